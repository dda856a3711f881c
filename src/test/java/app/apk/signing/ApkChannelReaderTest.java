/*
 * Robolectric tests that build a minimal ZIP with an APK Signing Block in a temporary file and
 * read the channel back through ApkChannelReader. They also expect a wrong magic to be rejected
 * and check that the stored install id is returned unchanged.
 */
package app.apk.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apk.channel.sdk.model.ApkFormatException;
import app.build.config.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // entries, APK Signing Block with one id-value pair, empty central directory, EOCD, comment
    private File writeApk(String channel, int commentLength, long magicLow) throws Exception {
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        // Each pair is an 8-byte length, a 4-byte id and the value; "hall-7" is 6 bytes, so this
        // gives 18.
        int pairsLength = 12 + value.length;
        // The block size counts the pairs, the trailing size copy and the 16-byte magic, but not
        // the leading size field: 18 + 24 = 42.
        long blockSize = pairsLength + 24;
        int entries = 64;
        int blockStart = entries;
        // The empty central directory starts where the EOCD does: 64 + 8 + 42 = 114 for "hall-7".
        int cdOffset = blockStart + 8 + (int) blockSize;
        ByteBuffer apk = ByteBuffer.allocate(cdOffset + 22 + commentLength).order(ByteOrder.LITTLE_ENDIAN);
        apk.position(blockStart);
        apk.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value);
        // magicLow fills the low eight bytes of the magic while the high eight stay fixed. The
        // test expects any other low half, such as 42, to be rejected.
        apk.putLong(blockSize).putLong(magicLow).putLong(3617552046287187010L);
        // EOCD fields: the signature; zero disk numbers, entry counts and directory size; then the
        // directory offset and the comment length.
        apk.putInt(0x06054b50).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0)
                .putInt(cdOffset).putShort((short) commentLength);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        return file;
    }

    private static String readChannel(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            ByteBuffer block = ApkChannelReader.readApkSigningBlock(file.getChannel()).buffer;
            // 0x71777777 is the id that writeApk stores the channel under.
            return StandardCharsets.UTF_8.decode(ApkChannelReader.parseIdValuePairs(block).get(0x71777777)).toString();
        }
    }

    @Test
    public void readsTheChannelFromTheSigningBlock() throws Exception {
        assertEquals("hall-7", readChannel(writeApk("hall-7", 0, 2334950737559900225L)));
        // a ZIP comment of 32 KiB or more: its length is an unsigned 16-bit field
        assertEquals("hall-8", readChannel(writeApk("hall-8", 40000, 2334950737559900225L)));
    }

    @Test(expected = ApkFormatException.class)
    public void aZipWithoutSigningBlockIsRejected() throws Exception {
        readChannel(writeApk("hall-7", 0, 42L));
    }

    @Test
    public void theStoredInstallIdIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ApkChannelReader.getOrCreateInstallId(context).isEmpty());
        // Stores install-1 in the prefs file and key the test expects the reader to use; both
        // calls below must then return it.
        context.getSharedPreferences(StringCipher.decode(""), 0).edit()
                .putString(StringCipher.decode(""), "install-1").commit();
        assertEquals("install-1", ApkChannelReader.getOrCreateInstallId(context));
        assertEquals("install-1", ApkChannelReader.getOrCreateInstallId(context));
    }
}

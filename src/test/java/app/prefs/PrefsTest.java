/*
 * Checks under Robolectric that the prefs helpers read back what they wrote. PrefsHelper stores
 * plain strings and answers the caller's default for absent keys. SecureStore and
 * PrefsWriter.writeEncrypted store text the plain reader does not return as written, yet
 * SecureStore.readString recovers it. PropertyReader takes a JVM system property first and
 * otherwise reads a file whose path is built from the key.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void plainAndEncryptedValuesAreReadBack() {
        Context ctx = RuntimeEnvironment.getApplication();
        PrefsHelper.putStrings(ctx, "plain", Collections.singletonMap("k", "v"));
        assertEquals("v", PrefsHelper.getString2(ctx, "plain", "k", ""));
        assertEquals("d", PrefsHelper.getString2(ctx, "plain", "none", "d"));

        SecureStore.writeString(ctx, "secure", "k", "secret");
        // The raw stored text differs from the value, so the encrypted write did not keep "secret"
        // as plain text.
        assertFalse("secret".equals(PrefsHelper.getString2(ctx, "secure", "k", "")));
        assertEquals("secret", SecureStore.readString(ctx, "secure", "k"));
        // PrefsWriter's output is readable by SecureStore.readString, so both writers use one
        // stored format.
        PrefsWriter.writeEncrypted(ctx, "secure", "k2", "other");
        assertEquals("other", SecureStore.readString(ctx, "secure", "k2"));
        assertNull(SecureStore.readString(ctx, "secure", "none"));
        // A blank prefs name answers null rather than throwing.
        assertNull(SecureStore.readString(ctx, " ", "k"));
    }

    @Test
    public void propertyIsTakenFromTheSystemThenFromItsFile() throws Exception {
        System.setProperty("device.test.property", "from-system");
        assertEquals("from-system", PropertyReader.readProperty("device.test.property"));
        // reading leaves the system property in place
        assertEquals("from-system", PropertyReader.readProperty("device.test.property"));

        // The file is looked up under the root folder: a key that is a path finds it.
        File file = folder.newFile("property");
        FileWriter w = new FileWriter(file);
        w.write("from-file\n");
        w.close();
        // Dropping the leading separator turns the absolute path into a relative key, e.g.
        // "/tmp/x/property" becomes "tmp/x/property", which the reader joins back onto the root
        // folder.
        String key = file.getAbsolutePath().substring(1);
        assertEquals("from-file", PropertyReader.readProperty(key));
        // With neither a system property nor a file, the answer is the empty string, not null.
        assertEquals("", PropertyReader.readProperty(key + "-missing"));
    }
}

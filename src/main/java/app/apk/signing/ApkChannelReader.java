/*
 * Finds the APK signing block by locating the ZIP end of central directory record, reading the
 * central directory offset from it, and checking the block's footer magic and both size fields. It
 * then splits that block's entries into id/value slices and pulls out the value stored under one
 * fixed id as a string. readChannelId drives this chain: readApkSigningBlock, then
 * parseIdValuePairs, then a lookup and decode. The class also offers a per-install identifier kept
 * in SharedPreferences and a random alphanumeric string generator.
 */
package app.apk.signing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.build.config.StringCipher;

import apk.channel.sdk.model.ApkFormatException;
import apk.channel.sdk.model.ApkSigningBlock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApkChannelReader {
    /**
     * Returns the whole signing block, including its leading size field and its 24-byte footer,
     * together with its file offset. It throws IOException when the file is too small or no end
     * record is found, and ApkFormatException when the block is malformed.
     */
    public static ApkSigningBlock<ByteBuffer, Long> readApkSigningBlock(FileChannel fileChannel) throws ApkFormatException, IOException {
        long size = fileChannel.size();
        if (size < 22) {
            throw new IOException(StringCipher.decode(""));
        }
        // The end of central directory record may be followed by a comment of up to 65535 bytes
        long maxEocdOffset = size - 22;
        // Every possible comment length is tried, from 0 up to this bound. For example, a
        // 1000-byte file with no comment has its record at 978. With a 10-byte comment, the
        // signature matches at i = 10, offset 968.
        long maxCommentLength = Math.min(maxEocdOffset, 65535L);
        int i = 0;
        while (true) {
            long commentLength = i;
            if (commentLength <= maxCommentLength) {
                long eocdOffset = maxEocdOffset - commentLength;
                ByteBuffer signatureBuffer = ByteBuffer.allocate(4);
                fileChannel.position(eocdOffset);
                fileChannel.read(signatureBuffer);
                signatureBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // End of central directory signature
                if (signatureBuffer.getInt(0) == 101010256) {
                    ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                    fileChannel.position(20 + eocdOffset);
                    fileChannel.read(commentLengthBuffer);
                    commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int storedCommentLength = commentLengthBuffer.getShort(0) & 0xFFFF;
                    // A signature match counts only if the record's own comment length equals the
                    // distance to end of file, which rejects stray signature bytes inside a
                    // comment.
                    if (storedCommentLength == i) {
                        ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
                        offsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // The size minus comment minus 6 is the record's offset plus 16, which is
                        // where the central directory offset field sits.
                        fileChannel.position((fileChannel.size() - storedCommentLength) - 6);
                        fileChannel.read(offsetBuffer);
                        // The field is read as a signed int, so an offset of 2^31 or more comes
                        // out negative and is rejected below.
                        long centralDirOffset = offsetBuffer.getInt(0);
                        if (centralDirOffset < 32) {
                            throw new ApkFormatException(StringCipher.decode("") + centralDirOffset);
                        }
                        // The block's 24-byte footer ends right where the central directory
                        // begins: an 8-byte size, then 16 bytes of magic.
                        fileChannel.position(centralDirOffset - 24);
                        ByteBuffer footer = ByteBuffer.allocate(24);
                        fileChannel.read(footer);
                        footer.order(ByteOrder.LITTLE_ENDIAN);
                        // Magic of the signing block footer
                        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                            throw new ApkFormatException(StringCipher.decode(""));
                        }
                        long footerBlockSize = footer.getLong(0);
                        // The upper bound keeps 8 + size within int range for the cast and
                        // allocation below.
                        if (footerBlockSize < footer.capacity() || footerBlockSize > 2147483639) {
                            throw new ApkFormatException(StringCipher.decode("") + footerBlockSize);
                        }
                        int totalSize = (int) (8 + footerBlockSize);
                        // The footer size excludes the block's own leading 8-byte size field,
                        // hence the extra 8. For example, a central directory at 5000 with a size
                        // of 1000 gives 1008 bytes, starting at 3992.
                        long blockOffset = centralDirOffset - totalSize;
                        if (blockOffset < 0) {
                            throw new ApkFormatException(StringCipher.decode("") + blockOffset);
                        }
                        fileChannel.position(blockOffset);
                        ByteBuffer block = ByteBuffer.allocate(totalSize);
                        fileChannel.read(block);
                        block.order(ByteOrder.LITTLE_ENDIAN);
                        long headerBlockSize = block.getLong(0);
                        // The leading size must repeat the footer's size, or the block is
                        // rejected.
                        if (headerBlockSize != footerBlockSize) {
                            throw new ApkFormatException(StringCipher.decode("") + headerBlockSize + StringCipher.decode("") + footerBlockSize);
                        }
                        return new ApkSigningBlock<>(block, blockOffset);
                    }
                }
                i++;
            } else {
                throw new IOException(StringCipher.decode(""));
            }
        }
    }

    /**
     * Expects the full block from readApkSigningBlock: an 8-byte size, then the pairs, then the
     * 24-byte footer. It returns each id mapped to a slice of its value, in file order. A repeated
     * id keeps only its last value. The caller's position and limit are restored on every exit.
     */
    public static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer byteBuffer) throws ApkFormatException {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringCipher.decode(""));
        }
        // This is the end of the pair region, just before the footer. The region itself starts at
        // 8, after the leading size.
        int capacity = byteBuffer.capacity() - 24;
        if (capacity < 8) {
            throw new IllegalArgumentException(StringCipher.decode("") + capacity + StringCipher.decode("") + 8);
        } else if (capacity <= byteBuffer.capacity()) {
            int limit = byteBuffer.limit();
            int position = byteBuffer.position();
            int i = 0;
            ByteBuffer pairs = null;
            try {
                ((Buffer) byteBuffer).position(0);
                ((Buffer) byteBuffer).limit(capacity);
                ((Buffer) byteBuffer).position(8);
                // The slice shares content with the block, so the value slices made from it do
                // too.
                pairs = byteBuffer.slice();
                pairs.order(byteBuffer.order());
                ((Buffer) byteBuffer).position(0);
                ((Buffer) byteBuffer).limit(limit);
                ((Buffer) byteBuffer).position(position);
                Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
                while (pairs.hasRemaining()) {
                    i++;
                    if (pairs.remaining() >= 8) {
                        // Each pair's 8-byte length counts the 4-byte id plus the value. For
                        // example, a length of 12 holds an id and an 8-byte value, and the next
                        // pair starts 12 bytes after the length field.
                        long pairLength = pairs.getLong();
                        if (pairLength < 4 || pairLength > Integer.MAX_VALUE) {
                            throw new ApkFormatException(StringCipher.decode("") + i + StringCipher.decode("") + pairLength);
                        }
                        int length = (int) pairLength;
                        int nextPairPosition = pairs.position() + length;
                        if (length <= pairs.remaining()) {
                            Integer id = pairs.getInt();
                            int valueLength = length - 4;
                            if (valueLength >= 0) {
                                int pairsLimit = pairs.limit();
                                int valueStart = pairs.position();
                                int valueEnd = valueStart + valueLength;
                                if (valueEnd < valueStart || valueEnd > pairsLimit) {
                                    throw new BufferUnderflowException();
                                }
                                ((Buffer) pairs).limit(valueEnd);
                                try {
                                    ByteBuffer value = pairs.slice();
                                    value.order(pairs.order());
                                    ((Buffer) pairs).position(valueEnd);
                                    ((Buffer) pairs).limit(pairsLimit);
                                    idValues.put(id, value);
                                    ((Buffer) pairs).position(nextPairPosition);
                                } catch (Throwable t) {
                                    ((Buffer) pairs).limit(pairsLimit);
                                    throw t;
                                }
                            } else {
                                throw new IllegalArgumentException(StringCipher.decode("") + valueLength);
                            }
                        } else {
                            throw new ApkFormatException(StringCipher.decode("") + i + StringCipher.decode("") + length + StringCipher.decode("") + pairs.remaining());
                        }
                    } else {
                        throw new ApkFormatException(StringCipher.decode("") + i);
                    }
                }
                return idValues;
            } finally {
                ((Buffer) byteBuffer).position(0);
                ((Buffer) byteBuffer).limit(limit);
                ((Buffer) byteBuffer).position(position);
            }
        } else {
            throw new IllegalArgumentException(StringCipher.decode("") + capacity + StringCipher.decode("") + byteBuffer.capacity());
        }
    }

    /**
     * Returns the stored identifier, or creates a UUID-based one with decode's pattern removed and
     * saves it. Being synchronized on the class, it stops concurrent first calls from each
     * generating a different id.
     */
    public static synchronized String getOrCreateInstallId(Context context) {
        String prefsName = StringCipher.decode("");
        String key = StringCipher.decode("");
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String id = null;
        if (sharedPreferences != null) {
            id = sharedPreferences.getString(key, null);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replaceAll(StringCipher.decode(""), "");
            String savePrefsName = StringCipher.decode("");
            String saveKey = StringCipher.decode("");
            // The new id is saved only when the save key is non-empty. apply writes
            // asynchronously, but the id is returned either way.
            if (!TextUtils.isEmpty(saveKey)) {
                SharedPreferences.Editor edit = context.getSharedPreferences(savePrefsName, Context.MODE_PRIVATE).edit();
                edit.putString(saveKey, id);
                edit.apply();
            }
        }
        return id;
    }

    /**
     * Each character is chosen uniformly among three kinds: an uppercase letter (codes 65 to 90),
     * a lowercase letter (97 to 122), or a single digit. A length of zero or less gives an empty
     * string.
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < length; index++) {
            int kind = random.nextInt(3);
            if (kind == 0) {
                sb.append((char) Math.round(Math.random() * 25.0d + 65.0d));
            } else if (kind == 1) {
                sb.append((char) Math.round(Math.random() * 25.0d + 97.0d));
            } else if (kind == 2) {
                sb.append(new Random().nextInt(10));
            }
        }
        return sb.toString();
    }

    /**
     * Returns null when the signing block cannot be read or parsed, or when it holds no entry for
     * the id below. Only ApkFormatException and IOException are turned into null here; any other
     * exception from parsing propagates.
     */
    public static String readChannelId(File file) {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        Map<Integer, ByteBuffer> map;
        String channel = null;
        try {
            randomAccessFile = new RandomAccessFile(file, StringCipher.decode(""));
            fileChannel = randomAccessFile.getChannel();
            // The block is fully read into memory before the channel closes, so using the map
            // after the finally block is sound.
            map = parseIdValuePairs(readApkSigningBlock(fileChannel).buffer);
        } catch (ApkFormatException e) {
            map = null;
        } catch (IOException e) {
            map = null;
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (map != null) {
            // ID of the channel entry in the signing block
            ByteBuffer byteBuffer = map.get(1903654775);
            if (byteBuffer != null) {
                // The block comes from ByteBuffer.allocate, so its slices are heap-backed and
                // array() is available. The slice's arrayOffset points to where the value starts
                // in the shared array.
                byte[] array = byteBuffer.array();
                int arrayOffset = byteBuffer.arrayOffset();
                byte[] bytes = Arrays.copyOfRange(array, byteBuffer.position() + arrayOffset, arrayOffset + byteBuffer.limit());
                try {
                    channel = new String(bytes, StringCipher.decode(""));
                } catch (UnsupportedEncodingException e) {
                    // A failed charset lookup is only printed, and null is returned.
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }
}

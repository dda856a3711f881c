package app.security.seed;

import android.os.Build;

import app.build.config.StringCipher;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * Seeds the platform random source on SDK 17 to 18 and installs a file-backed
 * {@link SecureRandom} provider on SDK 18 and below.
 */
public class SeedInstaller {

    private static final int MIN_SDK_LEVEL = 17;
    private static final int MAX_SDK_LEVEL = 18;
    private static final String SOURCE_NAME = StringCipher.decode("");
    private static boolean installed;

    /**
     * Runs the installation only once per process.
     */
    public static synchronized void ensureInstalled() throws InstallException {

        if (installed) {
            return;
        }

        try {
            seedViaReflection();
            registerProvider();
        } catch (Throwable ex) {
            throw new InstallException(ex);
        }

        installed = true;
    }

    /**
     * returns an array of seed bytes
     */
    public static byte[] getSeedBytes() {
        return buildSeedMaterial();
    }

    /**
     * On SDK 17 to 18 passes seed bytes to a platform method looked up by reflection,
     * then calls a second reflected method with the source name and 1024,
     * which must return 1024.
     */
    private static void seedViaReflection() {

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < MIN_SDK_LEVEL || sdkVersion > MAX_SDK_LEVEL) {
            return;
        }

        try {
            Class classSystem = Class.forName(StringCipher.decode(""));
            Method methodSetSeed = classSystem.getMethod(StringCipher.decode(""), byte[].class);
            byte[] buffer = buildSeedMaterial();
            methodSetSeed.invoke(null, (Object) buffer);
            Class classLib = Class.forName(StringCipher.decode(""));
            Method methodLoadSource = classLib.getMethod(StringCipher.decode(""), String.class, long.class);
            int result = (Integer) methodLoadSource.invoke(null, SOURCE_NAME, 1024);
            if (result != 1024) {
                throw new IOException(StringCipher.decode("") + result);
            }

        } catch (Exception ex) {
            throw new SecurityException(StringCipher.decode(""), ex);
        }
    }

    /**
     * On SDK 18 and below puts the {@link SeedProvider} first in the provider list
     * unless it already is, then checks that both the default {@link SecureRandom}
     * and the named algorithm come from it.
     */
    private static void registerProvider() throws SecurityException {

        if (Build.VERSION.SDK_INT > MAX_SDK_LEVEL) {
            return;
        }

        // make sure that a first position in providers list has the custom provider
        Provider[] providers = Security.getProviders(StringCipher.decode(""));
        if (providers == null || providers.length < 1 || !SeedProvider.class.equals(providers[0].getClass())) {
            Security.insertProviderAt(new SeedProvider(), 1);
        }

        // make sure the custom provider is available for SecureRandom
        SecureRandom secureRandom = new SecureRandom();
        if (!SeedProvider.class.equals(secureRandom.getProvider().getClass())) {
            throw new SecurityException(StringCipher.decode("") + secureRandom.getProvider().getClass());
        }

        // make sure the custom provider is available for the named algorithm
        try {
            secureRandom = SecureRandom.getInstance(StringCipher.decode(""));
        } catch (NoSuchAlgorithmException ex) {
            throw new SecurityException(StringCipher.decode(""), ex);
        }
        if (!SeedProvider.class.equals(secureRandom.getProvider().getClass())) {
            throw new SecurityException(StringCipher.decode("") + secureRandom.getProvider().getClass());
        }
    }

    /**
     * Collects the current time, process ids and build data.
     *
     * @return all bytes that can be used as seed material
     */
    private static byte[] buildSeedMaterial() {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeLong(System.currentTimeMillis());
            dos.writeLong(System.nanoTime());
            dos.writeInt(android.os.Process.myPid());
            dos.writeInt(android.os.Process.myUid());
            dos.write(fingerprintBytes());
            dos.close();
            return baos.toByteArray();
        } catch (IOException ex) {
            throw new SecurityException(StringCipher.decode(""), ex);
        }
    }

    /**
     * @return the bytes of android.os.Build.FINGERPRINT followed by
     * a Build field read by reflection
     */
    private static byte[] fingerprintBytes() {

        StringBuilder builder = new StringBuilder();
        String tmp = Build.FINGERPRINT;
        if (tmp != null) {
            builder.append(tmp);
        }

        tmp = readBuildField();
        if (tmp != null) {
            builder.append(tmp);
        }

        byte[] bytes = null;
        try {
            bytes = builder.toString().getBytes(StringCipher.decode(""));
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(StringCipher.decode(""));
        }
        return bytes;
    }

    /**
     * returns a static String field of android.os.Build obtained using reflection, or null on failure
     */
    private static String readBuildField() {
        try {
            Class buildClass = Build.class;
            Field field = buildClass.getField(StringCipher.decode(""));
            return (String) field.get(null);
        } catch (Exception ex) {
            return null;
        }
    }

    public static class InstallException extends RuntimeException {

        public InstallException(Throwable ex) {
            super(StringCipher.decode(""), ex);
        }
    }

    /**
     * {@link SecureRandom} provider backed by {@link SeedSpi}
     */
    public static class SeedProvider extends Provider {

        public SeedProvider() {

            super(StringCipher.decode(""),
                    1.0,
                    StringCipher.decode(""));

            put(StringCipher.decode(""),
                    SeedSpi.class.getName());

            put(StringCipher.decode(""),
                    StringCipher.decode(""));
        }
    }

    /**
     * {@link SecureRandomSpi} that reads random bytes from a shared file and writes seed bytes to it
     */
    public static class SeedSpi extends SecureRandomSpi {

        private final static Object lock = new Object();
        private final static File seedFile = new File(StringCipher.decode(""));
        private static DataInputStream input;
        private static OutputStream output;
        private boolean seeded;

        private DataInputStream openInput() {

            synchronized (lock) {

                if (input == null) {
                    try {
                        input = new DataInputStream(new FileInputStream(seedFile));
                    } catch (IOException ex) {
                        throw new SecurityException(StringCipher.decode("") + seedFile + StringCipher.decode(""), ex);
                    }
                }

                return input;
            }
        }

        private OutputStream openOutput() {

            synchronized (lock) {

                if (output == null) {
                    try {
                        output = new FileOutputStream(seedFile);
                    } catch (IOException ex) {
                        throw new SecurityException(StringCipher.decode("") + seedFile + StringCipher.decode(""), ex);
                    }
                }

                return output;
            }
        }

        @Override
        public byte[] engineGenerateSeed(int numBytes) {

            byte[] result = new byte[numBytes];
            engineNextBytes(result);
            return result;
        }

        @Override
        public void engineNextBytes(byte[] bytes) {

            if (!seeded) {
                engineSetSeed(getSeedBytes());
            }

            try {
                DataInputStream dataInputStream;
                synchronized (lock) {
                    dataInputStream = openInput();
                }
                synchronized (dataInputStream) {
                    dataInputStream.readFully(bytes);
                    return;
                }
            } catch (IOException e) {
                throw new SecurityException(StringCipher.decode("") + seedFile, e);
            }
        }

        @Override
        public void engineSetSeed(byte[] bytes) {

            try {
                OutputStream outputStream;
                synchronized (lock) {
                    outputStream = openOutput();
                }
                outputStream.write(bytes);
                outputStream.flush();
            } catch (Throwable e) {
                // seeding failures are ignored
            }
            seeded = true;
        }
    }
}

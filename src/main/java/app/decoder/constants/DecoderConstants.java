/*
 * Holds the decoder's fixed package-name string as a compile-time constant.
 */
package app.decoder.constants;

public final class DecoderConstants {
    public static final String PACKAGE_NAME = "com.conceivable.fsdecoder";
}

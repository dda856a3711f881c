/*
 * Holds two values of caller-chosen types in public final fields; the constructor sets both once
 * and nothing changes them afterwards.
 */
package apk.channel.sdk.model;

// The bytes of an APK Signing Block and its offset in the file.
public class ApkSigningBlock<A, B> {
    public final A buffer;
    public final B offset;

    public ApkSigningBlock(A buffer, B offset) {
        this.buffer = buffer;
        this.offset = offset;
    }
}

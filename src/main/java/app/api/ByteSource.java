/*
 * Supplies payload, header and footer bytes, where each read may throw ValidationException, and
 * has a separate release step.
 */
package app.api;

import app.errors.ValidationException;

public interface ByteSource {
    byte[] readPayload() throws ValidationException;

    byte[] readHeader() throws ValidationException;

    byte[] readFooter() throws ValidationException;

    void release();
}

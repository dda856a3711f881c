/*
 * An immutable holder of one string, set by the constructor and read through getBody.
 */
package app.net;

/**
 * A server answer: its body text.
 */
public class CodecEnvelope {
    private final String body;

    public CodecEnvelope(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

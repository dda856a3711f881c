/*
 * Mutable holder for decoder parameters: a plain bean whose fields are each read and written only
 * through a matching getter and setter pair. There is no validation, no default beyond Java's, and
 * no link between fields. Unset numeric fields read as zero, quote and separator read as the null
 * character, and enabled reads as false.
 */
package app.decoder.model;

public class DecoderSettings {
    private char quote;

    private double ratio;
    private double scale;

    private int count;
    private int length;
    private int index;
    private int offset;

    /**
     * Stored exactly as given; no unit or epoch is imposed here.
     */
    private long timestamp;

    private float weight;

    /**
     * Short fields hold -32768 to 32767, so callers passing int values must cast, and out-of-range
     * values wrap.
     */
    private short blockSize;
    private short priority;
    private short level;

    private char separator;
    private short codecId;

    private boolean enabled;

    /**
     * A signed byte: 0xFF cast into it reads back from getFlags as -1, so mask with 0xFF when
     * treating it as unsigned.
     */
    private byte flags;

    /** Getters and Setters */
    public char getSeparator() {
        return this.separator;
    }

    public char getQuote() {
        return this.quote;
    }

    public void setQuote(char quote) {
        this.quote = quote;
    }

    public short getBlockSize() {
        return this.blockSize;
    }

    public void setBlockSize(short blockSize) {
        this.blockSize = blockSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public double getRatio() {
        return this.ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public short getCodecId() {
        return this.codecId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public short getLevel() {
        return this.level;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

    public short getPriority() {
        return this.priority;
    }

    public double getScale() {
        return this.scale;
    }

    public float getWeight() {
        return this.weight;
    }

    public byte getFlags() {
        return this.flags;
    }

    public int getLength() {
        return this.length;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Any char is accepted, including one equal to quote; nothing keeps the two distinct.
     */
    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public void setCodecId(short codecId) {
        this.codecId = codecId;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }
}

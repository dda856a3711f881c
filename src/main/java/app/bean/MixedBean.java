/*
 * Mutable holder for sixteen values of mixed primitive and Object types, each behind a private
 * field with a matching getter and setter. Every setter overwrites its field with the argument as
 * given and does no validation, so unset numeric fields read as zero and unset Object fields read
 * as null.
 */
package app.bean;

public class MixedBean {

    private byte mode;
    private char symbol;
    private byte flags;
    private double weight;
    private float ratio;
    private short code;
    private double gain;
    private double offsetX;
    private double bias;
    private int count;
    private short level;
    private double scale;
    private long timestamp;
    /**
     * The two Object fields keep the reference they are given, so a later change to that object
     * through another reference is visible through getPayload or getAttachment.
     */
    private Object payload;
    private long duration;
    private Object attachment;

    public byte getMode() {
        return mode;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public void setBias(double bias) {
        this.bias = bias;
    }

    /**
     * Timestamp and duration are plain longs; nothing here ties them to a unit or checks that they
     * are non-negative.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public long getDuration() {
        return duration;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getBias() {
        return bias;
    }

    /**
     * Accepts any byte from -128 to 127; a caller converting a wider int wraps, for example (byte)
     * 200 becomes -56.
     */
    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public double getGain() {
        return gain;
    }

    public short getLevel() {
        return level;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public float getRatio() {
        return ratio;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public byte getFlags() {
        return flags;
    }

    public Object getPayload() {
        return payload;
    }

    public char getSymbol() {
        return symbol;
    }

    public int getCount() {
        return count;
    }

    public short getCode() {
        return code;
    }

    public double getScale() {
        return scale;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setCode(short code) {
        this.code = code;
    }
}

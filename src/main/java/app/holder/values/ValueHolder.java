/*
 * Stores thirteen independent fields, eleven primitive and two Object, each written by its own
 * setter and read back by its own getter. No value is validated or converted, and no field is
 * linked to another, so calls may come in any order and a field never set reads as its Java
 * default.
 */
package app.holder.values;

/**
 * Wrapper holding a collection of typed fields.
 */
public class ValueHolder {

    private double ratio;
    private long timestamp;
    private double weight;
    /**
     * A short holds -32768 to 32767, so a caller holding an int must cast before calling setLevel
     * and may wrap: (short) 70000 is stored and returned as 4464.
     */
    private short level;
    private int total;
    private float offset;
    private float scale;
    /**
     * Because flags is a signed byte, it reads back negative once the top bit is set:
     * setFlags((byte) 0x80) makes getFlags return -128, and getFlags() & 0xFF recovers 128.
     */
    private byte flags;
    private long sequence;
    private char separator;
    private char marker;
    /**
     * The setters for label and payload keep the exact reference passed, null included, so changes
     * made later through that object are visible via the getters.
     */
    private Object label;

    private Object payload;

    public ValueHolder() {
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getRatio() {
        return ratio;
    }

    public long getSequence() {
        return sequence;
    }

    public float getOffset() {
        return offset;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public float getScale() {
        return scale;
    }

    public byte getFlags() {
        return flags;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public short getLevel() {
        return level;
    }

    public void setMarker(char marker) {
        this.marker = marker;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getWeight() {
        return weight;
    }

    public char getMarker() {
        return marker;
    }

    public char getSeparator() {
        return separator;
    }

    public int getTotal() {
        return total;
    }

    public Object getPayload() {
        return payload;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}

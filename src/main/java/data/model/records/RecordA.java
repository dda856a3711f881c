/*
 * Holds a set of independent primitive and Object values behind plain getter and setter pairs,
 * with no validation, derived values or calls between members; each setter overwrites one field
 * and the matching getter reads it back unchanged.
 */
package data.model.records;

public class RecordA {
    private boolean enabled;
    private char symbol;
    private Object value;
    private byte code;
    private double ratio;
    private int count;
    private short size;
    private int index;
    private long timestamp;
    private long offset;
    private Object extra;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Stores the reference as given, null included; later changes made to that object through
     * another reference show through getValue.
     */
    public void setValue(Object v) {
        this.value = v;
    }

    public void setCode(byte b) {
        this.code = b;
    }

    public void setSize(short s) {
        this.size = s;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setRatio(double r) {
        this.ratio = r;
    }

    public void setTimestamp(long t) {
        this.timestamp = t;
    }

    public Object getExtra() {
        return this.extra;
    }

    public int getCount() {
        return this.count;
    }

    public void setSymbol(char c) {
        this.symbol = c;
    }

    public byte getCode() {
        return this.code;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public long getOffset() {
        return this.offset;
    }

    public double getRatio() {
        return this.ratio;
    }

    public short getSize() {
        return this.size;
    }

    public char getSymbol() {
        return this.symbol;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getIndex() {
        return this.index;
    }

    public Object getValue() {
        return this.value;
    }

    public void setExtra(Object o) {
        this.extra = o;
    }

    public void setCount(int i) {
        this.count = i;
    }
}

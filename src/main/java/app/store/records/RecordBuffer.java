/*
 * Stores twenty-four standalone settings behind plain accessors: numbers, chars, three booleans
 * and one Object. The boolean settings are read through is-prefixed methods in the JavaBeans
 * style. Each setter only assigns its own field and each getter only returns it, so no call
 * affects another field and their order does not matter.
 */
package app.store.records;

/**
 * Set of typed values with a getter and setter for each.
 */
public class RecordBuffer {

    /**
     * tag and mode are signed bytes, so setTag((byte) 200) stores -56 and getTag returns -56.
     */
    private byte tag;
    private int count;
    /**
     * attachment keeps the very reference handed to setAttachment, null included, without copying
     * it.
     */
    private Object attachment;
    private long stamp;
    /**
     * enabled, locked and dirty start false and are only stored and returned; no method here reads
     * them, so setLocked(true) does not stop later setters from changing other fields.
     */
    private boolean enabled;
    private double gain;
    private char code;
    private boolean locked;
    private boolean dirty;
    private float speed;

    /**
     * capacity, size and limit are separate ints with no checks between them: setCapacity(5)
     * followed by setSize(10) is accepted, and both read back as given.
     */
    private int capacity;
    private double precision;
    private short depth;
    private char kind;
    private int size;
    private byte mode;
    private double bias;
    private int limit;
    private short span;


    public RecordBuffer() {
    }

    public byte getMode() {
        return mode;
    }

    public short getSpan() {
        return span;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setKind(char kind) {
        this.kind = kind;
    }

    public void setBias(double bias) {
        this.bias = bias;
    }

    public Object getAttachment() {
        return attachment;
    }

    public boolean isDirty() {
        return dirty;
    }

    public short getRank() {
        return rank;
    }

    public long getStamp() {
        return stamp;
    }

    public int getBase() {
        return base;
    }

    public float getSpeed() {
        return speed;
    }

    public int getLimit() {
        return limit;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDepth(short depth) {
        this.depth = depth;
    }

    public void setSpan(short span) {
        this.span = span;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPrecision(double precision) {
        this.precision = precision;
    }

    public void setCode(char code) {
        this.code = code;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public short getDepth() {
        return depth;
    }

    public double getBias() {
        return bias;
    }

    public byte getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public double getPrecision() {
        return precision;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public void setTag(byte tag) {
        this.tag = tag;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public double getGain() {
        return gain;
    }

    public int getSize() {
        return size;
    }

    public short getStep() {
        return step;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public char getKind() {
        return kind;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public char getSymbol() {
        return symbol;
    }

    public void setStep(short step) {
        this.step = step;
    }

    public char getCode() {
        return code;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public void setBase(int base) {
        this.base = base;
    }

    /**
     * These fields sit after the methods that use them; Java resolves field names across the whole
     * class body, so their position changes nothing at run time.
     */
    private short rank;
    private int index;
    private int base;
    private char symbol;
    private short step;
}

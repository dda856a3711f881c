/*
 * Mutable value holder with thirty fields covering every primitive type plus five Object
 * references; each field has exactly one plain getter and one plain setter and no other logic.
 * Nothing is validated, computed or synchronized, so a value read back is exactly the last one
 * written from the same thread. A new instance holds Java defaults (zero, false, the zero
 * character or null) until set.
 */
package app.records;

public class TypedRecord {
    /**
     * Long fields hold the full 64-bit range; no setter narrows them, so any long round-trips
     * unchanged.
     */
    private long offset;
    private long size;
    private long anchor;
    private long base;
    private long timestamp;
    /**
     * Floating fields keep NaN and infinities as given; setRate and setScale take float, so a
     * double argument needs a cast that may lose precision.
     */
    private double weight;
    private double margin;
    private double limit;
    private double shift;
    private float rate;
    private float scale;
    private boolean enabled;
    private boolean visible;
    /**
     * Byte fields span -128 to 127; callers holding an int must cast, and (byte) 200 silently
     * becomes -56.
     */
    private byte flags;
    private byte kind;
    private byte mode;
    private byte level;
    private int count;
    private int total;
    private int index;
    /**
     * Short fields span -32768 to 32767, so (short) 40000 stored through setWindow or setStep
     * reads back as -25536.
     */
    private short window;
    private short step;
    /**
     * Char fields are unsigned 16-bit values from 0 to 65535 and start as the zero character.
     */
    private char marker;
    private char code;
    private char symbol;
    /**
     * Object fields store whatever reference the setter receives, null included, and the getter
     * returns that same reference, so changes made through it by any holder are visible to all.
     */
    private Object handle;
    private Object payload;
    private Object target;
    private Object source;
    private Object owner;

    /**
     * Getters and setters use no locking or volatile fields, so values written on one thread need
     * outside synchronization to be reliably seen on another.
     */
    public int getCount() {
        return count;
    }

    public long getAnchor() {
        return anchor;
    }

    public Object getPayload() {
        return payload;
    }

    public int getTotal() {
        return total;
    }

    public short getStep() {
        return step;
    }

    public float getScale() {
        return scale;
    }

    public byte getFlags() {
        return flags;
    }

    public double getWeight() {
        return weight;
    }

    public byte getKind() {
        return kind;
    }

    public double getShift() {
        return shift;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getMargin() {
        return margin;
    }

    public long getSize() {
        return size;
    }

    public Object getSource() {
        return source;
    }

    public long getBase() {
        return base;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIndex() {
        return index;
    }

    public float getRate() {
        return rate;
    }

    public short getWindow() {
        return window;
    }

    public double getLimit() {
        return limit;
    }

    public char getSymbol() {
        return symbol;
    }

    public byte getMode() {
        return mode;
    }

    public char getCode() {
        return code;
    }

    public byte getLevel() {
        return level;
    }

    public Object getTarget() {
        return target;
    }

    public Object getOwner() {
        return owner;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isVisible() {
        return visible;
    }

    public char getMarker() {
        return marker;
    }

    public Object getHandle() {
        return handle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public void setStep(short step) {
        this.step = step;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setCode(char code) {
        this.code = code;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setShift(double shift) {
        this.shift = shift;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setAnchor(long anchor) {
        this.anchor = anchor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWindow(short window) {
        this.window = window;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMarker(char marker) {
        this.marker = marker;
    }

    public void setHandle(Object handle) {
        this.handle = handle;
    }

    public void setBase(long base) {
        this.base = base;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }
}

/*
 * Groups a wide set of unrelated fields, each exposed through one getter and one setter that copy
 * the value straight in or out with no checks. Every field can be set in any order and read at any
 * time. Nothing is computed from another field and the class calls no other code, so callers own
 * any consistency between values.
 */
package data.model.records;

public class RecordB {
    private byte mode;
    /**
     * Kept as float, unlike the double fields, so a value set through setWeight keeps about seven
     * significant decimal digits; 0.1f reads back as 0.10000000149011612 once widened to double.
     */
    private float weight;
    private double scale;
    private boolean active;
    private short priority;
    private int length;
    private short rank;
    private Object target;
    private boolean visible;
    private byte level;
    private double factor;
    private int total;
    private short tier;
    private byte group;
    private Object handle;
    private long stamp;
    private boolean locked;
    private char marker;
    private byte sequence;
    private char label;
    private int bound;
    private short mask;
    private double threshold;
    private char prefix;
    private byte kind;
    private float density;
    private double limit;
    private double bias;
    private double norm;
    private char delimiter;

    /**
     * Takes a byte, so an int argument needs a cast that keeps only the low eight bits: (byte) 200
     * stores -56 and getLevel returns -56.
     */
    public void setLevel(byte b) {
        this.level = b;
    }

    public byte getSequence() {
        return this.sequence;
    }

    public double getBias() {
        return this.bias;
    }

    /**
     * Keeps the caller's reference rather than a copy, so getTarget returns that same object and
     * any later change to it is visible here; null is accepted.
     */
    public void setTarget(Object o) {
        this.target = o;
    }

    public void setHandle(Object o) {
        this.handle = o;
    }

    public char getPrefix() {
        return this.prefix;
    }

    public double getScale() {
        return this.scale;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public float getDensity() {
        return this.density;
    }

    public double getThreshold() {
        return this.threshold;
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public short getMask() {
        return this.mask;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public byte getKind() {
        return this.kind;
    }

    public int getTotal() {
        return this.total;
    }

    public void setLimit(double v) {
        this.limit = v;
    }

    public void setScale(double s) {
        this.scale = s;
    }

    public void setWeight(float f) {
        this.weight = f;
    }

    public void setLabel(char c) {
        this.label = c;
    }

    public void setTotal(int i) {
        this.total = i;
    }

    public void setSequence(byte b) {
        this.sequence = b;
    }

    public byte getMode() {
        return this.mode;
    }

    public double getLimit() {
        return this.limit;
    }

    public void setFactor(double v) {
        this.factor = v;
    }

    /**
     * Accepts only the short range -32768 to 32767; a cast such as (short) 40000 wraps to -25536
     * before it is stored.
     */
    public void setTier(short s) {
        this.tier = s;
    }

    public void setKind(byte b) {
        this.kind = b;
    }

    public void setBound(int i) {
        this.bound = i;
    }

    public char getDelimiter() {
        return this.delimiter;
    }

    public char getMarker() {
        return this.marker;
    }

    public Object getTarget() {
        return this.target;
    }

    public short getPriority() {
        return this.priority;
    }

    public long getStamp() {
        return this.stamp;
    }

    public char getLabel() {
        return this.label;
    }

    public double getFactor() {
        return this.factor;
    }

    public void setGroup(byte b) {
        this.group = b;
    }

    public double getNorm() {
        return this.norm;
    }

    public void setMask(short s) {
        this.mask = s;
    }

    public void setNorm(double v) {
        this.norm = v;
    }

    public void setThreshold(double v) {
        this.threshold = v;
    }

    public void setLength(int i) {
        this.length = i;
    }

    public int getBound() {
        return this.bound;
    }

    /**
     * Same float storage as weight; a double argument must be narrowed with a cast, and (float)
     * 1e40 becomes Infinity because it exceeds the float range.
     */
    public void setDensity(float f) {
        this.density = f;
    }

    public int getLength() {
        return this.length;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setBias(double v) {
        this.bias = v;
    }

    public Object getHandle() {
        return this.handle;
    }

    public void setPriority(short s) {
        this.priority = s;
    }

    public void setPrefix(char c) {
        this.prefix = c;
    }

    /**
     * Takes the full long range; no ordering against the existing stamp is checked, so an earlier
     * value simply replaces a later one.
     */
    public void setStamp(long l) {
        this.stamp = l;
    }

    public void setMode(byte b) {
        this.mode = b;
    }

    public void setRank(short s) {
        this.rank = s;
    }

    public short getTier() {
        return this.tier;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    public byte getGroup() {
        return this.group;
    }

    public void setDelimiter(char c) {
        this.delimiter = c;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Only records the flag; no setter in this class reads locked, so other fields remain writable
     * while it is true.
     */
    public void setLocked(boolean b) {
        this.locked = b;
    }

    public byte getLevel() {
        return this.level;
    }

    public void setMarker(char c) {
        this.marker = c;
    }

    public short getRank() {
        return this.rank;
    }
}

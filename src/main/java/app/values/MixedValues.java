/*
 * Holds a mutable set of unrelated values: numbers of several widths, characters, flags and three
 * untyped object references, each reached only through its own getter and setter pair. No
 * constructor is declared, so the implicit no-argument one leaves every field at its Java default
 * until a setter runs. Setters store their argument as given, with no checks and no effect on
 * other fields, so calls may come in any order and repeated calls simply overwrite. Because equals
 * and hashCode are inherited from Object, two instances holding identical values still compare
 * unequal.
 */
package app.values;

public class MixedValues {
    private long startTime;
    /**
     * Object fields start as null and keep whatever reference a caller sets; getPayload returns
     * that same reference, so changes made through it are seen by every holder of it.
     */
    private Object payload;
    private long endTime;
    /**
     * Short fields take -32768 to 32767; an int argument needs a cast that wraps, so (short) 40000
     * is stored as -25536.
     */
    private short width;
    private boolean visible;
    private double mass;
    private double radius;
    private int retries;
    private int order;
    private short height;
    private Object label;
    private char glyph;
    /**
     * Byte fields hold -128 to 127, so a cast such as (byte) 200 stores -56, which getKind then
     * returns.
     */
    private byte kind;
    private double bias;
    private short span;
    private float opacity;
    private long expiry;
    private int steps;
    private byte mask;
    private short shift;
    private Object owner;
    private char prefix;
    private char letter;
    private double angle;
    private char marker;
    private byte factor;
    private boolean locked;
    private byte parity;
    /**
     * Uses the get prefix for a boolean and returns false until setLocked(true) is called.
     */
    public boolean getLocked() {
        return locked;
    }
    public double getMass() {
        return mass;
    }
    public char getPrefix() {
        return prefix;
    }
    public Object getLabel() {
        return label;
    }
    public void setPayload(Object payload) {
        this.payload = payload;
    }
    public void setSpan(short span) {
        this.span = span;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public byte getParity() {
        return parity;
    }
    public void setKind(byte kind) {
        this.kind = kind;
    }
    public short getHeight() {
        return height;
    }
    public void setGlyph(char glyph) {
        this.glyph = glyph;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    public Object getOwner() {
        return owner;
    }
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
    public boolean getVisible() {
        return visible;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public void setAngle(double angle) {
        this.angle = angle;
    }
    public void setRadius(double radius) {
        this.radius = radius;
    }
    public byte getFactor() {
        return factor;
    }
    public double getRadius() {
        return radius;
    }
    public short getSpan() {
        return span;
    }
    public int getSteps() {
        return steps;
    }
    public Object getPayload() {
        return payload;
    }
    public void setShift(short shift) {
        this.shift = shift;
    }
    public double getAngle() {
        return angle;
    }
    public void setMask(byte mask) {
        this.mask = mask;
    }
    public int getOrder() {
        return order;
    }
    public void setLetter(char letter) {
        this.letter = letter;
    }
    public void setFactor(byte factor) {
        this.factor = factor;
    }
    public float getOpacity() {
        return opacity;
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    public void setPrefix(char prefix) {
        this.prefix = prefix;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setHeight(short height) {
        this.height = height;
    }
    public void setSteps(int steps) {
        this.steps = steps;
    }
    public byte getMask() {
        return mask;
    }
    public void setRetries(int retries) {
        this.retries = retries;
    }
    public double getBias() {
        return bias;
    }
    public void setMass(double mass) {
        this.mass = mass;
    }
    public int getRetries() {
        return retries;
    }
    public short getWidth() {
        return width;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }
    public char getMarker() {
        return marker;
    }
    public void setBias(double bias) {
        this.bias = bias;
    }
    public byte getKind() {
        return kind;
    }
    public void setParity(byte parity) {
        this.parity = parity;
    }
    public void setMarker(char marker) {
        this.marker = marker;
    }
    public void setWidth(short width) {
        this.width = width;
    }
    public char getGlyph() {
        return glyph;
    }
    public void setOwner(Object owner) {
        this.owner = owner;
    }
    public short getShift() {
        return shift;
    }
    public void setLabel(Object label) {
        this.label = label;
    }
    public char getLetter() {
        return letter;
    }
    /**
     * Returns the stored long unchanged; it is 0 until setExpiry runs, and nothing here compares
     * it with startTime or endTime.
     */
    public long getExpiry() {
        return expiry;
    }
}

/*
 * Keeps twenty-two independent values behind a matching getter and setter for each, which copy the
 * value in or out unchanged. The values are chars, a short, an int, bytes, floats, doubles, a long
 * and three Object references. No method reads more than one field, so nothing ties, for example,
 * radius to volume, and calls may be made in any order.
 */
package app.store.records;

/**
 * Composite tuple mixing scalar primitives with object references.
 */
public class MixedRecord {

    private char initial;
    /**
     * setRevision takes a short, so a counter kept as an int must be cast and wraps past 32767:
     * (short) 40000 stores -25536.
     */
    private short revision;
    private double radius;
    private char grade;
    private double volume;
    /**
     * extra, note and body hold whatever reference their setters receive, null included; no copy
     * is taken, so later edits to the object show through the getters.
     */
    private Object extra;
    private double margin;
    private double quality;
    private double drift;

    private double ceiling;
    private Object note;
    private int rung;
    /**
     * Float fields keep about seven significant digits: setStrength(0.1f) widened back to double
     * reads 0.10000000149011612, so equality checks against double literals can fail.
     */
    private float strength;
    private float friction;
    /**
     * mask is a signed byte: setMask((byte) 0xFF) makes getMask return -1, and getMask() & 0xFF
     * gives 255 when the bits are wanted as an unsigned number.
     */
    private byte mask;
    private long generation;
    private char prefix;
    private Object body;
    private float density;
    private char suffix;
    private float pressure;
    private byte phase;


    public MixedRecord() {
    }

    public int getRung() {
        return rung;
    }

    public float getStrength() {
        return strength;
    }

    public void setRevision(short revision) {
        this.revision = revision;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getVolume() {
        return volume;
    }

    public double getCeiling() {
        return ceiling;
    }

    public short getRevision() {
        return revision;
    }

    public float getDensity() {
        return density;
    }

    public long getGeneration() {
        return generation;
    }

    public float getFriction() {
        return friction;
    }

    public void setRung(int rung) {
        this.rung = rung;
    }

    public void setGrade(char grade) {
        this.grade = grade;
    }

    public void setQuality(double quality) {
        this.quality = quality;
    }

    public void setDrift(double drift) {
        this.drift = drift;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setPhase(byte phase) {
        this.phase = phase;
    }

    public double getRadius() {
        return radius;
    }

    public double getDrift() {
        return drift;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public float getPressure() {
        return pressure;
    }

    public char getInitial() {
        return initial;
    }

    public char getGrade() {
        return grade;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setSuffix(char suffix) {
        this.suffix = suffix;
    }

    public byte getPhase() {
        return phase;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setCeiling(double ceiling) {
        this.ceiling = ceiling;
    }

    public double getMargin() {
        return margin;
    }

    public Object getNote() {
        return note;
    }

    public Object getExtra() {
        return extra;
    }

    public byte getMask() {
        return mask;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public double getQuality() {
        return quality;
    }

    public Object getBody() {
        return body;
    }

    public void setGeneration(long generation) {
        this.generation = generation;
    }

    public char getPrefix() {
        return prefix;
    }

    public void setMask(byte mask) {
        this.mask = mask;
    }

    public char getSuffix() {
        return suffix;
    }

    public void setPrefix(char prefix) {
        this.prefix = prefix;
    }

    public void setInitial(char initial) {
        this.initial = initial;
    }
}

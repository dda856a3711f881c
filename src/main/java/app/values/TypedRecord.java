/*
 * Keeps a mutable record of longs, small counters, characters, flags, measurements and four
 * untyped object references, each exposed through a matching getter and setter. State lives only
 * in these fields, with no derived values and no coupling between them, so setters may be called
 * in any order and each overwrites only its own field. Object fields are stored and returned by
 * reference without copying or type checks, so a caller must cast what getNode, getTag, getExtra
 * or getAttachment return to the type that was put in.
 */
package app.values;

public class TypedRecord {
    private long window;
    private Object extra;
    private char alpha;
    private double mean;
    private Object node;
    private float heat;
    private char token;
    private Object tag;
    private long epoch;
    private byte bucket;
    /**
     * Port is a short, so values above 32767 cannot be stored directly; (short) 65535 is kept as
     * -1, and a caller needing the unsigned number can recover it with getPort() & 0xFFFF.
     */
    private short port;
    private float volume;
    private byte severity;
    private Object attachment;
    private char unit;
    /**
     * Nibble holds a full byte and nothing masks it to four bits, so setNibble((byte) 0x1F) keeps
     * 31.
     */
    private byte nibble;
    /**
     * Dirty and active start false and change only through their own setters; no other setter
     * marks the record dirty.
     */
    private boolean dirty;
    private float pressure;
    private char grade;
    private long stamp;
    private boolean active;
    private short group;
    private double distance;
    private long period;
    private byte channel;
    private char sigil;
    public short getGroup() {
        return group;
    }
    public void setWindow(long window) {
        this.window = window;
    }
    public void setToken(char token) {
        this.token = token;
    }
    public Object getNode() {
        return node;
    }
    public boolean getDirty() {
        return dirty;
    }
    public char getUnit() {
        return unit;
    }
    public void setNibble(byte nibble) {
        this.nibble = nibble;
    }
    public void setGroup(short group) {
        this.group = group;
    }
    public void setBucket(byte bucket) {
        this.bucket = bucket;
    }
    public Object getAttachment() {
        return attachment;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public void setExtra(Object extra) {
        this.extra = extra;
    }
    public long getPeriod() {
        return period;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }
    /**
     * Stores the reference as given, null included; any earlier reference is simply dropped from
     * this record.
     */
    public void setNode(Object node) {
        this.node = node;
    }
    public void setEpoch(long epoch) {
        this.epoch = epoch;
    }
    public boolean getActive() {
        return active;
    }
    public void setMean(double mean) {
        this.mean = mean;
    }
    public float getHeat() {
        return heat;
    }
    public long getEpoch() {
        return epoch;
    }
    public char getAlpha() {
        return alpha;
    }
    public void setPressure(float pressure) {
        this.pressure = pressure;
    }
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    public byte getSeverity() {
        return severity;
    }
    public char getToken() {
        return token;
    }
    public void setSigil(char sigil) {
        this.sigil = sigil;
    }
    public void setTag(Object tag) {
        this.tag = tag;
    }
    public byte getNibble() {
        return nibble;
    }
    public char getGrade() {
        return grade;
    }
    public long getWindow() {
        return window;
    }
    public float getVolume() {
        return volume;
    }
    public void setPort(short port) {
        this.port = port;
    }
    public byte getBucket() {
        return bucket;
    }
    public short getPort() {
        return port;
    }
    public double getMean() {
        return mean;
    }
    public void setVolume(float volume) {
        this.volume = volume;
    }
    public Object getExtra() {
        return extra;
    }
    public void setPeriod(long period) {
        this.period = period;
    }
    public double getDistance() {
        return distance;
    }
    public void setGrade(char grade) {
        this.grade = grade;
    }
    public void setAlpha(char alpha) {
        this.alpha = alpha;
    }
    public long getStamp() {
        return stamp;
    }
    public Object getTag() {
        return tag;
    }
    public void setSeverity(byte severity) {
        this.severity = severity;
    }
    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
    public void setHeat(float heat) {
        this.heat = heat;
    }
    public byte getChannel() {
        return channel;
    }
    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }
    public void setUnit(char unit) {
        this.unit = unit;
    }
    public void setChannel(byte channel) {
        this.channel = channel;
    }
    public char getSigil() {
        return sigil;
    }
    /**
     * Returns 0.0f on a new instance; a double passed through setPressure must be cast first,
     * which rounds it to float precision.
     */
    public float getPressure() {
        return pressure;
    }
}

/*
 * Carries independent values through matching getter and setter pairs that store and return each
 * field without checks or side effects, so state changes only through direct setter calls. Flags
 * like dirty, closed and ready are plain booleans: setting one changes no other field, and no
 * method refuses to run because of them.
 */
package data.model.records;

public class RecordC {
    private double amount;
    private Object source;
    private Object output;
    private byte flags;
    private char letter;
    private boolean dirty;
    private double speed;
    private Object buffer;
    private Object queue;
    private Object config;
    /**
     * The only float field here, so a double argument to setTolerance needs a cast and keeps about
     * seven significant digits.
     */
    private float tolerance;
    private int retries;
    private boolean closed;
    private char separator;
    private byte tag;
    private short span;
    private Object holder;
    private long duration;
    private byte version;
    private short serial;
    private byte phase;
    private double velocity;
    private boolean ready;
    private char terminator;

    public byte getVersion() {
        return this.version;
    }

    public float getTolerance() {
        return this.tolerance;
    }

    public void setVersion(byte b) {
        this.version = b;
    }

    public void setReady(boolean b) {
        this.ready = b;
    }

    public void setPhase(byte b) {
        this.phase = b;
    }

    public Object getOutput() {
        return this.output;
    }

    public Object getQueue() {
        return this.queue;
    }

    public short getSpan() {
        return this.span;
    }

    public int getRetries() {
        return this.retries;
    }

    public double getVelocity() {
        return this.velocity;
    }

    public short getSerial() {
        return this.serial;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setSerial(short s) {
        this.serial = s;
    }

    public void setTag(byte b) {
        this.tag = b;
    }

    public void setTolerance(float f) {
        this.tolerance = f;
    }

    public void setSeparator(char c) {
        this.separator = c;
    }

    public void setDuration(long l) {
        this.duration = l;
    }

    public void setDirty(boolean b) {
        this.dirty = b;
    }

    /**
     * Stores the reference itself, so the caller and this record share the same buffer object;
     * getBuffer returns it unchanged and null passes through.
     */
    public void setBuffer(Object o) {
        this.buffer = o;
    }

    public void setConfig(Object o) {
        this.config = o;
    }

    public double getAmount() {
        return this.amount;
    }

    public Object getConfig() {
        return this.config;
    }

    public void setAmount(double v) {
        this.amount = v;
    }

    public byte getTag() {
        return this.tag;
    }

    public byte getPhase() {
        return this.phase;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public byte getFlags() {
        return this.flags;
    }

    /**
     * Any int is accepted, including negative values; nothing here increments or bounds the count.
     */
    public void setRetries(int i) {
        this.retries = i;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Stores all eight bits of the byte as given; no bits are masked or combined with the earlier
     * value, so each call replaces every bit.
     */
    public void setFlags(byte b) {
        this.flags = b;
    }

    public void setSource(Object o) {
        this.source = o;
    }

    public void setClosed(boolean b) {
        this.closed = b;
    }

    public void setSpeed(double v) {
        this.speed = v;
    }

    public char getSeparator() {
        return this.separator;
    }

    public long getDuration() {
        return this.duration;
    }

    public Object getHolder() {
        return this.holder;
    }

    public char getLetter() {
        return this.letter;
    }

    public void setOutput(Object o) {
        this.output = o;
    }

    public void setLetter(char c) {
        this.letter = c;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void setQueue(Object o) {
        this.queue = o;
    }

    public char getTerminator() {
        return this.terminator;
    }

    public void setTerminator(char c) {
        this.terminator = c;
    }

    public Object getSource() {
        return this.source;
    }

    public void setHolder(Object o) {
        this.holder = o;
    }

    public Object getBuffer() {
        return this.buffer;
    }

    /**
     * Narrow short storage: a cast such as (short) 70000 keeps the low sixteen bits and stores
     * 4464.
     */
    public void setSpan(short s) {
        this.span = s;
    }

    public void setVelocity(double v) {
        this.velocity = v;
    }
}

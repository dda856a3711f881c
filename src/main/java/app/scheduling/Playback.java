/*
 * Mutable holder of seventeen fields (two long, one double, four float, two short, one char, two
 * byte, two boolean, three Object), each with one plain getter and one plain setter and no other
 * behaviour. Values are stored exactly as passed, with no range checks or derived state, and a new
 * instance starts at Java defaults: zero, false or null.
 */
package app.scheduling;

public class Playback {
    private long epoch;
    private long duration;
    private double precision;
    private float bias;
    private float gain;
    private float height;
    private float pitch;
    /**
     * width and period take short arguments, so an int such as 70000 must be cast and wraps to
     * 4464.
     */
    private short width;
    private short period;
    private char glyph;
    /**
     * channel and band are signed bytes; (byte) 255 is stored and returned as -1.
     */
    private byte channel;
    private byte band;
    private boolean ready;
    private boolean locked;
    /**
     * The three Object fields keep the caller's reference itself, null allowed, rather than a
     * copy.
     */
    private Object listener;
    private Object sink;
    private Object cursor;

    /**
     * No accessor synchronizes, so sharing one instance across threads needs outside locking.
     */
    public double getPrecision() {
        return precision;
    }

    public void setCursor(Object cursor) {
        this.cursor = cursor;
    }

    public void setGlyph(char glyph) {
        this.glyph = glyph;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public long getEpoch() {
        return epoch;
    }

    public Object getSink() {
        return sink;
    }

    public byte getBand() {
        return band;
    }

    public float getHeight() {
        return height;
    }

    public boolean isReady() {
        return ready;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSink(Object sink) {
        this.sink = sink;
    }

    public void setPrecision(double precision) {
        this.precision = precision;
    }

    public float getPitch() {
        return pitch;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setBand(byte band) {
        this.band = band;
    }

    public short getPeriod() {
        return period;
    }

    public void setPeriod(short period) {
        this.period = period;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public Object getListener() {
        return listener;
    }

    public float getBias() {
        return bias;
    }

    public byte getChannel() {
        return channel;
    }

    public float getGain() {
        return gain;
    }

    public long getDuration() {
        return duration;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public Object getCursor() {
        return cursor;
    }

    public char getGlyph() {
        return glyph;
    }

    public short getWidth() {
        return width;
    }

    public void setEpoch(long epoch) {
        this.epoch = epoch;
    }

    public void setBias(float bias) {
        this.bias = bias;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}

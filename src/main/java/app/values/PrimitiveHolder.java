/*
 * Holds 15 primitive values, each read and written through its own getter and setter pair. The
 * setters store the argument unchanged, and no field is derived from or checked against another.
 * Until set, every number is zero and active and enabled are false.
 */
package app.values;

public class PrimitiveHolder {

    private int count;

    private int size;

    private long offset;

    private long deadline;

    /**
     * start, end, offset and deadline are separate longs, and setting one never adjusts another. A
     * caller that needs end at or after start must keep that order itself.
     */
    private long start;

    private long end;

    private boolean active;

    private boolean enabled;

    /**
     * span is a short, so (short) 70000 passed to setSpan wraps to 4464.
     */
    private short span;

    private float height;

    private float rate;

    private float speed;

    private float velocity;

    /**
     * code is a signed byte, so setCode((byte) 255) stores -1, and getCode returns -1.
     */
    private byte code;

    private int index;

    public short getSpan() {
        return span;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getEnd() {
        return end;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public byte getCode() {
        return code;
    }

    public long getOffset() {
        return offset;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setSpan(short span) {
        this.span = span;
    }

    public int getSize() {
        return size;
    }

    public float getRate() {
        return rate;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getHeight() {
        return height;
    }

    public int getCount() {
        return count;
    }

    public long getStart() {
        return start;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getVelocity() {
        return velocity;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Any float is kept as given, including a negative, NaN or infinite velocity.
     */
    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}

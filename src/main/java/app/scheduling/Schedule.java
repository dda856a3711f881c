/*
 * Mutable holder of thirteen fields, each with one plain getter and setter and no logic between
 * them. Nothing checks ranges or keeps fields consistent with each other, so stamp, ticks and
 * bound, for example, may be set in any relation.
 */
package app.scheduling;

public class Schedule {
    private long stamp;
    private long ticks;
    private long bound;
    private int depth;
    private int rank;
    private int slot;
    private boolean active;
    /**
     * tag is a signed byte, so values above 127 wrap negative once cast.
     */
    private byte tag;
    private float ratio;
    /**
     * priority, span and stride are shorts; (short) 33000 reads back as -32536.
     */
    private short priority;
    private short span;
    private short stride;
    /**
     * data holds the reference as given, null allowed; getData returns that same object, not a
     * copy.
     */
    private Object data;

    /**
     * Setters and getters are unsynchronized, so cross-thread use needs outside locking.
     */
    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }

    public void setSpan(short span) {
        this.span = span;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStride(short stride) {
        this.stride = stride;
    }

    public int getRank() {
        return rank;
    }

    public boolean isActive() {
        return active;
    }

    public float getRatio() {
        return ratio;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Object getData() {
        return data;
    }

    public int getDepth() {
        return depth;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public byte getTag() {
        return tag;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

    public void setBound(long bound) {
        this.bound = bound;
    }

    public long getBound() {
        return bound;
    }

    public long getStamp() {
        return stamp;
    }

    public int getSlot() {
        return slot;
    }

    public short getPriority() {
        return priority;
    }

    public short getSpan() {
        return span;
    }

    public short getStride() {
        return stride;
    }

    public long getTicks() {
        return ticks;
    }

    public void setTag(byte tag) {
        this.tag = tag;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}

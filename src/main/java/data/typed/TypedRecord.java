package data.typed;

public class TypedRecord {

    /**
     * Offset is typed Object rather than numeric, so any type may be stored and callers must cast
     * its value on read.
     */
    private Object offset;
    private double payload;
    private char marker;
    private Object owner;
    private long duration;
    private int count;
    private byte mode;
    private boolean visible;
    private Object source;
    private byte level;
    private long epoch;
    private boolean enabled;
    private short priority;
    private long span;
    /**
     * The handler is only stored and returned, and nothing in this class invokes it.
     */
    private Object handler;
    private int index;
    private Object target;
    private boolean locked;
    /**
     * Rank and priority are shorts, so setRank((short) 40000) stores -25536.
     */
    private short rank;
    private long deadline;
    private float scale;
    private char code;
    /**
     * Flags is a signed byte, so a value with the top bit set reads back negative: setFlags((byte)
     * 0x80) makes getFlags return -128, and masking with & 0xFF recovers 128.
     */
    private byte flags;

    // getters / setters
    
    public Object getOffset() { return offset; }
    public void setOffset(Object val) { offset = val; }
    public double getPayload() { return payload; }
    public void setPayload(double val) { payload = val; }
    public char getMarker() { return marker; }
    public void setMarker(char val) { marker = val; }
    public Object getOwner() { return owner; }
    public void setOwner(Object val) { owner = val; }
    public long getDuration() { return duration; }
    public void setDuration(long val) { duration = val; }
    public int getCount() { return count; }
    public void setCount(int val) { count = val; }
    public byte getMode() { return mode; }
    public void setMode(byte val) { mode = val; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean val) { visible = val; }
    public Object getSource() { return source; }
    public void setSource(Object val) { source = val; }
    public byte getLevel() { return level; }
    public void setLevel(byte val) { level = val; }
    public long getEpoch() { return epoch; }
    public void setEpoch(long val) { epoch = val; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean val) { enabled = val; }
    public short getPriority() { return priority; }
    public void setPriority(short val) { priority = val; }
    public long getSpan() { return span; }
    public void setSpan(long val) { span = val; }
    public Object getHandler() { return handler; }
    public void setHandler(Object val) { handler = val; }
    public int getIndex() { return index; }
    public void setIndex(int val) { index = val; }
    public Object getTarget() { return target; }
    public void setTarget(Object val) { target = val; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean val) { locked = val; }
    public short getRank() { return rank; }
    public void setRank(short val) { rank = val; }
    public long getDeadline() { return deadline; }
    public void setDeadline(long val) { deadline = val; }
    public float getScale() { return scale; }
    public void setScale(float val) { scale = val; }
    public char getCode() { return code; }
    public void setCode(char val) { code = val; }
    public byte getFlags() { return flags; }
    public void setFlags(byte val) { flags = val; }
}

package data.secondary;

public class TertiaryRecord {

    private byte tag;
    private long expiry;
    private char quote;
    private boolean hidden;
    private char delimiter;
    /**
     * A short holds -32768 to 32767, and larger values wrap when cast, so setSequence((short)
     * 32768) stores -32768 rather than failing.
     */
    private short sequence;
    private int lines;
    private byte bits;
    private float tolerance;
    /**
     * Context and buffer are held by reference with no copying, so changes the caller makes to the
     * object after the set are visible through the getter.
     */
    private Object context;
    private long startTime;
    private char prefix;
    private boolean ready;
    private double elapsed;
    private int height;
    private char escape;
    /**
     * Unlike the byte, short and int fields, long fields such as totalBytes and anchor accept any
     * 64-bit value without a cast.
     */
    private long totalBytes;
    private short width;
    private byte mask;
    private long anchor;
    private float rate;
    private Object buffer;
    private byte version;
    /**
     * A double here, whereas SecondaryRecord declares limit as a float, so moving this value there
     * needs an explicit (float) cast and may lose precision.
     */
    private double limit;
    private boolean dirty;
    private byte step;
    private boolean strict;
    private boolean cached;
    private short depth;
    private boolean cancelled;

    // getters / setters
    
    public byte getTag() { return tag; }
    public void setTag(byte val) { tag = val; }
    public long getExpiry() { return expiry; }
    public void setExpiry(long val) { expiry = val; }
    public char getQuote() { return quote; }
    public void setQuote(char val) { quote = val; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean val) { hidden = val; }
    public char getDelimiter() { return delimiter; }
    public void setDelimiter(char val) { delimiter = val; }
    public short getSequence() { return sequence; }
    public void setSequence(short val) { sequence = val; }
    public int getLines() { return lines; }
    public void setLines(int val) { lines = val; }
    public byte getBits() { return bits; }
    public void setBits(byte val) { bits = val; }
    public float getTolerance() { return tolerance; }
    public void setTolerance(float val) { tolerance = val; }
    public Object getContext() { return context; }
    public void setContext(Object val) { context = val; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long val) { startTime = val; }
    public char getPrefix() { return prefix; }
    public void setPrefix(char val) { prefix = val; }
    public boolean isReady() { return ready; }
    public void setReady(boolean val) { ready = val; }
    public double getElapsed() { return elapsed; }
    public void setElapsed(double val) { elapsed = val; }
    public int getHeight() { return height; }
    public void setHeight(int val) { height = val; }
    public char getEscape() { return escape; }
    public void setEscape(char val) { escape = val; }
    public long getTotalBytes() { return totalBytes; }
    public void setTotalBytes(long val) { totalBytes = val; }
    public short getWidth() { return width; }
    public void setWidth(short val) { width = val; }
    public byte getMask() { return mask; }
    public void setMask(byte val) { mask = val; }
    public long getAnchor() { return anchor; }
    public void setAnchor(long val) { anchor = val; }
    public float getRate() { return rate; }
    public void setRate(float val) { rate = val; }
    public Object getBuffer() { return buffer; }
    public void setBuffer(Object val) { buffer = val; }
    public byte getVersion() { return version; }
    public void setVersion(byte val) { version = val; }
    public double getLimit() { return limit; }
    public void setLimit(double val) { limit = val; }
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean val) { dirty = val; }
    public byte getStep() { return step; }
    public void setStep(byte val) { step = val; }
    /**
     * The only boolean read through a get- prefix rather than is-, so anything locating accessors
     * by name must ask for getStrict.
     */
    public boolean getStrict() { return strict; }
    public void setStrict(boolean val) { strict = val; }
    public boolean isCached() { return cached; }
    public void setCached(boolean val) { cached = val; }
    public short getDepth() { return depth; }
    public void setDepth(short val) { depth = val; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean val) { cancelled = val; }
}

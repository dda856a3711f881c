package data.secondary;

public class SecondaryRecord {

    /**
     * Stored by reference, so getLabel returns the same object passed to setLabel, and changes
     * made through either reference are seen by both.
     */
    private Object label;
    private float threshold;
    private int capacity;
    private char separator;
    private int retries;
    private double mass;
    private float gain;
    private boolean paused;
    private long timestamp;
    private boolean active;
    private short group;
    private int position;
    /**
     * A byte spans -128 to 127 and callers must cast, so setLevel((byte) 200) stores -56 and
     * getLevel returns -56.
     */
    private byte level;
    /**
     * Declared float here, while TertiaryRecord keeps its own limit as a double.
     */
    private float limit;
    private double fraction;
    private boolean open;

    // getters / setters
    
    public Object getLabel() { return label; }
    public void setLabel(Object val) { label = val; }
    public float getThreshold() { return threshold; }
    public void setThreshold(float val) { threshold = val; }
    public int getCapacity() { return capacity; }
    public void setCapacity(int val) { capacity = val; }
    public char getSeparator() { return separator; }
    public void setSeparator(char val) { separator = val; }
    public int getRetries() { return retries; }
    public void setRetries(int val) { retries = val; }
    public double getMass() { return mass; }
    public void setMass(double val) { mass = val; }
    public float getGain() { return gain; }
    public void setGain(float val) { gain = val; }
    public boolean isPaused() { return paused; }
    public void setPaused(boolean val) { paused = val; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long val) { timestamp = val; }
    public boolean isActive() { return active; }
    public void setActive(boolean val) { active = val; }
    public short getGroup() { return group; }
    public void setGroup(short val) { group = val; }
    public int getPosition() { return position; }
    public void setPosition(int val) { position = val; }
    public byte getLevel() { return level; }
    public void setLevel(byte val) { level = val; }
    public float getLimit() { return limit; }
    public void setLimit(float val) { limit = val; }
    public double getFraction() { return fraction; }
    public void setFraction(double val) { fraction = val; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean val) { open = val; }
}

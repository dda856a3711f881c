package app.values;

public class PrimitiveBean {
    /**
     * Int fields hold -2147483648 to 2147483647; a caller that adds one to getCount() at the top
     * of that range wraps to the minimum before setCount stores it.
     */
    private int count;
    private int size;
    private long timestamp;
    private double ratio;
    private boolean enabled;
    private short code;
    /**
     * Symbol and initial are single UTF-16 code units, so a character outside the Basic
     * Multilingual Plane cannot fit in one of them.
     */
    private char symbol;
    private int index;
    private int total;
    private long counter;
    private double weight;
    /**
     * Byte fields such as checksum and mode span -128 to 127, so a value computed as an int must
     * be narrowed; for example, (byte) 255 is stored as -1.
     */
    private byte checksum;
    private byte level;
    private double delta;
    private short rank;
    private long deadline;
    private char initial;
    private int offset;
    private byte mode;
    private long handle;
    /**
     * Float fields keep about seven significant decimal digits, and a double argument needs an
     * explicit cast, so setSpeed((float) 0.1) stores the nearest float rather than exactly 0.1.
     */
    private float speed;
    private int depth;
    private short limit;
    private short tier;
    private short priority;
    private double velocity;
    private double scale;
    private float gain;
    public void setWeight(double weight) {
        this.weight = weight;
    }
    public void setLimit(short limit) {
        this.limit = limit;
    }
    public byte getChecksum() {
        return checksum;
    }
    public short getPriority() {
        return priority;
    }
    public void setSize(int size) {
        this.size = size;
    }
    public void setVelocity(double velocity) {
        this.velocity = velocity;
    }
    public short getLimit() {
        return limit;
    }
    /**
     * Named with get rather than is; it returns false until setEnabled(true) is called.
     */
    public boolean getEnabled() {
        return enabled;
    }
    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }
    public byte getLevel() {
        return level;
    }
    public float getGain() {
        return gain;
    }
    public int getDepth() {
        return depth;
    }
    public void setGain(float gain) {
        this.gain = gain;
    }
    public int getTotal() {
        return total;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }
    public void setInitial(char initial) {
        this.initial = initial;
    }
    public double getVelocity() {
        return velocity;
    }
    public int getSize() {
        return size;
    }
    public void setChecksum(byte checksum) {
        this.checksum = checksum;
    }
    public void setMode(byte mode) {
        this.mode = mode;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public long getDeadline() {
        return deadline;
    }
    public void setTier(short tier) {
        this.tier = tier;
    }
    public void setRank(short rank) {
        this.rank = rank;
    }
    public void setPriority(short priority) {
        this.priority = priority;
    }
    public int getOffset() {
        return offset;
    }
    public short getTier() {
        return tier;
    }
    public double getScale() {
        return scale;
    }
    public byte getMode() {
        return mode;
    }
    public double getDelta() {
        return delta;
    }
    public long getCounter() {
        return counter;
    }
    public void setSpeed(float speed) {
        this.speed = speed;
    }
    public void setCode(short code) {
        this.code = code;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public short getCode() {
        return code;
    }
    public char getInitial() {
        return initial;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public void setDelta(double delta) {
        this.delta = delta;
    }
    public double getWeight() {
        return weight;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setLevel(byte level) {
        this.level = level;
    }
    public short getRank() {
        return rank;
    }
    public long getHandle() {
        return handle;
    }
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
    public double getRatio() {
        return ratio;
    }
    public char getSymbol() {
        return symbol;
    }
    public void setHandle(long handle) {
        this.handle = handle;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public void setScale(double scale) {
        this.scale = scale;
    }
    public float getSpeed() {
        return speed;
    }
    public void setCounter(long counter) {
        this.counter = counter;
    }
    public int getIndex() {
        return index;
    }
    public int getCount() {
        // Returns the value last passed to setCount, or 0 on a fresh instance; size, index and
        // total are never consulted.
        return count;
    }
}

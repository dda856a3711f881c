package app.values;

public class ObjectValueHolder {

    private long stamp;

    private long moment;

    private long period;

    private int slot;

    private int lane;

    private int column;

    private float fraction;

    private float volume;

    private boolean ready;

    /**
     * kind, mark, rank and unit are shorts, so an int value must be cast before its setter is
     * called, and the cast wraps: (short) 40000 is stored and returned as -25536.
     */
    private short kind;

    private char initial;

    private short mark;

    private int rows;

    private short rank;

    private char letter;

    private float tone;

    private short unit;

    /**
     * bits is a signed byte, so passing (byte) 200 to setBits keeps -56, and getBits returns -56,
     * not 200.
     */
    private byte bits;

    private double alpha;

    private double beta;

    private double gamma;

    private double delta;

    /**
     * payload, first and second accept any reference, including null, and keep that same object.
     * Changes later made through the caller's reference therefore show through the getters.
     */
    private Object payload;

    private Object first;

    private Object second;

    /**
     * Passing null here clears first, and getFirst then returns null.
     */
    public void setFirst(Object first) {
        this.first = first;
    }

    public boolean isReady() {
        return ready;
    }

    public Object getPayload() {
        return payload;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    public Object getFirst() {
        return first;
    }

    public char getLetter() {
        return letter;
    }

    public float getVolume() {
        return volume;
    }

    public double getBeta() {
        return beta;
    }

    public short getUnit() {
        return unit;
    }

    public long getMoment() {
        return moment;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setTone(float tone) {
        this.tone = tone;
    }

    public void setBeta(double beta) {
        this.beta = beta;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public void setUnit(short unit) {
        this.unit = unit;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public void setBits(byte bits) {
        this.bits = bits;
    }

    public void setMark(short mark) {
        this.mark = mark;
    }

    public void setInitial(char initial) {
        this.initial = initial;
    }

    public double getAlpha() {
        return alpha;
    }

    public int getSlot() {
        return slot;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public short getMark() {
        return mark;
    }

    public long getStamp() {
        return stamp;
    }

    public int getLane() {
        return lane;
    }

    public long getPeriod() {
        return period;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public float getFraction() {
        return fraction;
    }

    public void setLetter(char letter) {
        this.letter = letter;
    }

    /**
     * ready stays false on a new instance until this is called with true.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public short getKind() {
        return kind;
    }

    public Object getSecond() {
        return second;
    }

    public char getInitial() {
        return initial;
    }

    public byte getBits() {
        return bits;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public double getDelta() {
        return delta;
    }

    /**
     * The setter does no type check, so whoever reads getPayload must know what was stored and
     * cast it accordingly.
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public int getRows() {
        return rows;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public short getRank() {
        return rank;
    }

    public void setSecond(Object second) {
        this.second = second;
    }

    public double getGamma() {
        return gamma;
    }

    public void setMoment(long moment) {
        this.moment = moment;
    }

    public float getTone() {
        return tone;
    }
}

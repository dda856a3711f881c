package app.values;

public class WideValueHolder {

    private char symbol;

    /**
     * measure and ratio are doubles, while gain, tilt, margin, scale and weight are floats. A
     * double passed to a float setter needs a cast and is rounded: (float) 0.1 comes back from the
     * getter as a float that widens to about 0.10000000149, not 0.1.
     */
    private double measure;

    private int count;

    private boolean flag;

    private float gain;

    private float tilt;

    private short shift;

    /**
     * level, width, total and limit are independent ints. Setting limit does not cap total or
     * count, and any sum a caller computes before setTotal may already have wrapped past
     * Integer.MAX_VALUE.
     */
    private int level;

    private short step;

    private int width;

    private short extent;

    private float margin;

    private boolean ready;

    private float scale;

    /**
     * quota, shift, step and extent are shorts, so setQuota((short) 32768) stores -32768.
     */
    private short quota;

    private double ratio;

    private int total;

    private int limit;

    private float weight;

    /**
     * tag is a signed byte, so a tag set from (byte) 0x80 is returned by getTag as -128.
     */
    private byte tag;

    public int getCount() {
        return count;
    }

    public void setExtent(short extent) {
        this.extent = extent;
    }

    public void setTag(byte tag) {
        this.tag = tag;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public void setStep(short step) {
        this.step = step;
    }

    public float getWeight() {
        return weight;
    }

    public float getTilt() {
        return tilt;
    }

    public short getExtent() {
        return extent;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getLimit() {
        return limit;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public short getQuota() {
        return quota;
    }

    public int getTotal() {
        return total;
    }

    public void setMeasure(double measure) {
        this.measure = measure;
    }

    public double getRatio() {
        return ratio;
    }

    public short getShift() {
        return shift;
    }

    public float getMargin() {
        return margin;
    }

    public void setShift(short shift) {
        this.shift = shift;
    }

    public int getWidth() {
        return width;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public short getStep() {
        return step;
    }

    public boolean isReady() {
        return ready;
    }

    public float getGain() {
        return gain;
    }

    public double getMeasure() {
        return measure;
    }

    /**
     * flag and ready are separate booleans, and setting one leaves the other unchanged.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public char getSymbol() {
        return symbol;
    }

    public int getLevel() {
        return level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getScale() {
        return scale;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public byte getTag() {
        return tag;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setQuota(short quota) {
        this.quota = quota;
    }
}

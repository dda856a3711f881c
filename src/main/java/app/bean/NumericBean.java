/*
 * Mutable holder for thirteen values, mostly numeric plus two chars and one Object, each exposed
 * through a getter and setter pair that stores or returns the private field unchanged. A value not
 * yet set reads as its Java default.
 */
package app.bean;

public class NumericBean {

    /**
     * ceiling, limit and threshold are independent doubles; no setter compares one against
     * another, so any ordering between them must be kept by callers.
     */
    private double ceiling;
    private double limit;
    private char letter;
    private byte tier;
    private byte kind;
    private int position;
    private char delimiter;
    private int index;
    /**
     * content holds whatever reference setContent receives, including null, and getContent returns
     * that same reference.
     */
    private Object content;
    /**
     * sequence is a long, so values above Integer.MAX_VALUE (2147483647) fit without wrapping,
     * unlike the int fields position, index, ordinal and batch.
     */
    private long sequence;
    private int ordinal;
    private double threshold;
    private int batch;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public char getDelimiter() {
        return delimiter;
    }

    public double getThreshold() {
        return threshold;
    }

    public int getBatch() {
        return batch;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public double getCeiling() {
        return ceiling;
    }

    public long getSequence() {
        return sequence;
    }

    public void setCeiling(double ceiling) {
        this.ceiling = ceiling;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setLetter(char letter) {
        this.letter = letter;
    }

    public char getLetter() {
        return letter;
    }

    public int getPosition() {
        return position;
    }

    public byte getTier() {
        return tier;
    }

    public Object getContent() {
        return content;
    }

    public byte getKind() {
        return kind;
    }

    public int getIndex() {
        return index;
    }

    public double getLimit() {
        return limit;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setTier(byte tier) {
        this.tier = tier;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }
}

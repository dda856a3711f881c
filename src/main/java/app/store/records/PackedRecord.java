package app.store.records;

/**
 * Holder for a set of typed fields and object references.
 */
public class PackedRecord {

    /**
     * bucket, stage and zone are signed bytes limited to -128..127, so setBucket((byte) 130)
     * stores -126.
     */
    private byte bucket;
    private short ticket;
    private short cursor;
    /**
     * Char setters accept a cast code point, so setGlyph((char) 65) stores 'A' and getGlyph
     * returns it as a char, not the number 65.
     */
    private char glyph;
    /**
     * tempo and alpha are floats, so a double argument needs an explicit cast and loses precision
     * beyond about seven significant digits.
     */
    private float tempo;
    private double peak;
    private float alpha;
    private char unit;
    private char sign;
    /**
     * blob and attached keep the caller's reference as passed, null allowed; the record does not
     * copy it, so mutations of that object are seen by later getBlob or getAttached calls.
     */
    private Object blob;

    private short slot;
    private char accent;
    private int pitch;
    private double trail;
    private byte stage;
    private short gauge;
    private int bulk;
    /**
     * epoch and moment are longs, so values above 2147483647, the int maximum, fit without
     * wrapping, unlike pitch, bulk and height.
     */
    private long epoch;
    private short anchor;
    private Object attached;
    private long moment;
    private double breadth;
    private char letter;
    /**
     * width is a short while height is an int, so only width wraps on large input: (short) 70000
     * stores 4464, while setHeight(70000) keeps 70000.
     */
    private short width;
    private int height;
    private byte zone;


    public PackedRecord() {
    }

    public void setBucket(byte bucket) {
        this.bucket = bucket;
    }

    public Object getAttached() {
        return attached;
    }

    public char getSign() {
        return sign;
    }

    public void setZone(byte zone) {
        this.zone = zone;
    }

    public void setCursor(short cursor) {
        this.cursor = cursor;
    }

    public void setUnit(char unit) {
        this.unit = unit;
    }

    public short getAnchor() {
        return anchor;
    }

    public short getWidth() {
        return width;
    }

    public float getTempo() {
        return tempo;
    }

    public short getSlot() {
        return slot;
    }

    public char getUnit() {
        return unit;
    }

    public byte getZone() {
        return zone;
    }

    public Object getBlob() {
        return blob;
    }

    public void setLetter(char letter) {
        this.letter = letter;
    }

    public void setAnchor(short anchor) {
        this.anchor = anchor;
    }

    public void setGlyph(char glyph) {
        this.glyph = glyph;
    }

    public void setPeak(double peak) {
        this.peak = peak;
    }

    public int getPitch() {
        return pitch;
    }

    public void setBreadth(double breadth) {
        this.breadth = breadth;
    }

    public void setSlot(short slot) {
        this.slot = slot;
    }

    public void setAccent(char accent) {
        this.accent = accent;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setMoment(long moment) {
        this.moment = moment;
    }

    public double getTrail() {
        return trail;
    }

    public long getMoment() {
        return moment;
    }

    public byte getBucket() {
        return bucket;
    }

    public void setAttached(Object attached) {
        this.attached = attached;
    }

    public byte getStage() {
        return stage;
    }

    public void setSign(char sign) {
        this.sign = sign;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setTrail(double trail) {
        this.trail = trail;
    }

    public void setStage(byte stage) {
        this.stage = stage;
    }

    public short getGauge() {
        return gauge;
    }

    public void setGauge(short gauge) {
        this.gauge = gauge;
    }

    public void setEpoch(long epoch) {
        this.epoch = epoch;
    }

    public void setBulk(int bulk) {
        this.bulk = bulk;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public short getCursor() {
        return cursor;
    }

    public short getTicket() {
        return ticket;
    }

    public char getLetter() {
        return letter;
    }

    public char getGlyph() {
        return glyph;
    }

    public double getPeak() {
        return peak;
    }

    public double getBreadth() {
        return breadth;
    }

    public long getEpoch() {
        return epoch;
    }

    public int getBulk() {
        return bulk;
    }

    public char getAccent() {
        return accent;
    }

    public void setTicket(short ticket) {
        this.ticket = ticket;
    }

    public void setBlob(Object blob) {
        this.blob = blob;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }
}

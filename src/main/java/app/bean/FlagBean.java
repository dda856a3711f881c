package app.bean;

public class FlagBean {

    /**
     * The boolean fields are read through is-prefixed getters (isActive, isEnabled, isVisible)
     * rather than get-prefixed ones.
     */
    private boolean active;
    private char initial;
    private short span;
    private boolean enabled;
    private char grade;
    private short rank;
    private int hits;
    private float percent;
    private short step;
    private boolean visible;
    private double factor;
    private int retries;
    private char marker;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setInitial(char initial) {
        this.initial = initial;
    }

    /**
     * Takes a short, so an int value needs a cast at the call site, and out-of-range values wrap
     * there: (short) 40000 arrives as -25536.
     */
    public void setSpan(short span) {
        this.span = span;
    }

    public void setMarker(char marker) {
        this.marker = marker;
    }

    public void setStep(short step) {
        this.step = step;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public short getStep() {
        return step;
    }

    public int getRetries() {
        return retries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public float getPercent() {
        return percent;
    }

    public char getInitial() {
        return initial;
    }

    /**
     * Stored as a float, so a double such as 0.1 loses precision when the caller narrows it to
     * pass it here.
     */
    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getHits() {
        return hits;
    }

    public void setGrade(char grade) {
        this.grade = grade;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public short getRank() {
        return rank;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public char getGrade() {
        return grade;
    }

    public char getMarker() {
        return marker;
    }

    public double getFactor() {
        return factor;
    }

    public short getSpan() {
        return span;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

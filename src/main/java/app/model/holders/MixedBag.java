/*
 * Keeps a wide mix of boolean, char, byte, short, int, long, float, double and Object values as
 * private fields, each exposed by one getter and one setter. The methods share no state beyond
 * their own field and call nothing else, so setting one value never changes another and the order
 * of calls does not matter. Values are stored exactly as passed; nothing is validated, copied or
 * derived.
 */
package app.model.holders;

public class MixedBag {
    private boolean booleanA;
    private char charA;
    private byte byteA;
    private boolean booleanB;
    /**
     * objectA and objectB store the reference handed in; a later change to that object shows up
     * through the getter.
     */
    private Object objectA;
    private byte byteB;
    private long longA;
    private boolean booleanC;
    private boolean booleanD;
    private long longB;
    /**
     * int fields take whatever the caller computed, so overflow happens before the setter runs:
     * setIntA(Integer.MAX_VALUE + 1) stores Integer.MIN_VALUE.
     */
    private int intA;
    private int intB;
    private boolean booleanE;
    private Object objectB;
    private float floatA;
    private int intC;
    private float floatB;
    private char charB;
    private boolean booleanF;
    private boolean booleanG;
    /**
     * long fields take the full 64-bit range; an int argument widens to long with no loss, so
     * setLongC(-1) reads back as -1L.
     */
    private long longC;
    private int intD;
    /**
     * doubleA may hold NaN or infinities, since setDoubleA stores any double without a check.
     */
    private double doubleA;
    private long longD;
    /**
     * shortA and the byte fields wrap when callers cast from int; for example (short) 40000 is
     * stored as -25536 because 40000 minus 65536 is -25536.
     */
    private short shortA;
    private float floatC;
    private byte byteC;
    private float floatD;
    private boolean booleanH;

    public void setBooleanB(final boolean booleanB) {
        this.booleanB = booleanB;
    }

    public boolean getBooleanA() {
        return booleanA;
    }

    public byte getByteB() {
        return byteB;
    }

    public void setBooleanH(final boolean booleanH) {
        this.booleanH = booleanH;
    }

    public double getDoubleA() {
        return doubleA;
    }

    public long getLongC() {
        return longC;
    }

    public short getShortA() {
        return shortA;
    }

    public boolean getBooleanG() {
        return this.booleanG;
    }

    public int getIntD() {
        return this.intD;
    }

    public void setLongB(final long longB) {
        this.longB = longB;
    }

    public float getFloatD() {
        return this.floatD;
    }

    public int getIntC() {
        return this.intC;
    }

    public int getIntB() {
        return this.intB;
    }

    public boolean getBooleanD() {
        return booleanD;
    }

    public void setDoubleA(final double doubleA) {
        this.doubleA = doubleA;
    }

    public void setCharB(final char charB) {
        this.charB = charB;
    }

    public void setByteB(final byte byteB) {
        this.byteB = byteB;
    }

    public void setIntB(final int intB) {
        this.intB = intB;
    }

    public void setObjectA(final Object objectA) {
        this.objectA = objectA;
    }

    public float getFloatA() {
        return this.floatA;
    }

    public void setIntC(final int intC) {
        this.intC = intC;
    }

    public void setShortA(final short shortA) {
        this.shortA = shortA;
    }

    public void setByteA(final byte byteA) {
        this.byteA = byteA;
    }

    public void setIntD(final int intD) {
        this.intD = intD;
    }

    public void setIntA(final int intA) {
        this.intA = intA;
    }

    public byte getByteA() {
        return byteA;
    }

    public char getCharB() {
        return charB;
    }

    public float getFloatC() {
        return this.floatC;
    }

    public Object getObjectB() {
        return objectB;
    }

    public int getIntA() {
        return intA;
    }

    public boolean getBooleanB() {
        return booleanB;
    }

    public boolean getBooleanE() {
        return booleanE;
    }

    public void setBooleanD(final boolean booleanD) {
        this.booleanD = booleanD;
    }

    public boolean getBooleanH() {
        return booleanH;
    }

    public void setObjectB(final Object objectB) {
        this.objectB = objectB;
    }

    public void setBooleanF(final boolean booleanF) {
        this.booleanF = booleanF;
    }

    public void setBooleanA(final boolean booleanA) {
        this.booleanA = booleanA;
    }

    public void setFloatB(final float floatB) {
        this.floatB = floatB;
    }

    public byte getByteC() {
        return this.byteC;
    }

    public void setBooleanE(final boolean booleanE) {
        this.booleanE = booleanE;
    }

    public char getCharA() {
        return charA;
    }

    public float getFloatB() {
        return this.floatB;
    }

    public void setBooleanG(final boolean booleanG) {
        this.booleanG = booleanG;
    }

    public boolean getBooleanC() {
        return this.booleanC;
    }

    public void setLongA(final long longA) {
        this.longA = longA;
    }

    public void setFloatC(final float floatC) {
        this.floatC = floatC;
    }

    public void setLongD(final long longD) {
        this.longD = longD;
    }

    public void setLongC(final long longC) {
        this.longC = longC;
    }

    public void setFloatA(final float floatA) {
        this.floatA = floatA;
    }

    public long getLongD() {
        return this.longD;
    }

    public void setFloatD(final float floatD) {
        this.floatD = floatD;
    }

    public boolean getBooleanF() {
        return this.booleanF;
    }

    public void setCharA(final char charA) {
        this.charA = charA;
    }

    public Object getObjectA() {
        return objectA;
    }

    /**
     * Accepts the full byte range -128 to 127; getByteC returns the signed value, so a stored
     * (byte) 255 reads back as -1.
     */
    public void setByteC(final byte byteC) {
        this.byteC = byteC;
    }

    public long getLongA() {
        return this.longA;
    }

    public void setBooleanC(final boolean booleanC) {
        this.booleanC = booleanC;
    }

    public long getLongB() {
        return this.longB;
    }
}

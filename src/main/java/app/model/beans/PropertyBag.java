/*
 * Holds a flat set of primitive and Object values, each private field reachable only through its
 * own getter and setter pair. No method reads or changes any field but its own, so calls can come
 * in any order and no setter depends on another having run first. Setters store the argument as
 * given, with no range, null or NaN check, and getters return the stored value or reference
 * unchanged.
 */
package app.model.beans;

public class PropertyBag {
    private char charA;
    private char charB;
    /**
     * Object fields keep the caller's reference, so a mutable object changed after setObjectA is
     * seen by later getObjectA calls.
     */
    private Object objectA;
    private double doubleA;
    private float floatA;
    private Object objectB;
    private double doubleB;
    private long longA;
    private double doubleC;
    private char charC;
    private boolean booleanA;
    private char charD;
    private double doubleD;
    private float floatB;
    private double doubleE;
    private Object objectC;
    private Object objectD;
    /**
     * shortA and byteA are narrow types; callers passing an int must cast, and the cast wraps, so
     * (short) 70000 stores 4464 because 70000 minus 65536 is 4464.
     */
    private short shortA;
    private long longB;
    private char charE;
    private Object objectE;
    private char charF;
    private boolean booleanB;
    private byte byteA;

    public char getCharE() {
        return this.charE;
    }

    public boolean getBooleanA() {
        return this.booleanA;
    }

    public void setCharE(final char charE) {
        this.charE = charE;
    }

    public void setObjectC(final Object objectC) {
        this.objectC = objectC;
    }

    public void setObjectE(final Object objectE) {
        this.objectE = objectE;
    }

    public char getCharD() {
        return this.charD;
    }

    public Object getObjectB() {
        return objectB;
    }

    public float getFloatA() {
        return this.floatA;
    }

    public char getCharC() {
        return this.charC;
    }

    public double getDoubleC() {
        return this.doubleC;
    }

    public short getShortA() {
        return this.shortA;
    }

    public long getLongA() {
        return this.longA;
    }

    public void setShortA(final short shortA) {
        this.shortA = shortA;
    }

    public void setObjectA(final Object objectA) {
        this.objectA = objectA;
    }

    public void setBooleanA(final boolean booleanA) {
        this.booleanA = booleanA;
    }

    public void setCharF(final char charF) {
        this.charF = charF;
    }

    public void setCharB(final char charB) {
        this.charB = charB;
    }

    public void setDoubleE(final double doubleE) {
        this.doubleE = doubleE;
    }

    /**
     * Stores the byte as given; a caller casting 200 gets -56, since 200 minus 256 is -56, and
     * getByteA returns that negative value.
     */
    public void setByteA(final byte byteA) {
        this.byteA = byteA;
    }

    /**
     * floatB keeps only float precision, so a double argument must be cast first, and (float) 0.1
     * widened back to double is close to 0.1 but not equal to it.
     */
    public void setFloatB(final float floatB) {
        this.floatB = floatB;
    }

    public char getCharA() {
        return charA;
    }

    public float getFloatB() {
        return this.floatB;
    }

    public void setCharA(final char charA) {
        this.charA = charA;
    }

    public Object getObjectA() {
        return objectA;
    }

    public Object getObjectE() {
        return this.objectE;
    }

    public double getDoubleB() {
        return this.doubleB;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public void setCharC(final char charC) {
        this.charC = charC;
    }

    public double getDoubleE() {
        return this.doubleE;
    }

    public void setDoubleA(final double doubleA) {
        this.doubleA = doubleA;
    }

    public void setBooleanB(final boolean booleanB) {
        this.booleanB = booleanB;
    }

    public void setDoubleB(final double doubleB) {
        this.doubleB = doubleB;
    }

    public void setLongA(final long longA) {
        this.longA = longA;
    }

    public char getCharF() {
        return this.charF;
    }

    public char getCharB() {
        return charB;
    }

    public long getLongB() {
        return this.longB;
    }

    public double getDoubleD() {
        return this.doubleD;
    }

    public void setCharD(final char charD) {
        this.charD = charD;
    }

    public void setDoubleD(final double doubleD) {
        this.doubleD = doubleD;
    }

    public Object getObjectC() {
        return objectC;
    }

    public void setObjectB(final Object objectB) {
        this.objectB = objectB;
    }

    public Object getObjectD() {
        return objectD;
    }

    public void setObjectD(final Object objectD) {
        this.objectD = objectD;
    }

    public boolean getBooleanB() {
        return this.booleanB;
    }

    public void setLongB(final long longB) {
        this.longB = longB;
    }

    public byte getByteA() {
        return byteA;
    }

    public void setFloatA(final float floatA) {
        this.floatA = floatA;
    }

    public void setDoubleC(final double doubleC) {
        this.doubleC = doubleC;
    }
}

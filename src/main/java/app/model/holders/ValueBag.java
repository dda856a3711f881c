/*
 * Stores a small set of primitive and Object values, each in a private field with its own getter
 * and setter and no link between fields, so callers may set and read them in any order.
 */
package app.model.holders;

public class ValueBag {
    private short shortA;
    private byte byteA;
    private boolean booleanA;
    private float floatA;
    private byte byteB;
    private char charA;
    /**
     * objectA and objectB keep the caller's reference rather than a copy.
     */
    private Object objectA;
    private float floatB;
    private Object objectB;
    private byte byteC;
    private byte byteD;
    /**
     * Float fields hold about seven significant decimal digits, so (float) 16777217 is stored as
     * 16777216.
     */
    private float floatC;
    private int intA;

    public void setFloatA(final float floatA) {
        this.floatA = floatA;
    }

    public void setObjectA(final Object objectA) {
        this.objectA = objectA;
    }

    public void setByteC(final byte byteC) {
        this.byteC = byteC;
    }

    /**
     * setIntA takes any int; a long argument needs a cast that keeps only the low 32 bits, so
     * (int) 4294967297L stores 1.
     */
    public void setIntA(final int intA) {
        this.intA = intA;
    }

    public void setBooleanA(final boolean booleanA) {
        this.booleanA = booleanA;
    }

    public void setByteA(final byte byteA) {
        this.byteA = byteA;
    }

    public boolean getBooleanA() {
        return booleanA;
    }

    public short getShortA() {
        return shortA;
    }

    public float getFloatC() {
        return floatC;
    }

    public void setShortA(final short shortA) {
        this.shortA = shortA;
    }

    public byte getByteD() {
        return byteD;
    }

    public Object getObjectA() {
        return objectA;
    }

    public void setByteD(final byte byteD) {
        this.byteD = byteD;
    }

    public char getCharA() {
        return charA;
    }

    public void setByteB(final byte byteB) {
        this.byteB = byteB;
    }

    public void setObjectB(final Object objectB) {
        this.objectB = objectB;
    }

    public Object getObjectB() {
        return objectB;
    }

    public float getFloatA() {
        return floatA;
    }

    public float getFloatB() {
        return this.floatB;
    }

    public byte getByteB() {
        return byteB;
    }

    public int getIntA() {
        return intA;
    }

    public byte getByteA() {
        return byteA;
    }

    public byte getByteC() {
        return byteC;
    }

    public void setCharA(final char charA) {
        this.charA = charA;
    }

    public void setFloatB(final float floatB) {
        this.floatB = floatB;
    }

    public void setFloatC(final float floatC) {
        this.floatC = floatC;
    }
}

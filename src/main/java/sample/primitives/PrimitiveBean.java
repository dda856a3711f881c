package sample.primitives;

public class PrimitiveBean {

	private short offset;

	private short count;

	/**
	 * Stored by reference: getPayload returns the very instance passed to setPayload, so changes
	 * made to that object through either handle show through the other.
	 */
	private Object payload;

	private float scale;

	private double weight;

	private char code;

	private int total;

	private double limit;

	private byte level;

	private char symbol;

	private short depth;

	private double weight1;

	private short width;

	private char marker;

	private short height;

	public Object getPayload() {
		return payload;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setLimit(double limit) {
		this.limit = limit;
	}

	/**
	 * The parameter is short, so an int argument needs a cast that wraps silently, e.g.
	 * setCount((short) 40000) stores -25536.
	 */
	public void setCount(short count) {
		this.count = count;
	}

	public void setMarker(char marker) {
		this.marker = marker;
	}

	public void setWeight1(double weight1) {
		this.weight1 = weight1;
	}

	public byte getLevel() {
		return level;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getTotal() {
		return total;
	}

	public double getLimit() {
		return limit;
	}

	public short getCount() {
		return count;
	}

	public void setOffset(short offset) {
		this.offset = offset;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public char getCode() {
		return code;
	}

	public char getSymbol() {
		return symbol;
	}

	/**
	 * A narrowing cast wraps here too: setLevel((byte) 200) stores -56.
	 */
	public void setLevel(byte level) {
		this.level = level;
	}

	public void setDepth(short depth) {
		this.depth = depth;
	}

	public short getDepth() {
		return depth;
	}

	public void setCode(char code) {
		this.code = code;
	}

	public void setSymbol(char symbol) {
		this.symbol = symbol;
	}

	public short getWidth() {
		return width;
	}

	public float getScale() {
		return scale;
	}

	public double getWeight() {
		return weight;
	}

	public char getMarker() {
		return marker;
	}

	public double getWeight1() {
		return weight1;
	}

	public short getHeight() {
		return height;
	}

	public short getOffset() {
		return offset;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public void setWidth(short width) {
		this.width = width;
	}
}

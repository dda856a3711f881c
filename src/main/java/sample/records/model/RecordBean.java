package sample.records.model;

public class RecordBean {

	/**
	 * The short fields mode, step, rank, index and code accept only -32768 to 32767; an int
	 * argument must be cast, and setIndex((short) 32768) stores -32768.
	 */
	private short mode;

	private int counter;

	private boolean visible;

	/**
	 * label, extra, tag and data keep the caller's reference, null included; getters return that
	 * same object, so later mutation of it is visible here too.
	 */
	private Object label;

	private Object extra;

	/**
	 * visible, active, enabled and locked are read through is-prefixed methods, matching JavaBeans
	 * boolean naming, and each starts false.
	 */
	private boolean active;

	private int sequence;

	private int capacity;

	private char letter;

	private short step;

	private boolean enabled;

	private double lag;

	private Object tag;

	/**
	 * timestamp and duration are plain longs with no unit or sign check, so setTimestamp(-1L) is
	 * stored and returned as given.
	 */
	private long timestamp;

	private char symbol;

	private short rank;

	private boolean locked;

	/**
	 * flag is a byte in the range -128 to 127: setFlag((byte) 255) stores -1.
	 */
	private byte flag;

	private double elevation;

	private double mass;

	private double velocity;

	private long duration;

	private short index;

	/**
	 * pressure is a float, so a double argument needs a cast that can lose precision; (float) 0.1
	 * widened back to double is not exactly 0.1.
	 */
	private float pressure;

	private short code;

	private int quantity;

	private Object data;

	private char grade;

	private double span;

	public void setElevation(double elevation) {
		this.elevation = elevation;
	}

	public double getLag() {
		return lag;
	}

	public short getIndex() {
		return index;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public char getLetter() {
		return letter;
	}

	public Object getExtra() {
		return extra;
	}

	public Object getTag() {
		return tag;
	}

	public boolean isActive() {
		return active;
	}

	public long getDuration() {
		return duration;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public int getQuantity() {
		return quantity;
	}

	public float getPressure() {
		return pressure;
	}

	public int getCapacity() {
		return capacity;
	}

	public int getSequence() {
		return sequence;
	}

	public void setLetter(char letter) {
		this.letter = letter;
	}

	public void setLabel(Object label) {
		this.label = label;
	}

	public void setIndex(short index) {
		this.index = index;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setRank(short rank) {
		this.rank = rank;
	}

	public double getSpan() {
		return span;
	}

	public void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setSymbol(char symbol) {
		this.symbol = symbol;
	}

	public int getCounter() {
		return counter;
	}

	public Object getLabel() {
		return label;
	}

	public short getMode() {
		return mode;
	}

	public double getMass() {
		return mass;
	}

	public char getSymbol() {
		return symbol;
	}

	public double getElevation() {
		return elevation;
	}

	public char getGrade() {
		return grade;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setMass(double mass) {
		this.mass = mass;
	}

	public void setVelocity(double velocity) {
		this.velocity = velocity;
	}

	public void setLag(double lag) {
		this.lag = lag;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public short getStep() {
		return step;
	}

	public void setGrade(char grade) {
		this.grade = grade;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public short getCode() {
		return code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMode(short mode) {
		this.mode = mode;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}

	public void setSpan(double span) {
		this.span = span;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getVelocity() {
		return velocity;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public short getRank() {
		return rank;
	}

	public void setStep(short step) {
		this.step = step;
	}

	public Object getData() {
		return data;
	}

	public void setCode(short code) {
		this.code = code;
	}

	/**
	 * The byte is returned as stored; widening it to int keeps the sign, so a stored -1 reads as
	 * -1, not 255.
	 */
	public byte getFlag() {
		return flag;
	}
}

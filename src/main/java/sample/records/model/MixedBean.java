package sample.records.model;

public class MixedBean {

	/**
	 * source, cookie and owner hold whatever reference is passed, null included, and their getters
	 * hand back that same object, so later changes to it are seen through this bean.
	 */
	private Object source;

	private short port;

	private Object cookie;

	private double drift;

	/**
	 * The boolean properties use is-prefixed readers, isComplete and isReady, which JavaBeans
	 * introspection pairs with the matching setters.
	 */
	private boolean complete;

	private int ordinal;

	private float speed;

	private char kind;

	private double bias;

	private Object owner;

	private float gain;

	private int batch;

	private int bucket;

	/**
	 * A long, so values beyond the int range, such as 5000000000L, are kept exactly.
	 */
	private long epoch;

	private float tilt;

	private float volume;

	private boolean ready;

	private double reading;

	private double range;

	public char getKind() {
		return kind;
	}

	public void setOwner(Object owner) {
		this.owner = owner;
	}

	/**
	 * Narrowing applies at the call site: setPort((short) 65535) stores -1.
	 */
	public void setPort(short port) {
		this.port = port;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setEpoch(long epoch) {
		this.epoch = epoch;
	}

	public double getReading() {
		return reading;
	}

	public double getDrift() {
		return drift;
	}

	public float getVolume() {
		return volume;
	}

	public float getGain() {
		return gain;
	}

	public boolean isReady() {
		return ready;
	}

	public void setBias(double bias) {
		this.bias = bias;
	}

	public void setBatch(int batch) {
		this.batch = batch;
	}

	public void setTilt(float tilt) {
		this.tilt = tilt;
	}

	public void setKind(char kind) {
		this.kind = kind;
	}

	public void setGain(float gain) {
		this.gain = gain;
	}

	public float getSpeed() {
		return speed;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setBucket(int bucket) {
		this.bucket = bucket;
	}

	public double getBias() {
		return bias;
	}

	public long getEpoch() {
		return epoch;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public int getBucket() {
		return bucket;
	}

	/**
	 * NaN and infinities are stored and returned unchanged, since nothing compares or bounds the
	 * value.
	 */
	public void setDrift(double drift) {
		this.drift = drift;
	}

	public Object getOwner() {
		return owner;
	}

	public Object getSource() {
		return source;
	}

	public int getBatch() {
		return batch;
	}

	public short getPort() {
		return port;
	}

	public void setReading(double reading) {
		this.reading = reading;
	}

	public boolean isComplete() {
		return complete;
	}

	public float getTilt() {
		return tilt;
	}

	public void setRange(double range) {
		this.range = range;
	}

	public double getRange() {
		return range;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public Object getCookie() {
		return cookie;
	}

	public void setCookie(Object cookie) {
		this.cookie = cookie;
	}

	public void setSource(Object source) {
		this.source = source;
	}
}

/*
 * Settings bean whose getters and setters each map to one field, with payload, target and source
 * held as Object references and the rest as primitives. No method reads more than one field or
 * checks its argument, so calls may come in any order and unset fields read as type defaults.
 */
package app.settings.beans;

public class ObjectSettings {
 /**
  * payload, target and source keep the exact instance passed in rather than a copy, so outside
  * changes to that object are visible through the getters.
  */
 private Object payload;
 private char code;
 private char marker;
 private boolean strict;
 private double factor;
 private int capacity;
 public Object getPayload() { return payload; }
 private long sequence;
 public void setDebug(boolean debug) { this.debug = debug; }
 public void setTolerance(float tolerance) { this.tolerance = tolerance; }
 public void setMode(byte mode) { this.mode = mode; }
 public void setCode(char newCode) { this.code = newCode; }
 public void setSequence(long sequence) { this.sequence = sequence; }
 public double getDelay() { return delay; }
 private Object target;
 private Object source;
 public void setTarget(Object target) { this.target = target; }
 public Object getTarget() { return target; }
 public byte getKind() { return kind; }
 public float getTolerance() { return tolerance; }
 public void setFactor(double factor) { this.factor = factor; }
 private float pitch;
 public void setDelay(double delay) { this.delay = delay; }
 public void setGain(float gain) { this.gain = gain; }
 public boolean getDebug() { return debug; }
 public char getCode() { return code; }
 /**
  * kind and mode are separate signed bytes; setting one never changes the other.
  */
 private byte kind;
 public void setKind(byte kind) { this.kind = kind; }
 public void setSource(Object source) { this.source = source; }
 public float getPitch() { return pitch; }
 public void setStrict(boolean strict) { this.strict = strict; }
 private boolean debug;
 public void setMarker(char marker) { this.marker = marker; }
 public double getFactor() { return factor; }
 public Object getSource() { return source; }
 private byte mode;
 public long getSequence() { return sequence; }
 public char getMarker() { return marker; }
 /**
  * tolerance and gain are floats while factor and delay are doubles, so passing a double to
  * setTolerance or setGain needs a narrowing cast.
  */
 private float tolerance;
 private float gain;
 public int getCapacity() { return capacity; }
 private double delay;
 public boolean getStrict() { return strict; }
 public byte getMode() { return mode; }
 public float getGain() { return gain; }
 public void setPayload(Object payload) { this.payload = payload; }
 public void setPitch(float pitch) { this.pitch = pitch; }
 public void setCapacity(int capacity) { this.capacity = capacity; }
}

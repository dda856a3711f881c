/*
 * Holds only primitive settings, each behind one getter and one setter. Setters store the argument
 * unchecked, and no method looks at another field. As a result, enabled, locked, visible and
 * active are independent, and setting locked to true does not stop later setters from changing
 * values.
 */
package app.settings.beans;

public class PrimitiveSettings {
 private short level;
 /**
  * flags is a signed byte, so a value with the top bit set, such as 0x80 cast to byte, reads back
  * as -128.
  */
 private byte flags;
 private double rate;
 private float scale;
 private float weight;
 private boolean enabled;
 /**
  * count is an int and limit is a double; nothing keeps count at or below limit.
  */
 private int count;
 private double limit;
 /**
  * deadline and timestamp are longs with no unit given here, and they are never compared to each
  * other.
  */
 private long deadline;
 private float offset;
 private boolean locked;
 public short getLevel() { return level; }
 public void setFlags(byte newFlags) { this.flags = newFlags; }
 public void setRate(double rate) { this.rate = rate; }
 public void setEnabled(boolean enabled) { this.enabled = enabled; }
 public void setCount(int count) { this.count = count; }
 public void setLimit(double limit) { this.limit = limit; }
 public long getDeadline() { return deadline; }
 public float getScale() { return scale; }
 public boolean getLocked() { return locked; }
 private boolean visible;
 private long timestamp;
 private float speed;
 private boolean active;
 private float ratio;
 private int index;
 public float getRatio() { return ratio; }
 public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
 public void setVisible(boolean visible) { this.visible = visible; }
 public void setScale(float scale) { this.scale = scale; }
 public void setLevel(short level) { this.level = level; }
 public double getLimit() { return limit; }
 public boolean getActive() { return active; }
 public void setRatio(float ratio) { this.ratio = ratio; }
 public void setLocked(boolean locked) { this.locked = locked; }
 public boolean getVisible() { return visible; }
 public int getIndex() { return index; }
 public void setIndex(int index) { this.index = index; }
 public void setWeight(float weight) { this.weight = weight; }
 public boolean getEnabled() { return enabled; }
 public float getSpeed() { return speed; }
 public float getWeight() { return weight; }
 public int getCount() { return count; }
 public long getTimestamp() { return timestamp; }
 public void setOffset(float offset) { this.offset = offset; }
 public byte getFlags() { return flags; }
 public double getRate() { return rate; }
 public float getOffset() { return offset; }
 public void setDeadline(long deadline) { this.deadline = deadline; }
 public void setSpeed(float speed) { this.speed = speed; }
 public void setActive(boolean active) { this.active = active; }
}

/*
 * Plain data holder that pairs each field with one getter and one setter, which read or overwrite
 * only that field. Despite mostly numeric contents, it also carries three Object references:
 * attachment, reference and extra. Nothing relates the fields to each other, so total, for
 * example, is never recomputed from size or quota. Each value is whatever was last set, or its
 * type default.
 */
package app.model.beans;

public class SecondaryPrimitives {
 private short stride;
 /**
  * epoch and moment are 64-bit longs with no unit or clock fixed here; they are stored and
  * returned unchanged.
  */
 private long epoch;
 private short shift;
 private boolean ready;
 private byte category;
 private int quota;
 private char letter;
 private double ceiling;
 private long moment;
 /**
  * The Object fields hold the caller's instance by reference, so mutating that instance elsewhere
  * changes what later getters return. Setting null is accepted and reads back as null.
  */
 private Object attachment;
 private Object reference;
 private int size;
 private short rank;
 private int bucket;
 /**
  * tag and category are signed bytes, so passing (byte) 255 stores -1.
  */
 private byte tag;
 private Object extra;
 /**
  * gain and bias are floats, and ceiling and coefficient are doubles. No bounds apply, so NaN or
  * infinity is kept as given.
  */
 private float gain;
 private double coefficient;
 private float bias;
 private int total;
 private short step;
 public long getMoment() { return moment; }
 public int getSize() { return size; }
 public void setStride(short stride) { this.stride = stride; }
 public void setGain(float gain) { this.gain = gain; }
 public void setCategory(byte category) { this.category = category; }
 public void setTag(byte newTag) { this.tag = newTag; }
 public void setAttachment(Object attachment) { this.attachment = attachment; }
 public int getBucket() { return bucket; }
 public double getCeiling() { return ceiling; }
 public Object getAttachment() { return attachment; }
 public double getCoefficient() { return coefficient; }
 public char getLetter() { return letter; }
 public void setExtra(Object extra) { this.extra = extra; }
 public void setSize(int size) { this.size = size; }
 public void setEpoch(long epoch) { this.epoch = epoch; }
 public void setQuota(int quota) { this.quota = quota; }
 public void setCoefficient(double coefficient) { this.coefficient = coefficient; }
 public void setReference(Object reference) { this.reference = reference; }
 public long getEpoch() { return epoch; }
 public float getBias() { return bias; }
 public void setBias(float bias) { this.bias = bias; }
 public short getStride() { return stride; }
 public byte getTag() { return tag; }
 public short getShift() { return shift; }
 public void setStep(short step) { this.step = step; }
 public void setShift(short shift) { this.shift = shift; }
 public boolean getReady() { return ready; }
 public void setRank(short rank) { this.rank = rank; }
 public void setMoment(long moment) { this.moment = moment; }
 public short getStep() { return step; }
 public byte getCategory() { return category; }
 public float getGain() { return gain; }
 public int getQuota() { return quota; }
 public void setLetter(char letter) { this.letter = letter; }
 public int getTotal() { return total; }
 public Object getReference() { return reference; }
 public void setBucket(int bucket) { this.bucket = bucket; }
 public Object getExtra() { return extra; }
 public void setReady(boolean ready) { this.ready = ready; }
 public short getRank() { return rank; }
 public void setCeiling(double ceiling) { this.ceiling = ceiling; }
 public void setTotal(int total) { this.total = total; }
}

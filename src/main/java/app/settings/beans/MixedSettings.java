/*
 * Settings bean that mixes float, long, int, short, byte, char, boolean and Object values, each
 * reached only through its own getter and setter. Setters store the argument as is, and no method
 * reads a second field. The order of calls therefore does not matter, and values never set stay at
 * zero, false, the null char or null.
 */
package app.settings.beans;

public class MixedSettings {
 private float density;
 private float magnitude;
 private char symbol;
 private long window;
 private long span;
 private long stamp;
 private Object label;
 private short priority;
 private byte tier;
 public byte getTier() { return tier; }
 public void setPriority(short priority) { this.priority = priority; }
 public void setSymbol(char symbol) { this.symbol = symbol; }
 public void setDepth(int depth) { this.depth = depth; }
 public void setAnchor(long anchor) { this.anchor = anchor; }
 public void setNote(Object note) { this.note = note; }
 public Object getLabel() { return label; }
 public long getWindow() { return window; }
 public int getGridSize() { return gridSize; }
 public long getSpan() { return span; }
 /**
  * anchor, expiry, window, span and stamp are plain longs, and no method compares them, so an
  * expiry earlier than stamp is kept as given.
  */
 private long anchor;
 public void setMagnitude(float magnitude) { this.magnitude = magnitude; }
 public void setExpiry(long newExpiry) { this.expiry = newExpiry; }
 private long expiry;
 public void setColumns(int columns) { this.columns = columns; }
 public void setTier(byte tier) { this.tier = tier; }
 public void setSpan(long span) { this.span = span; }
 /**
  * rows, columns and gridSize are stored separately: setting rows to 3 and columns to 4 leaves
  * gridSize at whatever was last set, or 0 if never set.
  */
 private int rows;
 public long getAnchor() { return anchor; }
 public int getDepth() { return depth; }
 public boolean getMuted() { return muted; }
 public void setDensity(float density) { this.density = density; }
 public float getMagnitude() { return magnitude; }
 public Object getNote() { return note; }
 public void setGridSize(int gridSize) { this.gridSize = gridSize; }
 private Object note;
 private boolean muted;
 public void setRows(int rows) { this.rows = rows; }
 /**
  * width is an int while height is a float, so moving a value between the two dimensions needs a
  * cast in at least one direction.
  */
 private int width;
 public float getDensity() { return density; }
 public void setWindow(long window) { this.window = window; }
 public short getPriority() { return priority; }
 public int getWidth() { return width; }
 public long getExpiry() { return expiry; }
 public char getSymbol() { return symbol; }
 public void setLabel(Object label) { this.label = label; }
 public int getRows() { return rows; }
 private int depth;
 private int gridSize;
 public int getColumns() { return columns; }
 public void setHeight(float height) { this.height = height; }
 public float getHeight() { return height; }
 public void setMuted(boolean muted) { this.muted = muted; }
 public long getStamp() { return stamp; }
 public void setStamp(long stamp) { this.stamp = stamp; }
 private int columns;
 public void setWidth(int width) { this.width = width; }
 private float height;
}

/*
 * Mutable holder of independent char, numeric, boolean and Object values, each read and written
 * only through its own get and set pair. No accessor touches any field but its own, and every
 * setter assigns without checks. Calls can therefore come in any order, and a field never set
 * reads as its type default: zero, the null char, false or null.
 */
package app.model.beans;

public class SecondaryObjects {
 private char glyph;
 private int ordinal;
 /**
  * span is a short, so callers holding an int must cast, and values outside -32768 to 32767 wrap;
  * (short) 40000 is stored as -25536.
  */
 private short span;
 /**
  * The byte fields level, phase, mask and band keep signed values from -128 to 127, so a cast such
  * as (byte) 200 arrives as -56.
  */
 private byte level;
 private byte phase;
 private byte mask;
 /**
  * cursor and owner keep the caller's reference itself, not a copy, so later changes made to that
  * object through other references show through getCursor and getOwner.
  */
 private Object cursor;
 private double sigma;
 public double getSigma() { return sigma; }
 public void setMask(byte mask) { this.mask = mask; }
 public void setPhase(byte phase) { this.phase = phase; }
 public void setSymbol(char symbol) { this.symbol = symbol; }
 public void setLimit(int limit) { this.limit = limit; }
 public void setMark(char mark) { this.mark = mark; }
 public void setVerbose(boolean verbose) { this.verbose = verbose; }
 public Object getCursor() { return cursor; }
 private boolean verbose;
 private boolean tracked;
 public boolean getTracked() { return tracked; }
 public byte getMask() { return mask; }
 private char token;
 public short getOffset() { return offset; }
 public byte getBand() { return band; }
 public void setTracked(boolean tracked) { this.tracked = tracked; }
 public void setToken(char token) { this.token = token; }
 public void setLevel(byte level) { this.level = level; }
 public void setCursor(Object cursor) { this.cursor = cursor; }
 /**
  * fraction is a float, so a double passed in must be narrowed by a cast and loses digits beyond
  * about seven significant places.
  */
 private float fraction;
 public void setBand(byte band) { this.band = band; }
 private short depth;
 public int getOrdinal() { return ordinal; }
 public char getSymbol() { return symbol; }
 public void setFraction(float fraction) { this.fraction = fraction; }
 public Object getOwner() { return owner; }
 public short getSpan() { return span; }
 private char symbol;
 public char getLetter() { return letter; }
 public void setSpan(short span) { this.span = span; }
 public byte getLevel() { return level; }
 public void setLetter(char letter) { this.letter = letter; }
 public void setGlyph(char glyph) { this.glyph = glyph; }
 public boolean getVerbose() { return verbose; }
 private int limit;
 public char getToken() { return token; }
 public int getLimit() { return limit; }
 public float getFraction() { return fraction; }
 public void setOffset(short offset) { this.offset = offset; }
 private short offset;
 public char getMark() { return mark; }
 public short getDepth() { return depth; }
 public void setSigma(double newSigma) { this.sigma = newSigma; }
 public char getGlyph() { return glyph; }
 public void setDepth(short depth) { this.depth = depth; }
 private char letter;
 public byte getPhase() { return phase; }
 public void setOwner(Object owner) { this.owner = owner; }
 private Object owner;
 public void setOrdinal(int ordinal) { this.ordinal = ordinal; }
 private char mark;
 private byte band;
}

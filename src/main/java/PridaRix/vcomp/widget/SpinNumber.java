/*
 * Wraps an Integer as both a Number and a Spinnable, keeping it inside minValue..maxValue. Every
 * change goes through setStringValue, which parses and clamps the value. Without explicit limits,
 * the full int range applies. The Number accessors, equals and hashCode delegate to the wrapped
 * Integer.
 */
package PridaRix.vcomp.widget;

public class SpinNumber extends Number implements Spinnable {
  protected Integer internalValue;
  private boolean noLimit = true;
  private int minValue = Integer.MIN_VALUE;
  private int maxValue = Integer.MAX_VALUE;

  public SpinNumber (int value) {
    this.internalValue = new Integer(value);
  }

  public SpinNumber (String value)
      throws NumberFormatException {
    this.internalValue = new Integer(value);
  }

  /**
   * The starting value is clamped before it is stored: 15 with limits 0..10 becomes 10.
   */
  public SpinNumber (int value, int min, int max) {
    if (value < min) value = min;
    else if (value > max) value = max;
    this.internalValue = new Integer(value);
    this.noLimit = false;
    this.minValue = min;
    this.maxValue = max;
  }

  public SpinNumber (String value, int min, int max)
      throws NumberFormatException {
    this( Integer.parseInt(value), min, max );
  }

  /**
   * The new limits are stored first so that the value is then clamped against them.
   */
  public void setValues (int value, int min, int max) {
    this.minValue = min;
    this.maxValue = max;
    setStringValue(Integer.toString(value));
  }

  public String incr (int value) {
    // With limits 0..10, a value of 9 and a step of +3 gives "12", which becomes 10.
    return setStringValue(Integer.toString(intValue() + value));
  }

  public String setStringValue (String str) {
    try {
      // Text that does not parse leaves the old value in place and returns its text, so a caller
      // gets back what is actually held.
      int value = Integer.parseInt(str);
      if (value > this.maxValue) value = this.maxValue;
      else if (value < this.minValue) value = this.minValue;
      this.internalValue = new Integer(value);
    }
    catch (NumberFormatException ex) {}
    return this.internalValue.toString();
  }

  public String getStringValue () {
    return this.internalValue.toString();
  }

  public Object getValue () {
    return this.internalValue;
  }

  public boolean floor (Object value) {
    if (value instanceof Integer) {
      return ((Integer)value).intValue() <= this.minValue;
    }
    if (value instanceof String) {
      // A String argument is parsed here, so non-numeric text throws NumberFormatException.
      return Integer.parseInt((String)value) <= this.minValue;
    }
    // Any other type counts as being at the bound, which disables that arrow.
    return true;
  }

  public boolean ceiling (Object value) {
    if (value instanceof Integer) {
      return ((Integer)value).intValue() >= this.maxValue;
    }
    if (value instanceof String) {
      return Integer.parseInt((String)value) >= this.maxValue;
    }
    return true;
  }

  public double doubleValue()
  {
      return this.internalValue.doubleValue();
  }

  public boolean equals(Object obj)
  {
      // Compares with the wrapped Integer, so an Integer of the same value is equal.
      return this.internalValue.equals(obj);
  }

  public float floatValue()
  {
      return this.internalValue.floatValue();
  }

  public int hashCode()
  {
      return this.internalValue.hashCode();
  }

  public int intValue()
  {
      return this.internalValue.intValue();
  }

  public long longValue()
  {
      return this.internalValue.longValue();
  }

  public String toString()
  {
      return this.internalValue.toString();
  }

}

/*
 * Provides Spinnable month stepping over the month names shared by WMDate. It starts at the
 * current month, and steps are clamped to indexes 0 through 11 rather than wrapping around. Text
 * input is matched case-insensitively against the names.
 */
package PridaRix.vcomp.widget;

import PridaRix.utils.WMDate;

import java.util.Enumeration;
import java.util.Vector;

public class SpinMonth implements Spinnable
{
  private Vector monthNames = WMDate.monthNames;
  private String value = monthNames.elementAt(0).toString();

  public SpinMonth()
  {
    monthNames = WMDate.monthNames;
    WMDate now = new WMDate();
    value = now.getMonthString();
  }
  public String incr (int value)
  {
    // With the value at index 10, a step of +3 gives 13, which is clamped to 11.
    int revision = monthNames.indexOf(this.value) + value;
    if (revision < 0) 
    {
        revision = 0;
    } 
    else 
    {
        if (revision > 11) revision = 11;
    }
    this.value = monthNames.elementAt(revision).toString();
    return this.value;
  }
  public String setStringValue( String value)
  {
    // An unknown name keeps the current month, and the canonical spelling from the list is what
    // gets stored.
    Enumeration vals = monthNames.elements();
    while (vals.hasMoreElements())
    {
      String tempMonth = vals.nextElement().toString();
      if ( tempMonth.equalsIgnoreCase(value) )
      {
        this.value = tempMonth;
        return this.value;
      }
    }
    return this.value;
  }
  public Object getValue()
  {
    return value;
  }
  public boolean floor( Object value )
  {
    // Compares against the first name in the list, so the down arrow is disabled on it.
    return value.equals( monthNames.elementAt(0) );
  }
  public boolean ceiling( Object value )
  {
    return value.equals( monthNames.elementAt(11) );
  }
  public String getStringValue()
  {
    return value;
  }
}

/*
 * The contract a SpinControl drives: step, parse, display, value and bound checks.
 */
package PridaRix.vcomp.widget;

public interface Spinnable
{
    public String incr( int value );
    public String setStringValue(String value);
    public String getStringValue();
    public Object getValue();
    public boolean floor( Object value );
    public boolean ceiling( Object value );
}

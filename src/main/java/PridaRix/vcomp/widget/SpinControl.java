/*
 * Combines a text field with an up and a down arrow button in a single panel, and it can delegate
 * its value to a Spinnable. Arrow clicks and Enter in the field go to action(): with a Spinnable,
 * it steps or parses the value, rewrites the field with the normalized text, and enables each
 * arrow only while its bound is not reached. Without a Spinnable, the arrows add or subtract the
 * unit on the field's integer text. Each handled action is re-targeted to this control and posted
 * to the parent container.
 */
package PridaRix.vcomp.widget;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.TextField;

public class SpinControl extends Panel
{
  /**
   * Default width of the text field, in columns, for the constructors that take no column count.
   */
  private static int COLUMNS = 5;

  protected TextField field = null;
  protected ArrowButton upArrow =
    new ArrowButton( 1 );
  protected ArrowButton downArrow =
    new ArrowButton( 2 );
  protected int unit = 1;
  /**
   * Holds the Spinnable passed in, or null; _isSpinnable records once whether it can be cast, so
   * all later branches test that flag.
   */
  protected Object value = null;
  private boolean _isSpinnable = false;

  public SpinControl()
  {
    this( (Spinnable)null, 1, COLUMNS );
  }
  public SpinControl( int columns )
  {
    this( (Spinnable)null, 1, columns );
  }
  public SpinControl( Spinnable value )
  {
    this( value, 1, COLUMNS );
  }
  /**
   * Passing null leaves the control in plain-integer mode, where the field text itself is the
   * value.
   */
  public SpinControl( Spinnable value, int unit, int columns )
  {
    field = new TextField( columns );
    this.unit = unit;
    this.value = value;
    _isSpinnable = (value instanceof Spinnable );
    initPanel();
  }
  protected void initPanel()
  {
    // With no layout manager, the children keep the bounds that layout() assigns to them.
    setLayout( null );
    add( field );
    add( upArrow );
    add( downArrow );
    field.show();
    upArrow.show();
    downArrow.show();
    // Shows the Spinnable's starting text so the field matches the model before any event.
    if( value != null )
      if( value instanceof Spinnable )
        field.setText( ((Spinnable)value).getStringValue() );
  }
  public void layout()
  {
    Dimension dField = field.preferredSize();
    // The field is drawn 4 pixels taller than its preferred height, and the two arrows split that
    // height. For example, a preferred height of 20 gives a field 24 high and two arrows 12 high
    // and 16 wide, stacked at the field's right edge.
    int arrowHeight = ( dField.height + 4 ) / 2;
    field.reshape( 0, 0,
                   dField.width , dField.height + 4 );
    upArrow.reshape( dField.width, 0,
                     arrowHeight + 4, arrowHeight );
    downArrow.reshape( dField.width, arrowHeight,
                       arrowHeight + 4, arrowHeight );
  }
  public Dimension preferredSize()
  {
    // Uses the same arrow width as layout(), so the panel asks for exactly the field width plus
    // one arrow column.
    Dimension retval = field.preferredSize();
    int arrowHeight = ( retval.height + 4 ) / 2;
    retval.width += arrowHeight + 4;
    return retval;
  }
  public Dimension minimumSize()
  {
    Dimension retval = field.minimumSize();
    int arrowHeight = ( retval.height + 4 ) / 2;
    retval.width += arrowHeight + 4;
    return retval;
  }
  public void setEditable( boolean editable )
  {
    field.setEditable( editable );
  }
  /**
   * A negative step is stored as its magnitude, so -3 becomes 3; the down arrow supplies the sign
   * itself.
   */
  public void setSpinUnit( int value )
  {
    this.unit = value;
    if ( unit < 0 )
      unit = Math.abs(unit);
  }
  public boolean action( Event e, Object arg )
  {
    // Enter in the field parses the typed text through the Spinnable, which may clamp or reject
    // it, and then writes back the text it accepted.
    if ( e.target == field )
    {
      if (_isSpinnable)
      {
        String newString = ((Spinnable)value).setStringValue(
          ((TextField)e.target).getText() );
        field.setText(newString);
        Object currentValue = ((Spinnable)value).getValue();
        upArrow.enable(
          ! ((Spinnable)value).ceiling( currentValue ) );
        downArrow.enable(
          ! ((Spinnable)value).floor( currentValue ) );
      }
      // The event now appears to come from this control, so the parent's handlers can test for it
      // rather than for the inner field.
      e.target = this;
      getParent().postEvent( e );
      return true;
    }
    if ( e.target == upArrow )
    {
      if (_isSpinnable)
      {
        // incr returns the new display text; the bounds are then checked on the resulting value to
        // grey out an arrow at its limit.
        String newString = ((Spinnable)value).incr(unit);
        field.setText( newString );
        Object currentValue = ((Spinnable)value).getValue();
        upArrow.enable(
          ! ((Spinnable)value).ceiling( currentValue ) );
        downArrow.enable(
          ! ((Spinnable)value).floor( currentValue ) );

      }
      else
      {
        String currentString = field.getText();
        try
        {
          // Plain mode: "7" with unit 2 becomes "9". Text that is not an integer is left
          // unchanged.
          int current = Integer.parseInt(currentString)+unit;
          field.setText( Integer.toString(current) );
        }
        catch ( NumberFormatException ex ) {}
      }
      e.target = this;
      getParent().postEvent( e );
      return true;
    }
    if ( e.target == downArrow )
    {
      if (_isSpinnable)
      {
        // The same step as for the up arrow, with the unit negated. With unit 2, "7" becomes "5"
        // in plain mode.
        field.setText( ((Spinnable)value).incr(-unit) );
        Object currentValue = ((Spinnable)value).getValue();
        downArrow.enable(
          ! ((Spinnable)value).floor( currentValue ) );
        upArrow.enable(
          ! ((Spinnable)value).ceiling( currentValue ) );
      }
      else
      {
        String currentString = field.getText();
        try
        {
          int current = Integer.parseInt(currentString)-unit;
          field.setText( Integer.toString(current) );
        }
        catch ( NumberFormatException ex ) {}
      }
      e.target = this;
      getParent().postEvent( e );
      return true;
    }
    return false;
  }
  public boolean lostFocus( Event e, Object arg )
  {
    // Leaving the field normalizes the typed text the same way Enter does, but posts no event and
    // leaves the arrows' enabled state as it was.
    if ( e.target == field )
    {
      if (_isSpinnable)
      {
        String newString = ((Spinnable)value).setStringValue(
          ((TextField)e.target).getText() );
        field.setText(newString);
      }
      return true;
    }
    return super.lostFocus( e, arg);
  }
  public String getStringValue()
  {
    // The Spinnable's own text is returned, which can differ from unconfirmed text still sitting
    // in the field.
    if (_isSpinnable)
      return ((Spinnable)value).getStringValue();
    return field.getText();
  }
  public String setStringValue( String toValue )
  {
    if (_isSpinnable)
    {
      String newString = ((Spinnable)value).setStringValue(toValue);
      field.setText(newString);
      return newString;
    }
    field.setText( toValue );
    return toValue;
  }
  public String getText()
  {
    return getStringValue();
  }
  public Object getValue()
  {
    if (_isSpinnable)
      return ((Spinnable)value).getValue();
    return field.getText();
  }
  public void enable()
  {
    // The arrows are re-enabled explicitly, which also clears any bound-based disabling until the
    // next action.
    super.enable();
    upArrow.enable();
    downArrow.enable();
  }
  public void disable()
  {
    super.disable();
    upArrow.disable();
    downArrow.disable();
  }
}

/*
 * Draws a labelled canvas that acts as an on/off button. Each mouse press flips its state and
 * repaints it. The press is then passed to the parent as an action event. The border is drawn
 * raised while the state is false and sunk while it is true.
 */
package PridaRix.vcomp.widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class ToggleButton extends Canvas {
  protected String label;
  protected boolean state;
  /**
   * Number of nested 3D rectangles that make up the border, set to 3 by the constructor.
   */
  protected int thickness;
  protected int padding;

  public ToggleButton () {
    this( null, false );
  }

  public ToggleButton (String label) {
    this( label, false );
  }

  public ToggleButton (String label, boolean state) {
    this.label = label;
    this.state = state;
    this.thickness = 3;
    this.padding = 3;
  }

  public void setLabel (String label) {
    this.label = label;
    repaint();
  }

  public String getLabel () {
    return this.label;
  }

  public void setState (boolean state) {
    this.state = state;
    repaint();
  }

  public boolean getState () {
    return this.state;
  }

  public Dimension preferredSize () {
    Font font = getFont();
    // The border and the padding count on both sides: 3*2 + 3*2 = 12 pixels, plus the label width
    // and the font height.
    int th = this.thickness * 2 + this.padding * 2;
    if (font == null) {
      return new Dimension( th, th );
    }
    FontMetrics fm = getFontMetrics( font );
    int w = 0, h = fm.getHeight();
    if (this.label != null) w = fm.stringWidth(this.label);
    return new Dimension( th + w, th + h );
  }

  public Dimension minimumSize () {
    Font font = getFont();
    // The minimum drops the padding, so only the 6 pixels of border are added around the text.
    int th = this.thickness * 2;
    if (font == null) {
      return new Dimension( th, th );
    }
    FontMetrics fm = getFontMetrics( font );
    int w = 0, h = fm.getHeight();
    if (this.label != null) w = fm.stringWidth(this.label);
    return new Dimension( th + w, th + h );
  }

  public void update( Graphics g )
  {
    // Calls paint without the default clear, because paint fills the background itself, which
    // avoids a blank flash.
    paint( g );
  }

  public void paint (Graphics g) {
    Dimension d = size();
    Color background = getBackground();
    Color foreground = getForeground();

    // Clear area in graphics object
    g.setColor( background );
    g.fillRect( 0, 0, d.width, d.height );

  // Draw label on canvas
    if (this.label != null) {
      Font font = getFont();
      g.setFont( font );
      FontMetrics fm = getFontMetrics( font );
      int w = fm.stringWidth(this.label);
      int h = fm.getHeight();
      g.setColor( foreground );
      // The label is centred, with the baseline near the middle. In a 30 pixel tall button with a
      // 16 pixel font height, it is drawn at 15 + 8 - 2 = 21.
      g.drawString( this.label, d.width / 2 - w / 2,
          d.height / 2 + h / 2 - 2);
    }
 
    // Draw 3D border, raised or sunk according to the state
    g.setColor(background);
    // Each pass insets the rectangle by one pixel, which builds a border that is thickness pixels
    // wide.
    for( int i = 0; i < this.thickness; i++ )
    g.draw3DRect( i, i, d.width - i*2 - 1, d.height - i*2 - 1, !this.state );
  }

  public boolean mouseDown (Event e, int x, int y) {
    this.state = ! this.state;
    repaint();
    // The mouse event is re-used as an ACTION_EVENT so the parent's action handler receives the
    // toggle.
    e.id = Event.ACTION_EVENT;
    getParent().postEvent(e);
    return true;
  }
}

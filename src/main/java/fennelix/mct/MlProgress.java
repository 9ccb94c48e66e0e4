/*
 * Draws a progress meter, either as one filled bar or as a row of boxes, with the share
 * _value/_completeValue in the foreground colour and the rest in the background colour, inside a
 * shadow frame. Settings arrive as converted resources through setValuesConverted, which
 * range-checks them, stores them in the protected fields and repaints once. getValueByIndex reads
 * them back under the same indices, 4 to 12. One static resource map is created on first
 * construction and shared by every instance. The bar style can also draw a centred percentage and,
 * when time display is on, elapsed and estimated remaining seconds measured from _startTime.
 */
package fennelix.mct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MlProgress extends MlCanvas {
    /**
     * Values for _meterStyle. paint tests only these two, so any other stored style leaves the
     * area inside the frame unpainted.
     */
    public final static int METER_BAR = 0;
    public final static int METER_BOXES = 1;

    /**
     * Shared by all instances and filled in by initResourceMap the first time a meter is
     * constructed.
     */
    private static MlProgressResourceMap _progResMap = null;
    /**
     * Synchronized on the class, so that two meters constructed at the same time still create only
     * one map.
     */
    private synchronized static void initResourceMap()  {
        if (_progResMap != null)
            return;
        _progResMap = new MlProgressResourceMap();
    }

    protected Color  _bottomShadowColor;
    protected int    _completeValue;
    protected int    _meterStyle;
    protected int    _numBoxes;
    protected int    _shadowThickness;
    protected boolean _showPercentage;
    protected boolean _showTime;
    protected Color  _topShadowColor;
    /**
     * Kept within 0.._completeValue when set through resources; the fill, the percentage and the
     * time estimate all derive from it.
     */
    protected int    _value;
    /**
     * Wall-clock time in whole seconds, set at construction and again whenever value is set to 0;
     * elapsed time is counted from it.
     */
    protected long   _startTime;

    public MlProgress() {
        super();
        initResourceMap();
        // Installs the shared progress map as this component's resource map, so the progress
        // indices resolve for it.
        _resourceMap = _progResMap;

        setComponentFont(new Font("Sansserif", Font.BOLD, 12));
        setForeground(new Color(0, 0, 180));
        _bottomShadowColor = new Color(225, 225, 225);
        _completeValue = 100;
        _meterStyle = METER_BAR;
        _numBoxes = 20;
        _shadowThickness = 1;
        _showPercentage = true;
        _showTime = false;
        _topShadowColor = new Color(60, 60, 60);
        _value = 0;

        _startTime = System.currentTimeMillis()/1000;
    }

    public Dimension getPreferredSize() {
        // Fixed size, whatever the font, style or box count.
        return new Dimension(200, 20);
    }

    // override update to avoid clearing the background
    public void update(Graphics g) {
        // Both meter styles paint their whole inner area, so the default clear before painting is
        // skipped.
        paint(g);
    }

    /**
     * paints the MlProgress
     * @param graphics The graphics object for the object
     **/
    public synchronized void paint(Graphics graphics) {
        // The inner area is the bounds inset by the shadow thickness on every side; for example,
        // 200x20 with thickness 1 gives a 198x18 rectangle at (1,1).
        int shadowThickness = _shadowThickness;

        Rectangle rect = new Rectangle();
        rect.x = shadowThickness;
        rect.y = shadowThickness;
        rect.width = getBounds().width - 2 * shadowThickness;
        rect.height = getBounds().height - 2 * shadowThickness;

         if (_meterStyle == METER_BAR)
             drawBarMeter(graphics, rect);
         else if (_meterStyle == METER_BOXES)
             drawBoxesMeter(graphics, rect);

        // The frame is drawn last over the outer band, so the meter fill never covers it.
        MlUtil.drawShadow(graphics, 0, 0 ,
                           getBounds().width,
                           getBounds().height,
                           shadowThickness,
                           _topShadowColor, _bottomShadowColor);
    }

    /**
     * Splits the area into _numBoxes boxes, each framed by its own shadow; boxes before the
     * demarcation get the foreground colour and the rest the background colour.
     */
    protected void drawBoxesMeter(Graphics g, Rectangle area) {
        int shadowThickness = _shadowThickness;
        int i;

        /* make sure we have minimum width for our shadow offsets */
        if (_numBoxes * shadowThickness * 2 > area.width) {
            // Each box needs room for a shadow on both sides; 20 boxes at thickness 1 need at
            // least 40 pixels, and with less nothing is drawn inside the frame.
            return;
        }
        /* find out where the demarcation is */
        int demarcation;
        // Counts the whole boxes reached, computed in long so the product cannot overflow. For 20
        // boxes and a value of 37 of 100, 740/100 gives 7 filled boxes; integer division rounds
        // down, so a box fills only once its full share is reached.
        if (_completeValue > 0)
            demarcation = (int)
                ((long)_numBoxes * _value / _completeValue);
        else
            demarcation = 0;

        int lastright = 0;
        for (i=0; i < _numBoxes; i++) {
            if (i < demarcation)
                g.setColor(getForeground());
            else
                g.setColor(getBackground());

            // Edges come from the running proportion, not from a fixed box width, so rounding is
            // spread out, and the last box is stretched to area.width so no strip is left over; at
            // width 198, box 0 spans 0..9 and box 1 spans 9..19.
            int leftedge = lastright;
            if (i == _numBoxes - 1)
                lastright = area.width;
            else
                lastright = area.width * (i + 1) / _numBoxes;


            // The edges are relative to the area, so area.x is added; the fill is inset by the
            // shadow thickness on every side.
            g.fillRect(area.x + leftedge + shadowThickness,
                       area.y + shadowThickness,
                       lastright - leftedge - 2 * shadowThickness,
                       area.height - 2 * shadowThickness);

            MlUtil.drawShadow(g,
                               area.x + leftedge,
                               area.y,
                               lastright - leftedge,
                               area.height,
                               _shadowThickness,
                               _topShadowColor, _bottomShadowColor);

        }
    }

    /**
     * Fills the bar up to the demarcation, then overlays the optional percentage and time labels;
     * the two region rectangles are kept so the labels can be clipped against them.
     */
    protected void drawBarMeter(Graphics g, Rectangle area) {
        long demarcation;
	   if (_completeValue > 0) {
		// Computed in long to avoid overflow; a 198-pixel bar at 37 of 100 fills 73 pixels.
		demarcation = (long) area.width * (long)_value / _completeValue;

	   } else {
		demarcation = 0;

	   }

        //draw complete region (filled region)
        Rectangle completeRegion = new Rectangle();
        completeRegion.x = area.x;
        completeRegion.y = area.y;
        completeRegion.width = (int)demarcation;
        completeRegion.height = area.height;

        g.setColor(getForeground());
        g.fillRect(completeRegion.x, completeRegion.y,
                   completeRegion.width, completeRegion.height);

        //draw empty region (empty region)
        Rectangle emptyRegion = new Rectangle();
        // The empty region starts where the filled one ends, so the two together cover the whole
        // area.
        emptyRegion.x = area.x + (int)demarcation;
        emptyRegion.y = area.y;
        emptyRegion.width = area.width - (int)demarcation;
        emptyRegion.height = area.height;

        g.setColor(getBackground());
        g.fillRect(emptyRegion.x, emptyRegion.y,
                   emptyRegion.width, emptyRegion.height);

	   int percent;

	   if (_completeValue > 0) {
	   	// Rounds down, so 199 of 200 shows 99% and 100% appears only when the value equals
	   	// completeValue.
	   	percent = (int) (_value * 100L / _completeValue);

	    } else {
		 percent = 0;
	   }

        String percentage = new StringBuffer().append(percent).append("%").toString();
        // Measured even when the percentage is hidden; a null font returns here and so also
        // suppresses the time labels.
        Dimension extents = stringExtents(g, getFont(), percentage);
        if (extents == null) return;

        int labelWidth = extents.width;
        int labelHeight = extents.height;
        if (_showPercentage) {
            // Centred horizontally and vertically; drawString turns this top edge into a baseline.
            drawString(g, percentage,
                       area.x + area.width / 2 - labelWidth / 2,
                       area.y + area.height / 2 - labelHeight / 2,
                       completeRegion, emptyRegion);
        }

        int temptime;
        // Whole seconds elapsed since _startTime.
        int temptime2 = (int) (System.currentTimeMillis() / 1000 - _startTime );
        //draw elapsed time
        if (_showTime && (_value > 0) && (_value != _completeValue) && temptime2 > 0) {
                String timeTotal = timeStr(temptime2);
                extents = stringExtents(g, getFont(), timeTotal);
                        if (extents == null)
                                return;
                        labelWidth = extents.width;
                        labelHeight = extents.height;
                        drawString(g, timeTotal, area.x + 5, area.y + area.height / 2 -
                labelHeight / 2, completeRegion, emptyRegion);
         }
         // Scales elapsed time to the whole job and subtracts what has passed: 30 s at 25% gives
         // 30*100/25 - 30 = 90 s. Because of integer maths and the rounded-down percent, the
         // estimate is coarse, and a percent of 0 yields 0, which avoids dividing by zero.
         temptime = percent > 0 ? (temptime2 * 100 / percent - temptime2) : 0;

        //draw estimated time
        if (_showTime && (percent > 0) && (percent != 100) && temptime > 0) {
                String timeTotal = timeStr(temptime);
                extents = stringExtents(g, getFont(), timeTotal);
                        if (extents == null)
                                return;
                        labelWidth = extents.width;
                        labelHeight = extents.height;
                        // Right-aligned with a 5-pixel margin, using the width of this label.
                        drawString(g, timeTotal, area.x + area.width - labelWidth - 5, area.y + area.height / 2 -
                                labelHeight / 2, completeRegion, emptyRegion);
        }
    }

    /**
     * Draws the label twice, each copy clipped to one region and coloured opposite to that
     * region's fill: the background colour over the filled part and the foreground colour over the
     * empty part. Text that crosses the demarcation therefore stays readable. y is the top of the
     * text box.
     */
    protected void drawString(Graphics g, String label, int x, int y,
			      Rectangle firstRegion, Rectangle secondRegion) {
	   if(null==getFont())
		return;
	   if(null==label)
		return;
        FontMetrics metrics = g.getFontMetrics(getFont());

        if (firstRegion.width > 0 && firstRegion.height > 0) {
            g.setColor(getBackground());
            // The colour is set on g before create, so the copy inherits it; clipping the copy
            // leaves the caller's clip untouched, and the copy is disposed afterwards.
            Graphics g2 = g.create();
            MlUtil.graphicsClipRect(g2, firstRegion);
            // The ascent is added to turn the top-edge y into the baseline that drawString
            // expects.
            g2.drawString(label, x, y + metrics.getAscent());
            g2.dispose();
        }
        if (secondRegion.width > 0 && secondRegion.height > 0) {
            g.setColor(getForeground());
            Graphics g3 = g.create();
            MlUtil.graphicsClipRect(g3, secondRegion);
            g3.drawString(label, x, y + metrics.getAscent());
            g3.dispose();
        }
    }

    /**
     * Width comes from stringWidth and height from the font's line height; returns null for a null
     * font or label, and callers treat that as a signal to stop drawing.
     */
    protected Dimension stringExtents(Graphics g, Font f, String label) {
	 if(null==f)
		return null;
	  if(null==label)
		return null;
        FontMetrics metrics = g.getFontMetrics(f);
        return new Dimension(metrics.stringWidth(label), metrics.getHeight());
    }

    /**
     * Formats seconds in the largest unit that applies: "H:MM hr", "M:SS min" or "S sec". For
     * example, 3725 gives "1:02 hr" and 125 gives "2:05 min".
     */
    protected String timeStr(int secs) {
        String seetimes = new String();
        int num = secs;
        // Splits the total into parts: 45 gives "45 sec", and 360000 gives hours 100, capped to
        // 99, with 0 minutes, so "99:00 hr". Seconds are dropped in the hour form.
        int seconds= num-(num/60)*60;
        int minutes = num/60 - num/(60*60)*60;
        int hours = num / (3600);
        if(hours > 99) hours = 99;
        if(hours > 0)  {
                if(minutes < 10) {
                        seetimes = String.valueOf(hours)  + ":0" + String.valueOf(minutes) + " hr";
                }else {
                 seetimes = String.valueOf(hours) + ":"+ String.valueOf(minutes) + " hr";
                }
        }else if(minutes >0) {
                  if(seconds < 10) {
                        seetimes = String.valueOf(minutes) + ":0"+String.valueOf(seconds) + " min";
                  }else {
                        seetimes = String.valueOf(minutes) + ":"+String.valueOf(seconds) + " min";
                  }
	     }else {
                      seetimes = String.valueOf(seconds)  + " sec";
         }
        return seetimes;
    }

    /**
     * Indices the superclass answers come first; this class answers 4 to 12, the same indices
     * setValuesConverted handles, and returns primitives wrapped in new objects.
     */
    public Object getValueByIndex(int index) {
        Object val = super.getValueByIndex(index);
        if (val != null) {
            return val;
        }
        switch (index) {
            case 4:
                return _bottomShadowColor;
            case 5:
                return new Integer(_completeValue);
            case 6:
                return new Integer(_meterStyle);
            case 7:
                return new Integer(_numBoxes);
            case 8:
                return new Integer(_shadowThickness);
            case 9:
                return new Boolean(_showPercentage);
            case 10:
                return new Boolean(_showTime);
            case 11:
                return _topShadowColor;
            case 12:
                return new Integer(_value);
            default:
                return null;
        }
    }

    /**
     * apply the specified resources to the object
     * @param res an MlResources object.
     **/
    protected synchronized void setValuesConverted(MlResources res) {
        // The superclass handles the shared resources first.
        super.setValuesConverted(res);
        boolean needToRedraw = false;
        for (int i = 0, n = res.getCount(); i < n; i++) {
            MlResource resource = res.getResource(i);
            // Resources already consumed, or whose conversion failed, are skipped.
            if (resource.applied == true || resource.converted == false) { // resource not correct yet
                continue;
            }
            // The value is unboxed only when the declared type matches; otherwise i_value stays 0
            // and b_value stays false.
            int i_value = 0;
            if (resource.type == MlResourceMap.Int_TYPE) {
                i_value = ((Integer)resource.value).intValue();
            }
            boolean b_value = false;
            if (resource.type == MlResourceMap.Boolean_TYPE) {
                b_value = ((Boolean)resource.value).booleanValue();
            }
            switch (resource.index) {

				case 4: // bottomShadowColor
                    _bottomShadowColor = (Color)resource.value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 5: // completeValue
                    // A rejected value is logged and skipped with continue, so it stays unapplied
                    // and the old value is kept; completeValue is at least 1 whenever it is set
                    // here.
                    if (i_value < 1) { // make sure valid value
                        MlUtil.warning("Progress: can't set completeValue < 1");
                        continue;
                    }
                    _completeValue = i_value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 6: // meterStyle
                    // Not range-checked; paint draws no meter for a value other than the two style
                    // constants.
                    _meterStyle = i_value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 7: // numBoxes
                    if (i_value < 1) { // make sure valid value
                        MlUtil.warning("Progress: can't set numBoxes < 1");
                        continue;
                    }
                    _numBoxes = i_value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 8: // shadowThickness
                    // Not range-checked.
                    _shadowThickness = i_value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 9: // showPercentage
                    _showPercentage = b_value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 10: // showTime
                    _showTime = b_value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 11: // topShadowColor
                    _topShadowColor = (Color)resource.value;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
                case 12: // value
                    // Checked against the completeValue current at this point in the loop, so a
                    // value listed before a new completeValue in the same batch is compared with
                    // the old one.
                    if (i_value < 0) { // make sure valid value
                        MlUtil.warning("Progress: can't set value < 0");
                        continue;
                    }
                    if (i_value > _completeValue) { // make sure valid value
                        MlUtil.warning("Progress: can't set value > completeValue");
                        continue;
                    }
                    _value = i_value;
                    // Setting the value back to 0 restarts the elapsed-time clock.
                    if(_value == 0) _startTime = System.currentTimeMillis()/1000;
                    needToRedraw = true;
                    resource.applied = true;
                    break;
            }
        }
        // Repaints once per batch, however many resources changed.
        if (needToRedraw) {
            repaint();
        }
    }

    public void setValue(int i) {
        setValue("value", i);
    }

    /**
     * Repaints the progress meter immediately
     *
     **/
    public void updateDisplay() {
        // Paints synchronously instead of queueing a repaint; it does nothing when the meter is
        // not on screen or no graphics context is available, and it disposes the context it
        // obtained.
        if(!isShowing()) return;
        Graphics g = this.getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }
    }
}

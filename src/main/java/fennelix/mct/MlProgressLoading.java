/*
 * Draws the same bar meter as its parent, but the centred label shows a localized loading message
 * instead of a percentage. On every bar paint it loads a string-manager class by name through
 * reflection, builds it from the default locale and a bundle name, and asks it for the key
 * "Loading". Any exception falls back to the text "Loading...". The box style, the time labels and
 * resource handling are inherited unchanged, and the time labels still use the computed percent.
 */
package fennelix.mct;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Locale;

public class MlProgressLoading extends MlProgress {

    /**
     * Splits the fill exactly as MlProgress.drawBarMeter does; only the centre label differs.
     */
    protected void drawBarMeter(Graphics g, Rectangle area) {
        long demarcation;
	   String msg = "Loading...";

	   if (_completeValue > 0) {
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
        emptyRegion.x = area.x + (int)demarcation;
        emptyRegion.y = area.y;
        emptyRegion.width = area.width - (int)demarcation;
        emptyRegion.height = area.height;

        g.setColor(getBackground());
        g.fillRect(emptyRegion.x, emptyRegion.y,
                   emptyRegion.width, emptyRegion.height);

	   int percent;

	   if (_completeValue > 0) {
	   	// The percent is not shown but still drives the remaining-time estimate below.
	   	percent = (int) (_value * 100L / _completeValue);

	    } else {
		 percent = 0;
	   }
       String percentage = msg;
       // look up the localized label reflectively, falling back to the default text
       try {
            // Reflection means the class is needed only at run time; a missing class or member
            // surfaces as an exception caught below, so the lookup is repeated on every paint.
            Class cls = Class.forName("cai.arcserve.common.StringManager") ;
            // Looks up a constructor taking (Locale, String); the Class objects are cached in
            // static fields on first use.
            Object _stringManager = cls.getConstructor(new Class[]{ (localeClass == null) ? (localeClass = loadClass("java.util.Locale")) : localeClass, (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass }).newInstance(new Object[] { Locale.getDefault(), "cai.arcserve.login.MessageBundle" });
            Object result = cls.getMethod("getString", new Class[]{ (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass }).invoke(_stringManager, new Object[]{"Loading"});
            // A result that is not a String is ignored and the default text is kept; instanceof
            // already excludes null.
            if((result != null) &&(result instanceof String)) {
                percentage = (String)result;
            }
       }catch (Exception e ) {
              // The stack trace is printed on every paint for as long as the lookup keeps failing.
              msg = "Loading...";
              e.printStackTrace();
              percentage = msg;
       }
        Dimension extents = stringExtents(g, getFont(), percentage);
        if (extents == null) return;

        int labelWidth = extents.width;
        int labelHeight = extents.height;
        // The loading text is shown only while _showPercentage is set.
        if (_showPercentage) {
        	drawString(g, percentage,
                       area.x + area.width / 2 - labelWidth / 2,
                       area.y + area.height / 2 - labelHeight / 2,
                       completeRegion, emptyRegion);
        }

        int temptime;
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
         temptime = percent > 0 ? (temptime2 * 100 / percent - temptime2) : 0;

        //draw estimated time
        if (_showTime && (percent > 0) && (percent != 100) && temptime > 0) {
                String timeTotal = timeStr(temptime);
                extents = stringExtents(g, getFont(), timeTotal);
                        if (extents == null)
                                return;
                        labelWidth = extents.width;
                        labelHeight = extents.height;
                        drawString(g, timeTotal, area.x + area.width - labelWidth - 5, area.y + area.height / 2 -
                                labelHeight / 2, completeRegion, emptyRegion);
        }
    }

    /**
     * Filled lazily by loadClass the first time the reflective lookup runs.
     */
    static Class localeClass;
    static Class stringClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which is an Error, so the catch
     * (Exception) in drawBarMeter would not catch it.
     */
    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }
}

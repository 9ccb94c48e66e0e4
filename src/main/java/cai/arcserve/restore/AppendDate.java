/*
 * Appends theDate to the buffer as a medium-style date and time in the default locale.
 */
package cai.arcserve.restore;

import java.text.DateFormat;
import java.util.Date;

public abstract class AppendDate
{
    static public void append(
    	StringBuffer theStringBuffer,
		Date         theDate)
	{
		theStringBuffer.append(
			DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM,
				DateFormat.MEDIUM).format(theDate));
	}
}

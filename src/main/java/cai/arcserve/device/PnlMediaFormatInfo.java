/*
 * Shows a medium's format history (expiration date, first and last format dates, times formatted)
 * under a tape image. The layout puts two label/value pairs on each row. update reads the Media
 * observable and shifts the expiration date between the server's time zone and the local one,
 * using the database obtained from the context panel. It then formats each date through
 * shortFormat. Missing values, empty media and -1 counts show "NA". A String argument equal,
 * ignoring case, to the view name detaches the panel instead of refreshing it.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.text.DateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.TimeZone;

public class PnlMediaFormatInfo extends ObserverPanel 
{
	ThreeDLabel tlExpirationDate;
	ThreeDLabel tlFirstFormatDate;
	ThreeDLabel tlLastFormatDate;
	ThreeDLabel tlTimesFormatted;

	public PnlMediaFormatInfo(Object dm, String view)
	{
		super(dm, view);
		init();
	}

	protected void init()
	{
		setBackground(Color.lightGray);

		GridBagLayout gblayout = new GridBagLayout();
		GridBagConstraints gbcons = new GridBagConstraints();
		setLayout(gblayout);
		
		gbcons.anchor = GridBagConstraints.NORTHWEST;
		gbcons.insets = new Insets(2, 2, 2, 2); 
		// REMAINDER puts the image alone on the first row. The left inset of 25 below indents it.
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 

		MediaServer mediaServer = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image img = mediaServer.quickImage("dm_tape.gif");
		ImageCanvas imgCanvas = new ImageCanvas(img);
		//Insets		top	 left bottom right
		imgCanvas.setInsets(new Insets(2, 25, 2, 2));
		gblayout.setConstraints(imgCanvas, gbcons);
		add(imgCanvas);
		
		// gridwidth goes back to 1 so the expiration pair and the first-format pair share a row.
		gbcons.gridwidth = 1;
		gbcons.weightx = 0.0;
		Label lb = new Label(TopFrame.stringManager.getString("Expiration_Date"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);

		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlExpirationDate = new ThreeDLabel(12);
		gblayout.setConstraints(tlExpirationDate, gbcons);
		gbcons.fill = GridBagConstraints.NONE;
		add(tlExpirationDate);

		gbcons.weightx = 0.0;
		gbcons.gridwidth = 1;
		lb = new Label(TopFrame.stringManager.getString("First_Format_Date"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		// The first-format value ends its row. The last-format and times-formatted pairs form the
		// next row.
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		tlFirstFormatDate = new ThreeDLabel(12);
		gblayout.setConstraints(tlFirstFormatDate, gbcons);
		add(tlFirstFormatDate);
		
		gbcons.fill = GridBagConstraints.NONE;
		
		gbcons.gridwidth = 1;
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Last_Format_Date"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
	
		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlLastFormatDate = new ThreeDLabel(12);
		gblayout.setConstraints(tlLastFormatDate, gbcons);
		add(tlLastFormatDate);

		gbcons.fill = GridBagConstraints.NONE;

		gbcons.gridwidth = 1;
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Times_Formatted"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlTimesFormatted = new ThreeDLabel(12);
		gblayout.setConstraints(tlTimesFormatted, gbcons);
		add(tlTimesFormatted);
		
		gbcons.fill = GridBagConstraints.NONE;
	}
	/**
	 * Only dates strictly after the epoch are formatted, so new Date(0) itself shows "NA". Others
	 * use the medium date style of the default locale. A null date is never checked here, and
	 * callers test for null first.
	 */
	public static final String shortFormat(Date date)
	{
		if (!date.after(new Date(0))) return 
			TopFrame.stringManager.getString("NA");
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
	}
	public void update(Observable o, Object o2)
	{
		if (o2!=null && (o2 instanceof String) && view.equalsIgnoreCase((String)o2)) {
			o.deleteObserver(this);
			return;
		}
		Media medium = (Media) o;
		Date expiration = medium.expiration;
		
		// The database comes from the owning DmPanel passed in as the context.
		ASDB_Database db = ((DmPanel)context).getDB();
		try{
			// shift the expiration from the server's time zone into the local one
			int timeOffset = db.getServerTimeZone().intValue() * 60 * 60 * 1000;
			TimeZone def = TimeZone.getDefault();
			int minus = def.getRawOffset();
			// The local raw offset (without daylight saving) is added to the server offset and the
			// sum is negated. For example, a local UTC+1 (3,600,000) with server value 5 gives
			// -21,600,000, which moves the expiration six hours earlier.
			Integer tz = new Integer( ( minus + timeOffset ) * -1  ); 
			expiration = new Date( medium.expiration.getTime() + tz.intValue());
		}catch(Exception er){
			expiration = medium.expiration;
		}
	
		if (medium!=null) 
		{
			// Only the expiration uses the shifted date. The format dates are shown as stored.
			tlExpirationDate.setText(	
				medium.expiration == null || medium.isEmpty() ? 
				TopFrame.stringManager.getString("NA") : shortFormat(expiration));

			tlFirstFormatDate.setText(	
				medium.firstFormat == null || medium.isEmpty() ? 
				TopFrame.stringManager.getString("NA") : shortFormat(medium.firstFormat));

			tlLastFormatDate.setText(	
				medium.lastFormat== null || medium.isEmpty() ?
				TopFrame.stringManager.getString("NA") : shortFormat(medium.lastFormat));

			// A count of -1 means unknown. Otherwise the count is printed, so 3 shows "3".
			tlTimesFormatted.setText(	
				medium.timesFormatted== -1 || medium.isEmpty() ? 
				TopFrame.stringManager.getString("NA") : medium.timesFormatted + "");
		}
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		tlExpirationDate = null;
		tlFirstFormatDate = null;
		tlLastFormatDate = null;
		tlTimesFormatted = null; 

		super.destroy();
	}
}

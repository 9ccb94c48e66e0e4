/*
 * Shows a medium's usage figures (megabytes written, write passes, usage time, read passes) as two
 * label-and-value pairs per row in an observer panel. The constructor builds the grid once through
 * init. After that, update refills the four value labels from a Media observable and shows the
 * localized "NA" text wherever a field holds its "unknown" value. A notification whose argument is
 * a String equal, ignoring case, to the panel's view name detaches the panel instead of refreshing
 * it. destroy drops the label references before the superclass teardown.
 */
package cai.arcserve.device;

import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Observable;

public class PnlDetailMediaUsage extends ObserverPanel 
{
	ThreeDLabel	tlMBWritten;
	ThreeDLabel	tlWritePasses;
	ThreeDLabel	tlUsageTime;
	ThreeDLabel	tlReadPasses;

	public PnlDetailMediaUsage(Object dm, String view)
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
		
		// Each row holds two label/value pairs. A label gets weight 0 and its value gets weight 1,
		// so extra width goes only to the value columns. gridwidth 1 keeps the next cell on the
		// same row.
		gbcons.weightx = 0.0;
		gbcons.gridwidth = 1;
		Label lb = new Label(TopFrame.stringManager.getString("MB_Written"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlMBWritten  = new ThreeDLabel( 15);
		gblayout.setConstraints(tlMBWritten, gbcons);
		add(tlMBWritten);

		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Write_Passes"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);

		gbcons.weightx = 1.0;
		// REMAINDER ends the row after the second value, so the next label starts a new row.
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlWritePasses = new ThreeDLabel( 15);
		gblayout.setConstraints(tlWritePasses, gbcons);
		add(tlWritePasses);
		
		// Fill is reset so the next plain label is not stretched across its cell.
		gbcons.fill = GridBagConstraints.NONE;

		gbcons.weightx = 0.0;
		gbcons.gridwidth = 1;
		lb = new Label(TopFrame.stringManager.getString("Usage_Time"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlUsageTime   = new ThreeDLabel(15);
		gblayout.setConstraints(tlUsageTime, gbcons);
		add(tlUsageTime);

		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Read_Passes"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);

		gbcons.weightx = 1.0;
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlReadPasses = new ThreeDLabel(15);
		gblayout.setConstraints(tlReadPasses, gbcons);
		add(tlReadPasses);

		gbcons.fill = GridBagConstraints.NONE;
	}
	
	public void update(Observable o, Object o2)
	{
		// A String argument matching the view name ends observation of this observable, and
		// nothing is redrawn.
		if (o2!=null && (o2 instanceof String) && view.equalsIgnoreCase((String)o2)) {
			o.deleteObserver(this);
			return;
		}
		// Any other notification is treated as coming from a Media object.
		Media medium = (Media) o;
		
		if (medium != null) 
		{
				// A value of -1.0 means unknown and shows "NA". Otherwise the double is printed as
				// is, so 12.5 becomes "12.5".
				tlMBWritten.setText( medium.MBWritten==-1.0 ? TopFrame.stringManager.getString("NA") :	medium.MBWritten + "");
				
				tlWritePasses.setText(medium.writePasses==-1 ? TopFrame.stringManager.getString("NA") :	medium.writePasses + "");

				// Usage time counts as unknown when null, not -1. Any other value is shown through
				// its string form.
				tlUsageTime.setText(medium.usageTime==null ? TopFrame.stringManager.getString("NA") : medium.usageTime + "");

				tlReadPasses.setText(medium.readPasses==-1 ? TopFrame.stringManager.getString("NA") : medium.readPasses + "");
		}
	}
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		// The value labels are released before the superclass teardown.
		tlMBWritten  = null;
		tlWritePasses = null;
		tlUsageTime   = null;
		tlReadPasses = null;
		
		super.destroy();
	}
}

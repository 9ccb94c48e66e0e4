/*
 * Shows a medium's identity (name, sequence number, ID, write protection, serial number) beside a
 * tape image. The name sits next to the image, the next three values share one row, and the serial
 * number sits on the last row. update accepts either a Media object directly or a Device. For a
 * Device, it asks the physical or logical view server, whichever the owning DmPanel currently
 * shows, for the media in that device. A String argument equal, ignoring case, to the view name
 * detaches the panel instead of refreshing it.
 */
package cai.arcserve.device;

import cai.arcserve.common.CheyUtil;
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
import java.util.Observable;

public class PnlMediaInfo extends ObserverPanel 
{
	ThreeDLabel   tlName;
	ThreeDLabel   tlSeqNo;
	ThreeDLabel   tlID;
	ThreeDLabel   tlSerialNo;
	ThreeDLabel   tlWriteProtected;

	public PnlMediaInfo(Object dm, String view)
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

		// The image is anchored NORTH with weight 0, so it stays centered in a column that does
		// not grow.
		gbcons.anchor = GridBagConstraints.NORTH;
		gbcons.insets = new Insets(2, 2, 2, 2); 
		gbcons.weightx = 0.0;

		MediaServer mediaServer = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image img = mediaServer.quickImage("dm_tape.gif");
		ImageCanvas imgCanvas = new ImageCanvas(img);
		gblayout.setConstraints(imgCanvas, gbcons);
		add(imgCanvas);

		gbcons.weightx = 1.0;
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		gbcons.anchor = GridBagConstraints.NORTHWEST;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		// The name label starts with the localized "Name2" text. That text remains until the first
		// update with a medium.
		tlName = new ThreeDLabel(TopFrame.stringManager.getString("Name2"), 30);
		gblayout.setConstraints(tlName, gbcons);
		gbcons.fill = GridBagConstraints.NONE;
		add(tlName);

		gbcons.weightx = 0.0;
		gbcons.gridwidth = 1;
		Label lb = new Label(TopFrame.stringManager.getString("Sequence_No"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.weightx = 1.0;
		tlSeqNo= new ThreeDLabel( 10);
		gblayout.setConstraints(tlSeqNo, gbcons);
		add(tlSeqNo);
	
		// The ID and write-protected labels anchor NORTHEAST so they sit against the value to
		// their right. Each value resets the anchor to NORTHWEST.
		gbcons.anchor = GridBagConstraints.NORTHEAST;
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("ID"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
	
		gbcons.weightx = 1.0;
		gbcons.anchor = GridBagConstraints.NORTHWEST;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlID =new ThreeDLabel(5);
		gblayout.setConstraints(tlID, gbcons);
		add(tlID);
		
		gbcons.anchor = GridBagConstraints.NORTHEAST;
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Write_Protected"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.anchor = GridBagConstraints.NORTHWEST;
		gbcons.gridwidth = GridBagConstraints.REMAINDER;
		// Write protection starts as the localized "No" and ends the second row.
		tlWriteProtected = new ThreeDLabel(TopFrame.stringManager.getString("No"), 8);
		gblayout.setConstraints(tlWriteProtected, gbcons);
		add(tlWriteProtected);

		gbcons.fill = GridBagConstraints.NONE;
		
		gbcons.gridwidth = 1;
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Serial_No"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);

		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlSerialNo = new ThreeDLabel(35);
		gblayout.setConstraints(tlSerialNo, gbcons);
		add(tlSerialNo);
	
		gbcons.fill = GridBagConstraints.NONE;
	}
	public void update(Observable o, Object o2)
	{
		if (o2!=null && (o2 instanceof String) && view.equalsIgnoreCase((String)o2)) {
			o.deleteObserver(this);
			return;
		}
		
		// a device notifies us: show the media currently in it
		Media medium = null;
		if (o instanceof Device){
			// The source of the device's media depends on which view the owning DmPanel is
			// showing.
			if (((DmPanel)context).isPhysicalView())
			    medium = DmPhysicalView.server(context).getDeviceMedia();
			else
			    medium = DmLogicalView.server(context).getDeviceMedia();
		
		}else{
			// Any other observable is taken to be the Media itself.
			medium = (Media)o;
		}
		
		// If no media is found, every label keeps its previous text.
		if (medium != null) 
		{
			// The name and serial number go through CheyUtil.toDefaultEnc. The sequence number and
			// ID are set directly.
			tlName.setText(CheyUtil.toDefaultEnc(medium.name));
			tlSeqNo.setText(medium.seqNo);
			tlID.setText(medium.id);
			// A null or whitespace-only serial number shows "NA".
			tlSerialNo.setText(	medium.serialNo==null || medium.serialNo.trim().length() == 0? 
				TopFrame.stringManager.getString("NA") : CheyUtil.toDefaultEnc(medium.serialNo));
			// An empty medium still shows its name, number, ID and serial number. Only write
			// protection becomes "NA".
			if( medium.isEmpty() ){
				tlWriteProtected.setText(TopFrame.stringManager.getString("NA"));
			}else{
				String writeProtected;
				writeProtected = medium.isWriteProtected()? TopFrame.stringManager.getString("Yes"):TopFrame.stringManager.getString("No");
				tlWriteProtected.setText(writeProtected);
			}
		}
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		tlName  = null;
		tlSeqNo  = null;
		tlID = null;
		tlSerialNo = null;
		tlWriteProtected  = null;

		super.destroy();
	}
}

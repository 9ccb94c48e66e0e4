/*
 * Shows a medium's characteristics (media type, density code, format code, block size, snap-lock
 * state) in a label/value grid. Media type gets a row of its own, and the other four share two
 * rows. init builds the grid once from the constructor. update refills the labels from a Media
 * observable: an empty medium shows "NA" everywhere, and otherwise blank strings, a zero block
 * size, and the snap-lock flag are each mapped to display text. A String argument equal, ignoring
 * case, to the view name detaches the panel instead.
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

public class PnlMediaCharacter extends ObserverPanel 
{
	ThreeDLabel tlMediaType;
	ThreeDLabel tlDensityCode;
	ThreeDLabel tlFormatCode;
	ThreeDLabel tlBlockSize;
	ThreeDLabel tlSnapLock;
	
	public PnlMediaCharacter(Object dm, String view)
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
		gbcons.insets = new Insets(0, 1, 0, 1); 
		
		gbcons.weightx = 0.0;
		Label lb = new Label(TopFrame.stringManager.getString("Media_Type"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);

		gbcons.weightx = 1.0;
		// REMAINDER lets the media type value take the rest of the first row, so it gets the full
		// width.
		gbcons.gridwidth = GridBagConstraints.REMAINDER;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlMediaType = new ThreeDLabel(30);
		gblayout.setConstraints(tlMediaType, gbcons);
		// Fill can change after setConstraints because GridBagLayout stores a copy of the
		// constraints. Reusing one constraints object therefore does not affect components already
		// placed.
		gbcons.fill = GridBagConstraints.NONE;
		add(tlMediaType);

		gbcons.weightx = 0.0;
		// gridwidth goes back to 1 so the density and format pairs share the next row.
		gbcons.gridwidth = 1;
		lb = new Label(TopFrame.stringManager.getString("Density_Code"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlDensityCode = new ThreeDLabel(15);
		gblayout.setConstraints(tlDensityCode, gbcons);
		add(tlDensityCode);

		gbcons.fill = GridBagConstraints.NONE;
		
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Format_Code"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);

		gbcons.weightx = 1.0;
		gbcons.gridwidth = GridBagConstraints.REMAINDER; 
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlFormatCode = new ThreeDLabel(20);
		gblayout.setConstraints(tlFormatCode, gbcons);
		add(tlFormatCode);
		
		gbcons.fill = GridBagConstraints.NONE;
	
		gbcons.weightx = 0.0;
		gbcons.gridwidth = 1;
		lb = new Label(TopFrame.stringManager.getString("Block_Size"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.weightx = 1.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlBlockSize = new ThreeDLabel(20);
		gblayout.setConstraints(tlBlockSize, gbcons);
		add(tlBlockSize);
		
		gbcons.fill = GridBagConstraints.NONE;
		
		gbcons.weightx = 0.0;
		lb = new Label(TopFrame.stringManager.getString("Snap_Lock"));
		gblayout.setConstraints(lb, gbcons);
		add(lb);
		
		gbcons.weightx = 1.0;
		gbcons.gridwidth = GridBagConstraints.REMAINDER;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		tlSnapLock = new ThreeDLabel(20);
		gblayout.setConstraints(tlSnapLock, gbcons);
		add(tlSnapLock);
		
		gbcons.fill = GridBagConstraints.NONE;
	}
	public void update(Observable o, Object o2)
	{
		if (o2!=null && (o2 instanceof String) && view.equalsIgnoreCase((String)o2)) {
			o.deleteObserver(this);
			return;
		}
		Media medium= (Media) o;
		
		// An empty medium shows "NA" in all five labels. The method returns early, so its other
		// fields are not read.
		if (medium.isEmpty()){
			tlMediaType.setText(TopFrame.stringManager.getString("NA"));
			tlDensityCode.setText(TopFrame.stringManager.getString("NA"));
			tlFormatCode.setText(TopFrame.stringManager.getString("NA"));
			tlBlockSize.setText(TopFrame.stringManager.getString("NA"));
			tlSnapLock.setText(TopFrame.stringManager.getString("NA"));
			return;
		}
		
		String mediaType = "";
		// Null or whitespace-only text counts as missing. For example, "  " trims to length 0 and
		// shows "NA". Non-blank text is shown untrimmed. The density and format codes below follow
		// the same rule.
		if((medium.mediaType==null)||(medium.mediaType.trim().length()==0)){
			mediaType = TopFrame.stringManager.getString("NA");
		}else{
			mediaType=medium.mediaType;	
		}
		tlMediaType.setText(mediaType);
				
		String  dCode = "";
		if((medium.densityCode==null)||(medium.densityCode.trim().length()==0)){
			dCode = TopFrame.stringManager.getString("NA");
		}else{
			dCode=medium.densityCode;	
		}	
		tlDensityCode.setText(dCode);
				
		String fCode = "";
		if((medium.formatCode==null)||(medium.formatCode.trim().length()==0)){
			fCode = TopFrame.stringManager.getString("NA");
		}else{
			fCode=medium.formatCode;	
		}			
		tlFormatCode.setText(fCode);
				
		// A block size of 0 means unknown. Any other value is printed as a number, so 32768 shows
		// "32768".
		tlBlockSize.setText(medium.blockSize==0? TopFrame.stringManager.getString("NA") : medium.blockSize + "");

		String snapLock;
		// The flag is always shown as the localized Yes or No. It never shows "NA" here, because
		// empty media returned earlier.
		snapLock = medium.isSnapLock()?TopFrame.stringManager.getString("Yes"):TopFrame.stringManager.getString("No");
		tlSnapLock.setText(snapLock);
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		tlMediaType  = null;
		tlDensityCode  = null;
		tlFormatCode = null;
		tlBlockSize = null;

		super.destroy();
	}
}

/*
 * Lets the user choose a media pool and serial number for a tape, or shows them read-only. A
 * CardLayout switches between a "Write" card (a checkbox panel with a pool Choice, an Apply to all
 * button and a serial field) and a "Read" card of labels; setMode picks the card, and getMediaPool
 * and getSerial read from the card it names. Choosing a pool fills in that pool's next serial
 * number, and checkSerialNo and isDuplicateSerialNum test a serial against the database. The
 * checkbox, the Unicenter tape management setting and the bar-code flag together decide whether
 * the serial field can be edited; cleanup must run before destroy, which clears the context
 * cleanup reads.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ThreeDLabel;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.NoSuchElementException;
import java.util.Vector;

public class PnlTapeRotation extends Panel implements ItemListener{
	Object context;
	Choice chMediaPool;
	MaxSizeTextField tfSerialNo;
	/**
	 * Pool list from the physical query; entry i matches Choice item i + 1, because item 0 is the
	 * NA entry.
	 */
	Vector mediaPools;
	Label labelSerial;
    Label lblMediaPool;
    Label labelSerial2;
    Label lblMediaPool2;    
    CardLayout cardLayout;
    ThreeDLabel tlMediaPool;
    ThreeDLabel tlSerialNo;
    LabelPanel readPanel;
    CheckboxPanel writePanel;
    Button applyToAllBT;
    /**
     * Name of the card last shown by setMode; while it is null the panel is treated as in write
     * mode.
     */
    String mode;
	/**
	 * Set by the first cleanup call so that later calls return at once.
	 */
	boolean clean = false;
	boolean isForChanger = false;
	boolean isBarCodeEnabled = false;

    public PnlTapeRotation(Object context, String title){
    	
    	init(context, title);
    }

    public PnlTapeRotation(Object context, String title, boolean isForChanger){
    	
    	// Must be set before init, which reads it to lay out the pool row and to decide whether
    	// the Apply to all button shows.
    	this.isForChanger = isForChanger;
    	init(context, title);
    }

    // Last serial number that was set; returned while the checkbox is unchecked.
    private String savedSerialNo = "";

    protected void init(Object context, String title){
    	this.context = context;

    	setBackground(Color.lightGray);
    	setLayout(new BorderLayout());

		// The CardLayout replaces the BorderLayout just set; the cards are added below under the
		// names "Write" and "Read".
		setLayout(cardLayout = new CardLayout());

    	writePanel = new CheckboxPanel(title);
    	writePanel.getCheckbox().addItemListener(this);

    	GridBagLayout gb = new GridBagLayout();
    	GridBagConstraints constraints = new GridBagConstraints();

    	writePanel.setLayout(gb);
	    constraints.anchor = GridBagConstraints.NORTHWEST;
    	constraints.insets = new Insets(2, 2, 2 ,2);

    	constraints.weightx = 0;

    	lblMediaPool = new Label(TopFrame.stringManager.getString("Media_Pool"));
    	gb.setConstraints(lblMediaPool, constraints);
    	writePanel.add(lblMediaPool);

		constraints.weightx = 0;
		// Without a changer the Choice ends its row; with one it leaves room for the Apply to all
		// button on the same row.
		if( !isForChanger )
			constraints.gridwidth = GridBagConstraints.REMAINDER;
    	chMediaPool = new Choice();
	    chMediaPool.addItemListener(this);
	    mediaPools = DmPhysicalView.server(context).dmPhysicalQuery.getMediaPools();
    	
    	// NA goes first so that index 0 means no pool; getMediaPool relies on this offset of one.
    	chMediaPool.addItem(TopFrame.stringManager.getString("NA"));
    	if(mediaPools != null && mediaPools.size() > 0)
    	{
    		for(int i = 0; i < mediaPools.size();i++)
    		{
    			ASDB_LWMediaPool mediaPool = (ASDB_LWMediaPool)mediaPools.elementAt(i);
    			chMediaPool.addItem(CheyUtil.toDefaultEnc(mediaPool._mediaPoolName));
    		}
    	}

    	constraints.fill = GridBagConstraints.NONE;
    	gb.setConstraints(chMediaPool, constraints);
    	writePanel.add(chMediaPool);

	    applyToAllBT = new Button(TopFrame.stringManager.getString("Apply.to.all"));
	    constraints.gridwidth = GridBagConstraints.REMAINDER;
	    gb.setConstraints(applyToAllBT, constraints);
	    writePanel.add(applyToAllBT);
    	if( !isForChanger )
	    	applyToAllBT.setVisible(false);

    	constraints.gridwidth = 1;
    	constraints.weightx = 0;
    	labelSerial = new Label(TopFrame.stringManager.getString("Serial_No"));
    	gb.setConstraints(labelSerial, constraints);
    	writePanel.add(labelSerial);
    	
    	constraints.gridwidth = GridBagConstraints.REMAINDER;
    	constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		// Under Unicenter tape management the serial is limited to 6 characters, otherwise to 31.
		if( ((DmPanel)context).useUnicenterTapeManagement() )
		{
			tfSerialNo = new MaxSizeTextField(6);
			tfSerialNo.setMaxLength(6);
		}
		else {
			tfSerialNo = new MaxSizeTextField(31);
			tfSerialNo.setMaxLength(31);
		}
		tfSerialNo.setInteractive(true);
    	gb.setConstraints(tfSerialNo, constraints);
    	writePanel.add(tfSerialNo);
    	
    	add("Write", writePanel);
		
		readPanel = new LabelPanel(TopFrame.stringManager.getString("Media_Pool"));

    	GridBagLayout gb2 = new GridBagLayout();
    	GridBagConstraints c = new GridBagConstraints();

    	readPanel.setLayout(gb2);
	    c.anchor = GridBagConstraints.NORTHWEST;
    	c.insets = new Insets(2, 2, 2 ,2);

    	c.weightx = 0;
    	c.gridwidth = 1;

    	lblMediaPool2 = new Label(TopFrame.stringManager.getString("Media_Pool"));
    	gb2.setConstraints(lblMediaPool2, c);
    	readPanel.add(lblMediaPool2);
    	
    	c.weightx = 0;
    	c.gridwidth = GridBagConstraints.REMAINDER;
    	tlMediaPool = new ThreeDLabel(40);
    	gb2.setConstraints(tlMediaPool, c);
    	c.fill = GridBagConstraints.NONE;
    	readPanel.add(tlMediaPool);

    	c.gridwidth = 1;
    	c.weightx = 0;
    	labelSerial2 = new Label(TopFrame.stringManager.getString("Serial_No"));
    	gb2.setConstraints(labelSerial2, c);
    	readPanel.add(labelSerial2);
    	
    	c.gridwidth = GridBagConstraints.REMAINDER;
    	c.fill = GridBagConstraints.NONE;
    	c.weightx = 1;
    	tlSerialNo= new ThreeDLabel(40);
    	gb2.setConstraints(tlSerialNo, c);
    	readPanel.add(tlSerialNo);
    	    	
    	add("Read", readPanel);

 		// The panel starts unchecked and disabled; setEnabled or setCheckboxState turns it on
 		// later.
 		setState(false);
		writePanel.setEnabled(false);
    }

	/**
	 * event should be "Write" or "Read", the names the cards were added under; CardLayout.show
	 * does nothing for any other name, but mode still records it.
	 */
	public void setMode(String event)
	{
		cardLayout.show(this, event);
		mode = event;
	}
	
    public Choice getChoiceMediaPool(){
    	return chMediaPool;
    }
    
    public void displayMediaPool(String mediaPool){
    	// The NA text is shown as passed; a pool name is converted with CheyUtil.toDefaultEnc
    	// first, as the names in the Choice were. The comparison trims but the shown text does
    	// not, and a null argument throws.
    	if(mediaPool.trim().equals((TopFrame.stringManager.getString("NA"))))
    		tlMediaPool.setText(mediaPool);
    	else
    		tlMediaPool.setText(CheyUtil.toDefaultEnc(mediaPool));
    }
    public void displaySerialNum(String serial){
    	tlSerialNo.setText(serial);
    }
    
    public ASDB_LWMediaPool getMediaPool() {
    	// A pool is returned only while the checkbox is checked and the panel is not in Read mode.
    	// Index 0 (NA) and -1 (nothing selected) give null; for index 3 the result is mediaPools
    	// element 2, and any lookup failure also gives null.
    	if(getState() && (mode == null || !mode.equals("Read"))){
    		int index = chMediaPool.getSelectedIndex();
    		if(index <= 0)
    			return null;
    		try{
    			ASDB_LWMediaPool mediaPool = (ASDB_LWMediaPool)mediaPools.elementAt(index - 1);
    			return mediaPool;
    		}catch(Exception e){}
    	}
    	return null;
    }

    public final TextField getSerialNoField() {
		return tfSerialNo;
    }

    public String getSerial() {
		// When checked, Read mode returns the label text and any other mode the field text, both
		// trimmed, and any exception gives "". When unchecked, the last value passed to setSerial
		// is returned.
		if(writePanel.getCheckbox().getState()){
			try{
	    		if(mode != null && mode.equals("Read"))
	    			return tlSerialNo.getText().trim();
	    		else
					return tfSerialNo.getText().trim();
			}catch(Exception e){}
		}
		else
			return savedSerialNo;
		return "";
    }

    public void setSerial(String serial) {
		tfSerialNo.setText((serial != null) ? serial.trim() : "");
		savedSerialNo = tfSerialNo.getText();
		
		// Unicenter tape management: enable the serial number when it isn't six characters long
		String serialNo = getSerial();
		if( ((DmPanel)context).useUnicenterTapeManagement() && serialNo.length() != 6 )
		{
			setCheckboxState(true);
		}
    }
    /*
     * Returns false, after telling the user, if the serial number is outside
     * the pool's serial range or is already used in the pool.
     */
    public boolean checkSerialNo()
    {
    	// The check returns true without testing when there is no pool (unchecked, Read mode or
    	// NA), when the pool object can't be loaded, or when an exception is thrown; exceptions
    	// are printed.
    	String serialNo = getSerial();
    	ASDB_Database msdb = ((DmPanel) context).getDB();
    	ASDB_LWMediaPool lwMediaPool = getMediaPool();
		if(lwMediaPool != null)
		{    			    			
			try{
				ASDB_MediaPool mp = lwMediaPool.get_ASDB_MediaPool(msdb.objectHandler);
				if(mp == null)
					return true;
					
    			PString lowerBoundaryS = new PString(); 
    			PString upperBoundaryS = new PString();
    			PString serialNoS = new PString(); /* this is not used */
    			PString hasOffsiteSerialNo = new PString();
    			long lowerBoundary = 0;
    			long upperBoundary = 0;
    			long serial = 0;    			    			
    			boolean bTrue = true;    			
    			// getSerialInfo fills the boundaries as strings; a bound that does not parse stays
    			// 0.
    			mp.getSerialInfo( lowerBoundaryS, serialNoS, upperBoundaryS, hasOffsiteSerialNo );
    			
    			try{
    				// A non-numeric serial such as "A12" skips the range test and goes straight to
    				// the duplicate test.
    				serial = Long.parseLong(serialNo);
    			}catch(NumberFormatException nex){
    				bTrue = false;
    			}
    			
    			if(bTrue)
    			{
    				try{
	    							lowerBoundary = Long.parseLong(lowerBoundaryS.value); 
					} catch (Throwable t) {}
	    			
	    			try{
	    				upperBoundary = Long.parseLong(upperBoundaryS.value);
					} catch (Throwable t) {}
										
	    			// Both bounds are inclusive: with 100 and 199, serials 100 and 199 pass, while
	    			// 250 shows the bounds message and returns false.
	    			if(serial < lowerBoundary || serial > upperBoundary) 
	    			{
	    				MsgBox msg = new MsgBox(TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgSerailNoBounds"));    				
	    				msg.setVisible(true);    				
	    				return false;
	    			}
    			} // if(bTrue)
    			// Any result other than 0 counts as a duplicate and is reported to the user.
    			Integer iResult = mp.isDuplicate(serialNo);
    			if(iResult.intValue() == 0)
    				return true;    			
    			else
    			{
    				MsgBox msg = new MsgBox(TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgSerailNoDuplicate"));    				
    				msg.setVisible(true);    				
    				return false;
    			}
			}catch(Exception e){e.printStackTrace();}    			
		}
    	return true;
    }
    /*
     * Returns true if another tape already uses the serial number;
     * bar-coded media are never checked.
     */
    public boolean isDuplicateSerialNum(String serialNo , Media media){
    	// Bar-coded media and blank serials are never reported as duplicates.
    	if(isBarCodeEnabled)
    		return false;    	   	
    	
    	if(serialNo == null || "".equals(serialNo.trim()))
    		return false;
    	
    	ASDB_Tape tape = DmPhysicalView.server(context).dmPhysicalQuery.getDBTape(media);
    	try{
    		int isDuplicate = 0;
    		
    		if (tape != null)
    		{
    			// Keeping the serial the tape already has is not a duplicate, so the database is
    			// asked only when the serial differs.
    			if( !media.lw.serialNo_.equals(serialNo) )
    				isDuplicate = tape.isDuplicateSerialNum(serialNo);
    			tape.destructor();
    		}
    		else
    		{
    			// With no tape record a temporary ASDB_Tape is built from the media's randomID_
    			// and sequence_ just for the query and destroyed afterwards; this branch does not
    			// exempt the media's own serial.
    			ASDB_Database msdb = ((DmPanel) context).getDB();
    			SessionComm sessionComm = msdb.getSessionComm();
    			tape = new ASDB_Tape(sessionComm);
    			tape.constructor(msdb.objectHandler, media.lw.randomID_, media.lw.sequence_);
    			isDuplicate = tape.isDuplicateSerialNum(serialNo);
    			tape.destructor();
    		}
    		// Only 1 means duplicate; any exception is printed and gives false.
    		if(isDuplicate == 1)
    			return true;
    		else
    			return false;
    	}catch(Exception e){e.printStackTrace();}
		return false;
    }
    
	public void updatePoolSerial()
	{
		// With Unicenter tape management an existing serial number is kept
		if(  ((DmPanel)context).useUnicenterTapeManagement() && getSerial().length() > 0 )
			return;

		ASDB_Database msdb = ((DmPanel) context).getDB();
		ASDB_LWMediaPool lwMediaPool = getMediaPool();
		if(lwMediaPool != null)
		{    		
	    	try{
				ASDB_MediaPool mp = lwMediaPool.get_ASDB_MediaPool(msdb.objectHandler);
				if(mp != null){
					PString serialNo = new PString();
					// The pool supplies its next serial, which goes through setSerial, so
					// savedSerialNo is updated and under Unicenter the checkbox may be checked.
					// With no pool (NA, unchecked or Read mode) nothing changes.
					mp.nextSerialNumber(serialNo);
					if(serialNo.value != null)
						setSerial(serialNo.value);
				}
			}catch(Exception e){e.printStackTrace();}
		}
	}

    public Checkbox getCheckbox() { return writePanel.getCheckbox();}
    public boolean getState() { return writePanel.getState();}
    public void setState(boolean flag) { writePanel.setState(flag);}

    public void disableComponents() {
		writePanel.enableComponents(false);
    }

    public void enableComponents() {
		writePanel.enableComponents(true);
    }

    /**
     * Enabling with the checkbox unchecked turns the panel on but its components off, to match the
     * checkbox; bar-coded media keep the serial label and field off. Disabling turns off both the
     * panel and its components.
     */
    public void setEnabled(boolean flag){
    	if(flag){
	    	if(getState())
				writePanel.setEnabled(true);
	    	else{
				writePanel.setEnabled(true);
				writePanel.enableComponents(false);
	    	}
			if(isBarCodeEnabled)
			{
				labelSerial.setEnabled(false);
				tfSerialNo.setEnabled(false);				
			}
    	}
    	else{
			writePanel.setEnabled(false);
			writePanel.enableComponents(false);
    	}
    }

    /**
     * Checkbox.setState sends no ItemEvent, so this method applies the same enablement rules as
     * the checkbox branch of itemStateChanged itself; the two must be kept in step.
     */
    public void setCheckboxState(boolean state){
		getCheckbox().setState(state);
		writePanel.enableComponents(state);
		if(state){
			// Unicenter tape management: a complete serial number can't be edited
			if( ((DmPanel)context).useUnicenterTapeManagement() && getSerial().length() == 6 )
			{
				labelSerial.setEnabled(false);
				tfSerialNo.setEnabled(false);
			}
			
			if(isBarCodeEnabled)
			{
				labelSerial.setEnabled(false);
				tfSerialNo.setEnabled(false);				
			}
		}
    }

    public void itemStateChanged(ItemEvent e) {
 		Object obj = e.getSource();
 		// Pool changes are ignored for bar-coded media, so their serial is not replaced with the
 		// pool's next one.
 		if (obj == chMediaPool && !isBarCodeEnabled)
		{
			updatePoolSerial();
 		}else if (obj == getCheckbox()) {
	    	if(getState()){
				writePanel.enableComponents(true);
				// Unicenter tape management: a complete serial number can't be edited
				if( ((DmPanel)context).useUnicenterTapeManagement() && getSerial().length() == 6 )
				{
					labelSerial.setEnabled(false);
					tfSerialNo.setEnabled(false);
				}
				
					if(isBarCodeEnabled)
					{
						labelSerial.setEnabled(false);
						tfSerialNo.setEnabled(false);				
					}
	    	}else
				writePanel.enableComponents(false);
		}
    }

	/**
	 * Only the last pool in mediaPools is rewound; an empty list is ignored and other failures are
	 * printed.
	 */
	public void rewind() {
		try{
			ASDB_Database msdb = ((DmPanel) context).getDB();
			ASDB_LWMediaPool lwMediaPool = (ASDB_LWMediaPool)mediaPools.lastElement();
			ASDB_MediaPool mp = lwMediaPool.get_ASDB_MediaPool(msdb.objectHandler);
			mp.rewind();
		}catch(NoSuchElementException ex){}
		catch(Exception e){e.printStackTrace();}
	}

	public void cleanup(){
		// Runs at most once. It reads context outside the try, so calling it after destroy throws
		// a NullPointerException.
		if(clean)return;
		clean=true;
		ASDB_Database msdb = ((DmPanel) context).getDB();
		try{
			ASDB_MediaPool mp;
			ASDB_LWMediaPool lwMediaPool = (ASDB_LWMediaPool)mediaPools.lastElement();
			mp = lwMediaPool.get_ASDB_MediaPool(msdb.objectHandler);
			// The last pool is rewound before clearAndDestroy releases it.
			mp.rewind();
			mp.clearAndDestroy();
		}catch(NoSuchElementException ex){}
		catch(Exception e){e.printStackTrace();}

	}
	
	/**
	 *  Free all the resources used by the instance. These resources
	 *  include/may include listeners, objects, and components.
	 */
	public void destroy(){
		// Listeners are removed from the Choice and the checkbox before the references are
		// dropped; afterwards context and the components are null, so most methods would throw.
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		
		context = null;
			
		if(chMediaPool != null){
			chMediaPool.removeItemListener(this);
			chMediaPool = null;
		}
		tfSerialNo = null;
	
		if(mediaPools != null){
			mediaPools.clear();
			mediaPools = null;
		}
		labelSerial = null;
		lblMediaPool = null; 
		
		labelSerial2 = null;
		lblMediaPool2 = null;  
		  
		cardLayout = null;
		tlMediaPool = null;
		tlSerialNo = null;
		
		if (readPanel != null) {
			readPanel.removeAll();
			readPanel = null;
		}
		
		if (writePanel != null) {
			writePanel.getCheckbox().removeItemListener(this);
			writePanel.removeAll();
			writePanel = null;
		}
		
		mode = null;
			
		removeAll();
	
	}
		// Sets whether the media has a bar code
		public void setBarCode(boolean isBar)
		{
			// Only stores the flag; setEnabled, setCheckboxState, itemStateChanged and
			// isDuplicateSerialNum read it on their next call, so enablement is not refreshed
			// here.
			isBarCodeEnabled = isBar;
		}
}

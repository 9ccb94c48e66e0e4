/*
 * Shows a question dialog asking the user to confirm moving one media item between the save set
 * and the scratch set of pools, and passes the answer back to the MoveMediaDialog that opened it.
 * The constructor stores the media data, the target pool name and the target set. init then builds
 * the message, the icon and the OK and Cancel buttons, and centers the dialog over the move
 * dialog. OK, Cancel and closing the window each hide the dialog, call moveDialog.confirm with
 * true only for OK, and dispose it.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class ConfirmMoveDialog extends java.awt.Dialog implements java.awt.event.ActionListener,java.awt.event.WindowListener{
	Button OKButton, CancelButton;
	MoveMediaDialog moveDialog;
	Controller controller;
	MPoolMediaData mediaData;
	String poolName;
	/**
	 * A value of 1 selects the save set as the destination; any other value selects the scratch
	 * set, as read in init.
	 */
	int targetSet;
	FormPanel formPanel;
	/**
	 * Focus order handed to formPanel: OK first, then Cancel.
	 */
	Vector tabSeq;

	public ConfirmMoveDialog(Frame parent, String title, boolean modal,
			Controller controller, MoveMediaDialog moveDialog, 
			MPoolMediaData mediaData, String poolName, int targetSet){
		super(parent, title, false);
		this.controller = controller;
		this.moveDialog = moveDialog;
		this.mediaData = mediaData;
		this.poolName = poolName;
		this.targetSet = targetSet;
		// init reads mediaData, poolName and targetSet, so each field must be assigned before this
		// call.
		init();
	}
	
	/**
	 * Raises the content size to at least 300 by 100 and then adds the window insets; e.g. a 250
	 * by 80 layout with a top inset of 20 and other insets of 4 gives 308 by 124.
	 */
	public Dimension getPreferredSize(){
		Insets insets = getInsets();
		Dimension d = super.getPreferredSize();
		if (d.width < 300)
			d.width = 300;
		if (d.height < 100)
			d.height = 100;
		return new Dimension(d.width + insets.left + insets.right,
				d.height + insets.top + insets.bottom);
	}
	
	public void init(){
		setBackground(Color.lightGray);
		setFont(GlobalSetting.theDialogFont);
		formPanel = new FormPanel();
		tabSeq = new Vector();
	    formPanel.setLayout(new BorderLayout());

		/***** Create Buttons *****/
		Button[] theButtons = new Button[2];

	    // OK Button
	    OKButton = new Button(MPStringSet.getString("OK"));
	    OKButton.setActionCommand("OK");
	    OKButton.addActionListener(this);
	    theButtons[0] = OKButton;
	    tabSeq.addElement(OKButton);
	    // Cancel Button
	    CancelButton = new Button(MPStringSet.getString("Cancel"));
	    CancelButton.setActionCommand("Cancel");
	    CancelButton.addActionListener(this);
	    theButtons[1] = CancelButton;
	    tabSeq.addElement(CancelButton);

	    formPanel.setTabSequence(tabSeq);
	    addWindowListener(this);

	    Panel ButtonPanel = CheyUtil.createButtonPanel(theButtons);
	    Panel bottomRow = new Panel();
		bottomRow.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
		bottomRow.add(ButtonPanel);
		
		String poolName1, poolName2;
		String mediaName;
		String arguments[] = new String[5];
		// A null or empty serial number shows the bare media name; otherwise the serial is
		// appended in parentheses, so TAPE01 with serial 123 becomes TAPE01(123).
		if(mediaData.lwMedia._serialNo == null||mediaData.lwMedia._serialNo.equals("")){
			mediaName = CheyUtil.toDefaultEnc(mediaData.lwMedia._mediaName);
		}
		else{
			mediaName = CheyUtil.toDefaultEnc(mediaData.lwMedia._mediaName
				+ "(" + mediaData.lwMedia._serialNo + ")");
		}
		arguments[0] = mediaName;
		// The current set comes from mediaData.isInSaveSet and the destination set from targetSet,
		// so the message names both where the media is and where it will go.
		poolName1 = mediaData.isInSaveSet?MPStringSet.getString("SaveSet")
				:MPStringSet.getString("ScratchSet");
		arguments[1] = poolName1;
		poolName2 = (targetSet==1)?MPStringSet.getString("SaveSet")
				:MPStringSet.getString("ScratchSet");
		arguments[2] = poolName2;
		// The current pool name is converted with toDefaultEnc, while arguments[4] is the target
		// pool name used exactly as the constructor received it.
		arguments[3] = CheyUtil.toDefaultEnc(mediaData.poolName);
		arguments[4] = poolName;
		
		// The five arguments fill the ConfirmMoveMedia template in order: media, current set,
		// target set, current pool, target pool.
		String msg = MPStringSet.getString("ConfirmMoveMedia", arguments);
		WMLabel label = new WMLabel(msg);
        label.setAlignment(0);
        label.setFont(GlobalSetting.theDialogFont);
		// Width is taken from the preferred size at this point minus 20, so it is at least 300
		// plus the insets, less 20.
		label.setWidth(this.getPreferredSize().width-20);

		MediaServer mediaServer = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image icon = mediaServer.quickImage("question.gif");
		ImageCanvas iconCanvas = new ImageCanvas(icon);

		Panel iconPanel = new Panel();
		iconPanel.setLayout(new GridBagLayout());
		// The icon keeps its natural size in column 0, and the label in column 1 takes all spare
		// width and height.
		iconPanel.add(iconCanvas,
				new GridBagConstraints(0,0,1,1,0.0,0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 10, 0, 0), 0, 0));
		iconPanel.add(label,
				new GridBagConstraints(1,0,1,1,1.0,1.0,
						GridBagConstraints.WEST, GridBagConstraints.BOTH,
						new Insets(5, 10, 0, 10), 0, 0));
		formPanel.setLayout(new BorderLayout());
		formPanel.add("Center", iconPanel);
		formPanel.add("South", bottomRow);
		add("Center",formPanel);

		// pack lays out the built contents before getPreferredSize is used for setSize, and the
		// dialog is centered only once its size is known.
		pack();
		setSize(getPreferredSize()) ;
		CheyUtil.centerWindow(this, moveDialog); 		 
	}
	

    /******************** ActionListener Implementation ********************/
    public void actionPerformed(ActionEvent e)    {
	String Command = new String(e.getActionCommand());
	int selectIndex = 0;

	// The dialog is hidden before the move dialog acts on the answer, and it is disposed only
	// after confirm returns.
	if (Command.equals("OK")){
		setVisible(false);
		moveDialog.confirm(true);
		dispose();
	}
	else if (Command.equals("Cancel")){
		setVisible(false);
		moveDialog.confirm(false);
		dispose();		
	}    
	
    }
    
    public void windowActivated(WindowEvent evt) {
    	
    }
    public void windowClosed(WindowEvent evt) {
    	
    }
    public void windowDeactivated(WindowEvent evt) {
    	
    }
    public void windowIconified(WindowEvent evt) {
    	
    }
    public void windowDeiconified(WindowEvent evt) {
    	
    }
    public void windowOpened(WindowEvent evt) {
    	
     }
    /**
     * Closing the window from its frame is treated the same as Cancel.
     */
    public void windowClosing(WindowEvent evt) {
    	setVisible(false);
    	moveDialog.confirm(false);
		dispose();
    }
    /**
     * Also destroys and disposes the owning MoveMediaDialog, so the caller's move dialog is gone
     * after this call; the remaining fields are nulled to drop references.
     */
    public void destroy(){
		Debug.out(1073741824, getClass().getName()+"destory(): Called");
	    if (OKButton != null){
			OKButton.removeActionListener(this);
			OKButton = null;
	    }
	    if (CancelButton != null){
			CancelButton.removeActionListener(this);
			CancelButton = null;
	    }
	    if (moveDialog != null){
			moveDialog.destroy();
			moveDialog.dispose();
			moveDialog = null;
	    }
	    controller = null;
	    mediaData = null;
	    poolName = null;
	    if (formPanel != null){
			formPanel.removeAll();
			formPanel = null;
	    }
	    if (tabSeq != null){
			tabSeq.removeAllElements();
			tabSeq =null;
	    }
	    removeAll();
	    dispose();
    }    
    
}

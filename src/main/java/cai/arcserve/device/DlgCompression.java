/*
 * Shows a device's current compression mode and lets the user pick a new one, then sends the
 * choice to the view's server. During init the dialog finds the selected device through the
 * physical or logical view server, depending on which view the DmPanel context shows. In shared
 * mode it reserves a non-changer device and refreshes observers of the device and its first media.
 * If the reservation fails, or that media is not blank, it reports the problem, marks itself not
 * good and unregisters before any controls are built. Later, actionPerformed either applies the
 * chosen mode or releases a reservation this client holds.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

/**
 *	Dialog that handles compression mode.
 */
public class DlgCompression extends DlgNButton {

	/**
	 * The DmPanel this dialog works for; each server lookup casts it and asks it whether the
	 * physical or logical view is active.
	 */
	Object context;

	CheckboxGroup group;
	Checkbox compressOn;	
	Checkbox compressOff;

	ThreeDLabel tlDevice;
	ThreeDLabel tlCompressMode;

	/**
	 * Device reserved in init; stays null unless shared mode is on and the view's selection is a
	 * non-changer Device, so the release in actionPerformed is skipped otherwise.
	 */
	Device selection = null;

	/**
	 * Button count handed to DlgNButton.
	 */
	public static final int NBUTTON 	= 3;	

	/**
	 *	Constructor
	 */
	public DlgCompression(Object context,
		Frame parent, String device,
		boolean modal) {
		super(	context,
			parent, 
		 	device,
		 	modal, 
		 	NBUTTON,
		 	null );
		// init runs inside the constructor, so an early return there leaves a constructed dialog
		// with no controls; the setGood(false) calls in init record that case.
		init(context);
	}

	/**
	 *	Init.
	 */
	public void init(Object context) {
		this.context = context;
		Panel mainPanel = new Panel();
		mainPanel.setLayout(new PillarLayout());
		LabelPanel switchPanel;
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		// The top inset of 5 applies to the device row only; it is set back to 2 before the
		// compression row.
		gbc.insets = new Insets(5,2,2,2);

		Panel tmPanel = new Panel();
		tmPanel.setLayout(gbl);

		Label devicetitle = new Label(TopFrame.stringManager.getString("Device"));
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbl.setConstraints(devicetitle, gbc);
		tmPanel.add(devicetitle);

		// tlDevice is set at bottom
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		tlDevice = new ThreeDLabel(30);
		gbl.setConstraints(tlDevice, gbc);
		tmPanel.add(tlDevice);

		gbc.insets = new Insets(2,2,2,2);
		Label readytitle = new Label(TopFrame.stringManager.getString("Current_Compression"));
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbl.setConstraints(readytitle, gbc);
		tmPanel.add(readytitle);

		// tlCompressMode is set at bottom
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// Stays false, and so is shown as Off, when the view's selection is not a Device.
		boolean compressionMode = false;
		Media tmpMedia = null;

		// Shared mode gates the reservation: outside it, selection stays null and no media is
		// looked up, so the not-blank check below cannot fire.
		boolean shared = DmPhysicalView.server(context).dmPhysicalQuery.isSharedMode();
		Object obj;

		if (((DmPanel)context).isPhysicalView()) {
			obj = DmPhysicalView.server(context).getMediaDevice();
			// Changer devices are not reserved here; for them only the device label and current
			// mode are filled in further down.
			if(shared && obj != null && obj instanceof Device && !((Device)obj).isChangerDevice()) { //Media OK!
				selection = (Device) obj;
				// Reserve the device.
				((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
				int reserveStatus = DmPhysicalView.server(context).reserve(obj,true,false);
				// Any nonzero status other than the already-held code aborts: a message box
				// reports it with the device tuple, the dialog unregisters itself and the status
				// line goes back to Ready.
				if( reserveStatus != 0) {
					// 221: the device is already held, continue
					if( reserveStatus != 221 ){
						MsgBox msg = new MsgBox(	getTitle(),
							2,
							TopFrame.stringManager.getString("msgReserveFailed") + selection.getTuple());
						msg.setVisible( true );
						setGood(false);
						((DmPanel)context).unregisterDialog(this);
						((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
						return;
					}
				}
				//The device has been locked,refresh the device node.
				DmPhysicalView.server(context).dmPhysicalQuery.updateDeviceFlag(selection);
				// Marks the device changed and notifies its observers so the device node shows the
				// new lock state.
				selection.setChanged();
				selection.notifyObservers();

				// Only the first media in the list is used; a null or empty list leaves tmpMedia
				// null, which skips the not-blank check.
				Media [] medias = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(selection);
				((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if (medias != null && medias.length > 0) {
					tmpMedia = medias[0];
					tmpMedia.setChanged();
					tmpMedia.notifyObservers();
				}
			}
		}
		else {
			obj = DmLogicalView.server(context).getMediaDevice();
			// Same reservation steps as the physical branch, done through the logical view server.
			if (shared && obj != null && obj instanceof Device && !((Device)obj).isChangerDevice()) { //Media OK!
				selection = (Device) obj;
				// Reserve the device.
				((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
				int ret = DmLogicalView.server(context).reserve(obj,true,false);
				if( ret != 0 ){
					// 221: the device is already held, continue
					if( ret != 221 ){
						MsgBox msg = new MsgBox(	getTitle(),
							2,
							TopFrame.stringManager.getString("msgReserveFailed") + selection.getTuple());
						msg.setVisible(true);
						setGood(false);
						((DmPanel)context).unregisterDialog(this);
						((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
						return;
					}
				}
				//The device has been locked,refresh the device node.
				DmPhysicalView.server(context).dmPhysicalQuery.updateDeviceFlag(selection);
				selection.setChanged();
				selection.notifyObservers();
				
				Media [] medias = DmLogicalView.server(context).dmLogicalQuery.getMediaList(selection);
				((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if (medias != null && medias.length > 0) {
					tmpMedia = medias[0];
					tmpMedia.setChanged();
					tmpMedia.notifyObservers();
				}
			}
		}

		// The dialog only continues for blank media: non-blank media gives a message, marks the
		// dialog not good and gives back the reservation just taken by calling reserve with false.
		if (tmpMedia != null && !tmpMedia.isBlank()) {
			MsgBox msg = new MsgBox(
				getTitle(),
				2,
				TopFrame.stringManager.getString("msgMediaNotBlank") + selection.getTuple() );
			msg.setVisible(true);
			setGood(false);
			if (((DmPanel)context).isPhysicalView()) {
				DmPhysicalView.server(context).reserve(selection,false,false);
			}
			else {
				DmLogicalView.server(context).reserve(selection,false,false);
			}
			((DmPanel)context).unregisterDialog(this);
			return;
		}

		// Reached for every Device, reserved or not; the label joins trimmed name, vendor and
		// product with single spaces, so a name of " DEV0 " appears as "DEV0".
		if (obj != null && obj instanceof Device) {
			Device tapeDevice = (Device) obj;
			String deviceTuple = tapeDevice.lw.name_.trim()+" "+tapeDevice.vendorID.trim()+" "+tapeDevice.productID.trim();
			tlDevice.setText( deviceTuple );
			compressionMode = ((Device)obj).compression();
		}
		// Created only after the lookup because its text depends on compressionMode.
		tlCompressMode = new ThreeDLabel(
			compressionMode?TopFrame.stringManager.getString("On"):TopFrame.stringManager.getString("Off"),
			6);
			gbl.setConstraints(tlCompressMode, gbc);
		tmPanel.add(tlCompressMode);

		gbc.fill = GridBagConstraints.NONE;
		switchPanel = new LabelPanel(TopFrame.stringManager.getString("New_Compression_Mode"));
		group = new CheckboxGroup();
		// The radio pair preselects the opposite of the current mode, so with compression
		// currently off "Compression_On" starts checked.
		compressOn = new Checkbox(TopFrame.stringManager.getString("Compression_On"),group,!compressionMode);
		compressOff = new Checkbox(TopFrame.stringManager.getString("Compression_Off"),group,compressionMode);

		GridBagLayout gbl2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.weightx = 0;
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		switchPanel.setLayout( gbl2 );

		gbl2.setConstraints( compressOn, gbc2 );
		switchPanel.add( compressOn );

		gbl2.setConstraints( compressOff, gbc2 );
		switchPanel.add( compressOff );

		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints( switchPanel, gbc);
		mainPanel.add( tmPanel );
		mainPanel.add( switchPanel );
		add( "Center", mainPanel );

		// Tab order runs through the two radio buttons and then the dialog buttons, and setTabSeq
		// applies it.
		addTabSeq( compressOn );
		addTabSeq( compressOff );
		addButtonTabSeq();
		setTabSeq();
		pack();
		setSize(getPreferredSize());
		compressOn.requestFocus();
	}

	public void actionPerformed( ActionEvent e ) {
		super.actionPerformed(e);
		// The superclass handler has already run; command "1" sends the chosen mode to the active
		// view's server.
		if ( e.getActionCommand().equals("1")) {
			// 1 = compression on, 0 = compression off
			int aCompression = 1;
			if (compressOn.getState())
				aCompression = 1;
			else if (compressOff.getState())
				aCompression = 0;

			if (((DmPanel)context).isPhysicalView()) {
				DmPhysicalView.server(context).setCompression(aCompression);
			}
			else {
				DmLogicalView.server(context).setCompression(aCompression);
			}
		}//End of if
		else if ( (selection != null) && selection.isLockedByMe() && 
                          e.getActionCommand().equals("2") ) {

			// Reached only for command "2" while this client holds the lock on selection; reserve
			// with false releases it through the matching view server.
			if ( ((DmPanel)context).isPhysicalView() ) {
				DmPhysicalView.server(context).reserve(selection, false, false);
			}
			else {
				DmLogicalView.server(context).reserve(selection, false, false);
			}
		} 
	}//End of actionPerformed

	/**
	 * Drops field references, runs superclass cleanup, then removes components and disposes the
	 * window.
	 */
	public void destroy() {
		Debug.out( 1073741824, getClass().getName() + " destory(): Called");
		context = null;
		group = null;
		compressOn = null;	
		compressOff = null;
		tlDevice = null;
		tlCompressMode = null; 
		selection = null;

		super.destroy();		
		removeAll();
		dispose();
	}
}

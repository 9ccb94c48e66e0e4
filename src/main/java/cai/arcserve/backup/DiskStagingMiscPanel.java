/*
 * Builds an AWT form for the miscellaneous disk staging options and moves values between it and a
 * DiskStagingMiscData. refresh copies a data object into the widgets and makes it the current
 * target, and setUserSelection copies the widget states back, writing checkboxes as 1 or 0. The
 * retry count is the only value written straight into the data as it is typed, through a text
 * listener. The focusable widgets are collected in creation order and handed to the form as its
 * tab sequence.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/********************************************************************************************

The disk staging misc panel: purge, make up job and secure migration options.

********************************************************************************************/

public class DiskStagingMiscPanel extends Panel
	{

	Checkbox thePurgeCancelled;
	Checkbox thePurgeFailed;
	Checkbox theMakeupToTape;
	Checkbox theCreateMakeupOnHold;
	NumSpinner theNRetries;
	JSlider slider;
	Label theChunkSize;
	/**
	 * The object that refresh and setUserSelection both work on; the constructor sets it from
	 * BackupData after init, and refresh replaces it.
	 */
	DiskStagingMiscData theMiscData;
	CheckboxPanel enableSecureMigrationCP;
	Checkbox enableSecureMigrationCB;
	Label theLabel1;
	Label theLabel2;
	MaxSizeTextField thePasswordTF;
	MaxSizeTextField theConfirmedPasswordTF;

	/**
	 * Filled in creation order and passed to formExpirationP.setTabSequence at the end of init.
	 */
	Vector theTabSeq = new Vector();

	public DiskStagingMiscPanel( BackupData aBackupData )
	{
		// init runs before theMiscData is set. The retry listener reads the field only when it
		// fires, so it writes into whichever data object is current at that time.
		init();
		theMiscData = aBackupData.theDiskStagingMiscData;
	}

	protected void init()
	{
		FormPanel formExpirationP = new FormPanel();
		formExpirationP.setLayout(new BorderLayout());

		LabelPanel expirationPeriodP = new LabelPanel( "" );
		expirationPeriodP.setOuterMargin(new Insets(5,5,5,5));
		expirationPeriodP.setLayout(new PackingLayout(
	    1, 2, 4));

        thePurgeCancelled = new Checkbox( StringSet.getString("Purge.cancelled.sessions"), false);
		theTabSeq.addElement( thePurgeCancelled );
        expirationPeriodP.add(thePurgeCancelled);

		thePurgeFailed = new Checkbox(StringSet.getString("Purge.failed.sessions"), false);
		theTabSeq.addElement( thePurgeFailed );
        expirationPeriodP.add(thePurgeFailed);

		theMakeupToTape = new Checkbox(StringSet.getString("Makup.to.tape"), true);
		theTabSeq.addElement( theMakeupToTape );
        expirationPeriodP.add(theMakeupToTape);

		theCreateMakeupOnHold = new Checkbox(StringSet.getString("Makup.on.hold"), true);
		theTabSeq.addElement( theCreateMakeupOnHold );
        expirationPeriodP.add(theCreateMakeupOnHold);

		formExpirationP.add("Center", expirationPeriodP);

		WMLabel nRetries = new WMLabel();
		nRetries.setText(StringSet.getString("Number.of.retries"));

		Panel theContentPanel = new Panel(new BorderLayout());
		// setMax and setMin below bound the spinner to 0 through 16.
		theNRetries = new NumSpinner(1, 5);
		theNRetries.setMax(16);
		theNRetries.setMin(0);
		theNRetries.getTextField().addTextListener (
			new TextListener() {
				public void textValueChanged(TextEvent e) {
					// Written as the text changes, not deferred to setUserSelection like the other
					// options.
					theMiscData.nRetries = theNRetries.getNum();
				}
			}
		);

		theTabSeq.addElement( theNRetries );
		theContentPanel.add(theNRetries, "West");
		expirationPeriodP.add(nRetries);
		expirationPeriodP.add(theContentPanel);
		formExpirationP.add("North", expirationPeriodP);

        LabelPanel maxPausePanel = new LabelPanel( StringSet.getString("Disk.staging.chunk.size"));

		maxPausePanel.setLayout(new PackingLayout(
	    1, 2, 4));
		// The chunk size group starts hidden.
		maxPausePanel.setVisible(false);

		WMLabel nSlider = new WMLabel();
		nSlider.setText(StringSet.getString("Disk.staging.Slider.message"));

		maxPausePanel.add(nSlider);

		Panel contentPanel = new Panel(new BorderLayout());

		// A horizontal slider (orientation 0) from 64 to 64*256 = 16384, starting at 512 to match
		// the label's initial text.
		slider = new JSlider(0, 64, 64*256, 512);
		// Major ticks fall every 1024 and minor ticks every 512.
		slider.setMajorTickSpacing(64*16);
		slider.setMinorTickSpacing(64*8);

		slider.setPaintTicks(true);

		slider.setPreferredSize(new Dimension(400,40));
		slider.setBackground(Color.lightGray);
		contentPanel.add(slider, "West");

		theTabSeq.addElement( slider );
		maxPausePanel.add(contentPanel);

		slider.addChangeListener( new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					if (e.getSource() == slider)
					{
						// Keeps the label in step with the slider; the source check ignores events
						// from any other component.
						theChunkSize.setText( String.valueOf(slider.getValue()) );
					}
				}
			});

		Panel theLabelPanel = new Panel();

		theLabelPanel.setLayout(new BorderLayout());
		Label theStringLabel = new Label(StringSet.getString( "Disk.staging.chunk.size.kb" ));
		theLabelPanel.add(theStringLabel, "West");
		theChunkSize = new Label("512");
		theLabelPanel.add(theChunkSize, "Center");
		maxPausePanel.add(theLabelPanel);

		enableSecureMigrationCP =  new CheckboxPanel( StringSet.getString("Enable.Secure.Migration") );
		enableSecureMigrationCB = enableSecureMigrationCP.getCheckbox();

		enableSecureMigrationCP.setFont(BackupData.theDialogFont);
		theTabSeq.addElement( enableSecureMigrationCB );

		MyGridBagLayout gridbaglayout = new MyGridBagLayout();
    	GridBagConstraints gridbagconstraints = new GridBagConstraints();

		enableSecureMigrationCP.setLayout(gridbaglayout);

		Insets INSETS0 = new Insets(0, 0, 0, 0);
		Insets INSETS2 = new Insets(0, 0, 0, 0);

    	gridbagconstraints.fill = GridBagConstraints.NONE;
    	gridbagconstraints.anchor = GridBagConstraints.WEST;
    	gridbagconstraints.gridheight = 1;

		gridbagconstraints.weightx = 1.0;
		gridbagconstraints.weighty = 0.0;
		gridbagconstraints.gridwidth = 1;

 		gridbagconstraints.weightx = 0.0;
		gridbagconstraints.insets = INSETS0;

		theLabel1 = new Label(StringSet.getString("Migration.Password_"), Label.LEFT);
		theLabel1.setFont(BackupData.theDialogFont);
		gridbaglayout.setConstraints(theLabel1, gridbagconstraints);
		theLabel1.setEnabled(false);
		enableSecureMigrationCP.add(theLabel1);

		// REMAINDER ends the row, so the password field sits to the right of its label and the
		// confirm label starts a new row.
		gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridbagconstraints.fill = GridBagConstraints.NONE;

		gridbagconstraints.weightx = 0.0;
		gridbagconstraints.insets = INSETS2;

		thePasswordTF = new MaxSizeTextField("", 40);
		// Accepts at most 23 characters and echoes them as asterisks; both password fields are
		// created disabled.
		thePasswordTF.setMaxLength(23);
		thePasswordTF.setFont(BackupData.theDialogFont);
		thePasswordTF.setEchoChar('*');
		gridbaglayout.setConstraints(thePasswordTF, gridbagconstraints);
		thePasswordTF.setEnabled(false);
		theTabSeq.addElement(thePasswordTF);
		enableSecureMigrationCP.add(thePasswordTF);

		gridbagconstraints.gridwidth = 1;
		gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;

		gridbagconstraints.weightx = 0.0;
		gridbagconstraints.insets = INSETS0;

		theLabel2 = new Label(StringSet.getString("Confirm.Password_"), Label.LEFT);
		theLabel2.setFont(BackupData.theDialogFont);
		gridbaglayout.setConstraints(theLabel2, gridbagconstraints);
		theLabel2.setEnabled(false);
		enableSecureMigrationCP.add(theLabel2);

		gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridbagconstraints.fill = GridBagConstraints.NONE;

		// The confirm field gets gridwidth 1 and weightx 1.0, so it takes the row's spare width.
		gridbagconstraints.gridwidth = 1;
		gridbagconstraints.weightx = 1.0;
		gridbagconstraints.insets = INSETS2;

		theConfirmedPasswordTF = new MaxSizeTextField("", 40);
		theConfirmedPasswordTF.setMaxLength(23);
		theConfirmedPasswordTF.setFont(BackupData.theDialogFont);
		theConfirmedPasswordTF.setEchoChar('*');
		gridbaglayout.setConstraints(theConfirmedPasswordTF, gridbagconstraints);
		theConfirmedPasswordTF.setEnabled(false);
		enableSecureMigrationCP.add(theConfirmedPasswordTF);
		theTabSeq.addElement(theConfirmedPasswordTF);

		formExpirationP.add(enableSecureMigrationCP);

        setLayout(new BorderLayout());
		// Set only after every focusable widget has been added to theTabSeq.
		formExpirationP.setTabSequence(theTabSeq);
		add("North",formExpirationP);

	}

	public void refresh( Object anObject )
	{
		// Objects of any other type are ignored, and the current data stays in place.
		if( anObject instanceof DiskStagingMiscData )
    	{
    		theMiscData = (DiskStagingMiscData) anObject;

			// Any nonzero int counts as checked.
			thePurgeCancelled.setState( theMiscData.purgeCancelledSessions != 0 ? true : false );
			thePurgeFailed.setState( theMiscData.purgeFailedSessions != 0 ? true : false );
			theMakeupToTape.setState( theMiscData.diskStagingMakeups != 0 ? true : false );
			theCreateMakeupOnHold.setState( theMiscData.createMakeupOnHold != 0 ? true : false );

			theNRetries.setText(String.valueOf(theMiscData.nRetries));

			theChunkSize.setText(String.valueOf(theMiscData.chunkSize));
			// JSlider clamps values to the range 64 to 16384. When the clamped value differs from
			// the slider's current one, the change listener overwrites the label; for example,
			// chunkSize 32 on a slider at 512 ends as 64 in both. setUserSelection then stores the
			// slider's value.
			slider.setValue(theMiscData.chunkSize);
			enableSecureMigrationCB.setState(theMiscData.enableMigraionPwd);
            // With the option off, both password fields keep whatever text they already had.
            if (theMiscData.enableMigraionPwd)
            {
				thePasswordTF.setText(theMiscData.MigratonPwd);
				theConfirmedPasswordTF.setText(theMiscData.MigratonPwd);
            }
    	}
	}

	public void setUserSelection()
    {
		// Checked boxes store 1, and cleared boxes store 0.
		if ( thePurgeCancelled.getState() == true )
    		theMiscData.purgeCancelledSessions = 1;
        else
    		theMiscData.purgeCancelledSessions = 0;

		if ( thePurgeFailed.getState() == true )
    		theMiscData.purgeFailedSessions = 1;
        else
    		theMiscData.purgeFailedSessions = 0;

		if ( theMakeupToTape.getState() == true )
    		theMiscData.diskStagingMakeups = 1;
        else
    		theMiscData.diskStagingMakeups = 0;

		if ( theCreateMakeupOnHold.getState() == true )
    		theMiscData.createMakeupOnHold = 1;
        else
    		theMiscData.createMakeupOnHold = 0;

		// Taken from the slider, not from the chunk size label.
		theMiscData.chunkSize = slider.getValue();
		theMiscData.enableMigraionPwd = enableSecureMigrationCB.getState();
        // Only the first password field is read. When the option is off, the stored password is
        // left as it was.
        if (theMiscData.enableMigraionPwd)
			theMiscData.MigratonPwd =  thePasswordTF.getText();
    }
}

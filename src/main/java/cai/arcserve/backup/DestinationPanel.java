/*
 * Builds the destination tab of the backup setup: a top strip of options (multiplexing, parallel
 * streaming, a group field with an Any Group box, a media name field, copy after backup) above a
 * split view of the destination tree and its attributes. The panel registers with BackupData and
 * observes its DestinationData: edits in the name fields are written into that data at once, and
 * update() writes the data back into the fields. One item listener enforces the rules between the
 * boxes: parallel streaming forces Any Group and "*" names and turns off copy after backup, and
 * both multiplexing and parallel streaming are refused while disk staging is on. When BackupData
 * already holds a job, loadScript() sets every control from it. destroy() detaches listeners and
 * child panels and drops the shared references.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Separator;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Serves as the Observer of DestinationData and the TextListener of both name fields; checkbox
 * events go to the inner ItemEventHandler, and key events go through SymKey.
 */
public class DestinationPanel extends Panel implements Observer, TextListener {
    BackupData theBackupData;
    Checkbox theParallelStreamCB;
    Checkbox theCopyAfterBackupCB;
    Checkbox theAnyGroupCB;
    Checkbox theMultiPlexCB;
    UpperTextField theGroupNameTF; 
    UpperTextField theMediaNameTF;   
    int maxStreamsAllowed;
    /**
     * When false, the parallel-stream box is never built, and the code that checks this flag skips
     * it.
     */
    boolean isShowParallelStreamCB = true;

	DestinationViewPanel theDestinationViewPanel;
    DestinationAttrPanel theDestinationAttrPanel;
	DestinationData theDestinationData;	
	PanedPanel thePanedPanel;
        Button tapeCopyButton;
        TapeCopyDialog tapeCopyDialog;

        /**
         * init() builds and loads everything before the key listener is added, so a job is already
         * loaded before any key event can arrive.
         */
        public DestinationPanel(BackupData tmpData) {
            super();
            init(tmpData);
		    addKeyListener(new SymKey(this));
        }
 

        /**
         * Leaves a 10-pixel margin at the top and 5 pixels on the other sides around the panel's
         * content.
         */
        public Insets getInsets() {
            return new Insets(10, 5, 5, 5);
        }


        /**
         * The order matters: every control exists before loadScript() sets its state, and the
         * listeners are attached only after loadScript(), so loading a job does not run the change
         * handlers.
         */
        private void init(BackupData tmpData) 
        {		
            Debug.out(999, "DestinationPanel::init() called");
            theBackupData = tmpData;
            // The back reference lets other panels that share BackupData reach this panel.
            theBackupData.theDestinationPanel = this;

            theDestinationData = theBackupData.theDestinationData;
            // After this registration, update() refreshes both name fields whenever the
            // destination data notifies its observers.
            theDestinationData.addObserver(this);

			isShowParallelStreamCB = true;
            
            // top
            Panel tmpPanel = new Panel();
			tmpPanel.setLayout(new PackingLayout(0, 7, 0));

            Panel tmpPanel1 = new Panel();
            GridBagLayout theGridBagLayout = new GridBagLayout();
            tmpPanel1.setLayout(theGridBagLayout); 

            GridBagConstraints theGridBagConstraints = new GridBagConstraints();
            // Each component gets gridwidth REMAINDER, so it sits alone in its own row, anchored
            // left and not stretched.
            theGridBagConstraints.fill = GridBagConstraints.NONE;
            theGridBagConstraints.anchor = GridBagConstraints.WEST;
            theGridBagConstraints.gridheight = 1;
            theGridBagConstraints.weightx = 0;
            theGridBagConstraints.weighty = 0;
            theGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;

            theMultiPlexCB = new Checkbox(
                    StringSet.getString("Multiplexing"), false);
            theMultiPlexCB.setFont(BackupData.theDialogFont);

            // On the S390 platform the multiplexing box is created and listened to but never
            // shown, so its state stays false unless loadScript() sets it from a job.
            if ( !theBackupData.theSharedApplet.platform.equals("S390") )
            {
                theGridBagLayout.setConstraints(theMultiPlexCB, theGridBagConstraints);
                tmpPanel1.add(theMultiPlexCB);
            }
                
            if (isShowParallelStreamCB) {
                theParallelStreamCB = new Checkbox(StringSet.getString("Parallel.Stream.On"), false);
                theParallelStreamCB.setFont(BackupData.theDialogFont);
                theGridBagLayout.setConstraints(theParallelStreamCB, theGridBagConstraints);
                tmpPanel1.add(theParallelStreamCB);
            }
                    
            tmpPanel.add(tmpPanel1);

            tmpPanel.add(new Separator(3, 5));

            Panel tmpPanel2 = new Panel();

            GridBagLayout theGridBagLayout2 = new GridBagLayout();
            tmpPanel2.setLayout(theGridBagLayout2); 

            // The same constraints object is reused for the second grid, so each value is set
            // again before use.
            theGridBagConstraints.fill = GridBagConstraints.NONE;
            theGridBagConstraints.anchor = GridBagConstraints.WEST;
            theGridBagConstraints.gridheight = 1;
            theGridBagConstraints.weightx = 0;
            theGridBagConstraints.weighty = 0;
            theGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER; 

            Panel tmpPanel2A = new Panel();
            tmpPanel2A.setLayout(new PackingLayout(0, 2, 0)); 
            Label groupLabel = new Label(StringSet.getString("Group"));
            groupLabel.setFont(BackupData.theDialogFont);
            tmpPanel2A.add(groupLabel);
            // The group field starts as the "*" wildcard, holds at most 8 characters and is not
            // editable by the user; only update(), the checkbox handlers and the view panel's
            // group selection change it.
            theGroupNameTF = new UpperTextField("*", 10); 
            theGroupNameTF.setFont(BackupData.theDialogFont);
            theGroupNameTF.setMaxLength(8);
            theGroupNameTF.setEditable(false);
            tmpPanel2A.add(theGroupNameTF);
            theAnyGroupCB = new Checkbox(StringSet.getString("Any.Group"), false);
            theAnyGroupCB.setFont(BackupData.theDialogFont);

            theGridBagLayout2.setConstraints(tmpPanel2A, theGridBagConstraints);
            tmpPanel2.add(tmpPanel2A);          
            theGridBagLayout2.setConstraints(theAnyGroupCB, theGridBagConstraints);
            tmpPanel2.add(theAnyGroupCB);

            tmpPanel.add(tmpPanel2);
            
            tmpPanel.add(new Separator(3, 5));


            Panel tmpPanel3 = new Panel();
			tmpPanel3.setLayout(new PackingLayout(1, 0, 0));

            Panel tmpPanel3A = new Panel();
            tmpPanel3A.setLayout(new PackingLayout(0, 2, 0));
            Label mediaNameLabel = new Label(StringSet.getString("Media.Name"));
            mediaNameLabel.setFont(BackupData.theDialogFont);
            tmpPanel3A.add(mediaNameLabel);
            // The media field starts as "*", is 16 columns wide, accepts up to 23 characters and
            // stays editable; each edit reaches DestinationData through textValueChanged().
            theMediaNameTF = new UpperTextField("*", 16);
            theMediaNameTF.setFont(BackupData.theDialogFont);
            theMediaNameTF.setMaxLength(23);
            tmpPanel3A.add(theMediaNameTF);
            tmpPanel3.add(tmpPanel3A);
            
            theCopyAfterBackupCB = new Checkbox(StringSet.getString
                    ("COPY_AFTER_BACKUP"), false);
            theCopyAfterBackupCB.setFont(BackupData.theDialogFont);
            tmpPanel3.add(theCopyAfterBackupCB);
            
            tmpPanel.add(tmpPanel3);

            tmpPanel.add(new Separator(3, 5)); 

            Panel tmpPanel4 = new Panel();
			tmpPanel4.setLayout(new PackingLayout(1, 0, 0));
            tapeCopyButton = new Button(StringSet.getString("Tape.Copy"));

            tapeCopyButton.setEnabled(false);
            tmpPanel.add(tmpPanel4);

            // bottom
            thePanedPanel = new PanedPanel(0);

            theDestinationAttrPanel = new DestinationAttrPanel(theBackupData);
            theDestinationViewPanel = new DestinationViewPanel(theBackupData);

			thePanedPanel.add("180", theDestinationViewPanel);
			thePanedPanel.add(theDestinationAttrPanel);

            // The option strip keeps its natural height in the north, and the split view takes all
            // remaining space, with a 5-pixel gap between them.
            setLayout(new BorderLayout(0, 5));
            add("North", tmpPanel);
            add("Center", thePanedPanel);
            
            // With no job, DestinationData keeps its existing names and the boxes keep their
            // defaults.
            if (theBackupData.theJob != null)
                loadScript();

            ItemEventHandler theItemEventHandler = new ItemEventHandler();
          
            theMultiPlexCB.addItemListener(theItemEventHandler);
			if (isShowParallelStreamCB && theParallelStreamCB != null)
				theParallelStreamCB.addItemListener(theItemEventHandler);
            theCopyAfterBackupCB.addItemListener(theItemEventHandler);
			theAnyGroupCB.addItemListener(theItemEventHandler);

            theGroupNameTF.addTextListener(this);
            theMediaNameTF.addTextListener(this);

            // For a loaded job with parallel streaming on, copy after backup is cleared and
            // locked, as the item handler does when the user ticks the box.
            if (theParallelStreamCB.getState())
            {
                theCopyAfterBackupCB.setState(false);
                theCopyAfterBackupCB.setEnabled(false);
            }

            Debug.out(999, "DestinationPanel::init() finished");
        }


		/**
		 * BackupData may now hold a new DestinationData for the new host, so the panel observes
		 * that object and marks it changed, so its next notification reaches update(). The view
		 * panel is then told to switch hosts.
		 */
		public void changeARCserveHost() {
			theDestinationData = theBackupData.theDestinationData;      	
	    	theDestinationData.addObserver(this);
			theDestinationData.setChanged();
            theDestinationViewPanel.changeARCserveHost();
		}

        /**
         * Refreshes both name fields from the observed destination data. While Any Group is
         * ticked, a group the view selected on its own (after a host switch or a reload of its
         * groups) gives way to the "*" wildcard, so the job goes to any group as the box says.
         */
        public final void update(Observable observed, Object arg) 
        {
            Debug.out(888, "DestinationPanel::update() called");
            if (theAnyGroupCB.getState())
                theDestinationData.theGroupName = theDestinationData.theMediaName = "*";

            // toDefaultEnc converts the stored name for display; textValueChanged() applies the
            // reverse, to8859Enc, so the names round-trip between field and data.
            theGroupNameTF.setText(CheyUtil.toDefaultEnc(theDestinationData.theGroupName));
            theMediaNameTF.setText(CheyUtil.toDefaultEnc(theDestinationData.theMediaName));
        }

        public void textValueChanged(TextEvent econtainer)
        {
            // The source decides which name is stored. Each change is written at once, so
            // DestinationData always holds the current text of both fields.
            if (econtainer.getSource() == theGroupNameTF) {
                theDestinationData.theGroupName = CheyUtil.to8859Enc(theGroupNameTF.getText());
            } else if (econtainer.getSource() == theMediaNameTF) {
                theDestinationData.theMediaName = CheyUtil.to8859Enc(theMediaNameTF.getText());
            }
        }
  

        /**
         * A single listener serves all four checkboxes and branches on the event source.
         */
        class ItemEventHandler implements ItemListener
        {
            public void itemStateChanged(ItemEvent itemevent)
            {
				if(itemevent.getSource() == theAnyGroupCB) {
					// Ticking Any Group locks the view, sets both names to "*" and clears ACSLS on
					// both DestinationData and the media-exporting data so the two agree.
					// Unticking unlocks the view and lets it pick one group, filling the two
					// fields.
					if(theAnyGroupCB.getState())  {
						theDestinationViewPanel.setEnabled(false);
						theGroupNameTF.setText("*");
						theMediaNameTF.setText("*");
                        
                        theDestinationData.isACSLS = false;
                        theBackupData.theMediaExportingData.isACSLS = theDestinationData.isACSLS;
					}
					else {
						theDestinationViewPanel.setEnabled(true);
                        theDestinationViewPanel.selectSingleGroup(theGroupNameTF, theMediaNameTF);
                    }
                }
                else if (itemevent.getSource() == theMultiPlexCB)
                {
                    boolean bIsMultiplexChecked = theMultiPlexCB.getState();

                    // Multiplexing can't be turned on while disk staging is enabled.
                    if (bIsMultiplexChecked && theBackupData.theDiskStagingPanel.theEnableDiskStagingCB.getState())
                    {
                        // The box is reset and error 104 is shown. The early return skips
                        // everything below, so a refused tick changes nothing else.
                        theMultiPlexCB.setState(false);
                        theBackupData.theErrorDialog.setVisible(104);
                        return;
                    }

                    // Checking multiplexing does nothing more. Unchecking re-enables copy after
                    // backup only when parallel streaming and disk staging are both off; for
                    // example, with parallel streaming on, the box stays disabled.
                    if (!bIsMultiplexChecked) {
                        theCopyAfterBackupCB.setEnabled(!theParallelStreamCB.getState() && !theBackupData.theDiskStagingData.eableDiskStaging);
                    }
                } 
				else if(isShowParallelStreamCB && theParallelStreamCB!=null && itemevent.getSource() == theParallelStreamCB) {
                    boolean bIsParallelStreamChecked = theParallelStreamCB.getState();

                    // Parallel streaming can't be turned on while disk staging is enabled.
                    if (bIsParallelStreamChecked && theBackupData.theDiskStagingPanel.theEnableDiskStagingCB.getState())
                    {
                        theParallelStreamCB.setState(false);
                        theBackupData.theErrorDialog.setVisible(104);
                        return;
                    }

					// Parallel streaming needs any group: Any Group is ticked and locked, the
					// names become "*", copy after backup is cleared and locked, and ACSLS is
					// cleared in both data objects.
					if( bIsParallelStreamChecked ) {
						theDestinationViewPanel.setEnabled(false);
						theGroupNameTF.setText("*");
						theMediaNameTF.setText("*");
						theAnyGroupCB.setState(true);
						theAnyGroupCB.setEnabled(false);
                        
                        theCopyAfterBackupCB.setState(false);
                        theCopyAfterBackupCB.setEnabled(false);
                        
                        theDestinationData.isACSLS = false;
                        theBackupData.theMediaExportingData.isACSLS = theDestinationData.isACSLS;
                    }
                    else{
                        // Turning parallel streaming off unlocks Any Group but leaves it ticked.
                        // Copy after backup comes back unless disk staging is on.
                        theAnyGroupCB.setEnabled(true);
                        theCopyAfterBackupCB.setEnabled(!theBackupData.theDiskStagingData.eableDiskStaging);
                    }
                    // This runs after both on and off, but not after a refused tick, so the
                    // rotation defaults follow the current stream count from getMaxStreamsCount().
                    theBackupData.theRotationData.setPreserveMediaDefaults(getMaxStreamsCount());
                }
                else if(itemevent.getSource() == theCopyAfterBackupCB )
                {
					if(theCopyAfterBackupCB.getState()) {
					}
                }
                
            }
        } 


        /**
         * Copies an existing job into the controls and into the shared data. It sets the names
         * first, then the option boxes, then the derived locks, and the view panel loads last.
         */
        public final void loadScript()
        {
            ASQBackupJob tmpJob = theBackupData.theJob;
            Vector destTapes = 
                tmpJob.getDestination().getTapeList();

            theBackupData.theTapeCopyData = tmpJob.getTapeCopyData();
            // A job without tape copy settings gets a fresh TapeCopyData, so later code always
            // finds one.
            if (theBackupData.theTapeCopyData == null)
                theBackupData.theTapeCopyData = new TapeCopyData();

            ASQTape tmpTape;

            // With two or more destination tapes, the second entry (index 1) supplies group and
            // media; with one tape, the first does. An empty list makes elementAt throw.
            if (destTapes.size() > 1) {
                tmpTape = (ASQTape) destTapes.elementAt(1);
            } else {
                tmpTape = (ASQTape) destTapes.elementAt(0);
            }

            Debug.out(888, "DestinationPanel::loadScript() called");

            theDestinationData.theGroupName = tmpTape.getDeviceGroup();
            theDestinationData.theMediaName = tmpTape.getTapeName();

            // Only a multiplexed job copies its chunk size and stream count into the advanced
            // data; otherwise those values stay as they were.
            if( tmpJob.isMultiplexingOn() ) {
                theMultiPlexCB.setState(true);
                theBackupData.theAdvancedData.chunkSize = tmpJob.getChunkSize();
                theBackupData.theAdvancedData.numStream = tmpJob.getMuxStreams();
            }
            // The parallel box is ticked only when the job has parallel streaming on, the job is
            // not multiplexed with a maximum of 1 stream, and extended option 1 is off. For
            // example, a multiplexed job with max streams 1 loads with the box cleared even if its
            // parallel flag is set.
            if( tmpJob.isParallelStreamOn() && !(tmpJob.isMultiplexingOn() && tmpJob.getMaxStreams() == 1) && !tmpJob.isExtBackupOption(1) ) {
                if (isShowParallelStreamCB && theParallelStreamCB!=null) {
                    theParallelStreamCB.setState(true);
                    theAnyGroupCB.setState(true);
			        theAnyGroupCB.setEnabled(false);
			        theDestinationViewPanel.setEnabled(false);
                
                    // A parallel level of 1 maps to multistreamLevel 1; any other level maps to 0.
                    if (tmpJob.getParallelLevel() == 1)
                        theBackupData.theAdvancedData.multistreamLevel = 1;
	    		    else
		    		    theBackupData.theAdvancedData.multistreamLevel = 0;

                    // A maximum above zero turns the stream limit on and stores it; zero or less
                    // leaves the limit settings untouched.
                    if( tmpJob.getMaxStreams() > 0 ) {
                        theBackupData.theAdvancedData.maxStreamsEnabled = true;
                        theBackupData.theAdvancedData.maxStreams = tmpJob.getMaxStreams();
                    }
                }
            } else {
                if (isShowParallelStreamCB && theParallelStreamCB!=null)
				theParallelStreamCB.setState(false);
            }

            theCopyAfterBackupCB.setState(
                    tmpJob.isDuplicateMedia() );

            // This check comes after the parallel branch, so a group other than "*" clears Any
            // Group even if parallel streaming ticked it above. A "*" group ticks the box and
            // locks the view.
            if (theDestinationData.theGroupName.equals("*")) {
                theAnyGroupCB.setState(true);
			    theDestinationViewPanel.setEnabled(false);
            }
            else
                theAnyGroupCB.setState(false);
                

            theGroupNameTF.setText(CheyUtil.toDefaultEnc(theDestinationData.theGroupName));
            theMediaNameTF.setText(CheyUtil.toDefaultEnc(theDestinationData.theMediaName));
    
            if (theMultiPlexCB.getState()) {
            }
            // This runs after the duplicate-media flag was copied at 370, so parallel streaming
            // overrides it and copy after backup ends up cleared and locked.
            if (theParallelStreamCB.getState())
            {
                theCopyAfterBackupCB.setState(false);
                theCopyAfterBackupCB.setEnabled(false);
            }

            // The view panel loads after the names are set in DestinationData, so it can read
            // them.
            theDestinationViewPanel.loadScript();
        } 	

        //----------------------------------------------------
        static class SymKey extends KeyAdapter
        {
            private final DestinationPanel destinationPanel;

            SymKey(DestinationPanel panel)
            {
                destinationPanel = panel;
            }

            public void keyPressed(KeyEvent keyevent)
            {
                Object keysource = keyevent.getSource();
                if(keysource == destinationPanel)
                    destinationPanel.DestinationPanel_KeyPressed(keyevent);
            }

            public void keyReleased(KeyEvent keyevent)
            {
                Object keysource = keyevent.getSource();
                if(keysource == destinationPanel)
                    destinationPanel.DestinationPanel_KeyReleased(keyevent);
            }
        }

        void DestinationPanel_KeyReleased(KeyEvent keyevent)
        {
        }

        void DestinationPanel_KeyPressed(KeyEvent keyevent)
        {
        }

        /**
         * Releases the panel: BackupData and DestinationData references are dropped, listeners are
         * removed, child panels are destroyed and the split view is emptied. Afterwards the fields
         * are null, so the panel can't be used again.
         */
        public void destroy()
        {
            Debug.out(0x40000000, (new StringBuffer()).append(getClass().getName()).append(" destory(): Called").toString());
            theBackupData = null;

            if(theParallelStreamCB != null)
            {
                // The ItemListener class is resolved on first use and cached in the static field,
                // so later calls reuse it.
                CheyUtil.removeXXXListeners(theParallelStreamCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
                theParallelStreamCB = null;
            }

            if(theCopyAfterBackupCB != null)
            {
                CheyUtil.removeXXXListeners(theCopyAfterBackupCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
                theCopyAfterBackupCB = null;
            }

            if(theAnyGroupCB != null)
            {
                CheyUtil.removeXXXListeners(theAnyGroupCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
                theAnyGroupCB = null;
            }

            if(theGroupNameTF != null)
            {
                theGroupNameTF.removeTextListener(this);
                theGroupNameTF = null;
            }

            if(theMediaNameTF != null)
            {
                theMediaNameTF.removeTextListener(this);
                theMediaNameTF = null;
            }
            if(theDestinationViewPanel != null)
            {
                theDestinationViewPanel.destroy();
                theDestinationViewPanel = null;
            }
            if(theDestinationAttrPanel != null)
            {
                theDestinationAttrPanel.destroy();
                theDestinationAttrPanel = null;
            }


            theDestinationData = null;
            if(thePanedPanel != null)
            {
                thePanedPanel.removeAll();
                thePanedPanel = null;
            }
        }

        /**
         * Returns how many streams a backup will use. Parallel streaming off gives 1. When it is
         * on and the advanced limit is enabled, the limit is returned (for example 4). Otherwise
         * the result is the number of device groups the device job enumerates, such as 3 for three
         * groups; if enumeration throws, the error is logged and 1 is returned.
         */
        public int getMaxStreamsCount()
        {
            if( theParallelStreamCB.getState() ) {
                if( theBackupData.theAdvancedData != null && theBackupData.theAdvancedData.maxStreamsEnabled ) {
                    return theBackupData.theAdvancedData.maxStreams;
                }

                try {
                    PASMS_LW_Group_List list = new PASMS_LW_Group_List();
                    theBackupData.theDeviceJob.enumerate(list);
                    return list.value.size();
                } catch(Exception e) { Debug.out(0x10000, e.toString()); }
            }

            return 1;
        }

        // Cached ItemListener class, resolved lazily
        static Class itemListenerClass;

        /**
         * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the inline
         * lookups in destroy() need no try block.
         */
        static Class classForName(String s)
        {
            try
            {
                return Class.forName(s);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        }
}

/*
 * An AWT panel that lets the user turn disk staging on for a backup job, and keeps its widgets,
 * the shared DiskStagingData and the destination panel's conflicting options in step. init builds
 * a header (enable checkbox, Policy button, group name, max streams) above a split view/attribute
 * pane, registers the panel on BackupData and as an observer of DiskStagingData, and loads an
 * existing job through loadScript. Data reaches the widgets through update() when the data object
 * notifies, and goes back through textValueChanged and the checkbox handler. changeARCserveHost
 * must run after BackupData swaps its staging data, so that this panel and its children point at
 * the new objects.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.service.IService;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public
class DiskStagingPanel extends Panel implements Observer, TextListener {
	BackupData theBackupData;
    UpperTextField theGroupNameTF;
    Checkbox theEnableDiskStagingCB;

    Button thePolicyBT;
    NumSpinner numStreams;
    Label theGroupLabel;
    Label theMaxLabel;
    

    /**
     * Created on the first Policy click and reused after that; it stays null until then, which is
     * why changeARCserveHost checks it.
     */
    DiskStagingPolicyDialog theDiskStagingPolicyDialog;
    DiskStagingViewPanel theDiskStagingViewPanel;
    DiskStagingAttrPanel theDiskStagingAttrPanel;
    /**
     * After init or changeARCserveHost this is the object held in
     * theBackupData.theDiskStagingData, and this panel observes it.
     */
    DiskStagingData theDiskStagingData;    
    PanedPanel   thePanedPanel;

    /**
     * BackupData is stored before init because init reads fonts, the toolbar and the staging data
     * from it.
     */
    public 
    DiskStagingPanel(BackupData backupData) {
        theBackupData = backupData;
        init();
    }

    /**
     * Leaves 10 pixels above the header and 5 on each other side.
     */
    public Insets getInsets()
    {
        return new Insets(10, 5, 5, 5);
    }

    /**
     * Rebinds to the DiskStagingData that BackupData now holds; setChanged followed by
     * notifyObservers makes update() run at once, so the widgets show the new host's values.
     */
    public void changeARCserveHost(){
        theDiskStagingData = theBackupData.theDiskStagingData;
        theDiskStagingViewPanel.theDiskStagingData = theBackupData.theDiskStagingData;
        
        theDiskStagingData.addObserver(this);
        theDiskStagingData.setChanged();
        theDiskStagingData.notifyObservers();
        theDiskStagingViewPanel.loadDeviceGroup();
        // A policy dialog built for the previous host is kept, so its sub-panels are pointed at
        // the current policy objects instead of being rebuilt.
        if(theDiskStagingPolicyDialog != null) {
            theDiskStagingPolicyDialog.fullPanel.thePolicyData = theBackupData.theFullPolicyData;
            theDiskStagingPolicyDialog.incPanel.thePolicyData = theBackupData.theIncPolicyData;
            theDiskStagingPolicyDialog.miscPanel.theMiscData = theBackupData.theDiskStagingMiscData;
        }
        
        // On a host that is not R11_5 compatible, both the enable checkbox and the header's
        // configuration button are disabled; a compatible host gets both re-enabled.
        if(!(theBackupData.theArcToolBar.getDataServer().isR11_5Compatible()))
        {
        	theEnableDiskStagingCB.setEnabled(false);
        	theBackupData.theBackupPanel.theHeaderPanel.theDiskStagingConfigButton.setEnabled(false);
        }
        else
        {
        	theEnableDiskStagingCB.setEnabled(true);
        	theBackupData.theBackupPanel.theHeaderPanel.theDiskStagingConfigButton.setEnabled(true);
        }
    }

    private 
    void init()
    {
        Debug.out(999,"DiskStagingPanel::init() called");
    	theBackupData = theBackupData;
        // The panel registers itself on BackupData before building widgets, and observing the data
        // makes update() refresh the widgets on every notification.
        theBackupData.theDiskStagingPanel = this;
        theDiskStagingData = theBackupData.theDiskStagingData;
        theDiskStagingData.addObserver(this);
    
        Panel headPanel = new Panel();

        Panel dsCtrlPanel = new Panel();
        GridBagLayout layout2 = new GridBagLayout();
        dsCtrlPanel.setLayout(layout2);    
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.gridheight = 1;
        gbc2.weightx = 0;
        gbc2.weighty = 0;
        // With REMAINDER each component added under these constraints gets its own row, so the
        // checkbox sits above the Policy button.
        gbc2.gridwidth = GridBagConstraints.REMAINDER; 

        theEnableDiskStagingCB = new Checkbox(StringSet.getString("EnableDiskStaging"), false);
        theEnableDiskStagingCB.setFont(theBackupData.theDialogFont);
        layout2.setConstraints(theEnableDiskStagingCB, gbc2);
        dsCtrlPanel.add(theEnableDiskStagingCB);
        
        // Unlike changeARCserveHost, this only disables; on a compatible host the checkbox keeps
        // its default enabled state.
        if(!(theBackupData.theArcToolBar.getDataServer().isR11_5Compatible()))
        {
        	theEnableDiskStagingCB.setEnabled(false);
        	theBackupData.theBackupPanel.theHeaderPanel.theDiskStagingConfigButton.setEnabled(false);
        }

        thePolicyBT = new Button(StringSet.getString("Policy"));
        // Starts disabled, like the group and stream controls; update(), loadScript and the
        // checkbox handler enable them to match the staging flag.
        thePolicyBT.setEnabled(false);
        layout2.setConstraints(thePolicyBT, gbc2);
        dsCtrlPanel.add(thePolicyBT);

        thePolicyBT.addActionListener(
            new ActionListener() {
                public void 
                actionPerformed(ActionEvent ae) {
	                if (ae.getSource() == thePolicyBT) {
	                    // The dialog is created and centered only on the first click; later clicks
	                    // show the same instance.
	                    if (theDiskStagingPolicyDialog == null) {
	                        theDiskStagingPolicyDialog = new DiskStagingPolicyDialog (theBackupData.theTopFrame, 
	                                                                                  StringSet.getString("DiskStagingPolicy"),
	                                                                                  true,
	                                            theBackupData);
	                                                                                  
	                        CheyUtil.centerWindow(theDiskStagingPolicyDialog, theBackupData.theTopFrame);
	                    }
	
	                    theDiskStagingPolicyDialog.setVisible(true);
	                }
                }
            } 
        );

        Panel headPanel2 = new Panel();
        GridBagLayout layout3 = new GridBagLayout();
        headPanel2.setLayout(layout3);    
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.fill = GridBagConstraints.NONE;
        gbc3.anchor = GridBagConstraints.WEST;
        gbc3.gridheight = 1;
        gbc3.weightx = 0;
        gbc3.weighty = 0;
        gbc3.gridwidth = GridBagConstraints.REMAINDER; 
        
        Panel tpanel4 = new Panel();
        tpanel4.setLayout(new PackingLayout(0, 2, 0));
        theGroupLabel = new Label(StringSet.getString("Group"));
        theGroupLabel.setFont(theBackupData.theDialogFont);
        tpanel4.add(theGroupLabel);
        theGroupLabel.setEnabled(false);

        // Starts as "*" and is not editable, so its text comes only from update() and loadScript;
        // the checkbox handler treats "*" or an empty name as no group configured.
        theGroupNameTF = new UpperTextField("*", 10);
        theGroupNameTF.setFont(theBackupData.theDialogFont);
        theGroupNameTF.setMaxLength(8);
        theGroupNameTF.setEditable(false);
        theGroupNameTF.setEnabled(false);
        tpanel4.add(theGroupNameTF);

        layout3.setConstraints(tpanel4, gbc3);
        headPanel2.add(tpanel4);

        Panel tpanel5 = new Panel();
        tpanel5.setLayout(new PackingLayout(0, 2, 0));
        theMaxLabel = new Label(StringSet.getString("MaxNumOfStreams"));
        tpanel5.add(theMaxLabel);
        theMaxLabel.setEnabled(false);
        // Limited to 1 to 32 streams; loadScript overwrites its text with the job's stream count.
        numStreams = new NumSpinner(2, 3);
        
        numStreams.setMin(1);
        numStreams.setMax(32);
        tpanel5.add(numStreams);
        numStreams.setEnabled(false);

        layout3.setConstraints(tpanel5, gbc3);
        headPanel2.add(tpanel5);
        
        headPanel.setLayout(new PackingLayout(0, 3, 0));
        headPanel.add(dsCtrlPanel);
        headPanel.add(new Separator(3, 5));
        headPanel.add(headPanel2);

        thePanedPanel = new PanedPanel(0);

        theDiskStagingAttrPanel = new DiskStagingAttrPanel(theBackupData);
        theDiskStagingViewPanel = new DiskStagingViewPanel(theBackupData);

        thePanedPanel.add("180", theDiskStagingViewPanel);
        thePanedPanel.add(theDiskStagingAttrPanel);

        setLayout(new BorderLayout(0, 5));
        add("North", headPanel);
        add("Center", thePanedPanel);

        // Only an existing job is loaded; without one the controls keep the disabled defaults set
        // above.
        if (theBackupData.theJob != null) {
            loadScript();
        }
        
        // Listeners are attached after loadScript, so its setText on the group field does not
        // reach textValueChanged.
        ItemEventHandler ieh = new ItemEventHandler();
        theEnableDiskStagingCB.addItemListener(ieh);
        theGroupNameTF.addTextListener(this);
    }

    /**
     * Pushes the data object's state into every widget: the group name is converted with
     * toDefaultEnc for display, and the enable flag drives the checkbox and the enabled state of
     * the Policy button, the spinner, the group field and both labels.
     */
    public final void 
    update(Observable ob, Object obj) {
    	Debug.out(888,"DiskStagingPanel::update() called");
        theGroupNameTF.setText(CheyUtil.toDefaultEnc(theDiskStagingData.theGroupName));
        theEnableDiskStagingCB.setState(theDiskStagingData.eableDiskStaging);
        thePolicyBT.setEnabled(theDiskStagingData.eableDiskStaging);
        numStreams.setEnabled(theDiskStagingData.eableDiskStaging);
        theGroupNameTF.setEnabled(theDiskStagingData.eableDiskStaging);
        theGroupLabel.setEnabled(theDiskStagingData.eableDiskStaging);
        theMaxLabel.setEnabled(theDiskStagingData.eableDiskStaging);
    }

    /**
     * Writes the field text back into the data after to8859Enc, the reverse of the conversion
     * update() applies.
     */
    public void 
    textValueChanged(TextEvent te) {
        if (te.getSource() == theGroupNameTF) {
            theDiskStagingData.theGroupName = CheyUtil.to8859Enc(theGroupNameTF.getText());
        } 
    }
    
    /**
     * Turns staging on only for a job whose destination lists at least two tapes and that has the
     * extended option; any other job leaves the panel unchanged. It sets the widgets directly
     * instead of going through update(), takes the group name from the first tape, and loads the
     * full, incremental/differential and miscellaneous policies into the BackupData objects that
     * the policy dialog edits.
     */
    public final
    void loadScript() {
        ASQBackupJob job = theBackupData.theJob;
        Vector devList = job.getDestination().getTapeList();
                                
        if(devList.size() >= 2) {
            // enable 'disk staging' only when the job has extended backup option 1 set
            if (!job.isExtBackupOption(1)) {
                return;
            }
                        
            theDiskStagingData.eableDiskStaging = true;
                                
            theEnableDiskStagingCB.setEnabled(true);
            theEnableDiskStagingCB.setState(true);
            thePolicyBT.setEnabled(true);
            numStreams.setEnabled(true);    
            numStreams.setText(String.valueOf(job.getMaxStreams()));
            theGroupNameTF.setEnabled(true);
            theGroupLabel.setEnabled(true);    
            theMaxLabel.setEnabled(true);
            
            // Only the first tape is read for the group name; the cast requires the list to hold
            // ASQTape entries.
            ASQTape dev = (ASQTape)devList.elementAt(0);
            // read group name 
            theDiskStagingData.theGroupName = dev.getDeviceGroup();
            theGroupNameTF.setText(CheyUtil.toDefaultEnc(theDiskStagingData.theGroupName));            
            theDiskStagingViewPanel.loadScript();

            //read policy from job
            theBackupData.theFullPolicyData.loadScript(job.getDiskStagingFull());
            theBackupData.theIncPolicyData.loadScript(job.getDiskStagingIncDiff());
            theBackupData.theDiskStagingMiscData.loadScript(job.getDiskStagingMisc());
            // The post-script data is stored as the job returns it, with no loadScript step.
            theBackupData.stagingPolicyPostScriptData = job.getASQDiskStagingPostScript();
        }
    }

    /**
     * Detaches the text listener, destroys the view and attribute panels, then drops the
     * references held here.
     */
    public void 
    destroy() {
        Debug.out(1073741824,getClass().getName()+" destory(): Called");
	    theBackupData = null;
        if (theGroupNameTF != null) {
            theGroupNameTF.removeTextListener(this);
            theGroupNameTF = null;
        }
        if (theDiskStagingViewPanel != null) {
            theDiskStagingViewPanel.destroy();
            theDiskStagingViewPanel = null;
        }
        if (theDiskStagingAttrPanel != null) {
            theDiskStagingAttrPanel.destroy();
            theDiskStagingAttrPanel = null;
        }
        if(theDiskStagingData !=null){
        	theDiskStagingData = null;
        }
        if (thePanedPanel != null) {
            thePanedPanel.removeAll();
            thePanedPanel = null;
        }
    }

    /**
     * Handles the enable checkbox. Checking it runs three conflict checks against the destination
     * panel and then requires a configured device group. Each refusal unchecks the box and returns
     * before the flag and related controls are touched, so the data keeps its previous state.
     * Unchecking skips all checks and goes straight to the synchronization at the end.
     */
    class ItemEventHandler implements ItemListener
    {
        public void 
        itemStateChanged(ItemEvent ie) 
        {
            if (ie.getSource() == theEnableDiskStagingCB) 
            {        
                if (theEnableDiskStagingCB.getState()) 
                {
                    // Copy after backup and DiskStaging can not co-exist
                    if (theBackupData.theDestinationPanel.theCopyAfterBackupCB.getState()) 
                    {
                        // Return code 1 clears copy-after-backup and lets staging go ahead; any
                        // other answer reverts the checkbox.
                        YesNoDialog msgBox = new YesNoDialog(theBackupData.theTopFrame,
                                                             StringSet.getString("Backup.Manager"),
                                                             true, StringSet.getString("cannot.copy.session.after.backup"),
                                                             theBackupData,false,false); 
                        msgBox.setVisible(true);

                        if (msgBox.theReturnCode == 1) {                    
                            theBackupData.theDestinationPanel.theCopyAfterBackupCB.setState(false);
                        } 
                        else {
                            theEnableDiskStagingCB.setState(false);            
                            return;
                        }
                    }

                    /* ParallelStream and Multiplexing can NOT be used with DiskStaging */
                    if (theBackupData.theDestinationPanel.theParallelStreamCB.getState() || 
                        theBackupData.theDestinationPanel.theMultiPlexCB.getState()) 
                    {
                        // If parallel streams or multiplexing is already on, error dialog 104 is
                        // shown and the check is undone.
                        theBackupData.theErrorDialog.setVisible(104);
                        theEnableDiskStagingCB.setState(false);
                        return;
                    }

                    /* DiskStaging is refused while copy after backup is disabled */
                    if(!theBackupData.theDestinationPanel.theCopyAfterBackupCB.isEnabled())
                    {
                       theBackupData.theErrorDialog.setVisible(120);
                       theEnableDiskStagingCB.setState(false);
                       return;
                    }
                                        
                                      
                }
                
                //  display the configuration dialog first time 
                if(theEnableDiskStagingCB.getState() && (  theDiskStagingData.theGroupName.equals("") || theDiskStagingData.theGroupName.equals("*") ))
                {

                	// An empty or "*" group name means no staging group is set, so the user must
                	// agree to open the configuration dialog before staging can stay on.
                	YesNoDialog msgBox = new YesNoDialog(theBackupData.theTopFrame,
                            StringSet.getString("Backup.Manager"),
                            true, StringSet.getString("Must.Configure.Diskstaging.First"),
                            theBackupData,false,false);
                	msgBox.setVisible(true);
                
                	if (msgBox.theReturnCode == 1) 
                	{
                		IService iservice = theBackupData.theArcToolBar.getDataServer().iservice;
                		
                        DlgDiskStagingConfig dlg = new DlgDiskStagingConfig(theBackupData.theTopFrame,
                                					StringSet.getString("DiskStagingConfig"),
                                					true,theBackupData.theDeviceJob,theBackupData.theDatabase,theBackupData.theSharedApplet,iservice);
                        CheyUtil.centerDialog(dlg);
                        dlg.setVisible(true);
                        
                        // Whether staging stays on depends on the group name found in BackupData's
                        // staging data after the dialog closes: an empty or "*" name unchecks the
                        // box, so the code below turns staging off, and any other name keeps it
                        // on.
                        if("".equalsIgnoreCase(theBackupData.theDiskStagingData.theGroupName) 
                        		|| "*".equalsIgnoreCase(theBackupData.theDiskStagingData.theGroupName))
                        {
                    		theEnableDiskStagingCB.setState(false);
                    	}
                        else
                        {
                        	theDiskStagingData.eableDiskStaging = true;
                        	theEnableDiskStagingCB.setState(true);
                        }
                	}
                	else
                	{
                        // Declining returns before the synchronization, so the flag and the
                        // destination controls stay as they were.
                        theEnableDiskStagingCB.setState(false);            
                        return;
                	}
                }
                
                // otherwise, just do the following:
                theDiskStagingData.eableDiskStaging = theEnableDiskStagingCB.getState();
                // From here on the checkbox state is final; the flag copied from it enables this
                // panel's controls and, inversely, the destination panel's copy-after-backup, tape
                // copy, parallel stream and multiplex controls.
                thePolicyBT.setEnabled(theDiskStagingData.eableDiskStaging); 
                // The max number of streams is enabled only while EnableDiskStaging is checked
                numStreams.setEnabled(theDiskStagingData.eableDiskStaging);
                theGroupLabel.setEnabled(theDiskStagingData.eableDiskStaging);    
                theMaxLabel.setEnabled(theDiskStagingData.eableDiskStaging);
                theGroupNameTF.setEnabled(theDiskStagingData.eableDiskStaging);
                // Copy after backup and tape copy are disabled while
                // 'EnableDiskStaging' checkbox is checked.
                theBackupData.theDestinationPanel.theCopyAfterBackupCB.setEnabled(!theDiskStagingData.eableDiskStaging);
                theBackupData.theDestinationPanel.tapeCopyButton.setEnabled(!theDiskStagingData.eableDiskStaging);
                /*
                 *  ParallelStream and Multiplexing are disabled after check
                 *  and enabled back after uncheck
                 */
                theBackupData.theDestinationPanel.theParallelStreamCB.setEnabled(!theEnableDiskStagingCB.getState());
                theBackupData.theDestinationPanel.theMultiPlexCB.setEnabled(!theEnableDiskStagingCB.getState());
                
                
                
                // UI changes.
                CyclePanel cpanel = theBackupData.theCyclePanel;
                // Without a cycle panel the handler ends here, after every other update has been
                // applied.
                if (cpanel == null) {
                    return;
                }
                // The grid columns follow the flag first, then staging details are refreshed for
                // the currently selected template index.
                cpanel.updateGridCols(theDiskStagingData.eableDiskStaging);
                cpanel.updateDiskStaging(cpanel.theTemplateChoice.getSelectedIndex());            
                
            }
            
        }
    }
    
}

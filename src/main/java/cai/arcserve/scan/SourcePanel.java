/*
 * Builds the source part of a scan job dialog, with fields for device group name, media name and
 * session range, radio choices between all sessions and a range, and a split pane holding a source
 * tree view and an attribute panel. User edits flow into the shared SourceData through
 * textValueChanged and itemStateChanged. The update callback copies the group and media names from
 * SourceData back into their fields whenever SourceData notifies its observers.
 * constructSourceNode checks that state and writes it into a scan job, and loadScript does the
 * reverse, filling SourceData and the controls from an existing job. destroy detaches listeners
 * and drops references, and no other method may be called after it.
 */
package cai.arcserve.scan;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.PASMS_LW_Adapter_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.jobscript.ASQNDMPScanJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Observes SourceData and also listens to its own text fields and checkboxes, so one instance is
 * both the view and the controller for the source settings.
 */
public class SourcePanel extends Panel implements Observer, TextListener, ItemListener
{
    /**
     * Shared job model; init stores this panel into it as theSourcePanel so other parts can reach
     * it.
     */
    ScanData theScanData;
    //! Any group checkbox.
    Checkbox theAnyGroupCB;
    //! The group name.
    UpperTextField theGroupNameTF;
    //! The media name.
    UpperTextField theMediaNameTF;
    //! The media pool name.
    UpperTextField theMediaPoolTF;
    //! The multiple sessions.
    TextField theSessionTF;
    /**
     * Both child panels are built in init and shut down by destroy through their own destroy
     * methods.
     */
    SourceViewPanel theSourceViewPanel;
    SourceAttrPanel theSourceAttrPanel;
    /**
     * Radio group for theAllCB and theRangeCB, so exactly one of all sessions or range is
     * selected; theGroup2 holds the two media start choices, which are enabled only while all
     * sessions is chosen.
     */
    CheckboxGroup theGroup;
    CheckboxGroup theGroup2;
    Checkbox theAllCB;
    Checkbox theRangeCB;
    Checkbox theMediaOneCB;
    Checkbox theCurrentMediaCB;
    /**
     * Tree selection captured by constructSourceNode; it decides the group used for NDMP adapter
     * lookup and whether tape ID, sequence and serial number are copied.
     */
    BrowserObject theObj = null;
    PanedPanel thePanedPanel;
    SourceData theSourceData;
    /**
     * These two labels are always enabled opposite each other: the start label with all sessions,
     * the example label with range.
     */
    Label theScanMediaFromLabel;
    Label theEGLabel;

    public SourcePanel(ScanData scandata1)
    {
        init(scandata1);
    }

    /**
     * Fixed 5-pixel margin on every side; a new Insets is returned on each call, so callers may
     * change it freely.
     */
    public final Insets getInsets()
    {
        return new Insets(5, 5, 5, 5);
    }

    private void init(ScanData scandata1)
    {
        Debug.out(999, "SourcePanel::init() called");
        
        // Vertical gap of 10 separates the North control block from the Center paned panel.
        setLayout(new BorderLayout(0, 10));
        theScanData = scandata1;
        theSourceData = theScanData.theSourceData;
        theScanData.theSourcePanel = this;

        // Registration makes update refill the group and media fields whenever SourceData notifies
        // its observers.
        theSourceData.addObserver(this);
        Panel panel = new Panel();
        panel.setLayout(new PackingLayout(1, 0, 4));
        Panel panel1 = new Panel();
        panel1.setLayout(new PackingLayout(0, 5, 0));
        theAnyGroupCB = new Checkbox(StringSet.getString("Any.Group"), false);
        theAnyGroupCB.setFont(ScanData.theDialogFont);
        theAnyGroupCB.addItemListener(this);
        panel1.add(theAnyGroupCB);
        Label label = new Label(StringSet.getString("Group_"));
        label.setFont(ScanData.theDialogFont);
        panel1.add(label);
        // Starts as "*" and is capped at 8 characters; it is not editable, so it changes only
        // through code (tree selection, update, Any group or loadScript), and its text listener
        // still copies each change into SourceData.
        theGroupNameTF = new UpperTextField("*", 10);
        theGroupNameTF.setFont(ScanData.theDialogFont);
        theGroupNameTF.setMaxLength(8);
        theGroupNameTF.setEditable(false);
        theGroupNameTF.addTextListener(this);
        panel1.add(theGroupNameTF);
        Label label1 = new Label(StringSet.getString("Media.Name_"));
        label1.setFont(ScanData.theDialogFont);
        panel1.add(label1);

        // Editable, starts as "*" and is capped at 23 characters; constructSourceNode later checks
        // the value with checkIfValidMediaName.
        theMediaNameTF = new UpperTextField("*", 30);
        theMediaNameTF.setFont(ScanData.theDialogFont);
        theMediaNameTF.setMaxLength(23);
        theMediaNameTF.addTextListener(this);
        panel1.add(theMediaNameTF);
        panel.add(panel1);
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        LabelPanel labelpanel = new LabelPanel(StringSet.getString(".Session."));
        labelpanel.setFont(ScanData.theDialogFont);
        labelpanel.setLayout(new BorderLayout());
        Panel panel2 = new Panel();
        panel2.setLayout(gridbaglayout);
        // Fill 2 is HORIZONTAL and anchor 17 is WEST. This constraints object is reused for every
        // component, and setConstraints copies it, so each later change only affects components
        // added after it.
        gridbagconstraints.fill = 2;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        theGroup = new CheckboxGroup();
        gridbagconstraints.insets = new Insets(0, 5, 0, 5);
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        // First row: all sessions, the start label, sequence #1 media and current media; gridwidth
        // 0 (REMAINDER) on the last one ends the row.
        theAllCB = new Checkbox(StringSet.getString("All.Sessions"), theGroup, false);
        theAllCB.setFont(ScanData.theDialogFont);
        gridbaglayout.setConstraints(theAllCB, gridbagconstraints);
        theAllCB.addItemListener(this);
        panel2.add(theAllCB);
        theScanMediaFromLabel = new Label(StringSet.getString("Scan.media.starts.from"));
        theScanMediaFromLabel.setFont(ScanData.theDialogFont);
        gridbaglayout.setConstraints(theScanMediaFromLabel, gridbagconstraints);
        panel2.add(theScanMediaFromLabel);
        theGroup2 = new CheckboxGroup();
        theMediaOneCB = new Checkbox(StringSet.getString("Sequence.#1.media"), theGroup2, true);
        theMediaOneCB.setFont(ScanData.theDialogFont);
        gridbaglayout.setConstraints(theMediaOneCB, gridbagconstraints);
        theMediaOneCB.addItemListener(this);
        panel2.add(theMediaOneCB);
        gridbagconstraints.gridwidth = 0;
        theCurrentMediaCB = new Checkbox(StringSet.getString("Current.media.in.drive"), theGroup2, false);
        theCurrentMediaCB.setFont(ScanData.theDialogFont);
        theCurrentMediaCB.addItemListener(this);
        gridbaglayout.setConstraints(theCurrentMediaCB, gridbagconstraints);
        panel2.add(theCurrentMediaCB);
        gridbagconstraints.insets = new Insets(0, 5, 0, 5);
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.gridwidth = 1;
        // Second row: range, the session field and the example label, which ends the row. Range
        // starts selected, so a new job scans a session range with the field preset to "1".
        theRangeCB = new Checkbox(StringSet.getString("Range"), theGroup, true);
        theRangeCB.setFont(ScanData.theDialogFont);
        gridbaglayout.setConstraints(theRangeCB, gridbagconstraints);
        theRangeCB.addItemListener(this);
        panel2.add(theRangeCB);
        theSessionTF = new TextField("1", 5);
        theSessionTF.setFont(ScanData.theDialogFont);
        gridbaglayout.setConstraints(theSessionTF, gridbagconstraints);
        // Navigation and editing keys pass untouched; any other key is consumed unless its
        // character is a digit or '-'. Example: 'a' is consumed, while '3' and '-' reach the
        // field.
        theSessionTF.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent keyevent) {
            int i = keyevent.getKeyCode();
            if(i != KeyEvent.VK_BACK_SPACE && i != KeyEvent.VK_TAB && i != KeyEvent.VK_ENTER && i != KeyEvent.VK_DELETE && i != KeyEvent.VK_LEFT && i != KeyEvent.VK_RIGHT && i != KeyEvent.VK_HOME && i != KeyEvent.VK_END)
            { 
                if(!Character.isDigit(keyevent.getKeyChar()) && keyevent.getKeyChar() != '-')
                    keyevent.consume();
            }
        }
    }
);
        // Repeats the filter on typed characters; comparing a char with the VK codes works for
        // backspace, tab and enter because those codes equal their control characters. Only the
        // allowed characters are enforced here, and the range format is checked in
        // constructSourceNode.
        theSessionTF.addKeyListener(new KeyAdapter() {
	    public void keyTyped(KeyEvent keyevent) {
		// get the key that was typed
		char c = keyevent.getKeyChar();
		// allow only digits and '-'
		if(c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_TAB && c != KeyEvent.VK_ENTER){
		    if(!(Character.isDigit(c)) && (c != '-')){
			// if any other key is pressed, ignore it
			keyevent.consume();
		    }
		}
	    }
	}
);
        theSessionTF.addTextListener(this);
        panel2.add(theSessionTF);
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.gridwidth = 0;
        theEGLabel = new Label(StringSet.getString("..e.g..1-3.or.a.single.Session"));
        theEGLabel.setFont(ScanData.theDialogFont);
        gridbaglayout.setConstraints(theEGLabel, gridbagconstraints);
        panel2.add(theEGLabel);
        // Range is preselected, so the media start choices start disabled; itemStateChanged
        // enables them when all sessions is chosen.
        theMediaOneCB.setEnabled(false);
        theCurrentMediaCB.setEnabled(false);
        labelpanel.add("Center", panel2);
        panel.add(labelpanel);
        thePanedPanel = new PanedPanel(0);
        theSourceAttrPanel = new SourceAttrPanel(theScanData);
        theSourceViewPanel = new SourceViewPanel(theScanData);
        thePanedPanel.add("240", theSourceViewPanel);
        thePanedPanel.add(theSourceAttrPanel);
        add("North", panel);
        add("Center", thePanedPanel);
        
        // Matches the labels to the initial radio state; theRangeCB was created selected, so the
        // example label is enabled and the start label disabled.
        if(theRangeCB.getState () == true) {
          theEGLabel.setEnabled (true);
          theScanMediaFromLabel.setEnabled (false);
        }
        else {
          theEGLabel.setEnabled (false);
          theScanMediaFromLabel.setEnabled (true);
        }
        Debug.out(999, "SourcePanel::init() finished");
    }

    public final void changeARCserveHost()
    {
        Debug.out(888, "SourcePanel::changeARCserveHost() called");
        // Only the tree view reacts to a host change; the fields here keep their text.
        theSourceViewPanel.changeARCserveHost();
    }

    /**
     * For each device of the group, it scans the device job's adapters and returns the name of the
     * first adapter whose number equals the device's adapterNo. Example: if the first device has
     * adapterNo 2 and the adapters are numbered 0, 1 and 2, it returns adapter 2's name. It
     * returns "" when no device matches, when the group has no devices, or when any exception is
     * thrown.
     */
    public String getAdapterName(ASMS_JLW_Group_Info lwgrpinfo)
    {
        PASMS_LW_Media_List pasms_lw_media_list = new PASMS_LW_Media_List();
        try {
        ASMS_Group asms_group = lwgrpinfo.get_ASMS_Group(theScanData.theDeviceJob.objectHandler);
        PASMS_LW_Device_List pasms_lw_device_list = new PASMS_LW_Device_List();
        asms_group.enumerate(pasms_lw_device_list);
        for(int i = 0; i < pasms_lw_device_list.value.size(); i++)
        {
            ASMS_JLW_Storage_Device_Info asms_jlw_storage_device_info = (ASMS_JLW_Storage_Device_Info)pasms_lw_device_list.value.elementAt(i);
            PASMS_LW_Adapter_List pasms_lw_adapter_list = new PASMS_LW_Adapter_List();
            theScanData.theDeviceJob.enumerate(pasms_lw_adapter_list);
            for(int j = 0; j < pasms_lw_adapter_list.value.size(); j++)
            {
                ASMS_JLW_Adapter_Info asms_jlw_adapter_info = (ASMS_JLW_Adapter_Info)pasms_lw_adapter_list.value.elementAt(j);
                if(asms_jlw_storage_device_info.adapterNo_.intValue() == asms_jlw_adapter_info.number_.intValue())
                    return asms_jlw_adapter_info.name_;
            }
        }
        return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 0 on success or a nonzero code from the first failing check, in this order: changer
     * group with media "*" gives -13, then group name, media name, and the session range unless
     * all sessions is selected. Any failure returns before the job is changed.
     */
    public final int constructSourceNode(ASQScanJob asqscanjob)
    {
        String s = "";
        String s1 = "";
        BrowserDeviceGroupObject browserdevicegroupobject = null;
        if(theSourceData.isChangerGroup && theSourceData.theMediaName.equals("*"))
            return -13;
        int i = ASMSUtil.checkIfValidGroupName(theSourceData.theGroupName);
        if(i != 0)
            return i;
        i = ASMSUtil.checkIfValidMediaName(theSourceData.theMediaName);
        if(i != 0)
            return i;
        // With all sessions the filter is cleared and the scan type (0 sequence #1, 1 current
        // media) is written. With range only the filter is written, and the job's scan type is
        // left as it was.
        if(theAllCB.getState())
        {
            asqscanjob.setScanFilter("");
            asqscanjob.setScanType(theSourceData.theScanType);
        } else
        {
            i = ASMSUtil.checkIfValidSessionRange(theSourceData.theScanFilter, theSourceData.isFSGroup);
            if(i != 0)
            {
                // The range check depends on isFSGroup, and for a non-FS group code 5026 is
                // reported to the caller as 5027.
                if(!theSourceData.isFSGroup && i == 5026)
                    return 5027;
                else
                    return i;
            }
            asqscanjob.setScanFilter(theSourceData.theScanFilter);
        }
        // A selected tape gives its parent group and a selected group gives itself; any other
        // selection leaves the group null, so even an NDMP job falls back to the current host
        // below.
        theObj = theSourceViewPanel.getCurrentObject();
        if(theObj instanceof BrowserDeviceTapeObject)
        {
            browserdevicegroupobject = (BrowserDeviceGroupObject)theObj.getParent();
            String s2 = browserdevicegroupobject.getName();
        } else
        if(theObj instanceof BrowserDeviceGroupObject)
        {
            String s3 = theObj.getName();
            browserdevicegroupobject = (BrowserDeviceGroupObject)theObj;
        }
        // NDMP jobs use the adapter name as the source node, other jobs the current host.
        ASQTapeNode asqtapenode;
        if ((asqscanjob instanceof ASQNDMPScanJob) && (browserdevicegroupobject != null)) {
            s = getAdapterName(browserdevicegroupobject.getLWGroup());
            asqtapenode = new ASQTapeNode(s, true);
        } else {
            s = theScanData.theCurrentHost;
            asqtapenode = new ASQTapeNode(s, false);
        }

        asqscanjob.setSource(asqtapenode);
        // Names are converted with to8859Enc before entering the job; loadScript converts them
        // back with toDefaultEnc.
        ASQTape asqtape = new ASQTape(CheyUtil.to8859Enc(theSourceData.theGroupName), CheyUtil.to8859Enc(theSourceData.theMediaName));
        asqtapenode.addTape(asqtape);
        // Each password is prefixed with a comma and substring(1) drops the first one, so
        // ["a","b"] becomes ",a,b" and then "a,b". The size check ensures the string is not empty
        // before substring.
        if(theScanData.theEncryptionPwdList.size() != 0)
        {
            Vector vector = theScanData.theEncryptionPwdList;
            StringBuffer stringbuffer = new StringBuffer();
            int j = 0;
            while(j < vector.size()) 
            {
                stringbuffer.append(",");
                stringbuffer.append((String)theScanData.theEncryptionPwdList.elementAt(j));
                j++;
            }
            asqtape.setSessionPW(stringbuffer.toString().substring(1));
        }
        if(theObj instanceof BrowserDeviceTapeObject)
        {
            BrowserDeviceTapeObject browserdevicetapeobject = (BrowserDeviceTapeObject)theObj;
            s1 = browserdevicetapeobject.getName();
            // Tape ID, sequence and serial number are copied only while the media field still
            // equals the selected tape's name; if the user typed another name, only the group and
            // media names go into the job.
            if(theMediaNameTF.getText().equals(s1))
            {
                ASMS_JLW_Media_Info asms_jlw_media_info = browserdevicetapeobject.getLWMedia();
                asqtape.setTapeID(asms_jlw_media_info.randomID_);
                asqtape.setTapeSeq(asms_jlw_media_info.sequence_);
                asqtape.setTapeSerialNumber(CheyUtil.to8859Enc(asms_jlw_media_info.serialNo_));
            }
        }
        return 0;
    }

    public final void update(Observable observable, Object obj)
    {
        Debug.out(888, "SourcePanel::update() called");
        // The observable and argument are ignored; both fields are always refreshed from
        // SourceData.
        theGroupNameTF.setText(theSourceData.theGroupName);
        theMediaNameTF.setText(theSourceData.theMediaName);
    }

    /**
     * Copies field text into SourceData in one direction only; the session field's text becomes
     * the raw scan filter, which is checked later in constructSourceNode.
     */
    public void textValueChanged(TextEvent textevent)
    {
        if(textevent.getSource() == theGroupNameTF)
        {
            theSourceData.theGroupName = theGroupNameTF.getText();
        } else
        if(textevent.getSource() == theMediaNameTF)
        {
            theSourceData.theMediaName = theMediaNameTF.getText();
            // disableScan is only ever cleared here, once the media name is specific, meaning
            // neither an any-media name per isAnyMedia nor "*". Example: "TAPE1" clears it, while
            // "*" leaves it set.
            if ((theSourceData.disableScan)
                && (!ASMSUtil.isAnyMedia(theSourceData.theMediaName))
                && !("*".equalsIgnoreCase(theSourceData.theMediaName))) {
                theSourceData.disableScan = false;
            }
        } else
        if(textevent.getSource() == theSessionTF)
            theSourceData.theScanFilter = theSessionTF.getText();
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        if(itemevent.getSource() == theAnyGroupCB)
        {
            // Checking Any group disables the tree, sets both names to "*", and marks the source
            // as an FS group with scanning allowed. Unchecking re-enables the tree and lets
            // selectSingleGroup fill both fields.
            if(theAnyGroupCB.getState())
            {
                theSourceViewPanel.setEnabled(false);
                theGroupNameTF.setText("*");
                theMediaNameTF.setText("*");
                theSourceData.disableScan = false;
                theSourceData.isFSGroup = true;
            } else
            {
                theSourceViewPanel.setEnabled(true);
                theSourceViewPanel.selectSingleGroup(theGroupNameTF, theMediaNameTF);
            }
        } else
        if(itemevent.getSource() == theAllCB)
        {
            // The filter is cleared and the scan type follows the media start choice, 0 for
            // sequence #1 and 1 for current media; the session field is disabled so it cannot hold
            // a pending range.
            theSourceData.theScanFilter = "";
            if(theMediaOneCB.getState())
                theSourceData.theScanType = 0;
            else
                theSourceData.theScanType = 1;
            theMediaOneCB.setEnabled(true);
            theCurrentMediaCB.setEnabled(true);
            theSessionTF.setEnabled(false);
	    theEGLabel.setEnabled (false);
	    theScanMediaFromLabel.setEnabled (true);
        } else
        if(itemevent.getSource() == theRangeCB)
        {
            // The filter is reloaded from the field, so a range typed before switching to all
            // sessions comes back; focus plus select-all lets the user overwrite it at once.
            theSourceData.theScanFilter = theSessionTF.getText();
            theMediaOneCB.setEnabled(false);
            theCurrentMediaCB.setEnabled(false);
            theSessionTF.setEnabled(true);
            theSessionTF.requestFocus();
            theSessionTF.selectAll();
	    theEGLabel.setEnabled (true);
	    theScanMediaFromLabel.setEnabled (false);
        } else
        if(itemevent.getSource() == theMediaOneCB)
        {
            theSourceData.theScanType = 0;
        } else
        if(itemevent.getSource() == theCurrentMediaCB)
        {
            theSourceData.theScanType = 1;
        }
    }

    public final int loadScript()
    {
	Debug.out(888, "SourcePanel::loadScript() called");
	ASQScanJob theJob = theScanData.theJob;
        SourceData theSourceData = theScanData.theSourceData;
        // Filter and scan type come straight from the job; an empty filter means all sessions, and
        // any other text means a range.
        theSourceData.theScanFilter = theJob.getScanFilter();
        theSourceData.theScanType = theJob.getScanType();
        theSessionTF.setText(theSourceData.theScanFilter);
        if(theSourceData.theScanFilter.equals("")) {
            // setState on AWT checkboxes generates no ItemEvent, so the media choices must be
            // enabled or disabled here instead of through itemStateChanged.
            theAllCB.setState(true);
            theMediaOneCB.setEnabled(true);
            theCurrentMediaCB.setEnabled(true);
            if(theSourceData.theScanType == 0){
                theMediaOneCB.setState(true);
            } else {
                theCurrentMediaCB.setState(true);
            }
        } else {
            theMediaOneCB.setEnabled(false);
            theCurrentMediaCB.setEnabled(false);
            theRangeCB.setState(true);
        }
        ASQTapeNode asqtapenode = theJob.getSource();
        Vector vector = asqtapenode.getTapeList();
        // Only the first tape of the source node is read, so the job must hold at least one tape,
        // or elementAt(0) throws.
        ASQTape asqtape = (ASQTape)vector.elementAt(0);
        theSourceData.theGroupName = CheyUtil.toDefaultEnc(asqtape.getDeviceGroup());
        theSourceData.theMediaName = CheyUtil.toDefaultEnc(asqtape.getTapeName());

	// A "*" group restores the Any group state and disables the tree; any other group leaves the
	// tree's enabled state unchanged.
	if(theSourceData.theGroupName.equals("*")){
	    theAnyGroupCB.setState(true);
	    theSourceViewPanel.setEnabled(false);
	} else { 
	    theAnyGroupCB.setState(false);
	}
	theGroupNameTF.setText(theSourceData.theGroupName);
	theMediaNameTF.setText(theSourceData.theMediaName);
        // The view panel loads after SourceData and the fields hold the job's names.
        theSourceViewPanel.loadScript();
        return 0;
    }

    //! Destroys the object.
    public void destroy()
    {
        // Reference fields are set to null as each control is detached, so every later call on
        // this panel fails.
        theScanData = null;

        if(theAnyGroupCB != null)
        {
            // Removes every ItemListener from the Any group box through CheyUtil; the listener
            // class is resolved once and cached in the static field.
            CheyUtil.removeXXXListeners(theAnyGroupCB, (class$java$awt$event$ItemListener != null) ? class$java$awt$event$ItemListener : (class$java$awt$event$ItemListener = classForName("java.awt.event.ItemListener")));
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

        if(theMediaPoolTF != null)
            theMediaPoolTF = null;

        if(theSessionTF != null)
        {
            // Removes each key listener, including both anonymous digit filters from init, before
            // the text listener is dropped.
            EventListener aeventlistener[] = theSessionTF.getListeners((class$java$awt$event$KeyListener != null) ? class$java$awt$event$KeyListener : (class$java$awt$event$KeyListener = classForName("java.awt.event.KeyListener")));
            for(int i = 0; i < aeventlistener.length; i++)
            {
                theSessionTF.removeKeyListener((KeyListener)aeventlistener[i]);
                aeventlistener[i] = null;
            }

            theSessionTF.removeTextListener(this);
            theSessionTF = null;
        }

        if(theSourceViewPanel != null)
        {
            // Each child panel is destroyed before its reference is dropped, so it can release its
            // own resources first.
            theSourceViewPanel.destroy();
            theSourceViewPanel = null;
        }

        if(theSourceAttrPanel != null)
        {
            theSourceAttrPanel.destroy();
            theSourceAttrPanel = null;
        }

        theGroup = null;
        theGroup2 = null;

        if(theAllCB != null)
        {
            theAllCB.removeItemListener(this);
            theAllCB = null;
        }

        if(theRangeCB != null)
        {
            theRangeCB.removeItemListener(this);
            theRangeCB = null;
        }

        if(theMediaOneCB != null)
        {
            theMediaOneCB.removeItemListener(this);
            theMediaOneCB = null;
        }

        if(theCurrentMediaCB != null)
        {
            theCurrentMediaCB.removeItemListener(this);
            theCurrentMediaCB = null;
        }

        theObj = null;

        if(thePanedPanel != null)
        {
            // Empties the split pane before releasing it; removeAll at the end then detaches this
            // panel's own children.
            thePanedPanel.removeAll();
            thePanedPanel = null;
        }

        theSourceData = null;
        theScanMediaFromLabel = null;
        theEGLabel = null;
        removeAll();
    }

    // Loads a class by name for the listener lookups in destroy().
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked ClassNotFoundException into an unchecked error, so the listener
            // lookups in destroy need no try block.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // Cached listener class for destroy().
    static Class class$java$awt$event$KeyListener;
    // Cached listener class for destroy().
    static Class class$java$awt$event$ItemListener;
}

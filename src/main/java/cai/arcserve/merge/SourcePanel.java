/*
 * Builds the merge job's source page, where the user picks a device group, a media name and either
 * all sessions or a session range. User edits go straight into the shared SourceData through the
 * text and item listeners, and SourceData in turn pushes group and media names back into the text
 * fields as an Observer. When the job is built, constructSourceNode validates that data and writes
 * it into an ASQMergeJob as a tape node. loadScript does the reverse, filling SourceData and the
 * controls from an existing job. destroy detaches the listeners and the observer and releases the
 * child panels.
 */
package cai.arcserve.merge;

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
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQNDMPMergeJob;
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
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Top-level panel holding the group/media row and the session box at the top, with a paned
 * browser/attributes area below.
 */
public class SourcePanel extends Panel implements Observer, TextListener, ItemListener
{
    /**
     * Shared merge state; init registers this panel on it, and destroy sets this field to null.
     */
    MergeData theMergeData;
    Checkbox theAnyGroupCB;
    UpperTextField theGroupNameTF;
    UpperTextField theMediaNameTF;
    TextField theMediaPoolTF;
    TextField theSessionTF;
    /**
     * Device browser; constructSourceNode reads its current selection to find the group and tape.
     */
    SourceViewPanel theSourceViewPanel;
    SourceAttrPanel theSourceAttrPanel;
    /**
     * Radio group pairing All Sessions with Range.
     */
    CheckboxGroup theGroup;
    /**
     * Radio group pairing the sequence #1 media choice with current media in drive; only enabled
     * while All Sessions is chosen.
     */
    CheckboxGroup theGroup2;
    Checkbox theAllCB;
    Checkbox theRangeCB;
    Checkbox theMediaOneCB;
    Checkbox theCurrentMediaCB;

    /**
     * Browser selection captured by the latest constructSourceNode call.
     */
    BrowserObject theObj = null;
    PanedPanel thePanedPanel;
    SourceData theSourceData;
    Label theMergeMediaFromLabel;
    Label theEGLabel;


// Construction/Destruction
    public SourcePanel(MergeData data) {
        // All building is done in init so the constructor only forwards the shared data.
        super();

        init(data);
    }

// Method
    public final Insets getInsets()
    {
        // A new 5-pixel margin on every side is returned on each call.
        return new Insets(5, 5, 5, 5);
    }

    private void init(MergeData mergeData)
    {
        Debug.out(999, "SourcePanel::init() called");

        setLayout(new BorderLayout(0, 10));
        theMergeData = mergeData;
        theSourceData = mergeData.theSourceData;
        mergeData.theSourcePanel = this;
        // Registers for SourceData notifications so update() can refresh the group and media
        // fields.
        theSourceData.addObserver(this);

        Panel tempPanel = new Panel();
        tempPanel.setLayout(new PackingLayout(1, 0, 4));
        Panel groupPanel1 = new Panel();
        groupPanel1.setLayout(new PackingLayout(0, 5, 0));
        {
            theAnyGroupCB = new Checkbox(StringSet.getString("Any.Group"), false);
            theAnyGroupCB.setFont(MergeData.theDialogFont);
            theAnyGroupCB.addItemListener(this);
            groupPanel1.add(theAnyGroupCB);

            Label tempLabel = new Label(StringSet.getString("Group_"));
            tempLabel.setFont(MergeData.theDialogFont);
            groupPanel1.add(tempLabel);

            // Group name starts as "*" and is read-only; it changes only through code such as the
            // Any Group box or the browser selection, and it is capped at 8 characters.
            theGroupNameTF = new UpperTextField("*", 10);
            theGroupNameTF.setFont(MergeData.theDialogFont);
            theGroupNameTF.setMaxLength(8);
            theGroupNameTF.setEditable(false);
            theGroupNameTF.addTextListener(this);
            groupPanel1.add(theGroupNameTF);

            tempLabel = new Label(StringSet.getString("Media.Name_"));
            tempLabel.setFont(MergeData.theDialogFont);
            groupPanel1.add(tempLabel);

            // Media name starts as "*", stays editable and is capped at 23 characters.
            theMediaNameTF = new UpperTextField("*", 30);
            theMediaNameTF.setFont(MergeData.theDialogFont);
            theMediaNameTF.setMaxLength(23);
            theMediaNameTF.addTextListener(this);
            groupPanel1.add(theMediaNameTF);
        }
        tempPanel.add(groupPanel1);


        GridBagLayout groupPanel2Layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        LabelPanel groupPanel2 = new LabelPanel(StringSet.getString(".Session."));
        groupPanel2.setFont(MergeData.theDialogFont);
        groupPanel2.setLayout(new BorderLayout());
        {

            Panel tempPanel2 = new Panel();
            tempPanel2.setLayout(groupPanel2Layout);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;

            theGroup = new CheckboxGroup();

            gbc.insets = new Insets(0, 5, 0, 5);
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            // All Sessions starts unselected and Range starts selected, so the form opens in range
            // mode with the media start choice disabled below.
            theAllCB = new Checkbox(StringSet.getString("All.Sessions"), theGroup, false);
            theAllCB.setFont(MergeData.theDialogFont);
            theAllCB.addItemListener(this);
            groupPanel2Layout.setConstraints(theAllCB, gbc);
            tempPanel2.add(theAllCB);
            theMergeMediaFromLabel  = new Label(StringSet.getString("Merge.media.starts.from"));
            theMergeMediaFromLabel.setFont(MergeData.theDialogFont);
            groupPanel2Layout.setConstraints(theMergeMediaFromLabel, gbc);
            tempPanel2.add(theMergeMediaFromLabel);

            theGroup2 = new CheckboxGroup();
            // Sequence #1 media is the default start, matching merge type 0.
            theMediaOneCB = new Checkbox(StringSet.getString("Sequence.#1.media"), theGroup2, true);
            theMediaOneCB.setFont(MergeData.theDialogFont);
            groupPanel2Layout.setConstraints(theMediaOneCB, gbc);
            theMediaOneCB.addItemListener(this);
            tempPanel2.add(theMediaOneCB);

            // REMAINDER ends the first grid row after this checkbox, so Range and the session
            // field start a new row.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            theCurrentMediaCB = new Checkbox(StringSet.getString("Current.media.in.drive"), theGroup2, false);
            theCurrentMediaCB.setFont(MergeData.theDialogFont);
            groupPanel2Layout.setConstraints(theCurrentMediaCB, gbc);
            theCurrentMediaCB.addItemListener(this);
            tempPanel2.add(theCurrentMediaCB);

            gbc.insets = new Insets(0, 5, 0, 5);
            gbc.weightx = 0.0;
            gbc.gridwidth = 1;
            theRangeCB = new Checkbox(StringSet.getString("Range"), theGroup, true);
            theRangeCB.setFont(MergeData.theDialogFont);
            groupPanel2Layout.setConstraints(theRangeCB, gbc);
            theRangeCB.addItemListener(this);
            tempPanel2.add(theRangeCB);

            // Session field accepts only digits and '-' besides editing keys
            theSessionTF = new TextField( "1", 5);
            theSessionTF.setFont(MergeData.theDialogFont);
            // Key presses for navigation and editing keys pass through; any other key whose char
            // is not a digit or '-' is consumed. The keyTyped listener below applies the same
            // character rule to typed characters.
            theSessionTF.addKeyListener(new KeyAdapter() {
                                public void keyPressed(KeyEvent ke)
                                {
                                    int kc = ke.getKeyCode();
                                    if ((kc == KeyEvent.VK_BACK_SPACE) || (kc == KeyEvent.VK_TAB) ||  (kc == KeyEvent.VK_ENTER) ||
                                                    (kc == KeyEvent.VK_DELETE) ||  (kc == KeyEvent.VK_LEFT) || (kc == KeyEvent.VK_RIGHT) || (kc == KeyEvent.VK_HOME) || (kc == KeyEvent.VK_END)) {
                                        return;
                                    }
                                    if (!Character.isDigit(ke.getKeyChar()) && (ke.getKeyChar() != '-'))
                                        ke.consume();
                                }
                            });

            theSessionTF.addKeyListener(new KeyAdapter() {
                                public void keyTyped(KeyEvent ke)
                                {
                                    char kc = ke.getKeyChar();
                                    // Backspace, tab and enter key codes equal the control
                                    // characters '\b', '\t' and '\n', so comparing the typed char
                                    // against them works.
                                    if ((kc == KeyEvent.VK_BACK_SPACE) || (kc == KeyEvent.VK_TAB) ||  (kc == KeyEvent.VK_ENTER))
                                        return;

                                    if (!Character.isDigit(kc) && (kc != '-'))
                                        ke.consume();
                                }
                            });
            // Every edit copies the text into SourceData.theMergeFilter through textValueChanged.
            theSessionTF.addTextListener(this);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            groupPanel2Layout.setConstraints(theSessionTF, gbc);
            tempPanel2.add(theSessionTF);

            gbc.weightx = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            theEGLabel = new Label(StringSet.getString("..e.g..1-3.or.a.single.Session"));
            theEGLabel.setFont(MergeData.theDialogFont);
            groupPanel2Layout.setConstraints(theEGLabel, gbc);
            tempPanel2.add(theEGLabel);

            // Disabled to match the initial Range selection; itemStateChanged and loadScript turn
            // them back on when All Sessions is chosen.
            theMediaOneCB.setEnabled(false);
            theCurrentMediaCB.setEnabled(false);

            groupPanel2.add("Center", tempPanel2);
        }
        tempPanel.add(groupPanel2);


        thePanedPanel = new PanedPanel(0);
        theSourceAttrPanel = new SourceAttrPanel(mergeData);
        theSourceViewPanel = new SourceViewPanel(mergeData);
        thePanedPanel.add("240", theSourceViewPanel);
        thePanedPanel.add(theSourceAttrPanel);

        // Syncs the label states with the starting radio choice; with Range preselected, the
        // example label is enabled and the media start label is dimmed.
        if(theRangeCB.getState()) {
            theEGLabel.setEnabled(true);
            theMergeMediaFromLabel.setEnabled(false);
        }
        else {
            theEGLabel.setEnabled(false);
            theMergeMediaFromLabel.setEnabled(true);
        }

        add("North", tempPanel);
        add("Center", thePanedPanel);

        Debug.out(999, "SourcePanel::init() finished");
    }

    public final void changeARCserveHost()
    {
        Debug.out(888, "SourcePanel::changeARCserveHost() called");
        // Only forwards the host change to the browser; the field values in this panel are left as
        // they are.
        theSourceViewPanel.changeARCserveHost();
    }

    /**
     * Returns the name of the first adapter whose number equals the adapterNo of a device in the
     * group, scanning devices in enumeration order. It returns "" if no adapter matches, the group
     * has no devices, or any exception is thrown. For example, if the first device has adapterNo
     * 2, the name of adapter number 2 is returned.
     */
    public String getAdapterName(ASMS_JLW_Group_Info aGroup) {
        PASMS_LW_Media_List theMediaList = new PASMS_LW_Media_List();
        try {
            ASMS_Group theASMSGroup = aGroup.get_ASMS_Group(theMergeData.theDeviceJob.objectHandler);
            PASMS_LW_Device_List theDeviceList = new PASMS_LW_Device_List();
            theASMSGroup.enumerate(theDeviceList);

            for(int i=0; i<theDeviceList.value.size(); i++){
                ASMS_JLW_Storage_Device_Info theDevice =
                (ASMS_JLW_Storage_Device_Info)theDeviceList.value.elementAt(i);
                PASMS_LW_Adapter_List theAdapterList = new PASMS_LW_Adapter_List();
                // The adapter list is rebuilt from the device job for each device before matching.
                theMergeData.theDeviceJob.enumerate(theAdapterList);
                for(int j=0; j<theAdapterList.value.size(); j++){
                    ASMS_JLW_Adapter_Info theAdapter =
                        (ASMS_JLW_Adapter_Info)theAdapterList.value.elementAt(j);
                    if(theDevice.adapterNo_.intValue() == theAdapter.number_.intValue()){
                        return theAdapter.name_;
                    }
                }
            }
        }catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * Validates the source settings and writes them into the job. It returns 0 on success or the
     * first non-zero error code. Checks run in this order: changer group with wildcard media,
     * group name, media name, then session range.
     */
    public final int constructSourceNode(ASQMergeJob theJob)
    {
        BrowserDeviceGroupObject parentGroup = null;
        // A changer group needs a specific media name, so "*" is rejected here with -13 before the
        // name checks run.
        if(theSourceData.isChangerGroup && theSourceData.theMediaName.equals("*")){
            return -13;
        }

        int error = ASMSUtil.checkIfValidGroupName(theSourceData.theGroupName);
        if(error != 0){
            return error;
        }

        error = ASMSUtil.checkIfValidMediaName(theSourceData.theMediaName);
        if(error !=0){
            return error;
        }

        // All Sessions sends an empty filter together with the chosen start-media type; in Range
        // mode the merge type is not set here.
        if(theAllCB.getState() == true){
                theJob.setMergeFilter("");
                theJob.setMergeType(theSourceData.theMergeType);
        }
        else {
            error = ASMSUtil.checkIfValidSessionRange(theSourceData.theMergeFilter, theSourceData.isFSGroup);
            if(error != 0){
                // For non-FS groups, error 5026 from the range check is reported as 5027; every
                // other error code is passed through unchanged.
                if(theSourceData.isFSGroup || error != 5026)
                    return error;
                else
                    return 5027;
            }
            theJob.setMergeFilter(theSourceData.theMergeFilter);
        }

        String groupName = "";

        // Physical Group Name;
        theObj = theSourceViewPanel.getCurrentObject();
        // The physical group is the selected tape's parent, or the selected group itself. Any
        // other selection leaves parentGroup null.
        if (( theObj  instanceof  BrowserDeviceTapeObject))  {
            parentGroup = (BrowserDeviceGroupObject) theObj.getParent();
            groupName = parentGroup.getName();
        }
        else if ( (theObj  instanceof BrowserDeviceGroupObject)) {
            groupName = theObj.getName();
            parentGroup = (BrowserDeviceGroupObject) theObj;
        }


        ASQTapeNode theNode = null;
        ASQTape theTape = null;
        // NDMP merges name the source node after the adapter of the selected group (empty if none
        // is selected); other merges use the current host name.
        if(theJob instanceof ASQNDMPMergeJob) {
            groupName = (parentGroup == null) ? "" : getAdapterName(parentGroup.getLWGroup());
            theNode = new ASQTapeNode(groupName, true);
        }
        else {
            theNode = new ASQTapeNode(theMergeData.theCurrentHost, false); // Use physical name
        }
        theJob.setSource(theNode);

        // Group and media names are converted with CheyUtil.to8859Enc before they go into the job.
        theTape = new ASQTape(CheyUtil.to8859Enc(theSourceData.theGroupName), CheyUtil.to8859Enc(theSourceData.theMediaName));
        theNode.addTape(theTape);

        // Joins the passwords by putting a comma before each one and then dropping the first
        // character, so ["a","b"] builds ",a,b" and stores "a,b".
        if (theMergeData.theEncryptionPwdList.size() != 0) {
            Vector thePWDList = theMergeData.theEncryptionPwdList;
            StringBuffer buf = new StringBuffer();
            for(int i=0; i< thePWDList.size(); i++){
                buf.append(",");
                buf.append((String)theMergeData.theEncryptionPwdList.elementAt(i));
            }
            theTape.setSessionPW(buf.toString().substring(1));
        }


        // Tape identity (random ID, sequence, serial) is recorded only when the selected tape's
        // name equals the media name field; otherwise only the names identify the tape.
        if (( theObj  instanceof  BrowserDeviceTapeObject))  {
            BrowserDeviceTapeObject parentTape = (BrowserDeviceTapeObject) theObj;
                if (theMediaNameTF.getText().equals(parentTape.getName())) {
                    ASMS_JLW_Media_Info theASMSMediaInfo = parentTape.getLWMedia();
                    theTape.setTapeID(theASMSMediaInfo.randomID_);
                    theTape.setTapeSeq(theASMSMediaInfo.sequence_);
                    theTape.setTapeSerialNumber(CheyUtil.to8859Enc(theASMSMediaInfo.serialNo_));
                }
        }

        return 0;
    }

    /**
     * Observer callback; whatever the argument, it copies SourceData's group and media names into
     * their fields.
     */
    public final void update(Observable o, Object arg)
    {
        Debug.out(888, "SourcePanel::update() called");


        theGroupNameTF.setText(theSourceData.theGroupName);
        theMediaNameTF.setText(theSourceData.theMediaName);
    }
    /**
     * Copies the edited field's text into the matching SourceData member, so SourceData always
     * holds the latest typed values.
     */
    public void textValueChanged(TextEvent e) {

        if(e.getSource() == theGroupNameTF)
            theSourceData.theGroupName = theGroupNameTF.getText();
        else if(e.getSource() == theMediaNameTF)
            theSourceData.theMediaName = theMediaNameTF.getText();
        else if(e.getSource() == theSessionTF)
            theSourceData.theMergeFilter = theSessionTF.getText();
    }


    public void itemStateChanged(ItemEvent e) {
        // Checking Any Group disables the browser, sets both fields to "*", and marks the source
        // as an FS group with merging enabled. Unchecking asks the browser to select a single
        // group and fill the two fields.
        if( e.getSource() == theAnyGroupCB) {
            if(theAnyGroupCB.getState()) {
                theSourceViewPanel.setEnabled(false);
                theGroupNameTF.setText("*");
                theMediaNameTF.setText("*");
                theSourceData.disableMerge = false;
                theSourceData.isFSGroup = true;
            }
            else  {
                theSourceViewPanel.setEnabled(true);
                theSourceViewPanel.selectSingleGroup(theGroupNameTF, theMediaNameTF);
            }
        }
        else if( e.getSource() == theAllCB) {
            // All Sessions clears the filter and takes the merge type from whichever start-media
            // radio is on (0 for sequence #1, 1 for current media), then enables those radios and
            // disables the session field.
            theSourceData.theMergeFilter = "";
            if ( theMediaOneCB.getState() )
                theSourceData.theMergeType = 0;
            else
                theSourceData.theMergeType = 1;

            theMediaOneCB.setEnabled(true);
            theCurrentMediaCB.setEnabled(true);
            theSessionTF.setEnabled(false);
            theEGLabel.setEnabled(false);
            theMergeMediaFromLabel.setEnabled(true);
        }
        else if( (e.getSource() == theRangeCB)) {
            // Range restores the filter from the session field, because All Sessions had cleared
            // it. It then focuses the field with its text selected so typing replaces it.
            theSourceData.theMergeFilter = theSessionTF.getText();
            theMediaOneCB.setEnabled(false);
            theCurrentMediaCB.setEnabled(false);
            theSessionTF.setEnabled(true);
            theSessionTF.requestFocus();
            theSessionTF.selectAll();
            theEGLabel.setEnabled(true);
            theMergeMediaFromLabel.setEnabled(false);
        }
        else if( e.getSource() == theMediaOneCB) {
            theSourceData.theMergeType = 0;
        }
        else if( e.getSource() == theCurrentMediaCB) {
            theSourceData.theMergeType = 1;
        }
    }

    /**
     * Fills SourceData and the controls from theMergeData.theJob and then has the browser load its
     * part. The filter and type are read first, and an empty filter selects All Sessions. It
     * always returns 0.
     */
    public final int loadScript()
    {
        Debug.out(888, "SourcePanel::loadScript() called");
        ASQMergeJob theJob = theMergeData.theJob;
        SourceData theSourceData = theMergeData.theSourceData;
            theSourceData.theMergeFilter = theJob.getMergeFilter();
            theSourceData.theMergeType = theJob.getMergeType();
            theSessionTF.setText(theSourceData.theMergeFilter);

           // An empty filter means all sessions, and merge type 0 or 1 picks which start-media
           // radio is set; any non-empty filter selects Range.
           if(theSourceData.theMergeFilter.equals("")) {
            theAllCB.setState(true);
            theMediaOneCB.setEnabled(true);
            theCurrentMediaCB.setEnabled(true);
            if (theSourceData.theMergeType == 0)
                theMediaOneCB.setState(true);
            else
                theCurrentMediaCB.setState(true);
           }
            else {
                theMediaOneCB.setEnabled(false);
                theCurrentMediaCB.setEnabled(false);
                theRangeCB.setState(true);
            }


        // Only the first tape of the job's source node is read, so the source must hold at least
        // one tape.
        ASQTape tape = (ASQTape) theJob.getSource().getTapeList().elementAt(0);
        theSourceData.theGroupName = CheyUtil.toDefaultEnc(tape.getDeviceGroup());
        theSourceData.theMediaName = CheyUtil.toDefaultEnc(tape.getTapeName());

        // Group "*" restores the Any Group state and disables the browser, as checking that box
        // would.
        if(theSourceData.theGroupName.equals("*")) {
            theAnyGroupCB.setState(true);
            theSourceViewPanel.setEnabled(false);
        }
        else
            theAnyGroupCB.setState(false);


        theGroupNameTF.setText(theSourceData.theGroupName);
        theMediaNameTF.setText(theSourceData.theMediaName);

        // Runs after the names are set, so the browser load sees the loaded group and media.
        theSourceViewPanel.loadScript();

        return 0;

    }
      /**
       * Detaches this panel's listeners and the SourceData observer, destroys the two child
       * panels, then empties the container. After this call the panel's fields are null and it
       * cannot be used again.
       */
      public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        theMergeData = null;
        if(theAnyGroupCB != null) {
            // The ItemListener class object is loaded once and cached in itemListenerClass for
            // later calls.
            CheyUtil.removeXXXListeners(theAnyGroupCB, itemListenerClass == null? itemListenerClass = loadClass("java.awt.event.ItemListener") : itemListenerClass);
            theAnyGroupCB = null;
        }
        if(theGroupNameTF != null) {
            theGroupNameTF.removeTextListener(this);
            theGroupNameTF = null;
        }
        if(theMediaNameTF != null) {
            theMediaNameTF.removeTextListener(this);
            theMediaNameTF = null;
        }
        if(theSessionTF != null) {
            theSessionTF.removeTextListener(this);
            theSessionTF = null;
        }
        if(theSourceViewPanel != null) {
            theSourceViewPanel.destroy();
            theSourceViewPanel = null;
        }
        if(theSourceAttrPanel != null) {
            theSourceAttrPanel.destroy();
            theSourceAttrPanel = null;
        }
        theGroup = null;
        theGroup2 = null;
        if(theAllCB != null) {
        }
        if(theRangeCB != null) {
            theRangeCB.removeItemListener(this);
            theRangeCB = null;
        }
        if(theMediaOneCB != null) {
            theMediaOneCB.removeItemListener(this);
            theMediaOneCB = null;
        }
        if(theCurrentMediaCB != null) {
            theCurrentMediaCB.removeItemListener(this);
            theCurrentMediaCB = null;
        }
        theObj = null;
        if(thePanedPanel != null) {
            thePanedPanel.removeAll();
            thePanedPanel  = null;
        }
        // Removing the observer stops SourceData from calling update() on this disposed panel.
        if(theSourceData != null)
            theSourceData.deleteObserver(this);
        theSourceData = null;
        theMergeMediaFromLabel = null;
        theEGLabel = null;
        removeAll();
    }

//----------------------------- Class Load helper --------------------
    static Class itemListenerClass;

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError, so callers need
     * no checked-exception handling.
     */
    static Class loadClass(String s)  {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}

/*
 * Builds an AWT panel for editing a job's log settings: a log file name, a pair of radio buttons
 * choosing full or summary logging, and output-device checkboxes with printer-name and
 * email-address fields. refresh binds a LogData object, and from then on the shared item handler
 * and textValueChanged copy every edit straight into that object and set its isDirty flag.
 * theLogData starts null, so refresh must run before any user edit reaches those listeners. The
 * two logging radio buttons are enabled only while a log file name is present.
 * validateLogFilenameInput rejects reserved names and names containing spaces, and destroy
 * detaches the listeners and nulls the fields so the panel can be released.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backup.BackupData;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.restore.RestoreData;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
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
import java.util.Locale;
import java.util.Vector;

/*============================================================================*/
/*  LogPanel - Panel class for entering job log information.                   */
/*============================================================================*/
public class LogPanel extends Panel implements UpdatePanel, TextListener
{
    //============= CONSTANT DECLARATION ========================================
    public static final int PRINTER_NAME = 1;
    /**
     * Selectors for gotoField: PRINTER_NAME focuses the printer field and EMAIL_ADDRESS the email
     * field; any other value does nothing.
     */
    public static final int EMAIL_ADDRESS = 2;


    //============= INSTANCE VARIABLE ============================================
    //..Theme components
    FormPanel                theFormPanel;
    /**
     * Focusable components in the order they are built; the finished vector goes to
     * FormPanel.setTabSequence, so the order of the addElement calls below is the order that call
     * receives.
     */
    Vector                   theTabSeq = new Vector();

    //..Log File
    ManagerData              theManagerData;
    MaxSizeTextField         theLogFilenameTF;
    LabelPanel               theLogOptionPanel;
    /**
     * Joins the two log-option checkboxes into one AWT radio group, so selecting one deselects the
     * other.
     */
    CheckboxGroup            theGroup;
    Checkbox                 theLogAllActivitiesCB;
    /**
     * Second radio of the group; when it is selected, isLogAllActivities becomes false.
     */
    Checkbox                 theLogErrorOnlyCB;
    WMLabel                  logAllLabel;
    WMLabel                  logSummaryLabel;

    //..Output Device
    LabelPanel               theMessageTypePanel;
    Checkbox                 theTNGAlertCB;
    Checkbox                 theSNMPAlertCB;
    Checkbox                 thePrinterCB;
    TextField                thePrinterNameTF;
    Checkbox                 theEmailCB;
    TextField                theEmailAddressTF;
    

    //..Container
    LogData                  theLogData = null;
    /**
     * Caption of the file-name field, kept as a field so setLogFilenameTFEnabled can enable or
     * disable it together with the field.
     */
    Label                    theLabel;
    
    //================== CONSTRUCTOR =========================================
    public LogPanel(ManagerData managerData)
    {
        // Same as passing isShowLogFile = true, so the file-name row and log-option panel are
        // shown.
        init(managerData);
    }

    /**
     * With isShowLogFile false, the file-name and log-option components are still created and
     * wired to listeners but are not added to the layout.
     */
    public LogPanel( ManagerData managerData, boolean isShowLogFile )
    {
        init(managerData, isShowLogFile);
    }

    //============== init =========================================================
    //  Initialize the Log Panel
    //=======================================================================
    protected void init (ManagerData managerData) {
        init(managerData, true);
    }


    protected void init(ManagerData managerData, boolean isShowLogFile )
    {
        Debug.out(999, "LogPanel::init() called");
        theManagerData = managerData;
        Locale.getDefault();

        //..Create the FormPanel
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        Panel          aPanel = new Panel();
        aPanel.setLayout(new PillarLayout(5));

        //..Create LabelPanel font
        Font            font = new Font("Dialog", Font.PLAIN, 12);

        //..Create LogFilename Container
              //---- Create the Panel container
        Panel           filenamePanel = new Panel();
        filenamePanel.setLayout(new TrainLayout(0, 4));

              //---- Create Label component
        theLabel             = new Label(StringSet.getString("Log.File.Name_"));
        theLabel.setFont(font);
        filenamePanel.add(theLabel);

              //---- Create TextField Component
        theLogFilenameTF  = new MaxSizeTextField("", 24);
        theLogFilenameTF.setMaxLength(24);
        theLogFilenameTF.setFont(font);
        filenamePanel.add(theLogFilenameTF);
        theTabSeq.addElement(theLogFilenameTF);

        //..Create Log Option Container
              //---- Create LayoutManager and constraints
        GridBagLayout           layout = new GridBagLayout();
        GridBagConstraints      cons = new GridBagConstraints();

              //---- Create Container
        theLogOptionPanel = new LabelPanel(StringSet.getString("Log.Option"));
        theLogOptionPanel.setLayout(layout);
        theLogOptionPanel.setFont(font);

        //========================== 1st Row ================================
              //---- Create CheckboxGroup & Checkboxes
        cons.fill = GridBagConstraints.NONE;
        // West anchor with REMAINDER width puts each following component on its own left-aligned
        // row of the log-option grid.
        cons.anchor = GridBagConstraints.WEST;
        cons.gridheight = 1;
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        cons.gridwidth = GridBagConstraints.REMAINDER;

        theGroup             = new CheckboxGroup();
        theLogAllActivitiesCB  = new Checkbox(StringSet.getString("Log.All.Activities"), theGroup, true);
        theLogAllActivitiesCB.setFont(font);
        layout.setConstraints(theLogAllActivitiesCB, cons);
        theLogOptionPanel.add(theLogAllActivitiesCB);
        theTabSeq.addElement(theLogAllActivitiesCB);

        //========================== 2nd Row ================================
        cons.fill = GridBagConstraints.HORIZONTAL;
        // The 18-pixel left inset indents each description under its radio button; the constraints
        // object is reused, so the next row must reset it.
        cons.insets = new Insets(0,18,0,0);
        logAllLabel = new WMLabel(StringSet.getString("Records.all.of.the.activities.that.occur.while.the.job.is.running."));
        logAllLabel.setAlignment(10);
        logAllLabel.setFont(font);
        logAllLabel.setWidth(350);
        layout.setConstraints(logAllLabel, cons);
        theLogOptionPanel.add(logAllLabel);

        //========================== 3rd Row ================================
        cons.fill = GridBagConstraints.NONE;
        // Restores zero insets and no fill so the second radio button lines up flush left with the
        // first.
        cons.insets = new Insets(0,0,0,0);

        theLogErrorOnlyCB   = new Checkbox(StringSet.getString("Log.Summary.Only"), theGroup, false);
        theLogErrorOnlyCB.setFont(font);
        layout.setConstraints(theLogErrorOnlyCB, cons);
        theLogOptionPanel.add(theLogErrorOnlyCB);
        theTabSeq.addElement(theLogErrorOnlyCB);

        //========================== 4th Row ================================
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.insets = new Insets(0,18,0,0);
        logSummaryLabel = new WMLabel(StringSet.getString("Records.only.summary.information.(which.includes.source,.destination,.session.number,.and.totals).and.errors."));
        logSummaryLabel.setAlignment(10);
        logSummaryLabel.setFont(font);
        logSummaryLabel.setWidth(350);
        layout.setConstraints(logSummaryLabel, cons);
        theLogOptionPanel.add(logSummaryLabel);

        //..Create Message Type Container
              //---- Create LayoutManager and constraints
        layout            = new GridBagLayout();
        cons              = new GridBagConstraints();

              //---- Create Container
        theMessageTypePanel  = new LabelPanel(StringSet.getString("Output.Devices.for.Activity.Log"));
        theMessageTypePanel.setLayout(layout);
        theMessageTypePanel.setFont(font);

        //========================== 1st Row =================================
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.anchor = GridBagConstraints.WEST;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.gridheight = 1;
        cons.weightx = 1.0;
        cons.weighty = 0.0;

        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets(0,0,0,0);
        theTNGAlertCB  = new Checkbox(StringSet.getString("TNG.Alert"));
        theTNGAlertCB.setFont(font);
        // All four output checkboxes start checked; refresh later overwrites their states from
        // LogData.
        theTNGAlertCB.setState(true);
        layout.setConstraints(theTNGAlertCB, cons);
        theMessageTypePanel.add(theTNGAlertCB);
        theTabSeq.addElement(theTNGAlertCB);

        //========================== 2nd Row =================================
        cons.fill = GridBagConstraints.NONE;
        cons.insets = new Insets(0,0,0,0);
        theSNMPAlertCB  = new Checkbox(StringSet.getString("SNMP.Alert"));
        theSNMPAlertCB.setFont(font);
        theSNMPAlertCB.setState(true);
        layout.setConstraints(theSNMPAlertCB, cons);
        theMessageTypePanel.add(theSNMPAlertCB);
        theTabSeq.addElement(theSNMPAlertCB);

        //========================== 3rd Row =================================
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.weightx = 0.0;
        cons.insets = new Insets(0,0,0,0);
        cons.fill = GridBagConstraints.NONE;
        thePrinterCB  = new Checkbox(StringSet.getString("Printer.Name_"));
        thePrinterCB.setFont(font);
        thePrinterCB.setState(true);
        layout.setConstraints(thePrinterCB, cons);
        theMessageTypePanel.add(thePrinterCB);
        theTabSeq.addElement(thePrinterCB);

        // A 2-pixel left gap separates the printer field from its checkbox.
        cons.insets = new Insets(0,2,0,0);
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.fill = GridBagConstraints.NONE;
        cons.weightx = 1.0;
        thePrinterNameTF = new TextField("", 20);
        thePrinterNameTF.setFont(font);
        layout.setConstraints(thePrinterNameTF, cons);
        theMessageTypePanel.add(thePrinterNameTF);
        theTabSeq.addElement(thePrinterNameTF);

        //========================== 4th Row =================================
       cons.gridwidth = 1;
       cons.insets = new Insets(0,0,0,0);
       cons.fill = GridBagConstraints.NONE;
       cons.weightx = 0.0;
       theEmailCB  = new Checkbox(StringSet.getString("Internet.Email_"));
       theEmailCB.setFont(font);
       theEmailCB.setState(true);
       layout.setConstraints(theEmailCB, cons);
       theMessageTypePanel.add(theEmailCB);
       theTabSeq.addElement(theEmailCB);

       cons.insets = new Insets(0,2,0,0);
       cons.gridwidth = GridBagConstraints.REMAINDER;
       cons.fill = GridBagConstraints.NONE;
       cons.weightx = 1.0;
       theEmailAddressTF = new TextField("", 20);
       theEmailAddressTF.setFont(font);
       layout.setConstraints(theEmailAddressTF, cons);
       theMessageTypePanel.add(theEmailAddressTF);
       theTabSeq.addElement(theEmailAddressTF);

       // When the log-file section is hidden, only an empty label is added here, sized with
       // setWidth(372) and spanning two grid columns of the output-device panel.
       if( isShowLogFile == false )
       {
            cons.gridwidth = 2;
            WMLabel lbl = new WMLabel("");
            lbl.setWidth(372);
            layout.setConstraints(lbl, cons);
            theMessageTypePanel.add(lbl);
       }
       else
       {
            // aPanel stacks the file-name row, the option panel and the output-device panel in
            // that order.
            aPanel.add(filenamePanel);
            aPanel.add(theLogOptionPanel);
       }

       aPanel.add(theMessageTypePanel);
       theFormPanel.add("Center",aPanel);
       // Set only after every component has been added to theTabSeq; the file-name field is in the
       // sequence even when its row is hidden.
       theFormPanel.setTabSequence(theTabSeq);
       //..Add all roll up items to panel
       this.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
       this.add(theFormPanel);

       //..Add textListener
       theLogFilenameTF.addTextListener(this);
       // The panel itself listens to all three text fields; textValueChanged tells them apart by
       // event source.
       thePrinterNameTF.addTextListener(this);
       theEmailAddressTF.addTextListener(this);

       Debug.out(999, "LogPanel: Disabling LogAllActivitiesCB and LogErrorOnlyCB");
       // The log-option radios and descriptions start disabled because the file-name field is
       // empty at this point; refresh and textValueChanged enable them once a name exists.
       theLogAllActivitiesCB.setEnabled(false);
       theLogErrorOnlyCB.setEnabled(false);
       logAllLabel.setEnabled(false);
       logSummaryLabel.setEnabled(false);

       //..Event handling
       KeyEventHandler keyEventHandler = new KeyEventHandler(this);
       //..Don't allow path separators in FileName field
       theLogFilenameTF.addKeyListener(keyEventHandler);

       // One handler instance serves all six checkboxes and dispatches on the event source.
       ItemEventHandler itemEventHandler = new ItemEventHandler();
       theLogAllActivitiesCB.addItemListener(itemEventHandler);
       theLogErrorOnlyCB.addItemListener(itemEventHandler);
       theTNGAlertCB.addItemListener(itemEventHandler);
       theSNMPAlertCB.addItemListener(itemEventHandler);
       thePrinterCB.addItemListener(itemEventHandler);
       theEmailCB.addItemListener(itemEventHandler);
       Debug.out(999, "LogPanel::init() finished");
   }


    //============== name =========================================================
    //  Return the Class name.
    //========================================================================
    public final static String name() {
        // Static, so the panel's localized title can be read without an instance.
        return (StringSet.getString("Log"));
    }


    //============== refresh ======================================================
    //  Load the given log data into this panel.
    //========================================================================
    public final void refresh(Object containerObject) {
        // The argument must be a LogData, or the cast throws ClassCastException. The object is
        // kept by reference, so later edits write directly into the caller's data, and isDirty is
        // cleared because the fields are about to match it.
        theLogData = (LogData)containerObject;
        theLogData.isDirty = false;

        try
        {
            // The name is converted with CheyUtil.toDefaultEnc and trimmed, and the radios are
            // enabled only if something is left. This branch only enables, and an exception from
            // the conversion leaves the enabled states as they were.
            if( CheyUtil.toDefaultEnc( theLogData.theLogFilename ).trim().length() > 0 )
            {
                theLogAllActivitiesCB.setEnabled(true);
                theLogErrorOnlyCB.setEnabled(true);
                logAllLabel.setEnabled( true );
                logSummaryLabel.setEnabled( true );
            }
        }
        catch( Exception e )
        {
        }

        //..Repopulate fields
        theLogFilenameTF.setText(theLogData.theLogFilename);
        // In a CheckboxGroup, selecting one box deselects the other, so each branch needs only one
        // setState call.
        if( theLogData.isLogAllActivities == true )
            theLogAllActivitiesCB.setState(true);
        else
            theLogErrorOnlyCB.setState(true);

        theTNGAlertCB.setState(theLogData.isEnableTNGAlert);
        theSNMPAlertCB.setState(theLogData.isEnableSNMPAlert);
        thePrinterCB.setState(theLogData.isPrinterOutput);
        // Each text field is enabled only when its checkbox is set; the item handler keeps this
        // pairing in step after later clicks.
        thePrinterNameTF.setEnabled(theLogData.isPrinterOutput);
        thePrinterNameTF.setText(theLogData.thePrinterName);
        theEmailCB.setState(theLogData.isEmailOutput);
        theEmailAddressTF.setEnabled(theLogData.isEmailOutput);
        theEmailAddressTF.setText(theLogData.theEmailAddress);
    }


    //============== setFocus =====================================================
    //  Set focus to the filename field.
    //========================================================================
    public final void setFocus() {
        //..Set focus to Filename field
        theLogFilenameTF.requestFocus();
        // Selecting the whole text means the next keystrokes replace the current name.
        theLogFilenameTF.selectAll();
    }



    //=============== gotoField =================================================
    //  Bring focus and select text to named textfield.
    //========================================================================
    public final void gotoField(int whichField) {
        // Used to send the user to the printer or email field, with its text selected.
        switch (whichField) {
            case PRINTER_NAME:
                thePrinterNameTF.requestFocus();
                thePrinterNameTF.selectAll();
                break;
            case EMAIL_ADDRESS:
                theEmailAddressTF.requestFocus();
                theEmailAddressTF.selectAll();
                break;
            default:
                break;
        }
    }


    //=============== validateLogFilenameInput ========================================
    //  Check if the name input for log file name is valid.  Currently, all elements
    //  of 'theReservedNames' are reserved names.
    //
    //  Return true if the name entered is valid.  Otherwise, issue error message
    //  to user and return false.
    //===================================================================================
    public boolean validateLogFilenameInput()
    {
        // Checks the log file name typed into the field. It returns false and shows a message box
        // when the name is reserved or contains a space, and returns true otherwise.
        boolean  isReserved         = false;

        // The first reserved entry starts as the shared default log name and may be replaced
        // below.
        String defaultLogName =  CommonStrConst.PRODUCT_LOG;

         // For BackupData or RestoreData, a true isR10_5() from the toolbar's data server replaces
         // the default with another fixed name; other ManagerData types keep the shared constant.
         if( theManagerData instanceof BackupData )
        {
            BackupData backupData = (BackupData)theManagerData;
            if( backupData.theArcToolBar.getDataServer().isR10_5() )
                defaultLogName = "BrightStorEB.log";
        } else if( theManagerData instanceof RestoreData ) {
            RestoreData restoreData = (RestoreData)theManagerData;
            if( restoreData.theArcToolBar.getDataServer().isR10_5() )
                defaultLogName = "BrightStorEB.log";
        }

        // Names the user may not pick as a job log. The list is rebuilt on every call because its
        // first entry depends on the server checked above.
        String [] theReservedNames  =
        {
            defaultLogName,
            "caservd.log",
            "cauthd.log",
            "cadbd.log",
            "cadiscovd.log",
            "calogd.log",
            "camediad.log",
            "caqd.log",
            "tapecopy.log",
            "staging.log"
        };



        Debug.out(999, "LogPanel::validateLogFilenameInput() called");

        //..Get filename
        theLogData.theLogFilename = theLogFilenameTF.getText();

        //..Compare against list of reserved names
        for(int i=0; i<theReservedNames.length; i++) {
            // The field text has already been copied into theLogData, so even a rejected name
            // stays stored there. compareTo == 0 is an exact, case-sensitive match: "cadbd.log" is
            // rejected but "CADBD.log" is not.
            if (theLogData.theLogFilename.compareTo(theReservedNames[i]) == 0) {
                //..Input matched a reserved filename - deny
                Debug.out(999, "LogPanel::validateLogFilenameInput() Input matched reserved filename " + theReservedNames[i]);
                isReserved = true;
                break;
            }
        }

        // Focus returns to the field and its text is selected before the box is shown, so the user
        // can retype at once.
        if (isReserved == true) {
            //..Give Message Box
            String            msg   = StringSet.getString("Reserved.log.file.names.error");
            String            probe = CommonString.getString("ARCserveName");
            MsgBox            msgbox = new MsgBox(theLogFilenameTF.getParent(), probe, 0, msg);

            //..Set focus back to the name input
            theLogFilenameTF.requestFocus();
            theLogFilenameTF.selectAll();
            msgbox.setVisible(true);
            return (false);
        }

        //..Check space in log file name
        for(int i=0; i<theLogData.theLogFilename.length(); i++) {
            // Only the plain space character is checked, anywhere in the name: "job 1.log" fails
            // at index 3. An empty name matches no reserved entry and has no spaces, so it passes.
            if ( theLogData.theLogFilename.charAt(i) == ' ') {
                String            msg   = StringSet.getString("Log.File.Name.No.Space.Allowed.error");
                String            probe = CommonString.getString("ARCserveName");
                MsgBox            msgbox = new MsgBox(theLogFilenameTF.getParent(), probe, 0, msg);

                //..Set focus back to the name input
                theLogFilenameTF.requestFocus();
                theLogFilenameTF.selectAll();
                msgbox.setVisible(true);
                return (false);
            }
        }
        // Reached only when no reserved name matched and no space was found.
        return (true);
    }



//===========================================================================================================================
//  N E S T E D   C L A S S E S
//===========================================================================================================================

    //=============== ItemStateChanged inner class ==============================================================================
    //  Handler for ItemEvent.
    //===========================================================================================================================
    class ItemEventHandler implements ItemListener {
        /**
         * Non-static inner class, so it reads and writes the enclosing panel's fields and its
         * current theLogData directly.
         */
        public void itemStateChanged (ItemEvent e) {
            if (e.getSource() == theLogAllActivitiesCB) {
                theLogData.isLogAllActivities = theLogAllActivitiesCB.getState();
                theLogData.isDirty = true;
            } else if (e.getSource() == theLogErrorOnlyCB) {
                // Inverted because this box represents the summary option: checking it stores
                // isLogAllActivities = false.
                theLogData.isLogAllActivities = !theLogErrorOnlyCB.getState();
                theLogData.isDirty = true;
            } else if (e.getSource() == theTNGAlertCB) {
                theLogData.isEnableTNGAlert = theTNGAlertCB.getState();
                theLogData.isDirty = true;
            } else if (e.getSource() == theSNMPAlertCB) {
                theLogData.isEnableSNMPAlert = theSNMPAlertCB.getState();
                theLogData.isDirty = true;
            } else if (e.getSource() == thePrinterCB) {
                theLogData.isPrinterOutput = thePrinterCB.getState();
                theLogData.isDirty = true;
                // The printer field is enabled or disabled together with its checkbox, in the same
                // way as in refresh.
                thePrinterNameTF.setEnabled(theLogData.isPrinterOutput);
            } else if (e.getSource() == theEmailCB) {
                theLogData.isEmailOutput = theEmailCB.getState();
                theLogData.isDirty = true;
                theEmailAddressTF.setEnabled(theLogData.isEmailOutput);
            }
        }
    }

    //=============== KeyEventHandler inner class ==============================================================================
    //  Handler for key, used to block unwanted character.
    //===========================================================================================================================
    static class KeyEventHandler extends KeyAdapter
    {
        /**
         * Static nested class, so it holds the panel in an explicit field instead of an implicit
         * outer reference.
         */
        private final LogPanel logPanel;

        KeyEventHandler( LogPanel logPanel )
        {
            this.logPanel = logPanel;
        }

        public void keyPressed(KeyEvent e)
        {
            if( e.getSource() == logPanel.theLogFilenameTF)
            {
                // Consumes the key event when its character is a forward slash or backslash. Any
                // other key, and events from any other component, pass through untouched.
                if( e.getKeyChar() == '/' || e.getKeyChar() == '\\')
                     e.consume();
            }
        }
    }


//===========================================================================================================================
//  T E X T V A L U E C H A N G E D   M E T H O D
//===========================================================================================================================
    public void textValueChanged(TextEvent e) {
        // Each branch copies the edited field's full text into theLogData and marks it dirty, so
        // the data object always holds the current text.
        if (e.getSource() == this.theLogFilenameTF) {
            Debug.out(999, "LogPanel:textValueChanged(theLogFilenameTF) called");
            theLogData.theLogFilename = this.theLogFilenameTF.getText();
            theLogData.isDirty = true;
            // Only an exactly empty string disables the log options here, whereas refresh trims
            // first: a name of a single space enables them in this branch.
            if( theLogData.theLogFilename.equals("") )
            {
                theLogAllActivitiesCB.setEnabled(false);
                theLogErrorOnlyCB.setEnabled(false);
                logAllLabel.setEnabled( false );
                logSummaryLabel.setEnabled( false );
            }
            else
            {
                theLogAllActivitiesCB.setEnabled(true);
                theLogErrorOnlyCB.setEnabled(true);
                logAllLabel.setEnabled( true );
                logSummaryLabel.setEnabled( true );
            }
        } else if (e.getSource() == this.thePrinterNameTF) {
            Debug.out(999, "LogPanel:textValueChanged(thePrinterNameTF) called");
            // The printer name is stored even while the printer checkbox is off.
            theLogData.thePrinterName = this.thePrinterNameTF.getText();
            theLogData.isDirty = true;
        } else if (e.getSource() == this.theEmailAddressTF) {
            Debug.out(999, "LogPanel:textValueChanged(theEmailAddressTF) called");
            theLogData.theEmailAddress = this.theEmailAddressTF.getText();
            theLogData.isDirty = true;
        }
    }
    
    /**
     * Affects only the file-name field and its caption; the log-option radio buttons keep their
     * own enabled state.
     */
    public void setLogFilenameTFEnabled( final boolean ifEnabled )
    {
        theLogFilenameTF.setEnabled( ifEnabled );
        theLabel.setEnabled( ifEnabled );
    }
    
    
    /**
     * Detaches every listener this panel added and clears the references so the components and the
     * bound LogData can be released. Afterwards the fields are null, so calling other methods on
     * the panel dereferences null.
     */
    public void destroy()
    {
    	theManagerData = null;
    	if( theLogFilenameTF != null )
    	{
    		// The panel was added as text listener in init, so it is removed before the field
    		// reference is dropped.
    		theLogFilenameTF.removeTextListener( this );
    		
    		// getListeners returns every KeyListener on the field, including the KeyEventHandler
    		// added in init. The Class object is looked up once through classForName and cached in
    		// the static field for later calls.
    		EventListener[] keyListeners = theLogFilenameTF
    				.getListeners( keyListenerClass == null ?
    						keyListenerClass = classForName("java.awt.event.KeyListener") :
    							keyListenerClass );
    		for( int i=0; i<keyListeners.length; i++ )
    		{
    			theLogFilenameTF.removeKeyListener( (KeyListener)keyListeners[i] );
    			keyListeners[i] = null;
    		}
    		theLogFilenameTF = null;
    	}
    	
    	if( theLogOptionPanel != null )
    	{
    		// removeAll detaches the radio buttons and descriptions from the option panel before
    		// the reference is cleared.
    		theLogOptionPanel.removeAll();
    		theLogOptionPanel = null;
    	}
    	
    	theGroup = null;
    	
    	// The same ItemEventHandler is registered on all six checkboxes, so it has to be removed
    	// from each box separately.
    	if( theLogAllActivitiesCB != null )
    	{
    		EventListener[] itemListeners = theLogAllActivitiesCB
    				.getListeners( itemListenerClass == null ?
    						itemListenerClass = classForName("java.awt.event.ItemListener") :
    							itemListenerClass );
    		for( int i=0; i<itemListeners.length; i++ )
    		{
    			theLogAllActivitiesCB.removeItemListener( (ItemListener)itemListeners[i] );
    			itemListeners[i] = null;
    		}
    		theLogAllActivitiesCB = null;
    	}
    	
    	if( theLogErrorOnlyCB != null )
    	{
    		EventListener[] itemListeners = theLogErrorOnlyCB
    			.getListeners( itemListenerClass == null ?
					itemListenerClass = classForName("java.awt.event.ItemListener") :
						itemListenerClass );
    		for( int i=0; i<itemListeners.length; i++ )
    		{
    			theLogErrorOnlyCB.removeItemListener( (ItemListener)itemListeners[i] );
    			itemListeners[i] = null;
    		}
    		theLogErrorOnlyCB = null;
    	}
    	
    	logAllLabel = null;
    	logSummaryLabel = null;
    	
    	if( theMessageTypePanel != null )
    	{
    		theMessageTypePanel.removeAll();
    		theMessageTypePanel = null;
    	}
    	
    	// The output-device checkboxes are cleared the same way, using the cached ItemListener
    	// class.
    	if( theTNGAlertCB != null )
    	{
    		EventListener[] itemListeners = theTNGAlertCB
    			.getListeners( itemListenerClass == null ?
					itemListenerClass = classForName("java.awt.event.ItemListener") :
						itemListenerClass );
    		for( int i=0; i<itemListeners.length; i++ )
    		{
    			theTNGAlertCB.removeItemListener( (ItemListener)itemListeners[i] );
    			itemListeners[i] = null;
    		}
    		theTNGAlertCB = null;
    	}
    	
    	if( theSNMPAlertCB != null )
    	{
    		EventListener[] itemListeners = theSNMPAlertCB
    			.getListeners( itemListenerClass == null ?
					itemListenerClass = classForName("java.awt.event.ItemListener") :
						itemListenerClass );
    		for( int i=0; i<itemListeners.length; i++ )
    		{
    			theSNMPAlertCB.removeItemListener( (ItemListener)itemListeners[i] );
    			itemListeners[i] = null;
    		}
    		theSNMPAlertCB = null;
    	}
    	
    	if( thePrinterCB != null )
    	{
    		EventListener[] itemListeners = thePrinterCB
    			.getListeners( itemListenerClass == null ?
					itemListenerClass = classForName("java.awt.event.ItemListener") :
						itemListenerClass );
    		for( int i=0; i<itemListeners.length; i++ )
    		{
    			thePrinterCB.removeItemListener( (ItemListener)itemListeners[i] );
    			itemListeners[i] = null;
    		}
    		thePrinterCB = null;
    	}
    	
    	if( thePrinterNameTF != null )
    	{
    		// Text fields have only the panel as text listener, so a single removeTextListener
    		// call is enough.
    		thePrinterNameTF.removeTextListener( this );
    		thePrinterNameTF = null;
    	}
    	
    	if( theEmailCB != null )
    	{
    		EventListener[] itemListeners = theEmailCB
    			.getListeners( itemListenerClass == null ?
					itemListenerClass = classForName("java.awt.event.ItemListener") :
						itemListenerClass );
    		for( int i=0; i<itemListeners.length; i++ )
    		{
    			theEmailCB.removeItemListener( (ItemListener)itemListeners[i] );
    			itemListeners[i] = null;
    		}
    		theEmailCB = null;
    	}
    	
    	if( theEmailAddressTF != null )
    	{
    		theEmailAddressTF.removeTextListener( this );
    		theEmailAddressTF = null;
    	}
    	
    	// Dropped after the listeners are gone, so no handler still running can write into it
    	// afterwards.
    	theLogData = null;
    	
    	if( theFormPanel != null )
    	{
    		// Emptying the form panel detaches aPanel and everything nested in it.
    		theFormPanel.removeAll();
    		theFormPanel = null;
    	}
    	
    	if( theTabSeq != null )
    	{
    		// Clears the tab-order references before the vector itself is dropped.
    		theTabSeq.removeAllElements();
    		theTabSeq = null;
    	}
    }
    
    /**
     * Shared by every LogPanel instance and filled on the first destroy call; a null value means
     * the lookup has not been done yet.
     */
    static Class keyListenerClass;
    static Class itemListenerClass;
    
    /**
     * Wraps Class.forName so the lookup can be used inside an expression: the checked
     * ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, keeping its
     * message.
     */
    static Class classForName(final String className)
    {
    	try
    	{
    		return Class.forName(className);
    	}
    	catch( ClassNotFoundException cls )
    	{
    		throw new NoClassDefFoundError( cls.getMessage() );
    	}
    }
}

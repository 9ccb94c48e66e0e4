/*
 * Collects the settings for a new media pool, checks them and adds the pool through an
 * ASDB_MediaPool object. The constructor runs init(), which first calls opening() to set the
 * controller's busy cursor and disable its top panel and refresh item. It then builds the field
 * grid and calls load() to fill the serial number fields from the database. process() reads the
 * fields, either the spinners or the read-only text fields depending on largeSerialNumber, and
 * validates them. It then calls set() and add() on the shared mpool, and on success re-enumerates
 * the pools and triggers the "AddMPool" event. cancel(), closing() and destroy() release mpool,
 * restore the frame and drop references.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.database.QueryDialogBase;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

/**
 * Dialog that builds the add-media-pool form, preloads serial number settings and submits a new
 * pool. It listens to its own window events so that closing it runs destroy().
 */
public class AddMPoolDialog extends QueryDialogBase
                     implements WindowListener {

    Controller controller;
    UpperTextField mediaPoolNameTF;
    NumSpinner retentionPeriodNS;
    NumSpinner pruneRetentionPeriodNS;
    NumSpinner baseSerialNumberNS;
    NumSpinner nextSerialNumberNS;
    NumSpinner maxSerialNumberNS;
    NumSpinner serialNumberIncrementsNS;
    NumSpinner minSaveSetCopiesNS;
    TextField baseSerialNumberTF;
    TextField nextSerialNumberTF;
    TextField maxSerialNumberTF;
    /**
     * Created in load() and used again by process(). After a failed add() it is destroyed and
     * rebuilt so a retry has a usable object, and cancel() destroys it.
     */
    ASDB_MediaPool mpool;
    
    /**
     * Values gathered by process() and passed in this order to mpool.set().
     */
    String mediaPoolName;
    String ownerName;
    String alias;
    Integer createDate;
    Integer retentionPeriod;
    Integer pruneRetentionPeriod;
    String baseSerialNumber;
    String nextSerialNumber;
    String maxSerialNumber;
    String serialNumberIncrements;
    Integer minSaveSetCopies;

    /**
     * Column width of the serial number spinners: 6 when the controller is in TNG mode, otherwise
     * 10.
     */
    int serialNoFieldWidth;
    /**
     * True when load() found a base serial number of Integer.MAX_VALUE or more. process() then
     * reads the hidden text fields instead of the spinners and skips its Integer.MAX_VALUE range
     * checks.
     */
    boolean largeSerialNumber;

    public AddMPoolDialog(
        Frame f, 
        String title,
        boolean modal,
        Controller c)
    {
        super(f, title, modal);
        controller = c;
        init();
    }

    // ----------------------------------------------------------------
    //  Initialization
    // ----------------------------------------------------------------

    private void init() {
	    Debug.out(33554432,"AddMPoolDialog init() -- called");
	    
	    // Must run before load(). It disables the frame's top panel and refresh item, and they
	    // stay disabled until closing() re-enables them.
	    opening();
        
	    largeSerialNumber = false;
	    setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);

        serialNoFieldWidth = (controller.isInTNGMode()) ? 6 : 10;
        Insets inset = new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(),
                GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding());
        PaddedPanel showPanel = new PaddedPanel(false, inset);
        MyGridBagLayout rgb = new MyGridBagLayout();
        GridBagConstraints rgbc = new GridBagConstraints();
        
        showPanel.setLayout(rgb);
        
        // --- Media Pool Name ---
        Label l1 = new Label(MPStringSet.getString("MediaPoolName"));
        setGBC(l1, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 2, 1);
        showPanel.add(l1);
        mediaPoolNameTF = new UpperTextField(20);
        // The field caps typed input at 15 characters. process() checks the length again after
        // converting to ISO-8859-1, because that conversion can change it.
        mediaPoolNameTF.setMaxLength(15);
        setGBC(mediaPoolNameTF, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 0, 2, 1);
        showPanel.add(mediaPoolNameTF);
        
        addTabSequence(mediaPoolNameTF);

        // --- Base Serial Number ---
        Label l2 = new Label(MPStringSet.getString("BaseSerialNumber"));
        setGBC(l2, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 2, 1);
        showPanel.add(l2);
        baseSerialNumberNS = new NumSpinner(0, serialNoFieldWidth);
        // The limits run from 1 to Integer.MAX_VALUE, which is why larger stored values need the
        // read-only text fields below.
        baseSerialNumberNS.setMin(1);
        baseSerialNumberNS.setMax(Integer.MAX_VALUE);
        setGBC(baseSerialNumberNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 1, 2, 1);
        showPanel.add(baseSerialNumberNS);
         
        addTabSequence(baseSerialNumberNS.getTextField());

        // This read-only field sits in the same grid cell (2,1) as the base spinner and starts
        // hidden. load() swaps which of the two is visible when the stored value is too large for
        // a spinner.
        baseSerialNumberTF = new TextField(20);
        baseSerialNumberTF.setVisible(false);
        baseSerialNumberTF.setEditable(false);
        setGBC(baseSerialNumberTF, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 1, 2, 1);
        showPanel.add(baseSerialNumberTF);
        addTabSequence(baseSerialNumberTF);

        // --- Next Serial Number ---
        Label l3 = new Label(MPStringSet.getString("NextSerialNumber"));
        setGBC(l3, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 2, 1);
        showPanel.add(l3);
        nextSerialNumberNS = new NumSpinner(0, serialNoFieldWidth);
        nextSerialNumberNS.setMin(1);
        nextSerialNumberNS.setMax(Integer.MAX_VALUE);
        setGBC(nextSerialNumberNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 2, 2, 1);
        showPanel.add(nextSerialNumberNS);
         
        addTabSequence(nextSerialNumberNS.getTextField());

        nextSerialNumberTF = new TextField(20);
        nextSerialNumberTF.setVisible(false);
        nextSerialNumberTF.setEditable(false);
        setGBC(nextSerialNumberTF, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 2, 2, 1);
        showPanel.add(nextSerialNumberTF);
        addTabSequence(nextSerialNumberTF);

        // --- Maximum Serial Number ---
        Label l4 = new Label(MPStringSet.getString("MaximumSerialNumber"));
        setGBC(l4, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 2, 1);
        showPanel.add(l4);
        maxSerialNumberNS = new NumSpinner(0, serialNoFieldWidth);
        maxSerialNumberNS.setMin(1);
        maxSerialNumberNS.setMax(Integer.MAX_VALUE);
        setGBC(maxSerialNumberNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 3, 2, 1);
        showPanel.add(maxSerialNumberNS);
         
        addTabSequence(maxSerialNumberNS.getTextField());

        maxSerialNumberTF = new TextField(20);
        maxSerialNumberTF.setVisible(false);
        maxSerialNumberTF.setEditable(false);
        setGBC(maxSerialNumberTF, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 3, 2, 1);
        showPanel.add(maxSerialNumberTF);
        addTabSequence(maxSerialNumberTF);

        // --- Serial Number Increments ---
        Label l5 = new Label(MPStringSet.getString("SerialNumberIncrements"));
        setGBC(l5, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 2, 1);
        showPanel.add(l5);
        serialNumberIncrementsNS = new NumSpinner(0, serialNoFieldWidth);
        serialNumberIncrementsNS.setMin(1);
        // The upper limit of 128 matches the SNIIsTooBig check in process().
        serialNumberIncrementsNS.setMax(128);
        setGBC(serialNumberIncrementsNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 4, 2, 1);
        showPanel.add(serialNumberIncrementsNS);

        addTabSequence(serialNumberIncrementsNS.getTextField());

        // --- Minimum Save Set Copies ---
        Label lab_minSaveSetCopiesNS = new Label(MPStringSet.getString("MinimumSaveSetCopies"));
        setGBC(lab_minSaveSetCopiesNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 2, 1);
        showPanel.add(lab_minSaveSetCopiesNS);
        
        minSaveSetCopiesNS = new NumSpinner(4, 4);
        minSaveSetCopiesNS.setMin(0);
        minSaveSetCopiesNS.setMax(9999);
        setGBC(minSaveSetCopiesNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 5, 2, 1);
        showPanel.add(minSaveSetCopiesNS);

        addTabSequence(minSaveSetCopiesNS.getTextField());

        // --- Retention Period ---
        Label l6 = new Label(MPStringSet.getString("RetentionPeriod"));
        setGBC(l6, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 2, 1);
        showPanel.add(l6);
        retentionPeriodNS = new NumSpinner(7, 4);
        retentionPeriodNS.setMin(0);
        retentionPeriodNS.setMax(9999);
        // Unlike the rows above, this spinner spans one grid column instead of two.
        setGBC(retentionPeriodNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 6, 1, 1);
        showPanel.add(retentionPeriodNS);
        
        addTabSequence(retentionPeriodNS.getTextField());

        // --- Prune Retention Period ---
        Label pruneLab = new Label(MPStringSet.getString("PruneRetentionPeriod"));
        setGBC(pruneLab, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 7, 2, 1);
        showPanel.add(pruneLab);
        pruneRetentionPeriodNS = new NumSpinner(0, 4);
        pruneRetentionPeriodNS.setMin(0);
        pruneRetentionPeriodNS.setMax(9999);
        setGBC(pruneRetentionPeriodNS, rgb, rgbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 7, 1, 1);
        showPanel.add(pruneRetentionPeriodNS);
        
        addTabSequence(pruneRetentionPeriodNS.getTextField());

        setCenterPanel(showPanel);
        
        // The dialog is packed and centred on the controller's frame only when the serial info
        // loaded. Otherwise an error box reports that it cannot continue.
        if (load() == true) {
	        pack();
	        setSize(this.getPreferredSize());
	        CheyUtil.centerWindow(this, controller.frame);
        } else {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("CannotGetSerialNum") + MPStringSet.getString("CannotContinue"),
                -1).setVisible(true);
        }
    }

    /**
     * Redirects a focus request on the dialog to the pool name field.
     */
    public void requestFocus() {
        mediaPoolNameTF.requestFocus();
    }

    public void setVisible(boolean b) {
        if (b) {
            // The listener is added every time the dialog is shown. windowClosed() removes it
            // after calling destroy().
            addWindowListener(this);
            retentionPeriodNS.requestFocus();
        }
        super.setVisible(b);
    }

    /**
     * Reads the base, next and maximum serial numbers and the increment into PString holders, and
     * puts them into either the spinners or the text fields. It returns false on any exception,
     * including a base value that is not a valid integer string.
     */
    private boolean load() {
        Debug.out(33554432,"AddMPoolDialog load() -- called");
        mpool = new ASDB_MediaPool(controller.sessComm);
        try {
            PString bSNumber = new PString();
            PString nSNumber = new PString();
            PString maxSNumber = new PString();
            PString sNIncrements = new PString();
            mpool.constructor(controller.dbHandler);
            mpool.getSerialInfo(bSNumber, nSNumber, maxSNumber, sNIncrements);
            /*
             * Serial numbers at or above Integer.MAX_VALUE are shown in
             * read-only text fields instead of the spinners.
             */
            BigInteger bigVal = new BigInteger("2147483647");
            BigInteger getVal = new BigInteger(bSNumber.value);
            // BigInteger.min returns the receiver only when it is strictly smaller, otherwise its
            // argument. The identity test is therefore true for values of 2147483647 or more. For
            // example, "2147483647" yields bigVal, so large mode is used; "100" yields getVal, so
            // the spinners are used.
            if (getVal.min(bigVal) == bigVal) {
                largeSerialNumber = true;
                baseSerialNumberNS.setVisible(false);
                nextSerialNumberNS.setVisible(false);
                maxSerialNumberNS.setVisible(false);
                baseSerialNumberTF.setVisible(true);
                nextSerialNumberTF.setVisible(true);
                maxSerialNumberTF.setVisible(true);
                baseSerialNumberTF.setText(bSNumber.value);
                nextSerialNumberTF.setText(nSNumber.value);
                maxSerialNumberTF.setText(maxSNumber.value);
            } else {
                baseSerialNumberNS.setText(bSNumber.value);
                nextSerialNumberNS.setText(nSNumber.value);
                maxSerialNumberNS.setText(maxSNumber.value);
            }
            // The increment always goes into its spinner, whatever the size of the other serial
            // numbers.
            serialNumberIncrementsNS.setText(sNIncrements.value);
            Debug.out(33554432,"AddMPoolDialog load() -- done");
            return true;
        } catch (Exception e) {
            Debug.out(33554432,"AddMPoolDialog load() -- exception");
            return false;
        }
    }

    // ----------------------------------------------------------------
    //  Process methods
    // ----------------------------------------------------------------
    protected boolean process() {

        // The checks run in order and stop at the first failure with its own message box. In that
        // case process() returns false and nothing is written.
        Debug.out(33554432,"AddMPoolDialog process() -- called");
        
        mediaPoolName = CheyUtil.to8859Enc(mediaPoolNameTF.getText());
        if (mediaPoolName.length() > 15) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("MediaPoolNameTooLong"),
                1).setVisible(true);
            return false;
        }
	    // The filter runs after the length check. The '*' and empty checks apply to the filtered
	    // name, so a name that filters down to nothing is rejected as missing.
	    mediaPoolName = CheyUtil.mediaPoolNameFilter(mediaPoolName);            
        if (mediaPoolName.indexOf("*") != -1) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("IllegalMPoolNameNoSharp"),
                1).setVisible(true);
            return false;
        }
        if (mediaPoolName == null || mediaPoolName.equals("")) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("MissingMPoolName"),
                1).setVisible(true);
            return false;
        }
        alias = "";
        ownerName = CheyUtil.to8859Enc(controller.userName);
        Date dt = new Date();
        // The creation time is whole seconds since the epoch, cut to int. For example,
        // 1,700,000,000,123 ms becomes 1,700,000,000.
        createDate = new Integer((int) (dt.getTime() / 1000));
        
        // Reads whichever set of fields load() made visible.
        if (largeSerialNumber) {
            baseSerialNumber = baseSerialNumberTF.getText();
            nextSerialNumber = nextSerialNumberTF.getText();
            maxSerialNumber = maxSerialNumberTF.getText();
        } else {
            baseSerialNumber = baseSerialNumberNS.getText();
            nextSerialNumber = nextSerialNumberNS.getText();
            maxSerialNumber = maxSerialNumberNS.getText();
        }
        serialNumberIncrements = serialNumberIncrementsNS.getText();
        // isNumber accepts only text that parses as a long. Empty fields, spaces and values beyond
        // the long range all end up with the SerialNumberEmpty message.
        if (!isNumber(baseSerialNumber) || !isNumber(nextSerialNumber)
         || !isNumber(maxSerialNumber) || !isNumber(serialNumberIncrements)) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("SerialNumberEmpty"),
                1).setVisible(true);
            return false;
        }
        // This limit applies only to spinner input. For example, 3000000000 typed into a spinner
        // is rejected, while the same value shown in the large-number text field passes.
        if (Long.parseLong(baseSerialNumber) > Integer.MAX_VALUE
          && !largeSerialNumber) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("BSNIsTooBig"),
                1).setVisible(true);
            return false;
        }
        if (Long.parseLong(nextSerialNumber) > Integer.MAX_VALUE
          && !largeSerialNumber) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("NSNIsTooBig"),
                1).setVisible(true);
            return false;
        }
        if (Long.parseLong(maxSerialNumber) > Integer.MAX_VALUE 
          && !largeSerialNumber) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("MSNIsTooBig"),
                1).setVisible(true);
            return false;
        }
        if (Long.parseLong(serialNumberIncrements) > 128) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("SNIIsTooBig"),
                1).setVisible(true);
            return false;
        }
        // The next three checks enforce base <= next <= max, with equal values allowed. For
        // example, base 100, next 50 and max 200 fails here with BSNIsBiggerThanNSN.
        if (Long.parseLong(baseSerialNumber) > Long.parseLong(maxSerialNumber)) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("BSNIsBiggerThanMSN"),
                1).setVisible(true);
            return false;
        }
        if (Long.parseLong(baseSerialNumber)
          > Long.parseLong(nextSerialNumber)) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("BSNIsBiggerThanNSN"),
                1).setVisible(true);
            return false;
        }
        if (Long.parseLong(maxSerialNumber)
          < Long.parseLong(nextSerialNumber)) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("NSNIsBiggerThanMSN"),
                1).setVisible(true);
            return false;
        }
        
        // Both retention values are parsed in one block, so a bad value in either field shows the
        // same message. Text is trimmed before parsing.
        try {
            int i = Integer.parseInt(retentionPeriodNS.getText().trim());
            retentionPeriod = new Integer(i);
            i = Integer.parseInt(pruneRetentionPeriodNS.getText().trim());
            pruneRetentionPeriod = new Integer(i); 
        } catch (Exception e) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("RetentionShouldBeInt"),
                1).setVisible(true);
            return false;
        }
        try {
            int i = Integer.parseInt(minSaveSetCopiesNS.getText().trim());
            minSaveSetCopies = new Integer(i);
        } catch (Exception e) {
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                3,
                MPStringSet.getString("MinSaveCopyShouldBeInt"),
                1).setVisible(true);
            return false;
        }
        try {
            mpool.set(
                mediaPoolName,
                alias,
                ownerName,
                createDate,
                retentionPeriod,
                baseSerialNumber,
                nextSerialNumber,
                maxSerialNumber,
                serialNumberIncrements,
                minSaveSetCopies,
                pruneRetentionPeriod);
            // add() returns a status, and anything other than 0 counts as failure.
            Integer res = mpool.add();
            Debug.out(33554432,"AddMPoolDialog process() -- add status is " + res);
            
            if (res.intValue() != 0) {
                // The error text is read from the controller before mpool is torn down and
                // rebuilt. Failures during the rebuild are ignored.
                String errMsg = controller.dbServerData.getErrorMsg();
                try {
                    mpool.destructor();
                    mpool = new ASDB_MediaPool(controller.sessComm);
                    mpool.constructor(controller.dbHandler);
                } catch (Exception ee) {
                }
                new MsgBox(
                    this,
                    MPStringSet.getString("MediaPoolManagerTitle"),
                    3,
                    errMsg,
                    1).setVisible(true);
                return false;
            }
            try {
                // After a successful add, the fresh pool list is sent to listeners as the vector
                // ["MPOOLS", list] under "AddMPool". Exceptions here are ignored, and
                // mpool.destructor() runs only if the notification completes.
                Vector v = controller.enumerateMPools(0);

                Vector trigEv = new Vector();
                trigEv.addElement("MPOOLS");
                trigEv.addElement(v);
                controller.triggerEvent("AddMPool", trigEv);
                mpool.destructor();
            } catch (Exception ee) {
            }
        } catch (Exception e) {
            // An exception from set() or add() shows the CannotAddMPool message. Execution then
            // continues to the return true below.
            new MsgBox(
                this,
                MPStringSet.getString("MediaPoolManagerTitle"),
                0,
                MPStringSet.getString("CannotAddMPool"),
                -1).setVisible(true);
        }
        return true;
    }

    /**
     * Releases the database object and ignores any failure, then returns true.
     */
    protected boolean cancel() {
        try {
            mpool.destructor();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Opens help keyed by this class's full name and returns false.
     */
    protected boolean help() {
        controller.helpDir.showDocument(this.getClass().getName(), "0");
        return false;
    }

    // --------------------------------------------------------------------------
    // private helper methods
    // --------------------------------------------------------------------------

    private void setGBC(
        Component panel,
        GridBagLayout gb,
        GridBagConstraints gc,
        int fill,
        double wx,
        double wy,
        int gx,
        int gy,
        int gw,
        int gh) {
        // One GridBagConstraints object is reused for every component.
        // GridBagLayout.setConstraints stores a copy, so setting fields on the next call does not
        // affect components already placed.
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = fill;
        gc.gridx = gx;
        gc.gridy = gy;
        gc.gridwidth = gw;
        gc.gridheight = gh;
        gc.weightx = wx;
        gc.weighty = wy;
        // A new Insets object is made on each call, giving 5 pixels of padding on the left and
        // right only.
        gc.insets = new Insets(0, 5, 0, 5);
        gb.setConstraints(panel, gc);
    }
    
	// Invoked when busy
    protected void opening() {
		// Undone by closing(), which re-enables the same controls and resets the cursor.
		controller.changeCursor(1);
		controller.frame.topPanel.setEnabled(false);
		controller.frame.refreshMI.setEnabled(false);		
    }
    
	// Invoked when done
    protected void closing() {
    	// Restores the frame controls and cursor that opening() changed, then hides and disposes
    	// the dialog.
    	controller.frame.topPanel.setEnabled(true);
    	controller.frame.refreshMI.setEnabled(true);   	
		controller.changeCursor(0);		
	    setVisible(false);
        dispose();
    }    

    /**
     * Drops references to the controller, fields, mpool and strings, removes all components and
     * disposes the dialog. windowClosed() calls it once the window is closed.
     */
    public void destroy()
    {
    	Debug.out(1073741824, getClass().getName() + "destory(): Called");

        controller = null;
	mediaPoolNameTF = null;
	retentionPeriodNS = null;
	pruneRetentionPeriodNS = null;
        baseSerialNumberNS=null;
        nextSerialNumberNS=null;
        maxSerialNumberNS=null;
        serialNumberIncrementsNS=null;
        minSaveSetCopiesNS =null;

        baseSerialNumberTF = null;
        nextSerialNumberTF = null;
        maxSerialNumberTF = null;

	mpool = null;
	ownerName=null;
	alias=null;
	baseSerialNumber=null;
	nextSerialNumber=null;
	maxSerialNumber=null;
	serialNumberIncrements=null;

        
        removeAll();
        dispose();
        super.destroy();
    }    

    /*
     * WindowListener methods
     */
    public void windowActivated(WindowEvent e) {
    }

    /**
     * destroy() runs first, and then this listener removes itself.
     */
    public void windowClosed(WindowEvent e) {
        destroy();
        removeWindowListener(this);
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
    
    /**
     * Returns true only for a non-empty string that Long.parseLong accepts. For example, "12" and
     * "-5" pass, while " 12", "" and "99999999999999999999" fail.
     */
    private boolean isNumber(String number) {
        if (number == null || number.equals("")) {
           return false;
        }
        try {
           Long.parseLong(number);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    

}

/*
 * Lets the user purge either the whole activity log or only records older than a count of days,
 * weeks, months or years. init builds two radio-style options, the count spinner and unit choice
 * inside the partial panel, and an OK, Cancel and Help row. OK records the choice in
 * purgeEntireLog, starts a new thread on this object's run, and disposes the dialog. run then
 * calls purgeEntire or purgePartial off the event thread and reports completion through
 * backEndManager.
 */
package cai.arcserve.report;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class PurgeDialog extends Dialog implements ActionListener, ItemListener,Runnable{
    BackEndManager      backEndManager;
    Button              OKButton;
    Button              CancelButton;
    Button              HelpButton;
    /**
     * The group makes the entire-log checkbox and the partial panel's checkbox exclusive.
     */
    CheckboxGroup       cbg = new CheckboxGroup();
    Checkbox            theEntireCB;
    Choice              theTimeTypeChoice;
    CheckboxPanel       thePartialCBP;

    NumSpinner          theOlderNS;

    LogInUseDialog      busyDialog;

    /**
     * Written on the event thread before Thread.start. The start call makes the value visible to
     * run.
     */
    boolean             purgeEntireLog = false;

    public PurgeDialog(Frame theFrame, String title, boolean modal,
                        BackEndManager theDialogManager) {
        super(theFrame);
        backEndManager = theDialogManager;

        this.setBackground(Color.LIGHT_GRAY);
        this.setTitle(title);
        this.init();

        this.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                setVisible(false);
                dispose();
                removeWindowListener(this);
            }
        });

    }

    public void init(){

        // One GridBagLayout serves both mainPanel and thePartialCBP. This works because
        // GridBagLayout keeps constraints per component.
        GridBagLayout mainLayout = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();

        BorderLayout layout = new BorderLayout();

        FormPanel mainPanel = new FormPanel();
        mainPanel.setInsets(new Insets(5,5,5,5));

        Label label;

        cons.gridwidth = 1;
        cons.insets = new Insets(5,10,5,5);
        cons.anchor = GridBagConstraints.NORTHWEST;

        mainPanel.setLayout(mainLayout);

        cons.gridwidth = GridBagConstraints.REMAINDER;
        label = new Label(RPStringSet.getString("Select.criteria.to.purge."));
        mainLayout.setConstraints(label, cons);
        mainPanel.add(label);

        cons.insets = new Insets(5,18,5,5);
        theEntireCB = new Checkbox(RPStringSet.getString("Entire.Log"));
        mainLayout.setConstraints(theEntireCB, cons);
        mainPanel.add(theEntireCB);

        theEntireCB.setCheckboxGroup(cbg);
        theEntireCB.addItemListener(this);

        cons.insets = new Insets(5,10,5,10);
        thePartialCBP = new CheckboxPanel(RPStringSet.getString("Partial"));
        thePartialCBP.setLayout(mainLayout);
        mainLayout.setConstraints(thePartialCBP, cons);
        mainPanel.add(thePartialCBP);

        thePartialCBP.getCheckbox().setCheckboxGroup(cbg);
        thePartialCBP.getCheckbox().addItemListener(this);
        // Partial is the initial choice. A programmatic setState fires no ItemEvent, so
        // itemStateChanged does not run here.
        thePartialCBP.getCheckbox().setState(true);

        // Zero is the value of GridBagConstraints.REMAINDER, so the warning takes the rest of its
        // row.
        cons.gridwidth = 0;
        WMLabel warningLabel = new WMLabel(RPStringSet.getString("Log.records.in.the.selected.time.period.will.be.deleted."));
        mainLayout.setConstraints(warningLabel, cons);
        thePartialCBP.add(warningLabel);

        cons.insets = new Insets(10,10,5,5);
        cons.gridwidth = 1;
        label = new Label(RPStringSet.getString("Older.than"));
        mainLayout.setConstraints(label, cons);
        thePartialCBP.add(label);

        theOlderNS = new NumSpinner(3);
        theOlderNS.setMin(1);
        mainLayout.setConstraints(theOlderNS, cons);
        thePartialCBP.add(theOlderNS);

        cons.insets = new Insets(10,10,5,10);
        cons.gridwidth = GridBagConstraints.REMAINDER;
        // The order of items matters because purgePartial sends the selected index, 0 through 3,
        // as the time unit.
        theTimeTypeChoice = new Choice();
        theTimeTypeChoice.add(RPStringSet.getString("days"));
        theTimeTypeChoice.add(RPStringSet.getString("weeks"));
        theTimeTypeChoice.add(RPStringSet.getString("months"));
        theTimeTypeChoice.add(RPStringSet.getString("years"));
        mainLayout.setConstraints(theTimeTypeChoice, cons);
        thePartialCBP.add(theTimeTypeChoice);

        OKButton = new Button(RPStringSet.getString("OK"));
        CancelButton      = new Button(RPStringSet.getString("Cancel"));
        HelpButton        = new Button(RPStringSet.getString("Help"));

        OKButton.addActionListener(this);
        CancelButton.addActionListener(this);
        HelpButton.addActionListener(this);

        FormPanel buttonPanel = new FormPanel();
        Vector tabSequence = new Vector();
        buttonPanel.setLayout(new FixedSizeLayout(0, 
                                                  GlobalSetting.theButtonSize.width + 10 , 
                                                  GlobalSetting.theButtonSize.height, 
                                                  GlobalSetting.theButtonGap,
                                                  GlobalSetting.theButtonGap));
        buttonPanel.add(OKButton);
        buttonPanel.add(CancelButton);
        buttonPanel.add(HelpButton);

        tabSequence.add(OKButton);
        tabSequence.add(CancelButton);
        tabSequence.add(HelpButton);

        buttonPanel.setTabSequence(tabSequence);

        Panel southPanel = new Panel();
        southPanel.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        southPanel.add(buttonPanel);

        add(mainPanel,"Center");
        add(southPanel,  "South");

        pack();

        // pack already gave the preferred size, so this call keeps it.
        setSize(getPreferredSize());

        setResizable(false);

        CheyUtil.centerWindow(this,backEndManager.rpFrame);
    }


    public void actionPerformed(ActionEvent e){
        if (e.getSource() == OKButton){
            // The choice is captured before the worker thread starts.
            setVisible(false);
            if (theEntireCB.getState()) {
                purgeEntireLog = true;
            } else {
                purgeEntireLog= false;
            }
            (new Thread(this)).start();
            dispose();
        } else if (e.getSource() == CancelButton){
            setVisible(false);
            dispose();
        } else if (e.getSource() == HelpButton){
            // Opens help keyed by this class's name.
            backEndManager.helpDir.showDocument(getClass().getName() , "0");
        }
    }

    /**
     * Fires for either checkbox in the group. Choosing Entire Log clears the partial checkbox, and
     * the partial controls are then disabled.
     */
    public void itemStateChanged(ItemEvent e){
        if(thePartialCBP.getCheckbox().getState()) {
            thePartialCBP.enableComponents(true);
        } else {
            thePartialCBP.enableComponents(false);
        }
    }

    
    public void purgeEntire() {
        // The log is cleared through backEndManager for the active data, which is cast to LogData.
        backEndManager.clearLog((LogData)backEndManager.activeData,1);
    }

    public void purgePartial() {
        ASLOG theASLOG = new ASLOG(backEndManager.logSessComm);

        try {
            theASLOG.constructor(CheyUtil.to8859Enc(backEndManager.hostName) , "BrightStor.log");
            // With "weeks" selected and the spinner showing 3, this sends unit index 1 and count
            // 3. Spinner text that is not an integer makes new Integer throw.
            theASLOG.doPurgeOlderThan(CommonStrConst.PRODUCT_LOG, new Integer(theTimeTypeChoice.getSelectedIndex())
                                      , new Integer(theOlderNS.getText()),new Integer(1));
            // After a purge the log canvas redraws from scratch, and a FilterChange event is
            // raised.
            backEndManager.logPanel.theLogCanvas.firstTime = true;
            backEndManager.logPanel.theLogCanvas.repaint();
            backEndManager.triggerEvent("FilterChange", null);
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread. The completion message is shown after either branch, including
     * after a failure caught in purgePartial.
     */
    public void run() {
        if (purgeEntireLog) {
            purgeEntire();
        } else {
            purgePartial();
        }
        backEndManager.showInfo(RPStringSet.getString("Activity.Log.Purge.Completed"));
    }
}

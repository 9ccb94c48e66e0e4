/*
 * Builds an AWT panel for editing a repeating schedule, with four numeric spinners for months,
 * days, hours and minutes and seven checkboxes for weekdays to exclude. The widgets write straight
 * into the CustomRepeatingIntervalData object taken from the GenericData passed in, so the panel
 * keeps no copy of its own values. Spinner values reach that object in two ways: an action
 * listener on each spinner and a text listener on its text field. Checkbox changes go through one
 * item listener. loadScript copies the data object back into the widgets, and init calls it only
 * when the shared data already holds a job.
 */
package cai.arcserve.generic;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Serves as one page of the manager through UpdatePanel, and registers itself as the text listener
 * of the four spinner text fields.
 */
public class CustomRepeatingIntervalPanel extends Panel
    implements UpdatePanel, TextListener
{
    /**
     * Outer titled frame that holds both the interval group and the exclusion group; it is the
     * only child added to theFormPanel.
     */
    LabelPanel theScheduleLabelPanel;
    /**
     * Form container that receives the tab sequence; it fills the centre of this panel.
     */
    FormPanel theFormPanel;

    //for tabsequence
    Vector theTabSeq = new Vector();

    //repeating interval comps
    LabelPanel theRepeatingIntervalPanel;
    LabelPanel theExcludeDaysPanel;
    /**
     * Each spinner is kept alongside the text field it exposes, because the text fields carry the
     * text listeners and the tab order.
     */
    NumSpinner theMonthNS;
    NumSpinner theDayNS;
    NumSpinner theHourNS;
    NumSpinner theMinuteNS;
    TextField theMonthTF;
    TextField theDayTF;
    TextField theHourTF;
    TextField theMinuteTF;
    Label theMonthLabel;
    Label theDayLabel;
    Label theHourLabel;
    Label theMinuteLabel;

    //days checkbox
    Checkbox theSundayCB;
    Checkbox theMondayCB;
    Checkbox theTuesdayCB;
    Checkbox theWednesdayCB;
    Checkbox theThursdayCB;
    Checkbox theFridayCB;
    Checkbox theSaturdayCB;

    GenericData theGenericData;
    /**
     * At init this is the same object as theGenericData.theCustomRepeatingIntervalData; refresh
     * can later point it at another object.
     */
    CustomRepeatingIntervalData theCustomRepeatingIntervalData;

    /**
     * All building happens in init, so when a job exists the panel is complete and already filled
     * by the time the constructor returns.
     */
    public CustomRepeatingIntervalPanel(GenericData the_data)
    {
        init(the_data);
    }

    /**
     * Builds in a fixed order: interval spinners, exclusion checkboxes, the enclosing panels, the
     * listeners, and then the optional load from the data object.
     */
    private void init(GenericData the_data)
    {
        Debug.out(999, "CustomRepeatingIntervalPanel::init() " + "called");

        theGenericData = the_data;
        // The data reference has to be taken before any spinner is built, because each spinner is
        // seeded from one of its fields.
        theCustomRepeatingIntervalData = theGenericData.
            theCustomRepeatingIntervalData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());

        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        //repeating interval panel
        theRepeatingIntervalPanel = new LabelPanel(
            StringSet.getString("Repeating.Interval"));
        theRepeatingIntervalPanel.setFont(GenericData.theDialogFont);
        theRepeatingIntervalPanel.setLayout(gbl);
        // One constraints object is reused for every cell and only gridwidth changes, set to 1 for
        // a spinner and REMAINDER for its label, so each spinner and label pair fills one row.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 0, 3, 3);
        //month numspinner
        theMonthNS = new NumSpinner(theCustomRepeatingIntervalData.
                                        theMonth, 2);
        theMonthTF = theMonthNS.getTextField();
        // The ranges set here are 0 to 11 for months, and below that 0 to 30 for days, 0 to 23 for
        // hours and 0 to 59 for minutes.
        theMonthNS.setMin(0);
        theMonthNS.setMax(11);
        theMonthNS.setFont(GenericData.theDialogFont);
        gbc.gridwidth = 1;
        gbl.setConstraints(theMonthNS, gbc);
        theRepeatingIntervalPanel.add(theMonthNS);
        // The text field goes into the tab sequence, not the spinner; the order of addElement
        // calls sets the focus order: month, day, hour, minute, then Sunday through Saturday.
        theTabSeq.addElement(theMonthTF);
        //month label
        theMonthLabel = new Label(StringSet.getString("Month(s)"));
        theMonthLabel.setFont(GenericData.theDialogFont);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theMonthLabel, gbc);
        theRepeatingIntervalPanel.add(theMonthLabel);
        //day numspinner
        theDayNS = new NumSpinner(theCustomRepeatingIntervalData.
                                      theDay, 2);
        theDayTF = theDayNS.getTextField();
        theDayNS.setMin(0);
        theDayNS.setMax(30);
        theDayNS.setFont(GenericData.theDialogFont);
        gbc.gridwidth = 1;
        gbl.setConstraints(theDayNS, gbc);
        theRepeatingIntervalPanel.add(theDayNS);
        theTabSeq.addElement(theDayTF);
        //day label
        theDayLabel = new Label(StringSet.getString("Day(s)"));
        theDayLabel.setFont(GenericData.theDialogFont);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theDayLabel, gbc);
        theRepeatingIntervalPanel.add(theDayLabel);
        //hour numspinner
        theHourNS = new NumSpinner(theCustomRepeatingIntervalData.
                                       theHour, 2);
        theHourTF = theHourNS.getTextField();
        theHourNS.setMin(0);
        theHourNS.setMax(23);
        theHourNS.setFont(GenericData.theDialogFont);
        gbc.gridwidth = 1;
        gbl.setConstraints(theHourNS, gbc);
        theRepeatingIntervalPanel.add(theHourNS);
        theTabSeq.addElement(theHourTF);
        //hour label
        theHourLabel = new Label(StringSet.getString("Hour(s)"));
        theHourLabel.setFont(GenericData.theDialogFont);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theHourLabel, gbc);
        theRepeatingIntervalPanel.add(theHourLabel);
        //minute numspinner
        theMinuteNS = new NumSpinner(theCustomRepeatingIntervalData.
                                         theMinute, 2);
        theMinuteTF = theMinuteNS.getTextField();
        theMinuteNS.setMin(0);
        theMinuteNS.setMax(59);
        theMinuteNS.setFont(GenericData.theDialogFont);
        gbc.gridwidth = 1;
        gbl.setConstraints(theMinuteNS, gbc);
        theRepeatingIntervalPanel.add(theMinuteNS);
        theTabSeq.addElement(theMinuteTF);
        //minute label
        theMinuteLabel = new Label(StringSet.getString("Minute(s)"));
        theMinuteLabel.setFont(GenericData.theDialogFont);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(theMinuteLabel, gbc);
        theRepeatingIntervalPanel.add(theMinuteLabel);

        //exclude days panel
        theExcludeDaysPanel = new LabelPanel(StringSet.getString(
            "Exclude.Days"));
        theExcludeDaysPanel.setFont(GenericData.theDialogFont);
        MyGridBagLayout gbl1 = new MyGridBagLayout();
        GridBagConstraints gbc1 = new GridBagConstraints();
        theExcludeDaysPanel.setLayout(gbl1);
        gbc1.fill = GridBagConstraints.NONE;
        // Every checkbox ends its own row, so they stack in one column; weighty 1 shares spare
        // height among the rows, and NORTHWEST keeps each box at the top left of its cell.
        gbc1.anchor = GridBagConstraints.NORTHWEST;
        gbc1.gridheight = 1;
        gbc1.weightx = 0;
        gbc1.weighty = 1;
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        //sunday checkbox
        theSundayCB = new Checkbox(StringSet.getString(
            "Sunday"), null, false);
        theSundayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theSundayCB, gbc1);
        theExcludeDaysPanel.add(theSundayCB);
        theTabSeq.addElement(theSundayCB);
        //monday checkbox
        theMondayCB = new Checkbox(StringSet.getString(
            "Monday"), null, false);
        theMondayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theMondayCB, gbc1);
        theExcludeDaysPanel.add(theMondayCB);
        theTabSeq.addElement(theMondayCB);
        //tuesday checkbox
        theTuesdayCB = new Checkbox(StringSet.getString(
            "Tuesday"), null, false);
        theTuesdayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theTuesdayCB, gbc1);
        theExcludeDaysPanel.add(theTuesdayCB);
        theTabSeq.addElement(theTuesdayCB);
        //wednesday checkbox
        theWednesdayCB = new Checkbox(StringSet.getString(
            "Wednesday"), null, false);
        theWednesdayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theWednesdayCB, gbc1);
        theExcludeDaysPanel.add(theWednesdayCB);
        theTabSeq.addElement(theWednesdayCB);
        //thursday checkbox
        theThursdayCB = new Checkbox(StringSet.getString(
            "Thursday"), null, false);
        theThursdayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theThursdayCB, gbc1);
        theExcludeDaysPanel.add(theThursdayCB);
        theTabSeq.addElement(theThursdayCB);
        //friday checkbox
        theFridayCB = new Checkbox(StringSet.getString(
            "Friday"), null, false);
        theFridayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theFridayCB, gbc1);
        theExcludeDaysPanel.add(theFridayCB);
        theTabSeq.addElement(theFridayCB);
        //saturday checkbox
        theSaturdayCB = new Checkbox(StringSet.getString(
            "Saturday"), null, false);
        theSaturdayCB.setFont(GenericData.theDialogFont);
        gbl1.setConstraints(theSaturdayCB, gbc1);
        theExcludeDaysPanel.add(theSaturdayCB);
        theTabSeq.addElement(theSaturdayCB);

        //arrange two panels

        //left part of two panel
        Panel firstPanel = new Panel(new BorderLayout());
        // Putting the interval group at North keeps it at its preferred height at the top, rather
        // than stretching it to the height of the taller exclusion column.
        firstPanel.add("North", theRepeatingIntervalPanel);

        //schedule panel
        theScheduleLabelPanel = new LabelPanel(StringSet.getString(
            "Repeating.Schedule"));
        theScheduleLabelPanel.setLayout(new BorderLayout());
        Panel scheduleBodyPanel = new Panel();
        //set layout
        GridBagLayout gbl2 = new GridBagLayout();
        GridBagConstraints gbc2 = new GridBagConstraints();
        scheduleBodyPanel.setLayout(gbl2);

        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.weightx = 1;
        gbc2.weighty = 1;
        gbc2.gridwidth = 1;
        gbc2.insets = new Insets(5, 8, 5, 8);
        // The interval group takes gridwidth 1 and the exclusion group REMAINDER, so the two sit
        // side by side in a single row with 5 pixels of padding above and below and 8 at the
        // sides.
        gbl2.setConstraints(firstPanel, gbc2);
        scheduleBodyPanel.add(firstPanel);
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbl2.setConstraints(theExcludeDaysPanel, gbc2);
        scheduleBodyPanel.add(theExcludeDaysPanel);
        theScheduleLabelPanel.add(scheduleBodyPanel);

        theFormPanel.add(theScheduleLabelPanel);
        // Set once all eleven focusable widgets are in the vector: four text fields and seven
        // checkboxes.
        theFormPanel.setTabSequence(theTabSeq);

        this.setLayout(new BorderLayout());
        this.add("Center",theFormPanel);

        //item listener for days checkboxes
        ItemEventHandler ieh = new ItemEventHandler();
        theSundayCB.addItemListener(ieh);
        theMondayCB.addItemListener(ieh);
        theTuesdayCB.addItemListener(ieh);
        theWednesdayCB.addItemListener(ieh);
        theThursdayCB.addItemListener(ieh);
        theFridayCB.addItemListener(ieh);
        theSaturdayCB.addItemListener(ieh);

        //action listener for NumSpinners
        ActionEventHandler aeh = new ActionEventHandler();
        theMonthNS.addActionListener(aeh);
        theDayNS.addActionListener(aeh);
        theHourNS.addActionListener(aeh);
        theMinuteNS.addActionListener(aeh);
        //text listener for NumSpinners
        theMonthTF.addTextListener(this);
        theDayTF.addTextListener(this);
        theHourTF.addTextListener(this);
        theMinuteTF.addTextListener(this);

        // Without a job the spinners keep the values they were seeded with and the boxes stay
        // unchecked; with a job, loadScript overwrites them from the data object.
        if(theGenericData.theJob != null)
            loadScript();

        Debug.out(999, "CustomRepeatingIntervalPanel::init() " +
                  "finished");
    }

    /**
     * Compares the event source with the four spinners and copies that spinner's text into the
     * matching data field; events from any other source are ignored.
     */
    class ActionEventHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            if(ae.getSource() == theMonthNS)
                theCustomRepeatingIntervalData.theMonth =
                    theMonthNS.getText();
            else if(ae.getSource() == theDayNS)
                theCustomRepeatingIntervalData.theDay =
                    theDayNS.getText();
            else if(ae.getSource() == theHourNS)
                theCustomRepeatingIntervalData.theHour =
                    theHourNS.getText();
            else if(ae.getSource() == theMinuteNS)
                theCustomRepeatingIntervalData.theMinute =
                    theMinuteNS.getText();
        }
    }

    /**
     * Stores the field text exactly as it stands; this method does no parsing and no range check
     * against the spinner bounds.
     */
    public void textValueChanged(TextEvent te)
    {
        if(te.getSource() == theMonthTF)
            theCustomRepeatingIntervalData.theMonth = theMonthTF.getText();
        else if(te.getSource() == theDayTF)
            theCustomRepeatingIntervalData.theDay = theDayTF.getText();
        else if(te.getSource() == theHourTF)
            theCustomRepeatingIntervalData.theHour = theHourTF.getText();
        else if(te.getSource() == theMinuteTF)
            theCustomRepeatingIntervalData.theMinute = theMinuteTF.getText();
    }

    /**
     * Checking a box sets its isExclude flag to true and unchecking sets it back to false; the
     * seven flags change independently of one another.
     */
    class ItemEventHandler implements ItemListener
    {
        public void itemStateChanged(ItemEvent ie)
        {
            if(ie.getSource() == theSundayCB)
                theCustomRepeatingIntervalData.isExcludeSunday =
                    theSundayCB.getState();
            else if(ie.getSource() == theMondayCB)
                theCustomRepeatingIntervalData.isExcludeMonday =
                    theMondayCB.getState();
            else if(ie.getSource() == theTuesdayCB)
                theCustomRepeatingIntervalData.isExcludeTuesday =
                    theTuesdayCB.getState();
            else if(ie.getSource() == theWednesdayCB)
                theCustomRepeatingIntervalData.isExcludeWednesday =
                    theWednesdayCB.getState();
            else if(ie.getSource() == theThursdayCB)
                theCustomRepeatingIntervalData.isExcludeThursday =
                    theThursdayCB.getState();
            else if(ie.getSource() == theFridayCB)
                theCustomRepeatingIntervalData.isExcludeFriday =
                    theFridayCB.getState();
            else if(ie.getSource() == theSaturdayCB)
                theCustomRepeatingIntervalData.isExcludeSaturday =
                    theSaturdayCB.getState();
        }
    }

    /**
     * Pushes the data object into the widgets, spinner text first and then checkbox states.
     * Checkbox.setState does not fire item events, so loading does not run ItemEventHandler.
     */
    public final void loadScript()
    {
        //fields
        theMonthNS.setText(theCustomRepeatingIntervalData.theMonth);
        theDayNS.setText(theCustomRepeatingIntervalData.theDay);
        theHourNS.setText(theCustomRepeatingIntervalData.theHour);
        theMinuteNS.setText(theCustomRepeatingIntervalData.theMinute);

        //check boxes
        theSundayCB.setState(theCustomRepeatingIntervalData.isExcludeSunday);
        theMondayCB.setState(theCustomRepeatingIntervalData.isExcludeMonday);
        theTuesdayCB.setState(theCustomRepeatingIntervalData.isExcludeTuesday);
        theWednesdayCB.setState(theCustomRepeatingIntervalData.
                                    isExcludeWednesday);
        theThursdayCB.setState(theCustomRepeatingIntervalData.
                                   isExcludeThursday);
        theFridayCB.setState(theCustomRepeatingIntervalData.isExcludeFriday);
        theSaturdayCB.setState(theCustomRepeatingIntervalData.
                                   isExcludeSaturday);
    }

    /**
     * Static, so the title can be read without building a panel; it uses the same string key as
     * the interval group's border label.
     */
    public static final String name()
    {
        return StringSet.getString("Repeating.Interval");
    }

    /**
     * Only swaps the data reference: the widgets keep showing the old values until loadScript
     * runs, and later edits go into the new object.
     */
    public final void refresh(Object data)
    {
        theCustomRepeatingIntervalData = (CustomRepeatingIntervalData)data;
    }

    /**
     * Focus goes to the month field, the first entry in the tab sequence.
     */
    public final void setFocus()
    {
        theMonthTF.requestFocus();
    }

    /**
     * Enables or disables every spinner, its text field, each checkbox and the four unit labels
     * together; the titled group borders are left unchanged.
     */
    public void setContentsEnabled(boolean switcher)
    {
        theMonthNS.setEnabled(switcher);
        theDayNS.setEnabled(switcher);
        theHourNS.setEnabled(switcher);
        theMinuteNS.setEnabled(switcher);
        theMonthTF.setEnabled(switcher);
        theDayTF.setEnabled(switcher);
        theHourTF.setEnabled(switcher);
        theMinuteTF.setEnabled(switcher);
        theSundayCB.setEnabled(switcher);
        theMondayCB.setEnabled(switcher);
        theTuesdayCB.setEnabled(switcher);
        theWednesdayCB.setEnabled(switcher);
        theThursdayCB.setEnabled(switcher);
        theFridayCB.setEnabled(switcher);
        theSaturdayCB.setEnabled(switcher);
        theMonthLabel.setEnabled(switcher);
        theDayLabel.setEnabled(switcher);
        theHourLabel.setEnabled(switcher);
        theMinuteLabel.setEnabled(switcher);
    }
}

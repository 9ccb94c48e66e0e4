/*
 * Builds an AWT options panel with three mutually exclusive checkboxes and a date and time spinner
 * pair, and mirrors the user's choices into an IngresData record. refresh loads a record into the
 * controls and must run before any user event, because both inner handlers write straight into
 * theIngresData. The item handler makes toggling any box clear the other two, and it enables the
 * spinners only for the point-of-time box. The action handler folds spinner changes into the
 * record's execution time.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Date;
import java.util.Vector;

public class IngresPanel extends Panel implements UpdatePanel, TextListener {
    RestoreData theRestoreData;
    IngresData theIngresData = null;

    Checkbox theOverWriteLog;
    Checkbox theNoJournal;
    Checkbox thePointOfTime;
    DateSpinner theDateDS;
    TimeSpinner theTimeTS;
    Date theDate;
    public CADate theCADate;

    FormPanel theFormPanel;
    /**
     * Focus order for the form. init fills it with the checkboxes in the order they are added,
     * then hands it to FormPanel.setTabSequence; the spinners are never added to it.
     */
    Vector theTabSeq = new Vector();

    public IngresPanel(RestoreData inRestoreData) {
        init(inRestoreData);
    }

    protected void init(RestoreData inRestoreData) {
        Debug.out(999, "IngresPanel::init() called");
        theRestoreData = inRestoreData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));

	    Panel cardpane = new Panel();
	    cardpane.setLayout(new PillarLayout(10));

        GridBagLayout g = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();

        LabelPanel theOption = new LabelPanel(StringSet.getString("Restore.Option"));
        theOption.setLayout(g);
        theOption.setFont(RestoreData.theDialogFont);

        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.WEST;
        gc.gridheight = 1;
        gc.weightx = 1.0;
        gc.weighty = 0.0;
        gc.gridwidth = 1;

        Panel thePane1 = new Panel();
        thePane1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // REMAINDER ends the grid row, so each checkbox pane sits on its own row. gc is reused, so
        // every field set here carries over to the components added later.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 0.0;
        g.setConstraints(thePane1, gc);
        theOverWriteLog = new Checkbox(StringSet.getString("Overwrite.Log"));
        theOverWriteLog.setFont(RestoreData.theDialogFont);
        theOverWriteLog.setState(false);
        thePane1.add(theOverWriteLog);
        theTabSeq.addElement(theOverWriteLog);
        theOption.add(thePane1);

        Panel thePane2 = new Panel();
        thePane2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 8));
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 0.0;
        g.setConstraints(thePane2, gc);
        theNoJournal = new Checkbox(StringSet.getString("No.Journal"));
        theNoJournal.setFont(RestoreData.theDialogFont);
        theNoJournal.setState(false);
        thePane2.add(theNoJournal);
        theTabSeq.addElement(theNoJournal);
        theOption.add(thePane2);


        Panel thePane3 = new Panel();
        thePane3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
        gc.gridwidth = 13;
        gc.weightx = 0.0;
        g.setConstraints(thePane3, gc);
        thePointOfTime = new Checkbox(StringSet.getString("Point.Of.Time"));
        thePointOfTime.setFont(RestoreData.theDialogFont);
        thePointOfTime.setState(false);
        g.setConstraints(thePointOfTime, gc);
        theTabSeq.addElement(thePointOfTime);
        thePane3.add(thePointOfTime);

        // A fresh CADate seeds both spinners, so they start on the values CADate gives when it is
        // built, not on any stored execution time; refresh does not reset them.
        theCADate = new CADate();
        theDateDS = new DateSpinner(theCADate.get102Date());
        theDateDS.setFont(RestoreData.theDialogFont);
        g.setConstraints(theDateDS, gc);
        thePane3.add(theDateDS);
        theOption.add(thePane3);

        // The time spinner goes directly into theOption, anchored east, and closes the row that
        // thePane3 opened.
        gc.anchor = GridBagConstraints.EAST;
        gc.gridheight = 1;
        gc.weightx = 1.0;
        gc.weighty = 0.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        theTimeTS = new TimeSpinner(theCADate.getHours(), theCADate.getMinutes());
        theTimeTS.setFont(RestoreData.theDialogFont);
        g.setConstraints(theTimeTS, gc);
        theOption.add(theTimeTS);

        // Disabled to match thePointOfTime starting unchecked; only the item handler and refresh
        // turn them back on.
        theDateDS.setEnabled(false);
        theTimeTS.setEnabled(false);


        cardpane.add(theOption);
        theFormPanel.add(cardpane);

        theFormPanel.setTabSequence(theTabSeq);

        setLayout(new BorderLayout());
        add("Center", theFormPanel);



        ActionEventHandler aeh = new ActionEventHandler();
        theDateDS.addActionListener(aeh);
        theTimeTS.addActionListener(aeh);


        ItemEventHandler ieh = new ItemEventHandler();
        theOverWriteLog.addItemListener(ieh);
        theNoJournal.addItemListener(ieh);
        thePointOfTime.addItemListener(ieh);


        Debug.out(999, "IngresPanel::init() finished");
    }

    public void textValueChanged(TextEvent evt) {
    }

    /**
     * Tab title for this panel, read from StringSet under the Ingres.Option key; it is static so
     * it can be read before any instance exists.
     */
    public static final String name() {
        return StringSet.getString("Ingres.Option");
    }

    /**
     * Binds the panel to a new IngresData (the cast is unchecked, so another type throws
     * ClassCastException), clears its dirty flag and copies its three flags into the controls.
     * Setting checkbox state from code fires no item events in AWT, so loading does not mark the
     * record dirty again.
     */
    public final void refresh(Object o) {
        theIngresData = (IngresData)o;
        theIngresData.isDirty = false;
        theDateDS.setEnabled(theIngresData.isPointOfTime);
        theTimeTS.setEnabled(theIngresData.isPointOfTime);
        theOverWriteLog.setState(theIngresData.isOverWriteLog);
        theNoJournal.setState(theIngresData.isNoJournal);
        thePointOfTime.setState(theIngresData.isPointOfTime);
    }

    public final void setFocus() {
    }

    /**
     * Only the two spinners feed this handler. A date change rebuilds theExecutionTime from the
     * new date plus the spinner's hour and minute. A time change edits the hour and minute of the
     * existing theExecutionTime in place and also stores them in thePtOfTmTimeHr and
     * thePtOfTmTimeMin.
     */
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == theDateDS) {
				theIngresData.theExecutionTime = theDateDS.getDate();
				theIngresData.theExecutionTime.setHours(theTimeTS.getHours());
				theIngresData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
			} else if (evt.getSource() == theTimeTS) {
				// Expects theExecutionTime to be non-null already; the date branch or the
				// point-of-time handler sets it.
				theIngresData.theExecutionTime.setHours(theTimeTS.getHours());
				theIngresData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
                theIngresData.thePtOfTmTimeHr = theTimeTS.getHours();
                theIngresData.thePtOfTmTimeMin = theTimeTS.getMinutes();
			}

        }
    }

    class ItemEventHandler implements ItemListener {
        /**
         * Each branch records its own box's state and sets isDirty, then clears the other two
         * boxes. AWT setState fires no item event, so the boxes cleared here would not otherwise
         * be written back. The last three lines re-read all three states to keep the record in
         * step.
         */
        public void itemStateChanged(ItemEvent evt) {
            if (evt.getSource() == theOverWriteLog) {
                theIngresData.isOverWriteLog = theOverWriteLog.getState();
                theIngresData.isDirty = true;

                // Clearing point-of-time also disables the spinners, so no date or time can be
                // edited while another option is chosen.
                theNoJournal.setState(false);
                thePointOfTime.setState(false);
                theDateDS.setEnabled(false);
                theTimeTS.setEnabled(false);
            }
            if (evt.getSource() == theNoJournal) {
                theIngresData.isNoJournal = theNoJournal.getState();
                theIngresData.isDirty = true;

                theOverWriteLog.setState(false);
                thePointOfTime.setState(false);
                theDateDS.setEnabled(false);
                theTimeTS.setEnabled(false);
            }

			 if (evt.getSource() == thePointOfTime) {
                theOverWriteLog.setState(false);
                theNoJournal.setState(false);
				theIngresData.isPointOfTime = thePointOfTime.getState();

				// Example: checking the box with the time spinner at 14:30 stores the date
				// spinner's date with hours 14 and minutes 30 as theExecutionTime, and puts 14 and
				// 30 into the two point-of-time fields.
				if (theIngresData.isPointOfTime) {
					theDateDS.setEnabled(true);
					theTimeTS.setEnabled(true);
					theIngresData.theExecutionTime = theDateDS.getDate();
					theIngresData.theExecutionTime.setHours(theTimeTS.getHours());
					theIngresData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
					theIngresData.thePtOfTmTimeHr = theTimeTS.getHours();
					theIngresData.thePtOfTmTimeMin = theTimeTS.getMinutes();
				} else {
					// Unchecking leaves theExecutionTime and the hour and minute fields as they
					// were; only the spinners are disabled.
					theDateDS.setEnabled(false);
					theTimeTS.setEnabled(false);
				}
                theIngresData.isDirty = true;
			}
            theIngresData.isOverWriteLog = theOverWriteLog.getState();
            theIngresData.isNoJournal = theNoJournal.getState();
            theIngresData.isPointOfTime = thePointOfTime.getState();
        }
    }
}

/*
 * Builds a rescheduling form with a Ready/Hold status choice, a date spinner and a time spinner,
 * each placed after a localized label that starts its row. The constructor seeds the controls from
 * the job's current execution time and keeps that time. getExecTime rebuilds a Time from the two
 * spinners, and sameTimeAsBefore compares a candidate time with the kept one to the minute.
 */
package cai.arcserve.queue;

import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.lang.Time;
import cai.util.Debug;

import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Calendar;
import java.util.Date;

public class PnlRescheduleJob extends Panel {
    DateSpinner tfExecutionDate;
    TimeSpinner tfExecutionTime;
    Choice choice;
    Time oldExecTime;

    public PnlRescheduleJob(int choiceIndex, Time execTime) {
        init(choiceIndex, execTime);
    }

    protected void init(int choiceIndex, Time execTime) {
        Label l;

        oldExecTime = execTime;

        // Truncates execTime to the start of its day for the date spinner, so 14:30:45 becomes
        // 00:00:00 on the same day. Calendar.set leaves the milliseconds that setTime copied from
        // execTime.
        Calendar aTime = Calendar.getInstance();
        aTime.setTime(execTime);
        aTime.set(execTime.toCalendar().get(Calendar.YEAR),
                          execTime.toCalendar().get(Calendar.MONTH),
                          execTime.toCalendar().get(Calendar.DAY_OF_MONTH),
                          0, 0, 0);
        Date aDate = aTime.getTime();

        // to make gui better.
        setBackground(Color.lightGray);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets (5, 2, 2, 2);
        // Each label takes a single cell, and the control after it uses REMAINDER to finish the
        // row, which gives one label-control pair per row.
        c.weightx = 0.0;
        c.gridwidth = 1;
        l = new Label( QmTopFrame.stringManager.getString("Job_Status")+
                       QmTopFrame.stringManager.getString("msgColonOnly"));
        gridbag.setConstraints(l, c);
        add(l);

        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.NONE;
        choice = new Choice();
        choice.addItem(QmTopFrame.stringManager.getString("Ready"));
        choice.addItem(QmTopFrame.stringManager.getString("Hold"));
        // Index 0 is Ready and 1 is Hold. Any other value leaves the Choice on the item AWT
        // selects by default, which is the first one added.
        if (choiceIndex>=0 && choiceIndex<=1)
            choice.select(choiceIndex);
        gridbag.setConstraints(choice, c);
        add(choice);

        c.weightx = 0.0;
        c.gridwidth = 1;
        l = new Label ( QmTopFrame.stringManager.getString("Execution_Date") );
        gridbag.setConstraints(l, c);
        add(l);

        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        tfExecutionDate = new DateSpinner (aDate);
        gridbag.setConstraints(tfExecutionDate, c);
        c.fill = GridBagConstraints.NONE;
        add ( tfExecutionDate );

        c.weightx = 0.0;
        c.gridwidth = 1;
        l = new Label ( QmTopFrame.stringManager.getString("Execution_Time")+
                        QmTopFrame.stringManager.getString("msgColonOnly") );
        gridbag.setConstraints(l, c);
        add(l);

        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // Only the hour and the minute reach the time spinner, so the seconds of execTime are
        // dropped here.
        tfExecutionTime = new TimeSpinner(execTime.toCalendar().get(Calendar.HOUR_OF_DAY),
                                          execTime.toCalendar().get(Calendar.MINUTE), 10);
        gridbag.setConstraints(tfExecutionTime, c);
        c.fill = GridBagConstraints.NONE;
        add(tfExecutionTime);

    }

    public int getChoiceIndex() {
        return choice.getSelectedIndex();
    }

    /**
     * Takes year, month and day from the date spinner and hour and minute from the time spinner,
     * and sets seconds to zero. The milliseconds stay whatever the spinner's date carried, because
     * Calendar.set does not touch them.
     */
    public Time getExecTime() {
       Calendar aTime = Calendar.getInstance();
       Date aDate = tfExecutionDate.getDate();
       aTime.setTime(aDate);
       aTime.set(aTime.get(Calendar.YEAR), aTime.get(Calendar.MONTH),
                        aTime.get(Calendar.DATE),
                        tfExecutionTime.getHours(), tfExecutionTime.getMinutes(), 0);
       return (new Time(aTime.getTime()));
    }
    /**
     * Compares only year, month, day, hour and minute, and ignores seconds and milliseconds. An
     * old time of 14:30:45 and a new one of 14:30:00 therefore count as the same, which matches
     * the minute precision of getExecTime.
     */
    public boolean sameTimeAsBefore(Time newTime) {
       Calendar nTime = newTime.toCalendar();
       Calendar oTime = oldExecTime.toCalendar();
       return ((nTime.get(Calendar.YEAR) == oTime.get(Calendar.YEAR)) &&
                   (nTime.get(Calendar.MONTH) == oTime.get(Calendar.MONTH)) &&
                     (nTime.get(Calendar.DATE) == oTime.get(Calendar.DATE)) &&
                           (nTime.get(Calendar.HOUR_OF_DAY) == oTime.get(Calendar.HOUR_OF_DAY)) &&
                               (nTime.get(Calendar.MINUTE) == oTime.get(Calendar.MINUTE)));
    }
    /**
     * Drops the references to the controls and the kept time, then detaches every child component
     * from the panel.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName()+"destory(): Called");

            if (tfExecutionDate != null) tfExecutionDate = null;
            if (tfExecutionTime != null) tfExecutionTime = null;
            if (choice != null) choice = null;
            if (oldExecTime != null) oldExecTime = null;
            removeAll();
    }
}

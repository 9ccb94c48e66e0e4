/*
 * Panel for a job's schedule, holding a CustomRepeatingIntervalPanel inside an inner GridBag
 * panel. loadScript reads the job's custom schedule, copies the repeat interval and the weekday
 * skip flags into the shared CustomRepeatingIntervalData, and then has the interval panel load
 * from that data. Selection changes are not handled.
 */
package cai.arcserve.generic;

import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.common.AnchorLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An panel for choosing job scheduling options
 */
public class SchedulePanel extends Panel implements ItemListener
{
  GenericData theGenericData;
  CustomRepeatingIntervalPanel theCustomRepeatingIntervalPanel;

  public SchedulePanel(GenericData genericData)
	{
    theGenericData = genericData;
    init();
  }

  private void init()
	{
    GridBagLayout layout;
	  GridBagConstraints constraints;
	  layout = new GridBagLayout();
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.gridheight = 1;
    // REMAINDER with weights of 1 gives the interval panel the whole row and the spare space,
    // anchored at the top-left.
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(0,8,0,0);
 		theCustomRepeatingIntervalPanel =  new CustomRepeatingIntervalPanel(theGenericData);
		setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
    Panel panel = new Panel(layout);
    constraints.insets =  new Insets(0,0,0,0);
    layout.setConstraints(theCustomRepeatingIntervalPanel, constraints);
    panel.add(theCustomRepeatingIntervalPanel);
    add(panel);
   }

  public void itemStateChanged(ItemEvent e)
	{

  }

  public void loadScript()
	{
    ASQGenericJob job = theGenericData.theJob;
    job.getSource();
    // The cast requires the job's schedule to be an ASQCustomSchedule; any other type throws
    // ClassCastException.
    ASQCustomSchedule schedule = (ASQCustomSchedule)job.getSchedule();
    CustomRepeatingIntervalData theCustomRepeatingIntervalData = theGenericData.theCustomRepeatingIntervalData;

    // check load script routine
    PINT month = new PINT();
    PINT day = new PINT ();
    PINT hour = new PINT ();
    PINT minute = new PINT ();
    // The four PINT holders act as out-parameters that getRepeat fills.
    schedule.getRepeat(month, day, hour, minute);

    if ((month.get() == 0) && (day.get() == 0) && (hour.get() == 0) && (minute.get() == 0))
        // check Repeat_HourlyMonthlyWeekly
        ;
    // Stored as decimal strings: month 0, day 1, hour 2, minute 30 become "0", "1", "2" and "30".
    theCustomRepeatingIntervalData.theMonth = "" + month.get();
    theCustomRepeatingIntervalData.theDay = "" + day.get();
    theCustomRepeatingIntervalData.theHour = "" + hour.get();
    theCustomRepeatingIntervalData.theMinute = "" + minute.get();
    // True means the schedule skips that weekday.
    theCustomRepeatingIntervalData.isExcludeSunday=  schedule.isSkip(ASQCustomSchedule.Sunday);
    theCustomRepeatingIntervalData.isExcludeMonday= schedule.isSkip(ASQCustomSchedule.Monday);
    theCustomRepeatingIntervalData.isExcludeTuesday=  schedule.isSkip(ASQCustomSchedule.Tuesday);
    theCustomRepeatingIntervalData.isExcludeWednesday=  schedule.isSkip(ASQCustomSchedule.Wednesday);
    theCustomRepeatingIntervalData.isExcludeThursday=  schedule.isSkip(ASQCustomSchedule.Thursday);
    theCustomRepeatingIntervalData.isExcludeFriday= schedule.isSkip(ASQCustomSchedule.Friday);
    theCustomRepeatingIntervalData.isExcludeSaturday= schedule.isSkip(ASQCustomSchedule.Saturday);
    // Runs last so the interval panel reads the values written just above.
    theCustomRepeatingIntervalPanel.loadScript();
	}
}

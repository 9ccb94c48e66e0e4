/*
 * Shows one month of a backup rotation as a 6-by-7 grid of day cells under year and month
 * spinners, and marks each cell with the backup method that applies to it. updateCalendar lays out
 * the month and walks the rotation's exception days in step with the cells. For each cell it picks
 * a blank, a past day showing its column's weekly method, or a current or upcoming day that is
 * reset or kept as an exception. Spinner changes rebuild the grid, and as an Observer the panel
 * patches single columns or cells when rotation data or exception days change. theTempDate is one
 * scratch date shared by both paths.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.NumSpinnerCalendar;
import cai.arcserve.common.Quarduple;
import cai.arcserve.common.TopPanel;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.TwoDPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlResources;

public class CalendarPanel extends Panel implements Observer {
    public static final int ROTATION = 0;
    public static final int AUTOPILOT = 1;

    public static final int colModify = 0;
    public static final int colDayOfWeek = 1;
    public static final int colExecTime = 2;
    public static final int colMethod = 3;
    public static final int colMediaName = 4;
    public static final int colMode = 5;

    BackupData theBackupData;
    Image theImage = null;
    Graphics theGC = null;

    NumSpinner theYearNS, theMonthNS;
    MlResources res = new MlResources();
    /**
     * Cells in row-major order at index 7*row+col, the column matching the weekday header above
     * it; six rows of seven cover any month layout, including one that spills over six partial
     * weeks.
     */
    DayCanvas[] theDayCanvas = new DayCanvas[42];

    RotationData theRotationData;

    /**
     * Year and 1-based month last drawn by updateCalendar; update() uses them to ignore exception
     * changes outside the displayed month and to redraw after rotation changes.
     */
    int theCurrentYear;
    int theCurrentMonth;

    /**
     * Shared scratch date, rebuilt field by field wherever it is used, so nothing may rely on its
     * contents between calls.
     */
    CADate theTempDate = new CADate(97, 10, 10, 0, 0, 0);

    public CalendarPanel(BackupData CurrentBackupData) {
        init(CurrentBackupData);
    }

    private void init(BackupData CurrentBackupData) {
        CADate theCurrentDate = new CADate();
        long now = System.currentTimeMillis();

        CurrentBackupData.getTopPanel();
        // Shifts the local clock by the server time delta so the spinners open on the server's
        // current year and month.
        now -= TopPanel.getServerTimeDelta();
        theCurrentDate = new CADate(now);
        theBackupData = CurrentBackupData;

        theRotationData = CurrentBackupData.theRotationData;

        setLayout(new BorderLayout(0, 10));

        Panel ControlPanel = new Panel();
        ControlPanel.setLayout(new BorderLayout(0, 10));
        Panel ControlPanel2 = new Panel();
        ControlPanel2.setLayout(new TrainLayout(5));
        ControlPanel2.add(new Label(StringSet.getString("Year_")));

        // getYear() counts from 1900 and getMonth() from 0, hence the +1900 here and the +1 on the
        // month spinner; the spinners thus hold a full year and a 1-based month, which is what
        // updateCalendar takes.
        theYearNS = new NumSpinnerCalendar(theCurrentDate.getYear() + 1900, 5);
        theYearNS.setMax(2036);
        theYearNS.setMin(1970);

        ControlPanel2.add(theYearNS);

        ControlPanel2.add(new Label(StringSet.getString("Month_")));

        theMonthNS = new NumSpinnerCalendar(theCurrentDate.getMonth() + 1, 3);
        theMonthNS.setMin(1);
        theMonthNS.setMax(12);

        ControlPanel2.add(theMonthNS);
        ControlPanel.add("Center", ControlPanel2);

        Panel CalendarPanel = new Panel();
        CalendarPanel.setLayout(new BorderLayout(0, 0));
        Panel CalendarDayOfWeek = new Panel();
        CalendarDayOfWeek.setLayout(new GridLayout(1, 7));
        Panel CalendarCanvasPanel = new Panel();
        CalendarCanvasPanel.setLayout(new GridLayout(6, 7));

        TwoDPanel Day = null;

        for (int i = 0; i < 7; ++i) {
            Day = new TwoDPanel(1);
            Day.setLayout(new BorderLayout());
            Day.add("Center", new Label(theRotationData.getDayName(i), 1));
            CalendarDayOfWeek.add(Day);
        }

        int j;

        // Cells are created and added row by row, matching the 7*row+col index used everywhere
        // else.
        for (int i = 0; i < 6; ++i) for (j = 0; j < 7; ++j) {
            theDayCanvas[7 * i + j] = new DayCanvas(CurrentBackupData, j);
            CalendarCanvasPanel.add(theDayCanvas[7 * i + j]);
        }

        add("North", ControlPanel);
        CalendarPanel.add("North", CalendarDayOfWeek);
        CalendarPanel.add("Center", CalendarCanvasPanel);
        add("Center", CalendarPanel);

        ActionEventHandler ActionEH = new ActionEventHandler();

        theYearNS.addActionListener(ActionEH);
        theMonthNS.addActionListener(ActionEH);

        // Must come last, because updateCalendar writes into every entry of theDayCanvas, which is
        // only filled above.
        loadScript();
    }

    public Insets getInsets() {
        return new Insets(10, 5, 10, 5);
    }


    /**
     * Redraws the grid for aYear and aMonth (1 to 12). Cell k shows day k - DayOfWeek + 1, where
     * DayOfWeek is the weekday of the 1st; e.g. a month starting on a Wednesday (3) puts the 1st
     * in cell 3 and leaves cells 0 to 2 blank. Cells past the month's last day are blank too.
     */
    private void updateCalendar(int aYear, int aMonth) {
        CADate tempDate1 = new CADate(aYear, aMonth - 1, 1, 0, 0, 0);
        int DayOfWeek = tempDate1.getDay();
        int day, ind;

        theCurrentYear = aYear;
        theCurrentMonth = aMonth;

        int theYearOfNextMonth, theMonthOfNextMonth;

        // December rolls over to January of the next year so the first of the next month is a
        // valid date.
        if (aMonth == 12) {
            theYearOfNextMonth = aYear + 1;
            theMonthOfNextMonth = 1;
        } else {
            theYearOfNextMonth = aYear;
            theMonthOfNextMonth = aMonth + 1;
        }
        CADate theFirstDayOfNextMonth = new CADate(theYearOfNextMonth, theMonthOfNextMonth - 1, 1, 0, 0, 0);
        // The month's last day is one day back from the first of the next month, moved to 23:59:59
        // so that midnight of that day does not compare as after it.
        CADate theLastDayOfThisMonth = new CADate(theFirstDayOfNextMonth.getTime() - 24 * 60 * 60 * 1000);
        theLastDayOfThisMonth.setHours(23);
        theLastDayOfThisMonth.setMinutes(59);
        theLastDayOfThisMonth.setSeconds(59);

        Debug.out(888, "CalendarPanel::updateCalendar() -> theFirstDayOfNextMonth = " + theFirstDayOfNextMonth + ", theLastDayOfThisMonth = " + theLastDayOfThisMonth);

        // Today in server time, cut to midnight, so it compares exactly with cell dates that are
        // also at midnight.
        CADate theToday = new CADate(System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff);

        theToday.setHours(0);
        theToday.setMinutes(0);
        theToday.setSeconds(0);
        theToday.setMilliSeconds(0);

        // impact of exception day on calendar panel
        int index = 0;

        // index into the rotation's exception list is kept across all 42 cells and only moves
        // forward, so every match is found only when the exceptions are in ascending date order.
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 7; ++j) {
                day = 7 * i + j;
                // ind is this cell's day of the month: zero or negative before the 1st, and
                // possibly past the month's end in the last rows.
                ind = day - DayOfWeek + 1;
                // Day 1 is set first so year and month are changed while the day is valid in every
                // month; the real day ind is set last and may lie outside the month.
                theTempDate.setDate(1);
                theTempDate.setYear(aYear);
                theTempDate.setMonth(aMonth - 1);
                theTempDate.setDate(ind);
                theTempDate.setHours(0);
                theTempDate.setMinutes(0);
                theTempDate.setSeconds(0);
                theTempDate.setMilliSeconds(0);

                boolean found = false;
                // Exceptions earlier than this cell are skipped for good; the first one on or
                // after the cell decides: an equal date marks the cell with that exception's job
                // type, a later date leaves it unmarked and stays for the following cells.
                while (index < theRotationData.totalExceptions()) {
                    ASQExceptionDay theDay = theRotationData.getException(index);
                    Date ExceptionDate = theDay.getExceptionTime();
                    Debug.out(888, "CalendarPanel::updateCalendar() -> ExceptionDate = " + ExceptionDate + " CurrentDate = " + theTempDate);
                    if (theTempDate.after(ExceptionDate)) {
                        ++index;
                        continue;
                    } else if (theTempDate.equals(ExceptionDate)) {
                        theDayCanvas[day].setBackupMethod(theDay.getJobTypeString());
                        theDayCanvas[day].setExceptionStatus(true, false);
                        found = true;
                    } else {
                        theDayCanvas[day].setExceptionStatus(false, false);
                        found = true;
                    }
                    break;
                }
                // No exception remains at or after this cell, so it is shown unmarked.
                if (!found) theDayCanvas[day].setExceptionStatus(false, false);

                // ind outside 1..31 cannot be a day of this month; day 0 and an empty method blank
                // the cell.
                if ((ind < 1) || (ind > 31)) {
                    theDayCanvas[day].setDate(aYear, aMonth, 0);
                    theDayCanvas[day].setBackupMethod("", true);
                } else {
                    // ind up to 31 can still overrun a shorter month, e.g. 31 in April, which the
                    // comparison with the month's last day catches.
                    if (theTempDate.after(theLastDayOfThisMonth)) {
                        theDayCanvas[day].setDate(aYear, aMonth, 0);
                        theDayCanvas[day].setBackupMethod("", true);
                    } else if (theTempDate.before(theToday)) {
                        theDayCanvas[day].setDate(aYear, aMonth, -ind);
                        if (!theDayCanvas[day].isExceptionDay()) {
                            theDayCanvas[day].setBackupMethod(theRotationData.getBackupMethod(j), true);
                        } else {
                            theDayCanvas[day].setExceptionStatus(true, true);
                        }

                    } else if (theTempDate.equals(theToday)) {
                        // Today and later days are handled alike: a positive day number, and
                        // either a reset cell or the exception marking kept with its second flag
                        // set.
                        theDayCanvas[day].setDate(aYear, aMonth, ind);
                        if (!theDayCanvas[day].isExceptionDay()) {
                            theDayCanvas[day].reset();
                        } else theDayCanvas[day].setExceptionStatus(true, true);
                    } else {
                        theDayCanvas[day].setDate(aYear, aMonth, ind);
                        if (!theDayCanvas[day].isExceptionDay()) {
                            theDayCanvas[day].reset();
                        } else theDayCanvas[day].setExceptionStatus(true, true);
                    }
                }
            }
        }
    }

    /**
     * Paints straight away, skipping the background clear that AWT's default Component.update does
     * first.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Sets aJobType on every row of column aCol, blank cells of that column included.
     */
    public void setBackupMethod(int aCol, String aJobType) {
        for (int i = 0; i < 6; ++i) {
            theDayCanvas[7 * i + aCol].setBackupMethod(aJobType, true);
        }
    }

    /**
     * Observer callback from the rotation data. An Integer names what changed: -1 or
     * Integer.MAX_VALUE refreshes all columns, 1 rebuilds the whole month, and any other value is
     * a column whose job type changed. A Pair or a Quarduple carries a command plus the exception
     * day it concerns.
     */
    public void update(Observable o, Object arg) {
        if (arg instanceof Integer) {
            int theRow = ((Integer)arg).intValue();

            Debug.out(888, "CalendarPanel::update() -> update row " + theRow);

            switch (theRow) {
                case -1:
                case Integer.MAX_VALUE: {
                    // Every cell drops its exception marking and shows its column's job type,
                    // except today's cell, which shows Full unless the column's method is Off.
                    for (int j = 0; j < 7; ++j) {
                        String JobType = theRotationData.theJobUnit[j].getJobTypeString();
                        CADate theToday = new CADate(System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff);

                        theToday.setHours(0);
                        theToday.setMinutes(0);
                        theToday.setSeconds(0);
                        theToday.setMilliSeconds(0);

                        for (int i = 0; i < 6; ++i) {
                            theDayCanvas[7 * i + j].setExceptionStatus(false);
                            int theDayOfMonth = theDayCanvas[7 * i + j].theDayOfMonth;
                            int theYear = theDayCanvas[7 * i + j].theYear;
                            int theMonth = theDayCanvas[7 * i + j].theMonth - 1;

                            CADate theDate = new CADate(theYear, theMonth, theDayOfMonth);
                            theDate.setHours(0);
                            theDate.setMinutes(0);
                            theDate.setSeconds(0);
                            theDate.setMilliSeconds(0);

                            // Blank (0) and past (negative) cells never match here, since only
                            // positive day numbers are compared with today.
                            if ((theDayOfMonth > 0) && theDate.equals(theToday)) {
                                String JobType2 = theRotationData.getBackupMethod(j);
                                if (!"Off".equalsIgnoreCase(JobType2)) theDayCanvas[7 * i + j].setBackupMethod("Full", true);
                                else theDayCanvas[7 * i + j].setBackupMethod("Off", true);
                            } else theDayCanvas[7 * i + j].setBackupMethod(JobType, true);
                        }
                    }
                    break;
                }
                // Rebuilds from the stored year and month, which re-reads the exception days as
                // well.
                case 1: {
                    updateCalendar(theCurrentYear, theCurrentMonth);
                    break;
                }
                // Any other value is used as a column index into theJobUnit and into the grid.
                default:
                    setBackupMethod(theRow, theRotationData.theJobUnit[theRow].getJobTypeString());
            }
        } else if (arg instanceof Pair) {
            Pair theRowInfo = (Pair)arg;
            Integer theCommand = (Integer)theRowInfo.first;

            // Adds and deletes made from the calendar itself need no redraw here.
            if ((theCommand == RotationData.theCommandAddFromCalendar) || (theCommand == RotationData.theCommandDelFromCalendar)) {
                return;
            } else if (theCommand == RotationData.theCommandDelFromException) {
                CADate theDate = new CADate((Date)theRowInfo.second);

                Debug.out(888, "CalendarPanel::update() -> Got DelFromException -> Date = " + theDate);
                // An exception outside the displayed month has no cell to change.
                if ((theCurrentYear != theDate.getYear() + 1900) || ((theCurrentMonth - 1) != theDate.getMonth())) {
                    Debug.out(888, "CalendarPanel::update() -> Got DelFromException -> theCurrentYear = " + theCurrentYear + " theCurrentMonth = " + theCurrentMonth + " Date = " + theDate);
                    return;
                } else {
                    theTempDate.setYear(theCurrentYear);
                    theTempDate.setMonth(theCurrentMonth - 1);
                    theTempDate.setDate(1);

                    int theDayOfWeek = theTempDate.getDay();

                    // The 1st sits in cell theDayOfWeek, so day d is in cell theDayOfWeek + d - 1;
                    // e.g. a month starting Wednesday (3) puts day 10 in cell 12: row (3+10+6)/7-1
                    // = 1, column 12 % 7 = 5. The same mapping is used below.
                    int theRow = (theDayOfWeek + theDate.getDate() + 6) / 7 - 1;
                    int theCol = (theDayOfWeek + theDate.getDate() - 1) % 7;

                    Debug.out(888, "CalendarPanel::update() -> Got DelFromException -> theRow = " + theRow + " theCol = " + theCol);
                    theDayCanvas[7 * theRow + theCol].setExceptionStatus(false);
                    // With its exception removed, the cell returns to its column's rotation
                    // method.
                    theDayCanvas[7 * theRow + theCol].setBackupMethod(theRotationData.getBackupMethod(theCol), true);
                }
            } else if (theCommand == RotationData.theCommandAddFromDialog) {
                ASQExceptionDay theObject = (ASQExceptionDay)theRowInfo.second;
                Date theDate2 = theObject.getExceptionTime();
                CADate theDate = new CADate(theDate2);

                Debug.out(888, "CalendarPanel::update() -> Got AddFromDialog -> Date = " + theDate);
                if ((theCurrentYear != theDate.getYear() + 1900) || ((theCurrentMonth - 1) != theDate.getMonth())) {
                    return;
                } else {
                    theTempDate.setYear(theCurrentYear);
                    theTempDate.setMonth(theCurrentMonth - 1);
                    theTempDate.setDate(1);

                    int theDayOfWeek = theTempDate.getDay();

                    int theRow = (theDayOfWeek + theDate.getDate() + 6) / 7 - 1;
                    int theCol = (theDayOfWeek + theDate.getDate() - 1) % 7;

                    // A new exception in the displayed month shows its own job type, marked with
                    // both flags set as updateCalendar leaves exception days.
                    theDayCanvas[7 * theRow + theCol].setBackupMethod(theObject.getJobTypeString());
                    theDayCanvas[7 * theRow + theCol].setExceptionStatus(true, true);
                }
            }
        } else if (arg instanceof Quarduple) {
            Quarduple theRowInfo = (Quarduple)arg;
            Integer theCommand = (Integer)theRowInfo.first;

            // The old date comes in third and the edited exception fourth; the new date's cell is
            // marked first, then the old date's cell is cleared.
            if (theCommand == RotationData.theCommandModFromDialog) {
                int theRow1 = ((Integer)theRowInfo.second).intValue();
                CADate theDate1 = new CADate((Date)theRowInfo.third);
                ASQExceptionDay theDay1 = (ASQExceptionDay)theRowInfo.fourth;

                Debug.out(888, "CalendarPanel::update() -> Got ModFromDialog -> Row = " + theRow1 + " Date = " + theRowInfo.third + " Exception = " + theDay1);

                Date theDate2 = theDay1.getExceptionTime();
                CADate theDate = new CADate(theDate2);

                if ((theCurrentYear == theDate.getYear() + 1900) && ((theCurrentMonth - 1) == theDate.getMonth())) {
                    theTempDate.setYear(theCurrentYear);
                    theTempDate.setMonth(theCurrentMonth - 1);
                    theTempDate.setDate(1);
                    int theDayOfWeek = theTempDate.getDay();

                    int theRow = (theDayOfWeek + theDate.getDate() + 6) / 7 - 1;
                    int theCol = (theDayOfWeek + theDate.getDate() - 1) % 7;

                    theDayCanvas[7 * theRow + theCol].setBackupMethod(theDay1.getJobTypeString());
                    theDayCanvas[7 * theRow + theCol].setExceptionStatus(true, true);
                }

                // Same date means the cell was just marked above, and clearing it as the old date
                // would undo that.
                if (theDate1.equals(theDate)) {
                    return;
                }

                if ((theCurrentYear == theDate1.getYear() + 1900) && ((theCurrentMonth - 1) == theDate1.getMonth())) {
                    theTempDate.setYear(theCurrentYear);
                    theTempDate.setMonth(theCurrentMonth - 1);
                    theTempDate.setDate(1);
                    int theDayOfWeek = theTempDate.getDay();

                    int theRow = (theDayOfWeek + theDate1.getDate() + 6) / 7 - 1;
                    int theCol = (theDayOfWeek + theDate1.getDate() - 1) % 7;

                    // The old date's cell goes back to an unmarked day with its column's rotation
                    // method.
                    theDayCanvas[7 * theRow + theCol].setExceptionStatus(false, false);
                    theDayCanvas[7 * theRow + theCol].setBackupMethod(theRotationData.getBackupMethod(theCol), true);
                }
            }
        }
    }

    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Debug.out(888, "CalendarPanel::actionPerformed() " + e);

            // A change on either spinner redraws from the current values of both.
            if ((e.getSource() == theYearNS) || (e.getSource() == theMonthNS)) {
                updateCalendar(theYearNS.getNum(), theMonthNS.getNum());
            }
        }
    }

    /**
     * Redraws from the spinner values; init calls it once the cells exist.
     */
    public final void loadScript() {
        //load script to panel
        updateCalendar(theYearNS.getNum(), theMonthNS.getNum());
    }

    /**
     * Releases references and listeners; updateCalendar and update read the nulled cells and data,
     * so the panel cannot be redrawn afterwards.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        theBackupData = null;
        theImage = null;
        theGC = null;
        if (theYearNS != null) {
            // Removes the ActionListeners so the handler no longer ties the spinners to this
            // panel.
            CheyUtil.removeXXXListeners(theYearNS, ActionListener.class);
            theYearNS = null;
        }
        if (theMonthNS != null) {
            CheyUtil.removeXXXListeners(theMonthNS, ActionListener.class);
            theMonthNS = null;
        }
        res = null;
        if (theDayCanvas != null) {
            for (int i = 0; i < theDayCanvas.length; ++i) {
                theDayCanvas[i].destroy();
                theDayCanvas[i] = null;
            }
            theDayCanvas = null;
        }

        theRotationData = null;
        removeAll();
    }
}

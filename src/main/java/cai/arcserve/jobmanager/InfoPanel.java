/*
 * Shows a two-column Object and Information grid and redraws it from an InfoData vector of strings
 * on each refresh. refresh first grows or shrinks the grid to the number of strings, using theSize
 * as the current row count. It then splits each string at its first '|' into a label and a value,
 * formatting the value with CheyUtil.formatLongString. A line containing '$' is cut at it unless
 * it starts, in lowercase, with one fixed prefix. For file name and name lines, a value that is a
 * single leading slash or backslash followed by a name with no further separator loses that slash.
 * clearGrid empties the rows and resets theSize so the next refresh rebuilds every row.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.StringTokenizer;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class InfoPanel extends Panel implements UpdatePanel {
    ManagerData     theManagerData;
    MlGrid          theGrid;
    // Need to keep track of the refresh to know how many rows are there now
    int             theSize = 0;
    /**
     * Static, so they are shared by every InfoPanel and replaced each time one is built. refresh
     * compares the start of each line against them.
     */
    static String   theFileName;
    static String   theName;
    /**
     * One resource set is reused for every setValues call. The first two calls share it without
     * clearing, so the grid-wide keys are sent together with the first group's keys; later groups
     * clear it first.
     */
    MlResources     res = new MlResources();

    /**************************************************************************
     * Constructor: store panel information, then return.<br>
     * @param data   The manager data for this panel.
     *************************************************************************/
    public InfoPanel(ManagerData data) {
        init(data);
    }

    /**************************************************************************
     * Return the insets around the grid.
     *************************************************************************/
    public Insets getInsets() {
        // A new Insets on each call keeps a 10-pixel border between the panel edge and the grid.
        return new Insets(10, 10, 10, 10);
    }

    /**************************************************************************
     * Make all the necessary initiailization.<br>
     *************************************************************************/
    private void init(ManagerData pData) {
        Debug.out(999, "InfoPanel::init() called");

        theManagerData = pData;     // Point to the data for this dialog.

        setLayout(new BorderLayout());

        theGrid = new MlGrid();

        res.clear();
        res.add("row", -1);
        res.add("cellFont", ManagerData.theDialogFont);
        res.add("highlightThickness", 0);
        res.add("cellDefaults", true);
        theGrid.setValues(res);

        res.add("allowColumnResize", true);
        res.add("selectionPolicy","SELECT_NONE");
        res.add("headingRows", 1);
        res.add("columns", 2);
        res.add("simpleWidths", "24c 120c");
        res.add("simpleHeadings", StringSet.getString("Object|Information"));

        theGrid.setValues(res);
        res.clear();
        res.add("cellDefaults",true);
        res.add("rowType","ALL_TYPES");
        res.add("columnRangeStart",0);
        res.add("columnRangeEnd",1);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        theGrid.setValues(res);
        res.clear();
        res.add("columnDefaults",true);
        res.add("rowType","CONTENT");
        res.add("columnRangeStart",0);
        res.add("columnRangeEnd",1);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        theGrid.setValues(res);
        add("Center", theGrid);
        theFileName = StringSet.getString("File.Name|");
        theName = StringSet.getString("Name|");
        Debug.out(999, "InfoPanel::init() finished");
    }

    /**************************************************************************
     * Return the Panel name to be shown in the tab area.
     * @return The string: Object Information
     *************************************************************************/
    final public static String name() {
        // Static, so the tab label can be read without building a panel.
        return StringSet.getString("Object.Information");
    }

    /**************************************************************************
     * Fill the grid with the given object information rows.<br>
     *************************************************************************/
    final public void refresh(Object obj) {
        // The argument must be an InfoData whose elements are all Strings; anything else fails the
        // casts.
        InfoData data = (InfoData) obj;
        int      size = data.size();
        String   theString;

        // The layoutFrozen property stays true for the whole update and is set back to false only
        // after every row is written and theSize is recorded.
        theGrid.setValue("layoutFrozen",true);

        // The row count is adjusted by the difference. If theSize is 5 and size is 3,
        // deleteRows(1, 3, 2) is called; if theSize is 2 and size is 6, addRows(1, -1, 4) is
        // called; equal sizes touch no rows.
        if (theSize > size)
            theGrid.deleteRows(1, size, theSize - size);
        else if (theSize < size)
            theGrid.addRows(1, -1, size - theSize);

        int indexOf;
        String temp = "";
        String col0 = "";
        for (int i = 0; i < size; i++) {
            theString = (String) data.elementAt(i);
            temp = "";
            col0 = "";
            // For example, Name|abc$def becomes Name|abc. Lines whose lowercase form starts with
            // the fixed prefix keep their '$'.
            if (theString.indexOf("$") != -1 && theString.toLowerCase().indexOf("harvest")!=0)
                theString = new StringTokenizer(theString,"$").nextToken(); // only get 1st part
                // only if it is a file name or name line.
            if (theString.startsWith(theFileName)||theString.startsWith(theName))
            {
                // Only file name and name lines are split here, and a non-empty col0 later routes
                // them to per-cell writes.
                indexOf = theString.indexOf('|');
                col0 = theString.substring(0,indexOf);
                temp = theString.substring(indexOf+1);
            }
            // A trimmed value of \report.txt becomes report.txt, because nothing after the first
            // character is a separator. /dir/a.txt is kept whole, and a lone / is kept because the
            // trimmed length must exceed 1. Only a stripped value is trimmed; others keep their
            // spaces.
            if ((theString.startsWith(theFileName)||theString.startsWith(theName))
                    && temp != null && temp.trim().length() > 1
                    && (temp.trim().startsWith("/") ||
                        temp.trim().startsWith("\\"))
                    && temp.trim().substring(1,
                                             temp.trim().length()).
                    indexOf("/") < 0
                    && temp.trim().substring(1,
                                             temp.trim().length()).
                    indexOf("\\") < 0)
            {
                temp = temp.trim().substring(1, temp.trim().length());
            }
            // An empty col0 means the line was not split above. A '|' after position 0 is still
            // split into label and value, while a line with no '|' or one starting with '|' is
            // formatted whole.
            if (col0.equals(""))
            {
                if (theString.indexOf("|") > 0)
                {
                    indexOf = theString.indexOf("|");
                    col0 = theString.substring(0,indexOf);
                    temp = theString.substring(indexOf+1);
                    theGrid.setStrings(i,col0+"|"+CheyUtil.formatLongString(ManagerData.theDialogFont, temp));
                }
                else
                {
                    theGrid.setStrings(i, CheyUtil.formatLongString(ManagerData.theDialogFont, theString));
                }
            }
            else
            {
                // File name and name lines write each cell separately: column 0 gets the raw label
                // and column 1 the formatted value.
                res.clear();
                res.add("row", i);
                res.add("column", 0);
                res.add("cellString", col0);
                theGrid.setValues(res);
                res.clear();
                res.add("row", i);
                res.add("column", 1);
                res.add("cellString", CheyUtil.formatLongString(ManagerData.theDialogFont, temp));
                theGrid.setValues(res);
            }
        }
        // Recorded so the next refresh computes the row difference from what the grid now holds.
        theSize = size;

        theGrid.setValue("layoutFrozen",false);
    }

    /**************************************************************************
     * Clear this Grid to display nothing. Actually, we are just removing all
     * the rows in the grid. Not the grid itself.
     *************************************************************************/
    public void clearGrid() {
        theGrid.deleteAllRows();
        // Must return to 0 along with the rows, or the next refresh would try to delete rows that
        // no longer exist.
        theSize = 0;
    }

    /**************************************************************************
     * Focus on the grid object.
     *************************************************************************/
    final public void setFocus() {
    }

    /**************************************************************************
     * Destroy this panel for event cleanup.<br>
     *************************************************************************/
    public void destroy() {
        // After this, refresh and clearGrid must not be called, since theGrid is null.
        theManagerData = null;
        theGrid = null;
        res = null;
    }
}

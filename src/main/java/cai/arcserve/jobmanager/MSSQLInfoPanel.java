/*
 * Shows a two-column property sheet for a SQL Server instance, built from an InfoData list of
 * UADBprop entries. The constructor sets up an MlGrid once. Each refresh empties the grid, then
 * walks the list in order: group entries become full-width bold centred headings, key/value
 * entries fill the two columns, and other types are skipped. One MlResources bag is shared by init
 * and refresh and is refilled before each setValues call. main shows the panel in a frame with
 * built-in sample data.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.usb.UADBprop;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class MSSQLInfoPanel extends Panel implements UpdatePanel {
    /**
     * Stored by init; nothing else here reads it, so main can pass null.
     */
    ManagerData theManagerData;

    MlGrid theGrid;

    /**
     * Reusable attribute bag; each setValues applies whatever it currently holds, so clear() must
     * come first whenever earlier entries should not carry over.
     */
    MlResources res = new MlResources();

    // sample data used by main()
    private static InfoData testInfoData2;
    /**
     * Sample list fed to the grid by main: group headings (bType 3) with key/value pairs (bType 1
     * then 2) between them.
     */
    private static InfoData testInfoData;
    static {
        testInfoData2 = new InfoData();

        new UADBprop();
        UADBprop uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "NameXXXTest";
        testInfoData2.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "Microsoft SQL Server - SQLEXPRESS";
        testInfoData2.add(uADBprop);

        testInfoData = new InfoData();
        uADBprop = new UADBprop();
        uADBprop.bType = 3;
        uADBprop.szData = "Instance Properties";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "NameXXXTest";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "Microsoft SQL Server - SQLEXPRESS";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "SQL Server Version";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "2005";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Authentication User Type";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "win";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Database Count, Total";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "5";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Database Count, Normal / Online";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "5";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 3;
        uADBprop.szData = "Agent\tProperties Test Another";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Database Count, Mirror Databases";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "0";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Database Count, Suspect";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "0";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 3;
        uADBprop.szData = "Agent\tProperties Test";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 3;
        uADBprop.szData = "Agent\tProperties";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Agent Name";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "BrightStor ARCserve Backup Agent for Microsoft SQL Server";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Agent Version";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "11.5";
        testInfoData.add(uADBprop);

        uADBprop = new UADBprop();
        uADBprop.bType = 1;
        uADBprop.szData = "Agent Build";
        testInfoData.add(uADBprop);
        uADBprop = new UADBprop();
        uADBprop.bType = 2;
        uADBprop.szData = "3884";
        testInfoData.add(uADBprop);

    }

    public MSSQLInfoPanel(ManagerData manager) {
        init(manager);
    }

    public Insets getInsets() {
        // Gives a 10-pixel margin on every side, using a new Insets object on each call.
        return new Insets(10, 10, 10, 10);
    }

    private void init(ManagerData manager) {
        Debug.out(999, "MSSQLInfoPanel::init() called");
        theManagerData = manager;
        setLayout(new BorderLayout());
        theGrid = new MlGrid();

        // setup grid values
        res.clear();
        res.add("row", -1);
        res.add("cellFont", ManagerData.theDialogFont);
        res.add("highlightThickness", 0);
        res.add("cellDefaults", true);
        theGrid.setValues(res);

        // res is not cleared here, so this second setValues applies the row, font and cellDefaults
        // entries again together with the column count and widths.
        res.add("allowColumnResize", true);
        res.add("selectionPolicy", "SELECT_NONE");
        res.add("headingRows", 0);
        res.add("columns", 2);
        res.add("simpleWidths", "40c 90c");
        theGrid.setValues(res);

        // cell set
        res.clear();
        // Sets left alignment as the cell default for columns 0 and 1 on all row types.
        res.add("cellDefaults", true);
        res.add("rowType", "ALL_TYPES");
        res.add("columnRangeStart", 0);
        res.add("columnRangeEnd", 1);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        theGrid.setValues(res);

        // column set
        res.clear();
        // Repeats the left alignment as the column default for content rows.
        res.add("columnDefaults", true);
        res.add("rowType", "CONTENT");
        res.add("columnRangeStart", 0);
        res.add("columnRangeEnd", 1);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        theGrid.setValues(res);

        add("Center", theGrid);
        Debug.out(999, "MSSQLInfoPanel::init() finished");
    }

    // Identification of this panel

    public final static String name() {
        // Static so callers can label the panel without an instance.
        return StringSet.getString("Object.Information");

    }

    // show properties of selected MSSQL

    public final void refresh(Object data) {
        int nRow = 0;

        int nLastDataType = -1;
        int nExtraRows = 0;

        // A null argument fails at size() and a non-InfoData argument fails this cast; neither is
        // caught.
        InfoData infoData = (InfoData) data;

        int nItems = infoData.size();

        // Rows are rebuilt from scratch on each call, so nRow can start at 0.
        clearGrid();

        theGrid.setValue("layoutFrozen", true);

        theGrid.setFont(new Font("Dialog", 0, 12));

        for (int i = 0; i < nItems; i++) {
            UADBprop u_objProps = (UADBprop) infoData.get(i);

            // Entries of any other type are skipped and leave nLastDataType unchanged.
            if (u_objProps.bType != UADBprop.DP_KEY && u_objProps.bType != UADBprop.DP_VALUE
                    && u_objProps.bType != UADBprop.DP_GROUP)

                continue;

            String sInfo = u_objProps.szData;
            // A null szData skips the entry entirely, including the row bookkeeping below.
            if (sInfo != null) {
                if (u_objProps.bType == UADBprop.DP_GROUP) { // Group Heading
                    // A heading after data moves past the last data row; after another heading or
                    // at the start, nRow already points at a free row.
                    if (nLastDataType != -1 && nLastDataType != UADBprop.DP_GROUP) {
                        nRow++;
                    }

                    res.clear();
                    res.add("cellAlignment", "ALIGNMENT_CENTER");
                    res.add("cellFont", new Font("Dialog", 1, 12));
                    res.add("row", nRow);
                    res.add("column", 0);
                    res.add("cellColumnSpan", 2);
                    res.add("cellString", sInfo);

                    theGrid.setValues(res);

                    // The same heading cell is written at nRow twice, with a row appended after
                    // each write.
                    theGrid.addRows(1);

                    res.clear();
                    res.add("cellAlignment", "ALIGNMENT_CENTER");
                    res.add("cellFont", new Font("Dialog", 1, 12));
                    res.add("row", nRow);
                    res.add("column", 0);
                    res.add("cellColumnSpan", 2);
                    res.add("cellString", sInfo);

                    theGrid.setValues(res);

                    theGrid.addRows(1);

                    nLastDataType = u_objProps.bType;
                    // Counts headings; the final deleteRows call uses this count to size its
                    // range.
                    nExtraRows++;
                    nRow++;
                } else { // Data
                    res.clear();
                    // Reapplies the left-aligned cell defaults before each data cell, because a
                    // heading may have just set centre alignment and a bold font through the
                    // shared bag.
                    res.add("cellDefaults", true);
                    res.add("rowType", "ALL_TYPES");

                    // setup grid values
                    res.add("columnRangeStart", 0);
                    res.add("columnRangeEnd", 1);
                    res.add("cellAlignment", "ALIGNMENT_LEFT");

                    theGrid.setValues(res);

                    // a new key after a value starts the next row
                    if (nLastDataType == UADBprop.DP_VALUE && u_objProps.bType == UADBprop.DP_KEY) {
                        nRow++;
                    }

                    // reset resources
                    res.clear();
                    res.add("row", nRow);

                    // keys go to the first column, values to the second
                    int type = u_objProps.bType;
                    // Only bType 1 goes to column 0; every other type that passed the filter goes
                    // to column 1.
                    int col = (type == 1) ? 0 : 1;
                    res.add("column", col);
                    res.add("cellString", sInfo);

                    theGrid.setValues(res);

                    theGrid.addRows(1, -1, 1);

                    nLastDataType = u_objProps.bType;
                }
            } // if (sInfo != null)
        }

        theGrid.setValue("layoutFrozen", false);

        // remove the surplus rows below the shown data
        int initRow = nRow + 1;
        // For example, with a heading, key, value, key, value: the heading uses row 0, the pairs
        // use rows 1 and 2, and nRow ends at 2. With nExtraRows 1, the call deletes 5 - 2 + 0 = 3
        // rows starting at row 3.
        int nSurplusRows = nExtraRows - 1;
        // Runs only when there were fewer data rows than list items. With no headings,
        // nSurplusRows is -1, so the delete count drops by one.
        if (nRow < nItems) {
            theGrid.deleteRows(1, initRow, nItems - nRow + nSurplusRows);
        }
    }

    public void clearGrid() {
        // Called at the start of each refresh.
        theGrid.deleteAllRows();
    }

    public final void setFocus() {
    }

    public void destroy() {
        // After this, refresh or clearGrid fail with a NullPointerException, so the panel must not
        // be reused.
        theManagerData = null;
        theGrid = null;
        res = null;
    }

    public static void main(String[] args) {
        // ManagerData is only stored, so a null manager is enough for this demo.
        MSSQLInfoPanel panel = new MSSQLInfoPanel(null);
        // The grid is filled before the panel is added to a frame.
        panel.refresh(testInfoData);

        panel.validate();

        Frame f = new Frame();
        f.add(panel);
        f.pack();
        // Replaces the packed size with a fixed 800 by 600 window.
        f.setSize(800, 600);

        f.setVisible(true);

        f.setForeground(Color.GREEN);

        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                // Closing the window ends the whole JVM.
                System.exit(0);
            } // windowClosing
        });

    } // main

}

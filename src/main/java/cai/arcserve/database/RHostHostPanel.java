/*
 * Shows remote hosts in a two-column grid of name and address, with one row per RHostData taken
 * from its first two properties. updateComponents keeps the given vector and redraws the grid. A
 * click on a heading cell sorts by that column, using the ascending or descending comparator
 * classes chosen by one shared flag, and then redraws. destroy clears the grid, its listeners and
 * the host vector.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class RHostHostPanel extends Panel {
    MlResources res;
    MlGrid grid;
    Vector rhostsV;
    /**
     * One flag is shared by both columns and flips after every sort. Clicking Name and then IP
     * therefore sorts names ascending and then addresses descending.
     */
    boolean ascend;

    public RHostHostPanel() {
        this.res = new MlResources();
        this.ascend = true;
        init();
    }

    public Insets getInsets() {
        return new Insets(GlobalSetting.getTopPadding(),
                GlobalSetting.getLeftPadding(), 5, 5);
    }

    protected void init() {
        setFont(GlobalSetting.theDialogFont);

        grid = new MlGrid();
        res.clear();
        res.add("autoSelect", false);
        res.add("allowColumnResize", true);
        res.add("selectionPolicy", 0);
        res.add("highlightThickness", 0);
        grid.setValues(res);

        res.clear();
        res.add("headingRows", 1);
        res.add("columns", 2);
        res.add("simpleWidths", "15c 120c");
        res.add("simpleHeadings", DBStringSet.getString("RHostTableHeading"));
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        res.add("cellFont", GlobalSetting.theDialogFont);
        grid.setValues(res);

        grid.addMlGridListener(new RHostHostGridListener());

        setLayout(new BorderLayout());
        add("Center", grid);
    }

    public void updateComponents(Vector rhosts) {
        Debug.out(16777216, "RHostHost updateComponents() -- " +
                rhosts);
        // The vector is kept by reference, and later sorts and destroy work on this same object.
        rhostsV = rhosts;
        grid.deleteAllRows();
        if (rhosts != null && rhosts.size() > 0) {
            display(rhostsV.elements(), rhostsV.size());
        }
    }

    private void sort(int column) {
        // With fewer than two hosts there is nothing to order, so the grid is left as it is and
        // the direction flag does not change.
        if (rhostsV == null || rhostsV.size() == 0 || rhostsV.size() == 1) {
            return;
        }

        // The comparators read the raw host name and address fields, not the converted property
        // strings shown in the grid.
        VectorArray vectorArray = new VectorArray(rhostsV);
        if (column == 0) {
            if (ascend) {
                Sorting.sort(vectorArray, new RHostAscendName());
            }
            else {
                Sorting.sort(vectorArray, new RHostDescendName());
            }
            ascend = !ascend;
        }
        else if (column == 1) {
            if (ascend) {
                Sorting.sort(vectorArray, new RHostAscendIP());
            }
            else {
                Sorting.sort(vectorArray, new RHostDescendIP());
            }
            ascend = !ascend;
        }

        grid.deleteAllRows();
        display(vectorArray.elements(), rhostsV.size());
    }

    /**
     * Adds all rows in one step while layout is frozen, then fills row i with the name and address
     * joined by '|', one value for each of the two columns set in init. The size passed in must
     * match the number of elements in the enumeration.
     */
    void display(Enumeration e, int size) {
        grid.setValue("layoutFrozen", true);
        grid.addRows(size);
        grid.setValue("cellAlignment", "ALIGNMENT_LEFT");
        String temp;
        int i = 0;
        while (e.hasMoreElements()) {
            RHostData rhostData = (RHostData) e.nextElement();
            Vector rhostProp = rhostData.getProperties();
            temp = (String) rhostProp.elementAt(0) + "|" +
                    (String) rhostProp.elementAt(1);
            grid.setStrings(i++, temp);
        }
        grid.setValue("layoutFrozen", false);
    }


    class RHostHostGridListener extends MlGridAdapter {

        public RHostHostGridListener() {
            super();
        }

        // a click on the heading row sorts by that column
        public void rowSelected(MlGridEvent e) {
            if (e.rowType == 0) {
                sort(e.column);
            }
        }

        public void cellSelected(MlGridEvent e) {
            if (e.rowType == 0) {
                sort(e.column);
            }
        }
    }


    /**
     * The grid's listeners are removed along with its contents, so heading clicks can no longer
     * call sort on the cleared vector.
     */
    public void destroy() {
        if (res != null) {
            res.clear();
        }
        res = null;
        if (grid != null) {
            grid.removeAll();
            grid.removeAllMlGridListeners();
        }
        grid = null;
        if (rhostsV != null) {
            rhostsV.clear();
            rhostsV = null;
        }
        removeAll();
    }
}

/*
 * Lists media pool names in a one-column grid under a single heading. init sets the font,
 * configures the grid through MlResources and fills the panel with it; updateComponents replaces
 * every row with the pool names taken from a vector of MPoolData; destroy empties the grid and
 * drops the references.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class MPoolHostPanel extends Panel
{
	MlGrid grid;
	Controller controller;


	public MPoolHostPanel(Controller controller)
	{
	    init(controller);
	}

    public Insets getInsets()
    {
        // Top and left insets follow the global padding, reduced by 3 and 2 pixels.
        return new Insets(GlobalSetting.getTopPadding()-3, GlobalSetting.getLeftPadding()-2, 5, 5);
    }

	public void init(Controller controller)
	{
		Debug.out(33554432, "MPoolHostPanel init() -- called");
        this.setFont(GlobalSetting.theDialogFont);
		this.controller = controller;
        grid = new MlGrid();  
		MlResources resources = new MlResources(); 

        resources.add("autoSelect", false);
        resources.add("allowColumnResize", true);
        resources.add("highlightThickness", 0);
        resources.add("headingRows", 1);
        resources.add("columns", 1);
        resources.add("simpleWidths", "200c");
        resources.add("simpleHeadings", MPStringSet.getString("MediaPoolName"));
        resources.add("cellAlignment", "ALIGNMENT_LEFT");
        resources.add("cellFont", GlobalSetting.theDialogFont);
		grid.setValues(resources);

        this.setLayout(new BorderLayout());
        this.add("Center", grid);

		Debug.out(33554432, "MPoolHostPanel init() -- done");
	}


	public void updateComponents(Vector v)
	{
		Debug.out(33554432, "MPoolHost updateComponents() -- called");

	    // Layout is frozen while rows are deleted and re-added, then released at the end; a null
	    // or empty vector leaves the grid with no rows.
	    grid.setValue("layoutFrozen", true);
	    grid.deleteAllRows();

	    if (v != null && v.size() > 0) {
	    	grid.addRows(v.size());
	    	grid.setValue("cellAlignment", "ALIGNMENT_LEFT");

	    	Enumeration e = v.elements();
	    	int i = 0;
	    	while (e.hasMoreElements()) {
	    		// property 1 is the media pool name
	    		Vector cols = ((MPoolData)e.nextElement()).getProperties();
                // Row i gets property 1, the pool name, of the i-th entry; each entry must be an
                // MPoolData whose property 1 is a String, or the casts throw.
                grid.setStrings(i, CheyUtil.toDefaultEnc((String)cols.elementAt(1))  );
                i++;
            }
        }

        grid.setValue("layoutFrozen", false);
		Debug.out(33554432, "MPoolHost updateComponents() -- done");
	}


	/**
	 * After this the grid and controller are null, so a later updateComponents call would fail.
	 */
	public void destroy()
	{
	    Debug.out(1073741824, this.getClass().getName() + "destory(): Called");

		if (grid!=null)
			grid.removeAll();
		grid = null;
		
		controller = null;
		this.removeAll();
	}

}

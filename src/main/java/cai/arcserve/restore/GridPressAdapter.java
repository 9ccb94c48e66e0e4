/*
 * Toggles a row's check flag when the mouse is pressed over column 0 of the frame's grid; presses
 * that map to no cell, or land in any other column, do nothing.
 */
package cai.arcserve.restore;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import fennelix.mct.MlGridPos;

class GridPressAdapter extends MouseAdapter
{
	private final FileFilterFrame frame;

	GridPressAdapter (FileFilterFrame frame)
	{
		this.frame = frame;
	}

	public void mousePressed (MouseEvent evt)
	{
		int x = evt.getX ();
		int y = evt.getY ();

		if (evt.getSource () ==  frame.theGrid) {
			MlGridPos pos = frame.theGrid.XYToRowColumn (x, y);
			if (pos == null) return;
			// a press on the check image column toggles that row
			if (pos.column == 0) {
				frame.toggleRowSelection (pos.row);
			}
		}
	}
}

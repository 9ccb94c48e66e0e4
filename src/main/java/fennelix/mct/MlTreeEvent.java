/*
 * Defines ids for tree events (row collapse, row expand, graphics hit) and turns them into
 * readable names, passing any other id to the grid event superclass so grid ids still resolve.
 */
package fennelix.mct;

import java.awt.AWTEvent;

public class MlTreeEvent extends MlGridEvent
{
	/**
	 * first_EVENT and last_EVENT lie just below and just above the three tree ids.
	 */
	static public final int first_EVENT 	= 7099;
	static public final int COLLAPSE_ROW 	= 7100;
	static public final int EXPAND_ROW 		= 7101;
	static public final int GRAPHICS_HIT	= 7102;
	static public final int last_EVENT 		= 7103;	

	protected String eventTypeToString(int id)  {
		if (id == EXPAND_ROW)
		return "EXPAND_ROW";

		if (id == COLLAPSE_ROW) {
			return "COLLAPSE_ROW";
		}
		if (id == GRAPHICS_HIT) {
			return "GRAPHICS_HIT";
		}
		return super.eventTypeToString( id);
	}

    public MlTreeEvent( Object source, int id, int row, int column,
						  int rowType, int colType, AWTEvent initialEvent,
						  Object userData ) {
        super( source, id, row, column, rowType, colType, initialEvent, userData ) ;
	}
}

/*
 * Draws JTree cells whose nodes are IconNode objects, giving each node its own icon or one looked
 * up by name in a table stored on the tree, and otherwise keeping the default icon.
 */
package cai.arcserve.mmoadmin;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IconNodeRenderer extends DefaultTreeCellRenderer {

	public IconNodeRenderer( ) {

	}

	public Component getTreeCellRendererComponent(
 			JTree tree, 
			Object value,
 			boolean sel, 
 			boolean expanded, 
 			boolean leaf, 
 			int row, 
 			boolean hasFocus) {

				// The superclass call sets text, colours and the default icon first, so the lines
				// below only replace the icon; the cast requires every node to be an IconNode.
				super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row,
	                                              hasFocus);
	    	Icon icon =  ( (IconNode) value ).getIcon( );

		if ( icon == null ) {
        		Hashtable icons = (Hashtable) tree.getClientProperty( "JTree.icons" );

			String name = ((IconNode) value).getIconName( );

			// With no table on the tree, no name, or no entry for the name, the default icon
			// stays.
			if ( icons != null && name != null ) {
				icon = (Icon) icons.get( name );
				if ( icon != null ) {
		    			setIcon( icon );
				}
			}
		} else {
			    setIcon(icon);
			}
		return this;
	}
}

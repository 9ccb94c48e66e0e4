/*
 * Tree cell renderer for trees built from IconNode values. It draws each row like the default
 * renderer, on a white background. It then swaps in the node's own icon or, failing that, the
 * entry for the node's icon name in a Hashtable stored as the tree's JTree.icons client property.
 */
package cai.arcserve.tapecopy;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IconNodeRenderer extends DefaultTreeCellRenderer
{
    public IconNodeRenderer()
    {
        super();
    }


    public Component getTreeCellRendererComponent( JTree tree,Object value,
    					          boolean sel ,
    					          boolean expanded,
            			                  boolean leaf, int row, boolean hasFocus)
{
        super.getTreeCellRendererComponent( tree, value, sel,
                                            expanded, leaf, row, hasFocus );

        setBackgroundNonSelectionColor(Color.white);

        // Every node in the tree must be an IconNode, or this cast throws ClassCastException.
        Icon icon=((IconNode) value).getIcon();

        if( icon== null )
        {
            Hashtable icons=(Hashtable)tree.getClientProperty("JTree.icons");
            String key =((IconNode) value).getIconName();
            if( ( icons != null ) && ( key != null ) )
            {
                Icon curIcon = (Icon)icons.get( key );
                // When neither lookup gives an icon, the one chosen by the superclass call stays.
                if( curIcon != null )
                { setIcon( curIcon ); }
            }
        }
        else
        { setIcon( icon ); }

        return this;
    }




}

/*
 * Tree node that carries an optional Icon and an icon name for IconNodeRenderer to draw. When no
 * name was set, getIconName uses the user object's text after its last dot. A user object that
 * prints as a.b.Folder gives Folder, and one with no dot gives null.
 */
package cai.arcserve.tapecopy;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class IconNode extends DefaultMutableTreeNode
{


    protected Icon   icon;
    protected String iconName;


    public IconNode()
    {
        this( null );
    }

    public IconNode(Object userObject)
    {
        this( userObject, true, null );
    }

    public IconNode(Object userObject, boolean allowsChildren, Icon icon)
    {
        super( userObject, allowsChildren );
        this.icon = icon;
    }


    public void setIcon( Icon icon ) { this.icon=icon; }
    public Icon getIcon()            { return icon;    }

    /**
     * Needs a non-null user object when no name was set, since it calls toString on it.
     */
    public String getIconName()
    {
        if( iconName != null )
        { return( iconName ); }
        else
        {
            String name  = userObject.toString();
            int    index = name.lastIndexOf( "." );
            if( index != -1 )
            { return( name.substring( index + 1 ) ); }
            else
            { return( null ); }
        }
    }

    public void setIconName( String name )
    { iconName = name; }

}

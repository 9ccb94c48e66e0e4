package cai.arcserve.mmoadmin;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

//-------------------------------------------------------------------------
// IconNode - A class that encapsulates both a user object
//      naming a node of a JTree and a reference to an Icon.
//-------------------------------------------------------------------------
public class IconNode extends DefaultMutableTreeNode {
    protected Icon icon;
    protected String  iconName;

    //---------------------------------------------------------------------
    // Constructor - builds node without a user object
    //---------------------------------------------------------------------

    public IconNode() {
        // No user object, children allowed, no icon. getIconName then needs setIconName first,
        // since it reads the user object's string.
        this( null );
    }

    //---------------------------------------------------------------------
    // Constructor - builds node from given Object
    //---------------------------------------------------------------------

    public IconNode( Object userObject ) {
        // Children are allowed and there is no icon, so the renderer falls back to a lookup by
        // name.
        this( userObject, true, null );
    }

    //---------------------------------------------------------------------
    // Constructor - builds internal node from given label, Icon reference,
    //      and boolean indicating whether subnodes allowed
    //---------------------------------------------------------------------

    public IconNode( Object userObject, boolean allowsChildren, Icon icon) {
        super( userObject, allowsChildren );
        this.icon = icon;
    }

    //---------------------------------------------------------------------
    // setIcon - Provide reference to Icon for this node
    //---------------------------------------------------------------------

    public void setIcon( Icon newIcon ) {
        icon = newIcon;
    }

    //---------------------------------------------------------------------
    // getIcon - Return reference to Icon for this node
    //---------------------------------------------------------------------

    public Icon getIcon() {
        return icon;
    }

    //---------------------------------------------------------------------
    // getIconName - Return name to use
    //---------------------------------------------------------------------

    public String getIconName() {
        // A name given through setIconName always takes priority over the derived one.
        if (iconName != null) {
            return iconName;
        }
        // Requires a non-null user object when no name has been set.
        String str = userObject.toString();
        // The derived name is the text after the last dot, e.g. "a.b.Vault" gives "Vault". Text
        // without a dot gives null, and the renderer then keeps its default icon.
        int lastInd = str.lastIndexOf( "." );
        if ( lastInd != -1 ) {
            return(str.substring( lastInd+1 ));
        }
        else {
            return (null);
        }
    }

    //---------------------------------------------------------------------
    // setIconName - Provide Icon name to use for node
    //---------------------------------------------------------------------

    public void setIconName( String newName ) {
        iconName = newName;
    }
}

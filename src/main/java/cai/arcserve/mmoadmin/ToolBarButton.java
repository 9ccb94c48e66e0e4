/*
 * Builds an icon-only button from an Action's SmallIcon, with its tooltip taken from
 * ShortDescription or, if that is missing, from Name, and runs the action on click.
 */
package cai.arcserve.mmoadmin;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

class ToolBarButton extends JButton
{
    public ToolBarButton(Action action)
    {
        super((Icon)action.getValue("SmallIcon"));
        String s = (String)action.getValue("ShortDescription");
        if(s == null)
            s = (String)action.getValue("Name");
        if(s != null)
            setToolTipText(s);
        addActionListener(action);
    }
}

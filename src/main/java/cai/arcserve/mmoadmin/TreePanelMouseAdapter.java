/*
 * On a mouse press with META_MASK set, which AWT sets for the right button, it shows the
 * TreePanel's menu at the press point for the nodes given at construction, unless the panel's
 * m_bCanbeShowDialog is false.
 */
package cai.arcserve.mmoadmin;

import java.awt.Event;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreePanelMouseAdapter extends MouseAdapter
{
    private final TreePanel panel;
    private final IconNode[] nodes;

    TreePanelMouseAdapter(TreePanel panel, IconNode[] nodes) {
        this.panel = panel;
        this.nodes = nodes;
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        if((mouseevent.getModifiers() & Event.META_MASK) != 0)
        {
            if ( !panel.m_bCanbeShowDialog )
            {
                return;
            }
            panel.showMenu(mouseevent.getX(), mouseevent.getY(), nodes);
        }
    }
}

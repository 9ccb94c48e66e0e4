/*
 * Paints a white background and, when a message is set, draws it in black at (10, 20). showMessage
 * stores the text and requests a repaint; a null message leaves the panel blank.
 */
package cai.arcserve.report;

import cai.util.Debug;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

public class MessagePanel extends Panel
{
    String msg;

    public MessagePanel()
    {
        init();
    }


    void init()
    {
        msg = null;
    }


    public void paint(Graphics g)
    {
        if(g != null)
        {
            g.setColor(Color.white);
            // The whole current bounds are filled each time, which erases any earlier text.
            g.fillRect(0, 0, getBounds().width, getBounds().height);
            if(msg != null)
            {
                g.setColor(Color.black);
                g.drawString(msg, 10, 20);
            }
        }
    }

    public void showMessage(String msg)
    {
        this.msg = msg;
        repaint();
    }

    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + "destory(): Called");
    }
}

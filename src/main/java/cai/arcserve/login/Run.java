/*
 * Acts as an image button on a web page that opens one manager in another applet. init reads the
 * page parameters: the manager number, the passive and active images, an optional size and a
 * status text. Mouse enter and exit swap between the two images, change the cursor and set or
 * clear the browser status line. A click looks up the applet named "UI" as a SharedApplet, turns
 * off its switch-host flag and asks it to run the manager whose number this button carries. The
 * event methods use the old AWT style, where returning true marks the event as handled.
 */
package cai.arcserve.login;

import java.applet.Applet;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class Run extends Applet 
{
    String _sClickedManager;
    int _iClickedManager; // Current number clicked, which will control the UI to
                          // draw the right manager

    Image _imagePassive;
    Image _imageActive;
    Image _imageCurrent;

    SharedApplet _sharedApplet;
    int _width;
    int _height;
    String _sStatus;    // Shown on the bottom bar

    public void init()
    {
        String sClickedManager = getParameter("number");
        try {
            // If "number" is missing or not numeric, parseInt throws NumberFormatException and the
            // button falls back to manager -1.
            _iClickedManager = Integer.parseInt(sClickedManager);
        }
        catch(NumberFormatException nfe) {
            _iClickedManager = -1;
        }
        String sTemp = getParameter("imagePassive");
        _imagePassive = getImage(getDocumentBase(), sTemp);

        sTemp = getParameter("imageActive");
        _imageActive = getImage(getDocumentBase(), sTemp);
        // The button is drawn with the passive image until the mouse first enters.
        _imageCurrent = _imagePassive;

        // get applet's width and height
        Rectangle r = getBounds();
        // A numeric "width" parameter overrides the applet's bounds; if it is missing or
        // unparsable, such as "abc", the bounds width is used instead.
        sTemp = getParameter("width");
        if (sTemp == null) {
            _width = r.width;
        } else {
            try {
                _width = Integer.valueOf(sTemp).intValue();
            }
            catch (NumberFormatException nfe) {
                _width = r.width;
            }
        }
        sTemp = getParameter("height");
        if (sTemp == null) {
            _height = r.height;
        } else {
            try {
                _height = Integer.valueOf(sTemp).intValue();
            }
            catch (NumberFormatException nfe) {
                _height = r.height;
            }
        }

        // The status text may be null if the parameter is absent; it is passed to showStatus as it
        // is.
        _sStatus = getParameter("status");
    }

    public boolean mouseEnter(Event e, int x, int y)
    {
        // Change cursor and switch the picture, and
        // display the status on the bottom
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        _imageCurrent = _imageActive;
        getAppletContext().showStatus(_sStatus);
        repaint();
        return true;
    }

    public boolean mouseExit(Event e, int x, int y)
    {
        // Change cursor back to normal and switch back the picture
        // display status to ""
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        _imageCurrent = _imagePassive;
        getAppletContext().showStatus("");
        repaint();
        return true;
    }

    /**
     * Skipping the default background clear means the image swap is drawn straight over the old
     * image.
     */
    public void update(Graphics g)
    {
        paint(g);
    }

    public void paint(Graphics g)
    {
        // Draw the current pic
        g.drawImage( _imageCurrent, 0, 0, _width, _height, this);   
    }

    public boolean mouseUp(Event e, int x, int y)
    {
        // The UI applet is looked up on each click instead of once in init, so it is still found
        // if it loads after this button.
        _sharedApplet = (SharedApplet)getAppletContext().getApplet("UI");

        // Returning false leaves the click unhandled when no applet named "UI" is on the page.
        if( _sharedApplet == null)
            return false;

        // The switch-host flag is cleared before runManager runs, so that run sees it as false.
        _sharedApplet.useSwitchHost = false;
        _sharedApplet.runManager(_iClickedManager);
        return true;
    }
}

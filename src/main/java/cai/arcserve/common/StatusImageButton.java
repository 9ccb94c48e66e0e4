/*
 * An image button that, when the mouse enters it, shows a status text and can pop up a bubble. The
 * text goes either to the enclosing applet's status bar or to an ancestor TopPanel. Both targets
 * are found lazily by walking up getParent() and then cached. Two static fields are shared by
 * every instance and record which button the mouse last entered, so entering one button hides the
 * previous button's bubble. A bubble is requested from the TopPanel, shown by a background thread
 * after a 500 ms delay, and hidden after the interval or when another button takes over.
 */
package cai.arcserve.common;

import PridaRix.vcomp.widget.ImageButton;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class StatusImageButton extends ImageButton implements Runnable {

    // constant status redirection
    public static final int PANELSTATUS = 1;
    /**
     * statusRedirection holds one of these two values; PANELSTATUS, the default, sends text to the
     * TopPanel and APPLETSTATUS sends it to the applet context.
     */
    public static final int APPLETSTATUS = 2;

    // receivers of button's events
    public static StatusImageButton lastMouseReceiver = null;
    /**
     * Button that most recently got MOUSE_ENTERED; MOUSE_EXITED clears the status only for this
     * button.
     */
    public static StatusImageButton theLastButtonReceiver = null;

    // the bubble belongs to this component
    BubblePanel myBubble;

    // if there is no status line, use label as default
    String statusLine;
    /**
     * Used instead of statusLine while getState() is true; if it is null, statusLine and then the
     * label are used.
     */
    String statusLinePressedState;

    //  the upper level bubble and status line
    Applet applet = null;
    TopPanel topPanel = null;
    int statusRedirection = PANELSTATUS;
    boolean showingBubble = false;
    /**
     * Milliseconds the bubble stays up, counted in 500 ms sleeps after the first 500 ms delay;
     * 3000 gives six sleeps, and 1200 gives three sleeps (count 0, 500, 1000), so 1500 ms.
     */
    long interval = 3000;

    // thread to display bubble
    Thread popThread = null;

    //
    // Constructors
    //
    public StatusImageButton(Image anImage) {
        // statusLine stays null here, so updateStatus falls back to getLabel().
        super(anImage);
    }

    public StatusImageButton(Image anImage, String label) {
        super(anImage);
        statusLine = label;
    }

    public StatusImageButton(Image anImage, String label, int uParameter) {
        super(anImage, label, uParameter);
    }

    public StatusImageButton(Image anImage, String label, int uParameter,
                             String statusline) {
        super(anImage, label, uParameter);
        statusLine = statusline;
    }

    public StatusImageButton(String label) {
        super(label);
    }

    //
    // set status lines
    //
    public void setStatusLine(String status){
        setStatusLine(status, false);
    }

    public void setStatusLine(String status, boolean pressedState){
        if( pressedState)
            statusLinePressedState = status;
        else
            statusLine = status;
    }

    //
    // enable/disable bubble
    //
    public void enableBubble(){
        showingBubble = true;
    }

    public void disableBubble(){
        showingBubble = false;
    }

    //
    // set time interval display for bubble
    //
    public void setBubbleInterval(long bubbleInterval){
        interval = bubbleInterval;
    }

    //
    // set status redirect indicator
    //
    public void appletStatusButton(boolean enable){
        // true selects APPLETSTATUS and false selects PANELSTATUS; a cached applet or topPanel
        // from the other mode is kept.
        statusRedirection = (enable ? APPLETSTATUS : PANELSTATUS);
    }

    /**
     * Leaves applet null when no Applet ancestor exists, and updateStatus then returns without
     * showing anything.
     */
    void locateApplet(  ){
        for( Container c = getParent();
             c != null ; c = c.getParent() ){
            if( c instanceof Applet ){
                applet = (Applet)c ;
                break;
            }
        }
    }

    /**
     * Caches the first TopPanel ancestor in topPanel and returns it; an exception during the walk
     * is printed and null is returned.
     */
    TopPanel locateTopPanel( ){
        Container c;
        try{
            for( c = getParent();
                 c != null ; c = c.getParent() ){
                if( c instanceof TopPanel ){
                    topPanel = (TopPanel)c ;
                    return topPanel;
                }
            }
            return null;
        }catch( Exception e ){ e.printStackTrace( ); }
        return null;
    }

    /**
     * Resolves the target for the current mode first and does nothing if there is none. It then
     * picks the pressed-state text, then statusLine, then the label.
     */
    public void updateStatus( ){
        if( statusRedirection == APPLETSTATUS ){
            if( applet == null )
                locateApplet( );
            if( applet == null )
                return;
        }else {
            if( topPanel == null )
                locateTopPanel( );
            if( topPanel == null )
                return;
        }

        String status = null;
        if( getState() )
            status = statusLinePressedState;
        if( status == null )
            status = statusLine ;
        // When both status strings are null and the label is also null, nothing is sent and the
        // previous status stays visible.
        if(status == null ){
            String label;
            if( (label = getLabel()) != null ){
                if( statusRedirection == APPLETSTATUS )
                    applet.getAppletContext().showStatus( label );
                else
                    topPanel.setTempStatus(label);
            }
        }else{
            if( statusRedirection == APPLETSTATUS )
                applet.getAppletContext().showStatus( status );
            else
                topPanel.setTempStatus( status );
        }
    }

    // ------------------------------------------------
    // get a point's absolute location
    // if the object is under TopPanel, then get absolute location
    // of the point relative to the TopPanel
    // -----------------------------------------------
    public static final Point getAbsLocation( Object source, int x_, int y_)
    {
        // Adds the component's location and then each ancestor's location, stopping before a
        // TopPanel, whose own offset is not added. For example, a button at (10,5) inside a panel
        // at (20,30) inside a TopPanel turns (4,22) into (34,57). A non-Component source gives
        // null.
        int x = x_, y = y_;
        if( !(source instanceof Component))
            return null;
        Component c = (Component)source;
        Point p = c.getLocation();
        x += p.x; y += p.y;
        for(  c = c.getParent();
              c != null && !( c instanceof TopPanel ) ; c = c.getParent() ){
            p = c.getLocation();
            x += p.x; y += p.y;
        }
        return new Point( x, y );
    }

    //
    // manage bubble
    //
    public void bubblePopUp( MouseEvent e ){
        // Re-entering the button that already owns the bubble does nothing; otherwise the previous
        // owner's bubble is hidden before this button takes over.
        if( lastMouseReceiver != null ){
            if( lastMouseReceiver == this )
                return;
            lastMouseReceiver.bubblePopDown();
        }
        lastMouseReceiver = this;
        if( showingBubble ){
            // The bubble is placed at the mouse x, 2 px below the button's bottom edge, in
            // TopPanel coordinates.
            Point p = getAbsLocation(e.getSource(),
                                     e.getX(), getSize().height + 2 );
            if( !myBubbleIsVisible( ) )
                bubblePopUp( p.x, p.y );
        }
    }

    // does my bubble show on the screen
    public boolean myBubbleIsVisible( ){
        // Only re-walks the tree when a TopPanel is already cached, so it returns false before one
        // has been found.
        if( topPanel != null )
            topPanel = locateTopPanel( );
        if( topPanel == null )
            return false;
        return topPanel.bubbleIsVisible(myBubble);
    }

    public void bubblePopUp(int x, int y )
    {
        if( topPanel == null )
            topPanel = locateTopPanel( );
        if( topPanel == null )
            return;
        // Only the current owner gets a bubble, filled with statusLine; a new thread then shows it
        // after its delay and later removes it.
        if( lastMouseReceiver == this ){
            if( !myBubbleIsVisible() ){
                myBubble = topPanel.getBubble(
                    statusLine, x, y, false);
                popThread = new Thread( this );
                popThread.start();
            }
        }
    }

    public void bubblePopDown(){
        // Without a bubble there is nothing to hide. myBubble is cleared and the thread stopped
        // only when a TopPanel is found.
        if( myBubble == null )
            return;
        if( topPanel == null )
            topPanel = locateTopPanel( );
        if( topPanel != null ){
            topPanel.hideBubble( myBubble );
            myBubble = null;
            stopPopThread( );
        }
    }

    //
    // overwrite mouse event handler
    //
    public void processMouseEvent( MouseEvent e)
    {
        int x = e.getX(), y = e.getY();
        switch( e.getID() ) {
        case MouseEvent.MOUSE_PRESSED:
        case MouseEvent.MOUSE_RELEASED:
        case MouseEvent.MOUSE_CLICKED:
            // Press, release and click events with a click count above one return early and are
            // not passed to super, so multi-clicks do not reach ImageButton.
            if( e.getClickCount() > 1 )
                return;
            break;
        case MouseEvent.MOUSE_ENTERED:
            // it is now the last received button
            super.processMouseEvent( e );
            if( lastMouseReceiver == this )
                lastMouseReceiver = null;
            if( theLastButtonReceiver != null )
                theLastButtonReceiver.bubblePopDown( );
            theLastButtonReceiver = this;
            bubblePopUp( e );
            updateStatus( );
            return;
        case MouseEvent.MOUSE_EXITED:
            super.processMouseEvent( e );
            // An exit from a button that is no longer the last entered one does nothing, so a late
            // exit cannot clear the status that the newer button set.
            if( theLastButtonReceiver != this )
                return;

            bubblePopDown( );
            // update status
            if( statusRedirection == APPLETSTATUS ){
                if( applet == null )
                    locateApplet( );
                if( applet != null )
                    applet.getAppletContext().showStatus("" );
            }else {
                if( topPanel == null )
                    locateTopPanel( );
                if( topPanel != null )
                    topPanel.displayStatus(  );
            }
            return;
        default:
            break;
        }
        // Single clicks and all other event types reach the normal ImageButton handling.
        super.processMouseEvent( e );
    }

    //
    // set status line
    //
    public void setStatus( String status ){
        // Same effect as setStatusLine(status) with pressedState false.
        statusLine = status;
    }

    public void stopPopThread( ){
        if( popThread != null )
            popThread.stop();
        popThread = null;
    }

    //
    // run methods:
    //
    public void run( ){
        // Initial 500 ms delay before the bubble appears; an interrupt is printed and the run
        // continues.
        try{ Thread.sleep(500); }catch( InterruptedException e ){
            e.printStackTrace( );
        }
        // If the mouse moved to another button during the delay, the bubble is not shown.
        if( lastMouseReceiver == this ){
            if( topPanel == null )
                topPanel = locateTopPanel( );
            if( topPanel != null )
                topPanel.showBubble( );
        }
        long count = 0;
        if( myBubbleIsVisible() ){
            // Leaving the loop early when ownership changes still reaches bubblePopDown.
            while( count < interval &&
                   lastMouseReceiver == this ){
                try{ Thread.sleep(500); }catch( InterruptedException e ){
                    e.printStackTrace( );
                }
                count+= 500;
            }
            bubblePopDown( );
        }
    }

    public void processActionEvent( ActionEvent e )
    {
        // A button action hides the bubble before the event is dispatched.
        bubblePopDown( );
        super.processActionEvent( e );
    }

    // finalize button
    public void  destroy( )
    {
        // Empties the bubble's children and drops every cached reference, so a later call finds no
        // applet or TopPanel until it walks the tree again.
        if( myBubble != null ){
            myBubble.removeAll( );
            myBubble = null;
        }
        applet = null;
        topPanel = null;
        statusLine = null;
        statusLinePressedState = null;
        popThread = null;
    }
}

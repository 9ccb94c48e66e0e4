/*
 * Displays a LogData one page of MSGS_PER_PAGE (200) messages at a time in a LogCanvas inside a
 * ScrollPane. setData attaches the log, and load(msgCount, ...) recomputes the page count,
 * allocates a fresh per-page cache and fetches a page through logData.getMessages into the canvas.
 * The buttons and the PageDialog opened from the page field move localIndex, the first message
 * index of the shown page. They then call getMessages, which serves the page from the cache or
 * fetches and caches it. updateButtonStatus then syncs the page text, the navigation buttons and
 * the print controls on backEndManager.rpFrame. setData must precede load, and load must precede
 * any navigation, because load is what allocates logCache.
 */
package cai.arcserve.report;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.lang.PVector;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/*
 Pages through the log messages and displays them in a scrollable canvas
 with first/prev/next/last page controls.
*/
public class LogPanel extends Panel
    implements ActionListener, MouseListener
{
    /**
     * The source of messages, attached by setData and queried page by page.
     */
    LogData           logData;
    int               fileType;
    boolean           hasHeader;

    Font              dialogFont;
    Font              font;
    FontMetrics       fm;

    int               charHeight;
    int               charWidth;
    int               BufferSize;
    /**
     * The message count from the last load. load compares against it to detect an unchanged log,
     * and the Last button uses it to find the last page.
     */
    int               totalMsgs;
    int               msgLines;
    int               bufferLen;
    int               bufIndex;
    Vector            msgList;

    /**
     * Every path that sets this keeps it a multiple of MSGS_PER_PAGE (0, 200, 400, ...), so
     * localIndex / MSGS_PER_PAGE is the zero-based page number.
     */
    int               localIndex;
    int               index;
    int               pageCounts;
    int               sbVerLength;
    int               sbOffset;
    Vector            tmpHtmlList;

    boolean           scrollBusy;

    BackEndManager    backEndManager;

    Panel             theControlPanel;
    Button            theFirstButton;
    Button            thePrevButton;
    TextField         thePageTF;
    Button            theNextButton;
    Button            theLastButton;

    LogCanvas         theLogCanvas;
    /**
     * This is the zero-based index of the last page, computed as totalMsgs / 200 with integer
     * division; the displayed page count is totalPages + 1. For example, 450 messages give 2,
     * shown as 3 pages.
     */
    int               totalPages;

    ScrollPane        sp;

    /**
     * There is one slot per page, indexed by localIndex / MSGS_PER_PAGE, and each slot is null
     * until that page is fetched.
     */
    Vector            logCache[]; // the buffer for storing loglines

    static int        MSGS_PER_PAGE = 200;
    /**
     * This value is passed to the canvas with every page of data.
     */
    static int        CHARS_PER_LINE = 70;

    /**
     * Within this class it is only stored and returned by the setter and getter.
     */
    public  boolean   isWordWrap = false;

    boolean firstTime = true;


    public LogPanel(BackEndManager backEndManager)
    {

        super();
        this.backEndManager = backEndManager;
        tmpHtmlList     = new Vector();
        dialogFont      = new Font("Dialog", Font.PLAIN, 12);
        font            = new Font("Monospaced", Font.PLAIN, 12);

        // The metrics come from this panel for the monospaced font. Line height is max ascent plus
        // leading, and the width of 'a' stands for every character's width.
        fm              = this.getFontMetrics(font);
        charHeight      = fm.getMaxAscent()+fm.getLeading();
        charWidth       = fm.charWidth('a') ;

        totalMsgs       = 0;
        msgLines        = 0;
        bufferLen       = 0;
        msgList         = null;
        localIndex      = 0;
        bufIndex        = 0;
        index           = 0;
        pageCounts      = 30;
        BufferSize      = 90;
        sbOffset        = 0;

        if ((fileType == 11) ||
            (fileType == 12) ||
            (fileType == 6))
        {
            hasHeader   = true;
        }

        init();
    }


    public void  init()
    {
        Debug.out(268435456, "LogPanel init() -- called");
        setLayout( new BorderLayout());

        pageCounts = 1;
        BufferSize = 3 * pageCounts;
        Debug.out(268435456, "LogPanel init() -- pageCounts is " + pageCounts +
            " BufferSize is " + BufferSize );

        BorderedPanel bp = new BorderedPanel();
        bp.setLayout( new BorderLayout());

        font        = new Font("Monospaced", Font.PLAIN, 12);
        fm          = this.getFontMetrics(font);
        charHeight  = fm.getMaxAscent()+fm.getLeading();
        charWidth   = fm.charWidth('a') ;

        theControlPanel = new Panel();
        theFirstButton  = new Button( RPStringSet.getString("First.Page" ));
        thePrevButton   = new Button( RPStringSet.getString("Prev.Page" ));
        thePageTF       = new TextField(8);
        theNextButton   = new Button( RPStringSet.getString("Next.Page" ));
        theLastButton   = new Button( RPStringSet.getString("Last.Page" ));
        theFirstButton.addActionListener( this);
        thePrevButton.addActionListener( this);
        theNextButton.addActionListener( this);
        theLastButton.addActionListener( this);

        thePageTF.setEditable( false);
        // Before any load, totalPages is 0, so the field reads "1/1".
        thePageTF.setText("" + 1 + "/" + (totalPages+1));
        // The field is read-only, but clicking it opens the page-jump dialog in mouseClicked.
        thePageTF.addMouseListener( this );

        theControlPanel.add( theFirstButton);
        theControlPanel.add( thePrevButton);
        theControlPanel.add( thePageTF );
        theControlPanel.add( theNextButton );
        theControlPanel.add( theLastButton );

        theLogCanvas = new LogCanvas( this, Color.black,
            Color.red, Color.white, font, fm, charHeight, charWidth);

        sp           = new ScrollPane();
        sp.setBackground( Color.white );
        sp.add( theLogCanvas );
        sp.repaint();

        // Each arrow step of either scrollbar moves 10 pixels.
        sp.getVAdjustable().setUnitIncrement(10);
        sp.getHAdjustable().setUnitIncrement(10);

        bp.add( theControlPanel, "South" );
        bp.add( sp, "Center");
        this.add("Center", bp );

        setBackground(Color.lightGray); 
        this.setBackground(Color.lightGray);
        Toolkit.getDefaultToolkit().getClass().toString();
        Debug.out(268435456, "LogPanel init() -- done");

    }


    /**
     * Resetting totalMsgs to 0 makes the next load with a nonzero count do a full reload rather
     * than the unchanged-count early return. localIndex is left as it was.
     */
    public void setData( LogData logData )
    {
        fileType        = logData.fileType;
        this.logData    = logData;
        sbOffset        = 0;
        index           = 0;
        totalMsgs       = 0;
    }


    /**
     * Clears the counters and the canvas. After this, updateButtonStatus shows "1/1", since
     * totalPages is 0 and any out-of-range page number is reset to 1.
     */
    public void showInitMsg()
    {
        Debug.out(268435456, "LogPanel showInitMsg() called");

        firstTime           = true;
        scrollBusy          = false;
        theLogCanvas.showInitMsg();
        sbOffset            = 0;
        index               = 0;
        totalMsgs           = 0;
        totalPages          = 0;
        updateButtonStatus();

        Debug.out(268435456, "LogPanel showInitMsg() done");
    }


    /**
     * This overrides Container.removeAll with an empty body, so calls on this panel, including the
     * one in destroy, leave its child components in place.
     */
    public void removeAll()
    {
    }

    public void load(int msgCount)
    {
        load(msgCount, false);
    }

    /**
     * There are three cases. With changePage, the view resets to page 0 and fetches it. With an
     * unchanged count, it only repaints. With a new count, it rebuilds the page count and cache,
     * and refetches only when the view is on the last page, where new messages appear.
     */
    public void load(int msgCount, boolean changePage)
    {
        if (changePage == true)
        {
            localIndex = 0;
            bufIndex   = 0;
        }
        else if (totalMsgs == msgCount)
        {
            theLogCanvas.repaint();
            sp.doLayout();
            return;
        }

        totalMsgs = msgCount;
        totalPages = (totalMsgs)/MSGS_PER_PAGE;
        this.bufferLen = totalMsgs;

        // A fresh array replaces the old cache, so every previously fetched page is discarded and
        // will be refetched on demand.
        logCache = new Vector[totalPages+1];

        PVector vec = new PVector();
        int     rc = 0;
        boolean doPaint = true;

        try
        {
            // This is the first index of the last page: 450 - 450 % 200 = 400.
            int lastPage = totalMsgs - (totalMsgs%MSGS_PER_PAGE);

            if (changePage == false)
            {
                // Example: with 450 messages, localIndex 400 fetches messages from 400 into
                // logCache[2]. localIndex 0 fetches nothing, so vec.value stays null and the
                // canvas keeps its current data.
                if(localIndex >= lastPage)
                {
                    rc = logData.getMessages( localIndex, MSGS_PER_PAGE, vec);
                    logCache[localIndex/MSGS_PER_PAGE] = vec.value;
                    doPaint = true;
                }
            }
            else
            {
                doPaint = true;
                rc = logData.getMessages( 0, MSGS_PER_PAGE, vec);
                logCache[localIndex/MSGS_PER_PAGE] = vec.value;
            }

            // A nonzero code goes to failEnumerate, which does nothing, so the canvas keeps its
            // previous content.
            if ( rc != 0 )
            {
                failEnumerate( rc );
            }
            else if ( vec.value != null)
            {
                if(doPaint)
                {
                    theLogCanvas.setData(vec.value, CHARS_PER_LINE, vec.value.size());
                }
            }

        }
        catch (Exception le)
        {
            // An exception is only printed; the canvas is still redrawn and the buttons updated
            // below.
            le.printStackTrace();
        }

        // doPaint is true on every path through load, so this block always runs.
        if(doPaint)
        {
            theLogCanvas.drawImage();
            theLogCanvas.repaint();
            sp.doLayout();
        }
        updateButtonStatus();
    }


    /**
     * msgIndex must be a page start within the current cache, so load must have run first. An
     * index past totalPages would fall outside logCache; the disabled Next and Last buttons on the
     * last page keep navigation inside it.
     */
    void getMessages(int msgIndex)
    {
        int msgCount = msgIndex;
        PVector vec = new PVector();

        // A cache hit reuses the stored vector without calling logData again.
        if(logCache[msgIndex/MSGS_PER_PAGE] == null)
        {
            int rc = logData.getMessages( msgCount, MSGS_PER_PAGE, vec);
            // On failure it returns before redrawing and before caching, so a later visit to the
            // same page tries the fetch again.
            if ( rc != 0 || vec.value == null )
            {
                failEnumerate( rc );
                return;
            }

            theLogCanvas.removeAll();
            theLogCanvas.setData(vec.value, CHARS_PER_LINE, vec.value.size());
            logCache[msgIndex/MSGS_PER_PAGE] = vec.value;
        }
        else
        {
            theLogCanvas.removeAll();
            Vector v = logCache[msgIndex/MSGS_PER_PAGE];
            theLogCanvas.setData(v, CHARS_PER_LINE, v.size());
        }

        theLogCanvas.drawImage();
        theLogCanvas.repaint();
        sp.doLayout();
    }


    private void failEnumerate( int rc)
    {
        // do nothing for now;
    }


    public void select(int i)
    {
        // do nothing for now;
    }


    /**
     * Builds month/day/year hour:minute:second in the default calendar, padding one-digit fields
     * with a leading 0; for example, month 3 becomes "03".
     */
    private String processTime(Date d)
    {
        StringBuffer buf = new StringBuffer();
        buf.setLength(0);

        Calendar c = new GregorianCalendar();
        c.setTime( d );

        int i = c.get( Calendar.MONTH)+1;
        String s = (new Integer(i)).toString();
        s.trim();
        if (s.length() == 1)
            buf.append("0");
        buf.append(s);
        buf.append("/");

        i = c.get( Calendar.DAY_OF_MONTH );
        s = (new Integer(i)).toString();
        s.trim();
        if (s.length() == 1)
            buf.append("0");
        buf.append(s);
        buf.append("/");

        i = c.get( Calendar.YEAR );
        s = (new Integer(i)).toString();
        s.trim();
        if (s.length() == 1)
            buf.append("0");
        buf.append(s);
        buf.append(" ");

        i = c.get( Calendar.HOUR_OF_DAY);
        s = (new Integer(i)).toString();
        s.trim();
        if (s.length() == 1)
            buf.append("0");
        buf.append(s);
        buf.append(":");

        i = c.get( Calendar.MINUTE);
        s = (new Integer(i)).toString();
        s.trim();
        if (s.length() == 1)
            buf.append("0");
        buf.append(s);
        buf.append(":");

        i = c.get( Calendar.SECOND);
        s = (new Integer(i)).toString();
        s.trim();
        if (s.length() == 1)
            buf.append("0");
        buf.append(s);

        return buf.toString();
    }


    private String processJobID( Integer i)
    {
        // -1 produces an empty string; any other value prints as is.
        if (i.intValue() == -1)
            return("");
        else
            return( i.toString());
    }


    private String processSessID( Integer i)
    {
        // -1 produces an empty string; otherwise the value gets a leading dot, so 5 becomes ".5".
        if (i.intValue() == -1)
            return("");
        else
            return("."+ i.toString());
    }


    public void setWordWrap(boolean wrap)
    {
        this.isWordWrap = wrap;
    }


    public boolean getWordWrap()
    {
        return isWordWrap;
    }


    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == theFirstButton)
        {
            localIndex = 0;
            getMessages(localIndex);
        }
        else if (e.getSource() == thePrevButton )
        {
            // Prev clamps at 0. Next adds 200 without a bound of its own, relying on
            // updateButtonStatus disabling it on the last page.
            localIndex -= MSGS_PER_PAGE;
            if (localIndex < 0)
                localIndex = 0;

            getMessages(localIndex);
        }
        else if (e.getSource() == theNextButton)
        {
            localIndex += MSGS_PER_PAGE;
            getMessages(localIndex);
        }
        else if (e.getSource() == theLastButton)
        {
            // Last jumps to the start of the last page; with 450 messages that is 400.
            localIndex = totalMsgs - (totalMsgs%MSGS_PER_PAGE);
            getMessages(localIndex);
        }

        // Every navigation scrolls back to the top-left and refreshes the controls.
        resetScrollPosition();
        updateButtonStatus();
    }


    public void updateButtonStatus()
    {
        int curPage = localIndex / MSGS_PER_PAGE + 1;
        if(curPage < 1 ) { curPage = 1;}
        // A page number beyond the total, possible after counters are reset while localIndex is
        // not, is shown as page 1.
        if(curPage > (totalPages+1)) { curPage = 1; }
        // totalPages + 1 is at least 1 for any non-negative totalPages, so in that range the print
        // item and print button are enabled.
        if ((totalPages + 1) >= 1)
        {
            backEndManager.rpFrame.printItem.setEnabled(true);
            backEndManager.rpFrame.headerPanel.printButton.setEnabled(true);
        }
        else
        {
            backEndManager.rpFrame.printItem.setEnabled(false);
            backEndManager.rpFrame.headerPanel.printButton.setEnabled(false);
        }
        thePageTF.setText(""+curPage+"/"+(totalPages+1) );
        // First and Prev are disabled only when the view is at message 0.
        if (localIndex == 0)
        {
            thePrevButton.setEnabled( false );
            theFirstButton.setEnabled( false );
        }
        else
        {
            thePrevButton.setEnabled( true );
            theFirstButton.setEnabled( true );
        }

        // Next and Last are disabled on the last page: with 450 messages, 400 / 200 = 2 equals
        // totalPages.
        if (localIndex/MSGS_PER_PAGE == totalPages )
        {
            theNextButton.setEnabled( false );
            theLastButton.setEnabled( false );
        }
        else
        {
            theNextButton.setEnabled( true );
            theLastButton.setEnabled( true );
        }
    }


    public void mouseEntered(MouseEvent evt)
    {
        // do nothing
    }


    public void mouseExited(MouseEvent evt)
    {
        // do nothing
    }

    public void mouseReleased(MouseEvent evt)
    {
        // do nothing
    }


    public void mousePressed(MouseEvent evt)
    {
        // do nothing
    }


    public void mouseClicked(MouseEvent evt)
    {
        // The dialog receives the page count and the current 1-based page number.
        PageDialog dlg = new PageDialog( backEndManager.rpFrame,
            RPStringSet.getString("ReportManagerTitle" ), true,
                backEndManager, totalPages+1, (localIndex/MSGS_PER_PAGE)+1);
        dlg.setVisible(true);

        // returnCode and pageNumber are read once setVisible returns. A confirmed page is
        // converted back to a start index, so page 3 becomes (3 - 1) * 200 = 400.
        if (dlg.returnCode == true)
        {
            localIndex = (dlg.pageNumber-1)*MSGS_PER_PAGE;
            getMessages(localIndex);
            updateButtonStatus();
            resetScrollPosition();
        }
    }


    public void   resetScrollPosition()
    {
        sp.setScrollPosition(0, 0);
    }


    /**
     * Drops references, detaches listeners, destroys the canvas and empties the cache. Other
     * methods dereference these fields, so the panel cannot be used after this.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + "destory(): Called");
        
        if (logData != null)
            logData = null;
        
        dialogFont = null;
        font = null;
        fm = null;
        
        if (msgList != null)
        {
            msgList.clear();
            msgList = null;
        }
        
        if (tmpHtmlList != null)
        {
            tmpHtmlList.clear();
            tmpHtmlList = null;
        }
        
        backEndManager = null;

        if (theControlPanel != null)
        {
            theControlPanel.removeAll();
            theControlPanel = null;
        }
        
        if (theFirstButton != null)
        {
            theFirstButton.removeActionListener(this);
            theFirstButton = null;
        }
        
        if (thePrevButton != null)
        {
            thePrevButton.removeActionListener(this);
            thePrevButton = null;
        }
        
        if (thePageTF != null)
        {
            thePageTF.removeMouseListener(this);
            thePageTF = null;
        }
        
        if (theNextButton != null)
        {
            theNextButton.removeActionListener(this);
            theNextButton = null;
        }
        
        if (theLastButton != null)
        {
            theLastButton.removeActionListener(this);
            theLastButton = null;
        }
        
        if (theLogCanvas != null)
        {
            theLogCanvas.destroy();
            theLogCanvas = null;
        }
        
        if (sp != null)
        {
            sp.removeAll();
            sp = null;
        }
        
        if (logCache != null)
        {
            for (int i = 0; i < logCache.length; i++)
            {
                if (logCache[i] != null)
                {
                    // The cached vectors are the same objects that were handed to the canvas. They
                    // are cleared in place after the canvas has already been destroyed.
                    logCache[i].clear();
                }
                
                logCache[i] = null;
            }
        }
        
        logCache = null;
        this.removeAll();
    }
}

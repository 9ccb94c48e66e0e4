/*
 * Shows report messages page by page on a scrolled canvas, with first, previous, next and last
 * buttons and a page field that opens a page dialog. Messages come from the RPData given to
 * setData, are fetched MSGS_PER_PAGE at a time, and are kept in logCache with one slot per page.
 * load sizes that cache and draws page one; each navigation event picks a start index, calls
 * getMessages, then refreshes the controls through updateButtonStatus. setData must come before
 * load, and load before any navigation, because rptData and logCache are only set there. redisplay
 * takes a scroll position, moves a buffer window and reloads through getMessages when the screen
 * leaves that window.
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
import java.util.Vector;

/**
 *
 * MainUI of report manager. it combines back end of canvas with front end
 * of event handling
 */

public class RPTPanel extends Panel implements ActionListener, MouseListener
{
    /**
     * Source of messages; load and getMessages read it, so setData must run before either.
     */
    RPData			rptData;
    RPTCanvas		canvas;
    int				sbVisibleFixed;	// 1 if ScrollBar is part of allocated space

    Font            dialogFont;
    Font			font;
    FontMetrics		fm;
    int				charHeight;
    int				charWidth;

    int				BufferSize;

    int				totalMsgs;
    int				msgLines;
    int				bufferLen;	// is the number of messages in the buffer
    int				bufIndex;	// is the index in Message Queue
    Vector			msgList;	// messages to be displayed
    /**
     * Index of the first message on the page shown; the buttons and the page dialog keep it a
     * multiple of MSGS_PER_PAGE, and the page number is localIndex / MSGS_PER_PAGE + 1.
     */
    int             localIndex;
    int				index;		// index in the cursor (canvas) of the current position

    int				pageCounts; // used to display the number of items per page
    int             maxLen;
    

    Vector          tmpHtmlList;

    /**
     * Set true while redisplay runs; redisplay, showInitMsg and showErrMsg set it back to false.
     */
    boolean			scrollBusy;

    int		        offset_x;
    int		        offset_y;

    BackEndManager   backEndManager;

    Panel           theControlPanel;
    Button          theFirstButton;
    Button          thePrevButton;
    TextField       thePageTF;
    Button          theNextButton;
    Button          theLastButton;
    /**
     * Zero-based number of the last page, computed as totalMsgs / MSGS_PER_PAGE; the page field
     * shows totalPages + 1 as the page count.
     */
    int             totalPages;

    ScrollPane      sp;

    /**
     * Length is totalPages + 1, allocated by load; slot startIndex / MSGS_PER_PAGE holds the
     * vector first fetched for a start in that page, or null until then.
     */
    Vector[]        logCache;		// messages cached per logical page

    /**
     * Messages per request and per page; all page arithmetic in this class divides by it.
     */
    static int      MSGS_PER_PAGE = 200;
    /**
     * Line width passed to the canvas with every data set.
     */
    static int      CHARS_PER_LINE = 128;

    boolean         firstTime = true;

    boolean         goGetIt = false;

    /**
     * Scroll position last given to redisplay, -1 until it first runs.
     */
    int last_x=-1;
    int last_y=-1;


    public RPTPanel(BackEndManager backendManager) {
        super();
        backEndManager = backendManager;
        tmpHtmlList = new Vector();

        dialogFont = new Font("Dialog", Font.PLAIN, 12);
        font = new Font("Monospaced", Font.PLAIN, 12);
        fm = this.getFontMetrics(font);
        // Line height is max ascent plus leading, with no descent added; the width of 'a' serves
        // for every character since the font is monospaced.
        charHeight	= fm.getMaxAscent() + fm.getLeading();
        charWidth	= fm.charWidth('a');

        totalMsgs = 0;
        msgLines = 0;
        bufferLen = 0;
        msgList = null;
        localIndex = 0;
        bufIndex = 0;
        index	= 0;

        // Defaults only; init, called below, replaces pageCounts and BufferSize from the canvas
        // height.
        pageCounts     = 30;
        BufferSize     =  90;
        maxLen         = 80;

        // Runs after the font metrics are set because init passes them to the canvas.
        init();
    }


    /**
     * Builds the canvas, the scroll pane and the page navigation controls.
    */

    public void init() {
        Debug.out(268435456,"RPTPanel init() -- called");
        this.setLayout(new BorderLayout());

        canvas = new RPTCanvas(this,
                               Color.black,
                               Color.white,
                               font,  fm, charHeight, charWidth);
        // Rows that fit in the canvas at its current size, e.g. 420 pixels over 14-pixel lines
        // gives 30 rows and a 90-message buffer; if the canvas has no height yet, both values are
        // 0.
        pageCounts = canvas.getSize().height / charHeight;
        BufferSize = 3 * pageCounts;
        Debug.out(268435456, "RPTPanel init() -- pageCounts is " + pageCounts + " BufferSize is " + BufferSize);

        BorderedPanel bp = new BorderedPanel();
        bp.setLayout(new BorderLayout());
        theControlPanel = new Panel();
        theFirstButton = new Button(RPStringSet.getString("First.Page"));
        thePrevButton = new Button(RPStringSet.getString("Prev.Page"));
        thePageTF      = new TextField(8);
        theNextButton  = new Button(RPStringSet.getString("Next.Page"));
        theLastButton  = new Button(RPStringSet.getString("Last.Page"));
        theFirstButton.addActionListener(this);
        thePrevButton.addActionListener(this);
        theNextButton.addActionListener(this);
        theLastButton.addActionListener(this);

        thePageTF.setEditable(false);
        // totalPages is still 0 here, so the field reads 1/1 until load runs.
        thePageTF.setText("1/" + (totalPages+1));
        thePageTF.addMouseListener(this);

        theControlPanel.add(theFirstButton);
        theControlPanel.add(thePrevButton);
        theControlPanel.add(thePageTF);
        theControlPanel.add(theNextButton);
        theControlPanel.add(theLastButton);

        sp = new ScrollPane();
        sp.add(canvas);
        sp.repaint();

        // Each scroll pane arrow click moves 10 pixels in either direction.
        sp.getVAdjustable().setUnitIncrement(10);
        sp.getHAdjustable().setUnitIncrement(10);

        bp.add(theControlPanel, BorderLayout.SOUTH);
        bp.add(sp, BorderLayout.CENTER);
        add(BorderLayout.CENTER, bp);
        this.setBackground(Color.lightGray);

        sbVisibleFixed   = 0;
        if (Toolkit.getDefaultToolkit().getClass().toString().indexOf("otif") != -1)	// Motif toolkit
            sbVisibleFixed = 1;

        scrollBusy = false;

        offset_x = 0;
        offset_y = 0;
        Debug.out(268435456,"RPTPanel init() -- done");
    }


    public void setData(RPData aRptData) {
        rptData = aRptData;
        index = 0;
    }


    /**
     *  for the init condition, shows the initial message
     */
    public void showInitMsg() {
        Debug.out(268435456, "RPTPanel showInitMsg() called");
        // Resets the counters so updateButtonStatus reports a single page; localIndex is kept, but
        // a page past 1 is clamped, e.g. localIndex 400 gives page 3, which exceeds 1, so the
        // field shows 1/1.
        firstTime = true;
        canvas.showInitMsg();
        scrollBusy = false;
        canvas.showInitMsg();
        index = 0;
        totalMsgs  = 0;
        totalPages = 0;
        updateButtonStatus();
        Debug.out(268435456, "RPTPanel showInitMsg() done");
    }

    /**
     *  for error message display
     */
    public void showErrMsg() {
        // Resets the canvas like showInitMsg but leaves the counters, page field and buttons
        // unchanged.
        Debug.out(268435456, "RPTPanel showInitMsg() called");
        firstTime = true;
        canvas.showInitMsg();
        scrollBusy = false;
        Debug.out(268435456, "RPTPanel showInitMsg() done");
    }


    /**
     * Overrides Container.removeAll without calling it, so the panel's own children stay and only
     * the canvas is cleared.
     */
    public void removeAll() {
        Debug.out(268435456,"RPTPanel removeAll() -- called");
        canvas.removeAll();
        Debug.out(268435456,"RPTPanel removeAll() -- done");
    }


    /** for pagination load  */

    public void load(int newTotal) {

        // Restarts at page one and sizes the cache: newTotal 450 gives totalPages 2 and three
        // cache slots. bufferLen is set to the whole total, so right after load the first buffer
        // test in redisplay holds.
        localIndex = 0;
        totalMsgs = newTotal;
        totalPages = totalMsgs / MSGS_PER_PAGE;
        bufferLen = totalMsgs;
        bufIndex  = 0;
        logCache  = new Vector[totalPages+1];
        PVector pv = new PVector();
        Debug.out(268435456,"RPTPanel load() called with newTotal " + newTotal);
        try
        {
            int status = rptData.getMessages(0,MSGS_PER_PAGE, pv);
            // Cached before the status check; a null value leaves the slot empty, so getMessages
            // fetches it again.
            logCache[localIndex/MSGS_PER_PAGE] = pv.value;
            if (status != 0)
                failEnumerate(status);
            else
            {
                if (pv.value != null)
                    canvas.setData(pv.value, CHARS_PER_LINE, pv.value.size());
            }
        }
        catch(Exception e)
        {
            // Exceptions from the fetch are only printed; the canvas is still drawn and the
            // buttons refreshed below.
            e.printStackTrace();
        }

        canvas.drawImage();
        canvas.repaint();

        sp.doLayout();
        updateButtonStatus();
    }

    /**
     *	Redisplays the canvas for the given scroll position,
     *  reloading the buffer when the position leaves it.
     */
    void redisplay(int x, int y) {
        scrollBusy = true;
        last_x = x;
        last_y = y;
        // Rounds the pixel offset to the nearest line: with 14-pixel lines, y 20 gives (20 + 7) /
        // 14 = 1. This line number is what getMessages later receives as its start index.
        int y_offset = (y + charHeight / 2); // cursor position from top
        y_offset /= charHeight;				// cursor line offset

        Debug.out(268435456,
                  "RPTPanel redisplay() --  input x is "+x+" input y is " +y+" index is "+index+
                  " bufIndex is "+bufIndex+" totalMsgs is " +totalMsgs);

        // Last start that still fills a screen, never below 0: 500 messages and 30 rows give 470.
        // index is not derived from x or y here; it changes only when clamped to this value.
        int maxStart=(totalMsgs-pageCounts)>0?(totalMsgs-pageCounts):0;

        if (index >= maxStart) { // we are at the end of the list
            index = maxStart;
            canvas.display(last_x,(index - bufIndex)*charHeight);
            canvas.repaint();
            scrollBusy = false;
            return;
        }

        // Keeps the current buffer when all messages fit in it, or when the screen from index to
        // index + pageCounts lies inside bufIndex to bufIndex + bufferLen; the canvas is then
        // shown at a vertical offset of (index - bufIndex) * charHeight.
        if (totalMsgs <= bufferLen || (index >= bufIndex && index+pageCounts < bufIndex+bufferLen)
        ) { // no need to change buffer layout
            Debug.out(268435456,"RPTPanel redisplay() -- local bufer");
            canvas.display(x,(index - bufIndex)*charHeight);
            canvas.repaint();
        } else if (index < bufIndex) { // scroll up
            // Places the buffer start two screens above index, not below 0: index 50 with 30 rows
            // gives -10, clamped to 0.
            bufIndex = index - 2*pageCounts;
            bufIndex = bufIndex > 0 ? bufIndex : 0;
            bufferLen = BufferSize;
            // The back end switches the cursor to 1 before the fetch and back to 0 after it.
            backEndManager.changeCursor(1);
            getMessages(y_offset);
            backEndManager.changeCursor(0);
        } else {  // scroll down
            Debug.out(268435456,"RPTPanel redisplay() -- scroll down");
            // Ends the buffer two screens below index, capped at totalMsgs, then starts it one old
            // bufferLen earlier: index 200, 30 rows, 500 messages and bufferLen 90 give 260 - 90 =
            // 170. bufferLen is reset only afterwards, so the old length is used.
            bufIndex = index + 2*pageCounts;

            bufIndex = bufIndex<totalMsgs?bufIndex:totalMsgs;
            bufIndex = bufIndex - bufferLen;
            bufIndex = bufIndex>0?bufIndex:0;

            bufferLen = BufferSize;
            backEndManager.changeCursor(1);
            getMessages(y_offset);
            backEndManager.changeCursor(0);
        }

        scrollBusy = false;
    }


    void getMessages(int startIndex) {
        int nIndex = startIndex;
        PVector pv = new PVector();
        // The slot is chosen by the page the start falls in, e.g. 450 uses slot 2; a cached vector
        // is reused even if it was fetched for another start inside that page.
        if (logCache[startIndex/MSGS_PER_PAGE] == null) {
            int status = rptData.getMessages(nIndex ,MSGS_PER_PAGE, pv);
            // On failure the canvas keeps its content and nothing is cached; the callers in this
            // class still go on to refresh the scroll position and buttons.
            if (status != 0 || pv.value == null) {
                failEnumerate(status);
                return;
            }
            canvas.removeAll();
            Vector v =pv.value;
            canvas.setData(v, CHARS_PER_LINE, v.size());
            logCache[startIndex/MSGS_PER_PAGE] = pv.value;
        }
        else {
            canvas.removeAll();
            Vector v =logCache[startIndex/MSGS_PER_PAGE];
            canvas.setData(v, CHARS_PER_LINE, v.size());
        }
        canvas.drawImage();
        canvas.repaint();
        sp.doLayout();
    }

    /**
     * Only logs the status; the caller decides what happens next.
     */
    private void failEnumerate(int status) {
        Debug.out(268435456,"RPTPanel failEnumerate() -- status is "+ status);

    }


    /** Handles the page navigation buttons.
     */
    public void actionPerformed(ActionEvent e){
        // init registers this listener on the four navigation buttons.
        if (e.getSource() == theFirstButton) {
            localIndex = 0;
            getMessages(localIndex);
        }
        else if (e.getSource() == thePrevButton) {
            // Previous never goes below 0; Next is not clamped here, since updateButtonStatus
            // disables it on the last page.
            localIndex -= MSGS_PER_PAGE;
            if (localIndex < 0)
                localIndex = 0;
            getMessages(localIndex);
        }
        else if (e.getSource() == theNextButton) {
            localIndex += MSGS_PER_PAGE;
            getMessages(localIndex);
        }
        else if (e.getSource() == theLastButton) {
            // Start of the last page: 450 messages give 450 - 50 = 400, which is page 3.
            localIndex = totalMsgs - (totalMsgs % MSGS_PER_PAGE);
            getMessages(localIndex);
        }

        // Each move returns the scroll pane to the top before the buttons are refreshed.
        resetScrollPosition();

        updateButtonStatus();
    }


    /** update the button panel, (enable, disable)
     *  and the page number field
     */
    public void updateButtonStatus() {

        // One-based page of localIndex, reset to 1 when it lies beyond the page count, as after
        // showInitMsg.
        int nPage = 1 + (localIndex/MSGS_PER_PAGE);
        if (nPage < 1)
            nPage = 1;

        if (nPage > totalPages+1) {
            nPage = 1;
        }

        // The frame's print item and print button follow this test on the page count.
        if (totalPages+1 >= 1)
        {
            backEndManager.rpFrame.printItem.setEnabled(true);
			backEndManager.rpFrame.headerPanel.printButton.setEnabled(true);
        }
        else
        {
            backEndManager.rpFrame.printItem.setEnabled(false);
			backEndManager.rpFrame.headerPanel.printButton.setEnabled(false);
        }

        thePageTF.setText("" + nPage +"/"+ (totalPages+1));

        // With localIndex 400 and totalPages 2 the field reads 3/3, First and Previous are
        // enabled, and Next and Last are disabled.
        if (localIndex == 0) {
            thePrevButton.setEnabled(false);
            theFirstButton.setEnabled(false);
        } else {
            thePrevButton.setEnabled(true);
            theFirstButton.setEnabled(true);
        }

        if (localIndex/MSGS_PER_PAGE == totalPages) {
            theNextButton.setEnabled(false);
            theLastButton.setEnabled(false);
        } else {
            theNextButton.setEnabled(true);
            theLastButton.setEnabled(true);
        }
    }


    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseReleased (MouseEvent e) {}
    public void mousePressed (MouseEvent e) {}

    /**
     *  create the modal dialog when the user click in the page number field
     */
    public void mouseClicked(MouseEvent e) {
        // Opens a modal dialog given the page count and the current one-based page; setVisible
        // returns once the dialog is closed.
        PageDialog pd = new PageDialog(
        backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), true, backEndManager, totalPages+1, localIndex/MSGS_PER_PAGE+1);
        pd.setVisible(true);

        if (pd.returnCode) {
            // Converts the chosen one-based page to a start index, e.g. page 3 gives 400.
            localIndex = (pd.pageNumber - 1) * MSGS_PER_PAGE;
            getMessages(localIndex);
            updateButtonStatus();
            resetScrollPosition();
        }
    }


    public void resetScrollPosition()
    {
        sp.setScrollPosition(0,0);
    }


    public void destroy()
    {
        // Releases the data source and canvas through their own destroy, detaches this listener
        // from every control and empties the cache; the fields are nulled, so the panel cannot be
        // used afterwards.
        Debug.out(1073741824,getClass().getName()+"destory(): Called");
        if(rptData != null)
        {
            rptData.destroy();
            rptData = null;
        }
        if(canvas !=null)
        {
            canvas.destroy();
            canvas = null;
        }
        dialogFont = null;
        font = null;

        fm = null;

        if(msgList != null)
        {
            msgList.clear();
            msgList =  null;
        }
        if(tmpHtmlList != null)
        {
            tmpHtmlList.clear();
            tmpHtmlList = null;
        }

        backEndManager = null;
        if(theControlPanel != null)
        {
            theControlPanel.removeAll();
            theControlPanel = null;
        }
        if(theFirstButton != null)
        {
            theFirstButton.removeActionListener(this);
            theFirstButton = null;
        }
        if(thePrevButton !=  null)
        {
            thePrevButton.removeActionListener(this);
            thePrevButton = null;
        }
        if(thePageTF != null)
        {
            thePageTF.removeMouseListener(this);
            thePageTF  = null;
        }
        if(theNextButton != null)
        {
            theNextButton.removeActionListener(this);
            theNextButton  = null;
        }
        if(theLastButton != null)
        {
            theLastButton.removeActionListener(this);
            theLastButton = null;
        }
        if(sp != null)
        {
            sp.removeAll();
            sp = null;
        }
        if(logCache != null)
        {
            // Clears each cached page vector before dropping its slot.
            for(int i =0;i<logCache.length;i++)
            {
                if(logCache[i] !=null)
                {
                    logCache[i].clear();
                }
                logCache[i] = null;
            }
        }
        logCache = null;
    }
}

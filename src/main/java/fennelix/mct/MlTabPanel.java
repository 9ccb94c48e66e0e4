/*
 * Implements a tabbed container. Each tab added through add or addTab becomes an MlTab record in
 * the _tabs array, and a tab with a page component also becomes a CardLayout card keyed by its
 * page name. doLayout computes tab geometry (rows, positions, label offsets) through
 * layoutTopBottom or layoutLeftRight. paint uses that stored geometry to draw the outer bevel and
 * each tab's shape, label, image and focus box. Mouse presses and key presses change the focus and
 * active tab. showPage switches the card, repaints the old and new tab areas and notifies
 * MlTabListener objects. Resource values arrive in setValuesConverted, which updates fields and
 * requests layout or repaint; layout must run before painting or hit testing, since both read the
 * tab rectangles it stores.
 */
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The panel registers itself as key listener on every page component passed to add, so Space,
 * Enter, Tab and arrow keys pressed on a page drive tab focus and selection through keyPressed.
 */
public class MlTabPanel extends MlPanel implements KeyListener {
    /**
     * Values for _cornerStyle. paint picks the Line, Arc or None border routine from it, and
     * layout widens tabs by a corner share of 0.5 or 0.3 of _cornerDimension for LINE and ARC
     * only.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_LINE = 1;
    public static final int CORNER_ARC = 2;

    /**
     * Values for _tabPlacement. TOP and BOTTOM use layoutTopBottom and the horizontal drawing
     * routines, LEFT and RIGHT use layoutLeftRight, and getInsets adds the tab bar on the matching
     * side.
     */
    public static final int TABS_ON_TOP = 0;
    public static final int TABS_ON_BOTTOM = 1;
    public static final int TABS_ON_LEFT = 2;
    public static final int TABS_ON_RIGHT = 3;

    /**
     * Shared by every instance: initResourceMap creates it on the first construction, and each
     * constructor then installs it as the panel's _resourceMap.
     */
    private static MlTabPanelResourceMap _tabPanelResMap;

    /**
     * Fixed size of the row table built by each layout pass. Layout stops with a warning as soon
     * as the row counter reaches MAX_TAB_ROWS - 1, so at most 31 rows are filled.
     */
    private static final int MAX_TAB_ROWS  = 32;

    /**
     * Styles for setDrawStyle. The two shadow styles and GC_BLANK each select a color, while
     * GC_UNSET changes nothing and only marks where a styled run ends.
     */
    private static final int GC_SHADOWBOT = 0;
    private static final int GC_SHADOWTOP = 1;
    private static final int GC_BLANK = 2;
    private static final int GC_UNSET = 3;

    /**
     * One bit per per-tab resource. getTabValueMask ORs them together, and setTabValues tests them
     * to decide which staged _tab* values are copied into a tab.
     */
    protected static final long tabFont_BIT = 1;
    protected static final long tabInactiveImage_BIT = 2;
    protected static final long tabImage_BIT = 4;
    protected static final long tabLabel_BIT = 8;

    /**
     * Position of the active tab in _tabs, or -1 when there is none; showPage and remove keep it
     * paired with _activeTab.
     */
    protected int       _activeTabNum;
    protected boolean   _autoSelect;
    protected Color     _blankBackground;
    protected Color     _bottomShadowColor;
    protected int       _cornerDimension;
    protected int       _cornerStyle;
    protected int       _debugLevel;
    protected Color     _highlightColor;
    protected int       _highlightThickness;
    protected Color     _inactiveBackground;
    protected Color     _inactiveForeground;
    protected int       _marginHeight;
    protected int       _marginWidth;
    protected int       _imageMargin;
    protected int       _shadowThickness;
    protected int       _spacing;
    /**
     * Thickness of the tab strip across the panel edge: the total row height for top or bottom
     * placement, the total column width for left or right. getInsets adds it to the tab side.
     */
    protected int       _tabBarHeight;
    protected int       _tabCount;
    protected int       _tabPlacement;
    /**
     * Tabs per row. Zero keeps every tab in one row. A positive value wraps rows and also enables
     * the 2-pixel inset of inactive rows and the spreading of spare row space between labels.
     */
    protected int       _tabsPerRow;
    protected Color     _topShadowColor;
    /**
     * Staging values for per-tab resources: setSubValues stores converted values in these fields,
     * and setTabValues copies them into the selected tabs.
     */
    protected String    _tab;
    protected Font      _tabFont;
    protected Image     _tabInactiveImage;
    protected Image     _tabImage;
    protected String    _tabLabel;

    /**
     * Tab whose page is shown. It is drawn in the panel background, its row is moved next to the
     * page by layout, and the frame edge under it is opened by the outer shadow routines.
     */
    protected MlTab     _activeTab;
    /**
     * Reentrancy guard. doLayout(boolean) returns at once while this is false. showPage clears it
     * around CardLayout.show, so any layout run reached while the card changes skips the tab
     * computation.
     */
    protected boolean   _allowLayout;
    /**
     * Row holding the active tab after the last layout, or -1. With wrapping, rows other than this
     * one start 2 pixels in and have 4 pixels less spare space to spread.
     */
    protected int       _activeRow;
    protected Graphics  _drawGC;
    /**
     * True while the panel holds focus. drawTabHighlight uses the highlight color for the focus
     * tab only while this is set.
     */
    protected boolean   _focusIn;
    /**
     * Tab that keyboard actions target. It can differ from the active tab until Space or Enter
     * activates it.
     */
    protected MlTab     _focusTab;
    /**
     * When true, corner arc widths and heights are reduced by one before drawing in the Arc border
     * routines.
     */
    protected boolean   _serverDrawsArcsLarge;
    /**
     * Capacity of _tabs. add doubles it when the next tab would not fit.
     */
    protected int       _tabAllocCount;
    /**
     * Computed by layout: the total height of the tab rows for top or bottom placement, or the
     * total column width for left or right. paint uses them to separate the page area from the
     * strip.
     */
    protected int       _tabHeight;
    protected int       _tabWidth;
    protected MlTab[]   _tabs;
    
	/**
	 * Listeners receive a page change synchronously from processMlTabEvent. That method iterates
	 * over a clone, so a listener may add or remove listeners during the callback without
	 * disturbing the loop.
	 */
	protected Vector tabListeners = new Vector();
	
	/**
	 * Static, so it applies to every panel at once. When true, a tab whose page component is
	 * disabled ignores mouse presses and draws its label in gray.
	 */
	public static boolean isSupportDisable = false;

    /**
     * Creates the shared map only on the first call; later calls return immediately.
     */
    private static void initResourceMap() {
        if (_tabPanelResMap != null) {
            return;
        }
        _tabPanelResMap = new MlTabPanelResourceMap();
    }

    /**
     * Sets up an empty panel with default colors and metrics, a CardLayout for the pages and room
     * for 32 tabs. No layout runs here.
     */
    public MlTabPanel() {
        initResourceMap();
        _resourceMap = _tabPanelResMap;

        // showPage later brings a page to front with CardLayout.show, using the page name under
        // which add registered the component.
        setLayout(new CardLayout());

        setComponentFont(new Font("Sansserif", Font.PLAIN, 12));
        setComponentBackground(new Color(192, 192, 192));
        
        // -1 and null mark that no tab is active yet; addNotify activates the first tab when auto
        // select is on.
        _activeTabNum = -1;
        _autoSelect = true;
        _blankBackground = new Color(192, 192, 192);
        _bottomShadowColor = new Color(40, 40, 40);
        _cornerDimension = 2;
        _cornerStyle = CORNER_ARC;
        _debugLevel = 0;
        _highlightColor = new Color(0, 0, 0);
        _highlightThickness = 1;
        _imageMargin = 2;
        _inactiveBackground = _blankBackground;
        _inactiveForeground = new Color(0, 0, 0);
        _marginHeight = 1;
        _marginWidth = 1;
        _shadowThickness = 2;
        _spacing = 0;
        _tabBarHeight = 0;
        _tabCount = 0;
        _tabPlacement = TABS_ON_TOP;
        _tabsPerRow = 0;
        _topShadowColor = new Color(255, 255, 255);
        _tab = null;
        _tabFont = null;
        _tabInactiveImage = null;
        _tabImage = null;
        _tabLabel = null;
        
        _activeTab = null;
        _allowLayout = true;
        _activeRow = -1;
        _drawGC = null;
        _focusIn = false;
        _focusTab = null;
        _serverDrawsArcsLarge = true;
        // The initial capacity; add doubles it on overflow, for example from 32 to 64 when the
        // 33rd tab arrives.
        _tabAllocCount = 32;
        _tabHeight = 0;
        _tabWidth = 0;
        _tabs = new MlTab[_tabAllocCount];
        
        
        // Enabling these masks makes processEvent receive mouse presses and focus changes even
        // when no listener is registered on the panel.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK
                | AWTEvent.MOUSE_MOTION_EVENT_MASK
                | AWTEvent.FOCUS_EVENT_MASK
                | AWTEvent.KEY_EVENT_MASK);

    }
	
    /**
     * Overridden addNotify method.
     */       

    public void addNotify() {
        // Runs once the peer exists. With auto select on and at least one tab, tab 0 is shown
        // without posting an event; showPage returns early if tab 0 is already active.
        super.addNotify(); 
        if (_autoSelect && _tabCount > 0) {
            showPage(0, false);
        } 

    }

    /**
     * Wraps a page change into calls to every registered listener's tabPageChanged, in
     * registration order.
     */
    protected void processMlTabEvent(MlTabEvent te) {
	Vector list;

	// Iterating a copy keeps the loop stable if a listener adds or removes listeners from inside
	// its callback.
	list = (Vector) tabListeners.clone();

	for(int i = 0; i < list.size(); i++) {
	    ((MlTabListener)list.elementAt(i)).tabPageChanged(te);
	}

    }
    
    public void keyTyped(KeyEvent e) {

    }
    
    public void keyReleased(KeyEvent e) {
    	
    }
    
    /**
     * Space or Enter activates the focus tab and notifies listeners. Tab, Right and Down move
     * focus forward; Left and Up move it back. Focus moves wrap around and do not change the shown
     * page.
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_SPACE:
        case KeyEvent.VK_ENTER:
            if (_focusTab != null) {
                showPage(_focusTab,true);
            }
            break;
        case KeyEvent.VK_TAB:
            traverse (true, e);
            break;
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_DOWN:
            traverse (true, e);
            break;
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_UP:
            traverse (false, e);
            break;

        case KeyEvent.VK_CONTROL:
        default:
            break;
        }
    }
    
    /**
     * Select the page in which Mouse pressed in the TabPanel.
     * Also, track focus changes to redraw the focus highlight.
     */

    public void processEvent (AWTEvent e) {

        MouseEvent me = null;

        // Both focus cases only redraw the focus tab's highlight box. drawTabHighlight picks its
        // color from _focusIn, so the flag must be updated before the redraw.
        switch (e.getID()) {
        case FocusEvent.FOCUS_GAINED:
            _focusIn = true;
            if (_focusTab != null && isShowing()) {
                Graphics gc = getGraphics();
                drawTabHighlight (gc, _focusTab);
                gc.dispose();
            }
            break;
        case FocusEvent.FOCUS_LOST:
            _focusIn = false;
            if (_focusTab != null && isShowing()) {
                Graphics gc = getGraphics();
                drawTabHighlight (gc, _focusTab);
                gc.dispose();
            }
            break;
        // A press sets focus-in first, so the box that setFocusTab draws during select uses the
        // highlight color.
        case MouseEvent.MOUSE_PRESSED:
            _focusIn = true;
            me = (MouseEvent) e;
            select (me);
            break;
        default:
            break;
        }
        // Every event is passed on, so listeners registered by other code still receive mouse and
        // focus events.
        super.processEvent(e);
    }
    
    /**
     * Tab selecting method.
     * (selecting tab in which Mouse pressed in the TabPanel)
     * @param me the mouse press event
     */
    
    protected void select (MouseEvent me) {

        Rectangle area;

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: ButtonPress " +
                me.getX() + " " +
                me.getY());
        }

        // Hit test against the rectangles stored by the last layout. The comparisons are strict,
        // so a tab at x 0 with width 50 takes presses at x 1 to 49 but not at 0 or 50. Only the
        // first matching tab is used.
        for (int i = 0; i < _tabCount; i++) {
            MlTab tab = _tabs[i];
            area = getTabRect (tab, false);

            if ((me.getX() > area.x) && (me.getX() < (area.x + area.width)) &&
                (me.getY() > area.y) && (me.getY() < (area.y + area.height))){
                if (_debugLevel > 0) {
                    System.out.println ("TabPanel: pressed tab " + i);
                }
                // With disable support on, a tab whose page component is disabled ignores the
                // press. A tab without a page component is always selectable.
                if((!isSupportDisable)||(tab.pageComponent == null)||(tab.pageComponent.isEnabled())){
	                  showPage(tab, true);
                  setFocusTab(tab, me);
                }
                break; 
            }
        }
    }
    /**
     * Calls paint directly instead of the inherited update; paint fills the page background and
     * the tab strip itself.
     */
    public void update(Graphics gc) {
        if (_debugLevel > 0) {
            System.out.println ("TabPanel: update");
        }
        paint(gc);
    }

    public void paint(Graphics gc) {
        if (_debugLevel > 0) {
            System.out.println ("TabPanel: paint");
        }
        // The context's clip bounds decide which parts the two-argument paint redraws.
        paint(gc, gc.getClipBounds());
    }
    
    /**
     * Draws in three stages: the page frame and background, then every tab overlapping clipRect,
     * then, for a single row, the blank strip after the last tab. clipRect only selects what is
     * drawn; the context's own clip is not changed.
     */
    public void paint (Graphics gc, Rectangle clipRect) {

        Rectangle area = new Rectangle();
        int shadow = _shadowThickness;
        int highlight = _highlightThickness;
        
        if (gc == null) {
            return;
        }    
        
        // An empty clip area has nothing to repaint.
        if ((clipRect.width == 0) || (clipRect.height == 0)) {
            return;
        }
        
        /* Draw the background area around the tabs - exclusive
         * of the tabs.
         */
         
        if (_tabPlacement == TABS_ON_TOP) {
            // The page area is the panel minus the tab strip. For top tabs it is everything below
            // _tabHeight; a 200x150 panel with 30-pixel tabs gives (0, 30, 200, 120).
            area.x = 0;
            area.y = _tabHeight;
            area.width = getBounds().width;
            area.height = getBounds().height - _tabHeight;
        } else if (_tabPlacement == TABS_ON_BOTTOM) {
            area.x = 0;
            area.y = 0;
            area.width = getBounds().width;
            area.height = getBounds().height - _tabHeight;
        }
        
        // Left and right placements take _tabWidth off the width instead. Right tabs sit at the
        // right edge, so x stays 0.
        if (_tabPlacement == TABS_ON_LEFT) {
            area.x = _tabWidth;
            area.y = 0;
            area.width = getBounds().width - _tabWidth;
            area.height = getBounds().height;
        }
        
        if (_tabPlacement == TABS_ON_RIGHT) {
            area.x = 0;
            area.y = 0;
            area.width = getBounds().width - _tabWidth;
            area.height = getBounds().height;
        }

          

        /* If the background area has anything to draw - draw it.
         */
        
        if (MlUtil.rectIntersect(clipRect, area) != 0) {
            /* Draw shadows around everything first - assume that tabs do
             * not overlap the shadows such that we have to make multiple calls.
             */
            if ((_tabPlacement == TABS_ON_TOP) || (_tabPlacement == TABS_ON_BOTTOM)) {
                drawOuterShadowTopBottom(gc, area);
            } else {
                drawOuterShadowLeftRight(gc, area);
            }
            
            /* Draw a blanking box around the entire widget
             */
            area.x += shadow;
            // Together with the x shift above, this shrinks the area by the shadow on every side.
            // With shadow 2 the example becomes (2, 32, 196, 116) before it is filled with the
            // background.
            area.y += shadow;
            area.width  -= (shadow * 2);
            area.height -= (shadow * 2);
            
            
            /* Test again in case the tab area is contained within the shadows.
             */
            if ((area.width >= 0) && (area.height >= 0)) {
                gc.setColor(getBackground());
                gc.fillRect(area.x, area.y, area.width, area.height);
            }
        }
        
        // Without tabs only the frame and background are drawn.
        if (_tabCount == 0) {
            return;
        }    

        /* Paint the tabs first - i.e. the shape of the tabs.
         * (Keep in mind that the active tab is painted in the active color.)
         */
        area.x = 0;
        area.y = 0;
        area.width = 0;
        area.height = 0;
        // Each tab is drawn in layout order. tabArea, the rectangle tested against the clip,
        // extends by _spacing along the row so the gap after a tab is redrawn together with it.
        for (int i = 0; i < _tabCount; i++) {
            MlTab tab = _tabs[i];
            area = getTabRect(tab, false);
            Rectangle tabArea = MlUtil.copyRect(area);
            if ((_tabPlacement == TABS_ON_TOP) || (_tabPlacement == TABS_ON_BOTTOM)) {
                tabArea.width += _spacing;
            } else {
                tabArea.height += _spacing;
            }
            /* Raise the outside edge of every "wrapped" tab - just
             * like tabs in notebooks.
             */
            if (_tabsPerRow > 0) {
                // With wrapping, layout starts inactive rows 2 pixels in, so a tab touching that
                // 2-pixel margin gets its test rectangle stretched to the panel edge, where the
                // corner blanking below paints.
                if (area.x == 2) {
                    tabArea.x = 0;
                }
                if (area.y == 2) {
                    tabArea.y = 0;
                }
                if (area.x + area.width == getBounds().width - 2) {
                    tabArea.width = tabArea.width +2;
                }
                if (area.y + area.height == getBounds().height - 2) {
                    tabArea.height += 2;
                }
            }

            // Only tabs whose test rectangle overlaps clipRect, as MlUtil.rectIntersect reports
            // it, are redrawn. showPage relies on this by passing a single tab's rectangle.
            if (MlUtil.rectIntersect(clipRect, tabArea) != 0) {
                if (_debugLevel > 1) {
                    System.out.println ("TabPanel: paint tab " + i);
                }

                // The active tab takes the panel background so it merges with the page; other tabs
                // use _inactiveBackground.
                if (tab == _activeTab) {
                	
                    gc.setColor(getBackground());

                } else {
                    gc.setColor(_inactiveBackground);
                }
                
                gc.fillRect(area.x, area.y, area.width, area.height);
                
                // The border routine is chosen by orientation and _cornerStyle; a style other than
                // LINE or ARC gets square corners.
                if ((_tabPlacement == TABS_ON_TOP) || (_tabPlacement == TABS_ON_BOTTOM)) {
                    if (_cornerStyle == CORNER_LINE) {
                        drawTabShadowLineTopBottom (gc, tab);
                    } else if (_cornerStyle == CORNER_ARC) {
                        drawTabShadowArcTopBottom (gc, tab);
                    } else {
                        drawTabShadowNoneTopBottom (gc, tab);
                    }
                } else {
                    if (_cornerStyle == CORNER_LINE) {
                        drawTabShadowLineLeftRight (gc, tab);
                    } else if (_cornerStyle == CORNER_ARC) {
                        drawTabShadowArcLeftRight (gc, tab);
                    } else {
                        drawTabShadowNoneLeftRight (gc, tab);
                    }
                }
                
                /* Draw the string if there is one.
                 */
                if (tab.label != null) {
                    // The label is drawn after the border so it lies on top of the filled tab.
                    drawTabLabel (gc, tab);
                }
                
                /* Draw the image(s) if any.
                 */
                if ((tab == _activeTab) &&
                    (tab.image != null) &&
                    ((tab.maxImageWidth > 0) || (tab.maxImageHeight > 0))) {
                    // The active tab shows its image and inactive tabs their inactive image.
                    // Either case needs a nonzero maximum image size recorded on the tab, since
                    // layout reserved space for it.
                    drawTabImage (gc, tab, true);
                } else if ((tab != _activeTab) &&
                    (tab.inactiveImage != null) &&
                    ((tab.maxImageWidth > 0) || (tab.maxImageHeight > 0))) {
                    drawTabImage (gc, tab, false);
                }
                
                /* Draw the focus/selected highlight box if we have either.
                 */
                drawTabHighlight (gc, tab);
                // The blank color stays set for the corner and spacing fills that follow. The
                // later GC_UNSET leaves the color unchanged.
                setDrawStyle(gc, GC_BLANK);

                /* Blank the outside corner for every wrapping row.
                 */
                if (_tabsPerRow > 0) {
                	// Each test matches a tab lying against the 2-pixel margin on one side. The
                	// 2-pixel strip beside it, as long as the tab, is filled with
                	// _blankBackground.
                	if (area.x == 2) {
                        tabArea.x = 0;
                        tabArea.y = area.y;
                        tabArea.width = 2;
                        tabArea.height = area.height;
                        gc.fillRect(tabArea.x, tabArea.y, tabArea.width, tabArea.height);
                    }
                    if (area.y == 2) {
                        tabArea.x = area.x ;
                        tabArea.y = 0  ;
                        tabArea.width = area.width;
                        tabArea.height = 2 ;
                    gc.fillRect(tabArea.x, tabArea.y, tabArea.width, tabArea.height);

                    }
                    if (area.x + area.width == getBounds().width - 2) {
                        tabArea.x = getBounds().width - 2;
                        tabArea.y = area.y;
                        tabArea.width = 2;
                        tabArea.height = area.height;
                    gc.fillRect(tabArea.x, tabArea.y, tabArea.width, tabArea.height);

                    }

                    if (area.y + area.height == getBounds().height - 2) {
                        tabArea.x = area.x;
                        tabArea.y = getBounds().height - 2;
                        tabArea.width = area.width;
                        tabArea.height = 2;
                    gc.fillRect(tabArea.x, tabArea.y, tabArea.width, tabArea.height);

                    }
                }
                
		// The gap after the tab along its row gets the blank color: below the tab for vertical
		// strips, to its right for horizontal ones.
		if ((_spacing > 0)) {
                    if ((_tabPlacement != TABS_ON_TOP) && (_tabPlacement != TABS_ON_BOTTOM)) {
                        gc.fillRect(area.x, area.y + area.height,
                                area.width, _spacing);
                                
                    } else {
                        gc.fillRect(area.x + area.width, area.y,
                                _spacing, area.height);
                    }
                }
                setDrawStyle(gc, GC_UNSET);
            }
        }
        
        // With a single row, the strip after the last tab up to the panel edge is blanked. area
        // still holds the last tab's rectangle from the loop. Example: last tab at x 100, width
        // 60, spacing 0, panel 300 wide fills 140 pixels from x 160, _tabHeight high.
        if (_tabsPerRow == 0) {
            if ((_tabPlacement != TABS_ON_TOP) && (_tabPlacement != TABS_ON_BOTTOM)) {
                area.y += (area.height + _spacing);
                if (getBounds().height > area.y) {
                    if (_tabPlacement == TABS_ON_LEFT) {
                        area.x = 0;
                    } else {
                        area.x = getBounds().width - _tabWidth;
                    }

                    area.width = _tabWidth;
                    area.height = getBounds().height - area.y;
                    setDrawStyle(gc, GC_BLANK);
                    gc.fillRect(area.x, area.y, area.width, area.height);
                    setDrawStyle(gc, GC_UNSET);
                }
            } else {
                area.x += (area.width + _spacing);
                if (getBounds().width > area.x) {
                    if (_tabPlacement == TABS_ON_TOP) {
                        area.y = 0;
                    } else {
                        // The bottom strip starts _tabHeight above the panel's lower edge.
                        area.y = getBounds().height - _tabHeight;
                    }
                    area.width = getBounds().width - area.x;
                    area.height = _tabHeight;
                    setDrawStyle(gc, GC_BLANK);
                    gc.fillRect(area.x, area.y, area.width, area.height);
                    setDrawStyle(gc, GC_UNSET);
                }
            }
        }
    }
       
    /**
     * Tab geometry is computed first. The inherited layout then places the page components through
     * getInsets, which depends on the _tabBarHeight just computed.
     */
    public void doLayout() {
        if (_debugLevel > 0) {
            System.out.println ("TabPanel: layout");
        }
        doLayout (false);
        super.doLayout();
    }
    
    /**
     * Returns the shadow on every side plus the tab bar on the tab side. Shadow 2, bar 30 and top
     * tabs give top 32 and 2 on each other side.
     */
    public Insets getInsets() {
        if (_debugLevel > 0) {
            System.out.println ("TabPanel: insets");
        }
        int left = _shadowThickness;
        int right = _shadowThickness;
        int top = _shadowThickness;
        int bottom = _shadowThickness;

        // A placement value outside the four constants adds no bar.
        switch (_tabPlacement) {
        case TABS_ON_TOP:
            top +=  _tabBarHeight;
            break;
        case TABS_ON_BOTTOM:
            bottom += _tabBarHeight;
            break;
        case TABS_ON_LEFT:
            left += _tabBarHeight;
            break;
        case TABS_ON_RIGHT:
            right += _tabBarHeight;
            break;
        }
        
        return new Insets(top, left, bottom, right);
    }

    /**
     * Dispatches to the layout routine for the current orientation, guarded against reentry.
     */
    protected void doLayout (boolean defer) {

        if (!_allowLayout) {
            return;
        }    

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: internal layout");
        }

        // Cleared for the duration of the computation, so a nested call made meanwhile returns
        // immediately. It is restored afterwards even when layout stopped early on too many rows.
        _allowLayout = false;
        if ((_tabPlacement == TABS_ON_LEFT) || (_tabPlacement == TABS_ON_RIGHT)) {
            layoutLeftRight (defer);
        } else {
            layoutTopBottom (defer);
        }
        _allowLayout = true;
    }

    /**
     * Two passes over the tabs. The first groups tabs into rows of _tabsPerRow, or one row when
     * that is zero, recording each row's width, tallest tab height and tab count, plus each tab's
     * row. The second assigns x, y, width, height and label position. Between the passes, the
     * active tab's row is moved next to the page.
     */
    protected void layoutTopBottom (boolean defer) {

        int rowY = 0;
        int rowNum = 0;
        int numRows;
        int numTabs = 0;
        int x;
        int xAdd;
        int height = 0;
        int width = 0;
        int tempSpare;
        int minWidth = 0;
        int minHeight;
        int w;
        int h;
        int rowAdd;
        int rowAddEnd;
        int shadow = _shadowThickness;
        // This local shadows the field of the same name; the rest of the method reads the copy.
        int _highlightThickness = this._highlightThickness;

        // A fresh row table is built on every call, with every entry allocated up front.
        MlTabRow[] row = new MlTabRow[MAX_TAB_ROWS];
	for (int i=0;i<MAX_TAB_ROWS;i++)
		{
		  row[i] = new MlTabRow();
		}

        int cornerDim = 0;

        // Corner share of the tab size, rounded up by adding 0.99 before truncation. With
        // _cornerDimension 2, LINE gives (int)(1.0+0.99) = 1 and ARC (int)(0.6+0.99) = 1; with 10
        // they give 5 and 3. Square corners add nothing.
        if (_cornerStyle == CORNER_LINE) {
            cornerDim = (int) (_cornerDimension * 0.5 + 0.99);
        } else if (_cornerStyle == CORNER_ARC) {
            cornerDim = (int) (_cornerDimension * 0.3 + 0.99);
        }
       /**
        *  Determine the minimum size of the tab widget and lay out the tabs.
        */
        for (int i = 0; i < _tabCount; i++) {
            MlTab tab = _tabs[i];
            
            tab.firstInRow = false;
            // The first tab overall starts row 0.
            if (numTabs == 0) {
                tab.firstInRow = true;
            }    

            // When the current row is full it is closed. The trailing _spacing added after its
            // last tab is removed, its y is the sum of the earlier row heights, the widest row so
            // far is tracked, and this tab starts the next row.
            if ((_tabsPerRow > 0) && (numTabs == _tabsPerRow)) {
                tab.firstInRow = true;
                if (width > 0) {
                    width -= _spacing;
                }    
                row[rowNum].y = rowY;
                row[rowNum].width = width;
                row[rowNum].height = height;
                row[rowNum].numTabs = numTabs;

                if (_debugLevel > 0) {
                    System.out.println ("TabPanel: row " + rowNum +
                        " y " + rowY +
                        " w " + width +
                        " h " + height +
                        " numTabs " + numTabs);
                }
                rowY += height;
                height = 0;
                
                if (width > minWidth) {
                    minWidth = width;
                }
                width = 0;
                numTabs = 0;

                rowNum++;
                // Once 31 rows are used, layout warns and returns before the positioning pass.
                if (rowNum == MAX_TAB_ROWS - 1) {
                    MlUtil.warning ("TabPanel: Layout ERROR - too many rows");
                    return;
                }
            }

            // Row height is the tallest of label, image and inactive image, each plus the corner
            // share, one shadow, two margins and two highlight thicknesses. Label 15, corner 1,
            // shadow 2, margin 1, highlight 1 gives 1+2+15+2+2 = 22.
            h = cornerDim + shadow + tab.labelHeight +
                    (_marginHeight * 2) + (_highlightThickness * 2);
            if (h > height) {
                height = h;
            }
            if (tab.image != null) {
                h = cornerDim + shadow + tab.imageHeight +
                        (_marginHeight * 2) + (_highlightThickness * 2);
                if (h > height) {
                    height = h;
                }    
            }    

            if (tab.inactiveImage != null) {
                h = cornerDim + shadow + tab.inactiveImageHeight
                        + (_marginHeight * 2) + (_highlightThickness * 2);
                if (h > height) {
                    height = h;
                }    
            }    

            // Tab width is two shadows, two corner shares, two margins, two highlights and the
            // label, plus the widest image and its margin. With the same metrics and a 40-pixel
            // label: 4+2+2+2+40 = 50. Spacing is added after every tab and removed again when the
            // row closes.
            w = (shadow * 2) + (cornerDim * 2) +
                    (_marginWidth * 2) + (_highlightThickness * 2) + tab.labelWidth;
            if (tab.maxImageWidth > 0) {
                w += (tab.maxImageWidth + _imageMargin);
            }
            w += (_spacing);
            width += w;
            numTabs++;

            tab.row = rowNum;
        }

        // The last row is closed here, with the same trailing-spacing removal as the rows closed
        // inside the loop.
        if (width > 0) {
            width -= _spacing;
        }
        row[rowNum].y = rowY;
        row[rowNum].width = width;
        row[rowNum].height = height;
        row[rowNum].numTabs = numTabs;
        numRows = rowNum + 1;

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: row " + rowNum +
                            " y " + rowY +
                            " w " + width +
                            " h " + height +
                            " numTabs " + numTabs);
        }

        // rowY already sums every closed row, so the strip is the sum of all row heights; two rows
        // of 22 give 44. The same value becomes the bar thickness used by getInsets.
        _tabHeight = rowY + height;
        _tabBarHeight = _tabHeight;
        minHeight = _tabHeight;

        if (minWidth < width) {
            minWidth = width;
        }
        // With wrapping, 4 pixels are added for the 2-pixel inset on each side of inactive rows.
        if ((_tabsPerRow > 0) && (minWidth > 0)) {
            minWidth += 4;
        }

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: min w " + minWidth +
                                    " h " + minHeight);
        }

        /* Push the active tab to the bottom.
         */
        if (_activeTab != null) {
          // The active row gets the last y position, and every later row moves up by its height to
          // close the gap. Rows 0, 1 and 2 of height 22 at y 0, 22, 44, with the active tab in row
          // 0, end at y 44, 0 and 22. For bottom tabs, y is mirrored below, so the last position
          // is again the one next to the page.
          rowNum = _activeTab.row;
          _activeRow = rowNum;
          row[rowNum].y = _tabHeight - row[rowNum].height;
          for (int i = rowNum + 1; i < numRows; i++) {
            row[i].y -= row[rowNum].height;
          }
        } else {
            _activeRow = -1;
        }    

        // The positioning pass walks the tabs in order, so x carries from one tab to the next
        // within a row.
        x = 0;
        for (int i = 0; i < _tabCount; i++) {
            MlTab tab = _tabs[i];
            rowNum = tab.row;
            
            // Each row restarts x. With wrapping, rows other than the active one start 2 pixels
            // in.
            if (tab.firstInRow) {
                if ((_tabsPerRow > 0) && (rowNum != _activeRow)) {
                    x = 2;
                } else {
                    x = 0;
                }
            }
                
            tab.x = x;
            // xAdd is the distance from the tab's left edge to its label: shadow, corner share,
            // margin and highlight, plus the image width and margin when the tab has an image.
            xAdd = shadow + cornerDim + _marginWidth +
                    _highlightThickness;

            if (tab.maxImageWidth > 0) {
                xAdd += tab.maxImageWidth + _imageMargin;
            }
            
            // Every tab in a row takes the row's height.
            tab.height = row[rowNum].height;
            // Top tabs put the label at the bottom of the tab, above margin and highlight. Bottom
            // tabs measure the row's y from the panel's lower edge and put the label at the top of
            // the tab.
            if (_tabPlacement == TABS_ON_TOP) {
                tab.y = row[rowNum].y;
                tab.labelY = tab.y + tab.height - _marginHeight -
                        _highlightThickness - tab.labelHeight;
            } else {
                tab.y = getBounds().height - row[rowNum].y -
                row[rowNum].height;
                tab.labelY = tab.y + _marginHeight + _highlightThickness;
            }

            /* Spread spare row space around the label; the first tab of
             * a row also takes the remainder of the division.
             */
            rowAdd = 0;
            rowAddEnd = 0;
            // Spare space is the panel width minus the row width, 4 less on inactive rows for
            // their insets. Only with wrapping is it split into numTabs*2 equal shares, one on
            // each side of every label, with the division remainder added after the first tab's
            // label. Spare 103 over 5 tabs gives shares of 10 and 13 after the first label.
            tempSpare = getBounds().width - row[rowNum].width;
            if (rowNum != _activeRow) {
                tempSpare -= 4;
            }
            if ((_tabsPerRow > 0) && (tempSpare > 0)) {
                rowAdd = tempSpare / (row[rowNum].numTabs * 2);
                rowAddEnd = rowAdd;
                if (tab.firstInRow) {
                    rowAddEnd += (tempSpare - (rowAdd * (row[rowNum].numTabs * 2)));
                }
            }

            // The label position and the next x rebuild the tab width from left padding, label and
            // right padding. With x 0 and the earlier metrics, the label lands at 5 and x reaches
            // 50, matching the first pass.
            tab.labelX = x + xAdd + rowAdd; 
            x = tab.labelX + _highlightThickness + _marginWidth + cornerDim +
                    shadow + rowAddEnd + tab.labelWidth;
            tab.width =  x - tab.x;

            // The next tab in the row starts _spacing after this one; a new row resets x.
            x += _spacing;

        }

    }

    /**
     * Mirror of layoutTopBottom with the axes swapped. Rows become columns placed along x, tabs
     * advance along y, and the strip size goes to _tabWidth. _marginHeight pads across a column
     * and _marginWidth along it.
     */
    protected void layoutLeftRight (boolean defer) {

        int rowX = 0;
        int rowAdd;
        int rowAddEnd;
        int rowNum = 0;
        int numRows;
        int numTabs = 0;
        int y;
        int yAdd;
        int width = 0;
        int height = 0;
        int tempSpare = 0;
        int minWidth;
        int minHeight = 0;
        int h;
        int w;
        int shadow = _shadowThickness;
        int _highlightThickness = this._highlightThickness;

        MlTabRow[] row = new MlTabRow[MAX_TAB_ROWS];
		for (int i=0;i<MAX_TAB_ROWS;i++)
			{
			  row[i] = new MlTabRow();
			}

        int cornerDim = 0;

        if (_cornerStyle == CORNER_LINE) {
            cornerDim = (int) (_cornerDimension * 0.5 + 0.99);
        } else if (_cornerStyle == CORNER_ARC) {
            cornerDim = (int) (_cornerDimension * 0.3 + 0.99);
        }
       /**
        *  Determine the minimum size of the tab widget and lay out the tabs.
        */
        for (int i = 0; i < _tabCount; i++) {
            MlTab tab = _tabs[i];
            
            tab.firstInRow = false;
            if (numTabs == 0) {
                tab.firstInRow = true;
            }    

            // A full column is closed as in the top/bottom case, with widths summed along x and
            // the tallest column tracked.
            if ((_tabsPerRow > 0) && (numTabs == _tabsPerRow)) {
                tab.firstInRow = true;
                if (height > 0) {
                    height -= _spacing;
                }    
                row[rowNum].x = rowX;
                row[rowNum].height = height;
                row[rowNum].width = width;
                row[rowNum].numTabs = numTabs;

                if (_debugLevel > 0) {
                    System.out.println ("TabPanel: row " + rowNum +
                        " x " + rowX +
                        " w " + width +
                        " h " + height +
                        " numTabs " + numTabs);
                }
                rowX += width;
                width = 0;
                
                if (height > minHeight) {
                    minHeight = height;
                }
                height = 0;
                numTabs = 0;

                rowNum++;
                // Column limit and early return are the same as for rows.
                if (rowNum == MAX_TAB_ROWS - 1) {
                    MlUtil.warning ("TabPanel: Layout ERROR - too many rows");
                    return;
                }
            }
               
            // Column width is the widest of label, image and inactive image, each plus corner
            // share, one shadow, two _marginHeight and two highlights.
            w = cornerDim + shadow + tab.labelWidth +
                    (_marginHeight * 2) + (_highlightThickness * 2);
            if (w > width) {
                width = w;
            }
            if (tab.image != null) {
                w = cornerDim + shadow + tab.imageWidth +
                        (_marginHeight * 2) + (_highlightThickness * 2);
                if (w > width) {
                    width = w;
                }    
            }    

            if (tab.inactiveImage != null) {
                w = cornerDim + shadow + tab.inactiveImageWidth
                        + (_marginHeight * 2) + (_highlightThickness * 2);
                if (w > width) {
                    width = w;
                }    
            }    

            // Tab height along the column uses two shadows, two corner shares, two _marginWidth,
            // two highlights, the label height and the tallest image plus margin, followed by
            // spacing.
            h = (shadow * 2) + (cornerDim * 2) +
                    (_marginWidth * 2) + (_highlightThickness * 2) + tab.labelHeight;
            if (tab.maxImageHeight > 0) {
                h += (tab.maxImageHeight + _imageMargin);
            }
            h += (_spacing);
            height += h;
            numTabs++;

            tab.row = rowNum;
        }

        if (height > 0) {
            height -= _spacing;
        }

        row[rowNum].x = rowX;
        row[rowNum].height = height;
        row[rowNum].width = width;
        row[rowNum].numTabs = numTabs;
        numRows = rowNum + 1;

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: row " + rowNum +
                            " x " + rowX +
                            " w " + width +
                            " h " + height +
                            " numTabs " + numTabs);
        }

        // The strip width is the sum of all column widths, and the bar thickness takes the same
        // value.
        _tabWidth = rowX + width;
        _tabBarHeight = _tabWidth;
        minWidth = _tabWidth;

        if (minHeight < height) {
            minHeight = height;
        }
        if ((_tabsPerRow > 0) && (minHeight > 0)) {
            minHeight += 4;
        }

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: min w " + minWidth +
                                    " h " + minHeight);
        }

        /* Push the active tab to the bottom.
         */
        if (_activeTab != null) {
          // The active column gets the last x position, next to the page; for right tabs the x
          // mirroring below maps that to the innermost column.
          rowNum = _activeTab.row;
          _activeRow = rowNum;
          row[rowNum].x = _tabWidth - row[rowNum].width;
          for (int i = rowNum + 1; i < numRows; i++) {
            row[i].x -= row[rowNum].width;
          }
        } else {
            _activeRow = -1;
        }
           

        y = 0;
        for (int i = 0; i < _tabCount; i++) {
            MlTab tab = _tabs[i];
            rowNum = tab.row;
            
            // Each column restarts y, 2 pixels in for inactive columns when wrapping.
            if (tab.firstInRow) {
                if ((_tabsPerRow > 0) && (rowNum != _activeRow)) {
                    y = 2;
                } else {
                    y = 0;
                }
            }
            tab.y = y;
            
            yAdd = shadow + cornerDim + _marginWidth +
                    _highlightThickness;

            if (tab.maxImageHeight > 0) {
                yAdd += tab.maxImageHeight + _imageMargin;
            }
            
            // Every tab takes its column's width. Left tabs put the label against the page side,
            // and right tabs measure x from the panel's right edge.
            tab.width = row[rowNum].width;
            if (_tabPlacement == TABS_ON_LEFT) {
                tab.x = row[rowNum].x;
                tab.labelX = tab.x + tab.width - _marginHeight -
                        _highlightThickness - tab.labelWidth;
            } else {
                tab.x = getBounds().width - row[rowNum].x -
                row[rowNum].width;
                tab.labelX = tab.x + _marginHeight + _highlightThickness;
            }

            /* Spread spare row space around the label; the first tab of
             * a row also takes the remainder of the division.
             */
            rowAdd = 0;
            rowAddEnd = 0;
            // Spare column height is spread around labels exactly as spare row width is in
            // layoutTopBottom.
            tempSpare = getBounds().height - row[rowNum].height;
            if (rowNum != _activeRow) {
                tempSpare -= 4;
            }
            if ((_tabsPerRow > 0) && (tempSpare > 0)) {
                rowAdd = tempSpare / (row[rowNum].numTabs * 2);
                rowAddEnd = rowAdd;
                if (tab.firstInRow) {
                    rowAddEnd += (tempSpare - (rowAdd * (row[rowNum].numTabs * 2)));
                }
            }
            // The label position and next y rebuild the tab height, and the next tab starts
            // _spacing further down.
            tab.labelY = y + yAdd + rowAdd;
            y = tab.labelY + _highlightThickness + _marginWidth + cornerDim +
                    shadow + rowAddEnd + tab.labelHeight;
            tab.height = y - tab.y;

            y += _spacing;
        }

    }

    /**
     * Returns a new rectangle from the tab's stored layout values, so callers may change it
     * freely.
     */
    protected Rectangle getTabRect (MlTab tab, boolean adjust) {

        Rectangle area = new Rectangle();
        int shadow = _shadowThickness;
        area.x = tab.x;
        area.y = tab.y;
        area.width = tab.width;
        area.height = tab.height;

        // With adjust, the rectangle grows by the shadow toward the page, covering the frame band
        // under the tab; showPage needs that band redrawn when a tab turns active or inactive. A
        // top tab (10, 0, 50, 22) with shadow 2 becomes (10, 0, 50, 24); a bottom tab also moves
        // up by 2.
        if (adjust) {
            if (_tabPlacement == TABS_ON_TOP) {
                area.height += shadow;
            } else if (_tabPlacement == TABS_ON_BOTTOM) {
                area.y -= shadow;
                area.height += shadow;
            } else if (_tabPlacement == TABS_ON_LEFT) {
                area.width += shadow;
            } else {
                area.x -= shadow;
                area.width += shadow;
            }
        }

        return area;
    }

    /**
     * Draws the label at the position layout computed, sized by the tab's label metrics, in the
     * tab's font.
     */
    protected void drawTabLabel (Graphics gc, MlTab tab) {
        if (_activeTab == tab) {
            gc.setColor (getForeground());
        } else {
            gc.setColor (_inactiveForeground);
        }
        // Gray overrides both foregrounds only when disable support is on and the page component
        // exists and is disabled.
        if((isSupportDisable)&&(tab.pageComponent != null)&&(!tab.pageComponent.isEnabled()))			
        	gc.setColor (Color.GRAY);
        Rectangle bounds = new Rectangle(tab.labelX, tab.labelY, tab.labelWidth, tab.labelHeight);
        MlUtil.drawString (gc, tab.label, tab.font, 1, 
                           bounds, bounds);          
    }
    
    /**
     * Draws the tab's active or inactive image next to the label, in the space layout reserved
     * through maxImageWidth and maxImageHeight.
     */
    protected void drawTabImage (Graphics gc, MlTab tab, boolean activeTab) {

        int imageX;
        int imageY;
        int width;
        int height;
        int _highlightThickness = this._highlightThickness;
        Image image;
        
        // The active flag selects both the image and the size used to place it.
        if (activeTab) {
            width = tab.imageWidth;
            height = tab.imageHeight;
            image = tab.image;
        } else {
            width = tab.inactiveImageWidth;
            height = tab.inactiveImageHeight;
            image = tab.inactiveImage;
        }    

        imageX = 0;
        imageY = 0;
        // Top tabs put the image left of the label, separated by margin and highlight, with its
        // bottom aligned to the label's bottom. Left and right tabs put it above the label.
        if (_tabPlacement == TABS_ON_TOP) {
            imageX = tab.labelX - width -
                    _highlightThickness - _imageMargin;
            imageY = tab.labelY + tab.labelHeight - height;
        } else if (_tabPlacement == TABS_ON_BOTTOM) {
            imageX = tab.labelX - tab.imageWidth -
                _highlightThickness - _imageMargin;
            imageY = tab.labelY;
        } else if (_tabPlacement == TABS_ON_LEFT) {
            imageX = tab.labelX + tab.labelWidth - width;
            imageY = tab.labelY - height - _imageMargin -
                _highlightThickness;
        } else if (_tabPlacement == TABS_ON_RIGHT) {
            imageX = tab.labelX;
            imageY = tab.labelY - height - _imageMargin -
                    _highlightThickness;
        }

        // Passing the panel as observer lets the inherited image-update handling repaint the panel
        // while image data is still arriving.
        gc.drawImage(image, imageX, imageY, this);
     
    }
    
    /**
     * Draws the focus box around the label by calling MlUtil.drawShadow with the label rectangle
     * grown by the highlight thickness on each side, that thickness, and one color for both sides.
     */
    protected void drawTabHighlight (Graphics gc, MlTab tab) {
        // Without a graphics context nothing is drawn.
        if (gc == null) {
            return;
        }

        Color color;
        
        // The focus tab gets the highlight color only while the panel has focus. Any other tab
        // gets its own fill color, which erases an earlier box; that is why focus changes redraw
        // both the old and the new tab.
        if ((_focusTab == tab) && _focusIn) {
            color = _highlightColor;
        } else if (_activeTab == tab) {
            color = getBackground();
        } else {
            color = _inactiveBackground;
        }

	int _highlightThickness = this._highlightThickness;
        MlUtil.drawShadow (gc, tab.labelX - _highlightThickness,
                                 tab.labelY -   _highlightThickness,
                                 tab.labelWidth + (_highlightThickness * 2),
                                 tab.labelHeight + (_highlightThickness * 2),
                                 _highlightThickness,
                                 color,
                                 color);
    }
    /**
     * Draws the beveled frame around the page area as stacks of one-pixel segments, one per shadow
     * layer. The edge next to the tabs is split under the active tab: shadow color on either side
     * of it and the background color under it, so the tab opens into the page.
     */
    protected void drawOuterShadowTopBottom (Graphics gc, Rectangle area) {
        int i;
        int shadow = _shadowThickness; 
        int flip_sum;
        
        if (shadow == 0) {
            return;
        }    

        // For bottom tabs the tab-side edges are built as if on top, then mirrored inside the page
        // area: y maps to flip_sum - y, so row 0 becomes the page area's last row (height -
        // tabHeight - 1).
        flip_sum = getBounds().height - _tabHeight - 1;

        // Room for two segments per layer, the pieces left and right of the active tab.
        MlSegment[] newar = new MlSegment[shadow*2];
        MlSegment[] newar2 = new MlSegment[shadow*2];
        for (i = 0; i< shadow*2; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }
        int seg = 0;

        // One segment per layer for the opening under the active tab.
        MlSegment[] newar3 = new MlSegment[shadow];
        for (i = 0; i< shadow; i++) 
        {
          newar3[i] = new MlSegment();
        }
        int seg2 = 0;

        // Each layer is inset by its index i, so the stacked segments form a bevel.
        if (_activeTab != null) {
            for (i = 0; i < shadow; i++) {
                newar[seg].x1 = area.x + i;
                newar[seg].y1 = area.y + i;
                newar[seg].x2 = _activeTab.x + i;
                newar[seg].y2 = area.y + i;
                // The left piece keeps its slot only when the active tab does not start at the
                // frame's left. Otherwise the slot is reused by the right piece assigned next.
                if (area.x != _activeTab.x) {
                    seg++;
		}

                // The opening runs from one pixel inside the tab's left edge to two pixels inside
                // its right edge, narrowing by one pixel per layer on each side.
                newar3[seg2].x1 = _activeTab.x + i + 1;
                newar3[seg2].y1 = area.y + i;
                newar3[seg2].x2 = area.x + _activeTab.x + _activeTab.width - i - 2;
                newar3[seg2].y2 = area.y + i;
                seg2++;

                newar[seg].x1 = (area.x + _activeTab.x + _activeTab.width) - i - 1;
                newar[seg].y1 = (area.y + i) ;
                newar[seg].x2 = area.x + area.width - i - 1;
                newar[seg].y2 = area.y + i;
                // The right piece is kept only when the active tab does not reach the area's right
                // edge.
                if ((_activeTab.x + _activeTab.width) != area.width) {
                    seg += 1;
                }    

            }
        } else {
            // Without an active tab the tab-side edge is one unbroken segment per layer.
            for (i = 0; i < shadow; i++) {
                newar[seg].x1 = area.x + i;
                newar[seg].y1 = area.y + i;
                newar[seg].x2 = area.x + area.width - i - 1;
                newar[seg].y2 = area.y + i;
                seg++;
            }
        }
        // Only segments already counted are mirrored; unused slots are left alone.
        if (_tabPlacement == TABS_ON_BOTTOM) { 
            for (i = 0; i < seg; i++) {
                newar[i].y1 = flip_sum - newar[i].y1;
                newar[i].y2 = flip_sum - newar[i].y2;
            }
            for (i = 0; i < seg2; i++) {
                newar3[i].y1 = flip_sum - newar3[i].y1;
                newar3[i].y2 = flip_sum - newar3[i].y2;
            }
        }
        // The tab-side edge is drawn in the top shadow for top tabs, and in the bottom shadow for
        // bottom tabs, where it becomes the lower edge after mirroring.
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_BOTTOM) {
                setDrawStyle(gc, GC_SHADOWBOT);
            } else {
                setDrawStyle(gc, GC_SHADOWTOP);
            }
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
                                
        // The opening is painted in the panel background so the active tab and the page read as
        // one surface.
        if (seg2 > 0) {
            gc.setColor(getBackground());
            MlUtil.drawSegments(gc, newar3, seg2);
        }
        seg = 0;
        // The left frame edge always uses the top shadow color.
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = area.x + i;
            newar[seg].y1 = area.y + i;
            newar[seg].x2 = area.x + i;
            newar[seg].y2 = area.y + area.height - i - 1;
            seg++;
        }
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        seg = 0;
        // The right frame edge always uses the bottom shadow color.
        for (i = 0; i < shadow; i++) {
            newar2[seg].x1 = area.x + area.width - i - 1;
            newar2[seg].y1 = area.y + i;
            newar2[seg].x2 = area.x + area.width - i - 1;
            newar2[seg].y2 = area.y + area.height - i - 1;
            seg++;
        }
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar2, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        seg = 0;

        // The edge opposite the tabs: the lower edge in bottom shadow for top tabs; for bottom
        // tabs it is mirrored to the top row and drawn in the top shadow.
        for (i = 0; i < shadow; i++) {
            newar2[seg].x1 = area.x + i;
            newar2[seg].y1 = area.y + area.height - i - 1;
            newar2[seg].x2 = area.x + area.width - i - 1;
            newar2[seg].y2 = area.y + area.height - i - 1;
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar2[seg].y1 = flip_sum - newar2[seg].y1;
                newar2[seg].y2 = flip_sum - newar2[seg].y2;
            }
            seg++;
        }    
        if (seg > 0) {
            // The color follows where the edge finally lands, dark at the bottom and light at the
            // top.
            if (_tabPlacement == TABS_ON_TOP) {
                setDrawStyle(gc, GC_SHADOWBOT);
            } else {
                setDrawStyle(gc, GC_SHADOWTOP);
            }
            MlUtil.drawSegments(gc, newar2, seg);
            setDrawStyle(gc, GC_UNSET);
        }
    }
    /**
     * Vertical counterpart of drawOuterShadowTopBottom. The tab-side edge is the left one, split
     * around the active tab, and for right tabs it is mirrored across the page area in x.
     */
    protected void drawOuterShadowLeftRight (Graphics gc, Rectangle area) {
        int i;
        int shadow = _shadowThickness; 
        int flip_sum;

        
        if (shadow == 0) {
            return;
        }
        
        // flip_sum maps x to (width - tabWidth - 1) - x, turning the page area's left column into
        // its right column for right tabs.
        flip_sum = getBounds().width - _tabWidth - 1;
        

        MlSegment[] newar = new MlSegment[shadow*2];
        MlSegment[] newar2 = new MlSegment[shadow*2];
        for (i = 0; i< shadow*2; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }
        int seg = 0;
        
        MlSegment[] newar3 = new MlSegment[shadow];
        for (i = 0; i< shadow; i++) 
        {
          newar3[i] = new MlSegment();
        }
        int seg2 = 0;
        
        // Pieces above and below the active tab, plus the opening beside it, follow the same
        // slot-reuse scheme as in the horizontal routine.
        if (_activeTab != null) {
            for (i = 0; i < shadow; i++) {
                newar[seg].x1 = area.x + i;
                newar[seg].y1 = area.y + i;
                newar[seg].x2 = area.x + i;
                newar[seg].y2 = _activeTab.y + i;
                if (area.y != _activeTab.y) {
                    seg++;
		}

                newar3[seg2].x1 = area.x + i;
                newar3[seg2].y1 = _activeTab.y + i + 1;
                newar3[seg2].x2 = area.x + i;
                newar3[seg2].y2 = area.y + _activeTab.y + _activeTab.height - i - 2;
                seg2++;

                newar[seg].x1 = area.x + i;
                newar[seg].y1 = (area.y + _activeTab.y + _activeTab.height) - i - 1;
                newar[seg].x2 = area.x + i;
                newar[seg].y2 = area.y + area.height - i - 1;
                if ((_activeTab.y + _activeTab.height) != area.height) {
                    seg += 1;
                }    

            }
        } else {
            for (i = 0; i < shadow; i++) {
                newar[seg].x1 = area.x + i;
                newar[seg].y1 = area.y + i;
                newar[seg].x2 = area.x + i;
                newar[seg].y2 = area.y + area.height - i - 1;
                seg++;
            }
        }
        // Mirroring moves the tab-side edge to the right for right tabs, where it is then drawn in
        // the bottom shadow.
        if (_tabPlacement == TABS_ON_RIGHT) { 
            for (i = 0; i < seg; i++) {
                newar[i].x1 = flip_sum - newar[i].x1;
                newar[i].x2 = flip_sum - newar[i].x2;
            }
            for (i = 0; i < seg2; i++) {
                newar3[i].x1 = flip_sum - newar3[i].x1;
                newar3[i].x2 = flip_sum - newar3[i].x2;
            }
        }    
        // Light for left tabs, dark for right tabs, matching a light-from-upper-left bevel.
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_RIGHT) {
                setDrawStyle(gc, GC_SHADOWBOT);
            } else {
                setDrawStyle(gc, GC_SHADOWTOP);
            }
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
                                
        if (seg2 > 0) {
            gc.setColor(getBackground());
            MlUtil.drawSegments(gc, newar3, seg2);
        }

        seg = 0;

        // The top edge always uses the top shadow color.
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = area.x + i;
            newar[seg].y1 = area.y + i;
            newar[seg].x2 = area.x + area.width - i - 1;
            newar[seg].y2 = area.y + i;
            seg++;
        }
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }



        seg = 0;

        // The bottom edge always uses the bottom shadow color.
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = area.x + i;
            newar[seg].y1 = area.y + area.height - i - 1;
            newar[seg].x2 = area.x + area.width - i - 1;
            newar[seg].y2 = area.y + area.height - i - 1;
            seg++;
        }
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        seg = 0;

        // The edge opposite the tabs is dark on the right for left tabs, and mirrored to the left
        // and drawn light for right tabs.
        for (i = 0; i < shadow; i++) {
            newar2[seg].x1 = area.x + area.width - i - 1;
            newar2[seg].y1 = area.y + i;
            newar2[seg].x2 = area.x + area.width - i - 1;
            newar2[seg].y2 = area.y + area.height - i - 1;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar2[seg].x1 = flip_sum - newar2[seg].x1;
                newar2[seg].x2 = flip_sum - newar2[seg].x2;
            }
            seg++;
        }    
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_LEFT) {
                setDrawStyle(gc, GC_SHADOWBOT);
            } else {
                setDrawStyle(gc, GC_SHADOWTOP);
            }
            MlUtil.drawSegments(gc, newar2, seg);
            setDrawStyle(gc, GC_UNSET);
        }

    }
    /**
     * Sets the color for a style. GC_UNSET and any other value leave the context's color as it is,
     * so the UNSET calls that close each run change nothing.
     */
    protected void setDrawStyle (Graphics gc, int style) {
        if (style == GC_SHADOWBOT) {
            gc.setColor(_bottomShadowColor);
        } else if (style == GC_SHADOWTOP) {
            gc.setColor(_topShadowColor);
        } else if (style == GC_BLANK) {
            gc.setColor(_blankBackground);
        }
    }
			
    /**
     * Draws the border of one top or bottom tab with diagonal corners. Side segments come first
     * (light left, dark right), then the outer edge, then each corner. A corner is a cleared
     * square, a shadow-colored triangle, and a smaller triangle in the tab color inset by the
     * shadow, which leaves a diagonal band of shadow width.
     */
    protected void drawTabShadowLineTopBottom (Graphics gc, MlTab tab) {

        int k = 0;
        int flip_sum;
        int shadow = _shadowThickness;

        if (shadow == 0) {
            return;
        }

        int cdim = _cornerDimension;

        Point[] pointArray = new Point[4];
		for (int i=0;i<4;i++)
			{
			  pointArray[i] = new Point(0,0);
			}


        // Bottom tabs are drawn as if on top and mirrored within the tab: flip_sum - y reflects
        // about the tab's middle. With y 10 and height 22, flip_sum is 41, so row 10 becomes 31.
        flip_sum = 2 * tab.y + tab.height - 1;

        int seg = 0, seg2 = 0;
        int i = 0;
        MlSegment[] newar = new MlSegment[shadow];
        MlSegment[] newar2 = new MlSegment[shadow];
        for (i = 0; i< shadow*1; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }

        // The sides start below the corner square, at cdim + shadow under the tab's top.
        for (k = 0; k < shadow; k++) {
            newar[seg].x1 = tab.x           + k;
            newar[seg].y1 = tab.y + cdim + shadow;
            newar[seg].x2 = (tab.x) + k;
            newar[seg].y2 = tab.y + tab.height - 1;
            // The active tab's sides run one pixel further per layer, into the frame band under
            // the tab, so the tab joins the page bevel.
            if (tab == _activeTab) {
                newar[seg].y2 += k;
            }    
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar[seg].y1 = flip_sum - newar[seg].y1;
                newar[seg].y2 = flip_sum - newar[seg].y2;
            }    
            seg++;

            newar2[seg2].x1 = tab.x + tab.width - k - 1  ;
            newar2[seg2].y1 = tab.y + cdim + shadow;
            newar2[seg2].x2 = (tab.x + tab.width) - k - 1;
            newar2[seg2].y2 = tab.y + tab.height - 1;
            if (tab == _activeTab) {
                newar2[seg2].y2 += k;
            }    
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar2[seg2].y1 = flip_sum - newar2[seg2].y1;
                newar2[seg2].y2 = flip_sum - newar2[seg2].y2;
            }    
            seg2++;

        }    
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        if (seg2 > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar2, seg2);
            setDrawStyle(gc, GC_UNSET);
        }

        seg = 0;
        // The outer edge spans between the two corner squares, one row per layer. It is light for
        // top tabs and dark for bottom tabs, where mirroring makes it the lower edge.
        for (i = 0; i < shadow * 1; i++) {
            newar[i].x1 = tab.x + cdim + shadow;
            newar[i].y1 = tab.y + i;
            newar[i].x2 = tab.x + tab.width - cdim - shadow - 1;
            newar[i].y2 = tab.y + i;
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar[i].y1 = flip_sum - newar[i].y1;
                newar[i].y2 = flip_sum - newar[i].y2;
            }    
            seg++;
        } 
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_TOP) {
                setDrawStyle(gc, GC_SHADOWTOP);
            } else {
                setDrawStyle(gc, GC_SHADOWBOT);
            }
            MlUtil.drawSegments (gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        
        // Left corner triangle. With cdim 2 and shadow 2 its points are (x, y+3), (x+3, y) and
        // (x+3, y+3).
        pointArray[0].x = tab.x;
        pointArray[0].y = tab.y + cdim + shadow-1;
        pointArray[1].x = tab.x + cdim + shadow-1;
        pointArray[1].y = tab.y;
        pointArray[2].x = tab.x + cdim + shadow-1;
        pointArray[2].y = tab.y + cdim + shadow-1;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            pointArray[0].y = flip_sum - pointArray[0].y;
            pointArray[1].y = flip_sum - pointArray[1].y;
            pointArray[2].y = flip_sum - pointArray[2].y;
        }    
        int t = tab.y;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            t = tab.y + tab.height - cdim - shadow;
        }

        // Clearing the corner square first leaves the blank color outside the diagonal.
        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(tab.x, t, cdim + shadow, cdim + shadow);
        setDrawStyle(gc, GC_UNSET);

        setDrawStyle(gc, GC_SHADOWTOP);
        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
        setDrawStyle(gc, GC_UNSET);

        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }
        // The inner triangle moves the outer point right and the top point down by the shadow. For
        // bottom tabs that point was mirrored, so the extra subtraction gives a net move of
        // -shadow, toward the tab's body.
        pointArray[0].x += shadow;
        pointArray[1].y += shadow;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            pointArray[1].y -= (shadow * 2);
        }

        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
        
        // Right corner triangle, built symmetrically from the tab's right edge. It is light for
        // top tabs and dark for bottom tabs.
        pointArray[0].x = tab.x + tab.width - 1;
        pointArray[0].y = tab.y + cdim + shadow-1;
        pointArray[1].x = tab.x + tab.width - cdim - shadow;
        pointArray[1].y = tab.y;
        pointArray[2].x = tab.x + tab.width - cdim - shadow;
        pointArray[2].y = tab.y + cdim + shadow-1;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            pointArray[0].y = flip_sum - pointArray[0].y;
            pointArray[1].y = flip_sum - pointArray[1].y;
            pointArray[2].y = flip_sum - pointArray[2].y;
        }    
        t = tab.y;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            t = tab.y + tab.height - cdim - shadow;
        }
        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(tab.x + tab.width - cdim - shadow, t,cdim + shadow, cdim + shadow);
        setDrawStyle(gc, GC_UNSET);

        // Unlike the left corner, whose outer triangle is always light, the right corner follows
        // the placement.
        if (_tabPlacement == TABS_ON_TOP) {
            setDrawStyle(gc, GC_SHADOWTOP);
        } else {
            setDrawStyle(gc, GC_SHADOWBOT);
        }
        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
        setDrawStyle(gc, GC_UNSET);

        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }
        pointArray[0].x -= shadow;
        pointArray[1].y += shadow;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            pointArray[1].y -= (shadow * 2);
        }


        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
    }
	
    /**
     * Left/right counterpart of the diagonal-corner border. Horizontal sides are light on top and
     * dark at the bottom, the outer vertical edge is light for left tabs and dark for right tabs,
     * the top corner is light and the bottom corner is dark.
     */
    protected void drawTabShadowLineLeftRight (Graphics gc, MlTab tab) {

        int k = 0;
        int flip_sum;
        int shadow = _shadowThickness;

        if (shadow == 0) {
            return;
        }

        int cdim = _cornerDimension;

        Point[] pointArray = new Point[4];
		for (int i=0;i<4;i++)
			{
			  pointArray[i] = new Point(0,0);
			}


	// Right tabs are built as left tabs and mirrored about the tab's vertical middle in x.
	flip_sum = 2 * tab.x + tab.width - 1;

        int seg = 0, seg2 = 0;
        int i = 0;
        MlSegment[] newar = new MlSegment[shadow];
        MlSegment[] newar2 = new MlSegment[shadow];
        for (i = 0; i< shadow*1; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }

        // The horizontal sides start right of the corner squares.
        for (k = 0; k < shadow; k++) {
            newar[seg].x1 =  tab.x + cdim + shadow;
            newar[seg].y1 = tab.y  + k;
            newar[seg].x2 = (tab.x + tab.width)  - 1;
            // The active tab's sides run into the frame band beside it, one pixel further per
            // layer.
            if (tab == _activeTab) {
                newar[seg].x2 += k;
            }    
            newar[seg].y2 = (tab.y) + k;
            if (_tabPlacement == TABS_ON_RIGHT) {
        	newar[seg].x1 = flip_sum - newar[seg].x1;
        	newar[seg].x2 = flip_sum - newar[seg].x2;
            }    
            seg++;

            newar2[seg2].x1 = (tab.x + cdim + shadow) ;
            newar2[seg2].y1 = ((tab.y) + tab.height) - k - 1;
            newar2[seg2].x2 = (tab.x + tab.width)  - 1;
            if (tab == _activeTab) {
                newar2[seg2].x2 += k;
            }    
            newar2[seg2].y2 = ((tab.y) + tab.height) - k - 1;
            if (_tabPlacement == TABS_ON_RIGHT) {
        	newar2[seg2].x1 = flip_sum - newar2[seg2].x1;
        	newar2[seg2].x2 = flip_sum - newar2[seg2].x2;
            }    
            seg2++;

        }    
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        if (seg2 > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar2, seg2);
            setDrawStyle(gc, GC_UNSET);
        }


        seg = 0;
        // The outer vertical edge runs between the two corner squares.
        for (i = 0; i < shadow * 1; i++) {
            newar[i].x1 = tab.x + i;
            newar[i].y1 = tab.y + cdim + shadow;
            newar[i].x2 = tab.x + i;
            newar[i].y2 = tab.y + tab.height - cdim - shadow - 1;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar[i].x1 = flip_sum - newar[i].x1;
                newar[i].x2 = flip_sum - newar[i].x2;
            }    
            seg++;
        } 
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_LEFT) {
                setDrawStyle(gc, GC_SHADOWTOP);
            } else {
                setDrawStyle(gc, GC_SHADOWBOT);
            }
            MlUtil.drawSegments (gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        
        // Top corner triangle, mirrored in x for right tabs; its inner triangle is inset down and
        // inward by the shadow.
        pointArray[0].x = tab.x + cdim + shadow-1;
        pointArray[0].y = tab.y;
        pointArray[1].x = tab.x;
        pointArray[1].y = tab.y + cdim + shadow - 1;
        pointArray[2].x = tab.x + cdim + shadow - 1;
        pointArray[2].y = tab.y + cdim + shadow -1;
        if (_tabPlacement == TABS_ON_RIGHT) {
            pointArray[0].x = flip_sum - pointArray[0].x;
            pointArray[1].x = flip_sum - pointArray[1].x;
            pointArray[2].x = flip_sum - pointArray[2].x;
        }    
        int t = tab.x;
        if (_tabPlacement == TABS_ON_RIGHT) {
            t = tab.x + tab.width - cdim - shadow;
        }

        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(t, tab.y, cdim + shadow, cdim + shadow);
        setDrawStyle(gc, GC_UNSET);

        setDrawStyle(gc, GC_SHADOWTOP);
        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
        setDrawStyle(gc, GC_UNSET);

        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }
        pointArray[0].y += shadow;
        pointArray[1].x += shadow;
        if (_tabPlacement == TABS_ON_RIGHT) {
            pointArray[1].x -= (shadow * 2);
        }

        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
        
        // Bottom corner triangle, drawn dark, with its inner triangle inset up and inward.
        pointArray[0].x = tab.x + cdim + shadow -1;
        pointArray[0].y = tab.y + tab.height - 1;
        pointArray[1].x = tab.x;
        pointArray[1].y = tab.y + tab.height - cdim - shadow;
        pointArray[2].x = tab.x + cdim + shadow - 1;
        pointArray[2].y = tab.y + tab.height - cdim - shadow;
        if (_tabPlacement == TABS_ON_RIGHT) {
            pointArray[0].x = flip_sum - pointArray[0].x;
            pointArray[1].x = flip_sum - pointArray[1].x;
            pointArray[2].x = flip_sum - pointArray[2].x;
        }    
        t = tab.x;
        if (_tabPlacement == TABS_ON_RIGHT) {
            t = tab.x + tab.width - cdim - shadow;
        }
        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(t, tab.y + tab.height - cdim - shadow, cdim + shadow, cdim + shadow);
        setDrawStyle(gc, GC_UNSET);

        setDrawStyle(gc, GC_SHADOWBOT);
        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
        setDrawStyle(gc, GC_UNSET);

        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }

        pointArray[0].y -= shadow;
        pointArray[1].x += shadow;
        if (_tabPlacement == TABS_ON_RIGHT) {
            pointArray[1].x -= (shadow * 2);
        }

        MlUtil.fillPolygon (gc, pointArray, 3);
        pointArray[3].x = pointArray[0].x;
        pointArray[3].y = pointArray[0].y;
        MlUtil.drawLines (gc, pointArray, 3);
    }

    /**
     * Square-cornered border for top or bottom tabs: full-height sides from each layer's row, then
     * the outer edge, mirrored in y for bottom tabs.
     */
    protected void drawTabShadowNoneTopBottom (Graphics gc, MlTab tab) {

        int flip_sum;
        int shadow = _shadowThickness;

        if (shadow == 0) {
            return;
        }

        int seg = 0, seg2 = 0;
        int i = 0;
        MlSegment[] newar = new MlSegment[shadow * 2];
        MlSegment[] newar2 = new MlSegment[shadow * 2];
        for (i = 0; i< shadow*2; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }

        // Same mirroring within the tab as in the diagonal-corner routine.
        flip_sum = 2 * tab.y + tab.height - 1;

        // Layer i of the left side starts at row tab.y + i, so the sides and the outer edge meet
        // in a mitred bevel.
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = tab.x + i;
            newar[seg].y1 = tab.y + i;
            newar[seg].x2 = tab.x + i;
            newar[seg].y2 = tab.y + tab.height - 1;
            if (tab == _activeTab) {
                newar[seg].y2 += i;
            }
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar[seg].y1 = flip_sum - newar[seg].y1;
                newar[seg].y2 = flip_sum - newar[seg].y2;
            }
            seg++;

            newar2[seg2].x1 = tab.x + tab.width - 1 - i;
            newar2[seg2].y1 = tab.y + i;
            newar2[seg2].x2 = tab.x + tab.width - 1 - i;
            newar2[seg2].y2 = tab.y + tab.height - 1;
            if ( tab == _activeTab ) {
                newar2[seg2].y2 += i;
            }
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar2[seg2].y1 = flip_sum - newar2[seg2].y1;
                newar2[seg2].y2 = flip_sum - newar2[seg2].y2;
            }    
            seg2++;
        }

        if (seg > 0) {
            setDrawStyle (gc, GC_SHADOWTOP);
            MlUtil.drawSegments (gc, newar, seg);
            setDrawStyle (gc, GC_UNSET);
        }
        if (seg2 > 0) {
            setDrawStyle (gc, GC_SHADOWBOT);
            MlUtil.drawSegments (gc, newar2, seg2);
            setDrawStyle (gc, GC_UNSET);
        }

        seg = 0;
        // The outer edge starts one pixel right of the left side's layer, so that corner pixel
        // keeps the side's color. Its right end overlaps the right side's pixel and, being drawn
        // last, takes the edge color.
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = tab.x + i + 1;
            newar[seg].y1 = tab.y + i;
            newar[seg].x2 = tab.x + tab.width - i - 1;
            newar[seg].y2 = tab.y + i;
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar[seg].y1 = flip_sum - newar[seg].y1;
                newar[seg].y2 = flip_sum - newar[seg].y2;
            }
            seg++;
        }
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_TOP) {
                setDrawStyle(gc, GC_SHADOWTOP);
            } else {
                setDrawStyle(gc, GC_SHADOWBOT);
            }
            MlUtil.drawSegments (gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
    }
    
    /**
     * Square-cornered border for left or right tabs: top and bottom sides first, then the outer
     * vertical edge, mirrored in x for right tabs.
     */
    protected void drawTabShadowNoneLeftRight (Graphics gc, MlTab tab) {

        int flip_sum;
        int shadow = _shadowThickness;

        if (shadow == 0) {
            return;
        }

        int seg = 0, seg2 = 0;
        int i = 0;
        MlSegment[] newar = new MlSegment[shadow * 2];
        MlSegment[] newar2 = new MlSegment[shadow * 2];
        for (i = 0; i< shadow*2; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }


        // Right tabs are drawn as left tabs and reflected about the tab's vertical middle.
        flip_sum = 2 * tab.x + tab.width - 1;

        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = tab.x + i;
            newar[seg].y1 = tab.y + i;
            newar[seg].x2 = tab.x + tab.width - 1;
            if (tab == _activeTab) {
                newar[seg].x2 += i;
            }
            newar[seg].y2 = tab.y + i;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar[seg].x1 = flip_sum - newar[seg].x1;
                newar[seg].x2 = flip_sum - newar[seg].x2;
            }    
            seg++;

            newar2[seg2].x1 = tab.x + i;
            newar2[seg2].y1 = tab.y + tab.height - 1  -i;
            newar2[seg2].x2 = tab.x + tab.width - 1;
            if (tab == _activeTab) {
                newar2[seg2].x2 += i;
            }
            newar2[seg2].y2 = tab.y + tab.height - 1 - i;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar2[seg2].x1 = flip_sum - newar2[seg2].x1;
                newar2[seg2].x2 = flip_sum - newar2[seg2].x2;
            }    
            seg2++;
        }

        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        if (seg2 > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar2, seg2);
            setDrawStyle(gc, GC_UNSET);
        }


        // The outer edge starts one pixel below each layer's top side, keeping that corner pixel
        // in the side's color.
        seg = 0;
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = tab.x + i;
            newar[seg].y1 = tab.y + i + 1;
            newar[seg].x2 = tab.x + i;
            newar[seg].y2 = tab.y + tab.height - i - 1;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar[seg].x1 = flip_sum - newar[seg].x1;
                newar[seg].x2 = flip_sum - newar[seg].x2;
            }    
            seg++;
        }    
        // The outer edge is dark for right tabs and light for left tabs.
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_RIGHT) {
                setDrawStyle(gc, GC_SHADOWBOT);
            } else {
                setDrawStyle(gc, GC_SHADOWTOP);
            }
            MlUtil.drawSegments (gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
    }

    /**
     * Draws a top or bottom tab with rounded corners. Sides and outer edge match the diagonal
     * version. Each corner square of (cdim + shadow) is cleared, then an ellipse twice that size
     * is filled and outlined in shadow color through a copy of the context clipped to the square,
     * and a smaller ellipse inset by the shadow is filled in the tab color, leaving a curved band.
     */
    protected void drawTabShadowArcTopBottom (Graphics gc, MlTab tab) {
        int k = 0;
        int flip_sum;
        int shadow = _shadowThickness;

        if (shadow == 0) {
            return;
        }
        int arcX;
        int arcY;
        int arcW;
        int arcH;
        int startAngle;
        int endAngle;

        int cdim = _cornerDimension;

        Rectangle cornerRect = new Rectangle();

        int seg = 0, seg2 = 0;
        int i = 0;
        MlSegment[] newar = new MlSegment[shadow];
        MlSegment[] newar2 = new MlSegment[shadow];
        for (i = 0; i< shadow; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }

        // Bottom tabs mirror the segment coordinates within the tab in y.
        flip_sum = 2 * tab.y + tab.height - 1;

        for (k = 0; k < shadow; k++) {
            newar[seg].x1 = tab.x + k;
            newar[seg].y1 = tab.y + cdim + shadow;
            newar[seg].x2 = tab.x + k;
            newar[seg].y2 = tab.y + tab.height - 1;
            if (tab == _activeTab) {
                newar[seg].y2 += k;
            }    
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar[seg].y1 = flip_sum - newar[seg].y1;
                newar[seg].y2 = flip_sum - newar[seg].y2;
            }    
            seg++;

            newar2[seg2].x1 = tab.x + tab.width - k - 1;
            newar2[seg2].y1 = tab.y + cdim + shadow;
            newar2[seg2].x2 = tab.x + tab.width - k - 1;
            newar2[seg2].y2 = tab.y + tab.height - 1;
            if (tab == _activeTab) {
                newar2[seg2].y2 += k;
            }    
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar2[seg2].y1 = flip_sum - newar2[seg2].y1;
                newar2[seg2].y2 = flip_sum - newar2[seg2].y2;
            }    
            seg2++;
        }    
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        if (seg2 > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar2, seg2);
            setDrawStyle(gc, GC_UNSET);
        }

        seg = 0;
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = tab.x + cdim + shadow;
            newar[seg].y1 = tab.y + i;
            newar[seg].x2 = tab.x + tab.width - cdim - shadow - 1;
            newar[seg].y2 = tab.y + i;
            if (_tabPlacement == TABS_ON_BOTTOM) {
                newar[seg].y1 = flip_sum - newar[seg].y1;
                newar[seg].y2 = flip_sum - newar[seg].y2;
            }    
            seg++;
        }
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_TOP) {
                setDrawStyle(gc, GC_SHADOWTOP);
            } else {
                setDrawStyle(gc, GC_SHADOWBOT);
            }
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }

        // The left corner square sits at the tab's top, or at its bottom for bottom tabs.
        cornerRect.x = tab.x;
        cornerRect.y = tab.y;
        cornerRect.width = cdim + shadow;
        cornerRect.height = cdim + shadow;

        if (_tabPlacement == TABS_ON_BOTTOM) {
            cornerRect.y = tab.y + tab.height - cornerRect.height;
        }    

        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(cornerRect.x, cornerRect.y, cornerRect.width, cornerRect.height);
        setDrawStyle(gc, GC_UNSET);

        // With cdim 2 and shadow 2 the square is 4x4 and the ellipse 8x8, or 7x7 when
        // _serverDrawsArcsLarge is set; its upper-left quarter falls inside the square.
        arcX = cornerRect.x;
        arcY = cornerRect.y;
        arcW = cornerRect.width * 2;
        arcH = cornerRect.height * 2;
        // Each corner ellipse is one pixel smaller per axis while this flag is set.
        if(_serverDrawsArcsLarge) {
            arcW--;
            arcH--;
        }

        startAngle = 0;
        endAngle = 360;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            arcY = tab.y + tab.height - arcH;
        }    
        setDrawStyle(gc, GC_SHADOWTOP);
        // A separate context carries the corner clip, so gc stays unclipped; every copy is
        // disposed right after use.
        Graphics gcClipped  = gc.create();
        MlUtil.graphicsClipRect(gcClipped, cornerRect);
        gcClipped.fillArc(arcX,arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX,arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.dispose();
        // The inner fill is clipped to the square minus the shadow band on its outer sides (left
        // and top for top tabs, left and bottom for bottom tabs), so those shadow pixels stay.
        Rectangle blankingArea = MlUtil.copyRect (cornerRect);
        blankingArea.x += shadow;
        blankingArea.width -= shadow;
        blankingArea.height -= shadow;
        if (_tabPlacement == TABS_ON_TOP) {
            blankingArea.y += shadow;
        }    

        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }
        // The inner ellipse is inset by the shadow on each side; with the example metrics, 7x7
        // becomes 3x3.
        arcX += shadow;
        arcY += shadow;
        arcW -= (shadow * 2);
        arcH -= (shadow * 2);

        gcClipped = gc.create();
        MlUtil.graphicsClipRect (gcClipped, blankingArea);

        gcClipped.fillArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.dispose();
        

        // The right corner square sits at the tab's right edge, in the same row as the left one.
        cornerRect.x = tab.x + tab.width - cdim - shadow;
        setDrawStyle(gc, GC_BLANK);

        gc.fillRect(cornerRect.x, cornerRect.y, cornerRect.width, cornerRect.height);
        setDrawStyle(gc, GC_UNSET);

        // Starting the ellipse cdim + shadow left of the square puts its right half inside the
        // clip, so the upper-right quarter (lower-right for bottom tabs) shows, drawn dark.
        arcX = cornerRect.x - cdim - shadow;
        arcY = cornerRect.y;
        arcW = cornerRect.width * 2;
        arcH = cornerRect.height * 2;

        if(_serverDrawsArcsLarge) {
            arcW--;
            arcH--;
        }    

        startAngle = 0;
        endAngle = 360;
        if (_tabPlacement == TABS_ON_BOTTOM) {
            arcY = tab.y + tab.height - arcH;
        }    

        setDrawStyle(gc, GC_SHADOWBOT);

        gcClipped = gc.create();
        MlUtil.graphicsClipRect(gcClipped, cornerRect);
	gcClipped.fillArc (arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        setDrawStyle(gc, GC_UNSET);
       gcClipped.dispose();

        // The inner clip is not shifted in x, so the shadow band stays on the square's right side.
        blankingArea = MlUtil.copyRect (cornerRect);
        blankingArea.width -= shadow;
        blankingArea.height -= shadow;
        if (_tabPlacement == TABS_ON_TOP) {
            blankingArea.y += shadow;
        }    
        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }
        arcX += shadow;
        arcY += shadow;
        arcW -= (shadow * 2);
        arcH -= (shadow * 2);

        gcClipped = gc.create();
        MlUtil.graphicsClipRect(gcClipped, blankingArea);
        gcClipped.fillArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.dispose();
    }

    /**
     * Rotated counterpart of drawTabShadowArcTopBottom. The top corner is drawn light and the
     * bottom corner dark, and for right tabs the segments are mirrored in x while the ellipses
     * move to the tab's right edge.
     */
    protected void drawTabShadowArcLeftRight (Graphics gc, MlTab tab) {
        int k = 0;
        int flip_sum;
        int shadow = _shadowThickness;

        if (shadow == 0) {
            return;
        }

        int arcX;
        int arcY;
        int arcW;
        int arcH;
        int startAngle;
        int endAngle;


        int cdim = _cornerDimension;

        Rectangle cornerRect = new Rectangle();

        int seg = 0, seg2 = 0;
        int i = 0;
        MlSegment[] newar = new MlSegment[shadow];
        MlSegment[] newar2 = new MlSegment[shadow];
        for (i = 0; i< shadow; i++) 
        {
          newar[i] = new MlSegment();
          newar2[i] = new MlSegment();
        }


        // Right tabs reflect the segment coordinates about the tab's vertical middle.
        flip_sum = 2 * tab.x + tab.width - 1;

        for (k = 0; k < shadow; k++) {
            newar[seg].x1 = tab.x + cdim + shadow;
            newar[seg].y1 = tab.y + k;
            newar[seg].x2 = tab.x + tab.width - 1;
            if (tab == _activeTab) {
                newar[seg].x2 += k;
            }
            newar[seg].y2 = tab.y + k;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar[seg].x1 = flip_sum - newar[seg].x1;
                newar[seg].x2 = flip_sum - newar[seg].x2;
            }    
            seg++;

            newar2[seg2].x1 = tab.x + cdim + shadow;
            newar2[seg2].y1 = tab.y + tab.height - k - 1;
            newar2[seg2].x2 = tab.x + tab.width - 1;
            if (tab == _activeTab) {
                newar2[seg2].x2 += k;
            }
            newar2[seg2].y2 = tab.y + tab.height - k - 1;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar2[seg2].x1 = flip_sum - newar2[seg2].x1;
                newar2[seg2].x2 = flip_sum - newar2[seg2].x2;
            }    
            seg2++;
        }    
        if (seg > 0) {
            setDrawStyle(gc, GC_SHADOWTOP);
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }
        if (seg2 > 0) {
            setDrawStyle(gc, GC_SHADOWBOT);
            MlUtil.drawSegments(gc, newar2, seg2);
            setDrawStyle(gc, GC_UNSET);
        }

        seg = 0;
        for (i = 0; i < shadow; i++) {
            newar[seg].x1 = tab.x + i;
            newar[seg].y1 = tab.y + cdim + shadow;
            newar[seg].x2 = tab.x + i;
            newar[seg].y2 = tab.y + tab.height - cdim - shadow - 1;
            if (_tabPlacement == TABS_ON_RIGHT) {
                newar[seg].x1 = flip_sum - newar[seg].x1;
                newar[seg].x2 = flip_sum - newar[seg].x2;
            }    
            seg++;
        }
        if (seg > 0) {
            if (_tabPlacement == TABS_ON_RIGHT) {
                setDrawStyle(gc, GC_SHADOWBOT);
            } else {
                setDrawStyle(gc, GC_SHADOWTOP);
            }
            MlUtil.drawSegments(gc, newar, seg);
            setDrawStyle(gc, GC_UNSET);
        }

        // The top corner square starts at the tab's top-left, or top-right for right tabs.
        cornerRect.x = tab.x;
        cornerRect.y = tab.y;
        cornerRect.width = cdim + shadow;
        cornerRect.height = cdim + shadow;

        if (_tabPlacement == TABS_ON_RIGHT) {
            cornerRect.x = tab.x + tab.width - cornerRect.width;
        }    
        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(cornerRect.x, cornerRect.y, cornerRect.width, cornerRect.height);
        setDrawStyle(gc, GC_UNSET);

        arcX = cornerRect.x;
        arcY = cornerRect.y;
        arcW = cornerRect.width * 2;
        arcH = cornerRect.height * 2;
        if(_serverDrawsArcsLarge) {
            arcW--;
            arcH--;
        }    
        startAngle = 0;
        endAngle = 360;
        // For right tabs the ellipse is aligned to the tab's right edge, so its upper-right
        // quarter falls in the square.
        if (_tabPlacement == TABS_ON_RIGHT) {
            arcX = tab.x + tab.width - arcW;
        }    

        setDrawStyle(gc, GC_SHADOWTOP);
	Graphics gcClipped = gc.create();
	MlUtil.graphicsClipRect(gcClipped, cornerRect);

        gcClipped.fillArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        setDrawStyle(gc, GC_UNSET);
	gcClipped.dispose();

        // The inner clip drops the band on the top and, for left tabs, on the left, keeping the
        // outer shadow pixels.
        Rectangle blankingArea = MlUtil.copyRect (cornerRect);
        blankingArea.width -= shadow;
        blankingArea.height -= shadow;
        blankingArea.y += shadow;
        if (_tabPlacement == TABS_ON_LEFT) {
            blankingArea.x += shadow;
        }    
        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }

        arcX += shadow;
        arcY += shadow;
        arcW -= (shadow * 2);
        arcH -= (shadow * 2);

        gcClipped = gc.create();
        MlUtil.graphicsClipRect(gcClipped, blankingArea);
        gcClipped.fillArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.dispose();
        // The bottom corner square is at the tab's lower end, in the same column as the top one.
        cornerRect.y = tab.y + tab.height - cdim - shadow;
        setDrawStyle(gc, GC_BLANK);
        gc.fillRect(cornerRect.x, cornerRect.y, cornerRect.width, cornerRect.height);
        setDrawStyle(gc, GC_UNSET);

        arcX = cornerRect.x;
        // Starting the ellipse cdim + shadow above the square shows its lower half inside the
        // clip.
        arcY = cornerRect.y - cdim - shadow;
        arcW = cornerRect.width * 2;
        arcH = cornerRect.height * 2;
        if(_serverDrawsArcsLarge) {
            arcW--;
            arcH--;
	}

        startAngle = 0;
        endAngle = 360;
        if (_tabPlacement == TABS_ON_RIGHT) {
            arcX = tab.x + tab.width - arcW;
        }
        setDrawStyle(gc, GC_SHADOWBOT);

	gcClipped = gc.create();
	MlUtil.graphicsClipRect(gcClipped, cornerRect);


        gcClipped.fillArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        setDrawStyle(gc, GC_UNSET);

	gcClipped.dispose();

        // The bottom corner's inner clip keeps the band at the bottom by not moving y.
        blankingArea = MlUtil.copyRect (cornerRect);
        blankingArea.width -= shadow;
        blankingArea.height -= shadow;
        if (_tabPlacement == TABS_ON_LEFT) {
            blankingArea.x += shadow;
        }    
        if (tab == _activeTab) {
            gc.setColor(getBackground());
        } else {
            gc.setColor(_inactiveBackground);
        }

        arcX += shadow;
        arcY += shadow;
        arcW -= (shadow * 2);
        arcH -= (shadow * 2);

	gcClipped = gc.create();
	MlUtil.graphicsClipRect(gcClipped, blankingArea);


        gcClipped.fillArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.drawArc(arcX, arcY, arcW, arcH, startAngle, endAngle);
        gcClipped.dispose();
    }
    
    /**
     * Reads a tab's stored value for a per-tab resource index as labelled in the cases; any other
     * index returns null, which getTabValue passes through.
     */
    protected Object getTabValueByIndex(MlTab tab, int index) {

        Object retVal;
        
        switch (index) {
            case 105: /* tab font */
                retVal = tab.font;
                break;
            case 106: /* tab inactive image */
                retVal = tab.inactiveImage;
                break;
            case 107: /* tab image */
                retVal = tab.image;
                break;
            case 108: /* tab label */
                retVal = tab.label;
                break;
            default:
                retVal = null;
        }
        return retVal;
    }
    
    /**
     * ORs the flag for a per-tab resource index into mask and returns it. Other indices leave mask
     * unchanged, so a zero result tells setSubValues the resource is not per-tab.
     */
    protected long getTabValueMask(int index, long mask) {
        switch (index) {
            case 105:
                mask |= tabFont_BIT;
                break;
            case 106:
                mask |= tabInactiveImage_BIT;
                break;
            case 107:
                mask |= tabImage_BIT;
                break;
            case 108:
                mask |= tabLabel_BIT;
                break;
            default:
                break;
        }
        return mask;
        
    }
    
    /**
     * Finds the page's position, then the resource by name in this panel's resource map, and reads
     * that tab's value. An unknown page returns null without a warning; an unknown resource name
     * warns and returns null.
     */
    public Object getTabValue (String page, String resourceName) {
        
        
        int pos;
        Object retVal;
        pos = pageNameToPos (page);

        if (pos < 0) {
            return null;
        }    

        MlResource res;
        // The resource's index selects the field through getTabValueByIndex.
        res = _resourceMap.lookupByName(resourceName);
        if (res == null) {
            MlUtil.warning("getTabValue(): Unknown resource "
                + resourceName);
            return null;
        }    

        retVal = getTabValueByIndex (_tabs[pos], res.index);
        return retVal;
    }
    
    /**
     * Copies each staged value whose bit is set into the tab through the tab's setters. It always
     * returns true, so any per-tab change makes the caller request a layout.
     */
    protected boolean setTabValues (MlTab tab, long mask) {

        if ((mask & tabFont_BIT) > 0) {
            tab.setFont (_tabFont);
        }
        if ((mask & tabImage_BIT) > 0) {
            tab.setImage (_tabImage);
        }
        if ((mask & tabInactiveImage_BIT) > 0) {
            tab.setInactiveImage (_tabInactiveImage);
        }
        if ((mask & tabLabel_BIT) > 0) {
            tab.setLabel (_tabLabel);
        }
        return true;
    }
    
    /**
     * Second pass for per-tab resources. Each unapplied, converted resource with a per-tab bit is
     * staged and marked applied. A page-name resource narrows the target to that one tab;
     * otherwise every tab receives the values. Returns true when tabs were updated.
     */
    protected boolean setSubValues (MlResources res) {

        MlResource item;
        int firstTab;
        int lastTab;
        int i;
        boolean relayout = false;
        long tabMask = 0;
        long itemMask;
        int count;

        // The default range covers every tab; with no tabs lastTab is -1 and nothing is touched.
        firstTab = 0;
        lastTab = _tabCount - 1;

        count = res.getCount();

        for (i = 0; i < count; i++) {
            item = res.getResource(i);
            // Resources already applied, including those consumed by setValuesConverted or its
            // superclass, are skipped.
            if (item.applied) {
                continue;
            }
            if (!item.converted) {
                continue;
            }
            // Only resources with a per-tab bit are marked applied here; others stay open for
            // other handlers.
            itemMask = getTabValueMask(item.index, 0);
            if (itemMask > 0) {
                item.applied = true;
            }
            tabMask |= itemMask;
            switch (item.index) {
                case 105:
                    _tabFont = (Font) item.value;
                    break;
                case 107:
                    _tabImage = (Image) item.value;
                    break;
                case 106:
                    _tabInactiveImage = (Image) item.value;
                    break;
                case 108:
                    _tabLabel = (String) item.value;
                    break;
                // The page name can appear anywhere in the list, since values are only copied
                // after the loop. An unknown name yields -1, which triggers the warning below and
                // skips every tab.
                case 104: /* tab page name */
                    firstTab = pageNameToPos ((String) item.value);
                    lastTab = firstTab;
                    item.applied = true;
                    break;
            }
        }
        // Nothing is copied unless at least one per-tab value was staged.
        if (tabMask > 0) {
            if (firstTab < 0) {
                MlUtil.warning("setValues() - invalid tab(s) specified");
            } else {
                for (i = firstTab; i <= lastTab; i++) {
                    if (setTabValues (_tabs[i], tabMask) == true) {
                        relayout = true;
                    }
                }
            }
        }
        return relayout;
    }
    
    /**
     * Indices handled by the superclass win. Otherwise the panel's own values are returned boxed,
     * and unknown indices give null.
     */
    public Object getValueByIndex(int index) {
        
        Object retVal;

        // A non-null result from the superclass ends the lookup, so these cases are reached only
        // for indices it does not answer.
        retVal = super.getValueByIndex(index);
        if (retVal != null) {
            return retVal;
        }    

        switch(index) {
            case 4:
                retVal = new Integer(_activeTabNum);
                break;
            case 5:
                retVal = new Boolean(_autoSelect);
                break;
            case 6:
                retVal = _blankBackground;
                break;
            case 7:
                retVal = _bottomShadowColor;
                break;
            case 8:
                retVal = new Integer(_cornerDimension);
                break;
            case 9:
                retVal = new Integer(_cornerStyle);
                break;
            case 10:
                retVal = new Integer(_debugLevel);
                break;
            case 11:
                retVal = _highlightColor;
                break;
            case 12:
                retVal = new Integer(_highlightThickness);
                break;
            case 13:
                retVal = new Integer(_imageMargin);
                break;
            case 14:
                retVal = _inactiveBackground;
                break;
            case 15:
                retVal = _inactiveForeground;
                break;
            case 16:
                retVal = new Integer(_marginHeight);
                break;
            case 17:
                retVal = new Integer(_marginWidth);
                break;
            case 19:
                retVal = new Integer(_shadowThickness);
                break;
            case 20:
                retVal = new Integer(_spacing);
                break;
            case 21:
                retVal = new Integer(_tabBarHeight);
                break;
            case 22:
                retVal = new Integer(_tabCount);
                break;
            case 23:
                retVal = new Integer(_tabPlacement);
                break;
            case 24:
                retVal = new Integer(_tabsPerRow);
                break;
            case 25:
                retVal = _topShadowColor;
                break;
            default:
                retVal = null;
        }    
        return retVal;
    }
    
    /**
     * Applies converted resources after the inherited handler. Geometry values set needLayout and
     * colors set needPaint, per-tab values follow in setSubValues, and layout runs before repaint
     * so the repaint draws the new geometry.
     */
    protected void setValuesConverted(MlResources res) {
        
        int needLayout = 0;
        int needPaint = 0;

        // The superclass handles its own resources first; any it marks applied are skipped by the
        // loop below.
        super.setValuesConverted(res);

        int i, count;
        int valI = 0;
        boolean valB = false;
        MlResource resourceItem;

        count = res.getCount();

        for (i = 0; i < count; i++) {
            resourceItem = res.getResource(i);
            if (resourceItem.applied) {
                continue;
            }
            if (!resourceItem.converted) {
                continue;
            }
            // Values are reset per item and unboxed from Integer for type 1 and Boolean for type
            // 3, so a value from an earlier resource never carries over to one of another type.
            valI = 0;
            if (resourceItem.type == 1) {
                valI = ((Integer)resourceItem.value).intValue();
            }    
            valB = false;
            if (resourceItem.type == 3) {
                valB = ((Boolean)resourceItem.value).booleanValue();
            }    
            switch (resourceItem.index) {
                // Auto select is only read in addNotify, so a change affects when the panel is
                // next attached.
                case 5:
                    _autoSelect = valB;
                    resourceItem.applied = true;
                    break;
                case 6:
                    _blankBackground = (Color) resourceItem.value;
                    needPaint = 1;
                    resourceItem.applied = true;
                    break;
                case 7:
                    _bottomShadowColor = (Color) resourceItem.value;
                    needPaint = 1;
                    resourceItem.applied = true;
                    break;
                // Corner, margin, shadow, spacing, placement and row settings change tab sizes,
                // hence the layout request.
                case 8:
                    _cornerDimension = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 9:
                    _cornerStyle = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 10:
                    _debugLevel = valI;
                    resourceItem.applied = true;
                    break;
                case 12:
                    _highlightThickness = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 13:
                    _imageMargin = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 14:
                    _inactiveBackground = (Color) resourceItem.value;
                    needPaint = 1;
                    resourceItem.applied = true;
                    break;
                case 15:
                    _inactiveForeground = (Color) resourceItem.value;
                    needPaint = 1;
                    resourceItem.applied = true;
                    break;
                case 16:
                    _marginHeight = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 17:
                    _marginWidth = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 19:
                    _shadowThickness = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 20:
                    _spacing = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 23:
                    _tabPlacement = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 24:
                    _tabsPerRow = valI;
                    needLayout = 1;
                    resourceItem.applied = true;
                    break;
                case 25:
                    _topShadowColor = (Color) resourceItem.value;
                    needPaint = 1;
                    resourceItem.applied = true;
                    break;
                default:
                    break;
            }
        }

        // Any per-tab change can alter label or image sizes, so it also forces layout.
        if (setSubValues (res) == true) {
            needLayout = 1;
        }

        // Layout is recomputed immediately, and the repaint then draws the panel with the new
        // values.
        if (needLayout > 0) {
            doLayout (true);
        }
        if ((needLayout > 0) || (needPaint > 0)) {
            repaint();
        }
    }
    
    /**
     * Moves focus one tab forward or back with wraparound. With 3 tabs, forward from 2 goes to 0.
     * Without a focus tab findTabNum gives -1, so forward lands on tab 0 and back on the last tab.
     */
    protected void traverse(boolean forward, AWTEvent event) {
        if (_tabCount == 0) {
            return;
        }    
        int pos = findTabNum (_focusTab);
        if(forward) {
          pos++;
        } else {
          pos--;
        }      
        // Both bounds wrap, so focus cycles through all tabs in either direction.
        if(pos < 0) pos = _tabCount - 1;
        if(pos >= _tabCount) pos = 0;

        setFocusTab(_tabs[pos], event);
    }
    
    /**
     * Matches by identity and returns -1 for null or for a tab not in the list.
     */
    protected int findTabNum (MlTab tab) {

        for (int i = 0; i < _tabCount; i++) {
            if (tab == _tabs[i]) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Matches page names with equals and returns the first match or -1, so only the first of
     * several tabs with the same name can be reached by name.
     */
    protected int pageNameToPos (String page) {
        for (int i = 0; i < _tabCount; i++) {
            if (page.equals (_tabs[i].pageName)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Moves focus without changing the shown page, redrawing the old focus tab's box (now in its
     * fill color) and then the new one's.
     */
    protected void setFocusTab (MlTab tab, AWTEvent event) {

        // The same tab is a no-op, which avoids a needless redraw on repeated presses.
        if (_focusTab == tab) {
             return;
        }
        
        MlTab prev_tab;
        prev_tab = _focusTab;
        _focusTab = tab;
    
        // Highlights are drawn immediately only while the panel is on screen; otherwise the next
        // paint shows them.
        if (prev_tab != null && isShowing()) {
            Graphics gc = getGraphics();
            drawTabHighlight (gc, prev_tab);
            gc.dispose();
        }    
                
        if (tab != null && isShowing()) {
            Graphics gc = getGraphics();
            drawTabHighlight (gc, tab);
            gc.dispose();
        }

    }
    
    /**
     * Core page switch. It updates the active tab and index, repaints the old tab in inactive
     * colors, relays out when wrapping must move rows, shows the card, repaints the new tab and
     * optionally notifies listeners. Passing null clears the active tab after the old one is
     * repainted.
     */
    protected void showPage (MlTab tab, boolean postActivateEvent) {
        Rectangle area;
	
        // Reselecting the active tab neither repaints nor notifies.
        if (_activeTab == tab) {
            return;
        }    
        int pos = findTabNum (tab);

        if (_debugLevel > 0) {
            System.out.println ("TabPanel: post activated " + pos);
        }
        
        MlTab prevTab = _activeTab;
        _activeTab = tab;
        _activeTabNum = pos;
        
        // The adjusted rectangle includes the frame band under the old tab, so the repaint closes
        // its opening in the frame.
        if (isShowing() && (prevTab != null)) {
            area = getTabRect (prevTab, true);
            Graphics gc = getGraphics();
            paint (gc, area);
            gc.dispose();
        }

        // A null tab stops here with no active tab and no event.
        if (_activeTab == null) {
            return;
        }    
        
        // Layout moves the active row next to the page, so activating a tab in another row
        // reorders the rows and needs a full repaint.
        if ((_tabsPerRow > 0) && (tab.row != _activeRow)) {
            doLayout(false);
            repaint();
        }

        // Layout is blocked while the card changes, so geometry computed above is kept.
        _allowLayout = false;
        
        // The card is switched only while the layout is still a CardLayout; tabs without a page
        // component were never added as cards, and CardLayout.show does nothing for an unknown
        // name.
        if (getLayout () instanceof CardLayout) {
            ((CardLayout)getLayout()).show (this, tab.pageName);
        }    
            
        _allowLayout = true;

        // The adjusted rectangle opens the frame under the new active tab.
        if (isShowing()) {
            area = getTabRect (tab, true);
            Graphics gc = getGraphics();
            paint (gc, area);
            gc.dispose();
        }    

        // Listeners run synchronously on the calling thread, after the new page is shown.
        if (postActivateEvent) {
            caiPostEvent(new MlTabEvent(this, tab.pageName));
        }    
    }

    /**
     * Dispatches directly to the listeners; events other than MlTabEvent are ignored.
     */
    private void caiPostEvent(AWTEvent event) {
    	if (event instanceof MlTabEvent)
    		processMlTabEvent((MlTabEvent) event);

    }

	/**
	 * The Vector accepts duplicates, so a listener added twice is called twice per change.
	 */
	public void addMlTabListener(MlTabListener l) {
	    tabListeners.addElement(l);
	}

	/**
	 * Removes only the first occurrence of the listener.
	 */
	public void removeMlTabListener(MlTabListener l) {
	    tabListeners.removeElement(l);
	}

    
    /**
     * Adds a tab with no page component and no image, labelled with its page name; it returns
     * null.
     */
    public Component addTab (String page) {
        return addTab(page, null);
    }
    
    /**
     * The same image serves as both the active and inactive image.
     */
    public Component addTab (String page, Image image) {
        return add(page, page, image, null);
    }
        
    public Component add (String page, Component comp) {
        return add (page, page, null, comp);
    }
    
    public Component add (String page, Image image, Component comp) {
        return add (page, page, image, comp);
    }
    
             
    /**
     * Creates and appends the tab record. Only when a component is given is it registered with the
     * layout under the page name and added as a child; otherwise null is returned and the tab has
     * no card.
     */
    public Component add (String page, String label,
                             Image image, Component comp) {
        MlTab newtab;

        newtab = new MlTab(this);

        newtab.pageComponent = comp;
        if (comp != null) {
            // Key presses on the page reach keyPressed, so keyboard navigation works while a page
            // has focus.
            comp.addKeyListener(this);
        }
        // The page name is the card name for CardLayout and the key for every name-based lookup.
        newtab.pageName = page;
        newtab.setFont(getFont());
        newtab.setLabel(label);
            newtab.setImage (image);
            newtab.setInactiveImage (image);

        // The array grows by doubling when full: the 33rd tab turns capacity 32 into 64 and copies
        // the existing entries.
        if (_tabAllocCount < (_tabCount + 1)) {
            _tabAllocCount *= 2;
            MlTab[] temp = new MlTab[_tabAllocCount];
            for(int i=0; i< _tabs.length; i++) {
              temp[i] = _tabs[i];
            }
            _tabs = temp;
        }

        _tabs[_tabCount++] = newtab;

        // Invalidating makes the next validation run doLayout, which positions the new tab.
        invalidate();

        // Tabs without a component are complete at this point.
        if (comp == null) return null;

        LayoutManager lm = getLayout();

        // The component is registered with the layout manager under the page name before it is
        // added as a child.
        if (lm != null) {
          lm.addLayoutComponent(page, comp);
        }

        return super.add(page, comp);
    }
    
    /**
     * An unknown page gives -1, which remove(int) rejects with a warning.
     */
    public void remove (String page) {
        remove (pageNameToPos (page));
    }
    
    /**
     * Removes a tab and its page. Active and focus references to it are cleared, but no other tab
     * is activated, so the panel shows no active tab until showPage is called.
     */
    public void remove (int itemNumber) {

        MlTab tab;
        LayoutManager lm;

        if ((itemNumber < 0) || (itemNumber >= _tabCount)) {
            MlUtil.warning("TabPanel: remove passed invalid value");
            return;
        }

        tab = _tabs[itemNumber];

        // Clearing these keeps paint, the highlight routines and traverse from using a removed
        // tab.
        if (tab == _activeTab) {
            _activeTab = null;
            _activeTabNum = -1;
        }
        if (tab == _focusTab) {
            _focusTab = null;
        }
        
        // Later tabs shift down one slot; removing position 1 of A, B, C leaves A, C and an empty
        // slot, with the count at 2.
        for (int i = itemNumber; i < _tabCount - 1; i++) {
            _tabs[i] = _tabs[i+1];
        }
        _tabs[_tabCount-1] = null;
        _tabCount--;

        invalidate();

        lm = getLayout();

        // The page is detached from the layout before it is removed as a child.
        if ((lm != null) && (tab.pageComponent != null)) {
            lm.removeLayoutComponent (tab.pageComponent);
        }    
        // The page component is also removed from the panel's children.
        if (tab.pageComponent != null) {
            // super.remove(int) is Container's child removal; calling remove(int) here would reach
            // this class's tab-removal overload instead.
            Component[] children = getComponents();
            for (int i = 0; i < children.length; i++) {
                if (children[i] == tab.pageComponent) {
                    super.remove(i);
                    break;
                }
            }
        }
    }
    
    /**
     * AWT removes a child (also when it is added to another container) through this form;
     * a page component goes with its tab, any other child by its own index.
     */
    public void remove (Component comp) {
        // A page component is removed together with its tab, through remove(int), which also drops
        // it as a child.
        for (int i = 0; (_tabs != null) && (i < _tabCount); i++) {
            if ((comp != null) && (_tabs[i].pageComponent == comp)) {
                remove(i);
                return;
            }
        }
        // Other children are found by identity and removed through Container's index form,
        // bypassing the tab overload.
        Component[] children = getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] == comp) {
                super.remove(i);
                return;
            }
        }
    }
    
    /**
     * Shows a page by name and notifies listeners.
     */
    public void showPage (String page) {
        showPage (page, true);
    }
    
    /**
     * An unknown name gives -1, which the index form rejects with a warning.
     */
    public void showPage (String page, boolean withEvent) {
        int pos = pageNameToPos(page);
        showPage(pos, withEvent);
    }
        
    /**
     * Out-of-range indices warn and change nothing.
     */
    public void showPage (int itemNumber, boolean withEvent) {
        if ((itemNumber < 0) || (itemNumber >= _tabCount)) {
            MlUtil.warning("TabPanel: showPage passed invalid value");
            return;
        }
        MlTab tab = _tabs[itemNumber];
        showPage(tab, withEvent);
    }
    
    /**
     * Releases tab references and unregisters the panel as key listener from the page components.
     * Afterwards _tabs is null, so it should be called only when the panel is discarded.
     */
    public void destroy () {
        _activeTab = null;
	_drawGC = null;
        _focusTab = null;
        if(_tabs != null) {
	  // Every slot up to the array's capacity is visited, including empty ones past the tab count.
	  for(int i=0; i<_tabs.length; i++) {
		// An exception while unregistering is printed and the loop continues, so every slot is
		// still cleared.
		try {
			if (_tabs[i] != null)
				_tabs[i].pageComponent.removeKeyListener(this);
		} catch(Exception e) { e.printStackTrace(); }
		_tabs[i] = null; 
	  }
	}
        _tabs = null;
    }
}

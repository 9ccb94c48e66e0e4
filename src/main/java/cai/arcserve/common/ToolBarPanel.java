/*
 * Builds a toolbar as four rows laid out with GridBagLayout: a top separator, then a bordered box
 * holding an image and a host Choice beside a button area, then a bottom separator. The button
 * area is a CardLayout panel of named cards, each card using the one shared FixedSizeLayout so
 * buttons sit in fixed-size cells. Every add and delete call acts on currentCard, which addPanel
 * and setPanel switch. show changes both the visible card and currentCard, while addPanel changes
 * only where new buttons go. destroy empties and drops the parts, after which the other methods
 * can no longer be used.
 */
package cai.arcserve.common;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.layout.FixedSizeLayoutSeparator;
import PridaRix.vcomp.panel.BorderedPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ToolBarPanel - Toolbar class.
 * <P> The ToolBarPanel class consists of topbar and toolbar button.
 */
public class ToolBarPanel extends Panel
{
    /**
     * Name of the card that init creates first; setPanel falls back to that card for any name it
     * does not know.
     */
    public static final String DEFAULT_BUTTON_PANEL = "_DEFAULT";

    Panel buttonsLPanel;
    Panel btnPanel;
    BorderedPanel theBorderedPanel;
    Choice hostChoice;
    /**
     * A single layout instance is shared by every card that addPanel creates, so all cards use the
     * same cell size and gaps.
     */
    FixedSizeLayout btnLayout;
    CardLayout cardLayout;
    BorderLayout borderLayout=new BorderLayout();
    
    Panel defaultCard;

    /**
     * Maps each card name to its panel, so setPanel can find a card by name; putting an existing
     * name replaces its earlier mapping.
     */
    Hashtable cardTable = new Hashtable();
    /**
     * Target of addButton, addButtonList, addSeparator and deleteButton; it can differ from the
     * card that is on screen.
     */
    Panel currentCard;

    protected ImageCanvas imageCanvas;

    Separator theTopSeparator, theMiddleSeparator, theBottomSeparator;

    TopPanel theTopPanel = null;
    
    private int fixedWidth, fixedHeight;
    private int hgap, vgap;

    /**
     * Used by the no-argument constructor, which gives 36 for both width and height.
     */
    private final static int DEFAULT_SIZE = 36;
    private final static int DEFAULT_GAP = 1;

    private boolean showBool = false;
    private Panel theBottomPanel;

    /**
     * Creates the toolbar; button size and gaps come from GlobalSetting.
     */
    public ToolBarPanel(int width, int height, int hgap, int vgap)
    {
        init(width, height, hgap, vgap);
    }

    public ToolBarPanel(int width, int height)
    {
        this(width, height, DEFAULT_GAP, DEFAULT_GAP);
    }

    public ToolBarPanel(){
        this(DEFAULT_SIZE, DEFAULT_SIZE, DEFAULT_GAP, DEFAULT_GAP);
    }

    /**
     * The order of steps matters here: btnLayout and cardLayout must exist before addPanel and
     * show run, because addPanel gives each card btnLayout and show calls cardLayout.
     */
    public void init(int width, int height, int hgap, int vgap){
        this.setBackground(Color.lightGray);
        
        this.fixedWidth = GlobalSetting.getToolBarButtonSize().width;
        this.fixedHeight = GlobalSetting.getToolBarButtonSize().height;
        
        this.hgap = GlobalSetting.getToolBarButtonGap();
        this.vgap = GlobalSetting.getToolBarButtonGap();

        Image theLeftImage = 
	    MediaServer.server.quickImage("js_tbar.gif|0");

        theBorderedPanel = new BorderedPanel(
        		3,new Insets(0,0,0,0));
        GridBagLayout myLayout = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	theBorderedPanel.setLayout(myLayout);

	imageCanvas = new ImageCanvas(theLeftImage);
	imageCanvas.setInsets(new Insets(4, 2, 4, 2));

	hostChoice = new Choice();

	// Weight 0 keeps the image at its own size, with the Choice placed right after it on the same
	// row.
	c.insets = new Insets(0, 2, 0, 0);
	c.weightx = 0;
	c.gridwidth = 1;
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.CENTER;
	myLayout.setConstraints(imageCanvas, c);
	theBorderedPanel.add(imageCanvas);
	
	c.weightx = 0;
	c.insets = new Insets(0, 2, 0, 2);
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	myLayout.setConstraints(hostChoice, c);
	theBorderedPanel.add(hostChoice);

	c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;

	theTopSeparator = new Separator(4,400);
	theBottomSeparator = new Separator(4,400);

	btnPanel = new Panel();
	cardLayout = new CardLayout();
	btnPanel.setLayout(cardLayout);

	// Each button cell gets the GlobalSetting size and the same gap on both axes.
	btnLayout = new FixedSizeLayout(0,
					fixedWidth, fixedHeight, hgap, vgap);

	// The default card is created first, so the fallback in setPanel always has a panel to return
	// to.
	defaultCard = addPanel(DEFAULT_BUTTON_PANEL);
	show(DEFAULT_BUTTON_PANEL);

	// Layout of the toolbar panel
	GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints con = new GridBagConstraints();
        setLayout(gridbag);

        // REMAINDER ends the row, so the top separator takes a full row and stretches across it.
        con.weightx = 1;
        con.insets = new Insets(0,5,0,5);
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.anchor = GridBagConstraints.WEST;
        con.fill = GridBagConstraints.HORIZONTAL;

        gridbag.setConstraints(theTopSeparator, con);
       	add(theTopSeparator);

	// Weight 0 keeps the bordered box at its natural width in the first column of the middle row.
	con.insets = new Insets(2,5,2,5);
	con.weightx = 0;
       	con.gridwidth = 1;
        con.fill = GridBagConstraints.NONE;
        con.anchor = GridBagConstraints.WEST;

	gridbag.setConstraints(theBorderedPanel, con);
	add(theBorderedPanel);

        // Weight 1 gives the card panel all the spare width to the right of the bordered box.
        con.weightx = 1;
        con.insets = new Insets(2,0,2,0);
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.anchor = GridBagConstraints.WEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(btnPanel, con);
        add(btnPanel);

	con.weightx = 1;
	con.gridheight = 1;
        con.insets = new Insets(0,5,0,5);
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.anchor = GridBagConstraints.WEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(theBottomSeparator, con);
        add(theBottomSeparator);
    }

    /**
     ***Add a panel to the ToolBar, with the given name.
     **/
    public Panel addPanel(String name)
    {
	// The new card becomes currentCard but is not shown. For example, after addPanel("x"), new
	// buttons go to card x while the default card stays on screen until show("x") is called.
	Panel p = new Panel();
	p.setLayout(btnLayout);

	cardTable.put(name, p);
	btnPanel.add(name, p);
	currentCard = p;

	return p;
    }

    /**
     ***Activate a panel in the ToolBar.
     **/
    public void setPanel(String name)
    {
	// An unknown name sends later additions to the default card instead of failing.
	Panel p = (Panel) cardTable.get(name);

	if(p == null) {
	    currentCard = defaultCard;
	} else {
	    currentCard = p;
	}

    }

    /**
     ***Show the named panel in the toolbar.
     **/
    public void show(String name)
    {
	// CardLayout ignores a name it does not hold, so show with an unknown name leaves the display
	// as it was, while setPanel still points currentCard at the default card.
	cardLayout.show(btnPanel, name);
	setPanel(name);
    }

    /**
     ***Add a vector of StatusImageButtons to the ToolBar
     **/
    public void addButtonList(Vector newButtonList)
    {
	// Each element is cast to StatusImageButton. An element of another type throws
	// ClassCastException partway through the loop, after the elements before it have already been
	// added.
	Enumeration e = newButtonList.elements();
    	StatusImageButton button;

    	while(e.hasMoreElements())
    	{
    	    button = (StatusImageButton)e.nextElement();
    	    currentCard.add(button);
    	}
    }

    /**
     ***Add a button to the toolbar with the given image.
     **/
    public StatusImageButton addButton(Image nb)
    {
	// Each addButton variant adds to currentCard and returns the button, so the caller can attach
	// listeners or change its state.
	StatusImageButton b = new StatusImageButton(nb);
        currentCard.add(b);

    	return b;
    }

    /**
     ***Create a button with this text
     **/
    public StatusImageButton addButton(String s)
    {
        StatusImageButton b = new StatusImageButton(s);
        currentCard.add(b);

	return b;
    }

    /**
     ***Create a button with this image and text
     **/
    public StatusImageButton addButton(Image nb, String s)
    {
	StatusImageButton b = new StatusImageButton(nb,s);
        currentCard.add(b);

	return b;
    }

    /**
     ***Create a button with an image, text and status.
     **/
    public StatusImageButton addButton(Image nb,
                                       String s,
                                       int status)
    {
	StatusImageButton b = new StatusImageButton(nb,s,status);

        currentCard.add(b);

        return b;
    }

    /**
     ***Create a button with an image, text and status, and
     ***a tooltip for the control
     **/
    public StatusImageButton addButton(Image nb,
                                       String s,
                                       int status,
                                       String toolTip)
    {
	StatusImageButton b = new StatusImageButton(nb,s,status,toolTip);
        currentCard.add(b);

        return b;
    }


    /**
     ***Remove a button from the toolbar.
     **/
    public void deleteButton(StatusImageButton b)
    {
        // Only currentCard is searched; a button that sits on another card stays where it is.
        currentCard.remove(b);
    }

    /**
     ***Add a separator in the next position on the toolbar.
     **/
    public FixedSizeLayoutSeparator addSeparator()
    {
        FixedSizeLayoutSeparator s = new FixedSizeLayoutSeparator(15);

	currentCard.add(s);

	return s;
    }

    /**
     ***Add a separator in the next position on the toolbar.
     **/
    public FixedSizeLayoutSeparator addSeperator()
    {
	// Spelling alias that delegates to addSeparator.
	return addSeparator();
    }

    /**
     ***Get the ToolBar Choice object for the panel.
     **/
    public Choice getChoice()
    {
	return hostChoice;
    }

    public void destroy()
    {
    	// Each field is checked for null before use, so running destroy a second time skips the
    	// parts that are already gone.
    	if( buttonsLPanel != null )
    		buttonsLPanel.removeAll();

    	buttonsLPanel = null;

    	if( btnPanel != null )
    		btnPanel.removeAll();

    	btnPanel = null;

    	if( theBorderedPanel != null )
    		theBorderedPanel.removeAll();

    	theBorderedPanel = null;
    	hostChoice = null;
    	btnLayout = null;
    	cardLayout = null;
    	borderLayout = null;

    	if( defaultCard != null )
    		defaultCard.removeAll();

    	defaultCard = null;

    	if( cardTable != null )
    		cardTable.clear();
    	cardTable = null;

    	if( currentCard != null )
    		currentCard.removeAll();
    	currentCard = null;

    	imageCanvas = null;

    	theTopSeparator = null;
    	theMiddleSeparator = null;
    	theBottomSeparator = null;

    	if( theTopPanel != null )
    	{
    		// The top panel is given the chance to release its own parts before it is dropped.
    		theTopPanel.destroy();
    		theTopPanel = null;
    	}

    	if( theBottomPanel != null )
    		theBottomPanel.removeAll();

    	theBottomPanel = null;
    	// Detaches the separators, the bordered box and the card panel from this toolbar.
    	removeAll();
    }
}

/*
 * A panel with a view choice at the top and a card area below it, holding a physical view and a
 * group view. The three choice entries map onto two cards. Adapter and device views both show the
 * physical card and differ only in the mode set on the physical view server. Group view shows the
 * logical card, loading or refreshing it first. After each switch, the selected row on the visible
 * view's server is deselected and selected again. destroy tears down the child panels and clears
 * every field.
 */
package cai.arcserve.device;

import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DeviceViewPanel extends Panel
	 implements ItemListener {

    /**
     * The shared reference passed to both view panels and to the DmPhysicalView and DmLogicalView
     * server lookups. itemStateChanged also casts it to DmPanel.
     */
    Object context;
    PnlPhysicalView pnlPhysicalView;
    PnlLogicalView	pnlLogicalView;
    Choice viewChoice;
    CardLayout cardLayout;
    Panel cardPanel;

    public DeviceViewPanel(Object ref) {
	init(ref);
    }

    protected void init(Object ref) {

	this.context = ref;
	// Construct the top panel: 
//------------------------------------------
	viewChoice = new Choice();
	// itemStateChanged matches the selected text against these same keys, so the labels here and
	// there must come from identical keys.
	viewChoice.addItem(
		TopFrame.stringManager.getString("Adapter_View"));
	viewChoice.addItem(
		TopFrame.stringManager.getString("Device_View"));
	viewChoice.addItem(
		TopFrame.stringManager.getString("Group_View"));
	viewChoice.addItemListener(this);

	Panel pnlTop = new Panel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();
	pnlTop.setLayout(gb);

	gc.weightx = 0.0;
	gc.weighty = 0.0;
	gc.insets = new Insets(5,5,5,5);

	gb.setConstraints(viewChoice,gc);
	pnlTop.add(viewChoice);
	
	gc.insets = new Insets(2,2,2,2);
	gc.weightx = 1.0;
	gc.weighty = 0.0;
	gc.gridwidth = GridBagConstraints.REMAINDER;
	gc.fill = GridBagConstraints.HORIZONTAL;

	// This empty panel takes the rest of the row's width (weightx 1, REMAINDER), which keeps the
	// choice at its preferred size on the left.
	Panel msgText = new Panel();
	gb.setConstraints(msgText,gc);
	pnlTop.add(msgText);
	
	this.setLayout(new BorderLayout());
	this.add("North", pnlTop);


	// Construct the card panel for Center:
//------------------------------------------
	pnlPhysicalView = new PnlPhysicalView(ref);
	pnlLogicalView = new PnlLogicalView(ref);

	cardPanel = new Panel();
	cardPanel.setLayout(cardLayout = new CardLayout());

	// These card names must match the strings that itemStateChanged passes to cardLayout.show.
	cardPanel.add("Physical View", pnlPhysicalView);
	cardPanel.add("Group View", pnlLogicalView);

	// Add the card panel to the center of this panel:
	this.add("Center", cardPanel);

    }

    public boolean isPhysicalView() {
	// True only while the physical card is the visible card and the panel is on screen.
	return pnlPhysicalView.isShowing();
    }
    public void setConnectStatus(boolean connected) {
	// Any exception is printed and swallowed. If the physical call throws, the logical view is not
	// updated.
	try{
	    this.pnlPhysicalView.pnlTreeView.setConnectStatus(connected);
	    this.pnlLogicalView.pnlTreeView.setConnectStatus(connected);	    
	}catch(Exception ex) {ex.printStackTrace();}
    }
	public void update(Graphics g)
	{
		// Paints without clearing the background first, which AWT's default update would do.
		paint(g);
	}

    public void itemStateChanged(ItemEvent ie) {

	String whichChoice = viewChoice.getSelectedItem();
	String whichPanel;
	if (whichChoice.equals(
	       TopFrame.stringManager.getString("Adapter_View"))) 
	{ 
	    whichPanel = "Physical View";
	    DmPhysicalView.server(context).setMode(0);
	} else if (whichChoice.equals(
	       TopFrame.stringManager.getString("Device_View"))) 
	{ 
	    whichPanel = "Physical View";
	    DmPhysicalView.server(context).setMode(1);
	} else 
	    whichPanel = "Group View"; 
	    
	cardLayout.show(cardPanel, whichPanel);	

	// Enforce single line selection: 
	if (whichPanel.equals("Physical View")) {
	    DmPhysicalView server = DmPhysicalView.server(context);
	    int n;
	    if ((n = server.getSelectedRow()) != -1) {
		// Deselecting and then selecting the same row n applies the existing selection again on
		// the view just shown.
		server.deselectRow(n, true);
		server.selectRow(n, true);
	    }
	} else if (whichPanel.equals("Group View")) {

	    // Once loaded, the server is refreshed only while useCache is false, and then useCache is
	    // set, so later switches skip the refresh. The panel reloads only if its tree reports
	    // being loaded. When the view has not been loaded yet, it loads here.
	    if(((DmPanel)context).logicalViewLoaded()) {
		if(!DmLogicalView.server(context).useCache) {
		    DmLogicalView.server(context).refresh();
		    DmLogicalView.server(context).useCache = true;
		}
		if(pnlLogicalView.pnlTreeView != null) {
		    if(pnlLogicalView.pnlTreeView.isLoaded())
			pnlLogicalView.loadLogicalView();
		}
	    } else {
		pnlLogicalView.loadLogicalView();
	    }
	    
	    DmLogicalView server = DmLogicalView.server(context);
	    int n;
	    if ((n = server.getSelectedRow()) != -1) {
		server.deselectRow(n, true);
		server.selectRow(n, true);
	    }
	    ((DmPanel)context).validate();
	}
    }

     public void destroy() {

	Debug.out(1073741824,getClass().getName()+" destory(): Called");

	// Every field is cleared, so methods that use them, such as isPhysicalView or
	// itemStateChanged, must not be called after destroy.
	context = null;

	if(pnlPhysicalView != null) {
	    pnlPhysicalView.destroy();
	    pnlPhysicalView = null;
	}
	
	if(pnlLogicalView != null) {
	    pnlLogicalView.destroy();
	    pnlLogicalView = null;
	}
	
	if(viewChoice != null) {
	    viewChoice.removeAll();
	    viewChoice = null;
	}

	cardLayout = null;
	if(cardPanel != null)
	    cardPanel.removeAll();
	cardPanel = null;

	removeAll();

    }
}

/*
 * Hosts the device tree in a CardLayout with two cards: "OK", which shows a starting-up message
 * until addTree puts the real tree in its place, and "Disconnect", a one-row tree with a
 * disconnected icon; setConnectStatus switches between them. Once a tree is added the panel
 * listens to it. Expanding or collapsing a row selects it, and selecting a row maps the node type
 * to a MsgDeviceSelected that goes to the physical view and the DmPanel context. Deselecting drops
 * the "physical" observers of the row's object.
 */
package cai.arcserve.device;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class PnlTreeDevice extends Panel implements MlTreeListener {
MlTree tree;
Object context;
Panel basePanel;
CardLayout cardLayout;

public PnlTreeDevice(Object context) {
	super();
	
	init(context);
}

public void init(Object context) {
	this.context = context;
	
    cardLayout = new CardLayout();
	setLayout(cardLayout);
	
	basePanel = new Panel();
	basePanel.setLayout(new BorderLayout());
	basePanel.setBackground(Color.white);
	
	Label label = new Label(TopFrame.stringManager.getString("msgStartingUp"), Label.LEFT);
	basePanel.add("North", label);
	
	add("OK", basePanel);

	// A local, so the field tree stays null until addTree; treeSelectRow and destroy use only the
	// field.
	MlTree tree = new MlTree();
	MlResources args = new MlResources();

	args.clear();
	args.add("selectionPolicy", "SELECT_NONE");
	args.add("highlightThickness", 0);
	tree.setValues(args);
	MediaServer server = MediaServer.server;
	Gallery gall = MediaServer.gallery;
	tree.addRow(0, false, false, 0,
	server.quickImage("dmoff.gif|0"),
	TopFrame.stringManager.getString("msgMediaDisconnect"));

	Panel pn = new Panel();
	pn.setLayout(new BorderLayout());
	pn.add("Center", tree);

	add("Disconnect", pn);

	// The panel starts on the "OK" card with the starting-up message.
	setConnectStatus( true );
}

public void setConnectStatus( boolean isTraversal)
{
	cardLayout.show(this, isTraversal ? "OK" : "Disconnect");
}

/**
 * May run after the panel is shown, so invalidate, validate and repaint lay out the new tree in
 * place of the message.
 */
public void addTree(MlTree tree) {
	this.tree = tree;
	
	basePanel.removeAll();
	basePanel.add("Center", tree);
	
	tree.addMlTreeListener(this);
	// Grid row selection and deselection reach rowSelected and rowDeselected only through this
	// adapter.
	tree.addMlGridListener(new DeviceGridAdapter());
    
    invalidate();
	validate();
	repaint();
}

public void treeSelectRow(int row) {
	tree.selectRow(row, true);
	tree.setFocus(row, 0);
}

public void rowExpanded(MlTreeEvent e) {
	treeSelectRow(e.row);
	PNode node = DmPhysicalView.server(context).getNodeKey(e.row);
	if (node != null){
		// Expanding a row of node type 8 also asks the server to add its slot range.
		if( node.nodeType() == 8 )
			DmPhysicalView.server(context).addSlotRange( node );
		}
}

public void rowCollapsed(MlTreeEvent e) {
	treeSelectRow(e.row);
}

// Not interested in MlTreeEvent.graphicsHit events.
public void graphicsHit(MlTreeEvent e) {}

public void rowDeselected(MlGridEvent e){
	PNode node = DmPhysicalView.server(context).getNodeKey(e.row);
	Reobservable p = 
		(Reobservable)DmPhysicalView.server(context).get(node);
	if(p != null)
		p.deleteObservers("physical");
}

public void rowSelected(MlGridEvent e){
	MsgDeviceSelected msg = null;
	PNode node = DmPhysicalView.server(context).getNodeKey(e.row);
	if(node == null)
		return;
	// Example: node type 5 sends code 2. Types 3, 7 and 6 also refresh the media statistics, and
	// any type not listed sends nothing.
	switch(node.nodeType()){
		case 1:
			msg = new MsgDeviceSelected(1);
			break;
		case 2:
		case 5:
			msg = new MsgDeviceSelected(2);
			break;
		case 3:
		case 7:
			msg = new MsgDeviceSelected(3);
			Media m = (Media)DmPhysicalView.server(context).get(node);
			DmPhysicalView.server(context).dmPhysicalQuery.updateStatistics(m);
			break;
		case 4:
		case 8:
			msg = new MsgDeviceSelected(4);
			break;
		case 6: 
			msg = new MsgDeviceSelected(6);
			m = (Media)DmPhysicalView.server(context).get(node);
			DmPhysicalView.server(context).dmPhysicalQuery.updateStatistics(m);
			break;
		default:
			break;
	}
	if(msg != null){
		((DmPanel)context).deviceViewPanel.pnlPhysicalView.selectDevice(msg);
		((DmPanel)context).selectDevice(e.getSource(), msg);
	}
}

class DeviceGridAdapter extends MlGridAdapter{
    public void rowSelected(MlGridEvent e){
    	PnlTreeDevice.this.rowSelected(e);
    }
    public void rowDeselected(MlGridEvent e){
    	PnlTreeDevice.this.rowDeselected(e);
    }
}

/**
 * Method destroy
 *
 * Free all the resources used by the instance. These resources
 * include/may include listeners, objects, and components.
 */
public void destroy() {
	Debug.out(1073741824, getClass().getName() + " destory(): Called");

	if (tree != null) {
	    tree.removeMlTreeListener(this);
	    tree.removeAllMlGridListeners();
	    tree.removeAll();
	    tree = null;
	}

	context = null;
		
	if (basePanel != null) {
	    basePanel.removeAll();
	    basePanel = null;
	}
	
	cardLayout = null;

}

}

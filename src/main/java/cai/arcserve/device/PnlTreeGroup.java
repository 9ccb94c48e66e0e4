/*
 * A card-layout panel that shows either the logical device tree or a one-row disconnected
 * placeholder tree, and turns row selections in the real tree into device-selection messages. init
 * builds both cards and starts on the "OK" card. loadLogicalView later takes the tree owned by
 * DmLogicalView.server(context) and places it in the base panel, once only. Selected rows are
 * mapped from their node type to a MsgDeviceSelected code and forwarded to the context, which must
 * be a DmPanel. destroy detaches the listeners and drops every reference, leaving the panel empty.
 */
package cai.arcserve.device;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Panel;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class PnlTreeGroup extends Panel implements MlTreeListener
{
	/**
	 * Stays null until loadLogicalView runs; treeSelectRow dereferences it, so it needs the view
	 * loaded first.
	 */
	MlTree		tree = null;
	Object		context;
	Panel		basePanel;

	CardLayout	cardLayout;

	public PnlTreeGroup(Object context)
	{
		super();

		init(context);
	}

	public void init(Object context)
	{
		this.context = context;

		cardLayout = new CardLayout();
		setLayout( cardLayout );

		//basePanel
		basePanel = new Panel();
		basePanel.setLayout( new BorderLayout() );
		basePanel.setBackground(Color.lightGray);
		// The card names "OK" and "Disconnect" must match the strings setConnectStatus passes to
		// cardLayout.show.
		add("OK", basePanel);

		MlTree disconnTree = new MlTree();
		MlResources resources;

		resources = new MlResources();
		resources.clear();
		// The placeholder tree only displays a message, so row selection and the highlight border
		// are turned off.
		resources.add("selectionPolicy", "SELECT_NONE");
		resources.add("highlightThickness",  0 );
		disconnTree.setValues( resources );

		//add root node in tree with disconnect msg.
		MediaServer ms = MediaServer.server;
		Gallery g = MediaServer.gallery;
		// One root row holding an icon and the localized disconnect message.
		disconnTree.addRow(0, false, false, 0, ms.quickImage("dmoff.gif|0"), TopFrame.stringManager.getString("msgMediaDisconnect"));

		Panel pDisconnect = new Panel(); 
		
		pDisconnect.setLayout(new BorderLayout());

		pDisconnect.add("Center",	disconnTree);
		
		add("Disconnect", pDisconnect );
	
		// Starts on the connected card; callers switch to the placeholder by passing false.
		setConnectStatus(true);
	}

	public void setConnectStatus(boolean enable)
	{
		cardLayout.show(this, enable ? "OK" : "Disconnect");
	}

	public final boolean isLoaded()
	{
		return tree == null;
	}


	public final void loadLogicalView()
	{
		//load tree
		if (tree == null)
		{
			// The tree comes from DmLogicalView's server for this context; this panel listens to
			// it and hosts it.
			tree = DmLogicalView.server(context).tree;
			tree.addMlTreeListener(this);
			tree.addMlGridListener( new GroupGridAdapter() );
			
			basePanel.add("Center",	tree);

			// A child added to a container that may already be showing needs a fresh layout pass,
			// and then a repaint, before it appears.
			basePanel.invalidate();
			basePanel.validate();
			basePanel.repaint();
		}
	}


	///////////////////TREE LISTENER///////////////////////
	public void graphicsHit(MlTreeEvent e)
	{
	}


	///////////////////GRID LISTENER//////////////////////
	public void rowDeselected(MlGridEvent e)
	{
		LNode		node = DmLogicalView.server(context).getNodeKey( e.row );
		
		// Reobservable.deleteObservers(String) marks the object changed and notifies its observers
		// with "logical".
		Reobservable rb = (Reobservable) DmLogicalView.server(context).get(node);
				
		if( rb != null)
		{
			rb.deleteObservers("logical");
		}
	}

	public void rowSelected( MlGridEvent e )
	{
		MsgDeviceSelected data = null;

		LNode		node = DmLogicalView.server(context).getNodeKey( e.row );
		
		// Node types map in pairs to a message code: 1 or 10 gives 5, 2 or 5 gives 2, 3 or 7 gives
		// 3, and 9 gives 6. Any other type leaves data null and sends nothing.
		switch( node.nodeType() )
		{
			case 1 :
			case 10 :
				data = new MsgDeviceSelected( 5 );
				break;

			case 2 :
			case 5 :
				data = new MsgDeviceSelected( 2 );
				break;

			case 3 :
			case 7 :
			{				
				data = new MsgDeviceSelected( 3 );				
				Media drive = (Media) DmLogicalView.server(context).get(node);
				// Statistics for the selected media are refreshed before the selection is
				// forwarded.
				DmLogicalView.server(context).dmLogicalQuery.updateStatistics(drive);      								
				break;
			}

			case 9 :
			{
				data = new MsgDeviceSelected( 6 );
				
				Media media = (Media) DmLogicalView.server(context).get(node);	
				DmLogicalView.server(context).dmLogicalQuery.updateStatistics(media);   							
				break;
			}

			default:
				break;
		}
		// The logical-view panel is told first, then DmPanel.selectDevice with the grid that
		// raised the event.
		if( data != null )
		{
				((DmPanel)context).deviceViewPanel.pnlLogicalView.selectDevice(data);
				((DmPanel)context).selectDevice( e.getSource(), data );

		}
	}

	public void treeSelectRow(int selectedRow)
	{
		tree.selectRow(selectedRow , true);
		// Focus moves to column 0 of the row just selected.
		tree.setFocus(selectedRow,0);
	}
	
	public void rowExpanded( MlTreeEvent e )
	{
		// Expanding or collapsing a row also selects it.
		treeSelectRow(e.row);
		
		LNode node = DmLogicalView.server(context).getNodeKey(e.row);
		// Type 10 nodes also get their slot range added when expanded.
		if (node != null && (node.nodeType() == 10))
		{
			DmLogicalView.server(context).addSlotRange(node);
		}		
	}


  public void rowCollapsed( MlTreeEvent e )
  {
	treeSelectRow(e.row);  
  }


  public void destroy()
  {
    Debug.out(1073741824, getClass().getName() + " destory(): Called");

    if(tree != null)
    {
      tree.removeMlTreeListener(this);
      tree.removeAllMlGridListeners();
      tree.removeAll();
      tree = null;
    }

    context = null;

    if(basePanel != null)
    {
      basePanel.removeAll();
      basePanel = null;
    }

    cardLayout= null;
  }

	/**
	 * Forwards the grid's row events to the outer panel's rowSelected and rowDeselected.
	 */
	class GroupGridAdapter extends MlGridAdapter
	{
	
  	public GroupGridAdapter()
  	{
    	super();
  	}
		public void rowSelected(MlGridEvent e)
		{
			PnlTreeGroup.this.rowSelected(e);
		}
		
		public void rowDeselected(MlGridEvent e)
		{ 
			PnlTreeGroup.this.rowDeselected(e);
		}
	}
}

/*
 * Splits the logical view into a tree group on one side and a summary/detail panel on the other,
 * both built from the same context object. loadLogicalView forwards to the tree. selectDevice uses
 * the selected item's type code to set the titles of the summary and detail tabs and to decide
 * whether the detail tab exists. destroy tears down both child panels and clears references. After
 * that, loadLogicalView does nothing.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.PanedPanel;

import cai.util.Debug;

import java.awt.Button;
import java.awt.Color;

public class PnlLogicalView extends PanedPanel{
	public static int deviceType;
	SummaryDetailPanel pnlSummaryDetail;
	Object context;
	
	PnlTreeGroup pnlTreeView;
	
	Button btnAdapter;
	Button btnDevice;
	Button btnMedia;
	Button btnChanger;

	public PnlLogicalView(Object context){
		super(0);
		
		init(context);
	}
	
	protected void init(Object context){
		this.context = context;
		
		setBackground(Color.lightGray);
		
		pnlTreeView = new PnlTreeGroup(context);
		
		// The tree panel is added with the constraint string "240" and the summary/detail panel
		// with none, so PanedPanel decides how the two share the space.
		add("240",pnlTreeView);
		
		pnlSummaryDetail = new SummaryDetailPanel(context);
		add(pnlSummaryDetail);
	}
	
	public final void loadLogicalView(){
		// pnlTreeView is null only after destroy, so late calls are ignored.
		if (pnlTreeView != null){
			pnlTreeView.loadLogicalView();
		}
	}
	
	public void selectDevice(MsgDeviceSelected msg){
		String sVision = "Logical";
		
		// Code 5 drops the detail tab. Codes 2, 4, 3 and 6 add it back before titling both tabs.
		// Codes 3 and 6 share the media titles. Any other code leaves the panel as it is.
		switch (msg.deviceType){
		case 5:
			// groups have no detail tab
			pnlSummaryDetail.removeDetailTab();
			
			pnlSummaryDetail.setPnlSummary("Group Summary",sVision);

			break;
		case 2:	
			// addDetailTab runs first, so the tab is present before its title is set, even after a
			// group selection removed it.
			pnlSummaryDetail.addDetailTab();
			pnlSummaryDetail.setPnlSummary("Device Summary",sVision);
			pnlSummaryDetail.setPnlDetail("Device Detail",sVision);
			break;
			
		case 4:
			pnlSummaryDetail.addDetailTab();
			pnlSummaryDetail.setPnlSummary("Library Summary",sVision);
			pnlSummaryDetail.setPnlDetail("Library Detail",sVision);
			break;
			
		case 3:
		case 6:
			pnlSummaryDetail.addDetailTab();
			
			pnlSummaryDetail.setPnlSummary("Media Summary",sVision);
			pnlSummaryDetail.setPnlDetail("Media Detail",sVision);
			break;
		default:
			break;
		}
	}
	
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		
		// Each child is destroyed before its reference is cleared, so a second destroy call skips
		// it.
		if (pnlSummaryDetail != null){
			pnlSummaryDetail.destroy();
			pnlSummaryDetail = null;
		}
		
		context = null ;
		if (pnlTreeView != null){
			pnlTreeView.destroy();
			pnlTreeView = null;
		}
		
		btnAdapter = null;
		btnDevice =null ;
		btnMedia = null;
		btnChanger = null;
	}
}

/*
 * Shows a database summary as a split view: a pie chart with a colour legend on one side and a
 * SummaryTextPanel of space and record figures on the other. Data comes from
 * backEndManager.dbServerData, fetched either when load() is called or when the manager raises
 * RefreshHost or RecoverConnection, which init() subscribes to. Both paths hand the fetched
 * summary vector to updateSummary, which splits it and feeds the chart and the text panel. A null
 * vector resets every view to its empty state. destroy() drops the subscriptions and releases the
 * child components.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.Vector;

public class DBSummaryPanel extends PanedPanel implements EventReceiver {
	/**
	 * Shared manager that supplies the server data, carries the events, sets the cursor state and
	 * owns the frame whose tab panel is disabled while fetching.
	 */
	BackEndManager backEndManager;
	/**
	 * Re-read from the manager at each load and refresh rather than kept from construction.
	 */
	DBServerData dbServerData;

	Panel	graphicPanel;
	PieChart pie;
	/**
	 * Base slice depth; slices subtract 10, 15 or 20, so the other, database and free slices get
	 * depths 40, 35 and 30, and the single placeholder slice gets 35.
	 */
	int	avgDepth = 50;

	/**
	 * These strings serve as both slice keys and labels; Database is also measured in init() to
	 * size the chart side.
	 */
	String Other = DBStringSet.getString("OtherApplications");
	String FreeSpace = DBStringSet.getString("FreeSpace");
	String Database = CommonString.getString("ARCserveName") + DBStringSet.getString("ARCserveDatabaseSpace");
	String FileSys = DBStringSet.getString("TotalFileSystem");

	SummaryTextPanel textPanel;

	/**
	 * Replaced in init() by the measured width of the database label.
	 */
	int dbStringWidth = 233;

	public DBSummaryPanel(BackEndManager backEndManager) {
		super(0);
		this.backEndManager = backEndManager;
		init();
	}

	/**
	 * Top and left padding come from GlobalSetting; right and bottom are fixed at 5 pixels.
	 */
	public Insets getInsets() { 
		return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
	}

	protected void init() {
		setFont(GlobalSetting.theDialogFont);
		// These registrations pair with the unregister calls in destroy(); both events are handled
		// in myEventHandler.
		backEndManager.register("RefreshHost", this);
		backEndManager.register("RecoverConnection", this);

		graphicPanel = new Panel();
		graphicPanel.setLayout(new BorderLayout());
		// Until data arrives, the chart shows one magenta slice at 100 percent, the same
		// placeholder that updatePieChart draws for null data or a total of 0 or 1.
		pie = new PieChart(250, 50);
		pie.setMode(0);
		pie.setFraming(new Dimension(10, 10));
		pie.setLabelDrawing(false);
		pie.addSlice(FileSys, FileSys, new Font("Dialog", Font.BOLD, 12), Color.magenta, 100.0, avgDepth - 15);
		pie.setAspectRatio(2.2);

		graphicPanel.add("Center", pie);

		Panel panel = new Panel();
		panel.setLayout(new GridLayout(0, 1));

		// Legend colours match the slice colours set in updatePieChart: magenta for the total,
		// darker green for free space, red for the database and blue for other applications.
		LegendBox ftbox = new LegendBox(DBStringSet.getString("TotalFileSystemSpace"), Color.magenta);
		LegendBox fsbox = new LegendBox(DBStringSet.getString("AvailableDiskSpace"), Color.green.darker());
		LegendBox dbbox = new LegendBox(CommonString.getString("ARCserveName")+" "+DBStringSet.getString("ARCserveDatabaseSpace"), Color.red);
		LegendBox obox = new LegendBox(DBStringSet.getString("OtherApplications"), Color.blue);

		panel.add(ftbox);
		panel.add(fsbox);
		panel.add(dbbox);
		panel.add(obox);
		graphicPanel.add("South", panel);

	  MyGridBagLayout gBag = new MyGridBagLayout();
	  GridBagConstraints gCon = new GridBagConstraints();

		textPanel = new SummaryTextPanel();

		BorderedPanel wrapPanel1 = new BorderedPanel();
		wrapPanel1.setLayout(new BorderLayout());
		wrapPanel1.add("Center", graphicPanel);

		// the split position leaves room for the database label
		dbStringWidth = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Dialog", Font.BOLD, 12)).stringWidth(Database);

		// Adds 20 pixels of margin to the measured width, which becomes the constraint string when
		// the chart side is added; a measured width of 213 becomes "233".
		dbStringWidth = dbStringWidth+20;

		add(String.valueOf(dbStringWidth), wrapPanel1);
			
		BorderedPanel wrapPanel2 = new BorderedPanel();
		wrapPanel2.setLayout(new BorderLayout());
		wrapPanel2.add("Center", textPanel);

		// The text side is added second, with no constraint string.
		add(wrapPanel2);
	}

	/**
	 * Disables the tab panel and sets cursor state 1 for the fetch, then restores both on success
	 * and on failure. A null data object or an inactive manager clears the summary and re-enables
	 * the tabs without fetching.
	 */
	public void load() { //1.Load data from beman.
		dbServerData = backEndManager.dbServerData;
		backEndManager.changeCursor(1);
		backEndManager.frame.tabPanel.setEnabled(false);
		
		if (dbServerData == null || !backEndManager.isActive) {
			updateSummary(null);
			backEndManager.frame.tabPanel.setEnabled(true);
			return;
		}

		backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveSummary"));
		// updateSummary runs inside the try, so a malformed packet (a missing element or a wrong
		// element type) reaches the catch just like a failed fetch and only posts the failure
		// message.
		try {		
			Vector sumPacket = dbServerData.get();
			updateSummary(sumPacket);
			backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));			
			Debug.out(16777216, "DBSummaryPanel load() -- got dbserver summary");
		} catch (Exception e) {
			Debug.out(16777216, 
				"DBSummaryPanel load() -- cannot get dbserver summary");
			backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
			backEndManager.frame.tabPanel.setEnabled(true);
			backEndManager.changeCursor(0);
			return;
		}
		backEndManager.frame.tabPanel.setEnabled(true);
		backEndManager.changeCursor(0);
	}

	/**
	 * Fills the shared constraints object and registers it for comp; GridBagLayout keeps its own
	 * copy, so gCon can be reused. Every field is set on each call, with the anchor always west
	 * and 2-pixel side insets.
	 */
	private void setGBC(Component comp, GridBagLayout gBag, 
						GridBagConstraints gCon,
						int fill, double weightx, double weighty,
						int x, int y, int w, int h) 
    {
		gCon.anchor=gCon.WEST;
		gCon.fill = fill;
		gCon.gridx = x;
		gCon.gridy = y;
		gCon.weightx = weightx;
		gCon.weighty = weighty;
		gCon.gridwidth = w;
		gCon.gridheight = h;
		gCon.insets = new Insets(0, 2, 0, 2);
		gBag.setConstraints(comp, gCon);
	}
	
	/**
	 * Re-reads dbServerData from the manager. A null object clears the summary; otherwise the
	 * summary is fetched and shown. A fetch failure only posts the failure message and leaves the
	 * views as they were.
	 */
	public void myEventHandler(String eventName, Object eventObj) 
	{	
		if (eventName.equals("RefreshHost") || eventName.equals("RecoverConnection")) {
			Debug.out(16777216, 
				"DBSummary myEvent() -- handling RefreshHost " +eventObj);
			try {
				dbServerData = backEndManager.dbServerData;
				if (dbServerData == null) {
					updateSummary(null);
				}
				else {
					backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveSummary"));
					Vector sumPacket = dbServerData.get();
					backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
					Debug.out(16777216, 
						"DBSummaryPanel myEvent() -- got dbserver summary");
					updateSummary(sumPacket);
				}
			} catch (Exception e) {
				Debug.out(16777216, 
					"DBSummaryPanel myEvent() -- cannot get dbserver summary");
				backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
			}
		}
	}
	
	private void updateSummary(Vector sumPacket) {
		Debug.out(16777216, 
			"DBSummaryPanel updateSummary() -- got "+sumPacket);
		// A null packet clears all three views; each callee accepts null.
		if (sumPacket == null ) {
			updatePieChart(null);
			updateSpaceInfo(null);
			updateRecordCount(null);
		}
		else {		  
			// element 0 holds the space info, element 1 the record counts
			Vector spaceP = (Vector) sumPacket.elementAt(0);
			Vector recordP = (Vector) sumPacket.elementAt(1);

			updatePieChart(spaceP);
			updateSpaceInfo(spaceP);
			updateRecordCount(recordP);
		}
	}
	
	/**
	 * Rebuilds the chart from scratch. Each percentage is value / total * 100, using
	 * floating-point division because the total is held in a double. For example, db 20, total 200
	 * and free 80 give database 10, free 40 and other 50. The other slice is the remainder, so the
	 * three slices always sum to 100.
	 */
	private void updatePieChart(Vector spaceP) {
		Debug.out(16777216, 
			"DBSummaryPanel updatePieChart() -- got "+spaceP);
		pie.reset();
		if (spaceP == null) {
				pie.addSlice(FileSys, FileSys, new Font("Dialog", Font.BOLD, 12), Color.magenta, 100.0, avgDepth - 15);
		}
		else {
				Integer db = (Integer) spaceP.elementAt(0);
				Integer tot = (Integer) spaceP.elementAt(1);
				Integer free = (Integer) spaceP.elementAt(2);
				Integer os = (Integer) spaceP.elementAt(3);
				
				double it = tot.intValue();
				// A total of 0 or 1 falls back to the full placeholder slice, which also avoids
				// dividing by zero.
				if (it > 1) {
					double dbb = db.intValue() / it;
					double ff = free.intValue() / it;

					pie.addSlice(Other, Other, new Font("Dialog", Font.BOLD, 12), Color.blue, (1.0- dbb - ff) * 100.0, avgDepth - 10);
					pie.addSlice(Database, Database, new Font("Dialog", Font.BOLD, 12), Color.red, dbb * 100.0, avgDepth - 15);
					pie.addSlice(FreeSpace, FreeSpace, new Font("Dialog", Font.BOLD, 12), Color.green.darker(), ff * 100.0, avgDepth - 20);
				} else {
					pie.addSlice(FileSys, FileSys, new Font("Dialog", Font.BOLD, 12), Color.magenta, 100.0, avgDepth - 15);
				}
		}
		// Re-lays out the panel so the rebuilt chart is shown.
		validate();
	}

	private void updateSpaceInfo(Vector spaceP) 
	{
		Debug.out(16777216, 
			"DBSummaryPanel updateSpaceInfo() -- got "+spaceP);
		// The text panel receives the same vector as the chart, null included.
		textPanel.updateSpaceInfo(spaceP);
	}
	
	private void updateRecordCount(Vector recordP) 
	{
		Debug.out(16777216, 
			"DBSummaryPanel updateRecordCount() -- got "+recordP);
		textPanel.updateRecordCount(recordP);
	}

	/**
	 * Unregisters before the manager reference is cleared. The null checks make a second call do
	 * nothing.
	 */
	public void destroy() {
		if (backEndManager != null) {
			backEndManager.unregister("RefreshHost", this);
			backEndManager.unregister("RecoverConnection", this);
		}
		backEndManager = null;
		dbServerData = null;
		if (graphicPanel != null) {
			graphicPanel.removeAll();
			graphicPanel = null;
		}
		if (pie != null) {
			pie.destroy();
			pie = null;
		}
		if (textPanel != null) {
			textPanel.destroy();
			textPanel = null;
		}
	}


}

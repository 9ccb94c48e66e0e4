/*
 * Shows one session's details as nine read-only text fields, each beside a localized label, in a
 * two-column grid inside a titled LabelPanel. The constructor builds the layout once through init,
 * updateProperty fills the fields from a vector of strings, and destroy drops the fields and
 * removes every child. All placement goes through setGBC, and a filler label takes the spare space
 * so the grid stays at the top left.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public class DBSessSummaryPanel extends ScrollablePanel
{
	TextField srcDirTF;
	TextField hostNameTF;
	TextField sessNoTF;
	TextField startTimeTF;
	TextField endTimeTF;
	TextField sessTypeTF;
	TextField sessFlagsTF;
	TextField sessMethodTF;
	TextField sessStatusTF;

	public DBSessSummaryPanel()
	{
		init();
	}
	
	/**
	 * Top and left padding come from GlobalSetting reduced by 5 and 3 pixels; bottom and right
	 * padding are fixed at 5.
	 */
	public Insets getInsets()
	{
		return new Insets (GlobalSetting.getTopPadding()-5, GlobalSetting.getLeftPadding()-3, 5, 5);
	}

	/**
	 * Each row puts the label in column 0 and a 34-column non-editable field in column 1, with
	 * gridy 0 to 8 in declaration order. One constraints object is reused for every component,
	 * which works because setGBC resets each field it uses and GridBagLayout.setConstraints stores
	 * a copy.
	 */
	public void init()
	{
		setFont(GlobalSetting.theDialogFont);

		// session information panel
		MyGridBagLayout layout = new MyGridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		LabelPanel info_panel = new LabelPanel(DBStringSet.getString("SessionInformation"));
		info_panel.setLayout(layout);

		Label label = new Label(DBStringSet.getString("SrcDir"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1);
		info_panel.add(label);

		srcDirTF = new TextField(34);
		srcDirTF.setFont(GlobalSetting.theDialogFont);
		srcDirTF.setEditable(false);
		setGBC(srcDirTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 1, 1);
		info_panel.add(srcDirTF);

		label = new Label(DBStringSet.getString("HostName"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 1, 1);
		info_panel.add(label);

		hostNameTF = new TextField(34);
		hostNameTF.setFont(GlobalSetting.theDialogFont);
		hostNameTF.setEditable(false);
		setGBC(hostNameTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 1, 1, 1);
		info_panel.add(hostNameTF);

		label = new Label(DBStringSet.getString("SessNo"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 1, 1);
		info_panel.add(label);

		sessNoTF = new TextField(34);
		sessNoTF.setFont(GlobalSetting.theDialogFont);
		sessNoTF.setEditable(false);
		setGBC(sessNoTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 2, 1, 1);
		info_panel.add(sessNoTF);

		label = new Label(DBStringSet.getString("StartTime"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 1, 1);
		info_panel.add(label);

		startTimeTF = new TextField(34);
		startTimeTF.setFont(GlobalSetting.theDialogFont);
		startTimeTF.setEditable(false);
		setGBC(startTimeTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 3, 1, 1);
		info_panel.add(startTimeTF);

		label = new Label(DBStringSet.getString("EndTime"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 1, 1);
		info_panel.add(label);

		endTimeTF = new TextField(34);
		endTimeTF.setFont(GlobalSetting.theDialogFont);
		endTimeTF.setEditable(false);
		setGBC(endTimeTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 4, 1, 1);
		info_panel.add(endTimeTF);

		label = new Label(DBStringSet.getString("SessType"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 1, 1);
		info_panel.add(label);

		sessTypeTF = new TextField(34);
		sessTypeTF.setFont(GlobalSetting.theDialogFont);
		sessTypeTF.setEditable(false);
		setGBC(sessTypeTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 5, 1, 1);
		info_panel.add(sessTypeTF);

		label = new Label(DBStringSet.getString("SessFlags"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 1, 1);
		info_panel.add(label);

		sessFlagsTF = new TextField(34);
		sessFlagsTF.setFont(GlobalSetting.theDialogFont);
		sessFlagsTF.setEditable(false);
		setGBC(sessFlagsTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 6, 1, 1);
		info_panel.add(sessFlagsTF);

		label = new Label(DBStringSet.getString("SessMethod"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 7, 1, 1);
		info_panel.add(label);

		sessMethodTF = new TextField(34);
		sessMethodTF.setFont(GlobalSetting.theDialogFont);
		sessMethodTF.setEditable(false);
		setGBC(sessMethodTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 7, 1, 1);
		info_panel.add(sessMethodTF);

		label = new Label(DBStringSet.getString("SessStatus"));
		setGBC(label, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 0, 8, 1, 1);
		info_panel.add(label);

		sessStatusTF = new TextField(34);
		sessStatusTF.setFont(GlobalSetting.theDialogFont);
		sessStatusTF.setEditable(false);
		setGBC(sessStatusTF, layout, constraints, GridBagConstraints.NONE, 0.0, 0.0, 1, 8, 1, 1);
		info_panel.add(sessStatusTF);

		MyGridBagLayout layout3 = new MyGridBagLayout();
		GridBagConstraints constraints3 = new GridBagConstraints();

		Panel item_panel = new Panel();
		item_panel.setLayout(layout3);

		// The info panel spans rows 0 to 8 of the outer grid with no weight, so it keeps its
		// preferred size.
		setGBC(info_panel, layout3, constraints3, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 9);
		item_panel.add(info_panel);

		label = new Label("");
		// A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER. With weights of 1.0
		// and BOTH fill, this empty label takes all extra width and height and pushes the info
		// panel to the top left.
		setGBC(label, layout3, constraints3, GridBagConstraints.BOTH, 1.0, 1.0, 0, 9, 0, 0);
		item_panel.add(label);

		setLayout(new BorderLayout());
		add("Center", item_panel);
	}
	
	/**
	 * Expects at least nine Strings in this order: source directory, host, session number, start,
	 * end, flags, type, method, status. Index 5 goes to the flags field and 6 to the type field,
	 * though the type row is shown above the flags row. A shorter vector throws
	 * ArrayIndexOutOfBoundsException, and a null source directory throws NullPointerException at
	 * startsWith.
	 */
	public void updateProperty(Vector properties)
	{
                Debug.out(16777216,"DBSessSummary updateProperty() -- "+ properties);

		String srcDir = (String)properties.elementAt(0);
		// A source directory with this prefix is reformatted by ASDB_LWDetail before display;
		// other paths are shown unchanged.
		if(	srcDir.startsWith("/Apache"))
		{	
			srcDir = ASDB_LWDetail.ApacheAdjustPathFormat(srcDir);
			srcDirTF.setText(srcDir);
		}
		else
		{
			srcDirTF.setText((String)properties.elementAt(0));
		}
		hostNameTF.setText((String)properties.elementAt(1));
		sessNoTF.setText((String)properties.elementAt(2));
		startTimeTF.setText((String)properties.elementAt(3));
		endTimeTF.setText((String)properties.elementAt(4));
		sessFlagsTF.setText((String)properties.elementAt(5));
		sessTypeTF.setText((String)properties.elementAt(6));
		sessMethodTF.setText((String)properties.elementAt(7));
		sessStatusTF.setText((String)properties.elementAt(8));

		// update screen
		repaint();
	}

	/**
	 * Each call sets a north-west anchor and new 2-pixel left and right insets, so nothing from
	 * the previous component carries over.
	 */
	private void setGBC( Component c, GridBagLayout gbl,
	    GridBagConstraints gbc, int fill, double wx, double wy, int x, int y, int w, int h )
	{
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = new Insets (0, 2, 0, 2);

		gbl.setConstraints( c, gbc );
	}
	
	/**
	 * After this, updateProperty fails on the nulled fields, so the panel must not be updated
	 * again.
	 */
	public void destroy()
	{
		srcDirTF = null;
		hostNameTF = null;
		sessNoTF = null;
		startTimeTF = null;
		endTimeTF = null;
		sessTypeTF = null;
		sessFlagsTF = null;
		sessMethodTF = null;
		sessStatusTF = null;
		
		removeAll();
	}
}

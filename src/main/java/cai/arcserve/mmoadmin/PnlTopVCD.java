/*
 * Shows a VCD name and a schedule name in two read-only, disabled text fields, each beside a
 * localized label on its own GridBagLayout row. The StringManager is stored before init() reads it
 * for the labels. The fields have package access, so code in the same package can fill them.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class PnlTopVCD extends LabelPanel
{
	TextField tfVCDName;
	TextField tfScheduleName;
	Label lbVCD;
	Label lbSchedule;
	StringManager m_stringManager;
	
	public PnlTopVCD(StringManager pStringMgr,String title)
	{
		super(title);
		
		this.m_stringManager = pStringMgr;
		
		init();
	}

	protected void init()
	{
		Panel mainPanel = new Panel();

		this.setBackground(Color.lightGray);
		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		
		mainPanel.setLayout(gbl);
		
		//VCD Name
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(2,2,2,2);
		gbc.weightx = 0;
		lbVCD = new Label(m_stringManager.getString("IDS_VCD_LABLE_VCDNAME"));
		gbl.setConstraints(lbVCD, gbc);
		mainPanel.add(lbVCD);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		tfVCDName = new TextField(23);
		// Non-editable and disabled, so the field is display-only.
		tfVCDName.setEditable(false);		
		tfVCDName.setEnabled(false);

		gbl.setConstraints(tfVCDName, gbc);
		gbc.fill = GridBagConstraints.NONE;

		mainPanel.add(tfVCDName);

		//Schedule Name
		gbc.weightx = 0;
		// Resets the width to one cell so the schedule label starts a new row.
		gbc.gridwidth = 1;
		lbSchedule = new Label(m_stringManager.getString("IDS_VCD_LABLE_SCHEDULENAME"));
		gbl.setConstraints(lbSchedule, gbc);
		mainPanel.add(lbSchedule);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		tfScheduleName = new TextField(23);
		tfScheduleName.setEditable(false);		
		tfScheduleName.setEnabled(false);
		gbl.setConstraints(tfScheduleName, gbc);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(tfScheduleName);
		
		this.setLayout(new BorderLayout());
		this.add("Center",mainPanel);		
	}

}

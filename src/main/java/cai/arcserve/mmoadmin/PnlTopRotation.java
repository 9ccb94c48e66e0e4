/*
 * Shows a rotation name and a schedule name in two read-only, disabled text fields, each beside a
 * localized label on its own GridBagLayout row. Nothing in the class fills the fields; they have
 * package access, so code in the same package can set their text. The constructor stores the
 * StringManager before init(), which reads it for both labels.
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

class PnlTopRotation extends LabelPanel
{
	TextField tfRotationName;
	TextField tfScheduleName;
	Label lbRotation;
	Label lbSchedule;
	StringManager m_stringManager;
	
	public PnlTopRotation(StringManager pStringMgr,String title)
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
		
		//Rotation Name
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(2,2,2,2);
		gbc.weightx = 0;
		lbRotation = new Label(m_stringManager.getString("IDS_ROT_LABLE_ROTNAME"));
		gbl.setConstraints(lbRotation, gbc);
		mainPanel.add(lbRotation);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		tfRotationName = new TextField(23);
		// Both non-editable and disabled, so the field only displays text and takes no input.
		tfRotationName.setEditable(false);		
		tfRotationName.setEnabled(false);
		gbl.setConstraints(tfRotationName, gbc);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(tfRotationName);

		//Schedule Name
		gbc.weightx = 0;
		// Resets the width to one cell so the schedule label starts the second row.
		gbc.gridwidth = 1;
		lbSchedule = new Label(m_stringManager.getString("IDS_ROT_LABLE_SCHEDULENAME"));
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

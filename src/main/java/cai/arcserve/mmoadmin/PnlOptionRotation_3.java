/*
 * Builds a rotation retention panel with three number spinners, a date spinner, an expiration-date
 * checkbox, a permanent checkbox and a read-only usage text, all laid out by one GridBagLayout
 * inside the centre of a BorderLayout. The constructor stores the StringManager before calling
 * init(), because init() looks up every label text through it. The old-style action() handler
 * greys out the spinners, the date spinner and the expiration checkbox while "permanent" is
 * checked, and enables them again when it is cleared. It then passes the event on to the
 * superclass.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Date;

class PnlOptionRotation_3 extends LabelPanel
{
	NumSpinner nsRetHoldDays;
	NumSpinner nsRetCycles;
	NumSpinner nsRetCreationDays;
	DateSpinner theDateDS;
	/**
	 * Holds each new label in turn, so after init() it refers only to the date-time label.
	 */
	Label lbLabel;
	Checkbox ckRetPermanent;
	Checkbox ckRetExpireDate;
	TextArea taUsage;
	StringManager m_stringManager;

	public PnlOptionRotation_3(StringManager pStringMgr,String title)
	{
		super(title);
		this.m_stringManager = pStringMgr;
		// Must run after m_stringManager is assigned, since every label in init() reads it.
		init();
	}

	protected void init()
	{
		Panel mainPanel = new Panel();

		this.setBackground(Color.lightGray);
		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		
		mainPanel.setLayout(gbl);

		// Hold for days
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Anchor and insets are set once and kept for every cell, because the same constraints
		// object is reused for each component.
		gbc.insets = new Insets(2,2,2,2);
		gbc.weightx = 0;
		lbLabel = new Label(m_stringManager.getString("IDS_ROT_LABLE_HOLDDAYS"));
		// GridBagLayout.setConstraints stores a copy, so later changes to gbc do not affect
		// components already placed.
		gbl.setConstraints(lbLabel, gbc);
		mainPanel.add(lbLabel);
		gbc.weightx = 1;
		// REMAINDER makes the spinner the last cell of the row, so the next label starts a new
		// row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
        nsRetHoldDays = new NumSpinner(0,4);
        nsRetHoldDays.setMin(0);
        // The spinner's range is 0 to 9999, the same as the two spinners below.
        nsRetHoldDays.setMax(9999);
		
		gbl.setConstraints(nsRetHoldDays, gbc);
		// Resets fill before the next label is constrained, so labels are never stretched.
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(nsRetHoldDays);


		// # of cycles
		gbc.weightx = 0;
		// Sets the width back to one cell for the label that opens the next row.
		gbc.gridwidth = 1;
		lbLabel = new Label(m_stringManager.getString("IDS_ROT_LABLE_CYCLES"));
		gbl.setConstraints(lbLabel, gbc);
		mainPanel.add(lbLabel);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
        nsRetCycles = new NumSpinner(0,4);
        nsRetCycles.setMin(0);
        nsRetCycles.setMax(9999);
        
		gbl.setConstraints(nsRetCycles, gbc);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(nsRetCycles);

		// # of creation day
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		lbLabel = new Label(m_stringManager.getString("IDS_ROT_LABLE_CREATIONDAY"));
		gbl.setConstraints(lbLabel, gbc);
		mainPanel.add(lbLabel);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
        nsRetCreationDays = new NumSpinner(0,4);
        nsRetCreationDays.setMin(0);
        nsRetCreationDays.setMax(9999);
         
		gbl.setConstraints(nsRetCreationDays, gbc);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(nsRetCreationDays);

		// Date time
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		lbLabel = new Label(m_stringManager.getString("IDS_ROT_LABLE_DATETIME"));
		gbl.setConstraints(lbLabel, gbc);
		mainPanel.add(lbLabel);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Starts at the date and time when the panel is built.
		theDateDS = new DateSpinner(new Date());
		gbl.setConstraints(theDateDS, gbc);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(theDateDS);

		// Expiration date
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		ckRetExpireDate = new Checkbox();
		ckRetExpireDate.setLabel(m_stringManager.getString("IDS_ROT_LABLE_EXPIRATIONDATE"));
		gbl.setConstraints(ckRetExpireDate,gbc);
		// The expiration checkbox keeps width 1 so it shares a row with the permanent checkbox,
		// which ends that row.
		mainPanel.add(ckRetExpireDate);
				
		// permanent 
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		ckRetPermanent = new Checkbox();
		ckRetPermanent.setLabel(m_stringManager.getString("IDS_ROT_LABLE_PERMANENT"));
		gbl.setConstraints(ckRetPermanent,gbc);
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(ckRetPermanent);

		// usage
		gbc.weightx = 0;
		// The usage text gets a full row of its own and fills it horizontally even with weightx 0.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Two rows, one column and no scrollbars; its width comes from the horizontal fill, not
		// from the column count.
		taUsage = new TextArea("",2,1,TextArea.SCROLLBARS_NONE);
		taUsage.setText(m_stringManager.getString("IDS_ROT_TEXT_USAGE"));
		taUsage.setEditable(false);
		
		gbl.setConstraints(taUsage,gbc);
		mainPanel.add(taUsage);

		this.setLayout(new BorderLayout());
		this.add("Center",mainPanel);		

	}
	public boolean action(Event evt, Object o) 
	{
		// Uses the old AWT event model, where evt.target is the component that fired.
		if(evt.target.equals(ckRetPermanent))
		{
			// The state read here is the state after the click.
			if(ckRetPermanent.getState())
			{
				// Disabling leaves each control's value and the expiration checkbox's state
				// unchanged.
				ckRetExpireDate.setEnabled(false);
				nsRetHoldDays.setEnabled(false);
				nsRetCycles.setEnabled(false);
				nsRetCreationDays.setEnabled(false);
				theDateDS.setEnabled(false);
			}
			else
			{
				ckRetExpireDate.setEnabled(true);
				nsRetHoldDays.setEnabled(true);
				nsRetCycles.setEnabled(true);
				nsRetCreationDays.setEnabled(true);
				theDateDS.setEnabled(true);
			}		
		}
		// Always delegates, so the event keeps propagating whichever branch ran.
		return super.action(evt,o);
	}

}

/*
 * Lets the user enter a media name and an expiration date, with the date defaulting to three years
 * from today. init puts a caption-and-field row for the name and a caption-and-spinner row for the
 * date into an inner panel, and centres that panel in the labelled panel. setExpDate and
 * getExpDate fall back to the same three-year default whenever a date is rejected or reading it
 * throws. destroy sets the field and spinner references to null, while the inner panel stays
 * reachable for enableComponents.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.UpperTextField;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Calendar;
import java.util.Date;

public class PnlNewMedia extends LabelPanel
{
	/**
	 * Free-text media name; getName returns its text trimmed, or an empty string when the text is
	 * null.
	 */
	UpperTextField tfName;
	DateSpinner dsExpDate;

	/**
	 * Holds every input component, so enableComponents can switch all of them on or off by walking
	 * its children.
	 */
	Panel panel;

	public PnlNewMedia(String title) {
		super(title);
		init();
	}

	protected void init() {

		panel = new Panel();
		setBackground(Color.lightGray);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		panel.setLayout(gridbag);

		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(2, 2, 2, 2);

		// name
		constraints.weightx = 0.0;

		Label label = new Label(TopFrame.stringManager.getString("Name"));
		gridbag.setConstraints(label, constraints);
		panel.add(label);

		constraints.weightx = 1.0;
		// REMAINDER ends the row here, so the name field takes the rest of the row and, with
		// weightx 1.0 and horizontal fill, stretches to fill it.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		tfName = new UpperTextField(23);
		tfName.setInteractive(true);
		gridbag.setConstraints(tfName, constraints);
		// GridBagLayout.setConstraints keeps a copy of the constraints, so resetting fill now
		// affects only the components added later.
		constraints.fill = GridBagConstraints.NONE;
		panel.add(tfName);
		
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;

		Label labelExpDate = new Label(TopFrame.stringManager.getString("Expiration_Date"));
		gridbag.setConstraints(labelExpDate, constraints);
		panel.add(labelExpDate);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.NONE;
		// set three years later, not include 2/29
		Calendar defaultExpDate = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so 1 is February. Moving 29 February to 1 March keeps
		// the year shift from landing on a day that does not exist: 29 February of a leap year
		// becomes 1 March three years later. The time of day stays the current time.
		if ((defaultExpDate.get(Calendar.MONTH) == 1) 
			&& (defaultExpDate.get(Calendar.DAY_OF_MONTH) == 29))	
		{
			defaultExpDate.set(Calendar.MONTH, 2);
			defaultExpDate.set(Calendar.DAY_OF_MONTH, 1);
		}
		defaultExpDate.set(Calendar.YEAR, 
			defaultExpDate.get(Calendar.YEAR) + 3);

		dsExpDate = new DateSpinner(defaultExpDate.getTime());
		gridbag.setConstraints(dsExpDate, constraints);
		panel.add(dsExpDate);

		setLayout(new BorderLayout());
		// BorderLayout takes the string constraint "Center", so the inner panel fills the whole
		// labelled panel.
		add("Center", panel);

	}

	public final TextField getTextField() {
		return tfName;
	}

	public final DateSpinner getDateSpinner() {
		return dsExpDate;
	}

	/**
	 * Overrides Component.getName, so callers get the typed media name rather than the AWT
	 * component name.
	 */
	public String getName() {
		String name = tfName.getText();

		if (name == null) {
			return "";
		} else {
			return name.trim();
		}
	}

	public void setExpDate(java.util.Date expDate) {
		try {
			// Only dates strictly after the epoch reach the spinner. An earlier date, a null
			// argument or a failing setDate all end in the catch block, which loads the three-year
			// default.
			if (expDate.after(new Date(0))) {
				dsExpDate.setDate(expDate);
			} else {
				throw new Exception(TopFrame.stringManager.getString("msgIllegalExpDate"));
			}
		} catch (Exception ex) {
			// set three years later, not include 2/29
			Date currDate = new Date();
			Calendar defaultExpDate = Calendar.getInstance();
			defaultExpDate.setTime(currDate);
			if ((defaultExpDate.get(Calendar.MONTH) == 1) 
				&& (defaultExpDate.get(Calendar.DAY_OF_MONTH) == 29))	
			{
				defaultExpDate.set(Calendar.MONTH, 2);
				defaultExpDate.set(Calendar.DAY_OF_MONTH, 1);
			}
			defaultExpDate.set(Calendar.YEAR, 
				defaultExpDate.get(Calendar.YEAR) + 3);

			try {
				dsExpDate.setDate(defaultExpDate.getTime());
			} catch (Exception ex1) { }
		}
	}

	public java.util.Date getExpDate() {
		java.util.Date expDate = dsExpDate.getDate();
		Calendar expCal =Calendar.getInstance();
		expCal.set(70, 0, 1, 0, 0, 0);
		java.util.Date dateJan01_70 = expCal.getTime(); 

		try {
			// A spinner date equal to the reference built above counts as a bad year, and the
			// caller gets the three-year default instead. A null date from the spinner throws here
			// and takes the same path.
			if(expDate.equals(dateJan01_70)){
				throw new Exception(TopFrame.stringManager.getString("msgBadYear"));
			}else{
				return expDate;
			}	
		} catch(Exception ex) {
			// set three years later, not include 2/29
			Date currDate = new Date();
			Calendar defaultExpDate = Calendar.getInstance();
			defaultExpDate.setTime(currDate);
			if ((defaultExpDate.get(Calendar.MONTH) == 1) 
				&& (defaultExpDate.get(Calendar.DAY_OF_MONTH) == 29))	
			{
				defaultExpDate.set(Calendar.MONTH, 2);
				defaultExpDate.set(Calendar.DAY_OF_MONTH, 1);
			}
			defaultExpDate.set(Calendar.YEAR, 
				defaultExpDate.get(Calendar.YEAR) + 3);
			return defaultExpDate.getTime();
		}
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		tfName = null;
		dsExpDate = null;
	}

	public void enableComponents(boolean enabled){

		// Covers both captions, the name field and the date spinner, because all four are children
		// of the inner panel.
		Component[] component = panel.getComponents();
		int len = component.length;
		for(int i = 0; i<len; i++){
			 component[i].setEnabled(enabled);
		}
		
	}
}

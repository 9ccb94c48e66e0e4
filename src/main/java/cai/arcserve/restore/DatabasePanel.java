/*
 * Builds a labelled panel of three mutually exclusive options for how much job and session
 * information is recorded: detail information, which starts selected, job and session summary
 * only, or none. No listeners are attached, so choices are kept only in the checkbox states.
 * destroy drops the panel's references and removes its children.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class DatabasePanel extends Panel {
	RestoreData theRestoreData;
	CheckboxGroup group;
	Checkbox theRecordDetailCB,theRecordSummaryCB,theRecordNoneCB;

	public DatabasePanel(RestoreData aRestoreData) {
		init(aRestoreData);
	}
	private void init(RestoreData aRestoreData) {
		GridBagLayout gridbag =new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Debug.out(999,"DatabasePanel::init() called");
		theRestoreData=aRestoreData;
		setLayout(new PillarLayout());
		LabelPanel aPanel=new LabelPanel(StringSet.getString("Database"));
		aPanel.setFont(RestoreData.theDialogFont);
		aPanel.setLayout(gridbag);
		

		c.fill= GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		// REMAINDER puts each option on its own row.
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.gridheight=1;
		c.weightx=0.0;
		c.weighty=0.0;
		// Only the first option gets a top inset, separating it from the group label; the later
		// rows use zero top inset.
		c.insets=new Insets(5,5,0,5);
		group=new CheckboxGroup();
		theRecordDetailCB=new Checkbox(StringSet.getString("Record.Detail.Information"),group,true);
		theRecordDetailCB.setFont(RestoreData.theDialogFont);
		gridbag.setConstraints(theRecordDetailCB,c);
		aPanel.add(theRecordDetailCB);	

		c.insets=new Insets(0,5,0,5);
		theRecordSummaryCB=new Checkbox(StringSet.getString("Record.Job.and.Session.Information.Only"),group,false);
		theRecordSummaryCB.setFont(RestoreData.theDialogFont);
		gridbag.setConstraints(theRecordSummaryCB,c);
		aPanel.add(theRecordSummaryCB);	
		
		theRecordNoneCB=new Checkbox(StringSet.getString("Do.not.Record.Job.and.Session.Information"),group,false);
		theRecordNoneCB.setFont(RestoreData.theDialogFont);
		gridbag.setConstraints(theRecordNoneCB,c);
		aPanel.add(theRecordNoneCB);	

		add(aPanel);
		Debug.out(999,"DatabasePanel::init() finished");	
	}

	/**
	 * Clears every field and removes all children; the panel cannot be used afterwards because
	 * init is not run again.
	 */
	public void destroy() {
		Debug.out(1<<30,getClass().getName()+" destory(): Called");
		theRestoreData=null;
		group=null;
		theRecordDetailCB=null;
		theRecordSummaryCB=null;
		theRecordNoneCB=null;
		removeAll();
	}	
	
}

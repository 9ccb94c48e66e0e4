/*
 * Shows four read-only values for one tape (name, sequence number, ID and serial number) in a
 * titled, light-gray LabelPanel. The constructor builds the grid through init; after that the
 * single setters, or setData for all four at once, only change the text of the value labels.
 * destroy drops the label references, so no setter may be called after it.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

public class PnlTape extends LabelPanel {
	ThreeDLabel tlName;
	ThreeDLabel tlSeqNo;
	ThreeDLabel tlID;
	ThreeDLabel tlSerialNo;
	
public PnlTape(String title) {
	super(title);
	
	init();
}

/**
 * Overrides Component.setName, so the call changes the text of the name value rather than the
 * component's own name.
 */
public void setName(String name) {
	tlName.setText(name);
}

public void setSeqNo(String seqNo) {
	tlSeqNo.setText(seqNo);
}

public void setID(String id) {
	tlID.setText(id);
}

public void setSerialNo(String serialNo) {
	tlSerialNo.setText(serialNo);
}

public void setData(String name, String seqNo, String id, String serialNo) {
	setName(name);
	setSeqNo(seqNo);
	setID(id);
	setSerialNo(serialNo);
}

/**
 * Lays out three rows: Name with a stretching value; Sequence No and ID side by side, with only
 * the ID value stretching to the row's end; then Serial No with a stretching value. One
 * constraints object is reused throughout, which works because GridBagLayout.setConstraints keeps
 * its own copy, so a later change to fill or gridwidth does not affect a component already set.
 */
protected void init() {
	setBackground(Color.lightGray);
	
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	
	setLayout(gb);
	
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.insets = new Insets(2, 2, 2 ,2);
	
	constraints.weightx = 0;
	Label label = new Label(TopFrame.stringManager.getString("Name"));
	gb.setConstraints(label, constraints);
	add(label);

	constraints.weightx = 1;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	tlName = new ThreeDLabel(40);
	gb.setConstraints(tlName, constraints);
	constraints.fill = GridBagConstraints.NONE;
	add(tlName);
	
	constraints.weightx = 0;
	// gridwidth returns to 1 so the Sequence No label, its value and the ID label share the second
	// row until the ID value takes REMAINDER.
	constraints.gridwidth = 1;
	Label label2 = new Label(TopFrame.stringManager.getString("Sequence_No"));
	gb.setConstraints(label2, constraints);
	add(label2);
	
	constraints.weightx = 1;
	tlSeqNo = new ThreeDLabel(20);
	gb.setConstraints(tlSeqNo, constraints);
	add(tlSeqNo);
	
	constraints.weightx = 0;
	Label label3 = new Label(TopFrame.stringManager.getString("ID"));
	gb.setConstraints(label3, constraints);
	add(label3);
	
	constraints.weightx = 1;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	tlID = new ThreeDLabel(20);
	gb.setConstraints(tlID, constraints);
	add(tlID);
	constraints.fill = GridBagConstraints.NONE;
	
	constraints.gridwidth = 1;
	constraints.weightx = 0;
	Label label4 = new Label(TopFrame.stringManager.getString("Serial_No"));
	gb.setConstraints(label4, constraints);
	add(label4);
	
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	tlSerialNo = new ThreeDLabel(40);
	gb.setConstraints(tlSerialNo, constraints);
	add(tlSerialNo);
	constraints.fill = GridBagConstraints.NONE;
}

/**
 *  Free all the resources used by the instance. These resources
 *  include/may include listeners, objects, and components.
 */
public void destroy(){
	Debug.out(1073741824, getClass().getName() + " destory(): Called");

    tlName = null;
    tlSeqNo = null;
    tlID = null;
    tlSerialNo = null;


}

}

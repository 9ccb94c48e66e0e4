/*
 * Read-only form showing one job's details as eleven caption and value label pairs, one pair per
 * grid row, inside a titled LabelPanel. updateProperty fills the values from the eleven-element
 * vector built by JobData.get(), in the same order. The info panel sits at the top left of a main
 * panel. The main panel's final row holds an empty label that takes all spare space, so the form
 * stays pinned to the top left when the view grows.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class JobPanel extends ScrollablePanel
{

/**
 * Value labels, one per summary entry. destroy nulls them, so updateProperty must not be called
 * after destroy.
 */
private ThreeDLabel idTF;
private ThreeDLabel startTimeTF;
private ThreeDLabel endTimeTF;
private ThreeDLabel missedNodesTF;
private ThreeDLabel missedVolumesTF;
private ThreeDLabel missedFilesTF;
private ThreeDLabel commentTF;
private ThreeDLabel setNameTF;
private ThreeDLabel ownerNameTF;
private ThreeDLabel statusTF;
private ThreeDLabel typeTF;

public JobPanel()
{
  init();
}

public Insets getInsets()
{
  // Top and left padding are the global settings reduced by 5 and 3; bottom and right stay at 5.
  return new Insets(GlobalSetting.getTopPadding() - 5,
                    GlobalSetting.getLeftPadding() - 3, 5, 5);
}

public void init()
{
  setFont(GlobalSetting.theDialogFont);

  //Job Information
  MyGridBagLayout gblInfo = new MyGridBagLayout();
  // One constraints object is reused for every component. This works because setConstraints stores
  // a copy, and setGBC resets anchor, fill, cell, span, weights and insets each time.
  GridBagConstraints gbcInfo = new GridBagConstraints();

  LabelPanel jobInformationPanel = new
      LabelPanel(DBStringSet.getString("JobInformationLabel"));
  jobInformationPanel.setLayout(gblInfo);

  // Column 0 holds captions and column 1 holds values. Rows 0 to 10 follow the summary vector's
  // order.
  Label label = new Label(DBStringSet.getString("ID"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 0, 1, 1);
  jobInformationPanel.add(label);

  idTF = new ThreeDLabel(51);
  setGBC(idTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 0, 1, 1);
  jobInformationPanel.add(idTF);

  label = new Label(DBStringSet.getString("StartTime"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 1, 1, 1);
  jobInformationPanel.add(label);

  startTimeTF = new ThreeDLabel(51);
  setGBC(startTimeTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 1, 1, 1);
  jobInformationPanel.add(startTimeTF);

  label = new Label(DBStringSet.getString("EndTime"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 2, 1, 1);
  jobInformationPanel.add(label);

  endTimeTF = new ThreeDLabel(51);
  setGBC(endTimeTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 2, 1, 1);
  jobInformationPanel.add(endTimeTF);

  label = new Label(DBStringSet.getString("MissedNodes"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 3, 1, 1);
  jobInformationPanel.add(label);

  missedNodesTF = new ThreeDLabel(51);
  setGBC(missedNodesTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 3, 1, 1);
  jobInformationPanel.add(missedNodesTF);

  label = new Label(DBStringSet.getString("MissedVolumes"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 4, 1, 1);
  jobInformationPanel.add(label);

  missedVolumesTF = new ThreeDLabel(51);
  setGBC(missedVolumesTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 4, 1, 1);
  jobInformationPanel.add(missedVolumesTF);

  label = new Label(DBStringSet.getString("MissedFiles"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 5, 1, 1);
  jobInformationPanel.add(label);

  missedFilesTF = new ThreeDLabel(51);
  setGBC(missedFilesTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 5, 1, 1);
  jobInformationPanel.add(missedFilesTF);

  label = new Label(DBStringSet.getString("Comment"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 6, 1, 1);
  jobInformationPanel.add(label);

  commentTF = new ThreeDLabel(51);
  setGBC(commentTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 6, 1, 1);
  jobInformationPanel.add(commentTF);

  label = new Label(DBStringSet.getString("SetName"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 7, 1, 1);
  jobInformationPanel.add(label);

  setNameTF = new ThreeDLabel(51);
  setGBC(setNameTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 7, 1, 1);
  jobInformationPanel.add(setNameTF);

  label = new Label(DBStringSet.getString("OwnerName"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 8, 1, 1);
  jobInformationPanel.add(label);

  ownerNameTF = new ThreeDLabel(51);
  setGBC(ownerNameTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 8, 1, 1);
  jobInformationPanel.add(ownerNameTF);

  label = new Label(DBStringSet.getString("Status"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 9, 1, 1);
  jobInformationPanel.add(label);

  statusTF = new ThreeDLabel(51);
  setGBC(statusTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 9, 1, 1);
  jobInformationPanel.add(statusTF);

  label = new Label(DBStringSet.getString("Type"));
  setGBC(label, gblInfo, gbcInfo, 0, 0.0, 0.0, 0, 10, 1, 1);
  jobInformationPanel.add(label);

  typeTF = new ThreeDLabel(51);
  setGBC(typeTF, gblInfo, gbcInfo, 0, 0.0, 0.0, 1, 10, 1, 1);
  jobInformationPanel.add(typeTF);

  //End of Job Information

  // Main panel

  MyGridBagLayout gblMain = new MyGridBagLayout();
  GridBagConstraints gbcMain = new GridBagConstraints();

  Panel mainPanel = new Panel();
  mainPanel.setLayout(gblMain);

  // The info panel spans eleven rows of the main grid, and the filler label is placed in row 11
  // below it.
  setGBC(jobInformationPanel, gblMain, gbcMain, 0, 0.0, 0.0, 0, 0, 1, 11);
  mainPanel.add(jobInformationPanel);

  label = new Label("");
  // The filler has weights 1.0 and fill BOTH, so it takes all extra space. A width and height of 0
  // equal GridBagConstraints.REMAINDER, so it ends both its row and its column.
  setGBC(label, gblMain, gbcMain, GridBagConstraints.BOTH, 1.0, 1.0,
         0, 11, 0, 0);
  mainPanel.add(label);

  //End of main panel

  setLayout(new BorderLayout());
  add("Center", mainPanel);
}

/**
 * Expects at least eleven strings in JobData.get() order. A shorter vector throws
 * ArrayIndexOutOfBoundsException partway through, and the labels set before that point keep their
 * new text.
 */
public void updateProperty(Vector data)
{
  Debug.out(16777216,
            "JobPanel updateProperty() -- " + data);

  idTF.setText((String) data.elementAt(0));
  startTimeTF.setText((String) data.elementAt(1));
  endTimeTF.setText((String) data.elementAt(2));
  missedNodesTF.setText((String) data.elementAt(3));
  missedVolumesTF.setText((String) data.elementAt(4));
  missedFilesTF.setText((String) data.elementAt(5));
  commentTF.setText((String) data.elementAt(6));
  setNameTF.setText((String) data.elementAt(7));
  ownerNameTF.setText((String) data.elementAt(8));
  statusTF.setText((String) data.elementAt(9));
  typeTF.setText((String) data.elementAt(10));

  repaint();
}

/**
 * Every component is anchored northwest with 2-pixel left and right insets; fill, weights, cell
 * and span come from the arguments.
 */
private void setGBC(Component comp, GridBagLayout gbl, GridBagConstraints gbc,
                    int fill, double weightx, double weighty,
                    int x, int y, int w, int h)
{
  gbc.anchor = GridBagConstraints.NORTHWEST;
  gbc.fill = fill;
  gbc.gridx = x;
  gbc.gridy = y;
  gbc.gridwidth = w;
  gbc.gridheight = h;
  gbc.weightx = weightx;
  gbc.weighty = weighty;
  gbc.insets = new Insets(0, 2, 0, 2);
  gbl.setConstraints(comp, gbc);
}

/**
 * Drops the value-label references and removes all children, after which the panel cannot be
 * updated.
 */
public void destroy()
{
  idTF = null;
  startTimeTF = null;
  endTimeTF = null;
  missedNodesTF = null;
  missedVolumesTF = null;
  missedFilesTF = null;
  commentTF = null;
  setNameTF = null;
  ownerNameTF = null;
  statusTF = null;
  typeTF = null;
  removeAll();
}

} // end of JobPanel class

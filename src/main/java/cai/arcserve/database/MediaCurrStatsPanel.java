/*
 * Shows seven current media statistics as caption/value rows inside a titled group, pinned to the
 * top-left of a scrollable panel. The constructor calls init, which builds the whole component
 * tree once. updateProperty later fills the seven value labels from one Vector by fixed positions
 * and repaints. destroy sets the labels to null and removes every child, so updateProperty must
 * only run between construction and destroy.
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

public class MediaCurrStatsPanel 
	extends ScrollablePanel {
		
		/**
		 * Value labels for the seven rows; init creates them with the argument 25, and
		 * updateProperty is the only method in this class that sets their text.
		 */
		private ThreeDLabel mediumErrorTF;
		private ThreeDLabel readErrorTF;
		private ThreeDLabel writeErrorTF;
		private ThreeDLabel bytesWrittenTF;
		private ThreeDLabel usageTimeTF;
		private ThreeDLabel readPassesTF;
		private ThreeDLabel writePassesTF;

		/**
		 * Construct
		 */
		public MediaCurrStatsPanel() {
			init();
		}
		
		public Insets getInsets() {
			return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
		}

		public void init() {
			setFont(GlobalSetting.theDialogFont);
			LabelPanel currStatsPanel = new LabelPanel(DBStringSet.getString("CurrentMediaStatisticsLabel"));
			
			MyGridBagLayout gridbag1 = new MyGridBagLayout();
			GridBagConstraints c1 = new GridBagConstraints();
			currStatsPanel.setLayout(gridbag1);
			// Each caption goes in column 0 and its value in column 1 of the same row; the
			// post-increment on the value's call moves to the next row only after that row is
			// placed, so row ends at 7.
			int row = 0;
			
			Label mediumErrorLbl = new Label(DBStringSet.getString("MediumError"));
			setGBC(mediumErrorLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(mediumErrorLbl);
			mediumErrorTF = new ThreeDLabel(25);
			setGBC(mediumErrorTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(mediumErrorTF);
		
			Label readErrorLbl = new Label(DBStringSet.getString("SoftReadError"));
			setGBC(readErrorLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(readErrorLbl);
			readErrorTF = new ThreeDLabel(25);
			setGBC(readErrorTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(readErrorTF);
			
			Label writeErrorLbl = new Label(DBStringSet.getString("SoftWriteError"));
			setGBC(writeErrorLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(writeErrorLbl);
			writeErrorTF = new ThreeDLabel(25);
			setGBC(writeErrorTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(writeErrorTF);
			
			Label bytesWrittenLbl = new Label(DBStringSet.getString("KBytesWritten"));
			setGBC(bytesWrittenLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(bytesWrittenLbl);
			bytesWrittenTF = new ThreeDLabel(25);
			setGBC(bytesWrittenTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(bytesWrittenTF);

			Label usageTimeLbl = new Label(DBStringSet.getString("UsageTime"));
			setGBC(usageTimeLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(usageTimeLbl);
			usageTimeTF = new ThreeDLabel(25);
			setGBC(usageTimeTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(usageTimeTF);

			Label readPassesLbl = new Label(DBStringSet.getString("ReadPasses"));
			setGBC(readPassesLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(readPassesLbl);
			readPassesTF = new ThreeDLabel(25);
			setGBC(readPassesTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(readPassesTF);

			Label writePassesLbl = new Label(DBStringSet.getString("WritePasses"));
			setGBC(writePassesLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			currStatsPanel.add(writePassesLbl);
			writePassesTF = new ThreeDLabel(25);
			setGBC(writePassesTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			currStatsPanel.add(writePassesTF);
			

			MyGridBagLayout grd1 = new MyGridBagLayout();
			GridBagConstraints gbc1 = new GridBagConstraints();
			Panel middlePanel = new Panel();
			middlePanel.setLayout(grd1);
				
			int row1 = 0;
			int col1 = 0;
			
			// A gridheight of row (7 here) makes the group span rows 0 to 6, so the filler placed
			// at gridy row lands directly beneath it.
			setGBC(currStatsPanel, grd1, gbc1, GridBagConstraints.NONE, 0.0, 0.0, col1, row1, 1, row);
			middlePanel.add(currStatsPanel);

			// filler below the statistics block takes the remaining space
			Label lblEmptyLabel = new Label("");
			// Width and height 0 equal GridBagConstraints.REMAINDER; with both weights at 1.0 and
			// fill BOTH the filler takes all spare room, so the group keeps its preferred size at
			// the north-west.
			setGBC(lblEmptyLabel, grd1, gbc1, GridBagConstraints.BOTH, 1.0, 1.0, col1, row, 0, 0);
			middlePanel.add(lblEmptyLabel);

			setLayout(new BorderLayout());
			add("Center", middlePanel);
		}

		/**
		 * 
		 * @param infoVec
		 */
		public void updateProperty(Vector infoVec) {
			// Needs at least seven String elements; a shorter Vector or a non-String element
			// throws partway, leaving labels set before it updated and skipping repaint.
			Debug.out(16777216, "MediaCurrStat updateProperty() -- " + infoVec);
			
            // Vector positions differ from on-screen order: 0 usage time, 1 bytes written, 2 read
            // passes, 3 write passes, 4 medium errors, 5 soft read errors, 6 soft write errors.
            usageTimeTF.setText((String)infoVec.elementAt(0));
            bytesWrittenTF.setText((String)infoVec.elementAt(1));
            mediumErrorTF.setText((String)infoVec.elementAt(4));
            writeErrorTF.setText((String)infoVec.elementAt(6));
            readErrorTF.setText((String)infoVec.elementAt(5));
            readPassesTF.setText((String)infoVec.elementAt(2));
            writePassesTF.setText((String)infoVec.elementAt(3));
            repaint();
			
		}
		

		/**
		 * @param comp
		 * @param gridbag
		 * @param c
		 * @param fill
		 * @param weightx
		 * @param weighty
		 * @param gridx
		 * @param gridy
		 * @param gridwidth
		 * @param gridheight
		 */
		private void setGBC(Component comp, 
							GridBagLayout gridbag, 
							GridBagConstraints c, 
							int fill, 
							double weightx, 
							double weighty,
							int gridx,
							int gridy,
							int gridwidth,
							int gridheight) {
			// Every constraint field used here, anchor and insets included, is reassigned on each
			// call, so one GridBagConstraints can be shared by all components of a layout without
			// values carrying over; each cell anchors north-west with 2 pixels left and right.
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = fill;
			c.gridx = gridx;
			c.gridy = gridy;
			c.gridwidth = gridwidth;
			c.gridheight = gridheight;
			c.weightx = weightx;
			c.weighty = weighty;
			c.insets = new Insets(0, 2, 0, 2);
			gridbag.setConstraints(comp, c);
		}

		/**
		 * destroy
		 */
		public void destroy() {
			
			mediumErrorTF = null;
		    readErrorTF = null;
		    writeErrorTF = null;
		    bytesWrittenTF = null;
		    usageTimeTF = null;
		    readPassesTF = null;
		    writePassesTF = null;
			// Runs after the fields are cleared and detaches middlePanel, and with it the whole
			// group, from this panel.
			removeAll();
		}

}

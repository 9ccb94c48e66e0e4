/*
 * Shows six media life-cycle dates (first and last format, expiration, last access, last
 * overwrite, destruction) as caption/value rows in a titled group pinned to the top-left of a
 * scrollable panel. init, called from the constructor, builds the layout once; updateProperty
 * copies six Strings from a Vector into the value labels by position and repaints. destroy nulls
 * the labels and removes all children, so updateProperty must not be called after it.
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

public class MediaDatePanel 
	extends ScrollablePanel {
		
		/**
		 * Value labels created in init with the argument 34; only updateProperty changes their
		 * text.
		 */
		private ThreeDLabel firstFormatTF;
		private ThreeDLabel lastFormatTF;
		private ThreeDLabel expirationTF;
		private ThreeDLabel lastAccessTF;
		private ThreeDLabel lastOverwriteTF;
		private ThreeDLabel destroyTF;

		/**
		 * Construct
		 */
		public MediaDatePanel() {
			init();
		}
		
		public Insets getInsets() {
			return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
		}

		public void init() {
			setFont(GlobalSetting.theDialogFont);
			LabelPanel lifePanel = new LabelPanel(DBStringSet.getString("LifeInformationLabel"));

			MyGridBagLayout gridbag1 = new MyGridBagLayout();
			GridBagConstraints c1 = new GridBagConstraints();
			lifePanel.setLayout(gridbag1);
			// Caption in column 0, value in column 1 of the same row; the post-increment in the
			// value's call advances to the next row, leaving row at 6 after the last date.
			int row = 0;
			
			Label firstFormatLbl = new Label(DBStringSet.getString("FirstFormatDate"));
			setGBC(firstFormatLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			lifePanel.add(firstFormatLbl);
			firstFormatTF = new ThreeDLabel(34);
			setGBC(firstFormatTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			lifePanel.add(firstFormatTF);
		
			Label lastFormatLbl = new Label(DBStringSet.getString("LastFormatDate"));
			setGBC(lastFormatLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			lifePanel.add(lastFormatLbl);
			lastFormatTF = new ThreeDLabel(34);
			setGBC(lastFormatTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			lifePanel.add(lastFormatTF);
			
			Label expirationLbl = new Label(DBStringSet.getString("ExpirationDate"));
			setGBC(expirationLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			lifePanel.add(expirationLbl);
			expirationTF = new ThreeDLabel(34);
			setGBC(expirationTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			lifePanel.add(expirationTF);
			
			Label lastAccessLbl = new Label(DBStringSet.getString("LastAccessedDate"));
			setGBC(lastAccessLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			lifePanel.add(lastAccessLbl);
			lastAccessTF = new ThreeDLabel(34);
			setGBC(lastAccessTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			lifePanel.add(lastAccessTF);

			Label lastOverwriteLbl = new Label(DBStringSet.getString("LastOverwrittenDate"));
			setGBC(lastOverwriteLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			lifePanel.add(lastOverwriteLbl);
			lastOverwriteTF = new ThreeDLabel(34);
			setGBC(lastOverwriteTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			lifePanel.add(lastOverwriteTF);
			
			Label destroyLbl = new Label(DBStringSet.getString("DestroyedDate"));
			setGBC(destroyLbl, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 0, row, 1, 1);
			lifePanel.add(destroyLbl);
			destroyTF = new ThreeDLabel(34);
			setGBC(destroyTF, gridbag1, c1, GridBagConstraints.NONE, 0.0, 0.0, 1, row++, 1, 1);
			lifePanel.add(destroyTF);

			MyGridBagLayout grd1 = new MyGridBagLayout();
			GridBagConstraints gbc1 = new GridBagConstraints();
			Panel middlePanel = new Panel();
			middlePanel.setLayout(grd1);
				
			int row1 = 0;
			int col1 = 0;
			
			// gridheight row (6) makes the group span rows 0 to 5, so the filler at gridy 6 sits
			// right under it.
			setGBC(lifePanel, grd1, gbc1, GridBagConstraints.NONE, 0.0, 0.0, col1, row1, 1, row);
			middlePanel.add(lifePanel);

			// filler below the date block takes the remaining space
			Label lblEmptyLabel = new Label("");
			// Zero width and height mean REMAINDER; with weights 1.0 and fill BOTH the filler
			// absorbs all extra space, so the date group is neither stretched nor centred.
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
			// Element i feeds the i-th row in display order, 0 first format through 5 destroyed;
			// fewer than six elements, or a non-String one, throws partway, leaving earlier rows
			// updated and skipping repaint.
			Debug.out(16777216, "MediaDate updateProperty() -- " + infoVec);
			firstFormatTF.setText((String)infoVec.elementAt(0));
			lastFormatTF.setText((String)infoVec.elementAt(1));
			expirationTF.setText((String)infoVec.elementAt(2));
			lastAccessTF.setText((String)infoVec.elementAt(3));
			lastOverwriteTF.setText((String)infoVec.elementAt(4));
			destroyTF.setText((String)infoVec.elementAt(5));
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
			// All constraint fields are reassigned per call, so the shared constraints object
			// carries nothing over between components; each cell anchors north-west with 2 pixels
			// on left and right.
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
			// Cleared before removeAll detaches the group; a later updateProperty would hit these
			// null fields.
			firstFormatTF = null;
		    lastFormatTF = null;
		    expirationTF = null;
		    lastAccessTF = null;
		    lastOverwriteTF = null;
		    destroyTF = null;
			removeAll();
		}

}

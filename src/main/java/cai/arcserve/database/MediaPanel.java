/*
 * Holds the four media detail panels (property, date, current statistics, total statistics) as
 * tabs and fans one update out to them. updateProperty expects a Vector whose elements 0 to 3 are
 * themselves Vectors, hands them to the four panels in that order, then repaints. destroy tears
 * each panel down and nulls it.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.util.Vector;

import fennelix.mct.MlTabPanel;

public class MediaPanel 
	extends MlTabPanel {
		MediaPropertyPanel propertyPanel;
		MediaDatePanel datesPanel;
		MediaCurrStatsPanel currStatsPanel;
		MediaTotalStatsPanel totalStatsPanel;
	
		/**
		 * Construct
		 */
		public MediaPanel() {
			init();
		}
		
		public void init() {
			setFont(GlobalSetting.theDialogFont);
			setValue("marginWidth", 10);
			setValue("marginHeight", 2);
			setValue("highlightThickness", 0);
			setValue("tabFont", GlobalSetting.theDialogFont);
			
			propertyPanel = new MediaPropertyPanel() ;
			add(DBStringSet.getString("Property"), propertyPanel);
			
			datesPanel = new MediaDatePanel() ;
			add(DBStringSet.getString("Date"), datesPanel);
			
			currStatsPanel = new MediaCurrStatsPanel() ;
			add(DBStringSet.getString("CurrentStats"), currStatsPanel);
			
			totalStatsPanel = new MediaTotalStatsPanel() ;
			add(DBStringSet.getString("TotalStats"), totalStatsPanel);
		}

		/**
		 * 
		 * @param infoVec
		 */
		public void updateProperty(Vector infoVec) {
			Debug.out(16777216, "MediaPanel updateProperty() -- " + infoVec);
			// A missing or non-Vector element throws here or in the child, so tabs updated before
			// it keep their new values and later tabs keep their old ones.
			propertyPanel.updateProperty((Vector)infoVec.elementAt(0));
			datesPanel.updateProperty((Vector)infoVec.elementAt(1));
			currStatsPanel.updateProperty((Vector)infoVec.elementAt(2));
			totalStatsPanel.updateProperty((Vector)infoVec.elementAt(3));
			repaint();
		}
		
		/**
		 * destroy
		 */
		public void destroy() {
			// The null checks make a second destroy call do nothing beyond removeAll.
			if (propertyPanel != null) {
				propertyPanel.destroy();
				propertyPanel = null;
			}
			if (datesPanel != null) {
				datesPanel.destroy();
				datesPanel = null;
			}
			
			if (currStatsPanel != null) {
				currStatsPanel.destroy();
				currStatsPanel = null;
			}
			
			if (totalStatsPanel != null) {
				totalStatsPanel.destroy();
				totalStatsPanel = null;
			}
			removeAll();
		}
}

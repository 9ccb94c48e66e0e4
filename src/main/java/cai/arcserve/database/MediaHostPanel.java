/*
 * Lists tapes in a five-column grid and re-sorts them when a heading cell is selected.
 * updateComponents keeps the given Vector of TapeData and draws it through display; the inner
 * listener turns heading selections into sort calls, which wrap that Vector in a VectorArray, sort
 * it with a column-specific comparator and redraw through display. One ascend flag is shared by
 * all columns and flips on every sort, so the direction alternates per click whichever column is
 * clicked.
 */
package cai.arcserve.database;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class MediaHostPanel 
	extends Panel {
		
		MlGrid grid;
		/**
		 * The Vector last passed to updateComponents, held by reference; sort reads it and destroy
		 * clears it, which also empties the caller's Vector.
		 */
		Vector  tapesV;
        /**
         * Shared by all columns: clicking column 0 sorts ascending and sets it false, then
         * clicking column 2 sorts descending.
         */
        boolean ascend = true;
		
		/**
		 * Construct
		 */
		public MediaHostPanel() {
			init();
		}
		
		public Insets getInsets() {
			return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
		}

		public void init() {
			setFont(GlobalSetting.theDialogFont);
			
			MlResources res1 = new MlResources();
					
		    grid = new MlGrid();
		    
		    res1.add("autoSelect", false);
		    res1.add("allowColumnResize", true);				// make columns resizable
		    res1.add("highlightThickness", 0);					// no focus border
			grid.setValues(res1);
			res1.clear();
		        
		    res1.add("headingRows", 1);										// number of heading rows
		    res1.add("columns", 5);
		    // Five widths for the five columns, in the same order as the cells display writes.
		    res1.add("simpleWidths", "35c 10c 15c 10c 120c");
		    res1.add("simpleHeadings", DBStringSet.getString("MediaTableHeading"));
		    res1.add("cellAlignment", "ALIGNMENT_LEFT");
		    res1.add("cellFont", GlobalSetting.theDialogFont);
		    grid.setValues(res1);
				    	
		    grid.addMlGridListener(new MediaHostGridListener());
		    
			setLayout(new BorderLayout());
			add("Center", grid);
		}
		
		/**
		 * 
		 * @param tapesV
		 */
		public void updateComponents(Vector tapesV) {
			Debug.out(16777216, "MediaHost updateComponents() -- " + tapesV);
            this.tapesV = tapesV;
			// Rows are cleared even for a null or empty Vector, so either leaves the grid empty.
			grid.deleteAllRows();
			if (tapesV != null && tapesV.size() > 0)
			{
			    display(tapesV.elements() , tapesV.size());
			}
		}
		
		/**
		 * sort the rows by the given column, toggling the direction each time
		 */
		private void sort(int col)
		{
			// Fewer than two tapes leaves the grid and the ascend flag untouched; a column outside
			// 0 to 4 skips sorting and the flip but still redraws the rows.
			if(tapesV==null || tapesV.size()==0 || tapesV.size()==1)
				return;
			
		     VectorArray a = new VectorArray(tapesV);
		     if(col==0)
		     {
		         if(ascend)
		             Sorting.sort(a, new TapeAscendName());
		         else
		             Sorting.sort(a, new TapeDescendName());
		         ascend = !ascend;
		     }
		     else if(col==1)
		     {
		         if(ascend)
		             Sorting.sort(a, new TapeAscendID());
		         else
		             Sorting.sort(a, new TapeDescendID());
		         ascend = !ascend;
		     }
		     else if(col==2)
		     {
				  if(ascend)
				      Sorting.sort(a, new TapeAscendSerial());
			      else
			          Sorting.sort(a, new TapeDescendSerial());
			      ascend = !ascend;
			}
			else if(col==3)
			{
				  if(ascend)
				      Sorting.sort(a, new TapeAscendSequence());
			      else
			          Sorting.sort(a, new TapeDescendSequence());
			      ascend = !ascend;
		     }
		     else if(col==4)
		     {
		         if(ascend)
		             Sorting.sort(a, new TapeAscendDestroy());
		         else
		             Sorting.sort(a, new TapeDescendDestroy());
		         ascend = !ascend;
		     }
		     
		     grid.deleteAllRows();
		     display(a.elements() , tapesV.size());
		}

		/**
		 * add data to the table grid
		 */
		void display(Enumeration tapesEnu , int size)
		{
			// Layout is frozen while rows are added and filled and unfrozen at the end;
			// addRows(size) gives one row per tape, so size must match the number of elements
			// tapesEnu yields.
			grid.setValue("layoutFrozen", true);
			grid.addRows(size);
			grid.setValue("cellAlignment", "ALIGNMENT_LEFT");
					    
	        int row = 0;
	        while ( tapesEnu.hasMoreElements() )
	        {
				TapeData td = (TapeData)tapesEnu.nextElement();
				Vector regData = td.getProperties();
		        String id = (String)regData.elementAt(1);
		        String updateID;
		        // pad the ID with leading zeros to four characters
				switch(id.trim().length())
		        { 
					// For example, ID "a1" trims to length 2 and becomes "00A1"; empty IDs and IDs
					// of four or more characters are only upper-cased.
					case 1: updateID = "000" + id.toUpperCase(); break;
					case 2: updateID = "00"  + id.toUpperCase(); break;
					case 3: updateID = "0"   + id.toUpperCase(); break;
					default: updateID = id.toUpperCase();
		        }

			    // Cells are joined with '|' in grid-column order: property 3, padded ID from
			    // property 1, property 0 after CheyUtil.toDefaultEnc, property 2, property 4.
			    grid.setStrings(row, 
                                (String)regData.elementAt(3) + "|" 
                              + updateID + "|" 
                              + CheyUtil.toDefaultEnc((String)regData.elementAt(0)) + "|"
							  + (String)regData.elementAt(2) + "|" 
							  + (String)regData.elementAt(4));
				row ++;
            }
			grid.setValue("layoutFrozen", false);
		}
		
		/**
		 * destroy
		 */
		public void destroy() {
			// Listeners are removed before the grid reference is dropped, and tapesV is emptied,
			// not just released.
			if (grid != null) {
				grid.removeAll();
				grid.removeAllMlGridListeners();
			}
		    grid = null;

			if(tapesV != null) {
				tapesV.clear();
				tapesV = null;
			}
			removeAll();
		}
		
		/**
		 * inner class - sorts the grid when a heading cell is selected
		 */
		class MediaHostGridListener extends MlGridAdapter {
			public void rowSelected(MlGridEvent event) {
				// Both row and cell selection route here, so a heading click sorts however the
				// grid reports it; only events with rowType 0 sort, by the event's column.
				if(event.rowType == 0) {
					sort(event.column);				
				}
			}
			public void cellSelected(MlGridEvent event) {
				if(event.rowType == 0) {
					sort(event.column);				
				}
			}
		}
}

/*
 * Switches a SortableTable between column layouts for the views of the admin tree. Two static
 * tables hold, per layout, one row of localized header titles and one matching row of pixel
 * widths. SetColumnHeader clears the rows, maps a view index to a layout row and passes both rows
 * to UpdateColumnInfo with three flags and a font. DeleteAllColumn and DeleteAllRows empty the
 * table by removing the first entry until the count taken beforehand is used up.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.common.StringManager;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InitColumnHeader {
	
	/**
	 * Static fields initialize in textual order, so this must stay above ColumnNames, which calls
	 * it while being built; placed below, it would still be null at that point.
	 */
	public static StringManager stringManager = new StringManager(null,"cai.arcserve.mmoadmin.MessageBundle");
	/**
	 * Row i here pairs with row i of ColumnWidth and each pair has the same number of entries,
	 * such as six titles and six widths in row 2, so a new title needs a width at the same place.
	 */
	public static String[][] ColumnNames = {
											        { stringManager.getString("COL_Contents") },  //0
											        { stringManager.getString("COL_MediaServer"), stringManager.getString("COL_ServerKind") },
											        { stringManager.getString("COL_VaultName"), stringManager.getString("COL_MaxSlots"), 
											        	stringManager.getString("COL_ActiveSlots"), stringManager.getString("COL_Local"), stringManager.getString("COL_CreateDate"), stringManager.getString("COL_Description") },
											        { stringManager.getString("COL_ScheduleName") },
											        { stringManager.getString("COL_Slot"), stringManager.getString("COL_MediaName"), stringManager.getString("COL_SlotKind"), stringManager.getString("COL_CreateDate") }, //4
											        { stringManager.getString("COL_Category") },
											        { stringManager.getString("COL_RotationName"), stringManager.getString("COL_VaultName"), stringManager.getString("COL_RetentionHoldDays"), 
											        	stringManager.getString("COL_RetentionCycles"), stringManager.getString("COL_RetentionCreateDays"), stringManager.getString("COL_RetentionPermanet"), 
											        	stringManager.getString("COL_RetentionExpiration"), stringManager.getString("COL_RetentionDate"), stringManager.getString("COL_CreateDate"),
											        	stringManager.getString("COL_Description") }, //6
											        { stringManager.getString("COL_VCDName"), stringManager.getString("COL_VCDType"), stringManager.getString("COL_MediaPool"),
											        	stringManager.getString("COL_HostName"), stringManager.getString("COL_PathFile"), stringManager.getString("COL_CreateDate") },//7
											        { stringManager.getString("COL_Category"), stringManager.getString("COL_Contents") },
											        { stringManager.getString("TREEITEM_VAULTSELECTIONREPORT") },
											        { stringManager.getString("TREEITEM_SHIPPINGREPORT") }, //10
											        { stringManager.getString("TREEITEM_RECEIVINGREPORT") },
											        { stringManager.getString("TREEITEM_INVENTORY_BYVAULT_REPORT") },
											        { stringManager.getString("TREEITEM_INVENTORY_BYMEDIA_REPORT") }, //13
											        { stringManager.getString("TREEITEM_SHIPPING_CONTENT_REPORT") },//Shipping Content Report
											        { stringManager.getString("TREEITEM_RECEIVING_CONTENT_REPORT") },//Receiving ContentReport
										    };
	/**
	 * Widths in rows 0 to 5, 7 and 8 add up to 634, such as 310 plus 324 in row 1; row 6 adds up
	 * to 828, and the single-column rows 9 to 15 use 730 or 540.
	 */
	public static int[][] ColumnWidth = {
											{ 634 },
											{ 310, 324 },
											{ 156, 80, 80, 80, 114, 124 },
											{ 634 },
											{ 140, 280, 100, 114 },
											{ 634 }, //5
											{ 120, 120, 90, 90, 58, 50, 50, 50, 50, 150 }, //6
											{ 120, 80, 120, 80, 120, 114 },
											{ 310, 324 },
											{ 730 },
											{ 540 },
											{ 540 },
											{ 730 },
											{ 730 },
											{ 730 },
											{ 730 }
									   };

	SortableTableModel		dm;
	private SortableTable m_tblPanel;
	
	public InitColumnHeader( SortableTable tbPanel ) {
		m_tblPanel = tbPanel;
	}
	
	public void DeleteAllColumn( ) {
		TableColumnModel tcm = m_tblPanel.table.getColumnModel();
		TableColumn tc;
		int deleteIndex = 0;
		
		// The count is read once before the loop because each removal shrinks it, and index 0 is
		// used every time because the remaining columns shift left after a removal.
		int iCnt = m_tblPanel.table.getColumnCount();
		for ( int i=0; i<iCnt; i++ ) {
 			tc = tcm.getColumn( deleteIndex );
 			m_tblPanel.table.removeColumn( tc );
		}
 	}

	public void DeleteAllRows( ) {
		// Same pattern as DeleteAllColumn: row 0 is removed rc times, with rc taken before any
		// removal.
		int rc = m_tblPanel.m_dm.getRowCount( );
		for ( int i=0; i<rc; i++) {
			m_tblPanel.m_dm.removeRow( 0 );
		}
	}

 	public void SetColumnHeader( int index ) {
 		
		// Every call empties the rows first, even for an index that matches no case below.
		DeleteAllRows( );

		// The index names a view, not a layout row, and several views share a row: 0, 2, 3, 14 and
		// 15 use row 0, while 7, 11, 13, 21 and 22 use row 8. Index 4 and any value outside 0 to
		// 24 reach the empty default, which leaves the old columns in place with no rows.
		switch ( index ) {
			case 0: // media server
				m_tblPanel.UpdateColumnInfo(ColumnNames[0], ColumnWidth[0], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 1: // Device
				m_tblPanel.UpdateColumnInfo(ColumnNames[1], ColumnWidth[1], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 2: // Group ( Mediagroup )
				m_tblPanel.UpdateColumnInfo(ColumnNames[0], ColumnWidth[0], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 3: // Storage( Robot )
				m_tblPanel.UpdateColumnInfo(ColumnNames[0], ColumnWidth[0], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 5: // Vault ( Tape )
				m_tblPanel.UpdateColumnInfo(ColumnNames[2], ColumnWidth[2], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 6: // Media ( Schedule )
				m_tblPanel.UpdateColumnInfo(ColumnNames[4], ColumnWidth[4], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 7: // Rotation Name ( Rotation )
				m_tblPanel.UpdateColumnInfo(ColumnNames[8], ColumnWidth[8], true, true, false, MMOUtil.theDefaultFont);
				break;
			case 8: // Scratch Area
				m_tblPanel.UpdateColumnInfo(ColumnNames[3], ColumnWidth[3], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 9: // VCDDevice ( VCD )
				m_tblPanel.UpdateColumnInfo(ColumnNames[5], ColumnWidth[5], true, true, false, MMOUtil.theDefaultFont);
				break;
			case 10: // Location ( Vault )
				m_tblPanel.UpdateColumnInfo(ColumnNames[7], ColumnWidth[7], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 11: // Category ( Rotation )
				m_tblPanel.UpdateColumnInfo(ColumnNames[8], ColumnWidth[8], true, true, false, MMOUtil.theDefaultFont);
				break;
			case 12: // VCD Cartridge
				m_tblPanel.UpdateColumnInfo(ColumnNames[6], ColumnWidth[6], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 13: // Location Ship ( Vault ), Inventory Report
				m_tblPanel.UpdateColumnInfo(ColumnNames[8], ColumnWidth[8], true, true, false, MMOUtil.theDefaultFont);
				break;
			case 14:
				m_tblPanel.UpdateColumnInfo(ColumnNames[0], ColumnWidth[0], true, true, false, MMOUtil.theDefaultFont);
				break;
			case 15:
				m_tblPanel.UpdateColumnInfo(ColumnNames[0], ColumnWidth[0], true, true, true, MMOUtil.theDefaultFont);
				break;
			case 16:
				// Report views 16 to 20, 23 and 24 are the only ones that pass all three flags as
				// false and use the fixed size font; each takes a one-title row from 9 onward.
				m_tblPanel.UpdateColumnInfo(ColumnNames[9], ColumnWidth[9], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			case 17:
				m_tblPanel.UpdateColumnInfo(ColumnNames[10], ColumnWidth[10], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			case 18:
				m_tblPanel.UpdateColumnInfo(ColumnNames[11], ColumnWidth[11], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			case 19:
				m_tblPanel.UpdateColumnInfo(ColumnNames[12], ColumnWidth[12], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			case 20:
				m_tblPanel.UpdateColumnInfo(ColumnNames[13], ColumnWidth[13], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			case 21:
				m_tblPanel.UpdateColumnInfo(ColumnNames[8], ColumnWidth[8], true, true, false, MMOUtil.theDefaultFont);
				break;					
			case 22:
				m_tblPanel.UpdateColumnInfo(ColumnNames[8], ColumnWidth[8], true, true, false, MMOUtil.theDefaultFont);
				break;					
			case 23:
				m_tblPanel.UpdateColumnInfo(ColumnNames[14], ColumnWidth[14], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			case 24:
				m_tblPanel.UpdateColumnInfo(ColumnNames[15], ColumnWidth[15], false, false, false, MMOUtil.theFixedSizeFont);
				break;					
			default:
		}
	}
}

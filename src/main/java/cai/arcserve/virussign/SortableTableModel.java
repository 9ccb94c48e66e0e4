package cai.arcserve.virussign;

import javax.swing.table.DefaultTableModel;

public class SortableTableModel extends DefaultTableModel
{
  /**
   * Maps view row to model row. Null means rows are read in model order.
   */
  int[] indexes;
  TableSorter sorter ;
  public Object getValueAt(int aRow, int aColumn)
  {
    int row = aRow;
    if (indexes != null)
    {
      row = indexes[aRow];
    }
    return super.getValueAt(row, aColumn);
  }

  public void setValueAt(Object aValue, int aRow, int aColumn)
  {
    int row = aRow;
    if (indexes != null)
    {
      row = indexes[aRow];
    }
    super.setValueAt(aValue,row,aColumn);
  }

  public void addRow(Object[] aRowData)
  {
    // The row count changes here, so an old mapping would be too short for the new row.
    indexes = null;   //clear the cache
    super.addRow(aRowData);
  }

  public void removeRow(int row)
  {
    // The row count changes here, so an old mapping would point at rows that moved or are gone.
    indexes = null;   //clear the cache
    super.removeRow(row);
  }
  /**
   * Nothing is sorted unless bCGlobal is true.
   */
  public void sortByColumn(int column, boolean isAscent,boolean bCGlobal) 
  {
   // sort only when bCGlobal is set
   if(bCGlobal) {
     if(sorter == null) sorter = new TableSorter(this);
     sorter.sort(column, isAscent);
     fireTableDataChanged();
   }
  } 


  public int[] getIndexes()
  {
    int count = getRowCount();
    // A null or wrong-length mapping is replaced by the identity order, which discards any earlier
    // sort.
    if ((indexes == null) || (indexes.length != count))
    {
      indexes = new int[count];
      for (int i = 0; i < count; i++)
      {
        indexes[i] = i;
      }
    }
    return indexes;
  }

}

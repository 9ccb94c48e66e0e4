/*
 * Callbacks a tree view implements to refresh rows and remove a parent's children.
 */
package cai.arcserve.database;

import java.util.Vector;

public interface TreePanel {
  public void updateTree(String type, int startRow, int selectRow, Vector hw); 
	public void deleteChildrenRows(int parentRow);
}

/*
 * Shows a list of JobData objects in a five-column grid and re-sorts it when a heading cell is
 * clicked. updateComponents keeps the given vector and redraws. sort wraps that same vector in a
 * VectorArray, sorts it with a JGL predicate chosen by column, and redraws from it. One ascend
 * flag, shared by all columns, flips after each sort, so heading clicks alternate ascending and
 * descending.
 */
package cai.arcserve.database;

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

/**
 * Define a panel to display the job hosts.
 */

public class JobHostPanel extends Panel
{

MlGrid grid;
Vector jobsV; //jobs in this job host
/**
 * Direction for the next sort. Because all columns share it, switching to another column continues
 * the alternation rather than starting ascending again.
 */
boolean ascend = true;

public JobHostPanel()
{
  init();
}

public Insets getInsets()
{
  return new Insets(GlobalSetting.getTopPadding(),
                    GlobalSetting.getLeftPadding(), 5, 5);
}

public void init()
{
  setFont(GlobalSetting.theDialogFont);

  MlResources res = new MlResources();

  grid = new MlGrid();
  res.add("autoSelect", false);
  res.add("allowColumnResize", true);
  res.add("highlightThickness", 0);
  grid.setValues(res);
  // Add heading
  res.clear();
  res.add("headingRows", 1);
  res.add("columns", 5);
  // Five widths, matching the five fields display writes into each row.
  res.add("simpleWidths", "60p 250p 100p 100p 120c");
  res.add("simpleHeadings", DBStringSet.getString("JobHostTableHeading"));
  res.add("cellAlignment", "ALIGNMENT_LEFT");
  res.add("cellFont", GlobalSetting.theDialogFont);
  grid.setValues(res);

  grid.addMlGridListener(new JobHostGridListener());

  setLayout(new BorderLayout());
  add("Center", grid);
}

public void updateComponents(Vector v)
{
  Debug.out(16777216,
            "JobHost updateComponents() -- " + v);
  jobsV = v;
  grid.deleteAllRows();
  // Null or empty input simply leaves the grid cleared.
  if (v != null && v.size() > 0)
  {
    display(v.elements(), v.size());
  }
}

/**
 * Sends heading-cell clicks to sort with the clicked column index; clicks in data rows do nothing.
 */
class JobHostGridListener extends MlGridAdapter
{
  public void cellSelected(MlGridEvent e)
  {
    // Row type 0 is the heading row
    if (e.rowType == 0)
      sort(e.column);
  }
}

private void sort(int sortCol)
{
  // Fewer than two jobs need no sorting, and the direction flag stays as it was.
  if (jobsV == null || jobsV.size() == 0 || jobsV.size() == 1)
    return;

  VectorArray array = new VectorArray(jobsV);

  // Column indexes follow the display order: 0 ID, 1 type, 2 status, 3 owner, 4 set. Any other
  // index redraws in the current order without flipping the flag.
  if (sortCol == 0)
  {
    if (ascend)
      Sorting.sort(array, new JobAscendID());
    else
      Sorting.sort(array, new JobDescendID());
    ascend = !ascend;
  }
  else if (sortCol == 1)
  {
    if (ascend)
      Sorting.sort(array, new JobAscendType());
    else
      Sorting.sort(array, new JobDescendType());
    ascend = !ascend;
  }
  else if (sortCol == 2)
  {
    if (ascend)
      Sorting.sort(array, new JobAscendStatus());
    else
      Sorting.sort(array, new JobDescendStatus());
    ascend = !ascend;
  }
  else if (sortCol == 3)
  {
    if (ascend)
      Sorting.sort(array, new JobAscendOwner());
    else
      Sorting.sort(array, new JobDescendOwner());
    ascend = !ascend;
  }
  else if (sortCol == 4)
  {
    if (ascend)
      Sorting.sort(array, new JobAscendSet());
    else
      Sorting.sort(array, new JobDescendSet());
    ascend = !ascend;
  }
  grid.deleteAllRows();
  display(array.elements(), jobsV.size());
}

/**
 * Adds count rows first, then fills them in enumeration order. Each row is written as
 * ID|type|status|owner|set, picked from JobData's ID, type, owner, set, status property list.
 */
void display(Enumeration e, int count)
{
  int i = 0;

  // Layout stays frozen while rows are added and filled, and is released at the end.
  grid.setValue("layoutFrozen", true);
  grid.addRows(count);
  grid.setValue("cellAlignment", "ALIGNMENT_LEFT");

  while (e.hasMoreElements())
  {
    Vector item = ((JobData) e.nextElement()).getProperties();
    grid.setStrings(i, (String) item.elementAt(0) + "|" +
                    (String) item.elementAt(1) + "|" +
                    (String) item.elementAt(4) + "|" +
                    (String) item.elementAt(2) + "|" +
                    (String) item.elementAt(3));
    i++;
  }

  grid.setValue("layoutFrozen", false);
}

/**
 * Clearing jobsV also empties the caller's vector, because updateComponents stored that reference
 * rather than a copy.
 */
public void destroy()
{
  if (grid != null)
  {
    grid.removeAllMlGridListeners();
    grid.removeAll();
    grid = null;
  }
  if (jobsV != null)
  {
    jobsV.clear();
    jobsV = null;
  }
  removeAll();
}

} // end of JobHostPanel class

/*
 * Displays a tree whose root row stands for the database server and whose level-1 rows are the
 * objects returned by enumerateRHosts, and keeps it in step with events routed through a
 * BackEndManager. load() rebuilds the whole tree, and myEventHandler reacts to AddRHost,
 * DeleteRHost and BrokenConnection notifications. Selecting a row publishes ActiveDataChange, then
 * RHostTreeRefreshProperty with the row's type and contents. Tree and grid callbacks are not
 * handled at once: the listener queues them and a background thread wakes on the first one, sleeps
 * 250 ms, then handles the whole batch, so a burst of clicks is processed together.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class DBRHostTreePanel
    extends MlTree
    implements EventReceiver {

  BackEndManager backEndManager;
  MlResources res = new MlResources();
  Image hostImage;
  Image clientImage;
  DBServerData dbServerData;
  RHostTreeListener rhostTreeListener;
  DoubleClickThread doubleClickThread;
  /**
   * Last enumeration result shown under the root; it is reused when the root is selected instead
   * of querying again, and is null when there is no server data or enumeration failed.
   */
  Vector rhostListV;

  public DBRHostTreePanel(BackEndManager backEndManager) {
    this.backEndManager = backEndManager;
    init();
  }

  /**
   * Leaves 10 pixels above the tree and 5 on the other sides.
   */
  public Insets getInsets() {
    return new Insets(10, 5, 5, 5);
  }

  /**
   * Registers for four event names on the backend; destroy() unregisters the same four, so both
   * lists must change together.
   */
  public void init() {
    Debug.out(16777216, "DBRHostTree init() -- called");

    (this).setValue("cellFont", GlobalSetting.theDialogFont);
    (this).setValue("autoSelect", true);
    this.setValue("highlightThickness", 0);

    this.rhostTreeListener = new RHostTreeListener();
    // The thread starts in its own constructor, so a worker runs from here until destroy().
    doubleClickThread = new DoubleClickThread(this, rhostTreeListener);

    this.addMlTreeListener(rhostTreeListener);
    this.addMlGridListener(rhostTreeListener); //receive MlGridEvent

    backEndManager.register("AddRHost", this);
    backEndManager.register("DeleteRHost", this);
    backEndManager.register("ModifyRHost", this);
    backEndManager.register("BrokenConnection", this);

    this.hostImage = MediaServer.server.quickImage("client_tb.gif|0");
    this.clientImage = MediaServer.server.quickImage("client_tb.gif|1");

    Debug.out(16777216, "DBRHostTree init() -- done");

  }

  /**
   * Returns without changing the tree while the backend is inactive; otherwise shows the busy
   * cursor and disables the tab panel until the rebuild ends.
   */
  public void load() {
    Debug.out(16777216, "DBRHostTree load() -- called");
    if (!backEndManager.isActive)
      return;
    backEndManager.changeCursor(1);
    backEndManager.frame.tabPanel.setEnabled(false);

    // Removes the root's children and then the root itself at row 0, leaving the tree empty so the
    // new root can be added at row 0.
    if (this.getIntValue("rows") >= 0) {
      deleteChildrenRows(0);
      deleteRows(1, 0, 1);
    }

    dbServerData = backEndManager.dbServerData;
    //! the host
    addRow(0, true, true, 0, this.hostImage, DBStringSet.getString("ClientRecords"));
    // The shared resource list is cleared first so keys from an earlier setValues call are not
    // applied again.
    res.clear();
    res.add("row", 0);
    res.add("rowUserObject", dbServerData);
    this.setValues(res);

    try {

      if (dbServerData == null) {
        this.rhostListV = null;
      }
      else {
        backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateClients"));
        this.rhostListV = dbServerData.enumerateRHosts(0);
        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
      }
    }
    catch (Exception ex) {
      // After a failed enumeration updateTree adds no children, but the refresh event below is
      // still sent, carrying null.
      this.rhostListV = null;
      Debug.out(16777216, "RHostTree load() -- exception happened");
      backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
    }

    //refresh Property
    Vector tempV = new Vector();
    tempV.addElement("DBSERVER");
    tempV.addElement(this.rhostListV);
    Debug.out(16777216, "RHostTree load() -- trigger RHostTreeRefreshProperty");
    backEndManager.triggerEvent("RHostTreeRefreshProperty", tempV);

    // Children go at level 1 starting at row 1, directly below root row 0.
    updateTree(1, 1, rhostListV);
    this.selectRow(0, false);
    this.setFocus(0, 0);

    backEndManager.frame.tabPanel.setEnabled(true);
    backEndManager.changeCursor(0);

    Debug.out(16777216, "RHostTree load() -- done");
  }

  public void processEvent(AWTEvent evt) {
    super.processEvent(evt);
  }

  //! EventReceiver
  public void myEventHandler(String name, Object data) {
    if (name.equals("AddRHost")) {
      Debug.out(16777216, "RHostTree myEvent()  -- handle AddRHost " + data);
      // The event data is a Vector whose second element is the full new list, so all child rows
      // are replaced rather than one row being inserted.
      rhostListV = (Vector) ((Vector) data).elementAt(1);
      (this).deleteChildrenRows(0);
      (this).updateTree(1, 1, rhostListV);
    }
    else if (name.equals("DeleteRHost")) {
      Debug.out(16777216, "RHostTree myEvent()  -- handle DeleteRHost " + data);
      // After the selected row is deleted, the row above it is selected with its own level and
      // user object; for example, deleting row 3 selects row 2.
      int selectRow = getSelectedRow();
      if (selectRow >= 0) {
        deleteRows(1, selectRow, 1);
        DBBaseData parent = (DBBaseData) (getRowValue(1, selectRow - 1, "rowUserObject"));
        selectRow(((Integer) (getRowValue(1, selectRow - 1, "rowLevel"))).intValue(), selectRow - 1, parent);
      }
    }
    else if ("BrokenConnection".equals(name)) {
      // Listeners receive an empty Vector here rather than null, so they clear their view.
      deleteAllRows();
      Vector tempV = new Vector();
      Vector nullV = new Vector();
      tempV.addElement("DBSERVER");
      tempV.addElement(nullV);
      backEndManager.triggerEvent("RHostTreeRefreshProperty", tempV);
    }
  }

  /**
   * Publishes ActiveDataChange and records the row and level on the backend, then gathers
   * contents: the root reuses the cached rhostListV, and other rows call get(). If get() throws,
   * null is published as the contents.
   */
  private void selectRow(int level, int row, DBBaseData userObject) {

    Debug.out(16777216, "RHostTree selectRow() -- triggering ActiveDataChange [" + userObject + "]");
    backEndManager.triggerEvent("ActiveDataChange", userObject);
    backEndManager.activeRow = row;
    backEndManager.activeLevel = level;

    Vector tempV = new Vector();
    Vector tempVV = null;

    if (userObject.getType().equals("DBSERVER")) {
      //refresh enumerate result
      tempVV = rhostListV;
    }
    else {
      try {
        backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveClient"));
        tempVV = userObject.get();
        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
      }
      catch (Exception e) {
        Debug.out(16777216, "RHostTreePanel -- cannot get()");
        backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
      }
    }

    tempV.addElement( userObject.getType());
    tempV.addElement(tempVV);
    Debug.out(16777216, "RHostTreePanel -- triggering RHostTreeRefreshProperty ");
    backEndManager.triggerEvent("RHostTreeRefreshProperty", tempV);

    // This two-argument call is the inherited MlTree overload, not this private method.
    selectRow(row, false);
    setFocus(row, 0);
  }

  /**
   * The children of a row are the rows directly after it, so deleting countRowChildren rows from
   * startRow + 1 removes them all; a root with 3 children loses rows 1 to 3.
   */
  public void deleteChildrenRows(int startRow) {
    Debug.out(16777216, "DBRHostTreePanel deleteChildrenRows() -- called at " + startRow);

    int childCount = countRowChildren(startRow);
    Integer startLevel = (Integer) getRowValue(1, startRow, "rowLevel");
    Debug.out(16777216, "DBRHostTreePanel deleteChildrenRows() -- deleting " + childCount + " rows.");
    if (childCount > 0)
      this.deleteRows(1, startRow + 1, childCount);
    Debug.out(16777216, "DBRHostTreePanel deleteChildrenRows -- done");
  }

  /**
   * Adds one row per element at consecutive rows from row, each with the client image, the
   * element's name and the element as user object; for example, row 1 with three elements fills
   * rows 1, 2 and 3. A null list leaves the tree unchanged.
   */
  public void updateTree(int level, int row, Vector contentV) {
    Debug.out(16777216, "RHostTree updateTree() -- (" + level + ", " + row + ") with " + contentV);

    if (contentV == null) {
      return;
    }

    (this).setValue("layoutFrozen", true);

    Object iconObj = null;
    Enumeration enum1 = contentV.elements();
    DBBaseData data;
    int row_index = row;

    while (enum1.hasMoreElements()) {
      data = (DBBaseData) enum1.nextElement();

      addRow(level, false, false, row_index, this.clientImage, data.getName());

      res.clear();
      res.add("row", row_index);
      res.add("rowUserObject", data);
      (this).setValues(res);
      row_index++;
    }

    (this).setValue("layoutFrozen", false);
  }

  /**
   * Drops listeners, stops the worker thread and unregisters from the backend; the panel cannot be
   * reused afterwards.
   */
  public void destroy() {
    if (res != null) {
      res.clear();
      res = null;
    }
    hostImage = clientImage = null;

    dbServerData = null;

    if (rhostTreeListener != null) {
      removeMlTreeListener(rhostTreeListener);
      removeMlGridListener(rhostTreeListener);
    }
    rhostTreeListener = null;

    if (doubleClickThread != null) {
      doubleClickThread.destroy();
      doubleClickThread = null;
    }

    if (rhostListV != null) {
      rhostListV.clear();
      rhostListV = null;
    }

    backEndManager.unregister("AddRHost", this);
    backEndManager.unregister("DeleteRHost", this);
    backEndManager.unregister("ModifyRHost", this);
    backEndManager.unregister("BrokenConnection", this);
    backEndManager = null;
  }

  //! MlGridListener and MlTreeListener

  class RHostTreeListener
      extends MlGridAdapter
      implements MlTreeListener {

    /**
     * Filled by the callbacks below and emptied by handleEvent on the worker thread.
     */
    Vector pendingList = new Vector();

    /**
     * Events that arrive while the worker sleeps are still queued, but delay() does not notify
     * then, so they join the current batch.
     */
    public void rowSelected(MlGridEvent evt) {
      pendingList.addElement(evt);
      doubleClickThread.delay();
    }

    public void rowCollapsed(MlTreeEvent evt) {
      pendingList.addElement(evt);
      doubleClickThread.delay();
    }

    public void rowExpanded(MlTreeEvent evt) {
      pendingList.addElement(evt);
      doubleClickThread.delay();
    }

    /**
     * Runs on the worker thread. IDs 7101, 7100 and 7015 are treated as expand, collapse and
     * select; a tree event with any other ID is skipped, and a plain grid event counts as a
     * selection.
     */
    public void handleEvent() {

      backEndManager.changeCursor(1);
      backEndManager.frame.tabPanel.setEnabled(false);

      Enumeration enum1 = pendingList.elements();
      while (enum1.hasMoreElements()) {
        MlGridEvent evt = (MlGridEvent)enum1.nextElement();
        if (evt instanceof MlTreeEvent) {
          if (evt.getID() == 7101) {
            myrowExpanded( (MlTreeEvent) evt); //expand
          }
          else if (evt.getID() == 7100) {
            myrowCollapsed( (MlTreeEvent) evt); //collapse
          }
          else if (evt.getID() == 7015) {
            myrowSelected( (MlTreeEvent) evt); //select
          }
        }
        else {
          myrowSelected(evt);
        }
      }
      pendingList.removeAllElements();

      backEndManager.frame.tabPanel.setEnabled(true);
      backEndManager.changeCursor(0);
    }

    /**
     * Reads the row's user object and level and passes them to the panel's private selectRow.
     */
    public void myrowSelected(MlGridEvent evt) {
      DBBaseData data = (DBBaseData) (getRowValue(1, evt.row, "rowUserObject"));
      Integer level_obj = (Integer) (getRowValue(1, evt.row, "rowLevel"));
      Debug.out(16777216, "RHostTree event() -- handle SELECT event ( " + level_obj + ", " + evt.row + " ) with" + data);

      (DBRHostTreePanel.this).selectRow(level_obj.intValue(), evt.row, data); // simulate selection
      Debug.out(16777216, "RHostTree selectRow() -- done");
    }

    public void graphicsHit(MlTreeEvent evt) {
    }

    /**
     * Only logs; collapsing changes no data.
     */
    public void myrowCollapsed(MlTreeEvent evt) {
      Integer level_obj = (Integer) (getRowValue(1, evt.row, "rowLevel"));
      DBBaseData data = (DBBaseData) (getRowValue(1, evt.row, "rowUserObject"));

      Debug.out(16777216, "RHostTree pAction() -- handle COLLAPSE event ( " + level_obj + ", " + evt.row + " ) with "
                + data);

      Debug.out(16777216, "RHostTree collapseRow -- done");
    }

    public void myrowExpanded(MlTreeEvent evt) {
      Integer level_obj = (Integer) (getRowValue(1, evt.row, "rowLevel"));
      DBBaseData data = (DBBaseData) (getRowValue(1, evt.row, "rowUserObject"));

      Debug.out(16777216, "RHostTree pAction() -- handle EXPAND event ( " + level_obj + ", " + evt.row + " ) with " + data);

      // Expanding the root reloads the whole tree; expanding any other row does nothing more.
      if (data.getType().equals("DBSERVER")) {
        (DBRHostTreePanel.this).load();
      }
      Debug.out(16777216, "RHostTree expandedRow() -- done");
    }
  }

  static class DoubleClickThread
      extends Thread {
    RHostTreeListener tree;
    boolean isReady;
    long waitingInterval;

    public DoubleClickThread(DBRHostTreePanel panel, RHostTreeListener t) {
      isReady = true;
      waitingInterval = 250;
      tree = t;
      isReady = true;
      (this).start();
    }

    /**
     * Holds the monitor for its whole life; wait() releases it until delay() notifies. isReady is
     * false during the sleep and the handling, and an interrupt is ignored and the loop goes on
     * waiting.
     */
    public synchronized void run() {
      while (true) {
        try {
          isReady = true;
          wait();
          isReady = false;
          sleep(waitingInterval);
          tree.handleEvent();
        }
        catch (InterruptedException e) {}
      }
    }

    /**
     * Notifies only while the worker is waiting, so repeated calls during one batch start no extra
     * runs.
     */
    public void delay() {
      if (isReady) {
        synchronized (this) {
          notify();
        }
      }
    }

    /**
     * Clears the listener reference and ends the thread with Thread.stop.
     */
    public void destroy() {
      tree = null;
      this.stop();
    }
  }

}

/*
 * Shows the backup database as a tree of job records under one server root, with jobs, their
 * sessions and the session files below, and reports each selection or expansion to the manager as
 * events so other views can show details. load builds the root and first level, and expandRow and
 * updateTree fill lower levels on demand. Tree and grid clicks are queued by JobTreeListener and
 * handled in one batch by DoubleClickThread after a short pause. Directories with more than 1000
 * entries become a placeholder row that opens a filter window, which returns the chosen files
 * through addSelectedFiles. DeleteJob, ModifyJob and BrokenConnection events from the manager edit
 * or clear the rows in place.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDBConst;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.restore.FileFilterFrame;
import cai.arcserve.restore.FileFilterListener;
import cai.comm.ExdrBusyException;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.Image;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeEvent;
import fennelix.mct.MlTreeListener;

public class DBJobTreePanel extends MlTree implements EventReceiver, FileFilterListener
{

        /**
         * The manager must be stored before init(), because init registers this panel with it for
         * events.
         */
        public DBJobTreePanel(BackEndManager mgr)
        {
                backEndManager = mgr;
                init();
        }

        /**
         * Fixed margins: 10 pixels above the tree and 5 on the other sides.
         */
        public Insets getInsets()
        {
                return (new Insets(10, 5, 5, 5));
        }


        /**
         * Sets up the look of the tree, wires the listener and its worker thread, subscribes to
         * manager events and loads the icons. It does not read any data; load() does that.
         */
        public void init()
        {
                Debug.out(16777216, "DBJobTree init() -- called");
                setValue("cellFont", GlobalSetting.theDialogFont);
                setValue("highlightThickness", 0);
                setValue("autoSelect", true);
                MlResources tempRes = new MlResources();
                tempRes.add("visibleRows", 20);
                tempRes.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
                setValues(tempRes);
                // The listener and thread point at each other: the listener wakes the thread, and
                // the thread calls back into the listener's handleEvent. The thread starts running
                // in its own constructor.
                jobTreeListener = new JobTreeListener();
                doubleClickThread = new DoubleClickThread(this, jobTreeListener);
                /* add my MlTreeListener */
                addMlTreeListener(jobTreeListener);
                addMlGridListener(jobTreeListener);

                // These three names are the events that myEventHandler handles.
                backEndManager.register("DeleteJob", this);
                backEndManager.register("ModifyJob", this);
                backEndManager.register("BrokenConnection", this);
                hostImage = MediaServer.server.quickImage("job_tb.gif|0");
                jobImage = MediaServer.server.quickImage("job_tb.gif|1");
                sessionImage = MediaServer.server.quickImage("job_tb.gif|2");
                theApacheInstanceImage = MediaServer.server.quickImage("apacheinst.gif");
                theApacheVirtualHostImage = MediaServer.server.quickImage("apachevhost.gif");
                theApacheVirtualDirImage = MediaServer.server.quickImage("apachevdir.gif");
                // The configuration-list and log-list icons use the same image file, as do the two
                // single-file icons, so updateTree's choice between them does not change what is
                // drawn.
                theApacheLogArrayImage = MediaServer.server.quickImage("apachecfgarray.gif");
                theApacheCfgArrayImage = MediaServer.server.quickImage("apachecfgarray.gif");
                theApacheCfgFileImage = MediaServer.server.quickImage("apachecfgfile.gif");
                theApacheLogFileImage = MediaServer.server.quickImage("apachecfgfile.gif");
                Debug.out(16777216, "DBJobTree init() -- done");
        }


        /**
         * Rebuilds the whole tree: the server root at row 0 and level 0, then one row per job at
         * level 1 starting at row 1. Does nothing while the manager is inactive. The cursor and
         * tab panel stay busy until the end.
         */
        public void load()
        {
                Debug.out(16777216, "DBJobTree load() -- called");

                if (backEndManager.isActive == false) return;

                backEndManager.changeCursor(1);
                backEndManager.frame.tabPanel.setEnabled(false);

                deleteAllRows();
                // Keeps the manager's server object. The root row carries it as its user object,
                // and destroy() later releases it.
                dbServerData = backEndManager.dbServerData;
                addRow(0, true, true, 0, hostImage, DBStringSet.getString("Job_Records"));
                // res is one shared resource set, so it is cleared before each use to keep values
                // from the last row from leaking into this one.
                res.clear();
                res.add("row", 0);
                res.add("rowUserObject", dbServerData);
                setValues(res);

                try
                {
                        // A missing server object or a failed enumeration both leave jobListV
                        // null. The property view then gets a null list, and updateTree adds no
                        // job rows.
                        if (dbServerData == null)
                        {
                                jobListV = null;
                        }
                        else
                        {
                                backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateJob"));
                                jobListV = dbServerData.enumerateJobs(0);
                                backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                        }
                }
                catch (Exception e)
                {
                        jobListV = null;
                        backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
                        Debug.out(16777216, "JobTree load() -- exception happened");
                }

                // The event payload is always a two-element Vector: the row type, then the list to
                // show. Here that is the server type and its jobs.
                Vector pVector = new Vector();
                pVector.addElement("DBSERVER");
                pVector.addElement(jobListV);
                Debug.out(16777216, "JobTree load() -- trigger JobTreeReFreshProperty");
                backEndManager.triggerEvent("JobTreeRefreshProperty", pVector);

                updateTree(1, 1, jobListV);
                selectRow(0, false);
                setFocus(0, 0);
                backEndManager.frame.tabPanel.setEnabled(true);
                backEndManager.changeCursor(0);
                Debug.out(16777216, "JobTree load() -- done");
        }

        public void processEvent(AWTEvent e)
        {
                super.processEvent(e);
        }



        /**
         * Handles the three events registered in init. Delete and modify work on the currently
         * selected row, and do nothing when no row is selected (a negative index).
         */
        public void myEventHandler(String event, Object info)
        {
                if (event.equals("DeleteJob"))
                {
                        Debug.out(16777216, "JobTree myEvent()  -- handle DeleteJob " + info);
                        int row = getSelectedRow();
                        if (row >= 0)
                        {
                                // Children must go first. They sit directly below the row, so
                                // deleting the row first would shift them up and leave them
                                // without a parent.
                                deleteChildrenRows(row);
                                deleteRows(1, row, 1);
                                // After the deletion, selection moves to the row just above. For a
                                // job this is either the previous job or the server root.
                                DBBaseData selectedData = (DBBaseData) getRowValue(1, row - 1, "rowUserObject");
                                int selectedLevel = ((Integer) getRowValue(1, row - 1, "rowLevel")).intValue();
                                selectRow(selectedLevel, row - 1, selectedData);
                        }
                }
                else if (event.equals("ModifyJob"))
                {
                        Debug.out(16777216, "JobTree myEvent()  -- handle ModifyJob " + info);
                        int row = getSelectedRow();
                        if (row >= 0)
                        {
                                // Level and user object are read before the row is deleted,
                                // because that deletion also removes these values.
                                DBBaseData rowObj = (DBBaseData) getRowValue(1, row, "rowUserObject");
                                Integer rowLevel = (Integer) getRowValue(1, row, "rowLevel");
                                deleteChildrenRows(row);
                                deleteRows(1, row, 1);

                                // The row is rebuilt at the same index with the same user object,
                                // so its label now shows the object's current name. Its earlier
                                // children are gone and show up again only after a new expansion.
                                setValue("layoutFrozen", true);
                                addRow(rowLevel.intValue(), true, false, row, jobImage, CheyUtil.toDefaultEnc(rowObj.getName()));
                                res.clear();
                                res.add("row", row);
                                res.add("rowUserObject", rowObj);
                                setValues(res);
                                setValue("layoutFrozen", false);
                                selectRow(rowLevel.intValue(), row, rowObj);
                        }
                }
                else if ("BrokenConnection".equals(event))
                {
                        // On a lost connection the tree is emptied and the property view gets an
                        // empty list rather than null.
                        deleteAllRows();
                        Vector pVector = new Vector();
                        Vector emptyV = new Vector();
                        pVector.addElement("DBSERVER");
                        pVector.addElement(emptyV);
                        backEndManager.triggerEvent("JobTreeRefreshProperty", pVector);
                }
        }

        /**
         * Fetches the children of the row that was opened and replaces its child rows at level
         * layer+1 from row+1. The server row re-enumerates jobs, a job lists its sessions, a
         * session lists its files, and any other row lists its entries.
         */
        private void expandRow(int layer, int row, DBBaseData rowObj)
        {
                Debug.out(16777216, "JobTree expandRow() -- (" + layer + ", " + row + ") with " + rowObj);
                if (backEndManager.isActive == false) return;

                boolean isFinished = false;
                Vector tVector = null;

                // retry for as long as the server reports busy
                while (!isFinished)
                {

                        try
                        {
                                if (rowObj.getType().equals("DBSERVER"))
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateJob"));
                                        // Also refreshes the cached job list that selectRow uses
                                        // for the server row.
                                        jobListV = dbServerData.enumerateJobs(0);
                                        tVector = jobListV;
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }
                                else if (rowObj.getType().equals("JOB"))
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateJobSessions"));
                                        tVector = rowObj.enumerate(0);
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }
                                else if (rowObj.getType().equals("SESS"))
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateSessionFiles"));
                                        tVector = rowObj.enumerate(0);
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }
                                else
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("EnumerateFiles"));
                                        // The large-directory path is taken only for detail rows
                                        // that are not database objects, and only when the
                                        // manager's compatibility check passes. Otherwise entries
                                        // are enumerated directly, however many there are.
                                        if(rowObj instanceof DetailData 
                                           && backEndManager.checkCompatibilityForFix14192355()){
                                                final DetailData dtlData = (DetailData)rowObj;
                                                if(! ASDBConst.isDB(dtlData.lwDetail._objType)){
                                                        int nFiles = dtlData.countNextLevel();
                                                        // For example, expanding row 4 at layer 2 with 1500
                                                        // entries removes its children, puts one placeholder
                                                        // row at row 5 and layer 3, warns the user, and
                                                        // opens the filter window for row 5 and layer 3.
                                                        if(nFiles > 1000){
                                                                deleteChildrenRows(row);
                                                                StringSet.init(backEndManager.sharedApplet);
                                                                // The placeholder's user object has the LARGEDIR
                                                                // type. Clicking that cell later (cellSelected)
                                                                // opens the filter window again.
                                                                LargeDirData lgRawData = new LargeDirData(((DetailData)rowObj).lwDetail, rowObj.backEndManager);
                                                                addRow(layer + 1, false, false, row + 1, BackEndManager.findfileImage, 
                                                                                StringSet.getString("more.than.1000.files"));
                                                                res.clear();
                                                                res.add("row", row + 1);
                                                                res.add("rowUserObject", lgRawData);
                                                                setValues(res);
                                                                String dirName = dtlData.lwDetail._filePath + dtlData.lwDetail._fileName;
                                                                MsgBox box = new MsgBox(this, 
                                                                                backEndManager.frame.getTitle(), 3, 
                                                                                StringSet.getString("large.dir.warning", new Object[]{dirName}));
                                                                box.setModal(true);
                                                                box.setVisible(true);
                                                                // The filter window is given the placeholder's row
                                                                // and level. It returns the matching entries through
                                                                // addSelectedFiles and reports progress through
                                                                // updateProgress and findFinished.
                                                                FileFilterFrame filterFrame = new FileFilterFrame(
                                                                                backEndManager.frame,
                                                                                StringSet.getString("file.filter", new Object[]{dirName}),
                                                                                false, 
                                                                                backEndManager.dbServerData.dbase, dtlData.lwDetail, 
                                                                                row + 1, layer + 1, this, 
                                                                                backEndManager.sharedApplet.getHelpDir("restore help index"));
                                                                CheyUtil.centerWindow(filterFrame, backEndManager.frame);
                                                                filterFrame.setVisible(true);
                                                                // Returning here skips the JobTreeExpand event and
                                                                // the final rebuild. The placeholder stays the only
                                                                // child until files are added.
                                                                return ; // defer the process by User choice
                                                        }
                                                }
                                        }
                                        tVector = rowObj.enumerate(0);
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }

                                // The expand event carries the type of the row being opened and
                                // the list that was fetched, for listeners outside the tree.
                                Vector pVector = new Vector();
                                pVector.addElement(rowObj.getType());
                                pVector.addElement(tVector);
                                Debug.out(16777216, "JobTree expandRow() -- trigger JobTreeExpand [" + pVector + "]");
                                backEndManager.triggerEvent("JobTreeExpand", pVector);
                                isFinished = true;
                        }
                        catch (ExdrBusyException e)
                        {
                                isFinished = false;
                        }
                        catch (Exception e)
                        {
                                Debug.out(16777216, "JobTree expandRow() -- cannot enumerate()");
                                backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
                                isFinished = true;
                        }

                }
                // Old children are cleared before adding the new list, so expanding twice does not
                // duplicate rows. If the fetch failed, tVector is null and the row ends up with no
                // children.
                deleteChildrenRows(row);
                updateTree(layer + 1, row + 1, tVector);
                Debug.out(16777216, "JobTreePanel expandRow() -- done");
        }

        /**
         * Removes only the rows below the given row that countRowChildren reports, and keeps the
         * row itself. Does nothing while the manager is inactive.
         */
        public void deleteChildrenRows(int row)
        {
                Debug.out(16777216, "JobTreePanel deleteChildrenRows() -- called at " + row);

                if (backEndManager.isActive == false) return;

                int rows = countRowChildren(row);
                Integer theLevel = (Integer) getRowValue(1, row, "rowLevel");
                DBBaseData selectedData = (DBBaseData) getRowValue(1, row - 1, "rowUserObject");

                if (rows > 0)
                {
                        Debug.out(16777216, "JobTree deleteRows() -- starting ( " + theLevel + ", " + row + " )  " + rows + " rows.");
                        // Children are contiguous, so with row 3 and 5 children this deletes rows
                        // 4 through 8.
                        deleteRows(1, row + 1, rows);
                }
                Debug.out(16777216, "JobTreePanel deleteChildrenRows -- done");
        }


        /**
         * Makes the row the active one. The manager is told of the new data object and of its row
         * and level, and the property view is sent the row's detail list. Does nothing while the
         * manager is inactive.
         */
        private void selectRow(int layer, int row, DBBaseData rowObj)
        {
                Debug.out(16777216, "JobTree selectRow() -- triggering ActiveDataChange [" + rowObj + "]");

                if (backEndManager.isActive == false) return;

                backEndManager.triggerEvent("ActiveDataChange", rowObj);
                backEndManager.activeRow = row;
                backEndManager.activeLevel = layer;
                Vector pVector = new Vector();
                Vector tVector = null;

                // The server row reuses the job list cached by load or expandRow and sends no
                // request to the server.
                if (rowObj.getType().equals("DBSERVER"))
                {
                        tVector = jobListV;
                }
                else
                {
                        try
                        {
                                if (rowObj.getType().equals("JOB"))
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveJob"));
                                        tVector = rowObj.get();
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }
                                else if (rowObj.getType().equals("SESS"))
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveSession"));
                                        tVector = rowObj.get();
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }
                                else
                                {
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("RetrieveFile"));
                                        tVector = rowObj.get();
                                        backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                                }
                        }
                        catch (Exception e)
                        {
                                Debug.out(16777216, "JobTreePanel -- cannot get()");
                                backEndManager.triggerEvent("Message", DBStringSet.getString("FailDBConnection"));
                        }
                }

                pVector.addElement(rowObj.getType());
                pVector.addElement(tVector);
                Debug.out(16777216, "JobTreePanel -- triggering JobTreeRefreshProperty ");
                backEndManager.triggerEvent("JobTreeRefreshProperty", pVector);
                // This is the tree's own two-argument selectRow, which moves the visible
                // highlight. It is not a call back into this method.
                selectRow(row, false);
                setFocus(row, 0);
        }

        /**
         * Adds one row per element of listV, all at level layer, at consecutive indexes starting
         * at row. A null list returns at once without freezing the layout.
         */
        public void updateTree(int layer, int row, Vector listV)
        {
                Debug.out(16777216, "JobTree updateTree() -- (" + layer + ", " + row + ") with " + listV);
                if (listV == null)
                {
                        return;
                }
                // Layout is frozen during the batch so the grid lays out once instead of after
                // every added row. It is unfrozen at the end.
                setValue("layoutFrozen", true);
                int iLevel = layer;
                int iRow = row;
                Image img = null;
                int i = 0;

                /* draw new tree */
                Enumeration jobEnum = listV.elements();
                while (jobEnum.hasMoreElements())
                {

                        // img is reset for each element, so a type with no matching icon is drawn
                        // with none. This holds for every type except jobs, sessions and Apache
                        // detail paths.
                        img = null;
                        DBBaseData data = (DBBaseData) jobEnum.nextElement();
                        if (data.getType().equals("JOB"))
                        {
                                img = jobImage;
                        }
                        else if (data.getType().equals("SESS"))
                        {
                                img = sessionImage;
                        }
                        // Only detail rows can be leaves. Every other type is added as a directory
                        // so it can still be expanded.
                        boolean isDir = true;

                        if (data.getType().equals("DETAIL"))
                        {
                                isDir = ((DetailData) data).isDir;
                                String pos = ((DetailData) data).getPath();
                                // Apache paths pick their icon from the number of '@' separators.
                                // at1 marks the start of the text after the third '@', and at2
                                // marks the position of the fourth.
                                if (pos.startsWith("Apache"))
                                {
                                        // figure out what sort of icon to display
                                        i = 0;
                                        int pLevel = 0;
                                        int at1 = -1;
                                        int at2 = -1;
                                        String secondLevel = "";
                                        while (i < pos.length())
                                        {
                                                if (pos.charAt(i) == '@')
                                                {
                                                        pLevel++;
                                                        if (pLevel == 3) at1 = i + 1;
                                                        if (pLevel == 4) at2 = i;
                                                }
                                                i++;
                                        }
                                        // For example, "Apache@i@h@Log Files" has three '@', no
                                        // fourth, so secondLevel becomes "Log Files". If the third
                                        // '@' is the last character, at1 equals the length and
                                        // secondLevel stays empty.
                                        if (at1 >= 0)
                                        {
                                                if (at2 >= 0)
                                                {
                                                        if (at2 > at1) secondLevel =
                                                                pos.substring(at1, at2);
                                                }
                                                else if (at1 < pos.length())
                                                        secondLevel =
                                                                pos.substring(at1);
                                        }
                                        // Zero separators means an instance and one means a
                                        // virtual host. Two means the row's own name picks between
                                        // list icons and a virtual directory. With three, the text
                                        // after the third '@' picks a file icon. Four or more, or
                                        // any other text, leaves no icon.
                                        switch (pLevel)
                                        {
                                                case 0 :
                                                        img = theApacheInstanceImage;
                                                        break;
                                                case 1 :
                                                        img =
                                                                theApacheVirtualHostImage;
                                                        break;
                                                case 2 :
                                                        String ao = data.getName();
                                                        if (ao.equals("Configuration Files"))
                                                                img =
                                                                        theApacheCfgArrayImage;
                                                        else if
(ao.equals("Log Files"))
                                                                img =
                                                                        theApacheLogArrayImage;
                                                        else img =
                                                                theApacheVirtualDirImage;
                                                        break;
                                                case 3 :
                                                        if (secondLevel.equals("Configuration Files"))
                                                                img =
                                                                        theApacheCfgFileImage;
                                                        else if (secondLevel.equals("Log Files"))
                                                                img =
                                                                        theApacheLogFileImage;
                                                        break;
                                        }
                                }
                                // Detail and session names are shown as they are. All other types
                                // are converted with CheyUtil.toDefaultEnc, as in ModifyJob.
                                addRow(iLevel, isDir, false, iRow, img, data.getName());
                        }
                        else if (data.getType().equals("SESS"))
                        {
                                addRow(iLevel, isDir, false, iRow, img, data.getName());
                        }
                        else
                                addRow(iLevel, isDir, false, iRow, img, CheyUtil.toDefaultEnc(data.getName()));

                        // The data object is attached to the row just added. The listeners and
                        // handlers rely on it when reading "rowUserObject" back.
                        res.clear();
                        res.add("row", iRow);
                        res.add("rowUserObject", data);
                        setValues(res);

                        Debug.out(16777216, "JobTree updateTree() -- add one row " + data.getType() + " " + data);
                        iRow = iRow + 1;
                }
                setValue("layoutFrozen", false);
        }

        /**
         * The filter window calls this with the placeholder's row and level. Each chosen entry
         * that the placeholder's addChild accepts becomes a new detail row. Entries it does not
         * accept are skipped, so repeated results are not added twice.
         */
        public void addSelectedFiles(ArrayList fileList, int row, int layer) {
                final LargeDirData lgData = (LargeDirData)this.getRowValue(1, row, "rowUserObject");
                final Iterator iter = fileList.iterator();
                final Vector fileChunks = new Vector();
                while(iter.hasNext()){
                        final ASDB_LWDetail lwDetail = (ASDB_LWDetail)iter.next();
                        if(lgData.addChild(lwDetail)){
                                final DetailData detailData = new DetailData("DETAIL", lwDetail, backEndManager);
                                fileChunks.add(detailData);
                        }
                }
                // The caller's list is emptied once its entries are copied, so the same list can
                // be passed again with the next batch.
                fileList.clear();
                // The new rows are added at the placeholder's own index and level, as siblings of
                // the placeholder under the large directory.
                this.updateTree(layer, row, fileChunks);
        }
        
        /**
         * Called when the filter search ends. It gives focus back to the main frame.
         */
        public void findFinished() {
                backEndManager.frame.requestFocus();

        }
        
        /**
         * Shows the running count of matched files in the status message.
         */
        public void updateProgress(int matchedFiles) {
                backEndManager.triggerEvent("Message", 
                                StrConst.Retrieving_matched_files + " " + matchedFiles);
        }

        /**
         * Releases what init and load set up: it stops the worker thread, removes the listener,
         * unregisters from the three manager events and clears the rows. After this the panel
         * can't be used again, since backEndManager is null.
         */
        public void destroy()
        {
                hostImage = null;
                jobImage = null;
                sessionImage = null;
                if (res != null)
                {
                        res.clear();
                        res = null;
                }
                // If load() has run, this is the same object the manager holds, so the manager's
                // copy is destroyed too.
                if (dbServerData != null)
                {
                        dbServerData.destroy();
                        dbServerData = null;
                }
                if (doubleClickThread != null)
                {
                        doubleClickThread.destroy();
                        doubleClickThread = null;
                }
                if (jobListV != null)
                {
                        jobListV.clear();
                        jobListV = null;
                }

                removeMlTreeListener(jobTreeListener);
                removeMlGridListener(jobTreeListener);
                jobTreeListener = null;

                if (backEndManager != null)
                {
                        backEndManager.unregister("DeleteJob", this);
                        backEndManager.unregister("ModifyJob", this);
                        backEndManager.unregister("BrokenConnection", this);
                }
                backEndManager = null;

                removeAll();
        }


        /**
         * Owner of the panel. It carries the events, the status messages, the busy cursor, the
         * active row and level, and the frame.
         */
        BackEndManager backEndManager;
        /**
         * Scratch resource set reused for every row update. Each user clears it first.
         */
        MlResources res = new MlResources();
        DBServerData dbServerData;
        Image hostImage, jobImage, sessionImage;
        Image theApacheInstanceImage = null;
        Image theApacheVirtualHostImage = null;
        Image theApacheVirtualDirImage = null;
        Image theApacheLogArrayImage = null;
        Image theApacheCfgArrayImage = null;
        Image theApacheCfgFileImage = null;
        Image theApacheLogFileImage = null;
        JobTreeListener jobTreeListener;
        DoubleClickThread doubleClickThread;
        /**
         * Last job list from the server. Set by load and by expanding the server row, and read
         * when the server row is selected.
         */
        Vector jobListV;

        /**
         * Receives tree and grid events. Selections, expansions and collapses are queued, not
         * handled at once, so that events arriving close together are handled as one batch on the
         * worker thread.
         */
        class JobTreeListener extends MlGridAdapter implements MlTreeListener
        {
                // events queued until the double-click thread handles them
                Vector resoList = new Vector();

                public void rowSelected(MlGridEvent arg0)
                {
                        resoList.addElement(arg0);
                        // delay() wakes the worker only when it is idle. Events that arrive during
                        // its pause join the batch already pending.
                        doubleClickThread.delay();

                }
                public void rowCollapsed(MlTreeEvent e)
                {
                        resoList.addElement(e);
                        doubleClickThread.delay();
                }

                public void rowExpanded(MlTreeEvent e)
                {
                        resoList.addElement(e);
                        doubleClickThread.delay();
                }
                /**
                 * Handled right away, not queued. Only clicks on a large-directory placeholder
                 * react: they open the filter window for that placeholder's row and level.
                 */
                public void cellSelected(MlGridEvent me)
                {
                        final Integer rowLevel = (Integer) getRowValue(1, me.row, "rowLevel");
                        DBBaseData data = (DBBaseData) getRowValue(1, me.row, "rowUserObject");
                
                        if (data.getType().equals("LARGEDIR"))
                        {
                                LargeDirData lgData = (LargeDirData)data;
                                StringSet.init(backEndManager.sharedApplet);
                                final String dirPath = lgData.detail._filePath + lgData.detail._fileName;
                                FileFilterFrame filterFrame = new FileFilterFrame(
                                                backEndManager.frame,
                                                StringSet.getString("file.filter", new Object[]{dirPath}),
                                                false, 
                                                backEndManager.dbServerData.dbase, lgData.detail, 
                                                me.row, rowLevel.intValue(), DBJobTreePanel.this, 
                                                backEndManager.sharedApplet.getHelpDir("restore help index"));
                                CheyUtil.centerWindow(filterFrame, backEndManager.frame);
                                filterFrame.setVisible(true);
                                backEndManager.triggerEvent("Message", DBStringSet.getString("Ready"));
                        }
                }

                /**
                 * Runs on the DoubleClickThread after its pause. It handles every queued event in
                 * arrival order with the busy cursor on and the tab panel off, then empties the
                 * queue.
                 */
                public void handleEvent()
                {
                        backEndManager.changeCursor(1);
                        backEndManager.frame.tabPanel.setEnabled(false);
                        Object tempObj;
                        Enumeration eventEnum = resoList.elements();

                        while (eventEnum.hasMoreElements())
                        {
                                tempObj = eventEnum.nextElement();

                                if (tempObj instanceof MlTreeEvent)
                                {
                                        // Tree events are sent on by ID: 7101 to expansion, 7100
                                        // to collapse and 7015 to selection. A tree event with any
                                        // other ID is dropped.
                                        if (((MlTreeEvent) tempObj).getID() == 7101)
                                                myrowExpanded((MlTreeEvent) tempObj);
                                        else if (((MlTreeEvent) tempObj).getID() == 7100)
                                                myrowCollapsed((MlTreeEvent) tempObj);
                                        else if (((MlTreeEvent) tempObj).getID() == 7015)
                                                myrowSelected((MlTreeEvent) tempObj);
                                }
                                else
                                {
                                        // Any non-tree event in the queue is a grid selection from
                                        // rowSelected.
                                        myrowSelected((MlGridEvent) tempObj);
                                }

                        }
                        resoList.removeAllElements();
                        backEndManager.frame.tabPanel.setEnabled(true);
                        backEndManager.changeCursor(0);
                }
                
                /**
                 * Reads the row's level and data object and makes it the active row through the
                 * outer selectRow.
                 */
                public void myrowSelected(MlGridEvent e)
                {
                        final Integer rowLevel = (Integer) getRowValue(1, e.row, "rowLevel"); /* level */
                        DBBaseData rowObj = (DBBaseData) getRowValue(1, e.row, "rowUserObject"); /* user data structure */
                        Debug.out(16777216, "JobTree event() -- handle SELECT event ( " + rowLevel + ", " + e.row + " ) with" + rowObj);

                        selectRow(rowLevel.intValue(), e.row, rowObj);
                        Debug.out(16777216, "JobTree selectRow() -- done");
                }

                public void graphicsHit(MlTreeEvent arg0)
                {
                }

                /**
                 * Collapsing removes the child rows from the grid, so reopening the row always
                 * fetches its children again.
                 */
                public void myrowCollapsed(MlTreeEvent e)
                {
                        Integer rowLevel = (Integer) getRowValue(1, e.row, "rowLevel"); /* level */
                        DBBaseData rowObj = (DBBaseData) getRowValue(1, e.row, "rowUserObject"); /* user data structure */
                        Debug.out(16777216, "JobTree pAction() -- handle COLLAPSE event ( " + rowLevel + ", " + e.row + " ) with " + rowObj);

                        deleteChildrenRows(e.row);
                        Debug.out(16777216, "JobTree collapseRow() -- done");

                }

                /**
                 * Reads the row's level and data object and passes them to expandRow.
                 */
                public void myrowExpanded(MlTreeEvent e)
                {
                        Integer rowLevel = (Integer) getRowValue(1, e.row, "rowLevel"); /* level */
                        DBBaseData rowObj = (DBBaseData) getRowValue(1, e.row, "rowUserObject"); /* user data structure */
                        Debug.out(16777216, "JobTree pAction() -- handle EXPAND event ( " + rowLevel + ", " + e.row + " ) with " + rowObj);

                        expandRow(rowLevel.intValue(), e.row, rowObj);
                        Debug.out(16777216, "JobTree expandRow() -- done");

                }

        }

        /**
         * Worker that waits for a wake-up, pauses for waitingInterval milliseconds, then has the
         * listener handle everything queued. For example, a selection and an expansion from one
         * double-click within 250 ms are handled in a single pass.
         */
        static class DoubleClickThread extends Thread
        {
                public DoubleClickThread(DBJobTreePanel grandparent, JobTreeListener tree)
                {
                        isReady = true;
                        waitingInterval = 250;
                        this.tree = tree;
                        isReady = true;
                        // The thread runs from the moment it is built, so it is already waiting
                        // before init registers the listener.
                        start();
                }


                /**
                 * The monitor is held for the whole loop. wait() releases it, but sleep() keeps
                 * it, so isReady is false during the pause and the handling. An interrupt is
                 * ignored and the thread goes back to waiting.
                 */
                public synchronized void run()
                {
                        while (true)
                        {
                                try
                                {
                                        isReady = true;
                                        wait();
                                        isReady = false;
                                        sleep(waitingInterval);
                                        tree.handleEvent();
                                }
                                catch (InterruptedException e)
                                {
                                }
                        }
                }

                /**
                 * Sends a wake-up only while the thread is parked in wait(). Otherwise the event
                 * just stays in the queue for the batch already pending.
                 */
                public void delay()
                {
                        if (isReady)
                                synchronized (this)
                                {
                                        notify();
                                }
                }

                /**
                 * Stops the thread for good and drops its link to the listener. Events queued
                 * after this are never handled.
                 */
                public void destroy()
                {
                        stop();
                        tree = null;
                }


                /**
                 * True while the thread is waiting for a wake-up, false from wake-up until the
                 * batch is done.
                 */
                boolean isReady;
                JobTreeListener tree;
                /**
                 * Pause in milliseconds between a wake-up and the batch handling, set to 250 in
                 * the constructor.
                 */
                long waitingInterval;

        }

}

/*
 * Shows a backup version together with its replicated copies on other media in an eight-column
 * grid and lets the user pick which copy to restore. The constructor builds the grid in init, then
 * loadReplicatedVersion asks the database for the sessions replicated from the version's tape ID
 * and session number. It wraps the source and each replica in a ReplicatedSession held in theVec,
 * and display writes one row per entry. Clicking a heading re-sorts theVec through
 * DuplicateSessionsOrder, switching direction on each click, and selecting a content row enables
 * OK. OK looks the chosen copy up in the parent VersionFrame's list, selects it there, hides both
 * dialogs and hands an action event on to the parent.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWVersionHistory;
import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWDetailColl;
import cai.arcserve.backend.database.PASDB_LWSessionColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Always created non-modal; the parent frame receives the final choice through its own fields and
 * its actionPerformed.
 */
public class DuplicateSessionsFrame extends ButtonDialog {

    RestoreData theRestoreData;
    MlGrid theGrid ;

    StringBuffer theStringBuffer = new StringBuffer(200);
    MlResources res = new MlResources();
    /**
     * One flag is shared by all columns and flipped after every sort. The first heading click
     * sorts ascending, and the next click, on the same or another column, sorts descending.
     */
    boolean ascend = true; //ascend order

    /**
     * Stays null until loadReplicatedVersion finds at least one replica. From then on, element 0
     * is the source version and the rest are its replicas, all ReplicatedSession objects.
     */
    Vector theVec;

    ASDB_LWVersionHistoryNT theSelectedRecord;
    ASDB_LWSession theSelectedSession;
    /**
     * The version whose replicas are listed; its tape ID and session number pick the database
     * session to enumerate.
     */
    ASDB_LWVersionHistoryNT version;
    /**
     * Receives the chosen record, the row selection and the forwarded action when OK is pressed.
     */
    VersionFrame theParent;

    /**
     * Order matters: OK, Cancel and Help are numbered 1, 2 and 3, both in actionPerformed and in
     * enableButton and disableButton.
     */
    public static final String[] buttonLabels = new String[3];

    static {
        buttonLabels[0] = StringSet.getString("OK");
        buttonLabels[1] = StringSet.getString("Cancel");
        buttonLabels[2] = StringSet.getString("Help");
    }


    public DuplicateSessionsFrame(
            VersionFrame theParent,
            String title,
            boolean modal,
            RestoreData data, ASDB_LWVersionHistoryNT version) {

        super(theParent, title, false, buttonLabels);

        this.theParent = theParent;

        // init must run first because it stores data and creates theGrid. version must be set
        // before loadReplicatedVersion reads its tape ID and session number.
        this.init(data);

        this.version = version;

        this.loadReplicatedVersion();
    }


    private void init(RestoreData theRestoreData) {

        Debug.out(999, "VersionFrame::init() called");

        this.theRestoreData = theRestoreData;

        setBackground(Color.lightGray);

        Panel panel = new Panel();
        panel.setLayout(
                new PillarLayout(
                        0,
                        3,
                        new Insets(20, 10, 0, 10)));

        this.theGrid = new MlGrid();
        // res is one shared resource set. Each batch is cleared first so that no setting from the
        // previous setValues call is applied again.
        res.clear();
        res.add("allowColumnResize", true);
        res.add("selectionPolicy", "SELECT_BROWSE_ROW");
        res.add("cellBackground", Color.lightGray);
        res.add("headingRows", 1);
        // MODIFIED_DATE, SIZE, MEDIA_NAME, BACKUP_TIME, SESS#, TYPE, M_TYPE, M_STATUS
        res.add("columns", 8);
        res.add(StringSet.getString("horizontalSizePolicy"), "SIZE_FIXED");
        res.add("cellFont", RestoreData.theDialogFont);
        res.add("visibleColumns", 10);
        // One width per column, eight in all, matching the eight headings.
        res.add("simpleWidths", "20c 10c 30c 20c 14c 12c 20c 20c");

        res.add("simpleHeadings",
                StringSet.getString(
                        "Modified.Date|Size|Media.Name|Backup.Time|Session#|Type|Media.Type|Media.Status"));
        this.theGrid.setValues(res);

        //set the font as cell default for all rows
        res.clear();
        res.add("row", -1);
        res.add("cellFont", RestoreData.theDialogFont);
        res.add("cellDefaults", true);
        this.theGrid.setValues(res);


        res.clear();
        res.add("columnDefaults", true);
        res.add("rowType", "CONTENT");
        res.add("columnRangeStart", 0);
        // Columns 0 to 6 of content rows start left aligned. The two blocks below then right-align
        // Size (1) and Session# (4), and column 7 keeps the grid default.
        res.add("columnRangeEnd", 6);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        this.theGrid.setValues(res);


        res.clear();
        res.add("cellDefaults", true);
        res.add("rowType", "HEADING");
        res.add("columnRangeStart", 0);
        res.add("columnRangeEnd", 6);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        this.theGrid.setValues(res);

        res.clear();
        res.add("cellDefaults", true);
        res.add("rowType", "CONTENT");
        res.add("column", 1);
        res.add("cellAlignment", "ALIGNMENT_RIGHT");
        this.theGrid.setValues(res);


        res.clear();
        res.add("cellDefaults", true);
        res.add("rowType", "CONTENT");
        res.add("column", 4);
        res.add("cellAlignment", "ALIGNMENT_RIGHT");
        this.theGrid.setValues(res);



        panel.add(theGrid);
        add("Center", panel);

        // OK stays disabled until rowSelected sees a content row, so pressing OK needs a chosen
        // row.
        disableButton(1); //disabled the OK button

        pack();

        setSize(this.getPreferredSize());

        //if user click on the x
        this.addWindowListener(
                new WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing with the window control only moves focus back to the top frame;
                        // the listener detaches itself once the window is closed.
                        theRestoreData.theTopFrame.requestFocus();
                    }

                    public void windowClosed(WindowEvent e) {
                        removeWindowListener(this);
                    }
                });


        this.theGrid.addMlGridListener(
                new MlGridAdapter() {
                    public void cellSelected(MlGridEvent e) {
                        // Heading clicks sort by the clicked column index, which lines up with
                        // DuplicateSessionsOrder cases 0 to 6. Column 7 has no case there, so
                        // every comparison for it returns false.
                        if (e.rowType == 0) { //heading row
                            sort(e.column);
                        }
                    }

                    public void rowSelected(MlGridEvent e) {
                        if (e.rowType == 1) { //content row
                            enableButton(1); //enable the OK button
                        }
                    }
                });

        Debug.out(999, "VersionFrame::init() finished");

    }



    private void sort(int column) {
        // A list with fewer than two entries is already in order.
        if (this.theVec == null || this.theVec.size() == 0 || this.theVec.size() == 1)
            return;
        VectorArray va = new VectorArray(theVec);
        // The VectorArray adapter lets the JGL sort work on the Vector. The predicate is built
        // with the current direction, which is then flipped for the next click.
        Sorting.sort(va, new DuplicateSessionsOrder(this.ascend, column));
        this.ascend = !this.ascend;
        this.theGrid.deleteAllRows();
        this.display(va.get(), this.theVec.size());
    }


    /**
     * Rebuilds every row from theVec and does nothing while theVec is null or empty. It replaces
     * the rows with one per entry, stores each ReplicatedSession as its row's user object and
     * writes the cells as one '|'-separated string in heading order. It then selects, focuses and
     * scrolls to row 0.
     */
    void display(Vector sessionVec, int vecSize) {

        if (this.theVec == null || this.theVec.size() == 0)
            return;

        this.theGrid.setValue("layoutFrozen", true);

        this.theGrid.deleteAllRows();
        this.theGrid.addRows(1, -1, this.theVec.size());

        for (int i = 0; i < this.theVec.size(); i++) {

            // A failure on one entry is printed and the loop goes on, leaving that row's text
            // unset.
            try {

                ReplicatedSession theSession =
                    (ReplicatedSession) this.theVec.elementAt(i);

                res.clear();
                res.add("row", i);
                // actionPerformed reads this object back with getRowValue to learn which copy the
                // selected row shows.
                res.add("rowUserObject", theSession);
                this.theGrid.setValues(res);

                // The buffer is a field reused for every row, so it is emptied before each one.
                theStringBuffer.setLength(0);
                // A non-positive time is shown as N/A.
                if (this.version._lastModified.intValue() <= 0) {
                    theStringBuffer.append(StringSet.getString("N/A|"));
                } else {
                    // The stored time is treated as seconds and scaled to the milliseconds Date
                    // expects: 86400 becomes 86,400,000 ms, one day after the epoch.
                    Date date = new Date(theSession._lastModified.longValue() * 1000);
                    AppendDate.append(theStringBuffer, date);
                    theStringBuffer.append("|");
                }
                theStringBuffer.append(CheyUtil.toSize(new Integer(theSession._fileSize.intValue())));
                theStringBuffer.append("|");
                int loc = theSession._locationStatus;
                // Location status picks the ls entry: 0 online, 1 offline, 2 offsite. Anything
                // else, such as -1 or 5, falls back to index 3, unknown.
                if (loc < 0 || loc > 2) {
                    loc = 3;//means unknown
                }

                // The media cell reads as name [ID:hex id, SEQ:sequence, SERIAL:serial number], so
                // copies on media with the same name can still be told apart.
                theStringBuffer.append(CheyUtil.toDefaultEnc(theSession._tapeName));
                theStringBuffer.append(" [ID:");
                String str = CheyUtil.toHexString(theSession._tapeID.intValue(), 4, true);

                theStringBuffer.append(str);
                theStringBuffer.append(", SEQ:");

                str = "" + theSession._seqNo.intValue();
                theStringBuffer.append(str);
                theStringBuffer.append(", SERIAL:");
                theStringBuffer.append(theSession._serialNo);
                theStringBuffer.append("]");

                theStringBuffer.append("|");

                // A non-positive time is shown as N/A.
                if (this.version._backupTime.intValue() <= 0) {
                    theStringBuffer.append(StringSet.getString("N/A|"));
                } else {
                    Date date = new Date(theSession._backupTime.longValue() * 1000);
                    AppendDate.append(theStringBuffer, date);
                    theStringBuffer.append("|");
                }

                theStringBuffer.append(theSession._sessNo);

                theStringBuffer.append("|");
                theStringBuffer.append(CheyUtil.toDefaultEnc(theSession._sessType));

                theStringBuffer.append("|");
                theStringBuffer.append(CheyUtil.toDefaultEnc(theSession._mediaType));
                theStringBuffer.append("|");

                theStringBuffer.append(ls[loc]);
                theStringBuffer.append("|");
                // Each of the eight values is followed by '|', the last included; setStrings fills
                // row i from this string.
                this.theGrid.setStrings(i, theStringBuffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        this.theGrid.setValue("layoutFrozen", false);

        int row = 0;

        this.theGrid.selectRow(row, true);

        this.theGrid.setFocus(row, 1);

        MlResources res = new MlResources();
        res.add("scrollRow", row);
        this.theGrid.setValues(res);

        this.theGrid.validate();

        // Puts the normal status text back after the temporary message set in
        // loadReplicatedVersion.
        this.theRestoreData.theRestorePanel.displayStatus();

    }

    /**
     * Media status labels indexed by a session's location status; index 3 catches every
     * out-of-range value.
     */
    private static String[] ls;

    static {
        ls = new String[4];

        ls[0] = StringSet.getString("media.status.online");
        ls[1] = StringSet.getString("media.status.offline");
        ls[2] = StringSet.getString("media.status.offsite");
        ls[3] = StringSet.getString("media.status.unknown");
    }

    /**
     * Fills theVec and the grid with the source version and the sessions replicated from it, after
     * showing a temporary status message. It binds an ASDB_Session to the version's tape ID and
     * session number. It returns early, leaving theVec as it was, when that session does not
     * exist, when enumeration returns a code other than 0 or 2, or when no replica is found.
     */
    public void loadReplicatedVersion() {

        int row = 0;

        this.theRestoreData.theRestorePanel.setTempStatus(
                StrConst.Retrieving_version_history);

        // The first clipboard entry must be a BrowserDBDetailObject, or the cast throws.
        BrowserDBDetailObject bObject =
            (BrowserDBDetailObject) this.theRestoreData.theClipboard.elementAt(0);

        bObject.getLWDetail();

        PASDB_LWSessionColl versionHistoryColl = new PASDB_LWSessionColl();

        PASDB_LWDetailColl detailsColl = new PASDB_LWDetailColl();

        ASDB_Session session = new ASDB_Session(this.theRestoreData.theDatabaseSC);

        try {
            session.constructor(
                    this.theRestoreData.theDatabase.objectHandler,
                    this.version._tapeID,
                    this.version._sessNo);

            // A zero from exists ends the load with nothing shown.
            if (session.exists().intValue() == 0) {
                return;
            }

            Integer returnCM =
                session.enumerateReplicated(
                        versionHistoryColl,
                        new Integer(0));

            // Return codes 0 and 2 both let loading go on; any other code ends it.
            if (returnCM.intValue() == 0
                    || returnCM.intValue() == 2) {
                ;
            } else {
                return;
            }
        } catch (Exception e) {
            // Exceptions are only printed; loading then goes on to the replica check below.
            e.printStackTrace();
        }

        //check if the replicated sessions exist or not
        if (versionHistoryColl.value == null
                || versionHistoryColl.value.size() == 0)
            return;

        // With two replicas found, theVec gets three entries: the source at index 0 and the
        // replicas at 1 and 2 in collection order, giving three grid rows.
        theVec = new Vector();

        ReplicatedSession source = new ReplicatedSession(this.version, this.theRestoreData);

        theVec.add(source);

        for (int i = 0; i < versionHistoryColl.value.size(); i++) {
            ASDB_LWSession sess = (ASDB_LWSession) (versionHistoryColl.value.elementAt(i));
            ReplicatedSession desti = new ReplicatedSession(this.version, sess, this.theRestoreData);
            theVec.add(desti);
        }

        this.display(theVec, theVec.size());

        this.theGrid.selectRow(row, true);
        this.theGrid.setFocus(row, 1);

        MlResources res = new MlResources();
        res.add("scrollRow", row);
        this.theGrid.setValues(res);
        this.theGrid.validate();
        this.theRestoreData.theRestorePanel.displayStatus();

    }

    public void actionPerformed(ActionEvent e) {
        if (getButtonNo(e) == 1) { //OK, user select one replicated session to restore

            int row = this.theGrid.getSelectedRow();
            // Reads back the ReplicatedSession that display stored as the selected row's user
            // object.
            ReplicatedSession theSession =
                (ReplicatedSession) this.theGrid.getRowValue(1, row, "rowUserObject");

            BrowserDBDetailObject bObject =
                (BrowserDBDetailObject) this.theRestoreData.theClipboard.elementAt(0);

            // Finds the first entry in the parent's list with the same tape ID, sequence number,
            // tape name and session number. That entry becomes the parent's selected record and
            // its row is selected in the parent grid. With no match the parent's selection is left
            // unchanged.
            int vecSize = this.theParent.theVec.size();
            for (int i = 0; i < vecSize; i++) {
                ASDB_LWVersionHistory lVersion =
                    (ASDB_LWVersionHistory) this.theParent.theVec.elementAt(i);

                if (lVersion._tapeID.intValue() == theSession._tapeID.intValue()
                        && lVersion._seqNo.intValue() == theSession._seqNo.intValue()
                        && lVersion._tapeName.equals(theSession._tapeName)
                        && lVersion._sessNo.intValue() == theSession._sessNo.intValue()) {
                    // The matched entry must be an ASDB_LWVersionHistoryNT for this cast to
                    // succeed.
                    this.theParent.theSelectedRecord =
                        (ASDB_LWVersionHistoryNT) lVersion;

                    this.theParent.theGrid.selectRow(i, true);

                    break;
                }

            }

            this.theRestoreData.theSourceViewPanel.theSourceFileSystemPanel.selectRow();

            // Both dialogs are hidden before the parent's action runs.
            this.setVisible(false);

            //set the parent frame invisible
            this.theParent.setVisible(false);

            // Passes an event with command "1", the number this dialog uses for OK, to the
            // parent's actionPerformed, after the parent's selected record has been set.
            this.theParent.actionPerformed(
                    new ActionEvent(
                            this,
                            0,
                            String.valueOf(
                                    1)));

            this.theRestoreData.theTopFrame.requestFocus();
            // OK disposes the dialog, while Cancel below only hides it, so after Cancel it can be
            // shown again.
            dispose();

        } else if (getButtonNo(e) == 2) { //Cancel

            setVisible(false);
            this.theRestoreData.theTopFrame.requestFocus();

        } else if (getButtonNo(e) == 3) {
            //show help info
            if (this.theRestoreData.theHelpDir != null)
                this.theRestoreData.theHelpDir.showDocument(getClass().getName(), "0");

        }
    }

    /**
     * Showing first resizes the dialog to its preferred size. Hiding also re-enables the top
     * frame; any exception there is swallowed, such as a NullPointerException once destroy has
     * cleared theRestoreData.
     */
    public final void setVisible(boolean b) {
        if (b) {
            setSize(this.getPreferredSize());
        } else {
            try {
                this.theRestoreData.theTopFrame.setEnabled(true);
            } catch (Exception e) {
            }
        }
        super.setVisible(b);
    }


    /**
     * Drops the data reference, the grid and its listeners, then runs the superclass cleanup and
     * disposes the window.
     */
    public void destroy() {

        Debug.out(1073741824,
                getClass().getName() + " destory(): Called");


        this.theRestoreData = null;

        if (this.theGrid != null) {
            this.theGrid.removeAllMlGridListeners();
            this.theGrid = null;
        }

        this.res = null;
        this.removeAll();
        super.destroy();
        this.dispose();

    }


}

/*
 * Shows a dialog that loads media from a changer slot into a device, or unloads it, for one slot
 * group at a time. The constructor passes four button labels to the base dialog. init then finds
 * the changer behind the selected row of the physical or logical view, builds the group and device
 * choices, fills the slot grid through addSlots and preselects a row. Grid rows, slotList entries
 * and selection flags share one index, so each grid rebuild, at start and in itemStateChanged,
 * rebuilds all three together. SelectionGrid toggles those flags and sets the buttons, and
 * actionPerformed sends the first flagged slot to loadUnloadMedia.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridPos;
import fennelix.mct.MlResources;

public class DlgLoadUnload extends DlgNButton implements MouseListener, ItemListener {
    /**
     * The owning panel, cast to DmPanel wherever the view mode, the empty-slot setting or the
     * report view is read, and passed as the key to every view server lookup.
     */
    Object context;

    /**
     * One Slot per grid row that shows media, in increasing slot number, so grid row i is element
     * i here.
     */
    Vector slotList;

    /**
     * Changer behind the row selected in the view when the dialog opened; when null, addSlots is
     * skipped and no groups or slots are listed.
     */
    Changer changer;

    /**
     * Per-row flags parallel to slotList; actionPerformed acts on the lowest flagged row. Stays
     * null until a group fill in addSlots runs to its end.
     */
    boolean[] selection;

    /**
     * Row hit by the previous mouse press, or -1, so mousePressed can tell when the same row is
     * pressed again.
     */
    int lastSelectedRow = -1;

    /**
     * Count of base-dialog buttons, matching the four labels from buildButtonLabels.
     */
    static public int NBUTTON = 4;

    MlGrid grid;

    Choice groupChoice;

    /**
     * Copy of the changer's groups in the same order as the groupChoice items, so a choice index
     * maps straight to a group.
     */
    Vector groupList;

    /**
     * Media returned by the view server for the current group's slot range; entries may be null
     * and are skipped.
     */
    Media[] mlist;

    Choice devChoices;

    /**
     * Every device the query returns for the changer; only those in the selected group reach
     * devList.
     */
    Object[] devArray;

    /**
     * Devices of the selected group in the same order as the devChoices items, so a choice index
     * maps straight to a Device.
     */
    Vector devList;

    /**
     * Holder for devChoices, so the choice can be replaced when the group changes without touching
     * the grid bag layout of p.
     */
    Panel devChoicePanel;

    /**
     * Panel with the group and device rows; revalidated after the device choice is replaced.
     */
    Panel p;

    Frame parentFrame;

    /**
     * Set when the changer has a single group and that group is busy, in which case addSlots
     * leaves the grid empty.
     */
    boolean oneGroupBusy = false;

    /**
     * The labels come from a static method because they must exist before the super call; init
     * then does all layout and data loading.
     */
    public DlgLoadUnload(Object context, Frame parent, String title, boolean modal) {
        super(context, parent, title, modal, NBUTTON, buildButtonLabels());
        init(context);

        parentFrame = parent;
    }

    /**
     * Returns four labels in button order Load, Unload, Cancel, Help, with Load and Help padded by
     * one space on each side.
     */
    static public String[] buildButtonLabels() {
        String[] name = new String[4];
        name[0] = " " + TopFrame.stringManager.getString("Load") + " ";
        name[1] = TopFrame.stringManager.getString("Unload");
        name[2] = TopFrame.stringManager.getString("Cancel");
        name[3] = " " + TopFrame.stringManager.getString("Help") + " ";

        return name;
    }

    /**
     * Builds the form and grid, loads the selected group's slots and devices, and chooses the
     * starting row from what is selected in the view.
     */
    public void init(Object context) {
        this.context = context;
        // The changer comes from whichever view is active, using that view's own selected row.
        if (((DmPanel) context).isPhysicalView()) {
            changer = DmPhysicalView.server(context).getMediaChanger(
                    DmPhysicalView.server(context).getSelectedRow());
        } else {
            changer = DmLogicalView.server(context).getMediaChanger(
                    DmLogicalView.server(context).getSelectedRow());
        }

        slotList = new Vector();

        // temp holds the label and choice grid p on its west side, so the form keeps its preferred
        // width across the top of the dialog.
        Panel temp = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(5, 2, 2, 2);
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;

        // add group name and device
        temp.setLayout(new BorderLayout());
        p = new Panel();
        p.setLayout(gbl);
        gbc.gridwidth = 1;
        Label l1 = new Label(TopFrame.stringManager.getString("Group_Name"));
        gbl.setConstraints(l1, gbc);
        p.add(l1);
        groupChoice = new Choice();
        // REMAINDER ends the grid bag row, so the choice sits to the right of its label and the
        // next label starts a new row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(groupChoice, gbc);
        p.add(groupChoice);
        groupChoice.addItemListener(this);

        // Only the first row gets the larger top inset of 5.
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridwidth = 1;
        Label l2 = new Label(TopFrame.stringManager.getString("Device")
                + TopFrame.stringManager.getString("msgColonOnly"));
        gbl.setConstraints(l2, gbc);
        p.add(l2);
        devChoicePanel = new Panel();
        devChoicePanel.setLayout(new BorderLayout());
        devChoices = new Choice();
        devChoicePanel.add("West", devChoices);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(devChoicePanel, gbc);
        p.add(devChoicePanel);

        temp.add("West", p);
        add("North", temp);

        MlResources gridres = new MlResources();
        grid = new MlGrid();
        // Layout stays frozen while the resources are applied and is unfrozen at the end, so the
        // grid lays out once with all settings.
        grid.setValue("layoutFrozen", true);
        gridres.add("cellAlignment", "ALIGNMENT_LEFT");
        gridres.add("headingRows", 1);
        // Seven columns: column 0 holds the selection image, and columns 1 to 6 take the six
        // fields that each setStrings call writes.
        gridres.add("columns", 7);
        gridres.add("simpleWidths", "20p 5c 30c 6c 13c 20c 9c");
        gridres.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
        gridres.add("allowColumnResize", true);
        gridres.add("simpleHeadings", TopFrame.stringManager.getString("msgsimpleHeadings"));
        grid.setValues(gridres);
        gridres.clear();
        gridres.add("cellDefaults", true);
        // Column 0 gets its own cell type for the image set by cellImageSelection; the next block
        // sets left alignment as the default for all cells.
        gridres.add("column", 0);
        gridres.add("cellType", 1);
        grid.setValues(gridres);
        gridres.clear();
        gridres.add("cellDefaults", true);
        gridres.add("cellAlignment", "ALIGNMENT_LEFT");
        grid.setValues(gridres);
        grid.setValue("layoutFrozen", false);

        // Without a changer the group choice stays empty, so getSelectedItem returns null and the
        // device loop below adds nothing.
        if (changer != null) {
            addSlots();
        }
        devList = new Vector();
        // Only devices whose group name equals the selected group are listed, each labelled
        // vendor, product and <adapter, SCSI ID, LUN>.
        devArray = DmPhysicalView.server(context).dmPhysicalQuery.getDeviceList(changer);
        if (devArray != null) {
            for (int i = 0; i < devArray.length; i++) {
                Device device = (Device) devArray[i];
                String grp;
                if ((grp = groupChoice.getSelectedItem()) != null
                        && grp.equals(CheyUtil.toDefaultEnc(device.lw.groupName_))) {
                    devList.addElement(device);
                    devChoices.addItem(CheyUtil.toDefaultEnc(device.vendorID) + " "
                            + CheyUtil.toDefaultEnc(device.productID) + " <"
                            + device.lw.adapterNo_ + ", " + device.lw.scsiID_ + ", "
                            + device.lw.lun_ + ">");
                }
            }
        }

        // The placeholder item keeps the choice from being empty; actionPerformed compares against
        // this same text to refuse a load.
        if (devChoices.getItemCount() == 0) {
            devChoices.addItem(TopFrame.stringManager.getString("No_Device_Available"));
            devChoices.setEnabled(false);
        }

        add("Center", grid);

        // Tab order runs through the buttons, then the group choice, the device choice and the
        // grid.
        addButtonTabSeq();
        addTabSeq(groupChoice);
        addTabSeq(devChoices);
        addTabSeq(grid);

        grid.addMouseListener(this);
        grid.addMlGridListener(new SelectionGrid());
        // Packing first lets getPreferredSize add its extra 40 pixels to the packed height.
        pack();
        setSize(getPreferredSize());

        // The object selected in the view decides which row starts selected.
        Object object;
        if (((DmPanel) context).isPhysicalView()) {
            object = DmPhysicalView.server(context).get();
        } else {
            object = DmLogicalView.server(context).get();
        }

        // Select the row of the current selection and scroll to it.
        if (object instanceof Media) {
            // For a selected Media, the row whose slot number equals the media's slot is selected
            // and scrolled into view, and init returns at the first match.
            for (int i = 0; i < slotList.size(); i++) {
                if (((Media) object).slot == ((Slot) slotList.elementAt(i)).slotNo()) {
                    // a "fool's" select to make sure precisely the one I
                    // want is selected.
                    grid.selectRow(i, false);
                    grid.deselectRow(i, false);
                    grid.selectRow(i, true);
                    MlResources mlres = new MlResources();
                    mlres.add("scrollRow", i);
                    grid.setValues(mlres);
                    grid.validate();
                    return;
                }
            }
        }
        // For a selected changer the slot number comes from the report view; if that lookup
        // throws, slot stays -1.
        if (object instanceof Changer) {
            int slot = -1;
            try {
                slot = ((DmPanel) context).deviceViewPanel.pnlPhysicalView.pnlSummaryDetail.pnlReportView
                        .getSelectedSlotNo();
            } catch (Exception ex) {
                // no slot selected in the report view
            }

            for (int i = 0; i < slotList.size(); i++) {
                if (slot == ((Slot) slotList.elementAt(i)).slotNo()) {
                    // a "fool's" select to make sure precisely the one I
                    // want is selected.
                    grid.selectRow(i, false);
                    grid.deselectRow(i, false);
                    grid.selectRow(i, true);
                    // Recording the row here makes the first press on it in mousePressed count as
                    // a repeat press.
                    lastSelectedRow = i;
                    MlResources mlres = new MlResources();
                    mlres.add("scrollRow", i);
                    grid.setValues(mlres);
                    grid.validate();
                    return;
                }
            }
        }

        // When nothing matched, any row the grid selected by itself is cleared, so the dialog
        // opens with no row chosen.
        int selectedRow = grid.getSelectedRow();
        if (selectedRow != -1) {
            grid.deselectRow(selectedRow, false);
        }

    }

    /**
     * Fixes the width at 540 pixels and adds 40 to the height of the laid-out content; init
     * applies it with setSize after pack.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(540, d.height + 40);
    }

    /**
     * Sets the column-0 image of a row from column 2, which holds the media name written by
     * setStrings. Names equal to the empty, dismounted, cleaning-tape or empty-cleaning status
     * constants always get one fixed image, whatever select is; other rows get the selected or
     * unselected image.
     */
    public void cellImageSelection(int row, boolean select) {
        MlResources mlres1 = new MlResources();
        int column = 0;
        mlres1.add("column", column);
        mlres1.add("row", row);
        String mediaStatus = (String) grid.getCellValue(row, 2, "cellString");

        Image image = null;
        if (mediaStatus != null
                && (mediaStatus.equals(ASMSConst.SC_EMPTY_SLOT)
                        || mediaStatus.equals(ASMSConst.SC_DISMOUNTED_SLOT)
                        || mediaStatus.equals(ASMSConst.SC_CLEANING_TAPE)
                        || mediaStatus.equals(ASMSConst.SC_EMPTY_CLEANING_SLOT))) {
            image = MediaServer.server.quickImage("gx3dctrl.gif|14*2|13|13|13");

        } else {
            if (select) {
                image = MediaServer.server.quickImage("gx3dctrl.gif|14|13|13|13");
            } else {
                image = MediaServer.server.quickImage("gx3dctrl.gif|0|13|13|13");
            }
        }

        mlres1.add("cellImage", image);
        grid.setValues(mlres1);
    }

    /**
     * Fills the group choice from the changer's groups, then fills the grid and slotList for the
     * selected group. Returns early with selection still null when the only group is busy, or when
     * the view returns no media for the range.
     */
    private void addSlots() {

        groupList = (changer.groupList != null) ? new Vector(changer.groupList) : null;
        Debug.out(2097152, "group List:====> " + groupList);
        if ((groupList != null) && (groupList.size() > 0)) {
            for (int i = 0; i < groupList.size(); i++) {
                groupChoice.addItem(CheyUtil.toDefaultEnc(((ASMS_Config_Group) groupList.elementAt(i)).name));
            }

            // set default group choice
            if (!((DmPanel) context).isPhysicalView())
                groupChoice.select(DmLogicalView.server(context).getSelectedGroup());

            //	check if selected group is busy
            try {
                // A busy group shows a message; with more than one group, loading still goes on
                // for the selected group. Any exception from the busy check is caught and the
                // group is treated as not busy.
                if (DmPhysicalView.server(context).dmPhysicalQuery.isChangerGroupBusy(changer.lw
                        .get_ASMS_SCSI_Changer(changer.lw._localJob), groupChoice.getSelectedItem())) {
                    UniqueMsgBox msgBox = new UniqueMsgBox(parentFrame, TopFrame.stringManager
                            .getString("Device_Manager"), 2, new String(groupChoice
                            .getSelectedItem() + TopFrame.stringManager.getString("msgDeviceGroupBusy")));
                    registerDialog(msgBox);
                    msgBox.setModal(true);
                    msgBox.display();

                    if (groupList.size() == 1) {
                        oneGroupBusy = true;
                        return;
                    }

                }
            } catch (Exception asmse) {
            }

            oneGroupBusy = false;

            // The selected index maps into groupList because the choice items were added in
            // groupList order.
            ASMS_Config_Group g = (ASMS_Config_Group) groupList.elementAt(groupChoice
                    .getSelectedIndex());
            int start = g.startSlot.intValue();
            int end = g.endSlot.intValue();

            if (((DmPanel) context).isPhysicalView()) {
                mlist = DmPhysicalView.server(context).getSlotList(start, end);
            } else {
                mlist = DmLogicalView.server(context).getSlotList(start, end);
            }
            if (mlist == null || mlist.length == 0) {
                return;
            }

            // Rows are reserved up front: one per slot in the range when empty slots are shown,
            // otherwise one per non-null media entry. Example: range 1 to 10 holding 4 media gives
            // 10 rows or 4 rows. Rows past the last one written stay blank and have no Slot.
            if (start <= end && ((DmPanel) context).showEmptySlots) {
                grid.addRows(1, 0, end - start + 1);
            } else if (!((DmPanel) context).showEmptySlots) {
                int count = 0;
                for (int i = 0; i < mlist.length; i++) {
                    if (mlist[i] != null)
                        count++;
                }
                grid.addRows(1, 0, count);
            }

            int mediaDrawn = 0;

            // Each slot number in the range is checked against every media entry, and the last
            // matching entry wins. Only slots with media get a row and a Slot, so rows are packed
            // from 0 and mediaDrawn always equals slotList.size().
            for (int i = start; i <= end; i++) {
                Slot slot = new Slot(i);
                slot.group = g.name;

                Media temp = null;
                for (int j = 0; j < (mlist.length); j++) {
                    if (mlist[j] != null && mlist[j].slot == i) {
                        temp = mlist[j];
                    }
                }
                slot.media = temp; // temp might be null

                if (temp != null) {
                    slot.mediaName = temp.name;

                    // The leading separator leaves column 0 blank for the image, followed by slot
                    // number, media name, sequence number, id, serial number and a loaded Yes or
                    // No.
                    grid.setStrings(
                            mediaDrawn,
                            "|"
                                    + i
                                    + "|"
                                    + CheyUtil.toDefaultEnc(temp.name)
                                    + "|"
                                    + temp.seqNo
                                    + "|"
                                    + temp.id
                                    + "|"
                                    + CheyUtil.toDefaultEnc(temp.serialNo)
                                    + "|"
                                    + (temp.isLoaded() ? TopFrame.stringManager.getString("Yes")
                                            : TopFrame.stringManager.getString("No")));
                    cellImageSelection(mediaDrawn, false);

                    slotList.addElement(slot);
                    mediaDrawn++;
                }

            }

            // One flag per listed slot, all cleared, so no slot counts as chosen until the grid
            // reports a selection.
            selection = new boolean[slotList.size()];
            for (int i = 0; i < selection.length; i++) {
                selection[i] = false;
            }

        }

    }

    /**
     * Only mousePressed does any work; the other MouseListener methods are empty.
     */
    public void mouseClicked(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }

    /**
     * Pressing the row hit by the previous press deselects and reselects it, so the grid reports a
     * new selection and rowSelected toggles that slot's flag again. rowType 1 limits this to
     * content rows, and row -1 means no row was hit. The local p hides the panel field of the same
     * name.
     */
    public void mousePressed(MouseEvent event) {

        int x = event.getX();
        int y = event.getY();

        if (event.getSource() == grid) {
            MlGridPos p = grid.XYToRowColumn(x, y);

            if (p != null && p.row != -1)
                if (p.rowType == 1) {
                    if (p.row == lastSelectedRow) {
                        grid.deselectRow(p.row, false);
                        grid.selectRow(p.row, true);
                    }

                }
            // Updated after every press on the grid, even one that hits no row.
            lastSelectedRow = grid.getSelectedRow();

        }

    }

    /**
     * When a different group is picked, rebuilds the grid, slotList, selection and the device
     * choice with the same steps as addSlots and init, but without the busy-group check.
     */
    public void itemStateChanged(ItemEvent event) {

        int lowestSelection = -1;

        int highestSelection = -1;

        if (event.getSource() == groupChoice) {
            int index = groupChoice.getSelectedIndex(); // group selection
            if (index != -1) {

                // previously selected slots
                if (selection != null && selection.length != 0) {
                    for (int i = 0; i < selection.length; i++) {
                        if (selection[i]) {
                            int slotId = ((Slot) slotList.elementAt(i)).slotNo();
                            break;
                        }
                    }
                }
                // delete the grid
                grid.deleteAllRows();

                // The index maps into groupList because the choice items follow groupList order.
                ASMS_Config_Group group = (ASMS_Config_Group) groupList.elementAt(index);
                int start = group.startSlot.intValue();
                int end = group.endSlot.intValue();

                // now update the grid with new slots
                if (((DmPanel) context).isPhysicalView()) {
                    mlist = DmPhysicalView.server(context).getSlotList(start, end);
                } else {
                    mlist = DmLogicalView.server(context).getSlotList(start, end);
                }

                if (mlist == null || mlist.length == 0) {
                    slotList.setSize(0);
                    selection = new boolean[0];
                    return;
                }

                Debug.out(2097152, "Slot group name: " + group.name + " start:" + start
                        + " end:" + end);
                // An empty group returns above with the grid, slotList and selection already
                // emptied.
                slotList.setSize(0);

                // Same row reservation as in addSlots: one row per slot in the range, or one per
                // non-null media entry.
                if (start <= end && ((DmPanel) context).showEmptySlots) {
                    grid.addRows(1, 0, end - start + 1);
                } else if (!((DmPanel) context).showEmptySlots) {
                    int count = 0;
                    for (int i = 0; i < mlist.length; i++) {
                        if (mlist[i] != null)
                            count++;
                    }
                    grid.addRows(1, 0, count);
                }

                int mediaDrawn = 0;

                for (int i = start; i <= end; i++) {

                    Slot slot = new Slot(i);
                    slot.group = group.name;

                    Media temp = null;
                    for (int j = 0; j < (mlist.length); j++) {
                        if (mlist[j] != null && mlist[j].slot == i) {
                            temp = mlist[j];

                        }
                    }

                    // Only slots with media get a row and a Slot, so grid row, slotList index and
                    // selection index stay equal.
                    if (temp != null) {
                        slot.media = temp;
                        slot.mediaName = temp.name;

                        grid.setStrings(
                                mediaDrawn,
                                "|"
                                        + i
                                        + "|"
                                        + (temp != null ? CheyUtil.toDefaultEnc(temp.name)
                                                : TopFrame.stringManager
                                                        .getString("Unknown_Slot"))
                                        + "|"
                                        + (temp != null ? temp.seqNo : "")
                                        + "|"
                                        + (temp != null ? temp.id : "")
                                        + "|"
                                        + (temp != null ? CheyUtil.toDefaultEnc(temp.serialNo) : "")
                                        + "|"
                                        + (temp.isLoaded() ? TopFrame.stringManager.getString("Yes")
                                                : TopFrame.stringManager.getString("No")));
                        cellImageSelection(mediaDrawn, false);
                        slotList.addElement(slot);

                        mediaDrawn++;

                    }

                }

                // New flags for the new group, all cleared, so no earlier choice carries over.
                selection = new boolean[slotList.size()];
                for (int i = 0; i < selection.length; i++) {
                    selection[i] = false;
                }

                // reset devices
                devChoicePanel.removeAll();

                devChoices = new Choice();
                devList = new Vector();
                devArray = DmPhysicalView.server(context).dmPhysicalQuery.getDeviceList(changer);
                if (devArray != null) {
                    for (int i = 0; i < devArray.length; i++) {
                        Device device = (Device) devArray[i];
                        String grp;
                        if ((grp = groupChoice.getSelectedItem()) != null
                                && grp.equals(CheyUtil.toDefaultEnc(device.lw.groupName_))) {
                            devList.addElement(device);
                            devChoices.addItem(CheyUtil.toDefaultEnc(device.vendorID) + " "
                                    + CheyUtil.toDefaultEnc(device.productID) + " <"
                                    + device.lw.adapterNo_ + ", " + device.lw.scsiID_ + ", "
                                    + device.lw.lun_ + ">");
                        }
                    }
                }

                if (devChoices.getItemCount() == 0) {
                    devChoices.addItem(TopFrame.stringManager
                            .getString("No_Device_Available"));
                    devChoices.setEnabled(false);
                }

                devChoicePanel.add("West", devChoices);

                // p is revalidated so the replaced choice is laid out again.
                p.invalidate();
                p.validate();

            }
        }

    }

    /**
     * Commands "1" and "2" from a Button start a load ("1") or an unload ("2"). Every event, these
     * included, is then passed to the base dialog unless a message box returns first.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof Button
                && (event.getActionCommand().equals("1") || event.getActionCommand().equals("2"))) {
            Device device = null;
            int selectedDevice = devChoices.getSelectedIndex();
            // A load needs a real device, so no selection or the placeholder item shows a message
            // and returns before the base handler runs. An unload goes on with device null when no
            // real device is picked.
            if (event.getActionCommand().equals("1")
                    && (selectedDevice == -1 || devChoices.getSelectedItem().equals(
                            TopFrame.stringManager.getString("No_Device_Available")))) {
                // messagebox notifying that no device is selected and therefore
                // cannot load
                UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager
                        .getString("Device_Manager")
                        + TopFrame.stringManager.getString("msgOpenParen")
                        + DmPhysicalView.server(context).dmPhysicalQuery.hostname
                        + TopFrame.stringManager.getString("msgCloseParen"),
                        2, TopFrame.stringManager
                                .getString("No_Device_Selected"));
                registerDialog(msgBox);
                msgBox.display();
                return;
            } else if (selectedDevice < devList.size()) {
                device = (Device) devList.elementAt(selectedDevice);
            }
            int indexMed = -1;

            ASMS_IE_Media_List meList = new ASMS_IE_Media_List();
            // Only the lowest flagged row is used. If selection is null or empty, nothing is sent
            // and the event goes straight to the base handler.
            if (selection != null && selection.length != 0) {
                for (int i = 0; i < selection.length; i++) {
                    if (selection[i]) {

                        indexMed = ((Slot) slotList.elementAt(i)).slotNo();
                        break;
                    }
                }
                if (indexMed == -1) { //no slot was selected
                    UniqueMsgBox msgBox = new UniqueMsgBox(TopFrame.stringManager
                            .getString("Device_Manager")
                            + TopFrame.stringManager.getString("msgOpenParen")
                            + DmPhysicalView.server(context).dmPhysicalQuery.hostname
                            + TopFrame.stringManager.getString("msgCloseParen"),
                            0, TopFrame.stringManager
                                    .getString("No_Slot_Selected"));
                    registerDialog(msgBox);

                    msgBox.display();
                    return;
                }
                // performs with loadUnloadMedia function when an object was
                // identified
                if (((DmPanel) context).isPhysicalView()) {
                    // The third argument is true only for a load; the selected group name is
                    // passed along with the slot number.
                    DmPhysicalView.server(context).loadUnloadMedia(changer, indexMed,
                            event.getActionCommand().equals("1"), device,
                            groupChoice.getSelectedItem());
                } else {
                    DmLogicalView.server(context).loadUnloadMedia(changer, indexMed,
                            event.getActionCommand().equals("1"), device,
                            groupChoice.getSelectedItem());
                }
            }
        }
        super.actionPerformed(event);
    }

    // ----------------------------------------------------------------------
    // release the references held by the dialog
    // ----------------------------------------------------------------------
    public void destroy() {

        // After this call the dialog's fields are null and it cannot be used again; listeners are
        // removed before their owners are released, and dispose runs last.
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        context = null;

        if (slotList != null) {
            slotList.clear();
            slotList = null;
        }

        changer = null;
        selection = null;

        // Removing this dialog and the SelectionGrid listener from the grid drops the grid's
        // references back to the dialog.
        if (grid != null) {
            grid.removeMouseListener(this);
            grid.removeAllMlGridListeners();
            grid = null;
        }

        if (groupChoice != null) {
            groupChoice.removeItemListener(this);
        }

        if (groupList != null) {
            groupList.clear();
            groupList = null;
        }

        mlist = null;

        if (devChoices != null) {
            devChoices = null;
        }

        devArray = null;

        if (devList != null) {
            devList.clear();
            devList = null;
        }

        if (devChoicePanel != null) {
            devChoicePanel.removeAll();
            devChoicePanel = null;
        }

        if (p != null) {
            p.removeAll();
            p = null;
        }

        parentFrame = null;

        // Child components are removed before the base destroy and dispose run.
        this.removeAll();

        super.destroy();

        this.dispose();
    }

    // ----------------------------------------------------------------------
    // SelectionGrid class
    // --
    public class SelectionGrid extends MlGridAdapter {

        /**
         * Clears the flag and image of the deselected row; rows outside selection, such as blank
         * reserved rows, are ignored.
         */
        public void rowDeselected(MlGridEvent event) {

            MlGridEvent ev = event;

            if (ev.row >= 0 && ev.row < selection.length) {
                selection[ev.row] = false;
                cellImageSelection(ev.row, false);
            }
        }

        /**
         * Uses the grid's current selected row rather than the event row, and returns for rows
         * with no Slot behind them.
         */
        public void rowSelected(MlGridEvent event) {
            int row = grid.getSelectedRow();
            if (row < 0 || row >= slotList.size()) {
                return;
            }
            String slotContext = ((Slot) slotList.elementAt(row)).mediaName;

            // The != tests compare references, so only a mediaName that is the very Media constant
            // object counts as a status slot, and such slots are never flagged. For any other row
            // each call flips the flag, so a second report for the same row clears it.
            if ((row != -1)
                    && (slotContext != Media.SC_EMPTY_SLOT)
                    && (slotContext != Media.SC_DISMOUNTED_SLOT)
                    && (slotContext != Media.SC_UNKNOWN_SLOT)
                    && (slotContext != Media.SC_CLEANING_TAPE)) {
                selection[row] = !selection[row];
            }

            Media temp = ((Slot) slotList.elementAt(row)).media;

            // Status slots disable both button 1 and button 2; otherwise button 1 is enabled only
            // for media that is not loaded, and button 2 only for loaded media.
            if (slotContext == Media.SC_EMPTY_SLOT
                    || slotContext == Media.SC_DISMOUNTED_SLOT
                    || slotContext == Media.SC_UNKNOWN_SLOT
                    || slotContext == Media.SC_CLEANING_TAPE) {
                getButton(1).setEnabled(false);
                getButton(2).setEnabled(false);
            } else {

                if (temp.isLoaded()) {
                    getButton(1).setEnabled(false);
                    getButton(2).setEnabled(true);
                } else {
                    getButton(1).setEnabled(true);
                    getButton(2).setEnabled(false);
                }

            }
            grid.setFocus(row, 0);

            // The image follows the flag after the toggle, not the grid's highlight, so a
            // highlighted row can be drawn unselected.
            if (selection[row]) {
                cellImageSelection(row, true);
            } else {
                cellImageSelection(row, false);
            }
        }
    }

}

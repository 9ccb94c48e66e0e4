/*
 * Shows a dialog listing the media-bearing slots of one group of the current changer, where the
 * user marks slots and sends an import or export request for them. init picks the changer from the
 * physical or logical view, builds the controls and grid, fills rows through addSlots, and
 * preselects the row of the media or slot chosen in the view. Grid clicks, shift-clicks and the
 * Select All checkbox flip entries of selection, which stays index-aligned with slotList and the
 * grid rows. Changing the group rebuilds both after a confirmation. Pressing Import or Export
 * turns the marked slots, or a spinner count of entries in Import Any mode, into an
 * ASMS_IE_Media_List passed to the view server's importExportMedia.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_IE_Media;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.NumSpinner;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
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

/**
 * Listens to its own grid for mouse presses and to the group choice and both checkboxes for item
 * changes; button clicks arrive through actionPerformed.
 */
public class DlgImportExport extends DlgNButton implements MouseListener, ItemListener{
        /**
         * Each use casts it to DmPanel to read the view mode, showEmptySlots or the view servers,
         * so it must be one.
         */
        Object context;
        Frame parentFrame;
        /**
         * Slot objects for the shown group, one per slot holding media, in ascending slot order;
         * index i is grid row i.
         */
        Vector slotList;
        Changer changer;
        /**
         * Marked flag per slotList entry, same length. It stays null when the changer is null, has
         * no groups, or its only group is busy, because addSlots returns before allocating it.
         */
        boolean[] selection;
        /**
         * Row last reported as selected by the grid. multiSelect uses it as the anchor of a
         * shift-click range, and mousePressed uses it to spot a repeat click; -1 means none.
         */
        int lastSelectedRow = -1;
        Choice groupChoice;
        Checkbox selectAllCB, importAnyCB;
        NumSpinner importNumSP;
        Vector groupList;
        /**
         * Media list last fetched for the shown group; it may hold null entries, which every scan
         * skips.
         */
        Media[] mlist;
        /**
         * Set when the changer has exactly one group and the busy check reports it busy, in which
         * case addSlots loads no rows.
         */
        boolean oneGroupBusy = false;

        /**
         * Matches the four labels built by buildButtonLabels.
         */
        public static int NBUTTON = 4;
        MlGrid grid;

        /**
         * The base class gets the button count and labels; all dialog content is built in init
         * after it returns.
         */
        public DlgImportExport(Object context, Frame frame, String title,
        boolean modal){
          super(context, frame, title, modal, NBUTTON, buildButtonLabels());

          init(context, frame);
        }

        /**
         * Static so the constructor can pass it to super before any instance state exists. The
         * array order fixes the buttons as Import, Export, Cancel, Help, and actionPerformed
         * treats button number 1 as Import and 2 as Export.
         */
        public static String[] buildButtonLabels(){
          String[] buttonLabels = new String[4];
          buttonLabels[0] = TopFrame.stringManager.getString("Import");
          buttonLabels[1] = TopFrame.stringManager.getString("Export");
          buttonLabels[2] = TopFrame.stringManager.getString("Cancel");
          buttonLabels[3] = TopFrame.stringManager.getString("Help");

          return buttonLabels;
        }

        /**
         * Resolves the changer, fills the grid, sets the spinner range from the loaded slots and
         * preselects a row; the status line starts at the zero-selected message.
         */
        public void init(Object context, Frame frame) {
          this.context = context;
          parentFrame = frame;

          enableStatus();
          setStatus(TopFrame.stringManager.getString("msgTotalSelectedMedia0"));

          // The changer comes from the view that owns the selected row. If it is null, no slots
          // are loaded and the grid stays empty.
          if( ((DmPanel)context).isPhysicalView() )
            changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
          else
            changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());

          slotList = new Vector();

          Panel pnlNorth = new Panel();
          GridBagLayout gbl = new GridBagLayout();
          GridBagConstraints gbc = new GridBagConstraints();
          gbc.anchor = GridBagConstraints.NORTHWEST;
          gbc.insets = new Insets(5, 2, 2, 2);
          gbc.weightx = 0;
          gbc.fill = GridBagConstraints.NONE;

          pnlNorth.setLayout(new BorderLayout());
          Panel pnlN = new Panel();
          pnlN.setLayout(gbl);
          gbc.gridwidth = 1;
          Label lbl = new Label(TopFrame.stringManager.getString("Group_Name"));
          gbl.setConstraints(lbl, gbc);
          pnlN.add(lbl);
          groupChoice = new Choice();
          groupChoice.addItemListener(this);
          gbc.gridwidth = GridBagConstraints.REMAINDER;
          gbl.setConstraints(groupChoice, gbc);
          pnlN.add(groupChoice);
          gbc.gridwidth = 1;
          importAnyCB = new
          Checkbox(new StringBuffer().append(TopFrame.stringManager.getString("Import.Any")).append(" ").toString());
          importAnyCB.addItemListener(this);
          gbl.setConstraints(importAnyCB, gbc);
          pnlN.add(importAnyCB);

          importNumSP = new NumSpinner(1,2);
          gbl.setConstraints(importNumSP, gbc);
          pnlN.add(importNumSP);

          gbc.gridwidth = GridBagConstraints.REMAINDER;

          Label de = new Label(TopFrame.stringManager.getString("Num.of.Slot"));

          gbl.setConstraints(de, gbc);
          pnlN.add(de);

          selectAllCB = new Checkbox(TopFrame.stringManager.getString("Select.All"));
          selectAllCB.addItemListener(this);
          gbl.setConstraints(selectAllCB, gbc);
          pnlN.add(selectAllCB);

          pnlNorth.add("West", pnlN);
          add("North", pnlNorth);

          MlResources resources = new MlResources();
          grid = new MlGrid();
          grid.addMlGridListener(new MlGridAdapter(){
            public void rowSelected(MlGridEvent e){
              mediaSlotSelected(e);
            }
          });
          grid.addMouseListener(this);

          // Layout stays frozen while the batch of resources is applied and is released
          // afterwards, before any rows are added.
          grid.setValue("layoutFrozen", true);
          resources.add("cellAlignment", "ALIGNMENT_LEFT");
          resources.add("headingRows", 1);
          resources.add("columns", 7);
          resources.add("simpleWidths", "20p 5c 30c 6c 13c 20c 9c");
          resources.add("vsbDisplayPolicy", "DISPLAY_ALWAYS");
          resources.add("allowColumnResize", true);
          resources.add("simpleHeadings",  TopFrame.stringManager.getString("msgsimpleHeadings"));
          grid.setValues(resources);
          resources.clear();
          resources.add("cellDefaults", true);
          resources.add("column", 0);
          resources.add("cellType", 1);
          grid.setValues(resources);
          resources.clear();
          resources.add("cellDefaults", true);
          resources.add("cellAlignment", "ALIGNMENT_LEFT");
          grid.setValues(resources);

          grid.setValue("layoutFrozen", false);
          if( changer != null )
            addSlots();

          add("Center", grid);

          // The spinner's upper bound is the number of listed slots at open time, so 5
          // media-bearing slots give a range of 1 to 5. It starts disabled until Import Any is
          // checked.
          importNumSP.setMin(1);
          importNumSP.setMax(slotList.size());
          importNumSP.setEnabled(false);

          addButtonTabSeq();
          addTabSeq(groupChoice);
          addTabSeq(importAnyCB);
          addTabSeq(selectAllCB);
          addTabSeq(grid);
          setTabSeq();

          pack();
          setSize(getPreferredSize());
          setButtonFocus(1);

          // The preselection follows what is selected in the view. A Media selects the row holding
          // its slot, and a Changer selects the row of the slot chosen in the report view.
          Object object;
          if( ((DmPanel)context).isPhysicalView() )
            object = DmPhysicalView.server(context).get();
          else
            object = DmLogicalView.server(context).get();
          if( object instanceof Media ){
            for(int i = 0; i < slotList.size(); i++){
              if(((Media)object).slot == ((Slot)slotList.elementAt(i)).slotNo()){
                // The row is selected, deselected and selected again, only the last time with
                // true. lastSelectedRow is set so a later shift-click anchors here, and the scroll
                // resource brings the row into view; returning skips the deselect at the end.
                grid.selectRow(i, false);
                grid.deselectRow(i, false);
                grid.selectRow(i, true);
                lastSelectedRow = i;

                MlResources resources1 = new MlResources();
                resources1.add("scrollRow", i);
                grid.setValues(resources1);
                grid.validate();

                return;
              }
            }
          }
          else if(object instanceof Changer){
            int slotNo = -1;
            // Any failure reading the report view's slot leaves slotNo at -1, which matches no
            // row, so nothing is preselected.
            try{
              slotNo = ((DmPanel)context).deviceViewPanel.pnlPhysicalView.pnlSummaryDetail.pnlReportView.getSelectedSlotNo();
            }catch(Exception e){
            }
            for(int i = 0; i < slotList.size(); i++){
              if(slotNo == ((Slot)slotList.elementAt(i)).slotNo()){
                grid.selectRow(i, false);
                grid.deselectRow(i, false);
                grid.selectRow(i, true);
                lastSelectedRow = i;

                MlResources resources1 = new MlResources();
                resources1.add("scrollRow", i);
                grid.setValues(resources1);
                grid.validate();

                return;
              }
            }
          }

          // Reached when no row matched: whatever row the grid reports as selected is deselected
          // with false, leaving no preselection.
          int rowSelected = grid.getSelectedRow();
          if(rowSelected != -1)
            grid.deselectRow(rowSelected, false);
        }


    /**
     * Width is fixed at 540 whatever the content; only the height follows the layout, plus 40.
     */
    public Dimension getPreferredSize(){
      Dimension d = super.getPreferredSize();
      return new Dimension(540, d.height + 40 );
    }


  /**
   * Column 0 of each row holds a marker image: fillCell true shows the marked image, false the
   * unmarked one. Callers use it whenever a selection flag changes, so the picture and the flag
   * agree.
   */
  public void cellImageSelection(int row, boolean fillCell) {
    MlResources resource1 = new MlResources();

    resource1.add("column", 0);
    resource1.add("row", row);

    Image image = null;

    if(fillCell){
      image = MediaServer.server.quickImage("gx3dctrl.gif|14|0|13|13");
    }
    else{
      image = MediaServer.server.quickImage("gx3dctrl.gif|0|0|13|13");

    }

    resource1.add("cellImage", image);
    grid.setValues(resource1);
  }


  /**
   * Fills groupChoice, picks the group the view has selected, and loads one grid row and one Slot
   * per slot of that group holding media. It ends by allocating selection to match.
   */
  private void addSlots() {
    // Works on a copy of the changer's group list. An empty or missing list leaves the choice,
    // grid and slotList empty and selection null.
    groupList = (changer.groupList != null) ? new Vector(changer.groupList) : null;
    Debug.out(2097152, new StringBuffer().append("group List:====> ").append(groupList).toString());
    if(groupList == null || groupList.size() <= 0)
      return;
    for(int i = 0; i < groupList.size(); i++)
      groupChoice.addItem( CheyUtil.toDefaultEnc(((ASMS_Config_Group)groupList.elementAt(i)).name) );
    // The choice selection comes from the view; lastGroupIndex then records it so itemStateChanged
    // asks for confirmation only on a real change.
    if( ! ((DmPanel)context).isPhysicalView() )
      groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
    else
      groupChoice.select(DmPhysicalView.server(context).getSelectedGroup(groupList));
    lastGroupIndex = groupChoice.getSelectedIndex();

    // A busy group is reported with a modal message, but it is still loaded unless it is the only
    // group. An exception from the busy query is swallowed, and the group is loaded as if idle.
    try{
      if( DmPhysicalView.server(context).dmPhysicalQuery.isChangerGroupBusy(
                 changer.lw.get_ASMS_SCSI_Changer(changer.lw._localJob),
                 groupChoice.getSelectedItem() )){
        UniqueMsgBox dlg = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), 2, new String(groupChoice.getSelectedItem() + TopFrame.stringManager.getString("msgDeviceGroupBusy")));
        registerDialog(dlg);
        dlg.setModal(true);
        dlg.display();
        if( groupList.size() == 1 ){
          oneGroupBusy = true;
          return;
        }
      }
    }catch(Exception e){}
    oneGroupBusy = false;

    ASMS_Config_Group
          group = (ASMS_Config_Group)groupList.elementAt(groupChoice.getSelectedIndex());

    // The group covers slots startSlot to endSlot inclusive. Its media list comes from the
    // physical view's query even when the logical view is active.
    int start = group.startSlot;
    int end = group.endSlot;
    mlist = ((DmPanel)context).dmPhysicalView.dmPhysicalQuery.getMediaList(changer, start, end);

    // Rows are added before the fill loop. With showEmptySlots there is one per slot in the range,
    // and none when start exceeds end; otherwise there is one per non-null media entry.
    if(start <= end && ((DmPanel)context).showEmptySlots)
      grid.addRows(1, 0, end - start + 1);
    else if( ! ((DmPanel)context).showEmptySlots ){
      int counter = 0;
      for(int i = 0; i < mlist.length; i++){
        if(mlist[i] != null){
          counter++;
         }
      }
      grid.addRows(1, 0, counter);
    }

    // only slots holding media get a grid row
    for( int i = 0, row = 0; i < end - start + 1; i++, row++ ){
      // Slot numbers run from start to end, and row is decremented for a slot without media before
      // the loop increments it, so row only advances on filled slots. Example: start 10, end 13,
      // media in slots 10 and 12 give slot 10 at row 0 and slot 12 at row 1, matching slotList
      // indexes 0 and 1.
      Slot slot = new Slot(i + start);
      slot.group = group.name;

      Media media = null;
      // Scans the whole of mlist for each slot; if two entries claim the same slot, the later one
      // wins.
      for( int j = 0, slotNo = start + i; j < mlist.length; j++){
        if(mlist[j] != null){
          if(mlist[j].slot == slotNo)
            media = mlist[j];
        }
      }

      slot.media = media;
      if( media != null ){

        slot.mediaName = media.name;
        // Pipe-separated with an empty first field, which leaves column 0 to the marker image. The
        // slot number, converted name, sequence number, id and serial number follow.
        String row0 = "|" + (i + start) + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.name) : Media.SC_UNKNOWN_SLOT) + "|" +
                    (media != null ? media.seqNo : "") + "|" +
                    (media != null ? media.id  : "") + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.serialNo) : "") + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.name) : Media.SC_UNKNOWN_SLOT) + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.serialNo) : "");

        grid.setStrings(row, row0);
        cellImageSelection(row, false);
        slotList.addElement(slot);
      }
      else
        row--;
    }

    // Every listed slot starts unmarked.
    selection = new boolean[slotList.size()];
    for(int i = 0; i < selection.length; i++)
      selection[i] = false;
  }

  /**
   * Handles a grid row selection. A shift-click first marks the range from the anchor; then the
   * clicked row's flag is toggled unless it holds the unknown-slot marker, and the buttons and
   * status count are updated.
   */
  public void mediaSlotSelected(MlGridEvent mgEvent) {
    int row = grid.getSelectedRow();

    // Only a mouse event is tested for shift; other event types toggle just the one row.
    if(mgEvent.event instanceof MouseEvent &&
                   (((MouseEvent)(mgEvent.event)).getModifiers() & MouseEvent.SHIFT_MASK) != 0){
      multiSelect(row);
    }

    // The sentinel names are compared by reference, so mediaName must be the very constant object
    // from Media, not an equal string.
    String mediaName = ((Slot)slotList.elementAt(row)).mediaName;
    if(row != -1 && mediaName != Media.SC_UNKNOWN_SLOT)
      selection[row] = !selection[row];

    grid.setFocus(row, 0);
    // A marked empty-slot entry enables only Import (button 1), and any other marked entry only
    // Export (button 2). Unmarking re-enables both and clears the Select All checkbox.
    if(selection[row]){
      cellImageSelection(row, true);

      if( mediaName == Media.SC_EMPTY_SLOT ){
        getButton(1).setEnabled(true);
        getButton(2).setEnabled(false);
      }
      else{
        getButton(1).setEnabled(false);
        getButton(2).setEnabled(true);
      }
    }
    else{
      selectAllCB.setState(false);
      cellImageSelection(row, false);

      getButton(1).setEnabled(true);
      getButton(2).setEnabled(true);
    }

    // Counts marked flags across all rows, so rows marked by multiSelect are included.
    int counter = 0;
    for(int i = 0; i < selection.length; i++)
      if(selection[i]) counter++;
    setStatus(new StringBuffer().append(TopFrame.stringManager.getString("msgTotalSelectedMedia")).append(counter).toString());
  }

  public void mouseClicked(MouseEvent e) { }

  public void mouseEntered(MouseEvent e) { }

  public void mouseExited(MouseEvent e) { }

  public void mouseReleased(MouseEvent e) {
  }

  /**
   * A press on the same row as lastSelectedRow deselects it and reselects it with true, the same
   * sequence init uses for its preselected row.
   */
  public void mousePressed(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();

    if(e.getSource() == grid){
      MlGridPos mlGridPos = grid.XYToRowColumn(x, y);

      if(mlGridPos != null && mlGridPos.row != -1)
      if(mlGridPos.rowType == 1)
        if(mlGridPos.row == lastSelectedRow){
          grid.deselectRow(mlGridPos.row, false);
          grid.selectRow(mlGridPos.row, true);
        }

        // The nested ifs above have no braces, so this update runs on every press on the grid,
        // whichever row or area was hit.
        lastSelectedRow = grid.getSelectedRow();
    }

  }


  /**
   * Marks the rows between the anchor and the clicked row, leaving out the clicked row, which
   * mediaSlotSelected toggles afterwards. Rows without media, unknown slots and cleaning tapes are
   * skipped, and flags are only set, never cleared. Example: anchor 2 and click 5 mark 2, 3 and 4;
   * anchor 5 and click 2 mark 3, 4 and 5; an anchor of -1 or equal to the click marks nothing.
   */
  public void multiSelect(int row){
    if(lastSelectedRow != -1 && lastSelectedRow < row){
      for(int i = lastSelectedRow; i < row; i++){
        String mediaName = null;
        Media m1 = ((Slot)slotList.elementAt(i)).media;
        if(m1 != null)
          mediaName = ((Slot)slotList.elementAt(i)).media.name;
        if(mediaName == null || mediaName == Media.SC_UNKNOWN_SLOT
                             || mediaName == Media.SC_CLEANING_TAPE )
          continue;
        selection[i] = true;
        cellImageSelection(i, true);
      }
    }
    else if(lastSelectedRow > row)
    for(int i = row + 1; i <= lastSelectedRow; i++){
        String mediaName = null;
        Media m1 = ((Slot)slotList.elementAt(i)).media;
        if(m1 != null)
          mediaName = ((Slot)slotList.elementAt(i)).media.name;
        if(mediaName == null || mediaName == Media.SC_UNKNOWN_SLOT
                             || mediaName == Media.SC_CLEANING_TAPE )
          continue;
        selection[i] = true;
        cellImageSelection(i, true);
    }
  }


  /**
   * Marks every row except those without media, unknown slots and cleaning tapes. The status shows
   * slotList.size(), counted before those skips.
   */
  public void selectAll(){
    if(slotList != null)
      setStatus(new StringBuffer().append(TopFrame.stringManager.getString("msgTotalSelectedMedia")).append(slotList.size()).toString());
    for(int i = 0; i < slotList.size(); i++){
      String mediaName = null;
      if( ((Slot)slotList.elementAt(i)).media != null )
        mediaName = ((Slot)slotList.elementAt(i)).media.name;
      if(mediaName == null || mediaName == Media.SC_UNKNOWN_SLOT
                           || mediaName == Media.SC_CLEANING_TAPE )
        continue;

      selection[i] = true;
      cellImageSelection(i, true);
    }
  }

  /**
   * Clears every flag and marker and resets the status count to 0. Unlike mediaSlotSelected, it
   * leaves the Import and Export buttons as they are.
   */
  public void deSelectAll(){
    setStatus(new StringBuffer().append(TopFrame.stringManager.getString("msgTotalSelectedMedia")).append("0").toString());
    for(int i = 0; i < slotList.size(); i++){
      if(selection[i]){
        selection[i] = false;
        cellImageSelection(i, false);
      }
    }
  }

  /**
   * Index of the group the grid currently shows. itemStateChanged compares the choice against it,
   * and the confirm dialog's no branch restores it.
   */
  private int lastGroupIndex = 0;
  public void itemStateChanged(ItemEvent e){
    Object o = e.getSource();
    if(o == groupChoice){

      // The yes branch rebuilds slotList, selection and the grid for the newly chosen group, with
      // the same row mapping as addSlots, but fetches media through the active view's getSlotList.
      YesNoAction yesNoAction = new YesNoAction(){
        public void no(){
            groupChoice.select(lastGroupIndex);
        }

        public void yes(){
          // lastGroupIndex is updated before the -1 check, so once the user confirms it always
          // holds the choice's index.
          int index = groupChoice.getSelectedIndex();
          lastGroupIndex = index;
          if(index == -1)
            return;
          grid.deleteAllRows();
          ASMS_Config_Group group = (ASMS_Config_Group)groupList.elementAt(index);
          int start = group.startSlot;
          int end = group.endSlot;

          if( ((DmPanel)context).isPhysicalView() )
            mlist = DmPhysicalView.server(context).getSlotList(start, end);
          else
            mlist = DmLogicalView.server(context).getSlotList(start, end);
          // With no media returned, the grid stays empty and slotList and selection are emptied,
          // keeping all three aligned at zero rows.
          if(mlist == null || mlist.length == 0){
            slotList.setSize(0);
            selection = new boolean[0];
            return;
          }
          slotList.setSize(0);
          if(start <= end && ((DmPanel)context).showEmptySlots)
            grid.addRows(1, 0, end - start + 1);
          else if( ! ((DmPanel)context).showEmptySlots ){
            int counter = 0;
            for(int i = 0; i < mlist.length; i++){
              if( mlist[i] != null){
                counter++;
              }
            }
            grid.addRows(1, 0, counter);
          }
          for( int i = 0, row = 0; i < end - start + 1; i++, row++ ){
            Slot slot = new Slot(i + start);
            slot.group = group.name;

            Media media = null;
            for( int j = 0, slotNo = start + i; j < mlist.length; j++){
              if( mlist[j] != null ){
                if(mlist[j].slot == slotNo)
                  media = mlist[j];
              }
            }
            if(media != null){
              slot.media = media;
              slot.mediaName = media.name;
              String row0 = "|" + (i + start) + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(slot.media.name) : TopFrame.stringManager.getString("Unknown_Slot")) + "|" +
                    (media != null ? media.seqNo : "") + "|" +
                    (media != null ? media.id  : "") + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.serialNo) : "") + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.name) : TopFrame.stringManager.getString("Unknown_Slot")) + "|" +
                    (media != null ? CheyUtil.toDefaultEnc(media.serialNo) : "");

              grid.setStrings(row, row0);
              cellImageSelection(row, false);
              slotList.addElement(slot);
            }
            else
              row--;
         }
         selection = new boolean[slotList.size()];
         for(int i = 0; i < selection.length; i++)
           selection[i] = false;
        } // end of yes
      };

      // Confirmation is asked only when the choice differs from the shown group, and the rebuild
      // runs only from the dialog's yes callback.
      if(lastGroupIndex != groupChoice.getSelectedIndex()){
        ConfirmDialog dlg = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), TopFrame.stringManager.getString("MsgSwitchGroup"), yesNoAction);
        CheyUtil.centerWindow(dlg, this);
        dlg.setVisible(true);
      }
    }
    else if(o == selectAllCB){
      if(((Checkbox)o).getState()){
        selectAll();
      }
      else{
        deSelectAll();
      }
    }
    else if(o == importAnyCB){
      // Import Any works from a spinner count instead of marked rows. Checking it clears all
      // marks, disables the grid and Select All, enables the spinner and disables Export (button
      // 2); unchecking restores the controls but leaves the marks cleared.
      if(importAnyCB.getState()){
        selectAllCB.setEnabled(false);
        selectAllCB.setState(false);
        deSelectAll();
        grid.setEnabled(false);
        importNumSP.setEnabled(true);
        getButton(2).setEnabled(false);
      }
      else{
        selectAllCB.setEnabled(true);
        grid.setEnabled(true);
        importNumSP.setEnabled(false);
       getButton(2).setEnabled(true);
      }
    }
  }

  /**
   * Handles Import (button 1) and Export (button 2); any other button goes straight to the base
   * class.
   */
  public void actionPerformed(ActionEvent e){
  Object o = e.getSource();
  if(getButtonNo(o) == 1 || getButtonNo(o) == 2){
    ASMS_IE_Media_List sList = new ASMS_IE_Media_List();

    boolean importOrExport = false;

    if( getButtonNo(o) == 1 )
      importOrExport = true;

    // Nothing is sent when selection is null or empty, that is when no slot was listed, even in
    // Import Any mode.
    if(selection != null && selection.length != 0){
    // Import Any adds as many identical entries as the spinner shows, each with slot -5 and IE
    // slot 0, instead of entries for marked slots.
    if( importAnyCB.getState() ){
      int loops = importNumSP.getNum();
      for(int i = 0; i < loops; i++){
          ASMS_IE_Media entry = new ASMS_IE_Media();
          entry.slot_ = new Integer(-5);
          entry.IEslot_ = new Integer(0);
          sList.addElement(entry);
       }
    }
    else{
      // Each marked slot is added to the list and then checked, and the first slot that breaks a
      // rule shows a message and returns, so nothing is sent. Import accepts only empty slots that
      // are not dismounted; export accepts only slots that are not empty.
      for(int i = 0; i < selection.length; i++){
        if(selection[i]){
          boolean emptySlot = false;
          // An exception for a slot is swallowed and skips that slot's remaining checks; whether
          // its entry was already added depends on where it was thrown.
          try{
            Slot slot = (Slot)slotList.elementAt(i);
            // The entry is added before the checks below; on a failed check, the early return
            // drops the whole list.
            sList.addElement(slot.getIEMedia(importOrExport));
            if( importOrExport
                && slot.mediaName == Media.SC_DISMOUNTED_SLOT )
            {
              UniqueMsgBox dlg1 = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgCantImportDismountedSlot"));
              registerDialog(dlg1);
              dlg1.display();
              return;
            }

            if( slot.mediaName == Media.SC_EMPTY_SLOT )
              emptySlot = true;
            if( importOrExport == true ){
              if( emptySlot == false ){
                UniqueMsgBox dlg1 = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgCantImportOccupiedSlot"));
                registerDialog(dlg1);
                dlg1.display();
                return;
              }
            }
            else{
              if( emptySlot == true  ){
                UniqueMsgBox dlg1 = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgCantExportEmptySlot"));
                registerDialog(dlg1);
                dlg1.display();
                return; // we don't want to export empty values
              }
            } // end of else
          }catch(Exception ex){}
        } // end of if
      }
    }
    // An empty list here means nothing usable was marked; the message shown depends on whether
    // Import or Export was pressed.
    if(sList.size() == 0 ){
      if( importOrExport == true ){
        UniqueMsgBox dlg1 = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgCantImportNoEmptySlot"));
          registerDialog(dlg1);
          dlg1.display();
      }
      else{
        UniqueMsgBox dlg1 = new UniqueMsgBox(parentFrame, TopFrame.stringManager.getString("Device_Manager"), 2, TopFrame.stringManager.getString("msgCantExportNoValidMedia"));
        registerDialog(dlg1);
        dlg1.display();
      }
      return;
    }
    // For an ACSLS changer, an extra dialog is shown, and the request is sent only if its getOk
    // reports true afterwards.
    if( changer.isACSLS() ){
      String[] names = new String[2];
      names[0] = TopFrame.stringManager.getString("OK");
      names[1] = TopFrame.stringManager.getString("Cancel");
      ACSLSDialog acslsDlg = new ACSLSDialog(context, names, importOrExport, parentFrame);
      acslsDlg.setVisible(true);
      if( ! acslsDlg.getOk()  )
        return;
    }

    // The group names shown in the choice were passed through toDefaultEnc; the query sends them
    // back through to8859Enc, and the operation is monitored under the shown name.
    if(  ((DmPanel)context).isPhysicalView() )
      DmPhysicalView.server(context).importExportMedia(changer, sList, importOrExport, groupChoice.getSelectedItem());
    else
      DmLogicalView.server(context).importExportMedia(changer, sList, importOrExport, groupChoice.getSelectedItem());
    }
    }

    // Each early return above skips this call. The base class sees an Import or Export click only
    // when the request was sent or when nothing was listed.
    super.actionPerformed(e);

  }

  /**
   * Drops references and detaches the listeners registered on the group choice and grid. It then
   * removes all components, lets the base class clean up and disposes the window, so the dialog
   * cannot be reused afterwards.
   */
  public void destroy() {
    Debug.out(1073741824, new StringBuffer().append(getClass().getName()).append(" destory(): Called").toString());
    context = null;
    parentFrame = null;

    if (slotList != null){
      slotList.clear();
      slotList = null;
    }

    changer = null;

    selection = null;

    if(groupChoice != null){
      groupChoice.removeItemListener(this);
      groupChoice = null;
    }

    if(groupList != null){
      groupList.clear();
      groupList = null;
    }


    mlist = null;

    if (grid != null) {
      grid.removeAllMlGridListeners();
      grid.removeMouseListener(this);
    }

    removeAll();

    super.destroy();

    dispose();
  }
}

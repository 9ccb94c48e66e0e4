/*
 * Lets the user pick media from the database and stage them for media pools, then commit the
 * staging on OK. Building the dialog fills the pool list from the controller's pool vector and the
 * media list from a batched database enumeration. The assign button moves the selected media out
 * of the available list into theAssignTable under the selected pool. Nothing is written until OK,
 * when process() moves each staged media into its pool's scratch set and fires one
 * "AssignMPoolMedia" event per pool. opening() disables main-frame controls and closing()
 * re-enables them.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.PASDB_LWMediaColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.database.QueryDialogBase;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AssignMediaDialog
    extends QueryDialogBase
    implements ActionListener
{
  /**
   * Shared controller that supplies the pool vector, database handles, main frame, help and event
   * dispatch.
   */
  Controller controller;

  List mpoolTree, mediaList;
  Button assignButton;

  /**
   * Holds the controller's pool vector by reference; load() assigns it.
   */
  Vector mpoolV; // store MPoolData
  /**
   * Element i is the media shown at row i of mediaList; preprocess() depends on this match and
   * removes from both together.
   */
  Vector availableMediaV; // store MPoolMediaData
  /**
   * Maps a pool name, converted with to8859Enc, to the Vector of MPoolMediaData staged for it; it
   * stays empty until the assign button is used and is read by process() and by Cancel.
   */
  Hashtable theAssignTable;

  /**
   * Pool row selected after loading; defaults to 0 when no pool name matches
   * controller.selectedPool.
   */
  int selectedTreeRow;

  public AssignMediaDialog(Frame deeperParent, String title, boolean modal,
                           Controller _controller) {
    super(deeperParent, title, modal);
    controller = _controller;
    init();
  }

  private void init() {
    Debug.out(33554432,
              "AssignMediaDialog init() -- called");
    // Disables the frame controls before any component is built, so they stay disabled for the
    // dialog's whole life.
    opening();
    setBackground(Color.lightGray);
    setFont(GlobalSetting.theDialogFont);

    theAssignTable = new Hashtable();

    Panel mpoolPanel = new Panel();
    mpoolPanel.setLayout(new BorderLayout());
    mpoolPanel.add("North", new Label(MPStringSet.getString("MediaPools")));
    // Single selection, because each assign targets exactly one pool.
    mpoolTree = new List(7, false);
    mpoolPanel.add("Center", mpoolTree);

    Panel mediaPanel = new Panel();
    mediaPanel.setLayout(new BorderLayout());
    mediaPanel.add("North", new Label(MPStringSet.getString("AvailableMedia")));
    // Multiple selection, so several media can be staged in one assign.
    mediaList = new List(7, true);
    mediaPanel.add("Center", mediaList);

    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new BorderLayout());
    assignButton = new Button(MPStringSet.getString("AssignedTo"));
    buttonPanel.add("Center", assignButton);

    Insets insets = new Insets(GlobalSetting.getTopPadding(),
                               GlobalSetting.getLeftPadding(),
                               GlobalSetting.getTopPadding(),
                               GlobalSetting.getLeftPadding());

    PaddedPanel p = new PaddedPanel(false, insets);
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    p.setLayout(layout);

    constraints.insets = new Insets(2, 2, 2, 2);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    // Pool list spans columns 0-1 over 7 rows, the button sits alone in column 2, and the media
    // list spans columns 3-4; both lists stretch and the button does not.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 7;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    layout.setConstraints(mpoolPanel, constraints);
    p.add(mpoolPanel);

    constraints.insets = new Insets(2, 2, 2, 2);
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 1.0;
    layout.setConstraints(buttonPanel, constraints);
    p.add(buttonPanel);

    constraints.insets = new Insets(2, 2, 2, 2);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridx = 3;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 7;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    layout.setConstraints(mediaPanel, constraints);
    p.add(mediaPanel);

    setCenterPanel(p);
    assignButton.addActionListener(this);

    // Runs after assignButton exists, because load() may disable it. Runs before pack() so the
    // filled lists count toward the preferred size. The lists already have peers, so they are
    // sized first: a list of no height can't take items.
    pack();
    load();

    pack();
    setSize(getPreferredSize());
    // Centers over the controller's frame, using the size just set from the preferred size.
    CheyUtil.centerWindow(this, controller.frame);
    Debug.out(33554432,
              "AssignMediaDialog init() -- done");
  }

  /**
   * Returns false only when the media enumeration throws; the pool list is filled before that, so
   * it stays filled either way. Example: pools "A", "B", "C" with selectedPool "B" select row 1.
   * The pool name is trimmed before comparing but selectedPool is not, and if two names match, the
   * last one wins.
   */
  boolean load() {
    mpoolV = controller.mpoolsV;

    if (mpoolV != null && mpoolV.size() > 0) {
      selectedTreeRow = 0;
      for (int i = 0; i < controller.mpoolsV.size(); i++) {
        MPoolData n = (MPoolData) controller.mpoolsV.elementAt(i);
        mpoolTree.add(n.getName());
        if (controller.selectedPool.equals(n.getName().trim())) {
          selectedTreeRow = i;
        }
      }
      mpoolTree.select(selectedTreeRow);
    }
    else {
      // With no pools there is nowhere to assign to, so both OK and assign are disabled.
      disableOKButton();
      assignButton.setEnabled(false);
    }

    try {
      availableMediaV = enumerateMedia(0);
      Enumeration elements = availableMediaV.elements();

      while (elements.hasMoreElements()) {
        MPoolMediaData mpmd = (MPoolMediaData) elements.nextElement();
        // A non-blank serial number is added in brackets after conversion with toDefaultEnc;
        // empty, null or blank serials show the name alone.
        if ("".equals(mpmd.lwMedia._serialNo)) {
          mediaList.add(mpmd.getName());
        }
        else {
          if (mpmd.lwMedia._serialNo != null &&
              !mpmd.lwMedia._serialNo.trim().equals("")) {
            mediaList.add(mpmd.getName() + "[" +
                          CheyUtil.toDefaultEnc(mpmd.lwMedia._serialNo) + "]");
          }
          else {
            mediaList.add(mpmd.getName());
          }
        }
      }

      // With no media there is nothing to assign, so both actions are disabled.
      if (availableMediaV.size() <= 0) {
        disableOKButton();
        assignButton.setEnabled(false);
      }
      return true;
    }
    catch (Exception x) {
      // The media list may hold the rows added before the failure.
      return false;
    }
  }

  /**
   * return Vector of MPoolMediaData
   */
  private Vector enumerateMedia(int filter) throws Exception {
    ASDB_Database db = controller.dbase;
    PASDB_LWMediaColl mediaColl = new PASDB_LWMediaColl();
    int fetchSize = 100;
    Vector pmpmV = new Vector();

    Integer status = null;
    // fetch in batches until the enumeration reports its end (status 2)
    do {
      status = db.enumerate(mediaColl, new Integer(fetchSize));
      Debug.out(33554432,
                "AssignMediaDialog enumerateMedia() --");
      Enumeration elements = mediaColl.value.elements();
      while (elements.hasMoreElements()) {
        MPoolMediaData n = new MPoolMediaData("MPOOLMEDIA",
                                              (ASDB_LWMedia) elements.
                                              nextElement(), controller);
        n.setPoolName("Default");
        n.setInSaveSet(false);
        Debug.out(33554432,
                  "AssignMediaDialog enumerateMedia() -- MPoolMediaData is " +
                  n);
        pmpmV.addElement(n);
      }
    } while (status.intValue() != 2);
    return pmpmV;

  }

  /**
   * For each staged pool, asks the database to move each media into that pool's scratch set. A
   * nonzero status shows the host-mismatch message and an exception shows CannotAssignMedia.
   * Either case returns false, which keeps the dialog open. Media moved earlier in the loop stay
   * moved, and events for pools already finished have already fired. Hashtable key order is not
   * defined, so pools are handled in no fixed order.
   */
  protected boolean process() {
    Enumeration elements = theAssignTable.keys();
    while (elements.hasMoreElements()) {
      String mpoolName = (String) elements.nextElement();
      // Event payload: the pool name first, then each media assigned to it.
      Vector _nodes = new Vector();
      _nodes.addElement(mpoolName);
      Vector assignedMediaV = (Vector) theAssignTable.get(mpoolName);
      boolean isValid = true;
      for (int i = 0; i < assignedMediaV.size(); i++) {
        MPoolMediaData n = (MPoolMediaData) assignedMediaV.elementAt(i);
        _nodes.addElement(n);
        n.setPoolName(mpoolName);
        ASDB_LWMedia lwMedia = (ASDB_LWMedia) n.getObject();
        try {
          Integer status = lwMedia.get_ASDB_Media(controller.dbHandler).
              moveToScratchSet(mpoolName);
          Debug.out(33554432,
                    "AssignMediaDialog process() -- assign status is " + status);
          if (status.intValue() != 0) {
            String msg = MPStringSet.getString(
                "Host.Of.Media.Selected.Is.Different.From.Host.Of.MediaPool.Selected");
            MsgBox box = new MsgBox(this,
                                    MPStringSet.getString("MediaPoolManagerTitle"),
                                    3,
                                    msg, -1);
            box.setVisible(true);
            return false;
          }
        }
        catch (Exception x) {
          MsgBox msg = new MsgBox(this,
                                  MPStringSet.getString("MediaPoolManagerTitle"),
                                  3,
                                  MPStringSet.getString("CannotAssignMedia"), -1);
          msg.setVisible(true);
          return false;
        }
      }
      if (isValid == true) {
        // Fires only after every media of this pool has moved without error.
        controller.triggerEvent("AssignMPoolMedia", _nodes);
      }

    }
    return true;
  }

  /**
   * Returns false so the dialog stays open after showing help.
   */
  protected boolean help() {
    controller.helpDir.showDocument(this.getClass().getName(), "0");
    return false;
  }

  protected void opening() {
    controller.changeCursor(1);
    controller.frame.topPanel.setEnabled(false);
    controller.frame.refreshMI.setEnabled(false);
  }

  protected void closing() {
    controller.frame.topPanel.setEnabled(true);
    controller.frame.refreshMI.setEnabled(true);
    controller.changeCursor(0);
    setVisible(false);
    dispose();
  }

  /**
   * OK closes only when process() succeeds. Cancel first warns if any assignments were staged,
   * then closes when cancel() allows it. The assign button is matched by its source, not by its
   * command string.
   */
  public void actionPerformed(ActionEvent event) {
    String action = event.getActionCommand();
    boolean closeIt = false;

    if (action.equals("OK")) {
      closeIt = process();
    }
    else if (action.equals("Cancel")) {
      if (theAssignTable.size() > 0) {
        MsgBox msg = new MsgBox(this, MPStringSet.getString("AssignMedia"),
                                2,
                                MPStringSet.getString(
            "The.Media.Assignments.Have.Been.Canceled"));
        CheyUtil.centerDialog(msg);
        msg.show();
      }
      closeIt = cancel();
    }
    else if (action.equals("Help")) {
      help();
    }
    else if (event.getSource() == assignButton) {
      preprocess();
    }

    if (closeIt) {
      closing();
    }
  }

  /**
   * Appends to any vector already staged for the selected pool, so repeated assigns to one pool
   * add up. If any selected media is staging media, a message is shown and the method returns
   * before any media moves. Example: rows {1, 4} are sorted to {4, 1}, so removing row 4 first
   * leaves row 1 unchanged.
   */
  public void preprocess() {

    Vector selectedMediaV = (Vector) theAssignTable.get(CheyUtil.to8859Enc(
        mpoolTree.getSelectedItem()));
    if (selectedMediaV == null) {
      selectedMediaV = new Vector();
    }
    int[] selectedItemIdxs = mediaList.getSelectedIndexes();
    if (selectedItemIdxs.length > 0) {
      try {
        mpoolTree.getSelectedIndex();
        for (int i = 0; i < selectedItemIdxs.length; i++) {
          MPoolMediaData mpSrc = (MPoolMediaData) availableMediaV.elementAt(
              selectedItemIdxs[i]);
          int ret = mpSrc.isStagingMedia();
          if (ret != 0) {
            Object[] msgObjs = new Object[1];
            msgObjs[0] = mpSrc.getName();
            String localeMsg = MPStringSet.getString("move.staging.media", msgObjs);
            // isStagingMedia() codes 2 and 3 pick their own messages; any other nonzero code uses
            // the general one.
            if (ret == 2) {
              localeMsg = MPStringSet.getString("move.staging.media.MMOMember.NA", msgObjs);
            }
            else if (ret == 3) {
              localeMsg = MPStringSet.getString("move.staging.media.Local.NA", msgObjs);
            }
            MsgBox box = new MsgBox(this.controller.frame, MPStringSet.getString(
                "MediaPoolManagerTitle"), 2, localeMsg, true);
            CheyUtil.centerDialog(box);
            box.show();
            return;
          }

        }
      }
      catch (Throwable t) {}

    }
    // descending order, so removing by index keeps the remaining indexes valid
    sort(selectedItemIdxs);

    StringBuffer sbuffer = new StringBuffer();
    for (int i = 0; i < selectedItemIdxs.length; i++) {
      if (i > 0) {
        sbuffer.append(", ");
      }
      selectedMediaV.addElement(availableMediaV.elementAt(selectedItemIdxs[i]));
      sbuffer.append( ( (MPoolMediaData) availableMediaV.elementAt(
          selectedItemIdxs[i])).getName());
      // Removes from the list and the vector at the same index, so the two stay aligned.
      mediaList.remove(selectedItemIdxs[i]);
      availableMediaV.removeElementAt(selectedItemIdxs[i]);
    }

    if (selectedItemIdxs.length > 0) {
      Object[] localeArgs = new Object[2];
      localeArgs[0] = sbuffer.toString();
      localeArgs[1] = mpoolTree.getSelectedItem();
      MsgBox msg = new MsgBox(this,
                              MPStringSet.getString("AssignMedia"),
                              1,
                              MPStringSet.getString(
                                  "The.Media.Will.Be.Assigned.To.Media.Pool",
                                  localeArgs));
      CheyUtil.centerDialog(msg);
      msg.show();
    }

    if (selectedItemIdxs.length > 0) {
      // Stored only when something was selected; the key uses the same to8859Enc conversion as the
      // lookup at the top of this method.
      theAssignTable.put(CheyUtil.to8859Enc(mpoolTree.getSelectedItem()),
                         selectedMediaV);
    }
  }

  /**
   * Sorts the array in place into descending order by pairwise swaps, taking O(n²) comparisons.
   */
  public void sort(int[] i) {
    for (int j = 0; j < i.length; j++) {
      for (int k = j + 1; k < i.length; k++) {
        if (i[j] < i[k]) {
          int tmp = i[j];
          i[j] = i[k];
          i[k] = tmp;
        }
      }

    }
  }

  /**
   * Clears and drops every list, vector and table, and removes the button listener, before the
   * base-class destroy() and dispose().
   */
  public void destroy() {

    Debug.out(1073741824,
              getClass().getName() + "destory(): Called");
    controller = null;
    if (mpoolTree != null) {
      mpoolTree.removeAll();
      mpoolTree = null;
    }
    if (mediaList != null) {
      mediaList.removeAll();
      mediaList = null;
    }
    if (assignButton != null) {
      assignButton.removeActionListener(this);
      assignButton = null;
    }
    if (mpoolV != null) {
      mpoolV.removeAllElements();
      mpoolV = null;
    }
    if (availableMediaV != null) {
      availableMediaV.removeAllElements();
      availableMediaV = null;
    }
    if (theAssignTable != null) {
      theAssignTable.clear();
      theAssignTable = null;
    }
    this.removeAll();

    super.destroy();

    this.dispose();

  }

}

/*
 * A confirmation dialog that either marks a tape record as destroyed or, for a tape already marked
 * destroyed, removes it from the server's tape list. init builds a warning icon and a message, and
 * the message text depends on the tape's isDestroyed flag. process calls tape.remove(), updates
 * local state, fires a "DeleteTape" event and then reloads every registered source tape panel.
 * opening runs at the start of init and disables the top panel and the refresh menu item; closing
 * enables them again and restores the default cursor.
 */
package cai.arcserve.database;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectObservers;
import cai.arcserve.restore.SourceTapePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

public class DeleteTapeDialog extends QueryDialogBase
{
  BackEndManager backEndManager;
  TapeData tape;
  Image warningImage;
  ImageCanvas imgCanvas;

  public DeleteTapeDialog(Frame frame, String title, boolean modal, DBBaseData data, BackEndManager backEndManager)
  {
    super(frame, title, modal, true, true);
    this.backEndManager = backEndManager;
    // The data passed in must be a TapeData; any other DBBaseData throws ClassCastException here.
    tape = (TapeData)data;
    init();
  }

  public void init()
  {
    // opening runs before any layout work, so the main window is disabled while the dialog is
    // being built; closing is what undoes this.
    opening();
    setBackground(Color.lightGray);
    setFont(GlobalSetting.theDialogFont);

    WMLabel warningLabel;

    // A tape already marked destroyed gets a confirmation that names the tape; any other tape gets
    // the generic warning text.
    if (tape.isDestroyed) {
      Object params[] = new Object[1];
      params[0] = tape.getName();
      String labelText = DBStringSet.getString("DeleteTapeConfirmLabel", params);
      warningLabel = new WMLabel(labelText);
      warningLabel.setFont(GlobalSetting.theDialogFont);
    } else {
      // construct warning label
      String warningString = DBStringSet.getString("DeleteTapeWarningLabel");
      warningLabel = new WMLabel(warningString);
      warningLabel.setFont(GlobalSetting.theDialogFont);
    }

    Panel warningPanel = new Panel();
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    // set up properties
    warningPanel.setLayout(layout);
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 1;
    constraints.fill = GridBagConstraints.NONE;

    // construct image canvas for warning image
    MediaServer server = MediaServer.server;
    Gallery gallery = MediaServer.gallery;
    warningImage = server.quickImage("warning.gif");
    imgCanvas = new ImageCanvas(warningImage);
    layout.setConstraints(imgCanvas, constraints);
    warningPanel.add(imgCanvas);

    // REMAINDER makes the label the last cell in the row, so it sits to the right of the icon.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(warningLabel, constraints);
    warningPanel.add(warningLabel);

    setCenterPanel(warningPanel);

    pack();
    // getPreferredSize returns a fixed 560x170, so this replaces whatever size pack chose.
    setSize(getPreferredSize());
    CheyUtil.centerWindow(this, backEndManager.frame);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(560, 170);
  }

  protected boolean process() {
    try {
      int ret = tape.remove();
      // Any non-zero result counts as failure; an error box is shown and false is returned before
      // the tape or the tape list is touched.
      if ( ret != 0 ) {
        new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 0,
          DBStringSet.getString("DeleteTapeError"), -1).show();
        return false;
      }
      Vector tapeData = backEndManager.dbServerData.tapesV;
      // The same dialog does both steps: the first delete flags the tape, and a second delete on a
      // flagged tape drops it from tapesV and clears the flag.
      if (tape.isDestroyed) {
        if ( tapeData != null && tapeData.size() > 0 )
          tapeData.removeElement(tape);
        tape.isDestroyed = false;
      }
      else {
        tape.isDestroyed = true;
        // The last property is treated as the destroyed column and is replaced with "Yes"; with
        // empty properties this throws and the catch below reports the exception message instead.
        tape.properties.removeElementAt(tape.properties.size() - 1);
        tape.properties.addElement(DBStringSet.getString("Yes"));
      }
      // The event payload holds the tape first and then the server tape list, which may be null.
      Vector changedData = new Vector();
      changedData.addElement(tape);
      changedData.addElement(tapeData);
      backEndManager.triggerEvent("DeleteTape", changedData);
    } catch ( Exception ex ) {
      new MsgBox(this, DBStringSet.getString("DatabaseManagerTitle"), 0,
        DBStringSet.getString("DeleteTapeException"), -1).show();
      return false;
    }
    // Panel reloads run in their own try, so a failure there is only printed and process still
    // returns true.
    try {
      for(Enumeration e = ObjectObservers.sourceTapePanel.elements(); e.hasMoreElements() ;) {
        SourceTapePanel stp = (SourceTapePanel) (e.nextElement());
        if( stp!= null )
          stp.reloadPanel();
      }
    } catch( Exception e ) { e.printStackTrace(); }
    return true;
  }

  protected void opening()
  {
    backEndManager.changeCursor(1);
    backEndManager.frame.dbTopPanel.setEnabled(false);
    backEndManager.frame.refreshMI.setEnabled(false);
  }

  protected boolean help()
  {
    backEndManager.helpDir.showDocument(getClass().getName(), "0");
    return true;
  }

  protected void closing()
  {
    backEndManager.frame.dbTopPanel.setEnabled(true);
    backEndManager.frame.refreshMI.setEnabled(true);
    backEndManager.changeCursor(Frame.DEFAULT_CURSOR);
    setVisible(false);
    dispose();
  }

  public void destroy()
  {
    backEndManager = null;
    tape = null;
    warningImage = null;
    imgCanvas = null;
    removeAll();
    super.destroy();
    dispose();
  }
}

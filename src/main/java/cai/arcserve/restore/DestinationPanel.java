/*
 * Builds the restore destination tab: a checkbox for restoring to original locations, host and
 * path text fields, and a split pane holding the destination tree view and the attribute card
 * panel. Edits in the two fields are written straight into the shared DestinationData. update,
 * called as an Observer, rebuilds the host and path names from the UI selection fields and refills
 * the fields. showPath and textValueChanged work as a pair, so that a localized display of a path
 * maps back to its raw path name. The checkbox handler switches between original-location mode and
 * normal browsing.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;

public class DestinationPanel  extends Panel
  implements Observer, TextListener
{
PanedPanel thePanedPanel;
DestinationViewPanel theDestinationViewPanel;
DestinationAttrPanel theDestinationAttrPanel;
DestinationData theDestinationData;
Panel theControlPanel;
TextField theHostNameTF;
TextField thePathNameTF;
RestoreData theRestoreData;
String theUserName;
String theUserPassword;
Checkbox theToOriginalLocCB;
/**
 * Cached the first time destroy needs the ItemListener class, which it loads through loadClass.
 */
static Class itemListenerClass;
/**
 * Set together by showPath: the text last put into the path field and the path name that text
 * stands for.
 */
private String theShownPathText;
private String theShownPathName;
 
  public DestinationPanel(RestoreData theRestoreData)
  {
    this.theUserName = "";
    this.theUserPassword = "";
    init(theRestoreData);
  }

  /**
   * Leaves a margin of 10 at the top and 5 on the other three sides around the whole tab.
   */
  public Insets getInsets()
  {
    return new Insets(10, 5, 5, 5);
  }

  private void init(RestoreData theRestoreData)
  {
    Debug.out(999, "DestinationPanel::init() called");

    this.theRestoreData = theRestoreData;
    // This panel is registered in RestoreData before the view and attribute panels below are built
    // from the same RestoreData.
    this.theRestoreData.theDestinationPanel = this;
    this.theDestinationData = theRestoreData.theDestinationData;

    setLayout(new BorderLayout(0, 5));
    setBackground(Color.lightGray);

    Panel topPanel = new Panel();
    topPanel.setLayout(new BorderLayout());

    this.theToOriginalLocCB = new Checkbox(StringSet.getString("Restore.files.to.their.original.locations"));
    this.theToOriginalLocCB.setFont(this.theRestoreData.theDialogFont);
    ItemEventHandler itemEventHandler = new ItemEventHandler();
    this.theToOriginalLocCB.addItemListener(itemEventHandler);
    topPanel.add(this.theToOriginalLocCB, "West");

    this.theControlPanel = new Panel();
    this.theControlPanel.setLayout(new TrainLayout(2, 4));

    Label label = new Label(StringSet.getString("Host"));
    label.setFont(this.theRestoreData.theDialogFont);
    this.theControlPanel.add(label);

    this.theHostNameTF = new TextField("", 26);
    this.theHostNameTF.setFont(this.theRestoreData.theDialogFont);
    // Starts disabled; only unchecking the original-location box enables it.
    this.theHostNameTF.setEnabled(false);
    this.theHostNameTF.addTextListener(this);
    this.theControlPanel.add(this.theHostNameTF);

    label = new Label(StringSet.getString("Path"));
    label.setFont(this.theRestoreData.theDialogFont);
    this.theControlPanel.add(label);

    this.thePathNameTF = new TextField("", 48);
    this.thePathNameTF.setFont(this.theRestoreData.theDialogFont);
    this.thePathNameTF.addTextListener(this);
    this.thePathNameTF.addKeyListener(new KeyAdapter()
      {
        public void keyTyped(KeyEvent event) {
          // Only real keystrokes set isRestorePath, since text put in by setText raises no key
          // event. Nothing in this class sets it back to false.
          DestinationPanel.this.theDestinationData.isRestorePath = true;
        }
      });
    this.thePathNameTF.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent event) {
        }

        // Focusing the path field clears any row selection in the destination tree.
        public void focusGained(FocusEvent event) {
          int selectedRow = DestinationPanel.this.theDestinationViewPanel.theTree.getSelectedRow();
          if (selectedRow >= 0) {
            DestinationPanel.this.theDestinationViewPanel.theTree.deselectRow(selectedRow, false);
            DestinationPanel.this.theDestinationViewPanel.theTree.lostGridFocus();
          }
        }
      });
    this.theControlPanel.add(this.thePathNameTF);

    this.thePanedPanel = new PanedPanel(0);
    this.theDestinationViewPanel = new DestinationViewPanel(theRestoreData);
    this.theDestinationAttrPanel = new DestinationAttrPanel(theRestoreData);

    this.thePanedPanel.add("220", this.theDestinationViewPanel);
    this.thePanedPanel.add(this.theDestinationAttrPanel);

    topPanel.add(this.theControlPanel, "South");

    add("North", topPanel);
    add("Center", this.thePanedPanel);

    this.theDestinationViewPanel.initialHighlight();

    Debug.out(999, "DestinationPanel::init() finished");
  }

  public final void changeARCserveHost()
  {
    this.theDestinationViewPanel.changeARCserveHost();
  }

  /**
   * Mirrors field edits into DestinationData. For the path field, text equal to what showPath last
   * displayed keeps the stored raw path name. If Registry\x was shown with a localized prefix,
   * that unchanged text maps back to Registry\x, while any edit is stored exactly as typed.
   */
  public void textValueChanged(TextEvent event)
  {
    if (event.getSource() == this.theHostNameTF) {
	this.theDestinationData.theHostName = this.theHostNameTF.getText();
    	} else if (event.getSource() == this.thePathNameTF) {
	String text = this.thePathNameTF.getText();
	this.theDestinationData.thePathName = text.equals(this.theShownPathText) ? this.theShownPathName : text;
    }

  }

  public final void update(Observable observable, Object arg)
  {
    Debug.out(888, "DestinationPanel::update() called");

    // The host name is taken as picked. For the path, volume / with an empty path gives /, and
    // volume / with path /usr gives /usr. Any other volume is converted with to8859Enc and placed
    // before the UI path, so volume C: with path \dir gives the converted volume followed by \dir.
    this.theDestinationData.theHostName = this.theDestinationData.theUIHostName;

    if (this.theDestinationData.theUIVolumeName.equals("/")) {
      if (this.theDestinationData.theUIPathName.equals(""))
	this.theDestinationData.thePathName = "/";
      else {
	this.theDestinationData.thePathName = this.theDestinationData.theUIPathName;
      }
    }
    else this.theDestinationData.thePathName = (CheyUtil.to8859Enc(this.theDestinationData.theUIVolumeName) + this.theDestinationData.theUIPathName);

    this.theHostNameTF.setText(CheyUtil.toDefaultEnc(this.theDestinationData.theHostName));
    
    StringBuffer display = new StringBuffer();
    // Registry and System State paths show a localized prefix followed by the rest of the raw
    // path. Every other path shows theDisplayPath, which can differ from thePathName.
    if (this.theDestinationData.thePathName.startsWith("Registry")) 
    {
      display.append(StringSet.getString("Registry"));
      display.append(this.theDestinationData.thePathName.substring("Registry".length()));
      showPath(display.toString());
    } 
    else if (this.theDestinationData.thePathName.startsWith("System State")) 
    {
      display.append(StringSet.getString("SystemState"));
      display.append(this.theDestinationData.thePathName.substring("System State".length()));
      showPath(display.toString());
    } 
    else
    {
      showPath(this.theDestinationData.theDisplayPath);
    }
  }

  /**
   * Shows the path text and remembers which path name it stands for, so the text listener keeps
   * that path name when the shown text comes back to it.
   */
  private void showPath(String text)
  {
    // The remembered pair is set before setText, so any text event raised by setText already
    // compares against the new text.
    this.theShownPathText = text;
    this.theShownPathName = this.theDestinationData.thePathName;
    this.thePathNameTF.setText(text);
  }

  /**
   * Tears down the child panels first. It then detaches this panel's text listener from both
   * fields and every item listener from the checkbox before dropping the references.
   */
  public void destroy()
  {
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    if (this.thePanedPanel != null)
    {
      this.thePanedPanel.removeAll();
      this.thePanedPanel = null;
    }

    if (this.theDestinationViewPanel != null)
    {
      this.theDestinationViewPanel.destroy();
      this.theDestinationViewPanel = null;
    }

    if (this.theDestinationAttrPanel != null)
    {
      this.theDestinationAttrPanel.destroy();
      this.theDestinationAttrPanel = null;
    }

    this.theDestinationData = null;

    if (this.theControlPanel != null)
    {
      this.theControlPanel.removeAll();
      this.theControlPanel = null;
    }

    if (this.theHostNameTF != null)
    {
      this.theHostNameTF.removeTextListener(this);
      this.theHostNameTF = null;
    }

    if (this.thePathNameTF != null)
    {
      this.thePathNameTF.removeTextListener(this);
      this.thePathNameTF = null;
    }

    this.theRestoreData = null;

    if (this.theToOriginalLocCB != null)
    {
      CheyUtil.removeXXXListeners(this.theToOriginalLocCB, itemListenerClass == null ? (itemListenerClass = loadClass("java.awt.event.ItemListener")) : itemListenerClass);

      this.theToOriginalLocCB = null;
    }

    removeAll();
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
   * block.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  class ItemEventHandler  implements ItemListener
  {

    ItemEventHandler()
    {
    }

    public void itemStateChanged(ItemEvent event)
    {
      if (event.getSource() == DestinationPanel.this.theToOriginalLocCB)
	if (DestinationPanel.this.theToOriginalLocCB.getState()) {
	  // When checked, the tree is replaced by a single placeholder row and both panels and both
	  // fields are disabled. The host field shows a placeholder and the data is flagged for the
	  // original location.
	  DestinationPanel.this.theDestinationViewPanel.theTree.deleteAllRows();

	  DestinationPanel.this.theDestinationViewPanel.theTree.addRow(1, false, false, 1, MediaServer.server.quickImage("dmgrp2.gif|0"), StringSet.getString("Restore.to.original.location"));
	  DestinationPanel.this.theDestinationViewPanel.setEnabled(false);
	  DestinationPanel.this.theDestinationAttrPanel.setEnabled(false);

	  DestinationPanel.this.theHostNameTF.setText(StringSet.getString("<Original.Location>"));
	  DestinationPanel.this.theHostNameTF.setEnabled(false);
	  DestinationPanel.this.thePathNameTF.setText("");
	  DestinationPanel.this.thePathNameTF.setEnabled(false);

	  DestinationPanel.this.theDestinationData.restoreToOriginalLoc = true;

	  // Clears the path and the UI selection so that no earlier browser choice remains in the
	  // destination data.
	  DestinationPanel.this.theDestinationData.thePathName = "";
	
	  DestinationPanel.this.theDestinationData.theUIHostName = "";
	  DestinationPanel.this.theDestinationData.theUIVolumeName = "";
	  DestinationPanel.this.theDestinationData.theUIPathName = ""; 
	} else {
	  // When unchecked, the panels and fields are enabled again and the host text is cleared.
	  // thePathName, the UI fields and the path field text stay as the checked branch left them.
	  DestinationPanel.this.theDestinationViewPanel.setEnabled(true);
	  DestinationPanel.this.theDestinationAttrPanel.setEnabled(true);
	  DestinationPanel.this.theDestinationViewPanel.changeARCserveHost();
	  DestinationPanel.this.theHostNameTF.setText("");
	  DestinationPanel.this.theHostNameTF.setEnabled(true);
	  DestinationPanel.this.thePathNameTF.setEnabled(true);

	  DestinationPanel.this.theDestinationData.restoreToOriginalLoc = false;
	}
    }
  }
}

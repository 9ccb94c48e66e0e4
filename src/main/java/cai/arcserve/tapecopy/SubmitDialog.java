package cai.arcserve.tapecopy;

import cai.arcserve.common.CheyUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Dialog showing the status messages of a submitted tape copy job
 */
public class SubmitDialog extends JDialog {
  TapecopyData            theTapecopyData;
  TablePanel              theStatusTable = null;
  SendDataThread          theSendData = null;
  JButton theCloseButton = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Timer                   timer;
  Vector                  statusVec   = new Vector();
  JLabel theTitleLabel = new JLabel();

  JFrame                  theParentFrame = null;
  static boolean          isFinishTapecopy = true;

  final static Integer STATUS_WORKING1    = new Integer(0);
  final static Integer STATUS_WORKING2    = new Integer(1);
  final static Integer STATUS_FINISHED    = new Integer(2);
  final static Integer STATUS_FAILED      = new Integer(3);

  static Class stringClass;

  public SubmitDialog() {
    jbInit();
  }

  public SubmitDialog(JFrame parent, TapecopyData theTapecopyData) {
        // Non-modal dialog; setVisible disables the parent frame instead, so the parent stays
        // blocked while this dialog is shown.
        super( parent, TapecopyTool.getString("IDS_STATUS_DIALOG_TITLE"), false);
        this.theParentFrame = parent;
    this.theTapecopyData = theTapecopyData;
    jbInit();
  }

  private void jbInit() {
    // init the table
    String  theHeader[] = new String[2];
    theHeader[0] = "image";
    theHeader[1] = "info";

    // Column 0 is pinned at 5 pixels because TablePanel fixes the min and max of every column but
    // the last; column 1 holds the status text.
    int theColumnWidth[] = new int[2];
    theColumnWidth[0] = 5;
    theColumnWidth[1] = 1000;

    this.getContentPane().setLayout(gridBagLayout1);

    // define this dialog
    this.setSize(new Dimension(350, 300));
    this.addWindowListener(
              new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                   this_windowClosing(e);
                }
              }
            );
    theStatusTable = new TablePanel(theHeader, theColumnWidth, false);

    // define close button
    theCloseButton.setText(TapecopyTool.getString("IDS_BUTTON_CLOSE"));
    theCloseButton.setFont(new Font("Dialog", 0, 12));
    theCloseButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                  theCloseButton_actionPerformed(e);
                }
              }
            );

    theTitleLabel.setText(TapecopyTool.getString("IDS_STATUS_TITLE"));
    theTitleLabel.setFont(new Font("Dialog", 0, 12));

    getContentPane().add(theStatusTable,  new GridBagConstraints(
      0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
      GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0));
    getContentPane().add(theCloseButton, new GridBagConstraints(
      0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.NONE, new Insets(15, 105, 15, 130), 0, 0));


    getContentPane().add(theTitleLabel, new GridBagConstraints(
      0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
      GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

    // disable close button while the table is set up
    theCloseButton.setEnabled(false);

        // resetting the table to align with design
       theStatusTable.setBackground(Color.white);
       theStatusTable.table.setBackground(Color.white);
       theStatusTable.table.setEnabled(false);
       // Removes the header row, so only the status lines are shown.
       theStatusTable.table.setTableHeader(null);
       theStatusTable.table.setShowHorizontalLines(false);
       theStatusTable.table.setShowVerticalLines(false);
       theStatusTable.table.setRowHeight(18);
       // Replaces TablePanel's AUTO_RESIZE_LAST_COLUMN, so the width update sets for the info
       // column is kept and long lines scroll sideways.
       theStatusTable.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       theStatusTable.table.setFont(new Font("Dialog", 0, 12));

       // Centers after setSize, so the 350x300 size is used for placement.
       TapecopyUtil.centerScreen(this);
       theCloseButton.setEnabled(true);
  }

  /**
   * Starts the thread that sends the tape copy command
   *
   */
  public void run() {
    TapecopyTool.DebugOut ("SubmitDialog:: run()");
    // set tapecopy finished status
    isFinishTapecopy  = false;

    // init the thread of sending the tapecopy command
    theSendData     = new SendDataThread(theTapecopyData, this);
    // The sender is created just above; it is marked busy before its thread starts.
    synchronized(theSendData.isBusy) {
      if (theSendData.isBusy.booleanValue()) {
        TapecopyTool.DebugOut ("theSubmitDialog is busy");
      }
      else {
        theSendData.isBusy = Boolean.TRUE;
        new Thread(theSendData).start();
      }
    }
  }

  /**
   * Clear out all the Status information from the last run
   *
   */
  public void clear() {
    TapecopyTool.DebugOut ("SubmitDialog:: clear table");
    // The count is read once because each removeRow(0) shrinks the model; removing row 0 each time
    // empties it.
    int theRow = theStatusTable.m_dm.getRowCount();
    for (int i=0; i<theRow; i++)
      theStatusTable.m_dm.removeRow(0);

  }

  /**
   * Update the status information
   *
   * @param newStatus    String of new status
   * @param theStatus    Integer of notification "toggle" switch :
   *                     a value of 1 or 2 marks the tapecopy job as done
   */
  public void update(String newStatus, Integer theStatus) {
    Object[] values = {
         "",
         ""
    };

    // change the column width with new logging panel
    values[1] = CheyUtil.toDefaultEnc(newStatus);
    // Last existing row, or -1 when empty; the renderer is asked before the new row is added.
    int index = theStatusTable.m_dm.getRowCount()-1;
    // Get the renderer to determine how large to make the info column.
    TableCellRenderer renderer =
     theStatusTable.table.getDefaultRenderer(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
        java.awt.Component comp = renderer.getTableCellRendererComponent(theStatusTable.table,
                                         newStatus,
                                         false,
                                         false,
                                         index,
                                         1);
        int width = comp.getPreferredSize().width;
        TableColumn col= theStatusTable.table.getColumnModel().getColumn(1);
        // The column only grows. If the column is 1000 wide and the text needs 400, it stays 1000.
        // Max width equals width, so the user cannot drag it wider.
        width = Math.max(width, col.getWidth());
        col.setMaxWidth(width);
        col.setPreferredWidth(width);
        col.setWidth(width);

    theStatusTable.m_dm.addRow(values);

        // Status 1 or 2 ends the job. If the dialog is already hidden, no close handler will run,
        // so the parent's button is reset here.
        if (theStatus.intValue() == 1 || theStatus.intValue() == 2) {
      // change the equivalent tapecopy status
      isFinishTapecopy = true;
      if (this.isVisible() == false)
        // change the OK button text
        ((TapecopyToolTopFrame) this.theParentFrame).setButtonOKText (TapecopyTool.getString("IDS_BUTTON_COPY"));
        }
  }

  /**
   * Requires a parent frame; the no-argument constructor leaves it null, and this method then
   * throws NullPointerException. Hiding the dialog re-enables the parent.
   */
  public void setVisible(boolean b){
         if (b)
                theParentFrame.setEnabled(false);
         else
                theParentFrame.setEnabled(true);

    super.setVisible(b);
        }

  /**
   * The parent must be a TapecopyToolTopFrame, or the cast fails. The button reads "copy" once the
   * job has finished and "show status" while it runs. setVisible(false) then re-enables the
   * parent.
   */
  void theCloseButton_actionPerformed(ActionEvent e) {
    TapecopyTool.DebugOut ("SubmitDialog:: windowclosed");
    if (this.isFinishTapecopy)
      // change the OK button text
      ((TapecopyToolTopFrame) this.theParentFrame).setButtonOKText (TapecopyTool.getString("IDS_BUTTON_COPY"));
    else
      // change the OK button text
      ((TapecopyToolTopFrame) this.theParentFrame).setButtonOKText (TapecopyTool.getString("IDS_BUTTON_SHOW_STATUS"));
    this.setVisible(false);
  }

  /**
   * Same rules as the close button, so closing the window and pressing Close leave the parent in
   * the same state.
   */
  void this_windowClosing(WindowEvent e) {
    TapecopyTool.DebugOut ("SubmitDialog:: windowclosing");

    if (this.isFinishTapecopy)
      // change the OK button text
      ((TapecopyToolTopFrame) this.theParentFrame).setButtonOKText (TapecopyTool.getString("IDS_BUTTON_COPY"));
   else
      // change the OK button text
      ((TapecopyToolTopFrame) this.theParentFrame).setButtonOKText (TapecopyTool.getString("IDS_BUTTON_SHOW_STATUS"));
    this.setVisible(false);
  }

  // This method returns a Class object corresponding to the class name

  static Class classForName(String name) {

       try {
           return Class.forName(name);

       } catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
       }
  }


}

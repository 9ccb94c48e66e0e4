/*
 * A Swing panel that lists signature sources by host name in a combo box and lets the user add,
 * edit or delete them. It keeps the combo box in step with theVSData.theServerList. Add and Edit
 * open a SourceSelectDlg. When the dialog is accepted, CallBackforSourceEdit builds a new
 * ServerData, appends it and, for an edit, removes the old entry and replaces its combo item in
 * place. sEditServerName tells an edit from an add, so the callback relies on being preceded by
 * the handler that opened the dialog. After the list changes, the top frame's isSelectSource flag
 * and OK button state are refreshed.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 *  This class is the panel for selecting the signature source
 *  The base layout is GridBagLayout
 *  The title is a TitledBorder
 *  
 */

public class ServerSourcePanel extends JPanel
{
  /**
   * The button handlers, setSourceInfo and the callback all dereference this. They need the panel
   * to have been built with the constructor that takes the data.
   */
  VirusSignatureData theVSData = null;
  
  JLabel labelSource = new JLabel();
  JComboBox cbSource = new JComboBox();
  JButton buttonAdd = new JButton();
  JButton buttonEdit = new JButton();
  JButton buttonDelete = new JButton();
  JLabel imageLabel = new JLabel();
  ImageIcon sourceIcon = null;
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  Font theDialogFont;

  /**
   * Holds the host name of the source being edited. An empty value means the current dialog is
   * adding a source. buttonEdit sets it, while buttonAdd and the end of an accepted callback clear
   * it.
   */
  String sEditServerName = "";

  public ServerSourcePanel()
  {
    try{
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  public ServerSourcePanel(VirusSignatureData inVSData)
  {
    theVSData = inVSData;
    // Registers this panel on the shared data object, so code that holds theVSData can reach the
    // panel.
    theVSData.theSourcePanel = this; // set interface
    try{
      jbInit();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // The font is fetched first because the border and every component below use it.
    theDialogFont = GlobalSetting.getFont();

    this.setBorder(new TitledBorder(
      BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
      VirusSignApp.getString("IDS_SELECT_SOURCE_TITLE"), TitledBorder.DEFAULT_JUSTIFICATION,
      TitledBorder.DEFAULT_POSITION, theDialogFont));

    this.setFont(theDialogFont);

    this.setLayout(gridBagLayout1);
    buttonAdd.setFont(theDialogFont);
    buttonAdd.setText(VirusSignApp.getString("IDS_ADD_SOURCE"));
    buttonAdd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonAdd_actionPerformed(e);
      }
    });

    buttonEdit.setFont(theDialogFont);
    buttonEdit.setText(VirusSignApp.getString("IDS_EDIT_SOURCE"));
    buttonEdit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonEdit_actionPerformed(e);
      }
    });

    buttonDelete.setFont(theDialogFont);
    buttonDelete.setText(VirusSignApp.getString("IDS_DELETE_SOURCE"));
    buttonDelete.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonDelete_actionPerformed(e);
      }
    });

    labelSource.setFont(theDialogFont);
    labelSource.setText(VirusSignApp.getString("IDS_SELECT_SOURCE"));

    cbSource.setFont(theDialogFont);

    JPanel buttonPanel = new JPanel();
    // One row of three equal-width buttons with 5-pixel gaps.
    buttonPanel.setLayout(new GridLayout(1, 3, 5, 5));
    buttonPanel.add(buttonAdd);
    buttonPanel.add(buttonEdit);
    buttonPanel.add(buttonDelete);

    sourceIcon = new ImageIcon(VirusSignApp.sourceImage);
    imageLabel.setIcon(sourceIcon);

    // Row 0 holds the icon, the label and the combo box. Only the combo box has weightx 1, so it
    // takes all extra width. Row 1 holds the button strip spanning all three columns.
    this.add(imageLabel,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
       ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(labelSource,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
       ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(cbSource,    new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
       ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(buttonPanel,    new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0
       ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0));
  }

   /********************************************************************************
   * Function: buttonAdd_actionPerformed()
   *------------------------------------------------------------------------------
   * Description:
   *
   *   call add source dialog
   *
   * Input:
   *   ActionEvent e.
   * Output:
   *   none
   *******************************************************************************/

  void buttonAdd_actionPerformed(ActionEvent e)
  {
    // Clearing the name makes the later callback treat the dialog result as a new source.
    sEditServerName = "";

    SourceSelectDlg dlg = new SourceSelectDlg(theVSData.theTopFrame, theVSData);
    dlg.setVisible(true);
    this.requestFocus();
  }

  // Returns the next sequence number after the highest one in the list
  String getNewSequence()
  {
    Integer intvalue;
    int iMaxValue = 0;

    // Each theSequence is parsed as an integer, and this loop does not catch a
    // NumberFormatException. For example, sequences "1", "4" and "2" give "5", and an empty list
    // gives "1".
    for(int i = 0; i < theVSData.theServerList.size(); i++){
      ServerData sd = (ServerData)theVSData.theServerList.elementAt(i);

      intvalue = new Integer(sd.theSequence);
      iMaxValue = (iMaxValue < intvalue.intValue()) ? intvalue.intValue() : iMaxValue;
    }

    iMaxValue++;
    return Integer.toString(iMaxValue);
  }

  String getSourceID(String inType)  //Get the Source id based on Method
  {
    Integer intvalue;
    int iMaxValue = 0;

    // A source ID has the form TYPE_n. The first three characters are compared with inType without
    // regard to case, and everything from index 4 on is parsed. Entries whose suffix is not a
    // number are logged and skipped. For example, with "FTP_2", "ftp_7" and "UNC_3", inType "FTP"
    // gives "FTP_8". The result keeps inType exactly as it was passed.
    for(int i = 0; i < theVSData.theServerList.size(); i++){
      ServerData sd = (ServerData)theVSData.theServerList.elementAt(i);

      // Each existing theSourceID must be non-null and at least three characters long for
      // substring to succeed.
      if(inType.compareToIgnoreCase(sd.theSourceID.substring(0, 3)) == 0){
        try{
          intvalue = new Integer(sd.theSourceID.substring(4));
        }catch(NumberFormatException e){
          VirusSignApp.DebugOut("ServerSourcePanel::getSourceID() --> Failed to get new iD: " + e );
          continue;
        }

        iMaxValue = (iMaxValue < intvalue.intValue()) ? intvalue.intValue() : iMaxValue;
        VirusSignApp.DebugOut("ServerSourcePanel::getSourceID() --> current value = " + intvalue );
      }
    }

    iMaxValue++;
    VirusSignApp.DebugOut("ServerSourcePanel::getSourceID() -->  new iD is" + inType + "_" + Integer.toString(iMaxValue));
    return inType + "_" + Integer.toString(iMaxValue);
  }

   /********************************************************************************
   * Function: buttonEdit_actionPerformed()
   *------------------------------------------------------------------------------
   * Description:
   *
   *   call edit source dialog
   *
   * Input:
   *   ActionEvent e.
   * Output:
   *   none
   *******************************************************************************/

  void buttonEdit_actionPerformed(ActionEvent e)
  {
    String sHost = (String)cbSource.getSelectedItem();

    // Nothing happens when the combo box is empty or no item is selected.
    if(sHost == null || sHost.length() < 1)
      return;

    for (int i = 0; i < theVSData.theServerList.size(); i++){
      ServerData sd = (ServerData)theVSData.theServerList.elementAt(i);
      // Host names are matched exactly and case-sensitively. Only the first match opens the
      // dialog, with that entry passed in so its values can be shown.
      if(sd.theHostName.compareTo(sHost)==0){
        sEditServerName = sHost;
        SourceSelectDlg dlg = new SourceSelectDlg(theVSData.theTopFrame, theVSData, sd);
        dlg.setVisible(true);
        this.requestFocus();
        break;
      }
    }
  }

   /********************************************************************************
   * Function: buttonDelete_actionPerformed()
   *------------------------------------------------------------------------------
   * Description:
   *
   *   delete the selected source after confirmation
   *
   * Input:
   *   ActionEvent e.
   * Output:
   *   none
   *******************************************************************************/

  void buttonDelete_actionPerformed(ActionEvent e)
  {
    String sHost = (String)cbSource.getSelectedItem();
    int iRet =0;

    if(sHost == null || sHost.length() < 1)
      return;

    for (int i = 0; i < theVSData.theServerList.size(); i++){
      ServerData sd = (ServerData)theVSData.theServerList.elementAt(i);
      if(sd.theHostName.compareTo(sHost)==0){
        // The entry is removed from both the list and the combo box only if the user answers Yes.
        // The loop stops at the first matching host either way.
        iRet = JOptionPane.showConfirmDialog(this, 
          VirusSignApp.getString("IDS_CONFIRM_DELETE_SERVER") + " \"" + sHost + "\""
          ,VirusSignApp.getString("IDS_DELETE_SOURCE")
          ,JOptionPane.YES_NO_OPTION);

        if(iRet == JOptionPane.YES_OPTION){
          theVSData.theServerList.removeElementAt(i);
          cbSource.removeItem(sHost);
        }
        break;
      }
    }
    // This check runs whether or not anything was deleted. It clears the flag only when the list
    // is empty.
    if(theVSData.theServerList.size() < 1){	
        ((VirusSignatureTopFrame)theVSData.theTopFrame).isSelectSource = false;
        ((VirusSignatureTopFrame)theVSData.theTopFrame).updateOKState();
    }

  }

   /********************************************************************************
   * Function: setSourceInfo()
   *------------------------------------------------------------------------------
   * Description:
   *   get the source information from vsData
   *
   * Input:
   *   none
   * Output:
   *   none
   *******************************************************************************/

  public void setSourceInfo()
  {
    ServerData sd;

    // The combo box is cleared first, so refilling it never duplicates items.
    cbSource.removeAllItems();

    for(int i = 0; i < theVSData.theServerList.size(); i++){
      sd = (ServerData)theVSData.theServerList.elementAt(i);
      // Entries with a null host name are skipped, so the combo box can hold fewer items than the
      // list.
      if(sd.theHostName != null)
        cbSource.addItem(sd.theHostName);
    }
    // This only sets the flag to true. An empty list leaves the flag as it was.
    if(theVSData.theServerList.size() > 0){	
        ((VirusSignatureTopFrame)theVSData.theTopFrame).isSelectSource = true;
       ((VirusSignatureTopFrame)theVSData.theTopFrame).updateOKState();
    }
    
  }

   /********************************************************************************
   * Function: getCurrentSource()
   *------------------------------------------------------------------------------
   * Description:
   *
   *   get the current selected source
   *
   * Input:
   *   none
   * Output:
   *   the selected source, or "" if there is none
   *******************************************************************************/

  public String getCurrentSource()
  {
    // When the combo box has no items, an empty string is returned instead of the null selection.
    if(cbSource.getItemCount() < 1)
      return "";

    return (String)cbSource.getSelectedItem();
  }

   /********************************************************************************
   * Function: CallBackforSourceEdit()
   *------------------------------------------------------------------------------
   * Description:
   *
   *   when user finished editing the server info, this function can be called 
   *   to save info
   *
   * Input:
   *   boolean inRet, whether the dialog was accepted
   *   SourceSelectDlg inDlg, the dialog holding the entered info
   * Output:
   *   none
   *******************************************************************************/

  public void CallBackforSourceEdit(boolean inRet, SourceSelectDlg inDlg)
  {
    if(inRet){
      // The name is trimmed before the length test, so a name of only spaces counts as an add.
      sEditServerName = sEditServerName.trim();

      ServerData sd;
      if(sEditServerName.length() < 1){
        //So what we are editing is addsource, we need to check if
        //the new host name existed in the list
        boolean bExisted = false;
        for(int i = 0; i < theVSData.theServerList.size(); i++){
          sd = (ServerData)theVSData.theServerList.elementAt(i);
          // The duplicate check compares trimmed host names case-sensitively against the name
          // entered in the dialog.
          if(sd.theHostName.trim().compareTo(inDlg.getServerName().trim()) == 0){
            bExisted = true;
            break;
          }
        }
        // For a duplicate, a warning dialog is shown and nothing is added.
        if(bExisted){
          //Show the providing server name -->inDlg.getServerName() has existed in the list
          sEditServerName = "";
          YesNoDialog yesno = new YesNoDialog(theVSData.theTopFrame, 
                                              VirusSignApp.getString("IDS_ADD_SOURCE"),
                                              false,
                                              VirusSignApp.getString("IDS_ERROR_HOST_EXIST"),
                                              VirusSignApp.OPERATE_NONE,
                                              VirusSignApp.MSG_WARNING);
          yesno.pack();
          CheyUtil.centerWindow(yesno, theVSData.theTopFrame);
          yesno.setVisible(true);
          return;
        }
        //else we continue, here sEditServerName has the right value
      }

      String sMethod = inDlg.getMethod();
      sd = new ServerData();
      sd.theSourceMethod = sMethod;
      // The FTP code is matched without regard to case. Any other method takes the path branch,
      // which sets the FTP fields to empty strings rather than null.
      if(sMethod.compareToIgnoreCase(ServerData.FTP_SERVER) == 0){
        sd.theHostName = inDlg.getServerName();
        sd.theUserName = inDlg.getUserName();
        sd.thePassword = inDlg.getPassword();
        sd.theProxyName = inDlg.getProxyName();
        sd.theRemotePath = inDlg.getRemotePath();
        sd.thePath = "";
      }
      else { //it could be UNC one
        sd.theHostName = "";
        sd.theUserName = "";
        sd.thePassword = "";
        sd.theProxyName = "";
        sd.theRemotePath = "";
        sd.thePath = inDlg.getPath();
      }

      // Both values are computed before the new entry is appended. They therefore exceed those of
      // every existing entry, including the one being replaced.
      sd.theSequence = getNewSequence();
      sd.theSourceID = getSourceID(sd.theSourceMethod);

      // Inserting at index size appends the entry at the end.
      theVSData.theServerList.insertElementAt(sd, theVSData.theServerList.size());

      // The old entry is removed only after the new one is appended. Because the search starts at
      // index 0 and stops at the first trimmed-name match, it finds the old entry even when the
      // host name is unchanged.
      if(sEditServerName.length() >= 1){ //if it is editing
        //we delete it from theServerList
        for(int i = 0; i < theVSData.theServerList.size(); i++){
          ServerData oldSd = (ServerData)theVSData.theServerList.elementAt(i);
          if(oldSd.theHostName.trim().compareTo(sEditServerName) == 0){
            theVSData.theServerList.removeElementAt(i);
            break;
          }
        }

        // The old name is selected to learn its position, and the new name is inserted there. For
        // example, items A, B, C with B edited to B2 give index 1, then A, C, then A, B2, C.
        cbSource.setSelectedItem(sEditServerName);
        int iIndex = cbSource.getSelectedIndex();

        cbSource.removeItem(sEditServerName);
        cbSource.insertItemAt(sd.theHostName, iIndex);
        cbSource.setSelectedItem(sd.theHostName);
      }
      else{ //Just added
        cbSource.addItem(sd.theHostName);
        cbSource.setSelectedItem(sd.theHostName);
      }
      // An entry was just appended, so the list is non-empty at this point and the flag is always
      // set to true.
      if(theVSData.theServerList.size() > 0){	
          ((VirusSignatureTopFrame)theVSData.theTopFrame).isSelectSource = true;
         ((VirusSignatureTopFrame)theVSData.theTopFrame).updateOKState();
      }
      // The name is reset, so a later callback that no handler has prepared is treated as an add.
      sEditServerName = "";
    }
  }
}

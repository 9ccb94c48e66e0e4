/*
 * Builds the form where a generic job's program command and the user name and password it runs
 * under are entered. The constructor registers the panel on the shared GenericData, which other
 * code uses to reach it, and then builds the widgets. The Choose button opens a
 * ProgramChoiceDialog and copies the picked name into the program field only when that dialog
 * marks it dirty. loadScript fills all three fields from the job's source node, and construct
 * reports whether a program command was entered.
 */
package cai.arcserve.generic;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel for specifying job information
 *
 * @see    ASQGenericJob
 */
public class JobPanel extends Panel implements ActionListener
{

  private GenericData theGenericData;
  public TextField userTF;
  public TextField passwordTF;
  MaxSizeTextField programTF;
  private LabelPanel programLabelPanel;
  private LabelPanel userLabelPanel;
  private Button selectButton;
  private ProgramChoiceDialog theProgramChoiceDialog;
  FormPanel theFormPanel;

  public JobPanel(GenericData genericData)
	{
    theGenericData = genericData;
    // Registered before init so the shared data already points at this panel while its widgets are
    // being created.
    theGenericData.theJobPanel = this;
    init();
  }

  public void init()
	{
    GridBagLayout    gridBagLayout    = null;
    GridBagConstraints gridBagConstraints = null;

    gridBagLayout = new GridBagLayout();
    gridBagConstraints =  new GridBagConstraints();
    // One constraints object serves every widget; GridBagLayout.setConstraints stores a copy, so
    // later edits such as the gridwidth change below affect only widgets added afterwards.
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;

    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    programLabelPanel = new LabelPanel(StringSet.getString("Program.Command.To.Execute"));
    programLabelPanel.setLayout(gridBagLayout);
    // 50 columns wide on screen, with the length limit set separately to 256 characters.
    programTF = new MaxSizeTextField(50);
    programTF.setMaxLength(256);
    gridBagLayout.setConstraints(programTF, gridBagConstraints);
    programLabelPanel.add(programTF);
    // REMAINDER ends the row after the button, so Choose sits right of the program field with a
    // 10-pixel gap.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    selectButton = new Button(StringSet.getString("Choose"));
    selectButton.addActionListener(this);
    gridBagLayout.setConstraints(selectButton, gridBagConstraints);
    programLabelPanel.add(selectButton);

    // setup for userLabelPanel
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    userLabelPanel = new LabelPanel(StringSet.getString("User.Information"));
    userLabelPanel.setLayout(gridBagLayout);
    Label userNameLabel = new Label(StringSet.getString("User.Name"));
    userTF = new TextField(50);
    Label passwordLabel = new Label(StringSet.getString("Password"));
    passwordTF = new TextField(50);
    // Masks typed password characters with asterisks.
    passwordTF.setEchoChar('*');
    gridBagLayout.setConstraints(userNameLabel, gridBagConstraints);
    userLabelPanel.add(userNameLabel);
    gridBagLayout.setConstraints(userTF, gridBagConstraints);
    userLabelPanel.add(userTF);

    gridBagLayout.setConstraints(passwordLabel, gridBagConstraints);
    userLabelPanel.add(passwordLabel);
    gridBagLayout.setConstraints(passwordTF, gridBagConstraints);
    userLabelPanel.add(passwordTF);

    BorderLayout borderLayout = new BorderLayout();
    theFormPanel = new FormPanel();
    theFormPanel.setLayout(new PillarLayout());
    theFormPanel.add(programLabelPanel);
    theFormPanel.add(userLabelPanel);
    setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
    add(theFormPanel);
  }

  /**
   * Called when an action happens in this class
   *
   * @param  e the action event
   */
  public void actionPerformed(ActionEvent e)
	{
    if (e.getSource() == selectButton)
		{
      theProgramChoiceDialog = new ProgramChoiceDialog(theGenericData.getTopFrame(),
      StringSet.getString("Program.Choice"), true, theGenericData);
      CheyUtil.centerWindow(theProgramChoiceDialog, theGenericData.theTopFrame);
      theProgramChoiceDialog.setVisible(true);
      // The dialog is created modal, so this check runs only after it closes; the flag is set only
      // by its OK button, so Cancel leaves the field as it was. Clearing the flag keeps a later
      // Cancel from re-applying an old name.
      if (theGenericData.theProgramNameDirty)
			{
        programTF.setText(theGenericData.theProgramName);
        theGenericData.theProgramNameDirty = false;
      }
    }
  }

  public int construct(ASQGenericJob job)
	{
    // Whitespace counts as empty: "   " trims to length 0 and gives -86; any other text gives 0.
    // The job argument is not read.
    if (programTF.getText().trim().length() == 0)
		{
      return -86;
    }
    else
      return 0;
  }

  public void loadScript()
	{

    ASQTapeNode tapeNode = theGenericData.theJob.getSource();
    // The raw after-node value is kept in the shared data; only the copy shown in the field passes
    // through toDefaultEnc.
    theGenericData.theProgramName = tapeNode.getAfterNode();
    programTF.setText(CheyUtil.toDefaultEnc(theGenericData.theProgramName));
    userTF.setText(tapeNode.getUserName());
    passwordTF.setText(tapeNode.getPassword());
  }

}

/*
 * Modal list of fixed utility program names. OK stores the selected entry in GenericData and sets
 * theProgramNameDirty, which JobPanel checks after the dialog closes. Cancel just hides, and any
 * other button opens help.
 */
package cai.arcserve.generic;

import cai.arcserve.jobmanager.ButtonDialog;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;

/**
 * A dialog for choosing an ArcServe utility program
 */
public class ProgramChoiceDialog extends ButtonDialog
{
  List theList;
  GenericData theGenericData;



	public ProgramChoiceDialog(Frame parent, String title, boolean model, GenericData genericData)
  {
    super(parent, title, model);
    init(genericData);
  }

  public void init(GenericData genericData)
  {
    theGenericData = genericData;

    // Ten visible rows with single selection; entries are stored exactly as listed, trailing space
    // included.
    theList = new List(10, false);
		theList.add("ca_backup ");
		theList.add("ca_dbmgr ");
		theList.add("ca_dbadmin ");
		theList.add("ca_devmgr ");
		theList.add("ca_merge ");
		theList.add("ca_qmgr ");
		theList.add("ca_restore ");
		theList.add("ca_scan ");
		theList.add("cleanalltape ");
		theList.add("dbprune ");
		theList.add("dbpurge ");
		theList.add("dbprunepurge ");
		theList.add("MergeCat ");
		theList.add("tapecopy ");
    add("Center", theList);

    //finish layout
    this.pack();
    setSize(getPreferredSize());
  }

  /**
   * Adds 5 pixels to the top, left and right insets; the bottom stays as the superclass gives it.
   */
  public Insets getInsets() // override to get 5 pixel wide border
  {
    return new Insets(
   		super.getInsets().top + 5, super.getInsets().left + 5,
   		super.getInsets().bottom, super.getInsets().right + 5);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (getButtonNo(e) == 1)
		{
      // With nothing selected, getSelectedItem returns null, and that null is stored with the
      // dirty flag still set.
      theGenericData.theProgramName = theList.getSelectedItem();
      theGenericData.theProgramNameDirty = true;
      setVisible(false);
    }
    else if (getButtonNo(e) == 2)
		{
      setVisible(false);
    }
    else
		{
      theGenericData.theHelpDir.showDocument(this.getClass().getName(), "0");
    }
  }
}

/*
 * Shows an editable user name and password for a database login and keeps them in step with a
 * bound MSSQLData object. init builds the form once. refresh then binds a data object, clears its
 * dirty flag and loads its two strings into the text boxes. After that, each change in either box
 * is written straight back into that same object and marks it dirty, so edits land in the caller's
 * data without any separate save step.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class MSSQLDestPanel extends Panel
    implements UpdatePanel, TextListener
{
    RestoreData theRestoreData;
    /**
     * Set only by refresh, and textValueChanged writes into whatever object this holds, so refresh
     * has to run before the user edits either field.
     */
    MSSQLData theMSSQLDestData;
    TextField theUserNameTF;
    TextField theUserPasswordTF;
    FormPanel theFormPanel;
    /**
     * Focus order for the form: the user name field, then the password field, in the order init
     * appends them.
     */
    Vector theTabSeq = new Vector();

    /**
     * Constructor
     */
    public MSSQLDestPanel(RestoreData restoreData){
	    init(restoreData);
    }

    protected void init(RestoreData pRestoreData) {
        Debug.out(999,"MSSQLDestPanel::init() called");

        this.theRestoreData = pRestoreData;

	    theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                                        new Insets(10, 10, 10, 10)));

        Panel vConstraintHolder = new Panel();
        vConstraintHolder.setLayout(new PillarLayout(10));

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        // Both rows share one GridBagLayout. Each label takes one cell and its field sets
        // gridwidth to REMAINDER, which ends the row, so the group forms a two-column grid of
        // label and field.
        LabelPanel oPanel = new LabelPanel(StringSet.getString("MSSQL.DB.User.Info"));
        oPanel.setLayout(gridbag); oPanel.setFont(RestoreData.theDialogFont);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridheight = 1;
        c.weightx = 1.0f; c.weighty = 0.0f; c.gridwidth = 1;

        //add UserName
        Label label = new Label(StringSet.getString("User.Name_"));
        label.setFont(RestoreData.theDialogFont);
        gridbag.setConstraints(label, c);
        oPanel.add(label);

        theUserNameTF = new TextField("", 15);
        theUserNameTF.setFont(RestoreData.theDialogFont);
        theUserNameTF.addTextListener(this);
        c.weightx = 1.0f; c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(theUserNameTF, c);
        oPanel.add(theUserNameTF); theTabSeq.addElement(theUserNameTF);

        // add user password
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1; c.gridheight = 1;
        c.weightx = 0.0f; c.weighty = 0.0f;
        label = new Label(StringSet.getString("User.Password_"));
        label.setFont(RestoreData.theDialogFont);
        gridbag.setConstraints(label, c);
        oPanel.add(label);

        theUserPasswordTF = new TextField("", 15);
        theUserPasswordTF.setFont(RestoreData.theDialogFont);
        theUserPasswordTF.addTextListener(this);
        // The '*' echo only hides the characters on screen; getText still returns the real text,
        // and that is what textValueChanged stores.
        theUserPasswordTF.setEchoChar('*');
        c.weightx = 1.0f; c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(theUserPasswordTF, c);
        oPanel.add(theUserPasswordTF); theTabSeq.addElement(theUserPasswordTF);

        vConstraintHolder.add(oPanel);

        theFormPanel.add(vConstraintHolder);

        theFormPanel.setTabSequence(theTabSeq);

        // add formPanel to Panel
        this.setLayout(new BorderLayout());
        this.add("Center", theFormPanel);

        Debug.out(999,"MSSQLDestPanel::init() finished");
    }


    public void textValueChanged(TextEvent e)
    {
	    // The source is compared by identity to tell the two fields apart, and each branch copies
	    // the field's whole current text, not just the change.
	    if(e.getSource() == theUserNameTF)
	    {
	        theMSSQLDestData.theDBUserName = theUserNameTF.getText();
	        theMSSQLDestData.isDirty = true;
	    }
	    else if(e.getSource() == theUserPasswordTF)
	    {
	        theMSSQLDestData.theDBPassword = theUserPasswordTF.getText();
	        theMSSQLDestData.isDirty = true;
	    }
    }

    /**
     * return the titlle of this panel, according to the language
     */
    public static final String name()
    {
        return StringSet.getString("MSSQL.Options");
    }

    /**
     * get the Data
     */
    public final void refresh(Object pRefreshData)
    {
        // The cast throws ClassCastException for any other type. The object is kept rather than
        // copied, so later edits change the caller's data.
        theMSSQLDestData = (MSSQLData)pRefreshData;
        theMSSQLDestData.isDirty = false;
        theUserNameTF.setText(theMSSQLDestData.theDBUserName);
        theUserPasswordTF.setText(theMSSQLDestData.theDBPassword);
    }

    /**
     * set the Focus to this panel
     */
    public final void setFocus()
    {
        // to be done
    }
}

/*
 * Shows an editable user name and password for a database login and mirrors them into a bound
 * MYSQLData object. init lays out the form once. refresh binds a data object, clears its dirty
 * flag and copies its user name and password into the two text fields. From then on,
 * textValueChanged writes each field's full text back into that same object and sets its dirty
 * flag, so the caller's object always carries the latest edit.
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

public class MYSQLPanel extends Panel
    implements UpdatePanel, TextListener
{
    RestoreData theRestoreData;
    /**
     * Stays null until refresh binds an object, and textValueChanged writes into it, so refresh
     * must come before any user edit.
     */
    MYSQLData theMYSQLData = null;
    TextField theUserNameTF;
    TextField theUserPasswordTF;
    FormPanel theFormPanel;
    /**
     * Focus order handed to the form: the user name field first, then the password field.
     */
    Vector theTabSeq = new Vector();

    /**
     * Constructor
     */
    public MYSQLPanel(RestoreData restoreData){
        init(restoreData);
    }

    protected void init(RestoreData pRestoreData)
    {
        Debug.out(999,"MYSQLPanel::init() called");

        this.theRestoreData = pRestoreData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,
                new Insets(10, 10, 10, 10)));

        Panel vConstraintHolder = new Panel();
        vConstraintHolder.setLayout(new PillarLayout(10));

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        // Each row is a label in one cell followed by a field whose gridwidth is REMAINDER, which
        // closes the row and gives a two-column label/field grid.
        LabelPanel oPanel = new LabelPanel(StringSet.getString("MYSQL.DB.User.Info"));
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
        // Only the display is masked; getText returns the typed password, which is what gets
        // stored.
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

        Debug.out(999,"MYSQLPanel::init() finished");
    }


    public void textValueChanged(TextEvent e)
    {
        // Identity comparison picks the field that changed, and its entire text replaces the
        // stored value.
        if(e.getSource() == theUserNameTF)
        {
            theMYSQLData.theDBUserName = theUserNameTF.getText();
            theMYSQLData.isDirty = true;
        }
        else if(e.getSource() == theUserPasswordTF)
        {
            theMYSQLData.theDBPassword = theUserPasswordTF.getText();
            theMYSQLData.isDirty = true;
        }
    }

    /**
     * return the titlle of this panel, according to the language
     */
    public static final String name()
    {
        return StringSet.getString("MYSQL.Option");
    }

    /**
     * get the Data
     */
    public final void refresh(Object pRefreshData)
    {
        // Any other type throws ClassCastException. The object is held rather than copied, so
        // edits update the caller's instance.
        theMYSQLData = (MYSQLData)pRefreshData;
        theMYSQLData.isDirty = false;
        theUserNameTF.setText(theMYSQLData.theDBUserName);
        theUserPasswordTF.setText(theMYSQLData.theDBPassword);
    }

    /**
     * set the Focus to this panel
     */
    public final void setFocus()
    {
        // to be done
    }
}

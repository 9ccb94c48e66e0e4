/*
 * Builds a restore-location form for a database. Two grouped radio checkboxes choose between the
 * original location and inherited move rules. A labelled box below them holds the move-rule
 * controls: a target directory, and a filename pattern change from one text to another. Choosing
 * either radio enables or disables the whole box through itemStateChanged. refresh accepts a
 * browser database object or a session object and keeps its MSSQLData, and getHostObject climbs a
 * browser object's parents to reach its host.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class MSSQLFilegroupFileAsPanel extends ScrollablePanel
    implements UpdatePanel, TextListener, ItemListener
{

    Panel theDBMoveRulePanel;
    Vector theTabSeq = new Vector();

    /**
     * Taken from whichever kind of browser object refresh last accepted; isSession records which
     * of the two kinds that was.
     */
    MSSQLData theDBData = null;
    boolean isSession = false;
    BrowserDBMSSQLDBObject theDBObj;
    BrowserDBSessionMSSQLObject theSessionObj;
    BrowserObject theBrowserObj;

    RestoreData theRestoreData;
    SourceData theSourceData;
    Button theVersionButton;
    int theCurrentRow;

    StringBuffer theFullPath = new StringBuffer(200);
    private Checkbox theMoveRuleCB;
    private Checkbox theOriginalCB;
    private LabelPanel theLabelPanel;
	public static final int SET = 1;
	public static final int TOGGLE = 2;

    /**
     * Constructor
     */
    public MSSQLFilegroupFileAsPanel(RestoreData restoreData){
        init(restoreData);
    }

    protected void init(RestoreData pRestoreData)
    {
        this.theRestoreData = pRestoreData;
        // Function: add the CheckBox
        FormPanel theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        CheckboxGroup theCG = new CheckboxGroup();

        // Created selected, so the original-location mode is the starting state, which is why init
        // ends by disabling the move-rule box.
        theOriginalCB = new Checkbox("Restore to Original Location, Except:",theCG,true);
        theOriginalCB.addItemListener(this);

        theLabelPanel = new LabelPanel("FileGroup Move Rules");
	    theLabelPanel.setFont(RestoreData.theDialogFont);
        theLabelPanel.setInnerMargin(new Insets(0, 0, 5, 5));
        // 20 pixel hinter einem Checkbox oeffnen
        Insets AffInsets = new Insets(0, 20, 0, 0);
        theMoveRuleCB = new Checkbox("Inherit Move Rules, Except:");
        theMoveRuleCB.setCheckboxGroup(theCG);
        theMoveRuleCB.addItemListener(this);

        theLabelPanel.setLayout(gridbag);
        c.anchor = GridBagConstraints.NORTHWEST;

        c.insets = AffInsets;
        Checkbox theCB = new Checkbox("Move To Directory");
        gridbag.setConstraints(theCB, c); theLabelPanel.add(theCB);

        TextField tf = new TextField();
        // REMAINDER ends the first row after this text field and stays set for the next checkbox,
        // so that checkbox takes a row to itself.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        // The negative left inset extends the field 40 pixels to the left of its cell, into the
        // checkbox's column.
        c.insets = new Insets(0,-40,0,0);
        gridbag.setConstraints(tf, c);
        theLabelPanel.add(tf);

        theCB = new Checkbox("Filename Pattern Change");
        c.insets = AffInsets;
        gridbag.setConstraints(theCB, c);
        theLabelPanel.add(theCB);

        // c.insets is AffInsets at this point, so this raises that object's left inset from 20 to
        // 40, indenting the source field 20 pixels more than the checkbox above it.
        c.insets.left = 20+c.insets.left;
        TextField sourceTF = new TextField(20);
        // The source and destination fields each get weightx 0.5 and the "to" label gets 0, so
        // extra width is split evenly between the two fields.
        c.gridwidth = 1; c.weightx = .5f;
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(sourceTF, c);
        theLabelPanel.add(sourceTF);

        Label theLB = new Label("to");
        c.gridwidth = 1; c.weightx = .0f;
        c.fill = GridBagConstraints.NONE;
        c.insets.left = 10;
        gridbag.setConstraints(theLB, c);
        theLabelPanel.add(theLB);

        TextField destTF = new TextField(20);
        c.gridwidth = 1; c.weightx = .5f;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets.left = 0;
        gridbag.setConstraints(destTF, c);
        theLabelPanel.add(destTF);

        Panel tMRPanel = new Panel();
        tMRPanel.setLayout(new GridBagLayout());
        GridBagConstraints nc = new GridBagConstraints();
        nc.gridwidth = GridBagConstraints.REMAINDER; //end row
        nc.insets = new Insets(0, 9, 0, 0);
        nc.anchor = GridBagConstraints.NORTHWEST;

        tMRPanel.add(theOriginalCB, nc);
        tMRPanel.add(theMoveRuleCB, nc);
        // weighty 1.0 gives the move-rule box all the extra height, and HORIZONTAL fill stretches
        // it across its cell.
        nc.weighty = 1.0f; //request any extra vertical space
        nc.gridwidth = GridBagConstraints.RELATIVE;
        nc.insets = new Insets(0,0,0,0);
        nc.fill = GridBagConstraints.HORIZONTAL;
        tMRPanel.add(theLabelPanel, nc);

        theFormPanel.add(tMRPanel);

        this.setLayout(new BorderLayout());
        this.add("Center", theFormPanel);

        theLabelPanel.enableComponents(false);
    }


    public void textValueChanged(TextEvent e){

    }

    public void itemStateChanged(ItemEvent evt) {
        // Only the two radios register this listener, and the box's enabled state follows
        // whichever radio raised the event.
        if (evt.getSource()==theOriginalCB){
            theLabelPanel.enableComponents(false);
        }
        else if (evt.getSource()==theMoveRuleCB){
            theLabelPanel.enableComponents(true);
        }

    }
    /**
     * return the titlle of this panel, according to the language
     */
    public static final String name()
    {
        return StringSet.getString("Restore.DB.Files.As");
    }

    /**
     * get the Data
     */
    public final void refresh(Object pRefreshData)
    {
        // theBrowserObj is assigned before the type test. If neither branch matches, the method
        // returns early but this field still holds the argument, while theDBData and isSession
        // keep their values from the previous call.
        theBrowserObj = (BrowserObject)pRefreshData;

        if (pRefreshData instanceof BrowserDBMSSQLDBObject)
        {
            this.isSession = false;
            theDBObj = (BrowserDBMSSQLDBObject)(pRefreshData);
            theDBData = theDBObj.theDBData;
        }
        else if (pRefreshData instanceof BrowserDBSessionMSSQLObject)
        {
            this.isSession = true;
            theSessionObj = (BrowserDBSessionMSSQLObject)pRefreshData;
            theDBData = theSessionObj.theDBData;
        }
        else return;

        refreshTree();
    }

    /**
     * set the Focus to this panel
     */
    public final void setFocus()
    {
        // to be done
    }


    private void refreshTree()
    {
    }

    private BrowserDBHostObject getHostObject(BrowserObject pObj)
    {
        // Walks up the getParent links starting from pObj itself and stops at the first
        // BrowserDBHostObject. If the chain runs out first, obj ends as null and null is returned.
        // For example, a database object whose parent is a host yields that host, and a null pObj
        // yields null at once.
        BrowserObject obj = pObj;
        while(obj!=null){
            if(obj instanceof BrowserDBHostObject) break;
            else obj = obj.getParent();
        }
        return (obj!=null)?((BrowserDBHostObject)obj):((BrowserDBHostObject)null);
    }

    public static void main(String[] args)
    {
        // Passing null works here because init only stores the RestoreData reference. The
        // window-closing listener ends the process.
        MSSQLFilegroupFileAsPanel ma = new MSSQLFilegroupFileAsPanel(null);
        Frame fe = new Frame();
        fe.setLayout(new BorderLayout());
        fe.add(ma);
        fe.pack();
        fe.setVisible(true);
        fe.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            System.exit(0);
          }
        });
    }

}

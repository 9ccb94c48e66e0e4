/*
 * Presents two checkboxes for keeping user space restrictions and directory space restrictions,
 * and mirrors them into a bound NWHostOptionData. refresh binds the data object, clears its dirty
 * flag and sets both boxes from its flags. After that, the inner ItemEventHandler copies each
 * box's new state back into the same object and marks it dirty. setFocus moves keyboard focus to
 * the first box.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class NWHostOptionPanel extends Panel
    implements UpdatePanel
{
    RestoreData theRestoreData;
    /**
     * Set only by refresh, and the item handler writes into it, so refresh has to run before the
     * user toggles a box.
     */
    NWHostOptionData theNWHostOptionData;
    Checkbox thePreserveUserSpaceRestrictionsCB;
    Checkbox thePreserveDirectorySpaceRestrictionsCB;
    FormPanel theFormPanel;
    Vector theTabSeq = new Vector();

    public NWHostOptionPanel(RestoreData restoreData)
    {
        init(restoreData);
    }

    protected void init(RestoreData pRestoreData)
    {
        Debug.out(999,"NWHostOptionPanel::init() called");

        theRestoreData = pRestoreData;

        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new AnchorLayout(2,new Insets(10, 10, 10, 10)));

        MyGridBagLayout gridbag = new MyGridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        Panel oPanel = new Panel();
        oPanel.setLayout(gridbag);
        c.fill = GridBagConstraints.NONE; c.anchor = GridBagConstraints.WEST;
        c.gridheight = 1;
        // REMAINDER on the shared constraints puts each checkbox on its own row, and the 5-pixel
        // side insets keep both boxes off the panel edges.
        c.weightx = 1.0f; c.weighty = 0.0f; c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0,5,0,5);

        thePreserveUserSpaceRestrictionsCB = new Checkbox(StringSet.getString("Preserve.User.Space.Restrictions"));
        thePreserveUserSpaceRestrictionsCB.setFont(RestoreData.theDialogFont);
        gridbag.setConstraints(thePreserveUserSpaceRestrictionsCB,c);
        oPanel.add(thePreserveUserSpaceRestrictionsCB); theTabSeq.addElement(thePreserveUserSpaceRestrictionsCB);

        thePreserveDirectorySpaceRestrictionsCB = new Checkbox(StringSet.getString("Preserve.Directory.Space.Restrictions"));
        thePreserveDirectorySpaceRestrictionsCB.setFont(RestoreData.theDialogFont);
        gridbag.setConstraints(thePreserveDirectorySpaceRestrictionsCB,c);
        oPanel.add(thePreserveDirectorySpaceRestrictionsCB); theTabSeq.addElement(thePreserveDirectorySpaceRestrictionsCB);

        theFormPanel.add(oPanel);

        theFormPanel.setTabSequence(theTabSeq);

        this.setLayout(new BorderLayout());
        this.add("Center",theFormPanel);

        // One handler instance serves both boxes and tells them apart by the event source.
        ItemEventHandler itemEventHandler = new ItemEventHandler();

        thePreserveUserSpaceRestrictionsCB.addItemListener(itemEventHandler);
        thePreserveDirectorySpaceRestrictionsCB.addItemListener(itemEventHandler);

        Debug.out(999,"NWHostOptionPanel::init() finished");
    }

    public static final String name()
    {
        return StringSet.getString("NetWare.Options");
    }

    public void refresh(Object pRefreshData)
    {
        // Any other type throws ClassCastException. The object is kept rather than copied, so
        // later toggles change the caller's data.
        theNWHostOptionData = (NWHostOptionData)pRefreshData;
        theNWHostOptionData.isDirty = false;

        thePreserveUserSpaceRestrictionsCB.setState(theNWHostOptionData.isPreserveUserSpaceRestrictions);
        thePreserveDirectorySpaceRestrictionsCB.setState(theNWHostOptionData.isPreserveDirectorySpaceRestrictions);
    }

    public final void setFocus()
    {
        thePreserveUserSpaceRestrictionsCB.requestFocus();
    }

    /**
     * An inner class, so it can read the panel's checkbox fields and its bound data object
     * directly. Each event copies getState of the box that fired, so after a toggle the matching
     * flag equals that box's state.
     */
    class ItemEventHandler
        implements ItemListener
    {
        public void itemStateChanged(ItemEvent pItemEvent)
        {
            if (pItemEvent.getSource() == thePreserveUserSpaceRestrictionsCB)
            {
                theNWHostOptionData.isPreserveUserSpaceRestrictions = thePreserveUserSpaceRestrictionsCB.getState();
                theNWHostOptionData.isDirty = true;
            }
            else if (pItemEvent.getSource() == thePreserveDirectorySpaceRestrictionsCB)
            {
                theNWHostOptionData.isPreserveDirectorySpaceRestrictions = thePreserveDirectorySpaceRestrictionsCB.getState();
                theNWHostOptionData.isDirty = true;
            }
        }
    }
}

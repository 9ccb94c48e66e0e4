/*
 * Builds an AWT options page with one checkbox and an explanatory label, and keeps that checkbox
 * in step with a LoadOptionsData object. refresh copies the flag from BackupData into the data
 * object and then onto the checkbox. The item listener writes each user toggle back into that same
 * data object. destroy detaches the listener and drops every reference, so the panel must not be
 * refreshed afterwards.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class LoadOptionsPanel
    extends Panel
    implements UpdatePanel {
    Checkbox theOptionCB;
    /**
     * Set by refresh, and the listener writes into it, so refresh with a LoadOptionsData must run
     * before the user can toggle the checkbox.
     */
    LoadOptionsData theLoadOptionsData;
    BackupData theManagerData;
    FormPanel theFormPanel;
    /**
     * Shared by every instance and returned by getInsets, giving a 10-pixel border on all four
     * sides.
     */
    static final Insets thePanelInsets = new Insets(10, 10, 10, 10);
    /**
     * Caches the ItemListener Class resolved in destroy, so later calls reuse it instead of
     * looking it up again.
     */
    static Class itemListenerClass;

    public LoadOptionsPanel() {
        init();
    }

    /**
     * Only this constructor sets theManagerData, which refresh reads whenever it is given a
     * LoadOptionsData.
     */
    public LoadOptionsPanel(BackupData managerData) {
        theManagerData = managerData;
        init();
    }

    protected void init() {
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        theManagerData = theManagerData;
        Font font = new Font("Dialog", 0, 12);
        theFormPanel = new FormPanel();
        theFormPanel.setLayout(new BorderLayout());
        LabelPanel labelpanel = new LabelPanel(StringSet.getString("Load.Options"));
        labelpanel.setFont(font);
        labelpanel.setOuterMargin(new Insets(0, 0, 0, 0));
        labelpanel.setLayout(gridbaglayout);
        // fill 0 is NONE and anchor 17 is WEST, so the checkbox keeps its natural size at the left
        // edge.
        gridbagconstraints.fill = 0;
        gridbagconstraints.anchor = 17;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        // gridwidth 0 is REMAINDER and overrides the 1 set just above, so each component takes a
        // whole row.
        gridbagconstraints.gridwidth = 0;
        theOptionCB = new Checkbox(StringSet.getString(
            "Do.not.remove.deleted.files.directories.from.job.script.when.modifying.job."));
        theOptionCB.setFont(font);
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        gridbaglayout.setConstraints(theOptionCB, gridbagconstraints);
        labelpanel.add(theOptionCB);
        gridbagconstraints.gridwidth = 0;
        // fill 1 is BOTH, which lets the wrapped explanation label stretch across its row.
        gridbagconstraints.fill = 1;
        WMLabel wmlabel = new WMLabel(StringSet.getString(
            "Deleted.or.unmounted.files.or.directories.will.be.displayed.when.a.jobscipt.is.opened.or.a.job.is.modified."));
        wmlabel.setAlignment(10);
        wmlabel.setFont(font);
        gridbaglayout.setConstraints(wmlabel, gridbagconstraints);
        labelpanel.add(wmlabel);
        theFormPanel.add("Center", labelpanel);
        setLayout(new BorderLayout());
        add("North", theFormPanel);
        // destroy removes this listener again through CheyUtil.
        ItemEventHandler itemeventhandler = new ItemEventHandler();
        theOptionCB.addItemListener(itemeventhandler);
    }

    public final Insets getInsets() {
        return thePanelInsets;
    }

    public static final String name() {
        return StringSet.getString("Load.Options");
    }

    public final void setFocus() {
        theOptionCB.requestFocus();
    }

    /**
     * When obj is a LoadOptionsData, it is stored and its flag is overwritten with
     * theManagerData's backup option, so the manager data decides the checkbox state. Any other
     * obj only re-reads the object stored earlier, which must already be set.
     */
    public void refresh(Object obj) {
        if (obj instanceof LoadOptionsData) {
            theLoadOptionsData = (LoadOptionsData) obj;
            theLoadOptionsData.setCreateIfNotFound(theManagerData.getBackupOption());
        }
        theOptionCB.setState(theLoadOptionsData.getCreateIfNotFound());
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        if (theOptionCB != null) {
            // Removes the checkbox's item listeners through CheyUtil, resolving the ItemListener
            // class on first use and caching it.
            CheyUtil.removeXXXListeners(theOptionCB,
                                        itemListenerClass == null ? (itemListenerClass =
                classForName("java.awt.event.ItemListener")) : itemListenerClass);
            theOptionCB = null;
        }
        theLoadOptionsData = null;
        theManagerData = null;
        if (theFormPanel != null) {
            theFormPanel.removeAll();
            theFormPanel = null;
        }
        removeAll();
    }


    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }


    class ItemEventHandler
        implements ItemListener {
        public void itemStateChanged(ItemEvent itemevent) {
            // Checks the source so that only this checkbox updates the flag.
            if (itemevent.getSource() == theOptionCB) {
                theLoadOptionsData.setCreateIfNotFound(theOptionCB.getState());
            }
        }
    }
}

/*
 * A dialog with two checkboxes for the server's job filter: one to show multistreaming sub-jobs
 * and one to show multiplexing sub-jobs. init reads both current settings from dbServerData and
 * keeps them as the initial states. process compares the boxes against those states, and only when
 * either one differs does it write both back, clear the tab loaded flags, reset the data of the
 * active tab and redisplay that tab.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.CheyUtil;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class FilterJobDialog extends QueryDialogBase
{
    private Checkbox theOptionCB;
    private Checkbox theMultiplexCB;
    private BackEndManager theBackEndManager;
    /**
     * The values captured in init are what process compares against to decide whether anything
     * changed.
     */
    private boolean initialState;
    private boolean muliplexInitialState;

    public FilterJobDialog(BackEndManager pBackEndManager, Frame pFrame, String pTitle, boolean pModal) {
        super(pFrame, pTitle, pModal);
        theBackEndManager = pBackEndManager;
        this.init();
    }

    public void init()
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();


        /**
         * Section for option panel
         */

        // Create a LabelPanel
        LabelPanel optionPanel = new LabelPanel(DBStringSet.getString("Job.Filter.Options"));
        optionPanel.setOuterMargin(new Insets(0, 0, 0, 0));
        optionPanel.setLayout(gridbag);

        // create checkboxes
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        // This replaces the gridwidth of 1 set above, so each checkbox takes a row of its own.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        theOptionCB = new Checkbox(DBStringSet.getString("Display.Multistreaming.Sub.Jobs"));
        gbc.insets = new Insets(0, 0, 0, 0);
        gridbag.setConstraints(theOptionCB, gbc);
        optionPanel.add(theOptionCB);
        initialState = theBackEndManager.dbServerData.getJobFilter();
        theOptionCB.setState(initialState);

        theMultiplexCB = new Checkbox(DBStringSet.getString("Display.Multiplexing.Sub.Jobs"));
        gbc.insets = new Insets(0, 0, 0, 0);
        gridbag.setConstraints(theMultiplexCB, gbc);
        optionPanel.add(theMultiplexCB);
        muliplexInitialState = theBackEndManager.dbServerData.getMultiplexJobFilter();
        theMultiplexCB.setState(muliplexInitialState);

        /**
         * End of section for option panel
         */

        setCenterPanel(optionPanel);
        CheyUtil.centerWindow(this, theBackEndManager.frame);
    }

    public boolean process()
    {
      // The dialog is hidden before any refresh work starts.
      setVisible(false);

      // If neither box changed, nothing is written or reloaded and true is still returned.
      if ( (initialState != theOptionCB.getState()) ||
           (muliplexInitialState != theMultiplexCB.getState()) ){
        // Update server data with new job filter option
        theBackEndManager.dbServerData.setJobFilter(theOptionCB.getState());
        theBackEndManager.dbServerData.setMultiplexJobFilter(theMultiplexCB.getState());
        // Reset loaded flags in TabPanel
        theBackEndManager.frame.tabPanel.summaryLoaded =
          theBackEndManager.frame.tabPanel.jobLoaded =
          theBackEndManager.frame.tabPanel.mediaLoaded =
          theBackEndManager.frame.tabPanel.rhostLoaded = false;
        // Reset all object data
        theBackEndManager.activeData = theBackEndManager.dbServerData;
        if ( theBackEndManager.activeTab.equals(DBStringSet.getString("JobPanel")) )
          theBackEndManager.jobData = theBackEndManager.dbServerData;
        else if ( theBackEndManager.activeTab.equals(DBStringSet.getString("DBMediaPanel")) )
          theBackEndManager.mediaData = theBackEndManager.dbServerData;
        else if ( theBackEndManager.activeTab.equals(DBStringSet.getString("MediaPoolPanel")) )
          theBackEndManager.mpoolData = theBackEndManager.dbServerData;
        else if ( theBackEndManager.activeTab.equals(DBStringSet.getString("DBHostPanel")) )
          theBackEndManager.rhostData = theBackEndManager.dbServerData;
        // Update button state
        theBackEndManager.triggerEvent("BtnStateChange", null);
        theBackEndManager.frame.tabPanel.showPage(theBackEndManager.activeTab);
        theBackEndManager.frame.tabPanel.changeTab(theBackEndManager.activeTab);
      }

      return true;
    }

    /**
     * Cancel does nothing beyond the base class behaviour.
     */
    public boolean cancel() {
        return super.cancel();
    }

    public boolean help() {
      theBackEndManager.helpDir.showDocument(getClass().getName(), "0");
      return true;
    }

    public void destroy()
    {
        theOptionCB =null;
        theBackEndManager = null;
        removeAll();
        super.destroy();
        dispose();
    }

}

/*
 * Lays out the job view as a tree beside a tab panel, each wrapped in a BorderedPanel inside this
 * PanedPanel, with both children sharing the same BackEndManager. A RefreshHost or
 * RecoverConnection event destroys both children and calls init again to build fresh ones.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;

public class DBJobPanel extends PanedPanel implements EventReceiver {

    DBJobTreePanel tree;
    DBJobTabPanel tabs;
    BorderedPanel treeBP;
    BorderedPanel tabsBP;
    BackEndManager backEndManager;

    public DBJobPanel(BackEndManager backEndManager) {
        super(0);
        this.backEndManager = backEndManager;
        init();
    }

    /**
     * Top and left padding come from GlobalSetting, and bottom and right are fixed at 5.
     */
    public Insets getInsets() {
        return new Insets(GlobalSetting.getTopPadding(),
            GlobalSetting.getLeftPadding(), 5, 5);
    }
    /**
     * Runs both from the constructor and on every refresh, so it registers events, then creates
     * new children and new wrappers each time.
     */
    public void init() {
        backEndManager.register("RefreshHost", this);
        backEndManager.register("RecoverConnection", this);
        
        tree = new DBJobTreePanel(backEndManager);
        tabs = new DBJobTabPanel(backEndManager);

        treeBP = new BorderedPanel();
        treeBP.setLayout(new BorderLayout());
        treeBP.add("Center", tree);
        tabsBP = new BorderedPanel();
        tabsBP.setLayout(new BorderLayout());
        tabsBP.add("Center", tabs);

        add("250", treeBP);
        add(tabsBP);
    }

    /**
     * Loads only the tree, and only once dbServerData is set; the tab panel is filled by events
     * instead.
     */
    public void load() {
        if (backEndManager.dbServerData != null) {
            tree.load();
            validate();
        }
    }

    /**
     * The old wrappers are removed and the children destroyed before init adds new ones, so the
     * pane never holds two trees; validate then lays out the new components.
     */
    public void myEventHandler(String eventName, Object data) {
        if (eventName.equals("RefreshHost") || eventName.equals("RecoverConnection")) {
            Debug.out(16777216, "DBJob myEvent() -- handling RefreshHost " + data);
            
            /* reload the jobTree */
            remove(treeBP);
            if ( tree != null ) {
                tree.destroy();
            }
            tree = null;
            remove(tabsBP);
            if ( tabs != null ) {
                tabs.destroy();
            }
            tabs = null;
            init();
            this.validate();
        }

    }

    public void destroy() {
        if ( tree != null ) {
            tree.destroy();
            tree = null;
        }
        if ( tabs != null ) {
            tabs.destroy();
            tabs = null;
        }
        if ( treeBP != null ) {
            treeBP.removeAll();
        }
        if ( tabsBP != null ) {
            tabsBP.removeAll();
        }
        if ( backEndManager != null ) {
            backEndManager.unregister("RefreshHost", this);
            backEndManager.unregister("RecoverConnection", this);
        }
        backEndManager = null;
        removeAll();    
    }
}

/*
 * Lays out the media view as a media tree beside a media tab panel, each wrapped in a
 * BorderedPanel inside this PanedPanel, with both children sharing the BackEndManager. RefreshHost
 * and RecoverConnection events destroy both children and rebuild them through init.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;

public class DBMediaPanel extends PanedPanel implements EventReceiver {

    DBMediaTreePanel tree;
    DBMediaTabPanel tabs;
    BorderedPanel treeBP;
    BorderedPanel tabsBP;
    BackEndManager backEndManager;

    public DBMediaPanel(BackEndManager backEndManager) {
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
     * Runs from the constructor and again on every refresh, so it registers the events and then
     * builds a new tree, tab panel and both wrappers each time.
     */
    public void init() {
        backEndManager.register("RefreshHost", this);
        backEndManager.register("RecoverConnection", this);
        
        tree = new DBMediaTreePanel(backEndManager);
        tabs = new DBMediaTabPanel(backEndManager);
        
        treeBP = new BorderedPanel();
        treeBP.setLayout(new BorderLayout());
        treeBP.add("Center", tree);       
        
        Insets tabsBPmargin = new Insets(0, GlobalSetting.getLeftPadding(), 2,
            GlobalSetting.getLeftPadding());
        tabsBP = new BorderedPanel();
        tabsBP.setLayout(new BorderLayout());
        tabsBP.add("Center", tabs);

        add("250", treeBP);
        add(tabsBP);
    }

    /**
     * Only the tree is loaded, and only once dbServerData is set.
     */
    public void load() {
        if (backEndManager.dbServerData != null) {
            tree.load();
            validate();
        }
    }

    /**
     * tree and tabs are destroyed without null checks, so this relies on init having built them
     * and destroy not having run yet.
     */
    public void myEventHandler(String eventName, Object data) {
        if (eventName.equals("RefreshHost") || eventName.equals("RecoverConnection")) {
            Debug.out(16777216, "DBMedia myEvent() -- handling RefreshHost " + data);
            
            /* reload the media tree */
            remove(treeBP);
            tree.destroy();
            tree = null;
            remove(tabsBP);
            tabs.destroy();
            tabs = null;
            init();
            this.validate();
        }
    }

    /**
     * Unlike the job panel, this also clears both wrapper references.
     */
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
            treeBP = null;
        }
        if ( tabsBP != null ) {
            tabsBP.removeAll();
            tabsBP = null;
        }
        if ( backEndManager != null ) {
            backEndManager.unregister("RefreshHost", this);
            backEndManager.unregister("RecoverConnection", this);
        }        
        backEndManager = null;
        removeAll();    
    }
}

/*
 * Lays out a remote host tree beside a card panel of host properties, each wrapped in a bordered
 * panel. init builds both children with the shared BackEndManager and registers for RefreshHost
 * and RecoverConnection. Either event discards both children and runs init again to rebuild them.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.BorderedPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Insets;

/**
 * This panel is where to put remote host tree and tabbed pane.
 */
public class DBRHostPanel extends PanedPanel implements EventReceiver {
	DBRHostTreePanel tree;
	DBRHostTabPanel tabs;
	BorderedPanel treeBP, tabsBP;
	BackEndManager backEndManager;

	public DBRHostPanel(BackEndManager backEndManager) {
		super(0);
		this.backEndManager = backEndManager;
		init();
	}

	public Insets getInsets() {
		// Top and left padding come from global settings, and bottom and right are fixed at 5.
		return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
	}

	public void init() {
		backEndManager.register("RefreshHost", this);
		backEndManager.register("RecoverConnection", this);
		tree = new DBRHostTreePanel(backEndManager);
		tabs = new DBRHostTabPanel(backEndManager);

		treeBP = new BorderedPanel();
		treeBP.setLayout(new BorderLayout());
		treeBP.add("Center", tree);

		tabsBP = new BorderedPanel();
		tabsBP.setLayout(new BorderLayout());
		tabsBP.add("Center", tabs);

		add("250", treeBP);
		add(tabsBP);
	}

	public void load() {
		// Without server data the tree is left unloaded and no layout pass happens.
		if (backEndManager.dbServerData != null) {
			tree.load();
			validate();
		}
	}

	public void myEventHandler(String type, Object arg) {
		if (type.equals("RefreshHost") || type.equals("RecoverConnection")) {
			Debug.out(16777216, "DBRHost myEvent() -- handling RefreshHost " + arg);
			// Calling init again creates a new tree and tab panel and repeats both register calls,
			// and validate then lays out the replacements.
			remove(treeBP);
			tree.destroy();
			tree = null;
			remove(tabsBP);
			tabs.destroy();
			tabs = null;
			init();
			validate();
		}
	}

	public void destroy() {
		if (tree != null) {
			tree.destroy();
			tree = null;
		}

		if (tabs != null) {
			tabs.destroy();
			tabs = null;
		}

		treeBP = null;
		tabsBP = null;

		if (backEndManager != null) {
			backEndManager.unregister("RefreshHost", this);
			backEndManager.unregister("RecoverConnection", this);
		}

		backEndManager = null;
	}
}

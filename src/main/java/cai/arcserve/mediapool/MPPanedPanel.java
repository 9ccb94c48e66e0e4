/*
 * Splits the media pool window into a tree panel and a view panel, each wrapped in a padded panel.
 * Both are rebuilt when the controller signals RefreshHost or RecoverConnection. refresh destroys
 * the two children, runs init to create new ones and then runs load to fill the tree.
 */
package cai.arcserve.mediapool;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PaddedPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

public class MPPanedPanel extends PanedPanel implements EventReceiver
{
	MPTreePanel treeP;
	MPViewPanel viewP;
	PaddedPanel treeBP;
	PaddedPanel tabsBP;

	Controller controller;

	public MPPanedPanel(Controller c)
	{
		super(0);
		controller = c;
		init();
	}

	public Insets getInsets()
	{
		// Top and left padding come from global settings, while bottom and right are fixed at 5.
		return new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 5, 5);
	}

	public void init()
	{
		Debug.out(33554432, "MPPaned init() -- called");
		this.setBackground(Color.lightGray);

		controller.register("RefreshHost", this);
		controller.register("RecoverConnection", this);

		treeP = new MPTreePanel(controller);
		viewP = new MPViewPanel(controller);

		treeBP = new PaddedPanel();
		treeBP.setLayout(new BorderLayout());
		treeBP.add("Center", treeP);

		tabsBP = new PaddedPanel();
		tabsBP.setLayout(new BorderLayout());
		tabsBP.add("Center", viewP);

		// The tree side is added first with the constraint "180", and the view side is added
		// without a constraint.
		add("180", treeBP);
		add(tabsBP);

		Debug.out(33554432, "MPPaned init() -- done");
	}

	public void load()
	{
		Debug.out(33554432, "MPPaned load() -- called");

		// reset lwMPool before reloading the tree
		if (controller.dbServerData != null)
		{
			// lwMPool is cleared before treeP.load so the tree starts from no pool data; nothing
			// is loaded while no database server is set.
			controller.lwMPool = null;
			treeP.load();
			validate();
		}
		Debug.out(33554432, "MPPaned load() -- done");
	}

	public void myEventHandler(String eventType, Object data)
	{
		if (eventType.equals("RefreshHost") || eventType.equals("RecoverConnection"))
		{
			Debug.out(33554432, "DBMPool myEvent() -- handling RefreshHost " + data);
			refresh();
		}
	}

	void refresh()
	{
		// Order matters: the old children are destroyed and removed before init adds new ones, and
		// init also registers this panel with the controller again.
		treeP.destroy();
		remove(treeBP);
		treeP = null;

		viewP.destroy();
		remove(tabsBP);
		viewP = null;

		init();
		load();
		validate();
	}

	public void destroy()
	{
		// Each field is checked for null so destroy can follow a partial init, and it ends by
		// unregistering the two events registered in init.
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
		if (treeP != null)
		{
			treeP.destroy();
			treeP.removeAll();
			treeP = null;
		}
		if (viewP != null)
		{
			viewP.destroy();
			viewP.removeAll();
			viewP = null;
		}
		if (treeBP != null)
		{
			treeBP.removeAll();
			treeBP = null;
		}
		if (tabsBP != null)
		{
			tabsBP.removeAll();
			tabsBP = null;
		}
		if (controller != null)
		{
			controller.unregister("RefreshHost", this);
			controller.unregister("RecoverConnection", this);
			controller = null;
		}
		removeAll();
	}

}

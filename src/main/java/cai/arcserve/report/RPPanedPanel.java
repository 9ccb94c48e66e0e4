/*
 * Splits the report window into a tree on one side and a view area on the other, where a
 * CardLayout switches between a log panel, a report panel and a message panel. init builds each
 * child, wraps it in a PaddedPanel, and stores this panel and the log, report and message panels
 * into fields of the shared BackEndManager. The message card is shown until changeView picks
 * another by name. destroy tears down the children and empties the wrappers.
 */
package cai.arcserve.report;

import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PaddedPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Panel;

public class RPPanedPanel extends PanedPanel
{
	RPTreePanel treeP;
	Panel viewP;
	CardLayout cards;
	LogPanel logPanel;
	RPTPanel rptPanel;
	MessagePanel	msgPanel;

    PaddedPanel treeBP;
    PaddedPanel logBP;
    PaddedPanel rptBP;
    PaddedPanel msgBP;

    BackEndManager backEndManager;

	/**
	 * Card names used both when adding the cards and in changeView.
	 */
	static final String LOG	= "LOG";
	static final String RPT	= "RPT";
	static final String MSG	= "MSG";

    public RPPanedPanel( BackEndManager backEndManager )
    {
        super(0);
        this.backEndManager = backEndManager;

        init();
    }

	/**
	 * Top and left padding come from global settings; bottom and right are fixed at 5.
	 */
	public Insets getInsets()
	{
		return new Insets( GlobalSetting.getTopPadding(),
						   GlobalSetting.getLeftPadding(),
						   5,
						   5 );
	}

    public void init()
    {
		Debug.out(268435456, "RPPanedPanel init() -- called");

		this.setBackground(Color.lightGray);
		backEndManager.panedPanel = this;

		treeP	 = new RPTreePanel( backEndManager );

		treeBP	 = new PaddedPanel();
		treeBP.setLayout(new BorderLayout());
		treeBP.add( "Center", treeP );

		viewP    = new Panel();
		cards	 = new CardLayout();
		viewP.setLayout( cards );

		logPanel = new LogPanel( backEndManager );
		backEndManager.logPanel = logPanel;

		logBP = new PaddedPanel();
		logBP.setLayout(new BorderLayout());
		logBP.add( "Center", logPanel );

		viewP.add( LOG, logBP );

		rptPanel = new RPTPanel( backEndManager );
		backEndManager.rptPanel = rptPanel;

		rptBP = new PaddedPanel();
		rptBP.setLayout(new BorderLayout());
		rptBP.add( "Center", rptPanel );

		viewP.add( RPT, rptBP );

		msgPanel = new MessagePanel();
		backEndManager.msgPanel = msgPanel;

		msgBP = new PaddedPanel();
		msgBP.setLayout(new BorderLayout());
		msgBP.add( "Center", msgPanel );

		viewP.add( MSG, msgBP );

		// The message card is shown first, before any log or report has been chosen.
		cards.show(viewP, MSG);

	    // The tree goes in first, then the card area.
	    add("250", treeBP);

	    add(viewP);

		Debug.out(268435456, "RPPanedPanel init() -- done");
    }

    /**
     * A name other than the three card names is ignored, leaving the current card in place.
     */
    public void changeView(String view)
    {
		if (view.equals(LOG))
			cards.show(viewP, LOG);
		else if (view.equals(RPT))
			cards.show(viewP, RPT);
		else if (view.equals(MSG))
			cards.show(viewP, MSG);
    }

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + "destory(): Called");

		if( treeP != null )
		{
			treeP.destroy();
			treeP = null;
		}

		// removeAll only detaches the wrappers; the panels inside are destroyed one by one below.
		if( viewP != null )
		{
			viewP.removeAll();
			viewP = null;
		}

		cards = null;

		if( logPanel != null )
		{
			logPanel.destroy();
			logPanel = null;
		}

		if( rptPanel != null )
		{
			rptPanel.destroy();
			rptPanel = null;
		}

		if( msgPanel != null )
		{
			msgPanel.destroy();
			msgPanel = null;
		}

		if( treeBP != null )
		{
			treeBP.removeAll();
			treeBP = null;
		}

		if( logBP != null )
		{
			logBP.removeAll();
			logBP = null;
		}

		if( rptBP != null )
		{
			rptBP.removeAll();
			rptBP = null;
		}

		if( msgBP != null )
		{
			msgBP.removeAll();
			msgBP = null;
		}

		backEndManager = null;
		removeAll();
	}
}

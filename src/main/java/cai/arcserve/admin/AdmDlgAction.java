/*
 * Shows a dialog for one service that offers, as one radio group, starting or stopping that
 * service, starting all, stopping all, or viewing status, and performs the chosen action when OK
 * is pressed. After construction the caller must call setName, which sets the titles, then builds
 * the checkboxes and disables options based on the current states. Which single-service option
 * appears depends on the runState and killType entries in the data server's data array, found by
 * name through findindex.
 */
package cai.arcserve.admin;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class AdmDlgAction extends AdmDlgNButton 
{
	String title, alias_title;
    Object context ;
    SharedApplet theSharedApplet;
   	DataServer isd;
	Frame parent;

    Font theFont = GlobalSetting.getFont( );

	CheckboxGroup group;
	Checkbox stop, stopall, start, startall, showdetail;
	GridBagLayout gbl;
	GridBagConstraints gbc;
	Panel pChk, p;

	/**
	 * killType is compared with MORTAL and IMMORTAL, and runState with RUNNING and UNLOADED.
	 */
	public static final int  NBUTTON = 3, 
							MORTAL = 1, IMMORTAL = 0,
							RUNNING = 7, UNLOADED = 0;

	public AdmDlgAction(Object context, Frame parent, boolean modal)
	{ 
		super(parent, StringMan.getString("ARCserveName"), modal, NBUTTON, null, null);

      	this.setFont(GlobalSetting.getFont( ));
      	this.context = context;
	  	// The context must be an ArcToolBar, and p is filled later by init.
	  	isd = ((ArcToolBar)this.context).isd;
      	theSharedApplet = ((ArcToolBar)this.context).theSharedApplet;
	  	this.parent = parent;

		p = new Panel( );
	}
    public void setName(Object context, String name)
    {
        title = name;
		if(title.equals("camediad"))
			alias_title = StringMan.getString("MediaService");
		else if(title.equals("cadbd"))
			alias_title = StringMan.getString("DatabaseService");
		else if(title.equals("caqd"))
			alias_title = StringMan.getString("QueueService");
		else
			alias_title = name;
        setTitle(alias_title);
       	// init needs both titles set above, and setEnableState needs the checkboxes that init
       	// creates.
       	isd = ((ArcToolBar)context).isd;
		init( );
		setEnableState( );
	}
	private void init( )
	{
		gbl = new GridBagLayout( );
		gbc = new GridBagConstraints( );
		pChk = new Panel( );

		pChk.setLayout(gbl);
		gbc.insets = new Insets(10,5,5,5);  
		gbc.anchor = GridBagConstraints.WEST;   
		gbc.gridwidth = GridBagConstraints.REMAINDER; 
		gbc.fill = GridBagConstraints.NONE;

		group = new CheckboxGroup( );
		// Level 1 or above for this permission text is needed; without it every option except the
		// status view is disabled and kept out of the tab order.
		boolean granted = (theSharedApplet.hasAccessTo(0, CommonStrConst.ARCserveName + " Admin|can operate "+title) >= 1);
		Object args[] = {alias_title};

		// A stopped service gets a start option; a running one gets a stop option unless Inneed
		// holds, in which case that field stays null.
		if(togglestart(title))
		{
			start = new Checkbox(StringMan.getString("START", args), group, false);
			start.setFont(theFont);
			gbl.setConstraints(start, gbc);
			pChk.add(start);
			if(granted)
			{
				start.setEnabled(true);
				addTabSeq(start);
			}
			else
				start.setEnabled(false);
		}
		else if(!Inneed( ))
		{
			stop = new Checkbox(StringMan.getString("STOP", args), group, false);
			stop.setFont(theFont);
			gbl.setConstraints(stop, gbc);
			pChk.add(stop);
			if(granted)
			{
				stop.setEnabled(true);
				addTabSeq(stop);
			}
			else
				stop.setEnabled(false);
		}

		gbc.insets = new Insets(5,5,5,5);  

		stopall = new Checkbox(StringMan.getString("STOPALL"), group, false);
		stopall.setFont(theFont);
		gbl.setConstraints(stopall, gbc);
		pChk.add(stopall);
		if(granted)
		{
			stopall.setEnabled(true);
			addTabSeq(stopall);
		}
		else
			stopall.setEnabled(false);

		startall = new Checkbox(StringMan.getString("STARTALL"), group, false);
		startall.setFont(theFont);
		gbl.setConstraints(startall, gbc);
		pChk.add(startall);
		if(granted)
		{
			startall.setEnabled(true);
			addTabSeq(startall);
		}
		else
			startall.setEnabled(false);

		// Always enabled and selected first, so pressing OK without a change opens the status
		// view.
		showdetail = new Checkbox(StringMan.getString("SHOWSTATUS"), group, true);
		showdetail.setFont(theFont);
		gbl.setConstraints(showdetail, gbc);
		pChk.add(showdetail);
		addTabSeq(showdetail);

		p.setLayout(new BorderLayout( ));
		p.add("Center", pChk);

		add("Center", p);

		addButtonTabSeq( );
		setTabSeq( );
		showdetail.requestFocus( );
	}

	public void setEnableState( )
	{
		boolean bNoPend;
		synchronized(isd)
		{
			// Only entries 4 to 6 count: start-all is disabled when all three are running,
			// stop-all when all three are unloaded, and a mix leaves both as init set them.
			bNoPend = ((isd.data[4].runState.intValue() == RUNNING) && (isd.data[5].runState.intValue() == RUNNING) 
			                                                        && (isd.data[6].runState.intValue() == RUNNING));

			if(bNoPend) startall.setEnabled(false);
			
			bNoPend = ((isd.data[4].runState.intValue() == UNLOADED) && (isd.data[5].runState.intValue() == UNLOADED)
			                                                        && (isd.data[6].runState.intValue() == UNLOADED));

			if(bNoPend) stopall.setEnabled(false);
		}
	}

	/**
	 * Always true for caservd and never true when this service's own killType is MORTAL; otherwise
	 * true only while some MORTAL entry among the first seven is RUNNING, so an IMMORTAL service
	 * with one mortal service running gets no stop option.
	 */
	boolean Inneed( )
	{
		if(title.equals("caservd"))
			return true;
		if(isd.data[findindex(title)].killType.intValue() == MORTAL)
			return false;
		boolean b = false;	
		for(int i = 0; i < 7; i++)
		{
			if(isd.data[i].killType.intValue() == MORTAL)
				b |= (isd.data[i].runState.intValue() == RUNNING);
		}
		return b;
	}
	boolean togglestart(String servicename)
	{
		int i = findindex(servicename);
		if (isd.data[i].runState.intValue() != RUNNING)
			return true; // Parent button will be Start
		else
			return false; // Parent button will be Stop
	}
	/**
	 * Checks only the first seven entries and returns -1 when none matches.
	 */
	int findindex(String sname)
	{
		for (int i=0; i<7; i++)
		{
			if(isd.data[i].serviceIdent.equals(sname))
				return i;
		}
		return -1;
	}

	public void actionPerformed(ActionEvent evt)
	{
		boolean bClose = false;
		
		if(getButtonNo(evt) == 1)					// ---- Act Loading Unloading service 
		{
			// At most one checkbox is selected, so only the first selected option in this order
			// acts.
			if(startall.getState( ))
			{
				isd.load("all");
			}
			else if(stopall.getState( ))
			{
				isd.unload("all");
			}
			else if(showdetail.getState( ))
			{
				// bClose skips setParentEnabled, so the frame stays disabled with the wait cursor.
				bClose = true;
				ShowDetail dlg = new ShowDetail(isd, parent, StringMan.getString("ARCserveName") + " " + StringMan.getString("Services"), false);
				CheyUtil.centerDialog(dlg);
				dlg.pack( );
				dlg.setVisible(true);
				dlg.arrayButton[1].setVisible(false);
				dlg.requestFocus( );
			}
			else if(togglestart(title))
			{
				// The branch is chosen from the current run state, which can differ from the state
				// init saw; if that checkbox was never created, the exception is caught and
				// nothing loads.
				try
				{
					if(start.getState( ))
						isd.load(title);
				}
				catch(NullPointerException ex)
				{
				}
			}
			else if(!Inneed( ))
			{
				try
				{
					if(stop.getState( ))
					{
						isd.unload(title);
					}
				}
				catch(NullPointerException ex)
				{
				}
			}
			if(!bClose)
				setParentEnabled( );
			
			setVisible(false);
			dispose( );
		}
		else if(getButtonNo(evt) == 2)			// ---- cancel
		{
			setVisible(false);
			setParentEnabled( );
			dispose( );
		}
		else if(getButtonNo(evt) == 3)			// ---- help
		{
			// Help leaves this dialog open.
			setParentEnabled( );
			HelpDir hdir = theSharedApplet.getHelpDir("main help index");
			if(hdir != null)
				hdir.showDocument(getClass( ).getName( ), "0");
		}
	}

	private void setParentEnabled( )
	{
		parent.setEnabled(true);
		parent.setCursor(Cursor.getDefaultCursor( ));
	}
}

/*
 * Builds and runs the report manager window: an AWT frame whose menus, header toolbar and split
 * content panel all work through one BackEndManager created in init. init must run before anything
 * else, either through the SharedApplet constructor or through setSharedApplet after the
 * no-argument constructor. It builds the menus, registers this frame for the backend's "Message",
 * "NewHost", "RecoverConnection" and "BtnStateChange" events, loads the backend and lays out the
 * panels. Menu clicks arrive in actionPerformed and itemStateChanged and become backend calls:
 * service start and stop, sending the active data to a browser, printing on a background thread,
 * help and option dialogs. Closing goes through one shared shutdown sequence, while destroy
 * releases the remaining references.
 */
package cai.arcserve.report;

import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StringManager;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.MenuItemContact;
import cai.arcserve.login.MenuItemSupport;
import cai.arcserve.login.SharedApplet;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Locale;

public class RPFrame extends Frame
	implements EventReceiver, ManagerFrame, ActionListener, ItemListener
{

	/**
	 * Shared with the header and paned panels, which get it in their constructors; every menu
	 * action and the shutdown sequence reach the server connections through it.
	 */
	BackEndManager backEndManager = null;
	TopPanel rpTopPanel = null;
	RPHeaderPanel headerPanel;
	RPPanedPanel panedPanel;
	
	MenuBar menuBar;
	Menu fileMenu, openMenu;
	MenuItem sendItem,printItem;
	DataServer dataServer;
	Menu cascadeMenu;
	MenuItem startQSMI;
	MenuItem stopQSMI;
	MenuItem startDSMI;
	MenuItem stopDSMI;
	MenuItem startMSMI;
	MenuItem stopMSMI;
	MenuItem startAllMI;
	MenuItem stopAllMI;
	/**
	 * Kept in step with the log panel's wrap mode, both by the user toggling it and by the print
	 * path forcing it on.
	 */
	CheckboxMenuItem wordWrapCMI;
	MenuItem exitItem;
	int rptDisplayType;

	Menu viewMenu;
	CheckboxMenuItem CMI;	
	CheckboxMenuItem ja_EUCMI;
	CheckboxMenuItem ja_SJISMI;

	Menu optionMenu;
	MenuItem autoPruneMI;
	
	Menu helpMenu;
	MenuItem helpTableItem;
	MenuItem helpIndexItem;
	MenuItem helpTopicItem;
	MenuItem helpAboutItem;

	Font font;
	
	String htmlName;

	/**
	 * Landscape page setup built once in init and reused by every print job started from onPrint.
	 */
	protected PageFormat pageFormat;
	
	Panel selectPanel;

	/**
	 * Static, so every RPFrame reports the same preferred size; it stays null until the first init
	 * copies it from GlobalSetting.
	 */
	static Dimension dimension;
	
	public StringManager stringManager;
	Frame ParentFrame;
	ActionListener alHelpListener = null;	
	MenuItem supportMenuItem = null;
	MenuItem contactMenuItem = null;

	/**
	 * Passes the title string returned by RPStringSet.initString to the Frame constructor, then
	 * builds the whole window.
	 */
	public RPFrame(SharedApplet sA)
	{
		super(new RPStringSet().initString(sA));
		init(sA);
	}
	
	public RPFrame()
	{
	}
	
	/**
	 * The path for a frame made with the no-argument constructor: loads the string set for this
	 * applet, then runs the same init.
	 */
	public void setSharedApplet(SharedApplet sA)
	{
		RPStringSet rpss = new RPStringSet();
		rpss.initString(sA);
		init(sA);
	}

	public Dimension getPreferredSize()
	{
		return dimension;
	}

	/**
	 * Builds the menus first, then the TopPanel, then the backend. The header panel is created
	 * before backEndManager.load() and the paned panel after it, and both take the backend in
	 * their constructors, so a reorder changes what state each panel sees when it is built.
	 */
	public void init(SharedApplet sA)
	{
		// init the help action listener
		alHelpListener = ActionListenerHelp.getHelpActionListener(sA);	
		
		font = GlobalSetting.theDialogFont;
								
		stringManager = new StringManager(Locale.getDefault(),
				"cai.arcserve.mmoadmin.MessageBundle");
		ParentFrame = this;
		
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Same shutdown sequence as exitRPFrame and the Close menu item: needRecover is
				// cleared before shutdown, and each communication object closes its XDR sessions
				// before its own close. A change to one copy should be made to all three.
				backEndManager.needRecover = false;
				setVisible(false);
				backEndManager.shutdown();
				headerPanel.toolBar.cleanup();
				rpTopPanel.destroy();
				backEndManager.logClientComm.closeAllSessionXDR();
				backEndManager.logClientComm.close();
				backEndManager.dbClientComm.closeAllSessionXDR();
				backEndManager.dbClientComm.close();
				dispose();
				// The listener removes itself so a later close event on the disposed frame does
				// not run the sequence again.
				removeWindowListener(this);
			}
		});

		//Menu
		menuBar = new MenuBar();
		fileMenu = new Menu(RPStringSet.getString("File"),false);
		fileMenu.setFont(font);
		menuBar.add(fileMenu);


		sendItem = new MenuItem(RPStringSet.getString("SendToBrowser"));
		sendItem.setFont(font);
		sendItem.addActionListener(this);
		fileMenu.add(sendItem);
		
		wordWrapCMI = new CheckboxMenuItem(RPStringSet.getString("WordWrap"),false);
		wordWrapCMI.setFont(font);
		wordWrapCMI.addItemListener(this);
		fileMenu.add(wordWrapCMI);

		// Stays disabled until enableBrowserMenu is called.
		sendItem.setEnabled(false);
		
		cascadeMenu = new Menu(RPStringSet.getString("QSService"), true);
		cascadeMenu.setFont(font);
		fileMenu.add(cascadeMenu);

		startQSMI = new MenuItem( RPStringSet.getString("StartService"));
		startQSMI.setFont(font);
		startQSMI.addActionListener(this);
		cascadeMenu.add(startQSMI);

		stopQSMI = new MenuItem( RPStringSet.getString("StopService"));
		stopQSMI.setFont(font);
		stopQSMI.addActionListener(this);
		cascadeMenu.add(stopQSMI);

		cascadeMenu = new Menu(RPStringSet.getString("MSService"),true);
		cascadeMenu.setFont(font);
		fileMenu.add(cascadeMenu);

		startMSMI = new MenuItem( RPStringSet.getString("StartService"));
		startMSMI.setFont(font);
		startMSMI.addActionListener(this);
		cascadeMenu.add(startMSMI);

		stopMSMI = new MenuItem( RPStringSet.getString("StopService"));
		stopMSMI.setFont(font);
		stopMSMI.addActionListener(this);
		cascadeMenu.add(stopMSMI);

		cascadeMenu = new Menu(RPStringSet.getString("DSService"),true);
		cascadeMenu.setFont(font);
		fileMenu.add(cascadeMenu);

		startDSMI = new MenuItem( RPStringSet.getString("StartService"));
		startDSMI.setFont(font);
		startDSMI.addActionListener(this);
		cascadeMenu.add(startDSMI);

		stopDSMI = new MenuItem( RPStringSet.getString("StopService"));
		stopDSMI.setFont(font);
		stopDSMI.addActionListener(this);
		cascadeMenu.add(stopDSMI);

		// Ctrl+Shift+R; Print below uses plain Ctrl+R, so the shift flag is what keeps the two
		// shortcuts apart.
		startAllMI = new MenuItem( RPStringSet.getString("StartAllServices"));
		startAllMI.setFont(font);
		startAllMI.addActionListener(this);
		startAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_R, true));
		fileMenu.add(startAllMI);

		stopAllMI = new MenuItem( RPStringSet.getString("StopAllServices"));
		stopAllMI.setFont(font);
		stopAllMI.addActionListener(this);
		// Ctrl+Shift+P; the help Index item uses plain Ctrl+P.
		stopAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_P, true));
		fileMenu.add(stopAllMI);

		// Separator
		fileMenu.addSeparator();

		printItem = new MenuItem( RPStringSet.getString("Print"));
		printItem.setFont(font);
		printItem.addActionListener(this);
		printItem.setShortcut(new MenuShortcut(KeyEvent.VK_R));
		printItem.setEnabled(false);	
		fileMenu.add(printItem);

		// Separator
		fileMenu.addSeparator();

		exitItem = new MenuItem( RPStringSet.getString("Close"));
		exitItem.setFont(font);
		exitItem.addActionListener(this);
		fileMenu.add(exitItem);

	     // Paper size 8.27 x 11.69 inches is 595.44 x 841.68 points. The imageable area starts 36
	     // points in and 54 points down, is 540 points wide and 762.2639 points high.
	     pageFormat = new PageFormat();	     
	     pageFormat.setOrientation(PageFormat.LANDSCAPE);
	     // page size in points (1 inch = 72 points)
	     Paper paper = new Paper();
	     paper.setSize(8.27*72, 11.69*72);
	     paper.setImageableArea(.5*72, .75*72, 7.5*72, 762.2639);
	     pageFormat.setPaper(paper);
	     
		sA.getLocale().getCountry().equals("JP");
		boolean b8859 = (GlobalSetting.theSelectedEncoding ==
				GlobalSetting.Encoding_8859_1);
		if(false)
		{
			viewMenu = new Menu(CommonString.getString("ViewMenu"));
			viewMenu.setFont(font);
			menuBar.add(viewMenu);
			CMI = new CheckboxMenuItem("C", b8859);
			CMI.setFont(font);
			CMI.addItemListener(this);
			viewMenu.add(CMI);
			ja_EUCMI = new CheckboxMenuItem("ja_EUC", !b8859);
			ja_EUCMI.setFont(font);
			ja_EUCMI.addItemListener(this);
			viewMenu.add(ja_EUCMI);
			ja_SJISMI = new CheckboxMenuItem("ja_SJIS", false);
			ja_SJISMI.setFont(font);
			ja_SJISMI.addItemListener(this);
			viewMenu.add(ja_SJISMI);
		}
		// Unlike the other menus, the option menu and its item get no explicit font.
		optionMenu = new Menu(RPStringSet.getString("OptionMenu"));
		autoPruneMI = new MenuItem(RPStringSet.getString("Auto-Prune.Options"));
		autoPruneMI.addActionListener(this);
		autoPruneMI.setShortcut(new MenuShortcut(KeyEvent.VK_O));
		optionMenu.add(autoPruneMI);
		menuBar.add(optionMenu);
		helpMenu = new Menu(RPStringSet.getString("Help"), false);
		helpMenu.setFont(font);
		menuBar.add(helpMenu);
		
		//The help topic

		helpTopicItem = new MenuItem(RPStringSet.getString("ReportManagerHelp"));
		helpTopicItem.setFont(font);
		helpTopicItem.addActionListener(this);
		helpTopicItem.setShortcut(new MenuShortcut(KeyEvent.VK_H));
		helpMenu.add(helpTopicItem);
		helpMenu.addSeparator();

		// The help Contents
		helpTableItem = new MenuItem( RPStringSet.getString("TOC"));
		helpTableItem.setFont(font);
		helpTableItem.addActionListener(this);
		helpTableItem.setShortcut(new MenuShortcut(KeyEvent.VK_T));
		helpMenu.add(helpTableItem);		

		// The help Index
		helpIndexItem = new MenuItem( RPStringSet.getString("Index"));
		helpIndexItem.setFont(font);
		helpMenu.add(helpIndexItem);
		helpIndexItem.addActionListener(this);
		helpIndexItem.setShortcut(new MenuShortcut(KeyEvent.VK_P));

		helpMenu.addSeparator();
		
		// The support and contact items go to the shared help listener from ActionListenerHelp,
		// not to this frame's actionPerformed.
		supportMenuItem = new MenuItemSupport(
				CommonString.getString("OnlineSupport"),
				ManagerFrame.supportMenuShortcut);
		 supportMenuItem.setFont(font);
		 helpMenu.add(supportMenuItem);
		 supportMenuItem.addActionListener(alHelpListener);		 
		 
		contactMenuItem = new MenuItemContact(
				CommonString.getString("ContactUs"),
				ManagerFrame.contactMenuShortcut);
		contactMenuItem.setFont(font);
		helpMenu.add(contactMenuItem);
		contactMenuItem.addActionListener(alHelpListener);
		
		helpMenu.addSeparator();

		// The about dialog
		helpAboutItem = new MenuItem( RPStringSet.getString("About"));
		helpAboutItem.setFont(font);
		helpAboutItem.addActionListener(this);
		helpAboutItem.setShortcut(new MenuShortcut(KeyEvent.VK_B));
		helpMenu.add(helpAboutItem);

		// Help menu on the right
		menuBar.setHelpMenu(helpMenu);

		//Menu done


		setMenuBar(menuBar);

		rpTopPanel = new TopPanel(RPStringSet.getString("ReportManagerTitle"));
		// 268435456 is the debug category used for all of this frame's init and event tracing.
		Debug.out(268435456, "RPFrame init() -- rpTopPanel is constructed");

		backEndManager = new BackEndManager(sA,this);

		// Each registered name is dispatched back through myEventHandler, which matches on the
		// same string literals, so a name changed here must also change there.
		backEndManager.register("Message",this);
		backEndManager.register("NewHost",this);
		backEndManager.register("RecoverConnection",this);
		backEndManager.register("BtnStateChange",this);
		
		Debug.out(268435456, "RPFrame init() -- after new be");
		headerPanel = new RPHeaderPanel(backEndManager);
		Debug.out(268435456, "RPFrame init() -- after new header");
		backEndManager.load();
		panedPanel = new RPPanedPanel(backEndManager);
			
		Debug.out(268435456, "RPFrame init() -- after new tree");
		rpTopPanel.setLayout(new BorderLayout());
		rpTopPanel.add("North", headerPanel);
		rpTopPanel.add("Center", panedPanel);

		setLayout(new BorderLayout());
		add("Center", rpTopPanel);
		
		rpTopPanel.setStatus(RPStringSet.getString("Ready"));
		// The user label reads host:user, for example "srv1:admin" when hostName is "srv1" and
		// userName is "admin".
		rpTopPanel.setUserName(backEndManager.hostName+":"+backEndManager.userName);
		Debug.out(268435456, "RPFrame init() -- before final resize");

		// Only the first frame to finish init sets the shared size; the Dimension copy constructor
		// keeps later changes to GlobalSetting's value out of it.
		if (dimension == null)
		{
			dimension = new Dimension(GlobalSetting.getPreferredSize());
		}

	}

	public void disableBrowserMenu()
	{
		sendItem.setEnabled(false);
	}
	
	public void enableBrowserMenu()
	{
		sendItem.setEnabled(true);
	}

	public void disableCancelButton()
   	{
		headerPanel.disableCancelButton();
   	}
   	
   	public void enableCancelButton()
   	{
		headerPanel.enableCancelButton();
   	}

	/**
	 * Receives the events registered in init. For "Message" the payload must be a String, since it
	 * is cast before being shown in the status bar. "BtnStateChange" is only traced.
	 */
	public void myEventHandler(String eN, Object e0)
	{
		if (eN.equals("Message"))
		{
			Debug.out(268435456, "RPFrame myEvent() -- handling Message Event");
			rpTopPanel.setStatus((String) e0);
		}
		else if (eN.equals("BtnStateChange"))
		{
			Debug.out(268435456, "RPFrame myEvent() -- handling BtnStateChange Event");
		}
		else if (eN.equals("NewHost"))
		{
			Debug.out(268435456, "RPFrame myEvent() -- handling NewHost Event");
			// A host change refreshes the host:user label, disables the header buttons and
			// switches the content panel back to its "MSG" view.
			rpTopPanel.setUserName(backEndManager.hostName+":"+backEndManager.userName);
			headerPanel.disableBtn();
			panedPanel.changeView("MSG");
		}
	 	else if (eN.equals("RecoverConnection"))
		{
			headerPanel.disableBtn();
			//this sets Ready in the status bar
			rpTopPanel.setStatus(RPStringSet.getString("Ready"));
		}
	}

	/**
	 * Print the whatever on the right side
	 */
	protected void onPrint()
	{
		// job.print() blocks until the job ends, so it runs on a new thread instead of the AWT
		// event thread. Errors are reported there with modal message boxes.
		new Thread(
				new Runnable() {
					public void run() {

			PrinterJob job = PrinterJob.getPrinterJob(); 
			ReportPrinter rptp=null;
			// The printed component follows the backend's active data: the log panel when it holds
			// LogData, the report panel for anything else.
			if (backEndManager.activeData instanceof LogData)
				rptp = new ReportPrinter( panedPanel.logPanel, pageFormat);
			else 
				rptp = new ReportPrinter( panedPanel.rptPanel, pageFormat);
			
			// With LANDSCAPE orientation, PageFormat reports the paper's imageable height as the
			// imageable width, which is 762.2639 points for the paper set up in init.
			double imbWidth = pageFormat.getImageableWidth();
			boolean b=false;
			// b is true when the canvas image width iw fits inside that width, so the paper is
			// only touched for content wider than the page.
			if (backEndManager.activeData instanceof LogData)
				b = (panedPanel.logPanel.theLogCanvas.iw <= imbWidth);
			else
				b = (panedPanel.rptPanel.canvas.iw <= imbWidth);
			
			if (!b) { 
				Paper paper = pageFormat.getPaper();
				paper.setImageableArea(paper.getImageableX(), paper.getImageableY(),
				        imbWidth, paper.getImageableHeight());
			}
            
			job.setPrintable(rptp, pageFormat);
			
			try {
				job.print();
			}  catch (PrinterException pe) {			
				MsgBox msgbox = new MsgBox(rpTopPanel,
										RPStringSet.getString("Error"),		
										0,
										RPStringSet.getString("Print.error")+": "+ pe.getLocalizedMessage(),
										true);
				CheyUtil.centerDialog(msgbox);
				msgbox.show();
			}
			
			catch (OutOfMemoryError obe) {
				MsgBox msgbox = new MsgBox(
										RPFrame.this,
										RPStringSet.getString("Error"),										
										0,
										RPStringSet.getString("Out.of.memory.Please.close.some.manager.windows.and.try.again"),
										true);
				CheyUtil.centerDialog(msgbox);
				msgbox.show();
			}
						
		}}).start();
	}


	/**
	 * Public form of the Close sequence, for callers outside the menu; it matches the
	 * window-closing handler except that it leaves the window listener attached.
	 */
	public void exitRPFrame()
	{
		backEndManager.needRecover = false;
		setVisible(false);
		backEndManager.shutdown();
		headerPanel.toolBar.cleanup();
		rpTopPanel.destroy();
		backEndManager.logClientComm.closeAllSessionXDR();
		backEndManager.logClientComm.close();
		backEndManager.dbClientComm.closeAllSessionXDR();
		backEndManager.dbClientComm.close();
		dispose();
	}


	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == exitItem)
		{
			Debug.out(268435456, "RPFrame -- going to destroy this frame");
			backEndManager.needRecover = false;
			setVisible(false);
			backEndManager.shutdown();
			headerPanel.toolBar.cleanup();
			rpTopPanel.destroy();
			backEndManager.logClientComm.closeAllSessionXDR();
			backEndManager.logClientComm.close();
			backEndManager.dbClientComm.closeAllSessionXDR();
			backEndManager.dbClientComm.close();
			dispose();
			
		}
		
		else if (ae.getSource() == sendItem)
		{
			String htmlName;
			PString rn = new PString();
			try{
				backEndManager.query.getFilename(rn);
			}catch(Exception e){}
			
			// Log data is first written out with saveToHttpd and then sent under its log file
			// name; report data is sent under rptHtml without that save step. Both paths are
			// prefixed with "../tmp/".
			if (backEndManager.activeData instanceof LogData)
			{
				LogData ld = (LogData) backEndManager.activeData;
				backEndManager.saveToHttpd(ld);
				htmlName = "../tmp/"+backEndManager.logHtml;
			}
			else
			{
				htmlName = "../tmp/"+backEndManager.rptHtml;

			}

			backEndManager.send(htmlName,backEndManager.activeData.getName());
		}
		else if (ae.getSource() == printItem) {
		
			if (!wordWrapCMI.getState())
			{
				OKCancelDialog okCancelDialog = new OKCancelDialog(this,  
							RPStringSet.getString("Warn"),
							true,
							RPStringSet.getString("Application.will.auto.wrap.the.data.to.print.and.the.log.also.will.be.displayed.with.word.wraped"),
							false,
							true);
				okCancelDialog.theOKButton.setLabel( RPStringSet.getString("OK"));
				okCancelDialog.theCancelButton.setLabel( RPStringSet.getString("Cancel"));
				okCancelDialog.pack();
				CheyUtil.centerWindow(okCancelDialog,this);
				okCancelDialog.setVisible(true);
				if (okCancelDialog.theReturnCode != 1)
				{
					okCancelDialog.setVisible(false);
					return;
				}
										
				// Calling setState from code does not fire an ItemEvent, so the log panel rebuild
				// that itemStateChanged would do is repeated here before onPrint runs.
				wordWrapCMI.setState(true);
				panedPanel.logPanel.setWordWrap(true);

				panedPanel.logPanel.theLogCanvas.removeAll();
				panedPanel.logPanel.theLogCanvas.doDrawImage();
				panedPanel.logPanel.theLogCanvas.drawImage();
				panedPanel.logPanel.theLogCanvas.repaint();
				panedPanel.logPanel.sp.doLayout();
			}

			onPrint();
		} 
		else if ( ae.getSource() == startQSMI
				|| ae.getSource() == stopQSMI
				|| ae.getSource() == startDSMI
				|| ae.getSource() == stopDSMI
				|| ae.getSource() == startMSMI
				|| ae.getSource() == stopMSMI
				|| ae.getSource() == startAllMI
				|| ae.getSource() == stopAllMI
		)
		{
			MenuItem mi = (MenuItem) (ae.getSource());
			daemonAction(mi);
		}
		else if (ae.getSource() == helpTopicItem)
		{
			// The help directory is keyed by this class name plus a page code: "0" topic, "1"
			// contents, "2" index.
			backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
		}
		else if (ae.getSource() == helpTableItem)
		{
			backEndManager.helpDir.showDocument(this.getClass().getName(), "1");
		}
		else if (ae.getSource() == helpIndexItem)
		{
			backEndManager.helpDir.showDocument(this.getClass().getName(), "2");
		}
		else if (ae.getSource() == helpAboutItem)
		{
			AboutDialog aDlg = new AboutDialog(backEndManager.rpFrame);
			aDlg.setVisible(true);
		}
		else if (ae.getSource() == autoPruneMI)
		{
			AutoPruneDialog apDlg = new AutoPruneDialog(backEndManager.rpFrame,RPStringSet.getString("Auto-Prune.Options"),true,backEndManager);
			apDlg.setVisible(true);
		}
	}

	void setServerTimeDelta (long oldest, long newest, long refresh)
	{
		rpTopPanel.setServerTimeDelta(oldest, newest, refresh);
	}
	
	/**
	 * Overrides Frame.setEnabled without calling super: only the top and header panels change
	 * state, and the frame and its menu bar stay enabled.
	 */
	public void setEnabled(boolean val)
	{
		rpTopPanel.setEnabled(val);
		headerPanel.setEnabled(val);
	}

	/**
	 * Daemon names passed to the data server's load and unload; "all" targets every service at
	 * once.
	 */
	public static final String ALL_DAEMON = "all";
	public static final String ASQD_DAEMON = "caqd";
	public static final String ASDBD_DAEMON = "cadbd";
	public static final String ASMEDIAD_DAEMON = "camediad";
	
	/**
	 * Access means sA.hasAccessTo() returns at least 1; without it every service item and submenu
	 * is disabled. With access, each Start item is enabled only while its daemon is down and each
	 * Stop only while it is up. For example, with queue up, database down and media up, Start All
	 * is enabled because one daemon is down, and Stop All is enabled because at least one is up.
	 */
	void setDaemonMenuState(SharedApplet sA, RPDaemonCB dCB)
	{
		boolean hasAccess = sA.hasAccessTo() >= 1;
		startQSMI.setEnabled(hasAccess && !dCB.asqdUp);
		stopQSMI.setEnabled(hasAccess && dCB.asqdUp);
		// The parent is the cascade submenu the item was added to in init, so the cast holds as
		// long as the items stay in those submenus.
		Menu qsMenu = (Menu)startQSMI.getParent();
		qsMenu.setEnabled(hasAccess);
		
		startDSMI.setEnabled(hasAccess && !dCB.asdbdUp);
		stopDSMI.setEnabled(hasAccess && dCB.asdbdUp);
		Menu dsMenu = (Menu)startDSMI.getParent();
		dsMenu.setEnabled(hasAccess);
		
		startMSMI.setEnabled(hasAccess && !dCB.asmediadUp);
		stopMSMI.setEnabled(hasAccess && dCB.asmediadUp);
		Menu msMenu = (Menu)startMSMI.getParent();
		msMenu.setEnabled(hasAccess);
		
		startAllMI.setEnabled(hasAccess && (!dCB.asqdUp || !dCB.asdbdUp || !dCB.asmediadUp)); 
		stopAllMI.setEnabled(hasAccess && (dCB.asqdUp || dCB.asdbdUp || dCB.asmediadUp));
	}

	/**
	 * Refreshes the backend's data server first and returns without any message when it is missing
	 * or not good. Otherwise the menu item is mapped to a load or unload of its daemon name.
	 */
	void daemonAction(MenuItem menuItem)
	{
		Debug.out(16777216,"DBFrame daemonAction() -- menuItem is "+menuItem);
		
		backEndManager.setDataServer();
		if (backEndManager.dataServer == null || !backEndManager.dataServer.good())
			return;
				
		if (menuItem == startQSMI)
		{
			backEndManager.dataServer.load(ASQD_DAEMON);
		}
		else if (menuItem == stopQSMI)
		{
			backEndManager.dataServer.unload(ASQD_DAEMON);
		}
		else if (menuItem == startDSMI)
		{
			backEndManager.dataServer.load(ASDBD_DAEMON);
		}
		else if (menuItem == stopDSMI)
		{
			backEndManager.dataServer.unload(ASDBD_DAEMON);
		}
		else if (menuItem == startMSMI)
		{
			backEndManager.dataServer.load(ASMEDIAD_DAEMON);
		}
		else if (menuItem == stopMSMI)
		{
			backEndManager.dataServer.unload(ASMEDIAD_DAEMON);
		}
				
		else if (menuItem == startAllMI)
		{
				backEndManager.dataServer.load(ALL_DAEMON);
		}
		else if (menuItem == stopAllMI)
		{
				backEndManager.dataServer.unload(ALL_DAEMON);
		}
	}
	
	/**
	 * The three encoding items behave like a radio group: AWT CheckboxMenuItems have no grouping,
	 * so each branch sets the backend encoding and then sets all three states by hand.
	 */
	public void itemStateChanged(ItemEvent ie)
	{
		Object obj = ie.getSource();

		if (obj == CMI)
		{
			backEndManager.enc = GlobalSetting.Encoding_8859_1;
			CMI.setState(true);
			ja_EUCMI.setState(false);
			ja_SJISMI.setState(false);
		}
		else if (obj == ja_EUCMI)
		{
			backEndManager.enc = GlobalSetting.Encoding_EUCJIS;
			CMI.setState(false);
			ja_EUCMI.setState(true);
			ja_SJISMI.setState(false);
		}
		else if (obj == ja_SJISMI)
		{
			backEndManager.enc = GlobalSetting.Encoding_SJIS;
			CMI.setState(false);
			ja_EUCMI.setState(false);
			ja_SJISMI.setState(true);
		}
		else if (obj == wordWrapCMI)
		{
			// Both branches rebuild the log canvas the same way and differ only in the wrap flag.
			// The order is clear, redraw the image, repaint, then lay out the scroll pane so it
			// picks up the new size.
			if (wordWrapCMI.getState()) {
				panedPanel.logPanel.setWordWrap(true);

				panedPanel.logPanel.theLogCanvas.removeAll();
				panedPanel.logPanel.theLogCanvas.doDrawImage();
				panedPanel.logPanel.theLogCanvas.drawImage();
				panedPanel.logPanel.theLogCanvas.repaint();
				panedPanel.logPanel.sp.doLayout();

			} else
			{
				panedPanel.logPanel.setWordWrap(false);
				
				panedPanel.logPanel.theLogCanvas.removeAll();
				panedPanel.logPanel.theLogCanvas.doDrawImage();
				panedPanel.logPanel.theLogCanvas.drawImage();
				panedPanel.logPanel.theLogCanvas.repaint();
				panedPanel.logPanel.sp.doLayout();
			}
		}
	}

	/**
	 * Tears down panels, menus and the backend. Each step is guarded against null, and each
	 * reference is nulled afterward, so a second call skips those steps.
	 */
	public void destroy()
	{
		Debug.out(1073741824,getClass().getName()+"destory(): Called");
		if (rpTopPanel != null)
		{
			rpTopPanel.destroy();
			rpTopPanel.destroy2();
			rpTopPanel = null;
		}
		
		if (headerPanel != null)
		{
			headerPanel.destroy();
			headerPanel = null;
		}
		
		if (panedPanel != null)
		{
			panedPanel.destroy();
			panedPanel = null;
		}
		
		menuBar = null;
		setMenuBar(null);
		
		
		if (fileMenu != null)
				fileMenu.removeAll();
		fileMenu = null;
		if (openMenu != null)
				openMenu.removeAll();
		openMenu = null;
		
		sendItem = null;
		if (dataServer != null)
			dataServer.destroy();
		dataServer = null;
		
		if (cascadeMenu != null)
				cascadeMenu.removeAll();
		cascadeMenu = null;
		// Listener removal sits in a try block so that a failure is printed and the rest of the
		// teardown still runs.
		try{
			startQSMI.removeActionListener(this);
			stopQSMI.removeActionListener(this);
			startDSMI.removeActionListener(this);
			stopDSMI.removeActionListener(this);
			startMSMI.removeActionListener(this);
			stopMSMI.removeActionListener(this);
			startAllMI.removeActionListener(this);
			stopAllMI.removeActionListener(this);
			exitItem.removeActionListener(this);
		}catch(Exception e){e.printStackTrace();}		
		startQSMI = null;
		stopQSMI = null;
		startDSMI = null;
		stopDSMI = null;
		startMSMI = null;
		stopMSMI = null;
		startAllMI = null;
		stopAllMI = null;
		exitItem = null;
		
		if (viewMenu != null)
				viewMenu.removeAll();
		CMI = null;
		ja_EUCMI = null;
		ja_SJISMI = null;
		
		
		if (helpMenu !=null)
				helpMenu.removeAll();
		helpMenu = null;
		helpTableItem = null;
		helpIndexItem = null;
		helpTopicItem = null;
		helpAboutItem = null;
		font = null;
		htmlName = null;
		
		// The backend is destroyed after the panels that were built on it, then the frame's own
		// components are removed and the frame is disposed.
		if (backEndManager != null)
		{
			backEndManager.destroy();
			backEndManager = null;
		}		
		removeAll();
		dispose();
	}
	
	
}

/*
 * An abstract AWT frame that job manager windows build on. It creates the File and Help menu bars,
 * routes menu clicks through one inner action handler, and runs slow work (loading, opening and
 * saving job scripts) on background threads. The shared field theThreadType chooses which task
 * run() performs: a caller sets it and then starts a new Thread on this frame, and run() sets it
 * back to THREAD_NO_ACTION when the task returns. Job script text is parsed with ASQScript into a
 * PASQJob, whose job is stored in ManagerData. Saving goes the other way, starting from the
 * subclass's constructScript. The top panel and top frame are taken from ManagerData when the
 * frame is shown, and destroy() releases the dialogs, menus and listeners.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.MenuItemContact;
import cai.arcserve.login.MenuItemSupport;
import cai.arcserve.login.SharedApplet;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventListener;

/**
 * Subclasses supply both abstract init overloads and constructScript. run() is final, so a
 * subclass cannot change how thread tasks are dispatched.
 */
public abstract class ManagerTopFrame extends Frame implements Runnable, LoadScriptFrame, ManagerFrame {

	/** Indicates that the thread is doing nothing. */
	public static final int		THREAD_NO_ACTION	= 0;
	/** Indicates that the thread is to show the Open Job Script dialog. */
	public static final int		THREAD_OPENSCRIPT	= 1;
	/** Indicates that the thread is waiting to load the job script. */
	public static final int		THREAD_LOADSCRIPT	= 2;
	/** Indicates that the thread is waiting to save the job script to a specified name. */
	public static final int		THREAD_SAVEAS		= 3;
	/** Indicates that the thread is waiting to save the job script. */
	public static final int		THREAD_SAVE			= 4;

	/**
	 * State shared by the frame, its dialogs and worker threads. It is set in init(SharedApplet,
	 * ManagerData) and cleared first thing in destroy(), so no method that reads it may run after
	 * destroy().
	 */
	ManagerData					theManagerData;
	/**
	 * Set only by destroyManager() and reported by isDestroyed().
	 */
	boolean						isDisposed			= false;
	/**
	 * Read by run() on the new thread, so it must be assigned before each Thread.start().
	 */
	int							theThreadType		= THREAD_NO_ACTION;
	/**
	 * Created on first use in processOpenScript and reused on later opens; destroy() destroys and
	 * disposes it.
	 */
	OpenScriptDialog			theOpenScriptDialog	= null;
	FileDialog					theLoadFileDialog	= null;
	FileDialog					theSaveFileDialog	= null;
	/**
	 * Created once by saveAsScriptDialog and reused for each Save As.
	 */
	SaveAsScriptDialog			theSaveAsScriptDialog	= null;
	YesNoDialog					theYesNoDialog		= null;
	/**
	 * When true, init builds no Open item and leaves theOpenMI null, which is why every later use
	 * of theOpenMI checks for null. Field initializers set it to false before a constructor's init
	 * call, so a subclass must set it inside its init override before calling init(SharedApplet,
	 * ManagerData).
	 */
	protected boolean			disableFileOpenItem = false;
	
	/**
	 * Menu bar and its menus.
	 */
	public MenuBar				theMenuBar;
	/**
	 * Reused by init: it first holds the File menu and then the Help menu, so after init it refers
	 * to the Help menu.
	 */
	public Menu					theMenu;
	/**
	 * Each of these items is also copied into ManagerData, so setMenuState there can reach them.
	 */
	public MenuItem				theOpenMI, theSaveMI, theSaveAsMI, theCloseMI;
	public MenuItem				theManagerMI, theTOCMI, theIndexMI;
	public MenuItem				theAboutMI;
	/**
	 * The same field is reassigned for the QS, MS and DS submenus, so after init it holds the DS
	 * submenu.
	 */
	public Menu					theCascadeMenu;
	public MenuItem				theStartQSMI, theStopQSMI, theStartDSMI, theStopDSMI, theStartMSMI, theStopMSMI,
			theStartAllMI, theStopAllMI;
	public CheckboxMenuItem		theAutoStartCBMI;
	// View Menu
	public Menu viewMenu;
	/**
	 * Built only inside init's View menu block. When the block runs, JBItemListener keeps exactly
	 * one of these three checked.
	 */
	public CheckboxMenuItem		CMI;
	public CheckboxMenuItem		ja_EUCMI;
	public CheckboxMenuItem		ja_SJISMI;
	
	/**
	 * Parent for save messages and error dialogs. It is this frame for menu saves and a
	 * SubmitDialog for saveAsScriptFromDialog.
	 */
	protected Container			theReceiver;
	/**
	 * Copied from ManagerData in init and used as the caption of message boxes.
	 */
	protected String					theTitle;

	/**
	 * Both are null until setVisible fetches them from ManagerData.
	 */
	private TopPanel theTopPanel = null;
	private Frame theTopFrame;
	WindowEventHandler theWindowEventHandler;

	public static final int		SUMMIT	= 0;
	public static final int		SAVEAS	= 1;


	/**
	 * Builds the job script for the current settings of the manager.
	 */
	public abstract int constructScript(ManagerData theData, PASQJob pasqJob);


	/**
	 * A frame built this way has no menus or data until setSharedApplet or an init overload is
	 * called.
	 */
	public ManagerTopFrame()
	{
	}


	/**
	 * Constructs an instance with the specified name and session.
	 * 
	 * @param theName The caption of the frame window.
	 */
	public ManagerTopFrame(String theName, SharedApplet theSA) {
		// The caption is set by Frame first, then the subclass's init does the rest.
		super(theName);
		init(theSA);
	}


	/**
	 * Constructs an instance with the specified job name, session and job script.
	 * 
	 * @param theName The caption of the frame window.
	 */
	public ManagerTopFrame(String theName, SharedApplet theSA, int theJobID, String theJobBuffer) {
		super(theName);
		init(theSA, theJobID, theJobBuffer);
	}


	/**
	 * Sets the shared applet and initializes the frame with it.
	 * 
	 * @param theSA The shared applet.
	 */
	public void setSharedApplet(SharedApplet theSA)
	{
		Debug.out(888, "ManagerTopFrame::setSharedApplet() called");
		// Delegates to the subclass's init, the same path the two-argument constructor takes.
		init(theSA);
		Debug.out(888, "ManagerTopFrame::setSharedApplet() finished");
	}


	/**
	 * Constructs an instance specific to the manager.
	 * 
	 * @param theSA The shared applet.
	 */
	public abstract void init(SharedApplet theSA);

	/**
	 * Constructs an instance specific to the manager with the given job ID and job script.
	 * 
	 * @param theSA The shared applet.
	 */
	public abstract void init(SharedApplet theSA, int theJobID, String theJobBuffer);


	/**
	 * Constructs an instance from a manager data.
	 * 
	 * @param theSA The shared applet.
	 * @param theData The manager data.
	 */
	public void init(SharedApplet theSA, ManagerData theData) {
		Debug.out(999, "ManagerTopFrame::init() called");

		// Fetched before the Help menu is built, because the Online Support and Contact Us items
		// attach this listener.
		alHelpListener = ActionListenerHelp.getHelpActionListener(theSA);

		theManagerData = theData;
		// The applet must be stored and its help directory initialised before getHelpDir can look
		// up the same index string.
		theManagerData.theSharedApplet = theSA;
		theSA.initHelpDir(theData.getHelpIndexString());
		theManagerData.theHelpDir = theSA.getHelpDir(theData.getHelpIndexString());
		// Shared error dialog owned by this frame. processSaveScript uses it to report save
		// failures.
		theManagerData.theErrorDialog = new ErrorDialog(this, theData);
		theTitle = theData.getTitle();

		//---- if it is already a script, convert it to a job -----
		if ( (theData.isModifyJob) || (theData.theScriptName != null) ) {
			convertScriptToASQJob(theData.theJobBuffer);
		}

		theMenuBar = new MenuBar();
		theMenu = new Menu(CommonString.getString("FileMenu"), false);
		theMenu.setFont(ManagerData.theDialogFont);
		theMenuBar.add(theMenu);

			// Skips the Open item when the subclass asked for it; Save and Save As are always
			// built.
			if(!disableFileOpenItem) {
		theOpenMI = new MenuItem(StrConst.Open);
		theOpenMI.setFont(ManagerData.theDialogFont);
		theOpenMI.setShortcut(new MenuShortcut(KeyEvent.VK_O));
		theMenu.add(theOpenMI);
			}
			else
			theOpenMI = null;
		theSaveMI = new MenuItem(StrConst.Save);
		theSaveMI.setFont(ManagerData.theDialogFont);
		theSaveMI.setShortcut(new MenuShortcut(KeyEvent.VK_S));
		theMenu.add(theSaveMI);
		theSaveAsMI = new MenuItem(StrConst.SaveAs);
		theSaveAsMI.setFont(ManagerData.theDialogFont);
		theSaveAsMI.setShortcut(new MenuShortcut(KeyEvent.VK_A));
		theMenu.add(theSaveAsMI);
		theMenu.addSeparator();

		// The Start and Stop items of each service are also stored in theData, so ManagerData gets
		// the item itself when ARCserveAction is called with the clicked item.
		theCascadeMenu = new Menu(CommonString.getString("QSService"), true);
		theCascadeMenu.setFont(ManagerData.theDialogFont);
		theMenu.add(theCascadeMenu);
		theStartQSMI = new MenuItem(CommonString.getString("StartService"));
		theData.theStartQSMI = theStartQSMI;
		theStartQSMI.setFont(ManagerData.theDialogFont);
		theCascadeMenu.add(theStartQSMI);
		theStopQSMI = new MenuItem(CommonString.getString("StopService"));
		theData.theStopQSMI = theStopQSMI;
		theStopQSMI.setFont(ManagerData.theDialogFont);
		theCascadeMenu.add(theStopQSMI);

		theCascadeMenu = new Menu(CommonString.getString("MSService"), true);
		theCascadeMenu.setFont(ManagerData.theDialogFont);
		theMenu.add(theCascadeMenu);
		theStartMSMI = new MenuItem(CommonString.getString("StartService"));
		theData.theStartMSMI = theStartMSMI;
		theStartMSMI.setFont(ManagerData.theDialogFont);
		theCascadeMenu.add(theStartMSMI);
		theStopMSMI = new MenuItem(CommonString.getString("StopService"));
		theData.theStopMSMI = theStopMSMI;
		theStopMSMI.setFont(ManagerData.theDialogFont);
		theCascadeMenu.add(theStopMSMI);

		theCascadeMenu = new Menu(CommonString.getString("DSService"), true);
		theCascadeMenu.setFont(ManagerData.theDialogFont);
		theMenu.add(theCascadeMenu);
		theStartDSMI = new MenuItem(CommonString.getString("StartService"));
		theData.theStartDSMI = theStartDSMI;
		theStartDSMI.setFont(ManagerData.theDialogFont);
		theCascadeMenu.add(theStartDSMI);
		theStopDSMI = new MenuItem(CommonString.getString("StopService"));
		theData.theStopDSMI = theStopDSMI;
		theStopDSMI.setFont(ManagerData.theDialogFont);
		theCascadeMenu.add(theStopDSMI);

		theStartAllMI = new MenuItem(CommonString.getString("StartAllServices"));
		theData.theStartAllMI = theStartAllMI;
		theStartAllMI.setFont(ManagerData.theDialogFont);
		// The second MenuShortcut argument adds the Shift modifier, so this is Ctrl+Shift+R rather
		// than Ctrl+R.
		theStartAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_R, true));
		theMenu.add(theStartAllMI);
		theStopAllMI = new MenuItem(CommonString.getString("StopAllServices"));
		theData.theStopAllMI = theStopAllMI;
		theStopAllMI.setFont(ManagerData.theDialogFont);
		theStopAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_P, true));
		theMenu.add(theStopAllMI);

		theMenu.addSeparator();
		theCloseMI = new MenuItem(CommonString.getString("Close"));
		theCloseMI.setFont(ManagerData.theDialogFont);
		theMenu.add(theCloseMI);

		// The View menu for choosing the encoding is currently disabled.
		theSA.getLocale().getCountry().equals("JP");
		// Chooses which checkbox starts checked. For example, with the 8859-1 encoding selected,
		// "C" starts on and "ja_EUC" starts off.
		boolean e8859_1 = GlobalSetting.theSelectedEncoding == GlobalSetting.Encoding_8859_1;
		if (false) {
			JBItemListener il = new JBItemListener();
			
			viewMenu = new Menu(CommonString.getString("ViewMenu"));
			viewMenu.setFont(ManagerData.theDialogFont);
			theMenuBar.add(viewMenu);

			CMI = new CheckboxMenuItem("C", e8859_1);
			CMI.setFont(ManagerData.theDialogFont);
			CMI.addItemListener(il);
			viewMenu.add(CMI);

			ja_EUCMI = new CheckboxMenuItem("ja_EUC", !e8859_1);
			ja_EUCMI.setFont(ManagerData.theDialogFont);
			ja_EUCMI.addItemListener(il);
			viewMenu.add(ja_EUCMI);
			
			ja_SJISMI = new CheckboxMenuItem("ja_SJIS", false);
			ja_SJISMI.setFont(ManagerData.theDialogFont);
			ja_SJISMI.addItemListener(il);
			viewMenu.add(ja_SJISMI);
		}
				
		// Help menu. The Index item's Ctrl+P below does not clash with Stop All, which uses
		// Ctrl+Shift+P.
		theMenu = new Menu(CommonString.getString("HELP"), false);
		theMenu.setFont(ManagerData.theDialogFont);
		theMenuBar.setHelpMenu(theMenu);
		theMenuBar.add(theMenu);

		theManagerMI = new MenuItem(theData.getManagerHelpString());
		theManagerMI.setFont(ManagerData.theDialogFont);
		theManagerMI.setShortcut(new MenuShortcut(KeyEvent.VK_H));
		theMenu.add(theManagerMI);
		theMenu.addSeparator();
		theTOCMI = new MenuItem(CommonString.getString("Table_of_Contents"));
		theTOCMI.setFont(ManagerData.theDialogFont);
		theTOCMI.setShortcut(new MenuShortcut(KeyEvent.VK_T));
		theMenu.add(theTOCMI);
		theIndexMI = new MenuItem(CommonString.getString("Index"));
		theIndexMI.setFont(ManagerData.theDialogFont);
		theIndexMI.setShortcut(new MenuShortcut(KeyEvent.VK_P));
		theMenu.add(theIndexMI);
    
    // Add Online Support Item 
    // with Contact Us 
    theMenu.addSeparator();
    
    // Support and Contact use the shared help listener, not ActionEventHandler, so that handler
    // has no branch for them.
    supportMenuItem = new MenuItemSupport(CommonString.getString("OnlineSupport"),ManagerFrame.supportMenuShortcut);
    supportMenuItem.setFont(ManagerData.theDialogFont);
    theMenu.add(supportMenuItem);
    supportMenuItem.addActionListener(alHelpListener);    
      
    contactMenuItem = new MenuItemContact(CommonString.getString("ContactUs"),ManagerFrame.contactMenuShortcut);
    contactMenuItem.setFont(ManagerData.theDialogFont);
    theMenu.add(contactMenuItem);
    contactMenuItem.addActionListener(alHelpListener);    
    theMenu.addSeparator();
    
		theAboutMI = new MenuItem(CommonString.getString("About"));
		theAboutMI.setFont(ManagerData.theDialogFont);
		theAboutMI.setShortcut(new MenuShortcut(KeyEvent.VK_B));
		theMenu.add(theAboutMI);

		setMenuBar(theMenuBar);
		
		// Copied only after every item exists. theOpenMI may be null here when the Open item was
		// disabled.
		theData.theOpenMI = theOpenMI;
		theData.theSaveMI = theSaveMI;
		theData.theSaveAsMI = theSaveAsMI;
		theData.theCloseMI = theCloseMI;
		theData.theManagerMI = theManagerMI;
		theData.theTOCMI = theTOCMI;
		theData.theIndexMI = theIndexMI;
		theData.theAboutMI = theAboutMI;

		setBackground(Color.lightGray);

		// Must follow the copies above so ManagerData sees the final menu items.
		theData.setMenuState();

		// Kept in a field so destroy() can remove exactly this listener.
		theWindowEventHandler = new WindowEventHandler(this); 
		addWindowListener(theWindowEventHandler);

		// One handler for every item. It tells items apart by comparing the event source with
		// these fields.
		ActionEventHandler theActionEventHandler = new ActionEventHandler();
		theCloseMI.addActionListener(theActionEventHandler);
    theStartQSMI.addActionListener(theActionEventHandler);
    theStopQSMI.addActionListener(theActionEventHandler);
    theStartDSMI.addActionListener(theActionEventHandler);
    theStopDSMI.addActionListener(theActionEventHandler);
    theStartMSMI.addActionListener(theActionEventHandler);
    theStopMSMI.addActionListener(theActionEventHandler);
    theStartAllMI.addActionListener(theActionEventHandler);
    theStopAllMI.addActionListener(theActionEventHandler);

		if (theOpenMI != null) theOpenMI.addActionListener(theActionEventHandler);
		theSaveMI.addActionListener(theActionEventHandler);
		theSaveAsMI.addActionListener(theActionEventHandler);

		theManagerMI.addActionListener(theActionEventHandler);
		theTOCMI.addActionListener(theActionEventHandler);
		theIndexMI.addActionListener(theActionEventHandler);

		theAboutMI.addActionListener(theActionEventHandler);
    
		Debug.out(999, "ManagerTopFrame::init() finished");
	} // end of init()

	
	/**
	 * Every manager frame asks for the same global size rather than one computed from its
	 * contents.
	 */
	public Dimension getPreferredSize()
	{
		return GlobalSetting.getPreferredSize();
	}


	/**
	 * Calls {@link setVisible} at the super class and pops up any pending
	 * error message of the top panel.
	 */
	public void setVisible(boolean b)
	{
		// The frame is shown first because popupErrorMessageIfAny only acts while isVisible() is
		// true.
		super.setVisible(b);

		// Any exception while fetching the panel or showing its message is swallowed, so showing
		// the frame never fails because of it.
		try {
			if (theManagerData != null) {
				theTopPanel = theManagerData.getTopPanel();
				theTopFrame = theManagerData.getTopFrame();
			}

			if ( (theTopPanel != null) && (theTopFrame != null) ) {
				popupErrorMessageIfAny();
			}
		}
		catch (Exception e) {
			/* ignored */
		}
	}


	/**
	 * Passes the call to the top panel only while the frame is visible. For example, a
	 * setVisible(false) call reaches here but pops nothing.
	 */
	private void popupErrorMessageIfAny()
	{
		ManagerData theData = theManagerData;
		if ( (theTopPanel != null) && isVisible() ) {
			theTopPanel.popupErrorMessageIfAny();
		}
	}


	public boolean isDestroyed() { return isDisposed; }


	/**
	 * Overrides Frame.setEnabled without calling super. It toggles only the file menu items and
	 * the top panel, and swaps between the wait cursor and the normal cursor. theManagerData must
	 * still be set when this is called.
	 */
	public void setEnabled(boolean b)
	{
		if (theOpenMI != null) theOpenMI.setEnabled(b);
		if (theSaveMI != null) theSaveMI.setEnabled(b);
		if (theSaveAsMI != null) theSaveAsMI.setEnabled(b);
		if (theCloseMI != null) theCloseMI.setEnabled(b);
		if (theTopPanel != null) theTopPanel.setEnabled(b);
		if (b == false) theManagerData.setWaitCursor(); else theManagerData.restoreCursor();
	}


	/**
	 * Hides the frame, marks it disposed, tears down the top panel and disposes the window.
	 * theTopPanel must already have been fetched by setVisible. Both the Close item and the
	 * window-closing event end here.
	 */
	public void destroyManager()
	{
		setVisible(false);
		isDisposed = true;
		theTopPanel.destroy();
		dispose();
	}


	/**
	 * Starts a thread that loads the job script into the top panel.
	 */
	public final void loadScript()
	{
		// The task type is set before the thread starts. The status text is set after start(), so
		// it may appear while the load is already running.
		theThreadType = THREAD_LOADSCRIPT;
		new Thread(this).start();
		theTopPanel.setTempStatus(CommonString.getString("Start.loading.job.script..."));
	}

	/**
	 * Converts script buffer to job structure.
	 */
	public final void convertScriptToASQJob(String theJobBuffer)
	{
		Debug.out(888, "ManagerTopFrame::convertScriptToASQJob() -> called");

		// ASQScript takes a char array plus its length, so the string is copied out. theJobBuffer
		// must not be null.
		int len = theJobBuffer.length();
		char script[] = new char[len];
		theJobBuffer.getChars(0, len, script, 0);

		long time1 = System.currentTimeMillis();
		
		ASQScript asqScript = new ASQScript(script, len);

		// An invalid script only writes a debug line and leaves the job already in ManagerData
		// unchanged.
		if (asqScript.isValid()) {

			PASQJob pasqJob = new PASQJob();
			asqScript.createASQJob(pasqJob);

			long time2 = System.currentTimeMillis();
			// Integer division truncates, so for example 1800 ms is logged as 1 second.
			Debug.out(888, "ManagerTopFrame::loadScript() -> Convert script took " + ((time2 - time1)/1000) + " seconds");

			theManagerData.setJob(pasqJob.job);
			theManagerData.theJobType = theManagerData.getJob().jobType();
			
		}
		else {
			Debug.out(888, "ManagerTopFrame::convertScriptToASQJob() -> Script is invalid.");
		}
	}

	/**
	 * Converts script buffer to job structure loaded automatically.
	 */
	public final void loadScript(String theJobBuffer)
	{
		// Parses like convertScriptToASQJob but then also loads the job into the top panel on a
		// worker thread. An invalid script starts no thread and sets no status.
		int len = theJobBuffer.length();
		char script[] = new char[len];
		theJobBuffer.getChars(0, len, script, 0);
		long time1 = System.currentTimeMillis();
		
		ASQScript asqScript = new ASQScript(script, len);

		if (asqScript.isValid()) {
			PASQJob pasqJob = new PASQJob();
			asqScript.createASQJob(pasqJob);

			long time2 = System.currentTimeMillis();
			Debug.out(888, "ManagerTopFrame::loadScript() -> Convert script took " + ((time2 - time1)/1000) + " seconds");

			theManagerData.setJob(pasqJob.job);
			theManagerData.theJobType = theManagerData.getJob().jobType();
			
			theThreadType = THREAD_LOADSCRIPT;
			new Thread(this).start();
			theTopPanel.setTempStatus(CommonString.getString("Start.loading.job.script..."));
		}
	}

	/**
	 * Converts script buffer to job structure loaded automatically and set the job ID.
	 */
	public final void loadScript(int theJobID, String theJobBuffer)
	{
		Debug.out(888, "ManagerTopFrame::loadScript() -> Job ID = "+theJobID);
		// The modify flag and job ID are set before parsing, so they are in place when the
		// background load reads ManagerData.
		theManagerData.isModifyJob = true;
		theManagerData.theJobID = theJobID;
		loadScript(theJobBuffer);
	}

	/**
	 * Converts script buffer to job structure loaded automatically and set the script link name.
	 */
	public final void loadScript(String theScriptName, String theJobBuffer)
	{
		// With a script name stored, a later Save goes straight to THREAD_SAVE instead of Save As.
		theManagerData.theScriptName = theScriptName;
		loadScript(theJobBuffer);
	}

  /**
   * Returns this frame.
   */
  public Frame getTopFrame() {
    return this;
  }
  
	/**
	 * The function called by a thread.
	 */
	public final void run()
	{
		// Runs on the worker thread started by loadScript, saveAsScriptFromDialog or the menu
		// handler. THREAD_NO_ACTION matches no branch and does nothing.
		if (theThreadType == THREAD_LOADSCRIPT) theTopPanel.loadScript();
		else if (theThreadType == THREAD_OPENSCRIPT) processOpenScript();
		else if (theThreadType == THREAD_SAVEAS) processSaveAsScript();
		else if (theThreadType ==THREAD_SAVE) processSaveScript();

		theThreadType = THREAD_NO_ACTION;
	}


	/**
	 * Runs on a worker thread. If the Queue Scheduler is up but was earlier marked down,
	 * restartASQD is tried first, and a result of 3 ends the open. If the scheduler is then not
	 * up, a connect-failure box is shown. Otherwise the dialog is created on first use, packed,
	 * centred and shown without modality, and the normal status is restored.
	 */
	private final void processOpenScript()
	{
		if ( (theManagerData.isQSUp) && (theManagerData.wasQSDown) ) {
			if (theManagerData.restartASQD() == 3) {
				return;
			}
		}

		Debug.out(888, "ManagerTopFrame::processOpenScript() -> isQSUp = " + theManagerData.isQSUp);
		if (theManagerData.isQSUp == false) {
			new MsgBox(this, theTitle, 0,
					StringSet.getString("Failed.to.connect.to.Queue.Scheduler.")).setVisible(true);
			return;
		}

		if (theOpenScriptDialog == null) {
			theTopPanel.setTempStatus(StrConst.Loading_classes);
			theOpenScriptDialog = new OpenScriptDialog(theTopFrame, StringSet.getString("Open.Job.Script"), false, theManagerData);
		}
		theOpenScriptDialog.pack();
		CheyUtil.centerWindow(theOpenScriptDialog, null);
		theOpenScriptDialog.setVisible(true);
		theTopPanel.displayStatus();
	} // end of processOpenScript()



	/**
	 * The subclass builds the job with constructScript. A result of 0 turns the job back into
	 * script text, which is stored under theScriptName through an ASQScriptBrowser opened with the
	 * 8859-encoded domain user name. A nonzero addScript result, or an exception mapped to -300,
	 * goes to the shared error dialog; otherwise a success box names the script.
	 */
	protected void processSaveScript()
	{
		theManagerData.isTimeSet = true;

		if (theReceiver instanceof SubmitDialog) {
		}

		PASQJob pasqJob= new PASQJob();
		int s = constructScript(theManagerData, pasqJob);

		// 100 and DONT_SHOW_ERROR (message already shown) end the save silently. Any other
		// nonzero code is shown in an error dialog and nothing is saved.
		if(s == 100 || s == ErrorNo.DONT_SHOW_ERROR)
		{
			return;	
		}

		if (s != 0) {
			new ErrorDialog(theReceiver, theManagerData).setVisible(s);
			if (theReceiver instanceof SubmitDialog) {
			}
			return;
		}

		ASQJob pJob = pasqJob.job;
		ASQScript asqScript = new ASQScript(pJob);
		String jobScript = asqScript.getJobBuffer();

		int error;

		try {

			// The browser is kept on ManagerData only for this call and is cleared after
			// destructor().
			theManagerData.theScriptBrowser = new ASQScriptBrowser(theManagerData.theQueueSC);
			theManagerData.theScriptBrowser.constructor(CheyUtil.to8859Enc(theManagerData.getDomainUserName()));
			error = theManagerData.theScriptBrowser.addScript(theManagerData.theScriptName, new ByteString(jobScript));
			theManagerData.theScriptBrowser.destructor();
			theManagerData.theScriptBrowser = null;

			Debug.out(888, "ManagerTopFrame::processSaveScript() -> Saving script " + theManagerData.theScriptName);
		}
		catch (Exception e) {
			e.printStackTrace();
			error = -300;
		}
		
		if (error != 0) {
			theManagerData.theErrorDialog.setVisible(theReceiver, 0, error);
		}
		else {
			new MsgBox(theReceiver,
									theTitle,
									1,
									StringSet.getString("Save.job.script.xxx.successfully",
																			new Object[]{CheyUtil.toDefaultEnc(theManagerData.theScriptName)})
									).setVisible(true);
		}

		if (theReceiver instanceof SubmitDialog) {
		}
	}


	/**
	 * Shows the "Save Job Script As" dialog.
	 */
	private void processSaveAsScript()
	{
		// Reset first, so an answer left from a previous dialog is not taken as the user's choice.
		theManagerData.theDialogReturn = -1;
		if (theReceiver instanceof SubmitDialog) {
		}

		if ( (theManagerData.isQSUp) && (theManagerData.wasQSDown) ) {
			if ( theManagerData.restartASQD() == 3 ) {
				if (theReceiver instanceof SubmitDialog) {
				}
				return;
			}
		}

		// Continues only when the scheduler is up and wasQSDown is now false; every other case
		// shows the connect-failure message.
		if ( (theManagerData.isQSUp) && (theManagerData.wasQSDown) == false ) {

			try {
				//
				//	Show the 'Save Job Script As' dialog.
				//
				if (saveAsScriptDialog(theTopFrame, this, theManagerData) != 0) {
					return;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			//
			//	Wait for the user to specify the script name and choose OK.
			//
			theManagerData.waitHere();

			if (theManagerData.theDialogReturn == 1) {
				//
				//	The user pressed Cancel button. Notify the submit job dialog and 
				//	return to the calling function.
				//
				if (theReceiver instanceof SubmitDialog) {
					// Only a SubmitDialog receiver is told about the cancel; a menu-started Save
					// As simply returns.
					MsgBoxReturnEvent e = new MsgBoxReturnEvent(this, 0, this);
					if (theReceiver instanceof MsgBoxReturnListener) {
						((MsgBoxReturnListener) theReceiver).msgBoxReturned(e);
					}
				}
				return;
			}

			// Reuses the plain save path once a name has been chosen.
			processSaveScript();

			theTopPanel.displayStatus();

		} else {
			//
			//	Failed to connect to QS -- display an error message
			//
			new MsgBox(theReceiver, theTitle, 0,
					StringSet.getString("Failed.to.connect.to.Queue.Scheduler."))
					.setVisible(true);
			if (theReceiver instanceof SubmitDialog) {
			}
		}
	} // end of processSaveAsScript



	/**
	 * Saves a job script from the Submit Job dialog.
	 * @param aSubmitDialog
	 */
	public void saveAsScriptFromDialog(SubmitDialog aSubmitDialog)
	{
		// Sets the dialog as receiver so messages open over it, then runs the same Save As path as
		// the menu.
		theReceiver = aSubmitDialog;
		theThreadType = THREAD_SAVEAS;
		new Thread(this).start();
	}

  /**
   * Releases everything the frame holds. Dialogs are destroyed and disposed, the menu bar is
   * detached before its items are dropped, and each item loses its action listeners. Then the
   * frame's components are removed and the window disposed. Unlike destroyManager, this does not
   * call theTopPanel.destroy().
   */
  public void destroy()
  {
    theManagerData = null;
    if ( theOpenScriptDialog != null ) {
      theOpenScriptDialog.destroy();
      theOpenScriptDialog.dispose();
      theOpenScriptDialog = null;
    }
    
    if ( theLoadFileDialog != null ) {
      theLoadFileDialog.dispose();
      theLoadFileDialog = null;
    }
    
    if ( theSaveFileDialog != null ) {
      theSaveFileDialog.dispose();
      theSaveFileDialog = null;
    }

    if ( theSaveAsScriptDialog != null ) {
      theSaveAsScriptDialog.destroy();
      theSaveAsScriptDialog.dispose();
      theSaveAsScriptDialog = null;
    }
    
    if ( theYesNoDialog != null ) {
      theYesNoDialog.destroy();
      theYesNoDialog.dispose();
      theYesNoDialog = null;
    }
    
    // remove menu items and remove menu
    setMenuBar(null);
    theMenuBar = null;
    if ( theMenu != null ) {
      theMenu.removeAll();
      theMenu = null;
    }
    if ( theOpenMI != null ) {
      removeAllActionListeners(theOpenMI);
      theOpenMI = null;
    }
    if ( theSaveMI != null ) {
      removeAllActionListeners(theSaveMI);
      theSaveMI = null;
    }
    if ( theSaveAsMI != null ) {
      removeAllActionListeners(theSaveAsMI);
      theSaveAsMI = null;
    }
    if ( theCloseMI != null ) {
      removeAllActionListeners(theCloseMI);
      theCloseMI = null;
    }
    if ( theManagerMI != null ) {
      removeAllActionListeners(theManagerMI);
      theManagerMI = null;
    }
    if ( theTOCMI != null ) {
      removeAllActionListeners(theTOCMI);
      theTOCMI = null;
    }
    if ( theIndexMI != null ) {
      removeAllActionListeners(theIndexMI);
      theIndexMI = null;
    }
    if ( theAboutMI != null ) {
      removeAllActionListeners(theAboutMI);
      theAboutMI = null;
    }
    if ( theCascadeMenu != null ) {
      theCascadeMenu.removeAll();
      theCascadeMenu = null;}
    if ( theStartQSMI != null  ) {
      removeAllActionListeners(theStartQSMI);
      theStartQSMI = null;
    }
    if ( theStopQSMI != null ) {
      removeAllActionListeners(theStopQSMI);
      theStopQSMI = null;
    }
    if ( theStartDSMI != null ) {
      removeAllActionListeners(theStartDSMI);
      theStartDSMI = null;
    }
    if ( theStopDSMI != null ) {
      removeAllActionListeners(theStopDSMI);
      theStopDSMI = null;
    }
    if ( theStartMSMI != null ) {
      removeAllActionListeners(theStartMSMI);
      theStartMSMI = null;
    }
    if ( theStopMSMI != null ) {
      removeAllActionListeners(theStopMSMI);
      theStopMSMI = null;
    }
    if ( theStartAllMI != null ) {
      removeAllActionListeners(theStartAllMI);
      theStartAllMI = null;
    }
    if ( theStopAllMI != null ) {
      removeAllActionListeners(theStopAllMI);
      theStopAllMI = null;
    }
    // Dropping these references lets the receiver dialog, panel and frame be collected once the
    // window is gone.
    if ( theReceiver != null ) theReceiver = null;
    theTopPanel = null;
    theTopFrame = null;
    try {
      // Removal is wrapped in try so a failure here cannot stop removeAll and dispose below.
      removeWindowListener(theWindowEventHandler);
      theWindowEventHandler = null;
    }
    catch(Exception ignore) {}

    removeAll();
    dispose();
  }
  
  // a utility methods shared by sub classes
  public void removeAllActionListeners(MenuItem menuItem) {
    if ( menuItem != null ) {
      EventListener[] listeners = menuItem.getListeners( 
                                    actionListenerClass == null ? 
                                      actionListenerClass = classForName("java.awt.event.ActionListener") : 
                                        actionListenerClass);
      for (int i = 0; i < listeners.length; ++ i) {
        menuItem.removeActionListener((ActionListener)listeners[i]);
        listeners[i] = null;
      }
      listeners = null;
    }
  }
  
  /**
   * The dialog is created once without modality and then reused. It is packed and centred on
   * aFrame on every call.
   */
  public int saveAsScriptDialog(Frame aFrame, ManagerTopFrame aManagerTopFrame, ManagerData aManagerData)
  {
    if ( theSaveAsScriptDialog == (SaveAsScriptDialog)null ) {
      theSaveAsScriptDialog = new
                            SaveAsScriptDialog(aFrame,
                                StringSet.getString("Save.As"),
                                false,
                                aManagerData);
    }

    theSaveAsScriptDialog.pack();
    CheyUtil.centerWindow(theSaveAsScriptDialog, aFrame);

    theSaveAsScriptDialog.setVisible(true);
    return 0;
  }
  
  // cached class object of ActionListener, looked up on first use
  static Class actionListenerClass = null;
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup inside the
   * getListeners argument needs no try block.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

/**
 * Makes the three encoding checkboxes act as one choice and stores the chosen encoding in
 * ManagerData.enc. Clicking an already-checked item unchecks it in AWT, and this handler then
 * checks it again. For example, clicking ja_SJIS sets the SJIS encoding, checks ja_SJIS and clears
 * the other two.
 */
class JBItemListener implements ItemListener {
	public void itemStateChanged(ItemEvent ie) {
		Object source = ie.getSource();
		if(source==CMI){
			theManagerData.enc  = GlobalSetting.Encoding_8859_1;
			CMI.setState(true);
			ja_EUCMI.setState(false);
			ja_SJISMI.setState(false);
		}
		else if(source==ja_EUCMI){
			theManagerData.enc  = GlobalSetting.Encoding_EUCJIS;
			CMI.setState(false);
			ja_EUCMI.setState(true);
			ja_SJISMI.setState(false);
		}
		else if(source==ja_SJISMI){
			theManagerData.enc  = GlobalSetting.Encoding_SJIS;
			CMI.setState(false);
			ja_EUCMI.setState(false);
			ja_SJISMI.setState(true);
		}
	}
}

	/**
	 * Dispatches menu clicks by comparing the source with the item fields, returning after the
	 * first match. Open, Save and Save As set theThreadType and start a worker thread on the outer
	 * frame. Help items open documents keyed by the runtime subclass name.
	 */
	class ActionEventHandler implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			if (e.getSource() == theCloseMI) {
				destroyManager();
				return;
			} else if (e.getSource() == theAutoStartCBMI) {
				theManagerData.isAutoStartDaemons = theAutoStartCBMI.getState();
				return;
			} else if ((e.getSource() == theStartQSMI)
					|| (e.getSource() == theStopQSMI)
					|| (e.getSource() == theStartDSMI)
					|| (e.getSource() == theStopDSMI)
					|| (e.getSource() == theStartMSMI)
					|| (e.getSource() == theStopMSMI)
					|| (e.getSource() == theStartAllMI)
					|| (e.getSource() == theStopAllMI)) {

				// All eight service items share one call, and the clicked item is passed so
				// ManagerData can tell which service and action were chosen.
				theManagerData.ARCserveAction((MenuItem) e.getSource());
				return;
			}

			else if (e.getSource() == theOpenMI) {
				theThreadType = THREAD_OPENSCRIPT;
				new Thread(ManagerTopFrame.this).start();
				return;
			} else if (e.getSource() == theSaveMI) {
				// A null or empty script name sends Save through the Save As dialog; otherwise the
				// script is stored directly under the existing name.
				theReceiver = ManagerTopFrame.this;
				theManagerData.resetConstructedJob();

				if ( (theManagerData.theScriptName == null) || (theManagerData.theScriptName.equals("") == true) ) {
					theThreadType = THREAD_SAVEAS;
					new Thread(ManagerTopFrame.this).start();
				}
				else {
					theThreadType = THREAD_SAVE;
					new Thread(ManagerTopFrame.this).start();
				}

				return;
			} else if (e.getSource() == theSaveAsMI) {
				theManagerData.resetConstructedJob();
				theReceiver = ManagerTopFrame.this;
				theThreadType = THREAD_SAVEAS;
				new Thread(ManagerTopFrame.this).start();
				return;
			}

			else if (e.getSource() == theManagerMI) {
				// The Manager, Contents and Index items pass "0", "1" and "2" with the subclass's
				// class name.
				theManagerData.theHelpDir.showDocument(ManagerTopFrame.this.getClass().getName(), "0");
				return;
			} else if (e.getSource() == theTOCMI) {
				theManagerData.theHelpDir.showDocument(ManagerTopFrame.this.getClass().getName(), "1");
				return;
			} else if (e.getSource() == theIndexMI) {
				theManagerData.theHelpDir.showDocument(ManagerTopFrame.this.getClass().getName(), "2");
				return;
			}
			else if (e.getSource() == theAboutMI) {
				new AboutDialog(ManagerTopFrame.this).setVisible(true);
				return;
			}
		}
	}
	/**
	 * Set in init and shared by the Support and Contact items.
	 */
	public ActionListener alHelpListener = null;
  MenuItem supportMenuItem = null;
  MenuItem contactMenuItem = null;


	/**
	 * Static, so it reaches the frame only through the reference it is given. Closing the window
	 * runs destroyManager, while windowClosed only writes a debug line.
	 */
	static class WindowEventHandler extends WindowAdapter {

		private final ManagerTopFrame manager;

		WindowEventHandler(ManagerTopFrame m) {
			this.manager = m;
		}

		public void windowClosing(WindowEvent we) {
			Debug.out(888, "ManagerTopFrame::windowClosing() called");

			manager.destroyManager();
		}

        public void windowClosed(WindowEvent we) {
        	Debug.out(888, "ManagerTopFrame::windowClosed() called");
        }
	}


} // end of class ManagerTopFrame

/*
 * Presents restore job options as a tabbed dialog. The Pre/Post page is built at once, while the
 * Log, Media Rule and, for non-NAS jobs, destination pages start as empty placeholders that are
 * filled the first time they are viewed. Showing the dialog clones each option data object from
 * the RestoreData, and the built panels edit those clones. OK checks the clones in a fixed order
 * before handing them back to the RestoreData; Cancel just hides, so the originals stay untouched.
 * A failed check opens a MsgBox whose event ID lets msgBoxReturned reopen the right page and
 * field.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.MediaRulePanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class OptionDialog extends ButtonDialog implements MsgBoxReturnListener, MlTabListener {
	/**
	 * Event IDs given to MsgBox by the OK checks; msgBoxReturned maps each one back to a page and
	 * a field.
	 */
	public static final int	NEED_USER_NAME			= 1;
	public static final int	NEED_PRINTER_NAME		= 2;
	public static final int	NEED_EMAIL_ADDRESS		= 3;
	public static final int	INVALID_EXITCODE		= 4;

	/**
	 * Shared job state; its data objects hold the committed values, which are cloned into the
	 * working fields below on each show.
	 */
	RestoreData					theRestoreData;

	MlTabPanel					theTabPanel;

	/**
	 * Real page panels; each stays null until built, and the null checks in setVisible,
	 * loadScript, actionPerformed and destroy rely on that.
	 */
	PrePostPanel				thePrePostPanel			= null;
	LogPanel					theLogPanel				= null;
	MediaRulePanel				theMediaRulePanel		= null;
	SessionPasswordPanel		theSessionPasswordPanel;
	OptionDestinationPanel		theOptionDestinationPanel= null;

	/**
	 * Working copies edited while the dialog is open; assigned in setVisible(true) and handed to
	 * theRestoreData on OK.
	 */
	PrePostData					thePrePostData;
	LogData						theLogData;
	MediaRuleData				theMediaRuleData;
	SessionPasswordData			theSessionPasswordData;
	OptionDestinationData		theOptionDestinationData;
	
	/**
	 * Maps a page name to either its placeholder Panel or, once built, its real panel;
	 * tabPageChanged uses the entry's type to tell whether the page still needs building.
	 */
	Hashtable					theTabsInitialized		= new Hashtable();

	public OptionDialog(Frame frame, String title,
						boolean modal, RestoreData theRestoreData) {
		super(frame,title,modal);
		init(theRestoreData);

	}

	private void init(RestoreData theRestoreData) {

		Debug.out(999, "OptionDialog::init() called");

		this.theRestoreData = theRestoreData;

		setBackground(Color.lightGray);

		Panel aPanel = new Panel();

		PillarLayout mainPLO = new PillarLayout(0, 3, new Insets(10,10, 0, 10));
		aPanel.setLayout(mainPLO);

		theTabPanel = new MlTabPanel();
		
		//pre post command
		thePrePostPanel = new PrePostPanel(theRestoreData);
		// Pre/Post is built eagerly and refreshed from the committed data, since the working
		// clones are only made on the first show.
		theTabPanel.add(PrePostPanel.name(), thePrePostPanel);
		thePrePostPanel.refresh(theRestoreData.thePrePostData);
		theTabsInitialized.put(PrePostPanel.name(), thePrePostPanel);

		Panel logPanel = new Panel();
		logPanel.setLayout(new BorderLayout());
		//Placeholder until the tab is first shown
		theTabsInitialized.put(LogPanel.name(),logPanel);
		theTabPanel.add(LogPanel.name(), logPanel);

		Panel mediaRulePanel = new Panel();
		mediaRulePanel.setLayout(new BorderLayout());
		//Placeholder until the tab is first shown
		theTabsInitialized.put(MediaRulePanel.name(),mediaRulePanel);		
		theTabPanel.add(MediaRulePanel.name(),mediaRulePanel);
		
		// The destination page exists only for non-NAS jobs; setVisible adds or removes it again
		// if the job type differs on a later show.
		if( !theRestoreData.isNAS()){
			Panel optionDestinationPanel = new Panel();		
			optionDestinationPanel.setLayout(new BorderLayout());
			theTabsInitialized.put(OptionDestinationPanel.name(), optionDestinationPanel);		
			theTabPanel.add(OptionDestinationPanel.name(), optionDestinationPanel);		
		}

		theTabPanel.setValue("tabsPerRow" , (Object)new Integer(4));
		theTabPanel.setValue("marginWidth" , new Integer(5));
		theTabPanel.setValue("marginHeight" , new Integer(5));
		theTabPanel.setValue("highlightThickness", new Integer(0));
		theTabPanel.setValue("tabFont", new Font("Dialog", Font.PLAIN, 12));
		aPanel.add(theTabPanel);

		add("Center", aPanel);
		addButtonTabSeq();

		setTabSeq();

		pack();

		setSize(getPreferredSize());

		// The listener is added after all pages exist, so tab events during construction are not
		// handled here.
		theTabPanel.addMlTabListener(this);

		Debug.out(999, "OptionDialog::init() finished");

	}
	/**
	 * Runs after a validation MsgBox closes: it shows the page holding the bad input and moves to
	 * its field, field 1 for the user name or printer and field 2 for the exit code or email.
	 */
	public void msgBoxReturned(MsgBoxReturnEvent event) {

		if (event.getEventID() == NEED_USER_NAME) {
			theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
			thePrePostPanel.gotoField(1);
		} else if (event.getEventID() == INVALID_EXITCODE) {
			theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
			thePrePostPanel.gotoField(2);
		} else if (event.getEventID() == NEED_PRINTER_NAME) {
			theTabPanel.showPage(StringSet.getString("Log"),true);
			theLogPanel.gotoField(1);
		} else if (event.getEventID() == NEED_EMAIL_ADDRESS) {
			theTabPanel.showPage(StringSet.getString("Log"),true);
			theLogPanel.gotoField(2);
		}
	}
	
	/**
	 * Parses comma-separated integers and, if every token parses and at least one exists, stores
	 * the normalized list in the working PrePostData. For example, "007,3" becomes "7,3"; "1, 2"
	 * fails because Integer.parseInt rejects the leading space; "" or ",," gives no tokens and
	 * fails.
	 */
	public boolean validateExitCode(String codeStr){
						
		StringTokenizer strTok = new StringTokenizer(codeStr,",");
		StringBuffer validatedStr = new StringBuffer();
		
		while(strTok.hasMoreTokens()){
			try{
				int code = Integer.parseInt(strTok.nextToken());
				validatedStr.append(code);
				if(strTok.hasMoreTokens()){
					validatedStr.append(",");
				}
			}
			catch(Exception ex){
				return false;
			}
		}
		
		if( validatedStr == null || validatedStr.length() == 0 ){
			return false;
		}		
		thePrePostData.theExitCodeStr = validatedStr.toString();		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see cai.arcserve.jobmanager.ButtonDialog#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		
		// Button 1 is OK, 2 is Cancel and 3 is Help, per the branches below.
		if ( getButtonNo(event) == 1 ) {
			// ok.
			Debug.out(888, "OptionDialog::action() -> OK for Option");

			// Checks run in this order, and the first failure returns with the dialog still open.
			// The log filename check applies only once the Log page has been built.
			if( theLogPanel != null && 
				!theLogPanel.validateLogFilenameInput() ){
				theTabPanel.showPage(StringSet.getString("Log"),true);
				return;
			}
			
			// Rejects a before or after command that is paired with an empty user name.
			if ( ((!thePrePostData.thePreExecCmdStr.equals("")) ||
					(!thePrePostData.thePostExecCmdStr.equals(""))) &&
				thePrePostData.theCommandUsername.equals("")) {

				new MsgBox(this, StringSet.getString("Restore.Manager"), 0,
							StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."),
							 NEED_USER_NAME).setVisible(true);
				return;
			}
			
			// Validates whenever the exit-code option is on or any text is present; on success,
			// validateExitCode has already replaced the string with its normalized form.
			if( (thePrePostData.isOnExitCode || !thePrePostData.theExitCodeStr.equals("")) &&
					!validateExitCode(thePrePostData.theExitCodeStr)){
				new MsgBox(this, StringSet.getString("Backup.Manager"), 0,
							StringSet.getString("The.exit.code.can.only.have.numeric.values"),
							 INVALID_EXITCODE).setVisible(true);
				return;
			}
			
			if( theLogData.isPrinterOutput &&
				theLogData.thePrinterName.trim().equals("")){
				new MsgBox(this, StringSet.getString("Restore.Manager"), 0,
							StringSet.getString("Printer.name.can.not.be.empty."),
							 NEED_PRINTER_NAME).setVisible(true);
				return;				
			}
		
			if( theLogData.isEmailOutput &&
				!theLogData.isValidEmail()	){
				new MsgBox(this, StringSet.getString("Restore.Manager"), 0,
							StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."),
							 NEED_EMAIL_ADDRESS ).setVisible(true);
				return;				
			}
			// Hides before committing; the working clones themselves become the RestoreData's
			// objects, so the next show clones them afresh.
			setVisible(false);	
			theRestoreData.thePrePostData		= thePrePostData;
			theRestoreData.theLogData			= theLogData;
			theRestoreData.theMediaRuleData		= theMediaRuleData;
			theRestoreData.theSessionPasswordData	= theSessionPasswordData;
			theRestoreData.theOptionDestinationData = theOptionDestinationData;
		} else if ( getButtonNo(event) == 2 ) {
			// cancel.
			Debug.out(888, "OptionDialog::action() -> Cancel for Option");
            setVisible(false);

			// Cancel discards the clones; the dirty check only writes a debug line.
			if( thePrePostData.isDirty ||
				theLogData.isDirty ||
				theMediaRuleData.isDirty ||
				theSessionPasswordData.isDirty ||
				theOptionDestinationData.isDirty){
				Debug.out(888, "OptionDialog::action() -> Panel is dirty");
			}
		} else if ( getButtonNo(event) == 3 ) {
			Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
            // Help opens the document keyed by this class name.
            theRestoreData.theHelpDir.showDocument(getClass().getName(),"0");
		}

	}
	
	/**
	 * Builds a page's real panel the first time its tab is shown, inside the placeholder Panel
	 * registered for it. It then swaps the table entry to the real panel, so later visits that
	 * find an UpdatePanel only set focus. Pages with no table entry are ignored.
	 */
	public void tabPageChanged(MlTabEvent event) {

		/*
		 *	check value of theTabsInitialized. If null, return;
		 *	In order not to read class file many times
		 */
		String pageName = event.getPageName();

		Object comp = theTabsInitialized.get(pageName);

		if( comp == null ) return;

		if (comp instanceof UpdatePanel) {
			((UpdatePanel)comp).setFocus();
			return;
		}

		try {
			Panel pageLabel = (Panel)comp;

			// A temporary status is shown while the page is built; displayStatus is called once
			// the page has been added.
			theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);

			ASQRestoreJob job = theRestoreData.theJob;

			if( pageName.equals(PrePostPanel.name()) ) {
				thePrePostPanel = new PrePostPanel(theRestoreData);
				// Each new panel is refreshed from the working clone rather than the committed
				// data, so it shows edits made since the dialog opened.
				thePrePostPanel.refresh(thePrePostData);
				pageLabel.add("Center", thePrePostPanel);
				theTabsInitialized.put(pageName,thePrePostPanel);
				thePrePostPanel.setFocus();
			} else if( pageName.equals(MediaRulePanel.name()) ){
				theMediaRulePanel = new MediaRulePanel(theRestoreData);
				theMediaRulePanel.refresh(theMediaRuleData);
				pageLabel.add("Center", theMediaRulePanel);
				theTabsInitialized.put(pageName,theMediaRulePanel);				
				theMediaRulePanel.setFocus();
			} else if( pageName.equals(LogPanel.name()) ) {
				theLogPanel = new LogPanel(theRestoreData);
				theLogPanel.refresh(theLogData);
				pageLabel.add("Center", theLogPanel);
				theTabsInitialized.put(pageName, theLogPanel);
				theLogPanel.setFocus();
			} else if( pageName.equals(SessionPasswordPanel.name()) ) {
				theSessionPasswordPanel = new SessionPasswordPanel(theRestoreData);
				theSessionPasswordPanel.refresh(theSessionPasswordData);
				pageLabel.add("Center", theSessionPasswordPanel);
				theTabsInitialized.put(pageName, theSessionPasswordPanel);
				theSessionPasswordPanel.setFocus();
			} else if( pageName.equals(OptionDestinationPanel.name()) ) {
				theOptionDestinationPanel = new OptionDestinationPanel(theRestoreData);
				theOptionDestinationPanel.refresh(theOptionDestinationData);
				pageLabel.add("Center", theOptionDestinationPanel);
				theTabsInitialized.put(pageName, theOptionDestinationPanel);
				theOptionDestinationPanel.setFocus();
			} else {
				// An unknown page name gets an error label built from the localized
				// "Failed.to.load." message, with the page name as its argument.
				theRestoreData.theObject[0] = pageName;
				Label errLbl = new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject));
				pageLabel.add("Center", errLbl);
			}
			
			// Validates the tab panel so the newly added component is laid out.
			theTabPanel.validate();

			theRestoreData.theRestorePanel.displayStatus();

		} catch ( Exception ex ) {
			// Failures are only printed; if the failure comes before the table entry is replaced,
			// the next visit to the page tries again.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Hiding just delegates and swallows any exception. Showing first clones every data object
	 * from the RestoreData, so edits stay local until OK. It then syncs the destination tab with
	 * the current NAS state and refreshes all built panels from the clones, and only then makes
	 * the dialog visible.
	 */
	public void setVisible(boolean visible) {

		if ( visible == false ) {
			try {
				super.setVisible(false);
			} catch (Exception ex) {
			}
			return;
		}

		//Clone a copy of the RestoreData
		theMediaRuleData		= (MediaRuleData)theRestoreData.theMediaRuleData.clone();
		thePrePostData			= (PrePostData)theRestoreData.thePrePostData.clone();
		theLogData				= (LogData)theRestoreData.theLogData.clone();
		theSessionPasswordData	= (SessionPasswordData)theRestoreData.theSessionPasswordData.clone();
		theOptionDestinationData= (OptionDestinationData)theRestoreData.theOptionDestinationData.clone();

		boolean isNasJob = theRestoreData.isNAS();
	
		// Non-NAS jobs get a fresh placeholder if the destination tab was removed earlier; NAS
		// jobs lose the tab and its built panel.
		if( !isNasJob ){
			if( theTabsInitialized.get(OptionDestinationPanel.name()) == null ){
				Panel optionDestinationPanel = new Panel();		
				optionDestinationPanel.setLayout(new BorderLayout());
				theTabsInitialized.put(OptionDestinationPanel.name(), optionDestinationPanel);		
				theTabPanel.add(OptionDestinationPanel.name(), optionDestinationPanel);								
			}
		}else{
			if( theTabsInitialized.get(OptionDestinationPanel.name()) != null ){
				theTabsInitialized.remove(OptionDestinationPanel.name());
				theTabPanel.remove(OptionDestinationPanel.name());
				theOptionDestinationPanel = null;
			}				
		}


		if( thePrePostPanel != null ){
			thePrePostPanel.refresh(thePrePostData);
		}    					
		if( theLogPanel != null ){
			theLogPanel.refresh(theLogData);
		}
		if( theMediaRulePanel != null){
			theMediaRulePanel.refresh(theMediaRuleData);
		}
		if( theSessionPasswordPanel != null ){
			theSessionPasswordPanel.refresh(theSessionPasswordData);
		}
		if( theOptionDestinationPanel != null ){
			theOptionDestinationPanel.refresh(theOptionDestinationData);
		}

		super.setVisible(true);
		
		//Set current Tab Field
		thePrePostPanel.setFocus();
		
		// When value index 4 of the tab panel reads -1, the Pre/Post page is shown explicitly.
		int cardid	= ((Integer)(theTabPanel.getValueByIndex(4))).intValue();
		
		if( cardid == -1){
			theTabPanel.showPage(PrePostPanel.name());
		}
	}
		
	/**
	 * Reloads the built panels straight from the committed RestoreData objects rather than the
	 * working clones; unbuilt pages pick up their data when first shown.
	 */
	public final void loadScript() {

		ASQRestoreJob job = theRestoreData.theJob;

		if( thePrePostPanel != null ){
			thePrePostPanel.refresh(theRestoreData.thePrePostData);
		}    					
		if( theLogPanel != null ){
			theLogPanel.refresh(theRestoreData.theLogData);
		}
		if( theMediaRulePanel != null){
			theMediaRulePanel.refresh(theRestoreData.theMediaRuleData);
		}
		if( theSessionPasswordPanel != null ){
			theSessionPasswordPanel.refresh(theRestoreData.theSessionPasswordData);
		}
		if( theOptionDestinationPanel != null ){
			theOptionDestinationPanel.refresh(theRestoreData.theOptionDestinationData);
		}		
	}

	/**
	 * Releases everything in dependency order. The tab listener is removed before the tab panel is
	 * destroyed, so no page events reach fields being nulled; then each built panel, the clones
	 * and the page table are cleared, and finally the dialog itself is disposed.
	 */
	public void destroy() {

		Debug.out(1073741824,getClass().getName() + " destory(): Called");

		theRestoreData = null;

		if (theTabPanel != null) {
			theTabPanel.removeMlTabListener(this);
			theTabPanel.destroy();
			theTabPanel.removeAll();
			theTabPanel = null;
		}
		
		if(thePrePostPanel != null){
			thePrePostPanel.destroy();
			thePrePostPanel.removeAll();
			thePrePostPanel = null;
		}
		if ( theLogPanel != null  ){
			theLogPanel.destroy();
			theLogPanel.removeAll();
			theLogPanel = null;
		}
		if ( theMediaRulePanel != null  ){
			theMediaRulePanel.destroy();
			theMediaRulePanel.removeAll();
			theMediaRulePanel = null;
		}
		if ( theSessionPasswordPanel != null ){
			theSessionPasswordPanel.destroy();
			theSessionPasswordPanel = null;
		}
		if ( theOptionDestinationPanel != null ){
			theOptionDestinationPanel.removeAll();
			theOptionDestinationPanel = null;
		}
		thePrePostData				= null;
		theLogData					= null;
		theMediaRuleData			= null;
		theSessionPasswordData		= null;
		theOptionDestinationData	= null;

		if ( theTabsInitialized != null ){
			theTabsInitialized.clear();
			theTabsInitialized = null;
		}
		removeAll();
		super.destroy();
		dispose();
	}
	
}

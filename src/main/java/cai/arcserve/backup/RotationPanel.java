/*
 * Builds the rotation tab set: the Cycle and Exception tabs are created at once, while Media Rules
 * and Calendar get empty placeholder panels that the tab listener fills on first visit.
 * theTabsInitialized maps each tab title to Boolean true once its content exists, or to its
 * placeholder Panel until then, so each lazy tab is built only once. Every built panel is
 * registered as an observer of the shared RotationData, and setTabTitle switches the job type
 * between ROTATION and AUTOPILOT along with the matching media rule card.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlResources;
import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class 	RotationPanel 
extends 		MlTabPanel 
{
	RotationMediaPanel		theRotationMediaPanel;
	AutoPilotMediaPanel		theAutoPilotMediaPanel;
	CyclePanel			theCyclePanel;
	CalendarPanel			theCalendarPanel;
	ExceptionPanel			theExceptionPanel;
	
	Panel				theMediaRulePanel;
	CardLayout			theMediaRuleLayout;

	BackupData			theBackupData;
	MlResources			res = new MlResources();
	
	RotationData theRotationData;
	Hashtable theTabsInitialized = new Hashtable();
	
	public RotationPanel(BackupData data) {
	super();	
	init(data);
	}

	private void init(BackupData data) {
		Debug.out(999, "RotationPanel::init() called");
		theBackupData = data;
		theRotationData = data.theRotationData;

		theCyclePanel = new CyclePanel(data, RotationData.ROTATION);
		theTabsInitialized.put(StringSet.getString("Cycle.Table"), new Boolean(true));
		add(StringSet.getString("Cycle.Table"), theCyclePanel);
		theRotationData.addObserver(theCyclePanel);

		// Placeholders only; the real media rule and calendar panels are created in tabPageChanged
		// and added to these panels' centre.
		Panel thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(StringSet.getString("Media.Rules"), thePanel);
		add(StringSet.getString("Media.Rules"), thePanel);

		thePanel = new Panel();
		thePanel.setLayout(new BorderLayout());
		theTabsInitialized.put(StringSet.getString("Calendar.View"), thePanel);
		add(StringSet.getString("Calendar.View"), thePanel);

		theExceptionPanel = new ExceptionPanel(data);
		theTabsInitialized.put(StringSet.getString("Exception.View"), new Boolean(true));
		add(StringSet.getString("Exception.View"), theExceptionPanel);
		theRotationData.addObserver(theExceptionPanel);

		res.clear();
		res.add("tabFont",     BackupData.theDialogFont);
		res.add("marginHeight",    2);
		res.add("marginWidth",    10);
		res.add("highlightThickness", 0);
		setValues(res);

	addMlTabListener(new MlTabEventHandler());
	Debug.out(999, "RotationPanel::init() finished");
	}

	/**
	 * The card is switched only after the Media Rules tab has been built; the job type is set
	 * either way, and any title other than StrConst.Rotation selects AUTOPILOT.
	 */
	public void setTabTitle(String st) {
		if(null != theMediaRulePanel) {
			theMediaRuleLayout.show(theMediaRulePanel, st);
		}
		if(st.equals(StrConst.Rotation)) {
			theRotationData.theJobType = RotationData.ROTATION;
		} else {
			theRotationData.theJobType = RotationData.AUTOPILOT;
		}
		theCyclePanel.setBackupJobType(theRotationData.theJobType);
	}

	void cleanup() {
	if (theAutoPilotMediaPanel != null)
		theAutoPilotMediaPanel.cleanup();

	if (theRotationMediaPanel != null)
		theRotationMediaPanel.cleanup();
	}

	/**
	 * Forwards only to child panels that exist, so a lazily built tab that has not been opened yet
	 * is skipped here.
	 */
	public final void loadScript() {
	Debug.out(888, "RotationPanel::loadScript() called");

	if (theRotationMediaPanel != null)
		theRotationMediaPanel.loadScript();

	if (theExceptionPanel != null)
		theExceptionPanel.loadScript();

	if (theCalendarPanel != null)
		theCalendarPanel.loadScript();
	}

	/**
	 * Destroys each child that exists and drops every reference, including the tab map, which is
	 * cleared and then set to null.
	 */
	public void destroy() {
		Debug.out(
		1073741824, getClass().getName() + " destory(): Called");
		if(null != theRotationMediaPanel) {
			theRotationMediaPanel.destroy();	
			theRotationMediaPanel = null;
		}
		if(null != theAutoPilotMediaPanel) {
			theAutoPilotMediaPanel.destroy();	
			theAutoPilotMediaPanel = null;
		}
		if(null != theCyclePanel) {
			theCyclePanel.destroy(); 
			theCyclePanel = null;
		}
		if(null != theCalendarPanel) {
			theCalendarPanel.destroy(); 
			theCalendarPanel = null;
		}
		if(null != theExceptionPanel) {
			theExceptionPanel.destroy();
			theExceptionPanel = null;
		}
		if(null != theMediaRulePanel) {
			theMediaRulePanel.removeAll();
			theMediaRulePanel = null;
		}
		theMediaRuleLayout = null;

		theBackupData = null;
		res = null;
		theRotationData = null;
		if (null != theTabsInitialized) {
			theTabsInitialized.clear();
			theTabsInitialized = null;
		}
		this.removeAll();
	}
	
	//-------------------------------------------------
	// Handle tab events
	//-------------------------------------------------
	class MlTabEventHandler 
	implements MlTabListener {
		/**
		 * Ignores events from other tab panels. The map entry decides the action: a Boolean means
		 * already built, null means an unknown title, and a Panel means build the content now.
		 */
		public void tabPageChanged(MlTabEvent e) {
			if (e.getSource() != RotationPanel.this) {
				return;
			}
			String theTabName = e.getPageName();
			Debug.out(888, "RotationPanel::tabPageChanged() Tab = " 
			+ theTabName);

			Object theObject = theTabsInitialized.get(theTabName);
			//look into the hashtable
			if (theObject != null && !(theObject instanceof Boolean)) {
				// Not initialized, so initialized it
				try {
					Panel theThePanel = (Panel) theObject;
					theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
					theBackupData.setWaitCursor(); // Set wait cursor

					// Both media rule panels are built together and added as cards named
					// StrConst.Rotation and StrConst.AutoPilot, the same names setTabTitle shows;
					// the first card shown follows the current job type.
					if (theTabName.equals(StringSet.getString("Media.Rules"))) {
						theMediaRulePanel = new Panel();
						theMediaRuleLayout = new CardLayout();

						theMediaRulePanel.setLayout(theMediaRuleLayout);
						theRotationMediaPanel = new RotationMediaPanel(theBackupData);
						theAutoPilotMediaPanel = new AutoPilotMediaPanel(theBackupData);

						theMediaRulePanel.add(StrConst.Rotation, theRotationMediaPanel);
						theMediaRulePanel.add(StrConst.AutoPilot, theAutoPilotMediaPanel);
						theRotationData.addObserver(theAutoPilotMediaPanel);
						theRotationData.addObserver(theRotationMediaPanel);
						if(theRotationData.theJobType == RotationData.ROTATION) {
							theMediaRuleLayout.show(theMediaRulePanel, StrConst.Rotation);
						} else {
							theMediaRuleLayout.show(theMediaRulePanel, StrConst.AutoPilot);
						}
						theThePanel.add("Center", theMediaRulePanel);
					} else if (theTabName.equals(StringSet.getString("Calendar.View"))) {
						theCalendarPanel = new CalendarPanel(theBackupData);
						theRotationData.addObserver(theCalendarPanel);
						theThePanel.add("Center", theCalendarPanel);
					} else if (theTabName.equals(StringSet.getString("Exception.View"))) {
						theExceptionPanel = new ExceptionPanel(theBackupData);
						theRotationData.addObserver(theExceptionPanel);
						theThePanel.add("Center", theExceptionPanel);
					} else {
						theBackupData.theObject[0] = theTabName;
						theThePanel.add("Center", new Label(StringSet.getString("Failed.to.load.",	theBackupData.theObject)));
					}

					// Replacing the placeholder with true keeps later visits from creating a
					// second set of panels and observers.
					theTabsInitialized.put(theTabName, new Boolean(true));
					validate();
					theBackupData.restoreCursor();
					theBackupData.theBackupPanel.displayStatus();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
}

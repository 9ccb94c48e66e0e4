/*
 * Options dialog for a generic job with two tabs, Pre/Post and Events. The Pre/Post panel is built
 * at once, while the Events tab starts as an empty placeholder and gets its LogPanel only on first
 * selection in tabPageChanged. Each time the dialog is shown, setVisible clones the stored
 * PrePostData and LogData so edits land on copies. OK checks those copies and writes them back to
 * GenericData; Cancel only hides. A failed check raises a MsgBox tagged with an ID, and
 * msgBoxReturned uses that ID to open the tab and field to correct.
 */
package cai.arcserve.generic;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * An option dialog for customizing the generic job
 */

public class OptionDialog extends ButtonDialog implements MsgBoxReturnListener,MlTabListener
{
  /**
   * IDs given to MsgBox and handed back in msgBoxReturned to pick the tab and field to focus.
   */
  public static final int NEED_USER_NAME = 1;
  public static final int NEED_PRINTER_NAME= 2;
  public static final int NEED_EMAIL_ADDRESS = 3;
  GenericData theGenericData;
  MlTabPanel theTabPanel;
  PrePostPanel thePrePostPanel;
  LogPanel theLogPanel;
  PrePostData thePrePostData;
  LogData theLogData;
  /**
   * Maps tab name to its component: a built panel, or for Events a bare placeholder Panel until
   * the tab is first opened.
   */
  Hashtable theTabsInitialized = new Hashtable();

  public OptionDialog(Frame frame, String name, boolean modalDialog, 
                 GenericData genericData)
  {

    super(frame, name, modalDialog);
    init(genericData);
  }	

  private void init(GenericData genericData)
  {
    Debug.out(999, "OptionDialog::init() called");

    theGenericData = genericData;

	  this.setBackground(Color.lightGray);
	  Panel panel1 = new Panel();
	  panel1.setLayout(new PillarLayout(new Insets(10, 10, 0, 10))); 

    theTabPanel = new MlTabPanel();

		thePrePostPanel = new PrePostPanel(genericData);
    theTabPanel.add(thePrePostPanel.name(), thePrePostPanel);
    theTabsInitialized.put(thePrePostPanel.name(), thePrePostPanel);

		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		// Placeholder only; tabPageChanged replaces this entry with the LogPanel it builds inside
		// it.
		theTabsInitialized.put(StringSet.getString("Events"), p);
    theTabPanel.add(StringSet.getString("Events"), p);

    new Panel().setLayout(new BorderLayout());

    theTabPanel.setValue("tabsPerRow", 5);
	  theTabPanel.setValue("marginWidth", 5);
    theTabPanel.setValue("marginHeight", 5);
    theTabPanel.setValue("highlightThickness", 0);
	  Font font = new Font("Dialog", 0, 12);
    theTabPanel.setValue("tabFont", font);
    addButtonTabSeq();
		setTabSeq();

    panel1.add(theTabPanel);
    add("Center", panel1);

    // Without a job there is nothing to load, and the panels keep their initial contents.
    if (theGenericData.theJob != null)
		{
      loadScript();
		}
    // The handler is empty, so this listener adds no close action; OK and Cancel are the ways the
    // dialog hides itself.
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
      }
    });
    theTabPanel.addMlTabListener(this);
    //finish layout
		this.pack();
    setSize(getPreferredSize());
    Debug.out(999, "OptionDialog::init() finished");
  }
  public void msgBoxReturned(MsgBoxReturnEvent event)
  {
    // User name lives in Pre/Post field 1; printer name and email address are fields 1 and 2 of
    // the Events log panel.
    if (event.getEventID() == NEED_USER_NAME)
    {
      theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
      thePrePostPanel.gotoField(1);
    }
    else if (event.getEventID() == NEED_PRINTER_NAME)
    {
      theTabPanel.showPage(StringSet.getString("Events"), true);
      theLogPanel.gotoField(1);
    }
    else if (event.getEventID() == NEED_EMAIL_ADDRESS)
    {
      theTabPanel.showPage(StringSet.getString("Events"), true);
      theLogPanel.gotoField(2);
    }
  }

  public void tabPageChanged(MlTabEvent event)
  {
      		String name = event.getPageName();
      		Object obj = theTabsInitialized.get(name);

      		// Names not in the map get no handling.
      		if ( obj == null )
		    {
			      return;
		    }

	      		// Already built: only focus moves, so the log panel is created once.
	      		if ((obj instanceof UpdatePanel))
  		    {
                ((UpdatePanel) obj).setFocus();
	      			return;
	     	}

      		try
		    {
		        Panel p  = (Panel) obj;
                theGenericData.theGenericPanel.setTempStatus(StrConst.Loading_classes);
	      		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		        if (name.equals(StringSet.getString("Events")))
    		    {
				    // Built from the current working copy, so edits made before the first visit to
				    // Events are shown.
				    theLogPanel = new LogPanel(theGenericData, false);
                    theLogPanel.refresh(theLogData);    
					p.add("Center", theLogPanel);
                    // Swapping the entry to the LogPanel makes later visits take the focus-only
                    // branch above.
                    theTabsInitialized.put(name, theLogPanel);
					theLogPanel.setFocus();
					theLogPanel.setLogFilenameTFEnabled(false);
		        }
	      		theTabPanel.validate();
                theGenericData.theGenericPanel.displayStatus();
			    setCursor(Cursor.getDefaultCursor());
		    }
		    catch (Exception e)
		    {
			    e.printStackTrace();
		    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // Button 1 is OK, 2 is Cancel and 3 is Help, as the debug messages show.
    if (getButtonNo(e) == 1)
      {
        Debug.out(888, "OptionDialog::action() -> OK for Option");

		// Filename input is checked only if the Events tab was ever opened, since the LogPanel
		// exists only then.
		if (theLogPanel != null && theLogPanel.validateLogFilenameInput() == false)
    		{
    			theTabPanel.showPage(StringSet.getString("Log"), true);
    			return;
    		}

        // Example: a before-job command "cleanup" with an empty user name raises NEED_USER_NAME
        // and returns, leaving the dialog open with nothing saved.
        if (!thePrePostData.thePreExecCmdStr.equals("")
            || !thePrePostData.thePostExecCmdStr.equals(""))
        {
          if (thePrePostData.theCommandUsername.equals(""))
          {
            MsgBox msgBox = new MsgBox(this, StringSet.getString("Generic.Manager"), 0, StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."), NEED_USER_NAME);
            msgBox.setVisible(true);
            return;
          }
        }

		// Printer output needs a name that is not blank after trimming.
		if (theLogData.isPrinterOutput == true
			&& theLogData.thePrinterName.trim().equals(""))
	      {
			MsgBox msgBox = new MsgBox(this,
                         StringSet.getString("Generic.Manager"), 0,
                         StringSet.getString("Printer.name.can.not.be.empty.") , NEED_PRINTER_NAME);
		    msgBox.setVisible(true);
			return;            
	      }
        if (theLogData.isEmailOutput == true
        && !theLogData.isValidEmail ())
        {
			MsgBox msgBox = new MsgBox(this,
                         StringSet.getString("Generic.Manager"), 0,
                         StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."), NEED_EMAIL_ADDRESS);
		    msgBox.setVisible(true);
            return;     
        }
        // Reached only when every check passed; the working copies become the stored data, and the
        // next show clones them again.
        setVisible(false);
        theGenericData.thePrePostData = thePrePostData;
        theGenericData.theLogData = theLogData;
      }
    else if (getButtonNo(e) == 2)
      {
        Debug.out(888, "OptionDialog::action() -> Clicked on Cancel Button");
        setVisible(false);
      }
    else if (getButtonNo(e) == 3)
    {
      Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
      theGenericData.theHelpDir.showDocument(this.getClass().getName(), "0");
    }
  }

  /**
   * Final so every show goes through the copy-and-refresh step; hiding touches no data.
   */
  public final void setVisible(boolean flag)
  {
    if (flag == false)
      {
        super.setVisible(false);
        return;
      }
    else
      {
        // work on copies so that Cancel leaves the stored data untouched
        thePrePostData = (PrePostData)theGenericData.thePrePostData.clone();
        theLogData = (LogData)theGenericData.theLogData.clone();

        // Only panels already built are refreshed; an unbuilt LogPanel takes theLogData when its
        // tab is first opened.
        if (thePrePostPanel != null)
		{
          thePrePostPanel.refresh(thePrePostData);
        }
        if (theLogPanel != null)
		{
    	   theLogPanel.refresh(theLogData);
        }
        setSize(getPreferredSize());
        super.setVisible(true);

        // init always creates the Pre/Post panel, so it exists here.
        thePrePostPanel.setFocus();
      }
  }

  /**
   * Refreshes from the stored data directly rather than from working copies.
   */
  public final void loadScript()
  {
    if (thePrePostPanel != null)
        thePrePostPanel.refresh(theGenericData.thePrePostData);
    if (theLogPanel != null)
    	theLogPanel.refresh(theGenericData.theLogData);
  }
}

/*
 * Shows a dialog for choosing the name under which a job is saved as a script on the backend
 * queue. It lists existing scripts in a grid with owner, name, job type and description. init
 * builds the grid and the name field and fills the grid through loadJobScripts. That method
 * replaces the shared ASQScriptBrowser held in ManagerData and runs again on every later showing.
 * Picking a row copies its name into the field, and OK asks on a separate thread whether to
 * overwrite when the current user already owns that name. The result goes back through
 * ManagerData: OK sets the script name and return code 0, Cancel sets return code 1, and both then
 * call notifyOther.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWScriptCol;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

/**
 * Runnable hosts the overwrite prompt off the event thread, MsgBoxReturnListener reshows the
 * dialog after a message box, and TextListener keeps the OK button in step with the name field.
 */
public class SaveAsScriptDialog extends ButtonDialog
  implements Runnable,MsgBoxReturnListener, TextListener
{
  ManagerData                 theManagerData;
  MlGrid                      theGrid;
  MlResources                 res = new MlResources();
  Font                        theFont = new Font("Dialog", Font.PLAIN, 12);
  PASQLWScriptCol             theLWScriptColl;
  ASQLWScript                 theLWScript;
  ASQScriptBrowser            theScriptBrowser;
  MaxSizeTextField            theScriptNameTF;
  Frame                       theTopFrame;
  TopPanel                    theTopPanel;
  SharedApplet                theSharedApplet;
  HelpDir                     theHelpDir;
  SessionComm                 theQueueSC;
  String                      theUserName;
  /**
   * True until the first setVisible call; init already loads the scripts, so only later showings
   * reload them.
   */
  boolean                     isFirstTime = true;
  boolean                     disableTopFrame = true;
  /**
   * Filled in init but not read anywhere else in this class; the tab order itself goes through
   * addTabSeq.
   */
  Vector                      theTabSeq    = new Vector();
  /**
   * Created on the first duplicate-name prompt and reused for every later one until destroy.
   */
  YesNoDialog                 theYesNoDialog = null;
  /**
   * Static, so one bundle serves every instance, built with the locale of whichever dialog first
   * needs a job-type label.
   */
  private static StringManager stringManager = null;
  WindowEventHandler          theWindowEventHandler;

  /**
   * Fixed size returned by getPreferredSize and reapplied on each setVisible, since the dialog is
   * made non-resizable.
   */
  static final Dimension      thePreferredDimension = new Dimension(600,300);
  /**
   * Create the dialog 
   */
  public SaveAsScriptDialog(Frame parent, String title,
                            boolean modal, ManagerData data)
  {
    super(parent, title, modal);
    init(data);
  }
  /**
   * Create the dialog -- Optionally disable the top Frame
   */
  public SaveAsScriptDialog(Frame parent, String title,
                            boolean modal, ManagerData data, 
                            boolean prmdisableTopFrame)
  {
    super(parent, title, modal);
    init(data,prmdisableTopFrame);
  }
  /**
   * init some variables and remember whether to disable the top frame.
   *
   * @param data the ManagerData Object
   * @param prmdisableTopFrame flag to disable the top frame or not
   *
   */
    private void init(ManagerData data,boolean prmdisableTopFrame)
    {
        disableTopFrame = prmdisableTopFrame;
        init(data);
    }
    /**
     * Builds the layout, the tab order and the listeners, and loads the script list once, so the
     * first setVisible does not reload it. It reads all backend handles from data, so data must
     * already carry the top frame, panel, applet and queue session.
     */
    private void init(ManagerData data)
    {

    GridBagLayout       gbl = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();
    Debug.out(999,"SaveAsScriptDialog::init() called");
    theManagerData     = data;
    theTopFrame        = theManagerData.getTopFrame();
    theTopPanel        = theManagerData.getTopPanel();
    theSharedApplet    = theManagerData.getSharedApplet();
    theHelpDir          = theManagerData.getHelpDir();
    theScriptBrowser   = theManagerData.getScriptBrowser();
    theQueueSC         = theManagerData.getQueueSessionComm();
    theUserName     = theManagerData.getSharedApplet().getUsername();

   // Create the content panel
    Panel contentPanel = new Panel();
    contentPanel.setLayout(new PillarLayout(0,
                                            3,
                                            new Insets(10,10,0,10)));


    Panel savePanel = new Panel();
    savePanel.setLayout(gbl);
    gbc.gridwidth   = 1;
    gbc.gridheight  = 1;
    gbc.weightx     = 1.0;
    gbc.weighty     = 1.0;
    theGrid = new MlGrid();
    // The grid is set up in four batches, clearing res before each one so that no key from one
    // batch carries into the next: general look, defaults for all cells, heading alignment over
    // columns 0 to 3, then content alignment over the same columns.
    res.clear();
    res.add("allowColumnResize",true);
    res.add("selectionPolicy","SELECT_BROWSE_ROW");
    res.add("blankBackground",Color.lightGray);
    res.add("cellAlignment","ALIGNMENT_LEFT");
    res.add("headingRows",1);
    res.add("columns",4);
    res.add("cellFont",theFont);
    // The four widths and the pipe-separated headings line up with the owner|name|type|comments
    // strings that loadJobScripts writes into each row.
    res.add("simpleWidths","14c 20c 20c 100c");
    // Five rows high, so that the name field below still fits in the fixed 600x300 dialog.
    res.add("visibleRows",5);
    res.add("simpleHeadings",
            StringSet.getString("User.Name|Script.Name|Job.Type|Description"));
    theGrid.setValues(res);
    res.clear();
    res.add("row",-1);
    res.add("cellFont",theFont);
    res.add("cellDefaults",true);
    theGrid.setValues(res);
    res.clear();
    res.add("cellDefaults",true);
    res.add("rowType","HEADING");
    res.add("columnRangeStart",0);
    res.add("columnRangeEnd",3);
    res.add("cellAlignment","ALIGNMENT_LEFT");
    theGrid.setValues(res);
    res.clear();
    res.add("columnDefaults",true);
    res.add("rowType","CONTENT");
    res.add("columnRangeStart",0);
    res.add("columnRangeEnd",3);
    res.add("cellAlignment","ALIGNMENT_LEFT");
    theGrid.setValues(res);
    gbc.fill    = GridBagConstraints.BOTH;
    gbc.anchor  = GridBagConstraints.CENTER;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets  = new Insets(10,5,20,5);
    gbl.setConstraints(theGrid, gbc);
    savePanel.add(theGrid);

    gbc.gridwidth = 1;
    gbc.insets    = new Insets(0,5,20,5);
    gbc.weightx   = 0;
    gbc.weighty   = 0;
    gbc.fill      = GridBagConstraints.NONE;
    gbc.anchor    = GridBagConstraints.WEST;
    Label scriptLabel = new Label(StringSet.getString("Script.name_."),
                                  Label.LEFT);
    scriptLabel.setFont(theFont);
    gbl.setConstraints(scriptLabel,gbc);
    savePanel.add(scriptLabel);
    gbc.fill        = GridBagConstraints.HORIZONTAL;
    gbc.weightx     = 1.0;
    theScriptNameTF = new MaxSizeTextField("",15);
    // Caps typed input at 128 characters; textValueChanged and actionPerformed also trim longer
    // text that gets past this limit.
    theScriptNameTF.setMaxLength(128);
    theScriptNameTF.setFont(theFont);
    gbl.setConstraints(theScriptNameTF,gbc);
    savePanel.add(theScriptNameTF);
    theTabSeq.addElement(theScriptNameTF);

    contentPanel.add(savePanel);

    setBackground(Color.lightGray);
    add("Center", contentPanel);
    pack();
    setSize(getPreferredSize());
    // Tab order runs grid, name field, then the ButtonDialog buttons; setTabSeq must come after
    // all the addTabSeq calls.
    addTabSeq(theGrid);
    addTabSeq(theScriptNameTF);
    addButtonTabSeq();
    setTabSeq();
    loadJobScripts();
    theWindowEventHandler = new WindowEventHandler(this);
    addWindowListener(theWindowEventHandler);

    MlGridEventHandler mlgHandler = new MlGridEventHandler();
    theGrid.addMlGridListener(mlgHandler);
    theScriptNameTF.addTextListener(this);
    KeyEventHandler kEventHandler = new KeyEventHandler(this);
    theScriptNameTF.addKeyListener(kEventHandler);

    Debug.out(999,"SaveAsScriptDialog::init() finished");

  }

    /**
     * Returns 0 after refilling the grid, or -300 if building the browser or listing scripts
     * throws; in that case the grid keeps its old rows.
     */
    public final int loadJobScripts()
    {

        Integer theRC;
        Debug.out(888,"SaveAsScriptDialog::loadJobScripts() called");

        try {
            // get the singular copy of backend's queue scripts
            theScriptBrowser  = theManagerData.getScriptBrowser();
            if ( theScriptBrowser != null ) {
              // The old browser is torn down before a new one is built, and the new one is stored
              // back in ManagerData so other users of that data see the same instance.
              theScriptBrowser.destructor();
            }
            theScriptBrowser  = new ASQScriptBrowser(theQueueSC);
            // The user name goes to the backend through to8859Enc, while the strings coming back
            // are shown after CheyUtil.toDefaultEnc.
            theScriptBrowser.constructor(CheyUtil.to8859Enc(theUserName));
            theManagerData.setScriptBrowser(theScriptBrowser);
            theLWScriptColl  = new PASQLWScriptCol();
            theRC = theScriptBrowser.enumLWScripts(theLWScriptColl,new Integer(0));
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
            return -300;
        }
        Debug.out(888,"SaveAsScriptDialog::loadJobScripts() -> theRC = " +theRC);
        theLWScriptColl.value.elements();

        // Freezing the layout keeps the grid from relaying itself out after each of the many row
        // changes; it is thawed at the end of the method.
        theGrid.setValue("layoutFrozen",true);
        theGrid.deleteAllRows();
        // Adds one content row per script (row type 1, the same code rowSelected checks), so zero
        // scripts leave an empty grid with only the heading.
        theGrid.addRows(1,-1,theLWScriptColl.value.size());
        StringBuffer line = new StringBuffer(100);

        for ( int i = 0; i < theLWScriptColl.value.size(); i++ ) {
            theLWScript  = (ASQLWScript) theLWScriptColl.value.elementAt(i);
            line.setLength(0);
            line.append(CheyUtil.toDefaultEnc(theLWScript._owner));
            line.append("|"); 
            line.append(CheyUtil.toDefaultEnc(theLWScript._scriptName));
            line.append("|");
            line.append(getJobTypeString(theLWScript._jobType.intValue()));
            line.append("|");
            line.append(CheyUtil.toDefaultEnc(theLWScript._comments));
            // Each pipe separates one cell; for example owner "admin", name "nightly", a type 7
            // job and comment "weekly" fill the four columns in heading order.
            theGrid.setStrings(i, line.toString());
            Debug.out(888,"SaveAsScriptDialog::loadJobScripts() -> "
                              +"" +
                              "Name = " +theLWScript._scriptName
                              +" JobType = " + theLWScript._jobType
                              +" Comments = " +theLWScript._comments);
        }

        theGrid.setValue("layoutFrozen",false);
        return(0);
    }
    
  /**
   * A reload on every showing after the first picks up scripts saved since the last time. Focus
   * goes to the name field only after the dialog is actually shown.
   */
  public final void setVisible(boolean true_false)
  {
    if ( true_false && !isFirstTime ) {
        loadJobScripts();
    }
    isFirstTime = false;
    setSize(getPreferredSize());
    setResizable(false);
    super.setVisible(true_false);
    if ( true_false ) {
       theScriptNameTF.requestFocus();
    }
  }
  public Dimension getPreferredSize()
  {
        return(thePreferredDimension);
  }
  /**
   * Brings the dialog back after a message box closes and selects the name so the user can retype
   * it; actionPerformed hides the dialog before it shows the blank-name message.
   */
  public void msgBoxReturned(MsgBoxReturnEvent e) 
  {
        setVisible(true);
        theScriptNameTF.requestFocus();
        theScriptNameTF.selectAll();
  }
  /**
   * Runs on the thread started by actionPerformed, because waitHere blocks until the user answers.
   * Code 1 accepts the overwrite and reports the name with return code 0. Codes 2 and 3 reshow
   * this dialog so another name can be chosen. Any other code ends without calling notifyOther.
   */
  public final void run()
  {
       // because we are a Modal Dialog instead of returning
       // straight away, we run in a separte thread so we allow
       // other work to continue being processed while we are
       // waiting
       if ( theYesNoDialog == null ) {
           theTopPanel.setTempStatus(StrConst.Loading_classes);
           theYesNoDialog = new YesNoDialog(theTopFrame,
                                 StringSet.getString("SaveAs.Script"),
                                 false, 
                                 StringSet.getString("The.Script.Name.is.already.existed..Do.you.want.to.overwrite.the.existed.name?"), theManagerData);
       }
       theYesNoDialog.pack();
       CheyUtil.centerWindow(theYesNoDialog,theTopFrame);
       theYesNoDialog.setVisible(true);
       theTopPanel.displayStatus();
       theYesNoDialog.waitHere(); // wait till entered OK

       // If the event was a ahutdown event there is no need
       // to continue back into the main program, so return
       // stpping the current thread
       Debug.out(888,"SaveAsScriptDialog::run() -> Return Code = "
                + theYesNoDialog.theReturnCode);

       if ( theYesNoDialog.theReturnCode == 1 ) {
            theManagerData.setScriptName(
                CheyUtil.to8859Enc(theScriptNameTF.getText()));
            theManagerData.setReturnCode(0);;
            theManagerData.notifyOther();
        } else if ( theYesNoDialog.theReturnCode == 2   ||
                    theYesNoDialog.theReturnCode == 3 ) {
            setVisible(true);
            return;
       }
  }

  /**
   * Called on every change to the name field. OK (button 1) is enabled whenever the text is not
   * empty, even when it holds only spaces; actionPerformed rejects that case later.
   */
  public void textValueChanged(TextEvent e)
    {
        String theStr = theScriptNameTF.getText();

        if(theStr.equals(""))
        {
            disableButton(1);//ok disable
        }
        else
           enableButton(1); // ok enable

        // A 130-character paste, for example, is cut to its first 127 characters and the caret is
        // moved to the end.
        if(theStr.length() >128)
        {
            theStr = theStr.substring(0, 127);
            theScriptNameTF.setText(theStr);
            theScriptNameTF.setCaretPosition(127);
        }
    }
   /**
    * Button 1 is OK, 2 is Cancel and 3 is Help, as the log lines show. OK and Cancel hide the
    * dialog first, so the caller is only woken after the window is gone.
    */
   public void actionPerformed(ActionEvent e)
   {
    if ( getButtonNo(e) == 1 ) {

       Debug.out(888,"SaveAsScriptDialog::action() -> Clicked on OK Button");
       setVisible(false);
       int    i, rowCnt;
       String queueName="";
       String owner;
       boolean isExist=false;
       rowCnt = ((Integer)(theGrid.getValue("rows"))).intValue();
       String theName = theScriptNameTF.getText();
       if(theName.length() >128)
        {
            theName = theName.substring(0, 127);
            theScriptNameTF.setText(theName);
        }

       // Blank means empty after trimming, so a name of spaces is refused and the caller is not
       // notified.
       if ( theName.trim().equals("") ) {
           new MsgBox(this,theManagerData.getTitle(),
              0, 
              StringSet.getString("Script.name.can.not.be.blank.")).setVisible(true);
           return;
       }

       // A match needs the exact name in column 1 and the current user in column 0. The same name
       // owned by someone else does not count: "nightly" owned by "ops" lets "admin" save
       // "nightly" without a prompt.
       for ( i = 0; i < rowCnt; i++ ) {
            queueName  = (String) theGrid.getCellValue(i,1,"cellString");
            owner  = (String) theGrid.getCellValue(i,0,"cellString");
            if ( queueName.equals(theName) && owner.equals(theUserName)) {
                 isExist = true;//same name exist
                 break;
            }
       }
       // The save is not reported yet; run reports it only if the user agrees to overwrite.
       if ( isExist ) {
           // the queue name is exist, create yes or no window
           // use one thread to run the Yes or no dialog,or the
           // the setVisible(false) will not work.
           Thread Thread = new Thread(this);  // create a thread
           Thread.start();


       } else {
            theManagerData.setScriptName(CheyUtil.to8859Enc(theName));
            theManagerData.setReturnCode(0);;
            theManagerData.notifyOther();
       }
     } else  if ( getButtonNo(e) == 2 ) {
       Debug.out(888,"SaveAsScriptDialog::action() -> Clicked on Cancel Button");
       setVisible(false);
       theManagerData.setReturnCode(1);;
       theManagerData.notifyOther();
     } else if ( getButtonNo(e) == 3 ) {
      Debug.out(888,"SaveAsScriptDialog::setVisible(true) -> Clicked on Help Button");
      // Help opens the page keyed by this class's name and leaves the dialog open.
      if ( theHelpDir != null ) {
      theHelpDir.showDocument(this.getClass().getName(),"0");
      }
    }
   }
   /**
    * Maps a backend job-type code to a localized label from the queue message bundle. Codes 0 to
    * 22 and 46 have their own labels; any other code, such as 47 or -1, gets the disk-backup
    * label.
    */
   final String getJobTypeString(int n)
   {
     if ( stringManager == null ) {
        stringManager = new StringManager(theSharedApplet.getLocale(),
                                      "cai.arcserve.queue.MessageBundle");
     }
     switch ( n ) {
       case 0:
            return(stringManager.getString("QJT_DISKBACKUP")); 
       case 1:
            return(stringManager.getString("QJT_TAPEBACKUP"));
       case 2:
            return(stringManager.getString("QJT_APDISKBACKUP"));
       case 3:
            return(stringManager.getString("QJT_APTAPEBACKUP"));
       case 4:
            return(stringManager.getString("QJT_APDISKMAKEUP"));
       case 5:
            return(stringManager.getString("QJT_APTAPEMAKEUP"));
       case 6:
            return(stringManager.getString("QJT_DISKRESTORE"));
       case 7:
            return(stringManager.getString("QJT_TAPERESTORE"));
       case 8:
            return(stringManager.getString("QJT_MERGETAPE"));
       case 9:
            return(stringManager.getString("QJT_DBBACKUP"));
       case 10:
            return(stringManager.getString("QJT_DBRESTORE"));
       case 11:
            return(stringManager.getString("QJT_COMPARE"));
       case 12:
            return(stringManager.getString("QJT_COUNT"));
       case 13:
            return(stringManager.getString("QJT_PURGE"));
       case 14:
            return(stringManager.getString("QJT_SCANTAPE"));
       case 15:
            return(stringManager.getString("QJT_DISKGROOM"));
       case 16:
            return(stringManager.getString("QJT_TAPECOPY"));
       case 17:
            return(stringManager.getString("QJT_DBRECOVER"));
       case 18:
            return(stringManager.getString("QJT_DBPRUNE"));
       case 19:
            return(stringManager.getString("QJT_VIRUSSCAN"));
       case 20:
            return(stringManager.getString("QJT_ROTATIONTAPEBACKUP"));
       case 21:
            return(stringManager.getString("QJT_ROTATIONTAPEMAKEUP"));
       case 22:
            return(stringManager.getString("QJT_CONVERSIONJOB"));
       case 46:
            return(stringManager.getString("QJT_GENERICJOB"));
       default:
             return(stringManager.getString("QJT_DISKBACKUP"));
     } 
   }
   
   /**
    * Releases the grid, its listeners, the text listener, the window handler, the tab list and the
    * reused yes/no dialog, then calls ButtonDialog.destroy and disposes the window. Nothing here
    * works after this call, since the fields it relies on are null.
    */
   public void destroy()
   {
        theManagerData = null; 
        if ( theGrid != null ) {
            theGrid.removeAll();
            theGrid.removeAllMlGridListeners();
            theGrid = null;
        }
        res = null;
        if ( theScriptNameTF != null ) {
            theScriptNameTF.removeTextListener(this);
            theScriptNameTF = null;
        }
        if ( theWindowEventHandler != null ) {
             removeWindowListener(theWindowEventHandler);
             theWindowEventHandler = null;
        }
        theTopFrame = null; 
        theTopPanel = null; 
        theSharedApplet = null; 
        theQueueSC = null;
        if ( theTabSeq != null ) {
            theTabSeq.clear();
            theTabSeq = null;
        }
        if ( theYesNoDialog != null ) {
            theYesNoDialog.destroy();
            theYesNoDialog.dispose();
            theYesNoDialog = null;
        }
        removeAll();
        super.destroy();
        dispose();
   }
   /**
    * Keeps the name field in step with the grid so that picking a row proposes overwriting that
    * script.
    */
   class MlGridEventHandler extends MlGridAdapter {
      public void rowSelected(MlGridEvent e)
      {
        // 1 = content row
        if ( e.rowType == 1 ) {
              int    row = theGrid.getSelectedRow();
              String queueName  = (String) theGrid.getCellValue(row,1,"cellString");
              theScriptNameTF.setText(queueName);
              // Enables OK directly instead of waiting for the text listener to react to setText.
              enableButton(1);
        }
        }
    }

   /**
    * Only logs when the window closes; Cancel and OK are what report a result to ManagerData.
    */
   static class WindowEventHandler extends WindowAdapter 
   {
      private final SaveAsScriptDialog dialog;
   
      WindowEventHandler(SaveAsScriptDialog dialog) 
                         {
          this.dialog = dialog;
      }
      public void windowClosing(WindowEvent event)
      {
        Debug.out(888,"SaveAsScriptDialog::windowClosing() called");
      }
      public void windowClosed(WindowEvent event)
      {
        Debug.out(888,"SaveAsScriptDialog::windowClosed() called");
      }
   }
   /**
    * Attached to the name field in init.
    */
   static class KeyEventHandler extends KeyAdapter 
   {
      private final SaveAsScriptDialog dialog;
      
      KeyEventHandler(SaveAsScriptDialog dialog) 
                      {
          this.dialog = dialog;
      }
      public void keyPressed(KeyEvent event) 
      {
      
         // Only key presses that produce '/', '\' or '*' are consumed; every other key reaches the
         // field unchanged.
         if ( event.getKeyChar() == '/' || event.getKeyChar() == '\\' ||
              event.getKeyChar() == '*' ) {
            event.consume(); // this will stop the event propagating to parent
         }
      }
   }  
}

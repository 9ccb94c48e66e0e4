/*
 * Builds a fixed-size window with three tabs (source, destination and media rules) over one shared
 * TapecopyData, and drives a tape copy job from it. Construction links the data back to this frame
 * and lays out the tabs and the Copy, Close and Help buttons. run opens a ClientComm to the comm
 * host, connects the data services and initializes the source and destination panels, or warns and
 * leaves Copy disabled. Copy and exit confirmations are YesNoDialogs given OPERATE_COPY or
 * OPERATE_EXIT codes, which msgBoxCallBack handles. In this code only dialogExit disposes the
 * frame, and isDisposed lets it run just once.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TapecopyToolTopFrame extends JFrame implements Runnable, ManagerFrame{

  /**
   * Shared state for the panels and dialogs; the constructor and setSharedApplet both point its
   * theTopFrame back at this frame.
   */
  public TapecopyData theTapecopyData = null;
  JTabbedPane topPane = new JTabbedPane();
  SourceViewPanel theSourcePanel = null;
  DestinationPanel theDestinationPanel = null;
  MediaRulesPanel theMediaRulesPanel = null;
  Font theDialogFont;
  FlowLayout flowLayout1_panel1 = new FlowLayout();
  FlowLayout flowLayout1_panel2 = new FlowLayout();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();
  JButton buttonHelp = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   * Created lazily by run on port 6072; dialogExit closes it and clears the reference.
   */
  ClientComm theClientComm = null;

  /**
   * Created on the first Copy click and reused after that; the exit handlers treat a non-null
   * value as a sign that a job may be running.
   */
  SubmitDialog theSubmitDialog = null;

  //for applet
  public Boolean isBusy = Boolean.FALSE;
  /**
   * False from jbInit until dialogExit; while false, this_componentHidden shows the frame again.
   */
  boolean isDisposed = false;

  /**
   * The back-reference is set before jbInit, which hands the data to the three panels; an
   * exception from jbInit is only printed, leaving the frame partly built.
   */
  public TapecopyToolTopFrame( TapecopyData TData, String title ){
    super(title);
    theTapecopyData = TData;
    theTapecopyData.theTopFrame = this;
    try{
      jbInit();
    } catch( Exception e ){
      e.printStackTrace();
    }

  }

  /**
   * Builds nothing; setSharedApplet later supplies the data and builds the UI.
   */
  public TapecopyToolTopFrame(){
  }

  //for Applet
  public void init(){
    // Builds the UI from whatever theTapecopyData currently holds.
    try{
      jbInit();
    } catch( Exception e ){
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception{
    // Reset so that a frame rebuilt by jbInit can hide again only through dialogExit.
    isDisposed=false;
    theSourcePanel = new SourceViewPanel( theTapecopyData );
    theDestinationPanel = new DestinationPanel( theTapecopyData );
    theMediaRulesPanel = new MediaRulesPanel( theTapecopyData );

    theDialogFont=GlobalSetting.getFont();

    this.setResizable( false );
    this.setSize(660,550);
    this.getContentPane().setLayout( gridBagLayout1 );
    // Any hide before dialogExit is undone at once. With JFrame's default hide-on-close, the frame only goes away
    // through dialogExit, after the exit confirmation.
    this.addComponentListener(new java.awt.event.ComponentAdapter() {

      public void componentHidden(ComponentEvent e) {
        this_componentHidden(e);
      }
    });

    buttonOK.setFont(theDialogFont);
    buttonOK.setText(TapecopyTool.getString("IDS_BUTTON_COPY"));
    // Copy starts disabled; updateOKState enables it once both panels report a selected tape.
    buttonOK.setEnabled(false);
    buttonOK.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed(e);
      }
    });
    buttonCancel.setFont(theDialogFont);
    buttonCancel.setText(TapecopyTool.getString("IDS_BUTTON_CLOSE"));
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });
    buttonHelp.setFont(theDialogFont);
    buttonHelp.setText(TapecopyTool.getString("IDS_BUTTON_HELP"));
    buttonHelp.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonHelp_actionPerformed(e);
      }
    });

    // The tab pane spans four columns and takes all extra space (both weights 1.0); the negative
    // internal padding of -21 and -48 shrinks its preferred size.
    this.getContentPane().add( topPane, new GridBagConstraints(0, 0, 4, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 0, 11), -21, -48));
    topPane.setFont(theDialogFont);
    topPane.addTab(TapecopyTool.getString("IDS_SOURCE"),theSourcePanel);
    topPane.addTab(TapecopyTool.getString("IDS_DESTINATION"),theDestinationPanel);
    topPane.addTab(TapecopyTool.getString("IDS_MEDIARULES"),theMediaRulesPanel);

    // The 190-pixel left inset pushes the whole button row toward the middle of the 660-pixel
    // frame.
    this.getContentPane().add( buttonOK, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 190, 20, 0), 2, 2));
    this.getContentPane().add( buttonCancel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 20, 0), 2, 2));
    this.getContentPane().add( buttonHelp, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 20, 0), 2, 2));

    this.addWindowListener(new WindowAdapter() {
      // Closing only asks for confirmation; the frame stays open unless the exit is confirmed.
      public void windowClosing(WindowEvent e){
        this_windowClosed(e);
      }
    });

    topPane.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();
        // The selected tab is recognized by its localized title, so this check relies on the media
        // rules title differing from the other two.
        if(sourceTabbedPane.getTitleAt(sourceTabbedPane.getSelectedIndex()).equals(TapecopyTool.getString("IDS_MEDIARULES"))){
          //when select Media rules tab
          if(theDestinationPanel.mediaName.getText().equals("*")){
          //when continue to append to any media, set 'Append' radio button selected
            theMediaRulesPanel.radioAppend.setEnabled(false);
            // With destination "*", Append is the only rule allowed: it is selected and locked,
            // and the overwrite choices and the format name field are disabled.
            theMediaRulesPanel.radioAppend.setSelected(true);
            theMediaRulesPanel.radioOverwrite1.setEnabled(false);
            theMediaRulesPanel.radioOverwrite2.setEnabled(false);
            theMediaRulesPanel.radioOverwrite3.setEnabled(false);
            theMediaRulesPanel.textfieldFormatName.setEnabled(false);
          }else{
            theMediaRulesPanel.radioAppend.setEnabled(true);
            theMediaRulesPanel.radioOverwrite1.setEnabled(true);
            theMediaRulesPanel.radioOverwrite2.setEnabled(true);
            theMediaRulesPanel.radioOverwrite3.setEnabled(true);
            // radioAppend was just enabled, so the first test reduces to Append being selected;
            // the format name field is editable only when an overwrite option is chosen and
            // cbFormatName is enabled.
            if(theMediaRulesPanel.radioAppend.isEnabled() && theMediaRulesPanel.radioAppend.isSelected()
                || !theMediaRulesPanel.cbFormatName.isEnabled())
              theMediaRulesPanel.textfieldFormatName.setEnabled(false);
            else
              theMediaRulesPanel.textfieldFormatName.setEnabled(true);
          }

        }
      }
    });
    // Centering uses the 660x550 size set above, so it must come after setSize.
    TapecopyUtil.centerScreen( this );
  }

  /**
   * Needs theClientComm to be non-null, which run ensures first; with no connection, all three
   * services are marked as down without trying them.
   */
  void initData(){

    TapecopyTool.DebugOut("TopFrame: start connect ASMEDIAD");
    if( theClientComm.isConnected()){
      theTapecopyData.connectToASMEDIAD();
      theTapecopyData.connectToASQD();
      theTapecopyData.syncTimeToServerTime();
    }else{
      theTapecopyData.wasQSDown=true;
      theTapecopyData.wasDSDown=true;
      theTapecopyData.wasMSDown=true;
    }
    TapecopyTool.DebugOut("TopFrame: end connect ASMEDIAD");

    // Each up flag is the inverse of its down flag, whether the connect calls or the branch above
    // set it.
    theTapecopyData.isQSUp = !theTapecopyData.wasQSDown;
    theTapecopyData.isDSUp = !theTapecopyData.wasDSDown;
    theTapecopyData.isMSUp = !theTapecopyData.wasMSDown;

  }

  public void run(){

    // A later run reuses the existing connection; the first run creates one to theCommHost.
    if( theClientComm == null ) {
      theClientComm = new ClientComm(theTapecopyData.theCommHost, 6072);
    }
    
    // On a failed connection the warning names the host, and neither panel is initialized.
    if (theClientComm.isConnected() == false) {
        buttonOK.setEnabled(false);
        YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),false,
          TapecopyTool.getString("IDS_CANNOT_COMMUNICATION_TO_SERVER")
          +" " + theTapecopyData.theCommHost  , TapecopyTool.OPERATE_NONE,
          TapecopyTool.MSG_WARNING );
        dlg.pack();
        CheyUtil.centerWindow( dlg, this );
        dlg.setVisible(true);
    } else {
      // The connection is handed to the shared data before initData and the panel inits run.
      theTapecopyData.theClientComm = theClientComm;
      initData();
      theSourcePanel.init();
      theDestinationPanel.init();
    }
    // Runs on both paths, so after a failed connection Copy stays disabled unless both panels
    // already report a selected tape.
    updateOKState();
  }


  public void setButtonOKText( String ButtonTag ){
    TapecopyTool.DebugOut("TopFrame: set button OK text ="+ButtonTag );
    // The case-insensitive comparison leaves the text unchanged when it differs only by case.
    if( (buttonOK.getText()).compareToIgnoreCase(ButtonTag) != 0 )
      buttonOK.setText( ButtonTag );
  }

  void buttonOK_actionPerformed(ActionEvent e ) {
    // These locals shadow the frame's fields and use the panels stored in theTapecopyData.
    SourceViewPanel theSourcePanel=theTapecopyData.theSourcePanel;
    DestinationPanel theDestinationPanel=theTapecopyData.theDestinationPanel;

    if(theSubmitDialog==null){
      TapecopyTool.DebugOut("TopFrame: new the submit dialog");
      theSubmitDialog=new SubmitDialog(theTapecopyData.theTopFrame,theTapecopyData);
    }

    // The label sets the mode: if it reads the Copy string (ignoring case), the tape check and
    // confirmation run; any other label just shows the submit dialog again.
    if( (buttonOK.getText()).compareToIgnoreCase(TapecopyTool.getString("IDS_BUTTON_COPY")) == 0 ){
      TapecopyTool.DebugOut("TopFrame: button text is OK");
      if( !theSourcePanel.CanCopyTape() )
        return;

      // A static flag shared by all SubmitDialogs; the exit handlers read it to choose between the
      // job-closing warning and the plain exit question.
      SubmitDialog.isFinishTapecopy=true;
      String sDstMedia = theDestinationPanel.mediaName.getText().trim();
      // "*" appears in the question as the localized any-media text.
      if( sDstMedia.equals("*") )
        sDstMedia=TapecopyTool.getString("IDS_Any_Media");
      String sQuestion=TapecopyTool.getString("IDS_CONFIRM_COPYTAPE",new Object[]{theSourcePanel.sMediaName,sDstMedia});
      YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),false,
        sQuestion, TapecopyTool.OPERATE_COPY,
        TapecopyTool.MSG_QUESTION );
      dlg.pack();
      CheyUtil.centerWindow( dlg, this );
      dlg.setVisible(true);
    }else{
      theSubmitDialog.setVisible(true);
    }
  }

  /**
   * The branches differ only in message: the job-closing warning when a submit dialog exists and
   * isFinishTapecopy is false, otherwise the plain exit question.
   */
  void buttonCancel_actionPerformed(ActionEvent e ) {
    if(theSubmitDialog!=null){
      if(!SubmitDialog.isFinishTapecopy){
        YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),false,
          TapecopyTool.getString("IDS_CONFIRM_EXIT_CLOSE_JOB")  , TapecopyTool.OPERATE_EXIT,
          TapecopyTool.MSG_WARNING_QUESTION );
        dlg.pack();
        CheyUtil.centerWindow( dlg, this );
        dlg.setVisible(true);
      }
      else{
        YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),false,
          TapecopyTool.getString("IDS_CONFIRM_EXIT")  , TapecopyTool.OPERATE_EXIT,
          TapecopyTool.MSG_QUESTION );
        dlg.pack();
        CheyUtil.centerWindow( dlg, this );
        dlg.setVisible(true);
      }
    }
    else{
      YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),false,
        TapecopyTool.getString("IDS_CONFIRM_EXIT")  , TapecopyTool.OPERATE_EXIT,
        TapecopyTool.MSG_QUESTION );
      dlg.pack();
      CheyUtil.centerWindow( dlg, this );
      dlg.setVisible(true);
    }
  }

  void buttonHelp_actionPerformed(ActionEvent e ) {
    // the portal's SharedApplet or the TapecopyTool of a page
    HelpDir help = theTapecopyData.theTapecopyApplet instanceof SharedApplet
        ? ((SharedApplet)theTapecopyData.theTapecopyApplet).getHelpDir("tapecopy help index")
        : ((TapecopyTool)theTapecopyData.theTapecopyApplet).getHelpDir("tapecopy help index");
    // If no help directory is found, the click does nothing.
    if(help!=null)
      help.showDocument(getClass().getName(),"0");
  }

  /**
   * The two codes are tested by separate ifs, not else-if.
   */
  public void msgBoxCallBack( int operation ){
    if( operation == TapecopyTool.OPERATE_COPY){
      // The dialog is cleared, run is called directly on the calling thread, and then the dialog
      // is shown.
      theSubmitDialog.clear();
      theSubmitDialog.run();
      theSubmitDialog.setVisible(true);
    }
    if( operation == TapecopyTool.OPERATE_EXIT){
      if(theSubmitDialog!=null){
        if(!SubmitDialog.isFinishTapecopy){
          try{
            // The stop request sends the job Handle through theDeviceSC; a failure is only logged,
            // and the exit still goes ahead.
            Vector sendData=new Vector();
            sendData.addElement(theTapecopyData.Handle);
            Vector vData = (Vector)theTapecopyData.theDeviceSC.requestXDR( "ASMS_Manager_Job_stop_tapeCopyTool",sendData);
            TapecopyTool.DebugOut("TapecopyToolTopFrame::msgBoxCallBack() --> stop tape copy job finished");
          }catch(Exception ex){
            TapecopyTool.DebugOut("Failed to stop tape copy job    : "+ex);
          }
        }
      }
      dialogExit();
    }
  }

  public void updateOKState(){
    // Both the source and the destination panel must report a selected tape; otherwise Copy is
    // disabled.
    if( theTapecopyData.theSourcePanel.isSelectTape() && theTapecopyData.theDestinationPanel.isSelectTape() )
      buttonOK.setEnabled(true);
    else
      buttonOK.setEnabled(false);
  }

  public void dialogExit(){
    // Repeated calls, for example from a second confirmed exit, do nothing.
    if(isDisposed)
      return;
    // Set before setVisible(false) so that this_componentHidden does not show the frame again.
    isDisposed=true;

    theTapecopyData.stopCallBack();
    theTapecopyData.clearData();
    // The connection is closed only if it is still connected; otherwise the reference is kept.
    if( theClientComm != null ){
      if(theClientComm.isConnected()){
        theClientComm.closeAllSessionXDR();
        theClientComm.close();
        theClientComm = null;
      }
    }
    this.setVisible(false);
    // Locks the current Boolean object and then replaces the field with FALSE.
    synchronized(isBusy){
      isBusy=Boolean.FALSE;
    }
    this.dispose();
    TapecopyTool.DebugOut("Exit Tape copy tool");
  }


  void this_componentHidden(ComponentEvent e) {
    // Any hide before dialogExit sets isDisposed is undone here.
    if(!isDisposed)
      setVisible(true);
  }

  /**
   * Matches the Close button's prompts, but passes true as the third YesNoDialog argument where
   * Close passes false.
   */
  void this_windowClosed(WindowEvent e){
    if(theSubmitDialog!=null){
      if(!SubmitDialog.isFinishTapecopy){
        YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),true,
          TapecopyTool.getString("IDS_CONFIRM_EXIT_CLOSE_JOB")  , TapecopyTool.OPERATE_EXIT,
          TapecopyTool.MSG_WARNING_QUESTION );
        dlg.pack();
        CheyUtil.centerWindow( dlg, this );
        dlg.setVisible(true);
      }
      else{
        YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),true,
          TapecopyTool.getString("IDS_CONFIRM_EXIT")  , TapecopyTool.OPERATE_EXIT,
          TapecopyTool.MSG_QUESTION );
        dlg.pack();
        CheyUtil.centerWindow( dlg, this );
        dlg.setVisible(true);
      }
    }
    else{
      YesNoDialog dlg = new YesNoDialog(this ,TapecopyTool.getString("IDS_TAPECOPY"),true,
        TapecopyTool.getString("IDS_CONFIRM_EXIT")  , TapecopyTool.OPERATE_EXIT,
        TapecopyTool.MSG_QUESTION );
      dlg.pack();
      CheyUtil.centerWindow( dlg, this );
      dlg.setVisible(true);
    }
  }

  //when applet was initialized
  public void setSharedApplet(SharedApplet tapecopyApplet){
    // Fills fresh data from the applet's credentials and hosts, builds the UI, then starts run on
    // its own thread so that connecting does not block the caller.
    TapecopyTool.preLoadImage(tapecopyApplet);
    theTapecopyData=new TapecopyData();
    theTapecopyData.theTapecopyApplet=tapecopyApplet;
    theTapecopyData.theDomainUsername=tapecopyApplet.getUsername();
    theTapecopyData.theDomainPassword=tapecopyApplet.getPassword();
    theTapecopyData.theCurrentHost=tapecopyApplet.getDefaultHost();
    theTapecopyData.theCommHost=tapecopyApplet.getCommHost();
    theTapecopyData.theTopFrame=this;
    try{
       jbInit();
       new Thread(this).start();
    }
    catch(Exception e){
       e.printStackTrace();
    }
  }
  /**
   * Left empty; shutdown goes through dialogExit.
   */
  public void destroy(){
  }
}

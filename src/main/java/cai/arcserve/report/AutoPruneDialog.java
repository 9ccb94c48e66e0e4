/*
 * Loads the activity-log auto-prune configuration from a logger service, shows it in a form, and
 * sends the edited form back. The constructor runs init, which builds the form, unchecks the
 * master checkbox, disables the panel's components and then calls initAutoPruneSettings. That
 * method sends a GetConfig request through getAutoPruneSettings and cuts the reply's first three
 * <Col> values into the days, size and time controls and the three checkboxes. itemStateChanged
 * keeps each dependent control enabled only while its checkbox is on. OK calls
 * setAutoPruneSetting, which turns the form into a ReConfigure request and reports any thrown
 * failure back to actionPerformed through saveError.
 */
package cai.arcserve.report;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.lang.PString;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AutoPruneDialog extends Dialog implements ActionListener, ItemListener
{
	/**
	 * Supplies the logger session, host name, parent frame for centering, and help directory used
	 * throughout the dialog.
	 */
	BackEndManager backEndManager;

	Button OKButton,CancelButton,HelpButton;
  CheckboxPanel autoPruneCBPanel;
  TimeSpinner pruneTimeTS;
  Checkbox pruneBiggerCB, pruneOlderCB;
  NumSpinner pruneSizeNS,pruneDaysNS;
  TextField theSizeTF,theDaysTF;
  Choice pruneOlderType;


	Label thePruneAtLabel, theBiggerLabel, theKBLabel, theOlderThanLabel;
  WMLabel theWMLabel;

  // Text of the exception from the last setAutoPruneSetting call, or null if none was thrown.
  private String saveError;

	/**
	 * Because init runs here, the GetConfig request is sent during construction, before the dialog
	 * is shown.
	 */
	public AutoPruneDialog(Frame frame, String title, boolean modal, BackEndManager backEndManager)
	{
		super(frame);
		this.backEndManager = backEndManager;

    setBackground(Color.LIGHT_GRAY);
		setTitle(title);
			init();
    addWindowListener(
			new WindowAdapter()
			{
				// Closing the window behaves like Cancel: the dialog is disposed and nothing is
				// sent.
				public void windowClosing(WindowEvent evt)
	  		{
	      setVisible(false);
	      dispose();
				AutoPruneDialog.this.removeWindowListener(this);
	    }
	  }
	  );
	}

  public void init()
  {
    // One layout and one constraints object serve every row, and each setConstraints call copies
    // the fields as they are at that moment, so the order of the assignments below decides the
    // grid.
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    BorderLayout bl = new BorderLayout();
    FormPanel panel = new FormPanel();
    panel.setInsets(new Insets(5,5,5,5));

      //Auto Prune CB
      autoPruneCBPanel = new CheckboxPanel(RPStringSet.getString("Enable.Auto-Pruning.of.the.Activity.Log."));
      autoPruneCBPanel.setLayout(gbl);
      autoPruneCBPanel.getCheckbox().addItemListener(this);

      gbc.gridwidth = 1;
      gbc.insets = new Insets(5, 10, 5, 5);
      gbc.anchor = GridBagConstraints.NORTHWEST;
      //Prune At Label
      thePruneAtLabel = new Label(RPStringSet.getString("Perform.pruning.at"));
      gbl.setConstraints(thePruneAtLabel, gbc);
      autoPruneCBPanel.add(thePruneAtLabel);
      
      // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the spinner ends the first row
      // and the advice label takes a row of its own.
      gbc.gridwidth = 0;
      //prune Time Spinner
      pruneTimeTS = new TimeSpinner(0,0);
      gbl.setConstraints(pruneTimeTS, gbc);
      autoPruneCBPanel.add(pruneTimeTS);
      //Pruning Time Advice String
      theWMLabel = new WMLabel(RPStringSet.getString("Pruning.Advice"));
      gbl.setConstraints(theWMLabel, gbc);
      autoPruneCBPanel.add(theWMLabel);

      gbc.insets = new Insets(5, 10, 0, 5);
      //Prune File with Size CB
      pruneBiggerCB = new Checkbox(RPStringSet.getString("Prune.Activity.Log.that.is"));
      pruneBiggerCB.addItemListener(this);
      gbl.setConstraints(pruneBiggerCB, gbc);
      autoPruneCBPanel.add(pruneBiggerCB);

      // The size row is the "Bigger than" label and the spinner at width 1, then the Kb label
      // ending the row; the left inset of 30 indents the row under its checkbox.
      gbc.gridwidth = 1;
      gbc.insets = new Insets(0, 30, 5, 5);
      theBiggerLabel = new Label(RPStringSet.getString("Bigger.than"));
      gbl.setConstraints(theBiggerLabel, gbc);
      autoPruneCBPanel.add(theBiggerLabel);

      gbc.insets = new Insets(0, 10, 5, 5);
      // The spinner accepts 1 up to Integer.MAX_VALUE; a value of 0 is sent only when the checkbox
      // is off, and it means the criterion is disabled.
      pruneSizeNS = new NumSpinner("0",8);
      pruneSizeNS.setMin(1);
      pruneSizeNS.setMax(Integer.MAX_VALUE);
      theSizeTF = pruneSizeNS.getTextField();
      gbl.setConstraints(pruneSizeNS, gbc);
      autoPruneCBPanel.add(pruneSizeNS);

      gbc.gridwidth = 0;
      theKBLabel = new Label(RPStringSet.getString("Kb"));
      gbl.setConstraints(theKBLabel, gbc);
      autoPruneCBPanel.add(theKBLabel);

      gbc.insets = new Insets(5, 10, 0, 5);
      //Prune File with older than CB
      pruneOlderCB = new Checkbox(RPStringSet.getString("Prune.Activity.Log.that.is"));
      pruneOlderCB.addItemListener(this);
      gbl.setConstraints(pruneOlderCB, gbc);
      autoPruneCBPanel.add(pruneOlderCB);


      gbc.gridwidth = 1;
      gbc.insets = new Insets(0, 30, 5, 5);
      theOlderThanLabel = new Label(RPStringSet.getString("Older.Than"));
      gbl.setConstraints(theOlderThanLabel, gbc);
      autoPruneCBPanel.add(theOlderThanLabel);

      gbc.insets = new Insets(0, 10, 5, 5);
      pruneDaysNS = new NumSpinner("0",8);
      pruneDaysNS.setMin(1);
      pruneDaysNS.setMax(Integer.MAX_VALUE);
      theDaysTF = pruneDaysNS.getTextField();
      gbl.setConstraints(pruneDaysNS, gbc);
      autoPruneCBPanel.add(pruneDaysNS);

      gbc.gridwidth = 0;//REMAINDER;
      // The item order is days, weeks, months, years; setAutoPruneSetting maps the selected
      // display text back to a unit word, so the four localized strings must differ or the first
      // match wins.
      pruneOlderType = new Choice();
      pruneOlderType.add(RPStringSet.getString("days"));
      pruneOlderType.add(RPStringSet.getString("weeks"));
      pruneOlderType.add(RPStringSet.getString("months"));
      pruneOlderType.add(RPStringSet.getString("years"));
      gbl.setConstraints(pruneOlderType, gbc);
      autoPruneCBPanel.add(pruneOlderType);

      OKButton        = new Button(RPStringSet.getString("OK"));
      CancelButton    = new Button(RPStringSet.getString("Cancel"));
      HelpButton      = new Button(RPStringSet.getString("Help"));

      OKButton.addActionListener(this);
      CancelButton.addActionListener(this);
      HelpButton.addActionListener(this);


      FormPanel bp = new FormPanel();
      // Buttons get the global fixed button size and gap; the tab order is OK, Cancel, Help.
      bp.setLayout(new FixedSizeLayout(0,
                                           GlobalSetting.theButtonSize.width, GlobalSetting.theButtonSize.height,
                                           GlobalSetting.theButtonGap, GlobalSetting.theButtonGap));
      bp.add(OKButton);
      bp.add(CancelButton);
      bp.add(HelpButton);
      Vector order = new Vector();
      order.add(OKButton);
      order.add(CancelButton);
      order.add(HelpButton);
      bp.setTabSequence(order);
      Panel rightPane = new Panel();
      rightPane.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
      rightPane.add(bp);

    //put this panel into dialog
      panel.add(autoPruneCBPanel, BorderLayout.CENTER);
      // Dialog uses a BorderLayout by default, so the form fills the center and the button row
      // sits below it.
      add(panel, BorderLayout.CENTER);
      add(rightPane, BorderLayout.SOUTH);
      // The preferred size is fixed after pack and resizing is turned off, so the grid never
      // reflows.
      pack();
      setSize(getPreferredSize());
      setResizable(false);
		CheyUtil.centerWindow(this, backEndManager.rpFrame);

    // This disabled, unchecked state is what remains if initAutoPruneSettings gets no reply.
    autoPruneCBPanel.setState(false);
    autoPruneCBPanel.enableComponents(false);
    initAutoPruneSettings();
  }

	public void actionPerformed(ActionEvent e)
	{
      // The dialog closes whatever setAutoPruneSetting returns, unless the request threw.
      if( e.getSource() == OKButton ) {
        setAutoPruneSetting();
        if( saveError != null ) {
          JOptionPane.showMessageDialog(this, saveError, getTitle(), JOptionPane.ERROR_MESSAGE);
          return;
        }

        setVisible(false);
        dispose();
      }else if( e.getSource() == CancelButton ){
        setVisible(false);
        dispose();
      }else if( e.getSource() == HelpButton ){
        // The help topic is looked up by this class's fully qualified name.
        backEndManager.helpDir.showDocument(this.getClass().getName(), "0");
      }
	}

  /**
   * Each sub-checkbox toggles its own row; the master checkbox restores or clears both rows.
   */
  public void itemStateChanged(ItemEvent ie)
  {
    if( ie.getSource() == pruneBiggerCB ) {
      pruneSizeNS.setEnabled(pruneBiggerCB.getState());
      theBiggerLabel.setEnabled(pruneBiggerCB.getState());
      theKBLabel.setEnabled(pruneBiggerCB.getState());
    } else if( ie.getSource() == pruneOlderCB ) {
      theOlderThanLabel.setEnabled(pruneOlderCB.getState());
      pruneOlderType.setEnabled(pruneOlderCB.getState());
      pruneOlderType.setEnabled(pruneOlderCB.getState());
      pruneDaysNS.setEnabled(pruneOlderCB.getState());
    } else if( ie.getSource() == autoPruneCBPanel.getCheckbox() ) {
      // On re-enabling, each row follows its own checkbox rather than being switched on as a
      // whole.
      if( autoPruneCBPanel.getCheckbox().getState() == true ) {
          theOlderThanLabel.setEnabled(pruneOlderCB.getState());
          pruneOlderType.setEnabled(pruneOlderCB.getState());
          pruneOlderType.setEnabled(pruneOlderCB.getState());
          pruneDaysNS.setEnabled(pruneOlderCB.getState());

          pruneSizeNS.setEnabled(pruneBiggerCB.getState());
          theBiggerLabel.setEnabled(pruneBiggerCB.getState());
          theKBLabel.setEnabled(pruneBiggerCB.getState());
      } else {
        // AWT's setState fires no item event, so clearing the sub-checkboxes here does not run the
        // two branches above.
        pruneOlderCB.setState(false);
        pruneBiggerCB.setState(false);
       }
    }
  }


  /**
   * Returns the logger's result, or 0 when the request throws. Example: older-than checked with 3
   * weeks, size unchecked and master on at 2:05 PM sends -Olderthan "3 week", -PruneSize "0" and
   * -PruneTime as the spinner's hours and minutes joined by a colon.
   */
  public int setAutoPruneSetting()
  {
    ASLOG logger = new ASLOG(backEndManager.logSessComm);
    Integer ret = new Integer(0);
    StringBuffer xmlBuf = new StringBuffer();

    //Olderthan Para
    String pruneDays;
    String pruneUnit;
    String pruneSize;
    String pruneTime;
    // An unchecked older-than sends "0 day"; initAutoPruneSettings reads the number before the
    // space and treats "0" as off.
    if( pruneOlderCB.getState() == true ) {
        pruneDays = pruneDaysNS.getText();
        // Matching is done by localized display text; any selection other than days, weeks or
        // months is sent as year.
        if( pruneOlderType.getSelectedItem().equals(RPStringSet.getString("days"))) {
          pruneUnit = "day";
        } else if( pruneOlderType.getSelectedItem().equals(RPStringSet.getString("weeks"))) {
          pruneUnit = "week";
        } else if( pruneOlderType.getSelectedItem().equals(RPStringSet.getString("months"))) {
          pruneUnit = "month";
        } else  {
          pruneUnit = "year";
        }
    } else {
      pruneDays = "0";
      pruneUnit = "day";
    }
    //PruneSize Para
    if( pruneBiggerCB.getState() == true ) {
      pruneSize = pruneSizeNS.getText();
    } else {
      pruneSize = "0";
    }

    // With the master checkbox off the time is sent as 00:00, whatever the spinner shows.
    if( autoPruneCBPanel.getCheckbox().getState() == true ) {
      int prunedHour = 0;
      if( pruneTimeTS.getText().indexOf("PM") != -1 ) {
            prunedHour = pruneTimeTS.getHours();
      } else {
        prunedHour = pruneTimeTS.getHours();
      }
      pruneTime = prunedHour+ ":" + pruneTimeTS.getMinutes();
    } else {
      pruneTime = "00:00";
    }

    // The three parameters are always sent, each holding its off value when its control is
    // unchecked.
    xmlBuf.append("<?xml version=\"1.0\"?>\n");
    xmlBuf.append("<Execute>\n");
    xmlBuf.append("\t<Execute-Command Name=\"ReConfigure\">\n");
    xmlBuf.append("\t<Execute-Parameters>\n");

    xmlBuf.append("\t\t<Execute-Parameter Name=\"-Olderthan\" Type=\"in \">");
    xmlBuf.append(pruneDays + " " + pruneUnit);
    xmlBuf.append("</Execute-Parameter>\n");

    xmlBuf.append("\t\t<Execute-Parameter Name=\"-PruneSize\" Type=\"in \">");
    xmlBuf.append(pruneSize);
    xmlBuf.append("</Execute-Parameter>\n");

    xmlBuf.append("\t\t<Execute-Parameter Name=\"-PruneTime\" Type=\"in \">");
    xmlBuf.append(pruneTime);
    xmlBuf.append("</Execute-Parameter>\n");

    xmlBuf.append("\t</Execute-Parameters>\n");
    xmlBuf.append("</Execute>");

    PString reStr = new PString();
    // Cleared before each attempt so an error from an earlier OK click does not block a later
    // successful save.
    saveError = null;
    try {
      // Failures in connecting or in the request are printed and recorded. The request is still
      // attempted after a failed connect.
      logger.constructor(CheyUtil.to8859Enc(backEndManager.hostName),"BrightStor.log");
    } catch(Exception e){
			e.printStackTrace();
      saveError = e.toString();
    }
    try {
      ret = logger.doRequestLogger(xmlBuf.toString(), reStr);
    } catch(Exception e){
			e.printStackTrace();
      saveError = e.toString();
    }


    // ret keeps its initial 0 if doRequestLogger threw.
    return ret.intValue();
  }

  /**
   * Sends a parameterless GetConfig request and returns the raw reply text left in reStr, or null
   * if the request throws.
   */
  public String getAutoPruneSettings()
  {
    // A failed connect is only printed and the request is still tried; only a throwing request
    // yields null.
    ASLOG logger = new ASLOG(backEndManager.logSessComm);
    try {
      logger.constructor(CheyUtil.to8859Enc(backEndManager.hostName),"BrightStor.log");
    } catch(Exception e) {
			e.printStackTrace();
    }

    StringBuffer xmlBuf = new StringBuffer();
    xmlBuf.append("<?xml version=\"1.0\"?>");
    xmlBuf.append("<Execute>");
    xmlBuf.append("<Execute-Command Name=\"GetConfig\"/>");
    xmlBuf.append("<Execute-Parameters>");
    xmlBuf.append("</Execute-Parameters>");
    xmlBuf.append("</Execute>");

    PString reStr = new PString();
    try {
      logger.doRequestLogger(xmlBuf.toString(), reStr);
    } catch(Exception e) {
			e.printStackTrace();
      return null;
    }

    // The raw reply is left for initAutoPruneSettings to parse.
    return reStr.value;
  }

  /**
   * Each step takes the text between the first <Col> and the first </Col>, then cuts the string
   * after that </Col> so the next search finds the next column. Example: a reply holding <Col>2
   * week</Col><Col>500</Col><Col>3:30</Col> sets days to 2, unit to weeks, size to 500 and time to
   * 3:30, and checks all three boxes. A reply with fewer columns, no space or no numeric
   * hour:minute throws a runtime exception out of construction.
   */
  public void initAutoPruneSettings()
  {
    String autoPruneSettings = getAutoPruneSettings();
    // Without a reply the logger is reported unreachable and the form keeps its disabled start.
    if( autoPruneSettings == null ) {
      new MsgBox(0, this, RPStringSet.getString("ReportManagerTitle"),
                 0, RPStringSet.getString("CannotConnectToAsloggerd")).setVisible(true);
      return;
    }

    // The reply carries three <Col> values: older-than, size and time.
    String olderthanStr,PruneSizeStr,PruneTimeStr;
    int hour = 0,minute = 0;
    //Olderthan
    olderthanStr = autoPruneSettings.substring(autoPruneSettings.indexOf("<Col>") + "<Col>".length(),autoPruneSettings.indexOf("</Col>"));
    autoPruneSettings = autoPruneSettings.substring(autoPruneSettings.indexOf("</Col>") + "</Col>".length());
    //Size
    PruneSizeStr = autoPruneSettings.substring(autoPruneSettings.indexOf("<Col>") + "<Col>".length(),autoPruneSettings.indexOf("</Col>"));
    autoPruneSettings = autoPruneSettings.substring(autoPruneSettings.indexOf("</Col>") + "</Col>".length());
    //Time
    PruneTimeStr = autoPruneSettings.substring(autoPruneSettings.indexOf("<Col>") + "<Col>".length(),autoPruneSettings.indexOf("</Col>"));

    //Para Olderthan
    String nsTextOlderthan,nsTextSize;
    // Only the number before the first space is kept; the unit word is matched separately below.
    nsTextOlderthan = olderthanStr.substring(0,olderthanStr.indexOf(" "));
    
    //Para Size
    nsTextSize = PruneSizeStr;

    //Para Time
    hour = new Integer(PruneTimeStr.substring(0,PruneTimeStr.indexOf(":"))).intValue();
    minute = new Integer(PruneTimeStr.substring(PruneTimeStr.indexOf(":")+1)).intValue();

    //Set Values to dialog
    pruneDaysNS.setText(nsTextOlderthan);
    pruneSizeNS.setText(nsTextSize);
    pruneTimeTS.setTime(hour,minute);


    //set dialog's SelectedItem
    //pruneOlderType
    if( olderthanStr.indexOf("day") != -1 ) {
        pruneOlderType.select(RPStringSet.getString("days"));
    } else if( olderthanStr.indexOf("week") != -1 ) {
        pruneOlderType.select(RPStringSet.getString("weeks"));
    } else if( olderthanStr.indexOf("month") != -1 ) {
        pruneOlderType.select(RPStringSet.getString("months"));
    } else if( olderthanStr.indexOf("year") != -1 ) {
        pruneOlderType.select(RPStringSet.getString("years"));
    }

    // Only the exact text "0" counts as off; any other value, even non-numeric, checks the box.
    if( PruneSizeStr.equalsIgnoreCase("0") ) {
      pruneBiggerCB.setState(false);
    } else {
      pruneBiggerCB.setState(true);
    }

    if( nsTextOlderthan.equalsIgnoreCase("0") ) {
      pruneOlderCB.setState(false);
    } else {
      pruneOlderCB.setState(true);
    }

    // The master checkbox is on when either criterion is nonzero; a nonzero time alone does not
    // turn it on.
    if( PruneSizeStr.equalsIgnoreCase("0") &&
        nsTextOlderthan.equalsIgnoreCase("0") ) {
        autoPruneCBPanel.setState(false);
    } else {
        autoPruneCBPanel.setState(true);
    }

    //Set Enable
    thePruneAtLabel.setEnabled(autoPruneCBPanel.getState());
    theWMLabel.setEnabled(autoPruneCBPanel.getState());
    pruneTimeTS.setEnabled(autoPruneCBPanel.getState());
    pruneBiggerCB.setEnabled(autoPruneCBPanel.getState());
    pruneOlderCB.setEnabled(autoPruneCBPanel.getState());

    // When the master checkbox is off both sub-checkboxes are also off, so these rows end up
    // disabled too.
    pruneSizeNS.setEnabled(pruneBiggerCB.getState());
    theBiggerLabel.setEnabled(pruneBiggerCB.getState());
    theKBLabel.setEnabled(pruneBiggerCB.getState());

    theOlderThanLabel.setEnabled(pruneOlderCB.getState());
    pruneOlderType.setEnabled(pruneOlderCB.getState());
    pruneOlderType.setEnabled(pruneOlderCB.getState());
    pruneDaysNS.setEnabled(pruneOlderCB.getState());

  }

}

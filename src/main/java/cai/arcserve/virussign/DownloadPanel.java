/*
 * Swing panel that lets the user download virus signatures now, or at a set date and time with an
 * optional repeat interval in months, days, hours and minutes. jbInit builds the controls and
 * starts in "now" mode with the schedule controls disabled. Selection changes on the Now button
 * then toggle those controls through EnabledSchedule. SetScheduleInfo fills the controls from a
 * nine-element schedule reply. SendDownloadSchedule or SendDownloadNow send the user's choice
 * through the session held in VirusSignatureData, so both send methods need the panel built with
 * that object.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.comm.SessionComm;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class DownloadPanel extends JPanel {
  
   /**
    * Shared application state (connection, session handles, top frame and queue session); it stays
    * null when the panel is built with the no-argument constructor.
    */
   VirusSignatureData theVSData = null;
   Font theDialogFont;

   JRadioButton theDownloadNowRB = new JRadioButton();
   JRadioButton theDownloadScheduleRB = new JRadioButton();
   DateSpinner theDateSpin = null;
   TimeSpinner theTimeSpin = null;
   
   /**
    * Text fields owned by the repeat spinners, kept so SendDownloadSchedule can read the values
    * the user typed.
    */
   TextField theMonthTF = null;
   TextField theDayTF = null;
   TextField theHourTF = null;
   TextField theMinuteTF = null;
   
   JPanel theRepeatPanel = new JPanel();
   JLabel labelMonth = new JLabel();
   JLabel labelDays = new JLabel();
   JLabel labelHours = new JLabel();
   JLabel labelMinutes = new JLabel();
   
   NumSpinner theMonthNS =null;
   NumSpinner theDayNS =null;
   NumSpinner theHourNS =null;
   NumSpinner theMinuteNS = null;
   
   JLabel imageDateLabel  = new JLabel();
   ImageIcon dateIcon =null;
   CADate theCADate = new CADate();
   
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   TitledBorder theRepeatborder;
   
   /**
    * Values returned by getDownloadType.
    */
   public final static int DOWNLOAD_NOW = 0;
   public final static int DOWNLOAD_SCHEDULE = 1;
   
   public DownloadPanel() {
      try {
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   /**
    * Stores the data object and links it back to this panel, so code that holds only
    * VirusSignatureData, such as GetScheduleCfg, can call SetScheduleInfo on it.
    */
   public DownloadPanel(VirusSignatureData theVSData) {
      this.theVSData = theVSData;
      theVSData.theDownLoadPanel = this;
      try {
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   /**
    * Builds the controls, starting the date and time spinners from the values in theCADate. Layout
    * row 0 holds the Now button, row 1 the schedule button with the date and time spinners, and
    * row 2 the repeat panel spanning four columns.
    */
   private void jbInit() throws Exception {
      theDialogFont = GlobalSetting.getFont();
      setFont(theDialogFont);
      setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),VirusSignApp.getString("IDS_DOWNLOAD_TITLE"),0,0,theDialogFont));

      setLayout(gridBagLayout1);
      theDownloadNowRB.setFont(theDialogFont);
      theDownloadNowRB.setText(VirusSignApp.getString("IDS_DOWNLOAD_NOW"));
      // Only the Now button gets a listener. Both buttons share one ButtonGroup, so selecting the
      // schedule button deselects Now, which fires this event too; one listener covers both
      // directions.
      theDownloadNowRB.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            theDownloadNowRB_itemStateChanged(e);
         }
      });

      theDownloadScheduleRB.setFont(theDialogFont);
      theDownloadScheduleRB.setText(VirusSignApp.getString("IDS_DOWNLOAD_AT"));
      
      theDateSpin = new DateSpinner(theCADate.get102Date());
      theDateSpin.setFont(theDialogFont);
      theTimeSpin =  new  TimeSpinner(theCADate.getHours(),theCADate.getMinutes());
      theTimeSpin.setFont(theDialogFont);
      
      theRepeatborder=new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),VirusSignApp.getString("IDS_REPEAT_EVERY"),0,0,theDialogFont);
      theRepeatPanel.setBorder(theRepeatborder);
      theRepeatPanel.setFont(theDialogFont);
      
      theRepeatPanel.setLayout(gridBagLayout1);

      labelMonth.setFont(theDialogFont);
      labelMonth.setText(VirusSignApp.getString("IDS_MONTHS"));
      
      labelDays.setFont(theDialogFont);
      labelDays.setText(VirusSignApp.getString("IDS_DAYS"));
      
      labelHours.setFont(theDialogFont);
      labelHours.setText(VirusSignApp.getString("IDS_HOURS"));
      
      labelMinutes.setFont(theDialogFont);
      labelMinutes.setText(VirusSignApp.getString("IDS_MINUTES"));
      
      // Each repeat spinner is bounded from 0 up to its unit's top value: 12 months, 31 days, 24
      // hours and 60 minutes.
      theMonthNS = new NumSpinner(0,3);
      theMonthTF = theMonthNS.getTextField();
      theMonthNS.setFont(theDialogFont);
      theMonthNS.setMin(0);
      theMonthNS.setMax(12);
      
      theDayNS = new NumSpinner(0,3);
      theDayTF = theDayNS.getTextField();
      theDayNS.setFont(theDialogFont);
      theDayNS.setMin(0);
      theDayNS.setMax(31);
      
      theHourNS = new NumSpinner(0,3);
      theHourTF = theHourNS.getTextField();
      
      theHourNS.setFont(theDialogFont);
      theHourNS.setMin(0);
      theHourNS.setMax(24);
      
      theMinuteNS = new NumSpinner(0,3);
      theMinuteTF = theMinuteNS.getTextField();
      theMinuteNS.setFont(theDialogFont);
      theMinuteNS.setMin(0);
      theMinuteNS.setMax(60);
      dateIcon = new ImageIcon(VirusSignApp.timeImage);
      imageDateLabel.setIcon(dateIcon);
      
      this.add(theDownloadNowRB,    new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,  new Insets(0, 15, 0, 0), 20, 0));
      this.add(theDownloadScheduleRB,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
      this.add(theDateSpin,        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 2));
      this.add(theTimeSpin,     new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 10), 0, 2));


      
      this.add(theRepeatPanel,         new GridBagConstraints(0, 2, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 35, 4, 40), 0, 6));
      // Repeat panel grid: the icon sits in column 0, months and days on row 0, hours and minutes
      // on row 1, each label to the left of its spinner.
      theRepeatPanel.add(imageDateLabel,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(2, 10, -15, 0), 20, 1));
      theRepeatPanel.add(labelMonth,       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 5, 0));
      theRepeatPanel.add(theMonthNS,       new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 2, 0, 0), 10, 1));
      theRepeatPanel.add(theDayNS,       new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 2, 0, 0), 5, 1));
      theRepeatPanel.add(labelDays,       new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 20, 0, 0), 18, 0));
      theRepeatPanel.add(labelHours,       new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 8, 0), 0, 2));
      theRepeatPanel.add(theHourNS,     new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 2, 4, 0), 10, 1));
      theRepeatPanel.add(labelMinutes, new GridBagConstraints(3, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 8, 0), 10, 1));
      theRepeatPanel.add(theMinuteNS,     new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 2, 4, 0), 5, 1));
      
      // Grouping makes the two radio buttons exclusive; Now is selected and the schedule controls
      // are disabled, so the panel opens in immediate mode.
      ButtonGroup group = new ButtonGroup();
      group.add(theDownloadNowRB);
      group.add(theDownloadScheduleRB);

      theDownloadNowRB.setSelected(true);
      
      EnabledSchedule(false);
   }
   
   /**
    * Expects a Vector of Integers: elements 0 to 4 are year, month, day, hour and minute, and 5 to
    * 8 are the repeat months, days, hours and minutes. A shorter vector or a non-Integer element
    * throws before any control is changed. After filling the controls it switches the panel to
    * scheduled mode.
    */
   public void SetScheduleInfo (Vector theDateData )
   {
      VirusSignApp.DebugOut("DownloadPanel::SetScheduleInfo() --> Start read schedule information");
      
      int theYear = ((Integer)theDateData.elementAt(0)).intValue();
      // The reply's month is one-based while CADate takes it zero-based, so 3 becomes 2;
      // SendDownloadSchedule adds the 1 back when sending.
      int theMonth =((Integer)theDateData.elementAt(1)).intValue()-1;
      int theDate = ((Integer)theDateData.elementAt(2)).intValue();
      int theHour =  ((Integer)theDateData.elementAt(3)).intValue();
      int theMinute = ((Integer)theDateData.elementAt(4)).intValue();
      
      int theRepeatMonth = ((Integer)theDateData.elementAt(5)).intValue();
      int theRepeatDay =((Integer)theDateData.elementAt(6)).intValue();
      int theRepeatHour =  ((Integer)theDateData.elementAt(7)).intValue();
      int theRepeatMinute = ((Integer)theDateData.elementAt(8)).intValue();
      
      CADate theCADate = new CADate(theYear,theMonth,theDate,theHour,theMinute);
      VirusSignApp.DebugOut("DownloadPanel::SetScheduleInfo() --> cadate month is "+theCADate.getMonth());
      VirusSignApp.DebugOut("DownloadPanel::SetScheduleInfo() --> cadate month is "+theCADate.toString());
      theDateSpin.setDate(theCADate.get102Date());
      theTimeSpin.setTime(theCADate.getHours(),theCADate.getMinutes());
      
      theMonthNS.setText(Integer.toString(theRepeatMonth));
      theDayNS.setText(Integer.toString(theRepeatDay));
      theHourNS.setText(Integer.toString(theRepeatHour));
      theMinuteNS.setText(Integer.toString(theRepeatMinute));
      theDownloadScheduleRB.setSelected(true);
      EnabledSchedule(true);
   }
   
   /**
    * Reports the mode from the radio buttons; anything other than Now selected counts as
    * scheduled.
    */
   public int getDownloadType()
   {
      if(theDownloadNowRB.isSelected())
         return DOWNLOAD_NOW;
      else
         return DOWNLOAD_SCHEDULE;
   }
   /**
    * Does nothing unless the client is connected and both session handles are set. Sends request
    * code 5 to Unisrv_setSrvConfigure with twelve arguments: the two handles, the code, then year,
    * month, day, hour and minute, then the four repeat values. A reply whose first element is
    * above zero shows its second element as a warning; other exceptions are only logged.
    */
   public void SendDownloadSchedule()
   {
     if (theVSData.theClientComm.isConnected()) {

         if((theVSData.sysHandler==null) || ( theVSData.serverHandler==null) )
       return;
       try {
          SessionComm theXDR = theVSData.theQueueSC;
          Vector OutArgs = new Vector();
          
          CADate theCADate = new CADate(theDateSpin.getDate());
          // getYear and getMonth return offset values, so 1900 and 1 are added before sending; a
          // zero-based month 0 goes out as 1.
          Integer theYear = new Integer(theCADate.getYear()+1900);
          Integer theMonth = new Integer(theCADate.getMonth()+1);
          Integer theDate = new Integer(theCADate.getDate());
          
          Integer theHour = new Integer(theTimeSpin.getHours());
          Integer theMinute = new Integer(theTimeSpin.getMinutes());
          
          // Empty or non-numeric text in a repeat field throws NumberFormatException here. The
          // catch below warns the user, and no request is sent.
          Integer theMonthtf = new Integer(theMonthTF.getText());
          Integer theDaytf = new Integer(theDayTF.getText());
          Integer theHourtf = new Integer(theHourTF.getText());
          Integer theMinutetf = new Integer(theMinuteTF.getText());
          
          Integer requestCode = new Integer(5);
          // Assemble argument data

          Vector InArgs = new Vector();

          InArgs.addElement(theVSData.sysHandler);
          InArgs.addElement(theVSData.serverHandler);
          InArgs.addElement(requestCode);
          InArgs.addElement(theYear);
          InArgs.addElement(theMonth);
          InArgs.addElement(theDate);
          InArgs.addElement(theHour);
          InArgs.addElement(theMinute);
          InArgs.addElement(theMonthtf);
          InArgs.addElement(theDaytf);
          InArgs.addElement(theHourtf);
          InArgs.addElement(theMinutetf);
          VirusSignApp.DebugOut("DownloadPanel::SendScheduleData()--> date is " + theCADate.getMonth()+theCADate.getDate()+theTimeSpin.getHours()+theTimeSpin.getMinutes()+"repeat month is " + theMonthTF.getText()+
                " days is " +theDayTF.getText()+" hours is "+theHourTF.getText()+" minutes is " + theMinuteTF.getText());
          VirusSignApp.DebugOut("SubmitDialog::SendScheduleData() --> input value is" + InArgs);
          Vector out = (Vector) theXDR.requestXDR("Unisrv_setSrvConfigure", InArgs);
          if(((Integer)out.elementAt(0)).intValue()>0)
          {           
             YesNoDialog m_errorDialog = new YesNoDialog(theVSData.theTopFrame,VirusSignApp.getString("IDS_VIRUSSIGNATURE"),false,out.elementAt(1).toString()
                   ,VirusSignApp.OPERATE_NONE,VirusSignApp.MSG_WARNING);
             m_errorDialog.pack();
             CheyUtil.centerWindow(m_errorDialog,theVSData.theTopFrame);
             m_errorDialog.setVisible(true);
          }
       } catch (NumberFormatException nfe) {
          VirusSignApp.DebugOut("DownloadPanel::SendDownloadSchedule() --> invalid repeat value: " + nfe);
          YesNoDialog m_errorDialog = new YesNoDialog(theVSData.theTopFrame,VirusSignApp.getString("IDS_VIRUSSIGNATURE"),false,VirusSignApp.getString("IDS_REPEAT_EVERY")+" "+nfe.getMessage()
                ,VirusSignApp.OPERATE_NONE,VirusSignApp.MSG_WARNING);
          m_errorDialog.pack();
          CheyUtil.centerWindow(m_errorDialog,theVSData.theTopFrame);
          m_errorDialog.setVisible(true);
       } catch (Exception ex) {
          VirusSignApp.DebugOut("Failed to send command Unisrv_VirusUpdate_setSchedule: " + ex);
       }

    }
     
   }
   
   /**
    * Asks the server to start a download at once. It makes the same connection and handle checks
    * as SendDownloadSchedule, then calls Unisrv_invokeServer with the two handles,
    * theVSData.Handle and the word "now". The reply is not examined, and failures are only logged.
    */
   public void SendDownloadNow()
   {
      if (theVSData.theClientComm.isConnected()) {

         if((theVSData.sysHandler==null) || ( theVSData.serverHandler==null) )
       return;
       try {
          SessionComm theXDR = theVSData.theQueueSC;
          Vector OutArgs = new Vector();
          
          // Assemble argument data

          Vector InArgs = new Vector();

          InArgs.addElement(theVSData.sysHandler);
          InArgs.addElement(theVSData.serverHandler);
          InArgs.addElement(theVSData.Handle);
          InArgs.addElement("now");
          

          Vector out = (Vector) theXDR.requestXDR("Unisrv_invokeServer", InArgs);
        
       } catch (Exception ex) {
          VirusSignApp.DebugOut("Failed to send command Unisrv_VirusUpdate_setSchedule: " + ex);
       }

    }
      
   }
   /**
    * Schedule controls are enabled exactly when Now is not selected.
    */
   void theDownloadNowRB_itemStateChanged(ItemEvent e) {
      EnabledSchedule(!theDownloadNowRB.isSelected());
   }
   /**
    * Enables or disables the date, time and repeat controls together; the radio buttons stay
    * enabled so the mode can always be changed back.
    */
   public void EnabledSchedule(boolean value)
   {
      theDateSpin.setEnabled(value);
      theTimeSpin.setEnabled(value);
      imageDateLabel.setEnabled(value);
      labelMonth.setEnabled(value);
      theMonthNS.setEnabled(value);
      labelDays.setEnabled(value);
      theDayNS.setEnabled(value);
      labelHours.setEnabled(value);
      theHourNS.setEnabled(value);
      labelMinutes.setEnabled(value);
      theMinuteNS.setEnabled(value);
   }
}

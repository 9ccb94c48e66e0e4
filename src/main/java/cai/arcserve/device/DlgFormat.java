/*
 * Builds and runs the dialog that formats the media in the device chosen in the device manager, in
 * either the physical or the logical view of DmPanel. init() may reserve the device in shared
 * mode, picks the media to format, and fills the new-name, expiry-date and tape-rotation panels
 * from it and its database record. actionPerformed() checks the OK input and may ask through
 * ConfirmDialog, which calls back yes() or no(). yes() starts formatMedia on the view's server.
 * Cancel and destroy() release what init() set up.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;

/**
 * Fields set in init() are read later by actionPerformed() and yes(), so init() must finish before
 * any button is handled.
 */
public class DlgFormat
   extends DlgNButton
   implements YesNoAction
{
   PnlNewMedia pnlNewMedia;
   PnlTapeRotation pnlTapeRotation;

   /**
    * Always cast to DmPanel where it is used, and also passed to the view servers as their lookup
    * key.
    */
   Object context;// this = DmPanel
   /**
    * Non-null only when init() reserved a non-changer device in shared mode, and used afterwards
    * to release that reservation.
    */
   Device selection = null;
   /**
    * The media being formatted, or null when the view server has none to offer.
    */
   Media m;
   /**
    * Kept by actionPerformed() so that yes(), called later from a ConfirmDialog, can hand the same
    * OK event to the base class.
    */
   ActionEvent theActionEvent;

   /**
    * Button count passed to DlgNButton, and actionPerformed() handles button 1 as OK and button 2
    * as cancel.
    */
   static public final int NBUTTON = 3;

  /*
   ************** ************** **************
   ** Constructors
   ************** ************** **************
   */

   public DlgFormat(Object context, Frame frame, String title, boolean modal)
   { super(context, frame, title, modal, NBUTTON, null);
     // Also reached from a constructor, so a failed reservation or a media in a save set leaves
     // the dialog marked not good with no panels built.
     init(context, title);
   }

  /*
   ************** ************** **************
   ** Init
   ************** ************** **************
   */

   public void init(Object context, String title)
   {
      this.context = context;

      Panel pnl = new Panel();
      pnl.setLayout(new PillarLayout());

      Media[] mediaList = null;

      // Shared mode decides whether the device is reserved before its media list is read.
      boolean useLock = DmPhysicalView.server(context).dmPhysicalQuery.isSharedMode();
      PnlTape m1 = null;
      if(((DmPanel)context).isPhysicalView())
      {//physical view
         if(useLock)
         {// shared mode
            //reserve device
            Object obj = DmPhysicalView.server(context).getMediaDevice();
            if(obj != null && obj instanceof Device)
            { Device md1 = (Device)obj;
              // Changer devices are not reserved here and keep m1 null, so the current-media panel
              // is not shown for them.
              if(!md1.isChangerDevice())
              { selection = md1;
                ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
                // A return value of 0 or 221 counts as success, and any other value aborts init()
                // after a message.
                int rt = DmPhysicalView.server(context).reserve(obj, true, false);
                // 221: device is already reserved
                if(rt != 0 && rt != 221)
                { new MsgBox(title, 2, TopFrame.stringManager.getString("msgReserveFailed") +
                                                  selection.getTuple()).setVisible(true);

                  // The early return skips building the panels, so callers must check the dialog's
                  // good state before showing it.
                  setGood(false);
                  ((DmPanel)context).unregisterDialog(this);
                  ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
                  return;
                }
                // Only the first entry of this list is used as the media to format.
                mediaList = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(md1);
                m1 = new PnlTape(TopFrame.stringManager.getString("Current_Media"));
                ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
              }
            }
         }
         if(mediaList != null && mediaList.length > 0)
         {
            m = mediaList[0];
            // Marks the media changed and notifies its observers, so views watching it refresh
            // before the dialog shows it.
            m.setChanged();
            m.notifyObservers();
         } else m = DmPhysicalView.server(context).getDeviceMedia();
      } else
      {//logical view
         if(useLock)
         { Object obj = DmLogicalView.server(context).getMediaDevice();
           if(obj != null && obj instanceof Device)
           { Device md1 = (Device)obj;
             if(!md1.isChangerDevice())
             { selection = md1;
               ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
               int rt = DmLogicalView.server(context).reserve(obj, true, false);
               // The same acceptance rule as the physical view: 0 or 221 continues, and any other
               // result unregisters the dialog and returns.
               if(rt != 0 && rt != 221)
               { new MsgBox(title, 2, TopFrame.stringManager.getString("msgReserveFailed") +
                                                 selection.getTuple()).setVisible(true);
                 setGood(false);
                 ((DmPanel)context).unregisterDialog(this);
                 ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
                 return;
               }
               mediaList = DmLogicalView.server(context).dmLogicalQuery.getMediaList(md1);
               m1 = new PnlTape(TopFrame.stringManager.getString("Current_Media"));
               ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
             }
           }
         }
         if(mediaList != null && mediaList.length > 0)
         {
            m = mediaList[0];
            m.setChanged();
            m.notifyObservers();
         } else m = DmLogicalView.server(context).getDeviceMedia();
      }

      // The current-media panel appears only when a device was reserved and a media was found.
      if(m != null && m1 != null)
      {
         pnl.add(m1);
         m1.setData(m.name, m.seqNo, m.id, m.serialNo);
      }

      pnlNewMedia = new PnlNewMedia(TopFrame.stringManager.getString("New_Media"));
      // Pre-fills the name with the current label unless the media is missing or blank, converted
      // to the default encoding for display.
      pnlNewMedia.getTextField().setText( m==null || m.isBlank() ? "" : CheyUtil.toDefaultEnc(m.name) );
      // With no media, the expiry date starts at the current time, which the OK check will reject
      // until the user moves it forward.
      if(m != null)
         pnlNewMedia.setExpDate(m.defaultExpDate());
      else
         pnlNewMedia.setExpDate(new Date());
      pnl.add(pnlNewMedia);

      pnlTapeRotation = new PnlTapeRotation(context, TopFrame.stringManager.getString("Overwrite_Serial_Number"));
      pnlTapeRotation.setEnabled(true);
      pnlTapeRotation.setSerial( m==null ? "" : CheyUtil.toDefaultEnc(m.serialNo) );
      pnl.add(pnlTapeRotation);

      ASDB_MediaPool thePoolSelected = null;

      // Defaults the pool choice to the NA entry, and yes() turns that entry into a null pool
      // name.
      pnlTapeRotation.getChoiceMediaPool().select(TopFrame.stringManager.getString("NA"));
      if(m != null)
      {
         // The database record of the media is looked up through the physical view's query in both
         // views.
         ASDB_Media af = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
         if(af != null)
         {
            // Cancel formatting if the media is in a save set.
            try
            { if(af.inSaveSet().intValue() != 0)
              { new MsgBox(title, 2,
                           TopFrame.stringManager.getString("msgMediaInSaveSet")).setVisible(true);
                af.destructor();
                setGood(false);
                if(selection != null && selection.isLockedByMe())
                { if(((DmPanel)context).isPhysicalView())
                    DmPhysicalView.server(context).reserve(selection, false, false);//unreserve device
                  else
                    DmLogicalView.server(context).reserve(selection, false, false);
                }
                ((DmPanel)context).unregisterDialog(this);
                return;
              }
            } catch(Exception e1) { }

            // Read errors on the pool fall back to Write mode, which is also the result when the
            // media has no pool.
            try
            { thePoolSelected = af.getMediaPool();

              af.destructor();
            }
            catch(Exception af1)
            { af1.printStackTrace();
              pnlTapeRotation.setMode("Write");
            }

            if(thePoolSelected == null)
            { pnlTapeRotation.setMode("Write");
            }
            else
            { pnlTapeRotation.setMode("Read");
              // The pool's name is read into a PString holder, and a null value is shown as NA.
              PString thePSWrapper = new PString();
              try { thePoolSelected.get(thePSWrapper); }
              catch(Exception msge) { msge.printStackTrace(); }
              if( thePSWrapper.value==null )
                pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
              else
                pnlTapeRotation.displayMediaPool(thePSWrapper.value);
              pnlTapeRotation.displaySerialNum(CheyUtil.toDefaultEnc(m.serialNo));
            }
         }
         else
         { pnlTapeRotation.setMode("Write");
         }
      }
      else  // m == null
      { pnlTapeRotation.setMode("Read");
        pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
        pnlTapeRotation.displayMediaPool(TopFrame.stringManager.getString("NA"));
      }

      // general layout
      add("Center", pnl);

      // Registers the buttons first and then the input fields in visual order, and setTabSeq()
      // applies the whole sequence.
      addButtonTabSeq();
      addTabSeq(pnlNewMedia.getTextField());
      addTabSeq(pnlNewMedia.getDateSpinner().getSpinnerText());
      addTabSeq(pnlTapeRotation.getCheckbox());
      addTabSeq(pnlTapeRotation.getChoiceMediaPool());
      addTabSeq(pnlTapeRotation.getSerialNoField());
      setTabSeq();
      pack();
      setSize(getPreferredSize());
      pnlNewMedia.getTextField().requestFocus();
   }

  /*
   ************** ************** **************
   ** yes(), no()
   ************** ************** **************
   */

   public void yes()
   {
      // get the Media Pool name selected from the combo box
      String thePoolName = pnlTapeRotation.getChoiceMediaPool().getSelectedItem();
      // The NA entry means no pool and is sent to the server as null.
      if(thePoolName.equals(TopFrame.stringManager.getString("NA")))
        thePoolName = null;
      String theSerialNo = pnlTapeRotation.getSerial();

      // clean up the PnlTapeRotation state
      pnlTapeRotation.cleanup();

      // convert the pool name back too
      if(thePoolName != null)
      { thePoolName = CheyUtil.to8859Enc(thePoolName);
      }
      if(((DmPanel)context).isPhysicalView())
      {//physical view
         // The name, serial number and pool name are converted to 8859 encoding before the server
         // call, and m is passed so the server knows which media to format.
         DmPhysicalView.server(context).formatMedia(CheyUtil.to8859Enc(pnlNewMedia.getName()), pnlNewMedia.getExpDate(),
                               CheyUtil.to8859Enc(theSerialNo), thePoolName, m);
      }
      else
      {// logical view
         DmLogicalView.server(context).formatMedia(CheyUtil.to8859Enc(pnlNewMedia.getName()), pnlNewMedia.getExpDate(),
                               CheyUtil.to8859Enc(theSerialNo), thePoolName, m);
      }

      // Replays the stored OK event so the base class finishes the dialog as it would for a direct
      // button press.
      super.actionPerformed(theActionEvent);
   }

   /**
    * The confirmation was declined, so the dialog is shown again for changes.
    */
   public void no()
   {
      setVisible(true);
   }

  /*
   ************** ************** **************
   ** actionPerformed(), destroy()
   ************** ************** **************
   */

   public void actionPerformed(ActionEvent e)
   { theActionEvent = e;
     Object source = e.getSource();

     if(getButtonNo(source) == 2)
     {
        // clean up the PnlTapeRotation state
        pnlTapeRotation.cleanup();

        // The reservation is released only if this client still holds the lock.
        if(selection != null && selection.isLockedByMe())
        {
           if(((DmPanel)context).isPhysicalView())
           {//physical view
              DmPhysicalView.server(context).reserve(selection, false, false);
           }
           else
           {// logical view
              DmLogicalView.server(context).reserve(selection, false, false);
           }
        }
        super.actionPerformed(e);
     }
     else if(getButtonNo(source) == 1)
     {
        String name = pnlNewMedia.getName();
        // Non-blank snaplocked media is refused outright. A blank snaplocked media may still be
        // formatted.
        if(m.isSnapLock() && !m.isBlank())
        {  // Snaplock device -- formatting is not allowed
             new MsgBox( (DmPanel) context, TopFrame.stringManager.getString("Device_Manager"),
             0,
             TopFrame.stringManager.getString("FS_Device_is_SnapLocked"),
             true) .setVisible(true);
          return;
        }
        if(name == null || name.length() == 0)
        {
             new MsgBox(TopFrame.stringManager.getString("Device_Manager"),
             2, TopFrame.stringManager.getString("msgInputMediaName")).setVisible(true);
           return;
        }
        else if(name.indexOf("*") != -1 || name.equals(Media.SC_BLANK_TAPE) ||
                                 name.equals(Media.SC_EMPTY_SLOT) ||
                                 name.equals(Media.SC_DISMOUNTED_SLOT) ||
                                 name.equals(Media.SC_NO_MEDIA_IN_DRIVE) ||
                                 name.equals(Media.SC_CLEANING_TAPE) ||
                                 name.equals(Media.SC_UNREADABLE_MEDIA) ||
                                 name.equals(Media.SC_UNKNOWN_SLOT)
               )
        {
           new MsgBox(TopFrame.stringManager.getString("Device_Manager"),
                         2, TopFrame.stringManager.getString("msgIllegalMediaName")).setVisible(true);
           return;
        }

        //check media name length
        String tempname = name.trim();
        // The limit is 23 bytes in the platform default charset, so a 24-character ASCII name
        // fails, and so can a shorter name with multibyte characters.
        if(tempname.getBytes().length > 23)
        {
           new MsgBox(TopFrame.stringManager.getString("Device_Manager"),
                         2, TopFrame.stringManager.getString("msgLongMediaName")).setVisible(true);
           return;
        }
        // the converted length is limited as well
        else if(CheyUtil.to8859Enc(tempname).length() > 23)
        {
           new MsgBox(TopFrame.stringManager.getString("Device_Manager"), 2,
                 TopFrame.stringManager.getString("msgLongMediaName2")).setVisible(true);
           return;
        }
        // reject an expiration date that is not in the future
        Date d1 = pnlNewMedia.getExpDate();
        // The current time is taken on the server's clock by subtracting TopPanel's server time
        // delta from the local time. The expiry date must be strictly after it, so an expiry equal
        // to now fails.
        Date d2 = new Date(System.currentTimeMillis() - TopPanel.getServerTimeDelta());
        try{
           if(!d1.after(d2))
           {
             new MsgBox(TopFrame.stringManager.getString("Device_Manager"),
                         2, TopFrame.stringManager.getString("msgExpiredMedia")).setVisible(true);
             return;
           }
        }catch(Exception e1){}
        //-----------check serialno
        String theSerialNumber = pnlTapeRotation.getSerial();
        // With useUnicenterTapeManagement() on, the serial number must be exactly 6 characters, so
        // a null, 5-character or 7-character serial is refused.
        if( ((DmPanel)context).useUnicenterTapeManagement() )
        { if(theSerialNumber != null && theSerialNumber.length() == 6)
          {
          }
          else
          {  new MsgBox(TopFrame.stringManager.getString("Device_Manager"),
                         2, TopFrame.stringManager.getString("msgNotValidSerialNo")).setVisible(true);
             return;
          }
        }

        // checkSerialNo() decides the outcome and returns false to stop the OK handling, without a
        // message shown here.
        if(!pnlTapeRotation.checkSerialNo())
        {
           return;
        }

        // The duplicate check excludes m, so keeping the media's own serial number passes.
        if(pnlTapeRotation.isDuplicateSerialNum(theSerialNumber, m))
        {//serial number already in use
           String tip = TopFrame.stringManager.getString("serial.num.duplicate");
           MsgBox msgBox = new MsgBox(TopFrame.stringManager.getString("Device_Manager"), 2, tip);
           msgBox.setModal(true);
           msgBox.setVisible(true);
           return;
        }

        // A database tape record is looked up first; without one, a temporary ASDB_Tape is built
        // from m's random ID and sequence to count sessions.
        ASDB_Tape theTape = DmPhysicalView.server(context).dmPhysicalQuery.getDBTape(m);
        try
        {
           int c1 = 0;
           String q1 = TopFrame.stringManager.getString("sessionsNotMigrated");
           if(theTape != null)
           {
              c1 = theTape.getSessionCountNotMigratedWithTape();
              theTape.destructor();
              // Unmigrated sessions lead to a confirmation whose yes() formats at once, without
              // the general format confirmation below. If counting throws, the exception is
              // printed and the checks continue.
              if(c1 > 0)
              {
                 ConfirmDialog cd = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), q1, this);
                 cd.setVisible(true);
                 return;
              }
           }
           else
           {
              ASDB_Database db=((DmPanel)context).getDB();
              SessionComm sc=db.getSessionComm();
              ASDB_Tape t=new ASDB_Tape(sc);
              t.constructor(db.objectHandler,m.lw.randomID_,m.lw.sequence_);
              c1=t.getSessionCountNotMigratedWithTape();
              t.destructor();
              if(c1 > 0)
              {
                 ConfirmDialog cd = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), q1, this);
                 cd.setVisible(true);
                 return;
              }
           }
        }catch(Exception ex){ex.printStackTrace();}
        // A blank media skips confirmation, and any other media needs the user to agree through a
        // ConfirmDialog.
        if(m.isBlank())
        {
           yes();
        }
        else
        {
           ConfirmDialog cd = new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"),
                                                TopFrame.stringManager.getString("msgConfirmFormat"), this);
           cd.setVisible(true);
           return;
        }

     }
     else
     {
        super.actionPerformed(e);
     }
   }

   /**
    * Tears down both panels and drops all references, then removes the components before the base
    * class cleanup and dispose().
    */
   public void destroy()
   { Debug.out(1073741824,getClass().getName()+" destory(): Called");
     if( pnlNewMedia != null)
     { pnlNewMedia.destroy();
         pnlNewMedia = null;
     }
     if( pnlTapeRotation != null )
     { pnlTapeRotation.destroy();
         pnlTapeRotation = null;
     }
     context   = null;
     selection = null;
     m         = null;
     theActionEvent = null;

     removeAll();
     super.destroy();
     dispose();
   }

}

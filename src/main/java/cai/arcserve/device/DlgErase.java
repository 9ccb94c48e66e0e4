/*
 * Builds and drives a three-button dialog for erasing the media in the device selected in the
 * device manager panel. In shared mode, init reserves the device as the eject dialog does. It
 * refuses media recorded as part of a save set. It then offers quick, quick-with-serial and long
 * erase, plus a force option when the media isAlex. Button 1 runs checks and then a ConfirmDialog,
 * given this YesNoAction, that leads to yes or no. yes encodes the choice as an erase type and
 * calls eraseMedia on the active view's server, then passes the event saved in theActionEvent to
 * the base class.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgErase extends DlgNButton implements YesNoAction {

    Object context = null;
    CheckboxGroup group;
    Checkbox quickErase, quickEraseSerial, longErase;
    /**
     * Created only for media where m.isAlex() is true; otherwise null, which yes and the tab order
     * both check.
     */
    Checkbox AlexErase = null;
    /**
     * Button event stored by actionPerformed so that yes, called later after confirmation, can
     * hand it to the base class.
     */
    ActionEvent theActionEvent;
    /**
     * Media to erase, chosen in init and read again by actionPerformed for its SnapLock, blank and
     * tape identity checks.
     */
    Media m;
    /**
     * Device reserved in shared mode; non-null only after a successful or already-held
     * reservation.
     */
    Device selection = null;

    public static final int NBUTTON = 3;

    public DlgErase(Object context, Frame theParentFrame, String theTitle, boolean modeless) {
        super(context, theParentFrame, theTitle, modeless, NBUTTON, null); 
        init(context, theTitle);
    }

    public void init(Object context, String theTitle) {
        this.context = context;
        Panel tp = new Panel();
        tp.setLayout(new PillarLayout());
        PnlTape PnlCurr = null;
        // As in the eject dialog, shared mode comes from the physical view's query in both views.
        boolean isShared = 
            DmPhysicalView.server(context).dmPhysicalQuery.isSharedMode();
        Media currentMedias[] = null;
        if (((DmPanel)context).isPhysicalView()) {
             if (isShared) {
                 Object selected = DmPhysicalView.server(context).getMediaDevice();
                 if (selected != null && selected instanceof Device && !((Device)selected).isChangerDevice()) {
                     selection = (Device)selected;
                     ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
                     int ret = DmPhysicalView.server(context).reserve(selected,true, false);
                     // 221: device is already reserved
                     if (ret != 0 && ret != 221) {
                         (new MsgBox(theTitle,2,TopFrame.stringManager.getString("msgReserveFailed") + 
                                 selection.getTuple())).setVisible(true);
                         // On a failed reservation, the dialog is marked not good, unregistered
                         // and the status reset, with no erase options built.
                         setGood(false);
                         ((DmPanel)context).unregisterDialog(this);
                         ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));          
                         return;
                     }
                     currentMedias = DmPhysicalView.server(context).dmPhysicalQuery.getMediaList(selection);
                     PnlCurr = new PnlTape(TopFrame.stringManager.getString("Current_Media"));
                     ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));         
                 }
            }
            // The first media of the reserved device wins; without a list, or with an empty one,
            // the server's device media is used.
            if (currentMedias != null && currentMedias.length > 0) {
                m = currentMedias[0];
                m.setChanged();
                m.notifyObservers();
            } else {
                m = DmPhysicalView.server(context).getDeviceMedia();
            }
        } else {
            if (isShared) {
                 Object selected = DmLogicalView.server(context).getMediaDevice();
                 if (selected != null && selected instanceof Device && !((Device)selected).isChangerDevice()) {
                     selection = (Device)selected;
                     ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
                     int ret = DmLogicalView.server(context).reserve(selected,true, false);
                     // 221: device is already reserved
                     if (ret != 0 && ret != 221) {
                         (new MsgBox(theTitle,2,TopFrame.stringManager.getString("msgReserveFailed") + 
                                     selection.getTuple())).setVisible(true);
                         setGood(false);
                         ((DmPanel)context).unregisterDialog(this);
                         ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));         
                         return;
                     }
                     currentMedias = DmLogicalView.server(context).dmLogicalQuery.getMediaList(selection);
                     PnlCurr = new PnlTape(TopFrame.stringManager.getString("Current_Media"));
                     ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));         
                 }
            }
            if (currentMedias != null && currentMedias.length > 0) {
                m = currentMedias[0];
                m.setChanged();
                m.notifyObservers();
            } else {            
                m = DmLogicalView.server(context).getDeviceMedia();
            }
        }
        if (m != null) {
            if (PnlCurr != null) {
                tp.add(PnlCurr);
                PnlCurr.setData(m.name, m.seqNo, m.id, m.serialNo);
            }

            //Can't erase the media if it is used in a saveset
            ASDB_Media DBMedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m);
            // The save-set lookup uses the physical query in both views. A nonzero inSaveSet()
            // stops the dialog before any options are built, and the reservation is released if
            // this client holds it.
            if (DBMedia != null) {
                try {
                    if (DBMedia.inSaveSet().intValue() != 0) {
                        (new MsgBox(theTitle,2, TopFrame.stringManager.getString("msgMediaInSaveSet"))).setVisible(true);
                        DBMedia.destructor();                    
                        setGood(false);
                        
                        //Free the reserve if needed
                        if (selection != null && selection.isLockedByMe()) {
                            if (((DmPanel)context).isPhysicalView()) {
                                DmPhysicalView.server(context).reserve(selection,false, false);
                            } else {
                                DmLogicalView.server(context).reserve(selection,false, false);
                            }
                        }

                        
                        ((DmPanel)context).unregisterDialog(this);
                        return;
                    }
                    // The database object is destroyed on both paths. Any exception from the
                    // lookup is swallowed, and the dialog goes on as if the media were not in a
                    // save set.
                    DBMedia.destructor();                                    
                } catch (Exception e) {}
            }
        }
        //The eraseType can be 
        //quick erase: empty label
        //Quick erase: labeled
        //long
        //Perform Alex Secure Erase
        LabelPanel q = new LabelPanel("");
        // The three choices share one group, so selecting one clears the others; quick erase
        // starts selected.
        group = new CheckboxGroup();
        quickErase = new Checkbox(TopFrame.stringManager.getString("msgQuickErase"), group, true);
        quickErase.setBackground(Color.lightGray);
        quickEraseSerial = new Checkbox(TopFrame.stringManager.getString("msgQuickEraseSerial"), group, false);
        quickEraseSerial.setBackground(Color.lightGray);
        // Quick erase with serial is disabled when the panel's tape-management option is on and
        // the trimmed serial number is exactly six characters; for example, "A00123 " trims to
        // six.
        if (((DmPanel)context).useUnicenterTapeManagement() &&
            m != null &&
            m.serialNo.trim().length() == 6) {
            //Can't do a quick erase serial label because tape has been registered with unicenter
            quickEraseSerial.setEnabled(false);
        }
        longErase = new Checkbox(TopFrame.stringManager.getString("msgLongErase"), group, false);
        longErase.setBackground(Color.lightGray);
  
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // Each checkbox ends its row and keeps its natural size, left-aligned, so the three stack
        // in one column.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;

        q.setLayout(gbl);
        
        gbl.setConstraints(quickErase, gbc);
        q.add(quickErase);
        gbl.setConstraints(quickEraseSerial, gbc);
        q.add(quickEraseSerial);
        gbl.setConstraints(longErase, gbc);
        q.add(longErase);
        tp.add(q);

        if (m != null && m.isAlex()) {
             // A null group makes this an independent checkbox that combines with any of the three
             // erase choices.
             AlexErase = new Checkbox(TopFrame.stringManager.getString("ForceAlexErase"), null, false);
             AlexErase.setBackground(Color.lightGray);
             tp.add(AlexErase);
        }                                
 
        add("Center", tp);
        addButtonTabSeq();      
        // Tab order follows the buttons, then the erase choices, then the force option when
        // present.
        addTabSeq(quickErase);
        addTabSeq(quickEraseSerial);
        addTabSeq(longErase);
        if (AlexErase != null) {
            addTabSeq(AlexErase);
        }
        setTabSeq();
        pack();
        setSize(getPreferredSize());
        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent evt) {
        theActionEvent = evt;
        Object src = evt.getSource();
        // Button 1 always returns before reaching the base class, which sees that event only
        // through yes; button 2 falls through default to the base class.
        switch (getButtonNo(src)) {
        case 1:
            // SnapLocked media that is not blank is refused with a message, and the dialog stays
            // open.
            if (m.isSnapLock() && !m.isBlank()) {
                (new MsgBox((DmPanel)context, TopFrame.stringManager.getString("Device_Manager"), 0,
                            TopFrame.stringManager.getString("FS_Device_is_SnapLocked"), true)).setVisible(true);
                return;
            }
            int rcCount;
            //Check the DB for any sessions not migrated associated with this tape
            ASDB_Tape dbTape = DmPhysicalView.server(context).dmPhysicalQuery.getDBTape(m);
            try {
                String theMsg;
                rcCount = 0;
                theMsg = TopFrame.stringManager.getString("sessionsNotMigrated");
                // Sessions not migrated are counted from the queried tape record. When there is
                // none, the count comes from a tape record built from the media's random ID and
                // sequence. A positive count asks for confirmation with the sessionsNotMigrated
                // message, and answering yes still erases.
                if (dbTape != null) {                    
                    rcCount = dbTape.getSessionCountNotMigratedWithTape();
                    dbTape.destructor();
                    if (rcCount > 0) {
                        (new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), 
                                               theMsg, this)).setVisible(true);
                        return;
                    }
                } else {
                    ASDB_Database db = ((DmPanel)context).getDB();                   
                    SessionComm session = db.getSessionComm();
                    dbTape = new ASDB_Tape(session);
                    dbTape.constructor(db.objectHandler, m.lw.randomID_, m.lw.sequence_);
                    rcCount = dbTape.getSessionCountNotMigratedWithTape();
                    dbTape.destructor();
                    if (rcCount > 0) {
                        (new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), 
                                               theMsg, this)).setVisible(true);
                        return;
                    }
                }
            } catch (Exception ex) {
                // A failing count check is printed, and the normal erase confirmation follows.
                ex.printStackTrace();
            }

            // Blank media is erased at once; other media needs confirmation through
            // msgConfirmErase.
            if (m.isBlank()) {
                yes();
            } else {
                new ConfirmDialog(TopFrame.stringManager.getString("Device_Manager"), 
                                  TopFrame.stringManager.getString("msgConfirmErase"), this).setVisible(true);
            }
            return;
        case 2:
            // Release the reservation on cancel
            if (selection != null && selection.isLockedByMe()) {
                if (((DmPanel)context).isPhysicalView()) {
                    DmPhysicalView.server(context).reserve(selection,false, false);
                } else {
                    DmLogicalView.server(context).reserve(selection,false, false);
                }
            }

        default:
        }
        super.actionPerformed(evt);
    }

    /**
     * Erase type is 0 for quick, 1 for quick with serial and 2 for long, plus 4 when the force
     * option is checked; for example, a long erase with the force option gives 2 + 4 = 6. With
     * none of the three selected, the type stays 0.
     */
    public void yes() {
        //Was a quick erase selected
        int etype = 0;
        if (quickErase.getState()) {
            etype = 0;
        } else if (quickEraseSerial.getState()) {
            etype = 1;
        } else if (longErase.getState()) {
            etype = 2;
        }

        if (AlexErase != null && AlexErase.getState()) {
            etype += 4;
        }

        if (((DmPanel)context).isPhysicalView()) {
            DmPhysicalView.server(context).eraseMedia(etype);
        } else {
            DmLogicalView.server(context).eraseMedia(etype);
        }
        // The base class handles the stored button-1 event only after eraseMedia has been
        // requested.
        super.actionPerformed(theActionEvent);
    }

    public void no() {
        // Declining a confirmation shows this dialog again instead of closing it.
        setVisible(true);
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        context = null;
        group = null;
        quickErase = null;
        quickEraseSerial = null;
        longErase = null;
        AlexErase = null;
        theActionEvent = null;
        m = null;
        selection = null;
        // Fields are cleared before components are removed and the base destroy and dispose run.
        this.removeAll();
        super.destroy();
        dispose();
    }
}

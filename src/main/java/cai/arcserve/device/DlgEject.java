/*
 * Builds and handles a two-button confirmation dialog for ejecting media from the device selected
 * in the device manager panel passed as context. In shared mode, init reserves the selected
 * non-changer device and lists its current media before the dialog is laid out. If that
 * reservation fails, the dialog is marked not good and unregistered without building its contents.
 * Button 1 ejects through the physical or logical view server, matching the view the panel shows.
 * Button 2 releases any reservation this dialog still holds. destroy clears the held references
 * and disposes the window.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class DlgEject extends DlgNButton {

    /**
     * The device manager panel; init and actionPerformed cast it to DmPanel and reach the view
     * servers through it, so it must be a DmPanel.
     */
    Object context = null;
    /**
     * Device reserved by init in shared mode; it stays null otherwise, which makes the cancel
     * branch in actionPerformed skip the release.
     */
    Device selection = null;

    /**
     * Button count passed to DlgNButton; actionPerformed acts on commands "1" and "2".
     */
    public static final int NBUTTON = 2;

    public DlgEject(Object context, Frame theParentFrame, String theTitle, boolean modeless) {
        super(context, theParentFrame, theTitle, modeless, NBUTTON, null); 
        init(context);
    }

    public void init(Object context) {
        this.context = context;
        Panel tp = new Panel();
        tp.setLayout(new PillarLayout());
        PnlTape PnlCurr = null;
        Media currentMedias[] = null;
        // Shared mode is read from the physical view's query even when the logical view is active;
        // it alone decides whether a device is reserved and the current-media panel is built.
        boolean isShared = 
            DmPhysicalView.server(context).dmPhysicalQuery.isSharedMode();
        Media m;
        if (((DmPanel)context).isPhysicalView()) {
            if (isShared) {
                Object selected = DmPhysicalView.server(context).getMediaDevice();
                // Changer devices and non-Device selections are skipped, so no reservation is
                // taken and PnlCurr stays null.
                if (selected != null && selected instanceof Device && !((Device)selected).isChangerDevice()) {
                    selection = (Device)selected;
                    ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Reserving_Device"));
                    int ret = DmPhysicalView.server(context).reserve(selected,true, false);
                    // 221: device is already reserved
                    if (ret != 0 && ret != 221) {
                        (new MsgBox(getTitle(), 2, TopFrame.stringManager.getString("msgReserveFailed") + 
                                    selection.getTuple())).setVisible(true);
                        // On a failed reservation the dialog is marked not good and unregistered,
                        // and init returns before any content or buttons are laid out.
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
            // The first media listed for the reserved device is used and its observers are
            // notified; with no list, or an empty one, the server's device media is used instead.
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
                        (new MsgBox(getTitle(), 2, TopFrame.stringManager.getString("msgReserveFailed") + 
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
        // The current-media panel appears only when a device was reserved and media was found;
        // otherwise only the warning label is shown.
        if (m != null && PnlCurr != null) {
            tp.add(PnlCurr);
            PnlCurr.setData(m.name, m.seqNo, m.id, m.serialNo);
        }
        WMLabel warning = new WMLabel(TopFrame.stringManager.getString("msgEjectWarning"));
        tp.add(warning);
        add("Center", tp);
        addButtonTabSeq();
        setTabSeq();
        pack();
        setSize(getPreferredSize());
        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent evt) {
        // The base class handles the button first; the eject or release follows it.
        super.actionPerformed(evt);
        if (evt.getActionCommand().equals("1")) {
            if (((DmPanel)context).isPhysicalView()) {
                DmPhysicalView.server(context).eject();
            } else {
                DmLogicalView.server(context).eject();
            }
        } else if (selection != null && selection.isLockedByMe() && evt.getActionCommand().equals("2")) {
            // Release the reservation on cancel
            if (((DmPanel)context).isPhysicalView()) {
                // Runs only when init reserved a device that still reports isLockedByMe; passing
                // false as the second argument drops that reservation.
                DmPhysicalView.server(context).reserve(selection, false, false);
            } else {
                DmLogicalView.server(context).reserve(selection, false, false);
            }
        }
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        context = null;
        selection = null;
        // References are cleared and components removed before the base destroy and dispose run.
        this.removeAll();
        super.destroy();
        dispose();
    }
}

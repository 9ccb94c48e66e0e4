/*
 * Builds a confirmation dialog that enables or disables the device selected in the device manager
 * panel, with the title and message chosen by the disable flag. init takes the selection from
 * whichever view is active and keeps it only if it is a Device. On button 1, actionPerformed calls
 * enableDisable. On button 1 or 2, it then syncs the header panel's enable/disable toggle with the
 * device's disabled state.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DlgEnableDisable extends DlgNButton implements ActionListener {

    Object context = null;
    /**
     * True when the dialog disables the device, false when it enables it; passed unchanged to
     * enableDisable.
     */
    boolean disableMode;

    Device device = null;

    public static int NBUTTON = 3;

    public DlgEnableDisable(Object context, Frame theParentFrame, boolean disable, boolean modeless) {
        super(context, theParentFrame, disable ? TopFrame.stringManager.getString("Disable_Device") :
                TopFrame.stringManager.getString("Enable_Device"), modeless, NBUTTON, null); 
        init(context, disable);
    }

    public void init(Object context, boolean disable) {
        this.context = context;
        this.disableMode = disable;
        Object selected;
        if (((DmPanel)context).isPhysicalView()) {
            selected = DmPhysicalView.server(context).getMediaDevice();
        } else {
            selected = DmLogicalView.server(context).getMediaDevice();
        }
        if (selected != null && selected instanceof Device) {
            device = (Device)selected;
        }
        Panel tp = new Panel();
        tp.setLayout(new PillarLayout());
        WMLabel mediaInfo;
        // With no Device selected, the dialog only says so, and button 1 later does nothing.
        if (device != null) {
            mediaInfo = new WMLabel(((disable ? 
                            TopFrame.stringManager.getString("msgDisableDevice") :
                            TopFrame.stringManager.getString("msgEnableDevice"))) + device.getTuple() + 
                    TopFrame.stringManager.getString("QuestionMark"));
        } else {
            mediaInfo = new WMLabel(TopFrame.stringManager.getString("msgNoDeviceSelected"));
        }
        tp.add(mediaInfo);
        add("Center", tp);
        addButtonTabSeq();
        pack();
        setSize(getPreferredSize());
        setButtonFocus(1);
    }

    public void actionPerformed(ActionEvent evt) {
        evt.getSource();
        super.actionPerformed(evt);
        if (evt.getActionCommand().equals("1")) {
            // A null device, or a zero result from enableDisable, returns early and leaves the
            // header toggle as it was; any other result sets the toggle to device.isDisabled().
            if (device == null || DmPhysicalView.server(context).enableDisable(device, disableMode) == 0) {
                return;
            }
            ((DmPanel)context).dmHeaderPanel.btnEnableDisable.setState(device.isDisabled());
        } else if (evt.getActionCommand().equals("2") && device != null) {      
            ((DmPanel)context).dmHeaderPanel.btnEnableDisable.setState(device.isDisabled());
        }
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        context = null;
        device = null;
        this.removeAll();
        super.destroy();
        dispose();
    }

}

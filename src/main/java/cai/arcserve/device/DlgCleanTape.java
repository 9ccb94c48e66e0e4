/*
 * Lets the user start a tape cleaning run on a changer by picking a group, a drive in that group
 * and a slot holding cleaning media. init finds the changer for the selected row in whichever view
 * is active, warns when the selected group is busy, and fills the three choices; itemStateChanged
 * rebuilds only the drive list when the group changes. actionPerformed validates the choices and
 * hands changer, slot number, drive and group name to the active view's clean method. destroy
 * clears the lists and references and disposes the dialog together with its parent frame.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class DlgCleanTape extends DlgNButton implements ItemListener,ActionListener
{
    Choice devChoices, slotChoices;

    Object context;

    /**
     * Changer for the selected row in the physical or logical view; init reads its groupList and
     * lw straight away, so it must be non-null.
     */
    Changer changer;

    /**
     * devList holds the Device objects shown in devChoices in the same order, so a selected index
     * maps straight to a Device; slotList does the same for slotChoices.
     */
    Object[] devArray;
    Vector devList, mediaList, slotList;

    Choice groupChoice;
    Vector groupList;
    Panel devChoicePanel;
    Panel p;
    Frame parentFrame;
    /**
     * Set when the selected group is busy and is the changer's only group; init then stops before
     * building any panel.
     */
    boolean oneGroupBusy=false;

    public static int NBUTTON=3;

    public DlgCleanTape(Object context, Frame parentFrame, String title, boolean modal)
    {
        super(context, parentFrame, title,modal, NBUTTON,null);
        this.parentFrame = parentFrame;
        init(context);
    }

    public void init(Object context)
    {
        this.context = context;

        if (((DmPanel)context).isPhysicalView())
            changer = DmPhysicalView.server(context).getMediaChanger(DmPhysicalView.server(context).getSelectedRow());
        else
            changer = DmLogicalView.server(context).getMediaChanger(DmLogicalView.server(context).getSelectedRow());

        // Copied into a new Vector, so the clear in destroy empties the copy and leaves the
        // changer's own list intact.
        groupList=(changer.groupList != null) ? new Vector(changer.groupList) : null;

        groupChoice = new Choice();
        groupChoice.addItemListener(this);

        if (groupList != null)
        {
        for (int i=0; i<groupList.size(); i++)
            groupChoice.addItem(CheyUtil.toDefaultEnc(((ASMS_Config_Group)groupList.elementAt(i)).name));

            // The preselected group follows the group chosen in whichever view is active.
            if (!((DmPanel)context).isPhysicalView())
                groupChoice.select(DmLogicalView.server(context).getSelectedGroup());
            else //select PHYSICAL clicked group
                groupChoice.select(DmPhysicalView.server(context).getSelectedGroup(groupList));

            try
            {
                // Only the selected group is checked. Any exception from the check is swallowed
                // and the dialog carries on as if the group were free.
                if (DmPhysicalView.server(context).dmPhysicalQuery.isChangerGroupBusy(changer.lw.get_ASMS_SCSI_Changer(changer.lw._localJob),
                                                                                      groupChoice.getSelectedItem()))
                {
                    UniqueMsgBox msgbox;
                    msgbox=new UniqueMsgBox(parentFrame,TopFrame.stringManager.getString("Device_Manager"),
                                            2,
                                            new String(groupChoice.getSelectedItem()+TopFrame.stringManager.getString("msgDeviceGroupBusy")));
                    registerDialog(msgbox);
                    msgbox.setModal(true);
                    msgbox.display();

                    // With other groups available the user can still switch to an idle one, so
                    // only a lone busy group ends init early, before any panel, layout or focus is
                    // set up.
                    if (1 == groupList.size())
                    {
                        oneGroupBusy=true;
                        return;
                    }
                }
            }
            catch (Exception ex)
            {
            }

            oneGroupBusy=false;
        }

        p = new Panel();

        GridBagLayout gblayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5,5,5,5);

        p.setLayout(gblayout);

        c.gridwidth = 1;
        Label Label = new Label(TopFrame.stringManager.getString("Group_Name"));

        gblayout.setConstraints(Label, c);
        p.add(Label);

        // REMAINDER closes each row, so every label sits beside its control, one pair per row.
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        gblayout.setConstraints(groupChoice, c);
        p.add(groupChoice);

        c.insets = new Insets(5,5,5,5);
        c.gridwidth = 1;
        Label = new Label(TopFrame.stringManager.getString("Device")+TopFrame.stringManager.getString("msgColonOnly"));

        gblayout.setConstraints(Label, c);
        p.add(Label);

        //add Device List
        devChoices = new Choice();
        devList = new Vector();
        devArray = DmPhysicalView.server(context).dmPhysicalQuery.getDeviceList(changer);
        if (devArray != null)
        {
            Device device;
            for (int i=0; i<devArray.length; i++)
            {
                String ch = null;
                device = (Device)devArray[i];
                // Only drives whose group name, in the default encoding, equals the selected group
                // item are listed; each entry shows vendor, product and adapter, SCSI ID and LUN,
                // e.g. a drive on adapter 0, ID 4, LUN 0 ends with <0, 4, 0>.
                if ((ch = groupChoice.getSelectedItem()) != null &&
                    ch.equals(CheyUtil.toDefaultEnc(device.lw.groupName_)))
                {
                    devList.addElement(device);
                    devChoices.addItem(CheyUtil.toDefaultEnc(device.vendorID)+' '+CheyUtil.toDefaultEnc(device.productID)+
                                       " <"+device.lw.adapterNo_+", "+device.lw.scsiID_+", "+device.lw.lun_+">");
                }
            }
        }

        // An empty list gets one disabled placeholder entry; actionPerformed recognizes it by its
        // text and refuses to clean.
        if (devChoices.getItemCount() == 0)
        {
            devChoices.addItem(TopFrame.stringManager.getString("No_Device_Available"));
            devChoices.setEnabled(false);
        }

        devChoicePanel = new Panel();
        devChoicePanel.setLayout(new BorderLayout());
        devChoicePanel.add("West",devChoices);

        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        gblayout.setConstraints(devChoicePanel, c);
        p.add(devChoicePanel);

        c.gridwidth = 1;
        Label = new Label(TopFrame.stringManager.getString("Cleaning_Media_Slot"));
        gblayout.setConstraints(Label, c);
        p.add(Label);

        slotChoices = new Choice();

        // Cleaning slots come from the active view and are not filtered by group, so this list is
        // built once and not rebuilt on a group change.
        if (((DmPanel)context).isPhysicalView())
            mediaList = DmPhysicalView.server(context).getCleaningSlotList();
        else
            mediaList = DmLogicalView.server(context).getCleaningSlotList();

        Media media;
        if (mediaList != null)
        {
            // slotList is the same Vector as mediaList, so its indices line up with the entries
            // added to slotChoices.
            slotList = mediaList;
            for (Enumeration e=mediaList.elements();e.hasMoreElements();)
            {
                media=(Media)e.nextElement();
                slotChoices.addItem(TopFrame.stringManager.getString("Slot")+" "+media.lw.slot_);
            }
        }
        else
            slotList = new Vector();

        if (slotChoices.getItemCount() == 0)
        {
            slotChoices.addItem(TopFrame.stringManager.getString("No_Cleaning_Media_Available"));
            slotChoices.setEnabled(false);
        }

        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        gblayout.setConstraints(slotChoices, c);
        p.add(slotChoices);

        add("Center",p);

        // Buttons go into the focus order first, then the group and drive choices.
        addButtonTabSeq();
        addTabSeq(groupChoice);
        addTabSeq(devChoices);
        setTabSeq();

        pack();
        //compute sizes
        setSize(getPreferredSize());

        groupChoice.requestFocus();
    }


    public void itemStateChanged(ItemEvent evt)
    {
        Object objItem = evt.getSource();
        if (objItem == groupChoice)
        {
            // The old drive Choice is dropped and a new one built because the drive set depends on
            // the chosen group; devList is rebuilt alongside so indices stay aligned.
            devChoicePanel.removeAll();

            devChoices = new Choice();
            devList = new Vector();
            devArray = DmPhysicalView.server(context).dmPhysicalQuery.getDeviceList(changer);

            if (devArray != null)
            {
                Device device;
                for (int i=0; i<devArray.length; i++)
                {
                    String ch = null;
                    device = (Device)devArray[i];
                    if ((ch = groupChoice.getSelectedItem()) != null &&
                        ch.equals(CheyUtil.toDefaultEnc(device.lw.groupName_)))
                    {
                        devList.addElement(device);
                        devChoices.addItem(CheyUtil.toDefaultEnc(device.vendorID)+' '+
                                           CheyUtil.toDefaultEnc(device.productID)+" <"+device.lw.adapterNo_+", "+
                                           device.lw.scsiID_+", "+device.lw.lun_+">");
                    }
                }
            }

            if (devChoices.getItemCount() == 0)
            {
                devChoices.addItem(TopFrame.stringManager.getString("No_Device_Available"));
                devChoices.setEnabled(false);
            }

            devChoicePanel.add("West",devChoices);
            // invalidate and validate lay the panel out again so the new Choice, whose width may
            // differ, is sized and shown.
            p.invalidate();
            p.validate();
        }
    }

    public void actionPerformed(ActionEvent evt)
    {
        evt.getSource();

        // The base handler runs before the clean request is assembled; the action command "1"
        // marks the OK button.
        super.actionPerformed(evt);

        if (evt.getActionCommand().equals("1"))
        {
            int devIndex = devChoices.getSelectedIndex();
            int mediaIndex = slotChoices.getSelectedIndex();
            Integer theMedia = null;
            Device theDevice = null;

            // Index -1 or the placeholder text means no usable drive; a message box titled with
            // the Device Manager name and the server host name says so, and nothing is cleaned.
            if (devIndex == -1 || devChoices.getSelectedItem().equals(TopFrame.stringManager.getString("No_Device_Available")))
            {
                new MsgBox( TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+
                            DmPhysicalView.server(context).dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),
                            2, TopFrame.stringManager.getString("No_Device_Selected")).setVisible(true);

                return;
            }
            // An index past devList leaves theDevice null, and the final check then skips
            // cleaning.
            if (devIndex < devList.size())
                theDevice = (Device)devList.elementAt(devIndex);

            if (mediaIndex == -1 || slotChoices.getSelectedItem().equals(TopFrame.stringManager.getString("No_Cleaning_Media_Available")))
            {
                new MsgBox( TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+
                            DmPhysicalView.server(context).dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),
                            2, TopFrame.stringManager.getString("No_Slot_Selected")).setVisible(true);
                return;
            }
            if (slotList != null && mediaIndex < slotList.size())
            {
                Media media = (Media)slotList.elementAt(mediaIndex);
                // A slot listed for cleaning media but found empty is rejected with its own
                // message.
                if (media.isEmpty())
                {
                    new MsgBox(TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+
                               DmPhysicalView.server(context).dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),
                               2, TopFrame.stringManager.getString("Empty_Cleaning_Slot")).setVisible(true);
                    return;
                }
                // theMedia carries the slot number, not the list index; e.g. a second entry shown
                // as Slot 12 passes 12.
                theMedia = media.lw.slot_;
            }
            // Cleaning is requested only when both a drive and a slot were found; the group is
            // passed by its displayed name.
            if (theMedia != null && theDevice != null)
            {
                if (((DmPanel)context).isPhysicalView())
                    DmPhysicalView.server(context).clean(changer,theMedia,theDevice,groupChoice.getSelectedItem());
                else
                    DmLogicalView.server(context).clean(changer,theMedia,theDevice,groupChoice.getSelectedItem());
            }
        }
    }

    public void destroy()
    {
        Debug.out(1073741824,getClass().getName()+" destory(): Called");

        devChoices= null;
        slotChoices= null;
        context= null;
        changer= null;

        // Array entries are nulled before the array reference itself is dropped.
        if (devArray != null)
        {
            for (int i = 0; i < devArray.length; i++)
                devArray[i] = null;
            devArray = null;
        }
        if (devList != null)
        {
            devList.clear();
            devList = null;
        }
        if (mediaList != null)
        {
            mediaList.clear();
            mediaList = null;
        }
        if (slotList != null)
        {
            slotList.clear();
            slotList = null;
        }
        if (groupChoice != null)
        {
            groupChoice.removeItemListener(this);
            groupChoice=null;
        }
        if (groupList != null)
        {
            groupList.clear();
            groupList = null;
        }
        if (devChoicePanel != null)
        {
            devChoicePanel.removeAll();
            devChoicePanel = null;
        }
        if (p != null)
        {
            p.removeAll();
            p = null;
        }
        // The parent frame passed to the constructor is disposed here too, before the dialog's own
        // teardown.
        if (parentFrame != null)
        {
            parentFrame.dispose();
            parentFrame = null;
        }

        super.destroy();
        removeAll();
        dispose();
    }
}

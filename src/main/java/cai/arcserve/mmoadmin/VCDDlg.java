/*
 * Shows a modal dialog for adding a VCD to a schedule or editing one, where the VCD is given
 * either by a media pool or by a host name plus file path. The constructor builds the panels,
 * fills the pool list through SetVCDInfo, loads the current values through LoadData in edit mode,
 * and then blocks in setVisible(true) until the dialog is hidden. On OK, actionPerformed checks
 * the input and the duplicate searches, which ask the backend schedule by schedule. The field id
 * is left true only when every check passes, so a caller can read it after the constructor
 * returns.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.mmo.ASMMO_LWVCD;
import cai.arcserve.backend.mmo.ASMMO_Schedule;
import cai.arcserve.backend.mmo.PASMMO_VCDColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;
import cai.arcserve.mmoadmin.res.Resource;
import cai.lang.PInteger;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.UIManager;

public class VCDDlg extends Dialog implements ActionListener {
    /**
     * Becomes true only when OK passes every check; Cancel, Help and the window close box leave it
     * false.
     */
    boolean id = false;
    boolean m_bEditMode = false;
    /**
     * Holds the index selected in the pool list, or -1 when nothing is selected; SetVCDInfo adds
     * the entries in media pool member order, so the index also picks the pool record.
     */
    int m_coMPoolItemIndex = -1;
    ASMMDataInfo m_mmoDataInfo = null;
    CMMOSchedule m_MmoScheduleData = null;
    Frame m_ParentFrame = null;
    HelpDir m_theMainHelpDir = null;
    Button btnOK;
    Button btnCancel;
    Button btnHelp;
    FormPanel theBasePanel;
    PnlTopVCD pnlTopVCD;
    PnlOptionVCD pnlOptionVCD;
    /**
     * Hold the host, file and pool label loaded in edit mode, so that the OK checks can skip the
     * duplicate search when the user left them unchanged; they stay empty in add mode.
     */
    String strVCDHostName = "";
    String strVCDFileName = "";
    String strVCDMediaPoolName = "";
    public StringManager m_stringManager;

    VCDDlg(Frame frame, String s, ASMMDataInfo mmoDataInfo,
           Object obj, CMMOSchedule scheduleData, HelpDir aHelpDir, StringManager aResourceManager) {
        super(frame, s, true);
        m_mmoDataInfo = mmoDataInfo;
        m_MmoScheduleData = scheduleData;
        m_ParentFrame = frame;
        m_stringManager = aResourceManager;
        m_theMainHelpDir = aHelpDir;

        // font
        Font font = GlobalSetting.getFont();

        theBasePanel = new FormPanel();
        theBasePanel.setLayout(new BorderLayout());

        // VCD Property
        Panel panel2 = new Panel();
        panel2.setLayout(new PillarLayout());
        pnlTopVCD = new PnlTopVCD(aResourceManager, "");
        panel2.add(pnlTopVCD);
        pnlOptionVCD = new PnlOptionVCD(aResourceManager, "");
        panel2.add(pnlOptionVCD);

        // button
        Panel panel4 = new Panel();
        panel4.setLayout(new FixedSizeLayout(0,
                                             GlobalSetting.getButtonSize().width,
                                             GlobalSetting.getButtonSize().height,
                                             2 * GlobalSetting.getButtonGap(),
                                             GlobalSetting.getButtonGap()));

        btnOK = new Button(m_stringManager.getString("IDS_BUTTON_OK"));
        btnOK.setFont(font);
        btnCancel = new Button(m_stringManager.getString("IDS_BUTTON_CANCEL"));
        btnCancel.setFont(font);
        btnHelp = new Button(m_stringManager.getString("IDS_BUTTON_HELP"));
        btnHelp.setFont(font);
        panel4.add(btnOK);
        panel4.add(btnCancel);
        panel4.add(btnHelp);

        Panel panel5 = new Panel();
        panel5.setLayout(new PillarLayout(new Insets(10, 5, 10, 5)));
        panel5.add(panel4);

        theBasePanel.add(panel2, BorderLayout.CENTER);
        theBasePanel.add(panel5, BorderLayout.SOUTH);

        add(theBasePanel, BorderLayout.CENTER);
        setBackground(Color.lightGray);
        pack();
        setSize(getPreferredSize());

        // Starts in media pool mode with the host and file controls disabled; LoadData switches
        // them in edit mode.
        pnlOptionVCD.rbMPoolName.setState(true);
        pnlOptionVCD.tfFileName.setEnabled(false);
        pnlOptionVCD.tfHostName.setEnabled(false);
        pnlOptionVCD.lbExample.setEnabled(false);
        pnlOptionVCD.lbFileName.setEnabled(false);
        pnlOptionVCD.lbHostName.setEnabled(false);

        SetVCDInfo();
        
        // Edit mode is chosen by comparing the title with the TLT_EditVCD string, and only then
        // are the VCD's stored values loaded from obj.
        if (s == m_stringManager.getString("TLT_EditVCD")) // edit mode
        {
            m_bEditMode = true;
            LoadData(obj);
        }
        
        addWindowListener(new WindowEventHandler(this));

        btnOK.addActionListener(this);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);

        // Sets the focus order: the two property panels first, then OK, Cancel and Help.
        Vector tabSequence = new Vector();
        tabSequence.add(pnlTopVCD);
        tabSequence.add(pnlOptionVCD);
        tabSequence.add(btnOK);
        tabSequence.add(btnCancel);
        tabSequence.add(btnHelp);
        theBasePanel.setTabSequence(tabSequence);

        MMOUtil.centerParent(this);
        // Because the dialog is modal, this call does not return until an action or the close box
        // hides the dialog.
        setVisible(true);
    }

    /**
     * Fills the schedule name and adds one label per media pool. A pool with a host is shown as
     * "name (host)", for example pool P1 on host H gives "P1 (H)", and a pool with an empty host
     * name gives just "P1".
     */
    void SetVCDInfo() {
        pnlTopVCD.tfScheduleName.setText(m_MmoScheduleData.schedulename);

        CMMOMediaPoolRec poolRec;
        int nMPTotal = m_mmoDataInfo.GetMediaPoolMemberTotal();

        for (int i = 0; i < nMPTotal; i++) {
            poolRec = new CMMOMediaPoolRec();
            poolRec = m_mmoDataInfo.GetMediaPoolMember(i);
            StringBuffer sbPoolname = new StringBuffer().append(poolRec.poolname);
            if (!poolRec.plhostname.equals(""))
                sbPoolname.append(" (").append(poolRec.plhostname).append(")");
            pnlOptionVCD.coMPoolName.addItem(sbPoolname.toString());
        }
    }

    /**
     * Parses the VCD id from the text after the ":vcd" tag in obj's string, offset by
     * Resource.sizeofIdcVCD. It returns without change when the tag or the record is missing. A
     * non-numeric id makes the Integer constructor throw NumberFormatException.
     */
    void LoadData(Object obj) {
        if (m_MmoScheduleData != null) {
            int tag_location = obj.toString().indexOf(":vcd");
            if (tag_location == -1)
                return;

            int vcd_id = new Integer(obj.toString().substring(tag_location + Resource.sizeofIdcVCD)).intValue();
            CMMOvcdRec pVCDInfo = m_MmoScheduleData.GetVCDMemberByID(vcd_id);
            if (pVCDInfo == null) {
                return;
            }
            
            pnlTopVCD.tfVCDName.setText(obj.toString());
            // An empty stored file name means the VCD is defined by a media pool, so pool mode is
            // selected.
            if (pVCDInfo.filename.compareTo("")==0)	{
                pnlOptionVCD.rbMPoolName.setState(true);
                pnlOptionVCD.coMPoolName.setEnabled(true);
                pnlOptionVCD.tfFileName.setEnabled(false);
                pnlOptionVCD.tfHostName.setEnabled(false);
                pnlOptionVCD.lbExample.setEnabled(false);

                CMMOMediaPoolRec tempPoolInfo;
                int nMPTotal = m_mmoDataInfo.GetMediaPoolMemberTotal();
                for (int i = 0; i < nMPTotal; i++) {
                    tempPoolInfo = m_mmoDataInfo.GetMediaPoolMember(i);
                    // Rebuilds the label in the same format as SetVCDInfo so that select finds the
                    // matching entry, and keeps it for the edit-mode comparison in
                    // actionPerformed.
                    if (pVCDInfo.mediapool.equals(tempPoolInfo.poolname)) {
                        StringBuffer sbPoolname = new StringBuffer().append(tempPoolInfo.poolname);
                        if (!tempPoolInfo.plhostname.equals("")) {
                            sbPoolname.append(" (").append(tempPoolInfo.plhostname).append(")");
                        }
                        strVCDMediaPoolName = sbPoolname.toString();
                        pnlOptionVCD.coMPoolName.select(strVCDMediaPoolName);
                    }
                }
            }
            else {
                // A non-empty file name means file mode: the host and file controls are enabled
                // and filled from the record.
                pnlOptionVCD.rbFileName.setState(true);
                pnlOptionVCD.coMPoolName.setEnabled(false);
                pnlOptionVCD.tfFileName.setEnabled(true);
                pnlOptionVCD.tfHostName.setEnabled(true);
                pnlOptionVCD.lbExample.setEnabled(true);
                pnlOptionVCD.lbFileName.setEnabled(true);
                pnlOptionVCD.lbHostName.setEnabled(true);
                strVCDHostName = pVCDInfo.nodename;
                strVCDFileName = pVCDInfo.filename;
                pnlOptionVCD.tfHostName.setText(strVCDHostName);
                pnlOptionVCD.tfFileName.setText(strVCDFileName);
            }
        }
    }

    //Return: whether the vcd's path is ok:
    //        it must start with '/' and contain none of | * " '
    public boolean validatePath(String vcdPath) {
        // Also rejects the empty string; for example "/vcd/t1" passes, while "vcd/t1" and "/a*b"
        // fail. A null path throws NullPointerException.
        if (!vcdPath.startsWith("/")) {        	
            return false;
        }
        
        //Check the vcd's path character 
        String charsNotAllowedInVCDPath = "|*\"'";
        String pathName = vcdPath;
        for (int i = 0; i < charsNotAllowedInVCDPath.length(); i++) {
            if (pathName.indexOf(charsNotAllowedInVCDPath.charAt(i)) != -1) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Searches the schedules already held in m_mmoDataInfo instead of the backend. The break
     * leaves only the inner loop, so the outer loop goes on, but once true the result stays true.
     */
    private boolean isVCDDuplicated0(String poolname) {
    	boolean isDup = false;
        int nScheduleCount = m_mmoDataInfo.m_ScheduleMemberArray.getSize();
        for(int idx = 0; idx < nScheduleCount; idx++) {
        	CMMOSchedule schedule = (CMMOSchedule)m_mmoDataInfo.m_ScheduleMemberArray.get(idx);
        	int nVCDCount = schedule.GetVCDMemberTotal();
        	for(int idx1 = 0; idx1 < nVCDCount; idx1++) {
        		CMMOvcdRec aVCDRec = schedule.GetVCDMember(idx1);
        		if (poolname.equals(aVCDRec.mediapool)) {
        			isDup = true;
        			break;
        		}
        	}
        }
        return isDup;
    }
    
    /**
     * Queries the backend, schedule by schedule, in batches of 10 vcds.
     * 
     * return whether vcd with such mediapool has been added to some schedule. */
    private boolean isVCDDuplicated(int poolIndex_inListBox) {
    	boolean isDup = false;
        int nScheduleCount = m_mmoDataInfo.m_ScheduleMemberArray.getSize();
        // The index comes from the pool list selection, which lines up with the media pool member
        // order that SetVCDInfo used.
        CMMOMediaPoolRec aPoolRec = m_mmoDataInfo.GetMediaPoolMember(poolIndex_inListBox);
        for (int idx = 0; idx < nScheduleCount && !isDup; idx++) {
            CMMOSchedule curSchedule = (CMMOSchedule)m_mmoDataInfo.m_ScheduleMemberArray.get(idx);
            try {
                PInteger nCount = new PInteger();
                PASMMO_VCDColl pCol = new PASMMO_VCDColl();
                
                ASMMO_Schedule pSchedule = new ASMMO_Schedule(m_mmoDataInfo.mmo_sessComm);
                pSchedule.constructor(m_mmoDataInfo.m_dbh, new Integer(curSchedule.id));
                pSchedule.enumVCDList(pCol, new Integer(1), new Integer(10), nCount);

                while(nCount.value.intValue() > 0 && !isDup) {
                    for (Enumeration e = pCol.value.elements(); e.hasMoreElements(); ) {
                        ASMMO_LWVCD pVCDRec = (ASMMO_LWVCD)e.nextElement();
                        // Converts the backend's pool name to the default encoding before
                        // comparing it with the locally held pool name.
                        String vcdMediapoolname = CheyUtil.toDefaultEnc(pVCDRec.mediapool);
                        if (aPoolRec.poolname.equals(vcdMediapoolname)) {
                        	isDup = true;
                        	break;
                        }
                    }//for

                    if (nCount.value.intValue() != 10) {
                    	break;
                    }
                    
                    //next enumeration ...
                    pSchedule.enumVCDList(pCol, new Integer(0), new Integer(10), nCount);
                }//-while(nCount > 0)

                pSchedule.destructor();                
            } catch (Exception e) {
                e.printStackTrace();
            }//-try        	
        }
        
        return isDup;
    }    
    
    
    /**
     * check whether the vcd's hostname and filename is duplicated with some other 
     * vcd of any schedule
     */
    private boolean isVCDDuplicated0(String hostname, String filename) {
    	boolean isDup = false;
        int nScheduleCount = m_mmoDataInfo.m_ScheduleMemberArray.getSize();
        for(int idx = 0; idx < nScheduleCount; idx++) {
        	CMMOSchedule schedule = (CMMOSchedule)m_mmoDataInfo.m_ScheduleMemberArray.get(idx);
        	int nVCDCount = schedule.GetVCDMemberTotal();
        	for(int idx1 = 0; idx1 < nVCDCount; idx1++) {
        		CMMOvcdRec aVCDRec = schedule.GetVCDMember(idx1);
        		if (hostname.equals(aVCDRec.nodename) && filename.equals(aVCDRec.filename)) {
        			isDup = true;
        			break;
        		}
        	}
        }
        return isDup;
    }

    /**
     * return whether vcd with such hostname and filename has been added to some schedule.
     */
    private boolean isVCDDuplicated(String hostname, String filename) {
        boolean isDup = false;
        int nScheduleCount = m_mmoDataInfo.m_ScheduleMemberArray.getSize();
        for (int idx = 0; !isDup && idx < nScheduleCount; idx++) {
            CMMOSchedule curSchedule = (CMMOSchedule)m_mmoDataInfo.m_ScheduleMemberArray.get(idx);
            try {
                PInteger nCount = new PInteger();
                PASMMO_VCDColl pCol = new PASMMO_VCDColl();

                ASMMO_Schedule pSchedule = new ASMMO_Schedule(m_mmoDataInfo.mmo_sessComm);
                pSchedule.constructor(m_mmoDataInfo.m_dbh, new Integer(curSchedule.id));
                pSchedule.enumVCDList(pCol, new Integer(1), new Integer(10), nCount);

                while(nCount.value.intValue() > 0 && !isDup) {
                    for (Enumeration e = pCol.value.elements(); e.hasMoreElements(); ) {
                        ASMMO_LWVCD pVCDRec = (ASMMO_LWVCD)e.nextElement();
                        if (hostname.equals(pVCDRec.nodename) && filename.equals(pVCDRec.filename)) {
                        	isDup = true;
                        	break;
                        }
                    }//for

                    if (nCount.value.intValue() != 10) {
                    	break;
                    }
                    
                    //next enumeration ...
                    pSchedule.enumVCDList(pCol, new Integer(0), new Integer(10), nCount);
                }//-while(nCount > 0)
                pSchedule.destructor();
            } catch (Exception e) {
                e.printStackTrace();
            }//-try
        }
        return isDup;
    }


    /**
     * OK runs its checks in order and stops at the first warning it shows: a host is required in
     * file mode, then a pool or file name is required, then the path must be valid, and then the
     * duplicate search runs. Cancel only hides the dialog, and Help opens the dialog's help page.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnOK) {
            m_coMPoolItemIndex = pnlOptionVCD.coMPoolName.getSelectedIndex();
            Font f = new Font("Dialog", Font.PLAIN, 12);
            // Writes the OptionPane fonts into the global UIManager defaults, so they also apply
            // to later option panes elsewhere in the program.
            UIManager.put("OptionPane.font", f);
            UIManager.put("OptionPane.messageFont", f);
            UIManager.put("OptionPane.buttonFont", f);

            boolean rbFileNameChecked = pnlOptionVCD.rbFileName.getState();
            
            if (rbFileNameChecked && "".equalsIgnoreCase(pnlOptionVCD.tfHostName.getText())) {
            	MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG24"), m_stringManager);
            	return;            	
            }

            if (m_coMPoolItemIndex == -1 && pnlOptionVCD.tfFileName.getText().compareTo("") == 0) {
                MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG7"), m_stringManager);
                return;
            }

            // validate the VCD path and file name
            if (rbFileNameChecked && !(validatePath(pnlOptionVCD.tfFileName.getText()))) {
                MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG23"), m_stringManager);
                return;
            }      
            
            // In add mode, every input is checked against the existing VCDs: the pool in pool
            // mode, or the host and file pair in file mode.
            if (!m_bEditMode) { //add vcd
            	boolean isDup = false;
            	if (!rbFileNameChecked) { //non-filename mode
            		//check whether vcd's mediapool has been added to some schedule            	
                	if (m_coMPoolItemIndex != -1 && isVCDDuplicated(m_coMPoolItemIndex)) {
                		isDup = true;
                	}
                }
                
                if (rbFileNameChecked && isVCDDuplicated(pnlOptionVCD.tfHostName.getText().trim(), pnlOptionVCD.tfFileName.getText().trim())) {
                	isDup = true;
                }
                
                if (isDup) {//got dup vcd
                	MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG26"), m_stringManager);
                	return;
                }
            } else if (m_bEditMode) { //edit vcd
            	boolean isDup = false;
            	if (!rbFileNameChecked) { //non-filename mode
            		//check whether vcd's mediapool has been added to some schedule            	
                	if (!strVCDMediaPoolName.equals(pnlOptionVCD.coMPoolName.getSelectedItem()) 
                			&& m_coMPoolItemIndex != -1 
                			&& isVCDDuplicated(m_coMPoolItemIndex)) {
                		isDup = true;
                	}
                }
            	
            	if (rbFileNameChecked 
            			&& ((!strVCDFileName.equals(pnlOptionVCD.tfFileName.getText().trim()) 
            					|| !strVCDHostName.equals(pnlOptionVCD.tfHostName.getText().trim())) 
            			&& isVCDDuplicated(pnlOptionVCD.tfHostName.getText().trim(),
            					pnlOptionVCD.tfFileName.getText().trim()))) {
            		isDup = true;
            	}
            	
            	if (isDup) {
                	MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG26"), m_stringManager);
                	return;
                }
            }//-if m_bEditMode

            // Reached only when every check passed; hiding the dialog lets the blocked
            // setVisible(true) in the constructor return.
            id = true;
            setVisible(false);
        } else if (e.getSource() == btnCancel) {
            setVisible(false);
        } else if (e.getSource() == btnHelp) {
            m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.VCDDlg", "0");
        }
    }//-actionPerformed

    /**
     * Makes the close box behave like Cancel: it hides the dialog and leaves id false.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final VCDDlg dialog;

        WindowEventHandler(VCDDlg adialog) {
            dialog = adialog;
        }

        public void windowClosing(WindowEvent windowevent) {
            dialog.setVisible(false);
        }

        public void windowClosed(WindowEvent windowevent) {
        }
    }
}

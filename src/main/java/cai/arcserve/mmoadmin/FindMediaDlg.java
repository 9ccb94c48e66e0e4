/*
 * A modal dialog collects media search criteria in one of two modes chosen by radio buttons: a
 * tape name with a hexadecimal random ID and a sequence number control, or a serial number. The
 * constructor builds the layout, wires the listeners, and ends with setVisible(true), which blocks
 * until the modal dialog is hidden. After that the caller can read id, bFindBySerialNum and the
 * panels' fields. Find hides the dialog only after InputCheck passes, and sets id to true first.
 * Cancel and the window's close box hide it with id left false.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.UIManager;

public class FindMediaDlg extends Dialog
        implements ActionListener, ItemListener 
{
	/**
	 * Becomes true only when Find passes validation, which tells the caller that the criteria are
	 * usable.
	 */
	boolean id = false;
	/**
	 * Tracks the selected radio button and chooses which set of checks InputCheck runs.
	 */
	boolean bFindBySerialNum = false;

	ASMMDataInfo m_mmoDataInfo = null;

	Frame m_ParentFrame = null;

	public StringManager m_stringManager;

	// ===============================
	// Main Help Directory
	// ===============================
	HelpDir m_theMainHelpDir = null;

	// ---- Common Button ---- //
	Button btnFind, btnCancel, btnHelp;	

	FormPanel theBasePanel;
	PnlFindByTape pnlFindByTape;
	PnlFindBySerial pnlFindBySerial;

	/**
	 * Sharing one CheckboxGroup makes the two mode buttons mutually exclusive; tape mode starts
	 * selected.
	 */
	CheckboxGroup Group1 = new CheckboxGroup();
	Checkbox rbFindGroup1 = new Checkbox();
	Checkbox rbFindGroup2 = new Checkbox();


	FindMediaDlg(Frame f, String caption, ASMMDataInfo DataInfo,
		HelpDir _theMainHelpDir, StringManager sm) 	{
		// Passing true makes the dialog modal.
		super(f, caption, true);  // modal

		m_mmoDataInfo = DataInfo;
		m_ParentFrame = f;

		m_stringManager = sm;

		m_theMainHelpDir = _theMainHelpDir;

		// -- Font
		Font myFont = GlobalSetting.getFont();

//===============================================
	    theBasePanel = new FormPanel();
	    theBasePanel.setLayout(new BorderLayout());

	    Panel mainPanel = new Panel();

	    // using PillarLayout
	    mainPanel.setLayout(new PillarLayout());

	    //------ find by Tape Name ------
	    rbFindGroup1.setCheckboxGroup(Group1);
	    rbFindGroup1.setState(true);
	    rbFindGroup1.setLabel(m_stringManager.getString("IDS_FMEDIA_LABLE_GROUPBOX1"));
	    mainPanel.add(rbFindGroup1);
	    pnlFindByTape = new PnlFindByTape(sm, "");
	    mainPanel.add(pnlFindByTape);
	    //------ find by Serial No. ------
	    rbFindGroup2.setCheckboxGroup(Group1);
	    rbFindGroup2.setLabel(m_stringManager.getString("IDS_FMEDIA_LABLE_GROUPBOX2"));
	    mainPanel.add(rbFindGroup2);
	    pnlFindBySerial = new PnlFindBySerial(sm, "");
	    mainPanel.add(pnlFindBySerial);

	    //------ Default Button Panel ------
	    Button buttons[] = new Button[3];
	    btnFind = new Button( m_stringManager.getString("IDS_BUTTON_FIND") );
	    btnFind.setFont(myFont);
	    buttons[0] = btnFind;
	    btnCancel = new Button( m_stringManager.getString("IDS_BUTTON_CANCEL") );
	    btnCancel.setFont(myFont);
	    buttons[1] = btnCancel;
	    btnHelp = new Button( m_stringManager.getString("IDS_BUTTON_HELP") );
	    btnHelp.setFont(myFont);
	    buttons[2] = btnHelp;
	    Panel btnPanel = CheyUtil.createButtonPanel(buttons);

	    Panel buttonPanel = new Panel();
	    buttonPanel.setLayout(new PillarLayout( new Insets(10,5,10,5) ));
	    buttonPanel.add(btnPanel);
	    
	    theBasePanel.add("Center", mainPanel);
	    theBasePanel.add("South", buttonPanel);

	    // add to dialog
	    add("Center", theBasePanel);

	    setBackground(Color.lightGray);
	    addWindowListener(new WindowEventHandler(this));
	    
	    rbFindGroup1.addItemListener(this) ;
	    rbFindGroup2.addItemListener(this) ;
	    
	    btnFind.addActionListener(this) ;
 	    btnCancel.addActionListener(this);
	    btnHelp.addActionListener(this) ;

		// -- set tab sequence
		java.util.Vector vec = new java.util.Vector();
		vec.add(pnlFindByTape);
		vec.add(pnlFindBySerial);
		vec.add(btnFind);
		vec.add(btnCancel);
		vec.add(btnHelp);
		theBasePanel.setTabSequence(vec);


//===============================================

	    // pack up the dialog
	    pack();
	    setSize(getPreferredSize());

		MMOUtil.centerParent(this);

		// Because the dialog is modal, this call returns only when it is hidden, so every listener
		// must be registered before it.
		setVisible(true);
	}


	/**
	 * Shows a warning and returns false on the first failed check; it returns true only if every
	 * check of the active mode passes.
	 */
	public boolean InputCheck() {
		 String str = "";

		 // UIManager settings are global, so these fonts apply to every later Swing option pane in
		 // the application, not just this dialog's messages.
		 Font oldfont = new Font ("Dialog", Font.PLAIN, 12);
		 UIManager.put("OptionPane.font", oldfont);
		 UIManager.put("OptionPane.messageFont", oldfont);
		 UIManager.put("OptionPane.buttonFont", oldfont);

		 // Tape mode needs both a name and a random ID, and the ID must parse as hexadecimal, e.g.
		 // "1A2F" or "8000001F". Serial mode only needs a non-blank serial number.
		 if(!bFindBySerialNum) {
		 	if((pnlFindByTape.tfTapeName.getText().trim()).compareTo("") == 0) {
				str = "IDS_WARNING_MSG8";
				MMOUtil.ShowMessageType0(m_ParentFrame, 
					m_stringManager.getString(str), m_stringManager);
				return false;
			}

		 	if((pnlFindByTape.mxtfRandomID.getText().trim()).compareTo("") == 0) {
				str = "IDS_WARNING_MSG8";
				MMOUtil.ShowMessageType0(m_ParentFrame, 
					m_stringManager.getString(str), m_stringManager);
				return false;
			}

		 	try {
				// The parse only validates the value and its result is discarded. Values up to a
				// long's range are accepted, and a leading minus sign passes.
				Long.valueOf(pnlFindByTape.mxtfRandomID.getText(), 16);

		 	} catch(NumberFormatException e) {
				str = "IDS_WARNING_MSG9";
				MMOUtil.ShowMessageType0(m_ParentFrame, 
					m_stringManager.getString(str), m_stringManager);
				return false;
		 	}
		 } else {
		 	if(pnlFindBySerial.itfSerialNum.getText().trim().compareTo("") == 0) {
					str = "IDS_WARNING_MSG8";
					MMOUtil.ShowMessageType0(m_ParentFrame,
						m_stringManager.getString(str), m_stringManager);
					return false;
			}
		 }

		 return true;
	}


	public void actionPerformed(ActionEvent event) {

	    // When validation fails, the dialog stays open so the user can correct the input.
	    if(event.getSource() == btnFind) {

			if( InputCheck() ) {

				id = true;
 	        	setVisible(false);
			}

	    } else if(event.getSource() == btnCancel) {
			
			setVisible(false) ;
	    
		} else if(event.getSource() == btnHelp) {

	        m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.FindMediaDlg", "0");

		}
    }


	/**
	 * Only a button that becomes selected acts; the deselect event of the other button is ignored.
	 * The inactive mode's text fields are made non-editable and disabled. The sequence control has
	 * no editable flag, so only its enabled state is toggled.
	 */
	public void itemStateChanged(ItemEvent event) {

		if(event.getSource() == rbFindGroup1) {

			if(rbFindGroup1.getState()) {

				pnlFindByTape.tfTapeName.setEditable(true);
				pnlFindByTape.tfTapeName.setEnabled(true);
				pnlFindByTape.mxtfRandomID.setEditable(true);
				pnlFindByTape.mxtfRandomID.setEnabled(true);
				pnlFindByTape.nsSeqNo.setEnabled(true);
				pnlFindBySerial.itfSerialNum.setEditable(false);
				pnlFindBySerial.itfSerialNum.setEnabled(false);

				bFindBySerialNum = false;
			}
		} else if(event.getSource() == rbFindGroup2) {

			if(rbFindGroup2.getState()) {

				pnlFindByTape.tfTapeName.setEditable(false);
				pnlFindByTape.tfTapeName.setEnabled(false);
				pnlFindByTape.mxtfRandomID.setEditable(false);
				pnlFindByTape.mxtfRandomID.setEnabled(false);
				pnlFindByTape.nsSeqNo.setEnabled(false);
				pnlFindBySerial.itfSerialNum.setEditable(true);
				pnlFindBySerial.itfSerialNum.setEnabled(true);

				bFindBySerialNum = true;
			}
		}
	}


	/**
	 * Closing the window behaves like Cancel: the dialog is hidden and id keeps its value.
	 */
	static class WindowEventHandler extends WindowAdapter {
		private final FindMediaDlg md;
        WindowEventHandler(FindMediaDlg m) {
            md = m;
        }

		public void windowClosing(WindowEvent e) {
			md.setVisible(false);
		}

		public void windowClosed(WindowEvent e) {
		}		
	}
}

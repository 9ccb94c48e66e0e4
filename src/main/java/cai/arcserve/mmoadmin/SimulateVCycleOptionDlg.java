/*
 * Modal dialog that collects a number of days from a PnlEnterParam panel. On OK it stores the
 * value in the shared ASMMDataInfo through setNumOfDays, then hides itself with id set true.
 * Cancel and the close box hide it without touching the data. The constructor blocks in
 * setVisible(true) until the dialog is hidden, so id is settled by the time construction returns.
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
import java.util.Vector;

public class SimulateVCycleOptionDlg extends Dialog implements ActionListener
{
	ASMMDataInfo m_mmoDataInfo;	
	Frame	m_ParentFrame   	= null;
	/**
	 * True only after OK has written the day count; false after Cancel or the close box.
	 */
	boolean id = false;
	HelpDir m_theMainHelpDir 	= null; 
	
	Button btnOK;
	Button btnCancel;
	Button btnHelp;
    
    FormPanel 			theBasePanel; 
	PnlEnterParam 		pnlEnterParam;

    public StringManager m_stringManager;
	
	SimulateVCycleOptionDlg( Frame parentFrame , String theDialogTitle , ASMMDataInfo aMmoData, HelpDir theMainHelpDir, StringManager stringManager)
	{
		super( parentFrame , theDialogTitle , true );
		m_ParentFrame       	= parentFrame;	
		m_mmoDataInfo			= aMmoData;			
		m_stringManager			= stringManager;
		m_theMainHelpDir		= theMainHelpDir;    
		
		Font font = GlobalSetting.getFont();

		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());

		
		Panel pnlEnterParamPillar = new Panel();	
		pnlEnterParamPillar.setLayout(new PillarLayout());
		
		// The panel gets an empty title and is the first stop in the form's tab order, ahead of
		// the three buttons.
		pnlEnterParam = new PnlEnterParam( m_stringManager , "" );
		pnlEnterParamPillar.add(pnlEnterParam);
		
		Button[] theButtons = new Button[3];

		btnOK     = new Button( m_stringManager.getString("IDS_BUTTON_OK") );
		btnOK.setFont(font);
		theButtons[0] = btnOK;
		
		btnCancel = new Button( m_stringManager.getString("IDS_BUTTON_CANCEL") );
		btnCancel.setFont(font);
		theButtons[1] = btnCancel;
		
		btnHelp   = new Button( m_stringManager.getString("IDS_BUTTON_HELP") );
		btnHelp.setFont(font);
		theButtons[2] = btnHelp;
		
		// Buttons are passed in array order OK, Cancel, Help, matching their order in the tab
		// sequence below.
		Panel buttonPanel = CheyUtil.createButtonPanel(theButtons );
				
		Panel buttonPillarPanel = new Panel();
		buttonPillarPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
		buttonPillarPanel.add(buttonPanel);
		
		theBasePanel.add("Center", pnlEnterParamPillar);
		theBasePanel.add("South", buttonPillarPanel);
		add("Center",theBasePanel);

		Vector theTabSeq = new Vector();
		theTabSeq.add(pnlEnterParam);
		theTabSeq.add(btnOK);
		theTabSeq.add(btnCancel);
		theTabSeq.add(btnHelp);
		theBasePanel.setTabSequence(theTabSeq);
		
		setBackground(Color.lightGray);
				
		addWindowListener(new WindowEventHandler(this)); 
		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
		pack();
		setSize(getPreferredSize());
		MMOUtil.centerParent(this);
		setVisible(true);
	}
	
	// to handle ok/cancel/help button
	public void actionPerformed(ActionEvent e){
		if( e.getSource() == btnOK ){			
			// The day count is written straight into the shared data object before id is set, so
			// after OK the value is read from m_mmoDataInfo rather than from this dialog.
			int iNumDays = pnlEnterParam.getNumDays();
			m_mmoDataInfo.setNumOfDays(iNumDays);

			id = true;
			setVisible(false);
        }
		else if( e.getSource() == btnCancel )
		{
			// Resets id explicitly, so Cancel is reported as false.
			id = false;
			setVisible(false);
		}
		else if( e.getSource() == btnHelp )
			m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.VaultDlg", "0");
    }

	/**
	 * The close box only hides the dialog; id stays as it was, which is false unless OK ran.
	 */
	static class WindowEventHandler extends WindowAdapter{
		private final SimulateVCycleOptionDlg owner;		
		WindowEventHandler(SimulateVCycleOptionDlg adaptee){
			owner = adaptee;
		}
		public void windowClosing(WindowEvent e) { owner.setVisible(false); }
		public void windowClosed(WindowEvent e){}
	} 

}

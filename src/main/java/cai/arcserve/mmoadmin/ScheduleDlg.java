/*
 * Modal dialog that asks for the name of a new schedule. The constructor lays out a label and a
 * text field capped at 79 characters, adds OK, Cancel and Help, and blocks in setVisible(true)
 * until the dialog is hidden. OK trims the name and refuses it when empty or equal to a schedule
 * already listed in m_mmoDataInfo, showing a warning and staying open. Only an accepted name sets
 * id to true, after which tfScheduleName holds the entered text.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class ScheduleDlg extends Dialog implements ActionListener
{
	/**
	 * Set true only when OK accepts the name; it stays false on Cancel or the close box.
	 */
	boolean id = false;
	ASMMDataInfo m_mmoDataInfo = null;
	Frame	m_ParentFrame   	= null;
	public StringManager m_stringManager;
	HelpDir m_theMainHelpDir		= null;

	MaxSizeTextField tfScheduleName;

	Button btnOK;
	Button btnCancel;
	Button btnHelp;
	FormPanel theBasePanel ;
	
	ScheduleDlg( Frame aFrame , String theTitle , ASMMDataInfo aMmoData, HelpDir theMainHelpDir, StringManager stringManager)
	{
		super( aFrame , theTitle , true );

		m_mmoDataInfo = aMmoData;
		m_ParentFrame = aFrame;
		m_stringManager = stringManager;
		m_theMainHelpDir = theMainHelpDir;

		Font font = GlobalSetting.getFont();
		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());
		Panel main = new Panel();

		LabelPanel p = new LabelPanel("");
		
		Panel pnlScheduleName = new Panel();

		setBackground(Color.lightGray);
	    GridBagLayout gbPnlScheduleName = new GridBagLayout();

	    GridBagConstraints gbcPnlScheduleName = new GridBagConstraints();

	   	pnlScheduleName.setLayout(gbPnlScheduleName);
		
		Label labelScheduleName;
		
		gbcPnlScheduleName.anchor	= GridBagConstraints.NORTHWEST;
		gbcPnlScheduleName.insets	= new Insets(2, 2, 2, 2);
		gbcPnlScheduleName.weightx	= 0.0;
		labelScheduleName			= new Label(m_stringManager.getString("IDS_SCHEDULE_LABLE_NAME"));
		gbPnlScheduleName.setConstraints(labelScheduleName, gbcPnlScheduleName);
		pnlScheduleName.add(labelScheduleName);

		// gridwidth 0 is GridBagConstraints.REMAINDER, so the field ends the row and takes all
		// extra width through weightx 1.0, while the label keeps its natural size.
		gbcPnlScheduleName.weightx	= 1.0;
		gbcPnlScheduleName.gridwidth= 0;
		gbcPnlScheduleName.fill		= GridBagConstraints.HORIZONTAL;
        // The field shows 23 columns but accepts up to 79 characters through setMaxLength.
        tfScheduleName				= new MaxSizeTextField( "" , 23 );
        tfScheduleName.setMaxLength(79);		
		gbPnlScheduleName.setConstraints(tfScheduleName, gbcPnlScheduleName);
        // setConstraints stores a copy, so resetting fill here does not change the field already
        // registered.
        gbcPnlScheduleName.fill = GridBagConstraints.NONE;
		pnlScheduleName.add(tfScheduleName);
		

		setLayout( new BorderLayout( ) );
		
		p.add("Center", pnlScheduleName);
		
		main.add(p);

        Panel buttons = new Panel();
		// One row of three equal-width cells with 5-pixel gaps.
		buttons.setLayout(new GridLayout(1, 3, 5, 5));

		btnOK     = new Button( m_stringManager.getString("IDS_BUTTON_OK") );
		btnOK.setFont(font);
		btnCancel = new Button( m_stringManager.getString("IDS_BUTTON_CANCEL") );
		btnCancel.setFont(font);
		btnHelp   = new Button( m_stringManager.getString("IDS_BUTTON_HELP") );
		btnHelp.setFont(font);
        buttons.add(btnOK);
		buttons.add(btnCancel);
        buttons.add(btnHelp);

        Panel buttonPillarPanel = new Panel();
        buttonPillarPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
        buttonPillarPanel.add(buttons);		
        
        theBasePanel.add("Center",main);
		theBasePanel.add("South",buttonPillarPanel);
		add("Center",theBasePanel);		
		setBackground(Color.lightGray);
        
		addWindowListener(new WindowEventHandler(this)); 
		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);	


		// Tab order runs from the name field through OK, Cancel and Help.
		Vector vTemp = new Vector();
		vTemp.add(tfScheduleName);
		vTemp.add(btnOK);
		vTemp.add(btnCancel);
		vTemp.add(btnHelp);
		theBasePanel.setTabSequence(vTemp);
		pack();
		setSize(getPreferredSize());
		MMOUtil.centerParent(this);
		setVisible(true);
	}

	/**
	 * Returns false when schName matches an existing schedule name exactly (case-sensitive
	 * compareTo); otherwise it returns true, including when there are no schedules. Stored names
	 * are compared as returned, without trimming.
	 */
	public boolean InputCheck( String schName )
	{
		String tmpItem="";
		int iScheduleTotal = m_mmoDataInfo.GetScheduleMemberTotal();
		for( int i=0 ; i< iScheduleTotal ; i++ )
		{
			tmpItem = m_mmoDataInfo.GetScheduleMember(i);
			if( tmpItem.compareTo( schName ) == 0)
				return false;
		}
         return true;
	}

    public void actionPerformed(ActionEvent e)
    {
		if (e.getSource() == btnOK)
		{
			String tmpItem ;
			// Trimming comes before both checks, so a name of only spaces counts as empty and " A
			// " is checked as "A".
			tmpItem = tfScheduleName.getText().trim();
			if( tmpItem.compareTo("") == 0 )
			{
				MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG2") , m_stringManager );
				return ;
			}
			// A duplicate name shows a warning and leaves the dialog open for another try.
			if( InputCheck( tmpItem ) == true )
			{
				id = true;
				setVisible(false);
			}
			else
				MMOUtil.ShowMessageType0(m_ParentFrame, m_stringManager.getString("IDS_WARNING_MSG1") , m_stringManager );
		}
		else if (e.getSource() == btnCancel)
			setVisible(false);
		else if( e.getSource() == btnHelp )
			m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.ScheduleDlg", "0"); 
    }

	/**
	 * Treats the close box like Cancel: the dialog is hidden and id keeps its value.
	 */
	static class WindowEventHandler extends WindowAdapter
	{
		private final ScheduleDlg owner;
		
		WindowEventHandler(ScheduleDlg adaptee){
			owner = adaptee;
		}
		
		public void windowClosing(WindowEvent e) { owner.setVisible(false); }
		public void windowClosed(WindowEvent e){}
	}  

}

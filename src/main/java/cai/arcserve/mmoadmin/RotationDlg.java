/*
 * Modal dialog for adding or editing one rotation of a schedule, spread over four sub-panels:
 * schedule name, vault choice and description, sequence number, and retention settings. The
 * constructor builds the panels and fills the vault list. It then either loads an existing
 * rotation (edit mode) or proposes a fresh sequence number and the server date (add mode). Last,
 * it blocks in setVisible(true), because the dialog is modal. When it returns, the caller can read
 * id, which becomes true only after OK passes the checks in actionPerformed, together with the
 * panel fields.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;
import cai.arcserve.mmoadmin.res.Resource;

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
import java.util.Date;
import java.util.Vector;

public class RotationDlg extends Dialog implements ActionListener
{
	/**
	 * Result flag read after the modal dialog closes; only an OK that passes every check sets it
	 * true, so Cancel, the close box or a rejected OK leave it false.
	 */
	boolean id = false;
	/**
	 * Set before LoadData runs; it switches OK validation from the add-mode sequence-and-vault
	 * scan to the edit-mode vault-only check.
	 */
	boolean m_bEditMode = false;
	/**
	 * Selected vault index captured on each OK press; -1 means no vault is selected and OK is
	 * refused.
	 */
	int m_coVaultItemIndex = -1;
	ASMMDataInfo m_mmoDataInfo = null;
	CMMOSchedule m_MmoScheduleData = null;
	Frame	m_ParentFrame   	= null;
	long     m_latestSequence   = 0;
	Date    currentDateTime ;
	Date    m_serverTime ; 
	public StringManager m_stringManager;
	HelpDir m_theMainHelpDir 	= null; 
	
	Button btnOK;
	Button btnCancel;
	Button btnHelp;
	FormPanel theBasePanel; 
	Vector theTabSeq = new Vector();
	
	PnlTopRotation       pnlTopRotation ;
	PnlOptionRotation_1  pnlptionRotation_1;
	PnlOptionRotation_2  pnlptionRotation_2;
	PnlOptionRotation_3  pnlptionRotation_3;
	

	/**
	 * Vault of the rotation being edited, captured in LoadData; the edit-mode check compares the
	 * new choice against it, so keeping the same vault is not reported as a duplicate.
	 */
	String initVaultName ="";
	/**
	 * Step between automatically proposed sequence numbers.
	 */
	public static final int INCREASE_SEQUENCE = 10;
	
	/**
	 * Because the dialog is modal, the final setVisible(true) blocks, and this constructor returns
	 * only after OK, Cancel or the close box hides the dialog.
	 */
	RotationDlg( Frame parentFrame , String theDialogTitle , ASMMDataInfo aMmoData , Object itemName ,
			CMMOSchedule currentSchedule , HelpDir theMainHelpDir, StringManager stringManager, Date serverTime)
	{
		super( parentFrame , theDialogTitle , true );
		m_mmoDataInfo       = aMmoData;
		m_MmoScheduleData   = currentSchedule;
		m_ParentFrame       = parentFrame;
		m_stringManager     = stringManager;
		m_theMainHelpDir    = theMainHelpDir;
		m_serverTime        = serverTime;
		
		Font font = GlobalSetting.getFont();
		
		theBasePanel = new FormPanel();
		theBasePanel.setLayout(new BorderLayout());

		
		Panel optionPanel = new Panel();	
		optionPanel.setLayout(new PillarLayout());
		
		
		pnlTopRotation     = new PnlTopRotation( m_stringManager , "" );
		optionPanel.add(pnlTopRotation);
		
		pnlptionRotation_1 = new PnlOptionRotation_1( m_stringManager , "" );
		optionPanel.add(pnlptionRotation_1);
		
		pnlptionRotation_2 = new PnlOptionRotation_2( m_stringManager , "" );
		optionPanel.add(pnlptionRotation_2);
		 
		
		// Only the retention panel gets a group-box title; the other three panels are created with
		// an empty one.
		pnlptionRotation_3 = new PnlOptionRotation_3( m_stringManager , m_stringManager.getString("IDS_ROT_LABLE_GROUPBOXTITLE") );
		optionPanel.add(pnlptionRotation_3);
		
		Panel buttonPanel = new Panel();	
		buttonPanel.setLayout(new FixedSizeLayout(
			  0,
			  GlobalSetting.getButtonSize().width,
			  GlobalSetting.getButtonSize().height,
			  GlobalSetting.getButtonGap() * 2,
			  GlobalSetting.getButtonGap()));

		btnOK     = new Button( m_stringManager.getString("IDS_BUTTON_OK") );
		btnOK.setFont(font);
		btnCancel = new Button( m_stringManager.getString("IDS_BUTTON_CANCEL") );
		btnCancel.setFont(font);
		btnHelp   = new Button( m_stringManager.getString("IDS_BUTTON_HELP") );
		btnHelp.setFont(font);
		buttonPanel.add(btnOK);
		buttonPanel.add(btnCancel);
		buttonPanel.add(btnHelp);
		
		// Only the three buttons are placed in the form's tab sequence.
		theTabSeq.addElement(btnOK);
		theTabSeq.addElement(btnCancel);
		theTabSeq.addElement(btnHelp);
		
		Panel buttonPillarPanel = new Panel();
		buttonPillarPanel.setLayout(new PillarLayout(new Insets(10,5,10,5)));
		buttonPillarPanel.add(buttonPanel);
		
		theBasePanel.add("Center", optionPanel);
		theBasePanel.add("South", buttonPillarPanel);
		add("Center",theBasePanel);
		theBasePanel.setTabSequence(theTabSeq);
		setBackground(Color.lightGray);

		// Must run before LoadData: LoadData selects the rotation's vault in the choice list, and
		// that entry exists only after the vaults have been added here.
		SetRotationInfo() ;
		// Edit mode is chosen from the title the caller passes; any other title opens the dialog
		// in add mode.
		if( theDialogTitle == m_stringManager.getString("TLT_EditROTATION") ) {
			m_bEditMode = true;
			LoadData( itemName );
		} else {
			// The proposed number also becomes the field's minimum, so the user can raise it but
			// not go below it; for an empty schedule both are 10.
			long theLong = AutoAssignSequenceNum(m_MmoScheduleData, m_latestSequence);
			pnlptionRotation_1.nsSeqNo.setNum((int) theLong);
			pnlptionRotation_1.nsSeqNo.setMin((int) theLong);
			currentDateTime = new Date();
			// The retention date starts at the server's time, not the local clock.
			currentDateTime = m_serverTime;
			pnlptionRotation_3.theDateDS.setDate( currentDateTime );
		}
		
		addWindowListener(new WindowEventHandler(this)); 
		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
		pack();
		setSize(getPreferredSize());
		MMOUtil.centerParent(this);
		setVisible(true);
	}
	
	/**
	 * Finds the rotation named by itemName. The text after the marker Resource.strIdcRotation,
	 * skipping Resource.sizeofIdcRotation characters, is parsed as its sequence number, mapped to
	 * an ID and then to the record. It does nothing when the schedule is null or the marker is
	 * absent. Non-numeric trailing text makes new Long throw NumberFormatException.
	 */
	void LoadData( Object itemName )
	{
		int nPos ;
		CMMOvrotationRec tmpRotRec ;
		
		if ( m_MmoScheduleData != null )
		{
			nPos = itemName.toString().indexOf( Resource.strIdcRotation );
			if( nPos == -1 )
				return ;
			
			// The sequence number is fixed while editing, which is why the edit-mode OK check
			// never tests for a duplicate sequence.
			pnlptionRotation_1.ckSequenceNo.setEnabled( false );
			pnlptionRotation_1.nsSeqNo.setEnabled( false );
			
			String theNum = itemName.toString().substring( nPos + Resource.sizeofIdcRotation );
			Long theSequenceNum = new Long( theNum);
			int theId = m_MmoScheduleData.GetRotationIDBySeqnum(theSequenceNum);
			tmpRotRec = m_MmoScheduleData.GetRotationMemberByID( theId );

			currentDateTime = new Date();
			// setTime expects milliseconds, so retdate is multiplied by the long 1000L to avoid
			// int overflow; a retdate of 86400 becomes 86400000.
			currentDateTime.setTime(tmpRotRec.retdate*1000L);
			pnlptionRotation_3.theDateDS.setDate( currentDateTime );

			pnlTopRotation.tfRotationName.setText( itemName.toString() );
			initVaultName = m_mmoDataInfo.GetVaultMemberByID( tmpRotRec.vaultid );
			pnlptionRotation_2.coVaultName.select( m_mmoDataInfo.GetVaultMemberByID( tmpRotRec.vaultid ) );
			pnlptionRotation_2.tfDescription.setText( tmpRotRec.descript );
			pnlptionRotation_1.nsSeqNo.setNum( (int)tmpRotRec.sequence );
			
			pnlptionRotation_3.nsRetHoldDays.setNum( (int)tmpRotRec.retholddays );
			pnlptionRotation_3.nsRetCycles.setNum( (int)tmpRotRec.retcycle );
			pnlptionRotation_3.nsRetCreationDays.setNum( (int)tmpRotRec.retcreat );

			// A retperm of exactly 1 checks the permanent box and disables the expiry box, the
			// three day/cycle counters and the date; any other value unchecks it and enables them
			// all.
			if( tmpRotRec.retperm ==  1 )
			{
				pnlptionRotation_3.ckRetPermanent.setState( true );
				pnlptionRotation_3.ckRetExpireDate.setEnabled( false );
				pnlptionRotation_3.nsRetHoldDays.setEnabled( false );
				pnlptionRotation_3.nsRetCycles.setEnabled( false );
				pnlptionRotation_3.nsRetCreationDays.setEnabled( false );
				pnlptionRotation_3.theDateDS.setEnabled( false );
			}
			else
			{
				pnlptionRotation_3.ckRetPermanent.setState( false );
				pnlptionRotation_3.ckRetExpireDate.setEnabled( true);
				pnlptionRotation_3.nsRetHoldDays.setEnabled( true );
				pnlptionRotation_3.nsRetCycles.setEnabled( true );
				pnlptionRotation_3.nsRetCreationDays.setEnabled( true );
				pnlptionRotation_3.theDateDS.setEnabled( true );

			}
				
			// Only the exact value 1 checks the expiry box; its enabled state was already set just
			// above.
			if( tmpRotRec.retexpir ==  1 )
				pnlptionRotation_3.ckRetExpireDate.setState( true );
			else
				pnlptionRotation_3.ckRetExpireDate.setState( false );
		}
	}

	/**
	 * Shows the schedule name and appends each vault from m_mmoDataInfo to the choice list in
	 * index order; both data objects must be non-null, or this throws NullPointerException.
	 */
	void SetRotationInfo(){
		pnlTopRotation.tfScheduleName.setText( m_MmoScheduleData.schedulename );
		int iVaultTotal = m_mmoDataInfo.GetVaultMemberTotal() ;

		for( int i=0 ; i < iVaultTotal ; i++ )
			pnlptionRotation_2.coVaultName.addItem( m_mmoDataInfo.GetVaultMember(i) );
	}


	// Next multiple of INCREASE_SEQUENCE above the last rotation's sequence number
	public long AutoAssignSequenceNum( CMMOSchedule aSchedule , long latestSequence  )
	{
		CMMOvrotationRec pRotationRec;
		long newNumber;

		int intCount = 0;
		if ( aSchedule == null )
			return -1;
		intCount = aSchedule.GetRotationMemberTotal();
		if (intCount > 0 )
		{
			pRotationRec = (CMMOvrotationRec) aSchedule.m_RotationMemberArray.get( intCount - 1 );
			// Uses the last record in m_RotationMemberArray and rounds its sequence down to a
			// multiple of 10 before adding 10: 37 gives 30 + 10 = 40, and 40 gives 50.
			newNumber = ( ( pRotationRec.sequence / INCREASE_SEQUENCE ) * INCREASE_SEQUENCE ) + INCREASE_SEQUENCE;
		}
		else
			newNumber = INCREASE_SEQUENCE ;


		return newNumber;
	}

    /**
     * OK validates and hides the dialog with id true, Cancel hides it without changing id, and
     * Help opens the help page keyed by this class name.
     */
    public void actionPerformed(ActionEvent e)
    {
	   if (e.getSource() == btnOK){
		   
    	   
		   // A vault must be selected; otherwise a warning is shown and the dialog stays open.
		   m_coVaultItemIndex = pnlptionRotation_2.coVaultName.getSelectedIndex();
		   if( m_coVaultItemIndex == -1 )
		   {
			   MMOUtil.ShowMessageType0( m_ParentFrame , m_stringManager.getString("IDS_WARNING_MSG3") , m_stringManager );
			   return ;
		   }
		   
		   CMMOvrotationRec rec ;
		   // Add mode scans every existing rotation and rejects the entry if its sequence number
		   // or its vault is already in use; the first matching record decides which warning
		   // appears.
		   if ( m_bEditMode == false ) {
		  		int iRotationTotal = m_MmoScheduleData.GetRotationMemberTotal();
				for( int i=0; i<iRotationTotal; i++ )
				{
					rec = (CMMOvrotationRec) m_MmoScheduleData.m_RotationMemberArray.get(i);
					if ( rec.sequence == pnlptionRotation_1.nsSeqNo.getNum() )
					{
						MMOUtil.ShowMessageType0( m_ParentFrame , m_stringManager.getString("IDS_WARNING_MSG6") , m_stringManager );
						return ;
					}
					if( rec.vaultname.equals( pnlptionRotation_2.coVaultName.getSelectedItem() ) )
					{
						MMOUtil.ShowMessageType0( m_ParentFrame , m_stringManager.getString("IDS_WARNING_MSG25") , m_stringManager );
						 return ;
					}
				}
		   } else {
				// Edit mode rejects only when the original vault name is non-blank, the user
				// picked a different vault, and some rotation already uses it; with a blank
				// original name, nothing is rejected.
				int iRotationTotal = m_MmoScheduleData.GetRotationMemberTotal();
				for( int i=0; i<iRotationTotal; i++ )
				{
					rec = (CMMOvrotationRec) m_MmoScheduleData.m_RotationMemberArray.get(i);
					// A vault can't be assigned to two rotations.
					if( !"".equals(initVaultName.trim())
						&& !initVaultName.equals( pnlptionRotation_2.coVaultName.getSelectedItem() )
						&& rec.vaultname.equals( pnlptionRotation_2.coVaultName.getSelectedItem() ) )
					{
						MMOUtil.ShowMessageType0( m_ParentFrame , m_stringManager.getString("IDS_WARNING_MSG25") , m_stringManager );
						 return ;
					}
				}
		   } //end else
			
			// Reached only when no check returned early; hiding the modal dialog lets the
			// constructor that showed it return.
			id = true;		
			setVisible(false);
	    }
		else if (e.getSource() == btnCancel)
			setVisible(false);
		else if( e.getSource() == btnHelp )
			m_theMainHelpDir.showDocument("cai.arcserve.mmoadmin.RotationDlg", "0"); 

    }

	/**
	 * Treats the close box like Cancel: the dialog is hidden and id keeps its value.
	 */
	static class WindowEventHandler extends WindowAdapter
	{
		private final RotationDlg owner;
		
		WindowEventHandler(RotationDlg adaptee){
			owner = adaptee;
		}
		
		public void windowClosing(WindowEvent e) { owner.setVisible(false); }
		public void windowClosed(WindowEvent e){}
	}  

}

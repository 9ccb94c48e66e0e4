/*
 * Shows one job record taken from the backend's active data and lets the user edit only its
 * comment. The constructor stores the BackEndManager and calls init. init disables parts of the
 * main frame through opening, lays out eleven label/value rows in a grid and calls load to fill
 * them from JobData.get(). process writes the comment back and fires a "ModifyJob" event. closing
 * re-enables the frame controls that opening disabled, and destroy drops every reference before
 * disposing the window.
 */
package cai.arcserve.database;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.queue.JobRecord;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Vector;

public class ModifyJobDialog extends QueryDialogBase
{
	/**
	 * Supplies the active data, main frame, event dispatch, cursor control and help viewer; every
	 * method except setGBC depends on it being non-null.
	 */
	BackEndManager 	backEndManager;
	/**
	 * Set by load from the backend's active data and later updated in place by process.
	 */
	JobData 		jobData;

	ThreeDLabel idTF;
	ThreeDLabel startTimeTF;
	ThreeDLabel endTimeTF;
	ThreeDLabel missedNodesTF;
	ThreeDLabel missedVolumesTF;
	ThreeDLabel missedFilesTF;
	ThreeDLabel setNameTF;
	ThreeDLabel ownerNameTF;
	ThreeDLabel statusTF;
	ThreeDLabel typeTF;
	/**
	 * The only control the user can change; init limits it to 50 characters.
	 */
	MaxSizeTextField commentTF;

	/**
	 * init runs inside the constructor, so backEndManager must be assigned first because opening
	 * and load both read it.
	 */
	public ModifyJobDialog(Frame frame, String s, boolean flag, BackEndManager backendmanager)
	{
		super(frame, s, flag);
		backEndManager = backendmanager;
		init();
	}
	
	public void init()
	{
		// Disables the top panel and refresh menu item before anything is built; they stay
		// disabled until closing runs.
		opening();

		setBackground(Color.lightGray);
		setFont( GlobalSetting.theDialogFont );
	
		Insets insets = new Insets( GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding() );
		PaddedPanel centerP = new PaddedPanel( false, insets );
	
		MyGridBagLayout gridBagLayout = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
	
		centerP.setLayout(gridBagLayout);

		// Each row puts its label in column 0 and its value in column 1, with gridy as the row
		// index (0 to 10); zero weights and NONE fill keep every component at its preferred size.
		Label l = new Label( DBStringSet.getString("ID") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 0, 1, 1 );
		centerP.add(l);
		
		idTF = new ThreeDLabel(34);
		setGBC( idTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 0, 1, 1 );
		centerP.add(idTF);

		l = new Label( DBStringSet.getString("StartTime") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 1, 1, 1 );
		centerP.add(l);

		startTimeTF = new ThreeDLabel(34);
		setGBC( startTimeTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 1, 1, 1 );
		centerP.add(startTimeTF);

		l = new Label( DBStringSet.getString("EndTime") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 2, 1, 1 );
		centerP.add(l);

		endTimeTF = new ThreeDLabel(34);
		setGBC( endTimeTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 2, 1, 1 );
		centerP.add(endTimeTF);
	  
		l = new Label( DBStringSet.getString("MissedNodes") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 3, 1, 1 );
		centerP.add(l);
		
		missedNodesTF = new ThreeDLabel(34);
		setGBC( missedNodesTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 3, 1, 1 );
		centerP.add(missedNodesTF);

		l = new Label( DBStringSet.getString("MissedVolumes") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 4, 1, 1 );
		centerP.add(l);

		missedVolumesTF = new ThreeDLabel(34);
		setGBC( missedVolumesTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 4, 1, 1 );
		centerP.add(missedVolumesTF);

		l = new Label( DBStringSet.getString("MissedFiles") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 5, 1, 1 );
		centerP.add(l);
		
		missedFilesTF = new ThreeDLabel(34);
		setGBC( missedFilesTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 5, 1, 1 );
		centerP.add(missedFilesTF);

		l = new Label( DBStringSet.getString("SetName") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 6, 1, 1 );
		centerP.add(l);
		
		setNameTF = new ThreeDLabel(34);
		setGBC( setNameTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 6, 1, 1 );
		centerP.add(setNameTF);

		l = new Label( DBStringSet.getString("OwnerName"));
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 7, 1, 1 );
		centerP.add(l);
	
		ownerNameTF = new ThreeDLabel(34);
		setGBC( ownerNameTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 7, 1, 1 );
		centerP.add(ownerNameTF);

		l = new Label( DBStringSet.getString("Status") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 8, 1, 1 );
		centerP.add(l);
	
		statusTF = new ThreeDLabel(34);
		setGBC( statusTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 8, 1, 1 );
		centerP.add(statusTF);

		l = new Label( DBStringSet.getString("Type") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 9, 1, 1 );
		centerP.add(l);

		typeTF = new ThreeDLabel(34);
		setGBC( typeTF, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 9, 1, 1 );
		centerP.add(typeTF);

		l = new Label( DBStringSet.getString("Comment") );
		setGBC( l, gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 0, 10, 1, 1 );
		centerP.add(l);
	
		// The visible width of 50 columns matches the 50-character limit set on the next line.
		commentTF = new MaxSizeTextField( 50 );
		commentTF.setMaxLength( 50 );
		setGBC( commentTF,  gridBagLayout, gbc, GridBagConstraints.NONE, 0, 0, 1, 10, 1, 1 );
  		centerP.add(commentTF);

		setCenterPanel(centerP);

		// On a failed load the dialog is neither packed nor centered; a "Message" event is fired
		// instead.
		if ( load() )
		{
			pack();
			setSize( getPreferredSize() );
			CheyUtil.centerWindow( this, backEndManager.frame );
		}
		else
		{
			backEndManager.triggerEvent("Message",DBStringSet.getString("CannotConnectToAsdbd"));
		}
	}

	/**
	 * Returns false when the active data is not a JobData or get() throws. Otherwise it copies
	 * vector positions 0 to 10 into the fields: 0 id, 1 start, 2 end, 3 to 5 missed
	 * nodes/volumes/files, 6 comment, 7 set name, 8 owner, 9 status, 10 type. A vector with fewer
	 * than 11 elements would throw from elementAt.
	 */
	public boolean load()
	{
		Debug.out( 16777216,"ModifyJobDialog load() -- called" );
	
		if ( !( backEndManager.activeData instanceof JobData ) )
			return false;

		jobData = (JobData)backEndManager.activeData;

		Vector data = null;
	
		try
		{
			data = jobData.get();
		}
		catch ( Exception ex )
		{
			Debug.out( 16777216,"ModifyJobDialog load() -- exception caught" );
			// The user sees this box first, and then init fires its own "Message" event because
			// load returns false.
			MsgBox  msg = new MsgBox( this,
									  DBStringSet.getString("DatabaseManagerTitle"),
									  3,
									  DBStringSet.getString("CannotLoadJobException"),
									  -1 );
									  
			msg.setVisible(true);
		  
			return false;
		}

		idTF.setText( (String)data.elementAt(0) );
		
		startTimeTF.setText( (String)data.elementAt(1) );

		endTimeTF.setText( (String)data.elementAt(2) );
		
		missedNodesTF.setText( (String)data.elementAt(3) );

		missedVolumesTF.setText( (String)data.elementAt(4) );
		  
		missedFilesTF.setText( (String)data.elementAt(5) );
		
		// The comment text has to be set before the check below, because isIndependent examines
		// that text.
		commentTF.setText( (String)data.elementAt(6) );
	  
		// The comment can only be edited for independent jobs.
		if ( !JobRecord.isIndependent( commentTF.getText() ) )
		{
			commentTF.setEditable(false);

			// Gives the read-only comment the same background as the display labels, so it does
			// not look editable.
			commentTF.setBackground( missedFilesTF.getBackground() );
		}
		else
		{
			commentTF.setEditable(true);
		}

		setNameTF.setText( (String)data.elementAt(7) );

		ownerNameTF.setText( (String)data.elementAt(8) );

		statusTF.setText( (String)data.elementAt(9) );
		  
		typeTF.setText( (String)data.elementAt(10) );
		  
		return true;
	}
	
	/**
	 * One GridBagConstraints object is reused for every component, which works because
	 * GridBagLayout.setConstraints stores a copy. Each call overwrites all the fields it uses,
	 * always anchors NORTHWEST and puts 5 pixels of inset on the left and right.
	 */
	private void setGBC( Component c, GridBagLayout gridBagLayout, GridBagConstraints gbc,
						 int fill, double weightx, double weighty, int gridx, 
						 int gridy, int gridwidth, int gridheight )
	{
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = fill;
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
	
		gbc.insets = new Insets( 0, 5, 0, 5 );
	  
		gridBagLayout.setConstraints(c, gbc);
	}
	
  
	/**
	 * Returns true without saving when the comment is read-only. It returns false on an underscore
	 * or a failed save, and true after a successful save.
	 */
	protected boolean process()
	{	
		if ( !commentTF.isEditable() )
		{
			return true;
		}

		// An underscore anywhere in the text rejects it, for example "nightly_run", and nothing is
		// written to jobData.
		if ( commentTF.getText().trim().indexOf("_") >= 0 )
		{
			MsgBox	msg	= new MsgBox( this,
				                          DBStringSet.getString("ModifyJob"),
				                          3,
										  DBStringSet.getString("ModifyJobExceptionIllegalCommentContainsUnderline") );

			msg.setVisible(true);
			
			return false;
		}

		boolean	result	= false;
		
		try
		{
			// The comment is converted with CheyUtil.to8859Enc before being stored. An exception
			// from the conversion, the setter or the event handler falls into the catch, and
			// result stays false.
			jobData.setComments( CheyUtil.to8859Enc( commentTF.getText() ) );
	
			backEndManager.triggerEvent( "ModifyJob", jobData );
	
			result	= true;
		}
		catch(Exception ex)
		{
			MsgBox  msg;
	      
			msg = new MsgBox( this,
					  DBStringSet.getString("DatabaseManagerTitle"),
					  3, 
					  DBStringSet.getString("ModifyJobException"),
					  -1 );
	 
			msg.setVisible( true );
		}
	  
		return result;
	}
  
	/**
	 * Opens the help page keyed by this class's fully qualified name and returns false.
	 */
	protected boolean help()
	{
		backEndManager.helpDir.showDocument( this.getClass().getName(), "0" );
		
		return false;
	}    
	
	protected void opening()
	{
		backEndManager.changeCursor( 1 );
		backEndManager.frame.dbTopPanel.setEnabled( false );
		backEndManager.frame.refreshMI.setEnabled( false );
	}
	
	/**
	 * Reverses opening: it re-enables the frame controls, sets the cursor back to 0, then hides
	 * and disposes the dialog.
	 */
	protected void closing()
	{
		backEndManager.frame.dbTopPanel.setEnabled( true );
		backEndManager.frame.refreshMI.setEnabled( true );
		backEndManager.changeCursor( 0 );
  		this.setVisible(false);
  		this.dispose();
	}
		
	/**
	 * Nulls every field, so any later call to load or process would throw NullPointerException.
	 * Components are removed before the base destroy runs.
	 */
	public void destroy()
	{
		this.backEndManager = null;
		this.jobData = null;

		idTF = null;
		startTimeTF = null;
		endTimeTF = null;
		missedNodesTF = null;
		missedVolumesTF = null;
		missedFilesTF = null;
		setNameTF = null;
		ownerNameTF = null;
		statusTF = null;
		typeTF = null;
		commentTF = null;
		
		this.removeAll();
		
		super.destroy();
		this.dispose();

	}

}

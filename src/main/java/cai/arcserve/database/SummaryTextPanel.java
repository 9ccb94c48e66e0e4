/*
 * Builds a panel, a ScrollablePanel subclass, holding two labelled groups: disk-space figures and
 * record counts. Each group is a two-column grid of caption labels beside ThreeDLabel value
 * fields, and the panel refills those fields from Vectors. The constructor lays everything out
 * once through init; after that, updateSpaceInfo and updateRecordCount only replace text in the
 * nine value fields, and a null Vector blanks the group it feeds. Both update methods read
 * elements by fixed position and cast them, so the Vector passed in must match those positions and
 * types. destroy drops the value fields and all child components, after which an update call would
 * reach a null field.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * Shows the database space information and record counts as text.
 */
public class SummaryTextPanel extends ScrollablePanel
{
	/**
	 * Value fields written by the update methods. The first four show space figures and the last
	 * five show record counts; updateRecordCount does not fill them in field order.
	 */
	ThreeDLabel totalSpaceTF;
	ThreeDLabel freeSpaceTF;
	ThreeDLabel totalDBSizeTF;
	ThreeDLabel totalHoleTF;
	ThreeDLabel jobsTF;	
	ThreeDLabel tapesTF;
	ThreeDLabel workstationTF;
	ThreeDLabel mpoolTF;	
	ThreeDLabel itemTF;

    /**
     * All layout is built here, so every value field exists before the first update call.
     */
    public SummaryTextPanel()
    {             
		init(); 
    }

	/**
	 * The top and left insets follow GlobalSetting's padding less 3 pixels, and the bottom and
	 * right are fixed at 5. A new Insets is returned on each call, so changing the returned object
	 * cannot alter later results.
	 */
	public Insets getInsets()
	{
		return( new Insets( GlobalSetting.getTopPadding() - 3, GlobalSetting.getLeftPadding() - 3, 5, 5 ) );
	}
	
    public void init()
	{
		MyGridBagLayout gbag;
        GridBagConstraints gbc ;
		Label l;

        // Each group gets its own layout and constraints objects. setGBC rewrites position, size,
        // weight, fill and insets before every registration, so reusing one constraints object
        // within a group carries no stale grid position.
        gbag = new MyGridBagLayout();
        gbc = new GridBagConstraints();       
        LabelPanel grpSummary         = new LabelPanel( DBStringSet.getString( "SpaceSummary" ) );
        grpSummary.setLayout(gbag);

        // Captions sit in column 0 and values in column 1, in rows 0 to 3 here and rows 0 to 4 in
        // the record group. All weights in both groups are 0, so the grids keep their preferred
        // size.
        l = new Label(DBStringSet.getString( "TotalSpace" ));
        setGBC(l, gbag, gbc, GridBagConstraints.NONE, 0, 0, 0, 0, 1, 1 );
		l.setFont(new Font("Dialog", Font.PLAIN, 12 ) );
        grpSummary.add(l);

        totalSpaceTF = new ThreeDLabel(10);
        setGBC(totalSpaceTF,gbag,gbc,GridBagConstraints.NONE,0,0,1,0,1,1);
        grpSummary.add(totalSpaceTF);

        l = new Label(DBStringSet.getString( "FreeDiskSpace" ));
        setGBC(l, gbag, gbc,GridBagConstraints.NONE, 0, 0, 0, 1, 1, 1 );
        grpSummary.add(l);

        freeSpaceTF = new ThreeDLabel(10);
        setGBC(freeSpaceTF,gbag,gbc,GridBagConstraints.NONE,0,0,1,1,1,1);
        grpSummary.add(freeSpaceTF);

        // The caption joins the product name from CommonString in front of the DBSize text.
        l = new Label(CommonString.getString( "ARCserveName" ) + DBStringSet.getString( "DBSize" ));
        setGBC(l, gbag, gbc,GridBagConstraints.NONE, 0, 0, 0, 2, 1,1);
        grpSummary.add(l);

        totalDBSizeTF = new ThreeDLabel(10);
        setGBC(totalDBSizeTF,gbag,gbc,GridBagConstraints.NONE,0,0,1,2,1,1);
        grpSummary.add(totalDBSizeTF);

        l = new Label(DBStringSet.getString( "DBHole" ));
        setGBC(l, gbag, gbc,GridBagConstraints.NONE, 0, 0, 0, 3, 1,1);
        grpSummary.add(l);

        totalHoleTF = new ThreeDLabel(10);
        setGBC(totalHoleTF,gbag,gbc,GridBagConstraints.NONE,0,0,1,3,1,1);
        grpSummary.add(totalHoleTF);        
               
        LabelPanel grpRecordSummary = new LabelPanel( DBStringSet.getString( "RecordSummary" ) );
		grpRecordSummary.setOuterMargin( new Insets( 5, 0, 0, 0 ) );
        MyGridBagLayout gbag1 = new MyGridBagLayout();
        GridBagConstraints gbc1 = new GridBagConstraints();     
        grpRecordSummary.setLayout(gbag1);

        Label l1 = new Label( DBStringSet.getString( "NumberOfJobs" ) );
        setGBC(l1, gbag1, gbc1,GridBagConstraints.NONE, 0, 0, 0, 0, 1,1);
        grpRecordSummary.add(l1);

        jobsTF = new ThreeDLabel(10);
        setGBC(jobsTF,gbag1,gbc1,GridBagConstraints.NONE,0,0,1,0,1,1);
        grpRecordSummary.add(jobsTF);        

        l1 = new Label( DBStringSet.getString( "NumberOfTapes" ) );
        setGBC(l1, gbag1, gbc1,GridBagConstraints.NONE, 0, 0, 0, 1, 1,1);
        grpRecordSummary.add(l1);

        tapesTF = new ThreeDLabel(10);
        setGBC(tapesTF,gbag1,gbc1,GridBagConstraints.NONE,0,0,1,1,1,1);
        grpRecordSummary.add(tapesTF);        

        l1 = new Label( DBStringSet.getString( "NumberOfWS" ) );
        setGBC(l1, gbag1, gbc1,GridBagConstraints.NONE, 0, 0, 0, 2, 1,1);
        grpRecordSummary.add(l1);

        workstationTF = new ThreeDLabel(10);
        setGBC(workstationTF,gbag1,gbc1,GridBagConstraints.NONE,0,0,1,2,1,1);
        grpRecordSummary.add(workstationTF);
                        
        l1 = new Label( DBStringSet.getString( "NumberOfMPools" ) );
        setGBC(l1, gbag1, gbc1,GridBagConstraints.NONE, 0, 0, 0, 3, 1,1);
        grpRecordSummary.add(l1);

        mpoolTF = new ThreeDLabel(10);
        setGBC(mpoolTF,gbag1,gbc1,GridBagConstraints.NONE,0,0,1,3,1,1);
        grpRecordSummary.add(mpoolTF);

        l1 = new Label( DBStringSet.getString( "NumberOfDetails" ) );
        setGBC(l1, gbag1, gbc1,GridBagConstraints.NONE, 0, 0, 0, 4, 1,1);
        grpRecordSummary.add(l1);

        itemTF = new ThreeDLabel(10);
        setGBC(itemTF,gbag1,gbc1,GridBagConstraints.NONE,0,0,1,4,1,1);
        grpRecordSummary.add(itemTF);        

        MyGridBagLayout gbag2 = new MyGridBagLayout();
        GridBagConstraints gbc2 = new GridBagConstraints();       
        setLayout(gbag2);      

        Panel p = new Panel();
        // GridLayout(2, 0) fixes two rows and derives the column count, so the two groups stack in
        // a single column at equal height.
        p.setLayout( new GridLayout(2, 0 ) );
        p.add(grpSummary);
        p.add(grpRecordSummary);
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, which ends the row. The block
        // spans rows 4 to 8, because gridy 4 plus gridheight 5 is 9.
        setGBC(p, gbag2, gbc2,GridBagConstraints.NONE,0,0,0,4,0,5);

        add(p);
        l1 = new Label("");
        // The empty label sits at row 9, just below the block. It is the only component with
        // nonzero weights and fill BOTH, so it takes all spare space and the block keeps its
        // preferred size.
        setGBC(l1, gbag2, gbc2,GridBagConstraints.BOTH,1,1,0,9,0,0);
        add(l1);
    }

	void updateSpaceInfo( Vector spaceInfo )
	{
		// The Vector is logged before the null check, so a null argument is logged too, printed as
		// "null" by the string concatenation.
		Debug.out( 0x1000000, "DBSummaryPanel updateSpaceInfo() -- got " + spaceInfo );
		if( spaceInfo == null )
		{
			totalSpaceTF.setText( "" );
			freeSpaceTF.setText( "" );
			totalDBSizeTF.setText( "" );
			totalHoleTF.setText( "" );
		}
		else
		{
			// The positions are 0 for database size, 1 for total and 2 for free. A non-Integer
			// element throws ClassCastException, and fewer than three elements makes elementAt
			// throw ArrayIndexOutOfBoundsException.
			Integer dbSize = (Integer)spaceInfo.elementAt( 0 );
			Integer totalSpace = (Integer)spaceInfo.elementAt( 1 );
			Integer freeSpace = (Integer)spaceInfo.elementAt( 2 );
			// Other-application space is what remains of the total after free space and database
			// size: total 1000, free 600 and database 150 gives 250. The int subtraction goes
			// negative when free plus database exceed total, and the field then shows a minus
			// sign.
			Integer hole = new Integer( totalSpace.intValue() - freeSpace.intValue() - dbSize.intValue() );
			totalSpaceTF.setText( totalSpace.toString() );
			freeSpaceTF.setText( freeSpace.toString() );
			totalDBSizeTF.setText( dbSize.toString() );
			totalHoleTF.setText( hole.toString() );
		}
	}

    void updateRecordCount( Vector recordCount )
	{
		Debug.out( 0x1000000, "DBSummaryPanel updateRecordCount() -- got " + recordCount );
		if( recordCount == null )
		{
			jobsTF.setText( "" );
			tapesTF.setText( "" );
			workstationTF.setText( "" );
			mpoolTF.setText( "" );
			itemTF.setText( "" );

		}
		else
		{
			// Index 2 goes to the media pool field and index 3 to the workstation field, the
			// reverse of their on-screen row order. Index 4 must be a Long, unlike the Integer
			// elements before it, or the cast throws ClassCastException.
			jobsTF.setText( ( (Integer)recordCount.elementAt( 0 ) ).toString() );
			tapesTF.setText( ( (Integer)recordCount.elementAt( 1 ) ).toString() );
			workstationTF.setText( ( (Integer)recordCount.elementAt( 3 ) ).toString() );
			mpoolTF.setText( ( (Integer)recordCount.elementAt( 2 ) ).toString() );	
			itemTF.setText( ( (Long)recordCount.elementAt( 4 ) ).toString() );
		}
	}

    /**
     * Writes the position, size, weight and fill fields of the shared constraints object, with
     * anchor fixed at 18 and a 2-pixel gap on the left and right, then registers it for the
     * component. Fields it never touches, such as ipadx, keep whatever the object already holds.
     */
    private void setGBC(Component component, GridBagLayout layout, GridBagConstraints constraints, int fill, double weightx, double weighty, int gridx, int gridy, int gridwidth, int gridheight)
    {
        constraints.anchor = 18;
        constraints.fill = fill;
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        constraints.gridwidth = gridwidth;
        constraints.gridheight = gridheight;
        constraints.insets = new Insets(0, 2, 0, 2);
        layout.setConstraints(component, constraints);
    }

	/**
	 * After this the nine fields are null, so a later updateSpaceInfo or updateRecordCount throws
	 * NullPointerException. removeAll also empties the panel of the groups built by init.
	 */
	public void destroy()
	{
		totalSpaceTF = null;
		freeSpaceTF = null;
		totalDBSizeTF = null;
		totalHoleTF = null;
		jobsTF = null;	
		tapesTF = null;
		workstationTF = null;
		mpoolTF = null;	
		itemTF = null;

		removeAll();
	}
}

/*
 * Shows four properties of one file (path, name, modification time and size) as captioned rows in
 * a scrollable AWT panel. The constructor runs init, which lays out caption/value label pairs with
 * setGBC and centers them above a filler. updateProperty then fills the four value labels from a
 * Vector of Strings, shortening path and name through getSuperLengthToken. destroy drops the value
 * labels and children, so updateProperty must not be called after it.
 */
package cai.arcserve.database;

import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class DBDetailPanel extends ScrollablePanel
{
    /**
     * Each value label is built with 34, the same limit getSuperLengthToken applies to path and
     * name.
     */
    ThreeDLabel pathTF;
    ThreeDLabel nameTF;
    ThreeDLabel mtimeTF;
    ThreeDLabel sizeTF;


    public DBDetailPanel( )
    {
        super();

        // All four value labels are created here, so they are non-null as soon as construction
        // finishes.
        init();
    }

    public Insets getInsets()
    {
    	// Top and left follow the global padding, reduced by 5 and 3, while bottom and right stay
    	// fixed at 5.
    	return new Insets(GlobalSetting.getTopPadding()-5, GlobalSetting.getLeftPadding()-3, 5, 5);
    }
    
    public void init()
    {
        setFont( GlobalSetting.theDialogFont );

        MyGridBagLayout gbl = new MyGridBagLayout();
        // One constraints object is reused for every child, which works because setGBC overwrites
        // each field it uses and GridBagLayout.setConstraints stores a copy.
        GridBagConstraints gbc = new GridBagConstraints();

        LabelPanel fileIPanel = new LabelPanel( DBStringSet.getString("FileInformationLabel") );
        fileIPanel.setLayout( gbl );

        Label tmpLabel = new Label( DBStringSet.getString("Path") );
        // Captions sit in column 0 and values in column 1, with one row each for rows 0 through 3.
        setGBC( tmpLabel, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 1 );
        fileIPanel.add( tmpLabel );
        pathTF = new ThreeDLabel( 34 );
        setGBC( pathTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 0, 1, 1 );
        fileIPanel.add( pathTF );

        tmpLabel = new Label( DBStringSet.getString("Name") );
        setGBC( tmpLabel, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 1, 1 );
        fileIPanel.add( tmpLabel );
        nameTF = new ThreeDLabel( 34 );
        setGBC( nameTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 1, 1, 1 );
        fileIPanel.add( nameTF );
        tmpLabel = new Label( DBStringSet.getString("ModificationTime") );
        setGBC( tmpLabel, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 1, 1 );
        fileIPanel.add( tmpLabel );
        mtimeTF = new ThreeDLabel( 34 );
        setGBC( mtimeTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 2, 1, 1 );
        fileIPanel.add( mtimeTF );

        tmpLabel = new Label( DBStringSet.getString("Size") );
        setGBC( tmpLabel, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 1, 1 );
        fileIPanel.add( tmpLabel );
        sizeTF = new ThreeDLabel( 34 );
        setGBC( sizeTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 1, 3, 1, 1 );
        fileIPanel.add( sizeTF );


        MyGridBagLayout detailgbl = new MyGridBagLayout();
        GridBagConstraints detailgbc = new GridBagConstraints();
        Panel detailPanel = new Panel();
        detailPanel.setLayout( detailgbl );
        // The info panel spans rows 0–3 of column 0 with zero weight, so it never grows.
        setGBC( fileIPanel, detailgbl, detailgbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 1, 4 );
	    detailPanel.add( fileIPanel );   
	    // Filler that takes up the remaining space so the info panel stays in the top-left corner
	    Label dummyLabel = new Label("");
	    // A width and height of 0 equal GridBagConstraints.REMAINDER, and the 1.0 weights hand all
	    // spare space to this filler.
	    setGBC(dummyLabel, detailgbl, detailgbc, GridBagConstraints.BOTH, 1.0, 1.0, 0, 4, 0, 0);
	    detailPanel.add( dummyLabel );

	    setLayout( new BorderLayout() );
        add( "Center", detailPanel );


    }   //end of init()

    /**
     * Elements 0–3 must all be Strings, and element 0 must be non-null because startsWith is
     * called on it directly.
     */
    public void updateProperty( Vector displayV )
    {
        Debug.out(16777216, "DBDetailPanel updateProperty() -- " + displayV);

        // Only a path starting with "/Apache" has both path and name passed through
        // ApacheAdjustPathFormat before shortening.
        if (((String)displayV.elementAt(0)).startsWith("/Apache"))
        {
            String tmpPath = (String) displayV.elementAt(0);
            String tmpName = (String) displayV.elementAt(1);

            tmpPath = ASDB_LWDetail.ApacheAdjustPathFormat(tmpPath);
            tmpName = ASDB_LWDetail.ApacheAdjustPathFormat(tmpName);

            pathTF.setText( getSuperLengthToken( tmpPath ) );
            nameTF.setText( getSuperLengthToken( tmpName ) );
        } else {
            pathTF.setText( getSuperLengthToken( (String)displayV.elementAt(0) ) );
            nameTF.setText( getSuperLengthToken( (String) displayV.elementAt(1) ) );
        }

        // Time and size are shown exactly as given, with no shortening.
        mtimeTF.setText( (String) displayV.elementAt(2) );
        sizeTF.setText( (String) displayV.elementAt(3) );

        repaint();
    }

    // Shortens text longer than the label width and marks the cut with "..."
    private static String getSuperLengthToken( String inputStr )
    {
    	if (inputStr == null || inputStr.trim().equals(""))
    	{
    		return "";
    	}

    	// A trimmed 40-character string becomes its first 33 characters plus "...", 36 in all;
    	// shorter input is returned untrimmed.
    	if (inputStr.trim().length() > 34)
    	{
    		return (inputStr.trim().substring(0, 33) + "...");
    	} else {
    		return inputStr;
    	}
    }

    private void setGBC( Component edc,
                         GridBagLayout gbl,
         		         GridBagConstraints gbc,
                         int fill,
                         double weightx,
                         double weighty,
                         int gridx,
                         int gridy,
                         int gridwidth,
                         int gridheight )
    {
        // Every child is anchored top-left with 2-pixel left and right insets.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = fill;
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 2, 0, 2);
        gbl.setConstraints(edc, gbc);
    }

    public void destroy()
    {
        // The fields are left null, so a later updateProperty would fail.
        pathTF = null;
        nameTF = null;
        mtimeTF = null;
        sizeTF = null;

        this.removeAll();
    }
}

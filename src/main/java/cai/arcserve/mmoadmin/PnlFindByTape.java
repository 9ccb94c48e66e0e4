/*
 * Builds a titled, light-gray search form with three label-and-field rows in a GridBagLayout: tape
 * name in an UpperTextField, random ID in a MaxSizeTextField, and sequence number in a NumSpinner
 * limited to 1 through 9999. Each row puts a weight-0 label first, then a weight-1 field with
 * gridwidth REMAINDER that closes the row. The fields are package-private and are read directly by
 * other classes in the package.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class PnlFindByTape extends LabelPanel 
{

    // tape search fields
    UpperTextField tfTapeName;
    Label lbName;
    NumSpinner nsSeqNo;
    MaxSizeTextField mxtfRandomID;

    
    StringManager m_stringManager;

    /*
     * constructor
     * @param sMan, local-language-specific resources
     * @param tos, string of title of panel 
     */
    public PnlFindByTape(StringManager sMan, String tos )
    {
        super( tos );
        m_stringManager = sMan;
        init();
    }

    /*
     * init layout
     */
    protected void init()
    {
    	Panel panelFields = new Panel();

        setBackground( Color.lightGray );

        // build layout
        GridBagLayout gridBag= new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        panelFields.setLayout( gridBag );

        // add tapename prompt and field
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 2, 2, 2, 2 );
        //row
        gbc.weightx = 0;
        // lbName is reused for all three labels, so after init it refers to the sequence-number
        // label.
        lbName = new Label(m_stringManager.getString("IDS_FMEDIA_LABLE_TAPENAME"));
        gridBag.setConstraints(lbName, gbc);
        panelFields.add(lbName);

        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tfTapeName = new UpperTextField( 23);
        gridBag.setConstraints(tfTapeName, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( tfTapeName );
 
        // add random ID prompt and field
        gbc.weightx = 0;
        // gridwidth goes back to 1 because the previous field set it to REMAINDER, which would
        // otherwise make this label take a whole row.
        gbc.gridwidth = 1;
        lbName = new Label(m_stringManager.getString("IDS_FMEDIA_LABLE_RANDOMID"));
        gridBag.setConstraints(lbName, gbc);
        panelFields.add(lbName);

        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mxtfRandomID = new MaxSizeTextField( 23);
        // The random-ID field is 23 wide, with 8 passed to setMaxLength.
        mxtfRandomID.setMaxLength(8);
        gridBag.setConstraints(mxtfRandomID, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( mxtfRandomID );
    
        // add  Sequence number prompt and field
        gbc.weightx = 0;
        gbc.gridwidth = 1;
        lbName = new Label(m_stringManager.getString("IDS_FMEDIA_LABLE_SEQNO"));
        gridBag.setConstraints(lbName, gbc);
        panelFields.add(lbName);

        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // fill is still NONE from the previous row, so unlike the two text fields the spinner
        // keeps its preferred width.
        gbc.insets = new Insets( 2, 2, 2, 2 );
        nsSeqNo = new NumSpinner( 1, 4);
        // Starting value and minimum are both 1, so setMin finds num on the limit and the down
        // button starts disabled.
        nsSeqNo.setMin( 1 );
        nsSeqNo.setMax( 9999 );
        gridBag.setConstraints(nsSeqNo, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( nsSeqNo);
        
        // b) add panel to panel
        setLayout(new BorderLayout());
        add("Center", panelFields );
    }
}

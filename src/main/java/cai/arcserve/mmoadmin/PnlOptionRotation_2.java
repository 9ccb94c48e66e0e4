/*
 * Builds a titled, light-gray panel with two label-and-field rows in a GridBagLayout. The first
 * row pairs a vault-name label with a Choice, and the second pairs a description label with a
 * TextField. The label text comes from the StringManager given to the constructor, and init runs
 * from it. The Choice is created empty here, and the components are package-private fields reached
 * directly by other classes in the package.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class PnlOptionRotation_2 extends LabelPanel{
    
    Choice coVaultName;
    TextField tfDescription;
    Label lbLabel;
    
    StringManager m_stringManager;
    
    /*
     * constructor
     * @param sMan, local-language-specific resources
     * @param tos, string of title of panel 
     */
    public PnlOptionRotation_2(StringManager sMan, String tos )
    {
        super( tos );
        m_stringManager = sMan;
        init();
    }
    
    /*
     * UI init
     */
    protected void init()
    {
        Panel panelFields = new Panel();
        setBackground( Color.lightGray );

        // build layout
        GridBagLayout gridBag= new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        panelFields.setLayout( gridBag );

         // add vault name prompt
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 2, 2, 2, 2 );
        //row
        gbc.weightx = 0;
        // lbLabel is reused for both labels, so after init it refers to the description label.
        lbLabel = new Label( m_stringManager.getString("IDS_ROT_LABLE_VAULTNAME") );
        gridBag.setConstraints(lbLabel, gbc);
        panelFields.add(lbLabel);

        // add vault name field
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Weight 1 and horizontal fill make the Choice take all spare width. Resetting fill to
        // NONE afterwards does not change the Choice, because setConstraints has already stored a
        // copy.
        coVaultName = new Choice();
        gridBag.setConstraints(coVaultName, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( coVaultName );
 
         // add description prompt and field
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        lbLabel = new Label( m_stringManager.getString("IDS_ROT_LABLE_DESCRIPTION") );
        gridBag.setConstraints(lbLabel, gbc);
        panelFields.add(lbLabel);

        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // java.awt.TextField(int) sets the preferred width to 23 columns; the text length is not
        // limited.
        tfDescription = new TextField( 23);
        gridBag.setConstraints(tfDescription, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( tfDescription );
  
        // b) add panel to panel
        setLayout(new BorderLayout());
        add("Center", panelFields );
        
    }
}

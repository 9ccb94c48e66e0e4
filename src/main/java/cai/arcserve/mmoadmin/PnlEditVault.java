/*
 * Builds a titled, light-gray panel holding one row with a localized vault-name label and a
 * MaxSizeTextField. The StringManager passed in supplies the label text, and init runs from the
 * constructor. getName and SetName read and write the field; getTextField hands the field itself
 * to callers.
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

class PnlEditVault extends LabelPanel 
{
    // vault name field
    MaxSizeTextField tfName;
    StringManager m_stringManager;

    /*
     * constructor
     * @param sMan, local-language-specific resources
     * @param tos, string of title of panel 
     */
    public PnlEditVault(StringManager sMan, String tos )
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

        // a) add vault name prompt
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 2, 2, 2, 2 );
        //row
        gbc.weightx = 0;
        Label labelName;
        labelName = new Label(m_stringManager.getString("IDS_VAULT_LABLE_VAULTNAME"));
        gridBag.setConstraints(labelName, gbc);
        // GridBagLayout.setConstraints stores a copy, so this inset change applies only to the
        // text field, giving it a 35-pixel left gap after the label.
        gbc.insets = new Insets( 0, 35, 0, 0 );
        panelFields.add(labelName);

        // The label keeps weight 0, so any extra width goes to the name field, which fills
        // horizontally and ends the row.
        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tfName = new MaxSizeTextField("", 15);
        // The limit is passed to MaxSizeTextField, separately from the width argument given in its
        // constructor.
        tfName.setMaxLength( 23 );
        gridBag.setConstraints(tfName, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( tfName );
  
        // b) add panel to panel
        setLayout(new BorderLayout());
        add("Center", panelFields );
    }
    
    public final MaxSizeTextField getTextField()
    {
    	return tfName;
    }
    
    /**
     * Overrides Component.getName, so any caller asking this panel's name gets the trimmed field
     * text, or "" when the text is null.
     */
    public String getName() {
    	String sName = tfName.getText();
    	if (sName == null)
    		return "";
    	return sName.trim();
    }
        
    public void SetName( String name)
    {
    	tfName.setText(name);
    }
 
}

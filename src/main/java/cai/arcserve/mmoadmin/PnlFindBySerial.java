/*
 * Builds a titled, light-gray panel showing a localized serial-number label beside a
 * MaxSizeTextField. The field is made non-editable and disabled, so the user cannot type in it.
 * The field is package-private, so classes in this package reach it directly.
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

class PnlFindBySerial extends LabelPanel 
{

    // serial number field
    MaxSizeTextField itfSerialNum;
    
    StringManager m_stringManager;

    /*
     * constructor
     * @param sMan, local-language-specific resources
     * @param tos, string of title of panel 
     */
    public PnlFindBySerial(StringManager sMan, String tos )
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

         // add serial number prompt and field
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 2, 2, 2, 2 );
        //row
        gbc.weightx = 0;
        // gridwidth 1 keeps the label in its own cell, so the field that follows with REMAINDER
        // finishes the same row.
        gbc.gridwidth = 1;
        Label labelSerialNum;
        labelSerialNum = new Label(m_stringManager.getString("IDS_FMEDIA_LABLE_SERIALNUM"));
        gridBag.setConstraints(labelSerialNum, gbc);
        panelFields.add(labelSerialNum);

        // Weight 1 and horizontal fill give the serial field all spare width; fill is reset to
        // NONE afterwards, which affects only later components.
        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        itfSerialNum = new MaxSizeTextField( 23);
        // Width and length limit are set separately: 23 goes to the constructor and 31 to
        // setMaxLength.
        itfSerialNum.setMaxLength(31);
        itfSerialNum.setEditable(false);
        itfSerialNum.setEnabled(false);
        gridBag.setConstraints(itfSerialNum, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( itfSerialNum );
 
        // b) add panel to panel
        setLayout(new BorderLayout());
        add("Center", panelFields );
    }
    
}

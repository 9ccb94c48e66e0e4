/*
 * Builds a titled, light-gray panel in which a localized checkbox enables or disables a
 * sequence-number NumSpinner limited to 0 through 9999. The spinner starts disabled. The older AWT
 * action(Event, Object) callback watches the checkbox and passes its state to the spinner's
 * setEnabled.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

class PnlOptionRotation_1 extends LabelPanel{

    NumSpinner nsSeqNo;
    Checkbox ckSequenceNo;

    StringManager m_stringManager;
    
    /*
     * constructor
     * @param sMan, local-language-specific resources
     * @param tos, string of title of panel 
     */
    public PnlOptionRotation_1(StringManager sMan, String tos )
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

        // a) add sequence no prompt 
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 2, 2, 2, 2 );
        //row
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        // gridwidth 1 and weight 0 keep the checkbox in a narrow first cell; the spinner that
        // follows takes the rest of the row.
        ckSequenceNo = new Checkbox();
        ckSequenceNo.setLabel( m_stringManager.getString("IDS_ROT_LABLE_SEQNO") );
        gridBag.setConstraints(ckSequenceNo, gbc);
        panelFields.add(ckSequenceNo);

        // add sequence no option
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Copied only into the spinner's constraints, so the spinner sits 68 pixels to the right
        // of the checkbox cell.
        gbc.insets = new Insets( 0, 68, 0, 0 );
        gbc.fill = GridBagConstraints.HORIZONTAL;
        nsSeqNo = new NumSpinner( 0,4);
        nsSeqNo.setMin( 0 );
        nsSeqNo.setMax( 9999 );
        // Turns off both buttons and the field. Enabling later runs adjustButtonState, which
        // re-disables the down button while the value is still 0.
        nsSeqNo.setEnabled( false );
        gridBag.setConstraints(nsSeqNo, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( nsSeqNo );
  
        // b) add panel to panel
        setLayout(new BorderLayout());
        add("Center", panelFields );
        
    }

    public boolean action(Event evt, Object what) 
    {
        // Events from any other component skip this branch and are still handed to
        // LabelPanel.action.
        if ( evt.target.equals(ckSequenceNo))
        {
        	// The checkbox is read after the click, so the spinner's enabled state always matches
        	// what the box now shows.
        	if (ckSequenceNo.getState() ) 
            	nsSeqNo.setEnabled( true );
            else
            	nsSeqNo.setEnabled( false );
        	
        }
        return( super.action( evt, what));
    }
    
}

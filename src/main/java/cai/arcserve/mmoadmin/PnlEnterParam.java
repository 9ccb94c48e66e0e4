/*
 * Builds a titled, light-gray panel with one row: a localized "number of days" label and a
 * NumSpinner limited to 0 through 9999. Reads and writes go through getNumDays and setNumDays,
 * which defer to the spinner's getNum and setNum.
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

/*
 * a LabelPanel with a number of days spinner
 *
 */
class PnlEnterParam extends LabelPanel{

    // number of days spinner
    NumSpinner nsNumDays;
    StringManager m_stringManager;
    
    /*
     * constructor
     * @param sMan, local-language-specific resources
     * @param tos, string of title of panel 
     */
    public PnlEnterParam(StringManager sMan, String tos )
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

        // a) add number of days prompt
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 2, 2, 2, 2 );
        //row
        gbc.weightx = 0;
        Label labelNumDays;
        labelNumDays = new Label(m_stringManager.getString("IDS_SVCOPTION_LABEL_NUM_DAYS"));
        gridBag.setConstraints(labelNumDays, gbc);
        // This inset is copied only into the spinner's constraints, indenting it 35 pixels from
        // the label.
        gbc.insets = new Insets( 0, 35, 0, 0 );
        panelFields.add(labelNumDays);

        gbc.weightx = 1;
        //column
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Starts at 0. setMin(0) then finds num on its limit and disables the down button.
        // setEnabled(true) re-enables it, but its adjustButtonState call disables it again,
        // leaving only the up button usable.
        nsNumDays = new NumSpinner( 0,4);
        nsNumDays.setMin( 0 );
        nsNumDays.setMax( 9999 );
        nsNumDays.setEnabled( true );
        gridBag.setConstraints(nsNumDays, gbc);
        gbc.fill = GridBagConstraints.NONE;
        panelFields.add( nsNumDays );
  
        // b) add panel to panel
        setLayout(new BorderLayout());
        add("Center", panelFields );
        
    }
    
    public final NumSpinner getNumSpinner()
    {
        return( nsNumDays);
    }
    
    public int getNumDays()
    {
        // getNum clamps a typed value into 0..9999 and rewrites the field before returning it.
        // Non-numeric text makes it throw NumberFormatException.
        return( nsNumDays.getNum() );
    }
    
    public void setNumDays( int num)
    {
        // setNum does not clamp; a value above 9999 stays in the field until the next getNum.
        nsNumDays.setNum( num );
    }
    
}

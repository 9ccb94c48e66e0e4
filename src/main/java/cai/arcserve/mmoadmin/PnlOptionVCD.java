/*
 * Builds a VCD destination panel where two radio buttons in one CheckboxGroup choose between a
 * media pool picked from a Choice and a host name plus path/file entered in text fields. It uses
 * the newer ItemListener model: init() registers the panel on both radio buttons after every
 * component exists. Selecting the media-pool radio enables the Choice and disables and clears the
 * host and file fields. Selecting the file-name radio does the reverse but leaves the Choice's
 * selection alone. Neither radio starts selected, so every control is enabled until the first
 * selection.
 */
package cai.arcserve.mmoadmin;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PnlOptionVCD extends LabelPanel implements ItemListener
{
	Choice coMPoolName;
    Checkbox rbMPoolName;
    Checkbox rbFileName;
    Label lbHostName;
    Label lbFileName;
    TextField tfHostName;
    TextField tfFileName;
    Label lbExample;
    /**
     * Sharing this group makes the two checkboxes mutually exclusive radio buttons. As a field
     * initializer it already exists when the constructor calls init().
     */
    CheckboxGroup Group1 = new CheckboxGroup();
    StringManager m_stringManager;

    public PnlOptionVCD(StringManager pStringMgr,String title)
    {
        super(title);
        this.m_stringManager = pStringMgr;
        init();
    }

    protected void init()
    {
        Panel mainPanel = new Panel();

        this.setBackground(Color.lightGray);
        
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        
        mainPanel.setLayout(gbl);

        //MediaPool button 
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2,2,2,2);
        gbc.weightx = 0;
        rbMPoolName = new Checkbox();
        rbMPoolName.setCheckboxGroup(Group1);
        rbMPoolName.setLabel(m_stringManager.getString("IDS_VCD_LABLE_MEDIAPOOLNAME"));
        gbl.setConstraints(rbMPoolName,gbc);
        mainPanel.add(rbMPoolName);

        //## Media pool name
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Created empty; this class adds no pool names.
        coMPoolName = new Choice();
        gbl.setConstraints(coMPoolName, gbc);
        gbc.fill = GridBagConstraints.NONE;
        mainPanel.add(coMPoolName);
        
        //file name button 
        gbc.weightx = 0;
        // REMAINDER with weightx 0 puts the file-name radio on a row by itself. Fill is already
        // NONE from the step above.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        rbFileName = new Checkbox();
        rbFileName.setCheckboxGroup(Group1);        
        rbFileName.setLabel(m_stringManager.getString("IDS_VCD_LABLE_FILENAME"));
        gbl.setConstraints(rbFileName,gbc);
        mainPanel.add(rbFileName);

        //##Host Name label
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        // The 22-pixel left inset indents the host and file labels under the file-name radio.
        gbc.insets = new Insets(0,22,0,0);
        lbHostName = new Label ();
        lbHostName.setText(m_stringManager.getString("IDS_VCD_LABLE_HOSTNAME"));
        gbl.setConstraints(lbHostName,gbc);
        mainPanel.add(lbHostName);

        //##Host Name
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The text field gets no left inset, so it sits next to its indented label, with 4 pixels
        // kept free on the right.
        gbc.insets = new Insets(0,0,0,4);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tfHostName = new TextField(23);
        gbl.setConstraints(tfHostName,gbc);
        mainPanel.add(tfHostName);
        
        //##File Name label
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(0,22,0,0);
        lbFileName = new Label();
        lbFileName.setText(m_stringManager.getString("IDS_VCD_LABLE_PATHFILE"));
        gbl.setConstraints(lbFileName,gbc);
        mainPanel.add(lbFileName);

        //##File Name 
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,0,0,4);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tfFileName = new TextField(23);        
        gbl.setConstraints(tfFileName,gbc);
        gbc.fill = GridBagConstraints.NONE;
        mainPanel.add(tfFileName);

        //##Example
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,0,0,4);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Right alignment combined with horizontal fill places the example text at the right edge
        // of a full-width row. DialogInput is the monospaced logical font.
        lbExample = new Label(m_stringManager.getString("IDS_VCD_LABLE_EXAMPLE"),Label.RIGHT);
        lbExample.setFont(new Font("DialogInput",Font.PLAIN,12));
        gbl.setConstraints(lbExample,gbc);
        mainPanel.add(lbExample);

        this.setLayout(new BorderLayout());
        this.add("Center",mainPanel);        

        // Listeners are added last, so the handler can never see an uncreated field.
        rbMPoolName.addItemListener(this);
        rbFileName.addItemListener(this);
    }
    
    public void itemStateChanged(ItemEvent evt) 
    {
    	if(evt.getSource() == rbMPoolName)
        {
            // Only the selected state is handled; any deselection event is ignored.
            if(rbMPoolName.getState())
            {
				coMPoolName.setEnabled(true);
				tfFileName.setEnabled(false);
				tfHostName.setEnabled(false);
				lbExample.setEnabled(false);
				lbFileName.setEnabled(false);
				lbHostName.setEnabled(false);

				// Clears the host and file text so values typed in file mode are dropped when
				// switching to a media pool.
				tfFileName.setText("");
				tfHostName.setText("");
            }
        }
    	else if (evt.getSource() == rbFileName)
    	{
        	if(rbFileName.getState())
        	{
				coMPoolName.setEnabled(false);
				tfFileName.setEnabled(true);
				tfHostName.setEnabled(true);
				lbExample.setEnabled(true);
				lbFileName.setEnabled(true);
				lbHostName.setEnabled(true);
        	}
    	}
    }
}

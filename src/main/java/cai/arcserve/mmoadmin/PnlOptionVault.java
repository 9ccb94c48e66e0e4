/*
 * Builds a vault panel with a description field capped at 256 characters, a max-slots checkbox
 * that gates a number spinner, and a "local" checkbox. The spinner starts disabled, and action()
 * enables it only while the max-slots checkbox is checked. Setter methods let callers load stored
 * values into the controls, and getName() returns the trimmed description.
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
import java.awt.Label;
import java.awt.Panel;

class PnlOptionVault extends LabelPanel
{
    MaxSizeTextField tfDescription;
    NumSpinner nsMaxSlots;
    StringManager m_stringManager;
    Checkbox cbMaxSlots;
    Checkbox cbBLocal;


    public PnlOptionVault(StringManager pStringMgr,String title)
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

        //Description
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2,2,2,2);
        gbc.weightx = 0;
        
        Label label = new Label(m_stringManager.getString("IDS_VAULT_LABLE_DESCRIPTION"));
        gbl.setConstraints(label, gbc);
        mainPanel.add(label);
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tfDescription = new MaxSizeTextField("",23);
        tfDescription.setMaxLength(256);
        
        gbl.setConstraints(tfDescription, gbc);
        gbc.fill = GridBagConstraints.NONE;
        mainPanel.add(tfDescription);

        // The max-slots checkbox and its spinner each take one cell of the same row; the local
        // checkbox ends that row with REMAINDER.
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        cbMaxSlots = new Checkbox();
        cbMaxSlots.setLabel(m_stringManager.getString("IDS_VAULT_LABLE_MAXSLOTS"));
        gbl.setConstraints(cbMaxSlots,gbc);
        mainPanel.add(cbMaxSlots);

        nsMaxSlots = new NumSpinner(32000,10);
        nsMaxSlots.setMin(0);
        // Allows 0 to 2,000,000,000, which fits below the int limit of 2,147,483,647.
        nsMaxSlots.setMax(2000000000);
        // Starts disabled to match the max-slots checkbox, which starts unchecked.
        nsMaxSlots.setEnabled(false);
        
        gbl.setConstraints(nsMaxSlots,gbc);
        mainPanel.add(nsMaxSlots);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        cbBLocal = new Checkbox();
        cbBLocal.setLabel(m_stringManager.getString("IDS_VAULT_LABLE_LOCAL"));
        gbl.setConstraints(cbBLocal,gbc);
        mainPanel.add(cbBLocal);

        this.setLayout(new BorderLayout());
        this.add("Center",mainPanel);        
    }

	public final MaxSizeTextField getTextField()
    {
        return tfDescription;
    }

    public boolean action(Event evt, Object o) 
	{
		// Only the max-slots checkbox is handled; the spinner's enabled state follows that
		// checkbox's new state.
		if(evt.target.equals(cbMaxSlots))
		{
			if(cbMaxSlots.getState())
			{
				nsMaxSlots.setEnabled(true);
			}
			else
			{
				nsMaxSlots.setEnabled(false);
					
			}
		}
		
        return super.action(evt,o);
	}

    
    /**
      * @return    String, the input Description
      */
    public String getName()
    {
        // Overrides Component.getName, so a request for this component's name returns the
        // description instead. A null text gives "", and "  Vault A  " gives "Vault A".
        String sName = tfDescription.getText();
        if (sName == null) return "";
        return sName.trim();
    }

    /**
      * Set Name
      */
    public void SetName(String sDesc)
    {
        // Stores the text as given, without trimming.
        tfDescription.setText(sDesc);
    }

    public void SetMaxSlot(int value)
    {
        // Sets only the spinner value; the max-slots checkbox and the spinner's enabled state are
        // left unchanged.
        nsMaxSlots.setNum(value);
    }

    public void SetBLocal(int value)
    {
        // Only 1 checks the box; any other value, such as 0 or 2, clears it.
        if(value == 1)
        {
            cbBLocal.setState(true);
        }
        else
        {
            cbBLocal.setState(false);
        }
    }
}

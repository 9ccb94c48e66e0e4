/*
 * Shows two mutually exclusive checkboxes that choose whether the agent view lists every file
 * system agent or only the running ones, and keeps that choice in a WSViewData object. refresh
 * takes the data object, stores it and moves the selection to match its theAgentView code. After
 * that, each user click writes the matching code back into that same stored object. refresh
 * therefore has to run before the first click, since the click handler writes through
 * theWSViewData.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.MyGridBagLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class WSViewPanel extends Panel implements UpdatePanel
{
    ManagerData theManagerData;
    /**
     * Set only by refresh. The item handler writes into this same object, so whoever passed it to
     * refresh sees the user's choice there.
     */
    WSViewData theWSViewData;

    CheckboxGroup   theGroup;
    Checkbox        theAllAgentsCB,theRunningAgentsCB;
    LabelPanel      theLabelPanel;

    public WSViewPanel(ManagerData data)
    {
        super();
        init(data);
    }


    private void init(ManagerData data)
    {
        Debug.out(999,"WSViewPanel::init() called");
        theManagerData = data;
        setLayout(new BorderLayout());

        MyGridBagLayout mgbl = new MyGridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        Panel gbp = new Panel();
        gbp.setLayout(mgbl);
        Font f = new Font("Dialog",Font.PLAIN,12);

        c.fill      = GridBagConstraints.NONE;
        c.anchor    = GridBagConstraints.WEST;
        c.gridheight= 1;
        c.weightx   = 1.0;    
        c.weighty   = 0.0;    
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each checkbox ends its own row and
        // the two stack vertically at the west edge.
        c.gridwidth = 0;   
        c.insets = new Insets(0,0,0,5);

        theLabelPanel = new LabelPanel("");
        theLabelPanel.setLayout(new BorderLayout());
        
        theGroup= new CheckboxGroup();

        theAllAgentsCB = new Checkbox(StringSet.getString("View.all.file.system.agents"),theGroup,false);
        theAllAgentsCB.setFont(f); 
        mgbl.setConstraints(theAllAgentsCB,c);
        gbp.add(theAllAgentsCB);

        theRunningAgentsCB = new Checkbox(StringSet.getString("View.agents.which.are.running"),theGroup,false);
        theRunningAgentsCB.setFont(f); 
        mgbl.setConstraints(theRunningAgentsCB,c);
        gbp.add(theRunningAgentsCB);

        theLabelPanel.add(gbp,BorderLayout.WEST);
        add(BorderLayout.NORTH,theLabelPanel);

        // Running agents only is the initial choice until refresh applies the code held in the
        // data object.
        theGroup.setSelectedCheckbox(theRunningAgentsCB);
        ItemEventHandler ieh = new ItemEventHandler();
        theAllAgentsCB.addItemListener(ieh);
        theRunningAgentsCB.addItemListener(ieh);

        Debug.out(999,"WSViewPanel::init() finished");
    } // end of init(ManagerData)


    public final Insets getInsets()
    {
        // A new 10-pixel margin on every side is built on each call.
        return new Insets(10,10,10,10);
    }


    public final static String name()
    {
        return StringSet.getString("Agent.View");
    }


    public final void refresh( Object obj)
    {
        // The cast throws ClassCastException for anything other than a WSViewData. A code other
        // than 1 or 2 leaves the current selection as it is.
        theWSViewData = (WSViewData)obj;

        // 1 = all agents, 2 = running agents only
        if(theWSViewData.theAgentView == 1)
        {
            // setState on a grouped box selects it and clears the other box. AWT sends no
            // ItemEvent for this programmatic change, so refresh does not trigger the handler
            // below.
            theAllAgentsCB.setState(true);
        }
        else if(theWSViewData.theAgentView == 2)
        {
            theRunningAgentsCB.setState(true);
        }
    }


    public final void setFocus()
    {
    }


    public void setCaption(String s)
    {
        theLabelPanel.setLabel(s);
    }


    public void setRunningCBEnabled(boolean flag)
    {
        // Disabling only stops the user from picking this box. Its selected state and the stored
        // code stay as they are.
        theRunningAgentsCB.setEnabled(flag);
    }


    class ItemEventHandler implements ItemListener
    {
        public void itemStateChanged(ItemEvent event)
        {
            // Both boxes share this handler, so the event source identifies the box the user
            // clicked.
            if(event.getSource() == theAllAgentsCB)
            {
                theWSViewData.theAgentView= 1;
            }
            else if(event.getSource() == theRunningAgentsCB)
            {
                theWSViewData.theAgentView= 2;
            }
        } // end of itemStateChanged(ItemEvent)
    } // end of inner class ItemEventHandler

}

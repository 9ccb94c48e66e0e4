/*
 * Shows the attribute card for the selected source object in a CardLayout. init adds an empty card
 * plus one placeholder panel for each name in BrowserObject.theSourceCard, and registers the
 * layout and this panel on MergeData. The first showCard for a card name loads the card class by
 * reflection, stores the instance in MergeData's source table and marks the name as loaded. Later
 * calls just switch to the card and update it with the new object.
 */
package cai.arcserve.merge;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.jobmanager.StrConst;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class SourceAttrPanel extends Panel implements ShowCardPanel {
	
	public static final String EMPTY = "EMPTY";

	MergeData theMergeData;
	
	CardLayout theCardLayout;
	MlTabPanel theTabPanel;
	Hashtable theHashtable;
	/**
	 * Maps each card name to its placeholder Panel until the card class has loaded, then to
	 * Boolean true.
	 */
	Hashtable theCardInitialized;
    StringBuffer theCardClassName;
    StringBuffer thePanelClassName;
    
    String theCurrentCardString;
    BorderedPanel theEmptyPanel;

    public SourceAttrPanel(MergeData data) {
        theCardInitialized = new Hashtable();
        theCardClassName = new StringBuffer(60);
        thePanelClassName = new StringBuffer(60);
		init(data);
	}
	
    private void init(MergeData data) {
        Debug.out(999, "SourceAttrPanel::init() called");
        theMergeData = data;
        // This is MergeData's shared source table, so loaded card panels are reachable by other
        // holders of MergeData, and destroy clears the table for them too.
        theHashtable = data.theSourceHashtable;
		theCardLayout = new CardLayout(0, 0);
		setLayout(theCardLayout);
		
		//empty panel shown when there is no object to display
		theEmptyPanel = new BorderedPanel(2);
		add(EMPTY, theEmptyPanel);
		
		//add a placeholder panel for each source card
		for(int i = 0; i < BrowserObject.theSourceCard.length; i++) {
		    String s = BrowserObject.theSourceCard[i];
            Panel panel = new Panel();
            panel.setLayout(new BorderLayout());
		    
		    theCardInitialized.put(s, panel);
            add(s, panel);
		}
		
        data.theSourceCardLayout = theCardLayout;
        data.theSourceCardPanel = this;

        Debug.out(999, "SourceAttrPanel::init() finished");
    }
    
    public final void showCard(BrowserObject browserobject) {
		// A null object shows the empty card.
		if(browserobject == null) {
			theCardLayout.show(this, EMPTY);
			return;
		}
        theCurrentCardString = browserobject.getCard();
        Debug.out(888, "SourceAttrPanel::showCard(" + theCurrentCardString + ") called");

        // a placeholder panel means the card class has not been loaded yet
        Object obj = theCardInitialized.get(theCurrentCardString);
        if(obj != null && !(obj instanceof Boolean)) {
            Panel panel = null;
            try {
                panel = (Panel) obj;
                theMergeData.theMergePanel.setTempStatus(StrConst.Loading_classes);
                theTabPanel = new MlTabPanel();
                // The class name is built from the card name; for example, card "X" gives
                // "cai.arcserve.merge.BrowserXCardObject". The class needs an accessible
                // no-argument constructor and must be a CardPanel that is also an MlTabPanel,
                // since it is cast to both below.
                theCardClassName.setLength(0);
                theCardClassName.append("cai.arcserve.merge.Browser");
                theCardClassName.append(theCurrentCardString);
                theCardClassName.append("CardObject");

                CardPanel cardpanel;
                try {
                    cardpanel = (CardPanel)Class.forName(theCardClassName.toString()).newInstance();
                    cardpanel.setMergeData(theMergeData);
                    theHashtable.put(theCurrentCardString, cardpanel);
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                    return;
                } catch (InstantiationException e1) {
                    e1.printStackTrace();
                    return;
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                    return;
                }
    
                theTabPanel.setValue("marginWidth", 10);
                theTabPanel.setValue("marginHeight", 5);
                theTabPanel.setValue("highlightThickness", 0);
                theTabPanel.setValue("tabFont", MergeData.theDialogFont);
                
                // The Boolean marker sends later calls for this name to the else branch, which
                // reads the instance back from theHashtable.
                theCardInitialized.put(theCurrentCardString, new Boolean(true));
                panel.add("Center", (MlTabPanel) cardpanel);
                ((Panel) cardpanel).validate();
                theCardLayout.show(this, theCurrentCardString);
                cardpanel.updatePanel(browserobject);
                theMergeData.theMergePanel.displayStatus();
    	    } catch(Exception exception) {
    	        exception.printStackTrace();
    	    }
    	    return;
        } else {
            // Relies on an earlier successful load having stored the card panel in theHashtable
            // under the same name.
            theCardLayout.show(this, theCurrentCardString);
            CardPanel panel = (CardPanel)theHashtable.get(theCurrentCardString);
            panel.updatePanel(browserobject);
        }
    }
    
    /**
     * Card panels get no destroy call of their own; they are only dropped from the source table,
     * and this panel's children are removed.
     */
    public void destroy(){
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        theMergeData = null;
        theCardLayout = null;
        if(theTabPanel != null)
        {
            theTabPanel.destroy();
            theTabPanel = null;
        }
        if(theHashtable != null)
        {
            theHashtable.clear();
            theHashtable = null;
        }
        if(theCardInitialized != null)
        {
            theCardInitialized.clear();
            theCardInitialized = null;
        }
        theCardClassName = null;
        thePanelClassName = null;
        theCurrentCardString = null;
        if(theEmptyPanel != null)
        {
            theEmptyPanel.removeAll();
            theEmptyPanel = null;
        }
        removeAll();
    }
}

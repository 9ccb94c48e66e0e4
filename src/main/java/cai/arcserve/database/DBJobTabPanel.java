/*
 * Shows one of four property cards for the job view: host, job, sess and detail. Each card is
 * chosen by a level name that arrives with a JobTreeRefreshProperty event, whose data is a Vector
 * holding the level string at index 0 and a property Vector at index 1. The matching card is
 * brought forward and handed those properties. DeleteJob returns to the host card with the
 * component list found at index 1.
 */
package cai.arcserve.database;

import cai.arcserve.common.EventReceiver;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Panel;
import java.util.Vector;

public class DBJobTabPanel extends Panel implements EventReceiver {

    CardLayout cards = new CardLayout();
    JobHostPanel     jobHostPanel;
    JobPanel         jobPanel;
    JobSessPanel     jobSessPanel;
    DBDetailPanel    jobDetailPanel;

    BackEndManager backEndManager;

    public DBJobTabPanel(BackEndManager backEndManager) {
        this.backEndManager = backEndManager;
        init();
    }
    
    /**
     * The card names added here must match the strings passed to cards.show in myEventHandler, and
     * the host card is shown first.
     */
    public void init() {
        backEndManager.register("JobTreeRefreshProperty", this);
        backEndManager.register("ModifyJobAttr", this);
        backEndManager.register("DeleteJob", this);
        
        setLayout(cards);
    /* HOST PANEL */
        jobHostPanel = new JobHostPanel();
        add("host", jobHostPanel);

    /* JOB PANEL */
        jobPanel = new JobPanel();
        add("job", jobPanel);

    /* SESSION PANEL */
        jobSessPanel = new JobSessPanel();
        add("sess", jobSessPanel);

    /* DETAIL PANEL */
        jobDetailPanel = new DBDetailPanel();
        add("detail", jobDetailPanel);
        
    // show host card
        cards.show(this, "host");
        Debug.out(16777216, "DBJobTab init() -- done");
    }

    /**
     * For example, data of ["JOB", props] shows the job card and passes props only when it is
     * non-empty, while ["DBSERVER", props] updates the host card even when props is empty. A null
     * props leaves the current card, and an unknown level changes nothing.
     */
    public void myEventHandler(String eventName, Object data) {
        if (eventName.equals("JobTreeRefreshProperty")) {
            Debug.out(16777216, "DBJobTab myEvent() -- handling JobTreeRefreshProperty");

            Vector curLevelV, propertyV;
            curLevelV = (Vector)data;
            String curLevel = (String)curLevelV.elementAt(0);
            propertyV = (Vector)curLevelV.elementAt(1);
            if ( propertyV == null ) {
                Debug.out(16777216, "DBJobTab myEvent() -- propertyV is null.");
                return;
            }
            if ( curLevel.equals("DBSERVER") ) {
                cards.show(this, "host");
                jobHostPanel.updateComponents(propertyV);
            } else if ( curLevel.equals("JOB") ) {
                cards.show(this, "job");
                if ( propertyV.size() > 0 )
                jobPanel.updateProperty(propertyV);
            } else if ( curLevel.equals("SESS") ) {
                cards.show(this, "sess");
                if ( propertyV.size() > 0 )
                jobSessPanel.updateProperty(propertyV);
            } else if ( curLevel.equals("DETAIL") ) {
                cards.show(this, "detail");
                if ( propertyV.size() > 0 )
                jobDetailPanel.updateProperty(propertyV);
            }
        } else if (eventName.equals("ModifyJobAttr")) {
            // Only logged; no card changes.
            Debug.out(16777216, "DBJobTab myEvent() -- handling ModifyJobAttr with " + data);
        } else if (eventName.equals("DeleteJob")) {
             // Only index 1 of the data is read, and it goes to the host card as its component
             // list.
             Debug.out(16777216, "DBJobTab myEvent() -- handling DeleteJob with " + data);
             cards.show(this, "host");
             Vector v = (Vector)data;
             Vector component = (Vector)v.elementAt(1);
             jobHostPanel.updateComponents(component);

        }
    }

    /**
     * Unregisters the same three event names that init registered; jobHostPanel is cleared outside
     * its null check, unlike the other cards.
     */
    public void destroy() {
        cards = null;
        if ( jobHostPanel != null ) {
            jobHostPanel.destroy();
        }
        jobHostPanel = null;
        if ( jobPanel != null ) {
            jobPanel.destroy();
            jobPanel = null;
        }
        if ( jobSessPanel != null ) {
            jobSessPanel.destroy();
            jobSessPanel = null;
        }
        if ( jobDetailPanel != null ) {
            jobDetailPanel.destroy();
            jobDetailPanel = null;
        }

        if ( backEndManager != null ) {
            backEndManager.unregister("JobTreeRefreshProperty", this);
            backEndManager.unregister("ModifyJobAttr", this);
            backEndManager.unregister("DeleteJob", this);
        }
        backEndManager = null;
        removeAll();
    }
}

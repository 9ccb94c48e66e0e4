/*
 * Fills itself with a single DBSessSummaryPanel in the BorderLayout centre and forwards
 * updateProperty and destroy calls to it unchanged.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.util.Vector;

public class MediaSessPanel extends Panel{
    DBSessSummaryPanel summaryPanel;
    public MediaSessPanel() {
        init();
    }

    public void init() {
        setFont(GlobalSetting.theDialogFont);
	setLayout(new BorderLayout());
	summaryPanel=new DBSessSummaryPanel();
	add("Center", summaryPanel);
    }


    public void updateProperty(Vector msgVar)
    {
        Debug.out(16777216,"MediaSessPanel updateProperty() -- "+msgVar );
        summaryPanel.updateProperty(msgVar);
    }

    public void destroy()
    {
	// The null check lets destroy run more than once without error.
	if( summaryPanel!=null ){
	    summaryPanel.destroy();
	    summaryPanel=null;
	}
	removeAll();
    }

}

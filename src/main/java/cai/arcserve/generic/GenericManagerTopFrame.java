/*
 * Creates the top-level window of the generic manager and connects it to a GenericData instance.
 * That data object comes from one of three entry points. setScriptName makes one without an
 * applet, the three-argument init makes one marked for modifying an existing job, and the
 * one-argument init makes one only when none exists yet. init then passes the data to the base
 * frame, initializes it, and puts a GenericPanel in the centre.
 */
package cai.arcserve.generic;

import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;

public class GenericManagerTopFrame extends ManagerTopFrame
{
    public GenericData theGenericData;

    public GenericManagerTopFrame()
    {
        super();
    }

    public GenericManagerTopFrame(String script_name,
                                  SharedApplet theApplet)
    {
        super(script_name, theApplet);
    }

    public GenericManagerTopFrame(String script_name,
                                  SharedApplet theApplet,
                                  int jobID,
                                  String jobBuffer)
    {
        super(script_name, theApplet, jobID, jobBuffer);
    }

    /**
     * The object built here gets no applet, and a later one-argument init reuses it instead of
     * replacing it.
     */
    public void setScriptName(String sn, String jb)
    {
        theGenericData = new GenericData();
        theGenericData.theScriptName = sn;
        theGenericData.theJobBuffer = jb;
        theGenericData.isTimeSet = true;
    }

    public void setSharedApplet(SharedApplet theApplet)
    {
        init(theApplet);
    }

    public void init(SharedApplet theApplet, int id, String jb)
    {
        theGenericData = new GenericData(theApplet);
        theGenericData.isModifyJob = true;
        theGenericData.theJobID = id;
        theGenericData.theJobBuffer= jb;

        init(theApplet);
    }

    public void init(SharedApplet theApplet)
    {
        Debug.out(999, "GenericManagerTopFrame::init() called");

        // Keeps any object already set up by setScriptName or the three-argument init.
        if(theGenericData == null)
            theGenericData = new GenericData(theApplet);

        // Order: base frame init with the data, then the data's own init from its job, then the
        // back-reference, then the panel that reads that data.
        super.init(theApplet, theGenericData);

        theGenericData.init();
        theGenericData.theTopFrame = this;
        GenericPanel the_panel = new GenericPanel(theGenericData);

        setLayout(new BorderLayout());
        add("Center", the_panel);
        the_panel.setStatus(StringSet.getString("Ready"));

        theGenericData.setMenuState();
        Debug.out(999, "GenericManagerTopFrame::init() finished");
    }

    /**
     * The cast assumes the data is the GenericData this frame created.
     */
    public int constructScript(ManagerData the_data, PASQJob job)
    {
        return ConstructScript.getASQJob((GenericData)the_data, job);
    }

    public void destroyManager()
    {
        super.destroyManager();
    }
}

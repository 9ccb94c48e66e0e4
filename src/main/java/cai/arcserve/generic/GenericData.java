/*
 * Holds the state of the generic job manager: the backend job, the data objects behind each page,
 * and references to the frame and the main panel. The page data objects are created together with
 * this object, so panels can read them before any job exists.
 */
package cai.arcserve.generic;

import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;

import java.awt.Frame;

public class GenericData extends ManagerData
{
    GenericManagerTopFrame theTopFrame = null;
    GenericPanel theGenericPanel = null;

    JobPanel theJobPanel;

    JobData theJobData = new JobData();
    PrePostData thePrePostData = new PrePostData();
    LogData theLogData = new LogData();
    /**
     * Public and created eagerly, so the repeating interval panel edits this same instance
     * directly.
     */
    public CustomRepeatingIntervalData theCustomRepeatingIntervalData =
            new CustomRepeatingIntervalData();
    ScheduleData theScheduleData = new ScheduleData();

    //data for backend
    ASQGenericJob theJob = null;
    ASQGenericJob theLoadedJob = null;
    ASQGenericJob theConstructedJob = null;

    //Job Setting
    String theProgramName;
    boolean theProgramNameDirty = false;

    public GenericData()
    {
        this(null);
    }

    public GenericData(SharedApplet theApplet)
    {
        super(theApplet);
        needASQD = true;
        needASMEDIAD = true;
        needASDBD = false;
        theProgramName = "";
    }

    /**
     * theTopFrame stays null until GenericManagerTopFrame.init assigns itself to it.
     */
    public Frame getTopFrame() {return theTopFrame;}
    public TopPanel getTopPanel(){return theGenericPanel;}
    public String getTitle()
    {
        return StringSet.getString("Generic.Manager");
    }
    public final String getManagerHelpString()
    {
        return StringSet.getString("Generic.Manager.Help");
    }
    public final String getHelpIndexString()
    {
        return "generic help index";
    }

    /**
     * The cast throws ClassCastException if the job passed in is not an ASQGenericJob.
     */
    public void setJob(ASQJob the_job)
    {
        theJob = (ASQGenericJob) the_job;
    }
    public ASQJob getJob() { return theJob; }

    /**
     * Does nothing until setJob has supplied a job; after that it fills the pre/post data and the
     * log data from that job.
     */
    public void init()
    {
        if(theJob == null)
            return;

        thePrePostData.init(theJob);
        theLogData.init(theJob);
    }

}

package cai.arcserve.backend.jobscript;

/**
 * Implements Custom Backup Job object.
 * Custom Backup Job is an extension of Backup Job with flexibility
 */
public class ASQCustomBackupJob extends ASQBackupJob
{
  private int _sessRetention;
  private int _fullJobID;
  private int _fullJobNumber;

  //get the job type
  public final int jobType()                               { return 1; }

  //construct custom backup job with "Custom Backup" name
  public ASQCustomBackupJob()
  {
    this("Custom Backup");
  }

  //construct with the name specified
  public ASQCustomBackupJob(String name)
  {
    super(name);
    // Retention and both full-job values start at zero.
    _sessRetention = 0;
    _fullJobID = 0;
    _fullJobNumber = 0;
  }

  //Set the job's custom schedule
  public final void setSchedule(ASQCustomSchedule val)
  {
    // Accepts only a custom schedule; the base class stores it.
    super.setSchedule(val);
  }

    /**
    * Set session retention
    */
    public final void setSessRetention(int sessRetention)
    {
    	_sessRetention = sessRetention;
    }

    /**
     * Returns the last value set, or 0 if none was set.
     */
    public final int getSessRetention()
    {
    	return _sessRetention;
    }

    public final void setFullJobID(int fullJobID)
    {
    	_fullJobID = fullJobID;
    }

    public final int getFullJobID()
    {
    	return _fullJobID;
    }

    public final void setFullJobNumber(int fullJobNumber)
    {
    	_fullJobNumber = fullJobNumber;
    }

    public final int getFullJobNumber()
    {
    	return _fullJobNumber;
    }
}

/*
 * Holds the media timeout and optimize-restore settings that MediaRulePanel edits, with the
 * timeouts kept as strings and isDirty as a change flag. clone returns a copy whose two timeout
 * strings are separate objects.
 */
package cai.arcserve.jobmanager;

public
class MediaRuleData implements Cloneable
{
    public boolean isDirty = false;

    public static final String DEFAULT_TIMEOUT_FOR_FIRST_MEDIA = "5";
    public static final String DEFAULT_ADDITIONAL_MEDIA_TIMEOUT = "60";

    public boolean isTimeoutForFirstMedia = true;
    public String theFirstMediaTimeout = DEFAULT_TIMEOUT_FOR_FIRST_MEDIA;

    public boolean isTimeoutForAdditionalMedia = false;
    public boolean isOptimizeRestore = true;
    public String theAdditionalMediaTimeout = DEFAULT_ADDITIONAL_MEDIA_TIMEOUT;

    public
    void destroy()
    {
    }
    
    public synchronized 
    Object clone()
    {
    	try 
    	{
    		// super.clone copies the boolean fields, and only the two strings are replaced
    		// afterwards.
    		final MediaRuleData c = (MediaRuleData)super.clone();
    		
    		c.theFirstMediaTimeout = new String(theFirstMediaTimeout);
    		c.theAdditionalMediaTimeout = new String(theAdditionalMediaTimeout);
    		
    		return c;
    	} 
    	catch (CloneNotSupportedException e) 
    	{
    		/* Should never happen */
    		throw new InternalError();
    	}
    }    
}

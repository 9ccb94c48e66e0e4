/*
 * Workstation node variant that supplies a fixed type code, shared as one Integer by all
 * instances, and the label "Unix".
 */
package cai.arcserve.restore;

public class BrowserDBUnixWSObject extends BrowserDBWSObject
{
	private static Integer theWSType = new Integer(2);

	public BrowserDBUnixWSObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBUnixWSObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBUnixWSObject()
	{
	  this(null, null);
	}

	private void init()
	{
	}
    
	public final Integer getWSType()
	{
		return theWSType;
	}

	public final String getWSTypeStr()
	{
		return "Unix";
	}

	public final void debug()
	{
	}
}

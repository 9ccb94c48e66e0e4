/*
 * Workstation node variant that supplies a fixed type code, shared as one Integer by all
 * instances, and the label "Mac".
 */
package cai.arcserve.restore;

public class BrowserDBMacWSObject extends BrowserDBWSObject
{
	private static Integer theWSType = new Integer(6);

	public BrowserDBMacWSObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBMacWSObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBMacWSObject()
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
		return "Mac";
	}

	public final void debug()
	{
	}
}

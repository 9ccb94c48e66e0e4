/*
 * Workstation node variant that supplies a fixed type code, shared as one Integer by all
 * instances, and the label "NAS".
 */
package cai.arcserve.restore;

public class BrowserDBNASWSObject extends BrowserDBWSObject
{
	private static Integer theWSType = new Integer(7);

	public BrowserDBNASWSObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBNASWSObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBNASWSObject()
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
		return "NAS";
	}

	public final void debug()
	{
	}
}

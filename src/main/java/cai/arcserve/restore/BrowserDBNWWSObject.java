/*
 * Workstation node variant that supplies a fixed type code, shared as one Integer by all
 * instances, and the label "NW".
 */
package cai.arcserve.restore;

public class BrowserDBNWWSObject extends BrowserDBWSObject
{
	private static Integer theWSType = new Integer(0);

	public BrowserDBNWWSObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBNWWSObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBNWWSObject()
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
		return "NW";
	}

	public final void debug()
	{
	}
}

/*
 * Holds a selected row, user name and group; value starts as "NONE", group as null.
 */
package cai.arcserve.profile;

import cai.util.Debug;

public class MsgSelected
{
	public int	row;
	public String	value;
	public String group;

	MsgSelected()
	{
		value = "NONE";

	}

	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + "destory(): called" );
		value = null;
		group = null;
	}
}

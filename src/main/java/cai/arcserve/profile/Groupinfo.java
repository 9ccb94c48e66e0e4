/*
 * Holds a group name; destroy clears it and logs a debug line.
 */
package cai.arcserve.profile;

import cai.util.Debug;

public class Groupinfo
{
	String					name;

	public Groupinfo( String name )
	{
		this.name = name;
	}

	public void destroy()
	{
		Debug.out( 1073741824, getClass().getName() + "destory(): called" );
		name = null;
	}
}

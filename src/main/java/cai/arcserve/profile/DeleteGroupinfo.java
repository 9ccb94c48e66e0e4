/*
 * Carries the name of a group to delete; destroy logs the call and drops the name.
 */
package cai.arcserve.profile;

import cai.util.Debug;

public class DeleteGroupinfo {
	String name;

	public DeleteGroupinfo(String name)
	{
		this.name = name;
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+"destory(): called");
		name = null;
	}

}

/*
 * Carries the name of a user to delete, which AuthView.update handles as a removal request.
 */
package cai.arcserve.profile;

import cai.util.Debug;

public class DeleteUserinfo {
	String name;

	public DeleteUserinfo(String name) {
		this.name = name;
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+"destory(): called");
		name = null;
	}
}

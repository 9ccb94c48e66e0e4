/*
 * A callback that keeps one object and ignores every invocation.
 */
package cai.comm;

public class ObjCallBack implements CallBack
{
	Object data;

	public ObjCallBack(Object d)
	{
		data = d;
	}

	public void run(String h, Object d) {
	}
}

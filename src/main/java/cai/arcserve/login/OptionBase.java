/*
 * Subclasses fill a class-wide table in init(), which the constructor calls, through the put
 * overloads. Each entry is keyed by class name and holds a four-element Vector: a password flag
 * string, a title flag string, a host list and a title list. The value "#" means add nothing to a
 * list.
 */
package cai.arcserve.login;

import cai.util.Debug;

import com.objectspace.jgl.HashMap;

import java.util.Vector;

public abstract class OptionBase
{
	/**
	 * Static, so every instance and subclass shares one table.
	 */
	static HashMap table = new HashMap();
	public OptionBase()
	{
		Debug.out(536870912, "OptionBase constructor called");
		Debug.out(536870912, "           going to call init()");

		init();
		Debug.out(536870912, "OptionBase constructor done");
	}

	public void put(String klass)
	{
		put(klass, "n", "n", "#", "#");
	}

	public void put(String klass, boolean useTitle)
	{
		put(klass, (useTitle) ? "t" : "f", "n", "#", "#");
	}

	public void put(String klass, boolean isPassword, boolean useTitle)
	{
		// The title here is a single space rather than "#", so a space is appended to the title
		// list.
		put(klass, (isPassword) ? "t" : "f", (useTitle) ? "t" : "f","#", " ");
	}

	public void put(String klass, boolean isPwd,
					boolean useTitle, String title)
	{
		put(klass, (isPwd) ? "t" : "f",(useTitle) ? "t" : "f",  "#", title);
	}

	public void put(String klass, boolean isPwd,
			 		boolean useTitle, String title, boolean isLocal)
	{
		// With isLocal the title is stored as the host and as the title. For example, put("A",
		// true, false, "h1", true) gives ["t","f",["h1"],["h1"]]; without isLocal it gives
		// ["t","f",["h1"],[" "]].
		put(klass, (isPwd) ? "t" : "f",(useTitle) ? "t" : "f",  title, (isLocal) ? title : " ");
	}

	public void put(String klass, String isPwd,
					String useTitle, String hostName, String title)
	{
		Debug.out(536870912,  "OptionBase put() -- called : " + klass + " " + isPwd + " " + useTitle + " " +
						hostName + " " + title);
		String className;

		Vector detailVec = new Vector(4);

		className = klass;
		detailVec.addElement(isPwd);
		detailVec.addElement(useTitle);

		// now search for className in the hashmap
		// and retrieve its host and title vectors
		// if not there, make new ones
		Vector vec;
		Vector inetVec, obeliskVec;

		// For a class already present the old host and title lists are reused and grown, while the
		// two flags take the newest call's values.
		if ( (vec = (Vector) (table.get(className))) != null)
		{
			inetVec = (Vector) (vec.elementAt(2));
			obeliskVec = (Vector) (vec.elementAt(3));
		}
		else
		{
			inetVec = new Vector();
			obeliskVec = new Vector();
		}

		if (!hostName.equals("#"))
			inetVec.addElement(hostName);

		detailVec.addElement(inetVec);

		if (!title.equals("#"))
			obeliskVec.addElement(title);
		detailVec.addElement(obeliskVec);

		table.put(className, detailVec);
		Debug.out(536870912,  "OptionBase put() -- done");
	}
	public abstract void init();

	public HashMap getTable() { return table; }
}

/*
 * Workstation node that overrides getWSType to return a shared Integer 2. Its image, card and
 * flags come from BrowserWSObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserUnixWSObject extends BrowserWSObject {
	private static Integer theWSType = new Integer(2);

	static {
		Debug.out(999, "BrowserUnixWSObject: static initialize");
	}

	public BrowserUnixWSObject(String name) {
		this(name, null);
	}
	public BrowserUnixWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	private void init() {
	}

	public Integer getWSType() {
		return theWSType;
	}

}   // BrowserUnixWSObject

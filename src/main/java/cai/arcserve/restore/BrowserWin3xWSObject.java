/*
 * Workstation node whose final getWSType returns a shared Integer 1; that override is all it adds
 * to BrowserWSObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWin3xWSObject extends BrowserWSObject {
	private static Integer theWSType = new Integer(1);

	static {
		Debug.out(999, "BrowserWin3xWSObject: static initialize");
	}

	public BrowserWin3xWSObject(String name) {
		this(name, null);
	}
	public BrowserWin3xWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	private void init() {
	}

	public final Integer getWSType() {
		return theWSType;
	}


}   // BrowserWin3xWSObject

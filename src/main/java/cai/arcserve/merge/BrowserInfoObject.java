/*
 * Base class for browser nodes shown on the "Info" card. Each node gets a fresh InfoData, which
 * BrowserInfoCardObject later passes to the InfoPanel.
 */
package cai.arcserve.merge;

import cai.arcserve.jobmanager.InfoData;
import cai.util.Debug;

public abstract class BrowserInfoObject extends BrowserObject {
	public static String theCardString = "Info";
	public InfoData theInfoData;

	public BrowserInfoObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserInfoObject(String name) {
		this(name, null);
	}

	private void init() {
		theInfoData = new InfoData();
	}

	public final String getCard() {
		return theCardString;
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		theInfoData = null;
	}
}

/*
 * Holds one public static Vector, sourceTapePanel, shared by all code in the process.
 */
package cai.arcserve.common;

import java.util.Vector;

public class ObjectObservers {
	public static Vector sourceTapePanel = new Vector();
}

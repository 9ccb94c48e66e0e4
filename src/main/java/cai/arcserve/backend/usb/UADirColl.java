/*
 * An empty Vector subclass that has only a no-argument constructor and adds no behavior.
 */
package cai.arcserve.backend.usb;

import java.util.Vector;

public class UADirColl extends Vector {
	public UADirColl() {
	}

}

/*
 * Interface for objects that return a Vector from getManagerFrameList. The interface does not fix
 * the element type.
 */
package cai.arcserve.common;

import java.util.Vector;

public interface FrameTracker {

	public Vector getManagerFrameList();
	
}

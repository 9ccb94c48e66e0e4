/*
 * Carries an arbitrary payload in an AWT event whose id is offset by STARTING_RANGE, so id 1
 * becomes 3000, and marks the event consumed from the start.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;

public class ObjectEvent extends AWTEvent {
	public Object arg;
	static public final int STARTING_RANGE = 2999;
	public ObjectEvent(Object source, int id, Object arg) {
		super(source, STARTING_RANGE + id);
		this.arg = arg;
		consumed = true;
	}
}

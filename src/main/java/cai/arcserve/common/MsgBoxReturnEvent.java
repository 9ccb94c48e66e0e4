/*
 * Carries a dismissed box's event ID, stored offset by STARTING_RANGE in the AWT ID, plus an
 * optional argument.
 */
package cai.arcserve.common;

import java.awt.AWTEvent;

public class MsgBoxReturnEvent extends AWTEvent {

    public static final int	STARTING_RANGE	= 3099;
    public Object			arg;

    public MsgBoxReturnEvent(Object source, int eventID, Object _arg) {
	super(source, STARTING_RANGE+eventID);
	arg = _arg;
	consumed = true;
    }

    public int getEventID() {
	return (getID() - STARTING_RANGE);
    }
}

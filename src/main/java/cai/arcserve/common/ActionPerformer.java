package cai.arcserve.common;

import java.awt.Event;

/**
 * a common interface for components which handle actions
 *
 */
public interface ActionPerformer {
	/**
	 * this component can/cannot handle the action
	 * @param evt the event contains the action
	 */
	public boolean acceptAction(Event evt, Object obj);
	/**
	 * execute the action in the event
	 * @param evt the event contains the action
	 */
	public boolean performAction(Event evt, Object obj);
}

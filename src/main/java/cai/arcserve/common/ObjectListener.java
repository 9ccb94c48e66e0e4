/*
 * Callback through which listeners receive an ObjectEvent and its payload.
 */
package cai.arcserve.common;

public interface ObjectListener {
	void objectReceived(ObjectEvent e);
}

/*
 * Receives the MsgBoxReturnEvent that a MsgBox sends when it is dismissed.
 */
package cai.arcserve.common;

import java.util.EventListener;

public interface MsgBoxReturnListener extends EventListener
{

    public void msgBoxReturned(MsgBoxReturnEvent e);
}

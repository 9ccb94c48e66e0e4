/*
 * Callback interface that hands a named result object to an implementer's myEventHandler.
 */
package cai.arcserve.common;

public interface EventReceiver {

  public void myEventHandler(String theName, Object theResult);

}

package cai.comm;

/**
 * CallBack interface
 * A CallBack object must be registered with a SessionComm object
 * by the method  declared in SessionComm class
 * public void CallBack.run(String header, Object data)
 *
 * After registering the CallBack object,
 * the CallBack method will be invoked whenever an event
 * happens to the SessionComm object if the server states the event.
 *
 * The argument header of the CallBack method is supplied by the corresponding
 * server for identifying call-back type, or the argument data is null.
 */

public interface CallBack {

/**
  * The CallBack method for CallBack object
  */

    public void run(String header, Object d);
}

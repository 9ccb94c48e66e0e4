/*
 * Runnable for a client communication failure. run() first marks client communication as down in
 * the shared MPDaemonStatus and then calls controller.handleClientCommDown(), so the flag is
 * already false when that handler runs.
 */
package cai.arcserve.mediapool;

import cai.util.Debug;

public class MPCommFailCB implements Runnable
{ 
 Controller controller;
 MPDaemonStatus daemonStatus;

 public MPCommFailCB(Controller c, MPDaemonStatus daemonStatus)
 {
  controller = c;
  this.daemonStatus = daemonStatus;
 }
 
 public void run()
 {  
   Debug.out(268435456,"CommFailCB run() called");  
   daemonStatus.setClientCommStatus(false);
   controller.handleClientCommDown();
 }

 public void destroy() {
   Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
   controller = null;
   daemonStatus = null;
 }

  
} // end MPCommFailCB

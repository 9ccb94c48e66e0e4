/*
 * ArcGuiUpdate callback that tracks three daemon flags read through isAllUp(). The constructor's
 * init() takes the first reading, selects the data server when isAllUp(1) holds, stores the asdbd
 * flag in the shared MPDaemonStatus and updates the controller's daemon menu; run() repeats the
 * readings.
 */
package cai.arcserve.mediapool;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

// MPDaemonCB check Daemons Status
public class MPDaemonCB extends ArcGuiUpdate
{
 Controller controller;
 MPDaemonStatus daemonStatus;
 boolean asdbdUp, asqdUp, asmediadUp;
 
  public MPDaemonCB(Controller c,  MPDaemonStatus daemonStatus)
  {
  controller = c;
  this.daemonStatus =  daemonStatus ;
  init();
 }

 void init(){

   asdbdUp =  isAllUp(64);
   asqdUp  =  isAllUp(16);
   asmediadUp =	isAllUp(32);
   if (isAllUp(1)) {
       controller.setDataServer();
   }
   daemonStatus.setAsdbdStatus (asdbdUp);
   controller.setDaemonMenuState(this);
 }

 public void run()
 {  
   boolean daemonStatusChanged = false;   
   
     boolean curAsdbdStatus = isAllUp(64);   
     // Only an asdbd transition updates MPDaemonStatus and calls controller.daemonStatusChanged().
     // Flipping asdbdUp gives the same value as curAsdbdStatus, because the two differ at this
     // point.
     if(curAsdbdStatus != asdbdUp)
     {
       Debug.out(16777216,"DaemonStatusCB run() -- asdbdUp status changed to " 
                  + !asdbdUp + " from " + asdbdUp);
       asdbdUp = !asdbdUp;
       daemonStatus.setAsdbdStatus(asdbdUp);
       daemonStatusChanged = true;
     }	 
   
      
    if(daemonStatusChanged) { // some daemons is up or down inform the controller
       controller.daemonStatusChanged();
    }	
   
     // These two flags are overwritten on every run without being compared with their old values,
     // so they never trigger a change notice; only the menu state is refreshed.
     asqdUp   = isAllUp(16);
     asmediadUp = isAllUp(32);
     controller.setDaemonMenuState(this);
 }

 public void destroy() {
   Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
   controller = null;
   daemonStatus = null;
   super.destroy();
 }
} // end MPDaemonCB

/*
 * Runnable for a lost communicator connection: unless isStopping is set, it marks the applet's
 * connection down, tells every data server, then blocks in recovery until all servers are good
 * again.
 */
package cai.arcserve.login;

public class CommFail implements Runnable {
   Object context;
   String manager;
   public boolean isStopping=false; // we don't do recovery, if this is true

   public CommFail(Object obj, String mgr) {
      context = obj;
      manager = mgr;
   }

   public void run() {
      if (isStopping) return;
      ((SharedApplet) context).commdown();
      ((SharedApplet) context).getArcControl().communicatordown() ;
      ((SharedApplet) context).getArcControl().recover();
   }
}

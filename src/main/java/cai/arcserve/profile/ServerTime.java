/*
 * Reads the server clock on archost once through a "pxy_queue" session opened on the caller's
 * ClientComm. The server time is passed to the top panel together with local timestamps taken
 * around the query. run works on the calling thread and always releases the queue object, whether
 * or not the query succeeds.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.TopPanel;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

final public class ServerTime {
  TopPanel topPanel;
  ClientComm cc;
  String caller, passwd, archost;

  ServerTime(TopPanel tp, ClientComm cc, String caller,
  	String passwd, String archost){
    topPanel = tp;
    this.cc = cc;
    this.caller = caller;
    this.passwd = passwd;
    this.archost = archost;
  }

  // Queries the server clock and passes the offset to the top panel.
  public void run() {
    // Declared outside the try so the finally block can release it.
    ASQQueue aq = null;

    try {
      SessionComm sc = cc.openSessionXDR("pxy_queue", archost);

      aq = new ASQQueue(sc);
      aq.constructor(archost);
      aq.setUser(caller, new SString(passwd));


      // A zero from good() means the queue is unusable; it is released and the method returns
      // without touching the top panel, so finally sees null.
      if (aq.good().intValue() == 0) {
        aq.destructor();
        aq = null;
        return;
      }

      PTime t = new PTime();

      // d and f bracket the query, so the top panel gets the server time plus the local window;
      // for example d=1000 and f=1040 is a 40 ms round trip.
      long d = System.currentTimeMillis();
      aq.serverTime(t);
      long f = System.currentTimeMillis();
      if (t.value != null) {
        topPanel.setServerTimeDelta(t.value.getTime(), d, f);
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
        try{
                if (aq != null) {
                    aq.destructor();
                }
        } catch (Exception e) {}
    }
  }

  /**
   * cc is the ClientComm passed in, PmPanel's own connection, so this closes it and also destroys
   * the top panel.
   */
  public void destroy(){
        Debug.out(1073741824, this.getClass().getName() + "destory(): called");
        if (topPanel != null){
          topPanel.destroy();
          topPanel.destroy2();
          topPanel = null;
        }
        if (cc != null) {
          cc.closeAllSessionXDR();
          cc.close();
          cc = null;
        }
        caller = null;
        passwd = null;
        archost = null;
  }

}

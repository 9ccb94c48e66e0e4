/*
 * Keeps one DataServer per server name and routes observers, outage notices and recovery to them.
 * When add is asked for a new server, it first detaches the observer from every other server, and
 * remove destroys a server once it has no observers left. recover blocks the calling thread until
 * a client connection exists, then retries recovery of all servers until each reports good.
 */
package cai.arcserve.login;

import cai.util.Debug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

public class ArcControl {
   private Hashtable servers = new Hashtable();
   private SharedApplet sap;
   public String commhost;
   public int commport;

   /**
    * Sleep interval in milliseconds, used both while waiting for a client connection and between
    * recovery passes.
    */
   public static int RECOVERTIME = 3000;

   public ArcControl(SharedApplet s, String h, int p) {
      sap = s;
      commhost = h;
      commport = p;
   }

   /**
    * An existing server for the name is reused, and the observer is added to it without touching
    * other servers.
    */
   public synchronized DataServer add(Object o, String server, String uid, String pwd) {
      if (servers.containsKey(server)) {
         DataServer d = (DataServer) servers.get(server);
         d.addObserver((Observer)o);
         return d;
      }
      // The observer is detached from every other server first, so a server it leaves with no
      // observers is destroyed before the new one connects.
      Enumeration e = servers.keys();
      while (e.hasMoreElements() ){
         String hn = (String) e.nextElement();
         remove(o, hn);
      }
      DataServer dataserver = new DataServer(sap, server, uid, pwd);
      Debug.out(999, "ArcControl::add() -> add observer");
      dataserver.addObserver((Observer) o);
      servers.put(server, dataserver);
      return dataserver;
   }

   public void recover() {

      try {
         // There is no time limit here; the loop polls every RECOVERTIME ms until the applet has a
         // client connection.
         while (sap.getClientComm() == null) {
            try { Thread.sleep(RECOVERTIME);} catch (Exception e) {}
         }
         boolean iterateAgain;
         // Every server gets recover() on each pass; the pass repeats after a RECOVERTIME pause
         // while any server still reports not good, with no retry limit.
         do{
            iterateAgain = false;
            Enumeration e = servers.elements();
            while (e.hasMoreElements() ){
               DataServer ds = (DataServer) e.nextElement();
               ds.recover();
               if (!ds.good()) iterateAgain = true;
            }
            Thread.sleep(RECOVERTIME);
         }while (iterateAgain);
      }catch (Exception e) {e.printStackTrace();}
   }

   public void communicatordown() {
      Enumeration e = servers.elements();
      while (e.hasMoreElements() ){
         DataServer ds = (DataServer) e.nextElement();
         ds.communicatordown();
      }
   }

   /**
    * A server is removed from the table and destroyed only once its observer count reaches zero;
    * an unknown name is ignored.
    */
   public synchronized void remove(Object o, String server) {
      DataServer d = (DataServer) servers.get(server);
      if (d == null) return;

      if (d.countObservers() != 0) {
         d.deleteObserver((Observer)o);
      }

      if (d.countObservers() == 0) {
         servers.remove(server);
         d.destructor();
      }
   }
}

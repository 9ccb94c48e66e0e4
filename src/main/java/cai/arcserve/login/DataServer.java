/*
 * Connects to the backend service-control object of one host and publishes its state to Observable
 * observers. init opens an "iservice" session through the applet's client connection and
 * constructs the remote object. If the status check passes, it fills a seven-slot service table
 * with placeholders, registers itself as the callback target and overwrites the slots from a full
 * poll. Callbacks through run update a slot's run state and start one Flashing thread per slot;
 * destructor and communicatordown stop those threads and wait for them. recover rebuilds
 * everything through destructor and init, and unload refuses to stop services while the job queue
 * holds an active job.
 */
package cai.arcserve.login;

import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.backend.service.IService;
import cai.arcserve.backend.service.ServiceDataLW;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MsgBox;
import cai.comm.CallBack;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class DataServer extends Observable implements CallBack {
public IService iservice;
public ServiceDataLW[] data;
/**
 * Set by poll to the number of entries the backend returned.
 */
public int sv_count;
/**
 * One thread slot per service index, matching the seven entries of servicetitle.
 */
private Flashing [] flashing = new Flashing[7];
public SharedApplet sap;
/**
 * Set only after registration succeeds; destructor unregisters only when it is non-null.
 */
Integer cbHandle=null;
private int index;
private int option;
private boolean backendok=false; // assume bad until we get first good checking
private String name;
private int minorVersion=0;
private int majorVersion=0;

public static final String QUEUE_SESSION    = "pxy_queue";
public static final int MAX_BATCH_SIZE       = 50;
/**
 * Job status value that existActiveJobs counts as active.
 */
public static final int ACTIVE_JOB         =  2;

/**
 * Returns the cached flag set by statusok, run and communicatordown; it does not query the
 * backend.
 */
public boolean good() {
   return backendok;
}
/**
 * Any exception from the remote call answers true.
 */
public boolean isUnicenterTapeManagement() {
   try {
      return iservice.isUnicenterTapeManagement().intValue() != 0 ;
   } catch (Exception e) {e.printStackTrace(); return true;}
}
/**
 * While disconnected it returns false without changing backendok; otherwise it requires
 * iservice.good() to be non-zero and, once the table exists, slot 0 (caservd) to have run state 7.
 */
private boolean statusok() {

   try {
      if (theClientComm.isConnected() == false)
         return false;
      if (iservice.good().intValue() == 0) {
         backendok = false;
         return backendok;
      }
      // data is null during init because init clears it before this check, so there only
      // iservice.good() decides.
      if (data != null && data[0].runState.intValue() != 7) {
         backendok = false;
         return backendok;
      }
      backendok = true;
      return backendok;
   } catch (Exception e) {e.printStackTrace();backendok = false;return backendok;}
}
/**
 * Each live Flashing thread is killed, then polled every 500 ms until it ends, so this blocks for
 * as long as any thread keeps running.
 */
public void destructor() {
   try {
      // making sure all flashing threads die
      int i;
      Debug.out(999, "destructing dataserver....may hang ");
      for (i=0; i<7; i++) {
         if (flashing[i] != null && flashing[i].isAlive()) {
            flashing[i].kill();
            // waiting for the threads to die
            while (flashing[i].isAlive())
               Thread.sleep(500);
         }
      }
      if (theClientComm.isConnected() && theSessionComm != null && cbHandle != null) {
         theSessionComm.unregisterObject(cbHandle);
      }
   }catch (Exception e) {e.printStackTrace();}
}
/**
 * When the service object exists and is good, observers are only told "Recovering Data"; otherwise
 * the old callback and threads are torn down and the connection rebuilt.
 */
public void recover(){
   if (iservice != null && good()) {
      if (backendok) notify("Recovering Data");
      return;
   }
   // now try to recover
   destructor();  // destruct old callback
   init();      // try to recover
   if (backendok) notify("Recovering Data");
}
private String archost;
private String usr;
private String passwd;
   /**
    * Connects at once through init; a failed connection leaves good() false, and recover can retry
    * it later.
    */
   public DataServer(SharedApplet s, String host, String u, String p) {
      sap = s;
      archost =host;
      usr = u;
      passwd = p;
      init();
   }

   /**
    * All state is reset first, so a step that fails or returns early leaves good() false and
    * cbHandle null.
    */
   public void init() {
      try {
         iservice = null;
         data = null;
         cbHandle=null;
         backendok=false;

         theClientComm = sap.getClientComm();
         // With no client connection, the applet is told the connection is down and no session is
         // tried.
         if (theClientComm == null){
            sap.commdown();
            return;
         }
         theSessionComm = theClientComm.openSessionXDR("iservice", archost);
         if (theSessionComm == null) {
            return;
         }
         iservice = new cai.arcserve.backend.service.IService(theSessionComm);
         // Both credentials are converted with CheyUtil.to8859Enc before being sent.
         iservice.constructor(archost, CheyUtil.to8859Enc(usr), new SString(CheyUtil.to8859Enc(passwd)), new Integer(5));
         if (statusok() && theSessionComm != null) {
            Debug.out(999, "setup callback");
            // The table is filled before the callback is registered, so a callback that arrives at
            // once finds seven slots to write into; poll then replaces the placeholders.
            dummydata();
            cbHandle = iservice.getCBHandle();
            theSessionComm.registerObject(cbHandle, this);
            poll();

            // Versions are read only on success and otherwise stay 0, which makes both version
            // checks return false.
            majorVersion = iservice.getMajor();
            minorVersion = iservice.getMinor();
         }
       } catch (Exception e) {
          backendok=false;
          cbHandle = null;
          Debug.out(999, e.getMessage());
       }
    }


/**
 * optionObj is a Vector of Pairs holding a service name and a state, handled in order. For
 * example, ("caqd", 0) gives index 4, so data[4].runState becomes 0 and a new Flashing(4, 0, this)
 * replaces the old thread. An unknown name shows a message and stops the loop, and the name "all"
 * also stops it, so later pairs are skipped.
 */
public void run(String service, Object optionObj){
   Debug.out(999, "inside callback run in DataServer");

   for( Enumeration e = ((Vector)optionObj).elements() ; e.hasMoreElements() ;) {
      Pair p = (Pair) e.nextElement();
      name = (String) p.first;
      option = ((Integer) p.second).intValue() ;
      index = findindex(name);
      // wrong service
      if (index == -1) {
         new MsgBox("CallBack", 0, "Incorrect service name in callback.");
         break;
      }
      // all
      else if (index == -2) {
         break;
      }

      data[index].runState = new Integer(option);

      // A non-7 state for caservd clears backendok, but a state of 7 does not set it back; only
      // statusok does.
      if (index == 0){
         if (option != 7) {
            backendok = false;
         }

      }

      try {
         // wait for death of older insatnce of thread
         if (flashing[index] != null && flashing[index].isAlive()) {
            flashing[index].kill();
            // waiting for the threads to die
            while (flashing[index].isAlive())
               Thread.sleep(500);
         }
         flashing[index] = new Flashing(index, option, this);
      }catch (Exception ex) { Debug.out(999, "can't spawn thread in DataServer");}
    }
 }//run

 /**
  * "all" is not in the table, so it maps to -2; any other unknown name maps to -1.
  */
 int findindex(String name) {
   Object index = lookup.get(name);
   if (index == null) {
      if (name.equals("all") )
         return -2;
      return -1;
   }
   return ((Integer) index).intValue();
 }
 /**
  * Unlike findindex, there is no "all" case; any unknown ident gives -1.
  */
 int getindex(ServiceDataLW dw) {
   String name = dw.serviceIdent;
   Object index = lookup.get(name);
   if (index == null) {
         return -1;
   }
   return ((Integer) index).intValue();
 }
 /**
  * For "all", the services start in the order camediad, cadbd, caqd; an exception skips the
  * remaining starts and shows its message.
  */
 public void load(String service) {
    try {
       if (service.equals("all") ) {
        iservice.StartService("camediad");
        iservice.StartService("cadbd");
        iservice.StartService("caqd");
      }
      else {
         iservice.StartService(service);
      }
    }//try
    catch (Exception e) {
       new MsgBox("DataServer", 0,  e.getMessage());
    }
 }

 /**
  * Does nothing when either vector is null; elements are appended in order and are not copied.
  */
 public static void appendVector(Vector dst, Vector src) {
    if (src == null || dst == null) {
       return;
    }
    for (int i = 0; i < src.size(); i++) {
       dst.addElement(src.elementAt(i));
    }
 }

 /**
  * Reads the entry count, then fetches jobs in batches of at most MAX_BATCH_SIZE, for example 120
  * entries give 50, 50, 20. A failed batch is skipped, not retried, and like a failed count makes
  * the result true. A queue that does not open gives false only while caqd is stopped (state 0),
  * as a stopped queue service runs no jobs.
  */
 private boolean existActiveJobs() {
    boolean nRet = false;
    ASQQueue jobQueue = getJobQueue(archost);
    if (jobQueue == null)
       return data == null || data[findindex("caqd")].runState.intValue() != 0;
    int nJobEntries = 0;
    try {
       // When the count fails, nJobEntries stays 0, so no batch is fetched and the result is true.
       nJobEntries = jobQueue.jobEntries();
    } catch (Exception e) {nRet = true;}
    Vector jobVector = new Vector();		/* ASQLWJob(s) */
    int nLoops = nJobEntries;
    try {
       for ( int iLoops = 0; iLoops < nLoops; ) {
          int nBatchSize = Math.min(nLoops - iLoops, MAX_BATCH_SIZE);
          /* enumerate jobs */
          PASQLWJobCol aLWRetVec = new PASQLWJobCol();/*Vector of ASQLWJob(s) */
          try {
             jobQueue.enumLWJobs(aLWRetVec, new Integer(nBatchSize));
             appendVector(jobVector, aLWRetVec.value);
          } catch (Exception e) {
             Debug.out("Exception in getJobList(): ActiveJob");
             nRet = true;
          }
          iLoops += nBatchSize;
       }
       // The first non-null job with status ACTIVE_JOB returns true at once; the finally block
       // still destroys the queue.
       for (int n = 0; n < jobVector.size(); n++) {
          ASQLWJob job = (ASQLWJob) jobVector.elementAt(n);
          if (job == null) {
             continue;
          }
          if (job._jobStatus.intValue() == ACTIVE_JOB) {	/* active */
             return true;
          }
       }
    } finally {
       try {
          jobQueue.destructor();
       } catch (Exception e) { e.printStackTrace(); }
    }
    return nRet;
 }

 /**
  * Each call opens a fresh pxy_queue session and builds a new queue on it. It returns null when
  * the session does not open, construction throws, or good() reports 0.
  */
 public synchronized ASQQueue getJobQueue(String commhost) { // it is public !
    SessionComm sess = theClientComm.openSessionXDR(QUEUE_SESSION, commhost);
    if (sess == null)
       return null;

    ASQQueue queue = null;
    if (queue != null) {
       try {
          if (queue.good().intValue() == 0) {
             queue.destructor();
             throw new Exception("Old queue is bad");
          }
          return queue;		/* as expected, bypass all of new jazz */
       } catch (Exception e) {
       }
    }

    queue = new ASQQueue(sess);
    try {
       queue.constructor(commhost);
       if (queue.good().intValue() == 0) {
       throw new Exception("Construction: Bad Queue");
       }
    } catch (Exception e) {
       Debug.out(1048576, e.getMessage());
       return null;
    }

    return queue;
 }

 public void unload(String service) {
  // The dialog also appears when the check itself failed, because existActiveJobs then returns
  // true.
  if (existActiveJobs() ) {
     new MsgBox(null, CommonString.getString("Stop.BAB.Services"), 3, CommonString.getString("There.are.Active.Jobs"), true).setVisible(true);
    return;
  }
  try {
    // For "all", the services stop in the order camediad, caqd, cadbd; an exception skips the
    // remaining stops and shows its message.
    if (service.equals("all") ) {
      iservice.StopService("camediad");
      iservice.StopService("caqd");
      iservice.StopService("cadbd");
   }
   else {
      iservice.StopService(service);
   }
  }//try
  catch (Exception e) {
   new MsgBox("DataServer", 0,  e.getMessage());
  }
 }

 /**
  * setChanged is required because Observable delivers to observers only after a change is marked.
  */
 public void notify(Object o){
   setChanged();
   notifyObservers(o);
 }
 /**
  * Each slot gets run state 0 and its name from servicetitle, so getindex maps later poll entries
  * back to the same slot.
  */
 public void dummydata() {
   data = new ServiceDataLW[7];
   for (int i=0; i<7; i++) {
      data[i] = new ServiceDataLW() ;
      data[i].runState=new Integer(0);
      data[i].serviceIdent = servicetitle[i];
      data[i].killType = new Integer(0);
      data[i].regState = new Integer(0);
      data[i].protocol = "disabled in caserv.cfg";
   }
 }
 /**
  * sv_count takes the full result size before any checks. An entry with an unknown ident raises
  * the IOException, which shows a message and ends the loop; slots already copied keep their new
  * data.
  */
 public void poll() {
   try {
      Vector v = iservice.ShowAll(new Integer(5));
      sv_count = v.size();
      ServiceDataLW dservice = null;
      for (int i=0; i< v.size(); i++) {
         dservice = (ServiceDataLW) v.elementAt(i);
         int in = getindex(dservice);
         if (in == -1) {
            throw new IOException("wrong backend iservice data in poll");
         }
         data[in] = dservice;
      }
    }catch (IOException e){
      new MsgBox("Arcserve", 0, e.getMessage());
    } catch (Exception e ) { e.printStackTrace();}
  }

ClientComm theClientComm;
SessionComm theSessionComm;
/**
 * Threads are stopped as in destructor, and a failure there is ignored, so backendok is still
 * cleared and observers still receive "communicator is down".
 */
public void communicatordown() {
    try{
       int i;
       for (i=0; i<7; i++) {
          if (flashing[i] != null && flashing[i].isAlive()) {
             flashing[i].kill();
             // waiting for the threads to die
             while (flashing[i].isAlive())
                Thread.sleep(500);
          }
       }
    } catch (Exception e) {}
    backendok=false;
    setChanged();
    notifyObservers("communicator is down");
 }

 /**
  * Positions here must match the indices in lookup, because dummydata, findindex and getindex use
  * both to agree on slots.
  */
 private static final String[] servicetitle = {"caservd", "cadiscovd", "cauthd","caloggerd", "caqd", "camediad", "cadbd"};
 private static Hashtable lookup = new Hashtable();
 static {
    lookup.put("caservd" ,   new Integer(0) );
    lookup.put("cadiscovd" ,       new Integer(1) );
    lookup.put("cauthd",    new Integer(2) );
    lookup.put("caloggerd" ,  new Integer(3) );
    lookup.put("caqd" , new Integer(4) );
    lookup.put("camediad" ,   new Integer(5) );
    lookup.put("cadbd" ,  new Integer(6) );
 }
 /**
  * Empty; cleanup is done by destructor.
  */
 public void destroy(){
}
  /**
   * True for 11.5 and anything later, for example 12.0, while 11.4 gives false.
   */
  public boolean isR11_5Compatible(){
    if(majorVersion>11 || (majorVersion==11 && minorVersion>=5))
      return true;
    return false;
  }
  
  /**
   * True only for exactly 10.5.
   */
  public boolean isR10_5(){
      if(majorVersion == 10 && minorVersion == 5){
          return true;
      }
      return false;
  }
}

package cai.arcserve.backend.queue;

import cai.comm.SessionComm;

import java.util.Vector;

/**
 * The ASQJobMonitor class
 */
public class ASQJobMonitor extends ASQQueueMonitor {

	/**
	 * The Constructor
	 * @param sc SessionComm
	 */
	public ASQJobMonitor(SessionComm sc) {
		super(sc);
	}

	/**
	 * The Constructor
	 * @param sc SessionComm
	 * @param h Integer
	 */
	public ASQJobMonitor(SessionComm sc, Integer h) {
		super(sc);
		this.objectHandler = h;
	}

	/** The Constructor */
	public ASQJobMonitor() {
	}

	/**
	 * 设置与服务器端交互的类
	 */
	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}


	/**
	 * ASQJobMonitor
	 * @param server String
	 * @param uidname String
	 * @throws Exception
	 */
	public void constructor(String server, String uidname) throws Exception {
		Vector vecparm = new Vector();
        vecparm.addElement(server);
        vecparm.addElement(uidname);
        // Overrides the base constructor(String, String). The reply is the handle itself, not a
        // Vector, and it replaces the inherited objectHandler.
        this.objectHandler = (Integer) _sc.requestXDR("ASQJobMonitor_constructor", vecparm);
   }




	/**
	 * startMonitor
	 * @param itimeout Integer
	 * @param ihandle Integer
	 * @throws Exception
	 */
	public Integer startMonitor(Integer itimeout,Integer ihandle) throws Exception{
		 // Overloads rather than overrides the base startMonitor(). The wire order is handle,
		 // timeout, then ihandle, and the result is reply element 0.
		 Vector      vecparm = new Vector();
		 vecparm.addElement(this.objectHandler);
		 vecparm.addElement(itimeout);
		 vecparm.addElement(ihandle);

		 Vector resvec = (Vector) _sc.requestXDR("ASQJobMonitor_startMonitor", vecparm);
		 return (Integer) resvec.elementAt(0);
	}

	/**
	 * stopMonitor
	 * @throws Exception
	 */
	public Integer stopMonitor() throws Exception{
		 Vector      vecparm = new Vector();
		 vecparm.addElement(this.objectHandler);

		 // Overrides the base stopMonitor. Inherited calls such as destructor and termCB still
		 // send ASQQueueMonitor_ names with this handle.
		 Vector resvec = (Vector) _sc.requestXDR("ASQJobMonitor_stopMonitor", vecparm);
		 return (Integer) resvec.elementAt(0);
	}

}

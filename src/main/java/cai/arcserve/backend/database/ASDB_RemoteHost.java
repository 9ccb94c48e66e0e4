/*
 * Proxy for a remote host record. Each method packs its arguments into a Vector, sends it through
 * the SessionComm under a fixed request name, and unpacks the reply. A constructor overload, or
 * the handle-taking Java constructor, must set objectHandler first, because every other request
 * sends that handle as its first element. Overloads are told apart on the wire by the __1 and __2
 * suffixes on the request name. The get methods fill their holder arguments from the reply in
 * order; the other methods return the remote Integer result.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_RemoteHost
{
	/** LWSession send this handle to LWAgent
		to identify the current ASDB_xxxx object.
	*/
	public Integer objectHandler;
	
	/** communication object */
	SessionComm _sc          ;
	
	/**
	 * Leaves objectHandler null, so one of the constructor methods has to run before any request
	 * that needs a handle.
	 */
	public ASDB_RemoteHost(SessionComm prmSC)
	{
		_sc = prmSC;
	}
	
	public ASDB_RemoteHost(SessionComm prmSC , Integer p_handler )
	{
		_sc = prmSC;
		objectHandler = p_handler ;
	}
	
	
	/**
	 * Sets neither the session nor the handle, and every method sends through _sc, so
	 * setSessionComm must be called before any request.
	 */
	public ASDB_RemoteHost()
	{
	}
	
	public void setSessionComm(SessionComm prmSC )
	{
	_sc = prmSC;
	}
	
/**
 * Unlike the other calls, the constructor overloads send no handle. The reply is cast straight to
 * Integer and replaces whatever handle was held before.
 */
public void constructor(Integer prmParm0 , Integer prmParm1 )
 throws Exception
{ 
Vector request = new Vector();
request.addElement(prmParm0 );
request.addElement(prmParm1 );
Integer methodReturn = null;
methodReturn = (Integer)_sc.requestXDR("ASDB_RemoteHost_constructor", request);
objectHandler = methodReturn;
}

public void constructor(Integer prmParm0 )
 throws Exception
{ 
Vector request = new Vector();
request.addElement(prmParm0 );
Integer methodReturn = null;
methodReturn = (Integer)_sc.requestXDR("ASDB_RemoteHost_constructor__1", request);
objectHandler = methodReturn;
}

public void constructor(Integer prmParm0 , String prmParm1 )
 throws Exception
{ 
Vector request = new Vector();
request.addElement(prmParm0 );
request.addElement(prmParm1 );
Integer methodReturn = null;
methodReturn = (Integer)_sc.requestXDR("ASDB_RemoteHost_constructor__2", request);
objectHandler = methodReturn;
}

public void destructor()
 throws Exception
{ 
Vector request = new Vector();
String functionReturn = null;
request.addElement(objectHandler);
// The reply is ignored, and objectHandler keeps its value after the call.
_sc.requestXDR("ASDB_RemoteHost_destructor", request);
}

public Integer clearAndDestroy()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_clearAndDestroy", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

public Integer exists()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_exists", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

/**
 * Only the handle is sent, and the reply Vector is read by position. Element 0 goes into prmParm0,
 * element 1 into prmParm1, and element 2 is the return value. A shorter reply makes elementAt
 * throw ArrayIndexOutOfBoundsException after the earlier holders are already filled.
 */
public Integer get(PString prmParm0 , PString prmParm1 )
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_get", request);
int i = 0;
prmParm0.value = (String)methodReturn.elementAt(i++);
prmParm1.value = (String)methodReturn.elementAt(i++);
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}


/**
 * Uses the same positional reading as the two-holder get, but with eight strings. Reply elements 0
 * to 7 go into prmParm0 to prmParm7 and element 8 is the return value, so the reply must hold nine
 * elements.
 */
public Integer get(PString prmParm0 , PString prmParm1 , PString prmParm2 , PString prmParm3 , PString prmParm4 , PString prmParm5 , PString prmParm6 , PString prmParm7 )
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_get__1", request);
int i = 0;
prmParm0.value = (String)methodReturn.elementAt(i++);
prmParm1.value = (String)methodReturn.elementAt(i++);
prmParm2.value = (String)methodReturn.elementAt(i++);
prmParm3.value = (String)methodReturn.elementAt(i++);
prmParm4.value = (String)methodReturn.elementAt(i++);
prmParm5.value = (String)methodReturn.elementAt(i++);
prmParm6.value = (String)methodReturn.elementAt(i++);
prmParm7.value = (String)methodReturn.elementAt(i++);
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

/**
 * The reply element types must match the holders. Elements 0, 1 and 5 are cast to String, and
 * elements 2, 3, 4, 6 and 7 to Integer, so a mismatch throws ClassCastException partway through
 * filling.
 */
public Integer get(PString prmParm0 , PString prmParm1 , PInteger prmParm2 , PInteger prmParm3 , PInteger prmParm4 , PString prmParm5 , PInteger prmParm6 , PInteger prmParm7 )
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_get__2", request);
int i = 0;
prmParm0.value = (String)methodReturn.elementAt(i++);
prmParm1.value = (String)methodReturn.elementAt(i++);
prmParm2.value = (Integer)methodReturn.elementAt(i++);
prmParm3.value = (Integer)methodReturn.elementAt(i++);
prmParm4.value = (Integer)methodReturn.elementAt(i++);
prmParm5.value = (String)methodReturn.elementAt(i++);
prmParm6.value = (Integer)methodReturn.elementAt(i++);
prmParm7.value = (Integer)methodReturn.elementAt(i++);
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

/**
 * The request carries ten elements: the handle first, then the nine arguments in parameter order.
 * They are sent by position only, with no names, so reordering these addElement calls changes
 * which value lands where.
 */
public Integer set(String prmParm0 , String prmParm1 , Integer prmParm2 , Integer prmParm3 , Integer prmParm4 , String prmParm5 , String prmParm6 , String prmParm7 , Integer prmParm8 )
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
request.addElement(prmParm0 );
request.addElement(prmParm1 );
request.addElement(prmParm2 );
request.addElement(prmParm3 );
request.addElement(prmParm4 );
request.addElement(prmParm5 );
request.addElement(prmParm6 );
request.addElement(prmParm7 );
request.addElement(prmParm8 );
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_set", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

/**
 * Sent under the __1 suffix, so only the handle and one Integer travel, rather than the
 * nine-argument set.
 */
public Integer set(Integer prmParm0 )
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
request.addElement(prmParm0 );
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_set__1", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

public Integer isLicensed()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_isLicensed", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

/**
 * add, update and remove each send only the handle and return the first reply element. None of
 * them changes objectHandler on this side.
 */
public Integer add()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_add", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

public Integer update()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_update", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

public Integer remove()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RemoteHost_remove", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}


}// Class

/*
 * Proxy for a remote restore item. constructor() sends two Integers and stores the returned handle
 * in objectHandler. destructor, clearAndDestroy and get then send that handle as their only
 * request element, and get fills ten holder arguments from a single reply.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_RestoreItem
{
	/** LWSession send this handle to LWAgent
		to identify the current ASDB_xxxx object.
	*/
	public Integer objectHandler;
	
	/** communication object */
	SessionComm _sc          ;
	
	public ASDB_RestoreItem(SessionComm prmSC)
	{
		_sc = prmSC;
	}
	
	public ASDB_RestoreItem(SessionComm prmSC , Integer p_handler )
	{
		_sc = prmSC;
		objectHandler = p_handler ;
	}
	
	
	public ASDB_RestoreItem()
	{
	}
	
	public void setSessionComm(SessionComm prmSC )
	{
	_sc = prmSC;
	}
	
public void constructor(Integer prmParm0 , Integer prmParm1 )
 throws Exception
{ 
Vector request = new Vector();
request.addElement(prmParm0 );
request.addElement(prmParm1 );
Integer methodReturn = null;
methodReturn = (Integer)_sc.requestXDR("ASDB_RestoreItem_constructor", request);
objectHandler = methodReturn;
}

/**
 * The reply is discarded and objectHandler is not cleared, so a later call still sends the old
 * handle.
 */
public void destructor()
 throws Exception
{ 
Vector request = new Vector();
String functionReturn = null;
request.addElement(objectHandler);
_sc.requestXDR("ASDB_RestoreItem_destructor", request);
}

public Integer clearAndDestroy()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RestoreItem_clearAndDestroy", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

/**
 * The reply Vector must hold eleven elements in this order: two Strings into prmParm0 and
 * prmParm1, eight Integers into prmParm2 to prmParm9, then the Integer return value at index 10.
 * Holders are filled one at a time, so a short or mistyped reply throws after some holders have
 * already been overwritten.
 */
public Integer get(PString prmParm0 , PString prmParm1 , PInteger prmParm2 , PInteger prmParm3 , PInteger prmParm4 , PInteger prmParm5 , PInteger prmParm6 , PInteger prmParm7 , PInteger prmParm8 , PInteger prmParm9 )
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
methodReturn = (Vector)_sc.requestXDR("ASDB_RestoreItem_get", request);
int i = 0;
prmParm0.value = (String)methodReturn.elementAt(i++);
prmParm1.value = (String)methodReturn.elementAt(i++);
prmParm2.value = (Integer)methodReturn.elementAt(i++);
prmParm3.value = (Integer)methodReturn.elementAt(i++);
prmParm4.value = (Integer)methodReturn.elementAt(i++);
prmParm5.value = (Integer)methodReturn.elementAt(i++);
prmParm6.value = (Integer)methodReturn.elementAt(i++);
prmParm7.value = (Integer)methodReturn.elementAt(i++);
prmParm8.value = (Integer)methodReturn.elementAt(i++);
prmParm9.value = (Integer)methodReturn.elementAt(i++);
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}


}// Class

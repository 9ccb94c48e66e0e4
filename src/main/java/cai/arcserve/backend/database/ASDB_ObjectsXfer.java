/*
 * Client-side proxy that forwards calls to a remote object through the inherited SessionComm and
 * identifies that object by an integer handle. Either constructor() or the handle-taking Java
 * constructor must set objectHandler before clearAndDestroy, because clearAndDestroy sends that
 * handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASDB_ObjectsXfer
   extends ASDB_Objects
{
public ASDB_ObjectsXfer(SessionComm prmSC)
{
   super(prmSC);
}

public ASDB_ObjectsXfer(SessionComm prmSC , Integer p_handler )
{
   super(prmSC);
   objectHandler = p_handler ;
}


public ASDB_ObjectsXfer()
{
}

public void setSessionComm(SessionComm prmSC )
{
_sc = prmSC;
}

public Integer clearAndDestroy()
 throws Exception
{ 
Vector request = new Vector();
Integer functionReturn = null;
request.addElement(objectHandler);
Vector methodReturn = null;
// The reply is a Vector, and its first element is the Integer result returned to the caller.
methodReturn = (Vector)_sc.requestXDR("ASDB_ObjectsXfer_clearAndDestroy", request);
int i = 0;
functionReturn = (Integer)methodReturn.elementAt(i++);
return (functionReturn);
}

public void constructor(Integer prmParm0 , Integer prmParm1 )
 throws Exception
{ 
Vector request = new Vector();
request.addElement(prmParm0 );
request.addElement(prmParm1 );
Integer methodReturn = null;
methodReturn = (Integer)_sc.requestXDR("ASDB_ObjectsXfer_constructor", request);
// The reply to a constructor request is the new handle itself rather than a Vector, so it is cast
// straight to Integer.
objectHandler = methodReturn;
}


}// Class

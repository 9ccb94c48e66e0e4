/*
 * Client-side object that carries one string argument, _arg. exdrSave writes it and exdrLoad reads
 * it back as a single object, so the two must keep the same order. constructor obtains a remote
 * handle and stores it in objectHandler.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.PInteger;

import java.util.Vector;

public class ASDB_RepArg
	extends LWObject
{

public String _arg; // [in, out] arguments

public ASDB_RepArg(SessionComm prmSC)
{
	_sc = prmSC;
}

public ASDB_RepArg(SessionComm prmSC , Integer p_handler)
{
	_sc = prmSC;
	objectHandler = p_handler ;
}


public ASDB_RepArg()
{
}

public void setSessionComm(SessionComm prmSC)
{
_sc = prmSC;
}
	
public void constructor(PInteger prmParm0)
 throws Exception
{
	Vector request = new Vector();
	Integer methodReturn = null;
	methodReturn = (Integer)_sc.requestXDR("ASDB_RepArg_constructor", request);
	objectHandler = methodReturn;
}

public void exdrSave(ExdrOutputStream ostream)
{
	try {
		ostream.writeObject(_arg);
	}
	catch( Exception ex ) {
		ex.printStackTrace();
	}
}
public void exdrLoad(ExdrInputStream istream)
{
	try {
		// A failed read, or a non-String object failing the cast, is caught below and leaves _arg
		// unchanged.
		_arg = (String)istream.readObject();
	}
	catch( Exception ex ) {
		ex.printStackTrace();
	}
}
}// Class

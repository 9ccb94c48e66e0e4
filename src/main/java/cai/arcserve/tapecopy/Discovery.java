/*
 * Wraps a discovery-service session on a remote host so callers can read its domain name, host
 * list and license information. The constructor opens an XDR session named idsclient over a
 * ClientComm that must already be connected. It sets isGood only if every step succeeds. Each
 * query and disconnect check isGood first, so a failed setup turns every query into a -1 result
 * with a placeholder output value.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.discovery.IDSClient;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

public class Discovery
{
	private	ClientComm 			  clientComm;
	private SessionComm			  sessComm ;
	private Vector				  hostsV   = null;
	private String			 	  userName = null;
	private String 				  password = null;
	private String				  remoteHost=null;
	private IDSClient 			  DSService;
	/**
	 * True only after the session and the service object are both set up; LogonDlg reads this
	 * field directly as well as through isGood().
	 */
	boolean isGood=false;

	public Discovery(String host,ClientComm clientCommIn)
	{
			try
		  	{
			  	userName="";
			  	password="";
			  	remoteHost=host;
			  	clientComm=clientCommIn;
				
			   if( clientComm==null || (!clientComm.isConnected() ))
			   { 
		
				isGood=false;
				Debug.out(999,"Discovery clientcomm fail");
				return;
			   }
			   sessComm	= clientComm.openSessionXDR("idsclient", remoteHost);
			   if( sessComm==null)
			   {
     			    Debug.out(999,"Discovery sessComm bad");
			  	    isGood=false;
				    return;
			   }
 			    DSService=new IDSClient(sessComm);
			    DSService.constructor(userName, new SString(password));
			    
			    isGood=true;
			    Debug.out(999,"Discovery IS GOOD " + isGood);

		} catch(Exception e)
		{


    		isGood=false;
    		TapecopyTool.DebugOut("Discovery::Discovery() -> Exception = "+e);
    		e.printStackTrace();
		}
	}
	public boolean isGood()
	{
	    	Debug.out(999," Discovery isGood() --> " +isGood);
		return isGood;
	}


	/**
	 * Returns the service's own status code on success; returns -1 and puts "No Domain" in the
	 * output when setup failed or the call threw.
	 */
	public Integer getDomainName( PString outDomainName)
	{

	  Integer retVal = null;
	   if(isGood)
		  try {
		  return retVal =DSService.getDomainName( outDomainName);
		} catch( Exception e )
		{
	    		Debug.out(999,"Discovery getDomainName -- exception caught "+ e);
			outDomainName.value ="No Domain";
			e.printStackTrace();
			return new Integer(-1);
		}
    	else
	{ 
		outDomainName.value ="No Domain";
		retVal = new Integer(-1);
	}
		return retVal;
	}

	public Integer getHosts(PVector outVector)
	{
	  VectorArray vctArray=null;
	  Integer retVal=null;
	  if(isGood)
		try {
			
			retVal=DSService.getHosts(outVector);
		}
		catch( Exception e )
		{
	    		Debug.out(999,"Discovery getHosts -- exception caught "+ e);
			outVector.value = emptyHost();
			retVal = new Integer(-1);
			e.printStackTrace();
		}
		else
		{
			retVal = new Integer(-1);
			outVector.value = emptyHost();
		}
	
		// The adapter wraps outVector.value, so sorting it with LessString puts that Vector itself
		// in ascending string order; on failure it sorts the empty Vector.
		vctArray = new VectorArray(outVector.value);
		Sorting.sort(vctArray, new LessString());
		
		return retVal;
	
	
	}

	/**
	 * Same contract as getDomainName, except that the fallback output is an empty Vector.
	 */
	public Integer getLicenseInfo(PVector outLicInfo)
	{
	  Integer retVal=null;
	  if(isGood)
	  {
	     try { return retVal =DSService.getLicenseInfo(outLicInfo);
		} catch( Exception e )
		{
	    		Debug.out(999,"Discovery getLicenseInfo -- exception caught "+ e);
			outLicInfo.value =new  Vector();
			e.printStackTrace();
			retVal = new Integer(-1);
		}
	  }
	  else
	   {
		outLicInfo.value = new Vector() ;
	        retVal=new Integer(-1);
	   }
	  return retVal;

	}
	/**
	 * Releases the service object only when setup succeeded and ignores any exception from the
	 * release; the ClientComm stays open for its owner to close.
	 */
	public void disconnect()
	{
	  try { 
	    if(isGood){
		DSService.destructor();
	    }
	  }
	  catch(Exception e){}
	}

	private Vector emptyHost()
	{
		return new Vector();
    }
}

/*
 * Manages one PrefMap per name in moduleNames for a single user, all sharing one IAuthPrefList
 * opened on the given session. The constructor runs init, which authenticates, looks up a
 * "PreferenceSet" entry under the first module, writes defaults for every module when that lookup
 * fails, and then reads each module back into a PrefMap. Stored values hold four fields separated
 * by "$", two of them "|"-separated lists. Callers reach a module's map through getMap and the
 * AutoRecoverState option through the two accessors.
 */
package cai.arcserve.login;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 **  a preference has its own array of PrefMaps.
 **  to add a new PrefMap, add a name to 
 **  the array of String moduleNames.
 **  make sure the value of numOfManagers always matches 
 **  the size of the array of the moduleNames
 */

public class Preference {
    /**
     * Indexes for getMap; only those below numOfManagers return a map, so with one module name
     * only GLOBAL does.
     */
    public static final int GLOBAL	= 0;
    public static final int BACKUP	= 1;
    public static final int RESTORE	= 2;
    public static final int QUEUE	= 3;
    public static final int DEVICE	= 4;
    public static final int DATABASE	= 5;
    public static final int REPORT	= 6;
    public static final int SCAN	= 7;
    public static final int MERGE	= 8;
    public static final int MEDIAPOOL	= 9;
    public static final int TEST	= 10;

    /**
     * Must equal moduleNames.length: init sizes prefMaps from it and the loops index moduleNames
     * with it.
     */
    int		numOfManagers = 1;
    PrefMap	prefMaps[];
    String	moduleNames[] = {"GlobalOptions"};

    String	hostName;
    String	userName;
    String	password;
    ClientComm	clientComm;

    SessionComm		sessComm;
    IAuthPrefList	prefList;
    static final int	OK		= 0;
    static final int	EXDR_BUSY	= 1;
    static final int	FAIL		= -1;


    /**
     * Network work happens during construction; init's status is discarded, and exceptions other
     * than ExdrBusyException reach the caller.
     */
    public Preference(String hostName,
		      String userName,
		      String password,
		      ClientComm clientComm,
		      SessionComm sessComm
		      ) throws Exception
    {
	Debug.out(536870912, "Preference constructor() -- called");
	this.hostName	    = hostName;
	this.userName	    = userName;
	this.password	    = password;
	this.clientComm	    = clientComm;
	this.sessComm	    = sessComm;

	init();

	Debug.out(536870912, "Preference constructor() -- done");
    }

    /**
     * prefMaps is allocated before the connection check, so when not connected every slot stays
     * null and FAIL is returned. Otherwise the result is retrieveMaps's, which returns OK.
     */
    public int init() throws Exception{
	Debug.out(536870912, "Preference init() -- called");
	int retValue;
	prefMaps = new PrefMap[numOfManagers];
	PString preferenceSet = new PString();
	Integer status;

        if (clientComm != null && clientComm.isConnected()) {
	    prefList = new IAuthPrefList(sessComm);

	    retValue = -1;
	    int retry = 1;
	    while(retry == 1) {
		try {
		    prefList.constructor(userName, new SString(password));

		    // Any nonzero status, a missing entry included, is taken to mean defaults were never
		    // written; setDefaultMaps' result is not checked.
		    status = prefList.get(userName, moduleNames[0], "PreferenceSet", preferenceSet);

		    if (status.intValue() != OK) {
			setDefaultMaps();
		    }
			
		    // Cleared before retrieveMaps, yet a busy exception from it sets retry back to 1 and
		    // repeats authentication, lookup and retrieval.
		    retry = 0;
		    retValue = retrieveMaps();
		}
		catch(ExdrBusyException ee){
		    retry = 1;
		}
	    }
        }
        else{
	    retValue = FAIL;
	}
	Debug.out(536870912, "Preference init() -- done");
	return retValue;
    }

    // Retrieve the options for all prefmaps

    int retrieveMaps()throws Exception {
	// Rebuilds each module's option Vectors from the stored pairs; a module whose getAll fails
	// gets a null slot. A value must split on "$" into exactly four fields: active flag, second
	// flag, a "|" list of values and a "|" list of tokens.
	Debug.out(536870912, "Preference retrieveMaps() -- called");

	int retValue =  OK;

	Pair key2Pair = null;
	PVector pv = new PVector();

	for (int i=0; i<numOfManagers; i++) {
	    Integer status = prefList.getAll(userName, moduleNames[i], pv);
	    if(status.intValue() != OK) {
		// return value is nonzero
		prefMaps[i] = null;
		continue;
	    }

	    HashMap map = new HashMap(true);
	    Vector nameValueVector = pv.value;

	    Enumeration nameValuePairs = nameValueVector.elements();
	
	    while (nameValuePairs.hasMoreElements()) {
		Pair nextPair = (Pair)nameValuePairs.nextElement();
		Debug.out(536870912, "Preference retrieveMaps() -- got pairs :" + nextPair);

		String key = (String) nextPair.first;
		String pairString = (String)nextPair.second;
		
		// For example "t$f$a| $ $" gives four fields; the values split into a and a single space,
		// and the token list into one space.
		StringTokenizer tokens = new StringTokenizer(pairString, "$");
		Vector valueVector = new Vector();

		int nValues = 0;
		while (tokens.hasMoreTokens()) {
		    valueVector.addElement(tokens.nextToken());
		    nValues++;
		}

		Vector valueInfo = new Vector(4); 
		
		// a malformed entry gets empty defaults
		if(nValues != 4) {
		    valueInfo.addElement("n");
		    valueInfo.addElement("n");
		    valueInfo.addElement(new Vector());
		    valueInfo.addElement(new Vector());
		} else {
		    valueInfo.addElement( new String((String)(valueVector.elementAt(0))));
		    valueInfo.addElement( new String((String)(valueVector.elementAt(1))));

		    // multi values
		    Vector valueV = new Vector();


		    StringTokenizer valueTokens = new StringTokenizer((String)(valueVector.elementAt(2)), "|");

		    while (valueTokens.hasMoreTokens()) {
		        valueV.addElement(valueTokens.nextToken());
		    }

		    valueInfo.addElement(valueV);

		    // token strings
		    Vector tokenV = new Vector();

		    StringTokenizer tokenTokens = new StringTokenizer((String)(valueVector.elementAt(3)), "|");
		    while (tokenTokens.hasMoreTokens()) {
		        tokenV.addElement(tokenTokens.nextToken());
		    }
		    valueInfo.addElement(tokenV);
		}
		map.add(key, valueInfo);
	    }
	    // The new PrefMap's isInitialized stays false, so its getMap and saveMap return
	    // NOT_INITIALIZED until its init runs.
	    prefMaps[i] = new PrefMap(userName, password, moduleNames[i], map, prefList);
	}

	retValue = OK;
	Debug.out(536870912, "Preference retrieveMaps() -- done");
	return retValue;
    }

    // Set the default options for all prefmaps 

    int setDefaultMaps()throws Exception {
	// Writes each module's defaults, loaded from cai.arcserve.login.<name> as an OptionBase, with
	// one putAll per module, then stores PreferenceSet "t" under the first module. Only the last
	// module's putAll status is kept in retValue, and a busy exception from putAll propagates to
	// init, which repeats everything.
	Debug.out(536870912, "Preference setMaps() -- called");
	int retValue = OK;
	int i = 0;

        try {
	    for (i=0; i<numOfManagers; i++) {
		Class classI = Class.forName("cai.arcserve.login." + moduleNames[i]);
		OptionBase options = (OptionBase)classI.newInstance();
		HashMap initialMap = options.getTable();

		Vector pairV = new Vector();
		Enumeration keys = initialMap.keys();
		while (keys.hasMoreElements()) {
		    String key = (String)keys.nextElement();

		    Vector valueInfo = (Vector) initialMap.get(key);
		    String active		= (String) valueInfo.elementAt(0);
		    String good			= (String) valueInfo.elementAt(1);
		    Vector multiValues	= (Vector) valueInfo.elementAt(2);
		    Vector tokenList	= (Vector) valueInfo.elementAt(3);

		    StringBuffer sb = new StringBuffer();
		    sb.append(active);
		    sb.append("$");
		    sb.append(good);
		    sb.append("$");

		    Enumeration multiV = multiValues.elements();
		    while (multiV.hasMoreElements()) {
			String nextV = (String)multiV.nextElement();
			sb.append(nextV);
			sb.append("|");
		    }
		    // The space keeps an empty list field non-empty; the "$" tokenizer would skip an empty
		    // field, leaving retrieveMaps fewer than four. Flags t and f with values [a] and no
		    // tokens give "t$f$a| $ $".
		    sb.append(" ");
		    sb.append("$");

		    multiV = tokenList.elements();
		    while (multiV.hasMoreElements()) {
			String nextV = (String)multiV.nextElement();
			sb.append(nextV);
			sb.append("|");
		    }
		    sb.append(" ");
		    sb.append("$");


		    pairV.addElement(new Pair(key, sb.toString()));
		    Debug.out(536870912, "Preference setMaps() -- " + sb);
		}

		Integer status = prefList.putAll(userName, moduleNames[i], pairV);
		Debug.out(536870912, "Preference setMaps() -- status of putAll is " + status);
		if(status.intValue() == OK)
		    retValue =  OK;
		else
		    retValue = FAIL;
	    }

	    // set PreferenceSet after all options are set
			
	    int retry = 1;
	    // Loops only while the server is busy; a nonzero status sets retry to -1 and reports FAIL,
	    // and PreferenceSet stays unset, so the next init writes the defaults again.
	    while(retry == 1) {

		try {
		    Integer status = prefList.put(userName, moduleNames[0], "PreferenceSet", "t");
		    Debug.out(536870912, "Preference setMaps() -- status of put is " + status);

		    if(status.intValue() == OK) {
			retry = 0;
		    }
		    else {
			retry = -1;
			retValue = FAIL;
		    }
		}
		catch(ExdrBusyException ee){
		    retry = 1;
		}
	    }
	}
	catch (ClassNotFoundException ce) {
	    retValue = FAIL;
	    // i is declared outside the loop so the failing module's name can be logged here.
	    Debug.out(536870912, "Preference setMaps() -- " + moduleNames[i] + ".class not found");
	}
	catch (InstantiationException ie) {
	    retValue = FAIL;
	    Debug.out(536870912, "Preference setMaps() -- cannot create " + moduleNames[i] + ".class");
	}
	catch (IllegalAccessException ie) {
	    retValue = FAIL;
	    Debug.out(536870912, "Preference setMaps() -- cannot access " + moduleNames[i] + ".class");
	}
        Debug.out(536870912, "Preference setMaps() -- done");
	return retValue;
    }

    /**
     * Returns null for an index out of range and for a module whose retrieval failed.
     */
    public PrefMap getMap(int n) {
	if (n>=0 && n< numOfManagers)	    
    	    return prefMaps[n];
	else
	    return null;
    }


    /**
     * Requires prefMaps[0] to be non-null, which holds only after init connected and retrieved the
     * first module.
     */
    public boolean getAutoRecoverState(){
	return prefMaps[0].isEnabled("AutoRecoverState");
    }

    /**
     * enable and disable write to the server immediately; any exception, a busy server included,
     * is logged and swallowed, so the caller cannot tell whether the change was stored.
     */
    public void setAutoRecoverState(boolean state){
	try{
	    if(state)
		prefMaps[0].enable("AutoRecoverState");
	    else
		prefMaps[0].disable("AutoRecoverState");
	}
	catch (Exception e) {
	    Debug.out(536870912, "Preference setAutoRecoverState() -- Exception caught " + e);
	}
    }

}

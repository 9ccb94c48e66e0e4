/*
 * Holds one module's preference options in optionsMap, keyed by option name; each entry is a
 * Vector whose element 0 is an active flag ("t" or "f"), element 1 a second flag, and element 3 a
 * Vector of string values. The map is either filled by getDefaultMap, which instantiates an
 * OptionBase subclass named after the module and copies its table, or handed in by a constructor.
 * getMap then overlays values fetched through IAuthPrefList.getAll, splitting each stored string
 * on "|". The mutators edit the in-memory Vector and write that one option back with prefList.put,
 * while saveMap writes every option with putAll. init or initMap must run first, because getMap
 * and saveMap return NOT_INITIALIZED until isInitialized is set.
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

public class PrefMap {
    /**
     * Status codes returned by the methods: zero is success, negatives are failures, and EXDR_BUSY
     * records that the server reported busy.
     */
    static final int EXDR_BUSY		= 1;
    static final int OK			= 0;
    static final int FAIL		= -1;
    static final int BROKEN_CONNECTION	= -2;
    static final int GET_FROM_ASCOMMD	= 2;
    static final int GET_FROM_DEFAULT	= 3;
    static final int NOT_FOUND		= -3;
    static final int NOT_INITIALIZED	= -4;

    String	hostName;
    String	userName;
    String	password;
    String	moduleName;
    ClientComm	clientComm;
    /**
     * Public, and the third constructor stores the caller's map itself, so edits made here are
     * seen by whoever built it.
     */
    public HashMap	optionsMap;

    SessionComm		sessComm;
    IAuthPrefList	prefList;
    /**
     * Set only by init and initMap, just before they call getMap.
     */
    boolean		isInitialized = false;

    /**
     * Stores connection details only; prefList and optionsMap stay null until initMap opens a
     * session and loads defaults.
     */
    public PrefMap(String hostName,
		   String userName,
		   String password,
		   String moduleName,
		   ClientComm clientComm
		   )
    {
	Debug.out(536870912, "PrefMap constructor() -- called");
	this.hostName	    = hostName;
	this.userName	    = userName;
	this.password	    = password;
	this.moduleName	    = moduleName;
	this.clientComm	    = clientComm;
	Debug.out(536870912, "PrefMap constructor() -- done");
    }


    /**
     * Works over an existing IAuthPrefList with no host or ClientComm, so init, not initMap, is
     * the entry point; optionsMap stays null until defaults are loaded.
     */
    public PrefMap(String userName,
		   String password,
		   String moduleName,
		   IAuthPrefList prefList)
    {
	Debug.out(536870912, "PrefMap constructor2() -- called");

	this.hostName = null;
	this.userName = userName;
	this.password = password;
	this.moduleName = moduleName;
	this.clientComm = null;
	this.prefList	= prefList;

	Debug.out(536870912, "PrefMap constructor2() -- done");
    }

    // for global option
    public PrefMap(String userName,
		   String password,
		   String moduleName,
		   HashMap optionsMap,
		   IAuthPrefList prefList)
    {
	Debug.out(536870912, "PrefMap constructor2() -- called");

	this.hostName = null;
	this.userName = userName;
	this.password = password;
	this.moduleName = moduleName;
	this.clientComm = null;
	// The map is kept by reference; Preference.retrieveMaps builds it, and isInitialized is left
	// false here.
	this.optionsMap = optionsMap;
	this.prefList	= prefList;

	Debug.out(536870912, "PrefMap constructor2() -- done");
    }


    /**
     * Opens an "iauth" XDR session on hostName once, then loads defaults, authenticates with the
     * stored user name and password and overlays the stored values. An ExdrBusyException at any
     * step repeats the whole sequence, including getDefaultMap, until it completes without one.
     * Returns BROKEN_CONNECTION when clientComm is not connected, otherwise getMap's status.
     */
    public int initMap() throws Exception{
        Debug.out(536870912, "PrefMap initMap() -- called");
	int retValue;
	
        if (clientComm.isConnected()) {
	    sessComm = clientComm.openSessionXDR("iauth", hostName);
	    prefList = new IAuthPrefList(sessComm);

	    retValue = -1;
	    int retry = 1;
	    while(retry == 1) {
		try {
		    getDefaultMap(); 
		    
		    prefList.constructor(userName, new SString(password));

		    // Must be set before getMap, which returns NOT_INITIALIZED while the flag is false.
		    isInitialized = true;
		    retValue = OK;
		    retValue = getMap();
				
		    retry = 0;
		}
		catch(ExdrBusyException ee){
		    retValue = EXDR_BUSY;
		    retry = 1;
		}   
	    }
        }
        else{
	    retValue = BROKEN_CONNECTION;
	}
	Debug.out(536870912, "PrefMap initMap() -- done");
	return retValue;
    }


    /**
     * Same sequence as initMap but over the prefList given to the constructor, with no session
     * opened and no authentication call; retries while ExdrBusyException is thrown and returns
     * getMap's status.
     */
    public int init() throws Exception{
	Debug.out(536870912, "PrefMap init() -- called");
	int retValue = OK; 

	int retry = 1;
	while(retry == 1) {
	    try {
		getDefaultMap(); 
		
		isInitialized = true;
		retValue = getMap();
			    
		retry = 0;
	    }
	    catch(ExdrBusyException ee){
		retValue = EXDR_BUSY;
		retry = 1;
	    }   
	}
	    
	Debug.out(536870912, "PrefMap init() -- done");
	return retValue;
    }

    /**
     * Overlays the server's stored values for userName and moduleName onto optionsMap. Each value
     * is split on "|": the first two tokens replace elements 0 and 1, and any tokens after them
     * replace the contents of element 3. For example "t|f|a|b" sets the flags to "t" and "f" and
     * element 3 to [a, b], while "t|f" leaves element 3 as it was. An unknown name or a value with
     * fewer than two tokens ends the loop with FAIL, keeping updates already made to earlier
     * options.
     */
    public int getMap() throws Exception{
	Debug.out(536870912, "PrefMap getMap() called");

	int retValue =  OK;

	if (isInitialized == false) {
	    retValue = NOT_INITIALIZED;
	    return retValue;
	}

	PVector pv = new PVector();
	Pair key2Pair = null;

	Integer status = prefList.getAll(userName, moduleName, pv);
	// A nonzero server status becomes FAIL and optionsMap is left untouched.
	if(status.intValue() != OK) {
	    return FAIL;
	}
	else {
	    Vector nameValueVector = pv.value;
	    Debug.out(536870912, "PrefMap getMap() -- prefList is " + prefList + " " +
		      "value Vector is " + nameValueVector);
	    Enumeration nameValuePairs = nameValueVector.elements();
	
	    Debug.out(536870912, "PrefMap getMap() -- got pairs :");
	    while (nameValuePairs.hasMoreElements()) {
		Pair nextPair = (Pair)nameValuePairs.nextElement();
		Debug.out(536870912, "PrefMap getMap() -- " + nextPair);

		String name = (String) nextPair.first;

		// Options are only overlaid, never added; the known names come from the defaults loaded
		// beforehand.
		Vector valueInfo = (Vector) optionsMap.get(name);
	    
		if(valueInfo == null) {

		    Debug.out(536870912, "PrefMap getMap() --  unrecognized option " + name);

		    retValue = FAIL;
		    break;
		}

	    
		String valueString = (String) nextPair.second;

		// StringTokenizer skips empty fields, so "t||x" yields two tokens and sets the flags to
		// "t" and "x".
		StringTokenizer tokens = new StringTokenizer(valueString, "|");
		Vector valueVector = new Vector();
		while (tokens.hasMoreTokens()) {
		    valueVector.addElement(tokens.nextToken());
		}
		int nValues = valueVector.size();
		try {
		    if(nValues >= 2) {
			String firstValue = (String) valueVector.elementAt(0);
			String secondValue = (String) valueVector.elementAt(1);
			valueInfo.setElementAt(firstValue, 0);
			valueInfo.setElementAt(secondValue, 1);
		    
			// stored values after the first two replace the option's value list
			if( nValues > 2){
		    	    Vector multiValues = (Vector) valueInfo.elementAt(3);
			    multiValues.removeAllElements();

			    for(int k=2; k < nValues; k++){
				String savedOneValue = (String) valueVector.elementAt(k);
				multiValues.addElement(savedOneValue);
			    }
		    	}
			
		    }
		    else {
			Debug.out(536870912, "PrefMap getMap() --  value part is corrupted " + valueString);
			retValue =  FAIL;
			break;
		    }
		}
		catch (ClassCastException ce) {

		    // A cast failure marks the result FAIL but moves on to the next pair, unlike the two
		    // cases above that stop the loop.
		    Debug.out(536870912, "PrefMap getMap() --  casting error for " + valueString);

		    retValue =  FAIL;
		    continue;
		}
		catch (Exception ex) {
		    // Other exceptions, such as an option Vector too short for index 3, are printed and
		    // skipped without changing the return value.
		    ex.printStackTrace();
		    continue;
		}
	    }
	}
	Debug.out(536870912, "PrefMap getMap() --- done");

	return retValue;
    }


    /**
     * Serialises every option as "active|second|v1|v2|...|", each value followed by "|", and
     * writes the whole set with one putAll, retrying while the server is busy. Flags t and f with
     * values [a, b] give "t|f|a|b|"; an empty value list gives "t|f|". Returns OK only for a zero
     * status.
     */
    public int saveMap() throws Exception{

	if (isInitialized == false) {
	    return NOT_INITIALIZED;
	}
	int retValue =  FAIL;

	Vector pairV = new Vector();

	Pair key2Pair = null;

	Enumeration keys = optionsMap.keys();
	while (keys.hasMoreElements()) {
	    String key = (String)keys.nextElement();
	    
	    Vector valueInfo = (Vector) optionsMap.get(key);
	    String active = (String) valueInfo.elementAt(0);
	    String good = (String) valueInfo.elementAt(1);
	    Vector multiValues = (Vector) valueInfo.elementAt(3);

	    StringBuffer sb = new StringBuffer();
	    sb.append(active);
	    sb.append("|");
	    sb.append(good);
	    sb.append("|");

	    Enumeration multiV = multiValues.elements();
	    while (multiV.hasMoreElements()) {
		String nextV = (String)multiV.nextElement();
		sb.append(nextV);
		sb.append("|");
	    }

	    pairV.addElement(new Pair(key, sb.toString()));
	    key2Pair = null;
	    Debug.out(536870912, "PrefMap saveMap() -- " + sb);
	}
	int retry = 1;
	while(retry == 1) {
	    try {
		Integer status = prefList.putAll(userName, moduleName, pairV);
		
		Debug.out(536870912, "PrefMap saveMap() -- status of putAll is " + status);

		if(status.intValue() == OK) {
		    retValue = OK;
		}
		else {
		    retValue = FAIL;
		}
		retry = 0;
	    }
	    catch(ExdrBusyException ee){
		retValue = EXDR_BUSY;
		retry = 1;
	    }   
	}
	return retValue;
    }

    /**
     * True only when the option exists and element 0 equals "t"; an unknown name gives false
     * rather than an error.
     */
    public boolean isEnabled(String nameString){

        Debug.out(536870912, "PrefMap isEnable() -- called");
	String active = "";
	boolean isActive = false;

	Vector valueInfo = (Vector) optionsMap.get(nameString);

	if (valueInfo != null) {
	    active = (String) valueInfo.elementAt(0);
	    isActive = active.equals("t");
	}
		
	Debug.out(536870912, "PrefMap isEnable() -- done");
	return isActive;
    }

    /**
     * Sets element 0 to "t" and persists that option at once; the value returned is saveValue's,
     * replacing the OK assigned just above.
     */
    public int enable (String nameString) throws Exception{
        Debug.out(536870912, "PrefMap enable() -- called");
	int retValue =  FAIL;

	Vector valueInfo = (Vector) optionsMap.get(nameString);

	if (valueInfo != null)	{
	    valueInfo.setElementAt("t", 0);

	    retValue =  OK;
	}

	retValue =  saveValue(nameString);
		
	Debug.out(536870912, "PrefMap enable() -- done");
	return retValue;
    }


    /**
     * Same as enable with the flag "f".
     */
    public int disable (String nameString) throws Exception{
        Debug.out(536870912, "PrefMap disable() -- called");
	int retValue =  FAIL;

	Vector valueInfo = (Vector) optionsMap.get(nameString);
	if (valueInfo != null) {
	    valueInfo.setElementAt("f", 0);
	    retValue =  OK;
	}
	retValue =  saveValue(nameString);

	Debug.out(536870912, "PrefMap disable() -- done");
	return retValue;
    }

    /**
     * Writes one option in the same "active|second|values...|" form as saveMap, through
     * prefList.put. Unlike saveMap it does not check isInitialized and does not catch
     * ExdrBusyException, which reaches the caller. Returns OK only for a zero status.
     */
    public int saveValue (String nameString) throws Exception {
	int retValue =  FAIL;

	Debug.out(536870912, "PrefMap saveValue() -- called");

	Vector valueInfo = (Vector) optionsMap.get(nameString);

	String active = (String) valueInfo.elementAt(0);
	String good = (String) valueInfo.elementAt(1);
	Vector multiValues	= (Vector) valueInfo.elementAt(3);

	StringBuffer sb = new StringBuffer();

	sb.append(active);
	sb.append("|");
	sb.append(good);
	sb.append("|");

	Enumeration multiV = multiValues.elements();
	while (multiV.hasMoreElements()) {
	    String nextV = (String)multiV.nextElement();
	    sb.append(nextV);
	    sb.append("|");
	}
	
	Integer status = prefList.put(userName, moduleName, nameString, sb.toString());
	Debug.out(536870912, "PrefMap saveValue() -- status is " + status);
	
	if (status.intValue() == OK) {
	    retValue = OK;
	}

	Debug.out(536870912, "PrefMap saveValue() -- done");
	return retValue;
    }

    /**
     * Replaces element 3 with the single value and stores it; flags t and f with value x store
     * "t|f|x|".
     */
    public int setValue (String nameString, String value) throws Exception{
	int retValue =  FAIL;

	String active, good;
	Vector multiValues, valueInfo;

	Debug.out(536870912, "PrefMap setValue() -- called");

	valueInfo = (Vector) optionsMap.get(nameString);

	active = (String) valueInfo.elementAt(0);
	good = (String) valueInfo.elementAt(1);
	multiValues	    = (Vector) valueInfo.elementAt(3);

	StringBuffer sb = new StringBuffer();

	sb.append(active);
	sb.append("|");
	sb.append(good);
	sb.append("|");

	// set multi values

	multiValues.removeAllElements();
	multiValues.addElement(value);
	sb.append(value);
	sb.append("|");

	Integer status = prefList.put(userName, moduleName, nameString, sb.toString());
	Debug.out(536870912, "PrefMap setValue() -- status is " + status);
	
	if(status.intValue() == OK)
	    retValue = OK;

	Debug.out(536870912, "PrefMap setValue() -- done");

	return retValue;
    }

    /**
     * Replaces element 3 with the given values in order; an empty Vector empties element 3 and
     * stores "active|second|".
     */
    public int setValues (String nameString, Vector values) throws Exception{
	int retValue =  FAIL;

	String active, good;
	Vector multiValues, valueInfo;

	Debug.out(536870912, "PrefMap setValues() -- called");

	valueInfo = (Vector) optionsMap.get(nameString);

	active = (String) valueInfo.elementAt(0);
	good = (String) valueInfo.elementAt(1);
	multiValues	    = (Vector) valueInfo.elementAt(3);

	StringBuffer sb = new StringBuffer();

	sb.append(active);
	sb.append("|");
	sb.append(good);
	sb.append("|");

	// set multi values

	multiValues.removeAllElements();
	Enumeration v = values.elements();
	while (v.hasMoreElements()) {
	    String value = (String) v.nextElement();

	    multiValues.addElement(value);
	    sb.append(value);
	    sb.append("|");
	}

	Integer status = prefList.put(userName, moduleName, nameString, sb.toString());
	Debug.out(536870912, "PrefMap setValues() -- status is " + status);
	
	if(status.intValue() == OK)
	    retValue = OK;

	Debug.out(536870912, "PrefMap setValues() -- done");

	return retValue;
    }

    /**
     * Leaves element 3 holding one empty string and stores "active|second||"; getMap reads that
     * back as only two tokens, so it leaves element 3 unchanged.
     */
    public int clearValue (String nameString) throws Exception{
	int retValue =  FAIL;

	String active, good;
	Vector multiValues, valueInfo;

	Debug.out(536870912, "PrefMap clearValue() -- called");

	valueInfo = (Vector) optionsMap.get(nameString);

	active = (String) valueInfo.elementAt(0);
	good = (String) valueInfo.elementAt(1);
	multiValues	    = (Vector) valueInfo.elementAt(3);

	StringBuffer sb = new StringBuffer();

	sb.append(active);
	sb.append("|");
	sb.append(good);
	sb.append("|");

	// set multi values

	multiValues.removeAllElements();
	multiValues.addElement("");
	sb.append("");
	sb.append("|");

	Integer status = prefList.put(userName, moduleName, nameString, sb.toString());
	Debug.out(536870912, "PrefMap clearValue() -- status is " + status);
	
	if(status.intValue() == OK)
	    retValue = OK;

	Debug.out(536870912, "PrefMap clearValue() -- done");

	return retValue;
    }


    /**
     * Appends when element 1 is "t" and replaces otherwise. With flags f and t, values [a] and
     * value b it stores "f|t|a|b|"; with flags f and f the list becomes [b] and "f|f|b|" is
     * stored.
     */
    public int addValue (String nameString, String value) throws Exception{
	int retValue =  FAIL;

	String active, good;
	Vector multiValues, valueInfo;

	Debug.out(536870912, "PrefMap addValue() -- called");

	valueInfo = (Vector) optionsMap.get(nameString);

	active = (String) valueInfo.elementAt(0);
	good = (String) valueInfo.elementAt(1);
	multiValues	    = (Vector) valueInfo.elementAt(3);

	StringBuffer sb = new StringBuffer();

	sb.append(active);
	sb.append("|");
	sb.append(good);
	sb.append("|");

	// add multi values

	if(good.equals("t")) {
	    Enumeration v = multiValues.elements();
	    while (v.hasMoreElements()) {
		String nextV = (String)v.nextElement();
		sb.append(nextV);
		sb.append("|");
	    }

	    multiValues.addElement(value);
	    sb.append(value);
	    sb.append("|");
	}
	else {
	    multiValues.removeAllElements();
	    multiValues.addElement(value);
	    sb.append(value);
	    sb.append("|");
	}

	Integer status = prefList.put(userName, moduleName, nameString, sb.toString());
	Debug.out(536870912, "PrefMap addValue() -- status is " + status);
	
	if(status.intValue() == OK)
	    retValue = OK;

	Debug.out(536870912, "PrefMap addValue() -- done");

	return retValue;
    }


    /**
     * Puts the first entry of element 3 into firstValue.value, or null when that list is empty,
     * and returns OK.
     */
    public int getValue (String nameString, PString firstValue) throws Exception{
	Debug.out(536870912, "PrefMap getValue() -- called");

	int retValue =  OK;
	Vector multiValues, valueInfo;

	String firstV = null;

	valueInfo = (Vector) optionsMap.get(nameString);

	multiValues = (Vector) valueInfo.elementAt(3);
	
	int sizeV = multiValues.size();
	if (sizeV > 0) {
	    firstV = (String) multiValues.elementAt(0);
	}
	firstValue.value = firstV;

	Debug.out(536870912, "PrefMap getValue() -- done");
	return retValue;
    }

    /**
     * Hands out element 3 itself, so changes the caller makes to values.value alter optionsMap
     * directly.
     */
    public int getValues (String nameString, PVector values) throws Exception{
	Debug.out(536870912, "PrefMap getValues() -- called");

	int retValue =  OK;
	Vector valueInfo;

	valueInfo = (Vector) optionsMap.get(nameString);

	values.value = (Vector) valueInfo.elementAt(3);
	
	Debug.out(536870912, "PrefMap getValues() -- done");
	return retValue;
    }

    /**
     * Loads defaults by instantiating cai.arcserve.preference.<moduleName> as an OptionBase and
     * copying its table into optionsMap, clearing and reusing an existing map. The class is loaded
     * before the map is touched, so a missing class, one that cannot be instantiated or an
     * inaccessible one returns FAIL and leaves optionsMap as it was.
     */
    public int getDefaultMap()throws Exception{
	int retValue = FAIL;

   	Debug.out(536870912, "PrefMap getDefaultMap() -- called");

        try {
	    OptionBase options = (OptionBase)Class.forName("cai.arcserve.preference." + moduleName).newInstance();
	    if(optionsMap == null)
		optionsMap = new HashMap();
	    else
		optionsMap.clear();

	    optionsMap.copy(options.getTable());
	    retValue = OK;
	}
	catch (ClassNotFoundException ce) {
	    retValue = FAIL;
	    Debug.out(536870912, "PrefMap getDefaultMap() -- " + moduleName + ".class not found");
	}
	catch (InstantiationException ie) {
	    retValue = FAIL;
	    Debug.out(536870912, "PrefMap getDefaultMap() -- cannot create " + moduleName + ".class");
	}
	catch (IllegalAccessException ie) {
	    retValue = FAIL;
	    Debug.out(536870912, "PrefMap getDefaultMap() -- cannot access " + moduleName + ".class");
	}

        Debug.out(536870912, "PrefMap getDefaultMap() -- done");
	return retValue;
    }

    public String getName() {
	return moduleName;
    }

    /**
     * optionsMap is null until a constructor supplies it or getDefaultMap runs.
     */
    public Enumeration keys(){
	return optionsMap.keys();
    }
}

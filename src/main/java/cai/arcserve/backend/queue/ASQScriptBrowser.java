/*
 * Client-side proxy for a script browser object on the far side of a SessionComm session.
 * constructor sends a base name and stores the Integer it gets back in objectHandler. Every other
 * call puts that handle first in a parameter Vector and passes it to requestXDR under a
 * method-specific name. Replies carry output values first and an Integer status last, so methods
 * with an out-parameter fill a holder's value before returning the status. constructor must run,
 * or a handle be supplied, before other calls; destructor sends the handle and reads no reply.
 */
package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.ByteString;
import cai.lang.PByteString;

import java.util.Enumeration;
import java.util.Vector;

public class ASQScriptBrowser {

  /**
   * Remote handle: null until constructor runs or one is passed in. It is sent as the first
   * parameter of every request except constructor.
   */
  public  Integer objectHandler;
  SessionComm _sc = null;

  public ASQScriptBrowser(SessionComm sc) {
    _sc = sc;
  }

  public ASQScriptBrowser(SessionComm sc, Integer objectHandler) {
    _sc = sc;
    this.objectHandler = objectHandler;
  }

  /**
   * Leaves both fields null, so setSessionComm and a handle must be supplied before any request;
   * otherwise dereferencing _sc throws NullPointerException.
   */
  public ASQScriptBrowser() {
  }

  public void setSessionComm(SessionComm sc){
    _sc = sc;
  }

  public void constructor(String lpszBaseName) throws Exception {

    Vector params = new Vector();
    params.addElement(lpszBaseName);
    // The constructor reply is cast straight to Integer rather than unpacked from a Vector as the
    // other replies are.
    objectHandler = ((Integer)_sc.requestXDR("ASQScriptBrowser_constructor", params));
  }

  public void destructor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    _sc.requestXDR("ASQScriptBrowser_destructor", params);
  }

  public Integer addScript(String lpszScriptName, ByteString baScript) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(lpszScriptName);
    params.addElement(baScript);
    Vector result = (Vector)_sc.requestXDR("ASQScriptBrowser_addScript", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer getJobBuffer(String lpszScriptName, String lpszType, PByteString baCol) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(lpszScriptName);
    params.addElement(lpszType);
    Vector<?> result = (Vector<?>)_sc.requestXDR("ASQScriptBrowser_getJobBuffer", params);
    // Reply index 0 is the byte content, written into the caller's holder; index 1 is the status
    // that is returned.
    baCol.value = (ByteString)result.elementAt(0);
    return(Integer)(result.elementAt(1));
  }

  public Integer removeScript(String lpszScriptName, String lpszType) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(lpszScriptName);
    params.addElement(lpszType);
    Vector result = (Vector)_sc.requestXDR("ASQScriptBrowser_removeScript", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer scriptEntries() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("ASQScriptBrowser_scriptEntries", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer enumScripts(PASQStringCol ppzNameCol, Integer pcNameCol) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    // pcNameCol is only sent as a parameter; being an Integer, it cannot be updated for the
    // caller.
    params.addElement(pcNameCol);
    Vector<?> result = (Vector<?>)_sc.requestXDR("ASQScriptBrowser_enumScripts", params);
    // Each returned element that is an LWObject is bound to this session and given its _handle as
    // objectHandler, so it can issue its own requests; other elements are left as they are.
    for (Enumeration<?> e = ((Vector<?>)result.elementAt(0)).elements() ; e.hasMoreElements() ;) {
      Object el = e.nextElement();
      if (el instanceof LWObject) {
        ((LWObject)el)._sc = _sc;
        ((LWObject)el).objectHandler = ((LWObject)el)._handle;
      }
    }
    // The Vector just adjusted becomes the holder's value, and the status comes from index 1.
    ppzNameCol.value = (Vector)result.elementAt(0);
    return(Integer)(result.elementAt(1));
  }

  public Integer enumLWScripts(PASQLWScriptCol ppzLWScriptCol, Integer pcScriptCol) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(pcScriptCol);
    Vector<?> result = (Vector<?>)_sc.requestXDR("ASQScriptBrowser_enumLWScripts", params);
    // Same rebinding pass as enumScripts, applied to the returned script elements before they
    // reach the holder.
    for (Enumeration<?> e = ((Vector<?>)result.elementAt(0)).elements() ; e.hasMoreElements() ;) {
      Object el = e.nextElement();
      if (el instanceof LWObject) {
        ((LWObject)el)._sc = _sc;
        ((LWObject)el).objectHandler = ((LWObject)el)._handle;
      }
    }
    ppzLWScriptCol.value = (Vector)result.elementAt(0);
    return(Integer)(result.elementAt(1));
  }

}

/*
 * Proxy for a remote service-control object reached through a SessionComm. constructor sends host,
 * instance name, password and port, and keeps the returned Integer handle. Every other method
 * sends that handle first, plus its arguments, to requestXDR under an IService_ name. Most methods
 * return the Integer at reply index 0; getProductName also writes a string into a PString holder,
 * while ShowService and ShowAll hand back the whole reply Vector. The int constants are license
 * ids for LicenseCheck and interval values named AL98_.
 */
package cai.arcserve.backend.service;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.SString;

import java.util.Vector;

public class IService {

  /* license types */
  public static final int LICID_BASE_UNIX = 1;
  /**
   * Ids run consecutively from 1 to 17 and travel as plain integers, so the numeric value is what
   * the remote side receives.
   */
  public static final int LICID_ENTERPRISE_LIB_OPT = 2;
  public static final int LICID_NETWORK_LIB_OPT = 3;
  public static final int LICID_SAN_OPT = 4;
  public static final int LICID_IBM_OPT = 5;
  public static final int LICID_STAGING_OPT = 6;
  /* BAB licenses starts at 7 */
  public static final int LICID_BA_INFORMIX_UX = 7;
  public static final int LICID_BA_INGRES_UX = 8;
  public static final int LICID_BA_LOTUS_NOTES_UX = 9;
  public static final int LICID_BA_ORACLE_UX = 10;
  public static final int LICID_BA_SAP_UX = 11;
  public static final int LICID_BA_SYBASE_UX = 12;
  public static final int LICID_NSO_UX = 13;
  public static final int LICID_DRO_UX = 14;
  public static final int LICID_BA_DB2_UX = 15;
  public static final int LICID_BA_MYSQL_UX = 16;
  public static final int LICID_BA_APACHE_UX = 17;
  /* End of BABs */
  public static final int AL98_STOP_INTERVA = 0;
  public static final int AL98_WARN_INTERVAL = 60;
  public static final int AL98_OK_INTERVAL = 1440;

  /**
   * Remote handle set by constructor or by the two-argument constructor; it is sent first in every
   * request except constructor.
   */
  public  Integer objectHandler;
  SessionComm _sc = null;

  public IService(SessionComm sc) {
    _sc = sc;
  }

  public IService(SessionComm sc, Integer objectHandler) {
    _sc = sc;
    this.objectHandler = objectHandler;
  }

  public IService() {
  }

  public void setSessionComm(SessionComm sc){
    _sc = sc;
  }

  public Integer getCBHandle() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_getCBHandle", params);
    return(Integer)(result.elementAt(0));
  }

  /**
   * Parameter order is fixed: host, instance, password, port. instanceName is wrapped in a new
   * SString here, while passWord must already be one, so both travel in the same form.
   */
  public void constructor(String remoteHost, String instanceName, SString passWord, Integer port) throws Exception {

    Vector params = new Vector();
    params.addElement(remoteHost);
    params.addElement(new SString(instanceName));
    params.addElement(passWord);
    params.addElement(port);
    // Reply cast to Integer directly, not unpacked from a Vector.
    objectHandler = ((Integer)_sc.requestXDR("IService_constructor", params));
  }

  public void destructor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    // The reply is ignored, and objectHandler keeps its value afterwards, so later calls still
    // send it.
    _sc.requestXDR("IService_destructor", params);
  }

  /**
   * Sends one service name after the handle; the return code is the first reply element.
   */
  public Integer StartService(String serviceName) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(serviceName);
    Vector result = (Vector)_sc.requestXDR("IService_StartService", params);
    return(Integer)(result.elementAt(0));
  }

  /**
   * The All variants send only the handle, with no service name.
   */
  public Integer StartAll() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_StartAll", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer StopService(String serviceName) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(serviceName);
    Vector result = (Vector)_sc.requestXDR("IService_StopService", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer StopAll() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_StopAll", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer good() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_good", params);
    return(Integer)(result.elementAt(0));
  }

  /**
   * getMajor, getMinor, getRevisionNo and getBuildNo are separate round trips, so reading a full
   * version takes four requests.
   */
  public Integer getMajor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_getMajor", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer getMinor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_getMinor", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer getRevisionNo() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_getRevisionNo", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer getBuildNo() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_getBuildNo", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer getProductType() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_getProductType", params);
    return(Integer)(result.elementAt(0));
  }

  /**
   * Returned as an Integer rather than a boolean, like every query here.
   */
  public Integer isUnicenterTapeManagement() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("IService_isUnicenterTapeManagement", params);
    return(Integer)(result.elementAt(0));
  }

  /**
   * Reply index 0 is the name string, stored in the caller's PString; index 1 is the status that
   * is returned.
   */
  public Integer getProductName(PString lpProdName) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector<?> result = (Vector<?>)_sc.requestXDR("IService_getProductName", params);
    lpProdName.value = (String)result.elementAt(0);
    return(Integer)(result.elementAt(1));
  }

  /**
   * Returns the raw reply Vector without unpacking, so callers must index it themselves by the
   * remote side's layout. bShowAll travels as an Integer flag.
   */
  public Vector ShowService(String serviceName, Integer bShowAll) throws Exception {

    Vector params = new Vector();
    params.addElement(objectHandler);
    params.addElement(serviceName);
    params.addElement(bShowAll);
    Vector result = (Vector)_sc.requestXDR("IService_ShowService", params);
    return result;
  }

  /**
   * Like ShowService but with no service name sent.
   */
  public Vector ShowAll(Integer bShowAll) throws Exception {

    Vector params = new Vector();
    params.addElement(objectHandler);
    params.addElement(bShowAll);
    Vector result = (Vector)_sc.requestXDR("IService_ShowAll", params);
    return result;
  }

  public Integer ReconfigService(String serviceName) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(serviceName);
    Vector result = (Vector)_sc.requestXDR("IService_ReconfigService", params);
    return(Integer)(result.elementAt(0));
  }

  /**
   * The int LICID_ constants can be passed here by autoboxing; for example,
   * LicenseCheck(LICID_SAN_OPT) sends 4 after the handle.
   */
  public Integer LicenseCheck(Integer licensetype) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(licensetype);
    Vector result = (Vector)_sc.requestXDR("IService_LicenseCheck", params);
    return(Integer)(result.elementAt(0));
  }

}

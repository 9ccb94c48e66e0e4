/*
 * Lightweight data object describing one service, carried over the session's XDR streams. exdrSave
 * writes its four strings and seven integers, and exdrLoad reads them back in the same order. It
 * makes no remote calls of its own; the constructors only bind the inherited session and handle.
 */
package cai.arcserve.backend.service;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ServiceDataLW extends LWObject {

  public String serviceIdent;
  public String hostName;
  public String protocol;
  public String cmdLine;
  public Integer progNum;
  public Integer progVer;
  public Integer family;
  public Integer runState;
  public Integer regState;
  public Integer killType;
  public Integer pid;

  public ServiceDataLW(SessionComm sc) {
    super();
    _sc = sc;
  }

  public ServiceDataLW(SessionComm sc, Integer objectHandler) {
    super();
    _sc = sc;
    this.objectHandler = objectHandler;
  }

  public ServiceDataLW() {
    super();
  }

  public void setSessionComm(SessionComm sc){
    _sc = sc;
  }

  /**
   * Field order here must match exdrLoad and the remote layout exactly, so a new field has to be
   * added at the same position in both methods.
   */
  public void exdrSave(ExdrOutputStream xdrOs) {
    try {
      xdrOs.writeObject(this.serviceIdent);
      xdrOs.writeObject(this.hostName);
      xdrOs.writeObject(this.protocol);
      xdrOs.writeObject(this.cmdLine);
      xdrOs.writeObject(this.progNum);
      xdrOs.writeObject(this.progVer);
      xdrOs.writeObject(this.family);
      xdrOs.writeObject(this.runState);
      xdrOs.writeObject(this.regState);
      xdrOs.writeObject(this.killType);
      xdrOs.writeObject(this.pid);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  public void exdrLoad(ExdrInputStream xdrIs) {
    try {
      this.serviceIdent = (String)xdrIs.readObject();
      this.hostName = (String)xdrIs.readObject();
      this.protocol = (String)xdrIs.readObject();
      this.cmdLine = (String)xdrIs.readObject();
      this.progNum = (Integer)xdrIs.readObject();
      this.progVer = (Integer)xdrIs.readObject();
      this.family = (Integer)xdrIs.readObject();
      this.runState = (Integer)xdrIs.readObject();
      this.regState = (Integer)xdrIs.readObject();
      this.killType = (Integer)xdrIs.readObject();
      this.pid = (Integer)xdrIs.readObject();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}

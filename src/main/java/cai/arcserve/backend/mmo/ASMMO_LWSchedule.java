/*
 * Holds the three schedule fields on a lightweight object that a SessionComm knows by its integer
 * objectHandler. constructor sends an ASMMO_Schedule's handle in the ASMMO_LWSchedule_constructor
 * request and keeps the Integer reply as this object's handle, and destructor sends that handle
 * back in the matching destructor request. exdrSave and exdrLoad move the parent's state and then
 * id, schedule_padding and schedule in one fixed order, so the two methods must stay in step.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWSchedule
    extends cai.arcserve.backend.mmo.ASMMO_LWObjects {
  public Integer id;
  public Integer schedule_padding;
  public String schedule;

  public ASMMO_LWSchedule(SessionComm comm) {
    super();
    this._sc = comm;
  }

  public ASMMO_LWSchedule(SessionComm comm, Integer objectHandler) {
    super();
    this._sc = comm;
    this.objectHandler = objectHandler;
  }

  /**
   * Sets no session here, so setSessionComm must run before constructor or destructor, because
   * both send their request through _sc.
   */
  public ASMMO_LWSchedule() {
    super();
  }

  public void setSessionComm(SessionComm comm) {
    this._sc = comm;
  }

  public void constructor(ASMMO_Schedule schedule) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(schedule.objectHandler);

    this.objectHandler = (Integer) this._sc.requestXDR("ASMMO_LWSchedule_constructor",
                                           _argLists);

  }

  public void destructor() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    this._sc.requestXDR("ASMMO_LWSchedule_destructor",
                                           _argLists);

  }

  public void exdrSave(ExdrOutputStream stream) {
    try {
      super.exdrSave(stream);
      stream.writeObject(this.id);
      stream.writeObject(this.schedule_padding);
      stream.writeObject(this.schedule);
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }

  public void exdrLoad(ExdrInputStream stream) {
    try {
      super.exdrLoad(stream);
      this.id = (Integer) stream.readObject();
      this.schedule_padding = (Integer) stream.readObject();
      this.schedule = (String) stream.readObject();
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }
}

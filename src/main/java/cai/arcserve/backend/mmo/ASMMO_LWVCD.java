/*
 * Wraps sixteen VCD fields on a lightweight object that a SessionComm knows by objectHandler: ids,
 * the schedule name, several integer values, audit dates and user ids, and pool, database, node,
 * file and program names. constructor gets that handle by sending an existing ASMMO_VCD's handle
 * in the ASMMO_LWVCD_constructor request, and destructor hands it back. exdrSave and exdrLoad
 * stream the parent state and then these fields in one shared order.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWVCD
    extends cai.arcserve.backend.mmo.ASMMO_LWObjects {
  public Integer id;
  public Integer scheduleid;
  public String schedule;
  public Integer vcdtype;
  public Integer sepdsn;
  public Integer sepjob;
  public Integer abend;
  public Integer cdate;
  public Integer ldate;
  public String cuserid;
  public String luserid;
  public String mediapool;
  public String dbname;
  public String nodename;
  public String filename;
  public String cprogram;

  public ASMMO_LWVCD(SessionComm comm) {
    super();
    this._sc = comm;
  }

  public ASMMO_LWVCD(SessionComm comm, Integer objectHandler) {
    super();
    this._sc = comm;
    this.objectHandler = objectHandler;
  }

  /**
   * Leaves _sc unset here, so call setSessionComm before constructor or destructor.
   */
  public ASMMO_LWVCD() {
    super();
  }

  public void setSessionComm(SessionComm comm) {
    this._sc = comm;
  }

  /**
   * vcd must already have a handle. The returned Integer becomes this object's handle, and a
   * failing request leaves the old handle in place.
   */
  public void constructor(ASMMO_VCD vcd) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(vcd.objectHandler);

    this.objectHandler = (Integer) this._sc.requestXDR("ASMMO_LWVCD_constructor", _argLists);

  }

  public void destructor() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    this._sc.requestXDR("ASMMO_LWVCD_destructor", _argLists);

  }

  /**
   * Exceptions are printed, not thrown, so the caller sees no failure and the stream may hold only
   * part of the record.
   */
  public void exdrSave(ExdrOutputStream stream) {
    try {
      super.exdrSave(stream);
      stream.writeObject(this.id);
      stream.writeObject(this.scheduleid);
      stream.writeObject(this.schedule);
      stream.writeObject(this.vcdtype);
      stream.writeObject(this.sepdsn);
      stream.writeObject(this.sepjob);
      stream.writeObject(this.abend);
      stream.writeObject(this.cdate);
      stream.writeObject(this.ldate);
      stream.writeObject(this.cuserid);
      stream.writeObject(this.luserid);
      stream.writeObject(this.mediapool);
      stream.writeObject(this.dbname);
      stream.writeObject(this.nodename);
      stream.writeObject(this.filename);
      stream.writeObject(this.cprogram);
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }

  /**
   * Reads in exactly the order exdrSave writes. Swapping two String fields such as nodename and
   * filename would still load without error but put each value in the other field. Moving an
   * Integer into a String slot fails at the cast, and the catch stops the load there.
   */
  public void exdrLoad(ExdrInputStream stream) {
    try {
      super.exdrLoad(stream);
      this.id = (Integer) stream.readObject();
      this.scheduleid = (Integer) stream.readObject();
      this.schedule = (String) stream.readObject();
      this.vcdtype = (Integer) stream.readObject();
      this.sepdsn = (Integer) stream.readObject();
      this.sepjob = (Integer) stream.readObject();
      this.abend = (Integer) stream.readObject();
      this.cdate = (Integer) stream.readObject();
      this.ldate = (Integer) stream.readObject();
      this.cuserid = (String) stream.readObject();
      this.luserid = (String) stream.readObject();
      this.mediapool = (String) stream.readObject();
      this.dbname = (String) stream.readObject();
      this.nodename = (String) stream.readObject();
      this.filename = (String) stream.readObject();
      this.cprogram = (String) stream.readObject();
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }
}

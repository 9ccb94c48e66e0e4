/*
 * Carries a flat record of thirty-three slot, vault, tape, schedule and audit fields on a
 * lightweight object that a SessionComm knows by objectHandler. constructor turns an ASMMO_Slot's
 * handle into a new handle through the ASMMO_LWSlot_constructor request, and destructor sends it
 * back with ASMMO_LWSlot_destructor. exdrSave writes the parent's state and then every field in
 * declaration order, and exdrLoad reads them back in that same order, so adding, removing or
 * moving a field has to be done identically in both methods.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWSlot
    extends cai.arcserve.backend.mmo.ASMMO_LWObjects {
  public Integer id;
  public Integer vaultid;
  public String vaultname;
  public Integer previd;
  public Integer prevvaultid;
  public String prevvaultname;
  public Integer empty;
  public Integer mediatype;
  public Integer mediaclass;
  public Integer sequence;
  public Integer status;
  public Integer expdate;
  public Integer tapeid;
  public String medianame;
  public Integer randomid;
  public Integer seqnum;
  public Integer raidid;
  public Integer tapelastwrite;
  public Integer tapelastread;
  public String serialno;
  public String tapeuuid;
  public String dbname;
  public Integer vcdid;
  public Integer scheduleid;
  public String schedule;
  public String prevedmid;
  public Integer cdate;
  public Integer ldate;
  public String cuserid;
  public String luserid;
  public Integer cycle;
  public Integer rotationid;
  public Integer exceptid;

  public ASMMO_LWSlot(SessionComm comm) {
    super();
    this._sc = comm;
  }

  public ASMMO_LWSlot(SessionComm comm, Integer objectHandler) {
    super();
    this._sc = comm;
    this.objectHandler = objectHandler;
  }

  /**
   * Sets no session, so setSessionComm has to run before constructor or destructor, since both
   * send through _sc.
   */
  public ASMMO_LWSlot() {
    super();
  }

  public void setSessionComm(SessionComm comm) {
    this._sc = comm;
  }

  /**
   * Only slot.objectHandler is sent, so slot must already hold a handle. The Integer reply
   * replaces this object's handle, and if the request throws, the handle stays unchanged.
   */
  public void constructor(ASMMO_Slot slot) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(slot.objectHandler);

    this.objectHandler = (Integer) this._sc.requestXDR("ASMMO_LWSlot_constructor",
                                           _argLists);

  }

  /**
   * Sends only the current handle and leaves objectHandler as it was after the request.
   */
  public void destructor() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    this._sc.requestXDR("ASMMO_LWSlot_destructor", _argLists);

  }

  /**
   * Any exception from the stream is printed and swallowed, so a caller cannot tell a complete
   * write from a partial one.
   */
  public void exdrSave(ExdrOutputStream stream) {
    try {
      // Parent fields go first so that exdrLoad, which also calls super before reading, finds them
      // at the same place in the stream.
      super.exdrSave(stream);
      stream.writeObject(this.id);
      stream.writeObject(this.vaultid);
      stream.writeObject(this.vaultname);
      stream.writeObject(this.previd);
      stream.writeObject(this.prevvaultid);
      stream.writeObject(this.prevvaultname);
      stream.writeObject(this.empty);
      stream.writeObject(this.mediatype);
      stream.writeObject(this.mediaclass);
      stream.writeObject(this.sequence);
      stream.writeObject(this.status);
      stream.writeObject(this.expdate);
      stream.writeObject(this.tapeid);
      stream.writeObject(this.medianame);
      stream.writeObject(this.randomid);
      stream.writeObject(this.seqnum);
      stream.writeObject(this.raidid);
      stream.writeObject(this.tapelastwrite);
      stream.writeObject(this.tapelastread);
      stream.writeObject(this.serialno);
      stream.writeObject(this.tapeuuid);
      stream.writeObject(this.dbname);
      stream.writeObject(this.vcdid);
      stream.writeObject(this.scheduleid);
      stream.writeObject(this.schedule);
      stream.writeObject(this.prevedmid);
      stream.writeObject(this.cdate);
      stream.writeObject(this.ldate);
      stream.writeObject(this.cuserid);
      stream.writeObject(this.luserid);
      stream.writeObject(this.cycle);
      stream.writeObject(this.rotationid);
      stream.writeObject(this.exceptid);
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }

  /**
   * A failed read is printed and swallowed. Fields read before it hold their new values and the
   * rest keep their old ones. A value of the wrong type raises ClassCastException at its cast and
   * ends the load at that field.
   */
  public void exdrLoad(ExdrInputStream stream) {
    try {
      super.exdrLoad(stream);
      // Each cast must match the type written at the same position by exdrSave. For example, the
      // sixth read is the String prevvaultname because the sixth write is prevvaultname.
      this.id = (Integer) stream.readObject();
      this.vaultid = (Integer) stream.readObject();
      this.vaultname = (String) stream.readObject();
      this.previd = (Integer) stream.readObject();
      this.prevvaultid = (Integer) stream.readObject();
      this.prevvaultname = (String) stream.readObject();
      this.empty = (Integer) stream.readObject();
      this.mediatype = (Integer) stream.readObject();
      this.mediaclass = (Integer) stream.readObject();
      this.sequence = (Integer) stream.readObject();
      this.status = (Integer) stream.readObject();
      this.expdate = (Integer) stream.readObject();
      this.tapeid = (Integer) stream.readObject();
      this.medianame = (String) stream.readObject();
      this.randomid = (Integer) stream.readObject();
      this.seqnum = (Integer) stream.readObject();
      this.raidid = (Integer) stream.readObject();
      this.tapelastwrite = (Integer) stream.readObject();
      this.tapelastread = (Integer) stream.readObject();
      this.serialno = (String) stream.readObject();
      this.tapeuuid = (String) stream.readObject();
      this.dbname = (String) stream.readObject();
      this.vcdid = (Integer) stream.readObject();
      this.scheduleid = (Integer) stream.readObject();
      this.schedule = (String) stream.readObject();
      this.prevedmid = (String) stream.readObject();
      this.cdate = (Integer) stream.readObject();
      this.ldate = (Integer) stream.readObject();
      this.cuserid = (String) stream.readObject();
      this.luserid = (String) stream.readObject();
      this.cycle = (Integer) stream.readObject();
      this.rotationid = (Integer) stream.readObject();
      this.exceptid = (Integer) stream.readObject();
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }
}

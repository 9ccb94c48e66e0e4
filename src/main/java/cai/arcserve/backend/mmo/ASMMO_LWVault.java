/*
 * Holds one vault's record on a lightweight object that a SessionComm knows by objectHandler: id,
 * vaultname, descript, blocal, maxslots, actvslots, freeslots, audit dates and user ids.
 * constructor derives the handle from an ASMMO_Vault's handle and destructor sends it back.
 * exdrSave and exdrLoad stream the parent's data and then these eleven fields in matching order.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWVault
    extends cai.arcserve.backend.mmo.ASMMO_LWObjects {
  public Integer id;
  public String vaultname;
  public String descript;
  public Integer blocal;
  public Integer maxslots;
  public Integer actvslots;
  public Integer freeslots;
  public Integer cdate;
  public Integer ldate;
  public String cuserid;
  public String luserid;

  public ASMMO_LWVault(SessionComm comm) {
    super();
    this._sc = comm;
  }

  public ASMMO_LWVault(SessionComm comm, Integer objectHandler) {
    super();
    this._sc = comm;
    this.objectHandler = objectHandler;
  }

  /**
   * Sets no session, so setSessionComm is needed before the request methods.
   */
  public ASMMO_LWVault() {
    super();
  }

  public void setSessionComm(SessionComm comm) {
    this._sc = comm;
  }

  /**
   * Only vault.objectHandler is sent, so vault must already have been constructed. The Integer
   * reply overwrites this object's handle.
   */
  public void constructor(ASMMO_Vault vault) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(vault.objectHandler);

    this.objectHandler = (Integer) this._sc.requestXDR("ASMMO_LWVault_constructor",
                                           _argLists);

  }

  public void destructor() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    this._sc.requestXDR("ASMMO_LWVault_destructor",
                                           _argLists);

  }

  public void exdrSave(ExdrOutputStream stream) {
    try {
      super.exdrSave(stream);
      stream.writeObject(this.id);
      stream.writeObject(this.vaultname);
      stream.writeObject(this.descript);
      stream.writeObject(this.blocal);
      stream.writeObject(this.maxslots);
      stream.writeObject(this.actvslots);
      stream.writeObject(this.freeslots);
      stream.writeObject(this.cdate);
      stream.writeObject(this.ldate);
      stream.writeObject(this.cuserid);
      stream.writeObject(this.luserid);
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }

  /**
   * Stops at the first failing read and prints it, so earlier fields keep the loaded values. The
   * sequence must mirror exdrSave: the fourth read, blocal, is cast to Integer because the fourth
   * write is the Integer blocal.
   */
  public void exdrLoad(ExdrInputStream stream) {
    try {
      super.exdrLoad(stream);
      this.id = (Integer) stream.readObject();
      this.vaultname = (String) stream.readObject();
      this.descript = (String) stream.readObject();
      this.blocal = (Integer) stream.readObject();
      this.maxslots = (Integer) stream.readObject();
      this.actvslots = (Integer) stream.readObject();
      this.freeslots = (Integer) stream.readObject();
      this.cdate = (Integer) stream.readObject();
      this.ldate = (Integer) stream.readObject();
      this.cuserid = (String) stream.readObject();
      this.luserid = (String) stream.readObject();
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }
}

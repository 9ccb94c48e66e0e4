/*
 * Carries a VCDID and scheduleID followed by twenty-six tape, pool, format and location fields on
 * a lightweight object that a SessionComm knows by objectHandler. constructor obtains the handle
 * from an ASMMO_VaultSelection's handle through the ASMMO_LWVaultSelection_constructor request,
 * and destructor releases it with the matching request. exdrSave writes the parent's state and
 * then all twenty-eight fields, and exdrLoad reads them back in the same sequence, so the two
 * field orders must be kept identical.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWVaultSelection
    extends cai.arcserve.backend.mmo.ASMMO_LWObjects {
  /**
   * These two come first in both exdrSave and exdrLoad, ahead of id, unlike the other lightweight
   * classes here where id leads the stream.
   */
  public Integer VCDID;
  public Integer scheduleID;
  public Integer id;
  public Integer randomid;
  public String tapename;
  public Integer seqnum;
  public Integer firstformat;
  public Integer lastformat;
  public Integer expiredate;
  public Integer locatsentdate;
  public Integer locatid;
  public Integer tapeflag;
  public Integer full;
  public Integer percentused;
  public String poolname;
  public String serialnum;
  public String thostname;
  public String tapeuuid;
  public Integer tapetype;
  public Integer formatcode;
  public Integer mediacode;
  public Integer densitycode;
  public Integer curraidtapes;
  public Integer ttlraidtapes;
  public Integer tapestatus;
  public Integer poolsetstatus;
  public Integer backuptype;
  public Integer locatstatus;

  public ASMMO_LWVaultSelection(SessionComm comm) {
    super();
    this._sc = comm;
  }

  public ASMMO_LWVaultSelection(SessionComm comm, Integer objectHandler) {
    super();
    this._sc = comm;
    this.objectHandler = objectHandler;
  }

  /**
   * Sets no session, so setSessionComm must be called before constructor or destructor, since both
   * go through _sc.
   */
  public ASMMO_LWVaultSelection() {
    super();
  }

  public void setSessionComm(SessionComm comm) {
    this._sc = comm;
  }

  /**
   * Sends selection's handle and stores the Integer reply as this object's handle. If the request
   * throws, the handle is left as it was.
   */
  public void constructor(ASMMO_VaultSelection selection) throws Exception {
    Vector _argLists = new Vector();

    _argLists.addElement(selection.objectHandler);

    this.objectHandler = (Integer) this._sc.requestXDR("ASMMO_LWVaultSelection_constructor",
                                           _argLists);

  }

  /**
   * The local objectHandler is not cleared, so calling destructor twice sends the same handle
   * twice.
   */
  public void destructor() throws Exception {
    Vector _argLists = new Vector();

    Vector _return = null;

    _argLists.addElement(this.objectHandler);

    this._sc.requestXDR("ASMMO_LWVaultSelection_destructor",
                                           _argLists);

  }

  /**
   * Errors are printed and swallowed, so a partial write is invisible to the caller.
   */
  public void exdrSave(ExdrOutputStream stream) {
    try {
      super.exdrSave(stream);
      // Writing starts with VCDID and scheduleID, and exdrLoad relies on reading them first.
      stream.writeObject(this.VCDID);
      stream.writeObject(this.scheduleID);
      stream.writeObject(this.id);
      stream.writeObject(this.randomid);
      stream.writeObject(this.tapename);
      stream.writeObject(this.seqnum);
      stream.writeObject(this.firstformat);
      stream.writeObject(this.lastformat);
      stream.writeObject(this.expiredate);
      stream.writeObject(this.locatsentdate);
      stream.writeObject(this.locatid);
      stream.writeObject(this.tapeflag);
      stream.writeObject(this.full);
      stream.writeObject(this.percentused);
      stream.writeObject(this.poolname);
      stream.writeObject(this.serialnum);
      stream.writeObject(this.thostname);
      stream.writeObject(this.tapeuuid);
      stream.writeObject(this.tapetype);
      stream.writeObject(this.formatcode);
      stream.writeObject(this.mediacode);
      stream.writeObject(this.densitycode);
      stream.writeObject(this.curraidtapes);
      stream.writeObject(this.ttlraidtapes);
      stream.writeObject(this.tapestatus);
      stream.writeObject(this.poolsetstatus);
      stream.writeObject(this.backuptype);
      stream.writeObject(this.locatstatus);
    }
    catch (Exception _ex) {
      _ex.printStackTrace();
    }
  }

  /**
   * Must read the same twenty-eight values in the same order as exdrSave. For example, poolname is
   * both the fifteenth write and the fifteenth read, and the String cast there depends on that.
   */
  public void exdrLoad(ExdrInputStream stream) {
    try {
      super.exdrLoad(stream);
      this.VCDID = (Integer) stream.readObject();
      this.scheduleID = (Integer) stream.readObject();
      this.id = (Integer) stream.readObject();
      this.randomid = (Integer) stream.readObject();
      this.tapename = (String) stream.readObject();
      this.seqnum = (Integer) stream.readObject();
      this.firstformat = (Integer) stream.readObject();
      this.lastformat = (Integer) stream.readObject();
      this.expiredate = (Integer) stream.readObject();
      this.locatsentdate = (Integer) stream.readObject();
      this.locatid = (Integer) stream.readObject();
      this.tapeflag = (Integer) stream.readObject();
      this.full = (Integer) stream.readObject();
      this.percentused = (Integer) stream.readObject();
      this.poolname = (String) stream.readObject();
      this.serialnum = (String) stream.readObject();
      this.thostname = (String) stream.readObject();
      this.tapeuuid = (String) stream.readObject();
      this.tapetype = (Integer) stream.readObject();
      this.formatcode = (Integer) stream.readObject();
      this.mediacode = (Integer) stream.readObject();
      this.densitycode = (Integer) stream.readObject();
      this.curraidtapes = (Integer) stream.readObject();
      this.ttlraidtapes = (Integer) stream.readObject();
      this.tapestatus = (Integer) stream.readObject();
      this.poolsetstatus = (Integer) stream.readObject();
      this.backuptype = (Integer) stream.readObject();
      this.locatstatus = (Integer) stream.readObject();
    }
    catch (Exception _ex) {
      // A failed read leaves earlier fields loaded and later ones unchanged, and the caller is not
      // told.
      _ex.printStackTrace();
    }
  }
}

package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

/**
 * The class ASMMO_MediaPool represents a media pool.
 */

public class ASMMO_MediaPool extends ASMMO_Obj
{


    /**
     * @param sc Direct copy of _sc
     */
    public ASMMO_MediaPool( SessionComm sc )
     { super( sc ); }

    /**
     * @param sc Direct copy of _sc
     * @param objHnd Direct copy of objectHandler
     */
    public ASMMO_MediaPool( SessionComm sc, Integer objHnd )
     { super( sc ); this.objectHandler = objHnd; }

    /**
     * shallow constructor
     */
    public ASMMO_MediaPool()
     {}


    /**
     * Sets the _sc field inherited from ASMMO_Obj. An instance made with the no-argument
     * constructor needs this before any call, since every method here dereferences _sc.
     */
    public void setSessionComm( SessionComm sc )
     { _sc = sc; }



    /**
     * ASMMO_MediaPool constructor
     * @param hndArchive MMO archive handle
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive )
     throws Exception
     {
      // Unlike the other calls, the constructors send the archive handle instead of objectHandler
      // and store the reply itself as the new handle, which every later call on this instance
      // sends first.
      Vector args = new Vector();
      // This string alone selects the remote routine, so it must stay exactly as the server names
      // it.
      String methodnme = "ASMMO_MediaPool_constructor";

      args.addElement(hndArchive);
      // The reply is cast straight to Integer, not unpacked from a Vector; a reply of another type
      // throws ClassCastException before objectHandler is changed.
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_MediaPool constructor
     * @param hndArchive MMO archive handle
     * @param name Name of the media pool
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive, String name )
     throws Exception
     {
      Vector args = new Vector();
      // The __1 suffix picks the overload that also takes a name; the archive handle must stay
      // first.
      String methodnme = "ASMMO_MediaPool_constructor__1";

      args.addElement(hndArchive);
      args.addElement(name);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_MediaPool destructor
    */
    public void destructor()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_destructor";
      Integer obj = null;

      args.addElement(objectHandler);
      // Any reply is discarded and objectHandler is left as it was.
      _sc.requestXDR(methodnme, args);
     }


    /**
     * creates a media pool
    */
    public Integer create()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_create";
      Integer obj = null;

      // A null objectHandler, as after the no-argument constructor, is still added and sent,
      // because Vector accepts null elements.
      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // The result code is the only element read; an empty reply makes elementAt throw
      // ArrayIndexOutOfBoundsException.
      return (Integer) values.elementAt(0);
     }


    /**
     * updates a media pool
    */
    public Integer update()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_update";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * removes a media pool
    */
    public Integer remove()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_remove";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * @param poolName (PString) Media pool description[OUTPUT]
     * @param poolSDB (PString) SDB used to describe media pool[OUTPUT]
     * @param poolFMA (PString) Fma used to describe media pool[OUTPUT]
     * @param poolLabelBase (PString) Label base used for new media[OUTPUT]
     * @param poolFormat01 (PString) Format for vcds of the first type[OUTPUT]
     * @param poolFormat02 (PString) Format for vcds of the second type[OUTPUT]
     * @param poolFormat03 (PString) Format for vcds of the third type[OUTPUT]
     * @param MediaNumber (PInteger) Media Number of VCD[OUTPUT]
     * @param poolDriveLoader (PInteger) Drive loader used by media pool[OUTPUT]
     * @param poolVCDCount (PInteger) Total number of VCDs for this pool[OUTPUT]
     * @param poolVCDVault (PInteger) Total numbere of VCDs for this pool that are currently at a vault[OUTPUT]
     * @param poolVCDScratch (PInteger) Total number of VCDs in pool that are in scratch status[OUTPUT]
     * @param poolVCDExpired (PInteger) Total number of diffrent VCDs that this pool has[OUTPUT]
     * @param poolVCDActive (PInteger) Total number of VCD's that this pool has[OUTPUT]
     * @param poolSeqNo (PInteger) Sequence number of the last VCD used in this pool[OUTPUT]
     * @param poolIsAppendOnly (PInteger) Is pools media is fill up or wipe[OUTPUT]
     * @param poolReadOnly (PInteger) Which area this pool belongs to[OUTPUT]
    */
    public Integer get( PString poolName, Integer pMediaPoolName, PString poolSDB, Integer pMediaPoolSDB, PString poolFMA, Integer pMediaPoolFMA, PString poolLabelBase, Integer pMediaPoolLabelBase, PString poolFormat01, Integer pMediaPoolFormat01, PString poolFormat02, Integer pMediaPoolFormat02, PString poolFormat03, Integer pMediaPoolFormat03, PInteger MediaNumber, PInteger poolDriveLoader, PInteger poolVCDCount, PInteger poolVCDVault, PInteger poolVCDScratch, PInteger poolVCDExpired, PInteger poolVCDActive, PInteger poolSeqNo, PInteger poolIsAppendOnly, PInteger poolReadOnly )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_get";
      Integer obj = null;

      // After the handle come the seven Integer parameters that sit beside the PString outputs, in
      // parameter order; they are only sent and never written back.
      args.addElement(objectHandler);
      args.addElement(pMediaPoolName);
      args.addElement(pMediaPoolSDB);
      args.addElement(pMediaPoolFMA);
      args.addElement(pMediaPoolLabelBase);
      args.addElement(pMediaPoolFormat01);
      args.addElement(pMediaPoolFormat02);
      args.addElement(pMediaPoolFormat03);
      // No output holder is touched until this returns, so an exception here leaves all of them as
      // they were.
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // Reply positions 0 to 6 are the strings, 7 to 16 the integers and 17 the result code. A
      // failed cast part way leaves the earlier holders already set.
      poolName.value = (String) values.elementAt(0);
      poolSDB.value = (String) values.elementAt(1);
      poolFMA.value = (String) values.elementAt(2);
      poolLabelBase.value = (String) values.elementAt(3);
      poolFormat01.value = (String) values.elementAt(4);
      poolFormat02.value = (String) values.elementAt(5);
      poolFormat03.value = (String) values.elementAt(6);
      MediaNumber.value = (Integer) values.elementAt(7);
      poolDriveLoader.value = (Integer) values.elementAt(8);
      poolVCDCount.value = (Integer) values.elementAt(9);
      poolVCDVault.value = (Integer) values.elementAt(10);
      poolVCDScratch.value = (Integer) values.elementAt(11);
      poolVCDExpired.value = (Integer) values.elementAt(12);
      poolVCDActive.value = (Integer) values.elementAt(13);
      poolSeqNo.value = (Integer) values.elementAt(14);
      poolIsAppendOnly.value = (Integer) values.elementAt(15);
      poolReadOnly.value = (Integer) values.elementAt(16);

      return (Integer) values.elementAt(17);
     }


    /**
     * @param poolName Description of the media pool to set
     * @param poolSDB SDB used to describe the media pool
     * @param poolFMA Fma used to describe the media pool
     * @param poolLabelBase Label base used for new media
     * @param poolFormat01 Format for vcds of the first type
     * @param poolFormat02 Format for vcds of the second type
     * @param poolFormat03 Format for vcds of the third type
     * @param MediaNumber Media Number of VCD
     * @param poolDriveLoader Drive loader used by media pool
     * @param poolVCDCount Total number of VCDs for this pool
     * @param poolVCDVault Total numbere of VCDs for this pool that are currently at a vault
     * @param poolVCDScratch Total number of VCDs in pool that are in scratch status
     * @param poolVCDExpired Total number of diffrent VCDs that this pool has
     * @param poolVCDActive Total number of VCD's that this pool has
     * @param poolSeqNo Sequence number of the last VCD used in this pool
     * @param poolIsAppendOnly Is pools media is fill up or wipe
     * @param poolReadOnly Which area this pool belongs to
     * @exception Exception On exceptions thrown by client
    */
    public Integer set( String poolName, String poolSDB, String poolFMA, String poolLabelBase, String poolFormat01, String poolFormat02, String poolFormat03, Long MediaNumber, Long poolDriveLoader, Long poolVCDCount, Long poolVCDVault, Long poolVCDScratch, Long poolVCDExpired, Long poolVCDActive, Long poolSeqNo, Integer poolIsAppendOnly, Integer poolReadOnly )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_set";
      Integer obj = null;

      // Wire order is the handle, seven strings, eight Long counts, then the two Integer flags.
      // The counts go out as Long, while get reads the same fields back as Integer.
      args.addElement(objectHandler);
      args.addElement(poolName);
      args.addElement(poolSDB);
      args.addElement(poolFMA);
      args.addElement(poolLabelBase);
      args.addElement(poolFormat01);
      args.addElement(poolFormat02);
      args.addElement(poolFormat03);
      args.addElement(MediaNumber);
      args.addElement(poolDriveLoader);
      args.addElement(poolVCDCount);
      args.addElement(poolVCDVault);
      args.addElement(poolVCDScratch);
      args.addElement(poolVCDExpired);
      args.addElement(poolVCDActive);
      args.addElement(poolSeqNo);
      args.addElement(poolIsAppendOnly);
      args.addElement(poolReadOnly);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * checks whether the object exists
    */
    public Integer exists()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_MediaPool_exists";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }




}  // End of ASMMO_MediaPool

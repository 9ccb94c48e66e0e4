package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

/**
 * The class ASMMO_Rotation represents a rotation.
 */

public class ASMMO_Rotation extends ASMMO_Obj
{


    /**
     * @param sc Direct copy of _sc
     */
    public ASMMO_Rotation( SessionComm sc )
     { super( sc ); }

    /**
     * @param sc Direct copy of _sc
     * @param objHnd Direct copy of objectHandler
     */
    public ASMMO_Rotation( SessionComm sc, Integer objHnd )
     { super( sc ); this.objectHandler = objHnd; }

    /**
     * shallow constructor
     */
    public ASMMO_Rotation()
     {}


    /**
     * Sets the inherited _sc; needed before any call on an instance made with the no-argument
     * constructor.
     */
    public void setSessionComm( SessionComm sc )
     { _sc = sc; }



    /**
     * ASMMO_Rotation constructor
     * @param hndArchive MMO archive handle
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_constructor";

      args.addElement(hndArchive);
      // The reply itself becomes objectHandler, cast to Integer; every later call on this instance
      // sends that handle first.
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Rotation constructor
     * @param hndArchive MMO archive handle
     * @param hosNumber Hos number of the rotation
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive, Integer hosNumber )
     throws Exception
     {
      Vector args = new Vector();
      // The __1 suffix selects the overload taking a hos number after the archive handle.
      String methodnme = "ASMMO_Rotation_constructor__1";

      args.addElement(hndArchive);
      args.addElement(hosNumber);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Rotation constructor
     * @param hndArchive MMO archive handle
     * @param hosNumber Hos number of the rotation
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive, Integer rotationId, Integer hosNumber )
     throws Exception
     {
      Vector args = new Vector();
      // The __2 suffix selects the three-argument overload; rotationId must stay between the
      // archive handle and hosNumber.
      String methodnme = "ASMMO_Rotation_constructor__2";

      args.addElement(hndArchive);
      args.addElement(rotationId);
      args.addElement(hosNumber);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Rotation destructor
    */
    public void destructor()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_destructor";
      Integer obj = null;

      args.addElement(objectHandler);
      // Any reply is discarded and objectHandler is left as it was.
      _sc.requestXDR(methodnme, args);
     }


    /**
     * @param hosID (PInteger) Id of the built hos[OUTPUT]
     * @exception Exception On exceptions thrown by client
    */
    public Integer create( PInteger hosID )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_create";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // Index 0 is the new hos ID and index 1 the result code. hosID is written before the code is
      // read, so it is set even when the code reports failure.
      hosID.value = (Integer) values.elementAt(0);

      return (Integer) values.elementAt(1);
     }


    /**
     * @exception Exception On exceptions thrown by client
    */
    public Integer update()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_update";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // Only the result code is read; an empty reply makes elementAt throw
      // ArrayIndexOutOfBoundsException.
      return (Integer) values.elementAt(0);
     }


    /**
     * @exception Exception On exceptions thrown by client
    */
    public Integer remove()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_remove";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * @param pHosNumber (PInteger) Hos number of the rotation[OUTPUT]
     * @param pId (PInteger) Id of the rotation[OUTPUT]
     * @param pType (PInteger) Type of the rotation[OUTPUT]
     * @param pDescription (PString) Description of the rotation[OUTPUT]
     * @param pIncMedia (PString) FMA string used to describe media for the backup of the rotation[OUTPUT]
     * @param pIncSDBName (PString) SDB name used to describe SDB for the backup of the rotation[OUTPUT]
     * @param pFullMedia (PString) FMA string used to describe media for the full backup of the rotation[OUTPUT]
     * @param pFullSDBName (PString) SDB name used to describe SDB for the full backup of the rotation[OUTPUT]
     * @param pNbYear (PInteger) Year of next run of rotation[OUTPUT]
     * @param pNbMonth (PInteger) Month of next run of rotation[OUTPUT]
     * @param pNbDay (PInteger) Day of next run of rotation[OUTPUT]
     * @param pNbHour (PInteger) Hour of next run of rotation[OUTPUT]
     * @param pNbMin (PInteger) Minute of next run of rotaton[OUTPUT]
     * @param pNbSec (PInteger) Second of next run of rotation[OUTPUT]
     * @param pNextRun (PInteger) Next run of this rotation[OUTPUT]
     * @param pDeleteOnly (PInteger) Only delete vcds from archive[OUTPUT]
     * @param pActivitiesEnabled (PInteger) Are activities for rotation enabled[OUTPUT]
     * @exception Exception On exceptions thrown by client
    */
    public Integer get( PInteger pHosNumber, PInteger pId, PInteger pType, PString pDescription, Integer cMasks, PString pIncMedia, Integer pcIncMedia, PString pIncSDBName, Integer pcIncSDBName, PString pFullMedia, Integer pcFullMedia, PString pFullSDBName, Integer pcFullSDBName, PInteger pNbYear, PInteger pNbMonth, PInteger pNbDay, PInteger pNbHour, PInteger pNbMin, PInteger pNbSec, PInteger pNextRun, PInteger pDeleteOnly, PInteger pActivitiesEnabled )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_get";
      Integer obj = null;

      // Only cMasks and the four pc arguments follow the handle, in this order; every PString and
      // PInteger parameter is an output filled from the reply.
      args.addElement(objectHandler);
      args.addElement(cMasks);
      args.addElement(pcIncMedia);
      args.addElement(pcIncSDBName);
      args.addElement(pcFullMedia);
      args.addElement(pcFullSDBName);
      // No output holder is touched until this returns, so an exception here leaves all of them as
      // they were.
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // Reply positions: 0 to 2 hos number, id and type; 3 to 7 the five strings; 8 to 13 the
      // next-run date and time parts; 14 next run; 15 and 16 the two flags; 17 the result code. A
      // failed cast part way leaves earlier holders set.
      pHosNumber.value = (Integer) values.elementAt(0);
      pId.value = (Integer) values.elementAt(1);
      pType.value = (Integer) values.elementAt(2);
      pDescription.value = (String) values.elementAt(3);
      pIncMedia.value = (String) values.elementAt(4);
      pIncSDBName.value = (String) values.elementAt(5);
      pFullMedia.value = (String) values.elementAt(6);
      pFullSDBName.value = (String) values.elementAt(7);
      pNbYear.value = (Integer) values.elementAt(8);
      pNbMonth.value = (Integer) values.elementAt(9);
      pNbDay.value = (Integer) values.elementAt(10);
      pNbHour.value = (Integer) values.elementAt(11);
      pNbMin.value = (Integer) values.elementAt(12);
      pNbSec.value = (Integer) values.elementAt(13);
      pNextRun.value = (Integer) values.elementAt(14);
      pDeleteOnly.value = (Integer) values.elementAt(15);
      pActivitiesEnabled.value = (Integer) values.elementAt(16);

      return (Integer) values.elementAt(17);
     }


    /**
     * @param hos_number Number of the rotation in the database, if 0 for checking rotation number
     * @param hos_type Type of the rotation
     * @param hos_description Description of rotation
     * @param inc_media Description of backup media
     * @param inc_sdb_name Description of backup sdb
     * @param full_media Description of full backup media
     * @param full_sdb_name Description of full backup sdb
     * @param nb_year Year of next run of rotation
     * @param nb_month Month of next run of rotation
     * @param nb_day Day of next run of rotation
     * @param nb_hour Hour of next run of rotation
     * @param nb_min Minute of next run of rotation
     * @param nb_sec Second of next run of rotation
     * @param nb_next_run Next run of rotation
     * @param delete_only Only delete vcds from archive
     * @param is_enable Are activities for rotation enabled
     * @exception Exception On exceptions thrown by client
    */
    public Integer set( Integer hos_number, Integer hos_type, String hos_description, String inc_media, String inc_sdb_name, String full_media, String full_sdb_name, Integer nb_year, Integer nb_month, Integer nb_day, Integer nb_hour, Integer nb_min, Integer nb_sec, Integer nb_next_run, Integer delete_only, Integer is_enable )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_set";
      Integer obj = null;

      // Wire order is the handle, hos number, type, five strings, six date and time parts, next
      // run, then delete_only and is_enable; the server reads them by position.
      args.addElement(objectHandler);
      args.addElement(hos_number);
      args.addElement(hos_type);
      args.addElement(hos_description);
      args.addElement(inc_media);
      args.addElement(inc_sdb_name);
      args.addElement(full_media);
      args.addElement(full_sdb_name);
      args.addElement(nb_year);
      args.addElement(nb_month);
      args.addElement(nb_day);
      args.addElement(nb_hour);
      args.addElement(nb_min);
      args.addElement(nb_sec);
      args.addElement(nb_next_run);
      args.addElement(delete_only);
      args.addElement(is_enable);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // Only the result code comes back; nothing in the reply updates this object.
      return (Integer) values.elementAt(0);
     }


    /**
     * checks whether the object exists
    */
    public Integer exists()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Rotation_exists";
      Integer obj = null;

      // A null objectHandler, as after the no-argument constructor, is still sent, because Vector
      // accepts null elements.
      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }




}  // End of ASMMO_Rotation

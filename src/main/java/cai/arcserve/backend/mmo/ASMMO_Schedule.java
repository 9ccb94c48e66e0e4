package cai.arcserve.backend.mmo;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The class ASMMO_Schedule represents a schedule.
 */

public class ASMMO_Schedule extends ASMMO_Obj
{


    /**
     * @param sc Direct copy of _sc
     */
    public ASMMO_Schedule( SessionComm sc )
     { super( sc ); }

    /**
     * @param sc Direct copy of _sc
     * @param objHnd Direct copy of objectHandler
     */
    public ASMMO_Schedule( SessionComm sc, Integer objHnd )
     { super( sc ); this.objectHandler = objHnd; }

    /**
     * shallow constructor
     */
    public ASMMO_Schedule()
     {}


    /**
     * Sets the inherited _sc; needed before any call on an instance made with the no-argument
     * constructor.
     */
    public void setSessionComm( SessionComm sc )
     { _sc = sc; }



    /**
     * ASMMO_Schedule constructor
     * @param hndArchive MMO archive handle
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_constructor";

      args.addElement(hndArchive);
      // The reply itself becomes objectHandler, cast to Integer; a reply of another type throws
      // ClassCastException and leaves the handle unchanged.
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Schedule constructor
     * @param hndArchive MMO archive handle
     * @param schedID ID of schedule
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive, Integer schedID )
     throws Exception
     {
      Vector args = new Vector();
      // The __1 suffix selects the overload taking a schedule ID.
      String methodnme = "ASMMO_Schedule_constructor__1";

      args.addElement(hndArchive);
      args.addElement(schedID);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Schedule constructor
     * @param hndArchive MMO archive handle
     * @param name Name of schedule
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive, String name )
     throws Exception
     {
      Vector args = new Vector();
      // The __2 suffix selects the overload taking a name. It has the same arity as the ID
      // overload, so a bare null second argument to constructor is ambiguous and does not compile.
      String methodnme = "ASMMO_Schedule_constructor__2";

      args.addElement(hndArchive);
      args.addElement(name);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Schedule destructor
    */
    public void destructor()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_destructor";
      Integer obj = null;

      args.addElement(objectHandler);
      // Any reply is discarded and objectHandler is left as it was.
      _sc.requestXDR(methodnme, args);
     }


    /**
     * @param pID (PInteger) ID of the created schedule[OUTPUT]
     * @exception Exception On exceptions thrown by client
    */
    public Integer create( PInteger pID )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_create";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      // Index 0 is the new schedule ID and index 1 the result code; pID is set even when that code
      // reports failure.
      pID.value = (Integer) values.elementAt(0);

      return (Integer) values.elementAt(1);
     }


    /**
     * @exception Exception On exceptions thrown by client
    */
    public Integer update()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_update";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * @exception Exception On exceptions thrown by client
    */
    public Integer remove()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_remove";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * @exception Exception On exceptions thrown by client
    */
    public Integer removeMovement()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_removeMovement";
      Integer obj = null;

      args.addElement(objectHandler);
      // Sends only the handle, like remove; the routine name alone distinguishes the two calls.
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * @param pID (PInteger) ID of the created schedule[OUTPUT]
     * @param pName (PString) Name of the created schedule[OUTPUT]
     * @param cCharMask Character string field mask
     * @exception Exception On exceptions thrown by client
    */
    public Integer get( PInteger pID, PString pName, Integer cCharMask )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_get";
      Integer obj = null;

      args.addElement(objectHandler);
      args.addElement(cCharMask);
      // Reply layout: 0 the ID, 1 the name, 2 the result code; cCharMask is the only argument
      // after the handle.
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      pID.value = (Integer) values.elementAt(0);
      pName.value = (String) values.elementAt(1);

      return (Integer) values.elementAt(2);
     }


    /**
     * @param sName Name of the schedule
     * @exception Exception On exceptions thrown by client
    */
    public Integer set( String sName )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_set";
      Integer obj = null;

      args.addElement(objectHandler);
      args.addElement(sName);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }


    /**
     * @param vcdColl (PASMMO_VCDColl) Collection of returned vcds[OUTPUT]
     * @param masks Masks for specifying certain views
     * @param maxQuerySize If set > 0 this value specifies the maximum number of returned entries.
     * @param pQueryResultCount (PInteger) Number of results for this search[OUTPUT]
     * @exception Exception On exceptions thrown by client
    */
    public Integer enumVCDList( PASMMO_VCDColl vcdColl, Integer masks, Integer maxQuerySize, PInteger pQueryResultCount )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_enumVCDList";
      Object obj = null;

      args.addElement(objectHandler);
      args.addElement(masks);
      args.addElement(maxQuerySize);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      {
      // Each LWObject in the returned collection gets this session and has objectHandler copied
      // from its own _handle, so it can make server calls itself; other elements are left alone
      // and an empty collection skips the loop.
      for(Enumeration e=((Vector) values.elementAt(0)).elements();e.hasMoreElements();)
        {
        obj = e.nextElement();
        if(obj instanceof LWObject )
          {
          ((LWObject) obj)._sc = _sc;
          ((LWObject) obj).objectHandler = ((LWObject) obj)._handle;
          }
        }
      }

      // The caller gets the same Vector the loop just updated; reply index 1 is the count and
      // index 2 the result code.
      vcdColl.value = (Vector) values.elementAt(0);
      pQueryResultCount.value = (Integer) values.elementAt(1);

      return (Integer) values.elementAt(2);
     }


    /**
     * @param vcdColl (PASMMO_RotationColl) Collection of rotations for schedule[OUTPUT]
     * @param phase Search phase
     * @param maxQuerySize If set > 0 this value specifies the maximum number of returned entries.
     * @param pQueryResultCount (PInteger) Number of results for this search[OUTPUT]
     * @exception Exception On exceptions thrown by client
    */
    public Integer enumRotationList( PASMMO_RotationColl vcdColl, Integer phase, Integer maxQuerySize, PInteger pQueryResultCount )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_enumRotationList";
      Object obj = null;

      args.addElement(objectHandler);
      // phase takes the place masks has in the other two enum calls; the server reads arguments by
      // position.
      args.addElement(phase);
      args.addElement(maxQuerySize);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      {
      // Same session and handle wiring as in enumVCDList, applied to the returned collection.
      for(Enumeration e=((Vector) values.elementAt(0)).elements();e.hasMoreElements();)
        {
        obj = e.nextElement();
        if(obj instanceof LWObject )
          {
          ((LWObject) obj)._sc = _sc;
          ((LWObject) obj).objectHandler = ((LWObject) obj)._handle;
          }
        }
      }

      vcdColl.value = (Vector) values.elementAt(0);
      pQueryResultCount.value = (Integer) values.elementAt(1);

      return (Integer) values.elementAt(2);
     }


    /**
     * @param vcdColl (PASMMO_SlotColl) Collection of timeslots for schedule[OUTPUT]
     * @param masks Masks for specifying certain views
     * @param maxQuerySize If set > 0 this value specifies the maximum number of returned entries.
     * @param pQueryResultCount (PInteger) Number of results for this search[OUTPUT]
     * @param sort Sort option
     * @exception Exception On exceptions thrown by client
    */
    public Integer enumSlot( PASMMO_SlotColl vcdColl, Integer masks, Integer maxQuerySize, PInteger pQueryResultCount, Integer sort )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_enumSlot";
      Object obj = null;

      args.addElement(objectHandler);
      args.addElement(masks);
      args.addElement(maxQuerySize);
      args.addElement(sort);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      {
      // Same session and handle wiring as in enumVCDList, applied to the returned collection.
      for(Enumeration e=((Vector) values.elementAt(0)).elements();e.hasMoreElements();)
        {
        obj = e.nextElement();
        if(obj instanceof LWObject )
          {
          ((LWObject) obj)._sc = _sc;
          ((LWObject) obj).objectHandler = ((LWObject) obj)._handle;
          }
        }
      }

      vcdColl.value = (Vector) values.elementAt(0);
      pQueryResultCount.value = (Integer) values.elementAt(1);

      return (Integer) values.elementAt(2);
     }


    /**
     * checks whether the object exists
    */
    public Integer exists()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Schedule_exists";
      Integer obj = null;

      args.addElement(objectHandler);
      // A null objectHandler, as after the no-argument constructor, is still sent, because Vector
      // accepts null elements.
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }




}  // End of ASMMO_Schedule

package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;

import java.util.Vector;

/**
 * The class ASMMO_Movement represents a movement.
 */

public class ASMMO_Movement extends ASMMO_Obj
{


    /**
     * @param sc Direct copy of _sc
     */
    public ASMMO_Movement( SessionComm sc )
     { super( sc ); }

    /**
     * @param sc Direct copy of _sc
     * @param objHnd Direct copy of objectHandler
     */
    public ASMMO_Movement( SessionComm sc, Integer objHnd )
     { super( sc ); this.objectHandler = objHnd; }

    /**
     * shallow constructor
     */
    public ASMMO_Movement()
     {}


    /**
     * Sets the inherited _sc; an instance built without a SessionComm needs this before any of the
     * calls below.
     */
    public void setSessionComm( SessionComm sc )
     { _sc = sc; }



    /**
     * ASMMO_Movement constructor
     * @param hndArchive MMO archive handle
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Movement_constructor";

      args.addElement(hndArchive);
      // The reply itself becomes objectHandler, cast to Integer rather than taken from a Vector as
      // in exists.
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Movement destructor
    */
    public void destructor()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Movement_destructor";
      Integer obj = null;

      args.addElement(objectHandler);
      // Any reply is discarded and objectHandler keeps its value.
      _sc.requestXDR(methodnme, args);
     }


    /**
     * checks whether the object exists
    */
    public Integer exists()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Movement_exists";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }




}  // End of ASMMO_Movement

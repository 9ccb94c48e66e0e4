package cai.arcserve.backend.mmo;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The class ASMMO_Report represents a report query.
 */

public class ASMMO_Report extends ASMMO_Obj
{


    /**
     * @param sc Direct copy of _sc
     */
    public ASMMO_Report( SessionComm sc )
     { super( sc ); }

    /**
     * @param sc Direct copy of _sc
     * @param objHnd Direct copy of objectHandler
     */
    public ASMMO_Report( SessionComm sc, Integer objHnd )
     { super( sc ); this.objectHandler = objHnd; }

    /**
     * shallow constructor
     */
    public ASMMO_Report()
     {}


    public void setSessionComm( SessionComm sc )
     { _sc = sc; }



    /**
     * ASMMO_Report constructor
     * @param hndArchive MMO archive handle
     * @param QueryName Name of the ASQL query
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer hndArchive, String QueryName )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Report_constructor";

      args.addElement(hndArchive);
      args.addElement(QueryName);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Report constructor
     * @param SessionHandle MMO archive handle
     * @param ViewColl View Collection
     * @param sort Sort field
     * @exception Exception On exceptions thrown by client
    */
    public void constructor( Integer SessionHandle, Integer ViewColl, Integer sort )
     throws Exception
     {
      Vector args = new Vector();
      // The __1 suffix selects the overload built from a session handle, view collection and sort
      // field; the three go in that order.
      String methodnme = "ASMMO_Report_constructor__1";

      args.addElement(SessionHandle);
      args.addElement(ViewColl);
      args.addElement(sort);
      objectHandler = (Integer) _sc.requestXDR(methodnme, args);
     }


    /**
     * ASMMO_Report destructor
    */
    public void destructor()
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Report_destructor";
      Integer obj = null;

      args.addElement(objectHandler);
      _sc.requestXDR(methodnme, args);
     }


    /**
     * @param pColl (PASMMO_CollectableStringColl) Collectable string collection containing the returned items[OUTPUT]
     * @param cMasks Masks for specifying certain views
     * @param plMaxQuerySize If set > 0 this value specifies the maximum number of returned entries.
     * @param pQueryResultCount (PInteger) Number of results for this search[OUTPUT]
     * @exception Exception On exceptions thrown by client
    */
    public Integer readMMOReport( PASMMO_CollectableStringColl pColl, Integer cMasks, Integer plMaxQuerySize, PInteger pQueryResultCount )
     throws Exception
     {
      Vector args = new Vector();
      String methodnme = "ASMMO_Report_readMMOReport";
      Object obj = null;

      args.addElement(objectHandler);
      args.addElement(cMasks);
      // plMaxQuerySize follows cMasks; the server reads the arguments by position.
      args.addElement(plMaxQuerySize);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      {
      // Each LWObject in the returned collection is given this session and has objectHandler
      // copied from its own _handle, so it can make server calls itself. Other elements are left
      // alone; an empty collection skips the loop.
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

      // The caller receives the same Vector the loop just updated.
      pColl.value = (Vector) values.elementAt(0);
      // Reply layout: 0 the collection, 1 the result count, 2 the result code. The count is read
      // from the reply, not taken from the collection size.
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
      String methodnme = "ASMMO_Report_exists";
      Integer obj = null;

      args.addElement(objectHandler);
      Vector values = (Vector) _sc.requestXDR(methodnme, args);

      return (Integer) values.elementAt(0);
     }




}  // End of ASMMO_Report

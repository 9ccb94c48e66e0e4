/*
 * Client-side proxy that drives a remote job object through a SessionComm. Each remote-call method
 * packs its arguments into a Vector, sends it through requestXDR under a fixed request name, and
 * unpacks the reply. Every remote-call method except the two constructor methods sends
 * objectHandler as its first argument, so a handle must be set first, either by a constructor
 * method or by the two-argument Java constructor. Most replies are Vectors whose element 0 is
 * either the Integer result, or a payload list with the Integer result at element 1. Payload items
 * that are LWObject are bound to this same session so they can make their own calls.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds no job state of its own beyond the remote handle and the session; every answer comes from
 * the remote side at call time.
 */
public class ASMS_Manager_Job 
  {
    /**
     * Remote handle for this job; null until a constructor method or the two-argument Java
     * constructor sets it, and null is what gets sent if no handle has been set.
     */
    public Integer objectHandler;
    /**
     * Session every call goes through; it is package-private, so only code in this package can
     * reach it directly.
     */
    SessionComm _sc;

    /**
     * Binds the session only; one of the constructor methods must still run to obtain a handle.
     */
    public ASMS_Manager_Job (SessionComm in) {_sc = in;}
    /**
     * Wraps a job whose handle is already known, so no constructor request is needed before other
     * calls.
     */
    public ASMS_Manager_Job (SessionComm in, Integer Instance) {_sc = in; objectHandler = Instance; }
    /**
     * Leaves both the session and the handle null; any remote call throws NullPointerException
     * until setSessionComm has been called.
     */
    public ASMS_Manager_Job () {}
    public void setSessionComm(SessionComm in) {_sc = in;}

    /**
     * Asks the remote side to create a job and stores the Integer it returns as the handle; it
     * sends no handle, since none exists yet.
     */
    public void constructor(String param0, String param1,cai.lang.SString param2) throws Exception
    {
      Vector p = new Vector();
      p.addElement(param0);
      // Only the second argument is wrapped in SString; the first goes as a plain String and the
      // third is already an SString, and the positions must stay as they are.
      p.addElement(new SString(param1));
      p.addElement(param2);
  
      objectHandler = (Integer) _sc.requestXDR("ASMS_Manager_Job_constructor", p);
    }
    /**
     * This overload wraps its first argument instead and uses the "__1" request name, which is how
     * the remote side tells the two overloads apart.
     */
    public void constructor(String param0,cai.lang.SString param1) throws Exception
    {
      Vector p = new Vector();
      p.addElement(new SString(param0));
      p.addElement(param1);
  
      objectHandler = (Integer) _sc.requestXDR("ASMS_Manager_Job_constructor__1", p);
    }
    /**
     * Sends only the handle and ignores whatever the remote side answers.
     */
    public void destructor() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      _sc.requestXDR("ASMS_Manager_Job_destructor", p);
    }
    /**
     * Reads the reply as a Vector whose element 0 is the Integer; a reply of any other shape fails
     * with ClassCastException.
     */
    public Integer jobHandle() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_jobHandle", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Same shape as jobHandle: handle in, one Integer out.
     */
    public Integer status() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_status", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer end() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_end", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Returns the remote Integer as it is; the code assigns no meaning to particular values.
     */
    public Integer isDone() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_isDone", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * The argument goes after the handle; the remote side reads parameters by position.
     */
    public Integer restartServer(String param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_restartServer", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer killServer(String param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_killServer", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Two-index overload; the three-index version further down uses the "__1" request name, so
     * adding an overload means choosing a new suffix.
     */
    public Integer killChanger(Integer param0,Integer param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_killChanger", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer reviveChanger(Integer param0,Integer param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_reviveChanger", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * The String argument comes last, after the two Integers.
     */
    public Integer enableChangerDevice(Integer param0,Integer param1,String param2) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
      p.addElement(param2);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enableChangerDevice", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer disableChangerDevice(Integer param0,Integer param1,String param2) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
      p.addElement(param2);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_disableChangerDevice", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Same as the two-index form, with one more Integer sent before the reply is read.
     */
    public Integer killChanger(Integer param0,Integer param1,Integer param2) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
      p.addElement(param2);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_killChanger__1", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer reviveChanger(Integer param0,Integer param1,Integer param2) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
      p.addElement(param2);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_reviveChanger__1", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Four arguments follow the handle here, under the "__1" request name.
     */
    public Integer enableChangerDevice(Integer param0,Integer param1,Integer param2,String param3) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
      p.addElement(param2);
      p.addElement(param3);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enableChangerDevice__1", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer disableChangerDevice(Integer param0,Integer param1,Integer param2,String param3) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
      p.addElement(param2);
      p.addElement(param3);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_disableChangerDevice__1", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Sends the new value after the handle and returns the remote Integer status.
     */
    public Integer setAutoCleanTime(Integer param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_setAutoCleanTime", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Returns the remote value directly from element 0 of the reply.
     */
    public Integer getAutoCleanTime() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_getAutoCleanTime", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Fills the holder's value with the list at element 0 of the reply and returns the Integer at
     * element 1; an empty list leaves the loop idle and still replaces value.
     */
    public Integer enumerate(PASMS_LW_Adapter_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate", p);
      // Element 0 must be a Vector; anything else throws ClassCastException before the holder is
      // touched.
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        // Items that are not LWObject are passed through unchanged.
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          // Rebinds each item to this session and copies its _handle into objectHandler, so later
          // calls on the item reach the same remote object.
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      // The holder gets the same Vector that was just walked, so the rebinding done above is
      // visible to the caller.
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Same unpacking as above; only the request suffix and the holder type differ.
     */
    public Integer enumerate(PASMS_Adapter_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__1", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Request "__2"; the suffix must match the overload the remote side expects.
     */
    public Integer enumerate(PASMS_LW_Changer_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__2", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    public Integer enumerate(PASMS_Changer_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__3", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Same pattern under "__4", filling a device-list holder.
     */
    public Integer enumerate(PASMS_LW_Device_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__4", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    public Integer enumerate(PASMS_Device_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__5", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Sends an index after the handle; the reply's element 0 is a handle for an adapter and
     * element 1 is the status.
     */
    public Integer adapter(PASMS_SCSI_Adapter param0,Integer param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param1);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_adapter", p);
      Integer instance = (Integer) result.elementAt(0);
      ASMS_SCSI_Adapter obj = null;
      // A zero handle means no adapter, so the holder receives null; a null handle would throw
      // NullPointerException on intValue.
      if (instance.intValue() == 0) obj = null;
      else
      {
        // Otherwise a new proxy shares this session and takes the returned handle, e.g. a reply of
        // 7 yields an adapter whose objectHandler is 7.
        obj = new ASMS_SCSI_Adapter(_sc);
        obj.objectHandler = instance;
  
      }
      param0.value = obj;
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Group enumeration under "__6"; the items are rebound to this session as in the other list
     * calls.
     */
    public Integer enumerate(PASMS_LW_Group_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__6", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    public Integer enumerate(PASMS_Group_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_enumerate__7", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * The Integer argument goes after the handle; the configuration list comes back in the holder
     * and the status is returned.
     */
    public Integer getConfiguration(PASMS_Config_List param0,Integer param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param1);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_getConfiguration", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Sends the list object itself as the second parameter and returns the Integer at element 0.
     */
    public Integer setConfiguration(ASMS_Config_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_setConfiguration", p);
      return (Integer) result.elementAt(0);
  
    }
    public Integer setConfiguration(ASMS_Config_Changer_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_setConfiguration__1", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Changer variant of getConfiguration under "__1", unpacked the same way.
     */
    public Integer getConfiguration(PASMS_Config_Changer_List param0,Integer param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param1);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_getConfiguration__1", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Handle then level; the reply carries only the Integer result.
     */
    public Integer setDebugLevel(Integer param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_setDebugLevel", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Takes no argument besides the handle and returns the remote Integer.
     */
    public Integer isMediaServerInSharedMode() throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_isMediaServerInSharedMode", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Here the String goes out and the list comes back in the second parameter's holder; the
     * return value is element 1.
     */
    public Integer getStagingConfiguration(String param0,PASMS_DiskStagingInfo_List param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_getStagingConfiguration", p);
      Enumeration e = ((Vector)result.elementAt(0)).elements();
      while (e.hasMoreElements())
      {
        Object obj = e.nextElement();
        if (obj instanceof LWObject)
        {
          LWObject iobj = (LWObject) obj;
          iobj._sc = _sc;
          iobj.objectHandler = iobj._handle;
  
        }
      }
      param1.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Sends the String then the list after the handle.
     */
    public Integer setStagingConfiguration(String param0,ASMS_DiskStagingInfo_List param1) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
      p.addElement(param1);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_setStagingConfiguration", p);
      return (Integer) result.elementAt(0);
  
    }
    /**
     * Never reads the reply, so a reply of any shape is accepted.
     */
    public Integer clearStagingConfiguration(String param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
      p.addElement(param0);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_Manager_Job_clearStagingConfiguration", p);
      // Returns 0 whatever the remote side answered.
      return new Integer(0) ;
    }
  }

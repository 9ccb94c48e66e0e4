/*
 * Client-side proxy for a remote adapter object, used the same way as the job proxy: arguments go
 * into a Vector, requestXDR sends them under a fixed request name, and the reply is unpacked. A
 * handle comes either from the constructor method or from a job's adapter call, which builds this
 * proxy around a returned handle. Every later call sends that handle first. The property and
 * enumerate calls return a payload at element 0 of the reply and an Integer status at element 1,
 * rebinding any returned objects to the same session.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASMS_SCSI_Adapter 
  {
    /**
     * Remote handle; null until set, and sent as the first argument of every call except the
     * constructor method.
     */
    public Integer objectHandler;
    SessionComm _sc;

    /**
     * Binds only the session; a handle is still needed before property or enumerate calls.
     */
    public ASMS_SCSI_Adapter (SessionComm in) {_sc = in;}
    public ASMS_SCSI_Adapter (SessionComm in, Integer Instance) {_sc = in; objectHandler = Instance; }
    /**
     * Leaves the session null, so calls throw NullPointerException until setSessionComm has been
     * called.
     */
    public ASMS_SCSI_Adapter () {}
    public void setSessionComm(SessionComm in) {_sc = in;}

    /**
     * Sends the two Integers without a handle and keeps the Integer reply as the new handle.
     */
    public void constructor(Integer param0,Integer param1) throws Exception
    {
      Vector p = new Vector();
      p.addElement(param0);
      p.addElement(param1);
  
      objectHandler = (Integer) _sc.requestXDR("ASMS_SCSI_Adapter_constructor", p);
    }
    /**
     * Puts the info object from element 0 into the holder and returns the Integer at element 1.
     */
    public Integer getProperty(PASMS_HW_Adapter_Info param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_SCSI_Adapter_getProperty", p);
      // Only an ASMS_HW_Adapter_Info is rebound; a null element 0 skips this and the holder gets
      // null, while any other type throws ClassCastException at the cast below.
      if (result.elementAt(0) instanceof ASMS_HW_Adapter_Info)
      {
        ASMS_HW_Adapter_Info iobj = (ASMS_HW_Adapter_Info) result.elementAt(0);
        iobj.setSessionComm(_sc);
        // Copies the remote _handle into objectHandler so the info object can make its own calls.
        iobj.objectHandler = iobj._handle;
  
      }
      param0.value = (ASMS_HW_Adapter_Info)result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
    /**
     * Device enumeration for this adapter; each LWObject item is given this session and its own
     * handle.
     */
    public Integer enumerate(PASMS_LW_Device_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate", p);
      // Element 0 must be a Vector, or the cast throws ClassCastException.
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
     * Same unpacking as above under "__1", filling the other device-list holder.
     */
    public Integer enumerate(PASMS_Device_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate__1", p);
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
     * Changer enumeration under "__2"; the items are rebound before the holder is filled.
     */
    public Integer enumerate(PASMS_LW_Changer_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate__2", p);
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
     * Request "__3"; the caller reads the list from the holder and the status from the return
     * value.
     */
    public Integer enumerate(PASMS_Changer_List param0) throws Exception
    {
      Vector p = new Vector();
      Object p0 = null;
      p.addElement(objectHandler);
  
      Vector result = (Vector) _sc.requestXDR("ASMS_SCSI_Adapter_enumerate__3", p);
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
      // The holder gets the walked Vector itself, including the rebinding.
      param0.value = (Vector) result.elementAt(0);
      return (Integer) result.elementAt(1);
  
    }
  }

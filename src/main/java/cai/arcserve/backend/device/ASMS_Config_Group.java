/*
 * Holds a group's name, type, slot range, program number and device list, and moves them through
 * an EXDR stream, with exdrSave and exdrLoad sharing one field order.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

/**
 * Group configuration. startSlot, endSlot and the others are boxed, so a field never loaded stays
 * null; programNo starts at 0.
 */
public class ASMS_Config_Group extends cai.comm.LWObject {

   public String name;
   public Integer type;
   public Integer startSlot;
   public Integer endSlot;
   /**
    * Loading replaces this default with whatever the stream holds, so a null read leaves programNo
    * null too.
    */
   public Integer programNo = new Integer(0);
   public java.util.Vector devlist;

   public ASMS_Config_Group(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Config_Group(SessionComm sc, Integer oh) {
      _sc = sc;
      objectHandler = oh;
   }
   public ASMS_Config_Group(){ }
   
   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   public void exdrSave(ExdrOutputStream out) {
      try {
         out.writeObject(name);
         out.writeObject(type);
         out.writeObject(startSlot);
         out.writeObject(endSlot);
         out.writeObject(programNo);
         out.writeObject(devlist);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   /**
    * An exception aborts the remaining reads and is only printed, so later fields keep whatever
    * they held before.
    */
   public void exdrLoad(ExdrInputStream in) {
      try {
         name = (String) in.readObject();
         type = (Integer) in.readObject();
         startSlot = (Integer) in.readObject();
         endSlot = (Integer) in.readObject();
         programNo = (Integer) in.readObject();
         devlist = (java.util.Vector) in.readObject();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}

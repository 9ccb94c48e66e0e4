/*
 * Holds the settings for one Exchange database-level backup. They are a flag for using the
 * globally scheduled method, a numeric method code, and a dirty flag that the panel clears on
 * refresh. Copies are shallow field copies made through Object.clone.
 */
package cai.arcserve.backup;

//--------------------------------------------------------------------------//
// ExchangeDBSGData.java - Exchange DBSG specific data 
//--------------------------------------------------------------------------//

public class ExchangeDBSGData implements Cloneable {

   boolean isDirty = false;
   boolean isUSEGLOBAL = true;
   /**
    * The default of 0 matches none of the four codes the panel uses, so the panel treats it as
    * Full.
    */
   public int theBackupMethod = 0x0;

   //----------------------------------------------------------------------//

   public synchronized Object clone() {
      try {
         // The class implements Cloneable, so super.clone cannot throw here, and the catch only
         // turns that checked exception into an error.
         return super.clone();
      } catch (CloneNotSupportedException ce) {
         throw new InternalError();
      }
   }

   //----------------------------------------------------------------------//
   public boolean getUSEGLOBAL() { 
      return isUSEGLOBAL;
   }

   public int getMethod() {
      return theBackupMethod;
   }

   public void setMethod(int method) {		
      theBackupMethod = method;
   }

   public void setUSEGLOBAL(boolean useglobal) {
      isUSEGLOBAL = useglobal;
   }
}

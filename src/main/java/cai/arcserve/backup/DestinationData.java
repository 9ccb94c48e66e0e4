/*
 * Holds one backup destination's group, host, media and device flags for observers; setChanged is
 * made public so other classes can mark it changed before notifyObservers.
 */
package cai.arcserve.backup;

import java.util.Observable;

public class DestinationData extends Observable {
   String theGroupName = "";
   String theHostName = "";
   String theMediaName = "";
   boolean isNAS = false;
   String theHostIPAddr = "";
   boolean isMux = false;
   boolean isBlank = false;
   boolean isFS = false;
   boolean isACSLS = false;
    boolean isDiskStaging = false;
   int theMediaID = 0;
   int theSeqNo = 0;
   
   public final void setChanged() {
      super.setChanged();
   }

   public void setNAS(boolean newNAS) {
      isNAS = newNAS;
   }
   
   public void destroy() {
      deleteObservers();
   }
}

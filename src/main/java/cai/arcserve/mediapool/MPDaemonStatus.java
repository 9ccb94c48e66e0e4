/*
 * Mutable holder of two up/down flags shared by callbacks: MPDaemonCB writes the asdbd flag and
 * MPCommFailCB clears the client communication flag. The no-argument constructor starts both flags
 * as true, and destroy() only logs.
 */
package cai.arcserve.mediapool;

import cai.util.Debug;

public class MPDaemonStatus
{
 static final int CLIENTCOMM = 0;
 static final int ASDBD    = 1;
  
 boolean clientCommUp;
 boolean asdbdUp;
 
 public MPDaemonStatus()
 {
  this(true,true);
 }

 public MPDaemonStatus(boolean clientCommstatus, boolean asdbdstatus)
 {
   this.clientCommUp = clientCommstatus;
   this.asdbdUp = asdbdstatus;
 }
 
 void setAsdbdStatus(boolean status) { asdbdUp = status;}
 boolean isAsdbdUp(){ return asdbdUp;}

 void setClientCommStatus(boolean status) { clientCommUp = status;}
 boolean isClientCommUp(){ return clientCommUp;}

 public void destroy() {
   Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
 }

}

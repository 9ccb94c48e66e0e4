/*
 * Holds which job-list columns are shown plus the history record limit. It converts these to and
 * from a '|'-separated string and applies them to a QmJobView through filter. The string holds the
 * seven true/false flags in field order, then the limit, such as
 * "true|false|true|true|true|true|true|200".
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.util.StringTokenizer;

public class GUIFilter
{
boolean showServer;
boolean showStatus;
boolean showExecution;
boolean showJobType;
boolean showComments;
boolean showLastResult;
boolean showOwner;
/**
 * The 50 applies only when a string is given without a limit token; the no-argument constructor
 * sets 200.
 */
long    maxHistoryRec = 50;

public GUIFilter(){
   this(null);
}


/**
 * With a string, any flag missing from it stays false, and the limit stays 50 unless one is given.
 */
public GUIFilter(String filterString){
   if (filterString != null){
      this.setFilterString(filterString);
   }
   else{
      this.showServer = true;
      this.showStatus = true;
      this.showExecution = true;
      this.showJobType = true;
      this.showComments = true;
      this.showLastResult = true;
      this.showOwner = true;
      this.maxHistoryRec = 200;
   }
}

public void setStatus(boolean showServer, boolean showStatus, boolean showExecution, boolean showJobType, boolean showComments, boolean showLastResult, boolean showOwner){
   this.showServer = showServer;
   this.showStatus = showStatus;
   this.showExecution = showExecution;
   this.showJobType = showJobType;
   this.showComments = showComments;
   this.showLastResult = showLastResult;
   this.showOwner = showOwner;
}


public final String getFilterString(){
   StringBuffer sb = new StringBuffer();

   if (this.showServer == true) sb.append("true");
   else sb.append("false");

   if (this.showStatus == true) sb.append("|true");
   else sb.append("|false");

   if (this.showExecution == true) sb.append("|true");
   else sb.append("|false");

   if (this.showJobType == true) sb.append("|true");
   else sb.append("|false");

   if (this.showComments == true) sb.append("|true");
   else sb.append("|false");

   if (this.showLastResult == true) sb.append("|true");
   else sb.append("|false");

   if (this.showOwner == true) sb.append("|true");
   else sb.append("|false");

   sb.append("|");
   sb.append(this.maxHistoryRec);

   return sb.toString();
}


public void setFilterString(String filterString){
   if (filterString == null)
      return;

   try{
      // StringTokenizer skips empty tokens, so "true||false" sets showStatus from "false".
      StringTokenizer st = new StringTokenizer(filterString, "|");

      // new Boolean gives true only for "true", ignoring case. Any other token sets the flag to
      // false.
      if (st.hasMoreElements()) this.showServer = (new Boolean((String) st.nextElement())).booleanValue();

      if (st.hasMoreElements()) this.showStatus = (new Boolean((String) st.nextElement())).booleanValue();

      if (st.hasMoreElements()) this.showExecution = (new Boolean((String) st.nextElement())).booleanValue();

      if (st.hasMoreElements()) this.showJobType = (new Boolean((String) st.nextElement())).booleanValue();

      if (st.hasMoreElements()) this.showComments = (new Boolean((String) st.nextElement())).booleanValue();

      if (st.hasMoreElements()) this.showLastResult = (new Boolean((String) st.nextElement())).booleanValue();

      if (st.hasMoreElements()) this.showOwner = (new Boolean((String) st.nextElement())).booleanValue();
      
      // A non-numeric limit throws here. Flags parsed before it keep their new values, and the
      // limit is unchanged.
      if (st.hasMoreElements()) this.maxHistoryRec = Long.parseLong((String)st.nextElement());
   }
   catch(Exception e){
      e.printStackTrace();
   }
}

public void setMaxHistory(long maxHistoryRec){
   this.maxHistoryRec = maxHistoryRec;
}
   
public void filter(QmJobView qmlist){
   // Passes every flag and the limit in the order that setGuiFilter takes them.
   qmlist.setGuiFilter(
      showServer,
      showStatus,
      showExecution,
      showJobType,
      showComments,
      showLastResult,
      showOwner,
      maxHistoryRec);
}


public void destroy(){
   Debug.out(1073741824, getClass().getName() + "destory(): Called");
}
}

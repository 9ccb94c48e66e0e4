/*
 * Receives a Vector of path/status pairs and passes the first usable pair to the SubmitDialog's
 * update method.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.comm.CallBack;

import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.Vector;

public final class CBAutoDownload implements CallBack
{
    SubmitDialog dlg;
    boolean _enabled = true;
    Integer cbHandle;
    public CBAutoDownload (SubmitDialog d, Integer cbh)
    {
        dlg = d;
        cbHandle = cbh;
    }

    public void enable ()
    { _enabled = true; }

    public void disable ()
    { _enabled = false; }

    public void run (String symbol, Object data)
    {
        Enumeration e;
 	
 	VirusSignApp.DebugOut("CBAutoDownload::run() --> the data is " + data);
 
 	// A null payload or anything other than a Vector is ignored.
 	if (data!=null && (data instanceof Vector ))
	{

	   	 e=((Vector)data).elements();
	    
         	 while (e.hasMoreElements()) 
		 {
		    Object o =  e.nextElement();
		    // skip entries that are not path/status pairs
		    if (( o==null) || (!(o instanceof  Pair ))) continue;
		    
		    // The casts expect a String path and an Integer status; other types throw
		    // ClassCastException out of run.
		    String path =  CheyUtil.toDefaultEnc((String)(((Pair)o).first));
		    Integer status = ((Integer)(((Pair)o).second));
		    dlg.update (path, status);
                    // Stops after the first valid pair: for [null, A, B] only A reaches the
                    // dialog.
                    return;
		 }
		 
	}
    }

}

/*
 * Wraps a Vector in a public field that UAHost.enumerate fills with the entries from its reply.
 */
package cai.arcserve.backend.usb;

import java.util.Vector;

public class PUADirColl {
   public Vector value = null ;

	public PUADirColl()	{
		
	}
}

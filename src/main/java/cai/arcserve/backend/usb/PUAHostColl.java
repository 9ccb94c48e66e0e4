/*
 * Wraps a Vector in a public field that UAHostList.enumerate fills with the first element of its
 * reply.
 */
package cai.arcserve.backend.usb;

import java.util.Vector;

public class PUAHostColl {
   public Vector value = null ;

	public PUAHostColl()	{
		
	}
}

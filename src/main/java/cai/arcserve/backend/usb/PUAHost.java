/*
 * Wraps one UAHost reference in a public field that callers set and read.
 */
package cai.arcserve.backend.usb;

public class PUAHost {
   public UAHost value = null ;

	public PUAHost()	{
		
	}
}

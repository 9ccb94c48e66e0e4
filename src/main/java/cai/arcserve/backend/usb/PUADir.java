/*
 * Wraps one UADir reference in a public field that callers can fill and read.
 */
package cai.arcserve.backend.usb;

public class PUADir {
   public UADir value = null ;

	public PUADir()	{
		
	}
}

/*
 * Wraps one UAHostList reference in a public field, which starts out null.
 */
package cai.arcserve.backend.usb;

public class PUAHostList {
   public UAHostList value = null ;

	public PUAHostList()	{
		
	}
}

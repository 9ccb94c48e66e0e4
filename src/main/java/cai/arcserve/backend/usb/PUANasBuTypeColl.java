/*
 * Wraps a Vector in a public field that stays null until a caller assigns it.
 */
package cai.arcserve.backend.usb;

import java.util.Vector;

public class PUANasBuTypeColl
{
	public Vector value = null ;

	public PUANasBuTypeColl()	{
		this.value = null ;		
	}
	
}

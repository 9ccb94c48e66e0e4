/*
 * Holds a bit mask of backend daemon states, one bit per daemon, which callers set, clear and
 * test, and which can be shared through Observable.
 */
package cai.arcserve.admin;

import java.util.Observable;

/*
	Observable holder of the backend daemon status bits
*/	
public class ArcGuiUpdate extends Observable implements Runnable
{
	public static final int ARCSERVED	= 0x00000001;
	public static final int ASDSCOVD		= 0x00000002;
	public static final int ASDISCOVD		= ASDSCOVD;
	public static final int ASAUTHD		= 0x00000004;
	public static final int ASLOGGERD	= 0x00000008;
	public static final int ASQD			= 0x00000010;
	public static final int ASMEDIAD	= 0x00000020;
	public static final int ASDBD			= 0x00000040;
	
	/**
	 * Equals 0x7F, the seven daemon bits; ASCOMMD lies outside it, so isAllUp() and isAllDown()
	 * ignore it.
	 */
	public static final int ALL_BACKEND_DAEMON = ARCSERVED | ASDSCOVD | ASAUTHD | ASLOGGERD | ASQD | ASMEDIAD | ASDBD;
	
	public static final int ASCOMMD 	= 0x00000080;
	
	
	/**
	 * Starts with the low 24 bits set, so every daemon reads as up before any update.
	 */
	int status = 0x00ffffff;
	
	public ArcGuiUpdate()
	{
	}
	public void setStatusBit(int statusBit)
	{
		status |= statusBit;
	}
	public void clearStatusBit(int statusBit)
	{
		status &= ~statusBit;
	}
	public boolean isAllUp(int statusBit)
	{
		// True only when every given bit is set; for example, ASQD|ASDBD counts as up for status
		// 0x50.
		return (status & statusBit) ==  statusBit;
	}	
	public boolean isAllUp()
	{
		return (status & ALL_BACKEND_DAEMON) == ALL_BACKEND_DAEMON;
	}
	public boolean isAllDown()
	{
		return (status & ALL_BACKEND_DAEMON) == 0;
	}	
	public int getStatus()
	{
		return status;
	}
	public void setStatus(int s)
	{
		status = s;
	}
	public void run()
	{
	}
	
	public void destroy( )
	{
		deleteObservers( );
	}
}

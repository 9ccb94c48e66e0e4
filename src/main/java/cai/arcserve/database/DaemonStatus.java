/*
 * Holds two up/down flags, one for clientcomm and one for asdbd; the no-argument constructor sets
 * both to true. The setters and getters read and write the flags directly.
 */
package cai.arcserve.database;

public class DaemonStatus {
	static final int CLIENTCOMM = 0;
	static final int ASDBD = 1;

	//daemon status
	boolean clientCommUp;  //clientcomm status
	boolean asdbdUp; 	   // asdb status
	
	public DaemonStatus() 
	{
		this(true, true);
	}

	public DaemonStatus(boolean clientCommUp ,boolean asdbdUp) 
	{
		this.clientCommUp = clientCommUp;
		this.asdbdUp = asdbdUp;
	}
	
	void setAsdbdStatus(boolean flag) 
	{
		asdbdUp = flag;
	}

	boolean isAsdbdUp() 
	{
		return asdbdUp;
	}

	void setClientCommStatus(boolean flag) 
	{
		clientCommUp = flag;
	}
	
	boolean isClientCommUp() 
	{
		return clientCommUp;
	}

	public void destroy() {		
	}

}

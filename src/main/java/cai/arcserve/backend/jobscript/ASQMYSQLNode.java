/*
 * MySQL disk node that keeps a raw option int, with the two bits below as known flags, plus a
 * fixed OS code and node type.
 */
package cai.arcserve.backend.jobscript;

public class ASQMYSQLNode extends ASQDiskNode {

	//[ MYSQL : DO NOT CHANGE ]
	public static final int ASDDO_B_MYSQL_ONLINE = 0x00000100;
	/**
	 * Online is 0x100 and offline is 0x200, separate bits; the setter stores both if both are set.
	 */
	public static final int ASDDO_B_MYSQL_OFFLINE = 0x00000200;

	int _options = 0;
	
	public ASQMYSQLNode(String MachineName){
		super(MachineName);
		setNodeOS(6);
	}
	
	public final int getNodeType(){
		return 34;
	}
	
	public final void setMYSQLOptions(int options){
		_options = options;
	}
	
	public final int getMYSQLOptions(){
		return _options;
	}
}

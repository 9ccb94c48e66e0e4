/*
 * Holds the Oracle restore options for one browsed object, including the database login, as a
 * cloneable value.
 */
package cai.arcserve.restore;

public class OracleData implements Cloneable{
	boolean		isDirty							= false;	
	boolean 	isRestoreControlFile			= false;
	boolean 	isOverwriteExistingLog			= false;
	boolean 	isRecover						= false;
	boolean 	isMultistream					= false;
	String		theDBUserName					= "system";
	String		theDBPassword					= "";
	int			theObjType						= -1;
	boolean 	isLogin							= false;
	
	public OracleData(){
	}

	/**
	 * Copies all fields through Object.clone, plus new String copies of both credentials;
	 * InternalError cannot arise because the class is Cloneable.
	 */
	public synchronized Object clone(){
		try{
			OracleData data	= (OracleData)super.clone();
			data.theDBUserName = new String(theDBUserName);
			data.theDBPassword = new String(theDBPassword);
			return data;
		}catch(CloneNotSupportedException ex){
			throw new InternalError();
		}		
	}
}

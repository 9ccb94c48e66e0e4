/*
 * E-mail settings reporting kind 1 from emailType, adding an MHS directory, id and user name kept
 * as plain strings; both constructors only forward to ASQEMail.
 */
package cai.arcserve.backend.jobscript;

public class ASQMHSEMail extends ASQEMail {
	String _MHSDir;
	String _MHSId;
	String _MHSUserName;
	
	public ASQMHSEMail(){
		super();
	}
	
	public ASQMHSEMail(String T, String S, String M){
		super(T, S, M);
	}
	
	public final int emailType(){
		return	1;
	}
	
	public final void setMHSDir(String mhsDir){
		_MHSDir = mhsDir;
	}
	
	public final String getMHSDir(){
		return _MHSDir;
	}
	
	public final void setMHSId(String mhsId){
		_MHSId = mhsId;
	}
	
	public final String getMHSId(){
		return _MHSId;
	}	
	
	public final void setMHSUserName(String mhsUserName){
		_MHSUserName = mhsUserName;
	}
	
	public final String getMHSUserName(){
		return _MHSUserName;
	}	
}

/*
 * Holder for a print queue's host name, user name, password and queue name. Each field starts
 * null, and each setter stores what it is given without checks, so a getter returns null until its
 * setter has been called.
 */
package cai.arcserve.backend.jobscript;

/**
 * General printQueue data base class.<br>
 *
 */
public class ASQPrintQueue
{
	private String		_hostName;
	private String		_userName;
	private String		_userPW;
	private String		_queueName;

	/**
	 * Explicit nulls match the Java field defaults.
	 */
	public ASQPrintQueue()
	{
		_hostName = null;
		_userName = null;
		_userPW   = null;
		_queueName= null;
	}

	public final void setHostName(String hostName)
	{
		_hostName = hostName;
	}

	public final String getHostName()
	{
		return _hostName;
	}

	public final void setUserName(String userName)
	{
		_userName = userName;
	}

	public final String getUserName()
	{
		return _userName;
	}

	public final void setUserPW(String userPW)
	{
		_userPW = userPW;
	}

	public final String getUserPW()
	{
		return _userPW;
	}

	public final void setQueueName(String queueName)
	{
		_queueName = queueName;
	}

	public final String getQueueName()
	{
		return _queueName;
	}

}

/*
 * Holds the settings for a fax notification: host, user name and password, fax number, cover page
 * file and receiver name. Each value is a plain string set and read through its own accessor, with
 * no checks or defaults, so unset fields stay null.
 */
package cai.arcserve.backend.jobscript;

public class ASQFax
{
  private String _hostName;
  private String _userName;
  /**
   * The password is kept exactly as given, in a plain String.
   */
  private String _userPW;
  private String _faxNumber;
  private String _coverPageFile;
  private String _receiverName;

  public final void setHostName(String hostName)
  {
    this._hostName = hostName;
  }

  public final String getHostName()
  {
    return this._hostName;
  }

  public final void setUserName(String userName)
  {
    this._userName = userName;
  }

  public final String getUserName()
  {
    return this._userName;
  }

  public final void setUserPW(String userPW)
  {
    this._userPW = userPW;
  }

  public final String getUserPW()
  {
    return this._userPW;
  }

  public final void setFaxNumber(String faxNumber)
  {
    this._faxNumber = faxNumber;
  }

  public final String getFaxNumber()
  {
    return this._faxNumber;
  }

  public final void setCoverPageFile(String coverPageFile)
  {
    this._coverPageFile = coverPageFile;
  }

  public final String getCoverPageFile()
  {
    return this._coverPageFile;
  }

  public final void setReceiverName(String receiverName)
  {
    this._receiverName = receiverName;
  }

  public final String getReceiverName()
  {
    return this._receiverName;
  }
}

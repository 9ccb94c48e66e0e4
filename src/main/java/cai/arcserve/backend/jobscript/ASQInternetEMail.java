/*
 * Marks an e-mail notification as the Internet kind by reporting email type 0.
 */
package cai.arcserve.backend.jobscript;

public class ASQInternetEMail extends ASQEMail
{
  public ASQInternetEMail()
  {
  }

  public ASQInternetEMail(String emailList, String subject, String smtpHost)
  {
  }

  public final int emailType() {
    return 0;
  }
}

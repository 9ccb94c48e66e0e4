/*
 * Holds a user name and password, both empty, plus a first-time flag.
 */
package cai.arcserve.backup;

public class HostSecurityData
{
  String theUserName = new String("");
  String theUserPassword = new String("");
  boolean firstTime = true;
}

/*
 * Holds NDS option values: two flags plus tree, login, password and server strings.
 */
package cai.arcserve.backup;

public class NDSOptionData {

  boolean isNDSEnabled = false;
  boolean hasNDSOption = true;

  String theTreeName = "";
  String theLoginName = "";
  String thePassword = "";
  String theServerName = "";
  String theServerIP = "";
}

/*
 * Mutable holder for a host login name, password and a first-time flag.
 */
package cai.arcserve.restore;

public class HostSecurityData
{
    public String theUserName = "";
    public String theUserPassword = "";    
    public boolean firstTime = true;
    
}

package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Class for sorting IP addresses of the Remote Hosts.  Returns true
 * if the first string sorts alphabetically after the second; false
 * otherwise.
 *
 */
public class RHostDescendIP implements BinaryPredicate
{
    /**
     * The comparison is strict, so equal addresses return false. Addresses compare as strings, not
     * numerically.
     */
    public boolean execute(Object o1, Object o2) 
    {
        RHostData rhost1 = (RHostData) o1;
        RHostData rhost2 = (RHostData) o2;
		
        return (rhost1.lwRHost._hostAddr.compareTo(rhost2.lwRHost._hostAddr) > 0);
    }
		
    public void destroy() {
    }
}

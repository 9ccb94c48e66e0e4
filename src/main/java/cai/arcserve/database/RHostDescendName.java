package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Class for sorting names of the Remote Hosts.  Returns true
 * if the first string sorts alphabetically after the second; false
 * otherwise.
 *
 */
public class RHostDescendName implements BinaryPredicate
{
    /**
     * The comparison is strict and case-sensitive, so equal names return false and "alpha" sorts
     * before "Zeta" in this order.
     */
    public boolean execute(Object o1, Object o2) 
    {
        RHostData rhost1 = (RHostData) o1;
        RHostData rhost2 = (RHostData) o2;
		
        return (rhost1.lwRHost._hostName.compareTo(rhost2.lwRHost._hostName) > 0);
    }
		
    public void destroy() {
    }
}

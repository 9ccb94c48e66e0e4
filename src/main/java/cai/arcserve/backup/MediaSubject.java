package cai.arcserve.backup;

import java.util.Iterator;
import java.util.Vector;

/** 
 * <p>Description: Subject that notifies registered observers</p>  
 * 
 */
public class MediaSubject
{
    /** Vector used to store the registered observers */
    private Vector itsObservers;

    public MediaSubject()
    {
        itsObservers = new Vector();
    }

    /**
     * Notifies all registered observers
     */
    public void notefyObservers()
    {
        // Observers are updated in registration order. An update method must not register an
        // observer, because the Vector iterator is fail-fast.
        MediaObserver anObserver;
        Iterator i = itsObservers.iterator();
        while(i.hasNext()) 
        {
            anObserver = (MediaObserver)i.next();
            anObserver.update();
        }

    }

    /** 
     * Registers an observer
     * @param   anObserver          The object implementing the <code>MediaObserver</code> interface to register
     */
    public void registerObservers( MediaObserver anObserver)
    {
        // Duplicates are allowed, so registering the same observer twice means it gets two updates
        // per notification.
        itsObservers.add(anObserver);
    }
}

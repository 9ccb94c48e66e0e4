/*
 * Keeps a list of receivers for each event key and calls every receiver on that key when the key
 * is triggered. Each receiver is held at most once per key, and receivers are called in the order
 * they registered. Every method except destroy locks the manager.
 */
package cai.arcserve.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CallBackManager {
    // Event key -> Vector of registered EventReceivers
    protected Hashtable DispatchCenter = new Hashtable();

    public synchronized void register(String EventKey, EventReceiver Handler) {
        Vector EventReceivers = (Vector) DispatchCenter.get(EventKey);

        if (EventReceivers == null) {
            EventReceivers = new Vector();
            DispatchCenter.put(EventKey, EventReceivers);
        }

        // Skipping duplicates keeps one receiver from being called twice for a single trigger.
        if (EventReceivers.contains(Handler))
            return;

        EventReceivers.addElement(Handler);
    }

    public synchronized void unregister(String EventKey, EventReceiver Handler) {
        Vector EventReceivers = (Vector) DispatchCenter.get(EventKey);

        if (EventReceivers == null)
            return;

        EventReceivers.removeElement(Handler);
    }

    public synchronized void triggerEvent(String EventKey, Object EventData) {
        Vector EventReceivers = (Vector) DispatchCenter.get(EventKey);

        if (EventReceivers == null)
            return;

        // A copy is walked, so a handler that registers or unregisters mid-dispatch doesn't change
        // the list being iterated.
        Enumeration TempEnumeration = ((Vector) EventReceivers.clone()).elements();

        while (TempEnumeration.hasMoreElements()) {
            EventReceiver Temp = (EventReceiver) TempEnumeration.nextElement();
            Temp.myEventHandler(EventKey, EventData);
        }
    }

    public void destroy() {
    }
}

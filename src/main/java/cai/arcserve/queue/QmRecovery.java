package cai.arcserve.queue;

import cai.util.Debug;

/**
The QmRecovery Class.
*/
public class QmRecovery implements Runnable {
    Object context;

/**
@param   parent    a QmPanel object
*/
public QmRecovery(Object parent) {
  context = parent;
}

/**
 * Runs the panel's recover(). Any exception it throws is discarded, so the thread simply ends.
 */
public void run() {

  try {
    ((QmPanel)context).recover();
  }
  catch (Exception e) { }
}

/**
 * Release system and resource
 */
public void destroy () {
    Debug.out (1073741824, new StringBuffer ().append(this.getClass ().getName ()).append("destory(): Called").toString ());

    if (context != null)
        context = null;
}
}

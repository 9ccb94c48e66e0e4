/*
 * Out-parameter holder whose value field carries an ASQQueueMonitor back to the caller.
 */
package cai.arcserve.backend.queue;

public class PASQQueueMonitor {
  public ASQQueueMonitor value = null;
}

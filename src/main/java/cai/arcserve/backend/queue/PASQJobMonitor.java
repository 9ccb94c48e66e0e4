/*
 * Out-parameter holder: a callee sets value to hand back an ASQJobMonitor.
 */
package cai.arcserve.backend.queue;

public class PASQJobMonitor {
  public ASQJobMonitor value = null;
}

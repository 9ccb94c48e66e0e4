/*
 * Out-parameter holder whose value field carries a cbJobMonitor back to the caller.
 */
package cai.arcserve.backend.queue;

public class PcbJobMonitor {
  public cbJobMonitor value = null;
}

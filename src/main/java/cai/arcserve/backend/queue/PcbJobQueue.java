/*
 * Out-parameter holder whose value field carries a cbJobQueue back to the caller.
 */
package cai.arcserve.backend.queue;

public class PcbJobQueue {
  public cbJobQueue value = null;
}

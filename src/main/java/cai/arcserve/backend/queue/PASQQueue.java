/*
 * Out-parameter holder whose value field carries an ASQQueue back to the caller.
 */
package cai.arcserve.backend.queue;

public class PASQQueue {
  public ASQQueue value = null;
}

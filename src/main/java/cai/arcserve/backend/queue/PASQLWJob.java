/*
 * Out-parameter holder whose value field carries an ASQLWJob back to the caller.
 */
package cai.arcserve.backend.queue;

public class PASQLWJob {
  public ASQLWJob value = null;
}

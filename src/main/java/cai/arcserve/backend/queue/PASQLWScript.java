/*
 * Out-parameter holder whose value field carries an ASQLWScript back to the caller.
 */
package cai.arcserve.backend.queue;

public class PASQLWScript {
  public ASQLWScript value = null;
}

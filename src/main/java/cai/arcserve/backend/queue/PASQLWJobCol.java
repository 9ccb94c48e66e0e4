/*
 * Out-parameter holder whose value field carries a Vector of jobs back.
 */
package cai.arcserve.backend.queue;

import java.util.Vector;

public class PASQLWJobCol {
  public Vector value = null;
}

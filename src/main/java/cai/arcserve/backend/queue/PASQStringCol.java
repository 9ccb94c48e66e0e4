/*
 * Out-parameter holder; enumScripts stores the returned name Vector in value.
 */
package cai.arcserve.backend.queue;

import java.util.Vector;

public class PASQStringCol {
  public Vector value = null;
}

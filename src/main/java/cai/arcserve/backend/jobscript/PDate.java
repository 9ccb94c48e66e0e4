/*
 * Mutable holder for a Date reference; set(PDate) copies the other holder's reference, not the
 * Date.
 */
package cai.arcserve.backend.jobscript;

import java.util.Date;

public class PDate {

  private Date _d;

  public final void set(Date date) {
    _d = date;
  }

  public final void set(PDate date) {
    _d = date.get();
  }

  public final Date get() {
    return _d;
  }
}

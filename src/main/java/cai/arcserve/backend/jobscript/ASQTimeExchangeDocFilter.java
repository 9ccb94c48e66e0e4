/*
 * Converts between a flat after/before record (criterion, prior-day count, fixed time) and the
 * four concrete time filter classes. getTRtype picks a relationship type from the record,
 * toASQTimeFilter builds the matching filter from that type, and the static toExchangeDocFilter
 * fills a record from a filter in the other direction.
 */
package cai.arcserve.backend.jobscript;

import java.util.Date;

public class ASQTimeExchangeDocFilter extends ASQTimeFilter {

  @Override
  public int getTRtype() {
    // A positive day count, or zero days with no time, selects the days-ago variant. Any other
    // pair, such as 0 days with a set time or a negative count, selects the fixed-time variant. A
    // criterion other than 0 or 1 falls back to ASTMRT_BEFORE.
    if (this.nCriteria == 0) {
      // after
      if (this.nPriorDays > 0) {
        return ASQTimeFilter.ASTMRT_AFTER_X_DAYS_AGO;
      } else if (this.nPriorDays == 0 && this.time == null) {
        return ASQTimeFilter.ASTMRT_AFTER_X_DAYS_AGO;
      } else {
        return ASQTimeFilter.ASTMRT_AFTER;
      }
    } else if (this.nCriteria == 1) {
      // before
      if (this.nPriorDays > 0) {
        return ASQTimeFilter.ASTMRT_BEFORE_X_DAYS_AGO;
      } else if (this.nPriorDays == 0 && this.time == null) {
        return ASQTimeFilter.ASTMRT_BEFORE_X_DAYS_AGO;
      } else {
        return ASQTimeFilter.ASTMRT_BEFORE;
      }
    }
    return ASQTimeFilter.ASTMRT_BEFORE;
  }

  public ASQTimeFilter toASQTimeFilter() {
    ASQTimeFilter filter = null;
    // The record's fields decide the concrete class through getTRtype; for example, criterion 1
    // with 7 prior days gives an ASQBeforeDaysFilter carrying 7.
    int trtype = this.getTRtype();
    switch (trtype) {
      case ASQTimeFilter.ASTMRT_BEFORE:
        filter = new ASQBeforeTimeFilter();
        ((ASQBeforeTimeFilter) filter).setTime(this.time);
        break;
      case ASQTimeFilter.ASTMRT_AFTER:
        filter = new ASQAfterTimeFilter();
        ((ASQAfterTimeFilter) filter).setTime(this.time);
        break;
      case ASQTimeFilter.ASTMRT_BEFORE_X_DAYS_AGO:
        filter = new ASQBeforeDaysFilter();
        ((ASQBeforeDaysFilter) filter).nPriorDays = this.nPriorDays;
        break;
      case ASQTimeFilter.ASTMRT_AFTER_X_DAYS_AGO:
        filter = new ASQAfterDaysFilter();
        ((ASQAfterDaysFilter) filter).nPriorDays = this.nPriorDays;
        break;
      default:
        break;
    }
    return filter;
  }

  public static ASQTimeExchangeDocFilter toExchangeDocFilter(ASQTimeFilter filter) {
    // A filter of none of the four classes, including null, leaves the defaults 0, 0 and null,
    // which getTRtype reads as ASTMRT_AFTER_X_DAYS_AGO. A fixed-time filter whose time is null
    // also comes back as a days-ago type.
    ASQTimeExchangeDocFilter exfilter = new ASQTimeExchangeDocFilter();
    if (filter instanceof ASQBeforeTimeFilter) {
      exfilter.nCriteria = 1;
      exfilter.nPriorDays = 0;
      exfilter.time = ((ASQBeforeTimeFilter) filter).getTime();
    } else if (filter instanceof ASQAfterTimeFilter) {
      exfilter.nCriteria = 0;
      exfilter.nPriorDays = 0;
      exfilter.time = ((ASQAfterTimeFilter) filter).getTime();
    } else if (filter instanceof ASQBeforeDaysFilter) {
      exfilter.nCriteria = 1;
      exfilter.nPriorDays = ((ASQBeforeDaysFilter) filter).nPriorDays;
      exfilter.time = null;
    } else if (filter instanceof ASQAfterDaysFilter) {
      exfilter.nCriteria = 0;
      exfilter.nPriorDays = ((ASQAfterDaysFilter) filter).nPriorDays;
      exfilter.time = null;
    }

    return exfilter;
  }

  @Override
  public boolean equalsContent(ASQFilter filter) {
    return false;
  }

  public int getNCriteria() {
    return nCriteria;
  }

  public void setNCriteria(int criteria) {
    nCriteria = criteria;
  }

  public int getNPriorDays() {
    return nPriorDays;
  }

  public void setNPriorDays(int priorDays) {
    nPriorDays = priorDays;
  }

  public Date getTime() {
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }    // 0 for after and 1 for before

  private int nCriteria;    // nPriorDays == 0 with a time set for a fixed time
  private int nPriorDays;
  private Date time;
}

/*
 * String filter of type 1. Its equalsContent counts two filters as equal when both are volume
 * filters with the same action string, the same type and the same volume string, and two null
 * strings count as equal.
 */
package cai.arcserve.backend.jobscript;

public class ASQVolumeFilter extends ASQStringFilter implements Cloneable {

  public final int filterType() {
    return 1;
  }

  public synchronized Object clone() {
    ASQVolumeFilter newVolumeFilter = null;
    newVolumeFilter = (ASQVolumeFilter) super.clone();
    return newVolumeFilter;
  }

  public boolean equalsContent(ASQFilter filter) {
    if (!(filter instanceof ASQVolumeFilter)) {
      return false;
    }
    if (!filter.filterActionString().equals(this.filterActionString())) {
      return false;
    }
    if (filter.filterType() != this.filterType()) {
      return false;
    }
    // The argument's filter string may be null; ASQVolumeFilter(int) leaves that string null.
    String otherFilterString = ((ASQVolumeFilter) filter).getFilterString();
    // This null-safe test lets a filter built with ASQVolumeFilter(int) be compared without
    // throwing; a null string matches only another null.
    if (otherFilterString == null ? this.getFilterString() != null
        : !otherFilterString.equals(this.getFilterString())) {
      return false;
    }

    return true;
  }

  public ASQVolumeFilter() {
  }

  public ASQVolumeFilter(int filterAction) {
    this(filterAction, null);
  }

  public ASQVolumeFilter(int filterAction, String volume) {
    super(filterAction);
    _filterString = volume;
  }
}

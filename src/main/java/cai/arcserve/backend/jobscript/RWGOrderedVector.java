/*
 * Vector wrapper that keeps elements in insertion order or at an explicit index. Several aliases
 * (entries, index, insert, insertAt, resize) forward to the same operations.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class RWGOrderedVector {

  public final RWColToken elementAt(int index) {
    // Throws ClassCastException for a stored element that is not an RWColToken. Null slots added
    // when setSize grows the vector come back as null.
    RWColToken itemToRet = (RWColToken) v.elementAt(index);
    return itemToRet;
  }

  public final void clear() {
    v.setSize(0);
  }

  public final int size() {
    return v.size();
  }

  public final int entries() {
    return v.size();
  }

  public final int indexOf(Object value) {
    // Vector.indexOf calls equals, so a token matches keywords that differ only in case.
    return v.indexOf(value);
  }

  public final int index(Object value) {
    return indexOf(value);
  }

  public final void addElement(Object value) {
    v.addElement(value);
  }

  public final void insert(Object value) {
    addElement(value);
  }

  public final void insertElementAt(int i, Object value) {
    v.insertElementAt(value, i);
  }

  public final void insertAt(int i, Object value) {
    insertElementAt(i, value);
  }

  public final boolean isEmpty() {
    return v.size() == 0;
  }

  public final void removeAt(int index) {
    v.removeElementAt(index);
  }

  public final void setSize(int i) {
    v.setSize(i);
  }

  public final void resize(int i) {
    setSize(i);
  }    // Data Members

  Vector v = new Vector<>();
}

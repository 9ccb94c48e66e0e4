/*
 * Keyword token with a type ID and a keyword ID. Its equality, ordering and hash ignore case in
 * the keyword and ignore both IDs; isEqual is the one comparison that respects case.
 */
package cai.arcserve.backend.jobscript;

public class RWColToken {

  public RWColToken() {
    _keyword = null;
    _TYPE_ID = 0;
    _keywordID = 0;
  }

  public RWColToken(String word) {
    this(word, 0, 0);
  }

  public RWColToken(String word, int id) {
    this(word, id, 0);
  }

  public RWColToken(String word, int id, int kid) {
    this._keyword = word;
    this._TYPE_ID = id;
    this._keywordID = kid;
  }

  public final int getTYPE_ID() {
    return _TYPE_ID;
  }

  public final int getKeywordID() {
    return _keywordID;
  }

  public final boolean equals(Object temp) {
    if (temp instanceof RWColToken) {
      return equals((RWColToken) temp);
    } else {
      return false;
    }
  }

  public final boolean equals(RWColToken temp) {
    return this._keyword.equalsIgnoreCase(temp._keyword);
  }

  public final int compareTo(RWColToken temp) {
    String s1 = this._keyword;
    String s2 = temp._keyword;
    return s1.toLowerCase().compareTo(s2.toLowerCase());
  }

  public final boolean isEqual(RWColToken temp) {
    return this._keyword.equals(temp._keyword);
  }

  public static int compFunc(RWColToken value, RWColToken keyValue) {
    String s1 = value._keyword;
    String s2 = keyValue._keyword;
    return s1.toLowerCase().compareTo(s2.toLowerCase());
  }

  public final String getKeyword() {
    return _keyword;
  }

  public final int hash() {
    return hashCode();
  }

  /**
   * Each char goes through upper case and then lower case, so keywords that differ only in case
   * get the same hash, as equals requires; for example, "Full" and "FULL" hash alike. A null
   * keyword, as left by the no-argument constructor, throws NullPointerException here and in
   * equals and compareTo.
   */
  public final int hashCode() {
    String temp = _keyword;
    int h = 0;
    for (int i = 0; i < temp.length(); i++) {
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(temp.charAt(i)));
    }
    return h;
  }

  public final String keyword() {
    return _keyword;
  }    // Data Members

  private String _keyword;
  private int _TYPE_ID;
  private int _keywordID;
}

/*
 * Holds a user's name, password and group, where only the protected constructor sets the group;
 * destroy() clears all three.
 */
package cai.arcserve.profile;

import cai.util.Debug;

public class Userinfo {
  String name;
  String passwd;
  String group;

  public Userinfo(String name, String passwd) {
    this.name = name;
    this.passwd = passwd;
  }

  protected Userinfo(String name, String passwd, String group) {
    this.name = name;
    this.passwd = passwd;
    this.group = group;
  }

  public void destroy() {
    Debug.out(1073741824, getClass().getName() + "destory(): called");
    name = null;
    passwd = null;
    group = null;
  }

}

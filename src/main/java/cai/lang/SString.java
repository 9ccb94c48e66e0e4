/*
 * ExdrOutputStream passes value through AESEncrypt.encryptSString before writing it, tagged
 * SString.
 */
package cai.lang;

public final class SString {
  public SString(String s) {
    value = s;
  }

  public String value;
}

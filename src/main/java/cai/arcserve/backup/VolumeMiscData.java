/*
 * Per-volume encryption and compression flags, both off, plus a session password holder that
 * starts null.
 */
package cai.arcserve.backup;

public class VolumeMiscData
{
  boolean isEncryptionOn = false;
  boolean isCompressionOn = false;

  SessionPasswordData theSessionPasswordData = null;
}

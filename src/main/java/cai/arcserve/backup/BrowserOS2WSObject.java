/*
 * Workstation browser node whose getWSType always returns the same shared Integer, 5, held in a
 * static field.
 */
package cai.arcserve.backup;

public class BrowserOS2WSObject extends BrowserWSObject
{
 private static Integer theWSType = new Integer(5);
 
 public BrowserOS2WSObject(String name, BrowserObject owner)
 {
   super(name, owner);
   this.init();
 } 

 public BrowserOS2WSObject(String name)
 {
   this(name, null);
 }

 private void init()
 {
 }

 public final Integer getWSType()
 {
  return theWSType;
 }
}

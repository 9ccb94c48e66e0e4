/*
 * Browser host node that always reports HOST_OS2 from a static field shared by all instances; its
 * constructors pass the name and owner up to BrowserHostObject.
 */
package cai.arcserve.backup;

public class BrowserOS2HostObject extends BrowserHostObject
{
 private static int hostType = BrowserObject.HOST_OS2;
 
 public BrowserOS2HostObject(String name, BrowserObject owner)
 {
   super(name, owner);
   this.init();
 } 

 public BrowserOS2HostObject(String name)
 {
   this(name, null);
 }

 public BrowserOS2HostObject()
 {
   this(null, null);
 }

 private void init()
 {
 }

 public int getHostType()
 {
   return BrowserOS2HostObject.hostType;
 }
}

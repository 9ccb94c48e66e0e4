/*
 * Abstract base for media pool data records. It passes the object name and instance to DBBaseData
 * with a null third argument and keeps the owning Controller, which destroy() clears.
 */
package cai.arcserve.mediapool;

import cai.arcserve.database.DBBaseData;
import cai.util.Debug;

public abstract class MPBaseData extends DBBaseData
{
 public Controller controller;
 
 public MPBaseData(String objectName, Object instance, Controller ctler)
 {
     super(objectName, instance, null);
     this.controller = ctler;
 }

    public void destroy() {
      Debug.out(1073741824, getClass().getName()+"destory(): Called");
      controller = null;
    }

} // end MPBaseData

/*
 * Observable with a public name whose setChanged is public, so other classes can mark it changed
 * before notifying observers.
 */
package cai.arcserve.profile;

import cai.util.Debug;

import java.util.Observable;

/**
 * Observable object to an Observer(view).
 */
public class ViewObservable extends Observable {
  
  public String name;
  
  public synchronized void setChanged(){
    super.setChanged();
  }

  public void destroy(){
    Debug.out(1073741824,this.getClass().getName()+"destory(): called");
    name=null;
    super.deleteObservers();
  }
}

/*
 * An Observable whose deleteObservers(String) broadcasts the string to observers, while destroy
 * removes them all.
 */
package cai.arcserve.device;

import cai.util.Debug;

import java.util.Observable;

public class Reobservable extends Observable
{
	public synchronized void deleteObservers(String s)
	{
		// Without setChanged, Observable.notifyObservers would notify nobody.
		setChanged();
		notifyObservers(s);
	}
	public void setChanged() 
	{
		super.setChanged();
	}

	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		deleteObservers();
	}
}

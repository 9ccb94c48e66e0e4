/*
 * An observable with a readHW flag; subclasses supply updateHWInfo.
 */
package cai.arcserve.device;

public abstract class RemoteObject extends Reobservable
{
	public boolean readHW = false;

	public abstract void updateHWInfo();
}

/*
 * Abstract base for Exdr-streamable objects: subclasses define their own save and load, and each
 * instance holds a session and two public Integer fields.
 */
package cai.comm;

import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.io.ExdrStreamable;

public abstract class LWObject implements ExdrStreamable {
	public Integer objectHandler;
	public SessionComm _sc;
	public Integer _handle;

    public abstract void exdrSave(ExdrOutputStream xdr);

    public abstract void exdrLoad(ExdrInputStream xdr);
}

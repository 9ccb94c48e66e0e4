/*
 * Contract for a top frame that loads job scripts by file name, content code or display name,
 * records a script's names, accepts a SharedApplet, exposes its Frame and saves a SubmitDialog's
 * job as a script.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.login.SharedApplet;

import java.awt.Frame;

/******************************************************************************
 * This interface defines methods to be implemented by the application top
 * frame.
 *****************************************************************************/
public interface LoadScriptFrame
{
    public void loadScript();

    public void loadScript(String filename);

    public void loadScript(int content, String filename);

    public void setScriptName(String name, String filename);

    public void setSharedApplet(SharedApplet sharedApplet);

    public void loadScript(String filename, String name);

    public Frame getTopFrame();

	public void saveAsScriptFromDialog(SubmitDialog manager);
}

/*
 * Runnable that, while enabled, asks the DmPanel context to recover and marks it disconnected if
 * the physical query's connection is still down afterwards. setEnabled(false) turns run into a
 * no-op.
 */
package cai.arcserve.device;

import cai.util.Debug;

public class CBClientFail implements Runnable
{
    Object context;
    String title;
    boolean enabled;
    
    public CBClientFail(Object ct, String t) 
    {
        context = ct;
        title = t;
        enabled = true;
    }

    public void setEnabled(boolean f)
    {
        enabled = f;
    }
    
    public void run()
    {
        if (enabled)
        {
            ((DmPanel)context).recover();
            if (!DmPhysicalView.server(context).dmPhysicalQuery.cc.isConnected())
            {
                ((DmPanel)context).setConnectStatus(false);
            }
        }
    }

    public void destroy()
    {
        Debug.out(1073741824,getClass().getName()+" destory(): Called");
        context = null;
        title = null;
    }
}

package cai.arcserve.profile;

import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

//*************************************************************************
//                       CommFail class
//      Object is responsible for erasing a panel a reporting failure
//      and switch to blank panel indicating that something went wrong.
//*************************************************************************
public class CommFail implements Runnable
{
    Object 	context;
    String  manager;

    public CommFail(Object obj, String man)
    {
    	context 	= obj;
    	manager 	= man;
    }

    //===================================================
    //run() method is to run as an independent thread.
    //===================================================
    public void run()
	{
        PmPanel vm = (PmPanel)context;
		vm.blankout();
        vm.needrecover = true;

    	// The Comm_down status is set only when the panel has no parent frame. Otherwise run ends
    	// after blanking.
    	if(CheyUtil.getParentFrame(((PmPanel)context)) == null)
    	{
    		vm.setStatus(StringMan.getString("Comm_down"));
    		return;
    	}
	}

    //===================================================
    //destroy() method. All cleaning up are done in this
    //method
    //===================================================
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName()+"destory(): called");
        context             = null;
        manager 			= null;
    }

}

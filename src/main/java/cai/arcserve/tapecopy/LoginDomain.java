/*
 * Background thread that polls every 10 ms until the shared applet finishes initialising, then
 * asks it for a login. If that fails, it polls every 20 ms while an external login is in progress.
 * It calls theApp.StartRun only once a login has succeeded, and clears isBusy either way.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.login.SharedApplet;

public class LoginDomain extends Thread
{
  public Boolean	isBusy = Boolean.FALSE;
  SharedApplet		_sharedApplet = null;
  Run			theApp;

  public LoginDomain(Run theApp, SharedApplet si)
  {
    this.theApp=theApp;
    _sharedApplet = si;
    init();
  }

  private void init()
  {
  }
  
  public void run()
  {
    while(!_sharedApplet.IsAppletInitFinish()){
  		try{
  			sleep(10);
  		}catch(InterruptedException e){}
  	}
  	if(_sharedApplet.checkLogin(false)){
    	TapecopyTool.DebugOut("ShareApplet login success");
    	theApp.StartRun();
        }
    	else{
    		while(_sharedApplet.IsExtAppLogining()){
    		try{
    	   		sleep(20);
    		}catch(Exception e){
    		}
    	}
    	if(_sharedApplet.IsLogin())
    		theApp.StartRun();
    	}
    synchronized(isBusy)
    {
      isBusy = Boolean.FALSE;
    }
  }

}

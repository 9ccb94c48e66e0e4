/*
 * A clickable image button applet that opens either the tape copy tool or the virus signature
 * applet found on the same page. init reads the page parameters, mouse events swap the active and
 * passive images, and a release calls checkLogin, which finds the shared "UI" applet and the
 * target applet through the AppletContext. If the user is already logged in, the target starts at
 * once. Otherwise the target is queued in appletList and a LoginDomain thread waits for login,
 * then calls StartRun, which starts every queued applet with the shared credentials and hosts.
 * stop closes the frames of the queued applets and empties the queue.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.virussign.VirusSignApp;

import java.applet.AppletContext;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;

public class Run extends JApplet {
    String _sClickedManager;
    /**
     * Set from the page in init and replaced by runManager; checkLogin acts only on 1 or 2 and
     * returns false for any other value.
     */
    int    _iClickedManager;
    Image  _imagePassive;
    Image  _imageActive;
    Image  _imageCurrent;
    SharedApplet _sharedApplet = null;
    TapecopyTool theTapecopyApplet = null;
    VirusSignApp theVirusSignApplet = null;
    int _width, _height;
    String _sStatus;
    /**
     * Applets waiting to be started or closed; checkLogin adds to it, StartRun and stop walk it
     * from the last entry to the first, and stop and destroy empty it.
     */
    LinkedList appletList;

    /**
     * Created on the first click that needs a login and reused afterwards, so its isBusy flag
     * carries over from one click to the next.
     */
    LoginDomain loginThread = null;

    public void init() {
        appletList   = new LinkedList();
        // the page names the manager (1 tape copy, 2 virus signature), the button's images and status text
        _iClickedManager = Integer.parseInt(getParameter("number"));
        _imagePassive = _imageCurrent = getImage(getDocumentBase(), getParameter("imagePassive"));
        _imageActive = getImage(getDocumentBase(), getParameter("imageActive"));
        _sStatus = getParameter("status");
        // Captured once here; paint scales the image to this size whatever the applet's later
        // size.
        _width = getWidth();
        _height = getHeight();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.addMouseListener(new java.awt.event.MouseAdapter()
            {
                public void mouseEntered(MouseEvent e)
                {  this_mouseEntered(e);  }

                public void mouseExited(MouseEvent e)
                {  this_mouseExited(e);  }

                public void mouseReleased(MouseEvent e)
                {  this_mouseReleased(e);  }
            });
    }

    public void destroy()
	{
		appletList.clear();
	}

    void this_mouseEntered(MouseEvent e)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        _imageCurrent = _imageActive;
        getAppletContext().showStatus(_sStatus);
        repaint();
	}

    void this_mouseExited(MouseEvent e)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        _imageCurrent = _imagePassive;
        getAppletContext().showStatus("");
		repaint();
	}

    void this_mouseReleased(MouseEvent e)
	{
        checkLogin();
	}

    public void update(Graphics g)  {
       paint(g);
    }
    
    public void paint(Graphics g)
	{
       g.drawImage(_imageCurrent, 0, 0, _width, _height, this);
	}

    /**
     * Lets other code open manager 1 or 2 through the same login path that a mouse release takes.
     */
    public void runManager(int manager)
    {
        _iClickedManager = manager;
        checkLogin();
    }

    /**
     * Returns true when the target was started, when a login is already running, or when the
     * target or shared applet is absent; returns false after the R10_5 message, right after
     * starting a login thread, or for a manager number other than 1 or 2.
     */
    boolean checkLogin()
	{
		AppletContext context = getAppletContext();

        // Looked up again on every call; each time it is found, this button registers itself with
        // it through addManagerApplet.
        _sharedApplet = (SharedApplet)context.getApplet("UI");
        if(_sharedApplet != null)
            _sharedApplet.addManagerApplet(this);

        // When isR10_5 holds, both managers are refused with a message box and nothing is queued
        // or started.
        if(_sharedApplet != null && _sharedApplet.isR10_5()) {
            String message = cai.arcserve.common.CommonString.getString("tapecopy.not.support");
            if(_iClickedManager == 2)
                message = cai.arcserve.common.CommonString.getString("virusdownload.not.support");
            MsgBox box = new MsgBox(this, cai.arcserve.common.CommonString.getString("ARCserveName"), 
                                    0, message);
            box.setVisible(true);
            CheyUtil.centerScreen(box);
            return false;
        }

        // Breaking out of racketing after a login thread starts skips the manager 2 branch and
        // ends at the final return false.
        racketing:
        {
            if(_iClickedManager == 1) {
                theTapecopyApplet = (TapecopyTool)context.getApplet("TAPECOPYTOOL");
                if(theTapecopyApplet != null && _sharedApplet != null)
                {
                    if(_sharedApplet.IsLogin())
                    {
                        if(_sharedApplet != null)
                        {
                            appletList.insertElementAt(theTapecopyApplet);
                            theTapecopyApplet.StartRun(_sharedApplet.getUsername(), _sharedApplet.getPassword(),
                                                       _sharedApplet.getCommHost(), _sharedApplet.getDefaultHost());
                        }

                        return true;
                    }
                    else if (_sharedApplet != null)
                    {
                        TapecopyTool.DebugOut("Find ShareApplet");
                        // Queued before any login begins so that the StartRun call made by
                        // LoginDomain after login finds it; if a login is already running, that
                        // thread can still pick it up as long as it has not yet called StartRun.
                        appletList.insertElementAt(theTapecopyApplet);

                        if(loginThread == null)
                            loginThread = new LoginDomain(this, this, _sharedApplet);
                        // isBusy keeps a second click from starting another login thread while one
                        // is still running; the thread sets it back to FALSE when it ends.
                        synchronized(loginThread.isBusy)
                        {
                             if(!loginThread.isBusy.booleanValue())
                             {
                                loginThread.isBusy=Boolean.TRUE;
                                new Thread(loginThread).start();
                                break racketing;
                             }
                        }
                        return true;
                    }
                }
                else
                {
                    TapecopyTool.DebugOut("Run::checkLogin() --> can't find tapecopytool");
                    return true;
                }
            }
        }

        // Same flow as manager 1 for the virus signature applet, except that starting a login
        // thread returns false directly.
        if(_iClickedManager == 2) {
            theVirusSignApplet = (VirusSignApp)context.getApplet("VIRUSSIGN");
            if(theVirusSignApplet != null && _sharedApplet != null)
            {
                if(_sharedApplet.IsLogin())
                {
                    if(_sharedApplet != null)
                    {
                        appletList.insertElementAt(theVirusSignApplet);
                        theVirusSignApplet.StartRun(_sharedApplet.getUsername(), _sharedApplet.getPassword(),
                                                    _sharedApplet.getCommHost(), _sharedApplet.getDefaultHost());
                    }
                    return true;
                }
                else if (_sharedApplet != null)
                {
                    TapecopyTool.DebugOut("Find ShareApplet");
                    appletList.insertElementAt(theVirusSignApplet);

                    if(loginThread == null)
                        loginThread = new LoginDomain(this, this, _sharedApplet);
                    synchronized(loginThread.isBusy)
                    {
                         if(!loginThread.isBusy.booleanValue())
                         {
                            loginThread.isBusy=Boolean.TRUE;
                            new Thread(loginThread).start();
                            return false;
                         }
                    }
                    return true;
                }
            }
            else
            {
                TapecopyTool.DebugOut("Run::checkLogin() --> can't find virus signature");
                return true;
            }
        }

        return false;
    }

    /**
     * Called by LoginDomain once login holds; each entry in appletList gets its own StartRun call
     * with credentials and hosts read from _sharedApplet, which must therefore be set.
     */
    public void StartRun()
    {
        TapecopyTool.DebugOut("Run::startRun() --> start");
        TapecopyTool tcp = null;
        VirusSignApp vsa = null;
        JApplet that;
        for(int i=appletList.size()-1; i>=0; i--)
        {
            that=(JApplet)appletList.elementAt(i);
            if (that instanceof TapecopyTool)
            {
                TapecopyTool.DebugOut("Run::startRun() --> get tapecopy applet");
                tcp=(TapecopyTool)that;
                tcp.StartRun(_sharedApplet.getUsername(), _sharedApplet.getPassword(),
                             _sharedApplet.getCommHost(), _sharedApplet.getDefaultHost());
            }
            if (that instanceof VirusSignApp)
            {
                TapecopyTool.DebugOut("Run::startRun() --> get virus signature applet");
                vsa=(VirusSignApp)that;
                vsa.StartRun(_sharedApplet.getUsername(), _sharedApplet.getPassword(),
                             _sharedApplet.getCommHost(), _sharedApplet.getDefaultHost());
            }
        }
    }

    /**
     * Closes the top frame of every queued applet, then drops the shared applet reference and the
     * queue; the next click looks the shared applet up again.
     */
    public final void stop()
	{
        TapecopyTool tcp=(TapecopyTool)null;
        VirusSignApp vsa=(VirusSignApp)null;
        JApplet that;

        for(int i=appletList.size()-1; i>=0; i--)
        {
            that=(JApplet)appletList.elementAt(i);
            if (that instanceof TapecopyTool)
            {
                TapecopyTool.DebugOut("Run::stop() --> close tapecopy applet");
                tcp=(TapecopyTool)that;
                tcp.closeTopFrame();
            }

            if (that instanceof VirusSignApp)
            {
                TapecopyTool.DebugOut("Run::stop() --> close virus signature applet");
                vsa=(VirusSignApp)that;
                vsa.closeTopFrame();
            }
        }

        _sharedApplet = null;
        appletList.clear();
	}

    /**
     * Passed as a Runnable to a new Thread in checkLogin, so the same instance is run again each
     * time isBusy is clear.
     */
    public static class LoginDomain extends Thread
    {
        public Boolean  isBusy;
        SharedApplet _sharedApplet = null;
        Run theApp = null;

        public LoginDomain(Run anchor, Run app, SharedApplet sa)
        {
            isBusy = Boolean.FALSE;
            theApp = app;
            _sharedApplet = sa;
            init();
        }

        private void init()
        {
        }

        public void run()
        {
            // Polls in 10 ms steps until the shared applet reports that its initialization has
            // finished, and only then tries its login.
            while(!_sharedApplet.IsAppletInitFinish())
            {
                try { sleep(10); }
                    catch(InterruptedException eint) {}
            }

            if(_sharedApplet.checkLogin(false))
            {
                VirusSignApp.DebugOut("ShareApplet login success");
                theApp.StartRun();
            }
            else{
                // Otherwise the thread disables the login button and waits in 20 ms steps while an
                // external login is in progress, then starts the queue only if that login
                // succeeded.
                _sharedApplet.disableLoginButton();

                while(_sharedApplet.IsExtAppLogining())
                {
                    try { sleep(20); }
                    catch(Exception eint){}
                }
                if(_sharedApplet.IsLogin())
                    theApp.StartRun();
            }
            // Cleared on both paths so that the next click can start a fresh login thread.
            synchronized(isBusy)
            {   isBusy=Boolean.FALSE;  }
        }
    }
}

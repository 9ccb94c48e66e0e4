package cai.arcserve.login;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;

import java.awt.Graphics;
import java.awt.Image;

public class SharedAppletCanvas extends ImageCanvas 
{
    String theDefaultHost = null;
    String theDomainUsername = null;
    String theDomainName = null;
    
    boolean logonMode = true;
    
    SharedApplet theSharedApplet;
    
    public SharedAppletCanvas(Image image, SharedApplet sharedApplet)
    {
        super(image);
        
        theSharedApplet = sharedApplet;
    }    
    
    public void paint(Graphics g)
    {
        super.paint(g);
        
        // The null check comes after super.paint, so the base class is still called with whatever
        // Graphics it was given.
        if(g == null)
            return;

        g.setFont(GlobalSetting.getFont());

        paintDomainName(g);
        paintUserName(g);
        paintDefaultHost(g);

        // The pressed state is read from the shared applet on every paint, so a change made there
        // shows on the next repaint.
        if(theSharedApplet.logonPressed)
            paintLogonPressed(g);
        else    
            paintLogon(g);
    }
    
    public final void setDomainName(String text)
    {
        // The shortened text is stored, not the raw string, so paintDomainName never has to
        // shorten it again.
        theDomainName = CheyUtil.toDotString(text, 109);
        repaint();
    }
    
    public final void paintDomainName(Graphics g)
    {
        // Until setDomainName is called, the domain slot is left blank.
        if(theDomainName == null)
            return;
    
        try 
        {
            // The three text fields share baseline 22 at x positions 175, 352 and 585, so changing
            // one position may cause it to overlap its neighbour.
            g.drawString(theDomainName, 175, 22);
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void paintLogonPressed(Graphics g)
    {
        try 
        {
            // A null image is skipped, so the background shows through when the matching button
            // image has not been set.
            if(logonMode)
            {
                if(theSharedApplet.theLogOnPressedImage != null)
                    g.drawImage(theSharedApplet.theLogOnPressedImage, 28, 8, this);
            } else
            {
                if(theSharedApplet.theLogOffPressedImage != null)
                    g.drawImage(theSharedApplet.theLogOffPressedImage, 28, 8, this);
            }
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Draws at the same point, (28, 8), as the pressed form, so switching between them does not
     * move the button.
     */
    public final void paintLogon(Graphics g)
    {
        try 
        {
            if(logonMode)
            {
                if(theSharedApplet.theLogOnImage != null)
                    g.drawImage(theSharedApplet.theLogOnImage, 28, 8, this);
            } else
            {
                if(theSharedApplet.theLogOffImage != null)
                    g.drawImage(theSharedApplet.theLogOffImage, 28, 8, this);
            }
        } catch(Exception exception) 
        {
            exception.printStackTrace();
        }
    }

    public void setUserName(String text)
    {
        // The same shorten-and-repaint steps as setDomainName, with this field's own limit of 155.
        theDomainUsername = CheyUtil.toDotString(text, 155);
        repaint();
    }
    
    public final void paintUserName(Graphics g)
    {
        if(theDomainUsername == null)
            return;
        
        try
        {           
            g.drawString(theDomainUsername, 352, 22);
        } catch(Exception exception) 
        {      
            exception.printStackTrace();
        }        
    }

    public final void setDefaultHost(String host)
    {
        // The host text uses a limit of 106 before it is stored.
        theDefaultHost = CheyUtil.toDotString(host, 106);
        repaint();
    }
    
    public final void paintDefaultHost(Graphics g)
    {
        if(theDefaultHost == null)
            return;
    
        try
        {                                  
            g.drawString(theDefaultHost, 585, 22);
        } catch(Exception exception)
        {           
            exception.printStackTrace();
        }        
    }

	public boolean isLogOn()
	{
		return logonMode;
	}
	
	/**
	 * Repainting right away makes the button change between log on and log off without waiting for
	 * another event.
	 */
	public void setLogOn(boolean mode)
	{
	    logonMode = mode;
	    repaint();
	}
}

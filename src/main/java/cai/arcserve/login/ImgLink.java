/*
 * Applet built on Run that resolves its href parameter against the document base and opens that
 * URL in a new window on mouse release.
 */
package cai.arcserve.login;

import java.awt.Event;
import java.net.MalformedURLException;
import java.net.URL;

public class ImgLink extends Run {
    URL _url;

    public void init() {
        String link=getParameter("href");
        try {
            _url=new URL(getDocumentBase(), link);
        }
        catch (MalformedURLException e) {
            // A malformed href leaves _url null, so clicks do nothing.
            _url=null;
        }
        super.init();
    }

    public boolean mouseUp(Event evt, int x, int y) {
        if (_url!=null)
            getAppletContext().showDocument(_url, "_blank");
        return(true);
    }
}

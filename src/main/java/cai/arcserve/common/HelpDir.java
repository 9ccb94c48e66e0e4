package cai.arcserve.common;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Maps "section,item" keys to help document names read from an index file, and opens the documents
 * in a browser window through the applet context.
 */
public class HelpDir {
    URL helpIndexURL;
    URL documentBase;
    Applet applet;
    String appletParam; // parameter name in the param tag
    Hashtable dir_;
    public static final String UNAVAILABLE = "unavailable";
    String displayTarget; // the target window name for showing a document
    String paramMissingMsg=null;
    MsgBox theMsgBox;

    public static final String SELF = "_self"; // (current frame): the URL is loaded into the same frame that contains the current applet.
    public static final String PARENT = "_parent"; // (parent of current frame): the URL is loaded into the parent frame of the current frame. If the current frame has no parent frame, acts the same as "_self".
    public static final String TOP = "_top"; // (topmost frame): the URL is loaded into the topmost frame of the current frame. If the current frame is the topmost frame, acts the same as _self.

    public static final String DEFAULT_TARGET = HelpDir.getDefaultTarget();

    /** Return the default window name for showing a document
     *  @return a string representing the default window name for showing a document
     */
    public static String getDefaultTarget() {
	String targetWindowString = "CAHelp";
	    return targetWindowString;
    }

    /** Constructor with an applet, whose parameter specifying help index 
     *  doc is by default "help index" in the applet tag, and the default 
     *  name for showing a document is the one returned by 
     *  the getDefaultTarget() method.
     *  @param applet the applet for displaying its help doc
     */ 
    public HelpDir(Applet applet) {
	this(applet, DEFAULT_TARGET);
    }

    /** Constructor with an applet and the window name for showing a help doc 
     *  @param applet the applet for displaying its help doc
     *  @param displayTarget the default window name of the browser for showing a doc
     */
    public HelpDir(Applet applet, String displayTarget) {
	this(applet, "help index", displayTarget);
    }

    /** Constructor with an applet, the parameter name for the help index
     *  and the window name for showing a help doc 
     *  @param applet the applet for displaying its help doc
     *  @param helpIndexParam the parameter name for specifying the URL of a help index doc
     *  @param displayTarget the default window name of the browser for showing a doc
     */
    public HelpDir(Applet applet, String helpIndexParam, String displayTarget) {
        this.applet = applet;
        this.appletParam = helpIndexParam;
        documentBase = applet.getDocumentBase();
        // if the parameter is not given, try the part of its name before the first space
        String helpString = applet.getParameter(helpIndexParam);
	if (helpString == null) {
	    int loc = helpIndexParam.indexOf(' ');
	    if (loc != -1) {
		String prefixParam = helpIndexParam.substring(0, loc);
		helpString = applet.getParameter(prefixParam);
	    }
	}

	// Set the display target
	this.displayTarget = displayTarget;
        try {
            if (helpString != null) {
		// Only values starting with http:, file: or https: are taken as absolute; anything else is
		// resolved against the page's document base.
		if (helpString.startsWith("http:") ||
		    helpString.startsWith("file:") ||
		    helpString.startsWith("https:")) {
		    helpIndexURL = new URL(helpString);
		} else {
		    helpIndexURL = new URL(documentBase, helpString);
		}
	    } else {
        	try {
		    // Records that no index was given, so that showDocument can tell a missing parameter
		    // apart from an unknown item.
		    paramMissingMsg = "No document URL specified for \"" + helpIndexParam +
		    "\": Help Unavailable to " + applet.getAppletInfo();
		} catch(Exception e) {
		    e.printStackTrace();
		}
	    }
        } catch(MalformedURLException mue) {
            mue.printStackTrace();
	    theMsgBox=new MsgBox(displayTarget, 0, "Invalid document URL for help indexing: Help Unavailable for " + applet.getAppletInfo());
            theMsgBox.setVisible(true);
        }

        dir_ = new Hashtable();  
        // With no index URL the table stays empty, and every showDocument call then ends in a
        // message box.
        if (helpIndexURL != null) {
	    reindexHelp();
	}
    }

    /** Reindex the help documents
     */
    public void reindexHelp() {
	String line;
	try {
	    URLConnection uc = helpIndexURL.openConnection();
	    BufferedReader ins = new BufferedReader(new InputStreamReader(uc.getInputStream()));

	    while ((line = ins.readLine()) != null) {
		// each line is "section,item,document"
		StringTokenizer quoteTokens = new StringTokenizer(line, ",");
		String tmp1,tmp2,tmp3;
		tmp1 = (quoteTokens.hasMoreTokens()) ? quoteTokens.nextToken().trim() : "";
		tmp2 = (quoteTokens.hasMoreTokens()) ? quoteTokens.nextToken().trim() : "";
		// A line with no third field maps to UNAVAILABLE. A blank line stores the key "," with
		// UNAVAILABLE.
		tmp3 = (quoteTokens.hasMoreTokens()) ? quoteTokens.nextToken().trim() : UNAVAILABLE;
		// A later line with the same key replaces the earlier one. The table is not cleared first,
		// so calling this again adds to the old entries.
		dir_.put("" + tmp1 + "," + tmp2, tmp3);
	    }
	    ins.close();
	} catch (IOException ioe) {
	    // Only a missing index file is reported to the user; other read errors are just printed.
	    if (ioe instanceof FileNotFoundException) {
		theMsgBox=new MsgBox(displayTarget, 0, "Help Unavailable: help index file not found.");
		theMsgBox.setVisible(true);
	    }
	    ioe.printStackTrace();
	}
    }

    /** Display a help document
     *  @param wName name of window group (section name)
     *  @param item item name within a window group
     */
    public void showDocument(String wName, String item) {
	this.showDocument(wName, item, displayTarget);
    }

    /** Display a help document
     *  @param wName name of window group (section name)
     *  @param item item name within a window group
     *  @param target the window name of the browser for showing a doc
     */
    public void showDocument(String wName, String item, String target) {
	this.showDocument(wName, item, target,null);
    }

    /** Display a help document
     *  @param wName name of window group (section name)
     *  @param item item name within a window group
     *  @param target the window name of the browser for showing a doc
     *  @param ext suffix appended to the document name, followed by ".htm"
     */
    public void showDocument(String wName, String item, String target, String ext) {
        String hypertext;
	hypertext = (String) dir_.get(wName + "," + item);
	if (hypertext == null) {
	    if (paramMissingMsg != null) {
	        theMsgBox=new MsgBox(target, 0, "No document URL specified for \"" + appletParam +
	        "\": Help Unavailable to " + applet.getAppletInfo());
                theMsgBox.setVisible(true);
	    } else {
	        theMsgBox=new MsgBox(applet, DEFAULT_TARGET, 1, "Help Unavailable for the item! Please see help menu.");
                theMsgBox.setVisible(true);
	    }
	    return;
	}

	try {
	    // For example, document "setup" with ext "_2" becomes "setup_2.htm". With a null ext the
	    // name is used as it stands.
	    if (ext != null) {hypertext += ext + ".htm"; } 
	    URL urlDoc;
	    if (hypertext.startsWith("http:") ||
		hypertext.startsWith("file:") ||
		hypertext.startsWith("https:")) {
		urlDoc = new URL(hypertext);
	    } else {
		urlDoc = new URL(documentBase, hypertext);
	    }
	    applet.getAppletContext().showDocument(urlDoc, target);

        } catch(MalformedURLException mue) {
            mue.printStackTrace();
	    theMsgBox=new MsgBox(DEFAULT_TARGET, 1, "Invalid URL Document: Help Unavailable for the item!");
            theMsgBox.setVisible(true);
        }

	return;
    }
    
    /** Release the references held by this object.
     */
    public void destroy() {
        helpIndexURL = null;
        documentBase = null;
        applet=null;
        appletParam=null;
        if (dir_ != null) {
            dir_.clear();
        }
        dir_=null;
        displayTarget=null;
        paramMissingMsg=null;
        if (theMsgBox != null) {
            theMsgBox.dispose();
            theMsgBox=null;
        }
    }

}

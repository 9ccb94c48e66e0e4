/*
 * Volume-type browser node for Apache data: it owns an ApacheData, always asks for a database
 * login, and shares one image loaded when the class loads. setObjInfo adds a name line and a type
 * line to theInfoData once. The static helpers unpack a packed int type and pull a directive and
 * its value out of text shaped like "...@Name(value)".
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserApacheObject
	extends BrowserVolumeObject
{
	public final static String AGENT_DISPLAY_NAME = "Apache";
	public final static int ICON_INVALID = 0;
	public final static int ICON_AGENT = 1;
	public final static int ICON_INSTANCE = 2;
	public final static int ICON_VHOST = 3;
	public final static int ICON_VDIR = 4;
	public final static int ICON_LOGARRAY = 5;
	public final static int ICON_CFGARRAY = 6;
	public final static int ICON_LOGFILE = 7;
	public final static int ICON_CFGFILE = 8;
    public final static int ICON_AP_REALPATH = 0x9;
    public final static int ICON_REALPATH = 0xA;
	private static Image theApacheImage = null;
	public static String theCardString = "Apache";

	public ApacheData theApacheData;
	/**
	 * Set by setObjInfo so repeated calls do not append the lines again.
	 */
	boolean isSetInfo = false;

public BrowserApacheObject(
String theName,
BrowserObject theParentObject)
{
super(theName, theParentObject);
init();
}

public BrowserApacheObject(String theName)
{
this(theName, null);
}

private void init()
{
theApacheData = new ApacheData();
}

public final String getCard()
{
return theCardString;
}

public boolean needDBLogin()
{
	return true;
}

/**
 * get the Apache agent image
 */
public final Image getImage()
{
    return theApacheImage;
}

static
{
Debug.out(999, "BrowserApacheObject: static initialize");

    MediaServer mediaServer=MediaServer.server;
    Gallery gallery=MediaServer.gallery;
    theApacheImage=mediaServer.quickImage("apacheagent.gif");
}

final public void setObjInfo()
{
if (isSetInfo) return;

// The buffer is shared through theRestoreData, so each line clears it first and copies it out with
// toString.
StringBuffer theStringBuffer = theRestoreData.theStringBuffer;
isSetInfo = true;
// Set Object Name
theStringBuffer.setLength(0);
theStringBuffer.append(StringSet.getString("Name|"));
theStringBuffer.append(theUADir.name);
theInfoData.addElement(theStringBuffer.toString());

// Set Object Type
theStringBuffer.setLength(0);
theStringBuffer.append(StringSet.getString("Object.Type|Apache.Webserver"));
theInfoData.addElement(theStringBuffer.toString());
}

/**
 * High byte is the sub-type, low 24 bits the link: 0x0300002A gives 3 here and 42 from
 * GetRealLink.
 */
public static int GetSubObjType(int type)
{
return ((type >> 24) & 0x000000FF);
}

public static int GetRealLink(int type)
{
return (type & 0x00FFFFFF);
}

/**
 * Takes the text after the first '@' up to the first '(' and trims it: "a@Listen (80)" gives
 * "Listen". Without a '(' the rest comes back untrimmed; no '@', '@' as last character, or '('
 * right after it gives "".
 */
public static String GetDirective(String arg)
{
int last;

String s = arg;
String ret = "";
last = s.indexOf('@');
if (last != -1)
{
      if (last < s.length() - 1)
      {
         s = s.substring(last + 1);
         last = s.indexOf('(');
         if (last == -1) return s;
         else if (last == 0) return ret;
         ret = s.substring(0, last);
         ret = ret.trim();
      }
}
return ret;
}

/**
 * Takes the text between the first '(' and the next ')': "a@Listen (80)" gives "80"; no '(', '('
 * as last character, no ')' or "()" gives "".
 */
public static String GetValue(String arg)
{
int first;
int last;

String s = arg;
String ret = "";
first = s.indexOf('(');
if (first != -1)
{
      if (first < s.length() - 1)
      {
         s = s.substring(first + 1);
         last = s.indexOf(')');
         if ((last == -1) || (last == 0)) return ret;
         ret = s.substring(0, last);
      }
}

return ret;
}

	public final void debug() {}
}

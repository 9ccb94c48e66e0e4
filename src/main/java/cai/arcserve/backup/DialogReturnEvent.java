/*
 * Carries a dialog's result as an AWT Event whose id is OK, CANCEL or HELP, and adds the localized
 * button name to paramString, with the Unknown string for any other id.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;

import java.awt.Event;

public class DialogReturnEvent
extends Event
{

static public final int	OK = 0;
static public final int	CANCEL = 1;
static public final int HELP = 2;

private int id = OK;

public
DialogReturnEvent(Object target, int id, Object arg)
{
	super (target, id, arg);
	this.id = id;
}

protected String
eventTypeToString(int type)
{
	if (type == OK) 
		{
			return StringSet.getString("OK");
		}
	else if (type == CANCEL) 
		{
			return StringSet.getString("CANCEL");
		}
	else if (type == HELP) 
		{
			return StringSet.getString("HELP");
		}
	else 
		{
			return StringSet.getString("Unknown");
		}
}

protected String
paramString()
{
	return super.paramString() + ", Button = " + eventTypeToString(id);
}

} // DialogReturnEvent

/*
 * An AWT event that carries the name of a tab page, under the id MLTAB_EVENT; it is marked
 * consumed when it is created.
 */
package fennelix.mct;

import java.awt.AWTEvent;

public class MlTabEvent extends AWTEvent {
    String pageName;
    static final int MLTAB_EVENT = 5999;

    public MlTabEvent(Object theSource, String thePageName) {
	super(theSource, MLTAB_EVENT);
	pageName = thePageName;
	// Sets AWTEvent's protected consumed flag at creation.
	consumed = true;
    }

    public String getPageName() {
	return pageName;
    }

    public String paramString() {
	// Puts the page name in front of the base event description.
	return getPageName() + super.paramString();
    }
}

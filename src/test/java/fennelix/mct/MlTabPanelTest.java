/*
 * JUnit tests for MlTabPanel: switching pages by name, its listener events and "activeTab" value,
 * and how pages leave the panel, either through remove or when AWT moves a page into another
 * container.
 */
package fennelix.mct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;

import org.junit.Test;

public class MlTabPanelTest {

    @Test
    public void showPageSwitchesVisiblePage() {
        MlTabPanel tabs = new MlTabPanel();
        Panel a = new Panel();
        Panel b = new Panel();
        tabs.add("A", a);
        tabs.add("B", b);
        // Final so the anonymous listener can append to it; equality with "B" later shows exactly
        // one event fired.
        final StringBuffer changed = new StringBuffer();
        tabs.addMlTabListener(new MlTabListener() {
            public void tabPageChanged(MlTabEvent e) {
                changed.append(e.getPageName());
            }
        });

        tabs.showPage("B");
        assertTrue(b.isVisible());
        assertFalse(a.isVisible());
        assertEquals("B", changed.toString());
        // B is the second page added, so its index is 1.
        assertEquals(Integer.valueOf(1), tabs.getValue("activeTab"));
    }

    @Test
    public void removeTakesThePageOffThePanel() {
        MlTabPanel tabs = new MlTabPanel();
        Panel a = new Panel();
        tabs.add("A", a);
        tabs.add("B", new Panel());
        tabs.remove("A");
        assertNull(a.getParent());
    }

    @Test
    public void addingAPageElsewhereTakesItAndOnlyItsTabOff() {
        MlTabPanel tabs = new MlTabPanel();
        Panel a = new Panel();
        Panel b = new Panel();
        tabs.addTab("X");
        tabs.add("A", a);
        tabs.add("B", b);
        Panel other = new Panel();
        // AWT reparenting takes a out of tabs.
        other.add(a);
        // Tab X was added without a page, so only b is a child component.
        assertEquals(1, tabs.getComponentCount());
        assertTrue(tabs.getComponent(0) == b);
        tabs.showPage("B");
        // Index 1 means X's tab stays at 0 and A's tab is gone.
        assertEquals(Integer.valueOf(1), tabs.getValue("activeTab"));
    }
}

/*
 * Builds a four-row tree with addRow first arguments 1, 2, 3, 1 (root, folder, file, other) and
 * checks that collapsing row 0 hides rows 1 and 2 but not row 3. The mouse tests dispatch
 * synthetic presses at a point taken from rowColumnToXY, near the cell's right edge and centred
 * vertically. Two tests give row 2 the NONSELECTABLE image state without an image and expect it
 * still to be selected and painted.
 */
package fennelix.mct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MlTreeTest {

    private static MlTree tree() {
        MlTree tree = new MlTree();
        tree.addRow(1, true, "root");
        tree.addRow(2, true, "folder");
        tree.addRow(3, false, "file");
        tree.addRow(1, false, "other");
        // The tree is never shown in a window, so its size is set here by hand.
        tree.setSize(200, 200);
        return tree;
    }

    @Test
    public void collapseHidesAndExpandShowsChildRows() {
        MlTree tree = tree();
        tree.collapseRow(0, false);
        assertTrue(tree.getRow(1, 1).isHidden());
        assertTrue(tree.getRow(1, 2).isHidden());
        assertFalse(tree.getRow(1, 3).isHidden());

        tree.expandRow(0, false);
        assertFalse(tree.getRow(1, 2).isHidden());
    }

    @Test
    public void doubleClickTogglesRow() {
        MlTree tree = tree();
        Rectangle r = tree.rowColumnToXY(1, 1, 1, 0, false);
        // Click count 2 makes this press a double click, which must collapse row 1 and hide row 2
        // beneath it.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                r.x + r.width - 2, r.y + r.height / 2, 2, false, MouseEvent.BUTTON1));
        assertFalse(tree.isExpanded(1));
        assertTrue(tree.getRow(1, 2).isHidden());
    }

    @Test
    public void pressSelectsARowGivenAStateButNoImage() {
        MlTree tree = tree();
        tree.setImageState(2, MlTree.NONSELECTABLE);
        Rectangle r = tree.rowColumnToXY(1, 2, 1, 0, false);
        // Same spot in row 2's cell with click count 1; row 2 must become the selected row.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                r.x + r.width - 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(2, tree.getSelectedRow());
    }

    @Test
    public void paintDrawsARowGivenAStateButNoImage() {
        MlTree tree = tree();
        tree.setImageState(2, MlTree.NONSELECTABLE);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // No assertion: the test passes as long as paint returns without throwing for the
        // NONSELECTABLE row.
        tree.paint(img.getGraphics());
    }
}

package fennelix.mct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.Test;

public class MlGridTest {

    private static MlGrid grid(int rows) {
        MlGrid grid = new MlGrid();
        MlResources res = new MlResources();
        res.add("headingRows", 1);
        res.add("columns", 2);
        res.add("simpleWidths", "10c 60p");
        res.add("simpleHeadings", "Name|Size");
        grid.setValues(res);
        grid.addRows(1, -1, rows);
        grid.setSize(300, 200);
        return grid;
    }

    @Test
    public void rowsAddedSetAndDeletedAreReadBack() {
        MlGrid grid = grid(3);
        grid.setStrings(0, "a|b");
        grid.setString(1, 1, "x");
        MlResources res = new MlResources();
        res.add("row", 2);
        res.add("rowUserObject", "user");
        grid.setValues(res);
        assertEquals("b", grid.getCellValue(0, 1, "cellString"));
        assertEquals("Size", grid.getCell(0, 1).getString());

        grid.deleteRows(1, 0, 1);
        assertEquals(2, grid.getIntValue("rows"));
        assertEquals("x", grid.getCellValue(0, 1, "cellString"));
        assertEquals("user", grid.getRowValue(1, "rowUserObject"));
        grid.deleteAllRows();
        assertNull(grid.getRow(1, 0));
    }

    @Test
    public void clickSelectsRowAndNotifiesListener() {
        MlGrid grid = grid(5);
        final Vector selected = new Vector();
        grid.addMlGridListener(new MlGridAdapter() {
            public void rowSelected(MlGridEvent e) {
                selected.addElement(Integer.valueOf(e.row));
            }
        });
        Rectangle r = grid.rowColumnToXY(1, 3, 1, 1, false);
        grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(3, grid.getSelectedRow());
        assertEquals("[3]", selected.toString());
    }
}

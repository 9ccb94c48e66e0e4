package fennelix.mct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class MlGridExtTest {

    @Test
    public void editedTextBecomesCellString() {
        MlGridExt grid = new MlGridExt();
        MlResources res = new MlResources();
        res.add("columns", 2);
        grid.setValues(res);
        res.clear();
        res.add("cellDefaults", true);
        res.add("column", 1);
        res.add("cellEditable", true);
        grid.setValues(res);
        grid.addRows(1, -1, 2);
        grid.setStrings(1, "event|old");
        grid.setSize(300, 100);

        Rectangle r = grid.rowColumnToXY(1, 1, 1, 1, false);
        grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        TextField field = (TextField) grid.getCell(1, 1).getComponent();
        assertEquals("old", field.getText());
        field.setText("script.cmd");
        field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));

        assertEquals("script.cmd", grid.getCell(1, 1).getString());
        assertNull(grid.getCell(1, 1).getComponent());
    }
}

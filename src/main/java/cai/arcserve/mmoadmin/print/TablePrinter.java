/*
 * Prints a Swing table across as many pages as its rows need. The constructor works out, once, a
 * scale factor and a rows-per-page count from the page format it is given. print uses both to pick
 * each page's slice of rows, then draws a bold header line followed by those rows, and cell clips
 * each value to its column. The page format later passed to print should match the constructor's,
 * because neither value is recomputed there.
 */
package cai.arcserve.mmoadmin.print;

import cai.arcserve.mmoadmin.SortableTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * Prints the rows of a SortableTable as they are shown (same order, same columns) under its column
 * headers, which repeat on every page. A table wider than the page is scaled down to fit; the
 * number of rows a page holds follows from the page format given here.
 */
public class TablePrinter implements Printable
{
    JTable m_table;
    double m_scale;
    int m_rowsPerPage;

    public TablePrinter(SortableTable table, PageFormat pageFormat)
    {
        m_table = table.table;
        // The scale is capped at 1, so a narrow table prints at full size; for example, 468 points
        // of imageable width over 936 pixels of columns gives 0.5.
        m_scale = Math.min(1.0, pageFormat.getImageableWidth() / m_table.getColumnModel().getTotalColumnWidth());
        // one row height goes to the headers
        m_rowsPerPage = Math.max(1, (int) (pageFormat.getImageableHeight() / m_scale) / m_table.getRowHeight() - 1);
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
    {
        // With 40 rows per page, page 2 starts at row 80.
        int first = pageIndex * m_rowsPerPage;
        int rows = m_table.getRowCount();
        // Page 0 is always reported as existing, so an empty table still prints its header line.
        if (pageIndex > 0 && first >= rows)
            return NO_SUCH_PAGE;

        // Drawing goes to a copy of the Graphics, so the translation, scale and fonts set here do
        // not leak into the caller's context; the copy is disposed before returning.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(m_scale, m_scale);
        g2.setColor(Color.black);
        int h = m_table.getRowHeight();
        TableColumnModel cm = m_table.getColumnModel();
        Font font = m_table.getFont();

        g2.setFont(font.deriveFont(Font.BOLD));
        int x = 0;
        for (int c = 0; c < cm.getColumnCount(); c++)
        {
            cell(g2, cm.getColumn(c).getHeaderValue(), x, 0, cm.getColumn(c).getWidth(), h);
            x += cm.getColumn(c).getWidth();
        }
        g2.drawLine(0, h - 1, x, h - 1);

        g2.setFont(font);
        for (int r = first; r < rows && r < first + m_rowsPerPage; r++)
        {
            x = 0;
            for (int c = 0; c < cm.getColumnCount(); c++)
            {
                // Row r lands (r - first + 1) row heights down, because the first slot on every
                // page holds the headers.
                cell(g2, m_table.getValueAt(r, c), x, (r - first + 1) * h, cm.getColumn(c).getWidth(), h);
                x += cm.getColumn(c).getWidth();
            }
        }
        g2.dispose();
        return PAGE_EXISTS;
    }

    /** Draws the value's text inside its cell, cut off at the cell's right edge. */
    static void cell(Graphics2D g2, Object value, int x, int y, int w, int h)
    {
        if (value == null)
            return;
        // Clipping to the cell width minus 2, and never below 1, stops long text before it reaches
        // the next column.
        Graphics cg = g2.create(x, y, Math.max(1, w - 2), h);
        FontMetrics fm = cg.getFontMetrics();
        // The baseline centres the text vertically; with h = 16, ascent 12 and descent 3 it falls
        // at (16 + 12 - 3) / 2 = 12.
        cg.drawString(value.toString(), 2, (h + fm.getAscent() - fm.getDescent()) / 2);
        cg.dispose();
    }
}

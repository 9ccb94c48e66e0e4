package PridaRix.vcomp.form;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/**
This class provides a simple form layout which arranges
components in a column or row major format.
*/
public class FormLayout implements LayoutManager {

	public static final int COLUMN_MAJOR = 1;
	public static final int ROW_MAJOR = 2;

	/**
	 * constructs an object with a number of columns
	 * and defaults to column major
	 */
	public FormLayout(int cols) { this(cols, 0, 0, COLUMN_MAJOR); }
	/**
	 * constructs an object with number of columns, horizontal
	 * and vertical gap and defaults to column major
	 */
	public FormLayout(int cols, int hgap, int vgap) {
		this(cols, hgap, vgap, COLUMN_MAJOR);
	}
	/**
	 * constructs an object with number of columns, horizontal
	 * and vertical gap and arrangement type
	 */
	public FormLayout(int cols, int hgap, int vgap, int major) {
		this.cols = cols;
		this.hgap = hgap;
		this.vgap = vgap;
		this.major = major;
	}
	/**
	 * No per-component state is kept; every layout reads the container's children afresh.
	 */
	public void addLayoutComponent(String name, Component component)
	{ }
	public void removeLayoutComponent(Component component)
	{ }
	/**
	 * places the components column by column, aligning
	 * labels and components of each column
	 */
	public void layoutContainer(Container target) {

		if (target==null || target.countComponents()==0)
			return;

		Component[] comps = target.getComponents();
		int ncomps = comps.length;
		// Rows round up, e.g. 7 components in 3 columns give 3 rows.
		rows = ncomps / cols;
		if (ncomps % cols != 0)
			rows++;

		Insets insets = target.getInsets();
		int x = insets.left;
		int y = insets.top;
		Dimension d = null;
		int[] labelWidths = getPreferredWidths(comps, true);
		int[] compWidths = getPreferredWidths(comps, false);
		int[] rowHeights = getPreferredHeights(comps);

		try
		{
			for (int col = 0; col < cols; col++)
			{
				for (int row = 0; row < rows; row++)
				{
					// find the correct component to layout
					int n;
					// With 3 rows, COLUMN_MAJOR puts column 1, row 2 at index 5; ROW_MAJOR puts it
					// at 2*3 + 1 = 7.
					if (major == COLUMN_MAJOR)
						n = col * rows + row;
					else
						n = row * cols + col;
					// The last column or row may be short.
					if ( n >= ncomps )
						break;
					Component c = comps[n];


					// get width and height of components next to labels
					if (c instanceof FormEntry)
					{
						FormEntry fe = (FormEntry)comps[n];
						// Every FormEntry in a column shares its label and component widths, and
						// every entry in a row shares its height, so fields align.
						fe.setPreferredSize(labelWidths[col], compWidths[col], rowHeights[row]);
						d = fe.preferredSize();
						fe.reshape(x, y, d.width, d.height);
						fe.layout();
					}
					else
					{
						d =c.preferredSize();
						// A plain component sits after the label column plus 10 pixels, the same
						// 10 that preferredLayoutSize adds.
						c.reshape(x+labelWidths[col]+10, y, d.width, d.height);
					}
					y += d.height + vgap;
				}
				// The next column starts after the full width of this one.
				x += columnWidth(comps, col, labelWidths, compWidths) + hgap;
				y = insets.top;
			}
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			return;
		}
	}
	public Dimension preferredLayoutSize(Container target) {

		if (target==null || target.countComponents()==0)
			return new Dimension(0,0);

		Component[] comps = target.getComponents();
		int ncomps = comps.length;
		rows = ncomps / cols;
		if (ncomps % cols != 0)
			rows++;


		Insets insets = target.getInsets();
		int[] labelWidths = getPreferredWidths(comps, true);
		int[] compWidths = getPreferredWidths(comps, false);
		int[] rowHeights = getPreferredHeights(comps);

		int height = 0;
		for (int n = 0; n < rows; n++)
			height += rowHeights[n];
		// Gaps fall only between rows, e.g. 3 rows give 2 gaps.
		height = height + vgap*(rows-1);

		int width = 0;
		for (int col = 0; col < cols; col++)
		{
			width += columnWidth(comps, col, labelWidths, compWidths);
		}
		width += hgap*(cols-1);

		return new Dimension((width+insets.left+insets.right),
					 (height+insets.top+insets.bottom));
	}
	public Dimension minimumLayoutSize(Container target)
	{ return preferredLayoutSize(target); }
	private int columnWidth(Component[] comps, int col, int[] labelWidths, int[] compWidths) {
		int n = (major == COLUMN_MAJOR) ? col * rows : col;
		if (n >= comps.length)
			return 0;
		if (comps[n] instanceof FormEntry)
			return ((FormEntry)comps[n]).calcWidth(labelWidths[col], compWidths[col]);
		return labelWidths[col]+compWidths[col]+10;
	}
	/**
	 * Widest preferred width in the vector; 0 when it is empty.
	 */
	protected int getPreferredWidth(Vector v) {
		int width = 0;
		for (int n = 0; n < v.size(); n++) {
			Component c = (Component)v.elementAt(n);
			width = Math.max(width, c.preferredSize().width);
		}
		return width;
	}
	/**
	 * rows must already be computed for this component count. A non-FormEntry adds nothing to the
	 * label widths but its full width to the component widths. Returns null when there are no
	 * components, columns or rows.
	 */
	protected int[] getPreferredWidths(Component[] comps, boolean getLabelSizes)
	{
		int ncomps = comps.length;
		if (ncomps == 0 || cols == 0 || rows == 0)
			return null;
		int[] colWidths = new int[cols];
		for (int col = 0; col < cols; col++)
		{
			int colWidth = 0;
			for (int row = 0; row < rows; row++)
			{
				// find the correct component
				int n;
				if (major == COLUMN_MAJOR)
					n = col * rows + row;
				else
					n = row * cols + col;
				if ( n >= ncomps )
					break;

				Component c = comps[n];
				Component s = null;

				// save label and component references if FormEntry
				if (c instanceof FormEntry)
				{
					if (getLabelSizes)
						s = ((FormEntry)c).getLabel();
					else
						s = ((FormEntry)c).getComponent();
				}
				else if (!getLabelSizes)
				s = c;

				if (s!=null)
				colWidth = Math.max(colWidth, s.preferredSize().width);
			}
			// save the column width
			colWidths[col] = colWidth;
		}
		return colWidths;
	}
	/**
	 * Each row's height is the tallest label or component in that row.
	 */
	protected int[] getPreferredHeights(Component[] comps)
	{
		int ncomps = comps.length;
		if (ncomps == 0 || cols == 0 || rows == 0)
			return null;
		int[] rowHeights = new int[rows];
		for (int row = 0; row < rows; row++)
		{
			int rowHeight = 0;
			for (int col = 0; col < cols; col++)
			{
				// find the correct component
				int n;
				if (major == COLUMN_MAJOR)
					n = col * rows + row;
				else
					n = row * cols + col;
				if ( n >= ncomps )
					break;

				Component c = comps[n];
				// get the height of this component and keep the
				// maximum of the row
				if (c instanceof FormEntry)
				{
					Component label = ((FormEntry)c).getLabel();
					Component comp = ((FormEntry)c).getComponent();
					rowHeight = Math.max(label.preferredSize().height, comp.preferredSize().height);
				}
				else
				rowHeight = c.preferredSize().height;

				rowHeights[row] = Math.max(rowHeights[row], rowHeight);
			}
		}
		return rowHeights;
	}
	private int major = COLUMN_MAJOR;
	/**
	 * rows is recomputed at the start of layoutContainer and preferredLayoutSize, before the
	 * helpers read it.
	 */
	private int rows = 0, cols = 0;
	private int hgap = 0, vgap = 0;
}

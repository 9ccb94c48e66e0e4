/*
 * Layout manager that stacks a container's visible components top to bottom, gap pixels apart,
 * inside the container's insets plus an extra _insets margin. Preferred and minimum sizes are the
 * widest child and the summed child heights plus gaps, padded by both inset sets. layoutContainer
 * compares the container's preferred size with its current size and places children by
 * stretchMode. NONE and VERTICAL use the container's preferred width and center the column when
 * there is room, HORIZONTAL and BOTH stretch children to the inner width, and VERTICAL and BOTH
 * scale heights by available over preferred height.
 */
package cai.arcserve.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * The PillarLayout class arranges components vertically, and provides default insets and gap.
 *
 */

public class PillarLayout implements LayoutManager {
	public static final int NONE = 0;
	public static final int HORIZONTAL = 1;
	public static final int VERTICAL = 2;
	public static final int BOTH = 3;

	private static int _defaultGap = 2;

	private int gap;

	/**
	 * Any value other than the four constants falls to the default branch and is laid out as NONE.
	 */
	private int stretchMode = NONE;

	private Insets _insets = new Insets(0, 0, 0, 0);
	/**
	 * Read only in NONE mode; the other modes center without consulting it.
	 */
	public boolean centering=true;

	public PillarLayout() {
		this(_defaultGap, 0);
	}
	public PillarLayout(int gap) {
		this(gap, 0);
	}
	public PillarLayout(int gap, int mode) {
		this.gap = gap;
		this.stretchMode = mode;
	}
	public PillarLayout(Insets insets) {
		this(_defaultGap, 0, insets);
	}
	public PillarLayout(int gap, Insets insets) {
		this(gap, 0, insets);
	}
	public PillarLayout(int gap, int mode, Insets insets) {
		this.gap = gap;
		this.stretchMode = mode;
		_insets = insets;
	}
	public void disableCentering()
	{
		this.centering=false;
	}
	/**
	 * Children are read from the container at layout time, so no per-component bookkeeping is
	 * kept.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}
	public void removeLayoutComponent(Component comp) {
	}
	public Dimension preferredLayoutSize(Container target) {
		Insets insets = target.getInsets();
		Dimension dim = new Dimension(0, 0);
		int ncomponents = target.getComponentCount();

		for (int i = 0 ; i < ncomponents ; i++) {
			Component comp = target.getComponent(i);

			if (!comp.isVisible()) continue;
			Dimension d = comp.getPreferredSize();

			if ( i > 0 ) {
				dim.height += gap;
			}
			// Three visible children of heights 20, 30 and 10 with gap 2 give 64 before the insets
			// are added.
			dim.height += d.height;
			dim.width = Math.max(d.width, dim.width);
		}
		// Both the container's insets and _insets count on each side.
		dim.width += insets.left + _insets.left + insets.right + _insets.right;
		dim.height += insets.top + _insets.top + insets.bottom + _insets.bottom;
		return dim;
	}
	public Dimension minimumLayoutSize(Container target) {
		Insets insets = target.getInsets();
		Dimension dim = new Dimension(0, 0);
		int ncomponents = target.getComponentCount();

		for (int i = 0 ; i < ncomponents ; i++) {
			Component comp = target.getComponent(i);

			if (!comp.isVisible()) continue;
			Dimension d = comp.getMinimumSize();

			dim.width = Math.max(d.width, dim.width);
			dim.height += d.height;
			if ( i > 0 ) {
				dim.height += gap;
			}
		}
		dim.width += insets.left + _insets.left + insets.right + _insets.right;
		dim.height += insets.top + _insets.top + insets.bottom + _insets.bottom;
		return dim;
	}
	public void layoutContainer(Container target) {
		Insets insets = target.getInsets();
		int x = 0;
		int y = insets.top + _insets.top;
		int maxwidth = 0;
		int ncomponents = target.getComponentCount();
		Dimension dim = target.getPreferredSize();
		Dimension available = target.getSize();

		switch ( stretchMode ) {
		default:
		case NONE:

			// Extra height moves the stack down by half the surplus: available 200 and preferred
			// 100 add 50 to y. Without centering, y is set to _insets.top alone, leaving out the
			// container's top inset.
			if (available.height > dim.height + _insets.top + _insets.bottom)
			{
				if (centering == true)
					y += available.height / 2 - dim.height / 2;
				else
					y = _insets.top;
			}

			for ( int i = 0 ; i < ncomponents ; i++ ) {
				Component c = target.getComponent(i);

				// Reset for every child because the centering branch below may have overwritten x.
				x = insets.left + _insets.left;

				if (!c.isVisible()) continue;
					Dimension d = c.getPreferredSize();

				// With room, every child gets the container's preferred width; available 300 and
				// preferred 120 give x 90 and width 120. Otherwise the child takes the full inner
				// width.
				if (available.width > dim.width + _insets.left + _insets.right)
				{
					if (centering==true)
						x = available.width / 2 - dim.width / 2;
					else
						x = _insets.left;
					c.setBounds(x, y, dim.width, d.height);
				}
				else
				{
					c.setBounds(x, y, available.width - insets.right - _insets.right - insets.left - _insets.left, d.height);
				}
				y += d.height + gap;
			}
			break;

		case HORIZONTAL:

			if (available.height > dim.height + _insets.top + _insets.bottom)
			{
				y += available.height / 2 - dim.height / 2;
			}
			for ( int i = 0 ; i < ncomponents ; i++ ) {
				Component c = target.getComponent(i);

				x = insets.left + _insets.left;
				if (!c.isVisible()) continue;
					Dimension d = c.getPreferredSize();

					c.setBounds(x, y, available.width - insets.right - _insets.right - insets.left - _insets.left, d.height);
					y += d.height + gap;
			}
			break;
		case VERTICAL:
			{
			// Stays 1 when there is no spare height, so children keep their preferred heights.
			// Available 300 over preferred 200 gives 1.5, and a 40-pixel child becomes 60.
			float factor = (float) 1.0;

			if (available.height > dim.height + _insets.top + _insets.bottom)
				factor = ((float) available.height) / dim.height;
			for ( int i = 0 ; i < ncomponents ; i++ ) {
				Component c = target.getComponent(i);

				x = insets.left + _insets.left;
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();

				if (available.width > dim.width + _insets.left + _insets.right)
				{
					c.setBounds(available.width / 2 - dim.width / 2, y, dim.width, (int) (factor * d.height));
				}
				else
				{
					c.setBounds(x, y, available.width - insets.right - _insets.right - insets.left - _insets.left, (int) (factor * d.height));
				}

				// The scaled height is truncated to int before it is added, so small rounding
				// losses accumulate down the column.
				y += (int) (factor * d.height) + gap;
			}
			break;
			}
		case BOTH:
			{
			float factor = (float) 1.0;

			if (available.height > dim.height + _insets.top + _insets.bottom)
			{
				factor = ((float) available.height) / dim.height;
			}
			for ( int i = 0 ; i < ncomponents ; i++ ) {
				Component c = target.getComponent(i);

				x = insets.left + _insets.left;
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();

				// Fills the inner width and scales height, combining the HORIZONTAL and VERTICAL
				// behaviour.
				c.setBounds(x, y, available.width - insets.right - _insets.right - insets.left - _insets.left, (int) (factor * d.height));
				y += (int) (factor * d.height) + gap;
			}
			break;
			}
		}
	}
}

package cai.arcserve.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * The class TrainLayout arranges its components horizontally in a sequence.
 * The components are not wrapped when the bounds are exceeded. Layouts can be
 * nested in a window or panel to generate complex inner and outer panels.
 * 
 * <p>When creating a TrainLayout, the gap size between components can be set
 * and the layout can be set in one of the following stretch modes:</p>
 * 
 * <ul>
 *   <li>NONE: Components keep their preferred sizes and are centered</li>
 *   <li>HORIZONTAL: Stretches components horizontally</li>
 *   <li>VERTICAL: Stretches components vertically</li>
 *   <li>BOTH: Stretches components in both directions, i.e., the containter
 *        will be covered with components with the same height.</li>
 *   <li>FLOW: Components keep their preferred sizes and are centered vertically</li>
 * </ul>
 */

public class TrainLayout implements LayoutManager {
	/** Components in the container are not stretched to fill the container. */
	public static final int NONE = 0;
	/** Stretches components horizontally to fill the widht of the container. */
	public static final int HORIZONTAL = 1;
	/** Stretches components vertically to fill the total height of the container. */
	public static final int VERTICAL = 2;
	/** Stretches components horizontally to fill the widht of the container and vertically to fill the total height of the container. */
	public static final int BOTH = 3;
	/** Components have preferred sizes, placed from the left and centered vertically. */
	public static final int FLOW = 4;

	/**
	 * Used by the constructors that take no gap; the gap in pixels between neighbouring visible
	 * components.
	 */
	private static int _defaultGap = 2;
	private int gap;
	private int stretchMode = NONE;
	/**
	 * Extra margin applied inside the container's own insets; both are added to every size and
	 * position.
	 */
	private Insets _insets = new Insets(0, 0, 0, 0);

	/**
	 * Constructs a TrainLayout with a default gap, and stretch mode NONE.
	 */
	public TrainLayout() {
		this(_defaultGap, NONE);
	}
	
	/**
	 * Constructs a TrainLayout with the specified gap.
	 *
	 * @param gap the gap size between components.
	 */

	public TrainLayout(int gap) {
		this(gap, NONE);
	}

	/**
	 * Constructs a TrainLayout with the specified gap and stretch mode.
	 *
	 * @param gap the gap size between components.
	 * @param mode stretch mode.
	 */
	public TrainLayout(int gap, int mode) {
		this.gap = gap;
		this.stretchMode = mode;
	}
	
	/**
	 * Constructs a TrainLayout with default gap, and stretch mode NONE.
	 * @param insets an Insets object used by computing size and layout.
	 */
	public TrainLayout(Insets insets) {
		this(_defaultGap, NONE, insets);
	}
	
	/**
	 * Constructs a TrainLayout with specified gap, and stretch mode NONE.
	 * @param gap the gap size between components.
	 * @param insets an Insets object used by computing size and layout.
	 */
	public TrainLayout(int gap, Insets insets) {
		this(gap, NONE, insets);
	}

	/**
	 * Constructs a TrainLayout with the specified gap, stretch mode, and insets.
	 *
	 * @param gap the gap size between components.
	 * @param mode stretch mode.
	 * @param insets an Insets object used by computing size and layout.
	 */
	public TrainLayout(int gap, int mode, Insets insets) {
		this.gap = gap;
		this.stretchMode = mode;
		this._insets = insets;
	}
	
	/**
	 * Does nothing.
	 */

	public void addLayoutComponent(String name, Component comp) {
	}

	/**
	 * Does nothing.
	 */

	public void removeLayoutComponent(Component comp) { }

	/**
	 * Returns the sum of the preferred sizes of the visible components,
	 * including gaps and insets.
	 *
	 * @param target
	 */
	public Dimension preferredLayoutSize(Container target) {
		// Example: visible widths 10, 20 and 30 with gap 2 give 10+2+20+2+30 = 64, before insets.
		// The gap is added for each visible component whose index is above 0.
		Insets insets = target.getInsets();
		Dimension dim = new Dimension(0, 0);
		int nmembers = target.getComponentCount();

		for (int i = 0; i < nmembers; i++) {
			Component m = target.getComponent(i);
			if (m.isVisible()) {
				Dimension d = m.getPreferredSize();
				dim.width += d.width;
				if (i > 0) {
					dim.width += gap;
				}
				dim.height = Math.max(d.height, dim.height);
			}
		}
		// Container insets and this layout's insets are both counted, so a 64-wide row with 5 on
		// each side from both gives 84.
		dim.width += insets.left + this._insets.left + insets.right + this._insets.right;
		
		dim.height += insets.top + this._insets.top + insets.bottom + this._insets.bottom;
		return dim;
	}
	/**
	 * Same sum as the preferred size, but over minimum sizes; layoutContainer never reads it.
	 */
	public Dimension minimumLayoutSize(Container target) {
		Insets insets = target.getInsets();
		Dimension dim = new Dimension(0, 0);
		int nmembers = target.getComponentCount();

		for (int i = 0; i < nmembers; i++) {
			Component m = target.getComponent(i);
			if (m.isVisible()) {
				Dimension d = m.getMinimumSize();
				dim.height = Math.max(d.height, dim.height);
				dim.width += d.width;
				if (i > 0) {
					dim.width += gap;
				}
				}
		}
		dim.width += insets.left + this._insets.left + insets.right + this._insets.right;
		dim.height += insets.top + this._insets.top + insets.bottom + this._insets.bottom;
		return dim;
	}

	public void layoutContainer(Container target) {
		Insets insets = target.getInsets();
		int top = insets.top + this._insets.top;
		int left = insets.left + this._insets.left;
		int nmembers = target.getComponentCount();
		// This preferred size already contains both sets of insets and all gaps. Every mode
		// centers and scales against it.
		Dimension pref = target.getPreferredSize();
		Dimension targetSize = target.getSize();




		// A scale of 1 keeps preferred widths; only HORIZONTAL and BOTH change it.
		float scale=1.0f;
		
		switch (this.stretchMode) {
			case HORIZONTAL:
				// Widths are stretched only when the container is wider than the preferred size
				// plus this layout's insets. Example: target 200 and preferred 100 give scale 2.0,
				// so a 30-wide component gets 60.
				if (targetSize.width > pref.width + this._insets.left + this._insets.right) {
					scale =  (float)targetSize.width/(pref.width);
				}
				if (targetSize.height > pref.height + this._insets.top + this._insets.bottom) {
					// Vertical centering shifts by half the surplus: target height 100 and
					// preferred 60 move top down by 50 - 30 = 20.
					top += (targetSize.height)/2 - (pref.height)/2;
				}
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						// Each component gets the preferred row height minus this layout's own top
						// and bottom insets.
						m.setBounds(left, top, (int)(scale*(d.width)),pref.height - this._insets.top -this._insets.bottom);
						// The scaled width is truncated to int, so rounding gaps can collect at
						// the right edge.
						left += (int)(scale*(d.width)) + gap;
					}
				}

				break;
			case VERTICAL:
				if (targetSize.width > pref.width + this._insets.left + this._insets.right) {
					// Horizontal centering by half the width surplus, as in NONE.
					left += (targetSize.width)/2 - (pref.width)/2;
				}
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						if (targetSize.height > pref.height + this._insets.top + this._insets.bottom) {
							// With spare height, components fill the full height between both sets
							// of insets.
							m.setBounds(left, top, d.width, targetSize.height - (insets.top + this._insets.top) - (insets.bottom + this._insets.bottom));
						} else {
							m.setBounds(left, top, d.width,pref.height -this._insets.top - this._insets.bottom);
						}
						left += d.width + gap;
					}
				}
				break;
			case BOTH:

				// Same stretch test and scale as HORIZONTAL; no vertical centering follows,
				// because components start at the top.
				if (targetSize.width > pref.width + this._insets.left + this._insets.right) {
					scale=  (float)targetSize.width/(pref.width);
				}
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					top = insets.top + this._insets.top;
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						if (targetSize.height > pref.height + this._insets.top + this._insets.bottom) {
							m.setBounds(left, top, (int)(scale*(d.width)),targetSize.height - (insets.bottom + this._insets.bottom) - (insets.top + this._insets.top));
						} else {
							m.setBounds(left, top, (int)(scale*(d.width)),pref.height - this._insets.top - this._insets.bottom);
						}
						left += (int)(scale*(d.width)) + gap;
					}
				}
				break;
			case FLOW:
				// FLOW centers vertically only; components start at the left edge.
				if (targetSize.height > pref.height + this._insets.top + this._insets.bottom) {
					top += (targetSize.height)/2 - (pref.height)/2;
				}
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						m.setBounds(left, top, d.width,pref.height - this._insets.top - this._insets.bottom);
						left += d.width + gap;
					}
				}

				break;
			 // Unknown mode values fall through to NONE, which centers the whole row in both
			 // directions.
			 case NONE:
			 default:
				if (targetSize.height > pref.height + this._insets.top + this._insets.bottom) {
					top += (targetSize.height)/2 - (pref.height)/2;
				}
				if (targetSize.width > pref.width + this._insets.left + this._insets.right) {
					left += (targetSize.width)/2 - (pref.width)/2;
				}
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						// The height here is the preferred height without either set of
						// top and bottom insets.
						m.setBounds(left, top, d.width, pref.height - (insets.top + this._insets.top) - (insets.bottom + this._insets.bottom));
						left += d.width + gap;
					}
				}
		}
	}

}

/*
 * Shows a vertically scrollable area by placing an inner panel at a negative y offset inside a
 * null-layout panel and laying two arrow buttons over its right edge. Child components, layout,
 * preferred size and minimum size are forwarded to the inner panel, so the inner panel's preferred
 * height decides how far the view can scroll. Pressing an arrow posts 1.0 action events here,
 * which action turns into actionPerformed and then into movePanel with plus or minus the
 * increment. setBounds and setButtonSize call movePanel with a zero shift, so the offset is
 * re-clamped and the arrows are placed again after a resize.
 */
package PridaRix.vcomp.panel;

import PridaRix.vcomp.widget.ArrowButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class VScrollPanel extends Panel implements ActionListener
{
	// Internal panel
	protected VBasePanel basePanel		= null;
	// Buttons
	private ArrowButton upArrow			= new ArrowButton(ArrowButton.NORTH);
	private ArrowButton downArrow		= new ArrowButton(ArrowButton.SOUTH);
	// Scroll offset from top of panel
	private int offset					= 0;
	// Increment
	private int increment				= 5;
	// Buttons dimension
	private int btnWidth				= 10;
	private int btnHeight				= 10;


	public VScrollPanel()
	{
		this(5);
	}
	public VScrollPanel(int increment)
	{
		super();
		// super.setLayout bypasses this class's override, which would hand the layout to the inner
		// panel; a null layout lets movePanel place the arrows and inner panel by hand.
		super.setLayout(null);
		this.increment	= increment;
		basePanel		= new VBasePanel(this);
		// The arrows are added before the inner panel, so they come earlier in the child order and
		// are painted on top of it.
		super.add(upArrow);
		super.add(downArrow);
		super.add(basePanel);
		basePanel.setVisible(true);
	}
	public void setButtonSize(int width, int height)
	{
		Dimension size	= getSize();
		btnWidth		= width;
		btnHeight		= height;
		movePanel(0, size.width, size.height);
	}
	public synchronized void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		movePanel(0, width, height);
	}
	public int currentOffset()
	{
		return offset;
	}

	// Shifts the inner panel by the given amount, clamped to its preferred height, and shows the arrows as needed
	public synchronized void movePanel(int off, int width, int height)
	{
		Dimension size	= getSize();
		Dimension psize	= getPreferredSize();

		// When everything fits, no arrows are shown and the inner panel sits at the top, stretched
		// to at least the outer size so its background fills the view.
		if (height > psize.height)
		{
			upArrow.setVisible(false);
			downArrow.setVisible(false);
			basePanel.setBounds(0, 0, Math.max(psize.width, size.width), Math.max(psize.height, size.height));
		}
		else
		{
			offset += off;
			if (offset < 0)					offset = 0;
			else if (offset + height >= psize.height)	offset = psize.height - height;
			basePanel.setBounds(0, -offset, Math.max(psize.width, size.width), Math.max(psize.height, size.height));

			if (offset == 0)		upArrow.setVisible(false);
			else
			{
				// The arrows go in the top-right and bottom-right corners, placed from getSize
				// rather than from the width and height arguments.
				upArrow.setBounds(size.width-btnWidth, 0, btnWidth, btnHeight);
				upArrow.setVisible(true);
			}
			// The down arrow stays only while content remains below the visible area; with offset
			// 150, height 50 and preferred height 200 it is hidden.
			if (offset + height < psize.height)
			{
				downArrow.setBounds(size.width-btnWidth, size.height-btnHeight, btnWidth, btnHeight);
				downArrow.setVisible(true);
			}
			else
			{
				downArrow.setVisible(false);
			}
		}
	}
	public void actionPerformed(ActionEvent event)
	{
		Dimension size	= getSize();
		Object source	= event.getSource();
		if (source == upArrow)
		{
			movePanel(-increment, size.width, size.height);
		}
		else if (source == downArrow)
		{
			movePanel(increment, size.width, size.height);
		}
	}
	public boolean action(Event e, Object arg)
	{
		// The arrows post 1.0 action events to this panel; other targets pass on to the parent.
		if (e.target != upArrow && e.target != downArrow)
			return false;
		actionPerformed(new ActionEvent(e.target, ActionEvent.ACTION_PERFORMED, null));
		return true;
	}
	public void setIncrement(int increment)
	{
		this.increment	= increment;
	}
	public LayoutManager getLayout()
	{
		// Returns null while basePanel is still unassigned, as when Panel's own constructor sets a
		// layout before this constructor's body runs.
		try	{ return basePanel.getLayout(); }
		catch (NullPointerException e)	{ return null; }
	}
	public void setLayout(LayoutManager mgr)
	{
		// Ignored while basePanel is unassigned, for the same reason as getLayout.
		try	{ basePanel.setLayout(mgr); }
		catch (NullPointerException e)	{	}
	}

	public synchronized void doLayout()
	{
		basePanel.doLayout();
	}
	public Component add(Component comp)
	{
		// This panel's own parts go into the real container; anything else becomes a child of the
		// inner panel, so callers can use this class like an ordinary Panel.
		if ((comp != basePanel) && (comp != upArrow) && (comp != downArrow))
			return basePanel.add(comp);
		else
			return super.add(comp);
	}
	public synchronized Component add(Component comp, int pos)
	{
		if ((comp != basePanel) && (comp != upArrow) && (comp != downArrow))
			return basePanel.add(comp, pos);
		else
			return super.add(comp, pos);
	}

	public synchronized Component add(String str, Component comp)
	{
		if ((comp != basePanel) && (comp != upArrow) && (comp != downArrow))
			return basePanel.add(str, comp);
		else
			return null;
	}
	public synchronized void remove(Component comp)
	{
		// Removal, lookup and counting see only the inner panel's children, so the arrows and the
		// inner panel are hidden from callers.
		basePanel.remove(comp);
	}
	public synchronized void removeAll()
	{
		basePanel.removeAll();
	}
	public synchronized Component getComponent(int n)
	{
		return basePanel.getComponent(n);
	}
	public int getComponentCount()
	{
		return basePanel.getComponentCount();
	}
	public synchronized Component[] getComponents()
	{
		return basePanel.getComponents();
	}

	public synchronized Dimension getPreferredSize()
	{
		// Taking the size from the inner panel makes movePanel's clamping follow the content's
		// layout.
		return basePanel.getPreferredSize();
	}

	public synchronized Dimension getMinimumSize()
	{
		return basePanel.getMinimumSize();
	}
	public void repaint()
	{
		basePanel.repaint();
		super.repaint();
	}
	public void setBackground(Color color)
	{
		super.setBackground(color);
		basePanel.setBackground(color);
	}
	public void setFont(Font font)
	{
		super.setFont(font);
		basePanel.setFont(font);
	}

	public void paint(Graphics g)
	{
		Dimension size;
		size		= getSize();
		// Only clears the background; the arrows and the inner panel paint themselves.
		g.setColor(getBackground());
		g.fillRect(0, 0, size.width, size.height);
	}

	static class VBasePanel extends Panel
	{
		private final VScrollPanel owner;
		VBasePanel(VScrollPanel owner)
		{
			this.owner	= owner;
		}
		public synchronized void update(Graphics g)
		{
			// Skips the default clear in update, since paint fills the whole background anyway.
			paint(g);
		}
		public void paint(Graphics g)
		{
			Dimension size;
			size		= getSize();
			g.setColor(getBackground());
			g.fillRect(0, 0, size.width, size.height);
		}
	}
}

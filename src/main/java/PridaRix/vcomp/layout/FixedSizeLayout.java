package PridaRix.vcomp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 *  Defines a layout inspired by CardLayout... The main difference is that
 *  this class lays out all of its components at the same time. It also allows
 *  for components of different sizes to be added to the same FixedSizeLayout.
 *  It simply treats all of the components as though they are of the size
 *  that the FixedSizeLayout was set for.<p>
 *
 *  By default all components are layed out
 *  side-by-side horizontally. The VERTICAL constant can be used to make
 *  the components layout side-by-side vertically.<p>
 *
 *  A FixedSizeLayoutSeparator can be added to insert a gap of its own
 *  size instead of a fixed-size cell.
 */
public final class FixedSizeLayout implements LayoutManager
{
   /**
    *  Used to tell the FixedSizeLayout that the components in the 
    *  FixedSizeLayout should be laid out horizontally.
    */
   public static final int HORIZONTAL = 0;


   /**
    *  Used to tell the FixedSizeLayout that the components in the 
    *  FixedSizeLayout should be laid out vertically.
    */
   public static final int VERTICAL = 1;
  

   /**
    *  The size of the horizontal gaps that get inserted between components.
    *
    *  Defaults to 0.
    */
   private int hgap = 0;

   /**
    *  The size of the vertical gaps that get inserted between components.
    *
    *  Defaults to 0.
    */
   private int vgap = 0;

   /**
    *  The orientation of the FixedSizeLayout... controls whether or not
    *  the layout is done horizontally or vertically...
    *
    *  Defaults to HORIZONTAL
    */
   private int orientation = HORIZONTAL;

   /**
    *  The Dimension to use as the fixed size to force all components
    *  within the FixedSizeLayout to always be.  By default, the FixedSizeLayout
    *  will determine this size by looking through all of the components
    *  to find the largest minimum width and height.
    */
   private Dimension itemSize = new Dimension(0, 0);

   
   /**
    *  Default constructor.<p>
    *
    *  Sets the layout's orientation to HORIZONTAL.  The FixedSizeLayout
    *  will determine the layout sized by scanning through all of the
    *  components and setting the fixed size to the one with the largest
    *  minimum size.  The horizontal and vertical gaps are initialized to 0.
    */
   public FixedSizeLayout()
   {
      // Width and height of 0 mean no fixed size, so each layout pass falls back to the largest
      // minimum size of the components.
      this(HORIZONTAL, 0, 0, 0, 0);

   }


   /**
    *  Allows construction of the FixedSizeLayout
    *  with a set orientation.  The FixedSizeLayout
    *  will determine the layout sized by scanning through all of the components 
    *  and setting the fixed size to the one with the largest minimum size... 
    *  the horizontal and vertical gaps are initialized to 0.
    *
    *  @param orientation  The desired orientation -- use either HORIZONTAL or VERTICAL.
    */
   public FixedSizeLayout(int orientation)
   {
      this(orientation, 0, 0, 0, 0);
   }


   /**
    *  Constructor.  Allows construction of the FixedSizeLayout
    *  with a set orientation and a fixed size.  The horizontal
    *  and vertical gaps are set to 0.
    *
    *  @param  orientation  The desired orientation -- use either HORIZONTAL or VERTICAL.
    *  @param  width        The fixed width to use for all components
    *  @param  height       The fixed height to use for all components
    */
   public FixedSizeLayout(int orientation, int width, int height)
   {
      this(orientation, width, height, 0, 0);
   }


   /**
    *  Sets the properties of the FixedSizeLayout.
    *
    *  @param  orientation Orientation of the FixedSizeLayout
    *                      (use HORIZONTAL or VERTICAL).
    *  @param  width       The fixed width to use for all components.
    *  @param  height      The fixed height to use for all components.
    *  @param  hgap        The gap between all components in the horizontal dimension.
    *  @param  vgap        The gap between all components in the vertical dimension.
    */
   public FixedSizeLayout(int orientation, int width, int height, int hgap, int vgap)
   {
      this.orientation = orientation;
      this.itemSize    = new Dimension(width, height);
      this.hgap        = hgap;
      this.vgap        = vgap;
   }


   /**
    *  Sets the fixed size used for all components.  A zero width or height
    *  makes the layout use the largest minimum size of its components.
    */
   public void setFixedSize(Dimension d)
   {
      // The layout keeps this Dimension object itself, so later changes to it apply at the next
      // layout. It must not be null, because the layout reads its width and height.
      itemSize = d;
   }


   /**
    *  Returns the fixed size being used by the FixedSizeLayout for all components
    *  being layed out within it.
    *
    *  @return  The fixed size for all components.
    */
   public Dimension getFixedSize()
   {
      // This is the same object the layout reads, so changing its fields changes the cell size of
      // later layouts.
      return itemSize;
   }


   /**
    * Components are read from the parent at layout time, so nothing is recorded here and the
    * constraint string is ignored.
    */
   public void addLayoutComponent(String s, Component c)
   {
      return;
   }


   public void removeLayoutComponent(Component c)
   {
      return;
   }


   public void layoutContainer(Container parent)
   {
      // With nothing to place, no bounds are set at all.
      if (parent == null || parent.getComponentCount() == 0)
      {
         return;
      }

      Component cmps[];
      Dimension d;

      // Positions start at 0,0 and the parent's insets are never applied, so cells begin at the
      // container's corner.
      int delta_x = 0;
      int delta_y = 0;
      int cumul_x = 0;
      int cumul_y = 0;
      int i;
      int s;

      d     = itemSize;
      // s is reset for every component, so an invisible one never inherits the advance of the one
      // before it.
      s     = -1;
      cmps  = parent.getComponents();

      // Scan the components to determine the
      // biggest one... it will determine the minimum
      // fixed width and height for all of the components.

      if (d.width == 0 || d.height == 0)
      {
         // A zero in either dimension replaces both of them, so a fixed width paired with height 0
         // is discarded. The largest size counts invisible components and separators too.
         d = getLargestSize(parent);
      }

      for (i=0; i<cmps.length; i++)
      {
         // -1: invisible (no space taken), 0: fixed-size cell, >0: separator gap
         s = -1;

         // Invisible components keep their previous bounds and take no space.
         if (cmps[i].isVisible())
         {
            if (cmps[i] instanceof FixedSizeLayoutSeparator)
            {
               // A separator is never given bounds. It only moves the offset by its gap, and no
               // hgap or vgap is added after it. A gap of 0 advances like a full cell, and a
               // negative gap takes no space.
               s = ((FixedSizeLayoutSeparator)cmps[i]).getGap();
            }
            else
            {
               // Use the largest size to determine the size of all of the
               // components in this FixedSizeLayout

               cmps[i].setBounds(cumul_x, cumul_y, d.width, d.height);

               s =  0;
            }
         }

         if (s >= 0)
         {
            // If a horizontal layout, increment
            // the x offset...
            if (orientation == HORIZONTAL)
            {
               // For example, with width 40 and hgap 5 the cells start at x = 0, 45 and 90. A
               // separator of 10 after the second cell moves the third cell to x = 100.
               delta_x = (s == 0 ? (d.width  + hgap) : s);
               delta_y = 0;
            }
            else
            {
               // else, increment the y offset, since
               // this is a vertical layout

               delta_x = 0;
               delta_y = (s == 0 ? (d.height + vgap) : s);
            }

                cumul_x += delta_x;
                cumul_y += delta_y;
            }
        }
    }


    public Dimension minimumLayoutSize(Container parent)
    {
        // Every component counts as one full cell here, including invisible ones and separators,
        // and no insets are added.
        int count = parent.getComponentCount();

        if (parent == null || count == 0)
            return new Dimension(0, 0);

	Dimension d;

        Component cmps[]        = parent.getComponents();
        int       layoutWidth;
        int       layoutHeight;


        // Use the largest size to determine the size of all of the
        // components in this FixedSizeLayout

        d = itemSize;

        if (d.width == 0 || d.height == 0)
        {
            d = getLargestSize(parent);
        }

        layoutWidth  = d.width;
        layoutHeight = d.height;

        if (orientation == HORIZONTAL)
        {
            // For example, 3 components of width 40 with hgap 5 give 3*40 + 2*5 = 130. The other
            // dimension is just one cell high.
            layoutWidth  = d.width  * cmps.length + (cmps.length-1)*hgap;
        }
        else
        {
            layoutHeight = d.height * cmps.length + (cmps.length-1)*vgap;
        }

        return new Dimension(layoutWidth, layoutHeight);
    }


    public Dimension preferredLayoutSize(Container parent)
    {
        // This layout has no separate preferred size, so it reports the same size as the minimum.
        return minimumLayoutSize(parent);
    }


    /**
     *  Loops through each of the components to find the largest minimum
     *  width and height.
     */
    private Dimension getLargestSize(Container parent)
    {
        if (parent == null || parent.getComponentCount() == 0)
        {
            return new Dimension(0, 0);
        }

        Dimension d;
        // All components count here, including invisible ones and separators.
        int maxWidth  = -1;
        int maxHeight = -1;

        Component cmps[] = parent.getComponents();
        int i;

        for (i=0; i<cmps.length; i++)
        {
            d = cmps[i].getMinimumSize();

            maxWidth  = Math.max(d.width,  maxWidth);
            maxHeight = Math.max(d.height, maxHeight);
        }

        return new Dimension(maxWidth, maxHeight);
    }
}

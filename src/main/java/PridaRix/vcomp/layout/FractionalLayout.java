package PridaRix.vcomp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Defines a layout inspired by GridLayout... However, rather than using
 *  grids for cells, the FractionalLayout lays out the components as horizontal
 *  or vertical bars... The important difference is that the size of each bar
 *  can be determined by a "fraction" that is specified when the bar is added
 *  to the FractionalLayout.  Also, a horizontal or vertical gap can be specified
 *  to control the spacing between the various bars..<p>
 *
 *  Components added to the FractionalLayout are treated as proportions then.
 *  The minimum and preferred lengths of the layout are found by taking the
 *  component with the largest size in the long dimension and dividing that
 *  size by the component's fraction.<p>
 *
 *  Sizes of each component during the actual layout phase are determined
 *  using floating-point multiplication, truncated to integers.
 */

public final class FractionalLayout implements LayoutManager
{
   /**
    *  Specifies that the FractionalLayout layout the components
    *  in horizontally from left to right
    */
   public  static final int HORIZONTAL = 0;

   /**
    *  Specifies that the FractionalLayout layout the components
    *  in vertically from top to bottom
    */
   public  static final int VERTICAL   = 1;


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
    *  The orientation of the FractionalLayout... controls whether or not
    *  the layout is done horizontally or vertically...
    *
    *  Defaults to HORIZONTAL
    */
   private int orientation = HORIZONTAL;

   /**
    *  The following Hashtable is used to map each added component to
    *  its corresponding fraction (represented by a floating-point value).
    */
   private Hashtable fractions = new Hashtable();

   /**
    *  All of the components are added to a vector which gets
    *  built up by the addLayoutComponent() method.  They are removed
    *  when removeLayoutComponent() is called.
    */
   private Vector    components = new Vector();


   public FractionalLayout()
   {
      this(HORIZONTAL, 0, 0);
   }


   public FractionalLayout(int orientation)
   {
      this(orientation, 0, 0);
   }


   public FractionalLayout(int orientation, int hgap, int vgap)
   {
      this.orientation = orientation;
      this.hgap        = hgap;
      this.vgap        = vgap;
   }


   /**
    *  Used to add a component to the FractionalLayout.  The component's
    *  "fraction" is given as the component's constraint string when adding it.<p>
    *
    *  If the fraction value can not be converted to a floating-point number,
    *  the component is not added to the layout.
    *
    *  @param cs The component's constraint String... Should be a String representation
    *            of a floating-point fraction that sets the nominal size of the
    *            component in relation to all of the other components being laid
    *            out by this layout manager.
    *  @param c  The actual component to add to this layout
    */
   public void addLayoutComponent(String cs, Component c)
   {
      try
      {
         // The Float is built before either collection is changed, so a constraint that does not
         // parse leaves both untouched. That component is then never placed by this layout. Adding
         // the same component twice replaces its fraction but lists it twice, so it is placed
         // twice.
         fractions.put(c, new Float(cs));
         components.addElement(c);
      }
      catch (NumberFormatException nfe)
      {
      }
   }


   public void removeLayoutComponent(Component c)
   {
      try
      {
         // Only the first listed occurrence is removed.
         components.removeElement(c);
         fractions.remove(c);
      }
      catch (Exception e)
      {
      }
   }


   public void layoutContainer(Container parent)
   {
      Component       c;
      // Components are placed in the order they were added to this layout, not the parent's order.
      Dimension       d1 = parent.getSize();
      Insets          i = parent.getInsets();
      Float           f;

      int             elements = components.size();
      int             sdim1;
      int             sdim2;
      int             offset1;
      int             offset2;
      int             sdim1_per_c;
      int             sdim2_per_c;

      Enumeration     e;


      if (elements == 0)
      {
         return;
      }

      offset1 = i.left;
      offset2 = i.top;
      sdim1   = d1.width  - i.left - i.right;
      sdim2   = d1.height - i.top  - i.bottom;


      if (orientation == HORIZONTAL)
      {
         // The gaps are removed before the fractions are applied. For example, width 210 with 3
         // components and hgap 5 leaves 200 to share, so a fraction of 0.25 gets 50.
         sdim1 -= hgap * (elements-1);
      }
      else
      {
         sdim2 -= vgap * (elements-1);
      }


      e = components.elements();
      while (e.hasMoreElements())
      {
         c = (Component)e.nextElement();
         f = (Float)fractions.get(c);

         if (orientation == HORIZONTAL)
         {
            // The cast truncates, so fractions summing to 1 can leave unused pixels at the end.
            // For example, 201 * 0.5 gives 100.
            sdim1_per_c = (int)(sdim1 * f.floatValue());

            // Each bar fills the whole inner height of the container.
            c.setBounds(offset1,offset2,sdim1_per_c,sdim2);
            offset1 += (sdim1_per_c + hgap);
         }
         else
         {
            sdim2_per_c = (int)(sdim2 * f.floatValue());

            c.setBounds(offset1,offset2,sdim1,sdim2_per_c);
            offset2 += (sdim2_per_c + vgap);
         }
      }
   }


   public Dimension minimumLayoutSize(Container parent)
   {
      Enumeration e;

      Component   c = null;
      Component   b = null;

      Dimension   d  = new Dimension(0,0);
      Dimension   d2 = null;

      // An empty layout reports 0,0 without adding insets.
      if (components.size() == 0)
      {
         return d;
      }


      // Scan through the components to get the biggest
      // dimensions ...

      e = components.elements();
      while (e.hasMoreElements())
      {
         b = (Component)e.nextElement();
         d2 = b.getMinimumSize();

         if (orientation == HORIZONTAL)
         {
            // The strict comparison keeps the first of several equally wide components.
            if (d.width < d2.width)
            {
               d.width = d2.width;
               // keep track of biggest component..., since it will get
               // divided by its fraction to get the minimum desired size
               // of the layout
               c = b;
            }

            d.height = Math.max(d.height, d2.height);
         }
         else
         {
            if (d.height < d2.height)
            {
               d.height = d2.height;
               // keep track of biggest component..., since it will get
               // divided by its fraction to get the minimum desired size
               // of the layout
               c = b;
            }

            d.width = Math.max(d.width, d2.width);
         }
      }
      // Get the fraction for the component with the biggest
      // dimension and divide that dimension by it to get the
      // minimum length of the layout...

      Float f = (Float)fractions.get(c == null ? b : c);

      if (orientation == HORIZONTAL)
      {
         // For example, a widest minimum of 60 with fraction 0.3 gives 200, plus 2 gaps of 5 gives
         // 210. Only the widest component is used, so with widths 60 at 0.5 and 50 at 0.1 the
         // length is 120 and the second gets 12, below its minimum.
         d.width  = (int)((float)d.width / f.floatValue());
         d.width += (components.size()-1) * hgap;
      }
      else
      {
         d.height  = (int)((float)d.height / f.floatValue());
         d.height += (components.size()-1) * vgap;
      }

      // Insets are added after the fraction and the gaps, so they never get scaled.
      Insets i = parent.getInsets();

      d.height += (i.top  + i.bottom);
      d.width  += (i.left + i.right);

      return d;
   }


   public Dimension preferredLayoutSize(Container parent)
   {
      Enumeration e;

      Component   c = null;
      Component   b = null;
         
      Dimension   d = new Dimension(0, 0);
      Dimension   d2 = null;

      if (components.size() == 0)
      {
         return d;
      }


      // Scan through the components to get the biggest
      // dimensions ...

      e = components.elements();
      while (e.hasMoreElements())
      {
         b = (Component)e.nextElement();
         // This is the same calculation as minimumLayoutSize but uses preferred sizes.
         d2 = b.getPreferredSize();

         if (orientation == HORIZONTAL)
         {
            if (d.width < d2.width)
            {
               d.width = d2.width;
               // keep track of biggest component..., since it will get
               // divided by its fraction to get the preferred size
               // of the layout
               c = b;
            }

            d.height = Math.max(d.height, d2.height);
         }
         else
         {
            if (d.height < d2.height)
            {
               d.height = d2.height;
               // keep track of biggest component..., since it will get
               // divided by its fraction to get the preferred size
               // of the layout
               c = b;
            }

            d.width = Math.max(d.width, d2.width);
         }
      }
      // Get the fraction for the component with the biggest
      // dimension and divide that dimension by it to get the
      // preferred length of the layout...

      Float f = (Float)fractions.get(c == null ? b : c);

      if (orientation == HORIZONTAL)
      {
         d.width  = (int)((float)d.width / f.floatValue());
         d.width += (components.size()-1) * hgap;
      }
      else
      {
         d.height  = (int)((float)d.height / f.floatValue());
         d.height += (components.size()-1) * vgap;
      }

      Insets i = parent.getInsets();

      d.height += (i.top  + i.bottom);
      d.width  += (i.left + i.right);
         
      return d;
   }
   
}

package PridaRix.vcomp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 *  Extremely simple layout that lays out all of the components in one
 *  straight line...
 *
 *  Each component gets its preferred size in the long dimension and
 *  fills the container in the short dimension (that is, the height if
 *  laying out horizontally and the width if laying out vertically).
 *  By default, the layout lays out the components horizontally.
 *
 *  If you simply want to specify sizes for all of the components being
 *  layed out, use the FixedSizeLayout instead ...
 */
public final class PackingLayout implements LayoutManager
{
   public  static final int HORIZONTAL = 0;
   public  static final int VERTICAL   = 1;


   /**
    * These select which size getLargestSize reads from each component.
    */
   public  static final int MINIMUM    = 0;
   public  static final int PREFERRED  = 1;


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
    *  The orientation of the PackingLayout... controls whether or not
    *  the layout is done horizontally or vertically...
    *
    *  Defaults to HORIZONTAL
    */
   private int orientation = HORIZONTAL;
   

   public PackingLayout()
   {
      this(HORIZONTAL, 0, 0);
   }


   public PackingLayout(int orientation)
   {
      this(orientation, 0, 0);
   }


   public PackingLayout(int orientation, int hgap, int vgap)
   {
      this.orientation = orientation;
      this.hgap        = hgap;
      this.vgap        = vgap;

      // Negative gaps are clamped to 0, so components never overlap because of a gap.
      if (this.hgap < 0)
      {
         this.hgap = 0;
      }

      if (this.vgap < 0)
      {
         this.vgap = 0;
      }
   }


   /**
    * Components are read from the parent at layout time, so nothing is recorded here.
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
      if (parent == null || parent.getComponentCount() == 0)
      {
         return;
      }

      Component cmps[];
      Dimension d;
      int cumul_x = 0;
      int cumul_y = 0;
      int i;
      
      Insets insets;
      Dimension componentSize;

      d = parent.getSize();

      insets = parent.getInsets();

      d.width  -= insets.left + insets.right;
      d.height -= insets.top + insets.bottom;

      cumul_x = insets.left;
      cumul_y = insets.top;

      cmps  = parent.getComponents();

      for (i=0; i<cmps.length; i++)
      {
         // Every component, visible or not, gets its preferred length however small the container
         // is. Nothing is shrunk or clipped.
         componentSize = cmps[i].getPreferredSize();

         if (orientation == HORIZONTAL)
         {
            // The height is the inner height of the container after insets.
            cmps[i].setBounds(cumul_x, cumul_y, componentSize.width, d.height);

            cumul_x += (componentSize.width + hgap);
         }
         else
         {
            cmps[i].setBounds(cumul_x, cumul_y, d.width, componentSize.height);

            cumul_y += (componentSize.height + vgap);
         }
        }
    }
    
    
    private Dimension getLargestSize(Container parent, int sizeType)
    {
        if (parent == null || parent.getComponentCount() == 0)
            return new Dimension(0, 0);

	Dimension d;
	// Starting at 0 gives 0 when every component reports a size of 0.
	int       maxWidth  = 0;
	int       maxHeight = 0;
        Component cmps[]    = parent.getComponents();
	int i;
        
        for (i=0; i<cmps.length; i++)
        {
            if (sizeType == MINIMUM)
                d = cmps[i].getMinimumSize();
            else
                d = cmps[i].getPreferredSize();
            
            maxWidth  = Math.max(d.width, maxWidth);
            maxHeight = Math.max(d.height, maxHeight);
        }
        
        return new Dimension(maxWidth, maxHeight);
    }
    

    
    public Dimension minimumLayoutSize(Container parent)
    {
        if (parent == null || parent.getComponentCount() == 0)
            return new Dimension(0, 0);
	    
        Component cmps[];
	int i;
	Dimension bigSize, d, insets;
	int totalWidth, totalHeight;
	
	// Only the other dimension comes from the largest component. The long dimension is a sum.
	bigSize   = getLargestSize(parent, MINIMUM);
        cmps      = parent.getComponents();
	totalWidth = 0;
	totalHeight = 0;
        
        for (i=0; i<cmps.length; i++)
        {
	    d = cmps[i].getMinimumSize();
		
   	    if (orientation == HORIZONTAL)
		totalWidth += d.width + hgap;
	    else
		totalHeight += d.height + vgap;
        }

        // One trailing gap is subtracted after the loop. For example, widths 30, 40 and 50 with
        // hgap 4 give 132 - 4 = 128, plus the insets.
        insets = new Dimension(parent.getInsets().left + parent.getInsets().right, parent.getInsets().top + parent.getInsets().bottom);

	if (orientation == HORIZONTAL)
	    return new Dimension(totalWidth - hgap + insets.width, bigSize.height + insets.height);
	else
	    return new Dimension(bigSize.width + insets.width, totalHeight - vgap + insets.height);
        	
    }


    public Dimension preferredLayoutSize(Container parent)
    {
        if (parent == null || parent.getComponentCount() == 0)
            return new Dimension(0, 0);
	    
        Component cmps[];
	int i;
	Dimension bigSize, d, insets;
	int totalWidth, totalHeight;
	
	// This is the same as minimumLayoutSize but uses preferred sizes.
	bigSize   = getLargestSize(parent, PREFERRED);
        cmps      = parent.getComponents();
	totalWidth = 0;
	totalHeight = 0;
        
        for (i=0; i<cmps.length; i++)
        {
	    d = cmps[i].getPreferredSize();
		
   	    if (orientation == HORIZONTAL)
		totalWidth += d.width + hgap;
	    else
		totalHeight += d.height + vgap;
        }

        insets = new Dimension(parent.getInsets().left + parent.getInsets().right, parent.getInsets().top + parent.getInsets().bottom);

	if (orientation == HORIZONTAL)
	    return new Dimension(totalWidth - hgap + insets.width, bigSize.height + insets.height);
	else
	    return new Dimension(bigSize.width + insets.width, totalHeight - vgap + insets.height);
    }

}

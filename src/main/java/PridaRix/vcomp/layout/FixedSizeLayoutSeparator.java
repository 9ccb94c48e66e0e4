package PridaRix.vcomp.layout;

import java.awt.Panel;

/**
 *  Subclass of Panel that is used
 *  when laying out components in a FixedSizeLayout.
 *  
 *  This separator simply allows for the insertion of gaps into the
 *  components of the FixedSizeLayout.  The separator defines a non-fixed size
 *  gap to insert between the components of the FixedSizeLayout.
 */
public final class FixedSizeLayoutSeparator extends Panel
{ 
   /**
    * Gap in pixels along the layout axis. FixedSizeLayout uses it in place of one cell and its
    * gap.
    */
   int gap = 0;

   public FixedSizeLayoutSeparator(int gap)
   { 
      this.gap = gap;
   }

   public int getGap()
   { 
      return gap;
   }
}

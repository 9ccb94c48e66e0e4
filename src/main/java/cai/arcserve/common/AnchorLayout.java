/*
 * Sizes and places one child of an AWT container, the first visible one, at one of nine anchor
 * positions, with an optional extra margin around it. The preferred size is the container insets
 * plus the margin plus that child's preferred size. layoutContainer has setYRect and setXRect fill
 * the shared rectangle theRect, one axis each, from the gap between the container's actual and
 * preferred sizes, then gives it to the child.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * A layout that places the first visible component at an anchor
 * (a side, a corner or the center) of its container.
 *
 * @see java.awt.Component#setBounds
 */
public class AnchorLayout implements LayoutManager {
  public final static int NONE      = 0;

  public final static int HORIZONTAL= 1;
  public final static int VERTICAL  = 2;
  public final static int BOTH      = 3;

  public final static int NORTH     = 1;
  public final static int NORTHWEST = 2;
  public final static int WEST      = 3;
  public final static int SOUTHWEST = 4;
  public final static int SOUTH     = 5;
  public final static int SOUTHEAST = 6;
  public final static int EAST      = 7;
  public final static int NORTHEAST = 8;
  public final static int CENTER    = 9;

  static final int _defaultAnchor = NORTHWEST;
  /**
   * Extra margin kept between the child and the container's own insets; never null after
   * construction.
   */
  private Insets _insets;
  private int    _anchor;
  /**
   * Scratch rectangle written by setXRect and setYRect and read by layoutContainer, reused on
   * every layout.
   */
  private Rectangle theRect;
  /**
   * Constructor
   */
  public AnchorLayout() {
    this(_defaultAnchor,(Insets)null);
  }

  /**
   * Constructor
   */
  public AnchorLayout( int which ) {
    this(which,(Insets)null);
  }
  /**
   * Constructor
   */
  public AnchorLayout( Insets decalage ) {
    this(_defaultAnchor,decalage);
  }
  /**
   * Constructor
   */
  public AnchorLayout( int which, Insets decalage ) {

     _anchor = which;
     // A null margin becomes zero insets; a non-null one is kept by reference, so later changes to
     // that Insets object affect later layouts.
     if ( decalage != (Insets)null ) {
       _insets = decalage;
     } else {
       _insets = new Insets(0,0,0,0);
     }
     theRect = new Rectangle();
  }

  /**
   * Required by LayoutManager.
   */
  public void addLayoutComponent(String name,Component comp) {
      // Only logs: the layout keeps no per-component state and reads the children from the
      // container on each call.
      Debug.out(9999,"AnchorLayout::addLayoutComponent("+name+", "+comp+")");
  }

  /**
   * Required by LayoutManager.
   */
  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Required by LayoutManager.
   *
   */
  public Dimension minimumLayoutSize(Container target)
  {
    Insets insets = target.getInsets();
    Dimension dim = new Dimension(0,0);
    int ncomponents = target.getComponentCount();
    int i, hits = 0;

Debug.out(9999,"AnchorLayout::minimumLayoutSize("+target+") called");

    // Unlike preferredLayoutSize, the extra margin is not added here; with no visible child the
    // result is just the container insets.
    dim.width  += insets.left + insets.right;
    dim.height += insets.top  + insets.bottom;

    for (i = 0 ; i < ncomponents ; i++) {
      Component c = target.getComponent(i);
      if (c.isVisible()) {
        if ( hits > 0 ) break;  // Only honor the first widget

        Dimension d = c.getMinimumSize();
        dim.width += d.width;
        dim.height += d.height;
        hits++;
      }
    }
    return dim;
  }

  /**
   * Required by LayoutManager.
   */
  public Dimension preferredLayoutSize(Container target)
  {
    Insets insets = target.getInsets();
    Dimension dim = new Dimension(0,0);
    int ncomponents = target.getComponentCount();
    int i, hits = 0;

    Debug.out(0,"AnchorLayout::preferredLayoutSize("+target+") called");

    // Example: container insets of 5 and a margin of 10 on every side, with a first visible child
    // preferring 100x40, give 130x70.
    dim.width  += insets.left + insets.right  + _insets.left + _insets.right;
    dim.height += insets.top  + insets.bottom + _insets.top + _insets.bottom;

    for (i = 0 ; i < ncomponents ; i++) {
      Component c = target.getComponent(i);
      if (c.isVisible()) {
        if ( hits > 0 ) break;  // Only honor the first widget

        Dimension d = c.getPreferredSize();
        dim.width += d.width;
        dim.height += d.height;
        hits++;
      }
    }
    return dim;
  }

  /**
   * Required by LayoutManager.
   */
  public void layoutContainer(Container target)
  {
      int nth;
      int ncomponents = target.getComponentCount();

Debug.out(9999,"AnchorLayout::layoutContainer("+target+") called");
Debug.out(9999,"AnchorLayout::layoutContainer("+target.getSize()+" "+target.getPreferredSize()+" "+target.getInsets()+")");

      // Vertical placement is computed before horizontal, each writing its own fields of theRect.
      // An anchor with no case, such as NONE, leaves theRect as the last layout or the constructor
      // left it.
      switch( _anchor ) {
        case NORTH:      setYRect(NORTH,target,theRect);
                         setXRect(CENTER,target,theRect);
                         break;
        case NORTHEAST:  setYRect(NORTH,target,theRect);
                         setXRect(EAST,target,theRect);
                         break;
        case EAST:       setYRect(CENTER,target,theRect);
                         setXRect(EAST,target,theRect);
                         break;
        case SOUTHEAST:  setYRect(SOUTH,target,theRect);
                         setXRect(EAST,target,theRect);
                         break;
        case SOUTH:      setYRect(SOUTH,target,theRect);
                         setXRect(CENTER,target,theRect);
                         break;
        case SOUTHWEST:  setYRect(SOUTH,target,theRect);
                         setXRect(WEST,target,theRect);
                         break;
        case WEST:       setYRect(CENTER,target,theRect);
                         setXRect(WEST,target,theRect);
                         break;
        case CENTER:     setYRect(CENTER,target,theRect);
                         setXRect(CENTER,target,theRect);
                         break;
        case NORTHWEST:  setYRect(NORTH,target,theRect);
                         setXRect(WEST,target,theRect);
                         break;
      }

      for (nth = 0 ; nth < ncomponents ; nth++) {
          Component c = target.getComponent(nth);
          if (c.isVisible()) {
              Debug.out(9999,"AnchorLayout::layoutContainer(old bounds = "+c.getBounds()+" new bounds = "+theRect+")");
              c.setBounds(theRect.x,theRect.y,theRect.width,theRect.height);
              break;  // We only manage the first visible component
          }
      }
  }
  /**
   * The anchor parameter shadows the field, so the switch uses the value passed in; values other
   * than WEST, EAST and CENTER leave rectangle.x unchanged but still set the width.
   */
  public void setXRect(int _anchor, Container target,Rectangle rectangle) {
    Dimension defaultSize= target.getPreferredSize();
    Dimension realSize   = target.getSize();
    Insets cibles = target.getInsets();

    // largeur is the width left after the container insets and the child's preferred width, the
    // room available for the margin. Example: width 200, no container insets, margin left 10 and
    // right 20, child preferring 100: preferred width 130, largeur 200 - 100 = 100.
    int largeur = realSize.width - (defaultSize.width-(_insets.left+_insets.right));
    switch ( _anchor ) {
      case WEST:    if ( largeur >= 0 ) {
                       float scale;
                        // With enough room the margin is used as is, otherwise both sides shrink
                        // by one ratio: largeur 15 against a margin of 30 gives scale 0.5 and x =
                        // 5. A zero margin never reaches the division, since largeur >= 0 takes
                        // the first branch.
                        if ( largeur >= (_insets.left+_insets.right) ) {
                          scale = 1;
                        } else {
                          scale = (float)largeur /
                                    (float)(_insets.left+_insets.right);
                        }
                        rectangle.x = (int)( (float)_insets.left * scale);
                    } else {
                        rectangle.x = 0;
                    }
                    rectangle.x += cibles.left;

                   break;
      case EAST:    if ( largeur >= 0 ) {
                       float scale;
                       if ( largeur >= (_insets.left+_insets.right) ) {
                          scale = 1;
                       } else {
                          scale = (float)largeur /
                                    (float)(_insets.left+_insets.right);
                       }
                       // The child ends the scaled right margin before the spare room ends; in the
                       // example x = 100 - 20 = 80, so it spans 80 to 180.
                       rectangle.x = largeur -
                                      (int)( (float)_insets.right* scale );
                    } else {
                       rectangle.x = 0;
                    }
                    rectangle.x += cibles.left;

                   break;
      case CENTER:  if ( largeur >= 0 ) {
                       // CENTER splits the spare room evenly and ignores the margin: x = 100/2 =
                       // 50 in the example.
                       rectangle.x = largeur/2 + cibles.left;
                    } else {
                       rectangle.x = cibles.left;
                    }

                    break;
    }

    // With spare room the width is the child's preferred width; with none it is the container's
    // inner width, so the child is squeezed to fit.
    if ( largeur >= 0 ) {
      rectangle.width = (defaultSize.width-(cibles.left+cibles.right))-(_insets.left+_insets.right);
    } else {
      rectangle.width = (realSize.width - (cibles.left+cibles.right));
    }

  }
  /**
   * Same computation as setXRect on the vertical axis, handling NORTH, SOUTH and CENTER.
   */
  public void setYRect(int _anchor, Container target,Rectangle rectangle) {
    Dimension defaultSize= target.getPreferredSize();
    Dimension realSize   = target.getSize();
    Insets cibles = target.getInsets();

    // Example: height 100, no container insets, margin top 5 and bottom 10, child preferring 40:
    // preferred height 55, hauteur 100 - 40 = 60.
    int hauteur = realSize.height - (defaultSize.height-(_insets.top+_insets.bottom));
    switch ( _anchor ) {
      case SOUTH:   if ( hauteur >= 0 ) {
                       float scale;
                       if ( hauteur >= (_insets.top+_insets.bottom) ) {
                         scale = 1;
                       } else {
                         scale = (float)hauteur /
                                    (float)(_insets.top+_insets.bottom);
                       }
                       // In that example y = 60 - 10 = 50, so the child spans 50 to 90 and keeps
                       // the 10-pixel bottom margin.
                       rectangle.y = hauteur - (int) ( (float)_insets.bottom * scale );
                    } else {
                        rectangle.y = 0;
                    }
                    rectangle.y += cibles.top;

                    break;
      case NORTH:   if ( hauteur >= 0 ) {
                       float scale;
                       if ( hauteur >= (_insets.top+_insets.bottom) ) {
                          scale = 1;
                       } else {
                          scale = (float)hauteur /
                                    (float)(_insets.top+_insets.bottom);
                       }
                       rectangle.y = (int)( (float)_insets.top* scale);
                    } else {
                       rectangle.y = 0;
                    }
                    rectangle.y += cibles.top;

                    break;
      case CENTER:  if ( hauteur >= 0 ) {
                       rectangle.y = hauteur/2 + cibles.top;
                    } else {
                       rectangle.y = cibles.top;
                    }

                   break;
    }

    if ( hauteur >= 0 ) {
      rectangle.height = (defaultSize.height-(cibles.top+cibles.bottom))-(_insets.top+_insets.bottom);
    } else {
      rectangle.height = (realSize.height - (cibles.top+cibles.bottom));
    }
  }
}

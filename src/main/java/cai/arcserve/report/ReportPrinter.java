/*
 * Prints either a log canvas or a report canvas as vertical strips, one strip per page. print and
 * getNumberOfPages walk the same loop, stepping down the canvas by the imageable height from
 * getPrintSize. paintTable shifts and clips the graphics so the canvas paints only the current
 * strip. Columns are not paged: chunkX stays 0, so each page shows only the leftmost imageable
 * width.
 */
package cai.arcserve.report;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/**
 *	Report Printable API Class
 *   	(implements Pageable, Printable)
 */
public class ReportPrinter implements Pageable, Printable {

   protected LogPanel   logPanel;
   protected RPTPanel   rptPanel;
   protected LogCanvas	logCanvas;
   protected RPTCanvas	rptCanvas;

   /**
    * Selects which of the two canvas fields is used; only that pair is set.
    */
   protected boolean isLogPanel = false;

   /**
    * Set by the constructor and replaced on every print call; getNumberOfPages and getPageFormat
    * use whichever value is current.
    */
   protected PageFormat pageFormat;

   // Header Page-printing Status Type
   protected int headerStatus     = FIRST_PAGE_ONLY;
   public static final int ALL_PAGES        = 0;
   public static final int FIRST_PAGE_ONLY  = 1;
   public static final int NO_PAGES         = 2;

   /**
    * Any panel that is not a LogPanel is cast to RPTPanel.
    */
   public ReportPrinter ( Panel p, PageFormat pageFormat )
   {
	  if ( p instanceof LogPanel )
	  {
		   isLogPanel = true;
		   this.logPanel  = (LogPanel) p;
		   this.logCanvas = logPanel.theLogCanvas;
	  }
	  else
	  {
		   this.rptPanel  = (RPTPanel) p;
		   this.rptCanvas = rptPanel.canvas;
		   isLogPanel = false;
	  }
      this.pageFormat = pageFormat;
   }

   // The implementation of the print() method in the Printable interface,
   // which paints the requested page.
   public int print( Graphics g, PageFormat pageFormat, int pageIndex )
   {
      Graphics       currentPage   = null;
      int            totalWidth    = 0;
      int            totalHeight   = 0;

      this.pageFormat = pageFormat;

      if( isLogPanel )
      {
      	// A canvas with no size yet is given its preferred size first, so the page loop has a
      	// height to step through.
      	if (logCanvas.getWidth() == 0 || logCanvas.getHeight() == 0)
      		logCanvas.setSize( logCanvas.getPreferredSize() );
      	totalWidth = logCanvas.getWidth();
      	totalHeight = logCanvas.getHeight();
      }

      else
      {
      	if (rptCanvas.getWidth() == 0 || rptCanvas.getHeight() == 0)
      		rptCanvas.setSize( rptCanvas.getPreferredSize() );
      	totalWidth = rptCanvas.getWidth();
      	totalHeight = rptCanvas.getHeight();
      }

      Dimension printSize = null;

      // Page n starts at chunkY = n times the imageable height. Example: a canvas 2500 high with
      // pages 700 high has strips at 0, 700, 1400 and 2100, so indices 0 to 3 print and index 4
      // returns NO_SUCH_PAGE.
      for ( int chunkX = 0, chunkY = 0, currentPageNum = 0;
		( chunkY < totalHeight ); chunkY += printSize.height )
      {
         printSize = getPrintSize( chunkX, chunkY, pageFormat );

	   if ( currentPageNum == pageIndex )
	   {
            paintTable ( g, chunkX, chunkY, printSize );
            return Printable.PAGE_EXISTS;
	   }

	   currentPageNum++;
      }
      return Printable.NO_SUCH_PAGE;
   }

   protected Dimension getPrintSize( int chunkX, int chunkY,
						PageFormat format )
    {
		 int totalWidth  = 0;
		 int totalHeight = 0;

        int printWidth  = (int)format.getImageableWidth();
        int printHeight = (int)format.getImageableHeight();
	   // Only the width is bounded: a width of zero or less, or one above 65536, becomes 65536.
	   if ((printWidth <= 0) || (printWidth > 65536))
           printWidth = 65536;

        return new Dimension ( printWidth, printHeight);
    }

    protected void paintTable( Graphics g, int chunkX, int chunkY, Dimension printSize )
    {
        // The translate moves the strip's top-left corner onto the imageable origin, and the clip,
        // given in canvas coordinates after the translate, limits painting to that strip.
        g.translate( (int)pageFormat.getImageableX() - chunkX,
                     (int)pageFormat.getImageableY() - chunkY );

        g.clipRect( chunkX, chunkY,
                    printSize.width,
                    printSize.height );

        if( isLogPanel )
           logCanvas.paint( g );
        else
           rptCanvas.paint( g );
    }

   public int getNumberOfPages ()
   {
      int totalWidth  = 0;
      int totalHeight = 0;

      int totalPages  = 0;

      // Unlike print, this does not size an unsized canvas, so it reports 0 pages until the canvas
      // has a height.
      if( isLogPanel )
      {
      	totalWidth = logCanvas.getWidth();
      	totalHeight = logCanvas.getHeight();
      }
      else
      {
      	totalWidth = rptCanvas.getWidth();
      	totalHeight = rptCanvas.getHeight();
      }

      Dimension printSize = null;

      for ( int chunkX = 0, chunkY = 0;
		( chunkY < totalHeight );
		chunkY += printSize.height, totalPages++ )
      {
         printSize = getPrintSize( chunkX, chunkY, pageFormat );
      }
      return totalPages;
   }

    public Printable getPrintable(int pageIndex)
    {
        // Every page is printed by this object with the same format.
        return this;
    }

    public PageFormat getPageFormat(int pageIndex)
    {
        return pageFormat;
    }
}

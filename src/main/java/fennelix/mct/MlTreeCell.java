package fennelix.mct;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Draws one tree row: dotted connecting lines per level, the expand box, the row image and the
 * text. Only cells whose _values.type is 2 are handled; any other type reports zero size and draws
 * nothing.
 */
public class MlTreeCell extends MlGridCell {
	// *************************************************************************
	// Constructors
	// *************************************************************************
	/**
	* 'Explicitly' invoked when a tree cell is instantiated.
	*/
	public MlTreeCell() {
		super();
	}
	// *************************************************************************
	// public Methods
	// *************************************************************************
    public int getPreferredHeight( MlGrid grid, MlGridRow row,
	                               MlGridColumn column, int rowNumber ) {
        int preferredSize = super.getPreferredHeight( grid, row, column, rowNumber ); 
        int minHeight;

        // Non-tree cells ask for no height, even though the superclass height was already
        // computed.
        if (_values.type != 2)         // icon cell
            return 0 ;

        // For example, margins of 1 and 1 give 16 + 4 + 1 + 1 = 22. This minimum is only enforced
        // when no image is set.
        minHeight = 16 + 4 + _values.topMargin + _values.bottomMargin ; // Image has fixed height of 16 pixels.

        if ((_image == null) && (preferredSize < minHeight))
            preferredSize = minHeight ;
		              
        return preferredSize ;
	}
    
	public int getPreferredWidth( MlGrid grid, MlGridRow row, 
	                              MlGridColumn column, int rowNumber ) {
        MlTree tree ;
        MlTreeRowValues treeRowValues ;
        FontMetrics fontSizing;
                     
        if (_values.type != 2)         // icon cell
            return 0 ;

        tree = (MlTree)grid ;
            
        treeRowValues = (MlTreeRowValues)row.getValues() ;
        
        // A row with zero height takes no width.
        if (treeRowValues.height == 0)
            return 0 ;
            
        // The string width is cached in the row values and reused until stringWidthValid is
        // cleared.
        if (treeRowValues.stringWidthValid == false)
        {
            treeRowValues.stringWidth = 0 ;
            
            if (_string != null)
            {
                fontSizing = Toolkit.getDefaultToolkit().getFontMetrics(_values.font);
                // If no font metrics are available, the width stays 0 but is still marked valid.
                if (fontSizing != null)
                    treeRowValues.stringWidth = fontSizing.stringWidth( _string);
            }
            treeRowValues.stringWidthValid = true ;
        }
       
        // highlight & gap + levels + 
        int widthRequired = 2 + 2 + _values.leftMargin + tree._levelSpacing * 2 * treeRowValues.level 
                  + 2 + 2     // highlight 
                  + treeRowValues.stringWidth +  _values.rightMargin ;
                  
        // For example, levelSpacing 8, level 2, zero margins, string width 40 and no image gives 4
        // + 32 + 4 + 40 + 16 = 96.
        if (_image == null)
            widthRequired += 16 ;         // Image has fixed width and height of 16 pixels.
        else
            widthRequired += _imageWidth ;
        
        // Reserves one indent for the plus/minus image, matching obRectx in draw().
        if (treeRowValues.imgType != -1)
            widthRequired += 2 * tree._levelSpacing ;
            
		return widthRequired ;
	}
	
	public void draw( MlGridDrawInfo drawInfo) {
        int lineChar ; 
        Graphics g = drawInfo.g;
        Rectangle clipRect = drawInfo.clipRect;
        Rectangle cellRect = drawInfo.cellRect;
        MlTree tree;
        MlTreeRowValues treeRowValues;
        int x,y ;
        int midVert, topVert, bottomVert, xHorizEnd;
        int xTree, obRectx, imgWidth = 0, imgHeight;
        int  buttonIntersect, stringIntersect, x2, y2;

        Rectangle obRect;
        Image img ;
        boolean clipSet = false;
        
        if (_values.type != 2)         // icon cell
            return ;

        tree = (MlTree)drawInfo.grid;
            
        int iMaxLevel = tree._levelSpacing ;      // Horizontal spacing of one tree level.

        
        // Retrieve the array of line information.
        byte[] linesArray = tree._linesData ;
        // Line data must be calculated before drawing. Without it only the background is left
        // untouched and a warning is logged.
        if (linesArray == null)
        {
            MlUtil.warning("DrawIconCell() - no lines data calculated");
            return ;
        }

        treeRowValues = (MlTreeRowValues)tree.getRow( drawInfo.rowType, drawInfo.row).getValues();
		obRect = new Rectangle();

        // First of all, draw the background of the entire cell.
        g.setColor(_values.background);
        // Only the clipped part of the cell is cleared, not the whole cellRect.
        g.fillRect( clipRect.x, clipRect.y, clipRect.width, clipRect.height );              

	    // Each level is 2 * _levelSpacing wide. The same value is used when computing width and
	    // text position.
	    int iIndent = 2 * iMaxLevel ;                               // Currently using fixed size indent.
        
        obRectx = 0;
        if (treeRowValues.imgType != -1) {       // decide size of icon.
            obRectx = iIndent;                              // Indent for + / - 
        }
        
	    y = cellRect.y;
        y2 = cellRect.y + cellRect.height - 1; 

        // We only draw horizontal connecting lines at exactly the vertical mid point of the cell,
        // so we can centre the plus/minus images/single horizontal dot connector.
        // Since we draw connecting lines with dots at intervals of 2, we have to round up the y mid value.
        midVert = cellRect.y + cellRect.height / 2;
            
        // Rounds to the next even pixel, e.g. y 10 and height 15 give 17, then 18. Horizontal dots
        // are only drawn on even rows, so an odd midpoint would lose every connector. This also
        // holds for negative values, since -1 & 1 is 1.
        if (((midVert % 2) & 1) > 0)
            midVert++;
        
	    g.setColor(tree._lineColor);

        // The line data holds _linesMaxLevel + 1 bytes per row, e.g. max level 3 puts row 5 at
        // offset 20.
        int iLinesArrayOffset = drawInfo.row * (tree._linesMaxLevel + 1) ;
        
        for (int iLoopLevels = 0 ; iLoopLevels <= tree._linesMaxLevel ; iLoopLevels++) {    // Outermost level first.
            xTree = cellRect.x + iIndent * iLoopLevels;

            // Levels that start right of the clip area draw nothing.
            if (xTree >= clipRect.x + clipRect.width)
                continue;
                
            // Horizontal position of this level's connecting lines.
		    x = xTree + tree._levelSpacing;         
            
            // Codes 'O', 'E', 'L', 'I', '-' and 'P' are drawn. Any other byte leaves the level
            // blank.
            lineChar = linesArray[iLinesArrayOffset + iLoopLevels] ; // Pick out the line type for this level.
            
            topVert = y ;
            bottomVert = y2 ;
            xHorizEnd = xTree + iIndent ;

            switch (lineChar)
            {
            
            case 'O':     // ------------------- DRAW OBJECT (BITMAP , FILE or FOLDER)
                obRect.x = xTree + obRectx ;
                obRect.y = cellRect.y;
                obRect.width = cellRect.width - xTree ;               
                obRect.height = cellRect.height ;
                if (_image != null) {
                    img = _image ;
                    imgWidth = _imageWidth ;
                    imgHeight = _imageHeight ;
                } else {
                    // imgWidth set here is reused for the text position. If no level holds 'O', it
                    // stays 0.
                    imgWidth = 16; imgHeight = 16;
                    // Default images are created lazily, once per tree.
                    if( !tree._defaultImagesCreated)
		                tree.createDefaultImages();
		            if ((treeRowValues.expands) && (treeRowValues.isExpanded))
		                img = tree._folderOpenImage ;
		            else if (treeRowValues.expands)
		                img = tree._folderImage ;
		            else
		                img = tree._fileImage ;
                }
                MlUtil.drawImage( g, img, tree, imgWidth, imgHeight, 6, obRect, clipRect);    // middle left
		                
                break;
            case 'E':     // ------------------- DRAW T'S
                drawVertConnectingLine( g, clipRect, x, topVert, bottomVert) ;
                drawHorizConnectingLine( g, clipRect, x, midVert, xHorizEnd ) ;
                // Centres the image vertically on midVert. A 16 pixel wide image starts exactly at
                // xHorizEnd.
                if (treeRowValues.imgType != -1 && MlTree.imgMap[treeRowValues.imgType] != null) 
        		    g.drawImage(MlTree.imgMap[treeRowValues.imgType],
        		            xHorizEnd - MlTree.imgMap[treeRowValues.imgType].getWidth( tree) / 2 + 8,
        		            midVert - MlTree.imgMap[treeRowValues.imgType].getHeight( tree) / 2,
        		            tree);
                break;
            case 'L':     // ------------------- DRAW L'S
                // The last child's vertical line ends at its connector instead of continuing down.
                drawVertConnectingLine( g, clipRect, x, topVert, midVert) ;          // Stop at vertical middle
                drawHorizConnectingLine( g, clipRect, x, midVert, xHorizEnd ) ;
                if (treeRowValues.imgType != -1 && MlTree.imgMap[treeRowValues.imgType] != null) 
        		    g.drawImage(MlTree.imgMap[treeRowValues.imgType],
        		            xHorizEnd - MlTree.imgMap[treeRowValues.imgType].getWidth( tree) / 2 + 8,
        		            midVert - MlTree.imgMap[treeRowValues.imgType].getHeight( tree) / 2,
		                    tree);
                break;
            case 'I':     // ------------------- DRAW |'S
                drawVertConnectingLine( g, clipRect, x, topVert, bottomVert) ;
                break;
            case '-':     // ------------------- DRAW '-'S
                drawHorizConnectingLine( g, clipRect, x, midVert, xHorizEnd ) ;
                if (treeRowValues.imgType != -1 && MlTree.imgMap[treeRowValues.imgType] != null) 
        		    g.drawImage(MlTree.imgMap[treeRowValues.imgType],
        		            xHorizEnd - MlTree.imgMap[treeRowValues.imgType].getWidth( tree) / 2 + 8,
        		            midVert - MlTree.imgMap[treeRowValues.imgType].getHeight( tree) / 2,
        		    tree);
        		        
		        break;
		    case 'P':     // ------------------- DRAW lines starting at the middle, going down and right
                // The line starts at the connector and runs down to the next row.
                drawVertConnectingLine( g, clipRect, x, midVert, bottomVert) ;          // From vertical middle.
                drawHorizConnectingLine( g, clipRect, x, midVert, xHorizEnd ) ;

                if (treeRowValues.imgType != -1 && MlTree.imgMap[treeRowValues.imgType] != null) 
                    g.drawImage(MlTree.imgMap[treeRowValues.imgType],
                            xHorizEnd - MlTree.imgMap[treeRowValues.imgType].getWidth( tree) / 2 + 8,
                            midVert - MlTree.imgMap[treeRowValues.imgType].getHeight( tree) / 2,
                    tree);
		        break;
            default:                 // ------------------- Spaces
		    }

            // If there is a valid image for the cell (bitmap, folder/file) it will have already been drawn within the case for 'O'.
		}

        /* ---------------------- Now draw the plus/minus box for the level of the current row. */

        /* Vertical and horizontal middle of the cell. */
        x = cellRect.x + (treeRowValues.level - 1) * iIndent + tree._levelSpacing ; // Offset by ((nLevel - 1) * iIndent) + level spacing.
        obRect.x = x - 5;
        y = midVert - 5;
        obRect.y = y;
        obRect.width = 11;
        obRect.height = 11;
        
        // 0 means no overlap and 2 means partial overlap. Any other nonzero value draws unclipped.
        buttonIntersect = MlUtil.rectIntersect( obRect, clipRect ) ;

        if ((treeRowValues.expands) && (treeRowValues.level > 0) && (buttonIntersect!= 0)) {
            if (buttonIntersect == 2) {                       //  Box is only partly inside the clip rect, so clip the drawing.
                clipSet = true;
                // Clipping goes on a copy so the caller's Graphics keeps its clip. The copy is
                // made at most once, guarded by clipSet, and disposed at the end.
                g = g.create ();
                MlUtil.graphicsClipRect( g, clipRect);
            }

            x = obRect.x;
            x2 = obRect.x + obRect.width - 1;
            y = obRect.y;
            y2 = obRect.y + obRect.height - 1;
            
            // Erases the dotted lines under the box.
            g.setColor(_values.background); 		    // Clean the item behind our tree lines.
            g.fillRect( x, y, obRect.width, obRect.height);
        
            g.setColor(tree._lineColor); 		        // Now the box. We draw the box from + 2 to avoid the connecting lines above-left of box.
            // Each side is inset by one pixel so the corners stay open.
            g.drawLine(x + 2, y + 1, x2 - 2, y + 1);
            g.drawLine(x2 - 1, y + 2, x2 - 1, y2 - 2);
            g.drawLine(x + 2, y2 - 1, x2 - 2, y2 - 1);
            g.drawLine(x + 1, y + 2, x + 1, y2 - 2);
        
            g.setColor(tree._pmColor); 		           // Now the plus.
            // The vertical stroke makes a plus for collapsed rows. Expanded rows show only the
            // minus. Both strokes cross at x + 5, y + 5, the box centre.
            if (!treeRowValues.isExpanded)
                g.drawLine(x + 4 + 1, y + 2 + 1, x + 4 + 1, y + 6 + 1);
            g.drawLine(x + 2 + 1, y + 4 + 1, x + 6 + 1, y + 4 + 1);
        }
        
        // Text area starts after the level indent, the icon indent and the image.
        int xText = treeRowValues.level * iIndent + obRectx + imgWidth + 2 + 2;
        obRect.x = cellRect.x + xText;
        obRect.y = cellRect.y;
        obRect.height = cellRect.height;
        // If only one column use the string width as calculated from stringWidth field. With no columns stringWidth field may not hold a valid stringWidth.
        if ((tree._colCount == 1) && treeRowValues.stringWidthValid)
            obRect.width = treeRowValues.stringWidth + 2 + 2  + obRectx; // 2 for character dx, 2 for cursor on right side.
        else if (cellRect.width > xText)
            obRect.width = cellRect.width - xText + obRectx;
        else
            obRect.width = 0;

        stringIntersect = MlUtil.rectIntersect( obRect, clipRect ) ;
        
		// The selection colour fills only the text area, not the tree lines.
		if ((stringIntersect != 0 ) && (drawInfo.drawSelected)) {
            if ((stringIntersect == 2) && !clipSet)       //  Text area is only partly inside the clip rect, so clip the drawing.
            {
                clipSet = true;
                g = g.create ();
                MlUtil.graphicsClipRect( g, clipRect);
            }
            g.setColor(drawInfo.selectBackground);
            g.fillRect(obRect.x, obRect.y, obRect.width, obRect.height);
		}
        
        // Draw a 2 pixel focus rectangle around the text area.
        if ((drawInfo.drawFocusType != 0) && (tree._highlightThickness >= 2)) {
            if ((stringIntersect == 2) && !clipSet) {
                clipSet = true;
                g = g.create ();
                MlUtil.graphicsClipRect( g, clipRect);
            }           
            g.setColor(tree._highlightColor);        // Reset the colour for focus rect.
            
            x = obRect.x;
            x2 = obRect.x + obRect.width - 1;
            y = obRect.y;
            y2 = obRect.y + obRect.height - 1;
			
            g.drawLine(x, y, x2, y);           
            
            if ((drawInfo.drawFocusType == 1) || (drawInfo.drawFocusType == 3)) 
                g.drawLine(x2, y, x2, y2);				                      
			
			g.drawLine(x, y2, x2, y2);
			g.drawLine(x, y, x, y2);
			// Inner line for the 2 pixel border.
		    y++;
		    y2--;
            g.drawLine(x, y2, x2, y2);	
	        g.drawLine(x, y, x2, y);
	        x++;
	        x2--;
	        g.drawLine(x, y, x, y2);
            if ((drawInfo.drawFocusType == 1) || (drawInfo.drawFocusType == 3))                         
		        g.drawLine(x2, y, x2, y2); 		        
		}
		        
        if (_string != null) {
            if (drawInfo.drawSelected) 
                g.setColor(drawInfo.selectForeground);
            else
                g.setColor(_values.foreground);
            MlUtil.drawString(g,_string, _values.font,
				              6, obRect, clipRect);    // middle left
        }
        
        // Only the copy made above is disposed, never the caller's Graphics.
        if (clipSet)
		    g.dispose ();
    }

    /**
     * Dots start at x and step by 2 up to and including xEnd. Nothing is drawn on odd rows or
     * outside the clip rows.
     */
    private void drawHorizConnectingLine( Graphics g, Rectangle clipRect, int x, int y, int xEnd )
    /* A line is considered to be a series of dots, spaced at alternate pixels. */
    {
        int iGap = 2;               // Fixed granularity of dots

        // Horizontal lines are only drawn on even rows.
        if ((y & 1) > 0)
            return;

        if ((y < clipRect.y) || (y >= clipRect.y + clipRect.height))
            return;    

        // Each dot is checked against the clip area separately.
        for ( x = x ; x <= xEnd ; x += iGap) {                                       // Plot the line - only visible parts.
            if ((x >= clipRect.x) && (x < clipRect.x + clipRect.width)) {
                g.drawLine( x, y, x, y);
            }
        }
    }

    
    /**
     * An odd start is moved down one pixel, e.g. 17 becomes 18. This keeps vertical dots on the
     * same even rows as the horizontal connectors.
     */
    private void drawVertConnectingLine( Graphics g, Rectangle clipRect, int x, int y, int yEnd) {
        int iSpace = 2 ;   // Fixed granularity of dots
        
	    if ((x < clipRect.x) || (x >= clipRect.x + clipRect.width))
		    return;
	    
	    if ((y & 1) > 0)
	        y++;
	   
	    for ( y = y ; y <= yEnd ; y += iSpace) {          
            if ((y >= clipRect.y) && (y < clipRect.y + clipRect.height)) {
                g.drawLine( x, y, x, y);
            }
        }
    }
}

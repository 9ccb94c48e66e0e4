package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

/** MlTree is a grid supporting trees. MlTree is built upon (and is a subclass of)
  * MlGrid, necessitating a basic understanding of MlGrid.
  * <pre>
  * // Every row of the tree is given a `level'. Rows that expand have an
  * // indicator next to them; clicking on it toggles the row between
  * // `expanded' and collapsed. The rows following a collapsed row that
  * // have a higher level than it are hidden.
  * // The organization of the tree is determined completely by the programmer/user
  * // using rows. What row comes after what, and what level it is on, are things
  * // you have to supply to the tree.
  * // Example: addRow(1, true, "root node");
  * //          addRow(2, true, "level two");
  * //          addRow(3, false, "level three");
  * //          addRow(2, true, "other level two");
  * // Most methods are inherited from the MlGrid class. Also, have a look at
  * // MlTreeEvent and MlTreeListener for the tree-specific events.
  * </pre>
  */
 
public class MlTree extends MlGrid
{

   /** Resource map shared by all trees.
     */
   private static MlTreeResourceMap _treeResMap;

   /** The spacing inside of each level. Default is 9.
     */
   protected int _levelSpacing;
   /** The color of the lines connecting trees. Default is
     * Color(70, 70, 70).
     */
   protected Color _lineColor;
   /** The color of the plus and minus signs. Default is Color(0, 0, 0).
     */
   protected Color _pmColor;

   /** Default icon for files.
     */
   protected Image _fileImage;
   /** Default icon for open folders.
     */
   protected Image _folderOpenImage;
   /** Default icon for closed folders.
     */
   public Image _folderImage;

/**************************************************************/
/* CONTROL VARIABLES                                          */
/**************************************************************/

   /** For default row template
     */
   protected int _rowLevel;
   protected boolean _rowExpands;
   protected boolean _rowIsExpanded;

   /** If the images have been created or not. Set to false initially,
     * and set to true the first time they are created.
     */
   protected boolean _defaultImagesCreated;
   /** Byte array holding the lines data
     */
   protected byte[] _linesData;
   /** Current maximum depth of tree
     */
   protected int _linesMaxLevel;
   /** Current array size to hold _linesData
     */
   protected int _linesSize;
   /** If we need to recalculate the width of the tree
     */
   protected boolean _recalcTreeWidth;

   /** Row value bitmasks for the values specific to MlTreeRowValues.
     */
   private static final long firstRowBit         = 3L;
   /**
    * Row value bits for the tree resources. They are combined with MlGrid's row mask, and
    * setRowValues reads bit 1 as row height.
    */
   protected static final long rowLevel_BIT      = 8L;
   protected static final long rowExpands_BIT    = 16L;
   protected static final long rowIsExpanded_BIT = 32L;
   protected static final long rowValueLast_BIT  = 3L;

   /**
    * Built once by the first tree constructed and shared by every tree afterwards.
    */
   static Image[] imgMap = null; //specifies mapping of user selected icon types to their real icons

   /**
    * The GREY values are the plain ones plus 4, so setting the state bit turns an image type into
    * its grey variant. LASTIMAGE sizes imgMap to cover every index up to 7.
    */
   public static final int EMPTY  =    0;
   public static final int PARTIAL=    1;
   public static final int FULL   =    2;
   public static final int GREYEMPTY = 4;
   public static final int GREYPARTIAL=5;
   public static final int GREYFULL =  6;
   public static final int LASTIMAGE = 8;


   /**
    * Redraws the row by default; the three-argument form can skip it when many rows change at
    * once.
    */
   public void setImageState(int row, int state) {
      setImageState(row, state, true);
   }
   /**
    * Bit 4 of imgType is the selectable/grey state and the low two bits are the image type, so the
    * two setters each keep the other's part. For example, PARTIAL (1) with NONSELECTABLE (4) gives
    * 5, which is GREYPARTIAL.
    */
   public void setImageState(int row, int state, boolean redraw) {
      MlGridRow tmpRow = getRow(1, row);
      MlTreeRowValues tmpValues = (MlTreeRowValues)tmpRow.getValues();
      // Keeps only the type bits, so a previous state never survives.
      tmpValues.imgType &= 3;    //clear high order bit
      tmpValues.imgType |= state;     //make that state
      if (redraw) redrawRow(1, row);
   }

   public void setImageType(int row, int type) {
      setImageType(row, type, true);
   }
   /**
    * Only the state bit survives, so a PARTIAL row that was grey stays grey when its type changes.
    */
   public void setImageType(int row, int type, boolean redraw) {
      MlGridRow tmpRow = getRow(1, row);
      MlTreeRowValues tmpValues = (MlTreeRowValues)tmpRow.getValues();
      tmpValues.imgType &= 4;    //only save high order bit
      tmpValues.imgType |= type;
      if (redraw) redrawRow(1, row);
   }

   /**
    * Bit 4 is dropped, so grey and plain variants report the same type (GREYFULL reads as FULL).
    */
   public int getImageType(int row) {
      MlGridRow tmpRow = getRow(1, row);
      MlTreeRowValues tmpValues = (MlTreeRowValues)tmpRow.getValues();
      return tmpValues.imgType & 3; //clear left over high order bit
   }
   //user specifyable constants for states
   public static final int SELECTABLE = 0;
   public static final int NONSELECTABLE = 4;
   /**
    * Returns SELECTABLE or NONSELECTABLE. A row marked with setGreySelectable reads as SELECTABLE
    * even when its image is grey.
    */
   public int getImageState(int row) {
      MlGridRow tmpRow = getRow(1, row);
      MlTreeRowValues tmpValues = (MlTreeRowValues)tmpRow.getValues();
      if (tmpValues.isGreySelectable) return SELECTABLE; //if user has overidden the simple restriction
      return tmpValues.imgType & 4; //pull out high order bit
   }

   public boolean isExpanded(int row) {
      MlGridRow tmpRow = getRow(1, row);
      MlTreeRowValues tmpValues = (MlTreeRowValues)tmpRow.getValues();
      return tmpValues.isExpanded;
   }

   /**
    * If the tree resource map hasn't been initialized, this creates an
    * MlTreeResourceMap of all the default resources.
    */
   private static void initResourceMap() {
      // The map is static, so every tree uses the same instance and only the first call creates
      // it.
      if (_treeResMap != null) return;
      _treeResMap = new MlTreeResourceMap();
   }
   /**
    * Returns an array of images for use by the tree.
    */
   public Image[] initImg() {
      //colors to use
      //____#_________black section
      //____%_________dark shade
      //____|_________light shade line
      //____4_________white-blank spaces, invisibles, and the like
      MlIconMaker maker = new MlIconMaker();
      //_____________large icons with empty bar
      maker.setDimensions(16, 16);
      maker.setColor('4', 0xffffffff);
      maker.setColor('|', 0xff00ff00);
      maker.setColor('%', 0xff008000);
      maker.setColor('#', 0xff000000);

      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("444|||||||||%444");
      maker.setPixels("444||||||||%#444");
      maker.setPixels("444||%%%%%|##444");
      maker.setPixels("444||%4444|##444");
      maker.setPixels("444||%4444|##444");
      maker.setPixels("444||%4444|##444");
      maker.setPixels("444||%4444|##444");
      maker.setPixels("444||||||||##444");
      maker.setPixels("444|%########444");
      maker.setPixels("444%#########444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      Image emptyImage = maker.createImage(this);
      maker.clear();
     //______________large icons with full bar
      maker.setDimensions(16, 16);
      maker.setColor('4', 0xffffffff);
      maker.setColor('|', 0xff00ff00);
      maker.setColor('%', 0xff008000);
      maker.setColor('#', 0xff000000);

      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("444|||||||||%444");
      maker.setPixels("444||||||||%#444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444|%########444");
      maker.setPixels("444%#########444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      Image fullImage = maker.createImage(this);
      maker.clear();
     //______________large icons with partial bar
      maker.setDimensions(16, 16);
      maker.setColor('4', 0xffffffff);
      maker.setColor('|', 0xff00ff00);
      maker.setColor('%', 0xff008000);
      maker.setColor('#', 0xff000000);

      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("444|||||||||%444");
      maker.setPixels("444||||||||%#444");
      maker.setPixels("444||44444%##444");
      maker.setPixels("444||4444|%##444");
      maker.setPixels("444||444|%%##444");
      maker.setPixels("444||44|%%%##444");
      maker.setPixels("444||4|%%%%##444");
      maker.setPixels("444||%%%%%%##444");
      maker.setPixels("444|%########444");
      maker.setPixels("444%#########444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      maker.setPixels("4444444444444444");
      Image partialImage = maker.createImage(this);
      maker.clear();
     //____________________________________________________
     //___large icons with grey bar
     //___________grey empty
      MlIconMaker maker1 = new MlIconMaker();
      maker1.setDimensions(16, 16);
      maker1.setColor('4', 0xffffffff);
      maker1.setColor('|', 0xffc0c0c0);
      maker1.setColor('%', 0xff808080);
      maker1.setColor('#', 0xff000000);

      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("444|||||||||%444");
      maker1.setPixels("444||||||||%#444");
      maker1.setPixels("444||%%%%%|##444");
      maker1.setPixels("444||%4444|##444");
      maker1.setPixels("444||%4444|##444");
      maker1.setPixels("444||%4444|##444");
      maker1.setPixels("444||%4444|##444");
      maker1.setPixels("444||||||||##444");
      maker1.setPixels("444|%########444");
      maker1.setPixels("444%#########444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      Image greyEmptyImage = maker1.createImage(this);
      maker1.clear();
     //_____________ grey full image
      maker1.setDimensions(16, 16);
      maker1.setColor('4', 0xffffffff);
      maker1.setColor('|', 0xffc0c0c0);
      maker1.setColor('%', 0xff808080);
      maker1.setColor('#', 0xff000000);

      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("444|||||||||%444");
      maker1.setPixels("444||||||||%#444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444|%########444");
      maker1.setPixels("444%#########444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      Image greyFullImage = maker1.createImage(this);
      maker1.clear();
     //_____________grey partial image
      maker1.setDimensions(16, 16);
      maker1.setColor('4', 0xffffffff);
      maker1.setColor('|', 0xffc0c0c0);
      maker1.setColor('%', 0xff808080);
      maker1.setColor('#', 0xff000000);

      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("444|||||||||%444");
      maker1.setPixels("444||||||||%#444");
      maker1.setPixels("444||44444%##444");
      maker1.setPixels("444||4444|%##444");
      maker1.setPixels("444||444|%%##444");
      maker1.setPixels("444||44|%%%##444");
      maker1.setPixels("444||4|%%%%##444");
      maker1.setPixels("444||%%%%%%##444");
      maker1.setPixels("444|%########444");
      maker1.setPixels("444%#########444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      maker1.setPixels("4444444444444444");
      Image greyPartialImage = maker1.createImage(this);
      maker1.clear();

      // Indexed by imgType with the grey bit included. Slots 3 and 7 have no image.
      Image[] tmp = new Image[MlTree.LASTIMAGE];
      tmp[MlTree.EMPTY] = emptyImage;
      tmp[MlTree.FULL] = fullImage;
      tmp[MlTree.PARTIAL] = partialImage;
      tmp[MlTree.GREYEMPTY] = greyEmptyImage;
      tmp[MlTree.GREYFULL] = greyFullImage;
      tmp[MlTree.GREYPARTIAL] = greyPartialImage;

      return tmp;
   }

   /** Creates a new MlTree. Most values are the same as in MlGrid, plus a few
     * extra.
     */
   public MlTree() {
      initResourceMap();
      // All trees share this one resource map.
      _resourceMap = _treeResMap;

      _levelSpacing = 9;
      _lineColor = new Color(70, 70, 70);
      _pmColor = new Color(0, 0, 0);
      _defaultImagesCreated = false;
      _linesData = null;
      _linesSize = 0;
      _recalcTreeWidth = false;

      // Needs to be in place before addColumns and setValues below, so that rows built by newRow
      // copy tree row values.
      _defRowValues = new MlTreeRowValues();
      addColumns(1, 0xffffffff, 1);
      MlResources resources = new MlResources();
      resources.add("cellDefaults", true);
      resources.add("column", 0);
      resources.add("cellType", "ICON_CELL");
      setValues(resources);
      resources.clear();
      //modify the default cellValues to have a white background and no borders
      resources.add("cellDefaults", true);
      resources.add("cellBackground", "#FFFFFF");
      resources.add("cellTopBorderType", "BORDER_NONE");
      resources.add("cellBottomBorderType", "BORDER_NONE");
      resources.add("cellLeftBorderType", "BORDER_NONE");
      resources.add("cellRightBorderType", "BORDER_NONE");
      setValues(resources);
      //the state images are shared by all trees
      if (imgMap==null) imgMap = initImg();

         // An action on a content cell toggles that row's expansion and notifies tree listeners.
         addMlGridListener(new MlGridAdapter() {
            public void actionPerformed(MlGridEvent evt) {
               if (evt.rowType == 1 && evt.columnType == 1) {
                        changeRowState(evt.row, evt, false, true, true);
               }
            }
         });
         // Without this, processEvent never receives the KEY_PRESSED events used for the space-bar
         // graphics hit.
         enableEvents(AWTEvent.KEY_EVENT_MASK);

   }

   /*****************************************************************
   //EVENTS
    *****************************************************************/

    protected Vector mlTreeListeners = new Vector();

    /**
     * Adds an MlTreeListener to the MlTree.
     * @param l The MlTreeListener to add.
     * @see MlTreeListener
     */
   public void addMlTreeListener(MlTreeListener l) {
      mlTreeListeners.addElement(l);
   }

    /**
     * Removes an MlTreeListener from the MlTree.
     * @param l The MlTreeListener to remove
     * @see MlTreeListener
     */
   public void removeMlTreeListener(MlTreeListener l) {
      mlTreeListeners.removeElement(l);
   }

   /**
    * Removes all MlTreeListeners from the MlTree.
    * @see MlTreeListener
    */
   public void removeAllMlTreeListeners() {
      mlTreeListeners.removeAllElements();
   }

    /**
     * Notifies all MlTreeListeners of the MlTreeEvent
     * @see MlTreeEvent
     * @see MlTreeListener
     */
   public void processMlTreeEvent(MlTreeEvent e) {
      // Dispatches over a copy, so a listener can add or remove listeners while being notified
      // without disturbing this loop.
      Vector listeners = (Vector) mlTreeListeners.clone();

      // dispatch events
      for (int i = 0; i < listeners.size(); i++) {
        MlTreeListener next = (MlTreeListener) listeners.elementAt(i);
         switch (e.getID()) {
             case 7100: // row collapsed
                  next.rowCollapsed(e);
                  break;
                case 7101: // row expanded
                     next.rowExpanded(e);
                     break;
                case 7102: // graphics hit
                     next.graphicsHit(e);
                     break;
                default:
                     break;
         }
      }
   }

   /**
    * Prepares the tree to be displayed. Hides the rows below collapsed
    * nodes, shows the others, and calculates the position and
    * length of lines used to guide the user through the tree.
    */
   protected boolean preLayout(boolean doCells) {
      // Runs only after a level, expands or isExpanded change has set the hint. Otherwise the
      // visibility and line data from the last pass are still current.
      if (!_vertVisChangedHint) return false;
      _vertVisChangedHint = false;

      MlResources tmpRes;
      tmpRes = new MlResources();

      // Level of the nearest collapsed ancestor still in effect, or -1 when no collapsed node is
      // hiding the rows that follow.
      int collapsedLevel = -1;
      int maxLevel = 0;

      // Holds layout while row heights are rewritten one row at a time.
      _layoutFrozen = true;

      for (int i=0; i<_rowCount; i++) {
         MlTreeRowValues rowValues = (MlTreeRowValues)getRow(1, i).getValues();
         if (rowValues.level > maxLevel) maxLevel = rowValues.level;
         // A row is visible when no collapse is active, or when its level is no deeper than the
         // collapsed node's, which ends that subtree.
         if (collapsedLevel == -1 || rowValues.level <= collapsedLevel) {
            // A visible collapsed node starts hiding the deeper rows after it. Any other visible
            // row clears the hiding.
            if (rowValues.expands && !rowValues.isExpanded) {
               collapsedLevel = rowValues.level;
            }
            else collapsedLevel = -1;

            // Height 0 marks a hidden row, so a visible row found at height 0 is given a nonzero
            // height again. A user-set zero height on a visible row does not survive this pass.
            if (rowValues.height == 0) {
               tmpRes.clear();
               tmpRes.add("row", i);
               tmpRes.add("rowHeight", 1);
               setValues(tmpRes);
            }
         }
         else if (rowValues.height != 0) {
            tmpRes.clear();
            tmpRes.add("row", i);
            tmpRes.add("rowHeight", 0);
            setValues(tmpRes);
         }
      }

      _layoutFrozen = false;

      _linesMaxLevel = maxLevel;

      // With no rows there is no line data to build.
      if (_rowCount == 0) {
         if (doCells) return true;
         return false;
      }

      // One byte per level column per row: columns 0 to maxLevel, laid out row after row. For
      // example, 3 rows with maxLevel 2 take 9 bytes.
      int levelWidth = maxLevel + 1;
      int rowsSize = levelWidth * _rowCount;

      // The buffer only grows and is then reused. Bytes past rowsSize, and the slots of hidden
      // rows, keep old contents.
      if (_linesSize < rowsSize) {
         _linesSize = rowsSize;
         _linesData = new byte[rowsSize];
      }
      byte[] rowsData = _linesData;

      int lastPos = -1;
      // Filled from the last row upward, so each row can look at the next visible row below it
      // (lastPos). pos still steps past hidden rows, so row i always starts at i * levelWidth.
      int pos = rowsSize - levelWidth;

      for (int i=_rowCount-1; i>=0; i--) {
         MlTreeRowValues rowValues = (MlTreeRowValues)getRow(1, i).getValues();
         if (rowValues.height == 0) {
            pos -= levelWidth;
            continue;
         }

         int j;

         // Columns above the row's own connector carry a vertical line only where the next visible
         // row below has a line in that column, so lines end at a subtree's last sibling.
         for (j=0; j<rowValues.level-1; j++) {
            if (lastPos != -1 &&
                  (rowsData[lastPos+j] == 'L' || rowsData[lastPos+j] == 'I' ||
                   rowsData[lastPos+j] == 'E'))
               rowsData[pos+j] = 'I';
            else
               rowsData[pos+j] = ' ';
         }

         // Level 0 rows have no connector column. The connector is 'E' when a line continues below
         // it and 'L' when this is the last row on that line.
         if (rowValues.level > 0) {
            if (lastPos != -1 &&
                  (rowsData[lastPos+j] == 'L' || rowsData[lastPos+j] == 'I' ||
                   rowsData[lastPos+j] == 'E'))
               rowsData[pos+j] = 'E';
            else
               rowsData[pos+j] = 'L';
            j++;
         }

         // The node marker sits in column level. For example, with maxLevel 2 and rows at levels
         // 1, 2, 2, the rows come out as "LO ", " EO", " LO" before the top row is adjusted.
         rowsData[pos+j] = 'O';

         for (j++; j<levelWidth; j++)
            rowsData[pos+j] = ' ';

         lastPos = pos;
         pos -= levelWidth;
      }

      // The topmost visible row has nothing above it, so its 'L' becomes '-' and its 'E' becomes
      // 'P'. In the example above, "LO " becomes "-O ".
      if (lastPos != -1) {
         for (int j=0; j<levelWidth; j++) {
            if (rowsData[lastPos+j] == 'L') {
               rowsData[lastPos+j] = '-';
            } else if (rowsData[lastPos+j] == 'E') {
               rowsData[lastPos+j] = 'P';
            }
         }
      }

      if (doCells)  {
         return true;
      }
      return false;
   }

   /**
    * Handles expanding and collapsing.
    */
   public void processEvent(AWTEvent evt) {
      // The space bar posts a graphics hit (7102) for the selected row, unless its image state is
      // NONSELECTABLE.
      if (evt.getID() == KeyEvent.KEY_PRESSED && evt.getSource() == this) {
            KeyEvent key = (KeyEvent) evt;

            switch (key.getKeyCode()) {
               case KeyEvent.VK_SPACE:
               int row = getSelectedRow();
               if (row>=0){
                  if(getImageState(row)==SELECTABLE)
              mlTreePostEvent(newEvent(7102,
                 1, row, 4, 0, evt, null));
            }
            break;
            default:
                  break;
            }
      }

      if (evt.getID()== MouseEvent.MOUSE_PRESSED && evt.getSource() == this) {
         if (evt instanceof MouseEvent) {
            MouseEvent me = (MouseEvent)evt;
            // Shift and control presses go straight to MlGrid, so extended selection skips the
            // tree's icon and indicator checks.
            if (me.isShiftDown() || me.isControlDown()) {
               super.processEvent(me);
               return;
            }
            MlGridPos pos = XYToRowColumn(me.getX(), me.getY());
            // posIsGraphics is false whenever pos is null, so pos.row is read only for a real
            // cell. Hitting the icon posts 7102 and returns without passing the press on to the
            // grid.
            if (posIsGraphics(me.getX(), me.getY())) {
              if(getImageState(pos.row)==NONSELECTABLE) return;
              mlTreePostEvent(newEvent(7102,
                 1, pos.row, 4, 0, me, null));
              return;
            } else if (posIsIndicator(me.getX(), me.getY())) {
                  // An indicator click toggles and notifies listeners, then goes to
                  // superProcessEvent instead of super.processEvent.
                  changeRowState(pos.row, me, false, true, true);
            } else {
               super.processEvent(me);
               return;
            }
         }

         super.superProcessEvent(evt);
         return;
      }

      super.processEvent(evt);
   }

   /**
    * Returns a boolean corresponding to whether or not the position specified
    * is at a graphics image. This is used by processEvent
    * to determine if the position has hit a graphics for a given
    * row. The user can use this to determine what to do with some
    * event.
    * @param x The x coordinate of position of interest
    * @param y The y coordinate of position of interest
    */
   protected boolean posIsGraphics(int x, int y) {
      // Only the tree column of a content row can hold an icon. Any other position, or a row with
      // imgType -1, never hits.
      MlGridPos pos;

      pos = XYToRowColumn(x, y);

      if (pos == null) return false;

      if (pos.rowType != 1 || pos.columnType != 1 ||
            pos.column != 0) return false;

      Rectangle cellRect = rowColumnToXY(1, pos.row, 1,
                                         0, false);

      if (cellRect == null) return false;

      int levelSpacing = _levelSpacing;
      MlTreeRowValues rowValues = (MlTreeRowValues)getRow(1, pos.row).getValues();
      if(rowValues.imgType == -1 || imgMap[rowValues.imgType] == null) {
         return false; //can't hit graphics that don't exist
      }

      // Each level is two spacings wide. With the default spacing of 9, that is 18 pixels.
      int levelIndent = 2 * levelSpacing;

      //the image is centered one level indent past the row's level
      int left = cellRect.x + (rowValues.level - 1) * levelIndent + levelIndent
                           - imgMap[rowValues.imgType].getWidth(this)/2 + 8;

      // Bounds are inclusive. For a level 1 row with a 16-pixel image: left = x + 0 + 18 - 8 + 8 =
      // x + 18, right = x + 34, and top is 6 above the cell's vertical middle.
      int right = left + imgMap[rowValues.imgType].getWidth(this);

      int top = cellRect.y + cellRect.height/2 - 6;
      int bottom = top + imgMap[rowValues.imgType].getHeight(this);

      if (x <= right && x >= left && y <= bottom && y >= top) {

         // It's in range...do other stuff

         return true;
      }

      return false;
   }
   /**
    * Returns a boolean corresponding to whether or not the position specified
    * is at an expand/collapse indicator. This is used by processEvent
    * to determine if the position has hit a expand/collapse for a given
    * row. The user can use this to determine what to do with some
    * event.
    * @param x The x coordinate of position of interest
    * @param y The y coordinate of position of interest
    */
   protected boolean posIsIndicator(int x, int y) {
      // Uses the same cell checks as posIsGraphics. It does not check whether the row expands;
      // changeRowState ignores rows that don't.
      MlGridPos pos;

      pos = XYToRowColumn(x, y);

      if (pos == null) return false;

      if (pos.rowType != 1 || pos.columnType != 1 ||
            pos.column != 0) return false;

      Rectangle cellRect = rowColumnToXY(1, pos.row, 1,
                                         0, false);

      if (cellRect == null) return false;

      int levelSpacing = _levelSpacing;
      MlTreeRowValues rowValues = (MlTreeRowValues)getRow(1, pos.row).getValues();

      //the indicator is a 13 pixel square centered one spacing into the row's level
      int left = cellRect.x + (rowValues.level - 1) * (levelSpacing * 2) + levelSpacing - 6;

      // Bounds are inclusive. With spacing 9, a level 2 row spans x + 21 to x + 34.
      int right = left + 13;

      int top = cellRect.y + cellRect.height/2 - 6;
      int bottom = top + 13;

      if (x <= right && x >= left && y <= bottom && y >= top) {

         // It's in range...do other stuff

         return true;
      }

      return false;
   }

   /**
    * Collapses or expands a node in the tree. A tree must already
    * be in a given state to collapse or expand. expanded nodes
    * cannot be expanded, and collapsed nodes cannot be collapsed.
    * Note that you can pass in the row you want to expand
    * regardless of its currently expanded or collapsed state if you
    * are using the `toggle' option.  Specify `toggle' to
    * toggle the state of whatever node is at the row `rowPos'.
    * @param rowPos The row to be expanded.
    * @param evt The event that called this method.
    * This event is passed to all MlTreeListeners.
    * @param expand Whether you are expanding (true) the node or collapsing
    * (false) it. Not used if toggle is true.
    * @param toggle Whether to toggle the status of the node (that it,
    * expanded -> collapsed or collapsed-> expanded).
    * @param isEvent Whether to notify the MlTreeListeners.
    * @see MlTreeListener
    */
   protected void changeRowState(int rowPos, AWTEvent evt, boolean expand,
                              boolean toggle, boolean isEvent) {
      int mlTreeID;

      MlGridRow row = getRow(1, rowPos);

      if (row == null) return;

      // Rows without expands never change state or send events, even when toggled.
      MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();

      //rows that don't expand have no state to change
      if (!rowValues.expands) return;

      // An explicit expand or collapse into the state the row already has is a no-op, and no event
      // is sent.
      if (!toggle && expand == rowValues.isExpanded)
         return;

      if (toggle)
         expand = !rowValues.isExpanded;

      if (expand)
         mlTreeID = 7101; // row expanded
      else
         mlTreeID = 7100; // row collapsed

      // Goes through setValues, so setRowValues raises the layout hint and the next preLayout
      // hides or shows the subtree.
      MlResources tmpRes = new MlResources();
      tmpRes.add("row", rowPos);
      tmpRes.add("rowIsExpanded", expand);
      setValues(tmpRes);

      // Posted after the new state is stored, so listeners read the updated isExpanded.
      if (isEvent)
         mlTreePostEvent(newEvent(mlTreeID, 1, rowPos, 4, 0,
                                evt, null));
   }

   /**
    * This is called any time a cell is needed. If the cell is in a cell
    * position corresponding to an icon/name cell, a cell from the
    * MlTreeCell class is created and returned. If it's in any other
    * position, then the MlGrid.newCell method is called to determine
    * what to return.
    * @param row The row to be created.
    * @param col The column to be created.
    * @return The created cell.
    */
   protected MlGridCell newCell(int row, int col) {
      MlGridCell cell;

      // Only column 0 of the content columns in content rows gets an MlTreeCell. It takes that
      // column's default cell values, or the grid defaults when the column has none.
      if (rowPosToType(row) == 1 && colPosToType(col) == 1
            && colPosToTypePos(1, col) == 0) {
         cell = new MlTreeCell();
         MlGridCellValues cellValues = ((MlGridColumn)_colArray.
               get(col)).getDefaultCellValues();
         if (cellValues == null)  cellValues = _defCellValues;
         cell.setValues(cellValues);
         return cell;
      }

      return super.newCell(row, col);
   }

    /** Creates a new row holding a copy of the default MlTreeRowValues.
     */
   protected MlGridRow newRow() {
      // Each row gets its own copy of the default row values, so changing one row never alters the
      // template or other rows.
      return new MlGridRow(this, new MlTreeRowValues((MlTreeRowValues)_defRowValues));
   }

    /**
     * Returns a new MlTree event.
     * @param mlTreeID The ID of the MlTreeEvent
     * @param rowType The type of the row of the event
     * @param row The position of the row of the event
     * @param columnType The type of the column of the event
     * @param column The position of the column of the event
     * @param evt The original event that started the series
     * of incidents that lead to the new event
     * @param obj The user object corresponding to either the cell at
     * row, column or the row at row, depending on what kind of event.
     */
   protected MlGridEvent newEvent(int mlTreeID, int rowType, int row,
                               int columnType, int column, AWTEvent evt,
                               Object obj) {

      return new MlTreeEvent(this, mlTreeID, rowType, row, columnType, column,
                                 evt, obj);
   }

   /**
    * Posts a MlTreeEvent to this component
    * This method is for internal use only.
    * @param event The event to post
    */
   protected void mlTreePostEvent(AWTEvent event) {
      if (event instanceof MlTreeEvent) {
          processMlTreeEvent((MlTreeEvent)event);
      }
   }

   /**
    * Returns the row value bitmask for the resource at index, added to
    * valueMask. This is overridden to add the bits of the row values
    * that MlTreeRowValues has.
    * @param index Index into resource list of desired string
    * @param valueMask User's current mask over variables
    */
   protected long getRowValueMask(int index, long valueMask) {
      // Starts from MlGrid's mask so grid row resources keep their bits. The tree resources 269 to
      // 271 add theirs.
      valueMask = super.getRowValueMask(index, valueMask);

      switch (index) {
         case 269: // rowExpands
            valueMask |= rowExpands_BIT;
            break;
         case 270: // rowIsExpanded
            valueMask |= rowIsExpanded_BIT;
            break;
         case 271: // rowLevel
            valueMask |= rowLevel_BIT;
            break;
         default:
            break;
      }

      return valueMask;
   }

   /**
    * Returns the value of a given row for the resource at index.
    * This is overridden to add the row values that MlTreeRowValues has.
    * @param row Row to be interrogated
    * @param index Index into resource list of desired string
    * @return The requested value information.
    */
   protected Object getRowValueByIndex(MlGridRow row, int index) {
      Object packagedObj;

      // MlGrid's answer wins. The tree values are consulted only when MlGrid returns null.
      packagedObj = super.getRowValueByIndex(row, index);

      if (packagedObj != null)
         return packagedObj;

      MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();

      switch (index) {
         case 269: // rowExpands
            return new Boolean(rowValues.expands);
         case 270: // rowIsExpanded
            return new Boolean(rowValues.isExpanded);
         case 271: // rowLevel
            return new Integer(rowValues.level);
         default:
            break;
      }

      return null;
   }

   /**
    * Fetches the values from static object variables to row
    * row, after the fashion specified by mask. Overridden from MlGrid.
    * @param row The row to be modified.
    * @param valueMask The mask of the values to fetch.
    * @return Whether or not the change may have affected the layout.
    */
   protected boolean setRowValues(MlGridRow row, long valueMask) {
      boolean vertVisChanged;

      // A null row means the default row template. The template takes the pending values but never
      // changes layout.
      vertVisChanged = super.setRowValues(row, valueMask);

      if (row == null) {
         MlTreeRowValues rowValues = (MlTreeRowValues)_defRowValues;

         if ((valueMask & rowLevel_BIT) > 0L)
            rowValues.level = _rowLevel;
         if ((valueMask & rowExpands_BIT) > 0L)
            rowValues.expands = _rowExpands;
         if ((valueMask & rowIsExpanded_BIT) > 0L)
            rowValues.isExpanded = _rowIsExpanded;

         return false;
      }

      MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();

      // row height bit
      if ((valueMask & 1L) > 0L && vertVisChanged) {
         _recalcTreeWidth = true;
      }

      // Level, expands and isExpanded all change which rows are visible, so each one raises the
      // hint that lets preLayout run again.
      if ((valueMask & rowLevel_BIT) > 0L) {
         rowValues.level = _rowLevel;
         _recalcTreeWidth = true;
         vertVisChanged = true;
         _vertVisChangedHint = true;
      }

      if ((valueMask & rowExpands_BIT) > 0L) {
         rowValues.expands = _rowExpands;
         vertVisChanged = true;
         _vertVisChangedHint = true;
      }

      if ((valueMask & rowIsExpanded_BIT) > 0L) {
         rowValues.isExpanded = _rowIsExpanded;
         vertVisChanged = true;
         _vertVisChangedHint = true;
      }

      return vertVisChanged;
   }

   /**
    * Sets all variables previously specified by setValues to the
    * values indicated in resources
    * @param resources The MlResources class's resource list to
    * set object variables to.
    */
   protected void setSubValues(MlResources resources) {
      int nrSources = resources.getCount();

      for (int pos=0; pos<nrSources; pos++) {
         MlResource res = resources.getResource(pos);

         // Stores the tree resources in the control fields before MlGrid applies the resources, so
         // the masked setRowValues calls find them set. A value of the wrong type leaves 0 or
         // false.
         if (!res.applied && res.converted) {
            int ival = 0;
            if (res.type == 1) // int resource
               ival = ((Integer)res.value).intValue();
            boolean bval = false;
            if (res.type == 3) // boolean resource
               bval = ((Boolean)res.value).booleanValue();

            switch (res.index) {
               case 269: // rowExpands
                  _rowExpands = bval;
                  break;
               case 270: // rowIsExpanded
                  _rowIsExpanded = bval;
                  break;
               case 271: // rowLevel
                  _rowLevel = ival;
                  break;
               default:
                  break;
            }
         }
      }

      super.setSubValues(resources);
   }

   /**
    * Sets values for the cell at a given row and column, but resize
    * and redraw the grid if necessary.
    * @param row The row of the cell to be changed.
    * @param column The column of the cell to be changed.
    * @param cell The MlGridCell to be modified.
    * @param valueMask The mask of the values to be changed.
    */
   protected boolean setCellValuesResize(MlGridRow row, MlGridColumn column,
                                      MlGridCell cell, long valueMask) {
      boolean fillGrid = super.setCellValuesResize(row, column, cell,
                                         valueMask);

      // Only the tree column of a content row affects the indent and string width cached in the
      // row values.
      if (column.getPos() != _headingColCount ||
            row.getPos() < _headingRowCount ||
            row.getPos() >= _headingRowCount + _rowCount)
         return fillGrid;

      // cell string bit
      if ((valueMask & 0x80L) > 0L) {
         row.heightChanged();
         column.widthChanged();
         MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();
         rowValues.stringWidthValid = false;
         fillGrid = true;
      }

      // cell font bit
      if ((valueMask & 0x20000L) > 0L) {
         column.widthChanged();
         MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();
         rowValues.stringWidthValid = false;
         fillGrid = true;
      }

      return fillGrid;
   }

   /**
    * As setValues() goes through a list of resources, some resources
    * don't need to be set by the system, just handled. This is called
    * after all the resources that need to be set have been set; i.e.,
    * after setValues() sets everything. In an overriding method, you don't
    * have to worry about column resources enclosed in MlResources.
    * @param resources All the resources this object needs to set or
    *    handle.
    */
   protected void setValuesConverted(MlResources resources) {
      super.setValuesConverted(resources);

      boolean layoutChanged = false;
      boolean needRedraw = false;

      int nrSources = resources.getCount();

      for (int pos=0; pos<nrSources; pos++) {
         MlResource res = resources.getResource(pos);

         // Handles level spacing and the two colors. They are marked applied so no later stage
         // sets them again.
         if (!res.applied && res.converted) {
            int ival = 0;
            if (res.type == 1) // int resource
               ival = ((Integer)res.value).intValue();

            switch (res.index) {
               case 170: // level spacing
                  _levelSpacing = ival;
                  _recalcTreeWidth = true;
                  res.applied = true;
                  break;
               case 169: // line color
                  _lineColor = (Color)res.value;
                  needRedraw = true;
                  res.applied = true;
                  break;
               case 171: // plus/minus color
                  _pmColor = (Color)res.value;
                  needRedraw = true;
                  res.applied = true;
                  break;
               default:
                  break;
            }
         }
      }

      // Also consumes width changes flagged by setRowValues. It is cleared here so each change
      // relayouts only once.
      if (_recalcTreeWidth) {
         MlGridColumn column = getColumn(1, 0);
         if (column != null)
            column.widthChanged();
         _recalcTreeWidth = false;
         layoutChanged = true;
      }

      // Layout runs before the redraw, so the redraw uses the new column width.
      if (layoutChanged)
         doLayout(0);

      if (layoutChanged || needRedraw)
         redrawAll();
   }

   /**
    * Creates the default file, closed folder and open folder images.
    */
   protected void createDefaultImages() {
      //colors to use
      //G_________grey outline
      //Y_________yellow folder

      MlIconMaker maker = new MlIconMaker();
      maker.setDimensions(16,16);

      maker.setColor('G', 0xff808080);  //grey
      maker.setColor('Y', 0xffe0e000);  //yellow

      //make file image first (not selected)
      maker.setPixels("   GGGGGGGGG    ");
      maker.setPixels("  GWWWWWWWWKK   ");
      maker.setPixels("  GWWWWWWWWKWK  ");
      maker.setPixels("  GWWWWWWWWKKKK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GWKKKKKKKKWGK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GWKKKKKKKKWGK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GWKKKKKKKKWGK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GWWWWWWWWWWGK ");
      maker.setPixels("  GGGGGGGGGGGGK ");
      maker.setPixels("   KKKKKKKKKKKK ");
      _fileImage = maker.createImage(this);
      maker.clear();

      //folder closed by default (not selected)
      maker.setPixels("                ");
      maker.setPixels("                ");
      maker.setPixels("     GGGGGG     ");
      maker.setPixels("    GYYYYYYG    ");
      maker.setPixels("  GGYYYYYYYYGG  ");
      maker.setPixels(" GWWWWWWWWWWWYG ");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GWYYYYYYYYYYYGK");
      maker.setPixels(" GYYYYYYYYYYYYGK");
      maker.setPixels("  GGGGGGGGGGGGKK");
      maker.setPixels("   KKKKKKKKKKKK ");
      _folderImage = maker.createImage(this);
      maker.clear();

      //folder open by default (not selected)
      maker.setPixels("                ");
      maker.setPixels("                ");
      maker.setPixels("     GGGGGG     ");
      maker.setPixels("    GYYYYYYG    ");
      maker.setPixels("  GGYYYYYYYYGG  ");
      maker.setPixels(" GYYYYYYYYYYYYG ");
      maker.setPixels(" GYYYYYYYYYYYYGK");
      maker.setPixels("GGGGGGGGGGGYYYGK");
      maker.setPixels("GWWWWWWWWWYKYYGK");
      maker.setPixels("GWYYYYYYYYYKYYGK");
      maker.setPixels(" GYYYYYYYYYYKYGK");
      maker.setPixels(" GYYYYYYYYYYKYGK");
      maker.setPixels("  GYYYYYYYYYYKGK");
      maker.setPixels("  GYYYYYYYYYYKGK");
      maker.setPixels("   GGGGGGGGGGGKK");
      maker.setPixels("    KKKKKKKKKKK ");
      _folderOpenImage = maker.createImage(this);
      // Records that the default file and folder icons now exist.
      _defaultImagesCreated = true;

   }

   /**
    * Adds an expanded row without image to the end of the grid.
    * Level specifies what level to place the row.
    * @param level The level to place the row.
    * @param expands Whether or not the row expands.
    * @param string The String to go in the first column.
    */
   public void addRow(int level, boolean expands, String string) {
      // A new row starts expanded with no image and no icon (imgType -1), and is added at the end.
      addRow(level, expands, true, -1, null, string,-1);
   }
   /**
    * Adds an expanded row without image to the end of the grid.
    * Level specifies what level to place the row.
    * @param level The level to place the row.
    * @param expands Whether or not the row expands.
    * @param string The String to go in the first column.
    * @param imgType the type of image needed in the row
    */
   public void addRow(int level, boolean expands, String string, int imgType) {
      addRow(level, expands, true, -1, null, string, imgType);
   }

   /**
    * Add a row to the grid at the position `rowPos'. pos 0 would
    * mean to insert before the first row is displayed. Any position
    * below 0 or larger than RowCount will add it to the end. Level specifies
    * what level to place the row.
    * @param level The level to place the row.
    * @param expands Whether or not the row expands.
    * @param expanded Whether or not the row is first expanded. Rows
    * below a node are only shown if it is expanded.
    * @param rowPos The row position to add the row.
    * @param image The image for the first column.
    * @param string The String to go in the first column.
    */
   public void addRow(int level, boolean expands, boolean expanded, int rowPos,
                      Image image, String string) {
      addRow(level, expands, expanded, rowPos, image, string,-1);
   }

   /**
    * Add a row to the grid at the position `rowPos'. pos 0 would
    * mean to insert before the first row is displayed. Any position
    * below 0 or larger than RowCount will add it to the end. Level specifies
    * what level to place the row.
    * @param level The level to place the row.
    * @param expands Whether or not the row expands.
    * @param expanded Whether or not the row is first expanded. Rows
    * below a node are only shown if it is expanded.
    * @param rowPos The row position to add the row.
    * @param image The image for the first column.
    * @param string The String to go in the first column.
    * @param imgType the type of image needed in the row
    */
   public void addRow(int level, boolean expands, boolean expanded, int rowPos,
                      Image image, String string, int imgType) {
      MlTreeRowDefinition tree = new MlTreeRowDefinition();
      tree.level = level;
      tree.expands = expands;
      tree.isExpanded = expanded;
      tree.image = image;
      tree.string = string;
      tree.imgType = imgType;
      MlTreeRowDefinition rows[] = new MlTreeRowDefinition[1];
      rows[0] = tree;
      addRows(rows, rowPos);
   }

   /**
    * Adds one row for each definition in `rows' at the position
    * `rowPos'. If `rowPos' is below 0 or bigger than the actual rows,
    * the rows are added to the end of the grid. Negative levels are
    * treated as level 0.
    * @param rows The definitions of the rows to add.
    * @param rowPos The position to add the rows.
    */
   public void addRows(MlTreeRowDefinition[] rows, int rowPos) {
      int nrRows = rows.length;
      if (nrRows <= 0)
         return;

      // Any position below 0 or past the last row appends.
      if (rowPos < 0 || rowPos > _rowCount)
         rowPos = _rowCount;

      // Freezes layout once for the whole batch. The freeze is lifted only if this call set it, so
      // a caller that froze layout keeps it frozen.
      boolean oldFrozen = _layoutFrozen;
      if (!oldFrozen) setValue("layoutFrozen", true);

      addRows(1, rowPos, nrRows);

      for (int i=0; i<nrRows; i++) {
         MlGridRow row = getRow(1, rowPos+i);
         if (row == null)
            continue;

         MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();
         int level;

         level = rows[i].level;

         // Negative levels become 0, which draws no connector.
         if (level < 0)
           level = 0;
         // Tree values are written straight into the row values. Only the cell string, image and
         // user object go through setValues.
         rowValues.level = level;
         rowValues.expands = rows[i].expands;
         rowValues.isExpanded = rows[i].isExpanded;
         rowValues.imgType = rows[i].imgType; //save the image type
         MlResources tmpRes = new MlResources();
         tmpRes.add("row", rowPos+i);
         tmpRes.add("column", 0);
         tmpRes.add("cellString", rows[i].string);
         tmpRes.add("cellImage", rows[i].image);
         tmpRes.add("rowUserObject", rows[i].rowUserObject);
         setValues(tmpRes);
      }

      if (!oldFrozen) setValue("layoutFrozen", false);
   }

    /**
     * Collapses a node in the tree. Nothing happens if the row
     * doesn't expand or is already collapsed.
     * @param rowPos The row to be collapsed.
     * @param isEvent whether to notify the MlTreeListeners.
     * @see MlTree#countRowChildren
    */
   public void collapseRow(int rowPos, boolean isEvent) {
      changeRowState(rowPos, null, false, false, isEvent);
   }

   /**
    * Counts the number of children of a a given row. A child of a node
    * is all of the nodes beneath the given node with a higher level
    * than the node. They must precede any other nodes with the same level
    * or any nodes with a lower level to be counted. Rows that don't
    * expand have no children.
    * @param rowPos The row to count the children of.
    */
   public int countRowChildren(int rowPos) {
      MlGridRow row = getRow(1, rowPos);

      if (row == null)
         return 0;

      MlTreeRowValues rowValues = (MlTreeRowValues)row.getValues();

      // A row that doesn't expand reports no children, even if deeper rows follow it.
      if (!rowValues.expands)
        return 0;
      int level = rowValues.level;
      int count = rowPos + 1;

      // Counts the run of following rows that are deeper than this one. For levels 1, 2, 3, 2, 1
      // starting at row 0, the result is 3.
      while (true) {
         row = getRow(1, count);

         if (row == null)
            break;

         if (((MlTreeRowValues)row.getValues()).level <= level)
            break;

         count++;
      }

      return count - rowPos - 1;
   }

   /**
     * Expands a node in the tree. Nothing happens if the row
     * doesn't expand or is already expanded.
     * @param rowPos The row to be expanded
     * @param isEvent whether to notify the MlTreeListeners.
     * @see MlTree#countRowChildren(int rowPos)
    */
    public void expandRow(int rowPos, boolean isEvent) {
       changeRowState(rowPos, null, true, false, isEvent);
    }

   /** Select a row that may be hidden.  Any ancestor rows of the row
     * that are not expanding will be made expanded.
     * @param row The row position to move the focus.
     * @param column The column position to move the focus.
     * @param clipIfNecessary if true clip the row's x region if necessary
     */
   public void selectExpandedRow(int row, int column, boolean clipIfNecessary) {

      boolean focusSet = false;

      // Any exception moves the focus to the first row and prints the row and message to stderr.
      try {
         if (((MlGridRow)_rowArray.get(row)).isHidden()) {
            expandRow(row - 1, clipIfNecessary);
            selectExpandedRow(row - 1, column, clipIfNecessary);
         }

         selectRow(row, clipIfNecessary);
         focusSet = setFocus(row, column);
      } catch (Exception e) {
         focusOnFirstRow(clipIfNecessary);
         System.err.println("row=" + row);
         System.err.println("setExpandedFocus exception: " + e.getMessage());
      }

      // if we for some reason didn't set the focus, put it on the first row
      if (!focusSet)
         focusOnFirstRow(clipIfNecessary);
   }
   /**
    * Overrides the grey restriction: getImageState reports SELECTABLE while the flag is set,
    * whatever the image's state bit.
    */
   public void setGreySelectable(int row, boolean selectable) {
      MlGridRow tmpRow = getRow(1, row);
      MlTreeRowValues tmpValues = (MlTreeRowValues)tmpRow.getValues();
      tmpValues.isGreySelectable = selectable;
   }
}

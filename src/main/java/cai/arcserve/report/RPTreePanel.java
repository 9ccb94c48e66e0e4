/*
 * Shows a navigation tree with a log section followed by a report section, and each row carries a
 * LogData or RPData object as its row user object. Selecting a row passes that object to the
 * BackEndManager, which either views it or resets the matching panel. Expanding a folder row
 * fetches a listing from the manager and inserts it as child rows, and collapsing the folder
 * removes them. Manager events can rebuild the whole tree or one section, drop a deleted log row,
 * or re-view the selection. The log section is kept at rows 0 up to the second level-0 row, and
 * both rebuild paths rely on that layout.
 */
package cai.arcserve.report;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

/**
 * Registers for five event names in the constructor and unregisters the same five in destroy, so a
 * new event name must be added in both places and handled in myEventHandler.
 */
public class RPTreePanel extends MlTree implements EventReceiver
{
    //-- local constants
    final static
    String ARC_USER_LOG_DIR
                                = "cas_user_logs";

    //-- local variables
    BackEndManager
                backEndManager;
    /**
     * Row icons loaded once in the constructor: the two view images mark the log and report roots,
     * the other two mark their child rows; destroy flushes and clears them.
     */
    Image       logViewImage;
    Image       logImage;
    Image       reportViewImage;
    Image       reportImage;

    /**
     * User object of the log root row, captured by initLOGTree; initRPTTree resets the manager's
     * activeData to it and destroy releases it. Locals of the same name in the listeners and
     * filterChange shadow this field.
     */
    TreeRowData iconData;

    /**
     * Scratch resource bag shared by addTreeRow and addRPTreeRow; it is cleared before each use so
     * only the target row and its user object are applied.
     */
    MlResources
                res
                                = new MlResources( );
    /**
     * File name of the last LogData row handled by rowSelected, with "NULL" meaning none; init
     * resets it so a selection after a rebuild is not skipped as a repeat of one made before.
     */
    String      fileName
                                = "NULL";
    /** Set once the tree and grid listeners are registered, so a rebuild does not add them again. */
    boolean     listenersAdded
                                = false;

    //-- constructor
    public RPTreePanel( BackEndManager v_backEndManager )
    {
        //-- init parameter
        backEndManager = v_backEndManager;

        // myEventHandler dispatches on these same names.
        backEndManager.register( "ChangeHost", this );

        backEndManager.register( "DeleteLog",   this );
        backEndManager.register( "ReconnectAsloggerd",   this );

        backEndManager.register(
                "ReconnectAsdbd", this );

        backEndManager.register(
                "FilterChange", this );

        setValue( "autoSelect",     false );
        setValue( "highlightThickness", 0 );

        //-- get images
        logViewImage    = MediaServer.server.quickImage( "rp_main.gif|2" );
        logImage        = MediaServer.server.quickImage( "rp_main.gif|0" );
        reportViewImage = MediaServer.server.quickImage( "rp_main.gif|1" );
        reportImage     = MediaServer.server.quickImage( "txtfile.gif" );

        //-- init tree pnael
        init( );

    }   // constructor

    //--------------------------------------------------------------------------
    //-- init the tree
    public void init( )
    {
        Debug.out( 268435456, "RPTreePanel init() -- called" );

        setValue( "cellFont", GlobalSetting.theDialogFont );

        // The log section is built first because initRPTTree appends after the current row count
        // and resets activeData from the iconData set by initLOGTree.
        initLOGTree( );
        initRPTTree( );

        fileName = "NULL";

        //-- show the ready message
        backEndManager.triggerEvent( "Message",
                RPStringSet.getString( "Ready" ) );

        Debug.out( 268435456, "RPTreePanel init() -- done" );

        //-- add event listener
        if( listenersAdded ) return;
        // The flag is set before the listeners are added, so repeated init calls (ChangeHost calls
        // init again on the same object) attach one tree listener and one grid listener in total.
        listenersAdded = true;
        addMlTreeListener( new MlTreeAdapter( ) {
            public void rowExpanded( MlTreeEvent e )
            {
                // The busy cursor and the disabled frame cover the whole expansion, so the user
                // cannot act on the frame while expandRow fetches and inserts child rows; both are
                // restored after expandRow returns.
                backEndManager.changeCursor( 1 );
                backEndManager.rpFrame.setEnabled( false );

                int row = e.row;

		/****************************************************************
		 * Gridtree row
		 *
		 * getRowValue( mode, row, columnname )
		 *   1        0        "rowLevel"
                 *   1        0        "rowUserObject"
		 ****************************************************************/
                Integer rowLevel = (Integer) getRowValue( 1, row, "rowLevel" );
                TreeRowData iconData =
                        (TreeRowData) getRowValue(1, row, "rowUserObject");

                Debug.out( 268435456,
                        "RPTree handle event -- row is " + row +
                        "LogData is " + iconData.fileType + iconData.fileName + iconData.viewable );

                // The expanded row becomes the active data and updates button state before its
                // children are built.
                backEndManager.activeDataChange( iconData );
                backEndManager.triggerEvent( "BtnStateChange", iconData );
                selectRow( row, false );

                expandRow( e, row, iconData );

                backEndManager.rpFrame.setEnabled( true );
                backEndManager.changeCursor( 0 );

            }   // rowExpanded( )


            public void rowCollapsed( MlTreeEvent e )
            {
                // Collapsing removes the listed children; deleteChildrenRows leaves top-level
                // roots and their fixed entries in place.
                deleteChildrenRows( e.row );

            }   // rowCollapsed( )

        });   // add listener
        addMlGridListener(new MlGridAdapter( )
        {
			public void rowSelected(MlGridEvent e)
			{
				int row = e.row;
				TreeRowData iconData = (TreeRowData) getRowValue(1, row, "rowUserObject");
				Debug.out(268435456, "RPTree handle select -- row is " + row + "TreeData is " + iconData.fileType + iconData.fileName + iconData.viewable);
				// Selecting the same LogData file again returns early, so the current log is not
				// cleared and reloaded. Report rows and log rows without a file name reset
				// fileName and are always handled in full.
				if (iconData instanceof LogData) {
					if (iconData.fileName != null) {
						if (fileName.equals(iconData.fileName)) return;
						fileName = iconData.fileName;
					} else {
						fileName = "NULL";
					}
				} else {
					fileName = "NULL";
				}
				// Clears the log canvas and draws the "retrieving" text once the selection is
				// known to need handling.
				Graphics GC = iconData.backEndManager.logPanel.theLogCanvas.getGraphics();
				GC.setColor(Color.white);
				GC.fillRect(0, 0, iconData.backEndManager.logPanel.theLogCanvas.getSize().width, iconData.backEndManager.logPanel.theLogCanvas.getSize().height);
				GC.setColor(Color.black);
				GC.drawString(RPStringSet.getString("RetrievingLog"), 10, 20);
				// From here every handled selection becomes the active data and refreshes button
				// state before the code chooses how to display it.
				backEndManager.rpFrame.disableBrowserMenu();
				backEndManager.activeDataChange(iconData);
				backEndManager.triggerEvent("BtnStateChange", iconData);
				// Viewable rows, such as fixed logs, listed files and the job report, are shown by
				// the manager with both panels scrolled back to the top. Non-viewable folder and
				// root rows instead reset the panel for their type and switch the paned view to
				// it.
				if (iconData.viewable == true) {
					backEndManager.view(iconData);
					if (backEndManager.logPanel != null)
						backEndManager.logPanel.resetScrollPosition();
					if (backEndManager.rptPanel != null)
						backEndManager.rptPanel.resetScrollPosition();
				} else if (iconData instanceof LogData) {
					iconData.backEndManager.logPanel.showInitMsg();
					iconData.backEndManager.panedPanel.changeView("LOG");
					iconData.backEndManager.logPanel.theLogCanvas.cancelLog();
				} else if (iconData instanceof RPData) {
					iconData.backEndManager.logPanel.showInitMsg();
					iconData.backEndManager.rptPanel.canvas.hasReports = false;
					iconData.backEndManager.rptPanel.canvas.repaint();
					iconData.backEndManager.panedPanel.changeView("RPT");
				}
			}
		});

    }   // init( )

    //--------------------------------------------------------------------------
    //-- initialize Log tree
    void initLOGTree( )
    {
        Debug.out( 268435456, "RPTreePanel initLogTree() -- called" );

        //-- delete tree
        int     tree_row_count  = getIntValue( "rows" );

        //-- Compare "rowLevel" from row = 1, not the top level
        int i = 1;
        // Finds the report root, the first level-0 row after row 0, so only the log section above
        // it is deleted. Example: with the log root at 0 and the report root at 12, i stops at 12
        // and rows 0 to 11 are removed. When there is no second root, including an empty tree, i
        // reaches the row count and nothing is deleted before the new rows go in at the top.
        for( ; i < tree_row_count
                && ( (Integer) getRowValue( 1, i, "rowLevel" ) ).intValue( ) != 0;
                ++i )
            ;

        if( i < tree_row_count )
        {
            deleteRows( 1, 0, i );
        }   //-- anything to delete

        //-------------------------------------------------------------------
        //-- front row
        addTreeRow( 0, true, true, 0, logViewImage,
                RPStringSet.getString( "RPLog" ),
                0, null, false );

        //-- get front row
        iconData = (TreeRowData) getRowValue( 1, 0, "rowUserObject" );

        //-- set active data to "RPLog"
        backEndManager.activeData = iconData;

        //-------------------------------------------------------------------
        int row = 1;

        // Layout stays frozen while the fixed rows are inserted. Rows are numbered one after
        // another from 1 through row++, so the optional staging entry shifts every row after it
        // down by one.
        setValue( "layoutFrozen", true );

        // The activity log's file name depends on the server release reported by dataServer.
        String logString = CommonStrConst.PRODUCT_LOG;
        if( backEndManager.dataServer.isR10_5( ) )
        {
            logString = "BrightStorEB.log";
        } 

        //-- add activity log
        addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPActivity" ),
                4, logString, true   ); 

        //-- add tape server log
        addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPTapeServer" ),
                2, 
			"camediad.log", true    );

        //-- add database log
        addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPDatabase" ),
                2, "cadbd.log", true );

        //-- add queue log
        addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPQueue" ),
                2,
                "caqd.log", true    );

	//-- add discovery log
	addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPDiscovery" ),
                2,
                "cadiscovd.log", true    );

        //-- add arcserve daemon log
        addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPArcserved" ),
                2, "caservd.log", true );

        //-- add CAUTHD log
        addTreeRow( 1, false, false, row++,
                logImage, RPStringSet.getString( "RPAuth" ),
                2, "cauthd.log", true    ); 

        //-- add tapecopy log
        addTreeRow( 1, false, false, row++, logImage,
                RPStringSet.getString( "RPTapeCopy" ),
                2,
                "tapecopy.log", true     ); 

        //-- arc purged
        if( backEndManager.dataServer.isR11_5Compatible( ) )
        {
            addTreeRow( 1, false, false, row++, logImage,
                    RPStringSet.getString( "RPArcpurged" ),
                    2, "staging.log", true );   
        }

        //-- add auto daily
        addTreeRow( 1, true, false, row++, logImage,
                RPStringSet.getString( "RPAutoDaily" ),
                11, "dly", false ); 

        //-- add auto full
        addTreeRow( 1, true, false, row++, logImage,
                RPStringSet.getString( "RPAutoFull" ),
                12, "ful", false ); 


        //-- add user log
        addTreeRow( 1, true, false, row++, logImage,
                RPStringSet.getString( "RPUser" ),
                6, "user", false ); 


        // The last three entries added are expandable, non-viewable folders whose fileName holds a
        // filter (dly, ful, user) that updateTree hands to matchSuffix on expansion; the entries
        // above them are viewable fixed logs opened directly.
        setValue( "layoutFrozen", false );

        //-- set tree
        selectRow( 0, false );

        Debug.out( 268435456, "RPTreePanel initLogTree() -- done" );

    }   // initLOGTree( )

    //--------------------------------------------------------------------------
    //-- initialize RPT tree
    void initRPTTree( )
    {
        Debug.out( 268435456, "RPTreePanel initRPTTree() -- called" );

        // The report section is appended after the current last row, so it must run after
        // initLOGTree or after the old report rows have been removed. The job report is the only
        // viewable leaf; the other entries are folders that updateRPTree fills on expansion.
        setValue( "layoutFrozen", true );

        //-- get the number of rows of "RPLog"
        int rowCount = getIntValue( "rows" );

        //-- add front row
        addRPTreeRow( 0, true, true, rowCount++, reportViewImage,
                new RPData( 0, RPStringSet.getString( "RPReport" ), false, backEndManager ) );

        //-- add job
        addRPTreeRow( 1, false, false, rowCount++, reportImage,
                new RPData( 7,
                "report.job", true,
                RPStringSet.getString( "RPJob" ), backEndManager ) );

        //-- add media
        addRPTreeRow( 1, true, false, rowCount++, reportImage,
                new RPData( 7,
                "report.media", false,
                RPStringSet.getString( "RPMedia" ), backEndManager ) );

        //-- add media session
        addRPTreeRow( 1, true, false, rowCount++, reportImage,
                new RPData( 7,
                "report.sess", false,
                RPStringSet.getString( "RPMediaSession" ), backEndManager ) );

        //-- add media session details
        addRPTreeRow( 1, true, false, rowCount++, reportImage,
                new RPData( 8,
                "report.sessdet", false,
                RPStringSet.getString( "RPMediaSessDetail" ), backEndManager ) );

        //-- add autopilot
        addRPTreeRow( 1, true, false, rowCount++, reportImage,
                new RPData( 9,
                "report.ap", false,
                RPStringSet.getString( "RPAutoPilot" ), backEndManager ) );

        //-- add rotation
        addRPTreeRow( 1, true, false, rowCount++, reportImage,
                new RPData( 10,
                "report.sr", false,
                RPStringSet.getString( "RPRotation" ), backEndManager ) );

        // After unfreezing, activeData points back at the log root, matching the selection of row
        // 0 that follows.
        setValue( "layoutFrozen", false );

        //-- set active data back to "RPLog"
        backEndManager.activeData = iconData;

        //-- select the top row
        selectRow( 0, false );

        Debug.out( 268435456, "RPTreePanel initRPTTree() -- done" );

    }   // initRPTTree( )

    //--------------------------------------------------------------------------
    //-- add tree
    private
    void addTreeRow( int level, boolean expandable, boolean expanded,
            int row, Image image, String displayName, int type, String fileName,
            boolean viewable )
    {
        //-- add a row in the tree panel
        addRow( level, expandable, expanded, row, image, displayName );

        //-- add tree node
        LogData     treeNode
                        = new LogData( type, fileName, viewable, displayName, backEndManager ); 

        // Attaches the LogData to the row just added through the shared res bag, keyed by row.
        // This user object is what the listeners, expandRow and filterChange read back with
        // getRowValue.
        res.clear( );
	res.add( "row", row );
	res.add( "rowUserObject",    treeNode );
	setValues( res );

    }   // addTreeRow( )

    //-- add rp tree
    private
    void addRPTreeRow( int level, boolean expandable, boolean expanded,
            int row, Image image, RPData rpdata )
    {
        Debug.out( 268435456, "RPTree addRPTreeRow() add RPData "
                + rpdata.fileName + " " + rpdata.fileType + " "
                + rpdata.viewable + " " + rpdata.displayName + " "
                + rpdata.tapeID + " " + rpdata.sessionNo );

        //-- add a row in the tree panel
        addRow( level, expandable, expanded, row, image, rpdata.displayName );

        // Same as addTreeRow, except that the caller builds the RPData, so rows from updateRPTree
        // keep their own tapeID and sessionNo.
        res.clear( );
	res.add( "row", row );
	res.add( "rowUserObject",    rpdata );
	setValues( res );

    }   // addRPTreeRow( )

    //--------------------------------------------------------------------------
    //-- update tree
    private
    void updateTree( int parentRow, LogData root, Vector fileList )
    {
        //-- if fileList is null or empty, do nothing
        if( fileList == null
                || fileList.size( ) == 0  )
        {
            // A null or empty list leaves the folder with no children; expandRow has already
            // deleted the previous ones.
            Debug.out( 268435456, "RPTree updateTree() -- empty list"  );
            return;

        }   // if any filelist

        // User-log listings (type 6) first go through checkList, which joins each entry outside
        // the user log directory onto the entry before it.
        if( root.fileType == 6 )
        {
            this.checkList( fileList );
        }

        setValue( "layoutFrozen", true );

        //-- get filter
        String filter = root.fileName;

        //-- enumeration all files
        int row = parentRow + 1;
        // Matching files are inserted one after another below the parent, at level 2, as viewable
        // leaves. Each keeps the parent's type and stores the full path as its fileName. The
        // display name is the last path segment followed by the text between the first and last
        // '/' in parentheses, e.g. "/a/b/c.dly" gives "c.dly (a/b)".
        for( Enumeration f = fileList.elements( ); f.hasMoreElements( ); )
        {
            String file = (String) f.nextElement( );

            //-- add files which can match the filter
            boolean match = matchSuffix( filter, file );

            Debug.out( 268435456, "RPTree updateTree() -- fname is " + file
                    + " match ? " + match );

            if( match )
            {
                //-------------------------------------------------------------------
                //-- add row
                int left    = file.indexOf( '/' );
                int right   = file.lastIndexOf( '/' );

                StringBuffer name
                            = new StringBuffer(
                                file.substring( right + 1 ) );

                name.append( " (" );

                // substring throws when the path has fewer than two '/' characters, because left +
                // 1 is then greater than right (for "x/y.dly" both are 1), and the catch skips
                // that file.
                try
                {
                    name.append( file.substring( left + 1, right ) );
                    name.append( ")" );

                    addTreeRow( 2, false, false, row, logImage,
                        CheyUtil.toDefaultEnc( name.toString( ), backEndManager.enc ), root.fileType,
                        file, true  ); 
                }
                /**
                 * Skip this log
                 * if the file name has no '/' char
                 */
                catch( Exception ex )
                {
                    Debug.out( 268435456, "RPTree updateRPTree() -- "
                            + "incorrect log name"  );
                }

                row++;

            }   // add the matched file

        }   // for enumeration each file

        setValue( "layoutFrozen", false );

        validate( );

    }   // updateTree( )

    //--------------------------------------------------------------------------
    //-- update rp tree
    private
    void updateRPTree( int parentRow, RPData root, Vector vector )
    {
        if( vector == null || vector.size( ) == 0 )
        {
            Debug.out( 268435456, "RPTree updateRPTree() -- empty list" );
            return;

        }   // if any filelist

        setValue( "layoutFrozen", true );

        RPData rpdata;

        // Report children default to level-2 leaves that cannot be expanded. For a type-8 parent,
        // a parent without lwTape gets expandable level-2 children, and a parent with lwTape set
        // gets level-3 leaves.
        int level   = 2;
        boolean expand = false;

        if( root.fileType == 8 )
        {
            if( root.lwTape == null )
            {
                level   = 2;
                expand  = true;
            }
            else
            {
                level   = 3;
                expand  = false;
            }
        }

        // Rows are inserted in vector order directly below the parent, and each element must be an
        // RPData.
        int row = parentRow + 1;
        for( Enumeration e = vector.elements( );
                e.hasMoreElements( );   )
        {
            rpdata = (RPData) e.nextElement( );
            addRPTreeRow( level, expand, false, row, reportImage, rpdata );

            Debug.out( 268435456, "RPTree updateRPTree() -- level = " + level
                    + " expand = " + expand );

            if( rpdata.tapeID != null )
                Debug.out( 268435456, " tapeID = "    + rpdata.tapeID );

            if( rpdata.sessionNo != null )
                Debug.out( 268435456, " sessionNo = " + rpdata.sessionNo );

            row++;

        }   // for enumerate all

        setValue( "layoutFrozen", false );

        validate( );

    }   // updateRPTree( )

    //--------------------------------------------------------------------------
    //-- match the log suffix
    private
    boolean matchSuffix( String filter, String file )
    {
        // The suffix is whatever follows the last '.' in the whole string, path included. With the
        // filter "user", a file matches unless that suffix is dly, ful or grm, and a name with no
        // '.' matches. Any other filter must equal the suffix exactly, so "job.dly" matches "dly"
        // and a name with no '.' matches nothing.
        boolean match   = false;

        //-- user logs: all but the dly, ful and grm logs
        if( filter.equals( "user" ) )
        {
            int offset
                    = file.lastIndexOf('.');

            if( offset < 0 )
            {
                match = true;
            }
            else
            {
                String fPart
                    = file.substring( offset+1 );

                // These empty branches leave match false for the three excluded suffixes.
                if( fPart.equals( "dly" ) )
                {

                }
                else if( fPart.equals( "ful" ) )
                {

                }
                else if( fPart.equals( "grm" ) )
                {

                }
                else
                {
                    match = true;
                }
            }
        }
        else
        {
            //-- get index of '.'
            int offset = file.lastIndexOf( '.' );

            if( offset < 0 )
            {   //-- the file is bad
                match   = false;
            }
            else
            {   //-- (filter) is matched with (suffix)
                String fPart = file.substring( offset + 1 );

                match = filter.equals( fPart );

            }   // find '.' success

        }   // match the index
                
        return match;

    }   // matchSuffix( )

    //--------------------------------------------------------------------------
    //-- expand a tree node
    private 
    void expandRow( MlTreeEvent e, int row, TreeRowData iconData )
    {
        //-- you cannot expand the root node
        if( iconData.fileType == 0 )
        {
            // Top-level roots (type 0) have fixed children, so nothing is fetched or rebuilt for
            // them.
            return;
        }

        // A viewable row is shown rather than expanded. A folder row fetches a fresh listing and
        // deletes its existing children before inserting the new ones, so expanding it again does
        // not duplicate rows; e.row and row hold the same value.
        if( iconData.viewable )
        {   //-- for leaf node
            backEndManager.view( iconData );
        }
        else
        {   //-- for non leaf node

            if( iconData instanceof LogData )
            {   //-- for LogData
                Vector  files   = backEndManager.browseLog(
                        (LogData) iconData );

                deleteChildrenRows( e.row );

                updateTree( row, (LogData) iconData, files );
            }
            else if( iconData instanceof RPData )
            {   //-- for RPData
                Vector  files   = backEndManager.browseRPT(
                        (RPData ) iconData );

                deleteChildrenRows( e.row );

                updateRPTree( row, (RPData) iconData, files );
            }

        }   // for different tree node

    }   // expandRow( )

    //--------------------------------------------------------------------------
    //-- delete the child rows of a node
    private
    void deleteChildrenRows( int row )
    {
        // The count from countRowChildren is deleted starting just below the node. Level-0 roots
        // are skipped, so collapsing a root keeps its fixed entries. Example: collapsing a folder
        // at row 9 that has 3 listed files deletes rows 10 to 12.
        int rowCount    = countRowChildren( row );
        Integer rowLevel
                        = (Integer) getRowValue( 1, row, "rowLevel" );

        if( rowLevel.intValue( ) != 0 && rowCount > 0 )
        {
            Debug.out( 268435456, "RPTree deleteRows() -- starting ( "
                    + rowLevel + ", " + row + " )  " + rowCount
                    + " rows." );

            deleteRows( 1, row+1, rowCount );
        }

    }   // deleteChildrenRows( )

    //--------------------------------------------------------------------------
    //-- event handling
    public void myEventHandler( String event, Object obj )
    {
        // ChangeHost clears every row and reruns init, which rebuilds both sections and shows
        // Ready; listenersAdded stops init from attaching the listeners a second time.
        if( event.equals( "ChangeHost" ) )
        {
            backEndManager.triggerEvent( "Message",
                    "Switching Host" );

            Debug.out( 268435456, "RPTree myEvent() -- handling ChangeHost ["
                    + obj + "]" );

            deleteAllRows( );

            //-- rebuild the tree
            init( );

            backEndManager.triggerEvent( "Message",
                    RPStringSet.getString( "Ready" ) );

        }
        else if( event.equals( "DeleteLog" ) )
        {
            Debug.out( 268435456, "RPTree myEvent() -- handling "
                    + "DeleteLog [" + obj + "]" );

            Integer rowLevel;
            Integer selected    = (Integer) obj;

            int     row         = getSelectedRow( );

            //-- only if a row below the top row is selected
            if( row > 0 )
            {
                // Only rows deeper than level 1, which are listed files, are removed; fixed
                // entries and folders stay. Any selected row below the top, whether deleted or
                // not, moves the selection to row 0, and nothing happens when row 0 itself is
                // selected.
                rowLevel = (Integer) getRowValue( 1, row, "rowLevel" );
                if( rowLevel.intValue( ) > 1 )
                {
                    deleteRows( 1, row, 1 );
                }

                //-- select the top row
                selectRow( 0, true );

            }   // the selected row

        }   // is "DeleteLog" Event
        else if( event.equals( "ReconnectAsloggerd"  ) )
        {
            // Rebuilds only the log section in place; the report section below it survives because
            // initLOGTree deletes only up to the report root.
            initLOGTree( );

        }
        else if( event.equals( "ReconnectAsdbd"  ) )
        {
	    //-- delete RPT rows
	    int rows = getIntValue( "rows" );
	    // Scans from row 1 for the report root and deletes it and everything after it. Example:
	    // with 20 rows and the root at 12, rows 12 to 19 are removed. If no root is found nothing
	    // is deleted, and initRPTTree still appends a report section at the end.
	    int i = 1;
	    for( ;  i < rows;  ++i )
	    {
		Integer rowLevel = (Integer) getRowValue( 1, i, "rowLevel" );

		if( rowLevel.intValue( ) == 0 )
		{
		    break;
		}
	    }   // for roll back

	    if( i < rows )
	    {
		deleteRows( 1, i, rows - i );
	    }

	    initRPTTree( );

        }
        else if( event.equals( "FilterChange" ) )
        {
            filterChange( );
        }

    }   // myEventHandler( )

    //--------------------------------------------------------------------------
    //-- refresh the selected view after a filter change
    private
    void filterChange( )
    {
        // Re-views the selected row after a FilterChange only if it is viewable; folder and root
        // rows are left as they are.
        int row = getSelectedRow( );
        TreeRowData     iconData = (TreeRowData) getRowValue( 1, row, "rowUserObject" );

        Debug.out( 268435456, "RPTree handle filterChange -- row is " + row
                + "TreeData is " + iconData.fileType
                + iconData.fileName + iconData.viewable );

        if( iconData.viewable )
        {
            backEndManager.activeDataChange( iconData );
            backEndManager.view( iconData );

            if( backEndManager.logPanel != null )
            {
                backEndManager.logPanel.resetScrollPosition( );
            }

        }

    }   // filterChange( )

    //--------------------------------------------------------------------------
    //-- join entries outside the user log dir to the previous entry
    private
    void checkList( Vector list )
    {
        // Each entry without cas_user_logs is joined, after a space, onto the entry before it, and
        // the two are replaced by the joined string. Example: ["/x/cas_user_logs/a", "b"] becomes
        // ["/x/cas_user_logs/a b"]. An entry at index 0 without the directory is left unchanged.
        for( int i = 0; i < list.size( ); ++i )
        {
            String f = (String) list.elementAt( i );

            if( f.indexOf( ARC_USER_LOG_DIR ) == -1 )
            {
                if( i > 0 )
                {
                    String prefix
                            = (String) list.elementAt( i-1 );

                    list.removeElementAt( i );
                    list.removeElementAt( i-1 );

                    list.insertElementAt(
                            prefix + " " + f, i-1 );
                }
            }
        }
    }

    //-- clean up
    public void destroy( )
    {
        Debug.out( 1073741824,
                getClass( ).getName( ) + "destory(): Called" );

        if( backEndManager != null )
	{
	    backEndManager.unregister( "ChangeHost", this );

            backEndManager.unregister( "DeleteLog",  this );
            backEndManager.unregister( "ReconnectAsloggerd",  this );

            backEndManager.unregister( "ReconnectAsdbd",
                    this );

            backEndManager.unregister( "FilterChange",
                    this );
	}

        // The field is cleared only after the unregister calls, which need it.
        backEndManager = null;

        if( logViewImage != null )
        {
            logViewImage.flush( );
            logViewImage = null;
        }

        if( logImage != null )
        {
            logImage.flush( );
            logImage = null;
        }

        if( reportViewImage != null )
        {
            reportViewImage.flush( );
            reportViewImage = null;
        }

        if( reportImage != null )
        {
            reportImage.flush( );
            reportImage = null;
        }

        if( iconData != null )
        {
            iconData.destroy( );
            iconData = null;
        }

        if( res != null )
        {
            res.clear( );
            res = null;
        }

        removeAll( );

    }   // destroy( )

}   // class RPTreePanel

/*
 * Provides the browse view for disk staging destinations: a tree of device groups that report
 * isDiskStaging, whose rows expand into their media. A CardLayout holds an ACTIVE card with the
 * tree and an INACTIVE card with a stopped-media-daemon notice. loadDeviceGroup fills the tree
 * when the client is connected and isMSUp is set. When it is not, the tree shows a single
 * placeholder row. Tree listeners route expand, collapse and selection to expandRow, collapseRow
 * and selectRow. selectRow stores the group name in the shared DiskStagingData, shows the matching
 * card and notifies that data's observers. The panel also observes theCBDaemon, and update reloads
 * the groups when the relevant change bit is set.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeAdapter;
import fennelix.mct.MlTreeEvent;

public class DiskStagingViewPanel extends Panel implements Observer
{
   BackupData      theBackupData;
   BrowserObject   theCurrentObj;
   int theCurrentRow;
   MlTree          theTree;
   /**
    * This one resource list is reused for every setValues call in the panel, and every use clears
    * it first so that keys from an earlier call are not applied again.
    */
   MlResources     res = new MlResources();
   DiskStagingData theDiskStagingData;
   /**
    * The tree card, registered under the name "ACTIVE".
    */
   Panel theActivePanel;
   /**
    * The notice card, registered under the name "INACTIVE", with the stopped icon and label.
    */
   BorderedPanel theInactivePanel;
   CardLayout theDestLayout;
   Image theIconImage;

   public DiskStagingViewPanel(BackupData backupData ) {
	   init(backupData);
   }
   	
      private void init( BackupData backupData )
      {
         Debug.out(999,"DiskStagingViewPanel::init() called");
         theBackupData = backupData;
         theDiskStagingData = theBackupData.theDiskStagingData;
         theDestLayout = new CardLayout();
         setLayout (theDestLayout);
         theActivePanel = new Panel();
         theActivePanel.setLayout( new BorderLayout() );
         theTree = new MlTree();
         // Expanding or collapsing a row first gives that row focus and selects it, then adds or
         // removes its media rows under a wait cursor.
         theTree.addMlTreeListener( new MlTreeAdapter() {
            public void rowExpanded( MlTreeEvent e )
            {
               theBackupData.setWaitCursor();
               theTree.setFocus( e.row, 0 );
               theTree.selectRow( e.row, true );
               expandRow( e.row );
               theBackupData.restoreCursor();
            }
            public void rowCollapsed( MlTreeEvent e )
            {
               theBackupData.setWaitCursor();
               theTree.setFocus( e.row, 0 );
               theTree.selectRow( e.row, true );
               collapseRow( e.row );
               theBackupData.restoreCursor();
            }
         } );
         // Every row selection is handled by selectRow, which updates the shared group name and
         // the card panel.
         theTree.addMlGridListener( new MlGridAdapter()  {
            public void rowSelected( MlGridEvent e )
            {
               theBackupData.setWaitCursor();
               selectRow( e.row );
               theBackupData.restoreCursor();
            }
         } );
         res.clear();
         // autoSelect is turned off in its own setValues call before the cell defaults are set.
         res.add( "autoSelect", false );
         theTree.setValues( res );
         res.clear();
         res.add( "cellDefaults", true );
         res.add( "cellFont", theBackupData.theDialogFont );
         theTree.setValues( res );
         theActivePanel.add( "Center", theTree );
         theInactivePanel = new BorderedPanel( 2, 2 );
         theInactivePanel.setLayout(new AnchorLayout(2, new Insets(2,2,2,2)));
         theInactivePanel.setBackground(null);
         Panel headerPanel = new Panel();

         headerPanel.setLayout(new TrainLayout(1, 4));

         MediaServer mediaServer = MediaServer.server;
         Gallery gallery = MediaServer.gallery;
         // The same image is reused for the placeholder row that loadDeviceGroup adds when the
         // media daemon is down.
         theIconImage = mediaServer.quickImage("dmoff.gif|0");

         ImageCanvas iconCanvas = new ImageCanvas(theIconImage);
         iconCanvas.setInsets(new Insets(3, 0, 0, 0));
         Label labelMediaServiceStopped = new Label(StringSet.getString("Media.Daemon.is.stopped."));
         headerPanel.add(iconCanvas);
         headerPanel.add(labelMediaServiceStopped);
         
         theInactivePanel.add(headerPanel);
         // These card names must match the strings passed to theDestLayout.show.
         add( "ACTIVE", theActivePanel );
         add( "INACTIVE", theInactivePanel );
         // The tree is filled once here; later reloads come from update and changeARCserveHost.
         loadDeviceGroup();  
         // From here on, changes in theCBDaemon reach update; destroy removes this registration.
         theBackupData.theCBDaemon.addObserver( this );
         Debug.out(999,"DiskStagingViewPanel::init() finished");         
      }

      public void changeARCserveHost()
      {
        Debug.out(999,"DiskStagingViewPanel::changeARCserveHost() called");
        loadDeviceGroup();
        
      }

      public MlTree getTree()
      {
         return theTree;
      }

      public void loadDeviceGroup()
      {
         int ii = 0;
         ASMS_JLW_Group_Info groupinfo1;
         PASMS_LW_Group_List groupList;

         // Groups are listed only when the client is connected and isMSUp is set; otherwise the
         // else branch replaces every row with the placeholder.
         if( theBackupData.theClientComm.isConnected() && theBackupData.isMSUp ) {
            theDestLayout.show(this, "ACTIVE");
            res.clear();
            res.add( "selectionPolicy", "SELECT_BROWSE_ROW" );
            res.add( "highlightThickness", 2 );
            theTree.setValues( res );

            try {
               ASMS_Manager_Job theJob = theBackupData.theDeviceJob;
               groupList = new PASMS_LW_Group_List();
               // If enumeration throws, the exception is printed and the method returns before any
               // row is deleted, so the previous tree contents stay.
               theJob.enumerate( groupList );

            } catch( Exception e ) {
               System.out.println( "DiskStagingViewPanel::loadDeviceGroup() -> " + e );
               e.printStackTrace();
               return;
            }
            Debug.out(888,
               "DiskStagingViewPanel::loadDeviceGroup() -> GroupList = " + groupList.value);

            BrowserDeviceGroupObject device;
            theTree.setValue( "layoutFrozen", true );
            theTree.deleteAllRows();
            boolean atLeastOneValidDs = false;
            // Only groups that report isDiskStaging get a row, so tree index ii can lag behind
            // list index i. For the list [non-staging G1, staging G2], G2 is created with position
            // 2 (i+1) but is added at tree row 0.
            for( int i = 0; i < groupList.value.size(); i++ ) {
               groupinfo1 = (ASMS_JLW_Group_Info) groupList.value.elementAt(i);
               device = new BrowserDeviceGroupObject( groupinfo1.groupname_, i+1);               
               device.setLWGroup( groupinfo1 );
               if ( device.isDiskStaging() ) {
                  atLeastOneValidDs = true;              
                  device.setBackupData( theBackupData );
                  device.setLWGroup( groupinfo1 );
                  // Each group row is added at level 1, and its row object is attached right after
                  // so that selectRow and expandRow can read it back.
                  theTree.addRow( 1, device.isExpandable(), false, ii, device.getImage(),
                                  CheyUtil.toDefaultEnc(device.getName()) );
                  res.clear();
                  res.add( "row",  ii );
                  res.add( "rowUserObject", device );
                  theTree.setValues( res );
                  ii++;
               }
            }
            theTree.setValue( "layoutFrozen", false );
            
            // When at least one staging group exists, the first row gets focus and is selected.
            if ( atLeastOneValidDs ) { 
                  theTree.setFocus( 0, 0 );
                  theTree.selectRow( 0, true );            	
            }
            else {
                  // With no staging group, the group field is reset to "*", the enable box is
                  // unchecked and the related controls are disabled.
                  theBackupData.theDiskStagingPanel.theGroupNameTF.setText( "*" );
                  theBackupData.theDiskStagingPanel.theEnableDiskStagingCB.setState( false );
                  theBackupData.theDiskStagingPanel.thePolicyBT.setEnabled( false );
                  theBackupData.theDiskStagingPanel.numStreams.setEnabled(false);
                  theBackupData.theDiskStagingPanel.theGroupLabel.setEnabled(false);
                  theBackupData.theDiskStagingPanel.theMaxLabel.setEnabled(false);
                  theBackupData.theDiskStagingPanel.theGroupNameTF.setEnabled(false);  
            	
            }
            
         }
         else {
         	
            // The placeholder is added at level 0, is not expandable, and uses the stopped icon
            // and message.
            theTree.setValue( "layoutFrozen", true );
            theTree.deleteAllRows();
            theTree.addRow( 0, false, false, 0, theIconImage, StringSet.getString("Media.daemon.is.stopped.") );           
            theTree.setValue( "layoutFrozen", false );

            res.clear();
            // SELECT_NONE with no highlight keeps the placeholder row from being selected.
            res.add( "selectionPolicy", "SELECT_NONE" );
            res.add( "highlightThickness", 0 );
            theTree.setValues( res );
            // showCard is passed null, since no tree object is selected.
            theBackupData.theDiskStagingCardPanel.showCard(null);            	
         	
         }
      }
      /**
       * Enumerates the media of the group at this row and inserts one child row per medium that is
       * not cleaning media, at one level below the group. Because row is incremented before each
       * insert, the rows land directly under the group in list order. For example, with the group
       * at row 0 and media A, cleaning C and B, A goes to row 1 and B to row 2, and C adds no row.
       */
      protected void expandRow( int row )
      {
         BrowserObject new_TapeObject, parent;
         ASMS_JLW_Group_Info groupInfo;
         ASMS_JLW_Media_Info currentMedia;
         Integer level;
         PASMS_LW_Media_List theDeviceList = new PASMS_LW_Media_List();
         // Nothing is added unless the client is connected and a device job exists.
         if( theBackupData.theClientComm.isConnected() && theBackupData.theDeviceJob != null ) {
            parent = (BrowserObject) theTree.getRowValue( 1, row, "rowUserObject" );
            level = (Integer) theTree.getRowValue( 1, row, "rowLevel" );
            ((BrowserDeviceGroupObject) parent).getGroupID();
            theTree.setValue( "layoutFrozen", true );
            groupInfo = ((BrowserDeviceGroupObject) parent).getLWGroup();

            try {
               groupInfo.get_ASMS_Group(
                  theBackupData.theDeviceJob.objectHandler ).enumerate( theDeviceList, new Integer(0) );
            } catch( Exception e ) {
               System.out.println( "SourceDevicePanel::expandRow() -> Failed to enumerate MediaList " + e );
               // On failure the layout is unfrozen before returning, so the tree keeps its
               // existing rows and is not left frozen.
               theTree.setValue( "layoutFrozen", false );
               return;
            }
            Debug.out(888, "SourceDevicePanel::expandRow() -> MediaList = " +
                                                             theDeviceList.value );
            for( int i = 0; i < theDeviceList.value.size(); i++ ) {
               currentMedia = (ASMS_JLW_Media_Info)theDeviceList.value.elementAt(i);
               if ( ! ASMSUtil.isCleaningMedia( groupInfo, currentMedia ) ) {
                  row++;
                  String devName = ASMSUtil.getMediaName( groupInfo, currentMedia );
                  // Each media row keeps the group row's object as its parent; selectRow and
                  // selectSingleGroup read the group name back through that link.
                  new_TapeObject = new BrowserDeviceTapeObject( devName, parent );
                  new_TapeObject.setBackupData( theBackupData );
                  ((BrowserDeviceTapeObject)new_TapeObject).setLWMedia( currentMedia );               
                  ((BrowserDeviceTapeObject)new_TapeObject).setLWGroup( groupInfo );
                  theTree.addRow( level.intValue()+1, new_TapeObject.isExpandable(), false,
                       row, new_TapeObject.getImage(), CheyUtil.toDefaultEnc(new_TapeObject.getName()) );
                  res.clear();
                  res.add( "row", row );
                  res.add( "rowUserObject", new_TapeObject );
                  theTree.setValues( res );
               } 
            }
            theTree.setValue( "layoutFrozen", false );
         }
      }

      /**
       * Removes the child rows that countRowChildren reports, all of which follow the given row.
       * For example, a group at row 2 with 3 children loses rows 3 to 5. A row with no children
       * returns early without freezing the layout.
       */
      protected void collapseRow( int row )
      {
         int rows = theTree.countRowChildren( row );
         if( rows == 0 )
            return;
         theTree.setValue( "layoutFrozen", true );
         theTree.deleteRows( 1, row + 1, rows );
         theTree.setValue( "layoutFrozen", false );
      }

      /**
       * Reads the object attached to the selected row. A group row stores its own name as
       * theGroupName, and a media row stores its parent group's name; any other object leaves the
       * name unchanged. The card is still shown and observers are still notified in every case.
       */
      protected void selectRow( int selectedRow )
      {
         DiskStagingPanel thePanel = theBackupData.theDiskStagingPanel;
         CardLayout theCardLayout = theBackupData.theDestCardLayout;
         ShowCardPanel theCPanel = theBackupData.theDiskStagingCardPanel;
         Debug.out(888,"DiskStagingViewPanel::selectRow() called");
         theCurrentObj = (BrowserObject) theTree.getRowValue(1, selectedRow, "rowUserObject");
         if (theCurrentObj instanceof BrowserDeviceGroupObject) {
            theDiskStagingData.theGroupName = theCurrentObj.getName();
         } else if (theCurrentObj instanceof BrowserDeviceTapeObject) {
            BrowserObject parent = theCurrentObj.getParent();
            theDiskStagingData.theGroupName = parent.getName();
         }
         theCPanel.showCard( theCurrentObj );
         // setChanged must come first, because Observable.notifyObservers does nothing unless the
         // object is marked changed.
         theDiskStagingData.setChanged();
         theDiskStagingData.notifyObservers();        
      }      

      /**
       * Collapses every row, then expands and selects the first group whose name equals
       * theDiskStagingData.theGroupName. If no group matches, only a debug line is written.
       */
      public final void loadScript()
      {
         int theScriptGroup;		
         Debug.out(888,"DiskStagingViewPanel::loadScript() called");
         // The row count is read again on every pass, because each collapse removes rows from the
         // tree.
         for (int ii=0; ii < ((Integer)theTree.getValue("rows")).intValue(); ii++) {
           collapseRow(ii);
         }
         for( int i = 0; i < ((Integer)theTree.getValue("rows")).intValue(); i++ ) {
           // The cast assumes every remaining row holds a group object, which holds once all
           // groups are collapsed; a null row object is skipped.
           BrowserDeviceGroupObject row_object = (BrowserDeviceGroupObject) theTree.getRowValue(1, i,
                                                                              "rowUserObject");
           if (row_object != null && row_object.getName().equals(theDiskStagingData.theGroupName)) {
              theScriptGroup = i;
              res.clear();
              res.add( "row", i);
              res.add( "rowIsExpanded", true );
              theTree.setValues( res );
              // The matched row is selected with false as the second argument, while the listeners
              // and loadDeviceGroup pass true.
              theTree.selectRow( theScriptGroup, false );
              return;
           }
         }
         Debug.out(888,"DiskStagingViewPanel::loadScript() -> No groups matched");
      }

      /**
       * The Observable argument must be an Integer bit mask. Any mask without bit 0x20 returns at
       * once, so 0x21 goes on while 0x01 stops. When the media server is up again after being
       * down, the panel reconnects before reloading the groups.
       */
      public final void update( Observable cursor, Object object )
      {
         Debug.out(888, "DiskStagingViewPanel::update() -> isMSUp = " +
                                              theBackupData.isMSUp + " wasMSDown = " +
                                              theBackupData.wasMSDown );
         int modBits = ( (Integer) object).intValue();
         if( ( modBits & 0x20 ) != 0x20 ) {
            Debug.out( 888, "DiskStagingViewPanel::update() -> No change to ASMEDIAD" );
            return;
         }
         if( theBackupData.isMSUp && theBackupData.wasMSDown ) {
            theBackupData.connectToASMEDIAD();
         }
      loadDeviceGroup();
      }
      /**
       * Copies the selected row into the two text fields. A group row sets the group name and "*"
       * as the tape. A media row sets "*" if it is blank, otherwise its own name, and the parent
       * group's name. Any other row sets its own name and its parent's name. All names pass
       * through CheyUtil.toDefaultEnc.
       */
      public void selectSingleGroup ( UpperTextField theGroupNameTF,
      UpperTextField theTapeTF )
      {
        int selectedRow = theTree.getSelectedRow();
        BrowserObject rowObj = (BrowserObject) theTree.getRowValue(1, selectedRow,
                                                                   "rowUserObject");
         if( rowObj instanceof BrowserDeviceGroupObject) {
            theGroupNameTF.setText(CheyUtil.toDefaultEnc(rowObj.getName()) );
            theTapeTF.setText ( "*");
         }
         else if (rowObj instanceof BrowserDeviceTapeObject) {
            if( ((BrowserDeviceTapeObject)rowObj).isBlank() )
               theTapeTF.setText ( "*");
            else
               theTapeTF.setText(CheyUtil.toDefaultEnc(rowObj.getName()) );         
            theGroupNameTF.setText (CheyUtil.toDefaultEnc(rowObj.getParent().getName()));
         }
         else {
         	theTapeTF.setText(CheyUtil.toDefaultEnc(rowObj.getName()));
         	theGroupNameTF.setText(CheyUtil.toDefaultEnc(rowObj.getParent().getName()));
         }
      }
      
      /**
       * Unregisters from theCBDaemon while theBackupData is still set, removes the tree listeners,
       * then clears the panels and references. The null checks let a second call skip the parts
       * that are already released.
       */
      public void destroy()
      {
      	Debug.out(1073741824, getClass().getName() + " destory(): Called");
      	if (this.theBackupData != null)
      		this.theBackupData.theCBDaemon.deleteObserver( this );
      	this.theBackupData = null;
      	this.theCurrentObj = null;
      	if (this.theTree != null)
      	{
      		this.theTree.removeAllMlGridListeners();
      		this.theTree.removeAllMlTreeListeners();
      		this.theTree = null;
      	}
      	this.res = null;
      	this.theDiskStagingData = null;
      	if (this.theActivePanel != null)
      	{
      		this.theActivePanel.removeAll();
      		this.theActivePanel = null;
      	}
      	if (this.theInactivePanel != null)
      	{
      		this.theInactivePanel.removeAll();
      		this.theInactivePanel = null;
      	}
      	this.theDestLayout = null;
      	this.theIconImage = null;
      	removeAll();
      }
   }

/*
 * Maintains a logical device view as a tree widget (tree) whose rows line up, index for index,
 * with the LNode keys in nodeMap, while catalog maps each key to its Group, Device, Changer or
 * Media object. refresh rebuilds both from DmLogicalQuery results and records device row positions
 * in devicePosIndex. Changer groups get slot folders made of placeholder rows, which addSlotRange
 * later overwrites with media rows through addFolderSlots. A second pair, nodeMapC and treeC, is
 * aimed by setConfigMode at the device or changer configuration tree; refreshTreeC fills it, and
 * setConfiguration or buildChangerConfig turn its rows back into configuration lists.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Config_Changer;
import cai.arcserve.backend.device.ASMS_Config_Changer_List;
import cai.arcserve.backend.device.ASMS_Config_Device;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.backend.device.ASMS_Config_List;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.backend.device.PASMS_Config_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import fennelix.mct.MlResources;
import fennelix.mct.MlTree;
import fennelix.mct.MlTreeRowDefinition;

public final 
class DmLogicalView extends DmView
{
   /**
    * Row-ordered keys of the main tree: element i is the key of tree row i. Every insert, delete
    * or overwrite here must be matched by the same change in tree, or later row lookups such as
    * getSelectedKey return the wrong key. The vector grows in steps of 50.
    */
   Vector nodeMap = new Vector(50, 50);

   /**
    * DevicePos records that map an adapter number, SCSI ID and LUN (plus a slot range for changer
    * groups) to a nodeMap row. setDevicePos fills them during refresh, and refresh keeps them
    * while the same host is shown again.
    */
   Vector devicePosIndex = new Vector(50, 50);

   /**
    * Key-to-object map for the main view. It is the panel's own logicalViewCatalog, so clearing it
    * here (refresh, destroy) also empties what the panel and cloneTree read.
    */
   Hashtable catalog;

   /**
    * Main tree widget; each row's text and image come from the nodeMap key at the same index.
    */
   fennelix.mct.MlTree tree = new fennelix.mct.MlTree();

   /**
    * Row keys of the changer-configuration tree; nodeMapC points here while configMode is
    * CHANGER_CONFIG.
    */
   Vector nodeMapChgConfig = new Vector();

   /**
    * Changer-configuration tree widget, kept row for row with nodeMapChgConfig.
    */
   fennelix.mct.MlTree treeChgConfig = new fennelix.mct.MlTree();

   /**
    * Row keys of the device-configuration tree; nodeMapC points here while configMode is
    * DEVICE_CONFIG.
    */
   Vector nodeMapDevConfig = new Vector();

   /**
    * Device-configuration tree widget, kept row for row with nodeMapDevConfig.
    */
   fennelix.mct.MlTree treeDevConfig = new fennelix.mct.MlTree();

   /**
    * Configuration groups dropped by removeLastEmptyGroup because they had no devices.
    * displayEmptyGroups names them in one message and then empties the list.
    */
   Vector emptyGroupList = new Vector();

   /**
    * Alias for the active configuration row list. It stays null until setConfigMode runs, so
    * findPosC, addNodeC, deleteC and the other methods that use it must come after that call.
    */
   Vector nodeMapC;

   /**
    * Alias for the active configuration tree, set together with nodeMapC by setConfigMode.
    */
   fennelix.mct.MlTree treeC;

   /**
    * Owning panel, stored as Object and cast to DmPanel at each use.
    */
   Object context;

   /**
    * Host name shown by the last refresh. When the next refresh is for the same host, expansion
    * state, selection and devicePosIndex are kept.
    */
   String vHost = "";

   /**
    * Chooses which configuration pair nodeMapC and treeC point to, and is passed to nodeLevel for
    * configuration rows.
    */
   int configMode = DEVICE_CONFIG;

   /**
    * Set to false by clearCache.
    */
   boolean useCache = true;

   /**
    * Server query object for the session host. Groups, devices, media and configuration lists all
    * come through it.
    */
   DmLogicalQuery dmLogicalQuery;

   /**
    * configMode value for the device-configuration pair.
    */
   public static final int DEVICE_CONFIG = 1;

   /**
    * configMode value for the changer-configuration pair.
    */
   public static final int CHANGER_CONFIG = 2;

   /**
    * Returns the logical view held by a panel. The argument is cast to DmPanel, so any other
    * object raises ClassCastException.
    */
   public static final 
      DmLogicalView
   server
      (
         Object dmPanel
      )
   {
      return ((DmPanel)dmPanel).getLogicalView();
   }


   /**
    * Asks the panel whether its logical view has been loaded; the argument must be a DmPanel.
    */
   public final 
      boolean 
   isLoaded
      (
         Object dmPanel
      )
   {
      return ((DmPanel)dmPanel).logicalViewLoaded();
   }


   /**
    * Builds the query for hostName, takes the panel's shared catalog and runs a full refresh, so
    * construction fetches everything from the server and fills the tree before it returns.
    */
   public
   DmLogicalView
      (
         Object 
                    dmPanel,
         cai.comm.ClientComm 
                    comm,
         String     hostName
      )
   {
      this.context = dmPanel;
      dmLogicalQuery = new DmLogicalQuery(this.context, comm, hostName);
      // catalog must be in place before refresh, which clears and refills it.
      catalog = ((DmPanel)dmPanel).logicalViewCatalog;
      refresh();
   }


   /**
    * Only flips useCache.
    */
   public final 
      void   
   clearCache
      ()
   {
      useCache = false;
   }


   /**
    * Starts a query session on another host without rebuilding the tree. The next refresh sees
    * that vHost differs from the new hostname and drops saved positions and state.
    */
   public
      void 
   setSessionHost
      (
         String _s
      )
   {
      dmLogicalQuery.startSession(_s);
   }


   /**
    * Host name of the current query session, as held by dmLogicalQuery.
    */
   public
      String 
   getSessionHost()
   {
      return dmLogicalQuery.hostname;
   }


   /**
    * Rebinds the query to a new connection, then rebuilds the tree from scratch.
    */
   public
      void 
   recover
      ( 
         ClientComm comm 
      )
   {
      dmLogicalQuery.recover(comm);
      refresh();
   }

   
   /**
    * Linear scan for the first row whose catalog object is this exact instance (== rather than
    * equals); returns -1 when none matches. Cost grows with the number of rows.
    */
   public
      synchronized
      int 
   findPos
      (
         Object object
      )
   {
      LNode node;
      int    i;
      int    j;

      for (i = 0, j = nodeMap.size(); i < j; i++)
      {
         node = (LNode) nodeMap.elementAt(i);
         // Rows whose key has no catalog entry yield null here, so a null argument matches the
         // first such row.
         if (object == catalog.get(node))
         {
            return (i);
         }
      }
      return (-1);
   }


   /**
    * Returns the first row whose key equals node by LNode.equals, or -1.
    */
   public
      synchronized
      int 
   findPos
      (
         LNode node
      )
   {
      int i;
      int j;

      for (i = 0, j = nodeMap.size(); i < j; i++)
      {
         if (node.equals((LNode)nodeMap.elementAt(i)))
         {
            return i;
         }
      }
      return (-1);
   }
   

   /**
    * Same search as findPos(LNode), but over the active configuration list, so setConfigMode must
    * have run first.
    */
   public
      synchronized 
      int 
   findPosC
      (
         LNode node
      )
   {
      int i;
      int j;

      for (i = 0, j = nodeMapC.size(); i < j; i++)
      {
         if (node.equals((LNode)nodeMapC.elementAt(i)))
         {
            return (i);
         }
      }
      return (-1);
   }


   /**
    * Searches the list named by the configMode argument rather than the active one, so callers can
    * look in either configuration tree.
    */
   public
      synchronized 
      int 
   findPosC
      (
         PNode pNode,
         int   configMode
      )
   {
      return (findPosC (configMode == DEVICE_CONFIG ? nodeMapDevConfig : nodeMapChgConfig, pNode));
   }


   /**
    * Returns the first index whose key has a non-null pNode equal to pNode; keys without a pNode
    * are skipped. The result is -1 when none matches.
    */
   public
      synchronized
      int 
   findPosC
      (
         Vector vector,
         PNode  pNode
      )
   {
      LNode node;
      int   i;
      int   j;

      for(i = 0, j = vector.size(); i < j; i++)
      {
         node = (LNode)vector.elementAt(i);
         if (null != node.pNode)
         {
            if (node.pNode.equals(pNode))
            {
               return (i);
            }
         }
      }
      return (-1);
   }


   /**
    * Decides whether node may be inserted right after index i of vector. Types 1 and 8 match any
    * index. Types 2, 5, 9 and 10 match a key of the same idGroup. Types 3 and 7 also need the same
    * device and changer ids. Every other type never matches. An index outside vector is caught and
    * gives false.
    */
   public
      synchronized
      boolean 
   parentSiblingFound
      (
         LNode   node,
         int     i,
         Vector  vector
      )
   {
      int     nodeType;

      nodeType = node.nodeType();
      // Types 1 and 8 are placed after the last row, so a backward search returns the final index
      // at once.
      if (nodeType == 1 || nodeType == 8)
      {
         return (true);
      }
      try
      {
         LNode node2;
         
         // Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad i, which the catch
         // turns into false.
         node2 = (LNode) vector.elementAt(i);
         switch (nodeType)
         {
            case 2:
            case 5:
            {
               if (node2.idGroup.equals(node.idGroup))
               {
                  return (true);
               }
               break;
            }
            case 3:
            case 7:
            {
               // A key of type 3 or 7 needs group, device and changer ids all equal before the new
               // node may follow it.
               if (node2.idGroup.equals(node.idGroup) && node2.idDevice.equals(node.idDevice) && node2.idChanger.equals(node.idChanger))
               {
                  return (true);
               }
               break;
            }
            // Types 9 and 10 follow the same group rule as types 2 and 5.
            case 9:
            {
               if (node2.idGroup.equals(node.idGroup))
               {
                  return (true);
               }
               break;
            }
            case 10:
            {
               if (node2.idGroup.equals(node.idGroup))
               {
                  return (true);
               }
               break;
            }
            default:
            {
               break;
            }
         }
      }
      catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException)
      {
         
      }
      // Also reached after a failed comparison, through the breaks.
      return (false);
   }


   /**
    * Scans nodeMap from the end for the last row after which node belongs, or returns -1. Example:
    * keys [G1, G1 device, G2] and a new type 2 key of G1: row 2 (G2) fails, row 1 matches, so
    * addNode inserts at row 2, just ahead of G2. An empty nodeMap returns -1.
    */
   public
      int 
   findLastParentSibling
      (
         LNode node
      )
   {
      int i;

      // Searching backwards puts a new key after every existing row of its group.
      for (i = nodeMap.size() - 1; i >= 0; i--)
      {
         if (parentSiblingFound(node, i, nodeMap))
         {
            return (i);
         }
      }
      return (-1);
   }


   /**
    * Finds the type 10 folder whose startSlot..endSlot range holds slot. The search starts at
    * node's last group row and runs up to row 0; it returns -1 when the group has no row or no
    * folder covers the slot. Example: folders 1-50 and 51-100 and slot 73 give the second folder's
    * row.
    */
   public
      int 
   findSlotFolder
      (
         LNode node,
         int   slot
      )
   {
      int i, j;

      // The group's last row bounds the search, so folders that follow it are not considered.
      i = findLastParentSibling(node);
      if (i == -1)
      {
         return (-1);
      }
      for (j = i; j >= 0; j--)
      {
         LNode node2 = (LNode) nodeMap.elementAt(j);
         // Both ends are inclusive: slot 50 belongs to folder 1-50, not to 51-100.
         if (node2.nodeType() == 10 && node2.startSlot <= slot && node2.endSlot >= slot)
         {
            return (j);
         }
      }
      return (-1);
   }

   
   /**
    * Configuration-tree version of findLastParentSibling, over the active list nodeMapC.
    */
   public
      int 
   findLastParentSiblingC
      (
         LNode node
      )
   {
      int i;

      for (i = nodeMapC.size() - 1; i >= 0; i--)
      {
         if (parentSiblingFound(node, i, nodeMapC))
         {
            return (i);
         }
      }
      return (-1);
   }


   /**
    * Returns the key at row i, or null for any row outside nodeMap, including -1.
    */
   public
      LNode 
   getNodeKey
      (
         int i
      )
   {
      LNode node;

      try
      {
         node = (LNode)nodeMap.elementAt(i);
      }
      catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException)
      {
         return (null);
      }
      return (node);
   }


   /**
    * Appends n as the last key and the last tree row and returns the new index, which is also
    * stored in the tree row. Any exception yields 0.
    */
   public
      synchronized 
      int 
   addGroupNode
      (
         LNode n
      )
   {
      int i;

      try 
      {
         nodeMap.addElement(n);
         i = nodeMap.size() - 1;
         // The index i is passed into the row, so the row and nodeMap agree on position.
         tree.addRow(n.nodeLevel(), n.expandable(), false, i, n.nodeImage(), CheyUtil.toDefaultEnc(n.nodeString()));
         return (i);
      }          
      catch (Exception e) 
      {
         return (0);
      }    
   }   


   /**
    * Passes -1 so that, in changer mode, the changer block is taken from the selected row.
    */
   public
      synchronized 
      int 
   addGroupNodeC
      (
         LNode node 
      )
   {
      return (addGroupNodeC(node, -1));
   }


   /**
    * Inserts a key into the active configuration list and tree, keeping group names ordered. Type
    * 8 keys are appended. In device mode the key goes after the last key whose idGroup sorts
    * lower. In changer mode it goes inside one changer block, sorted within that block. Returns
    * the new row, or -1 in changer mode when i is -1 and nothing is selected.
    */
   public
      synchronized 
      int 
   addGroupNodeC
      (
         LNode node,
         int   i
      )
   {
      int newRow;


      // Type 8 rows are always appended at the end and created expanded.
      if (node.nodeType() == 8)
      {
         newRow = nodeMapC.size();
         nodeMapC.addElement(node);
         treeC.addRow(node.nodeLevel(configMode), node.expandable(), true, newRow, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
      }
      else if (configMode == DEVICE_CONFIG)
      {
         LNode node2;

         // Device mode ignores the argument and scans the whole list from the end.
         i = nodeMapC.size() - 1;
         while (i >= 0)
         {
            node2 = (LNode) nodeMapC.elementAt(i);
            // Keys of the same group compare as 0, so a new group lands after all rows of a lower
            // group. Example: keys [A, A's device, C] and new group B: C is passed over, A's
            // device compares lower, so B goes to row 2, after all of A's rows.
            if (node.idGroup.compareTo(node2.idGroup) > 0)
            {
               nodeMapC.insertElementAt(node, i + 1);
               treeC.addRow(node.nodeLevel(configMode), node.expandable(), false, i + 1, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
               return (i + 1);
            }
            i--;
         }
         // No key sorts lower, so the node becomes the first row.
         nodeMapC.insertElementAt(node, 0);
         treeC.addRow(node.nodeLevel(configMode), node.expandable(), false, 0, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
         return (0);
      }
      else
      {
         // With no block given, the block is taken from the selection.
         if (i == -1)
         {
            // No selected row means there is no changer block to add to.
            i = treeC.getSelectedRow();
            if (i == -1)
            {
               return (-1);
            }
            newRow = i;
            // Walks up from the selection to the nearest type 8 row, which starts the block.
            while (newRow >= 0)
            {
               if (((LNode) nodeMapC.elementAt(newRow)).nodeType() == 8)
               {
                  // Expands that type 8 row so the inserted group is visible.
                  treeC.expandRow(newRow, false);
                  break;
               }
               newRow--;
            }
            i = newRow;
         }
         // newRow becomes the index of the next type 8 row, or the list size, marking where the
         // block ends.
         newRow = i + 1;
         int j = nodeMapC.size();
         // The block ends at the next type 8 row or at the end of the list.
         while ((newRow < j) && (((LNode) nodeMapC.elementAt(newRow)).nodeType() != 8))
         {
            newRow++;
         }
         LNode node2;
         int k;

         // Scans the block from its last row back to its start at i.
         k = newRow - 1;
         while (k >= i)
         {
            node2 = (LNode) nodeMapC.elementAt(k);
            // Example: the block holds [changer, A, C] and B arrives: C fails, A sorts lower, so B
            // is inserted right after A.
            if (node.idGroup.compareTo(node2.idGroup) > 0)
            {
               nodeMapC.insertElementAt(node, k + 1);
               treeC.addRow(node.nodeLevel(configMode), node.expandable(), false, k + 1, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
               return (k + 1);
            }
            k--;
         }
         // If no key in the block sorts lower, the node goes to row i itself.
         nodeMapC.insertElementAt(node, i);
         treeC.addRow(node.nodeLevel(configMode), node.expandable(), false, i, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));

         return i;
      }
      return (newRow);
   }


   /**
    * Adds the slot folders of a changer group after the group's last row and reserves placeholder
    * rows for their slots, to be filled later by addFolderSlots. The slot range comes from the
    * changer's configured group of the same name. Folders hold up to 50 slots. All rows are sent
    * to the tree in one addRows call. Returns the first folder's row, or -1 when there is no
    * changer, no slot range, or no group row. i times the slot count is the progress denominator;
    * j is the progress base.
    */
   public
      synchronized 
      int
   addFolderList
      (
         Group          group,
         Hashtable      hashTable,
         int            i,
         int            j
      )
   {
      LNode newNode2;
      LNode slotNode;
      int numRows;
      Changer changer;
      int insPos;
      int folderInsertionPoint;
      int nextSlotId;
      int startSlot;
      int endSlot;
      int remainingSlots;
      int numSlots;
      int percentRecover;
      int percentRecoverLast;
      int totalSlots;
      int numRowsInDefArray;

      // Groups without a changer have no slots to show.
      changer = group.groupChanger;
      if (changer == null)
      {
         return (-1);

      }
      changer.updateHWInfo();
      // The configured groups of the changer carry the slot range for each group name.
      Vector vector = changer.groupList;
      insPos = -1;
      folderInsertionPoint = -1;
      numRowsInDefArray = 0;
      startSlot = 0;
      endSlot = -1;
      numRows = -1;
      // If no configured group has this name, startSlot 0 and endSlot -1 stay, remainingSlots is
      // 0, and nothing is added.
      for (Enumeration en = vector.elements(); en.hasMoreElements(); )
      {
         ASMS_Config_Group configGroup = (ASMS_Config_Group) en.nextElement();

         if (configGroup.name.equals(group.name))
         {
            startSlot = configGroup.startSlot;
            endSlot = configGroup.endSlot;
            break;
         }
      }
      // Inclusive count: slots 1..120 give 120.
      remainingSlots = endSlot - startSlot + 1;
      // Progress denominator. Example: 2 groups and 120 slots give 240.
      totalSlots = i * remainingSlots;
      if (remainingSlots > 0)
      {
         // Slots are shown in folders of at most 50 slots each.
         if (((DmPanel)context).showEmptySlots == false)
         {
            int mediaIndex;
            int mediaLimit;
            int k;

            // Media list of the group. Entries are used by position, so entry k belongs to folder
            // k / 50 whatever its slot number.
            Media groupMediaList[] = dmLogicalQuery.getGroupMediaList(group.job, group.lw);

            Vector addRowsVector = new Vector();
   
            // One placeholder key object fills every reserved row; addFolderSlots later replaces
            // each occurrence.
            slotNode = new LNode (context, group.name, "", "", "DUMMY");

            mediaIndex = 0;
            percentRecoverLast = 0;
            nextSlotId = startSlot;
            // Example for slots 1..120: folders 1-50, 51-100 and 101-120. The last pass drives
            // remainingSlots negative, which ends the loop.
            while (remainingSlots > 0)
            {
               // The last folder takes the remainder: 120 slots leave 20 for the third folder.
               numSlots = remainingSlots < 50 ? remainingSlots : 50;
   
               endSlot = nextSlotId + numSlots - 1;
               newNode2 = new LNode(context, 
                                    group.name, 
                                    nextSlotId, 
                                    endSlot);
   
               // The next folder starts right after this one's last slot.
               nextSlotId = endSlot + 1;
   
               // Only the first folder looks up the group's last row; later rows follow from
               // insPos.
               if (insPos == -1)
               {
                  insPos = folderInsertionPoint = findLastParentSibling(newNode2);
               }
               // Without a group row no folder key is inserted.
               if (insPos != -1)
               {
                  insPos++;
                  nodeMap.insertElementAt(newNode2, insPos);
                  
                  fennelix.mct.MlTreeRowDefinition treeRowDef1 = new fennelix.mct.MlTreeRowDefinition();
                  treeRowDef1.expands = newNode2.expandable();
                  treeRowDef1.image = newNode2.nodeImage();
                  treeRowDef1.isExpanded = false;
                  treeRowDef1.level = newNode2.nodeLevel();
                  treeRowDef1.string = newNode2.nodeString();
                  addRowsVector.addElement(treeRowDef1);
      
                  // slotFolderList is what addSlotRange walks to load slots folder by folder.
                  group.slotFolderList.addElement(newNode2);
               }

               // reserve a placeholder row for each non-empty slot of this folder
               mediaLimit = mediaIndex + 50;
               // A null media list adds no placeholders. At most 50 entries are examined per
               // folder.
               for (k = mediaIndex; groupMediaList != null && k < mediaLimit && k < groupMediaList.length; k++)
               {
                  if (!groupMediaList[k].isEmpty())
                  {
                     insPos++;
                     nodeMap.insertElementAt(slotNode, insPos);

                     fennelix.mct.MlTreeRowDefinition treeRowDef2 = new fennelix.mct.MlTreeRowDefinition();
                     treeRowDef2.expands = slotNode.expandable();
                     treeRowDef2.image = null;
                     treeRowDef2.isExpanded = false;
                     treeRowDef2.level = slotNode.nodeLevel();
                     treeRowDef2.string = "";
                     addRowsVector.addElement(treeRowDef2);
                  }
               }
               // The window moves by a full folder's worth of entries even when the folder held
               // fewer slots.
               mediaIndex += 50;
   
               remainingSlots -= 50;
               
               // Example: start 1, totalSlots 240: after the first folder nextSlotId is 51, so 51
               // * 100 / 240 gives 21, shown as j + 21.
               percentRecover = (int)(nextSlotId * 100.0 / totalSlots);
               if (percentRecoverLast < percentRecover)
               {
                  ((DmPanel)context).setEnumStatus(
                                                   TopFrame.stringManager.getString("msgRetrievGroupInfo"), 
                                                   j + percentRecover);
               }
               percentRecoverLast = percentRecover;
   
            }
   
            // Copies the gathered definitions into an array for the single batched insert.
            fennelix.mct.MlTreeRowDefinition treeRowDefArray[] = new fennelix.mct.MlTreeRowDefinition[addRowsVector.size()];
            for (int x = 0; x < addRowsVector.size(); x++)
            {
                treeRowDefArray[x] = (fennelix.mct.MlTreeRowDefinition) addRowsVector.elementAt(x);
            }

            // With no group row nothing was inserted into the tree, and -1 is returned.
            if (folderInsertionPoint == -1)
            {
               numRows = -1;
            }
            else
            {
               // Rows go in after the group's last row, the same positions the keys took in
               // nodeMap, so tree and nodeMap stay aligned.
               tree.addRows(treeRowDefArray, folderInsertionPoint + 1);
               numRows = folderInsertionPoint + 1;
            }
         }
         else
         {
            int k;
  
            // One definition per folder plus one per slot. Example: 120 slots give (120 + 49) / 50
            // = 3 folders, plus 120 slot rows, for 123.
            int rowsVectorArrayDim = (remainingSlots + 50 - 1) / 50;
            rowsVectorArrayDim += remainingSlots;
            fennelix.mct.MlTreeRowDefinition treeRowDefArray[] = new fennelix.mct.MlTreeRowDefinition[rowsVectorArrayDim];

            // One shared placeholder key serves all slot rows, as in the other branch.
            slotNode = new LNode(context, group.name, "", "", "DUMMY");

            percentRecoverLast = 0;
            nextSlotId = startSlot;
            while (remainingSlots > 0)
            {
               numSlots = remainingSlots < 50 ? remainingSlots : 50;
               endSlot = nextSlotId + numSlots - 1;
   
               newNode2 = new LNode(context, group.name, nextSlotId, endSlot);
   
               nextSlotId = endSlot + 1;
   
               if (insPos == -1)
               {
                  insPos = folderInsertionPoint = findLastParentSibling(newNode2);
               }
               if (insPos != -1)
               {
                  insPos++;
                  nodeMap.insertElementAt(newNode2, insPos);
                  
                  fennelix.mct.MlTreeRowDefinition treeRowDef1 = new fennelix.mct.MlTreeRowDefinition();
                  treeRowDef1.expands = newNode2.expandable();
                  treeRowDef1.image = newNode2.nodeImage();
                  treeRowDef1.isExpanded = false;
                  treeRowDef1.level = newNode2.nodeLevel();
                  treeRowDef1.string = newNode2.nodeString();
                  treeRowDefArray[numRowsInDefArray++] = treeRowDef1;
      
                  group.slotFolderList.addElement(newNode2);
               }
   
               // Every slot of the folder gets a placeholder, empty or not.
               for (k = 0; k < numSlots; k++)
               {
                  insPos++;
                  nodeMap.insertElementAt(slotNode, insPos);
                  fennelix.mct.MlTreeRowDefinition treeRowDef2 = new fennelix.mct.MlTreeRowDefinition();
                  treeRowDef2.expands = slotNode.expandable();
                  treeRowDef2.image = null;
                  treeRowDef2.isExpanded = false;
                  treeRowDef2.level = slotNode.nodeLevel();
                  treeRowDef2.string = "";
                  treeRowDefArray[numRowsInDefArray++] = treeRowDef2;
               }

               // Drops below zero on the last folder, which ends the loop.
               remainingSlots -= 50;
   
               percentRecover = (int)(nextSlotId * 100.0 / totalSlots);
               if (percentRecoverLast < percentRecover)
               {
                  ((DmPanel)context).setEnumStatus(
                                                   TopFrame.stringManager.getString("msgRetrievGroupInfo"), 
                                                   j + percentRecover);
               }
               percentRecoverLast = percentRecover;
            }
   
            if (folderInsertionPoint == -1)
            {
               numRows = -1;
            }
            else
            {
               // Adds all folders and placeholders at once, starting right after the group's last
               // row.
               tree.addRows(treeRowDefArray, folderInsertionPoint + 1);
               numRows = folderInsertionPoint + 1;
            }
   
         }
      }
      // Row of the first folder; refresh stores it with the group's slot range through
      // setDevicePos.
      return (numRows);

   }


   /**
    * Writes media rows over the placeholder rows that addFolderList reserved, for one list of
    * slots. Each Media gets a new key in catalog. The first one placed finds its folder with
    * findSlotFolder, and its row and each later one overwrite nodeMap entries in turn after the
    * folder row, so nodeMap keeps its size. The matching tree rows are then deleted and re-added
    * in one batch. i is the progress denominator and j its base.
    */
   public
      synchronized 
      void
   addFolderSlots
      (
         Media    groupMediaList[],
         String          group,
         int   i,
         int   j
      )
   {
      LNode newNode2;
      int      numRows;
      int      insertionPoint;

      numRows = insertionPoint = -1;
      fennelix.mct.MlTreeRowDefinition treeRowDefArray[] = null;
      int addedRowsIndex = 0;

      // When empty slots are hidden, only non-empty media are written, matching the placeholders
      // addFolderList reserved in that mode.
      if (((DmPanel)context).showEmptySlots == false)
      {
         if (groupMediaList != null && groupMediaList.length > 0)
         {
            int percentRecover;
            int percentRecoverLast;
            Media mediaSlot;
            int m;
            Vector addRowsVector = new Vector();

            percentRecoverLast = percentRecover = 0;
            for (m = 0; m < groupMediaList.length; m++)
            {
               if ((mediaSlot = groupMediaList[m]) == null)
               {
                  Debug.out(2097152, "Media null slot");
                  continue;
               }
               if (mediaSlot.isEmpty() == true)
               {
                  continue;
               }
               // Media keys carry the group name and the media id only.
               newNode2 = new LNode(context, group, "", "", mediaSlot.idMedia);
               // The catalog entry is made even when no folder is found, so get() resolves the key
               // either way.
               catalog.put(newNode2, mediaSlot);
               // Only the first placed media's slot picks the folder; later media go to the next
               // rows, so the list must be in the same order as the reserved rows.
               if (insertionPoint == -1)
               {
                  insertionPoint = numRows = findSlotFolder(newNode2, mediaSlot.slot);
               }
               // With no covering folder numRows stays -1 and no row is written.
               if (numRows != -1)
               {
                  numRows++;
                  // setElementAt replaces a placeholder rather than inserting, so the row count
                  // matches what addFolderList reserved.
                  nodeMap.setElementAt(newNode2, numRows);
                  fennelix.mct.MlTreeRowDefinition treeRowDef1 = new fennelix.mct.MlTreeRowDefinition();
                  treeRowDef1.expands = newNode2.expandable();
                  treeRowDef1.image = newNode2.nodeImage();
                  treeRowDef1.isExpanded = false;
                  treeRowDef1.level = newNode2.nodeLevel();
                  treeRowDef1.string = CheyUtil.toDefaultEnc(newNode2.nodeString());
                  addRowsVector.addElement(treeRowDef1);
               }

               // Example: the 10th entry with i = 200 gives 10 * 100 / 200 = 5, shown as j + 5.
               percentRecover = (int)((m + 1) * 100.0 / i);
               if (percentRecoverLast < percentRecover)
               {
                  ((DmPanel)context).setEnumStatus(
                                                   TopFrame.stringManager.getString("msgRetrievGroupInfo"), 
                                                   j + percentRecover);
               }
               percentRecoverLast = percentRecover;
            }

            // Copies the collected definitions into an array for the batch update.
            treeRowDefArray = new fennelix.mct.MlTreeRowDefinition[addRowsVector.size()];
            for (m = 0; m < addRowsVector.size(); m++)
            {
               treeRowDefArray[m] = (fennelix.mct.MlTreeRowDefinition) addRowsVector.elementAt(m);
            }

            // Nothing is changed when no folder was found.
            if (insertionPoint != -1)
            {
               // Placeholder rows right after the folder are replaced by the same number of new
               // rows.
               tree.deleteRows(1, insertionPoint + 1, treeRowDefArray.length);
               tree.addRows(treeRowDefArray, insertionPoint + 1);      // insert all new nodes at once
            }
         }
      }
      else
      {
         // Empty slots are shown, so every non-null media gets a row.
         if (groupMediaList != null && groupMediaList.length > 0)
         {
            // Sized for the whole list; null media or a missing folder leave unused null entries
            // at the end.
            treeRowDefArray = new fennelix.mct.MlTreeRowDefinition[groupMediaList.length];

            int percentRecoverLast = 0;
            int percentRecover = 0;

            for (int m = 0; m < groupMediaList.length; m++)
            {
               Media mediaSlot;
                
               // Null entries are logged and skipped, so they do not advance addedRowsIndex.
               if ((mediaSlot = groupMediaList[m]) == null)
               {
                  Debug.out(2097152, "Media null slot");
                  continue;
               }
               
               newNode2 = new LNode(context, group, "", "", mediaSlot.idMedia);
               
               catalog.put(newNode2, mediaSlot);
               
               if (insertionPoint == -1)
               {
                  insertionPoint = numRows = findSlotFolder(newNode2, mediaSlot.slot);
               }
               if (numRows != -1)
               {
                  numRows++;
                   
                  nodeMap.setElementAt(newNode2, numRows);
                  fennelix.mct.MlTreeRowDefinition treeRowDef1 = new fennelix.mct.MlTreeRowDefinition();
                  treeRowDef1.expands = newNode2.expandable();
                  treeRowDef1.image = newNode2.nodeImage();
                  treeRowDef1.isExpanded = false;
                  treeRowDef1.level = newNode2.nodeLevel();
                  treeRowDef1.string = CheyUtil.toDefaultEnc(newNode2.nodeString());

                  // Filled definitions are packed at the front of the array, in media order.
                  treeRowDefArray[addedRowsIndex++] = treeRowDef1;
               }
                   
               percentRecover = (int)((m + 1) * 100.0 / i);
               if (percentRecoverLast < percentRecover)
               {
                  ((DmPanel)context).setEnumStatus(
                                                   TopFrame.stringManager.getString("msgRetrievGroupInfo"), 
                                                   j + percentRecover);
               }
               percentRecoverLast = percentRecover;
            }

            // Without a folder row nothing in the tree changes.
            if (insertionPoint != -1)
            {
               try
               {
                  boolean allRowsFilled;
                  int msgCntr;

                  // Finds the first unused entry, which is the count of rows actually built.
                  allRowsFilled = true;
                  for (msgCntr = 0; msgCntr < treeRowDefArray.length; msgCntr++)
                  {             
                     if (treeRowDefArray[msgCntr] == null)
                     {            
                        allRowsFilled = false;
                        break;
                     }
                  }

                  if (allRowsFilled)
                  {            
                     tree.deleteRows(1, insertionPoint + 1, treeRowDefArray.length);
                     tree.addRows(treeRowDefArray, insertionPoint + 1);      // insert all new nodes at once
                     return;
                  }

                  // some slots could not be placed: show only the filled rows and warn
                  tree.deleteRows(1, insertionPoint + 1, msgCntr);

                  // Example: 50 media with 2 null entries build 48 rows; those replace 48
                  // placeholders, and the warning below is shown.
                  fennelix.mct.MlTreeRowDefinition treeRowDefArrayReduced[] = new fennelix.mct.MlTreeRowDefinition[msgCntr];

                  for (int bcount = 0; bcount < msgCntr; bcount++)
                  {
                      treeRowDefArrayReduced[bcount] = treeRowDefArray[bcount];
                  }

                  tree.addRows(treeRowDefArrayReduced, insertionPoint + 1);

                  String deviceConfigMsg = TopFrame.stringManager.getString("Device.group.has.been.configured.incorrectly.Please.reconfigure.your.groups.");
                  cai.arcserve.common.MsgBox msgBox = new cai.arcserve.common.MsgBox(TopFrame.stringManager.getString("Device.Manager"), 0, deviceConfigMsg);
                  msgBox.setVisible(true);
                  return;                     
               }
               catch (Exception err)
               {
                  // Exceptions from the tree calls or the message box are only logged.
                  Debug.out(999, "DmLogicalView.addFolderSlots() -> Error");
               }
            }
         }
      }
   }
      
   
   /**
    * Adds a key with its catalog entry already made (as add does). Type 1 keys are appended.
    * Others go right after the last row of their group and get that index back, or -1 when the
    * group has no row, in which case nothing is inserted.
    */
   public synchronized
   int 
   addNode
      (
         LNode node
      )
   {
      int i;

      // Type 1 keys start a new block at the end.
      if (node.nodeType() == 1)
      {
         return (addGroupNode(node));
      }
      // See findLastParentSibling for where in the group the key lands.
      i = findLastParentSibling(node);
      if (i != -1)
      {
         Object object;

         nodeMap.insertElementAt(node, i + 1);
         object = catalog.get(node);

         // Devices whose productID ends with FSDevice get a fixed image instead of nodeImage();
         // this relies on the catalog entry already being present.
         if ( (object instanceof Device) && 
              (((Device)object).productID.endsWith("FSDevice") == true)
            )
         {
             tree.addRow(node.nodeLevel(), 
                         node.expandable(), 
                         false, 
                         i + 1, 
                         MediaServer.server.quickImage("dmrmdev.gif"),
                         CheyUtil.toDefaultEnc(node.nodeString()));
         }
         else
         {
             tree.addRow(node.nodeLevel(), node.expandable(), false, i + 1, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
         }
         // Index of the new row; refresh records it with setDevicePos.
         return (i + 1);
      }
      return (-1);
   }


   /**
    * Adds a key to the active configuration tree and returns its row.
    */
   public synchronized
      int 
   addNodeC
      (
         LNode node
      )
   {
      int i;

      // A key equal to one already present is not added again; its row is returned.
      i = findPosC(node);
      if (i != -1)
      {
         return (i);
      }
      // Group and changer keys go through addGroupNodeC, which takes the changer block from the
      // selected row.
      if (node.nodeType() == 1 || node.nodeType() == 8)
      {
         return (addGroupNodeC(node));
      }
      else
      {
         int j;

         // Other keys go after the last row of their group; without such a row -1 is returned and
         // nothing is inserted.
         j = findLastParentSiblingC(node);
         if (j != -1)
         {
            nodeMapC.insertElementAt(node, j + 1);
            // Type 2 rows are always created non-expandable here.
            treeC.addRow(node.nodeLevel(configMode), node.nodeType() == 2 ? false : node.expandable(), false, j + 1, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
            return (j + 1);
         }
      }
      return (-1);
   }


   /**
    * Removes node's row from nodeMap and tree; for type 1 it also removes the rows that follow
    * with the same idGroup. Catalog entries are not touched. If the first removed row was
    * selected, the selection moves to the row now at that index, or to the one above when the end
    * was reached.
    */
   public
      synchronized 
      void 
   deleteNode
      (
         LNode node
      )
   {
      int i;
      int k;
      int m;

      // Nothing happens for a key that is not in nodeMap.
      i = findPos(node);
      if (i != -1)
      {
         // The selection is read before rows shift, so it can be compared with the removed index.
         k = tree.getSelectedRow();
         nodeMap.removeElementAt(i);

         tree.deleteRows(1, i, 1);
         // Rows slide up after each removal, so index i always holds the next candidate.
         if (node.nodeType() == 1)
         {
            while ((i < nodeMap.size()) && (((LNode)nodeMap.elementAt(i)).idGroup.equals(node.idGroup)))
            {
               nodeMap.removeElementAt(i);
               tree.deleteRows(1, i, 1);
            }
         }
         // Example: 6 rows, row 5 selected and deleted: 5 is now past the end, so row 4 is
         // selected and focused.
         if (k == i)
         {
            if (i >= nodeMap.size())
            {
               m = i - 1;
               tree.selectRow(m, true);
               tree.setFocus(m, 0);
            }
            else
            {
               tree.selectRow(i, true);
               tree.setFocus(i, 0);
            }
         }
      }
   }


   /**
    * Configuration-tree counterpart of deleteNode: removes node's row from the active list and
    * tree and, for a type 1 key, the following rows of the same group. The selection always moves
    * to the row now at i, or to the one above at the end.
    */
   public
      synchronized
      void 
   deleteNodeC
      (
         LNode node
      )
   {
      // Type 8 rows are never removed here.
      if (node.nodeType() == 8)
      {
         return;
      }
      int i;

      i = findPosC(node);
      if (i != -1)
      {
         int j;
         j = treeC.getSelectedRow();
         nodeMapC.removeElementAt(i);
         treeC.deleteRows(1, i, 1);

         // Only the contiguous rows of the group are removed; the first row of another group stops
         // the loop.
         if (node.nodeType() == 1)
         {
            while (i < nodeMapC.size())
            {
               LNode node2;

               node2 = (LNode)nodeMapC.elementAt(i);
               if (node2.idGroup.equals(node.idGroup))
               {
                  nodeMapC.removeElementAt(i);
                  treeC.deleteRows(1, i, 1);
                  // Device rows removed with their group are handed back to the physical view's
                  // configuration tree through addC with their pNode.
                  if (node2.nodeType() == 2 || node2.nodeType() == 5)
                  {
                     DmPhysicalView.server(context).addC(node2.pNode);
                  }
               }
               else
               {
                  break;
               }
            }
         }
         // Unlike deleteNode, the new selection is made whether or not the removed row was
         // selected.
         if (i >= nodeMapC.size())
         {
            i = i - 1;
            treeC.selectRow(i, true);
            treeC.setFocus(i, 0);
         }
         else
         {
            treeC.selectRow(i, true);
            treeC.setFocus(i, 0);
         }
      }
   }


   /**
    * With an object, registers it in catalog under node and adds through addNodeC. Without one,
    * adds node through addGroupNodeC and leaves catalog unchanged.
    */
   public
      synchronized 
      int 
   addC
      (
         LNode  node,
         Object object
      )
   {
      if (object != null)
      {
         catalog.put(node, object);
         return (addNodeC(node));
      }
      else
      {
         return (addGroupNodeC(node));
      }
   }
 

   /**
    * Same split for the main tree: an object is catalogued and placed by addNode; a null object
    * appends node through addGroupNode. refresh puts each Group into catalog itself and then calls
    * add(node, null).
    */
   public
      synchronized 
      int 
   add
      (
         LNode  n,
         Object o
      )
   {
      if (o != null)
      {
         catalog.put(n, o);
         return (addNode(n));
      }
      else
      {
         return (addGroupNode(n));
      }
   }


   /**
    * Removes a key, its catalog entry and the rows after it that belong to it. After the first
    * delete, the loop keeps removing whatever row slides into position i until the type-based stop
    * rule fires.
    */
   public
      synchronized 
      void 
   delete
      (
         LNode nodeToDelete
      )
   {
      int nodeToDeleteType;
      int i;
      int j;
      LNode node;

      nodeToDeleteType = nodeToDelete.nodeType();
      // The position is read before the row is removed; later rows then slide into this index.
      i = findPos(nodeToDelete);
      catalog.remove(nodeToDelete);
      deleteNode(nodeToDelete);
      // remove the children that follow the deleted node
      while (i < nodeMap.size())
      {
         node = (LNode)nodeMap.elementAt(i);
         j = node.nodeType();
         // Stop rules: after a type 1 key, the next type 1; after type 2 or 4, the next 1, 2 or 4;
         // after type 5, anything but 7. Types 3, 6 and 7 remove nothing more. Example: a type 2
         // device followed by its type 3 media row loses both, stopping at the next device.
         if ((nodeToDeleteType == 1 && j == 1) || (nodeToDeleteType == 4 || nodeToDeleteType == 2) && (j == 1 || j == 4 || j == 2) 
            || nodeToDeleteType == 5 && j != 7 
            || nodeToDeleteType == 3
            || nodeToDeleteType == 6
            || nodeToDeleteType == 7)
         {
            break;
         }
         catalog.remove(node);
         deleteNode(node);
      }
   }


   /**
    * Sets the new slot range on the group key in the active configuration tree and relabels its
    * row, then renames the group. The rename does nothing when the name is unchanged, so this also
    * serves as a plain range edit.
    */
   public
      synchronized 
      void 
   modifyGroupC
      ( 
         String groupName,
         String groupModifiedName,
         int    startSlot,
         int    endSlot
      )
   {
      LNode newNode;
      int   i;

      // The lookup key has only the group name, so a match relies on LNode.equals.
      i = findPosC(new LNode(context, groupName, "", "", ""));
      if (i != -1)
      {
         newNode = (LNode)nodeMapC.elementAt(i);
         newNode.startSlot = startSlot;
         newNode.endSlot = endSlot;
         treeC.setStrings(i, CheyUtil.toDefaultEnc(newNode.nodeString()));
      }
      // Runs even when the group was not found; renameGroupC then finds nothing either and returns
      // without changes.
      renameGroupC(groupName, groupModifiedName);
   }


   /**
    * Checks whether a group name already exists in the configuration list chosen by the argument,
    * not the active one.
    */
   public
      boolean 
   isGroupNameUsed
      (
         String  name,
         int     configMode
      )
   {
      LNode node;

      // A bare key with only the name is enough to compare with indexOf, which uses equals.
      node = new LNode(context, name, "", "", "");
      if (configMode == DEVICE_CONFIG)
      {
         if (nodeMapDevConfig.indexOf(node) != -1)
         {
            return (true);
         }
      }
      else if (nodeMapChgConfig.indexOf(node) != -1)
      {
         return (true);
      }
      return (false);
   }


   /**
    * Looks for another group in the selected changer block whose range contains startSlot or
    * endSlot; it returns the first such group key or null. Keys named name are ignored, so a group
    * being edited does not clash with itself; pass null to check all of them. Example: groups 1-10
    * and 11-20 and a candidate of 5-12: 5 falls in 1-10, so the first group is returned.
    */
   public
      LNode 
   getGroupSlotOverlapped
      (
         String  name,
         int     startSlot,
         int     endSlot
      )
   {
      LNode    node;
      int      j;
      int      i;

      // With no selection the search starts at row 0.
      i = treeChgConfig.getSelectedRow();
      if (i == -1)
      {
         i = 0;
      }
      // Walks up to the type 8 row of the block and then steps one row below it, the block's first
      // group.
      for (; i >= 0; i--)
      {
         node = (LNode)nodeMapChgConfig.elementAt(i);
         if (node == null)
         {
            continue;
         }
         if (node.nodeType() == 8)
         {
            // Moves past the changer row so the scan below starts at its first group.
            i++;
            break;
         }
      }
      // Scans down through the block; the next type 8 row ends it.
      for (j = nodeMapChgConfig.size(); i < j; i++)
      {
         node = (LNode)nodeMapChgConfig.elementAt(i);
         if (node.nodeType() == 1)
         {
            // Only the two ends of the candidate are tested against each range, with inclusive
            // bounds.
            if ((startSlot >= node.startSlot && startSlot <= node.endSlot 
               || endSlot >= node.startSlot && endSlot <= node.endSlot) 
               && (name == null || !node.idGroup.equals(name)))
            {
               return (node);
            }
         }
         else if (node.nodeType() == 8)
         {
            break;
         }
      }
      return (null);
   }


   /**
    * Reports whether any changer block of the active configuration list has overlapping group
    * ranges. Blocks are handled from the last to the first. For each type 8 row, the [start, end]
    * pairs of the rows up to the next block (both values above 0) are sorted with SlotComparator,
    * and adjacent pairs are compared. Returns false when the lists are unset or empty.
    */
   public
      boolean 
   isGlobalGroupSlotOverlapped()
   {
      int      i;
      boolean retVal = false;

      int maxChangerSlots = Integer.MAX_VALUE;

      // Before setConfigMode has run there is no active list.
      if (nodeMapC == null)
          return retVal;
      
      int mapSize = nodeMapC.size();
      
      if (mapSize <= 0)
          return retVal;

      // No changer configuration loaded means no blocks to check.
      if (nodeMapChgConfig.size() <= 0)
          return retVal;

      // end of the slot ranges belonging to the changer being examined
      int end = mapSize;

      // Walking backwards finds each type 8 row after the rows of its own block.
      for (i = end - 1; i >= 0; i--)
      {
          LNode node = (LNode) nodeMapC.elementAt(i);
          if (node.nodeType() == 8)
          {
              // The changer's slot count comes from its configuration object. Without one, the
              // value from a later block or Integer.MAX_VALUE remains.
              if (node.vDevice != null)
              {
                  Integer changerSlots = ((ASMS_Config_Changer)node.vDevice).slots;
                  
                  if ( (changerSlots != null) && (changerSlots.intValue() > 0))
                  {
                      maxChangerSlots = changerSlots.intValue();
                  }
              }
              
              // Gathered afresh for each changer.
              Vector slotsVectorFromOneLibrary = new Vector();
              
              // select all slot ranges up to the next changer node
              for (int counter = i; counter < end; counter++)
              {
                  LNode ldCnode = (LNode)nodeMapC.elementAt(counter);
                  // Rows with a zero or negative start or end are left out, such as rows that
                  // carry no slot range.
                  if ( (ldCnode.startSlot > 0) && (ldCnode.endSlot > 0) )
                  {
                      int[] newSlotRange;
                      newSlotRange = new int[2];

                      newSlotRange[0] = ldCnode.startSlot;
                      newSlotRange[1] = ldCnode.endSlot;

                      slotsVectorFromOneLibrary.add(newSlotRange);
                  }
              }

              // The next block upward ends at this changer row.
              end = i;

              SlotComparator comp = new SlotComparator();
              // A changer with no ranges is skipped.
              if (slotsVectorFromOneLibrary.size() == 0)
              {
                  continue;
              }

              Collections.sort(slotsVectorFromOneLibrary, comp);
              
              // The smallest and largest ranges by SlotComparator are used only for the
              // whole-changer test below.
              int[] maxArray = (int[]) Collections.max(slotsVectorFromOneLibrary, comp);
              int[] minArray = (int[]) Collections.min(slotsVectorFromOneLibrary, comp);
              
              if ( (minArray == null) || (maxArray == null) )
              {
                  retVal = false;
                  continue;
              }

              if ( (minArray.length < 2) || (maxArray.length < 2) )
              {
                  retVal = false;
                  continue;
              }
              
              // When the smallest and largest ranges are both exactly 1 to the changer's slot
              // count, no overlap is reported for this changer.
              if ( (minArray[0] == maxArray[0]) && 
                   (minArray[1] == maxArray[1]) && 
                   (minArray[0] == 1) && 
                   (minArray[1] == maxChangerSlots) )
              {
                  // a single group covering all slots of the changer
                  retVal = false;
              }
              else
              {
                  // Example: sorted ranges [1,10] and [8,20]: 10 >= 8, so true is returned at
                  // once; [1,10] and [11,20] pass.
                  for (int recounter = 0; recounter < slotsVectorFromOneLibrary.size() - 1; recounter++)
                  {
                      int[] currentElement = (int[]) slotsVectorFromOneLibrary.get(recounter);
                      
                      int[] nextElement = (int[]) slotsVectorFromOneLibrary.get(recounter + 1);
                         
                      if (currentElement[1] >= nextElement[0])
                      {
                          return true;
                      }
                  }

              }
          }
      }

      return retVal;
   }


   /**
    * Renames a group in the active configuration tree. The group key and its contiguous rows are
    * removed, then copies are re-added under the new name. The first copy keeps the slot range,
    * groupCount, old name (as previousGroupName) and catalog object, and addGroupNodeC places it
    * so the group sorts again. Member copies keep their pNode and catalog objects through addC.
    * The old expansion is reapplied and the renamed group is selected.
    */
   public
      synchronized
      void 
   renameGroupC
      (
         String                groupName,
         String                groupModifiedName
      )
   {
      LNode    node;
      LNode    groupNode;
      Vector   selectNodes;
      Boolean  isExpanded;
      int      k;
      int      l;
      int      p;
      p = -1;

      // An unchanged name needs no removal and re-adding.
      if (groupName.equals(groupModifiedName))
      {
         return;
      }

      // Row of the group key; -1 when the group is not in the active list.
      l = findPosC(new LNode(context, groupName, "", "", ""));

      // In changer mode the enclosing type 8 row is found above the group, so the renamed group
      // stays in the same changer block.
      if (configMode == CHANGER_CONFIG)
      {
         for (k = l; k >= 0; k--)
         {
            LNode u;

            u = (LNode)nodeMapC.elementAt(k);
            if (u.nodeType() == 8)
            {
               p = k;
               break;
            }
         }
  
      }

      selectNodes = new Vector();
      isExpanded = null;
      // If the group is missing, nothing is removed or added.
      if (l != -1)
      {
         // Each removal shifts the next row into index l, so l never advances.
         while (l < nodeMapC.size())
         {
            node = (LNode)nodeMapC.elementAt(l);
            if (!node.idGroup.equals(groupName))
            {
               break;
            }

            selectNodes.addElement(node);
            nodeMapC.removeElementAt(l);
            if (isExpanded == null)
            {
               // The expansion state is taken from the first removed row, the group key.
               isExpanded = (Boolean)treeC.getRowValue(l, "rowIsExpanded");
            }

            treeC.deleteRows(1, l, 1);
         }

         // k ends as the row of the last copy added, or stays -1 when nothing was removed.
         k = -1;
         for (int k4 = selectNodes.size(), k5 = 0; k5 < k4; k5++)
         {
            // re-add the group and its members under the new name
            node = (LNode)selectNodes.elementAt(k5);
            groupNode = new LNode(context, groupModifiedName, node.idChanger, node.idDevice, node.idMedia);
            // The first removed row is the group key, which carries the group's own fields.
            if (k5 == 0)
            {
               groupNode.startSlot = node.startSlot;
               groupNode.endSlot = node.endSlot;
               groupNode.previousGroupName = node.idGroup;
               groupNode.setGroupCount(node.groupCount);
               if (get(node) != null)
               {
                  catalog.put(groupNode, get(node));
               }
               // p is -1 outside changer mode, and then addGroupNodeC ignores it in device mode.
               k = addGroupNodeC(groupNode, p);

               // Restores the old expansion on the renamed group row.
               if (isExpanded.booleanValue() == true)
                   treeC.expandRow(k, true);
            }
            else
            {
               // Member copies keep the physical node so deleteNodeC can later return them to the
               // physical view.
               groupNode.pNode = node.pNode;
               k = addC(groupNode, get(node));
            }
         }

         if (k != -1)
         {
            treeC.selectRow(k, true);
         }

         // The renamed group key is selected and focused after its members are placed.
         k = findPosC(new LNode(context, groupModifiedName, "", "", ""));
         if (k != -1)
         {
            treeC.selectRow(k, true);
            treeC.setFocus(k, 0);
         }
      }
   }   


   /**
    * Configuration-tree counterpart of delete. Type 8 rows cannot be deleted. Catalog entries are
    * dropped only for keys not also found in the main nodeMap, because both trees share catalog
    * keys. The stop rules match delete's, except that a type 8 row also ends a type 1, 2 or 4
    * block.
    */
   public
      synchronized 
      void
   deleteC
      (
         LNode nodeToDelete
      )
   {
      int nodeToDeleteType;
      int i;
      int j;
      LNode nodeMapAtIndex;

      nodeToDeleteType = nodeToDelete.nodeType();
      // Changer rows are kept.
      if (nodeToDeleteType == 8)
      {
         return;
      }
      i = findPosC(nodeToDelete);
      // A key still shown in the main view keeps its catalog object.
      if (findPos(nodeToDelete) == -1)
      {
         catalog.remove(nodeToDelete);

      }
      deleteNodeC(nodeToDelete);

      // Rows following the deleted key slide into index i and are checked against the stop rules.
      while (i < nodeMapC.size())
      {
         nodeMapAtIndex = (LNode)nodeMapC.elementAt(i);
         j = nodeMapAtIndex.nodeType();
         // Example: deleting a type 2 device removes a following type 3 row and stops at the next
         // type 1, 2, 4 or 8 row.
         if ((nodeToDeleteType == 1 && (j == 1 || j == 8)) || (nodeToDeleteType == 4 || nodeToDeleteType == 2) && (j == 8 || j == 1 || j == 4 || j == 2) || nodeToDeleteType == 5 && j != 7
                 || nodeToDeleteType == 3
                 || nodeToDeleteType == 6
                 || nodeToDeleteType == 7)
         {
            break;
         }

         // Same shared-key check for each following row.
         if (findPos(nodeMapAtIndex) == -1)
         {
            catalog.remove(nodeMapAtIndex);
         }

         deleteNodeC(nodeMapAtIndex);
      }
   }


   /**
    * Key of the selected main-tree row, or null when nothing is selected.
    */
   public
      LNode 
   getSelectedKey
      ()
   {
      int selectedRowCR;
      LNode selectedNode;

      selectedRowCR = tree.getSelectedRow();
      if (selectedRowCR == -1)
      {
         return null;
      }
      selectedNode = (LNode) nodeMap.elementAt(selectedRowCR);
      return selectedNode;
   }


   /**
    * Catalog object of the selected row, or null when nothing is selected or the key has no entry.
    */
   public
   Object 
   get
   ()
   {
      LNode selectedRowCR;

      selectedRowCR = getSelectedKey();
      return get(selectedRowCR);
   }


   /**
    * Media for the selected row, through getDeviceMedia(Object).
    */
   public
      synchronized 
      Media 
   getDeviceMedia
      ()
   {
      return getDeviceMedia(get());
   }


   /**
    * A Media argument is returned as is. Otherwise the row just after the selection is checked,
    * since refresh adds a device's media row right after the device. Returns null when that row is
    * missing or holds no Media.
    */
   public
      synchronized 
      Media 
   getDeviceMedia
      (
         Object object
      )
   {
      Object object2;
      int i;

      if (object instanceof Media)
      {
         return ((Media)object);
      }
      // The selected row is used, not the row of the argument.
      i = tree.getSelectedRow();
      if (i + 1 < nodeMap.size())
      {
         object2 = get((LNode)nodeMap.elementAt(i + 1));
         if (object2 != null && (object2 instanceof Media))
         {
            return ((Media)object2);
         }
      }
      return (null);
   }


   /**
    * For row i returns its Media; for a Device row, the Media in the next row. Returns null for an
    * out-of-range row, a key without a catalog entry, or any other object.
    */
   public
      synchronized 
      Media 
   getDeviceMedia
      (
         int i
      )
   {
      Object object;
      LNode node;

      if (i >= 0 && i < nodeMap.size())
      {
         node = (LNode)nodeMap.elementAt(i);
         if ((object = catalog.get(node)) != null)
         {
            if (object instanceof Media)
            {
               return ((Media)object);
            }
            // A device's media row comes right after it.
            if (object instanceof Device)
            {
               if (i + 1 < nodeMap.size())
               {
                  node = (LNode)nodeMap.elementAt(i + 1);
                  object = catalog.get(node);
                  if (object != null && (object instanceof Media))
                  {
                     return ((Media)object);
                  }
               }
            }
         }
         return (null);
      }
      return (null);
   }


   public
      void 
   deselectRow
      (
         int     rowIndex,
         boolean isAdded
      )
   {
      tree.deselectRow(rowIndex, isAdded);
   }


   public
      void 
   selectRow
      (
         int     rowIndex,
         boolean isAdded
      )
   {
      tree.selectRow(rowIndex, isAdded);
      tree.setFocus(rowIndex, 0);
   }


   public final
   int 
   getSelectedRow()
   {
      return (tree.getSelectedRow());
   }


   /**
    * The null check matters because Hashtable.get throws NullPointerException for a null key.
    */
   public
   Object 
   get
      (
         LNode node
      )
   {
      // Keys with no entry also give null.
      if (node != null)
      {
         return (catalog.get(node));
      }
      return (null);
   }


   /**
    * True when the device at the selected row (for a media row, the row above) has the same
    * adapter number, SCSI ID and LUN as device.
    */
   public
      boolean 
   deviceSelected
      (
         Device device
      )
   {
      Object object;
      boolean isSelected;

      isSelected = false;
      // getMediaDevice maps a selected media row to the device row above it.
      object = getMediaDevice(get());
      if (object != null && object instanceof Device)
      {
         isSelected = ((Device)object).lw.adapterNo_.intValue() == device.lw.adapterNo_.intValue() && ((Device)object).lw.scsiID_.intValue() == device.lw.scsiID_.intValue() && ((Device)object).lw.lun_.intValue() == device.lw.lun_.intValue();
      }
      return (isSelected);
   }


   /**
    * True only when the selected object is a Group whose changer has the same adapter number, SCSI
    * ID and LUN as changer.
    */
   public
      boolean 
   changerSelected
      (
         Changer changer
      )
   {
      Object object;
      Group group;

      object = get();
      if (object != null && (object instanceof Group))
      {
         group = (Group)object;
         return (group.groupChanger != null && group.groupChanger.lw.adapterNo_.intValue() == changer.lw.adapterNo_.intValue() && group.groupChanger.lw.scsiID_.intValue() == changer.lw.scsiID_.intValue() && group.groupChanger.lw.lun_.intValue() == changer.lw.lun_.intValue());
      }
      return (false);
   }


   /**
    * Applies one device-data notification to the cached objects at an address. getAllMatchNodes
    * returns changers, devices and (row, Media) pairs, and each is updated from the non-null
    * fields of deviceData only; observers of each changed object are notified. When the affected
    * changer or device is the selected one, header buttons are reset from the new flags. A Device
    * met earlier in the match list is the one checked in the media branches.
    */
   public
      void 
   update
      (
         Integer        adapterNo,
         Integer        scsiID,
         Integer        lun,
         Integer        slotNo,
         CBDeviceData   deviceData
      )
   {
      Vector vector;
      Changer changer;
      Device device;
      Media  media;
      Object object;
      Enumeration enumeration;
      int         index;

      device = null;
      // An incomplete address matches nothing.
      if (adapterNo == null || scsiID == null || lun == null)
      {
         return;
      }
      // Without a slot number, -1 is passed and type 10 folders are not searched for slot rows.
      vector = getAllMatchNodes(adapterNo.intValue(), scsiID.intValue(), lun.intValue(), slotNo != null ? slotNo.intValue() : -1);

      enumeration = vector.elements();

      while (enumeration.hasMoreElements())
      {
         object = enumeration.nextElement();
         // A changer comes first for group rows; a device is followed by its media pair when one
         // exists.
         if (object instanceof Changer)
         {
            changer = (Changer)object;
            // The header is reset only when new changer flags are given and the held flags object
            // differs.
            if (deviceData.chFlags != null && deviceData.chFlags != changer.lw.flags_)
            {
/*** Changer flags */
               changer.lw.flags_ = deviceData.chFlags;
               if (changerSelected(changer))
               {
                  if (changer.isOffline())
                  {
                     ((DmPanel)context).dmHeaderPanel.enableButtons(7);
                     ((DmPanel)context).dmHeaderPanel.enableImportExport(false);
                  } 
                  else if (changer.isBusy())
                  {
                     ((DmPanel)context).dmHeaderPanel.enableButtons(2);
                     ((DmPanel)context).dmHeaderPanel.enableImportExport(false);
                  } 
                  else
                  {
                     ((DmPanel)context).dmHeaderPanel.enableButtons(1);
                     ((DmPanel)context).dmHeaderPanel.enableImportExport(changer.hasImportExport());
                  }
                  ((DmPanel)context).topFrame.syncButtonState(((DmPanel)context).dmHeaderPanel);
               }
            }
            // Changer observers are notified even when the flags were left as they were.
            changer.setChanged();
            changer.notifyObservers();
         } 
         else if (object instanceof Device)
         {
            // Kept in device so the media branches below and the final notification can use it.
            device = (Device)object;
            if (deviceData.flags != null)
            {
/*** Device flags */
               device.lw.flags_ = deviceData.flags;
               if (deviceSelected(device) && !((DmPanel)context).isPhysicalView())
               {
                  ((DmPanel)context).enableTopButtons(device);
               }
            }
            if (deviceData.operation != null)
            {
               device.operation = deviceData.operation;
            }
            if (deviceData.mediumType != null)
            {
               device.mediaType = deviceData.mediumType;
            }
            if (deviceData.densityCode != null)
            {
               device.densityCode = deviceData.densityCode;
            }
            // formatCode is bounds-checked against the strings table; an out-of-range code keeps
            // the old text.
            if (deviceData.formatCode != null && deviceData.formatCode.intValue() >= 0 && deviceData.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length)
            {
               device.formatCode = DmPhysicalQuery.formatCodeStrings[deviceData.formatCode.intValue()];
            }
            if (deviceData.cartridgeType != null)
            {
               device.cartridgeType = deviceData.cartridgeType;
            }
            if (deviceData.blockSize != null)
            {
               device.blockSize = deviceData.blockSize;
            }
         } 
         else if (object instanceof Pair)
         {
/*** Slot */
            media = (Media)((Pair)object).second;
            // Only a non-null flag word changes the media name and ids. The cleaning-device case
            // is checked first, then the branches below test bits of the flag word in a fixed
            // order, and the first match wins.
            if (deviceData.flags != null)
            {
               media.lw.flags_ = deviceData.flags;
               // A device in cleaning overrides every flag-based media state.
               if (device != null && device.isCleaning())
               {
                  media.lw.name_ = Media.SC_DEVICE_IS_CLEANING;
                  media.name = media.lw.name_;
                  media.serialNo = "";
                  media.id = "0000";

                  media.seqNo = "0";
               } 
               else if (media.slot == -1 && (deviceData.flags.intValue() & 0x80) != 0 || media.slot != -1 && ((deviceData.flags.intValue() & 0x10000000) == 0
                          || (deviceData.flags.intValue() & 0x1000000) != 0))
               {
/* Tape removed */
                  media.lw.name_ = media.slot == -1 ? Media.SC_NO_MEDIA_IN_DRIVE : ((deviceData.flags.intValue() & 0x1000000) != 0 ? Media.SC_DISMOUNTED_SLOT : Media.SC_EMPTY_SLOT);


                  // name mirrors lw.name_ so the row label matches.
                  media.name = media.lw.name_;
                  media.serialNo = "";
                  media.id = "0000";

                  media.seqNo = "0";
                  // Header buttons are reset only for a reserved, selected device whose media has
                  // slot -1, and only outside the physical view.
                  if (media.slot == -1 && !((DmPanel)context).isPhysicalView() && deviceSelected(device) && device.isReserved())
                  {
                     if (device.isChangerDevice())
                     {
                        ((DmPanel)context).dmHeaderPanel.enableButtons(2, device);
                        ((DmPanel)context).dmHeaderPanel.btnEnableDisable.setState(device.isDisabled());
                     } 
                     else
                     {
                        ((DmPanel)context).dmHeaderPanel.enableButtons(3, device);
                     }
                     ((DmPanel)context).dmHeaderPanel.enableRetension(false);
                     ((DmPanel)context).dmHeaderPanel.enableCompression(false);
                     ((DmPanel)context).topFrame.syncButtonState(((DmPanel)context).dmHeaderPanel);

                  }
               } 
               else if ((deviceData.flags.intValue() & 0x200) != 0)
               {
/* Blank tape */
                  media.lw.name_ = Media.SC_BLANK_TAPE;
                  media.name = media.lw.name_;

                  media.id = "0000";

                  media.seqNo = "0";
                  // Same conditions for resetting the header as in the removed-tape branch.
                  if (media.slot == -1 && !((DmPanel)context).isPhysicalView() && deviceSelected(device) && device.isReserved())
                  {
                     if (device.isChangerDevice())
                     {
                        ((DmPanel)context).dmHeaderPanel.enableButtons(4, device);

                        ((DmPanel)context).dmHeaderPanel.btnEnableDisable.setState(device.isDisabled());
                     } 
                     else
                     {
                        ((DmPanel)context).dmHeaderPanel.enableButtons(1, device);
                     }
                     ((DmPanel)context).dmHeaderPanel.enableRetension(device.retensionAvailable());
                     // Compression stays as set for devices whose productID ends with FSDevice.
                     if (!device.productID.endsWith("FSDevice"))
                     {
                         ((DmPanel)context).dmHeaderPanel.enableCompression(true);
                     }
                     ((DmPanel)context).topFrame.syncButtonState(((DmPanel)context).dmHeaderPanel);
                  }
               } 
               else if (slotNo != null && (deviceData.flags.intValue() & 0x20000000) != 0)
               {
/* Cleaning tape */
                  media.lw.name_ = Media.SC_CLEANING_TAPE;
                  media.name = media.lw.name_;
                  media.serialNo = "";
                  media.id = "0000";

                  media.seqNo = "0";

               }
            }
            // Fields below are applied whatever the flag branches did, so a new id, sequence or
            // name can override the placeholders set above.
            if (deviceData.randomID != null)
            {
               media.id = CheyUtil.toHexString(deviceData.randomID.intValue(), 4, true);
               media.lw.randomID_ = deviceData.randomID;
            }
            if (deviceData.sequence != null)
            {
               media.seqNo = "" + deviceData.sequence;
               media.lw.sequence_ = deviceData.sequence;
            }
            if (deviceData.mediaName != null && deviceData.mediaName.length() != 0)
            {
               media.name = deviceData.mediaName;
               media.lw.name_ = deviceData.mediaName;
               if (media.slot == -1 && !((DmPanel)context).isPhysicalView() && deviceSelected(device) && device.isReserved())
               {
                  ((DmPanel)context).enableTopButtons(device);

               }
            }
            if (deviceData.mediumType != null)
            {
               media.mediaType = deviceData.mediumType;
            }
            if (deviceData.densityCode != null)
            {
               media.densityCode = deviceData.densityCode;
            }
            if (deviceData.formatCode != null && deviceData.formatCode.intValue() >= 0 && deviceData.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length)
            {
               media.formatCode = DmPhysicalQuery.formatCodeStrings[deviceData.formatCode.intValue()];
            }
            if (deviceData.blockSize != null)
            {
               media.blockSize = deviceData.blockSize;
            }
            // The pair's first value is the nodeMap row of this media.
            index = ((Integer)((Pair)object).first).intValue();

            // Repaints the row's label and image from the updated objects; any tree error is
            // ignored.
            if (tree != null && nodeMap != null && nodeMap.size() > index)
            {
               try
               {
                  LNode node = (LNode) nodeMap.elementAt(index);
                  fennelix.mct.MlResources mlRes = new fennelix.mct.MlResources();
                  mlRes.add("column", 0);
                  mlRes.add("row", index);
                  mlRes.add("cellString", CheyUtil.toDefaultEnc(node.nodeString()));
                  mlRes.add("cellImage", node.nodeImage());

                  tree.setValues(mlRes);
               }
               catch (Exception err)
               {
               }
            }

            if (deviceData.MBWritten != null)
            {
               media.MBWritten = deviceData.MBWritten.doubleValue();
            }
            if (deviceData.usageTime != null)
            {
               // Seconds become hours, minutes and seconds. Example: 3725 gives h = 1, m = (3725 -
               // 3600) / 60 = 2, s = 3725 - 3600 - 120 = 5.
               int h = (int)(deviceData.usageTime.longValue() / 3600);
               int m = (int)(deviceData.usageTime.longValue() - h * 60 * 60) / 60;
               int s = (int)(deviceData.usageTime.longValue() - h * 60 * 60 - m * 60);
               StringBuffer sb = new StringBuffer();
               sb.append(h);
               sb.append(TopFrame.stringManager.getString("h"));
               sb.append(m);
               sb.append(TopFrame.stringManager.getString("m"));
               sb.append(s);
               sb.append(TopFrame.stringManager.getString("s"));

               media.usageTime = sb.toString();
            }
            if (deviceData.writePasses != null)
            {
               media.writePasses = deviceData.writePasses;
            }
            if (deviceData.readPasses != null)
            {
               media.readPasses = deviceData.readPasses;
            }
            if (deviceData.softRead != null)
            {
               media.softRead = deviceData.softRead;
            }
            if (deviceData.softWrite != null)
            {
               media.softWrite = deviceData.softWrite;
            }
            if (deviceData.mediaError != null)
            {
               media.mediaError = deviceData.mediaError;
            }
            if (deviceData.unrecoverable != null)
            {
               media.unrecoverable = deviceData.unrecoverable;
            }
            if (deviceData.serialNo != null)
            {
               media.serialNo = deviceData.serialNo;
            }
            // Statistics are fetched only when this media is the selected object.
            if ( server(context).get() == media )
            {
               dmLogicalQuery.updateStatistics(media);
            }
            if (deviceData.expiration != null)
            {
               media.expiration = deviceData.expiration;
            }
            // Media observers are notified once per pair.
            media.setChanged();
            media.notifyObservers();
         }
      }
      // Device observers are notified once, after all matches are handled.
      if (device != null)
      {
         device.setChanged();
         device.notifyObservers();
      }
   }


   /**
    * Walks nodeMap and collects what sits at the address. Type 1 rows give their group's changer.
    * Type 2 or 5 rows give the device, and if the next row is type 3 or 7, a Pair(row, Media) too,
    * after which the list is returned at once. Type 10 folders of a matching changer add that
    * changer once and, with a slot given, a Pair for the type 9 row whose media has that slot.
    */
   public
      Vector 
   getAllMatchNodes
      (
         int   adapterNo,
         int   scsiID,
         int   lun,
         int   slot
      )
   {
      Vector vect;
      int    i;
      int    j;
      LNode slotNode;
      LNode node;
      Object object;
      Media media;

      vect = new Vector();
      i = 0;
      for (j = nodeMap.size(); i < j; i++)
      {
         node = (LNode)nodeMap.elementAt(i);
         switch (node.nodeType())
         {
            // A type 1 row adds its changer on each match, with no duplicate check.
            case 1:
            {
               object = catalog.get(node);
               Group group = (Group)object;
               if (object != null && group.groupChanger != null && group.groupChanger.lw.adapterNo_.intValue() == adapterNo && group.groupChanger.lw.scsiID_.intValue() == scsiID && group.groupChanger.lw.lun_.intValue() == lun)
               {
                  vect.addElement(group.groupChanger);
               }
               break;
            }
            case 2:
            case 5:
            {
               object = catalog.get(node);
               if (((Device)object).lw.adapterNo_.intValue() == adapterNo && ((Device)object).lw.scsiID_.intValue() == scsiID && ((Device)object).lw.lun_.intValue() == lun)
               {
                  vect.addElement(object);
                  if (i + 1 < nodeMap.size())
                  {
                     slotNode = (LNode)nodeMap.elementAt(i + 1);
                     // The media pair ends the search, so later rows are not examined.
                     if (slotNode.nodeType() == 3 || slotNode.nodeType() == 7)
                     {
/* The slot is right after this node */
                        media = (Media)catalog.get(slotNode);
                        vect.addElement(new Pair(new Integer(i + 1), media));
                        return (vect);
                     }
                  }
               }
               break;
            }
            // Folder rows are matched through the Group stored for them in catalog.
            case 10:
            {
               object = catalog.get(node);
               Group group = (Group)object;
               if (object != null && group.groupChanger != null && group.groupChanger.lw.adapterNo_.intValue() == adapterNo && group.groupChanger.lw.scsiID_.intValue() == scsiID && group.groupChanger.lw.lun_.intValue() == lun)
               {
                  // Several folders share one changer, so it is added only once.
                  if (!vect.contains(group.groupChanger))
                  {
                     vect.addElement(group.groupChanger);
                  }
                  // Only the folder's start is checked against slot.
                  if (slot != -1)
                  {
                     if (slot >= node.startSlot)
                     {
                        int slots = 1;
                        // slots is 1, so this adds 1 + 0 / 50 = 1 and the scan starts at the row
                        // after the folder.
                        i += slots + (slots - 1) / 50;
                        for (int idx = i; idx < j; idx++)
                        {
                           slotNode = (LNode)nodeMap.elementAt(idx);
                           // Slot rows are matched by the media's own slot number, not by row
                           // offset.
                           if (slotNode.nodeType() == 9)
                           {
                              media = (Media)catalog.get(slotNode);
                              if (media == null)
                              {
                                 break;
                              }
                              if (media.slot == slot)
                              {
                                 vect.addElement(new Pair(new Integer(idx), media));
                                 i = idx;
                                 break;
                              }
                           } 
                           else if (slotNode.nodeType() == 1)
                           {
/* Already out of the group */
                              i = idx - 1;
                              break;
                           }
                           // The outer loop resumes after the scanned rows so they are not checked
                           // twice.
                           i = idx;
                        }
                     }
                  }
               }
               break;
            }
            default:
            {
               break;
            }
         }
      }
      return (vect);
   }


   /**
    * Key of the row recorded for a device address by setDevicePos, or null when no position is
    * stored or it lies outside nodeMap.
    */
   public
      LNode 
   getMatchNode
      (
         int adapterNo,
         int scsiID,
         int lun
      )
   {
      LNode node;
      int   devicePos;

      node = null;
      // Uses the device-only entry (startSlot -1), not the slot-range entries of changer groups.
      devicePos = getDevicePos(adapterNo, scsiID, lun);
      if (devicePos >= 0 && devicePos < nodeMap.size())
      {
         node = (LNode)nodeMap.elementAt(devicePos);
      }
      return node;
   }


   /**
    * Returns the stored row for the address among entries whose startSlot is -1, or -1 when none
    * matches.
    */
   public
      int 
   getDevicePos
      (
         int adapterNo,
         int scsiID,
         int lun
      )
   {
      for (int j = devicePosIndex.size(), i = 0; i < j; i++)
      {
         DevicePos devicePos = (DevicePos)devicePosIndex.elementAt(i);
         if (devicePos.adapterNo == adapterNo && devicePos.scsiID == scsiID && devicePos.lun == lun && devicePos.startSlot == -1)
         {
            return devicePos.getPos();
         }
      }
      return -1;
   }


   /**
    * Returns the stored row of the first entry for the address whose inclusive slot range holds
    * slot, or -1. Example: an entry for slots 1-120 matches slot 73.
    */
   public
      int 
   getDevicePos
      (
         int adapterNo,
         int scsiID,
         int lun,
         int slot
      )
   {
      for (int j = devicePosIndex.size(), i = 0; i < j; i++)
      {
         DevicePos devicePos = (DevicePos)devicePosIndex.elementAt(i);
         if (devicePos.adapterNo == adapterNo && devicePos.scsiID == scsiID && devicePos.lun == lun && slot >= devicePos.startSlot && slot <= devicePos.endSlot)
         {
            return devicePos.getPos();
         }
      }
      return -1;
   }


   /**
    * Updates the row of an existing entry for the address with startSlot -1, or appends a new
    * DevicePos, so each address keeps at most one such entry.
    */
   public
      void 
   setDevicePos
      (
         int adapterNo,
         int scsiID,
         int lun,
         int pos
      )
   {
      DevicePos devicePos;

      for (int j = devicePosIndex.size(), i = 0; i < j; i++)
      {
         devicePos = (DevicePos)devicePosIndex.elementAt(i);
         if (devicePos.adapterNo == adapterNo && devicePos.scsiID == scsiID && devicePos.lun == lun && devicePos.startSlot == -1)
         {
            devicePos.setPos(pos);
            return;
         }
      }
      devicePos = new DevicePos(adapterNo, scsiID, lun);
      devicePos.setPos(pos);
      devicePosIndex.addElement(devicePos);
   }


   /**
    * Same update-or-append rule, keyed by address plus the exact start and end slots.
    */
   public
      void 
   setDevicePos
      (
         int adapterNo,
         int scsiID,
         int lun,
         int startSlot,
         int endSlot,
         int pos
      )
   {
      DevicePos devicePos;

      for (int j = devicePosIndex.size(), i = 0; i < j; i++)
      {
         devicePos = (DevicePos)devicePosIndex.elementAt(i);
         if (devicePos.adapterNo == adapterNo && devicePos.scsiID == scsiID && devicePos.lun == lun && devicePos.startSlot == startSlot && devicePos.endSlot == endSlot)
         {
            devicePos.setPos(pos);
            return;
         }
      }
      devicePos = new DevicePos(adapterNo, scsiID, lun, startSlot, endSlot);
      devicePos.setPos(pos);
      devicePosIndex.addElement(devicePos);
   }


   /**
    * Replaces a main-tree row: deletes origNode with its following block, then adds the same key
    * back with replNode as its catalog object, after the last row of its group.
    */
   public 
      synchronized 
      void 
   update
      (
         LNode     origNode,
         PNode     replNode
      )
   {
      delete(origNode);
      add(origNode, replNode);

   }


   /**
    * Reapplies saved expansion to the row just built for node. Type 10 rows and keys with no saved
    * entry are left as they are. storedState holds the old rows' keys and is looked up with the
    * new key, so a match relies on LNode equality.
    */
   public
      void 
   recoverState
      (
         Hashtable storedState,
         LNode     node,
         int       selectedRow
      )
   {
      Object boolObj;

      // Folder rows are never restored.
      if (node.nodeType() == 10)
         return;

      // A null entry means the row was not saved, for example after a host change.
      boolObj = storedState.get(node);
      if (boolObj == null )
         return;

      if ((Boolean)boolObj == true)
      {
         tree.expandRow(selectedRow, false);
      }
      else
      {
        tree.collapseRow(selectedRow, false);
      }
   }


   /**
    * Returns the lowest groupCount in 1..32 not used by any type 1 row of the active configuration
    * list, or 0 when all 32 are taken. Example: counts 1, 2 and 4 in use give 3.
    */
   public
      int 
   getNextGroupColorIndex
      ()
   {
      LNode node;
      int i;
      int j;
      int k;

      // For each candidate value the list is scanned once, so the cost is up to 32 times the row
      // count.
      for (i = 1, k = nodeMapC.size(); i <= 32; i++)
      {
         for (j = 0; j < k; j++)
         {
            node = (LNode)nodeMapC.elementAt(j);
            if (node.nodeType() == 1 && node.groupCount == i)
            {
               break;
            }
         }
         // The inner loop ran to the end without a match, so i is unused.
         if (j >= k)
         {
            return (i);
         }
      }
      return (0);
   }


   /**
    * Rebuilds the main tree from the server. Expansion state and selection are saved when the host
    * is unchanged, then nodeMap, catalog and the tree are cleared. For each group it adds the
    * group key, each Device key with its first media row, and for changer groups the slot folders,
    * while recording rows in devicePosIndex. Finally it unfreezes layout, restores selection and
    * shows any pending warning.
    */
   public
      synchronized 
      void 
   refresh
      ()
// Refresh the MlTree.  Reads all data over again for this Media Server.
   {
      LNode     node;
      LNode     deviceNode;
      Group     group;
      Group[]   groupList;
      Object[]  devices;
      Hashtable storedState;
      String extraWarning = "";
      int       selectedRow;
      int       groupCount;
      int       numRows;
      int       percentRecover;

      ((DmPanel)context).setEnumStatus(
                                       TopFrame.stringManager.getString("msgRetrievGroupInfo"));

      // Expansion state of the old rows, keyed by their keys.
      storedState = new Hashtable();
      selectedRow = -1;
      // Layout stays frozen while rows are rebuilt.
      tree.setValue("layoutFrozen", true);
      // keep expansion state and selection when the same host is shown again
      if (vHost.equals(dmLogicalQuery.hostname))
      {
         // Only rows whose type is not 3, 6, 7, 9 or 10 are saved.
         for (int row = 0, j = nodeMap.size(); row < j; row++)
         {
            node = (LNode) nodeMap.elementAt(row);
            switch (node.nodeType())
            {
               case 3:
               case 6:
               case 7:
               case 9:
               case 10:
                  break;
               default:
                  storedState.put(node, tree.getRowValue(row, "rowIsExpanded"));
                  break;
            }
         }
      
         // Kept only to decide below between focusOnFirstRow and selecting row 0.
         selectedRow = tree.getSelectedRow();
      }
      else
      {
         // Positions from another host do not apply.
         devicePosIndex.setSize(0);
      }
     
      // Clearing nodeMap, catalog and the tree together keeps them aligned while rows are rebuilt.
      nodeMap.setSize(0);
      catalog.clear();
      tree.deleteAllRows();

      // A null list leaves the tree empty.
      groupList = dmLogicalQuery.getGroupList();
      groupCount = 0;
      if (groupList != null)
      {
         percentRecover = 0;
         for (int k = 0; k < groupList.length; k++)
         {
            group = groupList[k];
            node = new LNode(context, group.name, "", "", "");

            // Each group's changer is looked up through a separate configuration query.
            group.groupChanger = getGroupChanger(node.idGroup);

            catalog.put(node, groupList[k]);
               
            // Groups are numbered from 1 in list order.
            groupCount++;
            node.setGroupCount(groupCount);
            // add with a null object appends the group row and returns its index, which
            // recoverState uses.
            recoverState(storedState, node, add(node, null));

            // Devices are listed per group; null entries and non-Device objects add no row.
            devices = dmLogicalQuery.getDeviceList(groupList[k].job, groupList[k].lw);

            if (devices != null)
            {
               int rowIndex;

               for (int h = 0; h < devices.length; h++)
               {
                  if (devices[h] != null)
                  {
                     if (devices[h] instanceof Device)
                     {
                        Object disableMsgArray[];
                        disableMsgArray = new Object[1];

                        // Sets the warning text shown after the rebuild; the later match
                        // overwrites an earlier one.
                        if ("CA FSDevice".equalsIgnoreCase(((Device)devices[h]).productID) && 
                            TopFrame.stringManager.getString("DEVICE_NOT_INITIALIZED").equalsIgnoreCase(((Device)devices[h]).status))
                        {
                            disableMsgArray[0] = ((Device)devices[h]).vendorID;
                            if (!((DmPanel)context).dmHeaderPanel.getArcToolBar().getDataServer().isR10_5())
                            {
                                extraWarning = TopFrame.stringManager.getString("DEVICE_NOT_INITIALIZED_TIPS", disableMsgArray);
                            }
                        }
                          
                        final 
                           String 
                        idDevice = ((Device)devices[h]).idDevice;
                        // A device key carries the group name and device id.
                        deviceNode = new LNode(context, groupList[k].name, "", idDevice, "");
                        numRows = add(deviceNode, devices[h]);
                        recoverState(storedState, deviceNode, numRows);
                        // Records the device row by address so getMatchNode and getDevicePos can
                        // find it later.
                        setDevicePos(((Device)devices[h]).lw.adapterNo_.intValue(), 
                                     ((Device)devices[h]).lw.scsiID_.intValue(), 
                                     ((Device)devices[h]).lw.lun_.intValue(), 
                                     numRows);

                        // only the first media entry of the device is shown
                        Media[] slotList = dmLogicalQuery.getMediaList((Device)devices[h]);

                        // A null, empty or null-first media list adds no media row.
                        if ((slotList != null) && (slotList.length != 0) && (slotList[0] != null))
                        {
                           Media slotMediaItem = slotList[0];

                           add(new LNode(context, 
                                         groupList[k].name,
                                         "",
                                         idDevice, slotMediaItem.idMedia), slotMediaItem);
                        }
                     }

                     // Example: h = 0, 3 devices and 2 groups give 1 * 100 / (4 * 2) = 12, shown
                     // on top of percentRecover.
                     rowIndex = (int)((h + 1) * 100.0 / ((devices.length + 1) * groupList.length));
                     ((DmPanel)context).setEnumStatus(
                        TopFrame.stringManager.getString("msgRetrieveDeviceInfo"), percentRecover + rowIndex);
                  }
               }

               // Only changer groups get slot folders.
               if (group.isChangerGroup())
               {
                  // add the slot folders of the changer group
                  if ((numRows = addFolderList(group, storedState, groupList.length, percentRecover)) != -1)
                  {
                     int bbstart;
                     int bbend;
                     bbstart = -1;
                     bbend = -1;
                       
                     // The group's slot range is read again from the changer's configured group of
                     // the same name; -1 stays when there is no match.
                     if (group.groupChanger != null)
                     {
                        group.groupChanger.updateHWInfo();
                        for (Enumeration cge = group.groupChanger.groupList.elements();
                             cge.hasMoreElements(); )
                        {
                           ASMS_Config_Group cglist = (ASMS_Config_Group) cge.nextElement();

                           if (cglist.name.equals(group.name))
                           {
                              bbstart = cglist.startSlot;
                              bbend = cglist.endSlot;
                              break;
                           }
                        }
                     }

                     // addFolderList returns -1 when the group has no changer, so groupChanger is
                     // set by this point.
                     setDevicePos(group.groupChanger.lw.adapterNo_.intValue(), 
                                  group.groupChanger.lw.scsiID_.intValue(), 
                                  group.groupChanger.lw.lun_.intValue(), 
                                  bbstart,
                                  bbend,
                                  numRows);
                  }
               }
               // Overall progress after group k, set only for groups whose device list is
               // non-null.
               percentRecover = (int) ((k + 1) * 100.0 / groupList.length);
               ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("msgRetrieveDeviceInfo"), percentRecover);
            }
         }
      }

      tree.setValue("layoutFrozen", false);
      // A saved selection still inside the new row count leads to focusOnFirstRow; otherwise row 0
      // is selected and focused.
      if (selectedRow != -1 && selectedRow < nodeMap.size())
      {
         tree.focusOnFirstRow(true);
      }
      else if (nodeMap.size() > 0)
      {
         tree.selectRow(0, false);
         tree.deselectRow(0, false);
         tree.selectRow(0, true);
         tree.setFocus(0, 0);
      }
      // Recorded last, so the next refresh keeps state only when the host matches this one.
      vHost = dmLogicalQuery.hostname;
      ((DmPanel)context).setStatus(TopFrame.stringManager.getString("Ready"));
      
      // The warning is shown once, after the rebuild.
      if (!"".equals(extraWarning))
      {
          cai.arcserve.common.MsgBox tempMsgBox = new cai.arcserve.common.MsgBox(TopFrame.stringManager.getString("Device_Manager"), 3, extraWarning);
          tempMsgBox.setVisible(true);
      }
   }

   
   /**
    * Copy of the main tree without dropping types 9 and 10.
    */
   public
      synchronized 
      MlTree
   cloneTree
      ()
   {
     return (cloneTree(false));
   }

      
   /**
    * Builds a new MlTree copy of the main tree, leaving out rows whose Group is an FS group,
    * devices whose productID ends with FSDevice, type 3 rows under such devices, and with
    * clonePool true all type 9 and 10 rows. Each copied row's rowUserObject holds its original
    * nodeMap index, so a pick in the copy maps back to nodeMap. If the selected row is copied, row
    * 0's cellUserObject holds its index in the copy.
    */
   public
      synchronized 
      MlTree
   cloneTree
      (
         boolean   clonePool
      )
   {
      int rowCount;
      int row;
      int xrow;
      MlTree treeCopy;
      fennelix.mct.MlResources mlRes;
      LNode node;
      boolean isExpanded;
      
      treeCopy = new MlTree();
      xrow = 0;
      mlRes = new fennelix.mct.MlResources();

      int selectedRow = getSelectedRow();

      // Only nodeMap and tree are read; catalog lookups go through the panel's logicalViewCatalog,
      // the same table.
      rowCount = nodeMap.size();
      for (row = 0; row < rowCount; row++)
      {
         // Expansion is copied from the original row.
         isExpanded = ((Boolean)tree.getRowValue(row, "rowIsExpanded")).booleanValue();
         node = (LNode)nodeMap.elementAt(row);
         int nodeType = node.nodeType();
         
         switch (nodeType)
         {
            case 1:
            // skip file system groups
            {
                // After this check case 1 falls through to the default break.
                Group wconGroup = (Group) ((DmPanel)context).logicalViewCatalog.get(node);
                if (wconGroup.isFSGroup())
                {
                    continue;
                }
            }
            default:
            break;
            
            case 2:
            {
                // skip file system devices
                Device wconDevice = (Device) ((DmPanel)context).logicalViewCatalog.get(node);
                // The catalog object of a type 2 row is cast to Device here.
                if (wconDevice.productID.endsWith("FSDevice"))
                {
                    continue;
                }
            }
            break;

            case 3:
            {
                // skip media whose preceding device is a file system device
                LNode wconNode = (LNode) nodeMap.elementAt(row - 1);
                // A type 3 row is checked against the row just above it, which refresh fills with
                // the device.
                Device wconDevice = (Device) ((DmPanel)context).logicalViewCatalog.get(wconNode);
                if (wconDevice.productID.endsWith("FSDevice"))
                {
                    continue;
                }
            }
            break;
        }
        
        // Checked after the switch, so it applies to every row type.
        if ( (clonePool == true) &&
             ( (nodeType == 9) || (nodeType == 10) )
           )
        {
            continue;
        }
        
         treeCopy.addRow(node.nodeLevel(), 
                         node.expandable(), 
                         isExpanded,
                         -1, node.nodeImage(), CheyUtil.toDefaultEnc(node.nodeString()));
         // Example: if the selected row 7 becomes copy row 5, row 0's cellUserObject holds 5.
         if (selectedRow == row)
         {
            mlRes.clear();
            mlRes.add("cellUserObject", new Integer(xrow));
            mlRes.add("row", 0);
            mlRes.add("column", 0);
            treeCopy.setValues(mlRes);
         }
         // Copy row xrow records original row; xrow advances only for rows actually copied.
         mlRes.clear();
         mlRes.add("rowUserObject", new Integer(row));
         mlRes.add("row", xrow++);
         treeCopy.setValues(mlRes);
      } 

     return (treeCopy);
   }


   /**
    * Stores the mode and aims nodeMapC and treeC at the matching pair; any value other than
    * CHANGER_CONFIG selects the device pair.
    */
   public
      void 
   setConfigMode
      ( 
         int _configMode 
      )
   {
      this.configMode = _configMode;

      // Every configuration-tree method acts on the pair chosen here.
      if (configMode == CHANGER_CONFIG)
      {
         nodeMapC = nodeMapChgConfig;
         treeC = treeChgConfig;
      } else {
         nodeMapC = nodeMapDevConfig;
         treeC = treeDevConfig;
      }
   }


   /**
    * Builds the row keys for the device-configuration tree from the server's group configuration.
    * Each group not used by any configured changer becomes a group key (with slot range and
    * suggested count) followed by device keys. A device already in the main view reuses that
    * view's key with pNode set to the physical view's match; others get a new key built from the
    * configuration device. A negative result from the group query returns an empty list.
    */
   public
      synchronized
      Vector
   getConfigDeviceList()
   {
      PNode physicalNode;
      LNode deviceNode;
      LNode groupNode;
      Vector vect;
      Vector vectChangers;
      Vector groups;
      PASMS_Config_Changer_List chgConfigList;
      PASMS_Config_List groupList;
      ASMS_Config_Group group;
      ASMS_Config_Device device;
      Object object;
      Object object2;
      Vector devices;

      chgConfigList = new PASMS_Config_Changer_List();
      // The result of the changer query is not checked; a null value just skips the changer test.
      dmLogicalQuery.getConfiguration(chgConfigList);
      vectChangers = chgConfigList.value;
      groupList = new PASMS_Config_List();

      // Only this second query's result decides the early return.
      int result = dmLogicalQuery.getConfiguration(groupList);
      vect = new Vector();
      if (result < 0)
      {
         return (vect);
      }
      groups = groupList.value;
      for (int i = 0; i < groups.size(); i++)
      {
         try
         {
            object = groups.elementAt(i);
            if ((object instanceof ASMS_Config_Group))
            {
               group = (ASMS_Config_Group)object;
               // groups that belong to a changer are skipped
               if (vectChangers != null)
               {
                  // Any changer group with the same name makes the whole group skip.
                  for (int j = 0; j < vectChangers.size(); j++)
                  {
                     object2 = vectChangers.elementAt(j);
                     if ((object2 instanceof ASMS_Config_Changer))
                     {
                        Vector groupListFromAChanger = ((ASMS_Config_Changer)object2).grouplist;
                        for (int k = 0; k < groupListFromAChanger.size(); k++)
                        {
                           Object changerGroup = groupListFromAChanger.elementAt(k);
                           if ((changerGroup instanceof ASMS_Config_Group) && ((ASMS_Config_Group)changerGroup).name.equals(group.name))
                           {
                              // Thrown only to jump to the catch, which logs the message and moves
                              // to the next group.
                              throw new Exception(TopFrame.stringManager.getString("msgSkipChangerGroup") + group.name);
                           }
                        }
                     }
                  }
               }
               vect.addElement(groupNode = new LNode(context, group.name, "", "", ""));
               // Suggested count is the group's index in the full list plus one, counting skipped
               // groups.
               groupNode.suggestGroupCount(i + 1);
               groupNode.startSlot = group.startSlot;
               groupNode.endSlot = group.endSlot;
               devices = group.devlist;
               for (int k = 0; k < devices.size(); k++)
               {
                  object2 = devices.elementAt(k);
                  if ((object2 instanceof ASMS_Config_Device))
                  {
                     device = (ASMS_Config_Device)object2;
                     // The main view's key is found through devicePosIndex by address.
                     deviceNode = server(context).getMatchNode(device.adapter, device.scsiid, device.lun);
                     physicalNode = DmPhysicalView.server(context).getMatchNode(device.adapter, device.scsiid, device.lun);
                     // Devices not shown in the main view get a key built from the configuration
                     // record.
                     if (deviceNode == null)
                     {
                        vect.addElement(new LNode(context, "", device));
                     }
                     else
                     {
                        deviceNode.pNode = physicalNode;
                        vect.addElement(deviceNode);
                     }
                  }
               }
            }
         }
         catch (Exception e)
         {
            Debug.out(2097152, e.getMessage());
         }
      }

      return (vect);
   }


   /**
    * Builds the row keys for the changer-configuration tree. Each configured changer becomes a
    * changer key, then each of its groups becomes a group key followed by device keys, built as in
    * getConfigDeviceList. Changers from the physical view's list that match a configured changer
    * by address are removed, and the rest are appended after all configured ones. A negative query
    * result returns an empty list.
    */
   public
      synchronized 
      Vector
   getConfigChangerList()
   {
      LNode node;
      LNode deviceNode;
      LNode groupNode;
      Vector  vect;
      Vector  configChangerList;
      PASMS_Config_Changer_List changerList;
      ASMS_Config_Changer      changer;
      ASMS_Config_Device       device;
      ASMS_Config_Group        group;
      Vector  groups;
      Vector  devices;
      Object   object, objectL1;
      PNode    physicalNode;
      PNode    pNode;
      Changer  phChanger;

      vect = new Vector();
      // List from the physical view; matched entries are removed from it as changers are
      // processed.
      configChangerList = DmPhysicalView.server(context).getConfigChangerList();
      changerList = new PASMS_Config_Changer_List();

      // A failed query returns before the physical list is added.
      if (dmLogicalQuery.getConfiguration(changerList) < 0)
      {
         return (vect);
      }
      for (int i = 0; i < changerList.value.size(); i++)
      {
         object = changerList.value.elementAt(i);
         if ((object instanceof ASMS_Config_Changer))
         {
            changer = (ASMS_Config_Changer)object;
            // configured changers are removed from the list of unconfigured ones
            for (int h = 0; h < configChangerList.size(); h++)
            {
               // Each physical key's Changer is found through its pNode and compared by adapter
               // number, SCSI ID and LUN.
               node = (LNode)configChangerList.elementAt(h);
               phChanger = (Changer)DmPhysicalView.server(context).get(node.pNode);
               if (phChanger != null && phChanger.lw.adapterNo_.intValue() == changer.adapter.intValue() && phChanger.lw.scsiID_.intValue() == changer.scsiid.intValue() && phChanger.lw.lun_.intValue() == changer.lun.intValue())
               {
                  configChangerList.removeElementAt(h);
                  break;
               }
            }
            // With a physical match the key is built from the physical node and the configuration
            // object; otherwise only from the configuration object.
            pNode = DmPhysicalView.server(context).getMatchNode(changer.adapter, changer.scsiid, changer.lun);
            if (pNode == null)
            {
               vect.addElement(new LNode(context, "", changer));
            }
            else
            {
               vect.addElement(new LNode(pNode, object));
            }
            // Group keys follow their changer, so addGroupNodeC and getGroupSlotOverlapped can
            // treat the rows up to the next changer as its block.
            groups = changer.grouplist;
            for (int k = 0; k < groups.size(); k++)
            {
               objectL1 = groups.elementAt(k);
               if ((objectL1 instanceof ASMS_Config_Group))
               {
                  group = (ASMS_Config_Group)objectL1;
                  vect.addElement(groupNode = new LNode(context, group.name, "", "", ""));
                  // Counts restart at 1 for each changer.
                  groupNode.suggestGroupCount(k + 1);
                  groupNode.startSlot = group.startSlot;
                  groupNode.endSlot = group.endSlot;
                  devices = group.devlist;
                  for (int j = 0; j < devices.size(); j++)
                  {
                     Object deviceObject = devices.elementAt(j);
                     if ((deviceObject instanceof ASMS_Config_Device))
                     {
                        device = (ASMS_Config_Device)deviceObject;
                        deviceNode = server(context).getMatchNode(device.adapter, device.scsiid, device.lun);
                        physicalNode = DmPhysicalView.server(context).getMatchNode(device.adapter, device.scsiid, device.lun);
                        if (deviceNode == null)
                        {
                           vect.addElement(new LNode(context, "", device));
                        }
                        else
                        {
                           deviceNode.pNode = physicalNode;
                           vect.addElement(deviceNode);
                        }
                     }
                  }
               }
            }
         }
      }
      // Physical changers with no configured match are appended after all configured ones.
      for (int h = 0; h < configChangerList.size(); h++)
      {
         vect.addElement(configChangerList.elementAt(h));
      }
      return (vect);
   }


   /**
    * Rebuilds the configuration tree for configMode: switches the active pair, clears it, fetches
    * the list and adds rows in order. Types 1 and 8 rows are expandable and expanded. Types 2 and
    * 5 rows are expandable only when their configuration object is a changer. Keys without a
    * catalog Device get a pNode from the physical view's address match, or a new PNode built from
    * the host name. Rows of other types are skipped.
    */
   public
      synchronized 
      void 
   refreshTreeC
      (
         int   configMode
      )
   {
      int rowCnt;
      LNode newNode;
      Vector vector;
      Device device;

      ((DmPanel)context).setStatus(TopFrame.stringManager.getString("msgRetrieveGroupConfig"));
      // Must come first, since nodeMapC and treeC are null before it.
      setConfigMode(configMode);
      boolean treeCModeVal = true;      
      treeC.setValue("layoutFrozen", treeCModeVal);

      // The list and tree are cleared together so they stay aligned.
      nodeMapC.setSize(0);
      treeC.deleteAllRows();

      if (configMode == CHANGER_CONFIG)
      {
         vector = getConfigChangerList();
      }
      else
      {
         vector = getConfigDeviceList();
      }

      if (vector == null)
      {
          return;
      }

      // rowCnt counts added rows and is the index for both the list and the tree.
      rowCnt = 0;
      for (int counter = 0; counter < vector.size(); counter++)
      {
         newNode = (LNode)vector.elementAt(counter);
         boolean isExpanded = false;
         
         // Keys of other types in the list are dropped.
         switch (newNode.nodeType())
         {
            case 1:
            case 8:
            {
               isExpanded = true;

               nodeMapC.insertElementAt(newNode, rowCnt);

               // The expandable flag doubles as the expanded flag for these rows.
               treeC.addRow(newNode.nodeLevel(configMode), isExpanded, isExpanded, rowCnt, newNode.nodeImage(), CheyUtil.toDefaultEnc(newNode.nodeString()));

               rowCnt++;
            }
            break;
            
            case 2:
            case 5:
            {
               // Keys from the main view have a catalog Device and keep their pNode as set.
               device = (Device) catalog.get(newNode);
              
               // Keys built from configuration records carry their record in vDevice.
               if (device == null)
               {
                   Object configObject;
                   configObject = newNode.vDevice;
                   // The physical node is looked up by adapter, SCSI ID and LUN.
                   if (configObject instanceof cai.arcserve.backend.device.ASMS_Config_Device)
                   {
                       PNode pChangerNode = null;
                       pChangerNode = DmPhysicalView.server(context).getMatchNode(((cai.arcserve.backend.device.ASMS_Config_Device)configObject).adapter, ((cai.arcserve.backend.device.ASMS_Config_Device)configObject).scsiid, ((cai.arcserve.backend.device.ASMS_Config_Device)configObject).lun);
                       if (pChangerNode != null)
                       {
                           newNode.pNode = pChangerNode;
                       }
                       else
                       {
                           newNode.pNode = new PNode(context, dmLogicalQuery.hostname + "." + ((device != null) ? "" + device.adapterNo : "Unknown Adapter"), newNode.idChanger, newNode.idDevice, newNode.idMedia);
                       }
                   }
                   else 
                       if  (configObject instanceof cai.arcserve.backend.device.ASMS_Config_Changer)
                       {
                           // Changer records make the row expandable and expanded.
                           isExpanded = true; 
                           
                           PNode pChangerNode = null;
                           pChangerNode = DmPhysicalView.server(context).getMatchNode(((cai.arcserve.backend.device.ASMS_Config_Changer)configObject).adapter, ((cai.arcserve.backend.device.ASMS_Config_Changer)configObject).scsiid, ((cai.arcserve.backend.device.ASMS_Config_Changer)configObject).lun);
                           if (pChangerNode != null)
                           {
                               newNode.pNode = pChangerNode;
                           }
                           else
                           {
                               newNode.pNode = new PNode(context, dmLogicalQuery.hostname + "." + ((device != null) ? "" + device.adapterNo : "Unknown Adapter"), newNode.idChanger, newNode.idDevice, newNode.idMedia);
                           }
                       }
               } 
               
               // Rows of type 2 and 5 are added at the current end.
               nodeMapC.insertElementAt(newNode, rowCnt);

               treeC.addRow(newNode.nodeLevel(configMode), isExpanded, isExpanded, rowCnt, newNode.nodeImage(), CheyUtil.toDefaultEnc(newNode.nodeString()));

               rowCnt++;
               
            }
            break;

            default:
            break;
         }
      }
      treeCModeVal = false;
      treeC.setValue("layoutFrozen", treeCModeVal);      
      // The first row is selected when any row was added.
      if (nodeMapC.size() > 0)
      {
         treeC.selectRow(0, true);
         treeC.setFocus(0, 0);
      }

      ((DmPanel)context).setStatus(TopFrame.stringManager.getString("Ready"));

      return;
   }


   /**
    * Drops the last group of list if it has no devices and records it in emptyGroupList. It is
    * called before each new group and when a group list is finished, so each group is checked once
    * it is complete.
    */
   void 
   removeLastEmptyGroup
      (
         Vector list
      )
   {
      try
      {
         // lastElement on an empty list throws NoSuchElementException, which is caught and
         // ignored.
         ASMS_Config_Group group = (ASMS_Config_Group)list.lastElement();
         if (group.devlist.isEmpty())
         {
            list.removeElement(group);
            emptyGroupList.addElement(group);
         }
      }
      catch (NoSuchElementException e)
      {
      }
   }


   /**
    * Converts the changer-configuration rows into a changer list without sending it. Each type 8
    * row starts a changer, each type 1 row starts a group with its slot range, and each type 2 or
    * 5 row whose catalog object is a Device is added to both the current group and the current
    * changer. When a new changer starts, the groups gathered so far are attached to the previous
    * one.
    */
   public
      synchronized
      ASMS_Config_Changer_List
   buildChangerConfig()
   {
      ASMS_Config_Changer_List chgList;
      ASMS_Config_List grList;
      ASMS_Config_Group cgrp;
      ASMS_Config_Changer chg;
      Device device;
      ASMS_Config_Device cfgDev;
      LNode node;

      chgList = new ASMS_Config_Changer_List();
      grList = new ASMS_Config_List();
      cgrp = null;
      chg = null;
      // Leaves configMode on CHANGER_CONFIG for later callers.
      setConfigMode(CHANGER_CONFIG);
      for (int k = 0; k < nodeMapC.size(); k++)
      {
         node = (LNode)nodeMapC.elementAt(k);
         if (node.nodeType() == 8)
         {
            // The finished group list belongs to the previous changer.
            if (chg != null)
            {
               removeLastEmptyGroup(grList);
               chg.grouplist = grList;// copy group list
               grList = new ASMS_Config_List();
            }
            // Remember changer
            if (node.vDevice != null && (node.vDevice instanceof ASMS_Config_Changer))
            {
               // The stored configuration object is reused and changed in place.
               chg = (ASMS_Config_Changer)node.vDevice;
               chg.devlist = new Vector(); // changer devices are added back group by group
               chgList.addElement(chg);
            }
            else
            {
               // A changer built from the physical Changer is added to the list only when that
               // lookup yields a Changer; otherwise it still collects devices but is not returned.
               chg = new ASMS_Config_Changer();
               chg.devlist = new Vector();
               Object cObj = DmPhysicalView.server(context).get(node.pNode);
               if (cObj instanceof Changer)
               {
                  Changer changer = (Changer)cObj;
                  chg.name = changer.lw.name_;
                  chg.flags = changer.lw.flags_;
                  chg.adapter = changer.lw.adapterNo_;
                  chg.scsiid = changer.lw.scsiID_;
                  chg.lun = changer.lw.lun_;
                  chg.slots = new Integer(changer.slots);
                  chgList.addElement(chg);
               }
            }
         }
         else if (node.nodeType() == 1)
         {
            // Group records take their name and slot range from the key; type is always 0.
            cgrp = new ASMS_Config_Group();
            cgrp.devlist = new Vector();
            cgrp.name = node.idGroup;
            cgrp.type = new Integer(0);
            cgrp.startSlot = new Integer(node.startSlot);
            cgrp.endSlot = new Integer(node.endSlot);
            // The previous group is complete, so it is checked for devices before the new one is
            // added.
            removeLastEmptyGroup(grList);
            grList.addElement(cgrp);
         } 
         else if (cgrp != null)
         {
            switch (node.nodeType())
            {
               case 2:
               case 5:
               {
                  // Rows before the first group are ignored by the else-if above.
                  Object object = get(node);
                  if (object != null && (object instanceof Device))
                  {
                     device = (Device)object;
                     cfgDev = new ASMS_Config_Device();
                     cfgDev.adapter = device.lw.adapterNo_;
                     cfgDev.scsiid = device.lw.scsiID_;
                     cfgDev.lun = device.lw.lun_;
                     cgrp.devlist.addElement(cfgDev); //add device to group
                     chg.devlist.addElement(cfgDev); //add device to changer
                  }
                  break;
               }
               default:
                  break;
            }
         }
      } // add last group into list
      // The last group and changer are closed after the loop.
      removeLastEmptyGroup(grList);
      if (chg != null)
      {
         chg.grouplist = grList;
      }
      return (chgList);
   }


   /**
    * Sends the active configuration to the server and returns its result. In device mode each type
    * 1 row becomes a group named idGroup, a blank and previousGroupName, with slots 0 and its
    * Device rows as members. In changer mode the list is built as in buildChangerConfig, except
    * that a changer closing with no groups is removed from it.
    */
   public
      synchronized 
      int 
   setConfiguration
      (
         int  newConfigMode 
      )
   {
      Object object;
      LNode node;
      ASMS_Config_List cgrpList;
      ASMS_Config_Changer chg;
      ASMS_Config_Group cgrp;
      ASMS_Config_Changer_List chgList;
      ASMS_Config_Device cfgDev;
      Device device;

      cgrpList = new ASMS_Config_List();
      cgrp = null;
      chg = null;
      setConfigMode(newConfigMode);
      // Device mode sends a group list; changer mode sends a changer list.
      if (newConfigMode == DEVICE_CONFIG)
      {
         for (int k = 0; k < nodeMapC.size(); k++)
         {
            node = (LNode)nodeMapC.elementAt(k);
            if (node.nodeType() == 1)
            {
                cgrp = new ASMS_Config_Group();
                cgrp.devlist = new Vector();
                // displayEmptyGroups cuts names at the first blank, so only idGroup is shown to
                // the user.
                cgrp.name = node.idGroup + " " + node.previousGroupName;

                cgrp.type = new Integer(0);
                cgrp.startSlot = new Integer(0);
                cgrp.endSlot = new Integer(0);
                // Each group is checked for devices once the next one starts.
                removeLastEmptyGroup(cgrpList);
                cgrpList.addElement(cgrp);
            } 
            else if (cgrp != null)
            {
               switch (node.nodeType())
               {
                  case 2:
                  case 5:
                  {
                     object = get(node);
                     if (object != null && (object instanceof Device))
                     {
                        device = (Device)object;
                        cfgDev = new ASMS_Config_Device();
                        cfgDev.adapter = device.lw.adapterNo_;
                        cfgDev.scsiid = device.lw.scsiID_;
                        cfgDev.lun = device.lw.lun_;
                        cgrp.devlist.addElement(cfgDev); //add device to group
                     }
                     break;
                  }
                  default:
                     break;
               }
            }
         }
         removeLastEmptyGroup(cgrpList);
      }
      else
      {
         chgList = new ASMS_Config_Changer_List();
         for (int k = 0; k < nodeMapC.size(); k++)
         {
            node = (LNode)nodeMapC.elementAt(k);
            // A type 8 row closes the previous changer.
            if (node.nodeType() == 8)
            {
               if (chg != null)
               {
                  // A changer with no groups left is taken out of the list.
                  if (cgrpList != null && cgrpList.size() > 0)
                  {
                     removeLastEmptyGroup(cgrpList);
                     if (chg != null)
                     {
                        chg.grouplist = cgrpList; // copy group list
                     }
                  } 
                  else if (chg != null)
                  {
                     // Removes the earlier changer, since its group list is empty.
                     chgList.removeElement(chg);
                  }
                  cgrpList = new ASMS_Config_List();
               }
               // remember changer
               if (node.vDevice != null && (node.vDevice instanceof ASMS_Config_Changer))
               {
                  chg = (ASMS_Config_Changer)node.vDevice;
                  for (int y = 0; y < chg.devlist.size(); y++)
                  {
                     cfgDev = (ASMS_Config_Device)chg.devlist.elementAt(y);
                  }
                  chg.devlist = new Vector(); // changer devices will added back group by group
                  chgList.addElement(chg);
               }
               else
               {
                  // A changer whose physical object is not a Changer is still made current but is
                  // not added to chgList.
                  chg = new ASMS_Config_Changer();
                  chg.devlist = new Vector();
                  Object cObj = DmPhysicalView.server(context).get(node.pNode);
                  if (cObj instanceof Changer)
                  {
                     Changer changer = (Changer)cObj;
                     chg.name = changer.lw.name_;
                     chg.flags = changer.lw.flags_;
                     chg.adapter = changer.lw.adapterNo_;
                     chg.scsiid = changer.lw.scsiID_;
                     chg.lun = changer.lw.lun_;
                     chg.slots = new Integer(changer.slots);
                     chgList.addElement(chg);
                  }
               }
            }
            else if (node.nodeType() == 1)
            {
               // Group records carry the key's slot range, unlike device mode.
               cgrp = new ASMS_Config_Group();
               cgrp.devlist = new Vector();
               cgrp.name = node.idGroup;
               cgrp.type = new Integer(0);
               cgrp.startSlot = new Integer(node.startSlot);
               cgrp.endSlot = new Integer(node.endSlot);
               removeLastEmptyGroup(cgrpList);
               cgrpList.addElement(cgrp);
            }
            else if (cgrp != null)
            {
               switch (node.nodeType())
               {
                  case 2:
                  case 5:
                  {
                     object = get(node);
                     if (object != null && (object instanceof Device))
                     {
                        device = (Device)object;
                        cfgDev = new ASMS_Config_Device();
                        cfgDev.adapter = device.lw.adapterNo_;
                        cfgDev.scsiid = device.lw.scsiID_;
                        cfgDev.lun = device.lw.lun_;
                        cgrp.devlist.addElement(cfgDev);// add device to group
                        chg.devlist.addElement(cfgDev); // add device to changer
                     }
                     break;
                  }
                  default:
                     break;
               }
            }
         }
         // Closes the last changer the same way as inside the loop.
         if (cgrpList != null && cgrpList.size() > 0)
         {
            removeLastEmptyGroup(cgrpList);
            if (chg != null)
            {
               chg.grouplist = cgrpList;
            }
         } 
         else if (chg != null)
         {
            chgList.removeElement(chg);
         }
         // chgList is never null here, so the changer list is always sent.
         return chgList != null ? dmLogicalQuery.setConfiguration(chgList) : 0;
      }
      // Device-mode result.
      return cgrpList != null ? dmLogicalQuery.setConfiguration(cgrpList) : 0;
   }


   /**
    * Shows the names of groups dropped as empty in one modal message, each cut at its first blank,
    * then empties emptyGroupList so they are not reported twice. Nothing is shown when the list is
    * empty.
    */
   public final
      void 
   displayEmptyGroups()
   {
      StringBuffer msgBuff;
      Enumeration iter;

      // The elements() check never fails; the size test is what matters.
      if ((emptyGroupList.size() > 0) && ((iter = emptyGroupList.elements()) != null))
      {
         msgBuff = new StringBuffer("");
         while (iter.hasMoreElements())
         {
             if (msgBuff.length() > 0)
                 msgBuff.append(", ");

            try
            {
                // the stored name may carry the previous name after a blank
                String name = ((ASMS_Config_Group)iter.nextElement()).name;
                int blankIndex = name.indexOf(" ");
                if (blankIndex > -1)
                {
                    name = name.substring(0, blankIndex);
                }
                msgBuff.append(name);
            }
            catch (Exception excp)
            {
            }
         }
         
         cai.arcserve.common.MsgBox msgBox = new cai.arcserve.common.MsgBox(TopFrame.stringManager.getString("Device_Manager"), 1, TopFrame.stringManager.getString("msgRemoveEmptyGroup") + CheyUtil.toDefaultEnc(msgBuff.toString()));
         msgBox.setModal(true);
         msgBox.setVisible(true);

         // Cleared only after the modal box closes.
         emptyGroupList.setSize(0);
      }
   }


   /**
    * Acts on the device of the selected row; for a media row the row above, through
    * getMediaDevice.
    */
   public
      int 
   retension()
   {
      LNode deviceOrMediaNode;
      Object luce;

      deviceOrMediaNode = getSelectedKey();
      // With no selection getSelectedKey gives null, and Hashtable.get(null) throws
      // NullPointerException.
      luce = getMediaDevice(catalog.get(deviceOrMediaNode));
      return (retension(luce));
   }


   /**
    * Ejects through the device of the selected row, resolved the same way as retension.
    */
   public
      int 
   eject()
   {
      LNode    ejectKey;
      Object   ejectObject;

      ejectKey = getSelectedKey();
      ejectObject = getMediaDevice(catalog.get(ejectKey));
      return (eject(ejectObject));
   }


   /**
    * Reserves the selected device, re-reads its flags and first media entry into the existing
    * Media object (held in device), and notifies observers of both. The reservation is released
    * only when reserve returned 0. Any other code except 221 shows an error box. Always returns 0.
    */
   public
      int 
   refreshDeviceMedia()
   {
      int returnCode;
      Object delja;
      Media device;
      Media mediaList[];

      // Both objects come from the current selection of this view.
      delja = server(context).getMediaDevice();
      device = server(context).getDeviceMedia();

      if (delja != null && (delja instanceof Device) && device != null && (device instanceof Media))
      {
         ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Updating_Media"));
         
         returnCode = server(context).reserve(delja, true, false);
         // Code 221 is treated like 0 for the refresh but does not trigger the release below.
         if (returnCode == 0 || returnCode == 221)
         {
            dmLogicalQuery.updateDeviceFlag((Device)delja);
            ((Device)delja).setChanged();
            ((Device)delja).notifyObservers();
            if ((mediaList = dmLogicalQuery.getMediaList((Device)delja)) != null && mediaList.length > 0)
            {
               device.copy(mediaList[0]);
               dmLogicalQuery.updateStatistics(device);
               device.setChanged();
               device.notifyObservers();
            }
         } 
         else
         {
            new cai.arcserve.common.MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + dmLogicalQuery.hostname + TopFrame.stringManager.getString("msgCloseParen"), 0, TopFrame.stringManager.getString("msgReserveFailed") + ((Device)delja).getTuple() + TopFrame.stringManager.getString("msgReturnCode") + DmPhysicalQuery.errString(returnCode)).setVisible(true);
         }
         
         // Only a reservation made here with code 0 is released.
         if (returnCode == 0)
         {
            reserve(delja, false, false);
         }
         ((DmPanel)context).setEnumStatus(TopFrame.stringManager.getString("Ready"));
      }
      return (0);
   }


   /**
    * Refreshes the image shown in the row of the given node.
    * @param   node   Node in the logical view.
    */
   public
      void 
   refreshGroup
      (
         LNode node
      )
   {
      int i;
      fennelix.mct.MlResources mR;

      i = findPos(node);
      mR = new fennelix.mct.MlResources();
      mR.clear();
      mR.add("row", i);
      mR.add("cellImage", node.nodeImage());
      tree.setValues(mR);

      return;
   }


   /**
    * Applies compression through the device of the selected row, resolved as in retension.
    */
   public
      int 
   setCompression
      (
         int i
      )
   {
      LNode deviceOrMediaNode;
      Object luce;

      deviceOrMediaNode = getSelectedKey();
      luce = getMediaDevice(catalog.get(deviceOrMediaNode));
      return (setCompression(luce, i));
   }


   /**
    * Erases through the selected device. A Media is passed only for a non-changer device when the
    * physical query reports shared mode; otherwise null is passed.
    */
   public
      int 
   eraseMedia
      (
         int   eraseOption
      )
   {
      LNode deviceOrMediaNode;
      Object device;
      Media  media;


      deviceOrMediaNode = getSelectedKey();
      device = getMediaDevice(catalog.get(deviceOrMediaNode));
      // getDeviceMedia(Object) checks the row after the selection, not the device's own row.
      if ((device != null) && (device instanceof Device) && (((Device)device).isChangerDevice() == false) && (DmPhysicalView.server(context).dmPhysicalQuery.isSharedMode() == true))
      {
          media = getDeviceMedia(device);
      }
      else
      {
          media = null;
      }
      return (eraseMedia(device, eraseOption, media));
   }


   /**
    * Formats through the device of the selected row; the arguments are passed on unchanged.
    */
   public
      int 
   formatMedia
      (
         String         name,
         Date           expirationDate,
         String         passwd,
         String         hashPasswd,
         Media   media
      )
   {
      LNode node;
      Object object;


      node = getSelectedKey();
      object = getMediaDevice(catalog.get(node));
      return (formatMedia(object, name, expirationDate, passwd, hashPasswd, media));
   }


   /**
    * Finds the configured changer whose group list holds a group named target (case-insensitive;
    * the last match wins), then returns the physical view's Changer at that changer's adapter,
    * SCSI ID and LUN. Returns null when no changer owns the group or when any exception occurs,
    * which is printed.
    */
   public
      synchronized
      Changer
   getGroupChanger
      (
         String   target
      )
   {
      PASMS_Config_Changer_List   changerList;
      ASMS_Config_Changer         groupChanger;

      groupChanger = null;
      try
      {
         changerList = new PASMS_Config_Changer_List();
         // Each call runs a configuration query, so refresh pays one per group.
         dmLogicalQuery.getConfiguration(changerList, false);
         if (changerList.value != null)
         {
            for (int i = 0; i < changerList.value.size(); i++)
            {
               Object object = changerList.value.elementAt(i);
               if (object == null) continue;
               if (!(object instanceof ASMS_Config_Changer)) continue;

               ASMS_Config_Changer configChanger = (ASMS_Config_Changer)object;
               Vector groups = configChanger.grouplist;
               for (int h = 0; h < groups.size(); h++)
               {
                  Object groupObject = groups.elementAt(h);
                  if (groupObject == null) continue;
                  
                  if (!(groupObject instanceof ASMS_Config_Group)) continue;
                  
                  // The loop keeps going after a match, so a later changer with the same group
                  // name wins.
                  if (((ASMS_Config_Group)groupObject).name.equalsIgnoreCase(target))
                  {
                      groupChanger = configChanger;
                  }
               }
            }
         }
          
         // No owning changer means no group changer.
         if (groupChanger == null) return null;
         
         // The configuration record is mapped to the physical Changer through the physical view's
         // address lookup.
         return ((Changer)DmPhysicalView.server(context).get(DmPhysicalView.server(context).getMatchNode(groupChanger.adapter.intValue(), groupChanger.scsiid.intValue(), groupChanger.lun.intValue())));
      }
      catch (Exception err)
      {
          err.printStackTrace();
          return (null);
      }

   }


   /**
    * Returns the cleaning slots of the changer behind the selection. Types 1 and 10 use their
    * catalog Group's changer, type 9 looks the changer up by group name, and other types or no
    * selection give null.
    */
   public
      Vector 
   getCleaningSlotList()
   {
      int nodeRow;
      LNode node;
      Changer changer;
      Object object;

      nodeRow = getSelectedRow();
      if (nodeRow == -1)
      {
         return (null);
      }
      node = (LNode)nodeMap.elementAt(nodeRow);
      changer = null;
      // Folders and groups share the Group object in catalog.
      switch (node.nodeType())
      {
         case 1:
         case 10:
         {
            object = get(node);
            if (object != null)
            {
               changer = ((Group)object).groupChanger;
            }
            break;
         }
         case 9:
            changer = getGroupChanger(node.idGroup);
            break;
         default:
            break;
      }
      // Nothing is asked of the physical view without a changer.
      return ((changer != null) ? DmPhysicalView.server(context).getCleaningSlotList(changer) : null);
   }


   /**
    * Loads the slots of a catalog Group key over its own startSlot..endSlot; keys with no Group do
    * nothing.
    */
   public
      synchronized 
      void 
   addSlotRange
      (
         LNode node
      )
   {
      Object object;

      object = catalog.get(node);
      if (object != null && (object instanceof Group))
      {
         addSlotRange((Group)object, node.startSlot, node.endSlot);
      }
   }


   /**
    * Loads slot rows on demand. The range is first added in the physical view; then each folder of
    * the group that overlaps startSlot..endSlot and is not yet loaded gets its slot list, which
    * addFolderSlots writes over the placeholders, and is marked loaded so it is not fetched again.
    * Example: folders 1-50, 51-100 and 101-120 with range 40-60 load the first two folders.
    */
   public
      synchronized 
      void 
   addSlotRange
      (
         Group   group,
         int     startSlot,
         int     endSlot
      )
   {
      Changer changer;
      Media  slotList[];
      LNode  folderNode;
      int    totalSlots;

      changer = group.groupChanger;
      // Groups without a changer have no slots.
      if (changer == null)
      {
         return;
      }
      // The physical view is given the range before the folders' slot lists are requested.
      DmPhysicalView.server(context).addSlotRange(changer, startSlot, endSlot);
      // Folder count, later scaled to the progress denominator.
      totalSlots = group.slotFolderList.size();
      int listCount = totalSlots;
      // Example: 3 folders give 150, and folder i starts progress at i * 100 / 3, that is 0, 33 or
      // 66.
      totalSlots *= 50;
      for (int i = 0; i < listCount; i++)
      {
         folderNode = (LNode)group.slotFolderList.elementAt(i);
         // Overlap test with inclusive ends: folder 51-100 overlaps range 40-60.
         if (folderNode.startSlot <= endSlot && folderNode.endSlot >= startSlot)
         {
            // Each folder is loaded at most once, so repeated expansion reuses the rows.
            if (folderNode.slotLoaded != true)
            {
               slotList = DmPhysicalView.server(context).getSlotList(changer, folderNode.startSlot, folderNode.endSlot);
               if (slotList != null)
               {
                  // idGroup of the folder key names the group for the new media keys.
                  addFolderSlots(slotList, folderNode.idGroup, totalSlots, 
                                 (i * 100) / listCount);
                  folderNode.slotLoaded = true;
               }
            }
         }
      }

      ((DmPanel)context).setStatus(TopFrame.stringManager.getString("Ready"));
   }


   /**
    * Returns the changer's media for startSlot..endSlot from the physical view. Rejects a start
    * below 1, an inverted range or no selection with null.
    */
   public
      synchronized 
      Media[] 
   getSlotList
      (
         int startSlot,
         int endSlot
      )
   {
      Changer changer;
      int nodeRow;
      LNode node;
      Object object;

      // Example: 5..3 and 0..10 are both rejected.
      if (startSlot <= 0 || endSlot < startSlot)
      {
         return (null);
      }
      nodeRow = getSelectedRow();
      if (nodeRow == -1)
      {
         return (null);
      }
      node = (LNode)nodeMap.elementAt(nodeRow);
      // Chooses the changer from the selected row.
      switch (node.nodeType())
      {
         case 1:
         case 10:
         {
            object = get(node);
            if (object != null)
            {
               changer = ((Group)object).groupChanger;
               // The break sits inside the if, so a type 1 or 10 row with no catalog Group falls
               // through to the lookup by name.
               break;
            }
         }
         // Every other type, and the fall-through, looks the changer up by group name.
         default:
            changer = getGroupChanger(node.idGroup);
            break;
      }
      return (DmPhysicalView.server(context).getSlotList(changer, startSlot, endSlot));
   }


   /**
    * Returns the changer for the row at nodeMapIndex, or null for a row outside nodeMap. Type 1
    * and 10 rows use their Group's changer or the name lookup. Type 4 rows hold the Changer
    * itself. Type 6 rows search upward for the nearest type 4 row, stopping at a type 1 row. Type
    * 9 rows look up by group name.
    */
   public
      synchronized 
      Changer 
   getMediaChanger
      (
         int nodeMapIndex
      )
   {
      LNode node;
      LNode slotNode;
      Object object;

      if (nodeMapIndex < 0 || nodeMapIndex >= nodeMap.size())
      {
         return (null);
      }
      node = (LNode)nodeMap.elementAt(nodeMapIndex);
      // Row types not listed return null.
      switch (node.nodeType())
      {
         case 1:
         case 10:
         {
            object = catalog.get(node);
            if (object != null)
            {
               return ((Group)object).groupChanger;
            } 
            return (getGroupChanger(node.idGroup));
         }
         // A type 4 row's catalog object is the Changer itself.
         case 4:
         {
            return ((Changer)catalog.get(node));
         }
         case 6:
         {
            // search backwards for the owning changer
            nodeMapIndex--;
            // Starting one row above, the search runs toward row 0.
            for (; nodeMapIndex >= 0; nodeMapIndex--)
            {
               slotNode = (LNode)nodeMap.elementAt(nodeMapIndex);
               if (slotNode.nodeType() == 4)
               {
                  return ((Changer)catalog.get(slotNode));
               }
               // Reaching a group row means no changer sits between it and the start row.
               if (slotNode.nodeType() == 1)
               {
                  return (null);
               }
            }
            return (null);
         }
         case 9:
         {
            return (getGroupChanger(node.idGroup));
         }
         default:
            break;
      }
      return (null);
   }


   /**
    * Group name of the selected key. A selection is required: elementAt(-1) throws
    * ArrayIndexOutOfBoundsException.
    */
   public
      String 
   getSelectedGroup()
   {
      int nodeRow;
      LNode node;

      nodeRow = getSelectedRow();
      // A null key from nodeMap gives a null name.
      node = (LNode)nodeMap.elementAt(nodeRow);
      return ((node != null) ? node.idGroup : ((String) (null)));
   }


   /**
    * Device or other catalog object behind the selected row, through getMediaDevice(int).
    */
   public
      Object
   getMediaDevice()
   {
      return (getMediaDevice(getSelectedRow()));
   }


   /**
    * Returns the catalog object at nodeMapIndex. For a Media row it returns the object of the row
    * above, the device refresh placed there. A media row at index 0 returns the Media itself, and
    * an out-of-range index returns null.
    */
   public
      synchronized 
      Object 
   getMediaDevice
      (
         int nodeMapIndex
      )
   {
      Object object;

      if (nodeMapIndex < 0 || nodeMapIndex >= nodeMap.size())
      {
         return (null);
      }
      object = nodeMap.elementAt(nodeMapIndex);
      object = catalog.get(object);
      // A media row sits right after its device, so one row up gives the device.
      if (object != null && (object instanceof Media) && nodeMapIndex > 0)
      {
         object = catalog.get(nodeMap.elementAt(nodeMapIndex - 1));
      }
      return (object);
   }


   /**
    * A Media argument is swapped for the catalog object of the row above the current selection,
    * not the row of that media. Other objects, null included, are returned unchanged.
    */
   public
      synchronized 
      Object 
   getMediaDevice
      (
         Object object
      )
   {
      int nodeMapIndex;

      if ((object != null) && (object instanceof Media))
      {
         // At row 0 or with no selection the index is negative, and the Media is returned as is.
         nodeMapIndex = getSelectedRow() - 1;
         if (nodeMapIndex >= 0)
         {
            object = catalog.get(nodeMap.elementAt(nodeMapIndex));
         }
      }
      return (object);
   }

   /**
    * Clears and drops every collection and tree, drops the panel reference and destroys the query.
    * catalog is the panel's shared logicalViewCatalog, so the panel's map is emptied too. The view
    * cannot be used afterwards, since the methods dereference these fields without null checks.
    */
   public void destroy()
   {
      Debug.out(1073741824, getClass().getName() + " destory(): Called");

      if (nodeMap != null)
      {
          nodeMap.clear();
          nodeMap = null;
      }

      if (devicePosIndex != null)
      {
          devicePosIndex.clear();
          devicePosIndex = null;
      }

      // Clearing here also empties the map the panel holds.
      if (catalog != null)
      {
          catalog.clear();
          catalog = null;
      }

      if (tree != null)
      {
          tree.removeAll();
          tree = null;
      }

      if (nodeMapChgConfig != null)
      {
          nodeMapChgConfig.clear();
          nodeMapChgConfig = null;
      }

      if (treeChgConfig != null)
      {
          treeChgConfig.removeAll();
          treeChgConfig = null;
      }

      if (nodeMapDevConfig != null)
      {
          nodeMapDevConfig.clear();
          nodeMapDevConfig = null;
      }

      if (treeDevConfig != null)
      {
          treeDevConfig.removeAll();
          treeDevConfig = null;
      }

      if (emptyGroupList != null)
      {
          emptyGroupList.clear();
          emptyGroupList = null;
      }

      if (nodeMapC != null)
      {
          nodeMapC.clear();
          nodeMapC = null;
      }

      if (treeC != null)
      {
          treeC.removeAll();
          treeC = null;
      }

      // Drops the panel reference; the casts in other methods would fail on null afterwards.
      context = null;

      // The query is destroyed last, after the trees and maps are released.
      if (dmLogicalQuery != null)
      {
          dmLogicalQuery.destroy();
          dmLogicalQuery = null;
      }

   }

}

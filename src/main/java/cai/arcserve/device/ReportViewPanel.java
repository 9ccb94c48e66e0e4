/*
 * Shows a six-column report grid of the slots in the media changer selected in the physical view.
 * addSlots rebuilds the rows only when that changer differs from the one shown last. Each row
 * holds the slot and media name, the changer's group names, the serial number, the media pool name
 * and a save or scratch set mark read from the database. slotMap records each row's slot number,
 * so getSelectedSlotNo can map the grid's selected row back to a slot.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.device.ASMS_Config_Group;
import cai.arcserve.common.CheyUtil;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.util.Observable;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class ReportViewPanel extends Panel
{
	DmPanel context;
	
  Changer changer;
  MlGrid grid;
  MlResources res;
  /**
   * Entry j holds the slot number shown in grid row j; getSelectedSlotNo relies on that pairing.
   */
  Vector slotMap = new Vector();
  /**
   * The changer rendered last; selecting the same changer again keeps the existing rows.
   */
  Changer lastChanger;

	public ReportViewPanel(DmPanel context)
	{
		super();
		this.context = context;

		init();
	}

	public void init()
	{
		setLayout( new BorderLayout(5, 5) );

		res = new MlResources();
		grid = new MlGrid();

		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("headingRows", 1);
		res.add("columns", 6);
		// Six widths for the six columns; the headings come from the localized resource string.
		res.add("simpleWidths", "200p 150p 150p 150p 150p 150p"); 
		res.add("allowColumnResize", true );
		res.add("simpleHeadings", TopFrame.stringManager.getString("msg4simpleHeadings"));

		grid.setValues(res);
		// A second pass with cellDefaults applies left alignment to the cells as well as the
		// columns.
		res.clear();
		res.add("cellDefaults", true);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		grid.setValues(res);

		add( grid,		"Center" );

		// Empty panels pad the four borders around the grid.
		add(new Panel(),	"East"		);
		add(new Panel(),	"West"		);
		add(new Panel(),	"North"		);
		add(new Panel(),	"South"		);
	}

	synchronized public void observe(String s)
	{
	}

  public void update(Observable o, Object arg)
	{
	}

	public void addSlots ()
	{ 
    //Rebuild all the slots from scratch...
    if(context.isPhysicalView())
    {
			changer = DmPhysicalView.server(context).getMediaChanger( DmPhysicalView.server(context).getSelectedRow() );
			if((lastChanger != changer)||(lastChanger == null))
			{
				lastChanger = changer;
				Vector groupList = changer.groupList;
				StringBuffer groupsBuffer = new StringBuffer();
				// report group name of the changer in the report table
				for(int i=0;i<groupList.size();i++)
				{
					// Groups are joined with ", ": groups A and B give "A, B".
					if(i>0) groupsBuffer.append(", ");
					groupsBuffer.append( ((ASMS_Config_Group) groupList.elementAt(i)).name);
				}

				UpdateDialog ud = new UpdateDialog( context.topFrame,  TopFrame.stringManager.getString("Report_Progress") );
	      // Fetches the media for slots 1 through changer.slots.
	      Media		medias[] = context.dmPhysicalView.getSlotList(changer, 1, changer.slots);

				grid.deleteAllRows();
				// The slot map is emptied only with the rows it indexes.
				slotMap = new Vector();
				// Rows and slot numbers are cleared together so the two indexes stay aligned.
				slotMap.removeAllElements();
				grid.addRows(1, 0, medias.length);

				// The progress dialog is shown only for more than 35 slots, but it is still
				// updated and disposed for smaller changers.
				if(medias.length>35)
					ud.setVisible(true);
				CheyUtil.centerDialog(ud);
				for(int j=0; j<medias.length; j++)
				{
					// Percent done before row j: row 10 of 40 gives 25.
					ud.update((j*100)/medias.length );
					String poolName = "";
					String mark = "";
					Media m = medias[j];
					ASDB_Media dbMedia = null;
					dbMedia = DmPhysicalView.server(context).dmPhysicalQuery.getDBMedia(m); 
			    PString mediaPoolGUID = new PString(); 
			    if(dbMedia != null)
			    {
					// A failed pool lookup is ignored and leaves the GUID null, so the pool name
					// and mark stay empty.
					try
					{
				    	dbMedia.getMediaPool().get(mediaPoolGUID); 
					}
					catch(Exception ex) {}
			    }
			    // The set mark is read only when a pool name was found, and a save set is checked
			    // before a scratch set.
			    if(mediaPoolGUID.value != null)
				{
					poolName = mediaPoolGUID.value;
					try{
						if(dbMedia.inSaveSet().intValue() == 1)
						{
							mark = TopFrame.stringManager.getString("Save_Set");
						}
						else if(dbMedia.inScratchSet().intValue() ==1 )
							mark = TopFrame.stringManager.getString("Scratch_Set");
					}
					catch(Exception ex){}
				}

			    Integer slotNo = new Integer(m.slot);
					slotMap.addElement(slotNo);
					// Columns are separated by "|". Slot 4 holding media X gives a first column of
					// "<Slot : 4> X", with "Slot" localized.
					grid.setStrings(j, "<"+TopFrame.stringManager.getString("Slot")+" : "+m.slot+"> "+CheyUtil.toDefaultEnc(m.name) + "|"+
						CheyUtil.toDefaultEnc(m.name)+"|"+
						CheyUtil.toDefaultEnc(groupsBuffer.toString())+"|"+
						CheyUtil.toDefaultEnc(m.serialNo)+"|"+
						CheyUtil.toDefaultEnc(poolName)+"|"+ 
						mark);
				}
				ud.setVisible(false);
				ud.dispose();
			}
    }
    else // logical view
    {
      // In the logical view only the changer is looked up; the grid and slotMap keep their old
      // contents.
      changer = DmLogicalView.server(context).getMediaChanger( DmLogicalView.server(context).getSelectedRow() );
    }
		
  }


  public int getSelectedSlotNo()
  {
    // Returns -1 when the selected row has no recorded slot.
    if(slotMap != null && grid.getSelectedRow() < slotMap.size())
      return ((Integer)slotMap.elementAt(grid.getSelectedRow())).intValue();
    else
      return -1;

  }


  public void destroy()
  {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		context = null;
    changer = null;
    
    if(grid != null)
    {
    	grid.removeAll();
      grid = null;
    }

		if(res != null)
		{
  		res.clear();
  		res = null;
		}

		if(slotMap != null)
		{
  		slotMap.clear();
  		slotMap = null;
		}

    lastChanger = null;

    removeAll();
  }
}

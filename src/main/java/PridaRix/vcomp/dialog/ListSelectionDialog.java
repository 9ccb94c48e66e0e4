/*
 * Shows two multi-select lists side by side: setData fills the left and right lists from Vectors
 * of Strings, Add and Remove move the selected items between them, OK hides the dialog and hands
 * the right list's contents to the owner, and Cancel only hides it. The result travels through
 * SimpleDialog's dialogData field and notifyOwner, which calls the owner's dialogReturn with this
 * dialog and the Vector.
 */
package PridaRix.vcomp.dialog;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

/**
A dialog that allows multiple items to be moved between
two lists.
*/
public class ListSelectionDialog extends SimpleDialog {

	public ListSelectionDialog(DialogOwner owner,
		Frame parent, String title, boolean modal) {
		super(owner, parent, title, modal);
		initView();
	}
	/**
	 * initializes item after creation
	 */
	public void setData(Vector src, Vector dest) {
		// Emptying both lists first means a later setData replaces the previous items instead of
		// appending to them.
		clearViews();

		// display initial items
		if (src != null)
		{
			// Each element is cast to String, so a Vector holding any other type throws
			// ClassCastException.
			Enumeration en = src.elements();
			while (en.hasMoreElements())
			lList.addItem( (String)en.nextElement() );
		}

		if (dest != null)
		{
			Enumeration en= dest.elements();
			while (en.hasMoreElements())
			rList.addItem( (String)en.nextElement() );
		}
	}
	public synchronized void show() {

		Dimension d = size();
		Dimension pd = getParent().size();
		// Centers the dialog against the parent's size; for example, a parent 400 wide and a
		// dialog 200 wide give x = 200 - 100 = 100.
		move(pd.width / 2 - d.width / 2, pd.height / 2 - d.height / 2);
		super.show();
	}

	private void initView() {
		setLayout(new BorderLayout(20, 20));
		// Ten visible rows, and true allows several items to be selected at once.
		lList = new List(10, true);
		rList = new List(10, true);
		moveLeftBtn = new Button("Remove");
		moveRightBtn = new Button("Add");
		okBtn = new Button("OK");
		cancelBtn = new Button("Cancel");
		Font f = new Font("Sansserif", Font.BOLD, 14);
		okBtn.setFont(f);
		cancelBtn.setFont(f);

		// create button panel
		Panel bPanel = new Panel();
		Panel tbPanel = new Panel();
		bPanel.setLayout(new GridLayout(2, 1, 5, 10));
		bPanel.add(okBtn);
		bPanel.add(cancelBtn);
		tbPanel.setLayout(new BorderLayout(10, 10));
		tbPanel.add("North", bPanel);
		add("East", tbPanel);

		// create center panel
		Panel	d = new Panel();
		d.setLayout(new BorderLayout(20, 20));
		d.add("West", lList);
		d.add("East", rList);
		add("Center", d);

		// create button panel for center
		Panel mbPanel = new Panel();
		// The empty labels fill the grid cells above, between and below the two buttons so the
		// buttons sit spaced in the middle.
		mbPanel.setLayout(new GridLayout(5, 1, 10, 20));
		mbPanel.add(new Label());
		mbPanel.add(moveRightBtn);
		mbPanel.add(new Label());
		mbPanel.add(moveLeftBtn);
		mbPanel.add(new Label());
		d.add("Center", mbPanel);

		pack();
	}
	private void clearViews() {
		lList.clear();
		rList.clear();
		lList.clear();
		rList.clear();
		lList.clear();
		rList.clear();
	}
	private void moveSelectedItems(List src, List dest) {

		int[] selected = src.getSelectedIndexes();
		String[] items = src.getSelectedItems();
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				dest.addItem(items[i]);
				// Each moved item deletes the first src entry with equal text; matching by text
				// keeps working after earlier deletions shift the indexes.
				for (int n = 0; n < src.countItems(); n++) {
					if ( src.getItem(n).equals(items[i]) ) {
						src.delItem(n);
						break;
					}
				}
			}
		}
	}
	public boolean action(Event evt, Object arg) {

		// Buttons are told apart by comparing the action argument with their label text.
		if (arg.equals(moveLeftBtn.getLabel()))	{
			moveSelectedItems(rList, lList);
			return true;
		}
		else if (arg.equals(moveRightBtn.getLabel()))	{
			moveSelectedItems(lList, rList);
			return true;
		}
		else if (arg.equals(okBtn.getLabel()))	{
			hide();
			// collect the items of the right list and return them
			Vector selList = new Vector();
			for (int i=0; i<rList.countItems(); i++)
			{
				selList.addElement( rList.getItem(i) );
			}
			// dialogData must be set before notifyOwner, which passes it on to the owner.
			dialogData = selList;
			notifyOwner();
		}
		else if (arg.equals(cancelBtn.getLabel()))
			hide();
		return super.action(evt, arg);
	}

	private List lList = null, rList = null;
	private Button moveLeftBtn = null, moveRightBtn = null, okBtn = null, cancelBtn = null;
}

/*
 * Builds the media pool toolbar, keeps its five action buttons enabled to match the selected tree
 * item, and turns button clicks into dialogs. The controller is the shared hub. init registers
 * this panel for button-state and connection events, myEventHandler reads controller.activeData to
 * set the buttons, and actionPerformed reads the same activeData to choose a dialog. Move and
 * delete first open a queue session to count the jobs on the item's pool, and for single media
 * they also ask the tape database about sessions not migrated, prompting before the real dialog
 * opens. A change in the host choice is forwarded to the controller as DBServerChange, and destroy
 * undoes the listeners and registrations made by init.
 */
package cai.arcserve.mediapool;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.StatusImageButton;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MPHeaderPanel extends Panel implements EventReceiver, ActionListener, MsgBoxReturnListener, ItemListener
{
	ArcToolBar toolBar;
	Choice hostChoice;

	final static int ACKNOWLEDGE = 1;
	final static int DESTROY = -1;

	StatusImageButton addButton;
	StatusImageButton modifyButton;
	StatusImageButton deleteButton;
	StatusImageButton moveButton;
	StatusImageButton assignButton;

	Controller controller;

	/**
	 * Type string of controller.activeData as read at the last BtnStateChange that had a
	 * selection; it keeps its previous value when the selection becomes null.
	 */
	String dataType;

	public MPHeaderPanel(Controller c)
	{
		// The toolbar is created before init because init takes the host Choice from it and adds
		// every button to it.
		toolBar = new ArcToolBar(c.frame.topPanel, c.sharedApplet);

		controller = c;
		init();
	}

	public void init()
	{
		Debug.out(33554432, "MPHeaderPanel init() --  called");

		// These three registrations are mirrored by the unregister calls in destroy, so a new
		// event name needs an entry in both places.
		controller.register("BtnStateChange", this);
		controller.register("BrokenConnection", this);
		controller.register("RecoverConnection", this);

		// Passes the toolbar's tape management check to the controller before any button is
		// created.
		controller.setTNGMode(toolBar.isUnicenterTapeManagement());

		hostChoice = toolBar.getChoice();
		// Every selection change in the host list reaches itemStateChanged, which forwards it to
		// the controller.
		hostChoice.addItemListener(this);

		// Each button is added to the toolbar in this order and wired to actionPerformed, which
		// tells them apart by comparing the event source with these fields.
		addButton = toolBar.addButton(
				MediaServer.server.quickImage("mediapl.gif|0"),
				MPStringSet.getString("NewPoolButton"));
		addButton.addActionListener(this);

		modifyButton =
			toolBar.addButton(
				MediaServer.server.quickImage("mediapl.gif|2"),
				MPStringSet.getString("ModifyBtn"));
		modifyButton.addActionListener(this);

		deleteButton =
			toolBar.addButton(
				MediaServer.server.quickImage("mm_tbar.gif|7"),
				MPStringSet.getString("DeleteBtn"));
		deleteButton.addActionListener(this);

		moveButton =
			toolBar.addButton(
				MediaServer.server.quickImage("mediapl.gif|1"),
				MPStringSet.getString("MoveBtn"));
		moveButton.addActionListener(this);

		assignButton =
			toolBar.addButton(
				MediaServer.server.quickImage("mediapl.gif|3"),
				MPStringSet.getString("AssignMediaButton"));
		assignButton.addActionListener(this);

		toolBar.addSeperator();

		// Starting state: only adding a pool is offered until a BtnStateChange event sets the full
		// pattern for a selection.
		addButton.setEnabled(true);
		deleteButton.setEnabled(false);
		modifyButton.setEnabled(false);
		moveButton.setEnabled(false);
		assignButton.setEnabled(false);

		setLayout(new BorderLayout());

		add("Center", toolBar);
		Debug.out(33554432, "MPHeaderPanel init() --  done");

	}

	/**
	 * Turns off all five buttons, add included, and is used when the connection breaks.
	 */
	public void disableButton()
	{
		addButton.setEnabled(false);
		deleteButton.setEnabled(false);
		modifyButton.setEnabled(false);
		moveButton.setEnabled(false);
		assignButton.setEnabled(false);
	}

	/**
	 * Each event here only changes which buttons are enabled; BtnStateChange reads
	 * controller.activeData rather than the data argument, which is only logged.
	 */
	public void myEventHandler(String eventType, Object data)
	{

		if (eventType.equals("BtnStateChange"))
		{
			// enable buttons according to the type of the selected data
			Debug.out(33554432, "MPHeader myEvent() -- handling BtnStateChange [" + data + "]");

			// No selection disables every button, add included, and leaves dataType unchanged.
			if (controller.activeData == null)
			{
				addButton.setEnabled(false);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
				assignButton.setEnabled(false);
				return;
			}
			dataType = controller.activeData.getType();
			// Enabled buttons by type: DBSERVER gets add only, MPOOL gets all five, SCRATCHSET and
			// SAVESET get delete only, MPOOLMEDIA gets delete and move, and any other type gets
			// none. For example, selecting a pool media item enables delete and move, which
			// actionPerformed then handles in its MPoolMediaData branches.
			if (dataType.equals("DBSERVER"))
			{
				addButton.setEnabled(true);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
				assignButton.setEnabled(false);
			}
			else if (dataType.equals("MPOOL"))
			{
				addButton.setEnabled(true);
				deleteButton.setEnabled(true);
				modifyButton.setEnabled(true);
				moveButton.setEnabled(true);
				assignButton.setEnabled(true);
			}
			else if (dataType.equals("SCRATCHSET"))
			{
				addButton.setEnabled(false);
				deleteButton.setEnabled(true);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
				assignButton.setEnabled(false);
			}
			else if (dataType.equals("SAVESET"))
			{
				addButton.setEnabled(false);
				deleteButton.setEnabled(true);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
				assignButton.setEnabled(false);
			}
			else if (dataType.equals("MPOOLMEDIA"))
			{
				addButton.setEnabled(false);
				deleteButton.setEnabled(true);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(true);
				assignButton.setEnabled(false);
			}
			else
			{
				addButton.setEnabled(false);
				deleteButton.setEnabled(false);
				modifyButton.setEnabled(false);
				moveButton.setEnabled(false);
				assignButton.setEnabled(false);
			}
		}
		else if (eventType.equals("BrokenConnection"))
		{
			disableButton();
		}
		else if (eventType.equals("RecoverConnection"))
		{
			// After reconnecting, the buttons return to the init state of add only, whatever item
			// is still selected, until the next BtnStateChange.
			addButton.setEnabled(true);
			deleteButton.setEnabled(false);
			modifyButton.setEnabled(false);
			moveButton.setEnabled(false);
			assignButton.setEnabled(false);
		}
	}

	/**
	 * Branches on the button that fired, and each branch reads controller.activeData at click
	 * time, so it relies on the pattern set by myEventHandler. Dialogs are parented to the
	 * enclosing frame.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Frame frame = CheyUtil.getParentFrame(this);

		Object src = e.getSource();

		if (src == moveButton)
		{
			Debug.out(33554432, "MPHeaderPanel action() -- move Btn");
			Debug.out(33554432, "MPHeaderPanel action() --  data is "+controller.activeData);
			// Single media move. A job count above zero raises a yes/no prompt, and sessions not
			// migrated raise a second one. The second prompt appears only if the first was not
			// shown or returned 1, and the final check reads whichever dialog was shown last.
			// Example: with 2 jobs the user answers 1, then 3 sessions lead to a second prompt,
			// and answering 1 again opens MoveMediaDialog. Any other answer at the first prompt
			// skips the second, and no move dialog opens.
			if (controller.activeData instanceof MPoolMediaData)
			{
				try
				{
					MPoolMediaData data = (MPoolMediaData) controller.activeData;

					ASQQueue queue =
						new ASQQueue(controller.clientComm.openSessionXDR("pxy_queue", controller.hostName));

					queue.constructor(controller.hostName);

					String mpname = data.poolName;

					Integer result = queue.getJobOnPool(mpname);

					YesNoDialog dialog = null;
					if (result.intValue() > 0)
					{
						dialog =
							new YesNoDialog(
								frame,
								MPStringSet.getString("MoveMedia"),
								true,
								MPStringSet.getString(
									"ConfirmMoveMedia",
									new Object[] { data.getName(), CheyUtil.toDefaultEnc(mpname), result.toString()}),
									false,
									false);
						dialog.pack();
						CheyUtil.centerWindow(dialog, frame);
						dialog.setVisible(true);
					}

					// A failure in the tape lookup is only printed, and the move then proceeds on
					// the first prompt's result alone.
					try
					{
						int count = 0;

						ASDB_Tape asdbTape = new ASDB_Tape(controller.sessComm);
						asdbTape.constructor(controller.dbHandler, data.lwMedia._mediaID, data.lwMedia._seqNo);

						String info = MPStringSet.getString("sessionsNotMigrated");

						if (asdbTape != null)
						{
							count = asdbTape.getSessionCountNotMigratedWithTape().intValue();

							// The tape object is released before any session prompt is shown.
							asdbTape.destructor();
							if (count > 0 && (null == dialog || dialog.theReturnCode == 1))
							{
								dialog = new YesNoDialog(frame, MPStringSet.getString("MoveMedia"), true, info, false, false);
								dialog.pack();
								CheyUtil.centerWindow(dialog, frame);
								dialog.setVisible(true);
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}

					if (null == dialog || dialog.theReturnCode == 1)
					{
						MoveMediaDialog moveD = new MoveMediaDialog(frame, MPStringSet.getString("MoveMedia"), false, controller);
						moveD.setSize(moveD.getPreferredSize());
						moveD.setVisible(true);
					}
				}
				catch (Exception ex)
				{
					// Any failure while opening the queue or counting jobs skips the move and is
					// printed to stderr.
					System.err.println("exception: " + ex.getMessage());
					ex.printStackTrace();
				}
			}
			else
				if (controller.activeData.getType().equals("MPOOL"))
				{
					try
					{
						MPoolData data = (MPoolData) controller.activeData;

						ASQQueue queue =
							new ASQQueue(controller.clientComm.openSessionXDR("pxy_queue", controller.hostName));

						queue.constructor(controller.hostName);

						String mpname = data.poolName;

						Integer result = queue.getJobOnPool(mpname);

						YesNoDialog dialog = null;
						if (result.intValue() > 0)
						{
							dialog =
								new YesNoDialog(
									frame,
									MPStringSet.getString("MoveMedia"),
									true,
									MPStringSet.getString(
										"ConfirmMoveMediaFromPool",
										new Object[] { CheyUtil.toDefaultEnc(mpname), result.toString()}),
										false,
										false);
							dialog.pack();
							CheyUtil.centerWindow(dialog, frame);
							dialog.setVisible(true);
						}

						if (null == dialog || dialog.theReturnCode == 1)
						{
							BatchMoveMediaDialog batchMoveD =
								new BatchMoveMediaDialog(frame, MPStringSet.getString("MoveMedia"), false, controller);
							batchMoveD.setSize(batchMoveD.getPreferredSize());
							batchMoveD.setVisible(true);
						}
					}
					catch (Exception ex)
					{
						System.err.println("exception: " + ex.getMessage());
						ex.printStackTrace();
					}
				}
		}
		else if (src == addButton)
		{
			Debug.out(33554432, "MPHeaderPanel action() --  add Btn");
			Debug.out(33554432, "MPHeaderPanel action() --  data is "+controller.activeData);
			// The add dialog opens whatever the selection; it is non-modal and is given focus.
			AddMPoolDialog newD =
				new AddMPoolDialog(frame, MPStringSet.getString("AddMediaPool"), false, controller);
			newD.setSize(newD.getPreferredSize());
			newD.setVisible(true);
			newD.requestFocus();
		}
		else if (src == assignButton)
		{
			// Assign opens a non-modal dialog that receives the controller.
			AssignMediaDialog assignD =
				new AssignMediaDialog(frame, MPStringSet.getString("AssignMedia"), false, controller);
			assignD.setSize(assignD.getPreferredSize());
			assignD.setVisible(true);
		}
		else if (src == deleteButton)
		{
			Debug.out(
				33554432,
				"MPHeaderPanel action() --  delete Btn is " + "pressed with data" + controller.activeData);

			// Pool delete. When isR11_5Compatible returns true the user confirms first, and only
			// return code 1 goes on to the job count.
			if (controller.activeData instanceof MPoolData)
			{
				// is_r11_5 holds the negation, so the false test below selects the branch where
				// the data server reports compatibility.
				boolean is_r11_5 = !controller.dataServer.isR11_5Compatible();
				if (is_r11_5 == false)
				{
					try
					{
						ConfirmDialog theD =
							new ConfirmDialog(
								frame,
								MPStringSet.getString("DeleteMediaPool"),
								true,
								MPStringSet.getString("ConfirmBeforeDeletePool", new Object[] { controller.activeData.getName()}),
								false,
								false);
						theD.pack();
						CheyUtil.centerWindow(theD, frame);
						theD.setVisible(true);
						if (theD.theReturnCode == 1)
						{
							ASQQueue queue =
								new ASQQueue(
									controller.clientComm.openSessionXDR("pxy_queue", controller.hostName));
							queue.constructor(controller.hostName);

							MPoolData data = (MPoolData) controller.activeData;
							String mpname = data.poolName;

							Integer result = queue.getJobOnPool(mpname);

							DeleteMPoolDialog deleteD =
								new DeleteMPoolDialog(
									frame,
									MPStringSet.getString("DeleteMediaPool"),
									false,
									controller.activeData,
									controller,
									MPStringSet.getString("ConfirmDeletePool", new Object[] { CheyUtil.toDefaultEnc(mpname), result.toString()}));

							// With pending jobs the delete dialog is shown as a second
							// confirmation that carries the job count; with none, process and
							// closing run directly and the dialog is never shown.
							if (result.intValue() > 0)
							{
								deleteD.setVisible(true); // it is confirm form.
							}
							else
							{
								deleteD.process();
								deleteD.closing();
							}
						}
					}
					catch (Exception ex)
					{
						System.err.println("exception: " + ex.getMessage());
						ex.printStackTrace();
					}
				}
				else
				{
					// When the compatibility check returns false, the pool is deleted at once with
					// no message and no prompt.
					DeleteMPoolDialog deleteD =
						new DeleteMPoolDialog(
							frame,
							MPStringSet.getString("DeleteMediaPool"),
							false,
							controller.activeData,
							controller,
							null);
					deleteD.process();
					deleteD.closing();
				}
			}

			else if (controller.activeData instanceof MPoolMediaData)
			{
				// Single media delete follows the same split. Compatible servers get one prompt,
				// either about sessions not migrated or a plain confirmation, and any return code
				// other than 1 ends the method there.
				boolean is_r11_5 = !controller.dataServer.isR11_5Compatible();
				MPoolMediaData mediaData = (MPoolMediaData) controller.activeData;

				if (is_r11_5 == false)
				{
					try
					{
						int count = 0;

						ASDB_Tape asdbTape = new ASDB_Tape(controller.sessComm);
						asdbTape.constructor(controller.dbHandler, mediaData.lwMedia._mediaID, mediaData.lwMedia._seqNo);

						String info = MPStringSet.getString("sessionsNotMigrated");

						if (asdbTape != null)
						{
							count = asdbTape.getSessionCountNotMigratedWithTape().intValue();
							if (count > 0)
							{
								ConfirmDialog theD =
									new ConfirmDialog(
										frame,
										MPStringSet.getString("DeletePoolMedia"),
										true,
										info,
										false,
										false);
								theD.pack();
								CheyUtil.centerWindow(theD, frame);
								theD.setVisible(true);
								if (theD.theReturnCode != 1)
								{
									return;
								}
							}
							else
							{
								ConfirmDialog theD =
									new ConfirmDialog(
										frame,
										MPStringSet.getString("DeletePoolMedia"),
										true,
										MPStringSet.getString(
											"ConfirmBeforeDeleteMedia",
											new Object[] { controller.activeData.getName()}),
											false,
											false);
								theD.pack();
								CheyUtil.centerWindow(theD, frame);
								theD.setVisible(true);
								if (theD.theReturnCode != 1)
								{
									return;
								}
							}
						}
						asdbTape.destructor();

						// After confirmation, the pool's job count decides, as for pools, whether
						// DeleteMediaDialog is shown or processed at once.
						ASQQueue queue =
							new ASQQueue(
								controller.clientComm.openSessionXDR("pxy_queue", controller.hostName));
						queue.constructor(controller.hostName);

						String mpname = mediaData.poolName;

						Integer result = queue.getJobOnPool(mpname);

						DeleteMediaDialog deleteDialog =
							new DeleteMediaDialog(
								frame,
								MPStringSet.getString("DeletePoolMedia"),
								false,
								controller.activeData,
								controller,
								MPStringSet.getString(
									"ConfirmDeleteMedia",
									new Object[] {
										mediaData.getName(),
										CheyUtil.toDefaultEnc(mpname),
										result.toString()}));
						if (result.intValue() > 0)
						{
							deleteDialog.setVisible(true); // it is confirm form.
						}
						else
						{
							deleteDialog.process();
							deleteDialog.closing();
						}
					}
					catch (Exception ex)
					{
						System.err.println("exception: " + ex.getMessage());
						ex.printStackTrace();
					}
				}
				else
				{//r11.1 server
					// Otherwise the media is deleted at once with no prompt.
					DeleteMediaDialog deleteD =
						new DeleteMediaDialog(
							frame,
							MPStringSet.getString("DeletePoolMedia"),
							false,
							controller.activeData,
							controller,
							null);
					deleteD.process();
					deleteD.closing();
				}
			}
			else if (controller.activeData instanceof MPoolSetData)
			{
				try
				{
					// Set delete: a null or empty enumeration ends the click silently; otherwise a
					// job-count prompt may come before BatchDeleteMediaDialog.
					MPoolSetData data = (MPoolSetData) controller.activeData;
					Vector vec = data.enumerate(0);
					if (null == vec || vec.size() < 1)
					{ // doesn't have media to be deleted
						return;
					}

					ASQQueue queue =
						new ASQQueue(controller.clientComm.openSessionXDR("pxy_queue", controller.hostName));
					queue.constructor(controller.hostName);

					String mpname = data.poolName;

					Integer result = queue.getJobOnPool(mpname);

					YesNoDialog dialog = null;
					if (result.intValue() > 0)
					{
						dialog =
							new YesNoDialog(
								frame,
								MPStringSet.getString("DeletePoolMedia"),
								true,
								MPStringSet.getString(
									"ConfirmDeleteMediaSet",
									new Object[] { data.getName(), CheyUtil.toDefaultEnc(mpname), result.toString()}),
									false,
									false);
						dialog.pack();
						CheyUtil.centerWindow(dialog, frame);
						dialog.setVisible(true);
					}

					if (null == dialog || dialog.theReturnCode == 1)
					{
						BatchDeleteMediaDialog batchMoveD =
							new BatchDeleteMediaDialog(frame, MPStringSet.getString("DeletePoolMedia"), false, controller);
						batchMoveD.setSize(batchMoveD.getPreferredSize());
						batchMoveD.setVisible(true);
					}
				}
				catch (Exception ex)
				{
					System.err.println("exception: " + ex.getMessage());
					ex.printStackTrace();
				}
			}
		}
		else if (src == modifyButton)
		{
			Debug.out(33554432, "MPHeaderPanel action() --  modify Btn");
			Debug.out(33554432, "MPHeaderPanel action() --  data is "+controller.activeData);
			// Modify passes the current selection, which the button pattern limits to a pool.
			ModifyMPoolDialog modifyD =
				new ModifyMPoolDialog(
					frame,
					MPStringSet.getString("ModifyMediaPool"),
					false,
					controller.activeData,
					controller);
			modifyD.setSize(modifyD.getPreferredSize());
			modifyD.setVisible(true);
		}

	}

	public void msgBoxReturned(MsgBoxReturnEvent e)
	{

	}

	public void itemStateChanged(ItemEvent e)
	{
		Choice cho = hostChoice;
		// The selected host name is broadcast through the controller as DBServerChange;
		// getSelectedItem gives null when the list has no selection.
		String host = cho.getSelectedItem();

		Debug.out(33554432, "MPHeaderPanel action() --  trigger DBServerChange with " + host);
		controller.triggerEvent("DBServerChange", host);
	}

	/**
	 * Tears down in the reverse order of init. The toolbar, host choice and buttons are detached
	 * and nulled, then the three event registrations are removed. The null checks on each field
	 * let a second call pass without error.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
		if (toolBar != null)
		{
			toolBar.destroy();
			toolBar = null;
		}
		if (hostChoice != null)
		{
			hostChoice.removeItemListener(this);
			hostChoice.removeAll();
			hostChoice = null;
		}
		if (addButton != null)
		{
			addButton.removeActionListener(this);
			addButton.destroy();
			addButton = null;
		}
		if (modifyButton != null)
		{
			modifyButton.removeActionListener(this);
			modifyButton.destroy();
			modifyButton = null;
		}
		if (deleteButton != null)
		{
			deleteButton.removeActionListener(this);
			deleteButton.destroy();
			deleteButton = null;
		}
		if (moveButton != null)
		{
			moveButton.removeActionListener(this);
			moveButton.destroy();
			moveButton = null;
		}
		if (assignButton != null)
		{
			assignButton.removeActionListener(this);
			assignButton.destroy();
			assignButton = null;
		}
		if (controller != null)
		{
			controller.unregister("BtnStateChange", this);
			controller.unregister("BrokenConnection", this);
			controller.unregister("RecoverConnection", this);
		}
		controller = null;
		removeAll();
	}
}

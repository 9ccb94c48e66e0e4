/*
 * Shows the rotation schedule's exception days as rows of a grid, with Add, Modify and Delete
 * buttons beside it, and keeps the grid rows matched index for index with the exception list in
 * the shared RotationData. Edits reach the list in two ways. One is update(), which acts on
 * command objects passed to it. The other is the Delete button, which changes grid and list itself
 * and then notifies observers with a command that this panel's update ignores. addException places
 * each day by its time, so a list in date order stays in order, and each row keeps its exception
 * date as the row user object.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;

import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQNDMPAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.Quarduple;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class ExceptionPanel extends Panel implements Observer {
	private static final int colDate = 0;
	private static final int colExecTime = 1;
	private static final int colMethodImage = 2;
	private static final int colMethod = 3;
	private static final int colMode = 4;
	/**
	 * Number of grid columns; toGridString builds one '|'-separated field for each of these five,
	 * and column 2 gets an empty string because it shows the job type image.
	 */
	private static final int colTotal = 5;
	Button theAddButton, theModifyButton, theDeleteButton;
	MlGrid theGrid;
	CheckboxGroup theGroup;
	BackupData theBackupData;
	Image theModifyImage;
	ASQJobUnit theJobUnit = new ASQJobUnit();
	/**
	 * Created on the first Add or Modify click and reused after that; destroy releases it.
	 */
	ExceptionDialog theExceptionDialog = null;
	/**
	 * Shared by every grid update in this class; each batch starts with res.clear() so resources
	 * from the previous setValues call are not sent again.
	 */
	MlResources res = new MlResources();
	/**
	 * Raised by insertExceptionToGrid and lowered by removeExceptionFromGrid; columnResized only
	 * reformats column 2 while it is above zero.
	 */
	private int theTotalRows = 0;
	RotationData theRotationData;
	/**
	 * Reused by toGridString, which resets its length before building each row.
	 */
	StringBuffer theStringBuffer = new StringBuffer(200);

	public ExceptionPanel(BackupData data) {
		init(data);
	}

	private void init(BackupData data) {
		Debug.out(999, "ExceptionPanel::init() called");
		theBackupData = data;
		// Every row index in the grid is also an index into this object's exception list.
		theRotationData = theBackupData.theRotationData;
		MediaServer ms = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		ms.quickImage("blue-ball.gif");
		setLayout(new BorderLayout(5, 0));

		Panel p = new Panel();
		p.setLayout(new PackingLayout(1, 5, 5));

		// Spacer before the buttons
		p.add(new Canvas());

		theAddButton = new Button(StringSet.getString("Add"));
		theAddButton.setFont(BackupData.theDialogFont);
		p.add(theAddButton);
		theModifyButton = new Button(StringSet.getString("Modify"));
		theModifyButton.setFont(BackupData.theDialogFont);
		p.add(theModifyButton);
		theDeleteButton = new Button(StringSet.getString("Delete"));
		theDeleteButton.setFont(BackupData.theDialogFont);
		p.add(theDeleteButton);

		theGrid = new MlGrid();
		// Layout stays frozen while the resource batches below are applied and is unfrozen before
		// any rows are added.
		theGrid.setValue("layoutFrozen", true);

		//---------------------------------------------------------------------
		// Initial setup for grid
		//---------------------------------------------------------------------
		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("highlightRowMode", false);
		res.add("highlightThickness", 2);
		res.add("blankBackground", Color.lightGray);
		res.add("headingRows", 1);
		res.add("columns", colTotal);
		res.add("cellFont", BackupData.theDialogFont);
		res.add("simpleWidths", "12c 14c 18p 18c 13c");
		res.add("simpleHeadings", StringSet.getString("Date|Exec.Time|Backup.Method||Mode"));
		theGrid.setValues(res);

		//---------------------------------------------------------------------
		// Set Allocated Rows Font
		//---------------------------------------------------------------------
		res.clear();
		res.add("row", -1);
		res.add("cellFont", BackupData.theDialogFont);
		res.add("cellDefaults", true);
		theGrid.setValues(res);

		//---------------------------------------------------------------------
		// Set all cells layout
		//---------------------------------------------------------------------
		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "ALL_TYPES");
		res.add("cellBackground", Color.lightGray);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("cellLeftBorderType", "BORDER_NONE");
		res.add("cellRightBorderType", "BORDER_NONE");
		res.add("cellTopBorderType", "BORDER_NONE");
		res.add("cellBottomBorderType", "BORDER_NONE");
		theGrid.setValues(res);
		//-------------------------------------------------------------
		// Custom Method Image and Method String Cells:
		//-------------------------------------------------------------
		res.clear();
		res.add("rowType", "HEADING");
		res.add("column", 2);
		res.add("cellColumnSpan", 1);
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("column", 2);
		res.add("columnSizePolicy", "SIZE_FIXED");
		// Column 2 is kept at a fixed size for the job type image; columnResized restores this
		// after the user drags it.
		res.add("cellType", 1);
		res.add("cellRightBorderType", "BORDER_NONE");
		theGrid.setValues(res);

		//-------------------------------------------------------------
		// Standard Date and Mode cells
		//-------------------------------------------------------------
		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "HEADING");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 4);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);

		res.clear();
		res.add("columnDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 4);
		res.add("cellType", "STRING_CELL");
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);

		theGrid.setValue("layoutFrozen", false);

		add("East", p);
		add("Center", theGrid);
		// Filled before the check below, because that check reads the row count updateGrid leaves.
		updateGrid();

		// With no rows there is nothing to modify or delete; rowSelected enables both buttons
		// again once a row is selected.
		if (((Integer) theGrid.getValue("rows")).intValue() == 0) {
			theModifyButton.setEnabled(false);
			theDeleteButton.setEnabled(false);
		}
		//------------------------------------------------
		// Register listeners
		//------------------------------------------------
		ActionEventHandler aeh = new ActionEventHandler();
		theAddButton.addActionListener(aeh);
		theModifyButton.addActionListener(aeh);
		theDeleteButton.addActionListener(aeh);

		MlGridEventHandler gea = new MlGridEventHandler();
		theGrid.addMlGridListener(gea);

		Debug.out(999, "ExceptionPanel::init() finished");
	}

	/**
	 * Appends one row per exception in list order but fills rows from index 0, so the grid has to
	 * be empty on entry, as it is after construction or after update() receives -1 or
	 * Integer.MAX_VALUE. Each row gets the formatted text, its exception date as row user object,
	 * and the job type image.
	 */
	public final void updateGrid() {
		int total = theRotationData.totalExceptions();
		theGrid.addRows(1, -1, total);
		for (int i = 0; i < total; i++) {
			ASQExceptionDay exception = theRotationData.getException(i);
			theGrid.setStrings(i, toGridString(exception));
			Date date = exception.getExceptionTime();
			//--------------------------------------
			// Save the UserObject for each row
			//--------------------------------------
			res.clear();
			res.add("row", i);
			res.add("rowUserObject", date);
			theGrid.setValues(res);
			updateGridImage(exception, i);
		}
	}

	/**
	 * Leaves a 20-pixel margin on every side of the panel.
	 */
	public Insets getInsets() {
		return new Insets(20, 20, 20, 20);
	}

	public Dimension getPreferredSize() {
		return new java.awt.Dimension(600, 300);
	}

	/**
	 * Scans from the start: an exception whose time equals an existing one replaces it, otherwise
	 * it goes before the first later one, and if none is later it is appended. Example: with times
	 * 1 Mar and 5 Mar, adding 3 Mar inserts at index 1, adding 5 Mar again replaces index 1 in
	 * place, and adding 9 Mar appends.
	 */
	public void addException(ASQExceptionDay exception) {
		Date date = exception.getExceptionTime();
		boolean done = false;
		if (theRotationData.totalExceptions() != 0) {
			for (int i = 0; i < theRotationData.totalExceptions(); i++) {
				Date expDate = theRotationData.getException(i).getExceptionTime();
				//--------------------------------------------
				// if we already have it, modify it...
				//--------------------------------------------
				if (expDate.equals(date)) {
					theRotationData.modifyException(exception, i);
					modifyExceptionFromGrid(exception, i);
					done = true;
					break;
				} else {
					if (expDate.after(date)) {
						theRotationData.insertException(exception, i);
						insertExceptionToGrid(exception, i);
						done = true;
						break;
					}
				}
			}
			//-----------------------------------------------
			// The exception date is later than all the others
			//-----------------------------------------------
			if (!done) {
				theRotationData.appendException(exception);
				appendExceptionToGrid(exception);
			}
		} else {
			theRotationData.addException(exception, -1);
			appendExceptionToGrid(exception);
		}
	}

	/**
	 * Removes only the first exception whose time equals date exactly, to the millisecond, from
	 * both list and grid; if none matches, nothing changes.
	 */
	public void removeException(Date date) {
		for (int i = 0; i < theRotationData.totalExceptions(); i++) {
			Date expDate = theRotationData.getException(i).getExceptionTime();
			if (expDate.equals(date)) {
				theRotationData.removeException(i);
				removeExceptionFromGrid(i);
				break;
			}
		}
	}

	/**
	 * row must index the same exception in list and grid, and date is its time before the edit. A
	 * changed time goes through addException so the entry moves to its date-ordered place; e.g.
	 * moving row 0 from 1 Mar to 9 Mar with one later entry puts it at the end.
	 */
	public void modifyException(int row, Date date, ASQExceptionDay exception) {
		//----------------------------------------------------------
		// If user does not change the execution date of exception
		// just modify...
		//----------------------------------------------------------
		if (date.equals(exception.getExceptionTime())) {
			theRotationData.modifyException(exception, row);
			modifyExceptionFromGrid(exception, row);
		} else {
			//----------------------------------------
			// if the date is different
			// delete first then add
			//----------------------------------------
			theRotationData.removeException(row);
			removeExceptionFromGrid(row);
			addException(exception);
		}
	}

	/**
	 * Picks the image from the job type string; any type other than Full, Differential,
	 * Incremental or Off leaves img null, and that null is what the row's column 2 cell is set to.
	 */
	private void updateGridImage(ASQExceptionDay exception, int row) {
		Image img = null;
		String jobTypeString = exception.getJobTypeString();
		if (jobTypeString.equals("Full")) {
			img = DayCanvas.theFullImage;
		} else
			if (jobTypeString.equals("Differential")) {
				img = DayCanvas.theDiffImage;
			} else
				if (jobTypeString.equals("Incremental")) {
					img = DayCanvas.theIncrImage;
				} else
					if (jobTypeString.equals("Off")) {
						img = DayCanvas.theOffImage;
					}
		res.clear();
		res.add("column", 2);
		res.add("row", row);
		res.add("cellImage", img);
		theGrid.setValues(res);
	}

	/**
	 * The row count read before addRows is the index of the new last row, so the text and user
	 * object land on the appended row; e.g. with 3 rows the new one is row 3.
	 */
	private void appendExceptionToGrid(ASQExceptionDay exception) {
		Debug.out(888, "ExceptionPanel::appendExceptionToGrid() -> " + exception);
		int row = ((Integer) theGrid.getValue("rows")).intValue();
		theGrid.addRows(1, -1, 1);
		theGrid.setStrings(row, toGridString(exception));
		Date date = exception.getExceptionTime();
		//--------------------------------------
		// Save the UserObject for each row
		//--------------------------------------
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", date);
		theGrid.setValues(res);
		updateGridImage(exception, row);
		row++;
	}

	/**
	 * Adds one grid row at the same index that addException passed to
	 * RotationData.insertException, then fills it like an appended row.
	 */
	private void insertExceptionToGrid(ASQExceptionDay exception, int row) {
		Debug.out(888, "ExceptionPanel::insertExceptionToGrid(" + row + ") -> " + exception);
		theGrid.addRows(1, row, 1);
		theGrid.setStrings(row, toGridString(exception));
		Date date = exception.getExceptionTime();
		//--------------------------------------
		// Save the UserObject for each row
		//--------------------------------------
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", date);
		theGrid.setValues(res);
		updateGridImage(exception, row);
		theTotalRows++;
	}

	/**
	 * Rewrites the text, user object and image of an existing row in place; the row count does not
	 * change.
	 */
	private void modifyExceptionFromGrid(ASQExceptionDay exception, int row) {
		Debug.out(888, "ExceptionPanel::modifyExceptionFromGrid(" + row + ") -> " + exception);
		theGrid.setStrings(row, toGridString(exception));
		Date date = exception.getExceptionTime();
		//--------------------------------------
		// Save the UserObject for each row
		//--------------------------------------
		res.clear();
		res.add("row", row);
		res.add("rowUserObject", date);
		theGrid.setValues(res);
		updateGridImage(exception, row);
	}

	/**
	 * Deletes only the grid row; every caller here removes the matching list entry itself just
	 * before this call.
	 */
	private void removeExceptionFromGrid(int row) {
		Debug.out(888, "ExceptionPanel::removeExceptionToGrid(" + row + ")");
		theGrid.deleteRows(1, row, 1);
		theTotalRows--;
	}

	/**
	 * Builds the five '|'-separated cell strings for one row: the exception time as a short locale
	 * date, the default execution time constant, an empty field for the image column, the
	 * localized job type and, unless the type is Off, the localized option string. For an Off day
	 * the last field is empty, so the string ends with '|'.
	 */
	private String toGridString(ASQExceptionDay exception) {
		CADate date = new CADate(exception.getExceptionTime());
		theStringBuffer.setLength(0);
		DateFormat dFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		theStringBuffer.append(dFormat.format(date.theCalendar.getTime()) + '|');// Date
		theStringBuffer.append(StrConst._Default_ + '|'); // Exec.
		theStringBuffer.append('|'); // Method
		theStringBuffer.append(LocaleConversions.getLocaleJobTypeString(exception.getJobTypeString()) + '|');// Mode
		theStringBuffer.append(exception.getJobTypeString().equals("Off") ? "" : LocaleConversions.getLocaleOptionString(exception.getOptionString()));
		return theStringBuffer.toString();
	}

	/**
	 * Dispatches on the argument: an Integer -1 or Integer.MAX_VALUE clears every grid row without
	 * touching the list, a Pair carries an add, modify or delete command with its exception or
	 * date, and a Quarduple carries a dialog edit. Other arguments are ignored. total is read
	 * once, before any branch changes the list.
	 */
	public void update(Observable observable, Object arg) {
		int total = theRotationData.totalExceptions();
		if (arg instanceof Integer) {
			int command = ((Integer) arg).intValue();
			if (command == -1 || command == Integer.MAX_VALUE) {
				theGrid.setValue("layoutFrozen", true);
				theGrid.deleteAllRows();
				theGrid.setValue("layoutFrozen", false);
			}
		} else
			if (arg instanceof Pair) {
				Pair pair = (Pair) arg;
				Integer command = (Integer) pair.first;
				// DelFromException is what the Delete button sends after it has already changed
				// grid and list, so handling it here would remove a second row; AddFromException
				// is skipped the same way.
				if ((command == RotationData.theCommandAddFromException) || (command == RotationData.theCommandDelFromException)) {
					return;
				} else
					if ((command == RotationData.theCommandAddFromDialog) || (command == RotationData.theCommandAddFromCalendar)) {
						// Dialog and calendar adds both go through addException, so they are
						// placed by date or replace an entry with the same time.
						ASQExceptionDay exception = (ASQExceptionDay) pair.second;
						Debug.out(888, "ExceptionPanel::update() -> Got AddFromCalendar/AddFromDialog -> Exception = " + exception);
						addException(exception);
					} else
						if (command == RotationData.theCommandModFromCalendar) {
							ASQExceptionDay exception = (ASQExceptionDay) pair.second;
							Date exDate = exception.getExceptionTime();
							Debug.out(888, "ExceptionPanel::update() -> Got ModFromCalendar -> Exception = " + exception);
							// The given date is compared against the stored time with the HOUR_OF_DAY,
							// MINUTE, SECOND and MILLISECOND fields zeroed. Only the first match
							// is modified.
							for (int i = 0; i < total; i++) {
								Date expDate = theRotationData.getException(i).getExceptionTime();
								// A new Calendar per entry; e.g. a stored 3 Mar 14:30 is compared
								// as 3 Mar 00:00, so exDate must itself be at midnight to match.
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(expDate);
								calendar.set(Calendar.MILLISECOND, 0);
								calendar.set(Calendar.SECOND, 0);
								calendar.set(Calendar.MINUTE, 0);
								calendar.set(Calendar.HOUR_OF_DAY, 0);
								if (exDate.equals(calendar.getTime())) {
									theRotationData.modifyException(exception, i);
									modifyExceptionFromGrid(exception, i);
									break;
								}
							}
						} else
							if (command == RotationData.theCommandDelFromCalendar) {
								Date date = (Date) pair.second;
								Debug.out(888, "ExceptionPanel::update() -> Got DelFromCalendar -> Date = " + date);
								// Matches the same way as ModFromCalendar, comparing the given
								// date with each stored time truncated to midnight, and removes
								// only the first match.
								for (int i = 0; i < total; i++) {
									Date expDate = theRotationData.getException(i).getExceptionTime();
									Calendar calendar = Calendar.getInstance();
									calendar.setTime(expDate);
									calendar.set(Calendar.MILLISECOND, 0);
									calendar.set(Calendar.SECOND, 0);
									calendar.set(Calendar.MINUTE, 0);
									calendar.set(Calendar.HOUR_OF_DAY, 0);
									if (date.equals(calendar.getTime())) {
										theGrid.getSelectedRow();
										theRotationData.removeException(i);
										removeExceptionFromGrid(i);
										// Selection moves to the row that took the deleted one's
										// place, or to the new last row; e.g. deleting row 2 of 3
										// leaves 2 rows and selects row 1. With no rows left, the
										// buttons are disabled instead.
										if (theRotationData.totalExceptions() == 0) {
											theModifyButton.setEnabled(false);
											theDeleteButton.setEnabled(false);
										} else {
											if (i >= theRotationData.totalExceptions()) {
												i = theRotationData.totalExceptions() - 1;
											}
											theGrid.selectRow(i, true);
										}
										break;
									}
								}
							}
			} else
				if (arg instanceof Quarduple) {
					Quarduple quarduple = (Quarduple) arg;
					Integer command = (Integer) quarduple.first;
					if (command == RotationData.theCommandModFromDialog) {
						// second is the grid row the dialog edited, third the time before the edit
						// and fourth the edited exception, the argument order modifyException
						// expects.
						int row = ((Integer) quarduple.second).intValue();
						Date oldDate = (Date) quarduple.third;
						ASQExceptionDay exception = (ASQExceptionDay) quarduple.fourth;
						Debug.out(888, "ExceptionPanel::update() -> Got ModFromDialog -> Row = " + row + " Date = " + oldDate + " Exception = " + exception);
						modifyException(row, oldDate, exception);
					}
				}
	}

	/**
	 * Only the rotation and autopilot job types, plain and NDMP, have their ASQRotationSchedule
	 * exception list loaded; any other job empties the list. updateGrid then appends rows for the
	 * list, so the grid needs to be empty beforehand.
	 */
	public final void loadScript() {
		if ((theBackupData.theJob instanceof ASQRotationBackupJob) || (theBackupData.theJob instanceof ASQAutoPilotBackupJob) || (theBackupData.theJob instanceof ASQNDMPAutoPilotBackupJob) || (theBackupData.theJob instanceof ASQNDMPRotationBackupJob)) {
			ASQRotationSchedule rjs = (ASQRotationSchedule) theBackupData.theJob.getSchedule();
			theRotationData.setExceptionList(rjs.getExceptionList());
		} else {
			theRotationData.emptyExceptionList();
		}
		updateGrid();
	}

	class ActionEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == theAddButton) {
				// The dialog is built once and reused; the status line shows a loading message
				// while it is built and displayStatus restores it after the dialog is shown.
				if (theExceptionDialog == null) {
					theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
					theExceptionDialog = new ExceptionDialog(theBackupData.theTopFrame, StringSet.getString("Exception"), false, theBackupData);
				}
				// Add passes -1, while Modify passes the selected grid row.
				theExceptionDialog.setVisible(-1);
				theBackupData.theBackupPanel.displayStatus();
			} else
				if (ae.getSource() == theModifyButton) {
					if (theExceptionDialog == null) {
						theBackupData.theBackupPanel.setTempStatus(StrConst.Loading_classes);
						theExceptionDialog = new ExceptionDialog(theBackupData.theTopFrame, StringSet.getString("Exception"), false, theBackupData);
					}
					theExceptionDialog.setVisible(theGrid.getSelectedRow());
					theBackupData.theBackupPanel.displayStatus();
				} else
					if (ae.getSource() == theDeleteButton) {
						int selectedRow = theGrid.getSelectedRow();
						//-----------------------------
						// Get the delete Date object
						//-----------------------------
						Date expDate = (Date) theGrid.getRowValue(1, selectedRow, "rowUserObject");
						// Grid first, then list, both at selectedRow, so they stay matched index
						// for index.
						theGrid.deleteRows(1, selectedRow, 1);
						theRotationData.removeException(selectedRow);
						// Selection moves to the row now at selectedRow, or back one when the last
						// row was deleted; e.g. with 3 rows, deleting row 2 selects row 1. If no
						// rows remain, selectedRow becomes -1 and both buttons are disabled.
						int rows = ((Integer) theGrid.getValue("rows")).intValue();
						if (selectedRow >= rows) {
							selectedRow = rows - 1;
						}
						if (selectedRow >= 0) {
							theGrid.selectRow(selectedRow, true);
						} else {
							theModifyButton.setEnabled(false);
							theDeleteButton.setEnabled(false);
						}
						// Without setChanged first, Observable delivers nothing; observers receive
						// the deleted date, while this panel's own update returns on
						// DelFromException.
						theRotationData.setChanged();
						theRotationData.notifyObservers(new Pair(RotationData.theCommandDelFromException, expDate));
					}
		}
	}

	class MlGridEventHandler extends MlGridAdapter {
		public void columnResized(MlGridEvent event) {
			// Only acts while theTotalRows is positive: column 2 is reset to an 18-pixel fixed
			// image column and, if the drag ended more than 16 pixels beyond that, the surplus
			// goes to column 3. Example: left edge x=100 and mouse at x=160 gives 160-100-18 = 42
			// > 16, so column 3 gets width 160-100-36 = 24.
			if (event.column == 2) { // method image and string cell
				if (theTotalRows > 0) {
					res.clear();
					res.add("column", event.column);
					res.add("cellType", "IMAGE_CELL");
					res.add("columnSizePolicy", "SIZE_FIXED");
					res.add("columnWidth", 18);
					res.add("cellRightBorderType", "BORDER_NONE");
					theGrid.setValues(res);
					if (event.event instanceof MouseEvent) {
						MouseEvent me = (MouseEvent) event.event;
						// The cell of row 0 in the resized column gives that column's left edge.
						Rectangle rect = theGrid.rowColumnToXY(1, 0, 1, event.column, false);
						Debug.out(888, "ExceptionPanel::action() -> Rect = " + rect);
						if (((me.getX() - rect.x) - 18) > 16) {
							res.clear();
							res.add("column", event.column + 1);
							res.add("columnSizePolicy", "SIZE_FIXED");
							res.add("columnWidth", (me.getX() - rect.x) - 36);
							theGrid.setValues(res);
						}
					} else {
						Debug.out(888, "ExceptionPanel::columnResized() -> event is not MouseEvent!!! ---> Wrong");
					}
				}
			}
		}

		/**
		 * Only rows of type 1, the type every row added by this class has, turn the two buttons
		 * back on.
		 */
		public void rowSelected(MlGridEvent event) {
			if (event.rowType == 1) {
				theModifyButton.setEnabled(true);
				theDeleteButton.setEnabled(true);
			}
		}

	}

	/**
	 * Removes the button and grid listeners, destroys the dialog and drops all references and
	 * child components; the fields are null afterwards, so the panel cannot be used again.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		if (theAddButton != null) {
			CheyUtil.removeXXXListeners(theAddButton, ActionListener.class);
			theAddButton = null;
		}
		if (theModifyButton != null) {
			CheyUtil.removeXXXListeners(theModifyButton, ActionListener.class);
			theModifyButton = null;
		}
		if (theDeleteButton != null) {
			CheyUtil.removeXXXListeners(theDeleteButton, ActionListener.class);
			theDeleteButton = null;
		}
		if (theGrid != null) {
			theGrid.removeAllMlGridListeners();
			theGrid = null;
		}
		theBackupData = null;
		theModifyImage = null;
		theJobUnit = null;
		if (theExceptionDialog != null) {
			theExceptionDialog.destroy();
			theExceptionDialog = null;
		}
		res = null;
		theRotationData = null;
		removeAll();
	}
}

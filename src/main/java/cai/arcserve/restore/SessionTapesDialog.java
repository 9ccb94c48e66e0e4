/*
 * Shows a non-modal dialog that lists, for the given backup sessions, each medium a session spans,
 * and can write that list to a text file. init reads each session's sequence count and session
 * number, and opens a tape record for the session's media name and handle. It then checks media
 * entries 1 through that count and adds one grid row per existing medium, storing a MediaBean as
 * the row's user object. The Save button reads those beans back through getAllMedia and writes
 * them between a header and a tail marker. The OK button or closing the window only hides the
 * dialog and returns focus to the parent window.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class SessionTapesDialog extends ButtonDialog implements ActionListener {

	RestoreData theRestoreData;
	Button theOKButton;
	Button theSaveButton;
	Button theHelpButton;
	MlGrid theGrid;
	Dimension theDimension = null;
	/**
	 * One resource set is reused for every grid call, so it is cleared before each batch to keep
	 * keys from the previous batch out of the next setValues.
	 */
	MlResources res = new MlResources();
	ASDB_Session[] sessions;
	/**
	 * The parent window is asked for focus each time this dialog is hidden.
	 */
	Window parent;

	/**
	 * The sessions must be stored before init runs, because init builds every row from them.
	 */
	public SessionTapesDialog(Window parent,String title, ASDB_Session[] sessions, RestoreData rd) {
		super(parent, title, false, true);
		this.parent = parent;
		this.sessions = sessions;
		init(rd);
	}

	private void init(RestoreData rd) {
		Debug.out(999, "PostSessionPasswordDialog::init() called");
		this.theRestoreData = rd;

		Panel mainPan = new Panel();
		mainPan.setLayout(new PillarLayout(0, 3,
				new Insets(20, 10, 10, 10)));

		Panel centerPan = new Panel();
		centerPan.setLayout(new BorderLayout(0, 5));

		theGrid = new MlGrid();

		res.clear();
		res.add("allowColumnResize", true);
		res.add("selectionPolicy", "SELECT_BROWSE_ROW");
		res.add("blankBackground", Color.lightGray);
		res.add("headingRows", 1);
		res.add("columns", 4);
		res.add("cellFont", RestoreData.theDialogFont);
		res.add("simpleWidths", "24c 10c 13c 10c");
		// The headings come as one pipe-separated string, one cell per column, to match the four
		// columns set above.
		String s = StringSet.getString("Media.Name[ID]|Serial#|Sequence#|Session#");
		res.add("simpleHeadings", s);

		theGrid.setValues(res);

		res.clear();
		res.add("row", -1);
		res.add("cellFont", RestoreData.theDialogFont);
		res.add("cellDefaults", true);
		theGrid.setValues(res);

		res.clear();
		res.add("cellDefaults", true);
		res.add("rowType", "ALL_TYPES");
		// The column ranges 0 through 2 left-align the media, serial and sequence columns, while
		// the session column keeps its default alignment.
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 2);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);


		res.clear();
		res.add("columnDefaults", true);
		res.add("rowType", "CONTENT");
		res.add("columnRangeStart", 0);
		res.add("columnRangeEnd", 2);
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid.setValues(res);

		// Layout stays frozen while rows are rebuilt and is released after the try block, so it is
		// also released when listing fails partway.
		theGrid.setValue("layoutFrozen", true);

		theGrid.deleteAllRows();

		StringBuffer buf = new StringBuffer(100);

		int rowIdx = 0;

		try {
			for (int i = 0; i < sessions.length; ++i) {
				ASDB_Session session = sessions[i];
				PInteger seqNum = new PInteger();
				// seqNum receives the number of media sequences in the session, which bounds the
				// inner loop.
				session.get(seqNum);
				PInteger sessionNo = new PInteger();
				PString theMediaName = new PString();
				PInteger index1 = new PInteger();
				session.get(theMediaName, theMediaName, sessionNo);
				int numMedia = seqNum.value;
				// A tape record opened on the session gives the media name and handle shared by
				// every sequence of that session, and it is released before the media are checked.
				ASDB_Tape tp = new ASDB_Tape(this.theRestoreData.theDatabaseSC);
				tp.constructor(session);

				PString mediaName = new PString();
				PInteger mediaHandle = new PInteger();
				tp.get(mediaName, mediaHandle);
				tp.destructor();

				// Sequence numbers are 1-based, so a session with a count of 3 checks sequences 1,
				// 2 and 3, and a count of 0 adds no rows.
				for (int j = 1; j <= numMedia; ++j) {
					MediaBean mb = new MediaBean();
					ASDB_Media media = new ASDB_Media(
							this.theRestoreData.theDatabaseSC);
					media.constructor(this.theRestoreData.theDatabase.objectHandler, mediaName.value,
							mediaHandle.value, new Integer(j));
					PString strSerialNum = new PString();
					Integer exists = media.exists();
					// A media entry that does not exist, or whose check returns null, is skipped
					// and adds no row.
					if (exists == null || exists.intValue() == 0)
						continue;
					media.getProperty(theMediaName, index1, index1, theMediaName, index1,
							index1, strSerialNum);

					media.destructor();

					// The one buffer is reset for each row so text from the previous medium does
					// not carry over.
					buf.setLength(0);

					// The bean keeps the same values as the row text, so saving never has to parse
					// the grid strings back.
					mb.mediaName = CheyUtil.toDefaultEnc(mediaName.value);
					mb.tapeId = mediaHandle.value.intValue();
					mb.serialNo = CheyUtil.toDefaultEnc(strSerialNum.value);
					mb.seqNo = j;
					mb.sessionNo = sessionNo.value.intValue();

					// The row text is built as name[hex handle]|serial|sequence|session, one
					// pipe-separated cell per heading.
					buf.append(CheyUtil.toDefaultEnc(mediaName.value));
					buf.append("[");
					buf.append(CheyUtil.toHexString(mediaHandle.value.intValue(), 4, true));
					buf.append("]|");
					buf.append(CheyUtil.toDefaultEnc(strSerialNum.value));
					buf.append("|");
					buf.append(CheyUtil.toDecimal(j, 4));
					buf.append("|");
					buf.append(CheyUtil.toDecimal(sessionNo.value.intValue(), 4));

					// rowIdx counts only rows actually added, so skipped media leave no gap
					// between the appended row and the index its text is set on.
					theGrid.addRows(1, -1, 1);
					theGrid.setStrings(rowIdx, buf.toString());

					res.clear();
					res.add("row", rowIdx);
					// getAllMedia later reads this bean back by row index.
					res.add("rowUserObject", mb);
					theGrid.setValues(res);

					rowIdx++;
				}

				session.destructor();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The first row is selected only when at least one medium was listed.
		if (rowIdx > 0) {
			theGrid.selectRow(0, false);
		}

		theGrid.setValue("layoutFrozen", false);

		centerPan.add("Center", theGrid);

		FormPanel p1 = new FormPanel();

		GridLayout gridLayout = new GridLayout(1, 3, 5, 5);

		p1.setLayout(gridLayout);

		theOKButton = new Button(StringSet.getString("OK"));
		theSaveButton = new Button(StringSet.getString("Save.to.file"));
		theSaveButton.setFont(RestoreData.theDialogFont);

		theOKButton.addActionListener(this);
		theSaveButton.addActionListener(this);

		p1.add(theSaveButton);
		p1.add(theOKButton);

		Vector focusVec = new Vector();

		// Tab order follows the on-screen order: Save first, then OK.
		focusVec.addElement(theSaveButton);
		focusVec.addElement(theOKButton);

		p1.setTabSequence(focusVec);

		Panel btnPan = new Panel();
		btnPan.setLayout(new PillarLayout(new Insets(10, 5, 20, 5)));
		btnPan.add(p1);

		this.setBackground(Color.lightGray);

		mainPan.add(centerPan);

		add("Center", mainPan);
		add("South", btnPan);

		pack();

		
		this.addWindowListener(new WindowAdapter(){
			// Closing goes through the overridden setVisible, so the window is hidden rather than
			// disposed and can be shown again.
			public void windowClosing(WindowEvent we) {
				SessionTapesDialog.this.setVisible(false);
				parent.requestFocus();
			}
		});
	}

	/**
	 * Widens the packed size to at least 502 pixels, so a packed width of 430 becomes 502 while a
	 * width of 600 is kept.
	 */
	public final Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		if (dim.width < 502)
			dim.width = 502;
		return dim;
	}

	/**
	 * Hiding hands focus back to the parent, and showing makes the dialog resizable first.
	 */
	public final void setVisible(boolean isVisible) {
		if (!isVisible) {
			super.setVisible(false);
			parent.requestFocus();
		} else {
			this.setResizable(true);
			super.setVisible(true);
		}
	}

	public void actionPerformed(ActionEvent evt) {

		if (evt.getSource() == theOKButton) {

			setVisible(false);

		}

		else if (evt.getSource() == this.theSaveButton) {

			// If the file chooser is cancelled, getFile returns null and nothing is written;
			// otherwise the directory and file name are joined into the path, with tapes.txt
			// offered as the default name.
			FileDialog choosedFile = new FileDialog(this.theRestoreData.theTopFrame,
					StringSet.getString("Save.file"), FileDialog.SAVE);

			choosedFile.setFile("tapes.txt");
			choosedFile.setVisible(true);	//  The modal dialog
			String fileName = choosedFile.getFile();
			if (fileName != null) {
				String pathName = choosedFile.getDirectory();
				try {
					saveToFile(pathName + fileName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes the header, then one line per grid row prefixed by its 0-based index and a tab, then
	 * the tail. An IOException is printed rather than rethrown, an exception from getAllMedia
	 * still propagates, and the writer is closed in the finally block either way.
	 */
	protected void saveToFile(String fileName) throws Exception {
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(fileName));
			appendHeader(pw);
			MediaBean[] mediaArr = getAllMedia();
			if (mediaArr != null) {
				for (int i = 0; i < mediaArr.length; ++i) {
					pw.print(i);
					pw.print("\t");
					appendMedia(mediaArr[i], pw);
				}
			}
			appendTail(pw);
		} catch (IOException ie) {
			ie.printStackTrace();
		} finally {
			try {
				if (pw != null)
					pw.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Prints the begin marker and the column titles and returns 2, the number of lines printed.
	 */
	private int appendHeader(PrintWriter pw) {
		pw.println("----Begin----");
		pw.print(StringSet.getString("Index_"));
		pw.print("\t");
		pw.print(StringSet.getString("Session.No_"));
		pw.print("\t");
		pw.print(StringSet.getString("Media.Name_"));
		pw.println();
		return 2;
	}

	private int appendTail(PrintWriter pw) {
		pw.println("----End----");
		return 1;
	}

	/**
	 * Prints one line as session, two tabs, name[hex tape id], then [serial] only when the serial
	 * is non-empty, then <sequence>, and returns 1.
	 */
	private int appendMedia(MediaBean mediaBean, PrintWriter pw) {
		pw.print(CheyUtil.toDecimal(mediaBean.sessionNo, 4));
		pw.print("\t\t");
		pw.print(mediaBean.mediaName);
		pw.print("[");
		pw.print(CheyUtil.toHexString(mediaBean.tapeId, 4, true));
		pw.print("]");

		if (mediaBean.serialNo != null && mediaBean.serialNo.length() > 0) {
			pw.print("[");
			pw.print(StringSet.getString("Serial.No_"));
			pw.print(mediaBean.serialNo);
			pw.print("]");
		}

		pw.print("<");
		pw.print(StringSet.getString("Sequence.No_"));
		pw.print(CheyUtil.toDecimal(mediaBean.seqNo, 4));
		pw.print(">\t");
		pw.println();
		return 1;
	}

	protected MediaBean[] getAllMedia() throws Exception {
		// The array is sized from the grid's current row count, so it holds exactly the rows built
		// in init.
		int rows = ((Integer) theGrid.getValue("rows")).intValue();
		MediaBean[] result = new MediaBean[rows];
		for (int i = 0; i < rows; ++i) {
			result[i] = (MediaBean) theGrid.getRowValue(1,i,"rowUserObject");
		}
		return result;
	}

	/**
	 * Per-row record of the values shown in the grid, kept so the list can be saved without
	 * reading the cell text.
	 */
	static class MediaBean {
		String mediaName;
		String serialNo;
		int seqNo;
		int tapeId;
		int sessionNo;
	}
}

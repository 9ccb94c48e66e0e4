/*
 * Represents one row of the report tree and fetches that row's report from the database backend.
 * run() is meant for a worker thread: it points the shared report panel at this row and calls
 * retrieve(). retrieve() asks the backend to build the report, waits for it, pulls it in chunks
 * and hands the line count to the panel. browseRPT() builds the child rows for the tree from
 * backend collections, chosen by fileType, and getMessages() serves pages of report lines to the
 * panel. The reportCancelled flag, set from the UI by requestCancelReport(), is what stops the
 * worker's loops.
 */
package cai.arcserve.report;

import cai.arcserve.backend.database.ASDB_DBReport;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWAutoPilotColl;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.backend.database.PASDB_LWRotationColl;
import cai.arcserve.backend.database.PASDB_LWTapeValidColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ExdrBusyException;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PVector;
import cai.util.Debug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UTFDataFormatException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Vector;

public class RPData extends TreeRowData
	implements Runnable {

	/**
	 * Arguments for makeReport, rebuilt on each retrieve: the tape ID first, then the session
	 * number, each only when non-null.
	 */
	Vector args;
	String tapeName;
	String tapeID;
	String sessionNo;	
	RPTPanel rptPanel;
	ASDB_DBReport dbase;
	ASDB_LWTape lwTape;	
	/**
	 * Set by requestCancelReport() or cancelReport(); polled by the busy-retry, wait and chunk
	 * loops in retrieve().
	 */
	boolean reportCancelled = false;
	boolean done = false;
	boolean busy = false;
	/**
	 * Filled from getFilename() after a report completes, or by saveToHttpd() as "../tmp/" plus
	 * the server's reply.
	 */
	String htmlName;
	/**
	 * Only read in saveToHttpd(): when non-null, an "EE" reply leaves the status at 0.
	 */
	String rptErrorMsg;
	URL homeURL;
	boolean useCGI;
	/**
	 * Added to the line count before the panel loads; browseRPT() sets it to numTape - 1 on the
	 * All Media row of "report.media".
	 */
	int extraLines = 0;
	
	/**
	 * Compared with writeReport's result; only OK keeps the chunk loop going.
	 */
	static final int OK = 0;
	static final int ERR = 1;
	static final int END = 2;	
	
	/**
	 * Return codes: browseRPT() gives EXDRBUSYEXCEPTION or EXCEPTION on failure, and saveToHttpd()
	 * gives RPT_ERROR.
	 */
	static final int ERROR = 1;
	static final int EXDRBUSYEXCEPTION = -1;
	static final int EXCEPTION = -2;
	static final int RPT_OK = 0;
	static final int RPT_ERROR = -1;

	/**
	 * Tape row without a session; delegates with a null session number.
	 */
	public RPData( 	int fileType, String fileName, boolean isMedia,
			String tapeName, BackEndManager backEndManager,												
			ASDB_LWTape lwTape , String lwTapeID) {
		this( fileType, fileName, isMedia, tapeName, backEndManager, lwTape,lwTapeID, null);
	}


	/**
	 * Row with no tape, tape ID or session, so its report is made with an empty argument list.
	 */
	public RPData( 	int fileType, String fileName, boolean isMedia,
			String tapeName, BackEndManager backEndManager ) {
		this( fileType, fileName, isMedia, tapeName, backEndManager, null, null, null);
	}

	/**
	 * Uses fileName as the display name as well.
	 */
	public RPData( 	int fileType, String fileName, boolean isMedia,
			BackEndManager backEndManager) {
		this( fileType, fileName, isMedia, fileName, backEndManager, null, null, null);
	}

	/**
	 * Main constructor; caches the database handle and home URL from backEndManager and starts
	 * with an empty argument list.
	 */
	public RPData( 	int fileType, String fileName, boolean isMedia,
			String tapeName, BackEndManager backEndManager,												
			ASDB_LWTape lwTape , String lwTapeID, String lwSessionNo ) {
		super( fileType, fileName, isMedia, tapeName, backEndManager );
		dbase = backEndManager.dbase;
		this.lwTape = lwTape;
		tapeID = lwTapeID;
		sessionNo = lwSessionNo;
		args = new Vector();
		homeURL = backEndManager.homeURL;
	}


	public void setLWTape( ASDB_LWTape lwTape ) {
		this.lwTape = lwTape;
	}

	public void setTapeID( String lwTapeID ) {
		tapeID = lwTapeID;
	}
	
	public void setSessionNo( String lwSessionNo ) {
		sessionNo = lwSessionNo;
	}
	
	void setExtraLines(int lines){
		extraLines = lines;
	}

	/**
	 * Order matters: the panel is pointed at this row before retrieving, so cancel and load act on
	 * it. The browser menu stays disabled for the whole retrieval, and the manager's busy flags
	 * are cleared afterwards. retrieve() catches its own exceptions, so this cleanup still runs
	 * after a failure.
	 */
	public void run() {

		reportCancelled = false;
		done = false;

		rptPanel = backEndManager.rptPanel;
		rptPanel.setData( this );
		backEndManager.rpFrame.disableBrowserMenu();
		backEndManager.triggerEvent( "Message", RPStringSet.getString("RetrievingReport") );
		retrieve();
		backEndManager.triggerEvent( "Message", RPStringSet.getString("Ready") );		
		backEndManager.rpFrame.enableBrowserMenu();
		backEndManager.rpFrame.disableCancelButton();				
		backEndManager.rptBusy = false;
		backEndManager.gotCobby = true;
		done = true;
	}


	void retrieve() {

		// make report
		Debug.out( 268435456, "RPData retrieve() -- called" );
		// Clears arguments from an earlier run so they don't pile up.
		args.removeAllElements();

		try {	
		
			Debug.out( 268435456, "RPData retrieve() -- going to make report "+fileName+" "+tapeID);		

			if ( tapeID != null )
				args.addElement( tapeID );

			if ( sessionNo != null )
				args.addElement( sessionNo );


			// Local flag; it shadows the field of the same name.
			boolean done = false;
			Integer status = new Integer(0);
			
			// retry while the server is busy, unless the report was cancelled
			while ( !done ) {
				// If cancelled while busy, the loop ends with status still 0. The code then passes
				// the status check, makes one wait call, and goes to cancelReport().
				try { status = dbase.makeReport( fileName , args ); done = true;}
				catch ( ExdrBusyException ee ) {
						if ( !reportCancelled ) {
							// Waits 500 ms between busy retries; an interrupt is ignored and the
							// loop goes on.
							try { Thread.sleep( 500 ); } catch ( InterruptedException e ) {}
							done = false;
						}
						else done = true;
				 }
			}

			Debug.out( 268435456, "RPData retrieve() makeReport() -- status is " + status );

			// Any nonzero status shows the failure box and returns without waiting for a report.
			if ( status.intValue() != 0 ) {
				new MsgBox( backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), 0, RPStringSet.getString("CreateReportFail") ).setVisible( true );
				return;
			}
			
			Debug.out( 268435456, "RPData retrieve() -- going to wait report" );

			// The body runs at least once, and waitReport exceptions are swallowed. The loop ends
			// only when reportDone() turns nonzero or a cancel is requested.
			do {
				try {
					dbase.waitReport();
				}
				catch ( Exception ex ) {
				}
			} while ( dbase.reportDone().intValue() == 0 && !reportCancelled );

			if ( reportCancelled ) {
				cancelReport();
			} else {
				Debug.out( 268435456, "RPData retrieve() -- report is done" );

				PString name = new PString();
				status = dbase.getFilename( name );

				Debug.out( 268435456, "RPData retrieve() -- getFilename() got " + name.value +
						   " with status " + status );

				htmlName = name.value;



				PInteger numRead = new PInteger();			

				int totalRead = 0;

				// The count starts at extraLines; an All Media row over 5 tapes starts at 4.
				totalRead += extraLines;

				int count = 0;
				Integer wroteReport;

				// Resets the backend's report reading before the writeReport chunk loop.
				dbase.initDBReport();

				while ( true ) {

					// Same monitor as getMessages(), so chunk fetches and page reads on dbase
					// never interleave.
					synchronized ( dbase ) {
						// Asks for up to 100 lines and gets the count back in numRead. With
						// extraLines 0, calls reading 100, 100 and 50 give a total of 250.
						wroteReport = dbase.writeReport( new Integer( 100 ), numRead );
					}

					count = numRead.value.intValue();

					totalRead += numRead.value.intValue();

					// RPT_ERROR (-1) also differs from OK, so the loop breaks after this message;
					// ERR and END break silently.
					if ( wroteReport.intValue() == RPT_ERROR ) {
						new MsgBox( RPStringSet.getString("ReportManagerTitle"), 0, RPStringSet.getString("CannotGetMessage") ).setVisible( true );
					}

					if ( wroteReport.intValue() != OK ) {
						break;
					}

					if ( reportCancelled ) {
						break;
					}
				}

				if ( !reportCancelled ) {
					// Skipped after a cancel, so a partial report is never shown.
					rptPanel.load( totalRead );
				}
			}
		} catch ( ExdrBusyException ae ) {
					// Busy failures are only logged, with no message box.
					Debug.out( 268435456, "RPData retrieve() -- ExdrBusyException" );
		} catch ( Exception ex ) {
					ex.printStackTrace();
					new MsgBox( backEndManager.rpFrame, RPStringSet.getString("ReportManagerTitle"), 0, RPStringSet.getString("CannotConnectToAsdbd") ).setVisible( true );				
		}
		Debug.out( 268435456, "RPData retrieve() -- done" );
	}

	/**
	 * Fetches up to maxNum lines starting at reqNum into msgs.value and returns the backend
	 * status. A maxNum of zero or less gives an empty vector and 0 without a backend call. Any
	 * exception gives -1 and a null vector.
	 */
	public int getMessages( int reqNum, int maxNum, PVector msgs ) {
		int status = 0;
	
		Debug.out( 268435456, "RPData getMessage() called w/ " + reqNum + ", " + maxNum );

		if ( maxNum <= 0 ) {
			msgs.value = new Vector();
			return 0;
		} else {
			try {
				synchronized ( dbase ) {
					status = dbase.getReport(
							new Integer( reqNum ),
							new Integer( maxNum ),
							msgs ).intValue();
				} 
			} catch( Exception ex ) {
				Debug.out( 268435456, "RPData retrieve() -- getReport() caught exception " + ex.toString() );
				status = -1;
				msgs.value = null;
			}
		}

		Debug.out( 268435456, "RPData retrieve() -- getReport()  status is " + status );

		Vector v = msgs.value;	
		Object tmpMSGReport;
		// Each fetched entry is also printed to standard output.
		if ( v != null ) {
			for ( int j=0; j< v.size(); j++) {
				tmpMSGReport = v.get(j);
				System.out.println("tmpMSGReport=" + tmpMSGReport);	
			}
		}

		Debug.out( 268435456, "RPData getMessage() returned status " + status );

		return status;
	}

	/**
	 * Only raises the flag and redraws the canvas; the backend cancel happens in retrieve() once
	 * its wait loop sees the flag. rptPanel is assigned in run(), so this expects run() to have
	 * started. The canvas is touched only while the panel shows this row.
	 */
	public void requestCancelReport() {
		reportCancelled = true;
		if ( rptPanel.rptData == this ) {
			rptPanel.canvas.cancel = true;
			rptPanel.canvas.firstTime = false;
			rptPanel.canvas.empty = false;
			rptPanel.canvas.repaint();
		}
	}


	/**
	 * Called from retrieve() after a cancel. It tells the backend to drop the report for this
	 * handler, logs any failure and then resets the canvas like requestCancelReport().
	 */
	void cancelReport() {
		reportCancelled = true;

		try {
			dbase.cancelReport( dbase.objectHandler );
		} catch ( Exception ex ) {
			Debug.out( 268435456, "RPData cancelReport() caught exception" );
		}

		if ( rptPanel.rptData == this ) {
			rptPanel.canvas.cancel = true;
			rptPanel.canvas.firstTime = false;
			rptPanel.canvas.empty = false;
			rptPanel.canvas.repaint();
		}

	}
	// name is the data sent to httpd via DataOutputStream
	// httpd address is defined in homeURL
	int saveToHttpd( String name ) {
		
		// Starts as OK (0) and changes only through the reply check or an exception.
		int status = 0;
		
		try {
			URL httpdURL;
			URLConnection urlCon;			

			// Resolved relative to homeURL, so "rpt.cgi" replaces the last path segment of the
			// home URL.
			httpdURL = new URL(homeURL, "rpt.cgi");

			// url connector
			urlCon = httpdURL.openConnection();
							
			// For an HTTP URL, enabling output makes the request a POST with name as its body.
			urlCon.setDoOutput( true );
			urlCon.setDoInput( true );
			urlCon.setUseCaches( false );
			urlCon.setRequestProperty( "CONTENT_TYPE",
						   "application/octet-stream" );
			// The length is a count of chars; writeBytes sends one byte per char, dropping each
			// high byte, so it matches the bytes sent.
			urlCon.setRequestProperty( "CONTENT_LENGTH",
						    Integer.toString(name.length()));			

			//Send Data
			DataOutputStream out = new DataOutputStream(urlCon.getOutputStream());
			out.writeBytes(name);
			out.close();

			Debug.out( 268435456, "Done with saving, now getting response" );

			//See what acknowledgement you get back.
			DataInputStream inputStream = new DataInputStream(urlCon.getInputStream());
			Debug.out( 268435456, "goint to read from inStream" );
			// The reply is read in full, until the server closes the stream.
			String inputLine=new String(inputStream.readAllBytes());

			Debug.out( 268435456, "Input Line = "+inputLine);
			inputStream.close();

			// "CONT" in any case gives OK. A reply starting with "EE" in any case gives RPT_ERROR
			// only while rptErrorMsg is null. Any other reply is a file name, so "r1.html" gives
			// htmlName "../tmp/r1.html".
			if (inputLine.equalsIgnoreCase("CONT")) {
				status = OK;
			} else if ( inputLine.regionMatches(true, 0, "EE", 0, 2) ) {
				if (rptErrorMsg == null)
	    				status = RPT_ERROR;
	    		} else {
	    			htmlName = "../tmp/"+inputLine;
				status = OK;
			}

		} catch (MalformedURLException e) {
			// Every caught exception maps to RPT_ERROR. The IOException subclasses come before
			// IOException and change only the log text.
			Debug.out( 268435456, "Malformed URL in Home URL");
			status = RPT_ERROR;
		} catch (EOFException ex4) {
			Debug.out( 268435456, "EOF: "+ex4+"in URL Connection");
			status = RPT_ERROR;
		} catch (FileNotFoundException ex1) {
			Debug.out( 268435456, "FileNotFound: "+ex1+"in URL Connection");
			status = RPT_ERROR;
		} catch (InterruptedIOException ex5) {
			Debug.out( 268435456, "InterruptedIO: "+ex5+"in URL Connection");
			status = RPT_ERROR;
		} catch (UTFDataFormatException ex2) {
			Debug.out( 268435456, "UTFDataFormat: "+ex2+"in URL Connection");
			status = RPT_ERROR;
		} catch (IOException ex) {
			Debug.out( 268435456, "IO: "+ex+"in URL Connection");
			status = RPT_ERROR;
		}
		return status;
	}
		
			
	/**
	 * Builds this row's children into msgs.value according to fileType and returns the enumerate
	 * status. A failure gives -1 or -2 with an empty vector. No items gives a null vector, and a
	 * fileType other than 7 to 10 leaves it null with status 0.
	 */
	int browseRPT(PVector msgs) {

		Debug.out( 268435456, "RPData browseRPT() called" );


		Vector v = null;
		Integer retval = new Integer(0);

		try {
			// Type 7: one row per tape whose _destroyed is 'N'. When more than one tape comes
			// back, an All Media row with tape ID "*" heads the list. numTape counts destroyed
			// tapes too, so 3 tapes with one destroyed give All Media plus 2 rows, and extraLines
			// 2 for "report.media".
			if (fileType == 7) {
				PInteger totalReturned = new PInteger();

				PASDB_LWTapeValidColl tapeCollections = new PASDB_LWTapeValidColl();				  
				retval = dbase.enumerate(  tapeCollections, new Integer( 0 ),
						totalReturned );

				Vector tapes = tapeCollections.value ;   

				int numTape = tapes.size();			   

				Debug.out( 268435456, "RPData browseRPT() -- got " + numTape + " tapes" );


				if ( numTape == 0 ) {
					v = null;
				} else {
					if ( numTape > 1) {
						v = new Vector( numTape + 1 );
						RPData extra = new RPData( fileType, fileName, true,
									   RPStringSet.getString("All_Media"), backEndManager,
									   null, "*" );

						if (fileName.equals("report.media")) {
    				         				Debug.out( 268435456, "RPData add extra lines num to tatal");
	    						extra.setExtraLines( numTape - 1 );
						}

						v.addElement( extra );
					} else {
						v = new Vector( numTape );
				 	}

					ASDB_LWTape tape = null;
					Enumeration tapeEnum = tapes.elements();
					while ( tapeEnum.hasMoreElements() ) {

						tape = (ASDB_LWTape) ( tapeEnum.nextElement() );
						if ( tape._destroyed.intValue() == 'N' ) {
							// The argument ID is lowercase hex with no padding; the label formats
							// the same ID through CheyUtil.toHexString.
							String tapeID = Integer.toHexString( tape._tapeID );
							v.addElement( new RPData( fileType, fileName, true,
										  RPStringSet.getString("Media") + " " + CheyUtil.toDefaultEnc(tape._tapeName) +
										  "(" + CheyUtil.toHexString( tape._tapeID.intValue(), 4, true ) + ")",
										  backEndManager, tape, tapeID ) );
						}
					}
				}
			} else if (fileType == 9) {

				// Types 9 and 10 read different collections but build identical rows, one per
				// media pool keyed by its _setNameID.
				PASDB_LWAutoPilotColl GFSCollections = new PASDB_LWAutoPilotColl();				  
				retval = dbase.enumerate(  GFSCollections, new Integer( 0 ) );

				Vector GFSs = GFSCollections.value ;   

				int numGFS = GFSs.size();			   

				if ( numGFS == 0 ) {
					v = null;
				} else {
					v = new Vector( numGFS );

					ASDB_LWMediaPool GFS = null;
					Enumeration GFSEnum = GFSs.elements();
					while ( GFSEnum.hasMoreElements() ) {

						GFS = (ASDB_LWMediaPool) ( GFSEnum.nextElement() );
						String GFSID = GFS._setNameID.toString();
						v.addElement( new RPData( fileType, fileName, true,
								    CheyUtil.toDefaultEnc(GFS._setName),
								    backEndManager, null, GFSID ) );
					}
				}
			} else if (fileType == 10) {

				PASDB_LWRotationColl GFSCollections = new PASDB_LWRotationColl();				  
				retval = dbase.enumerate(  GFSCollections, new Integer( 0 ) );

				Vector GFSs = GFSCollections.value ;   

				int numGFS = GFSs.size();			   

				if ( numGFS == 0 ) {
					v = null;
				} else {
					v = new Vector( numGFS );

					ASDB_LWMediaPool GFS = null;
					Enumeration GFSEnum = GFSs.elements();
					while ( GFSEnum.hasMoreElements() ) {

						GFS = (ASDB_LWMediaPool) ( GFSEnum.nextElement() );
						String GFSID = GFS._setNameID.toString();
						v.addElement( new RPData( fileType, fileName, true,
								   CheyUtil.toDefaultEnc(GFS._setName),
								   backEndManager, null, GFSID ) );
					}	
				}
			} else if (fileType == 8) {

				// Type 8 has two levels. With no tape it lists every tape, with no destroyed
				// filter and isMedia false. With a tape it lists that tape's sessions.
				if ( lwTape == null ) {
					 PInteger totalReturned = new PInteger();

					 PASDB_LWTapeValidColl tapeCollections = new PASDB_LWTapeValidColl();				  
					 retval = dbase.enumerate(  tapeCollections, new Integer( 0 ),
								    totalReturned );

					 Vector tapes = tapeCollections.value ;   

					 int numTape = tapes.size();			   

					 v = new Vector( numTape );

					 ASDB_LWTape tape = null;
					 Enumeration tapeEnum = tapes.elements();
					 while ( tapeEnum.hasMoreElements() ) {

						 tape = (ASDB_LWTape) ( tapeEnum.nextElement() );

						 String tapeID = Integer.toHexString( tape._tapeID );
						 v.addElement( new RPData( fileType, fileName, false,
									   RPStringSet.getString("Media") + " " + CheyUtil.toDefaultEnc(tape._tapeName) +
									   "(" + CheyUtil.toHexString( tape._tapeID.intValue(), 4, true ) + ")",
									   backEndManager, tape, tapeID ) );
					}
				} else {					

						// Fetches the full tape through the object handler and enumerates its next
						// level; only ASDB_LWSession children become rows.
						ASDB_Tape tape = lwTape.get_ASDB_Tape( dbase.objectHandler );
						PASDB_LWNextLevelColl childColl = new PASDB_LWNextLevelColl();
						PInteger totalReturned = new PInteger();
			
						retval = tape.enumerate( childColl, new Integer( 0 ),
								 totalReturned, new Integer( 0 ) );

						Vector children = childColl.value ;

						v = new Vector( children.size() );

						Enumeration childEnum = children.elements();

						while ( childEnum.hasMoreElements() ) {
	
							Object child = childEnum.nextElement();							
  
							if ( child instanceof ASDB_LWSession ) {								

								// zero-pad the tape id to 4 digits for display
								String tapeID = this.tapeID;
								// Example: ID "a" becomes "000a", shown as "000A"; the child row
								// keeps the unpadded this.tapeID.
								while ( tapeID.length() < 4 )
									tapeID = "0" + tapeID;

								ASDB_LWSession session = (ASDB_LWSession) child;

								String sessionNo = session._sessNo.toString();

								StringBuffer strBuf = new StringBuffer();
								strBuf.append( RPStringSet.getString("Media") + " " );
								strBuf.append( CheyUtil.toDefaultEnc(lwTape._tapeName) );
								strBuf.append( "(" );
								strBuf.append( tapeID.toUpperCase() );
								strBuf.append( ")" );
								strBuf.append( RPStringSet.getString("Session") );
								strBuf.append( sessionNo );

								// The child carries both the tape ID and the session number, so
								// its retrieve() sends both as report arguments.
								v.addElement( new RPData( fileType, fileName, true,
											strBuf.toString(), 
											backEndManager, lwTape, this.tapeID, sessionNo ) );
							}
						}
				}
			}

		} catch ( ExdrBusyException ebe ) {
			// Unlike the null for no items, an exception yields an empty vector; the return code
			// tells busy (-1) from other errors (-2).
			retval = new Integer(RPData.EXDRBUSYEXCEPTION);
			v = new Vector();
		} catch ( Exception ex ) {
			retval = new Integer(RPData.EXCEPTION);
			v = new Vector();
		}

		msgs.value = v;

		Debug.out( 268435456, "RPData browseRPT() -- done with status " + retval );

		return retval.intValue();
	}


	/**
	 * Drops all references, including args, which retrieve() uses. Call it only once the row is no
	 * longer used.
	 */
	public void destroy() {
		Debug.out(1073741824, ( new StringBuffer()).append(getClass().getName())
				.append("destory(): Called" ).toString());

		if(null != args){
			args.removeAllElements();
			args = null;
		}
		tapeName = null;
		tapeID = null;
		sessionNo = null;

		if(rptPanel != null){
			rptPanel = null;
		}

		dbase = null;
		lwTape = null;

		htmlName = null;
		rptErrorMsg = null;
		homeURL = null;
	}
}

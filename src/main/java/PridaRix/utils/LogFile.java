package PridaRix.utils;

import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 
 * Implements a handler for logging files.
 * 
 */
public class LogFile {

    /** logfile */
    protected File file;
    protected RandomAccessFile raf;
    protected FileInputStream fin;
    protected String fname;
    /**
     * Both positions belong to this LogFile instance and its file.
     */
    long write_position; // position pointer for bytes written
    long read_position; // position pointer for bytes read

    public LogFile(String logFileName) {
	fname = logFileName;
	file = new File(fname);

	// Starting both at the current length makes writes append and makes readLine() begin at the
	// end.
	write_position = file.length();
	read_position = file.length();
    }

    public void displayFile() throws FileReadException {
	try {
	    if(!file.exists() || !file.isFile()) {
		throw new FileReadException("readFile: no such file "+fname);
	    }
	    if(!file.canRead()) {
		throw new FileReadException("readFile:"+
					    fname +
					    " is unreadable");
	    }

	    fin=new FileInputStream(file);
	    Frame f = new Frame(fname);
	    int s = (int)file.length();
	    byte[] buf = new byte[s];
	    int offset = 0;
	    while(offset < s) {
		offset += fin.read(buf, offset, s-offset);
	    }
	    // The hibyte form maps each byte to one char with a zero high byte.
	    TextArea ta = new TextArea(new String(buf, 0), 24, 80);
	    ta.setFont(new Font("Sansserif", Font.PLAIN, 12));
	    ta.setEditable(false);
	    f.add("Center", ta);
	    f.pack();
	    f.show();

	} catch (IOException ex) {
	    throw new FileReadException("Exception reading logfile " +
					fname);
	} finally {
	    if(file != null) {
		// Close errors are ignored so they do not replace an exception already thrown.
		try {
		    fin.close();
		} catch (Exception err) {}
	    }
	}
    }


    /**
       read the log file from given position towards the end.
       returns a String which starts from given position till the end of line
       or file end , whichever is earliest.
       If read_position ends up filesize while reading , returns null.
    **/
    public synchronized String readLine(long position) throws FileReadException {
	String returnvalue = null;

	// read_position is left just after the line read, so readLine() continues from there. At end
	// of file the result is null.
	read_position = position;
	if(!file.exists() || !file.isFile()) {
	    throw new FileReadException("readFile: no such file "+fname);
	}
	if(!file.canRead()) {
	    throw new FileReadException("readFile:"+fname + " is unreadable");
	}
	try {
	    raf = new RandomAccessFile(file, "r");
	    raf.seek(read_position);
	    returnvalue = raf.readLine();
	    read_position = raf.getFilePointer();
	} catch(Exception e) {
	    throw new FileReadException("Exception reading logfile " + fname);
	} finally {
	    if (raf != null) {
		try {
		    raf.close();
		} catch (IOException e) {}
	    }
	}

	return returnvalue;
    }

    /**
       simple helper
    **/
    public synchronized String readLine() throws FileReadException {
	return readLine(read_position);
    }

    /**
     *
     * Returns the last commit to the file.
     *
     */
    public long lastCommit() {
      long position = 0;
      try {
      /* open file again for reading */
        RandomAccessFile fr=new RandomAccessFile(file, "r");
        String line=fr.readLine();
        while(line != null) {
          if(line.indexOf("COMMIT") != -1) {
            // Records the offset just past a line containing COMMIT, which is where the next line
            // starts. It stays 0 when no such line is found or reading fails.
            position = fr.getFilePointer();
          }
          line = fr.readLine();
        }
      } catch (IOException e) {}
      return position;
    }

    /**
       Reading from the end of the file is not implemented;
       always returns null.
    **/
    public String readLineFromEnd() throws FileReadException {
	String returnValue = null;
	return returnValue;
    }


    /**
       write to the log file
    **/
    public synchronized void writeFile(String string) throws FileWriteException {
	try {
	    if(file.exists()) {
		if (!file.isFile()) {
		    throw new FileWriteException("writeFile: " + file + " is not a file");
		}

		if (!file.canWrite()) {
		    throw new FileWriteException("writeFile:" + file + " is not writable");
		}
	    }

	    raf = new RandomAccessFile(file, "rw");
	    try {
		raf.seek(write_position);
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	    // Each entry ends with CR LF, and writeBytes keeps only the low byte of each char.
	    raf.writeBytes(string+"\r\n");
	    // The next write starts where this one ended.
	    write_position=raf.getFilePointer();
	} catch (IOException e) {
	    e.printStackTrace();
	    System.out.println("write position "+ write_position);
	    throw new FileWriteException("Unable to open/write logfile " + fname);
	} finally {
	    if (raf != null) {
		try {
		    raf.close();
		} catch (IOException e) {}
	    }
	}
    }

    public void closeFile() throws IOException {
        // Closes whichever handle raf holds last, which may be the one left by readLine.
        raf.close();
    }

}

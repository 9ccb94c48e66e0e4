package cai.arcserve.backend.jobscript;

import cai.util.AESEncrypt;
import cai.util.Debug;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

/**
 * ASQScript  class definition
 */


public class ASQScript
{

    boolean QUOTE;
    boolean DEBUGFLAG;

    static RWGOrderedVector COPYPURGEPOLICY;
    static RWGOrderedVector DISKSTAGINGMISC;
    static RWGOrderedVector INVALIDTOKENS;

    String encryptScript;

    /** Contents of file in memory */
    BUFFER fileInMemory = new BUFFER();

    int _options;






    /** Creates a Copy Purge Policy Vector */
    void init_COPYPURGEPOLICY() {
      COPYPURGEPOLICY  = new RWGOrderedVector();
      COPYPURGEPOLICY.insert( new RWColToken( "Policy", 1,
	    281 ) );
      COPYPURGEPOLICY.insert( new RWColToken( "TimeInterval", 2,
	    282 ) );
      COPYPURGEPOLICY.insert( new RWColToken( "Time", 14,
	    283 ) );

      COPYPURGEPOLICY.insert( new RWColToken( "MediaPrefix", 13,
	    287 ) );
      COPYPURGEPOLICY.insert( new RWColToken( "MigrationAppend", 5,
	    288 ) );

      //Consolidation Gr Id
      COPYPURGEPOLICY.insert( new RWColToken( "ConsolidationGroup",
	    13, 292));


      //Consolidation Media Pool
      COPYPURGEPOLICY.insert( new RWColToken( "ConsolidationMediaPool",
	    13, 290));


      S_COPYPURGEPOLICY = new RWGSortedVector();
      for (int ij=0; ij<COPYPURGEPOLICY.entries(); ij++)
	 S_COPYPURGEPOLICY.insert(COPYPURGEPOLICY.elementAt(ij)) ;



    }


    /** Creates a Disk Staging Misc Vector */
    void init_DISKSTAGINGMISC() {
      int ij = 0;
      DISKSTAGINGMISC  = new RWGOrderedVector();

      DISKSTAGINGMISC.insert( new RWColToken( "DSChunkSize", 2,
	    327 ) );

      DISKSTAGINGMISC.insert( new RWColToken( "PurgeCancelledSessions",
		    5,
	            328 ) );

      DISKSTAGINGMISC.insert( new RWColToken( "PurgeFailedSessions",
		    5,
	            329 ) );

       DISKSTAGINGMISC.insert( new RWColToken( "DSMakeupJobToTape",
		    5,
	            330 ) );

      DISKSTAGINGMISC.insert( new RWColToken( "CreateDMJMakeupJobOnHold",
		    5,
	            331 ) );

      DISKSTAGINGMISC.insert(new RWColToken("RetriesOnNewTapeForDMJMakeup",
	            1,
	            332) );

      DISKSTAGINGMISC.insert(new RWColToken("EncryptKey", 13,
               286));

      DISKSTAGINGMISC.insert(new RWColToken("PostMigrationConfig", 13,
               293));

      S_DISKSTAGINGMISC = new RWGSortedVector();
      for (ij=0; ij<DISKSTAGINGMISC.entries(); ij++)
	 S_DISKSTAGINGMISC.insert(DISKSTAGINGMISC.elementAt(ij)) ;

    }


    /** Creates a Invalid Tokens Vector */
    void init_INVALIDTOKENS() {
      INVALIDTOKENS  = new RWGOrderedVector();
      INVALIDTOKENS.insert( new RWColToken( "Invalid", 0, 0 ) );

      S_INVALIDTOKENS = new RWGSortedVector();
      for (int ij=0; ij<INVALIDTOKENS.entries(); ij++)
	 S_INVALIDTOKENS.insert(INVALIDTOKENS.elementAt(ij)) ;

    }


    static RWGSortedVector S_COPYPURGEPOLICY;
    static RWGSortedVector S_DISKSTAGINGMISC;
    static RWGSortedVector S_INVALIDTOKENS;


    /** Header line of the script */
    String header;

    /** Checksum value read from the header */
    String CKSUM ;


/**
 * Default constructor
 */

public  ASQScript()
{
}

/**
 * Constructor Takes ASQJob structure and writes data to BUFFER
 */
 public  ASQScript( ASQJob aJob )
{
    int Current_Position = 1;

    QUOTE = false;
    DEBUGFLAG = true;
    initializeScript ();


    //Write Main block
    if( writeBlock_ASQJOB(Current_Position, aJob ))
    {
       fileInMemory.curpos = 0;
    }
    else
    {
      Debug.out("Job Script is Invalid!!\n");
      init_fileInMemory ();
    }

}



/**
 * Constructor Takes Scriptfile name and creates an internal BUFFER
 */
public  ASQScript( String scriptFileName )
{
    initializeScript();

    if ((scriptFileName.length() > 0) && loadFileIntoMemory (scriptFileName))
    {
        if (parseHeader ())
	{
	  if ((_options & 0x4000) != 0) {
	    decryptScript ();
	  }
            if (!compareCheckSum())
	    {
		Debug.out("Invalid CheckSum: script is invalid");
		init_fileInMemory ();
	    }
	}
	else
	{
            Debug.out("Invalid Header: script is invalid\n");
            init_fileInMemory ();
	}
    }
}

/**
 * Constructor Takes contents of scriptfile in a char buffer and creates an
 * internal BUFFER
 */
public  ASQScript( char[] buf, int size )
{
    initializeScript();


    fileInMemory.p = new StringBuffer( );
    fileInMemory.p.append( buf );
    fileInMemory.curpos = 0;
    fileInMemory.size = size;

    if (parseHeader())
    {
        if ((_options & 0x4000) != 0)
	   decryptScript ();

        if (!compareCheckSum())
        {
            Debug.out("Invalid CheckSum: script is invalid");
            init_fileInMemory ();
        }
    }
    else
    {
        Debug.out("Invalid Header: script is invalid");
        init_fileInMemory ();
    }
}


public final boolean createASQJob ( PASQJob aJob )
{
    if (fileInMemory.p == null)
    {
      String tmp="Job Script is Invalid";

      Debug.out(tmp);
      return false;
    }

    int type;



    if ( (type = getJobType()) == -1)
    {
      Debug.out("Invalid JobType: Job Script is invalid");
      return false;
    }

    current_JobType( type );

  /* We exit if the job type does not match any that are currently in use */
    switch ( current_JobType(-1) )
    {
	case 1:
	    aJob.job = new  ASQCustomBackupJob( "CustomBackupJob" );
	    break;
	case 3:
	    aJob.job = new  ASQAutoPilotBackupJob( "APBackupJob" );
	    break;
	case 5:
	    aJob.job = new  ASQAutoPilotMakeupJob( "APMakeupJob" );
	    break;
	case 7:
	    aJob.job = new  ASQRestoreJob( "RestoreJob" );
	    break;
	case 8:
	    aJob.job = new  ASQMergeJob();
	    break;
	case 11:
	    aJob.job = new  ASQCompareJob( "CompareJob" );
	    break;
	case 13:
	case 18:
	    break;
	case 14:
	    aJob.job = new  ASQScanJob();
	    break;


	case 20:
	    aJob.job = new  ASQRotationBackupJob( "RotationBackupJob" );
	    break;
	case 21:
	    aJob.job = new  ASQRotationMakeupJob( "RotationMakeupJob" );
	    break;
	case 46:
	    aJob.job = new  ASQGenericJob( "GenericJob" );
	    break;
	case 54:
	    aJob.job = new  ASQDataMigrationJob( "DataMigrationJob" );
	    break;

	case 34:
	    aJob.job = new  ASQNDMPBackupJob( "NDMPBackupJob" );
	    break;
	case 35:
	    aJob.job = new  ASQNDMPAutoPilotBackupJob( "NDMPAPBackupJob" );
	    break;
	case 37:
	    aJob.job = new  ASQNDMPRotationBackupJob( "NDMPRotationBackupJob" );
	    break;
	case 39:
	    aJob.job = new  ASQNDMPRestoreJob( "NDMPRestoreJob" );
	    break;
	case 43:
	    aJob.job = new  ASQNDMPMergeJob();
	    break;
	case 44:
	    aJob.job = new  ASQNDMPScanJob();
	    break;



	default:
	    Debug.out("Invalid Job Type <createASQJob>");
	    return false;
    }


    if (parseScriptFile( aJob.job ))
    {
 	return true;
    }

    Debug.out("Script Not Processed, Invalid Job Type");

    return false;
}



/**
 * Encrypts and writes internal BUFFER to script.as6
 */
public final boolean writeToFile (  )
{
   String file_name = new String("script.as6");
   String password = "notCorrect";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}



/**
 * Encrypts and writes internal BUFFER to file named file_name
 */
public final boolean writeToFile (  String file_name )
{
   String password = "notCorrect";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}




/**
 * Writes internal BUFFER unencrypted to script.as6
 */
public final boolean writeToFileUnencrypted (  )
{
   String file_name = new String("script.as6");
   String password = "hardToGuess";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}




/**
 * Writes internal BUFFER unencrypted to file named file_name
 */
public final boolean writeToFileUnencrypted (  String file_name )
{
   String password = "hardToGuess";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}




/**
 * Writes internal BUFFER to file named file_name; it is written unencrypted
 * only when password is "hardToGuess"
 */
public final boolean writeToFile (  String file_name, String password )
{
   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}



/**
 * Used By Above Write Methods For actual File IO
 */
boolean writeFile( String file_name, String encrypted )
{
   String hard_to_guess = "hardToGuess";

    File f = null;
    try
    {
	f=new File(file_name);
	f.delete();

    }
    catch (NullPointerException e)
    {
    	f = null;
    }

    RandomAccessFile fout = null;
    try {
      fout = new RandomAccessFile(file_name, "rw");
    } catch (IOException e){
      System.err.println("Cannot open `" + file_name + "' for output");
      return false;
    }

    if (hard_to_guess.compareTo( encrypted ) == 0)
    {
      createHeader_AES(0);
	 try
	 {
	      fout.writeBytes( header );
	      fout.writeBytes("\n");
	      fout.writeBytes( fileInMemory.p.toString() );
	      fout.close();

	 }
	 catch (IOException e){
          System.err.println(e.getMessage());
	  return false;
	}

    }
    else
    {

     createHeader_AES( 16384 );


	encryptScript = new String( fileInMemory.p );

	try{
	   encryptScript=   AESEncrypt.encryptStringBASE16(encryptScript.getBytes("UTF-8"));
	}
	catch (Throwable tt)
	{
	    tt.printStackTrace();
	}

	try{
	      fout.writeBytes( header );
	      fout.writeBytes("\n");
	      fout.writeBytes(encryptScript );
	      fout.close();

	 }
	 catch (IOException e){
          System.err.println(e.getMessage());
	  return false;
	}

    }




   return true;

}

/**
 * Returns the encrypted internal BUFFER with its header
 */
public final String getJobBuffer (  )
{

   String hard_to_guess = "invalidPW";

   return  getJobBuffer(hard_to_guess) ;
}




/**
 * Returns the internal BUFFER, encrypted unless the given value is
 * "hardToGuess" or "Unencrypted"; the header is left out for "Unencrypted"
 */

public final String getJobBuffer ( String encrypted )
{
   String hard_to_guess = "hardToGuess";
    encryptScript = new String( fileInMemory.p );



    if ( encrypted.equals (hard_to_guess ) || encrypted.equals(  "Unencrypted" ) )
    {
     createHeader_AES(0);
    }
    else
    {
     createHeader_AES( 16384 );

    try{
       encryptScript=   AESEncrypt.encryptStringBASE16(AESEncrypt.getBytes(encryptScript));
    }
    catch (Throwable tt)
    {
        tt.printStackTrace();
    }

    }




    if(encrypted.equals( "Unencrypted" ))
    	{
	 return (String.valueOf(encryptScript.toString()));
   	}
    else
	{
    StringBuffer tmpScriptBuffer = new StringBuffer();
	   tmpScriptBuffer.append(header);
	   tmpScriptBuffer.append("\n");
	   tmpScriptBuffer.append(encryptScript.toString());
	 return tmpScriptBuffer.toString();


   	}
}



/**
 * Returns the unencrypted internal BUFFER without header
 */
public final String getJobUnencrypted (  )
{
   return getJobBuffer("Unencrypted");
}



/**
 * Returns the unencrypted internal BUFFER with its header
 */
public final String getJobBufferUnencrypted (  )
{
   String hard_to_guess = "hardToGuess";

   return getJobBuffer(hard_to_guess);
}

/**
 * Returns true if object contains data.
 */

public final boolean isValid (  )
{

    return Exists();
}



/**
 * Returns true if object contains data.
 */

public final boolean Exists (  )
{

    if (fileInMemory.p == null)
       return false;
    else
       return true;
}

/**
 * Initializes the buffer and the token vectors
 */

void initializeScript (  )
{
      init_fileInMemory();
      initVectors();

}



/**
 * Initialize the data for the object
 */

void init_fileInMemory()
{
  fileInMemory.p = null;
  fileInMemory.curpos = 0;
  fileInMemory.size = 0;
  fileInMemory.allocated = 0;
}



/**
 * Load internal fileInMemory data contained in given script file name
 */

boolean loadFileIntoMemory(String scriptFile)
{
      try {
          RandomAccessFile raf = new RandomAccessFile(scriptFile, "r");
          byte[] byteArray = new byte[(int) raf.length()];
          raf.readFully(byteArray, 0, byteArray.length);
          raf.close();
          String content = new String(byteArray);
          this.fileInMemory.p = new StringBuffer();
          this.fileInMemory.p.append(content);
          this.fileInMemory.size = content.length();
          this.fileInMemory.curpos = 0;

      } catch (IOException iox) {
          System.err.println("Error Opening File: " + scriptFile);
          return false;
      }
      return true;

}



/**
 * Decrypts the script body that follows the first line of the buffer
 */
void decryptScript()
{
    String hard_to_guess = "hardToGuess";

    encryptScript = fileInMemory.p.toString();

    try{
	 String toDecrypt[] = encryptScript.split("\n",2);
	 fileInMemory.p = new StringBuffer(   AESEncrypt.decryptStringBASE16( toDecrypt[1] ));
    }
    catch (Throwable tt)
    {
        tt.printStackTrace();
    }

}



/**
 * Checksum comparison; currently always succeeds.
 */

boolean compareCheckSum ()
{
   long crcVal = 0;
     return true;

}




/**
 * Parses the header line and stores its checksum value.
 */

boolean parseHeader (  )
{
    boolean foundHeader = false;
    String MVALUE_SCRIPT = "ARCserve_Script";
    String MKEY_VERSION = "Version";
    String MKEY_CRC = "CRC";
    String MKEY_ENCRYPTED = "ENCRYPTED";
    String MKEY_COMPRESSED = "COMPRESSED";

     String ptmp="";
     _options = 0 ;


       // Collect the header, which is the first line
	 while( fileInMemory.p.charAt( fileInMemory.curpos ) != '\n')
	 	{
		  ptmp=ptmp+String.valueOf(fileInMemory.p.charAt( fileInMemory.curpos ));
		  ++fileInMemory.curpos;
	 	  --fileInMemory.size;
	 	}
       ++fileInMemory.curpos;
	--fileInMemory.size;


	  String rest = fileInMemory.p.toString().substring( fileInMemory.curpos );

	  fileInMemory.p = new StringBuffer  (rest);
	  fileInMemory.curpos = 0;


	  StringTokenizer st = new StringTokenizer(ptmp, " =,\n");
	  while ( st.hasMoreTokens())
	  {
	    ptmp=st.nextToken( " =,\n");
	    if ( MVALUE_SCRIPT .equalsIgnoreCase( ptmp) )  foundHeader = true;

	    if ( MKEY_VERSION.equalsIgnoreCase( ptmp) )
	    {
	     ptmp=st.nextToken(" =,\n");
	    }

	    if ( MKEY_CRC.equalsIgnoreCase( ptmp) )
	    {
	     CKSUM =st.nextToken( " =,\n") ;
	    }

	    if ( MKEY_ENCRYPTED.equalsIgnoreCase( ptmp) )
	    {
	       _options = 16384;
            }


	    if ( MKEY_COMPRESSED.equalsIgnoreCase( ptmp) ) {
	    }


	  }




	return foundHeader;

}





/**
 * Parses the header line of an AES script.
 */

boolean parseHeader_AES (  )
{
    boolean foundHeader = false;
    String MVALUE_SCRIPT = "ARCserve_Script";
    String MKEY_VERSION = "Version";
    String MKEY_ENCRYPTED = "ENCRYPTED";
    String MKEY_COMPRESSED = "COMPRESSED";

     String ptmp="";
     _options = 0 ;


       // Collect the header, which is the first line
	 while( fileInMemory.p.charAt( fileInMemory.curpos ) != '\n')
	 	{
		  ptmp=ptmp+String.valueOf(fileInMemory.p.charAt( fileInMemory.curpos ));
		  ++fileInMemory.curpos;
	 	  --fileInMemory.size;
	 	}
       ++fileInMemory.curpos;
	--fileInMemory.size;

	  String rest = fileInMemory.p.toString().substring( fileInMemory.curpos );
	  fileInMemory.p = new StringBuffer  (rest);
	  fileInMemory.curpos = 0;

	  StringTokenizer st = new StringTokenizer(ptmp, " =,\n");
	  while ( st.hasMoreTokens())
	  {
	    ptmp=st.nextToken( " =,\n");
	    if ( MVALUE_SCRIPT .equalsIgnoreCase( ptmp) )  foundHeader = true;

	    if ( MKEY_VERSION.equalsIgnoreCase( ptmp) )
    	 	{
	     ptmp=st.nextToken(" =,\n");
	    	}



	    if ( MKEY_ENCRYPTED.equalsIgnoreCase( ptmp) )
	    {
	       _options = 16384;
            }


	    if ( MKEY_COMPRESSED.equalsIgnoreCase( ptmp) ) {
	    }


	  }




	return foundHeader;

}






/**
 * Creates the header with the hash value of the buffer.
 */

void createHeader_AES( int isEncr )
{
    long header_checksum = 0;
    StringBuffer tStream = new StringBuffer ();


    tStream.append( "ScriptHeader" );
    tStream.append( " ( ");

    tStream.append( "ARCserve_Script" );
    tStream.append( ", ");
    tStream.append( "Version" );
    tStream.append( " ");

    tStream.append( "2.0.0" );

   if (( isEncr & 0x4000) != 0) {
	tStream.append( ", " );
	tStream.append( "ENCRYPTED" );
    }


    tStream.append( "\n" );
    tStream.append( "EnhancedHeader" );
    tStream.append( " ( ");
    tStream.append( "EncryptionAlgo AES128" );
    tStream.append( ", " );
    tStream.append( "EncrptionScheme 2" );
    tStream.append( ", " );
    tStream.append( "HashAlgo SHA1" );
    tStream.append( ", " );
    tStream.append( "HashValue " );
      try {
	tStream.append ( AESEncrypt.getBASE16HashValue(  fileInMemory.p.toString().getBytes("UTF-8") ));
       }
       catch (Exception tt)
       {
        tt.printStackTrace();
        tStream.append ("");
       }

    tStream.append( " )" );


    header = tStream.toString();

}




/**
 * Creates the header with the CRC checksum of the buffer.
 */

void createHeader( int isEncr )
{
    long header_checksum = 0;
    StringBuffer tStream = new StringBuffer ();

    tStream.append( "ScriptHeader" );
    tStream.append( " ( ");

    tStream.append( "ARCserve_Script" );
    tStream.append( ", ");
    tStream.append( "Version" );
    tStream.append( " ");

    tStream.append( "1.0.0" );

    tStream.append( ", " );
    tStream.append( "CRC" );
    tStream.append( " " );


    tStream.append( Crc.CSSCheckSum( fileInMemory.p.toString().toCharArray(), fileInMemory.p.length(), header_checksum) );


   if (( isEncr & 0x4000) != 0) {
	tStream.append( ", " );
	tStream.append( "ENCRYPTED" );
    }


    tStream.append( " )" );

    header = tStream.toString();

}



}

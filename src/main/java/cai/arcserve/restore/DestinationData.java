/*
 * Holds the restore job's destination choices as an Observable: the host and path names, the host,
 * volume and path picked in the browser, per-database destination data objects, host credentials,
 * flags and a per-object encoding table. DestinationPanel.update turns the UI host, volume and
 * path fields into theHostName and thePathName.
 */
package cai.arcserve.restore;

import java.util.Hashtable;
import java.util.Observable;

public class DestinationData 
  extends Observable
{
String theHostName;
String thePathName;
/**
 * Filled from the browser selection; DestinationPanel.update derives theHostName and thePathName
 * from these three fields.
 */
String theUIHostName;
String theUIVolumeName;
String theUIPathName;
OracleData theOracleData;
InformixData theInformixData;
SybaseData theSybaseData;
IngresData theIngresData;
OracleRMANData theOracleRMANData;
MYSQLData theMYSQLData;
ExchangeDocData theExchangeDocData;
MSSQLData theMSSQLDestData;
ApacheData theApacheData;
NotesData theNotesData;
DB2Data theDB2Data;
HarvestData theHarvestData;
OESData theOESData;
ExchangeDBData theExchangeDBData;
String theHostUserName;
String theHostUserPassword;
int theDestinationHostType;
String theIPAddress;
int theObjType;
BrowserHostObject theHostObj;
boolean restoreToOriginalLoc;
boolean isRestorePath;
public String theDisplayPath;
boolean DestIsOESNode;
  Hashtable theDestinationEncodingTable;
 
  public DestinationData()
  {
    this.theHostName = "";
    this.thePathName = "";
    this.theUIHostName = "";
    this.theUIVolumeName = "";
    this.theUIPathName = "";
    this.theOracleData = null;
    this.theInformixData = null;
    this.theSybaseData = null;
    this.theIngresData = null;
    this.theOracleRMANData = null;
    this.theMYSQLData = null;
    this.theExchangeDocData = null;
    this.theMSSQLDestData = null;
    this.theApacheData = null;
    this.theNotesData = null;
    this.theDB2Data = null;
    this.theHarvestData = null;
    this.theOESData = null;
    this.theExchangeDBData = null;

    this.theHostUserName = "";
    this.theHostUserPassword = "";

    this.theDestinationHostType = 3;
    this.theIPAddress = "";

    this.theObjType = 0;

    this.theHostObj = null;

    this.restoreToOriginalLoc = false;

    this.isRestorePath = false;

    this.theDisplayPath = "";

    this.DestIsOESNode = false;

    // Maps a browser object's hash key to the encoding name chosen for it in the destination
    // right-click menu.
    this.theDestinationEncodingTable = new Hashtable();
  }

  /**
   * Observable.setChanged is protected, and this public override lets holders of the data mark it
   * changed. notifyObservers informs no observer unless the object has been marked changed first.
   */
  public final void setChanged()
  {
    super.setChanged();
  }
}

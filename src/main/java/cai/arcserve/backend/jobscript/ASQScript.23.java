package cai.arcserve.backend.jobscript;
import cai.util.Debug;

/**
 * This class holds the parser state shared by the block readers: the current token, the value
 * read, the lookup key, the active option table and the type id. The state lives in fields, so it
 * carries over from one call to the next.
 */
public class ASQScript {
	ASQGroom apGroomPtr;
	int TYPE_ID;
	String token;
	String Value;
	RWColToken ToFind;
	/**
	 * This is the table that getOptions() reads from. Each option keyword assigns it just before
	 * the call and it keeps that value afterwards. A call made without a fresh assignment
	 * therefore uses the last table chosen.
	 */
	RWGSortedVector S_OPTIONS;
	
	/* for NODE */
	static RWGSortedVector S_NODE_KEYWORDS;
	/**
	 * These tables are static and shared by every instance. Each entry maps a name to a keyword
	 * id, and that id is stored in place of the name.
	 */
	static RWGSortedVector S_NODETYPES;			/* used in NODE Block */
	static RWGSortedVector S_NODEOS;			/* used in NODE Block */
	static RWGSortedVector S_DEVICETYPES;		/* used in NODE Block */
	static RWGSortedVector S_NODEOPTIONS;		/* used in NODE Block */	
	/* for UNIX option */
	static RWGSortedVector S_UNIXOPTIONS;		/* used in NODE Block */
	/* for SYBASE options */
	static RWGSortedVector S_SYBASE_B_OPTIONS;	/* used in NODE Block */
	static RWGSortedVector S_SYBASE_R_OPTIONS;	/* used in NODE Block */
	/* for ORACLE options */
	static RWGSortedVector S_ORACLE_B_OPTIONS;	/* used in NODE Block */
	static RWGSortedVector S_ORACLE_R_OPTIONS;	/* used in NODE Block */
	/* for INFORMIX options */
	static RWGSortedVector S_INFORMIX_B_OPTIONS;	/* used in NODE Block */
	static RWGSortedVector S_INFORMIX_R_OPTIONS;	/* used in NODE Block */
	/* for OPENINGRES options */
	static RWGSortedVector S_OPENINGRES_B_OPTIONS;	/* used in NODE Block */
	static RWGSortedVector S_OPENINGRES_R_OPTIONS;	/* used in NODE Block */
	/* for DB2 options */
	static RWGSortedVector S_DB2_B_OPTIONS;			/* used in NODE Block */
	static RWGSortedVector S_DB2_R_OPTIONS;			/* used in NODE Block */
	/* for LOTUS NOTES options */
	static RWGSortedVector S_NOTES_B_OPTIONS;		/* used in NODE Block */
	static RWGSortedVector S_NOTES_R_OPTIONS;		/* used in NODE Block */	
	/* for PLC options */
	static RWGSortedVector S_PLC_OPTIONS;			/* used in NODE Block */
	/* for APACHE options */
	static RWGSortedVector S_APACHE_B_OPTIONS;		/* used in NODE Block */
	static RWGSortedVector S_APACHE_R_OPTIONS;		/* used in NODE Block */
	/* for MYSQL and EXCHANGE options */
	static RWGSortedVector S_MYSQL_B_OPTIONS;		/* used in NODE Block */
	static RWGSortedVector S_EXCHANGEDB_B_OPTIONS;		/* used in NODE Block */
	static RWGSortedVector S_MYSQL_R_OPTIONS;		/* used in NODE Block */
	/* for SAMBA options */
	static RWGSortedVector S_SAMBA_B_OPTIONS;		/* used in NODE Block */
	static RWGSortedVector S_SAMBA_R_OPTIONS;		/* used in NODE Block */
	/* for FILESYSTEM types */
	static RWGSortedVector S_FILESYSTEM;			/* used in NODE Block */	
	/* for MSSQL options */
	static RWGSortedVector S_MSSQL_B_OPTIONS;		/* used in NODE Block */
	static RWGSortedVector S_MSSQL_R_OPTIONS;		/* used in NODE Block */	

	/* Variables used in NODE Block */
	String DBuser;
	String DBpassword;

	/**
	 * This reads one NODE block from "{" to "}" and applies each keyword to the node passed in. It
	 * returns false on a missing "{", an unhandled keyword, or a failed nested list or block.
	 * Keywords earlier in the block have already been applied by then.
	 */
	boolean AssignBlock_NODE(Object tmpPtr) {
		/*	This Function processes NODE blocks			*/	
		int options = 0;
		String trueText = "TRUE";
		/*
			Switch to correct type of node for current variable
		*/
		ASQNode nodePtr = null;
		// Each typed pointer below is non-null only when tmpPtr is an instance of that class. The
		// cases that use one check getNodeType() first, so they rely on the type id agreeing with
		// the class of tmpPtr. nodePtr itself is used by almost every case.
		if(tmpPtr instanceof ASQNode){
			nodePtr = (ASQNode)tmpPtr;
		}
		
		ASQDiskNode diskNodePtr = null;
		if(tmpPtr instanceof ASQDiskNode){
			diskNodePtr = (ASQDiskNode)tmpPtr;
		}
		
		ASQUnixNode unixNodePtr = null;
		if(tmpPtr instanceof ASQUnixNode){
			unixNodePtr = (ASQUnixNode)tmpPtr;
		}
		
		ASQMacNode macNodePtr = null;
		if(tmpPtr instanceof ASQMacNode){
			macNodePtr = (ASQMacNode)tmpPtr;
		}
		
		Object as400Node = null;
		if(tmpPtr instanceof ASQAS400Node){
			ASQAS400Node as400NodePtr = (ASQAS400Node)tmpPtr;
		}
		
		Object nasNode = null;
		if(tmpPtr instanceof ASQNASNode){
			ASQNASNode nasNodePtr = (ASQNASNode)tmpPtr;
		}
		
		Object tapeNode = null;
		if(tmpPtr instanceof ASQTapeNode){
			ASQTapeNode tapeNodePtr = (ASQTapeNode)tmpPtr;
		}
		
		ASQSybaseNode sybaseNodePtr = null;
		if(tmpPtr instanceof ASQSybaseNode){
			sybaseNodePtr = (ASQSybaseNode)tmpPtr;
		}
		
		ASQOracleNode oracleNodePtr = null;
		if(tmpPtr instanceof ASQOracleNode){
			oracleNodePtr = (ASQOracleNode)tmpPtr;
		}
		
		ASQInformixNode informixNodePtr = null;
		if(tmpPtr instanceof ASQInformixNode){
			informixNodePtr = (ASQInformixNode)tmpPtr;
		}
		
		ASQOpenIngresNode openIngresNodePtr = null;
		if(tmpPtr instanceof ASQOpenIngresNode){
			openIngresNodePtr = (ASQOpenIngresNode)tmpPtr;
		}
		
		ASQDB2Node db2NodePtr = null;
		if(tmpPtr instanceof ASQDB2Node){
			db2NodePtr = (ASQDB2Node)tmpPtr;
		}
		
		ASQNotesNode notesNodePtr = null;
		if(tmpPtr instanceof ASQNotesNode){
			notesNodePtr = (ASQNotesNode)tmpPtr;
		}
		
		Object netwareNode = null;
		if(tmpPtr instanceof ASQNetwareNode){
			ASQNetwareNode netwareNodePtr = (ASQNetwareNode)tmpPtr;
		}
		
		ASQSnapShotNode snapShotNodePtr = null;
		if(tmpPtr instanceof ASQSnapShotNode){
			snapShotNodePtr = (ASQSnapShotNode)tmpPtr;
		}
				
		ASQRestoreNode restoreNodePtr = null;
		if(tmpPtr instanceof ASQRestoreNode){
			restoreNodePtr = (ASQRestoreNode)tmpPtr;
		}
		
		ASQDBRestoreNode dbRestoreNodePtr = null;
		if(tmpPtr instanceof ASQDBRestoreNode){
			dbRestoreNodePtr = (ASQDBRestoreNode)tmpPtr;
		}
		
		ASQApacheNode apacheNodePtr = null;
		if(tmpPtr instanceof ASQApacheNode){
			apacheNodePtr = (ASQApacheNode)tmpPtr;
		}
		
		ASQSambaNode sambaNodePtr = null;
		if(tmpPtr instanceof ASQSambaNode){
			sambaNodePtr = (ASQSambaNode)tmpPtr;
		}
		
		ASQMYSQLNode mysqlNodePtr = null;
		if(tmpPtr instanceof ASQMYSQLNode){
			mysqlNodePtr = (ASQMYSQLNode)tmpPtr;
		}		
		
		ASQExchangeDocNode exchangeDocNodePtr = null;
		if(tmpPtr instanceof ASQExchangeDocNode){
			exchangeDocNodePtr = (ASQExchangeDocNode)tmpPtr;
		}		
		
		ASQMSSQLNode mssqlNodePtr = null;
		if(tmpPtr instanceof ASQMSSQLNode){
			mssqlNodePtr = (ASQMSSQLNode)tmpPtr;
		}

		/*
			Next Token should be "{"
		*/
	
		if ( ! (token = getNextToken()).equals("{") ) {
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <NODE>");
			return (false);
		}
		
		/*
			Begin Loop reading tokens from current line in input file	
		*/
	
		while ( ! (token = getNextToken()).equals("}") )
		{
			/*	
			* Checking if this is a valid qualification
			*/
		
			int index;
			// A token that is neither a known NODE keyword nor "}" goes to invalidToken(), and the
			// loop carries on with the next token.
			if ((index=MatchToken(40)) != -1)
			{
				/*	The matched keyword gives the type id and the keyword id of this qualification */
			
				TYPE_ID = S_NODE_KEYWORDS.elementAt(index).getTYPE_ID();
		
				switch( S_NODE_KEYWORDS.elementAt(index).getKeywordID() )
				{
					case 123:
	
						if (getValue())
							nodePtr.setNodeName(Value);
						break;
	
					case 124:
	
						if (getValue())
							nodePtr.setNodeAddress(Value);
						break;
	
					case 125:
	
						if (getValue())
							nodePtr.setNodeDomain(Value);
						break;
	
					case 101:
	
						if (getValue())
							nodePtr.setUserName(Value);
						break;
	
					case 102:
	
						if (getValue())
							nodePtr.setPassword(Value);
						break;
	
					case 120:
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 25)
								)
							{
								int vindex;
								
								setToFind();
								// Lookup pattern: a name found in the table is stored as that
								// entry's keyword id. Any other value is converted as a number.
								// This keyword only has an effect for node type 25.
								if ( (vindex = S_NODETYPES.index(ToFind)) != -1)
									restoreNodePtr.setActualNodeType(S_NODETYPES.elementAt(vindex).getKeywordID() );
								else
									restoreNodePtr.setActualNodeType( (convertUINT32(Value)) );
							}
						}
						
						break;
	
					case 121:
	
						if (getValue())
						{
							int vindex;
							
							setToFind();
							if ( (vindex = S_NODEOS.index(ToFind)) != -1)
								nodePtr.setNodeOS(S_NODEOS.elementAt(vindex).getKeywordID() );
							else
								nodePtr.setNodeOS( (convertUINT32(Value)) );
						}
						break;
	
					case 122:
	
						if (getValue())
							nodePtr.setNodeOSver(Value);
						break;
	
					case 127:
	
						if (getValue())
						{
							int vindex;
							
							setToFind();
							if ( (vindex = S_DEVICETYPES.index(ToFind)) != -1)
								nodePtr.setDeviceType(S_DEVICETYPES.elementAt(vindex).getKeywordID() );
							else
								nodePtr.setDeviceType( (convertUINT16(Value)) );
	
						}
						break;
	
					case 126:
	
						if (getValue())
							nodePtr.setPriority((convertUINT16(Value)));
						break;
	
					case 128:
	
						if (getValue())
							nodePtr.setBeforeNode(Value);
						break;
	
					case 129:
	
						if (getValue())
							nodePtr.setAfterNode(Value);
						break;
	
					case 130:
	
						if (getValue())
							nodePtr.setBeforeNodeWait(convertUINT16(Value));
						break;
	
					case 16:
	
						if (getValue())
						{
							S_OPTIONS = S_NODEOPTIONS;
							options = getOptions();
	
							// A zero from getOptions() means no usable option names. The value is
							// then taken as a raw number instead, so a script may give either
							// names or a numeric mask.
							if (options != 0)
								nodePtr.setOptions(options);
							else
								nodePtr.setOptions(convertUINT32(Value));
										
						} // End 'if (getValue())'
						break;
						
					case 132:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 21)
								)
							{
								sybaseNodePtr.setEncryptKey(Value);
							}
						}
						break;
						
					case 131:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 3) ||
								 (nodePtr.getNodeType() == 17)
								)
							{
								// Only the backup job types listed parse option names here. For
								// any other job type, the options value is left as it was before
								// this keyword.
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_UNIXOPTIONS;
										options = getOptions();
	
										break;
								}
	
								// Node type 17 sends the options to the Mac node and type 3 to the
								// Unix node. Both share one keyword and one option table.
								if (options != 0)										
									if(nodePtr.getNodeType() == 17)
										macNodePtr.setUnixOptions(options);
									else
										unixNodePtr.setUnixOptions(options);
								else
								{
									if(nodePtr.getNodeType() == 17)
										macNodePtr.setUnixOptions(convertUINT32(Value));
									else										
										unixNodePtr.setUnixOptions(convertUINT32(Value));	
								}
							}
						}		
						break;
	
	
					case 133:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 21)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_SYBASE_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_SYBASE_R_OPTIONS;
										options = getOptions();
	
										break;
								}
	
								if (options != 0)										
								{
									sybaseNodePtr.setSybaseOptions(options);
								}
								else
								{
									sybaseNodePtr.setSybaseOptions(convertUINT32(Value));	
								}
							}
						}
											
						break;
	
	
					case 134:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 21)
								)
							{
								sybaseNodePtr.setDumpFile(Value);										
							}
						}
					
						break;
	
	
					case 135:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 22)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_ORACLE_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_ORACLE_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									oracleNodePtr.setOracleOptions(options);	
								else
									oracleNodePtr.setOracleOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
	
					case 136:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 23)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_INFORMIX_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_INFORMIX_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									informixNodePtr.setInformixOptions(options);	
								else
									informixNodePtr.setInformixOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
						
					case 118:
						
						if (getValue())
						{
							switch ( (current_JobType(-1)) )
							{
								/* backup jobs */
								case 1:
								case 3:
								case 5:
								case 20:
								case 21:
								case 34:
								case 35:
								case 37:
						
									// Only disk nodes take this flag; for other nodes the value is
									// read and dropped. "TRUE" is matched ignoring case, and any
									// other value turns the flag off.
									if (diskNodePtr != null) {
										if ( trueText.equalsIgnoreCase(Value) )
											diskNodePtr.setEntireNodeBackupOn();
										else
											diskNodePtr.setEntireNodeBackupOff();
									}
									break;
							}
						}
							
						break;
					
	
					case 224:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 30)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_DB2_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_DB2_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									db2NodePtr.setDB2Options(options);
								else
									db2NodePtr.setDB2Options(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
	
					case 226:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 30)
								)
							{
								db2NodePtr.setMultiplexing(convertUINT32(Value));									
							}	
						}
						
						break;
	
						
					case 225:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 30)
								)
							{
								db2NodePtr.setPruneDays(convertUINT32(Value));									
							}	
						}
						
						break;
	
	
					case 227:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 31)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_NOTES_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_NOTES_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									notesNodePtr.setNotesOptions(options);
								else
									notesNodePtr.setNotesOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
	
					case 149:
						
						/* the value is read but not used */
						if (getValue())
						{
						}
						
						break;
	
	
					case 137:
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 26)
								)
							{
								S_OPTIONS = S_PLC_OPTIONS;
								options = getOptions();
	
								if (options != 0)										
									snapShotNodePtr.setSnapShotOptions(options);
								else
									snapShotNodePtr.setSnapShotOptions(convertUINT32(Value));
							}
						}
						
						break;
	
								
					case 138:
	
						// A failed filter list aborts the block, and the keywords already applied
						// to the node stay set.
						if(!AssignList_FILTERLIST(nodePtr, 6))
						{
							Debug.out("Error processing list <FILTERLIST>");
							return (false);
						}
						break;
	
	
					case 139:
	
						if(!AssignList_DEVICELIST(nodePtr))
						{
							Debug.out("Error processing list <DEVICELIST>");
							return (false);
						}
						break;
						
					case 140:
						
						apGroomPtr = new ASQGroom();
						
						// The groom object is attached to the disk node before its block is
						// parsed. On a parse failure the node still holds the partly filled
						// object. apGroomPtr is replaced each time this keyword appears.
						diskNodePtr.setGroomInfo(apGroomPtr);
						
						if(!AssignBlock_APGROOM(apGroomPtr))
						{
							Debug.out("Error processing block <APGroom>");
							return (false);
						}
						break ;
						
					// No value is read, so the token after this keyword is the next one the loop
					// examines.
					case 292 :
						break ;
	
					case 170:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 25)
								||
								 (nodePtr.getNodeType() == 27)
								)
							{
								restoreNodePtr.setDiskName(Value);
							}	
								
						}				
							
						break;
						
					case 141:						
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 25)
								)
							{
								restoreNodePtr.setDestinationDir(Value);										
							}
						}
										
						break;
	
										
					case 142:							
												
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{
								// DBuser and DBpassword are fields that are never cleared here, so
								// each call passes the pair as it now stands. Until the other
								// keyword is read, it carries whatever that field held before,
								// even a value from an earlier NODE block. It is null if the field
								// was never set.
								DBuser = Value;
								dbRestoreNodePtr.setDBuser(DBuser,DBpassword);									
							}
						}
										
						break;
	
	
					case 143:
												
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{
								DBpassword = Value;
								dbRestoreNodePtr.setDBuser(DBuser,DBpassword);									
							}
						}
										
						break;													
	
	
					case 144:
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{
								{
									int vindex;
									
									setToFind();
									if ( (vindex = S_FILESYSTEM.index(ToFind)) != -1)
										dbRestoreNodePtr.setFStype(S_FILESYSTEM.elementAt(vindex).getKeywordID() );
									else
										dbRestoreNodePtr.setFStype( (convertUINT16(Value)) );
								}	
										
							}
						}					
	
						break;
	
	
					case 147:
	
						if (getValue())
						{
							if	(
									(nodePtr.getNodeType() == 27)
								)
							{
								switch (dbRestoreNodePtr.getFStype())
								{
									case 12:
									case 14:
									case 19:
									case 32:
									case 37:
			                                           
										dbRestoreNodePtr.setPointOfTime(convertUINT32(Value));									
	
										break;
								}				
							}
						}		
	
						break;
	
											
					case 145:		
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{					
								// This switch depends on the file-system type stored by the
								// keyword handled in case 144. That keyword must come earlier in
								// the block, otherwise the options are matched against the type
								// left from before, or against none. Case 853 has the same
								// dependency.
								switch (dbRestoreNodePtr.getFStype())
								{
									case 10:
									case 21:
									case 30:
	
										S_OPTIONS = S_SYBASE_R_OPTIONS;
										options = getOptions();
	
										break;

									case 11:
									case 22:
									case 31:
										
										S_OPTIONS = S_ORACLE_R_OPTIONS;
										options = getOptions();
	
										break;

									case 12:
									case 32:

										S_OPTIONS = S_INFORMIX_R_OPTIONS;
										options = getOptions();

										break;

									case 14:								
										
										S_OPTIONS = S_NOTES_R_OPTIONS;
										options = getOptions();
	
										break;

									case 19:

										S_OPTIONS = S_OPENINGRES_R_OPTIONS;
										options = getOptions();

										break;

									case 37:								
										
										S_OPTIONS = S_DB2_R_OPTIONS;
										options = getOptions();
	
										break;

									case 38:

										S_OPTIONS = S_SAMBA_R_OPTIONS;
										options = getOptions();

										break;

									case 40:

										S_OPTIONS = S_MYSQL_R_OPTIONS;
										options = getOptions();

										break;

									case 41:								
	
										S_OPTIONS = S_APACHE_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
								
								// Unlike the other option keywords, there is no numeric fallback
								// here. A zero result leaves the node's DB options as they were.
								if (options != 0)										
									dbRestoreNodePtr.setDBOptions(options);
							}
						}	
										
						break;					
	
	
					case 148:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 28)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_OPENINGRES_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_OPENINGRES_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									openIngresNodePtr.setOpenIngresOptions(options);
								else
									openIngresNodePtr.setOpenIngresOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
					
					
					case 161:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 32)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_SAMBA_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
	
										S_OPTIONS = S_SAMBA_R_OPTIONS;
										options = getOptions();
	
										break;
								}					
										
								if (options != 0)										
									sambaNodePtr.setSambaOptions(options);
								else
									sambaNodePtr.setSambaOptions(convertUINT32(Value));
							}
						}
										
						break;
	
					
					case 160:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 34)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
		
										S_OPTIONS = S_MYSQL_B_OPTIONS;
										options = getOptions();
		
										break;
		
									/* restore jobs */
									case 7:
									case 39:
		
										S_OPTIONS = S_MYSQL_R_OPTIONS;
										options = getOptions();
		
										break;													
								}					
										
								if (options != 0)										
									mysqlNodePtr.setMYSQLOptions(options);
								else
									mysqlNodePtr.setMYSQLOptions(convertUINT32(Value));
							}
						}
										
						break;
	
									
					case 119:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 33)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_APACHE_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
	
										S_OPTIONS = S_APACHE_R_OPTIONS;
										options = getOptions();
	
										break;
								}					
										
								if (options != 0)										
									apacheNodePtr.setApacheOptions(options);
								else
									apacheNodePtr.setApacheOptions(convertUINT32(Value));
								
							}
						}
										
						break;
	
						
					case 164:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 44)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
		
										S_OPTIONS = S_MSSQL_B_OPTIONS;
										options = getOptions();
		
										break;
		
									/* restore jobs */
									case 7:
									case 39:
		
										S_OPTIONS = S_MSSQL_R_OPTIONS;
										options = getOptions();
		
										break;
								}					
										
								if (options != 0)										
									mssqlNodePtr.setMSSQLOptions(options);
								else
									mssqlNodePtr.setMSSQLOptions(convertUINT32(Value));
							}
						}
										
						break;
	
						
					case 294:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 37)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
		
										S_OPTIONS = S_EXCHANGEDB_B_OPTIONS;
										options = getOptions();
		
										break;
		
									/* restore jobs: parsed with the current option table */
									case 7:
									case 39:
		
										// S_OPTIONS is not assigned on this path, so the value is
										// matched against whichever table the most recent option
										// keyword selected. That keyword may have been in an
										// earlier block.
										options = getOptions();
		
										break;
								}					
										
								if (options != 0)										
									exchangeDocNodePtr.setExchangeDocOptions(options);
								else
									exchangeDocNodePtr.setExchangeDocOptions(convertUINT32(Value));
							}
						}
										
						break;
	
						
					// The keyword matched S_NODE_KEYWORDS but has no handler here. The whole block
					// is abandoned at once, and the tokens up to "}" are left unread.
					default:
	
						Debug.out("Invalid Token <AssignBlock_NODE>");
	
						return (false);
					
				} // End 'switch( S_NODE_KEYWORDS.elementAt(index).getKeywordID() )'
			}  // End region->Check if valid qualification
			else
			{
				/* Not Valid Node Qualification or "}" !!! */
	
				invalidToken();
	
			}
		} // End 'while ( (token = getNextToken()) != "}" )'
		
		// Reached only after the closing "}" has been read.
		return (true);
		
	}

}

package cai.arcserve.backend.jobscript;
import cai.util.Debug;

/**
 * Object representation of the ARCserve aso job script
 */
public class ASQScript {
  int TYPE_ID;

  /// accumulated OpenFile action and method flags
  int Actions = 0;
  int Methods = 0;

  String Value;
  RWColToken ToFind;
  String token;

  /**
   * Keywords used in the OpenFile Information block
   */
  static RWGSortedVector S_OPENFILE_KEYWORDS;

  /**
   * Keywords used in the Fax service block
   */
  static RWGSortedVector S_FAX_KEYWORDS;

  /**
   * Keywords used in the Email service block
   */
  static RWGSortedVector S_EMAIL_KEYWORDS;

  /**
   * Keywords used in the PrintQueue service block
   */
  static RWGSortedVector S_PRINTQ_KEYWORDS;

  /**
   * Keywords for OpenFile actions
   */
  static RWGSortedVector S_OFACTIONS;
  /**
   * Keywords for OpenFile methods
   */
  static RWGSortedVector S_OFMETHODS;

  /**
   * AssignBlock_OPENFILEINFO
   *
   * Assign a block of ARCserve OpenFileInfo  
   *
   * @param o ASQOpenFileInfo - The embedded ARCserve script block
   *
   * @returns boolean - false on a malformed block or an unknown keyword, true otherwise
   */
  boolean AssignBlock_OPENFILEINFO(ASQOpenFileInfo o) {
    int index;
    // The block must open with '{'. Otherwise the rest of the line is skipped and nothing is
    // assigned.
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <OpenFileInfo>");
      return false;
    }
    // process statements of this block (token type 20: OpenFile keywords)
    while( ! (token=getNextToken()).equals("}") ) {
      // Type 20 has to select the OpenFile keyword table, because the returned index is used on
      // S_OPENFILE_KEYWORDS.
      if( (index=MatchToken(20)) != -1 ) {
        TYPE_ID=S_OPENFILE_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_OPENFILE_KEYWORDS.elementAt(index).getKeywordID() ) {
          case 90 :                           if ( getValue() ) {
                                                setToFind();
                                                if ( (index=S_OFACTIONS.index( ToFind )) != -1 ) {
                                                  // Action keywords are ORed into Actions, so repeated
                                                  // statements add flags rather than replace them. For
                                                  // example, names with IDs 1 and 4 leave 5. Actions
                                                  // is an instance field that is never reset here, so
                                                  // flags from earlier blocks on this script stay set.
                                                  Actions |= S_OFACTIONS.elementAt(index).getKeywordID();
                                                  o.setFActions( Actions );
                                                }
                                                else {
                                                  // A value that matches no action keyword is taken as
                                                  // a number and passed as is. It replaces the block's
                                                  // actions for that call but leaves Actions
                                                  // unchanged, so a later named action sends only the
                                                  // ORed named flags.
                                                  o.setFActions( convertUINT32(Value) );
                                                }
                                      }
                                      break;
          case 91 :                           if ( getValue() ) {
                                                setToFind();
                                                if ( (index=S_OFMETHODS.index( ToFind )) != -1 ) {
                                                  // Works the same as Actions: named methods
                                                  // accumulate across statements and blocks on this
                                                  // instance.
                                                  Methods |= S_OFMETHODS.elementAt(index).getKeywordID();
                                                  o.setFMethods( Methods );
                                                }
                                                else {
                                                  // An unnamed method value is passed as a number
                                                  // without touching Methods.
                                                  o.setFMethods( convertUINT32(Value) );
                                                }
                                      }
                                      break;
          // Retry count and interval are read as 16-bit unsigned values; action and method flags
          // are read as 32-bit.
          case 92 :                           if ( getValue() )
                                                o.setRetryCount( convertUINT16(Value) );
                                      break;
          case 93 :                           if ( getValue() )
                                                o.setRetryInterval( convertUINT16(Value) );
                                      break;
          // handle error
          default :                           Debug.out("Invalid Token <AssignBlock_OPENFILEINFO>");
                                              // A keyword that is in the table but has no case
                                              // ends the block at once with false. The rest of the
                                              // block, including its '}', is left unread.
                                              return false;
        }
      }              // this is an invalid token to ARCserve
      else { invalidToken(); }
    }
    // True only after the closing '}' has been read.
    return true;
  }// end: AssignBlock_OPENFILEINFO


  /**
   * AssignBlock_FAX
   */
  boolean AssignBlock_FAX(ASQFax f) {
    int index;
    // check Begin Block
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <Fax>");
      return false;
    }
    // process statements of this block (token type 21: Fax keywords)
    while( ! (token=getNextToken()).equals("}") ) {
      // Type 21 pairs with S_FAX_KEYWORDS; the index is only valid in that table.
      if( (index=MatchToken(21)) != -1 ) {
        TYPE_ID=S_FAX_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_FAX_KEYWORDS.elementAt(index).getKeywordID() ) {
          case 100 :                      if ( getValue() )
                                            f.setHostName( Value );
                                          break;
          case 101 :                      if ( getValue() )
                                            f.setUserName( Value );
                                          break;
          case 102 :                      if ( getValue() )
                                            f.setUserPW( Value );
                                          break;
          case 103 :                      if ( getValue() )
                                            f.setFaxNumber( Value );
                                          break;
          case 104 :                      if ( getValue() )
                                            f.setCoverPageFile( Value );
                                          break;
          case 105 :                      if ( getValue() )
                                            f.setReceiverName( Value );
                                          break;
          // handle error
          default :                       Debug.out("Invalid Token <AssignBlock_FAX>");
                                          return false;
        }
      }             // this is an invalid token to ARCserve
      else {  invalidToken(); }
    }
    return true;
  }// end: AssignBlock_FAX


  /**
   * AssignBlock_EMAIL
   */
  boolean AssignBlock_EMAIL(ASQEMail e) {
    int index;
    // Stays null for plain ASQEMail objects.
    ASQMHSEMail mhs=null;
    // check if we must reassign e to mhs
    if (e instanceof  ASQMHSEMail) {
        mhs = (ASQMHSEMail) e;
    }
    // check Begin Block
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <Email>");
      return false;
    }
    // process statements of this block (token type 22: Email keywords)
    while( ! (token=getNextToken()).equals("}") ) {
      // Type 22 pairs with S_EMAIL_KEYWORDS.
      if( (index=MatchToken(22)) != -1 ) {
        TYPE_ID=S_EMAIL_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_EMAIL_KEYWORDS.elementAt(index).getKeywordID() ) {
          // The value of keyword 110 is read and dropped, so the next token read starts at the
          // following statement.
          case 110 :                        if ( getValue() ) {}
                                            break;
          // IDs 100 to 102 mean host, user and password in the Fax, Email and PrintQueue blocks
          // alike.
          case 100 :                        if ( getValue() )
                                              e.setHostName( Value );
                                            break;
          case 101 :                        if ( getValue() )
                                              e.setUserName( Value );
                                            break;
          case 102 :                        if ( getValue() )
                                              e.setUserPW( Value );
                                            break;
          // MHS fields are written only when emailType() is 1. mhs is non-null only when e was
          // passed in as an ASQMHSEMail.
          case 111 :                        if ( getValue() && e.emailType() == 1)
                                              mhs.setMHSDir( Value );
                                            break;
          case 112 :                        if ( getValue() && e.emailType() == 1)
                                              mhs.setMHSId( Value );
                                            break;
          case 113 :                        if ( getValue() && e.emailType() == 1)
                                              mhs.setMHSUserName( Value );
                                            break;
          // handle error
          default :                         Debug.out("Invalid Token <AssignBlock_EMAIL>");
                                            return false;
        }
      }               // this is an invalid token to ARCserve
      else {  invalidToken(); }
    }
    return true;
  }// end: AssignBlock_EMAIL


  /**
   * AssignBlock_PRINTQUEUE
   */
  boolean AssignBlock_PRINTQUEUE(ASQPrintQueue p) {
    int index;
    // check Begin Block
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <PrintQueue>");
      return false;
    }
    // process statements of this block (token type 23: PrintQueue keywords)
    while( ! (token=getNextToken()).equals("}") ) {
      // Type 23 pairs with S_PRINTQ_KEYWORDS.
      if( (index=MatchToken(23)) != -1 ) {
        TYPE_ID=S_PRINTQ_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_PRINTQ_KEYWORDS.elementAt(index).getKeywordID() ) {
          case 100 :                             if ( getValue() )
                                                   p.setHostName( Value );
                                                 break;
          case 101 :                             if ( getValue() )
                                                   p.setUserName( Value );
                                                 break;
          case 102 :                             if ( getValue() )
                                                   p.setUserPW( Value );
                                                 break;
          case 117 :                             if ( getValue() )
                                                   p.setQueueName( Value );
                                                 break;
          // handle error
          default :                              Debug.out("Invalid Token <AssignBlock_PRINTQUEUE>");
                                                 return false;
        }
      }                  // this is an invalid token to ARCserve
      else {  invalidToken(); }
    }
    return true;
  }// end: AssignBlock_PRINTQUEUE

} // end: ASQScript

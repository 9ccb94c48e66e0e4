package cai.arcserve.backend.jobscript;
import cai.util.Debug;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Reads job script blocks from a token stream. Each AssignBlock_ method expects an opening "{" and
 * reads label/value pairs until the matching "}". The instance fields carry parse state between
 * calls, so one instance reads one stream at a time.
 */
public class ASQScript
   {
   /**
    * These hold the current label and value. Nested block readers overwrite them, so after a
    * nested call returns they describe the inner block, not the outer one.
    */
   int    TYPE_ID;                    // current Type ID
   String token;                      // current token
   String Value;                      // current value of token
   RWColToken ToFind;                 // current token to be searched for in a vector

   RWGSortedVector S_OPTIONS;         // option table used by getOptions()
   static RWGSortedVector S_APGROOM_KEYWORDS;
   static RWGSortedVector S_JOBMASK_KEYWORDS;
   static RWGSortedVector S_TIME_KEYWORDS;
   static RWGSortedVector S_JOBUNIT_KEYWORDS;
   static RWGSortedVector S_EXCEPTDAY_KEYWORDS;

   // lookup tables for keyword values
   static RWGSortedVector S_APGROOMOPTIONS;
   static RWGSortedVector S_JOBUNITTYPES;
   static RWGSortedVector S_JOBUNITOPTS;
   static RWGSortedVector S_TAPEPREFIX;
   static RWGSortedVector S_TIMETYPES;
   //
   //* components of block 
   //
   ASQTime repeatCycle;
   ASQTime repeatInterval;

/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_JOBMASK()
-- purpose:  Reads in the data that is in the current Job Mask Block.
--           Will continue reading data until matching '}' is found
--           
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_JOBMASK(ASQJobMask mask)
   {
   // If the block does not start with "{", the rest of the line is skipped before returning false.
   if (!(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <JOBMASK>");
      return false;
      }
   //
   // keep reading labels until the ending '}' is found
   //
   while (!(token = getNextToken()).equals("}")) {
      int i;
      // Valid token?
      if ((i = MatchToken(11)) == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_JOBMASK_KEYWORDS.elementAt(i).getTYPE_ID();
      // A label found in the table but without a case here aborts the whole block through the
      // default branch.
      switch (S_JOBMASK_KEYWORDS.elementAt(i).getKeywordID()) {
         case 80:    // job unit list
            if (!AssignList_JOBUNITLIST(mask)) {
               Debug.out("Error processing list <JOBUNITLIST>");
               return false;
               }
            break;
         case 78 :   // repeat cycle
            // A new ASQTime is created each time. A second REPEATCYCLE label replaces the earlier
            // one, and a failed read leaves the mask's previous cycle untouched.
            repeatCycle = new ASQTime();
            if (!AssignBlock_TIME(repeatCycle)) {
               Debug.out("Error processing block <REPEATCYCLE>");
               return false;
               }
            mask.setRepeatCycle(repeatCycle);
            break;
         case 79:    // repeat interval
            repeatInterval = new ASQTime();
            if (!AssignBlock_TIME(repeatInterval)) {
               Debug.out("Error processing block <REPEATINTERVAL>");
               return false;
               }
            mask.setRepeatInterval(repeatInterval);
            break;
         case 74:    // tape name prefix
            if (getValue()) {
               setToFind();
               // A named prefix is looked up first. Any other text is taken as a 16-bit number.
               if ((i= S_TAPEPREFIX.index(ToFind)) != -1) {
                  mask.setTapeNamePrefix(S_TAPEPREFIX.elementAt(i).getKeywordID());
                  }
               else
                  mask.setTapeNamePrefix(convertUINT16(Value));
               }
            break;
         case 75:    // value is read but not applied
            if (getValue())
               {
               }
            break;
         case 76:    // lower time, value is read but not applied
            // Conversion errors are only logged. Parsing carries on with the next label instead of
            // failing the block.
            try {
               if (getValue()) {
                  }
               }
            catch (java.util.NoSuchElementException e) {
               System.err.println("Error JobMask set lower time ["+Value+"]: "+e.getMessage());
               }
             catch (IllegalArgumentException e) {
               System.err.println("Error JobMask set lower time ["+Value+"]: "+e.getMessage());
               }
            break;
         case 77:    // upper time, value is read but not applied
            try {
               if (getValue()) {
                  }
                  }
            catch (java.util.NoSuchElementException e) {
               System.err.println("Error JobMask set upper time ["+Value+"]: "+e.getMessage());
               }
            catch (IllegalArgumentException e) {
               System.err.println("Error JobMask set upper time ["+Value+"]: "+e.getMessage());
               }
            break;
         default:
            Debug.out("Invalid Token <AssignBlock_JOBMASK>");
            return false;
         }   // END switch
      }  // END while
   return true;
   }


/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_TIME
-- purpose:  Reads a time block (unit type and number of units) until
--           the ending "}" is found.
--           
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_TIME(ASQTime time) {
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if ( !(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <TIME>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}")) {
      // valid token?
      if ((i = MatchToken(13)) == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_TIME_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_TIME_KEYWORDS.elementAt(i).getKeywordID()) {
         case 81:    // unit type
            if (getValue()) {
               setToFind();
               // This reuses i from the label match. That is harmless because i is reassigned at
               // the top of the next loop pass.
               if ((i = S_TIMETYPES.index(ToFind)) != -1)
                     time.setunitType(S_TIMETYPES.elementAt(i).getKeywordID());
                  else
                     time.setunitType(convertUINT16(Value));
               }
            break;
         case 82:    // number of units
            // The unit count is converted as a 32-bit value, while the unit type above is 16-bit.
            if (getValue())
               time.setTimeUnits(convertUINT32(Value));
            break;
         default:
            Debug.out("Invalid Token <AssignBlock_TIME>");
            return false;
         } // END switch
      } // END while
   return true;
   } // END method

/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_JOBUNIT
-- purpose:  Read in the job unit block from the script. Continue to read
--           the block until the ending "}" is found.
--      
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_JOBUNIT(ASQJobUnit unit) {
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if ( !(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <JOBUNIT>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}")) {
      // valid token?
      if ((i = MatchToken(10)) == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_JOBUNIT_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_JOBUNIT_KEYWORDS.elementAt(i).getKeywordID())  {
         case 1:     // job type
            // Job type is mandatory. A label with no value fails the whole block.
            if (getValue()) {
               setToFind();
               if ((i = S_JOBUNITTYPES.index(ToFind)) != -1)
                  unit.setJobType(S_JOBUNITTYPES.elementAt(i).getKeywordID());
               else 
                  unit.setJobType(convertUINT16(Value));
               }
            else {
               Debug.out("Error: JobType must be set in JobUnit");
               return false;
               }
            break;
         case 83:    // tape serial number
            if (getValue())
               unit.setTapeSerialNumber(Value);
            break;
         case 10:    // media name
            // The null check and the no-value branch below apply the same rule. A media name may
            // be absent only for job types 3, 5 and 35 reported by current_JobType(-1), or when
            // the unit's job type is 0.
            if (getValue()) {
               if (Value != null) 
                  unit.setMediaName(Value);
               else {
                  // JobTypes that don't require mediaNames
                  switch(current_JobType(-1)){
                        case 3:
                        case 5:
                        case 35:
                           break;
                        default:
                           // unit.getJobType() reflects only a job type label read earlier in this
                           // block. If MEDIANAME comes before JOBTYPE, this check can give a
                           // different result.
                           if (unit.getJobType() != 0) {
                              Debug.out("Error: MediaName must be set in JobUnit");
                              return false;
                              }   
                        } // END switch
                  } //END else Value != null
               }  // END if value
            else  {
               // JobTypes that don't require mediaNames
               switch(current_JobType(-1)){
                  case 3:
                  case 5:
                  case 35:
                     break;
                  default:
                     if (unit.getJobType() != 0) {
                        Debug.out("Error: MediaName must be set in JobUnit");
                        return false;
                        }   
                  } // END switch
               } //END else value
            break;           
         case 51 :   // execution time, "<date> <time>"
               try {
                  if (getValue()) {
                     // The value is split on whitespace into a date token and a time token. For
                     // example "<date> <time>" gives two tokens, and any further tokens are
                     // ignored. With only one token, nextToken() throws NoSuchElementException.
                     // That is logged, the execution time stays unset, and parsing continues.
                     StringTokenizer tokenizer = new StringTokenizer(Value);
                     unit.setExecTime(RWCollectableTime(RWDate(tokenizer.nextToken()),tokenizer.nextToken()));
                     }
                  }
                  catch (java.util.NoSuchElementException e) {
                  System.err.println("Error Job unit set execution time["+Value+"]: "+e.getMessage());
                  }
                catch (IllegalArgumentException e) {
                  System.err.println("Error Job unit set execution time["+Value+"]: "+e.getMessage());
                  }
             break;

         case 16:    // options
            if (getValue()) {
               setToFind();
               // A named option is looked up first. Any other text is converted as a 16-bit
               // number.
               if ((i = S_JOBUNITOPTS.index(ToFind)) != -1)
                  unit.setOptions(S_JOBUNITOPTS.elementAt(i).getKeywordID());
               else
                  unit.setOptions(convertUINT16(Value));
               }
             break;
         case 275:   // job disk staging
            if (getValue())
               unit.setJobDiskStaging(Value.equalsIgnoreCase("TRUE"));
            break;

         default:
            Debug.out("Invalid Token <AssignBlock_JOBUNIT>");
            return false;
         }  // END switch
      }  // END while
   return true;                                                              
   } // END method


/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_EXCEPTIONDAY
-- purpose:  Read the ExceptionDay Block with this function. Will continue
--           to read until the end "}" is found.
--           
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_EXCEPTIONDAY(ASQExceptionDay day){
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if ( !(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <EXCEPTIONDAY>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}")) {
      // valid token?
      i = MatchToken(16);
      if (i == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_EXCEPTDAY_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_EXCEPTDAY_KEYWORDS.elementAt(i).getKeywordID()) {
         case 1 :    // job type
            // Same rule as in JOBUNIT: an exception day without a job type value fails the block.
            if (getValue()) {
               setToFind();
               if ((i = S_JOBUNITTYPES.index(ToFind)) != -1)
                  day.setJobType(S_JOBUNITTYPES.elementAt(i).getKeywordID());
               else
                  day.setJobType(convertUINT16(Value));
               }
            else {
               Debug.out("Error: JobType must be set in ExceptionDay");
               return false;
               }
            break;
         case 84:    // exception time, "<date> <time>"
            try {
               if (getValue()) {
                  // Same "<date> <time>" split as the execution time. A missing time token is
                  // logged and skipped.
                  StringTokenizer tokenizer = new StringTokenizer(Value);
                  day.setExceptionTime(RWCollectableTime(RWDate(tokenizer.nextToken()),tokenizer.nextToken()));
                  }
               }
            catch (java.util.NoSuchElementException e) {
               System.err.println("Error ExceptionDay set exception time["+Value+"]: "+e.getMessage());
                }
             catch (IllegalArgumentException e) {
               System.err.println("Error ExceptionDay set execution time["+Value+"]: "+e.getMessage());
               }
            break;
         case 16:    // options
            if (getValue())
               {
               setToFind();
               if ((i = S_JOBUNITOPTS.index(ToFind)) != -1)
                  day.setOptions(S_JOBUNITOPTS.elementAt(i).getKeywordID());
               else
                  day.setOptions(convertUINT16(Value));
               }
             break;
         default:
            Debug.out("Invalid Token <AssignBlock_EXCEPTIONDAY>");
            return false;
         }  // END switch
      }  // END while
   return true;
   } // END method


/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_APGROOM
-- purpose:  Read APGroom block in and continue until the ending
--            brace "}" is reached.
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_APGROOM(ASQGroom groom)
   {
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if (!(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <APGroom>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}")) {
      // valid token?
      if ((i = MatchToken(8)) == -1) {
         invalidToken();
         continue;
         }
      // Table index 8 must stay paired with S_APGROOM_KEYWORDS, because the match index is read
      // from that table.
      TYPE_ID = S_APGROOM_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_APGROOM_KEYWORDS.elementAt(i).getKeywordID())
         {
         case 71:    // copies
            if (getValue())
               groom.setCopies( convertUINT16(Value));
            break;
         case 138:   // filter list
            if (!AssignList_FILTERLIST(groom,10)) {
               Debug.out("Error processing list <FILTERLIST>");
               return false;
               }
            break;

         case 16:    // options
            if (getValue())
               {
               // getOptions() reads the shared S_OPTIONS field, so the table must be assigned
               // first. The assignment stays in place after this block.
               S_OPTIONS = S_APGROOMOPTIONS;
               int itemp;
               // A result of 0 is treated as "no option matched", and the raw value is then
               // converted as a 32-bit number. Because of this, an option table entry whose value
               // is 0 cannot be told apart from no match.
               if ((itemp = getOptions()) != 0)
                  groom.setOptions(itemp);
               else
                  groom.setOptions(convertUINT32(Value));
               }
            break;
         case 53:    // months
            // Months is converted as a 16-bit value, the same width as copies.
            if (getValue())
               groom.setMonths(convertUINT16(Value));
            break;
         default:
            Debug.out("Invalid Token <AssignBlock_APGROOM>");
            return false;
         }      // END switch
      }         // END while
   return true;
   }
}

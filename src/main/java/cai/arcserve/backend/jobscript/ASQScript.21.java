package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Reads job script blocks token by token and assigns keyword values to schedule objects. Keyword
 * tables are static and shared by all instances, while S_OPTIONS is per instance and switched
 * before option lookups.
 */
public class ASQScript {
	 ASQJobMask jobMaskPtr;
	 int TYPE_ID;
	 String token;
	 String Value;
	 RWColToken ToFind;
	 RWGSortedVector S_OPTIONS;
	static RWGSortedVector S_SCHEDULE_KEYWORDS;
	 static RWGSortedVector S_SKIPDAYS;  
	 static RWGSortedVector S_APOPTIONS;
	 static RWGSortedVector S_APMETHODS; 

	 /**
	  * These repeat counters and the GFS pool names are instance fields. The method never resets
	  * them, so values from one SCHEDULE block carry into the next block parsed by the same
	  * ASQScript.
	  */
	 int months = 0;
	 int days = 0;
	 int hours = 0;
	 int minutes = 0;
	 String GrandFather;
	 String Father;
	 String Son;


	 /**
	  * Parses one SCHEDULE block, from "{" to "}", into o. It returns false on a missing "{", an
	  * unhandled keyword or a failed nested list or mask, and true when "}" is reached. Setters
	  * already applied before a failure are not undone.
	  */
	 boolean AssignBlock_SCHEDULE(Object o) 
	// Object needs to be a ASQSchedule but several casts to
	// the subclass are required. See below.
	{
	   String trueText = "TRUE";
	   String falseText = "FALSE";
	   // Unlike the repeat counters, the window bounds are local, so each SCHEDULE block starts
	   // with new ones.
	   PDate lower = new PDate();
	   PDate upper = new PDate();
	  
	   // Only the reference whose class matches o is non-null. Each case then picks p, q, r, s or
	   // t by the current job type, so the job type must agree with the schedule subclass that was
	   // passed in.
	   ASQSchedule p = null;
	   if (o instanceof ASQSchedule)
	     p = (ASQSchedule)(o);
	   ASQRegularSchedule q = null;
	   if (o instanceof ASQRegularSchedule)
	     q = (ASQRegularSchedule)o;
	   ASQCustomSchedule r = null;
	   if (o instanceof ASQCustomSchedule)
	     r = (ASQCustomSchedule)o;
	   ASQRotationSchedule s =  null;
	   if (o instanceof ASQRotationSchedule)
	     s = (ASQRotationSchedule)o;
	   ASQAutoPilotSchedule t = null;
	   if (o instanceof ASQAutoPilotSchedule)
	     t = (ASQAutoPilotSchedule)o;
	   int ndx;

	   // The block must open with "{". Otherwise the rest of the line is skipped and nothing is
	   // assigned.
	   if(!(token =getNextToken()).equals("{"))
	   { skipCurrentLine();
	     Debug.out("Error: Expecting '{' at Beginning of Block <SCHEDULE>");
	     return false;
	   }
	   while (!(token=getNextToken()).equals("}"))
	   {
	     if ((ndx = MatchToken(3)) != -1)
	     {
	       // Records the matched keyword's type for later use. It stays set until the next matched
	       // keyword.
	       TYPE_ID = S_SCHEDULE_KEYWORDS.elementAt(ndx).getTYPE_ID();
	      switch (S_SCHEDULE_KEYWORDS.elementAt(ndx).getKeywordID())
	      {
	        case 53: {  

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	                // Each of the four repeat keywords updates one field and then re-sends all
	                // four. The last setRepeat call therefore carries every part seen so far in
	                // any order. Parts not yet seen keep their earlier value, which is 0 or
	                // whatever an earlier call on this object left there.
	                months = convertUINT16(Value);
	                r.setRepeat(months, days, hours, minutes);

	        		}
	          break;
	       }
	        case 54: {

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	            days = convertUINT16(Value);
	           
	            r.setRepeat(months, days, hours, minutes);


	        		}
	          break;
	       }

	        case 55: 	{

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	            hours = convertUINT16(Value);
	       
	            r.setRepeat(months, days, hours, minutes);


	        		}
	          break;
	       }


	        case 56:	{	

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	            minutes = convertUINT16(Value);
	            
	            r.setRepeat(months, days, hours, minutes);


	        		}
	          break;
	       }

	        case 58:
	        {
	          if (getValue())
	           
	              if (current_JobType(-1) == 1) {
	            }
	          break;
	        }

	        case 59:
	        {
	          if (getValue())
	           
	              if (current_JobType(-1) == 1) {
	              }
	          break;
	        }
	        case 72:
	        {
	          if (getValue())
	            switch (current_JobType(-1)) {
	            case 1:
	            case 34:
	              // Any value other than "TRUE", compared case-insensitively, turns makeup off,
	              // including an empty one.
	              if (trueText.equalsIgnoreCase(Value))
	                r.doMakeup(true);
	              else
	                r.doMakeup(false);
	              break;
	            case 3:
	            case 5:
	            case 35:

	              if (trueText.equalsIgnoreCase(Value))
	                t.doMakeup(true);
	              else
	                t.doMakeup(false);
	              break;
	            case 20:
	            case 21:
	            case 37:
	              if (trueText.equalsIgnoreCase(Value))
	                s.doMakeup(true);
	              else
	                s.doMakeup(false);
	              break;

	          }
	          break;
	        }

	        case 50:
	        {
	          try
	          {
	            if (getValue()) {
	              // Value must hold a date and a time separated by whitespace, for example
	              // "12/31/1996 00:00:00". If the time is missing, nextToken throws
	              // NoSuchElementException. That error is logged and parsing continues with the
	              // next keyword.
	              StringTokenizer st = new StringTokenizer(Value);
	              q.setSubmitTime(
                      RWCollectableTime(RWDate(st.nextToken()),// Date Element of Value (e. g. "12/31/1996"); 
	                st.nextToken())) ;// Time Element of Value (e. g. 00:00:00);
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set submit time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set submit time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }

	        case 51:
	        {
	          try
	          {
	            if (getValue())
	            {
	              StringTokenizer st = new StringTokenizer(Value);
	              q.setExecTime(
                      RWCollectableTime(RWDate(st.nextToken()),// Date Element of Value (e. g. "12/31/1996");
	                st.nextToken())); // Time Element
	            }	                                             // of Value (e. g. 00:00:00);
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set execution time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set execution time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }

	        case 49:
	        {
	          if (getValue()) {
	          }
	          break;
	        }
	        
	        case 52:
	        {
	          if (getValue())
	            if (trueText.equalsIgnoreCase(Value))
	              q.runJobNow(true);
	          break;
	        }
	        
	        case 57:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	            case 1:
	            case 34:
	            case 46: 
	            case 54: {
	              // Points the shared S_OPTIONS field at the skip-day table before getOptions().
	              // The field still refers to this table after the case ends.
	              S_OPTIONS = S_SKIPDAYS;
	              short i;
	              // A result of 0 makes the code use the value as a plain number. The getOptions
	              // result is narrowed to short before the comparison.
	              if ((i = (short)getOptions()) != 0)
	                r.setSkipWeekDayFlag(i);
	              else
	              {
	                r.setSkipWeekDayFlag(convertUINT16(Value));
	              }
	              break;
	            }
	          }
	          break;
	        }

	        case 63:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              // Values for job types not listed in these inner switches are read and then
	              // silently dropped.
	              case 3:
	              case 5:
	              case 35:
	                t.setSchemeName(Value);
	                break;
	              case 20:
	              case 21:
	              case 37:
	                s.setSchemeName(Value);
	                break;
	            }
	          break;
	        }

	        case 60:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSetName(Value);
	                break;
	              case 20:
	              case 21:
	              case 37:
	                s.setSetName(Value);
	                break;
	            }
	          break;
	        }

	        case 61:
	        {
	          if (getValue()) {
	          }
	          break;
	        }

	        case 16:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                S_OPTIONS = S_APOPTIONS;
	                int i;
	                if ((i = getOptions()) != 0)
	                  t.setOptions(i);
	                else
	                {
	                  // Auto-pilot options fall back to a 32-bit numeric value, while skip days
	                  // use 16 bits.
	                  i = convertUINT32(Value);
	                  t.setOptions(i);
	                }
	                break;

	              case 20:
	              case 21:
	              case 37:
	                break;	
	            }
	          break;
	        }

	        case 67:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                setToFind();
	                int pos;
	                // A method name found in S_APMETHODS is stored as its keyword ID. Otherwise
	                // the raw value is read as a number.
	                if ((pos = S_APMETHODS.index(ToFind)) != -1)
	                  t.setAPMethod(
	            		  S_APMETHODS.elementAt(pos).getKeywordID());
	                else
	                {
	                  t.setAPMethod(convertUINT16(Value));
	                }
	                break;
	            }
	          break;
	        }

	        case 64:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                GrandFather = Value;
	                // Only the grandfather name changes here, but all three names are passed each
	                // time. A name not yet assigned is passed as its current field value, which is
	                // null until first set.
	                t.setGFSPoolNames(GrandFather, Father, Son);
	                break;
	            }
	          break;
	        }

	        case 66:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                Son = Value;
	                t.setGFSPoolNames(GrandFather, Father, Son);
	                break;
	            }
	          break;
	        }

	        case 65:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                Father = Value;
	                t.setGFSPoolNames(GrandFather, Father, Son);
	                break;
	            }
	          break;
	        }

	        case 68:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSaveMonthly(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 69:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSaveWeekly(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 70:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSaveDaily(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 71:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setCopies(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 73:
	        {
	          try
	          {
	            if (getValue())
	            {
	            	
	              // Every preferred makeup time is built on this same fixed date, and only the
	              // time part comes from Value.
	              Date dummyDate = RWDate("01/27/1997");
	             
	              switch (current_JobType(-1))
	              {
	                case 1:
	                case 34:
	                	
	                  // An empty or missing value turns the at-time off and still stores
	                  // "20:00:00", so setPreferredMakeupTime is always called.
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    r.setIsAt(false);
	                    Value = "20:00:00";
	                  }
	                  else
	                  r.setIsAt(true);

	                  r.setPreferredMakeupTime(RWCollectableTime(
	                    dummyDate,Value));
	                  break;
	                case 3:
	                case 5:
	                case 35:
	                	
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    t.setIsAt(false);
	                    Value = "20:00:00";
	                  }
	                  else
	                    t.setIsAt(true);
                      
	                  t.setPreferredMakeupTime(RWCollectableTime(
	                    dummyDate, Value));
	                  break;
	                case 20:
	                case 21:
	                case 37:
	                	if (Value == null
	        	                    || Value.trim().length() == 0)
	                	{
	                		
	                		s.setIsAt(false);
	                		
	                		Value = "20:00:00";
	                	
	                	}
	                	else
	                	s.setIsAt(true);
                   		
	                  s.setPreferredMakeupTime(RWCollectableTime(
	                    dummyDate, Value));
	                 
	                  break;
	              }
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          break;
	        }
	        case 420:
	        {
	          try
	          {
	            if (getValue())
	            {
	              switch (current_JobType(-1))
	              {
	                case 1:
	                case 34:
	                	
	                  // An empty value turns the after-delay off and stores "5" as is. Only a
	                  // supplied value goes through the seconds-to-minutes division.
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    r.setIsAfter(false);
	                    Value = "5"; //default to 5
	                  }
	                  else
	                  {
	                  r.setIsAfter(true);
	                  // Integer division turns seconds into whole minutes, so "150" becomes "2"
	                  // and anything under "60" becomes "0". A non-numeric value throws
	                  // NumberFormatException, which is an IllegalArgumentException, so the catch
	                  // below logs it and setAfterMinutes is skipped.
	                  Value = new Integer(Value).intValue()/60 + "";  //convert seconds to minutes
	                  }

	                  r.setAfterMinutes(Value);
	                  break;
	                case 3:
	                case 5:
	                case 35:
	                	
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    t.setIsAfter(false);
	                    Value = "5"; //default to 5
	                  }
	                  else
	                  {
	                    t.setIsAfter(true);
	                    Value = new Integer(Value).intValue()/60 + ""; //convert seconds to minutes
	                    
	                  }
                      
	                  t.setAfterMinutes(Value);
	                  break;
	                case 20:
	                case 21:
	                case 37:
	                	if (Value == null
	        	                    || Value.trim().length() == 0)
	                	{
	                		
	                		s.setIsAfter(false);
	                		
	                		Value = "5";  //default 5
	                	
	                	}
	                	else
	                	{s.setIsAfter(true);
	                	Value = new Integer(Value).intValue()/60 + ""; //convert seconds to minutes
	                	}
                   		
	                  s.setAfterMinutes(Value);
	                 
	                  break;
	              }
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          break;
	        }
	        
	        
	        
	        case 418:
	        {
	          try
	          {
	            if (getValue())
	            {
	              //set MaxRetryTimes
	            	
	            	//default of 2 when the value is missing or invalid
	            	
	            	int itemp=2;
	            	// Any parse failure, not just a number format error, falls back to 2, as an
	            	// empty value does. This inner catch means the outer handlers never see a bad
	            	// retry count.
	            	try {
	            		
	            	if (Value!=null && Value.trim().length()>0)
	            	   itemp=new Integer(Value).intValue();
	            	}catch(Exception e)
	            	{
	            		itemp=2;
	            	}
	             
	             switch (current_JobType(-1))
	              {
	                case 1:
	                case 34:
	                 
	                  r.setMaxRetryTimes(itemp);
	                  break;
	                case 3:
	                case 5:
	                case 35:
	                  t.setMaxRetryTimes(itemp);
	                  break;
	                case 20:
	                case 21:
	                case 37:
	                	s.setMaxRetryTimes(itemp);
	                	break;
	             }
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          break;
	        }
	        case 76:
	        {
	          try
	          {
	            if (getValue())
	            {
	              StringTokenizer st = new StringTokenizer(Value);
	              lower.set(
	                RWCollectableTime(
	                  RWDate(st.nextToken()),    // Date Element of Value (e. g. "12/31/1996");
	                  st.nextToken()) );         // Time Element of Value (e. g. 00:00:00);
	        
	              // The window is always sent as a pair. Until the upper keyword arrives, upper is
	              // the freshly constructed PDate, and the reverse applies in case 77.
	              q.setScheduleWindow(lower.get(), upper.get());
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set lower time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set lower time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }// case 76:

	        case 77:
	        {
	          try
	          {
	            if (getValue())
	            {
	              StringTokenizer st = new StringTokenizer(Value);
	              upper.set(
	                RWCollectableTime(
	                  RWDate(st.nextToken()),  // Date Element of Value (e. g. "12/31/1996");
	                  st.nextToken()) );       // Time Element of Value (e. g. 00:00:00);
	              q.setScheduleWindow(lower.get(), upper.get());
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set upper time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set upper time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }// case 77:
	        
	        case 85:
	          switch (current_JobType(-1))
	          {
	            case 3:
	            case 5:
	            case 35:
	              // A failed day list aborts the whole block. Job types other than auto-pilot or
	              // rotation skip the list without consuming it.
	              if (!AssignList_EXCEPTDAYLIST(t, 9))
	              {
	                Debug.out("Error processing list <EXCEPTDAYLIST>");
	                return false;
	              }
	              break;
	            case 20:
	            case 21:
	            case 37:
	              if (!AssignList_EXCEPTDAYLIST(s, 8))
	              {
	                Debug.out("Error processing list <EXCEPTDAYLIST>");
	                return false;
	              }
	          }
	        break;
	        case 62:
	          switch (current_JobType(-1))
	          {
	            case 3:
	            case 5:
	            case 35:
	              // The new mask is assigned to jobMaskPtr and attached to the schedule before its
	              // contents are parsed. On failure it stays attached, and the whole SCHEDULE
	              // block returns false.
	              jobMaskPtr = new ASQJobMask();
	              t.setJobMask(jobMaskPtr);
	              if (!AssignBlock_JOBMASK((jobMaskPtr)))
	              {
	                Debug.out("Error processing block <JOBMASK>");
	                return false;
	              }
	              break;
	            case 20:
	            case 21:
	            case 37:
	              jobMaskPtr = new ASQJobMask();
	              s.setJobMask(jobMaskPtr);
	              if (!AssignBlock_JOBMASK((jobMaskPtr)))
	              {
	                Debug.out("Error processing block <JOBMASK>");
	                return false;
	              }
	              break;
	          }
	          break;

	        // A keyword that matches the schedule table but has no case here ends the block with
	        // false. A token matching no keyword only triggers invalidToken() and the loop
	        // continues.
	        default:
	          Debug.out("Invalid Token <AssignBlock_SCHEDULE>");
	          return false;
	      }
	    } else
	      invalidToken();
	  }
	  return true;
	}

}

package cai.arcserve.backend.jobscript;
import cai.lang.PString;
import cai.util.Debug;
import java.util.Date;

/**
 * Writes the Schedule, JobMask and time blocks of a job script as indented text through
 * mem_printf. Each block emits its fields in the order of its keyword table, not in the order of
 * the switch cases.
 */
public class ASQScript {

  /**
   * When set, keywords whose value is zero, null or absent are still written, as a keyword line
   * with no value. When clear, such keywords are left out.
   */
  boolean DEBUGFLAG;
  /**
   * Keyword tables walked by the writers. Their entry order fixes the line order of the output,
   * and each keyword ID must have a case in the matching writer or it is logged as invalid.
   */
  static RWGOrderedVector SCHEDULE_KEYWORDS;
  static RWGOrderedVector JOBMASK_KEYWORDS;
  static RWGOrderedVector TIME_KEYWORDS;
  static RWGOrderedVector SCHEDULETYPES;
  static RWGOrderedVector SKIPDAYS;
  static RWGOrderedVector APOPTIONS;
  static RWGOrderedVector APMETHODS;
  static RWGOrderedVector TAPEPREFIX;
  static RWGOrderedVector TIMETYPES;
  
  /*************************************************************************
   * writeBlock_SCHEDULE : Output Schedule Block data.
   *************************************************************************/
  boolean writeBlock_SCHEDULE(int nTabSpace, Object scheduleObj)  {

    //##### Variable define
    PINT nTimeUnits = new PINT(0);      // repeat time units   
    PINT nSaveWeekly = new PINT(0);     // save weekly number
    PINT nSaveMonthly = new PINT(0);    // save mouthly number
    PINT nSaveDaily = new PINT(0);      // save daily number    
    Date submitTime = new Date();       // at time
    Date execTime = new Date();         // at next time (ignore Date)
    PString gfsPoolName1 = new PString();		// gfs1 pool name
    PString gfsPoolName2 = new PString();		// gfs2 pool name
    PString gfsPoolName3 = new PString();		// gfs3 pool name
    PDate tmpWindowBegin = new PDate();
    PDate tmpWindowEnd = new PDate();
    
    //##### 先宣告各類別資料
    ASQSchedule tmpSchedule = null;
    // At most the casts that match the runtime type succeed; the other typed references stay null.
    // Which one is used later depends only on the job type, so the job type and the object's class
    // must agree.
    if( scheduleObj instanceof ASQSchedule )
      tmpSchedule = (ASQSchedule)scheduleObj;
    ASQRegularSchedule tmpRegularSchedule = null;
    if( scheduleObj instanceof ASQRegularSchedule )
      tmpRegularSchedule = (ASQRegularSchedule)scheduleObj;
    ASQCustomSchedule tmpCustomSchedule = null;
    if( scheduleObj instanceof ASQCustomSchedule )
      tmpCustomSchedule = (ASQCustomSchedule)scheduleObj;
    ASQRotationSchedule tmpRotationSchedule = null;
    if( scheduleObj instanceof ASQRotationSchedule )
      tmpRotationSchedule = (ASQRotationSchedule)scheduleObj;
    ASQAutoPilotSchedule tmpAutoPilotSchedule = null;
    if( scheduleObj instanceof ASQAutoPilotSchedule )
      tmpAutoPilotSchedule = (ASQAutoPilotSchedule)scheduleObj;

    // scheduleObj must be an ASQSchedule, since this call is made on it for every job type.
    tmpSchedule.getScheduleWindow(tmpWindowBegin, tmpWindowEnd);

    //##### 宣告各 Job Type 專用變數
    switch (current_JobType(-1))  {
      case 1:
      case 34:
      case 46:
      case 54:
        // Requires an ASQCustomSchedule for these job types.
        tmpCustomSchedule.getRepeat(nTimeUnits,nSaveWeekly,nSaveMonthly,nSaveDaily);
        break;   
      case 3:
      case 5:
      case 35:
        // Requires an ASQAutoPilotSchedule for these job types.
        tmpAutoPilotSchedule.getGFSPoolNames(gfsPoolName1,gfsPoolName2,gfsPoolName3);  
        break;
      default:
        break;    	
    }

    //***** Start write data
    // Schedule {
    mem_printf("\n");
    tabspace(nTabSpace);     
    mem_printf("Schedule {\n");

    //*******************************************
    // Detail Schedule Info Output Begin!, Tab + 1
    nTabSpace ++;
    // One pass over the schedule keywords; each ID picks its source object by job type. IDs
    // handled for no matching job type produce no line, even with DEBUGFLAG set.
    for (int j=0 ; j < SCHEDULE_KEYWORDS.entries() ;j++)  {
      switch (SCHEDULE_KEYWORDS.elementAt(j).getKeywordID())  {
        // keywords that are not written
        case 10:
        case 61:
        case 76:
        case 77:
          break;    	
        case 49:
          writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
          // nIND is shared by this case and the APMethod case, which relies on this declaration.
          int nIND;
          // Schedule Type
          if( (nIND = readableValue(tmpSchedule.getType(), SCHEDULETYPES)) != -1) 
            mem_printf(SCHEDULETYPES.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
          else	mem_printf(tmpSchedule.getType());                     // 沒找到直接寫入原來資料
          EndLine();
          break;    	                	
        case 50:
          // Submit time is written as the date and the time joined by one space.
          if(tmpRegularSchedule.getSubmitTime() != null ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
            mem_printf(dateString(tmpRegularSchedule.getSubmitTime()));
            mem_printf(' ');
            mem_printf(timeString(tmpRegularSchedule.getSubmitTime()));
            EndLine();
          }
          else {
            if( DEBUGFLAG ) {            	
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              EndLine();
            }
          }          
          break;    	                	          
          case 51:
            if(tmpRegularSchedule.getExecTime() != null ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(dateString(tmpRegularSchedule.getExecTime()));
              mem_printf(' ');
              mem_printf(timeString(tmpRegularSchedule.getExecTime()));            
              EndLine();
            }
            else {
              if( DEBUGFLAG ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                EndLine(); 
              }
            }             
          break;    	
        case 52:
          writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
          // Written unconditionally. The object must be an ASQRegularSchedule whenever this
          // keyword is in the table.
          mem_printf(tmpRegularSchedule.runJobNow()); 
          EndLine();                                            
          break;    	          
        case 53:
          // Same job-type set as the repeat fetch above. Without this check, other job types would
          // print counters that were never read.
          if( current_JobType(-1) != 1 
            && current_JobType(-1) != 34 
            && current_JobType(-1) != 46 
            && current_JobType(-1) != 54 ) 
            break;
          // Zero counts as unset and is left out unless DEBUGFLAG is set.
          if( nTimeUnits.get() != 0 ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            mem_printf(nTimeUnits.get());
            EndLine();
          }
          else {
            if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();  
            }	          
          }          
          break;
        case 54:	          
          if( current_JobType(-1) != 1 
            && current_JobType(-1) != 34 
            && current_JobType(-1) != 46 
            && current_JobType(-1) != 54 ) 
            break;
          if( nSaveWeekly.get() != 0 ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            mem_printf(nSaveWeekly.get());
            EndLine();
          }
          else {
            if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();  
            }	          
          }          
          break;
        case 55: 
          if( current_JobType(-1) != 1 
            && current_JobType(-1) != 34 
            && current_JobType(-1) != 46 
            && current_JobType(-1) != 54 ) 
            break;
         	if( nSaveMonthly.get() != 0 ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            mem_printf(nSaveMonthly.get());
            EndLine();
          } 
          else {
          	if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();          		
          	}
          }                                 
          break;
        case 56: 
          if( current_JobType(-1) != 1 
              && current_JobType(-1) != 34 
              && current_JobType(-1) != 46 
              && current_JobType(-1) != 54 ) 
          break;
          
         	if( nSaveDaily.get() != 0 ) {
           writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
           mem_printf(nSaveDaily.get());
           EndLine();
         }
         else {
         	if( DEBUGFLAG ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            EndLine();          		
         	}
         }                                        

          break;
        case 57: 
          if( current_JobType(-1) != 1 
              && current_JobType(-1) != 34 
              && current_JobType(-1) != 46 
              && current_JobType(-1) != 54 ) 
          break; 
                    
          // A zero flag means no skipped days. A non-zero flag is printed as the SKIPDAYS keywords
          // matching it.
          if( tmpCustomSchedule.getSkipWeekDayFlag() != 0 ) {          
             writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
             printOptions(tmpCustomSchedule.getSkipWeekDayFlag(),SKIPDAYS);
             EndLine();
          } 
          else {
          	if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();          		
          	}
          }          
          break;
        case 58: 
          if( current_JobType(-1) != 1 
              && current_JobType(-1) != 34 
              && current_JobType(-1) != 46 
              && current_JobType(-1) != 54 ) 
          break; 

          // This keyword never carries a value; it appears only as an empty line in debug output.
          if( DEBUGFLAG ) {
        	  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();
          }
          
          break;
        case 59: 
           if( current_JobType(-1) != 1 
                   && current_JobType(-1) != 34 
                   && current_JobType(-1) != 46 
                   && current_JobType(-1) != 54 ) 
                   break; 
           
        	if( DEBUGFLAG ) {

           writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
           EndLine();
            }
                 
           break;
        case 60:           	            
          // Job types 3, 5 and 35 also reach the rotation schedule here. For those types the
          // object must be both an ASQAutoPilotSchedule and an ASQRotationSchedule.
          switch(current_JobType(-1)) {
          	case 3:
          	case 5:
          	case 20:
          	case 21:
          	case 35:
          	case 37:
              if( tmpRotationSchedule.getSetName() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpRotationSchedule.getSetName());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                    writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                    EndLine();              		
              	}
              }            
              break;
          }
          
          
          break;
        case 63:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              if( tmpRotationSchedule.getSchemeName() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpRotationSchedule.getSchemeName());
                EndLine();
              }
              else {
              	if( DEBUGFLAG) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();
              	}
              }            
              break;
            }

          
          break;
        case 62:
          
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              // Auto-pilot job types take the mask from the auto-pilot schedule; 20, 21 and 37
              // take it from the rotation schedule. The nested block is indented one level deeper
              // than the Schedule fields.
              writeBlock_JOBMASK(nTabSpace, tmpAutoPilotSchedule.getJobMask());
              break;
            case 20:
            case 21:
            case 37:
              writeBlock_JOBMASK(nTabSpace, tmpRotationSchedule.getJobMask());
              break;
          }
          
        	break;
        case 64:  
          switch(current_JobType(-1)) {
          	case 3:
          	case 5:
          	case 35:
              // The three pool names were filled by the job-type switch at the top only for 3, 5
              // and 35. The same set gates their output here.
              if( gfsPoolName1.value != null ) {
                 writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                 mem_printf(gfsPoolName1.value);
                 EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                   writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                   EndLine();              		
              	}
              }
              break;
          }
          
          
          break;
        case 65:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              if( gfsPoolName2.value != null ) {
                 writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                 mem_printf(gfsPoolName2.value);
                 EndLine();
              }	
              else {
              	if( DEBUGFLAG) {
                   writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                   EndLine();               		
              	}
              }            
              break;
          }
          
          
          break;
        case 66:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( gfsPoolName3.value != null ) {
                 writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                 mem_printf(gfsPoolName3.value);
                 EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
          }
          
          
          
          break;
        case 67:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              // An unmapped method value is written raw instead of as a keyword.
              if( (nIND = readableValue(tmpAutoPilotSchedule.getAPMethod(), APMETHODS)) != -1) 
                mem_printf(APMETHODS.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
              else	mem_printf(tmpAutoPilotSchedule.getAPMethod());    // 沒找到直接寫入原來資料               	  
              EndLine();
              break;
          }
          
      
          break;
        case 68:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( tmpAutoPilotSchedule.getSaveMonthly() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getSaveMonthly());
                EndLine();
              }	
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();               		
              	}
              }            
              break;
        	}                 
          
          break;
        case 69:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( tmpAutoPilotSchedule.getSaveWeekly() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getSaveWeekly());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
          }
          
              break;
        case 70:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( tmpAutoPilotSchedule.getSaveDaily() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getSaveDaily());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
          }
          
          
              break;
        case 16:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              // Written even when the options value is zero, unlike the counters around it.
              printOptions(tmpAutoPilotSchedule.getOptions(),APOPTIONS);
              EndLine();
              break;
          }
          
          
          break;
        case 71:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              if( tmpAutoPilotSchedule.getCopies() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getCopies());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine(); 
              	}
              }            
              break;
          }
          
          
          
          break;
        case 86:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              if( tmpAutoPilotSchedule.getMonths() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getMonths());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
              }          
          
          
          break;
        case 85:
           switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
             // The exception-day list is written only when it has entries; an empty list produces
             // no line, even in debug mode.
             if( tmpAutoPilotSchedule.exceptionDayEntries() > 0 ) { 
              writeList_EXCEPTDAYLIST(nTabSpace, tmpAutoPilotSchedule, 9);
             }
              break;
            case 20:
            case 21:
            case 37:
             if( tmpRotationSchedule.exceptionDayEntries() > 0 ) { 
              writeList_EXCEPTDAYLIST(nTabSpace, tmpRotationSchedule, 8);
             }
              break;
           }

          
          
          break;
        case 73:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              // The keyword is written whenever a makeup time exists. The time itself follows only
              // when getIsAt() is true, so a set time with getIsAt() false gives a bare keyword.
              if( tmpCustomSchedule.getPreferredMakeupTime() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpCustomSchedule.getIsAt() ) {
                  mem_printf(timeString(tmpCustomSchedule.getPreferredMakeupTime()));
                }
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              if( tmpRotationSchedule.getPreferredMakeupTime() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpRotationSchedule.getIsAt() ) {
                  mem_printf(timeString(tmpRotationSchedule.getPreferredMakeupTime()));
                }
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
          }
        
        
          break;
        case 72:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              // Makeup flag and retry count are written for every matching job type, with no zero
              // or null check.
              mem_printf(tmpCustomSchedule.doMakeup());
              EndLine();
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(tmpRotationSchedule.doMakeup());
              EndLine();            
              break;
          }
          
          
        	break;
        case 418:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(tmpCustomSchedule.getMaxRetryTimes());
              EndLine();
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(tmpRotationSchedule.getMaxRetryTimes());
              EndLine();            
              break;
          }
          

        	break;
        case 420:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              // Same shape as the makeup time: the value follows the keyword only when
              // getIsAfter() is true.
              if( tmpCustomSchedule.getAfterMinutes() != null ) {        	  
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpCustomSchedule.getIsAfter() ) {
                  // The stored minutes are written as seconds, e.g. 5 becomes 300. The value must
                  // convert to an Integer, or this throws before anything is written for the
                  // keyword.
                  mem_printf(new Integer(tmpCustomSchedule.getAfterMinutes()).intValue()*60);
                }
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              if( tmpRotationSchedule.getAfterMinutes() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpRotationSchedule.getIsAfter() ) {
                  mem_printf(new Integer(tmpRotationSchedule.getAfterMinutes()).intValue()*60);
                }
                EndLine();
              }        
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
              }
          
          
        	break;
        default:
          // Unknown IDs are logged and skipped; the loop goes on with the next keyword.
          Debug.out("Invalid Token <writeBlock_SCHEDULE>");
          break;
      }
    }

    //******************************************* 
    // Schedule Output End !
    nTabSpace --;  
    tabspace(nTabSpace);     
    mem_printf("} // Schedule end\n");

    // Always true; no path reports failure.
    return true;
  }     
  /*************************************************************************
   * writeBlock_JOBMASK : Output Job Mask Block data.
   *************************************************************************/
  boolean writeBlock_JOBMASK(int nTabSpace, ASQJobMask Obj)  {	

    //***** Start write data
    // JobMask {	
    mem_printf("\n");
    tabspace(nTabSpace);     
    mem_printf("JobMask {\n");

    //*******************************************
    // Detail JobMask Info Output Begin!, Tab + 1
    nTabSpace ++;
    for (int j=0 ; j < JOBMASK_KEYWORDS.entries() ;j++)  {
      switch (JOBMASK_KEYWORDS.elementAt(j).getKeywordID())  {
        case 74:
          writeTYPE(nTabSpace, j, JOBMASK_KEYWORDS);
          
          // Tape Prefix
          int nIND;    
          // A prefix listed in TAPEPREFIX is written as its keyword; any other prefix is written
          // raw.
          if( (nIND = readableValue(Obj.getTapeNamePrefix(), TAPEPREFIX)) != -1) 
            mem_printf(TAPEPREFIX.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
          else	mem_printf(Obj.getTapeNamePrefix());  // 沒找到直接寫入原來資料
          
          EndLine();        	
          break;
        case 80:
          // The job-unit list is left out entirely when empty.
          if( Obj.jobUnitEntries() > 0 ) {   
            writeList_JOBUNITLIST(nTabSpace,Obj);           
          }  
          
          break;
        case 78:
          // 14 and 15 pick the block name in writeBlock_TIME. The return value is not checked
          // here.
          writeBlock_TIME(nTabSpace, Obj.getRepeatCycle(), 14);
          break;    	
        case 79:
          writeBlock_TIME(nTabSpace,Obj.getRepeatInterval(),15);
          break;    	      

        // keywords that are not written
        case 75:
        case 76:
        case 77:
          break;    	    
        default:
          Debug.out("Invalid Token <writeBlock_JOBMASK>");
          break;
      }
    }

    //******************************************* 
    // JobMask Output End !
    nTabSpace --;  
    tabspace(nTabSpace);     
    mem_printf("} // JobMask end\n");

    // Always true, even when a nested time block returns false.
    return true;
  }         
  /*************************************************************************
   * writeBlock_TIME : Output Time Block data (14 = RepeatCycle, 15 = RepeatInterval).
   *************************************************************************/
  boolean writeBlock_TIME(int nTabSpace, ASQTime Obj, int nOutputType) {

    //***** Start write data
    // ..... {	
    mem_printf("\n");    	
    // The indent is printed before it is raised, so the opening line sits at the caller's level
    // and the fields one level deeper.
    tabspace(nTabSpace); 
    nTabSpace ++;

    switch(nOutputType){ 
      case 14:
        mem_printf("RepeatCycle {\n");
        break;
      case 15:
        mem_printf("RepeatInterval {\n");
        break;
      default:
        Debug.out("Invalid Block <writeBlock_TIME>");
        return false;	
    }    	

    //*******************************************
    // Detail ..... Info Output Begin!, Tab + 1
    for (int j=0 ; j < TIME_KEYWORDS.entries() ;j++)  {
      switch (TIME_KEYWORDS.elementAt(j).getKeywordID())  {
        case 81:
          writeTYPE(nTabSpace, j, TIME_KEYWORDS);

          int nIND;
          if( (nIND = readableValue(Obj.getunitType(), TIMETYPES)) != -1) 
            mem_printf(TIMETYPES.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
          else	mem_printf(Obj.getunitType());
                         
                           
          EndLine();
          break;    	
        case 82:
          // Zero time units are left out unless DEBUGFLAG is set; the unit type line is always
          // written.
          if( Obj.getTimeUnits() != 0 ) {
            writeTYPE(nTabSpace, j, TIME_KEYWORDS);
            mem_printf(Obj.getTimeUnits());
            EndLine();
          }  
          else {
          	if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, TIME_KEYWORDS);
              EndLine();  
          	}
          }          
          break;    	      
        default:
          Debug.out("Invalid Token <writeBlock_TIME>");
          return false;	
      }
    }

    //*******************************************
    // ..... Output End !
    nTabSpace --;  
    tabspace(nTabSpace);     
    // Unlike the other blocks, the closing brace carries no trailing name.
    mem_printf("}\n");
    return true;
  } 
}

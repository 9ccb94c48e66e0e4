/*
 * Holds one schedule as boxed Integer values: a start point (years, months, days, hours, minutes),
 * a repeat interval (months, days, hours, minutes) and a server ID. Every field is public and also
 * has a Get/Set pair. Each setter boxes a new Integer from the int it gets, and each getter
 * returns the stored object. The constructor sets every field to zero, so a getter returns null
 * only if a caller writes null into a public field.
 */
package cai.arcserve.virussign;

/**
 *  The class holds the schedule data
 */
public class ScheduleData {
    /**
     * The start point has a years part, but the repeat interval below has none, so a repeat can be
     * at most months long.
     */
    public Integer theYears;
    public Integer theMonths;
    public Integer theDays;
    public Integer theHours;
    public Integer theMinutes;
    public Integer theRepeatMonths;
    public Integer theRepeatDays;
    public Integer theRepeatHours;
    public Integer theRepeatMinutes;
    public Integer theServerID;

    /**
         *  construct the schedule data obj
         */
    public ScheduleData() {
        // Each field is parsed from the string "0", so a new object starts with a zero schedule
        // and server ID 0.
        theYears = new Integer("0");
        theMonths = new Integer("0");
        theDays = new Integer("0");
        theHours = new Integer("0");
        theMinutes = new Integer("0");

        theRepeatMonths = new Integer("0");
        theRepeatDays = new Integer("0");
        theRepeatHours = new Integer("0");
        theRepeatMinutes = new Integer("0");
        theServerID = new Integer("0");
    }

    /**
     * A getter returns the current object, but a later setter replaces the field rather than
     * changing that object. A caller that holds an earlier result keeps the old value.
     */
    public Integer GetYears() {
        return theYears;
    }
    public Integer GetMonths() {
        return theMonths;
    }
    public Integer GetDays() {
        return theDays;
    }
    public Integer GetHours() {
        return theHours;
    }
    public Integer GetMinutes() {
        return theMinutes;
    }
    
    public Integer GetRepeatMonths() {
        return theRepeatMonths;
    }
    
    public Integer GetRepeatDays() {
        return theRepeatDays;
    }
    public Integer GetRepeatHours() {
        return theRepeatHours;
    }
    public Integer GetRepeatMinutes() {
        return theRepeatMinutes;
    }
    public Integer GetServerID() {
        return theServerID;
    }
    /**
     * Integer is immutable, so each setter stores a new object instead of changing the one that
     * getters have already handed out.
     */
    public void SetYears(int inValue) {
        theYears = new Integer(inValue);
    }
    public void SetMonths(int inValue) {
        theMonths = new Integer(inValue);
    }
    public void SetDays(int inValue) {
        theDays = new Integer(inValue);
    }
    public void SetHours(int inValue) {
        theHours = new Integer(inValue);
    }
    public void SetMinutes(int inValue) {
        theMinutes = new Integer(inValue);
    }
    public void SetRepeatMonths(int inValue) {
        theRepeatMonths = new Integer(inValue);
    }
    public void SetRepeatDays(int inValue) {
        theRepeatDays = new Integer(inValue);
    }
    public void SetRepeatHours(int inValue) {
        theRepeatHours = new Integer(inValue);
    }
    public void SetRepeatMinutes(int inValue) {
        theRepeatMinutes = new Integer(inValue);
    }
    public void SetServerID(int inValue) {
        theServerID = new Integer(inValue);
    }
}

package PridaRix.utils;

import java.util.Date;

/**
 *
 * Timed object to hold on a time queue.
 *
 */
class TimeQueueElement {
    /**
     * Pairs a queued object with the date TimeQueue sorts it by.
     */
    Object obj;
    Date date;

    public TimeQueueElement(Object obj, Date date) {
	this.obj=obj;
	this.date=date;
    }

    public Date getDate() {
	return date;
    }

    public Object getObject() {
	return obj;
    }
}

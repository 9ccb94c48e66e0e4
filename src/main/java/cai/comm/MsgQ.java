package cai.comm;

import cai.util.Debug;

import java.io.IOException;

/**
 * Bounded circular queue. One slot always stays empty so that hd == tl means empty, so the default
 * size 200 holds 199 items.
 */
public final class MsgQ {

	/**
	 * Default size of this->q in the case of no constructor arguments
	 */
	private static final int defaultSize = 200;

	/**
	 * Data structure in which are stored any Objects which acts as
	 * responses to a remote process call
	 */
	private Object[] q;

	/**
	 * Head pointer to the queue
	 */
	private int hd;

	/**
	 * Tail pointer to the queue
	 */
	private int tl;

	/**
	 * Capacity of the queue
	 */
	private int size;

	/**
	 * Is this object enabled?
	 */
	private boolean enabled;

	/**
	 * Makes a size 200 MsgQ
	 */
	public MsgQ() {
		this(defaultSize);
	}

	/**
	 * Makes a size theSize MsgQ
	 * @param theSize Size of new MsgQ
	 */
	public MsgQ(int theSize) {
		// A size of 0 makes put() drop items and get() throw. A negative size fails at the array
		// creation below.
		size = theSize;

		/**
		 * Both the head and tail point to the same element so to say empty
		 */
		tl = 0;
		hd = 0;
		q = new Object[size];
		enabled = true;
	}

	public final boolean isEnable() {
		return enabled;
	}

	/**
	 * Disables thiz MsgQ
	 */
	public synchronized void disable() {
		// Zero size lets every waiter leave its loop. After this, put() drops silently and get()
		// throws IOException.
		q = null;
		size = 0;
		enabled = false;
		notifyAll();
	}

	/**
	 * Put an object in thiz MsgQ
	 * @param post This object will be posted into this MsgQ
	 */
	public final synchronized void put(Object post) {
		/**	 Wait for an empty slot	 */
		while ((size > 0) && full() && enabled) {
			try {
				wait();
			} catch (InterruptedException ie) {

				Debug.out(131072, "MsgQ::put() -> InterruptedException message = " + ie.getMessage());

			}
		}
		// Size is 0 after disable(), and the posted object is then discarded.
		if (size > 0) {

			/**
			 * Load the object
			 */
			q[tl] = post;
			/**
			 * Manage the slot
			 */
			tl = (tl + 1) % size;
		}
		notifyAll();
	}

	/**
	 * Get an object from thiz MsgQ
	 * @return This the first element in thiz MsgQ
	 * @throws IOException size of this MsgQ is 0 or it was disabled while waiting
	 */
	public final synchronized Object get() throws IOException {
		/**	 Wait for a filled slot	 */
		while ((size > 0) && empty() && enabled) {
			try {
				wait();
				// A get() woken by disable() throws here rather than returning an item.
				if (!enabled) {

					throw new IOException("Message Queue Disabled");
				}

			} catch (InterruptedException ie) {

				Debug.out(131072, "MsgQ::get() -> InterruptedException message = " + ie.getMessage());

			}
		}
		if (size == 0) {
			throw new IOException("Msgq: zero size");
		}

		Object o = null;

		if (size > 0) {

			// get the object
			o = q[hd];
			q[hd] = null;   // free this object
			// Wraps like the tail: with size 200, hd 199 becomes 0.
			hd = (hd + 1) % size;
		}
		notifyAll();
		return o;
	}

	/**
	 * Returns whether this MsgQ is full or not
	 * @return Whether it is full
	 */
	public boolean full() {
		// Divides by size, so callers check size > 0 first. With size 200, hd 0 and tl 199 counts
		// as full.
		return ((tl + 1) % size == hd);
	}

	/**
	 * Returns whether this MsgQ is empty or not
	 * @return Whether it is empty
	 */
	public boolean empty() {
		return (hd == tl);
	}

	/**
	 * Clears this MsgQ
	 */
	public synchronized void flush() {
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				q[i] = null;
			}
			hd = 0;
			tl = 0;
		}
	}
}

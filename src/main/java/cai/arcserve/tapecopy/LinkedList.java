/*
 * Recursive singly linked list in which each node holds one element and the rest of the list, and
 * indexed methods walk down tail. An empty list is a node whose head is null. Inserting at 0 into
 * an empty list gives head obj plus a trailing empty node, and size counts that as 1.
 */
package cai.arcserve.tapecopy;

public class LinkedList {
	public Object	 head;
	public LinkedList tail;

	public LinkedList() {
		head = null;
		tail = null;
	}
	
	public LinkedList(Object head, LinkedList tail)	{
		this.head =	head;
		this.tail =	tail;
	}
	
	public LinkedList(Object head) {
		this(head, (LinkedList) null);
	}

	public final synchronized void insertElementAt(Object obj) {
		insertElementAt(obj, 0);
	}

	public final synchronized void insertElementAt(Object obj, int idx) {
	  if(idx ==0) {
	    tail = new LinkedList(head, tail);
	    head = obj;
	  } else {
	    tail.insertElementAt(obj,idx-1);
	  }
	}

	public Object firstElement() {
		return head();
	}

	public Object elementAt(int idx) {
		if(idx	==0) {
			return head;
		} else {
			return tail.elementAt(idx-1);
		}
	}

	public void removeElementAt(int idx) {
		if(idx ==0) {
			// Copies the next node into this one so this object stays the first node; the tail
			// must not be null.
			head = tail.head();
			tail = tail.tail();
		} else {
			tail.removeElementAt(idx-1);
		}
	}

	public void clear() {
		head = null;
		if(tail	!= null) {
			tail.clear();
		}
		tail = null;
	}

	public int size() {
		// Counting stops at the first null head, so a null element hides everything after it from
		// size and isEmpty.
		if(head == null) {
			return 0;
		} else {
			return 1 +(tail == null ? 0 : tail.size());
		}
	}

	public boolean isEmpty() {
		return size() ==0;
	}

	public Object head() {
		return head;
	}

	public LinkedList tail() { // legal with empty list.
		return tail;
	}
}

package PridaRix.utils;

/**
 *
 * Implements a LinkedList as a Cons or head/tail model.
 *
 */
public class LinkedList {
    /**
     * A node whose head is null marks the end. size() stops there, so null elements cut the list
     * short.
     */
    public Object head;
    public LinkedList tail;

    //------------------------ Public Methods --------------------------------

    /**
     *
     * Constructs a null LinkedList.
     *
     */
    public LinkedList() {
        head=null;
        tail=null;
    }

    /**
     *
     * Constructs a LinkedList, with a head object and a tail link.
     *
     */
    public LinkedList(Object head, LinkedList tail) {
        this.head=head;
        this.tail=tail;
    }

    /**
     *
     * Constructs a LinkedList iwth a head object only.
     *
     */
    public LinkedList(Object head) {
        this(head, (LinkedList)null);
    }

    /**
     *
     * Inserts an element at the specified depth index.
     *
     */
    public synchronized final void insertElementAt(Object obj, int ind) {
        if(ind == 0) {
            // Pushes the old head and tail into a new node. On an empty list this creates the
            // terminating node with a null head.
            tail = new LinkedList(head, tail);
            head = obj;
        } else {
            tail.insertElementAt(obj, ind-1);
        }
    }

    /**
     *
     * Returns the head object.
     *
     */
    public Object firstElement() {
        return head();
    }

    /**
     *
     * Returns the object at the specific depth.
     *
     */
    public Object elementAt(int ind) {
        // An index beyond the end reaches a null tail and throws NullPointerException.
        return (ind == 0 ? head : tail.elementAt(ind - 1));
    }

    /**
     *
     * Removes the object at the specific depth.
     *
     */
    public void removeElementAt(int ind) {
        if(ind == 0) {
            // Removal copies the next node up into this one rather than unlinking it.
            head = tail.head();
            tail = tail.tail();
        } else {
            tail.removeElementAt(ind-1);
        }
    }

    /**
     *
     * Clears the LinkedList.
     *
     */
    public void clear() {
        head = null;
        if(tail != null) {
            tail.clear();
        }
        tail = null;
    }

    /**
     *
     * Returns the size of the LinkedList.
     *
     */
    public int size() {
        return (head == null ? 0 : 1 + (tail == null ? 0 : tail.size()));
    }

    /**
     *
     * Returns true if the list if empty.
     *
     */
    public boolean isEmpty() {
        return (size() == 0 ? true : false);
    }

    /**
     *
     * Returns the head object.
     *
     */
    public Object head() {
        return head;
    }

    /**
     *
     * Returns the tail link.
     *
     */
    public LinkedList tail() {
        return tail;
    }
}

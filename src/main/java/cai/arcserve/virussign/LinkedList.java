/*
 * Implements a recursive singly linked list in which every node holds one element in head and the
 * rest of the list in tail; index operations walk i steps along tail. An empty list is a node
 * whose head is null, and size stops counting at the first null head.
 */
package cai.arcserve.virussign;

public class LinkedList{
	
	public Object head;
	public LinkedList tail;
	
	public LinkedList(){
		head = null;
		tail = null;
	}
	
	public LinkedList(Object h, LinkedList t){
		head = h;
		tail = t;	
	}
	
	public LinkedList(Object h){
		this(h,null);
	}
	
	public final synchronized void insertElementAt(Object h){
		insertElementAt(h,0);
	}
	
	/**
	 * Index 0 moves the current head into a new second node, so this node object stays the front;
	 * [a,b] plus x at 0 gives [x,a,b].
	 */
	public final synchronized void insertElementAt(Object h, int i){
		if(i==0){
			tail = new LinkedList(head, tail);
			head = h;
		} else
			tail.insertElementAt(h, i-1);
	}
	
	public Object firstElement(){
		return head();
	}
	
	public Object elementAt(int i)
	{
		if(i==0)
			return head;
		return tail.elementAt(i-1);
	}
	
	public void removeElementAt(int i)
	{
		// Index 0 copies the next node's head and tail into this node instead of unlinking it.
		if(i==0){
			head = tail.head();
			tail = tail.tail();
		} else
			tail.removeElementAt(i-1);
	}
	
	public void clear()
	{
		head = null;
		if(tail!=null)
			tail.clear();
		tail=null;
	}
	
	public int size()
	{
		if(head==null)
			return 0;
		
		// After one insert into new LinkedList(), head is x and tail is (null,null), so the size
		// is 1+0 = 1.
		return 1+(tail==null ? 0 : tail.size());
	}
	
	public boolean isEmpty(){
		return size()==0;
	}
	
	public Object head(){
		return head;
	}
	
	public LinkedList tail(){
		return tail;
	}

}

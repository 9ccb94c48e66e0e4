package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQFilter;

import java.util.Vector;

/**
 * Vector of ASQFilter objects, with a dirty flag for unsaved changes.
 */
public class FilterData extends Vector {

    public boolean isDirty = false;

    /**
     * super.clone() copies the list shallowly. Each element is then swapped for its own clone, so
     * editing the copy's filters leaves this list untouched. Every element must be an ASQFilter.
     */
    public synchronized Object clone(){
        FilterData clone = (FilterData) super.clone();
        ASQFilter currFilter;
        for( int i=0; i< this.size(); i++ ){
            currFilter = (ASQFilter) this.elementAt(i);
            clone.setElementAt( currFilter.clone(), i);
        }
        return clone;
    }

    /**
    * Determine if this filter already contained in the FilterData vector
    *
    * @return boolean value
    *
    *@param newFilter filter object
    */
    public boolean has( ASQFilter newFilter )
    {
	// Matches by equalsContent, not by identity. An empty list returns false.
	for (int i =0; i < size(); i++ )
	{
            ASQFilter theFilter = (ASQFilter)elementAt( i );
            if ( theFilter.equalsContent(newFilter) )
            {
               return true;
	    }
         }
         return false;
    }
    
    /**
    * Destroy this data
    *
    */
    public void destroy()
    {
        // Removes every filter but leaves isDirty unchanged.
        clear();
    }

}

package cai.arcserve.backend.jobscript;

/**
 * Specifies NDS to be included/excluded.
 */
public class ASQNDSFilter extends ASQStringFilter implements Cloneable {
	/**
	 * Constructs a default NDS filter of action 0 and empty 
	 * filter string.
	 */
	public ASQNDSFilter() {
		// The chain ends with action 0 and an empty, non-null filter string.
		this( 0 );
	}
	
	/**
	 * Constructs an NDS filter of the given action with an empty
	 * filter string.
	 * @param action	the filter action
	 */
	public ASQNDSFilter(int action) {
		this( action, "" );
	}
	
	/**
	 * Constructs an NDS filter of the given action and the filter 
	 * string.
	 * @param action	the filter action
	 * @param filterString the NDS info used to filter
	 */
	public ASQNDSFilter(int action, String filterString) {
		super(action);
		_filterString = filterString;
	}
	
	/**
	 * Returns an string representation of the filter.
	 */
	public final String toString() {
		// Output is the action text, "|", the fixed label, "|", then the filter string. 60 is only
		// the starting capacity and the buffer grows past it.
		StringBuffer filtString = new StringBuffer( 60 );

		filtString.append( filterActionString() );
		filtString.append( "|" );
		filtString.append( "NDS Context & Object" );
		filtString.append( "|" );
		filtString.append( _filterString );

		return filtString.toString();
	}

	/**
	 * Returns the filter type.
	 */	
	public final int filterType() {
		return 6;
	}

	/**
	 * Returns a copy of this filter object.
	 *
	 * @see java.lang.Object#clone()
	 */
	public synchronized Object clone() {
		return (ASQNDSFilter) super.clone();
	}

	/**
	 * Compares this NDS filter with the input Filter for equality. 
	 * Two Filters are equal if they both are NDS filters and those 
	 * two filters' filter string, filter type and filter action are equal.
	 *
	 * @param filt the filter object to be compared with
	 * @return true if both NDS filter and have equal strings, 
	 *		filter types and filter actions.
	 */	
	public boolean equalsContent( ASQFilter filt ) {
		// instanceof is false for null, so a null argument returns false instead of throwing. All
		// three checks must match.
		if( filt instanceof ASQNDSFilter
			&& ( filt.filterActionString().equals( filterActionString() ) )
			&& ( filt.filterType() == filterType() )
		&& ( ( (ASQNDSFilter) filt ).getFilterString().equals( getFilterString() ) ) ) {
			return true;
		} else {
			return false;
		}
	}
}

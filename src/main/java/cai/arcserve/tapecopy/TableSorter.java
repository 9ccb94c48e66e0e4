/*
 * Orders the row indexes of a SortableTableModel by one column. sort runs a selection sort over
 * the rows and swaps entries of the model's index array, asking compare which of two rows comes
 * first. compare picks a comparison from the column's declared class and otherwise compares the
 * values as Strings. Each typed compare overload returns -1, 0 or 1.
 */
package cai.arcserve.tapecopy;

import java.util.Date;

public class TableSorter {
	SortableTableModel model;

	static Class numberClass;
	static Class stringClass;
	static Class dateClass;
	static Class booleanClass;

	public TableSorter(SortableTableModel model) {
		this.model = model;
	}

	public void sort(int column, boolean ascending) {
		// Selection sort over the row indexes
		int total = model.getRowCount();
		int[] indexes = model.getIndexes();

		// Each pass finds the smallest (ascending) or largest (descending) remaining row from i
		// onward and swaps its index into position i; with zero or one row the loop does not run.
		for (int i=0; i<total-1; i++) {
			int min = i;
			for (int j=i+1; j<total; j++) {
				if (ascending) {
					if (compare(column, j, min) < 0)
						min = j;
				} else {
					if (compare(column, j, min) > 0)
						min = j;
				}
			}
			int temp = indexes[i];
			indexes[i] = indexes[min];
			indexes[min] = temp;
		}
	}

	public int compare(int col, int row1, int row2) {
		Object o1 = model.getValueAt(row1, col);
		Object o2 = model.getValueAt(row2, col);

		// Nulls sort before any value and two nulls are equal; this check comes before any cast.
		if (o1 == null && o2 == null) {
			return 0;
		} else if (o1 == null) { // Define null less than everything.
			return -1;
		} else if (o2 == null) {
			return 1;
		}

		Class type = model.getColumnClass(col);
		// Only classes whose direct superclass is Number, such as Integer or Double, take the
		// numeric path; the Class objects are resolved once and cached in the static fields.
		if (type.getSuperclass() == (numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number")))) {
			return compare((Number)o1, (Number)o2);
		} else if (type == (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))) {
			return ((String)o1).compareTo((String)o2);
		} else if (type == (dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")))) {
			return compare((Date)o1, (Date)o2);
		} else if (type == (booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean")))) {
			return compare((Boolean)o1, (Boolean)o2);
		}

		return ((String)o1).compareTo((String)o2);
	}
        
	/**
	 * Compares as doubles so mixed number types work: Integer 3 against Double 2.5 gives 3.0 > 2.5
	 * and returns 1.
	 */
	public int compare(Number o1, Number o2) {
		double n1 = o1.doubleValue();
		double n2 = o2.doubleValue();

		if (n1 < n2) {
			return -1;
		} else if (n1 > n2) {
			return 1;
		} else {
			return 0;
		}
	}

	public int compare(Date o1, Date o2) {
		long n1 = o1.getTime();
		long n2 = o2.getTime();

		if (n1 < n2) {
			return -1;
		} else if (n1 > n2) {
			return 1;
		} else {
			return 0;
		}
	}

	public int compare(Boolean o1, Boolean o2) {
		boolean b1 = o1.booleanValue();
		boolean b2 = o2.booleanValue();

		if (b1 == b2) {
			return 0;
		} else if (b1) // Define false < true
			return 1;
		else {
			return -1;
		}
	}

	// This method returns a Class object corresponding to the class name
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}

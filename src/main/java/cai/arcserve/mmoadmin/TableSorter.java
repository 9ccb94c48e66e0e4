/*
 * Sorts a SortableTableModel by reordering the array that getIndexes returns, never the stored
 * rows. compare reads cells through model.getValueAt, which maps through that same array.
 * Positions j and k in sort therefore always mean the rows now shown there, even while the array
 * is being swapped. Cells are compared as numbers, strings, dates, booleans or, failing those,
 * their toString text.
 */
package cai.arcserve.mmoadmin;

import java.util.Date;

public class TableSorter
{
    SortableTableModel model;


    public TableSorter(SortableTableModel model)
    {
        this.model = model;
    }

    /**
     * A selection sort: for each position i it finds the smallest (or largest) row among i..n-1
     * and swaps it into place, with O(n²) compares and no stable order. Example: ascending on
     * [b,a,c] swaps positions 0 and 1 to show a,b,c. With 0 or 1 rows the loop never runs.
     */
    public void sort(int column, boolean isAscent)
    {
        int n = model.getRowCount();
        int[] indexes = model.getIndexes();
        for(int i = 0; i < n - 1; i++) {
            int k = i;
            for(int j = i + 1; j < n; j++) {
                if(isAscent) {
                    if(compare(column, j, k) < 0)
                        k = j;
                } else if(compare(column, j, k) > 0)
                    k = j;
            }
            int l = indexes[i];
            indexes[i] = indexes[k];
            indexes[k] = l;
        }
    }

    public int compare(int column, int row1, int row2)
    {
        Object o1 = model.getValueAt(row1, column);
        Object o2 = model.getValueAt(row2, column);
        // Nulls sort before any value.
        if(o1 == null && o2 == null)
            return 0;
        if(o1 == null)
            return -1;
        if(o2 == null)
            return 1;
        // The cells' own class (a Date subclass counts as a Date), so that numbers and dates compare
        // as such whatever the column reports.
        Class class1 = o1 instanceof Date ? Date.class : o1.getClass();
        // Matches direct subclasses of Number such as Integer or Double. o2 is cast to the type of
        // o1, so a column's cells are expected to be of one kind.
        if(class1.getSuperclass() == (numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number"))))
            return compare((Number)o1, (Number)o2);
        if(class1 == (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))))
            return ((String)o1).compareTo((String)o2);
        if(class1 == (dateClass != null ? dateClass : (dateClass = classForName("java.util.Date"))))
            return compare((Date)o1, (Date)o2);
        if(class1 == (booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean"))))
            return compare((Boolean)o1, (Boolean)o2);
        else
            return o1.toString().compareTo(o2.toString());
    }

    /**
     * Both are widened to double; a NaN compares equal to everything, since neither test holds.
     */
    public int compare(Number number1, Number number2)
    {
        double d1 = number1.doubleValue();
        double d2 = number2.doubleValue();
        if(d1 < d2)
            return -1;
        if(d1 > d2)
            return 1;
        else
            return 0;
    }


    public int compare(Date date1, Date date2)
    {
        long l1 = date1.getTime();
        long l2 = date2.getTime();
        if(l1 < l2)
            return -1;
        if(l1 > l2)
            return 1;
        else
            return 0;
    }

    public int compare(Boolean boolean1, Boolean boolean2)
    {
        boolean b1 = boolean1.booleanValue();
        boolean b2 = boolean2.booleanValue();
        if(b1 == b2)
            return 0;
        // false sorts before true.
        if(b1)
            return 1;
        else
            return -1;
    }


    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static Class numberClass;
    static Class stringClass;
    static Class dateClass;
    static Class booleanClass;
}

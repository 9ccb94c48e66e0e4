/*
 * Orders a SortableTableModel's rows by one column by permuting the model's index array with a
 * selection sort. compare decides the order of two rows by the column's declared class. Numbers,
 * dates and booleans compare by value, a null comes before any value, and strings and all other
 * classes compare as strings. The Class objects used in those checks are loaded on first use and
 * kept in static fields.
 */
package cai.arcserve.virussign;

import java.util.Date;

/**
 * <p>Description: This class used to sort the table. Currently, use O(n^2) exchange sort method</p>
 * Can update to quick sort when needed.
 *
 */

public class TableSorter
{
    SortableTableModel model;
    public TableSorter(SortableTableModel model)
    {
        this.model = model;
    }

    /**
     * Each pass i picks the winning remaining row and swaps its index into slot i: with descending
     * true the row comparing lowest wins, otherwise the highest. For values 3, 1, 2 with
     * descending false, pass 0 keeps min at row 0 because neither 1 nor 2 compares above 3. An
     * index is swapped with itself when slot i already holds the winner.
     */
    public void sort(int column, boolean descending)
    {
        int i,j,min;
        int nRows = model.getRowCount();
        int[] indexes = model.getIndexes();

        for (i=0; i<nRows-1; i++)
        {
            min = i;
            for (j=i+1; j<nRows; j++)
                if (descending)
                {
                   if (compare(column,j,min) <0) min = j;
                }else{
                   if (compare(column,j,min) >0) min = j;
                }
            int temp = indexes[i];
            indexes[i] = indexes[min]; //swap i,min
            indexes[min] = temp;
        }
    }

    /**
     * Returns negative, zero or positive when row1 orders before, equal to or after row2; the row
     * numbers go straight to getValueAt.
     */
    public int compare(int column, int row1, int row2)
    {
        Object o1 = model.getValueAt(row1, column);
        Object o2 = model.getValueAt(row2, column);

        if (o1 == null && o2 == null)
            return 0;
        else if (o1 == null) // Define null less than everything.
            return -1;
        else if (o2 == null)
            return 1;

        Class type = model.getColumnClass(column);

        // Matches only classes whose direct superclass is Number, such as Integer or Double; the
        // Number class is looked up on first use and cached.
        if (type.getSuperclass() == (numberClass == null ?
           (numberClass = classForName("java.lang.Number")) :
           numberClass))
        {
            return compare((Number)o1, (Number)o2);
        }
        else if (type ==(stringClass == null ?
           (stringClass = classForName("java.lang.String")) :
           stringClass))
        {
            return ((String)o1).compareTo((String)o2);
        }
        else if (type == (dateClass == null ?
           (dateClass = classForName("java.util.Date")) :
           dateClass)) {
                return compare((Date)o1, (Date)o2);
        }
        else if (type ==  (booleanClass == null ?
           (booleanClass = classForName("java.lang.Boolean")) :
           booleanClass)) {
                return compare((Boolean)o1, (Boolean)o2);
        }
        else
        {
            // Any other class, including the Object class that TablePanel's model reports, takes
            // this branch and casts both values to String.
            return ((String)o1).compareTo((String)o2);//default sort string
        }
    }

    /**
     * Compares as doubles, so different Number types such as an Integer and a Long compare by
     * numeric value.
     */
    public int compare(Number o1, Number o2)
    {
        double n1 = o1.doubleValue();
        double n2 = o2.doubleValue();
        if (n1 < n2)
            return -1;
        else if (n1 > n2)
            return 1;
        else
            return 0;
    }

    public int compare(Date o1, Date o2)
    {
        long n1 = o1.getTime();
        long n2 = o2.getTime();
        if (n1 < n2)
            return -1;
        else if (n1 > n2)
            return 1;
        else
            return 0;
    }


    /**
     * Orders false before true; two equal values compare as 0.
     */
    public int compare(Boolean o1, Boolean o2)
    {
      boolean b1 = o1.booleanValue();
      boolean b2   = o2.booleanValue();
      if (b1 == b2)
          return 0;
      else if (b1) // Define false < true
          return 1;
      else
          return -1;
    }

    /**
    * Converts given name into a Class
    * @param String name named you want to convert to class
    * @return the loaded Class
    */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cached Class objects for compare, each filled the first time its type check runs.
     */
    static Class numberClass;
    static Class stringClass;
    static Class dateClass;
    static Class booleanClass;
}

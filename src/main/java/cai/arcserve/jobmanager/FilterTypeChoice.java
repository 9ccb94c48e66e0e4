/*
 * Extends the AWT Choice with yes/no tests on its selected item, so filter panel code can ask
 * which filter kind is chosen without comparing strings itself. Each basic test compares the
 * selected text with one expected label. The date tests then group the modified, created and
 * accessed variants into before, after, between and within. The items added to the choice must
 * equal these strings exactly, or no test matches.
 */
package cai.arcserve.jobmanager;

import java.awt.Choice;

// A subclassed choice to help filterPanel to know which filter is currently selected in the choice.

  public class FilterTypeChoice extends Choice 
  {
    /**
     * Unlike the other tests, this one compares with the text StringSet returns for
     * FILEDIR_PATTERN rather than a StrConst constant, so it matches only an item added from that
     * same lookup.
     */
    public boolean isFileDirPatternFilter()
    {
      // getSelectedItem returns null on an empty choice, so each test here needs at least one item
      // in the choice.
      if ( this.getSelectedItem().equals(StringSet.getString("FILEDIR_PATTERN")) )
      {
	return true;
      }
      return false;
    }

    public boolean isFilePatternFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_PATTERN) )
      {
	return true;
      }
      return false;
    }

    public boolean isNDSFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.NDS_FILTER) )
      {
	return true;
      }
      return false;
    }

    public boolean isDirectoryPatternFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.DIRECTORY_PATTERN) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileAttributeFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_ATTRIBUTE) )
      {
	return true;
      }
      return false;
    }

    /**
     * True for any of the three before variants; with FILE_ACCESSED_BEFORE selected, for example,
     * the modified test fails, the accessed test succeeds and the created test is skipped.
     */
    public boolean isDateBeforeFilter()
    {
      if ( isFileModifiedBeforeFilter() ||
	   isFileAccessedBeforeFilter() ||
	   isFileCreatedBeforeFilter() )
      {
	return true;
      }
      return false;
    }

    public boolean isFileModifiedBeforeFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_MODIFIED_BEFORE) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileCreatedBeforeFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_CREATED_BEFORE) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileAccessedBeforeFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_ACCESSED_BEFORE) )
      {
	return true;
      }
      return false;
    }

    /**
     * The same grouping for the after variants; a before, between or within item gives false.
     */
    public boolean isDateAfterFilter()
    {
      if ( isFileModifiedAfterFilter() ||
	   isFileAccessedAfterFilter() ||
	   isFileCreatedAfterFilter() )
      {
	return true;
      }
      return false;
    }

    public boolean isFileModifiedAfterFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_MODIFIED_AFTER) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileCreatedAfterFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_CREATED_AFTER) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileAccessedAfterFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_ACCESSED_AFTER) )
      {
	return true;
      }
      return false;
    }

    /**
     * Groups the three between variants in the same way.
     */
    public boolean isDateBetweenFilter()
    {
      if ( isFileModifiedBetweenFilter() ||
	   isFileAccessedBetweenFilter() ||
	   isFileCreatedBetweenFilter() )
      {
	return true;
      }
      return false;
    }

    public boolean isFileModifiedBetweenFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_MODIFIED_BETWEEN) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileCreatedBetweenFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_CREATED_BETWEEN) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileAccessedBetweenFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_ACCESSED_BETWEEN) )
      {
	return true;
      }
      return false;
    }

    /**
     * Groups the three within variants; any other selection, including a size test, gives false.
     */
    public boolean isDateWithinFilter()
    {
      if ( isFileModifiedWithinFilter() ||
	   isFileAccessedWithinFilter() ||
	   isFileCreatedWithinFilter() )
      {
	return true;
      }
      return false;
    }

    public boolean isFileModifiedWithinFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_MODIFIED_WITHIN) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileCreatedWithinFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_CREATED_WITHIN) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileAccessedWithinFilter()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_ACCESSED_WITHIN) )
      {
	return true;
      }
      return false;
    }

    /**
     * The four size tests have no combined form in this class, so a caller that needs to know
     * about any size filter must check each one.
     */
    public boolean isFileSizeGreaterThan()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_SIZE_GREATER) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileSizeLessThan()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_SIZE_LESS) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileSizeBetween()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_SIZE_BETWEEN) )
      {
	return true;
      }
      return false;
    }

    public boolean isFileSizeEqual()
    {
      if ( this.getSelectedItem().equals(StrConst.FILE_SIZE_EQUAL) )
      {
	return true;
      }
      return false;
    }

  }

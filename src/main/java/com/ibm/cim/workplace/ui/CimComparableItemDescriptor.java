package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.ItemDescriptor;

/**
 * Item descriptor whose natural order is by title rather than by id.
 */
public class CimComparableItemDescriptor extends ItemDescriptor implements Comparable
{

  /**
   * Constructor.
   * The ID defines the internal value for an item.  This value
   * will not appear on the screen.  The descriptor can be used
   * as a pointer to the more descriptive information.<p>
   * The title is the descriptive text information or description
   * of this item.
   *
   * @param id - The id is the unique identification for this item
   * @param title - the descriptive information for this item
   */
  public CimComparableItemDescriptor(String id, String title)
  {
    super(id,title);
  }


  /**
   * Compares the passed object to this object by title.
   */

  public int compareTo(Object cd)
  {
 	   // Orders by title only, using String.compareTo, which is case-sensitive, compares by
 	   // character code and ignores locale. Two items with equal titles compare as 0 even when
 	   // their ids differ, so a sorted set keeps only one of them. A non-ItemDescriptor argument
 	   // throws ClassCastException. A null argument or null title throws NullPointerException.
 	   return (this.getTitle()).compareTo(((ItemDescriptor)cd).getTitle());
	}
}

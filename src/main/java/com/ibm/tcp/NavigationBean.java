/*
 * Data bean that carries navigation state between panels. It holds two list/selection pairs, for
 * task names and for descriptions, and a key-to-object table of managers. It also keeps the name
 * of the last panel and two flags for the page navigated from. load resets both selections and
 * lastPanel. save and verifyChanges do nothing, and getCapabilities returns null.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;

import java.util.Hashtable;

public class NavigationBean implements DataBean
{
  private final static String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights -\n" +
  "Use, duplication or disclosure restricted by\n" +
  "GSA ADP Schedule Contract with the Example Corp.\n";

  private static final boolean DEBUG = false;

  private String pdml;
  /**
   * Because this is a Hashtable, a null key or value makes put throw NullPointerException, and a
   * null key makes get or remove throw as well.
   */
  private Hashtable factory;
  private String lastPanel;

  /**
   * The selected entries; load replaces each with a new array of three null slots.
   */
  private String [] m_sTaskNames;
  private String [] m_sDescriptions;
  /**
   * The task-name list; descIds holds the description list.
   */
  private ItemDescriptor[] ids;
  private ItemDescriptor[] descIds;

  private boolean fromDevicePage;
  private boolean fromLinkPage;


  /**
   * The getters return the stored arrays themselves, so changes the caller makes to an element
   * show up in the bean.
   */
  public ItemDescriptor[] getTaskNamesList() { return ids; }
  public void setTaskNamesList(ItemDescriptor[] i) { ids = i; }

  public String[] getTaskNamesSelection() { return m_sTaskNames; }
  public void setTaskNamesSelection(String[] s) { m_sTaskNames = s; }

  public ItemDescriptor[] getDescriptionsList() { return descIds; }
  public void setDescriptionsList(ItemDescriptor[] i) { descIds = i; }

  public String[] getDescriptionsSelection() { return m_sDescriptions; }
  public void setDescriptionsSelection(String[] s) { m_sDescriptions = s; }

  /**
   * The selections, lists and lastPanel stay null until load or a setter runs, and both page flags
   * start false.
   */
  public NavigationBean(String p)
  {
    pdml = p;
    factory = new Hashtable();
  }

  /**
  * store the manager in this bean.
  */
  public void addManager(String key, Object item)
  {
    // A second put under the same key replaces the earlier manager.
    factory.put(key, item);
  }

  /**
  * Retrieves the manager from this bean.
  */
  public Object getManager(String key)
  {
     // Returns null when no manager is stored under key.
     return factory.get(key);

  }

  /**
  * delete the manager in this bean.
  */
  public void removeManager(String key)
  {
      factory.remove(key);
  }

  public boolean isFromDevicePage()
  {
    return fromDevicePage;
  }

  public void setFromDevicePage(boolean b)
  {
    fromDevicePage = b;
  }

  public boolean isFromLinkPage()
  {
    return fromLinkPage;
  }

  public void setFromLinkPage(boolean b)
  {
    fromLinkPage = b;
  }

  public String getLastPanel()
  {
    return lastPanel;
  }

  public void setLastPanel(String p)
  {
    lastPanel = p;
  }

  // =========== DataBean overrides ===============
   public void load()
   {
     // Resets both selections to three empty slots and lastPanel to "". Managers, page flags and
     // both lists are left unchanged.
     m_sTaskNames = new String [3];
     m_sDescriptions = new String [3];

     lastPanel = "";

   }


  public void save()
  {
  }

  public void verifyChanges() throws IllegalUserDataException
  {
  }

  public Capabilities getCapabilities()
  {
    return null;
  }
  // ================================================



}

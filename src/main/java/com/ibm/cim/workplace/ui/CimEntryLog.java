package com.ibm.cim.workplace.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class holds information for entry logs.
 */
public class CimEntryLog
{
  static final String cvCopyRight = "\n"
+"Licensed Materials - Property of IBM\n"
+"5694-A01\n"
+"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
+"US Government Users Restricted Rights - Use, duplication, or\n"
+"disclosure restricted by GSA ADP Schedule Contract with IBM\n"
+"Corp.\n" ;

  // trace constants:
  private static final String cvCN = "CimEntryLog";

  // Date formatter:
  private static SimpleDateFormat cvDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Pairs a millisecond timestamp with a description. As an inner class it is created only through
   * a CimEntryLog.
   */
  public class Entry
  {
    private long ivTimestamp;
    private String ivDescription;

    Entry(long timestamp, String description)
    {
      ivTimestamp = timestamp;
      ivDescription = description;
    }

    /**
     * Formats with the shared pattern yyyy-MM-dd HH:mm:ss, hours 0 to 23, in the default time
     * zone.
     */
    String getDate()
    {
      return cvDateFormatter.format(new Date(ivTimestamp));
    }

    String getDescription()
    {
      return ivDescription;
    }
    
    long getTimestamp()
    {
      return ivTimestamp;
    }
    
    public String toString()
    {
      // Renders as "|<date>|<description>", the form used for each entry line in the log's
      // toString().
      return "|"+getDate()+"|"+getDescription();
    }
  }

  private String ivTitle;
  private Hashtable ivHtInfo;
  /**
   * Entries stay in insertion order; nothing sorts them by timestamp.
   */
  private Vector ivEntries = new Vector(100);

  // ///////////////////////////////////////////////////////////////////////////
  // default constructor:
  // ///////////////////////////////////////////////////////////////////////////
  public CimEntryLog()
  {
    ivHtInfo = new Hashtable();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard setter for collection title (used as first line).
  // @param the new title
  // ///////////////////////////////////////////////////////////////////////////
  public void setTitle(String title)
  {
    ivTitle = title;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for collection title.
  // @return the current title
  // ///////////////////////////////////////////////////////////////////////////
  public String getTitle()
  {
    return ivTitle;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Method to add an entry to the sequential log
  // ///////////////////////////////////////////////////////////////////////////
  public void addEntry(long timestamp, String description)
  {
    // Appended at the end whatever the timestamp, so an older timestamp can follow a newer one.
    ivEntries.addElement(new Entry(timestamp, description));
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Method to add an entry to the sequential log with current timestamp
  // ///////////////////////////////////////////////////////////////////////////
  public void addEntry(String description)
  {
    ivEntries.addElement(new Entry(System.currentTimeMillis(), description));
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for vector of log entries.
  // @return the vector of entries
  // ///////////////////////////////////////////////////////////////////////////
  public Vector getEntries()
  {
    // Returns the live vector, so changes made through it change the log itself.
    return ivEntries;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // overridden method to get a String representation of the complete CimEntryLog object
  // @return the log
  // ///////////////////////////////////////////////////////////////////////////
  public String toString()
  {
    // A null title prints as "null". Info lines "key value" follow in the hashtable's unspecified
    // order, then the entries in insertion order. Each line ends with CR LF.
    String el = ivTitle + "\r\n";
    Enumeration e = ivHtInfo.keys();
    while (e.hasMoreElements())
    {
      String key = (String) e.nextElement();
      el += key + " " + ivHtInfo.get(key.toString()) + "\r\n";
    }
    for (int i=0; i<ivEntries.size(); i++)
    {
      el = el + ((Entry)ivEntries.elementAt(i)).toString() + "\r\n";
    }
    return el;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Set additional information for the log
  // ///////////////////////////////////////////////////////////////////////////
  public void setInfo(String key, Object info)
  {
    // Hashtable rejects a null key or value with NullPointerException. An existing key is
    // replaced.
    ivHtInfo.put(key, info);
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Get additional information of the log
  // ///////////////////////////////////////////////////////////////////////////
  public Object getInfo(String key)
  {
    return ivHtInfo.get(key);
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for size of log.
  // @return the size
  // ///////////////////////////////////////////////////////////////////////////
  public int size()
  {
    return ivEntries.size();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for specific timestamp.
  // @param index of the log entry
  // @return the timestamp at position index.
  // ///////////////////////////////////////////////////////////////////////////
  public long getTimestampAt(int index)
  {
    // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException, as in the other ...At
    // getters.
    Entry entry = (Entry)ivEntries.elementAt(index);
    return entry.getTimestamp();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for specific date as String.
  // @param index of the log entry
  // @return the date at position index.
  // ///////////////////////////////////////////////////////////////////////////
  public String getDateAt(int index)
  {
    Entry entry = (Entry)ivEntries.elementAt(index);
    return entry.getDate();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for specific description as String.
  // @param index of the log entry
  // @return the description at position index.
  // ///////////////////////////////////////////////////////////////////////////
  public String getDescriptionAt(int index)
  {
    Entry entry = (Entry)ivEntries.elementAt(index);
    return entry.getDescription();
  }
}

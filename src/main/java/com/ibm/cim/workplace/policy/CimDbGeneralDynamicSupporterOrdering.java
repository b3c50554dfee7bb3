/*
 * Backs a panel with three ordered item lists, standard, supporter and exploiter, as a DataBean.
 * Each list is stored once as an ItemDescriptor array. The List accessors reach that array
 * directly, and the SupporterOrdering accessors encode it into "index.name" strings and decode
 * such strings back into it. A separate string array per list holds its selection. load must run
 * before the string getters, because they read the array length; save and verifyChanges do
 * nothing.
 */
package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;

public class CimDbGeneralDynamicSupporterOrdering implements DataBean
{

    /**
     * Selections, one per list; load sets each one to an empty array.
     */
    private String[] m_sStandard;
    private ItemDescriptor[] m_idStandard;
    private String[] m_sSupporter;
    private ItemDescriptor[] m_idSupporter;
    private String[] m_sExploiter;
    private ItemDescriptor[] m_idExploiter;

/*
 * Methods required by DataBean:
 */
    public Capabilities getCapabilities()
    {
        return null;
    }
    public void verifyChanges()
    {
    }
    public void save()
    {
    }


    /**
     * Turns each standard item into its position, a dot and its name. After load this yields
     * "0.RACFSecurity", "1.SMS" and so on up to "4.ParallelSysplex".
     */
    public String[] getSupporterOrdering()
    {
    	ItemDescriptor[] list = getStandardList();
    	String[] array = new String[list.length];
    	if (list.length > 0)
    	{
            for (int i=0; i<list.length; i++)
            {
            	array[i] = i+"."+list[i].getName();
            }
    	}
		return array;
	}
    /**
     * Rebuilds the standard list from "index.name" strings, putting each name in the slot given by
     * its prefix, not by its place in the input, so {"1.SMS", "0.Parmlib"} becomes [Parmlib, SMS].
     * The name is everything after the first dot, so "2.a.b" yields "a.b". An index outside 0 to
     * length minus one, a missing dot or a non-numeric prefix throws. A repeated index overwrites
     * the earlier name and leaves another slot null.
     */
    public void setSupporterOrdering(String[] list)
    {
        m_idStandard = new ItemDescriptor[list.length];
        if (list.length > 0)
        {
            for (int i=0; i<list.length; i++)
            {
        		// One empty string anywhere empties the whole list and ends the call, discarding
        		// slots that were already filled.
        		if(list[i].equals(""))
            	{
                  m_idStandard = new ItemDescriptor[0];
            	  return;
            	}
            	int index = Integer.parseInt(list[i].substring(0,list[i].indexOf(".")));
            	String name = list[i].substring(list[i].indexOf(".")+1);
            	m_idStandard[index] = new ItemDescriptor(name,name);
            }
        }
	}

    /**
     * Same encoding as getSupporterOrdering, applied to the supporter list.
     */
    public String[] getSupporterOrdering_Supporter()
    {
    	ItemDescriptor[] list = getSupporterList();
    	String[] array = new String[list.length];
    	if (list.length > 0)
    	{
            for (int i=0; i<list.length; i++)
            {
            	array[i] = i+"."+list[i].getName();
            }
    	}
		return array;
	}
    /**
     * Same decoding as setSupporterOrdering, writing the supporter list.
     */
    public void setSupporterOrdering_Supporter(String[] list)
    {
        m_idSupporter = new ItemDescriptor[list.length];
        if (list.length > 0)
        {
            for (int i=0; i<list.length; i++)
            {
        		if(list[i].equals(""))
            	{
                  m_idSupporter = new ItemDescriptor[0];
            	  return;
            	}
            	int index = Integer.parseInt(list[i].substring(0,list[i].indexOf(".")));
            	String name = list[i].substring(list[i].indexOf(".")+1);
            	m_idSupporter[index] = new ItemDescriptor(name,name);
            }
        }
	}

    /**
     * Same encoding as getSupporterOrdering, applied to the exploiter list.
     */
    public String[] getSupporterOrdering_Exploiter()
    {
    	ItemDescriptor[] list = getExploiterList();
    	String[] array = new String[list.length];
    	if (list.length > 0)
    	{
            for (int i=0; i<list.length; i++)
            {
            	array[i] = i+"."+list[i].getName();
            }
    	}
		return array;
	}
    /**
     * Same decoding as setSupporterOrdering, writing the exploiter list.
     */
    public void setSupporterOrdering_Exploiter(String[] list)
    {
        m_idExploiter = new ItemDescriptor[list.length];
        if (list.length > 0)
        {
            for (int i=0; i<list.length; i++)
            {
        		if(list[i].equals(""))
            	{
                  m_idExploiter = new ItemDescriptor[0];
            	  return;
            	}
            	int index = Integer.parseInt(list[i].substring(0,list[i].indexOf(".")));
            	String name = list[i].substring(list[i].indexOf(".")+1);
            	m_idExploiter[index] = new ItemDescriptor(name,name);
            }
        }
	}


	/**
	 * The List and Selection accessors return and store the arrays themselves, so the caller and
	 * the bean share them.
	 */
	public ItemDescriptor[] getStandardList()
  {
    return m_idStandard;
  }
  public void setStandardList(ItemDescriptor[] items)
  {
    m_idStandard = items;
  }
  public String[] getStandardSelection()
  {
    return m_sStandard;
  }
  public void setStandardSelection(String[] select)
  {
    m_sStandard = select;
  }
	public ItemDescriptor[] getSupporterList()
  {
    return m_idSupporter;
  }
  public void setSupporterList(ItemDescriptor[] items)
  {
    m_idSupporter = items;
  }
  public String[] getSupporterSelection()
  {
    return m_sSupporter;
  }
  public void setSupporterSelection(String[] select)
  {
    m_sSupporter = select;
  }
	public ItemDescriptor[] getExploiterList()
  {
    return m_idExploiter;
  }
  public void setExploiterList(ItemDescriptor[] items)
  {
    m_idExploiter = items;
  }
  public String[] getExploiterSelection()
  {
    return m_sExploiter;
  }
  public void setExploiterSelection(String[] select)
  {
    m_sExploiter = select;
  }
    /**
     * Replaces all three lists with fixed defaults: five standard, eight supporter and two
     * exploiter items, each built with one string as both arguments. Every selection is emptied.
     */
    public void load()
    {
        m_sStandard = new String[0];
        m_idStandard = new ItemDescriptor[] {new ItemDescriptor("RACFSecurity","RACFSecurity"), new ItemDescriptor("SMS","SMS"), new ItemDescriptor("Parmlib","Parmlib"), new ItemDescriptor("CoupleDS","CoupleDS"), new ItemDescriptor("ParallelSysplex","ParallelSysplex")};

        m_sSupporter = new String[0];
        m_idSupporter = new ItemDescriptor[] {new ItemDescriptor("ModelProdApp","ModelProdApp"), new ItemDescriptor("SQLServ","SQLServ"), new ItemDescriptor("JDBC","JDBC"), new ItemDescriptor("TCPIP","TCPIP"), new ItemDescriptor("AMS","AMS"), new ItemDescriptor("USS","USS"), new ItemDescriptor("LDAP","LDAP"), new ItemDescriptor("LE","LE")};

        m_sExploiter = new String[0];
        m_idExploiter = new ItemDescriptor[] {new ItemDescriptor("ISPF","ISPF"), new ItemDescriptor("Scenario4","Scenario4")};
    }
}

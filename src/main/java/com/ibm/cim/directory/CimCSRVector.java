package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * a synchronized vector cimSearchResults wrapper class
 */

public class CimCSRVector extends Vector
{
    static final String cvCopyRight = "\n" +
                                      "Licensed Materials - Property of IBM\n" +
                                      "5694-A01\n" +
                                      "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
                                      "US Government Users Restricted Rights - Use, duplication, or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                      "Corp.\n";

	private static CimExtendedTrace cvTrace;

	/**
	 * A failure here is only printed, and the class still loads.
	 */
	static
	{
	  try
    { cvTrace = CimExtendedTrace.getInstance(null, 0); }
	  catch(CimException ce)
	  { System.out.println(ce); }
	}

  private static String cvCN = "CimCSRVector";

	/** A comparable search result class
	 */
	private class ComparableSearchResult
	{	
		SearchResult ivSr;
		StringBuffer ivReversedName;
		
		public ComparableSearchResult(SearchResult sr)
		{
			ivSr = sr;
			// Reversing the characters makes the sort compare names from their rightmost RDN
			// inward. A parent such as "a=1" reverses to "1=a", which is a prefix of its child
			// "b=2,a=1" reversed to "1=a,2=b", so parents sort before their descendants. The
			// comparison is case-sensitive.
			ivReversedName = new StringBuffer(sr.getName()).reverse();
		}
		public String getReversedName()
		{
			return ivReversedName.toString();
		}
		public SearchResult getSearchResult()
		{
			return ivSr;
		}
		/**
		 * This class does not implement Comparable. The method is used only by quickSort and
		 * throws ClassCastException for any other element type.
		 */
		public int compareTo(Object rv)
		{
			return (ivReversedName.toString()).compareTo(((ComparableSearchResult)rv).getReversedName()); 
		}	
		public String toString()
		{
			return ivSr.getName();
		}		
	}
	
	/** Creates a CimCSRVector with the elements of the naming enumeration
	 * @param ne the naming enumeration of search results
	 */
	public CimCSRVector(NamingEnumeration ne)
	{
		SearchResult sr;
		for(;ne.hasMoreElements();)
		{
			sr = (SearchResult)ne.nextElement();
			addElement(new ComparableSearchResult(sr));
		}
	}

  /**
   * Creates a CimCSRVector with the elements of the ldap tree rooted at the passed DN.
   * @param rootDN the root dn of the sub-tree
   * @param dirAccess the directory access object
   * @throws CimException
   */
	public CimCSRVector(String rootDN, CimDirectoryAccess dirAccess)
	  throws CimException
	{
		SearchResult sr;
		// Subtree scope includes the root entry itself.
		NamingEnumeration namingEnum = dirAccess.search(rootDN, "(objectClass=*)", SearchControls.SUBTREE_SCOPE);
		for(;namingEnum.hasMoreElements();)
		{
			sr = (SearchResult)namingEnum.nextElement();
			addElement(new ComparableSearchResult(sr));
		}
  }

	/** Creates a cimCSRVector with the SearchResults composing the passed in ldaptree
	 * @param ldapTree an ldap tree 
	 */
	public CimCSRVector(CimLdapTree ldapTree)
	{
		Enumeration enumeration =  ldapTree.getTreeAsSearchResults().elements();
		SearchResult sr;
		for(;enumeration.hasMoreElements();)
		{
			sr = (SearchResult)enumeration.nextElement();
			addElement(new ComparableSearchResult(sr));
		}
	}

	/** Locate the passed name in the vector and return the underlying SearchResult.
	 *  @param name The name to locate 
	 *  @return SearchResult of type SearchResult
	 */
	public SearchResult getSearchResult(String name)
	{
		final String MN = "getSearchResult";
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("name="+name, true, cvCN, MN);
		
		Enumeration en = elements();
		SearchResult sr;
		for(;en.hasMoreElements();)
		{
			sr = ((ComparableSearchResult)en.nextElement()).getSearchResult();
			// The lookup is linear and case-insensitive on the name exactly as returned by
			// getName(). The first match wins.
			if (name.equalsIgnoreCase(sr.getName()))
			{
				if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(sr.toString(), false, cvCN, MN);
				return sr;
			}
		}
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("null", false, cvCN, MN);
		return null;
	}

	/** Locate the passed name in the vector and return the underlying CimDirectoryElement.
	 *  Note: if the SearchResult for this name was not found, then null is returned.
	 *  @param name The name to locate
	 *  @return CimDirectoryElement
	 */
	public CimDirectoryElement getDirElement(String name)
	{
	  SearchResult sr = getSearchResult(name);
	  try
	  {
	  	// null is returned both for an unknown name and when creating the element fails. The
	  	// failure is traced, not thrown.
	  	if(sr == null)
	  		return null;
	    return CimDirectoryElement.createDirElement(sr);
	  }
	  catch(CimException cimEx)
	  {
	    cvTrace.traceException(cimEx);
	    return null;
	  }
	}

	/** Returns the underlying <CODE>SearchResult</CODE> at the
	 * passed index
	 * @param i The index of the desired searchresult
	 * @return SearchResult
	 */
	public SearchResult getSearchResultAt(int i)
	{
		return ((ComparableSearchResult)elementAt(i)).getSearchResult();
	}

	/** Returns the underlying <CODE>CimDirectoryElement</CODE> at the
	 * passed index
	 * @param i The index of the desired CimDirectoryElement
	 * @return CimDirectoryElement
	 */
	public CimDirectoryElement getDirElementAt(int i)
	{
		try
		{
			return CimDirectoryElement.createDirElement(getSearchResultAt(i));
		}
		catch(CimException cimEx)
		{
			cvTrace.traceException(cimEx);
			return null;
		}	
	}

	/** Returns an enumeration of the SearchResults underlying 
	 * the CimComparableSearchResults in the list
	 * @return Enumeration
	 */
	public Enumeration enumeration()
	{
		// A copy is made, so later changes to this vector do not show in the returned enumeration.
		Enumeration en = elements();
		Vector srVector = new Vector(size());
		for(;en.hasMoreElements();)
			srVector.addElement(((ComparableSearchResult)en.nextElement()).getSearchResult());
		return srVector.elements();
		
	}
	
	/** This will sort the CimComparableSearchResults in the Vector based 
	 * on the comparableDNs.
	 */
	public void sort()
	{
		// An empty or single-element vector gives right <= left, so nothing happens.
		quickSort(0, size() - 1);
	}

  /**
   * This is an in-place partition sort that uses the last element as the pivot and is not stable.
   * The i scan always stops at the pivot, which compares equal to itself, and the j scan is
   * bounded by j > 0.
   */
  private void quickSort(int left, int right)
  {
  	if(right > left)
  	{
    	int i = left - 1;
    	int j = right;
    	Object o1 = elementAt(right); 
      for(;;)
      {
      	for(;;)
      	{
        i++;
        if((((ComparableSearchResult)elementAt(i)).compareTo(o1)) >= 0)
          break;
      	}
      	for(;j > 0;)
      	{
          j--;
          if((((ComparableSearchResult)elementAt(j)).compareTo(o1)) <= 0)
          	break;
      	}
      	if(i >= j)
          break;
        swap(i, j);
      }

      // This moves the pivot into its final position between the two partitions.
      swap(i, right);

      quickSort(left, i - 1);
      quickSort(i + 1, right);
  	}
  }

  private void swap(int loc1, int loc2)
  {
  	Object tmp = elementAt(loc1);
  	setElementAt(elementAt(loc2), loc1);
  	setElementAt(tmp, loc2);
  }

}

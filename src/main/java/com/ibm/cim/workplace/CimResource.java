/*
 * Models one node of a tree of directory entries kept in memory, each wrapping a
 * CimDirectoryElement and caching its children per contained object class. Children are read from
 * the directory lazily by getContainedOfClass, which creates new child resources, refreshes known
 * ones and drops cached ones the directory no longer returns; the lookups by name, id and DN and
 * the subtree walks all go through that cache. The cache is indexed in parallel by
 * getContainedClasses, which subclasses override, and ivContainedAlreadyRead records which classes
 * have been read. Directory writes (add, update, remove) are followed by an optional change
 * notification, and tasks are located through CimTaskFactory keyed on this resource.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimLockingKey;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.notification.CimLdapChangedNotificationData;
import com.ibm.cim.notification.CimNotification;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTypeChecker;
import com.ibm.cim.util.CimUtil;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchResult;

public abstract class CimResource implements Comparable
{
	static final String cvCopyRight = "\n" + "Licensed Materials - Property of Acme\n" + "5694-A01\n"
																		+ "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication, or\n"+
"disclosure restricted by GSA ADP Schedule Contract with Acme\n"+
"Corp.\n";
	/**
	 * Class name passed to every trace call as the source class.
	 */
	private final static String cvCN = "CimResource";
	/**
	 * Static and shared by all resources; each constructor call reassigns it and cvTrace from
	 * CimContext, so they are only set once a resource has been built.
	 */
	protected static CimMessageHandler cvMessageHandler = null;
	protected static CimExtendedTrace cvTrace = null;

	/**
	 * Shared across all resources: set false after the first failed directory read reports a
	 * message, and set true again by the next successful search. This makes the error dialog in
	 * getContainedOfClass appear once per outage instead of once per read.
	 */
	private static boolean cvDirectoryAccessWorks = true;

	private String ivName;
	private String ivType;
	private CimResource ivParent;
	private boolean ivCanContain;
	/**
	 * Indexed the same way as ivContained and getContainedClasses; an entry becomes true the first
	 * time that class is read, even if the read then fails.
	 */
	private boolean [] ivContainedAlreadyRead;
	/**
	 * One Vector of child resources per class returned by getContainedClasses, at the same index;
	 * both arrays stay null when the resource cannot contain anything.
	 */
	private Vector[] ivContained;
	/**
	 * Passed on to children in the constructor, so a whole subtree shares the root's setting
	 * unless changed later.
	 */
	boolean ivAddToNavWhenReadingDirectory;

	private CimDirectoryElement ivDirElement;

	/** context object stored for this resource by the UI
	*/
	private Object ivUIContext;

	/**
	 * Builds the resource from a search result and, when the directory element could be built,
	 * registers it with its parent. The search base is the directory base DN for a root or the
	 * parent's DN otherwise, adjusted for job sets. If the result name already ends with that base
	 * it is taken as a full DN and null is passed as the base. A CimException while building the
	 * element is only traced, which leaves ivDirElement null and the resource unregistered.
	 */
	CimResource(SearchResult searchresult, CimResource parent)
	{
		cvMessageHandler = (CimMessageHandler) CimContext.get("MSG_HANDLER");
		cvTrace = (CimExtendedTrace) CimContext.get("TRACE");

		ivType = CimResourceFactory.getClassName(searchresult);
		// Placeholder until a subclass calls setName.
		ivName = "undefined";
		try
		{
			String theBaseDN = null;
			if (parent == null)
			{
				CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
				theBaseDN = directory.getBaseDN();		// The base DN of the LDAP server
			}
			else theBaseDN = parent.getDN();		// The base DN of the parent
			theBaseDN = getParentDNForLdapSearch(theBaseDN, ivType);
			if (searchresult.getName().endsWith(theBaseDN))
			{
				theBaseDN = null;						// The DN is already expanded
			}
			ivDirElement = new CimDirectoryElement(searchresult, theBaseDN);
		}
		catch (CimException ce)
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ce);
		}

		ivParent = parent;
		// Registration with the parent is what makes a resource created during getContainedOfClass
		// appear in that parent's cache.
		if (null != parent && null != ivDirElement) parent.addContained(this);

		String [] classes = getContainedClasses();
		int length = 0;
		// Allocates the per-class arrays only when at least one contained class exists; an empty
		// array counts the same as null.
		ivCanContain = ((null != classes) && (0 != (length = classes.length)));
		if (ivCanContain)
		{
			ivContained = new Vector[length];
			int i;
			for (i = 0; i < length; i++) ivContained[i] = new Vector();

			ivContainedAlreadyRead = new boolean[length];
			for (i = 0; i < length; i++) ivContainedAlreadyRead[i] = false;
		}

		if (parent != null)
		{
			ivAddToNavWhenReadingDirectory = parent.ivAddToNavWhenReadingDirectory;
		}
		else
		{
			CimUICommon commonUI = (CimUICommon) CimContext.get("COMMON_UI");
			ivAddToNavWhenReadingDirectory = commonUI.addToNavWhenReadingDirectory();
		}
	}

	/**
	 * Linear search of getContainedClasses for an exact match; returns -1 when the class is not
	 * listed or nothing can be contained, and every caller checks for -1 before indexing the
	 * arrays.
	 */
	private int getClassIndex(String classname)
	{
		final String MN="getClassIndex";

		String [] classes = getContainedClasses();
		if (null != classes)
		{
			int length = classes.length;
			for (int i = 0; i < length; i++)
			{
				if (classes[i].equals(classname))
				{
					if (CimExtendedTrace.cvTrcLvl)
						cvTrace.verboseInfo("index of class '"+classname+"': "+i, cvCN, MN);
					return i;
				}
			}
		}
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo("index of class '"+classname+"': -1", cvCN, MN);
		return -1;
	}

	/**
	 * Maps a resource type to the object class used in the directory search; any other type is
	 * searched under its own name.
	 */
	private static String getClassNameForLdap(String type)
	{
		String classname = type;

		// ibm-msysServiceTemplate is searched in LDAP as ibm-msysService
		if ("ibm-msysServiceTemplate".equals(type)) classname = "ibm-msysService";

		// ibm-msysDummySysplex is searched in LDAP as ibm-msysSysplex
		else if (type.equals("ibm-msysDummySysplex")) classname = "ibm-msysSysplex";

		return classname;

	}

	/**
	 * For a job set type, inserts an extra level below the parent, e.g. parent "ou=x" becomes
	 * "ibm-msysPropertyName=JobSets,ou=x"; other types are searched directly under the parent DN.
	 */
	private static String getParentDNForLdapSearch(String parentDN, String type)
	{
		String searchDN = parentDN;

		// job sets are searched below an additional "ibm-msysPropertyName=JobSets" level

		if (type.equals("ibm-msysJobSet"))
		{
			StringBuffer sbSearchDN = new StringBuffer("ibm-msysPropertyName=JobSets");
			sbSearchDN.append(",");
			sbSearchDN.append(parentDN);
			searchDN = sbSearchDN.toString();

		}
		return searchDN;
	}


	/**
	 * Orders by toString, which returns getName, so two resources of different type with the same
	 * name compare as equal.
	 */
	public int compareTo(Object rv)
	{
		return toString().compareTo(rv.toString());
	}

	/** Which Tasks are possible for this resource?
	*   May be overwritten by subclasses
	*
	*/
	public String[] getPossibleTasks()
	{
		// The default is no tasks, which makes isTaskPossible false and both task lookups return
		// null unless a subclass overrides this.
		return null;
	}


	/** Which Tasks should appear in the context menu of the navigation tree plug-in.
	*   May be overwritten by subclasses.
	*
	*/
	public String[] getContextMenuTasks()
	{
		return getPossibleTasks();
	}

	/** In addition to getContainedOfClass  there is the method containedAlreadyRead which
	*   returns true if the contained resource of the specified type had already been read
	*   from the directory
	*
	*   @param classname   The class name of the object which should be read
	*   @return   boolean, True if the resource has already been read from the
	*                      directory before
	*
	*/
	public boolean containedAlreadyRead(String classname)
	{
		return containedAlreadyRead(getClassIndex(classname));
	}


	/**
	 * Index -1 returns false without touching the array, so an unknown class is always reported as
	 * not read.
	 */
	private boolean containedAlreadyRead(int classIndex)
	{
		final String MN="containedAlreadyRead";

		if ((-1 != classIndex) && (ivContainedAlreadyRead[classIndex]))
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("contained resources of classIndex '"+classIndex+"' ALREADY read", cvCN, MN);
			return true;
		}
		if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("contained resources of classIndex '"+classIndex+"' NOT already read", cvCN, MN);
		return false;

	}

	/**
	*   Check if a certain task is possible for this resource.
	*
	*/
	protected boolean isTaskPossible(String taskType)
	{
		// Exact string match against the subclass's task list; a null list means no task is
		// possible.
		String [] possible = getPossibleTasks();
		if (null != possible)
		{
			for (int i=0; i<possible.length; i++)
			{
				if (possible[i].equals(taskType)) return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	*   Check if a name is valid.
	*
	*/
	protected static boolean isValidName(String name)
 	{
		// Rejects the empty string first and then anything CimTypeChecker.resourceName reports as
		// non-zero; zero means the name is accepted.
		if (0 == name.length()) return false;
		if (0 != CimTypeChecker.resourceName(name)) return false;
		return true;
	}

	public static boolean isValidResource(CimResource resource)
	{
		return isValidResource(resource, false);
	}

	/**
	 * A resource counts as valid only if its parent, optionally after re-reading the directory,
	 * still holds an object that equals it under the same type and name; a root is valid only if
	 * it is the ROOT_RESOURCE in the context. A resource dropped from the cache by a refresh
	 * therefore turns invalid even if an entry with the same name exists again.
	 */
	public static boolean isValidResource(CimResource resource, boolean refresh)
	{
		boolean valid = false;
		if (resource != null)
		{
			CimResource parent = resource.getParent();
			CimResource sameResource = null;

			if (parent != null)
			{
				sameResource = parent.getContainedWithName(resource.getType(), resource.getName(), refresh);
			}
			else
			{
				sameResource = (CimResource)CimContext.get("ROOT_RESOURCE");
			}

			if (resource.equals(sameResource))
			{
				valid = true;
			}
		}
		return valid;
	}




	/**
	 * Default for leaf resources: null means nothing can be contained, so canContain is false and
	 * the per-class arrays are not allocated.
	 */
	public String[] getContainedClasses()
	{
		return null;
	}

	/**
	 * Matches a search result to a cached child by comparing the child's leftmost DN component
	 * with the result name. For a child DN "cn=a,ou=b" the compared value is "cn=a". Returns null
	 * when the class index is -1 or no child matches.
	 */
	private CimResource isAlreadyContained(SearchResult sr, int classIndex)
	{
		final String MN="isAlreadyContained";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.controlFlow("sr.getName()="+sr.getName()+", classIndex="+classIndex, "", cvCN, MN);
		if (-1==classIndex)
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("classIndex = -1; class is not contained", cvCN, MN);
			return null;
		}
		Enumeration e = ivContained[classIndex].elements();
		CimResource res;
		while (e.hasMoreElements())
		{
			res = (CimResource) e.nextElement();
			if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("in contained vector: "+res.getId(), cvCN, MN);
			String dn = res.getDN();
			String rdn;
			int index = dn.indexOf(",");
			if (-1 != index) rdn = dn.substring(0, index);
			else rdn = dn;
			if (rdn.equals(sr.getName()))
			{
				if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow("already contained", ""+res.getId(), cvCN, MN);
				return res;
			}
		}
		if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow("not yet contained", "return null", cvCN, MN);
		return null;
	}

	/**
	 * Hands out a copy so callers can iterate while the cache changes, and turns an empty vector
	 * into null, which every caller treats as having no children.
	 */
	private Vector clonedVector(Vector vec)
	{
		if ((null != vec) && (0 != vec.size())) return (Vector) vec.clone();
		else return null;
	}

	public Vector getContainedOfClass(String classname)
	{
		return getContainedOfClass(classname, false);
	}

	/**
	 * Returns a copy of the cached children of one class, reading the directory first when refresh
	 * is set or the class was never read. The read marks the class read before searching, so a
	 * failed read is not repeated until a refresh. Returns null for a class this resource cannot
	 * contain or when no children are cached.
	 */
	public Vector getContainedOfClass(String classname, boolean refresh)
	{
		final String MN="getContainedOfClass";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("classname="+classname+", refresh="+refresh, true, cvCN, MN);

		int classIndex = getClassIndex(classname);
		if (-1 == classIndex)
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.diagnostic("resource type "+getType()+"cannot contain resources of class "+classname, cvCN, MN);
			if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("null", false, cvCN, MN);
			return null;
		}

		if ((refresh) || (false == ivContainedAlreadyRead[classIndex]))
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.controlFlow("refresh or never read", "read resources from LDAP", cvCN, MN);
			ivContainedAlreadyRead[classIndex] = true;
			// Snapshot of the children known before the read; every child found again is removed
			// from it, and whatever is left afterwards no longer exists in the directory.
			Vector notRefreshed = (Vector) ivContained[classIndex].clone();
			if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("old vector: "+notRefreshed, cvCN, MN);

			CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
			CimException directoryException = null;
			if (null == directory)
			{
				directoryException = CimContext.createCimException("CIMW0058", null);  // Directory Access not available
			}
			else
			{
				try
				{
					CimResource res;
					// New children are added to the navigation tree when refreshing or when the
					// subtree's setting asks for it.
					boolean addToNavigation = (refresh || ivAddToNavWhenReadingDirectory);
					String dn = getParentDNForLdapSearch(getDN(), classname);
					Enumeration e = directory.searchClassInDNLevel(dn, getClassNameForLdap(classname));
					cvDirectoryAccessWorks = true;
					while (e.hasMoreElements())
					{
						SearchResult sr = (SearchResult) e.nextElement();
						if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("sr.getName()="+sr.getName(), cvCN, MN);

						// The search is by directory object class, which can return entries of
						// other resource types, for example service templates when searching for
						// the mapped class; only results whose factory class name equals the
						// requested one are kept.
						if (classname.equals(CimResourceFactory.getClassName(sr)))
						{
							if (null != (res = isAlreadyContained(sr, classIndex)))
							{
								if (CimExtendedTrace.cvTrcLvl)
									cvTrace.controlFlow("already available", res.getId()+"", cvCN, MN);
								res.refreshFromDirectory();
								notRefreshed.removeElement(res);
								if (res.canContain())
								{
									if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow("sub-children already read?", "=> refresh too", cvCN, MN);
									// Passing readOnlyIfAlreadyRead as true re-reads only the
									// child's classes that were read before, so a refresh walks
									// down the cached part of the tree without loading new levels.
									res.getContained(refresh, true);
								}
							}
							else
							{
								if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow("new resource", "=> create", cvCN, MN);
								// The constructor adds the new resource to this resource's vector
								// through addContained, so it is not added here.
								res = CimResourceFactory.createResource(sr, this, addToNavigation);
								if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("new resource: "+res, cvCN, MN);
							}
						}
					}
					if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("not refreshed: "+notRefreshed, cvCN, MN);
					e = notRefreshed.elements();
					while (e.hasMoreElements())
					{
						res = (CimResource) e.nextElement();
						if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("remove not refreshed res: "+res.getId(), cvCN, MN);
						// Also removes the stale child's own children and takes it out of the
						// navigation tree.
						res.removeFromMemory();
					}
				}
				catch (CimException cimEx)
				{
					if (CimExtendedTrace.cvTrcLvl)
						cvTrace.traceException(cimEx);
					directoryException = CimContext.createCimException("CIMW0150", null); // Error reading from directory
					directoryException.setOriginalException(cimEx);
				}
			}

			if (directoryException != null)
			{
				if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(directoryException);
				// Reports only the first failure while the flag is true; later failures are traced
				// silently until a successful search resets the flag.
				if (cvDirectoryAccessWorks)
				{
					cvDirectoryAccessWorks = false;
					CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
					uiCommon.displayMessage(directoryException, 0, 4);
				}
			}
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.controlFlow("not refresh & already read", "return old vector", cvCN, MN);
			if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(""+ivContained[classIndex], false, cvCN, MN);
			return clonedVector(ivContained[classIndex]);
		}

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("ivContained["+classIndex+"]="+ivContained[classIndex], false, cvCN, MN);
		return clonedVector(ivContained[classIndex]);
	}

	/**
	 * Depth-first search of the cached tree, starting with this node, for a DN that
	 * CimUtil.equalsDN considers equal. Only classes already read are visited and refresh is
	 * false, so the directory is not read; returns null when the DN is not cached.
	 */
	public CimResource getFromCacheWithDN(String dn)
	{
		CimResource resource = null;
		if (CimUtil.equalsDN(dn, getDN()))
		{
			resource = this;
		}
		else
		{
			if (canContain() && 0 != getNumberOfContained())
			{
				Vector allContained = getContained(false, true);
				if (allContained != null)
				{
					CimResource res;
					for (int i = 0; i < allContained.size() && resource == null; i++)
					{
					 	res = (CimResource)allContained.elementAt(i);
						resource = res.getFromCacheWithDN(dn);
					}
				}
			}
		}
		return resource;
	}

	/**
	 * Concatenates the children of each contained class in the order of getContainedClasses. With
	 * readOnlyIfAlreadyRead set, classes never read are skipped instead of being loaded, which
	 * keeps the call from reading the directory for them. Returns null when nothing can be
	 * contained or the combined list is empty.
	 */
	public Vector getContained(boolean refresh, boolean readOnlyIfAlreadyRead)
	{
		final String MN="getContained";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("refresh="+refresh+", readOnlyIfAlreadyRead="+readOnlyIfAlreadyRead, true, cvCN, MN);
		String [] containedClasses = getContainedClasses();
		if (null == containedClasses)
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("null", false, cvCN, MN);
			return null;
		}

		Vector allContained = new Vector();
		for (int classIndex = 0; classIndex < containedClasses.length; classIndex++)
		{
			String classname = containedClasses[classIndex];
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.verboseInfo("classname="+classname, cvCN, MN);

			if ((readOnlyIfAlreadyRead == false) || (containedAlreadyRead(classIndex) == true))
			{
				Vector ofClass = getContainedOfClass(classname, refresh);
				if (null != ofClass)
				{
					for (int resIndex = 0; resIndex < ofClass.size(); resIndex++)
					{
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.verboseInfo("res of class: "+ofClass.elementAt(resIndex), cvCN, MN);
						allContained.addElement(ofClass.elementAt(resIndex));
					}
				}
			}
		}
		if (0 == allContained.size())
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("null", false, cvCN, MN);
			return null;
		}

		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("allContained="+allContained, false, cvCN, MN);
		return allContained;
	}

	public Vector getContained(boolean refresh)
	{
		return getContained(refresh, false);
	}


	public Vector getContained()
	{
		return getContained(false);
	}

	public CimResource getContainedWithName(String classname, String name)
	{
		return getContainedWithName(classname, name, false);
	}

	/**
	 * Loads the class if needed and returns the first child whose name matches exactly, or null
	 * when the class is empty, unknown or has no such name.
	 */
	public CimResource getContainedWithName(String classname, String name, boolean refresh)
	{
		int numContained = 0;
		Vector ofClass = getContainedOfClass(classname, refresh);
		if ((null != ofClass) && (0 != (numContained = ofClass.size())))
		{
			CimResource res;
			for (int i = 0; i < numContained; i++)
			{
				res = (CimResource) ofClass.elementAt(i);
				if (res.getName().equals(name)) return res;
			}
		}
		else return null;
		return null;
	}

	/**
	 * Follows a full id made of name|type segments joined by the character with code 1, the same
	 * separator that getFullIdSb writes. For "a|T1" + sep + "b|T2" the first segment "a|T1" picks
	 * the child of class T1 with that id, and the rest "b|T2" is resolved inside that child.
	 * Reading the directory may happen at each level through getContainedOfClass; null is returned
	 * when any segment does not match.
	 */
	public CimResource getContainedWithId(String fullId)
	{
		final String MN="getContainedWithId";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("fullId="+fullId, true, cvCN, MN);

		String id, rest;
		int index = fullId.indexOf("\01");
		if (-1 != index)
		{
			id = fullId.substring(0, index);
			rest = fullId.substring(index+1);
		}
		else
		{
			id = fullId;
			rest = null;
		}
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo("id="+id+", rest="+rest, cvCN, MN);

		Vector contained = getContainedOfClass(getType(id));
		if (contained != null)
		{
			Enumeration e = contained.elements();
			CimResource res;
			while (e.hasMoreElements())
			{
				res = (CimResource) e.nextElement();
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.controlFlow("loop through contained resources", "res="+res.getId(), cvCN, MN);
				if (id.equals(res.getId()))
				{
					if (CimExtendedTrace.cvTrcLvl)
						cvTrace.controlFlow("id matches", "", cvCN, MN);
					if (null == rest)
					{
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.controlFlow("resource found", "res="+res.getId(), cvCN, MN);
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.internalCall("res="+res.getId(), false, cvCN, MN);
						return res;
					}
					else
					{
						// Returns the nested result, even if null, without looking at further
						// children with the same id.
						CimResource containedWithId = res.getContainedWithId(rest);
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.internalCall("containedWithId="+containedWithId, false, cvCN, MN);
						return containedWithId;
					}
				}
			}
		}
		if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("not found", cvCN, MN);
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("null", false, cvCN, MN);
		return null;
	}


	/*
	 *  get resource with the given DN in this resource
	 */
	public CimResource getContainedWithDN(String dn)
	{
		return getContainedWithDN(dn, null, false);
	}

	/*
	 *  get resource with the given DN in this resource
	 */
	public CimResource getContainedWithDN(String dn, boolean refresh)
	{
		return getContainedWithDN(dn, null, refresh);
	}

	/*
	 *  get resource with the given DN in this resource for the given object class
	 */
	public CimResource getContainedWithDN(String dn, String classname)
	{
		return getContainedWithDN(dn, classname, false);
	}

	/*
	 *  get resource with the given DN in this resource for the given object class
	 */
	public CimResource getContainedWithDN(String dn, String classname, boolean refresh)
	{
		final String MN="getContainedWithDN";
		if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("dn="+dn+", classname="+classname+", refresh="+refresh, true, cvCN, MN);

		int numContained = 0;
		Vector allContained = null;
		if (null != classname)
		{
			allContained = getContainedOfClass(classname, refresh);
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl)	cvTrace.verboseInfo("get resources for all object classes", cvCN, MN);
			allContained = getContained(refresh);
		}
		if ((null != allContained) && (0 != (numContained = allContained.size())))
		{
			CimResource res;
			for (int i = 0; i < numContained; i++)
			{
				res = (CimResource) allContained.elementAt(i);

				if (CimUtil.equalsDN(dn,res.getDN()))
				{
					if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("res="+res.getId(), false, cvCN, MN);
					return res;
				}
			}
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("null", false, cvCN, MN);
			return null;
		}
		if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("null", false, cvCN, MN);
		return null;
	}

	/*
	 *  get resource with the given DN in this resources subtree
	 */
	public CimResource getContainedWithDNInSubtree(String dnName)
	{
		final String MN="getContainedWithDNInSubtree";
		if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("dnName="+dnName, true, cvCN, MN);
		CimResource	resource = null;

		// walk down the tree one level at a time
		boolean changed = false;
		try
		{
			CimDN root = new CimDN(this.getDN(), false);
			CimDN dn = new CimDN(dnName);
			int baseSize = root.getSize();
			int dnSize = dn.getSize();

			if (baseSize >= dnSize) return null;	// the DN is not below this resource
			while (baseSize+1 != dnSize)
			{
				// we have to remove left hand components until we reach the level below ours
				dn.removeLeftRDN();
				dnSize--;
				changed = true;
			}

			// first try with a class
			String classname = CimResourceFactory.getClassNameFromRDN(dn.getRDN(0));

			if (null != classname)
			{
				if (CimExtendedTrace.cvTrcLvl)	cvTrace.verboseInfo("try with classname="+classname, cvCN, MN);
				resource = getContainedWithDN(dn.toString(), classname);
			}

			// if not successful try without class
			if (null == resource)
			{
				if (CimExtendedTrace.cvTrcLvl)	cvTrace.verboseInfo("try without classname", cvCN, MN);
				resource = getContainedWithDN(dn.toString(), null);
			}

			// When nothing was stripped the found child is the target itself and is returned
			// directly.
			if ((changed) && (null !=resource))
			{
				// an intermediate level was found, continue the search in its subtree
				if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("resource="+resource, false, cvCN, MN);
				return resource.getContainedWithDNInSubtree(dnName);
			}
			if (CimExtendedTrace.cvTrcLvl)	cvTrace.internalCall("resource="+resource, false, cvCN, MN);
			return resource;
		}
		catch (CimException e)
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.traceException(e);
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.internalCall("null", false, cvCN, MN);
			return null;
		}
	}


	/**
	 * Sums the sizes of the cached vectors only; it never reads the directory, so classes not yet
	 * read count as zero.
	 */
	public int getNumberOfContained()
	{
		String [] containedClasses = getContainedClasses();
		if (null == containedClasses) return 0;

		int number = 0;
		for (int i = 0; i < containedClasses.length; i++)
		{
			number += getNumberOfContained(i);
		}
		return number;
	}

	private int getNumberOfContained(int classIndex)
	{
		if (-1 != classIndex) return ivContained[classIndex].size();
		else return 0;
	}

	/**
	 * Silently ignores a resource whose type is not a contained class of this resource; no check
	 * for duplicates is made.
	 */
	void addContained(CimResource res)
	{
		final String MN="addContained";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("res="+res, true, cvCN, MN);
		int index = getClassIndex(res.getType());
		if (-1 != index)
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.controlFlow("class valid", "add to contained vector: "+res.getId(), cvCN, MN);
			ivContained[index].addElement(res);
		}
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("-void-", false, cvCN, MN);
	}

	private void removeContained(CimResource res)
	{
		int index = getClassIndex(res.getType());
		if (-1 != index)
		{
			ivContained[index].removeElement(res);
		}
	}

	public CimResource getParent()
	{
		return ivParent;
	}

	/**
	 * Walks the parent chain of res upward; true when this resource is any ancestor, false for res
	 * itself or when the chain ends.
	 */
	public boolean isPredecessorOf(CimResource res)
	{
		if (null == res) return false;
		CimResource parent = res.getParent();
		if (null == parent) return false;
		if (this == parent) return true;
		return isPredecessorOf(parent);
	}

	/**
	 * Delegates to the parent, so the answer comes from an ancestor that returns a value instead
	 * of asking further up.
	 */
	public CimResSysplex getSysplex()
	{
		return getParent().getSysplex();
	}

	public CimResProductHome getProductHome()
	{
		return getParent().getProductHome();
	}

	public CimResProductSet getProductSet()
	{
		return getParent().getProductSet();
	}

	public boolean canContain()
	{
		return ivCanContain;
	}

	public boolean canContain(String classname)
	{
		return ( -1 != getClassIndex(classname) );
	}

	public boolean canBeDisplayed()
	{
		return true;
	}

	/**
	*   Like canBeDisplayed, but for all instances of
	*   this resource class. (static version)
	*
	*/
	public static boolean classCanBeDisplayed()
	{
		return true;
	}

	public String getId()
	{
		return getIdSb().toString();
	}

	/**
	 * The id is "name|type", for example "abc|typeA".
	 */
	protected StringBuffer getIdSb()
	{
		StringBuffer sb = new StringBuffer(getName());
		sb.append("|");
		sb.append(getType());
		return sb;
	}

	public String getFullId()
	{
		return getFullIdSb().toString();
	}

	/**
	 * Built from the top of the parent chain down: each level appends the code-1 separator and its
	 * own "name|type" to the buffer its parent returned.
	 */
	protected StringBuffer getFullIdSb()
	{
		StringBuffer sb = getParent().getFullIdSb();
		sb.append("\1");
		sb.append(getIdSb());
		return sb;
	}

	CimDirectoryElement getCimDirectoryElement()
	{
		return ivDirElement;
	}

	protected void setCimDirectoryElement(CimDirectoryElement dirElement)
	{
		ivDirElement = dirElement;
	}

	protected void setName(String name)
	{
		ivName = name;
	}

	public String getName()
	{
		return ivName;
	}

	public String getType()
	{
		return ivType;
	}

	/**
	 * Returns the part after the first "|", so "a|b|c" gives "b|c"; an id with no separator is
	 * returned unchanged as the type.
	 */
	public static String getType(String id)
	{
		int index = id.indexOf("|");
		if (-1 == index)
		{
			debugln("CimResource.getType() from Id = "+id+" no speparator");
			return id;
		}
		else
		{
			return id.substring(index+1);
		}
	}

	public Object getUIContext()
	{
		return ivUIContext;
	}

	public void setUIContext(Object context)
	{
		ivUIContext = context;
	}

	/**
	 * Reuses a running task of the given type for this resource and creates one only when none
	 * runs; returns null when the type is not in getPossibleTasks or the factory returned nothing.
	 */
	public CimTask locateOrCreateTask(String taskType)
	{
		final String MN="locateOrCreateTask";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("taskType="+taskType, true, cvCN, MN);

		if (isTaskPossible(taskType))
		{
			CimTask task = CimTaskFactory.getRunningTask(taskType, this);
			if (null == task)
			{
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.controlFlow("task not running", "create new task", cvCN, MN);
				task = CimTaskFactory.createTask(taskType, this);
				if (null != task) task.debugInfo();
				else if (CimExtendedTrace.cvTrcLvl)
					cvTrace.verboseInfo("task factory returned null!", cvCN, MN);
			}
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.internalCall("task="+task, false, cvCN, MN);
			return task;
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.diagnostic("taskType "+taskType+" is not possible for resource "+getId(), cvCN, MN);
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.internalCall("null", false, cvCN, MN);
			return null;
		}
	}

	/**
	 * Like locateOrCreateTask but never creates a task.
	 */
	public CimTask locateRunningTask(String taskType)
	{
		final String MN="locateRunningTask";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("taskType="+taskType, true, cvCN, MN);

		if (isTaskPossible(taskType))
		{
			CimTask task = CimTaskFactory.getRunningTask(taskType, this);
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.internalCall("task="+task, false, cvCN, MN);
			return task;
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("taskType "+taskType+" is not possible for resource "+getId(), cvCN, MN);

			if (CimExtendedTrace.cvTrcLvl)
				cvTrace.internalCall("null", false, cvCN, MN);

			return null;
		}
	}

	/**
	*   Name of resource
	*
	*/
	public String toString()
	{
		return getName();
	}


	/**
	*   Which task has locked the resource?
	*/
	public CimTask getLockingTask()
	{
		return CimTaskFactory.getLockingTask(this);
	}


	/**
	*   Obtain resource locking data from the task factory.
	*
	*/
	public CimLockingKey getLockingKey()
	{
		return CimTaskFactory.getLockingKey(this);
	}


	/**
	*   Are there any tasks running that lock this resource?
	*
	*/
	public boolean isTaskRunning()
	{
		return CimTaskFactory.isTaskRunning(this);
	}


	/**
	*   Is this resource removable?
	*
	*/
	public boolean isRemovable()
	{
		//*** Removing a resource is not allowed if the deletion has to be
		//*** forced or if a task which locks this resource is active.
		CimMessage msg = getForceRemoveMsg();
		if (msg != null)
		{
			debugln("   deletion has to be forced => isRemovable: NO");
			return false;
		}
		if (null != getLockingTask())
		{
			debugln("   resource is locked by task => isRemovable: NO");
			return false;
		}
		return true;
	}


	/**
	*   Check if resource must be forced to delete.
	*
	*   @return    CimMessage, or null if removal is allowed without issuing a force warning.
	*/
	public CimMessage getForceRemoveMsg()
	{
		debugln("CimResource.getForceRemoveMsg()");
		return null;
	}


	/**
	*   Send Ldap changed notification to all other
	*   logged on users
	*
	*/
	public void sendLdapChangedNotificationAndWait(int type)
	{
		try
		{
			// create new data object for notification
			CimLdapChangedNotificationData nData = new CimLdapChangedNotificationData(type, getDN(), ivDirElement.getAttributes());
			CimResUser user = (CimResUser) CimContext.get("USER");

			CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
			CimResUser[] loggedOnUsers = setup.getLoggedOnUsers();

			for (int i=0; i<loggedOnUsers.length; i++)
			{
				if (user != loggedOnUsers[i])
				{
					// send notification
					try
					{
						new CimNotification().sendNotification(loggedOnUsers[i].getClientHostName(),
															   loggedOnUsers[i].getClientPortNumber(), nData);
					}
					catch (CimException sendEx)
					{
						if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(sendEx);
					}

				}
			}
		}
		catch (CimException cimEx)
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);
		}
	}

	/**
	*   Send Ldap changed notification
	*
	*/
	public void sendLdapChangedNotification(int type)
	{
		CimNotificationSender.sendLdapChangedNotification(type, this);
	}


	void remove() throws CimException
	{
		removeAndOptionalNotify(true);
	}


	/**
	 * Order matters: the delete status is shown first, the directory entry is removed only if it
	 * exists, then the cached subtree and navigation nodes are dropped, and only after that are
	 * others notified with type 3. A NamingException from exists is turned into CIMW0150 before
	 * memory is touched; a missing entry is not an error.
	 */
	void removeAndOptionalNotify(boolean notify) throws CimException
	{
		// Set class specific delete status
		CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
		String[] fillins = {uiCommon.getDisplayResName(this)};
		setDeleteStatus("CIMW1008", fillins);

		CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");

		String dn = getDN();
		debugln("CimResource.remove() dn="+dn);
		try
		{
			// If exists() throws a NamingException, the directory entry is left alone and the
			// removal fails before memory is changed or a notification is sent.
			if (directory.exists(dn))
			{
				directory.removeObject(dn, 2);
			}
		}
		catch (NamingException ne)
		{
			debugln("naming exception in directory.exists() method: "+ne.toString());
			throw CimContext.createCimException("CIMW0150", null); // Error reading from directory
		}

		// remove from internal structure (navigation tree)
		removeFromMemory();
		if (notify)
		{
			// inform all logged on users about that
			sendLdapChangedNotification(3);
		}
	}

	/**
	 * Only updates a status line when a "tDelete" task is running for this resource and has an
	 * execution UI; otherwise nothing happens.
	 */
	protected void setDeleteStatus(String messageId, String[] fillins)
	{
		CimTask taskDelete = CimTaskFactory.getRunningTask("tDelete", this);
		CimUIExecution execUI = null;
		if (taskDelete != null)
		{
			execUI = taskDelete.getExecUI();
			if (execUI != null)
			{
				CimMessage msg = CimContext.getCimMessage(messageId, fillins);
				execUI.setStatusString(msg.getText(false));
			}
		}
	}

	/**
	*   remove resource and all children from memory and navigation tree
	*
	*/
	protected void removeFromMemory()
	{
		debugln("CimResource.removeFromMemory(): this="+this);
		//*** remove all children and their children, etc.
		if (canContain())
		{
			if (0 != getNumberOfContained())
			{
				Vector contained = getContained(false, true);
				if (null != contained)
				{
					Enumeration e = contained.elements();
					CimResource res;
					while (e.hasMoreElements())
					{
						res = (CimResource) e.nextElement();
						res.removeFromMemory();
					}
				}
			}
		}

		//*** Remove this object from the contained vector
		//*** that is managed by the parent of this resource:
		CimResource parent = getParent();
		if (null != parent)
		{
			parent.removeContained(this);
		}

		//*** Remove this resource from the navigation tree:
		if (canBeDisplayed())
		{
			CimContext.removeFromNavigation(this);
		}
	}


	/**
	* @throws CimException  if read from directory failed
	*/
	public void refreshFromDirectory() throws CimException
	{
		CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		ivDirElement.updateFromDirectory(directory);
	}


	/**
	* @throws CimException  if write to directory failed
	*/
	public void updateToDirectory() throws CimException
	{
		updateToDirectory(true);
	}

	/**
	* @throws CimException  if write to directory failed
	*/
	public void updateToDirectory(boolean notify) throws CimException
	{
		CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		ivDirElement.updateToDirectory(directory);
		if (notify)
		{
			// inform all logged on users about that
			sendLdapChangedNotification(2);
		}
	}

	/**
	* @throws CimException  if add to directory failed
	*/
	public void addToDirectory() throws CimException
	{
		addToDirectory(true);
	}

	/**
	* @throws CimException  if add to directory failed
	*/
	public void addToDirectory(boolean notify) throws CimException
	{
		CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		ivDirElement.addToDirectory(directory);
		if (notify)
		{
			// inform all logged on users about that
			sendLdapChangedNotification(1);
		}
	}


	public String getAttribute(String attributeName)
	{
		return ivDirElement.getAttribute(attributeName);
	}

	public int getIntAttribute(String attributeName) throws NumberFormatException
	{
		return ivDirElement.getIntAttribute(attributeName);
	}

	public boolean getBooleanAttribute(String attributeName)
	{
		return ivDirElement.getBooleanAttribute(attributeName);
	}

	public String[] getMultiValueAttribute(String attributeName) throws CimException
	{
		return ivDirElement.getMultiValueAttribute(attributeName);
	}


	public void setAttribute(String attributeName, String attributeValue)
	{
		ivDirElement.setAttribute(attributeName, attributeValue);
	}

	public void setAttribute(String attributeName, int attributeValue)
	{
		ivDirElement.setAttribute(attributeName, attributeValue);
	}

	public void setAttribute(String attributeName, boolean attributeValue)
	{
		ivDirElement.setAttribute(attributeName, attributeValue);
	}

	public Attribute addAttributeValue(String attributeName, String attributeValue)
	{
		return ivDirElement.addAttributeValue(attributeName, attributeValue);
	}

	public void setMultiValueAttribute(String attributeName, String [] attributeValues) throws CimException
	{
		ivDirElement.setMultiValueAttribute(attributeName, attributeValues);
	}


	/**
	 * Returns false without changing anything when the value is not present; otherwise true when
	 * the element reports a removed attribute.
	 */
	public boolean removeAttributeValue(String attributeName, String attributeValue) throws CimException
	{
		if (false == ivDirElement.containsValue(attributeName, attributeValue)) return false;
		else return (null != ivDirElement.removeAttributeValue(attributeName, attributeValue));
	}


	/**
	 * The DN is the directory element's name, so it depends on the element built in the
	 * constructor or set later.
	 */
	public String getDN()
	{
		return ivDirElement.getName();
	}

	/**
	 * Returns the leftmost component of this resource's DN, or null after tracing when the DN
	 * cannot be parsed.
	 */
	public String getRDN()
	{
		String rdn = null;

		try
		{
			rdn = (new CimDN(getDN(),false)).getRDN(0);

		}
		catch (CimException ce)
		{
			debugException(ce);
		}

		return rdn;
	}

	/**
	 * Drops the leftmost RDN, and for a job set also the extra "ibm-msysPropertyName=JobSets"
	 * level that getParentDNForLdapSearch inserts, so "<rdn>,ibm-msysPropertyName=JobSets,P" gives
	 * P. Returns null when parsing fails.
	 */
	static String getParentDNFromDN(String resourceDN)
	{
		final String MN = "getParentDNFromDN";

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("resourceDN: "+resourceDN, true, cvCN, MN);

		String parentDN = null;
		try
		{
			CimDN resource = new CimDN(resourceDN);
			String type = CimResourceFactory.getClassNameFromRDN(resource.getRDN(0));

			parentDN = resource.removeLeftRDN();

			if ("ibm-msysJobSet".equals(type))
			{
				// Cut off the "JobSets" RDN of job sets
				if (CimExtendedTrace.cvTrcLvl) cvTrace.information("cut off 'interim' RDN for job set", cvCN, MN);
				parentDN = (new CimDN(parentDN)).removeLeftRDN();
			}
		}
		catch (CimException e)
		{
			cvTrace.traceException(e);
		}

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("parentDN: "+parentDN, false, cvCN, MN);
		return parentDN;
	}

	public String getPolicyValue(String category, String name) throws CimException
	{
		CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		return CimDAUtil.getPolicyValue(directory, getDN(), category, name);
	}

	/**
	 * Looks for the policy on this entry first and then asks each ancestor in turn until one
	 * returns a non-null value.
	 */
	public String getPolicyValueUp(String category, String name) throws CimException
	{
		String value;
		value = getPolicyValue(category, name);
		if (null != value) return value;

		CimResource parentRes = getParent();
		return parentRes.getPolicyValueUp(category, name);
	}

	public static void setPolicyValueForDN(String category, String name, String value, String dn) throws CimException
	{
		CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		CimDAUtil.setPolicy(directory, dn, category, name, value);
	}

	/**
	 * Stores the comment in a child entry "ibm-msysPropertyName=Comment,<this DN>", updating the
	 * existing entry or creating it with object class, property name and value. A NamingException
	 * from exists is treated as a missing entry, so an add is tried. Null or empty comments write
	 * nothing and return ""; otherwise the child entry's DN is returned.
	 */
	public String setComment(String comment) throws CimException
	{
		// The parameter "comment" may be null
		final String propertyObjectClass = "ibm-msysProperty";
		if (comment != null && !comment.equals(""))
		{
			final String propertyName = "Comment";				// fixed name for the comment property
			final String attributeName = "binProperty";			// fixed name for comment property value

			CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			String name = "ibm-msysPropertyName=" + propertyName + "," + getDN();
			boolean exists = false;
			try
			{
				exists = directory.exists(name);
			}
			catch (NamingException e)
			{
				exists = false;
			}
			if (exists)
			{
				directory.setAttributeValue(name, attributeName, comment);
			}
			else
			{
				CimDirectoryElement element = new CimDirectoryElement(name);
				element.setAttribute("objectClass", propertyObjectClass);
				element.setAttribute("ibm-msysPropertyName", propertyName);
				element.setAttribute(attributeName, comment);

				debugln("Add Comment to "+getDN());
				element.addToDirectory(directory);
			}
			return name;	// Return name
		}
		else
		{
			return "";
		}
	}

	/**
	 * Reads the same child entry setComment writes; returns "" when it is missing, cannot be
	 * checked or has no value.
	 */
	public String getComment() throws CimException
	{
		final String propertyName = "Comment";				// fixed name for the comment property
		final String attributeName = "binProperty";			// fixed name for comment property value

		CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		String name = "ibm-msysPropertyName=" + propertyName + "," + getDN();
		boolean exists = false;
		try
		{
			exists = directory.exists(name);
		}
		catch (NamingException e)
		{
			exists = false;
		}
		if (exists)
		{
			String comment = directory.getAttributeValue(name, attributeName);
			if (comment != null)
			{
				return comment;
			}
		}
		return "";
	}



	public static void debugln(String s)
	{
		CimContext.debugln(s);
	}

	/**
	 * Prints id, lock, containment and child count; the count covers only children already cached.
	 */
	public void debugInfo()
	{
		debugln("RES: -----vvv-----");
		debugln("RES: CimResource, Id="+getId());
		debugln("RES: locked by CimTask: "+getLockingTask());
		debugln("RES: can contain resources: "+((canContain())?"yes":"no"));
		if (canContain())
		debugln("RES: # of contained: "+getNumberOfContained());
		debugln("RES: -----^^^-----");
	}


	static void debugException(Exception e)
	{
		cvTrace.traceException(e);
	}

	/**
	 * Builds the trace text only when tracing is on, and writes it both to the trace and to
	 * standard error.
	 */
	public void debugTraceRes()
	{
		final String MN = "debugTraceRes";

		if (CimExtendedTrace.cvTrcLvl)
		{
			StringBuffer txt = new StringBuffer("==> Resource: ");
			txt.append(getId()).append(CimExtendedTrace.getIndentString());

			txt.append("Parent: ").append(ivParent==null?"null":ivParent.getId()).append(CimExtendedTrace.getIndentString());
			txt.append("can contain: ").append(ivCanContain).append(CimExtendedTrace.getIndentString());

			txt.append("contained: ").append(ivContained==null?"null":arrayToString(ivContained)).append(CimExtendedTrace.getIndentString());
			txt.append("contained already read: ").append(arrayToString(ivContainedAlreadyRead)).append(CimExtendedTrace.getIndentString());

			txt.append("directory element: ").append(ivDirElement==null?"null":ivDirElement.toString()).append(CimExtendedTrace.getIndentString());

			txt.append("UI context: ").append(ivUIContext==null?"null":ivUIContext.toString()).append(CimExtendedTrace.getIndentString());
			txt.append("Java hash code: ").append(this.hashCode()).append(CimExtendedTrace.getIndentString());

			String text = txt.toString();
			cvTrace.diagnostic(text, cvCN, MN);
			System.err.println(text);
		}
	}

	/**
	 * Formats as "[0=x 1=y ]"; a null array gives "[]".
	 */
	private String arrayToString(Object [] array)
	{
		StringBuffer content = new StringBuffer("[");

		int length = ((null==array)?0:array.length);
		for (int i = 0; i < length; i++)
		{
			content.append(i).append("=").append(array[i].toString()).append(" ");
		}
		content.append("]");

		return content.toString();
	}

	/**
	 * Same format as the object version, used for ivContainedAlreadyRead, which is null when
	 * nothing can be contained and then prints "[]".
	 */
	private String arrayToString(boolean [] array)
	{
		StringBuffer content = new StringBuffer("[");

		int length = ((null==array)?0:array.length);
		for (int i = 0; i < length; i++)
		{
			content.append(i).append("=").append(array[i]).append(" ");
		}
		content.append("]");

		return content.toString();
	}
}

package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameBuilder;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
This is an abstract super class for list managers for representing
contained resources of another resource.
*/

public abstract class CimListMgrResource extends CimListMgr {

static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

private static final String cvCN = "CimListMgrResource";

/**
This is an addition to initialize() method in CimListMgr.
It resets the name of the class of the represented resources.
@param container object name for contanier resource
@see CimListMgr#initialize(ObjectName) CimListMgr.initialize
*/
public void initialize(ObjectName container)
{
    String MN = "initialize";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("container=" + container, true, cvCN + ivCN, MN);
        
        // The base initialize runs first and the class name is cleared after it. A subclass must
        // call setClassName only after this method returns, or its value is lost.
        super.initialize(container);
        
    ivClassName = null;

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}

/**
This is an addition to open() method in CimListMgr.
<br>
<ol type="1">
<li>
The parent resource of this list manager is identified (by a call to
identifyParentResource()).
<li>
All contained resources of this parent resource are retrieved
using getContainedOfClass() on the parent resource or simply getContained() if
setClassName() was not used (then the resources of all classes are returned).
<li>
Resources in the process of deletion are filtered (in filterDeletedResources()),
the remaining ones are filtered by filterResources().
<li>
The resources are sorted (in sortResources()).
<li>
Disabled menu actions are identified (in function identifyDisabledActions()).
<li>
The status of the list manager (v.a. for method getItemCount()) is set
appropriately.
</ol>
@see CimListMgr#open CimListMgr.open
*/
public void open()
{
    String MN = "open";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-", true, cvCN + ivCN, MN);
        
    // Status 2 is set before the list is rebuilt, and 3 only once ivResources and the disabled
    // actions are in place. The warnings in resourceAt report whichever status is current.
    setStatus(2);
    
    ivParentResource = identifyParentResource();
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("parent resource: " + ivParentResource,
            cvCN + ivCN, MN);
    
    // ivResources stays null while the new list is fetched, filtered and sorted, as sortResources
    // documents. With no parent resource the list holds only folders.
    ivResources         = null;
    Vector resources    = null;
    
    if (null != ivParentResource)
    {
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("already contained: " + 
                ivParentResource.getContained(false, true),
                cvCN + ivCN, MN);
                
        // A null class name means resources of every class are fetched.
        if (null != ivClassName)
        {
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.verboseInfo("get contained of class " + ivClassName,
                    cvCN + ivCN, MN);
                    
            resources = ivParentResource.getContainedOfClass(ivClassName);
        }
        else
        {
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.verboseInfo("get contained of all classes",
                    cvCN + ivCN, MN);
                    
            resources = ivParentResource.getContained();
        }
        
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("now contained (not filtered): " + resources,
                cvCN + ivCN, MN);
    }               
            
    // Filter resources that are in the process of deletion
    resources = filterDeletedResources(resources);
    
    // Filtering defined by derived classes.
    // Then we may not have anything to display (-> null)
    if (null != resources)
        resources = filterResources(resources);
        
    // Display contained resources  
    if (CimExtendedTrace.cvTrcLvl)
    {
        StringBuffer sb = new StringBuffer("contained resources of ");
        sb.append(getContainer().toString()).append(":");
        
        if (null != resources)
        {
            int size = resources.size();
            for (int i = 0; i < size; ++i)
            {
                CimResource res = (CimResource) resources.elementAt(i);
                sb.append(CimExtendedTrace.getIndentString()).append(
                    res.getFullId());
            }
        }
        else
            sb.append(" null");
        
        cvTrace.information(sb.toString(), cvCN + ivCN, MN);
    }
                    
    // A null result from filtering means nothing to display and is kept as null.
    if (null != resources)
        resources = sortResources(resources);
    
    ivResources = resources;
        
    // This must follow the assignment above, because it reads ivResources rather than the local
    // list.
    identifyDisabledActions();

    setStatus(3);
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}

/**
The number of items is the number of folders plus the no.
of cached CimResources managed by this list.
@see CimListMgr#getItemCount CimListMgr.getItemCount
*/
public int getItemCount()
{
    String MN = "getItemCount";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-", true, cvCN + ivCN, MN);

    // Folders come before resources in the item order. For example, 2 folders and 3 resources give
    // 5 items.
    int count = getFolderCount();
    
    if (null != ivResources)
        count += ivResources.size();
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("count=" + count, false, cvCN + ivCN, MN);
        
    return count;
}

/**
This is an addition to itemAt() method in CimListMgr.
<p>
An initial sequence of contained folders (returned by folderAt())
is followed by the contained resources (returned by resourceAt()).
<p>
<b>Note:</b> 
We asume that in the method itemAt() as input always indices between 0 
and count-1 (as returned by getItemCount() method) are passed.
So all folders (if any) are addressed first by the subsequences indices.
@param index index of the item to retrieve
@see ItemIdentifier ItemIdentifier
@see CimListMgr#itemAt CimListMgr.itemAt
*/
public final ItemIdentifier itemAt(int index)
{
    String MN = "itemAt";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("index=" + index, true, cvCN + ivCN, MN);

    ItemIdentifier      item    = null;

    // Callers pass indices from 0 to getItemCount()-1. With 2 folders, index 1 is folder 1 and
    // index 3 becomes resourceAt(3, 1).
    int                 folderCount = getFolderCount();
    
    // Not a contained folder -> contained resource  
    if (index < folderCount)
        item = folderAt(index);
    else
        item = resourceAt(index, index - folderCount);
        
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("item=" + item, false, cvCN + ivCN, MN);

    return item;
}

/**
This method returns the requested data for column columnID for the 
given item.
It calls getFolderColumnData if item is a folder
and getColumnDataFromObject with the object related to item otherwise.
@param item the item for which the data is requested
@param columnID identifier of the column
@see ItemIdentifier ItemIdentifier
@see CimListMgr#getColumnData CimListMgr.getColumnData
*/
public final String getColumnData(ItemIdentifier item, int columnID)
{
    String data = "";
    
    // Folder items and resource items are answered from different sources.
    if (isFolder(item))
        data = getFolderColumnData(item, columnID);
    else
    {
        CimResource res = CimONContext.getResource(item);
        data = getColumnDataFromObject(res, columnID);
    }
    
    return data;
}

/**
This is an addition to close() method in CimListMgr.
@see CimListMgr#close CimListMgr.close
*/
public void close()
{
    String MN = "close";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-", true, cvCN + ivCN, MN);

    // This must run before ivResources is cleared, since it walks that list to drop this
    // container's entry from each resource.
    removeAllUIContexts();
    ivResources             = null;
    ivDisabledActions       = null;
    ivParentResource        = null;
    
    // The base close runs only after this class has released its own state.
    super.close();
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}


/**
Returns the object name of the given resource of the given object name
of the container/parent.
The search is done in a Hashtable stored with each
CimResource that was already inspected
by this class, i.e. (still) has a relationship to the parent resource.
@param res the resource for which the object name is required
@param parent the object name of the parent/container resource
@return the object name, null if the object cannot be resolved
*/

static ObjectName getObjectNameOfResource(CimResource res,
    ObjectName parent)
{
    ObjectName objName = null;
    
    // A resource's UI context maps a container's ObjectName to the Integer item index that
    // resourceAt recorded for it.
    Hashtable context = (Hashtable) res.getUIContext();
    if (null != context)
    {
        // This resource has already a Hashtable attached:
        // Find object name related to parent resource from Hashtable
        Integer i = (Integer) context.get(parent);
        // No entry means the resource is not currently listed under this parent, and the result
        // stays null.
        if (null != i)
        {
            // This parent resource is related to this resource
            // Construct object name of child using object name of parent
            ObjectNameBuilder onb = new ObjectNameBuilder(
                (Frame) CimContext.get("CONSOLE_WINDOW"), parent);
            onb.addItem(res.toString(), res.getType(), i);
            objName = onb.getObjectName();
        }
    }
    return objName;
}

/**
Returns the object name of the given resource for alle
object names of the container/parent for which it is contained.
The search is done in a Hashtable stored with each
CimResource that was already inspected
by this class, i.e. (still) has a relationship to the parent resource.
@param res the resource for which the object name is required
@return the array of object names, null or array with 0 elements if 
        the object cannot be resolved
*/

static ObjectName[] getObjectNamesOfResource(CimResource res)
{
    // This stays null when the resource has no UI context.
    ObjectName[] objName = null;
    
    Hashtable context = (Hashtable) res.getUIContext();
    if (null != context)
    {
        String name = res.toString();
        String type = res.getType();
        
        int k = 0;
        // There is one name per container that lists the resource. The order follows Hashtable
        // enumeration.
        objName = new ObjectName[context.size()];
        
        for (Enumeration ons = context.keys(); ons.hasMoreElements(); )
        {
            //  Find object name related to parent resource from Hashtable
            ObjectName parent = (ObjectName) ons.nextElement();
            Integer index = (Integer) context.get(parent);
            
            // Construct object name of child using object name of parent
            ObjectNameBuilder onb = new ObjectNameBuilder(
                (Frame) CimContext.get("CONSOLE_WINDOW"), parent);
            onb.addItem(name, type, index);
            objName[k++] = onb.getObjectName();
        }
    }
    return objName;
}

/**
Set the name of the class of the CIM resources represented by this
list manager.
If not set the resources of all classes may be represented
depending on derived class.
@param className name of class
*/

protected void setClassName(String className)
{
    // Call this after super.initialize, because CimListMgrResource.initialize resets it to null.
    ivClassName = className;
}

/**
Get the name of the class of the CIM resources represented by this
list manager.
@return name of class or null if all classes are represented
@see #setClassName(String) setClassName
*/

protected String getClassName()
{
    return ivClassName;
}

/**
Identifies the parent resource the contained resources list is to be
displayed for. By default this is the resource of the container.
@return the parent resource
*/

protected CimResource identifyParentResource()
{
    // open() accepts a null parent and then lists only folders.
    return CimONContext.getResource(getContainer());
}

/**
Set the parent resource from derived class (doing identification) if required.
@param parent parent resource
@see #getParentResource getParentResource
@see #identifyParentResource identifyParentResource
*/

protected void setParentResource(CimResource parent)
{
    ivParentResource = parent;
}

/**
Get the parent resource.
@return parent resource (may be null)
@see #setParentResource setParentResource
*/
protected CimResource getParentResource()
{
    return ivParentResource;
}

/**
Set the resources from derived class.
@param resources resources (may also be null)
@see #getResources getResources
*/
protected void setResources(Vector resources)
{
    ivResources = resources;
}

/**
Get the resources.
@return resources (may be null)
@see #setResources setResources
*/
protected Vector getResources()
{
    return ivResources;
}

/**
This method may be overriden in derived classes to filter
the given resources.
@param resources list of resources to filter (may be null)
@return filtered list (may be null)
*/
protected Vector filterResources(Vector resources)
{
    // By default only resources that report canBeDisplayed() are kept.
    return filterVisibleResources(resources);
}

/**
This method filters the resources that can be displayed (based on testing 
CimResource.canBeDisplayed()).
@param resources list of resources to filter (may be null)
@return filtered list (may be null)
@see CimResource#canBeDisplayed CimResource
*/

protected Vector filterVisibleResources(Vector resources)
{
    String MN = "filterVisibleResources";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("resources=" + resources, true, cvCN + ivCN, MN);

    Vector visible = null;
    int size = 0;

    // Null or empty input gives null rather than an empty Vector, and so does a list where nothing
    // is displayable. Null is the "nothing to display" value across these filters.
    if (null != resources && 0 != (size = resources.size()))
    {
        visible = new Vector(size);
        
        for (int i = 0; i < size; ++i)
        {
            CimResource res = (CimResource) resources.elementAt(i);
            if (res.canBeDisplayed())
                visible.add(res);
        }
    }    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("visible=" + visible, false, cvCN + ivCN, MN);
    
    return visible;
}

/**
This method may be overriden in derived classes to sort the
given resources. (Default implementiation sorts resources using
a ListMgrComparator.)
Before sorting <i>ivResources</i> = <b>null</b>.
@param resources list of resources to sort (may be null)
@return sorted list (may be null)
@see ListMgrComparator ListMgrComparator
*/
protected Vector sortResources(Vector resources)
{
    // The list is sorted in place and the same Vector is returned.
    if (null != resources)
        Collections.sort(resources, new ListMgrComparator());
    
    return resources;
}

/**
Returns the menu/popup actions that are disabled for the given resource.
The default implementation returns null.
@param res the resource
@see com.ibm.as400.opnav.ContextActionShared ContextActionShared
@see ContextAction ContextAction
@see CimActionMgr CimActionMgr
*/
protected Vector getDisabledActionIds(CimResource res)
{
    return null;
}

/**
Filter those resources of the given list that are in the process of being 
deleted (based on their running tasks).
@param resources list of resources to filter (may be null)
@return filtered list (may be null)
@see CimResourceBase#locateRunningTask CimResourceBase.locateRunningTask
*/

protected Vector filterDeletedResources(Vector resources)
{
    String MN = "filterDeletedResources";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("resources=" + resources, true, cvCN + ivCN, MN);

    Vector filtered = null;
    int size = 0;

    // Null or empty input gives null. A resource with a running "tDelete" task is dropped.
    if (null != resources && 0 != (size = resources.size()))
    {
        filtered = new Vector(size);
        
        for (int i = 0; i < size; ++i)
        {
            CimResource res = (CimResource) resources.elementAt(i);
            if (res.locateRunningTask("tDelete") == null)
                filtered.add(res);
        }
    }        
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("filtered=" + filtered, false, cvCN + ivCN, MN);
    
    return filtered;
}

/**
Returns the contained resource with index resIndex
as item with index itemIndex
from the list managed by this class (ivResources).
@param itemIndex	index w.r.t. the items displayed in the list
@param resIndex		index w.r.t. the resources of this list
@return the item
@see #open
@see CimONContext
@see CimResource
*/

protected ItemIdentifier resourceAt(int itemIndex, int resIndex)
{
    String MN = "resourceAt";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("itemIndex=" + itemIndex +
            ", resIndex=" + resIndex, true, cvCN + ivCN, MN);

    // The item carries the list position, which includes folders, not the resource index.
    ItemIdentifier item = new ItemIdentifier(itemIndex);
    
    // resIndex must be below ivResources.size(). ivResources is non-null whenever getItemCount
    // counted resources.
    CimResource res = (CimResource) ivResources.elementAt(resIndex);
    item.setName(res.toString());
    item.setType(res.getType());

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("item name: " + item.getName() +
            ", item type: " + item.getType(),
            cvCN + ivCN, MN);

    // Check if there are disabled menu entries for this resource
    Vector disabled = null;
    // A resource without an entry has no disabled actions. A null table means it was not built for
    // the current list, so the item is still created but nothing is disabled.
    if (null != ivDisabledActions)
        disabled = (Vector) ivDisabledActions.get(res);
    else
    {
        StringBuffer warning = new StringBuffer(
            "*** !!! *** WARNING: No information about disabled menu items " +
            "available for resource ");
        warning.append(res.toString()).
            append("! Maybe menu items are now enabled that must be disabled!" +
            "\nItem index: ").append(itemIndex).
            append(", List status: ").append(getStatus());

        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic(warning.toString(), cvCN + ivCN, MN);
        
        System.err.println(warning.toString());
    }

    // Null for disabled means no actions are disabled for this item.
    item.setContextInfo(new CimONContext(res, disabled));

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("associated info: " + item.getContextInfo(), 
            cvCN + ivCN, MN);
    
    // Remember the index of this resource under this container
    addUIContext(res, itemIndex);

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("item=" + item, false, cvCN + ivCN, MN);
        
    return item;
}

/**
Calculates which menu actions are disabled for the contained resources of 
this list manager (i.e. for <i>ivResources</i>).
*/

private void identifyDisabledActions()
{
    String MN = "identifyDisabledActions";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("-", true, cvCN + ivCN, MN);

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("ivResources=" + ivResources, cvCN + ivCN, MN);
    
    ivDisabledActions = null;
    int size = 0;
    
    if (null != ivResources && 0 < (size = ivResources.size()))
    {
        // The table is keyed by resource. Only resources with a non-null disabled list get an
        // entry, so get() returns null for the rest.
        ivDisabledActions = new Hashtable(size);
        
        for (int i = 0; i < size; ++i)
        {
            CimResource res = (CimResource) ivResources.elementAt(i);
            Vector disabled = getDisabledActionIds(res);

            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.verboseInfo("disabled actions of res " + res +
                    ": " + disabled, cvCN + ivCN, MN);
                
            if (null != disabled)
            {
                // Resource for which disabled menu items must be considered
                if (null != ivDisabledActions)
                    ivDisabledActions.put(res, disabled);
                else
                {
                    StringBuffer warning = new StringBuffer(
                        "*** !!! *** WARNING (2): No information about disabled " +
                        "menu items available at all (when checking resource ");
                    warning.append(res.toString()).
                        append(")!\nMaybe menu items are now enabled " +
                        "that must be disabled!" +
                        "\nItem index: ").append(i).
                        append(", List status: ").append(getStatus());
            
                    if (CimExtendedTrace.cvTrcLvl)
                        cvTrace.diagnostic(warning.toString(), cvCN + ivCN, MN);
                    
                    System.err.println(warning.toString());
                }
            }
        }
    }    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("-void-", false, cvCN + ivCN, MN);
}

/**
Stores the given index of the resource in its UI context
(a Hashtable, see method setUIContext() in CimResource),
keyed by the object name of this container.
@param res the resource
@param index index of the resource's item in this list
@see CimResource#setUIContext CimResource.setUIContext
*/

private void addUIContext(CimResource res, int index)
{
    Hashtable context = (Hashtable) res.getUIContext();
    if (null == context)
    {
        context = new Hashtable();
        res.setUIContext(context);
    }
    
    // The key is the container's name, so a resource listed under several containers keeps one
    // index per container. Listing it again here overwrites the earlier index.
    context.put(getContainer(), new Integer(index));
}

/**
Removes the reference to the UI context of this container
from the given resource.
@param res the resource for which the container's UI context is removed
*/

private void removeUIContext(CimResource res)
{
    Hashtable context = (Hashtable) res.getUIContext();
    if (null != context)
    {
        context.remove(getContainer());
        // An empty table is replaced by null, so a resource listed under no container carries no
        // context at all.
        if (0 == context.size())
            res.setUIContext(null);
    }
}

/**
Removes the UI context of this container 
from all resources contained by this class.
*/

private void removeAllUIContexts()
{
    ObjectName container = getContainer();
    // A null list means there is nothing to remove.
    int length = (null != ivResources)? ivResources.size() : 0;
    for (int i = 0; i < length; ++i)
        removeUIContext((CimResource) ivResources.elementAt(i));
}

/**
 * Set by open() from identifyParentResource(), or by a subclass through setParentResource. It may
 * be null.
 */
private CimResource             ivParentResource    = null;
/**
 * The resources shown after the folders, in display order. It is null when there are none.
 */
private Vector                  ivResources         = null;
private String                  ivClassName         = null;
/**
 * Maps each CimResource to the Vector of its disabled action ids. It is null when the list is
 * empty.
 */
private Hashtable               ivDisabledActions   = null;
}

package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResSysplex;

/**
This list manager displays the sysplexes of the analyzed sysplex domain.
*/

public class CimListMgrSysplex extends CimListMgrResource
{

static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

private static final String cvCN = "CimListMgrSysplex";

/**
This is an addition to initialize() method in CimListMgrResource.
It simply sets the name of the class to search for to ibm-msysSysplex.
@param container object name for contanier resource
@see CimListMgrResource#initialize(ObjectName) CimListMgrResource.initialize
@see CimResSysplex CimResSysplex
*/
public void initialize(ObjectName container)
{
    String MN = "initialize";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("container=" + container, true, cvCN + ivCN, MN);
        
    super.initialize(container);
        
    // This is set after super.initialize, which resets the class name to null.
    setClassName("ibm-msysSysplex");
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("class name: " + getClassName(), cvCN + ivCN, MN);
        
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}

/**
Returns Integer.MIN_VALUE as an attribute for each item.
@see CimListMgr#getAttributes CimListMgr.getAttributes
@see ItemIdentifier
*/

public int getAttributes(ItemIdentifier item)
{
    // Every item gets the same attribute value.
    return Integer.MIN_VALUE;
}

/**
Returns "com/ibm/cim/workplace/images/CimSysplex.gif" for all items.
@see CimListMgr#getImageFile CimListMgr.getImageFile
*/
public String getImageFile(ItemIdentifier item, int flags)
{
    // Every item uses the same image, whatever the flags.
    return "com/ibm/cim/workplace/images/CimSysplex.gif";
}

/**
Returns the column descriptor for the default column.
@see CimListMgr#getColumnInfo CimListMgr.getColumnInfo
*/
public ColumnDescriptor[] getColumnInfo()
{
    // There is a single column, so getColumnDataFromObject can ignore columnID.
    ColumnDescriptor[] descriptors = new ColumnDescriptor[1];

    String col1 = cvRlAppl.getString("COL_SYSPLEX");
        
    descriptors[0] = new ColumnDescriptor(col1,
        10,
        1);
        
    return descriptors;
}

/**
This is an implementation of getColumnDataFromObject().
It returns the name of the sysplex.
@param res object for which to return the data 
        (instance of CimResSysplex predetermined in this case)
@param columnID tab page index
@see CimResSysplex CimResSysplex
*/
protected String getColumnDataFromObject(Object res, int columnID)
{
    // Every resource reaching this point must be a CimResSysplex, or the cast fails.
    CimResSysplex sysplex = (CimResSysplex) res;
    
    return sysplex.getName();
}
}

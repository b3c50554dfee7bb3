/*
 * Builds a read-only list of the software elements that a given resource holds, as three parallel
 * columns of name, state and version for a list property page. The constructor sorts the resource
 * into a product set, a product, a software feature or other, and for a product it gathers every
 * software feature of that product and its nested products once. Each load() call then takes all
 * software elements of the resource's product set, keeps those the resource type accepts, sorts
 * them and fills the column arrays. save() and verifyChanges() do nothing, so edits are never
 * written back.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimResProduct;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSoftwareElement;
import com.ibm.cim.workplace.CimResSoftwareFeature;
import com.ibm.cim.workplace.CimResource;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DataBean for list presentation of software elements contained by a given resource.
 */

public class CimDbPropContainedSwEl implements DataBean
{
    private String                      m_sExplanation;
    /**
     * Selection and item arrays are parallel: index i of each item array describes the same
     * software element, and every item uses the element name as its key.
     */
    private String[]                    m_sSwElement;
    private ItemDescriptor[]            m_idSwElement;
    private String[]                    m_sState;
    private ItemDescriptor[]            m_idState;
    private String[]                    m_sVersion;
    private ItemDescriptor[]            m_idVersion;
    private ResourceLoader              ivRl;
    private CimResource                 ivResource;
    private CimResProductSet            ivProductSet;
    private int                         ivResourceType;
    /**
     * Filled only when the resource is a product; stays null for every other type, so only the
     * PRODUCT branch of isContained may read it.
     */
    private Vector                      ivSwFeatures = null;

	/**
	 * Type codes set once by the constructor and read by load() and isContained() to choose the
	 * explanation text and the filter rule.
	 */
	private static final int OTHER             = 0;
    private static final int PRODUCT_SET       = 1;
    private static final int PRODUCT           = 3;
    private static final int SW_FEATURE        = 4;


    CimDbPropContainedSwEl(CimResource res)
    {
        ivResource = res;
        // The product set is the pool of candidate elements for every resource type, including
        // when the resource is a feature or product inside it.
        ivProductSet = res.getProductSet();
        
        ivRl = new ResourceLoader();
    	ivRl.setResourceName("com.ibm.cim.workplace.ui.CimProperties");

        String type = res.getType();
        
        if (type.equals("ibm-msysPackage"))
        {
            ivResourceType = PRODUCT_SET;
        }
        else if (type.equals("ibm-msysProduct"))
        {
            ivResourceType = PRODUCT;
            ivSwFeatures = new Vector();
            // Features are collected here, once, so that repeated load() calls do not walk the
            // product tree again.
            addSwFeatures(ivSwFeatures, (CimResProduct)ivResource);
        }
        else if (type.equals("ibm-msysSoftwareFeature"))
        {
            ivResourceType = SW_FEATURE;
        }
        else
        {
            ivResourceType = OTHER;
        }
    }

    /**
     * Returns a brief explanation as to what is displayed in the property page.
     * @return the explanation.
     */
    public String getExplanation()
    {
        return m_sExplanation;
    }

    public ItemDescriptor[] getSwElementList()
    {
        return m_idSwElement;
    }

    public void setSwElementList(ItemDescriptor[] items)
    {
        m_idSwElement = items;
    }

    public String[] getSwElementSelection()
    {
        return m_sSwElement;
    }

    public void setSwElementSelection(String[] select)
    {
        m_sSwElement = select;
    }

    public ItemDescriptor[] getStateList()
    {
        return m_idState;
    }

    public void setStateList(ItemDescriptor[] items)
    {
        m_idState = items;
    }

    public String[] getStateSelection()
    {
        return m_sState;
    }

    public void setStateSelection(String[] select)
    {
        m_sState = select;
    }

    public ItemDescriptor[] getVersionList()
    {
        return m_idVersion;
    }

    public void setVersionList(ItemDescriptor[] items)
    {
        m_idVersion = items;
    }

    public String[] getVersionSelection()
    {
        return m_sVersion;
    }

    public void setVersionSelection(String[] select)
    {
        m_sVersion = select;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void verifyChanges()
    {
    }

    public void save()
    {
        // Nothing to save; the list is for viewing only.
        return;
    }

    public void load()
    {
        // Resets every value first, so an OTHER resource or an empty product set leaves an empty
        // explanation and zero-length lists rather than data from an earlier load.
        m_sExplanation = "";
        m_sSwElement = new String[0];
        m_idSwElement = new ItemDescriptor[0];
        m_sState = new String[0];
        m_idState = new ItemDescriptor[0];
        m_sVersion = new String[0];
        m_idVersion = new ItemDescriptor[0];
 
        ivResource.getType();
         
        // OTHER has no case, so its explanation stays the empty string set above.
        switch(ivResourceType)
        {
            case PRODUCT_SET:
                m_sExplanation = ivRl.getString("EXPL_PRODUCTSET_CONTAINS_SWELEMENTS");
                break;
            case SW_FEATURE:
                m_sExplanation = ivRl.getString("EXPL_SWFEAT_CONTAINS_SWELEMENTS");
                break;
            case PRODUCT:
                m_sExplanation = ivRl.getString("EXPL_PROD_CONTAINS_SWELEMENTS");
                break;
        }
        
        
        Vector contained = ivProductSet.getContainedOfClass("ibm-msysSoftwareElement");
        Vector swElements = new Vector();
        int size = 0;
        
        CimResSoftwareElement se;
        
        // A null or empty result leaves size at 0, so the loop below creates no items and the page
        // shows an empty list.
        if ((null != contained) && (contained.size() > 0)) {
            swElements = new Vector(contained.size());      
            Enumeration e = contained.elements();
                                                
            while (e.hasMoreElements())
            {                    
                se = (CimResSoftwareElement)e.nextElement();
                if (isContained(se))
                {
                    swElements.addElement(se);
                }              
            }              
            
            size = swElements.size();
            // Sorts by the elements' natural ordering, so CimResSoftwareElement must be
            // Comparable; sorting after filtering keeps the three columns in the same order.
            Collections.sort(swElements);
        }
        
        m_idSwElement = new ItemDescriptor[size];
        m_idState = new ItemDescriptor[size];
        m_idVersion = new ItemDescriptor[size];
        
        for (int i = 0; i < size; ++i) 
        {
            se = (CimResSoftwareElement)swElements.elementAt(i);                                            
            String name = se.getName();            
            // The display text comes from toString() while the key is getName(), so two elements
            // with the same name share a key.
            m_idSwElement[i] = new ItemDescriptor(name, se.toString(), "com/ibm/cim/workplace/images/CimSwElement.gif");
            m_idState[i] = new ItemDescriptor(name, getStateString(se));
            m_idVersion[i] = new ItemDescriptor(name, se.getAttribute(
                                                    "version"));
        }
    }
    
    /**
     * Walks the product tree depth first, adding each product's direct features before those of
     * its sub-products; a feature reached through two paths is added twice, which only costs a
     * repeated check in isContained.
     */
    private void addSwFeatures(Vector features, CimResProduct product)
    {
        Vector contained = product.getContainedOfClass("ibm-msysSoftwareFeature");
                
        if (null != contained)
        {
            features.addAll(contained);
        }
        
        contained = product.getContainedOfClass("ibm-msysProduct");
        
        if (null != contained)
        {
            Enumeration e = contained.elements();
            while (e.hasMoreElements())
            {
                CimResProduct subProduct = (CimResProduct)e.nextElement();
                addSwFeatures(features, subProduct);
            }
        }
    }

    /**
     * Product set: every element. Feature: only elements that feature points to. Product: elements
     * any collected feature points to. Other: none.
     */
    private boolean isContained(CimResSoftwareElement se)
    {
        boolean contained = false;
        
        switch(ivResourceType)
        {
            case PRODUCT_SET:
                contained = true;
                break;
            case SW_FEATURE:
                contained = isReferencedBy(se, (CimResSoftwareFeature)ivResource);                
                break;
            case PRODUCT:
                // Contained if any feature of the product (or its sub-products) references it.
                Enumeration e = ivSwFeatures.elements();                
                CimResSoftwareFeature swFeat;
                
                // Stops at the first feature that references the element, so later features are
                // not read.
                while (!contained && e.hasMoreElements())
                {
                    swFeat = (CimResSoftwareFeature)e.nextElement();                
                    contained = isReferencedBy(se, swFeat);
                }
                break;
            default:
                contained = false;
                break;
        }
        
        return contained;
    }

    /**
     * A feature references an element when one of its ibm-msysElementPtr values equals the
     * element's DN exactly, as a case-sensitive string comparison. For example, a DN matching the
     * second of three pointers returns true without checking the third.
     */
    private boolean isReferencedBy(CimResSoftwareElement se, CimResSoftwareFeature swFeat)
    {
        try {
            String[] swElPtr = swFeat.getMultiValueAttribute(
                                    "ibm-msysElementPtr");
            
            if ((null != swElPtr) && (0 != swElPtr.length)) {
                 int numPtrs = swElPtr.length;
                 
                 String el_dn  = se.getDN();   
                     
                 for (int i = 0; i < numPtrs; ++i)
                 {
                     String ptr_dn = swElPtr[i];                     
                     if (el_dn.equals(ptr_dn))
                     {
                         return true;
                     }
                 }
            }           
        }
        catch (CimException cimEx)
        {
            // Eat exception here.
        }
        
        return false;
    }

    /**
     * Maps the numeric softwareElementState attribute to a localized label: 0 deployable, 1
     * installable, 2 executable, 3 running.
     */
    private String getStateString(CimResSoftwareElement se)
    {
        // Stays the unknown label for any other number, for example 7, and when the attribute
        // cannot be parsed.
        String state = ivRl.getString("SWEL_STATE_UNKNOWN");
        
        try
        {
            int tmp = se.getIntAttribute("softwareElementState");
        
            switch (tmp)
            {
                case 0:
                    state = ivRl.getString("SWEL_STATE_DEPLOYABLE");
                    break;
                case 1:
                    state = ivRl.getString("SWEL_STATE_INSTALLABLE");
                    break;
                case 2:
                    state = ivRl.getString("SWEL_STATE_EXECUTABLE");
                    break;
                case 3:
                    state = ivRl.getString("SWEL_STATE_RUNNING");
                    break;
            }
        }
        catch (NumberFormatException ex)
        {
            // A parse failure is only printed; the element still appears, with the unknown state.
            ex.printStackTrace();
        }
         
        return state;
    }
}

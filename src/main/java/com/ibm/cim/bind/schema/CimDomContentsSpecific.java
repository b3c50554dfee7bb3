package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import java.util.Hashtable;

/** 
 * CIM XML Schema Content Support for General Resource objects: 
 * Class interfaces. 
 * Adds conversion results to a parent element, or to the element
 * resolved from the result's scope name, and replaces earlier
 * results of the same type the first time a type is seen.
 */
@SuppressWarnings("unchecked")
class CimDomContentsSpecific
{
    final static String cvCopyright =
        "\n" + 
		"Licensed Materials - Property of Acme\n" +
		"5694-A01\n" +
		"(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
		"Ltd.\n";

    /** 
     * The top level parent element the conversion results are added to.
     */
    private CimResourceElement ivParent = null;
   
    /**
     * Types already replaced: top level types map to ivO, other parents
     * map to their own table of replaced types.
     */
    private Hashtable ivTypes = null;
    
    /**
     * Shared marker stored as the value for every type name seen; only whether the key is present
     * matters.
     */
    private Object ivO = null;

    /**
     * Constructor.
     */
    CimDomContentsSpecific(	CimResourceElement p)
	{
		super();
		ivParent = p;
		ivTypes = new Hashtable();
		ivO = new Object();
    }

    /**
	 * Adds to the parent element, or to the element resolved from
	 * the scope name of the child.
	 * @param otherChild the child to add to the DOM tree.
	 * @exception CimException
	 */
    void addConversionResult(CimResourceElement otherChild)
    	throws CimException
	{
		CimResourceElement rEscope = null;
		String[] scope = null;
		// normally add to the parent,
		// unless there's a SCOPE_NAME
		scope = ((CimResourceSpecifics)otherChild).getScopeName(); 
		// Without a scope name the child goes to the top level parent.
		if ( scope != null )
			{
			// resolve scope name at level 0 first
			rEscope = ivParent.resolveName(scope,0);
			if ( rEscope == null )
				{
				ivParent.resolveName(scope,-1);
				}
			}
		else
			{
			rEscope = ivParent;
			}

		// now add element to the scope element.
		if ( rEscope == ivParent )
			{
			addConversionResult(ivParent,otherChild);
			}
		else 
			{
	    	// replace any collisions
			replaceConversionResult(rEscope,otherChild);
			}
	}

    /**
	 * Adds directly to the given parent element. 
	 * @param parent the element to add to.
	 * @param otherChild the child to add to the DOM tree.
	 * @exception CimException
	 */
    void addConversionResult(	CimResourceElement parent,
    						   	CimResourceElement otherChild)
    	throws CimException
	{
		
		// Tag 4 children are added with addUniqueOtherElementAsLast; every other tag is appended.
		if (otherChild.getElementTag() 
					== 4)
		{
			parent.addUniqueOtherElementAsLast(otherChild);
		}
		else
		{
		   	parent.addOtherElementAsLast(otherChild);
		}
	}

    /**
	 * Removes the parent's existing children of the given type,
	 * the first time the type is seen in the table.
	 * @param table the types already handled.
	 * @param parent the element to remove from.
	 * @param name the type name.
	 * @exception CimException
	 */
    void removeConversionResult(Hashtable table,
    							CimResourceElement parent,
    							String name)
    		throws CimException
	{
		
		// Removal happens only the first time a type is seen in this table. Results of one type
		// then accumulate: A, A removes the old A children once and leaves two new A children.
		if (table.containsKey(name) 
			== false)
			{
			table.put(name,ivO);
			parent.removeOtherChildByType(name);
			}
	}

    /**
	 * Replaces any existing, same type conversion result.
	 * Top level.
	 * @param child
	 * @exception CimException
	 */
    // default is top level replacement
    void replaceConversionResult(	CimResourceElement child)
    	throws CimException
	{
		replaceConversionResult(ivParent, child); 
	}


    /**
	 * Replaces any existing, same type conversion result.
	 * Specifies the parent element the result is added to.
	 * @param parent the element to add to.
	 * @param otherChild any CimResourceElement
	 * @exception CimException
	 */
    void replaceConversionResult(CimResourceElement parent,
									CimResourceElement otherChild)
    	throws CimException
	{
		String type = otherChild.getType();
		
		// Top level type names are keys of ivTypes itself. Every other parent is a key in ivTypes
		// whose value is that parent's own table.
		if (parent == ivParent)
			{
			// top level scenario
			removeConversionResult(ivTypes,parent,type);
			addConversionResult(parent,otherChild);
			}
		else
			{
			// child scenario
			Hashtable table = 
				(Hashtable) // get previous history for this parent?
					ivTypes.get(parent); 
			if (table == null) // first time for this parent?
				{
				table = new Hashtable(); //start history for this parent
				ivTypes.put(parent, table);
				}
			// Remove before adding, so the new child is not removed along with the old ones.
			removeConversionResult(table,parent,type);
			addConversionResult(parent,otherChild);
			}
	}
}

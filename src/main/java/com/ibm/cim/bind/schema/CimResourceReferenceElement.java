/*
 * Models a schema element that refers to another resource or resource element by a multi-part
 * name, and resolves that name to the target element. The REFSCOPE, REFTYPE and REFNAME attributes
 * are read and written through the inherited attribute accessors using CimSchemaDTD names. The
 * name parts used for lookup come from ivReference. resolveName picks the schema to search from
 * the scope, looks up the first name part there, hands any remaining parts to the found element,
 * and caches the outcome in ivReferencedElement.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

public class CimResourceReferenceElement extends CimResourceElement {
	static final String cvCopyright =
			"\nLicensed Materials - Property of Acme\n"
					+ "5694-A01\n"
					+ "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
					+ "US Government Users Restricted Rights - Use, duplication, or\n"
					+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
					+ "Corp.\n";

	/**
	 * Numeric scope codes that getRefScope and setRefScope map to and from the REFSCOPE strings
	 * Local, Service and System.
	 */
	static final short cvLocal = 0;
	static final short cvService = 1;
	static final short cvSystem = 2;
	static final String cvSlashString = "/";

	private CimResourceReference ivReference = null;
	/**
	 * Cache of the resolved target. Once it is non-null, resolveName returns it at once and
	 * ignores its schema argument, so a later call with another schema still yields the first
	 * result.
	 */
	private CimResourceElement ivReferencedElement = null;

	/**
	Constructs a NULL reference
	*/
	CimResourceReferenceElement() {
		super();
	}
	/**
	 * @return short value that represents resource reference.
	 */
	final public short getElementTag() {
		return 8;
	}

	/**
	 * @return String[] value(s) that represents resource reference.
	 */
	public String[] getRefName() {
		if (ivReference == null)
			return null;
		if (CimExtendedTrace.cvTrcLvl)
			ivTrace.controlFlow("if (ivReference == null)", " is false.", 
			"CimResourceReferenceElement", "getRefName");
		// Name parts come from ivReference, not from the REFNAME attribute that setRefName writes.
		return ivReference.getName();

	}
	/**
	 * Compares the REFSCOPE attribute exactly, case included, against the three scope strings. For
	 * example "System" gives cvSystem (2), while "system" or any other value leaves -1.
	 */
	short getRefScope()	{
		short returnValue = -1;
		String stringScope = "";
		stringScope = getAttributeByName(CimSchemaDTD.REFSCOPE_ATTRIBUTE);
		
		if (stringScope.equals(CimSchemaDTD.Local_Value))
			returnValue = cvLocal;
			
		if (stringScope.equals(CimSchemaDTD.Service_Value))
			returnValue = cvService;
		
		if (stringScope.equals(CimSchemaDTD.System_Value))
			returnValue = cvSystem;
		return returnValue;
	}


	/**
	 * The clone receives the same CimResourceReference object as this element, so both share one
	 * set of name parts.
	 */
	CimResourceElement makeClone()
		throws CimException	{
		CimResourceReferenceElement rE = null;

		try {
			rE = (CimResourceReferenceElement) super.makeClone();
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;
		}

		rE.setIvReference(ivReference);
		if (CimExtendedTrace.cvTrcLvl)
			ivTrace.verboseInfo(
				"Element cloned.",
				"CimResourceReferenceElement",
				"makeClone");
		return rE;


	}
	/**
	 * The result comes from a lookup of completeName[0] in the chosen schema. When the name has
	 * more parts, currentElement.resolveName(completeName, 1) continues the walk from the second
	 * part, so {"A","B"} finds A and then asks A to resolve B.
	 */
	public final CimResourceElement resolveName(CimSchema theSchema)
		throws CimException	{

		if (ivReferencedElement == null) {
			int i;
			CimResourceElement currentElement = null;
			short refscope = getRefScope();
			CimSchema mySchema = getARTree().getSchema();
			String[] completeName = getRefName();
			String refType = "";
	
			// Only System scope searches another schema. An explicit theSchema other than this
			// element's own is used as given; otherwise the base schema of its own schema is
			// searched. Local, Service and unknown (-1) scopes search the own schema.
			if (refscope == cvSystem) {
				if (theSchema == null || theSchema == mySchema) {
					CimSchema baseSchema;
					baseSchema = mySchema.getBaseSchema();
					if (baseSchema == mySchema)
						//refname is not a legal name because we cannot resolve it
						resolveName(completeName, -1);
					else
						mySchema = baseSchema;
				} else
					mySchema = theSchema;
			}
	
			refType = getAttributeByName(CimSchemaDTD.REFTYPE_ATTRIBUTE);
	
			String refName = "";
			refName = completeName[0];
			i = 1;
	
			// REFTYPE must equal the lower-case "resource" to use getResource; every other value,
			// including other letter cases, goes through getResourceElement.
			if (refType.equals(CimSchemaDTD.Resource_Value)) {
				try {
					currentElement = mySchema.getResource(refName);
				} catch (CimException e) {
					// A failed resource lookup in a foreign schema becomes CIMB1516, naming the
					// part, this tree's service and the searched schema's service. In the own
					// schema the exception is dropped and currentElement stays null.
					if (mySchema != getARTree().getSchema()) {
						CimException ex = null;
						String[] fillIn = new String[3];
						fillIn[0] = refName;
						fillIn[1] = getARTree().getServiceName();
						fillIn[2] = mySchema.getServiceName();
						CimMessage m =
							ivMsgHandler.getCimMessage(
								"CIMB1516",
								fillIn);
						ex = new CimException(m);
	
						if (CimExtendedTrace.cvTrcLvl)
							ivTrace.traceException(ex);
						throw ex;
					}
				}
			} else {
				try {
					currentElement = mySchema.getResourceElement(refName);
				} catch (CimException e) {
					CimException ex = null;
					String[] fillIn = new String[3];
					fillIn[0] = refName;
					fillIn[1] = getARTree().getServiceName();
					fillIn[2] = mySchema.getServiceName();
					CimMessage m =
						ivMsgHandler.getCimMessage(
							"CIMB1518",
							fillIn);
					ex = new CimException(m);
	
					if (CimExtendedTrace.cvTrcLvl)
						ivTrace.traceException(ex);
					throw ex;
				}
			}
	
			if (i == completeName.length) {
				if (CimExtendedTrace.cvTrcLvl)
					ivTrace.verboseInfo(
						"index == completeName.length - returning.",
						"CimResourceReferenceElement",
						"resolveName");
				ivReferencedElement = currentElement;
				return currentElement;
			}
	
			if (currentElement == null)
				//refname is not a legal name because we cannot resolve it
				resolveName(completeName, -1);
			ivReferencedElement = currentElement.resolveName(completeName, i);
		}
		if (CimExtendedTrace.cvTrcLvl)
			ivTrace.externalCall("Name resolved.", false,
								"CimResourceReferenceElement",
								"resolveName");
		return ivReferencedElement;
	}

	void setIvReference(CimResourceReference newIvReference) {
		ivReference = newIvReference;
	}
	
	/**
	 * Joins the parts with "/" until the first null entry and stores the text as REFNAME, so
	 * {"a","b",null} gives "a/b". The loop reads the slot after each part, so the array needs a
	 * null after the last part or indexing runs past its end. A null first part raises CIMB1520
	 * instead.
	 */
	void setRefName(String theName[]) throws CimException {
		String stringRefname = "";
		int nameIndex =0;
		boolean done = false;
		
		if (theName[0] != null)		{
			do	{
				stringRefname = stringRefname.concat(theName[nameIndex]);
				nameIndex++;
				if (theName[nameIndex]!= null)
					stringRefname = stringRefname.concat(cvSlashString);
				else
					done = true;
			} while(!done);

			setAttributeByName(CimSchemaDTD.REFNAME_ATTRIBUTE,stringRefname);
			if (CimExtendedTrace.cvTrcLvl)
				ivTrace.verboseInfo("REFNAME set ","CimResourceReferenceElement","setRefName");
			return;
		}

		CimException e = null;
		String[] fillIn = new String[3];
		fillIn[0] = "setRefName()";
		fillIn[1] = "null input";
		fillIn[2] = getName();
		CimMessage m = ivMsgHandler.getCimMessage("CIMB1520", fillIn);
		e = new CimException(m);
		if (CimExtendedTrace.cvTrcLvl)
			ivTrace.traceException(e);
		throw e;

	}
	
	/**
	 * Maps cvLocal, cvService or cvSystem to its REFSCOPE string. Any other code raises CIMB1520
	 * with "invalid input" and leaves the attribute unchanged.
	 */
	void setRefScope(short i) throws CimException 	{
		String stringRefscope = null;
		
		if (i == cvLocal)
			stringRefscope = CimSchemaDTD.Local_Value;
			
		if (i == cvService)
			stringRefscope = CimSchemaDTD.Service_Value;
		
		if (i == cvSystem)
			stringRefscope = CimSchemaDTD.System_Value;

		if (stringRefscope != null)	{
			setAttributeByName(CimSchemaDTD.REFSCOPE_ATTRIBUTE,stringRefscope);
			return;
		}
		else	{
			CimException e  =null;
			String[] fillIn = new String[3];
			fillIn[0] = "setRefScope()";
			fillIn[1] = "invalid input";
			fillIn[2] = getName();
			CimMessage m = ivMsgHandler.getCimMessage("CIMB1520",fillIn);
			e = new CimException(m);
			if (CimExtendedTrace.cvTrcLvl)
				ivTrace.traceException(e);
			throw e;		
		}
	}

}

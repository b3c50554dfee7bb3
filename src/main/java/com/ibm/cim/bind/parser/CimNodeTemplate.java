package com.ibm.cim.bind.parser;

/**
 * Makes clone public; the copy is whatever CimTemplate's clone produces.
 */
public abstract class CimNodeTemplate extends CimTemplate implements Cloneable
{

	/**
 	* Clones this template.
 	* @return Object Clone of this object cast to type Object.
 	*/
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	
}

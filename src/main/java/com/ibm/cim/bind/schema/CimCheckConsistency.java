package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * Checks a value folder for consistency with another one.
 */
public interface CimCheckConsistency
{
    /**
     * Checks the given value folder for consistency.
     */
    CimValueFolder checkConsistency(CimValueFolder pOther)
    throws CimException;
}

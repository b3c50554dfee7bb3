package com.ibm.cim.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The SSL fallback to the directory needs a JSSE provider; current JDKs bring their own. */
class CimCertificateManagerTest
{
    @Test
    void securityProviderIsFound()
    {
        assertDoesNotThrow(CimCertificateManager::setSecurityProvider);
    }
}

package com.ibm.cim.directory;

import static org.junit.jupiter.api.Assertions.*;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import org.junit.jupiter.api.Test;

/**
 * The auxiliary classes an update sends along (CimDirectoryElement.updateToDirectory) must not repeat
 * a class the entry holds already, in whatever case: strict servers reject duplicate values.
 */
class CimDirectoryElementTest
{
    @Test
    void auxClassesAreNotAddedTwice()
    {
        BasicAttributes attrs = new BasicAttributes(true);
        Attribute classes = new BasicAttribute("objectClass");
        classes.add("ibm-msysJobStep");
        classes.add("ibm-msysjobstepr2");
        attrs.put(classes);
        new CimDirectoryAccess().addAuxClasses(attrs);
        assertEquals(4, classes.size(), classes.toString());
        assertTrue(classes.contains("ibm-msysJobStepR5"));
    }
}

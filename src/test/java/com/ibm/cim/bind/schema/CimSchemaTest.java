/*
 * Each test first initializes CimExtendedTrace, then loads schema XML from the classpath through
 * CimSchema. The tests check service data, global names and flags from DTD defaults, and integer
 * ranges bounded on one side. They also check a choice whose switch empties its record, and an
 * extension of types only that adds no global names.
 */
package com.ibm.cim.bind.schema;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.junit.jupiter.api.Test;

/** A service's bind support XML loaded through CimSchema, its DOCTYPE resolved from bindSupport.dtd. */
class CimSchemaTest
{
  @Test
  void loadsSchemaWithDtdDefaults() throws Exception
  { CimExtendedTrace.getInstance("", 0);
    CimSchema schema = new CimSchema("com/ibm/cim/bindscheduler/FileService.xml");
    assertEquals("FILESRV", schema.getServiceName());
    assertEquals("com.ibm.cim.bindscheduler.FileService$Controller", schema.getResourceControllerClass());
    CimResourceElement[] gn = schema.getAllGlobalNames();
    assertEquals(1, gn.length);
    assertEquals("HostName", gn[0].getName());
    assertTrue(gn[0].allowPrime());
    // flags the entry leaves out come from the DTD defaults
    CimValueFolder vf = schema.createValueFolder("HostName");
    assertFalse(vf.getResourceElement().isMandatory());
    assertFalse(vf.getResourceElement().isConstant());
    assertTrue(vf.getResourceElement().keepHistory());
  }

  @Test
  void integerRangeWithOneBound() throws Exception
  { CimExtendedTrace.getInstance("", 0);
    // RANGE with MIN only, and one with MAX only: the missing bound restricts nothing
    CimSchema schema = new CimSchema("com/ibm/cim/bind/schema/RangeBounds.xml");
    CimValueFolder port = schema.createValueFolder("PortNumber");
    port.setValue("80");
    // "80" is accepted while "0" is rejected, as 0 falls below the minimum of PortNumber.
    assertThrows(CimException.class, () -> port.setValue("0"));
    CimValueFolder retries = schema.createValueFolder("Retries");
    retries.setValue("5");
    // Retries accepts 5 and rejects 11, which lies above its maximum.
    assertThrows(CimException.class, () -> retries.setValue("11"));
  }

  @Test
  void emptyChoiceEmptiesItsRecord() throws Exception
  { CimExtendedTrace.getInstance("", 0);
    CimSchema schema = new CimSchema("com/ibm/cim/bind/schema/ChoiceRecord.xml");
    CimValueFolder rec = schema.createValueFolder("ModeSettings");
    CimValueFolderChoice mode = (CimValueFolderChoice) rec.getElementByName("Mode");
    // setCurrentChoiceTo returns the chosen folder, so its value is set in the same statement.
    mode.setCurrentChoiceTo("Name").setValue("abc");
    assertFalse(rec.isEmpty());
    // Switching to Alias, which holds no value, empties both the choice and its record.
    mode.setCurrentChoiceTo("Alias");
    assertTrue(mode.isEmpty());
    assertTrue(rec.isEmpty());
  }

  @Test
  void extensionWithTypesOnly() throws Exception
  { CimExtendedTrace.getInstance("", 0);
    CimSchema schema = new CimSchema("com/ibm/cim/bindscheduler/FileService.xml");
    assertNotNull(schema.createSchemaExtension("com/ibm/cim/bind/schema/TypesOnly.xml"));
    // Still one global name, the same count as the schema alone.
    assertEquals(1, schema.getAllGlobalNames().length);
  }
}

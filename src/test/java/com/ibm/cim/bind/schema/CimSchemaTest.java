package com.ibm.cim.bind.schema;

import static org.junit.jupiter.api.Assertions.*;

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
}

/*
 * Gives one accepted and at least one refused input for each of five field formatters. parse
 * returns the normalized text, or throws IllegalUserDataException whose message must be the bundle
 * string of the expected key.
 */
package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One rule of each kind of field check: host name labels, number ranges, data set names, subnet masks. */
class TcpFormatterTest
{
  @BeforeAll
  static void bundle() throws Exception
  {
    // Done once before all tests, so that CimDefaultPlugin.getString can resolve the message keys
    // compared in refused.
    new CimDefaultPlugin().setStringResourceBundle("com.ibm.tcp.StringMessages");
  }

  /**
   * Runs the parse, requires IllegalUserDataException, and compares its message with the bundle
   * text of key.
   */
  static void refused(String key, Runnable parse)
  {
    IllegalUserDataException e = assertThrows(IllegalUserDataException.class, parse::run);
    assertEquals(CimDefaultPlugin.getString(key, null), e.getMessage());
  }

  @Test
  void hostNameNeedsALabelBetweenPeriods()
  {
    // The surrounding spaces are trimmed away.
    assertEquals("mvs1.example.com", new HostNameFormatter().parse(" mvs1.example.com "));
    refused("HOSTNAME_2", () -> new HostNameFormatter().parse("mvs1..example"));
  }

  @Test
  void blockSizeStopsAt32760()
  {
    assertEquals("32760", new BlksizeFormatter().parse("32760"));
    // 32760 is accepted and 32761, one more, is refused.
    refused("BLKSIZE_1", () -> new BlksizeFormatter().parse("32761"));
  }

  @Test
  void dataSetNameIsUpperCasedAndMustNotBeEmpty()
  {
    assertEquals("USER.DATA(MEM1)", new MvsInfoFormatter().parse("user.data(mem1)"));
    refused("MVSINFO_1", () -> new MvsInfoFormatter().parse(" "));
    // An opening parenthesis without its closing one is refused with the member message, not the
    // empty-name one.
    refused("MVSDATASET_MEMBER", () -> new MvsInfoFormatter().parse("USER.DATA(MEM1"));
  }

  @Test
  void subnetMaskOnesMustBeContiguous()
  {
    assertEquals("255.255.240.0", new SubnetMaskFormatter().parse("255.255.240.0"));
    refused("SUBMASK_2", () -> new SubnetMaskFormatter().parse("255.0.255.0"));
  }

  @Test
  void subnetMaskTemplateIsMadeOfWholeOctets()
  {
    assertEquals("255.255.", new SMTemplateFormatter().parse("255.255."));
    // A template is whole octets each ending in a period, so both a trailing partial octet and a
    // first partial octet after whole ones are refused.
    refused("SMDEF_1", () -> new SMTemplateFormatter().parse("255.24"));
    refused("SMDEF_1", () -> new SMTemplateFormatter().parse("255.255.24"));
  }
}

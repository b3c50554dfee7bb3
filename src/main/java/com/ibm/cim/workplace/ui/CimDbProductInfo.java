/*
 * Builds the version and build text for an about display. load reads the specification title and
 * version of the com.ibm.as400.opnav package, uses "-" for either one when it is missing, and
 * formats two messages from the application bundle with seven fill-ins. getVersion and getBuild
 * return null until load has run.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;

/** This class represents the data bean for displaying version and build info 
 *  of the CimWorkplace Java client.
*/

public class CimDbProductInfo extends CimDataBean
{
  static final String cvCopyRight =
                        "\nLicensed Materials - Property of IBM\n" +  
                        "5694-A01\n" + 
			"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + 
			"US Government Users Restricted Rights - Use, duplication, or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
			"Corp.\n";

  private String             m_sVersion;
  private String             m_sBuild;
  /**
   * The constructor points this loader at the application bundle, and load depends on that having
   * happened.
   */
  private ResourceLoader     ivRl = new ResourceLoader();

  public CimDbProductInfo(CimUI parent)
  {
    super (parent);

    // Use the CIM application bundle for the about messages.

		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

  }

  public String getVersion() { return m_sVersion; }

  public String getBuild() { return m_sBuild; }

  public Capabilities getCapabilities()
  {
    return null;
  }

  public void verifyChanges()
  {
  }

  public void save()
  {
  }

  public void load()
  {
    // Get the values from the manifest of the framework package.
    
    String frameworkName    = null;
    String frameworkVersion = null;

		String fillins[] = new String[7];

    // Package.getPackage returns null when no class of that package has been defined by the
    // caller's class loader, so both values start out null.
    Package pkg = Package.getPackage("com.ibm.as400.opnav");
    if (null != pkg)
    {
      frameworkName = pkg.getSpecificationTitle();
      frameworkVersion = pkg.getSpecificationVersion();
    }

    // The "-" placeholders mean fill-ins 5 and 6 are never null when formatted.
    if (null == frameworkName)
    {
      frameworkName = "-";
    }

    if (null == frameworkVersion)
    {
      frameworkVersion = "-";
    }

    // Slots 0 to 4 are fixed values, and slots 5 and 6 carry the framework title and version found
    // above.
    fillins[0]      = "1";
    fillins[1]      = "4";
    fillins[2]      = "120";
    fillins[3]      = "OA02582";
    fillins[4]      = "2003/05/13";
    fillins[5]      = frameworkName;
    fillins[6]      = frameworkVersion; 

    // Both messages are formatted from the same fill-in array.
    m_sVersion = ivRl.format("ABOUT_VERSION", fillins);

    m_sBuild = ivRl.format("ABOUT_BUILD", fillins);
  }

}

package com.ibm.tcp;

/**
* Data for one ARP server: name, path choice, PVC name,
* IP address and NSAP (physical) address.
*/

public class ARPServer implements Cloneable
{
  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false; 

  private boolean buildable = false;

  private String arpSrvName = "";
  private String arpSrvPathChoice = "";
  private String pvcName = "";
  private String ipAddress = "";
  private String nsap = "";

  /**
   * Equals the number of data fields in this class (name, path choice, PVC name, IP address,
   * NSAP); keep it in step if one is added or removed.
   */
  private static int fields = 5;

  public ARPServer() {
  }

  public static int getFields()
  {
    return fields; 
  }

  public String getArpSrvName()
  {
    return arpSrvName;
  }

  public void setArpSrvName(String arpSrvName)
  {
    this.arpSrvName = arpSrvName;
  }

  public String getArpSrvPathChoice()
  {
    return arpSrvPathChoice; 
  }

  public void setArpSrvPathChoice(String arpSrvPathChoice)
  {
    this.arpSrvPathChoice = arpSrvPathChoice; 
  }

  public String getPVCName()
  {
    return pvcName; 
  }

  public void setPVCName(String pvcName)
  {
    this.pvcName = pvcName; 
  }

  public String getIPAddr()
  {
    return ipAddress; 
  }

  public void setIPAddr(String ipAddress)
  {
    this.ipAddress = ipAddress; 
  }

  public String getNSAP()
  {
    return nsap; 
  }

  public void setNSAP(String nsap)
  {
    this.nsap= nsap; 
  }

  /**
  * clone makes a shallow copy of this object.
  */
  public Object clone()
  {
    // Object.clone copies each field as is; since every field is a String or boolean, setting a
    // field on the copy leaves the original unchanged.
    Object jjj = null;
    try
    {
      jjj = super.clone();
    }
    catch (CloneNotSupportedException ex)
    {
      // This exception will never occur!!!
      ex.printStackTrace();  
    }

    return jjj;
  }


  /**
  * Format this object using the specified tab
  * @param tab   Number of tabs to use, if <=0 no tabs are used.
   */
  public String toFormattedString(int tab)
  {
    int xtab         = tab;
    String s         ="";

    // Only this first line uses the given tab; xtab++ indents the other three one level deeper, so
    // tab 1 gives "  arpServer=x" then "    pathChoice=y".
    s += makeLine(xtab, "arpServer=" + arpSrvName); 
    xtab++; 

    s += makeLine(xtab, "pathChoice=" + arpSrvPathChoice); 
    s += makeLine(xtab, "pvcName=" + pvcName);

    s += makeLine(xtab,
                  "ipAddress=" + ipAddress + "," + "physAddress=" + nsap);

    return s;
  }

  /**
  * make one line given tabing and a value
  */
  private String makeLine(int tab, String value)
  {
    String s = "";
    // Each tab level is two spaces; a zero or negative tab adds none. Every line ends in CRLF.
    for (int i=0; i < tab; i++) s += "  "; 
    s         += value;
    s         += "\r\n";

    return s;
  }

  /**
  * print this arp server with tabing
  */
  public void print(int tab)
  {
    // Writes all five fields on one comma-separated line to standard output.
    println(tab, "arp server: " +
            arpSrvName + "," +
            arpSrvPathChoice + "," +
            pvcName + "," +
            ipAddress + "," +
            nsap
            );
  }

  /**
  * print a line with the given tabing
  */
  private void println(int tab, String line)
  {
    for(int i=0; i < tab; i++) 
    {
      System.out.print("  ");
    }
    System.out.println(line);
  }
} // End of ARPServer class

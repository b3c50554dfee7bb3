/*
 * Holds the settings for one system definition as a mutable value object of 25 instance fields:
 * host and FTP port, JES settings, job card values, C library and Java locations, mount point,
 * LDAP proxy, description and active profile. Instances are filled in one of two ways: the
 * no-argument constructor followed by setters, or the 25-argument constructor in a single call.
 * Getters return the stored values unchanged. equals compares every field, some of them ignoring
 * case. hashCode mixes only the primitive fields and the case-sensitive strings, so objects that
 * equals treats as equal also hash alike. toString renders the values as comma-separated
 * Name=value pairs.
 */
package com.ibm.cim.workplace;

import java.util.Objects;

public class CimDefineSystemAtts           
{
  static final String cvCopyRight = "\n" +
    "Licensed Materials - Property of Example Works\n" +
    "5694-A01\n" + 
    "(C) Copyright Example Works 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Works.\n";

  
  //======================================================
  // declare instance data
  //======================================================
  private String ivSystemName;
  private String ivHostName;
  /**
   * Held as an int and compared with ==, unlike ivLdapProxyPort, which is text; the no-argument
   * constructor starts it at 21.
   */
  private int ivFtpPort;
  /**
   * Compared exactly by equals and included in the hash; the no-argument constructor starts it at
   * 2.
   */
  private int ivJesType;
  private String ivJesName;
  private String ivLogDirectory;
  private String ivJobName;
  private String ivJobAccount;
  private String ivJobProgrammer;
  private String ivJobClass;
  private String ivMainClass;
  private boolean ivAllowScheduled;
  private String ivHoldJobClass;
  private String ivHoldMainClass;
  private String ivJobMsgClass;
  private boolean ivNoJit;
  /**
   * The only boolean that defaults to true; ivAllowScheduled and ivNoJit both start false.
   */
  private boolean ivUseLnkLstCLib;
  private String ivCLibDataSet;
  private String ivCLibVol;
  private String ivJavaPath;
  private String ivMountPoint;
  private String ivLdapProxy;
  /**
   * Kept as a String, so no numeric range is enforced; equals compares it ignoring case, and the
   * no-argument constructor sets it to "0".
   */
  private String ivLdapProxyPort;
  private String ivDescription;
  private String ivActiveProfile;



  /**
   * Default ctor
   */
  public CimDefineSystemAtts()
  {
    // Every String field gets a non-null value here: empty text, except the log directory path and
    // the proxy port "0". An object built this way can therefore be passed straight to equals and
    // toString.
    ivSystemName = "";
    ivLogDirectory = "/var/cim/log";
    ivDescription = "";
    ivActiveProfile = "";
    ivHostName = "";
    ivFtpPort = 21;
    ivJesType = 2;
    ivJesName = "";
    ivJobName = "";
    ivJobAccount = "";
    ivJobProgrammer = "";
    ivJobClass = "";
    ivMainClass = "";
    ivAllowScheduled = false;
    ivHoldJobClass = "";
    ivHoldMainClass = "";
    ivJobMsgClass = "";
    ivNoJit = false;
    ivUseLnkLstCLib = true;
    ivCLibDataSet = "";
    ivCLibVol = "";
    ivJavaPath = "";
    ivMountPoint = "";
    ivLdapProxy = "";
    ivLdapProxyPort = "0";
  }
    
  
  /**
   * full constroctor by values
   */
  public CimDefineSystemAtts(String systemName, 
                             String logDirectory,
                             String description,
                             String activeProfile,
                             String hostName,
                             int ftpPort,
                             int jesType,
                             String jesName,
                             String jobName,
                             String jobAccount,
                             String jobProgrammer,
                             String jobClass,
                             String mainClass,
                             boolean allowScheduled, 
                             String holdJobClass,
                             String holdMainClass,                           
                             String jobMsgClass,
                             boolean noJit,
                             boolean useLnkLstCLib,
                             String cLibDataSet,
                             String cLibVol,
                             String javaPath,
                             String mountPoint,
                             String ldapProxy,
                             String ldapProxyPort
                            )
  {
    // Arguments are stored as given, with no checks. The parameter order differs from the field
    // order (logDirectory is second, description third), and most parameters are Strings, so
    // swapped positional arguments still compile and would silently land in the wrong fields.
    ivSystemName = systemName;
    ivLogDirectory = logDirectory;
    ivDescription = description;
    ivActiveProfile = activeProfile;
    ivHostName = hostName;
    ivFtpPort = ftpPort;
    ivJesType = jesType;
    ivJesName = jesName;
    ivJobName = jobName;
    ivJobAccount = jobAccount;
    ivJobProgrammer = jobProgrammer;
    ivJobClass = jobClass;
    ivMainClass = mainClass;
    ivAllowScheduled = allowScheduled;
    ivHoldJobClass = holdJobClass;
    ivHoldMainClass = holdMainClass;
    ivJobMsgClass = jobMsgClass;
    ivNoJit = noJit;
    ivUseLnkLstCLib = useLnkLstCLib;
    ivCLibDataSet = cLibDataSet;
    ivCLibVol = cLibVol;
    ivJavaPath = javaPath;
    ivMountPoint = mountPoint;
    ivLdapProxy = ldapProxy;
    ivLdapProxyPort = ldapProxyPort;
  }
  
  /**
   * setter for SystemName
   */
  public void setSystemName(String name)
  {
    // Like every setter here, this stores the value without validation. equals calls
    // equalsIgnoreCase or equals on this object's own String fields, so a field set to null makes
    // equals throw when this object is the receiver.
    ivSystemName = name;
  }

  /**
   * setter for HostName
   */
  public void setHostName(String hostName)
  {
    ivHostName = hostName;
  }
  
  /**
   * setter
   */
  public void setLogDirectory(String value)
  {
    ivLogDirectory = value;
  }

  /**
   * setter
   */
  public void setFtpPort(int ftpPort)
  {
    ivFtpPort = ftpPort;
  }

  /**
   * setter
   */
  public void setJesType(int jesType)
  {
    ivJesType = jesType;
  }

  /**
   * setter
   */
  public void setJesName(String jesName)
  {
    ivJesName = jesName;
  }

  /**
   * setter
   */
  public void setJobName(String jobName)
  {
    ivJobName = jobName;
  }
  
  /**
   * setter
   */
  public void setJobAccount(String jobAccount)
  {
    ivJobAccount = jobAccount;
  }
  
  /**
   * setter
   */
  public void setJobProgrammer(String jobProgrammer)
  {
    ivJobProgrammer = jobProgrammer;
  }

  /**
   * setter
   */
  public void setJobClass(String jobClass)
  {
    ivJobClass = jobClass;
  }
  
  /**
   * setter
   */
  public void setMainClass(String mainClass)
  {
    ivMainClass = mainClass;
  }
  
  /**
   * setter
   */
  public void setAllowScheduled(boolean allowScheduled)
  {
    ivAllowScheduled = allowScheduled;
  }

  /**
   * setter
   */
  public void setHoldJobClass(String holdJobClass)
  {
    ivHoldJobClass = holdJobClass;
  }

  /**
   * setter
   */
  public void setHoldMainClass(String holdMainClass)
  {
    ivHoldMainClass = holdMainClass;
  }

  /**
   * setter
   */
  public void setJobMsgClass(String jobMsgClass)
  {
    ivJobMsgClass = jobMsgClass;
  }

  /**
   * setter
   */
  public void setNoJit(boolean noJit)
  {
    ivNoJit = noJit;
  }
  
  /**
   * setter
   */
  public void setUseLnkLstCLib(boolean useLnkLstCLib)
  {
    ivUseLnkLstCLib = useLnkLstCLib;
  }
  
  /**
   * setter
   */
  public void setCLibDataSet(String cLibDataSet)
  {
    ivCLibDataSet = cLibDataSet;
  }
  
  /**
   * setter
   */
  public void setCLibVol(String cLibVol)
  {
    ivCLibVol = cLibVol;
  }
  
  /**
   * setter
   */
  public void setJavaPath(String javaPath)
  {
    ivJavaPath = javaPath;
  }
  
  /**
   * setter
   */
  public void setMountPoint(String mountPoint)
  {
    ivMountPoint = mountPoint;
  }  
  
  /**
   * setter
   */
  public void setLdapProxy(String ldapProxy)
  {
    ivLdapProxy = ldapProxy;
  }
  
  /**
   * setter
   */
  public void setLdapProxyPort(String ldapProxyPort)
  {
    // Takes the port as text; nothing checks that it is numeric.
    ivLdapProxyPort = ldapProxyPort;
  }
    
  /**
   * setter
   */
  public void setDescription(String description)
  {
    ivDescription = description;
  }
  
  /**
   * setter
   */
  public void setActiveProfile(String profile)
  {
    ivActiveProfile = profile;
  }
  
  
  /**
   * getter
   */
  public String getSystemName()
  {
    // Each getter returns the field itself; String values are immutable, so callers cannot change
    // the stored state through them.
    return ivSystemName; 
  }

  /**
   * getter
   */
  public String getDescription()
  { 
    return ivDescription; 
  }
    
  /**
   * getter
   */
  public String getLogDirectory()
  { 
    return ivLogDirectory;
  }
    
  /**
   * getter
   */
  public String getActiveProfile()
  { 
    return ivActiveProfile;
  }
  /**
   * getter
   */
  public String getHostName()
  { 
    return ivHostName;
  }
  
  /**
   * getter
   */
  public int getFtpPort()
  { 
    return ivFtpPort;
  }
  
  /**
   * getter
   */
  public int getJesType()
  { 
    return ivJesType;
  }
  
  /**
   * getter
   */
  public String getJesName()
  { 
    return ivJesName;
  }
  
  /**
   * getter
   */
  public String getJobName()
  { 
    return ivJobName;
  }
  
  /**
   * getter
   */
  public String getJobAccount()
  { 
    return ivJobAccount;
  }
  
  /**
   * getter
   */
  public String getJobProgrammer()
  { 
    return ivJobProgrammer;
  }
  
  /**
   * getter
   */
  public String getJobClass()
  { 
    return ivJobClass;
  }
  
  /**
   * getter
   */
  public String getMainClass()
  { 
    return ivMainClass;
  }
  
  /**
   * getter
   */
  public boolean getAllowScheduled()
  { 
    return ivAllowScheduled;
  }
  
  /**
   * getter
   */
  public String getHoldJobClass()
  { 
    return ivHoldJobClass;
  }
  
  /**
   * getter
   */
  public String getHoldMainClass()
  { 
    return ivHoldMainClass;
  }
  
  /**
   * getter
   */
  public String getJobMsgClass()
  { 
    return ivJobMsgClass;
  }
  
  /**
   * getter
   */
  public boolean getNoJit()
  { 
    return ivNoJit;
  }
  
  /**
   * getter
   */
  public boolean getUseLnkLstCLib()
  { 
    return ivUseLnkLstCLib;
  }
  
  /**
   * getter
   */
  public String getCLibDataSet()
  { 
    return ivCLibDataSet;
  }
  
  /**
   * getter
   */
  public String getCLibVol()
  { 
    return ivCLibVol;
  }
  
  /**
   * getter
   */
  public String getJavaPath()
  { 
    return ivJavaPath;
  }
  
  /**
   * getter
   */
  public String getMountPoint()
  { 
    return ivMountPoint;
  }
  
  /**
   * getter
   */
  public String getLdapProxy()
  { 
    return ivLdapProxy;
  }
  
  /**
   * getter
   */
  public String getLdapProxyPort()
  { 
    return ivLdapProxyPort;
  }  
  
  
  /**
   * create a descriptive string
   */
  public String toString() 
  { 
    // Builds one line of Name=value pairs separated by ", ", for example "SystemName=SYS1,
    // Description=, Active Profile=, HostName=h1, FtpPort=21, ...". The log directory is not part
    // of the output, and booleans print as true or false.
    return "SystemName="+ivSystemName+", "+
           "Description="+ivDescription+", "+
           "Active Profile="+ivActiveProfile+", "+
           "HostName="+ivHostName+", "+
           "FtpPort="+ivFtpPort+", "+
           "JesType="+ivJesType+", "+
           "JesName="+ivJesName+", "+
           "JobName="+ivJobName+", "+
           "JobAccount="+ivJobAccount+", "+
           "JobProgrammer="+ivJobProgrammer+", "+
           "JobClass="+ivJobClass+", "+
           "MainClass="+ivMainClass+", "+
           "AllowScheduled="+ivAllowScheduled+", "+
           "HoldJobClass="+ivHoldJobClass+", "+
           "HoldMainClass="+ivHoldMainClass+", "+
           "JobMsgClass="+ivJobMsgClass+", "+
           "NoJit="+ivNoJit+", "+
           "UseLnkLstCLib="+ivUseLnkLstCLib+", "+
           "CLibDataSet="+ivCLibDataSet+", "+
           "CLibVol="+ivCLibVol+", "+
           "JavaPath="+ivJavaPath+", "+
           "MountPoint="+ivMountPoint+", "+
           "LdapProxy="+ivLdapProxy+", "+
           "LdapProxyPort="+ivLdapProxyPort;
  }
  
  /**
   * compare all system attributes with those of another object
   */
  public boolean equals(Object obj) 
  { 
    // A null argument is never equal, which keeps the contract that x.equals(null) is false.
    if (null == obj)
      return false;
    
    // instanceof also accepts subclasses, so a subclass instance with the same field values
    // compares equal.
    if (!(obj instanceof CimDefineSystemAtts))
      return false;
    
    CimDefineSystemAtts cmp = (CimDefineSystemAtts) obj;
    // Thirteen String fields are compared ignoring case: system, host, JES and job names, job,
    // main, hold and message classes, the C library data set and volume, active profile and proxy
    // port. Seven are case-sensitive: description, log directory, job account and programmer, Java
    // path, mount point and LDAP proxy. The && chain stops at the first mismatch. For example,
    // host names "abc" and "ABC" still match, but descriptions "Test" and "test" make the result
    // false.
    boolean equal =
        ivSystemName.equalsIgnoreCase(cmp.getSystemName()) &&
        ivDescription.equals(cmp.getDescription())         &&
        ivLogDirectory.equals(cmp.getLogDirectory())       &&
        ivActiveProfile.equalsIgnoreCase(cmp.getActiveProfile())     &&
        ivHostName.equalsIgnoreCase(cmp.getHostName())     &&
        ivFtpPort == cmp.getFtpPort()                      &&
        ivJesType == cmp.getJesType()                      &&
        ivJesName.equalsIgnoreCase(cmp.getJesName())       &&
        ivJobName.equalsIgnoreCase(cmp.getJobName())       &&
        ivJobAccount.equals(cmp.getJobAccount())      &&
        ivJobProgrammer.equals(cmp.getJobProgrammer())&&
        ivJobClass.equalsIgnoreCase(cmp.getJobClass())     &&
        ivMainClass.equalsIgnoreCase(cmp.getMainClass())   &&
        ivAllowScheduled == cmp.getAllowScheduled()        &&
        ivHoldJobClass.equalsIgnoreCase(cmp.getHoldJobClass())&&
        ivHoldMainClass.equalsIgnoreCase(cmp.getHoldMainClass())&&
        ivJobMsgClass.equalsIgnoreCase(cmp.getJobMsgClass())     &&
        ivNoJit == cmp.getNoJit()                          &&
        ivUseLnkLstCLib == cmp.getUseLnkLstCLib()          &&
        ivCLibDataSet.equalsIgnoreCase(cmp.getCLibDataSet())    &&
        ivCLibVol.equalsIgnoreCase(cmp.getCLibVol())       &&
        ivJavaPath.equals(cmp.getJavaPath())          &&
        ivMountPoint.equals(cmp.getMountPoint())      &&
        ivLdapProxy.equals(cmp.getLdapProxy())        &&
        ivLdapProxyPort.equalsIgnoreCase(cmp.getLdapProxyPort());
         
    // True only if all 25 comparisons above held.
    return equal;
  }

  /**
   * hash code consistent with equals; fields compared ignoring case are left out
   */
  public int hashCode()
  {
    // Starts from the FTP port and folds in each further value as hash * 31 + value. Booleans
    // count as 1 or 0. For a default object: 21, then 21*31+2 = 653, then 20243, then 627533, then
    // 627533*31+1 = 19453524 for the true link-list flag, then 603059244 after the empty
    // description, which hashes to 0. Later steps wrap around in int arithmetic, which Java
    // defines and which does not affect consistency.
    int hash = ivFtpPort;
    hash = 31 * hash + ivJesType;
    hash = 31 * hash + (ivAllowScheduled ? 1 : 0);
    hash = 31 * hash + (ivNoJit ? 1 : 0);
    hash = 31 * hash + (ivUseLnkLstCLib ? 1 : 0);
    // Objects.hashCode returns 0 for null, so these steps do not fail on unset fields. Any field
    // added here must also be compared case-sensitively in equals, or equal objects could hash
    // differently.
    hash = 31 * hash + Objects.hashCode(ivDescription);
    hash = 31 * hash + Objects.hashCode(ivLogDirectory);
    hash = 31 * hash + Objects.hashCode(ivJobAccount);
    hash = 31 * hash + Objects.hashCode(ivJobProgrammer);
    hash = 31 * hash + Objects.hashCode(ivJavaPath);
    hash = 31 * hash + Objects.hashCode(ivMountPoint);
    hash = 31 * hash + Objects.hashCode(ivLdapProxy);
    return hash;
  }
}

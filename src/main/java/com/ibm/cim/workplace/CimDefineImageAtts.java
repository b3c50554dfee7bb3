/*
 * Holds the settings for one image definition as plain fields: image name, load member, IPL and
 * IODF volume serials, load filter, host and FTP port, JES and job-card values, CLib data set and
 * volume, Java path, mount point and LDAP proxy. Each field has its own setter and getter, with no
 * checks tying fields together. Callers build an instance through one of three constructors,
 * adjust it with setters and read it back through getters. equals compares every field, most
 * strings ignoring case, while hashCode uses only the image name so that it agrees with that
 * comparison; toString renders every field as Name=value pairs.
 */
package com.ibm.cim.workplace;

public class CimDefineImageAtts {
	static final String cvCopyRight = "\nLicensed Materials - Property of IBM" //
									+ "\n5694-A01" //
									+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" //
									+ "\nUS Government Users Restricted Rights - Use, duplication, or" //
									+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM" //
									+ "\nCorp.\n";
	private String ivImageName;
	private String ivLoadMember, ivIplVolSer, ivIodfVolSer, ivLoadFilter;
	private boolean ivCanDrive;
	private String ivHostName;
	private int ivFtpPort;
	private int ivJesType;
	private String ivJesName;
	private String ivJobName;
	private String ivJobAccount;
	private String ivJobProgrammer;
	private String ivJobClass;
	private String ivMainClass;
	private String ivJobMsgClass;
	private boolean ivNoJit, ivUseLnkLstCLib;
	private String ivCLibDataSet, ivCLibVol;
	private String ivJavaPath;
	private String ivMountPoint;
	private String ivLdapProxy, ivLdapProxyPort;
	private boolean ivFocalPoint;
	/**
	 * Starts every string field as an empty string and sets the non-empty defaults: ivFtpPort 21
	 * (the usual FTP control port), ivJesType 2, ivUseLnkLstCLib true and ivLdapProxyPort the
	 * string "0"; the other booleans start false. With every string non-null, equals and hashCode
	 * can run on an instance built here.
	 */
	public CimDefineImageAtts() {
		ivImageName = "";
		ivLoadMember = "";
		ivIplVolSer = "";
		ivIodfVolSer = "";
		ivLoadFilter = "";
		ivFocalPoint = false;
		ivCanDrive = false;
		ivHostName = "";
		ivFtpPort = 21;
		ivJesType = 2;
		ivJesName = "";
		ivJobName = "";
		ivJobAccount = "";
		ivJobProgrammer = "";
		ivJobClass = "";
		ivMainClass = "";
		ivJobMsgClass = "";
		ivNoJit = false;
		ivUseLnkLstCLib = true;
		ivCLibDataSet="";
		ivCLibVol="";
		ivJavaPath = "";
		ivMountPoint = "";
		ivLdapProxy = "";
		ivLdapProxyPort = "0";
	}
	/**
	 * Copies each argument into its field as given, with no null or range checks. Many adjacent
	 * parameters are Strings, so swapping two of them still compiles but stores the values in the
	 * wrong fields.
	 */
	public CimDefineImageAtts(String imageName,
							  String loadMember,
	                          String iplVolSer,
	                          String iodfVolSer,
	                          String loadFilter,
                              boolean focalPoint,
	                          boolean canDrive,
	                          String hostName,
				              int ftpPort,
				                int jesType,
				              String jesName,
	                          String jobName,
							  String jobAccount,
	                          String jobProgrammer,
							  String jobClass, 
				              String mainClass,
	                          String jobMsgClass,
	                          boolean noJit,
				          boolean useLnkLstCLib,
				          String clibDataSet,
				          String clibVol,
                          String javaPath, String mountPoint,
				          String ldapProxy, String ldapProxyPort) {
		ivImageName  = imageName;
		ivLoadMember = loadMember;
		ivIplVolSer  = iplVolSer;
		ivIodfVolSer = iodfVolSer;
		ivLoadFilter = loadFilter;
		ivFocalPoint = focalPoint;        
		ivCanDrive   = canDrive;
		ivHostName   = hostName;
		ivFtpPort    = ftpPort;
		ivJesType    = jesType;
		ivJesName    = jesName;
		ivJobName    = jobName;
		ivJobAccount = jobAccount;
		ivJobProgrammer = jobProgrammer;
		ivJobClass   = jobClass;
		ivMainClass  = mainClass;
		ivJobMsgClass = jobMsgClass;
		ivNoJit      = noJit;
		ivUseLnkLstCLib = useLnkLstCLib;
		ivCLibDataSet  = clibDataSet;
		ivCLibVol      = clibVol;
		ivJavaPath   = javaPath;
		ivMountPoint = mountPoint;
		ivLdapProxy  = ldapProxy;
		ivLdapProxyPort = ldapProxyPort;
	}
	/**
	 * Construct a CimDefineImageAtts object with only the image name,
	 * load member, volumes and load filter set.
	 */
	public CimDefineImageAtts(String imageName, String loadMember, String iplVolSer, String iodfVolSer, String loadFilter) {
		// The fields not listed keep Java's defaults rather than the no-argument constructor's
		// values: strings are null, booleans false, and ivFtpPort and ivJesType 0.
		ivImageName = imageName;
		ivLoadMember = loadMember;
		ivIplVolSer = iplVolSer;
		ivIodfVolSer = iodfVolSer;
		ivLoadFilter = loadFilter;
	}
	/**
	 * Each setter stores its argument as given, with nothing trimmed, validated or case-folded, so
	 * case differences remain until equals compares them.
	 */
	public void setImageName(String imageName) {
		ivImageName = imageName;
	}
	public void setLoadMember(String loadMember) {
		ivLoadMember = loadMember;
	}
	public void setIplVolSer(String iplVolSer) {
		ivIplVolSer = iplVolSer;
	}
	public void setIodfVolSer(String iodfVolSer) {
		ivIodfVolSer = iodfVolSer;
	}
	public void setLoadFilter(String loadFilter) {
		ivLoadFilter = loadFilter;
	}
	public void setFocalPoint(boolean focalPoint) {
		ivFocalPoint = focalPoint;
	}	
	public void setCanDrive(boolean canDrive) {
		ivCanDrive = canDrive;
	}
	public void setHostName(String hostName) {
		ivHostName = hostName;
	}
	public void setFtpPort(int ftpPort) {
		ivFtpPort = ftpPort;
	}
	public void setJesType(int jesType) {
		ivJesType = jesType;
	}
	public void setJesName(String jesName) {
		ivJesName = jesName;
	}
	public void setJobName(String jobName) {
		ivJobName = jobName;
	}
	public void setJobAccount(String jobAccount) {
		ivJobAccount = jobAccount;
	}
	public void setJobProgrammer(String jobProgrammer) {
		ivJobProgrammer = jobProgrammer;
	}
	public void setJobClass(String jobClass) {
		ivJobClass = jobClass;
	}
	public void setMainClass(String mainClass) {
		ivMainClass = mainClass;
	}  
	public void setJobMsgClass(String jobMsgClass) {
		ivJobMsgClass = jobMsgClass;
	}
	public void setNoJit(boolean noJit) {
		ivNoJit = noJit;
	}
	public void setUseLnkLstCLib(boolean useLnkLstCLib) {
		ivUseLnkLstCLib = useLnkLstCLib;
	}	
	public void setCLibDataSet(String clibDataSet) {
		ivCLibDataSet = clibDataSet;
	}
	public void setCLibVol(String clibVol) {
		ivCLibVol = clibVol;
	}
	public void setJavaPath(String javaPath) {
		ivJavaPath = javaPath;
	}
	public void setMountPoint(String mountPoint) {
		ivMountPoint = mountPoint;
	}
	public void setLdapProxy(String ldapProxy) {
		ivLdapProxy = ldapProxy;
	}
	public void setLdapProxyPort(String ldapProxyPort) {
		ivLdapProxyPort = ldapProxyPort;
	}

	/**
	 * Getters return the stored values directly; equals reads the other instance through these
	 * getters rather than through its fields.
	 */
	public String getImageName() {
		return ivImageName;
	}
	public String getLoadMember() {
		return ivLoadMember;
	}
	public String getIplVolSer() {
		return ivIplVolSer;
	}
	public String getIodfVolSer() {
		return ivIodfVolSer;
	}
	public String getLoadFilter() {
		return ivLoadFilter;
	}
	public boolean getFocalPoint() {
		return ivFocalPoint;
	}
	public boolean getCanDrive() {
		return ivCanDrive;
	}
	public String getHostName() {
		return ivHostName;
	}
	public int getFtpPort() {
		return ivFtpPort;
	}
	public int getJesType() {
		return ivJesType;
	}
	public String getJesName() {
		return ivJesName;
	}
	public String getJobName() {
		return ivJobName;
	}
	public String getJobAccount() {
		return ivJobAccount;
	}
	public String getJobProgrammer() {
		return ivJobProgrammer;
	}
	public String getJobClass() {
		return ivJobClass;
	}
	public String getMainClass() {
		return ivMainClass;
	}
	public String getJobMsgClass() {
		return ivJobMsgClass;
	}
	public boolean getNoJit() {
		return ivNoJit;
	}
	public boolean getUseLnkLstCLib() {
		return ivUseLnkLstCLib;
	}
	public String getCLibDataSet() {
		return ivCLibDataSet;
	}
	public String getCLibVol() {
		return ivCLibVol;
	}
	public String getJavaPath() {
		return ivJavaPath;
	}
	public String getMountPoint() {
		return ivMountPoint;
	}
	public String getLdapProxy() {
		return ivLdapProxy;
	}
	public String getLdapProxyPort() {
		return ivLdapProxyPort;
	}

	/**
	 * Lists every field as Name=value pairs joined by ", ", with IodfVolSer printed before
	 * IplVolSer and strings unquoted. For example, a no-argument instance with only the image name
	 * set to IMG1 starts "ImageName=IMG1, LoadMember=, IodfVolSer=, IplVolSer=, LoadFilter=,
	 * FocalPoint=false, CanDrive=false, HostName=, FtpPort=21, JesType=2".
	 */
	public String toString() {
		return "ImageName=" + ivImageName + ", "
		     + "LoadMember=" + ivLoadMember + ", " 
		     + "IodfVolSer=" + ivIodfVolSer + ", "
		     + "IplVolSer=" + ivIplVolSer + ", "
		     + "LoadFilter=" + ivLoadFilter + ", "
			
		     + "FocalPoint=" + ivFocalPoint + ", "
		     + "CanDrive=" + ivCanDrive + ", "
		     + "HostName=" + ivHostName + ", "
		     + "FtpPort=" + ivFtpPort + ", "
		     + "JesType=" + ivJesType + ", "
		     + "JesName=" + ivJesName + ", "
		     + "JobName=" + ivJobName + ", "
		     + "JobAccount=" + ivJobAccount + ", "
		     + "JobProgrammer=" + ivJobProgrammer + ", "
		     + "JobClass=" + ivJobClass + ", "
		     + "MainClass=" + ivMainClass + ", "
		     + "JobMsgClass=" + ivJobMsgClass + ", "
		     + "NoJit=" + ivNoJit + ", "
					    + "UseLnkLstCLib=" + ivUseLnkLstCLib + ", "
					    + "CLibDataSet=" + ivCLibDataSet + ", "
					    + "CLibVol=" + ivCLibVol + ", "
					    + "JavaPath=" + ivJavaPath + ", "
					    + "MountPoint=" + ivMountPoint + ", "
					    + "LdapProxy=" + ivLdapProxy + ", "
					    + "LdapProxyPort=" + ivLdapProxyPort;
	}
        /*-------------------------------------------------------*\
        |*								택*|
        |* 	 파라미터에 지정한 오브젝트의 값과 내 오브젝트의 값이	택*|
        |*       일치하는지 판단한다. 일치하면 true, 아니면 false		택*|
        |*								택*|
        \*-------------------------------------------------------*/

	public boolean equals(Object obj) {
		// Null and objects of other types never compare equal; instanceof also admits subclasses.
		if (null == obj)     return false;
		if (!(obj instanceof CimDefineImageAtts))  return false;

                CimDefineImageAtts cmp = (CimDefineImageAtts)obj;

		// Most string fields compare ignoring case, but JobAccount, JobProgrammer, JavaPath,
		// MountPoint and LdapProxy must match exactly, so two instances that differ only in the
		// case of the Java path are unequal. The && chain stops at the first mismatch, and
		// primitives compare with ==.
		boolean equal = 
			 ivImageName.equalsIgnoreCase(cmp.getImageName()) &&
                         ivLoadMember.equalsIgnoreCase(cmp.getLoadMember()) &&
                         ivIplVolSer.equalsIgnoreCase(cmp.getIplVolSer()) &&
                         ivIodfVolSer.equalsIgnoreCase(cmp.getIodfVolSer()) &&
                         ivLoadFilter.equalsIgnoreCase(cmp.getLoadFilter()) &&
                        
                         (ivFocalPoint == cmp.getFocalPoint()) &&
                         (ivCanDrive == cmp.getCanDrive()) &&
                         ivHostName.equalsIgnoreCase(cmp.getHostName()) &&
                         (ivFtpPort == cmp.getFtpPort()) &&
                         (ivJesType == cmp.getJesType()) &&
                         ivJesName.equalsIgnoreCase(cmp.getJesName()) &&
                         ivJobName.equalsIgnoreCase(cmp.getJobName()) &&
                         ivJobAccount.equals(cmp.getJobAccount()) &&
                         ivJobProgrammer.equals(cmp.getJobProgrammer()) &&
                         ivJobClass.equalsIgnoreCase(cmp.getJobClass()) &&
                         ivMainClass.equalsIgnoreCase(cmp.getMainClass()) &&
                         ivJobMsgClass.equalsIgnoreCase(cmp.getJobMsgClass()) &&
                         (ivNoJit == cmp.getNoJit()) &&
			 (ivUseLnkLstCLib == cmp.getUseLnkLstCLib()) &&
                         ivCLibDataSet.equalsIgnoreCase(cmp.getCLibDataSet()) && 
                         ivCLibVol.equalsIgnoreCase(cmp.getCLibVol()) &&
                         ivJavaPath.equals(cmp.getJavaPath()) &&
                         ivMountPoint.equals(cmp.getMountPoint()) &&
                         ivLdapProxy.equals(cmp.getLdapProxy()) &&
                         ivLdapProxyPort.equalsIgnoreCase(cmp.getLdapProxyPort());
                
                return equal;
        }

	public int hashCode() {
		// Built from the image name only, folding case per character as equalsIgnoreCase does.
		int hash = 0;
		// A null image name yields a hash of 0.
		if (ivImageName != null) {
			for (int i = 0; i < ivImageName.length(); i++) {
				// Because only the image name feeds the hash, any two instances that equals
				// accepts share a hash. For example, "Ab" and "aB" both give 31*97+98 = 3105.
				hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(ivImageName.charAt(i)));
			}
		}
		return hash;
	}


}

/*
 * Gathers the images of one system and derives a single set of driving attributes used to define
 * it. The constructor stores the upper-cased name in a new CimDefineSystemAtts. addImage appends
 * every image; the first one whose canDrive is true copies its host, FTP, JES, job and Java
 * attributes into ivAtts and becomes the active profile. Each later driving image must match those
 * values field by field, or addImage throws CIMW0138.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;

import java.util.Vector;

public class CimSystemCandidate {
  private Vector ivImages;
  private boolean ivHasDrivingInfo;
  CimDefineSystemAtts ivAtts;

  public CimSystemCandidate(String name) {
    ivImages = new Vector();
    ivHasDrivingInfo = false;
    ivAtts = new CimDefineSystemAtts();
    ivAtts.setSystemName(name.toUpperCase());
  }

  public void addImage(CimResImage img) throws CimException{
    // The image is added before the check, so it stays in the list even when the mismatch
    // exception is thrown.
    ivImages.addElement(img);
    if(img.canDrive()) {
      System.out.println("Setting driving info of system " + getName());
      // Once driving info is set, it is only compared against, never overwritten.
      if(ivHasDrivingInfo) {
        //test if this is identical with the already set one
         if(!this.isEqual(ivAtts.getHostName(), img.getAttribute("hostName")) ||
            (ivAtts.getFtpPort() != img.getIntAttribute("ftpPort")) ||
            (ivAtts.getJesType() != img.getIntAttribute("jesType")) ||
            !this.isEqual(ivAtts.getJesName(), img.getAttribute("jesName")) ||
            !this.isEqual(ivAtts.getJobName(), img.getAttribute("jobName")) ||
            !this.isEqual(ivAtts.getJobAccount(), img.getAttribute("jobAccount")) ||
            !this.isEqual(ivAtts.getJobProgrammer(), img.getAttribute("jobProgrammer")) ||
            !this.isEqual(ivAtts.getJobClass(), img.getAttribute("jobClass")) ||
            !this.isEqual(ivAtts.getMainClass(), img.getAttribute("mainClass")) ||
            !this.isEqual(ivAtts.getJobMsgClass(), img.getAttribute("jobMsgClass")) ||
            ivAtts.getNoJit() != img.getBooleanAttribute("noJit") ||
            ivAtts.getUseLnkLstCLib() != img.getBooleanAttribute("useLnkLstCLib") ||
            !this.isEqual(ivAtts.getCLibDataSet(), img.getAttribute("cLibDataSet")) ||
            !this.isEqual(ivAtts.getCLibVol(), img.getAttribute("cLibVol")) ||
            !this.isEqual(ivAtts.getJavaPath(), img.getAttribute("javaPath")) ) {
          // Fill-in order: the mismatching image, the image that set the driving info, the
          // mismatching image's sysplex name, and the system name.
          String[] fillins = new String[] {
              img.getName(),
              ivAtts.getActiveProfile(),
              img.getSysplex().getName(),
              this.getName()
          };
          throw CimContext.createCimException("CIMW0138", fillins);
        }
      } else {
        //this is first candidate, so set the data..
        ivHasDrivingInfo = true;
        ivAtts.setActiveProfile(img.getName());
        ivAtts.setHostName(img.getAttribute("hostName"));
        ivAtts.setFtpPort(img.getIntAttribute("ftpPort"));
        ivAtts.setJesType(img.getIntAttribute("jesType"));
        ivAtts.setJesName(img.getAttribute("jesName"));
        ivAtts.setJobName(img.getAttribute("jobName"));
        ivAtts.setJobAccount(img.getAttribute("jobAccount"));
        ivAtts.setJobProgrammer(img.getAttribute("jobProgrammer"));
        ivAtts.setJobClass(img.getAttribute("jobClass"));
        ivAtts.setMainClass(img.getAttribute("mainClass"));
        ivAtts.setJobMsgClass(img.getAttribute("jobMsgClass"));
        ivAtts.setNoJit(img.getBooleanAttribute("noJit"));
        ivAtts.setUseLnkLstCLib(img.getBooleanAttribute("useLnkLstCLib"));
        ivAtts.setCLibDataSet(img.getAttribute("cLibDataSet"));
        ivAtts.setCLibVol(img.getAttribute("cLibVol"));
        ivAtts.setJavaPath(img.getAttribute("javaPath"));

        System.out.println("set driving info to " +  ivAtts);
      }
    }
  }
  public void setSystemAtts(CimDefineSystemAtts atts) {
    // Replaces the whole attribute object but leaves ivHasDrivingInfo as it is, so later driving
    // images are compared against the new object's values.
    ivAtts = atts;
  }
  public CimDefineSystemAtts getSystemAtts() {
    return ivAtts;
  }
  public Vector getImages() {
    return ivImages;
  }

  /**
   * Null-aware equality: two nulls count as equal, and a null never equals a non-null value.
   */
  private boolean isEqual(String s1, String s2) {

    if(s1==null&&s2==null) return true;
    if(s1==null||s2==null) return false;

    boolean result = s1.equals(s2);
    return result;
  }

  public boolean hasDrivingInfo() {
    return ivHasDrivingInfo;
  }
  public CimResImage getFirstImage() {
    // Needs at least one image added, or elementAt(0) throws.
    return (CimResImage)ivImages.elementAt(0);
  }
  /**
   * Upper-cased again because setSystemAtts can install a name in any case.
   */
  public String getName() { return ivAtts.getSystemName().toUpperCase(); }

  /**
   * Gives the name followed by every image in brackets, each with a trailing comma, for example
   * "SYS1(a,b,)".
   */
  public String toString() {
    String result =  getName() + "(";
    for(int i=0; i<ivImages.size(); i++) {
      result += ivImages.elementAt(i).toString() + ",";
    }
    result += ")";
    return result;
  }
}

/*
 * Holds the string and boolean field values of one port reservation panel and converts them to and
 * from a PortReservation. getReservation builds a fresh PortReservation from the fields, and
 * setReservation copies a reservation back into the fields. Both directions apply the same masks:
 * single port versus range, TCP versus other protocols, the INTCLIEN jobname and the RESERVED
 * jobname each switch off certain options. load and initialize only replace the held reservation
 * with an empty one and leave the fields as they are.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;

/**
 * The backing storage for the UI.
 */
public class PortReservationBean implements DataBean {
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private static final boolean DEBUG = false;

  /** the port reservation backing the fields */
  private PortReservation r;

  /** UI values */
  private String resType;
  /**
   * Only one group is used at a time: portNum for a single port, portMin and portMax for a range.
   * syncBean writes "" into the unused group and for any -1 value.
   */
  private String portNum;
  private String portMin;
  private String portMax;
  /**
   * Holds "RB_" plus the protocol name, for example "RB_TCP". syncReservation drops the first
   * three characters to get the protocol back.
   */
  private String resProtocol;
  /**
   * Either "RB_RESERVED" or a jobname choice. Only "RB_RESERVED" is tested for, so any other value
   * means resJobname is used.
   */
  private String resJobnameChoice;
  private String resJobname;
  private String resOwner;
  private String resComment;
  private boolean noautolog;

  private boolean bind;
  private String bindIpAddr;
  private boolean saf;
  private String safResName;

  private boolean shareport;

  private boolean nodelayacks;
  private boolean optmss;


  public String getResOwner() { return resOwner; }

  public void setResOwner(String s) { resOwner = s; }

  public String getResType() { return resType; }

  public void setResType(String s) { resType = s; }

  public String getPortNum() { return portNum; }

  public void setPortNum(String s) { portNum = s; }

  public String getPortMin() { return portMin; }

  public void setPortMin(String s) { portMin = s; }

  public String getPortMax() { return portMax; }

  public void setPortMax(String s) { portMax = s; }

  public String getResProtocol() { return resProtocol; }

  public void setResProtocol(String s) { resProtocol = s; }

  public String getResJobnameChoice() { return resJobnameChoice; }

  public void setResJobnameChoice(String s) { resJobnameChoice = s; }

  public String getResJobname() { return resJobname; }

  /**
   * Stored uppercase, so a typed "intclien" still matches the exact "INTCLIEN" test in
   * syncReservation. A null argument throws NullPointerException.
   */
  public void setResJobname(String s) { resJobname = s.toUpperCase(); }

  public String getResComment() { return resComment; }

  public void setResComment(String s) { resComment = s; }

  public boolean isNoautolog() { return noautolog; }

  public void setNoautolog(boolean b) { noautolog = b; }

  public boolean isBind() { return bind; }

  public void setBind(boolean b) { bind = b; }

  public String getBindIpAddr() { return bindIpAddr; }

  public void setBindIpAddr(String s) { bindIpAddr = s; }

  public boolean isSaf() { return saf; }

  public void setSaf(boolean b) { saf = b; }

  public String getSafResName() { return safResName; }

  public void setSafResName(String s) { safResName = s.toUpperCase(); }

  public boolean isShareport() { return shareport; }

  public void setShareport(boolean b) { shareport = b; }

  public boolean isNodelayacks() { return nodelayacks; }

  public void setNodelayacks(boolean b) { nodelayacks = b; }

  public boolean isOptmss() { return optmss; }

  public void setOptmss(boolean b) { optmss = b; }


  /** Builds a PortReservation object from the bean's current values.
   *  @return The just-modified PortReservation object
   */
  public PortReservation getReservation()
  {
    syncReservation();
    return r;
  }

  private void syncReservation() {
    r = new PortReservation();
    // Any resType other than "RB_SINGLE" is treated as a range.
    boolean single = resType.equals("RB_SINGLE");
    r.setSingle(single);
    // parseInt throws NumberFormatException on an empty or non-numeric field, for example a single
    // port with portNum "". Fields that are not used are set to -1.
    r.setNum(single ? Integer.parseInt(portNum) : -1);
    r.setMin(single ? -1 : Integer.parseInt(portMin));
    r.setMax(single ? -1 : Integer.parseInt(portMax));
    String protocol = resProtocol.substring(3);
    r.setProtocol(protocol);
    boolean tcp = protocol.equals("TCP");
    boolean intClient=false;
    boolean reservedFlag = false; //whether jobname is "RESERVED".
    if (resJobnameChoice.equals("RB_RESERVED")) {
      r.setJobname("RESERVED");
      reservedFlag = true;
    }
    else {
      String jobname = resJobname;
      r.setJobname(jobname);
      intClient = jobname.equals("INTCLIEN");
    }
    r.setOwner(resOwner);
    r.setComment(resComment);
    // For example, a single TCP port with jobname INTCLIEN keeps bind and nodelayacks. Its
    // noautolog, saf, shareport and optmss are all cleared.
    r.setNoautolog(!intClient && !reservedFlag && noautolog);
    // An unchecked or masked bind gives "", and syncBean reads "" back as bind=false.
    r.setBindIpAddr(single && !reservedFlag && bind ? bindIpAddr : "");
    r.setSafResName(!intClient && !reservedFlag && saf ? safResName : "");
    r.setShareport(single && tcp && !intClient && !reservedFlag && shareport);
    r.setNodelayacks(tcp && !reservedFlag && nodelayacks);
    r.setOptmss(tcp && !intClient && !reservedFlag && optmss);
  }

  /** Sets PortReservationBean's PortReservation object and updates the
   * bean's values from it.
   * @param o The PortReservation object with the data
   */
  public void setReservation(PortReservation o) {
    r = o;
    syncBean();
  }

  private void syncBean() {
    boolean single = r.isSingle();
    // Every non-single reservation is shown as a range, whatever its min and max.
    resType = single ? "RB_SINGLE" : "RB_RANGE";
    if (single) {
      int num = r.getNum();
      // The -1 sentinel becomes an empty field, while 8080 becomes "8080".
      portNum = num==-1 ? "" : num+"";
      portMin = "";
      portMax = "";
    }
    else {
      portNum = "";
      int min = r.getMin();
      portMin = min==-1 ? "" : min+"";
      int max = r.getMax();
      portMax = max==-1 ? "" : max+"";
    }
    String protocol = r.getProtocol();
    boolean tcp = protocol.equals("TCP");
    resProtocol = "RB_"+protocol;
    boolean intClient=false;
    boolean reservedFlag=false;
    String jobname = r.getJobname();
    // Case-insensitive here, so "intclien" read from a reservation is still masked like INTCLIEN.
    if (jobname.equalsIgnoreCase("INTCLIEN")) {
      intClient = true;
    }
    if (jobname.equalsIgnoreCase("RESERVED"))
    {
      resJobnameChoice = "RB_RESERVED";
      reservedFlag=true;
      // The jobname text is cleared so that RESERVED never appears as typed input.
      resJobname = "";
    }
    else {
      resJobnameChoice = "RB_JOBNAME";
      resJobname = jobname;
    }
    resOwner = r.getOwner();
    resComment = r.getComment();
    noautolog = !intClient && !reservedFlag && r.isNoautolog();
    // The checkbox states are worked out from whether the address or resource name is empty,
    // because the reservation stores no separate flag for them.
    bind = single && !reservedFlag && !r.getBindIpAddr().equals("");
    bindIpAddr = single && !reservedFlag ? r.getBindIpAddr() : "";
    saf = !intClient && !reservedFlag && !r.getSafResName().equals("");
    safResName = !intClient && !reservedFlag ? r.getSafResName() : "";
    shareport = single && tcp && !intClient && !reservedFlag && r.isShareport();
    nodelayacks = tcp && !reservedFlag && r.isNodelayacks();
    optmss = tcp && !intClient && !reservedFlag && r.isOptmss();

  }

  public void load() {
    initialize();
  }

  public void initialize() {
    // This discards the held reservation, but the UI fields keep their old values until
    // setReservation or getReservation runs.
    r = new PortReservation();
  }

  /**
   * There are no capabilities, and save and verifyChanges do nothing. Edits reach a caller only
   * through getReservation.
   */
  public Capabilities getCapabilities() { return null; }
  public void save() {}
  public void verifyChanges() throws IllegalUserDataException {}
}

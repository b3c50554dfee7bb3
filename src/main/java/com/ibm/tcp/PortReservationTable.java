package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.util.Vector;

/**
 * Defines the PortReservationTable class.
 */
public class PortReservationTable extends CimDbTable {

  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final String CLASS = "PortReservationTable";
  private static final boolean DEBUG = false;
  /**
   * Fills header slots that carry no attribute and is also the value written for bind and SAF
   * fields that do not apply.
   */
  public static final String COL_RESERVED = "";

  /** name used when specifying the table on the CIM query request */
  public static final String PORT_TABLE_NAME = "PortReservations.P.PortStatements";
  /** attribute name - used on the CIM query request */
  public static final String PORT_NUMBER = "PS.PortNumber";
  /** attribute name - used on the CIM query request */
  public static final String PORT_PROTOCOL = "PS.PortProtocol";
  /** attribute name - used on the CIM query request */
  public static final String PORT_JOBNAME = "PS.PortJobname";
  /** attribute name - used on the CIM query request */
  public static final String PORT_AUTOLOG = "PS.PortNOAUTOLOG";
  /** attribute name - used on the CIM query request */
  public static final String PORT_DELAY = "PS.PortDELAYACKS";
  /** attribute name - used on the CIM query request */
  public static final String PORT_OPTMSS = "PS.PortOPTMSS";
  /** attribute name - used on the CIM query request */
  public static final String PORT_SHAREPORT = "PS.PortSHAREPORT";
  /** attribute name - used on the CIM query request */
  public static final String PORT_BIND = "PS.PortIPAddr";
  /** attribute name - used on the CIM query request */
  public static final String PORT_SAF = "PS.PortSafResname";
  /** attribute name - used on the CIM query request */
  public static final String PORT_OWNER = "PS.PortComment.PortOwner";
  /** attribute name - used on the CIM query request */
  public static final String PORT_COMMENT = "PS.PortComment.PortDescription";
  /** column headings as displayed in the CIM query request */
  public static final String[] PORT_TABLE_HEADER = { PORT_NUMBER, COL_RESERVED, COL_RESERVED,
      PORT_PROTOCOL, COL_RESERVED, COL_RESERVED, PORT_JOBNAME, COL_RESERVED, COL_RESERVED, PORT_AUTOLOG,
      COL_RESERVED, COL_RESERVED, PORT_DELAY, COL_RESERVED, COL_RESERVED, PORT_OPTMSS, COL_RESERVED,
      COL_RESERVED, PORT_SHAREPORT, COL_RESERVED, COL_RESERVED, PORT_BIND, COL_RESERVED, COL_RESERVED,
      PORT_SAF, PORT_OWNER, PORT_COMMENT, COL_RESERVED };

  /** name used when specifying the table on the CIM query request */
  public static final String RANGE_TABLE_NAME = "PortReservations.PR.PortRangeStatements";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_MIN = "PRS.PortRangeFirstPort";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_SIZE = "PRS.PortRangeNumberOfPorts";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_PROTOCOL = "PRS.PortRangeProtocol";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_JOBNAME = "PRS.PortRangeJobname";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_AUTOLOG = "PRS.PortRangeNOAUTOLOG";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_DELAY = "PRS.PortRangeDELAYACKS";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_OPTMSS = "PRS.PortRangeOPTMSS";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_SAF = "PRS.PortRangeSafResname";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_OWNER = "PRS.PortRangeComment.PortRangeOwner";
  /** attribute name - used on the CIM query request */
  public static final String RANGE_COMMENT = "PRS.PortRangeComment.PortRangeDescription";
  /** column headings as displayed in the CIM query request */
  public static final String[] RANGE_TABLE_HEADER = { RANGE_MIN, COL_RESERVED, COL_RESERVED,
      RANGE_SIZE, COL_RESERVED, COL_RESERVED, RANGE_PROTOCOL, COL_RESERVED, COL_RESERVED,
      RANGE_JOBNAME, COL_RESERVED, COL_RESERVED, RANGE_AUTOLOG, COL_RESERVED, COL_RESERVED,
      RANGE_DELAY, COL_RESERVED, COL_RESERVED, RANGE_OPTMSS, COL_RESERVED, COL_RESERVED, RANGE_SAF,
      RANGE_OWNER, RANGE_COMMENT, COL_RESERVED };

  public static final String RESERVATION_TABLE_NAME = "Reservations";
  public static final String RESERVATION_PORT = "Ports";
  public static final String RESERVATION_PROTOCOL = "Protocol";
  public static final String RESERVATION_JOBNAME = "Jobname";
  public static final String RESERVATION_PARAMETER = "Parameters";
  public static final String RESERVATION_OWNER = "Owner";
  /**
   * Column order of the table shown to the user, as built by syncCimDbTable.
   */
  public static final String[] RESERVATION_TABLE_HEADER = { RESERVATION_PORT,
      RESERVATION_PROTOCOL, RESERVATION_JOBNAME, RESERVATION_PARAMETER, RESERVATION_OWNER };

  public static final String TCPIP_REFRESH = "TCPIP-REFRESH";
  public static final String TCPIP = "TCPIP";

  /**
   * This vector holds the reservations; the table rows are rebuilt from it by syncCimDbTable, so
   * row i of the table is always vector element i after a sync, and the index-based methods rely
   * on that.
   */
  private Vector reservations = new Vector();
  /**
   * Stays -1 until a sync is given a reservation it finds in the vector; a sync with null leaves
   * the last value unchanged.
   */
  private int tableSelection = -1;

  /**
   * Status codes returned by getConflict; CC_NONE means no conflict was found.
   */
  public static final int CC_NONE = 0;
  public static final int CC_OVERLAP_PORT = 1;
  public static final int CC_OVERLAP_RANGE = 2;
  public static final int CC_UDP = 3;
  public static final int CC_DUPLICATE = 4;
  public static final int CC_RESERVED = 5;
  public static final int CC_CANNOT_RESERVE = 6;
  public static final int CC_SAME_BIND = 7;
  public static final int CC_TN_NO_BIND = 8;
  public static final int CC_TN_SHAREPORT = 9;

  /**
   * Constructor
   */
  public PortReservationTable(CimTable portStatements, CimTable rangeStatements) throws CimException {

    super(RESERVATION_TABLE_HEADER);
    setName(RESERVATION_TABLE_NAME);

    reservations.clear();

    if (portStatements != null) {
      for (int i = 0; i < portStatements.getSize(); i++) {

        PortReservation reservation = new PortReservation();
        reservation.setSingle(true);
        // Integer.parseInt throws NumberFormatException if the port cell is not a decimal number,
        // which aborts the constructor.
        reservation.setNum(Integer.parseInt((String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_NUMBER), i)));
        String protocol = (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_PROTOCOL), i);
        reservation.setProtocol(protocol);
        boolean tcp = protocol.equalsIgnoreCase("TCP");

        String jobname = (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_JOBNAME), i);
        reservation.setJobname(jobname);
        boolean tn3270 = jobname.equalsIgnoreCase("INTCLIEN");
        boolean pool = jobname.equalsIgnoreCase("RESERVED");

        String autolog = (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_AUTOLOG), i);
        // NOAUTOLOG is dropped for INTCLIEN and RESERVED entries, whatever the cell says.
        reservation.setNoautolog(!tn3270 && !pool && autolog.equalsIgnoreCase("true"));

        String delayack = (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_DELAY), i);
        // Four spellings of the keyword are accepted on input; getPortTable and getRangeTable
        // always write back the full NODELAYACKS.
        boolean ack = delayack.equalsIgnoreCase("NODELAYA")
            || delayack.equalsIgnoreCase("NODELAYAC") || delayack.equalsIgnoreCase("NODELAYACK")
            || delayack.equalsIgnoreCase("NODELAYACKS");
        // NODELAYACKS applies only to TCP and never to a RESERVED pool entry.
        reservation.setNodelayacks(tcp && !pool && ack);

        String optmss = (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_OPTMSS), i);
        reservation.setOptmss(tcp && !tn3270 && !pool && optmss.equalsIgnoreCase("true"));

        String shareport = (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_SHAREPORT), i);
        reservation.setShareport(tcp && !tn3270 && !pool && shareport.equalsIgnoreCase("true"));

        // A RESERVED entry gets the blank value instead of its bind cell.
        reservation.setBindIpAddr(pool ? COL_RESERVED : (String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_BIND), i));

        reservation.setSafResName(tn3270 || pool ? COL_RESERVED
            : (String) portStatements.getCell(portStatements.getColumnIndex(PORT_SAF), i));

        reservation.setOwner((String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_OWNER), i));

        reservation.setComment((String) portStatements.getCell(portStatements
            .getColumnIndex(PORT_COMMENT), i));

        reservations.addElement(reservation);
      }
    }

    if (rangeStatements != null) {
      for (int i = 0; i < rangeStatements.getSize(); i++) {

        PortReservation reservation = new PortReservation();
        // Range rows carry no SHAREPORT or bind value, so those fields keep the PortReservation
        // defaults.
        reservation.setSingle(false);

        int min = Integer.parseInt((String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_MIN), i));
        reservation.setMin(min);
        // The stored range is inclusive: first port 5000 with 10 ports gives max 5009.
        reservation.setMax(min
            + Integer.parseInt((String) rangeStatements.getCell(rangeStatements
                .getColumnIndex(RANGE_SIZE), i)) - 1);

        String protocol = (String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_PROTOCOL), i);
        reservation.setProtocol(protocol);
        boolean tcp = protocol.equalsIgnoreCase("TCP");

        String jobname = (String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_JOBNAME), i);
        reservation.setJobname(jobname);
        boolean tn3270 = jobname.equalsIgnoreCase("INTCLIEN");
        boolean pool = jobname.equalsIgnoreCase("RESERVED");

        String autolog = (String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_AUTOLOG), i);
        reservation.setNoautolog(!tn3270 && !pool && autolog.equalsIgnoreCase("true"));

        String delayack = (String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_DELAY), i);
        boolean ack = delayack.equalsIgnoreCase("NODELAYA")
            || delayack.equalsIgnoreCase("NODELAYAC") || delayack.equalsIgnoreCase("NODELAYACK")
            || delayack.equalsIgnoreCase("NODELAYACKS");
        reservation.setNodelayacks(tcp && !pool && ack);

        String optmss = (String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_OPTMSS), i);
        reservation.setOptmss(tcp && !tn3270 && !pool && optmss.equalsIgnoreCase("true"));

        reservation.setSafResName(tn3270 || pool ? COL_RESERVED
            : (String) rangeStatements.getCell(rangeStatements.getColumnIndex(RANGE_SAF), i));

        reservation.setOwner((String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_OWNER), i));

        reservation.setComment((String) rangeStatements.getCell(rangeStatements
            .getColumnIndex(RANGE_COMMENT), i));

        reservations.addElement(reservation);
      }
    }

    // sort the vector and table elements
    sort();
    // Rebuild the rows without a selection, so tableSelection stays -1 after construction.
    syncCimDbTable(null);
  }

  /**
   * Add a reservation.
   * 
   * @param reservation The reservation to be added to the list
   */
  public void addPortReservation(PortReservation reservation) {
    reservations.addElement(reservation);
    sort();
    // sort() already rebuilt the rows; this second rebuild runs after sorting so tableSelection
    // holds the reservation's sorted index.
    syncCimDbTable(reservation);
  }

  /**
   * Delete a reservation.
   * 
   * @param index The reservation to be removed the list
   * @return int
   */
  public int deletePortReservation(int index) {
    // Removal keeps the remaining order, so no re-sort is needed; the result is always 0.
    reservations.removeElementAt(index);
    syncCimDbTable(null);
    return 0;
  }

  /**
   * Returns the index of the first row whose named attributes all match case-insensitively, or -1
   * when any argument is null or no row matches.
   */
  public static int findRow(CimTable table, String[] searchAttrs, Object[] searchValues) {
    int found = -1;
    Object[] row = null;
    Object tableValue = null;
    Object searchValue = null;

    if (table == null || searchAttrs == null || searchValues == null) {
      return found;
    }

    // loop thru each row
    for (int ii = 0; ii < table.getSize(); ii++) {
      row = table.getRow(ii);

      // check all the values of the searchAttrs
      int foundValue = 0;
      for (int jj = 0; jj < searchAttrs.length; jj++) {
        int colIndex = table.getColumnIndex(searchAttrs[jj]);

        // An attribute whose column is missing or out of bounds is skipped without counting, so a
        // row can then never reach searchAttrs.length matches and findRow returns -1.
        if (colIndex <= -1 || colIndex >= row.length || colIndex >= searchValues.length)
          continue;

        tableValue = row[colIndex];
        // searchValues is indexed by the table's column index, so it must be a full row laid out
        // like this table.
        searchValue = searchValues[colIndex];
        // count the values that match
        if (tableValue.toString().equalsIgnoreCase(searchValue.toString())) {
          foundValue++;
        }
      }

      if (foundValue == searchAttrs.length) {
        found = ii;
        break;
      }
    }

    return found;
  }

  /**
   * Check for an overlap of port reservations.
   * 
   * @param reservation The port reservation to be checked
   * @return int The status code:<br>
   * 0 : success<br>
   * 1 : overlap of ports<br>
   * 2 : overlap of ranges<br>
   * 3 : udp
   */
  public int getConflict(PortReservation reservation) {
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.externalCall(reservation.getOwner() + ": " + reservation.toString(),
          true, CLASS, "getConflict");

    // A row counts as identical when port text, protocol and jobname all match; the owner then
    // decides between no conflict and a duplicate.
    final String[] searchAttributes = { RESERVATION_PORT, RESERVATION_PROTOCOL, RESERVATION_JOBNAME };

    String values[] = getEmptyStringRow();
    // This text must match the "min - max" form that syncCimDbTable writes into the port column,
    // or findRow never finds the row.
    values[getColumnIndex(RESERVATION_PORT)] = reservation.isSingle() ? reservation.getNum() + ""
        : reservation.getMin() + " - " + reservation.getMax();
    values[getColumnIndex(RESERVATION_PROTOCOL)] = reservation.getProtocol();
    values[getColumnIndex(RESERVATION_JOBNAME)] = reservation.getJobname();

    String owner = null;
    int foundIndex = findRow(this, searchAttributes, values);
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.information("Found, index=" + foundIndex, CLASS, "getConflict");

    int rc = -1;
    if (foundIndex == -1) {
      // No identical row exists, so the full overlap check runs; -1 as selectedRow excludes no
      // row.
      rc = getConflict(reservation, foundIndex);
    } else {
      owner = (String) getCell(getColumnIndex(RESERVATION_OWNER), foundIndex);
      // The owner column holds the display value from syncCimDbTable, where an empty or
      // TCPIP-REFRESH owner has become TCPIP, so a row owned by TCPIP never counts as a duplicate.
      if (owner.equalsIgnoreCase(reservation.getOwner()) || owner.equalsIgnoreCase(TCPIP))
        rc = CC_NONE;
      else
        rc = CC_DUPLICATE;
    }

    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.externalCall("rc=" + rc, false, CLASS, "getConflict");
    return rc;
  }

  /**
   * getConflict Check for an overlap of port reservations.
   * 
   * @param newPortReservation The port reservation to be checked
   * @param selectedRow Exclude the row that is currently selected
   * @return int The status code:<br>
   * 0 : success<br>
   * 1 : port<br>
   * 2 : range<br>
   * 3 : udp
   */
  public int getConflict(PortReservation newPortReservation, int selectedRow) {
    int rc = CC_NONE;

    // Only the single-to-single case sets overlapFound; every overlap that involves a range
    // returns at once, so the jobname, bind and TN3270 checks below only ever run for two single
    // ports of the same protocol.
    for (int i = 0; i < reservations.size(); i++) {
      if (i == selectedRow) {
        continue;
      }
      PortReservation existingReservation = (PortReservation) reservations.elementAt(i);

      // don't need to check the owner

      // do we have an overlap - a range overlaps a port
      boolean overlapFound = false;

      boolean newIsSingle = newPortReservation.isSingle();
      boolean existingIsSingle = existingReservation.isSingle();

      int newPort = newPortReservation.getNum();
      int newMin = newPortReservation.getMin();
      int newMax = newPortReservation.getMax();

      int existingPort = existingReservation.getNum();
      int existingMin = existingReservation.getMin();
      int existingMax = existingReservation.getMax();

      String newProtocol = newPortReservation.getProtocol();
      String existingProtocol = existingReservation.getProtocol();

      // compare protocols
      if (newProtocol.equalsIgnoreCase(existingProtocol)) {

        // single to single
        if (newIsSingle && existingIsSingle && newPort == existingPort) {
          overlapFound = true;
        }
        // single to range
        else if (newIsSingle && !existingIsSingle && (newPort >= existingMin && newPort <= existingMax)) {
          return CC_OVERLAP_PORT;
        }
        // range to single
        else if (!newIsSingle && existingIsSingle
            && (existingPort >= newMin && existingPort <= newMax)) {
          return CC_OVERLAP_RANGE;
        }
        // range to range
        else if (!newIsSingle && !existingIsSingle && newMin <= existingMax && newMax >= existingMin) {
          return CC_OVERLAP_RANGE;
        }
      }

      // is this really a UDP problem
      if (overlapFound) {
        // Any same-port UDP reservation conflicts, whatever the jobname.
        if (newProtocol.equalsIgnoreCase("UDP"))
          return CC_UDP;

        // make sure we don't duplicate the reservation
        String newJobname = newPortReservation.getJobname();
        String existingJobname = existingReservation.getJobname();
        if (newJobname.equalsIgnoreCase(existingJobname))
          return CC_DUPLICATE;

        boolean newTn3270 = newJobname.equalsIgnoreCase("INTCLIEN");

        // can't make a reservaton, when jobname = RESERVED already exists
        if (existingJobname.equalsIgnoreCase("RESERVED"))
          return CC_RESERVED;

        // can't pool, if jobname = RESERVED
        if (newJobname.equalsIgnoreCase("RESERVED"))
          return CC_CANNOT_RESERVE;

        // if the jobname does not collide, we still have
        // the same IP binding to check
        String newBind = newPortReservation.getBindIpAddr();
        String existingBind = existingReservation.getBindIpAddr();
        // An empty bind address means no binding; two empty bindings never count as the same bind.
        boolean newBindExists = !newBind.equals("");
        boolean existingBindExists = !existingBind.equals("");
        if (newBindExists && existingBindExists && newBind.equals(existingBind))
          return CC_SAME_BIND;

        // if the new reservation is for TN3270 or the port is
        // already used by TN3270, we have to check further
        if (newTn3270 || isUsedByTn3270(newPort)) {
          // a TN3270 port shared without any IP binding is not allowed
          if (!newBindExists && !existingBindExists)
            return CC_TN_NO_BIND;

          // a TN3270 port can't be combined with SHAREPORT
          boolean newShareport = newPortReservation.isShareport();
          boolean existingShareport = existingReservation.isShareport();
          if (newShareport || existingShareport)
            return CC_TN_SHAREPORT;
        }
      }

    }

    return rc;
  }

  /**
   * Return the table entry.
   * 
   * @param index The row of the table to be returned
   */
  public PortReservation getPortReservation(int index) {
    // Returns a clone, so a caller can edit the copy and hand it back through
    // updatePortReservation without touching the stored element first.
    return (PortReservation) ((PortReservation) reservations.elementAt(index)).clone();
  }

  /**
   * Format the port table for the CIM Request.
   * 
   * @return The table of port values in format required for the CIM request
   */
  public CimTable getPortTable() {
    CimDbTable portTable = null;
    try {
      portTable = new CimDbTable(PORT_TABLE_HEADER);
      portTable.setName(PORT_TABLE_NAME);
    } catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl)
        CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
    }

    for (int i = 0; i < reservations.size(); i++) {
      PortReservation reservation = (PortReservation) reservations.elementAt(i);
      String protocol = reservation.getProtocol();
      // Only single ports go into this table; ranges are written by getRangeTable.
      if (reservation.isSingle()) {
        String[] values = portTable.getEmptyStringRow();
        values[portTable.getColumnIndex(PORT_NUMBER)] = reservation.getNum() + "";
        values[portTable.getColumnIndex(PORT_PROTOCOL)] = protocol;
        String jobname = reservation.getJobname();
        values[portTable.getColumnIndex(PORT_JOBNAME)] = jobname;
        values[portTable.getColumnIndex(PORT_AUTOLOG)] = reservation.isNoautolog() ? "true" : "false";
        // The exact upper-case "TCP" is required here, unlike the case-insensitive test when the
        // rows were read.
        values[portTable.getColumnIndex(PORT_DELAY)] = reservation.isNodelayacks()
            && protocol.equals("TCP") ? "NODELAYACKS" : "";
        values[portTable.getColumnIndex(PORT_OPTMSS)] = reservation.isOptmss()
            && protocol.equals("TCP") ? "true" : "false";
        values[portTable.getColumnIndex(PORT_SHAREPORT)] = reservation.isShareport()
            && protocol.equals("TCP") ? "true" : "false";
        values[portTable.getColumnIndex(PORT_BIND)] = reservation.getBindIpAddr();
        values[portTable.getColumnIndex(PORT_SAF)] = reservation.getSafResName();
        values[portTable.getColumnIndex(PORT_OWNER)] = reservation.getOwner();
        values[portTable.getColumnIndex(PORT_COMMENT)] = reservation.getComment();
        portTable.addRow(values);
      }
    }
    return portTable;
  }

  /**
   * Format the range table for the CIM Request.
   * 
   * @return The table of range values in format required for the CIM request
   */
  public CimTable getRangeTable() {
    CimDbTable rangeTable = null;

    try {
      rangeTable = new CimDbTable(RANGE_TABLE_HEADER);
      rangeTable.setName(RANGE_TABLE_NAME);
    } catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl)
        CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
    }

    for (int i = 0; i < reservations.size(); i++) {
      PortReservation reservation = (PortReservation) reservations.elementAt(i);
      String protocol = reservation.getProtocol();
      if (reservation.isSingle() == false) {
        int firstPort = reservation.getMin();
        // Inverse of the constructor: max 5009 and min 5000 give 5009 - 5000 + 1 = 10 ports.
        int portSize = reservation.getMax() - firstPort + 1;
        String[] values = rangeTable.getEmptyStringRow();
        values[rangeTable.getColumnIndex(RANGE_MIN)] = firstPort + "";
        values[rangeTable.getColumnIndex(RANGE_SIZE)] = portSize + "";
        values[rangeTable.getColumnIndex(RANGE_PROTOCOL)] = protocol;
        values[rangeTable.getColumnIndex(RANGE_JOBNAME)] = reservation.getJobname();
        values[rangeTable.getColumnIndex(RANGE_AUTOLOG)] = reservation.isNoautolog() ? "true"
            : "false";
        values[rangeTable.getColumnIndex(RANGE_DELAY)] = reservation.isNodelayacks()
            && protocol.equals("TCP") ? "NODELAYACKS" : "";
        values[rangeTable.getColumnIndex(RANGE_OPTMSS)] = reservation.isOptmss()
            && protocol.equals("TCP") ? "true" : "false";
        values[rangeTable.getColumnIndex(RANGE_SAF)] = reservation.getSafResName();
        values[rangeTable.getColumnIndex(RANGE_OWNER)] = reservation.getOwner();
        values[rangeTable.getColumnIndex(RANGE_COMMENT)] = reservation.getComment();
        rangeTable.addRow(values);
      }
    }
    return rangeTable;
  }

  /**
   * Determine whether a reservation belongs to TCPIP.
   */
  public boolean isATcpipReservation(int index) {
    // isATcpipReservation compares the stored owner, which still holds TCPIP-REFRESH rather than
    // the shown TCPIP.
    PortReservation reservation = (PortReservation) reservations.elementAt(index);
    return reservation.getOwner().equalsIgnoreCase(TCPIP_REFRESH);
  }

  /**
   * Determine whether a reservation is used by a TN3270 port.
   */
  public boolean isATn3270Port(int index) {
    PortReservation reservation = (PortReservation) reservations.elementAt(index);
    return reservation.getJobname().equalsIgnoreCase("INTCLIEN");
  }

  /**
   * returns true if the reservation at the specified index is the last shareport reservation left in the list
   * 
   * @param index The index of the PortReservation in the vector
   */
  public boolean isLastShareport(int index) {
    PortReservation reservation = (PortReservation) reservations.elementAt(index);
    if (reservation.isShareport() == false) {
      return false;
    }

    int key = reservation.getNum();
    int cnt = 0;
    for (int i = 0; i < reservations.size(); i++) {
      if (i != index) {
        PortReservation res = (PortReservation) reservations.elementAt(i);
        if (res.getNum() == key) {
          if (res.isShareport()) {
            return false;
          }
          cnt++;
        }
      }
    }

    // True only when no other reservation on this port has SHAREPORT and at least two others use
    // the same port number.
    return cnt > 1;
  }

  /**
   * Determine if the selected port is used by Telnet as either a port reservation or port range.
   */
  public boolean isUsedByTn3270(int port) {
    for (int i = 0; i < reservations.size(); i++) {
      PortReservation rez = (PortReservation) reservations.elementAt(i);
      boolean protocolMatch = rez.getProtocol().equalsIgnoreCase("TCP");
      boolean nameMatch = (rez.isSingle() && rez.getNum() == port)
          || (!rez.isSingle() && rez.getMin() <= port && rez.getMax() >= port);
      if (protocolMatch && nameMatch && rez.getJobname().equalsIgnoreCase("INTCLIEN")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Propagate the SHAREPORT attribute to the other PortReservations that overlap
   * the PortReservation at the specified index.
   * 
   * @param index The index of the PortReservation in the vector
   */
  public void propagateShareport(int index) {
    PortReservation rez = (PortReservation) reservations.elementAt(index);

    for (int i = 0; i < reservations.size(); i++) {
      if (i != index) {
        PortReservation othRez = (PortReservation) reservations.elementAt(i);
        // Only the other overlapping reservations are changed, in place; the reservation at index
        // keeps its own SHAREPORT value, and the rows are rebuilt afterwards.
        if (othRez.overlaps(rez)) {
          othRez.setShareport(true);
        }
      }
    }

    syncCimDbTable(null);
  }

  /**
   * Sort the table entries by port/range value.
   */
  public void sort() {
    // Exchange sort in ascending order of PortReservation.compare, O(n squared); it ends with a
    // rebuild of the rows, which clears the display first.
    for (int i = 0; i < reservations.size(); i++) {
      for (int ii = i + 1; ii < reservations.size(); ii++) {
        PortReservation rez1 = (PortReservation) reservations.elementAt(i);
        PortReservation rez2 = (PortReservation) reservations.elementAt(ii);
        if (PortReservation.compare(rez1, rez2) > 0) {
          reservations.setElementAt(rez2, i);
          reservations.setElementAt(rez1, ii);
        }
      }
    }
    syncCimDbTable(null);
  }

  /**
   * syncCimDbTable method updates the PortReservationTable object from the vector
   * 
   * @param reservation The reservation to be sync'd
   */
  private void syncCimDbTable(PortReservation reservation) {

    clearTable();
    for (int i = 0; i < reservations.size(); i++) {
      PortReservation rez = (PortReservation) reservations.elementAt(i);

      // Identity, not equality: the selection moves only when the same object that was added or
      // updated is passed in.
      if (reservation != null && reservation == rez) {
        tableSelection = i;
      }

      String[] values = getEmptyStringRow();

      // port or range
      boolean single = rez.isSingle();
      values[getColumnIndex(RESERVATION_PORT)] = single ? rez.getNum() + "" : (rez.getMin() + " - " + rez
          .getMax());

      String protocol = rez.getProtocol();
      boolean tcp = protocol.equalsIgnoreCase("TCP");
      values[getColumnIndex(RESERVATION_PROTOCOL)] = protocol;

      String jobname = rez.getJobname();
      boolean tn3270 = jobname.equalsIgnoreCase("INTCLIEN");
      boolean pool = jobname.equalsIgnoreCase("RESERVED");
      values[getColumnIndex(RESERVATION_JOBNAME)] = jobname;

      // Parameters are abbreviated and joined by single spaces, for example "NODELAYA OPTMSS"; a
      // field that is empty stays as the empty string.
      Vector params = new Vector();
      values[getColumnIndex(RESERVATION_PARAMETER)] = "";
      if (tn3270 == false && pool == false && rez.isNoautolog()) {
        params.addElement("NOAUTOL");
      }
      if (tcp && pool == false && rez.isNodelayacks()) {
        params.addElement("NODELAYA");
      }
      if (tcp && tn3270 == false && pool == false && rez.isOptmss()) {
        params.addElement("OPTMSS");
      }
      // SHAREPORT and BIND are shown only for single ports, matching the fields the constructor
      // reads for ranges.
      if (single && tcp && tn3270 == false && pool == false && rez.isShareport()) {
        params.addElement("SHAREP");
      }
      String bind = rez.getBindIpAddr();
      if (single && pool == false && !bind.equals("")) {
        params.addElement("BIND " + bind);
      }
      String saf = rez.getSafResName();
      if (tn3270 == false && pool == false && !saf.equals("")) {
        params.addElement("SAF " + saf);
      }
      for (int ii = 0; ii < params.size(); ii++) {
        values[getColumnIndex(RESERVATION_PARAMETER)] += (ii == 0 ? "" : " ");
        values[getColumnIndex(RESERVATION_PARAMETER)] += (String) params.elementAt(ii);
      }

      String owner = rez.getOwner();
      // An empty or TCPIP-REFRESH owner is shown as TCPIP; getConflict compares against this shown
      // value.
      if (owner.equals("") || owner.equals(TCPIP_REFRESH))
        owner = TCPIP;
      values[getColumnIndex(RESERVATION_OWNER)] = owner;

      addRow(values);
    }
  }

  private void syncVector() {

  }

  /**
   * Update a the port reservation.
   * 
   * @param index The row of the table to be updated
   * @param newPortReservation The new value to be stored in the table
   * @return int
   */
  public int updatePortReservation(int index, PortReservation newPortReservation) {
    // The caller's object is stored as given, and syncCimDbTable finds it by identity to set the
    // selection.
    reservations.setElementAt(newPortReservation, index);
    sort();
    syncCimDbTable(newPortReservation);
    return 0;
  }

  public int getSelection() {
    return tableSelection;
  }

  public void setSelection(int selection) {
    tableSelection = selection;

  }
}

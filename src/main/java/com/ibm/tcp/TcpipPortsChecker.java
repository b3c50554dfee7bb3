/*
 * Validates the port reservations of one folder in two phases over a single Vector. readList turns
 * each P statement into a single-port PortReservation, then each PR statement into a range, so
 * singles come before ranges. checkReservations applies the per-reservation rules to every entry
 * first. It then applies the pairwise rules to each unordered overlapping pair. Every breach goes
 * through fail, which throws, so nothing after it runs; checkConsistency traces that message when
 * tracing is on and rethrows it. Owner TCPIP-REFRESH, matched exactly, is exempt from the range,
 * jobname and duplicate rules.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderRecord;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Vector;

/**
 * Checks the PORTS reservations (P.PortStatements, PR.PortRangeStatements) of a
 * PortReservations folder. The first broken rule fails the check with its ACY message.
 */
public class TcpipPortsChecker implements CimCheckConsistency {

    /**
     * Class name handed to the trace.
     */
    private static final String cvClass = "TcpipPortsChecker";
    /**
     * Compared case-sensitively with equals at every use here, so an owner spelled "tcpip-refresh"
     * gets no exemption.
     */
    private static final String cvOurService = "TCPIP-REFRESH";

    /**
     * Returns the folder unchanged when all reservations are valid and conflict free.
     */
    public CimValueFolder checkConsistency(CimValueFolder viewValues)
        throws CimException {
        // Order matters: P entries come first, so in a pair of a single and a range the single is
        // a. The earlier entry also decides which failure is reported.
        Vector reservations = new Vector();
        // The boolean marks P statements as single ports and PR statements as ranges.
        readList(viewValues, "P", "Port", true, reservations);
        readList(viewValues, "PR", "PortRange", false, reservations);
        try {
            checkReservations(reservations);
        } catch (CimException e) {
            // The same exception reaches the caller; only the trace depends on the level.
            if (CimExtendedTrace.cvTrcLvl)
                viewValues.getTrace().information(e.getMessage(), cvClass, "checkConsistency");
            throw e;
        }
        return viewValues;
    }

    /**
     * Applies the rules to every reservation, then to every pair of reservations.
     */
    void checkReservations(Vector reservations) throws CimException {
        for (int i = 0; i < reservations.size(); i++) {
            PortReservation r = (PortReservation)reservations.elementAt(i);
            String job = r.getJobname();
            boolean ours = r.getOwner().equals(cvOurService);
            // A range is accepted only from the TCPIP-REFRESH owner; any other owner fails here,
            // before the jobname test.
            if (!r.isSingle() && !ours)
                fail(TCPIPMessages.INVALID_PR_RANGE, r, null);
            // "*" must match exactly, while INTCLIEN and RESERVED match in any case. An INTCLIEN
            // reservation that gets past this loop is therefore owned by TCPIP-REFRESH.
            if (!ours && (job.equals("*") || job.equalsIgnoreCase("INTCLIEN")
                    || job.equalsIgnoreCase("RESERVED")))
                fail(TCPIPMessages.INVALID_PR_JOBNAME, r, null);
            // Runs last, so a reservation breaking several rules reports the range or jobname
            // failure first.
            if (!r.isValid())
                fail(TCPIPMessages.INVALID_PR_OPTIONS, r, null);
        }
        // j starts at i + 1, so each pair is tested once and no reservation is paired with itself.
        for (int i = 0; i < reservations.size(); i++) {
            PortReservation a = (PortReservation)reservations.elementAt(i);
            for (int j = i + 1; j < reservations.size(); j++) {
                PortReservation b = (PortReservation)reservations.elementAt(j);
                if (!a.overlaps(b))
                    continue;
                // the same ports for the same job: a repeat of one owner, or replaced by the
                // other owner when TCPIP-REFRESH holds it, else a duplicate
                if (a.samePortsAndJobname(b)) {
                    // Fails only when the owners differ ignoring case and neither is exactly
                    // TCPIP-REFRESH. Owners "ABC" and "abc" pass, "ABC" and "TCPIP-REFRESH" pass,
                    // "ABC" and "XYZ" fail.
                    if (!a.getOwner().equalsIgnoreCase(b.getOwner())
                            && !a.getOwner().equals(cvOurService)
                            && !b.getOwner().equals(cvOurService))
                        fail(TCPIPMessages.INVALID_PR_DUPLICATE, a, b);
                    // Skips every later rule for this pair, so a tolerated repeat is never
                    // reported as an overlap.
                    continue;
                }
                // Two ranges fail here, so the next test only catches a range against a single
                // port; past it, both are single.
                if (!a.isSingle() && !b.isSingle())
                    fail(TCPIPMessages.INVALID_PR_OVERLAP_RANGE, a, b);
                if (!a.isSingle() || !b.isSingle())
                    fail(TCPIPMessages.INVALID_PR_OVERLAP_PORT, a, b);
                // two single reservations of the same port and protocol
                if (a.getProtocol().equalsIgnoreCase("UDP"))
                    fail(TCPIPMessages.INVALID_PR_UDP, a, b);
                if (a.getJobname().equalsIgnoreCase("RESERVED")
                        || b.getJobname().equalsIgnoreCase("RESERVED"))
                    fail(TCPIPMessages.INVALID_PR_RESERVED, a, b);
                // An empty string means no bind address, since value returns "" for an empty
                // field. Two unbound entries never match here but can fail the TN3270 test below.
                String bindA = a.getBindIpAddr();
                String bindB = b.getBindIpAddr();
                if (!bindA.equals("") && bindA.equals(bindB))
                    fail(TCPIPMessages.INVALID_PR_SAME_BIND, a, b);
                // a.getNum is meaningful because both are single here. The scan covers the whole
                // list, including a and b themselves.
                if (isUsedByTn3270(reservations, a.getNum())) {
                    // Fails only when neither has a bind address; one bound and one unbound pass
                    // this test.
                    if (bindA.equals("") && bindB.equals(""))
                        fail(TCPIPMessages.INVALID_PR_TN_NO_BIND, a, b);
                    if (a.isShareport() || b.isShareport())
                        fail(TCPIPMessages.INVALID_PR_TN_SHAREPORT, a, b);
                }
            }
        }
    }

    /**
     * True when any TCP reservation with jobname INTCLIEN, in either case, covers port: a single
     * by equal number, a range inclusively. For example, min 23 and max 25 covers 24 and 25 but
     * not 26.
     */
    private boolean isUsedByTn3270(Vector reservations, int port) {
        for (int i = 0; i < reservations.size(); i++) {
            PortReservation r = (PortReservation)reservations.elementAt(i);
            if (r.getJobname().equalsIgnoreCase("INTCLIEN") && r.getProtocol().equalsIgnoreCase("TCP")
                    && (r.isSingle() ? r.getNum() == port : (r.getMin() <= port && r.getMax() >= port)))
                return true;
        }
        return false;
    }

    private void fail(String key, PortReservation a, PortReservation b) throws CimException {
        // Two parameters (owner, text) for one reservation, four when a second one is involved, in
        // the order a then b.
        String[] parms = (b == null)
            ? new String[] { a.getOwner(), a.toInvalidString() }
            : new String[] { a.getOwner(), a.toInvalidString(), b.getOwner(), b.toInvalidString() };
        // The binder's handler is preferred; without one, a new handler is built over the
        // TCPIPMessages bundle of com.ibm.tcp.
        CimMessageHandler mh = TCPIPRefreshBinder.getCimMessageHandler();
        if (mh == null)
            mh = new CimMessageHandler("TCPIPMessages", "com.ibm.tcp");
        // Always throws, so the caller's loops end at the first breach.
        throw new CimException(mh.getCimMessage(key, parms));
    }

    /**
     * Adds one PortReservation per statement of list record <code>listName</code>.
     */
    private void readList(CimValueFolder viewValues, String listName, String p, boolean single,
        Vector reservations) throws CimException {
        // Assumes viewValues and its listName element are records. p prefixes the Statements list
        // and most fields read below, e.g. "PortRange" gives PortRangeStatements and
        // PortRangeProtocol.
        CimValueFolder statements = ((CimValueFolderRecord)((CimValueFolderRecord)viewValues)
            .getElementByName(listName)).getElementByName(p + "Statements");
        for (int i = 0; i < statements.getNumberOfElements(); i++) {
            // Each statement is a choice; a statement with no current choice, or with the
            // comment-line alternative, yields no reservation.
            CimValueFolder rec = ((CimValueFolderChoice)statements.getElementAt(i)).getCurrentChoice();
            if (rec == null || rec.getName().equals(p + "CommentLine"))
                continue;
            PortReservation r = new PortReservation();
            r.setSingle(single);
            if (single) {
                // value returns "" for an empty field, and Integer.parseInt throws
                // NumberFormatException on it.
                r.setNum(Integer.parseInt(value(rec, "PortNumber")));
                r.setShareport(value(rec, "PortSHAREPORT").equalsIgnoreCase("true"));
                r.setBindIpAddr(value(rec, "PortIPAddr"));
            } else {
                r.setMin(Integer.parseInt(value(rec, "PortRangeFirstPort")));
                // The last port is inclusive: first port 5000 with 10 ports gives max 5009.
                r.setMax(r.getMin() + Integer.parseInt(value(rec, "PortRangeNumberOfPorts")) - 1);
            }
            r.setProtocol(value(rec, p + "Protocol"));
            r.setJobname(value(rec, p + "Jobname"));
            r.setNoautolog(value(rec, p + "NOAUTOLOG").equalsIgnoreCase("true"));
            // Matches any value starting with NODELAYA in any case, so "nodelayacks" sets the flag
            // and "DELAYACKS" does not.
            r.setNodelayacks(value(rec, p + "DELAYACKS").toUpperCase().startsWith("NODELAYA"));
            r.setOptmss(value(rec, p + "OPTMSS").equalsIgnoreCase("true"));
            r.setSafResName(value(rec, p + "SafResname"));
            // The owner sits in the nested comment record p + "Comment", field p + "Owner".
            String owner = value(((CimValueFolderRecord)rec).getElementByName(p + "Comment"), p + "Owner");
            // An empty owner leaves whatever owner PortReservation starts with.
            if (!owner.equals(""))
                r.setOwner(owner);
            reservations.addElement(r);
        }
    }

    private String value(CimValueFolder rec, String name) throws CimException {
        CimValueFolder vf = ((CimValueFolderRecord)rec).getElementByName(name);
        // An empty folder or a null value gives "", otherwise the trimmed value, so " TCP "
        // becomes "TCP".
        return (vf.isEmpty() || vf.getValue() == null) ? "" : vf.getValue().trim();
    }
}

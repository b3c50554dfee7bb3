/*
 * Passes Vectors of PortReservation to TcpipPortsChecker.checkReservations, which returns for an
 * accepted set and throws CimException otherwise; the message key names the rule that was broken.
 */
package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class TcpipPortsCheckerTest {

    /**
     * Builds a single-port reservation from its number, job name, owner and bind address; an empty
     * address means none.
     */
    private static PortReservation port(int num, String job, String owner, String bind) {
        PortReservation r = new PortReservation();
        r.setNum(num);
        r.setJobname(job);
        r.setOwner(owner);
        r.setBindIpAddr(bind);
        return r;
    }

    private static Vector goodSet() {
        Vector v = new Vector();
        v.add(port(21, "FTPD1", "FTP", ""));
        v.add(port(23, "INTCLIEN", "TCPIP-REFRESH", ""));
        v.add(port(23, "TNJOB", "TN", "10.1.1.1"));
        PortReservation range = new PortReservation();
        range.setSingle(false);
        range.setMin(5000);
        range.setMax(5009);
        range.setJobname("OMVS");
        v.add(range);
        return v;
    }

    @Test
    void goodSetAcceptedConflictRefusedWithItsMessage() throws CimException {
        TcpipPortsChecker checker = new TcpipPortsChecker();
        checker.checkReservations(goodSet());

        Vector v = goodSet();
        // 5005 lies inside 5000 to 5009, so the overlap key is thrown, and the message quotes the
        // statement "5005 TCP JOB1".
        v.add(port(5005, "JOB1", "FTP", ""));
        CimException e = assertThrows(CimException.class, () -> checker.checkReservations(v));
        assertEquals(TCPIPMessages.INVALID_PR_OVERLAP_PORT, e.getCimMessage().getKey());
        assertTrue(e.getMessage().contains("5005 TCP JOB1"), e.getMessage());
    }

    @Test
    void telnetPortSharedWithoutBindIsRefused() {
        Vector v = goodSet();
        // A third user of port 23 with no bind address is refused with the telnet key.
        v.add(port(23, "OTHER", "FTP", ""));
        CimException e = assertThrows(CimException.class, () -> new TcpipPortsChecker().checkReservations(v));
        assertEquals(TCPIPMessages.INVALID_PR_TN_NO_BIND, e.getCimMessage().getKey());
    }

    @Test
    void onlyTcpipRefreshMayUseReservedJobnamesOrRanges() {
        Vector v = new Vector();
        // Job name RESERVED with an owner other than TCPIP-REFRESH is refused even when alone.
        v.add(port(80, "RESERVED", "FTP", ""));
        CimException e = assertThrows(CimException.class, () -> new TcpipPortsChecker().checkReservations(v));
        assertEquals(TCPIPMessages.INVALID_PR_JOBNAME, e.getCimMessage().getKey());
    }
}

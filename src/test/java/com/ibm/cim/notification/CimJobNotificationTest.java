/*
 * Checks that job notifications reach a workplace's notification server. Each test gets a fresh
 * server on a free port and a fresh in-memory directory. The server's listener puts each
 * notification type into a queue. The directory holds a discipline, one user whose client host and
 * port point back at that server, a job and a step. The job Properties carry the directory
 * connection and the job identity that CimJobNotification reads. Tests then send start and final
 * notifications and check what arrives in the queue and what is written to the step entry.
 */
package com.ibm.cim.notification;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testsupport.TestFixtures;

/** Job notifications of the host program reaching a workplace's CimNotificationServer. */
class CimJobNotificationTest
{
    private static final String DISCIPLINE = "ibm-msysDiscipline=setup,ou=msys,o=ibm,c=us";
    /**
     * The job's RDN has two values, the job id and the target host, and the job sits under the
     * discipline whose users are notified.
     */
    private static final String JOB = "ibm-msysJobId=J1+ibm-msysTargetHostName=h," + DISCIPLINE;

    /**
     * Filled on the server's side and drained by the tests with a timed poll, so a notification
     * that never arrives fails the test after the timeout instead of hanging it.
     */
    private final BlockingQueue<Integer> received = new LinkedBlockingQueue<>();
    private CimNotificationServer workplace;
    private InMemoryDirectoryServer directory;
    private final Properties job = new Properties();

    @BeforeEach
    void start() throws Exception
    {
        // Port 0 lets the system pick a free port; getNotifyPort reports it to both the user entry
        // and the Port property.
        workplace = new CimNotificationServer(0);
        // Only the type is recorded; the properties and the exception are ignored.
        workplace.addListener((CimJobNotificationListener)(type, properties, cex) -> received.add(type));
        workplace.start();
        directory = TestFixtures.startDirectory(TestFixtures.directoryConfig(false, "o=ibm,c=us"), TestFixtures.SUFFIX_ENTRY);
        directory.add("dn: ou=msys,o=ibm,c=us", "objectClass: organizationalUnit", "ou: msys");
        directory.add("dn: " + DISCIPLINE, "objectClass: ibm-msysDiscipline");
        // The user's client host and port name this test's server, so notifying the discipline's
        // users means delivering here.
        directory.add("dn: principalName=u1," + DISCIPLINE, "objectClass: ibm-msysUser", "principalName: u1",
                      "ibm-msysClientHostName: 127.0.0.1", "ibm-msysClientPortNumber: " + workplace.getNotifyPort());
        directory.add("dn: " + JOB, "objectClass: ibm-msysJob");
        // The step starts with return code -1; the final notification writes its result and
        // ibm-msysStepInfo into this entry.
        directory.add("dn: ibm-msysStepName=Test," + JOB, "objectClass: ibm-msysJobStep", "ibm-msysStepName: Test",
                      "ibm-msysReturnCode: -1");
        // Flat name/value pairs; the loop below stores each even element as the key for the
        // element after it.
        String[] settings = { "DirServer", "127.0.0.1", "DirServerAddress", "127.0.0.1", "DirAdn", "cn=manager",
                              "DirPwd", "secret", "DirBase", "ou=msys,o=ibm,c=us", "JobDN", JOB, "JobId", "J1",
                              "StepName", "Test", "DirPort", String.valueOf(directory.getListenPort()) };
        for (int i = 0; i < settings.length; i += 2)
            job.put(settings[i], settings[i + 1]);
    }

    @AfterEach
    void stop()
    {
        workplace.shutdown();
        directory.shutDown(true);
    }

    @Test
    void startNotificationReachesTheUsersOfTheJobsDiscipline() throws Exception
    {
        // DirBase is the base DN, as the workplace sets it; the users are in the discipline below
        CimJobNotification notification = new CimJobNotification(job);
        notification.sendStartNotification();
        // The start notification arrives as type 1; a poll that times out returns null and the
        // assertion fails.
        assertEquals(1, received.poll(10, TimeUnit.SECONDS));
        notification.sendFinalNotification(null);
    }

    @Test
    void failureStoredInTheStepReadsBackPartByPart() throws Exception
    {
        // no text and no user or system action: the explanation stays in its place, the rest stays empty
        CimJobNotification notification = new CimJobNotification(job);
        notification.sendStartNotification();
        notification.sendFinalNotification(new CimException(new CimMessage("CIMS0050", null, "Why.", null, null)));
        // The stored attribute string is parsed back into a CimMessage so each part can be read
        // separately.
        CimMessage stored = new CimMessage(directory.getEntry("ibm-msysStepName=Test," + JOB).getAttributeValue("ibm-msysStepInfo"));
        assertEquals("CIMS0050", stored.getKey());
        assertNull(stored.getText(false));
        assertEquals("Why.", stored.getExplanation(false));
        assertNull(stored.getUserAction(false));
    }

    @Test
    void withoutDirectoryTheNotificationsGoToTheSubmittingWorkplace() throws Exception
    {
        // The socket is opened and closed at once, so DirPort names a port that was just freed and
        // the directory connection is expected to fail.
        try (ServerSocket closed = new ServerSocket(0))
        {
            job.put("DirPort", String.valueOf(closed.getLocalPort()));
        }
        // Host and Port name the submitting workplace, which receives the notifications when the
        // directory cannot be reached.
        job.put("Host", "127.0.0.1");
        job.put("Port", String.valueOf(workplace.getNotifyPort()));
        job.put("msysVersion", "1.4.120");
        CimJobNotification notification = new CimJobNotification(job);
        notification.sendStartNotification();
        notification.sendFinalNotification(null);
        // The queue is first-in first-out, so start (1) must arrive before final (3).
        assertEquals(1, received.poll(10, TimeUnit.SECONDS));
        assertEquals(3, received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    void cancelTaskDataIsUnequalToOtherNotificationData()
    {
        // the workplace's per-user notification queue holds every type and looks for duplicates with equals
        assertFalse(new CimCancelTaskNotificationData("Bind", JOB).equals(new CimLdapChangedNotificationData(2, JOB, null)));
    }
}

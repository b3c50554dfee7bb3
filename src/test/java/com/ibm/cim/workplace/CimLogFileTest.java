package com.ibm.cim.workplace;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The update center's View reports (CimResSysplex.resultsExist) and its report list find a log by
 * the function in its name: a commit's log is named by the task scheduler after the state it
 * commits.
 */
class CimLogFileTest
{
    @Test
    void commitLogsMatchTheCommitFunctionOnly()
    {
        assertTrue(new CimLogFile("LOG.COMMIT_UPDATE.PRF_SYS1.PS1.ADMIN.20240101120000GMT").matchesLogFile(16, "PRF_SYS1", "PS1", "ALL"));
        assertTrue(new CimLogFile("LOG.COMMIT_UNDOUPDATE.PRF_SYS1.PS1.ADMIN.20240101120000GMT").matchesLogFile(16, "PRF_SYS1", "PS1", "ALL"));
        assertFalse(new CimLogFile("LOG.CHECK_COMMIT.PRF_SYS1.PS1.ADMIN.20240101120000GMT").matchesLogFile(16, "PRF_SYS1", "PS1", "ALL"));
    }
}

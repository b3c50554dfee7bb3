/*
 * Builds console replies as lists of lines and checks what IeaConsoleCommandOutput reads from
 * them: LNKLST data sets and whether a LNKLST set exists, APF libraries with their volumes,
 * parmlib concatenation entries and exit names. Every check gets a new object from out, so no
 * reply state carries from one check to the next.
 */
package com.ibm.iea.bind.parmlib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class IeaConsoleCommandOutputTest {

    /**
     * Wraps the reply lines in a raw Vector, the form the constructor takes here; every reply
     * built by this helper passes 0 and three nulls for the other arguments.
     */
    private static IeaConsoleCommandOutput out(String... lines) {
        return new IeaConsoleCommandOutput(0, new Vector(Arrays.asList(lines)), null, null, null);
    }

    @Test
    void parsesDisplayReplies() {
        IeaConsoleCommandOutput lnk = out("CSV470I 14.25.15 LNKLST DISPLAY 515",
            "LNKLST SET LNKLST00 LNKAUTH=LNKLST", "ENTRY APF  VOLUME  DSNAME",
            "  1    A   Z19RS1  SYS1.LINKLIB", "  2        Z19RS1  SYS1.CSSLIB");
        assertEquals(Arrays.asList("SYS1.LINKLIB", "SYS1.CSSLIB"), lnk.getLnklstDatasets());
        // The set name is given in lower case and still matches LNKLST00 in the reply, so the
        // check ignores case.
        assertTrue(lnk.checkDisplayLnklst("lnklst00"));
        // A CSV478I reply saying the set does not exist makes the check false.
        assertFalse(out("CSV478I LNKLST SET MSYSACT0 DOES NOT EXIST").checkDisplayLnklst("MSYSACT0"));

        IeaConsoleCommandOutput apf = out("CSV450I 10.18.43 PROG,APF DISPLAY 863", "FORMAT=DYNAMIC",
            "ENTRY VOLUME DSNAME", "    1  Z19RS1 SYS1.LINKLIB");
        // Each APF entry comes back as the data set name followed by its volume, which is the
        // reverse of the column order in the reply.
        assertEquals(Arrays.asList("SYS1.LINKLIB Z19RS1"), apf.getAPFLibsAndVolsers());

        IeaConsoleCommandOutput plib = out("IEE251I 14.37.06 PARMLIB DISPLAY 453",
            "ENTRY  FLAGS  VOLUME  DATA SET", "  1      S    Z19CAT  USER.PARMLIB");
        assertTrue(plib.isInParmlibChain("USER.PARMLIB", "Z19CAT"));
        assertFalse(plib.isInParmlibChain("USER.PARMLIB", "OTHER1"));

        IeaConsoleCommandOutput exits = out("CSV460I 15.31.22 PROG,EXIT DISPLAY 580",
            "EXIT                   DEF EXIT                   DEF",
            "SYS.IEFUJI              E  SYS.IEFACTRT            I");
        // Both exits on the one two-column line are returned in line order, each followed by " -"
        // in place of its DEF letter E or I.
        assertEquals(Arrays.asList("SYS.IEFUJI -", "SYS.IEFACTRT -"), exits.getExits());
    }
}

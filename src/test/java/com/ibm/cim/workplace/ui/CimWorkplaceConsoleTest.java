package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.as400.opnav.ListManager;
import com.ibm.cim.workplace.CimStartWorkplace;

import testsupport.TestFixtures;

/**
 * The workplace start opens the console on the plug-in registration; the root folder's list shows the
 * items of the plug-in's own root list manager. Runs in its own JVM in a scratch folder (the start
 * writes traces and empties ./plugins there).
 */
class CimWorkplaceConsoleTest
{
    @Test
    void rootFolderListsItemsOfPluginListManager(@TempDir Path dir) throws Exception
    {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, getClass().getName()));
        Path trc = dir.resolve("msysWorkplace.trc");
        String trace = Files.exists(trc) ? new String(Files.readAllBytes(trc)) : "no msysWorkplace.trc";
        assertTrue(out.endsWith("exit value 0"), trace + "\n" + out);
        assertTrue(trace.contains("META-INF/opnav/plugin.properties"), trace);
    }

    /** In the scratch JVM: start the workplace and compare the list of the (selected) root folder. */
    public static void main(String[] args) throws Exception
    {
        CimStartWorkplace.main(args);
        ListManager lm = new CimListMgrFolderRoot();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < lm.getItemCount(); i++)
            expected.add(lm.itemAt(i).getName());
        List<String> shown = new ArrayList<>();
        for (int t = 0; t < 300 && !shown.equals(expected); t++)
        {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                shown.clear();
                for (Frame f : Frame.getFrames())
                    for (JTable table : tables(f))
                        for (int r = 0; r < table.getRowCount(); r++)
                            shown.add(String.valueOf(table.getValueAt(r, 0)));
            });
        }
        System.out.println("expected " + expected + ", shown " + shown);
        System.exit(!expected.isEmpty() && shown.equals(expected) ? 0 : 1);
    }

    private static List<JTable> tables(Container c)
    {
        List<JTable> l = new ArrayList<>();
        for (Component k : c.getComponents())
            if (k instanceof JTable)
                l.add((JTable) k);
            else if (k instanceof Container)
                l.addAll(tables((Container) k));
        return l;
    }
}

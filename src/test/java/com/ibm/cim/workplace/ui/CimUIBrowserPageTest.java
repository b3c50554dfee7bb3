package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.nio.file.*;

import javax.swing.*;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testsupport.TestFixtures;

/**
 * View user actions of the stand-alone result browser opens the page it writes; where no browser
 * can be started (no xdg-open on the path) the page shows in a window of its own. Runs in its own
 * JVM in a scratch folder.
 */
class CimUIBrowserPageTest
{
    @Test
    void userActionsPageShowsWithoutBrowser(@TempDir Path dir) throws Exception
    {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        Files.createDirectories(dir.resolve("plugins"));
        ProcessBuilder jvm = TestFixtures.scratchJvm(dir, getClass().getName(),
            Path.of("stubs/cli/P.UPDATE.SYS1.ZOSR1.IBMUSER.202401011200").toAbsolutePath().toString());
        jvm.environment().put("PATH", dir.toString());
        String out = TestFixtures.outputOf(jvm);
        assertTrue(out.contains("shown file:" + dir.toRealPath() + "/plugins/UserActions_") && out.contains("Copy the profile to SYS1.TCPPARMS.")
            && out.endsWith("exit value 0"), out);
    }

    /** In the scratch JVM: start the result browser on the log, press View user actions, print the page shown. */
    public static void main(String[] args) throws Exception
    {
        CimUIResultBrowser.main(args);
        boolean pressed = false;
        for (int t = 0; t < 300; t++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
            {
                JButton browse = w.isShowing() ? CimUIHelpTest.find(w, JButton.class, "B_BROWSE_ACTIONS") : null;
                JEditorPane page = w.isShowing() ? CimUIHelpTest.find(w, JEditorPane.class, null) : null;
                if (browse != null && !pressed)
                {
                    pressed = true;
                    SwingUtilities.invokeLater(browse::doClick);
                }
                if (page != null)
                {
                    System.out.println("shown " + page.getPage() + "\n" + page.getDocument().getText(0, page.getDocument().getLength()));
                    System.exit(0);
                }
            }
        }
        System.out.println(pressed ? "no page shown" : "no result browser");
        System.exit(1);
    }
}

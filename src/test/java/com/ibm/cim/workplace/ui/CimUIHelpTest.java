package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.nio.file.*;

import javax.swing.*;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.cim.workplace.CimStartWorkplace;

import testsupport.TestFixtures;

/**
 * Help on the logon dialog of the started workplace shows the panel's page from help/cimhelp.zip in
 * the working folder, the archive the build packs, opened at its top. Runs in its own JVM in a scratch folder.
 */
class CimUIHelpTest
{
    @Test
    void logonHelpShowsPanelPageFromHelpArchive(@TempDir Path dir) throws Exception
    {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        // the build folder is the native stand-ins' library path
        Files.createDirectories(dir.resolve("help"));
        Files.copy(Path.of(System.getProperty("java.library.path"), "help", "cimhelp.zip"), dir.resolve("help/cimhelp.zip"));
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(dir, "-Dmsys.test.mode", getClass().getName()));
        assertTrue(out.contains("shown jar:file:./help/cimhelp.zip!/default/msys/P_LOGON.html at 0") && out.endsWith("exit value 0"), out);
    }

    /** In the scratch JVM: start the workplace, press Help on the logon panel, print the page shown and its caret. */
    public static void main(String[] args) throws Exception
    {
        CimStartWorkplace.main(args);
        boolean pressed = false;
        for (int t = 0; t < 300; t++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
            {
                JButton help = w.isShowing() && find(w, JPanel.class, "P_LOGON") != null ? find(w, JButton.class, "B_HELP") : null;
                JEditorPane page = w.isShowing() ? find(w, JEditorPane.class, null) : null;
                if (help != null && !pressed)
                {
                    pressed = true;
                    SwingUtilities.invokeLater(help::doClick);
                }
                if (page != null)
                {
                    System.out.println("shown " + page.getPage() + " at " + page.getCaretPosition());
                    System.exit(0);
                }
            }
        }
        System.out.println(pressed ? "no help page shown" : "no logon panel");
        System.exit(1);
    }

    static <T extends Component> T find(Container c, Class<T> type, String name)
    {
        for (Component k : c.getComponents())
        {
            if (type.isInstance(k) && (name == null || name.equals(k.getName())))
                return type.cast(k);
            T found = (k instanceof Container) ? find((Container) k, type, name) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}

/*
 * Opens workplace panels, wizards, a property sheet and a message-box deck from their view
 * definitions with beans attached, then drives their Swing components to check that values flow
 * between components and beans. Each test builds its manager from a view class name, a panel or
 * wizard id and a bean array, then reads components by id through getComponent or getPage. User
 * actions run on the event thread through SwingUtilities, and windows that get shown are disposed
 * in finally blocks. The private helpers at the end walk a container tree to find buttons and
 * message panes by type.
 */
package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Assumptions;

import com.ibm.as400.ui.framework.java.*;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;

/**
 * Workplace panels, a wizard, a property sheet and a deck opened from their views through the panel
 * toolkit stand-in: values go in from the bean and come back through its setters.
 */
class CimPanelViewsTest
{
    /** The beans' trace goes to a scratch file, not into the working folder. */
    @BeforeAll
    static void trace() throws Exception
    {
        // The trace is only registered when none exists yet, so a trace already set up in this JVM
        // is kept.
        if (CimContext.get("TRACE") == null)
            CimContext.put("TRACE", CimExtendedTrace.getInstance(
                java.nio.file.Files.createTempFile("panels", ".log").toString(), 0));
    }

    @BeforeEach
    void display()
    {
        // The assumption aborts rather than fails each test on a headless machine, since every
        // test builds real Swing components.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
    }

    @Test
    void logonPanelShowsAndTakesBeanValues() throws Exception
    {
        CimDbLogonSetup db = new CimDbLogonSetup(null);
        db.setHostname("ldap.example");
        db.setUserId("cn=admin");
        // The asserts right after construction expect the bean's values already loaded into the
        // components, before anything is shown.
        PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon", "P_LOGON", new DataBean[] { db });
        assertEquals("Log on to Setup", pm.getTitle());
        assertEquals("ldap.example", ((JLabel) pm.getComponent("LV_HOSTNAME")).getText());
        assertEquals("cn=admin", ((JComboBox<?>) pm.getComponent("CMB_USERID")).getSelectedItem());
        ((JTextField) pm.getComponent("TF_PASSWORD")).setText("secret");
        ((JComboBox<Object>) pm.getComponent("CMB_USERID")).setSelectedItem("cn=other");
        // Until applyChanges runs, the bean still holds its old values; it pushes the typed
        // password and the newly selected user id through the setters.
        pm.applyChanges();
        assertEquals("secret", db.getPassword());
        assertEquals("cn=other", db.getUserId().toString());
    }

    @Test
    void upgradeWizardNextMovesPageValueIntoBean() throws Exception
    {
        CimDbUpgradeProductSet db = new CimDbUpgradeProductSet(null);
        db.setXML("USER.UPG.XML");
        WizardManager wm = new WizardManager("com.ibm.cim.workplace.ui.CimProductSet", "WIZ_UPGRADE_PRODUCTSET",
            new DataBean[] { db, new CimDbCloneProductSet(null) }, null);
        // invokeAndWait makes the wizard window exist before the test looks up its buttons.
        SwingUtilities.invokeAndWait(() -> wm.setVisible(true));
        try
        {
            JTextField name = (JTextField) wm.getPage("P_UPGRADE_XML").getComponent("TF_NAME");
            assertEquals("USER.UPG.XML", name.getText());
            // The name is typed only after the first Next, so the second Next is what commits the
            // page; the asserts expect the bean to hold the value in upper case and the HLQ page
            // to be showing.
            SwingUtilities.invokeAndWait(() -> {
                button(wm.getWindow(), "Next >").doClick();
                name.setText("user.new.xml(upg)");
                button(wm.getWindow(), "Next >").doClick();
            });
            assertEquals("USER.NEW.XML(UPG)", db.getXML());
            assertTrue(wm.getPage("P_UPGRADE_HLQ").getContainer().isShowing());
        }
        finally
        {
            // Disposing in finally keeps a failed assertion from leaving the wizard window open
            // for later tests.
            SwingUtilities.invokeAndWait(wm::dispose);
        }
    }

    @Test
    void sysplexWizardPageFromSystemViewBindsItsBean() throws Exception
    {
        CimDbAddPkgsToSystem db = new CimDbAddPkgsToSystem(null, (CimDbRegSystem) null);
        db.setAvailablePackagesList(new ItemDescriptor[] { new ItemDescriptor("PS1", "PS1") });
        WizardManager wm = new WizardManager("com.ibm.cim.workplace.ui.CimSysplex", "WIZ_REGSPX",
            new DataBean[] { new CimDbRegSpx(null), db }, null);
        // The page is taken from the wizard without showing it, which is enough to bind its list
        // to the bean.
        PanelManager page = wm.getPage("P_REGSYSTEM_ADD_PKG");
        assertEquals("Add a System Wizard - Product Sets", page.getTitle());
        // No applyChanges follows, so the assert expects a list selection to reach the bean
        // directly.
        SwingUtilities.invokeAndWait(() -> ((JList<?>) page.getComponent("LST_AVAILABLE_PACKAGES")).setSelectedIndex(0));
        assertEquals("PS1", db.getAvailablePackagesSelection()[0].getName());
    }

    @Test
    void sysplexWizardRefusesBlankIodfVolser() throws Exception
    {
        // The capabilities need the logged-on user; they don't matter here.
        CimDbRegImg db = new CimDbRegImg(null, (com.ibm.cim.workplace.CimResSysplex) null)
        {
            public Capabilities getCapabilities()
            {
                return null;
            }
        };
        db.load();
        WizardManager wm = new WizardManager("com.ibm.cim.workplace.ui.CimSysplex", "WIZ_REGSPX",
            new DataBean[] { new CimDbRegSpx(null), db }, null);
        PanelManager page = wm.getPage("P_REGIMG_LOAD");
        // applyChanges with a component id checks that one field, and a blank IODF volser after
        // load is refused.
        IllegalUserDataException e = assertThrows(IllegalUserDataException.class, () -> page.applyChanges("TF_IODFVOLSER"));
        assertEquals("A value is required.", e.getMessage());
    }

    @Test
    void optionsSheetSliderSetsTraceLevel() throws Exception
    {
        CimDbWorkplaceOptions db = new CimDbWorkplaceOptions(null);
        db.setWpTraceLevel(3);
        PropertySheetManager psm = new PropertySheetManager("com.ibm.cim.workplace.ui.CimWorkplaceApp",
            "PS_WORKPLACE_OPTIONS", new DataBean[] { db });
        PanelManager page = psm.getPage("P_WP_TRACELEVEL");
        // A page of a property sheet reports the sheet itself as its aggregate manager.
        assertSame(psm, page.getAggregateManager());
        JSlider slider = (JSlider) page.getComponent("TRACE_SLIDER");
        assertEquals(3, slider.getValue());
        // As with the list above, moving the slider alone is expected to update the bean, and the
        // level label then shows the name the bean reports.
        SwingUtilities.invokeAndWait(() -> slider.setValue(5));
        assertEquals(5, db.getWpTraceLevel());
        assertEquals(db.getCurrentWpLevelName(), ((JLabel) page.getComponent("CURRENT_LEVEL_NAME")).getText());
    }

    @Test
    void messageBoxDeckButtonSetsResult() throws Exception
    {
        CimDbMsgBox db = new CimDbMsgBox(null, null, 3);
        db.setMessage("Continue?");
        PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimWorkplaceApp", "P_MESSAGE_BOX", new DataBean[] { db });
        // The bean is handed the panel manager; the test later expects the panel hidden after the
        // No button.
        db.setMsgBoxPanelManager(pm);
        DeckPaneManager deck = (DeckPaneManager) pm.getDelegateManager("DP_BUTTONS");
        // B_NO lives in the yes/no pane's own panel manager, reached through the deck's
        // getDelegateManager rather than the outer panel.
        deck.showPane("P_MSGBOX_YES_NO");
        assertEquals("Continue?", ((JTextArea) pm.getComponent("TF_MESSAGE")).getText());
        SwingUtilities.invokeAndWait(() -> pm.setVisible(true));
        SwingUtilities.invokeAndWait(() -> ((JButton) ((PanelManager) deck.getDelegateManager("P_MSGBOX_YES_NO"))
            .getComponent("B_NO")).doClick());
        // Clicking No is expected to leave result code 1 in the bean.
        assertEquals(1, db.getResultCode());
        assertFalse(pm.isVisible());
    }

    @Test
    void formatterErrorKeepsPanelOpen() throws Exception
    {
        CimDbProductSetIspf db = new CimDbProductSetIspf();
        db.load("USER.ISPF");
        String before = db.getSISPM();
        PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimProductSet", "P_ISPF_DSNAMES", new DataBean[] { db });
        SwingUtilities.invokeAndWait(() -> pm.setVisible(true));
        try
        {
            SwingUtilities.invokeAndWait(() -> ((JTextField) pm.getComponent("TF_SISP_M")).setText("1BAD..NAME"));
            // The click is queued rather than awaited, so the test thread is free to look for the
            // message window it brings up.
            SwingUtilities.invokeLater(() -> ((JButton) pm.getComponent("B_OK")).doClick());
            JOptionPane msg = null;
            // Polls every 100 ms, up to 100 times (about 10 seconds), over all windows other than
            // the panel's for one holding a JOptionPane.
            for (int i = 0; i < 100 && msg == null; i++)
            {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w != pm.getWindow() && find(w, JOptionPane.class) != null)
                        msg = find(w, JOptionPane.class);
            }
            assertNotNull(msg, "no message shown");
            JOptionPane shown = msg;
            // Hiding the pane's window closes the message box.
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(shown).setVisible(false));
            assertFalse(String.valueOf(shown.getMessage()).isEmpty());
            // The panel stays open and the bean keeps its loaded value, so the badly formed data
            // set name was refused.
            assertTrue(pm.isVisible());
            assertEquals(before, db.getSISPM());
        }
        finally
        {
            SwingUtilities.invokeAndWait(pm::dispose);
        }
    }

    @Test
    void reportRowSelectionEnablesViewButton() throws Exception
    {
        // Without a task the job capabilities can't be worked out; they don't matter here.
        CimDbBackupRestore db = new CimDbBackupRestore(null, true, null)
        {
            public Capabilities getCapabilities()
            {
                return null;
            }
        };
        db.setLoadingText("");
        // One log file name gives the table one row, so row index 0 exists for the selection
        // below.
        db.refreshReportTable(new com.ibm.cim.workplace.CimLogFile[] {
            new com.ibm.cim.workplace.CimLogFile("P.BACKUP.IMGA.HOME.USER1.20240101120000Z") });
        PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimBackupRestore", "P_BR_VIEW_REPORTS", new DataBean[] { db });
        // Disabling the button first makes the assert below prove that selecting a row enabled it.
        pm.setEnabled("B_VIEW_REPORT", false);
        SwingUtilities.invokeAndWait(() -> ((JTable) pm.getComponent("TB_REPORTS")).setRowSelectionInterval(0, 0));
        assertTrue(pm.isEnabled("B_VIEW_REPORT"));
        assertEquals(1, db.getReportSelection().length);
    }

    @Test
    void radioRefreshReloadsItsGroup() throws Exception
    {
        CimDbCreateProductSet db = new CimDbCreateProductSet(null);
        db.setType("RB_CLONE");
        PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimProductSet", "P_CREATE_SELECTION", new DataBean[] { db });
        // The panel was built while the type was RB_CLONE; changing the bean afterwards is not
        // seen until refreshComponent reloads that radio button.
        db.setType("RB_XML");
        pm.refreshComponent("RB_XML");
        assertTrue(((JRadioButton) pm.getComponent("RB_XML")).isSelected());
    }

    @Test
    void emptyFieldOfChosenOptionIsRefused() throws Exception
    {
        // Add a Product Set: the XML data set name only while XML is chosen
        CimDbCreateProductSet db = new CimDbCreateProductSet(null);
        db.setType("RB_XML");
        PanelManager sel = new PanelManager("com.ibm.cim.workplace.ui.CimProductSet", "P_CREATE_SELECTION", new DataBean[] { db });
        // With XML chosen and no data set name entered, applying is refused.
        assertEquals("A value is required.", assertThrows(IllegalUserDataException.class, sel::applyChanges).getMessage());
        // Once SMPE is chosen, the XML name is no longer required and apply succeeds.
        SwingUtilities.invokeAndWait(() -> ((JRadioButton) sel.getComponent("RB_SMPE")).doClick());
        sel.applyChanges();
        assertEquals("RB_SMPE", db.getType());
        // Port or Range Reservation: the port number for a single port, both limits for a range
        com.ibm.tcp.PortReservationBean prb = new com.ibm.tcp.PortReservationBean();
        prb.setReservation(new com.ibm.tcp.PortReservation());
        PanelManager port = new PanelManager("com.ibm.tcp.TCPIP", "P_PORT_BASIC", new DataBean[] { prb });
        SwingUtilities.invokeAndWait(() -> ((JTextField) port.getComponent("TF_JOBNAME")).setText("WEBSRV"));
        // A job name alone, with a single port chosen and no port number, is refused.
        assertEquals("A value is required.", assertThrows(IllegalUserDataException.class, port::applyChanges).getMessage());
        SwingUtilities.invokeAndWait(() -> {
            ((JRadioButton) port.getComponent("RB_RANGE")).doClick();
            ((JTextField) port.getComponent("TF_PORTMIN")).setText("5000");
        });
        // A range with only its lower limit is still refused; the upper limit is filled in next.
        assertThrows(IllegalUserDataException.class, port::applyChanges);
        SwingUtilities.invokeAndWait(() -> ((JTextField) port.getComponent("TF_PORTMAX")).setText("5010"));
        port.applyChanges();
        // Reading 5010 back shows the range's upper limit was written into the reservation.
        assertEquals(5010, prb.getReservation().getMax());
    }

    @Test
    void ldapOptionsDefaultSuffixesFromServerWithoutOuSuffix() throws Exception
    {
        // LDAP connection... of a new workplace (no BaseDN) against a server with the suffixes
        // o=ibm,c=us and c=us and no msys tree yet
        CimUILdapOptions ui = new CimUILdapOptions((java.awt.Frame) null);
        // The bean is taken from the wizard's suffix page rather than built, so it is the one the
        // page is bound to.
        CimDbLdapOptions db = (CimDbLdapOptions) ui.getWm().getPage("P_SUFFIXES").getDataBeans()[0];
        db.setTDBMSuffix("");
        db.setHostname("dirhost.example");
        // Given the server's suffixes o=ibm,c=us and c=us and an empty second array, the bean is
        // expected to choose o=ibm,c=us as the suffix.
        db.fillSuffixLists(new com.ibm.cim.directory.CimDirectoryAccess(), new String[] { "o=ibm,c=us", "c=us" }, new String[0]);
        assertEquals("o=ibm,c=us", db.getTDBMSuffix());
    }

    /**
     * Returns the first button in tree order whose text matches exactly, or null when none does.
     */
    private static JButton button(Container c, String text)
    {
        for (JButton b : all(c, JButton.class))
            if (text.equals(b.getText()))
                return b;
        return null;
    }

    /**
     * Returns the first match of the depth-first walk, or null when there is none.
     */
    private static <T> T find(Container c, Class<T> type)
    {
        java.util.List<T> l = all(c, type);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Walks the tree recursively; a matching component is added before its descendants, so results
     * come in depth-first pre-order.
     */
    private static <T> java.util.List<T> all(Container c, Class<T> type)
    {
        java.util.List<T> l = new java.util.ArrayList<>();
        for (Component k : c.getComponents())
        {
            if (type.isInstance(k))
                l.add(type.cast(k));
            // Every Swing JComponent is a Container, so the recursion reaches components nested
            // inside panels and panes.
            if (k instanceof Container)
                l.addAll(all((Container) k, type));
        }
        return l;
    }
}

package com.ibm.tcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;
import java.util.ResourceBundle;
import org.junit.jupiter.api.Test;

/** A formatter's command-line main, run outside the plug-in, refuses a bad value with the plug-in's message text. */
class FormatterMainTest
{
    @Test
    void mainRefusesWithTheMessageText()
    {
        new CimDefaultPlugin().setStringResourceBundle((ResourceBundle) null); // as in a fresh JVM
        IllegalUserDataException e = assertThrows(IllegalUserDataException.class,
                                                  () -> VolSerFormatter.main(new String[] { "toolong1" }));
        assertEquals("Input must not exceed 6 characters.", e.getMessage());
    }
}

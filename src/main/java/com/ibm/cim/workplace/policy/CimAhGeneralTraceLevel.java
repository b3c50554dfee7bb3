package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Slider listener for the trace level panel. It expects the panel's first data bean to be a
 * CimDbGeneralTraceLevel; any other type makes the cast throw.
 */
public class CimAhGeneralTraceLevel extends EventHandler
                                    implements ChangeListener
{
    PanelManager ivPm = null;

	public CimAhGeneralTraceLevel(PanelManager pm)
    {
		super(pm);
		ivPm = pm;
	}

	public void stateChanged(ChangeEvent e)
	{
        // Get a handle to the CimDbGeneralTraceLevel bean of the TraceLevel panel.
        DataBean[] dataBeans = ivPm.getDataBeans();
        CimDbGeneralTraceLevel dataBean = null;
        // If the panel has no data beans, the event is ignored.
        if (dataBeans.length > 0)
        {
        	 dataBean = (CimDbGeneralTraceLevel)dataBeans[0];

            // Remember the current value of the slider in the data bean.
            ivPm.applyChanges();

            // Activate the new value of the slider to the internal model of the bean
            dataBean.showLevelText();

            // The value has been set, now refresh the UI elements to display the
            //    value set in the data bean.
            ivPm.refreshComponent("CURRENT_LEVEL");
            ivPm.refreshComponent("CURRENT_LEVEL_NAME");
        }
	}
}

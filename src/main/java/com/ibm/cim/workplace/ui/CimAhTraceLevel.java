package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class activates the trace level change and then updates the display
 * based upon the trace level that the user input.
 */
public class CimAhTraceLevel
    extends EventHandler
    implements ChangeListener
{

	// A panel manager obtained from the host panel.
	PanelManager ivPm = null;
	
    public CimAhTraceLevel(PanelManager pm)
    {
        super(pm);
        ivPm = pm;
    }

	/**
	 * Invoked when a state change occurs.  Updates the displayed
	 * trace level fields.
	 *
	 * @param e A ChangeEvent object describing the event source.
	 */
	 public void stateChanged(ChangeEvent e)
	 {
	 	    DataBean[] dataBeans = ivPm.getDataBeans();
            CimDbWorkplaceOptions dataBean = null;
            
            // With no data beans, a change event does nothing.
            if (dataBeans.length > 0)
            {
                // Screen changes are applied before the level texts are rebuilt, so the texts show
                // the level just entered rather than the previous one.
                dataBean = (CimDbWorkplaceOptions) dataBeans[0];
                
                // Commit any user changes from the screen fields into the databean objects.
                ivPm.applyChanges();

                // Update the two fields that need the new trace level
                dataBean.showWpLevelText();
            	dataBean.showHostLevelText();
            	
            	// Force the properties sheet to update its display area.
                ivPm.refreshComponent("CURRENT_LEVEL");
                ivPm.refreshComponent("CURRENT_LEVEL_NAME");

            }
			
	}//stateChanged	

}

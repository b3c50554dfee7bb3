package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimResImage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for the edit / delete / new / active buttons of the system
 * image list.
 */

public class CimAhSystem extends CimEventHandler
    implements ActionListener
{

    // A panel manager obtained from the host panel.
    private PanelManager ivPm = getPanelManager();
    // The data bean, which provides all the data
    private CimDbRegSystem ivSystemDb = (CimDbRegSystem)getDataBean(0);

    /**
     * Creates a CimAhSystem event handler.
     *
     * @param pm the panel manager
     */
    public CimAhSystem(PanelManager pm)
    {
        // The field initializers run only after this call returns. Data bean 0 must be a
        // CimDbRegSystem, or construction fails with ClassCastException.
        super(pm);
    }

    /**
     * Invoked when an action occurs.  The action for this event handler are:
     * B_EDIT - Show the properties of the chosen selection.
     * B_DELETE - Delete the chosen selection.
     * B_NEW - Create a new image.
     * B_ACTIVE - Make the chosen selection active.
     *
     * @param e An ActionEvent object describing the event source
     *          and the command that occurred.
     */
    public void actionPerformed(ActionEvent e)
    {
        PanelManager pm;
        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimSystem");

        CimResImage       selectedImage     = null;
        CimDbRegImg       imgDb             = null;
        // The selection is either a saved CimResImage or a CimDbRegImg shown as "tmp". Any other
        // type fails the casts below.
        Object            selection         = ivSystemDb.getSelectedImage();

        // A button was pressed.
        String action = e.getActionCommand();

        // These are separate ifs, but a command matches at most one string, so only one block
        // runs. Only B_NEW proceeds without a selection.
        if (action.equals("B_EDIT"))
        {
            if (selection == null)
                return;

            if ((selection instanceof CimResImage))
            {
                selectedImage = (CimResImage)selection;
                System.out.println("selectedImage=" + selectedImage);
            }
            else
            {
                imgDb = (CimDbRegImg)selection;
                // A pending bean is flagged for edit mode and shown as it is. A saved image gets a
                // new bean loaded from it below.
                imgDb.setEditMode(true);
                System.out.println("selectedImage(tmp)=" + imgDb.getName());
            }

            try
            {
                // A null imgDb means the selection was a CimResImage.
                if (imgDb == null)
                {
                    imgDb = new CimDbRegImg(getUI(), selectedImage, false, true);
                    imgDb.load();
                }

                // Bring up the properties modal dialog for this image.
                DataBean[] dbs = { imgDb };
                pm = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_PROPSYS_LOAD", dbs);

                // Enable help for the properties dialog.
                getUI();
                CimUI.enableJavaHelp(pm);

                // relative to the host property sheet
                PropertySheetManager psm = (PropertySheetManager)ivPm.getAggregateManager();
                // The cast requires the host panel to sit in a property sheet; the dialog is then
                // made modal over it.
                pm.setModalRelativeTo(psm);

                pm.setVisible(true);
            }
            catch (DisplayManagerException ex)
            {
                // If the panel fails to load, the error goes to displayUserMessage and the action
                // ends.
                ex.displayUserMessage(null);
            }
        }

        if (action.equals("B_DELETE"))
        {
            if (selection == null)
                return;

            if ((selection instanceof CimResImage))
            {
                selectedImage = (CimResImage)selection;
                System.out.println("selectedImage=" + selectedImage);
                ivSystemDb.notifyDeleteImage(selectedImage);
            }
            else
            {
                imgDb = (CimDbRegImg)selection;
                System.out.println("selectedImage(tmp)=" + imgDb.getName());
                ivSystemDb.notifyDeleteImage(imgDb);
            }
        }

        // The wizard is built from the sysplex and this system bean, not from the selection.
        if (action.equals("B_NEW"))
        {
            try
            {
                // Create a new data bean for the new image.
                CimDbRegImg db = new CimDbRegImg(getUI(), ivSystemDb.getResSysplex(), false, ivSystemDb);

                // Load the data.
                db.load();

                // Add the data bean to the panel manager.
                DataBean[] dbs = { db };

                // Create a new panel manager right panel (wizard step 1)
                pm = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_REGIMG_LOAD_1", dbs);
                // Bring up the wizard
                getUI();
                CimUI.enableJavaHelp(pm);

                // relative to the host property sheet
                PropertySheetManager psm = (PropertySheetManager)ivPm.getAggregateManager();
                pm.setModalRelativeTo(psm);

                pm.setVisible(true);
            }
            catch (DisplayManagerException ex)
            {
                ex.displayUserMessage(null);
            }
        }

        if (action.equals("B_ACTIVE"))
        {
            if (selection == null)
                return;

            if ((selection instanceof CimResImage))
            {
                selectedImage = (CimResImage)selection;
                System.out.println("active Image=" + selectedImage);
                // Both kinds of selection activate a profile by image name only.
                ivSystemDb.setActiveProfile(selectedImage.getName());
            }
            else
            {
                imgDb = (CimDbRegImg)selection;
                System.out.println("active Image(tmp)=" + imgDb.getName());
                ivSystemDb.setActiveProfile(imgDb.getName());
            }
        }

    }//actionPerformed

}

package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimUIExecution;

import java.awt.Frame;
import java.util.Properties;

/**
 * The base class for a CimUI-derived object that drives a display and then 
 * routes the action to a CimTask.
 */
public abstract class CimUITask extends CimUI implements CimUIExecution {

    final static String cvCopyRight =
        "\nLicensed Materials - Property of IBM" + "\n5694-A01"
            + "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
            + "\nUS Government Users Restricted Rights - Use, duplication, or"
            + "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
            + "\nCorp.\n";

    private CimTask ivTask;
    private CimResSysplex ivResSysplex;

    /**
     * the constructor for the CimUITask class.
     * 1) save the reference in the basic CimUI
     * 2) connect to CimTask located or created by the resource
     * 3) save the sysplex of the task's resource
     * 
     * @param id String identifier for the base CimUI and type of the task
     * @param resource CimResource which serves as the parent for the task object.
     *      The task will be a lazy loaded child of this resource.
     */
    CimUITask(String id, CimResource resource) {
        // The id doubles as the task type, and the same resource serves as both the UI resource
        // and the task parent.
        this(id, resource, id, resource);
    }

    /**
     * the constructor for the CimUITask class.
     * 1) save the reference in the basic CimUI
     * 2) connect to CimTask located or created by the taskResource
     * 3) save the sysplex of the task's resource
     * 
     * @param id String identifier for the base CimUI
     * @param taskTypeId String identifier of the task type
     * @param taskResource CimResource which serves as the parent for the task object.
     *      The task will be a lazy loaded child of this resource.
     */
    CimUITask(
        String id,
        String taskTypeId,
        CimResource taskResource) {
        // The task resource also becomes the UI's selected resource.
        this(id, taskResource, taskTypeId, taskResource);
    }

    /**
     * the constructor for the CimUITask class.
     * 1) save the reference in the basic CimUI
     * 2) connect to CimTask located or created by the taskResource
     * 3) save the sysplex of the task's resource
     * 
     * @param id String identifier for the base CimUI.
     * @param uiResource CimResource to register as the selected CimResource with the CimUI.
     *      So if this is part of a menu option action, this will be the resource which was 
     *      right clicked to get the context menu option
     * @param taskTypeId String identifier of the task type
     * @param taskResource CimResource which serves as the parent for the task object.
     *      The task will be a lazy loaded child of this resource.
     */
    CimUITask(
        String id,
        CimResource uiResource,
        String taskTypeId,
        CimResource taskResource) {
        // The order matters: the task must be connected before the sysplex lookup, because
        // getResource() reaches the resource through the task.
        super(id, uiResource);

        /* Setup the connection to the task of the taskResource */
        connectToTask(taskResource.locateOrCreateTask(taskTypeId));

        /* Get the Sysplex resource */
        CimResource taskRes = getResource();
        if (null != taskRes) {
            ivResSysplex = taskRes.getSysplex();
        }

    } // end of CimUITask constructor

    /**
     * Sets the task for the UI.
     * 
     * @param task the CimTask instance that is to be associated
     * with the UI.
     */
    public void setTask(CimTask task) {
        // This only stores the reference; it does not register this UI with the task the way
        // connectToTask does.
        ivTask = task;
    } // end of setTask

    /**
     * Gets the task for the UI.
     *
     * @return CimTask the CimTask instance associated with the UI.
     */
    public CimTask getTask() {
        return ivTask;
    } // end of getTask

    /**
     * Gets the resource associated with the UI.
     * 
     * @return the CimResource associated with this CimUITask
     */
    public CimResource getResource() {

        CimTask task = getTask();

        // substitute for comminfo for trace purposes
        System.out.println("************* Task: " + task);

        // With no connected task, for example after cleanup or when none was located, there is no
        // resource.
        if (null != task) {
            return task.getResource();
        }
        return null;
    } // end of getResource

    /* CimUI -  general methods - simple inline calls to base class methods */
    /**
    * protected method isDrivingImageDefined
    * This method is a method in the CimUITask that combines a check of the
    * existence of a WindowManager with a check of the logon status.
    *
    * If no WindowManager has yet been set for AS400 apps or the session is not
    * logged on, then this will return false.
    */
    protected boolean isDrivingImageDefined() {
        // This uses the sysplex captured at construction, which is null after cleanup().
        return super.isDrivingImageDefined(ivResSysplex);
    } // end of isDrivingImageDefined

    /**
    * log on to a sysplex having a WindowManager to serve as parent
    */
    protected boolean logonSysplex(WindowManager mgr) {
        return super.logonSysplex(ivResSysplex, mgr);
    } // end of logonSysplex

    /**
    * log on to a sysplex having a Frame to serve as parent
    */
    protected boolean logonSysplex(Frame frame){
        return super.logonSysplex(ivResSysplex, frame);
    }


    /* CimUIExecution implementation */
    /**
     * jobStarted
     * This method will be called if the job module starts successfully on the host.
     *
     *@param p the java.util.Properties object passed from the host method.  This contains
     * miscellaneous data from the host task.
     */
    public void jobStarted(Properties p) {
        final String exiMN = "jobStarted";

        // The message is built only when tracing is on, so p is read only then; with tracing on, p
        // must be non-null.
        if (CimExtendedTrace.cvTrcLvl) {
            String msg =
                "Job " + p.getProperty("Service") + " has started.";

            cvTrace.information(msg, cvCN, exiMN);
        }

    } // end of jobStarted

    /**
     * jobFinished
     * This method is the jobFinished method.  This will be called if the job fails or succeeds.
     * 
     * Ordinarily, one will want to call refreshDialog from this method.
     *
     *@param p the java.util.Properties object passed from the host method.  This contains
     * miscellaneous data from the host task.
     * 
     *@param cex if this is null, then the host Task has completely succeeded.  If not, this is
     * a Cim exception indicating what went wrong.
     */
    public void jobFinished(Properties p, CimException cex) {
        final String exiMN = "jobFinished";

        // As in jobStarted, p is dereferenced only when tracing is enabled.
        if (CimExtendedTrace.cvTrcLvl) {
            String msg =
                "Job " + p.getProperty("Service") + " has finished.";

            cvTrace.information(msg, cvCN, exiMN);
        }

    } // end of jobFinished

    /**
     * refreshDialog.
     * This is a no-op for this implementation of CimUIExecution.  Derived classes
     * will probably override this method.  We don't declare this call abstract, though,
     * because not all derived methods will use the jobs.
     * @throws CimException
     */
    public void refreshDialog() throws CimException {
    } // end of refreshDialog

    /**
     * jobNotify
     * This method is the jobNotify method.  This will be called if the notification method
     * was invoked from the host.
     * 
     * Ordinarily, one will want to call refreshDialog from this method.
     *
     *@param p the java.util.Properties object passed from the host method.  This contains
     * miscellaneous data from the host task.
     * 
     *@param cex if this is null, then the host Task has started the associated job successfully.  If not, this is
     * a Cim exception indicating what went wrong starting the job.
     */
    public void jobNotify(Properties p, CimException cex) {
        final String exiMN = "jobNotify";

        if (CimExtendedTrace.cvTrcLvl) {
            String msg =
                "Job "
                    + p.getProperty("Service")
                    + " has signaled an intermediate notification.";

            cvTrace.information(msg, cvCN, exiMN);
        }

        // A null cex means the job started successfully, so only failures are shown to the user.
        if (null != cex)
            displayException(cex);

    } // end of jobNotify

    /**
     * progressIndicator
     * This method is the progressIndicator method.  This will be called if the progress method
     * was invoked from the host.
     * 
     * Ordinarily, one will want to call refreshDialog from this method.
     *
     *@param mainDescription a String containing the description of the host method making the call.
     * 
     *@param unitDescription a String containing the description of a unit component of mainDescription.
     * Really, we don't do anything with this value yet.
     * 
     *@param unitNumber is an int indicating the just completed progress subset
     * 
     *@param numberOfUnits is an int indicating the total number of progress subsets that make up the job.
     * 
     * So if unitNumber = 2 and numberOfUnits=5, then 2 out of 5 subsets are complete  and we are 40% done. 
     *
     *@param p the java.util.Properties object passed from the host method.  This contains
     * miscellaneous data from the host task.
     */
    public void progressIndicator(
        String mainDescription,
        String unitDescription,
        int unitNumber,
        int numberOfUnits,
        Properties p) {
        final String exiMN = "progressIndicator";

        // Progress values are not used here; overriding classes decide how to present them.
        if (CimExtendedTrace.cvTrcLvl) {
            String msg =
                "Job "
                    + p.getProperty("Service")
                    + " has signaled a progress notification.";

            cvTrace.information(msg, cvCN, exiMN);
        }

    } // end of progressIndicator

    /**
     * hostTaskCancelled.
     * This will be called if the user requested a cancel.
     */
    public void hostTaskCancelled() {
        final String exiMN = "hostTaskCancelled";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information(
                "HostTask cancelled.",
                cvCN,
                exiMN);
        }

    } // end of hostTaskCancelled

    /* end of CimUIExecution implementation */

    /**
     * Clean up
     */
    protected final void destroy() {

        // Execution is ended on the task before the base destroy runs. Because destroy is final,
        // subclasses cannot skip this step.
        if (null != ivTask) {
            System.out.println("task.endExecution");
            ivTask.endExecution();
        }

        // Call the base class destroy
        super.destroy();

    } // end of destroy

    protected void cleanup() {

        // This undoes the setExecUI link made in connectToTask before the references are dropped,
        // and the base cleanup runs last.
        if (null != ivTask) {
            ivTask.releaseExecUI();
        }
        ivTask = null;
        ivResSysplex = null;

        super.cleanup();

    } // end of cleanup

    /**
     * A null task is ignored, which leaves ivTask null. Otherwise, the link is set both ways: the
     * UI keeps the task, and the task keeps this UI as its execution callback.
     */
    private void connectToTask(CimTask task) {
        if (null != task) {
            setTask(task);
            task.setExecUI(this);
        }
    } // end of connectToTask

    /** The class name **/
    private static String cvCN = "CimUITask";

} // end of class CimUITask

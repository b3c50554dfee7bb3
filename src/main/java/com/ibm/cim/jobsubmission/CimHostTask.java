/*
 * Declares what any submitted host job must answer about itself so notification handling can be
 * restored, for example after a reconnect. It covers state checks (completed, processed,
 * transferred, running), its job steps, system and owner, and rebuilding its workplace task and
 * resource lockers. It also lets a notification listener be attached and read back. Many methods
 * throw CimException, which callers must handle.
 */
package com.ibm.cim.jobsubmission;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.workplace.CimJobNotificationAdapter;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimTask;

import java.util.Properties;
import java.util.Vector;

public interface CimHostTask {
  public static final String cvCopyRight =
  "\nLicensed Materials - Property of Sample Vendor"
    + "\n5694-A01"
    + "\n(C) Copyright Sample Vendor Ltd. 2003. All Rights Reserved"
    + "\nUS Government Users Restricted Rights - Use, duplication, or"
    + "\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor"
    + "\nLtd.\n";
  public boolean isJobNotificationToBeHandled(
    int notificationType,
    Properties jobProperties,
    CimException cimex)
    throws CimException;

  public boolean isCompleted() throws CimException;
  public boolean isLastJobNotification(Properties jobProperties) throws CimException;
  public boolean isProcessed(boolean completionIsCaptured) throws CimException;
  public boolean isTransferred();
  public boolean isRunning();
  public CimDirectoryElement getDirectoryElementOfRunningJob()
    throws CimException;
  /**
   * @return CimJobStepDE[]
   */
  public CimJobStepDE[] getJobSteps();
  /**
   * Find the System associated with the CimHostTask
   * @return The CimResSystem associated with the Job. Null, if it can not be found.
   */
  public CimResSystem getSystem();
  public String getOwnerUserId() throws CimException;
  /**
   * May return null; callers then skip creating a listener and logging on.
   */
  public CimTask recreateTask() throws CimException;
  public Vector createResourceLockers() throws CimException;
  /**
   * The recreation code in this package calls this with true only after recreateTask returned a
   * non-null task.
   */
  public void restartNotificationHandling(boolean notCompletedOnHostFound);
  public void setNotificationListener(CimJobNotificationAdapter listener);
	public CimJobNotificationAdapter getNotificationListener();
	public void refreshFromDirectory() throws CimException;
	public String trace();
}

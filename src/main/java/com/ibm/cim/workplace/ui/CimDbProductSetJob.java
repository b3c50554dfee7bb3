/*
 * Backs the job properties display of a product set. The constructor requires the parent to be a
 * CimUIProductSet and keeps that parent's task. load clears the name and description, turns
 * force-upgrade off, and chooses a status message by asking the task about the job's state.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.cim.workplace.CimTask;

/** This class represents the data bean for displaying installable job properties
 *
 */

public class CimDbProductSetJob extends CimDataBean implements DataBean
{
  private String  m_sJobStatus;
  private String  m_sDescription;
  private String  m_sName;
  private String  m_sSource;
  private boolean m_bForceUpgrade;
 
  CimTask ivTask = null;
  CimUIProductSet ivUI = null;
 
  public CimDbProductSetJob(CimUI parent)
  {
    super (parent);
    // A parent of any other class makes this cast throw ClassCastException.
    ivUI = (CimUIProductSet)parent;
    ivTask = ivUI.getTask();
  }
 
  public CimTask getTask()
  {
    return ivTask;
  }
  
  public boolean isForceUpgrade() { return m_bForceUpgrade; }
  public void setForceUpgrade(boolean b) { m_bForceUpgrade = b; }
  
  public String getDescription() { return m_sDescription; }
  
  public String getName() { return m_sName; }
  
  public void setName(String name) { m_sName = name; }

  public void setDescription(String desc){m_sDescription = desc;}
  
  
  public Capabilities getCapabilities()
  {
    // Uses the job capabilities provided by the inherited CimDataBean.
    return getDefaultJobCapabilities();
  }

  public void verifyChanges()
  {
  }

  public void save()
  {
  }

  public String getJobStatus()
  {
    return m_sJobStatus;
  }

  public void setJobStatus(String status)
  {
    m_sJobStatus = status;
  }

  public void load()
  {
    CimTask  task = ivTask;
    
    m_sDescription = "";
    m_sName = "";
    // This value is always false on load.
    m_bForceUpgrade = false;
    
    // The running check comes first, so "starting" is shown only when isJobRunning is false and
    // isJobTransferredOrRunning is true. Otherwise the job is reported as not started.
    if (task.isJobRunning())
    {
      m_sJobStatus = ivRlAppl.getString("JOB_STATUS_RUNNING");
    }
    else if (task.isJobTransferredOrRunning())
    {
      m_sJobStatus = ivRlAppl.getString("JOB_STATUS_STARTING");
    }
    else
    {
      m_sJobStatus = ivRlAppl.getString("JOB_STATUS_NOT_STARTED");
    }
  }
  
}

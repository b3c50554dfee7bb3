/*
 * Runs the job that edits one product set, as a task bound to that product set resource. startJob
 * first locks the product set's directory entry, then builds a job context holding the task name
 * and passes it, with a copy of the job properties, to the job invocation. When a completion
 * notification (type 3) arrives with no exception, the product set is reloaded from the directory,
 * the UI folder is refreshed and cached plug-in names are reset on the services of the set and of
 * each of its product homes. setJobProperties must be called before startJob, because startJob
 * clones those properties without a null check.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**************************************************************************
    Task that invokes the job to edit a product set.
 **************************************************************************/
public class CimTaskEditProductSet
  extends CimTask
{
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Exemplar\n5694-A01\n" +
    "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
    "Corp.\n";

  private static String cvCN = "CimTaskEditProductSet";

  private static final String NAME   = "NAME";
  private Properties ivJobProperties = null;
  private String ivName = null;
  private CimResProductSet ivPack = null;

  /**
   * The resource must be a CimResProductSet; any other resource fails the cast with a
   * ClassCastException.
   */
  CimTaskEditProductSet(CimResource resource)
  {
     super(resource);
     ivPack = (CimResProductSet) resource;
     ivType = "tEditPSet";
  }



  /**
   * A missing NAME property leaves the name null, which startJob later sends as an empty string.
   */
  public void init(Properties taskProperties)
  {
     setName(taskProperties.getProperty(NAME));
  }

  public void setName(String name)
  {
    ivName = name;
  }

  public String getName()
  {
    return ivName;
  }



  public void setJobProperties(Properties prop)
  {
    ivJobProperties = prop;
  }

  public boolean startJob(CimResSysplex sysplex,
                          CimResSystem system)
    throws CimException
  {
     // lock the product set and invoke the "edit pset" job
      try
      {
        // Releases any locks this task already holds before it takes the lock for this run.
        unlockResources();
        Vector resLock = new Vector();

        CimResSysplex msysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
        // For example, product set "PS1" under a sysplex whose DN is "o=x" gives the lock name
        // "ibm-msysPackageName=PS1,o=x".
        String packName = "ibm-msysPackageName=" + ivPack.getName() + "," + msysplex.getDN();
  
        resLock.addElement(packName);
        lockResources(resLock);

        //
        //   build job context.
        //
        Properties taskProperties = new Properties();
        String value = null;
        value = getName();
        // Properties is a Hashtable, so putting a null value would throw NullPointerException; an
        // empty string is stored instead.
        if (value == null)
          value = "";
        taskProperties.put(NAME, value);
        String jobContext = createJobContextString(taskProperties);
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimJobInvocation jobInv = new CimJobInvocation(sysplex, system, this);
      //
      // invoke job
      //
        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.information("invoke Product Set job ", cvCN, "startJob");
        }
  
        // The job gets its own copy of the table, so changes it makes do not reach
        // ivJobProperties.
        Properties tempProps = (Properties) ivJobProperties.clone();
        jobInv.invokeProductSetJob(jobContext, tempProps);
        if (CimExtendedTrace.cvTrcLvl)
        {
           cvTrace.information("...invoked Product Set job", cvCN, 
                                       "startJob");
        }
        return true;
    }
    catch (CimException cimEx)
    {
       // Drops the product set lock when locking or invoking fails, then passes the error on.
       unlockResources();
       throw cimEx;
    }
  }


  //
  //  Execute job specific processing when a job is completed
  //
  public void jobNotification(int notificationType,
                               Properties jobProperties,
                               CimException cex)
  {
    // Only a completion with no exception does this refresh; every notification still reaches the
    // superclass.
    if ((notificationType == 3)
        && (cex == null))
    {
      CimUICommon ui = getCommonUI();

      try
      {
         // A failed refresh is traced and printed, but the UI refresh and service flushes below
         // still run.
         ivPack.refreshFromDirectory();
      } catch (CimException e) {
           if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic( "cannot refresh product set " + ivPack,
                                  cvCN,
                                  "jobNotification");
           e.printStackTrace();
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.information("call ui.refreshResTree() product set="
                             + ivPack, cvCN ,
                             "jobNotification");
      }
      ui.refreshProductSetFolder(true);
      // Flush product service files
      Vector services = ivPack.getAllServices();
      flushServiceFiles(services);

      // Flush product services under product home(s)
      CimResProductHome[] phs = ivPack.getProductHomes();
      // Product homes with a null or empty service list are skipped.
      if (phs.length > 0)
      {
         for (int i=0; i<phs.length; i++)
         {
            services = phs[i].getAllServices();
            if ((services != null) && (services.size() > 0)) 
               flushServiceFiles(services);
        }
      }
    }

    super.jobNotification(notificationType, jobProperties, cex);
  }

  /**
   * A null vector does nothing; otherwise each element must be a CimResService or the cast fails.
   */
  public void flushServiceFiles(Vector services)
  {
     if (services != null)
     {
        Enumeration servicesEnum = services.elements();
        while (servicesEnum.hasMoreElements())
        {
           CimResService service = (CimResService)servicesEnum.nextElement();
           service.resetPluginNames();
        }
        return;
     }
  }

     /**
      * Get the information for the task
      * @return a String that describes the task
      */
     public String getJobInfo()
     {
         CimMessage msg = null;
         // The task name is the single fill-in for message CIMW1019.
         String fillins[] = { this.getName() };
         msg = CimContext.getCimMessage("CIMW1019", fillins);
         return msg.getText(false);
     }
}

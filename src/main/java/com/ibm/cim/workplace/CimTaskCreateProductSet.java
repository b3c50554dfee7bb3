/*
 * Creates a product set by starting a host job, then reacts to how that job ends. Callers fill the
 * task's string parameters through init or the setters, supply job properties with
 * setJobProperties, then call startJob. startJob locks the directory entries of the new product
 * set and of any source product set, packs the parameters into task properties and hands them to a
 * job invocation. For notification type 3, jobNotification either refreshes the UI and offers
 * follow-up dialogs for the new product set, or, after a failure, removes the incomplete directory
 * tree; if the directory cannot be reached, it records the DN and logs the user off. Shared state,
 * such as the dummy sysplex, the root resource, the directory, the current user and session flags,
 * is read and written through CimContext keys.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.ui.CimUITools;

import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Each instance holds the parameters of one product-set creation as strings until the job is
 * started.
 */
public class CimTaskCreateProductSet extends CimTask
{
   static final String cvCopyRight =
      "\nLicensed Materials - Property of Acme\n5694-A01\n"+
      "(C) Copyright Acme Works 2000, 2003. All Rights Reserved\n"+
      "US Government Users Restricted Rights - Use, duplication, or\n"+
      "disclosure restricted by GSA ADP Schedule Contract with Acme\n"+
      "Works.\n";

   /**
    * Used as the class argument of every trace call in this class.
    */
   private static String cvCN="CimTaskCreateProductSet";

   /**
    * Numeric codes for kinds of creation; the create type itself is stored and compared as a
    * string in the methods below.
    */
   public static final int UNKNOWN   = 0;
   public static final int SPAC      = 1;
   public static final int SPAC_MOD  = 2;
   public static final int SMPE      = 3;
   public static final int XML       = 4;
   public static final int CLONE     = 5;

   /**
    * Keys shared by init, which reads them, and startJob, which writes them, so a property set
    * built by startJob has the layout init expects; the ID field travels under the key
    * INTERNAL_NAME.
    */
   private static final String CREATE_TYPE = "CREATE_TYPE",
                               SOURCE_NAME= "SOURCE_NAME",
                               NAME = "NAME",
                               XML_NAME  = "XML_NAME",
                               ZONES = "ZONES",
                               CSI = "CSI",
                               ID= "INTERNAL_NAME";

   /**
    * Each parameter may be null, except that init never leaves ivName null.
    */
   private String ivSourceName = null;
   private String ivName = null;
   private String ivCreateType = null;
   private String ivXML = null;
   private String ivCSI = null;
   private String ivZones = null;
   private String ivID = null;
   /**
    * startJob clones this set, so setJobProperties must be called before startJob or the clone
    * dereferences null.
    */
   private Properties ivJobProperties = null;

   /**
    * Records the task type tCreatePSet in the inherited ivType field.
    */
   CimTaskCreateProductSet(CimResource resource)
   {
      super(resource);
      ivType = "tCreatePSet";
   }

   /**
    * Every field is overwritten, so values given earlier through the setters are discarded; a key
    * missing from taskProperties leaves its field null.
    */
   public void init(Properties taskProperties)
   {
      //  get the parameters and set the class variables
      setCreateType(taskProperties.getProperty(CREATE_TYPE));
      setSourceName(taskProperties.getProperty(SOURCE_NAME));
      String name;
      // NAME is the only parameter with a default: an absent name becomes an empty string.
      if ((name = taskProperties.getProperty(NAME))==null)
      {
         name = "";
      }
      setName (name);
      setID(taskProperties.getProperty(ID));
      setXML(taskProperties.getProperty(XML_NAME));
      setZones(taskProperties.getProperty(ZONES));
      setCSI(taskProperties.getProperty(CSI));

      return;
   }

   public void setCreateType(String type)
   {
      ivCreateType = type;
      return;
   }

   public void setSourceName(String name)
   {
      ivSourceName = name;
      return;
   }

   public void setName(String name)
   {
      ivName = name;
      return;
   }

   public void setID(String id)
   {
      ivID = id;
      return;
   }

   public void setXML(String name)
   {
      ivXML = name;
      return;
   }

   public void setZones(String zones)
   {
      ivZones = zones;
      return;
   }

   public void setCSI(String csi)
   {
      ivCSI = csi;
      return;
   }

   public String getCreateType()
   {
      return ivCreateType;
   }

   public String getSourceName()
   {
      return ivSourceName;
   }

   public String getName()
   {
      return ivName;
   }

   public String getID()
   {
      return ivID;
   }

   public String getXML()
   {
      return ivXML;
   }

   public String getZones()
   {
      return ivZones;
   }

   public String getCSI()
   {
      return ivCSI;
   }

   //  check whether this is the first system that is created
   public boolean isFirst()
   {
      // True when the root resource's getAllSystems returns null or an empty vector, and false
      // when at least one system exists.
      CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
      Vector systems = discipline.getAllSystems();
      if (systems == null || systems.size()==0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   public boolean areThereNoProductSets()
   {
      // Looks only at product-set children of the dummy sysplex; a null result and an empty vector
      // both count as no product sets.
      CimResDummySysplex msysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
      Vector packs = msysplex.getContainedOfClass("ibm-msysPackage");
      if (packs == null || packs.size()==0)
      {
         return true;
      }
      else return false;
   }

   //  set all properties in order to invoke the job
   public void setJobProperties(Properties prop)
   {
      // Stored by reference; startJob passes a clone to each job invocation, so changes made to
      // that copy leave this set unchanged.
      ivJobProperties = prop;
   }

   //  start the job by locking the necessary resources and calling the
   //  invokeProductSetJob method
   public boolean startJob(CimResSysplex sysplex, CimResSystem system) throws CimException
   {
      try
      {
         // Called before the new lock list is built, so the task starts from no locks it took
         // earlier.
         unlockResources();
         Vector resLock = new Vector();
         String value=null;
         // Product sets are children of the dummy sysplex, so each lock name is a package-name RDN
         // followed by the sysplex DN.
         CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
         //  lock the product set and, if given, its source product set
         String packName = "ibm-msysPackageName=" + getID() +
            "," + msysplex.getDN();
         // For example, an ID of PS1 gives a lock on the RDN for PS1 joined to the dummy sysplex
         // DN.
         resLock.addElement(packName);
         // A null or empty source name adds no second lock, so only the new product set is locked.
         if ((value=getSourceName())!=null && !value.equals(""))
         {
           String cloneSource = "ibm-msysPackageName=" + value +
              "," + msysplex.getDN();
           resLock.addElement(cloneSource);
         }
         // Locks are taken before the job is invoked, and the catch below releases them again if
         // starting fails.
         lockResources(resLock);
	     //  set task properties
         Properties taskProperties = new Properties();

         // Each parameter is written with null replaced by an empty string, because Properties is
         // a Hashtable and put throws NullPointerException on a null value.
         value=null;
         value = getCreateType();
         if (value==null) value = "";
         taskProperties.put(CREATE_TYPE, value);

         value=null;
         value = getSourceName();
         if (value==null) value = "";
         taskProperties.put(SOURCE_NAME, value);

         value=null;
         value = getName();
         if (value==null) value = "";
         taskProperties.put(NAME, value);

         value=null;
         value = getID();
         if (value==null) value = "";
         taskProperties.put(ID, value);

         value=null;
         value = getXML();
         if (value==null) value = "";
         taskProperties.put(XML_NAME, value);

         value=null;
         value = getCSI();
         if (value==null) value = "";
         taskProperties.put(CSI, value);

         value=null;
         value = getZones();
         if (value==null) value = "";
         taskProperties.put(ZONES, value);

         // The job context string is built from the property set just filled, so every key above
         // is present even when its value is empty.
         String jobContext = createJobContextString(taskProperties);
         CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
         CimJobInvocation jobInv = new CimJobInvocation(sysplex, system, this);
         //  invoke the job
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("invoke Product Set job ", cvCN, "startJob");
         }
         // A shallow copy of the stored job properties, so each invocation works on its own table.
         Properties tempProps = (Properties)ivJobProperties.clone();
         jobInv.invokeProductSetJob(jobContext,tempProps);
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("...invoked Product Set job", cvCN, "startJob");
         }
         // true is returned only when invocation returns normally; a failure arrives as a thrown
         // CimException instead.
         return true;
      }
      catch (CimException cimEx)
      {
         // On a CimException the locks taken above are released before it propagates, so a failed
         // start leaves nothing locked.
         unlockResources();
         throw cimEx;
      }
   }

   /**
    * Acts only when isFirst reports no systems: names the system MSYSDUMMYSYSTEM, then adds it to
    * the dummy sysplex or, if a system of that name is already there, changes it to the given
    * attributes. When systems exist, atts is left untouched.
    */
   public void createSystem(CimDefineSystemAtts atts) throws CimException
   {
      if (isFirst())
      {
         atts.setSystemName("MSYSDUMMYSYSTEM");
         CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
         CimTaskDefineSystem task = new CimTaskDefineSystem(msysplex);
         CimResSystem msystem = (CimResSystem) msysplex.getContainedWithName("ibm-msysSystem", "MSYSDUMMYSYSTEM");
         if (msystem == null)
         {
            task.addSystem(atts);
            msystem = (CimResSystem) msysplex.getContainedWithName("ibm-msysSystem", "MSYSDUMMYSYSTEM");
         }
         else task.changeSystem(msystem,atts,null,null);
      }
   }

   /**
    * Copies the dummy sysplex's product sets into a new vector and sorts it by natural order, so
    * each element must be a comparable CimResProductSet. When there are none, it returns null
    * rather than an empty vector.
    */
   public Vector getProductSetList()
   {
      Vector result = new Vector();
      CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
      Vector productSets = msysplex.getContainedOfClass("ibm-msysPackage");
      if (productSets == null || productSets.size() == 0) return null;
      else
      {
         for (int i=0; i<productSets.size(); i++)
         {
            // The cast fails with ClassCastException if a child of that class is not a
            // CimResProductSet.
            CimResProductSet pset = (CimResProductSet)productSets.elementAt(i);
            result.addElement(pset);
         }
      }
      Collections.sort(result);
      return result;
   }


   //  function to get the job information
   public String getJobInfo()
   {
      // The create type chooses the message: SMPE fills in name, CSI and zones; XML fills in name
      // and XML name, or only the XML name when the name is null or empty; any other type fills in
      // name and source name. The create type must be non-null here, since equals is called on it.
      CimMessage msg = null;
      String type = getCreateType();
      if (type.equals("SMPE"))
      {
         String fillins[] = new String[3];
         fillins[0] = getName();
         fillins[1] = getCSI();
         fillins[2] = getZones();
         msg = CimContext.getCimMessage("CIMW1015", fillins);
      }
      else
         if (type.equals("XML"))
         {
            if (getName() != null && !getName().equals(""))
            {
               String fillins[] = new String[2];
               fillins[0] = getName();
               fillins[1] = getXML();
               msg = CimContext.getCimMessage("CIMW1016", fillins);
            }
            else
            {
               String fillins[] = new String[1];
               fillins[0] = getXML();
               msg = CimContext.getCimMessage("CIMW1017", fillins);
            }
         }
      else
      {
         String fillins[] = new String[2];
         fillins[0] = getName();
         fillins[1] = getSourceName();
         msg = CimContext.getCimMessage("CIMW1018", fillins);
      }
      return msg.getText(false);
   }

   /**
    * Only notification type 3 is handled here; any other type goes straight to the base class. On
    * type 3, a null cex takes the success path and a non-null cex takes the cleanup path; after
    * either, the owner-only block below handles logoff or the follow-up dialogs.
    */
   public void jobNotification(int notificationType, Properties jobProperties, CimException cex)
   {
      final String MN = "jobNotification";

      if (notificationType == 3)
      {
         CimUICommon ui = getCommonUI();
         CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
         CimResUser user = (CimResUser) CimContext.get("USER");
         boolean bLdapServerDown = false;
         CimDirectoryAccess directory =
            (CimDirectoryAccess)CimContext.get("DIRECTORY");

         // Built the same way as the lock name in startJob, so it names the tree that the job
         // creates.
         String targetDN = "ibm-msysPackageName=" + getID() + "," +
            msysplex.getDN();

         CimResProductSet pack=null;
         if (cex==null)
         {
            // pack stays null on the failure path, and a null pack also blocks the follow-up
            // dialogs below.
            pack = (CimResProductSet)msysplex.getContainedWithName("ibm-msysPackage", getID(), true);
            if (CimExtendedTrace.cvTrcLvl) {
               cvTrace.information("call ui.refreshResTree() product set="+pack, cvCN, MN);
            }
            // The UI refresh happens before the base class is notified.
            ui.refreshProductSetFolder(true);
            super.jobNotification(notificationType, jobProperties, cex);
         }
         else
         {
            // Cleanup runs only for the task owner, or for anyone when no owner is recorded; user
            // IDs are compared ignoring case.
            if (getTaskOwnerUserId()==null || getTaskOwnerUserId().equalsIgnoreCase(user.getUserId()))
            {
               // A failure whose message key is CIMS1413 skips the cleanup and leaves any
               // directory entry in place.
               if  (!cex.getCimMessage().getKey().equals("CIMS1413"))
               {
                  try
                  {
                     // Used as a reachability probe: the result is ignored, and only a
                     // NamingException matters, which marks the directory as down.
                     directory.exists(targetDN);
                  }
                  catch (NamingException namingEx)
                  {
                     // the directory cannot be reached
                     bLdapServerDown=true;
                  }
                  if (!bLdapServerDown)
                  {
                     //  the directory is reachable, so remove the incomplete
                     //  product set tree
                     if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.diagnostic("Host job cancelled. Trying to delete "+
                                           "incomplete tree.", cvCN, MN);
                     }
                     try
                     {
                        // The tree is removed only if the entry exists, so a job that created
                        // nothing causes no remove call.
                        if ( directory.exists(targetDN) )
                        {
                           directory.removeObject(targetDN, 2);
                        }
                     }
                     catch (Exception ex)
                     {
                        // A failed deletion is only traced; the notification still goes to the
                        // base class below.
                        if (CimExtendedTrace.cvTrcLvl) {
                           cvTrace.diagnostic("Unable to delete the LDAP tree "+
                                               targetDN+" from LDAP.", cvCN, MN);
                           cvTrace.traceException(ex);
                        }
                     }
                  }
               }
            }
            // On the failure path the base class is notified after the cleanup attempt, whatever
            // its outcome.
            super.jobNotification(notificationType, jobProperties, cex);
         }
         // When the directory connection is lost, remember the incomplete DN
         //   and log off.
         if (getTaskOwnerUserId()==null || getTaskOwnerUserId().equalsIgnoreCase(user.getUserId()))
         {
            // bLdapServerDown can only become true on the failure path, so the success path always
            // goes on to the follow-up checks.
            if (bLdapServerDown)
            {
               CimContext.setIncompleteDN(targetDN);
               // The shared PERFORMING_LOGOFF flag ensures the message and the logoff setup run
               // only if no logoff is already under way.
               if (CimContext.get("PERFORMING_LOGOFF")==null)
               {
                  CimContext.put("PERFORMING_LOGOFF", new Boolean(true));
                  ui.displayMessage(CimContext.getCimMessage("CIMW0057", null),
                                    2, 4);
                  ui.logoffSetup(true);
               }
            }
            else if ((notificationType == 3)
                     && (cex==null) && (pack != null) )
            {
               // When the product set was created, check for condition A, B, and C.
               //    (if the condition is true, the methods will return a non-empty vector)
               Vector values=null;

               // Each condition property holds a vector whose first element goes into the message.
               // All three are reset to empty vectors afterwards so the same warnings are not
               // shown again. A CimException skips the remaining checks and the resets, and is
               // only traced.
               try
               {
                  values = pack.getProductSetProperty("CondA");
                  if ((values != null) && (values.size() > 0))
                  {
                     String conflictingPack = (String) values.elementAt(0);

                     CimUITools.displayMessage(null,
                        CimContext.getCimMessage(
                           "CIMW1030", null).getText(false),
                        CimContext.getCimMessage(
                           "CIMW0637",
                           new String[]{pack.toString(), conflictingPack}),
                        1,
                        4);
                  }

                  values = pack.getProductSetProperty("CondB");
                  if ((values != null) && (values.size() > 0))
                  {
                     String conflictingPack = (String) values.elementAt(0);

                     CimUITools.displayMessage(null,
                        CimContext.getCimMessage(
                           "CIMW1030", null).getText(false),
                        CimContext.getCimMessage(
                           "CIMW0638",
                           new String[]{pack.toString(), conflictingPack}),
                        1,
                        4);
                  }

                  values = pack.getProductSetProperty("CondC");
                  if ((values != null) && (values.size() > 0))
                  {
                     String warnings = (String) values.elementAt(0);

                     CimUITools.displayMessage(null,
                        CimContext.getCimMessage(
                           "CIMW1030", null).getText(false),
                        CimContext.getCimMessage(
                           "CIMW0644",
                           new String[]{pack.toString(), warnings}),
                        1,
                        4);
                  }
                  pack.setProductSetProperty("CondA", new Vector());
                  pack.setProductSetProperty("CondB", new Vector());
                  pack.setProductSetProperty("CondC", new Vector());
               }
               catch (CimException e)
               {
                  if (CimExtendedTrace.cvTrcLvl) {
                     cvTrace.traceException(e);
                  }
               }

               //  if possible invoke add to system for the new product set
               try
               {
                  // The add-to-system step is offered only when the product set has at least one
                  // possible system.
                  Vector systems = pack.getPossibleSystems();
                  if (systems != null && systems.size() > 0)
                  {
                     ui.addProductSetToSystem(pack);
                  }
               } catch (CimException e)
               {
                  if (CimExtendedTrace.cvTrcLvl) {
                     cvTrace.traceException(e);
                  }
               }

               //  if possible store the authorization information for the new product set
               if (user.isUserAdmin())
               {
                  // An add-to-system task still running on this product set is waited for before
                  // authorization starts, so the two steps run in sequence.
                  CimTask task = pack.locateRunningTask("tAddToSystem");
                  if (task != null)
                  {
                     if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information("--- Waiting for completion of runningTask: "+task, cvCN, MN);
                     }
                     System.out.println("--- Waiting for completion of runningTask: "+task);
                     waitForTask(task);
                     if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information("--- Continuing after waiting for completion of runningTask.", cvCN, MN);
                     }
                     System.out.println("--- Continuing after waiting for completion of runningTask.");
                  }
                  ui.authorizeProductSet(pack);
               }

               // If a sysplex resource does not yet exist, offer "add sysplex" to the user.
               CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
               if (null != setup)
               {
                  // Only a null result counts as no sysplex; an empty vector skips the prompt.
                  if (null == setup.getContainedOfClass("ibm-msysSysplex"))
                  {
                     if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information("No sysplex exists yet.", cvCN, MN);
                     }

                     CimUserAuthorizations auth=user.getAuthorizations();
                     // Register authority decides between offering to add a sysplex now and
                     // telling the user that someone else must add one.
                     if (auth.isRegisterAuth())
                     {
                        if (CimExtendedTrace.cvTrcLvl) {
                           cvTrace.information("User has authorization to add sysplexes."+
                              " Show msg: Add sysplex now?", cvCN, MN);
                        }

                        // An authorization task still running on this product set is waited for
                        // before the sysplex prompt appears.
                        CimTask task = pack.locateRunningTask("tUpdateAuthorizations");
                        if (task != null)
                        {
                           if (CimExtendedTrace.cvTrcLvl) {
                              cvTrace.information("--- Waiting for completion of runningTask: "+task, cvCN, MN);
                           }
                           System.out.println("--- Waiting for completion of runningTask: "+task);
                           waitForTask(task);
                           if (CimExtendedTrace.cvTrcLvl) {
                              cvTrace.information("--- Continuing after waiting for completion of runningTask.", cvCN, MN);
                           }
                           System.out.println("--- Continuing after waiting for completion of runningTask.");
                        }

                        // only mention it the first time:
                        if (null == CimContext.get("CTX_MENTIONED_FIRST_SYSPLEX"))
                        {
                           // Setting the shared flag before showing the prompt limits it to once
                           // while the context holds the flag.
                           CimContext.put("CTX_MENTIONED_FIRST_SYSPLEX", Boolean.TRUE);
                           int v=CimUITools.displayMessage(null,
                              CimContext.getCimMessage("CIMW1021", null).getText(false),
                              CimContext.getCimMessage("CIMW0576", null),
                              3, 1);
                           // The caller treats a return value of 0 as a Yes answer, which starts
                           // adding a sysplex.
                           if (0==v)
                           {
                              if (CimExtendedTrace.cvTrcLvl)
                                 cvTrace.information("User answered with Yes.", cvCN, MN);

                              ui.addSysplex();
                           }
                        }
                     }
                     else
                     {
                        if (CimExtendedTrace.cvTrcLvl) {
                           cvTrace.information("User doesn't have authorization to add"+
                              " sysplexes. Show msg: Someone else has to add a sysplex.", cvCN, MN);
                        }

                        // only mention it the first time:
                        if (null == CimContext.get("CTX_MENTIONED_FIRST_SYSPLEX"))
                        {
                           // Shares the once-only flag with the branch above, so only one of the
                           // two messages is ever shown while the flag is set.
                           CimContext.put("CTX_MENTIONED_FIRST_SYSPLEX", Boolean.TRUE);
                           CimUITools.displayMessage(null,
                              CimContext.getCimMessage("CIMW1021", null).getText(false),
                              CimContext.getCimMessage("CIMW0577", null),
                              1,4);
                        }
                     }
                  }
               }
            }
         }
      }
      else
      {
         // Notification types other than 3 get no product-set handling here.
         super.jobNotification(notificationType,jobProperties,cex);
      }
   }
}

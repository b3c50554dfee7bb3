package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimTaskAddToSystem;
import com.ibm.cim.workplace.CimTaskMoveConfigurations;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * data bean for sysplex properties
 */
public class CimDbPropGeneralSysplex extends CimDataBean 
{

   private static final String CLASS = "CimDbPropGeneralSysplex";

   // member variables for container panel
   private String                m_sName;
   private String                m_sDate;
   private String                m_sDrivingSystem;
   private String				 m_sDescription;

   // member variables for sub panel
   private String[]              m_sSystems;
   private ItemDescriptor[]      m_idSystems;

   // remember resource
   private CimResSysplex         ivSysplex;
   private CimResSystem          ivOriginalDrivingSystem;
   private String                ivOriginalName;
   private PanelManager			 ivPropertyPage;
   /**
    * TRUE while a new driving system is being picked; changes how save and getCapabilities behave.
    * save also synchronizes on it.
    */
   Boolean ivInSystemSelection = Boolean.FALSE;

   /*
   ------------------------------------------------------------------------------------------------------------
    Methods
   ------------------------------------------------------------------------------------------------------------
   */

   /**
    * Constructor
    * 
    * @param sysplex
    * @param ui
    */
   CimDbPropGeneralSysplex(CimResSysplex sysplex, CimUI ui)
   {
      // The original name and system are captured here, so save compares against the state when
      // the page was opened.
      super(ui);
      ivSysplex = sysplex;
      ivOriginalName = sysplex.getSysplexDrivingSystemName();
      ivOriginalDrivingSystem = sysplex.getSysplexDrivingSystem();
   }

   /**
    * Property: sysplex name
    * 
    * @return String name
    */
   public String getName()
   {
      return m_sName;
   }

   /**
    * Property: date of creation
    * 
    * @return String date
    */
   public String getDate()
   {
      return m_sDate;
   }

   /**
    * Property: driving system
    * 
    * @return String driving system
    */
   public String getDrivingSystem()
   {
      return m_sDrivingSystem;
   }

   /**
    * Property: driving system
    * 
    * @param name driving system
    */
   void setDrivingSystem(String name)
   {
      m_sDrivingSystem = name;
   }
   
   /**
    * Property: description
    * 
    * @return String description
    */
   public String getDescription()
   {
      return m_sDescription;
   }

   public void setDescription(String s)
   {
      m_sDescription=s;
   }
   
   /**
    * Property: systems list
    * 
    * @return ItemDescriptor[] systems
    */
   public ItemDescriptor[] getSystemsList()
   {
      return m_idSystems;
   }

   /**
    * Property: systems list
    * 
    * @param ItemDescriptor[] systems
    */
   public void setSystemsList(ItemDescriptor[] items)
   {
      m_idSystems = items;
   }

   
   /**
    * Property: systems selection
    * 
    * @return String[] systems
    */
   public String[] getSystemsSelection()
   {
      return m_sSystems;
   }


   /**
    * Property: systems selection
    * 
    * @param String[] systems
    */
   public void setSystemsSelection(String[] select)
   {
      m_sSystems = select;
   }


   /**
    * Property: Capabilities.
    * 
    * @return Capabilities
    */
   public Capabilities getCapabilities()
   {
      Capabilities cp = null;
      // During system selection no capabilities are returned at all.
      if(!ivInSystemSelection.booleanValue())
      {
          cp = new Capabilities();
          HandlerTask hideDescr = new HandlerTask(5);
          String descrIds[] = new String[] { "LB_DESCRIPTION", "TF_DESCRIPTION" };
          hideDescr.setComponents(descrIds);
          HandlerTask htDescr[] = { hideDescr };
          // Outside selection the description label and field are always marked not capable.
          cp.setNotCapable("Description", htDescr);
          
    	  CimResUser user = (CimResUser) CimContext.get("USER");
	      CimUserAuthorizations userAuth = user.getAuthorizations();
	      // Users with neither installation nor register authorization get one handler on the
	      // button. Authorized users get another only when there are fewer than two candidate
	      // systems. m_idSystems must already be set by load().
	      if(!userAuth.isInstallation() && !userAuth.isRegisterAuth())
	      {
	          HandlerTask hideChange = new HandlerTask(5);
	          String changeIds[] = new String[] { "B_SET_DRIVING_SYSTEM" };
	          hideChange.setComponents(changeIds);
	          HandlerTask htChange[] = { hideChange };
	          cp.setNotCapable("DrivingSystem", htChange);
	      }
	      else if(m_idSystems.length < 2)
          {
              HandlerTask disableChange = new HandlerTask(2);
              String changeIds[] = new String[] { "B_SET_DRIVING_SYSTEM" };
              disableChange.setComponents(changeIds);
              HandlerTask htChange[] = { disableChange };
              cp.setNotCapable("DrivingSystem", htChange);
          }
      
      }
      return cp;
   }

   /**
    * Verifies changes of values. Nothing to do.
    */
   public void verifyChanges()
   {
   }

   /**
    * Saves changes.
    */
   public void save()
   {
      final String METHOD = "save";
      // While ivInSystemSelection is TRUE, save only takes over the chosen system for display and
      // writes nothing to the sysplex. The flag is reset to FALSE either way, so the next save
      // performs the real switch.
      synchronized(ivInSystemSelection)
      {
          if (ivInSystemSelection.booleanValue())
          {
        	  // An empty or null selection keeps the previous driving system name but still ends
        	  // the selection mode.
        	  if (m_sSystems != null && m_sSystems.length > 0)
        	  {
        		  m_sDrivingSystem = m_sSystems[0];
        		  if (ivPropertyPage != null)
            		  ivPropertyPage.refreshComponent("LV_DRIVING_SYSTEM");
        	  }
              ivInSystemSelection = Boolean.FALSE;
              return;
          }
          // no change of name in sysplex => no action    
          if (m_sDrivingSystem.equals(ivOriginalName))
          {        
          }
          else
          {
                // Reached only when the chosen name differs from ivOriginalName. load() sets
                // m_sDrivingSystem to that name, so an untouched page skips every move and update.
                CimResImage sysplexImage = ivSysplex.getSysplexImage();
                
                CimResImage sourceImage  = ivSysplex.getSysplexDrivingSystem().getActiveImage();                
                
                // A name not found among the sysplex systems ends save silently, with no switch
                // and no message.
                CimResSystem sys = (CimResSystem) ivSysplex.getContainedWithName("ibm-msysSystem", m_sDrivingSystem);
                if(sys == null)
                   return;   
                CimResImage targetImage = sys.getActiveImage();
                               
                // get task from UI
                CimTaskMoveConfigurations moveTask = (CimTaskMoveConfigurations) ((CimUITask) getUI()).getTask();
             // The UI must be a CimUITask whose task is a CimTaskMoveConfigurations, and for the
             // progress bar calls also a CimUIChangeDrivingSystem.
             try
             {   
                // move configurations
                // but before that, check whether we have to perform an move config at all
                Vector origProdHomes = sourceImage.getAddedProductHomes();
                Hashtable checkResults = new Hashtable();
                // The check fills checkResults. Only a "PC" entry makes a configuration move
                // necessary, and checkIfSwitchIsAllowed runs before any logon or move. A "VC"
                // entry also requires a successful logon to the target image; a failed logon
                // rejects the save with IllegalUserDataException.
                targetImage.hasSameSysplexScopeServices(origProdHomes,null,true,checkResults);
                 if (checkResults.get("PC") != null) 
                {
                   
				    // check if the switch is allowed                   
				    CimTaskMoveConfigurations.checkIfSwitchIsAllowed(sysplexImage);
				    
				    if ( (checkResults.get("VC") != null) &&
                         !getUI().logonToSystem(targetImage)) 
				    {
                          ((CimUIChangeDrivingSystem) getUI()).destroyProgressBar();
                          throw new IllegalUserDataException(null);
                    }
				    
                    // move configurations
                    moveTask.moveConfigurations(sourceImage, targetImage);
                 } else {
                    cvTrace.information(
                       "Product homes did not change => MoveConfig not necessary",METHOD,CLASS);
                }
             
                // Additional product homes are computed whether or not a move took place. A
                // CimException while adding them is traced and shown but does not stop the switch,
                // and endExecution follows in that case too.
                CimResProductHome[] addPHs =
                    CimTaskMoveConfigurations.getAdditionalProductHomes(
                                                   sysplexImage, targetImage);

                if(addPHs.length > 0) {
                    if(CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information(
                          "adding the following additional phs to sysplex image:" + Arrays.asList(addPHs), 
                                            CLASS,METHOD);
                    }
                   // get AddToSystem task of the new driving system
                   CimTaskAddToSystem addTask = (CimTaskAddToSystem)
                                                   targetImage.getSystem().locateOrCreateTask("tAddToSystem");

                   try {
                      addTask.addPhsToImg(addPHs, sysplexImage);
                   } catch (CimException e) {
                       cvTrace.traceException(e);
                       getUI().displayMessage(CimTasks.getTaskCaption(addTask.getType()),
                                         e, 2, 4);
                   }
                   addTask.endExecution();
                }
             }             
             catch (CimException e)
             {
                // A CimException from the check or the move shows a message, removes the progress
                // bar and rejects the save. The driving system property at the end is then left
                // unchanged; it is set only when this block ends without a CimException escaping.
                cvTrace.traceException(e);
                getUI().displayMessage(
                   CimTasks.getTaskCaption(moveTask.getType()), e, 2, 4);
                ((CimUIChangeDrivingSystem) getUI()).destroyProgressBar();
                throw new IllegalUserDataException(null);
             }      
             ((CimUIChangeDrivingSystem) getUI()).destroyProgressBar();
             
          // finally set the driving system property
          ivSysplex.setSysplexDrivingSystem(m_sDrivingSystem);   
              
          }
                  
      }
   }

   /**
    * Initializes the shown data.
    */
   public void load()
   {
      m_sName = ivSysplex.toString();
      m_sDate = CimUtil.generateLocalizedDateTime(
         ivSysplex.getAttribute("ibm-msysCreationDateTime"),
         1);
      // The shown driving system and the preselected entry both start as the original one; the
      // description always starts empty.
      m_sDrivingSystem = ivOriginalName;
      m_sDescription = "";

      m_idSystems = getPotentialSysplexDrivingSystems();
      m_sSystems = new String[1];
      m_sSystems[0] = ivOriginalName;
   }

   /**
    * Sets the property page whose driving system field is refreshed on save.
    * @param pm
    */
   void setPropertyPage(PanelManager pm)
   {
   	ivPropertyPage = pm;
   }
    
   /**
    * collects the systems which are potential sysplex driving
    * systems. after test
    * 
    * @return the item list of potential driving systems
    */
   private ItemDescriptor[] getPotentialSysplexDrivingSystems()
   {
      final String METHOD = "getPotentialSysplexDrivingSystems";
      // Returned as is when there is no original driving system, giving an empty list.
      ItemDescriptor[] list = new ItemDescriptor[0];
      Vector origProdHomes = null;
      // if there is no orginal driving system
      // we dont have a sysplex with servers
      // -> exit
      if(ivOriginalDrivingSystem == null) {
         return list; 
      }else{
       origProdHomes = ivOriginalDrivingSystem.getActiveImage().getAddedProductHomes();
      }
      // Missing product homes are treated as an empty set for the comparison.
      if(origProdHomes == null)
      {
          origProdHomes = new Vector();
      }
      Vector systems = ivSysplex.getContainedOfClass("ibm-msysSystem");
      Vector potentialSystems = new Vector();
      Enumeration e = systems.elements();
      while (e.hasMoreElements()) 
      {    
          boolean potential = false;
          // The original driving system is matched by reference and always counts as a candidate
          // without being checked.
          CimResSystem sys = (CimResSystem) e.nextElement();

         // if this is the original driving system
         if(sys == ivOriginalDrivingSystem)
         {
             potential = true;
         }
         // otherwise it could be a system in the pool
          else
         {
            // does the system have images?
            // if yes we ask for driving potential
            // if not we cant ask for active image attributes
            Vector images = sys.getImages();
            
            // Systems without images are never candidates, since their active image cannot be
            // asked.
            if (images!=null) 
            {
                try {  
                    
                    // Passes false as the third argument, where save passes true. Any exception is
                    // printed and the system left out.
                    Hashtable checkResults = new Hashtable();
                    // test
                    if(sys.getActiveImage().hasSameSysplexScopeServices(origProdHomes,null,false,checkResults))
                    {
                        cvTrace.information(
                          "found potential system " + sys, METHOD,CLASS);
                      potential = true;
                    }
                    else
                    {
                        cvTrace.information(
                        	          "system is no potential driving system " + sys, METHOD, CLASS);
                    }  
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
         }
         // construct item and set in list
         // if the system is potential
         if(potential)
         {
             String sysName = sys.toString();
             ItemDescriptor item = new ItemDescriptor(sysName, sysName);
             potentialSystems.add(item);
         }
      }
      // copy elements into array
      // if we have found any
      if(!potentialSystems.isEmpty())
      {
          list = new ItemDescriptor[potentialSystems.size()];
          potentialSystems.copyInto(list);
      }
      return list;
   }


  
}

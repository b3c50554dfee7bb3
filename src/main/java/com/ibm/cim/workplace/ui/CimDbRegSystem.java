/*
 * Holds the editable attributes of one system profile for both the registration wizard and the
 * property sheet, keeping each value in a field and pushing changes back to the matching panel
 * component. The ivIsNew flag chooses the target of every refresh: wizard pages addressed by
 * page-qualified component IDs, or property-sheet panel managers addressed by index with plain
 * IDs. load fills the fields either with defaults or from an existing CimResSystem and then
 * snapshots them as ivOrigAtts, which isChanged later compares with a fresh getSystemAtts. The
 * image list, its selection and the tables of added and deleted images are kept in step by the
 * notify methods, enableButtons and setActiveProfile, while checkNewImage validates a candidate
 * image against the images added so far. getCapabilities and checkJobClassAndMainClass apply user
 * authority and the JES job-class rules to the panels.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineImageAtts;
import com.ibm.cim.workplace.CimDefineSystemAtts;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimTaskDefineSystem;

import java.util.Collections;

//------------------------------------------------------------------------------
//
// This class is the data bean for the system panel of the system profile wizard.
//
//------------------------------------------------------------------------------
public class CimDbRegSystem extends CimDataBean implements DataBean
{
   // ====================================================================
   // --- Constants
   // ====================================================================
   private static final String CLASS = "CimDbRegSystem";


   // ====================================================================
   // --- Image list data
   // ====================================================================
   // This array holds the descriptors of all images belonging to
   // this system profile.
   // ====================================================================
   private ItemDescriptor[] m_idImages = new ItemDescriptor[0];

   /**
    * Current selection in the image list; getSelectedImage reads only its first entry. Setting it
    * through setImagesSelection also recomputes which image buttons are enabled.
    */
   private AbstractDescriptor[] m_adImages = new ItemDescriptor[0];

   /**
    * ID of the chosen C library radio button, "RB_SCEERUN_LNKLIST" or "RB_SCEERUN_DSN" when set
    * through setDefaultCLibrary. setDefaultCLib keeps m_bDefaultCLibrary in step with it, and load
    * resets it to an empty string before setting it again.
    */
   private String m_sDefaultCLib;

   /**
    * Data bean of the image page. setName and load push a suggested profile name into it, built by
    * prefixing "PRF_" to the system name; while it is null no suggestion is made.
    */
   private CimDbRegImg ivDbImg = null;

   /**
    * Data bean of the package page, set only by the six-argument constructor. When present,
    * setActiveProfile reloads it for the selected image and enableButtons keeps every image button
    * disabled while it reports changes.
    */
   private CimDbAddPkgsToSystem ivDbPkg = null;

   /**
    * Name of the image chosen as active profile. enableButtons compares it with the selected
    * image's name so the active image can't be activated again or deleted.
    */
   private String m_sActiveProfile;   // for active profile list


   // ====================================================================
   // --- General data
   // ====================================================================
   private String         m_sSysplex;                   // for display
   /**
    * System name. setJesTypeImmediate copies it into the JES name for JES3 and calls equals on it,
    * so it must be non-null before a JES type is set; load guarantees that.
    */
   private String         m_sName;
   private String         m_sHostname;
   private String         m_sDescription;
   /**
    * load starts this at 21 and keeps 21 when the stored attribute is not a number.
    */
   private int            m_iFtpPort;
   /**
    * Holds the radio button ID "RB_JESTYPE_JES2" or "RB_JESTYPE_JES3" rather than a number;
    * getSystemAtts converts it to 2 or 3.
    */
   private String         m_sJesType;
   private String         m_sJesNameLabel;
   private String         m_sJesName;
   private String         m_sJobName;
   private String         m_sJobAccount;
   private String         m_sJobProgr;
   private String         m_sJobClass;
   private String         m_sMainClass;
   /**
    * Together with a JES3 type this enables the hold main class field, and with either type it
    * makes checkJobClassAndMainClass require the hold classes.
    */
   private boolean        m_bAllowScheduled; // for jes3 only
   private String         m_sHoldJobClass;
   private String         m_sHoldMainClass; // for jes3 only
   private String         m_sJobMsgClass;
   private String         m_sJavaPath;
   private String         m_sMountpoint;
   private String         m_slogDirectory;
   private String         m_sLdapProxy;
   private String         m_sLdapProxyPort;
   /**
    * Kept in step with m_sDefaultCLib by setDefaultCLib: true only for the link list radio button.
    */
   private boolean        m_bDefaultCLibrary;
   private String         m_sCLibDataSet;
   private String         m_sCLibVol;
   private boolean        m_bNoJit;

   /**
    * When true, save does nothing, getCapabilities disables the whole list of editable components
    * and enableButtons leaves every image button disabled.
    */
   private boolean        ivReadOnly = false;

   // Flag that the driving system profile of this system is being changed (reassigned)
   private boolean            ivDrivingSystemProfileChanged = false;

   // ====================================================================
   // --- Other fields
   // ====================================================================
   // The system for which this page holds the properties.
   // This may be null if the user selected "new..."
   // ====================================================================
   private CimResSystem   ivOrigSystem;

   // This attribute is currently never set.
   // ====================================================================
   private CimResSystem   ivNewSystem = null;

   // This holds the system atts of the original system.
   // ====================================================================
   private CimDefineSystemAtts ivOrigAtts = null;

   // This holds the sysplex to which this system may belong. It may
   // be null if a system standing alone or a system with a new
   // sysplex is to be defined.
   // ====================================================================
   private CimResSysplex  ivSysplex = null;

   // The cim workplace resource locator.
   // ====================================================================
   private ResourceLoader ivRl;

   // If this session deals with a new system profile,
   // this flag is set to true.
   // ====================================================================
   private boolean        ivIsNew;

   // If this session defines a new system, the user has the option
   // to set a new sysplex instead of the system being a stand alone system.
   // If so, the field ivSysplex is null and this flag is true.
   // ====================================================================
   private boolean        ivIsNewSysplex = false;

   // The new images selected for this system. The hashtable key is the image name.
   // ====================================================================
   private java.util.Hashtable    ivNewImages;

   // The deleted images for this system. The hashtable key is the image name.
   // ====================================================================
   private java.util.Hashtable    ivDeletedImages;

   // The wizard type
   private static final int       WIZ_UNKNOWN = -1;
   /**
    * Values for ivWizardType, set by detectWizardType from the concrete UI class. Only
    * WIZ_CREATE_PSET is tested, in getCapabilities, where it lifts the registration authority
    * requirement.
    */
   private static final int       WIZ_CREATE_PSET = 1;
   private static final int       WIZ_CREATE_SYSTEM = 2;
   private static final int       WIZ_CREATE_SYSPLEX = 3;


   // The wizard type we are working for.
   // Initialized by the constructors.
   // ====================================================================
   private int                    ivWizardType = WIZ_UNKNOWN;


   //---------------------------------------------------------------------------
   // Constructor used when defining a new sysplex.
   //---------------------------------------------------------------------------
   public CimDbRegSystem(CimUI pUI, CimDbRegImg dbImg)
   {
      // The cast picks the CimResSysplex overload; a bare null would match both the CimResSysplex
      // and the CimResSystem constructors and would not compile. The null sysplex then makes the
      // delegate set ivIsNewSysplex.
      this(pUI, (CimResSysplex)null, dbImg);   // signal new sysplex
   }

   //---------------------------------------------------------------------------
   // Constructor used when defining a new system.
   //---------------------------------------------------------------------------
   public CimDbRegSystem(CimUI pUI, CimResSysplex sysplex, CimDbRegImg dbImg)
   {
      super(pUI);

      // A UI of none of the three known classes leaves WIZ_UNKNOWN, which getCapabilities treats
      // like any wizard other than the product set one.
      detectWizardType(pUI);

      // No existing system, so load fills defaults instead of reading stored attributes, and
      // ivOrigAtts stays null.
      ivOrigSystem = null;
      // Both tables start empty, so isChanged, getNewImgAtts and getDeletedImages see no image
      // changes until a notify method runs.
      ivNewImages = new java.util.Hashtable();
      ivDeletedImages = new java.util.Hashtable();

      // null is handled as "new sysplex" signal, so no need to check
      // the argument.
      //---
      ivSysplex = sysplex;
      ivIsNew   = true;

      // Set the flag to signal that a new Sysplex has to be defined.
      //---
      ivIsNewSysplex = (null == sysplex);

      ivDbImg = dbImg;

      // The loader supplies the panel titles used in the messages of setName,
      // checkJobClassAndMainClass and setActiveProfile, so it must exist before any of those run.
      initResourceLoader();

   }


   //---------------------------------------------------------------------------
   // Constructor used when processing existing system
   //---------------------------------------------------------------------------
   public CimDbRegSystem(CimUI pUI, CimResSystem system, CimDbRegImg dbImg)
   {
      // Delegates with isNew true, no package bean and read-only off. load then proposes a new
      // name for the copy with modifiedSystemName unless the UI is a CimUICreateProductSet.
      this(pUI, system, true, dbImg, null, false);   // isNew always true here
   }


   //---------------------------------------------------------------------------
   // Constructor used when processing existing system
   //---------------------------------------------------------------------------
   public CimDbRegSystem(CimUI pUI, CimResSystem system, boolean isNew, CimDbRegImg dbImg, CimDbAddPkgsToSystem dbPkg, boolean readOnly)
   {
      super(pUI);

      detectWizardType(pUI);

      ivNewImages = new java.util.Hashtable();
      ivDeletedImages = new java.util.Hashtable();

      ivDbImg = dbImg;
      ivDbPkg = dbPkg;

      ivOrigSystem = system;
      // The sysplex is taken from the system, so system must be non-null here; ivIsNewSysplex
      // keeps its false initial value.
      ivSysplex = system.getSysplex();
      // isNew decides whether setters refresh wizard pages or property-sheet panels, and whether
      // verifyChanges, enableButtons and setActiveProfile run their existing-system checks.
      ivIsNew   = isNew;
      ivReadOnly  = readOnly;

      initResourceLoader();
   }


   //---------------------------------------------------------------------------
   // sets the wizard type
   //---------------------------------------------------------------------------
   private void detectWizardType(CimUI pUI)
   {
      // Tested in this order, so a UI that is an instance of more than one of these classes gets
      // the first match.
      if (pUI instanceof CimUIProductSet)
      {
         ivWizardType = WIZ_CREATE_PSET;
      }
      else if (pUI instanceof CimUIRegSystem)
      {
         ivWizardType = WIZ_CREATE_SYSTEM;
      }
      else if (pUI instanceof CimUIRegSpx)
      {
         ivWizardType = WIZ_CREATE_SYSPLEX;
      }
   }


   //---------------------------------------------------------------------------
   // Called by Register Sysplex wizard when creating a new Sysplex
   //---------------------------------------------------------------------------
   public void setNewSysplex()
   {
      // Only the flags change; m_sSysplex, computed by load, keeps its old display text until load
      // runs again.
      ivIsNewSysplex = true;

      // Force the Sysplex to null because a new one is to be defined
      //---
      ivSysplex = null;
   }


   //---------------------------------------------------------------------------
   // Get Sysplex
   //---------------------------------------------------------------------------
   public String getSysplex()
   {
      // Display text set by load: the sysplex's toString, or an empty string when there is none.
      return m_sSysplex;
   }


   //---------------------------------------------------------------------------
   // get system name
   //---------------------------------------------------------------------------
   public String getName()
   {
      return m_sName;
   }


   //---------------------------------------------------------------------------
   // Set system name
   //---------------------------------------------------------------------------
   public void setName(String s)
   {
      final String FUNCTION = "setName";
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.externalCall("s=" + s, true, CLASS, FUNCTION);

      // The previous name is kept so it can be restored if the uniqueness check fails and passed
      // to the image bean as the previous suggestion.
      String oldName = m_sName;
      m_sName = s;


      // Only the wizard checks and suggests names; on the property sheet the name is just stored.
      if (ivIsNew)
      {
         CimSystemUI ui = (CimSystemUI)getUI();
         WizardManager wm = ui.getWizardManager();

         // During system creation check for uniqueness.
         //---
         if (ivIsNewSysplex == false)
         {
            // The check runs only when the system joins an existing sysplex or stands alone; for a
            // new sysplex it is skipped. In this branch the UI must be a CimUITask whose task is a
            // CimTaskDefineSystem, or the casts fail.
            CimUITask uiRegSystem = (CimUITask)ui;
            CimTaskDefineSystem task = (CimTaskDefineSystem)uiRegSystem.getTask();

            try {
               task.checkNewSystemName(s);
            }
            catch(CimException cimEx)
            {
               // The message is shown here, then the old name is restored and an exception with a
               // null message is thrown, so the framework rejects the input without a second
               // message.
               uiRegSystem.displayMessage(ivRl.getString("P_REGSYSTEM_NAME"), cimEx, 2, 4);
               m_sName = oldName;
               throw new IllegalUserDataException(null);  // Don't display message
            }
         }

         // If the user has entered a name for the system, a suggestion
         // for the name of the system profile is being made immediately.
         //---
         if (ivDbImg != null)
         {
            // Example: renaming "SYS" to "SYSA" passes "PRF_SYSA" as the new suggestion and
            // "PRF_SYS" as the previous one, then redisplays the profile name field on the image
            // page.
            ivDbImg.suggestName("PRF_"+s, "PRF_"+oldName);
            wm.refreshComponent("P_REGIMG_LOAD.TF_NAME");
         }

         if (wm != null)
            wm.refreshComponent("P_REGSYSTEM_NAME.TF_SysName");
      }

      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.externalCall("-void-", false, CLASS, FUNCTION);
   }

   //---------------------------------------------------------------------------
   // get Hostname
   //---------------------------------------------------------------------------
   public String getHostname()
   {
      return m_sHostname;
   }


   //---------------------------------------------------------------------------
   // set Hostname
   //---------------------------------------------------------------------------
   public void setHostname(String s)
   {
      m_sHostname = s;

      // Wizard pages are addressed through the wizard manager with page-qualified IDs; the
      // property sheet uses panel manager 0 with plain IDs. Every refreshing setter below follows
      // this pattern, with panel 1 for the path and C library fields.
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_HOST.TF_HOSTNAME");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_HOSTNAME");
      }
   }


   //---------------------------------------------------------------------------
   // get log directory
   //---------------------------------------------------------------------------
   public String getlogDirectory()
   {
      return m_slogDirectory;
   }


   //---------------------------------------------------------------------------
   // setLogDirectory
   //---------------------------------------------------------------------------
   public void setlogDirectory(String s)
   {
		m_slogDirectory = s;
   }


   //---------------------------------------------------------------------------
   // get FTP port
   //---------------------------------------------------------------------------
   public int getFtpPort()
   {
      return m_iFtpPort;
   }


   //---------------------------------------------------------------------------
   // set FTP port
   //---------------------------------------------------------------------------
   public void setFtpPort(int i)
   {
      // The port is stored as given; no range check happens here.
      m_iFtpPort = i;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_HOST.TF_FTPPORT");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_FTPPORT");
      }
   }


   //---------------------------------------------------------------------------
   // get Jes type
   //---------------------------------------------------------------------------
   public String getJesType()
   {
      return m_sJesType;
   }

   //---------------------------------------------------------------------------
   // set Jes type
   //---------------------------------------------------------------------------
   public void setJesTypeImmediate(String s)
   {
      System.out.println("CimDbRegSystem.setJesType: " + s + "\t (new profile: " + ( ivIsNew ? "YES)" : "NO)"));
      // Receives the selected radio button ID; any value other than "RB_JESTYPE_JES3", null
      // included, is treated as JES2.
      m_sJesType = s;

      // For JES3 the JES name is taken from the system name,
      // for JES2 it is set to "*".
      //---
      boolean jes3 = false;

      if ("RB_JESTYPE_JES3".equals(s))    // JES3
      {
         jes3 = true;
      }

      if (jes3 == true)   // JES3
      {
         // For JES3 the JES name follows the system name, except when the name is the literal
         // "MSYSDUMMYSYSTEM": then TF_JESNAME becomes required on the wizard's JES page and a "*"
         // left from JES2 is cleared so a name has to be typed.
         if (!m_sName.equals("MSYSDUMMYSYSTEM"))
         {
            m_sJesName = m_sName;
         }
         else  // Special handling for external image
         {
            PanelManager pm = null;

            // The page may be absent, and a null page just skips marking the field required.
            pm = ((CimSystemUI)getUI()).getWizardManager().getPage("P_REGSYSTEM_JES");
            if (null != pm)
               pm.setRequiredField("TF_JESNAME", jes3);

            // Example: a JES name "*" becomes "", while any other name already typed is kept.
            // m_sJesName must be non-null here, which load guarantees.
            if (m_sJesName.equals("*"))
            {
               m_sJesName = "";
            }
         }
      }
      else  // JES2
      {
         // if jes type is JES2 the job system name will be "*"
         //---
         m_sJesName = "*";
      }

      // Re-evaluated after every type change so the hold main class field matches the new type.
      setEnableStateOfHoldMainClass();
   }


   //---------------------------------------------------------------------------
   // get Jes name label
   //---------------------------------------------------------------------------
   public String getJesNameLabel()
   {
      return m_sJesNameLabel;
   }



   //---------------------------------------------------------------------------
   // get Jes name
   //---------------------------------------------------------------------------
   public String getJesName()
   {
      return m_sJesName;
   }


   //---------------------------------------------------------------------------
   // set Jes name
   //---------------------------------------------------------------------------
   public void setJesName(String s)
   {
      // An explicit entry overrides the value setJesTypeImmediate derived; the next JES type
      // change overwrites it again.
      m_sJesName = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_JESNAME");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_JESNAME");
      }
   }


   //---------------------------------------------------------------------------
   // get Job name
   //---------------------------------------------------------------------------
   public String getJobName()
   {
      return m_sJobName;
   }


   //---------------------------------------------------------------------------
   // set Job name
   //---------------------------------------------------------------------------
   public void setJobName(String s)
   {
      m_sJobName = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_JOBNAME");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_JOBNAME");
      }
   }


   //---------------------------------------------------------------------------
   // get Job account
   //---------------------------------------------------------------------------
   public String getJobAccount()
   {
      return m_sJobAccount;
   }


   //---------------------------------------------------------------------------
   // set Job account
   //---------------------------------------------------------------------------
   public void setJobAccount(String s)
   {
      m_sJobAccount = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_JOBACCOUNT");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_JOBACCOUNT");
      }
   }


   //---------------------------------------------------------------------------
   // get job programmer
   //---------------------------------------------------------------------------
   public String getJobProgr()
   {
      return m_sJobProgr;
   }


   //---------------------------------------------------------------------------
   // set job programmer
   //---------------------------------------------------------------------------
   public void setJobProgr(String s)
   {
      m_sJobProgr = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_JOBPROGR");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_JOBPROGR");
      }
   }


   //---------------------------------------------------------------------------
   // get job class
   //---------------------------------------------------------------------------
   public String getJobClass()
   {
      return m_sJobClass;
   }


   //---------------------------------------------------------------------------
   // set job class
   //---------------------------------------------------------------------------
   public void setJobClass(String s)
   {
      // checkJobClassAndMainClass reads this value; a null or blank class fails for JES2 and,
      // unless a main class is set, for JES3.
      m_sJobClass = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_JOBCLASS");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_JOBCLASS");
      }
   }


   //---------------------------------------------------------------------------
   // get main class
   //---------------------------------------------------------------------------
   public String getMainClass()
   {
      return m_sMainClass;
   }


   //---------------------------------------------------------------------------
   // set main class
   //---------------------------------------------------------------------------
   public void setMainClass(String s)
   {
      // For JES3 a main class alone satisfies the job class check.
      m_sMainClass = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_MAINCLASS");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_MAINCLASS");
      }
   }


   //---------------------------------------------------------------------------
   // get allow scheduled
   //---------------------------------------------------------------------------
   public boolean isAllowScheduled()
   {
      return m_bAllowScheduled;
   }


   //---------------------------------------------------------------------------
   // set allow scheduled
   //---------------------------------------------------------------------------
   public void setAllowScheduledImmediate(boolean b)
   {
      // Only the enable state of the hold main class field is recomputed; no class value is
      // cleared when scheduling is switched off.
      m_bAllowScheduled = b;
      setEnableStateOfHoldMainClass();
   }


   //---------------------------------------------------------------------------
   // get hold job class
   //---------------------------------------------------------------------------
   public String getHoldJobClass()
   {
      return m_sHoldJobClass;
   }


   //---------------------------------------------------------------------------
   // set hold job class
   //---------------------------------------------------------------------------
   public void setHoldJobClass(String s)
   {
      // The hold classes are required by checkJobClassAndMainClass only while allow scheduled is
      // on.
      m_sHoldJobClass = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_HOLDJOBCLASS");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_HOLDJOBCLASS");
      }
   }


   //---------------------------------------------------------------------------
   // get hold main class
   //---------------------------------------------------------------------------
   public String getHoldMainClass()
   {
      return m_sHoldMainClass;
   }


   //---------------------------------------------------------------------------
   // set hold main class
   //---------------------------------------------------------------------------
   public void setHoldMainClass(String s)
   {
      m_sHoldMainClass = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_HOLDMAINCLASS");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_HOLDMAINCLASS");
      }
   }


   //---------------------------------------------------------------------------
   // Enable the hold main class field only for JES3 with allow scheduled
   //---------------------------------------------------------------------------
   private void setEnableStateOfHoldMainClass()
   {
      // Enabled only when both hold: a JES3 type and allow scheduled. Example: JES3 without
      // scheduling disables the field, and so does JES2 with scheduling.
      boolean jes3 = getJesType().equals("RB_JESTYPE_JES3");
      boolean enableHoldMainClass = jes3 && isAllowScheduled();
      PanelManager pm = null;

      // Same target choice as the setters: the wizard's JES page for a new profile, panel manager
      // 0 otherwise.
      if (ivIsNew)
      {
         WizardManager wm =
            ((CimSystemUI)getUI()).getWizardManager();
         pm = wm.getPage("P_REGSYSTEM_JES");
      }
      else
      {
         pm = ((CimSystemUI)getUI()).getPanelManager(0);
      }

      pm.setEnabled("TF_HOLDMAINCLASS", enableHoldMainClass);
      System.out.println("set hold main class " + (enableHoldMainClass ? "enabled" : "disabled"));
   }


   //---------------------------------------------------------------------------
   // get job msg class
   //---------------------------------------------------------------------------
   public String getJobMsgClass()
   {
      return m_sJobMsgClass;
   }


   //---------------------------------------------------------------------------
   // set job msg class
   //---------------------------------------------------------------------------
   public void setJobMsgClass(String s)
   {
      m_sJobMsgClass = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_JES.TF_JOBMSGCLASS");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(0);
         pm.refreshComponent("TF_JOBMSGCLASS");
      }
   }


   //---------------------------------------------------------------------------
   // get java path
   //---------------------------------------------------------------------------
   public String getJavaPath()
   {
      return m_sJavaPath;
   }


   //---------------------------------------------------------------------------
   // set java path
   //---------------------------------------------------------------------------
   public void setJavaPath(String s)
   {
      m_sJavaPath = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_PATHS.TF_JAVAPATH");
      }
      else
      {
         // The Java path, mountpoint and C library fields live on panel manager 1 of the property
         // sheet and on the wizard's paths page.
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(1);
         pm.refreshComponent("TF_JAVAPATH");
      }
   }


   //---------------------------------------------------------------------------
   // get mountpoint
   //---------------------------------------------------------------------------
   public String getMountpoint()
   {
      return m_sMountpoint;
   }


   //---------------------------------------------------------------------------
   // set mountpoint
   //---------------------------------------------------------------------------
   public void setMountpoint(String s)
   {
      m_sMountpoint = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_PATHS.TF_MOUNTPOINT");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(1);
         pm.refreshComponent("TF_MOUNTPOINT");
      }
   }
   
   //---------------------------------------------------------------------------
   // get LdapProxy
   //---------------------------------------------------------------------------
   public String getLdapProxy()
   {
      return m_sLdapProxy;
   }
   
   //---------------------------------------------------------------------------
   // set LdapProxy
   //---------------------------------------------------------------------------
   public void setLdapProxy(String s)
   {
      m_sLdapProxy = s;
   }
   
   //---------------------------------------------------------------------------
   // get LdapProxyPort
   //---------------------------------------------------------------------------
   public String getLdapProxyPort()
   {
      return m_sLdapProxyPort;
   }
   
   //---------------------------------------------------------------------------
   // set LdapProxyPort
   //---------------------------------------------------------------------------
   public void setLdapProxyPort(String s)
   {
      m_sLdapProxyPort = s;
   }

   //---------------------------------------------------------------------------
   // is default c library
   //---------------------------------------------------------------------------
   public boolean isDefaultCLibrary()
   {
      return m_bDefaultCLibrary;
   }


   //---------------------------------------------------------------------------
   // set default c library
   //---------------------------------------------------------------------------
   public void setDefaultCLibrary(boolean b)
   {
      // The boolean is mapped to its radio button ID so that setDefaultCLib sets both
      // m_sDefaultCLib and m_bDefaultCLibrary consistently.
      if (b)
         setDefaultCLib("RB_SCEERUN_LNKLIST");
      else
         setDefaultCLib("RB_SCEERUN_DSN");
   }


   //---------------------------------------------------------------------------
   // get c library data set
   //---------------------------------------------------------------------------
   public String getCLibDataSet()
   {
      return m_sCLibDataSet;
   }


   //---------------------------------------------------------------------------
   // set c library data set
   //---------------------------------------------------------------------------
   public void setCLibDataSet(String s)
   {
      m_sCLibDataSet = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_PATHS.TF_CLIBDATASET");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(1);
         pm.refreshComponent("TF_CLIBDATASET");
      }
   }


   //---------------------------------------------------------------------------
   // get c library VOL
   //---------------------------------------------------------------------------
   public String getCLibVol()
   {
      return m_sCLibVol;
   }


   //---------------------------------------------------------------------------
   // set c library VOL
   //---------------------------------------------------------------------------
   public void setCLibVol(String s)
   {
      m_sCLibVol = s;
      if (ivIsNew)
      {
         WizardManager wm = ((CimSystemUI)getUI()).getWizardManager();
         wm.refreshComponent("P_REGSYSTEM_PATHS.TF_CLIBVOL");
      }
      else
      {
         PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(1);
         pm.refreshComponent("TF_CLIBVOL");
      }
   }


   //---------------------------------------------------------------------------
   // get no JIT
   //---------------------------------------------------------------------------
   public boolean isNoJit()
   {
      return m_bNoJit;
   }


   //---------------------------------------------------------------------------
   // set no JIT
   //---------------------------------------------------------------------------
   public void setNoJit(boolean b)
   {
      m_bNoJit = b;
   }


   //---------------------------------------------------------------------------
   // get field capabilities
   //---------------------------------------------------------------------------
   public Capabilities getCapabilities()
   {
      System.out.println("CimDbRegSystem.getCapabilities()");
      // Builds the capability set applied to the property-sheet components. Either the whole
      // editable list is disabled under one key, or, with full rights, the hold main class field
      // may be enabled and the allow-scheduled checkbox disabled.
      Capabilities cp = new Capabilities();
      HandlerTask[] hts;
      HandlerTask htDisable;
      HandlerTask htEnable;
      String[] compIds;
      // The user is looked up in CimContext under "USER" and must be present, as its
      // authorizations are read right away.
      CimResUser user = (CimResUser)CimContext.get("USER");


      // With installation authority and not read-only, "1" is appended to the three product-set
      // button IDs below, so the disable list names "B_ADD1", "B_ADD_ALL1" and "B_REMOVE1" instead
      // of the plain IDs; otherwise the suffix is empty.
      String murks = "";

      // Enable or disable product set, image, package actions for
      // different scopes
      //---
      if (user.getAuthorizations().isInstallation() && ivReadOnly== false)
      {
         murks = "1";
      }

      // Without registration authority (except in the create product set
      // wizard) or in read-only mode all fields are disabled.
      //---
      if (((ivWizardType != WIZ_CREATE_PSET) &&
           !user.getAuthorizations().isRegisterAuth()) ||
          ivReadOnly)
      {
         htDisable = new HandlerTask(2);    // disable components
         compIds = new String[] {

            "P_PROPSYS_JOB.TF_FTPPORT",
            "P_PROPSYS_JOB.TF_HOSTNAME",
            "P_PROPSYS_JOB.TF_JESNAME",
            "P_PROPSYS_JOB.TF_JOBACCOUNT",
            "P_PROPSYS_JOB.TF_JOBCLASS",
            "P_PROPSYS_JOB.TF_MAINCLASS",
            "P_PROPSYS_JOB.CKB_ALLOWSCHEDULED",
            "P_PROPSYS_JOB.TF_HOLDJOBCLASS",
            "P_PROPSYS_JOB.TF_HOLDMAINCLASS",
            "P_PROPSYS_JOB.TF_JOBMSGCLASS",
            "P_PROPSYS_JOB.TF_JOBNAME",
            "P_PROPSYS_JOB.TF_JOBPROGR",
            "P_PROPSYS_JOB.RB_JESTYPE_JES2",
            "P_PROPSYS_JOB.RB_JESTYPE_JES3",
            "P_PROPSYS_PSETS.B_ADD" + murks,
            "P_PROPSYS_PSETS.B_ADD_ALL" + murks,
            "P_PROPSYS_PSETS.B_REMOVE" + murks,
            "P_GENERAL.TF_DESCRIPTION",
            "P_PROPSYS_IMG.B_NEW",
            "P_PROPSYS_IMG.B_EDIT",
            "P_PROPSYS_IMG.B_DELETE",
            "P_PROPSYS_IMG.B_ACTIVE",
            "P_PROPSYS_PATHS.TF_JAVAPATH",
            "P_PROPSYS_PATHS.TF_MOUNTPOINT",
            "P_PROPSYS_PATHS.RB_SCEERUN_LNKLIST",
            "P_PROPSYS_PATHS.RB_SCEERUN_DSN",
            "P_PROPSYS_PATHS.TF_CLIBDATASET",
            "P_PROPSYS_PATHS.TF_CLIBVOL",
            "P_PROPSYS_PATHS.CKB_NOJIT",
            "P_SYSTEM_LOGDIR.TF_LOGDIRECTORY",
            "P_PROPSYS_SSL.TF_PROXY_PORT",
            "P_PROPSYS_SSL.TF_PROXY"

         }; // end compIds

         htDisable.setComponents(compIds);
         hts = new HandlerTask[] { htDisable };
         // The whole list is registered under the single key "Hostname".
         cp.setNotCapable("Hostname", hts);

      }
      else
      {
         // if JES3 and allow scheduled then hold main class is enabled
         //---
         boolean jes3 = getJesType().equals("RB_JESTYPE_JES3");
         // Same JES3-and-allow-scheduled rule as setEnableStateOfHoldMainClass; handler task 1
         // enables the field under the key "HoldMainClass".
         boolean enableHoldMainClass = jes3 && isAllowScheduled();

         if (enableHoldMainClass)
         {
            htEnable = new HandlerTask(1);    // enable components
            compIds = new String[] { "P_PROPSYS_JOB.TF_HOLDMAINCLASS" };
            htEnable.setComponents(compIds);
            hts = new HandlerTask[] { htEnable };
            cp.setNotCapable("HoldMainClass", hts);
         }

         // local variable for existence of active jobset to enable
         // or disable allow-scheduled-checkbox
         //---
         boolean existsActiveJobSet = false;

         // Only the property sheet of an existing system looks for an active job set; in the
         // wizard the checkbox is left alone.
         if (!ivIsNew)                       // properties sheet
         {
            try
            {
               CimResImage activeImg = ivOrigSystem.getActiveImage();
               existsActiveJobSet = CimResJobSet.getActiveJobSet(activeImg) != null;
            }
            catch(CimException e)   // Internal error of CimResJobSet.getActiveJobSet()
            {
               // A failed lookup counts as an active job set, so the checkbox ends up disabled in
               // that case.
               existsActiveJobSet = true;
            }  // endtry
         }

         // Registered under "AllowScheduled" with handler task 2, which disables just this one
         // checkbox.
         if (existsActiveJobSet)    // disable checkbox allow scheduled
         {
               htDisable = new HandlerTask(2);    // disable components
               compIds = new String[] { "P_PROPSYS_JOB.CKB_ALLOWSCHEDULED" };
               htDisable.setComponents(compIds);
               hts = new HandlerTask[] { htDisable };
               cp.setNotCapable("AllowScheduled", hts);
         }
      } // endelse

      return cp;
   }


   //---------------------------------------------------------------------------
   // Check job and main class
   //---------------------------------------------------------------------------
   void checkJobClassAndMainClass() throws IllegalUserDataException
   {
      // Rejects empty job classes, where null counts as empty through nullToString and blanks are
      // trimmed. JES2 needs a job class, JES3 needs a job class or a main class, and with allow
      // scheduled the same rule applies to the hold classes.
      boolean jes2 = getJesType().equals("RB_JESTYPE_JES2");
      boolean jes3 = getJesType().equals("RB_JESTYPE_JES3");
      boolean allowScheduled = isAllowScheduled();

      boolean jobClassEmpty = nullToString(getJobClass()).trim().equals("");
      boolean mainClassEmpty= nullToString(getMainClass()).trim().equals("");
      boolean holdJobClassEmpty = nullToString(getHoldJobClass()).trim().equals("");
      boolean holdMainClassEmpty = nullToString(getHoldMainClass()).trim().equals("");

      boolean jes2Empty = jes2 && jobClassEmpty;
      boolean jes3Empty = jes3 && jobClassEmpty && mainClassEmpty;

      boolean jes2HoldEmpty = allowScheduled && jes2 && holdJobClassEmpty;
      boolean jes3HoldEmpty = allowScheduled && jes3 && holdJobClassEmpty
                                                     && holdMainClassEmpty;
      // Example: JES3 with job class "" and main class "A" passes the first test; with scheduling
      // on and both hold classes "  " the failing control is TF_HOLDJOBCLASS. When both tests
      // fail, TF_JOBCLASS is reported.
      String  failingControl = (jes2Empty || jes3Empty) ? "TF_JOBCLASS"
                             : (jes2HoldEmpty || jes3HoldEmpty) ? "TF_HOLDJOBCLASS" : null;

      if (failingControl != null)
      {
         // Create message and exception
         //---
         ResourceLoader frl = new ResourceLoader();
         // The message text comes from the CimFormatters bundle, the panel title from ivRl, and
         // setComponentName points the framework at the failing field.
         frl.setResourceName("com.ibm.cim.workplace.ui.CimFormatters");

         IllegalUserDataException iude = new IllegalUserDataException(
               frl.getString("MSG_JOB_CLASS_EMPTY"),
               ivRl.getString("P_PROPSYS_JOB"));
         iude.setComponentName(failingControl);
         throw iude;
      }
   }


   //---------------------------------------------------------------------------
   // verify changes on property changed. checkCompletion for registration
   //---------------------------------------------------------------------------
   public void verifyChanges()
   {
      // Only the property sheet runs the job class check through this method.
      if (!ivIsNew)
      {
         checkJobClassAndMainClass();
      }
   }


   //---------------------------------------------------------------------------
   // save system
   //---------------------------------------------------------------------------
   public void save()
   {
   	  // In read-only mode nothing is saved; otherwise saving is left to the owning CimSystemUI.
   	  if (ivReadOnly) return;

      CimSystemUI systemUI = (CimSystemUI)getUI();
      systemUI.save();

   }


   //---------------------------------------------------------------------------
   // is new ?
   //---------------------------------------------------------------------------
   public boolean isNew()
   {
      return ivIsNew;
   }

   //---------------------------------------------------------------------------
   // Check if data were changed
   //---------------------------------------------------------------------------
   public boolean isChanged()
   {

   	// Any added or removed image counts as a change before the attributes are compared at all.
   	if (ivNewImages != null && ivNewImages.size() > 0)
    {
    	return true;
    }

    if (ivDeletedImages != null && ivDeletedImages.size() > 0)
    {
       return true;
    }
    
    // Compares freshly built attributes with the snapshot load took, through
    // CimDefineSystemAtts.equals; ivOrigAtts is set only when load read an existing system.
    return !getSystemAtts().equals(ivOrigAtts);
    	
   }

   //---------------------------------------------------------------------------
   // Get the original system
   //---------------------------------------------------------------------------
   public CimResSystem getOrigSystem()
   {
      return ivOrigSystem;
   }


   //---------------------------------------------------------------------------
   // Get the new system
   //---------------------------------------------------------------------------
   public CimResSystem getNewSystem()
   {
      return ivNewSystem;
   }


   //---------------------------------------------------------------------------
   // Get the owning resource sysplex
   //---------------------------------------------------------------------------
   public CimResSysplex getResSysplex()
   {
      return ivSysplex;
   }


   //---------------------------------------------------------------------------
   // Get the resource locator
   //---------------------------------------------------------------------------
   public ResourceLoader getResourceLocator()
   {
      return ivRl;
   }

	//---------------------------------------------------------------------------
	// Get the db register image
	//---------------------------------------------------------------------------
	CimDbRegImg getDbRegImg()
	{
		return ivDbImg;			
	}

   //---------------------------------------------------------------------------
   // returns the system atts containing the current input/selection
   //---------------------------------------------------------------------------
   CimDefineSystemAtts getSystemAtts()
   {
   	  String METHOD = "getSystemAtts";
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.internalCall("-", true, CLASS, METHOD);
   	  
      // convert JES enumeration
      //---
      int jesType = 2;
      // Any type other than JES3, null included, maps to 2, matching the default used by load.
      if ("RB_JESTYPE_JES3".equals(m_sJesType))
      {
         jesType = 3;
      }

      System.out.println("==================================");
      System.out.println("jesName="+m_sJesName);
      System.out.println("==================================");

      // The argument order must match the CimDefineSystemAtts constructor; the active profile name
      // and the link list flag are passed straight from the fields.
      CimDefineSystemAtts atts = new CimDefineSystemAtts(m_sName,
									                                m_slogDirectory,
                                                    m_sDescription,
                                                    m_sActiveProfile,
                                                    m_sHostname,
                                                    m_iFtpPort,
                                                    jesType,
                                                    m_sJesName,
                                                    m_sJobName,
                                                    m_sJobAccount,
                                                    m_sJobProgr,
                                                    m_sJobClass,
                                                    m_sMainClass,
                                                    m_bAllowScheduled,
                                                    m_sHoldJobClass,
                                                    m_sHoldMainClass,
                                                    m_sJobMsgClass,
                                                    m_bNoJit,
                                                    m_bDefaultCLibrary,
                                                    m_sCLibDataSet,
                                                    m_sCLibVol,
                                                    m_sJavaPath,
                                                    m_sMountpoint,
                                                    m_sLdapProxy,
                                                    m_sLdapProxyPort);

	   if (CimExtendedTrace.cvTrcLvl)
	      cvTrace.internalCall("Atts=" + atts, false, CLASS, METHOD);

      return atts;
   }


   //---------------------------------------------------------------------------
   // initialize the resource loader
   //---------------------------------------------------------------------------
   private void initResourceLoader()
   {
      ivRl = new ResourceLoader();
      // Used by getString for panel title keys such as "P_REGSYSTEM_NAME", "P_PROPSYS_JOB" and
      // "P_PROPSYS_IMG".
      ivRl.setResourceName("com.ibm.cim.workplace.ui.CimSystem");
   }


   //---------------------------------------------------------------------------
   // Create another suggestion for a system name
   //---------------------------------------------------------------------------
   private String modifiedSystemName(String oldName)
   {
      // Returns "" when the UI's task is no CimTaskDefineSystem. Otherwise "1" is appended until
      // the task accepts the name: "SYS" tries "SYS1", then "SYS11", "SYS111"; the loop ends only
      // when checkNewSystemName throws no CimException.
      if (!(((CimUITask)getUI()).getTask() instanceof CimTaskDefineSystem))
         return "";

      CimTaskDefineSystem task = (CimTaskDefineSystem)((CimUITask)getUI()).getTask();
      StringBuffer newName = new StringBuffer(oldName);
      boolean duplicate;

      do {
         duplicate = false;
         newName.append("1");

         try {
            task.checkNewSystemName(newName.toString());
         }
         catch(CimException cimEx)
         {
            duplicate = true;
         }

      } while (duplicate);

      return newName.toString();
   }

   //---------------------------------------------------------------------------
   // get images 
   //---------------------------------------------------------------------------
   public ItemDescriptor[] getImagesList()
   {
      return m_idImages;
   }


   //---------------------------------------------------------------------------
   // set images 
   //---------------------------------------------------------------------------
   public void setImagesList(ItemDescriptor[] w)
   {
   	  	// The caller's array is stored as is; the notify methods later replace it with new arrays
   	  	// rather than changing it.
   	  	m_idImages = w;
   }
   
	//---------------------------------------------------------------------------
	// get the image selection
	//---------------------------------------------------------------------------
	public AbstractDescriptor[] getImagesSelection()
	{
		return m_adImages;
	}
	
	//---------------------------------------------------------------------------
	// get the selected image 
	//---------------------------------------------------------------------------
	public Object getSelectedImage()
	{
		// Only the first selected entry counts; an empty selection or a null first entry gives
		// null. The result is the user object: a CimResImage from loadImages or a CimDbRegImg from
		// notifyNewImage.
		if (m_adImages.length == 0 ) return null;
		if (m_adImages[0] == null) return null;
		return m_adImages[0].getUserObject();
   }
	
	//---------------------------------------------------------------------------
	// set the selected image
	//---------------------------------------------------------------------------
	public void setImagesSelection(AbstractDescriptor[] w)
	{
		m_adImages = w;
		// Every selection change recomputes the image buttons from the new selection.
		enableButtons();
	}
   
	//---------------------------------------------------------------------------
	// Enable the image buttons
	//---------------------------------------------------------------------------
	void enableButtons()
	{
		// Property sheet only. All four buttons are disabled first and then enabled step by step,
		// returning at the first failing condition: authority and read-only, then pending package
		// changes for New, then a selection for Edit, then the active-profile and running-work
		// checks for Activate and Delete.
		if (ivIsNew) return;
		                 
        Object selectedImage = getSelectedImage();
      
        // The images page is panel manager 3 of the property sheet.
        PanelManager pm =
    	  ((CimSystemUI)getUI()).getPanelManager(3);
        
        pm.setEnabled("B_ACTIVE",false);
        pm.setEnabled("B_DELETE",false);
        pm.setEnabled("B_EDIT",false);
        pm.setEnabled("B_NEW",false);
        
        CimResUser user = (CimResUser)CimContext.get("USER");
        if (!user.getAuthorizations().isRegisterAuth() || ivReadOnly) 
        {
      	  // no registration authority 
        	return;
        }
        
        // enable new unless the packages were changed
        //---
        if (ivDbPkg != null)
        {
			// While the package page reports changes, every image button stays disabled, New
			// included.
			if (ivDbPkg.changed()) return;
        }
        pm.setEnabled("B_NEW",true);
        
		// an image must be selected 
		//---
		if (selectedImage == null)
		{
			return; // no further checks 
		}

		// enable edit
		//---
		pm.setEnabled("B_EDIT",true);
		
		// The name is read from whichever kind of user object the entry holds; any other kind
		// leaves it empty.
		String name = "";
		if (selectedImage instanceof CimDbRegImg)
		{
			name =((CimDbRegImg)selectedImage).getName();
		}
		else if (selectedImage instanceof CimResImage)
		{
			name =((CimResImage)selectedImage).getName();
		}
		// Example: with active profile "PRF_A" selected, only New and Edit are enabled.
		if (name.equals(getActiveProfile())) return;
		
		// Activate and Delete stay disabled while the active image has a running "tPolicy" task or
		// the system has jobs running.
		if (ivOrigSystem.getActiveImage().locateRunningTask("tPolicy") != null) return;
		if (ivOrigSystem.hasJobsRunning()) return; // No action if running tasks 
		
		// enable active and delete 
		//---
		pm.setEnabled("B_ACTIVE",true);
		pm.setEnabled("B_DELETE",true);

   }
   
   //---------------------------------------------------------------------------
   // get flag that driving system profile value has changed
   //---------------------------------------------------------------------------
   public boolean drivingSystemProfileChanged()
   {
      return ivDrivingSystemProfileChanged;
   }


   //---------------------------------------------------------------------------
   // set Active Profile
   //---------------------------------------------------------------------------
   public void setActiveProfile(String imgName)
   {
   	  // For an existing system, reject the change while a jobset is active
   	  // and track changes of the driving system profile.
   	  // 
   	  if (ivOrigSystem != null && !ivIsNew)
   	  {
         // check if jobset of system is active
	     //---
	     CimResJobSet jobSet = null;
	     // The active job set is looked up from the system's current active image; a lookup
	     // failure counts as no job set, so the change goes ahead.
	     CimResImage activeImg = ivOrigSystem.getActiveImage();
	     try
	     {
	         jobSet =
	            CimResJobSet.getActiveJobSet(activeImg);
	     }
         catch (CimException e)
	     {
           jobSet = null;
         }
         if (jobSet != null)
         {
           // Fill-ins for CIMW0161 in this order: job set, system, current active image, requested
           // image. Returning here leaves m_sActiveProfile unchanged and skips the list refresh.
           String[] fillins = {jobSet.toString(),
                               ivOrigSystem.toString(),
                               activeImg.toString(),
                               imgName };
           getUI().displayMessage(ivRl.getString("P_PROPSYS_IMG"),
                                  CimContext.getCimMessage("CIMW0161",
                                                                    fillins),
                                  0,
                                  4);
           return;
       }
    	 
       // Special handling for the driving system of a sysplex: set a flag
       // if another profile than the current active one is assigned.
       //---
	   if (ivOrigSystem.isSysplexDrivingSystem())
	   {
	      // Choosing another profile sets the flag and choosing the stored active image again
	      // clears it, so switching back and forth leaves it accurate for
	      // drivingSystemProfileChanged.
	      if (!ivOrigSystem.getActiveImage().getName().equals(imgName))
	      {
	         ivDrivingSystemProfileChanged = true;
	      }
	      else // Active profile of driving system was re-selected.
	      {
	         ivDrivingSystemProfileChanged = false;
	      }
   	   } // endif Driving Sytem of Sysplex
   	  } // end if not new 
   	  
   	  // Stored and redisplayed on panel 3 for new systems as well; only the job-set and
   	  // driving-system checks are limited to an existing system.
   	  m_sActiveProfile = imgName;
   	  PanelManager pm =
   	  ((CimSystemUI)getUI()).getPanelManager(3);
   	  pm.refreshComponent("LV_ACTIVE_PROFILE");
   	  // Reload the package page for the selected image
   	  if (ivDbPkg != null)
   	  {
   		  // The package page follows the selected list entry, not imgName. An image added in this
   		  // session (a CimDbRegImg), or no selection, reloads with null. A CimException from
   		  // reload is reported, and the buttons are still updated.
   		  Object image = getSelectedImage();
   		  try
   		  {
			  if (image instanceof CimResImage)
			  {
				  ivDbPkg.reload((CimResImage)image);
			  }
			  else
			  {
				  ivDbPkg.reload(null);
			  }
   		  }
   		  catch(CimException e)
		  {
			  getUI().displayMessage(ivRl.getString("P_PROPSYS_IMG"), e, 2, 4);
		  } // end try
   	  }// fi
   	  
   	  // Buttons are recomputed last, after m_sActiveProfile changed, since enableButtons compares
   	  // the selected name with it.
   	  enableButtons();
   }


   //---------------------------------------------------------------------------
   // get active Profile
   //---------------------------------------------------------------------------
   public String getActiveProfile()
   {
      return m_sActiveProfile;
   }

   //---------------------------------------------------------------------------
   // get description
   //---------------------------------------------------------------------------
   public String getDescription()
   {
      return m_sDescription;
   }


   //---------------------------------------------------------------------------
   // set description
   //---------------------------------------------------------------------------
   public void setDescription(String s)
   {
      m_sDescription = s;
   }
   

   //---------------------------------------------------------------------------
   // getDefaultCLib
   //---------------------------------------------------------------------------
   public String getDefaultCLib()
   {
      return m_sDefaultCLib;
   } // end getDefaultCLib


   //---------------------------------------------------------------------------
   // setDefaultCLib
   //---------------------------------------------------------------------------
   public void setDefaultCLib(String val)
   {
      System.out.println("Setting RBG CLib to " + val);
      m_sDefaultCLib = val;
      if ("RB_SCEERUN_LNKLIST".equals(val))
      {
         m_bDefaultCLibrary = true;
      }
      else
      {       
         m_bDefaultCLibrary = false;
      } // endif find the default CLib
   } // end setDefaultCLib

	
	//---------------------------------------------------------------------------
	// notifyDeleteImage whenever a newly added image was deleted
	//---------------------------------------------------------------------------
	public void notifyDeleteImage(CimDbRegImg imgDb)
	{
		// The image is dropped from ivNewImages by name and not recorded in ivDeletedImages, so
		// getDeletedImages never reports it. The new array is one shorter, so exactly one entry
		// must hold imgDb, matched by identity of the user object.
		ivNewImages.remove(imgDb.getName());

		// Remove from handled list of profiles
		//---
   	    ItemDescriptor[] oldImages = m_idImages;
   	    m_idImages = new ItemDescriptor[oldImages.length - 1];
   	    int j = 0;   	        	
   	    for (int i=0; i < oldImages.length; i++)
   	    {
   	       if (oldImages[i].getUserObject() != imgDb)
   	       {
   	       	 // copy all but the deleted image
   	       	 //---
             m_idImages[j] = oldImages[i];
             j++;
          }
          else
          {
   	        	System.out.println("Removing img "+imgDb.getName()+" from existing system profile list");
 	      }
   	    } // endfor
   	    
	  	PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(3);
	  	pm.refreshComponent("LST_IMAGES");
   	    // The selection is cleared because the removed item may have been selected;
   	    // setImagesSelection then recomputes the buttons.
   	    setImagesSelection(new AbstractDescriptor[0]);
		
	}
	
	//---------------------------------------------------------------------------
	// notifyDeleteImage whenever an existing image is deleted on the Images page
	//---------------------------------------------------------------------------
	public void notifyDeleteImage(CimResImage image)
	{
		// Recorded by name in ivDeletedImages so getDeletedImages and isChanged report it; the
		// list is shortened by the same identity match as in the other overload.
		ivDeletedImages.put(image.getName(),image);

		// Remove from handled list of profiles
		//---
   	    ItemDescriptor[] oldImages = m_idImages;
   	    m_idImages = new ItemDescriptor[oldImages.length - 1];
   	    int j = 0;   	        	
   	    for (int i=0; i < oldImages.length; i++)
   	    {
   	       if (oldImages[i].getUserObject() != image)
   	       {
   	       	 // copy all but the deleted image
   	       	 //---
             m_idImages[j] = oldImages[i];
             j++;
          }
          else
          {
   	        	System.out.println("Removing img "+image.getName()+" from existing system profile list");
 	      }
   	    } // endfor
   	    
	  	PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(3);
	  	pm.refreshComponent("LST_IMAGES");
   	    setImagesSelection(new AbstractDescriptor[0]);
		
	}
	   
	//---------------------------------------------------------------------------
	// notifyNewImage whenever a new image was selected in the Register
	// Image wizard
	//---------------------------------------------------------------------------
	public void notifyNewImage(CimDbRegImg imgDb)
	{
		 // Keyed by name, so a second image with the same name replaces the first in the table
		 // while both stay in the list. The item uses the name as both ID and text, unlike
		 // loadImages, which uses the resource ID.
		 ivNewImages.put(imgDb.getName(),imgDb);
		 ItemDescriptor[] oldImages = m_idImages;
   	     m_idImages = new ItemDescriptor[oldImages.length + 1];
   	     for (int i=0; i < oldImages.length; i++)
   	     {
   	        	m_idImages[i] = oldImages[i];
   	     }
   	     System.out.println("Adding img "+imgDb.getName()+" to existing system profile list");
   	     ItemDescriptor item = new ItemDescriptor(imgDb.getName(),imgDb.getName());
   	     item.setUserObject(imgDb);
   	     m_idImages[oldImages.length] = item;
   	    	   	
	  	PanelManager pm = ((CimSystemUI)getUI()).getPanelManager(3);
	  	pm.refreshComponent("LST_IMAGES");
		
	}
	   
	//---------------------------------------------------------------------------
	// getNewImgAtts 
	//---------------------------------------------------------------------------
	public CimDefineImageAtts[] getNewImgAtts()
	{
		// One entry per table value, in the Hashtable's enumeration order, which follows no
		// defined ordering.
		CimDefineImageAtts[] result = new CimDefineImageAtts[ivNewImages.size()];
		int i = 0;
		java.util.Enumeration e = ivNewImages.elements();
		while(e.hasMoreElements())
		{
			result[i] = ((CimDbRegImg)e.nextElement()).getImgAtts();
			i++;
		}
		return result;
   }
   
   //---------------------------------------------------------------------------
   // getDeletedImages
   //---------------------------------------------------------------------------
   public CimResImage[] getDeletedImages()
   {
      // Same build as getNewImgAtts: one entry per deleted image, in enumeration order.
      CimResImage[] result = new CimResImage[ivDeletedImages.size()];
      int i = 0;
      java.util.Enumeration e = ivDeletedImages.elements();
      while(e.hasMoreElements())
      {
         result[i] = (CimResImage)e.nextElement();
         i++;
      }
      return result;
   }

	//---------------------------------------------------------------------------
	// Load the images
	//---------------------------------------------------------------------------
	public void loadImages()
	{
		// No sysplex means no loading; otherwise ivOrigSystem must be non-null. The system's
		// images are sorted in place with Collections.sort, wrapped in descriptors with the
		// resource ID and name, and the selection is reset.
		if (ivSysplex == null) return;
		CimResSystem system = ivOrigSystem;
		java.util.Vector  availableImages = system.getImages();
		
		// Save the active profile 
   		//---
   		m_sActiveProfile = system.getActiveImage().getName();
   		
   		m_idImages = new ItemDescriptor[0];
        Collections.sort(availableImages);
   	    m_idImages = new ItemDescriptor[availableImages.size()];
   	    m_adImages = new AbstractDescriptor[0];
   	    
       	for (int i=0; i < availableImages.size(); i++)
   	    {
   	        CimResImage img = (CimResImage)availableImages.elementAt(i);
   	        System.out.println("Processing img "+img);
   	        ItemDescriptor item = new ItemDescriptor(img.getId(),img.getName());
   	        item.setUserObject(img);
   	        
   	        m_idImages[i] = item;
   	    }

      if (availableImages.size() == 0)
   	  {
   	  	   System.out.println("Error: no image belongs to system "+system);
 		   return;
   	  }
		 		
   	}
   	
    //---------------------------------------------------------------------------
    // load system properties from system object
    //---------------------------------------------------------------------------
    public void load()
    {
    	// List, selection and active profile are reset on each load; the tables of added and
    	// deleted images are left as they are.
    	m_sDefaultCLib = "";
   	    m_sDescription = ""; 
   	    // Default log directory; for an existing system it is overwritten by the stored
   	    // logFilePath attribute.
   	    m_slogDirectory = "/var/cim/log";
   	    
   	    m_adImages = new AbstractDescriptor[0];
   	    m_idImages = new ItemDescriptor[0];
   	    m_sActiveProfile = "";
   	    System.out.println("-> CimDbRegSystem.load() "+new java.util.Date());
        if (null != ivSysplex)
        {
           m_sSysplex = ivSysplex.toString();
        }
        else
        {
           m_sSysplex = "";
        }
        // No existing system: every field gets a default, including FTP port 21, JES2, Java path
        // "/usr/lpp/java" and the link list C library; ivOrigAtts is not set.
        if (null == ivOrigSystem)
        {
           m_sName            = "";
	   	   m_sHostname        = "";
	   	   m_iFtpPort         = 21;
	   	   m_sJesType         = "RB_JESTYPE_JES2";
	   	   m_sJesName         = "";
	   	   m_sJobName         = "";
	   	   m_sJobAccount      = "";
	   	   m_sJobProgr        = "";
	   	   m_sJobClass        = "";
	   	   m_sMainClass       = "";
	   	   m_bAllowScheduled  = false;
	   	   m_sHoldJobClass    = ""; // needs to be empty for jes2
	   	   m_sHoldMainClass   = ""; // needs to be empty for jes2
	   	   m_sJobMsgClass     = "";
	   	   m_sJavaPath        = "/usr/lpp/java";
	   	   m_sMountpoint      = "";
	   	   m_sLdapProxy       = "";
	   	   m_sLdapProxyPort   = "";
	   	   setDefaultCLibrary(true);
	   	   m_sCLibDataSet     = "";
	   	   m_sCLibVol         = "";
	   	   m_sDescription     = "";
	   	   m_bNoJit           = false;
        }
        else // fill the attributes with the properties of the existing system object
        {

           // Images are listed only when the UI is a CimUIRegSystem.
           if (getUI() instanceof CimUIRegSystem) // only for real system profiles
           {
		      loadImages();
           }
           
	   	   CimResSystem system= ivOrigSystem;
	   	   m_sName            = system.getName();
	
	   	   // Special case: if a new system is to be registered, the existing
	   	   // system is used as a proposal with a modified name.
	   	   //---
           if (ivIsNew                             &&
               !(getUI() instanceof CimUICreateProductSet))
	   	   {
	   	       // Example: copying system "SYS" gives "SYS1", or a longer run of 1s if that is
	   	       // taken, and the image bean is told "PRF_SYS1" with an empty previous suggestion.
	   	       m_sName = modifiedSystemName(m_sName);
	   	   	   if (ivDbImg != null)
	   	   	   {
	   	   	       ivDbImg.suggestName("PRF_"+m_sName,"");
	   	   	   }
	   	   }
	   	   
	   	   System.out.println("reading attribues "+new java.util.Date());
	   	   m_sHostname        = nullToString(system.getAttribute("hostName"));
	   	   m_iFtpPort         = 21;
	   	   try{
	   	   	  // A non-numeric stored port leaves 21, and likewise a non-numeric jesType leaves 2;
	   	   	  // any stored type other than 3 maps to JES2.
	   	   	  m_iFtpPort      = system.getIntAttribute("ftpPort");
	   	   } catch(NumberFormatException nfe) {}
	   	   
	   	   int jesType        = 2;
			try {
				jesType        = system.getIntAttribute("jesType");
			} catch(NumberFormatException nfe) {}
			// convert int to String
			//---
			m_sJesType= (jesType == 3)
			? "RB_JESTYPE_JES3" : "RB_JESTYPE_JES2";
			
	   	   m_sJesName         = nullToString(system.getAttribute("jesName"));
	   	   m_sJobName         = nullToString(system.getAttribute("jobName"));
	   	   m_sJobAccount      = nullToString(system.getAttribute("jobAccount"));
	   	   m_sJobProgr        = nullToString(system.getAttribute("jobProgrammer"));
	   	   m_sJobClass        = nullToString(system.getAttribute("jobClass"));
	   	   m_sMainClass       = nullToString(system.getAttribute("mainClass"));
	   	   m_bAllowScheduled  = system.getBooleanAttribute("allowScheduled");
	   	   m_sHoldJobClass    = nullToString(system.getAttribute("holdJobClass"));
	   	   m_sHoldMainClass   = nullToString(system.getAttribute("holdMainClass"));
	   	   m_sJobMsgClass     = nullToString(system.getAttribute("jobMsgClass"));
	   	   m_sJavaPath        = nullToString(system.getAttribute("javaPath"));
	   	   m_slogDirectory      = nullToString(system.getAttribute("logFilePath"));
	   	   m_sMountpoint      = nullToString(system.getAttribute("mountPoint"));
	   	   m_sLdapProxy       = nullToString(system.getAttribute("ldapProxy"));
	   	   m_sLdapProxyPort   = nullToString(system.getAttribute("ldapProxyPort"));
	   	   // Routed through setDefaultCLibrary so m_sDefaultCLib gets the matching radio button
	   	   // ID.
	   	   setDefaultCLibrary(system.getBooleanAttribute("useLnkLstCLib"));
	   	   m_sCLibDataSet     = nullToString(system.getAttribute("cLibDataSet"));
	   	   m_sCLibVol         = nullToString(system.getAttribute("cLibVol"));
	   	   m_bNoJit           = system.getBooleanAttribute("noJit");
	   	   m_sDescription     = nullToString(system.getAttribute("description"));
	   	   System.out.println("finished reading attribues "+new java.util.Date());           
	   	   // The snapshot is taken after every field is read, so isChanged compares the edited
	   	   // values with exactly what was loaded.
	   	   ivOrigAtts = getSystemAtts();
	   	   System.out.println("<- CimDbRegSystem.load() "+new java.util.Date());
        } // endelse system exists 
    }


	//---------------------------------------------------------------------------    
	// getTmpImageAtts
	// returns the hashtable needed for checkNewImage containing
	// the images already added during System creation
	//---------------------------------------------------------------------------
	private java.util.Hashtable getTmpImageAtts()
	{
		// A fresh table from image name to image attributes; being a copy, checkNewImage may
		// remove entries from it without touching ivNewImages.
		java.util.Hashtable tmpImgAtts = new java.util.Hashtable();
		if (null != ivNewImages)
		{
		  	java.util.Enumeration e = ivNewImages.elements();
		   	while(e.hasMoreElements())
			{
				CimDbRegImg imgDb = (CimDbRegImg)e.nextElement();
				tmpImgAtts.put(imgDb.getName(), imgDb.getImgAtts());
			}
		   	return tmpImgAtts;
		}
		return tmpImgAtts;
	}		
	
	
   //---------------------------------------------------------------------------    
   // checkNewImage
   // Checks against the hashtable for already added images whether the
   // new imgAtts describe an imgAtts which can be added. throws exception
   // if not.
   //---------------------------------------------------------------------------
   public void checkNewImage(CimDefineImageAtts imgAtts, boolean bEdit) throws CimException
   {
      String METHOD = "checkNewImage";
      if (CimExtendedTrace.cvTrcLvl)
   	   cvTrace.externalCall("imgAtts=" + imgAtts, true, CLASS, METHOD);
     
   	  java.util.Hashtable tmpAtts = getTmpImageAtts();
   	
      // If it is an edit operation, ignore the current image itself.
      // Otherwise checkNewImage would complain because the profile name
      // of the current image still is in the hashtable
      //---
   	  if (bEdit && tmpAtts.get(imgAtts.getImageName()) != null)
   	  {
          System.out.println("System profile is already in hashtable => remove it for checking");
   	      tmpAtts.remove(imgAtts.getImageName());
   	  }
      // The verdict comes from CimResSysplex.checkNewImage, and its CimException passes to the
      // caller unchanged.
      CimResSysplex.checkNewImage(imgAtts,tmpAtts);

   }

}

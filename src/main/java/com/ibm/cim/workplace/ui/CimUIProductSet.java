/*
 * Serves as the shared controller behind the product-set create, edit and upgrade dialogs: the
 * constructor stores the resource and then opens either the job panel, if the host job is already
 * transferred or running, or the wizard through showWizard, which does nothing here. The data
 * beans held in package-private fields are read by gatherJobInfo, which flattens them into a
 * Properties map for the host job, and new names and captions are checked for uniqueness against
 * the DUMMY_SYSPLEX context. showStartJob builds the job panel and its bean, and the job callbacks
 * (jobStarted, jobFinished, hostTaskCancelled, setStatus) update that panel through ivDbJob and
 * ivPmJob, so those callbacks depend on showStartJob having succeeded first. getDescription and
 * getName cast this object to a concrete task UI class, chosen by getType or by whether ivPack is
 * set.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResDummySysplex;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskCreateProductSet;
import com.ibm.cim.workplace.CimTaskEditProductSet;
import com.ibm.cim.workplace.CimTaskUpgradeProductSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

//===========================================================================
// =
/**
***   C U I P R O D U C T S E T
*
*    This class is the superclass of all user interface classes for dialogs
*    that pertain to a product set (z/OS Installation task).
*
*    There are three of those product set tasks:
*    - Create (CIMRES: CimUICreateProductSet)
*    - Edit (CIMRES: CimUIEditProductSet)
*    - Upgrade (CIMRES: CimUIUpgradeProductSet)
*/
public class CimUIProductSet extends CimUITask 
{

// ==========================================================================
/**
*    The product sets tasks.
*/
  public static final int UNKNOWN   = 0;
  /**
   * getDescription compares getType() with these codes, but getType here returns 0 (UNKNOWN), so
   * only an instance whose getType returns 1, 2 or 3 gets a non-empty description.
   */
  public static final int CREATE    = 1;
  public static final int EDIT      = 2;
  public static final int UPGRADE   = 3;

  //Proposed product set caption
  public static final String DEFAULT_PRODUCTSET_NAME = "XMLPRODUCTSET";
  static final String cvCopyRight =
    "\nLicensed Materials - Property of ACME\n" +
    "5694-A01\n" +
    "(C) Copyright ACME Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with ACME\n" +
    "Corp.\n";
    
/**
 * Class name passed to every trace call in the job callbacks.
 */
private static String cvCN = "CimUIProductSet";
/**
 * Static, so all instances share one loader, and each construction replaces it with a new loader
 * for the same bundle; getDescription formats its text through it.
 */
protected static ResourceLoader cvRl = null;
  //List of components in the wizard that can be changed after host job started
  private static final String[] cvChangeableCompIds =
  {
     "B_START"
  };

// ==========================================================================
/**
*    Simple contructor.
*/
 public CimUIProductSet (String task, CimResource res)
 {
   super(task, res);
   cvRl = new ResourceLoader();
   cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");

   // A product-set resource supplies the name, caption, zones and ForceUpgrade property used
   // later; a dummy sysplex is kept in ivSysplex instead, and ivPack then stays null.
   if (res instanceof CimResProductSet)
     ivPack = (CimResProductSet) res;

   if (res instanceof CimResDummySysplex)
     ivSysplex = (CimResDummySysplex) res;

   // B_START is the one component listed as still changeable once the host job has started; the
   // list is handed to the inherited setChangeableCompIds.
   setChangeableCompIds(this.cvChangeableCompIds); 
   
   // Writes the job state to standard output on every construction.
   System.out.println("********* is job running: " + this.getTask().isJobTransferredOrRunning());   
   // An existing host job reopens the job panel instead of the wizard, so the status callbacks
   // have a panel and bean to update.
   if(this.getTask().isJobTransferredOrRunning())  
     showStartJob();
   else 
   {
     showWizard();
   }
 }

 /**
  * Releases every resource the task holds, then locks only the given product set by its DN; a null
  * pack just unlocks. If a CimException occurs, the message is shown and false is returned, and
  * resources released before the failure stay released.
  */
 public boolean lockProductSet(CimResProductSet pack)
 {
     	
    try
    {
    	this.getTask().unlockResources();
    	if (pack != null)
    	{
		  // Lock same product set in case of modify
		  Vector resLock = new Vector();
		  resLock.addElement(pack.getDN());
		  this.getTask().lockResources(resLock);
    	}
    	return true;
    }
    catch (CimException e)
    {
      CimUITools.displayMessage(null, e, 0, 4);
      return false;
    }

}

 /**
  * Does nothing in this class; the constructor calls it when no host job is transferred or
  * running, and show() then finds ivWm null unless it has been set elsewhere.
  */
 public void showWizard()
 {

 }

// ==========================================================================
/**
*    Show the appropriate wizard or panel.
*/
 public void show()
 {
     // The wizard takes priority over the job panel; when neither exists, the dialog is closed
     // instead of shown.
     if (null != this.ivWm)
     {
       this.setVisible(this.ivWm);
     }
     else if (null != this.ivPmJob)
     {
     	 // Re-evaluates the force-upgrade checkbox each time the job panel is redisplayed.
     	 toggleForceUpgradeButton();
       this.setVisible(this.ivPmJob);
     }
     else
     {
        this.close();
     }
 }

// ==========================================================================
/**
*    use this inherited method to determine whether the task can start
*/
 public boolean canWizardStart()
 {
   // Starting is allowed only when the job panel exists and its B_START button is enabled;
   // jobFinished on failure and hostTaskCancelled re-enable that button.
   if (  (this.ivPmJob != null)
      && (this.ivPmJob.isEnabled("B_START") )
     )
   {
     return true;
   }

   return false;
 }

// ==========================================================================
/**
*   Dispose wizard and panel.
*/
  protected void dispose()
  {
    // Only disposes the windows; the references are cleared in cleanup.
    if (this.ivWm != null) {this.ivWm.dispose();}
    if (this.ivPmJob != null) {this.ivPmJob.dispose();}
  }

// ==========================================================================
/**
*   Cleanup all objects.
*/
  protected void cleanup()
  {
    // Drops the wizard and data-bean references before the inherited cleanup runs.
    this.ivWm = null;
    this.ivDbCreate = null;
    this.ivDbUpgrade = null;
    this.ivDbEdit = null;
    this.ivDbClone = null;
    this.ivDbImg = null;
    this.ivDbSys = null;
    this.ivDbJob = null;

    super.cleanup();
  }

//---------------------------------------------------------------------------
/**
*  Class CimUIProductSet should never be instantiated.
*  Therefore this method has no functionality
*/
 public int getType()
 {
   // Returns 0, the UNKNOWN code, so getDescription produces an empty string for an instance of
   // this class.
   return 0;
 }

// ==========================================================================
/**
*    return a list of all DataBeans of this task
*/
  public DataBean[] getDataBeans()
  {
    // Entries are null for beans the task does not use; ivDbImg and ivDbJob are not part of the
    // returned array.
    DataBean[] result =
    {
      this.ivDbCreate,
      this.ivDbUpgrade,
      this.ivDbEdit,
      this.ivDbClone,
      this.ivDbSys
    };

    return result;
  }

// ==========================================================================
/**
*    return the Wizard manager object
*/
  public WizardManager getWizardManager()
  {
    return this.ivWm;
  }

// ===========================================================================
/**
*   Return the Panel Manager for this product set
*/
  public PanelManager getPanelManager(int type)
  {
  	// Returns null for every type value.
  	return null;
  }


// ==========================================================================
/**
 * Collect all values needed for host job properties
 */
	public Properties gatherJobInfo()
	{
	    // Each bean section below is an independent if, so when several beans are set, later
	    // sections overwrite keys such as PACKAGE_NAME, function and GLOBALCSI. Properties extends
	    // Hashtable, which rejects null values, so optional values are checked before every put
	    // and an empty string counts as absent.
	    Properties prop = new Properties();
  		String value = null;
  		
  		if (this.ivDbCreate != null)
  		{
  		  // CREATE: retrieve common properties
          int type = this.ivDbCreate.getInstallType();
          // Install type 5 is the clone case; for example, type 3 gives function CREATE with
          // productSetType SMPE, and type 5 gives function CLONE with productSetType "".
          if (type != 5)
  		  {
           	prop.put("function", "CREATE");
          }
          else
          {
          	// CLONE type
           	prop.put("function", "CLONE");
          }
          String productSetType = null;
          //Installation type
          if (type == 3)
        	productSetType = "SMPE";
          else if (type == 4)
        	productSetType = "XML";
          else if (type == 5)
        	productSetType = "";
          // Requires install type 3, 4 or 5; any other value leaves productSetType null, and
          // Properties rejects a null value with a NullPointerException.
          prop.put("productSetType", productSetType);
          
          value = null;
          //Global CSI
          value = this.ivDbCreate.getCSI();
          if (value != null && !value.equals(""))
        	prop.put("GLOBALCSI", value);
          
          //HLQ for orders datasets
          value = this.ivDbCreate.gethlqODD();
          if (value != null && !value.equals(""))
        	  prop.put("CPACORDERHLQ", value);
          
          //HLQ for master datasets
          value = this.ivDbCreate.gethlqMDD();
          if (value != null && !value.equals(""))
        	  prop.put("CPACMASTERHLQ", value);
          
          //ISPF datasets
          if (this.ivDbCreate.getUseAdvancedISPFNames())
          {
          	  // Expects at least five entries, with index 0 the ISPF HLQ and indexes 1 to 4 the
          	  // dataset names; a shorter array throws ArrayIndexOutOfBoundsException.
          	  String[] advanced = this.ivDbCreate.getAdvancedISPFNames();
      	      //HLQ for ISPF master datasets
      	      value = advanced[0];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("ISPFHLQ", value);
      	      //Dataset name 1 (ISPM)
      	      value = advanced[1];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPM", value);
      	      //Dataset name 2 (ISPP)
      	      value = advanced[2];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPP", value);
      	      //Dataset name 3 (ISPS)
      	      value = advanced[3];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPS", value);
      	      //Dataset name 4 (ISPT)
      	      value = advanced[4];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPT", value);
          }
          else
          {
          	  //"ISPF Defaults"
        	  //common HLQ
        	  value = this.ivDbCreate.gethlqISPF();
        	  if (value != null && !value.equals(""))
        		  prop.put("ISPFHLQ", value);
          }
          //HLQ for SMP/E datasets
          value = this.ivDbCreate.gethlqSMPE();
          if (value != null && !value.equals(""))
        	  prop.put("SMPEHLQ", value);
          
          //XML properties
          value = this.ivDbCreate.getXML();
          if (value != null && !value.equals(""))
        	prop.put("PRODDEF-XML-DSNAME", value);
          value = this.ivDbCreate.getVolSer();
          if (value != null && !value.equals(""))
        	  prop.put("PRODDEF-XML-VOLSER", value);
          
          // A non-empty name is made unique as a caption first (for example "Base" becomes
          // "Base_2" if "Base" is taken) and sent as PACKAGE_CAPTION; an empty name sends no
          // caption, and DEFAULT_PRODUCTSET_NAME becomes the seed for the name.
          value = this.ivDbCreate.getName();
          if (value != null && !value.equals(""))
          {
	          //Generates unique package caption
	          value = makeUniqueCaption(value);

	          prop.put("PACKAGE_CAPTION", value);
          }
          else
          	value = DEFAULT_PRODUCTSET_NAME;
          // Generate a name from unique caption
          value = makeUniqueName(value);

          if (value != null && !value.equals(""))
          	//set package name
          	prop.put("PACKAGE_NAME", value);
          value = this.ivDbCreate.getDescription();
          if (value != null && !value.equals(""))
            	  prop.put("PACKAGE_DESCRIPTION", removeNewLines(value));
         
          //Fixed values for the host job
          prop.put("PARSEMODE", "FULL");
          prop.put("PACKAGE_IDENTIFYING_NUMBER", "0000-000");
          prop.put("PACKAGE_VERSION", "00.00.00");
          prop.put("PACKAGE_VENDOR", "ACME");
          
          
          // The create bean already supplies the target zones as one comma-separated string.
          String zones = this.ivDbCreate.getZonesCommaSeparated();
          if (zones != null && !zones.equals(""))
        	prop.put("TARGETZONE", zones);
  		}
  		
  		// Edit needs ivPack set, because the package name comes from it, and GLOBALCSI is put
  		// without a check, so getGlobalName must not return null.
  		if (this.ivDbEdit != null)
  		{
  		  //Name of the package to edit
  		  prop.put("PACKAGE_NAME", this.ivPack.getName());
  		  //EDIT: retrieve common properties
  		  prop.put("function", "EDIT");
  		  //Global CSI
  		  prop.put("GLOBALCSI", this.ivDbEdit.getGlobalName());
  		}
   		// Installation types 1 and 3 both map to SMPE, 4 maps to XML, and 5 sends only the UPGRADE
   		// function; any other type sends no function key.
   		if (this.ivDbUpgrade != null)
		{
  		  //Name of the package to upgrade
  		  prop.put("PACKAGE_NAME", this.ivPack.getName());
  		  //UPGRADE: retrieve common properties
  		  int type = ((CimTaskUpgradeProductSet)this.getTask()).getInstallationType();
  		  if (type == 5)
  		  {
           	prop.put("function", "UPGRADE");
          }
          else if (type == 1)
          {
           	prop.put("function", "UPGRADE");
           	prop.put("productSetType", "SMPE");
          }
          else if (type == 3)
          {
            prop.put("function", "UPGRADE");
            prop.put("productSetType", "SMPE");
          }
          else if (type == 4)
          {
           	prop.put("function", "UPGRADE");
          	prop.put("productSetType", "XML");
          }
          
          value = null;
          
          //HLQ for orders datasets
          value = this.ivDbUpgrade.gethlqODD();
          if (value != null && !value.equals(""))
        	  prop.put("CPACORDERHLQ", value);
          
          //HLQ for master datasets
          value = this.ivDbUpgrade.gethlqMDD();
          if (value != null && !value.equals(""))
        	  prop.put("CPACMASTERHLQ", value);
          
          //ISPF datasets
          if (this.ivDbUpgrade.getUseAdvancedISPFNames())
          {
          	  String[] advanced = this.ivDbUpgrade.getAdvancedISPFNames();
      	      //HLQ for ISPF master datasets
      	      value = advanced[0];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("ISPFHLQ", value);
      	      //Dataset name 1 (ISPM)
      	      value = advanced[1];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPM", value);
      	      //Dataset name 2 (ISPP)
      	      value = advanced[2];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPP", value);
      	      //Dataset name 3 (ISPS)
      	      value = advanced[3];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPS", value);
      	      //Dataset name 4 (ISPT)
      	      value = advanced[4];
      	      if (value != null && !value.equals(""))
      	    	  prop.put("DSNAME_ISPT", value);
          }
          else
          {
          	  //"ISPF Defaults"
        	  //common HLQ
        	  value = this.ivDbUpgrade.gethlqISPF();
        	  if (value != null && !value.equals(""))
        		  prop.put("ISPFHLQ", value);
          }
          //HLQ for SMP/E datasets
          value = this.ivDbUpgrade.gethlqSMPE();
          if (value != null && !value.equals(""))
        	  prop.put("SMPEHLQ", value);
          
          //XML properties
          value = this.ivDbUpgrade.getXML();
          if (value != null && !value.equals(""))
        	prop.put("PRODDEF-XML-DSNAME", value);
          value = this.ivDbUpgrade.getVolSer();
          if (value != null && !value.equals(""))
        	  prop.put("PRODDEF-XML-VOLSER", value);
          // A CimException while reading the pack is traced and skipped, so the map is still
          // returned without GLOBALCSI or TARGETZONE; if getGlobalCSI throws, the zones are not
          // read at all.
          try {
            value = this.ivPack.getGlobalCSI();
            if (value != null && !value.equals(""))
          	  prop.put("GLOBALCSI", value);
            String[] zones = this.ivPack.getSMPEZones();
            // Zones are joined with commas, so {"T1","T2","T3"} becomes "T1,T2,T3"; a single zone
            // is sent as is.
            if (zones.length != 0) {
            	String zone = zones[0];
            	if (zones.length > 1)
            	{
            		for (int i = 1; i < zones.length; i++)
            		{
            			zone += "," + zones[i];
            		}
            	}
            	prop.put("TARGETZONE", zone);
            }
          } catch (CimException e) {CimUI.cvTrace.traceException(e);}
          
          //Fixed values for the host job (an SMP/E upgrade hands the identifying values to CIMXMLG)
          prop.put("PARSEMODE", "FULL");
          prop.put("PACKAGE_IDENTIFYING_NUMBER", "0000-000");
          prop.put("PACKAGE_VERSION", "00.00.00");
          prop.put("PACKAGE_VENDOR", "ACME");
          
		}
  		
  		// The clone source's name and caption are sent only when a source pack was selected.
  		if (this.ivDbClone != null)
  		{
  			// Properties for a clone operation
  			CimResProductSet source = this.ivDbClone.getSourcePack();
  			if (source != null)
  			{
  				//Name of product set clone
  				prop.put("CloneName", source.getName());
  				//Caption of product set clone
  				prop.put("CloneCaption", source.getAttribute("caption"));
  			}
  		}
  		
  		// Each mapping table is flattened into numbered pairs such as mapKeyHLQ0/mapValueHLQ0 and
  		// mapKeyHLQ1/mapValueHLQ1, counting from 0. The numbering follows Hashtable enumeration
  		// order, not the order in which entries were added.
  		if (this.ivDbClone != null || this.ivDbEdit != null)
  		{
  			// Common properties for a clone AND edit operation
  			
  			Hashtable volumesMappingTable = null;
  			Hashtable hlqsMappingTable = null;
  			Hashtable mountPointsMappingTable = null;
  			Hashtable zonesMappingTable = null;
  			
  			// When both beans are set, the clone tables are used; the zone table comes only from
  			// the edit bean, so it stays null for a clone.
  			if (this.ivDbClone != null)
  			{
	  			volumesMappingTable = this.ivDbClone.getVolumeMappingTable();
	  			hlqsMappingTable = this.ivDbClone.getHlqMappingTable();
	  			mountPointsMappingTable = this.ivDbClone.getMountPointMappingTable();
  			}
  			else
  			{
	  			volumesMappingTable = this.ivDbEdit.getVolumeMappingTable();
	  			hlqsMappingTable = this.ivDbEdit.getHlqMappingTable();
	  			mountPointsMappingTable = this.ivDbEdit.getMountPointMappingTable();
	  			zonesMappingTable = this.ivDbEdit.getZoneMappingTable();
  			}

  			
  			// Volumes replacements
  			if (volumesMappingTable != null && !volumesMappingTable.isEmpty())
  			{
	  			Enumeration keys = volumesMappingTable.keys();
		  		int i = 0;
  				while (keys.hasMoreElements())
		  		{
  					CimDASD dasdSource = (CimDASD) keys.nextElement();
  					CimDASD dasdTarget = (CimDASD) volumesMappingTable.get(dasdSource);
  					
	   				// A volume is sent as "volume,unit" for both source and target, for example a
	   				// source with volume V1 and unit U1 gives "V1,U1".
	   				prop.put("mapKeyVolume" + i, dasdSource.getVolume() + "," + dasdSource.getUnit());
	   				prop.put("mapValueVolume" + i, dasdTarget.getVolume() + "," + dasdTarget.getUnit());
	   				i++;
   				}
  			}
  			// HLQ replacements
  			if (hlqsMappingTable != null && !hlqsMappingTable.isEmpty())
  			{
  				Enumeration keys = hlqsMappingTable.keys();
		  		int i = 0;
		  		while (keys.hasMoreElements())
		  		{
		  			String hlqSource = (String) keys.nextElement();
		  			String hlqTarget = (String) hlqsMappingTable.get(hlqSource);
		  			
		  			prop.put("mapKeyHLQ" + i, hlqSource);
		  			prop.put("mapValueHLQ" + i, hlqTarget);
		  			i++;
		  		}
  			}
  			// Mount points replacements
  			if (mountPointsMappingTable != null && !mountPointsMappingTable.isEmpty())
  			{
  				Enumeration keys = mountPointsMappingTable.keys();
		  		int i = 0;
		  		while (keys.hasMoreElements())
		  		{
		  			String mountPointSource = (String) keys.nextElement();
		  			String mountPointTarget = (String) mountPointsMappingTable.get(mountPointSource);
		  			
		  			prop.put("mapKeyMountpoint" + i, mountPointSource);
		  			prop.put("mapValueMountpoint" + i, mountPointTarget);
		  			i++;
		  		}
  			}
  			// Zone replacements (only filled for edit)
  			if (zonesMappingTable != null && !zonesMappingTable.isEmpty())
  			{
  				Enumeration keys = zonesMappingTable.keys();
		  		int i = 0;
		  		while (keys.hasMoreElements())
		  		{
		  			String zoneSource = (String) keys.nextElement();
		  			String zoneTarget = (String) zonesMappingTable.get(zoneSource);
		  			
		  			prop.put("mapKeyZone" + i, zoneSource);
		  			prop.put("mapValueZone" + i, zoneTarget);
		  			i++;
		  		}
  			}
  		}
		
		

		// Writes the complete job property map to standard output.
		System.out.println("Job properties: " + prop);
		
		return prop;
	}

// ==========================================================================
/**
 * Remove all newLines characters inside the description to prevent line jump.
 */
	private String removeNewLines(String text)
	{
		// The tokenizer treats newline and tab as delimiters and drops empty tokens, so
		// "a\n\nb\tc\n" becomes "a b c"; input with no tokens returns "". Carriage returns are not
		// delimiters and are kept.
		String back = "";
		StringTokenizer str = new StringTokenizer(text, "\n\t");
		if (str.hasMoreTokens()) back = str.nextToken();
		while(str.hasMoreTokens()) back += " " + str.nextToken();
		return back;
	}

// ==========================================================================
/**
 * Generate unique package name using new one
 */
    private String makeUniqueName(String caption)
    {

        String  modifiedCaption, name;
        int     i = 0;

        if (caption == null || caption.equals(""))
        {
        	return "";
        }
         
       // Start by using the uppercase caption as the name
       modifiedCaption = caption.toUpperCase();
       name = this.makeName(modifiedCaption);

       // Append temp index to caption until it is unique
       while (!this.isUniqueName(name))
       {
          modifiedCaption = caption + i++;
          name = makeName(modifiedCaption);
       }

       return name;
    }


// ==========================================================================
/**
 * Generate unique package caption using new one
 */
    public String makeUniqueCaption(String caption)
    {
       String   name;
       // The counter starts at 2, so a taken caption "Base" is tried as "Base_2", then "Base_3".
       int      i = 2;


       if (caption == null || caption.equals(""))
          return "";
        

       // Start by using the caption as a name
       name = caption;

       // Append index to caption until it is unique
       while (!isUniqueCaption(name))
       {
          name = caption + "_" + i++;
       }

       return name;
    }

// ==========================================================================
/**
 * Remove illegal characters from caption
 */
    private String makeName(String caption)
    {
        // Keeps only ASCII letters, digits, '_' and '-', so "My Set#1" becomes "MySet1". Null or
        // empty input returns null, while input with no kept characters returns "".
        String   name;
         
        name = "";
        
		if (caption == null || caption.length() == 0)
		{
        	return null;
		}
		
        for (int  i=0; i < caption.length(); i++)
        {
           char    c;

           c = caption.charAt(i);

           // The four tests cover separate character ranges, so each character is appended at most
           // once.
           if ((c >= 'a' ) && (c <= 'z'))
              name = name + c;
           if ((c >= 'A' ) && (c <= 'Z'))
              name = name + c;
           if ((c >= '0' ) && (c <= '9'))
              name = name + c;
           if ((c == '_') || (c == '-'))
              name = name + c;
        }

        return name;
    }


// ==========================================================================
/**
 * Check if package name is unique by looking up in DUMMY_SYSPLEX context
 */
    private boolean isUniqueName(String name)
    {

        CimResSysplex   msysplex;
        CimResource res = null;
        // Check if this name is unique
        msysplex = (CimResSysplex)  CimContext.get("DUMMY_SYSPLEX");

        if (msysplex != null)
        {

           // A name is unique when the sysplex contains no ibm-msysPackage resource with that
           // name.
           res = msysplex.getContainedWithName("ibm-msysPackage", name);
           if (res == null)
              return true;
           else
              return false;
        }
        else
           return true;
    }

// ==========================================================================
/**
 * Check if package caption is unique by looking up in DUMMY_SYSPLEX context
 */
    private boolean isUniqueCaption(String name)
    {

        CimResSysplex   msysplex;
        CimResource res = null;
        
        // Check if this caption is unique
        msysplex = (CimResSysplex)  CimContext.get("DUMMY_SYSPLEX");

        if (msysplex != null)
        {
            Vector packs;
            
		    // Compares the caption attribute of each contained ibm-msysPackage with equals, so the
		    // match is case-sensitive; each entry is cast to CimResProductSet.
		    packs = msysplex.getContainedOfClass("ibm-msysPackage");
		    
		    if ( packs != null && packs.size() > 0)
		    {
		    	Enumeration enumeration = packs.elements();
		    	while (enumeration.hasMoreElements())
		    	{
		    		res = (CimResource) enumeration.nextElement();
		    		if (((CimResProductSet)res).getAttribute("caption").equals(name))
              		  return false;		    		
		    	}
		    }
		    
            return true;
        }
        else
           return true;
    }

  
  /**
   * Build the job description shown on the job panel.
   */
  public String getDescription()
  {
  	// The description depends on getType; for CREATE, an empty create type is the clone case and
  	// shows the source name.
  	String desc = "";
  	
  	if (this.getType() == CREATE)
  	{
  		CimTaskCreateProductSet task = ((CimUICreateProductSet) this).getCreateTask();
  		
  		if (task.getCreateType().equals("SMPE"))
  		{
  			desc += cvRl.format("LV_CSI", new String[] { task.getCSI() });
  			desc += cvRl.format("LV_ZONES", new String[] { task.getZones() });
  		}
  		else if (task.getCreateType().equals("XML"))
  		{
  			desc += cvRl.format("LV_XML", new String[] { task.getXML() });
  		}
  		else if (task.getCreateType().equals(""))
  		{
  			desc += cvRl.format("LV_CLONE_SOURCE", new String[] { task.getSourceName() });
  		}
  	}
  	else if (this.getType() == UPGRADE)
  	{
  		CimTaskUpgradeProductSet task = ((CimUIUpgradeProductSet)this).getUpgradeTask();
  		
		// Installation types 1 and 3 share the same SMP/E upgrade text; types without a branch add
		// nothing.
		if (task.getInstallationType() == 3)
	    {
	        desc += cvRl.format("LV_UPGRADE_SMPE");
	    }
		else if (task.getInstallationType() == 4)
	    {
	        desc += cvRl.format("LV_UPGRADE_XML", new String[] { task.getXML() });
	    }
		else if (task.getInstallationType() == 1)
	    {
	        desc += cvRl.format("LV_UPGRADE_SMPE");
	    }
		else if (task.getInstallationType() == 5)
	    {
	        desc += cvRl.format("LV_UPGRADE_CLONE", new String[] { task.getSourceName() });
	    }
  	}
  	else if (this.getType() == EDIT)
  	{
  		CimTaskEditProductSet task = ((CimUIEditProductSet)this).getEditTask();
  		
  		desc += cvRl.format("LV_EDIT", new String[] { task.getName() });
  	}
  	
  	return desc;
  }

  
  /**
   * Return the caption of the product set, or the name given in the create task.
   */
  public String getName()
  {
  	// An existing product set (edit or upgrade) gives its caption; otherwise this object is cast
  	// to the create UI, and a null task name becomes "".
  	if (this.ivPack != null)
  		return this.ivPack.getAttribute("caption");
  	else 
  	{
  		CimTaskCreateProductSet task = ((CimUICreateProductSet) this).getCreateTask();
  		String name = task.getName();
  		
  		if (name != null)
  			return name;
  		else
  			return "";
  	}
  }
  
  
// ===========================================================================
/**
  Show the job panel.
**/
  public void showStartJob()
 {
    try
    {
      // The job bean is loaded and filled with name and description before the panel is built from
      // the P_PRODUCTSET_JOB definition, because the panel reads its values from that bean.
      this.ivDbJob = new CimDbProductSetJob(this);
      this.ivDbJob.load();
      
      String name = this.getName();
      
      this.ivDbJob.setName(name);
      this.ivDbJob.setDescription(this.getDescription());
      DataBean[] dataBeans = new DataBean[] { this.ivDbJob };
      
      this.ivPmJob = new PanelManager(
       "com.ibm.cim.workplace.ui.CimProductSet", 
       "P_PRODUCTSET_JOB",
       dataBeans);

      // An empty name hides the name label instead of showing a blank entry.
      registerCleanupListener(this.ivPmJob);
      //if the element name is empty, don't display it
      if (name.equals(""))
    	  this.ivPmJob.setVisible("LB_NAME", false);
      
      // Sets the force checkbox before the panel becomes visible.
      toggleForceUpgradeButton();
      
      this.setVisible(this.ivPmJob);

      // Disposing and clearing the wizard afterwards makes show() pick the job panel from then on.
      // If a DisplayManagerException occurs, ivPmJob can stay null.
      this.stopJobAnimation(this.ivPmJob);
      if (this.ivWm != null)
      {
        this.ivWm.dispose();
        this.ivWm = null;
      }
    }
    catch (DisplayManagerException ex)
    {
      ex.displayUserMessage(null);
    }
  }

private void toggleForceUpgradeButton()
{
	// CKB_FORCE is enabled only when showForceUpgrade is true; refreshComponent is needed for the
	// change to appear on the panel.
	if (this.showForceUpgrade())
      this.ivPmJob.setEnabled("CKB_FORCE", true);
    else
      this.ivPmJob.setEnabled("CKB_FORCE", false);
  
    this.ivPmJob.refreshComponent("CKB_FORCE");
}

/**
 * Returns true only when a product set is present, its ForceUpgrade property values contain
 * "show", and the task is an upgrade; a CimException is printed and gives false.
 */
public boolean showForceUpgrade()
{
	try 
	{
		
		if (this.ivPack == null)
			return false;
		
		Vector values = this.ivPack.getProductSetProperty("ForceUpgrade");
		
		if ( values.contains("show") && this.getTask() instanceof CimTaskUpgradeProductSet)
			return true;
		else
			return false;
			
	}catch (CimException e){e.printStackTrace();}
	
    return false;
}
// ==========================================================================
/**
*    Job started callback
*/
  public void jobStarted(Properties jobProperties)
  {
    String methodName = "jobStarted";
    if (CimExtendedTrace.cvTrcLvl)
    CimUI.cvTrace.information("Job " + jobProperties.getProperty("Service") + " has started.",
                              CimUIProductSet.cvCN,
                              methodName);

    // Locks the dialog, reloads the bean so the status and target labels show current job data,
    // refreshes those two labels, then starts the busy animation.
    this.disableDlgElements(this.ivPmJob);
    this.ivDbJob.load();
    this.ivPmJob.refreshComponent("LV_JOB_STATUS");
    this.ivPmJob.refreshComponent("LV_TARGET_PH");
    this.startJobAnimation(this.ivPmJob);
  }

// ==========================================================================
/**
*    Job finished callback
*/
  public void jobFinished(Properties jobProperties, CimException cex)
  {
    String methodName = "jobFinished";
    if (CimExtendedTrace.cvTrcLvl)
    CimUI.cvTrace.information("Job " + jobProperties.getProperty("Service") + " has finished.",
                              CimUIProductSet.cvCN,
                              methodName);

    // CIM job has been transferred to host job
    if (cex == null)
    {
      this.close();
    }
    // error occurred
    else
    {
      this.ivDbJob.setJobStatus(this.ivRlAppl.getString("JOB_STATUS_FAILED"));
      this.ivPmJob.setEnabled("B_START", true);
      this.ivPmJob.refreshComponent("B_START");
      this.ivPmJob.refreshComponent("LV_JOB_STATUS");

      this.stopJobAnimation(this.ivPmJob);
    }
  }

// ==========================================================================
/**
*   Intermediate job notification callback.
*/
  public void jobNotify(Properties jobProperties, CimException cex)
  {
    String methodName = "jobNotify";
    if (CimExtendedTrace.cvTrcLvl)
    CimUI.cvTrace.information("Job " + jobProperties.getProperty("Service") + " has signaled an intermediate notification.",
                              CimUIProductSet.cvCN,
                              methodName);

    // Only an attached exception is shown to the user; a notification without one is only traced.
    if (cex != null)
    {
      this.displayMessage(cex);
    }
  }

// ==========================================================================
/**
*    Job cancellation callback
*/
  public void hostTaskCancelled()
  {
    final String MN = "hostTaskCancelled";

    if (CimExtendedTrace.cvTrcLvl)
    CimUI.cvTrace.information("Job cancelled.",
                              CimUIProductSet.cvCN,
                              MN);

    // After cancellation, the status shows purged and B_START is re-enabled, matching the failure
    // path in jobFinished.
    this.ivDbJob.setJobStatus(this.ivRlAppl.getString("JOB_STATUS_PURGED"));

    this.ivPmJob.setEnabled("B_START", true);
    this.ivPmJob.refreshComponent("B_START");
    this.ivPmJob.refreshComponent("LV_JOB_STATUS");

    this.stopJobAnimation(this.ivPmJob);
  }

  public void setStatus(int stat)
  {
    String methodName = "setStatus";
    
    if (CimExtendedTrace.cvTrcLvl)
    CimUI.cvTrace.information("Set Status=" + stat,
                              CimUIProductSet.cvCN,
                              methodName);

    // Only status 1 is acted on: it sets the post-install status and re-shows the job panel if
    // hidden. Other values are only traced.
    if (stat == 1)
    {
      this.ivDbJob.setJobStatus(this.ivRlAppl.getString("JOB_STATUS_POST_INSTALL"));
      this.ivPmJob.refreshComponent("LV_JOB_STATUS");
      if (!this.ivPmJob.isVisible())
      {
        this.setVisible(this.ivPmJob);
      }
    }
  }


  /**
   * Which of these beans are non-null decides the sections gatherJobInfo fills.
   */
  CimDbCreateProductSet ivDbCreate = null;
  CimDbUpgradeProductSet ivDbUpgrade = null;
  CimDbEditProductSet ivDbEdit = null;
  CimDbCloneProductSet ivDbClone = null;
  CimDbRegImg ivDbImg = null;
  CimDbRegSystem ivDbSys = null;
  CimDbProductSetJob ivDbJob = null;

  /**
   * show() prefers ivWm over ivPmJob; showStartJob sets ivPmJob and clears ivWm.
   */
  WizardManager ivWm = null;
  PanelManager ivPmJob = null;

  /**
   * Set by the constructor only for a product-set resource; it stays null when the resource is a
   * dummy sysplex, and getName then falls back to the create task.
   */
  CimResProductSet ivPack = null;
  CimResDummySysplex ivSysplex = null;
  
}

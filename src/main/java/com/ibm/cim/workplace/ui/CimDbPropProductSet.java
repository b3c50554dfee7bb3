package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResDummySysplex;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimUICommon;

import java.util.Vector;

/**
 * Implements data bean for product set properties.
 */
public class CimDbPropProductSet implements DataBean
{
   /*
   ------------------------------------------------------------------------------------------------------------
    Class member variables
   ------------------------------------------------------------------------------------------------------------
   */
    
   // member variables for volser panel
   private String[]              m_sVolser;
   private ItemDescriptor[]      m_idVolser;
   private String[]              m_sUnit;
   private ItemDescriptor[]      m_idUnit;
    
   // member variables for container panel
   private String                m_sName;
   private String                m_sDescription;
   private String                m_sInfo;
   private String                m_sCreationDateTime;
   private String                m_sComments;

   // member variables for HLQ panel
   private String[]              m_sHLQs;
   private ItemDescriptor[]      m_idHLQs;

   // member variables for MP panel
   private String[]              m_sMountPoints;
   private ItemDescriptor[]      m_idMountPoints;

   // member variables for systems panel
   private AbstractDescriptor[]  m_aSystems;
   private ItemDescriptor[]      m_idSystems;
   private AbstractDescriptor[]  m_aSysplexes;
   private ItemDescriptor[]      m_idSysplexes;

   // member variables for volumes panel 
   private String[]              m_sVolumes;
   private ItemDescriptor[]      m_idVolumes;

   // member variables for zones panel
   private String[]              m_sZones;
   private ItemDescriptor[]      m_idZones;
   private String                m_sCSIName;

   // member variables for products panel
   private String[]              m_sProducts;
   private ItemDescriptor[]      m_idProducts;

   // remember resource
   private CimResProductSet      ivPack;

   // remember panel managers
   private PanelManager          ivPmSystems;

   // remember the systems panel to enable the remove button on selection
   private PanelManager          ivSystemPanel = null;

   // resource loader for the property texts
   protected static ResourceLoader  cvRl;
   static {
      // Supplies the LV_INFO_* texts that loadGeneralInfo formats into the info field.
      cvRl = new ResourceLoader();
      cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProperties");
   }
   // extended trace
   protected static CimExtendedTrace cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
    
   /*
   ------------------------------------------------------------------------------------------------------------
    Methods
   ------------------------------------------------------------------------------------------------------------
   */

   /**
    * Constructor.
    *
    * @param pack the product set to show the properties for
    */
   public CimDbPropProductSet(CimResProductSet pack)
       {
          ivPack = pack;
       }

   /**
    * Property: product set name
    * 
    * @return String product set name
    */
   public String getName()
       {
          return m_sName;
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
    
   /**
    * Property: description
    *
    * @param String description
    */
   public void setDescription(String desc)
       {
          m_sDescription = desc;
       }

   /**
    * Property: info
    *
    * @return String info
    */
   public String getInfo()
       {
          return m_sInfo;
       }
    
   /**
    * Property: creation date and time
    *
    * @return String creation date and time
    */
   public String getCreationDateTime()
       {
          return m_sCreationDateTime;
       }
    
   /**
    * Property: comments
    *
    * @return String comments
    */
   public String getComments()
       {
          return m_sComments;
       }
    
   /**
    * Property: comments
    *
    * @param String comments
    */
   public void setComments(String s)
       {
          m_sComments = s;
       }
    
   /**
    * Property: HLQs list
    * 
    * @return ItemDescriptor[] HLQs
    */
   public ItemDescriptor[] getHLQsList()
       {
          return m_idHLQs;
       }

   /**
    * Property: HLQs list
    * 
    * @param ItemDescriptor[] HLQs
    */
   public void setHLQsList(ItemDescriptor[] items)
       {
          m_idHLQs = items;
       }

   /**
    * Property: HLQs selection
    * 
    * @return String[] HLQs
    */
   public String[] getHLQsSelection()
       {
          return m_sHLQs;
       }

   /**
    * Property: HLQs selection
    * 
    * @param String[] HLQs
    */
   public void setHLQsSelection(String[] select)
       {
          m_sHLQs = select;
       }

   /**
    * Property: mount points list
    * 
    * @return ItemDescriptor[] mount points
    */
   public ItemDescriptor[] getMountPointsList()
       {
          return m_idMountPoints;
       }

   /**
    * Property: mount points list
    * 
    * @param ItemDescriptor[] mount points
    */
   public void setMountPointsList(ItemDescriptor[] items)
       {
          m_idMountPoints = items;
       }

   /**
    * Property: mount points selection
    * 
    * @return String[] mount points
    */
   public String[] getMountPointsSelection()
       {
          return m_sMountPoints;
       }
   
   /**
    * Property: mount points selection
    * 
    * @param String[] mount points
    */
   public void setMountPointsSelection(String[] select)
       {
          m_sMountPoints = select;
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
    * Method: getSelectedSystems
    * @return Vector<CimResSystem> systems
    */
   public Vector getSelectedSystems()
       {
          CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
          Vector systems = new Vector();
          if(m_aSystems.length>0)
          {
	          for(int i = 0;i<m_aSystems.length;i++)
	          {
	            // Each selected descriptor must carry a CimResSystem user object, as
	            // loadSystemInfo sets. An empty selection gives an empty Vector. m_aSystems must
	            // not be null; load() and the setter both prevent that.
	            CimResSystem system = (CimResSystem)m_aSystems[i].getUserObject();
	            systems.addElement(system);
	          }
	          return systems;
          }
          else return systems;
       }

   /**
    * Property: systems selection
    * 
    * @return AbstractDescriptor[] systems
    */
   public AbstractDescriptor[] getSystemsSelection()
       {
          return m_aSystems;
       }

   /**
    * Property: systems selection
    * 
    * @param AbstractDescriptor[] systems
    */
   public void setSystemsSelection(AbstractDescriptor[] select)
       {
          // Once the systems panel is known, the remove button is enabled on every selection
          // change, even an empty one.
          if (ivSystemPanel != null) ivSystemPanel.setEnabled("B_REMOVE_SYSTEM", true);
          // A null selection becomes an empty array so getSelectedSystems can read its length.
          if (null == select) select = new AbstractDescriptor[0];
          m_aSystems = select;
       }

   /**
    * Property: sysplexes selection
    * 
    * @return AbstractDescriptor[] sysplexes
    */
   public AbstractDescriptor[] getSysplexesSelection()
       {
          return m_aSysplexes;
       }

   /**
    * Property: sysplexes selection
    * 
    * @param AbstractDescriptor[] sysplexes
    */
   public void setSysplexesSelection(AbstractDescriptor[] select)
       {
          if (null == select) select = new AbstractDescriptor[0];
          m_aSysplexes = select;
       }

   /**
    * Property: volumes list
    * 
    * @return ItemDescriptor[] volumes
    */
   public ItemDescriptor[] getVolumesList()
       {
          return m_idVolumes;
       }

   /**
    * Property: volumes list
    * 
    * @param ItemDescriptor[] volumes
    */
   public void setVolumesList(ItemDescriptor[] items)
       {
          m_idVolumes = items;
       }

   /**
    * Property: volumes selection
    * 
    * @return String[] volumes
    */
   public String[] getVolumesSelection()
       {
          return m_sVolumes;
       }
   
   /**
    * Property: volumes selection
    * 
    * @param String[] volumes
    */
   public void setVolumesSelection(String[] select)
       {
          m_sVolumes = select;
       }

   /**
    * Property: zones list
    * 
    * @return ItemDescriptor[] zones
    */
   public ItemDescriptor[] getZonesList()
       {
          return m_idZones;
       }

   /**
    * Property: zones list
    * 
    * @param ItemDescriptor[] zones
    */
   public void setZonesList(ItemDescriptor[] items)
       {
          m_idZones = items;
       }

   /**
    * Property: zones selection
    * 
    * @return String[] zones
    */
   public String[] getZonesSelection()
       {
          return m_sZones;
       }
   
   /**
    * Property: zones selection
    * 
    * @param String[] zones
    */
   public void setZonesSelection(String[] select)
       {
          m_sZones = select;
       }

   /**
    * Property: products list
    * 
    * @return ItemDescriptor[] products
    */
   public ItemDescriptor[] getProductsList()
       {
          return m_idProducts;
       }

   /**
    * Property: products list
    * 
    * @param ItemDescriptor[] products
    */
   public void setProductsList(ItemDescriptor[] items)
       {
          m_idProducts = items;
       }

   /**
    * Property: products selection
    * 
    * @return String[] products
    */
   public String[] getProductsSelection()
       {
          return m_sProducts;
       }

   /**
    * Property: products selection
    * 
    * @param String[] products
    */
   public void setProductsSelection(String[] select)
       {
          m_sProducts = select;
       }

   /**
    * Property: CSI name
    *
    * @return CSI name
    */
   public String getCSIName()
       {
          return m_sCSIName;
       }

   /**
    * Property: Capabilities.
    * 
    * @return Capabilities
    */
   public Capabilities getCapabilities()
       {
          return null;
       }

   /**
    * Verifies changes of values.
    */
   public void verifyChanges()
       {
       }

   /**
    * Saves changes.
    */
   public void save()
       {
          // save the comment and refresh the view
          try 
          {
              // The comment is written on every save. A second update, a change notification and a
              // folder refresh follow only when the description differs from the stored one.
              ivPack.setComment(m_sComments);
              ivPack.updateToDirectory();
              if(ivPack.getAttribute("description") == null ? getDescription() != null : !ivPack.getAttribute("description").equals(getDescription()))
              {
                  ivPack.setAttribute("description", getDescription());
                  ivPack.updateToDirectory();
                  ivPack.sendLdapChangedNotification(2);
                  // The common UI held in the context must be a CimUICommonImpl.
                  CimUICommon ui = (CimUICommonImpl)CimContext.get("COMMON_UI");
                  ui.refreshProductSetFolder(true);
              }
          } 
          catch (CimException e) 
          {
              // The failure is traced with extended tracing on and shown, and the save is
              // rejected, so the sheet stays open.
              if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
              CimUITools.displayMessage(e);
              throw new IllegalUserDataException(null);
          }
       }

   /**
    * Returns the product set
    *
    * @return the product set
    */
   public CimResProductSet getResource()
       {
          return ivPack;
       }

   /**
    * Loads general infos.
    */
   public void loadGeneralInfo()
       {
          try 
          {
              m_sCreationDateTime = CimUtil.generateLocalizedDateTime(
                                        ivPack.getAttribute("ibm-msysCreationDateTime"),
                                        1);
              m_sName = ivPack.getAttribute("caption");
              m_sDescription = ivPack.getAttribute("description");
              String value = null;
              // Info is built by appending localized fragments in a fixed order: version, vendor,
              // identifying number, origin, creating system, upgrade note. Null attributes are
              // skipped, so with only a version set the text holds one fragment.
              m_sInfo = "";
              value = ivPack.getAttribute("version");
              if(value != null)
                  m_sInfo += cvRl.format("LV_INFO_VERSION", new String[] {value});
              value = ivPack.getAttribute("vendor");
              if(value != null)
                  m_sInfo += cvRl.format("LV_INFO_VENDOR", new String[] {value});
              value = ivPack.getAttribute("identifyingNumber");
              if(value != null)
                  m_sInfo += cvRl.format("LV_INFO_ID", new String[] {value});
              // The origin pointer is a DN. A non-empty file name shows the file and, if present,
              // its volser. Otherwise a non-empty package name is looked up in the dummy sysplex,
              // and that product set's caption is shown if it is found.
              value = ivPack.getAttribute("ibm-msysProductHomeOriginPtr");
              if(value != null)
              {
                  CimDN origin = new CimDN(value);
                  value = origin.getValue("ibm-msysFileName");
                  if((value != null) && (value.length() > 0))
                  {
                      m_sInfo += cvRl.format("LV_INFO_XML", new String[] {value});
                      value = origin.getValue("ibm-msysVolSer");
                      if((value != null) && (value.length() > 0))
                          m_sInfo += cvRl.format("LV_INFO_VOLSER", new String[] {value});

                  }
                  else
                  {
                      value = origin.getValue("ibm-msysPackageName");
                      if((value != null) && (value.length() > 0))
                      {
                          CimResDummySysplex sysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
                          CimResProductSet pack = (CimResProductSet)sysplex.getContainedWithName(
                              "ibm-msysPackage", value);
                          if(pack != null)
                          {
                              value = pack.getAttribute("caption");
                              m_sInfo += cvRl.format("LV_INFO_SOURCE", new String[] {value});
                          }
                      }
                  }
              }
              // add the system the product set was created on, if known
              String sysCreatedOn = ivPack.getSystemCreatedOn();
              if(sysCreatedOn != null)
                  m_sInfo += cvRl.format("LV_INFO_SYS_CREATED_ON", new String[] {sysCreatedOn});
              // A missing or non-numeric status leaves 0; only status 2 adds the
              // upgrade-incomplete note.
              int status = 0;
              String statusString = ivPack.getAttribute("ibm-msysProductSetStatus");
              try
              {
                  if(statusString != null)
                      status = Integer.parseInt(statusString);
              }
              catch(NumberFormatException e)
              {
              }
              if(status == 2)
                  m_sInfo += cvRl.getString("LV_INFO_UPGRADE_INCOMPLETE");
              m_sComments = ivPack.getComment();
          } 
          catch(CimException e)
          {
              // A CimException stops loading partway. Fields read before it keep their new values
              // and the rest keep their old ones.
              cvTrace.traceException(e);
          }

       }
   
   /**
    * loads the volsers 
    */
   public void loadVolumeInfo() throws CimException
   {
	   // get volser and unit and store them in the lists
	      CimDASD[] dasd = ivPack.getDASDs();
	      // Volser and unit lists are parallel: index i of both comes from the same DASD. With no
	      // DASDs the empty lists from load() stay.
	      if (dasd.length > 0)
	      {	         
	         // volser
	         m_idVolser = new ItemDescriptor[dasd.length];
	         m_idUnit = new ItemDescriptor[dasd.length];
	         for (int i=0; i<dasd.length; i++)
	         {
	        	 m_idVolser[i] =
	            new ItemDescriptor(dasd[i].getVolume(), dasd[i].getVolume());
	        	 m_idUnit[i] =
		         new ItemDescriptor(dasd[i].getUnit(), dasd[i].getUnit());
	         }
	      }
   }

   /**
    * Loads HLQ information.
    */
   public void loadHLQInfo() throws CimException
       {
          // get HLQs and store them in the list
          String[] hlqs = ivPack.getHLQs();
          if (hlqs.length > 0)
              {
                 // HLQs
                 m_idHLQs = new ItemDescriptor[hlqs.length];
                 for (int i=0; i<hlqs.length; i++)
                     {
                        m_idHLQs[i] =
                            new ItemDescriptor(hlqs[i], hlqs[i]);
                     }
              }
       }

   /**
    * Loads the systems the product set is currently on
    * 
    */
   public void loadSystemInfo(PanelManager pm) throws CimException
       {
          // Kept so that a later systems selection can enable the remove button.
          ivSystemPanel = pm;
          //	 get current systems of product set
          CimResSystem[] back =
                   ivPack.getCurrentSystems();
             //	 fill lists
             m_idSystems = new ItemDescriptor[back.length];
             // Unlike the other loaders, both lists are always replaced, with zero length when the
             // product set is on no system. They are parallel: index i holds the system and the
             // sysplex read from the same DN.
             m_idSysplexes = new ItemDescriptor[back.length];
             if(back.length > 0)
             {
                for (int i=0; i<back.length; i++)
                {
                    CimDN dn = new CimDN(back[i].getDN());
                    String system = dn.getValue("sys");
                    String sysplex = dn.getValue("ibm-msysSysplexName");
                    m_idSystems[i] = new ItemDescriptor(system, system);
                    // getSelectedSystems casts this user object back to CimResSystem.
                    m_idSystems[i].setUserObject(back[i]);
                    m_idSysplexes[i] = new ItemDescriptor(sysplex, sysplex);
                }
            
             
             }

	}

   /**
    * Loads mount information.
    */
   public void loadMountInfo() throws CimException
       {
          // get MountPoints and store them in the list
          String[] mps = ivPack.getMountPoints();
          if (mps.length > 0)
              {
                  // Mount Points
                  m_idMountPoints = new ItemDescriptor[mps.length];
                  for (int i=0; i<mps.length; i++)
                  {
                      m_idMountPoints[i] =
                          new ItemDescriptor(mps[i], mps[i]);
                  }
              }
       }

   /**
    * Loads zones information.
    */
   public void loadZoneInfo() throws CimException
       {
          // The CSI name is taken even when there are no zones.
          m_sCSIName = ivPack.getGlobalCSI();
          // get Zones and store them in the list
          String[] zones = ivPack.getSMPEZones();
          if (zones.length > 0)
              {
                 // Zones
                 m_idZones = new ItemDescriptor[zones.length];
                 for (int i=0; i<zones.length; i++)
                     {
                        m_idZones[i] =
                            new ItemDescriptor(zones[i], zones[i]);
                     }
              }
       }

   /**
    * Loads product information.
    */
   public void loadProductInfo() throws CimException
       {
          // get Products and store them in the list
          String[] products = ivPack.getProducts();
          if (products.length > 0)
              {
                 // Products
                 m_idProducts = new ItemDescriptor[products.length];
                 for (int i=0; i<products.length; i++)
                     {
                        m_idProducts[i] =
                            new ItemDescriptor(products[i], products[i]);
                     }
              }
       }
    	

   /**
    * @return Property: volser list
    */
   public ItemDescriptor[] getVolserList() {
             return m_idVolser;
          }
       
   /**
    * sets the volser list
    * @param items
    */
   public void setVolserList(ItemDescriptor[] items) {
             m_idVolser = items;
          }

   /**
    * @return Property: volser selection
    */
   public String[] getVolserSelection() {
             return m_sVolser;
          }
       
   /**
    * @param select
    */
   public void setVolserSelection(String[] select) {
             m_sVolser = select;
          }
       
   /**
    * @return Property: list of units
    */
   public ItemDescriptor[] getUnitList() {
             return m_idUnit;
          }
       
   /**
    * @param items
    */
   public void setUnitList(ItemDescriptor[] items) {
             m_idUnit = items;
          }
   
   /**
    * @return property selected unit
    */
   public String[] getUnitSelection() {
             return m_sUnit;
          }
       
   /**
    * @param select
    */
   public void setUnitSelection(String[] select) {
             m_sUnit = select;
          }
       
   /**
    * @return ItemDescriptor of sysplexes
    */
   public ItemDescriptor[] getSysplexesList() {
        return m_idSysplexes;
     }
 
   /**
    * sets the sysplexes list
    * @param items
    */
   public void setSysplexesList(ItemDescriptor[] items) {
           m_idSysplexes = items;
        }
 

   
   /**
    * <p>Loads the shown data.</p>
    * <p>Must be public for using beans.</p>
    */
   public void load()
       {
       
          // Resets every list and selection to empty arrays and the texts to empty strings. The
          // load*Info methods replace a list only when their source has entries, so with no
          // entries the list stays empty rather than null. m_sName is not reset here; only
          // loadGeneralInfo sets it.
          m_sVolser = new String[0];
          m_idVolser = new ItemDescriptor[0];
          m_sUnit = new String[0];
          m_idUnit = new ItemDescriptor[0];
          m_sInfo = "";
          m_sDescription = "";
          m_sCreationDateTime   = "";
          m_sComments = "";

          m_sHLQs = new String[0];
          m_idHLQs = new ItemDescriptor[0];

          m_sMountPoints = new String[0];
          m_idMountPoints = new ItemDescriptor[0];

          m_aSystems = new AbstractDescriptor[0];
          m_idSystems = new ItemDescriptor[0];
          m_aSysplexes = new AbstractDescriptor[0];
          m_idSysplexes = new ItemDescriptor[0];

          m_sVolumes = new String[0];
          m_idVolumes = new ItemDescriptor[0];

          m_sZones = new String[0];
          m_idZones = new ItemDescriptor[0];
          m_sProducts = new String[0];
          m_idProducts = new ItemDescriptor[0];
          m_sCSIName = "";   
       }

}

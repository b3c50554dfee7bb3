/*
 * Backs a logon dialog in which the user picks a sysplex, driving image or system and then logs on
 * with a user id and password. The constructor decides the mode: a vector of driving images or of
 * systems, a vector of sysplexes, or a single image or system. load() builds the choice arrays for
 * whichever vectors are set. getDrivingImageChoices() and getSystemSelectorChoices() rebuild the
 * dependent list after applying the sysplex component through the panel manager. verifyChanges()
 * performs the logon, retrying after a handled SSL certificate exception, and save() clears the
 * cancelled flag so the getSelected methods return the chosen objects.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;

import java.util.Enumeration;
import java.util.Vector;

public class CimDbLogonSysplex extends CimDataBean implements DataBean
{
  private Object m_oSysplex;

  private ChoiceDescriptor[] m_cdSysplex;

  private Object m_oSysplexSelector;

  private ChoiceDescriptor[] m_cdSysplexSelector;

  private String m_sDrivingImageName;

  private String m_sLogonSysplexText;
  
  private Object m_oDrivingImage;

  private Object m_oSystemSelector;

  private ChoiceDescriptor[] m_cdDrivingImage;

  private ChoiceDescriptor[] m_cdSystemSelector;

  private String m_sUserId;

  private String m_sPassword;

  private Vector ivDrvImages = null;

  private Vector ivSysplexes = null;

  private Vector ivSystems = null;

  private CimResImage ivDrvImage = null;

  private CimResSystem ivSystem = null;

  private String ivSysplexName = null;
  
  private PanelManager ivPm = null;
  
  private CimResSystem ivPreSelectSystem = null;
  
  /**
   * Stays true until save() runs; while it is set getSelectedSysplex() and getSelectedSystem()
   * return null.
   */
  private boolean cancelled = true;
  
  private final String cvCN = "CimDbLogonSysplex";

  public CimDbLogonSysplex(CimUI ui, Vector drivingImages)
  {
    super(ui);
    // The first element's type decides the mode, so the vector must not be empty, and every
    // element is treated as the same type as the first.
    CimResource res = (CimResource) drivingImages.elementAt(0);
    if (res instanceof CimResSystem)
    {
      ivSystems = drivingImages;
    }
    else
    {
      ivDrvImages = drivingImages;
      // The sysplex of the first image supplies the title text that load() copies into
      // m_sLogonSysplexText.
      ivSysplexName = ((CimResImage) ivDrvImages.elementAt(0)).getSysplex().getName();
    }
    return;
  }
  
  public CimDbLogonSysplex(CimUI ui, Vector drivingImages, CimResSystem preSelectSystem)
  {
    super(ui);
    // Compared by identity in load() and getSystemSelectorChoices() to choose which sysplex and
    // system start out selected.
    ivPreSelectSystem = preSelectSystem;
    CimResource res = (CimResource) drivingImages.elementAt(0);
    if (res instanceof CimResSystem)
    {
      ivSystems = drivingImages;
    }
    else
    {
      ivDrvImages = drivingImages;
      ivSysplexName = ((CimResImage) ivDrvImages.elementAt(0)).getSysplex().getName();
    }
    return;
  }

  public CimDbLogonSysplex(Vector sysplexes, CimUI ui)
  {
    super(ui);
    ivSysplexes = sysplexes;
    return;
  }

  public CimDbLogonSysplex(CimUI ui, CimResImage drivingImage)
  {
    super(ui);
    m_sDrivingImageName = drivingImage.getName();
    ivSysplexName = drivingImage.getSysplex().getName();
    ivDrvImage = drivingImage;
    return;
  }

  public CimDbLogonSysplex(CimUI ui, CimResSystem system)
  {
    super(ui);
    cvTrace.verboseInfo("ctor logon for "+system, cvCN, "ctor");
    // For the system named "MSYSDUMMYSYSTEM" the hostName attribute is shown in place of the name.
    if (system.getName().equals("MSYSDUMMYSYSTEM")) {
      m_sDrivingImageName = system.getAttribute("hostName");
    } else {
      m_sDrivingImageName = system.getName();
    }
    ivSysplexName = system.getSysplex().getName();
    ivSystem = system;
    // With no image set, verifyChanges() falls through to logging on through ivSystem.
    ivDrvImage = null;
    return;
  }
  
  public void setPanelManager(PanelManager pm)
  {
    ivPm = pm;
  }
  
  public CimResSysplex getSelectedSysplex()
  {
    if (cancelled) {
      return null;
    }
    // Requires a sysplex selection to exist; the user object is the CimResSysplex attached in
    // load().
    ChoiceDescriptor cd = (ChoiceDescriptor) m_oSysplexSelector;
    // user may have selected a sysplex
    CimResSysplex sysplex = (CimResSysplex) cd.getUserObject();
    return sysplex;
  }
  
  public CimResSystem getSelectedSystem()
  {
    if (cancelled) {
      return null;
    }
    // Requires a system selection to exist; the user object is the CimResSystem attached in
    // getSystemSelectorChoices().
    ChoiceDescriptor cd = (ChoiceDescriptor) m_oSystemSelector;
    // user may have selected a system
    CimResSystem system = (CimResSystem) cd.getUserObject();
    return system;
  }

  public Object getDrivingImage()
  {
    return m_oDrivingImage;
  }

  public void setDrivingImage(Object drivingImage)
  {
    m_oDrivingImage = drivingImage;
    return;
  }

  public Object getSystemSelector()
  {
    return m_oSystemSelector;
  }

  public void setSystemSelector(Object systemSelector)
  {
    m_oSystemSelector = systemSelector;
    return;
  }

  public Object getSysplexSelector()
  {
    return m_oSysplexSelector;
  }

  public void setSysplexSelector(Object sysplexSelector)
  {
    m_oSysplexSelector = sysplexSelector;
    return;
  }

  public ChoiceDescriptor[] getDrivingImageChoices()
  {
    if (ivPm != null) {
      // Applies the panel's sysplex component first so that m_oSysplex reflects the current
      // selection before the image list is rebuilt.
      ivPm.applyChanges("LOGON_SYSPLEX_SYSPLEX");
      ChoiceDescriptor choice = (ChoiceDescriptor) m_oSysplex;
      if (choice != null) {
        CimResSysplex sysplex = (CimResSysplex)choice.getUserObject();
        // Replaces the image vector with the selected sysplex's images; without a panel manager
        // the array built by load() is returned unchanged.
        ivDrvImages = sysplex.getDrivingImages();
        if (ivDrvImages != null) 
        {
          m_cdDrivingImage = new ChoiceDescriptor[ivDrvImages.size()];
          for (int i = 0; i < ivDrvImages.size(); i++)
          {
            CimResImage img = (CimResImage) ivDrvImages.elementAt(i);
            m_cdDrivingImage[i] = new ChoiceDescriptor(img.getId(), img.getName());
            m_cdDrivingImage[i].setUserObject(img);
          }
        }
        else
        {
          m_cdDrivingImage = new ChoiceDescriptor[0];
        }
      }
    }
    return m_cdDrivingImage;
  }
  
  
  public ChoiceDescriptor[] getSystemSelectorChoices()
  {
    if (ivPm != null) {
      ivPm.applyChanges("LOGON_SYSPLEX_SYSPLEX");
    }
    ChoiceDescriptor choice = (ChoiceDescriptor)m_oSysplexSelector;
    if (choice != null) {
      CimResSysplex sysplex = (CimResSysplex) choice.getUserObject();
      Vector systems = new Vector();
      CimResSystem system = null;
      CimResSysplex tempSysplex = null;
      // Keeps only systems whose sysplex has the same name as the selected one; a selector is set
      // by load() only when ivSystems is non-null.
      for (Enumeration enumeration = ivSystems.elements(); enumeration.hasMoreElements(); ) {
        system = (CimResSystem) enumeration.nextElement();
        tempSysplex = system.getSysplex();
        if (tempSysplex.getName().equals(sysplex.getName())) {
          systems.addElement(system);
        }
      }
      if (systems.size() > 0) {
        m_cdSystemSelector = new ChoiceDescriptor[systems.size()];
        for (int i = 0; i < systems.size(); i++) {
          system = (CimResSystem)systems.elementAt(i);
          m_cdSystemSelector[i] = new ChoiceDescriptor(system.getId(), system.getName());
          m_cdSystemSelector[i].setUserObject(system);
          // Identity comparison, so the preselected system becomes the selection only if it
          // belongs to this sysplex; otherwise m_oSystemSelector keeps its earlier value.
          if (ivPreSelectSystem == system)
          {
            m_oSystemSelector = m_cdSystemSelector[i];
          }
        }
      } else {
        m_cdSystemSelector = new ChoiceDescriptor[0];
      }
    }
    return m_cdSystemSelector;
  }

  public String getUserId()
  {
    return m_sUserId;
  }

  public void setUserId(String userId)
  {
    m_sUserId = userId;
    return;
  }

  public String getPassword()
  {
    return m_sPassword;
  }

  public void setPassword(String password)
  {
    m_sPassword = password;
    return;
  }

  public Capabilities getCapabilities()
  {
    return null;
  }

  public void verifyChanges()
  {
    final String cvMN = "verifyChanges";
    cvTrace.verboseInfo("start verify changes of logon dialog...", cvCN, cvMN);
    // On the panel named P_VERIFY_SYSTEM no logon is attempted.
    if ((ivPm == null) || (!ivPm.getName().equals("P_VERIFY_SYSTEM"))) {
      com.ibm.cim.workplace.CimResImage drvImage = null;
      // The image list takes precedence, then the system list, then the single image from the
      // constructor, which is null in single-system mode so that ivSystem is used.
      if (ivDrvImages != null)
      {
        ChoiceDescriptor cdDrvImage = (ChoiceDescriptor) getDrivingImage();
        // Assumes an image has been chosen in the driving-image list.
        drvImage = (com.ibm.cim.workplace.CimResImage) cdDrvImage.getUserObject();
      }
      else if (ivSystems != null) {
        ChoiceDescriptor cdSystem = (ChoiceDescriptor) getSystemSelector();
        ivSystem = (CimResSystem) cdSystem.getUserObject();
      }
      else
      {
        drvImage = ivDrvImage;
      }
      cvTrace.verboseInfo("driving image to logon: " + drvImage, cvCN, cvMN);
      cvTrace.verboseInfo("system to logon: " + ivSystem, cvCN, cvMN);
      String userId = getUserId();
      String password = getPassword();
      if (drvImage != null) {
        try
        {
          System.out.println("   ivSysplex.logon() img=" + drvImage + " user=" + userId);
          cvTrace.verboseInfo(" ivSysplex.logon() img=" + drvImage + " user=" + userId, cvCN, cvMN);
          boolean loop = false;
          // retry the logon as long as an SSL certificate problem was handled
          do
          {
            try
            {
              loop = false;
              // Each pass clears loop first, so a successful logon ends the retry.
              drvImage.getSysplex().logon(drvImage, userId, password); 
            }
            catch (CimException ce)
            {
              String hostName = drvImage.getAttribute("hostName");
              // When the certificate handler returns false, the method returns normally without
              // logging on and without throwing.
              if (!(CimUICertificate.handleSSLException(ivPm, ce, CimCertificateManager.getCanonicalHostname(hostName))))
              {
                return;
              }
              // The handler accepted the SSL problem, so the same logon is tried again.
              loop = true;
            }
            
          } while (loop);
        }
        catch (CimException ice)
        {
          // A CimException that escapes the retry loop is shown to the user and the input is
          // rejected with IllegalUserDataException.
          getUI().displayMessage(ice, 0, 4);
          throw new IllegalUserDataException(null);
        }
      }
      else if (ivSystem != null) {
        try
        {
          System.out.println("   system.logon() system=" + ivSystem + " user=" + userId);
          cvTrace.verboseInfo(" ivSysplex.logon() system=" + ivSystem + " user=" + userId, cvCN, cvMN);
          boolean loop = false;
          do
          {
            try
            {
              loop = false;
              // Same retry scheme as the image path, using the system's hostName for the
              // certificate check.
              ivSystem.logon(userId, password); 
              
            }
            catch (CimException ce)
            {
              String hostName = ivSystem.getAttribute("hostName");
              if (!(CimUICertificate.handleSSLException(ivPm, ce, CimCertificateManager.getCanonicalHostname(hostName))))
              {
                return;
              }
              loop = true;
            }
            
          } while (loop);
        }
        catch (CimException ce)
        {
          // With a panel manager the message is shown against that panel.
          if (ivPm != null)
          {
            getUI().displayMessage(ivPm, ce, 0, 4);
          }
          else
          {
            getUI().displayMessage(ce, 0, 4);
            
          }
          IllegalUserDataException iude = new IllegalUserDataException(null);
          if (ivPm != null)
          {
            ivPm.getComponent("LOGON_SYSPLEX_PASSWORD");
          }
          throw iude;
        }
      }
      cvTrace.verboseInfo("logon complete", cvCN, cvMN);
    }
  }

  public void save()
  {
    // Marks the dialog as confirmed, so getSelectedSysplex() and getSelectedSystem() return their
    // selections.
    cancelled = false;
    return;
  }

  public String getLogonSysplexText()
  {
    return m_sLogonSysplexText;
  }
  
  public String getDrivingImageName()
  {
    return m_sDrivingImageName;
  }

  public Object getSysplex()
  {
    return m_oSysplex;
  }

  public void setSysplex(Object sysplex)
  {
    m_oSysplex = sysplex;
    return;
  }

  public ChoiceDescriptor[] getSysplexChoices()
  {
    return m_cdSysplex;
  }

  public ChoiceDescriptor[] getSysplexSelectorChoices()
  {
    return m_cdSysplexSelector;
  }

  /**
   ** load data bean for the page/subpage
   ** 
   */
  public void load()
  {
    final String cvMN = "load";
    cvTrace.verboseInfo("loading logon dialog...", cvCN, cvMN);
    m_oSysplex = null;
    m_cdSysplex = new ChoiceDescriptor[0];
    // Clearing both selectors means a reload never keeps a selection from an earlier list.
    m_oSysplexSelector = null;
    m_oSystemSelector = null;
    String objName = null;
    int i = 0;
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimLogonSysplex");
    CimResSysplex preSelectSysplex = null;
    if (ivPreSelectSystem != null)
    {
      preSelectSysplex = ivPreSelectSystem.getSysplex();
    }
    //Set up the text in the title if available
    if (ivSysplexName != null)
    {
      m_sLogonSysplexText = ivSysplexName;
    }
    // The sysplex list is used only when no system list was given.
    if ((ivSysplexes != null) && (ivSystems == null))
    {
      m_cdSysplex = new ChoiceDescriptor[ivSysplexes.size()];
      CimResSysplex sysplex = null;
      // Walking backwards leaves sysplex holding element 0 when the loop ends, so the driving
      // images of the first sysplex become the initial image list; the vector must not be empty.
      for (i = ivSysplexes.size() - 1; i >= 0 ; i--)
      {
        sysplex = (CimResSysplex) ivSysplexes.elementAt(i);
        m_cdSysplex[i] = new ChoiceDescriptor(sysplex.getId(), sysplex.getName());
        m_cdSysplex[i].setUserObject(sysplex);
        objName = "LOGON_SYSPLEX_DRV_IMG";
        // Each sysplex choice carries a handler task for the LOGON_SYSPLEX_DRV_IMG component; the
        // number passed to HandlerTask is given as is.
        HandlerTask ht = new HandlerTask(3);
        ht.setComponents(new String[] { objName });
        
        m_cdSysplex[i].addHandlerTask(ht);
      }
      ivDrvImages = sysplex.getDrivingImages();
    }

    if (ivSystems != null)
    {
      ivSysplexes = new Vector();
      CimResSystem system = null;
      CimResSysplex sysplex = null;
      for (Enumeration enumeration = ivSystems.elements(); enumeration.hasMoreElements(); )
      {
        system = (CimResSystem) enumeration.nextElement();
        sysplex = system.getSysplex();
        // contains() uses equals, so each sysplex appears once; for systems A and B in P1 and C in
        // P2 this gives two choices, P1 and P2.
        if (ivSysplexes.contains(sysplex) == false)
        {
          ivSysplexes.addElement(sysplex);
        }
      }
      m_cdSysplexSelector = new ChoiceDescriptor[ivSysplexes.size()];
      // Sized for all systems, but its entries stay null until getSystemSelectorChoices() rebuilds
      // the array for the selected sysplex.
      m_cdSystemSelector = new ChoiceDescriptor[ivSystems.size()];
      for (i = 0; i < ivSysplexes.size(); i++)
      {
        sysplex = (CimResSysplex)ivSysplexes.elementAt(i);
        m_cdSysplexSelector[i] = new ChoiceDescriptor(sysplex.getId(), sysplex.getName());
        m_cdSysplexSelector[i].setUserObject(sysplex);
        // With a preselected system only its sysplex is selected; without one each pass overwrites
        // the selection, so the last sysplex in the list ends up selected.
        if (preSelectSysplex != null)
        {
          if (preSelectSysplex == sysplex)
          {
            m_oSysplexSelector = m_cdSysplexSelector[i];
          }
        }
        else
        {
          m_oSysplexSelector = m_cdSysplexSelector[i];
        }       
        objName = "LOGON_SYSPLEX_SYSTEM";
        HandlerTask ht = new HandlerTask(3);
        ht.setComponents(new String[] { objName });
        m_cdSysplexSelector[i].addHandlerTask(ht);          
      }
    }

    // Holds the images passed to the constructor or those set from the first sysplex above.
    if (ivDrvImages != null)
    {
      m_cdDrivingImage = new ChoiceDescriptor[ivDrvImages.size()];
      for (i = 0; i < ivDrvImages.size(); i++)
      {
        CimResImage img = (CimResImage) ivDrvImages.elementAt(i);
        m_cdDrivingImage[i] = new ChoiceDescriptor(img.getId(), img.getName());
        m_cdDrivingImage[i].setUserObject(img);
      }
    }
    else
    {
      m_cdDrivingImage = new ChoiceDescriptor[0];
    }

    // No image starts out selected, so the user must pick one before verifyChanges() reads it.
    m_oDrivingImage = null;
    // The user id is prefilled from the "USER" context entry, which must be present; the password
    // always starts empty.
    CimResUser user = (CimResUser) CimContext.get("USER");
    m_sUserId = user.getUserId();
    m_sPassword = "";
    cvTrace.verboseInfo("loading logon dialog finished.", cvCN, cvMN);
    return;

  }
  
}

/*
 * Holds the data behind the certificate-acceptance pages. setCertificates turns a certificate
 * chain into list items and selects the first one, and setting a selection calls
 * showSelectedCertificate, which fills the detail strings through setCertificate and repaints the
 * panel fields. setReason stores a message ID and maps it to a localized reason text. save reads
 * that stored ID to decide how certificates go to CimCertificateManager, so setReason must come
 * before save. load clears all list and detail state.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimException;

import java.util.Date;

import javax.security.cert.CertificateEncodingException;
import javax.security.cert.X509Certificate;

/**
 * This class represents the data bean for the certificate pages.
 */
public class CimDbCertificate extends CimDataBean implements DataBean 
{

   // Page1
   private AbstractDescriptor[]  m_adCertificates;
   /**
    * One item per chain certificate, keyed by the full subject DN, with the X509Certificate itself
    * as the user object.
    */
   private ItemDescriptor[]      m_idCertificates;
   /**
    * The detail strings below describe the selected certificate; load and showSelectedCertificate
    * reset them to empty strings.
    */
   private String                m_sName;
   private String                m_sFingerPrintMD5;
   private String                m_sFingerPrintSHA;
   private String                m_sValidFrom;
   private String                m_sValidTo;
   private String                m_sReason;
   
   // resource loader
   private ResourceLoader        ivRl;
   /**
    * Assigned by casting the constructor argument, so any UI that is not a CimUICertificate fails
    * with a ClassCastException.
    */
   private CimUICertificate      ivUI;

    /**
     * Set to true by save only after every add has returned without a CimException.
     */
    private boolean ivHasBeenAccepted = false;
    /**
     * Message ID from setReason; "CIMU0802" switches save to the host-name form of addCertificate.
     */
    private String ivReason = null;
    /**
     * Read only on the "CIMU0802" path of save.
     */
    private String ivHostname = null;
    
   /**
    * Ctor.  
    * @param ui the UI.
    */
    CimDbCertificate(CimUI ui)
    {
       super(ui);
       ivUI = (CimUICertificate)ui;
       // Reason texts come from the CimLogon bundle, not from the bean's UI bundle.
       ivRl = new ResourceLoader();
       ivRl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
    }
    
    public ItemDescriptor[] getCertificatesList()
    {
        return m_idCertificates;
    }
    

    public void setCertificatesList(ItemDescriptor[] items)
    {
        m_idCertificates = items;
    }    


    public AbstractDescriptor[] getCertificatesSelection()
    {
        return m_adCertificates;
    }
    

    public void setCertificatesSelection(AbstractDescriptor[] select)
    {
       m_adCertificates = select;
       // A new selection immediately rewrites and repaints the detail fields.
       showSelectedCertificate();
    }

   public String getName()
   {
      return m_sName;
   }
   
   public String getFingerPrintMD5()
   {
      return m_sFingerPrintMD5;
   }
   
   public String getFingerPrintSHA()
   {
      return m_sFingerPrintSHA;
   }
   
   public String getValidFrom()
   {
      return m_sValidFrom;
   }
   
   public String getValidTo()
   {
      return m_sValidTo;
   }
   
   public String getReason()
   {
      return m_sReason;
   }

	public Capabilities getCapabilities() {
		
		return null;
	}
   
	public void setHostname(String name){
	    ivHostname = name;
	}
	
	public void setReason(String id){
	    // The ID is stored whatever its value, but only the two known IDs change m_sReason; any
	    // other ID keeps the previous text.
	    ivReason = id;
		if (id.equals("CIMU0800")){
			setReasonUnknown();	
		} else if (id.equals("CIMU0802")){
			setReasonWrongName();
		} 
	}
	
	public void setReasonUnknown(){
		m_sReason = ivRl.getString("MSG_CERTIFICATE_UNKNOWN");
	}

	public void setReasonWrongName(){
		m_sReason = ivRl.getString("MSG_CERTIFICATE_WRONG_NAME");
	}
	
	public void setReasonInvalid(){
		m_sReason = ivRl.getString("MSG_CERTIFICATE_INVALID");
	}

	public X509Certificate getSelectedCertificate(){
		// nothing selected
		if (m_adCertificates == null || m_adCertificates.length == 0) {
			return null;
		}
		// Only the first selected descriptor counts, and its user object is cast, so it must be an
		// X509Certificate.
		AbstractDescriptor selectedCert = m_adCertificates[0];
		if (selectedCert != null) {
			X509Certificate cert = (X509Certificate)selectedCert.getUserObject();
			return cert; 
		}
		return null;
	}
	
	public void showSelectedCertificate(){
	    
	    // Fields are blanked first so that when nothing is selected, the panel shows empty values
	    // instead of the last certificate.
	    m_sName = "";
	    m_sValidFrom = "";
	    m_sValidTo = "";
	    m_sFingerPrintMD5 = "";
	    m_sFingerPrintSHA = "";
	    
	    // panel manager of the certificate UI
	    PanelManager pm = ivUI.getPanelManager();
	    
	    // set the certificate attribute
	    X509Certificate cert = getSelectedCertificate();
	    
	    if (cert != null) {
	        setCertificate(cert);
	    }
		
	    // repaint the GUI components
	    if(pm != null){
		    pm.refreshComponent("LV_NAME");
		    pm.refreshComponent("LV_VALID_FROM");	
		    pm.refreshComponent("LV_VALID_TO");
		    pm.refreshComponent("LV_FINGERPRINT_MD5");
		    pm.refreshComponent("LV_FINGERPRINT_SHA");
	    }
	    
	}
	
	
	public void setCertificate(X509Certificate cert){
	    
	    String name = cert.getSubjectDN().toString();
	    byte[] certBytes = null;
	    
        String fingerPrintMD5 = "";
        String fingerPrintSHA = "";
        try {
            // If encoding fails, both fingerprints stay empty while the name and validity dates
            // are still filled in.
            certBytes = cert.getEncoded();
            fingerPrintMD5 = CimCertificateManager.getFingerprint(certBytes,"MD5");
            fingerPrintSHA = CimCertificateManager.getFingerprint(certBytes,"SHA");
        }
        catch (CertificateEncodingException jse) {
            cvTrace.traceException(jse);
        }
	    
	    Date dEnd = cert.getNotAfter();
	    // Dates use Date.toString, so the format is not localized.
	    String dateEnd = dEnd.toString();
	    Date dBegin = cert.getNotBefore();
	    String dateBegin = dBegin.toString();
		
		m_sName = name;
		m_sValidFrom = dateBegin;
		m_sValidTo = dateEnd;
		m_sFingerPrintMD5 = fingerPrintMD5;
		m_sFingerPrintSHA = fingerPrintSHA;
	}
	
	
	public void setCertificates(X509Certificate[] chain){
	    
		// fill the certificates in the m_idCertificates
		m_idCertificates = new ItemDescriptor[chain.length]; 
		for (int i=0;i<chain.length;i++) {
			
			X509Certificate cert = chain[i];
			
			String dnFull = cert.getSubjectDN().getName();	
			String name = CimCertificateManager.getCertificateName(dnFull);
			
			ItemDescriptor item = new ItemDescriptor(dnFull,name);
			item.setUserObject(cert);
			
			m_idCertificates[i] = item;
		}
		
		// select first item by default
		if (chain.length>0) {
			
			AbstractDescriptor[] selection = new AbstractDescriptor[1];
			selection[0] = m_idCertificates[0];
			setCertificatesSelection(selection);
		}
		

	    // panel manager of the certificate UI
	    PanelManager pm = ivUI.getPanelManager();

	    if(pm != null){
	    	pm.refreshComponent("LST_CERTIFICATES");
	    }
	    
	}
	

   /**
    * Allows the data model to verify the changes in the UI and generate 
    * appropriate error messages if the changes are invalid.
    */
   public void verifyChanges()
   {
   }

   /**
    * Saves changes made in UI to the data model.
    */
   public void save()
   {
          
         try {
             // With no certificates, nothing is added but the bean is still marked as accepted.
             if (m_idCertificates.length>0){
                 if (!ivReason.equals("CIMU0802")){
                     for (int i=0;i<m_idCertificates.length;i++) {
                         CimCertificateManager.addCertificate((X509Certificate)m_idCertificates[i].getUserObject());
                     }
                 } else {
                     // For a wrong-name reason, only the first list item is stored, bound to the
                     // host name given to setHostname.
                     CimCertificateManager.addCertificate((X509Certificate)m_idCertificates[0].getUserObject(),ivHostname);                     
                 }    
             }
             ivHasBeenAccepted = true;
         }
         catch (CimException e) {

         	// On failure the accepted flag keeps its old value, and the error is shown with a
         	// title from the CimWorkplaceApp bundle.
         	ResourceLoader rl = new ResourceLoader();
         	rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
            PanelManager pm = ivUI.getPanelManager();
            CimUITools.displayMessage(
            		pm, rl.getString("MSGBOX_TITLE_ERROR"), e, 0, 4);
         }         
   }

   /**
    * Resets UI component values from the data model.
    */
   public void load()
   {
       // Empty arrays rather than nulls, so the other code's length checks work before
       // setCertificates runs.
       m_adCertificates = new AbstractDescriptor[0];
       m_idCertificates = new ItemDescriptor[0]; 
	   
	   m_sName = "";
	   m_sFingerPrintMD5="";
	   m_sFingerPrintSHA="";
	   m_sValidFrom="";
	   m_sValidTo="";
	   m_sReason="";
   }
    
    void setHasBeenAccepted(boolean value){
        ivHasBeenAccepted = value;
    }
    
    boolean hasBeenAccepted(){
        return ivHasBeenAccepted;
    }
}

/*
 * Backs a password-change panel with old, new and repeated new fields. The setters check values as
 * they arrive: the old password must match that of the user held in CimContext under "USER", and
 * the repeat must equal the new password, so setNewPw has to run before setNewPw2. save writes the
 * new password to the directory only when a user was passed to the constructor.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResUser;

public class CimDbPassword extends CimDataBean implements DataBean {
  
  private String m_sOldPw;
  private String m_sNewPw;
  private String m_sNewPw2;
  
  private ResourceLoader ivRl;
  private CimResUser ivResUser = null;
  
  public CimDbPassword(CimUI ui) {
    super (ui);
    
    // Both constructors load messages from the CimUser bundle; only the second sets the user that
    // save updates.
    ivRl = new ResourceLoader ();
    ivRl.setResourceName ("com.ibm.cim.workplace.ui.CimUser");
  }
  
  public CimDbPassword (CimUI ui, CimResUser user)
  {
    super (ui);
    ivRl = new ResourceLoader ();
    ivRl.setResourceName ("com.ibm.cim.workplace.ui.CimUser");
    ivResUser = user;
  }

  public Capabilities getCapabilities() {
    return null;
  }

  public void verifyChanges() {
    
  }

  public void save() 
  {
    // Set new password
    if (ivResUser != null)
    {
      try
      {
        // The password is set and written to the directory before the confirmation is shown; a
        // CimException from either step is displayed and ends save with IllegalUserDataException.
        ivResUser.setPassword (m_sNewPw);
        ivResUser.updateToDirectory ();
        getUI().displayMessage (ivRl.getString ("MSG_PWD_CHANGED"), 1, 4);
      } catch (CimException cimEx)
      {
        getUI().displayMessage (cimEx, 0, 4);
        throw new IllegalUserDataException (null);
      }
    }
  }
  
  public String getNewPw ()
  {
    return m_sNewPw;
  }
  
  public void setNewPw (String s)
  {
    m_sNewPw = s;
  }
  
  public String getNewPw2 ()
  {
    return m_sNewPw2;
  }
  
  public void setNewPw2 (String s)
  {
    // m_sNewPw must be non-null here; load sets it to the empty string.
    if (m_sNewPw.equals (s))
    {
      m_sNewPw2 = s;  
    }
    else
    {
      throw new IllegalUserDataException (ivRl.getString ("MSG_PWD_NOT_IDENTICAL"));
    }
  }
  
  public String getOldPw ()
  {
    return m_sOldPw;
  }
  
  public void setOldPw (String s)
  {
    // Compared with the context user, not with ivResUser; a mismatch throws with the MSG_WRONG_PWD
    // text and leaves m_sOldPw unchanged.
    CimResUser user = (CimResUser) CimContext.get ("USER");
    if (!s.equals (user.getPassword()))
    {
      ResourceLoader rl = new ResourceLoader ();
      rl.setResourceName ("com.ibm.cim.workplace.ui.CimUser");
      throw new IllegalUserDataException (rl.getString ("MSG_WRONG_PWD"));
    }
    
    m_sOldPw = s;
  }
  
  public void load ()
  {
    m_sOldPw = "";
    m_sNewPw = "";
    m_sNewPw2 = "";
  }
}

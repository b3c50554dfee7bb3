/*
 * Holds a CimException and exposes the parts of its message (key, text, explanation, system action
 * and user action) as properties for a message-box panel. load copies them from the exception's
 * CimMessage. The message type, the box's panel manager and a result code are kept alongside for
 * the code that shows the box.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

public class CimDbMsgBox extends CimDataBean
{
  private String m_sMsgNumber;
  private String m_sMessage;
  private String m_sExplanation;
  private String m_sSystemAction;
  private String m_sUserAction;
  
  private CimException ivException;
  private int ivMsgType;
  private int ivResultCode;
  
  private PanelManager ivPmMsgBox = null;
  
  public CimDbMsgBox (CimUI ui, CimException cimEx, int msgType)
  {
    super(ui);
    ivException = cimEx;
    ivMsgType = msgType;
    // getResultCode returns 4 until setResultCode is called.
    ivResultCode = 4;
  }

  public String getMsgNumber()
  {
    return m_sMsgNumber;
  }

  public String getMessage()
  {
    return m_sMessage;
  }
  
  public void setMessage (String s)
  {
    m_sMessage = s;
  }

  public String getExplanation()
  {
    return m_sExplanation;
  }
  
  public void setExplanation (String s)
  {
    m_sExplanation = s;
  }

  public String getSystemAction()
  {
    return m_sSystemAction;
  }
  
  public void setSystemAction (String s)
  {
    m_sSystemAction = s;
  }

  public String getUserAction()
  {
    return m_sUserAction;
  }
  
  public void setUserAction (String s)
  {
    m_sUserAction = s;
  }
  
  public Capabilities getCapabilities() {
    return null;
  }

  public void verifyChanges() {
    
  }

  public void save() {
    
  }

  public void load()
  {
    // Requires a non-null exception from the constructor; the key is taken as is, while the four
    // texts are each fetched with false and passed through nullToString.
    CimMessage message = ivException.getCimMessage ();
    m_sMsgNumber = message.getKey ();
    m_sMessage = nullToString(message.getText (false));
    m_sExplanation = nullToString(message.getExplanation (false));
    m_sSystemAction = nullToString (message.getSystemAction (false));
    m_sUserAction = nullToString (message.getUserAction (false));
  }

  public int getResultCode ()
  {
    return ivResultCode;
  }
  
  public void setResultCode (int result)
  {
    System.out.println ("CimDbMsgBox: set result code: " + result);
    ivResultCode = result;
  }
  
  CimException getException ()
  {
    return ivException;
  }
  
  int getMsgType ()
  {
    return ivMsgType;
  }
  
  PanelManager getMsgBoxPanelManager ()
  {
    return ivPmMsgBox;
  }
  
  /**
   * Kept so getMsgBoxPanelManager can return the manager of the shown box; null until set.
   */
  void setMsgBoxPanelManager (PanelManager pm)
  {
    ivPmMsgBox = pm;
  }
}

package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimXMLElementTyps;

import org.apache.xerces.dom.DocumentImpl;

/**
 * BIND-REQUEST element of a BRML document; its PARAM children are the request parameters.
 */
public class CimBindRequestElement extends CimBRMLElement
{
  public CimBindRequestElement(DocumentImpl aDoc)
  { super(aDoc, CimXMLElementTyps.BIND_REQUEST_ELEMENT);
  } // constructor

  public String getBindRequestName()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_NAME_ATTR);
  } // getBindRequestName

  public void setBindRequestName(String pName)
  { setAttribute(CimXMLElementTyps.BIND_REQUEST_NAME_ATTR, pName);
  } // setBindRequestName

  public String getService()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_SERVICE_ATTR);
  } // getService

  public String getSupport()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_SUPPORT_ATTR);
  } // getSupport

  public String getDeltaUndo()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_DELTA_UNDO_ATTR);
  } // getDeltaUndo

  public String getMinVersion()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_MIN_VERSION_ATTR);
  } // getMinVersion

  public String getReqRef()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_PRE_REQ_ATTR);
  } // getReqRef

  public void setReqRef(String pReqRef)
  { setAttribute(CimXMLElementTyps.BIND_REQUEST_PRE_REQ_ATTR, pReqRef);
  } // setReqRef

  public String getServiceDnRef()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_SERVICE_DN_REF_ATTR);
  } // getServiceDnRef

  public void setServiceDnRef(String pServiceDnRef)
  { setAttribute(CimXMLElementTyps.BIND_REQUEST_SERVICE_DN_REF_ATTR, pServiceDnRef);
  } // setServiceDnRef

  public String getServiceListRef()
  { return getAttribute(CimXMLElementTyps.BIND_REQUEST_SERVICE_LIST_REF_ATTR);
  } // getServiceListRef

  /**
   * @return false if the request iterates a service list and so gets no CimMOID names
   */
  public boolean getMOIDactive()
  { return ivMOIDactive;
  } // getMOIDactive

  public void setMOIDactive(boolean pMOIDactive)
  { ivMOIDactive = pMOIDactive;
  } // setMOIDactive

  private boolean ivMOIDactive = true;
}

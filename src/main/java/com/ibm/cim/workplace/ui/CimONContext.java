/*
 * Carries per-node data for navigator objects: a primary CimResource, an optional additional
 * CimResource and a Vector of disabled actions, attached to an ObjectName or ItemIdentifier as its
 * context info. The static helpers read that context back, cast it to this class and return or set
 * one field, yielding null or doing nothing when no context is attached.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.cim.workplace.CimResource;

import java.util.Vector;

public class CimONContext {
//==========================================================================
// copyright
//==========================================================================
   static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                     "5694-A01\n" +
                                     "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
                                     "US Government Users Restricted Rights - Use, duplication, or\n" +
                                     "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                     "Corp.\n";
//--------------------------------------------------------------------------
// attributes
//--------------------------------------------------------------------------
   private CimResource ivResource;
   /**
    * The only field with a setter; it stays null until setAdditionalResource is called, while the
    * other two fields are fixed at construction.
    */
   private CimResource ivAdditionalResource;
   /**
    * Stored and returned by reference, so the Vector passed to the constructor is the same object
    * that every getDisabledActions caller receives, and a change made through any of them is seen
    * by all.
    */
   private Vector ivDisabledActions;
//--------------------------------------------------------------------------
// methods
//--------------------------------------------------------------------------
   CimONContext(CimResource res,Vector disabled) {
      ivResource = res;
      ivDisabledActions = disabled;
   }
   public CimResource getResource() {
      return(ivResource);
   }
   public CimResource getAdditionalResource() {
      return(ivAdditionalResource);
   }
   public void setAdditionalResource(CimResource res) {
      ivAdditionalResource = res;
   }
   public Vector getDisabledActions() {
      return(ivDisabledActions);
   }
   /**
    * A null resource prints as the text null; otherwise its getId value is printed, and the Vector
    * prints through its own toString. For example, with no additional resource and actions a and b
    * the text ends with additional resource: null; DisabledActions: [a, b]].
    */
   public String toString() {
      StringBuffer s = new StringBuffer("CimONContext=[Resource: ");
      s.append((null == ivResource)?"null":ivResource.getId());
      s.append("; additional resource: "+((null == ivAdditionalResource)?"null":ivAdditionalResource.getId()));
      s.append("; DisabledActions: "+ivDisabledActions);
      s.append("]");
      return(s.toString());
   }
   public static CimResource getResource(ObjectName objName) {
      CimResource res = null;
      // The cast throws ClassCastException if the context info is some other type, and a null
      // objName throws NullPointerException; only a missing context yields null. Every static
      // helper below follows the same pattern.
      CimONContext ctx = (CimONContext)objName.getContextInfo();
      if (null != ctx) {
         res = ctx.getResource();
      }
      return(res);
   }
   public static CimResource getResource(ItemIdentifier item) {
      CimResource res = null;
      CimONContext ctx = (CimONContext)item.getContextInfo();
      if (null != ctx) {
         res = ctx.getResource();
      }
      return(res);
   }
   public static CimResource getAdditionalResource(ObjectName objName) {
      CimResource res = null;
      CimONContext ctx = (CimONContext)objName.getContextInfo();
      if (null != ctx) {
         res = ctx.getAdditionalResource();
      }
      return(res);
   }
   public static CimResource getAdditionalResource(ItemIdentifier item) {
      CimResource res = null;
      CimONContext ctx = (CimONContext)item.getContextInfo();
      if (null != ctx) {
         res = ctx.getAdditionalResource();
      }
      return(res);
   }
   /**
    * When the item carries no context, the value is silently dropped rather than a new context
    * being created for it.
    */
   public static void setAdditionalResource(ItemIdentifier item,CimResource res) {
      CimONContext ctx = (CimONContext)item.getContextInfo();
      if (null != ctx) {
         ctx.setAdditionalResource(res);
      }
   }
   public static Vector getDisabledActions(ObjectName objName) {
      Vector disabled = null;
      CimONContext ctx = (CimONContext)objName.getContextInfo();
      if (null != ctx) {
         disabled = ctx.getDisabledActions();
      }
      return(disabled);
   }
   public static Vector getDisabledActions(ItemIdentifier item) {
      Vector disabled = null;
      CimONContext ctx = (CimONContext)item.getContextInfo();
      if (null != ctx) {
         disabled = ctx.getDisabledActions();
      }
      return(disabled);
   }
}

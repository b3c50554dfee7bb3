/*
 * Holds one parser template entry: a kind (TOKEN, NODE or HINT), a name, a type name, a value
 * flag, a mandatory flag and an attached instance object. Every constructor funnels into init, and
 * overloads without a typename reuse the name as the type name. Flags a constructor omits default
 * to false. The instance starts as null and is attached later through setInstance.
 */
package com.ibm.cim.bind.parser;

public class CimSingleTemplate extends CimNodeTemplate {
   static final String cvCopyright = "\n" + 
                              "Licensed Materials - Property of Acme Systems\n" + 
                              "5694-A01\n" +
                              "(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\n" +
                              "US Government Users Restricted Rights - Use, duplication, or\n" +
                              "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
                              "Systems\n";
   static final String cvPartInfo = "$KW=@(#); $FN=com/ibm/cim/bind/parser/CimSingleTemplate.java; " +
                                    "$Ver=CIM00.01.00u:2; $ChkD=2000/04/19 13:29:00; $EKW;";

   /**
    * Kind codes reported by type(); init may replace the requested kind with HINT.
    */
   public static final int TOKEN = 0;
   public static final int NODE = 1;
   public static final int HINT = 2;

   private boolean ivValue;
   private int ivType;
   private String ivName;
   private String ivTypeName;
   private Object ivInstance;
   /**
    * Only true when a NODE template is built with the hint flag set.
    */
   private boolean ivMandatory;

   public CimSingleTemplate(int type, String name, String typename,
          boolean isValue, boolean isHint)
   {
      init(type, name, typename, isValue, isHint);
   }

   public CimSingleTemplate(int type, String name, String typename, boolean isValue)
   {
      init(type, name, typename, isValue, false);
   }

   public CimSingleTemplate(int type, String name, String typename)
   {
      init(type, name, typename, false, false);
   }

   /**
    * Here and in the next two constructors the name doubles as the type name.
    */
   public CimSingleTemplate(int type, String name, boolean isValue, boolean isHint)
   {
      init(type, name, name, isValue, isHint);
   }

   public CimSingleTemplate(int type, String name, boolean isValue)
   {
      init(type, name, name, isValue, false);
   }

   public CimSingleTemplate(int type, String name)
   {
      init(type, name, name, false, false);
   }

   public int type()
   {
     return ivType;
   }

   public boolean isMandatory()
   {
     return ivMandatory;
   }

   public String name()
   {
     return ivName;
   }

   public String typename()
   {
     return ivTypeName;
   }

   public boolean isValue()
   {
     return ivValue;
   }

   public Object instance()
   {
      return ivInstance;
   }

   public void setInstance(Object instance)
   {
      ivInstance = instance;
   }

   private void init(int type, String name, String typename, boolean isValue, 
                      boolean isHint)
   {
      // These are reset on each init call, before the hint rule below can set the mandatory flag.
      ivInstance = null;
      ivMandatory = false;

      // For example, TOKEN with isHint true gives type() HINT and isMandatory() false, while NODE
      // with isHint true gives type() NODE and isMandatory() true.
      if (isHint) {
         // a hinted NODE stays NODE and becomes mandatory,
         // any other hinted type becomes HINT
         if (type != NODE) {
            ivType = HINT;
         } else {
            ivMandatory = true;
            ivType = type;
         }
      } else {
         ivType = type;
      }
      ivTypeName = typename;
      ivName = name;
      ivValue = isValue;
   }
}

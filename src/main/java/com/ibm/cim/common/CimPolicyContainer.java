package com.ibm.cim.common;

import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimKeywordValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a container for a policy object.  This container
 * is also used in the Options container.
 */

public class CimPolicyContainer{

   private String ivName = null;
   private String ivCategory = null;
   private String ivMinVersion = null;
   private String ivMaxVersion = null;
   private Vector ivServicePtrs = null;
   private String ivResource = null;
   private String ivScope = null;
   private String ivDN = null;
   private boolean ivDefined = false;
   private Vector ivValues = null;

   /**
    * Constructs a new instance of this class.
    */

   public CimPolicyContainer() {
      ivServicePtrs = new Vector();
      ivValues = new Vector();
   }

   /**
    * Sets the name of the policy.
    *
    * @param name The name of the policy.
    */

   public void setName(String name) {
      ivName = name;
   }

   /**
    * Returns the name of the policy.
    *
    * @return The name of the policy.
    */

   public String getName() {
      return ivName;
   }

   /**
    * Sets the category of the policy.
    *
    * @param Category The category of the policy.
    */

   public void setCategory(String Category) {
      ivCategory = Category;
   }

   /**
    * Returns the category of the policy.
    *
    * @return The category of the policy.
    */

   public String getCategory() {
      return ivCategory;
   }

   /**
    * Sets the distinguished name of the policy.
    *
    * @param dn The distinguished name of the policy.
    */

   public void setDN(String dn) {
      ivDN = dn;
   }

   /**
    * Constructs the distinguished name of the policy.
    *
    * @param dnString The distinguished name to use as a source of
    *  the new distinguished name.
    * @param newResource The contents of newResource are will be used
    *   to replace everything other than the top RDN
    */

   public void constructDN(String dnString, String newResource) throws CimException {

      CimDN dn = new CimDN(dnString);

      if (dn.getSize() > 0) {
         dnString = dn.getRDN(0);
      }
      else {
         return;
      }

      dn = new CimDN(newResource);
      ivDN = dn.addLeftRDN(dnString);
   }

   /**
    * Returns the distinguished name of the policy.
    *
    * @return The distinguished name of the policy.
    */

   public String getDN() {
      return ivDN;
   }

   /**
    * Sets the minimum version associated with the policy.
    *
    * @param minVersion The minimum version associated with the policy.
    */

   public void setMinVersion(String minVersion) {
      ivMinVersion = minVersion;
   }

   /**
    * Returns the minimum version associated with the policy.
    *
    * @return The minimum version associated with the policy.
    */

   public String getMinVersion() {
      return ivMinVersion;
   }

   /**
    * Sets the maximum version associated with the policy.
    *
    * @param maxVersion The maximum version associated with the policy.
    */

   public void setMaxVersion(String maxVersion) {
      ivMaxVersion = maxVersion;
   }

   /**
    * Returns the maximum version associated with the policy.
    *
    * @return The maximum version associated with the policy.
    */

   public String getMaxVersion() {
      return ivMaxVersion;
   }

   /**
    * Sets the scope of the policy. This is an object pointer.
    *
    * @param scope The scope of the policy.
    */

   public void setScope(String scope) {
      ivScope = scope;
   }

   /**
    * Returns the scope of the policy.
    *
    * @return The scope of the policy.
    */

   public String getScope() {
      return ivScope;
   }

   /**
    * Sets the resource defined within the policy.
    *
    * @param resource The resource defined within the policy.
    */

   public void setResource(String resource) {
      ivResource = resource;
   }

   /**
    * Returns the resource defined in the policy.
    *
    * @return The resource defined in the policy.
    */

   public String getResource() {
      return ivResource;
   }

   /**
    * Updates the resource object pointer based on the DN.
    */

   public void updateResource(){
      try{
         CimDN dn = new CimDN(ivDN);
         ivResource = dn.removeLeftRDN();
      }
      catch(CimException e){
         ivResource = "";
      }
   }

   /**
    * Indicates that the policy has been defined within the user specified
    * policy file.
    *
    * @param defined Indicate whether this policy was defined in the policy file.
    */

   public void setDefined(boolean defined) {
      ivDefined = defined;
   }

   /**
    * Returns a boolean indicating whether this policy was defined in the
    * user specified policy file.
    *
    * @return A boolean indicating whether this policy was defined in the
    *  user specified policy file.
    */

   public boolean getDefined() {
      return ivDefined;
   }

   /**
    * Adds a PolicyInstance that this collector matches to
    * the collector
    *
    * @param servicePtr The object pointer to add to the collector
    */

   public void addServicePtr(String servicePtr) {

      // Check to see if the service pointer is not already defined

      Enumeration enumeration = ivServicePtrs.elements();
      while (enumeration.hasMoreElements()) {
         if (servicePtr.equals((String )enumeration.nextElement())) {
            return;
         }
      }
      ivServicePtrs.addElement(servicePtr);
   }


   /**
    * Returns an enumeration of the service object pointers associated with the policy.
    *
    * @return An enumeration of the service object pointers associated with the policy.
    */

   public Enumeration getServicePtrs() {
       return ivServicePtrs.elements();
   }

   /**
    * Returns a Vector of the service object pointers associated with the policy.
    *
    * @return A Vector of the service object pointers associated with the policy.
    */

   public Vector getServicePtrsVector() {
       return ivServicePtrs;
   }

   /**
    * Sets a Vector of the service object pointers associated with the policy.
    *
    * @param vector A Vector of the service object pointers associated with the policy.
    */

   public void setServicePtr(Vector vector) {
       ivServicePtrs = vector;
   }

   /**
    * Returns an enumeration of the options associated with an object or configuration policy.
    *
    * @return An enumeration of the options associated with an object or configuration policy.
    */

   public Enumeration getValues() {
      return ivValues.elements();
   }

   /**
    * Returns an enumeration of the options associated with an object or configuration policy
    * as a sequence of Strings.
    *
    * @return An enumeration of the options associated with an object or configuration policy
    */

   public Enumeration getValuesAsStrings() {

      Vector stringValues = new Vector();
      if (ivValues.size() > 0) {
         for (int i = 0;i < ivValues.size(); i++) {
            stringValues.addElement(
               ((CimKeywordValue )ivValues.elementAt(i)).toString());
         }
      }
      return stringValues.elements();
   }

   /**
    * Returns an Vector of the options associated with an object or configuration policy.
    *
    * @return An Vector of the options associated with an object or configuration policy.
    */

   public Vector getValuesVector() {
      return ivValues;
   }

   /**
    * Sets a Vector of the options associated with an object or configuration policy.
    *
    * @param vector A Vector of the options associated with an object or configuration policy.
    */

   public void setValues(Vector vector) {
      ivValues = vector;
   }

   /**
    * Adds the keyword/value object function value the object
    * or configuration policy container.
    *
    * @param value A keyword/value pair as a String, for example,
    *  "verbose=(5 90)"
    */

   public void addValue(String value) {

      try {
         CimKeywordValue kwv = new CimKeywordValue(value);

         // Add the element to the vector

         ivValues.addElement(kwv);
      }
      catch (CimException e) {
      }
   }

   /**
    * Merges in a Vector of the options associated with an object or configuration policy.
    *
    * @param vector A Vector of options associated with an object or configuration policy.
    */

   public void mergeValues(Vector vector) {

      Enumeration enumeration = ivValues.elements();
      CimKeywordValue pair = null;
      String key = null;
      boolean found = false;
      String tempKey = null;
      Vector newElements = new Vector();
      while (enumeration.hasMoreElements()) {
         pair = (CimKeywordValue )enumeration.nextElement();
         key = pair.getKeyword();

         // Look to see if this element is overridden by the
         // new element contained within the new vector

         found = false;
         for (int i = 0;i < vector.size() && found == false; i++) {
            tempKey = ((CimKeywordValue )vector.elementAt(i)).getKeyword();
            if (tempKey.equals(key)) {
               found = true;
            }
         }
         if (found == false) {

            // This tag was not overridden, so it is carried forward

            newElements.addElement(pair);
         }
      }

      // Now replace vector with newly merged vector

      ivValues = vector;

      // Add in the carry-forward elements

      if (newElements.size() > 0) {
         for (int i = 0;i < newElements.size(); i++) {
            ivValues.addElement((CimKeywordValue )newElements.elementAt(i));
         }
      }
   }

   /**
    * Gets Attribute values for a given key from a policy object
    *
    * @param key Key
    * @return An array with all associated values
    */

   public String[] getAttributeValues(String key) throws CimException {

      Vector back = new Vector();
      Enumeration values = getValues();
      while (values.hasMoreElements()) {
         CimKeywordValue attr = (CimKeywordValue )values.nextElement();
         if (attr.getKeyword().equals(key)) {
            back.addElement(attr.getValue());
         }
      }

      String[] backArray = new String[back.size()];
      back.copyInto(backArray);
      return backArray;
   }

}

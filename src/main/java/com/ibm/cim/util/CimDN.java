package com.ibm.cim.util;

import com.ibm.cim.common.CimException;

import java.util.Properties;

import javax.naming.CompoundName;

/**
 *   This class is a wrapper class to store and manipulate a distinguished name from the directory.
 *
 */
public class CimDN implements Cloneable
{
   /**
    *
    *  Create a null CimDN object.
    *  @throws CimException on error
    */
   public CimDN() throws CimException
   {
      // Sets up the shared naming syntax and message handler before any CompoundName is built.
      init();
      // ivRDN is a scratch parser that every method reuses. One instance needs outside locking if
      // it is shared between threads.
      ivRDN = new CimRDN();
   }

   /**
    * Create a new instance of CimDN.
    * @param dn initial value of the CimDN object
    * @throws CimException on parse error
    */
   public CimDN(String dn) throws CimException
   {
      this(dn, true);
   }

   /**
    * Create a new CimDN object, optionally skipping input syntax checking.
    * @param dn initial DN of object
    * @param inputCheck  whether to check input syntax.
    * @throws CimException on parse error
    */
   public CimDN(String dn, boolean inputCheck) throws CimException
   {
      this();
      setDN(dn, inputCheck);
   }

   /**
    * Set the DN of an existing CimDN object.
    * @param dn new DN
    * @throws CimException on parse error
    */
   public void setDN(String dn) throws CimException
   {
      setDN(dn, true);
   }

   /**
    * Set the DN of an existing CimDN object, optionally skipping
    * input syntax checking.
    * @param dn new DN of object
    * @param inputCheck whether to check input syntax.
    * @throws CimException on parse error
    */
   public void setDN(String dn, boolean inputCheck) throws CimException
   {
      // The flag is kept so that RDNs parsed later by getValue and the other methods use the same
      // checking.
      ivInputCheck = inputCheck;

      try
      {
         // Any failure to parse, for any reason, is reported as CIMU0611 with the input string.
         ivDN = new CompoundName(dn, cvProperties);
      }
      catch(Exception e)
      {
         String[] fillIns = {dn};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0611", fillIns));
      }

      // When input checking is requested, every RDN of the compound name
      // must be non-empty; otherwise CIMU0600 is thrown.
      if(inputCheck)
         checkSyntax(dn);
   }

   /**
    * Add a RDN to the left of the DN.
    * @param rdn RDN to add
    * @return full DN after addition
    * @throws CimException
    */
   public String addLeftRDN (String rdn) throws CimException
   {
      try
      {
         // Index 0 is the leftmost RDN. For example, adding "cn=a" to "ou=b,o=c" gives
         // "cn=a,ou=b,o=c".
         ivDN.add(0, rdn);
      }
      catch(Exception e)
      {
         String[] fillIns = {rdn};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0601", fillIns));
      }
      return ivDN.toString();
   }

   /**
    * Get a particular RDN from the DN.  (First = 0)
    * @param index RDN position to get (0 = first)
    * @return RDN
    * @throws CimException on error
    */
   public String getRDN(int index) throws CimException
   {
      String rdn = null;
      try
      {
         rdn = ivDN.get(index);
      }
      catch(Exception X1)
      {
         // An index outside 0..getSize()-1 ends up here, and the message names both the index and
         // the DN.
         String[] fillIns = {(new Integer(index)).toString(), ivDN.toString()};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0602", fillIns));
      }

      return rdn;
   }

   /**
    * Get the value of a keyword contained in the leftmost RDN that it
    * occurs within.
    * @param keyword name of keyword
    * @return value of keyword (String)
    * @throws CimException on error
    */
   public String getValue(String keyword) throws CimException
   {
      try
      {
         int numKeywordValues = getSize();
         // The scan runs left to right, so the leftmost RDN holding the keyword wins. For example,
         // "ou" in "cn=x,ou=a,ou=b" yields "a".
         for(int i = 0; i< numKeywordValues; i++)
         {
            String rdnString = ivDN.get(i);
            ivRDN.setRDN(rdnString, ivInputCheck);

            String value = ivRDN.getValue(keyword);
            if(value != null)
            {
               return value;
            }
         }

         // we didn't find a value, so return null
         return null;
      }
      catch(Exception X)
      {
         String[] fillIns = {keyword};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0603", fillIns));
      }
   }

   /**
    * Set the value of a specified RDN across all RDNs containing the keyword
    * @param keyword   Specified keyword name
    * @param value   New value of keyword
    * @return <code>true</code> if keyword was set in at least one RDN
    * @throws CimException on error
    */
   public boolean setValue(String keyword, String value) throws CimException
   {
      return setValue(keyword, value, -1);
   }

   /**
    * Set the value of a specified RDN in one RDN or all RDNs containing the
    * keyword.
    * @param keyword   Specified keyword name
    * @param value   New value of keyword
    * @param index   DN index of keyword value to change. -1 changes the value in all RDNs containing the keyword.
    * @return <code>true</code> if keyword was set in at least one RDN
    * @throws CimException on error
    */
   public boolean setValue(String keyword, String value, int index) throws CimException
   {
      int numSet = 0;
      try
      {
         int numKeywordValues = getSize();

         // A specific index skips the loop and returns the result for that single RDN. An index
         // out of range there is reported as CIMU0603.
         if (-1 != index)
         {
            return setValueAt(index, keyword, value);
         }

         for(int i = 0; i< numKeywordValues; i++)
         {

            if (setValueAt(i, keyword, value))
              numSet++;
         }
      }
      catch(Exception X)
      {
         String[] fillIns = {keyword};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0603", fillIns));
      }

      return (0 != numSet);
   }

   /**
    * Returns the number of RDNs in the full DN.
    * @return number of RDNs in the full DN
    * @throws CimException on error
    */
   public int getSize() throws CimException
   {
      int num = 0;
      try
      {
         num = ivDN.size();
      }
      catch(Exception X1)
      {
         String[] fillIns = {ivDN.toString()};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0604", fillIns));
      }
      return num;
   }

   /**
    * Get the String representation of this CimDN.
    * @return a String representation of this CimDN.
    */
   public String toString()
   {
      return ivDN.toString();
   }

   /**
    * Remove a keyword/value from all RDNS which contain it.
    * @param keyword name of keyword to be removed.  (Exact case match required)
    * @return the full DN with the specified keyword removed from all RDNS
    * @throws CimException
    */
   public String removeKeywordValueFromAllRDNs(String keyword) throws CimException
   {
      int numRemoved = 0;

      // Go through all the rdns looking for the specific keyword, and remove it when found.
      int size = ivDN.size();

      for(int i = 0; i<size; i++)
      {
         // Subtracting numRemoved keeps the index on the shrinking name. After one RDN has been
         // dropped, original position 2 is now at position 1.
         String rdnString = ivDN.get(i - numRemoved);        //offset for removal of element

         ivRDN.setRDN(rdnString, ivInputCheck);

         rdnString = ivRDN.removeKeywordValue(keyword);
         // An RDN left with no keyword/values is dropped entirely rather than kept as an empty
         // component.
         if(rdnString.length() == 0)
         {
            try
            {
               ivDN.remove(i - numRemoved);
               numRemoved++;

            }
            catch(Exception X1)
            {
               String[] fillIns = {ivDN.toString()};
               throw new CimException(cvMessageHandler.getCimMessage("CIMU0605", fillIns));
            }
         }
         else
         {
            try
            {

               // The rewritten RDN replaces the old one at the same position, done as a remove
               // followed by an add.
               ivDN.remove(i - numRemoved);
               ivDN.add(i - numRemoved, rdnString);
            }
            catch(Exception X1)
            {
               String[] fillIns = {ivDN.toString()};
               throw new CimException(cvMessageHandler.getCimMessage("CIMU0606", fillIns));
            }
         }
      }
      return ivDN.toString();
   }

   /**
    * Remove the left-most (the Least significant) RDN from the DN.
    * @return full DN after removal
    * @throws CimException
    */
   public String removeLeftRDN() throws CimException
   {
      try
      {
         // An empty DN has nothing to remove, and this fails with CIMU0605.
         ivDN.remove(0);
      }
      catch(Exception e)
      {
         String[] fillIns = {ivDN.toString()};
         throw new CimException(cvMessageHandler.getCimMessage("CIMU0605", fillIns));
      }

      return ivDN.toString();
   }

   /**
    * Remove N RDNs from the right side of the DN. Do NOT do ANY
    * checking for valid RDns.
    * @param n number of RDNS to be removed (right to left).
    * @return full DN after removal
    * @throws CimException
    */
   public String removeSuffixOfDN(int n) throws CimException
   {
      // An n of zero or less removes nothing. If n exceeds the size, CIMU0605 is thrown once the
      // name is empty, and the removals already made are kept.
      for(int j = 0; j < n; j++)
      {
         try
         {
            ivDN.remove(ivDN.size() - 1);
         }
         catch(Exception e)
         {
            String[] fillIns = {ivDN.toString()};
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0605", fillIns));
         }
      }
      return ivDN.toString();
   }

   ////////////////
   // private methods

   /**
    * This method is used to check if the syntax is valid.
    */
   private void checkSyntax(String DN) throws CimException
   {
      // Rejects a DN in which any RDN is blank after trimming. The message reports the whole DN.
      int numRDN = getSize();

      for(int i= 0; i< numRDN; i++)
      {
         ivRDN.setRDN(getRDN(i), ivInputCheck);
         String rdn = ivRDN.toString();
         rdn = rdn.trim();
         if(rdn.length() == 0)
         {
            String[] fillIns = {DN};
            throw new CimException(cvMessageHandler.getCimMessage("CIMU0600", fillIns));
         }
      }
   }

   private boolean setValueAt(int index, String keyword, String value) throws CimException
   {
      String rdnString = ivDN.get(index);

      if (null == rdnString)
        return false;

      ivRDN.setRDN(rdnString, ivInputCheck);

      String isValue = ivRDN.getValue(keyword);

      if (isValue != null)
      {
        // The DN is rewritten only when CimRDN reports that the value was actually changed.
        if(ivRDN.setValue(keyword, value))
        {
            try
            {
               ivDN.remove(index);
               ivDN.add(index, ivRDN.toString());
               return true;
            }
            catch(Exception X1)
            {
               String[] fillIns = {keyword};
               throw new CimException(cvMessageHandler.getCimMessage("CIMU0603", fillIns));
            }
        }
      }
      return false;
   }

   /**
    * Set up the CimMessageHandler for the util message resource bundle.
    */
   static CimMessageHandler setUtilMessageHandler () throws CimException
   {
      return new CimMessageHandler("CimUtilMessages", "com.ibm.cim.nls");
   }

   private static void init() throws CimException
   {
      // Syntax rules: ',' separates RDNs, '+' separates attributes within one RDN, and '='
      // separates type from value. Backslash escapes, and blanks are trimmed. left_to_right makes
      // index 0 the leftmost RDN.
      if(cvProperties==null)
      {
         cvProperties = new Properties();
         cvProperties.put("jndi.syntax.direction", "left_to_right");
         cvProperties.put("jndi.syntax.separator", ",");
         cvProperties.put("jndi.syntax.escape", "\\");
         cvProperties.put("jndi.syntax.trimblanks", "true");
         cvProperties.put("jndi.syntax.separator.ava", "+");
         cvProperties.put("jndi.syntax.separator.typeval", "=");
      }

      if(cvMessageHandler == null)
      {
         cvMessageHandler = setUtilMessageHandler();
      }
   }

   public Object clone()
   {
        Object obj = null;

        try {
            obj = super.clone();
        } catch(CloneNotSupportedException ex) {
           // Not expected to happen, because this class implements Cloneable.
           return null;
        }

        CimDN cimDN = (CimDN)obj;
        // super.clone() copies fields shallowly, so the CompoundName is cloned to keep edits to
        // the copy separate. ivRDN stays shared between the two objects.
        cimDN.ivDN = (CompoundName) ivDN.clone();
        return cimDN;
    }

   //////////////////////////////

   private CompoundName ivDN;                           // full distinguished name
   private CimRDN ivRDN;                                // relative distinguished name within the full DN

   private boolean ivInputCheck;

   private static Properties cvProperties = null;
   private static CimMessageHandler cvMessageHandler = null;


   static final String cvCopyRight =
   "\n"+
   "Licensed Materials - Property of Example Vendor\n"+
   "5694-A01\n"+
   "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"+
   "US Government Users Restricted Rights - Use, duplication, or\n"+
   "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
   "Vendor.\n";

}

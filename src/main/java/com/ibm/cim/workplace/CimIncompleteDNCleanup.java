package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

/**
 * Document management utility class for incomplete DNs
 */


class CimIncompleteDNCleanup {



  static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n(C) Copyright Examplesoft 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n";

  /**
   * Same name as the RDN value added in the constructor. When the loaded subtree has a child with
   * this property name, that child becomes ivRoot.
   */
  private final static String CIMCLEANUPDN = "CleanupDNs";

  /** Lock entry */
  private final static String LOCK = "LOCK";
  /** XPath to find DN array in document */
  private final static String DNS = "INCOMPLETE_DNS";




  /** XPath to find Backup Copy Element */
  public final static String BCPTR = "BCPTR";   

  /** XPath to find Parent BackupCopy Element */
  public final static String PBCPTR = "PBCPTR";   
   /** XPath to find Source Physical Element */
  public final static String SPXSOURCEPH = "SPXSPH";  
   /** XPath to find Target Physical Element */
  public final static String SPXTARGETPH = "SPXTPH";   
   /** XPath to find new System Element */
  public final static String SPXNEWSYS = "SPXNEWSYS";   

  /** Standard CIM trace */
  private static CimExtendedTrace cvTrace          = null;

  /** Class of trace source */
  private static final String cvCLASS = "CimIncompleteDNCleanup"; 

  /** Directory access */
  private static CimDirectoryAccess    ivDirAccess = null;

  /** DN of element representing the document */
  private CimDN ivDN;

  /** Separator string for use between Vector element */
  private static final String SEP = "X-X X-X";

  /** Document representing cleanup information */
  private  DocumentImpl ivCleanupDocument;

  /** Root Element of Document */
  private  CimPropertyElement ivRoot;

  /** Parent Sysplex */
  private CimResSysplex ivSysplex;


  /**
  * Constructor: Retrieve Document stored in LDAP
  * @param spx Parent Sysplex
  */
  public CimIncompleteDNCleanup(CimResSysplex spx) 
                                                 throws CimException 
    {

       final String METHOD="CimIncompleteDNCleanup";

       // cvTrace and ivDirAccess are static, so each construction replaces them for every instance
       // of this class.
       cvTrace = CimExtendedTrace.getInstance ("Trace.trc",9);
     	 ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
      ivSysplex = spx;
      String sysplexDN = spx.getDN();
      ivDN =  new CimDN(sysplexDN);
      // The cleanup entry is a child of the sysplex entry under a fixed RDN, so each sysplex has
      // at most one.
      ivDN.addLeftRDN("ibm-msysPropertyName=CleanupDNs");
      try {
              // Building the element only checks whether the entry exists. Any CimException here
              // is taken as "entry missing", and an empty ibm-msysProperty entry is created
              // instead.
              CimDirectoryElement de = new CimDirectoryElement(ivDN.toString(),ivDirAccess);
           } catch (CimException e) {
               // Cleanup DN Element does not exist
               if (cvTrace.cvTrcLvl) {
                 cvTrace.diagnostic("Cleanup Property does not exist => create new empty cleanup property",
                             cvCLASS, METHOD );
               }
               CimDirectoryElement  de = new CimDirectoryElement(ivDN.toString(),true);
               de.setAttribute("objectClass","ibm-msysProperty");
               de.addToDirectory(ivDirAccess);
           }
        
           // The subtree is read after any create, so the document matches what the directory
           // holds.
           ivCleanupDocument = ivDirAccess.getDirectorySubTree(ivDN.toString());
           ivRoot  = (CimPropertyElement) ivCleanupDocument.getDocumentElement();
           // updateToDirectory sets this again on whatever ivRoot refers to at that time.
           ivRoot.setInternal(true);
           // Use the CleanupDNs child as root if the document contains one
           CimPropertyElement child = ivRoot.getChildWithPropertyName(CIMCLEANUPDN);
           if (child != null)
             {
               ivRoot = child;
             }
        
           if (cvTrace.cvTrcLvl) {
              cvTrace.information("ivRoot = " + ivRoot ,
                           cvCLASS, METHOD );
           }

   

    }

  public void init()
  {
 
     // Appends LOCK and INCOMPLETE_DNS with empty values without checking for existing children.
     // The lock and DN setters and getters dereference these elements, so they throw
     // NullPointerException on a document that lacks them.
     CimPropertyElement newLockElement = new CimPropertyElement(ivCleanupDocument, LOCK, LOCK, "");
     ivRoot.appendChild(newLockElement);
     CimPropertyElement newDNSElement = new CimPropertyElement(ivCleanupDocument, DNS, DNS, "");
     ivRoot.appendChild(newDNSElement);

  }

  /**
   * Cleanup CIM by triggering cleanup Task
   */
  public void cleanup() throws CimException
  {
    final String METHOD = "cleanup";
    CimPropertyElement lock = getLockElement();
    // A document without a LOCK child has nothing to process, so the entry is just removed.
    if (lock == null)
      { // invalid element
        if (cvTrace.cvTrcLvl)
          {
             cvTrace.information( "empty Cleanup Element => return",
             cvCLASS, METHOD );
           } 
        destroy();
      } // invalid element
    else
      { // Retrieved List  => Cleanup required
        if (cvTrace.cvTrcLvl)
         {
            cvTrace.information( "Doing Cleanup",
            cvCLASS, METHOD );
          }
        // Get Locked DNs
        Vector lockedDNs = getLockedDNs();

        // Get the incomplete DNs
        Vector incompleteDNs = getIncompleteDNs();

        // Backup Copy pointers
        Vector backUpCopyDNs = getGenericCleanup(BCPTR); 
        // Parent Backup Copy pointers
        Vector parentBackUpCopyDNs = getGenericCleanup(PBCPTR); 
        // Source hosting entries
        Vector sourceHostingDNs = getGenericCleanup(SPXSOURCEPH) ; 
        // Target hosting entries
        Vector targetHostingDNs = getGenericCleanup (SPXTARGETPH) ; 
        // Sysplex New System entries
        Vector sysplexNewSystem = getGenericCleanup(SPXNEWSYS);   

        // The task is found or created by name. Any generic category that was never stored reaches
        // it as an empty vector.
        CimTaskMoveConfigurations taskMove =  
                (CimTaskMoveConfigurations) ivSysplex.locateOrCreateTask("tMoveConfigs");

        // destroy runs only after the move task succeeds. On CimException the trace is printed and
        // the directory entry stays, so the data is still there for a later cleanup call.
        try {
              // Let the move task handle the cleanup data
              taskMove.cleanup(lockedDNs,incompleteDNs,backUpCopyDNs,parentBackUpCopyDNs,
                               sourceHostingDNs,targetHostingDNs,sysplexNewSystem) ;
              // LDAP entry no longer required
              destroy();
            } catch (CimException e)
              { // Exception during Cleanup
                e.printStackTrace();
              } // Exception during Cleanup
     }
  }
  /**
   * Update changes back to LDAP
   */
  void updateToDirectory() throws CimException
    {
          final String METHOD = "updateToDirectory";
          if (cvTrace.cvTrcLvl)
            {
               cvTrace.internalCall("updating LDAP", true, cvCLASS, METHOD);
             }
          ivRoot.setInternal(true);

          if (cvTrace.cvTrcLvl)
            {
               cvTrace.ldapAccess(ivDN.toString(),"putDirectorySubTree",this.toString(),cvCLASS,METHOD);
               }
             
          // Writes the whole document back under ivDN, including children appended by init or
          // addGenericCleanup.
          ivDirAccess.putDirectorySubTree(ivDN.toString(),(CimDocument)ivCleanupDocument,
							            0);
          if (cvTrace.cvTrcLvl)
            {
               cvTrace.internalCall("complete", false, cvCLASS, METHOD);
             }
    }   // updateToDirectory

   /**
   * Set Locked DNs
   * @param  lockedDNs  List of DNs to be set to be Locked
   */
   public void setLockedDNs(Vector lockedDNs)
      {
        final String METHOD = "setLockedDNs";
        CimPropertyElement lockElement = getLockElement();
        String str = VectorToString(lockedDNs);

        if (cvTrace.cvTrcLvl)
          {
            cvTrace.information( "Locked DNs=" + str,
               cvCLASS, METHOD  );
          }

       lockElement.setValue(str);
      }
     
    /**
   * Get Vector of locked  DNs
   * @return Vector of locked DNs
   */
  public Vector getLockedDNs()
    {
     CimPropertyElement lock = getLockElement();
     return StringToVector(lock.getValue());
    }

    // Auxiliary: Convert Vector to String with SEP as separator
     private String VectorToString(Vector v)
       {
        // Every entry, including the last, is followed by SEP, which is the format StringToVector
        // expects. For example, {"a","b"} gives "aX-X X-XbX-X X-X", and an empty vector gives "".
        // A null vector throws NullPointerException.
        String str = "";
        for (int i = 0; i < v.size(); i++)
            {
              str += v.elementAt(i).toString() + SEP;
            }
       return str;
     }

    // Auxiliary Convert String separated by SEP into Vector
     private Vector StringToVector(String  in)
         {
          final String METHOD = "StringToVector";
          Vector res = new Vector();
          String current, rest ;
          String str = in;
          if (cvTrace.cvTrcLvl)
              {
                 cvTrace.information( "value='" + str + "'",
                   cvCLASS, METHOD  );
               }
          // A null stored value yields an empty vector.
          if (str != null)
            {
               int i = str.indexOf(SEP);
               while (i >= 0)
                  {
                    // Entries are trimmed and empty ones are skipped. Text after the last SEP is
                    // never read, so only SEP-terminated entries come back. For example, "aX-X
                    // X-XbX-X X-X" gives [a, b].
                    current = str.substring(0,i).trim();
                    if (cvTrace.cvTrcLvl)
                      {
                        cvTrace.information( "text='" + current + "'",
                         cvCLASS, METHOD  );
                       }
                    if (!current.equals(""))
                         {
                           res.addElement(current);
                         }
                    rest = str.substring(i+SEP.length());
                    if (cvTrace.cvTrcLvl)
                      {
                        cvTrace.information( "rest='" + rest + "'",
                         cvCLASS, METHOD  );
                       }
                    str = rest;
                    i=str.indexOf(SEP);
                   }
             }

           if (cvTrace.cvTrcLvl)
                      {
                        cvTrace.information( "result=" + res ,
                        cvCLASS, METHOD  );
                        }
           return res;
      }

 /**
   * Set Incomplete  DNs
   * @param  incompleteDNs  List of DNs which will be set to incomplete
   */
   public void setIncompleteDNs(Vector incompleteDNs)
       {
        final String METHOD = "setIncompleteDNs";
        CimPropertyElement dnElement = getDNSElement();
        String str = VectorToString(incompleteDNs);

        if (cvTrace.cvTrcLvl)
          {
            cvTrace.information( "Incomplete DNs=" + str,
               cvCLASS, METHOD  );
          }

       dnElement.setValue(str);
      }
     
    /**
   * Get Vector of incomplete DNs
   * @return Vector of incomplete DNs
   */
  public Vector getIncompleteDNs()
     {
      CimPropertyElement dns = getDNSElement();
      return StringToVector(dns.getValue());
     }



  /**
   * Add "Generic" cleanup element with corresponding values
   * @param name; element name
   * @param vect; element values
   */
  public void addGenericCleanup(String name,Vector vect)
       {
        final String METHOD = "addGenericCleanup";
        // Each call appends a new child, even if a child with the same name already exists.
        CimPropertyElement newElement = new CimPropertyElement(ivCleanupDocument, name, name, "");
        ivRoot.appendChild(newElement);
        String str = VectorToString(vect);

        if (cvTrace.cvTrcLvl)
          {
            cvTrace.information( "Generic " + name + ", value=" + str,
               cvCLASS, METHOD  );
          }

       newElement.setValue(str);
      }

 /**
   * Get Vector of cleanup object values
   * @param name; element name
   * @return Vector filled with values or empty if not exist
   */
  public Vector getGenericCleanup(String name)
     {
  
      CimPropertyElement cle =ivRoot.getChildWithPropertyName(name);
      // An absent category reads as an empty vector, not null, so callers can iterate without a
      // check.
      if (cle == null) 
         {
           return new Vector();
         }
      return StringToVector(cle.getValue());
     }

      /**
   * Add given DN to the list of incomplete DNs
   * @param dn Key for operation
   */
  public void addIncompleteDN(String dn)
    {
        final String METHOD = "addIncompleteDN";
        CimPropertyElement dne = getDNSElement();

        String value = dne.getValue();
        // A DNS element without a value starts from "". Appending dn plus SEP keeps the
        // trailing-separator format, so the new DN parses like the others.
        if (value == null)
             {
                value = "";
             }

        value +=  dn + SEP;

        if (cvTrace.cvTrcLvl)
          {
            cvTrace.information( "Incomplete DNs=" + value,
               cvCLASS, METHOD  );
          }

        dne.setValue(value) ;
    }
  /**
   * Delete the entry
   */
  public void destroy() throws CimException {
        final String METHOD="destroy";
    try {
      // A CimException from the removal is only traced and never reaches the caller.
      ivDirAccess.removeObject(ivDN.toString(),2);
    }
    catch (CimException ce) {
     if (cvTrace.cvTrcLvl) {
        cvTrace.information("Ignored exception in handleIncompleteDNs: "+ce.toString(), 
                             cvCLASS, METHOD);
     
     }
       
    }
  }



  /**
   * return underlying LOCK element
   */
  private CimPropertyElement getLockElement()
    {
     return ivRoot.getChildWithPropertyName(LOCK);
    }

  /**
   * return underlying DNS element
   */
 private CimPropertyElement getDNSElement()
    {
     return ivRoot.getChildWithPropertyName(DNS);
    }

 public String toString()
    {
      String newLine = "";
      try
      {
         StringWriter os = new StringWriter();
         // Serializes the whole cleanup document without indentation. On IOException the exception
         // is traced and "" is returned.
         OutputFormat format = new OutputFormat  (ivCleanupDocument);  // Serialize DOM
         format.setIndenting(false);
         XMLSerializer serializer = new XMLSerializer (os, format);
         serializer.serialize(ivCleanupDocument);
         newLine = os.getBuffer().toString();
        }
     catch (IOException e)
     {
       cvTrace.traceException(e);
     }
  return newLine;
}



}

package com.ibm.cim.bind.schema;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimDTDResolver;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 *  This class represents all the resources in a CIM model within
 *  its scope. It also provides the instantiation of a CimNavigationTree,
 *  a CimValueFolder and a CimManagedObjectID for a given resource.
 *  <B>Important:</B> Each <CODE>CimSchema</CODE> instance must 
 *  be dedicated to a single service model and therefore it is 
 *  important to ensure that each <CODE>CimSchema</CODE>
 *  instance within the environment uses the same logging mechanism (via 
 *  <CODE>CimSupporterObject</CODE>).
 *
 * @see           CimNavigationTree
 * @see           CimValueFolder
 * @see           CimManagedObjectID
 */
public class CimSchema {
/**
 *  holds all the registered AbstractResourceTrees
 */
   private Hashtable ivAbstractResourceTrees;
/**
 *  holds all the registered ResourceElements
 */
   private Hashtable ivAbstractResourceElements;
/**
 *  the master XML document
 */
   private CimAbstractResourceTree ivMasterXML;
/**
 *  One and only CimExtendedTrace
 */
   private static CimExtendedTrace ivTrace = null;
/**
 *  private message handler instance
 */
   private CimMessageHandler ivMsg;
/**
 *  holds all the symbol elements
 */
   private CimSymbolTable ivSymbolTable = null;
/**
 *  holds all the service elements
 */
   private Hashtable ivServiceElements;
   private CimSupporterObject ivSupporterObject = null;
   private CimSupporterLog ivSupporterLog = null;
   private int saveTraceLevel = 0;
   /**
    * This is null for a top-level schema; otherwise it is the schema this one extends.
    */
   private CimSchema ivBaseSchema = null;
   /**
    * Holds sub-schemas added by createSchemaExtension or includeSubSchema. Starts with capacity 1
    * and grows by 1.
    */
   private Vector ivSchemaExtensions = new Vector(1, 1);
   private String ivNLS;

  /**
   * Creates a CimSchema instance for the master XML document passed in.  This is a convenience
   * constructor that assumes logging is disabled.  The language used by this
   * object when writing messages to the log is determine from the system.
   * 
   * A user of a CimSchema may choose to provide their own DTD
   * resolver prior to instantiating this CimSchema object.  If
   * no DTD resolver is provided by the caller then the default
   * DTD resolver (com.ibm.cim.common.CimDTDResolver) will be
   * used.  This resolver searches multiple locations in searching
   * for DTD and XML schema.  The locations examined are:
   * <OL>
   *  <LI>"dtd" directory from the CLASSPATH</LI>
   *  <LI>java.home/lib/dtd directory</LI>
   *  <LI>locations specified via system property
   *      "com.ibm.cim.common.DTDLocation"</LI>
   *  <LI>current working directory</LI>
   * </OL>
   * 
   *  @param xmlFile a XML file name
   *  @throws CimException
   */
  public CimSchema(String xmlFile) throws CimException  {
     this(xmlFile, (CimSupporterObject)null);
   }

   /**
    * Creates a CimSchema for the master XML document passed in.  This
    * constructor allows a caller to control whether logging is enabled or not. The logger
    * writes messages in the language of the system on which the program is running.
    * <p>
    * A user of a CimSchema may choose to provide their own DTD
    * resolver prior to instantiating this CimSchema object.  If
    * no DTD resolver is provided by the caller then the default
    * DTD resolver (com.ibm.cim.common.CimDTDResolver) will be
    * used.  This resolver searches multiple locations in searching
    * for DTD and XML schema.  The locations examined are:
    * <OL>
    *  <LI>"dtd" directory from the CLASSPATH</LI>
    *  <LI>java.home/lib/dtd directory</LI>
    *  <LI>locations specified via system property
    *      "com.ibm.cim.common.DTDLocation"</LI>
    *  <LI>current working directory</LI>
    * </OL>
    *
    * @param xmlFile a XML file name
    * @param supporterObject  a <CODE>CimSupporterObject</CODE> instance used for logging.  This object is to be shared by any
    *                         other CimSchema objects associated with the same model file.
    *
    * @throws CimException  various exceptions.
    */
   public CimSchema (String xmlFile, CimSupporterObject supporterObject) throws CimException {
      this(xmlFile, supporterObject, (CimSchema)null);
   }

   /**
    * A null baseSchema makes this a top-level schema. Without a supporter object, ivNLS and
    * ivSupporterLog stay null.
    */
   private CimSchema (String xmlFile, CimSupporterObject supporterObject, CimSchema baseSchema) throws CimException {
      ivBaseSchema = baseSchema;
      // ivTrace is static, so all instances share it, and each constructor reassigns it.
      ivTrace = CimExtendedTrace.getInstance("",0);
      ivSupporterObject = supporterObject;
      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("Input: xml= " + xmlFile + " CimSupporterObject= " + (ivSupporterObject!=null), true, "CimSchema", "CimSchema");
      }
      if(ivSupporterObject != null)
      {
         ivNLS = ivSupporterObject.getNls();
         ivSupporterLog = ivSupporterObject.getSupporterLog();
      }
    
      try{
         // A failure to create the message handler aborts construction before any parsing starts.
         ivMsg = new CimMessageHandler("CimSchemaMessages", null, ivNLS);
      }catch(CimException ex){
         if (ivTrace.cvTrcLvl)
         {
            ivTrace.diagnostic("messagehandler constructor: "+ex.getMessage(), "CimSchema", "CimSchema");
         }

         throw ex;            
      }
     
      try{
         if (ivTrace.cvTrcLvl)
         {
            // The trace level is raised to 3 only while the master is parsed, and the previous
            // level is saved in saveTraceLevel.
            setInternalTraceLevel(3, 0);                          
         }
         
         parseMasterXML(xmlFile);
      }catch(CimException ce){
         if (ivTrace.cvTrcLvl)
         {
            ivTrace.diagnostic("Finished instantiation of schema : " + xmlFile, "CimSchema", "CimSchema"); 
            // The saved trace level is restored before a CimException is rethrown, so a failed
            // parse leaves the shared trace at its earlier level.
            setInternalTraceLevel(0, 1);                                           
         }
         throw ce;
      }
      if (ivTrace.cvTrcLvl)
      {
           ivTrace.diagnostic("Finished instantiation of schema : " + xmlFile, "CimSchema", "CimSchema"); 
           // Restores the level saved before parsing on the success path.
           setInternalTraceLevel(0, 1);    
      }
      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("terminated successfully", false, "CimSchema", "CimSchema");
      }
   }

  boolean allowSymbols(){
     if (ivTrace.cvTrcLvl)
     {
           ivTrace.externalCall("Input: ", true, "CimSchema", "allowSymbols");
     }
     boolean b = ivMasterXML.allowSymbols();
     if (ivTrace.cvTrcLvl)
     {
           ivTrace.externalCall("return value: " + b, false, "CimSchema", "allowSymbols");
     }
     return b;
  } 

   /**
    * Rejects the sub-schema if any of its global names or resource names (its own extensions
    * included) already resolves anywhere under the root base schema. Global names are checked
    * first. The first conflict throws, and nothing is added in that case.
    */
   private void checkDuplicatesAndInclude(CimSchema subSchema) throws CimException {
      CimResourceElement[] res = subSchema.getAllGlobalNames();
      CimAbstractResourceTree[] arts = subSchema.getAllResources();
      CimSchema top = getBaseSchema();
      String name = null;
      CimMessage m;
      CimException e;

      //check for any template/global names that conflict
      for (int i=0; i<res.length; i++) {
         name = res[i].getName();

         // The sub-schema is not in any extension list yet, so its own names cannot match
         // themselves here.
         if (top.findResourceElement(name) != null) {
            e = null;

            String[] fillIn = new String[1];
            fillIn[0] = name;
            m = ivMsg.getCimMessage("CIMB1566", fillIn); 
            e = new CimException(m);

            throw e;
         }
      }

      //check for any extended model names that conflict
      for (int i=0; i<arts.length; i++) {
         name = arts[i].getResourceName();
         if (top.findResource(name) != null) {
            e = null;

            String[] fillIn = new String[1];
            fillIn[0] = name;
            m = ivMsg.getCimMessage("CIMB1569", fillIn); 
            e = new CimException(m);
            throw e;
         }
      }

      // The sub-schema is appended to this schema's extension list, not to the root's. Lookups
      // still reach it because every find method recurses through each extension list.
      ivSchemaExtensions.addElement(subSchema);
   }

   /**
    * Creates a CimValueFolder for a specified resource template from an extension model.  
    *
    * This method is used to allow extension code to create
    * a <CODE>CimValueFolder</CODE> object from an XML document
    * that is not the "master" model.  This allows a programmer 
    * to create a CimValueFolder object using <CODE>CimResourceElement</CODE>
    * objects created from the base model while still allowing for
    * create value folders for extension models. 
    * 
    * @param globalName  the name of the resource template to use as the basis for the 
    *                    <CODE>CimValueFolder</CODE> object.
    * 
    * @return the newly created <CODE>CimValueFolder</CODE> instance.
    * 
    * @exception CimException if any error occurs during processing.
    */
   public CimValueFolder createDefaultValueFolder(String globalName) throws CimException {
      CimValueFolder defaultVF = null;
      if (ivTrace.cvTrcLvl)
      {
            ivTrace.externalCall("Input: "+globalName, true, "CimSchema", "createDefaultValueFolder");
      }

      // getResourceElement throws for an unknown name, so gN is never null below. Extension models
      // are searched as well.
      CimResourceElement gN = getResourceElement(globalName);
      defaultVF = gN.getDefaultValueFolder();
      // When the element has a default folder, the result comes from its createClone; otherwise it
      // comes from createValueFolder.
      if(defaultVF != null) {
         defaultVF = defaultVF.createClone();
      }
      else {
         defaultVF = gN.createValueFolder();
      }

      if (ivTrace.cvTrcLvl)
      {
       ivTrace.externalCall("return value: OK", false, "CimSchema", "createDefaultValueFolder");
      }            
      return defaultVF;
   }	

   /**
    * Creates a CimNavigationTree for a CimManagedObject.<BR>
    *
    * @param   managedObject  The CIM object for which a 
    *                         CimNavigationTree is to be instantiated
    *
    * @return CimNavigationTree  The created CimNavigationTree
    *
    * @throws CimException  error creating the navigation tree
    */
   public CimNavigationTree createNavigationTree(CimManagedObject managedObject) throws CimException {
      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("Input: " + managedObject.toString(), true, "CimSchema", "createNavigationTree");
      }
      
      CimNavigationTree nT = null;
      // The managed object's global name is resolved across this schema and its extensions. An
      // unknown name throws CIMB1517.
      String gN = managedObject.getGlobalName();
      CimResourceElement rE = getResourceElement(gN);
      nT = rE.createNavigationTree(managedObject);

      if (ivTrace.cvTrcLvl)
      {
           ivTrace.externalCall("successful termination: ", false, "CimSchema", "createNavigationTree");
      }

      return nT;
   }

   /**
    * Creates a new CimSchema instance whose base model is the object
    * this method is called on.  This method is used to create
    * a new CimSchema instance that represents an extension
    * of already existing schema.  The environment will make
    * further calls providing the new extension model and the model
    * that is being extended is "known" to the caller.
    *
    * Once a new extension schema object is created it will be necessary
    * to call ibm.cim.bind.schema.CimSchema.setSymbolTable(CimSymbolTable symtab) 
    * in order to load a symbol table for the extension model being loaded.
    * 
    * @see CimSchema#removeSubSchema(CimSchema subSchema)
    *
    * @throws CimException
    * 
    * @param xmlFile  the model to use for the new extension schema object
    * @return         the newly created CimSchema object 
    */
   public CimSchema createSchemaExtension(String xmlFile) throws CimException {
      // The extension parses with this schema as its base and shares this schema's supporter
      // object. If the duplicate check throws, the new schema is never registered and is simply
      // dropped.
      CimSchema extensionSchema = new CimSchema(xmlFile, ivSupporterObject, this);
      checkDuplicatesAndInclude(extensionSchema);
      return extensionSchema;
   }

   /**
    * Creates a CimManagedObjectID for a given global name. 
    * <P>
    * This method may be used by the environment to create
    * a CIM object ID for a class, the superclass of an indication,
    * or the creationClassName of an indication.
    *
    * @param   globalName  The resource template name on which the object
    *                      ID is to be based
    *
    * @return CimManagedObjectID  an "unresolved" instance based on the global name passed in.
    *
    * @throws CimException  error creating the instance
    */
   public final CimManagedObjectID createUnresolvedManagedObjectID(String globalName) throws CimException 
   {
      CimManagedObjectID managedObjectID = null;

      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("Input: "+globalName, true, "CimSchema", "createUnresolvedManagedObjectID");
      }

      CimResourceElement gN = getResourceElement(globalName);
      managedObjectID = gN.createUnresolvedManagedObjectID(null);

      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("return value: "+managedObjectID.toString(), false, "CimSchema", "createUnresolvedManagedObjectID");
      }            

      return managedObjectID;
   }

   /**
    * Creates a CimValueFolder for a specified resource template.  A non-null 
    * <CODE>CimValueFolder</CODE> is always returned if no exception is 
    * thrown by this method call. 
    * 
    * @param globalName  the name of the resource template to use as the basis for the 
    *                    <CODE>CimValueFolder</CODE> object.
    * 
    * @return the newly created <CODE>CimValueFolder</CODE> instance.
    * 
    * @exception CimException if any error occurs during processing.
    */
   public CimValueFolder createValueFolder(String globalName) throws CimException{
      CimValueFolder Vf = null;
      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("Input: "+globalName, true, "CimSchema", "createValueFolder");
      }
    
      CimResourceElement gN = getResourceElement(globalName);
      Vf = gN.createValueFolder();

      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("return value: "+Vf.getFolderType()+", "+Vf.getType(), false, "CimSchema", "createValueFolder");
      }            
      return Vf;
   }

    /**
     * Searches this schema's own trees first, then each extension in the order it was added, depth
     * first. The first match wins and the loop stops, so a name found here hides any match in an
     * extension. Returns the tree's root, or null if no tree is found.
     */
    private CimResourceElement findResource(String resourceName){
       CimResourceElement theResource = null;
       CimAbstractResourceTree theTree = (CimAbstractResourceTree) ivAbstractResourceTrees.get(resourceName);
      
       if(theTree != null){ 
          theResource = theTree.getRoot();
       }else{
          Enumeration enumeration = ivSchemaExtensions.elements();
          CimSchema next;
          while(enumeration.hasMoreElements() && theResource == null) {
             try {
                next = (CimSchema)enumeration.nextElement();
                theResource = next.findResource(resourceName);
             }catch(NoSuchElementException ne) {
                if (ivTrace.cvTrcLvl)
                {
                   ivTrace.traceException(ne);
                }
             }   
          }
       }
       return theResource;   
    }
   
   /**
    * Same search order as findResource: own elements first, then extensions recursively. Returns
    * null when nothing matches.
    */
   private CimResourceElement findResourceElement(String globalName) {
      CimResourceElement rE = (CimResourceElement) ivAbstractResourceElements.get(globalName);

      if(rE == null) {
         Enumeration enumeration = ivSchemaExtensions.elements();
         CimSchema next;
         while(enumeration.hasMoreElements() && rE == null) {
            try {
               next = (CimSchema)enumeration.nextElement();
               rE = next.findResourceElement(globalName);
            }catch(NoSuchElementException ne) {
               if (ivTrace.cvTrcLvl)
               {
                  ivTrace.traceException(ne);
               }
            }
         }
      }
      return rE;
   }
   
    /**
     * Returns all global names. 
     * <P>
     * This method allows runtime extraction of the global names within the 
     * entire CIM model of which this instance is part.
     * 
     * @return CimResourceElement[] all global names within this CIM model.
     */
    public CimResourceElement[] getAllGlobalNames(){
       // Collects own elements first, then each extension's full result, recursively. The order of
       // the own elements follows Hashtable enumeration, which is unspecified. With 3 own elements
       // and one extension contributing 2, the result has 5 entries.
       CimResourceElement[] returnArray = null;
       CimResourceElement rE = null;
       Vector childResults = new Vector();
       int i = ivAbstractResourceElements.size(); 
       Enumeration enumeration;

      if(i > 0) {
         returnArray = new CimResourceElement[i];
         i = 0;
      
         enumeration = ivAbstractResourceElements.elements();
         while(enumeration.hasMoreElements()) {
            try {
               rE = (CimResourceElement)enumeration.nextElement();
            } catch(NoSuchElementException ne) {
               if (ivTrace.cvTrcLvl)
               {
               ivTrace.traceException(ne);
               }
            }
            returnArray[i] = rE;
            i++;
         }   

         for(int k=0; k<i; k++) {
            childResults.addElement(returnArray[k]);
         }
      }
    
      CimResourceElement[] extensionArray = null;

      enumeration = ivSchemaExtensions.elements();
      while(enumeration.hasMoreElements()) {
         extensionArray = null;

         try {
            CimSchema next = (CimSchema)enumeration.nextElement();
            extensionArray = next.getAllGlobalNames();
         } catch(NoSuchElementException ne) {
            if (ivTrace.cvTrcLvl)
            {
                ivTrace.traceException(ne);
            }
         }

         for(int k=0; k<extensionArray.length; k++) {
            childResults.addElement(extensionArray[k]);
         }
      }

      int j = childResults.size();

      // After the loop, i holds the count of own elements. A copy into a larger array is made only
      // when extensions added entries; otherwise the first array is returned as is.
      if(j > i || returnArray == null) {
         CimResourceElement[] newReturnArray = new CimResourceElement[childResults.size()];
         childResults.copyInto(newReturnArray);
         returnArray = newReturnArray;
      }

      return returnArray;
    }

   /**
    * Mirrors getAllGlobalNames for resource trees: own trees first, then those of each extension,
    * recursively.
    */
   CimAbstractResourceTree[] getAllResources() {
      CimAbstractResourceTree[] returnArray = null;
      CimAbstractResourceTree art = null;
      Vector childResults = new Vector();
      int i = ivAbstractResourceTrees.size(); 
      Enumeration enumeration;

      if(i > 0) {
         returnArray = new CimAbstractResourceTree[i];
         i = 0;
      
         enumeration = ivAbstractResourceTrees.elements();
         while(enumeration.hasMoreElements()) {
            try {
               art = (CimAbstractResourceTree)enumeration.nextElement();
            } catch(NoSuchElementException ne) {
               if (ivTrace.cvTrcLvl)
               {
               ivTrace.traceException(ne);
               }
            }
      
            returnArray[i] = art;
            i++;
         }   

         for(int k=0; k<i; k++) {
            childResults.addElement(returnArray[k]);
         }
      }
    
      CimAbstractResourceTree[] extensionArray = null;

      enumeration = ivSchemaExtensions.elements();
      while(enumeration.hasMoreElements()) {
         extensionArray = null;

         try {
            CimSchema next = (CimSchema)enumeration.nextElement();
            extensionArray = next.getAllResources();
         } catch(NoSuchElementException ne) {
            if (ivTrace.cvTrcLvl)
            {
                ivTrace.traceException(ne);
            }
         }

         for(int k=0; k<extensionArray.length; k++) {
            childResults.addElement(extensionArray[k]);
         }
      }

      int j = childResults.size();

      if(j > i || returnArray == null) {
         CimAbstractResourceTree[] newReturnArray = new CimAbstractResourceTree[childResults.size()];
         childResults.copyInto(newReturnArray);
         returnArray = newReturnArray;
      }

      return returnArray;    
   }

   /**
    * Follows the base links up to the top-level schema; a schema with no base returns itself.
    */
   CimSchema getBaseSchema() {
      if (ivBaseSchema == null) {
         return this;
      }

      return ivBaseSchema.getBaseSchema();
   }

   /**
    * Returns any "extensions" that the specified resource knows about
    * from other service models.
    *
    * @return CimResourceAccessElement[]  the array of "extensions" registered
    *                                     for this resource.
    */
   public CimResourceAccessElement[] getExtensionInformation () {
      return ivMasterXML.getExtensionInformation();
   }

   CimSupporterLog getLog(){
      return ivSupporterLog;
   }

    CimMessageHandler getMsgHandler(){
       return ivMsg;
    }
    
    String getNLS(){
       return ivNLS;
    }
    
    /**
     * Returns the CimResourceElement pertaining to the specified resource name. 
     * <P>
     * This method allows a higher level component to extract a reference
     * to an internal element associated with this CIM model.
     *
     * @param resourceName  the name of the resource to find
     * @return the CimResourceElement corresponding to the specified resource name.
     * @throws CimException  error locating the CimResourceElement
     */
    public CimResourceElement getResource(String resourceName) throws CimException{
       // An unknown resource name throws CIMB1509, which names this schema's own service.
       CimResourceElement theResource = findResource(resourceName);
      
       if(theResource == null){
          //Resource not found.
          CimException e = null;   //$CIMB1509E
          String[] fillIn = new String[2];
          fillIn[0] = resourceName;
          fillIn[1] = getServiceName();
          CimMessage m = ivMsg.getCimMessage("CIMB1509", fillIn);
          e = new CimException(m);

          if (ivTrace.cvTrcLvl)
          {
             ivTrace.traceException(e);
          }
          throw (e);
       }
      
       return theResource;
    }

   /**
    * Returns the value of the ResourceControllerClass attribute found 
    * in the AbstractResourceTree element of the current XML model.
    * 
    * @return  String  the classname of the runtime controller to be used for finding instances of classes in this model at runtime.
    */
   public String getResourceControllerClass(){
      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("Input: ", true, "CimSchema", "getResourceControllerClass");
      }
        
      String s = ivMasterXML.getResourceControllerClass();
        
      if (ivTrace.cvTrcLvl)
      {
         ivTrace.externalCall("return value: "+s, false, "CimSchema", "getResourceControllerClass");
      }       
      return s;
   }
    
    /**
     * Returns the CimResourceElement for a resource based on the 
     * specified global name. 
     * 
     * @param   globalName the name of the resource
     * @return  CimResourceElement  the resource object corresponding to the global name passed in.
     * @throws CimException  error locating the CimResourceElement
     */
    public CimResourceElement getResourceElement(String globalName) throws CimException{
       // An unknown global name throws CIMB1517, which names this schema's own service, even when
       // extensions were also searched.
       CimResourceElement rE = findResourceElement(globalName);

       if(rE == null) {
          //Global name not resolved.
          //Prepare the exception data.
          CimException e = null;
          String[] fillIn = new String[2];
          fillIn[0] = globalName;
          fillIn[1] = getServiceName();
          CimMessage m = ivMsg.getCimMessage("CIMB1517", fillIn);
          e = new CimException(m);
          if (ivTrace.cvTrcLvl)
          {
             ivTrace.traceException(e);
          }
          throw (e);
       }
       
       return rE;
    }

    /**
     * With system_scope set, the lookup moves to the direct base schema and searches only that
     * schema's master tree. A missing base or a null result throws CIMB1510. Without system_scope,
     * only this schema's master tree is searched, and its result, null included, is returned
     * without a check.
     */
    CimResourceElement getResourceElementByType(String theId, boolean system_scope) throws CimException{
       if(system_scope) {
          if(ivBaseSchema == null) {
             //The resourceID was not found.
             //Prepare the exception data.
             CimException e = null;
             String[] fillIn = new String[1];
             fillIn[0] = theId;
             CimMessage m = ivMsg.getCimMessage("CIMB1510", fillIn);
             e = new CimException(m);
             throw (e);
          }else {
             CimResourceElement rE = null;
             rE = ivBaseSchema.getResourceElementByType(theId, false);
      
             if(rE == null) {
                //No resources were found.
                //Prepare the exception data.
                CimException e = null;
                String[] fillIn = new String[1];
                fillIn[0] = theId;
                CimMessage m = ivMsg.getCimMessage("CIMB1510", fillIn);
                e = new CimException(m);
                throw (e);
             }

             return rE;
          }
       }else {
          return ivMasterXML.getResourceElementByType(theId);
       }
    }
    
    /**
     * Returns the name of the service represented in the current 
     * instance of CimSchema.
     * 
     * @return String  the service model name associated with this instance of CimSchema
     */
    public String getServiceName(){
       if (ivTrace.cvTrcLvl)
       {
          ivTrace.externalCall("Input: ", true, "CimSchema", "getServiceName");
       }
   
       String s = ivMasterXML.getServiceName();
        
       if (ivTrace.cvTrcLvl)
       {
          ivTrace.externalCall("return value: "+s, false, "CimSchema", "getServiceName");
       }        
       return s;
    }
    
    /**
     * An extension with no symbol table of its own uses the first table found up the base chain.
     * Returns null if no schema in the chain has one.
     */
    CimSymbolTable getSymbolTable() {
       if (ivSymbolTable != null) {
          return ivSymbolTable;
       }

       if (ivBaseSchema != null) {
          return ivBaseSchema.getSymbolTable();
       }

       return null;
    }

    CimExtendedTrace getTrace(){
       return ivTrace;
    }
    
    
    /**
     * Includes the model of the CimSchema instance passed in into
     * the current CimSchema.  Note that this is different from
     * the concept of an extension model.  This method allows one
     * CimSchema instance to be created for multiple service models.
     * 
     * @param subSchema  The CimSchema instance whose model is "included" into the 
     *                   current CimSchema.
     * @throws CimException  a global name or resource name is already defined
     */
    public void includeSubSchema(CimSchema subSchema) throws CimException {
       // A schema included this way keeps its own base link, so its undoSchemaExtension does not
       // remove it from here; removeSubSchema does.
       checkDuplicatesAndInclude(subSchema);
    }

    boolean isMasterXML(CimAbstractResourceTree art) {
       return (art == ivMasterXML);
    }
    
/** 
 * This method parses the master XML file and all subsequent resources
 * associated with it.
 *
 * @param   masterXML  file name of the master XML instance
 *
 * @throws CimException  error occurred while parsing
 */
  private void parseMasterXML(String masterXML) throws CimException{
     // These tables are rebuilt before parsing. ivMasterXML is cleared so that the first parseXML
     // call creates the master.
     ivServiceElements = new Hashtable();
     ivMasterXML = null;
     ivAbstractResourceTrees = new Hashtable();
     ivAbstractResourceElements = new Hashtable();

     try{
        parseXML(masterXML);
     }catch(CimException ce){
        if (ivTrace.cvTrcLvl)
        {
           ivTrace.diagnostic("Exception while adding Master XML : " + masterXML, "CimSchema", "addMasterXML"); 
        }
        throw (ce);
     }

     if (ivTrace.cvTrcLvl)
     {
        ivTrace.diagnostic("Finished adding Master XML : " + masterXML, "CimSchema", "addMasterXML"); 
     }
     // The service table exists only while the master is being parsed, so registerService works
     // only during parseMasterXML.
     ivServiceElements = null;
  }

  void parseXML(String xmlFile) throws CimException{
     CimException e = null;
     if (ivTrace.cvTrcLvl)
     {
        ivTrace.internalCall("Input: "+xmlFile, true, "CimSchema", "parseXML");
     }

     Node doc = null;

     CimSchemaParser parser = new CimSchemaParser(this);

		 CimDTDResolver dtdResolver = new CimDTDResolver();
     
		 parser.parser.setEntityResolver( dtdResolver  );
		 doc = parser.parse(xmlFile);
	
     CimAbstractResourceTree newARTree = new CimAbstractResourceTree(this);
     try{
        // The first call after parseMasterXML has reset ivMasterXML treats the document as the
        // master; every later call treats it as a resource. The master is assigned before
        // createMaster runs, so a call back into this schema during createMaster (such as
        // isMasterXML) already sees it as the master.
        if(ivMasterXML == null){
           ivMasterXML = newARTree;
           newARTree.createMaster(doc);
        }else{
           newARTree.createResource(doc);
        }
     }catch(CimException ex){
        // Any failure in createMaster or createResource is reported as CIMB1511 for this file; the
        // original exception is not chained. ivMasterXML keeps the new tree even on failure.
        String[] fillIn = new String[1];
        fillIn[0] = xmlFile;
        CimMessage m = ivMsg.getCimMessage("CIMB1511", fillIn);
        e = new CimException(m);

        if (ivTrace.cvTrcLvl)
        {
           ivTrace.traceException(e);
        }
        throw (e);
     }
 
     String name = newARTree.getResourceName();
     // A missing resource name is allowed only for the master. A named tree must already have been
     // registered under that name while it was being created, otherwise CIMB1500 is thrown.
     if(name == null){
        if (ivMasterXML != newARTree){
           String[] fillIn = new String[1];
           fillIn[0] = xmlFile;
           CimMessage m = ivMsg.getCimMessage("CIMB1500", fillIn);
           e = new CimException(m);

           if (ivTrace.cvTrcLvl)
           {
              ivTrace.traceException(e);
           }
           throw (e);
        }
     }else{
        if(!ivAbstractResourceTrees.containsKey(name)){
           String[] fillIn = new String[1];
           fillIn[0] = xmlFile;
           CimMessage m = ivMsg.getCimMessage("CIMB1500", fillIn); 
           e = new CimException(m);

           if (ivTrace.cvTrcLvl)
           {
              ivTrace.traceException(e);
           }
           throw (e);
        }else {
           // The root is linked to its tree before its resource elements are registered. A
           // registration failure, such as a duplicate global name, becomes CIMB1511.
           newARTree.getRoot().setARTree(newARTree);
           try{
              newARTree.getRoot().registerResourceElements();
           }catch(CimException ex){
              String[] fillIn = new String[1];
              fillIn[0] = xmlFile;
              CimMessage m = ivMsg.getCimMessage("CIMB1511", fillIn);
              e = new CimException(m);
              if (ivTrace.cvTrcLvl)
              {
                 ivTrace.traceException(e);
              }
              throw (e);
           }
        }
     }

     name = newARTree.getResourceControllerClass();
     // The master must declare a resource controller class. A resource document may omit it, but
     // if it gives one it must equal the master's, otherwise CIMB1502 is thrown.
     if(name == null){
        if(ivMasterXML == newARTree){
           String[] fillIn = new String[1];
           fillIn[0] = xmlFile;
           CimMessage m = ivMsg.getCimMessage("CIMB1501", fillIn); 
           e = new CimException(m);

           if (ivTrace.cvTrcLvl)
           {
              ivTrace.traceException(e);
           }
           throw (e);
        }
     }else{
        if(!ivMasterXML.getResourceControllerClass().equals(name)){
           String[] fillIn = new String[3];
           fillIn[0] = xmlFile;
           fillIn[1] = ivMasterXML.getResourceControllerClass();
           fillIn[2] = name;
           CimMessage m = ivMsg.getCimMessage("CIMB1502", fillIn);
           e = new CimException(m);
           if (ivTrace.cvTrcLvl)
           {
              ivTrace.traceException(e);
           }
           throw (e);
        }
     }

     // Only the master must carry a symbol attribute.
     if(newARTree.getSymbolAttribute() == null) {
        if(ivMasterXML == newARTree){
           String[] fillIn = new String[1];
           fillIn[0] = xmlFile;
           CimMessage m = ivMsg.getCimMessage("CIMB1503", fillIn);
           e = new CimException(m);

           if (ivTrace.cvTrcLvl)
           {
              ivTrace.traceException(e);
           }
           throw (e);
        }
     }

     // Every document, the master included, needs a service name equal to the master's. For the
     // master this compares the value with itself.
     name = newARTree.getServiceName();
     if(name == null){
        String[] fillIn = new String[1];
        fillIn[0] = xmlFile;
        CimMessage m = ivMsg.getCimMessage("CIMB1504", fillIn);
        e = new CimException(m);
        if (ivTrace.cvTrcLvl)
        {
           ivTrace.traceException(e);
        }
        throw (e);
     }else{
        if(!ivMasterXML.getServiceName().equals(name)){
           String[] fillIn = new String[1];
           fillIn[0] = xmlFile;
           CimMessage m = ivMsg.getCimMessage("CIMB1505", fillIn);
           e = new CimException(m);

           if (ivTrace.cvTrcLvl)
           {
              ivTrace.traceException(e);
           }
           throw (e);
        }
     }
     if (ivTrace.cvTrcLvl)
     {
        ivTrace.internalCall("terminated successfully", false, "CimSchema", "parseXML");
     }
  }
  
  /**
   * Checks duplicates only within this schema. Duplicates across schemas are caught by
   * checkDuplicatesAndInclude, which uses the same CIMB1569 message.
   */
  void registerResource(String resourceName, CimAbstractResourceTree theART) throws CimException{
     if(ivAbstractResourceTrees.containsKey(resourceName)){
        //Prepare the exception data.
        CimException e = null;
        String[] fillIn = new String[1];
        fillIn[0] = resourceName;
        CimMessage m = ivMsg.getCimMessage("CIMB1569", fillIn); 
        e = new CimException(m);
        throw (e);
     }else{
        ivAbstractResourceTrees.put(resourceName, theART);
     }
  }

  /**
   * Checks duplicates only within this schema. CIMB1566 is shared with checkDuplicatesAndInclude.
   */
  void registerResourceElement(String globalName, CimResourceElement theElement) throws CimException{
     if(ivAbstractResourceElements.containsKey(globalName)){
        //Prepare the exception data.
        CimException e = null;
        String[] fillIn = new String[1]; 
        fillIn[0] = globalName;
        CimMessage m = ivMsg.getCimMessage("CIMB1566", fillIn);
        e = new CimException(m);
        throw (e);
     }else{
        ivAbstractResourceElements.put(globalName, theElement);
     }
  }

  /**
   * Registering the same service name again with the same XML name is accepted. A different XML
   * name throws CIMB1530.
   */
  void registerService(String serviceName, String xmlName) throws CimException{
     String s = (String) ivServiceElements.get(serviceName);
     if((s != null) && (!xmlName.equals(s))){
        CimException e = null;
        String[] fillIn = new String[2];
        fillIn[0] = serviceName;
        fillIn[1] = xmlName;
        CimMessage m = ivMsg.getCimMessage("CIMB1530", fillIn);
        e = new CimException(m);
        throw (e);
     }else{
        ivServiceElements.put(serviceName, xmlName);
     } 
  }

   /**
    * Removes the CimSchema passed in from this CimSchema object if present.
    * The object is removed only if it is registered with the caller.  A caller
    * essentially "owns" extension objects and all future calls to this object
    * should be made from the object returned when the call to 
    * ibm.cim.bind.schema.CimSchema.CimSchema.createSchemaExtension(String xmlFile)
    * was made.
    * 
    * @see CimSchema#createSchemaExtension(String xmlFile)
    *
    * @param subSchema  The CimSchema object to be removed.
    */
   public void removeSubSchema(CimSchema subSchema)  {
      // The base link is cleared only when this schema owns the sub-schema. Removal from the list
      // happens regardless and does nothing if the sub-schema is absent. Once unlinked, the
      // sub-schema no longer falls back to this schema's symbol table.
      if (subSchema.ivBaseSchema == this) {
         subSchema.ivBaseSchema = null;
      }

      ivSchemaExtensions.removeElement(subSchema);
   }

  /**
   * A reset of 1 restores the saved level. Any other value saves the current level and then sets
   * the new one. Two saves without a restore in between overwrite the first saved level.
   */
  private void setInternalTraceLevel(int intTraceLevel, int reset) {
     if(reset == 1) {
        ivTrace.setTraceLevel(saveTraceLevel);
        ivTrace.diagnostic("trace-level changed back to "+ String.valueOf(saveTraceLevel), "CimSchema", "setInternalTraceLevel");
     }else {
        saveTraceLevel = ivTrace.getTraceLevel();
        ivTrace.setTraceLevel(intTraceLevel);
        ivTrace.diagnostic("trace-level changed to " + String.valueOf(intTraceLevel), "CimSchema", "setInternalTraceLevel"); 
     }
  }

  /**
   * Sets the CimSymbolTable instance currently in force within the environment. 
   * Each model must provide a CimSymbolTable that contains 
   * symbol-to-value mappings for CIM global names.  Each Service model identifies its 
   * global names with symbols (a single character); this object contains the mappings 
   * from those symbols to the corresponding identifiers for the environment.  
   * <P>
   * Note that the SymbolTable present in the instance passed in
   * can be updated simply via the CimSymbolTable instance afterwards.  A
   * call to <CODE>setSymbolTable</CODE> is only necessary once per 
   * CimSchema instance unless the CimSymbolTable object needs to be
   * replaced for some reason.
   * 
   * @param   SymbolTable the CimSymbolTable instance
   */
  public void setSymbolTable(CimSymbolTable SymbolTable){
     if (ivTrace.cvTrcLvl)
     {
        ivTrace.diagnostic("CimSchema,SymbolTable set: "+(SymbolTable != null), "CimSchema", "setSymbolTable");   
     }
     ivSymbolTable = SymbolTable;
  }

  /**
   * Removes the CIM model extension associated with this 
   * instance of CimSchema.  This is only meaningful if
   * this <CODE>CimSchema</CODE> instance represents
   * an extension to another <CODE>CimSchema</CODE>.  This method
   * must be called from the CimSchema that the model extension was
   * registered against. 
   * 
   * @see CimSchema#createSchemaExtension(String xmlFile) 
   */
  public void undoSchemaExtension() {
     // Does nothing for a top-level schema or one already removed from its base.
     if (ivBaseSchema != null) {
        ivBaseSchema.removeSubSchema(this);
     }
  }

  /**
   * Returns the CimSupporterObject object that was used for message logging
   * during the lifetime of this instance. The reference may be to null
   * if no logging was used by this instance.
   *
   * @return instance of CimSupporterObject used for logging.
   */
  public CimSupporterObject getSupporterObject() {
    return ivSupporterObject;
  }

/**
 *  Log the CimMessage if a supporter log is available.
 *
 *@throws CimException  Error occurred while writing to log file.
 *
 *@param  m             The Cim message
 */
   void printErrorMsg(CimMessage m) throws CimException {
      // Does nothing when no supporter object was given.
      if (ivSupporterLog != null) {
         ivSupporterLog.logMessage(m);
      }
   }
}

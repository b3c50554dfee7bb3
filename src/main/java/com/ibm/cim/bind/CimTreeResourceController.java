package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimNavigationTree;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class for resource controllers whose resources are navigated as trees of CimResourceLevel
 * objects. Subclasses must supply getResourceAccessObjects and may override
 * executeResourceDominance. Reads go through getActualValue; writes go through setActualValue,
 * which the update entry points reach via performUpdateInternal.
 */
public abstract class CimTreeResourceController extends CimResourceController
  {
  static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\n";
  static final String cvCLASS = "CimTreeResourceController";

  /**
   * This method actualizes the resource tree (of the resources within the
   * given <tt>CimTreeResourceController</tt>) with the corresponding value
   * folder array.
   *
   * @param destination Of the two parameters <tt>destination</tt> and <tt>source</tt>,
   *                the first one contains the <tt>CimResourceLevel</tt> objects that
   *                will be updated.
   * @param source Of the two parameters <tt>destination</tt> and <tt>source</tt>,
   *               the second one contains the <tt>CimValueFolder</tt> objects,
   *               which will be added to the leaves in the resource tree(s) (of
   *               the resources in this <tt>CimResourceController</tt>).
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  private void actualizeResourceNodes
  (CimResourceLevel destination[], CimValueFolder source[])
    throws CimException
    {
    String tmpMETHOD="actualizeResourceNodes";
    CimTRCValResPair tmpPair=null;
    CimTRCValResPair tmpPairs[]=null;
    Hashtable tmpRAOSet=new Hashtable();
    if(cvTrace.cvTrcLvl)cvTrace.internalCall("Destination: "+destination+cvTrace.getIndentString()+"Source: "+source,true, cvCLASS,tmpMETHOD);
    // destination and source are parallel arrays: source[i] is written into destination[i]. source
    // must be at least as long as destination, and every entry of it is dereferenced.
    for (int i=0;i<destination.length;i++)
      {
      // A default or empty folder is not written leaf by leaf; instead the whole level is deleted.
      if(!source[i].isDefault() && !source[i].isEmpty())
        {
        tmpPair=new CimTRCValResPair(source[i],destination[i]);
        tmpPairs=tmpPair.getLeavesV2R();
        for (int j=0;j<tmpPairs.length;j++)
          {
          tmpPairs[j].updateResourceLevel();
          }
        // Only the write path creates a pair, so cleanUp is needed only here.
        tmpPair.cleanUp();
        }
      else
        {
        if(cvTrace.cvTrcLvl)cvTrace.diagnostic("empty or default value folder:"+source[i], cvCLASS,tmpMETHOD);
        destination[i].deleteLevel();
        }
      // The access object is recorded even when its level was deleted, so a deletion is also
      // flushed by update() below. The Hashtable serves as a set: levels sharing one access object
      // add a single key.
      tmpRAOSet.put(destination[i].getResourceAccess(), "");
      }
    /* update each distinct resource access object once */
    Enumeration e=tmpRAOSet.keys();
    // update() runs only after every level has been written or deleted, and only once per distinct
    // resource access object. For example, four levels spread over two access objects cause two
    // update() calls, not four. The order of these calls follows the Hashtable and is not defined.
    while(e.hasMoreElements())
      {
      CimResourceAccess ra=(CimResourceAccess) e.nextElement();
      ra.update();
      }
    if(cvTrace.cvTrcLvl)cvTrace.internalCall(null,false, cvCLASS,tmpMETHOD);
    } /* actualizeResourceNodes */

  /**
   * This method actualizes the value folders of the value folder array with the
   * navigation tree(s) and leaves.
   *
   * @param destination Of the two parameters <tt>destination</tt> and <tt>source</tt>,
   *                the first one contains the <tt>CimValueFolder</tt> objects that
   *                will be updated.
   * @param source Of the two parameters <tt>destination</tt> and <tt>source</tt>,
   *               the second one contains the <tt>CimResourceLevel</tt> objects,
   *               representing the leaves of the resource tree(s) containing the
   *               (new) value(s) to be set.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  private void actualizeValueFolders
  (CimValueFolder destination[], CimResourceLevel source[])
    throws CimException
    {
    String tmpMETHOD="actualizeValueFolders";
    CimTRCValResPair tmpPairs[]=null;
    CimResourceFunctionElement ccFunc=null;
    String tmpGlobalName=null;

    if (cvTrace.cvTrcLvl)
      {
      String tmpMsg="Destination: "+destination.length+cvTrace.getIndentString()+"Source: "+source.length;
      cvTrace.internalCall(tmpMsg,true, cvCLASS,tmpMETHOD);
      }
    // The loop runs over source, so destination needs at least source.length entries; callers pass
    // two arrays of equal length. destination must also be non-empty, because its first entry
    // supplies the global name and the consistency function below.
    for (int i=0;i<source.length;i++)
      {
      tmpPairs=(new CimTRCValResPair(destination[i],source[i])).getLeavesR2V();
      for (int j=0;j<tmpPairs.length;j++)
        {
        tmpPairs[j].updateValueFolder();
        }
      }
    /* get global name from value folder */
    tmpGlobalName=destination[0].getName();
    /* check for a 'checkConsistency' function */
    ccFunc=destination[0].getFunctionOfType("checkConsistency");
    // The 'checkConsistency' function is looked up on the first folder only and then applied to
    // every folder in the array.
    if (ccFunc != null)
      {
      CimCheckConsistency vfChecker=null;
      /* create consistency checker */
      try
        {
        vfChecker=(CimCheckConsistency) ccFunc.createInstance();
        }
      catch (CimException CIMe)
        {
        if (cvTrace.cvTrcLvl)
          cvTrace.information("cannot create consistency checker. "+"Global name: "+tmpGlobalName, cvCLASS,tmpMETHOD);
        throw CIMe;
        }
      // If createInstance returns null, no check runs and the folders stay as filled above.
      if (vfChecker != null)
        {
        /* call checkConsistency */
        for (int i=0;i<destination.length;i++)
          {
          CimValueFolder tmpValueFolder=null;
          try
            {
            tmpValueFolder=vfChecker.checkConsistency(destination[i]);
            }
          catch (CimException CIMe)
            {
            if (cvTrace.cvTrcLvl)
              cvTrace.information("error during consistency check in value folder. "+"GlobalName:"+tmpGlobalName+" Index:"+i , cvCLASS, tmpMETHOD);
            throw CIMe;
            }
          // The checker may hand back a different folder. Whatever it returns, null included,
          // replaces the entry, and because arrays are passed by reference the caller's array sees
          // the replacement.
          if (tmpValueFolder != destination[i])
            {
            if (cvTrace.cvTrcLvl)
              cvTrace.information("consistency check has changed value folder. "+"GlobalName:"+tmpGlobalName+" Index:"+i , cvCLASS, tmpMETHOD);
            }
          destination[i]=tmpValueFolder;
          }
        }
      }

    if (cvTrace.cvTrcLvl) cvTrace.internalCall(null,false, cvCLASS,tmpMETHOD);
    } /* actualizeValueFolders */

  /**
   * Dummy implementation of <tt>checkPerformUpdate</tt>. It only sets a
   * successful return info in the request.
   *
   * @param request CimRequest containing the CimManagedObject to work with.
   * @param redoUpdate true -- if the update was reverted for the resources attached
   *                 to this resource controller. false -- otherwise.
   * @param oldManagedObject CimManagedObject which was a version of the managedObject
   *                         that has been updated previously. This object may be
   *                         null.
   * @return int Return value of <tt>checkPerformUpdate</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public int checkPerformUpdate
  (CimRequest request, boolean redoUpdate, CimManagedObject oldManagedObject)
    throws CimException
    {
    String tmpMETHOD="checkPerformUpdate";
    int returnValue=0;

    if( request == null ) {
      String parms[]={"request"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    if (cvTrace.cvTrcLvl)
      {
      String tmpMsg=new String();
      tmpMsg+="RequestID: "+request.getRequestId();
      tmpMsg+=cvTrace.getIndentString()+"redoUpdate: "+String.valueOf(redoUpdate);
      tmpMsg+=cvTrace.getIndentString()+"oldManagedObject: "+oldManagedObject;
      cvTrace.externalCall (tmpMsg,true, cvCLASS,tmpMETHOD);
      } /* end if */

    // A dummy check: the request gets reason 0 and the method returns 0. The first argument of
    // setReturnInfo differs per entry point: 3 here, 4, 6, 8, 9 and 10 in the check, simulate,
    // perform and undo methods.
    request.setReturnInfo(3, returnValue, returnValue, 0, "TASK SUCCESSFULLY COMPLETED");

    if(cvTrace.cvTrcLvl)cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS,tmpMETHOD);
    return(returnValue);
    } /* checkPerformUpdate */

  /**
   * Dummy implementation of <tt>checkUndoUpdate</tt>. It only sets a
   * successful return info in the request.
   *
   * @param request CimRequest containing the CimManagedObject to work with.
   * @return int Return value of <tt>checkUndoUpdate</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public int checkUndoUpdate(CimRequest request)
    throws CimException
    {
    String tmpMETHOD="checkUndoUpdate";
    int returnValue=0;
    if( request == null ) {
      String parms[]={"request"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
      }

    if (cvTrace.cvTrcLvl)
      {
      String tmpMsg=new String();
      tmpMsg+="RequestID: "+request.getRequestId();
      cvTrace.externalCall (tmpMsg,true, cvCLASS, tmpMETHOD);
      }

    // Same dummy behaviour as checkPerformUpdate, with 4 as the first argument.
    request.setReturnInfo(4, returnValue, returnValue, 0, "TASK SUCCESSFULLY COMPLETED");

    if(cvTrace.cvTrcLvl)cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
    return(returnValue);
    } /* checkUndoUpdate */

  /**
   * Prints the content of a CimValueFolder object into a string.
   *
   * @param vf CimValuefolder which will be printed.
   * @return String A string containing the printed vlaue folder.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public String dumpValueFolder(CimValueFolder vf)
    throws CimException
    {
    String returnValue=null;
    returnValue=dumpValueFolderInternal(vf,0);
    return (returnValue);
    } /* dumpValueFolder */

  /**
   * Prints the content of an CimValueFolder array object into a string.
   *
   * @param vfs Array of CimValuefolder which will be printed.
   * @return String A string containing the printed array of value folders.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public String dumpValueFolderArray(CimValueFolder[] vfs)
    throws CimException
    {
    String returnValue=new String();
    String crlf=cvTrace.getIndentString();
    for (int i=0;i<vfs.length;i++)
      {
      // Example: two folders give "ValueFolder[0]", the dump of the first, "ValueFolder[1]", then
      // the dump of the second, each followed by the separator from getIndentString. An empty
      // array yields an empty string, and vfs must not be null.
      returnValue+="ValueFolder["+i+"]"+crlf+dumpValueFolder(vfs[i])+crlf;
      }
    return (returnValue);
    } /* dumpValueFolderArray */

  /**
   * Internal auxilliary implementation of <tt>dumpValueFolder</tt>
   *
   * @param vf CimValuefolder which will be printed.
   * @param level Level of the print.
   * @return String A string containing the printed vlaue folder.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   * @see dumpValueFolder
   */
  private String dumpValueFolderInternal(CimValueFolder vf, int level)
    throws CimException
    {
    String returnValue=new String();
    int num=vf.getNumberOfElements();
    String vfType=null, vfName=null, vfValue=null;
    String crlf=cvTrace.getIndentString();
    String tab=new String();
    // Each level indents by two spaces, so a folder three levels down is prefixed with six spaces.
    for (int j=0;j<level;j++)
      {
        tab+="  ";
      }
    vfType=vf.getType();
    vfName=vf.getName();
    vfValue=vf.getValue();
    // A folder without a value prints only type and name. The empty and default flags are printed
    // in both cases.
    if (vfValue == null)
      {
      returnValue+=tab+vfType+":"+vfName+" "+";(empty="+vf.isEmpty()+")(default="+vf.isDefault()+")"+crlf;
      }
    else
      {
      returnValue+=tab+vfType+":"+vfName+" = "+vfValue+" "+";(empty="+vf.isEmpty()+")(default="+vf.isDefault()+")"+crlf;
      }
    for (int i=0;i<num;i++)
      {
      // Recurses depth-first, so each child is printed after its parent, one line per folder.
      returnValue+=dumpValueFolderInternal(vf.getElementAt(i),level+1);
      }
    return (returnValue);
    } /* dumpValueFolderInternal */

  /**
   * This method is a place holder that should implement a resource
   * dominance. Unless the customer specific resource controller overrides
   * the method, no resource dominance is implemented.
   *
   * @param managedObject CimManagedObject to work with.
   * @param in <tt>Vector</tt> as obtained by <tt>getResourceAccessObjects</tt>.
   * @return <tt>Vector</tt> as obtained by <tt>getResourceAccessObjects</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   * @see getActualValue
   * @see getActualValueSet
   */
  protected Vector executeResourceDominance
  (CimManagedObject managedObject, Vector in )
    throws CimException
    {
    String tmpMETHOD="executeResourceDominance";
    if(cvTrace.cvTrcLvl)cvTrace.diagnostic("Warning: this method implements no resource dominance!", cvCLASS, tmpMETHOD);
    // By default every array is kept. An override must return a Vector whose elements are still
    // CimValueFolder arrays, because getActualValue casts each element to CimValueFolder[].
    return (in);
    } /* executeResourceDominance */

  /**
   * Applies the 'dominance' function of the resource element of the first
   * value folder, if one is defined. Otherwise the input is returned
   * unchanged.
   *
   * @param vfs Array of CimValueFolder. The dominant value folder is obtained
   *            by using the value dominance method.
   * @return CimValueFolder[] Array of value folders returned by the dominance
   *                          function, or <tt>vfs</tt> if there is none.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   * @see getActualValue
   * @see getActualValueSet
   */
  protected CimValueFolder[] executeValueDominance
  (CimValueFolder[] vfs)
    throws CimException
    {
    String tmpMETHOD="executeValueDominance";
    CimValueFolder returnValue[]=null;
    CimResourceFunctionElement function=null;

    returnValue=vfs;
    // A null or empty array, or one whose first resource element has no dominance function, is
    // returned as the same reference.
    if (vfs != null && vfs.length > 0)
      {
      if (cvTrace.cvTrcLvl) cvTrace.information(" vfs: "+vfs , cvCLASS, tmpMETHOD);
      /* get the dominance function of the resource element */
      function=vfs[0].getResourceElement().getFunctionOfType("dominance");
      // The dominance function comes from the resource element of vfs[0] only. All folders are
      // passed to it together, in array order, as one Vector.
      if (function != null)
        {
        if (cvTrace.cvTrcLvl) cvTrace.information(" Function: "+function+" Class:"+function.getTheClass()+" Method: "+ function.getMethod() , cvCLASS, tmpMETHOD);
        Vector in=new Vector();
        Vector out=new Vector();
        for (int i=0;i<vfs.length;i++)
          {
          in.addElement(vfs[i]);
          }
        // The result must be a Vector of CimValueFolder, and its size may differ from the input.
        // For example, three folders may come back as one.
        out=(Vector) function.invokeMethod(in);
        returnValue=new CimValueFolder[out.size()];
        out.copyInto(returnValue);
        return returnValue;
        }
      }
    return (returnValue);
    } /* executeValueDominance */

  /**
   * This method gets the current resource state (value) of a managed object.
   *
   * @param managedObject Managed object for which we want to get the
   *                      actual value.
   * @return CimValueFolder[] Array of CimValueFolders of which each one
   *                          represents the value of one leaf in the resource
   *                          trees of all involved resources. If no value is
   *                          found, an array containing only the default value
   *                          folder is returned.
   * @exceptions CimException The following return codes are possible:
   *
   *            <br>CIMB1006 -- managedObject is null.
   *            <br>CIMB1001 -- no navigation tree or no resource access.
   */
  public CimValueFolder[] getActualValue(CimManagedObject managedObject)
    throws CimException
    {
    String tmpMETHOD="getActualValue";
    CimValueFolder returnValue[]=null;

    CimNavigationTree navigationTree=null;
    Vector resourceAccess=null;
    CimResourceLevel resourceLevels[]=null;
    Vector tmpResourceLevels=new Vector();

    CimValueFolder destination[]=null;
    CimResourceLevel source[]=null;

    Vector tmpValueFolderSet=new Vector();
    Vector allValueFolders=new Vector();

    String tmpGlobalName=null;

    if( managedObject == null ) {
      String parms[]={"managedObject"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    if (cvTrace.cvTrcLvl)
      {
      String tmpMsg="managedObject: "+managedObject;
      cvTrace.externalCall(tmpMsg,true, cvCLASS,tmpMETHOD);
      cvTrace.information(tmpMsg,cvCLASS,tmpMETHOD);
      }

    tmpGlobalName=managedObject.getGlobalName();
    if (cvTrace.cvTrcLvl) cvTrace.information("create default value folder. "+"global name: "+tmpGlobalName, cvCLASS,tmpMETHOD);
    returnValue=new CimValueFolder[1];
    // The default folder is prepared first. It is returned when there are no access objects or no
    // leaf yields a folder, so the result is never an empty array.
    returnValue[0]=ivSchema.createDefaultValueFolder(tmpGlobalName);

    if (cvTrace.cvTrcLvl) cvTrace.information("create navigation tree. "+"managed object: "+managedObject, cvCLASS,tmpMETHOD);
    navigationTree=ivSchema.createNavigationTree(managedObject);
    // A missing navigation tree or a null access vector is an error (CIMB1001). An empty vector is
    // not an error and yields the default folder.
    if( navigationTree == null )
      {
      if (cvTrace.cvTrcLvl)
       cvTrace.diagnostic("Step 1: "+"no navigation tree",cvCLASS,tmpMETHOD);
      String[] tmpInserts = new String[] {"no navigation tree","getActualValue, step 1"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1001"
                                                  , tmpInserts );
      throw new CimException( CIMm );
      }

    if (cvTrace.cvTrcLvl) cvTrace.information("get resource access object. "+"managed object: "+managedObject, cvCLASS,tmpMETHOD);
    // Reads ask for "read" access objects and select leaves with access method 0; setActualValue
    // uses "write" and 1.
    resourceAccess=getResourceAccessObjects(managedObject, "read");
    if (resourceAccess == null)

      {
      if (cvTrace.cvTrcLvl)
        {
        cvTrace.controlFlow("if(resourceAccess == null)", "no resource access", cvCLASS, tmpMETHOD);
        cvTrace.diagnostic("Step 2: "+"no resource access",cvCLASS,tmpMETHOD);
        }
      String[] tmpInserts = new String[] {"no resource access","getActualValue, step 2"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1001"
                                                  , tmpInserts );
      throw new CimException( CIMm );
      }

    /* resource access vector is non null */
    if (resourceAccess.size() == 0)
      {
      if (cvTrace.cvTrcLvl)
        {
        cvTrace.diagnostic("Step 2: "+"empty resource access", cvCLASS, tmpMETHOD );
        cvTrace.externalCall("default value "+tmpGlobalName,false, cvCLASS, tmpMETHOD );
        }
      return(returnValue);
      }
    else
      {
      if (cvTrace.cvTrcLvl) cvTrace.information("dimension of resource access vector: "+resourceAccess.size(), cvCLASS,tmpMETHOD);
      for (int i=0;i<resourceAccess.size();i++)
        {
        CimResourceAccess tmpResourceAccess=null;
        CimValueFolder tmpValueFolders[]=null;

        tmpResourceAccess=(CimResourceAccess)resourceAccess.elementAt(i);
        // A null entry in the vector counts as a resource without leaves and is skipped, not
        // treated as an error.
        if (tmpResourceAccess == null)
          {
          resourceLevels=new CimResourceLevel[0];
          }
        else
          {
          // getResourceLevels throws CIMB1001 when the top navigation node has no matching
          // resource node, which ends the whole read.
          resourceLevels=getResourceLevels(navigationTree,tmpResourceAccess,0);
          }
        if (cvTrace.cvTrcLvl) cvTrace.diagnostic("resource: "+i+"; dimension of resource level array: "+resourceLevels.length, cvCLASS, tmpMETHOD);
        if (resourceLevels == null || resourceLevels.length == 0)
         {
         if (cvTrace.cvTrcLvl) cvTrace.verboseInfo("dimension of resource level array: "+resourceLevels.length, cvCLASS, tmpMETHOD);
         }
        else
         {
         /* create default value folders to be filled from the resource levels */
         destination=new CimValueFolder[resourceLevels.length];
         // One new default folder is made per selected leaf. actualizeValueFolders fills them in
         // place, so destination[j] belongs to resourceLevels[j].
         for( int j=0;j<resourceLevels.length;j++ )
           {
           destination[j]=ivSchema.createDefaultValueFolder(tmpGlobalName);
           }
         source=resourceLevels;
         actualizeValueFolders(destination,source);
         /* call value dominance here if a value dominance method was defined */
         if (destination.length > 1 && managedObject.isResolved())
           {
           // Value dominance runs only when one resource produced more than one folder and the
           // managed object is resolved. Otherwise all folders of that resource are kept as
           // filled.
           destination=executeValueDominance(destination);
           }
         // Only resources with leaves add an entry, so indexes in this vector need not match those
         // of resourceAccess.
         tmpValueFolderSet.addElement(destination);
        }
      }
      /* end i-loop */
    }
    if (cvTrace.cvTrcLvl) cvTrace.information(" "+tmpValueFolderSet.size()+" value folder array(s) in "+
                      resourceAccess.size()+" resource(s)", cvCLASS,tmpMETHOD);
    // Resource dominance sees the per-resource arrays before they are flattened, so it can drop or
    // reorder whole resources but not single folders inside them.
    tmpValueFolderSet=executeResourceDominance(managedObject,tmpValueFolderSet);
    if (cvTrace.cvTrcLvl) cvTrace.information(tmpValueFolderSet.size()+" dominante value folder array(s)", cvCLASS,tmpMETHOD);
    /* Append result to a value folder vector */
    for (int i=0;i<tmpValueFolderSet.size();i++)
      {
      // Flattening keeps resource order and then leaf order. Example: two resources with three and
      // two folders give an array of five, the first three from the first resource.
      CimValueFolder[] tmpVFs=null;
      tmpVFs=(CimValueFolder[])tmpValueFolderSet.elementAt(i);
      for (int j=0;j<tmpVFs.length;j++)
        {
        allValueFolders.addElement(tmpVFs[j]);
        }
      }
      if (cvTrace.cvTrcLvl) cvTrace.information("total number of value folders: "+allValueFolders.size(), cvCLASS,tmpMETHOD);
    // If dominance removed everything, the default folder prepared at the start is returned.
    if (allValueFolders.size() == 0)
      {
        if (cvTrace.cvTrcLvl)
       {
       cvTrace.verboseInfo("Step 5: "+"empty value folder set",cvCLASS,tmpMETHOD);
       cvTrace.information("default value for "+tmpGlobalName, cvCLASS, tmpMETHOD);
       }
      }
    else
      {
      returnValue=new CimValueFolder[allValueFolders.size()];
      allValueFolders.copyInto(returnValue);
      }
    if(cvTrace.cvTrcLvl)
      {
      cvTrace.diagnostic("dimension:"+returnValue.length, cvCLASS,tmpMETHOD);
      cvTrace.information(dumpValueFolderArray(returnValue),cvCLASS,tmpMETHOD);
      cvTrace.externalCall(null, false, cvCLASS, tmpMETHOD);
      }
    return (returnValue);
    } /* getActualValue */

  /**
   * This method gets the current resource state (value) of every resolved
   * managed object denoted by a managed object.
   *
   * @param managedObject Managed object for which we want to get the
   *                      actual values.
   * @return Hashtable Maps the <tt>CimManagedObjectID</tt> of each resolved
   *                   managed object to its array of <tt>CimValueFolder</tt>
   *                   as returned by <tt>getActualValue</tt>.
   * @exceptions CimException The following return codes are possible:
   *
   *            <br>CIMB1006 -- managedObject is null.
   *            <br>CIMB1001 -- no navigation tree or no resource access.
   */
  public Hashtable getActualValueSet(CimManagedObject managedObject)
    throws CimException
    {
    String tmpMETHOD="getActualValueSet";
    Hashtable returnValue=new CimOrderedHashtable();

    CimNavigationTree navigationTree=null;
    Vector resourceAccess=null;
    CimResourceLevel resourceLevels[]=null;
    Vector tmpResourceLevels=new Vector();

    CimValueFolder destination[]=null;
    CimResourceLevel source[]=null;

    String tmpGlobalName=null;

    CimManagedObject tmpMO=null;
    CimManagedObjectIDPart tmpMOIDPart=null;
    CimNavigationTree tmpNT=null;
    CimOrderedHashtable tmpResMOs= new CimOrderedHashtable();

    if( managedObject == null ) {
      String parms[]={"managedObject"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    if (cvTrace.cvTrcLvl)
      {
      String tmpMsg="managedObject: "+managedObject;
      cvTrace.externalCall(tmpMsg,true, cvCLASS,tmpMETHOD);
      cvTrace.information(tmpMsg,cvCLASS,tmpMETHOD);
      }

    tmpGlobalName = managedObject.getGlobalName();
    if (cvTrace.cvTrcLvl) cvTrace.information("create default value folder. "+"global name: "+tmpGlobalName, cvCLASS,tmpMETHOD);
    if (cvTrace.cvTrcLvl) cvTrace.information("create navigation tree. "+"managed object: "+managedObject.toString(), cvCLASS,tmpMETHOD);
    navigationTree = ivSchema.createNavigationTree(managedObject);
    if( navigationTree == null )
      {
      if (cvTrace.cvTrcLvl) cvTrace.diagnostic("Step 1: "+"no navigation tree",cvCLASS,tmpMETHOD);
      String[] tmpInserts = new String[] {"no navigation tree","getActualValueSet, step 1"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1001"
                                                  , tmpInserts );
      throw new CimException( CIMm );
      }

    if (cvTrace.cvTrcLvl) cvTrace.information("get resource access object. "+"managed object: "+managedObject, cvCLASS,tmpMETHOD);
    resourceAccess=getResourceAccessObjects(managedObject, "read");
    /* There must be resource access objects */
    if (resourceAccess == null)
      {
      if (cvTrace.cvTrcLvl) cvTrace.diagnostic("Step 2: "+"no resource access (null)", cvCLASS, tmpMETHOD);
      String[] tmpInserts = new String[] {"no resource access","getActualValueSet, step 2"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1001"
                                                  , tmpInserts );
      throw new CimException( CIMm );
      }
    // Unlike getActualValue, an empty vector yields an empty table here, not a default folder.
    if (resourceAccess.size() == 0)
      {
      if (cvTrace.cvTrcLvl)
        {
        cvTrace.diagnostic("Step 2: "+"empty resource access (no elements)", cvCLASS, tmpMETHOD);
        cvTrace.externalCall("no value for "+tmpGlobalName,false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
      }
    else
      {
      if (cvTrace.cvTrcLvl) cvTrace.information("dimension of resource access vector: "+resourceAccess.size(), cvCLASS,tmpMETHOD);
      for (int i=0;i<resourceAccess.size();i++)
        {
        CimResourceAccess tmpResourceAccess=null;
        tmpResourceAccess=(CimResourceAccess)resourceAccess.elementAt(i);
        // As in getActualValue, a null access object adds no levels. The levels of all resources
        // are gathered into one vector.
        if (tmpResourceAccess == null)
          {
          resourceLevels=new CimResourceLevel[0];
          }
        else
          {
          resourceLevels=getResourceLevels(navigationTree,tmpResourceAccess,0);
          }
        if (cvTrace.cvTrcLvl) cvTrace.verboseInfo("dimension of resource level array: "+resourceLevels.length, cvCLASS, tmpMETHOD);
        for( int j=0;j<resourceLevels.length;j++ )
          {
          tmpResourceLevels.addElement(resourceLevels[j]);
          }
        }
      }
    if (cvTrace.cvTrcLvl) cvTrace.information("dimension of temporary resource level vector: "+tmpResourceLevels.size(), cvCLASS, tmpMETHOD);

    /* ---------------------------------------------------------------------- */
    /* preparations for Managed Object resolution */

    /*
     * resolve all unresolved resolvable parts of a copy of the managed
     * object with an empty value
     */
    tmpMO=(CimManagedObject)managedObject.clone();
    // The resolution is applied to the object returned by clone(), not to managedObject. Every
    // resolvable part still unresolved gets an empty string, and the navigation tree below is
    // built from this clone.
    for(tmpMOIDPart=tmpMO.getFirstResolvablePart(); tmpMOIDPart != null; tmpMOIDPart=tmpMO.getNextResolvablePart())
      {
      if (!tmpMOIDPart.isResolved())
        {
        tmpMOIDPart.resolve("");
        }
      }
    tmpNT=ivSchema.createNavigationTree(tmpMO);
    /* Navigate to main path in this tree */
    while (!tmpNT.isGlobalName() && (tmpNT.getNumberOfNodes() > 0))
      {
      // Each pass moves tmpNT one step down to a child on the main path. If several children
      // qualify, the last one checked wins. The loop stops only at a global-name node or at a node
      // without children, so at every step some child must lie on the main path.
      CimNavigationTree tmpNode=tmpNT;

      for (int i=0; i < tmpNode.getNumberOfNodes(); i++)
        {
      if (isOnMainPath(tmpNode.getNodeAt(i)))
        {
        tmpNT=tmpNode.getNodeAt(i);
        }
        }
      }

    /*
     * Loop over resource level vector and construct managed object for
     * each.
     * Append to hash table keyed by its string form.
     */
    for (int i=0;i<tmpResourceLevels.size();i++)
    {
      // Every resource level is paired with the same main-path node to obtain a resolved form of
      // managedObject.
      CimTRCNavResPair tmpNavResPair=null;
      CimManagedObject tmpResMO=null;
      Vector tmpResVect= new Vector();
      /* Create Tree-Resource pair */
      tmpNavResPair=new CimTRCNavResPair(tmpNT,
        (CimResourceLevel)tmpResourceLevels.elementAt(i)
        );
      tmpResMO = tmpNavResPair.getResolvedManagedObject(managedObject);
      // Keyed by toString, so several leaves that resolve to the same managed object share one
      // key, and that object is read only once below.
      tmpResMOs.put(tmpResMO.toString(), tmpResMO);
    }

    /*
     * Loop over hash table tmpResMOs and call getActualValue for each
     * resolved managed object
     */
    for (int i=0;i<tmpResMOs.size();i++)
    {
      // Each resolved object is read by getActualValue, which builds its own navigation tree and
      // asks getResourceAccessObjects again. A CimException from any one of them ends the whole
      // method. The result is keyed by getManagedObjectID, not by the string key used above.
      String key=null;
      CimValueFolder[] values=null;
      CimManagedObject mo=null;

      key=(String)tmpResMOs.getKeyAt(i);
      mo=(CimManagedObject)tmpResMOs.get(key);
      values=getActualValue(mo);
      /* Put the result into the hash table */
      returnValue.put(mo.getManagedObjectID(),values);
    }

    /* ---------------------------------------------------------------------- */

  if(cvTrace.cvTrcLvl)
  {
    cvTrace.diagnostic("dimension of hashtable:"+returnValue.size(), cvCLASS,tmpMETHOD);
    Enumeration keys=returnValue.keys();
    while(keys.hasMoreElements())
      {
        StringBuffer parms=new StringBuffer();
        CimManagedObjectID key=(CimManagedObjectID)keys.nextElement();
        CimValueFolder[] value=(CimValueFolder[])returnValue.get(key);

        parms.append("Managed ObjectID:");
        parms.append(cvTrace.getIndentString());
        parms.append(key);
        parms.append(cvTrace.getIndentString());
        parms.append(dumpValueFolderArray(value));
        cvTrace.information(parms.toString(), cvCLASS,tmpMETHOD);
      }
      cvTrace.externalCall("For the content of return value, see the information trace above.",false, cvCLASS, tmpMETHOD);
      return(returnValue);
  }
    return(returnValue);
  } /* getActualValueSet */

  /**
   * This method is a place holder that should return a vector of resource access
   * objects.
   *
   * @param managedObject CimManagedObject to work with.
   * @param accessType Access type, e.g. "read" or "write".
   * @return Vector This <tt>Vector</tt> contains only <tt>CimResourceAccess</tt>
   *                objects.
   * @see getActualValue
   * @see getActualValueSet
   */
  protected abstract Vector getResourceAccessObjects(CimManagedObject managedObject, String accessType);

    /**
     * This method walks down a full navigation path until it finds the (one and
     * only) global name. At the top of the tree, it appends the corresponding
     * 'resource tree' (coming from the resource access object).
     *
     * @param navigationTree CimNavigationTree, which will be the leaf of the tree
     *                       that will be returned by this method.
     * @param resourceTree CimResourceAccess object which is the local method
     *                     resource tree.
     * @param accessMethod Access method passed to the selection of the leaves.
     * @return CimResourceLevel[] The resource levels of the selected leaves.
     * @exception CimException This exception must not be caught but must be
     *            passed to its owner.
     */
  private CimResourceLevel[] getResourceLevels
  (CimNavigationTree navigationTree, CimResourceAccess resourceTree, int accessMethod)
    throws CimException
  {
    final String tmpMETHOD="getResourceLevels";
    CimResourceLevel returnValue[]=null;
    CimResourceLevel tmpResourceLevel=null;
    Vector tmpReturnValue = new Vector();
    CimTRCNavResPair tmpLeaves[]=null;
    CimTRCNavResPair tmpNavResPair=null;

    if(cvTrace.cvTrcLvl)
    {
        cvTrace.internalCall("NavigationPath: "+navigationTree+cvTrace.getIndentString()+"Name: "+navigationTree.getName()+cvTrace.getIndentString()+"ResourceTree : "+resourceTree,true, cvCLASS,tmpMETHOD);
    }

    if(cvTrace.cvTrcLvl)
      {
      cvTrace.verboseInfo("create initial resource level"+cvTrace.getIndentString()+"resource access: "+resourceTree+cvTrace.getIndentString()+ "type of node: "+navigationTree.getType(),cvCLASS,tmpMETHOD);
      }
    // The walk starts at the root level of the access object. Its next level must match the type
    // of the top navigation node, otherwise CIMB1001 is thrown.
    tmpResourceLevel=new CimResourceLevel(resourceTree);
    if(cvTrace.cvTrcLvl) cvTrace.verboseInfo("resource level (step 1a): "+tmpResourceLevel,cvCLASS,tmpMETHOD);
    tmpResourceLevel=tmpResourceLevel.getNextLevel(navigationTree.getType());
    if(cvTrace.cvTrcLvl) cvTrace.verboseInfo("resource level (step 1b): "+tmpResourceLevel,cvCLASS,tmpMETHOD);
    if( tmpResourceLevel == null )
    {
        String[] tmpInserts = new String[] {"no initial resource node of type: "+navigationTree.getType(),"getResourceLevels"};
        CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1001"
                                                  , tmpInserts );
        throw new CimException( CIMm );
    }

    if(cvTrace.cvTrcLvl)
  {
      cvTrace.verboseInfo("create new CimTRCNavResPair"+cvTrace.getIndentString()+"NavigationTree: "+navigationTree+cvTrace.getIndentString()+"ResourceLevel: "+tmpResourceLevel, cvCLASS, tmpMETHOD);
    }
    tmpNavResPair=new CimTRCNavResPair(navigationTree,tmpResourceLevel);
    if(cvTrace.cvTrcLvl)
    {
        cvTrace.verboseInfo("ResourceAccess:"+tmpNavResPair.getResourceLevel().getResourceAccess(), cvCLASS, tmpMETHOD);
    }
    // accessMethod is passed unchanged to the leaf selection: getActualValue and getActualValueSet
    // use 0, setActualValue uses 1.
    tmpLeaves=tmpNavResPair.getSelectedLeaves(accessMethod);

    for( int i=0;i<tmpLeaves.length;i++ )
        {
        tmpReturnValue.addElement(tmpLeaves[i].getResourceLevel());
    }
    // Holds only the resource levels of the selected leaves, in selection order. It may be empty,
    // but this method never returns null.
    returnValue=new CimResourceLevel[tmpReturnValue.size()];
    tmpReturnValue.copyInto(returnValue);

    if(cvTrace.cvTrcLvl)
      {
      String tmpMsg="return: "+returnValue;
      cvTrace.internalCall(tmpMsg,false,cvCLASS,tmpMETHOD);
      }
    return(returnValue);
    } /* getResourceLevels */

  /**
   * This method tests a navigation tree path for being on the main path. The main
   * path is defined to be the leaf element (or subelement of it) in the path that
   * goes all the way down to the (one and only) global name. We recursively test
   * for the existence of a global name at a leaf. If we find a global name down
   * there someplace, then we want to keep this subelement in the navigation tree.
   *
   * @param navigationTree CimNavigationTree The tree to be analyzed.
   * @return boolean true -- if this navigation tree is on the main path, false
   *                 -- if this is not a main path.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  private boolean isOnMainPath(CimNavigationTree navigationTree)
    throws CimException
    {
    String tmpMETHOD="isOnMainPath";
    boolean returnValue=true;

    boolean tmpReturnValue=false;
    CimNavigationTree tmpChild=null;
    int num;

    if (cvTrace.cvTrcLvl) cvTrace.internalCall("NavigationPath: "+cvTrace.getIndentString()+"Name: "+navigationTree.getType()+cvTrace.getIndentString()+"Type: "+navigationTree.getName(), true, cvCLASS,tmpMETHOD);

    // A global-name node is on the main path. Any other node is on it only if some descendant is a
    // global name, so a leaf without one returns false.
    if( navigationTree.isGlobalName() )
    {
        returnValue=true;
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(String.valueOf(returnValue), false, cvCLASS,tmpMETHOD);
        return(returnValue);
    }
    else
    {
        tmpReturnValue=false;
        num=navigationTree.getNumberOfNodes();
        for (int i=0;i<num;i++)
        {
        tmpChild=navigationTree.getNodeAt(i);
    // || short-circuits, so once a child is found on the main path the remaining children are not
    // visited.
    tmpReturnValue = tmpReturnValue || isOnMainPath(tmpChild);
        }
    }

    returnValue=tmpReturnValue;
    if (cvTrace.cvTrcLvl) cvTrace.internalCall(String.valueOf(returnValue), false, cvCLASS,tmpMETHOD);
    returnValue=tmpReturnValue;
    return(returnValue);
    } /* isOnMainPath */

  /**
   * Writes an exception into the log and/or the request.
   *
   * @param e <tt>CIMException</tt> which has been caught prior to this method call.
   * @param r <tt>CimRequest</tt> which has been called prior to this method.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  protected void logException(CimException e, CimRequest r)
    throws CimException
  {
  // Without a request the exception goes to the log of ivSupporterObject through CimBinder; with
  // one it is recorded through CimRequestController.
  if (r == null)
  {
    CimBinder.logException(e, ivSupporterObject);
   }
  else
   {
    CimRequestController.logException(e,r);
   }
  }

  /**
   * performUpdate writes the value folder kept in the history for the managed
   * object of the request to the attached resources by means of
   * <tt>setActualValue</tt>. Moreover, it maintains the return code part of the
   * CimRequest.
   *
   * @param request CimRequest containing the CimManagedObject to work with.
   * @param redoUpdate true -- if the update was reverted for the resources attached
   *                 to this resource controller. false -- otherwise.
   * @param oldManagedObject CimManagedObject which was a version of the managedObject
   *                         that has been updated previously. This object may be
   *                         null.
   * @return int Return code of performing the request: 0 -- success,
   *             1 -- error, 2 -- as returned by <tt>performUpdateInternal</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner. However the request will be updated.
   */
  public int performUpdate
  (CimRequest request, boolean redoUpdate, CimManagedObject oldManagedObject)
    throws CimException
    {
    String tmpMETHOD="performUpdate";
    int returnValue=0;
    CimManagedObject managedObject=null;

    if( request == null ) {
      String parms[]={"request"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    try
      {
       if (cvTrace.cvTrcLvl)
         {
         String tmpMsg=new String();
         tmpMsg+="Request: "+request;
         tmpMsg+=cvTrace.getIndentString()+"redoUpdate: "+String.valueOf(redoUpdate);
         if (oldManagedObject == null)
           {
           tmpMsg+=cvTrace.getIndentString()+"oldManagedObject: null";
           }
         else
           {
           tmpMsg+=cvTrace.getIndentString()+"oldManagedObject: "+oldManagedObject.getGlobalName();
           }
         cvTrace.externalCall (tmpMsg,true, cvCLASS,tmpMETHOD);
         } /* end if */
       managedObject=(CimManagedObject)request.getManagedObject();
       if( managedObject == null )
         {
         returnValue=1;
         // The fourth argument of setReturnInfo carries the reason: 0 success, 1 no managed
         // object, 2 set value failed, 3 exception.
         request.setReturnInfo(9, returnValue, returnValue, 1, "no managed object");
         if(cvTrace.cvTrcLvl)
           {
           cvTrace.verboseInfo("Step 1: "+"no managed object", cvCLASS, tmpMETHOD );
           cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD );
           }
         return(returnValue);
         }
       /* otherwise perform normal return */
       returnValue=performUpdateInternal(managedObject,redoUpdate,oldManagedObject,0,false,request);
       // Mode 0 is passed, and performUpdateInternal yields 2 only in modes 1 and 2, so the result
       // here is 0 or 1.
       if( returnValue == 1)
         {
         request.setReturnInfo(9, returnValue, returnValue, 2, "set value failed");
         if(cvTrace.cvTrcLvl)
           {
           cvTrace.verboseInfo("Step 2: "+"set value failed", cvCLASS, tmpMETHOD );
           cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD );
           }
         return(returnValue);
         }
      request.setReturnInfo(9, returnValue, returnValue, 0, "TASK SUCCESSFULLY COMPLETED");
      if (cvTrace.cvTrcLvl)
        {
        cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
    }
    catch (CimException CIMe)
    {
      // Any CimException raised in the try block marks the request with reason 3 and return values
      // 1, and is then rethrown.
      request.setReturnInfo(9, 1, 1, 3, "exception");
      throw CIMe;
    }
    } /* performUpdate */

  /**
   * performUpdateInternal calls <tt>setActualValue</tt> with the value folder
   * kept in the history for the managed object (and, for a redo, for the old
   * managed object first).
   *
   * @param managedObject CimManagedObject which is the one to be changed by the
   *                      performUpdate.
   * @param redoUpdate true -- if the update was reverted for the resources attached
   *                 to this resource controller. false -- otherwise.
   * @param oldManagedObject CimManagedObject which was a version of the managedObject
   *                         that has been updated previously. This object may be
   *                         null.
   * @param mode Mode of the update: 0 -- real update, 2 -- simulation.
   * @param undoUpdate true -- if this update should really perform an undo. false
   *                 -- otherwise.
   * @param request CimRequest used when logging a caught exception.
   * @return int Return value of updateInternal: 0 -- success, 1 -- error,
   *             2 -- exception caught in mode 1 or 2.
   * @exceptions CimException A caught CimException is logged by
   *           <tt>logException</tt> and is not rethrown here.
   */
  private int performUpdateInternal
  (CimManagedObject managedObject, boolean redoUpdate, CimManagedObject oldManagedObject, int mode, boolean undoUpdate, CimRequest request )
    throws CimException
    {
    String tmpMETHOD="updateInternal";
    int returnValue=0;
    CimValueFolder historyValue=null;
    int tmpMode=0;
    boolean tmpUndoUpdate=false;
    if (cvTrace.cvTrcLvl)
      {
      String crlf=cvTrace.getIndentString();
      String tmpMsg="managedObject: "+managedObject+crlf+"redoUpdate: "+
      redoUpdate+crlf+"oldManagedObject: "+oldManagedObject+crlf+"mode: "+mode+crlf+"undoUpdate: "+
      undoUpdate;
      cvTrace.internalCall(tmpMsg,true, cvCLASS,tmpMETHOD);
      }

    try
      {
      // An object marked as no change only logs CIMB1017 and returns 0. History is not read and
      // nothing is written.
      if (managedObject.isNoChange())
        {
        CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1017", null );
        ivSupporterObject.getSupporterLog().logMessage(CIMm);
        returnValue=0;
        if (cvTrace.cvTrcLvl)
          {
          cvTrace.information("Nothing to do. "+"isNoChange:"+managedObject.isNoChange(), cvCLASS,tmpMETHOD);
          cvTrace.internalCall(String.valueOf(returnValue),false,cvCLASS,tmpMETHOD);
          }
        return(returnValue);
        }
      else
        {
        if (cvTrace.cvTrcLvl)
          {
          cvTrace.information("isNoChange:"+managedObject.isNoChange(), cvCLASS,tmpMETHOD);
          }
        }
        // For a redo, the history value of the old managed object is written first, always in undo
        // mode, and only then the value of the current object. If the old object has no history or
        // its write returns 1, the current value is not written at all.
        if (redoUpdate && oldManagedObject != null)
         {
         historyValue=ivHistoryManager.getValue(oldManagedObject);
         if (historyValue == null)
           {
           returnValue=1;
           if (cvTrace.cvTrcLvl)
             {
             cvTrace.verboseInfo("Step 1: "+"redoUpdate: "+"no value folder from history",cvCLASS,tmpMETHOD);
             cvTrace.internalCall(String.valueOf(returnValue),false,cvCLASS,tmpMETHOD);
             }
           return(returnValue);
           }
         // true forces undo mode for the old object's value, whatever undoUpdate says.
         returnValue=setActualValue(oldManagedObject,historyValue,mode,true);
         if(returnValue == 1)
           {
           if (cvTrace.cvTrcLvl)
             {
             cvTrace.verboseInfo("Step 2: "+"redoUpdate: "+"unsuccessful set value",cvCLASS,tmpMETHOD);
             cvTrace.internalCall(String.valueOf(returnValue),false,cvCLASS,tmpMETHOD);
             }
           return(returnValue);
           }
        }
      // Missing history for the managed object is an error (1), not a no-op.
      historyValue=ivHistoryManager.getValue(managedObject);
      if (historyValue == null)
      {
         returnValue=1;
      if (cvTrace.cvTrcLvl)
        {
        cvTrace.verboseInfo("Step 1: "+"no value folder from history",cvCLASS,tmpMETHOD);
        cvTrace.internalCall(String.valueOf(returnValue),false,cvCLASS,tmpMETHOD);
        }
      return(returnValue);
      }
      // undoUpdate is passed straight on; in mode 2 it only decides which message is logged.
      returnValue=setActualValue(managedObject,historyValue,mode,undoUpdate);
      if(returnValue == 1)
      {
         if (cvTrace.cvTrcLvl)
       {
        cvTrace.verboseInfo("Step 2: "+"redoUpdate: "+"unsuccessful set value",cvCLASS,tmpMETHOD);
        cvTrace.internalCall(String.valueOf(returnValue),false,cvCLASS,tmpMETHOD);
       }
        return(returnValue);
      }
      }		/* try */
    catch (CimException e)
      {
        // A CimException is logged and turned into a return code instead of being rethrown: 2 in
        // modes 1 and 2, 1 in any other mode. Only a CimException raised by logException itself
        // still propagates.
        logException(e,request);
        switch(mode)
          {
          case 1:
          case 2:
          returnValue=2;
          break;
          default:
          returnValue=1;
          break;
          }
      } /* catch */
    if(cvTrace.cvTrcLvl)cvTrace.internalCall(String.valueOf(returnValue),false,cvCLASS,tmpMETHOD);
    return(returnValue);
    } /* performUpdateInternal */

  /**
   * This method sets the value of a managed object on each resource that is
   * attached to a value folder.
   *
   * @param managedObject Managed object whose value will be set.
   * @param valueFolder CimValueFolder representing the value to be set on the
   *                    resources.
   * @param mode Mode of setActualValue. In mode 2 (simulation) only a message
   *             with the resource info is logged.
   * @param undoUpdate true -- if the update was reverted for the
   *                 resources attached to this resource controller. False -- otherwise.
   * @return int Return value: 0 -- success, 1 -- error.
   * @exceptions CimException The following return codes are possible:
   *
   *            <br>CIMB1006 -- managedObject or valueFolder is null.
   *            <br>CIMB1001 -- no initial resource node.
   *            This exception must not be caught but must be passed to its owner.
   */
  public int setActualValue
  (CimManagedObject managedObject, CimValueFolder valueFolder, int mode, boolean undoUpdate)
    throws CimException
    {
    String tmpMETHOD="setActualValue";
    int returnValue=0;

    CimNavigationTree navigationTree=null;
    Vector resourceAccess=null;
    CimResourceAccess tmpResourceAccess=null;
    CimResourceLevel resourceLevels[]=null;

    CimResourceLevel destination[]=null;
    CimValueFolder source[]=null;

    if( managedObject == null ) {
      String parms[]={"managedObject"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    if( valueFolder == null ) {
      String parms[]={"valueFolder"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    if(cvTrace.cvTrcLvl)
      {
      String tmpMsg=" managedObject:"+managedObject+" mode:"+mode+" undoUpdate:"+undoUpdate+" ValueFolder:"+cvTrace.getIndentString()+dumpValueFolder(valueFolder);
      cvTrace.information(tmpMsg, cvCLASS,tmpMETHOD);
      cvTrace.externalCall(null, true, cvCLASS, tmpMETHOD);
      }

    // Unlike getActualValue, a missing navigation tree here gives return value 1, not an
    // exception.
    navigationTree=ivSchema.createNavigationTree(managedObject);
    if(navigationTree == null)
      {
      returnValue=1;
      if(cvTrace.cvTrcLvl)
        {
        cvTrace.verboseInfo("Step 1: "+"no navigation tree", cvCLASS, tmpMETHOD );
        cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
      }

    resourceAccess=getResourceAccessObjects(managedObject, "write");
    /* ============ [begin of history sequence] ============ */
    /*
     * if the value folder keeps no history, the error checks, the JoinSysplex
     * filter and the history sequence are skipped
     */
    if(!valueFolder.keepHistory())
      {
      // A folder that keeps no history returns 0 before any other check. No resource access is
      // required here, and nothing is written or logged.
      returnValue=0;
      if(cvTrace.cvTrcLvl)
        {
        cvTrace.information("Step 2pre_error_checking: KEEP-HISTORY bypass", cvCLASS, tmpMETHOD );
        cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
      }
    else
      {
      if(resourceAccess == null)
        {
          // With history, a null or empty write vector is an error (1).
          returnValue=1;
        if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("Step 2: "+"no resource access", cvCLASS, tmpMETHOD );
          cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
          }
        return(returnValue);
      }
      /* Test if empty */
      if(resourceAccess.size()==0)
        {
          returnValue=1;
        if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("Step 2: "+"empty resource access", cvCLASS, tmpMETHOD );
          cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
          }
        return(returnValue);
        }
        // Only the last resource access object in the vector is used. Earlier ones returned for
        // "write" are never written by this method. The last element may be null, which simulation
        // reports as "Not available".
        tmpResourceAccess=(CimResourceAccess)resourceAccess.lastElement();
      /* simulation: only log the resource info */
      if(mode == 2)
        {
          // Simulation logs CIMB1019 for an update or CIMB1021 for an undo, with the resource
          // info, returns 0 and writes nothing.
          String resourceInfo=null;
          if(tmpResourceAccess==null)
            {
          resourceInfo="Not available";
        }
          else
             {
         resourceInfo=tmpResourceAccess.getResourceInfo();
             }
          String[] tmpInserts = new String[] {resourceInfo};
          if (!undoUpdate)
            {
        CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1019"
                                                  , tmpInserts );
        ivSupporterObject.getSupporterLog().logMessage(CIMm);
            }
          else
            {
        CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1021"
                                                  , tmpInserts );
        ivSupporterObject.getSupporterLog().logMessage(CIMm);
            }
          if(cvTrace.cvTrcLvl) cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
          return(returnValue);
      }
      /*
      * if JoinSysplex located in an arbitrary position within the value folder,
       * then skip performUpdate
       */
      if(valueFolder.getFunctionOfType("JoinSysplex") != null)
      {
         // A folder carrying a 'JoinSysplex' function returns 0 here without writing to any
         // resource.
         if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("JoinSysplex request. Nothing else to do.", cvCLASS, tmpMETHOD);
          cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
          }
          return(returnValue);
      }
    }
    /* ============ [end of history sequence] ============ */
    resourceLevels=getResourceLevels(navigationTree,tmpResourceAccess,1);
    // Leaves are selected with access method 1. A resource without selected leaves is an error
    // (1).
    if(resourceLevels == null)
      {
      returnValue=1;
        if(cvTrace.cvTrcLvl)
        {
        cvTrace.information("Step 3: "+"no resource level", cvCLASS, tmpMETHOD );
        cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
        return(returnValue);
      }
    if(resourceLevels.length == 0)
      {
      returnValue=1;
      if(cvTrace.cvTrcLvl)
        {
        cvTrace.information("Step 3: "+"empty resource level", cvCLASS, tmpMETHOD );
        cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
        return(returnValue);
      }
      /* We now have navigation tree and resource tree */
    if (cvTrace.cvTrcLvl)  cvTrace.diagnostic("dimension of found resource levels:"+resourceLevels.length, cvCLASS, tmpMETHOD);
    destination=resourceLevels;
    source=new CimValueFolder[resourceLevels.length];
    // Every selected leaf receives the same value folder. actualizeResourceNodes then writes or
    // deletes each level and updates each distinct access object once.
    for( int i=0;i<source.length;i++ )
      {
      source[i]=valueFolder;
      }
    actualizeResourceNodes(destination,source);

    if(cvTrace.cvTrcLvl) cvTrace.externalCall(String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
    return(returnValue);
    } /* setActualValue */

  /**
   * Calls performUpdateInternal() with mode=simulate.
   *
   * @param request CimRequest containing the CimManagedObject to work with.
   * @param redoUpdate true -- if the update was reverted for the resources attached
   *                 to this resource controller. false -- otherwise.
   * @param oldManagedObject CimManagedObject which was a previous version of the
   *                         <tt>managedObject</tt>. This object may be null.
   * @return int Return code of the simulate perform update method, as returned
   *             by <tt>performUpdateInternal</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public int simulatePerformUpdate(CimRequest request, boolean redoUpdate, CimManagedObject oldManagedObject)
    throws CimException
    {
    String tmpMETHOD="simulatePerformUpdate";
    int returnValue=0;

    if( request == null ) {
      String parms[]={"request"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    try
      {
      if(cvTrace.cvTrcLvl)
        {
        String tmpMsg=new String();
        tmpMsg+="RequestID: "+request.getRequestId();
        tmpMsg+=cvTrace.getIndentString()+"redoUpdate: "+String.valueOf(redoUpdate);
        tmpMsg+=cvTrace.getIndentString()+"oldManagedObject: "+oldManagedObject;
        cvTrace.externalCall (tmpMsg,true, cvCLASS,tmpMETHOD);
        } /* end if */
      // Mode 2 only logs. A CimException inside performUpdateInternal becomes return value 2
      // instead of propagating.
      if( request.getManagedObject() == null )
        {
        returnValue=1;
        request.setReturnInfo(6, returnValue, returnValue, 1, "no managed object");
        if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("Step 1: "+"no managed object", cvCLASS, tmpMETHOD );
          cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD );
          }
        return(returnValue);
        }
      returnValue=performUpdateInternal((CimManagedObject)request.getManagedObject(),redoUpdate,oldManagedObject,2,false,request);
      // The reason is always 0 here, even when performUpdateInternal returned 1 or 2. Only the
      // return value fields carry the outcome.
      request.setReturnInfo(6, returnValue, returnValue, 0, "TASK SUCCESSFULLY COMPLETED");
      if(cvTrace.cvTrcLvl)
        {
        cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
      }
    catch (CimException CIMe)
      {
         request.setReturnInfo(6, 1, 1, 3, "exception");
      throw CIMe;
      }
    } /* simulatePerformUpdate */

  /**
   * Calls performUpdateInternal() with mode=simulate and undoUpdate=true.
   *
   * @param request CimRequest containing the CimManagedObject to work with.
   * @return int Return value of <tt>simulateUndoUpdate</tt>, as returned by
   *             <tt>performUpdateInternal</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public int simulateUndoUpdate(CimRequest request)
    throws CimException
    {
    String tmpMETHOD="simulateUndoUpdate";
    int returnValue=0;

    if( request == null ) {
      String parms[]={"request"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    try
      {
      if(cvTrace.cvTrcLvl)
       {
       String tmpMsg="RequestID: "+request.getRequestId();
       cvTrace.externalCall (tmpMsg,true, cvCLASS,tmpMETHOD);
       }
      if( request.getManagedObject() == null )
        {
        returnValue=1;
        request.setReturnInfo(8, returnValue, returnValue, 1, "no managed object");
        if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("Step 1: "+"no managed object", cvCLASS, tmpMETHOD );
          cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD );
          }
        return(returnValue);
        }
      // No redo step and no old object. undoUpdate true selects CIMB1021 in setActualValue.
      returnValue=performUpdateInternal((CimManagedObject)request.getManagedObject(),false,null,2,true,request);
      request.setReturnInfo(8, returnValue, returnValue, 0, "TASK SUCCESSFULLY COMPLETED");
      if(cvTrace.cvTrcLvl)
        {
        cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
      }
    catch (CimException CIMe)
      {
         request.setReturnInfo(8, 1, 1, 3, "exception");
      throw CIMe;
      }
    } /* simulateUndoUpdate */

  /**
   * undoUpdate writes the value folder kept in the history for the managed
   * object of the request to the attached resources in undo mode by means of
   * <tt>setActualValue</tt>. Moreover, it maintains the return code part of the
   * CimRequest.
   *
   * @param request CimRequest containing the CimManagedObject to work with.
   * @return int Return value of undoUpdate: 0 -- success, 1 -- error,
   *             2 -- as returned by <tt>performUpdateInternal</tt>.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public int undoUpdate(CimRequest request)
    throws CimException
    {
    String tmpMETHOD="undoUpdate";
    int returnValue=0;
    CimManagedObject managedObject=null;

    if( request == null ) {
      String parms[]={"request"};
      CimMessage CIMm = cvGenMessage.getCimMessage( "CIMB1006"
                                                  , parms );
      throw new CimException( CIMm );
    }

    try
      {
      if (cvTrace.cvTrcLvl)
          {
          String tmpMsg="Request: "+request;
          cvTrace.externalCall (tmpMsg,true, cvCLASS,tmpMETHOD);
          } /* end if */
      managedObject=(CimManagedObject)request.getManagedObject();
      if( managedObject == null )
        {
        returnValue=1;
        request.setReturnInfo(10, returnValue, returnValue, 1, "no managed object");
        if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("Step 1: "+"no managed object", cvCLASS, tmpMETHOD );
          cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD );
          }
        return(returnValue);
        }
      /* otherwise perform normal return */
      returnValue=performUpdateInternal(managedObject,false,null,0,true,request);
      // Mode 0 with undoUpdate true and no redo step, so the result is 0 or 1.
      if(returnValue == 1)
        {
        request.setReturnInfo(10, returnValue, returnValue, 2, "set value failed");
        if(cvTrace.cvTrcLvl)
          {
          cvTrace.verboseInfo("Step 2: "+"set value failed", cvCLASS, tmpMETHOD );
          cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD );
          }
        return(returnValue);
        }
      request.setReturnInfo(10, returnValue, returnValue, 0, "TASK SUCCESSFULLY COMPLETED");
      if(cvTrace.cvTrcLvl)
        {
        cvTrace.externalCall (String.valueOf(returnValue),false, cvCLASS, tmpMETHOD);
        }
      return(returnValue);
      } /* try */
    catch (CimException CIMe)
      {
         request.setReturnInfo(10, 1, 1, 3, "exception");
      throw CIMe;
      }
    } /* undoUpdate */

  /**
   * Prints the content of a CimValueFolder object into a string.
   *
   * @param vf CimValuefolder which will be printed.
   * @return String A string containing the printed vlaue folder.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   */
  public String logValueFolder(CimValueFolder vf)
    throws CimException
    {
    String returnValue=null;
    returnValue=logValueFolderInternal(vf,0);
    return (returnValue);
    } /* logValueFolder */

  /**
   * Internal auxilliary implementation of <tt>logValueFolder</tt>
   *
   * @param vf CimValuefolder which will be printed.
   * @param level Level of the print.
   * @return String A string containing the printed vlaue folder.
   * @exceptions CimException This exception must not be caught but must be passed
   *           to its owner.
   * @see logValueFolder
   */
  private String logValueFolderInternal(CimValueFolder vf, int level)
    throws CimException
    {
    String returnValue=new String();
    int num=vf.getNumberOfElements();
    String vfName=null, vfValue=null;
    String crlf=cvTrace.getIndentString();
    String tab=new String();
    // Two spaces per level, as in dumpValueFolderInternal.
    for (int j=0;j<level;j++)
      {
        tab+="  ";
      }
    vfName=vf.getName();
    vfValue=vf.getValue();
    // Unlike dumpValueFolderInternal, the type and the empty flag are left out, and "(default)" is
    // appended only when the folder has a value.
    if (vfValue == null)
      {
      returnValue+=tab+vfName;
      returnValue+=crlf;
      }
    else
      {
      returnValue+=tab+vfName+" = "+vfValue;
      if (vf.isDefault())
       { returnValue+=" (default)"; }
      returnValue+=crlf;
      }
    for (int i=0;i<num;i++)
      {
      returnValue+=logValueFolderInternal(vf.getElementAt(i),level+1);
      }
    return (returnValue);
    } /* logValueFolderInternal */

} /*
   *
   * This class of Interface represents a Tree Resource Controller
   *
   */

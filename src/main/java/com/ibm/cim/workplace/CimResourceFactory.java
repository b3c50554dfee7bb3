/*
 * Turns a directory search result into the matching concrete resource subclass and, when asked,
 * adds displayable new resources to navigation. createResource asks getClassName for a class name,
 * then compares it by exact string equality to pick the constructor, passing the search result and
 * parent. getClassName reads the objectClass attribute through the directory access object held in
 * CimContext and resolves it with substring tests in a fixed order, using the entry name or
 * instance id to split some cases. getClassNameFromRDN derives the same class names from the
 * keywords of a relative distinguished name without reading the directory. Each method reloads the
 * shared static trace from the context before using it.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimRDN;

import javax.naming.directory.SearchResult;

/**
 * Factory to create CimResources
 * @see CimResource
 */
class CimResourceFactory
{
  static final String cvCopyRight =
  "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";

/////////////////////////////////////////////////////////////////
//  Static Data                                                //
/////////////////////////////////////////////////////////////////
  static CimExtendedTrace cvTrace;
  
/////////////////////////////////////////////////////////////////
//  Static methods                                             //
/////////////////////////////////////////////////////////////////

  /**
   * create a CimResource from a SearchResult
   *
   * @return a new CimResource or null if the creation was not possible.
   */
  static CimResource createResource(SearchResult sr, CimResource parent )
  {
    // Defaults to isNew true and notify false, so a displayable resource is added to navigation
    // without notification.
    return createResource(sr, parent, true, false);
  }

  /**
   * create a CimResource from a SearchResult
   *
   * @return a new CimResource or null if the creation was not possible.
   */
  static CimResource createResource(SearchResult sr, CimResource parent, boolean isNew )
  {
    // Same as the full form with notify fixed to false.
    return createResource(sr, parent, isNew, false);
  }

  /**
   * create a CimResource from a SearchResult
   *
   * @return a new CimResource or null if the creation was not possible.
   */
  static CimResource createResource(SearchResult sr, CimResource parent, boolean isNew, boolean notify)
  {
    //get and check trace...
    cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

    // Every trace call is guarded by this static flag, so the argument strings are only built when
    // tracing is on.
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("sr.getName()="+sr.getName()+", parent="+parent, true, "CimResourceFactory", "createResource");
    }

    CimResource res=null;
    // getClassName has already split sysplex into dummy or real and service into template or
    // instance, so the chain below only needs exact comparisons.
    String objectClass = getClassName( sr);

    if (null!=objectClass)
    {

      // The first equal name wins. For example, an objectClass containing "ibm-msysService" whose
      // instance id is "0" arrives here as "ibm-msysServiceTemplate" and builds a
      // CimResServiceTemplate.
      if(objectClass.equals("ibm-msysDiscipline"))
      {
        res = new CimDisciplineSetup( sr, parent);
      }
      else if(objectClass.equals("ibm-msysSysplex"))
      {
        res = new CimResSysplex( sr, parent);
      }
      else if(objectClass.equals("ibm-msysDummySysplex"))
      {
        res = new CimResDummySysplex( sr, parent);
      }
      else if(objectClass.equals("ibm-msysImage"))
      {
        res = new CimResImage( sr, parent);
      }
      else if(objectClass.equals("ibm-msysSystem"))
      {
        res = new CimResSystem( sr, parent);
      }
      else if(objectClass.equals("ibm-msysPackage"))
      {
        res = new CimResProductSet( sr, parent);
      }
      else if(objectClass.equals("ibm-msysProductHome"))
      {
        res = new CimResProductHome( sr, parent);
      }
      else if(objectClass.equals("ibm-msysSoftwareElement"))
      {
        res = new CimResSoftwareElement( sr, parent);
      }
      else if(objectClass.equals("ibm-msysSoftwareFeature"))
      {
        res = new CimResSoftwareFeature( sr, parent);
      }
      else if(objectClass.equals("ibm-msysProduct"))
      {
        res = new CimResProduct( sr, parent);
      }
      else if(objectClass.equals("ibm-msysServiceLookup"))
      {
        res = new CimResServiceLookup( sr, parent);
      }
      else if(objectClass.equals("ibm-msysServiceTemplate"))
      {
        res = new CimResServiceTemplate( sr, parent);
      }
      else if(objectClass.equals("ibm-msysService"))
      {
        res = new CimResService( sr, parent);
      }
      else if(objectClass.equals("ibm-msysConfiguration"))
      {
        res = new CimResConfiguration( sr, parent);
      }
      else if(objectClass.equals("ibm-msysBindConfiguration"))
      {
        res = new CimResBindConfiguration( sr, parent);
      }
      else if(objectClass.equals("ibm-msysUser"))
      {
        res = new CimResUser( sr, parent);
      }
      else if(objectClass.equals("ibm-msysJobSet"))
      {
        res = new CimResJobSet( sr, parent);
      }
      else
      {
      	 // getClassName returns unrecognised objectClass values unchanged, so they end up here and
      	 // res stays null.
      	 if (CimExtendedTrace.cvTrcLvl)
	      {
       		cvTrace.controlFlow("unknown objectclass: "+objectClass, "no new resource for parent "+parent, "CimResourceFactory", "createResource");
	      }
      }

    }
    else
    {
    	// A null class name means there was no directory object, no objectClass attribute, or a
    	// CimException while reading it.
    	if (CimExtendedTrace.cvTrcLvl)
      	cvTrace.controlFlow("objectclass==null", "no new resource for parent "+parent, "CimResourceFactory", "createResource");
    }

    // Only a resource that is flagged new, was actually built and whose canBeDisplayed is true
    // goes into navigation. Subclasses of CimResourceNotDisplayed return false, so they are never
    // added.
    if(isNew&&(null!=res)&&(res.canBeDisplayed())) {
      CimContext.addToNavigation(res, notify);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("res="+res, false, "CimResourceFactory", "createResource");
    }
    // Null when the class name was unknown or could not be read, so callers must check.
    return res;
  }

  /**
   * Get the class name of this searchResult.
   *
   * @return a String containing the class name.
   *
   */
  static String getClassName(SearchResult sr)
  {
    //get and check trace...
    cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("sr.getName()="+sr.getName(), true, "CimResourceFactory", "getClassName");
    }

    String classname=null;

    try
    {
      //get directory access and check directory...
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
      // Without a directory access object in the context no attributes can be read, so the method
      // returns null at once.
      if (null==directory)
      {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.diagnostic("no directory access object!", "CimResourceFactory", "getClassName");
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.internalCall("null", false, "CimResourceFactory", "getClassName");
        return null;
      }

      //remember and decide on objectclass...
      String objectClass = directory.getAttributeValue( sr, "objectClass");
      // Each test uses indexOf, so it is enough for the value to contain a name. Order matters
      // because some names contain others: "ibm-msysProductHome" contains "ibm-msysProduct", and
      // "ibm-msysServiceLookup" contains "ibm-msysService", so the longer name must be tested
      // first.
      if (null!=objectClass)
      {
        if(-1 != objectClass.indexOf( "ibm-msysDiscipline"))
        {
          classname = "ibm-msysDiscipline";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysSysplex"))
        {
          // indexOf of -1 means the entry name does not contain DUMMY_SYSPLEX_NAME, which makes it
          // a real sysplex; a name that contains it is classed as a dummy sysplex.
          if(sr.getName().indexOf(CimConst.DUMMY_SYSPLEX_NAME)<=-1)
            classname = "ibm-msysSysplex";
          else
            classname = "ibm-msysDummySysplex";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysImage"))
        {
          classname = "ibm-msysImage";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysSystem"))
        {
          classname = "ibm-msysSystem";
        }
        else
        if((-1!= objectClass.indexOf( "ibm-msysPackage"))&&!sr.getName().startsWith("ibm-msysProductHome"))
        {
          // Entries whose name starts with "ibm-msysProductHome" skip the package branch and fall
          // through to the product-home test below.
          classname = "ibm-msysPackage";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysProductHome"))
        {
          classname = "ibm-msysProductHome";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysSoftwareElement"))
        {
          classname = "ibm-msysSoftwareElement";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysSoftwareFeature"))
        {
          classname = "ibm-msysSoftwareFeature";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysProduct"))
        {
          // Reached only after the ProductHome, SoftwareElement and SoftwareFeature tests fail,
          // because their names also match this substring.
          classname = "ibm-msysProduct";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysServiceLookup"))
        {
          // Tested before the plain service branch, because "ibm-msysService" is a substring of
          // "ibm-msysServiceLookup".
          classname = "ibm-msysServiceLookup";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysService"))
        {
          // An instance id of exactly "0" marks a service template and any other value a service
          // instance. The attribute must be present, since equals is called on it directly.
          String instanceId = directory.getAttributeValue( sr, "ibm-msysInstanceId");
          if(instanceId.equals("0"))
            classname = "ibm-msysServiceTemplate";
          else
            classname = "ibm-msysService";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysConfiguration"))
        {
          classname = "ibm-msysConfiguration";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysBindConfiguration"))
        {
          classname = "ibm-msysBindConfiguration";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysUser"))
        {
          classname = "ibm-msysUser";
        }
        else
        if(-1!= objectClass.indexOf( "ibm-msysJobSet"))
        {
          classname = "ibm-msysJobSet";
        }
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.controlFlow("unknown objectclass="+objectClass, "use as is", "CimResourceFactory", "getClassName");
          // The raw attribute value is returned, and createResource treats it as unknown and
          // builds nothing.
          classname = objectClass;
        }
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.controlFlow("objectclass==null", "use null", "CimResourceFactory", "getClassName");
      }
    }
    catch(CimException cimEx)
    {
      // The only calls here that can throw CimException are the attribute reads, and each runs
      // before classname is assigned, so this path always returns null.
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.traceException(cimEx);
      }
    }
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("classname="+classname, false, "CimResourceFactory", "getClassName");
    }
    return classname;
  }

  /**
   * Get the class name of a CimResource rdn.
   *
   * @return a String containing the class name.
   *
   */
  static String getClassNameFromRDN(String rdn)
  {

    //get and check trace...
    cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("rdn="+rdn, true, "CimResourceFactory", "getClassNameFromRDN");
    }

    String classname = null;
    try
    {
      // Splits the rdn into keyword=value components; getSize gives how many there are.
      CimRDN r = new CimRDN(rdn);

      int size = r.getSize();
      // A two-component rdn is read as a service or job entry, depending on which keyword it
      // carries. Any other size is classed by its first component alone.
      if(size==2)
      {
        for(int i=0; i<size;i++)
        {
          CimKeywordValue keyVal = new CimKeywordValue(r.getKeywordValue(i));
          // The instance id decides between template and service and ends the loop, so it wins
          // over a job id in either position.
          if(keyVal.getKeyword().equals("ibm-msysInstanceId"))
          {
            if(keyVal.getValue().equals("0"))
              classname = "ibm-msysServiceTemplate";
            else
              classname = "ibm-msysService";
            break;
          }
          else if (keyVal.getKeyword().equals("ibm-msysJobId"))
          {
            // There is no break here, so a later instance-id component overrides this. For
            // example, a job id followed by instance id "0" gives "ibm-msysServiceTemplate".
            classname = "ibm-msysJob";
          }
        }
      }

      else
      {
        // Only component 0 is read, and its keyword picks the class name.
        CimKeywordValue keyVal = new CimKeywordValue(r.getKeywordValue(0));
        String key = keyVal.getKeyword();
        if(key.equals("ibm-msysDiscipline"))
          classname = "ibm-msysDiscipline";
        else
        if(key.equals("ibm-msysSysplexName"))
        {
          // Here the value must equal DUMMY_SYSPLEX_NAME exactly, unlike the substring test on the
          // entry name in getClassName.
          if(keyVal.getValue().equals( CimConst.DUMMY_SYSPLEX_NAME))
            classname = "ibm-msysDummySysplex";
          else
            classname = "ibm-msysSysplex";
        }

        else
        if(key.equals("ibm-msysImageName"))
          classname = "ibm-msysImage";

        else
        if(key.equals("sys"))
          classname = "ibm-msysSystem";

        else
        if(key.equals("ibm-msysPackageName"))
        {
          classname = "ibm-msysPackage";
        }
        else
        if(key.equals("ibm-msysProductHome"))
        {
          classname = "ibm-msysProductHome";
        }
        else
        if(key.equals("softwareElementId"))
          classname = "ibm-msysSoftwareElement";

        else
        if(key.equals("ibm-msysFeatureName"))
          classname = "ibm-msysSoftwareFeature";

        else
        if(key.equals("ibm-msysProductName"))
          classname = "ibm-msysProduct";

        else
        if(key.equals("ibm-msysRequestedService"))
          classname = "ibm-msysServiceLookup";

        else
        if(key.equals("ibm-msysConfigurationId"))
          classname = "ibm-msysConfiguration";

        else
        if(key.equals("ibm-msysConfigurationId"))
          classname = "ibm-msysBindConfiguration";

        else
        if(key.equals("principalName"))
          classname = "ibm-msysUser";

        else
        if(key.equals("ibm-msysJobSetId"))
          classname = "ibm-msysJobSet";

        else
        {
          // An unknown key leaves classname null.
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.controlFlow("unknown RDN key="+key, "", "CimResourceFactory", "getClassNameFromRDN");
        }
      }
    }
    catch(CimException cimEx)
    {
      // A parse failure is only traced. classname keeps whatever was set before the throw, such as
      // "ibm-msysJob" from an earlier component, and is otherwise null.
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.traceException(cimEx);
      }
    }
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("classname="+classname, false, "CimResourceFactory", "getClassNameFromRDN");
    }
    // Null when no rule matched or the rdn could not be parsed.
    return classname;
  }
}

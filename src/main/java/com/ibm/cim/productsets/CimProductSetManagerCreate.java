/*
 * Creates a product set entry tree in an LDAP directory from product definition XML. create builds
 * the shared productSetDE from the input properties and gets the XML in one of two ways: it opens
 * a dataset for the non-SMP/E type, or it runs CimXMLGenerate for the SMP/E type. It then hands
 * the stream to createProductSet. createProductSet parses the XML, optionally merges the included
 * PRODDEF documents and maps the result to a CimLdapTree. It then settles caption and description,
 * checks the new set against existing sets and against the tree's own content, and binds the tree
 * under baseDN. The methods share static state held outside this class (productSetDE, the zones,
 * products, paths, volumes and hlqs collections, globalCsiName, gnr8, miscProperties), so they
 * depend on the call order that create and createProductSet use.
 */
package com.ibm.cim.productsets;

import static com.ibm.cim.productsets.CimProductSetManager.*;

import com.ibm.cim.common.CimDTDResolver;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimParserErrorHandler;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimElement;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.directory.CimProductSetDE;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetInputStream;
import com.ibm.cim.host.CimXMLGenerate;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Has only static members; the state that a create builds up lives in the manager's static fields
 * rather than in an instance of this class.
 */
public class CimProductSetManagerCreate
{
  /**
   * Entry point of the create flow. The stream argument is replaced for both known types:
   * non-SMP/E reads the dataset named by PRODDEF-XML-DSNAME (on PRODDEF-XML-VOLSER if given), and
   * SMP/E uses the XML that CimXMLGenerate produces. For any other type the caller's stream is
   * passed through. productSetDN becomes the DN of the new package entry, and writeMode and
   * bIncludeProdDefs go unchanged to createProductSet.
   */
  static void create(Properties inputParameters,
                     InputStream inputStream,
                     String inputProductSetName,
                     String productSetRDN,
                     String productSetDN,
                     String ldapHostName,
                     String ldapPort,
                     boolean bIncludeProdDefs,
                     int writeMode) throws CimException, Exception
  {
    final String constMethodName = "create";
    String prodDefXMLDSName = "";
    String prodDefXMLVolSer = "";

    // productSetDE must be set before makeCPPXMLGProperties and createProductSet run, because both
    // read its caption, description and attributes. Caption and description default to empty, and
    // an empty value later makes createProductSet take them from the XML root.
    CimProductSetManager.productSetDE = new CimProductSetDE(productSetDN,
        inputProductSetName,
        inputParameters.getProperty("PACKAGE_CAPTION", ""),
        inputParameters.getProperty("PACKAGE_DESCRIPTION", ""));
    // The type chosen here decides which of the two branches below supplies the XML stream.
    CimProductSetManager.productSetDE.setType(CimProductSetManager.createTypeFromProperty(inputParameters));

    if (CimExtendedTrace.cvTrcLvl)
      trace.verboseInfo("after initType -- productSetDE.getType():" +
        (CimProductSetManager.productSetDE.getType()).toString(),
        constClassName, constMethodName);

    // The product definition XML resides in a dataset
    if (CimProductSetManager.productSetDE.getType() == CimProductSetDE.Type.constNonSmpe)
    {
      // Get the input parameters.
      prodDefXMLDSName = inputParameters.getProperty("PRODDEF-XML-DSNAME", "");
      prodDefXMLVolSer = inputParameters.getProperty("PRODDEF-XML-VOLSER", "");

      // A dataset that cannot be opened surfaces as CIMS1404. prodDefXMLDSName is kept because
      // createProductSet uses it for the HLQ substitution, the same-XML check, the origin pointer
      // and error messages.
      inputStream = getDatasetAsInputStream(prodDefXMLDSName, prodDefXMLVolSer);
    }
    else if (CimProductSetManager.productSetDE.getType() == CimProductSetDE.Type.constSmpe)
    {
      Properties prop4Gnr8 = makeCPPXMLGProperties(inputParameters);

      if (CimExtendedTrace.cvTrcLvl)
        trace.diagnostic("calling CimXMLGenerate.setParameters " +
                         "with Properties prop4Gnr8:" + prop4Gnr8,
                         constClassName, constMethodName);

      // gnr8 is a shared static field, which lets the finally block below reach the generator and
      // remove its temporary datasets.
      gnr8 = new CimXMLGenerate();
      gnr8.setParameters(false, prop4Gnr8);
      int rc = gnr8.generate();

      // Return codes are split three ways. 0 passes silently. Above 4 aborts with CIMS1408
      // carrying the generator's SYSPRINT messages. Any other nonzero code, for example 4,
      // continues but records those messages as a CondC entry in miscProperties.
      if (rc != 0)
      {
        if (rc > 4)
        {
          String[] fillins = {gnr8.getSysprintMessages().toString()};
          throw new CimException(messageHandler.getCimMessage("CIMS1408",fillins));
        }
        else
        {
          miscProperties.add(
            "CondC=" + gnr8.getSysprintMessages().toString() );
        }
      }
      // For the SMP/E type prodDefXMLDSName and prodDefXMLVolSer stay empty, so the HLQ that
      // createProductSet derives from them is empty and replaceHlqSymbol changes nothing.
      inputStream = gnr8.getProdDefXMLAsStream();
    }

    if (CimExtendedTrace.cvTrcLvl)
      trace.information(
        "Starting 'create product set' processing with the specific parameters:" +
        " prodDefXMLDSName:\"" + prodDefXMLDSName + "\"" +
        ", productSetRDN:\"" + productSetRDN + "\"" +
        ", ldapHostName:\"" + ldapHostName + "\"" +
        ", ldapPort:" + ldapPort,
        constClassName, constMethodName);

    try
    {
      createProductSet(inputStream,
                       prodDefXMLDSName,
                       prodDefXMLVolSer,
                       productSetRDN,
                       bIncludeProdDefs,
                       writeMode);
    }
    finally
    {
      if (gnr8 != null)
      {
        // This runs whether or not createProductSet returns normally.
        gnr8.deleteTempDatasets();
      }
    }
  }

  /**
   * makeCPPXMLGProperties
   *
   *  Create the Properties that pass the input options to CimXMLGenerate.
   *
   * @param inputParameters  The input parameters.
   *                         Parameters used here are
   *                           SMPEHLQ
   *                           ISPFHLQ
   *                           DSNAME_ISPM
   *                           DSNAME_ISPP
   *                           DSNAME_ISPS
   *                           DSNAME_ISPT
   *                           PREFIX
   *                           PACKAGE_IDENTIFYING_NUMBER
   *                           PACKAGE_VENDOR
   *                           PACKAGE_VERSION
   *                           DLIBZONE
   *                           TARGETZONE
   */
  static Properties makeCPPXMLGProperties(Properties inputParameters)
  {
    // Properties rejects null values with a NullPointerException. So SMPEHLQ, ISPFHLQ,
    // PACKAGE_IDENTIFYING_NUMBER, PACKAGE_VENDOR, PACKAGE_VERSION and the ibm-msysPackageName
    // attribute of productSetDE must all be present. The four DSNAME_ISP entries are optional and
    // copied only when set.
    Properties prop1 = new Properties();

    // GLOBALCSI comes from the shared globalCsiNameInput, not from inputParameters;
    // setGlobalCsiName later writes the same value into the tree.
    prop1.setProperty("GLOBALCSI", globalCsiNameInput);
    String hlqSmpe  = inputParameters.getProperty("SMPEHLQ");
    prop1.setProperty("SMPEHLQ", hlqSmpe);
    String hlqIspf  = inputParameters.getProperty("ISPFHLQ");
    prop1.setProperty("ISPFHLQ", hlqIspf);
    String dsnameSISPM = inputParameters.getProperty("DSNAME_ISPM");
    String dsnameSISPP = inputParameters.getProperty("DSNAME_ISPP");
    String dsnameSISPS = inputParameters.getProperty("DSNAME_ISPS");
    String dsnameSISPT = inputParameters.getProperty("DSNAME_ISPT");
    if (dsnameSISPM != null)
      prop1.setProperty("DSNAME_ISPM", dsnameSISPM);
    if (dsnameSISPP != null)
      prop1.setProperty("DSNAME_ISPP", dsnameSISPP);
    if (dsnameSISPS != null)
      prop1.setProperty("DSNAME_ISPS", dsnameSISPS);
    if (dsnameSISPT != null)
      prop1.setProperty("DSNAME_ISPT", dsnameSISPT);
    // The two high level qualifiers are also recorded in miscProperties in KEY=value form.
    miscProperties.add(
      "SMPEHLQ=" + hlqSmpe );
    miscProperties.add(
      "ISPFHLQ=" + hlqIspf );
    prop1.setProperty("PREFIX", inputParameters.getProperty("PREFIX", "ISP"));
    prop1.setProperty("PACKAGE_CAPTION", CimProductSetManager.productSetDE.getCaption());
    // An empty description falls back to the caption. For example, caption "My set" with no
    // description sends "My set" as both caption and description.
    prop1.setProperty("PACKAGE_DESCRIPTION",
      (CimProductSetManager.productSetDE.getDescription().equals(""))
         ? CimProductSetManager.productSetDE.getCaption()
         : CimProductSetManager.productSetDE.getDescription() );
    prop1.setProperty("PACKAGE_IDENTIFYING_NUMBER", inputParameters.getProperty("PACKAGE_IDENTIFYING_NUMBER"));
    prop1.setProperty("PACKAGE_NAME", CimProductSetManager.productSetDE.getAttribute("ibm-msysPackageName"));
    prop1.setProperty("PACKAGE_VENDOR", inputParameters.getProperty("PACKAGE_VENDOR"));
    prop1.setProperty("PACKAGE_VERSION", inputParameters.getProperty("PACKAGE_VERSION"));
    prop1.setProperty("DLIBZONE", inputParameters.getProperty("DLIBZONE", ""));

    // The target zone list is kept in the shared gnr8TargetZones because collectProperties later
    // takes zones from it instead of from the generated XML. An empty value makes
    // collectProperties read the SMP/E info of each software element instead.
    gnr8TargetZones = inputParameters.getProperty("TARGETZONE", "");
    prop1.setProperty("TARGETZONE", gnr8TargetZones);

    return prop1;
  }

  /**
   * createProductSet
   *
   *  Create product set tree in the directory.
   */
  private static void createProductSet(InputStream xmlInputStream,
                                       String datasetName,
                                       String volSer,
                                       String productSetRDN,
                                       boolean bIncludeProdDefs,
                                       int writeMode)
    throws CimException, IOException
  {
    // The steps run in a fixed order. The existence check and the parse come first, and caption
    // and description are settled before any write. replaceHlqSymbol runs before collectProperties
    // so the collected HLQs show substituted names. collectProperties must fill zones before the
    // server pac test and the consistency checks read them.
    final String constMethodName = "createProductSet";

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("datasetName:\"" + datasetName + "\"" +
                       ", volSer:\"" + volSer + "\"" +
                       ", productSetRDN:" + productSetRDN +
                       "\", writeMode:\"" + writeMode + "\"" +
                       ", bIncludeProdDefs:" + bIncludeProdDefs,
                       constClassName, constMethodName);
    // Declared outside the try so that the cleanup and the origin-pointer step after it can reach
    // the tree's root DN.
    CimLdapTree ldapTree = null;
    try
    {
      // The package entry must not exist yet; an existing DN stops the create with CIMS1413, which
      // names the requested caption.
      if (dirAccess.exists(productSetDE.getName()))
      {
        String[] fillins = {productSetDE.getAttribute("caption")};
        throw new CimException(messageHandler.getCimMessage("CIMS1413", fillins));
      }

      // Parses, merges and maps the XML; throws CIMS1411 when the mapped tree holds no product.
      ldapTree = getLdapTreeFromXML(xmlInputStream,
                                    datasetName,
                                    productSetRDN,
                                    bIncludeProdDefs);
      resetScopeForRACF(ldapTree);

      CimElement root = ldapTree.getRoot();
      String caption = productSetDE.getAttribute("caption");

      if (CimExtendedTrace.cvTrcLvl)
        trace.verboseInfo("After productSetDE.getAttribute(CimDM.caption) -- caption:\"" +
                          caption + "\"",
                          constClassName, constMethodName);

      // An empty input caption is taken from the XML root; otherwise the input caption overwrites
      // the root's, so both copies match.
      if (caption.equals(""))
      {
        caption = root.getAttribute("caption");
        productSetDE.setAttribute("caption", caption);

        if (CimExtendedTrace.cvTrcLvl)
          trace.verboseInfo("After productSetDE.getAttribute(CimDM.caption) -- caption:\"" +
                            caption + "\"",
                            constClassName, constMethodName);
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
          trace.verboseInfo("root.setAttribute(CimDM.caption, \"" + caption + "\"",
                            constClassName, constMethodName);

        root.setAttribute("caption", caption);
      }

      // Example: if a package captioned "Base" already exists, newCaption becomes "Base_2", or
      // "Base_3" when that is taken too. Both the entry and the tree root then get the new value.
      String newCaption = makeUniqueCaption(caption);

      if (CimExtendedTrace.cvTrcLvl)
        trace.verboseInfo(
          "caption:\"" + caption + "\", newCaption:\"" + newCaption + "\"",
          constClassName, constMethodName);

      if (!newCaption.equals(caption))
      {
        if (CimExtendedTrace.cvTrcLvl)
          trace.verboseInfo(
            "Change attribute caption from " + caption + " to " + newCaption,
            constClassName, constMethodName);
        productSetDE.setAttribute("caption", newCaption);
        root.setAttribute("caption", newCaption);
      }

      // Same precedence as the caption: an empty input description takes the root's value,
      // otherwise the input is written to the root. Descriptions need not be unique.
      if (productSetDE.getAttribute("description").equals(""))
      {
        String newDescription = root.getAttribute("description");

        if (CimExtendedTrace.cvTrcLvl)
          trace.verboseInfo(
            "Set attribute description to " + newDescription,
            constClassName, constMethodName);

        productSetDE.setAttribute("description", newDescription);
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
          trace.verboseInfo("root.setAttribute(CimDM.description, \"" +
                            productSetDE.getAttribute("description") + "\"",
                            constClassName, constMethodName);

        root.setAttribute("description",
                          productSetDE.getAttribute("description"));
      }

      // SMP/E information of the existing product sets,
      // keyed by package name
      HashMap pSetZones    = new HashMap();
      // Each map is keyed by the ibm-msysPackageName of an existing set; they are read only by the
      // checkSmpeInfo calls below.
      HashMap pSetCsiName  = new HashMap();
      HashMap pSetCreatedOn= new HashMap();

      if (CimExtendedTrace.cvTrcLvl)
        trace.verboseInfo("Before collectExistingProductSetsInfo",
            constClassName, constMethodName);

      // The maps can end up partial: a missing base DN, or any exception other than a
      // CimException, ends the collection early without failing the create.
      collectExistingProductSetsInfo(pSetZones,
                                     pSetCreatedOn,
                                     pSetCsiName);

      // check zone and globalCSI arguments for the new XML product
      if (productSetDE.getType().equals(CimProductSetDE.Type.constSmpe))
      {
        // For an SMP/E set, the global CSI name given as input replaces the file name of the
        // tree's CSI cluster, if the tree has one.
        setGlobalCsiName(ldapTree);
      }
      else if (productSetDE.getType().equals(CimProductSetDE.Type.constNonSmpe))
      {
        // process only the ibm-msysPackage entries that represent
        // product sets imported from the same XML file
        NamingEnumeration productSets =
          dirAccess.searchClassInDNSubtree(baseDN, "ibm-msysPackage");

        // Walks every existing package. Those whose origin pointer names the same dataset as this
        // input are the sets imported from the same XML.
        while (productSets != null && productSets.hasMoreElements())
        {
          SearchResult sr = (SearchResult) productSets.nextElement();
          CimDirectoryElement deProductSet =
             new CimDirectoryElement(sr);
          String keyEq = "ibm-msysFileName=";
          String xmlName = deProductSet.getAttribute("ibm-msysProductHomeOriginPtr");
          // The origin pointer written at the end of createProductSet has the form
          // ibm-msysFileName=<name>[,ibm-msysVolSer=<vol>]. The leading key and any volser suffix
          // are stripped before comparing with the dataset name.
          if (xmlName != null && xmlName.startsWith(keyEq))
          {
            xmlName = xmlName.substring(keyEq.length());
            int volSerIndex = xmlName.indexOf(",ibm-msysVolSer=");
            if (volSerIndex >= 0)
              xmlName = xmlName.substring(0, volSerIndex);
          }
          // A package with no origin pointer leaves xmlName null, which never equals the dataset
          // name.
          if (datasetName.equals(xmlName))
          {
            // sr.getName() is relative to the search base, so baseDN is appended to form the full
            // DN for the subtree search.
            String dn = sr.getName()+","+baseDN;
            String filter =
              "(&(objectClass=ibm-msysProperty)" +
              "(ibm-msysPropertyName=ProductSetProperty))";

            NamingEnumeration productSetProperties =
            dirAccess.search(dn, filter, SearchControls.SUBTREE_SCOPE);
            while (productSetProperties != null && productSetProperties.hasMoreElements())
            {
              CimDirectoryElement deProductSetProperty =
                new CimDirectoryElement((SearchResult) productSetProperties.nextElement());

              // A cesProperty value of CreatedOn=<this system's name> means the same XML was
              // already imported on this system, and that import is refused with CIMS1414. Imports
              // made on other systems pass.
              String[] attributes = deProductSetProperty.getMultiValueAttribute("cesProperty");
              for (int i = 0; i < attributes.length; i++)
              {
                if (attributes[i].equals("CreatedOn=" + sysName))
                {
                  String[] fillins =
                    { xmlName, deProductSet.getAttribute("caption"), sysName };
                  throw new CimException(messageHandler.getCimMessage("CIMS1414",fillins));
                }
              }
            }

            // Each matching package that passed the check above is noted as CondB=<package name>.
            // These entries are removed again below if the new tree turns out to be an SMP/E
            // package.
            miscProperties.add(
              "CondB=" + deProductSet.getAttribute("ibm-msysPackageName") );
          }
        }
      }

      // Example: "USER1.PROD.XML" gives hlq "USER1". A name without a dot, or one starting with a
      // dot, is used whole, and the empty SMP/E dataset name gives an empty hlq.
      int n = datasetName.indexOf('.');
      String hlq = (n > 0) ? new String(datasetName).substring(0, n) : datasetName;

      replaceHlqSymbol(ldapTree, hlq);

      // collect all properties of the XML product in preparation
      // for the conflict/duplicate detection
      collectProperties(ldapTree);

      // Server pac is decided only when the tree yielded target zones. A global CSI cluster in the
      // tree marks the set as server pac and makes its file name the new globalCsiName. With no
      // zones, the flag is left as it was.
      if (!zones.isEmpty())
      {
        Node globalCsiNode = getGlobalCsiNode(ldapTree);

        if (globalCsiNode != null)
        {
          if (CimExtendedTrace.cvTrcLvl)
            trace.verboseInfo(
                "productSetDE.isServerPac():" + productSetDE.getName() +
                ", containsDDDef(ldapTree):" + containsDDDef(ldapTree) +
                ", zones.isEmpty():" + zones.isEmpty() +
                ", globalCsiName:\"" + globalCsiName + "\"",
                constClassName, constMethodName);

          // For the SMP/E type this equals globalCsiNameInput, since setGlobalCsiName wrote that
          // value into the same node.
          globalCsiName = globalCsiNode.getNodeValue();
          productSetDE.setServerPac(true);
        }
        else
          productSetDE.setServerPac(false);
      }

      // check for inconsistencies
      try
      {
        // The consistency and SMP/E checks in this branch apply only to non-SMP/E input; the
        // duplicate file id, multi-instance and volser checks below apply to both types.
        if (productSetDE.getType().equals(CimProductSetDE.Type.constNonSmpe))
        {
          if (!zones.isEmpty() || !globalCsiName.equals(""))
          {
            // we have a SMPE package
            // remove any CondB entry for a SMPE definition
            String key = "CondB=";
            // The range view from "CondB=" up to "CondB=" followed by U+FFFF holds the entries
            // that begin with that key, so clearing the view drops them from miscProperties.
            miscProperties.subSet(key, key + (char)0xFFFF).clear();
          }

          if (CimExtendedTrace.cvTrcLvl)
            trace.verboseInfo(
                "productSetDE.isServerPac():" + productSetDE.isServerPac() +
                ", containsDDDef(ldapTree):" + containsDDDef(ldapTree) +
                ", zones.isEmpty():" + zones.isEmpty() +
                ", globalCsiName:\"" + globalCsiName + "\"",
                constClassName, constMethodName);

          // Dddefs, zones or a global CSI name are refused with CIMS1416 unless the tree was
          // recognised as server pac. A global CSI name without any zone is refused with CIMS1418.
          if (!productSetDE.isServerPac() && (containsDDDef(ldapTree) ||
                                              !zones.isEmpty() ||
                                              !globalCsiName.equals("")))
          {
            String[] fillins = {datasetName};
            throw new CimException(messageHandler.getCimMessage("CIMS1416",fillins));
          }
          if (zones.isEmpty() && !globalCsiName.equals(""))
          {
            String[] fillins = {datasetName};
            throw new CimException(messageHandler.getCimMessage("CIMS1418",fillins));
          }

          // check csi and zone duplication
          Iterator it = zones.iterator();
          // Each target zone, paired with the global CSI name, is compared with the zones,
          // creating systems and CSI names of the existing sets gathered above.
          while (it.hasNext())
          {
            CimProductSetManagerCheck.checkSmpeInfo(globalCsiName, (String)it.next(),
                                                  pSetZones,
                                                  pSetCreatedOn,
                                                  pSetCsiName);
          }
        }

        // check for duplicate file ids
        List duplicates = CimProductSetManagerCheck.checkDuplicateFileIds(ldapTree);
        // Duplicates are joined one per line, so two ids A and B give "\nA\nB". The message names
        // the dataset when there is one (CIMS1417) and leaves it out for generated XML, whose
        // dataset name is empty (CIMS1420).
        if (duplicates != null && duplicates.size() > 0)
        {
          trace.verboseInfo("duplicates:" + duplicates.toString(),
                            constClassName, constMethodName);

          StringBuffer listOfDuplicates = new StringBuffer();
          for (Iterator iter = duplicates.iterator(); iter.hasNext();)
            listOfDuplicates.append("\n").append((String)iter.next());

          if (datasetName != null && datasetName.length() > 0)
          {
            String[] fillins = {datasetName, listOfDuplicates.toString()};
            throw new CimException(messageHandler.getCimMessage("CIMS1417",fillins));
          }
          else
          {
            String[] fillins = {listOfDuplicates.toString()};
            throw new CimException(messageHandler.getCimMessage("CIMS1420",fillins));
          }
        }

        CimProductSetManagerCheck.checkMultiInstanceServices(ldapTree, datasetName);

        CimProductSetManagerCheck.checkVolsersOfDuplicateFileIds(ldapTree);

        // create the product set tree

        trace.verboseInfo(
          "Create the LDAP entry for productSetDE:" + productSetDE.toString() + "\n" +
          "with attributes:" + productSetDE.getAttributes(),
          constClassName, constMethodName);

        // The package entry gets the attributes the mapper put on the tree root. Caption and
        // description were written onto the root above, so the settled values reach the directory.
        productSetDE.setAttributes(root.getLDAPAttributes());
        // must exist before any child nodes in the LDAP tree can be created
        productSetDE.addToDirectory(dirAccess);

        if (CimExtendedTrace.cvTrcLvl)
          trace.diagnostic("bindToLDAP -- ldapTree.getDN(ldapTree.getRoot()):\"" +
                           ldapTree.getDN(ldapTree.getRoot()) + "\"",
                           constClassName, constMethodName);

        // Writes the rest of the tree below the package entry; writeMode is passed through
        // unchanged.
        ldapTree.bindToLDAP(dirAccess, writeMode);
      }
      catch (CimException ex)
      {
        throw ex;
      }
      catch (Exception ex)
      {
        if (CimExtendedTrace.cvTrcLvl)
          trace.diagnostic((ex.toString()) + ex.getMessage() +
                           "\nException during creation of product set tree " +
                           "in LDAP. Trying to delete incomplete tree.",
                           constClassName, constMethodName);

        // Cleanup removes the whole subtree at the root DN if it exists. A failed removal is only
        // traced, and the caller then receives CIMS1451 wrapping the first exception.
        String dnRoot = ldapTree.getDN(ldapTree.getRoot());

        try
        {
          if (dirAccess.exists(dnRoot))
            dirAccess.removeObject(dnRoot, SearchControls.SUBTREE_SCOPE);
        }
        catch (Exception ex2)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            trace.traceException(ex);
            trace.diagnostic("Unable to delete the LDAP tree with DN == " +
                             "\"" + dnRoot + "\" from LDAP.",
                             constClassName, constMethodName);
            trace.traceException(ex2);
          }
        }
        String[] fillins = {ex.toString()};
        CimException cimEx = new CimException(messageHandler.getCimMessage("CIMS1451",fillins));
        cimEx.setOriginalException(ex);
        throw cimEx;
      }
    }
    catch (CimException ex)
    {
      // Each CimException leaving the main part, including those built above, is printed, traced
      // and rethrown.
      System.out.println("failed with exception");
      trace.traceException(ex);
      throw ex;
    }
    catch (NamingException ex) 
    {
      // A NamingException from the directory searches for same-XML packages becomes CIMS1451, with
      // the original attached.
      trace.traceException(ex);
      String[] fillins = {ex.toString()};
      CimException cimEx = new CimException(messageHandler.getCimMessage("CIMS1451",fillins));
      cimEx.setOriginalException(ex);
      throw cimEx;
    }

    try 
    {
      // write original filename in rootDE for future use
      String dnOfRoot = ldapTree.getDN(ldapTree.getRoot());
      // Example: dataset "USER1.PROD.XML" on volume "VOL001" gives
      // "ibm-msysFileName=USER1.PROD.XML,ibm-msysVolSer=VOL001", and an empty volser leaves off
      // the second part. This is the form that the same-XML check above takes apart on later
      // creates.
      StringBuffer originPtr =
        new StringBuffer("ibm-msysFileName").append("=").append(datasetName);
      if (volSer != null && !volSer.equals(""))
        originPtr.append(",").append("ibm-msysVolSer").append("=").append(volSer);
      // An SMP/E set has no origin data set and gets no pointer, as in the upgrade: the workplace
      // reads a pointer with an empty file name as a clone, and no pointer as SMP/E.
      if (productSetDE.getType().equals(CimProductSetDE.Type.constNonSmpe))
        dirAccess.setAttributeValue(dnOfRoot, "ibm-msysProductHomeOriginPtr", originPtr.toString());
    } catch (CimException cimEx) {
      // Failing to write the pointer does not undo the create that has already been bound; it is
      // only traced.
      if (CimExtendedTrace.cvTrcLvl)
        trace.diagnostic("Ignored CimException " + cimEx,
                         constClassName, constMethodName);
    }

    if (CimExtendedTrace.cvTrcLvl)
      trace.internalCall("return (void)", false, constClassName, constMethodName);
  }

  /**
   * collectExistingProductSetsInfo
   *
   *  Collect zones, creating system and global CSI name of the
   *  product sets already in the directory.
   *
   * @throws CimException
   */
  private static void collectExistingProductSetsInfo(HashMap pSetZones,
                                                     HashMap pSetCreatedOn,
                                                     HashMap pSetCsiName)
    throws CimException
  {
    // Fills the three caller-owned maps, keyed by package name. A later set with the same name
    // overwrites an earlier one, and pSetCsiName gets an entry only for sets with a non-empty
    // global CSI name.
    final String constMethodName = "collectExistingProductSetsInfo";

    NamingEnumeration productSets = null;

    try
    {
      productSets = dirAccess.searchClassInDNSubtree(baseDN, "ibm-msysPackage");

      // A null enumeration means there is nothing to collect, and the maps stay empty.
      if (productSets == null) return;

      while (productSets.hasMoreElements())
      {
        CimProductSetDE deProductSet = new CimProductSetDE(
                                            (SearchResult)productSets.nextElement(),
                                             baseDN,
                                             dirAccess);

        String productSetName = deProductSet.getAttribute("ibm-msysPackageName");

        if (CimExtendedTrace.cvTrcLvl)
          trace.verboseInfo("Searching in product set with dn:\"" + deProductSet.getName() + "\"" +
                            " and attributes " + deProductSet.getAttributes().toString(),
                            constClassName, constMethodName);

        pSetZones.put(productSetName,    deProductSet.getZones(dirAccess, trace));
        pSetCreatedOn.put(productSetName, deProductSet.getCreatedOnSysName());

        String sTemp = deProductSet.getGlobalCsiName();
        if (sTemp != null && !sTemp.equals(""))
        {
          pSetCsiName.put(productSetName, sTemp);
        }
      }
    }
    catch (CimException ex)
    {
      // A missing base DN is not an error here, so the maps keep what was gathered; any other
      // CimException propagates to createProductSet.
      if (ex.getOriginalException() instanceof NameNotFoundException)
      {
        trace.traceException(ex);
        // Return with the information collected so far
      }
      else
        throw ex;
    }
    catch (Exception ex)
    {
      // Any other exception is only traced, so the caller carries on with possibly incomplete
      // maps.
      trace.traceException(ex);
      // Return with the information collected so far
    }
  }

  /**
   * containsDDDef
   *
   * @param ldapTree
   *
   * @return true if a child of the root has a non-empty dddef
   */
  private static boolean containsDDDef(CimLdapTree ldapTree)
  {
    // Only direct children of the root are examined, and the first match returns true. Datasets,
    // HFS files and VSAM clusters count when their ibm-msysDddef attribute is non-empty. Software
    // features count when their ibm-msysSMPEInfo attribute is non-empty.
    final String constMethodName = "containsDDDef";

    // get children from root of XML document; there should be
    // ibm-msysDataset, ibm-msysFile, ibm-msysSoftwareElement,
    // ibm-msysProduct nodes
    NodeList children = ldapTree.getChildren(ldapTree.getRoot());
    for (int i = 0; i < children.getLength(); i++)
    {
      Node                node        = children.item(i);
      NamedNodeMap        attributes  = node.getAttributes();
      String              nodeName    = node.getNodeName();

      if (CimExtendedTrace.cvTrcLvl)
      {
        trace.verboseInfo("nodeName:\"" + nodeName + "\"\n" +
                          "attributes:" + attributes,
                          constClassName, constMethodName);
      }

      if      (nodeName.equals("ibm-msysDataset")    ||
               nodeName.equals("ibm-msysHFSFile")    ||
               nodeName.equals("ibm-msysVSAMCluster")  )
      {
        Node nodeDddef = attributes.getNamedItem("ibm-msysDddef");
        String dddef = (nodeDddef != null) ? nodeDddef.getNodeValue() : null;
        if (dddef != null && !dddef.equals(""))
        {
          // found dddef
          return true;
        }
      }
      else if (nodeName.equals("ibm-msysSoftwareFeature"))
      {
        Node nodeDddef = attributes.getNamedItem("ibm-msysSMPEInfo");
        String dddef = (nodeDddef != null) ? nodeDddef.getNodeValue() : null;
        if (dddef != null && !dddef.equals(""))
        {
          // found dddef
          return true;
        }
      }
    }
    // No dddef found.
    return false;
  }

  /**
   * collectProperties
   *
   *  Collect products, paths, zones, volumes and high level qualifiers
   *  of the product set tree.
   *
   * @param productSetTree
   */
  private static void collectProperties(CimLdapTree productSetTree)
    throws CimException
  {
    // Adds to the shared products, paths, zones, volumes and hlqs collections without clearing
    // them, so this tree's values join whatever they already hold. dddefPresent is only reported
    // in the trace at the end.
    final String constMethodName = "collectProperties(CimLdapTree)";

    // get children from root of XML document; there should be
    // ibm-msysDataset, ibm-msysFile, ibm-msysSoftwareElement, 
    // ibm-msysProduct nodes
    NodeList children = productSetTree.getChildren(productSetTree.getRoot());

    // value is reused for each attribute read below; a null from getValue adds nothing.
    String      value       = null;    // several uses
    int         indexOfDot  = -1;
    boolean     dddefPresent    = false;

    // Check every child from XML document
    for (int i = 0; i < children.getLength(); i++)
    {
      Node         node         = children.item(i);
      NamedNodeMap attributes   = node.getAttributes();
      String       nodeName     = node.getNodeName();

      if (CimExtendedTrace.cvTrcLvl)
      {
        trace.verboseInfo("nodeName:\"" + nodeName + "\"\n" +
                          "attributes:" + attributes,
                          constClassName, constMethodName);
      }

      if (nodeName.equals("ibm-msysProduct"))  
      {

        if ((value = getValue(attributes, "ibm-msysProductName"))  != null)
          products.add(value);
      }

      else if (nodeName.equals("ibm-msysHFSFile"))  
      {

        // An HFS file that carries the multi-valued directory pointer attribute is not recorded as
        // a path; one without it contributes its file name.
        if (attributes.getNamedItem(CimElement.multiValuedAttributePrefix + "ibm-msysDirectoryPtr") == null)
        {
          if ((value = getValue(attributes, "ibm-msysFileName")) != null) 
            paths.add(value);
        }   

        // Check if dddef exists
        // expected child of ibm-msysHFSFile is ibm-msysDddef

        NodeList             chChNodes     = node.getChildNodes();

        // Any ibm-msysDddef child sets the flag; its content is not read.
        for (int k = 0; k < chChNodes.getLength(); k++)  
        {
          Node         chNode       = chChNodes.item(k);
          attributes                = chNode.getAttributes();
          nodeName                  = chNode.getNodeName();

          if (CimExtendedTrace.cvTrcLvl)
          {
            trace.verboseInfo("\tchNode\t" + "nodeName:" + nodeName + "\n" +
                              "attributes:" + attributes,
                              constClassName, constMethodName);
          }

          if (nodeName.equals("ibm-msysDddef"))
          {
            // note that a dddef exists
            dddefPresent = true;
          }
        }
      }

      else if (nodeName.equals("ibm-msysSoftwareElement"))
      {
        // use the target zones passed to the XML generator, if any

        if (!gnr8TargetZones.equals(""))
        {
          // Zones handed to the generator take precedence over the tree: "TZA,TZB" adds TZA and
          // TZB exactly as written. Without them, each ibm-msysSMPEInfo child's target zone is
          // added in upper case, so "tza" becomes "TZA", and empty zones are skipped.
          StringTokenizer t = new StringTokenizer(gnr8TargetZones, ",");
          while (t.hasMoreTokens())
            zones.add(t.nextToken());
        }
        else
        {
          // get from between tags

          NodeList             chChNodes     = node.getChildNodes();

          for (int k = 0; k < chChNodes.getLength(); k++)  
          {
            Node         chNode       = chChNodes.item(k);
            NamedNodeMap chAttributes = chNode.getAttributes();
            String       chNodeName   = chNode.getNodeName();

            if (chNodeName.equals("ibm-msysSMPEInfo"))
            {
              String targetZone = getValue(chAttributes, "ibm-msysTargetZone");

              if (CimExtendedTrace.cvTrcLvl)
              {
                trace.diagnostic("chNodeName: \"" + chNodeName + "\"" +
                       ", targetZone:\"" + targetZone + "\"",
                       constClassName, constMethodName);
              }

              if (targetZone != null && !targetZone.equals(""))
                zones.add(targetZone.toUpperCase());
            }
          }
        }
      }

      else if (nodeName.equals("ibm-msysDataset") ||
               nodeName.equals("ibm-msysVSAMCluster"))
      {
        // Note the high level qualifier
        // get the dsname if available in XML

        Node nodeFileName = attributes.getNamedItem("ibm-msysFileName");
        // Example: file name "SYS1.LINKLIB" adds hlq "SYS1", while a name with no dot or a leading
        // dot adds nothing. Only when the file name attribute is absent is the volume recorded, as
        // "VOL001(SYSDA)" with a unit or "VOL001" without.
        if (nodeFileName != null)
        {
          value = nodeFileName.getNodeValue();

          if ((indexOfDot = value.indexOf('.')) > 0)
          hlqs.add(value.substring(0, indexOfDot));
        }
        else // get the volser and unit if available in XML
        {
          Node volSer = attributes.getNamedItem("ibm-msysVolSer");
          Node unit   = attributes.getNamedItem("ibm-msysUnit");

          if (volSer != null)
            volumes.add( volSer.getNodeValue() +
                         ((unit != null) ? "(" + unit.getNodeValue() + ")" : "") );
        }

        //  Check if dddef exists

        NodeList             chChNodes     = node.getChildNodes();

        for (int k = 0; k < chChNodes.getLength(); k++)  
        {
          Node         chNode       = chChNodes.item(k);
          attributes                = chNode.getAttributes();
          nodeName                  = chNode.getNodeName();

          if (CimExtendedTrace.cvTrcLvl)
          {
            trace.verboseInfo("\tchNode\t" + "nodeName:" + nodeName + "\n" +
                              "attributes:" + attributes,
                              constClassName, constMethodName);
          }

          if (nodeName.equals("ibm-msysDddef"))
          {
            // note that a dddef exists
            dddefPresent = true;
          }
        }
      }
    }
    trace.information("\n" +
                      "products:" + products.toString() + "\n" +
                      "paths:" + paths.toString() + "\n" +
                      "zones:" + zones.toString() + "\n" +
                      "volumes:" + volumes.toString() + "\n" +
                      "hlqs:" + hlqs.toString() +
                      "\", dddefPresent:" + dddefPresent +
                      "\n" +
                      "globalCsiName:\"" + globalCsiName + "\"",
                      constClassName, constMethodName);
  }

  /**
   * replaceHlqSymbol
   *
   *  Replace the high level qualifier symbol &HLQ in dataset names.
   *
   * @param productSetTree
   * @param hlqOfXML
   */
  static void replaceHlqSymbol(CimLdapTree productSetTree, String hlqOfXML)
    throws CimException
  {
    // Only the ibm-msysFileName of the direct ibm-msysDataset and ibm-msysVSAMCluster children of
    // the root is changed. The DOM node is updated in place, so the mapped tree itself changes
    // before it is bound.
    final String constMethodName = "replaceHlqSymbol";

    // get children from root of XML document; there should be
    // ibm-msysDataset, ibm-msysFile, ibm-msysSoftwareElement,
    // ibm-msysProduct nodes
    NodeList children = productSetTree.getChildren(productSetTree.getRoot());

    String      value       = null;    // several uses
    String      hlq         = null;
    int         indexOfDot  = -1;

    if (CimExtendedTrace.cvTrcLvl)
      trace.verboseInfo("children.getLength():" + children.getLength(),
                        constClassName, constMethodName);

    // Check every child from XML document
    for (int i = 0; i < children.getLength(); i++)
    {
      Node         node    = children.item(i);
      NamedNodeMap attributes  = node.getAttributes();
      String       nodeName    = node.getNodeName();

      if (nodeName.equals("ibm-msysDataset") ||
          nodeName.equals("ibm-msysVSAMCluster"))
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          trace.verboseInfo("nodeName:\"" + nodeName + "\"\n" +
                            "attributes:" + attributes,
                            constClassName, constMethodName);
        }

        // Note the high level qualifier
        // get the dsname if available in XML

        Node nodeFileName = attributes.getNamedItem("ibm-msysFileName");
        if (nodeFileName != null)
        {
          value = nodeFileName.getNodeValue();
          if ((indexOfDot = value.indexOf('.')) > 0)
          {
            hlq = value.substring(0, indexOfDot);


            // The first qualifier must be &HLQ in any letter case, and hlqOfXML must be non-empty.
            // Example: hlqOfXML "USER1" and "&hlq.SCIMXML.DATA" give "USER1.SCIMXML.DATA". With
            // the empty SMP/E hlq, nothing is replaced.
            if (!hlqOfXML.equals("") && hlq.equalsIgnoreCase("&HLQ"))
            {
              String replacement = hlqOfXML + value.substring(indexOfDot);

              if (CimExtendedTrace.cvTrcLvl)
                trace.verboseInfo("Replace \"" + value + " with \"" + replacement + "\"",
                                  constClassName, constMethodName);

              nodeFileName.setNodeValue(replacement);
              hlq = hlqOfXML;
            }
          }
        }
      }
    }
  }

  /**
   * setGlobalCsiName
   *
   *  Set the global CSI name from the input in the tree.
   *
   * @param ldapTree
   */
  static void setGlobalCsiName(CimLdapTree ldapTree)
    throws CimException
  {
    // When the tree has a global CSI cluster, its file name node and the shared globalCsiName both
    // take globalCsiNameInput. Without such a cluster, globalCsiName keeps its previous value and
    // the tree is untouched.
    final String constMethodName = "setGlobalCsiName";

    if (CimExtendedTrace.cvTrcLvl)
      trace.verboseInfo("ldapTree:" + ldapTree.toString() +
                        ", globalCsiNameInput:\"" + globalCsiNameInput + "\"",
                        constClassName, constMethodName);

    Node fileNameNode = getGlobalCsiNode(ldapTree);

    if (fileNameNode != null)
    {
      // Set the node value of the global CSI name

      globalCsiName = globalCsiNameInput;

      fileNameNode.setNodeValue(globalCsiName);
    }
    if (CimExtendedTrace.cvTrcLvl)
      trace.verboseInfo("globalCsiName:\"" + globalCsiName + "\"",
                        constClassName, constMethodName);
  }

  // Search for the file name node of the global CSI cluster
  private static Node getGlobalCsiNode(CimLdapTree ldapTree) throws CimException
  {
    final String constMethodName = "getGlobalCsiNode";

    if (CimExtendedTrace.cvTrcLvl)
      trace.verboseInfo("ldapTree:" + ldapTree.toString() +
                        ", globalCsiNameInput:\"" + globalCsiNameInput + "\"",
                        constClassName, constMethodName);

    // Search the tree for an ibm-msysVSAMCluster whose fileId ends
    // with a global CSI id.

    NodeList children = ldapTree.getChildren(ldapTree.getRoot());

    for (int i = 0; i < children.getLength(); i++)
    {
      Node         node       = children.item(i);
      NamedNodeMap attributes  = node.getAttributes();
      String       nodeName    = node.getNodeName();

      if (CimExtendedTrace.cvTrcLvl)
      {
        trace.verboseInfo("nodeName:\"" + nodeName     + "\"\n" +
                          "attributes:" + attributes,
                          constClassName, constMethodName);
      }

      if (nodeName.equals("ibm-msysVSAMCluster"))
      {
        String fileId = (attributes.getNamedItem("ibm-msysFileId")).getNodeValue();

        // Check if the part after the last dot is a global CSI id

        int indexOfDot;
        // Example: file id "A.B.C" is tested with "C", while an id without a dot, or whose last
        // dot is its first character, is skipped. The first cluster whose suffix is in csiIds is
        // the one returned.
        if ((indexOfDot = fileId.lastIndexOf('.')) > 0 &&
            csiIds.contains(fileId.substring(indexOfDot + 1)))
        {
          // This is the global CSI cluster; return its ibm-msysFileName attribute.

          Node fileNameNode = attributes.getNamedItem("ibm-msysFileName");
          if (CimExtendedTrace.cvTrcLvl)
            trace.verboseInfo("Found global CSI fileNameNode: " + fileNameNode,
                              constClassName, constMethodName);
          // The attribute node itself is returned, so setting its value edits the tree. It is null
          // when that cluster has no ibm-msysFileName.
          return fileNameNode;
        }
      }
    }
    // No cluster matched; callers read null as no global CSI in the tree.
    return null;
  }

  /**
   * getLdapTreeFromXML
   */
  static CimLdapTree getLdapTreeFromXML(InputStream xmlInputStream,
                                        String datasetName,
                                        String rdnOfRoot,
                                        boolean bIncludeProdDefs)
    throws CimException, IOException
  {
    final String constMethodName = "getLdapTreeFromXML";

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("xmlInputStream:\n" + xmlInputStream.toString() +
                       "\", datasetName:\"" + datasetName + "\"" +
                       ", rdnOfRoot:\"" + rdnOfRoot + "\"",
                       constClassName, constMethodName);
    // Parse errors end the create here with CIMS1400 or CIMS1403, before any directory change.
    DocumentImpl doc = parseXML(xmlInputStream, datasetName);

    if (bIncludeProdDefs)
    {
      Enumeration docs = loadXMLsForProdDefTags(doc, datasetName);
      while (docs.hasMoreElements())
      {
        DocumentImpl aDoc = (DocumentImpl)docs.nextElement();

        // append the element children of each included document
        // to the root of the main document
        Element root = aDoc.getDocumentElement();
        // Only the children of the included document's root are merged; that root element itself
        // is not carried over.
        NodeList nl = root.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
          Node node = nl.item(i);
          if (node.getNodeType() == Element.ELEMENT_NODE)
          {
            // Nodes belong to the document that parsed them, so each element is rebuilt in doc by
            // cloneElement before being appended. Text and comments between the included elements
            // are skipped.
            Node importedNode = cloneElement(doc, (ElementImpl)node, true);
            doc.getDocumentElement().appendChild(importedNode);
          }
          else
          {
            if (CimExtendedTrace.cvTrcLvl)
              trace.verboseInfo(
                "Node of type \"" + node.getNodeType() +"\" with name \"" + node.getNodeName() + "\" ignored: ",
                constClassName, constMethodName);
          }
        }
      }
    }

    // Get the mapping table from SCIMXML to LDAP.

    CimMapper mapper = new CimMapper(doc, new CimMappingTable("com/ibm/cim/productsets/CimMappingTable.properties"));

    // The merged DOM is mapped to LDAP entries, with rdnOfRoot as the root's RDN below baseDN.
    mapper.createLdapTree(rdnOfRoot, baseDN);
    CimLdapTree productSetTree = mapper.getLdapTree();

    try
    {
      // verifyProductSet returns the tree unchanged or throws CIMS1411; the catch only traces
      // before rethrowing.
      productSetTree =
        verifyProductSet(
          productSetTree,
          datasetName);
    }
    catch (CimException ex)
    {
      trace.traceException(ex);
      throw ex;
    }
    return productSetTree;
  }

  /**
   * Opens a dataset, or a member written as DSNAME(MEMBER), through a DD. With a volser the
   * dataset is located on that volume; otherwise no location is given. An IOException becomes
   * CIMS1404, naming the dataset, the volser and the cause.
   */
  static InputStream getDatasetAsInputStream(String dsName, String volSer) throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("input parameters -- dsName:" + dsName +
                       ", volSer:" + volSer,
                       constClassName, "getDatasetAsInputStream");

    InputStream inputStream = null;
    try
    {
      CimDatasetDDName ddName = new CimDatasetDDName(dsName);
      CimDatasetDD     dd;

      if (volSer != null && !volSer.equals(""))
        dd = new CimDatasetDD(ddName, new CimDatasetDDLocation(volSer));
      else
      {
        // Normalised to empty when no volser is given, so the message fill-in shows an empty
        // volser.
        volSer = "";
        dd = new CimDatasetDD(ddName);
      }

      inputStream = new CimDatasetInputStream(dd);
    }
    catch (IOException ioEx)
    {
      String[] fillins = {dsName, volSer, ioEx.toString()};
      throw new CimException(messageHandler.getCimMessage("CIMS1404",fillins));
    }
    return inputStream;
  }

  /**
   * loadXMLsForProdDefTags
   *
   * This function is used if we need to load multiple XML files. The
   * tree contains PRODDEF tags that map to file id attributes inside
   * of MEMBERSPECIFICATION tags, which resolve to zos datasets.
   * using these mappings, we can return the xml files
   *
   * @param xmlTree - the parsed XML document
   * @param dsName - the name of the dataset the document was read from
   *
   * @return Enumeration - we need to process multiple xml files
   */
  private static Enumeration loadXMLsForProdDefTags(DocumentImpl xmlTree, String dsName)
    throws CimException
  {
    // Builds the list of documents to merge: one per PRODDEF tag, resolved through the tag chain
    // below, plus any auto-included members not already covered. Any parse error or unresolvable
    // PRODDEF stops the whole load.
    final String constMethodName = "loadXMLsForProdDefTags";

    final String constTagProdDef           = "PRODDEF";
    final String constTagMemberSpecification = "MEMBERSPECIFICATION";
    final String constTagDataset           = "DATASETSPECIFICATION";
    final String constTagDeviceInfo        = "DEVICEINFO";
    final String constAttrFileID           = "FILEID";
    final String constTagProduct           = "PRODUCT";
    final String constAttrProductIdentifyingNumber = "IDENTIFYINGNUMBER";
    final String constAttrVersion          = "VERSION";
    final String constAttrMemberSpecificationFileName    = "NAME";
    final String constAttrMemberSpecificationLibraryPtr  = "LIBRARYREF";
    final String constAttrDatasetSpecificationFileID = "FILEID";
    final String constAttrDatasetSpecificationName = "DSNAME";
    final String constAttrDeviceInfoVolSer = "VOLUME";

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("Beginning of CimProductSetManagerCreate.loadXMLsForProdDefTags -- xmlTree:" +
                       xmlTree,
                       constClassName, constMethodName);

    // Get the root element of the document.
    Element root = xmlTree.getDocumentElement();

    // A document without a root element is reported as CIMS1400 with "nothing read".
    if (root == null)
    {
      String[] fillins = {dsName, "nothing read"};
      throw new CimException(messageHandler.getCimMessage("CIMS1400",fillins));
    }

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("root:" + root,
                       constClassName, constMethodName);

    // Member names to load even when no PRODDEF refers to them.
    Vector alwaysInclude = new Vector();
    NodeList nlProducts = root.getElementsByTagName(constTagProduct);
    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic(nlProducts.getLength() + " nodes in root",
                       constClassName, constMethodName);
    for (int i=0; i<nlProducts.getLength(); i++)
    {
      String identifyingNumber =
        ((Element)nlProducts.item(i)).getAttribute(constAttrProductIdentifyingNumber);
      String version =
        ((Element)nlProducts.item(i)).getAttribute(constAttrVersion);
      // A PRODUCT with this identifying number and a version starting with 01.01 queues the
      // members ACBXML and IDCXML. The contains checks keep each from being queued twice when
      // several products match.
      if (identifyingNumber.equals("5694-A01") && version.startsWith("01.01"))
      {
        if (CimExtendedTrace.cvTrcLvl)
          trace.information("Allow auto-inclusion of ACBXML and IDCXML (SMS and AMS)",
                            constClassName, constMethodName);
        if (!alwaysInclude.contains("ACBXML"))
          alwaysInclude.addElement( "ACBXML");
        if (!alwaysInclude.contains("IDCXML"))
          alwaysInclude.addElement( "IDCXML");
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
          trace.diagnostic(
            "identifyingNumber:\"" + identifyingNumber + "\", version: \"" + version + "\"",
            constClassName, constMethodName);
      }
    }

    // Get all the <PRODDEF>, <MEMBERSPECIFICATION> and
    // <DATASETSPECIFICATION> tags.
    NodeList nlProdDefTag           = root.getElementsByTagName(constTagProdDef);
    NodeList nlMemberSpecificationTag = root.getElementsByTagName(constTagMemberSpecification);
    NodeList nlDatasetSpecificationTag          = root.getElementsByTagName(constTagDataset);

    // Loop through all <PRODDEF> tags, and find the corresponding
    // <DATASETSPECIFICATION> tags.
    int numberOfProdDefTags = nlProdDefTag.getLength();

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("numberOfProdDefTags:" + numberOfProdDefTags,
                       constClassName, constMethodName);
    Vector documentObjects = new Vector();


    for (int i=0; i<numberOfProdDefTags; i++)
    {
      // Reset for each PRODDEF; datasetName also serves as the stop condition of both inner loops.
      String datasetName = null;
      String volSer = null;
      // Resolution chain, first match winning at each step: the PRODDEF FILEID picks the
      // MEMBERSPECIFICATION with the same FILEID, and its LIBRARYREF picks the
      // DATASETSPECIFICATION with that FILEID. Example: DSNAME "A.B" with member NAME "M1" gives
      // "A.B(M1)". Absent attributes read as empty strings, so they can match each other.
      String prodDefFileId =
        ((Element)nlProdDefTag.item(i)).getAttribute(constAttrFileID);

      // Get the dataset name for this <PRODDEF> tag.
      for (int j=0; j < nlMemberSpecificationTag.getLength() && datasetName == null; j++)
      {
        Element memberSpecification = (Element)nlMemberSpecificationTag.item(j);
        if (memberSpecification.getAttribute(constAttrFileID).equals(prodDefFileId))
        {
          if (CimExtendedTrace.cvTrcLvl)
            trace.diagnostic(
              "memberSpecification.getAttribute(\"FILEID\"):" +
              memberSpecification.getAttribute(constAttrFileID),
              constClassName, constMethodName);
          // Got dataset and member name
          String memberName =
            memberSpecification.getAttribute(constAttrMemberSpecificationFileName);
          String libraryPtr =
            memberSpecification.getAttribute(constAttrMemberSpecificationLibraryPtr);
          for (int k=0; k < nlDatasetSpecificationTag.getLength() && datasetName == null; k++)
          {
            Element datasetSpecification = (Element)nlDatasetSpecificationTag.item(k);
            if (datasetSpecification.getAttribute(
               constAttrDatasetSpecificationFileID).equals(libraryPtr))
            {
              datasetName = datasetSpecification.getAttribute(constAttrDatasetSpecificationName);
              datasetName = datasetName + "(" + memberName + ")";
              // A member already referenced by a PRODDEF leaves the auto-include queue so it is
              // not loaded twice; the name is upper-cased to match the queued entries.
              alwaysInclude.removeElement(memberName.toUpperCase());
              NodeList nlDeviceInfoTag = datasetSpecification.getElementsByTagName(constTagDeviceInfo);
              if (nlDeviceInfoTag.getLength() > 0)
              {
                // Only the first DEVICEINFO is used.
                Element deviceInfo = (Element)nlDeviceInfoTag.item(0);
                volSer = deviceInfo.getAttribute(constAttrDeviceInfoVolSer);
              }
            }
          }
        }
      }
      if (CimExtendedTrace.cvTrcLvl)
        trace.diagnostic("datasetName:\"" + datasetName + "\", volSer:" + volSer,
                         constClassName, constMethodName);

      if (datasetName != null)
      {
        // load the XML from the dataset
        DocumentImpl doc = parseXML(getDatasetAsInputStream(datasetName, volSer), datasetName);
        documentObjects.addElement(doc);
      }
      else
      {
        // An unresolved PRODDEF is written to standard output and then reported as CIMS1401 with
        // the tag, attribute and file id.
        System.out.println("The <PRODDEF> tag with the fileid "+prodDefFileId+" could not be resolved to a dataset name.");
        String[] fillins = {constTagProdDef, constAttrFileID, prodDefFileId};
        throw new CimException(messageHandler.getCimMessage("CIMS1401",fillins));
      }
    }

    // Remaining auto-included members are read from the first library whose DATASETSPECIFICATION
    // FILEID ends with .SCIMXML, on the volume of its first DEVICEINFO.
    if (!alwaysInclude.isEmpty())
    {
      // pick up DATASETSPECIFICATION for SCIMXML
      String datasetName = null;
      String volSer = null;
      NodeList nlDeviceInfoTag;
      for (int k=0; k < nlDatasetSpecificationTag.getLength() && datasetName == null; k++)
      {
        Element datasetSpecification = (Element)nlDatasetSpecificationTag.item(k);
        if (datasetSpecification.getAttribute(
          constAttrDatasetSpecificationFileID).endsWith(".SCIMXML"))
        {
          datasetName = datasetSpecification.getAttribute(constAttrDatasetSpecificationName);
          nlDeviceInfoTag = datasetSpecification.getElementsByTagName(constTagDeviceInfo);
          if (nlDeviceInfoTag.getLength() > 0)
          {
            // Only the first DEVICEINFO is used.
            Element deviceInfo = (Element)nlDeviceInfoTag.item(0);
            volSer = deviceInfo.getAttribute(constAttrDeviceInfoVolSer);
          }
        }
      }
      for (int i=0; i<alwaysInclude.size(); i++)
      {
        // Example: library "A.SCIMXML" and queued member ACBXML give "A.SCIMXML(ACBXML)".
        String name = datasetName + "(" + (String)alwaysInclude.elementAt(i) + ")";
        if (CimExtendedTrace.cvTrcLvl)
          trace.diagnostic(
            "From alwaysInclude: datasetName:\"" + datasetName + "\", volSer:" + volSer,
            constClassName, constMethodName);
        // load the XML from the dataset
        DocumentImpl doc = parseXML(getDatasetAsInputStream(name, volSer), name);
        documentObjects.addElement(doc);
      }
    }

    // Documents come back in load order, PRODDEF documents first and then auto-included ones;
    // getLdapTreeFromXML appends them in that order.
    return documentObjects.elements();
  }

  private static DocumentImpl parseXML(InputStream is, String dsName) throws CimException
  {
    final String constMethodName = "parseXML";
    final String parserName = "ProdDefXML";

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("new Parser(\"" + parserName + "\")",
                       constClassName, constMethodName);
    // A fresh parser for each call, so no parse state carries over between the main and included
    // documents.
    DOMParser parser = new DOMParser();

    if (CimExtendedTrace.cvTrcLvl)
      trace.diagnostic("new CimParserErrorHandler", constClassName, constMethodName);
    CimParserErrorHandler errors     = new CimParserErrorHandler();

    // Errors the parser reports are gathered by the handler and examined after parsing, rather
    // than ending the parse at once.
    parser.setErrorHandler(errors);

    parser.setEntityResolver(new CimDTDResolver());


    DocumentImpl doc = null;

    try
    {
      // Namespace processing is off, so element and attribute names are compared literally,
      // prefixes included.
      parser.setFeature("http://xml.org/sax/features/namespaces", false);
      // do not expand external general entities
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.parse(new InputSource(is));

      doc = (DocumentImpl) parser.getDocument();
    }
    catch (SAXException e)
    {
      // A SAXException is not rethrown here; the errors recorded by the handler are turned into
      // CIMS1400 below.
      if (CimExtendedTrace.cvTrcLvl)
        trace.traceException(e);
      // error report of CimParserErrorHandler below
    }
    catch (IOException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
        trace.traceException(e);
      // A read failure is reported as CIMS1403 without fill-ins.
      throw new CimException(messageHandler.getCimMessage("CIMS1403",null));
    }
    Vector parsingErrors = errors.getErrors();
    if (!parsingErrors.isEmpty())
    {
      Enumeration enumOfErrors = parsingErrors.elements();
      // The fill-ins are the dataset name and, after a leading newline, every recorded error
      // joined in order.
      String      stringOfErrors[] = new String[2];
      stringOfErrors[0] = dsName;
      stringOfErrors[1] = new String("\n");
      while (enumOfErrors.hasMoreElements())
        stringOfErrors[1] += (String) enumOfErrors.nextElement();

      throw new CimException(messageHandler.getCimMessage("CIMS1400",stringOfErrors));
    }
    if (CimExtendedTrace.cvTrcLvl)
      trace.internalCall("doc", false, constClassName, constMethodName);
    return doc;
  }

  /**
   * verifyProductSet
   *
   *  Check that the tree contains at least one product.
   *
   * @param productSetTree
   * @param datasetName
   */
  private static CimLdapTree verifyProductSet(CimLdapTree productSetTree, String datasetName) throws CimException
  {
    // Only direct children of the root are examined; one ibm-msysProduct is enough, and the tree
    // is returned unchanged.
    final String constMethodName = "verifyProductSet";

    // get children from root of XML document; there should be
    //    ibm-msysDataset, ibm-msysFile, ibm-msysSoftwareElement
    boolean productPresent = false;

    NodeList children = productSetTree.getChildren(productSetTree.getRoot());
    for (int i = 0; i < children.getLength(); i++)
    {
      Node         node        = children.item(i);                  
      String       nodeName    = node.getNodeName();

      if (trace.cvTrcLvl)
        trace.diagnostic("i:" + i + ", nodeName:\"" + nodeName + "\"",
                         constClassName, constMethodName);

      if (nodeName.equals("ibm-msysProduct"))  
      {
        productPresent = true;
      }
    }
    if (!productPresent)
    {
      String[] fillins = {datasetName};
      throw new CimException(messageHandler.getCimMessage("CIMS1411",fillins));
    }
    return productSetTree;
  }

  /**
   * returns a clone of the specified element
   *
   *  @param doc the document we are creating the node for
   *  @param element element to be cloned.
   *  @param deep if true clone all descendant elements as well.
   *  @return ElementImpl the cloned element
   */

  private static ElementImpl cloneElement(DocumentImpl doc, ElementImpl element, boolean deep)
  {
    // The new element is created in doc so it can be appended there; attributes are copied by name
    // and value.
    ElementImpl result = new ElementImpl(doc, element.getNodeName());

    NamedNodeMap attributes = element.getAttributes();
    for (int i=0; i<attributes.getLength(); i++)
    {
      Attr attr = (Attr) attributes.item(i);
      result.setAttribute(attr.getName(),  attr.getValue());
    }

    if (deep)
    {
      NodeList nl = element.getChildNodes();
      for (int i=0; i<nl.getLength(); i++)
      {

        Node child = nl.item(i);

        // Only element children are cloned; text, comments and other node types are dropped, so
        // character content of the source is not copied.
        if (child.getNodeType() == Node.ELEMENT_NODE)
        {
          ElementImpl childClone =
            cloneElement(doc, (ElementImpl)child, deep);
          result.appendChild(childClone);
        }
      }
    }
    return result;
  }

  /**
   * makeUniqueCaption returns caption value unique in ldap directory.
   *
   *  @param caption desired input caption
   *  @return unique variation of caption
   */
  static String makeUniqueCaption(String caption) throws CimException
  {
    final String constMethodName = "makeUniqueCaption";

    if (CimExtendedTrace.cvTrcLvl)
      trace.verboseInfo("Input parameter caption:\"" + caption + "\"",
                        constClassName, constMethodName);

    // A null or empty caption returns empty without searching the directory.
    String name = "";
    if (caption == null || caption.equals(""))
      return name;

    name = caption;
    int i = 2;
    // Each candidate costs one directory search, and suffixes start at 2, so the first alternative
    // to "Base" is "Base_2".
    while (!isUniqueCaption(name, baseDN))
    {
      name = caption + "_" + i;
      i++;
    }
    return name;
  }

  /**
   * isUniqueCaption indicates whether or not the caption is unique.
   *
   *  @param aCaption is proposed caption
   *  @param dn is the DN to search below
   *  @return true when unique, otherwise false (when there is a product set 
   *  whose caption is aCaption)
   */
  private static boolean isUniqueCaption(String aCaption, String dn)
    throws CimException
  {
    final String constMethodName = "isUniqueCaption";

    // The caption is escaped before it goes into the filter, so characters such as ( or * match
    // literally instead of changing the filter.
    String filter = "(&(objectClass=ibm-msysPackage)(caption="+escapeFilterValue(aCaption)+"))";
    trace.diagnostic("LDAP search for all product sets with caption \"" + aCaption + "\"" +
                     ", dn:\"" + dn + "\"" +
                     "\", filter:\"" + filter + "\"",
                     constClassName, constMethodName);

    try
    {
      NamingEnumeration productSets =
        dirAccess.search(dn, filter, SearchControls.SUBTREE_SCOPE);

      // Unique when the search yields no enumeration or an empty one.
      return (productSets == null || !productSets.hasMore());
    }
    catch (CimException ex)
    {
      // A missing search base means no product sets exist yet, so any caption counts as unique.
      if (ex.getOriginalException() instanceof NameNotFoundException)
      {
        if (trace.cvTrcLvl)
          trace.diagnostic("is instanceof NameNotFoundException",
                           constClassName, constMethodName);
        // No such product set in the directory, so must be unique
        return true;
      }
      else
        throw ex;
    }
    catch (Exception ex)
    {
      trace.traceException(ex);
      // Should not occur; report the error instead of searching again
      String[] fillins = {ex.toString()};
      CimException cimEx = new CimException(messageHandler.getCimMessage("CIMS1451",fillins));
      cimEx.setOriginalException(ex);
      throw cimEx;
    }
  }

  // Escapes the special characters of a value used in an LDAP search filter
  private static String escapeFilterValue(String value)
  {
    // Replaces backslash, asterisk, both parentheses and NUL with the hex escapes of LDAP search
    // filter syntax; other characters pass unchanged. Example: "A(1)*" becomes "A\281\29\2a".
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '\\': sb.append("\\5c"); break;
        case '*':  sb.append("\\2a"); break;
        case '(':  sb.append("\\28"); break;
        case ')':  sb.append("\\29"); break;
        case '\0': sb.append("\\00"); break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

//////////////////////////////////////////////////////////////////////////////
// variables
//////////////////////////////////////////////////////////////////////////////

  private static final String        copyRight =
  "\nLicensed Materials - Property of Example Company\n" +
  "5694-A01\n" +
  "(C) Copyright Example Company 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
  "Company.\n" ;

  /**
   * Passed as the class argument of this class's trace calls.
   */
  private static final String constClassName = "CimProductSetManagerCreate";
}

/*
 * Runs one product set job described by a Properties set and records what the resulting product
 * set contains. execute reads the directory connection, user, function and write flags, opens
 * CimDirectoryAccess and the trace, and hands the work to the CREATE, CLONE, EDIT or UPGRADE
 * helper class. Except after CREATE, collectProperties then scans the product set's subtree into
 * the static sets. setProductSetProperty merges those sets into the cesProperty values of the
 * ProductSetProperty entry. Last, the user's LastProductSetInfo entry for the function is removed.
 * All state is held in static fields that these steps share, and both final steps need
 * productSetDE set beforehand.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimElement;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.directory.CimProductSetDE;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.host.CimXMLGenerate;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so a single set of fields serves a whole run, and the package-private
 * helpers and fields are reachable from the other classes in this package.
 */
public class CimProductSetManager
{
    private static final String copyRight =
            "\nLicensed Materials - Property of Example Corp" +
            "\n5694-A01" +
            "\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved" +
            "\nUS Government Users Restricted Rights - Use, duplication, or" +
            "\ndisclosure restricted by GSA ADP Schedule Contract with Example"+
            "\nCorp.\n";

    /**
     * The name of this class.
     * @see CimExtendedTrace
     */
    private static final String constClassName = "CimProductSetManager";

    static final String constIdentifyingNumberOS390 = "5647-A01";
    static final String constIdentifyingNumberZOS = "5694-A01";

    /**
     * Built in execute before any message lookup, so getTraceFileName and createTypeFromProperty
     * can only build their messages after execute has set it.
     */
    static CimMessageHandler messageHandler;
    static CimXMLGenerate gnr8 = null;
    static CimExtendedTrace trace;

    // the productSetDE is for DE CimProductSet
    static CimProductSetDE productSetDE;

    /**
     * Filled by collectProperties; insertProperties writes each value as "Product=value", and the
     * same pattern holds for paths, zones, volumes, hlqs and csiName under their own keys.
     */
    static TreeSet products = new TreeSet();
    static TreeSet paths = new TreeSet();
    static TreeSet zones = new TreeSet();
    static TreeSet volumes = new TreeSet();
    static TreeSet hlqs = new TreeSet();
    /**
     * Copied unchanged into cesProperty for CREATE, CLONE and UPGRADE only.
     */
    static TreeSet miscProperties = new TreeSet();
    /**
     * Holds globalCsiName, when it is not empty, so that it is stored under the key "CSI".
     */
    private static TreeSet csiName = new TreeSet();
    /**
     * Entries added by storeMappings as prefix plus "key=value", copied into cesProperty together
     * with miscProperties.
     */
    private static TreeSet mappings = new TreeSet();

    /**
     * Last qualifiers of a VSAM cluster's file id that mark it as the global CSI; being a HashSet,
     * adding the same five names again on a later execute call adds nothing.
     */
    static HashSet csiIds = new HashSet();

    /**
     * Opened in execute; every directory read and write in this class goes through it.
     */
    static CimDirectoryAccess dirAccess = null;

    static String baseDN = "";
    static String user = "";
    /**
     * Set by collectProperties from the file name of the last matching VSAM cluster it sees; stays
     * empty when none matches.
     */
    static String globalCsiName = "";
    static String globalCsiNameInput = "";
    static String productSetFunction = "";
    static String gnr8TargetZones = "";
    /**
     * The value of the system symbol &SYSNAME., written as "CreatedOn=" plus this value.
     */
    static String sysName = "";

    /**
     * Returns the part after "CreatedOn=" of the first cesProperty value that starts with it. For
     * example, values {"Product=A", "CreatedOn=S1"} give "S1", and an entry with no such value
     * gives "".
     */
    private static String getCreatedOn(
        CimDirectoryElement elProductSetProperty ) throws CimException
    {
        String[] cesProperty
                = elProductSetProperty.getMultiValueAttribute("cesProperty");
        String keyEq = "CreatedOn=";
        for (int i = 0; i < cesProperty.length; i++)
        {
            if (cesProperty[i].startsWith(keyEq))
            {
                return cesProperty[i].substring(keyEq.length());
            }
        } // for all productSet properties
        return "";
    }

    /**
     * Rebuilds the cesProperty values of the entry
     * "ibm-msysPropertyName=ProductSetProperty,<product set DN>". The existing values are loaded
     * first, then each of the six key groups is replaced by the matching static set, while values
     * under other keys survive. For CREATE, CLONE and UPGRADE the CreatedOn value, miscProperties
     * and mappings are added as well. The result is added as a new entry or written over the
     * existing one.
     */
    private static void setProductSetProperty() throws CimException
    {
        final String constMethodName = "setProductSetProperty";

        String name = "ibm-msysPropertyName=ProductSetProperty,"
            + productSetDE.getName();
        if (CimExtendedTrace.cvTrcLvl)
        {
            trace.verboseInfo("name:\"" + name + "\"", constClassName,
                    constMethodName);
        } // for trace level high
        CimDirectoryElement elProductSetProperty = null;

        TreeSet tsCesProperty = new TreeSet();

        if (!globalCsiName.equals(""))
        {
            csiName.add(globalCsiName);
        }
        // A NamingException from exists is only traced; elProductSetProperty then stays null, so
        // the entry is written with addToDirectory further down.
        try
        {
            if (dirAccess.exists(name) )
            {
                elProductSetProperty =
                    new CimDirectoryElement(name, dirAccess);
                String[] cesProperty = null;

                cesProperty =
                    elProductSetProperty.getMultiValueAttribute("cesProperty");
                for( int i=0; i<cesProperty.length; i++ )
                {
                    tsCesProperty.add( cesProperty[i] );
                }
            }
        } catch (NamingException ex)
        {
            trace.traceException(ex);
        }

        // Each call drops all old "Key=..." values and puts in the current set, so an empty set
        // removes that key from the entry altogether.
        insertProperties(tsCesProperty, paths, "MountPoint");
        insertProperties(tsCesProperty, products, "Product");
        insertProperties(tsCesProperty, volumes, "Volume");
        insertProperties(tsCesProperty, hlqs, "HLQ");
        insertProperties(tsCesProperty, zones, "Zone");
        insertProperties(tsCesProperty, csiName, "CSI");

        if (productSetFunction.equals("CREATE")
            || productSetFunction.equals("CLONE")
            || productSetFunction.equals("UPGRADE") )
        {
            if( CimExtendedTrace.cvTrcLvl )
            {
                trace.verboseInfo(
                    "tsCesProperty.addAll from miscProperties:"+miscProperties,
                    constClassName, constMethodName);
            }
            // Because tsCesProperty is a TreeSet, a value that is already present is not stored
            // twice.
            tsCesProperty.add("CreatedOn="+sysName);
            tsCesProperty.addAll( miscProperties );
            if( CimExtendedTrace.cvTrcLvl )
            {
                trace.verboseInfo( "tsCesProperty.addAll from mappings:"+mappings,
                    constClassName, constMethodName );
            }
            tsCesProperty.addAll( mappings );
        }

        // The iterator yields values in TreeSet order, so the array is sorted and holds exactly
        // size() elements.
        String[] newCesProperty = new String[tsCesProperty.size()];
        Iterator it = tsCesProperty.iterator();
        for( int i=0; i<newCesProperty.length; i++ )
        {
            newCesProperty[i] = (String)it.next();
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            trace.verboseInfo( "before setMultiValueAttribute, newCesProperty:"+
                newCesProperty.toString(), constClassName, constMethodName);
        }
        // A new entry also needs its objectClass and naming attribute; an existing one only gets
        // cesProperty replaced.
        if( elProductSetProperty == null )
        {
            elProductSetProperty = new CimDirectoryElement(name);
            elProductSetProperty.setAttribute("objectClass", "ibm-msysProperty");
            elProductSetProperty.setAttribute("ibm-msysPropertyName",
                "ProductSetProperty");
            elProductSetProperty.setMultiValueAttribute("cesProperty",
                newCesProperty );
            elProductSetProperty.addToDirectory(dirAccess);
        } else
        {
            elProductSetProperty.setMultiValueAttribute("cesProperty",
                newCesProperty );
            elProductSetProperty.updateToDirectory(dirAccess);
        }
    } // setProductSetProperty

    private static void insertProperties( TreeSet treeSet, TreeSet tsAdd,
            String key) throws CimException
    {
        final String constMethodName
            = "setProductSetProperty(TreeSet, TreeSet, String)";
        // view of all "key=..." entries, replaced by the values of tsAdd
        SortedSet sub = treeSet.subSet(key + "=",
            key + "=" + (char) 0xFFFF);
        if (CimExtendedTrace.cvTrcLvl)
        {
            trace.verboseInfo(
                 "key:" + key + "\ntsAdd:" + tsAdd.toString() + "\n"
                 + "sub:" + sub.toString(), constClassName, constMethodName);
        }


        Iterator it = tsAdd.iterator();
        sub.clear();

        while (it.hasNext())
        {
            String addValue = (String) it.next();
            sub.add(key + "=" + addValue);

        } // for all values to add
        if (CimExtendedTrace.cvTrcLvl)
        {
            trace.verboseInfo(
                 "sub:" + sub.toString(), constClassName, constMethodName);
        }
    } // insertProperties

    /**
     * Removes the entry "ibm-msysPropertyName=LastProductSetInfo<function>(<USER>),<baseDN>" when
     * it exists, with CLONE mapped to CREATE. For example, function "CLONE", user "abc" and baseDN
     * "o=s" give "ibm-msysPropertyName=LastProductSetInfoCREATE(ABC),o=s".
     */
    private static void deleteProductSetPropertyLastPSet(
        String function ) throws Exception
    {
        String dn =
            "ibm-msysPropertyName=LastProductSetInfo"
            + (function.equals("CLONE") ? "CREATE" : function) + "("
            + user.toUpperCase()
            + ")," + baseDN;
        if( CimExtendedTrace.cvTrcLvl )
        {
            trace.information( "Looking for dn:\"" + dn + "\"",
                constClassName, "deleteProductSetPropertyLastPSet" );
        }
        if( dirAccess.exists( dn ) )
        {
            dirAccess.removeObject(dn, 0);
            if( CimExtendedTrace.cvTrcLvl )
            {
                trace.information( "Removed object with dn:\"" + dn + "\"",
                    constClassName, "deleteProductSetPropertyLastPSet" );
            }
        }
    } // deleteProductSetPropertyLastPSet

    /**
     * Returns false not only when the entry is absent but also when the lookup throws a
     * NamingException, which is traced.
     */
    private static boolean existsProductSet( CimProductSetDE productSetDE )
    {
        try
        {
            return dirAccess.exists(productSetDE.getName());
        } catch (NamingException ex)
        {
            trace.traceException(ex);
        }
        return false;
    } // existsProductSet

    /**
     * Builds the trace file name from the path, the prefix "TRC.", "ProductSetManager." plus the
     * current date and time, and the extension "txt", all through CimHostUtilities.getFileName. If
     * that fails, message CIMS1450 is thrown with the path as fill-in and the first exception
     * attached.
     */
    private static String getTraceFileName(String path) throws CimException
    {
        String filePrefix = "TRC.";
        String fileName =
            "ProductSetManager." + CimUtil.getDateTime("yyyyMMddHHmmsszz");
        String fileExtension = "txt";
        try
        {
            String traceFileName = CimHostUtilities.getFileName(
                            path, filePrefix, fileName, fileExtension);
            return traceFileName;
        } catch (CimException ex)
        {
            String[] fillins =
            {
                path
            };
            CimException newCimEx = new CimException(
                messageHandler.getCimMessage("CIMS1450", fillins));
            newCimEx.setOriginalException(ex);
            throw newCimEx;
        }
    } // getTraceFileName

    /**
     * Reads the pairs inputKey0/inputValue0, inputKey1/inputValue1 and so on into mappings. It
     * stops at the first index where either property is missing. For example, with k0, v0 and k1
     * but no v1, only k0 to v0 is stored and later pairs such as k2/v2 are ignored. A repeated key
     * replaces its earlier value.
     */
    static void initMappings(Hashtable mappings, Properties inputParameters,
        String inputKey, String inputValue )
        throws Exception
    {
        final String constMethodName = "initMappings";

        // These placeholders are never used; they only have to be non-null so the loop is entered.
        String key = "[key]";
        String value = "[value]";
        int i = 0;

        while (key != null && value != null)
        {
            key = inputParameters.getProperty(inputKey + i);
            value = inputParameters.getProperty(inputValue + i);

            if ( (key != null) && (value != null) )
            {
                mappings.put(key, value);
                if (CimExtendedTrace.cvTrcLvl)
                {
                    trace.diagnostic("mappings.put(\"" + key + "\",\""
                        + value + "\")", constClassName, constMethodName);
                }
            }
            i++;
        }
    } // initMappings

    /**
     * Adds one string per map entry to the static mappings set, namely prefix + entry.toString().
     * For the standard map classes an entry prints as "key=value", so prefix "P:" with entry a to
     * b gives "P:a=b".
     */
    static void storeMappings( Map map, String prefix ) throws Exception
    {
        final String constMethodName = "storeMappings";

        if( CimExtendedTrace.cvTrcLvl )
        {
            trace.diagnostic( "map:"+map.toString()+", prefix:\"" + prefix + "\"",
                constClassName, constMethodName );
        }
        Iterator iter = map.entrySet().iterator();
        while( iter.hasNext() )
        {
            Map.Entry entry = (Map.Entry)iter.next();
            mappings.add( prefix + entry.toString() );
            if( CimExtendedTrace.cvTrcLvl )
            {
                trace.verboseInfo( "add the entry:\""
                    + prefix + entry.toString() + "\"",
                    constClassName, constMethodName );
            }
        }
    } // storeMappings

    /**
     * Reads mapKeyVolume<i>/mapValueVolume<i> pairs until the first index where one is missing,
     * and maps a CimDASD key to a CimDASD value. Each side is "volume,unit". An empty unit on the
     * key side comes from defaultUnit, and on the value side from the key's unit. For example, key
     * "A1,U1" and value "B2," give A1 with U1 mapped to B2 with U1. The same table is returned
     * that was passed in.
     */
    static Hashtable initVolumeMappings(Hashtable volumeMappings,
            Properties inputParameters) throws Exception
    {
        final String constMethodName = "initVolumeMappings";

        String key = "[key]";
        String value = "[value]";

        int indexOfComma = 0;
        int i = 0;
        while (key != null && value != null)
        {
            key = inputParameters.getProperty("mapKeyVolume" + i);
            value = inputParameters.getProperty("mapValueVolume" + i);

            if ( (key != null) && (value != null) )
            {
                String volumeKey;
                String unitKey;
                indexOfComma = key.indexOf(",");
                volumeKey = key.substring(0, indexOfComma);
                unitKey = ( indexOfComma+1 < key.length()
                    ? key.substring(indexOfComma+1)
                    : defaultUnit(volumeKey) );
                CimDASD dasdKey = new CimDASD(volumeKey, unitKey);
                String volumeValue;
                String unitValue;
                indexOfComma = value.indexOf(",");
                volumeValue = value.substring(0, indexOfComma);
                unitValue = ( indexOfComma+1 < value.length()
                    ? value.substring(indexOfComma+1)
                    : unitKey );

                CimDASD dasdValue = new CimDASD(volumeValue, unitValue);
                volumeMappings.put(dasdKey, dasdValue);
                if (CimExtendedTrace.cvTrcLvl)
                {
                    trace.diagnostic("volumeMappings.put(\""
                        + dasdKey.toString() + "\",\""
                        + dasdValue.toString() + "\")",
                        constClassName, constMethodName);
                }
            }
            i++;
        }
        return( volumeMappings );
    } // initVolumeMappings

    /**
     * Takes the ibm-msysUnit attribute of the first entry below baseDN whose ibm-msysVolSer equals
     * the volume, and returns "3390" when the search finds no entry.
     */
    private static String defaultUnit( String volume ) throws CimException
    {
        String unit = null;
        NamingEnumeration ne = dirAccess.search( baseDN,
            "(ibm-msysVolSer="+escapeFilterValue(volume)+")", SearchControls.SUBTREE_SCOPE );
        if( ne.hasMoreElements() )
        {
            SearchResult sr = (SearchResult)ne.nextElement();
            unit = dirAccess.getAttributeValue(sr, "ibm-msysUnit" );
        } else
        {
            unit = "3390"; // default
        }
        return unit;
    }  // defaultUnit

    // escapes the special characters of an LDAP filter value
    private static String escapeFilterValue( String value )
    {
        // Each of \ * ( ) and NUL becomes a backslash plus two hex digits so that it matches
        // literally inside the filter. For example, "A*(1)" becomes "A\2a\281\29".
        StringBuffer escaped = new StringBuffer();
        for( int i=0; i<value.length(); i++ )
        {
            char c = value.charAt(i);
            switch( c )
            {
                case '\\': escaped.append("\\5c"); break;
                case '*': escaped.append("\\2a"); break;
                case '(': escaped.append("\\28"); break;
                case ')': escaped.append("\\29"); break;
                case '\0': escaped.append("\\00"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    } // escapeFilterValue

    /**
     * Maps productSetType, which defaults to "SMPE", to a product set type; "XML" gives
     * constNonSmpe. The match is case-sensitive, so "xml" or any other value throws CIMS1410 with
     * the value and both allowed names as fill-ins.
     */
    static CimProductSetDE.Type createTypeFromProperty( Properties inputParameters )
        throws Exception
    {
        String inputPackageType =
            inputParameters.getProperty("productSetType", "SMPE");
        if( inputPackageType.equals("SMPE") )
        {
            return CimProductSetDE.Type.constSmpe;
        } else if( inputPackageType.equals("XML") )
        {
            return CimProductSetDE.Type.constNonSmpe;
        } else
        {
            String[] msgFillIns =
            {
                inputPackageType,
                "SMPE",
                "XML"
            };
            throw new CimException(messageHandler.getCimMessage(
                "CIMS1410", msgFillIns));
        }
    } // createTypeFromProperty

    /**
     * Returns "" rather than null when the attribute is missing, so callers can compare the result
     * without a null check.
     */
    static String getValue(
            NamedNodeMap attributes, String itemName )
    {
        Node node = attributes.getNamedItem(itemName);

        return (node != null ? node.getNodeValue() : "");
    } // getValue

    /**
     * Looks only at the direct children of the tree's root. If a product child has
     * identifyingNumber constIdentifyingNumberZOS and a version for which
     * versionCompare("01.04.00", version) returns false, every RACFSecurity service child gets
     * ibm-msysScope "SYSPLEX,SYSTEM". Otherwise the tree is left unchanged.
     */
    static void resetScopeForRACF( CimLdapTree productSetTree )
    {
        final String constMethodName = "resetScopeForRACF";

        NodeList children = productSetTree.getChildren(productSetTree.getRoot());
        boolean atLeastZOSRel4 = true; // at least z/OS Rel 4
        int i = 0;
        // The scan stops at the first product that turns the flag false; products without a
        // version attribute keep it true.
        while (i < children.getLength() && atLeastZOSRel4)
        {
            Node node = children.item(i);
            String nodeName = node.getNodeName();
            if (CimExtendedTrace.cvTrcLvl)
            {
                trace.verboseInfo("i:" + i + ", nodeName:\""
                        + nodeName + "\"",
                        constClassName, constMethodName);
            } // for tracing high
            if (nodeName.equals("ibm-msysProduct"))
            {
                CimElement productElement = (CimElement) node;
                String id = productElement.getAttribute("identifyingNumber");
                if (id != null && id.equals(constIdentifyingNumberZOS))
                {
                    String version = productElement.getAttribute("version");
                    if (version != null)
                    {
                        atLeastZOSRel4 = CimUtil.versionCompare("01.04.00",
                                version);
                    } // for version value available
                } // for z/OS new product
            } // for product definition node
            ++i;
        } // while nodes available
        // reset scope for RACFSecurity for releases before z/OS Rel 4
        if (!atLeastZOSRel4)
        {
            // set the scope for RACF to both (SYSPLEX, SYSTEM)
            for (i = 0; i < children.getLength(); i++)

            {
                Node node = children.item(i);
                String nodeName = node.getNodeName();
                if (CimExtendedTrace.cvTrcLvl)
                {
                    trace.verboseInfo("i:" + i + ", nodeName:\""
                            + nodeName + "\"", constClassName, constMethodName);
                } // for tracing high
                if (nodeName.equals("ibm-msysService"))
                {
                    CimElement srvElement = (CimElement) node;
                    String serviceName =
                        srvElement.getAttribute("serviceName");
                    if (serviceName != null)
                    {
                        if (serviceName.equals("RACFSecurity"))
                        {
                            srvElement.setAttribute("ibm-msysScope", "SYSPLEX,SYSTEM");
                        } // for RACF service
                    }
                }
            } // for all nodes
        } // reset RACF scope
    } // resetScopeForRACF

    /**
     * Fills the static sets from every entry below the product set. A null search result leaves
     * them as they are. Zones come from the target zones of the SMP/E info entries.
     */
    private static void collectProperties() throws CimException
    {
        final String constMethodName = "collectProperties()";

        // Every entry in the subtree is read, including the product set entry itself, and each is
        // sorted by its objectClass values in the order tested below.
        String filter = "(objectClass=*)";
        NamingEnumeration allNE =
            dirAccess.search( productSetDE.getName(), filter, SearchControls.SUBTREE_SCOPE );
        if( allNE == null )
        {
            return;
        }
        int indexOfDot = -1;
        CimDirectoryElement directoryElement = null;
        List objectClasses = null;
        while( allNE.hasMoreElements() )
        {
            directoryElement = new CimDirectoryElement(
                (SearchResult)allNE.nextElement(), productSetDE.getName() );
            objectClasses = Arrays.asList(
                directoryElement.getMultiValueAttribute("objectClass") );
            String value;
            if( objectClasses.contains( "ibm-msysProduct" ) )
            {
                if( (value=directoryElement.getAttribute(
                    "ibm-msysProductName")) != null )
                {
                    products.add( value );
                }
            } else if( objectClasses.contains( "ibm-msysHFSFile" ) )
            {
                // Only HFS files without a directory pointer add their file name as a mount point.
                if( directoryElement.getAttribute("ibm-msysDirectoryPtr")
                    == null
                    && (value=directoryElement.getAttribute(
                         "ibm-msysFileName")) != null )
                {
                    paths.add( value );
                }
            } else if( objectClasses.contains( "ibm-msysDataset" )
                || objectClasses.contains( "ibm-msysVSAMCluster" ) )
            {
                value = directoryElement.getAttribute(
                    "ibm-msysFileName");
                // The high-level qualifier is the text before the first dot, so "AB.CD.EF" adds
                // "AB"; a name with no dot, or one that starts with a dot, adds nothing.
                if( (indexOfDot=value.indexOf('.')) > 0 )
                {
                    hlqs.add( value.substring(0,indexOfDot) );
                }
                if( objectClasses.contains( "ibm-msysVSAMCluster" ) )
                {
                    String fileId = directoryElement.getAttribute(
                        "ibm-msysFileId");
                    // The cluster counts as the global CSI when the last qualifier of its file id
                    // is in csiIds; for example, file id "X.Y.SMPGCSI" matches "SMPGCSI".
                    if( (indexOfDot=fileId.lastIndexOf('.'))>0
                        && csiIds.contains(fileId.substring(indexOfDot+1))
                        && (value=directoryElement.getAttribute(
                             "ibm-msysFileName")) != null )
                    {
                        globalCsiName = directoryElement.getAttribute(
                            "ibm-msysFileName");
                    }
                } else
                {
                    String volSer = directoryElement.getAttribute(
                        "ibm-msysVolSer" );
                    String unit = directoryElement.getAttribute(
                        "ibm-msysUnit" );
                    if( volSer != null && ! volSer.equals("") )
                    {
                        // Volumes are stored as "volser(unit)", for example "V1(U1)", and entries
                        // with an empty volser are skipped.
                        volumes.add( volSer+"("+unit+")" );
                    }
                }
            } else if( objectClasses.contains( "ibm-msysSMPEInfo" ) )
            {
                // the target zone of an SMP/E info entry
                if( (value=directoryElement.getAttribute(
                    "ibm-msysTargetZone")) != null )
                {
                    // Zone names are uppercased, so "tz1" and "TZ1" end up as one set value.
                    zones.add( value.toUpperCase() );
                }
            }
        }
        if( CimExtendedTrace.cvTrcLvl )
        {
            trace.verboseInfo(
                "\nproducts:"+products.toString()
                +"\npaths:"+paths.toString()
                +"\nzones:"+zones.toString()
                +"\nvolumes:"+volumes.toString()
                +"\nhlqs:"+hlqs.toString()
                +"\nglobalCsiName:\""+globalCsiName+"\"",
                constClassName, constMethodName );
        }
    } // collectProperties

    /**
     * executes the product set function (CREATE, CLONE, EDIT or UPGRADE)
     * given by the input parameters
     *
     * @param inputParameters - the job input parameters
     * @throws Exception rethrow from underlying class
     */
    public static void execute(Properties inputParameters) throws Exception
    {
        final String constMethodName = "execute";
        
        // The trace object is fetched first because the exception handlers below already call it;
        // it is initialized with a file and level only after the directory connection exists.
        trace = CimExtendedTrace.getInstance( null, 0 );

        csiIds.add("SMPGCSI");
        csiIds.add("SMPNCSI");
        csiIds.add("SMPDCSI");
        csiIds.add("SMPCCSI");
        csiIds.add("SMPICSI");

        // baseDN is the sysplex DN; setupDN, derived from it by removeLeftRDN, is the base given
        // to CimDirectoryAccess.
        baseDN = inputParameters.getProperty("DN-OF-SYSPLEX");
        CimDN spxDN = new CimDN(baseDN, false);
        String setupDN = spxDN.removeLeftRDN();

        globalCsiNameInput = inputParameters.getProperty("GLOBALCSI");
        InputStream inputStream = null;
        String inputProductSetName = inputParameters.getProperty("PACKAGE_NAME", "");
        String productSetRDN = "ibm-msysPackageName="+inputProductSetName;
        // For example, PACKAGE_NAME "P1" and baseDN "o=s" give "ibm-msysPackageName=P1,o=s"; a
        // missing name leaves the value after "=" empty.
        String productSetDN = productSetRDN + "," + baseDN;

        try
        {
            messageHandler =
                new CimMessageHandler("CimProductSetMessages",
                    "com.ibm.cim.nls", inputParameters.getProperty(
                    "MessageLanguage",""));
        } catch (CimException cimEx)
        {
            CimProductSetManager.trace.traceException(cimEx);
            throw cimEx;
        } catch (IllegalArgumentException e)
        {
            CimProductSetManager.trace.traceException(e);
            String[] fillins =
            {e.getMessage()};
            CimException cimEx = new CimException(
                messageHandler.getCimMessage(
                    "CIMS0115", fillins));
            throw cimEx;
        }

        String ldapHostName =
            inputParameters.getProperty("DirServer", "localhost");
        String dirServerAddress =
            inputParameters.getProperty("DirServerAddress", "255.255.255.255");
        String ldapPort = inputParameters.getProperty("DirPort", "389");
        String ldapUserDN = inputParameters.getProperty("DirAdn", "");

        // get either the racfid or the principal name

        user = new CimDN(ldapUserDN).getValue("racfid");
        // Falls back to the principalName of the workplace user's DN (UserDN), which names the
        // LastProductSetInfo entry, when the bind DN has no racfid.
        if( user == null || user.equals("") )
        {
            user = new CimDN(inputParameters.getProperty("UserDN", ldapUserDN)).getValue("principalName");
        }
        String ldapPassword = inputParameters.getProperty("DirPwd", "");
        String proxy = inputParameters.getProperty("DirProxy", "");

        String proxyPort = inputParameters.getProperty("DirProxyPort", "0");

        String[] fingerPrints = new String[0];
        Vector fingerPrintsVector = new Vector();
        // Reads FingerPrint0, FingerPrint1 and so on until the first index that is missing, so a
        // gap ends the list; with only FingerPrint0 and FingerPrint2 set, one fingerprint is used.
        int counter = 0;
        String fingerPrint =
            inputParameters.getProperty("FingerPrint"+counter);
        while (fingerPrint != null)
        {
            fingerPrintsVector.addElement(fingerPrint);
            fingerPrint =
                inputParameters.getProperty("FingerPrint"+(++counter));
        } // while more fingerprints
        fingerPrints = new String[fingerPrintsVector.size()];
        fingerPrintsVector.copyInto(fingerPrints);

        String[] aliases = new String[0];
        Vector aliasesVector = new Vector();
        // Aliases are collected the same way, stopping at the first missing Alias<n>.
        counter = 0;
        String alias =
            inputParameters.getProperty("Alias"+counter);
        while (alias != null)
        {
            aliasesVector.addElement(alias);
            alias =
                inputParameters.getProperty("Alias"+(++counter));
        } // while more aliases
        aliases = new String[aliasesVector.size()];
        aliasesVector.copyInto(aliases);

        // FULL parse mode includes the product definitions
        boolean bIncludeProdDefs =
            (inputParameters.getProperty("PARSEMODE", "DEFAULT")
            .equals("FULL") ? true : false);

        productSetFunction = inputParameters.getProperty("function");

        String ldapHome = inputParameters.getProperty("JobDN", "");

        sysName = CimHostUtilities.getSystemSymbol("&SYSNAME.");

        // Only the exact text "TRUE" turns a flag on; with the defaults, overwrite on and merge
        // off, writeMode is 0.
        boolean bOverwrite =
            inputParameters.getProperty("OVERWRITE", "TRUE").equals("TRUE");
        boolean bMerge =
            inputParameters.getProperty("MERGE", "FALSE").equals("TRUE");

        // write mode from the OVERWRITE and MERGE flags:
        // 0 overwrite only, 1 merge only, 2 overwrite and merge, 3 neither
        int writeMode = (bOverwrite ? (bMerge ? 2 : 0) : (bMerge ? 1 : 3));

        // A non-numeric HostTraceLevel throws NumberFormatException here, before the directory is
        // opened.
        int traceLevel =
            Integer.parseInt(
            inputParameters.getProperty("HostTraceLevel", "2"));
        String logFilePath =
            inputParameters.getProperty("LogFilePath", "/var/cim/log");

        try
        {
            dirAccess = new CimDirectoryAccess(
                    dirServerAddress,
                    ldapPort,
                    ldapUserDN,
                    ldapPassword,
                    setupDN,
                    proxy,
                    proxyPort,
                    fingerPrints,
                    aliases
                );

            if( dirAccess == null )
            {
                return;
            }

            // A failure to form the trace file name surfaces as CIMS1450 and is traced and
            // rethrown by the catch below.
            String traceFileName = getTraceFileName(logFilePath);

            // initialize the trace with the trace file and the trace level
            trace.initialize( traceFileName, traceLevel );
            if( CimExtendedTrace.cvTrcLvl )
            {
                trace.externalCall(
                        "07/25/2002 18:07\n"
                        + "Common input parameters -- "
                        + " productSetFunction:" + productSetFunction
                        + ", ldapHostName:\"" + ldapHostName + "\""
                        + ", dirServerAddress:\"" + dirServerAddress + "\""
                        + ", baseDN:\"" + baseDN + "\""
                        + ", ldapPort:\"" + ldapPort + "\""
                        + ", ldapUserDN:\"" + ldapUserDN + "\""
                        + ", proxy:" + proxy
                        + ", proxyPort:" + proxyPort + "\""
                        + ", overwrite:" + bOverwrite
                        + ", merge:" + bMerge
                        + ", includeProdDefs:" + bIncludeProdDefs
                        + ", traceFileName:\"" + traceFileName + "\""
                        + ", traceLevel:" + traceLevel, true,
                        constClassName, constMethodName );
            } // for tracing high
        } catch (CimException cimEx)
        {
            trace.traceException(cimEx);
            throw cimEx;
        }

        // inputStream is still null when passed to create; the function value must match exactly,
        // and anything else ends in IllegalArgumentException before any properties are written.
        if (productSetFunction.equals("CREATE"))
        {
            CimProductSetManagerCreate.create(
                    inputParameters,
                    inputStream,
                    inputProductSetName,
                    productSetRDN,
                    productSetDN,
                    ldapHostName,
                    ldapPort,
                    bIncludeProdDefs,
                    writeMode
            );
        } // creation wanted

        else if (productSetFunction.equals("CLONE"))
        {
            CimProductSetManagerClone.clone( inputParameters, inputProductSetName,
                productSetRDN, productSetDN );
        } // CLONE SMP/E
        else if( productSetFunction.equals("EDIT") )
        {
            CimProductSetManagerEdit.edit( inputParameters,
                productSetRDN, productSetDN );
        } // EDIT
        else if (productSetFunction.equals("UPGRADE"))
        {
            CimProductSetManagerUpgrade.upgrade(
                inputParameters, productSetRDN, productSetDN, bIncludeProdDefs, logFilePath );
        } // UPGRADE
        else
        {
            throw new IllegalArgumentException(
                "Invalid property function="+productSetFunction);
        }

        // CREATE skips the subtree scan, so only the sets filled during the function itself go
        // into cesProperty.
        if( ! productSetFunction.equals("CREATE") )
        {
            collectProperties();
        }
        // The order matters: the property entry is written from the collected sets before the
        // LastProductSetInfo entry is deleted, so a failure while writing leaves that entry in
        // place.
        setProductSetProperty();
        deleteProductSetPropertyLastPSet(productSetFunction);
        if( CimExtendedTrace.cvTrcLvl )
        {
            trace.externalCall( "void", false, constClassName, constMethodName );
        }
    } // execute
} // CimProductSetManager

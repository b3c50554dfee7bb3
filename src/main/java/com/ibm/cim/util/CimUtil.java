package com.ibm.cim.util;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimDirectoryFileID;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/** 
 * This class provides utilities for ordering 
 * apis and optional parameters.
 */
public class CimUtil
{
  static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" + 
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n"; 

  private static final String cvCN="CimUtil";
  private static CimExtendedTrace cvTrace;

  private static final String cvLdapTimeFormat = "yyyyMMddHHmmsszzz";
  private static final DateFormat cvLocalizedShortDf  = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
  private static final DateFormat cvLocalizedLongDf = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
  private static final SimpleDateFormat cvLdapDf = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
	
  static
  {
	// set non DST Timezone GMT for LDAP Timestamps.
	SimpleTimeZone tz = new SimpleTimeZone(0, "GMT");
	// A fixed zero offset with no daylight saving keeps LDAP timestamps in GMT all year.
	cvLdapDf.setTimeZone(tz);

	// If the trace cannot be created, the exception is only printed and cvTrace stays null.
	try
	{
		cvTrace = CimExtendedTrace.getInstance(null, 0);
	}
	catch(CimException ce)
	{
		System.out.println(ce) ;
	}
  }
  
	public static Vector getOrderedListOfSupporters(Vector policyValues)
	{
		// supports both
		// SupporterOrdering and SupporterOrdering_Exploiter and SupporterOrdering_Supporter.

		Vector supporters = new Vector();
		Vector exploiters = new Vector();
		Vector standard = new Vector();
		Vector newValues = new Vector();

		String singleValue;

		Enumeration values = policyValues.elements();
		while( values.hasMoreElements() )
		{
			singleValue = (String)values.nextElement();

			try
			{
				// Values that CimKeywordValue cannot parse are skipped, and keywords other than
				// the three ordering keys are ignored.
				CimKeywordValue kwv = new CimKeywordValue(singleValue);
				String key = kwv.getKeyword();
				String value = kwv.getValue();

				if( key.equals("SupporterOrdering_Supporter"))
				{
					insertIntoVector(supporters, value);
				}

				if( key.equals("SupporterOrdering_Exploiter"))
				{
					insertIntoVector(exploiters, value);
				}
				
				if( key.equals("SupporterOrdering"))
				{
					insertIntoVector(standard, value);
				}

			}
			catch(com.ibm.cim.common.CimException e)
			{
				// ignore invalid values
			}
		} // end loop over values

		// add the standard
		addToNewValues( newValues, standard);
		// add the supporters
		addToNewValues( newValues, supporters);
		// add the exploiters
		addToNewValues( newValues, exploiters);

		return newValues;
	}

	static public void insertIntoVector(Vector vector, String service)
	{
		if( service.indexOf(".") < 0 ) return;

		// The numeric prefix before the first dot is the sort key; entries without a dot are
		// dropped. A non-numeric prefix throws NumberFormatException, which is not a CimException.
		int newIndex = Integer.parseInt(service.substring(0, service.indexOf(".") ) );

		int size = vector.size();

		if( size > 0 ) // do we have to create the list at all ???
		{
			// find the place to put it
			for(int i=0; i<size; i++)
			{
				String tempService = (String)vector.elementAt(i);
				int tempIndex = Integer.parseInt(tempService.substring(0, 
																	   tempService.indexOf(".") ) );

				// The comparison is strict, so an entry with an equal number goes after the
				// existing ones with that number. Example: "2.B" into ["1.A","3.C"] lands at index
				// 1.
				if( newIndex < tempIndex )
				{
					// it goes here
					vector.insertElementAt( service,  i);
					return;
				}
			} // end loop
		}

		// we didn't find a place yet, append it to the end
		vector.addElement(service);

		return;
	}

	static public void addToNewValues(Vector newValues, Vector services)
	{
		int size = services.size();

		if( size > 0 )
		{
			for(int i=0; i<size; i++)
			{
				String tempService = (String)services.elementAt(i);

				// remove the number portion
				tempService = tempService.substring( tempService.indexOf(".") + 1 );

				// add the configuration to the new values if its not already there
				if( !vectorContainsValue(newValues, tempService) )
				{
					newValues.addElement(tempService);
				}
			} // end for loop
		}

		return;
	}

	private static boolean vectorContainsValue(Vector newValues, String newService)
	{
	 for( int t=0; t<newValues.size(); t++)
	 {
		String service = (String)newValues.elementAt(t);
		if( service.equals( newService ) ) return true;
	 }
	 
	 return false;
	}
 
	public static String getMoreImportantService(String service, String mandatoryService, Vector veOrderedServices)
	{
		/** In case the service is more important than mandatoryService
        *    the new mandatoryService for checking is set
        */

		for ( int i=0; i<veOrderedServices.size(); i++)
		{
		  String orderedService = (String)veOrderedServices.elementAt(i);
		  // The entry found first in the ordered list wins. If mandatoryService comes first it is
		  // kept; if service comes first it replaces it. If neither is listed, mandatoryService is
		  // returned unchanged, and a null one is replaced only when service is listed.
		  if ( null != mandatoryService)
		  if ( orderedService.equals( mandatoryService) )
			 break;
		  if ( orderedService.equals( service) )
		  {
			 mandatoryService = service;
			 break;
		  }
		}
		return mandatoryService;
	}
	
	/**
	 * Generates a localized date and time string from the LDAP timestamp
	 * @param ldapDateTime the LDAP timestamp in GMT as YYYYMMDDHHmmss
	 * @param dateFormat the Format of the Output
	 *
	 * @return the localized date and time string
	 */
	public static synchronized String generateLocalizedDateTime(String ldapDateTime, int dateFormat)
	{
		java.text.ParsePosition pos = new java.text.ParsePosition( 0 ) ;
		// Parsing with a ParsePosition returns null instead of throwing on bad input, and stops at
		// the first unparsed character, so a trailing "Z" is ignored. The input is read as GMT.
		java.util.Date  date = cvLdapDf.parse( ldapDateTime, pos ) ;
		String dateTimeString = null;
		if (date != null) 
		{							
			// Any value other than DateFormat.SHORT, including MEDIUM and FULL, gives the LONG
			// format, shown in the default time zone and locale.
			switch (dateFormat)
			{
				case DateFormat.SHORT:
					dateTimeString = cvLocalizedShortDf.format(date);
					break;
									
				default:
					dateTimeString  = cvLocalizedLongDf.format(date);
					break;
			}			   
		}   
		return dateTimeString;
	}

	/**
	 * Translate the ldap timestamp to a date value
	 *
	 * @return the Date
	 */
	public static synchronized Date parseLdapDateTime(String ldapDateTime)
	{
		java.text.ParsePosition pos = new java.text.ParsePosition( 0 ) ;
		java.util.Date  date = cvLdapDf.parse( ldapDateTime, pos ) ;
		return date;
	}

	/**
	 * Returns the current GMT date and time in the format specified
	 * as a SimpleDateFormat pattern.
	 *
	 * @param timeFormat a string describing the format of the date
	 * @return the formatted current date and time
	 */
	public static String getDateTime(String timeFormat)
	{
	  long t =System.currentTimeMillis(); 
	  Locale l = Locale.getDefault(); 
	  TimeZone ct = TimeZone.getTimeZone("GMT");

	  SimpleDateFormat sdf= new SimpleDateFormat(timeFormat,l);        
	  sdf.setTimeZone(ct);    
	  Date aDate = new Date( t );  

	  String dateString = sdf.format(aDate);
	  // cut off anything following "GMT"
	  int gmtPosition = dateString.lastIndexOf("GMT");
	  // Everything after "GMT" is cut, keeping "GMT" itself, but only when at least two characters
	  // follow it.
	  if( gmtPosition > -1 && gmtPosition + 4 < dateString.length())
	  {
		gmtPosition += 3;
		dateString = dateString.substring(0, gmtPosition);
	  }

	  return dateString;
	}

	/**
	 * Returns the current date and time in LDAP format.
	 * 
	 * @return the current date and time in LDAP format,
	 *         expressed in UTC time.
	 * 
	 * Date format is "yyyyMMddHHmmss" + "Z".
	 */	
	public static String getLdapDateTime()
	{
		// replace the trailing time zone name "GMT" with "Z"
		String ldapDateTimezzz = getDateTime(cvLdapTimeFormat);
		// Relies on the formatted string ending in the three characters "GMT", e.g.
		// "20030115123000GMT" becomes "20030115123000Z".
		String ldapDateTime = new StringBuffer().
		append(ldapDateTimezzz.substring(0, ldapDateTimezzz.length() - 3)).
		append("Z").toString();										
		return ldapDateTime;
	}
  
	/**
	 * Removes whitespaces from a DN
	 * @param dn which might include whitespaces
	 *
	 * @return the dn without whitespaces 
	 */
	public static String  normalizeDN(String dn)
	{
		String back = null ;
		// take care of blanks
		if(dn != null)
		{
		// The default delimiters are space, tab, newline, carriage return and form feed, so blanks
		// inside values are removed too: "ou=Dept A, o=X" becomes "ou=DeptA,o=X". A null dn gives
		// null.
		StringTokenizer st = new StringTokenizer(dn);
		back = "";
		while(st.hasMoreTokens())
		{
			back = back + st.nextToken();
		}
		return back ;
		}  
		return back ;
	}

	/**
	 * Compares two DNs ignoring whitespaces and case
	 * @param dn1 to compare
	 * @param dn2 to compare
	 *
	 * @return true, if the dn do match 
	 */
	public static boolean equalsDN(String dn1 , String dn2)
	{
		dn1 = normalizeDN(dn1) ;
		dn2 = normalizeDN(dn2) ;
		// Two null DNs are not equal.
		if(dn1 != null && dn2 != null)
		{
		if(dn1.equalsIgnoreCase(dn2))
			return true ;
		return false ;
		}
		return false;
	}
  
	/** 
	 * Compares a minimum version string with a reported version.
	 * Both versions are separated through . characters.
	 * A match exists, if the reported version is higher than or
	 * equal to the minVersion.
	 * Test starts with the 1st part of the version level followed by
	 * the next parts.
	 *
	 * @param minVersion the minimum Level the Version has to be
	 * @param Version the version level reported by the repository
	 * @return flag if version check succeded 
	 */
	public static boolean versionCompare(String minVersion, String Version)
	{
		// if the minVersion is null than there is always a match...
		if (minVersion == null)
		{
			return true;
		}
	  
		// ... but the Version must have a value if this is the case
		if (Version == null)
		{
			return false;
		}
	  
		// Get the highest version level that is supported
		Integer[] supVer = null;
		// Get the lowest version level that is requested
		Integer[] minVer = null;
	  
		// Any parse failure, such as a non-numeric part or more than five parts, makes the check
		// fail rather than throw.
		try
		{
			supVer = buildVersionArray(Version);
			minVer = buildVersionArray(minVersion);  
		}
		catch(Exception e)
		{
			return false;
		}
	  
		int numLoops = supVer.length;
		if (supVer.length < minVer.length) numLoops = minVer.length;
	  
		// Parts are compared numerically, so "1.10" satisfies a minimum of "1.2". Missing parts
		// count as 0, so "1.2" equals "1.2.0".
		for (int i=0; i<numLoops; i++)
		{
			// is this already the last version level?
			if (minVer[i] == null) return true;
			if (supVer[i] == null) return false;
			// New version is not high enough
			if (minVer[i].intValue() > supVer[i].intValue()) return false;
			// If the new version is higher every
			// other digit does not matter at all
			if (minVer[i].intValue() < supVer[i].intValue()) return true;
		}

		  return true;
	}
  
	/**
	 * build from a version string the values that can be 
	 * compared using integer values. The parts of the version
	 * are separated by '.' characters. An (asynchronous)
	 * Exception is thrown by this function if the input can not
	 * be parsed like that.<br>
	 * A simple version check is done by
	 * <code>isVersionString()</code>.
	 * 
	 * @param version the version string to convert 
	 * @throws asynch exception if the version could not be converted
	 * @return An array containing in its 5 variables the
	 * version level values; not set values are set to 0.
	 */
	public static Integer[] buildVersionArray( String version )
	{
		String parseString = version;
		// Five slots, each preset to 0. A sixth part throws ArrayIndexOutOfBoundsException, and an
		// empty part, as in "1..2" or "1.2.", throws NumberFormatException.
		Integer[] intArray = new Integer[5];
		for (int j=0; j<5; j++) intArray[j] = new Integer("0");
		int index = 0;
		int end = 0;
	  
		end = parseString.indexOf(".");
	  
		// is there no more version parts left?
		if (end == -1)
		{
			intArray[0] = new Integer( version );
			return intArray;
		}   
	  
		while (end >= 0)
		{
			intArray[index] = new Integer(parseString.substring(0,end));
			index++;
			parseString = parseString.substring(end+1);
			end = parseString.indexOf(".");
			// After the last dot, the remainder is stored as the final part.
			if (end < 0) intArray[index] =  new Integer( parseString );
		}

		return intArray;
	}

	/**
	 * verifies the version string correctness based on a quite
	 * simple pattern: first the Major part '%d.', then the Minor
	 * part '%d.' is verified, then the rest has to be an integer.
	 * 
	 * @param version 
	 * @return true if the version string is correct accorrding 
	 * to the pattern; else false;
	 */
	public static boolean isVersionString( String version )
	{
		int end = 0;
		String parseString = version;

		end = parseString.indexOf(".");

		// is there no dot at all => return also false
		if (end == -1)
		{
			return false;
		}

		// assert that the first place is Integer
		try
		{
			new Integer(parseString.substring(0,end));
		}
		catch(Exception e)
		{
			return false;
		}
		parseString = parseString.substring(end+1);

		end = parseString.indexOf(".");
		// is there only the major part?
		if (end == -1)
		{
			return false;
		}

		// assert that the second place is Integer
		try
		{
			new Integer(parseString.substring(0,end));
		}
		catch(Exception e)
		{
			return false;
		}
		parseString = parseString.substring(end+1);

		// assert that the third place is Integer
		try
		{
			new Integer(parseString.substring(0));
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
  
	/**
	 * "escape" hashmarks in the filterstring
	 * @param in the input value
	 * @return the escaped string
	 * 
	 * All hashmarks occurring in the input will be prefixed 
	 * with the backslashes; backslashes in the input are dropped.
	 * 
	 * e.g. Input:  "nottherealname#2"
	 *      Output: "nottherealname\\#2"
	 *      
	 */
  
	public static String escapeHashes(String in)
	{
	  // A null input is returned as null.
	  if (null == in)
	    return in;
      
	  StringBuffer newIn = new StringBuffer(in.length());
   
	  for (int i = 0; i < in.length(); i++)
	    {
	      switch (in.charAt(i))
		{
		case '#':
		  // This appends two backslashes and then the hash: "a#b" becomes "a\\#b". Input
		  // backslashes are dropped.
		  newIn.append("\\\\#");
		  break;
                
		case '\\':
  		  break;
                
		default:
		  newIn.append(in.charAt(i));
		  break;
		}
	    }// end of for
	  in = newIn.toString();
	  return in;
	}

	// returns the product home DN for the given serviceName, looking in the given image
	// and, if not found there, in the SYSPLEX_IMAGE image
	public static String getProductSetDNFromServiceName( CimDirectoryAccess dirAccess, String serviceName, String imageDN ) throws CimException
	{
		String productHomeDN = null;

		String method = "getProductSetDNFromServiceNameInstance";
		boolean fInputError = false;

		// parameter check
		cvTrace.externalCall("serviceName,imageDN:"+serviceName+" "+imageDN, false, cvCN, "getProductSetDNFromServiceName");
       
		// All three parameters are checked before returning, so each null one gets its own
		// diagnostic; null input gives null, not an exception.
		if (dirAccess == null)
		{
	         if(cvTrace.cvTrcLvl) cvTrace.diagnostic("directory access handle is null",
                      						cvCN, method);
        	 fInputError = true;     
      	}
      	if (serviceName == null)
    	{
	   		if(cvTrace.cvTrcLvl) cvTrace.diagnostic("service name is null",
														cvCN, method);
    		fInputError = true;     
    	}
		if (imageDN == null)
		{
			if(cvTrace.cvTrcLvl) cvTrace.diagnostic("imageDN is null",
														cvCN, method);
			fInputError = true;
		}

      	if (fInputError) return null;

		productHomeDN = getProductHomeDNFromServiceName(dirAccess, serviceName, imageDN);
		cvTrace.information("productHomeDN found in input imageDN:" + productHomeDN, cvCN, "getProductSetDNFromServiceName");

		// if null, then no match found for this serviceName so far
		if (productHomeDN == null) 
		{
			// look in other image: ibm-msysImageName=SYSPLEX_IMAGE
			// built by replacing the leftmost RDN of the imageDN
			CimDN sysplex = new CimDN(imageDN);
			String sysplexDN = sysplex.removeLeftRDN().toString();			
			String sysplexImageDN = "ibm-msysImageName=SYSPLEX_IMAGE," + sysplexDN;
			
			// The rebuilt DN already starts with the SYSPLEX_IMAGE RDN when the input did, so the
			// recursive call rebuilds the same string and stops here; this bounds the lookup to at
			// most one extra level.
			if (! (sysplexImageDN.equals(imageDN)) ) // only if there is another SYSPLEX_IMAGE to check
			{				
				productHomeDN = getProductSetDNFromServiceName(dirAccess, serviceName, sysplexImageDN);
			}
		}

		cvTrace.externalCall("productHomeDN:"+productHomeDN, true, cvCN, "getProductSetDNFromServiceName");
		return productHomeDN;
	}
	
	// returns the product home DN derived from the first config version of this image matching the given serviceName
	private static String getProductHomeDNFromServiceName( CimDirectoryAccess dirAccess, String serviceName, String imageDN ) throws CimException
	{
		String productHomeDN = null;

		cvTrace.internalCall("serviceName,imageDN:"+serviceName+" "+imageDN, true, cvCN, "getProductHomeDNFromServiceName");

		CimDirectoryElement image = new CimDirectoryElement(imageDN, dirAccess);
		String[] persistentBindConfigurationDNs = image.getMultiValueAttribute("ibm-msysPersistentBindConfigurationPtr");

		if( persistentBindConfigurationDNs != null ) // exists for the given image
		{
			 for(int i=0; i<persistentBindConfigurationDNs.length; i++)
			 {
				new CimDirectoryElement( persistentBindConfigurationDNs[i]);

				cvTrace.verboseInfo("persistentBindConfigurationDNs["+i+"]: " + persistentBindConfigurationDNs[i], cvCN, "getProductHomeDNFromServiceName");

				// check the config versions of this configuration for the serviceName we're looking for
				Enumeration configVersPtrEnum = dirAccess.getMultiValueAttribute(persistentBindConfigurationDNs[i], "ibm-msysConfigVersionPtr");

				if ( configVersPtrEnum != null )
				{
					String configVersionDN;
					String servName;

					while(configVersPtrEnum.hasMoreElements())
					{
						configVersionDN = (String)configVersPtrEnum.nextElement();
						CimDN config = new CimDN(configVersionDN);

						servName = config.getValue("serviceName");
						
						cvTrace.verboseInfo("ServiceName: " + servName, cvCN, "getProductHomeDNFromServiceName");

						if ( servName != null && servName.equals(serviceName) )
						{
							// the product home DN is the configVersionDN without its two leftmost RDNs
							CimDN config2 = new CimDN(configVersionDN);
							config2.removeLeftRDN();
							productHomeDN = config2.removeLeftRDN().toString();

							// The first config version whose serviceName matches wins, and the
							// outer loop stops too, so the order of the pointer attributes decides
							// the result.
							break; // no further checking for other versions ...
						} // end if getValue is not null
					} // end while loop through versions
				}
								
				// no further checking of persistentBindConfigurationDNs neccessary
				if (productHomeDN != null)
					break;
			 }

		} // end of checking persistentBindConfigurationDNs != null

		cvTrace.internalCall("productHomeDN: "+productHomeDN, true, cvCN, "getProductHomeDNFromServiceName");

		return productHomeDN;		
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println("Testbeginn");

		String hostName = "localhost";
		String port = "389";
		String userDN = "cn=manager";
		// a directory refuses cn=manager with an empty password (unauthenticated bind): -DCimUtil.password=...
		String userPW = System.getProperty("CimUtil.password", "");
		String baseDN = "ou=msys,o=IBM, c=us";
		String proxy = "";
		String proxyPort = "0";

		CimDirectoryAccess dirAccess;
		
		try
		{
			dirAccess =
					new CimDirectoryAccess(
						hostName,
						port,
						userDN,
						userPW,
						baseDN,
						proxy,
						proxyPort);
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
			throw e;
		}

		// args[0] ist der Servicename
		// args[1] ist der Imagename

		String imageDN = args[1] + "," + baseDN;

		String productSetDN = getProductSetDNFromServiceName(dirAccess, args[0], imageDN);
		System.out.println("ProdcutSetDN:"+ productSetDN);

		if ( productSetDN != null)
		{
			CimDirectoryFileID dirfileId = new CimDirectoryFileID(dirAccess, productSetDN);
			Vector vec = dirfileId.findFileIDs("*");

			for ( int i=0; i<vec.size(); i++)
			{
				String filter = (String)vec.get(i);
				System.out.println("Filter:"+ filter);
			}
		}
	}
}

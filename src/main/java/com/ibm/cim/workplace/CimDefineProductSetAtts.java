/*
 * Keeps product set attributes as string key/value pairs in one Hashtable, and saves or restores
 * them as a per-user directory entry. Single values live under their own keys, while multi-valued
 * ones are spread over numbered keys such as Zones0 and Zones1, which getMulti, setMulti and add
 * walk upward from index 0. createProductSetInfo writes every pair as a key=value binProperty on
 * an entry named from a function string and the current user id, and getProductSetInfo reads that
 * entry back into a new instance. Both read their directory, sysplex and user objects from
 * CimContext, so those must be present before either is called.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimKeywordValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

public class CimDefineProductSetAtts
{
  static final String cvCopyRight = "\nLicensed Materials - Property of IBM"
                                  + "\n5694-A01"
                                  + "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
                                  + "\nUS Government Users Restricted Rights - Use, duplication, or"
                                  + "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
                                  + "\nCorp.\n";

  //
  //  attribute names
  //
  private Hashtable values = new Hashtable();
  public static final String Name           = "Name";
  public static final String Desc           = "Desc";
  public static final String Type           = "Type";
  public static final String XML            = "XML";
  public static final String VolSer         = "VolSer";
  public static final String CSI            = "CSI";
  public static final String HlqSMPE        = "HlqSMPE";
  public static final String HlqISPF        = "HlqISPF";
  public static final String UseAdvancedISPF= "UseAdvancedISPF";
  public static final String SISPM          = "SISPM";
  public static final String SISPP          = "SISPP";
  public static final String SISPS          = "SISPS";
  public static final String SISPT          = "SISPT";
  public static final String HlqODD         = "HlqODD";
  public static final String HlqMDD         = "HlqMDD";
  /**
   * Zones is stored through setMulti as Zones0, Zones1 and so on, never under the bare key.
   */
  public static final String Zones          = "Zones";        // multi value
  public static final String Source         = "Source";
  public static final String Hlq            = "(Hlq)";
  public static final String Volume         = "(Volume)";
  public static final String MountPoint     = "(MountPoint)";
  public static final String Zone           = "(Zone)";


/**
 * Sets defaults for the single-valued keys only. SISPM through SISPT and Zones stay unset, so get
 * returns "" and getMulti an empty array for them.
 */
public CimDefineProductSetAtts()
{
  CimResUser user = (CimResUser)CimContext.get("USER");

  set(Name , "");
  set(Desc , "");
  set(Type , "RB_SMPE");
  set(XML  , "");
  set(VolSer,"");
  set(CSI,"");
  set(HlqSMPE,"GIM");
  set(HlqISPF,"ISP");
  set(UseAdvancedISPF,Boolean.FALSE.toString());
  set(HlqODD,"");
  set(HlqMDD,"");
}

/**
 * Uses the given table itself as storage, so a later change through either reference shows in
 * both.
 */
public CimDefineProductSetAtts(Hashtable values)
{
  this.values = values;
}

public CimDefineProductSetAtts(String Name,
                               String Desc,
                               String Type,
                               String XML,
                               String VolSer,
                               String CSI,
                               String HlqSMPE,
                               String HlqISPF,
                               boolean UseAdvancedISPF,
                               String sispm,
                               String sispp,
                               String sisps,
                               String sispt,
                               String HlqODD,
                               String HlqMDD,
                               String[] Zones)
{
	// the parameters hide the key constants, so the keys are spelled out
	set("Name" , Name);
	set("Desc" , Desc);
	set("Type" , Type);
	set("XML"  , XML);
	set("VolSer",VolSer);
	set("CSI",CSI);
	set("HlqSMPE",HlqSMPE);
	set("HlqISPF",HlqISPF);
	set("UseAdvancedISPF",new Boolean(UseAdvancedISPF).toString());
	// The four optional data set names are stored only when non-null, because Hashtable.put throws
	// on a null value. The other String arguments get no such guard and must be non-null.
	if(sispm != null) set(SISPM,sispm);
        if(sispp != null) set(SISPP,sispp);
        if(sisps != null) set(SISPS,sisps);
        if(sispt != null) set(SISPT,sispt);
        
	set("HlqODD",HlqODD);
	set("HlqMDD",HlqMDD);
	// Zones must be a non-null array; an empty array stores no Zones entries.
	setMulti("Zones",Zones);
}

public  String  get(String  key)
{
  // A missing key gives "" rather than null, so an unset key and one set to "" read the same.
  String  value = (String)values.get(key);
  if(value == null) value = "";

  return  value  ;
}

public  String[]  getMulti(String key)
{
  Vector  result  = new Vector();
  int       i         = 0 ;
  // Reads key0, key1 and onward until the first missing index. With Zones0 and Zones1 present and
  // Zones2 absent the result has two elements; if key0 is absent the result is empty even when
  // key1 exists.
  while(   values.get(key + i) != null       )
  {
    result.addElement(values.get(key + i)) ;
    i++ ;
  }

  String[]  array  = new String[result.size()];
  result.copyInto  (array)                    ;

  return  array ;
}

public  void  set(String  key  ,  String  value)
{
  values.put(key,value);
}

public  void  setMulti  (String    key   , String[]   value)
{
  int i = 0 ;
  // Clears the old run from index 0 up to the first gap before writing, so replacing three zones
  // with one leaves only Zones0 rather than a stale Zones1 and Zones2.
  while(values.get(key + i) != null)
  {
    values.remove(key + i);
    i++                   ;
  }

  for(int t=0;t<value.length;t++)
  {
    values.put(key + t , value[t]);
  }
}

/**---------------------------------------*\
|* 대상 key로 등록되어 있는 값을 복제하려 *|
|* 할 때					  *|
\*---------------------------------------**/
public  void  add (String  key, String  value)
{
  // Stores the value at the first free index. With Zones0 and Zones1 present it goes to Zones2;
  // with only Zones0 and Zones2 present it fills Zones1.
  int i=0;
  while(values.containsKey(key + i))
  {
    i++;
  }

  values.put(key + i, value);
}

public  void  add (Hashtable  ht)
{
  // Copies every entry of ht, overwriting keys already held; every key and value must be a String
  // or the casts throw ClassCastException.
  Enumeration keys = ht.keys();
  while(keys.hasMoreElements())
  {
    String  key   = (String)keys.nextElement();
    String  value = (String)ht.get(key)       ;

    values.put(key,value);
  }
}

public  void  addWithKey(Hashtable ht,String  category)
{
  Enumeration keys = ht.keys();
  while(keys.hasMoreElements())
  { 
    Object  keyObject = keys.nextElement();    
   /*--------------------------------------------------*\
    |* key값과 value가 CimDASD객체일경우의 처리		 * |
    \*--------------------------------------------------*/
    if(keyObject instanceof CimDASD)
    {
      // For CimDASD keys, both key and value are reduced to their getVolume strings, and an entry
      // with a null value is skipped.
      String key = ((CimDASD)keyObject).getVolume();
      Object valueObject = ht.get(keyObject);
      if(valueObject != null)
      {
        String value = ((CimDASD)valueObject).getVolume();      
        values.put(category + key , value)      ;	
      }
    } else {
      // Other keys are cast to String and prefixed with the category, so with category "(Hlq)" the
      // key X is stored as "(Hlq)X".
      String  key   = (String)keyObject;	
      String  value = (String)ht.get(key);  
      values.put(category + key , value)      ;	
    }      
  }
}


public  String  toString()
{
  // Uses Hashtable's own rendering, {key=value, ...}, whose order is not fixed.
  return  values.toString();
}

/**-------------------------------------------------*\
|* CimDefineProductSetAtts의 내용을			*|
|*  LDAP 프로퍼티 값으로 저장					*|
\*-------------------------------------------------**/
public  String  createProductSetInfo(String  function) throws CimException
{
  // The entry lives under the DN of the context's DUMMY_SYSPLEX object and is named per function
  // and user id, so each user keeps one saved set per function string.
  CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
  CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
  CimResUser user = (CimResUser)CimContext.get("USER");


  String  base              = msysplex.getDN()	  ;
  CimDirectoryElement element = null                       ;

  String propertyName	= "LastProductSetInfo"		  ;
  propertyName += function                                ;
  propertyName += "(" + user.getUserId() + ")"            ;

  // For example, function Edit and user id U1 give
  // ibm-msysPropertyName=LastProductSetInfoEdit(U1), followed by a comma and the sysplex DN.
  String  name  = "ibm-msysPropertyName="           +
                    propertyName          	  +
                  ","		                  +
                  base					  ;

  // Deleting any existing entry first makes the write a full replacement. A NamingException from
  // the check or the delete is dropped, and the new entry is still built.
  try
  {
    boolean  exists = dirAccess.exists(name);

    if(exists)
    {
      // remove old values first
      dirAccess.removeObject(name,0);
    }
  }
  catch(NamingException ne) {}

  // now store the new values
  element = new CimDirectoryElement (  name  )        ;
  element.setAttribute("objectClass","ibm-msysProperty");
  element.setAttribute("ibm-msysPropertyName",propertyName);

  // Each pair becomes one binProperty value of the form key=value, in Hashtable enumeration order.
  Enumeration keys = values.keys(); 
  while(keys.hasMoreElements())
  {
    String   key    =  (String)keys.nextElement(); 
    String   value  =  (String)values.get(key); 
    element.addAttributeValue("binProperty",key + "=" + value);
  } 


  element.addToDirectory(dirAccess);
  // Returns the DN just written, the same one getProductSetInfo rebuilds from the same function
  // and user.
  return  name;
}

/**-------------------------------------------------*\
|* LDAP 프로퍼티 값에서					*|
|*  CimDefineProductSetAtts의 내용을 읽어옴			*|
\*-------------------------------------------------**/
public  static  CimDefineProductSetAtts  getProductSetInfo(String  function) throws CimException
{
  CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
  CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
  CimResUser user = (CimResUser)CimContext.get("USER");


  String  base              = msysplex.getDN()	  ;
  CimDirectoryElement element = null                       ;

  String propertyName	= "LastProductSetInfo"		  ;
  propertyName += function                                ;
  propertyName += "(" + user.getUserId() + ")"            ;

  // This must match the name built in createProductSetInfo exactly, or a saved set is not found.
  String  name  = "ibm-msysPropertyName="           +
                    propertyName          	  +
                  ","		                  +
                  base					  ;

  // A NamingException during the lookup leaves element null, and the method then returns defaults
  // as if nothing were saved.
  try
  {
    boolean  exists = dirAccess.exists(name);

    if(exists)
    {
      // get the properties
      element = new CimDirectoryElement(name,dirAccess);
    }
  }
  catch(NamingException ne) {}

  // The caller always gets an instance: when the entry is missing or holds no binProperty values,
  // a default-constructed one is returned.
  if(element != null)
  {
    // extract and put in hash table
    Hashtable  values = new Hashtable();
    String[] pValues  = element.getMultiValueAttribute("binProperty");
    if(pValues != null && pValues.length != 0)
    {
      String        key   = null;
      String        value = null;
      CimKeywordValue kwv = null;

      for(int i=0;i<pValues.length;i++)
      {
        // Each stored value is passed to CimKeywordValue, whose keyword and value become one table
        // entry; a later duplicate keyword overwrites an earlier one.
        kwv = new CimKeywordValue(pValues[i]);
        key = kwv.getKeyword();
        value = kwv.getValue();

        values.put(key,value);
      }

      return  new CimDefineProductSetAtts(values);
    }
    else
    {
      return  new CimDefineProductSetAtts();
    }
  }
  else
  {
    return  new CimDefineProductSetAtts();
  }
}


}

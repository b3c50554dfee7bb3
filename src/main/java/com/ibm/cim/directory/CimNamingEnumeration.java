package com.ibm.cim.directory;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/*
 * <p>This class implements a NamingEnumeration</p>
 */
public class CimNamingEnumeration implements NamingEnumeration {


    private NamingEnumeration             ivNamingEnumeration = null;
    // Once the wrapped enumeration has reported no more elements,
    // it is not asked again.
    private boolean            hasMoreIndicator = true;

    /*
     * Public constructor
     */
    public CimNamingEnumeration( NamingEnumeration ne )
    {
        ivNamingEnumeration = ne;
    }
    
   /**
    * Indicates whether there are more Objects in this enumeration.
    */
    public boolean hasMore() throws NamingException
    {
    // hasMore and hasMoreElements share hasMoreIndicator, so a false from either ends both.
    // Without a wrapped enumeration the answer is always false.
    if ( ivNamingEnumeration != null ) {
            if ( hasMoreIndicator ) {
        hasMoreIndicator = ivNamingEnumeration.hasMore();
            }
            return hasMoreIndicator;
    }
    else {
        return false;
    }
    }
    /**
    * Retrieves the next Object in this enumeration
    */
    public Object next() throws NamingException
    {
    // Each element goes through unescape, so a SearchResult reaches the caller with its name and
    // attributes unescaped. Other objects pass unchanged. Without a wrapped enumeration this
    // returns null.
    if ( ivNamingEnumeration != null ) {
      Object obj = ivNamingEnumeration.next();
      obj = unescape(obj);
      return obj;
        }
        else {
            return null;
        }
    }
    /*
    * Indicates whether there are more elements in this enumeration
    */
    public boolean hasMoreElements()
    {
        if ( ivNamingEnumeration != null ) {
            if ( hasMoreIndicator ) {
                hasMoreIndicator = ivNamingEnumeration.hasMoreElements();
            }
        return hasMoreIndicator;
        }
        else {
           return false;
        }
    }
    
   /**
    * Retrieves the next Object in this enumeration of Objects.
    */
    public Object nextElement()
    {
        // Applies the same unescaping as next(), without the NamingException in the signature.
        if ( ivNamingEnumeration != null ) {
         Object obj = ivNamingEnumeration.nextElement();
         obj = unescape(obj);
         return obj;              
        }
        else {
            return null;
        }
    }
    
    public void close() throws NamingException
    {
        // Closing does nothing when no enumeration is wrapped.
        if (ivNamingEnumeration != null) {
            ivNamingEnumeration.close();
        }
    }
     
    //=========================================================
    // Private methods
    //=========================================================

    private Object unescape(Object obj)
    {
         // unescape the name & attributes if they come from a SearchResult
         if (obj instanceof SearchResult) {
             // The SearchResult is changed in place, and the same object is returned.
             String name = ((SearchResult)obj).getName();
             name = CimDirectoryAccess.generalDnUnescaping(name);
             ((SearchResult)obj).setName(name);
             
             Attributes at  = ((SearchResult)obj).getAttributes();
             at  = CimDirectoryAccess.generalAttributeUnescaping(at);
             ((SearchResult)obj).setAttributes(at);    
         }
         return obj;
    }
     
}

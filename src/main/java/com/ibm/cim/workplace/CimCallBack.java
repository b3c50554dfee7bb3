/*
 * Relays calls to plugin objects by reflection. returnStatus, init and getPluginInfo look up a
 * public method of the same name on the callback's class and invoke it with the given argument.
 * getPluginClass instead creates a new instance of a named class through the task object's class
 * loader. Each method first calls initTrace, which fills the shared static trace and message
 * handler from CimXMLContext. returnStatus only prints its failures, while the other three turn
 * every Exception or Error into a CimException through CimPluginStarter.createCimException.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.lang.reflect.Method;
import java.util.Hashtable;

 public class CimCallBack
 {
   // -------------------------------------------------------   method =returnStatus=.
   public static void returnStatus (Object callBack, String status)
   {
     final String MN = "returnStatus";
     try {
       initTrace();
       if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("callBack: " + callBack + " status: " + status,
                              true, CN, MN);
       }
       // For a class loaded by the bootstrap loader, getClassLoader returns null and the loadClass
       // call below fails with a NullPointerException, which the catch blocks handle.
       ClassLoader cl  = callBack.getClass().getClassLoader();
       Method meth = null;
       Class[] paramTypes = new Class[1];

       paramTypes[0] = cl.loadClass("java.lang.String");
       // getMethod finds only public methods, inherited ones included; if the callback has no
       // public returnStatus(String), NoSuchMethodException is thrown and caught below.
       meth = callBack.getClass().getMethod ("returnStatus",paramTypes);

       Object[] args = new Object[1];
       args[0] = status;

       // Any exception thrown inside the callback reaches the catch blocks wrapped in an
       // InvocationTargetException.
       meth.invoke (callBack, args);

       if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall (null, false, CN, MN);
       }
     }
     catch (Exception e) {
         e.printStackTrace();
         System.out.println("fatal error, please restart.");
     }
     catch (Error e) {
         e.printStackTrace();
         System.out.println("fatal error, please restart.");
     }
   } // end returnStatus

   // -------------------------------------------------------   method =init=.
   public static void init (Object callBack, Hashtable exContext) throws CimException
   {
     final String MN = "init";
     try {
       initTrace();
       if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall("callBack: " + callBack + " exContext: " + CimPluginStarter.contextToString(exContext),
                              true, CN, MN);
       }
       ClassLoader cl  = callBack.getClass().getClassLoader();
       Method meth = null;
       Class[] paramTypes = new Class[1];

       paramTypes[0] = cl.loadClass("java.util.Hashtable");
       meth = callBack.getClass().getMethod("init", paramTypes);

       Object[] args = new Object[1];
       args[0] = exContext;

       meth.invoke (callBack, args);

       if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall (null, false, CN, MN);
       }
     }
     catch (Exception e) {
       // Reflection failures and failures thrown by the callback are all reported to the caller as
       // one CimException type.
       throw CimPluginStarter.createCimException (e);
     }
     catch (Error e) {
       throw CimPluginStarter.createCimException (e);
     }

   } // end init

   //--------------------------------------------------------------   method =getPluginInfo=.
   public static CimDirectoryData getPluginInfo(Object callBack ) throws CimException {
	  final String MN = "getPluginInfo";
      ClassLoader      cl   = null;
      Object        obj  = null;
      try {
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("callBack: " + callBack, true, CN, MN);
		}
         cl  = callBack.getClass().getClassLoader();

         Method        meth = null;

		// A null parameter-type array selects the no-argument overload.
		meth = callBack.getClass().getMethod("getPluginInfo", null);

         obj = meth.invoke (callBack, null);
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall ("obj: " + obj, false, CN, MN);
         }
      }
      catch (Exception e) {
         throw CimPluginStarter.createCimException (e);
      }
      catch (Error e) {
         throw CimPluginStarter.createCimException (e);
      }

	  // Any result that is not a CimDirectoryData, null included, makes the method return null.
	  if (obj instanceof CimDirectoryData) {
		  return (CimDirectoryData)obj;
	  }
	  return null;
  } // end getPluginInfo
  
   /*
    * Get a new instance of the plugin class, loaded by the class loader of taskObj.
    * 
    * @param: taskObj = a plugin task object
    * @param: pluginClassName = class that contains the plugin tasks
    * @return: a new object of pluginClassName
    */
	public static Object getPluginClass(Object taskObj, String pluginClassName ) 
      throws CimException 
   {
      final String MN = "getPluginClass";
      ClassLoader      cl  = null;
      Object       obj = null;
      try {
    	initTrace();
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("taskObj: " + taskObj + " pluginClassName: " + pluginClassName, true, CN, MN);
        }
        // Loading through the task object's loader resolves the plugin class in the same class
        // space as the task.
        cl  = taskObj.getClass().getClassLoader();
         if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo("ClassLoader" + ": " + cl.getClass(), CN, MN);
         }
         Class      aClass  = cl.loadClass(pluginClassName);
         // newInstance needs an accessible no-argument constructor; otherwise it throws an
         // exception that the catch blocks below convert.
         obj = aClass.newInstance();

         if (CimExtendedTrace.cvTrcLvl) {
        	cvTrace.externalCall ("obj: " + obj, false, CN, MN);    
         }
	  }
	  catch (ClassNotFoundException e) {
		throw CimPluginStarter.createCimException (e);
	  }
	  catch (IllegalAccessException e) 	 {
		throw CimPluginStarter.createCimException (e);
	  }
      catch (InstantiationException e)  {
		throw CimPluginStarter.createCimException (e);
      }
      catch (Exception e) {
         throw CimPluginStarter.createCimException (e);
      }
      catch (Error e) {
         throw CimPluginStarter.createCimException (e);
      }
      return obj;
   } // end getPluginClass
   

   /**
    * Both fields are looked up only while still null, so a missing context entry is looked up
    * again on the next call.
    */
   private static void initTrace() throws CimException {
       if (cvMessageHandler == null) {
      	   cvMessageHandler = (CimMessageHandler) CimXMLContext.get("MSG_HANDLER");
       }
       if (cvTrace == null) {
           cvTrace = (CimExtendedTrace) CimXMLContext.get("TRACE");
       }
   }
   
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace cvTrace = null;
  /**
   * Passed with each method's MN to every trace call to identify where the trace entry came from.
   */
  private static final String CN = "CimCallBack";
 } // end class CimCallBack

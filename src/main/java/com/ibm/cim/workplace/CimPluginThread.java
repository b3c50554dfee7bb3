package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  This Class is used to start a plugin dialog
 */
public class CimPluginThread extends Thread
{
  Hashtable ivContext     = null;
  CimTask   ivTask        = null;
  Vector    ivJarFileVector = null;
  String    ivDialogClassName = null;



  CimPluginThread( Hashtable exContext,
                   Vector     jarFileVector,
                   String    dialogClassName,
                   CimTask    task )
  {
    // Runs first because the trace below is a static field that each construction reloads from the
    // XML context; calling it before the load could hit a null trace.
    initTrace();
    if ( CimExtendedTrace.cvTrcLvl )
    {
        cvTrace.externalCall( "exContext: "     + CimPluginStarter.contextToString( exContext )
                              + " jarFileVector: "  + jarFileVector
                              + " dialogClassName: " + dialogClassName
                              + " task: "            + task,
                              true, "CimPluginThread", "CimPluginThread" );
    }
    ivContext   = exContext;
    ivJarFileVector = jarFileVector;
    ivDialogClassName = dialogClassName;
    ivTask      = task;
    if ( CimExtendedTrace.cvTrcLvl )
    {
        cvTrace.externalCall( null, false, "CimPluginThread", "CimPluginThread" );
    }
  }

  public void run()
  {
    if ( CimExtendedTrace.cvTrcLvl )
    {
        cvTrace.externalCall( null, true, "CimPluginThread", "run" );
    }
    // A null result means the plugin started. Any exception means the task, if there is one, is
    // cleaned up here: error reported, resources unlocked, UI removed if present, and execution
    // ended. A policy task also gets CANCEL, since its caller may wait for a status.
    CimException ex = CimPluginStarter.startNewPlugin( ivContext, ivJarFileVector, ivDialogClassName );
    if ( ex != null )
    {
      CimPluginStarter.pluginError( ivTask, ex );
      if ( ivTask instanceof CimTaskPolicy )
        ( ( CimTaskPolicy ) ivTask ).returnStatus( "CANCEL" );
      if ( ivTask != null )
      {
        ivTask.unlockResources();
        CimUIExecution ui = ivTask.getExecUI();
        if ( ui != null )
          ui.remove();
        ivTask.endExecution();
      }
    }
    if ( CimExtendedTrace.cvTrcLvl )
    {
        cvTrace.externalCall( null, false, "CimPluginThread", "run" );
    }
  }


  // Initialize message handler and trace from the XML context.
  private static void initTrace()
  {
    // Static fields: every new thread reloads both from the context, so all instances share the
    // last values set.
    cvMessageHandler = ( CimMessageHandler ) CimXMLContext.get( "MSG_HANDLER" );
    cvTrace = ( CimExtendedTrace ) CimXMLContext.get( "TRACE" );
  }


  // The message handler and the trace.
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace cvTrace = null;
}

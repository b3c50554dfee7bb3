package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimDataAccess;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimBufferedDatasetWriter;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * This class is the data access class, used to get the parmlib data or to
 * write the parmlib data
 *
 */
public class IeaParmlibDA implements CimDataAccess
{

  static final String cvCopyright =
  "\nLicensed Materials - Property of IBM\n"
    +"5694-A01\n"
    +"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
    +"US Government Users Restricted Rights - Use, duplication, or\n"
    +"disclosure restricted by GSA ADP Schedule Contract with IBM\n"
    +"Corp.\n";

      // resource info of this data access
     String ivResourceInfo = "";

      // use this for tracing
     final String THISCLASS = "IeaParmlibDA"; //

      // use DD rather than dataset name, to allow for ddname with parenthesis
  private CimDatasetDD ivReaderDD = null;

      // reader on the reader DD
  private BufferedReader ivReader = null;
  private CimDatasetDD ivWriterDD = null;
      // writer on the writer DD, only set if a writer DD is given
  private CimBufferedDatasetWriter ivWriter = null;

  private static CimExtendedTrace cvTrace = null;


  /**
   * Creates the data access on the given reader and writer DDs
   *
   */
  public IeaParmlibDA(CimDatasetDD ReaderDD, CimDatasetDD WriterDD, CimExtendedTrace Trace) throws CimException
  {

    String THISMETHOD = "IeaParmlibDA";

    // write a trace
    if ( cvTrace == null )
    {
      cvTrace = Trace;
    }


    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall(null , true , THISCLASS, THISMETHOD);
    }

    ivReaderDD = ReaderDD;
    ivWriterDD =  WriterDD;
    // A reader DD is required and a null one throws. The writer DD is optional.
    if (ivReaderDD == null)
    {
      // throw an exception
      CimMessage cm = new CimMessage ("ReaderDD is null");
      throw new CimException ( cm ) ;
    }
    try
    {
      CimDatasetReader cdr = new CimDatasetReader(ivReaderDD);
      if (cdr == null)
      {
      // throw an exception
      CimMessage cm = new CimMessage ("CimDatasetReader is null");
      throw new CimException ( cm ) ;
      }
      ivReader = new BufferedReader(cdr) ;
      // The writer exists only when a writer DD is given. Otherwise getWriter returns null.
      if (ivWriterDD != null)
      {
        ivWriter = new CimBufferedDatasetWriter(ivWriterDD);
      }
    }
        catch (IOException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.traceException(e);
      }
      if (ivReader != null)
      {
        try
        {
          ivReader.close();
        }
        catch (IOException closeException)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            cvTrace.traceException(closeException);
          }
        }
      }
      CimMessage message =  IeaParmlibController.getIPC().makeParmlibMessage("IEACIM0063", e.getMessage(), THISCLASS, null, null, null);
      throw new CimException(message);
    }
    if (CimExtendedTrace.cvTrcLvl)
    {
    cvTrace.externalCall(null , false , THISCLASS, THISMETHOD);
    }
  }

  /**
   * Commits the changes by closing the parmlib reader and writer
   *
   * @exception CimException, if closing fails with an IOException
   */

  public void commit() throws CimException
  {
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    String THISMETHOD = "commit";
    //write a trace
    if (CimExtendedTrace.cvTrcLvl)
    {
    cvTrace.externalCall(ipc.makeString(ivWriterDD) , true , THISCLASS, THISMETHOD);
    }

    try
    {
     ipc.loopIf (2010,"getRAO-write", "=", 4);
     ipc.loopIf (2011, "getRAO-write", "=", 6);
     ipc.loopIf (2015, "getRAO-write", "=", 7);
     ipc.loopIf (2012, "getRAO-write", ">=", 8);
     ipc.loopIf (2013, "getRAO-write", ">=", 10);
     ipc.loopIf (2014, "getRAO-write", ">=", 12);
    // close the parmlib reader and writer
    try
    {
      ivReader.close();
    }
    finally
    {
      if (ivWriter != null)
      {
        ivWriter.close( true );
      }
    }

    }
        catch (IOException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.traceException(e);
      }
      CimMessage message =  IeaParmlibController.getIPC().makeParmlibMessage("IEACIM0063", "IO-Exception: " + e.getMessage(), THISMETHOD, null, null, null);
      throw new CimException(message);
    }
    //write a trace
    if (CimExtendedTrace.cvTrcLvl)
    {
    cvTrace.externalCall(null , false , THISCLASS , THISMETHOD);
    }
  }
  /**
   * Keeps the current reader; only the call is traced
   *
   * @exception CimException, -
   */

  public void forgetReader() throws CimException
  {
    // write trace
    String THISMETHOD = "forgetReader";
    if (CimExtendedTrace.cvTrcLvl)
    {
    cvTrace.externalCall(null , true , THISCLASS, THISMETHOD);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
    cvTrace.externalCall(null , false , THISCLASS, THISMETHOD);
    }
  }   // forgetReader

  /**
   * Returns this resource access's reader, created in the constructor
   *
   * @return, the reader
   */

  public Reader getReader()
  {
    return ivReader;
  } // getReader
  /**
   * return resource access objects resource info
   *
   * @return resource info
   */

  public String getResourceInfo()
  {
    return ivResourceInfo;
  } // getResourceInfo


  /**
   * Returns this resource access's writer, or null if no writer DD was given
   *
   * @return, the writer
   */

  public Writer getWriter()
  {
    return ivWriter;
  } // getWriter


    /**
     * Set the resource info
     *
     */

    void setResourceInfo ( String info )
    {
        ivResourceInfo = info;
        return;
    }
}

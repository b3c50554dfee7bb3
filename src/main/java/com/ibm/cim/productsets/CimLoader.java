package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetInputStream;
import com.ibm.cim.host.CimDatasetReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Creates and instance of this class in order to be passed to the CimProductSetManager to
 * be used when a CimProductSetManager instace is created to provide for the load of the XML
 * for the CimProductSetManager instance to be manipulated.
 * 
 * @see CimProductSetManager
 *
 */
public class CimLoader {
  private Reader ivReader; 

  /**
   * Never set to true in this class, so the dataset branch always runs. The file branch sets only
   * ivReader.
   */
  private boolean testWithPCFile = false;

  private CimDatasetInputStream ivInputStream;

  private CimDatasetDD ivDDStatement;

  static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nCorp.\n";

  /**
   * Constructor
   * 
   * @param xmlDSName OS/390 dataset where the XML is stored.  For testing purposes,
   * a path to a normal PC file is supported.  
   * @param xmlVolSer OS/390 volume serial where the dataset resides.
   * 
   * @throws CimException
   */
  public CimLoader(String xmlDSName, String xmlVolSer)
      throws CimException {

    try {
      if(testWithPCFile) {
        ivReader = new BufferedReader(new FileReader(xmlDSName));
      } else {
        CimDatasetDDName dsName = new CimDatasetDDName(xmlDSName);
        // The volume serial is optional. When it is null or empty, the dataset is allocated by
        // name alone.
        if(xmlVolSer!=null && !xmlVolSer.equals("")) {
          ivDDStatement =
              new CimDatasetDD(dsName, new CimDatasetDDLocation(xmlVolSer));
        } else {
          // Turns a null serial into "" so the error fill-in below is never null.
          xmlVolSer = "";
          ivDDStatement =
            new CimDatasetDD(dsName);
        }
        // A stream and a reader are both opened on the same DD statement. close() releases both
        // before deallocating it.
        ivInputStream = new CimDatasetInputStream(ivDDStatement);
        ivReader = new CimDatasetReader(ivDDStatement);
      }
        
    } catch (IOException ioEx) {
      close();
      String[] fillins = new String[3];
      fillins[0] = xmlDSName;
      fillins[1] = xmlVolSer;
      fillins[2] = ioEx.toString();
      throw new CimException(CimProductSetManager.messageHandler.getCimMessage("CIMS1404", fillins));
    }
  }

  /**
   * treminate connection to OS/390 dataset
   */
  public void close() {
    // Order: stream, reader, then DD deallocation. A failure in any step does not skip the later
    // ones, and failures are silently ignored.
    try {
      try {
        if (ivInputStream != null) ivInputStream.close();
      } finally {
        try {
          if (ivReader != null) ivReader.close();
        } finally {
          if (ivDDStatement != null) ivDDStatement.deallocate();
        }
      }
    }
    catch (IOException e) {
      // do nothing
    } catch (CimException e) {
      // do nothing
    }
  }

  /**
   * return the input stream that was created to return the lines
   * of XML found in the OS/390 dataset.
   * @return the input stream
   */
  public CimDatasetInputStream getInputStream() {
    return ivInputStream;
  }
  
  /**
   * return the reader created from the input stream that was created
   * to return the lines found in the OS/390 dataset
   * 
   * @see CimDatasetReader, BufferedReader
   *  
   * @return reader
   */
  public Reader getReader() {
    return ivReader;
  }
  
}

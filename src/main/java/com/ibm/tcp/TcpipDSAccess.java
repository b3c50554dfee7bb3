/*
 * Wraps one dataset member as a CimDataAccess source. It opens a reader and a buffered writer over
 * an allocated dataset DD, or, when no dataset is given, a dummy reader holding one newline. The
 * constructor first caches the shared trace, message and log objects from TCPIPRefreshBinder, then
 * takes the dataset name, member and volser from a TcpipDSInfo and allocates through initialize.
 * commit and forgetReader close and clear the streams, and finalize also releases the DD
 * allocation. Failures are traced and rethrown as CimException, carrying message text that
 * includes the resource description.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.CimDataAccess;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimBufferedDatasetWriter;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

public class TcpipDSAccess implements CimDataAccess 
{
	private static final String cvCopyRight ="\nLicensed Materials - Property of Example Vendor\n" +
	                                           "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
                                               "All Rights Reserved\nUS Government Users Restricted Rights -\n" +
                                               "Use, duplication or disclosure restricted by\n" +
                                               "GSA ADP Schedule Contract with the Example Vendor.\n";
	/**
	 * The class name passed to every entry and exit trace call in this class.
	 */
	private static final String CLASS = "TcpipDSAccess";
    private static final boolean DEBUG = false;
    
	/**
	 * Static references shared by all instances. initTrace fills them on first construction, and
	 * the methods use them for tracing and message lookup.
	 */
	protected static CimExtendedTrace    cvTrace = null ;	    
	protected static CimMessageHandler   cvMessageHandler = null;
	protected static CimSupporterLog     cvSupporterLog = null;

	private String pdsname;
	private String volsername;
	private String memname;

	/**
	 * dd is set only when a dataset is given; in dummy mode dd and writer both stay null, so
	 * getWriter returns null.
	 */
	private CimDatasetDD dd;
	private Reader reader;
	private CimBufferedDatasetWriter writer;
	private boolean includeKey = false;  //true -> issue messageID; false -> no messageID

	/**
	 * initTrace must run first because initialize, and getResourceInfo on its failure path, use
	 * the cached message handler. A null ds selects dummy mode with a placeholder dataset name and
	 * no allocation.
	 */
	public TcpipDSAccess( TcpipDSInfo ds ) throws CimException {
		initTrace();
		if (ds != null) {
			pdsname = ds.getDsn() ;
			memname = ds.getMember() ;
			volsername = ds.getVolser() ;
			initialize(true);
		} else {
			pdsname = "DUMMY.DATASET.READER" ; 
			initialize(false);
		}
	}

	public Reader getReader() {
		return reader;
	}

	public Writer getWriter() {
		return writer;
	}

	/**
	 * Closes the reader, then the writer via close(true), and clears each so a repeated commit
	 * finds nothing to close. Any failure is reported as message ACY00064, and the exit trace is
	 * then not written.
	 */
	public void commit( ) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, true, CLASS, "commit");
        try {
            if(reader != null) {
                reader.close();
                reader = null;
            }
            if(writer != null) {
                writer.close(true);
                writer = null;
            }
        } catch (Exception e) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
            CimMessage mesg = cvMessageHandler.getCimMessage("ACY00064", null);
            throw new CimException(mesg);
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, CLASS, "commit");
	}

	/** This method overrides the finalize method in Object class.
      * This method disconnects the allocated resource when the JVM could try to garbage collect the object
     */
    protected void finalize() throws Throwable {
    	// The finally block deallocates the DD even if closing a stream throws; unlike commit,
    	// this path closes the writer with the no-argument close.
    	if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, true, CLASS, "finalize");
    	try {
    		if(reader != null) {
    			reader.close();
    			reader = null;
    		}
    		if(writer != null) {
    			writer.close();
    			writer = null;
    		}
    	} finally {
    		// release the allocation
    		if (dd != null && dd.isAllocated())
    			dd.deallocate();
    	}
    	super.finalize();
    	if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, CLASS, "finalize");
    }

    /** 
	 * Closes and drops the current reader.
	 */
	public void forgetReader( ) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, true, CLASS, "forgetReader");
        // Only the reader is closed and cleared; the writer and the DD allocation are left as they
        // are.
        try {
            if(reader != null) {
                reader.close();
                reader = null;
            }
        } catch (Exception e) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
            CimMessage mesg = cvMessageHandler.getCimMessage("ACY00064", null);
            throw new CimException(mesg);
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, CLASS, "forgetReader");
	}

	/**
	 * Builds a description with message ACY00060 including the volser when one is known, otherwise
	 * with ACY00061 using only dataset and member. Returns null if the message lookup throws.
	 */
	public String getResourceInfo() {
		String resourceInfo = null;
		try {
			// Format the volume, dsn, member specification
			if (volsername != null) {
				CimMessage mesg = cvMessageHandler.getCimMessage("ACY00060", new String[] {pdsname, memname, volsername});
				resourceInfo = mesg.getText(includeKey);
			} else {
				CimMessage mesg = cvMessageHandler.getCimMessage("ACY00061", new String[] {pdsname, memname});
				resourceInfo = mesg.getText(includeKey);
			}
		} catch (CimException ex) {
			if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ex);
		}
		return resourceInfo;
	}

	/**
	 * With toRead true, builds a DD from the dataset and member, adding a volume location only
	 * when a volser is set, and allocates it unless it is already allocated. It then opens both
	 * the reader and the writer over that same DD. Any failure becomes message ACY00065, naming
	 * the resource through getResourceInfo.
	 */
	private void initialize( boolean toRead ) throws CimException {
		if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, true, CLASS, "initialize");
		if (toRead) {
			try {
				if (volsername == null)
					dd = new CimDatasetDD(new CimDatasetDDName(pdsname, memname));
				else
					dd = new CimDatasetDD(new CimDatasetDDName(pdsname, memname), new CimDatasetDDLocation(volsername));

				//allocation
				if (!dd.isAllocated()) {
					dd.allocate();
				}
				reader = new BufferedReader(new CimDatasetReader(dd));
				writer = new CimBufferedDatasetWriter(dd);
			} catch (Exception e) {
				if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
				CimMessage mesg = cvMessageHandler.getCimMessage("ACY00065", new String[] {getResourceInfo()});
				throw new CimException(mesg);
			}
		} else {
			// Dummy mode creates no DD and hands out a reader that yields a single newline.
			reader = new StringReader(new String("\n")); // dummy reader for plugging scheduler framework
		}
		if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, CLASS, "initialize");
	}

	/**
     * Initialize trace and logging support
     */
    protected static void initTrace ()
    {
        // cache references to logging and tracing
        if (cvTrace == null) {
            // Because the cvTrace null check guards all three assignments, the binder is queried
            // once, and later constructions reuse the cached objects.
            cvTrace = TCPIPRefreshBinder.getCimExtendedTrace ();
            cvMessageHandler = TCPIPRefreshBinder.getCimMessageHandler();
            cvSupporterLog  = TCPIPRefreshBinder.getCimSupporterLog();
        }
    }
}

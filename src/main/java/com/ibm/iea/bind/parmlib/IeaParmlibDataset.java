/*
 * Wraps one partitioned data set on a named volume and runs member-level and whole-data-set
 * operations through the CIM host dataset classes. Most operations build a CimDatasetDDName from
 * ivName (plus a member when needed) and a CimDatasetDDLocation from ivVolser, allocate a
 * CimDatasetDD, do their work, then deallocate. Exceptions are turned into small integer return
 * codes or a null result. readLoadModule builds on the others: it copies bytes of a member into a
 * scratch member of the controller's temporary library, then reads that member back with
 * readMember and removes it with deleteMember. getSpaceInfo fills the shared dscbHex cache from
 * TSO LISTDS output, and getFromDscb reads numeric fields from that cache, so getFromDscb depends
 * on getSpaceInfo having set it first.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetDDSpace;
import com.ibm.cim.host.CimDatasetInputStream;
import com.ibm.cim.host.CimDatasetOutputStream;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

//
//---------------------------------------------------------------------------------------------------
//
//	This class is the representation for a PDS / PDSE on a volume.
//
//---------------------------------------------------------------------------------------------------
//
public class IeaParmlibDataset
{
	static final String cvC = "\nLicensed Materials - Property of Acme\n" +
                                 "5647-A01\n" +
                                 "(C) Copyright Acme Inc.  2000  All Rights Reserved\n" +
                                 "US Government Users Restricted Rights - Use, duplication, or\n" +
                                 "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
                                 "Inc.\n";

    static final String THISCLASS = "IeaParmlibDataset";

    /**
     * Controller obtained from IeaParmlibController.getIPC() in the main constructor. It is used
     * for name resolution, trace formatting, logging, TSO commands and the temporary library. It
     * stays null after the no-argument constructor until assigned, and toString calls through it
     * unconditionally.
     */
    IeaParmlibController ipc;
    
    /**
     * Data set name as returned by ipc.myResolve. It is combined with a member name for member
     * operations and takes part, via toString, in equals.
     */
    public   String ivName;
    /**
     * Volume used for every allocation. It may be null, which exists reports as 7. compress,
     * readMember, writeMember, deleteMember and readLoadModule call getName() on it without a
     * check, so a null here raises NullPointerException, which their CimException handlers do not
     * catch.
     */
    public   IeaParmlibVolser ivVolser;

    public  String DSORG = null;
    public  String RECFM = null;
    public  String BLKSIZ = null;
    public  String initialAlloc = null;
    public  String secondaryAlloc = null;
    public  String  lowCH = null;
    public  String  higCH = null;
    //
    //	Hexstring of the format 1 DSCB, cached by getSpaceInfo.
    //
    public  String   dscbHex = null;
    public  String  catalogName = null;
    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Exception tracer
    //
    private CimExtendedTrace   cvTrace = null;

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Dataset constructor - the DSN is resolved through the controller.
    //
    public IeaParmlibDataset(String dsn, IeaParmlibVolser volser)
    {
    	// The controller must be fetched first, because both the extended tracer on the next line
    	// and the name resolution below go through it.
    	ipc = IeaParmlibController.getIPC();
    	
        cvTrace = ipc.getExtendedTrace();

        // The parameter trace text is built only when the static trace flag is on, so the
        // makeString formatting costs nothing otherwise.
        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.IeaParmlibDataset",
                           CimTrace.getIndentString() +
                           "Parameters: " +
                           ipc.makeString("DSN=", dsn,
                                        "volser=", ipc.makeString(volser)));
        }
        // Stores the name returned by the controller's myResolve, not the caller's string, so
        // getName, equals and every CIM call use the resolved form.
        ivName = ipc.myResolve(dsn);
        ivVolser = volser;
        
        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.IeaParmlibDataset",
                           CimTrace.getIndentString() +
                           "Return information: " +
                           ipc.makeString(ivName));
        }

        return;
    }
    /**
     * Leaves every field at its default, so ipc, ivName and ivVolser are null until assigned.
     * toString and the traced paths dereference ipc.
     */
    public IeaParmlibDataset()
    {	
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Compress the PDS.
    //
    //	Return:
    //		first element of the compress result
    //		99 = CimException during compress
    //
    int compress()
    {
        String THISMETHOD = "compress";
        
        // Stays 0 when compressPDS returns null without throwing. It becomes 99 when the name or
        // compress step throws, because compressResult then remains null and is not consulted.
        int rc = 0;
        Vector compressResult = null;
        
        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.compress",
                           CimTrace.getIndentString() +
                           "Parameters: " +
                           ipc.makeString(ivName, "on", ivVolser.getName()));
        }

        // Built outside the try, so it is created before the name step runs. ivVolser must be
        // non-null here.
        CimDatasetDDLocation  location = new CimDatasetDDLocation(ivVolser.getName());

        try
        {
            CimDatasetDDName  ddName = new CimDatasetDDName(ivName);
            // The first element of the returned vector becomes the return code below; the other
            // elements are not examined.
            compressResult = CimDatasetUtilities.compressPDS(ddName, location);
        }
        catch (CimException e)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                CimTrace.trace(2, "IeaParmlibDataset.compress",
                               CimTrace.getIndentString() +
                               "Information: " +
                               ipc.makeString("Unexpected exception during compress:", e.getMessage()));

            }
			rc = 99;	
        }

        if (compressResult != null)
        {
            // Unboxes the first element as an Integer, e.g. a vector whose first element is 4
            // gives rc 4. An empty vector makes elementAt throw ArrayIndexOutOfBoundsException,
            // and a non-Integer element throws ClassCastException.
            rc =    (Integer)compressResult.elementAt(0);
        }
        
        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.compress",
                           CimTrace.getIndentString() +
                           "Return information: " +
                           ipc.makeString(rc));
        }
         
        return rc;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //      Check if a dataset is the same
    //
    //		Returns true if the toString methods are the same on the passed parameter
    //
    public boolean equals(IeaParmlibDataset other)
    {
        // Overloads rather than overrides Object.equals, so callers holding an Object reference,
        // including collections, do not reach it. It compares the name-and-volume text of toString
        // ignoring case. A null other throws NullPointerException.
        return toString().equalsIgnoreCase(other.toString());
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //      Check if a dataset exists
    //
    //		Return:
    //				0  = CIM file opens OK on DSN/Volume
    //				1  = not determined
    //				2  = volser online check returned 1
    //				3  = CIM exception creating DD name or location
    //				5  = io exception during open - does not exist
    //				6  = other cim failure trying to open
    //				7  = invalid volser specified
    //
    public int  exists()
    {
        String THISMETHOD = "exists";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.exists",
                           CimTrace.getIndentString() +
                           "Parameters: " +
                           ipc.makeString(ivName, "on", ipc.makeString(ivVolser)));
        }
        // Starts at 1 and is overwritten by whichever check decides the outcome. The checks run in
        // order: null volume, offline volume, name and location construction, then an actual open.
        int resultd = 1;

        CimDatasetDDName  dsn = null;
     	CimDatasetDDLocation loc = null;

        // A null volume is tested first so that isVolserOnline and getName are never called on
        // null.
        if (ivVolser == null)
        {
            resultd = 7;
        }
        else if (ivVolser.isVolserOnline() == 1)
        {
            // An online check returning 1 short-circuits before any allocation, so no DD is
            // created for that volume.
            resultd = 2;
        }
        else
        {
            try
            {
                dsn = new CimDatasetDDName(ivName);
                loc = new CimDatasetDDLocation(ivVolser.getName());
            }
            catch (CimException ce)
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.traceException(ce);
                }
                resultd = 3;
                // Clearing dsn skips the open attempt below even when the name was built and only
                // the location failed.
                dsn = null;
            }
        }
        // Both the name and the location must exist. They are null after a 7, 2 or 3 result, which
        // leaves that code in place.
        if ((dsn != null) && (loc != null))
        {
            CimDatasetDD ddCheck = null;

            try
            {
                ddCheck = new CimDatasetDD(dsn, loc);
                if (ddCheck != null)
                {
                    try
                    {
                        // Opening an input stream is the existence test. The stream is closed
                        // immediately and nothing is read.
                        CimDatasetInputStream is = new CimDatasetInputStream(ddCheck);
                        is.close();
                        resultd = 0;
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                            CimTrace.trace(2, "IeaParmlibDataset.exists",
                                           CimTrace.getIndentString() +
                                           "Information: " +
                                           ipc.makeString("dataset exists:", ipc.makeString(ddCheck)));
                        }
                    }
                    catch (IOException ioe)
                    {
                        // An IOException on open is reported as 5, the case the header describes
                        // as not existing.
                        resultd =   5;
                    }
                }
            }
            catch (CimException ce)
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.traceException(ce);
                }
                // Only the message key CIMS0169 is logged through the controller and reported as
                // 7, the same code used for a null volume. Any other key gives 6.
                if (ce.getCimMessage().getKey().equals("CIMS0169"))
                {
                    ipc.logException(ce);
                    resultd =   7;            //	invalid volser
                }
                else
                {
                    resultd = 6;
                }
            }
            
            // Deallocation runs after both a successful and a failed open so the DD allocation is
            // released. A failure to deallocate is ignored and does not change resultd.
            try
            {
            	if (ddCheck != null)
            		{
            			ddCheck.deallocate();
            		}
            }
            catch (CimException e)
            {
            }
        }
        
        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.exists",
                           CimTrace.getIndentString() +
                           "Return information: " +
                           ipc.makeRcString(resultd));

        }

        return resultd;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Get the full qualified name of the DSN
    //
    public String getName()
    {
        return   ivName;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Get the IeaParmlibVolser indicating which volume this DSN is on
    //
    public IeaParmlibVolser getVolser()
    {
        return   ivVolser;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Set a new IeaParmlibVolser indicating which volume this DSN is on
    //
    public void setVolser(IeaParmlibVolser newvol)
    {
        ivVolser = newvol;
        return;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	read a PDS member
    //
    //		returns the member's records, or null on failure
    //
    public Vector readMember(String memberName)
    {
        String THISMETHOD = "readMember";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.readMember",
                           CimTrace.getIndentString() +
                           "Parameters: " +
                           ipc.makeString(ivName, "(", memberName, ") on",
                                        ipc.makeString(ivVolser)));
        }
        // Records where a failure happened: 1 while reading, 2 while building the name, location
        // or DD. It only appears in the trace; callers see a null result instead.
        int  success = 0;
        Vector  input = null;
        CimDatasetDD ddRead = null;

        try
        {
            CimDatasetDDName dsn = new CimDatasetDDName(ivName, memberName);
            CimDatasetDDLocation loc = new CimDatasetDDLocation(ivVolser.getName());
            ddRead = new CimDatasetDD(dsn, loc);
            if (ddRead != null)
            {
                try
                {
                    // Returns the member's records as a Vector. When it throws, input stays null
                    // and null is returned.
                    input = CimDatasetUtilities.read(ddRead);
                }

                catch (CimException e)
                {
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        ipc.getExtendedTrace().traceException(e);
                    }

                    success =   1;
                }
            }
        }

        catch (CimException e)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                ipc.getExtendedTrace().traceException(e);
            }
            success =   2;
        }
        try
        {
            // Deallocates whether or not the read succeeded. ddRead is null only when building the
            // name, location or DD threw, and a deallocation failure is ignored.
            if (ddRead != null)
            {
                ddRead.deallocate();
            }
        }

        catch (CimException e)
        {
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.readMember",
                           CimTrace.getIndentString()+
                           "Return information: " +
                           ipc.makeString("success=", ipc.makeString(success),
                                        ipc.makeString(input)));

        }
        return   input;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	write a PDS member - physical using CIMs
    //
    public int   writeMember(String memberName,  Vector memberContents)
    {
        String THISMETHOD = "writeMember";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.writeMember",
                           CimTrace.getIndentString()+
                           "Parameters: " +
                           ipc.makeString(ivName, "(", memberName, ") on",
                                        ipc.makeString(ivVolser), "contents:",
                                        ipc.makeString(memberContents)));
        }
        // Return code: 0 when the write completes, 1 when CimDatasetUtilities.write throws, 2 when
        // building the name, location or DD throws. Unlike in readMember, this code is returned to
        // the caller.
        int  success = 0;

        CimDatasetDD ddWrite = null;

        try
        {
            CimDatasetDDName dsn = new CimDatasetDDName(ivName, memberName);
            CimDatasetDDLocation  loc = new CimDatasetDDLocation(ivVolser.getName());
            ddWrite = new CimDatasetDD(dsn, loc);

            if (ddWrite != null)
            {
                try
                {
                    CimDatasetUtilities.write(ddWrite, memberContents);
                }
                catch (CimException e)
                {
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        ipc.getExtendedTrace().traceException(e);
                    }

                    success =   1;
                }
            }
        }
        catch (CimException e)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                ipc.getExtendedTrace().traceException(e);
            }
            success =   2;
        }

        // Deallocates the DD whenever it was created, even after a failed write. Errors from
        // deallocate are swallowed so they cannot change success.
        try
        {
            if (ddWrite != null)
            {
                ddWrite.deallocate();
            }
        }

        catch (CimException e)
            {
            }

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.writeMember",
                           CimTrace.getIndentString()+
                           "Return information: " +
                           ipc.makeString("success=", ipc.makeString(success)));

        }

        return   success;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	delete a PDS member
    //
    public int   deleteMember(String memberName)
    {
        String THISMETHOD = "deleteMember";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.deleteMember",
                           CimTrace.getIndentString()+
                           "Parameters: " +
                           ipc.makeString(ivName, "(", memberName, ") on",
                                        ipc.makeString(ivVolser)));
        }
        // Uses the same codes as writeMember: 0 deleted, 1 deletePDSMember threw, 2 setup threw.
        // Exceptions in this method are not traced.
        int  success = 0;
        CimDatasetDD ddWrite = null;

        try
        {
            CimDatasetDDName  dsn = new CimDatasetDDName(ivName, memberName);
            CimDatasetDDLocation   loc = new CimDatasetDDLocation(ivVolser.getName());

            ddWrite = new CimDatasetDD(dsn, loc);

            if (ddWrite != null)
            {
                try
                {
                    // The DD already carries the member name, so deletePDSMember takes no separate
                    // member argument.
                    CimDatasetUtilities.deletePDSMember(ddWrite);
                }
                catch (CimException i)
                {
                    success =   1;
                }
            }
        }
        catch (CimException e)
        {
            success =   2;
        }
  
        try
        {
            if (ddWrite != null)
            {
                ddWrite.deallocate();
            }
        }
        catch (CimException e)
        {
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.deleteMember",
                           CimTrace.getIndentString() +
                           "Return information: " +
                           ipc.makeString("success=", ipc.makeString(success)));

        }

        return   success;
    }

    //
    //
    //---------------------------------------------------------------------------------------------------
    //
    //	read a PDS Load Module and convert to vector of strings.  The bytes from the first pair of
    //	0x61 bytes on are copied into a temporary member, which is then read back.
    //
    public Vector readLoadModule(String  memberName)
    {
        String THISMETHOD = "ReadLoadModule";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.ReadLoadModule",
                           CimTrace.getIndentString() +
                           "Parameters: " +
                           ipc.makeString(ivName, "(", memberName, ") on",
                                        ipc.makeString(ivVolser)));
        }
        Vector result1 = null;
        // Temporary library whose data set receives the scratch member TEMP. It is fetched before
        // any allocation but used only when the source DD was created.
        IeaParmlibSMALibrary templib = ipc.getTemporaryMsysLibrary();
        CimDatasetDD  ddFrm = null;
        CimDatasetDD  ddTmp = null;

        // A failure here leaves ddFrm null, which skips every later step, so the method returns
        // null.
        try
        {
        	CimDatasetDDName from = new CimDatasetDDName(ivName, memberName);
        	CimDatasetDDLocation  frLoc = new CimDatasetDDLocation(ivVolser.getName()); ;
            ddFrm = new CimDatasetDD(from, frLoc);
        }
        catch (CimException e)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                CimTrace.trace(2, "IeaParmlibDataset.ReadLoadModule",
                               CimTrace.getIndentString() +
                               "Information: " +
                               ipc.makeString("CimException when trying to access", ivName, "(", memberName, ")"));
            }
        }

        if (ddFrm != null)
        {
        	try
        	{
        		// The scratch member name is fixed as TEMP, in the temporary library's data set on
        		// that library's own volume.
        		CimDatasetDDName temp = new CimDatasetDDName(templib.getDS().getName(), "TEMP");
        		CimDatasetDDLocation  tmpLoc = new CimDatasetDDLocation(templib.getDS().getVolser().getName());
        		ddTmp = new CimDatasetDD(temp, tmpLoc);
        	}
        	catch (CimException e)
        	{
        		if (CimExtendedTrace.cvTrcLvl)
        		{
        			CimTrace.trace(2, "IeaParmlibDataset.ReadLoadModule",
        						   CimTrace.getIndentString() +
        						   "Information: " +
        						   ipc.makeString("CimException when trying to access templib"));
        		}
        		// When the temporary DD cannot be built, the source DD is released here, because
        		// the copy block below is skipped and would not deallocate it.
        		try
        		{
        			ddFrm.deallocate();
        		}
        		catch (CimException e2)
        		{
        		}
        	}
        }
        // Becomes true once any byte is written. TEMP is read back only then, so a module
        // containing no pair of 'a' bytes yields null.
        boolean dataWritten = false;
        if ((ddFrm != null) && (ddTmp != null))
        {
            CimDatasetInputStream rdBin = null;
            CimDatasetOutputStream wrBin = null;
            try
            {
            	rdBin =   new CimDatasetInputStream(ddFrm);
            	wrBin =  new CimDatasetOutputStream(ddTmp);

                if ((rdBin != null) && (wrBin != null))
                {
                    DataInputStream javin = new DataInputStream(rdBin);
                    DataOutputStream javou = new DataOutputStream(wrBin);
                    // Latches: once set, every remaining byte is copied.
                    boolean startCopy = false;

                    if (javin != null)
                    {
                        boolean eoffo = false;
                        // Holds the previous byte. Starting at 0 means the first byte read cannot
                        // complete a pair by itself.
                        int   prv = 0;

                        do
                        {
                            try
                            {
                                int c1 = javin.readUnsignedByte();

                                if (CimExtendedTrace.cvTrcLvl)
                                {
                                    ipc.getExtendedTrace().verboseInfo(ipc.makeString(c1), "IeaParmlibDataset", "ReadLoadModule" );
                                }

                                // 'a' is 0x61. On the second byte of the first pair, the earlier
                                // byte is written here and the current byte by the copy step
                                // below, so both reach TEMP. For example, input 10 61 61 20 writes
                                // 61 61 20, and 61 61 61 writes all three bytes.
                                if ((c1 == 'a') && (prv == 'a') && !startCopy)
                                {
                                    startCopy =  true;
                                    javou.writeByte(prv);
                                    dataWritten = true;
                                }
                                // Updated before the copy check so the next iteration compares
                                // against this byte.
                                prv = c1;
                                if (startCopy)
                                {
                                    javou.writeByte(c1);
                                    dataWritten = true;
                                }
                            }
                            catch (EOFException eofex)
                            {
                                // readUnsignedByte signals end of input with EOFException, which
                                // is the normal loop exit rather than an error.
                                eoffo = true;
                            }
                        }
                        while (!eoffo);
                          
                        
                        // Closed on the normal path so the written bytes reach TEMP before it is
                        // read back.
                        javou.close();
                        javin.close();
                        					
                    }
                }
            }
            catch  (IOException ioex)
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    CimTrace.trace(2, "IeaParmlibDataset.ReadLoadModule",
                                   CimTrace.getIndentString() +
                                   "Information: " +
                                   ipc.makeString("IOException"));
                }
                // After an IOException both streams are closed quietly and dataWritten is cleared.
                // Any partial output in TEMP is therefore never read, only deleted.
                closeQuietly(wrBin);
                closeQuietly(rdBin);
                dataWritten = false;
            }

            if (dataWritten)
                {
                    result1 = templib.getDS().readMember("TEMP");
                }
                // TEMP is deleted whether or not it was read, and deleteMember's return code is
                // ignored.
                templib.getDS().deleteMember("TEMP");
                try
                {
                    // Both DDs exist on this path. If deallocating ddFrm throws, the ddTmp call is
                    // skipped and only the exception is traced.
                    ddFrm.deallocate();
                    ddTmp.deallocate();
                }
                catch (CimException e)
                {
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        ipc.getExtendedTrace().traceException(e);
                    }
                }
        }
        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.ReadLoadModule",
                           CimTrace.getIndentString() +
                           "Return information: " +
                           ipc.makeString(result1));
        }
        return  result1;
    }

    /**
     * Closes a stream if present, ignoring null and swallowing IOException, so cleanup after a
     * failed copy cannot raise a second exception.
     */
    private static void closeQuietly(Closeable c)
    {
        try
        {
            if (c != null)
            {
                c.close();
            }
        }
        catch (IOException e)
        {
        }
    }

     //
    //---------------------------------------------------------------------------------------------------
    //
    //	get bytes out of DSCB
    //
    private long getFromDscb(int from,  int byteLength)
    {
        String THISMETHOD = "getFromDscb";
        // -1 is returned when from is outside 45 to 139. The callers in getSpaceInfo cast the
        // result without checking it.
        long  resu = -1;

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.getFromDscb",
                           CimTrace.getIndentString() +
                           "Parameters: " +
                           ipc.makeString(ipc.makeString(from), ipc.makeString(byteLength)));
        }

        if ((from >  44) && (from < 140))
        {

            resu = 0;

            // Each byte is two hex characters, and offset 45 maps to character 2. For example,
            // from 82 gives character 76 and from 95 gives character 102.
            int  realFrom = (from-44) * 2;

            // Accumulates big-endian, shifting the total by two hex digits per byte: byteLength 3
            // over the text 00010A yields 0x00010A = 266. dscbHex must hold at least realFrom +
            // 2*byteLength characters, or charAt throws StringIndexOutOfBoundsException.
            for (int ix = 0; ix < byteLength; ix++)
            {
                int c1 = dscbHex.charAt(realFrom++);
                int c2 = dscbHex.charAt(realFrom++);
                resu = (16 * resu + Character.digit(c1, 16));
                resu = (16 * resu + Character.digit(c2, 16));
            }
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.getFromDscb",
                           CimTrace.getIndentString() +
                           "Return information: " +
                        ipc.makeString(ipc.makeString(resu), "(" + ipc.makeHexString(resu) + ")"));
           
        }

        return   resu;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Get dataset space information of a partitioned data set from its format 1 DSCB
    //	(track or cylinder allocations).  Returns null otherwise.
    //
    public  CimDatasetDDSpace  getSpaceInfo()
    {
        String THISMETHOD = "getSpaceInfo";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                           CimTrace.getIndentString()+
                           "Parameters: " +
                           ipc.makeString(ivName, " on",  ipc.makeString(ivVolser)));
        }
        
        // Stays null unless the DSCB marks a partitioned organization, one primary extent, and a
        // track or cylinder request.
        CimDatasetDDSpace retDDSpace = null;
        
        // Caches the parsed DSCB on this object, so LISTDS runs only while dscbHex is still null.
        // A failed lookup leaves it null, and the next call runs the command again.
        if (dscbHex == null)
        {
            int   tsoLines = -1;             // counts of lines found
            int   tsoRc = -999;              // return code set/found in vector

            //
            //	OK -- Get the output
            //
            Vector listDS = ipc.myTSOCommand("LISTDS ('" + ivName + "') LABEL");

            // Element 0 of the vector is the command's Integer return code and the rest are output
            // lines, so tsoLines counts output lines only. A null vector leaves tsoRc at -999 and
            // skips parsing.
            if (listDS != null)
            {
                tsoLines = listDS.size()-1;
            }

            // An empty vector gives tsoLines -1, so no return code is read and tsoRc stays -999.
            if (tsoLines >= 0)
            {
                tsoRc = ((Integer)listDS.elementAt(0)).intValue();
            }
            //
            //  if good RC - parse DSCB information.  Select the DSCB data from the output and put
            //	it in the sequential string which is used to find data.
            //
            if (tsoRc ==  0)
            {
                int iFound = -1;

                int  isearch = 1;

                // OK search

                for (isearch = 1; isearch < tsoLines; isearch++)
                {
                    // Matches the marker only after the first character of a line, since indexOf
                    // must exceed 0. The scan covers indices 1 to tsoLines-1 and stops at the
                    // first hit.
                    if (((String)listDS.elementAt(isearch)).indexOf("T 1 DSCB") > 0)
                    {
                        iFound = isearch;
                        break;
                    }

                }

                if (iFound > 0)
                {
                    StringBuffer tempB = new StringBuffer(200);
                    // The DSCB text is taken from the three lines after the marker line, which
                    // must exist or elementAt throws ArrayIndexOutOfBoundsException. With spaces
                    // removed below, lines "AB CD", "EF" and "01" become ABCDEF01.
                    String tempS = new StringBuffer().append((String)listDS.elementAt(iFound+1)).
                                   append((String)listDS.elementAt(iFound+2)).append((String)listDS.elementAt(iFound+3)).toString();

                    for (int is = 0; is < tempS.length(); is++)
                    {
                        char c = tempS.charAt(is);

                        if (c != ' ')
                        {
                            tempB.append(c);
                        }
                    }

                    // Only spaces are removed. Any other characters on those lines stay in the
                    // cached string that getFromDscb indexes.
                    dscbHex =   tempB.toString();
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                                       CimTrace.getIndentString()+
                                       "Information: " +
                                       ipc.makeString("DSCB=", dscbHex));
                        
                    }
                }
            }
        }

        //
        //-----------------------------------------------------------------------------------
        //
        //  OK -- now process the actual DSCB info in the DSCB hex string
        //
        if (dscbHex != null)
        {
            // Works on whatever dscbHex holds, whether just parsed, cached from an earlier call or
            // assigned by a caller through the public field.
            byte dsOrg =   (byte)getFromDscb(82,1);
            // Continues only when the 0x02 bit is set: 0x02 and 0x42 pass, 0x40 does not.
            // Otherwise null is returned.
            if ((dsOrg &  2) == 2)
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                                   CimTrace.getIndentString()+
                                   "Information: " +
                                   ipc.makeString("dsOrg=", ipc.makeHexString(dsOrg), "Organization= PDS"));
                                   
                }

                // The top two bits of this byte choose the branch: masked with 192, a value of 128
                // selects the track calculation and 192 the cylinder calculation. The secondary
                // amount is a three-byte value read once for either branch.
                byte  spaceRequestBits = (byte)getFromDscb(94, 1);
                int secondaryAlloc = (int)getFromDscb(95, 3);

                if ((spaceRequestBits & 192) ==  128)
                {
                    byte primExt = (byte)getFromDscb(105,1);
                    // Only a single primary extent is handled; any other count leaves retDDSpace
                    // null.
                    if (primExt == 1)
                        {
                            int   cylLo = (int)getFromDscb(107,2);
                            int trkLo = (int)getFromDscb(109,2);
                            int cylHi = (int)getFromDscb(111,2);
                            int trkHi = (int)getFromDscb(113,2);

                            // Multiplies the cylinder difference by 15 (the value also held by
                            // HEADS_3390) and adds the track span inclusive of both ends. For
                            // example, cylLo 0, trkLo 1, cylHi 2, trkHi 3 gives 2*15 + 3 + 1 - 1 =
                            // 33.
                            int  primaryAlloc = ((cylHi-cylLo) * 15) + trkHi + 1  -  trkLo;

                            if (CimExtendedTrace.cvTrcLvl)
                            {
                                CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                                               CimTrace.getIndentString()+
                                               "Information: " +
                                               ipc.makeString("TRACKS=", ipc.makeString(primaryAlloc), ipc.makeString(secondaryAlloc)));
                            }
                            // Type byte 2 is used for the track result and 1 for the cylinder
                            // result below. The last argument is 100 in both.
                            retDDSpace = new CimDatasetDDSpace((byte) 2, primaryAlloc, secondaryAlloc, 100);
                        }
                }
                if ((spaceRequestBits & 192) ==  192)
                {
                    byte primExt = (byte)getFromDscb(105,1);

                    if (primExt == 1)
                        {
                            int  cylLo 	= (int)getFromDscb(107,2);
                            int  cylHi 	= (int)getFromDscb(111,2);
                            // Inclusive cylinder count: cylLo 5 and cylHi 9 give 5.
                            int primaryAlloc = cylHi - cylLo + 1;

                            if (CimExtendedTrace.cvTrcLvl)
                            {
                                CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                                               CimTrace.getIndentString()+
                                               "Information: " +
                                               ipc.makeString("CYLS=", ipc.makeString(primaryAlloc), ipc.makeString(secondaryAlloc)));
                            }
                            retDDSpace = new CimDatasetDDSpace((byte) 1, primaryAlloc, secondaryAlloc, 100);
                        }
                }
                if ((spaceRequestBits &  192) == 4)
                    {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                            CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                                           CimTrace.getIndentString()+
                                           "Information: " +
                                           ipc.makeString("AVG BLK sec=", ipc.makeString(secondaryAlloc)));
                        }
                    }
            }
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimTrace.trace(2, "IeaParmlibDataset.getSpaceInfo",
                           CimTrace.getIndentString()+
                           "Return information: " +
                           ipc.makeString(retDDSpace));
                        
        }

        return retDDSpace;
    }

    //
    //---------------------------------------------------------------------------------------------------
    //
    //	Get a human-readable representation
    //
    public String toString()
    {
        // Formats the name and volume through the controller. equals depends on this text, so
        // changing the format changes equality.
        return    ipc.makeString(ivName, "on", ipc.makeString(ivVolser));
    }


    static final int HEADS_3390 = 15;

}  //   end of class definition

/*
 * Validates and completes the keywords of one CONSOLE definition held in a value folder. It works
 * on a clone, so the caller's folder comes back untouched when nothing differs. checkConsistency
 * first classifies DEVNUM as a device, SUBSYSTEM or SYSCONS. A first pass then reads UNIT(PRT),
 * AUTH, ALTERNATE and ALTGRP. A second pass clears defaults of keywords not allowed in that case
 * and fills in defaults for the rest. Violations found by the passes go through printErrorMsg,
 * which logs them and sets a flag, so all of them are reported before one CimException is thrown
 * at the end; delDefaultValue and vfHasValue dispatch on folder type codes and recurse into mask
 * folders.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderCompound;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

/**
 * Consistency check for <B> CONSOLE </B> definitions
 * <br>
 */

public class IeaConsoleCheck implements CimCheckConsistency {
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    /**
     * Codes kept in devnum: undef when DEVNUM is null or contains '&', subsystem for SUBSYSTEM,
     * syscons for SYSCONS, and device for any other value.
     */
    private final short undef = 0;
    private final short device = 100;
    private final short subsystem = 101;
    private final short syscons = 102;

    /**
     * Taken from the folder at the start of each call; printErrorMsg reads ivTrace directly, so it
     * must be set before any error is reported.
     */
    private CimExtendedTrace ivTrace;
    private CimMessageHandler ivMsg;
    private CimSupporterLog ivLog;

    /**
     * Per-call flags, reset at the top of checkConsistency: error marks a reported violation, prt
     * means UNIT(PRT), master means AUTH is or defaults to MASTER, and alternate and altgrp mean
     * those keywords carry a value. Because they are instance fields, one instance must not run
     * two checks at the same time.
     */
    private boolean error, alternate, altgrp, prt, master;
    private short devnum;

    /**
     * Keywords whose defaults are cleared and whose given values are rejected: nSubSys for
     * DEVNUM(SUBSYSTEM) and DEVNUM(SYSCONS), nSub in addition for SUBSYSTEM, and nPrt for
     * UNIT(PRT).
     */
    private final String[] nSubSys = {"UNIT", "USE", "ALTERNATE", "ALTGRP", "CON", "SEG", "DEL", "RNUM", "RTME", "MFORM", "AREA", "PFKTAB", "MSGRT", "UTME", "RBUF", "SYSTEM"};
    private final String[] nSub = {"ROUTCODE", "LEVEL", "UD", "CMONITOR", "MSCOPE", "CMDSYS"};
    private final String[] nPrt = {"DEL", "AUTH", "CON", "SEG", "RNUM", "RTME", "AREA", "PFKTAB", "MSGRT", "UTME"};

    /**
     * Checks the content of the received value folder for consistency and
     * sets default values depending on DEVNUM, UNIT and AUTH.
     * @param vFolder The value folder to check for consistency
     * @return the received value folder if nothing changed, otherwise
     *         a corrected copy of it
     * @exception CimException Any Exception which can occur while getting
     *            values from the folder and from the parameter array /
     *            from a CimMessage, or if the folder is not consistent
     */
    public CimValueFolder checkConsistency(CimValueFolder vFolder)
        throws CimException
    {
        CimValueFolder vF = null;

        // Reset all per-call state so that flags from an earlier call on this instance cannot leak
        // into this one.
        ivMsg = null;
        this.ivTrace = null;
        this.ivLog = null;
        this.devnum = undef;
        error = false;
        prt = false;
        alternate = false;
        altgrp = false;
        master = false;

        // A null folder yields null before trace, message handler or log are read.
        if (vFolder == null) return null;
        //get value folder
        vF = vFolder.createClone();
        ivTrace = vFolder.getTrace();
        //get message handler
        ivMsg = vFolder.getMessageHandler();
        // get log
        ivLog = vFolder.getLog();

        int x = 0;
        int y = 0;
        CimValueFolder devnumVF = null;
        CimValueFolder tempVF = null;
        CimValueFolder tempVFAuth = null;

        // A missing CDEVNUM element is fatal at once: it is reported and the CIMB1524 exception is
        // thrown without running either pass.
        try {
            devnumVF = vF.getElementByName("CDEVNUM");
        }
        catch (CimException e) {
            printErrorMsg("CimValueFolder DEVNUM not found.");
            String[] fillIn = new String[]{"CONSOL","DEVNUM",null};
            CimMessage m = ivMsg.getCimMessage("CIMB1524",fillIn);
            CimException ex = new CimException(m);
            if (ivTrace.cvTrcLvl) ivTrace.traceException(ex);
            throw ex;
        }

        //DEVNUM
        String v = null;
        v = devnumVF.getValue();
        // A null DEVNUM is an error only when the folder itself was given explicitly. A value
        // containing '&' leaves devnum undef, so no DEVNUM-dependent rule or default applies; for
        // example SYSCONS gives syscons, while A&B stays undef.
        if (v == null) {
            if (!vF.isDefault())
            {
                printErrorMsg("No value for DEVNUM is specified.");
            }
        }
        else if (v.indexOf('&') == -1) {
            devnum = device;
            if (v.equals("SUBSYSTEM"))
                devnum = subsystem;
            else if (v.equals("SYSCONS"))
                devnum = syscons;
        }

        // First pass: it settles the facts the second pass depends on, above all AUTH's default
        // and master, before any ROUTCODE or UD default is chosen, whatever order the elements
        // come in.
        for (x = 0; x < vF.getNumberOfElements(); x++)
        {
            tempVF = vF.getElementAt(x);
            if (tempVF.getName() == null)
                continue;
            if (tempVF.getName().equals("UNIT"))
            {
                v = tempVF.getValue();
                if (v != null && v.indexOf('&') == -1) {
                    if (v.equals("PRT"))
                        prt = true;
                }
            }

            if (tempVF.getName().equals("AUTH"))
            {
                // A defaulted AUTH becomes MASTER for SYSCONS and INFO for any other known DEVNUM.
                // With DEVNUM undef it is left as is and master stays false.
                if (tempVF.isDefault())
                {
                    if (devnum != undef)
                    {
                        if (devnum == syscons)
                        {
                            tempVF.setDefaultValue("MASTER");
                            master = true;
                        }
                        else
                        {
                            tempVF.setDefaultValue("INFO");
                            master = false;
                        }
                    }
                }
                else
                {
                    // An explicit AUTH sets master only for the literal MASTER; values containing
                    // '&' are ignored.
                    v = tempVF.getValue();
                    if (v != null && v.indexOf('&') == -1) {
                        if (v.equals("MASTER"))
                            master = true;
                    }
                }
            }
            if (tempVF.getName().equals("ALTERNATE"))
            {
                if (vfHasValue(tempVF)) alternate = true;
            }
            if (tempVF.getName().equals("ALTGRP"))
            {
                if (vfHasValue(tempVF)) altgrp = true;
            }
        }

        // This can only fire for an AUTH(MASTER) the user gave, since a SUBSYSTEM default is INFO.
        if (devnum == subsystem && master)
            printErrorMsg("AUTH(MASTER) is not valid if DEVNUM(SUBSYSTEM)" +
                " is specified.");

        // Second pass: for each element, the rejections run first and the defaults are assigned
        // afterwards.
        for (x = 0; x < vF.getNumberOfElements(); x++)
        {
            tempVF = vF.getElementAt(x);
            if (tempVF.getName() == null)
                continue;

            // For a device console NAME may not repeat the DEVNUM text; for example NAME(0A0)
            // together with DEVNUM(0A0) is reported.
            if (devnum == device && tempVF.getName()!= null
                && tempVF.getName().equals("NAME")
                && tempVF.getValue() != null
                && tempVF.getValue().equals(devnumVF.getValue()))
            {
                printErrorMsg("Value of NAME equals value of DEVNUM.");
            }
            if (devnum == subsystem)
                for (y = 0; y < nSub.length; y++)
                {
                    // delDefaultValue clears only a folder still marked default. A value the user
                    // gave therefore survives and is then reported through vfHasValue, while a
                    // default alone never raises the error.
                    if (tempVF != null && tempVF.getName().equals(nSub[y]))
                    {
                        //delete defaultvalue
                        //set to null
                        delDefaultValue(tempVF);
                        if (vfHasValue(tempVF))
                            printErrorMsg(tempVF.getName() + " is not valid if DEVNUM("
                                + devnumVF.getValue() + ") is specified.");
                    }
                }

            if (devnum == subsystem || devnum == syscons)
                for (y = 0; y < nSubSys.length; y++)
                {
                    if (tempVF != null && tempVF.getName().equals(nSubSys[y]))
                    {
                        //delete defaultvalue
                        //set to null
                        delDefaultValue(tempVF);

                        if (vfHasValue(tempVF))
                            printErrorMsg(tempVF.getName() + " is not valid if DEVNUM("
                                + devnumVF.getValue() + ") is specified.");
                    }
                }

            // AUTH is in nPrt, and the AUTH test widens the condition. With UNIT(PRT), AUTH is
            // therefore cleared and rejected whatever DEVNUM is, while the other nPrt keywords are
            // checked only for a device console.
            if (prt && (devnum == device || tempVF.getName().equals("AUTH")))
                for (y = 0; y < nPrt.length; y++)
                {
                    if (tempVF.getName().equals(nPrt[y]))
                    {
                        //delete defaultvalue
                        //set to null
                        delDefaultValue(tempVF);
                        if (vfHasValue(tempVF))
                            printErrorMsg(tempVF.getName() + " is not valid if UNIT(PRT)" +
                                " is specified.");
                    }
                }

            // Defaults are assigned only to elements still marked default. With DEVNUM undef
            // nothing is set; for SUBSYSTEM every default except AUTH is cleared.
            if (tempVF.isDefault())
                if (devnum == undef || devnum == subsystem)
                { //means no default
                    if ((devnum == subsystem) && !tempVF.getName().equals("AUTH"))
                    {
                        delDefaultValue(tempVF);
                    }
                }
                else
                {
                    // syscons or device
                    if (master)
                    {
                        // ROUTCODE and UD follow master from the first pass: 1,2 and Y for MASTER,
                        // NONE and N otherwise.
                        if (tempVF.getName().equals("ROUTCODE"))
                            tempVF.setDefaultValue("1,2");
                        if (tempVF.getName().equals("UD"))
                            tempVF.setDefaultValue("Y");
                    }
                    else
                    {
                        if (tempVF.getName().equals("ROUTCODE"))
                            tempVF.setDefaultValue("NONE");
                        if (tempVF.getName().equals("UD"))
                            tempVF.setDefaultValue("N");
                    }
                    if (devnum == syscons)
                    {
                        if (tempVF.getName().equals("LEVEL"))
                        {
                            CimValueFolder tempVFList = null;
                            delDefaultValue(tempVF);
                            // Each addElementAsFirst inserts at the front, so adding NB and then
                            // ALL leaves the SYSCONS LEVEL list as ALL, NB.
                            tempVFList = ((CimValueFolderList)tempVF).addElementAsFirst();
                            tempVFList.setDefaultValue("NB");
                            tempVFList = ((CimValueFolderList)tempVF).addElementAsFirst();
                            tempVFList.setDefaultValue("ALL");
                        }
                    }
                    else //device
                    {
                        if (tempVF.getName().equals("LEVEL"))
                        {
                            CimValueFolder tempVFList = null;
                            // A device console's LEVEL list is emptied and then holds the single
                            // entry ALL.
                            delDefaultValue(tempVF);
                            tempVFList = ((CimValueFolderList)tempVF).addElementAsFirst();
                            tempVFList.setDefaultValue("ALL");
                        }
                        if (tempVF.getName().equals("RBUF"))
                            tempVF.setDefaultValue("15");
                        // These display defaults apply only when UNIT is not PRT. CON, DEL, RNUM,
                        // RTME and UTME are also in nPrt, so on a printer they stay empty.
                        if (!prt)
                        {
                            if (tempVF.getName().equals("CON"))
                                tempVF.setDefaultValue("N");
                            if (tempVF.getName().equals("DEL"))
                                tempVF.setDefaultValue("RD");
                            if (tempVF.getName().equals("RNUM"))
                                tempVF.setDefaultValue("5");
                            if (tempVF.getName().equals("RTME"))
                                tempVF.setDefaultValue("2");
                            if (tempVF.getName().equals("UTME"))
                                tempVF.setDefaultValue("30");

                            if (tempVF.getName().equals("MFORM"))
                            {
                                // MFORM is a choice folder: its current choice is reset, child M
                                // is marked true only when getChildVFbyName finds it, and M is
                                // then made the current choice.
                                delDefaultValue(tempVF);
                                if (getChildVFbyName(
                                        tempVF, "M") != null)
                                {
                                    tempVF.getElementByName("M").setDefaultValue("true");
                                }

                                ((CimValueFolderChoice)(Object)tempVF).setCurrentChoiceTo("M");
                            }

                            if (tempVF.getName().equals("USE"))
                            {
                                // USE is cleared before FC is set; for a printer it gets MS
                                // instead.
                                delDefaultValue(tempVF);
                                tempVF.setDefaultValue("FC");
                            }
                        }
                        else
                        {/* PRT */
                            if (tempVF.getName().equals("USE"))
                            {
                                tempVF.setDefaultValue("MS");
                            }
                        }
                    }
                    // MSCOPE and CMDSYS defaults apply to both SYSCONS and device consoles.
                    if (tempVF.getName().equals("MSCOPE"))
                        tempVF.setDefaultValue("*ALL");
                    if (tempVF.getName().equals("CMDSYS"))
                        tempVF.setDefaultValue("*");
                }
        }
        if (altgrp && alternate && devnum == device && devnumVF.getValue() != null)
        {
        }

        // Any violation recorded by printErrorMsg ends the check with one CIMB1524 exception, and
        // the corrected clone is dropped.
        if (error)
        {
            String[] fillIn = new String[]{"CONSOL","Console",null};
            CimMessage m = ivMsg.getCimMessage("CIMB1524",fillIn);
            CimException ex = new CimException(m);
            if (ivTrace.cvTrcLvl) ivTrace.traceException(ex);
            throw ex;
        }
        else
        {
            // When the clone still equals the input, the original reference is returned, so an
            // unchanged result is the same object that was passed in.
            if (vF.equals(vFolder)) {
                return vFolder;
            }
            else return vF;
        }
    }

    /**
     * Empties a folder only while it is still marked default, chosen by type code: 101 (primitive)
     * sets the default value to null, 100 (choice) resets the current choice, 103 (list) removes
     * every element, and 102 (mask) recurses into each child. Folders that are not default, and
     * other types, are left alone.
     */
    private void delDefaultValue(CimValueFolder folder) throws CimException {
        if (folder == null) return;
        if (!folder.isDefault()) return;
        // primitive folder
        if (folder.getFolderType() == 101) {
            if (folder.getValue() != null)
                folder.setDefaultValue(null);
            return;
        }

        // choice folder
        if ((folder.getFolderType() == 100) &&
            (((CimValueFolderChoice)(Object)folder).getCurrentChoice() != null)) {

            ((CimValueFolderChoice)(Object)folder).resetCurrentChoice();
            return;
        }
        // list folder
        if ((folder.getFolderType() == 103) &&
            (folder.getNumberOfElements() != 0)) {
            // The count is read once and index 0 is removed that many times, because each removal
            // shifts the rest down; a list of 3 elements takes three removals of index 0.
            int anzEl = folder.getNumberOfElements();
            for (int i = 0; i < anzEl; i++) {
                ((CimValueFolderList)folder).removeElementAt(0);
            }
            return;
        }
        // mask folder
        if ((folder.getFolderType() == 102) &&
            (folder.getNumberOfElements() != 0)) {
            for (int i = 0; i < folder.getNumberOfElements(); i++) {
                delDefaultValue(folder.getElementAt(i));
            }
            return;
        }
    }

    /**
     * Returns the first direct child whose name equals name. It returns null when vF is null, when
     * vF is not a choice, mask or list folder, or when no child matches; deeper levels are not
     * searched.
     */
    private CimValueFolder getChildVFbyName(CimValueFolder vF, String name) throws
        CimException {
        if (vF == null) return null;
        if (vF.getFolderType() != 100 && vF.getFolderType() !=
            102 && vF.getFolderType() !=
            103) return null;
        for (int x = 0; x < ((CimValueFolderCompound)(Object)vF).getNumberOfElements(); x++) {
            if ( (((CimValueFolderCompound)(Object)vF).getElementAt(x) != null) &&
                (((CimValueFolderCompound)(Object)vF).getElementAt(x).getName() != null) &&
                (((CimValueFolderCompound)(Object)vF).getElementAt(x).getName().equals(name)))
                return ((CimValueFolderCompound)(Object)vF).getElementAt(x);
        }

        return null;
    }

    /**
     * Traces and logs the message, then sets error. A failure while logging is only traced, so
     * reporting never throws and later checks still run.
     */
    private void printErrorMsg(String s) {
        if (ivTrace.cvTrcLvl) ivTrace.diagnostic(s);
        if (ivLog != null) {
            try {
                ivLog.logAdditionalInfo(s);
            }
            catch (CimException e) {
                if (ivTrace.cvTrcLvl) ivTrace.traceException(e);
            }
        }
        error = true;
    }

    /**
     * Counts a primitive as set when its value is non-null, a choice when it has a current choice,
     * a list when it is not empty, and a mask when any child is set, checked recursively. Any
     * other type counts as empty.
     */
    private boolean vfHasValue(CimValueFolder folder) throws CimException{ //checks if the value folder or any of its children
                            //has a value
        if (folder == null) return false;
        if (folder.getFolderType() == 101) {
            if (folder.getValue() != null) return true; else return false;

        }
        if (folder.getFolderType() == 100) {
            if (((CimValueFolderChoice)(Object)folder).getCurrentChoice() != null) return true; else return false;
        }
        if (folder.getFolderType() == 103) {
            if (folder.getNumberOfElements() != 0) return true; else return false;
        }
        if (folder.getFolderType() == 102){
            if (folder.getNumberOfElements()==0) return false;
            CimValueFolder tempVF=null;
            for (int i=0;i<folder.getNumberOfElements();i++)
            {
                tempVF=null;
                tempVF = folder.getElementAt(i);
                if (this.vfHasValue(tempVF)) return true;
            }
            return false;
        }
        return false;
    }

}

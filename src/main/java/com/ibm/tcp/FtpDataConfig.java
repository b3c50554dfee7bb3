/*
 * Turns one instance of an FTP profile table into the lines of an FTP server defaults file,
 * returned as a Vector of Strings with one element per output line and no line terminators. build
 * first reads every setting for the given instance, then writes semicolon-prefixed comment headers
 * and KEYWORD value lines section by section in a fixed order. Some keywords are always written.
 * Others are written only when a flag reads TRUE, when a value is non-empty, or when a related
 * setting allows them, such as anonymous level 3, PORTCOMMAND ACCEPT, JES level 2 or TRUNCATE
 * FALSE. Banner and SMF lines are staged in separate vectors so that their section headers appear
 * only when those sections have content. No state is shared between calls, and each call builds
 * and returns a new Vector.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimTable;

import java.util.Date;
import java.util.Vector;

/**
 * build is static and keeps nothing in fields, so callers invoke FtpDataConfig.build directly and
 * repeated calls do not affect one another.
 */
public class FtpDataConfig {
    private static final String cvCopyRight = "\n" + "Licensed Materials - Property of IBM\n" + "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the IBM Corp.\n";

    private static final boolean DEBUG = false;

    //==========================================================
    //FtpDataConfig.build
    //==========================================================
    public static Vector build(CimTable tcpProfileTable, int instance) {

        //130 -- Multiple
        CimTable m_portCommandAcceptRules = (CimTable) tcpProfileTable.getCell(130, instance);
        //26 -- Multiple
        CimTable m_cipherSuiteList = (CimTable) tcpProfileTable.getCell(26, instance);

        //0 -- Single
        String m_accessErrorMsgs = (String) tcpProfileTable.getCell(0, instance);
        //1 -- Single
        String m_adminEmailAddress = (String) tcpProfileTable.getCell(1, instance);
        //2 -- Single
        String m_anonymousEnabled = (String) tcpProfileTable.getCell(2, instance);
        //3 -- Single
        String m_anonymousUser = (String) tcpProfileTable.getCell(3, instance);
        //4 -- Single
        String m_anonymousPassword = (String) tcpProfileTable.getCell(4, instance);
        //5 -- Single
        String m_anonymousFileAccess = (String) tcpProfileTable.getCell(5, instance);
        //6 -- Single
        String m_anonymousFileTypeJes = (String) tcpProfileTable.getCell(6, instance);
        //7 -- Single
        String m_anonymousFileTypeSeq = (String) tcpProfileTable.getCell(7, instance);
        //8 -- Single
        String m_anonymousFileTypeSql = (String) tcpProfileTable.getCell(8, instance);
        //9 -- Single
        String m_anonymousFtpLogging = (String) tcpProfileTable.getCell(9, instance);
        //10 -- Single
        String m_anonymousHfsDirMode = (String) tcpProfileTable.getCell(10, instance);
        //11 -- Single
        String m_anonymousHfsFileMode = (String) tcpProfileTable.getCell(11, instance);
        //12 -- Single
        String m_anonymousHfsInfo = (String) tcpProfileTable.getCell(12, instance);
        //13 -- Single
        String m_anonymousLevel = (String) tcpProfileTable.getCell(13, instance);
        //14 -- Single
        String m_anonymousLoginMsg = (String) tcpProfileTable.getCell(14, instance);
        //15 -- Single
        String m_anonymousMvsInfo = (String) tcpProfileTable.getCell(15, instance);
        //16 -- Single
        String m_asaTrans = (String) tcpProfileTable.getCell(16, instance);
        //18 -- Single
        String m_autoMount = (String) tcpProfileTable.getCell(18, instance);
        //19 -- Single
        String m_autoRecall = (String) tcpProfileTable.getCell(19, instance);
        //20 -- Single
        String m_autoTapeMount = (String) tcpProfileTable.getCell(20, instance);
        //21 -- Single
        String m_banner = (String) tcpProfileTable.getCell(21, instance);
        //22 -- Single
        String m_blkSize = (String) tcpProfileTable.getCell(22, instance);
        //23 -- Single
        String m_bufNo = (String) tcpProfileTable.getCell(23, instance);
        //24 -- Single
        String m_ccxlateMsys = (String) tcpProfileTable.getCell(24, instance);
        //25 -- Single
        String m_chkptInt = (String) tcpProfileTable.getCell(25, instance);
        //27 -- Single
        String m_condDisp = (String) tcpProfileTable.getCell(27, instance);
        //28 -- Single
        String m_headerTitle = (String) tcpProfileTable.getCell(28, instance);
        //29 -- Single
        String m_ctrlConn = (String) tcpProfileTable.getCell(29, instance);
        //30 -- Single
        String m_dataClass = (String) tcpProfileTable.getCell(30, instance);
        //31 -- Single
        String m_dataTimeout = (String) tcpProfileTable.getCell(31, instance);
        //32 -- Single
        String m_db2 = (String) tcpProfileTable.getCell(32, instance);
        //33 -- Single
        String m_db2Plan = (String) tcpProfileTable.getCell(33, instance);
        //34 -- Single
        String m_dcbDsn = (String) tcpProfileTable.getCell(34, instance);
        //35 -- Single
        String m_dConnTime = (String) tcpProfileTable.getCell(35, instance);
        //36 -- Single
        String m_debugAcc = (String) tcpProfileTable.getCell(36, instance);
        //37 -- Single
        String m_debugOnSite = (String) tcpProfileTable.getCell(37, instance);
        //38 -- Single
        String m_directory = (String) tcpProfileTable.getCell(38, instance);
        //39 -- Single
        String m_directoryMode = (String) tcpProfileTable.getCell(39, instance);
        //40 -- Single
        String m_dumpOnSite = (String) tcpProfileTable.getCell(40, instance);
        //41 -- Single
        String m_emailAddrCheck = (String) tcpProfileTable.getCell(41, instance);
        //42 -- Single
        String m_encoding = (String) tcpProfileTable.getCell(42, instance);
        //43 -- Single
        String m_authTls = (String) tcpProfileTable.getCell(43, instance);
        //44 -- Single
        String m_authGssapi = (String) tcpProfileTable.getCell(44, instance);
        //45 -- Single
        String m_utf8 = (String) tcpProfileTable.getCell(45, instance);
        //46 -- Single
        String m_sizeExt = (String) tcpProfileTable.getCell(46, instance);
        //47 -- Single
        String m_mdtmExt = (String) tcpProfileTable.getCell(47, instance);
        //48 -- Single
        String m_restStreamExt = (String) tcpProfileTable.getCell(48, instance);
        //49 -- Single
        String m_fileType = (String) tcpProfileTable.getCell(49, instance);
        //50 -- Single
        String m_ftpKeepAlive = (String) tcpProfileTable.getCell(50, instance);
        //51 -- Single
        String m_ftpLogging = (String) tcpProfileTable.getCell(51, instance);
        //52 -- Single
        String m_hfsInfo = (String) tcpProfileTable.getCell(52, instance);
        //53 -- Single
        String m_inactive = (String) tcpProfileTable.getCell(53, instance);
        //54 -- Single
        String m_ispfStats = (String) tcpProfileTable.getCell(54, instance);
        //55 -- Single
        String m_jesEntryLimit = (String) tcpProfileTable.getCell(55, instance);
        //56 -- Single
        String m_jesInterfaceLevel = (String) tcpProfileTable.getCell(56, instance);
        //57 -- Single
        String m_jesLrecl = (String) tcpProfileTable.getCell(57, instance);
        //58 -- Single
        String m_jesPutGetTo = (String) tcpProfileTable.getCell(58, instance);
        //59 -- Single
        String m_jesRecfm = (String) tcpProfileTable.getCell(59, instance);
        //60 -- Single
        String m_keyring = (String) tcpProfileTable.getCell(60, instance);
        //61 -- Single
        String m_listSubdir = (String) tcpProfileTable.getCell(61, instance);
        //63 -- Single
        String m_loginMsg = (String) tcpProfileTable.getCell(63, instance);
        //64 -- Single
        String m_lrecl = (String) tcpProfileTable.getCell(64, instance);
        //65 -- Single
        String m_mbDataConn = (String) tcpProfileTable.getCell(65, instance);
        //66 -- Single
        String m_mgmtClass = (String) tcpProfileTable.getCell(66, instance);
        //67 -- Single
        String m_migrateVol = (String) tcpProfileTable.getCell(67, instance);
        //68 -- Single
        String m_mvsInfo = (String) tcpProfileTable.getCell(68, instance);
        //69 -- Single
        String m_mvsUrlKey = (String) tcpProfileTable.getCell(69, instance);
        //70 -- Single
        String m_passiveDataPortLow = (String) tcpProfileTable.getCell(70, instance);
        //71 -- Single
        String m_passiveDataPortHigh = (String) tcpProfileTable.getCell(71, instance);
        //72 -- Single
        String m_pdsType = (String) tcpProfileTable.getCell(72, instance);
        //73 -- Single
        String m_portCommand = (String) tcpProfileTable.getCell(73, instance);
        //74 -- Single
        String m_portCommandIpAddr = (String) tcpProfileTable.getCell(74, instance);
        //75 -- Single
        String m_portCommandPort = (String) tcpProfileTable.getCell(75, instance);
        //77 -- Single
        String m_primary = (String) tcpProfileTable.getCell(77, instance);
        //79 -- Single
        String m_quotesOverride = (String) tcpProfileTable.getCell(79, instance);
        //80 -- Single
        String m_rdw = (String) tcpProfileTable.getCell(80, instance);
        //81 -- Single
        String m_recfm = (String) tcpProfileTable.getCell(81, instance);
        //82 -- Single
        String m_replySecurityLevel = (String) tcpProfileTable.getCell(82, instance);
        //83 -- Single
        String m_retPd = (String) tcpProfileTable.getCell(83, instance);
        //84 -- Single
        String m_sbDataConn = (String) tcpProfileTable.getCell(84, instance);
        //85 -- Single
        String m_sbSub = (String) tcpProfileTable.getCell(85, instance);
        //86 -- Single
        String m_sbSubChar = (String) tcpProfileTable.getCell(86, instance);
        //87 -- Single
        String m_secondary = (String) tcpProfileTable.getCell(87, instance);
        //88 -- Single
        String m_secureCtrlConn = (String) tcpProfileTable.getCell(88, instance);
        //89 -- Single
        String m_secureDataConn = (String) tcpProfileTable.getCell(89, instance);
        //90 -- Single
        String m_secureFtp = (String) tcpProfileTable.getCell(90, instance);
        //91 -- Single
        String m_secureLogin = (String) tcpProfileTable.getCell(91, instance);
        //93 -- Single
        String m_securePassword = (String) tcpProfileTable.getCell(93, instance);
        //92 -- Single
        String m_securePbsz = (String) tcpProfileTable.getCell(92, instance);
        //94 -- Single
        String m_smfFirst = (String) tcpProfileTable.getCell(94, instance);
        //95 -- Single
        String m_smfSecond = (String) tcpProfileTable.getCell(95, instance);
        //96 -- Single
        String m_smfAppeFirst = (String) tcpProfileTable.getCell(96, instance);
        //97 -- Single
        String m_smfAppeSecond = (String) tcpProfileTable.getCell(97, instance);
        //98 -- Single
        String m_smfDelFirst = (String) tcpProfileTable.getCell(98, instance);
        //99 -- Single
        String m_smfDelSecond = (String) tcpProfileTable.getCell(99, instance);
        //100 -- Single
        String m_smfExit = (String) tcpProfileTable.getCell(100, instance);
        //101 -- Single
        String m_smfJes = (String) tcpProfileTable.getCell(101, instance);
        //102 -- Single
        String m_smfJesType119 = (String) tcpProfileTable.getCell(102, instance);
        //103 -- Single
        String m_smfLognFirst = (String) tcpProfileTable.getCell(103, instance);
        //104 -- Single
        String m_smfLognSecond = (String) tcpProfileTable.getCell(104, instance);
        //105 -- Single
        String m_smfRenFirst = (String) tcpProfileTable.getCell(105, instance);
        //106 -- Single
        String m_smfRenSecond = (String) tcpProfileTable.getCell(106, instance);
        //107 -- Single
        String m_smfRetrFirst = (String) tcpProfileTable.getCell(107, instance);
        //108 -- Single
        String m_smfRetrSecond = (String) tcpProfileTable.getCell(108, instance);
        //109 -- Single
        String m_smfSql = (String) tcpProfileTable.getCell(109, instance);
        //110 -- Single
        String m_smfSqlType119 = (String) tcpProfileTable.getCell(110, instance);
        //111 -- Single
        String m_smfStorFirst = (String) tcpProfileTable.getCell(111, instance);
        //112 -- Single
        String m_smfStorSecond = (String) tcpProfileTable.getCell(112, instance);
        //113 -- Single
        String m_spaceType = (String) tcpProfileTable.getCell(113, instance);
        //114 -- Single
        String m_spread = (String) tcpProfileTable.getCell(114, instance);
        //115 -- Single
        String m_sqlCol = (String) tcpProfileTable.getCell(115, instance);
        //116 -- Single
        String m_startDirectory = (String) tcpProfileTable.getCell(116, instance);
        //117 -- Single
        String m_storClass = (String) tcpProfileTable.getCell(117, instance);
        //119 -- Single
        String m_tlsTimeout = (String) tcpProfileTable.getCell(119, instance);
        //120 -- Single
        String m_trailingBlanks = (String) tcpProfileTable.getCell(120, instance);
        //121 -- Single
        String m_truncate = (String) tcpProfileTable.getCell(121, instance);
        //122 -- Single
        String m_ucount = (String) tcpProfileTable.getCell(122, instance);
        //123 -- Single
        String m_ucsHostCs = (String) tcpProfileTable.getCell(123, instance);
        //124 -- Single
        String m_ucsSub = (String) tcpProfileTable.getCell(124, instance);
        //125 -- Single
        String m_ucsTrunc = (String) tcpProfileTable.getCell(125, instance);
        //126 -- Single
        String m_umask = (String) tcpProfileTable.getCell(126, instance);
        //128 -- Single
        String m_unitName = (String) tcpProfileTable.getCell(128, instance);
        //129 -- Single
        String m_vCount = (String) tcpProfileTable.getCell(129, instance);
        //131 -- Single
        String m_wrapRecord = (String) tcpProfileTable.getCell(131, instance);
        //132 -- Single
        String m_wrTapeFastIo = (String) tcpProfileTable.getCell(132, instance);

        //locals
        Vector out = new Vector();
        // Staging vector for banner and message lines. They are gathered here first so that the
        // Banners section header is added to out only when at least one such line exists.
        Vector hold = new Vector();
        // Staging vector for SMF and logging lines. Like hold, it decides afterwards whether the
        // SMF section and its header are written at all.
        Vector smf = new Vector();
        // Captured once per call. Its toString text, in the JVM's default time zone, is stamped
        // into the DATE CREATED header line, so two calls on the same table differ in that line.
        Date date = new Date();

        // --------------------------------------------------------------
        // default file begins with a header...
        // --------------------------------------------------------------
        out.addElement("; *********************************************************************");
        // The title is inserted as is. A null cell would print as the word null through string
        // concatenation rather than throwing, and the same holds for every unconditional KEYWORD
        // value line below.
        out.addElement("; " + m_headerTitle);
        out.addElement("; =============                                                        ");
        out.addElement("; This file is used to specify the default parameters used by the      ");
        out.addElement("; FTP server.                                                          ");
        out.addElement(";                                                                      ");
        out.addElement("; DATE CREATED = " + date.toString());
        out.addElement(";                                                                      ");
        out.addElement("; COPYRIGHT = NONE                                                     ");
        out.addElement(";                                                                      ");
        out.addElement("; *********************************************************************");

        //anonymous parms
        if (m_anonymousEnabled.equalsIgnoreCase("TRUE")) {
            // Every section follows this layout: a line holding a single space, a dashed rule, a
            // title and another rule. The whole anonymous section, header included, exists only
            // when the enabled flag reads TRUE in any letter case. An empty value or any other
            // value omits it, and a null flag would make equalsIgnoreCase throw
            // NullPointerException.
            out.addElement(" ");
            out.addElement("; ---------------------------------------------------------------------");
            out.addElement("; Anonymous support options                                  ");
            out.addElement("; ---------------------------------------------------------------------");

            // The password takes priority. A non-empty password gives ANONYMOUS user/password even
            // when the user is empty: user GUEST with password pw gives ANONYMOUS GUEST/pw, and an
            // empty user with pw gives ANONYMOUS /pw. With no password, a non-empty user gives
            // ANONYMOUS GUEST, and with neither set only the bare keyword is written.
            if (!m_anonymousPassword.equalsIgnoreCase("")) {
                out.addElement("ANONYMOUS " + m_anonymousUser + "/" + m_anonymousPassword);
            } else if (!m_anonymousUser.equalsIgnoreCase("")) {
                out.addElement("ANONYMOUS " + m_anonymousUser);
            } else {
                out.addElement("ANONYMOUS");
            }
            // ANONYMOUSLEVEL is written whenever anonymous support is on, whatever its value. That
            // same value then decides whether the file access lines follow.
            out.addElement("ANONYMOUSLEVEL " + m_anonymousLevel);

            //file access settings only at level 3
            if (m_anonymousLevel.equalsIgnoreCase("3")) {
                // Only the exact text 3 enables these seven lines; a level of 1, 2 or empty skips
                // them all. EMAILADDRCHECK therefore reaches the file only at level 3 with
                // anonymous support on.
                out.addElement("ANONYMOUSFILEACCESS " + m_anonymousFileAccess);
                out.addElement("ANONYMOUSFILETYPEJES " + m_anonymousFileTypeJes);
                out.addElement("ANONYMOUSFILETYPESEQ " + m_anonymousFileTypeSeq);
                out.addElement("ANONYMOUSFILETYPESQL " + m_anonymousFileTypeSql);
                out.addElement("ANONYMOUSHFSDIRMODE " + m_anonymousHfsDirMode);
                out.addElement("ANONYMOUSHFSFILEMODE " + m_anonymousHfsFileMode);
                out.addElement("EMAILADDRCHECK " + m_emailAddrCheck);
            }
        }

        //debug parms
        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; Attack prevention options                                  ");
        out.addElement("; ---------------------------------------------------------------------");
        // The attack prevention section has no guard, so these lines are written even when
        // anonymous support is off. An empty value still yields the keyword followed by a single
        // space.
        out.addElement("DEBUGONSITE " + m_debugOnSite);
        out.addElement("DUMPONSITE " + m_dumpOnSite);

        // PORTCOMMAND itself is always written. Its value then decides whether the address and
        // port options follow.
        out.addElement("PORTCOMMAND " + m_portCommand);

        if (m_portCommand.equalsIgnoreCase("ACCEPT")) {
            // Written only when PORTCOMMAND equals ACCEPT ignoring case, so accept in lower case
            // also qualifies. Any other value, such as empty, leaves both options out of the file.
            out.addElement("PORTCOMMANDIPADDR " + m_portCommandIpAddr);
            out.addElement("PORTCOMMANDPORT " + m_portCommandPort);
        }

        out.addElement("ACCESSERRORMSGS " + m_accessErrorMsgs);
        out.addElement("REPLYSECURITYLEVEL " + m_replySecurityLevel);

        if (m_debugAcc.equalsIgnoreCase("TRUE")) {
            // DEBUG ACC is a fixed line emitted only when the debug flag reads TRUE. The flag's
            // own value never appears in the output.
            out.addElement("DEBUG ACC");
        }

        //Banner parms
        //banner lines are collected in a vector

        if (!m_banner.equalsIgnoreCase("")) {
            // Each message keyword is added only when its value is non-empty; comparing
            // equalsIgnoreCase against the empty string is simply an emptiness check. The order of
            // these tests fixes the order of the lines in the Banners section.
            hold.addElement("BANNER " + m_banner);
        }
        if (!m_loginMsg.equalsIgnoreCase("")) {
            hold.addElement("LOGINMSG " + m_loginMsg);
        }
        if (!m_hfsInfo.equalsIgnoreCase("")) {
            hold.addElement("HFSINFO " + m_hfsInfo);
        }
        if (!m_mvsInfo.equalsIgnoreCase("")) {
            hold.addElement("MVSINFO " + m_mvsInfo);
        }
        if (!m_adminEmailAddress.equalsIgnoreCase("")) {
            hold.addElement("ADMINEMAILADDRESS " + m_adminEmailAddress);
        }
        if (!m_anonymousLoginMsg.equalsIgnoreCase("")) {
            hold.addElement("ANONYMOUSLOGINMSG " + m_anonymousLoginMsg);
        }

        if (!m_anonymousHfsInfo.equalsIgnoreCase("")) {
            hold.addElement("ANONYMOUSHFSINFO " + m_anonymousHfsInfo);
        }
        if (!m_anonymousMvsInfo.equalsIgnoreCase("")) {
            hold.addElement("ANONYMOUSMVSINFO " + m_anonymousMvsInfo);
        }

        // trimToSize only releases spare capacity. The size test below and the contents are
        // unaffected.
        hold.trimToSize();

        //only put in a banner header if we have banners to add.
        if (hold.size() > 0) {
            // If only the login message and admin email are set, hold has two entries, and the
            // section gets its header followed by LOGINMSG then ADMINEMAILADDRESS. With none set,
            // the section and its header are left out entirely.
            out.addElement(" ");
            out.addElement("; ---------------------------------------------------------------------");
            out.addElement("; Banners - welcome, login, and directory information messages. ");
            out.addElement("; ---------------------------------------------------------------------");

            // Lines are copied in insertion order, which keeps the order of the tests above.
            for (int i = 0; i < hold.size(); i++) {
                out.addElement((String) hold.elementAt(i));
            }
        }

        //Basic server configuration
        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; Basic server configuration options                         ");
        out.addElement("; ---------------------------------------------------------------------");

        // FILETYPE and STARTDIRECTORY are written unconditionally, even when their values are
        // empty.
        out.addElement("FILETYPE " + m_fileType);

        out.addElement("STARTDIRECTORY " + m_startDirectory);

        // Both port bounds must be non-empty for the range line to appear. With low 1024 and high
        // 1030 the line is PASSIVEDATAPORTS (1024,1030). If either bound is empty, the option is
        // omitted rather than written with one side missing.
        if (!m_passiveDataPortLow.equalsIgnoreCase("") && !m_passiveDataPortHigh.equalsIgnoreCase("")) {
            out.addElement("PASSIVEDATAPORTS (" + m_passiveDataPortLow + "," + m_passiveDataPortHigh + ")");
        }

        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; DB2 (SQL) interface options                                ");
        out.addElement("; ---------------------------------------------------------------------");
        // The four DB2 options are written unconditionally in this order, whatever their values.
        out.addElement("DB2 " + m_db2);
        out.addElement("DB2PLAN " + m_db2Plan);
        out.addElement("SPREAD " + m_spread);
        out.addElement("SQLCOL " + m_sqlCol);

        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; HFS file options                                           ");
        out.addElement("; ---------------------------------------------------------------------");
        // UMASK and LISTSUBDIR are always written; the EXTENSIONS lines that follow depend on
        // their flags.
        out.addElement("UMASK " + m_umask);
        out.addElement("LISTSUBDIR " + m_listSubdir);

        //extensions
        if (m_sizeExt.equalsIgnoreCase("TRUE")) {
            out.addElement("EXTENSIONS SIZE");
            // REST_STREAM is nested inside the SIZE test, so it is written only when both flags
            // read TRUE; REST_STREAM set alone produces nothing. MDTM is tested on its own,
            // independent of SIZE.
            if (m_restStreamExt.equalsIgnoreCase("TRUE")) {
                out.addElement("EXTENSIONS REST_STREAM");
            }
        }
        if (m_mdtmExt.equalsIgnoreCase("TRUE")) {
            out.addElement("EXTENSIONS MDTM");
        }

        //JES interface options
        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; JES interface options                                      ");
        out.addElement("; ---------------------------------------------------------------------");
        // JESINTERFACELEVEL is always written, and only its exact value 2 allows JESENTRYLIMIT.
        // Level 1 or any other text drops the limit line, while the three JES options after it are
        // still written.
        out.addElement("JESINTERFACELEVEL " + m_jesInterfaceLevel);
        if (m_jesInterfaceLevel.equalsIgnoreCase("2")) {
            out.addElement("JESENTRYLIMIT " + m_jesEntryLimit);
        }
        out.addElement("JESLRECL " + m_jesLrecl);
        out.addElement("JESPUTGETTO " + m_jesPutGetTo);
        out.addElement("JESRECFM " + m_jesRecfm);

        //MVS data set creation attributes
        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; MVS data set creation attributes                                     ");
        out.addElement("; ---------------------------------------------------------------------");

        // The class names and DCBDSN are optional: each line appears only when its value is
        // non-empty, in the order management, data, storage, DCBDSN.
        if (!m_mgmtClass.equalsIgnoreCase("")) {
            out.addElement("MGMTCLASS " + m_mgmtClass);
        }
        if (!m_dataClass.equalsIgnoreCase("")) {
            out.addElement("DATACLASS " + m_dataClass);
        }
        if (!m_storClass.equalsIgnoreCase("")) {
            out.addElement("STORCLASS " + m_storClass);
        }
        if (!m_dcbDsn.equalsIgnoreCase("")) {
            out.addElement("DCBDSN " + m_dcbDsn);
        }

        // Unlike the optional lines above, an empty LRECL still writes the keyword, here with no
        // value. This test uses equals, which for the empty string behaves the same as the
        // equalsIgnoreCase tests on the neighbouring fields.
        if (m_lrecl.equals("")) {
            //don't spec undefined length
            out.addElement("LRECL");
        } else {
            out.addElement("LRECL " + m_lrecl);
        }

        if (m_blkSize.equalsIgnoreCase("")) {
            //don't spec  undefined length
            out.addElement("BLKSIZE");
        } else {
            out.addElement("BLKSIZE " + m_blkSize);
        }

        if (m_recfm.equalsIgnoreCase("")) {
            //don't spec undefined format.
            out.addElement("RECFM");
        } else {
            out.addElement("RECFM " + m_recfm);
        }

        if (m_directory.equalsIgnoreCase("")) {
            //don't spec undefined length
            out.addElement("DIRECTORY");
        } else {
            out.addElement("DIRECTORY " + m_directory);
        }

        // PRIMARY and SECONDARY follow the same pattern: the bare keyword when the value is empty,
        // and keyword plus value otherwise.
        if (m_primary.equalsIgnoreCase("")) {
            out.addElement("PRIMARY");
        } else {
            out.addElement("PRIMARY " + m_primary);
        }

        if (m_secondary.equalsIgnoreCase("")) {
            out.addElement("SECONDARY");
        } else {
            out.addElement("SECONDARY " + m_secondary);
        }

        // SPACETYPE depends on both quantities. With primary 10 and secondary 5 it is written. If
        // either is empty it is left out, even though the bare PRIMARY or SECONDARY keyword was
        // written above.
        if (!m_primary.equalsIgnoreCase("") && !m_secondary.equalsIgnoreCase("")) {
            out.addElement("SPACETYPE " + m_spaceType);
        }

        //display list of volumes
        if (m_portCommandAcceptRules.getRowNumber() > 0) {
            String tmpStr1 = "";

            // Builds a comma-separated list, placing a comma before every entry except the first.
            // Rows VOL1 and VOL2 give the string VOL1,VOL2.
            for (int i = 0; i < m_portCommandAcceptRules.getRowNumber(); i++) {
                if (i > 0) {
                    tmpStr1 = tmpStr1 + ",";
                }
                tmpStr1 = tmpStr1 + ((String) m_portCommandAcceptRules.getCell(0, i));
            }

            // More than one entry is wrapped in parentheses, so two rows give VOLUME (VOL1,VOL2).
            // A single row gives VOLUME VOL1 without them.
            if (m_portCommandAcceptRules.getRowNumber() > 1) {
                out.addElement("VOLUME (" + tmpStr1 + ")");
            } else {
                out.addElement("VOLUME " + tmpStr1);
            }

        }

        // VCOUNT is always written, while UNITNAME and UCOUNT below appear only when their values
        // are non-empty.
        out.addElement("VCOUNT " + m_vCount);

        if (!m_unitName.equalsIgnoreCase("")) {
            out.addElement("UNITNAME " + m_unitName);
        }
        if (!m_ucount.equalsIgnoreCase("")) {
            out.addElement("UCOUNT " + m_ucount);
        }

        // RETPD treats NA in any letter case the same as empty and writes the bare keyword. Any
        // other value, such as 30, gives RETPD 30.
        if (m_retPd.equalsIgnoreCase("NA") || m_retPd.equalsIgnoreCase("")) {
            out.addElement("RETPD");
        } else {
            out.addElement("RETPD " + m_retPd);
        }

        // PDSTYPE follows the same rule as the other attributes: the bare keyword when empty, the
        // value appended otherwise.
        if (m_pdsType.equalsIgnoreCase("")) {
            out.addElement("PDSTYPE");
        } else {
            out.addElement("PDSTYPE " + m_pdsType);
        }

        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; MVS data set transfer options                                 ");
        out.addElement("; ---------------------------------------------------------------------");
        // These six transfer options are written unconditionally, in this order.
        out.addElement("ASATRANS " + m_asaTrans);
        out.addElement("AUTOMOUNT " + m_autoMount);
        out.addElement("AUTORECALL " + m_autoRecall);
        out.addElement("AUTOTAPEMOUNT " + m_autoTapeMount);
        out.addElement("CONDDISP " + m_condDisp);
        out.addElement("MIGRATEVOL " + m_migrateVol);

        // MVSURLKEY is optional and is skipped when empty.
        if (!m_mvsUrlKey.equalsIgnoreCase("")) {
            out.addElement("MVSURLKEY " + m_mvsUrlKey);
        }

        out.addElement("QUOTESOVERRIDE " + m_quotesOverride);
        out.addElement("TRAILINGBLANKS " + m_trailingBlanks);
        out.addElement("TRUNCATE " + m_truncate);

        //wraprecord only when truncate is false
        if (m_truncate.equalsIgnoreCase("FALSE")) {
            // WRAPRECORD appears only when TRUNCATE reads FALSE ignoring case. TRUE, an empty
            // value or any other text omits it, while TRUNCATE itself is always written just
            // above.
            out.addElement("WRAPRECORD " + m_wrapRecord);
        }

        out.addElement("WRTAPEFASTIO " + m_wrTapeFastIo);

        // The remaining transfer options are written with no test, so empty values still produce
        // the keyword with a trailing space.
        out.addElement("BUFNO " + m_bufNo);
        out.addElement("RDW " + m_rdw);
        out.addElement("DIRECTORYMODE " + m_directoryMode);
        out.addElement("ISPFSTATS " + m_ispfStats);

        //output security settings if necessary
        if (m_authGssapi.equalsIgnoreCase("TRUE") || m_authTls.equalsIgnoreCase("TRUE")) {

            // The security section, with its header, is written only when GSSAPI or TLS reads
            // TRUE. With both off, none of the SECURE_ options, KEYRING, TLSTIMEOUT or cipher
            // suites reach the file.
            out.addElement(" ");
            out.addElement("; ---------------------------------------------------------------------");
            out.addElement(";  Security options                                          ");
            out.addElement("; ---------------------------------------------------------------------");

            //GSSAPI and TLS specific settings
            if (m_authGssapi.equalsIgnoreCase("TRUE")) {
                // GSSAPI adds its extension line and SECURE_CTRLCONN. That control connection
                // option is written only under this flag, never under TLS alone.
                out.addElement("EXTENSIONS AUTH_GSSAPI");
                out.addElement("SECURE_CTRLCONN " + m_secureCtrlConn);
            }
            if (m_authTls.equalsIgnoreCase("TRUE")) {
                // TLS adds its extension, key ring and timeout lines, followed by the cipher suite
                // list.
                out.addElement("EXTENSIONS AUTH_TLS");
                out.addElement("KEYRING " + m_keyring);
                out.addElement("TLSTIMEOUT " + m_tlsTimeout);

                if (m_cipherSuiteList.getRowNumber() > 0) {
                    for (int i = 0; i < m_cipherSuiteList.getRowNumber(); i++) {
                        // Column 0 of each row becomes its own CIPHERSUITE line, in table order,
                        // so three rows give three lines. An empty table skips the loop and writes
                        // none.
                        out.addElement("CIPHERSUITE " + ((String) m_cipherSuiteList.getCell(0, i)));
                    }
                }

            }

            //could be gss or tls specific
            if (m_authGssapi.equalsIgnoreCase("TRUE") || m_authTls.equalsIgnoreCase("TRUE")) {
                // The enclosing block already requires GSSAPI or TLS to be TRUE, so these four
                // shared options are written every time the security section is.
                out.addElement("SECURE_DATACONN " + m_secureDataConn);
                out.addElement("SECURE_FTP " + m_secureFtp);
                out.addElement("SECURE_LOGIN " + m_secureLogin);
                out.addElement("SECURE_PBSZ " + m_securePbsz);
            }

            //additional TLS only
            if (m_authTls.equalsIgnoreCase("TRUE")) {
                if (m_secureLogin.equals("REQUIRED") || m_secureLogin.equals("VERIFY_USER")) {
                    // SECURE_PASSWORD needs TLS on and SECURE_LOGIN exactly REQUIRED or
                    // VERIFY_USER. This comparison uses equals, so it is case-sensitive, and
                    // required in lower case does not qualify.
                    out.addElement("SECURE_PASSWORD " + m_securePassword);
                }
            }
        }

        // ---------------------------------------------------------------
        // SMF Parameters
        // ---------------------------------------------------------------

        //SMF, APPE, DEL, LOGN, REN, RETR, STOR vectored until we've got something
        if (!m_smfFirst.equalsIgnoreCase("")) {
            // Each SMF keyword can carry a first and a second value, and each non-empty one
            // becomes its own line under the same keyword. A first value A and a second value B
            // give SMF A then SMF B, while a single value gives one line.
            smf.addElement("SMF " + m_smfFirst);
        }
        if (!m_smfSecond.equalsIgnoreCase("")) {
            smf.addElement("SMF " + m_smfSecond);
        }

        // The pairs are staged keyword by keyword in the order SMF, APPE, DEL, LOGN, REN, RETR,
        // STOR, which becomes their order in the file.
        if (!m_smfAppeFirst.equalsIgnoreCase("")) {
            smf.addElement("SMFAPPE " + m_smfAppeFirst);
        }
        if (!m_smfAppeSecond.equalsIgnoreCase("")) {
            smf.addElement("SMFAPPE " + m_smfAppeSecond);
        }

        if (!m_smfDelFirst.equalsIgnoreCase("")) {
            smf.addElement("SMFDEL " + m_smfDelFirst);
        }
        if (!m_smfDelSecond.equalsIgnoreCase("")) {
            smf.addElement("SMFDEL " + m_smfDelSecond);
        }

        if (!m_smfLognFirst.equalsIgnoreCase("")) {
            smf.addElement("SMFLOGN " + m_smfLognFirst);
        }
        if (!m_smfLognSecond.equalsIgnoreCase("")) {
            smf.addElement("SMFLOGN " + m_smfLognSecond);
        }

        if (!m_smfRenFirst.equalsIgnoreCase("")) {
            smf.addElement("SMFREN " + m_smfRenFirst);
        }
        if (!m_smfRenSecond.equalsIgnoreCase("")) {
            smf.addElement("SMFREN " + m_smfRenSecond);
        }

        if (!m_smfRetrFirst.equalsIgnoreCase("")) {
            smf.addElement("SMFRETR " + m_smfRetrFirst);
        }
        if (!m_smfRetrSecond.equalsIgnoreCase("")) {
            smf.addElement("SMFRETR " + m_smfRetrSecond);
        }

        if (!m_smfStorFirst.equalsIgnoreCase("")) {
            smf.addElement("SMFSTOR " + m_smfStorFirst);
        }
        if (!m_smfStorSecond.equalsIgnoreCase("")) {
            smf.addElement("SMFSTOR " + m_smfStorSecond);
        }

        //SMF Exit and JES,SQL formats
        if (m_smfExit.equalsIgnoreCase("TRUE")) {
            // These are flags: TRUE writes a fixed line, and the flag's value itself is not
            // copied. SMFJES and SMFJES TYPE119 are tested separately, so both lines can appear
            // together, and the same holds for SMFSQL.
            smf.addElement("SMFEXIT");
        }
        if (m_smfJes.equalsIgnoreCase("TRUE")) {
            smf.addElement("SMFJES");
        }
        if (m_smfJesType119.equalsIgnoreCase("TRUE")) {
            smf.addElement("SMFJES TYPE119");
        }
        if (m_smfSql.equalsIgnoreCase("TRUE")) {
            smf.addElement("SMFSQL");
        }
        if (m_smfSqlType119.equalsIgnoreCase("TRUE")) {
            smf.addElement("SMFSQL TYPE119");
        }

        //FTPLOGGING and ANONYMOUSFTPLOGGING
        if (m_ftpLogging.equalsIgnoreCase("TRUE")) {
            // The logging flags go into the same staging vector. Setting only FTPLOGGING to TRUE
            // is therefore enough to make the SMF section and its header appear.
            smf.addElement("FTPLOGGING TRUE");
        }
        if (m_anonymousFtpLogging.equalsIgnoreCase("TRUE")) {
            smf.addElement("ANONYMOUSFTPLOGGING TRUE");
        }

        //trim and build out section if non empty
        smf.trimToSize();

        if (smf.size() > 0) {
            // The header is written only when smf holds at least one line. With every SMF value
            // empty and every flag off, the whole section is absent.
            out.addElement(" ");
            out.addElement("; ---------------------------------------------------------------------");
            out.addElement("; SMF recording and SYSLOGD activity logging                     ");
            out.addElement("; ---------------------------------------------------------------------");

            for (int i = 0; i < smf.size(); i++) {
                out.addElement((String) smf.elementAt(i));
            }
        }

        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; Timers and intervals                                       ");
        out.addElement("; ---------------------------------------------------------------------");
        // The five timer values are always written, with no check for empty values.
        out.addElement("CHKPTINT " + m_chkptInt);
        out.addElement("DATATIMEOUT " + m_dataTimeout);
        out.addElement("DCONNTIME " + m_dConnTime);
        out.addElement("FTPKEEPALIVE " + m_ftpKeepAlive);
        out.addElement("INACTIVE " + m_inactive);

        out.addElement(" ");
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; Text codepage conversion options                           ");
        out.addElement("; ---------------------------------------------------------------------");
        // ENCODING is always written; every option after it in this section is conditional.
        out.addElement("ENCODING " + m_encoding);

        //CCXLATE MSYS
        if (!m_ccxlateMsys.equalsIgnoreCase("")) {
            // CCXLATE MSYS is fixed text. Any non-empty value triggers it, and the value itself is
            // never written.
            out.addElement("CCXLATE MSYS");
        }

        //CTRLCONN
        if (!m_ctrlConn.equalsIgnoreCase("")) {
            // CTRLCONN, SBDATACONN and MBDATACONN each appear only when non-empty, and UTF8
            // appears only when its flag reads TRUE.
            out.addElement("CTRLCONN " + m_ctrlConn);
        }

        //UTF8
        if (m_utf8.equalsIgnoreCase("TRUE")) {
            out.addElement("EXTENSIONS UTF8");
        }

        //SBDATACONN
        if (!m_sbDataConn.equalsIgnoreCase("")) {
            out.addElement("SBDATACONN " + m_sbDataConn);
        }

        //MBDATACONN
        if (!m_mbDataConn.equalsIgnoreCase("")) {
            out.addElement("MBDATACONN " + m_mbDataConn);
        }

        //SBSUB can be NA
        if (!m_sbSub.equalsIgnoreCase("NA")) {
            // SBSUB is skipped only for NA in any letter case, so an empty value is still written
            // as SBSUB followed by a space. SBSUBCHAR always goes with it and is never written on
            // its own.
            out.addElement("SBSUB " + m_sbSub);
            out.addElement("SBSUBCHAR " + m_sbSubChar);
        }

        //UCSSUB and UCSTRUNC only written together with UCSHOSTCS
        if (!m_ucsHostCs.equalsIgnoreCase("")) {
            // A non-empty UCSHOSTCS brings UCSSUB and UCSTRUNC with it, whatever their values.
            // When UCSHOSTCS is empty, all three are omitted.
            out.addElement("UCSHOSTCS " + m_ucsHostCs);

            out.addElement("UCSSUB " + m_ucsSub);

            out.addElement("UCSTRUNC " + m_ucsTrunc);

        }

        // ---------------------------------------------------------------
        // build trailing comment for file
        // ---------------------------------------------------------------
        out.addElement(" ");
        // The trailer is written unconditionally, so every returned vector starts with the header
        // block and ends with these four lines.
        out.addElement("; ---------------------------------------------------------------------");
        out.addElement("; End of file ");
        out.addElement("; ---------------------------------------------------------------------");

        // Releases spare capacity before returning. The caller receives the lines in the order
        // they were added.
        out.trimToSize();

        return out;

    }

}

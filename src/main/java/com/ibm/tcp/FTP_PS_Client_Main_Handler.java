/*
 * Edits one FTP client entry behind a property sheet. The constructor picks the data beans out of
 * the panel manager. actionPerformed then handles COMMIT by validating the FtpBean settings and
 * turning its radio-button and field choices into positional string values of one row of the
 * client CimTable. It handles CANCEL by asking for confirmation and dropping the pending SOCKS
 * table. The row edited is the one at ftpb's clients table index, and the temporary SOCKS table is
 * copied in on commit and cleared on cancel.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Receives panel actions through actionPerformed, and is tied to the PanelManager given to the
 * constructor.
 */
public class FTP_PS_Client_Main_Handler
extends     EventHandler
implements   ActionListener
{
	private final static String cvCopyRight =
																		   "\nLicensed Materials - Property of IBM\n"+
																		   "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n"+
																		   "All Rights Reserved\n"+
																		   "US Government Users Restricted Rights -\n"+
																		   "Use, duplication or disclosure restricted by\n"+
																		   "GSA ADP Schedule Contract with the IBM Corp.\n";

	private static final String CLASS = "FTP_PS_Client_Main_Handler";

	private static final boolean DEBUG = false;   				 // Debugging output flag.

	/**
	 * Used to find the data beans, switch property-sheet pages before reporting an error, show the
	 * cancel dialog and reactivate the owner panel.
	 */
	private PanelManager			pman;
	/**
	 * Filled by the constructor; a bean type missing from the panel's list leaves its field null.
	 */
	private NavigationBean			nb;
	private ConfigDataBean			cdb;
	private BasicSettingsBean	bsb;
	private NetworkConnectionsBean		ncb;
	private ServersBean					sb;
	private Tn3270Bean					tnb;
	private FtpBean						ftpb;

/**
* Constructor(s). Obtain access to the data bean(s) we are interested in.
*/

public FTP_PS_Client_Main_Handler(PanelManager pman)
{
	super(pman);
	this.pman = pman;
	// If two beans share a type, the later one in the array overwrites the earlier, because each
	// match just assigns and continues.
	DataBean db[] = this.pman.getDataBeans();
	if (db != null)
	{
		for(int i=0;i<db.length;++i)
		{
			DataBean dataBean = db[i];
			if (dataBean instanceof NavigationBean)
			{
				nb = (NavigationBean) dataBean;
				continue;
			}
			if (dataBean instanceof ConfigDataBean)
			{
				cdb = (ConfigDataBean) dataBean;
				continue;
			}
			if (dataBean instanceof BasicSettingsBean)
			{
				bsb = (BasicSettingsBean) dataBean;
				continue;
			}
			if (dataBean instanceof NetworkConnectionsBean)
			{
				ncb = (NetworkConnectionsBean) dataBean;
				continue;
			}
			if (dataBean instanceof ServersBean)
			{
				sb = (ServersBean) dataBean;
				continue;
			}


			if (dataBean instanceof Tn3270Bean)
			{
				tnb = (Tn3270Bean) dataBean;
				continue;
			}
			if (dataBean instanceof FtpBean)
			{
				ftpb = (FtpBean) dataBean;
				continue;
			}


		}
	}
}

/**
 Handles the events of the FTP/PS Client Main Client panel.
 */
public void actionPerformed(ActionEvent ae)
{
	String yes;
	String no;
	// These flags are cleared on every action, before the command is known, so they end up false
	// even if validation later throws.
	ftpb.setLevel2_FTP_Active(false);
	ftpb.setFTP_PS_Main_HandlerActive(false);
	ftpb.setFTP_Clients_HandlerActive(false);
	ftpb.setFTP_TLS_Handler_Active(false);
	ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
	yes = "TRUE";
	no = "FALSE";
	Object source=null;
	source = ae.getSource();
	String commandID="";
	// Buttons are identified by their component name and other sources by their action command, so
	// both kinds can drive the same COMMIT and CANCEL branches.
	if (source instanceof JButton)
	{
		JButton l= ((JButton )source);
	commandID = l.getName();
	}
	else
{
	commandID = ae.getActionCommand();
}

  CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+commandID, "FTP:FTP_PS_Client_Main_Handler","actionPerformed");

	// Every check that can throw runs before the first write into client_info, so a rejected
	// commit reaches none of the assignments below.
	if (commandID.equals("COMMIT"))
{
	CimTable clienttable = ftpb.getFtpClientData().getClientInfo();
	CimTable servertable = ftpb.getFtpServerData().getServerInfo();
	int clientindex = ftpb.getClientsTableIndex();
	Object[] client_info = clienttable.getRow(clientindex);
	// A secure TLS client needs a key ring, given either by RACF name or HFS name. When both are
	// empty, the General page is shown and the error points at B_SECURITY.
	if ((ftpb.getClientSecure_YesNo().equals("RB_YES"))&&(ftpb.getClientSecurity().equals("RB_TLS"))
		  &&(ftpb.getRacfName().equals(""))&&(ftpb.getHfsName().equals("")))

	{
		IllegalUserDataException e_ud = new IllegalUserDataException
		(CimDefaultPlugin.getString("NO_KEYRING", null),
				CimDefaultPlugin.getString("ERROR", null));
		((PropertySheetManager)pman.getAggregateManager()).
		showPage("FTP_Main_Client_General"); ;
		e_ud.setComponentName("B_SECURITY");
		throw e_ud;

	}
	// The configuration name must be unique across the other client rows (column 13), both name
	// columns of every server row (28 and 78) and column 0 of the SOCKS rows. The row being edited
	// is skipped so that its own name does not count as a duplicate.
	String name = ftpb.getClientConfigName();
	for (int i=0;i< clienttable.getSize();i++)
	{
		if (clientindex == i) continue;
		String tempclientname = (String)((clienttable.getRow(i))[13]);
		if (name.equals(tempclientname))
		{
			IllegalUserDataException e_ud = new IllegalUserDataException
			(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
					CimDefaultPlugin.getString("ERROR", null));
			e_ud.setComponentName("TF_CONFIGFILE");
			((PropertySheetManager)pman.getAggregateManager()).
			showPage("FTP_Main_Client_General");
			throw e_ud;
		}
	}
	for (int i=0;i< servertable.getSize();i++)
	{
		Object[] data = servertable.getRow(i);
		String tempclientname = (String)data[28];
		String tempclientname2 = (String)data[78];
		if (name.equals(tempclientname)||name.equals(tempclientname2))
		{
			IllegalUserDataException e_ud = new IllegalUserDataException
			(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
					CimDefaultPlugin.getString("ERROR", null));
			e_ud.setComponentName("TF_CONFIGFILE");
			((PropertySheetManager)pman.getAggregateManager()).
			showPage("FTP_Main_Client_General");
			throw e_ud;
		}
	}
	SOCKSConfigData socksconfigdata = ftpb.getSOCKSConfigData();
	CimTable sockstable = socksconfigdata.getSOCKSInfo();
	for (int i=0;i< sockstable.getSize();i++)
	{
		String cfiletable = (String)((sockstable.getRow(i))[0]);
		if (name.equals(cfiletable))
		{
			IllegalUserDataException e_ud = new IllegalUserDataException
			(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
					CimDefaultPlugin.getString("ERROR", null));
			e_ud.setComponentName("TF_CONFIGFILE");
			((PropertySheetManager)pman.getAggregateManager()).
			showPage("FTP_Main_Client_General");
			throw e_ud;
		}
	}
	// Choosing system SOCKS files with nothing selected is rejected and the Socks page is shown.
	if (ftpb.getSocksConfig().equals("RB_USEMSYSSOCKS") &&
			(ftpb.getSocksConfigFilesSelection().length ==0))
{
	IllegalUserDataException e_ud = new IllegalUserDataException
	(CimDefaultPlugin.getString("SELECTSOCKS", null),
			CimDefaultPlugin.getString("ERROR", null));
	e_ud.setComponentName("B_NEW");
	((PropertySheetManager)pman.getAggregateManager()).
	showPage("FTP_Main_Client_Socks");
	throw e_ud;
}
	boolean clienttls = false;
	boolean clientkerb = false;
	// Both flags stay false unless the client is marked secure; then at most one is true,
	// depending on whether TLS or Kerberos is chosen.
	if (ftpb.getClientSecure_YesNo().equals("RB_YES"))
	{
		clienttls = ftpb.getClientSecurity().equals("RB_TLS");
		clientkerb = ftpb.getClientSecurity().equals("RB_KERBEROS");
	}
	ftpb.setClientSecurityParms(client_info, clienttls, clientkerb);

	// Columns 28 and 24 encode the data-port mode: RB_EPSV gives TRUE/TRUE, RB_FWFREINDLY gives
	// TRUE/FALSE, and anything else gives FALSE/FALSE.
	if (ftpb.getDataPorts().equals("RB_EPSV"))
{
	client_info[28]=yes;
	client_info[24]=yes;
}
else if (ftpb.getDataPorts().equals("RB_FWFREINDLY"))
{
	client_info[28]=yes;
	client_info[24]=no;
}
else
{
	client_info[28]=no;
	client_info[24]=no;
}
	if (ftpb.getNetRcLevel().equals("RB_NO"))
{
	client_info[40]="1";
}
else
{
	client_info[40]="2";
}
	if (ftpb.getClientErrCodes().equals("RB_TRUE"))
{
	client_info[11]=yes;
}
else
{
	client_info[11]=no;
}
	client_info[13] = ftpb.getClientConfigName();

	// When checkpointing is off, the interval is stored as "0" instead of the entered value.
	if (ftpb.getChkPtIntGroup().equals("RB_YES"))
{
	client_info[9] = ftpb.getClientChkPtInt();
}
else
{
	client_info[9] = "0";
}
	if (ftpb.getRestGet().equals("RB_YESRESTGET"))
{
	client_info[46]=yes;
}
else
{
	client_info[46]=no;
}
	// The prefix choice only matters if checkpointing or restart-get is on. For example, with
	// ChkPtIntGroup RB_NO and RestGet not RB_YESRESTGET, column 8 is HOME whatever prefix was
	// picked.
	if ( ftpb.getChkPtIntGroup().equals("RB_YES")||ftpb.getRestGet().equals("RB_YESRESTGET"))
{
	if (ftpb.getChkptPrefix().equals("RB_HOME"))
	{
		client_info[8] = "HOME";
	}
	else
	{
		if (ftpb.getChkptPrefix().equals("RB_USERID"))
		{
			client_info[8] = "USERID";
		}
		else
{
	client_info[8] = "LOCAL";
}
	}
}
	else
{
	client_info[8] = "HOME";
}
	// This decides the final value of column 11: RB_TRUE gives TRUE, RB_FALSE gives FALSE, and any
	// other value gives EXTENDED.
	if (ftpb.getClientErrCodes().equals("RB_TRUE"))
{
	client_info[11]=yes;
}
	else if (ftpb.getClientErrCodes().equals("RB_FALSE"))
{
	client_info[11]=no;
}
	else
{
	client_info[11]="EXTENDED";
}
	if (ftpb.isLogClientErr())
{
	client_info[34]=yes;
}
else
{
	client_info[34]=no;
}

	// Column 57 holds the SOCKS file reference and column 58 holds a name. No SOCKS clears both,
	// and the user's own file fills only 57.
	if (ftpb.getSocksConfig().equals("RB_NOSOCKS"))
{
	client_info[57]= "";
	client_info[58]="";
}
else
{
	if (ftpb.getSocksConfig().equals("RB_USEMYSOCKS"))
	{
		client_info[57]=ftpb.getSocksConfigFile();
		client_info[58]= "";
	}
	else
	{
		// Use the first selected system SOCKS configuration file
		AbstractDescriptor [] tempselectednames = ftpb.getSocksConfigFilesSelection();
		// Any other SOCKS choice reads element 0 of the selection and stores its title in
		// parentheses plus its name.
		client_info[57]= "("+tempselectednames[0].getTitle()+")";
		client_info[58]= tempselectednames[0].getName();
	}
}
	// The temporary SOCKS table becomes the real one only on commit; CANCEL sets the temporary
	// table to null instead.
	socksconfigdata.setSOCKSInfo(socksconfigdata.getTemp_SOCKSInfo_Table());

	// Each disabled timer is written as "0", and each enabled one takes the entered value as is.
	if (ftpb.isClientFtpKeepAliveEnabled())
{
	client_info[27]=ftpb.getClientFtpKeepAlive();
}
else
{
	client_info[27]="0";
}

	if (ftpb.isMyOpenTimeEnabled())
{
	client_info[39]=ftpb.getMyOpenTime();
}
else
{
	client_info[39]="0";
}

	if (ftpb.isInactTimeEnabled())
{
	client_info[29]=ftpb.getInactTime();
}
else
{
	client_info[29]="0";
}
	if (ftpb.isClientCConnTimeEnabled())
{
	client_info[6]=ftpb.getClientCConnTime();
}
else
{
	client_info[6]="0";
}
	if (ftpb.isDataCtTimeoutEnabled())
{
	client_info[16]=ftpb.getDataCtTime();
}
else
{
	client_info[16]="0";
}
	if (ftpb.isClientDConnTimeEnabled())
{
	client_info[20]=ftpb.getClientDConnTime();
}
else
{
	client_info[20]="0";
}
	// Empty DB2 subsystem and plan fields fall back to the fixed defaults shown, so columns 17 and
	// 18 are never left empty.
	if(ftpb.getDb2().equals(""))
{
	client_info[17] ="DB2";
}
else
{
	client_info[17] =ftpb.getDb2();
}
	if(ftpb.getDb2Plan().equals(""))
{
	client_info[18] ="EZAFTPMQ";
}
else
{
	client_info[18] =ftpb.getDb2Plan();
}
	if(ftpb.isSpreadEnabled())
{
	client_info[60] =yes;
}
else
{
	client_info[60] =no;
}
	// RB_NAMES gives NAMES. Otherwise RB_COLUMN_NAME gives ANY and any other choice gives LABELS.
	if(ftpb.getSqlCols().equals("RB_NAMES"))
{
	client_info[61] = "NAMES";
}
else
{
	if(ftpb.getSqlNoLabels().equals("RB_COLUMN_NAME"))
{
	client_info[61] = "ANY";
}
else
{
	client_info[61] = "LABELS";
}
}
	if(ftpb.isFileTypeSql())
{
	client_info[26] = "SQL";
}
else
{
	client_info[26] = "SEQ";
}
	// Control translation fills columns 7, 14 and 25. An unmatched choice leaves all three as they
	// were. ISO8859 with UTF-8 sets 25 to TRUE, and without UTF-8 it puts 7BIT in 14.
	if(ftpb.getControlTranslation().equals("RB_DEFAULT"))
{
	client_info[7] = "";
	client_info[14] = "";
	client_info[25] = no;
}
else
{
	if(ftpb.getControlTranslation().equals("RB_STANDARD"))
{
	client_info[7] = "";
	client_info[14] = "FTP_STANDARD_TABLE";
	client_info[25] = no;
}
else
{
	if(ftpb.getControlTranslation().equals("RB_ISO8859"))
{
	if (ftpb.isUtf8Enabled())
	{
		client_info[7] = "";
		client_info[14] = "";
		client_info[25] = yes;
	}
	else
	{
		client_info[7] = "";
		client_info[14] = "7BIT";
		client_info[25] = no;
	}
}
else
{
	if(ftpb.getControlTranslation().equals("RB_USERDEFINED"))
{
	client_info[7] = ftpb.getControlUserTable();
	client_info[14] = "";
	client_info[25] = no;
}
else
{
	if(ftpb.getControlTranslation().equals("RB_ICONV"))
{
	client_info[7] = "";
	client_info[14] = ftpb.getControlIconv();
	client_info[25] = no;
}
}
}
}
}
	// Column 48 holds the data table and column 49 the substitution setting. For iconv with host A
	// and net B, column 48 becomes "(A,B)". An unmatched choice leaves both unchanged.
	if(ftpb.getDataSingle().equals("RB_DEFAULT"))
{
	client_info[48] = "";
	client_info[49] = "NA";
}
else
{
	if(ftpb.getDataSingle().equals("RB_STANDARD"))
{
	client_info[49] = "NA";
	client_info[48] = "FTP_STANDARD_TABLE";
}
else
{
	if(ftpb.getDataSingle().equals("RB_USERDEFINED"))
{
	client_info[48] = ftpb.getDataSingleUserDefined();
	client_info[49] = "NA";
}
else
{
	if(ftpb.getDataSingle().equals("RB_ICONV"))
{
	client_info[48] = "("+ftpb.getDataSingleIconvHost()
	+","+ftpb.getDataSingleIconvNet()+")";
	if (ftpb.getSingleSub().equals("RB_REPLACE"))
	{
		client_info[49] = yes;
	}
	else
	{
		client_info[49] = no;
	}

}
}
}
}

	if(ftpb.getHfsCondDisp().equals("RB_DELETE"))
{
	client_info[12] ="DELETE";
}
else
{
	client_info[12] ="CATLG";
}

	if(ftpb.getListSubDir().equals("RB_SPAN"))
{
	client_info[32] =yes;
}
else
{
	client_info[32] =no;
}

	// The three umask digits are joined as strings, so owner "0", group "2" and general "2" give
	// "022".
	client_info[71] =
		(ftpb.getUmaskOwner()+ftpb.getUmaskGroup()+ftpb.getUmaskGeneral());

	// With no multibyte host code page, column 36 is cleared and the encoding is forced to SBCS
	// whatever the encoding radio says.
	if(ftpb.getMultiDataHost().equals(""))
{
	client_info[36] ="";
	client_info[23] ="SBCS";
}
else
{
	client_info[36] ="("+ftpb.getMultiDataHost()+","+
		ftpb.getMultiDataNet()+")";
	if(ftpb.getEncoding().equals("RB_SINGLE"))
{
	client_info[23] ="SBCS";
}
else
{
	client_info[23] ="MBCS";
}
}
	// Column 33 holds a nested table that is cleared and rebuilt, one row per enabled DBCS option,
	// in the fixed order shown. Big5 and Hangeul enabled give the rows BIG5 and HANGEUL.
	CimTable subtable = (CimTable)client_info[33];
	subtable.clearTable();
	if (ftpb.isBig5Enabled()) subtable.addRow(new String[]{"BIG5"});
	if (ftpb.isEucKanjiEnabled()) subtable.addRow(new String[]{"EUCKANJI"});
	if (ftpb.isHangeulEnabled()) subtable.addRow(new String[]{"HANGEUL"});
	if (ftpb.isJis78KjEnabled()) subtable.addRow(new String[]{"JIS78KJ"});
	if (ftpb.isJis83KjEnabled()) subtable.addRow(new String[]{"JIS83KJ"});
	if (ftpb.isKsc5601Enabled()) subtable.addRow(new String[]{"KSC5601"});
	if (ftpb.isSChineseEnabled()) subtable.addRow(new String[]{"SCHINESE"});
	if (ftpb.isSJisKanjiEnabled()) subtable.addRow(new String[]{"SJISKANJI"});
	if (ftpb.isTChineseEnabled()) subtable.addRow(new String[]{"TCHINESE"});

	if(ftpb.getAutoMount().equals("RB_PERMIT"))
{
	client_info[1] =yes;
}
else
{
	client_info[1] =no;
}

	if(ftpb.getAutoTapeMount().equals("RB_PERMITTAPE"))
{
	client_info[3] =yes;
}
else
{
	client_info[3] =no;
}

	// Column 12 ends with this value: RB_KEEP gives CATLG and anything else gives DELETE.
	if(ftpb.getMvsCondDisp().equals("RB_KEEP"))
{
	client_info[12] ="CATLG";
}
else
{
	client_info[12] ="DELETE";
}

	if(ftpb.getTrailingBlanks().equals("RB_MAINTAIN"))
{
	client_info[65] =yes;
}
else
{
	client_info[65] =no;
}
	// RB_TRUNCATE sets 66 only, RB_WRAP sets 76 only and RB_END clears both. Any other value
	// leaves 66 and 76 unchanged.
	if(ftpb.getWrapRecord().equals("RB_TRUNCATE"))
{
	client_info[76] =no;
	client_info[66] =yes;
}
else
{
	if(ftpb.getWrapRecord().equals("RB_WRAP"))
{
	client_info[66] =no;
	client_info[76] =yes;
}
else
{
	if(ftpb.getWrapRecord().equals("RB_END"))
{
	client_info[66] =no;
	client_info[76] =no;
}
}
}
	if(ftpb.getRdw().equals("RB_RETAIN"))
{
	client_info[44] =yes;
}
else
{
	client_info[44] =no;
}
	if(ftpb.getAsaTrans().equals("RB_CONVERT"))
{
	client_info[0] =yes;
}
else
{
	client_info[0] =no;
}
	if(ftpb.getWRTapeFastIO().equals("RB_BSAM"))
{
	client_info[77] =yes;
}
else
{
	client_info[77] =no;
}
	if(ftpb.getDirectoryMode().equals("RB_LLQ"))
{
	client_info[22] =yes;
}
else
{
	client_info[22] =no;
}

	client_info[38]=ftpb.getMirgrateVol();
	if(ftpb.getAutoRecall().equals("RB_PERMIT"))
{
	client_info[2] =yes;
}
else
{
	client_info[2] =no;
}
	if (ftpb.isUseDcbdsnEnabled())
{
	client_info[19] = ftpb.getDcbDsn();
}
else
{
	client_info[19] = "";
}
	// The flag is 0 unless SMS is on and a storage class is given; it decides below whether the
	// user's volume settings are copied.
	int storeclassblank = 0;  //  This means that the user will enter the volume list
	// Without SMS, all three class columns are cleared, while the volume columns are still taken
	// from the user's entries further down.
	if (ftpb.isUseSmsEnabled())
{
	if (ftpb.getDataClass().equals("")) client_info[15] = "";
	else  client_info[15] = ftpb.getDataClass();
	if (ftpb.getMgmtClass().equals("")) client_info[37] = "";
	else  client_info[37] = ftpb.getMgmtClass();
	if (ftpb.getStorageClass().equals("")) client_info[62] = "";
	else
	{
		client_info[62] = ftpb.getStorageClass();
		storeclassblank = 1; //  This means that the user will not enter volume list
		CimTable volumes = (CimTable)client_info[75];  //  A storage class is used, so drop the volume settings
		volumes.clearTable();
		client_info[74] = "59";   // Volume count
		client_info[73]=  "";    // Unit name
		client_info[67] = "";                   // UCOUNT: Number of units
	}  //  Otherwise we expect volume list to be transferred
}
else
{
	client_info[15] = "";
	client_info[37] = "";
	client_info[62] = "";
}
	// Each "from" selection either copies the entered value or stores an empty string, so only the
	// Specify options put user values in the row.
	if (ftpb.getUseBlksizeFrom().equals("RB_BLKSIZE_Specify"))
{
	client_info[4] = ftpb.getBlockSize();
}
else
{
	client_info[4] = "";
}
	if (ftpb.getUseLreclFrom().equals("RB_LRECL_Specify"))
{
	client_info[35] = ftpb.getLrecl();
}
else
{
	client_info[35] = "";
}
	if (ftpb.getUseRecfmFrom().equals("RB_RECFM_Specify"))
{
	client_info[45] = ftpb.getRecFm();
}
else
{
	client_info[45] = "";
}
	// A specified retention period with the None option is stored as "NA", which keeps it distinct
	// from the empty string used when no period is specified.
	if (ftpb.getUseRetpdFrom().equals("RB_RETPD_Specify"))
{
	if (ftpb.getRetpd().equals("RB_RETPDValue_None"))
	{
		client_info[47] = "NA";
	}
	else
	{
		client_info[47] = ftpb.getRetpdDays();
	}
}
else
{
	client_info[47] = "";
}
	if (ftpb.getUseSpacetypeFrom().equals("RB_SPACETYPE_Specify"))
{
	client_info[59] = ftpb.getSpaceType();
	client_info[42] = ftpb.getPrimary();
	client_info[51] = ftpb.getSecondary();
}
else
{
	// When the space type is not specified, TRACK is stored with empty primary and secondary
	// amounts.
	client_info[59] = "TRACK";
	client_info[42] = "";
	client_info[51] = "";
}
	if (ftpb.getUseDirectoryFrom().equals("RB_DIRECTORY_Specify"))
{
	client_info[21] = ftpb.getDirectory();
}
else
{
	client_info[21] = "";
}
	if (ftpb.getUseNametypeFrom().equals("RB_PDSType_Specify"))
{
	if (ftpb.getPdsType().equals("RB_PDSType_PDS"))
	{
		client_info[41] = "PDS";
	}
	else
	{
		client_info[41] = "PDSE";
	}
}
else
{
	client_info[41] = "";
}
	// Column 75 is rebuilt as a one-column table from getCell(0,i) of each of the user's volume
	// rows i, replacing whatever it held.
	if (storeclassblank == 0)  //  We are only interested in what the user entered in these values
{		 //  if he/she did not pick a storage class.
	CimTable volumes1 = (CimTable)client_info[75];
	volumes1.clearTable();
	CimTable volumes2 = ftpb.getVolumesTable();
	for (int i=0; i< volumes2.getSize();++i)  //  Copy the user's volume list
	{
		volumes1.addRow(new String[]{(String)volumes2.getCell(0,i)});
	}
	client_info[74] = ftpb.getVcount();   // Volume count
	if (ftpb.getUnitNameSelection().equals("RB_UNITNAME_Specify"))
	{
		client_info[73]= ftpb.getUnitName();    // Unit name
	}
	else
	{
		client_info[73]="";
	}

	if (ftpb.getUcountSelection().equals("RB_UCOUNT_Specify"))          // Optional
	{
		client_info[67] = ftpb.getUcount();                   // UCOUNT: Number of units
	} else
	{
		client_info[67] ="";
	}
}

	// The edited array is written back at the same index it was read from, and setDataChanged
	// marks the configuration as modified.
	clienttable.setRow(client_info, clientindex);
	cdb.setDataChanged(true);
	// The restart and SOCKS panel managers are set to null before control goes back to the owner
	// panel.
	ftpb.setFTP_Main_Client_RestartPM(null);
	ftpb.setFTP_Main_Client_SocksPM(null);
	((PanelManager)((WindowManager)pman.getAggregateManager()).
			getOwnerManager()).activatePanel();
}
 	else
if (commandID.equals("CANCEL"))
{
		// A return value of 0 is taken as confirmation. Any other answer throws, so the restart
		// and SOCKS state below are left as they are.
		int i = CimUITools.displayMessage(pman,
							CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null),
								 	CimDefaultPlugin.getString("CANCEL", null),
									JOptionPane.QUESTION_MESSAGE, 1);
		if (i != 0)
		{
			throw new IllegalUserDataException();
		}		// User confirmed the cancellation.
		ftpb.setFTP_Main_Client_RestartPM(null);
		ftpb.setFTP_Main_Client_SocksPM(null);
		SOCKSConfigData socksconfigdata = ftpb.getSOCKSConfigData();
		socksconfigdata.setTemp_SOCKSInfo_Table(null);
	}
}

}

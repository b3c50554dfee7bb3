/*
 * Names each validator type of the package in one place by constructing one instance of each
 * inside a private constructor. The class is abstract and its constructor is private, so no other
 * code can create it.
 */
package com.ibm.iea.bind.parmlib;

/**
 * Not public, so it is visible only inside this package.
 */
abstract class IeaMakeDummy 
{	private IeaMakeDummy() 		// instantiates each type class of this package
	{
		// Each statement calls the no-argument constructor and discards the result; a new type
		// class is listed by adding one more statement of the same form.
		new IeaAllOrNoneOrInt();
		new IeaCompTrace();
		new IeaConName();
		new IeaConsoleCheck();
		new IeaConsoleName();
		new IeaDSN();				// Dataset Name 1-44
		new IeaDeviceNumber();
		new IeaGRSRNLName1to255();
		new IeaGRSRNLName1to8();
		new IeaIODFHlq();
		new IeaInt2None();
		new IeaMONITORJobNames();
		new IeaMONITORSess();
		new IeaSUPPRESSall();
		new IeaStartCheck();
		new IeaStorageAmount();
		new IeaSuffixList();
		new IeaSymdefCheck();
		new IeaSysNameAsterisk();
		new IeaTypeForALTERNATE();
		new IeaTypeForAUTH();
		new IeaTypeForCMB();
		new IeaTypeForCMDDELIM();
		new IeaTypeForCMDLEVEL();
		new IeaTypeForCSCBLOC();
		new IeaTypeForCTRACE();
		new IeaTypeForConsolCTRACE();
		new IeaTypeForDEL();
		new IeaTypeForDEVNUM();
		new IeaTypeForDUMP();
		new IeaTypeForGRS();
		new IeaTypeForHCDEVNUM();
		new IeaTypeForHCFORMAT();
		new IeaTypeForInitESQA();
		new IeaTypeForInitSQA();
		new IeaTypeForLEVEL();
		new IeaTypeForLNKAUTH();
		new IeaTypeForLOGON();
		new IeaTypeForLOGREC();
		new IeaTypeForMATCHSYS();
		new IeaTypeForMSCOPE();
		new IeaTypeForMSGRT();
		new IeaTypeForOPERATOR();
		new IeaTypeForPLEXCFG();
		new IeaTypeForRESMIL();
		new IeaTypeForRNL();
		new IeaTypeForROUTCODE();
		new IeaTypeForRTME();
		new IeaTypeForSPINRCVY();
		new IeaTypeForSQA();
		new IeaTypeForSyscat();
		new IeaTypeForTIMEZONE();
		new IeaTypeForTYPE();
		new IeaTypeForUNIT();
		new IeaTypeForUSE();
		new IeaVolserForParmlib();
		new IeaYesOrNo();
		new IeaYorN();
		new IeaDefOrDel();
		new IeaCatOrNot();
	}
}

/*
 * Gathers the string keys used for command line arguments, properties and mapping entries, a few
 * int codes, and a reversible text encoding for passwords. sEncode and sDecode convert between
 * String and ISO-8859-1 bytes and hand the bytes to bEncode and bDecode. Both of those expand the
 * shared key skey with splitKey into half-byte values. Encoding turns each input byte into two
 * output characters through table lookup, a key XOR and a mask built from the whole string;
 * decoding applies the matching inverse steps in reverse order. main runs one round trip and
 * prints both results.
 */
package com.ibm.cim.common;

/**
 * This class contains constants for command line arguments.
 *
 */

public class CimPropertyConst{

   //***********************************************************************
   //
   //  Common attributes
   //
   //***********************************************************************

   public static final String host   = "Host";
   public static final String port   = "Port";
   public static final String dirServer = "DirServer";
   public static final String dirServerAddress = "DirServerAddress";
   public static final String dirPort = "DirPort";
   public static final String dirAdn = "DirAdn";
   public static final String dirPwd = "DirPwd";
   public static final String dirBase = "DirBase";
   public static final String dirProxy = "DirProxy";
   public static final String dirProxyPort = "DirProxyPort";
   /**
    * dirFingerPrint and dirAlias store values without the Dir prefix that their field names carry,
    * so callers must use the constants rather than derive a key from the name.
    */
   public static final String dirFingerPrint = "FingerPrint";
   public static final String dirAlias = "Alias";
   public static final String jobId = "JobId";
   public static final String jesId = "JesId";
   public static final String jobDn = "JobDN";
   public static final String stepName = "StepName";
   public static final String javaHome = "JavaHome";
   public static final String mountPoint = "MountPoint";
   public static final String msysVersion = "msysVersion";
   public static final String logFileName = "LogFileName";
   public static final String manualActionsExist = "ManualActionsExist";
   public static final String exceptionToBeSet = "ExceptionToBeSet";
   /**
    * service here and Service further down both hold the same value, so either field reads the
    * same property.
    */
   public static final String service = "Service";
   public static final String msgLanguage = "MessageLanguage";

   //***********************************************************************
   //
   //  System properties
   //
   //***********************************************************************

   public static final String NONOTIFY = "NoNotify";
   public static final String NOPWDENCODE = "NoPwdEncode";
   public static final String DISABLEJOBCHECK = "DisableJobCheck";
   public static final String CIMJAVADEBUG = "CimJavaDebug";

   public static final String TEMPHLQ = "TempHLQ";
   public static final String USERID = "UserId";

   //***********************************************************************
   //
   // RBAC properties
   //
   //***********************************************************************
   public static final String userDN = "UserDN";

   //***********************************************************************
   //
   // CimShipper Jcl properties
   //
   //***********************************************************************
   public static final String jobContext = "JobContext";
   public static final String jobCard = "JobCard";
   public static final String jobName = "JobName";
   public static final String jobAccounting = "JobAccounting";
   public static final String jobProgrammer = "JobProgrammer";
   public static final String jobClass = "JobClass" ;
   public static final String msgClass = "MsgClass" ;
   public static final String systemCard = "SystemCard" ;

   //***********************************************************************
   //
   // WS migration Jcl properties
   //
   //***********************************************************************
   public static final String hostTraceLevel = "HostTraceLevel";
   public static final String logFilePath = "LogFilePath";

   //***********************************************************************
   //
   // Common task scheduler property 
   //
   //***********************************************************************
   public static final String TASKSCHEDULER = "TaskScheduler";

   //***********************************************************************
   //
   //  CimScheduler configration properties
   //
   //***********************************************************************
   public static final String BINDSCHEDULER = "TaskScheduler";
   /**
    * BINDSCHEDULER, declared just above, holds the same value as TASKSCHEDULER, so both names
    * refer to one property key.
    */
   public static final String INPUTADAPTER = "CustomPacPIA";

   //***********************************************************************
   //
   // Install properties
   //
   //***********************************************************************
   public static final String INSTALL = "Install";
   public static final String PRODUCTSETMANAGER = "ProductSetManager";
   public static final String CONSISTENCYCHECK = "JobConsistency";
   public static final String NOTIFICATIONTEST = "Notify";


   //***********************************************************************
   //
   // Debug properties
   //
   //***********************************************************************
   public static final String CIMJAVATEST = "Test";
   public static final String CIMJAVAEXTERNALTEST = "ExternalTest";
   public static final String CIMJAVAEXTERNALCLASS = "ClassName";

   //***********************************************************************
   //
   // Property value definitions
   //
   //***********************************************************************
   public static final String PROPERTY_TRUE    = "true";
   public static final String PROPERTY_FALSE   = "false";
   public static final String packageName = "PACKAGE-NAME";
   public static final String imageName = "IMAGE-NAME";
   public static final String overwrite = "OVERWRITE";
   public static final String merge = "MERGE";
   public static final String parseMode = "PARSEMODE";
   public static final String xmlDataSet = "PRODDEF-XML-DSNAME";
   public static final String xmlVolSer = "PRODDEF-XML-VOLSER";

   /**
    * The mapping tokens keep their parentheses as part of the value, so text matched against them
    * must contain the parentheses as well.
    */
   public static final String HLQMapping = "(Hlq)";
   public static final String VolumeMapping = "(Volume)";
   public static final String MountPointMapping = "(MountPoint)";
   public static final String ZoneMapping = "(Zone)";

   public static final String Product = "Product";

   /**
    * MountPoint repeats the value of mountPoint declared among the common attributes; both fields
    * give the same key.
    */
   public static final String MountPoint = "MountPoint";
   public static final String Zone = "Zone";
   public static final String CSI = "CSI";
   public static final String Volume = "Volume";
   public static final String HLQ = "HLQ";
   public static final String SoftwareElement = "SoftwareElement";
   public static final String Service = "Service";

   public static final String ForceUpgrade = "ForceUpgrade";


   public static final String globalCSI = "GLOBALCSI";
   public static final String hlqSmpe = "SMPEHLQ";
   public static final String hlqIspf = "ISPFHLQ";
   public static final String hlqCpacOrder = "CPACORDERHLQ";
   public static final String hlqCpacMaster = "CPACMASTERHLQ";
   public static final String DSNAME_CPPXMLG_DTD = "DSNAME_CPPXMLG_DTD";
   public static final String DSNAME_CPPXMLG = "DSNAME_CPPXMLG";
   public static final String SOURCE_CPPXMLG = "SOURCE_CPPXMLG";
   public static final String DSNAME_ISPM = "DSNAME_ISPM";
   public static final String DSNAME_ISPP = "DSNAME_ISPP";
   public static final String DSNAME_ISPS = "DSNAME_ISPS";
   public static final String DSNAME_ISPT = "DSNAME_ISPT";
   public static final String hlqMiglib = "MIGLIBHLQ";
   public static final String prefixIspf = "PREFIX";

   public static final String productSetType = "productSetType";
   public static final String productSetTypeSMPE = "SMPE";
   /**
    * The non-SMPE product set type is stored as the value XML, so a type check compares against
    * this constant and not against a NonSMPE string.
    */
   public static final String productSetTypeNonSMPE = "XML";
   public static final String forceDelete = "FORCEDELETE";

   //***********************************************************************
   //
   // CimPropertyConst
   //
   //***********************************************************************
   public static final String productSetFunction = "function";
   public static final String productSetFunctionCreate = "CREATE";
   public static final String productSetFunctionUpgrade = "UPGRADE";
   public static final String productSetFunctionEdit = "EDIT";
   public static final String productSetFunctionClone = "CLONE";

   /**
    * These product set keys have PACKAGE_ values even though the field names say productSet, so
    * the value, not the name, is what appears in property data.
    */
   public static final String productSetID = "PACKAGE_IDENTIFYING_NUMBER";
   public static final String productSetName = "PACKAGE_NAME";
   public static final String productSetCaption = "PACKAGE_CAPTION";
   public static final String productSetDescription = "PACKAGE_DESCRIPTION";
   public static final String productSetVersion = "PACKAGE_VERSION";
   public static final String productSetVendor = "PACKAGE_VENDOR";
   public static final String productSetDlibzone = "DLIBZONE";
   public static final String productSetTargetzone = "TARGETZONE";

   public static final String mapKeyVolume = "mapKeyVolume";
   public static final String mapValueVolume = "mapValueVolume";
   public static final String mapKeyHLQ = "mapKeyHLQ";
   public static final String mapValueHLQ = "mapValueHLQ";
   public static final String mapKeyMountpoint = "mapKeyMountpoint";
   public static final String mapValueMountpoint = "mapValueMountpoint";
   public static final String mapKeyZone = "mapKeyZone";
   public static final String mapValueZone = "mapValueZone";
   public static final String productSetCloneName = "CloneName";
   public static final String productSetCloneCaption = "CloneCaption";

   public static final String NATLANG = "ENU";

   public static final String productSetProperty = "ProductSetProperty";   
   public static final String productSetPropertyLastPSet = "LastProductSetInfo";   
   public static final String productSetPropertyCreatedOn = "CreatedOn";   

   public static final String productSetPropertyCondA = "CondA";   
   public static final String productSetPropertyCondB = "CondB";
   public static final String productSetPropertyCondC = "CondC";

   public static final String drivingImageDN = "DrivingDN";
   public static final String systemDN = "SystemDN";
   public static final String targetImageDN = "TargetDN";
   public static final String configurationDN = "ConfigDN";
   public static final String functionName = "Function";
   public static final String simulate = "Simulate";
   public static final String supporterConfigDN = "SupporterConfigDN";
   public static final String installType = "InstallType";

   //***************************************************************************************************
   //
   // ProductSet
   //
   //***************************************************************************************************
   public static final String sourceDN = "SourceDN";
   /**
    * targetDN holds the same value as targetImageDN above, so both read and write one key.
    */
   public static final String targetDN = "TargetDN";
   public static final String volMapKey = "VolMapKey";
   public static final String volMapElement = "VolMapElement";
   public static final String zoneMapKey = "ZoneMapKey";
   public static final String zoneMapElement = "ZoneMapElement";

   public static final String identifyingNumber = "IdentifyingNumber";
   public static final String version = "Version";

   public static final int INSTALL_PACKAGE = 0;
   public static final int CLONE_PRODHOME = 1;
   public static final int CLONE_PRODHOME_BACKLEVEL = 2;

   //***************************************************************************************************
   //
   // ProductSetCreate
   //
   //***************************************************************************************************

   public static final String sysplexDN = "DN-OF-SYSPLEX";
   public static final String drivingSystemDN = "DrvSystemDN";
   public static final String drivingSystemName = "DrvSystemName";
   public final static String cimjavaOptions = "CimJavaOptions";
   /**
    * Each option flag ends with a space, so concatenating several flags yields space-separated
    * options without extra separators.
    */
   public final static String TRACE = "-trace ";
   public final static String VERBOSE = "-verbose ";
   public final static String NOJIT = "-nojit ";
   public final static String REMOTEDEBUG = "-remotedebug ";
   public final static String RECORDCOMMANDS = "-recordcommands ";
   public final static String joblibName = "JOBLIB-DSNAME";
   public final static String joblibVolser = "JOBLIB-VOLSER";

   public final static String cimJavaRecName = "CimJavaRecoveryFileName";

   //***************************************************************************************************
   //
   // Password encoding
   //
   //***************************************************************************************************
   private static final String characterEncoding = "8859_1";
   /**
    * Encoding and decoding both read this one key, and output only round-trips when the same key
    * is used for both directions; splitKey doubles its length, so the key repeats every two times
    * its length in output positions.
    */
   private static String skey = "PLACEHOLDER_ENCODING_KEY";
   /**
    * Each of these tables has 16 entries, one for every half-byte value; bEncode looks up the high
    * half of a byte in trans1 and the low half in trans2, and bDecode maps each stored value back
    * through itrans1 and itrans2.
    */
   private static byte[] trans1 = {5, 10, 15, 4, 9, 14, 3, 8, 13, 2, 7, 12, 1, 6, 11, 0};
   private static byte[] itrans1 = {15, 12, 9, 6, 3, 0, 13, 10, 7, 4, 1, 14, 11, 8, 5, 2};
   private static byte[] trans2 = {7, 14, 5, 12, 3, 10, 1, 8, 15, 6, 13, 4, 11, 2, 9, 0};
   private static byte[] itrans2 = {15, 6, 13, 4, 11, 2, 9, 0, 7, 14, 5, 12, 3, 10, 1, 8};
   /**
    * Encoded output stores each half-byte value as an offset from baseChar, and bDecode subtracts
    * it before any other step.
    */
   private static char baseChar = 'A';

   /**
    * Takes the characters made by bEncode and rebuilds the original bytes.
    */
   private static byte[] bDecode(byte[] in) throws java.io.UnsupportedEncodingException {
        byte[] key = skey.getBytes(characterEncoding);
        byte[] key2 = splitKey(key);
        int keysize = key.length;
        int key2size = key2.length;
        int insize = in.length;
        // The output holds one byte per pair of input characters; an odd trailing character is
        // dropped, so 3 input bytes give 1 output byte.
        int outsize = insize / 2;
        int x;
        int q = 0;

        byte[] in2 = new byte[insize];
        byte[] out = new byte[outsize];

        for (x = 0; x < insize; x++)
        {
           in2[x] = (byte ) (in[x] - baseChar);  //move background to 0
           // Folding every shifted value with XOR rebuilds the mask bEncode applied: each encoded
           // value is q ^ out[x], there is an even count of them, so the q terms cancel and the
           // result is the XOR of all out[x], which is exactly the q that bEncode built.
           q = q ^ in2[x];     //and remove it from db
        }

        // XORing with q again removes the mask, and XORing with the key half-byte at the same
        // position removes the key, leaving the table value bEncode stored there.
        for (x = 0; x < insize; x++)   //x == index into full string
        {
           //undo xor, undo key xor, modulo 16
           in2[x] = (byte )((in2[x]^ q^ (key2[x % key2size]))% 16) ;
        } //for x

        for (x = 0; x < outsize; x++)
        {
           // The high half is read from the even slots in reverse order and the low half from the
           // odd slots in order, mirroring bEncode; for 4 input characters, out[0] takes its high
           // half from in2[2] and its low half from in2[1].
           out[x] = (byte)(itrans1[in2[insize - 2 - 2 * x]] * 16 + itrans2[in2[2 * x + 1]]);
        }

        return out;
   } //func


   /**
    * Each input byte becomes two output bytes, so the output is twice the input length and an
    * empty input gives an empty output.
    */
   private static byte[] bEncode(byte[] in) throws java.io.UnsupportedEncodingException {
      byte[] key = skey.getBytes(characterEncoding);
      byte[] key2 = splitKey(key);
      int keysize = key.length;
      int key2size = key2.length;
      int insize = in.length;
      int outsize = 2 * insize;
      int x;
      int q = 0;

        byte[] in2 = new byte[outsize];
        byte[] out = new byte[outsize];
        byte[] out2 = new byte[outsize];

        for (x = 0; x < insize; x++)
        {
           // treat the byte as unsigned so characters above 0x7F index the tables correctly
           in2[outsize - 2 - 2 * x] = trans1[(in[x] & 0xFF)/16];
           // For a 3-byte input (outsize 6), byte 0 puts its high half at index 4 and its low half
           // at 1, byte 1 at 2 and 3, and byte 2 at 0 and 5, so high halves fill the even slots
           // backwards and low halves the odd slots forwards.
           in2[2 * x + 1] = trans2[(in[x] & 0xFF)%16];
        } //for x

        for (x = 0; x < outsize; x++)
        {
           // Each table value is XORed with the key half-byte for its position, cycling through
           // key2, and q accumulates the XOR of every result for the masking step that follows.
           out[x] = (byte )((in2[x]^ (key2[x % key2size]))% 16);
           q = q ^ out[x];
        } //for 

        for (x = 0; x < outsize; x++)
        {                                     //xor shifts background
           // Every value is XORed with the same q before the offset, which is what lets bDecode
           // recover q from the encoded text alone.
           out2[x] = (byte ) (baseChar +(q ^ out[x])% 16);
        }

        return out2;
   } //func



   /**
    * Round-trips one string, the first argument when one is given and the built-in sample
    * otherwise, and prints the encoded and decoded forms for comparison.
    */
   public static void main(String[] args) {
        //main
        String dirk = "ABCDCBA";

        if (args.length > 0)
        {
            dirk = args[0];
        }


        String encodedDirk = sEncode(dirk);
        System.out.println("new encoded Pat = " + encodedDirk );
        String decodedDirk = sDecode( encodedDirk);
        System.out.println("new decoded Pat = " +decodedDirk);
   } //main	
	
   /**
    * Converts the encoded text to ISO-8859-1 bytes, decodes them and builds the String with the
    * same charset; it returns null only when that charset is unsupported, and a null argument
    * throws NullPointerException from getBytes because nothing catches it.
    */
   public static String sDecode(String encodedPwd)
   {
      byte[] in = null;
      String decodedPwd = null;

      try
      {
         in = encodedPwd.getBytes( characterEncoding );
         decodedPwd = new String(bDecode( in), characterEncoding);
      }catch (java.io.UnsupportedEncodingException encex) {decodedPwd = null;}

      return decodedPwd;
   } //sDecode

   /**
    * Mirrors sDecode: the string becomes ISO-8859-1 bytes, bEncode doubles them, and the result is
    * read back with the same charset so each output byte becomes one char.
    */
   public static String sEncode(String pwd)
   {
      byte[] in = null;
      String encodedPwd = null;

      try
      {
         in = pwd.getBytes( characterEncoding );
         encodedPwd = new String(bEncode( in), characterEncoding);
      }catch (java.io.UnsupportedEncodingException encex) {encodedPwd = null;}

      return encodedPwd;
   } //sEncode

   /**
    * Splits each key byte into its high and low half, high first, so a key of n bytes yields 2n
    * entries; for example the byte 75 becomes 4 and 11.
    */
   private static byte[] splitKey(byte[] key)
   {
      int keysize = key.length;
      byte[] key2 = new byte[keysize * 2];

      for (int x = 0; x < keysize; x++)
      { //split key to low/high
         // Java byte division truncates toward zero, so a byte value above 127, which is negative
         // as a byte, yields negative halves here.
         key2[2 * x] = (byte)(key[x] / 16);
         key2[2 * x + 1] = (byte)(key[x] % 16);
      }
      return key2;
   }


}

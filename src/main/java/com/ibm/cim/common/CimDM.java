/*
 * Gathers, in one interface, the string names of directory object classes and attributes, so every
 * user spells them the same way. Most names join the shared prefix with a capitalised suffix,
 * while the DDML classes and the generic directory attributes are plain literals. As interface
 * fields they are implicitly public, static and final. Each concatenation of constants is folded
 * at compile time, so a change here reaches other classes only when they are recompiled. The
 * closing table pairs base object classes with variants built by appending the release constants.
 */
package com.ibm.cim.common;

public interface CimDM {
    // little things
    public static final String prefix = "ibm-msys";
    /**
     * Lower-case marker kept beside prefix; the pointer attributes further down are written out by
     * hand with a capital "Ptr" ending and are not built from this field.
     */
    public static final String ptrSuffix = "ptr";
    /**
     * Short naming attribute names that go with the four object class names after them: c with
     * country, l with locality, o with organization and ou with organizationalUnit. None of them
     * carries the prefix.
     */
    public static final String c = "c";
    public static final String l = "l";
    public static final String o = "o";
    public static final String ou = "ou";
    public static final String country = "country";
    public static final String locality = "locality";
    public static final String organization = "organization";
    public static final String organizationalUnit = "organizationalUnit";

    // CimObject's objectClasses
    public static final String msiSysplex = prefix + "Sysplex";
    /**
     * Each object class name in this group is prefix plus a suffix. For example, msiSysplex
     * becomes "ibm-msysSysplex" and msiDummySysplex becomes "ibm-msysDummySysplex".
     */
    public static final String msiDummySysplex = prefix + "DummySysplex";
    public static final String msiDiscipline = prefix + "Discipline";
    public static final String msiProductHome = prefix + "ProductHome";
    public static final String msiPackage = prefix + "Package";
    public static final String msiBindConfiguration = prefix + "BindConfiguration";

    public static final String msiServiceLookup = prefix + "ServiceLookup";
    public static final String msiProduct = prefix + "Product";
    public static final String msiSoftwareFeature = prefix + "SoftwareFeature";
    public static final String msiService = prefix + "Service";

    public static final String msiRequest = prefix + "Request";
    public static final String msiBindRequest = prefix + "BindRequest";
    public static final String msiActivationRequest = prefix + "ActivationRequest";
    public static final String msiAuthorizationSpecification = prefix + "AuthorizationSpecification";
    /**
     * msiConfiguration also has a release variant in auxClasses, where R4 is appended to give
     * "ibm-msysConfigurationR4".
     */
    public static final String msiConfiguration = prefix + "Configuration";

    public static final String msiSoftwareElement = prefix + "SoftwareElement";
    public static final String msiFile = prefix + "File";
    public static final String msiHFSFile = prefix + "HFSFile";
    public static final String msiDataset = prefix + "Dataset";
    public static final String msiMember = prefix + "Member";
    public static final String msiVSAMCluster = prefix + "VSAMCluster";
    public static final String msiProperty = prefix + "Property";
    public static final String msiImage = prefix + "Image";
    public static final String msiSystem = prefix + "System";
    public static final String msiSMPEInfo = prefix + "SMPEInfo";
    public static final String msiPolicy = prefix + "Policy";
    public static final String msiJob = prefix + "Job";
    public static final String msiJobStep = prefix + "JobStep";
    /**
     * msiSharedData gives "ibm-msysSharedData". The attributes sharedDataClass, sharedDataId and
     * sharedDataPtr further down reuse the same stem with extra suffixes.
     */
    public static final String msiSharedData = prefix + "SharedData";
    public static final String msiUser = prefix + "User";
    public static final String msiJobSet = prefix + "JobSet";

    // DDML objectClasses
    public static final String cimLogicalElement = "cimLogicalElement";
    /**
     * The DDML class names are literal strings without the prefix. They keep their own mixed case,
     * for example "cimManagedSystemElement" and "eComputerSystem".
     */
    public static final String cimManagedElement = "cimManagedElement";
    public static final String cimManagedSystemElement = "cimManagedSystemElement";
    public static final String cimProduct = "cimProduct";
    public static final String cimSetting = "cimSetting";
    public static final String eService = "eService";
    public static final String eSoftware = "eSoftware";
    public static final String eProperty = "eProperty";
    public static final String eUser = "eUser";
    public static final String eComputerSystem = "eComputerSystem";
    public static final String eSystem = "eSystem";

    // CimObject's attributes

    public static final String activationRequest = prefix + "ActivationRequest";
    /**
     * Attribute names follow the same rule as the object classes: prefix plus a capitalised
     * suffix, so allocationUnits is "ibm-msysAllocationUnits".
     */
    public static final String allocationUnits = prefix + "AllocationUnits";
    public static final String authorization = prefix + "Authorization";
    public static final String authorizationDetails = prefix + "AuthorizationDetails";
    public static final String authorizationType = prefix + "AuthorizationType";
    public static final String bindConfigurationPtr = prefix + "BindConfigurationPtr";
    /**
     * Several attributes hold exactly the same string as an object class constant. bindRequest
     * equals msiBindRequest, activationRequest equals msiActivationRequest, discipline equals
     * msiDiscipline and productHome equals msiProductHome. Only the context in which the string is
     * used tells them apart.
     */
    public static final String bindRequest = prefix + "BindRequest";
    /**
     * binProperty has no prefix. propertyValue further down holds this same "binProperty" string,
     * so either constant names one attribute.
     */
    public static final String binProperty = "binProperty";
    public static final String bulkCommit = prefix + "BulkCommit";
    public static final String checkpointStatus = prefix + "CheckpointStatus";

    public static final String cesProperty = "cesProperty"; // Connections Established
    public static final String cisProperty = "cisProperty"; // Connection Information

    /**
     * Client and target host names are separate prefixed attributes. hostName among the property
     * attributes is only the plain "host".
     */
    public static final String clientHostName = prefix + "ClientHostName";
    public static final String clientPortNumber = prefix + "ClientPortNumber";
    public static final String clusterParameters = prefix + "ClusterParameters";
    public static final String committedResource = prefix + "CommittedResource";
    public static final String configurationId = prefix + "ConfigurationId";
    public static final String configurationStatus = prefix + "ConfigurationStatus";
    public static final String configVersionPtr = prefix + "ConfigVersionPtr";
    public static final String createdBy = prefix + "CreatedBy";
    public static final String creationDateTime = prefix + "CreationDateTime";
    public static final String csiPtr = prefix + "CsiPtr";
    public static final String dataParameters = prefix + "DataParameters";
    public static final String datasetDirBlocks = prefix + "DatasetDirBlocks";
    public static final String datasetType = prefix + "DatasetType";
    public static final String deltaUndoActive = prefix + "DeltaUndoActive";
    public static final String dddef = prefix + "Dddef";
    public static final String dialogFilePtr = prefix + "DialogFilePtr";
    public static final String dialogType = prefix + "DialogType";
    public static final String dialogClass = prefix + "DialogClass";
    public static final String directoryPtr = prefix + "DirectoryPtr";
    public static final String discipline = prefix + "Discipline";
    public static final String dlibZone = prefix + "DlibZone";
    public static final String drivingImagePtr = prefix + "DrivingImagePtr";
    public static final String elementName = prefix + "ElementName";
    public static final String elementPtr = prefix + "ElementPtr";
    public static final String endDateTime = prefix + "EndDateTime";
    /**
     * errorMessage is built from the StepInfo suffix, so it holds the same string as stepInfo,
     * "ibm-msysStepInfo"; both constants name one attribute.
     */
    public static final String errorMessage = prefix + "StepInfo";
    public static final String featureName = prefix + "FeatureName";
    public static final String fileGroupOwner = prefix + "FileGroupOwner";
    public static final String fileId = prefix + "FileId";
    public static final String fileMode = prefix + "FileMode";
    public static final String fileName = prefix + "FileName";
    public static final String fileOwner = prefix + "FileOwner";
    public static final String filePtr = prefix + "FilePtr";
    public static final String homeStatus = prefix + "HomeStatus";
    public static final String homeType = prefix + "HomeType";
    public static final String imageName = prefix + "ImageName";
    public static final String imagePtr = prefix + "ImagePtr";

    public static final String incompleteResource = prefix + "IncompleteResource";
    public static final String indexParameters = prefix + "IndexParameters";
    public static final String instanceId = prefix + "InstanceId";
    public static final String instanceName = prefix + "InstanceName";
    public static final String instantiateStatus = prefix + "InstantiateStatus";
    public static final String iodfVolSer = prefix + "IodfVolSer";
    public static final String iplVolSer = prefix + "IplVolSer";
    public static final String isSupportedOffline = prefix + "IsSupportedOffline";
    public static final String jesId = prefix + "JesId";
    public static final String jobId = prefix + "JobId";
    public static final String jobContext = prefix + "JobContext";
    public static final String jobProgressMainDescription = prefix + "JobProgressMainDescription";
    public static final String jobProgressUnitDescription = prefix + "JobProgressUnitDescription";
    /**
     * jobProgressNumberOfUnits and jobProgressUnitNumber differ only in word order, giving
     * "ibm-msysJobProgressNumberOfUnits" and "ibm-msysJobProgressUnitNumber". Take the constant
     * rather than retyping either string.
     */
    public static final String jobProgressNumberOfUnits = prefix + "JobProgressNumberOfUnits";
    public static final String jobProgressUnitNumber = prefix + "JobProgressUnitNumber";
    public static final String jobPtr = prefix + "JobPtr";
    public static final String jobSequence = prefix + "JobSequence";
    public static final String jobSetId = prefix + "JobSetId";
    public static final String jobSetPtr = prefix + "JobSetPtr";
    public static final String jobSetState = prefix + "JobSetState";
    public static final String libraryPtr = prefix + "LibraryPtr";
    public static final String linkPtr = prefix + "LinkPtr";
    public static final String loadFilter = prefix + "LoadFilter";
    public static final String loadMember = prefix + "LoadMember";
    public static final String loadMethod = prefix + "LoadMethod";
    public static final String lockedResourcePtr = prefix + "LockedResourcePtr";
    public static final String logFile = prefix + "LogFile";
    public static final String manualActionsExist = prefix + "ManualActionsExist";
    public static final String maxInstances = prefix + "MaxInstances";
    public static final String maxSupportVersion = prefix + "MaxSupportVersion";
    public static final String mcsPtr = prefix + "McsPtr";
    public static final String minInstances = prefix + "MinInstances";
    public static final String minSupportVersion = prefix + "MinSupportVersion";
    public static final String modifiedDateTime = prefix + "ModifiedDateTime";
    public static final String numberOfSteps = prefix + "NumberOfSteps";

    /**
     * The three optional refresh names share a stem. The second appends Sysplex and the third
     * SysplexForSystem, so the last is "ibm-msysOptionalRefreshSysplexForSystem". The required
     * refresh trio below follows the same pattern.
     */
    public static final String optionalRefresh = prefix + "OptionalRefresh";
    public static final String optionalRefreshSysplex = prefix + "OptionalRefreshSysplex";
    public static final String optionalRefreshSysplexForSystem = prefix + "OptionalRefreshSysplexForSystem";

    public static final String packageName = prefix + "PackageName";

    public static final String pendingERLPtr = prefix + "PendingERLPtr";
    public static final String persistentBindConfigurationPtr = prefix + "PersistentBindConfigurationPtr";
    public static final String policyCategory = prefix + "PolicyCategory";
    public static final String policyName = prefix + "PolicyName";
    public static final String policyType = prefix + "PolicyType";
    public static final String policyScope = prefix + "PolicyScope";
    public static final String policyValues = prefix + "PolicyValues";
    public static final String predecessor = prefix + "Predecessor";
    public static final String primaryAllocationUnits = prefix + "PrimaryAllocationUnits";
    public static final String primingStatus = prefix + "PrimingStatus";
    /**
     * principalName is an unprefixed literal, unlike the attributes around it.
     */
    public static final String principalName = "principalName";
    public static final String privateSupportArea = prefix + "PrivateSupportArea";
    public static final String productHome = prefix + "ProductHome";
    public static final String productHomeOriginPtr = prefix + "ProductHomeOriginPtr";
    public static final String productName = prefix + "ProductName";
    public static final String productSetStatus = prefix + "ProductSetStatus";
    public static final String propertyName = prefix + "PropertyName";
    /**
     * propertyType is unprefixed. propertyValue on the next line reuses "binProperty", not a name
     * of its own.
     */
    public static final String propertyType = "propertyType";
    public static final String propertyValue = "binProperty";
    public static final String reasonCode = prefix + "ReasonCode";
    public static final String recordFormat = prefix + "RecordFormat";
    public static final String recordLength = prefix + "RecordLength";
    public static final String recoveryFilePath = prefix + "RecoveryFilePath";
    public static final String requestedService = prefix + "RequestedService";
    public static final String requestedSupportName = prefix + "RequestedSupportName";
    public static final String requestParameters = prefix + "RequestParameters";
    public static final String requestStatus = prefix + "RequestStatus";
    public static final String requiredRefresh = prefix + "RequiredRefresh";
    public static final String requiredRefreshSysplex = prefix + "RequiredRefreshSysplex";
    public static final String requiredRefreshSysplexForSystem = prefix + "RequiredRefreshSysplexForSystem";
    public static final String returnCode = prefix + "ReturnCode";
    public static final String reworkDate = prefix + "ReworkDate";
    public static final String scope = prefix + "Scope";
    public static final String secondaryAllocationUnits = prefix + "SecondaryAllocationUnits";
    /**
     * serviceName is the plain literal "serviceName", while servicePtr and serviceStatus just
     * below carry the prefix.
     */
    public static final String serviceName = "serviceName";
    public static final String servicePtr = prefix + "ServicePtr";
    public static final String serviceStatus = prefix + "ServiceStatus";

    public static final String sharedDataClass = prefix + "SharedDataClass";
    public static final String sharedDataId = prefix + "SharedDataId";
    public static final String sharedDataPtr = prefix + "SharedDataPtr";
    public static final String startDateTime = prefix + "StartDateTime";
    public static final String stepName = prefix + "StepName";
    public static final String stepInfo = prefix + "StepInfo";
    public static final String submittedBy = prefix + "SubmittedBy";
    /**
     * The constant is named submittedByPassword, but the attribute it holds ends in the shorter
     * suffix SubmittedByPw, giving "ibm-msysSubmittedByPw".
     */
    public static final String submittedByPassword = prefix + "SubmittedByPw";
    public static final String supportFilePtr = prefix + "SupportFilePtr";
    public static final String supportType = prefix + "SupportType";
    public static final String symlinkPtr = prefix + "SymlinkPtr";
    /**
     * sysplex holds the attribute "ibm-msysSysplexName", not the object class name held by
     * msiSysplex, whose suffix is just Sysplex.
     */
    public static final String sysplex = prefix + "SysplexName";
    public static final String sysplexCaption = prefix + "SysplexCaption";
    public static final String sysplexDescription = prefix + "SysplexDescription";
    public static final String systemCaption = prefix + "SystemCaption";
    public static final String systemDescription = prefix + "SystemDescription";

    /**
     * systemPtr is "ibm-msysSystemPtr". The plain systemName further down holds only "sys".
     */
    public static final String systemPtr = prefix + "SystemPtr";

    public static final String targetHostName = prefix + "TargetHostName";
    public static final String targetZone = prefix + "TargetZone";
    public static final String traceFiles = prefix + "TraceFiles";
    public static final String transferDateTime = prefix + "TransferDateTime";
    public static final String unit = prefix + "Unit";
    public static final String useForSysplexLogon = prefix + "UseForSysplexLogon";
    public static final String userPtr = prefix + "UserPtr";

    /**
     * msiVersion carries the prefix, giving "ibm-msysVersion". The property attribute version is
     * the plain "version", so the two are different attribute names.
     */
    public static final String msiVersion = prefix + "Version";
    public static final String volSer = prefix + "VolSer";

    // Property attributes
    public static final String wasNotified = prefix + "WasNotified";
    /**
     * From here on the names are plain literals without the prefix; wasNotified just above is the
     * one prefixed entry in this group.
     */
    public static final String blockSize = "blockSize";
    public static final String caption = "caption";
    public static final String description = "description";
    /**
     * Constant and value differ here: hostName holds "host", and systemName below holds "sys".
     */
    public static final String hostName = "host";
    public static final String identifyingNumber = "identifyingNumber";
    public static final String languageEdition = "languageEdition";
    public static final String javaClassNameLong = "javaClassNameLong";
    public static final String manufacturer = "manufacturer";
    /**
     * The constant name is all lower case, but its value keeps the capital T: "modifyTimestamp".
     */
    public static final String modifytimestamp = "modifyTimestamp";
    public static final String objectClass = "objectClass";
    public static final String osType = "osType";
    public static final String softwareElementId = "softwareElementId";
    public static final String softwareElementState = "softwareElementState";
    public static final String systemName = "sys";
    /**
     * userPassword, objectClass, member, aclEntry and cn use their common directory spellings
     * unchanged, with no prefix.
     */
    public static final String userPassword = "userPassword";
    public static final String vendor = "vendor";
    public static final String version = "version";
    public static final String member  = "member";
    public static final String aclEntry = "aclEntry";
    public static final String cn = "cn";

    //releases
    public static final String R1 = "";
    /**
     * Release suffixes appended to object class names in auxClasses. R2, for instance, turns
     * msiJobStep into "ibm-msysJobStepR2".
     */
    public static final String R2 = "R2";
    public static final String R4 = "R4";
    public static final String R5 = "R5";

    /**
     * Fourteen rows, each a two-element array: a base object class first, and that class with one
     * release suffix appended second. A base can occur in several rows, one per release;
     * msiJobStep appears with R2, R4 and R5. Code reading the table must therefore expect repeated
     * first entries, not one row per class. For example, the last row holds "ibm-msysService" and
     * "ibm-msysServiceR5". Rows are grouped by base name in alphabetical order.
     */
    public static final String[][] auxClasses = {
          {msiActivationRequest,         msiActivationRequest + R2}
        , {msiActivationRequest,         msiActivationRequest + R4}
        , {msiBindRequest,               msiBindRequest + R2}
        , {msiConfiguration,             msiConfiguration + R4}
        , {msiImage,                     msiImage + R4}
        , {msiJob,                       msiJob + R4}
        , {msiJob,                       msiJob + R5}
        , {msiJobStep,                   msiJobStep + R2}
        , {msiJobStep,                   msiJobStep + R4}
        , {msiJobStep,                   msiJobStep + R5}
        , {msiProductHome,               msiProductHome + R2}
        , {msiProductHome,               msiProductHome + R4}
        , {msiService,                   msiService + R4}
        , {msiService,                   msiService + R5}
    };
}

package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The <code>CimDatasetDD</code> class represents a DD that is allocated
 * to a dataset.
 * <p>
 * The <code>CimDatasetDD</code> class has other classes associated with it,
 * such as <code>CimDatasetDDDisposition</code> and <code>CimDatasetDDSpace</code>,
 * that make up the overall definition of a DD and its dataset.
 */
public final class CimDatasetDD implements CimHostDebug, CimDatasetDDConstants, Serializable
{
	private static final String ivCopyright = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

	// list of all allocated dds will be populated only if the trace level is at least 2
	private static Vector cvListOfAllocatedDDs = new Vector();
	private String ivAllocatedBy = null;
	private int ivCallDepth = 0;
	private String ivDDName = null;
	private CimDatasetDDName ivDataset = null;
	private CimDatasetDDPath ivPath = null;
	private CimDatasetDDLocation ivLocation = null;
	private CimDatasetDDDisposition ivDisposition = null;
	private CimDatasetDDSpace ivSpace = null;
	private CimDatasetDDDCB ivDCB = null;
	private CimDatasetDDSMSDefs ivSMSDefs = null;
	private CimDatasetDDSysout ivSysout = null;
	private int ivRc = 0;
	private int ivErrcode = 0;
	private int ivInfocode = 0;
	private int ivSMSReason = 0;
	/**
	 * These values are passed as the free flag of throwException; true selects the deallocation
	 * message.
	 */
	private static final boolean ALLOCATE = false;
	private static final boolean DEALLOCATE = true;

	// native interface
	private String ivDSName = null; // 'abc.def.ghi'
	private String ivMember = null;
	private int ivAvgblk = -1;
	private byte ivAlcunit = 0;
	private int ivPrimary = -1;
	private int ivSecondary = -1;
	private int ivDirblk = 0;
	private int ivMiscflags = 0;
	private byte ivStatus = -1;
	private byte ivNormdisp = -1;
	private byte ivConddisp = -1;
	private String ivVolser = null;  // 'abc123'
	private boolean ivPrivate = false;
	private int ivVolumeSequenceNumber = -1;
	private int ivVolumeCount = -1;
	private int ivDatasetSequenceNumber = -1;
	private byte ivLabel = 0;
	private String ivUnit = null; // 'sysallda'
	private byte ivRecfm = 0;
	private int ivBlksize = -1;
	private int ivLrecl = 0;
	private byte ivDSNType = 0;
	private String ivStorclass = null; // 'storcl'
	private String ivMgntclass = null; // 'mgntcl'
	private String ivDataclass = null; // 'datacl'
	private String ivVolRefDSName = null;
	private String ivDCBRefDSName = null;
	private String ivDCBRefDDName = null;
	private String ivRefDDName = null;
	private String ivLikeDS = null;
	private String ivSysoutClass = null;
	private String ivSysoutName = null;
	private String ivPassword = null;
	private int ivDSORG = 0;
	private String ivPathString = null;
	private int ivPathopts = 0;
	private int ivPathmode = 0;
	private byte ivPathNDisp = -1;
	private byte ivPathCDisp = -1;
	private int ivDyntHandle = 0;

	private boolean ivAllocated = false; // Currently allocated.
	private static int cvTotalNumberOfAllocatedDDs = 0;
	private static int cvTotalNumberOfDeallocatedDDs = 0;
	private static int cvTotalNumberOfConcatenatedDDs = 0;
	private static int cvTotalNumberOfFailedAllocations = 0;
	private static int cvTotalNumberOfFailedDeallocations = 0;
	private static int cvTotalNumberOfFailedConcatenations = 0;
	private static int cvTotalNumberOfDummyAllocations = 0;

	private Vector ivListOfConcatenatedDDs = null;
	private CimDatasetDD ivConcatenatedTo = null;

	// placeholder DD name used when the DD name is to be assigned by the system
	private static final String cvSystemDDName = "????????";


	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset)
			throws CimException {
		this(dataset, null, new CimDatasetDDDisposition((byte)8), null, null, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to a dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition
	 * of a dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset, CimDatasetDDDisposition disp)
			throws CimException {
		this(dataset, null, disp, null, null, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to a dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition
	 * of a dataset.
	 * @param space a <code>CimDatasetDDSpace</code> object that describes the space allocation of the dataset.
	 * @param dcb a <code>CimDatasetDDDCB</code> object that describes the attributes of the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset, CimDatasetDDDisposition disp,
			CimDatasetDDSpace space, CimDatasetDDDCB dcb)
			throws CimException {
		this(dataset, null, disp, space, dcb, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset, CimDatasetDDLocation loc)
			throws CimException {
		this(dataset, loc, new CimDatasetDDDisposition((byte)8), null, null, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition of a dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset, CimDatasetDDLocation loc, CimDatasetDDDisposition disp)
			throws CimException {
		this(dataset, loc, disp, null, null, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition of a dataset.
	 * @param space a <code>CimDatasetDDSpace</code> object that describes the space allocation of the dataset.
	 * @param dcb a <code>CimDatasetDDDCB</code> object that describes the attributes of the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset, CimDatasetDDLocation loc, CimDatasetDDDisposition disp,
			CimDatasetDDSpace space, CimDatasetDDDCB dcb)
			throws CimException {
		this(dataset, loc, disp, space, dcb, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object on an existing and cataloged or non-cataloged
	 * dataset.
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition of the dataset.
	 * @param space a <code>CimDatasetDDSpace</code> object that describes the space allocation of the dataset.
	 * @param dcb a <code>CimDatasetDDDCB</code> object that describes the attributes of the dataset.
	 * @param smsdefs a <code>CimDatasetDDSMSDefs</code> object that defines the SMS classes for the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDName dataset, CimDatasetDDLocation loc, CimDatasetDDDisposition disp,
			CimDatasetDDSpace space, CimDatasetDDDCB dcb, CimDatasetDDSMSDefs smsdefs)
			throws CimException {
		// This is the only constructor without a DD name that allocates; those that delegate to it
		// allocate immediately too.
		initDDName(null);
		initParameters(dataset, loc, disp, space, dcb, smsdefs);
		ivCallDepth++;
		allocate();
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object for a dummy dataset.
	 * @param ddName name of the DD
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName)
			throws CimException {
		initDDName(ddName);
		// This sets the 0x40 bit that isDummyDataset tests. With no dataset or path, messages name
		// the DD itself.
		ivMiscflags = 64;
		allocate();
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing dataset that is cataloged.
	 * @param ddName name of the DD
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDName dataset)
			throws CimException {
		this(ddName, dataset, null, new CimDatasetDDDisposition((byte)8), null, null, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing dataset that is cataloged.
	 * @param ddName name of the DD
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDName dataset, CimDatasetDDLocation loc)
			throws CimException {
		this(ddName, dataset, loc, new CimDatasetDDDisposition((byte)8), null, null, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object that will contain information about a new
	 * or existing dataset that is cataloged.
	 * @param ddName name of the DD
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition of the dataset.
	 * @param space a <code>CimDatasetDDSpace</code> object that describes the space allocation of the dataset.
	 * @param dcb a <code>CimDatasetDDDCB</code> object that describes the attributes of the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDName dataset,
			CimDatasetDDLocation loc, CimDatasetDDDisposition disp,
			CimDatasetDDSpace space, CimDatasetDDDCB dcb)
			throws CimException {
		this(ddName, dataset, loc, disp, space, dcb, null);
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object on an existing and cataloged or non-cataloged
	 * dataset.
	 * @param ddName name of the DD (default: system assigned).
	 * @param dataset a <code>CimDatasetDDName</code> object that defines the dataset.
	 * @param loc a <code>CimDatasetDDLocation</code> object that defines the location of the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition of the dataset.
	 * @param space a <code>CimDatasetDDSpace</code> object that describes the space allocation of the dataset.
	 * @param dcb a <code>CimDatasetDDDCB</code> object that describes the attributes of the dataset.
	 * @param smsdefs a <code>CimDatasetDDSMSDefs</code> object that defines the SMS classes for the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDName dataset,
			CimDatasetDDLocation loc, CimDatasetDDDisposition disp,
			CimDatasetDDSpace space, CimDatasetDDDCB dcb,
			CimDatasetDDSMSDefs smsdefs)
			throws CimException {
		// Constructors that take a DD name and delegate here do not allocate. The caller must set
		// any remaining parameters and call allocate().
		initDDName(ddName);
		initParameters(dataset, loc, disp, space, dcb, smsdefs);
		// Allocation must be issued only when all parameters are set, that is,
		// from the caller of this method.
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object that describes a dataset to be sent to an output device.
	 * @param ddName name of the DD  or null to get a system assigned DD name.
	 * @param sysout a <code>CimDatasetDDSysout</code> object that describes the output destination for the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDSysout sysout)
			throws CimException {
		initDDName(ddName);
		ivSysout = sysout;
		allocate();
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object that describes a dataset to be sent to an output device.
	 * @param ddName name of the DD  or null to get a system assigned DD name.
	 * @param sysout a <code>CimDatasetDDSysout</code> object that describes the output destination for the dataset.
	 * @param disp a <code>CimDatasetDDDisposition</code> object that defines the disposition of the dataset.
	 * @param space a <code>CimDatasetDDSpace</code> object that describes the space allocation of the dataset.
	 * @param dcb a <code>CimDatasetDDDCB</code> object that describes the attributes of the dataset.
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDSysout sysout,
			CimDatasetDDDisposition disp, CimDatasetDDSpace space,
			CimDatasetDDDCB dcb) throws CimException {
		initDDName(ddName);
		ivSysout = sysout;
		initParameters(null, null, disp, space, dcb, null);
		allocate();
	}


	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing HFS file or directory.
	 * @param ddName the DD name.
	 * @param path the HFS file or directory name (Path).
	 * @throws CimException
	 */
	public CimDatasetDD(String ddName, CimDatasetDDPath path)
			throws CimException {
		// The DD name is stored as given, without the checks of initDDName, and nothing is
		// allocated.
		ivDDName = ddName;
		ivPath = path;
	}

	/**
	 * Creates a <code>CimDatasetDD</code> object to an existing HFS file or directory.
	 * @param path the HFS file or directory name (Path).
	 * @throws CimException
	 */
	public CimDatasetDD(CimDatasetDDPath path)
			throws CimException {
		// No DD name is set here, so ivDDName stays null until assigned otherwise.
		ivPath = path;
	}


	/**
	 * At trace level 2 or higher the list holds a strong reference, so a listed DD is not
	 * finalized until it is removed. The level is checked at allocation time, so DDs allocated at
	 * a lower level are never listed.
	 */
	private final void addToListOfAllocatedDDs() {
		if (CimHostUtilities.getTraceLevel() >= 2) {
			cvListOfAllocatedDDs.addElement(this);
		}
	}

	/**
	 * Allocates the DD to a dataset.
	 * @throws CimException
	 */
	public void allocate()
			throws CimException {
		if (! ivAllocated) {
			if (CimHostUtilities.getTraceLevel() >= 1) {
				// Without trace level 1 or higher ivAllocatedBy stays null and is passed as such
				// to every message.
				ivAllocatedBy = CimHostUtilities.getClassAndMethod(this.getClass().getName(), 0);
			}
			// The result fields are cleared before each attempt, so the codes tested after
			// dynallocN, and later by allocate(boolean), belong to this attempt only.
			ivRc = 0;
			ivErrcode = 0;
			ivInfocode = 0;
			ivSMSReason = 0;

			// The descriptor objects are flattened into the native fields here, on every attempt,
			// so setters called after construction take effect on the next allocate. A field is
			// only overwritten when its descriptor is present.
			if (ivDataset != null) {
				ivDSName = ivDataset.getName(); // 'abc.def.ghi'
				ivMember = ivDataset.getMember();
			}
			if (ivPath != null) {
				ivPathString = ivPath.getPath();
				ivPathopts = ivPath.getPathOpts();
				ivPathmode = ivPath.getPathMode();
				ivPathNDisp = ivPath.getPathNDisp();
				ivPathCDisp = ivPath.getPathCDisp();
			}
			if (ivDisposition != null) {
				ivStatus = ivDisposition.getStatus();
				ivNormdisp = ivDisposition.getNormdisp();
				ivConddisp = ivDisposition.getConddisp();
			}
			if (ivLocation != null) {
				ivVolser = ivLocation.getVolser(); // 'abc123'
				ivUnit = ivLocation.getUnit(); // sysallda
				ivVolRefDSName = ivLocation.getRefDSName();
				ivPrivate = ivLocation.isPrivate();
				ivVolumeSequenceNumber  = ivLocation.getVolumeSequenceNumber();
				ivVolumeCount = ivLocation.getVolumeCount();
				ivDatasetSequenceNumber = ivLocation.getDatasetSequenceNumber();
				ivLabel = ivLocation.getLabel();
			}
			if (ivSpace != null) {
				ivAvgblk = ivSpace.getAvgblk();
				ivAlcunit = ivSpace.getAlcunit();
				ivPrimary = ivSpace.getPrimary();
				ivSecondary = ivSpace.getSecondary();
				ivDirblk = ivSpace.getDirblk();
				ivMiscflags = ivSpace.getMiscflags();
				// The organization code depends only on whether directory blocks were requested; a
				// space with zero or negative dirblk gets the other code.
				if (ivDirblk > 0) {
					ivDSORG = 512;
				}
				else {
					ivDSORG = 16384;
				}
			}
			if (ivDCB != null) {
				ivRecfm = ivDCB.getRecfm();
				ivBlksize = ivDCB.getBlksize();
				ivLrecl = ivDCB.getLrecl();
				ivDCBRefDSName = ivDCB.getRefDSName();
				ivDCBRefDDName = ivDCB.getRefDDName();
			}
			if (ivSMSDefs != null) {
				ivStorclass = ivSMSDefs.getStorclass(); // 'storcl'
				ivMgntclass = ivSMSDefs.getMgntclass(); // 'mgntcl'
				ivDataclass = ivSMSDefs.getDataclass(); // 'datacl'
				ivDSNType = ivSMSDefs.getDSNType();
				// When SMS definitions are present, these overwrite any names written directly by
				// setLikeDS or setRefDD.
				ivLikeDS = ivSMSDefs.getLikeDSName();
				ivRefDDName = ivSMSDefs.getRefDDName();
			}
			if (ivSysout != null) {
				ivSysoutClass = ivSysout.getSysout();
				ivSysoutName = ivSysout.getSysoutname();
			}

			// The failure counter is raised before the native calls and lowered only on success,
			// so every exit by exception, whichever branch throws, leaves the attempt counted as
			// failed.
			cvTotalNumberOfFailedAllocations++;

			// Access the native side using JNI to initialize a dynt parameter block.
			int rc = dyninitN();
			if (rc == 0) {
				// Access the native side using JNI to allocate the dataset.
				rc = dynallocN();
				if (rc == 0) {
					ivAllocated = true;
					addToListOfAllocatedDDs();
					cvTotalNumberOfFailedAllocations--;
					cvTotalNumberOfAllocatedDDs++;
					if (isDummyDataset()) {
						cvTotalNumberOfDummyAllocations++;
					}
				}
				else {
					if (rc == 4) {
						// handle certain allocation failures
						if ((ivErrcode == 38668) && (ivSMSReason == 17101)) {
							String[] msgFillIn = new String[]{getEffectiveName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0162", msgFillIn);
						}

						else if (((ivErrcode == 18180) || (ivErrcode == 22280)) && (ivStatus == 4)) {
							String[] msgFillIn = new String[]{getEffectiveName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0175", msgFillIn);
						}

						else if (ivErrcode == 528) {
							String[] msgFillIn = new String[]{getEffectiveName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0169", msgFillIn);
						}

						else if (ivErrcode == 868) {
							String[] msgFillIn = new String[]{getDDName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0177", msgFillIn);
						}

						else if (ivErrcode == 1040) {
							String[] msgFillIn = new String[]{getDDName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0176", msgFillIn);
						}

						else if (ivErrcode == 1156) {
							String[] msgFillIn = new String[]{getEffectiveName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0170", msgFillIn);
						}

						else if ((ivErrcode >= 5888) && (ivErrcode <= 6143) && (ivStatus != 4)) {
							String[] msgFillIn = new String[]{getEffectiveName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0161", msgFillIn);
						}

						else if ( (ivErrcode == 18196) && (ivStatus == 4) ) {
							String[] msgFillIn = new String[]{getEffectiveName()};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0182", msgFillIn);
						}

						else if (ivErrcode == 26376) {
							// The volser fill-in is empty when no location or no volser was given.
							String volser = "";
							if (ivLocation != null) {
								if (ivLocation.getVolser() != null) {
									volser = ivLocation.getVolser();
								}
							}
							String[] msgFillIn = new String[]{getEffectiveName(), volser};
							CimJava.throwCimException(ivAllocatedBy, "CIMS0179", msgFillIn);
						}

						else if ((ivErrcode >= 38656) && (ivErrcode <= 38911)) {
							// SMS error
							throwException(ALLOCATE);
						}

						else {
							// some other kind of allocation error.
							throwException(ALLOCATE);
						}
					}
					else {
						throwException(ALLOCATE);
					}
				}
			}
			else {
				// A non-zero rc from initialization is shown in hex, and no allocation is tried.
				String[] msgFillIn = new String[]{getEffectiveName(),Integer.toHexString(rc)};
				CimJava.throwCimException(ivAllocatedBy, "CIMS0160", msgFillIn);
			}
		}

		else {
			// Allocating twice is refused; deallocate first.
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0166", fillIns);
		}
	}

	/**
	 * Allocates a DD to a dataset with the option to retry allocation on retryable errors.
	 * @param retry flag to indicate whether to retry allocation on retryable errors.
	 * @throws CimException
	 */
	public void allocate(boolean retry)
			throws CimException {
		CimException exception = null;
		try {
			allocate();
		}
		catch (CimException ce) {
			exception = ce;
		}
		// The first failure is held back so it can be dropped when a retry is made. The retry
		// relies on ivStatus and ivErrcode still holding the values from the failed attempt. After
		// a success ivErrcode is 0, so no retry happens.
		if (retry) {
			if (ivStatus == 4) {
				// on these errors the dataset is deleted and the allocation is retried
				if ((ivErrcode == 38668)
				  ||(ivErrcode == 18180)
				  ||(ivErrcode == 22280)) {
					exception = null;
					CimHostUtilities.traceLine("INFO: The last exception has been ignored.");
					// The dataset is deleted before the second attempt. That attempt is made once
					// only, and its exception, if any, propagates directly.
					CimDatasetUtilities.deleteDataset(ivDataset, ivLocation);
					allocate();
				}
			}
		}
		if (exception != null) {
			throw exception;
		}
	}

    /**
     * Concatenates this <code>CimDatasetDD</code> to another <code>CimDatasetDD</code>,
     * where this <code>CimDatasetDD</code> precedes another <code>CimDatasetDD</code>.
     * @param dd the <code>CimDatasetDD</code> to which this object is concatenated.
     * @throws CimException
     */
    public void concatenate(CimDatasetDD dd)
		throws CimException {
		// Both DDs must already be allocated. Either failure reports CIMS0167, naming whichever DD
		// is not allocated.
		if (ivAllocated) {
			if (dd.isAllocated()) {
				int rc = 0;
				rc = concatenateN(ivDDName, dd.getDDName());
				if (rc == 0) {
					if (ivListOfConcatenatedDDs == null) {
						ivListOfConcatenatedDDs = new Vector();
					}
					ivListOfConcatenatedDDs.addElement(dd);
					// From here on, the joined DD is released only with this one.
					dd.setConcatenatedTo(this);
					cvTotalNumberOfConcatenatedDDs++;
				}
				else {
					// The codes reported are the ones left by the last allocation of this DD.
					String[] fillIns = {ivDDName,dd.getDDName(),Integer.toHexString(ivErrcode),Integer.toHexString(ivInfocode)};
					cvTotalNumberOfFailedConcatenations++;
					CimJava.throwCimException(ivAllocatedBy, "CIMS0174", fillIns);
				}
			}

			else {
				String[] fillIns = {dd.getDDName()};
				CimJava.throwCimException(ivAllocatedBy, "CIMS0167", fillIns);
			}
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0167", fillIns);
		}
	}

	/**
	 * This method is used create a <code>CimDatasetDD</code> object from its string representation.
	 * @param ddString a <code>String</code> representation of a <code>CimDatasetDD</code>
	 * @return a <code>CimDatasetDD</code> object
	 * @throws CimException
	 */
	static CimDatasetDD createDDfromString(String ddString)
		throws CimException {

		CimDatasetDD dd = null;

		if (ddString.startsWith("DD//")) {
			// format: DD//'HLQ.DATASET.NAME'//VOLSER
			StringTokenizer st = new StringTokenizer(ddString, "//");
			String dsname = null;
			String dsvolser = null;
			try {
				st.nextToken();
				dsname = st.nextToken();
				if (st.hasMoreTokens()) {
					dsvolser = st.nextToken();
				}
			}
			catch (NoSuchElementException nsee) {
				throw new IllegalArgumentException(ddString);
			}
			// Quotes are stripped only when the name is wrapped at both ends.
			if (dsname.startsWith("'") && dsname.endsWith("'")) {
				dsname = dsname.substring(1, dsname.length() - 1);
			}
			CimDatasetDDName name = new CimDatasetDDName(dsname);
			CimDatasetDDLocation loc = null;
			if (dsvolser != null) {
				loc = new CimDatasetDDLocation(dsvolser);
			}
			// This constructor allocates at once, so the returned DD is already allocated.
			dd = new CimDatasetDD(name, loc);
		}
		else {
			throw new IllegalArgumentException(ddString);
		}

		return dd;
	}


	/**
	 * This method is used to create a <code>String</code> representation of a <code>CimDatasetDD</code> object.
	 * @param dd represents a <code>CimDatasetDD</code> object.
	 * @return a <code>String</code> representation of a <code>CimDatasetDD</code> object
	 */
	static String createStringfromDD(CimDatasetDD dd) {
		StringBuffer ddString = null;
		// A null DD yields null. Otherwise the DD must have a dataset.
		if (dd != null) {
			ddString = new StringBuffer();
			ddString.append("DD//");
			ddString.append(dd.getDataset().getMVSName());
			CimDatasetDDLocation loc = dd.getLocation();
			if (loc != null) {
				ddString.append("//");
				ddString.append(loc.getVolser());
			}
		}
		return (ddString != null) ? ddString.toString() : null;
	}


	/**
	 * Deallocates the DD.
	 * @throws CimException
	 */
	public void deallocate()
			throws CimException {
		// ivDyntHandle is never assigned in Java code, so only the native methods can make it
		// non-zero. Without it a DD counts as not allocated here.
		if (ivAllocated && (ivDyntHandle != 0)) {
			// Same counting scheme as allocate(): the attempt is counted as failed unless dynfreeN
			// returns 0.
			cvTotalNumberOfFailedDeallocations++;
			int rc = dynfreeN();
			if (rc == 0) {
				ivAllocated = false;
				removeFromListOfAllocatedDDs();
				cvTotalNumberOfFailedDeallocations--;
				cvTotalNumberOfDeallocatedDDs++;
			}
			else {
				// handle certain deallocation failures
				if ((rc == 4) && (ivErrcode == 1056)) {
					String[] msgFillIn = new String[]{getDDName(), getEffectiveName()};
					CimJava.throwCimException(ivAllocatedBy, "CIMS0171", msgFillIn);
				}

				else {
					throwException(DEALLOCATE);
				}
			}
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0167", fillIns);
		}
	}

	/**
	 * This is a last resort for DDs never deallocated. Exceptions are swallowed so finalization
	 * always reaches super.finalize().
	 */
	protected void finalize()
		throws Throwable {
		if (this.isAllocated()) {
			System.out.println("DD deallocated during finalization (" + ivDDName + ")");
			CimHostUtilities.traceLine("DD deallocated during finalization (" + ivDDName + ")");
			try {
				// deallocating by using this class method ensures that the list of allocated dds
				// is maintained properly.
				this.deallocate();
			}
			catch (CimException ce) {
				// ignore the exception
			}
		}
		super.finalize();
	}


	final String getAllocatedBy() {
		return ivAllocatedBy;
	}


	/**
	 * Returns an enumeration of all the <code>CimDatasetDD</code> objects that are
	 * concatenated after this <code>CimDatasetDD</code>.
	 * @return an enumeration of all the <code>CimDatasetDD</code> objects that are
	 * concatenated after this <code>CimDatasetDD</code>
	 */
	public final Enumeration getConcatenatedDDs() {
		// Callers get null, not an empty enumeration, when nothing was concatenated.
		if (ivListOfConcatenatedDDs != null) {
			return ivListOfConcatenatedDDs.elements();
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the <code>CimDatasetDDName</code> object associated with this <code>CimDatasetDD</code> object.
	 * @return the <code>CimDatasetDDName</code> associated with this <code>CimDatasetDD</code>
	 */
	public CimDatasetDDName getDataset() {
		return ivDataset;
	}


	/**
	 * @return the <code>CimDatasetDDDCB</code> object associated with the DataSet.
	 */
	public CimDatasetDDDCB getDCB() {
		return ivDCB;
	}

	/**
	 * Returns the DD name associated with this <code>CimDatasetDD</code> object.
	 * @return the DD name associated with this <code>CimDatasetDD</code>
	 */
	public String getDDName() {
		return ivDDName;
	}


	/**
	 * Returns the <code>CimDatasetDDDisposition</code> object associated with this <code>CimDatasetDD</code> object.
	 * @return the <code>CimDatasetDDDisposition</code> associated with this <code>CimDatasetDD</code>
	 */
	public CimDatasetDDDisposition getDisposition() {
		return ivDisposition;
	}


	/**
	 * Messages prefer the dataset name, then the path, then the DD name.
	 */
	private String getEffectiveName() {
		if (ivDataset != null) {
			return ivDataset.toString();
		}
		else if (ivPath != null) {
			return ivPath.toString();
		}
		else {
			return ivDDName;
		}
	}


	/**
	 * Returns the error code associated with this <code>CimDatasetDD</code>.
	 * @return the error code associated with this <code>CimDatasetDD</code>
	 */
	public int getErrcode() {
		return ivErrcode;
	}

	/**
	 * Returns the info code associated with this <code>CimDatasetDD</code>.
	 * @return the info code associated with this <code>CimDatasetDD</code>
	 */
	public int getInfocode() {
		return ivInfocode;
	}


	/**
	 * Returns the <code>CimDatasetDDLocation</code> object associated with this <code>CimDatasetDD</code> object.
	 * @return the <code>CimDatasetDDLocation</code> associated with this <code>CimDatasetDD</code>
	 */
	public CimDatasetDDLocation getLocation() {
		return ivLocation;
	}


	/**
	 * Returns the return code associated with this <code>CimDatasetDD</code>.
	 * @return the return code associated with this <code>CimDatasetDD</code>
	 */
	public int getRc() {
		return ivRc;
	}

	/**
	 * Returns the <code>CimDatasetDDSMSDefs</code> object associated with this <code>CimDatasetDD</code> object.
	 * @return the <code>CimDatasetDDSMSDefs</code> associated with this <code>CimDatasetDD</code>
	 */
	public CimDatasetDDSMSDefs getSMSDefs() {
		return ivSMSDefs;
	}


	/**
	 * @return the <code>CimDatasetDDSpace</code> object associated with this <code>CimDatasetDD</code> object.
	 */
	public CimDatasetDDSpace getSpace() {
		return ivSpace;
	}


	/**
	 * Returns true if this <code>CimDatasetDD</code> represents a dummy dataset.
	 * @return true if this <code>CimDatasetDD</code> represents a dummy dataset
	 */
	public boolean isDummyDataset() {
		return ((ivMiscflags & 0x40) != 0);
	}

	// *** Object Initialization Methods ***

	private final void initDDName(String ddName)
		throws CimException {
		if ((ddName != null) && (ddName.length() > 0) && (ddName.length() <= 8)) {
			ivDDName = ddName;
		}
		else {
			if (ddName == null) {
				ivDDName = cvSystemDDName;
			}
			else {
				String[] fillIns = {ddName};
				CimJava.throwCimException(ivAllocatedBy, "CIMS0173", fillIns);
			}
		}
	}

	private final void initParameters(CimDatasetDDName dataset,
			CimDatasetDDLocation loc, CimDatasetDDDisposition disp,
			CimDatasetDDSpace space, CimDatasetDDDCB dcb,
			CimDatasetDDSMSDefs smsdefs) {
		ivDataset = dataset;
		ivLocation = loc;
		ivSpace = space;
		ivDCB = dcb;
		ivSMSDefs = smsdefs;

		// The disposition is stored only together with a dataset. With a dataset but no
		// disposition the inherited dispSHR is used. Without a dataset ivDisposition keeps its
		// current value.
		if ((dataset != null) && (disp != null)) {
			ivDisposition = disp;
		}
		else if (dataset != null) {
			ivDisposition = dispSHR;
		}
	}



	/**
	 * Returns true if this <code>CimDatasetDD</code> object is allocated to
	 * a dataset, or false if it is not.
	 * @return true if this <code>CimDatasetDD</code> is allocated to a dataset
	 */
	public boolean isAllocated() {
		return ivAllocated;
	}


	private final void removeFromListOfAllocatedDDs() {
		// This runs even when the DD was never listed; removeElement then simply finds nothing.
		cvListOfAllocatedDDs.removeElement(this);
	}


	/**
	 * This clears only descriptors and fields used to create a dataset. The dataset name, location
	 * and disposition are kept.
	 */
	private void resetObjectProperties()
			throws CimException {
		if (! ivAllocated) {
			ivSpace = null;
			ivDCB = null;
			ivSMSDefs = null;
			ivSysout = null;
			ivRefDDName = null;
			ivLikeDS = null;
			ivDSNType = 0;
			ivDSORG = 0;
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}


	/**
	 * Marking the concatenated DD as not allocated keeps deallocate(), the finalizer and the
	 * shutdown sweep from freeing it separately from the DD it was joined to.
	 */
	private void setConcatenatedTo(CimDatasetDD dd)
		throws CimException {
		ivAllocated = false;
		removeFromListOfAllocatedDDs();
		ivConcatenatedTo = dd;
	}


	/**
	 * Sets the <code>CimDatasetDDDCB</code> object associated with this <code>CimDatasetDD</code> object.
	 * @param dcb the <code>CimDatasetDDDCB</code> associated with this <code>CimDatasetDDDCB</code>
	 * @throws CimException
	 */
	public void setDCB(CimDatasetDDDCB dcb)
			throws CimException {
		if (! ivAllocated) {
			ivDCB = dcb;
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}


	/**
	 * Sets the <code>CimDatasetDDDisposition</code> object associated with this <code>CimDatasetDD</code> object.
	 * @param disp the <code>CimDatasetDDDisposition</code> associated with this object
	 * @throws CimException
	 */
	public void setDisposition(CimDatasetDDDisposition disp)
			throws CimException {
		if (! ivAllocated) {
			ivDisposition = disp;
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}


	/**
	 * Sets the disposition for this <code>CimDatasetDD</code> object as dispSHR.
	 * @throws CimException
	 */
	public void setDispositionSHR()
			throws CimException {
		// Switching to the shared disposition drops a location that has no volser, together with
		// its unit, and clears the creation-only descriptors.
		if (! ivAllocated) {
			ivDisposition = new CimDatasetDDDisposition((byte)8);
			if (ivLocation != null) {
				if (ivLocation.getVolser() == null) {
					ivLocation = null;
					ivUnit = null;
				}
			}
			resetObjectProperties();
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}

	/**
	 * Sets the other dataset name for this <code>CimDatasetDD</code> object.
	 * @param likeDS
	 * @throws CimException
	 */
	public void setLikeDS(CimDatasetDDName likeDS)
			throws CimException {
		// A null argument leaves the current value unchanged, rather than clearing it.
		if (! ivAllocated) {
			if (likeDS != null) {
				ivLikeDS = likeDS.getName();
			}
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}

	/**
	 * Sets the reference DD for this <code>CimDatasetDD</code> object.
	 * @param refDD a <code>CimDatasetDD</code> object.
	 * @throws CimException
	 */
	public void setRefDD(CimDatasetDD refDD)
			throws CimException {
		// Only the DD name of refDD is kept, read at call time.
		if (! ivAllocated) {
			if (refDD != null) {
				ivRefDDName = refDD.getDDName();
			}
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}


	/**
	 * Sets the <code>CimDatasetDDSMSDefs</code> object associated with this <code>CimDatasetDD</code>.
	 * @param smsdefs the <code>CimDatasetDDSMSDefs</code> associated with this <code>CimDatasetDD</code>
	 * @throws CimException
	 */
	public void setSMSDefs(CimDatasetDDSMSDefs smsdefs)
			throws CimException {
		if (! ivAllocated) {
			ivSMSDefs = smsdefs;
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}


	/**
	 * Sets the <code>CimDatasetDDSpace</code> object defined by this <code>CimDatasetDD</code> object.
	 * @param space the <code>CimDatasetDDSpace</code> associated with this <code>CimDatasetDD</code>
	 * @throws CimException
	 */
	public void setSpace(CimDatasetDDSpace space)
			throws CimException {
		if (! ivAllocated) {
			ivSpace = space;
		}
		else {
			String[] fillIns = {ivDDName};
			CimJava.throwCimException(ivAllocatedBy, "CIMS0168", fillIns);
		}
	}



	/**
	 * Builds the fill-ins for a generic failure. Index 0 names the DD or dataset, and index 1
	 * holds the codes, e.g. rc 4 with error code 1040 gives "rc=4, error code=0x410". Index 2
	 * lists the parameters and is filled only for allocation.
	 */
	private void throwException(boolean free)
			throws CimException {
		String id;
		String[] msgFillIn = new String[3];
		msgFillIn[1] = "rc=" + Integer.toString(ivRc) +
			", error code=0x" + Integer.toHexString(ivErrcode);
			if ( (ivRc == 4) && ((ivErrcode >= 38656) && (ivErrcode <= 38911)) ) {
				id = "CIMS0180";
				if (ivSMSReason > 0) {
					msgFillIn[1] = msgFillIn[1] + ", SMS reason code=0x" + Integer.toHexString(ivSMSReason);
				}
			}
			else {
				id = "CIMS0164";
				if (ivInfocode > 0) {
					msgFillIn[1] = msgFillIn[1] + ", info code=0x" + Integer.toHexString(ivInfocode);
				}
			}

		// A deallocation failure always uses CIMS0163 and leaves fill-in 2 unset, replacing the id
		// chosen above.
		if (free) {
			id = "CIMS0163";
			msgFillIn[0] = this.getDDName();
		}
		else {
			// A system-assigned DD name is only the placeholder, so it is left out of the message.
			if ((this.getDDName() == null) || (this.getDDName().compareTo(cvSystemDDName) == 0)) {
				msgFillIn[0] = this.getEffectiveName();
			}
			else {
				msgFillIn[0] = this.getEffectiveName() + " (DD=" + this.getDDName() + ")";
			}
			if (ivDisposition != null) {
				msgFillIn[2] = ivDisposition.toString();
			}
			else {
				msgFillIn[2] = "";
			}
			if (ivLocation != null) {
				if (msgFillIn[2].length() != 0) {
					msgFillIn[2] = msgFillIn[2] + ",";
				}
				msgFillIn[2] = msgFillIn[2] + ivLocation.toString();
			}
			if (ivSpace != null) {
				if (msgFillIn[2].length() != 0) {
					msgFillIn[2] = msgFillIn[2] + ",";
				}
				msgFillIn[2] = msgFillIn[2] + ivSpace.toString();
			}
			if (ivDCB != null) {
				if (msgFillIn[2].length() != 0) {
					msgFillIn[2] = msgFillIn[2] + ",";
				}
				msgFillIn[2] = msgFillIn[2] + ivDCB.toString();
			}
			if (ivSMSDefs != null) {
				if (msgFillIn[2].length() != 0) {
					msgFillIn[2] = msgFillIn[2] + ",";
				}
				msgFillIn[2] = msgFillIn[2] + ivSMSDefs.toString();
			}
			// "n/a" keeps the parameter fill-in non-empty when no descriptor is set.
			if (msgFillIn[2].length() == 0) {
				msgFillIn[2] = "n/a";
			}
		}
		CimJava.throwCimException(ivAllocatedBy, id, msgFillIn);
	}


	/**
	 * Returns a hex representation of the native DD data of this DD and of all DDs
	 * concatenated to it.
	 */
	String toHexString() {
		// Only DDs concatenated directly to this one are included, each preceded by the chaining
		// identifier.
		String hexString = toHexStringN();
		if (ivListOfConcatenatedDDs != null) {
			for (int i=0; i < ivListOfConcatenatedDDs.size(); i++) {
				hexString = hexString + getConcatIdentN(); // internal DD array is chained this way
				hexString = hexString + ((CimDatasetDD)ivListOfConcatenatedDDs.elementAt(i)).toHexStringN();
			}
			return hexString;
		}
		else {
			return hexString;
		}
	}


	/**
	 * Returns a <code>String</code> representation of this <code>CimDatasetDD</code>.
	 * @return a <code>String</code> representation of <code>CimDatasetDD</code>
	 */
	public String toString() {
		StringBuffer str = new StringBuffer(1024);
		// Requires a dataset and a disposition; the path, sysout and dummy forms have no dataset.
		str.append(ivDataset.toString());
		if (ivLocation != null) {
			str.append(" (");
			str.append(ivLocation.toString());
			str.append(")");
		}
		str.append(", ");
		str.append(ivDisposition.toString());
		if (ivSpace != null) {
			str.append(",");
			str.append(ivSpace.toString());
		}
		if (ivDCB != null) {
			str.append(",");
			str.append(ivDCB.toString());
		}
		if (ivSMSDefs != null) {
			str.append(",");
			str.append(ivSMSDefs.toString());
		}
		return str.toString();
	}

	/**
	 * Returns the first listed DD with that name, or null. The list is filled only at trace level
	 * 2 or higher.
	 */
	static final CimDatasetDD findDDinListOfAllocatedDDs(String ddname) {
		CimDatasetDD dd = null;
		int allocatedDDs = cvListOfAllocatedDDs.size();
		if (allocatedDDs > 0) {
			for (int i=0; i < allocatedDDs; i++) {
				dd = (CimDatasetDD)cvListOfAllocatedDDs.elementAt(i);
				if (dd.getDDName().equals(ddname)) {
		    		break;
				}
				else {
				    dd = null;
				}
			}
		}
		return dd;
	}


	/**
	 * Deallocates all DDs that currently exist in the list of allocated DDs.
	 */
	static final void deallocateListOfAllocatedDDs() {
		// The size is taken before the loop; the copy below keeps the same length while
		// deallocate() shrinks the original.
		int allocatedDDs = cvListOfAllocatedDDs.size();
		CimHostUtilities.traceLine("********************************************************************************");
		CimHostUtilities.traceLine("DD statistics:");
		// Concatenated DDs no longer count as allocated. Example: 5 allocations, 1 deallocation
		// and 2 concatenations report 2 currently allocated.
		CimHostUtilities.traceLine("\tCurrently allocated:- - - - - - - - - - " + (cvTotalNumberOfAllocatedDDs - cvTotalNumberOfDeallocatedDDs - cvTotalNumberOfConcatenatedDDs));
		CimHostUtilities.traceLine("\tTotal number of allocations:- - - - - - " + cvTotalNumberOfAllocatedDDs );
		CimHostUtilities.traceLine("\tTotal number of deallocations:- - - - - " + cvTotalNumberOfDeallocatedDDs );
		CimHostUtilities.traceLine("\tTotal number of concatenations: - - - - " + cvTotalNumberOfConcatenatedDDs);
		CimHostUtilities.traceLine("********************************************************************************");
		CimHostUtilities.traceLine("Allocated DDs found: " + Integer.toString(allocatedDDs));
		if (allocatedDDs > 0) {
			// iterate over a copy, because deallocate() removes entries from the list
			Vector localListOfAllocatedDDs = (Vector)cvListOfAllocatedDDs.clone();
			for (int i=0; i < allocatedDDs; i++) {
				CimDatasetDD dd = (CimDatasetDD)localListOfAllocatedDDs.elementAt(i);
				// The allocating caller is traced only at level 2 or higher, the same level at
				// which DDs are listed.
				if (CimHostUtilities.getTraceLevel() == 1) {
					CimHostUtilities.traceLine("DD: " + dd.getDDName());
				}
				else if (CimHostUtilities.getTraceLevel() >= 2) {
					CimHostUtilities.traceLine("DD: " + dd.getDDName() + "  Allocated by: " + dd.getAllocatedBy());
				}
				// Failures are ignored so one bad DD does not stop the rest from being freed.
				try {
					dd.deallocate();
				}
				catch (Exception e) {
					// ignore exceptions
				}
		    }
		}
		CimHostUtilities.traceLine("********************************************************************************");
	}



	private native int concatenateN(String ddName, String otherDDName);
	private native String toHexStringN();
	private native String getConcatIdentN();
	private native int dynallocN();
	private native int dynfreeN();
	private native int dyninitN();
}

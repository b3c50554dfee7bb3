package com.ibm.cim.host;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This class represents a z/OS UNIX file pathname.  It extends
 * java.io.File to perform additional file attribute management
 * (e.g. file size/mode) through native calls.
 * When CimJavaConfiguration.cvSimulateMode is on, files will instead be 
 * mapped to one directory: any separators in the
 * pathname are replaced with "$"'s.
 *
 */

public final class CimHFSFile extends File implements CimHostDebug, CimHFSFileConstants {

    private final static String ivCopyright =
	"\nLicensed Materials - Property of Example Systems\n" +
	    "5694-A01\n" +
	    "(C) Copyright Example Systems Inc. 2000, 2003. All Rights Reserved\n" +
	    "US Government Users Restricted Rights - Use, duplication, or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
	    "Systems Inc.\n";


    // variables used by the native to store, access and update data
    private int errno = 0;
    private String strerror = null;
    private int errno2 = 0;

    /**
     * Path returned by getPath(). Every constructor sets it after super(...), and until then
     * getPath() returns null.
     */
    private String ivPath;

    private int ivPermissions = 0;
    private int ivInode = 0;
    private int ivDevid = 0;
    private int ivNlinks = 0;
    private int ivUid = 0;
    private int ivGid = 0;
    private int ivSize = 0;                        /* directory size/file length */
    private int ivAtime = 0;
    private int ivCtime = 0;
    private int ivMtime = 0;

    // *****************************************************************
    // public statics
    // *****************************************************************

    /**
     * The name-separator string: the platform's separator, or "$" where
     * the platform uses '\\'.  This string contains a single character
     * used to separate pathname components.
     */
    public static String separator;

    /**
     * The name-separator character: the platform's separator, or '$' where
     * the platform uses '\\'.  This character is used to separate components
     * in a pathname, as a convenience for those applications that need to
     * process hard coded pathnames.
     * @see #getPath
     */
    public static char separatorChar;

    // separator & separatorChar hide the ones defined at java/io/File


    // *****************************************************************
    // static block
    // *****************************************************************
    
    /*
     * Initialize separator and separatorChar; on platforms that use
     * '\\' as separator, '$' is used instead.
     */
    static {
	// These hide File.separator and File.separatorChar only for code that names them through
	// CimHFSFile; File's own methods still use File's values. Example: where the platform uses
	// '\', "a" + separator + "b" gives "a$b".
	separator = File.separator;
	separatorChar = File.separatorChar;
	if (File.separatorChar == '\\') {
	    separator = "$"; // run everything under one dir
	    separatorChar = '$';
	}
    }

    // *****************************************************************
    // Constructors
    //
    // Each constructor joins its arguments with "/" and cleans the
    // resulting pathname up with verifyPath.
    // *****************************************************************


	/**
	* Creates a new CimHFSFile instance from a parent File instance
	* and a child pathname String.  The child name is trimmed and
	* appended to the parent's path with a "/" separator.
	*
	*/
    public CimHFSFile(File dir, String name) {
        // A null dir or name throws NullPointerException. Example: dir "/u/app" and name " x.txt "
        // give "/u/app/x.txt" on the real file system, and "$u$app$x.txt" in simulation mode.
        super(verifyPath(dir.getPath() + "/" + name.trim())); 
	// Taken from File after its normalization. On a '/' platform a trailing separator is dropped,
	// so "/u/app/" becomes "/u/app".
	ivPath = super.getPath(); // must be set even in real mode
    }
    /**
	* Creates a new CimHFSFile instance by converting the given pathname
	* String into an abstract pathname.
	* If running against a simulated host file system
	* (CimJavaConfiguration.cvSimulateMode is true) the separators are
	* replaced with '$'.
	*
	* @param path A pathname String to be converted into an abstract pathname.
	*
	*/
    public  CimHFSFile(String path) {
        super(verifyPath(path));
        // Unlike the other constructors, ivPath here is the verified string itself rather than
        // File's normalized form, so "/u/app/" keeps its trailing '/'. A null path throws
        // NullPointerException from File's constructor.
        ivPath = verifyPath(path); // must be set even in real mode

    }

	/**
	* Creates a new CimHFSFile instance from a parent pathname String and a
	* child pathname String, joined with a "/" separator.
	*
	* @param parent pathname String to be converted into an abstract pathname.
	* @param child pathname String to be converted into an abstract pathname.
	*
	*/
    public CimHFSFile(String parent, String child) {
	super(verifyPath(parent + "/" + child));
        ivPath = super.getPath(); // must be set even in real mode
    } // CimHFSFile(String,String)


    // *****************************************************************
    //             oooo
    //  oo ooooo    888   ooooooo  oooo ooo   oooo ooooooooo
    //   888  888   888 888     88  88  888  888  888    88
    //   888      oo888 888     888  888   88888   888    888
    //   888      888     88ooo88     888    888   o888ooo88
    //  o888o    o888o
    //
    // methods in java.io.File being overridden or
    // methods that use new information available
    // to CimHFSFile that File does not have...
    //
    // *****************************************************************


    /**
     * Change mode of this CimHFSFile
     * @param mode int new mode of CimHFSFile
     */
    public boolean chmod(int mode) {
	int rc;
	// Only errno and strerror are cleared. The result is true exactly when chmodN returns 0.
	errno = 0;
	strerror = null;
	rc = chmodN(getPath(), mode);
	return ((rc == 0) ? true : false);
    }

    /**
     * Set the mode of a specific CimHFSFile.
     * 
     * @param path to perform chmod on
     * @param mode new changed mode
     */
    public static boolean chmod(String path, int mode) {
        // The constructor verifies the path before the chmod, so '\' separators are turned into
        // '/' or '$' first.
        CimHFSFile f = new CimHFSFile(path);
        return f.chmod(mode);
    }

    /**
     * Change owner&group of this CimHFSFile
     * @param owner new owner
     * @param group new group
     */
    public boolean chown(int owner, int group) {
	int rc;
	errno = 0;
	strerror = null;
	rc = chownN(getPath(), owner, group);
	return ((rc == 0) ? true : false);
    }

    /**
     * Set the owner&group of a specific CimHFSFile.
     * 
     * @param path to perform chown on
     * @param owner new owner
     * @param group new group
     */
    public static boolean chown(String path, int owner, int group) {
        CimHFSFile f = new CimHFSFile(path);
        return f.chown(owner, group);
    }

    /**
     * Return the return code from the last native call.  If the return code is
     * non-zero then an exception is raised and an appropriate
     * Java error message describing the return code is stored in the variable
     * strerror.
     *
     * @return The return code from the last native call.
     */
    public int getErrno() {
        return errno;
    }


    /**
     * Returns this CimHFSFile's protection bits
     *
     * @return The protection bits for this CimHFSFile, or -1 if the stat
     * call fails.
     */
    public int getMode() {
	int rc;
	// - do simple, single stat call so that we return -1 when return
	//   code is not zero
	errno = 0;
	strerror = null;
	// A single statN call. Any nonzero code returns -1 instead of a stale ivPermissions.
	rc = statN(getPath());
	if (rc != 0) {
	    return -1;
	}
	// ivPermissions as left by the successful statN. No Java code in this class assigns it.
	return ivPermissions;
    }


    /**
    * Override method in java.io.File so if we are
    * simulating on Windows rather than running on
    * z/OS the separator is '$' rather than the
    * default for the platform java is running on.
    * 
    * @return The path of this CimHFSFile as a string.
    */

    public String getPath() {
        // Returns ivPath rather than File's path. In simulation mode every caller of getPath(),
        // including the native calls in this class, therefore sees the '$' form.
        return ivPath;
    }


    /**
     * Returns this CimHFSFile's length in bytes
     *
     * @return The length of this CimHFSFile, measured in bytes, or -1 if the
     * stat call fails.
     */
    public int getSize() {
	int rc;

	// - do simple, single stat call so that we return -1 when return
	//   code is not zero
	errno = 0;
	strerror = null;
	// Any nonzero statN code returns -1 rather than a stale ivSize.
	rc = statN(getPath());
	if (rc != 0) {
	    return -1;
	}
	return ivSize;
    }

    /**
     * Return internal message describing the return code from the last native
     * call.  If the errno returned is non-zero a message string describing
     * the errno is generated and returned here.
     *
     * @return The message describing the return code.
     */
    public String getStrerror() {
        return strerror;
    }

    /**
     * Attempts to create the directory for this abstract pathname.
     *
     * @param mode the octal representation for this directories chmod property.
     * @return <code>true</code> if and only if the directory was created;
     *          <code>false</code> otherwise
     */
    public boolean mkdir(int mode) {
	int rc;
	errno = 0; // clear return code from last ops
	strerror = null;
	rc = mkdirN(getPath(), mode);
	return ((rc == 0) ? true : false);
    } // mkdir(int)

    /**
     * Creates the directory named by this abstract pathname, including
     * any necessary but nonexistent parent directories. Note that if
     * this operation fails it may have succeeded in creating some of
     * the necessary parent directories.
     *
     * @param mode the octal representation for this directories chmod property.
     * @return true if and only if the directory was created, along with all 
     *  necessary parent directories; false otherwise
     */
    public boolean mkdirs(int mode) {
	boolean rc;

	errno = 0; // clear return code from last ops
	strerror = null;
	// Missing parents are created with File's default permissions; only the last directory is
	// compared and chmod-ed. If the directory already exists, File.mkdirs() returns false and no
	// chmod is tried.
	rc = super.mkdirs();
	// 0x1ff keeps the nine permission bits (octal 0777). Example: mode 0755 on a directory created
	// as 0775 triggers chmod. If getMode() fails it returns -1, which masks to 0777, so chmod is
	// skipped when mode is 0777.
	if (rc && (this.getMode() & 0x1ff) != mode) {
	    rc = this.chmod(mode);
	}
	return rc;
    } // mkdirs(int mode)

    /**
     * Creates each missing component of this pathname with the given
     * permissions.
     *
     * @param permissions the permissions for created directories
     * @param force if true, existing directories also get these permissions
     * @return true if and only if the directory was created, along with all 
     *  necessary parent directories; false otherwise
     */
    public boolean mkdirs(int permissions, boolean force) {

	// -- glue the directories back together one by one
	String tmpPath = "";

	// -- keep the leading separator of an absolute pathname
	if (this.getPath().startsWith(File.separator)) {
	    tmpPath = tmpPath + File.separator;
	}

	// -- loop through creating default permissions, we only need to create, set, etc
	//    permissions when we are creating it.
	StringTokenizer st = new StringTokenizer(this.getPath(), File.separator);
	// StringTokenizer skips empty tokens, so repeated separators collapse. "/u//a/b" is built up
	// as "/u", "/u/a", "/u/a/b". A path with no components, such as "/" or "", creates nothing and
	// returns true.
	while (st.hasMoreTokens()) {
	    // tmpPath grows by one component per pass. Any nonzero statN result below counts as
	    // missing, not only a path that does not exist.
	    tmpPath = tmpPath + st.nextToken();

	    // -- first, determine if tmpPath exists or not then do something appropriate
	    if (statN(tmpPath) != 0) {
		// -- make the dir with appropriate default permissions
		if (mkdirN(tmpPath, permissions) != 0) {
		    // Stops at the first failure. Directories created by earlier passes stay in place.
		    return false;
		} else {
		    // The explicit chmod sets the requested bits exactly, since the mode given to mkdir is
		    // reduced by the process umask.
		    if (chmodN(tmpPath, permissions) != 0) {
			return false;
		    }
		}
	    } else if (force) {
		// -- dir already exists, force the permissions
		if (chmodN(tmpPath, permissions) != 0) {
		    return false;
		}
	    }
	    // Appends a separator so the next component goes beneath this one. The value left after
	    // the last pass is not used.
	    tmpPath = tmpPath + File.separator;
	} // -- while loop
	return true;
    } // mkdirs(int permissions, boolean force)

    /**
    * Make all the components in the path pathname required to exist.
    *
    * Each subpath component of path that does not exist will be created. 
    * Each directory created will be assigned permission bits of permission.
    *
    * @param path relative or absolute pathname to determine components
    *	of this path exist
    * @param permission permission to assign newly created directories
    * @param force if true force permissions to be what was desired, otherwise
    * silently do nothing
    * @return true if and only if the directory was created, along with all 
    *  necessary parent directories; false otherwise
    */
    public static boolean mkdirs(String path, int permission, boolean force) {
        CimHFSFile dir = new CimHFSFile(path);
        return dir.mkdirs(permission, force); // call the method above
    }


    /**
     * Removes this CimHFSFile.
     * <p>
     * We do not chmod the file. 
     *
     * @return <code>true</code> if and only if the file was deleted successfully;
     *          <code>false</code> otherwise
     */
    public boolean remove() {
        int rc;

        rc = removeN(getPath());
        return ((rc == 0) ? true : false);
    } // remove()

    public static boolean remove(String path) {
        CimHFSFile f = new CimHFSFile(path);
        return f.remove();
    } // remove(String)

    /**
     * Renames the file denoted by this abstract pathname.
     *
     * The rename of java.io.File is tried first; if it fails the native
     * rename is used.  The return value should always be checked to make sure
     * that the rename operation was successful.
     *
     * @param dest The new abstract pathname for the named file
     * @return <code>true</code> if and only if the renaming succeeded;
     *          <code>false</code> otherwise
     */
    public boolean renameTo(CimHFSFile dest) {
	boolean simplerename;

	// This overloads rather than overrides File.renameTo(File). A call whose argument has static
	// type File goes to File's version and never reaches the native fallback. Here File's rename
	// is tried first, and renameN runs only when it returns false.
	simplerename = super.renameTo(dest);
	if (!simplerename) {
	    // -- the simple rename didn't work, try the native rename
	    if (renameN(getPath(), dest.getPath()) == 0) {
		return true;
	    } else {
		return false;
	    }
	}
	return simplerename;
    } // renameTo(CimHFSFile)


    // *****************************************************************
    // methods
    // *****************************************************************

    /**
     * Runs very basic cleanup on the string to give
     * consisent and correct processing, it is marked as
     * private since it can only be called from a constructor
     * and is called each and every time a new CimHFSFile is
     * created.  It performs cleanup like cleaning up
     * slashes and backslashes etc..
     */

    private static String verifyPath(String pathname) {
        String sPath = pathname;

        // Null, empty, and names starting with "//'" are returned unchanged in both modes.
        if (sPath != null && sPath.length() > 0 && !sPath.startsWith("//'")) {
	    // In real mode only '\' is rewritten, as '/', and a leading "./" is kept. Example: "u\a"
	    // becomes "u/a".
	    if (CimJavaConfiguration.cvSimulateMode) {
		// -- we are running in simulation mode, translate to NT style path
		if (sPath.startsWith("./") || sPath.startsWith(".\\")) {
		    // The leading "./" or ".\" is dropped only in simulation mode, so "./u/a" becomes
		    // "u$a" rather than ".$u$a".
		    sPath = sPath.substring(2);
		}
		// Separators of either kind become '$', so the whole path maps to a single name in one
		// directory. Example: "u/a\b" becomes "u$a$b".
		sPath = sPath.replace('/', '$');
		sPath = sPath.replace('\\', '$');
	    } else {
		// -- we need to run under the real host file system
		sPath = sPath.replace('\\', '/');
	    }
        }
	return sPath;
    } // verifyPath


    // *****************************************************************
    // native methods
    // *****************************************************************

    private native int removeN(String fname);

    private native int renameN(String oldpath, String newpath);

    private native int statN(String fname);

    private native int chmodN(String fname, int mode);

    private native int chownN(String fname, int owner, int group);

    private native int mkdirN(String fname, int mode);

} //class

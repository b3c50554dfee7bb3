package com.ibm.cim.directory;

import com.ibm.cim.common.CimDTDResolver;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimParserErrorHandler;
import com.ibm.cim.util.CimUtil;

import java.io.FileReader;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NamingSecurityException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Perform a modification of the Msysschema ldap entry.
 * e.g. used for LDAP migration
 * 
 */
public class CimLDAPSchemaUpdate {

	//the root entry for the msysschema
	private CimDirectoryElement ivSchemaEntry = null;

	//holds LDAP access information
	private CimDirectoryAccess ivDirAccess= null;
	
	//schema information
	private final String schemaUpdateFile = "com/ibm/cim/common/xml/CimSchemaMigration.xml";
	private final String MIGRATION_ID    = "MIGRATION";
	private final String SCHEMA_ID       = "SCHEMA";
	private final String INFO_ID         = "INFO";
	private final String MESSAGE_ID      = "MESSAGE";
	private final String USERACTION_ID   = "USERACTION";
	private final String ADD_ID          = "ADD";
	private final String DELETE_ID       = "DELETE";
	private final String REPLACE_ID      = "REPLACE";
	private final String VERSION_ID      = "VERSION";
	private final String ATTRIBUTE_ID    = "ATTRIBUTE";
	private final String VALUE_ID        = "VALUE";
	private final String NEWVALUE_ID     = "NEWVALUE";
	private final String CHECK_ID        = "CHECK";

	//element IDs
	private final int MIGRATION = 1;
	private final int SCHEMA = 2;
	private final int ADD = 3;
	private final int DELETE = 4;
	private final int REPLACE = 5;

	/**
	 * CimLDAPSchemaUpdate Constructor for connecting to LDAP
	 * using user and password.
	 * @param String hostName
	 * @param String port
	 * @param String adn
	 * @param String pwd
	 * @param String proxy
	 * @param String proxyPort
	 * @exception CimException
	 */
	public CimLDAPSchemaUpdate(String hostName, String port,
							   String adn, String pwd,
							   String proxy, String proxyPort)
											throws CimException {
		ivDirAccess = new CimDirectoryAccess(hostName, port,
							  adn, pwd, proxy, proxyPort);
	}

	/**
	 * checkSchema- This method is called to determine if the LDAP
	 * schema needs to be checked and possibly upgraded. Several
	 * pieces information will be extracted from their respective
	 * objects (schema & update) and merged together:
	 *	the latest version of the schema
	 *	the version to which the current schema entry corresponds
	 *	the messages for all of the upgrades that are necessary
	 *
	 * @return String a string containing all schema information
	 */
	public String checkSchema() throws CimException {
		String resultString = "";
		
		//load the ldap schema object
		ivSchemaEntry = getMsysSchemaEntry();
		if (ivSchemaEntry == null) {
			return null;
		}
		//load the xml document
		DocumentImpl document = loadDocument(schemaUpdateFile);
		Element root = document.getDocumentElement();

		//retrieve the latest server version available
		String latestSchemaVersion = getLatestSchemaVersion(root, null);
		resultString = resultString + latestSchemaVersion;
		
		//get the schema entry version number
		String[] versions = getSchemaVersion
								(ivSchemaEntry, root, null, null);
		
		//if schemaVersion is null, then no migration is necessary
		String schemaVersion = versions[0]; //first element is running schema
		// The result is just the latest version when the entry is current, otherwise
		// "latest;running;messages". null is returned earlier when no schema entry is found.
		if (schemaVersion != null){
			resultString = resultString + ";" + schemaVersion;
			
			String messages = getMessages(root, schemaVersion, "", false);
			resultString = resultString + ";" + messages;
		}
		return resultString; 
	}

	/**
	 * Determines whether or not the connecting user has cn=admin
	 * authority. 
	 * @return boolean 
	 */
	public boolean checkLDAPAdmin(String base) {
		return ivDirAccess.isLDAPAdmin(base);
	}

	
	/**
	 * Updates the schema and returns the schema version that
	 * the schema was migrated to.
	 * @returns String -- the schema version number extracted
	 * from the xml schema update file
	 */
	public String updateSchema(String latestSchemaVersion,
							   String schemaVersion) throws CimException {
		String resultString = "";
		
		//update schema and reload schema version
		DocumentImpl document = loadDocument(schemaUpdateFile);
		Element root = document.getDocumentElement();
		// This relies on ivSchemaEntry having been loaded by checkSchema, so checkSchema must run
		// first.
		updateSchema(root, ivSchemaEntry, null,
					 schemaVersion, false);
		// The entry is reloaded so that the version check sees the changes just written.
		ivSchemaEntry = getSchemaEntry(ivSchemaEntry.getName());
		schemaVersion = getSchemaVersion(ivSchemaEntry, root, null, null)[0];
		//if no version can be found, just set to latest version available
		if (schemaVersion == null){
			schemaVersion = latestSchemaVersion;
		}
		return schemaVersion;
	}

	/*******************    private methods    ************************/
	private void test() throws CimException {
	}

	/**
	 * Locates the DNS for the schema entry.
	 * @return Enumeration The enumeration is set of dns in
	 * string format.
	 * @exception CimException
	 */
	private Enumeration getSchemaDNs() throws CimException {
		CimDirectoryElement rootElement = getSchemaEntry("");
		if (rootElement != null){
			String[] schemaDNs =
					rootElement.getMultiValueAttribute("subschemasubentry");
			Vector vector = new Vector();
			if (schemaDNs.length > 0){
				for (int i=0; i<schemaDNs.length; i++) {
					vector.addElement(schemaDNs[i]);
				}
				return vector.elements();
			}
			else return null;
		}
		else return null;
	}

	/**
	 * Locates the Schema element in the directory tree.
	 * There is a possible chance of getting several schema
	 * entries back. This method will only return one -
	 * the first one that can be read. If no entry can be
	 * read, then null is returned. 
	 * @return CimDirectoryElement representing the msysschema
	 * entry found on the LDAP server.
	 * @exception CimException
	 */
	private CimDirectoryElement getMsysSchemaEntry() throws CimException {
		Enumeration enumeration =  getSchemaDNs();
		if (enumeration == null) {
			return null;
		}
		//return the first schema entry that can be found
		while (enumeration.hasMoreElements()){
			String schemaDNName = (String)enumeration.nextElement();
			// A DN that yields no entry is skipped in favour of the next one.
			CimDirectoryElement schemaElement = getSchemaEntry(schemaDNName);
			if (schemaElement != null) return schemaElement;
		}
		return null;
	}

	/**
	 * Returns CimDirectoryElement for the passed in schemaDN
	 * @return CimDirectoryElement
	 * @param String schemaDN
	 * @exception CimException
	 */
	private CimDirectoryElement getSchemaEntry(String schemaDN) throws CimException {
		// subschemasubentry, attributetypes and objectclasses are operational attributes, which
		// a server returns only when they are asked for
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.OBJECT_SCOPE);
		controls.setReturningAttributes(new String[] {"*", "+", "subschemasubentry", "attributetypes", "objectclasses"});
		NamingEnumeration enumeration = null;
		try {
			enumeration = ivDirAccess.getDirContext().search(schemaDN, "(objectclass=*)", controls);
		} catch (NamingException e) {
			CimDirectoryAccess.handleNamingException(e, schemaDN, "getSchemaEntry");
		}
		try {
			if (enumeration.hasMoreElements()) {
				SearchResult sr = (SearchResult)enumeration.nextElement();
				CimDirectoryElement schemaElement = new CimDirectoryElement(sr, schemaDN);
				return schemaElement;
			}
		} finally {
			try {
				enumeration.close();
			} catch (NamingException e) {
			}
		}
		return null;
	}

	/**
	 * getSchemaVersion -recursive method to get the schema
	 * version. Returns an array of three strings:
	 * [0] - if non-null, the version to which the ldap schema
	 *       entry corresponds (the changes of the following
	 *       version are missing)
	 * [1] - previous version -> previous version on the xml doc
	 * [2] - current version -> the current version on the xml doc
	 *
	 */
	private String[] getSchemaVersion(CimDirectoryElement schema, Node node,
								   String oldVersion, String currentVersion)
											throws CimException {
		// action stays 0 for any other element name, and no case handles 0.
		int action = 0;
		// These defaults give the first SCHEMA block a predecessor to report.
		if (oldVersion == null) oldVersion = "0.0.0";
		if (currentVersion == null) currentVersion = "0.0.0";
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attributes = node.getAttributes();
			String nodeName = node.getNodeName();
			if (nodeName.equals(SCHEMA_ID)) action = SCHEMA;
			if (nodeName.equals(ADD_ID)) action = ADD;
			if (nodeName.equals(DELETE_ID)) action = DELETE;
			if (nodeName.equals(REPLACE_ID)) action = REPLACE;

			if(attributes != null) {
				// conditionally check for existance of current OID
				boolean performCheck = true;
				Node checkNode = attributes.getNamedItem(CHECK_ID);
				if (checkNode != null) {
					String check = checkNode.getNodeValue();
					// Only the exact text FALSE disables the check. Any other value, or no CHECK
					// attribute, keeps it.
					if (check.equals("FALSE")) performCheck=false;
				}
				switch (action) {
					case SCHEMA:
						String version =
								attributes.getNamedItem(VERSION_ID).getNodeValue();
						// Entering a SCHEMA block shifts the versions. The version before this
						// block is what gets reported if any change inside it turns out to be
						// missing.
						oldVersion = currentVersion;
						currentVersion = version;
						break;
					case ADD:
						if (performCheck) {
							String attribute =
								attributes.getNamedItem(ATTRIBUTE_ID).getNodeValue();
							String value =
								attributes.getNamedItem(VALUE_ID).getNodeValue();
							// An ADD counts as applied when its OID occurs in the entry. A missing
							// one means the schema stops at the version before the enclosing
							// SCHEMA block. Example: blocks 1.0 then 2.0 with an absent ADD under
							// 2.0 give "1.0"; an absent ADD under the first block gives "0.0.0".
							if (!findOID(schema, attribute, value))
								return new String[]{oldVersion};
						}
						break;
					case DELETE:
						if (performCheck) {
							String attribute =
								attributes.getNamedItem(ATTRIBUTE_ID).getNodeValue();
							String value =
								attributes.getNamedItem(VALUE_ID).getNodeValue();
							// A DELETE is still pending while its OID is present.
							if (findOID(schema, attribute, value))
								return new String[]{oldVersion};
						}
						break;
					case REPLACE:
						if (performCheck) {
							String attribute =
								attributes.getNamedItem(ATTRIBUTE_ID).getNodeValue();
							String newvalue =
								attributes.getNamedItem(NEWVALUE_ID).getNodeValue();
							// A REPLACE is judged by an exact match on the new value, not by OID.
							if (!findSchemaEntry(schema, attribute, newvalue))
								return new String[]{oldVersion};
						}
						break;
				}
			}
		}
		//process down the tree
		NodeList nl = node.getChildNodes();
		int listLength = nl.getLength();
		String[] version = new String[3];
		for (int counter=0; counter < listLength; counter++) {
			Node nextNode = nl.item(counter);
			version = getSchemaVersion(schema, nextNode, oldVersion, currentVersion);
			// A non-null first entry means a required change is missing. It is passed straight up
			// and the walk stops. That early array holds one element only, so callers read index 0
			// alone.
			if (version[0] != null) return version;
			// Each child returns the version pair it ended with, so a SCHEMA element met in one
			// subtree shifts the versions seen by every later sibling.
			oldVersion = version[1];
			currentVersion = version[2];
		}
		version[0] = null; version[1] = oldVersion; version[2] = currentVersion;
		return version;
	}

	/**
	 * getLatestSchemaVersion -recursive method to return the latest schema
	 * version detected in the xml schema file.
	 *
	 */
	private String getLatestSchemaVersion(Node node, String latestVersion) {
		if (latestVersion == null) latestVersion = "0.0.0";
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attributes = node.getAttributes();
			String nodeName = node.getNodeName();
			if (nodeName.equals(SCHEMA_ID)) {
				String version = attributes.getNamedItem(VERSION_ID).getNodeValue();
				// This returns without descending. The value left after the whole walk is the
				// VERSION of the last SCHEMA element in document order, not the highest one.
				return (latestVersion = version);
			}
		}
		//process down the tree
		NodeList nl = node.getChildNodes();
		int listLength = nl.getLength();
		for (int counter=0; counter < listLength; counter++) {
			Node nextNode = nl.item(counter);
			latestVersion = getLatestSchemaVersion(nextNode, latestVersion);
		}
		return latestVersion;
	}

	/**
	 * getMessages - recursive method to retrieve user messages from
	 * the the update xml file for every schema version that is
	 * newer than the current schema version (schemaVersion).
	 *
	 */
	private String getMessages(Node node,
							   String schemaVersion,
							   String messages,
							   boolean active) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attributes = node.getAttributes();
			String nodeName = node.getNodeName();
			if (nodeName.equals(SCHEMA_ID)) {
				String version = attributes.getNamedItem(VERSION_ID).getNodeValue();
				// As in updateSchema, active reaches only this element's descendants. Each
				// gathered entry has the form "version (message)\n".
				if ( ! CimUtil.versionCompare(version, schemaVersion))
					active = true;
				// gather all info msgs leading up to currentVersion
				if (active) messages = messages + version + " (";
			}
			if (nodeName.equals(INFO_ID)) {
				if (active) {
					String message = attributes.getNamedItem(MESSAGE_ID).getNodeValue();
					messages = messages + message + ")\n";
				}
			}
		}
		//process down the tree
		NodeList nl = node.getChildNodes();
		int listLength = nl.getLength();
		for (int counter=0; counter < listLength; counter++) {
			Node nextNode = nl.item(counter);
			messages = getMessages(nextNode, schemaVersion, messages, active);
		}
		return messages;
	}

	/**
	 * performSchemaupdate
	 */
	private void performSchemaUpdate(Vector modificationItemList,
									 CimDirectoryElement schema)
											throws CimException{
		int listSize = modificationItemList.size();
		ModificationItem[] modificationList = new ModificationItem[listSize];
		if (listSize > 0) {
			modificationItemList.copyInto(modificationList);
			String schemaName = schema.getName();
			// The list is cleared after the attempt whether or not it succeeded, so items from
			// this version are not sent again with the next one.
			try {
				ivDirAccess.modify(schemaName, modificationList);
			} catch (CimException e){
				// Only a security failure aborts the migration. Other directory errors are
				// printed, and the walk continues with the next version.
				if(e.getOriginalException() != null){
					if(e.getOriginalException() instanceof NamingSecurityException)
						throw e;
					else System.out.println("LDAP schema update information: "
							+ e.getOriginalException().getMessage());
				}
			}
			//reset the modification item list to empty
			modificationItemList.removeAllElements();
		}
	}

	/**
	 * loadDocument creates an xerces document from the xml
	 * configuration resource passed as input.
	 * @param String name
	 * @return DocumentImpl
	 */
	private DocumentImpl loadDocument(String name) {
		DocumentImpl document = null;
		DOMParser parser = new DOMParser();
		parser.setErrorHandler(new CimParserErrorHandler());
		parser.setEntityResolver(new CimDTDResolver());
		FileReader fr = null;

		try {
			// With namespaces off, node names are the literal tag text, which is what the *_ID
			// constants are compared against.
			parser.setFeature("http://xml.org/sax/features/namespaces", false);
			// The file is read from the classpath through the system class loader. Any failure is
			// printed, and null is returned.
			parser.parse(new InputSource(
					ClassLoader.getSystemResourceAsStream(name)));
			document = (DocumentImpl)parser.getDocument();
		} catch (Exception e) {
			System.out.println("Parser error in CimLDAPSchemaUpdate:loadDocument: "
								 + e.getMessage());
        }
		return document;
	}

	/**
	 * Updates the passed in modification item list with an
	 * attribute add modification (that is, the attribute passed
	 * in is to be added into the ldap schema entry).
	 * @param Vector modificationItemList
	 * @param String attribute
	 * @param String value
	 */
	private void addAttribute(Vector modificationItemList, String attribute,
						   	  String value) {
		BasicAttribute attr = new BasicAttribute(attribute);
		attr.add(value);
		ModificationItem mod = new ModificationItem
							   (DirContext.ADD_ATTRIBUTE, attr);
		modificationItemList.addElement(mod);
	}

	/**
	 * Updates the passed in modification item list with an
	 * attribute delete modification (that is, the attribute passed
	 * in is to be deleted from the ldap schema entry).
	 * @param Vector modificationItemList
	 * @param String attribute
	 * @param String value
	 */
	private void deleteAttribute(Vector modificationItemList, String attribute,
						   	  String value) {
		BasicAttribute attr = new BasicAttribute(attribute);
		attr.add(value);
		ModificationItem mod = new ModificationItem
							   (DirContext.REMOVE_ATTRIBUTE, attr);
		modificationItemList.addElement(mod);
	}

	/**
	 * Hook for setting the migration version level; currently does nothing.
	 * @param String version
	 */
	private void setMigrationVersion(String version) {
	}

	/**
	 * Hook for setting the schema version; currently does nothing.
	 * @param String version
	 */
	private void setSchemaVersion(String version) {
	}
	
	/**
	 * Returns true if the passed-in attribute value combination
	 * is found in the passed-in LDAP msysSchem entry. 
	 * @param CimDirectoryElement schema
	 * @param String attribute
	 * @param String value
	 * @exception CimException
	 */
	private boolean findSchemaEntry(CimDirectoryElement schema,
									String attribute,
									String value) throws CimException {
		boolean found = schema.containsValue(attribute, value);
		return found;
	}

	/**
	 * Returns true if the number contained in value exists as a whole in an
	 * LDAP attribute value in the msysschema entry. 
	 * @param CimDirectoryElement schema
	 * @param String attribute
	 * @param String value
	 * @exception CimException
	 */
	private boolean findOID(CimDirectoryElement schema,
							String attribute,
							String value) throws CimException {
		String[] values = schema.getMultiValueAttribute(attribute);
		if (values.length > 0) {
			// The OID is the text between the first and second space. Example: "( 1.2.3 NAME 'x'
			// )" gives indexA 2, indexB 7 and OID "1.2.3". The value must hold a second space
			// after the first, or substring throws. Any attribute value containing that OID as a
			// whole token is a match.
			int indexA = value.indexOf(' ') + 1;
			int indexB = value.indexOf(' ', indexA);
			String OID = value.substring(indexA, indexB);
			for (int i =0; i < values.length; i++){
				if (containsOID(values[i], OID))
					return true;
			}
			return false;
		}
		else return false;
	}

	/**
	 * Returns the LDAP attribute value in the msysschema entry that
	 * contains the number contained in value, or value itself if
	 * no such attribute value exists.
	 * @param CimDirectoryElement schema
	 * @param String attribute
	 * @param String value
	 * @exception CimException
	 */
	private String getEntryForOID(CimDirectoryElement schema,
							String attribute,
							String value) throws CimException {
		String[] values = schema.getMultiValueAttribute(attribute);
		if (values.length > 0) {
			// The OID is extracted the same way as in findOID, with the same need for two spaces.
			int indexA = value.indexOf(' ') + 1;
			int indexB = value.indexOf(' ', indexA);
			String OID = value.substring(indexA, indexB);
			for (int i =0; i < values.length; i++){
				if (containsOID(values[i], OID))
					return values[i];
			}
			return value;
		}
		else return value;
	}

	/**
	 * Returns true if OID occurs in entry as a whole token, that is not
	 * directly preceded or followed by a letter, digit or dot.
	 */
	private boolean containsOID(String entry, String OID) {
		int index = entry.indexOf(OID);
		while (index > -1) {
			int end = index + OID.length();
			char before = index > 0 ? entry.charAt(index - 1) : ' ';
			char after = end < entry.length() ? entry.charAt(end) : ' ';
			if (!Character.isLetterOrDigit(before) && before != '.'
					&& !Character.isLetterOrDigit(after) && after != '.')
				return true;
			index = entry.indexOf(OID, index + 1);
		}
		return false;
	}

	/**
	 * updateSchema -this method will perform a depth first traversal
	 * of the xml schema update file and add/delete/or update attributes
	 * that need to be updated on the ldap schema. Changes will be
	 * performed within the scope of a particular version. 
	 */
	private void updateSchema(Node node, CimDirectoryElement schema,
								 Vector modificationItemList,
								 String startVersion, boolean active)
								 		throws CimException {
		int action = 0;
		// The top call creates the list, and recursive calls share it. performSchemaUpdate empties
		// it after each flush.
		if (modificationItemList == null) {
			modificationItemList = new Vector();
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attributes = node.getAttributes();
			String nodeName = node.getNodeName();
			if (nodeName.equals(MIGRATION_ID)) action = MIGRATION;
			if (nodeName.equals(SCHEMA_ID)) action = SCHEMA;
			if (nodeName.equals(ADD_ID)) action = ADD;
			if (nodeName.equals(DELETE_ID)) action = DELETE;
			if (nodeName.equals(REPLACE_ID)) action = REPLACE;

			if(attributes != null) {
				switch (action) {
					case MIGRATION:
						String version =
								attributes.getNamedItem(VERSION_ID).getNodeValue();
						setMigrationVersion(version);
						break;
					case SCHEMA:
						version =
								attributes.getNamedItem(VERSION_ID).getNodeValue();
						setSchemaVersion(version);
						// active is passed only to this element's descendants. Each SCHEMA block
						// decides for itself from versionCompare against startVersion.
						if ( ! CimUtil.versionCompare(version, startVersion))
							active = true;
						break;
					case ADD:
						String attribute =
								attributes.getNamedItem(ATTRIBUTE_ID).getNodeValue();
						String value =
								attributes.getNamedItem(VALUE_ID).getNodeValue();
						if (active){
							// Checks run against the entry as loaded before this walk, not against
							// changes queued or sent earlier in it.
							if (!findOID(schema, attribute, value)){
								addAttribute(modificationItemList, attribute, value);
							}
						}
						break;
					case DELETE:
						attribute =
								attributes.getNamedItem(ATTRIBUTE_ID).getNodeValue();
						value =
								attributes.getNamedItem(VALUE_ID).getNodeValue();
						if (active){
							if (findOID(schema, attribute, value)){
								String delstr = getEntryForOID(schema,attribute,value);
								deleteAttribute(modificationItemList, attribute, delstr);
							}
						}
						break;
					case REPLACE:
						attribute =
								attributes.getNamedItem(ATTRIBUTE_ID).getNodeValue();
						value =
								attributes.getNamedItem(VALUE_ID).getNodeValue();
						String newvalue =
								attributes.getNamedItem(NEWVALUE_ID).getNodeValue();
						if (active){
							// delete the original entry if exists
							if (findSchemaEntry(schema, attribute, value )){
								deleteAttribute(modificationItemList, attribute, value);
							}
							// add the new entry only if it doesn't exist
							if (!findSchemaEntry(schema, attribute, newvalue ))
								addAttribute(modificationItemList, attribute, newvalue);
						}
						break;
				}
			}
		}
		//process down the tree
		NodeList nl = node.getChildNodes();
		int listLength = nl.getLength();
		for (int counter=0; counter < listLength; counter++) {
			Node nextNode = nl.item(counter);
			updateSchema(nextNode, schema, modificationItemList, startVersion, active);
		}
		// Modifications gathered in this SCHEMA element's subtree are flushed once all its
		// children are done. Each version is therefore sent as one modify call, in document order.
		if (action == SCHEMA) {
			if (modificationItemList.size() > 0) {
				performSchemaUpdate(modificationItemList,schema);
			}
		}
	}
}

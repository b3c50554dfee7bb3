/*
 * Supplies the default-locale texts for schema-processing error messages as a fixed key/value
 * table that the standard resource-bundle lookup reads. Each key is a message id, one space, then
 * a part suffix: TYP, FRM, TXT, XPL, SYS or USR. Most ids have all six rows. CIMB1568 has no FRM
 * row, and CIMB1534 and CIMB1535 have an empty FRM. FRM lists what each numbered placeholder in
 * TXT, XPL and USR stands for, for example 0=filename for {0}. The single method hands this table
 * to ListResourceBundle, which builds its lookup from it.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * This is the message bundle for schema processing, with base name
 * com.ibm.cim.nls.CimSchemaMessages. ResourceBundle.getBundle finds locale variants by appending a
 * locale suffix to this class name within the same package. It then chains them so that a missing
 * key in a variant falls back to this class. Messages are identified by ids in the CIMB15xx
 * series, each split into keyed parts rather than stored as one string. This lets a caller fetch
 * only the short text, or add the explanation and recommended actions when it needs them.
 */
public class CimSchemaMessages extends ListResourceBundle {

	/**
	 * Only the array reference is final; its rows and their elements can still be changed. Each
	 * row is a two-element key/value pair, and no key or value may be null, because
	 * ListResourceBundle rejects nulls when it loads the table. A lookup has to match a key
	 * exactly, including the single space. For example, getString("CIMB1502 TXT") returns the text
	 * with {0}, {1} and {2}, and FRM "0=filename 1=rescon1 2=rescon2" gives their order. If the
	 * texts are formatted with java.text.MessageFormat, a doubled apostrophe such as ''{0}''
	 * prints as the argument in single quotes. To add a message, add its id's rows here.
	 */
	static final Object[][] contents = new Object[][] {
		// LOCALIZE THIS
			{"CIMB1500 TYP", "ERROR"},
			{"CIMB1500 FRM", "0=filename"},
			{"CIMB1500 TXT", "No configuration resource name has been defined in schema XML document {0}"},
			{"CIMB1500 XPL", "Each XML document, except the master XML document of a service, must identify the configuration resource it describes.\n"
					+ "The RESOURCE-NAME attribute of the BINDSUPPORT tag must name the configuration resource described within this document."},
			{"CIMB1500 SYS", "Processing ends."},
			{"CIMB1500 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1501 TYP", "ERROR"},
			{"CIMB1501 FRM", "0=filename"},
			{"CIMB1501 TXT", "No resource controller is defined in schema XML document {0}"},
			{"CIMB1501 XPL", "The master XML document of a service, must identify the resource controller that manages the configuration resources.\n"
					+ "This is done by specifying the RESOURCE-CONTROLLER-CLASS attribute in the BINDSUPPORT tag."},
			{"CIMB1501 SYS", "Processing ends."},
			{"CIMB1501 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1502 TYP", "ERROR"},
			{"CIMB1502 FRM", "0=filename 1=rescon1 2=rescon2"},
			{"CIMB1502 TXT", "The resource controller {1} defined in schema XML document {0} does not match the resource controller "
					+ "{2} specified in the master XML document"},
			{"CIMB1502 XPL", "If the attribute RESOURCE-CONTROLLER-CLASS in the BINDSUPPORT tag, is specified in an XML document other than "
					+ "the master XML document, the values must be identical."},
			{"CIMB1502 SYS", "Processing ends."},
			{"CIMB1502 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1503 TYP", "ERROR"},
			{"CIMB1503 FRM", "0=filename"},
			{"CIMB1503 TXT", "There is no specification for symbol handling in schema XML document {0}"},
			{"CIMB1503 XPL", "The master schema XML document for a service must specify whether values in the configuration resources can "
					+ "be coded using symbols.\n"
					+ "This is done with the ALLOW-SYMBOLS attribute in the BINDSUPPORT tag."},
			{"CIMB1503 SYS", "Processing ends."},
			{"CIMB1503 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1504 TYP", "ERROR"},
			{"CIMB1504 FRM", "0=filename"},
			{"CIMB1504 TXT", "There is no service name specified in schema XML document {0}"},
			{"CIMB1504 XPL", "The master schema XML document for a service, must specify the service.\n"
					+ "The name of the service that owns the configuration resources must be specified for the SERVICE-NAME attribute of the BINDSUPPORT tag."},
			{"CIMB1504 SYS", "Processing ends."},
			{"CIMB1504 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1505 TYP", "ERROR"},
			{"CIMB1505 FRM", "0=filename"},
			{"CIMB1505 TXT", "The service name specified in schema XML document {0} is not correct"},
			{"CIMB1505 XPL", "If the SERVICE-NAME attribute of the BINDSUPPORT tag is specified in a schema XML document other than the "
					+ "master XML document, the specified values must be identical."},
			{"CIMB1505 SYS", "Processing ends."},
			{"CIMB1505 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1506 TYP", "ERROR"},
			{"CIMB1506 FRM", "0=method 1=value 2=foldertype 3=foldername"},
			{"CIMB1506 TXT", "The input for CimValueFolder {3} of type {2} is not valid: method call={0}, input={1}"},
			{"CIMB1506 XPL", "If the identified method is 'setValue()', then the input value is not valid for the folder type."},
			{"CIMB1506 SYS", "Processing ends."},
			{"CIMB1506 USR", "Contact the owner of the product that generated the request. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1507 TYP", "ERROR"},
			{"CIMB1507 FRM", "0=method 1=exception 2=foldertype 3=name 4=messagetext"},
			{"CIMB1507 TXT", "An exception was thrown while running a method from the standard Java API, the message text is {4}"},
			{"CIMB1507 XPL", "An error occurred.\nPossible reasons for the problem are your Java setup or a coding error.\nContact IBM support.\n"
					+ "Information for IBM support:\n"
					+ "CimValueFolder {3} of type {2}: method call={0}, exception name={1}"},
			{"CIMB1507 SYS", "Processing ends."},
			{"CIMB1507 USR", "If you cannot correct the problem, contact IBM support."},
			{"CIMB1508 TYP", "ERROR"},
			{"CIMB1508 FRM", "0=call 1=state 2=foldertype 3=name"},
			{"CIMB1508 TXT", "An unexpected error situation occurred."},
			{"CIMB1508 XPL", "The problem is most probably caused by a coding error. Information for IBM support:\n"
					+ "CimValueFolder {3} of type {2}: method call={0}, state={1}."},
			{"CIMB1508 SYS", "Processing ends."},
			{"CIMB1508 USR", "If the problem persists, contact IBM support.\n"},
			{"CIMB1509 TYP", "ERROR"},
			{"CIMB1509 FRM", "0=resource 1=service"},
			{"CIMB1509 TXT", "Configuration resource {0} is not known to service {1}"},
			{"CIMB1509 XPL", "Service {1} has been requested to access resource {0}, but service {1} does not own {0}. "
					+ "The problem is probably caused by a coding error."},
			{"CIMB1509 SYS", "Processing ends."},
			{"CIMB1509 USR", "If the problem persists, contact IBM support."},
			{"CIMB1510 TYP", "ERROR"},
			{"CIMB1510 FRM", "0=value"},
			{"CIMB1510 TXT", "Attribute TYPE=''{0}'' references an unknown ID attribute"},
			{"CIMB1510 XPL", "For each value specified for an TYPE there must be a matching value for an ID attribute either in the same "
					+ "schema XML document or in the master schema XML document of the same service."},
			{"CIMB1510 SYS", "Processing ends."},
			{"CIMB1510 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1511 TYP", "ERROR"},
			{"CIMB1511 FRM", "0=filename"},
			{"CIMB1511 TXT", "Schema XML document {0} contains errors"},
			{"CIMB1511 XPL", "Either the XML document does not comply with the DTD or it contains logical errors."},
			{"CIMB1511 SYS", "Processing ends."},
			{"CIMB1511 USR", "In a host trace with level 2 or higher this message is preceded by other messages that describe the problems "
					+ "in more detail.. Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1512 TYP", "ERROR"},
			{"CIMB1512 FRM", "0=filename 1=message"},
			{"CIMB1512 TXT", "Parsing schema XML document {0} resulted an exception: text={1}"},
			{"CIMB1512 XPL", "An error situation occurred."},
			{"CIMB1512 SYS", "Processing ends."},
			{"CIMB1512 USR", "In a host trace with level 2 or higher this message is preceded by other messages that describe the problems "
					+ "in more detail.. Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1513 TYP", "ERROR"},
			{"CIMB1513 FRM", "0=type 1=name"},
			{"CIMB1513 TXT", "An attempt to modify a constant parameter failed"},
			{"CIMB1513 XPL", "The ENTRY tag with a NAME {1} and a TYPE {0} also specifies the CONSTANT attribute. The corresponding parameter must "
					+ "not be modified. Information for IBM support:\n"
					+ "Check for an update request that specifies a value for a parameter with name {1} and type {0} and correct that request. "},
			{"CIMB1513 SYS", "Processing ends."},
			{"CIMB1513 USR", "If the problem persists, contact IBM support."},
			{"CIMB1514 TYP", "ERROR"},
			{"CIMB1514 FRM", "0=type 1=name"},
			{"CIMB1514 TXT", "An attempt to extend a list node resulted in an exception"},
			{"CIMB1514 XPL", "Node {1} is described by a LIST tag with type {0} that has a MAXIMUM-SIZE attribute. It can contain only "
					+ "a limited number of list elements."},
			{"CIMB1514 SYS", "Processing ends."},
			{"CIMB1514 USR", "Check for requests which specify a value for a data item with name {1} and type {0} and correct that"
					+ " request. If the problem persists, contact IBM support."},
			{"CIMB1515 TYP", "ERROR"},
			{"CIMB1515 FRM", "0=filename 1=number 2=message"},
			{"CIMB1515 TXT", "Parsing schema XML document {0} resulted in an exception"},
			{"CIMB1515 XPL", "The XML parser reported a problem in XML document {0}, line {1}. The message text is: {2}."},
			{"CIMB1515 SYS", "Processing ends."},
			{"CIMB1515 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner and the problem persists, contact IBM support."},
			{"CIMB1516 TYP", "ERROR"},
			{"CIMB1516 FRM", "0=resource 1=service1 2=service2"},
			{"CIMB1516 TXT", "Configuration resource {0} is not known to service {2}"},
			{"CIMB1516 XPL", "Service {1} requests service {2} to access resource {0}, but resource {0} is not owned by service {2}."},
			{"CIMB1516 SYS", "Processing ends."},
			{"CIMB1516 USR", "Contact the owner of the product which offers service {1}. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1517 TYP", "ERROR"},
			{"CIMB1517 FRM", "0=value 1=service"},
			{"CIMB1517 TXT", "Global name {0} is not known to service {1}"},
			{"CIMB1517 XPL", "The schema XML documents for service {1} do not contain a LIST tag with GLOBAL-NAME=''{0}''.\n"
					+ "Information for IBM support:\n"
					+ "Check for an update request that addresses this global name."},
			{"CIMB1517 SYS", "Processing ends."},
			{"CIMB1517 USR", "If you cannot determine the cause of the problem, contact IBM support."},
			{"CIMB1518 TYP", "ERROR"},
			{"CIMB1518 FRM", "0=value 1=service1 2=service2"},
			{"CIMB1518 TXT", "Global name {0} is not known to referenced service {2}"},
			{"CIMB1518 XPL", "Service {1} requests service {2} to access a parameter with GLOBAL-NAME={0}, but service {2} does not own "
					+ "a parameter with that global name."},
			{"CIMB1518 SYS", "Processing ends."},
			{"CIMB1518 USR", "Contact the owner of the product which offers service {1}. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1519 TYP", "ERROR"},
			{"CIMB1519 FRM", "0=name1 1=type 2=name2"},
			{"CIMB1519 TXT", "Name {1} cannot be resolved for type {0} with name {2}"},
			{"CIMB1519 XPL", "There is a request for a node described by an ENTRY tag with attributes NAME=''{2}'' and  TYPE =''{0}'', "
					+ "to access a child node with NAME =''{1}'', but there is no child node with this name."},
			{"CIMB1519 SYS", "Processing ends."},
			{"CIMB1519 USR", "Check for a request that addresses this name. If you cannot determine the cause of the problem, "
					+ "contact IBM support."},
			{"CIMB1520 TYP", "ERROR"},
			{"CIMB1520 FRM", "0=method 1=value 2=name"},
			{"CIMB1520 TXT", "The input for CimResourceElement {2} is not valid: method call={0}, input={1}"},
			{"CIMB1520 XPL", "If the identified method requires an index or a name as argument, the input value is not valid."},
			{"CIMB1520 SYS", "Processing ends."},
			{"CIMB1520 USR", "Contact the owner of the product that issued the method call. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1521 TYP", "ERROR"},
			{"CIMB1521 FRM", "0=method 1=exception 2=type 3=name 4=message"},
			{"CIMB1521 TXT", "While processing a method from the standard Java API an exception occurred. The exception message is: {4}"},
			{"CIMB1521 XPL", "Possible reasons are problems in your Java setup or a coding error.\n"
					+ " Information for IBM support:\n"
					+ "CimResourceElement of type {2} and with name {3}: method call {0}, exception name {1}"},
			{"CIMB1521 SYS", "Processing ends."},
			{"CIMB1521 USR", "If you cannot correct the problem, contact IBM support."},
			{"CIMB1522 TYP", "ERROR"},
			{"CIMB1522 FRM", "0=name"},
			{"CIMB1522 TXT", "There is no default for CimResourceElement {0}"},
			{"CIMB1522 XPL", "An attempt to remove a default value folder failed, because it does not exist for resource element {0}. "
					+ "This problem is probably caused by a coding error."},
			{"CIMB1522 SYS", "Processing ends."},
			{"CIMB1522 USR", "If the problem persists, contact IBM support."},
			{"CIMB1523 TYP", "ERROR"},
			{"CIMB1523 FRM", "0=method 1=type 2=name"},
			{"CIMB1523 TXT", "The entry is already defined in CimResourceElement {2}: Method call={0}, type={1}"},
			{"CIMB1523 XPL", "There is an ENTRY tag in the XML document which has the same value for the NAME attribute as another ENTRY tag "
					+ "that describes a sibling node. Sibling nodes must not have the same name."},
			{"CIMB1523 SYS", "Processing ends."},
			{"CIMB1523 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1524 TYP", "ERROR"},
			{"CIMB1524 FRM", "0=resourcename 1=name"},
			{"CIMB1524 TXT", "Configuration resource {0} contains a value or values that are not consistent: Name {1}"},
			{"CIMB1524 XPL", "As a result of one or more requests, some constraints for the values contained in the identified resource are violated."},
			{"CIMB1524 SYS", "Processing ends."},
			{"CIMB1524 USR", "Contact the owner of the product which generated the latest requests. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1525 TYP", "ERROR"},
			{"CIMB1525 FRM", "0=entryname 1=associationname"},
			{"CIMB1525 TXT", "The content of an association does not correspond to that of the referenced association definition"},
			{"CIMB1525 XPL", "An ENTRY tag with attribute NAME={0} contains an ASSOCIATION tag with attribute NAME={1}. For all ENTRY tags in an association "
					+ "there must be a corresponding ENTRY tag with the same name in the referenced association definition."},
			{"CIMB1525 SYS", "Processing ends."},
			{"CIMB1525 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1526 TYP", "ERROR"},
			{"CIMB1526 FRM", "0=type 1=functiontype 2=name"},
			{"CIMB1526 TXT", "Duplicate FUNCTION {1} defined for type {0} with name {2}"},
			{"CIMB1526 XPL", "All FUNCTION tags defined for the same node must have different values for their TYPE attribute."},
			{"CIMB1526 SYS", "Processing ends."},
			{"CIMB1526 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1527 TYP", "ERROR"},
			{"CIMB1527 FRM", "0=type 1=path 2=name"},
			{"CIMB1527 TXT", "There is no path {1} from a node of type {0} and name {2}"},
			{"CIMB1527 XPL", "Starting with the node described by the ENTRY tag with attribute NAME=''{2}'' and attribute TYPE=''{0}'', "
					+ "there must be a succession of child nodes the names of which form {1}."},
			{"CIMB1527 SYS", "Processing ends."},
			{"CIMB1527 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1528 TYP", "ERROR"},
			{"CIMB1528 FRM", "0=type 1=index 2=name"},
			{"CIMB1528 TXT", "Index {1} cannot be resolved for a node of type {0} and name {2}"},
			{"CIMB1528 XPL", "A child node with NAME=''{1}'' does not exist for a node described by an ENTRY tag with attributes NAME=''{2}'' "
					+ "and TYPE=''{0}''."},
			{"CIMB1528 SYS", "Processing ends."},
			{"CIMB1528 USR", "Contact the owner of the product that supplied the XML document. If you cannot determine the cause of "
					+ "the problem, contact IBM support."},
			{"CIMB1529 TYP", "ERROR"},
			{"CIMB1529 FRM", "0=type 1=method 2=class"},
			{"CIMB1529 TXT", "{1} is not a method of class {2}"},
			{"CIMB1529 XPL", "There is an ASSOCIATION or a FUNCTION tag with attributes METHOD=''{1}'' and TYPE=''{0}''.\n"
					+ "Class {2}, which implements the function or association, does not implement method {1}."},
			{"CIMB1529 SYS", "Processing ends."},
			{"CIMB1529 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1530 TYP", "ERROR"},
			{"CIMB1530 FRM", "0=service 1=XML-name"},
			{"CIMB1530 TXT", "The value ''{1}'' for the XML-NAME attribute of the INCLUDE tag that is contained in an ACCESS tag "
					+ "conflicts with a prior specification."},
			{"CIMB1530 XPL", "Service {0} references another service multiple times. The XML-NAME attributes in the INCLUDE tags must "
					+ "point to the same master XML document of the referenced service but do not have the same value."},
			{"CIMB1530 SYS", "Processing ends."},
			{"CIMB1530 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1531 TYP", "ERROR"},
			{"CIMB1531 FRM", "0=value"},
			{"CIMB1531 TXT", "A DEFAULT tag has a NAME that refers to  an unknown tag"},
			{"CIMB1531 XPL", "There is no parameter with the specified name {0} within the scope of the DEFAULT tag."},
			{"CIMB1531 SYS", "Processing ends."},
			{"CIMB1531 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1532 TYP", "ERROR"},
			{"CIMB1532 FRM", "0=value"},
			{"CIMB1532 TXT", "The value {0} is not valid for the TYPE attribute of an ENTRY tag within an ASSOCIATION tag"},
			{"CIMB1532 XPL", "The value for the TYPE attribute  in an association node must be Reference."},
			{"CIMB1532 SYS", "Processing ends."},
			{"CIMB1532 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1533 TYP", "ERROR"},
			{"CIMB1533 FRM", "0=globalname"},
			{"CIMB1533 TXT", "The global name {0} has been defined in an incorrect location"},
			{"CIMB1533 XPL", "The GLOBAL-NAME is not allowed for ENTRY tags that are nested below ASSOCIATION tags."},
			{"CIMB1533 SYS", "Processing ends."},
			{"CIMB1533 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1534 TYP", "ERROR"},
			{"CIMB1534 FRM", ""},
			{"CIMB1534 TXT", "A USE-IN-MOID attribute has been  specified in an incorrect location"},
			{"CIMB1534 XPL", "The USE-IN-MOID must not have the value ''true'' for ENTRY tags that are nested below an ASSOCIATION tag."},
			{"CIMB1534 SYS", "Processing ends."},
			{"CIMB1534 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1535 TYP", "ERROR"},
			{"CIMB1535 FRM", ""},
			{"CIMB1535 TXT", "The value ''System'' has been specified for the REFSCOPE attribute in an incorrect location"},
			{"CIMB1535 XPL", "The value ''System'' is not allowed for the REFSCOPE attribute of a REF tag that is nested below an ASSOCIATION tag."},
			{"CIMB1535 SYS", "Processing ends."},
			{"CIMB1535 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1536 TYP", "ERROR"},
			{"CIMB1536 FRM", "0=classname"},
			{"CIMB1536 TXT", "Class {0} was not found"},
			{"CIMB1536 XPL", "No object was found for class {0} within the active class path."},
			{"CIMB1536 SYS", "Processing ends."},
			{"CIMB1536 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1537 TYP", "ERROR"},
			{"CIMB1537 FRM", "0=value"},
			{"CIMB1537 TXT", "A SCOPE attribute with value {0} has been specified in an incorrect location"},
			{"CIMB1537 XPL", "SCOPE must only be specified for tags in the first nesting level below  RECORD, LIST or CHOICE tags."},
			{"CIMB1537 SYS", "Processing ends."},
			{"CIMB1537 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1538 TYP", "ERROR"},
			{"CIMB1538 FRM", "0=method 1=choicetype"},
			{"CIMB1538 TXT", "A METHOD attribute specifies an undefined method {0}"},
			{"CIMB1538 XPL", "The content of the CHOICE tag referenced by the TYPE attribute {1} of a tag does not permit the method "
					+ "specified for the tag's METHOD attribute."},
			{"CIMB1538 SYS", "Processing ends."},
			{"CIMB1538 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1539 TYP", "ERROR"},
			{"CIMB1539 FRM", "0=value"},
			{"CIMB1539 TXT", "The METHODS attribute with value {0} does not point to a choice of methods"},
			{"CIMB1539 XPL", "No CHOICE tag was found with ID=''{0}''."},
			{"CIMB1539 SYS", "Processing ends."},
			{"CIMB1539 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1540 TYP", "ERROR"},
			{"CIMB1540 FRM", "0=value"},
			{"CIMB1540 TXT", "An XML-NAME attribute with value {0} has been specified in an XML document other than the master XML"},
			{"CIMB1540 XPL", "Only master schema XML document's must contain INCLUDE tags and their XML-NAME attributes."},
			{"CIMB1540 SYS", "Processing ends."},
			{"CIMB1540 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1541 TYP", "ERROR"},
			{"CIMB1541 FRM", "0=attribute 1=value"},
			{"CIMB1541 TXT", "The value ''{1}'' is not valid for attribute {0}"},
			{"CIMB1541 XPL", "The value must be a parsable integer value."},
			{"CIMB1541 SYS", "Processing ends."},
			{"CIMB1541 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1542 TYP", "ERROR"},
			{"CIMB1542 FRM", "0=range-type 1=type"},
			{"CIMB1542 TXT", "TYPE ''{1}'' is incompatible with TYPE ''{0}'' of the RANGE tag"},
			{"CIMB1542 XPL", "The TYPE attributes of a MIN tag, a corresponding MAX tag and the enclosing RANGE tag must all have the same value."},
			{"CIMB1542 SYS", "Processing ends."},
			{"CIMB1542 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1543 TYP", "ERROR"},
			{"CIMB1543 FRM", "0=range-type 1=value"},
			{"CIMB1543 TXT", "The value ''{1}'' is not of type ''{0}'' as specified for the TYPE attribute of the corresponding RANGE tag"},
			{"CIMB1543 XPL", "The strings specified for the VALUE attributes of MIN and MAX tags must be compatible with the TYPE of the "
					+ "enclosing RANGE tag."},
			{"CIMB1543 SYS", "Processing ends."},
			{"CIMB1543 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1544 TYP", "ERROR"},
			{"CIMB1544 FRM", "0=value"},
			{"CIMB1544 TXT", "TYPE=''{0}'' is not allowed for a RANGE tag"},
			{"CIMB1544 XPL", "The value specified for the TYPE attribute of a RANGE tag must not be Reference or Identifier."},
			{"CIMB1544 SYS", "Processing ends."},
			{"CIMB1544 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1545 TYP", "ERROR"},
			{"CIMB1545 FRM", "0=value"},
			{"CIMB1545 TXT", "The REFTYPE {0} is not allowed in this location"},
			{"CIMB1545 XPL", "The REFTYPE for a REF tag nested below an ACCESS tag must be ''globalName''."},
			{"CIMB1545 SYS", "Processing ends."},
			{"CIMB1545 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1546 TYP", "ERROR"},
			{"CIMB1546 FRM", "0=elementtype"},
			{"CIMB1546 TXT", "Default is not allowed for a node of type {0}"},
			{"CIMB1546 XPL", "Defaults are allowed only for GLOBAL-NAME nodes or their sub-nodes."},
			{"CIMB1546 SYS", "Processing ends."},
			{"CIMB1546 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1547 TYP", "ERROR"},
			{"CIMB1547 FRM", "0=type"},
			{"CIMB1547 TXT", "A LIST tag with a TYPE attribute {0} contains more than one  ENTRY tags"},
			{"CIMB1547 XPL", "Only one ENTRY tag is allowed in LIST tags."},
			{"CIMB1547 SYS", "Processing ends."},
			{"CIMB1547 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1548 TYP", "ERROR"},
			{"CIMB1548 FRM", "0=name"},
			{"CIMB1548 TXT", "The USE-IN-MOID attribute has been specified for the ENTRY tag that represents node {0}, but not the REQUIRED attribute"},
			{"CIMB1548 XPL", "If the value for a tag's USE-IN-MOID is ''true'', the value of its REQUIRED attribute must also be ''true'', or it must "
					+ "have a corresponding FUNCTION tag with the attribute TYPE set to ''DEFAULT-MOID''."},
			{"CIMB1548 SYS", "Processing ends."},
			{"CIMB1548 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1549 TYP", "ERROR"},
			{"CIMB1549 FRM", "0=name"},
			{"CIMB1549 TXT", "USE-IN-MOID is not valid for {0}"},
			{"CIMB1549 XPL", "Below a GLOBAL-NAME node, the USE-IN-MOID attribute must not be specified for an ENTRY tag with "
					+ "a type that refers to a RECORD, LIST, or CHOICE tag."},
			{"CIMB1549 SYS", "Processing ends."},
			{"CIMB1549 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1550 TYP", "ERROR"},
			{"CIMB1550 FRM", "0=name 1=childname"},
			{"CIMB1550 TXT", "Node {0} has children with identical names {1}"},
			{"CIMB1550 XPL", "Below a GLOBAL-NAME node, the NAME attributes for all nodes must be unique across all hierarchy levels."},
			{"CIMB1550 SYS", "Processing ends."},
			{"CIMB1550 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1551 TYP", "ERROR"},
			{"CIMB1551 FRM", "0=name"},
			{"CIMB1551 TXT", "The GLOBAL-NAME node {0} is located below another GLOBAL-NAME node."},
			{"CIMB1551 XPL", "GLOBAL-NAME nodes must not be nested below other GLOBAL-NAME nodes."},
			{"CIMB1551 SYS", "Processing ends."},
			{"CIMB1551 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1552 TYP", "ERROR"},
			{"CIMB1552 FRM", "0=name"},
			{"CIMB1552 TXT", "The node with GLOBAL-NAME {0} has a child with no NAME attribute."},
			{"CIMB1552 XPL", "The children of a node with a GLOBAL-NAME must have a NAME across all hierarchy levels."},
			{"CIMB1552 SYS", "Processing ends."},
			{"CIMB1552 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1553 TYP", "ERROR"},
			{"CIMB1553 FRM", "0=name"},
			{"CIMB1553 TXT", "The USE-IN-MOID attribute has been specified for a tag that represents a node {0} that is not located "
					+ "directly below a node with a GLOBAL-NAME."},
			{"CIMB1553 XPL", "The USE-IN-MOID must only be specified for nodes located directly below a GLOBAL-NAME node."},
			{"CIMB1553 SYS", "Processing ends."},
			{"CIMB1553 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1554 TYP", "ERROR"},
			{"CIMB1554 FRM", "0=name"},
			{"CIMB1554 TXT", "Node {0} is described by a LIST tag and is below another node also described by a LIST tag"},
			{"CIMB1554 XPL", "Under a node with a global name, nodes described by LIST tags must not be below nodes that are described by a LIST tag."},
			{"CIMB1554 SYS", "Processing ends."},
			{"CIMB1554 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1555 TYP", "ERROR"},
			{"CIMB1555 FRM", "0=name 1=associationdef"},
			{"CIMB1555 TXT", "The ENTRY tag with NAME=''{0}'' must contain a REF tag"},
			{"CIMB1555 XPL", "The ASSOCIATION tag that encloses the deficient ENTRY tag references an ASSOCIATIONDEF tag with ID=''{1}''. "
					+ "If an ENTRY tag in an association definition has a MANDATORY attribute with value ''true'', it or the corresponding "
					+ "ENTRY tag in a referencing  association must contain a REF tag."},
			{"CIMB1555 SYS", "Processing ends."},
			{"CIMB1555 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1556 TYP", "ERROR"},
			{"CIMB1556 FRM", "0=name"},
			{"CIMB1556 TXT", "There is a TYPE attribute missing for element with name {0}"},
			{"CIMB1556 XPL", "A TYPE is required for all FUNCTION and ASSOCIATION tags. It is also required for all ENTRY tags that "
					+ "represent parameters."},
			{"CIMB1556 SYS", "Processing ends."},
			{"CIMB1556 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1557 TYP", "ERROR"},
			{"CIMB1557 FRM", "0=type"},
			{"CIMB1557 TXT", "TYPE attribute {0} references an incompatible ID attribute"},
			{"CIMB1557 XPL", "A TYPE attribute in an ENTRY tag must match the ID attribute of a TYPEDEF, RECORD, LIST, or CHOICE tag."},
			{"CIMB1557 SYS", "Processing ends."},
			{"CIMB1557 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1558 TYP", "ERROR"},
			{"CIMB1558 FRM", "0=elementname"},
			{"CIMB1558 TXT", "Both attributes NAME and GLOBAL-NAME have been specified for node {0}"},
			{"CIMB1558 XPL", "NAME and GLOBAL-NAME must not be specified for the same tag."},
			{"CIMB1558 SYS", "Processing ends."},
			{"CIMB1558 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1559 TYP", "ERROR"},
			{"CIMB1559 FRM", "0=type"},
			{"CIMB1559 TXT", "Neither NAME nor GLOBAL-NAME have been specified for {0}"},
			{"CIMB1559 XPL", "One of the attributes NAME or GLOBAL-NAME must be specified for an ENTRY tag with attribute USE-IN-MOID=''true''."},
			{"CIMB1559 SYS", "Processing ends."},
			{"CIMB1559 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1560 TYP", "ERROR"},
			{"CIMB1560 FRM", "0=name"},
			{"CIMB1560 TXT", "Node {0} is not a global name node"},
			{"CIMB1560 XPL", "A FUNCTION tag with TYPE =''checkConsistency'', must only be defined for nodes with the GLOBAL-NAME "
					+ "attribute, but not for their child nodes."},
			{"CIMB1560 SYS", "Processing ends."},
			{"CIMB1560 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1561 TYP", "ERROR"},
			{"CIMB1561 FRM", "0=elementname"},
			{"CIMB1561 TXT", "The ENTRY tag with name {0} describes a constant parameter, but no default is specified"},
			{"CIMB1561 XPL", "A constant parameter must have a default."},
			{"CIMB1561 SYS", "Processing ends."},
			{"CIMB1561 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1562 TYP", "ERROR"},
			{"CIMB1562 FRM", "0=type"},
			{"CIMB1562 TXT", "The reference TYPE=''{0}'' cannot be resolved"},
			{"CIMB1562 XPL", "A TYPE attribute does not have a matching ID attribute."},
			{"CIMB1562 SYS", "Processing ends."},
			{"CIMB1562 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1563 TYP", "ERROR"},
			{"CIMB1563 FRM", "0=minimum 1=maximum 2=id"},
			{"CIMB1563 TXT", "The value {0} in a MIN is larger than the value {1} in a MAX for a RANGE tag with ID {2}"},
			{"CIMB1563 XPL", "The value of the MIN must always be smaller than that of the corresponding MAX."},
			{"CIMB1563 SYS", "Processing ends."},
			{"CIMB1563 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1564 TYP", "ERROR"},
			{"CIMB1564 FRM", "0=elementid 1=elementname"},
			{"CIMB1564 TXT", "The value {0} is not valid for the ID attribute of the TYPEDEF tag."},
			{"CIMB1564 XPL", "If a TYPEDEF has no CLASS, the value of its ID must either be Reference or Identifier."},
			{"CIMB1564 SYS", "Processing ends."},
			{"CIMB1564 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1565 TYP", "ERROR"},
			{"CIMB1565 FRM", "0=type"},
			{"CIMB1565 TXT", "The reference to an  ID attribute that matches TYPE {0} cannot be resolved"},
			{"CIMB1565 XPL", "A reference from a TYPE cannot be resolved because the specification of the XML tag with the ID attribute {0} "
					+ "contains errors."},
			{"CIMB1565 SYS", "Processing ends."},
			{"CIMB1565 USR", "Check preceding messages for related information. "
				+ "If you cannot correct the problem, contact IBM support."},
			{"CIMB1566 TYP", "ERROR"},
			{"CIMB1566 FRM", "0=name"},
			{"CIMB1566 TXT", "The value {0} has been specified more than once for a GLOBAL-NAME attribute"},
			{"CIMB1566 XPL", "Global names must be unique within a service."},
			{"CIMB1566 SYS", "Processing ends."},
			{"CIMB1566 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1567 TYP", "ERROR"},
			{"CIMB1567 FRM", "0=attributename 1=attributevalue"},
			{"CIMB1567 TXT", "Null input for attribute name {0} or attribute value {1}"},
			{"CIMB1567 XPL", "Either an attribute name or the value for an attribute is missing."},
			{"CIMB1567 SYS", "Processing ends."},
			{"CIMB1567 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1568 TYP", "ERROR"},
			{"CIMB1568 TXT", "The value {0} has been specified more than once for an ID attribute"},
			{"CIMB1568 XPL", "The values for the ID attribute must be unique within an XML document."},
			{"CIMB1568 SYS", "Processing ends."},
			{"CIMB1568 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1569 TYP", "ERROR"},
			{"CIMB1569 FRM", "0=resourcename"},
			{"CIMB1569 TXT", "The value {0} has been specified more than once for a RESOURCE-NAME attribute"},
			{"CIMB1569 XPL", "The values for the RESOURCE-NAME attribute must be unique within a service."},
			{"CIMB1569 SYS", "Processing ends."},
			{"CIMB1569 USR", "Contact the owner of the product that supplied the XML document. "
				+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1570 TYP", "ERROR"},
			{"CIMB1570 FRM", "0=method 1=class"},
			{"CIMB1570 TXT", "Method {0} was called with an argument that is not valid"},
			{"CIMB1570 XPL", "There is an ASSOCIATION tag or a FUNCTION tag with attribute METHOD=''{0}'' and attribute TYPE=''{2}''.\n"
					+ "Class {1}, that implements the function or association, implements method {0} but with different arguments."},
			{"CIMB1570 SYS", "Processing ends."},
			{"CIMB1570 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1571 TYP", "ERROR"},
			{"CIMB1571 FRM", "0=method 1=class 2=type 3=exceptiontext"},
			{"CIMB1571 TXT", "Method {0} threw an exception with text {3}"},
			{"CIMB1571 XPL", "There is an ASSOCIATION tag or a FUNCTION tag with attribute METHOD=''{0}'' and attribute TYPE=''{2}''.\n"
					+ "The method {0} in the class {1}, that implements the function or association, threw an exception."},
			{"CIMB1571 SYS", "Processing ends."},
			{"CIMB1571 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
			{"CIMB1572 TYP", "ERROR"},
			{"CIMB1572 FRM", "0=value"},
			{"CIMB1572 TXT", "A symbol cannot be resolved"},
			{"CIMB1572 XPL", "A parameter value was specified as an expression that contains symbols: {0}.\n"
					+ " One or more symbols in that expression could not be resolved.\n"
					+ " Possible reason: The affected request is an update request and the unresolved symbols\n"
					+ " will be resolved by another update request."},
			{"CIMB1572 SYS", "Processing continues."},
			{"CIMB1572 USR", "If you are sure that the missing symbol does not cause any  problem, no action is required. "
					+ "If you are not sure, contact IBM support."},
			{"CIMB1573 TYP", "ERROR"},
			{"CIMB1573 FRM", "0=service 1=XML-name"},
			{"CIMB1573 TXT", "An imbed schema XML document of service {0} contains an EXTEND-WITH tag with attribute XML-NAME=''{1}'' "},
			{"CIMB1573 XPL", "This tag is out of context. EXTEND-WITH tags must only be used in master XML documents."},
			{"CIMB1573 SYS", "Processing ends."},
			{"CIMB1573 USR", "Contact the owner of the product that supplied the XML document. "
					+ "If you cannot identify the product owner, contact IBM support."},
		};

	/**
	 * ListResourceBundle calls this method when it first builds its lookup table for a bundle
	 * instance, and then serves getString and getObject from that table. The method returns the
	 * shared static array itself, not a copy. Any caller that gets the array this way is looking
	 * at the same rows this class holds. ResourceBundle.getBundle caches the loaded bundle, so
	 * later changes to the array are not guaranteed to show up in lookups made through the bundle.
	 * The return value must not be null, and each row must have exactly the two elements key and
	 * value. ListResourceBundle reads only the first two elements of each row, and a shorter row
	 * fails with an array index exception during loading.
	 */
	public Object[][] getContents() {
		// Because contents is static, every instance of this class returns the same table. A new
		// message therefore goes into the array above, and this method stays unchanged.
		return contents;
	}
}

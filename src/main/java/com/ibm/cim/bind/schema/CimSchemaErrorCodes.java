package com.ibm.cim.bind.schema;

/**
 * This class contains the list of error codes returned by schema creation.
 */
public class CimSchemaErrorCodes
{

    /* xml parse errors 1500 - 1513 */
    // 1500 - xml parse error trying to find resource name
    static final String XML_MISSING_RESOURCE_NAME = "CIMB1500";

    // 1501 - xml parse error trying to find resource controller
    static final String XML_MISSING_RESOURCE_CONTROLLER = "CIMB1501";

    // 1502 - mismatching resource name and resource controller
    static final String XML_MISMATCHING_RESOURCE_CONTROLLER = "CIMB1502";

    // 1503 - xml parse error missing symbol specification
    static final String XML_MISSING_SYMBOL_SPECIFICATION = "CIMB1503";

    // 1504 - Service name not specified in Xml
    static final String XML_SERVICE_NAME_MISSING = "CIMB1504";

    // 1505 - The service name does NOT conform with-service name in the API
    static final String XML_SERVICE_NAME_WRONG = "CIMB1505";

    // 1506 - Invalid input given to value folder
    static final String VALUE_FOLDER_INVALID_INPUT = "CIMB1506";

    // 1507 - Java Exception thrown in value folder
    static final String VALUE_FOLDER_JAVA_EXCEPTION = "CIMB1507";

    // 1508 - Value Folder in invalid state
    static final String VALUE_FOLDER_INVALID_STATE = "CIMB1508";

    // 1509 - XML references Nonexistent Resource
    static final String SCHEMA_INVALID_RESOURCE = "CIMB1509";

    // 1510 - reference to an undefined type
    static final String XML_UNDEFINED_TYPE = "CIMB1510";

    // 1511 - invalid XML found in XML conversion
    static final String XML_INVALID = "CIMB1511";

    // 1512 - The parsing of the XML failed
    static final String XML_PARSING_EXCEPTION = "CIMB1512";

    // 1513 - Value folder has no value but is constant
    static final String VALUE_FOLDER_IS_CONSTANT = "CIMB1513";

    // 1514 - the list of objects is too long
    static final String VALUE_FOLDER_LIST_TOO_LONG = "CIMB1514";

    // 1515 - generic parsing error
    static final String PARSING_ERROR = "CIMB1515";

    // 1516 - invalid reference path
    static final String SCHEMA_INVALID_RESOURCE_REFERENCE = "CIMB1516";

    // 1517 - invalid global name
    static final String SCHEMA_INVALID_GLOBAL_NAME = "CIMB1517";

    // 1518 - invalid global name reference
    static final String SCHEMA_INVALID_GLOBAL_NAME_REFERENCE = "CIMB1518";

    // 1519 - invalid definition of a resource name
    static final String RESOURCE_ELEMENT_INVALID_NAME = "CIMB1519";

    // 1520 - invalid input given to a resource
    static final String RESOURCE_ELEMENT_INVALID_INPUT = "CIMB1520";

    // 1521 - Java Exception thrown in resource
    static final String RESOURCE_ELEMENT_JAVA_EXCEPTION = "CIMB1521";

    // 1522 - resource has no default
    static final String RESOURCE_ELEMENT_NO_DEFAULT = "CIMB1522";

    // 1523 - resource entered multiple times
    static final String RESOURCE_ELEMENT_MULTIPLE_ENTRY = "CIMB1523";

    // 1524 - Inconsistent error
    public static final String VALUE_FOLDER_INCONSISTENT = "CIMB1524";

    // 1525 - an reference to an unknown element in resource was specified
    // using the ref path MOID.
    static final String RESOURCE_REFERENCE_ELEMENT_UNKNOWN = "CIMB1525";
    
    // 1526 -  An element contains more than one binding function.
    static final String RESOURCE_ELEMENT_MULTIPLE_FUNCTIONS = "CIMB1526";
    
    // 1527 -  An element has an invalid scope
    static final String RESOURCE_ELEMENT_INVALID_SCOPE = "CIMB1527";
    
    // 1528 - resource element has an invalid index.
    static final String RESOURCE_ELEMENT_INVALID_INDEX = "CIMB1528";
    
    // 1529 - no such method
    static final String RESOURCE_ELEMENT_NO_SUCH_METHOD = "CIMB1529";
    
    // 1530 - include not processed
    static final String CONVERT_INCLUDE = "CIMB1530";
    
    // 1531 - Default properties are mutually exclusive
    static final String DEFAULT_NAME = "CIMB1531";
    
    // 1532 - It is not a legal value for a type OR Only refs can have a value OR
    // only refs can override
    static final String NOREFERENCE_TYPE = "CIMB1532";
    
    // 1533 - Globalname is not allowed in this situation
    static final String GLOBAL_NAME_NOTALLOWED = "CIMB1533";
    
    // 1534 - UseInMoid is not allowed in this situation
    static final String USE_IN_MOID_NOTALLOWED = "CIMB1534";
    
    // 1535 - refScope cannot have a value of 'system' for this type of reference
    static final String REFSCOPE_SYSTEM = "CIMB1535";
    
    // 1536 - The method's class is not found
    static final String CLASS_NOT_FOUND = "CIMB1536";
    
    // 1537 - method cannot have a scope attribute
    static final String SCOPE_NOTALLOWED = "CIMB1537";
    
    // 1538 - method has not been defined
    static final String METHOD_NOTDEFINED = "CIMB1538";
    
    // 1539 - has-a cannot resolve to an object which has undefined methods
    static final String METHOD_NOTRESOLVED = "CIMB1539";
    
    // 1540 - No master XML found for API
    static final String NO_MASTER_XML = "CIMB1540";

    // 1541 - value has wrong format or is wrong type
    static final String INCORRECT_VALUE = "CIMB1541";
	
    // 1542 - range type mismatch
    static final String RANGE_TYPE_MISMATCH = "CIMB1542";
	
    // 1543 - incompatible value
    static final String INCOMPATIBLE_VALUE = "CIMB1543";
	
    // 1544 - type is incorrectly specified
    static final String INCORRECT_TYPE = "CIMB1544";
	
    // 1545 - refType is not a global name
    static final String REFTYPE_NOTGLOBALNAME = "CIMB1545";
    
    // 1546 - default is only allowed in elements directly below a resource or uselevel
    static final String DEFAULT_NOTALLOWED = "CIMB1546";
    
    // 1547 - too many entries for this type of choice
    static final String TOOMANY_ENTRIES = "CIMB1547";

    // 1548 - UseInMoid on an element that is not required
    static final String USE_IN_MOID_AND_NOT_REQUIRED = "CIMB1548";

    // 1549 - UseInMoid below a globalname
    static final String USE_IN_MOID_BELOW_GLOBALNAME = "CIMB1549";

    // 1550 - Duplicate children
    static final String DUPLICATE_CHILDREN = "CIMB1550";

    // 1551 - Globalname below a globalname
    static final String GLOBAL_NAME_BELOW_GLOBAL_NAME = "CIMB1551";

    // 1552 - child without a name
    static final String NAMELESS_CHILD = "CIMB1552";

    // 1553 - UseInMOID not directly below GlobalName
    static final String USE_IN_MOID_NOT_DIRECTLY_BELOW = "CIMB1553";

    // 1554 - list below a list
    static final String LIST_BELOW_LIST = "CIMB1554";

    // 1555 - refType requires refName
    static final String MISSING_REFNAME = "CIMB1555";

    // 1556 - refName requires refType
    static final String MISSING_TYPE = "CIMB1556";

    // 1557 - type is not compatible with baseType
    static final String INCOMPATIBLE_TYPE = "CIMB1557";

    // 1558 - Both globalname and name were given
    static final String NAME_AND_GLOBALNAME = "CIMB1558";

    // 1559 - Neither name nor globalname specified in element
    static final String NO_NAME_NOR_GLOBALNAME = "CIMB1559";

    // 1560 - cannot check value list with just a visible name
    static final String CHECK_CONSISTENCY_WO_GLOBALNAME = "CIMB1560";

    // 1561 - constant without a default
    static final String CONSTANT_WO_DEFAULT = "CIMB1561";

    // 1562 - Reference type can't be resolved
    static final String TYPE_NOT_RESOLVED = "CIMB1562";

    // 1563 - Incorrect Range
    static final String INCORRECT_RANGE = "CIMB1563";

    // 1564 - Missing refName and refType as Globalname and UseInMoid are
    // missing
    static final String MISSING_REF_AND_ID = "CIMB1564";

    // 1565 - Referenced object not found in parseTree browse
    static final String REF_DISAPPEARED = "CIMB1565";

    // 1566 - GlobalName occurs more than once
    static final String DUPLICATE_GLOBALNAME = "CIMB1566";

    // 1567 - globalname (public name) or uniquename is null
    static final String NULL_NAME_OR_VALUE = "CIMB1567";

    // 1568 - id occurs more than once
    static final String DUPLICATE_ID = "CIMB1568";

    // 1569 - resource name multiply defined
    static final String DUPLICATE_RESOURCENAME = "CIMB1569";

    //  1570 - method illegal argument
    static final String  RESOURCE_ELEMENT_ILLEGAL_ARGUMENT = "CIMB1570";

    //  1571 - method exception
    static final String  RESOURCE_ELEMENT_EXCEPTION_IN_METHOD = "CIMB1571";

    //  1572 - symbol cannot be resolved
    static final String  SYMBOL_CANNOT_BE_RESOLVED = "CIMB1572";

    //  1573 - Api extension not processed
    static final String CONVERT_EXTEND = "CIMB1573";
}

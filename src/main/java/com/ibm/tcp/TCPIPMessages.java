package com.ibm.tcp;

import java.util.ListResourceBundle;

/**
 * This is the resource bundle for messages used in this package.
 */
public class TCPIPMessages
    extends ListResourceBundle {

    /**
     * Private and not one of the rows in contents, so getContents and any key lookup on this
     * bundle never return this text.
     */
    private final static String cvCopyRight = "\n"
        + "Licensed Materials - Property of Example\n"
        + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -\n"
        + "Use, duplication or disclosure restricted by\n"
        + "GSA ADP Schedule Contract with the Example Corp.\n";

    /**
     * The APAR indicator of this resource bundle.
     */
    static public final String Apar = "JIP6159";
    /**
     * The version of the TCPIP resource bundle.
     */
    static public final String Version = "1.5.0";

    // Message IDs for use in the code; each one needs its entries in the contents below
    /**
     * Generated ID: 00001
     */
    public final static String ROUTERS_MISSING = "ACY00001";
    /**
     * Generated ID: 00002
     */
    public final static String DEFAULT_ROUTE = "ACY00002";
    /**
     * Generated ID: 00003
     */
    public final static String OSPF_NEIGHBOR_MAIN = "ACY00003";
    /**
     * Generated ID: 00004
     */
    public final static String OSPF_NEIGHBOR_DEVICE = "ACY00004";
    /**
     * Generated ID: 00005
     */
    public final static String LIS_MISSING = "ACY00005";
    /**
     * Generated ID: 00006
     */
    public final static String PVC_MISSING = "ACY00006";
    /**
     * Generated ID: 00007
     */
    public final static String ARPSRV_DELETION = "ACY00007";
    /**
     * Generated ID: 00008
     */
    public final static String ARPSRV_ADDR_CHANGE = "ACY00008";
    /**
     * Generated ID: 00009
     */
    public final static String LIS_DELETION = "ACY00009";
    /**
     * Generated ID: 00010
     */
    public final static String CHANGE_TO_PVC_ONLY = "ACY00010";
    /**
     * Generated ID: 00011
     */
    public final static String CHANGE_TO_SVC_ONLY = "ACY00011";
    /**
     * Generated ID: 00012
     */
    public final static String LIS_ARPSRV_MISMATCH = "ACY00012";
    /**
     * Generated ID: 00013
     */
    public final static String PDS_CREATED = "ACY00013";
    /**
     * Generated ID: 00014
     */
    public final static String PDS_DELETED = "ACY00014";
    /**
     * Generated ID: 00018
     */
    public final static String MEMBER_WRITTEN = "ACY00018";
    /**
     * Generated ID: 00020
     */
    public final static String CHANGING_ARPSRV_NAME = "ACY00020";
    /**
     * Generated ID: 00021
     */
    public final static String CHANGING_LIS_NAME = "ACY00021";
    /**
     * Generated ID: 00022
     */
    public final static String SVC_NO_LISES = "ACY00022";
    /**
     * Generated ID: 00023
     */
    public final static String PDS_UNRECOGNIZED = "ACY00023";
    /**
     * Generated ID: 00024
     */
    public final static String PDS_NOT_DELETED_1 = "ACY00024";
    /**
     * Generated ID: 00025
     */
    public final static String DATASETS_DELETED = "ACY00025";
    /**
     * Generated ID: 00026
     */
    public final static String PRINT_ASSOCIATION_REMOVED = "ACY00026";
    /**
     * Generated ID: 00027
     */
    public final static String PORT_NO_CONNECTIVITY = "ACY00027";
    /**
     * Generated ID: 00028
     */
    public final static String KEYRING_MISMATCH = "ACY00028";
    /**
     * Generated ID: 00029
     */
    public final static String CLIENTID_IN_ANOTHER_GROUP = "ACY00029";
    /**
     * Generated ID: 00030
     */
    public final static String TN_PORT_CONFLICTS = "ACY00030";
    /**
     * Generated ID: 00032
     */
    public final static String PDS_NOT_DELETED_2 = "ACY00032";
    /**
     * Generated ID: 00033
     */
    public final static String PDS_NOT_DELETED_3 = "ACY00033";
    /**
     * Generated ID: 00034
     */
    public final static String INVALID_PR_JOBNAME = "ACY00034";
    /**
     * Generated ID: 00035
     */
    public final static String INVALID_PR_OPTIONS = "ACY00035";
    /**
     * Generated ID: 00036
     */
    public final static String INVALID_PR_OVERLAP_PORT = "ACY00036";
    /**
     * Generated ID: 00037
     */
    public final static String INVALID_PR_OVERLAP_RANGE = "ACY00037";
    /**
     * Generated ID: 00038
     */
    public final static String INVALID_PR_UDP = "ACY00038";
    /**
     * Generated ID: 00039
     */
    public final static String INVALID_PR_RESERVED = "ACY00039";
    /**
     * Generated ID: 00040
     */
    public final static String INVALID_PR_SAME_BIND = "ACY00040";
    /**
     * Generated ID: 00041
     */
    public final static String INVALID_PR_TN_NO_BIND = "ACY00041";
    /**
     * Generated ID: 00042
     */
    public final static String INVALID_PR_TN_SHAREPORT = "ACY00042";
    /**
     * Generated ID: 00043
     */
    public final static String MANUAL_ACTION_COMMIT_NOPROFILE_PORT = "ACY00043";
    /**
     * Generated ID: 00044
     */
    public final static String MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT = "ACY00044";
    /**
     * Generated ID: 00045
     */
    public final static String MANUAL_ACTION_UNDO_NOPROFILE_PORT = "ACY00045";
    /**
     * Generated ID: 00046
     */
    public final static String MANUAL_ACTION_UNDO_NOPROFILE_NOPORT = "ACY00046";

    /**
     * Generated ID: 00047 Message text: "Successfully created {0}." Message explanation:
     * "The data set, {0}, was created successfully.  In simulate mode, it was not created."
     * Message system action: "Processing continues." Message user response: "None."
     */
    public final static String TCPIP_PDS_CREATED = "ACY00047";
    /**
     * Generated ID: 00048 Message text: "Successfully deleted {0}." Message explanation:
     * "The data set, {0}, was deleted successfully.  In simulate mode, it was not deleted."
     * Message system action: "Processing continues." Message user response: "None."
     */
    public final static String TCPIP_PDS_DELETED = "ACY00048";
    /**
     * Generated ID: 00049 Message text: "Successfully created member {0}." Message
     * explanation:
     * "The data set member, {0}, was created successfully.  In simulate mode, it was not created."
     * Message system action: "Processing continues." Message user response: "None."
     */
    public final static String TCPIP_PDS_MEMBER_CREATED = "ACY00049";
    /**
     * Generated ID: 00050 Message text: "Successfully copied {0} to {1}" Message
     * explanation:
     * "The contents of data set, {0}, were copied successfully to data set, {1}.  In simulate mode, no copy occurred."
     * Message system action: "Processing continues." Message user response: "None."
     */
    public final static String TCPIP_PDS_MEMBER_COPIED = "ACY00050";
    /**
     * Generated ID: 00051 Message text: "Data set does not exist {0}." Message
     * explanation:
     * "The data set, {0}, may be required for the ongoing process.  This data set is currently not accessible or no longer exists."
     * Message system action:
     * "If the member is required to continue, the processing stopped and the task failed.  Otherwise, msys continued processing the task."
     * Message user response:
     * "If the msys task completed successfully, no further action is required.  If the msys task failed, and the data set is uncataloged, catalog it and run this task again.  If the data set is deleted, you must create a data set with the same name and run the undo update and commit undo tasks to allow msys to continue."
     */
    public final static String TCPIP_PDS_MISSING = "ACY00051";
    /**
     * Generated ID: 00052 Message text:
     * "Data set, {0}, does not contain expected member." Message explanation:
     * "The data set, {0}, does not contain a required member.  It has likely been manually modified and msys cannot process the data set.  This member may be required for the ongoing process."
     * Message system action:
     * "If the data set is required to continue, the processing stopped and the task failed.   Otherwise, msys continued processing the task."
     * Message user response:
     * "If the msys task failed, you should create this member in the data set and run the undo update and commit undo tasks to allow msys to continue.  If the msys task completed successfully, no further action is required."
     */
    public final static String TCPIP_PDS_MEMBER_MISSING = "ACY00052";
    /**
     * Generated ID: 00053 Message text: "Data set, {0}, could not be deleted." Message
     * explanation:
     * "The data set, {0}, could not be deleted.  Either the data set could not be found or the deletion failed."
     * Message system action: "Processing continues."
     * Message user response:
     * "If the data set still exists, it is now safe for you to delete it manually."
     */
    public final static String TCPIP_PDS_NOT_DELETED = "ACY00053";
    /**
     * Generated ID: 00054 Message text: "Data set, {0}, could not be deleted." Message
     * explanation:
     * "The data set, {0}, could not be deleted because it does not contain a required member."
     * Message system action: "Processing continues."
     * Message user response:
     * "If the data set still exists, it is now safe for you to delete it manually."
     */
    public final static String TCPIP_PDS_NOT_DELETED_MEMBER_MISSING = "ACY00054";

    /**
     * Generated ID: 00055 Message text: "Commit request created." Message explanation:
     * "A commit request was successfully created.  In simulate mode, it was not created."
     * Message system action: "Processing continues." Message user response: "None."
     */
    public final static String TCPIP_COMMIT_REQUEST_CREATED = "ACY00055";

    /**
     * Generated ID: 00056
     */
    public final static String TCPIP_NO_REFRESH = "ACY00056";

    /**
     * Generated ID: 00057 Message text:
     * "TCPIP PROFILE check or update was successful." Message explanation:
     * "TCPIP PROFILE data set, {0}, does contain the INCLUDE to the TCPIP PORTS data set {1}."
     * Message system action: "Processing continues." Message user response: "None."
     */
    public final static String TCPIP_PROFILE_SUCCESS = "ACY00057";
    /**
     * Generated ID: 00058 Message text: "TCPIP PROFILE check or update failed."
     * Message explanation:
     * "TCPIP PROFILE data set, {0}, does not contain the INCLUDE to the TCPIP PORTS data set, {1}."
     * Message system action: "Processing stops." Message user response:
     * "Specify a valid TCPIP PROFILE in the pre-refresh dialog or add a valid INCLUDE statement into the PROFILE which points to the specified PORTS data set."
     */
    public final static String TCPIP_PROFILE_ERROR = "ACY00058";

    /**
     * Generated ID: 00059
     */
    public final static String TCPIP_VOLSER_NOT_ONLINE = "ACY00059";

    /**
     * Generated ID: 00060
     */
    public final static String TCPIP_DATASET_INFO_1 = "ACY00060";

    /**
     * Generated ID: 00061
     */
    public final static String TCPIP_DATASET_INFO_2 = "ACY00061";

    /**
     * Generated ID: 00062
     */
    public final static String TCPIP_DATASET_INFO_3 = "ACY00062";

    /**
     * Generated ID: 00063
     */
    public final static String TCPIP_DATASET_INFO_4 = "ACY00063";

    /**
     * Generated ID: 00064
     */
    public final static String IOEXCEPTION_OCCURRED = "ACY00064";

    /**
     * Generated ID: 00065
     */
    public final static String DATASET_OPEN_FAILED = "ACY00065";

    /**
     * Generated ID: 00066
     */
    public final static String LDAP_CANNOT_BE_READ = "ACY00066";

    /**
     * Generated ID: 00067
     */
    public final static String INVALID_GLOBAL_NAME = "ACY00067";

    /**
     * Generated ID: 00068
     */
    public final static String INVALID_PR_DUPLICATE = "ACY00068";

    /**
     * Generated ID: 00069
     */
    public final static String INVALID_PR_RANGE = "ACY00069";

    /**
     * Generated ID: 00070
     */
    public final static String START_DIRECTORY_MISMATCH = "ACY00070";

    /**
     * Generated ID: 00071 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} conflicts with an existing FTP server reservation. Do you want to bind this port to a specific IP address?"
     * Message explanation:
     * "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}"
     * Message system action:
     * "If you select Yes, you will be asked for an IP address to bind port {0} to. If you select No, control will be returned to the FTP customization panels."
     * Message user response:
     * "Select Yes to bind this port to a specific IP address. Select No to choose a different port number."
     */
    static public final String PORT_CONFLICTS_WITH_FTP = "ACY00071";

    /**
     * Generated ID: 00072 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} or the data connection port {1} conflict with an existing telnet 3270 reservation. Reserving these ports is currently not allowed."
     * Message explanation:
     * "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response:
     * "Select OK and choose a different port number. If you would like to remove the telnet server using the conflicting port you can only delete it using the Telnet 3270 task."
     */
    static public final String PORT_CONFLICTS_WITH_TELNET = "ACY00072";

    /**
     * Generated ID: 00073 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with reservations from jobs other than the FTP server. Do you want to override the existing reservations?"
     * Message explanation:
     * "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\nDo you want to remove these reservations?"
     * Message system action:
     * "If you select Yes, the existing reservations will be removed and port {0} will be reserved for the FTP server.  If you select No, control will be returned to the FTP customization panels."
     * Message user response:
     * "Select Yes to remove the existing reservations and reserve port {0} for FTP. Select No to keep the existing reservations and choose a different port number.  If you select Yes, you may want to revisit the Port Reservations panel to insure the settings continue to meet your needs.  The Port Reservations panel is found within the Basic settings task."
     */
    static public final String PORT_CONFLICTS_WITH_OTHER = "ACY00073";

    /**
     * Generated ID: 00074 Message text:
     * "TCP ports {0} through {1} cannot be reserved for the FTP server because several ports in this range have already been reserved and cannot be overwritten. Please select another range."
     * Message explanation:
     * "Reserving the port range for FTP server is not currently allowed because it would conflict with the following existing reservations:\n\n{2}"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response: "Select OK and enter a different port range."
     */
    static public final String PORTRANGE_CONFLICTS_WITH_ALL = "ACY00074";

    /**
     * Generated ID: 00075 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing Telnet 3270 and non-FTP reservations. Reserving these ports is currently not allowed."
     * Message explanation:
     * "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response: "Select OK and choose a different port number."
     */
    static public final String PORT_CONFLICTS_WITH_OTHER_TELNET = "ACY00075";

    /**
     * Generated ID: 00076 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing FTP and non_FTP reservations. Reserving these ports is currently not allowed."
     * Message explanation:
     * "Reserving the ports for the FTP is not currently allowed because it would conflict with the following reservations:\n\n{2}"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response: "Select OK and choose a different port number."
     */
    static public final String PORT_CONFLICTS_WITH_OTHER_FTP = "ACY00076";

    /**
     * Generated ID: 00077 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing Telnet and FTP reservations. Reserving these ports is currently not allowed."
     * Message explanation:
     * "Reserving the ports for the FTP is not currently allowed because it would conflict with the following reservations:\n\n{2}"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response: "Select OK and choose a different port number."
     */
    static public final String PORT_CONFLICTS_WITH_FTP_TELNET = "ACY00077";

    /**
     * Generated ID: 00078 Message text:
     * "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing FTP server reservations. Reserving these ports is currently not allowed."
     * Message explanation:
     * "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\n"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response: "Select OK and choose a different port number."
     */
    static public final String PORT_CONFLICTS_WITH_FTP_DP = "ACY00078";

    /**
     * Generated ID: 00079 Message text:
     * "TCP ports {0} through {1} cannot be reserved for the FTP server because ports in this range are already reserved by another FTP server. Please select a different range."
     * Message explanation:
     * "Reserving the port range for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\n"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response: "Select OK and choose a different port range."
     */
    static public final String PORTRANGE_CONFLICTS_WITH_FTP = "ACY00079";

    /**
     * Generated ID: 00080 Message text:
     * "TCP ports {0} through {1} cannot be reserved for the FTP server because ports in this range are already reserved by a telnet 3270 server. Please select a different range."
     * Message explanation:
     * "Reserving the port range for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\n"
     * Message system action: "Control will be returned to the FTP customization panels."
     * Message user response:
     * "Select OK and choose a different port range. If you would like to remove the telnet server using the conflicting port you can only delete it using the Telnet 3270 task."
     */
    static public final String PORTRANGE_CONFLICTS_WITH_TELNET = "ACY00080";

    /**
     * Generated ID: 00081 Message text:
     * "TCP ports {0} through {1} cannot be reserved for the FTP server because ports in this range are already reserved by jobs other than the FTP server. Do you want to override the existing reservations?"
     * Message explanation:
     * "Reserving the port range for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\nDo you want to remove these reservations?"
     * Message system action:
     * "If you select Yes, the existing reservations will be removed and the port range will be reserved for the FTP server.  If you select No, control will be returned to the FTP customization panels."
     * Message user response:
     * "Select Yes to remove the existing reservations and reserve the port range for FTP. Select No to keep the existing reservations and choose a different port range. If you select Yes, you may want to revisit the Port Reservations panel to insure the settings continue to meet your needs. The Port Reservations panel is found within the Basic settings task."
     */
    static public final String PORTRANGE_CONFLICTS_WITH_OTHER = "ACY00081";

    /**
     * Generated ID: 00082 Message text:
     * "TCP port {0} cannot currently be reserved for TN3270. This port is already reserved for an FTP server. Please choose a different port."
     * Message explanation:
     * "Reserving port {0} for TN3270 is not currently allowed because it would conflict with the following existing reservations:\n\n{1}\n"
     * Message system action: "Control will be returned to the TN3270 customization panels."
     * Message user response:
     * "Select OK and choose a different port. If you would like to remove the FTP server using the conflicting port you can only delete it using the FTP server task."
     */
    static public final String TN_PORT_CONFLICTS_FTP = "ACY00082";

    /**
     * Generated ID: 00083 Message text:
     * "TCP port {0} cannot currently be reserved for TN3270. This port is already reserved for an FTP server. In order to define a TN3270 server using a port other than port 23 you must use the advanced setup. "
     * Message explanation:
     * "Reserving port {0} for TN3270 is not currently allowed because it would conflict with the following existing reservations:\n\n{1}\n"
     * Message system action: "Control will be returned to the TN3270 customization panels."
     * Message user response:
     * "Select OK and choose the advanced setup to enter a port other than port 23. If you would like to remove the FTP server using the conflicting port you can only delete it using the FTP server task."
     */
    static public final String TN_PORT_BASIC_CONFLICTS_FTP = "ACY00083";

    /**
     * Generated ID: 00084 Message text:
     * "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
     * Message explanation:
     * "Some of the default routers you entered do not match any of your device links.  A default router''s IP address must either match the IP address of a device defined at the other end of a point-to-point (PTP) link or be located in the same subnet as a non-PTP link.  PTP links are those defined for CDLC, CLAW, CTC, SNA LU0, SNA LU62, and X.25 NPSI devices.  Following is a list of default routers for which there is no matching device link:\n\n{0}"
     * Message system action:
     * "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
     * Message user response:
     * "For each default router listed above, you must either change the router''s IP address, change a link''s IP address, change the IP address of the device located at the other end of a PTP link or define a new link, in such a way that the router''s IP address adheres to the rules stated in the above explanation."
     */
    static public final String DEFAULT_ROUTE_REPORT = "ACY00084";

    /**
     * Generated ID: 00085 Message text:
     * "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
     * Message explanation:
     * "OSPF routing is selected, but router neighbors are defined that do not specify a router type (designated or non-designated).  Following is a list of incomplete neighbor definitions:\n\n{0}"
     * Message system action:
     * "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
     * Message user response:
     * "This incomplete state is likely the result of you switching to OSPF routing after defining the neighbors listed above.  To correct this you must edit each neighbor listed above and select a router type.  To edit a neighbor, edit the appropriate device and navigate to the corresponding link, if necessary."
     */
    static public final String OSPF_NEIGHBOR_MAIN_REPORT= "ACY00085";

    /**
     * Generated ID: 00086 Message text:
     * "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
     * Message explanation:
     * "All ATM SVC links must be defined for connectivity to a specific Logical IP Subnet (LIS).  Following is a list of ATM SVC links that do not have a LIS defined:\n\n{0}"
     * Message system action:
     * "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
     * Message user response:
     * "This incomplete state is likely the result of you deleting a LIS after defining one or more SVC links that reference the LIS.  To correct this you must edit each ATM SVC link listed above and select a LIS."
     */
    static public final String LIS_MISSING_REPORT = "ACY00086";

    /**
     * Generated ID: 00087 Message text:
     * "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
     * Message explanation:
     * "ATM ARP servers have been defined for connectivity via a specific PVC.  However, no ATM PVC link is defined with the same PVC name.  Following is a list of ARP servers with undefined PVC names:\n\n{0}"
     * Message system action:
     * "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
     * Message user response:
     * "To correct this you must define an ATM PVC link with the same PVC name as the one referenced by the ARP server definition.  Either update the ARP server definition, update an ATM PVC link definition, or add a new ATM PVC link such that the PVC names match between the link and the ARP server."
     */
    static public final String PVC_MISSING_REPORT = "ACY00087";

    // Explanation and user response texts shared by several messages
    static final String defaultRoutersXPL = "Some of the default routers you entered do not match any of your device links.  A default router''s IP address must either match the IP address of a device defined at the other end of a point-to-point (PTP) link or be located in the same subnet as a non-PTP link.  PTP links are those defined for CDLC, CLAW, CTC, SNA LU0, SNA LU62, and X.25 NPSI devices.  Following is a list of default routers for which there is no matching device link:\n\n{0}";
    /**
     * The doubled apostrophes are MessageFormat quoting. If this text is formatted with
     * java.text.MessageFormat, "router''s" comes out as router's, while a single apostrophe would
     * open a quoted section and leave any {0} after it unreplaced. This text and defaultRoutersXPL
     * above match the USR and XPL rows of DEFAULT_ROUTE and DEFAULT_ROUTE_REPORT. Those rows hold
     * their own literal copies, so editing either constant changes nothing the bundle returns; the
     * rows must be edited as well.
     */
    static final String defaultRoutersUSR = "For each default router listed above, you must either change the router''s IP address, change a link''s IP address, change the IP address of the device located at the other end of a PTP link or define a new link, in such a way that the router''s IP address adheres to the rules stated in the above explanation.";
    /**
     * This matches the XPL row of OSPF_NEIGHBOR_MAIN, OSPF_NEIGHBOR_DEVICE and
     * OSPF_NEIGHBOR_MAIN_REPORT, each of which holds its own copy. {0} is the "neighbors" argument
     * named in their FRM rows, and the "\n\n" before it puts one blank line between the sentence
     * and the list.
     */
    static final String OSPF_NEIGHBOR_MAIN_XPL = "OSPF routing is selected, but router neighbors are defined that do not specify a router type (designated or non-designated).  Following is a list of incomplete neighbor definitions:\n\n{0}";
    /**
     * This matches the USR row of OSPF_NEIGHBOR_MAIN and OSPF_NEIGHBOR_MAIN_REPORT.
     * OSPF_NEIGHBOR_DEVICE USR uses a shorter text without the last sentence, so a change made
     * here and copied into the table should not be copied to that row.
     */
    static final String OSPF_NEIGHBOR_MAIN_USR = "This incomplete state is likely the result of you switching to OSPF routing after defining the neighbors listed above.  To correct this you must edit each neighbor listed above and select a router type.  To edit a neighbor, edit the appropriate device and navigate to the corresponding link, if necessary.";
    /**
     * This matches the XPL row of LIS_MISSING and LIS_MISSING_REPORT, which hold their own copies.
     * {0} is the "SVCLinks" argument from their FRM rows and is printed after one blank line.
     */
    static final String LIS_MISSING_XPL = "All ATM SVC links must be defined for connectivity to a specific Logical IP Subnet (LIS).  Following is a list of ATM SVC links that do not have a LIS defined:\n\n{0}";
    /**
     * This matches the USR row of LIS_MISSING and LIS_MISSING_REPORT. It has no placeholder, so it
     * reads the same whatever arguments are passed.
     */
    static final String LIS_MISSING_USR = "This incomplete state is likely the result of you deleting a LIS after defining one or more SVC links that reference the LIS.  To correct this you must edit each ATM SVC link listed above and select a LIS.";
    /**
     * This matches the XPL row of PVC_MISSING and PVC_MISSING_REPORT, which hold their own copies.
     * {0} is the "ARPsPVCs" argument from their FRM rows and is printed after one blank line.
     */
    static final String PVC_MISSING_XPL = "ATM ARP servers have been defined for connectivity via a specific PVC.  However, no ATM PVC link is defined with the same PVC name.  Following is a list of ARP servers with undefined PVC names:\n\n{0}";
    /**
     * This matches the USR row of PVC_MISSING and PVC_MISSING_REPORT. It has no placeholder and no
     * apostrophes, so MessageFormat quoting does not affect it.
     */
    static final String PVC_MISSING_USR = "To correct this you must define an ATM PVC link with the same PVC name as the one referenced by the ARP server definition.  Either update the ARP server definition, update an ATM PVC link definition, or add a new ATM PVC link such that the PVC names match between the link and the ARP server.";

    /**
     * Returns the message entries. Each key is a message ID followed by a space and
     * the part of the message (TYP, FRM, TXT, XPL, SYS or USR).
     */
    public Object[][] getContents() {
        // This returns the shared static array itself, not a copy, so every instance of this
        // bundle reads the same rows. ListResourceBundle reads the array when it builds its lookup
        // table. It casts each row's first element to String and throws NullPointerException on a
        // null key or value. For a repeated key, the later row replaces the earlier one.
        return contents;
    }

    /**
     * Each row is {key, value}. The key is a message ID, one space and a part name; for example
     * ROUTERS_MISSING + " TXT" is the key "ACY00001 TXT". TYP holds ERROR, INFORMATION or ACTION.
     * FRM lists the arguments as "index=name" pairs separated by commas, or is empty when none are
     * named. TXT, XPL, SYS and USR hold the message text, explanation, system action and user
     * response. A placeholder {n} refers to argument n of FRM: in CHANGE_TO_SVC_ONLY, XPL uses
     * {0}=PVCLinks and USR uses {1}=ARPSrvrs, and in PRINT_ASSOCIATION_REMOVED, USR uses only
     * {4}=ClientId out of five. Row order does not affect lookup, because the rows are loaded into
     * a hash table. An empty string is a valid value, but a part with no row at all, such as FRM
     * for ROUTERS_MISSING, PORT_NO_CONNECTIVITY or KEYRING_MISMATCH, makes
     * ResourceBundle.getString throw MissingResourceException unless a parent bundle supplies it.
     * A new message ID constant needs its rows added here under the same ID string, or lookups for
     * it fail the same way.
     */
    static final Object[][] contents =
        {
            {
                ROUTERS_MISSING + " TYP", "ERROR"
            },
            {
                ROUTERS_MISSING + " TXT",
                "You selected default routing.  Please enter one or more default routers on the General panel."
            },
            {
                ROUTERS_MISSING + " XPL",
                "If you choose to use default routing, you must define one or more default routers."
            },
            {
                ROUTERS_MISSING + " SYS",
                "Control will be returned to the TCP/IP customization panels."
            },
            {
                ROUTERS_MISSING + " USR",
                "You must either define one or more default routers or use another routing method (Direct routes only, RIP, or OSPF)."
            },
            {
                DEFAULT_ROUTE + " TYP", "INFORMATION"
            },
            {
                DEFAULT_ROUTE + " FRM", "0=routers"
            },
            {
                DEFAULT_ROUTE + " TXT",
                "Configuration is incomplete. Do you want to save anyway?"
            },
            {
                DEFAULT_ROUTE + " XPL",
                "Some of the default routers you entered do not match any of your device links.  A default router''s IP address must either match the IP address of a device defined at the other end of a point-to-point (PTP) link or be located in the same subnet as a non-PTP link.  PTP links are those defined for CDLC, CLAW, CTC, SNA LU0, SNA LU62, and X.25 NPSI devices.  Following is a list of default routers for which there is no matching device link:\n\n{0}"
            },
            {
                DEFAULT_ROUTE + " SYS",
                "If you select Yes, all data will be saved in LDAP, the configuration will be marked as incomplete, and you will exit the TCP/IP customization panels.\nIf you select No, data will not be saved in LDAP, and control will be returned to the TCP/IP customization panels."
            },
            {
                DEFAULT_ROUTE + " USR",
                "For each default router listed above, you must either change the router''s IP address, change a link''s IP address, change the IP address of the device located at the other end of a PTP link or define a new link, in such a way that the router''s IP address adheres to the rules stated in the above explanation."
            },
            {
                OSPF_NEIGHBOR_MAIN + " TYP", "INFORMATION"
            },
            {
                OSPF_NEIGHBOR_MAIN + " FRM", "0=neighbors"
            },
            {
                OSPF_NEIGHBOR_MAIN + " TXT",
                "Configuration is incomplete. Do you want to save anyway?"
            },
            {
                OSPF_NEIGHBOR_MAIN + " XPL",
                "OSPF routing is selected, but router neighbors are defined that do not specify a router type (designated or non-designated).  Following is a list of incomplete neighbor definitions:\n\n{0}"
            },
            {
                OSPF_NEIGHBOR_MAIN + " SYS",
                "If you select Yes, all data will be saved in LDAP, the configuration will be marked as incomplete, and you will exit the TCP/IP customization panels.\nIf you select No, data will not be saved in LDAP, and control will be returned to the TCP/IP customization panels."
            },
            {
                OSPF_NEIGHBOR_MAIN + " USR",
                "This incomplete state is likely the result of you switching to OSPF routing after defining the neighbors listed above.  To correct this you must edit each neighbor listed above and select a router type.  To edit a neighbor, edit the appropriate device and navigate to the corresponding link, if necessary."
            },
            {
                OSPF_NEIGHBOR_DEVICE + " TYP", "ERROR"
            },
            {
                OSPF_NEIGHBOR_DEVICE + " FRM", "0=neighbors"
            },
            {
                OSPF_NEIGHBOR_DEVICE + " TXT",
                "Device configuration is incomplete."
            },
            {
                OSPF_NEIGHBOR_DEVICE + " XPL",
                "OSPF routing is selected, but router neighbors are defined that do not specify a router type (designated or non-designated).  Following is a list of incomplete neighbor definitions:\n\n{0}"
            },
            {
                OSPF_NEIGHBOR_DEVICE + " SYS",
                "Control will be returned to the TCP/IP device customization panel."
            },
            {
                OSPF_NEIGHBOR_DEVICE + " USR",
                "This incomplete state is likely the result of you switching to OSPF routing after defining the neighbors listed above.  To correct this you need to edit each neighbor listed above and select a router type."
            },
            {
                LIS_MISSING + " TYP", "INFORMATION"
            },
            {
                LIS_MISSING + " FRM", "0=SVCLinks"
            },
            {
                LIS_MISSING + " TXT",
                "Configuration is incomplete. Do you want to save anyway?"
            },
            {
                LIS_MISSING + " XPL",
                "All ATM SVC links must be defined for connectivity to a specific Logical IP Subnet (LIS).  Following is a list of ATM SVC links that do not have a LIS defined:\n\n{0}"
            },
            {
                LIS_MISSING + " SYS",
                "If you select Yes, all data will be saved, the configuration will be marked as incomplete, and you will exit the current TCP/IP customization panel.\nIf you selecting No, control will be returned to the TCP/IP customization panel."
            },
            {
                LIS_MISSING + " USR",
                "This incomplete state is likely the result of you deleting a LIS after defining one or more SVC links that reference the LIS.  To correct this you must edit each ATM SVC link listed above and select a LIS."
            },
            {
                PVC_MISSING + " TYP", "INFORMATION"
            },
            {
                PVC_MISSING + " FRM", "0=ARPsPVCs"
            },
            {
                PVC_MISSING + " TXT",
                "Configuration is incomplete. Do you want to save anyway?"
            },
            {
                PVC_MISSING + " XPL",
                "ATM ARP servers have been defined for connectivity via a specific PVC.  However, no ATM PVC link is defined with the same PVC name.  Following is a list of ARP servers with undefined PVC names:\n\n{0}"
            },
            {
                PVC_MISSING + " SYS",
                "If you select Yes, all data will be saved, the configuration will be marked as incomplete, and you will exit the current TCP/IP customization panel.\nIf you select No, control will be returned to the TCP/IP customization panel."
            },
            {
                PVC_MISSING + " USR",
                "To correct this you must define an ATM PVC link with the same PVC name as the one referenced by the ARP server definition.  Either update the ARP server definition, update an ATM PVC link definition, or add a new ATM PVC link such that the PVC names match between the link and the ARP server."
            },
            {
                ARPSRV_DELETION + " TYP", "INFORMATION"
            },
            {
                ARPSRV_DELETION + " FRM", "0=LISes"
            },
            {
                ARPSRV_DELETION + " TXT",
                "You are requesting the deletion of an ATM ARP server that is currently referenced.  Do you want to proceed?"
            },
            {
                ARPSRV_DELETION + " XPL",
                "You are requesting to delete an ATM ARP server that has previously been selected to resolve specific LISes.  If you proceed with this deletion the LISes will be marked with no ARP server identified to handle ATM ARP resolution.  Following is a list of LISes that are currently resolved by the ATM ARP server you are deleting:\n\nLIS name\n----------------\n{0}"
            },
            {
                ARPSRV_DELETION + " SYS",
                "If you select Yes, the ATM ARP server definition will be deleted, the configuration may be marked as incomplete, and control will be returned to the TCP/IP customization panel.\nIf you select No, the ATM ARP server definition will not change, and control will return to the TCP/IP customization panel."
            },
            {
                ARPSRV_DELETION + " USR",
                "Proceeding with the deletion may leave your definitions in an undesired incomplete state.  All LISes referencing this ARP server will have their references removed and will not have any ATM ARP server identified to handle ATM ARP resolution.  You may want to edit each of these LISes and select an ATM ARP server."
            },
            {
                ARPSRV_ADDR_CHANGE + " TYP", "INFORMATION"
            },
            {
                ARPSRV_ADDR_CHANGE + " FRM", "0=LISes"
            },
            {
                ARPSRV_ADDR_CHANGE + " TXT",
                "You are changing the IP address of an ATM ARP server that is currently referenced.  Do you want to proceed?"
            },
            {
                ARPSRV_ADDR_CHANGE + " XPL",
                "You are changing the IP address of an ATM ARP server that has been previously selected to resolve specific LISes.  If an ARP server uses SVC connectivity, its IP address must be contained in the subnet of each LIS it is resolving.  You are making a change to the IP address of an ARP server such that it is no longer contained in the subnet of one or more LISes it is resolving.  If you proceed with this change, the LIS(es) will be marked with no ARP server identified to handle ATM ARP resolution.  Following is a list of LISes that are currently resolved by the ATM ARP server you are changing and will no longer be valid:\n\nLIS name\n----------------\n{0}"
            },
            {
                ARPSRV_ADDR_CHANGE + " SYS",
                "If you select Yes, the ATM ARP server address will be updated as specified, the configuration may be marked as incomplete, and control will be returned to the TCP/IP customization panel.\nIf you select No, the ATM ARP server address will not change, and control will be returned to the TCP/IP customization panel."
            },
            {
                ARPSRV_ADDR_CHANGE + " USR",
                "Proceeding with the address change may leave your definitions in an undesired incomplete state.  All LISes referencing this ARP server will have their references removed and will not have any ATM ARP server identified to handle ATM ARP resolution.  You may want to edit each of these LISes and select an ATM ARP server."
            },
            {
                LIS_DELETION + " TYP", "INFORMATION"
            },
            {
                LIS_DELETION + " FRM", "0=ATMLinks"
            },
            {
                LIS_DELETION + " TXT",
                "You are requesting the deletion of a Logical IP Subnet (LIS) that is currently referenced.  Do you want to proceed?"
            },
            {
                LIS_DELETION + " XPL",
                "You are requesting to delete a LIS that is currently referenced by already defined ATM links.  Proceeding with this deletion will mark these links as having no LIS, and the links will be left in an incomplete state.  Following is a list of links that reference this LIS:\n\n{0}"
            },
            {
                LIS_DELETION + " SYS",
                "If you select Yes, the LIS will be deleted, the configuration may be marked as incomplete, and control will be returned to the TCP/IP customization panel.\nIf you select No, the LIS definition will not change, and control will be returned to the TCP/IP customization panel."
            },
            {
                LIS_DELETION + " USR",
                "Proceeding with the deletion may leave your definitions in an undesired incomplete state.  All links referencing this LIS will be marked as incomplete.  To correct this you must edit each of these links and select another LIS."
            },
            {
                CHANGE_TO_PVC_ONLY + " TYP", "INFORMATION"
            },
            {
                CHANGE_TO_PVC_ONLY + " FRM", "0=SVCLinks"
            },
            {
                CHANGE_TO_PVC_ONLY + " TXT",
                "Changing to PVC only connections will delete your previously defined SVC connections.  Do you want to proceed?"
            },
            {
                CHANGE_TO_PVC_ONLY + " XPL",
                "You are requesting to define only PVC connections.  However, SVC links are already defined.  Proceeding with this change will result in the deletion of the SVC links.  Following is a list of the defined SVC links:\n\n{0}"
            },
            {
                CHANGE_TO_PVC_ONLY + " SYS",
                "If you select Yes, all currently defined SVC links will be deleted, and control will be returned to the TCP/IP customization panel.\nIf you select No, the current connection type setting will not change, and control will be returned to the TCP/IP customization panel."
            },
            {
                CHANGE_TO_PVC_ONLY + " USR",
                "Proceeding with this change will result in the deletion of all previously defined SVC links for this ATM device.  This may leave LISes defined that are not referenced by any ATM links, which may not be your intention."
            },
            {
                CHANGE_TO_SVC_ONLY + " TYP", "INFORMATION"
            },
            {
                CHANGE_TO_SVC_ONLY + " FRM", "0=PVCLinks, 1=ARPSrvrs"
            },
            {
                CHANGE_TO_SVC_ONLY + " TXT",
                "Changing to SVC only connections will delete your previously defined PVC connections.  Do you want to proceed?"
            },
            {
                CHANGE_TO_SVC_ONLY + " XPL",
                "You are requesting to define only SVC connections.  However, PVC links are already defined.  Proceeding with this change will result in the deletion of the PVC links.  Following is a list of the defined PVC links:\n\n{0}"
            },
            {
                CHANGE_TO_SVC_ONLY + " SYS",
                "If you select Yes, the currently defined PVC links will be deleted, the configuration may be marked as incomplete, and control will be returned to the TCP/IP customization panel.\nIf you select No, the current connection type setting will not change, and control will be returned to the TCP/IP customization panel."
            },
            {
                CHANGE_TO_SVC_ONLY + " USR",
                "Proceeding with this change will result in the deletion of all previously defined PVC links for this ATM device.  It is possible that you already have an ATM ARP server defined to use one of these PVC links.  If so, the ATM ARP server definitions must be changed to use a different link.  Following is a list of all ATM ARP servers defined to use any of these PVC links:\n\n{1}"
            },
            {
                LIS_ARPSRV_MISMATCH + " TYP", "ERROR"
            },
            {
                LIS_ARPSRV_MISMATCH + " FRM", "0=ARPSrvr, 1=IPAddr, 2=subVal"
            },
            {
                LIS_ARPSRV_MISMATCH + " TXT",
                "The ATM ARP server selected to resolve the LIS is not allowed."
            },
            {
                LIS_ARPSRV_MISMATCH + " XPL",
                "The ATM ARP server you selected is defined to use an SVC connection.  Therefore, the ARP server''s IP address must be in the same subnet as the LIS''s subnet value.  The ARP server you selected, ''{0}'', is defined with an IP address of {1}, and the LIS''s subnet value is {2}."
            },
            {
                LIS_ARPSRV_MISMATCH + " SYS",
                "Control will be returned to the TCP/IP customization panel."
            },
            {
                LIS_ARPSRV_MISMATCH + " USR",
                "Verify that the subnet value defined for this LIS is correct and that the IP address defined for the ARP server is correct."
            },
            {
                PDS_CREATED + " TYP", "INFORMATION"
            },
            {
                PDS_CREATED + " FRM", "0=name"
            },
            {
                PDS_CREATED + " TXT", "Successfully created {0}."
            },
            {
                PDS_CREATED + " XPL",
                "During product instantiation, the dataset {0} was created successfully.  In simulate mode, it was not created."
            },
            {
                PDS_CREATED + " SYS", "Processing continues."
            },
            {
                PDS_CREATED + " USR", "None."
            },
            {
                PDS_DELETED + " TYP", "INFORMATION"
            },
            {
                PDS_DELETED + " FRM", "0=name"
            },
            {
                PDS_DELETED + " TXT", "Successfully deleted {0}."
            },
            {
                PDS_DELETED + " XPL",
                "During undo product instantiation, the dataset {0} was deleted successfully.  In simulate mode, it was not deleted."
            },
            {
                PDS_DELETED + " SYS", "Processing continues."
            },
            {
                PDS_DELETED + " USR", "None."
            },
            {
                MEMBER_WRITTEN + " TYP", "INFORMATION"
            },
            {
                MEMBER_WRITTEN + " FRM", "0=member, 1=pdsName"
            },
            {
                MEMBER_WRITTEN + " TXT", "Successfully wrote {0} to {1}"
            },
            {
                MEMBER_WRITTEN + " XPL",
                "During product instantiation, {0} was written to dataset {1}.  In simulate mode, no change occurred."
            },
            {
                MEMBER_WRITTEN + " SYS", "Processing continues."
            },
            {
                MEMBER_WRITTEN + " USR", "None."
            },
            {
                CHANGING_ARPSRV_NAME + " TYP", "INFORMATION"
            },
            {
                CHANGING_ARPSRV_NAME + " FRM", "0=LISes"
            },
            {
                CHANGING_ARPSRV_NAME + " TXT",
                "You are changing name of an ATM ARP server that is currently referenced.  Do you want to proceed?"
            },
            {
                CHANGING_ARPSRV_NAME + " XPL",
                "You are changing the name of an ATM ARP server that has been previously selected to resolve specific LISes.  If you proceed with this change, the LIS(es) will be marked with no ARP server identified to handle ATM ARP resolution.  Following is a list of LISes that are currently resolved by the ATM ARP server you are changing and will no longer be valid:\n\nLIS name\n----------------\n{0}"
            },
            {
                CHANGING_ARPSRV_NAME + " SYS",
                "If you select Yes, the ATM ARP server name will be updated as specified, the configuration may be marked as incomplete, and control will be returned to the TCP/IP customization panel.\nIf you select No, the ATM ARP server address will not change, and control will be returned to the TCP/IP customization panel."
            },
            {
                CHANGING_ARPSRV_NAME + " USR",
                "Proceeding with this name change may leave your definitions in an undesired incomplete state.  All LISes referencing this ARP server will have their references removed and will not have any ATM ARP server identified to handle ATM ARP resolution.  You may want to edit each of these LISes and select an ATM ARP server."
            },
            {
                CHANGING_LIS_NAME + " TYP", "INFORMATION"
            },
            {
                CHANGING_LIS_NAME + " FRM", "0=ATMLinks"
            },
            {
                CHANGING_LIS_NAME + " TXT",
                "You are requesting to change the name of a Logical IP Subnet (LIS) that is currently referenced.  Do you want to proceed?"
            },
            {
                CHANGING_LIS_NAME + " XPL",
                "You are requesting to change the name of a LIS that is currently referenced by already defined ATM links.  Proceeding with this deletion will mark these links as having no LIS, and the links will be left in an incomplete state.  Following is a list of links that reference this LIS:\n\n{0}"
            },
            {
                CHANGING_LIS_NAME + " SYS",
                "If you select Yes, the LIS''s name will be changed, the configuration may be marked as incomplete, and control will be returned to the TCP/IP customization panel.\nIf you select No, the LIS definition will not change, and control will be returned to the TCP/IP customization panel."
            },
            {
                CHANGING_LIS_NAME + " USR",
                "Proceeding with the name change may leave your definitions in an undesired incomplete state.  All links referencing this LIS will be marked as incomplete.  To correct this you must edit each of these links and select another LIS."
            },
            {
                SVC_NO_LISES + " TYP", "INFORMATION"
            },
            {
                SVC_NO_LISES + " FRM", ""
            },
            {
                SVC_NO_LISES + " TXT",
                "This SVC link must reference a LIS.  The link will remain marked as incomplete."
            },
            {
                SVC_NO_LISES + " XPL",
                "SVC links must be defined to reference a LIS.  However, no LISes are currently defined.  This incomplete state of the link is likely the result of you deleting a LIS after defining the link to reference it."
            },
            {
                SVC_NO_LISES + " SYS",
                "The configuration will remain marked as incomplete, and control will be returned to the TCP/IP customization panels."
            },
            {
                SVC_NO_LISES + " USR",
                "To correct this you must return to the ATM Wizard: Logical IP Subnets (LIS) customization panel to define at least one LIS and re-edit this link to select a LIS."
            },
            {
                PDS_UNRECOGNIZED + " TYP", "ERROR"
            },
            {
                PDS_UNRECOGNIZED + " FRM", "0=datasetName"
            },
            {
                PDS_UNRECOGNIZED + " TXT",
                "Update processing failed because dataset {0} already existed."
            },
            {
                PDS_UNRECOGNIZED + " XPL",
                "During product instantiation, dataset {0} could not be written because a dataset with the same name already exists. The existing dataset either does not appear to have been created by msys for Setup or has been significantly modified since msys for Setup created it."
            },
            {
                PDS_UNRECOGNIZED + " SYS", "Processing fails."
            },
            {
                PDS_UNRECOGNIZED + " USR",
                "Rename the existing dataset or return to the customization panels and specify a different dataset name to store your configuration."
            },
            {
                PDS_NOT_DELETED_1 + " TYP", "INFORMATION"
            },
            {
                PDS_NOT_DELETED_1 + " FRM", "0=datasetName"
            },
            {
                PDS_NOT_DELETED_1 + " TXT", "Dataset could not be deleted."
            },
            {
                PDS_NOT_DELETED_1 + " XPL",
                "During undo processing, the deletion attempt of following dataset failed.\n\n{0}"
            },
            {
                PDS_NOT_DELETED_1 + " SYS", "The undo operation is complete."
            },
            {
                PDS_NOT_DELETED_1 + " USR", "None."
            },
            {
                DATASETS_DELETED + " TYP", "INFORMATION"
            },
            {
                DATASETS_DELETED + " FRM", "0=datasetNames"
            },
            {
                DATASETS_DELETED + " TXT",
                "Some datasets were deleted.   If the Undo was in simulate mode the datasets were not actually deleted."
            },
            {
                DATASETS_DELETED + " XPL",
                "During undo processing, the following datasets were deleted:\n\n{0}"
            },
            {
                DATASETS_DELETED + " SYS", "The undo operation is complete."
            },
            {
                DATASETS_DELETED + " USR", "None."
            },
            {
                PRINT_ASSOCIATION_REMOVED + " TYP", "INFORMATION"
            },
            {
                PRINT_ASSOCIATION_REMOVED + " FRM",
                "0=LuGroup, 1=LuGroupLuCount, 2=PrinterGroup, 3=PrinterGroupLuCount, 4=ClientId"
            },
            {
                PRINT_ASSOCIATION_REMOVED + " TXT",
                "The printer association has been removed."
            },
            {
                PRINT_ASSOCIATION_REMOVED + " XPL",
                "A printer group can be associated with an LU group only if both groups contain the same number of LUs.  In client identifier {4}, the LU group named {0} contains {1} LUs and the printer group {2} now contains {3} LUs."
            },
            {
                PRINT_ASSOCIATION_REMOVED + " SYS",
                "The printer association has been removed."
            },
            {
                PRINT_ASSOCIATION_REMOVED + " USR",
                "If a printer association is desired, edit the LU group assignment of client identifier {4} and reset the printer association."
            },
            {
                PORT_NO_CONNECTIVITY + " TYP", "ERROR"
            },
            {
                PORT_NO_CONNECTIVITY + " TXT", "This port has no connectivity."
            },
            {
                PORT_NO_CONNECTIVITY + " XPL",
                "This port cannot provide connectivity because no LUs have been defined.  The default terminal and printer pools are empty, and no client identifiers have been assigned LUs.   If no LUs are defined, this TN3270 port is not usable and no sessions can be established."
            },
            {
                PORT_NO_CONNECTIVITY + " SYS",
                "Control will be returned to the TN3270 customization panels."
            },
            {
                PORT_NO_CONNECTIVITY + " USR",
                "Either add an LU to one of the default terminal or printer pools or define a client identifier and assign LUs to it."
            },
            {
                KEYRING_MISMATCH + " TYP", "INFORMATION"
            },
            {
                KEYRING_MISMATCH + " TXT",
                "The key ring file you have chosen does not match the previously defined one.  If you proceed, all secure ports will use this new key ring file.  Do you want to proceed?"
            },
            {
                KEYRING_MISMATCH + " XPL",
                "All secure ports must use the same key file type and name. If you proceed all secure ports will be updated to use the key ring you have just defined."
            },
            {
                KEYRING_MISMATCH + " SYS",
                "If you select Yes, all secure ports will be updated to use the new key ring file.  If you select No, the key ring file will not change  and control will return to the customization panel."
            },
            {
                KEYRING_MISMATCH + " USR", "No additional action required."
            },
            {
                CLIENTID_IN_ANOTHER_GROUP + " TYP", "INFORMATION"
            },
            {
                CLIENTID_IN_ANOTHER_GROUP + " FRM",
                "0=GroupType, 1=OtherGroupName"
            },
            {
                CLIENTID_IN_ANOTHER_GROUP + " TXT",
                "This entry is already defined in another {0} which is not allowed."
            },
            {
                CLIENTID_IN_ANOTHER_GROUP + " XPL",
                "An entry in a client id group cannot be defined in multiple client id groups of the same type.  This entry is already defined in {0} named {1}."
            },
            {
                CLIENTID_IN_ANOTHER_GROUP + " SYS",
                "Control will be returned to the TN3270 customization panels."
            },
            {
                CLIENTID_IN_ANOTHER_GROUP + " USR",
                "Either enter another entry for this group or delete the entry from the other group before defining it for this group."
            },
            {
                TN_PORT_CONFLICTS + " TYP", "INFORMATION"
            },
            {
                TN_PORT_CONFLICTS + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                TN_PORT_CONFLICTS + " TXT",
                "TCP port {0} is already reserved for jobs other than the TN3270 server.  Do you want to override the existing reservations?"
            },
            {
                TN_PORT_CONFLICTS + " XPL",
                "Reserving port {0} for TN3270 is not currently allowed because it would conflict with the following existing reservations:\n\n{1}\nDo you want to remove these reservations?"
            },
            {
                TN_PORT_CONFLICTS + " SYS",
                "If you select Yes, the existing reservations will be removed and port {0} will be reserved for the TN3270 server.  If you select No, control will be returned to the TN3270 customization panels."
            },
            {
                TN_PORT_CONFLICTS + " USR",
                "Select Yes to remove the existing reservations and reserve port {0} for TN3270.  Select No to keep the existing reservations and choose a different port number.  If you select Yes, you may want to revisit the Port Reservations panel to insure the settings continue to meet your needs.  The Port Reservations panel is found within the Basic settings task."
            },
            {
                PDS_NOT_DELETED_2 + " TYP", "INFORMATION"
            },
            {
                PDS_NOT_DELETED_2 + " FRM", "0=datasetName"
            },
            {
                PDS_NOT_DELETED_2 + " TXT", "Dataset could not be deleted."
            },
            {
                PDS_NOT_DELETED_2 + " XPL",
                "During undo processing, no attempt was made to delete the following dataset. The dataset does not appear to have been created by msys for Setup, or it has been significantly modified since creation. \n\n{0}"
            },
            {
                PDS_NOT_DELETED_2 + " SYS", "The undo operation is complete."
            },
            {
                PDS_NOT_DELETED_2 + " USR", "None."
            },
            {
                PDS_NOT_DELETED_3 + " TYP", "INFORMATION"
            },
            {
                PDS_NOT_DELETED_3 + " FRM", "0=datasetName"
            },
            {
                PDS_NOT_DELETED_3 + " TXT", "Dataset could not be deleted."
            },
            {
                PDS_NOT_DELETED_3 + " XPL",
                "During undo processing, the following dataset could not be deleted because the dataset was not found or not cataloged.\n\n{0}"
            },
            {
                PDS_NOT_DELETED_3 + " SYS", "The undo operation is complete."
            },
            {
                PDS_NOT_DELETED_3 + " USR", "None."
            },
            {
                INVALID_PR_JOBNAME + " TYP", "ERROR"
            },
            {
                INVALID_PR_JOBNAME + " FRM", "0=exploiter, 1=reservation"
            },
            {
                INVALID_PR_JOBNAME + " TXT",
                "The following port reservation requested by msys service {0} is invalid:\n\n{1}"
            },
            {
                INVALID_PR_JOBNAME + " XPL",
                "Only the msys service TCPIP-REFRESH may request a port reservation with jobname *, INTCLIEN, or RESERVED.  The reservation shown above was requested by a different msys service."
            },
            {
                INVALID_PR_JOBNAME + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_JOBNAME + " USR",
                "Change the port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_OPTIONS + " TYP", "ERROR"
            },
            {
                INVALID_PR_OPTIONS + " FRM", "0=exploiter, 1=reservation"
            },
            {
                INVALID_PR_OPTIONS + " TXT",
                "The following port reservation requested by msys service {0} is invalid:\n\n{1}"
            },
            {
                INVALID_PR_OPTIONS + " XPL",
                "The reservation shown above is not logically consistent because it contains options that are not valid."
            },
            {
                INVALID_PR_OPTIONS + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_OPTIONS + " USR",
                "Change the port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_OVERLAP_PORT + " TYP", "ERROR"
            },
            {
                INVALID_PR_OVERLAP_PORT + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_OVERLAP_PORT + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort or port range:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort or port range:\n\t{3}\n"
            },
            {
                INVALID_PR_OVERLAP_PORT + " XPL",
                "One of the above reservations is for a single port, and the other is for a port range containing the single port.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_OVERLAP_PORT + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_OVERLAP_PORT + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_OVERLAP_RANGE + " TYP", "ERROR"
            },
            {
                INVALID_PR_OVERLAP_RANGE + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_OVERLAP_RANGE + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort range:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort range:\n\t{3}\n"
            },
            {
                INVALID_PR_OVERLAP_RANGE + " XPL",
                "The above reservations are for two overlapping port ranges.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_OVERLAP_RANGE + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_OVERLAP_RANGE + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_UDP + " TYP", "ERROR"
            },
            {
                INVALID_PR_UDP + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_UDP + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort:\n\t{3}\n"
            },
            {
                INVALID_PR_UDP + " XPL",
                "The above reservations are for the same UDP port.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_UDP + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_UDP + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_RESERVED + " TYP", "ERROR"
            },
            {
                INVALID_PR_RESERVED + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_RESERVED + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort:\n\t{3}\n"
            },
            {
                INVALID_PR_RESERVED + " XPL",
                "One of the above reservations is trying to block access to the TCP port, and the other is trying to reserve the port.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_RESERVED + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_RESERVED + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_SAME_BIND + " TYP", "ERROR"
            },
            {
                INVALID_PR_SAME_BIND + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_SAME_BIND + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort:\n\t{3}\n"
            },
            {
                INVALID_PR_SAME_BIND + " XPL",
                "The above reservations are trying to reserve the TCP port for two different applications, but the applications are trying to bind to the same IP address.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_SAME_BIND + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_SAME_BIND + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_TN_NO_BIND + " TYP", "ERROR"
            },
            {
                INVALID_PR_TN_NO_BIND + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_TN_NO_BIND + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort:\n\t{3}\n"
            },
            {
                INVALID_PR_TN_NO_BIND + " XPL",
                "The TCP port is reserved for the Telnet 3270 server, but the above reservations are trying to reserve the port for other applications.  This is allowed only if all or all but one of the applications binds to a unique IP address.  But neither one of the above reservations specifies an address for its application to bind to.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_TN_NO_BIND + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_TN_NO_BIND + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                INVALID_PR_TN_SHAREPORT + " TYP", "ERROR"
            },
            {
                INVALID_PR_TN_SHAREPORT + " FRM",
                "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_TN_SHAREPORT + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort:\n\t{3}\n"
            },
            {
                INVALID_PR_TN_SHAREPORT + " XPL",
                "The TCP port is reserved for the Telnet 3270 server, but one of the above reservations is trying to share the port.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_TN_SHAREPORT + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_TN_SHAREPORT + " USR",
                "Change the conflicting port reservation, then run the refresh or update task again."
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_PORT + " TYP", "ACTION"
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_PORT + " FRM",
                "0=commitedPortsDsn"
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_PORT + " TXT",
                "Add INCLUDE in active profile to point to committed port member:\n{0}"
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_PORT + " XPL",
                "During the prerefresh dialog, you did not specify a TCPIP profile.  Therefore, msys will not modify your profile to point to the new msys created ports member."
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_PORT + " SYS",
                "During future update tasks, msys will update the committed port member."
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_PORT + " USR",
                "Hint: If you do not want msys to manage the active port member, you can merge the committed port member into your active configuration instead of adding an INCLUDE statement."
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT + " TYP", "ACTION"
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT + " FRM",
                "0=commitedPortsDsn"
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT + " TXT",
                "Add INCLUDE in active profile to point to committed port member:\n{0}"
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT + " XPL",
                "During the prerefresh dialog, you did not specify either a port or TCPIP profile data set.  Therefore, msys will not modify your profile to point to the new msys created ports member."
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT + " SYS",
                "During future update tasks, msys will update the committed port member."
            },
            {
                MANUAL_ACTION_COMMIT_NOPROFILE_NOPORT + " USR",
                "Hint: If you do not want msys to manage the active port member, you can merge the committed port member into your active configuration instead of adding an INCLUDE statement."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_PORT + " TYP", "ACTION"
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_PORT + " FRM", "0=commitedPortsDsn"
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_PORT + " TXT",
                "Verify your active profile does not need to be updated."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_PORT + " XPL",
                "The commit undo task will delete the data set, {0}, which contains the port member.\nWhen you customized the prerefresh panels you did not specify a profile data set.  Therefore, msys did not attempt to modify the profile to point to the msys created ports member.  You should verify that no TCPIP profiles use an INCLUDE statement to point to the msys created ports member."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_PORT + " SYS",
                "Processing continues."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_PORT + " USR",
                "Verify no TCPIP profiles point to the msys created ports member."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_NOPORT + " TYP", "ACTION"
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_NOPORT + " FRM", "0=commitedPortsDsn"
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_NOPORT + " TXT",
                "Verify your active profile does not need to be updated."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_NOPORT + " XPL",
                "The commit undo task will delete the data set, {0}, which contains the port member.\nWhen you customized the prerefresh panels you did not specify either a port or a profile data set.  Therefore, msys did not attempt to modify the profile to point to the msys created ports member.  You should verify that no TCPIP profiles use an INCLUDE statement to point to the msys created ports member."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_NOPORT + " SYS",
                "Processing continues."
            },
            {
                MANUAL_ACTION_UNDO_NOPROFILE_NOPORT + " USR",
                "Verify no TCPIP profiles point to the msys created ports member."
            },
            {
                TCPIP_PDS_CREATED + " TYP", "INFORMATION"
            },
            {
                TCPIP_PDS_CREATED + " FRM", "0=name"
            },
            {
                TCPIP_PDS_CREATED + " TXT", "Successfully created {0}."
            },
            {
                TCPIP_PDS_CREATED + " XPL",
                "The data set, {0}, was created successfully.  In simulate mode, it was not created."
            },
            {
                TCPIP_PDS_CREATED + " SYS", "Processing continues."
            },
            {
                TCPIP_PDS_CREATED + " USR", "None."
            },
            {
                TCPIP_PDS_DELETED + " TYP", "INFORMATION"
            },
            {
                TCPIP_PDS_DELETED + " FRM", "0=name"
            },
            {
                TCPIP_PDS_DELETED + " TXT", "Successfully deleted {0}."
            },
            {
                TCPIP_PDS_DELETED + " XPL",
                "The data set, {0}, was deleted successfully.  In simulate mode, it was not deleted."
            },
            {
                TCPIP_PDS_DELETED + " SYS", "Processing continues."
            },
            {
                TCPIP_PDS_DELETED + " USR", "None."
            },
            {
                TCPIP_PDS_MEMBER_CREATED + " TYP", "INFORMATION"
            },
            {
                TCPIP_PDS_MEMBER_CREATED + " FRM", "0=name"
            },
            {
                TCPIP_PDS_MEMBER_CREATED + " TXT", "Successfully created member {0}."
            },
            {
                TCPIP_PDS_MEMBER_CREATED + " XPL",
                "The data set member, {0}, was created successfully.  In simulate mode, it was not created."
            },
            {
                TCPIP_PDS_MEMBER_CREATED + " SYS", "Processing continues."
            },
            {
                TCPIP_PDS_MEMBER_CREATED + " USR", "None."
            },
            {
                TCPIP_PDS_MEMBER_COPIED + " TYP", "INFORMATION"
            },
            {
                TCPIP_PDS_MEMBER_COPIED + " FRM", "0=source, 1=target"
            },
            {
                TCPIP_PDS_MEMBER_COPIED + " TXT", "Successfully copied {0} to {1}"
            },
            {
                TCPIP_PDS_MEMBER_COPIED + " XPL",
                "The contents of data set, {0}, were copied successfully to data set, {1}.  In simulate mode, no copy occurred."
            },
            {
                TCPIP_PDS_MEMBER_COPIED + " SYS", "Processing continues."
            },
            {
                TCPIP_PDS_MEMBER_COPIED + " USR", "None."
            },
            {
                TCPIP_PDS_MISSING + " TYP", "ERROR"
            },
            {
                TCPIP_PDS_MISSING + " FRM", "0=name"
            },
            {
                TCPIP_PDS_MISSING + " TXT", "Data set does not exist {0}."
            },
            {
                TCPIP_PDS_MISSING + " XPL",
                "The data set, {0}, may be required for the ongoing process.  This data set is currently not accessible or no longer exists."
            },
            {
                TCPIP_PDS_MISSING + " SYS",
                "If the member is required to continue, the processing stopped and the task failed.  Otherwise, msys continued processing the task."
            },
            {
                TCPIP_PDS_MISSING + " USR",
                "If the msys task completed successfully, no further action is required.  If the msys task failed, and the data set is uncataloged, catalog it and run this task again.  If the data set is deleted, you must create a data set with the same name and run the undo update and commit undo tasks to allow msys to continue."
            },
            {
                TCPIP_PDS_MEMBER_MISSING + " TYP", "ERROR"
            },
            {
                TCPIP_PDS_MEMBER_MISSING + " FRM", "0=name"
            },
            {
                TCPIP_PDS_MEMBER_MISSING + " TXT",
                "Data set, {0}, does not contain expected member."
            },
            {
                TCPIP_PDS_MEMBER_MISSING + " XPL",
                "The data set, {0}, does not contain a required member.  It has likely been manually modified and msys cannot process the data set.  This member may be required for the ongoing process."
            },
            {
                TCPIP_PDS_MEMBER_MISSING + " SYS",
                "If the data set is required to continue, the processing stopped and the task failed.   Otherwise, msys continued processing the task."
            },
            {
                TCPIP_PDS_MEMBER_MISSING + " USR",
                "If the msys task failed, you should create this member in the data set and run the undo update and commit undo tasks to allow msys to continue.  If the msys task completed successfully, no further action is required."
            },
            {
                TCPIP_PDS_NOT_DELETED + " TYP", "INFORMATION"
            },
            {
                TCPIP_PDS_NOT_DELETED + " FRM", "0=name"
            },
            {
                TCPIP_PDS_NOT_DELETED + " TXT",
                "Data set, {0}, could not be deleted."
            },
            {
                TCPIP_PDS_NOT_DELETED + " XPL",
                "The data set, {0}, could not be deleted.  Either the data set could not be found or the deletion failed."
            },
            {
                TCPIP_PDS_NOT_DELETED + " SYS", "Processing continues."
            },
            {
                TCPIP_PDS_NOT_DELETED + " USR",
                "If the data set still exists, it is now safe for you to delete it manually."
            },
            {
                TCPIP_PDS_NOT_DELETED_MEMBER_MISSING + " TYP", "INFORMATION"
            },
            {
                TCPIP_PDS_NOT_DELETED_MEMBER_MISSING + " FRM", "0=name"
            },
            {
                TCPIP_PDS_NOT_DELETED_MEMBER_MISSING + " TXT",
                "Data set, {0}, could not be deleted."
            },
            {
                TCPIP_PDS_NOT_DELETED_MEMBER_MISSING + " XPL",
                "The data set, {0}, could not be deleted because it does not contain a required member."
            },
            {
                TCPIP_PDS_NOT_DELETED_MEMBER_MISSING + " SYS",
                "Processing continues."
            },
            {
                TCPIP_PDS_NOT_DELETED_MEMBER_MISSING + " USR",
                "If the data set still exists, it is now safe for you to delete it manually."
            },
            {
                TCPIP_COMMIT_REQUEST_CREATED + " TYP", "INFORMATION"
            },
            {
                TCPIP_COMMIT_REQUEST_CREATED + " FRM", ""
            },
            {
                TCPIP_COMMIT_REQUEST_CREATED + " TXT", "Commit request created."
            },
            {
                TCPIP_COMMIT_REQUEST_CREATED + " XPL",
                "A commit request was successfully created.  In simulate mode, it was not created."
            },
            {
                TCPIP_COMMIT_REQUEST_CREATED + " SYS",
                "Processing continues."
            },
            {
                TCPIP_COMMIT_REQUEST_CREATED + " USR", "None."
            },
            {
                TCPIP_NO_REFRESH + " TYP", "INFORMATION"
            },
            {
                TCPIP_NO_REFRESH + " FRM", ""
            },
            {
                TCPIP_NO_REFRESH + " TXT", "Nothing to refresh."
            },
            {
                TCPIP_NO_REFRESH + " XPL",
                "There is no data set specified to refresh."
            },
            {
                TCPIP_NO_REFRESH + " SYS",
                "Processing continues."
            },
            {
                TCPIP_NO_REFRESH + " USR", "None."
            },
            {
                TCPIP_PROFILE_SUCCESS + " TYP", "INFORMATION"
            },
            {
                TCPIP_PROFILE_SUCCESS + " FRM", "0=profile, 1=ports"
            },
            {
                TCPIP_PROFILE_SUCCESS + " TXT",
                "TCPIP PROFILE check or update was successful."
            },
            {
                TCPIP_PROFILE_SUCCESS + " XPL",
                "TCPIP PROFILE data set, {0}, does contain the INCLUDE to the TCPIP PORTS data set {1}."
            },
            {
                TCPIP_PROFILE_SUCCESS + " SYS",
                "Processing continues."
            },
            {
                TCPIP_PROFILE_SUCCESS + " USR", "None."
            },
            {
                TCPIP_PROFILE_ERROR + " TYP", "ERROR"
            },
            {
                TCPIP_PROFILE_ERROR + " FRM", "0=profile, 1=ports"
            },
            {
                TCPIP_PROFILE_ERROR + " TXT",
                "TCPIP PROFILE check or update failed."
            },
            {
                TCPIP_PROFILE_ERROR + " XPL",
                "TCPIP PROFILE data set, {0}, does not contain the INCLUDE to the TCPIP PORTS data set, {1}."
            },
            {
                TCPIP_PROFILE_ERROR + " SYS",
                "Processing stops."
            },
            {
                TCPIP_PROFILE_ERROR + " USR",
                "Specify a valid TCPIP PROFILE in the pre-refresh dialog or add a valid INCLUDE statement into the PROFILE which points to the specified PORTS data set."
            },
            {
                TCPIP_VOLSER_NOT_ONLINE + " TYP", "ERROR"
            },
            {
                TCPIP_VOLSER_NOT_ONLINE + " FRM", ""
            },
            {
                TCPIP_VOLSER_NOT_ONLINE + " TXT",
                "The volume {0} is not online"
            },
            {
                TCPIP_VOLSER_NOT_ONLINE + " XPL",
                ""
            },
            {
                TCPIP_VOLSER_NOT_ONLINE + " SYS",
                ""
            },
            {
                TCPIP_VOLSER_NOT_ONLINE + " USR",
                ""
            },
            {
                TCPIP_DATASET_INFO_1 + " TYP", "INFORMATION"
            },
            {
                TCPIP_DATASET_INFO_1 + " FRM", ""
            },
            {
                TCPIP_DATASET_INFO_1 + " TXT",
                "Dataset: {0}({1}) on {2}"
            },
            {
                TCPIP_DATASET_INFO_1 + " XPL",
                ""
            },
            {
                TCPIP_DATASET_INFO_1 + " SYS",
                ""
            },
            {
                TCPIP_DATASET_INFO_1 + " USR",
                ""
            },
            {
                TCPIP_DATASET_INFO_2 + " TYP", "INFORMATION"
            },
            {
                TCPIP_DATASET_INFO_2 + " FRM", ""
            },
            {
                TCPIP_DATASET_INFO_2 + " TXT",
                "Dataset: {0}({1})"
            },
            {
                TCPIP_DATASET_INFO_2 + " XPL",
                ""
            },
            {
                TCPIP_DATASET_INFO_2 + " SYS",
                ""
            },
            {
                TCPIP_DATASET_INFO_2 + " USR",
                ""
            },
            {
                TCPIP_DATASET_INFO_3 + " TYP", "INFORMATION"
            },
            {
                TCPIP_DATASET_INFO_3 + " FRM", ""
            },
            {
                TCPIP_DATASET_INFO_3 + " TXT",
                "{0}({1}) on {2}"
            },
            {
                TCPIP_DATASET_INFO_3 + " XPL",
                ""
            },
            {
                TCPIP_DATASET_INFO_3 + " SYS",
                ""
            },
            {
                TCPIP_DATASET_INFO_3 + " USR",
                ""
            },
            {
                TCPIP_DATASET_INFO_4 + " TYP", "INFORMATION"
            },
            {
                TCPIP_DATASET_INFO_4 + " FRM", ""
            },
            {
                TCPIP_DATASET_INFO_4 + " TXT",
                "{0} on {2}"
            },
            {
                TCPIP_DATASET_INFO_4 + " XPL",
                ""
            },
            {
                TCPIP_DATASET_INFO_4 + " SYS",
                ""
            },
            {
                TCPIP_DATASET_INFO_4 + " USR",
                ""
            },
            {
                IOEXCEPTION_OCCURRED + " TYP",
                "ERROR"
            },
            {
                IOEXCEPTION_OCCURRED + " FRM",
                ""
            },
            {
                IOEXCEPTION_OCCURRED + " TXT",
                "An IO exception occurred"
            },
            {
                IOEXCEPTION_OCCURRED + " XPL",
                ""
            },
            {
                IOEXCEPTION_OCCURRED + " SYS",
                ""
            },
            {
                IOEXCEPTION_OCCURRED + " USR",
                ""
            },
            {
                DATASET_OPEN_FAILED + " TYP",
                "ERROR"
            },
            {
                DATASET_OPEN_FAILED + " FRM",
                ""
            },
            {
                DATASET_OPEN_FAILED + " TXT",
                "The opening of {0} failed"
            },
            {
                DATASET_OPEN_FAILED + " XPL",
                ""
            },
            {
                DATASET_OPEN_FAILED + " SYS",
                ""
            },
            {
                DATASET_OPEN_FAILED + " USR",
                ""
            },
            {
                LDAP_CANNOT_BE_READ + " TYP",
                "ERROR"
            },
            {
                LDAP_CANNOT_BE_READ + " FRM",
                ""
            },
            {
                LDAP_CANNOT_BE_READ + " TXT",
                "Could not read TCPIP private data from LDAP."
            },
            {
                LDAP_CANNOT_BE_READ + " XPL",
                ""
            },
            {
                LDAP_CANNOT_BE_READ + " SYS",
                ""
            },
            {
                LDAP_CANNOT_BE_READ + " USR",
                ""
            },
            {
                INVALID_GLOBAL_NAME + " TYP",
                "ERROR"
            },
            {
                INVALID_GLOBAL_NAME + " FRM",
                ""
            },
            {
                INVALID_GLOBAL_NAME + " TXT",
                "The Global Name is not valid: {0}."
            },
            {
                INVALID_GLOBAL_NAME + " XPL",
                ""
            },
            {
                INVALID_GLOBAL_NAME + " SYS",
                ""
            },
            {
                INVALID_GLOBAL_NAME + " USR",
                ""
            },
            {
                INVALID_PR_DUPLICATE + " TYP", "ERROR"
            },
            {
                INVALID_PR_DUPLICATE + " FRM", "0=exploiter1, 1=reservation1, 2=exploiter2, 3=reservation2"
            },
            {
                INVALID_PR_DUPLICATE + " TXT",
                "The following port reservations conflict with each other:\n\nFirst exploiter:\n\t{0}\nPort or port range:\n\t{1}\n\nSecond exploiter:\n\t{2}\nPort or port range:\n\t{3}\n"
            },
            {
                INVALID_PR_DUPLICATE + " XPL",
                "The above reservations are duplicates because they request the same ports for the same application.  This situation is a conflict and is rejected."
            },
            {
                INVALID_PR_DUPLICATE + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_DUPLICATE + " USR",
                "Change or remove one of the reservations, then run the refresh or update task again."
            },
            {
                INVALID_PR_RANGE + " TYP", "ERROR"
            },
            {
                INVALID_PR_RANGE + " FRM", "0=exploiter, 1=reservation"
            },
            {
                INVALID_PR_RANGE + " TXT",
                "The following port reservation requested by msys service {0} is invalid:\n\n{1}"
            },
            {
                INVALID_PR_RANGE + " XPL",
                "Only the msys service TCPIP-REFRESH may request a port range reservation.  The port range shown above was requested by a different msys service."
            },
            {
                INVALID_PR_RANGE + " SYS",
                "The refresh or update task fails."
            },
            {
                INVALID_PR_RANGE + " USR",
                "Change the port range reservation, then run the refresh or update task again."
            },
            {
                START_DIRECTORY_MISMATCH + " TYP",
                "INFORMATION"
            },
            {
                START_DIRECTORY_MISMATCH + " FRM",
                ""
            },
            {
                START_DIRECTORY_MISMATCH + " TXT",
                "The setting for the default working directory (STARTDIRECTORY) and the setting for the anonymous file access conflict.  If you proceed anonymous users will not be able to log in.  Do you want to proceed?"
            },
            {
                START_DIRECTORY_MISMATCH + " XPL",
                "You have specified to allow anonymous logins and set the ANONYMOUSLEVEL = 3.  Therefore, the anonymous file access setting must match the STARTDIRECTORY settings.  If STARTDIRECTORY is set to HFS and the anonymous file access is set to MVS data sets only, then anonymous clients will not be allowedto log in.   Or if the STARTDIRECTORY is set to MVS and the anonymous file access is set to HFS files only, then anonymous clients will not be allowed to log in."
            },
            {
                START_DIRECTORY_MISMATCH + " SYS",
                "If you select Yes, you will proceed and the settings will remain in conflict.  If you select No, you will return to the panel."
            },
            {
                START_DIRECTORY_MISMATCH + " USR",
                "It is likely you will want to change your anonymous file access settings to avoid this conflict.   This setting is located on the Anonymous Logins: File Access and Permissions panel and is accessed by clicking the Restrictions... button on the Anonymous Login panel."
            },
            {
                PORT_CONFLICTS_WITH_FTP + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_FTP + " FRM", "0=ControlPortNumber,1=DataPortNumber,2=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_FTP + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} conflicts with an existing FTP server reservation. Do you want to bind this port to a specific IP address?"
            },
            {
                PORT_CONFLICTS_WITH_FTP + " XPL",
                "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}"
            },
            {
                PORT_CONFLICTS_WITH_FTP + " SYS",
                "If you select Yes, you will be asked for an IP address to bind port {0} to. If you select No, control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_FTP + " USR",
                "Select Yes to bind this port to a specific IP address. Select No to choose a different port number."
            },
            {
                PORT_CONFLICTS_WITH_TELNET + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_TELNET + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_TELNET + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} or the data connection port {1} conflict with an existing telnet 3270 reservation. Reserving these ports is currently not allowed."
            },
            {
                PORT_CONFLICTS_WITH_TELNET + " XPL",
                "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}"
            },
            {
                PORT_CONFLICTS_WITH_TELNET + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_TELNET + " USR",
                "Select OK and choose a different port number. If you would like to remove the telnet server using the conflicting port you can only delete it using the Telnet 3270 task."
            },
            {
                PORT_CONFLICTS_WITH_OTHER + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_OTHER + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_OTHER + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with reservations from jobs other than the FTP server. Do you want to override the existing reservations?"
            },
            {
                PORT_CONFLICTS_WITH_OTHER + " XPL",
                "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\nDo you want to remove these reservations?"
            },
            {
                PORT_CONFLICTS_WITH_OTHER + " SYS",
                "If you select Yes, the existing reservations will be removed and port {0} will be reserved for the FTP server.  If you select No, control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_OTHER + " USR",
                "Select Yes to remove the existing reservations and reserve port {0} for FTP. Select No to keep the existing reservations and choose a different port number.  If you select Yes, you may want to revisit the Port Reservations panel to insure the settings continue to meet your needs.  The Port Reservations panel is found within the Basic settings task."
            },
            {
                PORTRANGE_CONFLICTS_WITH_ALL + " TYP", "INFORMATION"
            },
            {
                PORTRANGE_CONFLICTS_WITH_ALL + " FRM", "0=PortRangeStart,1=PortRangeEnd,2=Conflicts"
            },
            {
                PORTRANGE_CONFLICTS_WITH_ALL + " TXT",
                "TCP ports {0} through {1} cannot be reserved for the FTP server because several ports in this range have already been reserved and cannot be overwritten. Please select another range."
            },
            {
                PORTRANGE_CONFLICTS_WITH_ALL + " XPL",
                "Reserving the port range for FTP server is not currently allowed because it would conflict with the following existing reservations:\n\n{2}"
            },
            {
                PORTRANGE_CONFLICTS_WITH_ALL + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORTRANGE_CONFLICTS_WITH_ALL + " USR",
                "Select OK and enter a different port range."
            },
            {
                PORT_CONFLICTS_WITH_OTHER_TELNET + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_OTHER_TELNET + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_OTHER_TELNET + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing Telnet 3270 and non-FTP reservations. Reserving these ports is currently not allowed."
            },
            {
                PORT_CONFLICTS_WITH_OTHER_TELNET + " XPL",
                "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}"
            },
            {
                PORT_CONFLICTS_WITH_OTHER_TELNET + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_OTHER_TELNET + " USR",
                "Select OK and choose a different port number."
            },
            {
                PORT_CONFLICTS_WITH_OTHER_FTP + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_OTHER_FTP + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_OTHER_FTP + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing FTP and non_FTP reservations. Reserving these ports is currently not allowed."
            },
            {
                PORT_CONFLICTS_WITH_OTHER_FTP + " XPL",
                "Reserving the ports for the FTP is not currently allowed because it would conflict with the following reservations:\n\n{2}"
            },
            {
                PORT_CONFLICTS_WITH_OTHER_FTP + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_OTHER_FTP + " USR",
                "Select OK and choose a different port number."
            },
            {
                PORT_CONFLICTS_WITH_FTP_TELNET + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_FTP_TELNET + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_FTP_TELNET + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing Telnet and FTP reservations. Reserving these ports is currently not allowed."
            },
            {
                PORT_CONFLICTS_WITH_FTP_TELNET + " XPL",
                "Reserving the ports for the FTP is not currently allowed because it would conflict with the following reservations:\n\n{2}"
            },
            {
                PORT_CONFLICTS_WITH_FTP_TELNET + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_FTP_TELNET + " USR",
                "Select OK and choose a different port number."
            },
            {
                PORT_CONFLICTS_WITH_FTP_DP + " TYP", "INFORMATION"
            },
            {
                PORT_CONFLICTS_WITH_FTP_DP + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                PORT_CONFLICTS_WITH_FTP_DP + " TXT",
                "There is a conflict reserving the ports required by the FTP server. The control connection port {0} and/or the data connection port {1} conflict with existing FTP server reservations. Reserving these ports is currently not allowed."
            },
            {
                PORT_CONFLICTS_WITH_FTP_DP + " XPL",
                "Reserving the ports for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\n"
            },
            {
                PORT_CONFLICTS_WITH_FTP_DP + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORT_CONFLICTS_WITH_FTP_DP + " USR",
                "Select OK and choose a different port number."
            },
            {
                PORTRANGE_CONFLICTS_WITH_FTP + " TYP", "INFORMATION"
            },
            {
                PORTRANGE_CONFLICTS_WITH_FTP + " FRM", "0=PortRangeStart,1=PortRangeEnd,2=Conflicts"
            },
            {
                PORTRANGE_CONFLICTS_WITH_FTP + " TXT",
                "TCP ports {0} through {1} cannot be reserved for the FTP server because ports in this range are already reserved by another FTP server. Please select a different range."
            },
            {
                PORTRANGE_CONFLICTS_WITH_FTP + " XPL",
                "Reserving the port range for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\n"
            },
            {
                PORTRANGE_CONFLICTS_WITH_FTP + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORTRANGE_CONFLICTS_WITH_FTP + " USR",
                "Select OK and choose a different port range."
            },
            {
                PORTRANGE_CONFLICTS_WITH_TELNET + " TYP", "INFORMATION"
            },
            {
                PORTRANGE_CONFLICTS_WITH_TELNET + " FRM", "0=PortRangeStart,1=PortRangeEnd,2=Conflicts"
            },
            {
                PORTRANGE_CONFLICTS_WITH_TELNET + " TXT",
                "TCP ports {0} through {1} cannot be reserved for the FTP server because ports in this range are already reserved by a telnet 3270 server. Please select a different range."
            },
            {
                PORTRANGE_CONFLICTS_WITH_TELNET + " XPL",
                "Reserving the port range for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\n"
            },
            {
                PORTRANGE_CONFLICTS_WITH_TELNET + " SYS",
                "Control will be returned to the FTP customization panels."
            },
            {
                PORTRANGE_CONFLICTS_WITH_TELNET + " USR",
                "Select OK and choose a different port range. If you would like to remove the telnet server using the conflicting port you can only delete it using the Telnet 3270 task."
            },
            {
                PORTRANGE_CONFLICTS_WITH_OTHER + " TYP", "INFORMATION"
            },
            {
                PORTRANGE_CONFLICTS_WITH_OTHER + " FRM", "0=PortRangeStart,1=PortRangeEnd,2=Conflicts"
            },
            {
                PORTRANGE_CONFLICTS_WITH_OTHER + " TXT",
                "TCP ports {0} through {1} cannot be reserved for the FTP server because ports in this range are already reserved by jobs other than the FTP server. Do you want to override the existing reservations?"
            },
            {
                PORTRANGE_CONFLICTS_WITH_OTHER + " XPL",
                "Reserving the port range for the FTP server is not currently allowed because it would conflict with the following reservations:\n\n{2}\nDo you want to remove these reservations?"
            },
            {
                PORTRANGE_CONFLICTS_WITH_OTHER + " SYS",
                "If you select Yes, the existing reservations will be removed and the port range will be reserved for the FTP server.  If you select No, control will be returned to the FTP customization panels."
            },
            {
                PORTRANGE_CONFLICTS_WITH_OTHER + " USR",
                "Select Yes to remove the existing reservations and reserve the port range for FTP. Select No to keep the existing reservations and choose a different port range. If you select Yes, you may want to revisit the Port Reservations panel to insure the settings continue to meet your needs. The Port Reservations panel is found within the Basic settings task."
            },
            {
                TN_PORT_CONFLICTS_FTP + " TYP", "INFORMATION"
            },
            {
                TN_PORT_CONFLICTS_FTP + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                TN_PORT_CONFLICTS_FTP + " TXT",
                "TCP port {0} cannot currently be reserved for TN3270. This port is already reserved for an FTP server. Please choose a different port."
            },
            {
                TN_PORT_CONFLICTS_FTP + " XPL",
                "Reserving port {0} for TN3270 is not currently allowed because it would conflict with the following existing reservations:\n\n{1}\n"
            },
            {
                TN_PORT_CONFLICTS_FTP + " SYS",
                "Control will be returned to the TN3270 customization panels."
            },
            {
                TN_PORT_CONFLICTS_FTP + " USR",
                "Select OK and choose a different port. If you would like to remove the FTP server using the conflicting port you can only delete it using the FTP server task."
            },
            {
                TN_PORT_BASIC_CONFLICTS_FTP + " TYP", "INFORMATION"
            },
            {
                TN_PORT_BASIC_CONFLICTS_FTP + " FRM", "0=PortNumber, 1=Conflicts"
            },
            {
                TN_PORT_BASIC_CONFLICTS_FTP + " TXT",
                "TCP port {0} cannot currently be reserved for TN3270. This port is already reserved for an FTP server. In order to define a TN3270 server using a port other than port 23 you must use the advanced setup. "
            },
            {
                TN_PORT_BASIC_CONFLICTS_FTP + " XPL",
                "Reserving port {0} for TN3270 is not currently allowed because it would conflict with the following existing reservations:\n\n{1}\n"
            },
            {
                TN_PORT_BASIC_CONFLICTS_FTP + " SYS",
                "Control will be returned to the TN3270 customization panels."
            },
            {
                TN_PORT_BASIC_CONFLICTS_FTP + " USR",
                "Select OK and choose the advanced setup to enter a port other than port 23. If you would like to remove the FTP server using the conflicting port you can only delete it using the FTP server task."
            },
            {
                DEFAULT_ROUTE_REPORT + " TYP", "INFORMATION"
            },
            {
                DEFAULT_ROUTE_REPORT + " FRM", "0=routers"
            },
            {
                DEFAULT_ROUTE_REPORT + " TXT",
                "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
            },
            {
                DEFAULT_ROUTE_REPORT + " XPL",
                "Some of the default routers you entered do not match any of your device links.  A default router''s IP address must either match the IP address of a device defined at the other end of a point-to-point (PTP) link or be located in the same subnet as a non-PTP link.  PTP links are those defined for CDLC, CLAW, CTC, SNA LU0, SNA LU62, and X.25 NPSI devices.  Following is a list of default routers for which there is no matching device link:\n\n{0}"
            },
            {
                DEFAULT_ROUTE_REPORT + " SYS",
                "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
            },
            {
                DEFAULT_ROUTE_REPORT + " USR",
                "For each default router listed above, you must either change the router''s IP address, change a link''s IP address, change the IP address of the device located at the other end of a PTP link or define a new link, in such a way that the router''s IP address adheres to the rules stated in the above explanation."
            },
            {
                OSPF_NEIGHBOR_MAIN_REPORT + " TYP", "INFORMATION"
            },
            {
                OSPF_NEIGHBOR_MAIN_REPORT + " FRM", "0=neighbors"
            },
            {
                OSPF_NEIGHBOR_MAIN_REPORT + " TXT",
                "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
            },
            {
                OSPF_NEIGHBOR_MAIN_REPORT + " XPL",
                "OSPF routing is selected, but router neighbors are defined that do not specify a router type (designated or non-designated).  Following is a list of incomplete neighbor definitions:\n\n{0}"
            },
            {
                OSPF_NEIGHBOR_MAIN_REPORT + " SYS",
                "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
            },
            {
                OSPF_NEIGHBOR_MAIN_REPORT + " USR",
                "This incomplete state is likely the result of you switching to OSPF routing after defining the neighbors listed above.  To correct this you must edit each neighbor listed above and select a router type.  To edit a neighbor, edit the appropriate device and navigate to the corresponding link, if necessary."
            },
            {
                LIS_MISSING_REPORT + " TYP", "INFORMATION"
            },
            {
                LIS_MISSING_REPORT + " FRM", "0=SVCLinks"
            },
            {
                LIS_MISSING_REPORT + " TXT",
                "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
            },
            {
                LIS_MISSING_REPORT + " XPL",
                "All ATM SVC links must be defined for connectivity to a specific Logical IP Subnet (LIS).  Following is a list of ATM SVC links that do not have a LIS defined:\n\n{0}"
            },
            {
                LIS_MISSING_REPORT + " SYS",
                "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
            },
            {
                LIS_MISSING_REPORT + " USR",
                "This incomplete state is likely the result of you deleting a LIS after defining one or more SVC links that reference the LIS.  To correct this you must edit each ATM SVC link listed above and select a LIS."
            },
            {
                PVC_MISSING_REPORT + " TYP", "INFORMATION"
            },
            {
                PVC_MISSING_REPORT + " FRM", "0=ARPsPVCs"
            },
            {
                PVC_MISSING_REPORT + " TXT",
                "Configuration is incomplete. Do you want to view the incomplete configuration anyway?"
            },
            {
                PVC_MISSING_REPORT + " XPL",
                "ATM ARP servers have been defined for connectivity via a specific PVC.  However, no ATM PVC link is defined with the same PVC name.  Following is a list of ARP servers with undefined PVC names:\n\n{0}"
            },
            {
                PVC_MISSING_REPORT + " SYS",
                "If you select Yes, you will be shown the available configurations.  However, the configuration is incomplete, and will likely result in unreliable behavior if activated.\nIf you select No, control will be returned to the TCP/IP customization panels."
            },
            {
                PVC_MISSING_REPORT + " USR",
                "To correct this you must define an ATM PVC link with the same PVC name as the one referenced by the ARP server definition.  Either update the ARP server definition, update an ATM PVC link definition, or add a new ATM PVC link such that the PVC names match between the link and the ARP server."
            }

        };
}

package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderCompound;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bind.schema.CimValueFolderRecord;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * Performs consistency checking on TCPIP Refresh Ports. 
 * 
  */
 
public class TcpipRefreshPortCheck extends TcpipPortsChecker {

    private static final String cvCopyRight = 
    	"\nLicensed Materials - Property of IBM\n" +
    	"5694-A01  " +
    	"(C) Copyright IBM Corp. 2001, 2004\n" +
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -\n" +
    	"Use, duplication or disclosure restricted by\n" +
    	"GSA ADP Schedule Contract with the IBM Corp.\n";
	
    /**
     *    The class self-identifier
     */
    private static final String cvClass = "TcpipRefreshPortCheck";

    /**
     *    Compile-time debug flag
     */
    private static final boolean DEBUG = false;

    /**
     *    Trace facility
     */
    private CimExtendedTrace ivTrace = null;

    /**
     *    Method self-identification
     */
    private String ivMethod = null;

    // constants used by the checkConsistency method of the TCPIP 'PORTS' leaf.
    private String cvTCPIPMessageFileName = "TCPIPMessages";
    private String cvTCPIPMessageFilePackage = "com.ibm.tcp";

    private String cvMemberLineComments = "MemberLineComments";
    private String cvPORTS = "P";
    private String cvPORTRANGES = "PR";
    private String cvOptionalComment = "OptionalComment";
    private String cvOptionalLineComment = "LC";
    private String cvOptionalFullLineComment = "FC";

    // element name constants
    private String cvPort = "Port";
    private String cvPortRange = "PortRange";
    private String cvStatements = "Statements";
    private String cvCommentLine = "CommentLine";
    private String cvComment = "Comment";
    private String cvOwner = "Owner";
    private String cvDescription = "Description";
    private String cvNumber = "Number";
    private String cvFirstPort = "FirstPort";
    private String cvProtocol = "Protocol";
    private String cvJobname = "Jobname";
    private String cvOurService = "TCPIP-REFRESH";

    /**
     * Returns null or empty input unchanged. Otherwise it edits a clone: it drops the member line
     * comments, cleans the P and PR lists, then passes the clone to the superclass check.
     */
    public CimValueFolder checkConsistency(CimValueFolder viewValues)
        throws CimException {

        //if viewvalues is null or empty return
        if (viewValues == null) {
            return viewValues;
        }

        if (viewValues.isEmpty()) {
            return viewValues;
        }

        ivMethod = "checkConsistency";
        ivTrace=viewValues.getTrace();
        CimValueFolder
            portsValues = null,
            portRangeValues = null,
            memberLineCommentsValues = null,
            retValues = null;

        // Cloning first keeps every later removal off the caller's folder.
        retValues = viewValues.createClone();
        // The folder is dumped before and after cleanup only when the trace level flag is set.
        if (CimExtendedTrace.cvTrcLvl == true) {
            ivTrace.information(
                retValues.toString(),
                cvClass,
                ivMethod);
        }

        // From here on viewValues refers to the clone, so the removals below touch only the copy.
        viewValues = retValues;

        memberLineCommentsValues =
            ((CimValueFolderRecord)viewValues).getElementByName(
                cvMemberLineComments);

        if (!memberLineCommentsValues.isEmpty()) {
            ((CimValueFolderRecord)viewValues).removeElementByName(
                cvMemberLineComments);
        }

        portsValues =
            ((CimValueFolderRecord)viewValues).getElementByName(
                cvPORTS);

        portRangeValues =
            ((CimValueFolderRecord)viewValues).getElementByName(
                cvPORTRANGES);

        // Port records carry up to 8 optional comment lines and port range records up to 7. These
        // counts must match the numbered elements in the schema.
        cleanUpList(portsValues, cvPort, 8);
        cleanUpList(
            portRangeValues,
            cvPortRange,
            7);

        if (CimExtendedTrace.cvTrcLvl == true) {
            ivTrace.information(
                retValues.toString(),
                cvClass,
                ivMethod);
        }

        retValues = super.checkConsistency(viewValues);

        return retValues;

    }

    /**
     * Cleans up the optional comment lines of the member Record
     * @param memberListRecord Member List Record
     * @param memberPhrase Member name phrase prefix
     * @param maxCommentLength Number of optional comment lines to check
     * @return the concatenated comments, or null if none were found
     */

    private String cleanUpComments(
        CimValueFolder memberListRecord,
        String memberPhrase,
        int maxCommentLength)
        throws CimException {
        CimValueFolder
            element = null;
        String cString = null;

        // Walks from the highest numbered line down to 1. Because concatenateComments puts each
        // new text in front, the result reads in line order. If line 1 holds "a" and line 3 holds
        // "c", line 3 gives "c" and then line 1 gives "a c".
        for (int ii = maxCommentLength - 1; ii >= 0; ii--) {
            // The lines below check to see if the optional line from the
            // schema was filled and if so concatenates the comments and
            // removes the line from the member instance
            element =
                ((CimValueFolderRecord)memberListRecord).getElementByName(
                    memberPhrase + cvOptionalComment + String.valueOf(ii + 1));

            // Each filled optional line is removed once read, so only the merged text survives.
            // Returns null when no line had text.
            if (!element.isEmpty()) {
                //a value has been found so concatenate the comments
                cString =
                    concatenateComments(
                        element,
                        (memberPhrase + cvOptionalLineComment + String.valueOf(ii + 1)),
                        cString);

                // remove the data
                ((CimValueFolderRecord)memberListRecord).removeElementByName(
                    memberPhrase
                        + cvOptionalComment
                        + String.valueOf(ii + 1));
            }
        }

        return cString;
    }

    /**
     * Clean up list elements
     * @param memberList Member List
     * @param memberPhrase Member name phrase prefix
     * @param maxCommentLength Number of optional comment lines to check
     * @see com.ibm.cim.bind.schema.CimValueFolder
     */
    private void cleanUpList(
        CimValueFolder memberList,
        String memberPhrase,
        int maxCommentLength)
        throws CimException {
        CimValueFolder
            memberListStatements = null,
            memberRecord = null,
            element = null;
        String
            concatComment = null;
        CimValueFolder elementValue = null;

        memberListStatements =
            ((CimValueFolderRecord)memberList).getElementByName(
                memberPhrase + cvStatements);

        // Iterates backwards so that removeElementAt(ii) shifts only elements already visited.
        for (int ii = ((CimValueFolderCompound)memberListStatements)
            .getNumberOfElements()
            - 1;
            ii >= 0;
            ii--) {
            memberRecord =
                ((CimValueFolderChoice)((CimValueFolderCompound)memberListStatements)
                    .getElementAt(ii))
                    .getCurrentChoice();
                    
            // A statement with no current choice is dropped, and so is a comment-only line. Only
            // real entries stay in the list.
            if (memberRecord != null) {
	            if (memberRecord.getName().equals(memberPhrase + cvCommentLine)) {
                    ((CimValueFolderCompound)memberListStatements)
                      .removeElementAt(ii);
	            }
	            else {
	                concatComment =
	                    cleanUpComments(
	                        memberRecord,
	                        memberPhrase,
	                        maxCommentLength);
	                element =
	                    ((CimValueFolderRecord)memberRecord).getElementByName(
	                        memberPhrase + cvComment);
	
	                // get the owner value
	                elementValue =
	                    ((CimValueFolderRecord)element).getElementByName(
	                        memberPhrase + cvOwner);
	                // The owner must be read here, because elementValue is reused for the
	                // description just below. A reservation without owner counts as "".
	                String owner = elementValue.isEmpty() ? "" : elementValue.getValue();
	
	                // get the description
	                elementValue =
	                    ((CimValueFolderRecord)element).getElementByName(
	                        memberPhrase + cvDescription);
	
	                // The description is rewritten only when optional comments were found. The
	                // description is appended after them.
	                if (concatComment != null) {
	                    if (!elementValue.isEmpty()) {
	                        concatComment +=
	                            " " + elementValue.getValue();
	                    }
	
	                    // check if comment overfilled
	                    if ((concatComment.length() + owner.length())
	                        > 129) {
	                        concatComment =
	                            concatComment.substring(
	                                0,
	                                129
	                                    - owner.length());
	                    }
	
	                    elementValue.setValue(concatComment);
	                }
	            }
            } else {
                ((CimValueFolderCompound)memberListStatements)
                  .removeElementAt(ii);
            }
        }

        // Ownership overlap is resolved only for the Port list, after its comments are cleaned.
        if (memberPhrase.equals(cvPort)) {
            fixOwnership(memberPhrase, (CimValueFolderList)memberListStatements);
        }
    }

    /** 
     *     Does the task of doing comment concatenation
     *
     *     @param  commentValue     parent of the comment lines
     *     @param  commentName      optional comment to be searched for
     *     @param  commentString    an previous comments found of the concat
     *     
     *     @see com.ibm.cim.bind.schema.CimValueFolder
     */
    private String concatenateComments(
    CimValueFolder commentValue,
    String commentName,
    String commentString)
    throws CimException {
    CimValueFolder interComp = null;
    String tempString = null;
    int substart=0;

    interComp = ((CimValueFolderRecord)commentValue).getElementByName(
            commentName);

    if (!interComp.isEmpty()) {
        //a value has been found so concatenate the comments
        tempString = interComp.getValue();
        // An empty value leaves commentString unchanged.
        if (tempString.length()>0 ) {
        	//only do this for non-blank comments
            if (";".equals(tempString.substring(0, 1))) {
            	//remove any leading ";" from the comment string
            	substart=1;
            }

            // The newly found text goes in front of what was gathered before. Callers rely on this
            // to rebuild line order while walking backwards.
            if (commentString == null) {
                commentString = tempString.substring(substart);
            } else {
                /* concatenate the strings keeping in first
                   the last comment			*/
                commentString = tempString.substring(substart) +
                    " " + commentString;
            }
         }	
    }

    return commentString;

}
    /**
     *     fixes overlapping of port and service ownership
     *
     *     @param  startPhrase         Member name phrase prefix
     *     @param  portsListComplex    complex folder of ports object
     *     
     *     @see com.ibm.cim.bind.schema.CimValueFolder
     */
    private void fixOwnership(
            String startPhrase,
            CimValueFolderList portsListComplex)
            throws CimException {
            // Compares every pair of entries, each entry against all later ones. Two entries clash
            // when the port number is an exact match and the protocol and jobname match ignoring
            // case.
            ivMethod = "fixOwnership";
            CimValueFolderRecord
                record1Part = null,
                record2Part = null;
            String
                ownerVal1 = null,
                ownerVal2 = null;
            CimValueFolder
                protocolVal1 = null,
                protocolVal2 = null,
                jobVal1 = null,
                jobVal2 = null,
                portVal1 = null,
                portVal2 = null,
                commentVal1 = null,
                commentVal2 = null;
            CimValueFolderChoice
                choice1 = null,
                choice2 = null;
    
            int count = portsListComplex.getNumberOfElements();
            String matchField = null,
            	compareField = null,
                protField = null,
                nameField = null;
    
            matchField = startPhrase + cvOwner;
            compareField = startPhrase + cvComment;
            String portNumber = null;
    
            // Port entries are keyed by Number and range entries by FirstPort.
            if (startPhrase.equals(cvPort)) {
                portNumber = startPhrase + cvNumber;
            } else {
                portNumber = startPhrase + cvFirstPort;
            }
    
            for (int ii = 0; ii < count; ii++) {
                choice1 =
                    ((CimValueFolderChoice)portsListComplex.getElementAt(ii));
                record1Part =
                    (CimValueFolderRecord)choice1.getCurrentChoice();
    
                for (int jj = ii + 1; jj < count; jj++) {
                    choice2 =
                        ((CimValueFolderChoice)portsListComplex.getElementAt(jj));
                    record2Part =
                        (CimValueFolderRecord)choice2.getCurrentChoice();
    
                    // compare the values from the second record from
                    // the current record
                    portVal1 = record1Part.getElementByName(portNumber);
                    portVal2 = record2Part.getElementByName(portNumber);
    
                    if (portVal1.getValue().equals(portVal2.getValue())) {
    
                        //compare the procol
                        protField = startPhrase + cvProtocol;
                        protocolVal1 =
                            record1Part.getElementByName(protField);
    
                        protocolVal2 =
                            record2Part.getElementByName(protField);
    
                        if (protocolVal1
                            .getValue()
                            .equalsIgnoreCase(protocolVal2.getValue())) {
                            //compare the jobname
                            nameField =
                                startPhrase + cvJobname;
                            jobVal1 =
                                record1Part.getElementByName(nameField);
    
                            jobVal2 =
                                record2Part.getElementByName(nameField);
    
                            if (jobVal1
                                .getValue()
                                .equalsIgnoreCase(jobVal2.getValue())) {
                                // search for matching comments
                                commentVal1 =
                                    ((CimValueFolderRecord)record1Part
                                        .getElementByName(compareField))
                                        .getElementByName(matchField);
                                commentVal2 =
                                    ((CimValueFolderRecord)record2Part
                                        .getElementByName(compareField))
                                        .getElementByName(matchField);
    
                                // Both the reference check and equals must fail, meaning the owner
                                // elements really differ. When they do, the entry owned by
                                // TCPIP-REFRESH is removed and the other owner keeps the port. The
                                // match against cvOurService is case sensitive.
                                if ((commentVal1 != commentVal2)
                                    && !commentVal1.equals(commentVal2)) {
                                    // A reservation without owner is ours.
                                    ownerVal1 = commentVal1.isEmpty()
                                        ? cvOurService : (commentVal1).getValue();
                                    ownerVal2 = commentVal2.isEmpty()
                                        ? cvOurService : (commentVal2).getValue();
    
                                    if (ownerVal1
                                        .equals(cvOurService)) {
                                        // this one should be dropped
                                        ((CimValueFolderCompound)portsListComplex).removeElementAt(ii);
                                        // Record ii is gone and a later element has shifted into
                                        // its slot. Stepping ii back makes the outer loop revisit
                                        // that slot. count follows the list size, and break is
                                        // needed because record1Part no longer belongs to the
                                        // list.
                                        ii--;
                                        count--;
                                        break;
                                    } else if (ownerVal2.equals(cvOurService)) {
                                        // this one should be dropped
                                        ((CimValueFolderCompound)portsListComplex).removeElementAt(jj);
                                        // Record jj is gone and a later element has shifted into
                                        // its slot, so jj steps back to visit it; count follows
                                        // the list size.
                                        jj--;
                                        count--;
                                    }
                                }
                            }
                        }
                    }
                }
            }    
    }
}

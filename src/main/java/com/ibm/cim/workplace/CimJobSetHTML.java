package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class provides an HTML description of a jobset
 */
public class CimJobSetHTML {
  private CimResJobSet ivJobSet;
  private String ivJobSetId;
  private CimResSysplex ivSysplex;
  private String ivSystem;
  private String ivSystemProfile;
  private String ivHostTask;
  private String ivTransferred;
  private String ivTransferredBy;
  private CimMessageHandler ivMessageHandler;
  private CimUICommon ivCommonUI;

  /**
   * Constructs an CimJobSetHTML object for a jobset
   *  
   */
  public CimJobSetHTML(CimResJobSet jobSet) throws CimException {
    ivJobSet = jobSet;
    // The upper-cased name is used only in message text; getFile uses the name as stored.
    ivJobSetId = ivJobSet.getName().toUpperCase();
    CimResImage img = ivJobSet.getImage();
    CimResSystem sys = img.getSystem();
    ivSysplex = sys.getSysplex();
    ivSystem = sys.getName();
    ivSystemProfile = img.getName();
    ivHostTask = CimTasks.getTaskCaption(ivJobSet.getTaskType());
    ivTransferred = ivJobSet.getAttribute("ibm-msysTransferDateTime");
    // The transfer timestamp is localized only when the attribute is set; otherwise null goes into
    // the title arguments.
    if (ivTransferred != null) {
      ivTransferred = CimUtil.generateLocalizedDateTime(ivTransferred, 3);
    }
    ivTransferredBy = ivJobSet.getOwnerUserId();
    ivCommonUI = (CimUICommon) CimContext.get("COMMON_UI");
    ivMessageHandler = (CimMessageHandler) CimContext.get("MSG_HANDLER");
  }

  /**
   * Adds any HTML for the participating services for the jobset
   * 
   * @param buf the HTML buffer to which to add the information
   */
  private void addHTMLForParticipatingServices(StringBuffer buf) throws CimException {
    String[] serviceArgs = { ivHostTask };
    CimMessage serviceMsg = ivMessageHandler.getCimMessage("CIMW1038", serviceArgs);
    buf.append("<br><br>\n");
    buf.append("<h2>" + serviceMsg.getText(false) + "</h2>");
    buf.append(serviceMsg.getExplanation(false));
    CimResService[] services = ivJobSet.getParticipants();
    CimResImage img = ivJobSet.getImage();
    // Services are shown with sysplex scope when the jobset's image is a sysplex image, and with
    // system scope otherwise.
    String scope = "SYSTEM";
    if (img.isSysplexImage()) {
      scope = "SYSPLEX";
    }
    buf.append("<table cellpadding=\"2\" cellspacing=\"2\" border=\"1\" width=\"100%\">\n");
    buf.append("  <tbody>\n");
    buf.append("    <tr>\n");
    // All participants go into one table row, one cell each; an empty array gives an empty row.
    for (int i = 0; i < services.length; i++) {
      String element = ivCommonUI.getDisplayServiceName(services[i], scope);
      buf.append("    <td>" + element + "</td>\n");
    }
    buf.append("    </tr>\n");
    buf.append("  </tbody>\n");
    buf.append("</table>\n");
  }

  /**
   * Adds header HTML for the jobset description
   * 
   * @param buf the HTML buffer to which to add the information
   */
  private void addHTMLHeader(StringBuffer buf) throws CimException {
    String[] titleArgs = { ivJobSetId, ivSysplex.toString(), ivSystem, ivSystemProfile, ivHostTask,
        ivTransferred, ivTransferredBy };
    CimMessage titleMsg = ivMessageHandler.getCimMessage("CIMW1037", titleArgs);
    buf.append("<!doctype html public \"-//w3c//dtd html 4.0 transitional//en\">\n");
    buf.append("<html>\n");
    buf.append("<head>\n");
    buf.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
    buf.append("<title>" + titleMsg.getText(false) + "</title>\n");
    buf.append("</head>\n");
    buf.append("<body>\n");
    buf.append("<center>\n");
    buf.append("<h1><u>" + titleMsg.getText(false) + "</u></h1>\n");
    buf.append("</center>\n");
    buf.append("<br>\n");
    buf.append("<table cellpadding=\"2\" cellspacing=\"5\" border=\"0\">\n");
    buf.append("  <tbody>\n");
    buf.append(titleMsg.getExplanation(false));
    buf.append("  </tbody>\n");
    buf.append("</table>\n");
    // The services section sits between the title block and the job table, so it is added before
    // the job table is opened.
    addHTMLForParticipatingServices(buf);
    String[] jobsArgs = { ivJobSetId };
    CimMessage jobsMsg = ivMessageHandler.getCimMessage("CIMW1039", jobsArgs);
    buf.append("<br><br>\n");
    buf.append("<h2>" + jobsMsg.getText(false) + "</h2>");
    buf.append(jobsMsg.getExplanation(false));
    buf.append("<br>\n");
    // This table is left open: getContents appends the per-system rows next, and addHTMLTrailer
    // closes tbody and table.
    buf.append("<table cellpadding=\"2\" cellspacing=\"2\" border=\"1\" width=\"100%\">\n");
    buf.append("  <tbody>\n");
  }

  /**
   * Adds trailer HTML for the jobset description
   * 
   * @param buf the HTML buffer to which to add the information
   */
  private static void addHTMLTrailer(StringBuffer buf) {
    // Closes the job table opened at the end of addHTMLHeader, so the two are always used as a
    // pair.
    buf.append("  </tbody>\n");
    buf.append("</table>\n");
    buf.append("</body>\n");
    buf.append("</html>\n");
  }

  /**
   * Adds HTML for a single job in the jobset description
   * 
   * @param dirAccess the directory access
   * @param buffers hashtable of systems and sbuffers
   * @param jobStepDE the job directory element
   * @param serialSequenceNumber the sequence order of the directory element in the jobset
   */
  private void getHTMLforOneJob(CimDirectoryAccess dirAccess, Hashtable buffers, CimJobStepDE jobStepDE,
      int serialSequenceNumber) throws CimException {
    String targetImageDN = jobStepDE.getProperties().getProperty("TargetDN");
    CimResImage targetImage = (CimResImage) ivSysplex.getContainedWithDNInSubtree(targetImageDN);
    String targetSystemName = targetImage.getSystem().getName();
    String supporterName = "";
    String[] supporterDNs = jobStepDE.getSupporterDNs();
    // Only the first supporter is shown. With no supporter DNs, or one not found in the sysplex,
    // the name stays empty.
    if (supporterDNs.length > 0) {
      CimResService supporter = (CimResService) ivSysplex.getContainedWithDNInSubtree(supporterDNs[0]);
      if (supporter != null) {
        String scope = "SYSTEM";
        if (targetImage.isSysplexImage()) {
          scope = "SYSPLEX";
        }
        supporterName = ivCommonUI.getDisplayServiceName(supporter, scope);
      }
    }
    String jobId = jobStepDE.getJobId();
    String sequenceNo = Integer.toString(serialSequenceNumber);
    String jobName = jobStepDE.getProperties().getProperty("JobName");
    String jesId = jobStepDE.getJobDE(dirAccess).getAttribute("ibm-msysJesId");
    String userId = jobStepDE.getProperties().getProperty("UserId");
    String[] oneJobArgs = { sequenceNo, jobName, jesId, supporterName, userId, jobId, targetSystemName };
    CimMessage oneJobMsg = ivMessageHandler.getCimMessage("CIMW1040", oneJobArgs);
    // Jobs are grouped by target system name. The first job of a system also writes the message's
    // system-action and text parts as the section opening; every job, the first included, adds its
    // explanation part.
    StringBuffer currentBuf = (StringBuffer) buffers.get(targetSystemName);
    if (currentBuf == null) {
      currentBuf = new StringBuffer();
      //
      // System was not yet in the hashtable
      //
      buffers.put(targetSystemName, currentBuf);
      //
      // Add the first line for this system
      //
      currentBuf.append(oneJobMsg.getSystemAction(false));
      currentBuf.append(oneJobMsg.getText(false));
    }
    currentBuf.append(oneJobMsg.getExplanation(false));
  }

  /**
   * Gets HTML contents for the jobset description
   * 
   * @return the HTML contents
   */
  private String getContents() throws CimException {
    StringBuffer buf = new StringBuffer();
    CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    Hashtable buffers = new Hashtable();
    CimJobStepDE[] jobSteps = ivJobSet.getJobSetDE().getJobSteps(dirAccess);
    CimJobSetDE jobSetDE = ivJobSet.getJobSetDE();
    // serialSequence[i] is paired with jobSteps[i], so the steps are sorted before the serial
    // numbers are taken from them.
    jobSetDE.sortSequenceNumbers(jobSteps);
    //
    // The tasks must be changed to the serial execution sequence
    //
    int[] serialSequence = jobSetDE.getSerialSequenceNumbers(jobSteps);
    for (int i = 0; i < jobSteps.length; ++i) {
      CimJobStepDE jobStep = jobSteps[i];
      getHTMLforOneJob(dirAccess, buffers, jobStep, serialSequence[i]);
    }
    addHTMLHeader(buf);
    // Hashtable key order is unspecified, so system sections come out in no set order; within a
    // section, jobs keep the order of the loop above.
    Enumeration systems = buffers.keys();
    while (systems.hasMoreElements()) {
      String system = (String) systems.nextElement();
      StringBuffer currentBuf = (StringBuffer) buffers.get(system);
      buf.append(currentBuf.toString());
    }
    addHTMLTrailer(buf);
    return buf.toString();
  }

  /**
   * Writes the HTML text file describing the jobset
   */
  void writeContents() throws CimException {
    // Written as UTF-8 to match the charset declared in the header's meta tag.
    try {
      // 
      // Open the HTML text file
      //
      PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getFile()),
          "UTF8")));
      try {
        out.print(getContents());
      } finally {
        out.close();
      }
    } catch (IOException e) {
      ((CimExtendedTrace) CimContext.get("TRACE")).traceException(e);
      // The original exception is traced first; the message repeats the job set id, the target
      // path and the I/O message.
      String[] errorArgs = { ivJobSetId, getFile().toString(), e.getMessage() };
      throw CimContext.createCimException("CIMW0661", errorArgs); //$NON-NLS-1$
    }
  }

  /**
   * Gets the HTML text file for this jobset
   * 
   * @return the HTML text file
   */
  File getFile() {
    // The path is relative to the working directory, under plugins. For example, job set "js1"
    // gives plugins/jobset_js1.html where the separator is '/'.
    return new File("plugins" + File.separator + "jobset_" + ivJobSet.getName() + ".html");
  }

  /**
   * Deletes the HTML text file for this jobset
   */
  void delete() {
    File file = getFile();
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * Deletes the HTML text file for the input jobset
   * 
   * @param jobSet the jobset
   */
  public static void deleteDescriptionFor(CimResJobSet jobSet) {
    try {
      // The constructor must resolve the image and system before the path is known. If that fails,
      // the file is taken as absent and nothing is deleted.
      CimJobSetHTML html = new CimJobSetHTML(jobSet);
      html.delete();
    } catch (CimException e) {
      //
      // Avoid any error and assume that the document does not exist
      //
    }
  }
}

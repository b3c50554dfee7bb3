package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

/**
 * CimUICommon and CimUIExecution both extend this interface. Methods they redeclare with identical
 * signatures share one implementation.
 */
public interface CimUIInterface {
  /**
   * Interface fields are implicitly public, static and final. The subinterfaces declare fields of
   * the same name that hide this one.
   */
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Example Vendor\n5694-A01\n" +
    "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Vendor.\n";

  /**
   * CimUIExecution redeclares this as setStatus(int statusType). The signature is the same, so one
   * method serves both.
   */
  public void setStatus(final int type);

  public void show();

  public void displayException(final CimException ce);

  /**
   * logon to the specified Sysplex
   * @return true if the connection was made
   */
  public boolean logonSysplex(final CimResSysplex sysplex);

  /**
   * logon to the sysplex that contains the specified image
   * @return true if the connection was made
   */
  public boolean logonSysplex(final CimResImage image);

  public boolean logonToSystem(final CimResImage image);
  /**
   * The Vector is raw, so element types are not checked at compile time. This overload returns the
   * chosen CimResSystem rather than a success flag.
   */
  public CimResSystem logonToSystem(final Vector allSystems);
  public CimResSystem logonToSystem(final Vector allSystems, final boolean allSystemsConfigured);
  public boolean logonToSystem(final CimResSystem system);

  /**
   * Displays a modal CimMessage.
   * @param msg The CimMessage
   * @param msgKind buttons to display in the message box
   * @param imageKind icon to display
   * @return The number of the pressed button
   */
  public int displayMessage(final CimMessage msg, final int msgKind, final int imageKind);
    
  /**
   * Displays a modal window with the given title and CimMessage.
   * @param title message box title
   * @param msg The CimMessage
   * @param msgKind buttons to display in the message box
   * @param imageKind icon to display
   * @return The number of the pressed button
   */
  public int displayMessage(final String title, final CimMessage msg, final int msgKind, final int imageKind);

  /**
   * Displays a modal window with a CimMessage created from the given exception.
   * @param e Exception that should be displayed
   * @param msgKind buttons to display in the message box
   * @param imageKind icon to display
   * @return The number of the pressed button
   */
  public int displayMessage(final CimException e, final int msgKind, final int imageKind);
    
  /**
   * Displays a modal window with the given title and a CimMessage created from the given exception.
   * @param title message box title
   * @param e Exception that should be displayed
   * @param msgKind buttons to display in the message box
   * @param imageKind icon to display
   * @return The number of the pressed button
   */
  public int displayMessage(final String title, final CimException e, final int msgKind, final int imageKind);
    
  /**
   * Displays a modal window with the given message.
   * @param title message to display
   * @param type buttons to display in the message box
   * @param imageKind icon to display
   * @return The number of the pressed button
   */
  public int displayMessage(final String title, final int type, final int imageKind);
    
  /**
   * Displays a modal window with the given title and message.
   * @param title message box title
   * @param msg message to display
   * @param msgKind buttons to display in the message box
   * @param imageKind icon to display
   * @return The number of the pressed button
   */
  public int displayMessage(final String title, final String msg, final int msgKind, final int imageKind);

  /**
   * The declared return type is Object, so callers must cast the result to the type they expect.
   */
  public Object displayDialog(final String className);

  public Object displayDialog(final String className, final String[] args);

  public String[] showSourceLdapWizard();

  public String titleOfMsgType(final int type);
}

// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public interface WizardStateMachine
{
  int getNextPage(int currentPage);
  void setButtonStates(int currentPage);
}

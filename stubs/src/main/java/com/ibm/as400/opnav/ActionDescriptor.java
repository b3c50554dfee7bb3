// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// One menu/tool-bar action a plug-in offers; the console reads the fields.
package com.ibm.as400.opnav;

public class ActionDescriptor
{
  int ivID;
  String ivText;
  String ivVerb;
  String ivHelpText;
  String ivMenuVerb;
  boolean ivContextMenuOnly;
  boolean ivDefault;
  boolean ivEnabled = true;
  int ivMenubarAction;
  int ivToolbarAction;
  int ivPosition = -1;
  ActionDescriptor[] ivSubactions;

  public ActionDescriptor()
  {
  }

  public ActionDescriptor(int id)
  {
    ivID = id;
  }

  public int getID()
  {
    return ivID;
  }

  public String getText()
  {
    return ivText;
  }

  public void setText(String s)
  {
    ivText = s;
  }

  public String getVerb()
  {
    return ivVerb;
  }

  public void setVerb(String s)
  {
    ivVerb = s;
  }

  public void setContextMenuOnly(boolean b)
  {
    ivContextMenuOnly = b;
  }

  public void setDefault(boolean b)
  {
    ivDefault = b;
  }

  public void setEnabled(boolean b)
  {
    ivEnabled = b;
  }

  public void setHelpText(String s)
  {
    ivHelpText = s;
  }

  public void setMenuVerb(String s)
  {
    ivMenuVerb = s;
  }

  public void setMenubarAction(int where)
  {
    ivMenubarAction = where;
  }

  public void setToolbarAction(int where)
  {
    ivToolbarAction = where;
  }

  public void setPosition(int pos)
  {
    ivPosition = pos;
  }

  public void setSubactions(ActionDescriptor[] sub)
  {
    ivSubactions = sub;
  }
}

// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// The settings are held; showing the dialog is not done yet.
package com.ibm.as400.ui.framework.java;

import java.io.File;

public class FileChooserDialog
{
  File ivCurrentDirectory;
  File ivSelectedFile;
  boolean ivMultiSelection;
  int ivSelectionMode;

  public File getCurrentDirectory()
  {
    return ivCurrentDirectory;
  }

  public void setCurrentDirectory(File f)
  {
    ivCurrentDirectory = f;
  }

  public File getSelectedFile()
  {
    return ivSelectedFile;
  }

  public void setSelectedFile(File f)
  {
    ivSelectedFile = f;
  }

  public void setMultiSelectionEnabled(boolean b)
  {
    ivMultiSelection = b;
  }

  public void setSelectionMode(int m)
  {
    ivSelectionMode = m;
  }

  public int showSaveDialog(WindowManager owner)
  {
    throw new UnsupportedOperationException("not yet implemented: FileChooserDialog.showSaveDialog");
  }
}

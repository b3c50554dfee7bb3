// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A file chooser: selection mode 101 = files only (the only one passed), 102 directories only,
// 103 both; showSaveDialog returns 200 when the user approves, 201 otherwise.
package com.ibm.as400.ui.framework.java;

import java.io.File;

import javax.swing.JFileChooser;

public class FileChooserDialog
{
  JFileChooser ivChooser = new JFileChooser();

  public File getCurrentDirectory()
  {
    return ivChooser.getCurrentDirectory();
  }

  public void setCurrentDirectory(File f)
  {
    ivChooser.setCurrentDirectory(f);
  }

  public File getSelectedFile()
  {
    return ivChooser.getSelectedFile();
  }

  public void setSelectedFile(File f)
  {
    ivChooser.setSelectedFile(f);
  }

  public void setMultiSelectionEnabled(boolean b)
  {
    ivChooser.setMultiSelectionEnabled(b);
  }

  public void setSelectionMode(int m)
  {
    ivChooser.setFileSelectionMode(m - 101);
  }

  public int showSaveDialog(WindowManager owner)
  {
    int r = ivChooser.showSaveDialog((owner == null) ? null : owner.getWindow());
    return (r == JFileChooser.APPROVE_OPTION) ? 200 : 201;
  }
}

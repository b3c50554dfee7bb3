// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public class ItemDescriptor extends AbstractDescriptor
{
  String ivImageFile;

  public ItemDescriptor(String name, String title)
  {
    ivName = name;
    ivTitle = title;
  }

  public ItemDescriptor(String name, String title, String imageFile)
  {
    this(name, title);
    ivImageFile = imageFile;
  }

  public void setImageFile(String f)
  {
    ivImageFile = f;
  }
}

// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public class NodeDescriptor extends AbstractDescriptor
{
  String ivImageFile;
  String ivExpandedImageFile;
  boolean ivLeaf;
  boolean ivExpandRequested;

  public NodeDescriptor()
  {
  }

  public NodeDescriptor(String name, String title, String imageFile, boolean leaf)
  {
    this(name, title, imageFile, null, leaf);
  }

  public NodeDescriptor(String name, String title, String imageFile, String expandedImageFile, boolean leaf)
  {
    ivName = name;
    ivTitle = title;
    ivImageFile = imageFile;
    ivExpandedImageFile = expandedImageFile;
    ivLeaf = leaf;
  }

  public String getImageFile()
  {
    return ivImageFile;
  }

  public void setImageFile(String f)
  {
    ivImageFile = f;
  }

  public void setExpandedImageFile(String f)
  {
    ivExpandedImageFile = f;
  }

  public boolean isLeaf()
  {
    return ivLeaf;
  }

  public void setLeaf(boolean b)
  {
    ivLeaf = b;
  }

  public void setExpandRequested(boolean b)
  {
    ivExpandRequested = b;
  }
}

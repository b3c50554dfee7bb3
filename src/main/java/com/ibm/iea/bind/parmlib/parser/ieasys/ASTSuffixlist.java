package com.ibm.iea.bind.parmlib.parser.ieasys;

import com.ibm.cim.bind.parser.CimToken;
import com.ibm.cim.common.CimException;

/** A suffix list, written in parentheses once it holds more than one suffix. */
public class ASTSuffixlist extends SimpleNode
{
  /** The text before and after a suffix that was read without parentheses, or null. */
  CimToken ivOpen, ivClose;

  public ASTSuffixlist(int id)
  {
    super(id);
  }

  public ASTSuffixlist(IeaIeasysParser p, int id)
  {
    super(p, id);
  }

  public void setStringValue(String s) throws CimException
  {
    super.setStringValue(s);
    if (ivOpen != null)
    {
      boolean list = s != null && s.indexOf(',') >= 0;
      ivOpen.image = list ? "(" : "";
      ivClose.image = list ? ")" : "";
    }
  }
}

package com.ibm.iea.bind.parmlib.parser;

import com.ibm.cim.bind.parser.CimChoiceTemplate;
import com.ibm.cim.bind.parser.CimListTemplate;
import com.ibm.cim.bind.parser.CimNodeTemplate;
import com.ibm.cim.bind.parser.CimSimpleNode;
import com.ibm.cim.bind.parser.CimSingleTemplate;
import com.ibm.cim.bind.parser.CimToken;

import java.util.Arrays;
import java.util.List;

/**
 * What the parmlib member grammars share: nodes of a type chosen while parsing, tokens made of
 * the text of other tokens, and the lists and groups that hold a node where the schema looks for
 * it. A node is a child of its list or group but a text item where its text stands, so the member
 * is written back in its own order. The templates tell the node factories how a new node is
 * written.
 */
public class IeaParserSupport
{
  /** Token of text taken from other tokens, carrying the blanks and comments in front of them. */
  static class Text extends CimToken
  {
    private CimToken ivSpecial;

    public CimToken specialTokens()
    {
      return ivSpecial;
    }
  }

  /** A token of the text, preceded by the blanks and comments of the token before (or none). */
  public static CimToken text(String image, CimToken before)
  {
    Text t = new Text();
    t.image = image;
    if (before != null)
      t.ivSpecial = before.specialTokens();
    return t;
  }

  /** The tokens first..last of the list as one token, with the blanks and comments between them. */
  public static CimToken join(List tokens, int first, int last)
  {
    StringBuffer image = new StringBuffer();
    for (int i = first; i <= last; i++)
    {
      CimToken p = (CimToken) tokens.get(i);
      if (i > first)
      {
        CimToken s = p.specialTokens();
        while (s != null && s.specialTokens() != null)
          s = s.specialTokens();
        for (; s != null && s != p; s = s.nextToken())
          image.append(s.image);
      }
      image.append(p.image);
    }
    return text(image.toString(), (CimToken) tokens.get(first));
  }

  /** A new node of the type (class "AST" + type beside the parser) as last child of the parent. */
  public static CimSimpleNode node(Class parser, String[] nodeTypes, String type, String name, CimSimpleNode parent)
  {
    try
    {
      CimSimpleNode n = (CimSimpleNode) Class.forName(parser.getPackage().getName() + ".AST" + type)
        .getConstructor(new Class[] { int.class }).newInstance(new Object[] { new Integer(Arrays.asList(nodeTypes).indexOf(type)) });
      n.setName(name);
      n.jjtSetParent(parent);
      parent.jjtAddChild(n, parent.jjtGetNumChildren());
      return n;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * A new node of the type under the parent or, with a path ("Type[:Name]/..."; a leading '/'
   * starts at the member), under the lists and groups it names. A list or group is made once,
   * as a text item of its holder where its first node stands.
   */
  public static CimSimpleNode place(Class parser, String[] nodeTypes, String type, String name, String path,
    CimSimpleNode parent, CimSimpleNode member)
  {
    if (path != null)
    {
      if (path.startsWith("/"))
        parent = member;
      String[] groups = path.substring(path.startsWith("/") ? 1 : 0).split("/");
      for (int g = 0; g < groups.length; g++)
      {
        String[] group = (groups[g] + ":" + groups[g]).split(":");
        CimSimpleNode holder = parent;
        parent = null;
        for (int i = 0; i < holder.jjtGetNumChildren(); i++)
          if (group[1].equals(((CimSimpleNode) holder.jjtGetChild(i)).getName()))
            parent = (CimSimpleNode) holder.jjtGetChild(i);
        if (parent == null)
        {
          parent = node(parser, nodeTypes, group[0], group[1], holder);
          holder.addTextItem(parent);
        }
      }
    }
    return node(parser, nodeTypes, type, name, parent);
  }

  /** A production: the items in sequence (text, the initial value, child nodes). */
  public static CimChoiceTemplate production(CimNodeTemplate[] items)
  {
    return new CimChoiceTemplate(new CimNodeTemplate[] { new CimListTemplate(1, 1, items) });
  }

  /** A production of any number of child nodes of the names and types ("Name:Type"). */
  public static CimChoiceTemplate any(String[] children)
  {
    CimNodeTemplate[] items = new CimNodeTemplate[children.length];
    for (int i = 0; i < children.length; i++)
      items[i] = optional(children[i]);
    return new CimChoiceTemplate(new CimNodeTemplate[] { new CimListTemplate(0, -1, items) });
  }

  /** A production of the text of a keyword and its value: "text" VALUE "end". */
  public static CimChoiceTemplate keyword(String text, String value, String end)
  {
    return production(new CimNodeTemplate[] { new CimSingleTemplate(CimSingleTemplate.TOKEN, text),
      new CimSingleTemplate(CimSingleTemplate.TOKEN, value, true), new CimSingleTemplate(CimSingleTemplate.TOKEN, end) });
  }

  /** Text of a production. */
  public static CimNodeTemplate text(String text)
  {
    return new CimSingleTemplate(CimSingleTemplate.TOKEN, text);
  }

  /** An optional child node of a production ("Name:Type"). */
  public static CimNodeTemplate optional(String child)
  {
    String[] c = child.split(":");
    return new CimListTemplate(0, 1, new CimNodeTemplate[] { new CimSingleTemplate(CimSingleTemplate.NODE, c[0], c[1]) });
  }
}

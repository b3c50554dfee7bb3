package com.ibm.tcp.parser;

import com.ibm.cim.bind.parser.CimToken;

/** JavaCC's token of the PORTS parser on the framework's token, so blanks and comments stay. */
public class Token extends CimToken {
  public Token next;
  public Token specialToken;
  public Token() {}
  public Token(int kind) { this(kind, null); }
  public Token(int kind, String image) { this.kind = kind; this.image = image; }
  public Object getValue() { return null; }
  public static Token newToken(int kind, String image) { return new Token(kind, image); }
  public static Token newToken(int kind) { return new Token(kind, null); }
  public CimToken nextToken() { return next; }
  public CimToken specialTokens() { return specialToken; }
}

/*
 * Filter stream that re-encodes every byte from ISO8859_1 to Cp1047 before passing it to the
 * wrapped stream.
 */
package com.ibm.cim.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that converts ISO8859_1 bytes to EBCDIC (Cp1047) before writing them.
 */
public class CimEbcdicOutputStream
  extends FilterOutputStream
{
  public CimEbcdicOutputStream(OutputStream out)
  {
      super(out);
  }

  public void write(int b)
    throws java.io.IOException
  {
      out.write(new String(new byte[] { (byte) b }, "ISO8859_1").getBytes("Cp1047")[0]);
  }

  public void write(byte[] b, int off, int len)
    throws java.io.IOException
  {
      // The whole array is converted, not only the slice; both charsets map one byte to one byte,
      // so off + i still lines up.
      byte[] byteArray = new String(b, "ISO8859_1").getBytes("Cp1047");

      for (int i = 0; i < len; i++) {
        out.write(byteArray[off + i]);
      }
  }
}

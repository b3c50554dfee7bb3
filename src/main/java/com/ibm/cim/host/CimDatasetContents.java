package com.ibm.cim.host;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the records of one dataset or local file in memory, with a 1-based current line number and
 * locate/edit margins. Public line numbers are 1-based; the index into contents is always
 * lineNumber - 1.
 */
public final class CimDatasetContents
{
  private DataFormat dataFormat;
  /**
   * The lines of this instance's dataset or file, read by its constructor.
   */
  private Vector contents;
  private Margins locateMargins;
  private Margins editMargins;
  private int currentLineNumber = 1;
  private CimDatasetDD dd;
  private final static String ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n";

  // Collection of Replace() calls that could not be executed (e.g. because
  // the replacing string was too long).
  public Hashtable replaceErrors = new Hashtable();
  /**
   * Upper bound for both margins and for any replaced line. Margins reads it when constructed, so
   * it must be assigned before any Margins is built.
   */
  int maximumRecordLength; 
  CimExtendedTrace trace;
  
  private final String className = this.getClass().getName();


  // ------------------------------------------------------------------------
  //   Constructors - CimDatasetDD Variants
  // ------------------------------------------------------------------------

  public CimDatasetContents(CimDatasetDD dd)
    throws CimException
  {
    String methodName = "CimDatasetContents(CimDatasetDD dd)";
    this.dd = dd;
    trace = CimExtendedTrace.getInstance(null, 0); 
    trace.diagnostic("Input parameters -- dd:\"" + dd.toString() + "\"", className, "CimDatasetContents(CimDatasetDD dd)");

    // The reader provides the dataset properties (e.g. record length and
    // record format) needed below.
    try
    {
      CimDatasetReader r = new CimDatasetReader(dd);
      CimDatasetProperties p = r.getProperties();
      // Contents are read before the format test because that test inspects the first record. An
      // empty dataset is plain text.
      contents = CimDatasetUtilities.read(dd);
      trace.diagnostic("contents:" + contents, className, "CimDatasetContents(CimDatasetDD dd)");

      //  Determine the maximum record length.
      maximumRecordLength = p.maxreclen;

    // If the dataset contents begin with a '//' sequence, the records are
    // 80 bytes long and the record format is fixed, the dataset is
    // treated as JCL; otherwise as plain text.
    dataFormat = (!contents.isEmpty() && contents.elementAt(0).toString().startsWith("//") && 
      maximumRecordLength == 80 && p.recfmF) 
        ? DataFormat.JCL : DataFormat.PLAINTEXT;

      trace.diagnostic(
        "maximumRecordLength:"+maximumRecordLength+", dataFormat:"+dataFormat,
        className, "CimDatasetContents(CimDatasetDD dd)");

      // Close the dataset after the data are read in.
      r.close(); 

    }
    catch (Exception e)
    {
      // Failures are traced and reach the caller as a CimException; an I/O failure as CIMS0707.
      trace.traceException(e);
      if (e instanceof CimException)
        throw (CimException)e;
      String[] fillIns = {dd.toString(), e.getMessage()};
      CimJava.throwCimException(null, "CIMS0707", fillIns);
    }

    //  The default locate range == the entire range of data
    locateMargins = new Margins(1, maximumRecordLength);

    //  The default replace range == the entire range of data
    editMargins = locateMargins;

  }


  public CimDatasetContents(CimDatasetDDName dsn, CimDatasetDDLocation loc)
    throws CimException
  {
    this(new CimDatasetDD(dsn, loc));
    String methodName = "CimDatasetContents(CimDatasetDDName dsn, CimDatasetDDLocation loc)";
    trace.diagnostic("Input parameters -- dsn:\"" + dsn.toString() + "\", loc:\"" + loc.toString() + "\"", className, "CimDatasetContents(CimDatasetDDName dsn, CimDatasetDDLocation loc)");
  }

/**
* Reads the contents directly from a local file instead of a dataset.
* Empty lines of the file are skipped.
*
* @param file the file to read
**/

  public CimDatasetContents(File file) throws CimException
  {
    // dd stays null for file contents; toString() checks for that.
    dd = null; // Not valid for this variant
    trace = CimExtendedTrace.getInstance(null, 0); 
    {
      contents = new Vector();
      try 
      {        
        //  Read the file contents line by line into the contents vector.
        BufferedReader in = 
          new BufferedReader(new FileReader(file));
     
        String result = "";
        // Empty lines are dropped, so line numbers count non-empty lines only, not the file's
        // physical lines.
        while ((result = in.readLine()) != null)
        {
           if(result.length()!=0)
           {
             contents.addElement(result);
           }
        }
        in.close();
      }
      catch (Throwable exc)
      {
         // A read failure is printed and reaches the caller as CIMS0707.
         exc.printStackTrace();
         String[] fillIns = {file.toString(), exc.getMessage()};
         CimJava.throwCimException(null, "CIMS0707", fillIns);
      }
    }

    // Record length assumed for files
    maximumRecordLength = 251;
    
    dataFormat = (!contents.isEmpty() && contents.elementAt(0).toString().startsWith("//") && 
      maximumRecordLength == 80) 
        ? DataFormat.JCL : DataFormat.PLAINTEXT;

    //  The default locate range == the entire range of data
    locateMargins = new Margins(1, maximumRecordLength);

    //  The default replace range == the entire range of data
    editMargins = locateMargins;

  }


  // ------------------------------------------------------------------------
  //   Methods.
  // ------------------------------------------------------------------------

  public void appendLineAfter(int lineNumber, String appendLine)
  {
    String methodName = "appendLineAfter (int lineNumber, String appendLine)";
    trace.diagnostic("lineNumber:" + lineNumber + ", appendLine:\"" + appendLine + "\"", className, methodName);
    // Padding example: with 10 lines and lineNumber 13, bestGuess is 9 and the loop adds three
    // filler records before appendLine. For a lineNumber within range, no filler is added.
    int bestGuess = nearestValidLineNumber(lineNumber) - 1;
    
    //  If the user wishes to append a line to a non-existent position in
    //  the dataset, extend the dataset to include the missing lines.
    
    for (int i = (bestGuess + 1); i < lineNumber; i++)
    {
      contents.addElement("\0x00");
    }

    contents.insertElementAt(appendLine, Math.max(lineNumber, 0));
    // The appended line becomes the current line.
    currentLineNumber = Math.max(lineNumber, 0) + 1;
  }


  /**
   *  Delete a particular line, identified by its index (known as 
   *  lineNumber).
   */
  public boolean deleteLine(int lineNumber)
  {
    String methodName = "appendLineAfter (int lineNumber, String appendLine)";
    trace.diagnostic("lineNumber:" + lineNumber, className, methodName);
    try 
    {
      // Later lines shift up by one. currentLineNumber is not adjusted. An out-of-range number
      // makes removeElementAt throw, and false is returned.
      contents.removeElementAt(lineNumber - 1);
      return true; // Positive outcome
    }
    catch (Exception e)
    {
      return false; // Deletion was not successful
    }
  }

  

  /**
   * Logs each rejected replacement, then clears the table, so errors are reported once per
   * successful write, and getReplaceErrors() is empty afterwards.
   */
  private void dumpReplaceErrors()
  {
    if (!replaceErrors.isEmpty())
    {
      trace.diagnostic("The following replace errors were logged:", className, "dumpReplaceErrors()");
      Enumeration e = replaceErrors.elements();
      while (e.hasMoreElements())
      {
        trace.diagnostic(e.nextElement().toString());
      } // while
    } // if
    replaceErrors.clear();
    
  } // dumpReplaceErrors()


  public Vector getContents()
  {
    // Returns the Vector itself, so changes by the caller are seen by this instance.
    return contents;
  }

  public String getCurrentLine()
  {
    return getLine(currentLineNumber);
  }


  public int getCurrentLineNumber()
  {
    return currentLineNumber;
  }


  public DataFormat getDataFormat()
  {
    return dataFormat;
  }


  public Margins getEditMargins()
  {
    return editMargins;
  }


  public String getLine(int lineNumber)
  {
    String methodName = "getLine(int lineNumber)";
    trace.diagnostic("Input parameter -- lineNumber:" + lineNumber + 
      ", contents.size():" + contents.size(), className, methodName);
    // Out-of-range numbers give "" instead of throwing, so "" cannot tell a missing line from an
    // empty record.
    return (lineNumber >= 1 && lineNumber <= contents.size())
      ? contents.elementAt(lineNumber - 1).toString()
      : "";
  }


  public int getLineNumberLast()
  {
    trace.diagnostic("contents.size():" + contents.size(), className, "getLineNumberLast()");
    return contents.size();
  }


  public Margins getLocateMargins()
  {
    return locateMargins;
  }


  public void insertLineBefore(int lineNumber, String insertLine)
  {
    String methodName = "insertLineBefore(int lineNumber, String insertLine)";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber +
      ", insertLine:\"" + insertLine + "\"", className, methodName);
    int bestGuess = nearestValidLineNumber(lineNumber) - 1;

    //  If the user wishes to insert a line at a non-existent position in
    //  the dataset, extend the dataset to include the missing lines.
    
    for (int i = (bestGuess + 1); i < lineNumber; i++)
    {
      contents.addElement("\0x00");
    }

    // Unlike appendLineAfter, currentLineNumber is left unchanged.
    contents.insertElementAt(insertLine, nearestValidLineNumber(lineNumber) - 1);
  }

  
  public String locate(int fromLineNumber, String locateString)
  {
    String methodName = "locate(int fromLineNumber, String locateString)";
    trace.diagnostic("Input parameters -- fromLineNumber:" + fromLineNumber +
      ", locateString:\"" + locateString + "\"", className, methodName);

    // Only the columns inside locateMargins are searched. The current line moves only on a hit; a
    // miss returns "".
    int indexOfLocatedLine = getIndexOfLocatedLine(locateString, fromLineNumber, locateMargins);
    if (indexOfLocatedLine >= 0)
    {
      currentLineNumber = indexOfLocatedLine+1;
      return contents.elementAt(indexOfLocatedLine).toString();
    }
    
    return "";
  }


  /**
   *   Clamp a line number to the range of existing lines: numbers below 1
   *   give 1, numbers beyond the last line give the last line number.
   */
  private int nearestValidLineNumber(int number)
  {
    String methodName = "nearestValidLineNumber(int number)";
    trace.diagnostic("Input parameters -- number:" + number, className, methodName);
    // With 10 lines: 0 gives 1, 15 gives 10, 5 gives 5. With no lines, any positive number gives
    // 0.
    return (number > 0) 
      ? (number > contents.size() 
        ? contents.size() 
        : number) 
      : 1;
  }


  public boolean replace(int lineNumber, String locateString, String replacement)
  {
    String methodName = "replace(int lineNumber, String locateString, String replacement)";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber + 
      ", locateString:\"" + locateString + "\"" + 
      ", replacement:\"" + replacement + "\"", className, methodName);
    return replace(lineNumber, locateString, replacement, Occurrence.FIRST, Scope.ONE);
  }


  public boolean replace(int lineNumber, String locateString, String replacement, Occurrence lineOcc)
  {
    String methodName = "replace(int lineNumber, String locateString, String replacement, Occurrence lineOcc)";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber + 
      ", locateString:\"" + locateString + "\"" + 
      ", replacement:\"" + replacement + "\"" + 
      ", lineOcc:" + lineOcc.toString(), className, methodName);
    return replace(lineNumber, locateString, replacement, lineOcc, Scope.ONE);
  }


  public boolean replace(int fromLineNumber, String locateString, String replacement, Occurrence lineOcc, Scope fileScope)
  {
    String methodName = "replace(int fromLineNumber, String locateString, String replacement, Occurrence lineOcc, Scope fileScope)";
    trace.diagnostic("Input parameters -- fromLineNumber:" + fromLineNumber + 
      ", locateString:\"" + locateString + "\"" + 
      ", replacement:\"" + replacement + "\"" + 
      ", lineOcc:" + lineOcc.toString() + 
      ", fileScope:\"" + fileScope.toString() + "\"", className, methodName);
    // The match may be on a line after fromLineNumber; all the work below starts from the line
    // actually found.
    int indexOfLocatedLine = getIndexOfLocatedLine(locateString, fromLineNumber, editMargins);
    if (indexOfLocatedLine == -1)   return false;
    
    int lineNumber = indexOfLocatedLine + 1;

    // FIRST/ONE edits the first match on the found line. FIRST/ALL does so on every matching line
    // from there. ALL/ONE edits every match on the found line. ALL/ALL edits every match on every
    // matching line.
    return (lineOcc == Occurrence.FIRST) 
      ? (fileScope == Scope.ONE)
        ? replaceOneStringAtLine(lineNumber, locateString, replacement)
        : replaceOneStringFromLine(lineNumber, locateString, replacement)
      : (fileScope == Scope.ONE)
        ? replaceAllStringsAtLine(lineNumber, locateString, replacement)
        : replaceAllStringsFromLine(lineNumber, locateString, replacement);
  }


  /**
   *   Replace a line in the dataset with another line, given its new contents.
   *   Lines longer than the maximum record length are not replaced but
   *   recorded in replaceErrors.
   */
   
  public boolean replaceLine(int lineNumber, String replacingLine)
  {
    String methodName = "replaceLine";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber + 
      ", replacingLine:\"" + replacingLine, className, methodName);
    // An over-long line leaves the record unchanged. The error is keyed by line number, so a later
    // rejection for the same line overwrites the earlier entry. An out-of-range line number
    // returns false without being recorded.
    if (replacingLine.length() > maximumRecordLength)
    {
      trace.diagnostic("replacingLine.length():"+replacingLine.length(), className, methodName);
      replaceErrors.put(new Integer(lineNumber), replacingLine);
      return false;
    }
    try
    {
      contents.setElementAt(replacingLine, lineNumber - 1);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }

  } // replaceLine()


  public int setCurrentLineNumber(int lineNumber)
  {
    String methodName = "setCurrentLineNumber(int lineNumber)";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber, className, methodName);
    return (currentLineNumber = nearestValidLineNumber(lineNumber));
  }


  public Margins setEditMargins(int left, int right)
  {
    String methodName = "setEditMargins(int left, int right)";
    trace.diagnostic("Input parameters -- left:" + left + "right:" + "right", className, methodName);
    // right is cut to the record length first. With a record length of 80, (10,100) gives [10,80],
    // but (90,100) becomes (90,80) and throws IllegalArgumentException.
    return editMargins = new Margins(left, (maximumRecordLength > right) ? right : maximumRecordLength);
  }


  public Margins setEditMargins(Margins m)
  {
    String methodName = "setEditMargins(Margins m)";
    trace.diagnostic("Input parameters -- m:" + m, className, methodName);
    // Stored as given; it was clamped to the record length of the instance that created it.
    return editMargins = m;
  }


  public Margins setLocateMargins(int left, int right)
  {
    String methodName = "setLocateMargins(int left, int right)";
    trace.diagnostic("Input parameters -- left:" + left + "right:" + "right", className, methodName);
    return locateMargins = new Margins(left, (maximumRecordLength > right) ? right : maximumRecordLength);
  }


  public Margins setLocateMargins(Margins m)
  {
    String methodName = "setLocateMargins(Margins m)";
    trace.diagnostic("Input parameters -- m:" + m, className, methodName);
    return locateMargins = m;
  }


  public String toString()
  {
    Iterator e = contents.iterator();

    String strTopOfDataHeader = 
        (dd == null) ? "\n" : 
                    ("\n"+"dd:\""+dd.toString());

    String strTopOfData = 
      "\n***************************** Top of Data ******************************";

    String strBotOfData = 
      "\n**************************** Bottom of Data ****************************";
 
    int maxIndex = contents.size() - 1;
    StringBuffer buffer = new StringBuffer(strTopOfData);

    for (int i = 0; i <= maxIndex; i++)
      buffer.append("\n" + String.valueOf(e.next()));

    buffer.append(strBotOfData);
    
    return buffer.toString();
  }


  public void write()
    throws CimException
  {
    trace.diagnostic("Input parameters -- dd:"+dd, className, "write()");
    write(dd);
  }


  public void write(CimDatasetDD dd)
    throws CimException
  {

    // Only the beginning of the contents is traced.
    String contentsText = contents.toString();
    // Math.min keeps substring in range when the text is shorter than 79 characters.
    trace.diagnostic("Input parameters -- dd:"+dd + ", contents:"
      +contentsText.substring(0,Math.min(79, contentsText.length()))+"...",className,"write(CimDatasetDD dd)");

    CimDatasetUtilities.write(dd, contents);

    // Print any CimDatasetContents messages (e.g. replaceError) that may
    // have occurred. 
    dumpReplaceErrors();

  } // write(CimDatasetDD dd)


  public void write(CimDatasetDDName dsn, CimDatasetDDLocation loc)
    throws CimException
  {
    
    // Only the beginning of the contents is traced.
    String contentsText = contents.toString();
    trace.diagnostic("Input parameters -- dsn:"+dsn.toString() + ", loc:"+loc.toString()
                       + ", contents:"+contentsText.substring(0,Math.min(79, contentsText.length()))+"...", className,"write(CimDatasetDDName dsn, CimDatasetDDLocation loc)" );
    CimDatasetUtilities.write(dsn, loc, contents);
    
    // Print any CimDatasetContents messages (e.g. replaceError) that may
    // have occurred. 
    dumpReplaceErrors();

  } // write(CimDatasetDDName dsn, CimDatasetDDLocation loc)


  /**
   * Returns prefix + replacement + suffix; for example, "ABCDEF" with start 2, length 2 and "xyz"
   * gives "ABxyzEF". A negative start makes substring throw. The capacity argument only presizes
   * the buffer.
   */
  private static StringBuffer edit(StringBuffer src, int srcStartPos, int srcLen, String replacement)
  {
    return new StringBuffer(src.capacity() + replacement.length() - srcLen)
      .append(src.substring(0,srcStartPos))
      .append(replacement)
      .append(src.substring(srcStartPos + srcLen));
  }


  /**
   * Returns the 0-based index of the first line at or after fromLineNumber whose margin window
   * contains locateString, or -1. Margins [10,72] on a 40-character line search substring(9,40);
   * a line shorter than the left margin has an empty window.
   */
  private int getIndexOfLocatedLine(String locateString, int fromLineNumber, Margins locateMargins)
    throws IndexOutOfBoundsException
  {
    String methodName = "locateLine";
    trace.diagnostic("Input parameters -- locateString:\"" + locateString +
      "\", fromLineNumber:" + fromLineNumber + ", locateMargins:" + 
      locateMargins, className, methodName);
    try
    {
      for (int i = fromLineNumber - 1; i < contents.size(); i++)
      {
        String line = contents.elementAt(i).toString();
        int max = line.length();
        int leftBoundary = (1 < locateMargins.left)
          ? locateMargins.left - 1
          : 0;
        int rightBoundary = (max > locateMargins.right)
          ? locateMargins.right
          : max;
 
        if (line.substring(Math.min(leftBoundary, rightBoundary),  rightBoundary).indexOf(locateString) >= 0)
        {
          trace.diagnostic("Return i:"+i, className, methodName);
          return i;
        } 
      } 
    }
    catch (Throwable t)
    {
      trace.traceException(t);
    }
   
    trace.diagnostic("Nothing located, return -1", className, methodName);
    return -1;
  }


  /**
   * Return a clone of the replace errors maintained in 
   * CimDatasetContents.replaceErrors
   */
  public Hashtable getReplaceErrors()
  {
    // Shallow copy; the Integer keys and String values are immutable.
    return (Hashtable)replaceErrors.clone();
  } // getReplaceErrors()


  private boolean replaceAllStringsAtLine(int lineNumber, String locateString, String replacement)
  {
    String methodName = "replaceAllStringsAtLine";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber +
      ", locateString:\"" + locateString + "\", replacement:\"" + replacement, 
      className, methodName);
    String line = (String)contents.elementAt(getIndexOfLocatedLine(locateString, 
      lineNumber, editMargins));
     
    // Matches left of the left edit margin or ending right of the right edit margin are never
    // replaced. rightEdge is the right margin moved by the replacements made so far.
    int indexOfLocateString = line.indexOf(locateString, editMargins.left - 1);
    int lengthOfReplacementString = replacement.length();
    int rightEdge = editMargins.right;

    StringBuffer lineBuf = new StringBuffer(maximumRecordLength).append(line);

    while (indexOfLocateString >= 0 && indexOfLocateString + locateString.length() <= rightEdge)
    { 
      lineBuf = edit(lineBuf, indexOfLocateString, locateString.length(), replacement);
      rightEdge += lengthOfReplacementString - locateString.length();
       
      // Continue the search behind the inserted replacement, so that a
      // replacement containing the locate string is not matched again.
      int followingIndex = indexOfLocateString + lengthOfReplacementString;

      indexOfLocateString = lineBuf.toString().indexOf(locateString, followingIndex);
    }

    // The whole edited line goes through replaceLine, so a result over the record length is
    // rejected and recorded.
    return replaceLine(lineNumber, lineBuf.toString());
  }


  private boolean replaceAllStringsFromLine(int fromLineNumber, String locateString, String replacement)
  {
    String methodName = "replaceAllStringsFromLine";
    trace.diagnostic("Input parameters -- fromLineNumber:" + fromLineNumber +
      ", locateString:\"" + locateString + "\", replacement:\"" + replacement, 
      className, methodName);
    boolean success = false;
    // The first index is the line replace() already located. Each later search starts one line
    // after the previous hit: a hit at index 4 searches from line 6, which is index 5.
    for (int indexOfLocatedLine = fromLineNumber - 1;
        indexOfLocatedLine != -1;
        indexOfLocatedLine = getIndexOfLocatedLine(locateString, indexOfLocatedLine+2, editMargins))
    {
      // Non-short-circuit |= so every matching line is processed; true if any line was replaced.
      success |= replaceAllStringsAtLine(indexOfLocatedLine+1, locateString, replacement);
    } // for
    return success;
  }


  private boolean replaceOneStringAtLine(int lineNumber, String locateString, String replacement)
  {
    String methodName = "replaceOneStringAtLine";
    trace.diagnostic("Input parameters -- lineNumber:" + lineNumber + 
      ", locateString:\"" + locateString + "\", replacement:\"" + replacement, 
      className, methodName);
    // The line was located inside editMargins, so indexOf from the left margin finds a match. A -1
    // here would make edit throw.
    String line = contents.elementAt(lineNumber - 1).toString();
return replaceLine(lineNumber,
       edit(new StringBuffer(maximumRecordLength).append(line), 
             line.indexOf(locateString, editMargins.left - 1),
             locateString.length(),
             replacement).toString());
  } // replaceOneStringAtLine()


  private boolean replaceOneStringFromLine(int fromLineNumber, String locateString, String replacement)
  {
    String methodName = "replaceOneStringFromLine";
    trace.diagnostic("Input parameters -- fromLineNumber:" + fromLineNumber +
      ", locateString:\"" + locateString + "\", replacement:\"" + replacement +
      "\", editMargins:" + editMargins, className, methodName);
    boolean success = false;
    for (int indexOfLocatedLine = fromLineNumber - 1;
        indexOfLocatedLine != -1;
        indexOfLocatedLine = getIndexOfLocatedLine(locateString, indexOfLocatedLine+2, editMargins))
    {
      success |= replaceOneStringAtLine(indexOfLocatedLine+1, locateString, replacement);
    } // for
    return success;
    
  } // replaceOneStringFromLine()


  //  Inner classes follow.
  
  
  public final static class DataFormat
  {
    private final String name;
    private DataFormat(String name)
    {
      this.name = name;
    }
    
    public final static DataFormat PLAINTEXT = new DataFormat("plain text");
    public final static DataFormat JCL = new DataFormat("JCL");
  
    public String toString()
    {
      return name;
    }
  }


  /**
   * Inner class: it clamps both ends to its enclosing instance's maximumRecordLength. Columns are
   * 1-based and inclusive.
   */
  public final class Margins
  {
    private int left;
    private int right;
      
    /** 
     * Throws IllegalArgumentException if a pair of margins is submitted with left > right 
     */  
    public Margins(int left, int right)
      throws IllegalArgumentException
    {
      // The order check runs before clamping. With a record length of 80, (100,120) passes and
      // becomes [80,80], (-3,200) becomes [1,80], and (0,-5) throws.
      if (left > right)
        throw new IllegalArgumentException(
          "Tried to construct a Margins pair with left margin == " +   
          left + " which is greater than the right margin == " + right);
      else
      { 
        this.left = (left < 1)
          ? 1
          : (left > maximumRecordLength)
            ? maximumRecordLength
            : left;
        this.right = (right < 1)
          ? 1
          : (right > maximumRecordLength)
            ? maximumRecordLength
            : right;
      } 
    }

    public final int getLeft()
    {
      return left;
    }

    public final int getRight()
    {
      return right;
    }

    public final String toString()
    {
      return "[" + left + "," + right + "]";
    }
  }


  /**
   * Chooses whether the first or every match on a line is replaced.
   */
  public final static class Occurrence
  {
    private final String name;
    private Occurrence(String name)
    {
      this.name = name;
    }
    
    public final static Occurrence FIRST = new Occurrence("first");
    public final static Occurrence ALL = new Occurrence("all");
    
    public String toString()
    {
      return name;
    }
  
  }

  /**
   * Chooses whether only the located line or every matching line from there is edited.
   */
  public final static class Scope
  {
    private final String name;
    private Scope(String name)
    {
      this.name = name;
    }

    public final static Scope ONE = new Scope("one line");
    public final static Scope ALL = new Scope("all lines");

    public String toString()
    {
      return name;
    }
  }



}

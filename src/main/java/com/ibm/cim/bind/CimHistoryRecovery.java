package com.ibm.cim.bind;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimDTDResolver;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.InputSource;

/**
 * This class supports the reading and writing of directory subtrees.
 * These entries are stored in xml files within the log path directory.
 */
class CimHistoryRecovery
{
	/**
	 * Full path stem: log path followed by the DN values; "0.xml" or "1.xml" is appended to get
	 * the two alternating recovery files.
	 */
	private String ivFileName;
	/**
	 * Shared by all instances and read from the supporter log only by the first constructor; later
	 * instances reuse it even if given another supporter object.
	 */
	private static String cvLogFilePath = null;
  private static CimExtendedTrace cvTrace;
  private int toggle; // will alternate between 0 and 1 to perform recoverable update
  private static final String cvCLASS = "CimHistoryRecovery";

	CimHistoryRecovery(String DN, CimSupporterObject so)
                    throws CimException
	{
    cvTrace = CimExtendedTrace.getInstance("Recovery", 9);
    if (cvLogFilePath == null)
    {
      cvLogFilePath = so.getSupporterLog().getLogFilePath();
      cvTrace.information("DCR03: retrieved log path from so; logpath=" + cvLogFilePath, cvCLASS, "init");
		  // A null log path becomes empty, so file names are then relative to the working
		  // directory.
		  if (cvLogFilePath == null)
		  {
			  cvLogFilePath = "";
		  }
    }
		// first remove the discipline entry name
		ivFileName = removePart("ibm-msysDiscipline", DN);

		// then remove the o=,c=,ou= components
		ivFileName = removePart("ou=", ivFileName);
		// Each removePart call drops only the first occurrence of its name.
		ivFileName = removePart("o=", ivFileName);
		ivFileName = removePart("c=", ivFileName);

		// then remove the attribute names and '=' since they are already enclosed in the xml file
		ivFileName = removeAttributeNames(ivFileName);

		// Joined without a separator, so the log path must end with one for the files to land
		// inside that directory.
		ivFileName = cvLogFilePath + ivFileName;

    // set initial toggle value
    toggle = 0;
	}

  /**
   * Example: stem "/log/abc" with toggle 0 gives "/log/abcabc0.xml" only if the stem repeats;
   * normally "/log/abc0.xml".
   */
  private String getCurrentFileName()
  {
    return ivFileName + Integer.toString(toggle) + ".xml";
  }

  /**
   * Flips toggle as a side effect, so every call changes what getCurrentFileName returns
   * afterwards.
   */
  private String getNextFileName()
  {
    toggle++;
    if (toggle > 1) toggle = 0;
    return getCurrentFileName();
  }

	// remove given name and value and leave rest untouched
	private String removePart(String name, String line)
	{
		// find location of name will return -1 if not found
		int index = line.indexOf(name);

		if (index >= 0)
		{
			// found something => extract it
			String result = line.substring(0, index);
			// Example: removePart("o=", "cn=a,o=b,c=d") gives "cn=a,c=d"; without a later comma
			// the rest is cut off, so "cn=a,o=b" gives "cn=a,".
			String end = line.substring(index);

			// find next separator ','
			int index2 = end.indexOf(",");
			if (index2 >= 0)
			{
				// there is more => add it
				result += end.substring(index2+1);
			}
			return result;
		}
		return line;
	}

	// creates a copy of line and removes the attribute names and '=' from it
	private String removeAttributeNames(String line)
	{
		// search the next '=' and append its value to result until no more '=' located
		String result = "";
		String tmp = line;
		int index = tmp.indexOf("=");
		while (index >= 0)
		{
			// found another value
			// skip over '=' and extract content
			int index2 = tmp.indexOf("+");
			// A component ends at whichever of '+' or ',' comes first.
			int index3 = tmp.indexOf(",");

			if (index2 >= 0) // '+' found
			{
				if ((index3 >= 0) && (index3 < index2))
				{
					// separator comma found ahead
					index2 = index3;
				}
			}
			else
			{
				if (index3 >= 0) // no '+' but a ',' found
				{
					index2 = index3;
				}
			}

			if (index2 >= 0)
			{
				// Values are joined with no separator. Example: "cn=a+sn=b,x=c" gives "ab"; the
				// last value has no separator after it and is not appended.
				result = result + tmp.substring(index+1, index2);
				tmp = tmp.substring(index2+1);
				// search the next '='
				index = tmp.indexOf("=");
			}
			else
			{
				//all done
				index = -1;
			}
		}

		return result;
	}

	/**
	 * Method putDirectorySubTree writes the content of the xml file.
	 */
	void putDirectorySubTree(DocumentImpl doc)
                      throws CimException
	{
		try
		{
      String fileName = getCurrentFileName();
			DocumentImpl document = doc;
			document.setEncoding("UTF-8");
			// The current file is fully written before the other one is deleted, so one complete
			// copy exists at every point.
			FileWriter writer = new FileWriter(fileName);
			try
			{
			OutputFormat format = new OutputFormat(document);
			format.setIndenting(false);

			format.setDoctype(null,"http://www.ibm.com/msi/CimProperty.dtd");

			XMLSerializer output = new XMLSerializer(writer, format);
			output.serialize(document);
			writer.flush();
			}
			finally
			{
			writer.close();
			}

      if (cvTrace.cvTrcLvl)
      {
        cvTrace.information("Writing history recovery file " + fileName, cvCLASS, "putDirectorySubTree");
      }

      // After this the toggle names the file just deleted, so the next call writes there and the
      // two files alternate.
      fileName = getNextFileName();
      File file = new File(fileName);
      if (file.exists())
      {
        if (cvTrace.cvTrcLvl)
        {
          cvTrace.information("Deleting history recovery file " + fileName, cvCLASS, "putDirectorySubTree");
        }
      }
      // Runs whether or not the file exists; the exists check only controls the trace message.
      file.delete();

		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.out.println("IOException");
			throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1004", new String[] { e.getMessage(), e.toString() }));
		}
	}

  // delete history recovery files
  void cleanup()
                 throws CimException
  {
    // Two flips bring toggle back to its starting value, so both files are removed and the toggle
    // is unchanged.
    String fileName = getNextFileName();
    if (cvTrace.cvTrcLvl)
    {
      cvTrace.information("Cleanup of history recovery file " + fileName, cvCLASS, "cleanup");
    }
    File file = new File(fileName);
    if (file.exists())
    {
      file.delete();
    }
    fileName = getNextFileName();
    if (cvTrace.cvTrcLvl)
    {
      cvTrace.information("Cleanup of history recovery file " + fileName, cvCLASS, "cleanup");
    }
    file = new File(fileName);
    if (file.exists())
    {
      file.delete();
    }

  }

	DocumentImpl getDirectorySubTree()
	                           throws CimException
	{
    // check whether one of the two recovery files exists
    String xmlFile = getCurrentFileName();
    File file = new File(xmlFile);

		// If the current file is missing the toggle is flipped, so later writes alternate starting
		// from the file that was found.
		if (!file.exists())
		{
      // current file doesn't exist => check the other one
      xmlFile = getNextFileName();
      file = new File(xmlFile);
      if (!file.exists())
      {
        // backup file doesn't exist either => nothing to recover
        return null;
      }
    }

    if (cvTrace.cvTrcLvl)
    {
      cvTrace.information("Recovery file " + xmlFile + " found", cvCLASS, "getDirectorySubTree");
    }
		// document to write the response to
		CimDocument document = new CimDocument();
		DocumentImpl doc = null;

		CimExtendedTrace.getInstance("Probe", 1);

		org.apache.xerces.parsers.DOMParser parser = new org.apache.xerces.parsers.DOMParser();
		try
		{
			// set properties for parser
			parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",document.getClass().getName());

			// turn namespaces off
			parser.setFeature("http://xml.org/sax/features/namespaces",false);

			CimDTDResolver dtdResolver = new CimDTDResolver();
			parser.setEntityResolver(dtdResolver);

			FileReader reader = new FileReader(xmlFile);
			try
			{
			try
			{
			parser.parse(new InputSource(reader));
			}
			finally
			{
			reader.close();
			}
			}
			catch (FileNotFoundException ioe)
			{
				if (cvTrace.cvTrcLvl)
				{
					cvTrace.diagnostic("File " + xmlFile + " not found => return null", "CimHistoryRecovery", "getDirectorySubTree");
				}
				return null;
			}
			catch (Exception e)
			{
				if (cvTrace.cvTrcLvl)
				{
					cvTrace.diagnostic("Errors encountered during read of recovery file", "CimHistoryRecovery", "getDirectorySubTree");
				}
        // A file that fails to parse is deleted and the lookup repeats, falling back to the other
        // file; each round deletes a file, so at most two retries happen.
        if (file.delete())
        {
          return getDirectorySubTree();

        }
        else
        {
				  return null;
        }
			}
		}
		catch (FileNotFoundException ioe)
		{
			if (cvTrace.cvTrcLvl)
			{
				cvTrace.diagnostic("File " + xmlFile + " not found => return null", "CimHistoryRecovery", "getDirectorySubTree");
			}
			return null;
		}
		catch (Exception e)
		{
			if (cvTrace.cvTrcLvl)
			{
				cvTrace.traceException(e);
			}
      if (file.delete())
      {
        return getDirectorySubTree();

      }
      else
      {
        return null;
      }
		}

		doc = (DocumentImpl) parser.getDocument();
		return doc;

	}

}

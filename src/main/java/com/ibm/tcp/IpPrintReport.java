/*
 * Prints a Vector of text rows as a Printable, about numRowsOnAPage lines per page, and wraps rows
 * wider than the imageable width. The constructor precomputes the page count and each page's first
 * row. print draws one page and records where the next starts, adding a page when wrapping pushes
 * rows past the last one. japanesePrint lays out a page the same way with a fixed font and
 * drawString.
 */
package com.ibm.tcp;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Vector;

public class IpPrintReport implements Printable
{
    /**
     * Shared by all instances. The constructor reads it once for page starts, while print reads it
     * on every page.
     */
    public static double numRowsOnAPage = 40.0;          //Default number of rows on a page
    private static final String CLASS = "IpPrintReport";
    private static final boolean DEBUG = true;

    private double rowsToPrint = 0.0;
  	private int totalNumPages;                      //total number of pages to print
  	private Vector printData = null;                //hold rows to print
  	private Vector lastRowPrinted = new Vector();   //holds the first row # to print on each page


  	/**
    * Constructor
    */
 	public IpPrintReport(Vector data)
  	{
    	printData = data;
      	rowsToPrint = printData.size();
      	// Example: 100 rows give ceil(100/40.0) = 3 pages, starting at rows "0", "40" and "80".
      	totalNumPages = (int)Math.ceil((rowsToPrint/numRowsOnAPage));
      	//initialize the first row # of each page
      	for(int i=0; i<totalNumPages; i++)
        	lastRowPrinted.addElement((Integer.toString(i*(int)numRowsOnAPage)));
    }


    /**
    * print
    */
	public int print(Graphics g, PageFormat pf, int pi)
	{
		System.out.println("Entered IpPrintReport.print");
	  	if (pi >= totalNumPages)
	    	return NO_SUCH_PAGE;

	  	boolean maxRowsReached = false;
	  	double paperHeight = pf.getImageableHeight();//paper height
	  	float paperWidth = (float)pf.getImageableWidth();//paper width
	  	// The entry inserted at pi+1 by the previous page's call is the one read here, so page
	  	// starts follow actual wrapping.
	  	int indexIntoPrintData = Integer.parseInt((String)lastRowPrinted.elementAt(pi));
	  	int maxRowsOnAPage = (int)numRowsOnAPage;

		Graphics2D g2 = (Graphics2D)g;
      	g2.translate(pf.getImageableX(), pf.getImageableY());
      	g2.setPaint(Color.black);

	  	int vertDisplacement = g2.getFontMetrics().getHeight();
	  	// The widest advance is subtracted from the width limit below, which leaves one character
	  	// of right margin.
	  	int iwidth = g2.getFontMetrics().getMaxAdvance();

        Point2D.Float pen = new Point2D.Float();
        pen.y = pen.y+vertDisplacement;

   	  	for (int j=0; j<maxRowsOnAPage; j++)
      	{
        	// Running out of rows at the start of any iteration marks this as the final page,
        	// which skips recording a next-page start below.
        	if(indexIntoPrintData >= rowsToPrint) //out of rows to print
        	{
           	  maxRowsReached = true;
           	}

		  	// Once pen.y passes the imageable height, iterations continue without drawing or
		  	// advancing, so the remaining rows go to the next page.
		  	if ((indexIntoPrintData < rowsToPrint) && (pen.y < paperHeight))
      	    {
	        	String Data = (String)printData.elementAt(indexIntoPrintData);
	        	AttributedString as = new AttributedString(Data);
	        	AttributedCharacterIterator text = as.getIterator();
	        	int currStart = Data.length();
	        	TextMeasurer measure = new TextMeasurer(text, g2.getFontRenderContext());
	            TextLayout layout = new TextLayout(text, g2.getFontRenderContext());
     	   	  	if (layout.getAdvance() >= pf.getImageableWidth()-iwidth)
          		{
	            	int offset = measure.getLineBreakIndex((int)pen.x,(float)(pf.getImageableWidth()-iwidth));
	            	while(layout.getAdvance() >= pf.getImageableWidth()-iwidth)
	              	{
    	            	String newData = Data.substring(0,offset);
	            		// If the break index covers all remaining text, no shorter split exists,
	            		// so the loop stops and the oversize layout is drawn as is.
	            		if(Data.length() == newData.length()) //no more data to embed, display what is possible
		    	      		break;
	            		AttributedString as2 = new AttributedString(newData);
	            		AttributedCharacterIterator text2 = as2.getIterator();
	            		TextLayout layout2 = new TextLayout(text2, g2.getFontRenderContext());
	            		layout2.draw(g2, pen.x, pen.y);
	            		pen.y += vertDisplacement;
	            		Data = Data.substring(offset,currStart);
		    	      	AttributedString as3 = new AttributedString(Data);
	    	       		AttributedCharacterIterator text3 = as3.getIterator();
	    	      	    TextMeasurer measure2 = new TextMeasurer(text3, g2.getFontRenderContext());
	    	       	    currStart = Data.length();
	    	       	    offset = measure2.getLineBreakIndex(0,(float)(pf.getImageableWidth()-iwidth));
			  	      	layout = new TextLayout(text3, g2.getFontRenderContext());
						// Wrapped lines use up row slots: a row drawn on three lines lowers the
						// limit from 40 to 38, which keeps the page at 40 lines.
						maxRowsOnAPage--;//printed an extra row on screen in one iteration of loop, maintain counter
		    	    }
    	          	layout.draw(g2, pen.x, pen.y);
	        	}
           	  	else
          		{
					layout.draw(g2, pen.x, pen.y);
            	}
	        	pen.y += vertDisplacement;
	        	indexIntoPrintData++;
	      	}
    	}

      	if(!maxRowsReached)
      	{
    		String nextRow = Integer.toString(indexIntoPrintData);
    	  	// Inserting shifts the precomputed starts later. When the last counted page still
    	  	// leaves rows, for example page 2 of 3, the count becomes 4 so another page is
    	  	// requested.
    	  	lastRowPrinted.insertElementAt(nextRow, pi+1);
    	  	if (indexIntoPrintData < rowsToPrint && pi+1 >= totalNumPages)
    	  		totalNumPages = pi+2;
        }

    	System.out.println("Leaving IpPrintReport.print");
  		return Printable.PAGE_EXISTS;
	}

	/**
    * Print Japanese Characters
    */
	public void japanesePrint(Graphics g, PageFormat pf, int pi)
	{
		System.out.println("Entered IpPrintReport.japanesePrint");
		Font myFont = new Font("Arial", Font.PLAIN, 12);
		g.setFont(myFont);

		boolean maxRowsReached = false;
	  	double paperHeight = pf.getImageableHeight();//paper height
	  	double paperWidth = pf.getImageableWidth();//paper width
	  	int indexIntoPrintData = Integer.parseInt((String)lastRowPrinted.elementAt(pi));
	  	int maxRowsOnAPage = (int)numRowsOnAPage;
	  	int vertDisplacement = g.getFontMetrics().getHeight();

	  	//position the cursor at the top left corner of imageable area
      	g.translate((int)pf.getImageableX(), (int)pf.getImageableY());

      	Point2D.Float pen = new Point2D.Float();
        pen.y = pen.y+vertDisplacement;

   	  	for (int j=0; j<maxRowsOnAPage; j++)
      	{
        	if(indexIntoPrintData >= rowsToPrint) //out of rows to print
        	{
           	  maxRowsReached = true;
           	}

		  	if ((indexIntoPrintData < rowsToPrint) && (pen.y < paperHeight))
      	    {
	        	String Data = (String)printData.elementAt(indexIntoPrintData);
	        	//Trim the data
	        	Data = Data.trim();
	        	int currStart = Data.length();
				// Get the metrics for the chosen font
				FontMetrics fm;
				fm = g.getFontMetrics(myFont);
				// Get the length of the String
				int maxSize = fm.stringWidth(Data);
				int pos = currStart; //default to end of the string
				while (maxSize>paperWidth)
				{
					StringBuffer sb = new StringBuffer(Data);
					int posWidth = 0;
					// pos becomes the index of the first character whose summed width overflows,
					// so Data.substring(0,pos) is the longest prefix that fits.
					for(int i=0; i<currStart; i++ )
					{
						posWidth += fm.charWidth(sb.charAt(i));
						if (posWidth > paperWidth)
						{
							pos = i;
							break;
						}
					}

					g.drawString(Data.substring(0,pos),(int)pen.x,(int)pen.y);
					// The remainder is measured again until it fits. Unlike print, these extra
					// lines do not reduce the row limit.
					Data = Data.substring(pos,Data.length());
					maxSize = fm.stringWidth(Data);
					pen.y += vertDisplacement;
				}
				g.drawString(Data,(int)pen.x,(int)pen.y);
	        	pen.y += vertDisplacement;
	        	indexIntoPrintData++;
	      	}
    	}

      	if(!maxRowsReached)
      	{
    		String nextRow = Integer.toString(indexIntoPrintData);
    	  	// Records only the next start; unlike print, it never raises totalNumPages.
    	  	lastRowPrinted.insertElementAt(nextRow, pi+1);
        }

    	System.out.println("Leaving IpPrintReport.japanesePrint");
	}
}

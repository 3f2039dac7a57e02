/*
 * Converts a PDF into the XRSL file the success message reports, by way of an intermediate XML
 * file. main hands the PDF and XQuery paths to pdfToXrslMain, and its return code becomes the exit
 * status. pdfToXrslMain builds a dom4j tree with one page element per PDF page, filled from each
 * page's text blocks by CommonsMethods.dumpBlock. It writes the tree beside the PDF as .xml, runs
 * CommonsMethods.xqueryEvaluator on that XML with the XQuery file, then deletes the XML.
 */
package com.sollevo.main;

import com.sollevo.commons.CommonsMethods;
import com.snowtide.pdf.PDFTextStream;
import com.snowtide.pdf.Page;
import com.snowtide.pdf.layout.BlockParent;

import java.io.File;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class PdfToXrsl
{
    private File pdfFile;
    private File xqueryFile;
    private List registerData;
    /**
     * Return codes, also used as process exit statuses: 0 for success, 1 for any failure.
     */
    private int PASS = 0; 
    private int FAIL = 1;

    public static void main(String[] args)
    {
    	PdfToXrsl ptx = new PdfToXrsl();
    	// Both arguments are required, PDF path first and XQuery path second; with fewer than two,
    	// an ArrayIndexOutOfBoundsException is thrown before any work starts.
    	int sysExt = ptx.pdfToXrslMain(args[0], args[1]);
    	
    	if(sysExt == ptx.PASS)
    	{
    		System.out.println("\n********************************************************");
    		System.out.println("Successfully Generated xrsl file in current directory");
    		System.out.println("********************************************************");
    		System.exit(sysExt);
    	}
    	else 
    	{
    		System.exit(sysExt);
    	}
    }
    
	public int pdfToXrslMain(String pdffile, String xqueryfile) 	{
	try	{
   		CommonsMethods cm = new CommonsMethods();
    		String register = "PIXIS";
        	Document document = DocumentHelper.createDocument();
         	Element rootele = document.addElement("doc");

        	pdfFile = new File(pdffile);
        	xqueryFile = new File(xqueryfile);
        		
       		if(pdfFile.exists()) {
         		PDFTextStream stream = new PDFTextStream(pdfFile);
        		// Pages are read by zero-based index up to getPageCnt, so page elements are
        		// appended in document order.
        		for(int i = 0; i < stream.getPageCnt(); i++) {
				Element pageEle = rootele.addElement("page");
				Page page = stream.getPage(i);
                		BlockParent bp = page.getTextContent();
                		stream.getName();
                		cm.dumpBlock(bp, pageEle);
        		}
        		stream.close();
        	} else	{
        		System.out.println("\n********************************************************");
        		System.out.println("Error : Pdf file does not exists in given directory.");
        		System.out.println("********************************************************");
	    		return (FAIL);
            	}
                System.out.println("\nPlease Wait while generating xrsl file...");		
		// The intermediate XML is written beside the PDF, under the same name with a ".pdf" ending
		// (any case) dropped and ".xml" added.
		CommonsMethods.FormatXML(document, pdfFile.getAbsolutePath().replaceAll("(?i)\\.pdf$", "") + ".xml");
		File finalxmlfile = new File(pdfFile.getAbsolutePath().replaceAll("(?i)\\.pdf$", "") + ".xml");
        	// The XML is deleted on both branches; an exception thrown before a delete leaves it
        	// on disk.
        	if(xqueryFile.exists() && finalxmlfile.exists()) 	{
             		CommonsMethods.xqueryEvaluator(finalxmlfile.getAbsolutePath(), xqueryFile.getAbsolutePath());
            		finalxmlfile.delete();
	    		return (PASS);
        	} else 	{
            		finalxmlfile.delete();
		    	System.out.println("\n********************************************************");
            		System.out.println("Error : Xquery file does not exists in given directory.");
		    	System.out.println("********************************************************");
	    		return (FAIL);
        	}
	} catch (Exception ex) {
			System.out.print("ERROR"+ex);
	    		return (FAIL);
       }
  }
}

package com.sollevo.commons;

import com.snowtide.pdf.layout.BlockParent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XQueryEvaluator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Helpers of PdfToXrsl: dumps a page's text into XML, writes the XML, and runs an XQuery over it.
 */
public class CommonsMethods {

    /**
     * Adds one "block" element per text block under parent, one "line" element per text line of
     * that block, and recurses into nested blocks.
     */
    public void dumpBlock(BlockParent bp, Element parent) {
        for (BlockParent block : bp.getBlocks()) {
            Element blockEle = parent.addElement("block");
            for (String line : block.getLines()) {
                blockEle.addElement("line").setText(line);
            }
            dumpBlock(block, blockEle);
        }
    }

    /**
     * Writes the document to path as pretty-printed XML.
     */
    public static void FormatXML(Document document, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
            writer.write(document);
            writer.flush();
        }
    }

    /**
     * Runs the XQuery with the XML file as its context item, and writes the result into the
     * current directory under the XML file's name with ".xml" replaced by ".xrsl".
     */
    public static void xqueryEvaluator(String xmlPath, String xqueryPath) throws SaxonApiException, IOException {
        Processor processor = new Processor(false);
        XQueryEvaluator evaluator = processor.newXQueryCompiler().compile(new File(xqueryPath)).load();
        evaluator.setContextItem(processor.newDocumentBuilder().build(new File(xmlPath)));
        // run closes the serializer, which finishes the file.
        evaluator.run(processor.newSerializer(new File(new File(xmlPath).getName().replace(".xml", ".xrsl"))));
    }
}

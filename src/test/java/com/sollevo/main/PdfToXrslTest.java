/*
 * Runs PdfToXrsl.pdfToXrslMain end to end. Each test builds a two-page PDF with PDFBox in a JUnit
 * temporary directory and writes a small XQuery beside it. It then checks the return code, 0 on
 * success and 1 on failure, and the .xrsl output that appears in the working directory.
 */
package com.sollevo.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PdfToXrslTest {
    /**
     * Turns each line under doc/page/block into an l element, so the output lists the page text in
     * document order.
     */
    private static final String QUERY = "<regs>{ for $l in /doc/page/block/line return <l>{string($l)}</l> }</regs>";

    @TempDir
    Path dir;

    /**
     * Writes one Helvetica line per page at position 72,700. The file name fixes the names of the
     * intermediate XML and of the XRSL output.
     */
    private File twoPagePdf() throws Exception {
        File pdf = dir.resolve("pdftoxrsltest.pdf").toFile();
        try (PDDocument document = new PDDocument()) {
            for (String text : new String[] {"CTRL page one", "STATUS page two"}) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            document.save(pdf);
        }
        return pdf;
    }

    @Test
    void writesXrslFromEveryPageInOrder() throws Exception {
        File pdf = twoPagePdf();
        Path query = Files.writeString(dir.resolve("query.xq"), QUERY);
        // The output lands in the working directory rather than the temporary directory, because
        // the evaluator writes under the XML file's bare name, so the finally block must delete
        // it.
        File xrsl = new File("pdftoxrsltest.xrsl");
        try {
            assertEquals(0, new PdfToXrsl().pdfToXrslMain(pdf.getPath(), query.toString()));
            // Strips any XML declaration the serializer adds before comparing, so only the element
            // content and the page order are checked.
            assertEquals("<regs><l>CTRL page one</l><l>STATUS page two</l></regs>",
                    Files.readString(xrsl.toPath()).replaceFirst("^<\\?xml[^>]*\\?>", "").trim());
            // The intermediate XML must not remain beside the PDF once the run ends.
            assertFalse(new File(dir.toFile(), "pdftoxrsltest.xml").exists());
        } finally {
            xrsl.delete();
        }
    }

    @Test
    void upperCaseExtensionKeepsThePdf() throws Exception {
        File pdf = twoPagePdf();
        // With an upper-case .PDF extension, the run must still produce PDFTOXRSLTEST.xrsl and
        // leave the PDF itself in place.
        File upper = new File(dir.toFile(), "PDFTOXRSLTEST.PDF");
        Files.move(pdf.toPath(), upper.toPath());
        Path query = Files.writeString(dir.resolve("query.xq"), QUERY);
        File xrsl = new File("PDFTOXRSLTEST.xrsl");
        try {
            assertEquals(0, new PdfToXrsl().pdfToXrslMain(upper.getPath(), query.toString()));
            assertTrue(upper.exists() && xrsl.exists());
        } finally {
            xrsl.delete();
        }
    }

    @Test
    void missingPdfOrXqueryFails() throws Exception {
        Path query = Files.writeString(dir.resolve("query.xq"), QUERY);
        // Return code 1 is expected both for a missing PDF and, below, for a missing query file,
        // and neither failure may leave the intermediate XML behind.
        assertEquals(1, new PdfToXrsl().pdfToXrslMain(dir.resolve("missing.pdf").toString(), query.toString()));
        File pdf = twoPagePdf();
        assertEquals(1, new PdfToXrsl().pdfToXrslMain(pdf.getPath(), dir.resolve("missing.xq").toString()));
        assertFalse(new File(dir.toFile(), "pdftoxrsltest.xml").exists());
    }
}

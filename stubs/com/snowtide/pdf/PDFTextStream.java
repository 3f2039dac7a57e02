// Stand-in for the PDF library's document reader, which no reachable registry serves: it hands
// on to Apache PDFBox to open the PDF and extract each page's text.
package com.snowtide.pdf;

import com.snowtide.pdf.layout.BlockParent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class PDFTextStream {
    private final String name;
    private final List<Page> pages = new ArrayList<>();

    /** Reads the whole PDF at once, so nothing is left open. */
    public PDFTextStream(File file) throws IOException {
        name = file.getName();
        try (PDDocument document = Loader.loadPDF(file)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setLineSeparator("\n");
            stripper.setParagraphEnd("\n");
            for (int i = 1; i <= document.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                BlockParent content = new BlockParent();
                for (String paragraph : stripper.getText(document).split("\n\\s*\n")) {
                    BlockParent block = new BlockParent();
                    for (String line : paragraph.split("\n")) {
                        if (!line.isBlank()) {
                            block.getLines().add(line);
                        }
                    }
                    if (!block.getLines().isEmpty()) {
                        content.getBlocks().add(block);
                    }
                }
                pages.add(new Page(content));
            }
        }
    }

    /** Nothing is held open (see the constructor), so there is nothing to release. */
    public void close() {
    }

    public String getName() {
        return name;
    }

    public int getPageCnt() {
        return pages.size();
    }

    /** Page i, counted from 0. */
    public Page getPage(int i) {
        return pages.get(i);
    }
}

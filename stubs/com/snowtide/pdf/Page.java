// Stand-in for the PDF library's page, which no reachable registry serves: one page's text as
// extracted by Apache PDFBox in PDFTextStream.
package com.snowtide.pdf;

import com.snowtide.pdf.layout.BlockParent;

public class Page {
    private final BlockParent textContent;

    Page(BlockParent textContent) {
        this.textContent = textContent;
    }

    /** The page's text: one block per paragraph, each holding its lines. */
    public BlockParent getTextContent() {
        return textContent;
    }
}

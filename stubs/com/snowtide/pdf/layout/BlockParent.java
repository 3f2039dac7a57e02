// Stand-in for the PDF library's text layout, which no reachable registry serves: holds the text
// that PDFTextStream extracts with Apache PDFBox, as nested blocks of lines.
package com.snowtide.pdf.layout;

import java.util.ArrayList;
import java.util.List;

public class BlockParent {
    private final List<BlockParent> blocks = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    public List<BlockParent> getBlocks() {
        return blocks;
    }

    public List<String> getLines() {
        return lines;
    }
}

/*
 * Checks YamlParser: reading parameter rows with their widths, reading attribute rows, and the fi
 * conversion of a value to fixed-point integer text. It also provides the file-writing and
 * row-building helpers that YamlDiffTest imports.
 */
package com.sollevo.matlabparameter.yamlparser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sollevo.matlabparameter.model.ParamCategory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YamlParserTest {
    @TempDir
    Path dir;

    /**
     * Writes the YAML text to a file in the given directory and returns that file.
     */
    static File write(Path dir, String name, String yaml) throws Exception {
        return Files.writeString(dir.resolve(name), yaml).toFile();
    }

    /**
     * Builds one flow-style list item. Format is single-quoted because values such as
     * fixdt(1,16,8) contain commas that would otherwise split the mapping.
     */
    static String field(String category, String name, String format, String desc) {
        return "  - {Category: " + category + ", Name: " + name + ", Format: '" + format
                + "', Description: " + desc + "}\n";
    }

    @Test
    void readsParametersMappingWidthsSkippingAnalogAndSplittingCategories() throws Exception {
        File file = write(dir, "params.yaml", "fields:\n"
                + field("shadow", "gain", "fixdt(1,16,8)", "loop gain")
                + field("volatile", "speed", "double", "motor speed")
                + field("volatile2", "enable", "boolean", "enable flag")
                + field("Analog", "vref", "double", "reference")
                + field("shadow/volatile", "mode", "uint8", "operating mode"));
        // The Analog row is dropped, and "shadow/volatile" yields one entry per category in that
        // order. Widths come out as the fixdt word length 16, double 32, boolean 1 and uint8 8.
        assertEquals("[gain, 16, shadow, loop gain, speed, 32, volatile, motor speed, "
                        + "enable, 1, volatile2, enable flag, mode, 8, shadow, operating mode, "
                        + "mode, 8, volatile, operating mode]",
                new YamlParser().readYamlData(file).toString());
    }

    @Test
    void readsAttributesSkippingEmptyCategoryRows() throws Exception {
        File file = write(dir, "attrs.yaml", "attributes:\n"
                + "  - {Category: shadow, SW: rw, HW: ro, Default: '0', Property: latched}\n"
                + "  - {Category: '', SW: rw, HW: rw, Default: '1', Property: none}\n");
        ArrayList<ParamCategory> rows = new YamlParser().getAttributes(file);
        assertEquals(1, rows.size());
        ParamCategory row = rows.get(0);
        assertEquals(List.of("shadow", "rw", "ro", "0", "latched"),
                List.of(row.getCategory(), row.getSw(), row.getHw(), row.getDef(), row.getProp()));
    }

    @Test
    void fiRoundsSaturatesAndRejectsNegativeUnsigned() {
        YamlParser parser = new YamlParser();
        // With 4 fraction bits, 1.3 * 16 = 20.8, which rounds to 21.
        assertEquals("21", parser.fi(1.3, 1, 8, 4));
        // A signed 8-bit value ranges from -128 to 127, so 200 saturates to 127 and -200 to -128.
        assertEquals("127", parser.fi(200, 1, 8, 0));
        assertEquals("-128", parser.fi(-200, 1, 8, 0));
        // An unsigned 8-bit value tops out at 255, so 300 saturates to 255.
        assertEquals("255", parser.fi(300, 0, 8, 0));
        // A negative value for an unsigned type comes back as this message text rather than as an
        // exception.
        assertEquals("Error occure! Negative value cannot be driven for unsigned type", parser.fi(-1, 0, 8, 0));
    }
}

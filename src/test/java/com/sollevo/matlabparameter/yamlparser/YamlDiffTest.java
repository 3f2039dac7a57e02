/*
 * Checks YamlDiff.getYamlDiff on pairs of YAML files built with the YamlParserTest helpers,
 * turning the resulting map of previous to current parameters into strings for comparison.
 */
package com.sollevo.matlabparameter.yamlparser;

import static com.sollevo.matlabparameter.yamlparser.YamlParserTest.field;
import static com.sollevo.matlabparameter.yamlparser.YamlParserTest.write;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YamlDiffTest {
    @TempDir
    Path dir;

    private Map<String, String> diff(String pre, String curr) throws Exception {
        // Parameters defines no equals, so keys and values are compared through toString. The
        // TreeMap also makes the result independent of the diff's own map order.
        Map<String, String> pairs = new TreeMap<>();
        new YamlDiff().getYamlDiff(write(dir, "pre.yaml", pre), write(dir, "curr.yaml", curr))
                .forEach((p, c) -> pairs.put(p.toString(), c.toString()));
        return pairs;
    }

    @Test
    void pairsFieldsWhoseFormatCategoryOrDescriptionChanged() throws Exception {
        // The field that is identical in both files must not appear in the diff.
        String same = field("shadow", "same", "uint8", "unchanged");
        String pre = "fields:\n" + same + field("shadow", "gain", "fixdt(1,16,8)", "loop gain")
                + field("volatile", "speed", "double", "motor speed")
                + field("volatile2", "enable", "boolean", "enable flag");
        String curr = "fields:\n" + same + field("shadow", "gain", "fixdt(1,12,8)", "loop gain")
                + field("shadow", "speed", "double", "motor speed")
                + field("volatile2", "enable", "boolean", "enable bit");
        // Each changed field pairs its old and new values. The widths trace from the formats:
        // fixdt(1,16,8) gives 16, fixdt(1,12,8) gives 12, double gives 32 and boolean gives 1.
        assertEquals(Map.of(
                "gain, 16, shadow, loop gain", "gain, 12, shadow, loop gain",
                "speed, 32, volatile, motor speed", "speed, 32, shadow, motor speed",
                "enable, 1, volatile2, enable flag", "enable, 1, volatile2, enable bit"), diff(pre, curr));
    }

    @Test
    void pairsDeletedFieldWithEmptyTypeAndSkipsAddedField() throws Exception {
        String keep = field("shadow", "keep", "uint8", "kept");
        String pre = "fields:\n" + field("shadow", "gone", "uint16", "removed") + keep;
        String curr = "fields:\n" + keep + field("volatile", "added", "uint8", "new");
        // A deleted field pairs with a copy whose category is empty, while a field only in the new
        // file gets no entry at all.
        assertEquals(Map.of("gone, 16, shadow, removed", "gone, 16, , removed"), diff(pre, curr));
    }
}

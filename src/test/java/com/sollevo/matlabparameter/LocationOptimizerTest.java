/*
 * Checks how LocationOptimizer.optimizeLocation packs parameters into registers by category,
 * comparing each register rendered as "name type [fields]".
 */
package com.sollevo.matlabparameter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sollevo.matlabparameter.model.Parameters;
import com.sollevo.matlabparameter.model.Registers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class LocationOptimizerTest {

    /**
     * Null entries in a register's field list print as "null", so any padding entry would show up
     * in the expected strings.
     */
    private static List<String> layout(ArrayList<Registers> registers) {
        return registers.stream()
                .map(r -> r.getRegname() + " " + r.getRegType() + " " + r.getFields().stream()
                        .map(p -> p == null ? "null" : p.getField()).collect(Collectors.toList()))
                .collect(Collectors.toList());
    }

    @Test
    void packsTestSampleByTypeIntoRegisters() {
        String[] fType = {"volatile", "volatile2", "shadow"};
        ArrayList<Parameters> parameters = new ArrayList<>();
        // Gives i from 5 to 14 the width i and category fType[i % 3]. The shadow fields are f5,
        // f8, f11 and f14: 5+8+11 = 24 fits one register, but adding 14 makes 38, so f14 starts
        // Reg1.
        for (int i = 5; i < 15; i++) {
            parameters.add(new Parameters("f" + i, "" + i, fType[i % 3], "paramaaa " + i));
        }
        // Shadow registers come first, then volatile, then volatile2, and the register numbers run
        // on across categories.
        assertEquals(List.of("Reg0 shadow [f5, f8, f11]", "Reg1 shadow [f14]",
                        "Reg2 volatile [f6, f9, f12]", "Reg3 volatile2 [f7, f10, f13]"),
                layout(new LocationOptimizer().optimizeLocation(parameters)));
    }

    @Test
    void exactlyFilledRegisterGetsNoNullEntry() {
        // Two 16-bit fields fill one register exactly, and the expected list has no trailing null
        // entry.
        ArrayList<Parameters> parameters = new ArrayList<>(List.of(
                new Parameters("a", "16", "shadow", ""), new Parameters("b", "16", "shadow", "")));
        assertEquals(List.of("Reg0 shadow [a, b]"), layout(new LocationOptimizer().optimizeLocation(parameters)));
    }

    @Test
    void fieldWiderThanRegisterGetsOneOfItsOwn() {
        // A 64-bit field exceeds a whole register, so it takes Reg0 alone and the 8-bit field
        // starts Reg1.
        ArrayList<Parameters> parameters = new ArrayList<>(List.of(
                new Parameters("wide", "64", "shadow", ""), new Parameters("b", "8", "shadow", "")));
        assertEquals(List.of("Reg0 shadow [wide]", "Reg1 shadow [b]"),
                layout(new LocationOptimizer().optimizeLocation(parameters)));
    }
}

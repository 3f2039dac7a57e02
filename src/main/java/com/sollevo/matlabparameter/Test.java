/*
 * Builds ten parameters f5 to f14, each with width i and a type cycling by i % 3, and packs them.
 * Shadow 5, 8, 11, 14 becomes Reg0 {5, 8, 11} and Reg1 {14}. Volatile 6, 9, 12 fills Reg2 with 27
 * bits, and volatile2 7, 10, 13 fills Reg3 with 30 bits.
 */
package com.sollevo.matlabparameter;

import com.sollevo.matlabparameter.model.Parameters;

import java.util.ArrayList;

public class Test {
    public static void main(String[] arg) {
        runProgram();
    }
    private static void runProgram() {
        ArrayList<Parameters> parameters = new ArrayList<>();
        String[] fType = {LocationOptimizer.VOLATILE, LocationOptimizer.VOLATILE2, LocationOptimizer.SHADOW};
        for(int i=5;i<15;i++) {
            Parameters param = new Parameters();
            param.setField("f" + i);
            param.setType(fType[i % 3]);
            param.setOffset("" + i);
            param.setDesc("paramaaa " + i);
            parameters.add(param);
        }
        LocationOptimizer opt = new LocationOptimizer();
        opt.optimizeLocation(parameters);
    }
}

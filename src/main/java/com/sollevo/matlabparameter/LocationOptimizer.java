/*
 * Packs parameters into 32-bit registers. optimizeLocation groups them by type, one group per
 * distinct type in order of first appearance. addFields then splits each group into registers
 * whose field widths, the offset strings parsed as ints, fit in REG_SIZE bits. Output registers
 * are numbered Reg0, Reg1, ... through the static regCounter and collected in finalSortedReg; both
 * are reset at the start of each optimizeLocation call.
 */
package com.sollevo.matlabparameter;

import com.sollevo.matlabparameter.model.Parameters;
import com.sollevo.matlabparameter.model.Registers;

import java.util.ArrayList;

public class LocationOptimizer {
    public static final String VOLATILE = "volatile";
    public static final String VOLATILE2 = "volatile2";
    public static final String SHADOW = "shadow";
    public static final int REG_SIZE = 32;
    /**
     * Static, so it is shared by every instance of this class.
     */
    static int regCounter = 0;
    private ArrayList<Registers> registers = new ArrayList<>();
    public ArrayList<Registers> finalSortedReg = new ArrayList<>();
    
    public ArrayList<Registers> optimizeLocation(ArrayList<Parameters> parameters) {
        int counter = 0;
        regCounter = 0;
        finalSortedReg = new ArrayList<>();
        registers = new ArrayList<>();
        for(Parameters param : parameters) {
            Registers newreg = null;
            for(Registers reg : registers) {
                // Each group holds a single type, so at most one register matches.
                if(reg.getRegType().equals(param.getType())) {
                    newreg = reg;
                }
            }
            if(newreg != null) { //Reg exist
                newreg.getFields().add(param);
            } else	{ //New reg create
                newreg = new Registers();
                // The group name uses the index of the parameter that started it, so numbers can
                // be skipped: with types A, A, B the groups are reg0 and reg2.
                newreg.setRegname("reg" + counter);
                newreg.setRegType(param.getType());
                ArrayList<Parameters> arrPar = new ArrayList<>();
                arrPar.add(param);
                newreg.setFields(arrPar);
                registers.add(newreg);
            }
            counter++;
        }
        return allocateFields(registers);
    }
    private void printRegister(ArrayList<Registers> registers) {
        allocateFields(registers);
    }
    private ArrayList<Registers> allocateFields(ArrayList<Registers> registers) {
        // Groups are handled in list order, so all registers of one type come before those of the
        // next type.
        for(Registers reg : registers) {
            addFields(reg);
        }
        return finalSortedReg;
    }
    /**
     * Consumes the group's field list by removing each placed field, and recurses until the list
     * is empty. The first remaining field is always taken while temp is 0, so each call places at
     * least one field and the recursion ends. An offset that is not an integer throws
     * NumberFormatException out of optimizeLocation.
     */
    private void addFields(Registers register) {
        Registers fRegister = new Registers();
        fRegister.setRegname("Reg" + regCounter);
        fRegister.setRegType(register.getRegType());
        ArrayList<Parameters> fParam = new ArrayList<>();
        int temp = 0;
        ArrayList<Parameters> removeMe = new ArrayList<>();
        // First-fit in list order: a field is taken whenever it still fits, even after a wider one
        // was skipped. Example: widths 5, 8, 11, 14 take 5+8+11 = 24 bits and leave 14 for the
        // next register. A field wider than REG_SIZE is taken only by an empty register, alone.
        for(Parameters param : register.getFields()) {
            int size = Integer.parseInt(param.getOffset());
            if (size + temp <= REG_SIZE || temp == 0)  {
                temp += size;
                removeMe.add(param);
            }
        }
        fParam.addAll(removeMe);
        register.getFields().removeAll(removeMe);
        if (temp != REG_SIZE) {
            // Bits left free in the register just filled, e.g. 32 - 24 = 8 after widths 5, 8 and
            // 11.
            int diff = REG_SIZE - temp;
            int temp2 = 0;
            Parameters p = null;
            boolean isFirst = true;
            for(Parameters param : register.getFields()) {
                int size = Integer.parseInt(param.getOffset());
                if (isFirst) {
                    if (size <= diff) {
                        temp2 = size;
                    }
                }  else	{
                    if (temp2 < diff) {
                        temp2 = size;
                    }
                }
                isFirst = false;
            }
            if (p != null) {
                fParam.add(p);
                register.getFields().remove(p);
            }
        }
        fRegister.setFields(fParam);
        finalSortedReg.add(fRegister);
        regCounter++;
        if (register.getFields().size() > 0) {
            addFields(register);
        }
    }
}

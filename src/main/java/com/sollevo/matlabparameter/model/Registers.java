/*
 * Mutable holder for one register: a name, a type string and the Parameters placed in it, filled
 * and rearranged by LocationOptimizer.
 */
package com.sollevo.matlabparameter.model;

import java.util.ArrayList;

public class Registers {
    private String regname;
    private String regType;
    private ArrayList<Parameters> fields;

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getRegname() {
        return regname;
    }

    public void setRegname(String regname) {
        this.regname = regname;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this register.
     */
    public ArrayList<Parameters> getFields() {
        return fields;
    }

    public void setFields(ArrayList<Parameters> fields) {
        this.fields = fields;
    }
}

/*
 * Immutable holder for one row of a category attribute file: the constructor sets all five
 * strings, and there are no setters, so only the getters read them back.
 */
package com.sollevo.matlabparameter.model;

/**
 * Plain holder for one category attribute row of an attribute YAML file.
 */
public class ParamCategory {
    private String category;
    private String sw;
    private String hw;
    private String def;
    private String prop;

    /**
     * Arguments follow the row's Category, SW, HW, Default and Property columns, which is the
     * order the YamlParser test reads them back in.
     */
    public ParamCategory(String category, String sw, String hw, String def, String prop) {
        this.category = category;
        this.sw = sw;
        this.hw = hw;
        this.def = def;
        this.prop = prop;
    }

    public String getCategory() {
        return category;
    }

    public String getSw() {
        return sw;
    }

    public String getHw() {
        return hw;
    }

    public String getDef() {
        return def;
    }

    public String getProp() {
        return prop;
    }
}

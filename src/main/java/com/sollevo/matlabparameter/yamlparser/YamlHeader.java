package com.sollevo.matlabparameter.yamlparser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Root of a parameter YAML file: the field maps under "fields".
 */
public class YamlHeader {
    private ArrayList<Map<String, String>> fields;

    public ArrayList<Map<String, String>> getFields() {
        return fields;
    }

    public void setFields(ArrayList<Map<String, String>> fields) {
        this.fields = fields;
    }
}

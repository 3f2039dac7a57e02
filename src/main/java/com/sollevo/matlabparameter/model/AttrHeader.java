package com.sollevo.matlabparameter.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * Root of a category attribute YAML file: the rows under "attributes".
 */
public class AttrHeader {
    private ArrayList<Map<String, String>> attributes;

    public ArrayList<Map<String, String>> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<Map<String, String>> attributes) {
        this.attributes = attributes;
    }
}

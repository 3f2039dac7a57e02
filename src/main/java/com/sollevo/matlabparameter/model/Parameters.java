/*
 * Mutable holder for one parameter with a field name, width, category and description, filled
 * either through the four-argument constructor or through the setters.
 */
package com.sollevo.matlabparameter.model;

/**
 * Plain holder for one parameter; offset is its bit width as text, type its category.
 */
public class Parameters {
    private String field;
    private String offset;
    private String type;
    private String desc;

    /**
     * Leaves every value null until the setters run.
     */
    public Parameters() {
    }

    public Parameters(String field, String offset, String type, String desc) {
        this.field = field;
        this.offset = offset;
        this.type = type;
        this.desc = desc;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Joins the four values with ", " in constructor order. The tests compare these strings,
        // for example "gain, 16, shadow, loop gain", so changing this format breaks them. A null
        // value prints as "null".
        return field + ", " + offset + ", " + type + ", " + desc;
    }
}

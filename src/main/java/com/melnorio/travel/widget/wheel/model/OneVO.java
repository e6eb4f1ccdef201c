package com.melnorio.travel.widget.wheel.model;

/**
 * Holds an int code, a name and a type as plain fields with getters and setters; unset strings
 * read as null and an unset code as 0.
 */
public class OneVO {
    private int code;
    private String name;
    private String type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

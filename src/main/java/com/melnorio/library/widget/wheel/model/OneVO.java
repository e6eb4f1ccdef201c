/*
 * Holds one row of a single-column wheel as three mutable fields with plain getters and setters;
 * nothing is validated, so code, an int, starts at 0 and both strings start null.
 */
package com.melnorio.library.widget.wheel.model;

/**
 * 单列滚轮的一项：显示名称、编码及类型
 */
public class OneVO {
    /**
     * 显示名称*/
    private String name;
    /**
     * 编码*/
    private int code;
    /**
     * 类型*/
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

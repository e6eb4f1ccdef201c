/*
 * Holds one translation record in memory, mirroring the translate table's columns. It also carries
 * a checked flag that has no column and defaults to false.
 */
package com.melnorio.travel.database.entity;

/**
 * 翻译记录实体类
 */

public class TranslateRecord {

    private int id;
    private String sourceData;
    private String parseData;
    private boolean isRight;

    /**
     * Leaves id at 0, for a record that has not yet been given a database id.
     */
    public TranslateRecord(String sourceData, String parseData, boolean isRight) {
        this.sourceData = sourceData;
        this.parseData = parseData;
        this.isRight = isRight;
    }

    public TranslateRecord(int id, String sourceData, String parseData, boolean isRight) {
        this.id = id;
        this.sourceData = sourceData;
        this.parseData = parseData;
        this.isRight = isRight;
    }

    /**
     * Selection state for the in-memory object only; neither constructor sets it.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public String getParseData() {
        return parseData;
    }

    public void setParseData(String parseData) {
        this.parseData = parseData;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Only the check flag can change after construction; name and id are fixed.
 */
package com.melnorio.travel.bean;

/**
 * 可选中的文字项（目的地的省份、历史城市），id 为城市编码
 */
public class CheckedStringBean {
    private String name;
    private String id;
    private boolean check;

    public CheckedStringBean(String name) {
        this.name = name;
    }

    /**
     * check defaults to false and id to null unless a constructor sets them; a boolean second
     * argument picks this constructor, a String picks the id one.
     */
    public CheckedStringBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public CheckedStringBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

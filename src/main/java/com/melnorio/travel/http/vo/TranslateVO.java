/*
 * Pairs an input text, original, with its translated result, dest.
 */
package com.melnorio.travel.http.vo;

public class TranslateVO {
    private String dest;
    private String original;

    public String getDest() {
        return dest;
    }

    public String getOriginal() {
        return original;
    }
}

/*
 * Mutable holder for a single text string, null until set.
 */
package com.melnorio.travel.event;

public class TextHolder {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

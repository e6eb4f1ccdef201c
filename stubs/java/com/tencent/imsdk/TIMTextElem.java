/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMTextElem.
 */
package com.tencent.imsdk;

/**
 * A text element whose text starts empty.
 */
public class TIMTextElem extends TIMElem {
    private String text = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

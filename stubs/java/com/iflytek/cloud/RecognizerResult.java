/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.RecognizerResult (not the real SDK): one piece of a
 * dictation result as the JSON text the SDK gives with result_type "json",
 * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"..."}]}]}.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}

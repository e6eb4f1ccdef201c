/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.SpeechError (not the real SDK): an error code with
 * its description, which getMessage() returns. Codes used here are the SDK's (10118: no speech heard).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

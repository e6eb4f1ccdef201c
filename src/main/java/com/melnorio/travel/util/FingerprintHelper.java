/*
 * Starts a fingerprint check after three tests in a fixed order: hardware present, secure lock
 * screen, and at least one enrolled fingerprint. The first test that fails gets its own listener
 * callback, and nothing further happens. Otherwise the listener hears onAuthenticationStart, and
 * any earlier session is cancelled. A new CancellationSignal is then kept in a static field that
 * cancel() shares. The four system authentication callbacks are forwarded unchanged to the
 * listener.
 */
package com.melnorio.travel.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * 指纹验证：检查设备支持、锁屏安全和已录入指纹后开始验证，结果回调 OnCallBackListener。
 */
public class FingerprintHelper {
    /**
     * This is one field for the whole process, so at most one session started here can be
     * cancelled through cancel().
     */
    private static CancellationSignal cancellationSignal;

    public static void callFingerPrint(Context context, final OnCallBackListener listener) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            listener.onInsecurity();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onEnrollFailed();
            return;
        }
        listener.onAuthenticationStart();
        // Cancelling first keeps the previous session from running on with a signal nobody holds
        // any more.
        cancel();
        cancellationSignal = new CancellationSignal();
        // No CryptoObject is passed, so success is not bound to any key; the flags are 0.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthenticationSucceeded(result);
            }
        }, null);
    }

    /**
     * 取消正在进行的指纹验证
     */
    public static void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so that a second cancel() call does nothing.
            cancellationSignal = null;
        }
    }

    public interface OnCallBackListener {
        /** 设备没有指纹硬件 */
        void onSupportFailed();

        /** 未设置锁屏密码 */
        void onInsecurity();

        /** 没有录入指纹 */
        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }
}

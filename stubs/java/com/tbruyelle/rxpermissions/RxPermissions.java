/*
 * Stand-in for RxPermissions 0.x (RxJava 1) com.tbruyelle.rxpermissions.RxPermissions (not served for
 * RxJava 1). It answers from the permissions the app already holds (Context.checkSelfPermission); it
 * shows no system dialog, so a permission not yet granted answers denied.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private static RxPermissions instance;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new RxPermissions(app != null ? app : context);
        }
        return instance;
    }

    private boolean isGranted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * true only when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            all &= isGranted(permission);
        }
        return Observable.just(all);
    }

    /**
     * One Permission per name, in order.
     */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String permission : permissions) {
            answers.add(new Permission(permission, isGranted(permission)));
        }
        return Observable.from(answers);
    }
}

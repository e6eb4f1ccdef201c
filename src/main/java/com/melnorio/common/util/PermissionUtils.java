/*
 * Singleton that checks and requests access for location, phone state, storage write, camera, and
 * package installs. The has methods ask ContextCompat through the application context. The get
 * methods for runtime permissions start an RxPermissions request and then return the matching has
 * check. Install access is read from PackageManager and requested through a system settings page,
 * on API levels from O.
 */
package com.melnorio.common.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Type:单例类
 * Describe:获得权限的工具类：定位、手机状态、读/写存储、相机、安装应用
 */
public class PermissionUtils {

    /**
     * Holds the latest answer from any request callback; phone state, storage and camera all share
     * it, so it holds whichever result arrived most recently.
     */
    private static boolean granted ;

    /**
     * Private so that the holder's instance is the only one.
     */
    private PermissionUtils() {}

    /**
     * 获取单例
     */
    public static PermissionUtils initPermission() {
        // PermissionHolder is initialized on first access, so the instance is created on the first
        // call and every call returns the same object.
        return PermissionHolder.instance;
    }

    /**
     * 是否能够定位
     */
    public boolean hasPermissionLocation(Context context) {
        // Only PERMISSION_GRANTED counts; PERMISSION_DENIED gives false.
        int hasPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
           return false;
        }
    }

    /**
     * 是否读取手机
     */
    public boolean hasPermissionMoblieCode(Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否从手机读写
     */
    public boolean hasPermissionWrite(Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 是否有启动相机
     */
    public boolean hasPermissionCamera(Context context) {
        int hasPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.CAMERA);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 获取读手机权限
     */
    public boolean getPermissionMoblieCode(Context context) {
        // The request answers in its own time; the method returns whether the permission is held
        // now.
        RxPermissions rxPermissions = RxPermissions.getInstance(context.getApplicationContext());
        // The callback overwrites the shared granted field with this request's answer.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean granted) {
                        if (granted) {
                            PermissionUtils.granted = true;
                        } else {
                            PermissionUtils.granted = false;
                        }
                    }
                });
        return hasPermissionMoblieCode(context);
    }

    /**
     * 获得读写权限
     */
    public boolean getPermissionWrite(Context context) {
        // Same pattern as the phone-state request: the return value is the current storage check,
        // and the later answer only updates granted.
        RxPermissions rxPermissions = RxPermissions.getInstance(context.getApplicationContext());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean granted) {
                        if (granted) {
                            PermissionUtils.granted = true;
                        } else {
                            PermissionUtils.granted = false;
                        }
                    }
                });
        return hasPermissionWrite(context);
    }

    /**
     * 获得拍照权限
     */
    public boolean getPermissionCamera(Context context) {
        // The camera answer lands in granted; the return value comes from hasPermissionCamera at
        // call time.
        RxPermissions rxPermissions = RxPermissions.getInstance(context.getApplicationContext());
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean granted) {
                        if (granted) {
                            PermissionUtils.granted = true;
                        } else {
                            PermissionUtils.granted = false;
                        }
                    }
                });
        return hasPermissionCamera(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasPermissionInstall(Context context){
        // canRequestPackageInstalls reports whether the user has allowed this app to request
        // package installs.
        return context.getApplicationContext().getPackageManager().canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean getPermissionInstall(Context context){
        // Installing packages is no runtime permission: the user allows it on the system page of
        // this app's unknown sources, which this opens.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // startActivity returns at once, so this check shows the state before the user acts on the
        // settings page.
        return hasPermissionInstall(context);
    }

    /**
     * 静态内部类持有单例
     */
    private static class PermissionHolder {
        /**
         * Created when PermissionHolder is first initialized, which the JVM does once.
         */
        private static PermissionUtils instance = new PermissionUtils();
    }
}

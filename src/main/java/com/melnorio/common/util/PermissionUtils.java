package com.melnorio.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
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
     * One field shared by every request method, so it holds the outcome of whichever permission
     * callback ran last.
     */
    private static boolean granted ;

    private PermissionUtils() {}

    /**
     * 获取单例
     */
    public static PermissionUtils initPermission() {
        // The holder class is loaded on first use, so the instance is created lazily and only
        // once.
        return PermissionHolder.instance;
    }

    /**
     * 是否能够定位
     */
    public boolean hasPermissionLocation(Context context) {
        // Checks go through the application context, so any context passed in works.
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
        // The result is written to the shared granted field from the subscriber callback; the
        // method returns whatever that field holds once subscribe returns.
        RxPermissions rxPermissions = RxPermissions.getInstance(context.getApplicationContext());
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
        return granted;
    }

    /**
     * 获得读写权限
     */
    public boolean getPermissionWrite(Context context) {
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
        return granted;
    }

    /**
     * 获得拍照权限
     */
    public boolean getPermissionCamera(Context context) {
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
        return granted;
    }

    /**
     * canRequestPackageInstalls exists only from API 26, so callers must check the SDK level
     * first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasPermissionInstall(Context context){
        return context.getApplicationContext().getPackageManager().canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean getPermissionInstall(Context context){
        // Same pattern as the other requests: the returned value is the shared field as read after
        // subscribing.
        RxPermissions rxPermissions = RxPermissions.getInstance(context.getApplicationContext());
        rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean granted) {
                        if (granted) {
                            PermissionUtils.granted = true;
                        } else {
                            PermissionUtils.granted = false;
                        }
                    }
                });
        return granted;
    }

    /**
     * 静态内部类持有单例
     */
    private static class PermissionHolder {
        /**
         * Created when PermissionHolder is first touched, which the JVM guarantees happens once
         * across threads.
         */
        private static PermissionUtils instance = new PermissionUtils();
    }
}

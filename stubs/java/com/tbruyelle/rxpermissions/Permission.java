/*
 * Stand-in for RxPermissions 0.x (RxJava 1) com.tbruyelle.rxpermissions.Permission: one permission's answer.
 */
package com.tbruyelle.rxpermissions;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}

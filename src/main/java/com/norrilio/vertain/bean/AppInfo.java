/*
 * Pairs a package name with a display name for it; both are strings that stay null until set, and
 * each has a getter and a setter.
 */
package com.norrilio.vertain.bean;

public class AppInfo {
    private String package_name;
    private String package_show_name;

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_show_name() {
        return package_show_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_show_name(String package_show_name) {
        this.package_show_name = package_show_name;
    }
}

/*
 * Plain holder for an app's label, package name and icon, filled only through setters. Every field
 * stays null until set, and nothing checks the values.
 */
package com.quavinia.settting;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the app manager and start-up screens list it.
 */
public class AppEntity {
	private String appName;
	private String pkgName;
	private Drawable appIcon;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
}

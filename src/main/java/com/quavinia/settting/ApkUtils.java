/*
 * Wraps the single PackageManager call that wipes a package's user data, passing no completion
 * observer.
 */
package com.quavinia.settting;

import android.content.Context;

public class ApkUtils {
	/**
	 * Clears the package's data through the PackageManager, as the box's system settings app may.
	 */
	public static void clearData(Context context, String pkg) {
		context.getPackageManager().clearApplicationUserData(pkg, null);
	}
}

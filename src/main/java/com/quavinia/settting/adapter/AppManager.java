/*
 * Builds lists of installed apps for the app manager and start-up pages from PackageManager. Each
 * search keeps apps that are neither system nor updated-system apps, plus a fixed set of named
 * packages. Each kept app becomes an AppEntity with its label, package name and icon, and the
 * result is then reordered so chosen packages sit at the front. The two searches differ in their
 * named packages, in one excluded package, and in which packages are moved forward.
 */
package com.quavinia.settting.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quavinia.settting.AppEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager {
	private Context context;
	PackageManager packageManager;

	public AppManager(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
	}

	public ArrayList<AppEntity> searchApps() {
		ArrayList<AppEntity> apps = null;
		AppEntity app = null;
		List<ApplicationInfo> applicationInfos = packageManager
				.getInstalledApplications(0);
		if (applicationInfos != null) {
			apps = new ArrayList<AppEntity>();
		}
		Iterator<ApplicationInfo> iterator = applicationInfos.iterator();
		while (iterator.hasNext()) {
			// In the test below && binds tighter than ||, so the two flag checks form one operand
			// and any listed package passes even when it is a system app.
			ApplicationInfo applicationInfo = iterator.next();
			// user-installed apps, plus a fixed set of preinstalled ones
			if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
					|| "com.uu.alilauncher".equals(applicationInfo.packageName)
					|| "com.sitv.rabbit2".equals(applicationInfo.packageName)
					|| "com.voole.epg".equals(applicationInfo.packageName)
					|| "com.sitv.jumptv8055".equals(applicationInfo.packageName)
					|| "com.sitv.sohot".equals(applicationInfo.packageName)
					|| "com.quavinia.sitv".equals(applicationInfo.packageName)
					|| "com.sitv.ihome".equals(applicationInfo.packageName)
					|| "com.sitv.mhqr".equals(applicationInfo.packageName)
					|| "com.wasu.promotionapp"
							.equals(applicationInfo.packageName)
					|| "com.sitv.jtyy".equals(applicationInfo.packageName)
					|| "com.sitv.wlzb".equals(applicationInfo.packageName)
					|| "com.quavinia.ihome".equals(applicationInfo.packageName)) {
				app = new AppEntity();
				app.setAppName(applicationInfo.loadLabel(packageManager)
						.toString());
				app.setPkgName(applicationInfo.packageName);
				app.setAppIcon(applicationInfo.loadIcon(packageManager));
				apps.add(app);
			}
		}
		// Each app is appended, and if it is com.sitv.rabbit2 it trades places with slot 0.
		// Example: [a, b, rabbit2, c] gives [rabbit2, b, a] after the third step and [rabbit2, b,
		// a, c] at the end.
		ArrayList<AppEntity> swapApps = new ArrayList<AppEntity>();
		for (int i = 0; i < apps.size(); i++) {
			AppEntity info = apps.get(i);
			swapApps.add(info);
			int index = swapApps.indexOf(info);
			if ("com.sitv.rabbit2".equals(info.getPkgName())) {
				if (swapApps.size() - 1 >= 0) {
					swapApps.set(index, swapApps.get(0));
					swapApps.set(0, info);
				}
			}
		}
		return swapApps;
	}

	public ArrayList<AppEntity> searchStartApps() {
		ArrayList<AppEntity> apps = null;
		AppEntity app = null;
		List<ApplicationInfo> applicationInfos = packageManager
				.getInstalledApplications(0);
		if (applicationInfos != null) {
			apps = new ArrayList<AppEntity>();
		}
		Iterator<ApplicationInfo> iterator = applicationInfos.iterator();
		while (iterator.hasNext()) {
			// In the test below, the user-app check and the listed packages are grouped in
			// parentheses, so the com.estrongs.android.pop exclusion applies to all of them.
			ApplicationInfo applicationInfo = iterator.next();
			// user-installed apps, plus a fixed set of preinstalled ones
			if (((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
					|| "com.voole.epg".equals(applicationInfo.packageName)
					|| "com.sitv.rabbit2".equals(applicationInfo.packageName)
					|| "com.sitv.jumptv8055".equals(applicationInfo.packageName)
					|| "com.sitv.sohot".equals(applicationInfo.packageName)
					|| "com.sitv.mhqr".equals(applicationInfo.packageName)
					|| "com.sitv.jtyy".equals(applicationInfo.packageName)
					|| "com.wasu.promotionapp"
							.equals(applicationInfo.packageName)
					|| "com.sitv.wlzb".equals(applicationInfo.packageName) || "com.sitv.ihome"
						.equals(applicationInfo.packageName))
					&& !"com.estrongs.android.pop"
							.equals(applicationInfo.packageName)) {
				app = new AppEntity();
				app.setAppName(applicationInfo.loadLabel(packageManager)
						.toString());
				app.setPkgName(applicationInfo.packageName);
				app.setAppIcon(applicationInfo.loadIcon(packageManager));
				apps.add(app);
			}
		}
		// Moves happen as each app arrives, so a later move can push an earlier one out:
		// jumptv8055 and rabbit2 both claim slot 0, and sohot claims slot 1. Example: [x, sohot,
		// jumptv8055, rabbit2] gives [x, sohot], then [jumptv8055, sohot, x], then [rabbit2,
		// sohot, x, jumptv8055].
		ArrayList<AppEntity> swapApps = new ArrayList<AppEntity>();
		for (int i = 0; i < apps.size(); i++) {
			AppEntity info = apps.get(i);
			swapApps.add(info);
			int index = swapApps.indexOf(info);
			if ("com.sitv.jumptv8055".equals(info.getPkgName())) {
				if (swapApps.size() - 1 >= 0) {
					swapApps.set(index, swapApps.get(0));
					swapApps.set(0, info);
				}
			} else if ("com.sitv.sohot".equals(info.getPkgName())) {
				// Needs at least two entries; if sohot is the first app to arrive it stays at slot
				// 0 until a later move swaps it elsewhere.
				if (swapApps.size() - 1 >= 1) {
					swapApps.set(index, swapApps.get(1));
					swapApps.set(1, info);
				}
			}

			if ("com.sitv.rabbit2".equals(info.getPkgName())) {
				if (swapApps.size() - 1 >= 0) {
					swapApps.set(index, swapApps.get(0));
					swapApps.set(0, info);
				}
			}
		}
		return swapApps;
	}

}

/*
 * Drives the app manager and start-up screens, the start-app search and the boot receiver under
 * Robolectric against a fake package list. Every test starts from the four packages installed
 * before it runs: two with no flags and two flagged as system. Some tests add more. Results are
 * read back through the list adapters, the shadow package manager's cleared-data record, the
 * StartLoad shared preferences and the shadow record of started activities.
 */
package com.quavinia.settting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavinia.settting.adapter.AppManager;
import com.quavinia.settting.ui.AppManagerActivity;
import com.quavinia.settting.ui.StartLoadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The flags alone decide whether a package counts as a system app. The package name is set on
	 * both PackageInfo and ApplicationInfo so either lookup finds it.
	 */
	private void install(String pkg, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private static List<String> packages(List<AppEntity> apps) {
		List<String> names = new ArrayList<String>();
		for (AppEntity entity : apps) {
			names.add(entity.getPkgName());
		}
		return names;
	}

	@Before
	public void installApps() {
		install("com.example.one", 0);
		install("com.example.two", 0);
		install("com.sitv.rabbit2", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
	}

	@Test
	public void appManagerListsUserAppsAndNamedOnesWithClearAndUninstall() {
		AppManagerActivity activity = Robolectric.setupActivity(AppManagerActivity.class);
		ListView list = activity.findViewById(R.id.app_list);
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((AppEntity) adapter.getItem(i)).getPkgName());
		}
		// rabbit2 is expected first even though it carries FLAG_SYSTEM, while the other
		// system-flagged package is expected absent. Plain user packages are expected present.
		assertEquals("com.sitv.rabbit2", names.get(0));
		assertTrue(names.containsAll(List.of("com.example.one", "com.example.two")));
		assertFalse(names.contains("com.example.system"));

		int one = names.indexOf("com.example.one");
		// A row built with a null convertView carries its own click handlers for the package at
		// that position.
		View row = adapter.getView(one, null, list);
		row.findViewById(R.id.operator_clear).performClick();
		// Clearing is seen only in the shadow package manager's record of cleared packages.
		assertTrue(((ShadowApplicationPackageManager) Shadow.extract(app.getPackageManager()))
				.getClearedApplicationUserDataPackages()
				.contains("com.example.one"));
		row.findViewById(R.id.operator_uninstall).performClick();
		// Uninstalling is expected to start an ACTION_DELETE intent with a package: data URI
		// rather than removing the package directly.
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.one", uninstall.getDataString());
	}

	@Test
	public void rebindLeavesFocusOnTheUsersRow() {
		ListView list = Robolectric.setupActivity(AppManagerActivity.class).findViewById(R.id.app_list);
		// Row 1 is selected and its uninstall button is given focus before the adapter is told its
		// data changed.
		list.setSelection(1);
		list.getChildAt(1).findViewById(R.id.operator_uninstall).requestFocus();
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		// Idling lets the list finish its relayout. Focus may then sit on the list itself or
		// inside the selected row.
		ShadowLooper.idleMainLooper();
		View focus = list.findFocus();
		assertTrue(focus == list || list.getSelectedView().hasFocus());
	}

	@Test
	public void startAppsKeepTheirOrderRules() {
		install("com.sitv.jumptv8055", ApplicationInfo.FLAG_SYSTEM);
		install("com.sitv.sohot", ApplicationInfo.FLAG_SYSTEM);
		// This package has no flags yet is expected missing from the start apps, while the no-flag
		// com.example.two is listed.
		install("com.estrongs.android.pop", 0);
		List<String> names = packages(new AppManager(app).searchStartApps());
		// Installed after rabbit2, jumptv8055 displaces it from the first slot.
		assertEquals("com.sitv.jumptv8055", names.get(0));
		assertEquals("com.sitv.sohot", names.get(1));
		assertTrue(names.contains("com.sitv.rabbit2"));
		assertFalse(names.contains("com.estrongs.android.pop"));
		assertFalse(names.contains("com.example.system"));
	}

	@Test
	public void startUpPickIsSavedAndMarked() {
		StartLoadActivity activity = Robolectric.setupActivity(StartLoadActivity.class);
		ListView list = activity.findViewById(R.id.startload_list);
		ListAdapter adapter = list.getAdapter();
		// The start-up list has one more row at the end, labelled with the starting_up string and
		// carrying an empty package name.
		int none = adapter.getCount() - 1;
		assertEquals("", ((AppEntity) adapter.getItem(none)).getPkgName());
		assertEquals(activity.getString(R.string.starting_up),
				((AppEntity) adapter.getItem(none)).getAppName());

		// The pick index comes from a fresh search, so this relies on the activity listing its
		// rows in the same order as searchStartApps.
		int pick = packages(new AppManager(app).searchStartApps()).indexOf("com.example.two");
		list.performItemClick(adapter.getView(pick, null, list), pick, 0);
		// The choice is stored under key pkg in the StartLoad preferences.
		assertEquals("com.example.two",
				app.getSharedPreferences("StartLoad", Context.MODE_PRIVATE).getString("pkg", null));
		// Fresh rows read the mark from the adapter's state, so the picked row shows it and the
		// final row does not.
		assertEquals(View.VISIBLE,
				adapter.getView(pick, null, list).findViewById(R.id.startload_select).getVisibility());
		assertEquals(View.INVISIBLE,
				adapter.getView(none, null, list).findViewById(R.id.startload_select).getVisibility());
	}

	private Intent launchedOnBoot() {
		// Idling the main looper delivers the broadcast, and any launch it makes, before the
		// shadow's queue is read. The result is null when nothing started.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void bootLaunchesTheSavedAppOnceWhenOnline() {
		// A launch intent exists for com.example.one only after this call.
		MainActivityTest.installLaunchable("com.example.one");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The field is static and so outlives a single test. Setting it first fixes its value
		// before the boot cases run.
		StartLoadBroadCast.enable = false;

		app.getSharedPreferences("StartLoad", Context.MODE_PRIVATE).edit().putString("pkg", "").commit();
		// With an empty saved package, a boot starts nothing.
		assertNull(launchedOnBoot());

		app.getSharedPreferences("StartLoad", Context.MODE_PRIVATE).edit()
				.putString("pkg", "com.example.one").commit();
		shadowOf(cm).setActiveNetworkInfo(null);
		// With a saved package but no active network, a boot still starts nothing.
		assertNull(launchedOnBoot());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		// Once ethernet reports connected, the saved package is launched. A second boot afterwards
		// is expected to start nothing.
		assertEquals("com.example.one", launchedOnBoot().getComponent().getPackageName());
		assertNull(launchedOnBoot());
	}
}

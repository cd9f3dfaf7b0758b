/*
 * Receives broadcasts and, at most once per process, launches the app whose package name is saved
 * under "pkg" in the StartLoad preferences, provided a network is up.
 */
package com.quavinia.settting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class StartLoadBroadCast extends BroadcastReceiver {
	private final String Tag = StartLoadBroadCast.class.getName();
	Context context;
	/**
	 * Static, so the once-only launch holds for the life of the process; a new process starts with
	 * false again.
	 */
	static boolean enable = false;
	SharedPreferences sp;

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("action:" + intent.getAction());
		System.out.println("flag:" + enable);
		this.context = context;
		sp = this.context.getSharedPreferences("StartLoad",
				Context.MODE_APPEND);
		String pkg = sp.getString("pkg", "");
		Log.i(Tag, pkg);
		intent.getAction();
		// launch the chosen app once, as soon as a network is available
		if (!pkg.equals("") && isNetworkConnected(context) && !enable) {
			enable = true;
			RunApp(pkg);
		}
	}

	private void RunApp(String packageName) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent();
		try {
			intent = packageManager.getLaunchIntentForPackage(packageName);
			// Any failure, such as a null intent for a package with no launcher entry, is
			// swallowed, and enable stays true, so no second attempt is made.
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as connected.
		return ni != null && ni.isConnectedOrConnecting();
	}
}

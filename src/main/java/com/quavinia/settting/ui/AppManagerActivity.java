/*
 * Shows a single list whose adapter is rebuilt from AppManager.searchApps on every resume.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.quavinia.settting.R;
import com.quavinia.settting.adapter.AppManager;
import com.quavinia.settting.adapter.AppManagerAdapter;

/**
 * Lists the apps that may be cleared or uninstalled. The list is read again each time the screen
 * shows, so an uninstalled app leaves it.
 */
public class AppManagerActivity extends Activity {
	ListView appList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_manager);
		appList = (ListView) findViewById(R.id.app_list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new adapter per resume drops any recycled rows and makes the list show the search
		// result taken at that moment.
		appList.setAdapter(new AppManagerAdapter(this, new AppManager(this).searchApps()));
	}
}

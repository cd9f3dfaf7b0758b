/*
 * Lists the apps returned by AppManager.searchStartApps, plus a last entry with an empty package
 * name, and lets the user pick one. The choice is stored under key "pkg" in the "StartLoad"
 * preferences. onCreate runs initData before initView, because initView needs the adapter.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavinia.settting.AppEntity;
import com.quavinia.settting.R;
import com.quavinia.settting.adapter.AppManager;
import com.quavinia.settting.adapter.StartLoadAdapter;

import java.util.ArrayList;

public class StartLoadActivity extends Activity {
	ListView startLoadList;
	ArrayList<AppEntity> appEntities;
	AppManager appManager;
	/**
	 * The field is static, so it holds the preferences opened by the most recent onCreate.
	 */
	public static SharedPreferences sp; 
	
	StartLoadAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startload);
		initData();
		initView();
		addListener();
	}

	private void initData() {
		sp = getSharedPreferences("StartLoad", Context.MODE_APPEND);
		appManager =new AppManager(this);
		appEntities = appManager.searchStartApps();
		AppEntity appNO = new AppEntity();
		appNO.setAppIcon(getResources().getDrawable(R.drawable.startload_stop));
		String str= getResources().getString(R.string.starting_up);
		appNO.setAppName(str);
		// Choosing this appended entry stores an empty string as "pkg".
		appNO.setPkgName("");
		appEntities.add(appNO);
		adapter =new StartLoadAdapter(this, appEntities);
	}

	private void initView() {
		startLoadList =(ListView) findViewById(R.id.startload_list);
		startLoadList.setAdapter(adapter);
		// The list scrolls to whatever position the adapter reports.
		startLoadList.setSelection(adapter.getPosition());
	}

	private void addListener() {
		startLoadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				AppEntity app =(AppEntity) parent.getItemAtPosition(position);
				// commit writes the choice before the adapter is refreshed and reattached, and the
				// selection then stays on the clicked row.
				sp.edit().putString("pkg", app.getPkgName()).commit();
				adapter.dataSetChange();
				startLoadList.setAdapter(adapter);
				startLoadList.setSelection(position);
			}
		});
	}
	
}

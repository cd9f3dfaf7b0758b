/*
 * Shows a settings home screen whose tiles are the children of the setting_content layout.
 * initData fills cls with one class per tile, and initView gives child i a click listener that
 * opens cls entry i, so the child order in the layout must match the list order. Entries whose
 * class name matches one of the checked names are not started as activities: the click goes to
 * openApk, which launches another installed package instead. Focus changes move and animate the
 * shared imgfocus highlight through AnimUtils.
 */
package com.quavinia.settting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavinia.settting.ui.AppManagerActivity;
import com.quavinia.settting.ui.EthernetActivity;
import com.quavinia.settting.ui.StartLoadActivity;
import com.quavinia.settting.ui.Update;
import com.quavinia.settting.ui.WifiSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnFocusChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_grid_view);
		imgfocus = (ImageView) findViewById(R.id.content_focus);
		// cls is read only when a tile is clicked, but it has to be filled before any tile can be
		// pressed.
		initData();
		content = (RelativeLayout) findViewById(R.id.setting_content);
		initView();
	}

	RelativeLayout content;

	private void initView() {
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			view.setOnClickListener(new MyClickListener(i));
			view.setOnFocusChangeListener(this);
		}
	}

	class MyClickListener implements View.OnClickListener {
		private int k;

		public MyClickListener(int k) {
			this.k = k;
		}

		@Override
		public void onClick(View v) {
			// k is the tile's child index; for example child 3 maps to Update.class, whose name
			// matches the second branch, so com.bsw.update is opened instead of starting Update.
			Class clazz = cls.get(k);
			if (clazz.getName().equals("com.quavinia.settting.ui.MainActivity")) {
				openApk("com.android.settings");
			} else if (clazz.getName().equals("com.quavinia.settting.ui.Update")) {
				openApk("com.bsw.update");
			} else if (clazz.getName().equals("com.quavinia.settting.ui.Clean")) {
				openApk("com.tv.rclear");
			} else if (clazz.getName().equals("com.quavinia.settting.ui.Speed")) {
				openApk("tv.tool.netspeedtest");
			} else {
				startActivity(new Intent(MainActivity.this, clazz));
			}
		}
	}

	ImageView imgfocus;
	List<Class> cls;

	public boolean openApk(String aPkgName) {
		boolean isHave = false;
		try {
			PackageManager packageManager = this.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(aPkgName);
			// If the package has no launch intent, getLaunchIntentForPackage returns null, this
			// line throws, and the catch turns that into a false result.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			isHave = true;
		} catch (Exception e) {
			isHave = false;
		}
		return isHave;
	}

	private void initData() {
		cls = new ArrayList<Class>();
		cls.add(EthernetActivity.class);
		cls.add(WifiSettingActivity.class);
		cls.add(AppManagerActivity.class);
		cls.add(Update.class);
		cls.add(StartLoadActivity.class);
		cls.add(com.quavinia.settting.ui.MainActivity.class);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			imgfocus.setVisibility(View.VISIBLE);
			AnimUtils.moveFocus(v, imgfocus);
			AnimUtils.getFocus(v);
		} else {
			AnimUtils.cancleFocus(v);
		}
	}
}

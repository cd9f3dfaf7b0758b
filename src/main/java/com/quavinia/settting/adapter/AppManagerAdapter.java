/*
 * Adapts a list of AppEntity rows for an app manager list, each row showing an icon and a name
 * with a clear-data button and an uninstall button. Rows are recycled through a ViewHolder kept in
 * the view's tag, and each bind re-attaches the button listeners for the entry now at that
 * position.
 */
package com.quavinia.settting.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinia.settting.ApkUtils;
import com.quavinia.settting.AppEntity;
import com.quavinia.settting.R;

import java.util.ArrayList;

public class AppManagerAdapter extends BaseAdapter {
	Context context;
	ArrayList<AppEntity> appEntities;

	public AppManagerAdapter(Context context, ArrayList<AppEntity> appEntities) {
		this.context = context;
		setAppEntities(appEntities);
	}

	/**
	 * A null list becomes empty so getCount cannot fail; a non-null list is kept by reference, and
	 * this setter does not redraw the list.
	 */
	public void setAppEntities(ArrayList<AppEntity> appEntities) {
		if (appEntities != null) {
			this.appEntities = appEntities;
		} else {
			this.appEntities = new ArrayList<AppEntity>();
		}
	}

	@Override
	public int getCount() {
		return appEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return appEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.app_list_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.tv = (TextView) convertView.findViewById(R.id.app_name);
			holder.btn_clear = (Button) convertView.findViewById(R.id.operator_clear);
			holder.btn_uninstall = (Button) convertView
					.findViewById(R.id.operator_uninstall);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AppEntity app = appEntities.get(position);
		holder.img.setImageDrawable(app.getAppIcon());
		// The cast below requires the parent to be an AdapterView such as a ListView; any other
		// parent throws ClassCastException.
		holder.tv.setText(app.getAppName());
		// Only the selected row takes focus, so a rebind keeps it on the row the user is on.
		if (position == ((AdapterView<?>) parent).getSelectedItemPosition())
			holder.btn_clear.requestFocus();
		// app is captured on each bind, so a recycled row's buttons act on the entry it now shows,
		// not on the one it held before.
		holder.btn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("clear_______________!!!");
				ApkUtils.clearData(context, app.getPkgName());
			}
		});

		holder.btn_uninstall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The package: URI together with ACTION_DELETE asks the system uninstaller to
				// confirm removal of that package.
				Uri packageURI = Uri.parse("package:" + app.getPkgName());
				// 创建删除相关程序的意图
				Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
						packageURI);
				context.startActivity(uninstallIntent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		private ImageView img;
		private TextView tv;
		private Button btn_clear;
		private Button btn_uninstall;
	}

}

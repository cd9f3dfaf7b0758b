/*
 * Lists candidate start-up apps and marks the one whose package name is saved under "pkg" in
 * StartLoadActivity's shared preferences. getPosition returns that row's index so a caller can
 * select it; with no saved choice the saved value is empty and no row is marked.
 */
package com.quavinia.settting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinia.settting.AppEntity;
import com.quavinia.settting.R;
import com.quavinia.settting.ui.StartLoadActivity;

import java.util.ArrayList;

public class StartLoadAdapter extends BaseAdapter {
	Context context;
	ArrayList<AppEntity> appEntities;
	String pkg;

	public StartLoadAdapter(Context context, ArrayList<AppEntity> appEntities) {
		this.context = context;
		setAppEntities(appEntities);
		// StartLoadActivity.sp is static and must be set before this adapter is built, or this
		// line throws.
		pkg = StartLoadActivity.sp.getString("pkg", "");
	}

	/**
	 * Rereads the saved package but does not call notifyDataSetChanged, so the caller must redraw
	 * the list for the marker to move.
	 */
	public void dataSetChange() {
		pkg = StartLoadActivity.sp.getString("pkg", "");
	}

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
		return 0;
	}

	public int getPosition() {
		for (int i = 0; i < appEntities.size(); i++) {
			AppEntity app = appEntities.get(i);
			if (pkg.equals(app.getPkgName())) {
				return i;
			}
		}
		// Returns 0 when no entry matches, the same result as a match on the first row.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.startload_list_item, null);
			holder = new ViewHolder();
			holder.startloadIcon = (ImageView) convertView
					.findViewById(R.id.startload_icon);
			holder.startloadName = (TextView) convertView
					.findViewById(R.id.startload_name);
			holder.startloadSelect = (ImageView) convertView
					.findViewById(R.id.startload_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppEntity app = appEntities.get(position);
		holder.startloadIcon.setImageDrawable(app.getAppIcon());
		holder.startloadName.setText(app.getAppName());

		// Visibility is set in both branches because recycled rows keep their previous marker
		// state.
		if (pkg.equals(app.getPkgName())) {
			holder.startloadSelect.setVisibility(View.VISIBLE);

		} else {
			holder.startloadSelect.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView startloadIcon;
		private TextView startloadName;
		private ImageView startloadSelect;
	}

}

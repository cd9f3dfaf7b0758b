/*
 * Lists time zones from two parallel string arrays and marks the row whose zone id matches the JVM
 * default time zone at the moment the row is bound. dataSetChange only redraws, which is enough
 * because each bind reads the default zone afresh.
 */
package com.quavinia.settting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinia.settting.R;

import java.util.ArrayList;
import java.util.TimeZone;

public class TimeZoneAdapter extends BaseAdapter {

	private Context context;
	ArrayList<myTimeZone> data;
	String CurrentZone;

	public TimeZoneAdapter(Context context) {
		this.context = context;
		data = new ArrayList<myTimeZone>();
		String[] entriesArr = context.getResources().getStringArray(
				R.array.time_zone_entries);
		String[] valuesArr = context.getResources().getStringArray(
				R.array.time_zone_values);
		// Titles and values are paired by index, so the values array needs at least as many items
		// as the entries array.
		for (int i = 0; i < entriesArr.length; i++) {
			myTimeZone dl = new myTimeZone();
			dl.title = entriesArr[i];
			dl.value = valuesArr[i];
			data.add(dl);
		}
	}

	public void dataSetChange() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.time_zone_item, null);
		}
		ImageView displayImg = (ImageView) convertView
				.findViewById(R.id.displaySelect);
		TextView tvText = (TextView) convertView.findViewById(R.id.displayText);
		TextView tvType = (TextView) convertView.findViewById(R.id.timezoneType);
		tvText.setText(data.get(position).title);
		tvType.setText(data.get(position).value);
		// Read on every bind rather than cached, so the marker follows a change of default zone
		// once the list redraws.
		CurrentZone = TimeZone.getDefault().getID();
		// The comparison ignores case, so ids that differ only in letter case still match.
		if (data.get(position).value.equalsIgnoreCase(CurrentZone)) {
			displayImg.setVisibility(View.VISIBLE);
		} else {
			displayImg.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class myTimeZone {
		public String title;
		public String value;
	}
}

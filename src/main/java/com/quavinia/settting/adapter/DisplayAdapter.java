/*
 * Lists display output formats from two parallel string arrays and marks the row whose value
 * equals the current mode set through dataSetChange. getPosition gives the index of that row so a
 * caller can select it.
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

public class DisplayAdapter extends BaseAdapter {
	private Context context;
	ArrayList<Display> data;
	String dispMode;

	public DisplayAdapter(Context context) {
		this.context = context;
		data = new ArrayList<Display>();
		String[] entriesArr = context.getResources().getStringArray(
				R.array.support_tv_format_entries);
		String[] valuesArr = context.getResources().getStringArray(
				R.array.support_tv_format_values);
		// Entries and values are paired by index, so the values array needs at least as many items
		// as the entries array.
		for (int i = 0; i < entriesArr.length; i++) {
			Display dl = new Display();
			dl.title = entriesArr[i];
			dl.value = valuesArr[i];
			data.add(dl);
		}
	}

	/**
	 * dispMode is null until this runs, and both getView and getPosition call dispMode.equals, so
	 * a mode must be set before the list draws.
	 */
	public void dataSetChange(String mode){
		this.dispMode=mode;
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

	public int getPosition() {
		for(int i=0;i<data.size();i++){
			Display info=data.get(i);
			if(dispMode.equals(info.value)){
				return i;
			}
		}
		// No match also returns 0, the same result as a match on the first row.
		return 0;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no holder here, so the row's views are looked up again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.display_list_item, null);
		}
		ImageView displayImg = (ImageView) convertView
				.findViewById(R.id.displaySelect);
		TextView tvText = (TextView) convertView.findViewById(R.id.displayText);
		TextView tvType = (TextView) convertView.findViewById(R.id.displayType);
		tvText.setText(data.get(position).title);
		tvType.setText(data.get(position).value);
		if (dispMode.equals(data.get(position).value)) {
			displayImg.setVisibility(View.VISIBLE);
			
		}else{
			displayImg.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class Display {
		private String title;
		private String value;
	}

}

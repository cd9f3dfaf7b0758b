/*
 * Lists time zones through TimeZoneAdapter and sets the system time zone to the one the user taps,
 * then refreshes the adapter. oldtz records the zone at creation and is only logged.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavinia.settting.R;
import com.quavinia.settting.adapter.TimeZoneAdapter;

import java.util.TimeZone;

public class TimeZoneActivity extends Activity {
	private final String TAG = TimeZoneActivity.class.getName();
	public ListView timezoneList;
	TimeZoneAdapter adapter;
	AlarmManager alarm;
	String oldtz;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timezone);
		alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		oldtz = TimeZone.getDefault().getID();
		Log.d("devlog","old time "+oldtz);
		timezoneList =(ListView) findViewById(R.id.timezone_list);
		initData();
		timezoneList.setAdapter(adapter);
		addListener();
		
	}
	private void initData(){
		adapter =new TimeZoneAdapter(this);
	}
	
	private void addListener(){
		timezoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The zone ID is read from the tapped row's timezoneType text rather than from
				// adapter data, so that text must be an ID that AlarmManager.setTimeZone accepts.
				TextView val = (TextView) v.findViewById(R.id.timezoneType);
				String newTZ = val.getText().toString();
				Log.d("devlog","newTZ "+newTZ);
				alarm.setTimeZone(newTZ);
				adapter.dataSetChange();
			}
		});
	}
}

/*
 * Lists locales from LanguageAdapter. Tapping one applies its locale through the internal
 * LocalePicker.updateLocale and then calls the adapter's dataSetChange. The adapter is created in
 * initData before initView attaches it.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.internal.app.LocalePicker;
import com.quavinia.settting.R;
import com.quavinia.settting.adapter.LanguageAdapter;
import com.quavinia.settting.adapter.LocaleInfo;

public class LanguageActivity extends Activity {
	LanguageAdapter languageAdapter;
	ListView languageListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language);
		initData();
		initView();
	}

	private void initData() {
		languageAdapter = new LanguageAdapter(this);
	}

	private void initView() {
		languageListView = (ListView) findViewById(R.id.language_list);

		languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items are LocaleInfo objects, and only their Locale is passed on.
				LocaleInfo info = (LocaleInfo) parent.getItemAtPosition(position);

				LocalePicker.updateLocale(info.getLocale());
				languageAdapter.dataSetChange();
			}
		});

		languageListView.setAdapter(languageAdapter);
	}

}

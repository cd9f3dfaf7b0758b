/*
 * Builds its rows once, in the constructor, from the asset locales of the system resources. Each
 * row keeps its tag's original index. Only the current-locale mark changes later, through
 * dataSetChange, which re-reads Locale.getDefault and redraws. getView reuses recycled rows and
 * sets both the text and the mark visibility on every call, so a reused row never keeps a stale
 * mark.
 */
package com.quavinia.settting.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinia.settting.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Lists the system's locales, each labelled in its own language and sorted by label, and marks
 * the current one.
 */
public class LanguageAdapter extends BaseAdapter {
	private Context context;
	ArrayList<LocaleInfo> data;
	Locale current;

	public LanguageAdapter(Context context) {
		this.context = context;
		data = new ArrayList<LocaleInfo>();
		String[] locales = Resources.getSystem().getAssets().getLocales();
		for (int i = 0; i < locales.length; i++) {
			// The index i records the row's place in the unsorted asset list before
			// Collections.sort reorders the rows.
			Locale locale = Locale.forLanguageTag(locales[i]);
			data.add(new LocaleInfo(locale.getDisplayName(locale), locale, i));
		}
		// The order comes from LocaleInfo's compareTo.
		Collections.sort(data);
		current = Locale.getDefault();
	}

	/**
	 * Reads the current locale again and redraws the marks.
	 */
	public void dataSetChange() {
		current = Locale.getDefault();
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
					R.layout.language_list_item, null);
		}
		ImageView selectImg = (ImageView) convertView.findViewById(R.id.displaySelect);
		TextView tvText = (TextView) convertView.findViewById(R.id.displayText);
		LocaleInfo info = data.get(position);
		tvText.setText(info.toString());
		// Locale.equals compares language, country and variant. A row for a plain language tag is
		// not marked when the default locale also carries a country.
		if (info.getLocale().equals(current)) {
			selectImg.setVisibility(View.VISIBLE);
		} else {
			selectImg.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}

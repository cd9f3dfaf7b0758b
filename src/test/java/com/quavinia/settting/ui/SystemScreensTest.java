/*
 * Tests the input method, language, time zone and display format screens. Each test picks a row by
 * performing an item click on a freshly built row view. It then checks the system-wide effect
 * (secure setting, recorded locale, default time zone) and the mark shown on freshly built rows. A
 * Robolectric shadow replaces LocalePicker.updateLocale so that a language pick is recorded
 * instead of applied.
 */
package com.quavinia.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.internal.app.LocalePicker;
import com.quavinia.settting.R;
import com.quavinia.settting.adapter.DisplayAdapter;
import com.quavinia.settting.adapter.LocaleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemScreensTest.RecordingLocalePicker.class)
public class SystemScreensTest {
	/** Records the locale that a pick hands to LocalePicker. */
	@Implements(LocalePicker.class)
	public static class RecordingLocalePicker {
		/**
		 * The field is static and never reset, so it holds the last locale from any test in this
		 * JVM.
		 */
		static Locale updated;

		@Implementation
		protected static void updateLocale(Locale locale) {
			updated = locale;
		}
	}

	private static int markOf(ListView list, int position, int markId) {
		// A null convertView forces a new row, so the mark reflects the adapter's current state
		// rather than a recycled view.
		return list.getAdapter().getView(position, null, list).findViewById(markId).getVisibility();
	}

	private static void pick(ListView list, int position) {
		// The position doubles as the item id passed to the click listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void inputMethodPickBecomesTheDefault() {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo ime = new PackageInfo();
		ime.packageName = "com.example.ime";
		// The IME package is installed so that the InputMethodInfo entries have an owning package.
		shadowOf(context.getPackageManager()).installPackage(ime);
		InputMethodInfo first = new InputMethodInfo("com.example.ime", "com.example.ime.First", "First", null);
		InputMethodInfo second = new InputMethodInfo("com.example.ime", "com.example.ime.Second", "Second", null);
		shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.setInputMethodInfoList(Arrays.asList(first, second));
		// The first IME starts as the default, so it is expected to carry the mark before any
		// pick.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, first.getId());

		InputMothodActivity activity = Robolectric.setupActivity(InputMothodActivity.class);
		ListView list = activity.findViewById(R.id.input_list);
		assertEquals(View.VISIBLE, markOf(list, 0, R.id.inputMethodSelect));
		assertEquals(View.INVISIBLE, markOf(list, 1, R.id.inputMethodSelect));
		pick(list, 1);
		// The pick is expected to write the second IME's id into the secure default input method
		// setting.
		assertEquals(second.getId(), Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD));
		assertEquals(View.VISIBLE, markOf(list, 1, R.id.inputMethodSelect));
	}

	@Test
	public void languageListIsSortedAndAPickUpdatesTheLocale() {
		LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
		ListView list = activity.findViewById(R.id.language_list);
		ListAdapter adapter = list.getAdapter();
		// At least two locales are needed for the order check and for picking row 1.
		assertTrue(adapter.getCount() > 1);
		for (int i = 1; i < adapter.getCount(); i++) {
			// Each adjacent pair must compare as less than or equal, which proves the whole list
			// is sorted.
			assertTrue(((LocaleInfo) adapter.getItem(i - 1)).compareTo((LocaleInfo) adapter.getItem(i)) <= 0);
		}
		pick(list, 1);
		// The locale handed to LocalePicker must be the one of the row picked.
		assertEquals(((LocaleInfo) adapter.getItem(1)).getLocale(), RecordingLocalePicker.updated);
	}

	@Test
	public void timeZonePickSetsTheZoneAndMovesTheMark() {
		// The default time zone is JVM-wide, so it is saved here and restored in finally even when
		// an assertion fails.
		TimeZone before = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			TimeZoneActivity activity = Robolectric.setupActivity(TimeZoneActivity.class);
			// Row positions are looked up in the time_zone_values array, so the test assumes the
			// list follows that array's order.
			List<String> zones = Arrays.asList(activity.getResources().getStringArray(R.array.time_zone_values));
			int shanghai = zones.indexOf("Asia/Shanghai");
			int tokyo = zones.indexOf("Asia/Tokyo");
			assertEquals(View.VISIBLE, markOf(activity.timezoneList, shanghai, R.id.displaySelect));
			pick(activity.timezoneList, tokyo);
			assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
			// After the pick the mark moves, leaving Shanghai unmarked and Tokyo marked.
			assertEquals(View.INVISIBLE, markOf(activity.timezoneList, shanghai, R.id.displaySelect));
			assertEquals(View.VISIBLE, markOf(activity.timezoneList, tokyo, R.id.displaySelect));
		} finally {
			TimeZone.setDefault(before);
		}
	}

	@Test
	public void displayAdapterListsEveryFormatAndFindsTheCurrentOne() {
		Context context = RuntimeEnvironment.getApplication();
		String[] values = context.getResources().getStringArray(R.array.support_tv_format_values);
		DisplayAdapter adapter = new DisplayAdapter(context);
		// The row count is expected to match the entries array, the labels paired with the values
		// array.
		assertEquals(context.getResources().getStringArray(R.array.support_tv_format_entries).length,
				adapter.getCount());
		// Passing the last value must select the last position. For example, with 5 values,
		// position 4.
		adapter.dataSetChange(values[values.length - 1]);
		assertEquals(values.length - 1, adapter.getPosition());
	}
}

/*
 * Lets the user pick a display output format from a list, preview it at once, and keep it only
 * after confirming within a countdown. onCreate reads the current output as hex text into
 * oldFormat, the value every revert returns to. Each list click goes through switchDispFormat as
 * an unsaved preview. The dialog's OK commits the preview, while Cancel, back, an outside touch or
 * the countdown running out apply oldFormat again. Only a commit changes oldFormat and writes the
 * system setting.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.display.DisplayManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavinia.settting.R;
import com.quavinia.settting.adapter.DisplayAdapter;

public class DisplayActivity extends Activity {

	private final String TAG = DisplayActivity.class.getName();

	DisplayAdapter adapter;
	public ListView displayList;
	DisplayManager displayManager;

	/**
	 * Hex text of the last committed output format; clicks compare against it and reverts restore
	 * it.
	 */
	String oldFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display);
		displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
		int format = displayManager.getDisplayOutput(1);
		// Stored as hex text, so 10 becomes "a", which switchDispFormat parses back with radix 16.
		oldFormat = Integer.toHexString(format);
		displayList = (ListView) findViewById(R.id.display_list);
		initData();
		displayList.setAdapter(adapter);
		adapter.dataSetChange(oldFormat);
		addListener();
	}

	private void initData() {
		adapter = new DisplayAdapter(this);

	}

	/**
	 * Applies a format given as hex text by moving the list highlight to it and then setting
	 * display output 1. With save true the value also becomes oldFormat and is written to the
	 * "display_output_format" system setting; with false it is only a preview.
	 */
	private void switchDispFormat(String value, boolean save) {
		if (save) {
			oldFormat = value;
		}

		adapter.dataSetChange(value);

		displayList.setSelection(adapter.getPosition());

		try {
			// Text that is not hex, such as "zz", throws here, so the output and setting stay
			// unchanged although the highlight has already moved.
			int format = Integer.parseInt(value, 16);

			DisplayManager manager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
			manager.setDisplayOutput(1, format);

			if (save) {
				Settings.System.putString(getContentResolver(), "display_output_format", value);
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid display output format!");
		}

	}

	private void addListener() {

		displayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {

				TextView val = (TextView) v.findViewById(R.id.displayType);
				final String newValue = val.getText().toString();

				// The preview is applied right away, before any dialog appears.
				switchDispFormat(newValue, false);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int btn) {
						if (btn == DialogInterface.BUTTON_POSITIVE) {
							switchDispFormat(newValue, true);

							dialog.dismiss();
						} else if (btn == DialogInterface.BUTTON_NEGATIVE) {
							switchDispFormat(oldFormat, false);
						}

					}
				};

				// Clicking the row that is already committed shows no dialog and starts no
				// countdown.
				if (!oldFormat.equals(newValue)) {
					final AlertDialog dialog;

					String str = getString(R.string.display_mode_time_out_desc);

					dialog = new AlertDialog.Builder(DisplayActivity.this)
							.setTitle(R.string.display_mode_time_out_title)
							.setMessage(String.format(str, Integer.toString(10)))
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, listener)
							// Back or an outside touch reverts the preview like Cancel.
							.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									switchDispFormat(oldFormat, false);
								}
							}).create();

					dialog.show();

					new AsyncTask<Object, Object, Object>() {

						@Override
						protected Object doInBackground(Object... params) {

							// Counts 10 down to 0 at one second per step, about eleven seconds in
							// all, and stops early once the dialog has closed.
							for (int time = 10; time >= 0; time--) {
								if (!dialog.isShowing()) {
									break;
								}

								// Change message every seconds
								publishProgress(time);
								try {
									Thread.sleep(1000);
								} catch (Exception e) {

								}
							}

							return null;
						}

						@Override
						protected void onPostExecute(Object result) {
							super.onPostExecute(result);
							// A dialog still showing after the loop means nobody answered, so the
							// preview is reverted.
							if (dialog.isShowing()) {
								switchDispFormat(oldFormat, false);
								dialog.dismiss();
							}
						}

						@Override
						protected void onProgressUpdate(Object... values) {
							super.onProgressUpdate(values);
							// Runs on the UI thread, where the countdown number fills the
							// placeholder in the timeout message.
							int time = (Integer) values[0];
							String str = getString(R.string.display_mode_time_out_desc);
							dialog.setMessage(String.format(str, Integer.toString(time)));
						}
					}.execute();
				}
			}
		});
	}
}

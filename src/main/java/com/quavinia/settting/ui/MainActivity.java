/*
 * Only runs the superclass onCreate and sets no content view.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

/*
 * Finds the launcher activity through the package manager's launch intent and reflection, so it
 * follows whatever activity the manifest marks as launcher rather than a fixed class. It then
 * builds that activity through setup so layout has run, reads the tile container, and renders the
 * window's decor view into a bitmap written to disk. Native graphics mode makes that drawing
 * produce real pixels at the configured 960 by 540 dp landscape size.
 */
package com.quavinia.settting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: opens the package's launch activity, prints the home tiles'
 * labels and saves the window as target/launch.png. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Launch {
	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quavinia.settting");
		// asSubclass throws if the resolved class is not an Activity.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		ViewGroup tiles = activity.findViewById(R.id.setting_content);
		for (int i = 0; i < tiles.getChildCount(); i++) {
			// The cast requires every child of setting_content to be a TextView.
			System.out.println(((TextView) tiles.getChildAt(i)).getText());
		}
		View decor = activity.getWindow().getDecorView();
		// The decor view has a size here only because setup has already run layout. A zero size
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target directory must already
		// exist. Try-with-resources closes the stream even when compress fails.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

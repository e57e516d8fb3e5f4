/*
 * Drives start-up by hand. Each pass idles the main looper for five simulated seconds, takes the
 * Intent the current Activity started and builds that Activity from it, for at most ten hops. The
 * last Activity's decor view is then walked for visible, non-empty texts and drawn into a 480 by
 * 800 bitmap that is saved as a PNG.
 */
package com.prisavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn test -Dtest=AppStart` (its name keeps it out of the ordinary test run). Starts the
 * stub server behind the proxy setting, launches the launcher Activity as the system would, follows
 * each Activity it starts until start-up settles, then prints the texts the screen shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("stub server on port " + TestSupport.server().port());
		// The native graphics library sets up its JNI class references on its first file decode;
		// done here on the main thread, so the app's loader threads find them ready.
		File probe = new File(System.getProperty("build.dir", "target"), "start-probe.png");
		// The probe's pixels don't matter: the file exists only to be decoded once below.
		try (FileOutputStream out = new FileOutputStream(probe)) {
			Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BitmapFactory.decodeFile(probe.getPath());
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Ten hops bound the loop if activities keep starting each other. It stops early when an
		// Activity starts nothing within its five seconds.
		for (int step = 0; step < 10; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				break;
			}
			System.out.println("started " + next.getComponent().getClassName());
			// The class comes from the Intent's component name, and asSubclass checks that it is
			// an Activity before it is built with that Intent.
			activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
		TestSupport.waitFor(() -> true);
		View root = activity.getWindow().getDecorView();
		System.out.println("screen: " + activity.getClass().getName());
		printTexts(root);
		// EXACTLY specs of 480 by 800 make the layout match the bitmap drawn below, whatever size
		// the window reports.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("build.dir", "target"), "start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped with all its children, so texts inside hidden or
		// gone containers are never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}

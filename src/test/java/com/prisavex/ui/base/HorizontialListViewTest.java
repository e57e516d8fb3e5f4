/*
 * Fills a HorizontialListView in a plain Robolectric activity with ten items forced to 100 px
 * wide, then checks layout and a tap in one pass. The main looper is idled after setContentView so
 * layout has run before children are counted. It is idled again after the touch so anything the
 * tap posted runs before the listener's value is read.
 */
package com.prisavex.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sideways list lays out what its adapter gives and reports the tapped item. */
@RunWith(RobolectricTestRunner.class)
public class HorizontialListViewTest {

	@Test
	public void laysOutItemsSideBySideAndReportsATap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontialListView list = new HorizontialListView(activity, null);
		String[] names = { "新闻", "生活", "体育", "文艺", "少儿", "天气", "交通", "财经", "健康", "旅游" };
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				// Item n then starts at n × 100, so item 1 is at 100 and x = 250 falls in item 2
				// (200 to 300).
				view.setWidth(100);
				return view;
			}
		});
		// -1 is no position, so a tap that never reaches the listener fails the check; the atomic
		// is a holder the lambda can write to.
		AtomicInteger tapped = new AtomicInteger(-1);
		list.setOnItemClickListener((parent, view, position, id) -> tapped.set(position));
		activity.setContentView(list, new ViewGroup.LayoutParams(320, 100));
		shadowOf(Looper.getMainLooper()).idle();

		// 320 px show the first four 100 px items, one beside the other
		assertEquals(4, list.getChildCount());
		assertEquals("生活", ((TextView) list.getChildAt(1)).getText().toString());
		assertEquals(100, list.getChildAt(1).getLeft());

		long t = SystemClock.uptimeMillis();
		// Down and up at one point, 50 ms apart, make a tap rather than a drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 250, 50, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, tapped.get());
		assertTrue(list.getChildAt(2).getRight() <= 320);
	}
}

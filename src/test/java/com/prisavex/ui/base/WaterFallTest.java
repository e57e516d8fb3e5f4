/*
 * Shows a WaterFall in a DesktopActivity, gives it four photos on the media host, and checks how
 * they are split into columns and what a tap starts. StubServer is started first so the images can
 * be fetched. The column children are waited for because they may not all be there when setItems
 * returns.
 */
package com.prisavex.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.prisavex.DesktopActivity;
import com.prisavex.ReviewPhoto;
import com.prisavex.TestSupport;
import com.prisavex.model.TagItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo wall: two columns of photos, a tap opens the viewer on that photo's set. */
@RunWith(RobolectricTestRunner.class)
public class WaterFallTest {

	@Test
	public void photosFillTwoColumnsAndATapOpensTheViewer() {
		TestSupport.server();
		DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		WaterFall fall = new WaterFall(desktop);
		fall.setActivity(desktop);
		desktop.setContentView(fall);
		ArrayList<MediaItem> items = new ArrayList<MediaItem>();
		for (int i = 1; i <= 4; i++) {
			MediaItem item = new MediaItem();
			item.imageUrl = "http://media.tvstation.example/img/" + i + ".png";
			TagItem photo = new TagItem();
			photo.tagId = item.imageUrl;
			photo.tagName = "随手拍" + i;
			item.items.add(photo);
			items.add(item);
		}
		fall.setItems(items);

		// The wall's first child holds the row of the two columns, so a change to WaterFall's view
		// tree breaks these casts.
		ViewGroup columns = (ViewGroup) ((ViewGroup) fall.getChildAt(0)).getChildAt(0);
		ViewGroup left = (ViewGroup) columns.getChildAt(0);
		ViewGroup right = (ViewGroup) columns.getChildAt(1);
		assertEquals(2, columns.getChildCount());
		TestSupport.waitFor(() -> left.getChildCount() + right.getChildCount() == 4);
		assertTrue(left.getChildCount() > 0 && right.getChildCount() > 0);

		// Which photos land on the right isn't fixed, so the viewer check looks only for the 随手拍
		// prefix that all four share, not for a number.
		right.getChildAt(0).performClick();
		Intent viewer = shadowOf((Activity) desktop).getNextStartedActivity();
		assertEquals(ReviewPhoto.class.getName(), viewer.getComponent().getClassName());
		List<?> photos = (List<?>) viewer.getSerializableExtra("intentdata");
		assertTrue(((TagItem) photos.get(0)).tagName.startsWith("随手拍"));
	}
}

/*
 * Opens SpecialNewsActivity with a VideoInfo built the way a news list hands over a topic, and
 * checks the page against the StubServer's topic data. For topic 190 the activity fills
 * contentLayout with three column views: a text list, a photo grid and a video grid. The test
 * reads each column's adapter and clicks its items, catching the started Intents through
 * NewsTabsTest.nextStarted. An unknown topic and a down server both end on the no_data tip.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavex.adapter.ContentItem;
import com.prisavex.adapter.VideoInfo;
import com.prisavex.model.TagItem;
import com.quzhou.tv.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The special topic page, against the stub server's topic 190. */
@RunWith(RobolectricTestRunner.class)
public class SpecialNewsActivityTest {

	/** The topic as a news list hands it over. */
	private static SpecialNewsActivity open(String id) {
		VideoInfo topic = new VideoInfo();
		topic.setId(id);
		topic.setTitle("本市文化周专题");
		// The topic's page URL is carried in the actor field.
		topic.setActor("http://media.tvstation.example/news/" + id + ".html");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialNewsActivity.class)
				.putExtra("intentdata", topic);
		return Robolectric.buildActivity(SpecialNewsActivity.class, intent).setup().get();
	}

	@Test
	public void headerColumnsAndTheirItemsOpenDetailViewerAndPlayer() {
		TestSupport.server();
		SpecialNewsActivity activity = open("190");
		// Three children means all three columns are built, and by then the loading view is gone.
		TestSupport.waitFor(() -> activity.contentLayout.getChildCount() == 3);
		assertEquals("一周的文化活动，文字、图片和视频。", activity.headComment.getText().toString());
		assertEquals(View.GONE, activity.loadingView.getVisibility());

		// text list: a row opens the detail page
		View text = activity.contentLayout.getChildAt(0);
		assertEquals("专题报道", ((TextView) text.findViewById(R.id.column_name)).getText().toString());
		AdapterView<?> list = (AdapterView<?>) text.findViewById(R.id.column_content_lv);
		assertEquals(2, list.getCount());
		// The text column holds 2 rows; clicking row 1 opens the detail page.
		list.performItemClick(null, 1, 0);
		Intent detail = NewsTabsTest.nextStarted();
		assertEquals(ShowInforDetailActivity.class.getName(), detail.getComponent().getClassName());

		// photo grid: an item opens the viewer on its photos
		AdapterView<?> photos = (AdapterView<?>) activity.contentLayout.getChildAt(1).findViewById(R.id.column_content_gd);
		photos.performItemClick(null, 0, 0);
		Intent viewer = NewsTabsTest.nextStarted();
		assertEquals(ReviewPhoto.class.getName(), viewer.getComponent().getClassName());
		// The viewer receives the grid item's photos as a list of TagItems, three here, each
		// carrying the caption the viewer shows.
		List<?> shown = (List<?>) viewer.getSerializableExtra("intentdata");
		assertEquals(3, shown.size());
		assertEquals("开幕式图集 第1张", ((TagItem) shown.get(0)).tagName);

		// video grid: each cell shows its image and the video mark; an item opens the player
		AdapterView<?> videos = (AdapterView<?>) activity.contentLayout.getChildAt(2).findViewById(R.id.column_content_gd);
		View cell = videos.getAdapter().getView(0, null, videos);
		ImageView thumbnail = (ImageView) cell.findViewById(R.id.icon);
		// The thumbnail arrives asynchronously, so the wait keeps idling until its drawable is
		// set.
		TestSupport.waitFor(() -> thumbnail.getDrawable() != null);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.videoIco).getVisibility());
		// The video mark is what tells the grids apart: it is visible in a video cell and gone in
		// a photo cell.
		assertEquals(View.GONE, photos.getAdapter().getView(0, null, photos).findViewById(R.id.videoIco).getVisibility());
		videos.performItemClick(null, 1, 0);
		Intent player = NewsTabsTest.nextStarted();
		assertEquals(MainPlayer.class.getName(), player.getComponent().getClassName());
		// The player receives a ContentItem whose origin is the video's URL.
		assertEquals("http://media.tvstation.example/video/1.mp4", ((ContentItem) player.getSerializableExtra("data")).getOrigin());
	}

	@Test
	public void unknownTopicOrServerDownShowsNoData() {
		StubServer server = TestSupport.server();
		SpecialNewsActivity unknown = open("999");
		TestSupport.waitFor(() -> unknown.getString(R.string.no_data).equals(unknown.emptyTip.getText().toString()));
		// For an id the server has no topic for, the tip is shown and the whole content view is
		// hidden.
		assertEquals(View.GONE, unknown.contentView.getVisibility());

		server.setDown(true);
		try {
			SpecialNewsActivity down = open("190");
			TestSupport.waitFor(() -> down.getString(R.string.no_data).equals(down.emptyTip.getText().toString()));
			// With the server down, no column is built at all.
			assertEquals(0, down.contentLayout.getChildCount());
		} finally {
			server.setDown(false);
		}
	}
}

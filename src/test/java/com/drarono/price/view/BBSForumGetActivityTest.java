/*
 * Drives the forum tab of a serial page against ApiServer, whose tables the test extends before it
 * triggers a refresh. Wait.until paces each step until the list reaches the expected row count.
 * The test goes from the first load through a refresh and the next page to opening a topic in
 * BBSDetailActivity.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.row;
import static com.drarono.price.Screen.rowCount;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Screen;
import com.drarono.price.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BBSForumGetActivityTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/**
	 * 提车 tab: the forum's topics; pulling the list refreshes it, the footer loads the next page and
	 * a topic opens its page.
	 */
	@Test
	public void listsRefreshesAndPagesTopicsAndOpensOne() throws Exception {
		BBSForumGetActivity forum = (BBSForumGetActivity) Host.startTab(Host.serialPage("奥迪", "奥迪A4L"), R.id.brand_button05);
		ListView list = (ListView) forum.findViewById(R.id.news_list);
		Wait.until(() -> rowCount(list) == 2);
		assertEquals("A4L首保记录", text(row(list, 0), R.id.bbs_title));

		// The first load showed 2 topics, so 19 more make 21: the refresh fills one page of 20,
		// and the footer then fetches the 21st.
		for (int i = 0; i < 19; i++) {
			server.table("topic").put(new JSONObject().put("tid", "80" + i).put("FGid", "3012").put("title", "新帖" + i));
		}
		Screen.drag(list, 0, 600); // pulled down from the top: the list refreshes
		Wait.until(() -> rowCount(list) == 20);
		list.performItemClick(null, 21, 0); // the footer after 20 rows
		Wait.until(() -> rowCount(list) == 21);

		// Clicking position 2 opens a topic, and the detail's WebView becomes visible only once
		// its content has loaded; the HTML is then read from the shadow.
		list.performItemClick(null, 2, 0);
		BBSDetailActivity detail = Host.next(BBSDetailActivity.class);
		Wait.until(() -> detail.findViewById(R.id.contentView).getVisibility() == android.view.View.VISIBLE);
		String page = shadowOf((android.webkit.WebView) detail.findViewById(R.id.contentView)).getLastLoadDataWithBaseURL().data;
		assertEquals(true, page.contains("今天提了A4L"));
	}
}

/*
 * Exercises the reputation tab and the paged cache of GoodReputationActivity. Reviews come from
 * ApiServer's review table, and pages are stored in the brand_reputation table. Tests age the
 * stored pages by rewriting updateTime before they reopen the tab. Reopened activities are built
 * directly from an intent carrying serialid 12, so each instance reads the pages an earlier one
 * stored. The failure test blocks the network by pointing the HTTP proxy at a closed port.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.row;
import static com.drarono.price.Screen.rowCount;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Wait;
import com.drarono.price.db.DBConstants;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrandReputationActivityTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/** 口碑 tab: good, neutral and bad reviews; a review opens its detail with the replies. */
	@Test
	public void switchesLevelsAndOpensAReview() {
		BrandReputationActivity reputation = (BrandReputationActivity) Host.startTab(Host.serialPage("奥迪", "奥迪A4L"),
				R.id.brand_button03);
		// Without a button id the reputation tab starts its default sub-tab, which the cast
		// requires to be the good reviews; the bad reviews need their own button.
		GoodReputationActivity good = (GoodReputationActivity) Host.startTab(reputation);
		ListView goodList = (ListView) good.findViewById(R.id.lstView);
		Wait.until(() -> rowCount(goodList) == 1);
		assertEquals("动力充沛，油耗合理", text(row(goodList, 0), R.id.reputation_title));

		BadReputationActivity bad = (BadReputationActivity) Host.startTab(reputation, R.id.brandReputation_button03);
		ListView badList = (ListView) bad.findViewById(R.id.lstView);
		Wait.until(() -> rowCount(badList) == 1);
		assertEquals("保养太贵", text(row(badList, 0), R.id.reputation_title));

		goodList.performItemClick(null, 1, 0);
		ReputationDetailActivity detail = Host.next(ReputationDetailActivity.class);
		ListView replies = (ListView) detail.findViewById(R.id.listView);
		Wait.until(() -> rowCount(replies) == 2);
		assertEquals("动力充沛，油耗合理", text(detail, R.id.reputation_title));
		assertEquals("车友甲", text(detail, R.id.reputation_author));
		assertEquals("油耗和我的差不多。", text(row(replies, 1), R.id.textcontent));
	}

	/** A page already cached still takes in reviews that are new on the server (F6). */
	@Test
	public void refreshStoresNewReviewsOfACachedPage() throws Exception {
		// Both activities in this test share this intent, so they read and write the same stored
		// page for serial 12.
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), GoodReputationActivity.class).putExtra("serialid", "12");
		ListView first = (ListView) Robolectric.buildActivity(GoodReputationActivity.class, tab).setup().get().findViewById(R.id.lstView);
		Wait.until(() -> rowCount(first) == 1);
		// The new review is added after the first activity has stored page 1, so only a refresh
		// that reaches the server can make the list grow to two rows.
		server.table("review").put(new JSONObject().put("id", "65").put("serialid", "12").put("level", "3")
				.put("title", "空间够用").put("author", "车友辛").put("updated", "2013-05-08 10:00"));

		GoodReputationActivity again = Robolectric.buildActivity(GoodReputationActivity.class, tab).setup().get();
		again.onRefresh();
		ListView list = (ListView) again.findViewById(R.id.lstView);
		Wait.until(() -> rowCount(list) == 2);
	}

	/**
	 * 21 good reviews of serial 12: the tab shows page 1, its footer fetches and stores page 2, and
	 * then, a later day, both stored pages are stale. Returns the tab's intent.
	 */
	private Intent twoStalePagesStored() throws Exception {
		// Twenty added reviews plus the one good review already there for serial 12 make 21, so
		// page 1 holds 20 rows and page 2 holds 1.
		JSONArray reviews = server.table("review");
		for (int i = 0; i < 20; i++) {
			reviews.put(new JSONObject().put("id", "" + (70 + i)).put("serialid", "12").put("level", "3").put("title", "口碑" + i));
		}
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), GoodReputationActivity.class).putExtra("serialid", "12");
		ListView first = (ListView) Robolectric.buildActivity(GoodReputationActivity.class, tab).setup().get().findViewById(R.id.lstView);
		Wait.until(() -> rowCount(first) == 20);
		first.performItemClick(null, 21, 0); // the footer: page 2 is fetched and stored
		Wait.until(() -> rowCount(first) == 21);
		ContentValues stale = new ContentValues();
		stale.put("updateTime", "2013-05-01");
		// With no WHERE clause, every stored row gets a past updateTime, so both stored pages
		// count as stale and reopening must show them and request them again.
		DBConstants.dbHandler.update("brand_reputation", stale, null, null);
		return tab;
	}

	/** "Load more" from a stale cached page shows that page's reviews once, not twice (F10). */
	@Test
	public void moreFromAStaleCachedPageShowsItOnce() throws Exception {
		Intent tab = twoStalePagesStored();
		// The server has nothing new.
		JSONArray reviews = server.table("review");
		// An empty review table makes every new request return nothing, so rows seen after the
		// waits can only come from the store.
		while (reviews.length() > 0) {
			reviews.remove(0);
		}

		// Created first, so the stored page 1 is read before the answer to its new request arrives.
		ActivityController<GoodReputationActivity> again = Robolectric.buildActivity(GoodReputationActivity.class, tab).create();
		ListView list = (ListView) again.get().findViewById(R.id.lstView);
		// Keeping the object at position 1 lets the wait notice when the list is rebuilt, because
		// rebuilt rows are new objects even when their content is equal.
		Object cachedFirst = list.getItemAtPosition(1);
		again.start().postCreate(null).resume().visible();
		Wait.until(() -> list.getItemAtPosition(1) != cachedFirst); // page 1 asked again: the stored rows come back
		list.performItemClick(null, 21, 0); // the stored page 2 shows, and is asked again
		Object cachedLast = list.getItemAtPosition(21);
		// The wait ends when the count changes or position 21 holds a new object. The assert then
		// requires 21 rows, so a page 2 appended twice (22 rows) fails.
		Wait.until(() -> rowCount(list) != 21 || list.getItemAtPosition(21) != cachedLast);
		assertEquals(21, rowCount(list));
	}

	/** A stored page whose refresh fails stays shown once, and the footer then asks for the page after it. */
	@Test
	public void failedRefreshOfAStoredPageMovesOn() throws Exception {
		Intent tab = twoStalePagesStored();
		String proxyPort = System.getProperty("http.proxyPort");
		// A closed ephemeral port has nothing listening, so every request through the proxy fails
		// while the stored pages can still be read.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		ListView list;
		try {
			list = (ListView) Robolectric.buildActivity(GoodReputationActivity.class, tab).setup().get().findViewById(R.id.lstView);
			list.performItemClick(null, 21, 0); // the stored page 2 shows; asking for it again fails
			// The toast is the sign that the failed new request for page 2 has reached the UI.
			Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		// Position 22 is the footer after 21 rows. The count must stay 21, and the next request
		// must ask for page 3 rather than page 2 again.
		list.performItemClick(null, 22, 0);
		assertEquals(21, rowCount(list));
		Wait.until(() -> server.requests().toString().contains("level=3&pageindex=3"));
	}
}

/*
 * Opens the evaluation tab of a serial page and waits for its two articles. It opens one article
 * to show its body and comments, then submits a comment and expects it once, as the third comment
 * row.
 */
package com.drarono.price.view;

import static com.drarono.price.Screen.row;
import static com.drarono.price.Screen.rowCount;
import static com.drarono.price.Screen.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.drarono.price.Host;
import com.drarono.price.R;
import com.drarono.price.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrandCommentActivityTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/**
	 * 评测 tab: the serial's evaluation articles; an article shows its detail and comments, and a
	 * comment added shows once among them (F23).
	 */
	@Test
	public void listsArticlesAndAddsAComment() {
		BrandCommentActivity comment = (BrandCommentActivity) Host.startTab(Host.serialPage("奥迪", "奥迪A4L"), R.id.brand_button04);
		ListView articles = (ListView) comment.findViewById(R.id.lstView);
		Wait.until(() -> rowCount(articles) == 2);
		assertEquals("奥迪A4L深度评测", text(row(articles, 1), R.id.news_title));

		articles.performItemClick(null, 1, 1);
		ListView comments = (ListView) comment.findViewById(R.id.listView);
		// The article body and its comments load separately, so the wait needs both the two
		// comment rows and non-empty body text.
		Wait.until(() -> rowCount(comments) == 2 && !text(comment.findViewById(R.id.contentLl), R.id.textcontent).isEmpty());
		assertEquals("奥迪A4L全面评测：动力、操控、空间。", text(comment.findViewById(R.id.contentLl), R.id.textcontent));

		((EditText) comment.findViewById(R.id.edit)).setText("油耗写得很实在");
		comment.findViewById(R.id.submit).performClick();
		// The wait needs exactly three rows and the check reads row 2, so a comment added twice
		// (four rows) times out and a missing one never arrives.
		Wait.until(() -> rowCount(comments) == 3);
		assertEquals("油耗写得很实在", text(row(comments, 2), R.id.textcontent));
	}
}

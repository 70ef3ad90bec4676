package com.drarono.price.tool;

/**
 * Fixed request addresses.
 */
public class LinkURL {

	/**
	 * Topic list of a car-pickup (提车) forum, 20 topics a page; callers append the forum id and
	 * "&pageindex=" with a one-based page.
	 */
	public static final String BBS_TICHE = "http://bbs.carprice.example/webapi/topiclist.ashx?cate=1&order=0&count=20&bbsid=";
}

/*
 * Abstract base that fetches its url through Caller.doGet and hands the response text to the
 * subclass's Paser2Object(String). The two-argument constructor first appends the map's entries to
 * the url as query parameters.
 */
package com.drarono.price.parser;

import com.drarono.price.tool.Caller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 基类解析器
 * 
 * @param <T>
 */
public abstract class BaseParser<T> {

	private String url = "";

	public BaseParser(String url) {
		this.url = url;
	}


	public BaseParser(String url, HashMap<String, String> map) {
		this.url = getURL(url, map);
	}


	/**
	 * 请求url并解析返回内容
	 */
	public T Paser2Object() throws Exception {
		String str = Caller.doGet(url);
		T back = Paser2Object(str);
		return back;
	}

	public abstract T Paser2Object(String str) throws Exception;



	// 把参数以 key=value& 的形式拼接到url后
	private String getURL(String url, HashMap<String, String> map) {

		// Pairs are appended in HashMap iteration order, with values left unencoded and each pair
		// followed by "&". For example, url "a?" with {k=v} gives "a?k=v&".
		Set<String> keys = map.keySet();
		Iterator<String> i = keys.iterator();
		String entity = "";
		while (i.hasNext()) {
			String key = i.next();
			String value = map.get(key);
			entity += key + "=" + value + "&";
		}
		url += entity;
		return url;
	}



}

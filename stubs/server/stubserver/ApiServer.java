/*
 * Stand-in for the app's web API, which can't be reached from here (test class path only).
 * A small HTTP server on a free 127.0.0.1 port; start() points the JVM's http proxy setting at it,
 * so the app's own URLs arrive here with their absolute URI. Each request is answered from the JSON tables in stubs/server/data (one file per
 * table), filtered by the request's parameters; what the app sends (users, price and trade-in
 * orders, lottery numbers, comments) is kept in those tables until reset(). list.ashx answers are
 * DES-encrypted (DES/ECB/PKCS5Padding, key "YOUR_DES", Base64), signed requests are checked
 * (sign = MD5 of the query up to "&sign=" plus the key) and every image URL gets a plain PNG.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

	private static final String SIGN_KEY = "YOUR_SIGN_KEY";
	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String DES_KEY = "YOUR_DES";
	private static final byte[] PNG = png(8, 8, 0xcccccc);

	private static ApiServer instance;

	private final HttpServer http;
	private final Map<String, JSONArray> tables = new HashMap<String, JSONArray>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Starts the server once per JVM and points http.proxyHost / http.proxyPort at it.
	 */
	public static synchronized ApiServer start() {
		if (instance == null) {
			try {
				instance = new ApiServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(instance.http.getAddress().getPort()));
		return instance;
	}

	private ApiServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "ApiServer");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		reset();
	}

	/**
	 * Reloads every table from its data file and forgets what was posted and requested.
	 */
	public synchronized void reset() {
		tables.clear();
		requests.clear();
		File[] files = new File(System.getProperty("basedir", "."), "stubs/server/data").listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (f.getName().endsWith(".json")) {
				try {
					tables.put(f.getName().replace(".json", ""),
							new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
				} catch (Exception e) {
					throw new IllegalStateException(f.toString(), e);
				}
			}
		}
	}

	/**
	 * The live table of that name (an empty one is made for a name with no data file).
	 */
	public synchronized JSONArray table(String name) {
		JSONArray t = tables.get(name);
		if (t == null) {
			t = new JSONArray();
			tables.put(name, t);
		}
		return t;
	}

	/**
	 * Every request URI received since the last reset, with its host.
	 */
	public List<String> requests() {
		return requests;
	}

	private void handle(HttpExchange ex) throws IOException {
		int code = 200;
		byte[] body = new byte[0];
		String type = "text/plain; charset=utf-8";
		try {
			URI uri = ex.getRequestURI();
			requests.add(uri.isAbsolute() ? uri.toString() : "http://" + ex.getRequestHeaders().getFirst("Host") + uri);
			String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
			String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
			// Any image name gets the same PNG bytes and PNG type, even for .jpg or .gif, where a
			// real image host sends that format.
			if (name.matches(".*\\.(png|jpg|jpeg|gif)")) {
				body = PNG;
				type = "image/png";
			} else {
				String text;
				synchronized (this) {
					text = answer(name, params(uri.getRawQuery()), uri.getRawQuery());
				}
				if (text == null) {
					code = 404;
				} else {
					body = text.getBytes(StandardCharsets.UTF_8);
					type = text.startsWith("<") ? "text/html; charset=utf-8" : type;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * The body for a request to the path ending in name, or null (404) for a path the app never asks.
	 */
	private String answer(String name, Map<String, String> p, String raw) throws Exception {
		String op = p.get("op");
		switch (name) {
		case "list.ashx":
			String plain = list(p.get("queryid"), p);
			return plain == null ? null : des(plain);
		case "piece.ashx":
			return piece(p.get("name"));
		case "search.ashx": // the search URL that piece.ashx?name=search hands out
			JSONArray found = new JSONArray();
			String word = p.containsKey("keyword") ? p.get("keyword").toLowerCase() : "";
			for (JSONObject s : each(table("serial"))) {
				if (!word.isEmpty() && (s.optString("AliasName").toLowerCase().contains(word)
						|| s.optString("FullSpelling").contains(word))) {
					found.put(new JSONObject().put("name", s.optString("AliasName")).put("id", s.optString("SerialID")));
				}
			}
			return new JSONObject().put("sugforapp", found).toString();
		case "selectcar.ashx": // serials by price band (万), level, country and body; pictures in size 1
			JSONArray hits = new JSONArray();
			for (JSONObject s : each(rows("serial", "Level", p.get("level"), "Country", p.get("country"), "Body", p.get("body")))) {
				double price = s.optDouble("MinPrice", 0);
				if (price >= num(p.get("minprice"), 0) && price <= num(p.get("maxprice"), 100000)) {
					hits.put(new JSONObject().put("SerialID", s.optString("SerialID")).put("Name", s.optString("AliasName"))
							.put("Picture", s.optString("Picture").replace("{0}", "1")).put("DealerPrice", s.optString("DealerPrice"))
							.put("MasterID", s.optString("MasterID")));
				}
			}
			return "count".equals(op) ? new JSONObject().put("SerialCount", "" + hits.length()).toString()
					: new JSONObject().put("List", hits).toString();
		case "dealerorder.ashx":
			return order("askprice", signed(raw, APP_KEY), p);
		case "replacecarorder.ashx":
			return order("replace", signed(raw, SIGN_KEY), p);
		case "reviewtopic.ashx":
			if (p.containsKey("topicid")) {
				return or(first("review", "id", p.get("topicid")));
			}
			return page(rows("review", "serialid", p.get("serialid"), "level", p.get("level")), p, "pagesize", 20).toString();
		case "reviewpost.ashx":
			return page(rows("reviewpost", "topicid", p.get("topicid")), p, "pagesize", 20).toString();
		case "dealerinfolist.ashx":
			if (!signed(raw, SIGN_KEY)) {
				return status("0", "签名错误");
			}
			String city = p.get("cityid") == null ? "" : p.get("cityid");
			String province = "";
			JSONArray dealers = dealers(p.get("carid"), city, false);
			if (dealers.length() == 0 && city.length() > 2) {
				province = city.substring(0, city.length() - 2);
				dealers = dealers(p.get("carid"), province, true);
			}
			return new JSONObject().put("ProvinceID", province).put("List", dealers).toString();
		case "carprice.ashx": // price summary of a car: its dealers' prices in the city and everywhere
			JSONObject car = first("car", "Car_ID", p.get("carid"));
			if (car == null) {
				return "[]";
			}
			double[] here = range(dealers(p.get("carid"), p.get("cityid"), false));
			double[] all = range(dealers(p.get("carid"), "", true));
			JSONObject serial = first("serial", "SerialID", car.optString("SerialID"));
			return new JSONArray().put(new JSONObject().put("CarID", car.optString("Car_ID"))
					.put("MinPrice", money(here[0])).put("MaxPrice", money(here[1]))
					.put("MsMinPrice", money(all[0])).put("MsMaxPrice", money(all[1]))
					.put("ReferPrice", car.optString("CarReferPrice").replace("万", ""))
					.put("ReferSalePrice", car.optString("AveragePrice"))
					.put("Img", serial == null ? "" : serial.optString("Picture"))).toString();
		case "dealercars.ashx": // the dealer's mobile site address
			JSONObject vendor = first("dealer", "DealerID", p.get("dealerid"));
			JSONArray info = new JSONArray();
			if (vendor != null) {
				info.put(new JSONObject().put("AutoSiteDomain", vendor.optString("MobileSiteUrl")).put("EName", vendor.optString("DealerName")));
			}
			return new JSONObject().put("vendorinfo", info).toString();
		case "dealersite.ashx":
			JSONObject site = first("dealer", "DealerID", p.get("dealerid"));
			return site == null ? null : html(site.optString("DealerFullName"), site.optString("DealerSaleAddr") + " " + site.optString("DealerTel"));
		case "param.ashx":
			if ("group".equals(p.get("key"))) {
				return table("param").toString();
			}
			JSONObject values = first("car", "Car_ID", p.get("carids"));
			return values == null ? "[]" : new JSONArray().put(new JSONObject().put("List", new JSONArray().put(values))).toString();
		case "carnumberuser.ashx":
			String ids = p.get("ids") == null ? "" : p.get("ids");
			if (ids.isEmpty()) {
				return status("0", "没有号码");
			}
			JSONArray numbers = table("carnumber");
			for (String id : ids.split(",")) {
				boolean had = false;
				for (int i = numbers.length() - 1; i >= 0; i--) {
					if (id.equals(numbers.getJSONObject(i).optString("ids"))) {
						had = true;
						if ("edit".equals(op)) {
							numbers.remove(i);
						}
					}
				}
				if ("add".equals(op) && !had) {
					numbers.put(new JSONObject().put("ids", id).put("CityID", p.get("CityID")));
				}
			}
			return status("2", "成功");
		case "user.ashx":
			return user(op, p, raw);
		case "dealernews.ashx":
			if ("page".equals(op)) {
				JSONObject news = first("promotion", "ID", p.get("id"));
				return news == null ? null : html(news.optString("Title"), news.optString("Content"));
			}
			return page(rows("promotion", "CityID", p.get("cityid"), "SerialID", p.get("serialid"), "DealerID", p.get("dealerid")),
					p, "pagesize", 10).toString();
		case "dealerpromotionrank.ashx":
			if (!signed(raw, SIGN_KEY)) {
				return status("0", "签名错误");
			}
			if ("list".equals(op)) {
				return page(rows("promotionrank", "CityID", p.get("cityid"), "SerialID", p.get("serialid")), p, "pagesize", 10).toString();
			}
			JSONObject detail = first("promotionrank", "NewsID", p.get("newsid"));
			if (detail == null) {
				return "{}";
			}
			detail = new JSONObject(detail.toString());
			JSONObject of = first("serial", "SerialID", detail.optString("SerialID"));
			detail.put("SerialName", of == null ? "" : of.optString("AliasName"));
			detail.put("CarList", rows("promotionrank", "NewsID", p.get("newsid")));
			return detail.toString();
		case "autotest": // evaluation articles; carid carries the serial id
			JSONArray articles = rows("news", "serialid", p.get("carid"));
			return new JSONObject().put("NewDataSet", new JSONObject().put("listNews", articles)
					.put("newsAllCount", new JSONObject().put("allcount", "" + articles.length()))).toString();
		case "news.ashx":
			return or(first("news", "newsid", p.get("newsid")));
		case "comment.ashx": // evaluation comments
			if ("add".equals(op)) {
				if (p.get("content") == null || p.get("content").isEmpty()) {
					return new JSONObject().put("status", "0").toString();
				}
				table("comment").put(new JSONObject().put("newsid", p.get("newsid")).put("username", p.get("uname"))
						.put("content", p.get("content")).put("utype", p.get("utype"))
						.put("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
				return new JSONObject().put("status", "3").toString();
			}
			return page(rows("comment", "newsid", p.get("newsid")), p, "pagesize", 20).toString();
		case "album.aspx": // one picture group of a serial
			return new JSONObject().put("imagelist", rows("album", "serialid", p.get("serialid"), "groupid", p.get("groupid"))).toString();
		case "listcity":
			JSONArray cities = new JSONArray();
			for (JSONObject c : each(table("city"))) {
				if (c.optString("ProvinceId").equals(p.get("province"))) {
					cities.put(new JSONObject().put("CityId", c.optString("CityId")).put("CityName", c.optString("CityName")));
				}
			}
			return new JSONObject().put("CityValueSet", new JSONObject().put("CityItem", cities)).toString();
		case "topiclist.ashx": // forum topics (LinkURL.BBS_TICHE)
			return new JSONObject().put("topics", new JSONObject().put("topic",
					page(rows("topic", "FGid", p.get("bbsid")), p, "count", 20))).toString();
		case "topic.aspx": // a forum topic's page
			JSONObject topic = first("topic", "tid", p.get("topicid"));
			return topic == null ? null : html(topic.optString("title"), topic.optString("poster") + ": " + topic.optString("content"));
		default:
			return null;
		}
	}

	/**
	 * The plain text of a list.ashx answer (before encryption), or null for a query the app never makes.
	 */
	private String list(String queryid, Map<String, String> p) throws Exception {
		JSONArray a;
		if ("17".equals(queryid) || "12".equals(queryid)) {
			a = table("brand");
		} else if ("34".equals(queryid) || "13".equals(queryid)) {
			a = rows("serial", "MasterID", p.get("masterid"));
		} else if ("7".equals(queryid)) {
			a = rows("serial", "SerialID", p.get("serialid"));
		} else if ("20".equals(queryid) || "14".equals(queryid)) {
			a = rows("car", "SerialID", p.get("serialid"));
		} else if ("30".equals(queryid)) { // one dealer
			a = rows("dealer", "DealerID", p.get("dealerid"));
		} else {
			return null;
		}
		if ("12".equals(queryid) || "13".equals(queryid) || "14".equals(queryid)) {
			// These lists give each row a Name and a Spelling.
			JSONArray b = new JSONArray();
			for (JSONObject o : each(a)) {
				b.put(new JSONObject(o.toString()).put("Name", o.has("Name") ? o.optString("Name") : o.optString("AliasName"))
						.put("Spelling", o.has("Spelling") ? o.optString("Spelling") : o.optString("FullSpelling")));
			}
			a = b;
		}
		return a.toString();
	}

	private String piece(String name) throws Exception {
		if ("hotbrandlist".equals(name)) {
			return rows("brand", "Hot", "1").toString();
		}
		if ("hotbrand2013".equals(name) || "hotcar".equals(name)) {
			// Hot serials carry their group's name in Hot.
			Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
			JSONArray cars = new JSONArray();
			for (JSONObject s : each(table("serial"))) {
				String hot = s.optString("Hot");
				if (!hot.isEmpty()) {
					if (!groups.containsKey(hot)) {
						groups.put(hot, new JSONArray());
					}
					groups.get(hot).put(s);
					cars.put(new JSONObject(s.toString()).put("Name", s.optString("BrandName")));
				}
			}
			if ("hotcar".equals(name)) {
				return cars.toString();
			}
			JSONArray a = new JSONArray();
			for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
				a.put(new JSONObject().put("name", g.getKey()).put("list", new JSONArray().put(g.getValue())));
			}
			return a.toString();
		}
		if ("hotnews".equals(name)) {
			return table("hotnews").toString();
		}
		if ("search".equals(name)) {
			return new JSONObject().put("url", "http://api.app.carprice.example/webapi/search.ashx?keyword=").toString();
		}
		if ("qcbjMoreAd2".equals(name)) {
			JSONArray ads = table("moread");
			return new JSONObject().put("adState", "1").put("adTime", "3").put("autoPlay", "1")
					.put("version", ads.length() == 0 ? "0" : ads.getJSONObject(0).optString("version")).put("list", ads).toString();
		}
		return null;
	}

	private String user(String op, Map<String, String> p, String raw) throws Exception {
		// get: the user whose id is the token; login: by name or account; reg: one that exists already
		JSONObject u = "get".equals(op) ? first("user", "userid", p.get("token")) : first("user", "uname", p.get("uname"));
		if (u == null && !"get".equals(op)) {
			u = first("user", "uauth", p.get("reg".equals(op) ? "uauth" : "uname"));
		}
		if (!signed(raw, "get".equals(op) ? APP_KEY : SIGN_KEY)) {
			return new JSONObject().put("status", "0").put("msg", "签名错误").put("userid", "0").toString();
		}
		if ("login".equals(op)) {
			boolean ok = u != null && u.optString("upass").equals(p.get("upass"));
			return new JSONObject().put("status", ok ? "3" : "0").put("msg", ok ? "登录成功" : "用户名或密码错误")
					.put("uid", ok ? u.optString("userid") : "").put("uname", ok ? u.optString("uname") : "").toString();
		}
		if ("reg".equals(op)) {
			String id = "0";
			if (u == null && p.get("uauth") != null && p.get("uname") != null && p.get("upass") != null) {
				id = "" + (table("user").length() + 1);
				table("user").put(new JSONObject().put("userid", id).put("uauth", p.get("uauth")).put("uname", p.get("uname"))
						.put("upass", p.get("upass")).put("UserGrade", "1").put("PostCount", "0").put("Money", "0")
						.put("UserAvatar", "http://img.carprice.example/user/" + id + ".png"));
			}
			return new JSONObject().put("userauth", "" + p.get("uauth")).put("username", "" + p.get("uname")).put("userid", id)
					.put("msg", "0".equals(id) ? "该账号已注册" : "注册成功").toString();
		}
		if ("get".equals(op) && u != null) {
			return new JSONObject().put("UserID", u.optString("userid")).put("UserName", u.optString("uname"))
					.put("UserGrade", u.optString("UserGrade")).put("UserAvatar", u.optString("UserAvatar"))
					.put("PostCount", u.optString("PostCount")).put("Money", u.optString("Money")).toString();
		}
		return "{}";
	}

	/**
	 * Keeps an ask-price or trade-in order; Status "2" is success.
	 */
	private String order(String table, boolean signed, Map<String, String> p) throws Exception {
		if (!signed) {
			return status("0", "签名错误");
		}
		String id = "" + (table(table).length() + 1);
		table(table).put(new JSONObject(p).put("ID", id));
		return new JSONObject().put("ID", id).put("Status", "2").put("Message", "提交成功").toString();
	}

	/**
	 * The dealers quoting a car, each row a dealer joined with its price: those in the city, or with
	 * inProvince those whose city id is the province id plus two digits ("" = everywhere).
	 */
	private JSONArray dealers(String carid, String area, boolean inProvince) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject price : each(rows("dealerprice", "CarID", carid))) {
			JSONObject d = first("dealer", "DealerID", price.optString("DealerID"));
			String city = d == null ? "" : d.optString("CityID");
			if (d != null && (inProvince ? area.isEmpty() || city.length() == area.length() + 2 && city.startsWith(area)
					: city.equals(area))) {
				JSONObject row = new JSONObject(d.toString());
				for (Iterator<String> k = price.keys(); k.hasNext();) {
					String key = k.next();
					row.put(key, price.get(key));
				}
				out.put(row);
			}
		}
		return out;
	}

	private static double[] range(JSONArray dealers) {
		double[] r = {Double.NaN, Double.NaN};
		for (JSONObject d : each(dealers)) {
			double v = d.optDouble("CarVendorPrice");
			r[0] = Double.isNaN(r[0]) || v < r[0] ? v : r[0];
			r[1] = Double.isNaN(r[1]) || v > r[1] ? v : r[1];
		}
		return r;
	}

	private static String money(double v) {
		return Double.isNaN(v) ? "" : String.format("%.2f", v);
	}

	/**
	 * Rows whose fields equal the given values (pairs of field name and value); an absent or
	 * empty value matches every row.
	 */
	private JSONArray rows(String table, String... fieldValues) {
		JSONArray out = new JSONArray();
		for (JSONObject row : each(table(table))) {
			boolean ok = true;
			for (int k = 0; ok && k < fieldValues.length; k += 2) {
				String v = fieldValues[k + 1];
				ok = v == null || v.isEmpty() || v.equals(row.optString(fieldValues[k]));
			}
			if (ok) {
				out.put(row);
			}
		}
		return out;
	}

	private JSONObject first(String table, String field, String value) {
		for (JSONObject row : each(table(table))) {
			if (value != null && value.equals(row.optString(field))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * One page of a list: pageindex is one-based, the page size parameter is named sizeKey.
	 */
	private static JSONArray page(JSONArray a, Map<String, String> p, String sizeKey, int size) {
		int index = (int) num(p.get("pageindex"), 1);
		size = (int) num(p.get(sizeKey), size);
		JSONArray out = new JSONArray();
		for (int i = Math.max(0, (index - 1) * size); i < a.length() && i < index * size; i++) {
			out.put(a.opt(i));
		}
		return out;
	}

	private static List<JSONObject> each(JSONArray a) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(a.optJSONObject(i));
			}
		}
		return list;
	}

	private static double num(String s, double otherwise) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static String or(JSONObject o) {
		return o == null ? "{}" : o.toString();
	}

	private static String status(String status, String message) throws Exception {
		return new JSONObject().put("Status", status).put("Message", message).toString();
	}

	private static String html(String title, String text) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text + "</p></body></html>";
	}

	private static Map<String, String> params(String raw) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return p;
	}

	/**
	 * Whether sign equals MD5("?" + the raw query up to "&sign=" + key), in either hex case.
	 */
	private static boolean signed(String raw, String key) throws Exception {
		int i = raw == null ? -1 : raw.indexOf("&sign=");
		if (i < 0) {
			return false;
		}
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(("?" + raw.substring(0, i) + key).getBytes(StandardCharsets.UTF_8))) {
			md5.append(String.format("%02x", b & 0xff));
		}
		return md5.toString().equalsIgnoreCase(raw.substring(i + 6).split("&")[0]);
	}

	private static String des(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.US_ASCII), "DES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * A w x h PNG of one colour, built byte by byte (no image library).
	 */
	private static byte[] png(int w, int h, int rgb) {
		try {
			byte[] raw = new byte[h * (1 + w * 3)];
			for (int i = 0; i < raw.length; i++) {
				int x = i % (1 + w * 3);
				raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
			}
			ByteArrayOutputStream idat = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(idat);
			z.write(raw);
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
			chunk(out, "IDAT", idat.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}

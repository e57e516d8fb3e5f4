// Stand-in for the station's HTTP servers (cloudapi.*, cloudweb.*, api.*, service.*, www.*, the
// statistics collector stat.* and the media host), which can't be reached here. One local server
// answers them all: the app reaches it through the JVM's http.proxyHost/http.proxyPort, so each
// request line carries the absolute URL and the hosts in the app stay as written. It keeps users,
// favourites, comments, reports, uploads and statistics reports it is given, and serves its
// content from stubserver/data.json and its media from stubserver/media/.

package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	private static StubServer instance;

	private static final String MEDIA = "http://media.tvstation.example";

	private static final List<String> REPORT_TYPES = Arrays.asList("ERROR", "PVCHANGE", "EVENT", "LAUNCHING");

	private final HttpServer http;
	private final JSONObject data;
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	private volatile boolean down;

	/** Every content item (news, topic items, activities, programmes) by its id. */
	private final Map<String, JSONObject> content = new HashMap<String, JSONObject>();
	/** Programmes of all columns, newest first, each with its date and column name. */
	private final List<JSONObject> programs = new ArrayList<JSONObject>();
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final Map<String, Set<String>> favorites = new HashMap<String, Set<String>>();
	private final List<JSONObject> comments = new ArrayList<JSONObject>();
	/** Reports (baoliao) with the files uploaded for them. */
	private final List<JSONObject> tips = new ArrayList<JSONObject>();
	/** Photo wall, newest first. */
	private final List<JSONObject> photos = new ArrayList<JSONObject>();
	private final List<byte[]> uploads = new ArrayList<byte[]>();
	private int nextUserId = 2001;

	private StubServer() throws IOException, JSONException {
		InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
		data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
		load();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server once per class loader and returns it. */
	public static synchronized StubServer start() {
		if (instance == null) {
			try {
				instance = new StubServer();
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("stub server failed to start", e);
			}
		}
		return instance;
	}

	/** Sends every http:// request of this JVM, whatever its host, to this server. */
	public void useProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.clearProperty("http.nonProxyHosts");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Every request received, in order, as "METHOD absoluteURL". */
	public List<String> received() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	public void clearReceived() {
		received.clear();
	}

	/** While down, every request gets HTTP 503 with no body and is not recorded. */
	public void setDown(boolean down) {
		this.down = down;
	}

	/** Statistics reports taken, one per POST: "old TYPE body" or "new TYPE body". */
	public List<String> reports() {
		synchronized (reports) {
			return new ArrayList<String>(reports);
		}
	}

	/** Starts the server, prints its port, and prints its record when the process ends. */
	public static void main(String[] args) throws InterruptedException {
		final StubServer server = start();
		System.out.println("stub server on 127.0.0.1:" + server.port());
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			System.out.println("received:");
			for (String line : server.received()) {
				System.out.println("  " + line);
			}
			System.out.println("statistics reports:");
			for (String line : server.reports()) {
				System.out.println("  " + line);
			}
		}));
		Thread.currentThread().join();
	}

	// ---- loading the data file

	private void load() throws JSONException {
		JSONObject news = data.getJSONObject("news");
		for (String category : keys(news)) {
			index(news.getJSONObject(category).getJSONArray("list"));
		}
		JSONObject topics = data.getJSONObject("topics");
		for (String id : keys(topics)) {
			JSONArray columns = topics.getJSONObject(id).getJSONArray("column");
			for (int i = 0; i < columns.length(); i++) {
				JSONArray list = columns.getJSONObject(i).getJSONArray("list");
				for (int j = 0; j < list.length(); j++) {
					if (!list.getJSONObject(j).has("photos")) {
						list.getJSONObject(j).put("photos", new JSONArray());
					}
				}
				index(list);
			}
		}
		index(data.getJSONObject("activities").getJSONArray("list"));
		index(new JSONArray().put(data.getJSONObject("activities").getJSONObject("top")));
		// Programmes are dated relative to today: monthsAgo 0 is this month, 1 the last one.
		JSONArray columns = data.getJSONArray("columns");
		for (int i = 0; i < columns.length(); i++) {
			JSONObject column = columns.getJSONObject(i);
			JSONArray list = column.getJSONArray("programs");
			for (int j = 0; j < list.length(); j++) {
				JSONObject program = list.getJSONObject(j);
				Calendar day = Calendar.getInstance();
				day.set(Calendar.DAY_OF_MONTH, 1);
				day.add(Calendar.MONTH, -program.getInt("monthsAgo"));
				day.set(Calendar.DAY_OF_MONTH, Math.min(program.getInt("day"), day.getActualMaximum(Calendar.DAY_OF_MONTH)));
				String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
				program.remove("monthsAgo");
				program.remove("day");
				program.put("date", date).put("livedate", date).put("column", column.getString("column"));
				programs.add(program);
				content.put(program.getString("id"), program);
			}
		}
		programs.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
		JSONArray seedUsers = data.getJSONArray("users");
		for (int i = 0; i < seedUsers.length(); i++) {
			users.add(seedUsers.getJSONObject(i));
		}
		JSONObject seedFavorites = data.getJSONObject("favorites");
		for (String uid : keys(seedFavorites)) {
			JSONArray ids = seedFavorites.getJSONArray(uid);
			for (int i = 0; i < ids.length(); i++) {
				favorites(uid).add(ids.getString(i));
			}
		}
		JSONArray seedComments = data.getJSONArray("comments");
		for (int i = 0; i < seedComments.length(); i++) {
			comments.add(seedComments.getJSONObject(i));
		}
		JSONArray seedTips = data.getJSONArray("reports");
		for (int i = 0; i < seedTips.length(); i++) {
			tips.add(seedTips.getJSONObject(i).put("id", String.valueOf(i + 1)).put("files", new JSONArray()));
		}
		JSONArray seedPhotos = data.getJSONArray("photos");
		for (int i = 0; i < seedPhotos.length(); i++) {
			photos.add(seedPhotos.getJSONObject(i));
		}
	}

	private void index(JSONArray list) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			content.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
		}
	}

	// ---- HTTP

	private static final class Answer {
		final int code;
		final String type;
		final byte[] body;

		Answer(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (down) {
				exchange.sendResponseHeaders(503, -1);
				return;
			}
			URI uri = exchange.getRequestURI();
			String url = uri.isAbsolute() ? uri.toString()
					: "http://" + exchange.getRequestHeaders().getFirst("Host") + uri;
			received.add(exchange.getRequestMethod() + " " + url);
			byte[] body = readAll(exchange.getRequestBody());
			Answer answer;
			try {
				synchronized (this) {
					answer = dispatch(URI.create(url), exchange.getRequestHeaders().getFirst("Content-Type"), body);
				}
			} catch (Exception e) {
				e.printStackTrace();
				answer = json(500, new JSONObject().put("success", false));
			}
			exchange.getResponseHeaders().set("Content-Type", answer.type);
			exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer.body);
			out.close();
		} catch (JSONException e) {
			throw new IOException(e);
		} finally {
			exchange.close();
		}
	}

	private Answer dispatch(URI uri, String contentType, byte[] body) throws Exception {
		String path = uri.getPath() == null ? "/" : uri.getPath();
		Map<String, String> q = query(uri.getRawQuery());
		if (path.equals("/old/collect.php") || path.equals("/new/collect.php")) {
			return collect(path.substring(1, 4), q.get("type"), new String(body, StandardCharsets.UTF_8));
		}
		if (path.equals("/connect/clouduserapi.php")) {
			return ok(bind(q));
		}
		String action = q.get("action");
		if (action == null) {
			return file(path);
		}
		String uid = q.get("uid");
		switch (action) {
		case "login":
			return ok(login(q.get("name"), q.get("pwd")));
		case "checkuname":
			return ok(success(nameFree(q.get("name"))));
		case "register":
			return ok(register(q.get("name"), q.get("pwd"), q.get("repeatpwd")));
		case "ver":
			return ok(version(q.get("v")));
		case "newslist2014":
			return ok(newsList(q));
		case "topic":
			return ok(topic(q.get("id")));
		case "columns":
			return ok("hot".equals(q.get("params")) ? hotPrograms(q) : columns());
		case "columndetail":
			return ok(columnDetail(q.get("id"), q.get("year"), q.get("month")));
		case "act2014":
			return ok(activities(q));
		case "live":
			return ok(live(q));
		case "radio":
			return ok(wrap(new JSONObject().put("list", data.getJSONArray("radio"))));
		case "videoad":
			return ok(videoAd(q.get("area_id")));
		case "adping":
			return ok(success(true));
		case "newsstatus":
			return ok(newsStatus(uid, q.get("id")));
		case "favor":
			return ok(favor(uid, q.get("id")));
		case "favordelete":
			return ok(success(user(uid) != null && favorites(uid).remove(q.get("id"))));
		case "comment":
			return ok(comment(uid, q.get("id"), q.get("content")));
		case "myfavorlist":
			return ok(favoriteList(uid, q));
		case "mycommentlist":
			return ok(commentList(uid, q));
		case "baoliaosave":
			return ok(saveTip(uid, q.get("content")));
		case "upload1":
			return upload(q, contentType, body);
		case "baoliaolist":
			return ok(tipList(uid));
		case "getphoto":
			return ok(wrap(new JSONObject().put("list", page(photos, q))));
		default:
			return json(404, success(false));
		}
	}

	// ---- users

	private JSONObject user(String uid) {
		for (JSONObject user : users) {
			if (user.optString("userid").equals(uid)) {
				return user;
			}
		}
		return null;
	}

	private boolean nameFree(String name) {
		if (name == null || name.isEmpty()) {
			return false;
		}
		for (JSONObject user : users) {
			if (name.equals(user.optString("name"))) {
				return false;
			}
		}
		return true;
	}

	private JSONObject userInfo(JSONObject user) throws JSONException {
		return success(true).put("data", new JSONObject().put("userinfo",
				new JSONObject().put("userid", user.getString("userid")).put("name", user.optString("name"))));
	}

	private JSONObject login(String name, String pwd) throws JSONException {
		for (JSONObject user : users) {
			if (user.optString("name").equals(name) && user.has("pwd") && user.getString("pwd").equals(pwd)) {
				return userInfo(user);
			}
		}
		return success(false);
	}

	private JSONObject register(String name, String pwd, String repeat) throws JSONException {
		if (!nameFree(name) || pwd == null || pwd.isEmpty() || !pwd.equals(repeat)) {
			return success(false);
		}
		JSONObject user = new JSONObject().put("name", name).put("pwd", pwd).put("userid", String.valueOf(nextUserId++));
		users.add(user);
		return userInfo(user);
	}

	/** Third-party login: checks the signature, then finds or creates the user of type + openid. */
	private JSONObject bind(Map<String, String> q) throws Exception {
		String openid = q.get("openid");
		String type = q.get("type");
		if (openid == null || openid.isEmpty() || type == null
				|| !md5Hex(data.getString("signatureSalt") + openid + type).equals(q.get("signature"))) {
			return new JSONObject().put("status", 0);
		}
		String key = type + ":" + openid;
		for (JSONObject user : users) {
			if (key.equals(user.optString("openid"))) {
				return new JSONObject().put("status", 1).put("uid", user.getString("userid"));
			}
		}
		JSONObject user = new JSONObject().put("openid", key).put("name", q.get("nickname"))
				.put("userid", String.valueOf(nextUserId++));
		users.add(user);
		return new JSONObject().put("status", 1).put("uid", user.getString("userid"));
	}

	// ---- content

	private JSONObject version(String current) throws JSONException {
		JSONObject latest = data.getJSONObject("version");
		if (current != null && compareVersions(latest.getString("name"), current) > 0) {
			return success(true).put("data", new JSONObject().put("desc", latest.getString("desc"))
					.put("link", latest.getString("link")));
		}
		return success(false).put("data", new JSONObject().put("desc", "").put("link", ""));
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? number(x[i]) : 0;
			int r = i < y.length ? number(y[i]) : 0;
			if (p != r) {
				return p - r;
			}
		}
		return 0;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private JSONObject newsList(Map<String, String> q) throws JSONException {
		JSONObject category = data.getJSONObject("news").optJSONObject(String.valueOf(q.get("params")));
		JSONArray list = new JSONArray();
		JSONArray hot = new JSONArray();
		if (category != null) {
			list = page(items(category.getJSONArray("list")), q);
			JSONArray ids = category.getJSONArray("hot");
			for (int i = 0; i < ids.length(); i++) {
				hot.put(content.get(ids.getString(i)));
			}
		}
		return wrap(new JSONObject().put("list", list).put("hot", hot));
	}

	private JSONObject topic(String id) throws JSONException {
		JSONObject topic = data.getJSONObject("topics").optJSONObject(String.valueOf(id));
		if (topic == null) {
			return success(false);
		}
		return wrap(new JSONObject().put("topic", content.get(id)).put("column", topic.getJSONArray("column")));
	}

	private JSONObject columns() throws JSONException {
		JSONArray columns = data.getJSONArray("columns");
		JSONArray list = new JSONArray();
		for (int i = 0; i < columns.length(); i++) {
			JSONObject c = columns.getJSONObject(i);
			list.put(new JSONObject().put("column", c.getString("column")).put("id", c.getInt("id"))
					.put("image", c.getString("image")));
		}
		return wrap(new JSONObject().put("list", list));
	}

	/** The latest programmes of all columns. */
	private JSONObject hotPrograms(Map<String, String> q) throws JSONException {
		List<JSONObject> hot = new ArrayList<JSONObject>();
		for (JSONObject p : programs) {
			hot.add(new JSONObject().put("column", p.getString("column")).put("id", p.getInt("id"))
					.put("image", p.getString("image")).put("livedate", p.getString("livedate"))
					.put("path1", p.getString("path1")).put("path2", p.getString("path2"))
					.put("intro", p.getString("intro")).put("area_id", p.getString("area_id")));
		}
		return wrap(new JSONObject().put("list", page(hot, q)));
	}

	/** A column and its programmes of one month. */
	private JSONObject columnDetail(String id, String year, String month) throws JSONException {
		JSONArray columns = data.getJSONArray("columns");
		for (int i = 0; i < columns.length(); i++) {
			JSONObject c = columns.getJSONObject(i);
			if (c.getString("id").equals(id)) {
				String prefix = year + "-" + String.format("%02d", number(String.valueOf(month)));
				JSONArray list = new JSONArray();
				for (JSONObject p : programs) {
					if (p.getString("column").equals(c.getString("column")) && p.getString("date").startsWith(prefix)) {
						list.put(p);
					}
				}
				JSONObject column = new JSONObject();
				for (String key : new String[] { "column", "id", "image", "type", "host", "time", "intro" }) {
					column.put(key, c.get(key));
				}
				return new JSONObject().put("column", column).put("data", new JSONObject().put("list", list));
			}
		}
		return success(false);
	}

	private JSONObject activities(Map<String, String> q) throws JSONException {
		JSONObject activities = data.getJSONObject("activities");
		return new JSONObject().put("top", activities.getJSONObject("top"))
				.put("list", page(items(activities.getJSONArray("list")), q));
	}

	private JSONObject live(Map<String, String> q) throws JSONException {
		JSONObject live = data.getJSONObject("live");
		return wrap(new JSONObject().put("live", new JSONObject().put("id", live.getString("current")))
				.put("list", page(items(live.getJSONArray("channels")), q)));
	}

	/** The ads of one area; an area without ads answers an empty data. */
	private JSONObject videoAd(String area) throws JSONException {
		JSONObject ads = data.getJSONObject("videoad").optJSONObject(String.valueOf(area));
		if (ads == null) {
			return new JSONObject().put("maxstamp", "0").put("data", new JSONObject());
		}
		JSONObject answer = new JSONObject().put("front", ads.getJSONObject("front"));
		if (ads.has("pause")) {
			answer.put("pause", ads.getJSONObject("pause"));
		}
		return new JSONObject().put("maxstamp", ads.getString("maxstamp")).put("data", answer);
	}

	// ---- favourites and comments

	private Set<String> favorites(String uid) {
		Set<String> set = favorites.get(uid);
		if (set == null) {
			set = new LinkedHashSet<String>();
			favorites.put(uid, set);
		}
		return set;
	}

	private JSONObject favor(String uid, String id) throws JSONException {
		if (user(uid) == null || !content.containsKey(id)) {
			return success(false);
		}
		favorites(uid).add(id);
		return success(true);
	}

	private JSONObject newsStatus(String uid, String id) throws JSONException {
		if (!content.containsKey(id)) {
			return success(false);
		}
		return success(true).put("data", new JSONObject().put("isfavor", favorites(uid).contains(id) ? "1" : "0"));
	}

	private JSONObject comment(String uid, String id, String text) throws JSONException {
		if (user(uid) == null || !content.containsKey(id) || text == null || text.trim().isEmpty()) {
			return success(false);
		}
		comments.add(new JSONObject().put("uid", uid).put("id", id).put("comment", text).put("status", "0")
				.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		return success(true);
	}

	private static final String[] NEWS_FIELDS = { "id", "title", "intro", "date", "comment", "image", "url",
			"videotype", "path1", "path2" };

	private static JSONObject newsFields(JSONObject item, String... keys) throws JSONException {
		JSONObject out = new JSONObject();
		for (String key : keys) {
			out.put(key, item.optString(key));
		}
		return out;
	}

	private JSONObject favoriteList(String uid, Map<String, String> q) throws JSONException {
		if (user(uid) == null) {
			return success(false);
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String id : favorites(uid)) {
			list.add(0, newsFields(content.get(id), NEWS_FIELDS));
		}
		return success(true).put("data", new JSONObject().put("list", page(list, q)));
	}

	private JSONObject commentList(String uid, Map<String, String> q) throws JSONException {
		if (user(uid) == null) {
			return success(false);
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : comments) {
			if (c.getString("uid").equals(uid)) {
				list.add(0, new JSONObject().put("date", c.getString("date")).put("comment", c.getString("comment"))
						.put("status", c.getString("status")).put("news", newsFields(content.get(c.getString("id")),
								"id", "title", "intro", "image", "url", "videotype", "path1", "path2")));
			}
		}
		return success(true).put("data", new JSONObject().put("list", page(list, q)));
	}

	// ---- reports and uploads

	private JSONObject saveTip(String uid, String text) throws JSONException {
		if (user(uid) == null || text == null || text.trim().isEmpty()) {
			return success(false);
		}
		String id = String.valueOf(tips.size() + 1);
		tips.add(new JSONObject().put("id", id).put("uid", uid).put("content", text).put("status", 0)
				.put("files", new JSONArray()));
		return success(true).put("data", new JSONObject().put("id", id));
	}

	private JSONObject tipList(String uid) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = tips.size() - 1; i >= 0; i--) {
			JSONObject tip = tips.get(i);
			if (tip.getString("uid").equals(uid)) {
				list.put(new JSONObject().put("id", tip.getString("id")).put("content", tip.getString("content"))
						.put("status", tip.getInt("status")).put("files", tip.getJSONArray("files")));
			}
		}
		return wrap(new JSONObject().put("list", list));
	}

	/**
	 * A multipart upload of one part "uploadedfile". With the id of the user's report it is kept
	 * with that report; without an id it goes on the photo wall.
	 */
	private Answer upload(Map<String, String> q, String contentType, byte[] body) throws JSONException {
		String uid = q.get("uid");
		String id = q.get("id");
		byte[] file = filePart(contentType, body, "uploadedfile");
		if (user(uid) == null || file == null) {
			return json(400, success(false));
		}
		String name = q.containsKey("filename") ? q.get("filename") : "upload";
		String path = "/upload/" + uploads.size() + "/" + name;
		if (id == null || id.isEmpty()) {
			uploads.add(file);
			photos.add(0, new JSONObject().put("id", "u" + uploads.size()).put("title", name).put("intro", "")
					.put("image", MEDIA + path).put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
			return ok(success(true));
		}
		for (JSONObject tip : tips) {
			if (tip.getString("id").equals(id) && tip.getString("uid").equals(uid)) {
				uploads.add(file);
				tip.getJSONArray("files").put(new JSONObject().put("type", String.valueOf(q.get("type")))
						.put("filename", name).put("size", file.length).put("url", MEDIA + path));
				return ok(success(true));
			}
		}
		return json(404, success(false));
	}

	/** The bytes of the named part of a multipart/form-data body, or null. */
	private static byte[] filePart(String contentType, byte[] body, String name) {
		if (contentType == null || !contentType.startsWith("multipart/form-data") || !contentType.contains("boundary=")) {
			return null;
		}
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = 0;
		while ((start = text.indexOf(boundary, start)) >= 0) {
			int headersEnd = text.indexOf("\r\n\r\n", start);
			int next = text.indexOf("\r\n" + boundary, start + boundary.length());
			if (headersEnd < 0 || next < 0) {
				return null;
			}
			if (text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
				return Arrays.copyOfRange(body, headersEnd + 4, next);
			}
			start = next + 2;
		}
		return null;
	}

	// ---- statistics reports

	private Answer collect(String server, String type, String body) throws JSONException {
		try {
			new JSONObject(body).getJSONArray("reports");
		} catch (JSONException e) {
			return json(400, success(false));
		}
		if (!REPORT_TYPES.contains(type)) {
			return json(400, success(false));
		}
		reports.add(server + " " + type + " " + body);
		return ok(success(true));
	}

	// ---- files: media from the resources, uploads, and the news pages

	private Answer file(String path) throws JSONException {
		if (path.startsWith("/upload/")) {
			String[] parts = path.split("/");
			int n = parts.length > 2 ? number(parts[2]) : -1;
			if (n >= 0 && n < uploads.size()) {
				return new Answer(200, "application/octet-stream", uploads.get(n));
			}
		} else if (path.matches("/news/\\d+\\.html")) {
			JSONObject item = content.get(path.substring(6, path.length() - 5));
			if (item != null) {
				String html = "<html><head><meta charset=\"utf-8\"><title>" + item.getString("title")
						+ "</title></head><body><h1>" + item.getString("title") + "</h1><p>" + item.optString("intro")
						+ "</p></body></html>";
				return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		} else if (!path.contains("..")) {
			InputStream in = StubServer.class.getResourceAsStream("/stubserver/media" + path);
			if (in != null) {
				try {
					return new Answer(200, contentType(path), readAll(in));
				} catch (IOException e) {
					return json(500, success(false));
				}
			}
		}
		return new Answer(404, "text/plain", new byte[0]);
	}

	private static String contentType(String path) {
		if (path.endsWith(".png")) {
			return "image/png";
		} else if (path.endsWith(".mp4")) {
			return "video/mp4";
		} else if (path.endsWith(".mp3")) {
			return "audio/mpeg";
		} else if (path.endsWith(".apk")) {
			return "application/vnd.android.package-archive";
		}
		return "application/octet-stream";
	}

	// ---- helpers

	private static JSONObject success(boolean success) throws JSONException {
		return new JSONObject().put("success", success);
	}

	private static JSONObject wrap(JSONObject data) throws JSONException {
		return new JSONObject().put("data", data);
	}

	private static Answer ok(JSONObject body) {
		return json(200, body);
	}

	private static Answer json(int code, JSONObject body) {
		return new Answer(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** One page of items; an empty or missing page means 1, a missing size 10. */
	private static JSONArray page(List<JSONObject> items, Map<String, String> q) {
		int page = Math.max(1, number(q.containsKey("page") && !q.get("page").isEmpty() ? q.get("page") : "1"));
		int size = q.containsKey("size") ? number(q.get("size")) : 10;
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
			out.put(items.get(i));
		}
		return out;
	}

	private static List<JSONObject> items(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static List<String> keys(JSONObject object) {
		List<String> keys = new ArrayList<String>();
		java.util.Iterator<String> it = object.keys();
		while (it.hasNext()) {
			keys.add(it.next());
		}
		return keys;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				try {
					q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
				} catch (Exception e) {
					q.put(key, value);
				}
			}
		}
		return q;
	}

	private static String md5Hex(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toByteArray();
	}
}

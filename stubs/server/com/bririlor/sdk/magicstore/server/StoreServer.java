// Stand-in for the store server, which can't be had here. It keeps what it is sent and serves
// lists and files from what it holds in its data folder; see README.md.
package com.bririlor.sdk.magicstore.server;

import com.bririlor.sdk.magicstore.service.thrift.ErrCode;
import com.bririlor.sdk.magicstore.service.thrift.TCreateMagicProductV2RequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetFrontPageInfoResult;
import com.bririlor.sdk.magicstore.service.thrift.TGetLatestVersionRequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetMagicEffectRequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetProductListArgs;
import com.bririlor.sdk.magicstore.service.thrift.TGetProductListResult;
import com.bririlor.sdk.magicstore.service.thrift.TGetUserAvatarInfoArgs;
import com.bririlor.sdk.magicstore.service.thrift.TSetUserAvatarInfoRequestArgs;
import com.bririlor.sdk.magicstore.service.thrift.product_digest_info;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * The store server on 127.0.0.1. Calls are POSTs to /api/<method> (StoreClient's protocol); held
 * files are served with GET /files/<path>. The data folder holds:
 * <ul>
 * <li>files/magic_effect_resource/<cat>/<item>/ with thumbnail.jpg and the effect's zip: the
 * effect catalogue (cat cw, fingure, magic, dt, tt for categories 1 to 5);</li>
 * <li>files/backgrounds/: the HD backgrounds, one image each;</li>
 * <li>files/front/: the front page picture (the first by name);</li>
 * <li>files/app/<versionCode>.apk: the app's packages, the highest is the latest version;</li>
 * <li>regions.txt: code, name and parent code (empty for a province), tab-separated, a line each;</li>
 * <li>site_type.txt: the site type the client configuration gives (0 when missing);</li>
 * <li>store.properties: what it was sent (devices, accounts, profiles, works) and the ids it gave;
 * files/users/ and files/products/ hold the pictures and packages sent; events.log the events.</li>
 * </ul>
 * Run: {@code StoreServer <port> <data folder>}.
 */
public class StoreServer {
	/**
	 * Index 0 is empty so effectCategoryId 1 to 5 picks its folder directly; an id outside 0 to 5
	 * throws, which handle answers with 400.
	 */
	private static final String[] CATEGORIES = { "", "cw", "fingure", "magic", "dt", "tt" };
	/**
	 * The profile fields user_info returns, each read from state key user.<id>.<field> and empty
	 * when never set.
	 */
	private static final String[] PROFILE_KEYS = { "screen_name", "gender", "location", "desc", "head_url" };

	private final File dataDir;
	/**
	 * Flat key space persisted to store.properties: device.<token> and device.<token>.appkey,
	 * account.<platform>.<uid> to a user id, login.<token> to a user id, user.<id>.<field>,
	 * product.<id>.user/name/image/zip, id.<path> for catalogue ids, and next_id.
	 */
	private final Properties state = new Properties();
	private HttpServer server;

	/**
	 * Loads the state saved by earlier runs, so tokens, users and ids survive a restart; a missing
	 * store.properties starts empty.
	 */
	public StoreServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		new File(dataDir, "files").mkdirs();
		File stateFile = new File(dataDir, "store.properties");
		if (stateFile.exists()) {
			InputStream in = new FileInputStream(stateFile);
			state.load(in);
			in.close();
		}
	}

	public static void main(String[] args) throws IOException {
		// args[0] is the port (0 picks a free one) and args[1] the data folder.
		StoreServer server = new StoreServer(new File(args[1]));
		server.start(Integer.parseInt(args[0]));
		System.out.println("store server at " + server.baseUrl());
	}

	/** Starts on port, 0 for a free one. */
	public void start(int port) throws IOException {
		// Bound to loopback only; a backlog of 0 lets the system choose it.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// One context takes every path, and handle tells files from API calls.
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		// Stops at once, without waiting for exchanges in progress.
		server.stop(0);
	}

	public String baseUrl() {
		// Reads the port from the bound address, so it gives the real port after start(0); start
		// must have run first.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		try {
			// Maps /files/<rest> to <data folder>/files/<rest>; a path containing .. matches no
			// branch and gets 404.
			if (path.startsWith("/files/") && !path.contains("..")) {
				reply = Files.readAllBytes(new File(dataDir, path.substring(1)).toPath());
			} else if (path.startsWith("/api/") && exchange.getRequestMethod().equals("POST")) {
				// The method is the path after /api/; only an exact application/x-thrift
				// Content-Type marks the body as Thrift, otherwise it is parsed as a URL-encoded
				// form.
				reply = call(path.substring(5), exchange.getRequestBody().readAllBytes(),
						"application/x-thrift".equals(exchange.getRequestHeaders().getFirst("Content-Type")));
			} else {
				// Other paths and API calls that are not POSTs get 404.
				reply = null;
			}
		} catch (IOException e) {
			// Any IOException, such as a missing file under /files/ or a failed write of the
			// state, gives 404.
			reply = null;
		} catch (Exception e) {
			// Any other failure, such as a malformed body or a bad category index, gives 400 with
			// no body.
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_BAD_REQUEST, -1);
			exchange.close();
			return;
		}
		if (reply == null) {
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
		} else {
			// The reply length is known, so it is sent with a fixed length; the -1 above means no
			// body.
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		}
		exchange.close();
	}

	/**
	 * Synchronized so no two calls interleave their reads and writes of state and
	 * store.properties. JSON replies are built here and state is saved before they go out; the
	 * Thrift replies of products, front_page and latest_version return early without saving, as
	 * they change no state. An unknown method returns null, which handle turns into 404.
	 */
	private synchronized byte[] call(String method, byte[] body, boolean thrift) throws Exception {
		// Form methods sent with the Thrift Content-Type find form null and fail with 400.
		Map<String, String> form = thrift ? null : form(body);
		JsonObject json = new JsonObject();
		// Every JSON reply starts as OK; only a token that maps to no user changes it.
		json.addProperty("errCode", ErrCode.OK.getValue());
		switch (method) {
		case "register": {
			String token = form.get("user_token");
			// An unknown or absent token gets a fresh token and appkey; a known one keeps its
			// appkey and only has its device info replaced.
			if (state.getProperty("device." + token) == null) {
				token = UUID.randomUUID().toString();
				state.setProperty("device." + token + ".appkey", UUID.randomUUID().toString());
			}
			state.setProperty("device." + token, form.get("device_info"));
			json.addProperty("appkey", state.getProperty("device." + token + ".appkey"));
			json.addProperty("user_token", token);
			break;
		}
		case "login": {
			// One user per platform and uid pair; the first login takes a new id from nextId and
			// records the screen name.
			String account = "account." + form.get("platform") + "." + form.get("uid");
			if (state.getProperty(account) == null) {
				String user = nextId();
				state.setProperty(account, user);
				state.setProperty("user." + user + ".screen_name", form.get("screen_name"));
			}
			// Each login issues a new token and older ones are never removed, so all of a user's
			// tokens stay valid.
			String token = UUID.randomUUID().toString();
			state.setProperty("login." + token, state.getProperty(account));
			json.addProperty("login_token", token);
			json.addProperty("user_id", state.getProperty(account));
			break;
		}
		case "effects": {
			TGetMagicEffectRequestArgs args = read(new TGetMagicEffectRequestArgs(), body);
			String dir = "files/magic_effect_resource/" + CATEGORIES[args.effectCategoryId];
			// list also sets more on the reply for the requested page.
			List<String> items = list(dir, args.requestPage, args.npp, json);
			JsonArray results = new JsonArray();
			for (String item : items) {
				JsonObject effect = new JsonObject();
				// idOf keeps an item's id the same across calls and restarts.
				effect.addProperty("id", idOf(dir + "/" + item));
				effect.addProperty("name", item);
				effect.addProperty("image_url", url(dir + "/" + item + "/thumbnail.jpg"));
				// Scans the item folder in name order; if it holds several zips the last one's URL
				// wins, and with none the effect has no asset_url.
				for (String file : list(dir + "/" + item, 1, Integer.MAX_VALUE, null)) {
					if (file.endsWith(".zip")) {
						effect.addProperty("asset_url", url(dir + "/" + item + "/" + file));
					}
				}
				results.add(effect);
			}
			json.addProperty("curpage", args.requestPage);
			json.add("results", results);
			break;
		}
		case "backgrounds": {
			JsonArray results = new JsonArray();
			for (String image : list("files/backgrounds", Integer.parseInt(form.get("page")),
					Integer.parseInt(form.get("npp")), json)) {
				JsonObject bg = new JsonObject();
				bg.addProperty("id", idOf("files/backgrounds/" + image));
				bg.addProperty("icon_image_url", url("files/backgrounds/" + image));
				// Icon and standard image are the same file.
				bg.addProperty("standard_image_url", url("files/backgrounds/" + image));
				results.add(bg);
			}
			json.add("results", results);
			break;
		}
		case "regions": {
			JsonArray results = new JsonArray();
			for (String line : Files.readAllLines(new File(dataDir, "regions.txt").toPath())) {
				// The -1 limit keeps a trailing empty field, so a province line such as
				// A1<tab>North<tab> has parent code "" and matches a parent_code of ""; lines with
				// fewer than three fields are skipped.
				String[] region = line.split("\t", -1);
				if (region.length > 2 && region[2].equals(form.get("parent_code"))) {
					JsonObject row = new JsonObject();
					row.addProperty("code", region[0]);
					row.addProperty("name", region[1]);
					results.add(row);
				}
			}
			json.add("results", results);
			break;
		}
		case "products": {
			TGetProductListArgs args = read(new TGetProductListArgs(), body);
			TGetProductListResult result = new TGetProductListResult();
			// The user comes from the login token; an unknown token answers TOKEN_INVALID with no
			// list.
			String user = state.getProperty("login." + args.baseArgs.userToken);
			if (user == null) {
				result.errCode = ErrCode.TOKEN_INVALID;
				return write(result);
			}
			List<String> ids = new ArrayList<String>();
			for (String key : state.stringPropertyNames()) {
				if (key.startsWith("product.") && key.endsWith(".user") && state.getProperty(key).equals(user)) {
					// Strips the 8 characters of product. and the 5 of .user, leaving the id.
					ids.add(key.substring(8, key.length() - 5));
				}
			}
			// Newest first: ids are compared as numbers, so 10 comes before 9.
			ids.sort((a, b) -> Integer.parseInt(b) - Integer.parseInt(a));
			// Example: 15 products, page 2 of 10 gives from 10, to 15 and more false; a page past
			// the end gives an empty slice.
			int from = Math.min(ids.size(), (args.requestPage - 1) * args.requestNumber);
			int to = Math.min(ids.size(), from + args.requestNumber);
			result.errCode = ErrCode.OK;
			result.curPage = args.requestPage;
			result.npp = args.requestNumber;
			result.more = to < ids.size();
			result.results = new ArrayList<product_digest_info>();
			for (String id : ids.subList(from, to)) {
				product_digest_info info = new product_digest_info();
				info.id = Integer.parseInt(id);
				info.name = state.getProperty("product." + id + ".name");
				info.url_dir_prefix = url("files/products/" + id + "/");
				// The stored image and zip entries are paths under the data folder, turned into
				// URLs here.
				info.image_url = url(state.getProperty("product." + id + ".image"));
				info.list_image_url = info.image_url;
				info.res_package_url = url(state.getProperty("product." + id + ".zip"));
				info.user_nickname = state.getProperty("user." + user + ".screen_name", "");
				info.user_avatar_url = state.getProperty("user." + user + ".head_url", "");
				result.results.add(info);
			}
			return write(result);
		}
		case "front_page":
		case "latest_version": {
			// Both methods give the same reply: the front picture and the highest-numbered
			// package.
			TGetFrontPageInfoResult result = new TGetFrontPageInfoResult();
			result.errCode = ErrCode.OK;
			List<String> front = list("files/front", 1, 1, null);
			// An empty or missing files/front gives an empty URL.
			result.frontUrl = front.isEmpty() ? "" : url("files/front/" + front.get(0));
			for (String apk : list("files/app", 1, Integer.MAX_VALUE, null)) {
				// Names are sorted as text, so 12.apk comes before 9.apk, but the numeric compare
				// still picks 12; a name that is not a number plus .apk fails the call with 400.
				int version = Integer.parseInt(apk.replace(".apk", ""));
				if (version > result.dropVersion) {
					result.dropVersion = version;
					result.newVersionAppUrl = url("files/app/" + apk);
				}
			}
			return write(result);
		}
		case "config": {
			File site = new File(dataDir, "site_type.txt");
			json.addProperty("site_type",
					site.exists() ? Integer.parseInt(new String(Files.readAllBytes(site.toPath()), "UTF-8").trim()) : 0);
			break;
		}
		case "event":
			// Appends one tab-separated line per event; a missing field is written as null.
			FileWriter log = new FileWriter(new File(dataDir, "events.log"), true);
			log.write(form.get("type") + "\t" + form.get("sub") + "\t" + form.get("value") + "\t" + form.get("extra1")
					+ "\t" + form.get("extra2") + "\n");
			log.close();
			break;
		case "user_info":
		case "set_user_info":
		case "zone_bg":
		case "user_avatar":
		case "set_user_image":
		case "upload_product": {
			// Only these two methods carry a Thrift struct of their own; the others take the token
			// from the form or, for a Thrift body, from TGetUserAvatarInfoArgs.
			TSetUserAvatarInfoRequestArgs image = method.equals("set_user_image")
					? read(new TSetUserAvatarInfoRequestArgs(), body) : null;
			TCreateMagicProductV2RequestArgs upload = method.equals("upload_product")
					? read(new TCreateMagicProductV2RequestArgs(), body) : null;
			// A parsed form wins: its login_token is used whenever the body was not Thrift.
			String token = form != null ? form.get("login_token") : image != null ? image.userToken
					: upload != null ? upload.userToken : read(new TGetUserAvatarInfoArgs(), body).baseArgs.userToken;
			String user = state.getProperty("login." + token);
			// With no user for the token the reply is TOKEN_INVALID and nothing is changed.
			if (user == null) {
				json.addProperty("errCode", ErrCode.TOKEN_INVALID.getValue());
				break;
			}
			String prefix = "user." + user + ".";
			if (method.equals("user_info")) {
				for (String key : PROFILE_KEYS) {
					json.addProperty(key, state.getProperty(prefix + key, ""));
				}
			} else if (method.equals("set_user_info")) {
				state.setProperty(prefix + "screen_name", form.get("screen_name"));
				state.setProperty(prefix + "gender", form.get("gender"));
			} else if (method.equals("zone_bg") || method.equals("user_avatar")) {
				// zone_bg returns the background URL and user_avatar the head picture URL; either
				// is empty until set_user_image stores one.
				json.addProperty("url", state.getProperty(prefix + (method.equals("zone_bg") ? "bg_url" : "head_url"), ""));
			} else if (image != null) {
				// imgType 1 is the background and any other value the head picture; the fresh id
				// in the name keeps earlier pictures from being overwritten.
				String file = "files/users/" + user + "/" + (image.imgType == 1 ? "bg_" : "head_") + nextId() + ".jpg";
				save(file, image.userAvatar.fileData);
				state.setProperty(prefix + (image.imgType == 1 ? "bg_url" : "head_url"), url(file));
				json.addProperty("url", url(file));
			} else {
				// One id from the shared counter names both the product folder and its state keys,
				// and is returned as both product_id and remote_id.
				String id = nextId();
				String dir = "files/products/" + id + "/";
				// Files keep the names the client sent, inside the product's own folder.
				save(dir + upload.productImage.fileName, upload.productImage.fileData);
				save(dir + upload.productAsset.fileName, upload.productAsset.fileData);
				state.setProperty("product." + id + ".user", user);
				state.setProperty("product." + id + ".name", upload.productRequestInfo.name);
				state.setProperty("product." + id + ".image", dir + upload.productImage.fileName);
				state.setProperty("product." + id + ".zip", dir + upload.productAsset.fileName);
				json.addProperty("product_id", id);
				json.addProperty("remote_id", id);
				json.addProperty("image_url", url(dir + upload.productImage.fileName));
				json.addProperty("resource_url", url(dir + upload.productAsset.fileName));
			}
			break;
		}
		default:
			return null;
		}
		saveState();
		return json.toString().getBytes("UTF-8");
	}

	/**
	 * The names in the folder, sorted, of the 1-based page of npp; when json is given, it gets
	 * "more" as whether later pages hold any.
	 */
	private List<String> list(String dir, int page, int npp, JsonObject json) {
		// A missing folder lists as null and becomes an empty page.
		String[] names = new File(dataDir, dir).list();
		List<String> all = names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
		// Natural string order, so pages are stable across calls.
		all.sort(null);
		// Long arithmetic keeps (page - 1) * npp and from + npp from overflowing when npp is
		// Integer.MAX_VALUE. Example: 7 names, page 2, npp 3 gives from 3, to 6 and more true;
		// page 1 with npp Integer.MAX_VALUE gives all of them.
		int from = (int) Math.min(all.size(), (long) (page - 1) * npp);
		int to = (int) Math.min(all.size(), (long) from + npp);
		if (json != null) {
			json.addProperty("more", to < all.size());
		}
		return all.subList(from, to);
	}

	private String idOf(String path) {
		// Ids come from the same counter as users and products, so no two share a number.
		String id = state.getProperty("id." + path);
		if (id == null) {
			id = nextId();
			state.setProperty("id." + path, id);
		}
		return id;
	}

	private String nextId() {
		// The counter starts at 1 and is stored as text; it reaches disk only when the call saves
		// state.
		int id = Integer.parseInt(state.getProperty("next_id", "1"));
		state.setProperty("next_id", "" + (id + 1));
		return "" + id;
	}

	private String url(String path) throws IOException {
		StringBuilder url = new StringBuilder(baseUrl());
		for (String segment : path.split("/")) {
			// Encodes each segment on its own so the slashes stay; URLEncoder writes spaces as +,
			// which becomes %20 for a path. Example: files/a b/x.jpg gives
			// <base>files/a%20b/x.jpg.
			url.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20")).append('/');
		}
		// split drops the trailing empty segment, so a path ending in / keeps the builder's final
		// slash and any other loses it.
		return path.endsWith("/") ? url.toString() : url.substring(0, url.length() - 1);
	}

	private void save(String path, ByteBuffer data) throws IOException {
		File file = new File(dataDir, path);
		// Creates the user's or product's folder on its first save.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// Writes the buffer's remaining bytes from its position onward, which needs a buffer
		// backed by an array; the buffer's position is left unchanged.
		out.write(data.array(), data.arrayOffset() + data.position(), data.remaining());
		out.close();
	}

	private void saveState() throws IOException {
		OutputStream out = new FileOutputStream(new File(dataDir, "store.properties"));
		// Rewrites the whole file each time, so it always holds the full state.
		state.store(out, "store server state");
		out.close();
	}

	private static Map<String, String> form(byte[] body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		// Every pair needs an =: an empty body or a bare key throws, so the call gets 400; a
		// repeated key keeps its last value.
		for (String pair : new String(body, "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	@SuppressWarnings("rawtypes")
	private static <T extends TBase> T read(T struct, byte[] body) throws Exception {
		new TDeserializer(new TCompactProtocol.Factory()).deserialize(struct, body);
		return struct;
	}

	@SuppressWarnings("rawtypes")
	private static byte[] write(TBase struct) throws Exception {
		return new TSerializer(new TCompactProtocol.Factory()).serialize(struct);
	}
}

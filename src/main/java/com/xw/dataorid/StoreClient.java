/*
 * Sends every store call as a blocking HTTP POST and decodes the reply, with entry points for each
 * pairing of form or thrift body with JSON or thrift reply. Form bodies put the method and the
 * AppSettings header before the caller's pairs, and thrift bodies and replies both use the compact
 * protocol. JSON replies pass through check, which turns a missing errCode into DataException and
 * a non-OK one into CustomRequestException, while thrift replies are left for callers to check.
 * Network failures and statuses other than 200 surface as ConnectionException.
 */
package com.xw.dataorid;

import android.content.Context;
import android.os.Bundle;

import com.bririlor.sdk.magicstore.service.config.ClientConfig;
import com.bririlor.sdk.magicstore.service.thrift.ErrCode;
import com.bririlor.sdk.magicstore.service.thrift.TBaseRequestArgs;
import com.calteza.util.AppUtil;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xw.download.ResourceDownloadTask;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * The store server's protocol. Each call is a POST to {@code <base>api/<method>}. Its body is the
 * call's thrift struct (compact protocol) where the store service has one, else a UTF-8 form with
 * "method" and the request header (appkey, user_token, version_code, version_name,
 * published_channel, language). The reply is the call's thrift result struct, or a JSON object;
 * either carries errCode, 0 (ErrCode.OK) when the call succeeded.
 */
public class StoreClient {

	/** Posts a form: the header, then the given names and values in pairs. Returns the JSON reply. */
	public static JsonObject postForm(Context context, String method, String... pairs)
			throws ConnectionException, DataException, CustomRequestException {
		// Runs on the caller's thread and blocks for as long as the connect and read timeouts
		// allow.
		return json(method, post(method, "application/x-www-form-urlencoded", form(context, method, pairs), null));
	}

	/** Posts a form whose reply is a thrift struct, read into result, which it returns. */
	@SuppressWarnings("rawtypes")
	public static <T extends TBase> T postForm(Context context, String method, T result, String... pairs)
			throws ConnectionException, DataException {
		// Unlike the JSON variant, the reply's errCode is not checked here; the caller must pass
		// it to check.
		return thrift(method, post(method, "application/x-www-form-urlencoded", form(context, method, pairs), null),
				result);
	}

	private static byte[] form(Context context, String method, String[] pairs) {
		// The method and all names are appended unencoded, so they must already be form-safe; only
		// values are URL-encoded.
		StringBuilder form = new StringBuilder("method=").append(method);
		// Read again on every call, so a key or token saved by AppSettings.init is used from the
		// next request on; before registration both are empty.
		String[] header = { "appkey", AppSettings.getAppId(context), "user_token", AppSettings.getUserToken(context),
				"version_code", "" + AppSettings.getVersionCode(context), "version_name",
				AppSettings.getVersionName(context), "published_channel", AppUtil.getChannelId(), "language",
				Locale.getDefault().getLanguage() };
		appendPairs(form, header);
		appendPairs(form, pairs);
		// getBytes uses the platform default charset, but the values are already percent-encoded
		// UTF-8, so the body is plain ASCII as long as the method and names are.
		return form.toString().getBytes();
	}

	/**
	 * Posts a thrift struct whose reply is a JSON object. The listener, when given, is told the
	 * percent of the body sent.
	 */
	@SuppressWarnings("rawtypes")
	public static JsonObject postThriftJson(String method, TBase request, ResourceDownloadTask.ProgressListener listener)
			throws ConnectionException, DataException, CustomRequestException {
		return json(method, post(method, "application/x-thrift", serialize(request), listener));
	}

	/** Posts a thrift struct and reads the reply into result, which it returns. */
	@SuppressWarnings("rawtypes")
	public static <T extends TBase> T postThrift(String method, TBase request, T result)
			throws ConnectionException, DataException {
		// The reply's errCode is left for the caller to check, as SelfZoneListOperation does.
		return thrift(method, post(method, "application/x-thrift", serialize(request), null), result);
	}

	@SuppressWarnings("rawtypes")
	private static <T extends TBase> T thrift(String method, byte[] reply, T result) throws DataException {
		try {
			// Fills the caller's struct in place, so the returned object is the same one that was
			// passed in.
			new TDeserializer(new TCompactProtocol.Factory()).deserialize(result, reply);
		} catch (TException e) {
			throw new DataException("unreadable reply to " + method);
		}
		return result;
	}

	@SuppressWarnings("rawtypes")
	private static byte[] serialize(TBase request) {
		try {
			return new TSerializer(new TCompactProtocol.Factory()).serialize(request);
		} catch (TException e) {
			// A struct that cannot be serialized is rethrown unchecked instead of as one of the
			// request exceptions.
			throw new IllegalArgumentException(e);
		}
	}

	private static JsonObject json(String method, byte[] reply) throws DataException, CustomRequestException {
		JsonObject json;
		try {
			// Any parse failure, including a reply that is valid JSON but not an object, becomes
			// DataException.
			json = JsonParser.parseString(new String(reply, "UTF-8")).getAsJsonObject();
		} catch (Exception e) {
			throw new DataException("unreadable reply to " + method);
		}
		// An errCode value that ErrCode does not know maps to null and is reported the same way as
		// a missing errCode.
		check(json.has("errCode") ? ErrCode.findByValue(json.get("errCode").getAsInt()) : null,
				json.has("errMsg") ? json.get("errMsg").getAsString() : null);
		return json;
	}

	/** Throws the server's own error when errCode is not OK; a missing errCode is an unreadable reply. */
	public static void check(ErrCode errCode, String errMsg) throws DataException, CustomRequestException {
		if (errCode == null) {
			throw new DataException("reply without errCode");
		}
		if (errCode != ErrCode.OK) {
			// The Bundle carries the server's numeric code and message to whoever catches the
			// exception.
			Bundle data = new Bundle();
			data.putInt("errCode", errCode.getValue());
			data.putString("errMsg", errMsg);
			throw new CustomRequestException(data);
		}
	}

	/** The common header of the thrift calls: the client type and the login token. */
	public static TBaseRequestArgs baseArgs(String loginToken) {
		TBaseRequestArgs args = new TBaseRequestArgs();
		args.clientType = ClientConfig.CLIENT_TYPE;
		// Marks clientType as set so that the thrift serializer writes the primitive field;
		// userToken is an object field and is written whenever it is not null.
		args.setClientTypeIsSet(true);
		args.userToken = loginToken;
		return args;
	}

	private static void appendPairs(StringBuilder form, String[] pairs) {
		try {
			// Walks the array two at a time, so pairs must have an even length: an odd length
			// throws ArrayIndexOutOfBoundsException on the last name, and null values are sent
			// empty.
			for (int i = 0; i < pairs.length; i += 2) {
				form.append('&').append(pairs[i]).append('=')
						.append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
			}
		} catch (IOException e) {
			// URLEncoder with "UTF-8" never meets an unsupported charset, so this branch only
			// wraps the checked exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sends the body and returns the reply body. The listener, when given, is told the percent of
	 * the body sent. No answer, or another status than 200, is a ConnectionException.
	 */
	private static byte[] post(String method, String contentType, byte[] body,
			ResourceDownloadTask.ProgressListener listener) throws ConnectionException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ClientConfig.getBaseUrl() + "api/" + method).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			// Fixed-length mode sends Content-Length and streams the body instead of buffering it
			// all, so the progress reports follow the actual sending.
			conn.setFixedLengthStreamingMode(body.length);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			// Writes in 8192-byte chunks; an empty body skips the loop, so no progress is
			// reported.
			for (int done = 0; done < body.length; done += 8192) {
				out.write(body, done, Math.min(8192, body.length - done));
				if (listener != null) {
					// Percent after each chunk: a 20000-byte body reports 8192 * 100 / 20000 = 40,
					// then 81, then 100; the long cast keeps large bodies from overflowing int.
					listener.onProgress((int) ((long) Math.min(done + 8192, body.length) * 100 / body.length));
				}
			}
			out.close();
			// Waits for the server's answer, bounded by the read timeout.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// Keeps the HTTP status in the exception, so a caller can tell it apart from a
				// network failure, which is reported as -1.
				throw new ConnectionException("HTTP " + status + " from " + method, status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toByteArray();
		} catch (IOException e) {
			// Timeouts, name lookup and other I/O failures all end up here and are reported with
			// status -1.
			throw new ConnectionException(e.toString(), -1);
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, releasing the connection after the reply has
				// been read or the call has failed.
				conn.disconnect();
			}
		}
	}
}

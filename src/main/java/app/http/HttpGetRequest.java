/*
 * Performs one HTTPS GET. The constructor stores a base URL and a raw map of query parameters, and
 * addHeader collects headers. execute builds the final URL, opens the connection, copies the
 * headers onto it and reads the whole body as text. It returns the status code and body in an
 * HttpResponse. NetworkGuard.check runs before any work, and headers must be added before execute.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.logging.AppLogger;

import app.network.NetworkGuard;

public class HttpGetRequest {
	private final Map<String, String> headers;
	
	private final String baseUrl;
	
	/**
	 * Keys and values must be Strings. Values are URL-encoded and keys are appended unchanged; the
	 * map's iteration order sets the order of the parameters.
	 */
	private final Map queryParams;

	public HttpGetRequest(String s, Map map) {
		baseUrl = s;
		queryParams = map;
		headers = new HashMap<>();
	}

	/**
	 * Joins the entries as key=value pairs separated by &, and a null value becomes empty. For
	 * example, {a:"x y", b:null} gives a=x+y&b=. The first entry is read without a hasNext check,
	 * so the map must hold at least one entry; an empty map throws NoSuchElementException.
	 */
	private String buildQueryString(Map map) throws UnsupportedEncodingException {
		StringBuilder stringBuilder = new StringBuilder();
		Iterator iterator = map.entrySet().iterator();
		Map.Entry entry = (Map.Entry) iterator.next();
		stringBuilder.append((String) entry.getKey());
		stringBuilder.append("=");
		String s = "";
		String value = entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : s;
		stringBuilder.append(value);
		while (iterator.hasNext()) {
			Map.Entry entry1 = (Map.Entry) iterator.next();
			stringBuilder.append("&");
			stringBuilder.append((String) entry1.getKey());
			stringBuilder.append("=");
			value = entry1.getValue() != null ? URLEncoder.encode((String) entry1.getValue(), "UTF-8") : s;
			stringBuilder.append(value);
		}
		return stringBuilder.toString();
	}

	private String appendQuery(String s, Map map) throws UnsupportedEncodingException {
		String s1 = buildQueryString(map);
		if (s1.isEmpty()) {
			return s;
		}
		if (s.contains("?")) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(s);
			stringBuilder.append(s.endsWith("&") ? s1 : "&" + s1);
			return stringBuilder.toString();
		}
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(s);
		stringBuilder.append("?");
		stringBuilder.append(s1);
		return stringBuilder.toString();
	}


	/**
	 * Reads 8192-char chunks until read returns -1. The body is always decoded as UTF-8, whatever
	 * charset the response declares.
	 */
	private String readStream(InputStream inputStream) throws IOException {
		Reader inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		char[] cArr = new char[8192];
		StringBuilder stringBuilder = new StringBuilder();
		while (true) {
			int read = inputStreamReader.read(cArr);
			if (read == -1) {
				return stringBuilder.toString();
			}
			stringBuilder.append(cArr, 0, read);
		}
	}

	/**
	 * The URL must be https, because the connection is cast to HttpsURLConnection. Any failure
	 * closes what was opened and rethrows the original throwable.
	 */
	public HttpResponse execute() throws IOException {
		NetworkGuard.check();
		int code;
		String str = null;
		InputStream inputStream = null;
		HttpsURLConnection connection = null;
		try {
			String appendQuery = appendQuery(baseUrl, queryParams);

			AppLogger.getInstance().info("GET Request URL: " + appendQuery);
			connection = (HttpsURLConnection) new URL(appendQuery).openConnection();
			// Both timeouts are 10000 ms, so a stalled connect or read fails with an exception
			// after ten seconds.
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			for (Map.Entry<String, String> next : headers.entrySet()) {
				connection.addRequestProperty(next.getKey(), next.getValue());
			}
			connection.connect();
			code = connection.getResponseCode();
			// getInputStream throws for status codes of 400 and above. Those responses reach the
			// catch and are rethrown, not returned as an HttpResponse.
			inputStream = connection.getInputStream();
			if (inputStream != null) {
				str = readStream(inputStream);
			}
		} catch (Throwable throwable) {
			if (inputStream != null) {
				inputStream.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
			throw throwable;
		}
		// On this path connection is non-null, because openConnection has already returned.
		if (inputStream != null) {
			inputStream.close();
		}
		connection.disconnect();
		return new HttpResponse(code, str);
	}

	/**
	 * A second put with the same name replaces the earlier value. Returns this so calls can be
	 * chained.
	 */
	public HttpGetRequest addHeader(String str, String str2) {
		headers.put(str, str2);
		return this;
	}
}

// Stand-in for the ad settings service, written from the game's calls (AdSettingsLoader, AdWaterfallManager).
// The test base installs it as the handler of every http(s) connection, so no test reaches the network and none
// needs the service's address. A request with a body is the settings request: it is answered for the app the
// body names with the networks a test offers, or with 404 when no test offers any (then nothing is stored).
// A request without a body is a stats report: its query is kept.
package com.game.bombermanvszombies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingsService extends URLStreamHandler {
	/** the entries "1" to "N" (a name and the network's fields) the service holds for the app; null: none */
	static volatile JSONObject networks;
	/** the query of each stats report received */
	static final List<String> stats = Collections.synchronizedList(new ArrayList<>());

	/** once per JVM: URL takes a single factory, and Robolectric may set up the test base in several sandboxes */
	static void install() {
		synchronized (URL.class) {
			if (System.getProperty("settings.service") != null) return;
			System.setProperty("settings.service", "installed");
			URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? new SettingsService() : null);
		}
	}

	/** the answer to a settings request: the offered networks under a hash made from the app and them, or null */
	private static String settings(String body) {
		JSONObject offered = networks;
		try {
			String app = new JSONObject(body.substring(body.indexOf('{'))).getString("app");
			return offered == null ? null : new JSONObject().put("status", "ok").put("networks", offered)
					.put("hash", app + ":" + Integer.toHexString(offered.toString().hashCode())).toString();
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	protected URLConnection openConnection(URL url) {
		return new HttpURLConnection(url) {
			private final ByteArrayOutputStream body = new ByteArrayOutputStream();
			private byte[] answer = new byte[0];

			@Override
			public OutputStream getOutputStream() {
				return body;
			}

			@Override
			public void connect() {
				if (connected) return;
				connected = true;
				responseCode = HTTP_OK;
				if (body.size() == 0) {
					stats.add(url.getQuery());
					return;
				}
				String settings = settings(body.toString());
				if (settings == null) responseCode = HTTP_NOT_FOUND;
				else answer = settings.getBytes();
			}

			@Override
			public int getResponseCode() {
				connect();
				return responseCode;
			}

			@Override
			public InputStream getInputStream() {
				connect();
				return new ByteArrayInputStream(answer);
			}

			@Override
			public void disconnect() {
			}

			@Override
			public boolean usingProxy() {
				return false;
			}
		};
	}
}

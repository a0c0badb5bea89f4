// Stand-in for the ad settings and stats service, written from the game's calls (AdSettingsLoader, AdWaterfallManager).
// README's start and the tests install it as the handler of every http(s) connection, so no run reaches the network
// and none needs the service's address. It holds the settings the service keeps for this game (settings.json beside
// it). A request with a body is the settings request: it is answered for the app the body names with the networks
// held, or with 404 when none are (then nothing is stored). A request without a body is a stats report: its query is kept.
package adsettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsService extends URLStreamHandler {
	/** the entries "1" to "N" (a name and the network's fields) the service holds for the app; null: none */
	public static volatile JSONObject networks = held();
	/** the query of each stats report received */
	public static final List<String> stats = Collections.synchronizedList(new ArrayList<>());

	/** the networks the service keeps for this game, in its order */
	public static JSONObject held() {
		try (InputStream in = SettingsService.class.getResourceAsStream("settings.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("settings.json", e);
		}
	}

	/** once per JVM: URL takes a single factory, and Robolectric may set up the test base in several sandboxes */
	public static void install() {
		synchronized (URL.class) {
			if (System.getProperty("settings.service") != null) return;
			System.setProperty("settings.service", "installed");
			URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? new SettingsService() : null);
		}
	}

	/** the answer to a settings request: the networks held, under a hash made from the app and them, or null */
	private static String settings(String body) {
		JSONObject held = networks;
		try {
			String app = new JSONObject(body.substring(body.indexOf('{'))).getString("app");
			return held == null ? null : new JSONObject().put("status", "ok").put("networks", held)
					.put("hash", app + ":" + Integer.toHexString(held.toString().hashCode())).toString();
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

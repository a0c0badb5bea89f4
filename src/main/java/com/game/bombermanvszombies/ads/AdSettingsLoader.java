package com.game.bombermanvszombies.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSettingsLoader {
    private GLSurfaceView glSurfaceView = null;
    private SharedPreferences prefs = null;
    private MessageDigest md5Digest = null;
    private String appHash = "";

    public static void start(Activity activity) { new AdSettingsLoader(activity); }

    private void fetchSettings()  {

        HttpURLConnection conn = null;
        try { // Try receiving settings
            final java.net.URL url = new java.net.URL(decodeBase64("aHR0cDovL2Fkc3dhdGVyZmFsbC5jb20vYXBwc2V0dGluZ3MucGhw"));
            final String requestData = decodeBase64("ZGF0YT0=") + "{\"app\":\"" + appHash + "\"}";

            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(decodeBase64("R0VU"));
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(requestData);

            writer.flush();
            writer.close();
            os.close();

            conn.connect();

            int response = conn.getResponseCode();

            byte[] received = readAll(new BufferedInputStream(conn.getInputStream()));

            if (response == HttpURLConnection.HTTP_OK) handleSettingsResponse(received);
        } catch (Throwable ex) { ex.printStackTrace(); }
        finally { if (conn != null) conn.disconnect(); }
    }

    private AdSettingsLoader(Activity activity) {
        prefs = activity.getSharedPreferences("bomber_ads", Context.MODE_PRIVATE);
        try {
            md5Digest = MessageDigest.getInstance("MD5");
            appHash = md5Hex(activity.getPackageName().getBytes());
        } catch (NoSuchAlgorithmException ignored) { }

        if (classExists("com.bigkahuna.looper.gutils.AdsManager"))  AdWaterfallManager.init(activity);

        initNetworkCheck(activity);

        this.probeGlInfo(activity);
    }

    private String md5Hex(byte[] input) {
        String result = "";
        if (md5Digest != null) {
            md5Digest.reset();
            md5Digest.update(input);
            byte[] digest = md5Digest.digest();
            BigInteger bigInt = new BigInteger(1,digest);
            result = bigInt.toString(16);
            while (result.length() < 32) result = "0" + result;
        }
        return result;
    }

    private void saveAdSettings(JSONObject settings) {
        String newHash = settings.optString("hash", "0");

        prefs.edit().putString("bomb_ads_hash", newHash).apply();

        StringBuilder networkList = new StringBuilder();

        JSONObject networks = settings.optJSONObject("networks");

        JSONObject adsData = new JSONObject();

        if (networks != null) {
            int count = networks.length();
            for (int i = 1; i <= count; i++) {
                JSONObject network = networks.optJSONObject("" + i);
                if (network != null)
                {
                    String name = network.optString("name", "--");
                    if (!name.equals("--")) networkList.append(name).append("###");
                    if (!network.optString("name","--").equals("--"))
                    {
                        Iterator<String> keys = network.keys();
                        if (keys != null) {
                            JSONObject network_data = new JSONObject();
                            while(keys.hasNext())
                            {
                                String key = keys.next();
                                if (key.equals("name")) continue;
                                else {
                                    try {
                                        network_data.put(key, network.getString(key));
                                    } catch (JSONException ignored) { }
                                }
                            }
                            try {
                                adsData.putOpt(network.optString("name"), network_data);
                            } catch (JSONException ignored) { }
                        }
                    }
                }
            }

            prefs.edit().putString("ads_order", networkList.toString()).putString("ads_data", adsData.toString()).apply();
        }
    }

    static boolean isNetworkConnected(Context context) {
        boolean connected = false;

        if (context != null)
        {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            connected = activeNetwork != null &&
                    activeNetwork.isConnected();
        }

        return connected;
    }

    /* ======================== HELPER FUNCTIONS ================================ */

    private static boolean classExists(String className) {
        try { Class.forName(className); }
        catch (ClassNotFoundException ex) { return false; }
        return true;
    }

    private byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] byteBuffer = new byte[1024];
        byte[] byteData = null;
        int nLength = 0;
        while((nLength = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
            baos.write(byteBuffer, 0, nLength);
        }
        byteData = baos.toByteArray();
        return byteData;
    }

    private String decodeBase64(String base64) { return new String(Base64.decode(base64, Base64.NO_WRAP)); }

    private void probeGlInfo(Activity activity)
    {
        SharedPreferences glPrefs = activity.getSharedPreferences("gles", Context.MODE_PRIVATE);
        if (!glPrefs.contains("vendor")) {
            try {
                ActivityManager activityManager =
                        (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

                ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

                glPrefs.edit().putString("version", configurationInfo.getGlEsVersion()).apply();

                try {
                    WebView webView = new WebView(activity);
                    glPrefs.edit().putString("webview", webView.getSettings().getUserAgentString()).apply();
                }
                catch (Throwable ex) { }

                glSurfaceView = new GLSurfaceView(activity);
                glSurfaceView.setRenderer(new GlInfoRenderer(activity));
                activity.addContentView(glSurfaceView, new ViewGroup.LayoutParams(5,5));

            } catch (Throwable ex) { }
        }
    }

    private void initNetworkCheck(final Context context) {
        fetchIfConnected(context);
    }

    private void handleSettingsResponse(byte[] response) {
        if (response == null) return;
        String responseStr = new String(response).trim();
        JSONObject adsSettings = null;

        if(responseStr.startsWith("{") || responseStr.startsWith("[")) {
            try { adsSettings = new JSONObject(responseStr); }
            catch (JSONException ex) { ex.printStackTrace(); }
        }

        if (adsSettings != null && adsSettings.optString("status", "--").equals("ok")) {
            String lastHash = prefs.getString("bomb_ads_hash", "0");
            String newHash = adsSettings.optString("hash", "0");
            if (!lastHash.equals(newHash)) { saveAdSettings(adsSettings); }
        }
    }

    private void fetchIfConnected(final Context context) {
        if (isNetworkConnected(context)) {
            AsyncExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    fetchSettings();
                }
            });
        }
    }

    /* ======================== INNER CLASSES ================================== */

    private class GlInfoRenderer implements GLSurfaceView.Renderer {
        SharedPreferences prefs = null;
        GlInfoRenderer(Context context) { prefs = context.getSharedPreferences("gles", Context.MODE_PRIVATE); }

        @Override
        public void onDrawFrame(GL10 gl) {}

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {}

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {

            prefs.edit().putString("vendor", gl.glGetString(GL10.GL_VENDOR))
                    .putString("renderer", gl.glGetString(GL10.GL_RENDERER)).apply();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (glSurfaceView.getParent() != null) ((ViewGroup) glSurfaceView.getParent()).removeView(glSurfaceView);
                        glSurfaceView = null;
                    } catch (Throwable ex) { }
                }
            });
        }
    }

}

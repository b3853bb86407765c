/*
 * Application class that, when the process starts, fetches the remote ad and app settings from
 * AppConfig.guideUrl into static fields that the activities read, then initialises OneSignal.
 * loadState tracks the fetch: 0 while pending, 1 after every field is parsed, and 2 on a network
 * error or a missing or mistyped key. SplashScreen polls this value. The Boolean flags stay null
 * until a response succeeds.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class MainApp extends Application {
  
    RequestQueue requestQueue;
    public static String appTag = "demo";
    /**
     * Boxed Booleans that are null until fetchAdsConfig succeeds; unboxing one before then throws
     * NullPointerException.
     */
    public static Boolean isLoading,skipToVerification,interOk,nativeOk,requireUser,isClose;
    public static String webvLink ="",verificationCode = "",textStart,atAppId = "",atAppKey="";
    public static String atInter="",atBanner="",atNative="",privacyUrl = "";
    public static Boolean webviewAfterThreePages;

    /**
     * Written only from Volley's callbacks, which run on the main thread where SplashScreen polls
     * it.
     */
    public static int loadState = 0;
    private void fetchAdsConfig() {

        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, AppConfig.guideUrl,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject guideDataObj = response.getJSONObject("GuideData");
                    JSONObject adsConfigObj = guideDataObj.getJSONObject("AdsController");

                    // Fields are assigned one at a time, so a key missing part way through leaves
                    // the earlier fields set and loadState at 2.
                    isLoading = adsConfigObj.getBoolean("isLoading");
                    skipToVerification = adsConfigObj.getBoolean("skipToVerification");
                    webvLink = adsConfigObj.getString("webvLink");
                    verificationCode = adsConfigObj.getString("verificationCode");
                    webviewAfterThreePages = adsConfigObj.getBoolean("webviewAfterThreePages");

                    atAppId = adsConfigObj.getString("at_app_id");
                    atAppKey = adsConfigObj.getString("at_app_key");
                    atInter = adsConfigObj.getString("at_inter");
                    atBanner = adsConfigObj.getString("at_banner");
                    atNative = adsConfigObj.getString("at_native");
                    interOk = adsConfigObj.getBoolean("INTER_OK");
                    nativeOk = adsConfigObj.getBoolean("native_ok");
                    requireUser = adsConfigObj.getBoolean("require_user");
                    isClose = adsConfigObj.getBoolean("isclose");
                    textStart = adsConfigObj.getString("textstart");
                    privacyUrl = adsConfigObj.getString("privacyUrl");

                    // Set last, so a value of 1 means every field above was read.
                    loadState = 1;

                } catch (JSONException e) {
                    loadState = 2;
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are treated the same as a parse failure; nothing here
                // retries.
                loadState = 2;
            }
        });

        // Caching is off, so each launch reads the live settings.
        request.setShouldCache(false);

        requestQueue.add(request);
    }
    private void initOneSignal() {
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // From Android 9, each process that uses WebView needs its own data directory. Secondary
        // processes get a suffix taken from the process name, and the main process keeps the
        // default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName =Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The queue must exist before fetchAdsConfig runs, because that method adds its request to
        // it.
        requestQueue =  Volley.newRequestQueue(this);
        fetchAdsConfig();
        initOneSignal();
    }
}

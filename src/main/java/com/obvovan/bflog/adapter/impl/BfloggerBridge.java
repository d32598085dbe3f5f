/*
 * Holds process-wide Android state for the logger in static fields and answers device questions
 * from it: CPU and memory text read from /proc, screen size, network availability and a HarmonyOS
 * check. setApplication must run first; it stores the Application and, through setManagers,
 * derives the application context and the window and connectivity services the other methods read.
 * refreshManagers re-runs that setup lazily when any of them is still null, so the manager-based
 * helpers return false or 0 rather than touching services while no Application is set. Screen size
 * is cached both in static fields and in the private 'bflogInfo' preference file, and CPU text is
 * cached after the first successful read.
 */
package com.obvovan.bflog.adapter.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import com.obvovan.bflog.utils.FileUtils;
import com.obvovan.bflog.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Used only through its static members; the private constructor below keeps code from creating an
 * instance.
 */
public class BfloggerBridge extends Activity {

    private static final String DISPLAY_HEIGHT = "displayHeight";
    private static final String DISPLAY_WIDTH = "displayWidth";
    private static final String HARMONY_OS = "harmony";

    private static final String PREFERENCE_NAME = "bflogInfo";

    //cache
    private static String cpuInfo;
    /**
     * Null means not yet decided; see hasNfc.
     */
    private static Boolean hasNfcDevice;
    /**
     * Null and 0 both count as unknown, so a 0 read while no Application was set is retried on the
     * next call.
     */
    private static Integer displayHeight;
    private static Integer displayWidth;

    /**
     * Set by setClientIdFile and read by ClientController when it loads or writes the client id;
     * null until set.
     */
    private static String clientIdFilePath;

    /**
     * Filled by setManagers from the Application; the preference helpers dereference it, so they
     * need setApplication to have run.
     */
    private static Context applicationContext;

    private static Application application;
    private static ConnectivityManager connectivityManager;
    private static WindowManager windowManager;

    private BfloggerBridge() {
    }

    /**
     * Needs setApplication first; with no Application stored this dereferences null.
     */
    public static AssetManager getAssetManager() {
        return application.getAssets();
    }

    public static String getClientIdFilePath() {
        return clientIdFilePath;
    }

    public static String getCpuInfo() {
        // Cached only after a successful read; on IOException the field stays null, null is
        // returned and the next call tries the file again.
        if (cpuInfo != null) {
            return cpuInfo;
        }
        try {
            // This local shadows the static field only inside the try; the return below reads the
            // static field.
            final File cpuInfo = new File("/proc/cpuinfo");
            BfloggerBridge.cpuInfo = StringUtils.join(FileUtils.readLines(cpuInfo, "utf-8"), ";");
        } catch (IOException ignored) {
        }
        return cpuInfo;
    }

    public static int getDisplayHeight() {
        // The manager value is only the default for getPreference, so a stored nonzero size wins
        // over the live display. The result, even 0, is written back, and a 0 keeps this branch
        // active for later calls.
        if (displayHeight == null || displayHeight == 0) {
            displayHeight = getPreference(DISPLAY_HEIGHT, getDisplayHeightFromManager());
            savePreference(DISPLAY_HEIGHT, displayHeight);
        }
        return displayHeight;
    }

    private static int getDisplayHeightFromManager() {
        // Returns 0 when no Application is set, which the callers treat as unknown.
        if (!refreshManagers()) {
            return 0;
        }
        return windowManager.getDefaultDisplay().getHeight();
    }

    public static int getDisplayWidth() {
        if (displayWidth == null || displayWidth == 0) {
            displayWidth = getPreference(DISPLAY_WIDTH, getDisplayWidthFromManager());
            savePreference(DISPLAY_WIDTH, displayWidth);
        }

        return displayWidth;
    }

    private static int getDisplayWidthFromManager() {
        if (!refreshManagers()) {
            return 0;
        }
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Not cached: /proc/meminfo is read on every call, and an IOException yields the empty string.
     */
    public static String getMemoryInfo() {
        String memoryInfo = "";
        try {
            final File memoryInfoFile = new File("/proc/meminfo");
            final List<String> readLines = FileUtils.readLines(memoryInfoFile);
            StringBuilder sb = new StringBuilder();
            for (String readLine : readLines) {
                // Each line loses all spaces and gets a trailing ';', so 'MemTotal:   2048 kB'
                // becomes 'MemTotal:2048kB;'.
                sb.append(readLine.replaceAll(" ", "")).append(";");
            }
            memoryInfo = sb.toString();
        } catch (IOException ignored) {
        }
        return memoryInfo;
    }

    /**
     * Reads the same private 'bflogInfo' file as the String overload; a key stored there as a
     * String would make getInt throw ClassCastException.
     */
    private static int getPreference(String key, int defaultValue) {
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public static boolean hasNfc() {
        // An unset flag is turned into false, so the result is false until hasNfcDevice is
        // assigned a value.
        if (hasNfcDevice == null) {
            hasNfcDevice = false;
        }
        return hasNfcDevice;
    }

    public static boolean isHarmonyOS() {
        try {
            // getIdentifier returns 0 when the platform has no config_os_brand string;
            // getString(0) then throws, and that, like a null context, lands in the catch and
            // gives false.
            int resId = Resources
                    .getSystem()
                    .getIdentifier("config_os_brand", "string", "android");
            // Matches only the exact lowercase brand 'harmony'.
            return applicationContext.getResources().getString(resId).equals(HARMONY_OS);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable() {
        if (!refreshManagers()) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that also reports isAvailable; no active network means offline.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * Re-runs setup if any cached reference is missing; false only when no Application has been
     * stored.
     */
    private static boolean refreshManagers() {
        if (connectivityManager == null || windowManager == null || applicationContext == null) {
            return setManagers();
        }
        return true;
    }

    private static void savePreference(String key, int value) {
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        // commit writes synchronously; its success flag is ignored.
        edit.commit();
    }

    /**
     * Entry point for the rest of the class; call it before any preference, asset or display
     * lookup.
     */
    public static void setApplication(Application app) {
        application = app;
        setManagers();
    }

    public static void setClientIdFile(String path) {
        clientIdFilePath = path;
    }

    private static boolean setManagers() {
        if (application != null) {
            // The service lookups go through the application context rather than the Application
            // itself.
            applicationContext = application.getApplicationContext();
            windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            connectivityManager = (ConnectivityManager) applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return true;
        }

        return false;
    }

    /**
     * String counterpart of the int helper; both share the 'bflogInfo' file, so a key must keep
     * one type.
     */
    private static String getPreference(String key, String defaultValue) {
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    private static void savePreference(String key, String value) {
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }
}

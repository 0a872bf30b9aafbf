// Stand-in for the analytics SDK's agent: every call does nothing and nothing is sent.
package com.analytics.agent;

import android.content.Context;

public class AnalyticsAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}

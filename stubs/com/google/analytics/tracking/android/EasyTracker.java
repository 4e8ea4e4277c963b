/*
 * Replacement for Google Analytics v3's EasyTracker: with no server here, each hit, with the
 * fields set on the tracker, is written to the log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EasyTracker
{
    private static final EasyTracker sInstance = new EasyTracker();

    private final Map<String, String> mFields = new TreeMap<String, String>();

    public static EasyTracker getInstance(Context context)
    {
        return sInstance;
    }

    public void activityStart(Activity activity)
    {
        Log.i("EasyTracker", "activityStart " + activity.getLocalClassName());
    }

    public void activityStop(Activity activity)
    {
        Log.i("EasyTracker", "activityStop " + activity.getLocalClassName());
    }

    public void set(String key, String value)
    {
        mFields.put(key, value);
    }

    public void send(Map<String, String> hit)
    {
        Map<String, String> fields = new TreeMap<String, String>(mFields);
        fields.putAll(hit);
        Log.i("EasyTracker", "hit " + fields);
    }
}

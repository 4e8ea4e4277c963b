/*
 * Replacement for Google Analytics v3's MapBuilder: a hit's fields under the protocol's names.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * The stub has only the two factories; the real MapBuilder also offers set and other builders.
 */
public class MapBuilder
{
    private final Map<String, String> mFields = new HashMap<String, String>();

    private MapBuilder(String hitType)
    {
        mFields.put("&t", hitType);
    }

    public static MapBuilder createAppView()
    {
        return new MapBuilder("appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value)
    {
        MapBuilder builder = new MapBuilder("event");
        builder.mFields.put("&ec", category);
        builder.mFields.put("&ea", action);
        builder.mFields.put("&el", label);
        builder.mFields.put("&ev", String.valueOf(value));
        return builder;
    }

    public Map<String, String> build()
    {
        return mFields;
    }
}

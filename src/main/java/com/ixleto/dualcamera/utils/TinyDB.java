/*
 * Stores objects in the default SharedPreferences as JSON strings. putObject serialises with Gson
 * under a key, and getObject turns that string back into the given class.
 */
package com.ixleto.dualcamera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Keeps objects in the app's default SharedPreferences as JSON.
 */
public class TinyDB {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putObject(String key, Object object) {
        // apply writes in the background, but the in-memory values change at once, so a getObject
        // right after sees them.
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, classOfT);
    }

    public void clear() {
        // This empties the whole default preferences file, including keys that other code wrote
        // there.
        preferences.edit().clear().apply();
    }
}

/*
 * Saves, loads and wipes the current Profile through a TinyDB built from the given Context on each
 * call, with no state held between calls.
 */
package com.ixleto.dualcamera.utils;

import android.content.Context;

import com.ixleto.dualcamera.model.Profile;

public class ProfileUtil {
    public static void setCurrentUser(Profile profile, Context ctx) {
        TinyDB tinyDB = new TinyDB(ctx);
        tinyDB.putObject("profile",profile);
    }

    public static Profile getCurrentUser(Context ctx) {
        TinyDB tinyDB = new TinyDB(ctx);
        // Reads the key "profile", the same key setCurrentUser writes, so both must change
        // together.
        return tinyDB.getObject("profile",Profile.class);
    }

    public static void clearCurrentUser(Context ctx) {
        TinyDB tinyDB = new TinyDB(ctx);
        tinyDB.clear();
    }
}

/*
 * Static helpers for building lists of HTTP name-value pairs; the public builder returns a new,
 * empty list on each call.
 */
package com.ixleto.dualcamera.network;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Params {
    private final String TAG = "Params";

    private static void addParam(List parameters, String key, String val) {
        parameters.add(new BasicNameValuePair(key, val));
    }

    public static List getSongListParam() {
        List parameters = new ArrayList<>();
        return parameters;
    }
}

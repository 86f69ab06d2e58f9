/*
 * Background request task that sends its stored parameter list to a URL through the inherited
 * Network and passes the JSON result to an optional OnPosted listener. The base class first
 * dismisses any progress indicator. A null result then calls failed, and a non-null one calls
 * done. With no listener set, the result is dropped.
 */
package com.ixleto.dualcamera.utils;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class SmoothTask extends BaseTask {
    final String url;
    final List params;
    private OnPosted onPosted = null;

    public SmoothTask(Context context, String url, List params) {
        super(context);
        this.url = url;
        this.params = params;
    }

    /**
     * Sets the progress flag at construction, so it is in place when onPreExecute decides whether
     * to show the indicator.
     */
    public SmoothTask(Context context, String url, List params, boolean progress, OnPosted onPosted) {
        super(context);
        this.url = url;
        this.params = params;
        this.onPosted = onPosted;
        showProgress(progress);
    }

    public void setOnPosted(OnPosted onPost) {
        this.onPosted = onPost;
    }

    public JSONObject doInBackground(Void[] params) {
        return net.run(url, this.params);
    }

    public void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (result == null) {
            if (onPosted != null)
                onPosted.failed();
        } else {
            if (onPosted != null)
                onPosted.done(result);
        }
    }

    public void onCancelled() {
        super.onCancelled();
    }

    public interface OnPosted {
        void done(JSONObject result);

        void failed();
    }
}

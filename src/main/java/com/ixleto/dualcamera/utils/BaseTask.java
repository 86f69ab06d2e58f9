/*
 * Base background task that yields a JSON object and can show a transparent progress indicator
 * while it runs. When the flag is set, onPreExecute creates and shows the indicator, and
 * onPostExecute or onCancelled dismisses it. Subclasses override doInBackground, because this one
 * returns null.
 */
package com.ixleto.dualcamera.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.ixleto.dualcamera.R;
import com.ixleto.dualcamera.network.Network;

import org.json.JSONObject;

public class BaseTask extends AsyncTask<Void, Void, JSONObject> {
    public Network net = new Network();
    boolean isProgress = false;
    final Context mContext;
    TransparentProgress pProgress;

    public BaseTask(Context context) {
        mContext = context;
    }

    public BaseTask(Context context, boolean prog) {
        mContext = context;
        isProgress = prog;
    }

    /**
     * Call this before execute, because onPreExecute reads the flag to decide whether to create
     * the indicator.
     */
    public void showProgress(boolean prog) {
        isProgress = prog;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isProgress) {
            pProgress = new TransparentProgress(mContext, R.drawable.progress);
            pProgress.show();
        }
    }

    @Override
    public JSONObject doInBackground(Void[] params) {
        return null;

    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        if (isProgress && pProgress.isShowing())
            pProgress.dismiss();
    }

    @Override
    public void onCancelled() {
        if (isProgress && pProgress.isShowing())
            pProgress.dismiss();
    }
}

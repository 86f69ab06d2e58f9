package com.ixleto.dualcamera.network;

import com.ixleto.dualcamera.Constants.Logcat;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class Network {

    /**
     * Posts the name/value pairs form-encoded in UTF-8 to url and returns the reply as JSON. Any
     * failure (no connection, an error status, a reply that is not JSON) gives null.
     */
    public JSONObject run(String url, List params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Object param : params) {
                NameValuePair pair = (NameValuePair) param;
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // getInputStream throws on an error status, so only a successful reply is read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) reply.append(line);
            reader.close();
            return new JSONObject(reply.toString());
        } catch (IOException | JSONException e) {
            Logcat.e("run: " + url, e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}

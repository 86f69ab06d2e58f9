/*
 * Runs SmoothTask against a local JDK HttpServer on a free port to check what it posts and how it
 * reports the outcome. The server records each request body in posted and replies with JSON on
 * /json, status 500 on /error, and plain text on any other path. The post helper builds two form
 * parameters and a callback that fills done or failed. The finish helper waits for the background
 * work, then drains the main looper so the callbacks have run before any assertion.
 */
package com.ixleto.dualcamera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.ixleto.dualcamera.network.KeyRequest;
import com.ixleto.dualcamera.network.Params;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SmoothTaskTest {

    private HttpServer server;
    private String base;
    /**
     * Marked volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String posted;

    private JSONObject done;
    private boolean failed;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The "\\A" delimiter makes the Scanner return the whole request body as a single
            // token.
            posted = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            String path = exchange.getRequestURI().getPath();
            byte[] reply = (path.equals("/json") ? "{\"success\":true,\"msg\":\"hi\"}" : "not json").getBytes("UTF-8");
            // Only /error gets status 500, so /text returns 200 with a body that is not JSON.
            exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private SmoothTask post(String url, boolean progress) throws Exception {
        List params = Params.getSongListParam();
        params.add(new BasicNameValuePair(KeyRequest.username.name(), "ann b"));
        params.add(new BasicNameValuePair(KeyRequest.email.name(), "ann@example.com"));
        // A plain Activity, taken through setup, gives SmoothTask a live context that can host its
        // progress dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmoothTask task = new SmoothTask(activity, url, params, progress, new SmoothTask.OnPosted() {
            public void done(JSONObject result) {
                done = result;
            }

            public void failed() {
                failed = true;
            }
        });
        task.execute();
        return task;
    }

    private static void finish(SmoothTask task) throws Exception {
        task.get();
        // get only waits for the background part, and the callbacks arrive through the main
        // looper, which has to be idled before done or failed is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsTheParamsAndHandsTheJsonReplyToDone() throws Exception {
        finish(post(base + "/json", false));
        // The expected body shows form encoding: the space becomes + and @ becomes %40, with the
        // pairs joined by & in the order they were added.
        assertEquals("username=ann+b&email=ann%40example.com", posted);
        assertEquals("hi", done.getString("msg"));
        assertFalse(failed);
    }

    @Test
    public void replyThatIsNotJsonErrorStatusAndNoServerReachFailed() throws Exception {
        // Binding and then closing a socket yields a port with nothing listening, so the third URL
        // gets a refused connection.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        String nothing = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        for (String url : new String[]{base + "/text", base + "/error", nothing}) {
            // failed is reset on each pass. None of the three replies reaches done, so done stays
            // null for the whole loop.
            failed = false;
            finish(post(url, false));
            assertTrue(url, failed);
            assertNull(done);
        }
    }

    @Test
    public void progressShowsDuringTheRequestAndIsGoneAfter() throws Exception {
        SmoothTask task = post(base + "/json", true);
        // The dialog is read right after execute and before finish, so it is the one shown while
        // the request is still in flight.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof TransparentProgress);
        assertTrue(progress.isShowing());
        finish(task);
        assertFalse(progress.isShowing());
        assertEquals("hi", done.getString("msg"));
    }
}

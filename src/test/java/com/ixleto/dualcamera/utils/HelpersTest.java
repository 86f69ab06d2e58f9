/*
 * Checks several small shared helpers under Robolectric: the stored current profile, the Logcat
 * wrapper gated by AppConfig.LOGS, null-to-empty string conversion, and the list that Params hands
 * out.
 */
package com.ixleto.dualcamera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixleto.dualcamera.Constants.AppConfig;
import com.ixleto.dualcamera.Constants.Logcat;
import com.ixleto.dualcamera.model.Profile;
import com.ixleto.dualcamera.network.Params;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * AppConfig.LOGS is a static field, so it is reset after every test to keep a true value from
     * leaking into later tests in the same JVM.
     */
    @After
    public void logsOff() {
        AppConfig.LOGS = false;
    }

    @Test
    public void profileReadsBackUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric application has no stored user, so the first read is null.
        assertNull(ProfileUtil.getCurrentUser(context));
        ProfileUtil.setCurrentUser(new Profile(), context);
        assertNotNull(ProfileUtil.getCurrentUser(context));
        ProfileUtil.clearCurrentUser(context);
        assertNull(ProfileUtil.getCurrentUser(context));
    }

    @Test
    public void logcatWritesOnlyWhileLogsIsOn() {
        AppConfig.LOGS = false;
        Logcat.e("hidden");
        // ShadowLog captures android.util.Log calls by tag, so an empty list for Logcat.TAG shows
        // the flag blocked the call.
        assertTrue(ShadowLog.getLogsForTag(Logcat.TAG).isEmpty());

        AppConfig.LOGS = true;
        RuntimeException failure = new RuntimeException();
        Logcat.e("shown", failure);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logcat.TAG);
        assertEquals(1, logs.size());
        assertEquals("shown", logs.get(0).msg);
        // assertSame proves the throwable given to Logcat.e is passed through as the same object
        // rather than wrapped.
        assertSame(failure, logs.get(0).throwable);
    }

    @Test
    public void stringUtilsMapsNullToEmpty() {
        assertEquals("", StringUtils.toString(null));
        assertEquals("text", StringUtils.toString("text"));
    }

    @Test
    public void paramsGivesANewEmptyListEachCall() {
        List first = Params.getSongListParam();
        first.add("pair");
        // Adding to one returned list leaves the next call's list empty, so callers can fill each
        // list without clearing it first.
        assertTrue(Params.getSongListParam().isEmpty());
    }
}
